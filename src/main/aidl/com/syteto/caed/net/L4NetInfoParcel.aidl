package com.syteto.caed.net;

// Not final: L4NetTcpInfo extends it.
parcelable L4NetInfoParcel {
    String ifName;
    int family;
    int state;
    String srcIP;
    String dstIP;
    int srcPort;
    int dstPort;
    int uid;
    long tcpSendBytes;
    long tcpRecvBytes;
    int tcpRtt;
    int tcpTotalRetrans;
    int tcpTotalDataSegsOut;
    int tcpTotalDataSegsIn;
    int tcpiUnacked;
    int tcpRecvOoopack;
    int tcpTotalSegsOut;
    int tcpTotalSegsIn;
    long cookie;
}
