/*
 * Holds one TCP connection's socket statistics, using the parcel type's fields plus a
 * lastUpdateTime stamp. The empty constructor gives blank strings. One constructor copies another
 * record with its stamp. The other converts a received parcel and sets the stamp to zero.
 */
package com.obderel.cae.smartNetwork.L4NetEvaluate;

import com.syteto.caed.net.L4NetInfoParcel;

public class L4NetTcpInfo extends L4NetInfoParcel {
    public int lastUpdateTime;

    public L4NetTcpInfo() {
        // The string fields start as empty strings rather than null, so an empty record's ifName,
        // srcIP and dstIP can be compared or concatenated without a null check.
        ifName = "";
        srcIP = "";
        dstIP = "";
    }

    /**
     * Each field is copied by hand. A field added to the parcel type must be added here and in the
     * parcel constructor below, or copies will leave it at its default.
     */
    public L4NetTcpInfo(L4NetTcpInfo o) {
        ifName = o.ifName;
        family = o.family;
        state = o.state;
        srcIP = o.srcIP;
        dstIP = o.dstIP;
        srcPort = o.srcPort;
        dstPort = o.dstPort;
        uid = o.uid;
        tcpSendBytes = o.tcpSendBytes;
        tcpRecvBytes = o.tcpRecvBytes;
        tcpRtt = o.tcpRtt;
        tcpTotalRetrans = o.tcpTotalRetrans;
        tcpTotalDataSegsOut = o.tcpTotalDataSegsOut;
        tcpTotalDataSegsIn = o.tcpTotalDataSegsIn;
        tcpiUnacked = o.tcpiUnacked;
        tcpRecvOoopack = o.tcpRecvOoopack;
        tcpTotalSegsOut = o.tcpTotalSegsOut;
        tcpTotalSegsIn = o.tcpTotalSegsIn;
        cookie = o.cookie;
        lastUpdateTime = o.lastUpdateTime;
    }

    public L4NetTcpInfo(L4NetInfoParcel o) {
        ifName = o.ifName;
        family = o.family;
        state = o.state;
        srcIP = o.srcIP;
        dstIP = o.dstIP;
        srcPort = o.srcPort;
        dstPort = o.dstPort;
        uid = o.uid;
        tcpSendBytes = o.tcpSendBytes;
        tcpRecvBytes = o.tcpRecvBytes;
        tcpRtt = o.tcpRtt;
        tcpTotalRetrans = o.tcpTotalRetrans;
        tcpTotalDataSegsOut = o.tcpTotalDataSegsOut;
        tcpTotalDataSegsIn = o.tcpTotalDataSegsIn;
        tcpiUnacked = o.tcpiUnacked;
        tcpRecvOoopack = o.tcpRecvOoopack;
        tcpTotalSegsOut = o.tcpTotalSegsOut;
        tcpTotalSegsIn = o.tcpTotalSegsIn;
        cookie = o.cookie;
        lastUpdateTime = 0;
    }
}
