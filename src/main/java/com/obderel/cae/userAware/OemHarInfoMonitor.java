package com.obderel.cae.userAware;

/**
 * Listener for har updates; both the accuracy and the state are passed as plain ints.
 */
public interface OemHarInfoMonitor {
    /**
     * called when the har accuracy changes
     */
    void onHarAccuracyChanged(int accuracy);

    /**
     * called when a har state is received
     */
    void onHarDataReceived(int harState);
}
