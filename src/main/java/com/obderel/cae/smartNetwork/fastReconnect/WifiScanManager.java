/*
 * Decides when to start Wi-Fi scans for fast reconnect. Each handle method stores one input and,
 * only when it changed, calls mayStartFastReconnectScan. That method cancels any pending timer and
 * starts a cycle of single scans, at least 20000 ms apart, only when Wi-Fi is enabled, the screen
 * is on, Wi-Fi is not connected, the cell is matched and the device state is moving. The cycle
 * reposts itself on a dedicated HandlerThread, while the handle methods run on their callers'
 * threads, and both read and write the same flags and timer fields.
 */
package com.obderel.cae.smartNetwork.fastReconnect;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.obderel.cae.log.CaeLog;

public class WifiScanManager {

    private static final String TAG = "WifiScanManager";
    /**
     * Every handle method passes SCAN_ON_SCHEDULE, so the 20000 ms gap from the last scan is kept;
     * SCAN_IMMEDIATELY would clear the timestamp and scan at once.
     */
    private static final boolean SCAN_IMMEDIATELY = true;
    private static final boolean SCAN_ON_SCHEDULE = false;
    /**
     * Sentinel value meaning no scan has been recorded, which lets the next scan start without
     * waiting.
     */
    private static final long RESET_TIME_STAMP = Long.MIN_VALUE;

    // 周期扫描间隔20000ms
    private static final int WIFI_PERIOD_SCAN_INTERNAL_MS = 20000;

    private WifiManager mWifiManager;
    private Context mContext;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private Runnable mPeriodScanTask;

    private long mLastScanTimeStamp = RESET_TIME_STAMP;
    /**
     * Set while a timer task is posted, so that only one task is pending at a time.
     */
    private boolean mPeriodScanTimerSet = false;

    private boolean mScreenOn = false;
    private boolean mWifiEnabled = false;
    private boolean mWifiConnected = false;
    private boolean mCellIdMatchSuccess = false;
    private int mDeviceState = StepCounterListen.DEVICE_STATE_UNKNOWN;

    public WifiScanManager(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mHandlerThread = new HandlerThread("WifiScanManagerThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public void handleDeviceStateChanged(int deviceState) {

        if (mDeviceState == deviceState) {
            return;
        }
        CaeLog.d(TAG, "handle device state changed. DeviceState:" + deviceState);
        mDeviceState = deviceState;

        mayStartFastReconnectScan(SCAN_ON_SCHEDULE);
    }

    public void handleCellIdMatchChanged(boolean macthResult) {

        if (mCellIdMatchSuccess == macthResult) {
            return;
        }
        CaeLog.d(TAG, "handle cellid macth changed. macth state:" + macthResult);
        mCellIdMatchSuccess = macthResult;
        mayStartFastReconnectScan(SCAN_ON_SCHEDULE);
    }

    public void handleScreenStateChanged(boolean screenOn) {

        if (mScreenOn == screenOn) {
            return;
        }

        CaeLog.d(TAG, "handle screen state changed. screen state: " + screenOn);
        mScreenOn = screenOn;
        mayStartFastReconnectScan(SCAN_ON_SCHEDULE);
    }

    public void handleWifiEnabledStateChanged(boolean wifiEnabled) {

        if (mWifiEnabled == wifiEnabled) {
            return;
        }

        CaeLog.d(TAG, "handle wifi enabled state changed. wifi enabled state: " + wifiEnabled);
        mWifiEnabled = wifiEnabled;
        mayStartFastReconnectScan(SCAN_ON_SCHEDULE);
    }

    public void handleWifiConnectedStateChanged(boolean connectedState) {
        if (mWifiConnected == connectedState) {
            return;
        }

        CaeLog.d(TAG, "handle wifi connected state changed. wifi connected state: " + connectedState);
        mWifiConnected = connectedState;
        mayStartFastReconnectScan(SCAN_ON_SCHEDULE);
    }

    private void mayStartFastReconnectScan(boolean scanImmediately) {

        // Cancelling first stops the cycle when the conditions no longer hold, and otherwise lets
        // a new cycle start from the current state.
        cancelPeriodScanTimer();

        if (mWifiEnabled && mScreenOn && !mWifiConnected && mCellIdMatchSuccess && isMotionDeviceState()) {
            if (scanImmediately) {
                mLastScanTimeStamp = RESET_TIME_STAMP;
            }
            startPeriodSingleScan();
        }
    }

    private void startPeriodSingleScan() {
        final long curTimeStamp = System.currentTimeMillis();
        // Example: if the last scan was 12000 ms ago, the timer is set for 8000 ms and no scan
        // starts now.
        if (mLastScanTimeStamp != RESET_TIME_STAMP) {
            long timeInterval = curTimeStamp - mLastScanTimeStamp;
            if (timeInterval < WIFI_PERIOD_SCAN_INTERNAL_MS) {
                CaeLog.d(TAG, "next cycle scan need waiting " + (WIFI_PERIOD_SCAN_INTERNAL_MS - (int) timeInterval)
                        + " ms.");
                schedulePeriodScanTimer(WIFI_PERIOD_SCAN_INTERNAL_MS - (int) timeInterval);
                return;
            }
        }

        CaeLog.d(TAG, "start a single scan. next single scan need " + WIFI_PERIOD_SCAN_INTERNAL_MS + " ms.");
        mLastScanTimeStamp = curTimeStamp;
        // A rejected scan request is only logged; its time still counts as the last scan and the
        // cycle continues.
        if (!mWifiManager.startScan()) {
            CaeLog.e(TAG, "start single scan failed!");
        }
        schedulePeriodScanTimer(WIFI_PERIOD_SCAN_INTERNAL_MS);
    }

    private void schedulePeriodScanTimer(int intervalMs) {

        // ensure only one timer is scheduled
        if (mPeriodScanTimerSet) {

            return;
        }

        mPeriodScanTimerSet = true;
        // A new task is created for each schedule and kept in the field so cancelPeriodScanTimer
        // can remove that exact task.
        mPeriodScanTask = new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before startPeriodSingleScan runs, because otherwise
                // schedulePeriodScanTimer would refuse to post the next task.
                mPeriodScanTimerSet = false;
                // The task does not recheck the conditions; it relies on mayStartFastReconnectScan
                // cancelling it whenever any input changes.
                startPeriodSingleScan();
            }
        };
        mHandler.postDelayed(mPeriodScanTask, intervalMs);
    }

    private void cancelPeriodScanTimer() {
        if (mPeriodScanTimerSet) {
            CaeLog.d(TAG, "cancel period scan timer.");
            mHandler.removeCallbacks(mPeriodScanTask);
            mPeriodScanTimerSet = false;
        }
    }

    /**
     * UNKNOWN and STILL both count as not moving, so they block scanning.
     */
    private boolean isMotionDeviceState() {
        return mDeviceState == StepCounterListen.DEVICE_STATE_RUNNING
                || mDeviceState == StepCounterListen.DEVICE_STATE_WAKING;
    }

}
