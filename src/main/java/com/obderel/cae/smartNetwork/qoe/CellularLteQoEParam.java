/*
 * Holds an LTE cell's RSRP and RSRQ readings as plain ints, which the cellular tracker fills and
 * passes to its callbacks.
 */
package com.obderel.cae.smartNetwork.qoe;

public class CellularLteQoEParam extends CellularQoEParam {
    private int mRsrp;
    private int mRsrq;

    public void setRsrp(int rsrp) {
        mRsrp = rsrp;
    }
    public void setRsrq(int rsrq) {
        mRsrq = rsrq;
    }
    public int getRsrp() {
        return mRsrp;
    }
    public int getRsrq() {
        return mRsrq;
    }

}
