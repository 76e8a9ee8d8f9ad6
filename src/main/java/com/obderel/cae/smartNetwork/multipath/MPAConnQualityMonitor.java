/*
 * Fans quality samples and path control mode changes out to registered callbacks. Samples are
 * routed by connection type to the Wi-Fi or the cellular method, while mode changes go to every
 * callback. Callbacks run on the reporting thread while the set's lock is held.
 */
package com.obderel.cae.smartNetwork.multipath;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MPAConnQualityMonitor {

    private final static String TAG = MPAConnQualityMonitor.class.getSimpleName();

    /**
     * Path control mode values for onPathCtlModeChanged; they use the same numbers as the codes
     * MPAAdapter sends over the binder.
     */
    public final static int ONLY_WIFI_WHEN_DUAL = 1;
    public final static int ONLY_CELL_WHEN_DUAL = 2;
    public final static int WIFI_AND_CELL_WHEN_DUAL = 3;

    public interface MPAConnectionQualityCallback {
        public void onWiFiMPAConnQualityReport(MPAConnQuality mpaConnQuality);
        public void onCellularMPAConnQualityReport(MPAConnQuality mpaConnQuality);
        public void onPathCtlModeChanged(String acceleratedAddress, int pathCtlMode);
    }


    /**
     * Synchronized set: a callback that is already present is not added again, and the loops below
     * hold its lock during iteration, as that wrapper requires.
     */
    private Set<MPAConnectionQualityCallback> mMPAConnectionQualityCallbackSet =
            Collections.synchronizedSet(new HashSet<MPAConnectionQualityCallback>());

    public MPAConnQualityMonitor() {

    }

    public void registerMPAConnectionQualityCallback(MPAConnectionQualityCallback callback) {
        mMPAConnectionQualityCallbackSet.add(callback);
    }

    public void unregisterMPAConnectionQualityCallback(MPAConnectionQualityCallback callback) {
        mMPAConnectionQualityCallbackSet.remove(callback);
    }

    public void reportMPAConnectionQuality(MPAConnQuality mpaConnQuality) {
        synchronized (mMPAConnectionQualityCallbackSet) {
            for (MPAConnectionQualityCallback callback : mMPAConnectionQualityCallbackSet) {
                // A sample whose type is still CONN_TYPE_UNKNOWN reaches no callback; a null
                // sample throws NullPointerException only when at least one callback is
                // registered.
                if (mpaConnQuality.getConnType() == MPAConnQuality.CONN_TYPE_WIFI) {
                    callback.onWiFiMPAConnQualityReport(mpaConnQuality);
                } else if (mpaConnQuality.getConnType() == MPAConnQuality.CONN_TYPE_CELLULAR) {
                    callback.onCellularMPAConnQualityReport(mpaConnQuality);
                }
            }
        }
    }

    public void reportPathCtlModeChanged(String acceleratedAddress, int pathCtlMode) {
        synchronized (mMPAConnectionQualityCallbackSet) {
            for (MPAConnectionQualityCallback callback : mMPAConnectionQualityCallbackSet) {
                callback.onPathCtlModeChanged(acceleratedAddress, pathCtlMode);
            }
        }
    }

}
