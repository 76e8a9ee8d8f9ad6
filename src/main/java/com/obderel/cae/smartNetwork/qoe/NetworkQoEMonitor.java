/*
 * Owns the cellular and Wi-Fi QoE state trackers plus the cellular QoE evaluator. It starts and
 * stops all three together and passes callback registrations on to them. start and stop are
 * synchronized and guarded by mRunning, so repeat calls are no-ops and each component gets start
 * and stop in pairs. Cellular callbacks go to both the tracker and the evaluator; Wi-Fi callbacks
 * go only to the Wi-Fi tracker.
 */
package com.obderel.cae.smartNetwork.qoe;

import android.content.Context;
import android.util.Log;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.SmartNetworkService;

public class NetworkQoEMonitor {
    private static final String TAG = NetworkQoEMonitor.class.getSimpleName();
    private CellularQoEStateTracker mCellularQoEStateTracker;
    private WiFiQoEStateTracker mWiFiQoEStateTracker;
    private CellularQoeEvaluate mCellularQoeEvaluate;
    /**
     * volatile lets reads outside the lock see the latest value, while both writers hold the
     * monitor lock.
     */
    private volatile boolean mRunning = false;

    public NetworkQoEMonitor(Context context, SmartNetworkService smartNetworkService) {
        mCellularQoEStateTracker = new CellularQoEStateTracker(context);
        mWiFiQoEStateTracker = new WiFiQoEStateTracker(context, smartNetworkService);
        mCellularQoeEvaluate = CellularQoeEvaluate.getInstance(context);
    }

    public synchronized void start() {
        if (mRunning) {
            Log.d(TAG, "running here, mRunning: "+mRunning);
            return;
        }
        mRunning = true;
        CaeLog.d(TAG, "start");
        // Components start in the order cellular tracker, Wi-Fi tracker, evaluator, and stop in
        // the same order.
        mCellularQoEStateTracker.startTracker();
        mWiFiQoEStateTracker.startTracker();

        mCellularQoeEvaluate.start();
    }

    public synchronized void stop() {
        if (!mRunning) {
            return;
        }
        CaeLog.d(TAG, "stop");
        mCellularQoEStateTracker.stopTracker();
        mWiFiQoEStateTracker.stopTracker();
        mCellularQoeEvaluate.stop();
        mRunning = false;
    }

    public void registerWiFiQoECallback(WiFiQoECallback wiFiQoECallback) {
        if (mWiFiQoEStateTracker != null) {
            mWiFiQoEStateTracker.registerQoECallback(wiFiQoECallback);
        }
    }

    public void unregisterWiFiQoECallback(WiFiQoECallback wiFiQoECallback) {
        if (mWiFiQoEStateTracker != null) {
            mWiFiQoEStateTracker.unRegisterQoECallback(wiFiQoECallback);
        }
    }

    public void registerCellularQoECallback(CellularQoECallback cellularQoECallback) {
        mCellularQoEStateTracker.registerQoECallback(cellularQoECallback);
        // A failed evaluator registration is only logged, and the tracker registration made just
        // above is kept.
        if (!mCellularQoeEvaluate.registerErrReportCb(cellularQoECallback)) {
            CaeLog.e(TAG, "register cellular qoe evaluate callback failed");
        }
    }

    /**
     * Removal is attempted on both components even if one fails, and an evaluator failure is only
     * logged.
     */
    public void unregisterCellularQoECallback(CellularQoECallback cellularQoECallback) {
        if (mCellularQoEStateTracker != null) {
            mCellularQoEStateTracker.unRegisterQoECallback(cellularQoECallback);
        }

        if (mCellularQoeEvaluate != null) {
            if (!mCellularQoeEvaluate.unregisterErrReportCb(cellularQoECallback)) {
                CaeLog.e(TAG, "unregister cellular qoe evaluate callback failed");
            }
        }
    }
}
