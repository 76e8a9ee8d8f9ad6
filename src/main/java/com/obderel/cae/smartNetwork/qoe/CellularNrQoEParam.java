/*
 * Holds an NR cell's SS-RSRP and SS-RSRQ readings as plain ints, which the cellular tracker fills
 * and passes to its callbacks.
 */
package com.obderel.cae.smartNetwork.qoe;

public class CellularNrQoEParam extends CellularQoEParam {
    private int mSsRsrp;
    private int mSsRsrq;

    public void setSsRsrp(int ssRsrp) {
        mSsRsrp = ssRsrp;
    }
    public void setSsRsrq(int ssRsrq) {
        mSsRsrq = ssRsrq;
    }
    public int getSsRsrp() {
        return mSsRsrp;
    }
    public int getSsRsrq() {
        return mSsRsrq;
    }
}
