/*
 * Mutable record of one cellular QoE sample for a slot: LTE and NR radio-link-failure cause types,
 * PDCP send counts and loss rates, byte totals and rates, and an error bit map. It has no logic
 * beyond formatting itself and copying.
 */
package com.obderel.cae.smartNetwork.qoe;

public class CellularQoeEvaluateStats {
    public int slotId;
    public int lteRlfCauseType;
    public int ltePdcpSendNum;
    public int ltePdcpTotalSendNum;
    public int ltePdcpLossRate;
    public int nrRlfCauseType;
    public int nrPdcpSendNum;
    public int nrPdcpTotalSendNum;
    public int nrPdcpLossRate;
    public long sendBytes;
    public long recvBytes;
    public long sendRate;
    public long recvRate;
    public int errBitMap;

    @Override
    public String toString() {
        // The string begins with a space before the class name, so it can follow other log text
        // directly.
        return " CellularQoeEvaluateStats{"
                + "slotId=" + slotId
                + ", lteRlfCauseType=" + lteRlfCauseType
                + ", ltePdcpSendNum=" + ltePdcpSendNum
                + ", ltePdcpTotalSendNum=" + ltePdcpTotalSendNum
                + ", ltePdcpLossRate=" + ltePdcpLossRate
                + ", nrRlfCauseType=" + nrRlfCauseType
                + ", nrPdcpSendNum=" + nrPdcpSendNum
                + ", nrPdcpTotalSendNum=" + nrPdcpTotalSendNum
                + ", nrPdcpLossRate=" + nrPdcpLossRate
                + ", sendBytes=" + sendBytes
                + ", recvBytes=" + recvBytes
                + ", sendRate=" + sendRate
                + ", recvRate=" + recvRate
                + ", errBitMap=" + errBitMap + "}";
    }

    // Default constructor
    public CellularQoeEvaluateStats() {
    }
    // Copy constructor
    public CellularQoeEvaluateStats(CellularQoeEvaluateStats other) {
        // Every field is a primitive, so the copy shares no state with other, and later writes to
        // either object leave the other unchanged. A null argument throws NullPointerException on
        // this first read.
        this.slotId = other.slotId;
        this.lteRlfCauseType = other.lteRlfCauseType;
        this.ltePdcpSendNum = other.ltePdcpSendNum;
        this.ltePdcpTotalSendNum = other.ltePdcpTotalSendNum;
        this.ltePdcpLossRate = other.ltePdcpLossRate;
        this.nrRlfCauseType = other.nrRlfCauseType;
        this.nrPdcpSendNum = other.nrPdcpSendNum;
        this.nrPdcpTotalSendNum = other.nrPdcpTotalSendNum;
        this.nrPdcpLossRate = other.nrPdcpLossRate;
        this.sendBytes = other.sendBytes;
        this.recvBytes = other.recvBytes;
        this.sendRate = other.sendRate;
        this.recvRate = other.recvRate;
        this.errBitMap = other.errBitMap;
    }
}
