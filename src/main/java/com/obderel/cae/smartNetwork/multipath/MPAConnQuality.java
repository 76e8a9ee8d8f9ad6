/*
 * Mutable holder for one quality sample of an accelerated connection: round-trip time and receive
 * loss seen by client and server, the accelerated address, and whether the sample came over Wi-Fi
 * or cellular. Ints default to 0 and the type to CONN_TYPE_UNKNOWN until set.
 */
package com.obderel.cae.smartNetwork.multipath;

public class MPAConnQuality {

    /**
     * A value of RTT_CODE_TIMEOUT in either RTT field makes isRttTimedout return true.
     */
    public final static int RTT_CODE_TIMEOUT = -2;

    public final static int CONN_TYPE_WIFI = 0;
    public final static int CONN_TYPE_CELLULAR = 1;
    public final static int CONN_TYPE_UNKNOWN = -1;


    private int mClientRttTime;
    private int mClientRxLoss;

    private int mServerRttTime;
    private int mServerRxLoss;

    private String mAccelAddr;

    /**
     * Routes the sample in MPAConnQualityMonitor, where only CONN_TYPE_WIFI and CONN_TYPE_CELLULAR
     * reach any callback.
     */
    private int mConnType = CONN_TYPE_UNKNOWN;

    public MPAConnQuality() {

    }


    public int getClientRttTime() {
        return mClientRttTime;
    }

    public int getClientRxLoss() {
        return mClientRxLoss;
    }

    public int getServerRttTime() {
        return mServerRttTime;
    }

    public int getServerRxLoss() {
        return mServerRxLoss;
    }

    public String getaccelAddr() {
        return mAccelAddr;
    }

    public int getConnType() { return mConnType; }


    public void setClientRttTime(int clientRttTime) {
        this.mClientRttTime = clientRttTime;
    }

    public void setClientRxLoss(int clientRxLoss) {
        this.mClientRxLoss = clientRxLoss;
    }

    public void setServerRttTime(int serverRttTime) {
        this.mServerRttTime = serverRttTime;
    }

    public void setServerRxLoss(int serverRxLoss) {
        this.mServerRxLoss = serverRxLoss;
    }

    public void setAccelAddr(String accelAddr) {
        this.mAccelAddr = accelAddr;
    }

    public void setConnType(int connType) {
        this.mConnType = connType;
    }


    /**
     * The timeout code is negative, so a single timeout is hidden: client -2 and server 40 gives
     * 40, which is why isRttTimedout should be checked first.
     */
    public int maxRttTime() {
        return Math.max(mClientRttTime, mServerRttTime);
    }

    public boolean isRttTimedout() {
        return mClientRttTime == RTT_CODE_TIMEOUT || mServerRttTime == RTT_CODE_TIMEOUT;
    }

    @Override
    public String toString() {
        return "MPAConnQuality{" +
                "mClientRttTime=" + mClientRttTime +
                ", mClientRxLoss=" + mClientRxLoss +
                ", mServerRttTime=" + mServerRttTime +
                ", mServerRxLoss=" + mServerRxLoss +
                ", mAccelAddr='" + mAccelAddr + '\'' +
                ", mConnType=" + mConnType +
                '}';
    }
}
