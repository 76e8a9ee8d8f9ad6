/*
 * Forwards a per-address path control mode (Wi-Fi only, cellular only or both) to an
 * ICaeMultipathCallback binder and returns its boolean answer. Every public method is synchronized
 * on the adapter, so a callback swap cannot happen in the middle of a call.
 */
package com.obderel.cae.smartNetwork.multipath;

import android.os.RemoteException;
import android.util.Log;

import com.obderel.cae.libs.multipath.ICaeMultipathCallback;

public class MPAAdapter {

    private final static String TAG = MPAAdapter.class.getSimpleName();

    private ICaeMultipathCallback mCaeMultipathCallback = null;

    public synchronized void setMultipathCallback(ICaeMultipathCallback caeMultipathCallback) {
        mCaeMultipathCallback = caeMultipathCallback;
    }

    public synchronized void unsetMultipathCallback() {
        mCaeMultipathCallback = null;
    }

    /**
     * Codes sent over the binder; they use the same numbers as the public constants in
     * MPAConnQualityMonitor, and UNSPECIFIED is never sent from here.
     */
    private static final int UNSPECIFIED = 0;
    private static final int ONLY_WIFI_WHEN_DUAL = 1;
    private static final int ONLY_CELL_WHEN_DUAL = 2;
    private static final int WIFI_AND_CELL_WHEN_DUAL = 3;


    /**
     * Returns false when no callback is set or the remote call throws RemoteException, so false
     * does not tell a refusal apart from an absent or failed binder.
     */
    private boolean changePathCtlAction(String accelAddr, int action) {
        boolean result = false;
        if (mCaeMultipathCallback != null) {
            try {
                result = mCaeMultipathCallback.changePathCtlAction(accelAddr, action);
            } catch (RemoteException e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        }
        return result;
    }

    public synchronized boolean setOnlyWifi(String accelAddr) {
        return changePathCtlAction(accelAddr, ONLY_WIFI_WHEN_DUAL);
    }

    public synchronized boolean setOnlyCellular(String accelAddr) {
        return changePathCtlAction(accelAddr, ONLY_CELL_WHEN_DUAL);
    }

    public synchronized boolean setBothWifiAndCellular(String accelAddr) {
        return changePathCtlAction(accelAddr, WIFI_AND_CELL_WHEN_DUAL);
    }
}
