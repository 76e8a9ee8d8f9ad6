/*
 * Stand-in for Qualcomm's com.qti.extphone.BdDiagInfo (vendor extphone SDK): one diag log
 * report of the modem (PDCP and RLF counters of a SIM slot).
 */
package com.qti.extphone;

public class BdDiagInfo {
    private final BdDiagProto.diagLogInfo mLog;

    public BdDiagInfo(BdDiagProto.diagLogInfo log) {
        mLog = log;
    }

    public BdDiagProto.diagLogInfo getLog() {
        return mLog;
    }
}
