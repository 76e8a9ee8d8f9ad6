package com.sdk.bwdl.NearFieldSwap.callback;

/**
 * Receives the outcome of an advertising set: connected, failed to connect, or stopped.
 */
public interface BWDLAdvertisingSetCallback {

    /**
     * Callback indicating that advertising has connected.
     *
     * @param status connected status of advertising.
     */
    public void onAdvConnected(int status);

    /**
     * Callback indicating that advertising failed to connect.
     *
     * @param errorCode Error code for the failure.
     */
    public void onAdvConnectedFailed(int errorCode);

    /**
     * Callback when advertising has been stopped.
     */
    public void onAdvStopped();
}
