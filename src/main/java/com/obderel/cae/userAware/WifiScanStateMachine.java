/*
 * Drives Wi-Fi scanning from location and Wi-Fi fence events through a hierarchical state machine
 * whose handler runs on the main looper. The public on* methods post messages to that handler. The
 * outside, geo-fence, Wi-Fi-fence and indoor states are all children of a default state; they
 * start or stop requests on the shared concurrent scanner, and every result goes to the Wi-Fi
 * aware info manager. RSSI updates are handled by the default state whatever the current state is.
 * They feed a fluctuation monitor, which starts a short scan when a configured drop or rise is
 * seen. Scan timing comes from a normal or a training parameter set, chosen at the moment a scan
 * starts.
 */
package com.obderel.cae.userAware;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.android.internal.util.State;
import com.android.internal.util.StateMachine;
import com.obderel.cae.libs.useraware.RssiDropThreshold;
import com.obderel.cae.log.CaeLog;

import java.util.ArrayList;
import java.util.List;

public class WifiScanStateMachine extends StateMachine {
    private static final String TAG = "WifiScanSM";
    /**
     * One day in milliseconds is 86,400,000; the week value is seven times that.
     */
    public static final long WAKE_LOCK_TIMEOUT_1_DATE_MS = 24 * 60 * 60 * 1000;
    public static final long WAKE_LOCK_TIMEOUT_1_WEEK_MS = WAKE_LOCK_TIMEOUT_1_DATE_MS * 7;

    // --- 默认扫描参数 (Default) ---
    public static final long DEFAULT_GEO_SCAN_INTERVAL_MS_NORMAL = 5 * 1000;
    /**
     * Durations are in milliseconds: 600,000 ms is ten minutes of geo-fence scanning, 300,000 ms
     * is five minutes inside a Wi-Fi fence, and 20,000 ms is the length of an RSSI-triggered scan.
     */
    public static final long DEFAULT_GEO_SCANNING_DURATION_NORMAL = 10 * 60 * 1000;
    public static final long DEFAULT_WIFI_SCANNING_DURATION_NORMAL = 5 * 60 * 1000;
    public static final long DEFAULT_INDOOR_SCANNING_DURATION_NORMAL = 20 * 1000;
    public static final int DEFAULT_RSSI_THRESHOLD_DB_NORMAL = 7;
    public static final long DEFAULT_RSSI_WINDOW_MS_NORMAL = 5 * 1000;

    // --- 采集特训参数 (Training) ---
    public static final long DEFAULT_GEO_SCAN_INTERVAL_MS_TRAINING = 2 * 1000;
    public static final long DEFAULT_GEO_SCANNING_DURATION_TRAINING = 20 * 60 * 1000;
    public static final long DEFAULT_WIFI_SCANNING_DURATION_TRAINING = 10 * 60 * 1000;
    public static final long DEFAULT_INDOOR_SCANNING_DURATION_TRAINING = 2 * 60 * 1000;
    public static final int DEFAULT_RSSI_THRESHOLD_DB_TRAINING = 5;
    public static final long DEFAULT_RSSI_WINDOW_MS_TRAINING = 6 * 1000;

    /**
     * Fixed 2-second interval for RSSI-triggered scans in both modes.
     */
    public static final long DEFAULT_INDOOR_SCAN_INTERVAL_MS = 2 * 1000;

    // Events
    private static final int EVENT_FENCE_ENTER = 1;
    private static final int EVENT_FENCE_EXIT = 2;
    private static final int EVENT_WIFI_ENTER = 3;
    private static final int EVENT_WIFI_EXIT = 4;
    private static final int EVENT_ENTER_HOME = 5;
    private static final int EVENT_EXIT_HOME = 6;

    /**
     * Messages 100 to 103 concern scan start and stop; 200 and 201 carry an RSSI value or a
     * connection state in arg1.
     */
    private static final int EVENT_SCAN = 100;
    private static final int EVENT_GEO_STOP = 101;
    private static final int EVENT_WIFI_STOP = 102;
    private static final int EVENT_INDOOR_STOP = 103;
    private static final int EVENT_RSSI_UPDATE = 200;
    private static final int EVENT_WIFI_CONNECT_CHANGED = 201;

    private final Context mContext;

    private WifiAwareInfoManager mWifiAwareInfoManager;
    private ConcurrentWifiScanner mConcurrentWifiScanner;
    private final WifiManager mWifiManager;
    private final Handler mScanHandler = new Handler(Looper.getMainLooper());

    private PowerManager.WakeLock mWakeLock;

    /**
     * Set only when WifiFenceState started its own 2-second scan; it is cleared on every entry to
     * that state and when Wi-Fi connects.
     */
    private boolean mScanFromWifiFence;
    private boolean mScanFromExitIndoor;
    private long mGeoScanIntervalMsNormal = DEFAULT_GEO_SCAN_INTERVAL_MS_NORMAL;
    private long mGeoScanningDurationNormal = DEFAULT_GEO_SCANNING_DURATION_NORMAL;
    private long mWifiScanningDurationNormal = DEFAULT_WIFI_SCANNING_DURATION_NORMAL;
    private long mIndoorScanningDurationNormal = DEFAULT_INDOOR_SCANNING_DURATION_NORMAL;
    private int mRssiThresholdDbNormal = DEFAULT_RSSI_THRESHOLD_DB_NORMAL;
    private long mRssiWindowMsNormal = DEFAULT_RSSI_WINDOW_MS_NORMAL;
    private long mGeoScanIntervalMsTraining = DEFAULT_GEO_SCAN_INTERVAL_MS_TRAINING;
    private long mGeoScanningDurationTraining = DEFAULT_GEO_SCANNING_DURATION_TRAINING;
    private long mWifiScanningDurationTraining = DEFAULT_WIFI_SCANNING_DURATION_TRAINING;
    private long mIndoorScanningDurationTraining = DEFAULT_INDOOR_SCANNING_DURATION_TRAINING;
    private int mRssiThresholdDbTraining = DEFAULT_RSSI_THRESHOLD_DB_TRAINING;
    private long mRssiWindowMsTraining = DEFAULT_RSSI_WINDOW_MS_TRAINING;
    private boolean mTrainingMode = false;
    private final RssiFluctuationMonitor mRssiMonitor = new RssiFluctuationMonitor();
    /**
     * Replaced as a whole by setRssiDropThresholdList; its order decides which threshold
     * onRssiUpdate tests first.
     */
    private List<RssiDropThreshold> mDropThresholdList = new ArrayList<>();
    /**
     * Samples read and pruned by the RSSI monitor on each update, kept up to the longest threshold
     * duration.
     */
    private final List<RssiFluctuationMonitor.RssiSample> mRssiHistory = new ArrayList<>();

    /**
     * Latest value from onWifiConnectStateChanged. A value of 0 lets GeoFenceState and
     * WifiFenceState start scans on entry. It is written before the message is queued, so a state
     * entered by an earlier queued message already sees it.
     */
    private int mWifiConnectionState = 0;
    /**
     * Set by IndoorState on leaving home, then read and cleared by WifiFenceState.enter, so it
     * affects only the next entry.
     */
    private boolean mIsEnterWifiFenceFromExitIndoor = false;
    /**
     * Holds -1 until updateFenceState is called; that matches neither 1 nor 3, so the 2, 5 and 10
     * second thresholds are all skipped until then.
     */
    private int mFenceState = -1;

    private final DefaultState mDefaultState = new DefaultState();
    private final OutsideFenceState mOutsideFenceState = new OutsideFenceState();
    private final GeoFenceState mGeoFenceState = new GeoFenceState();
    private final WifiFenceState mWifiFenceState = new WifiFenceState();
    private final IndoorState mIndoorState = new IndoorState();

    public WifiScanStateMachine(
            Context context,
            WifiAwareInfoManager wifiAwareInfoManager,
            ConcurrentWifiScanner concurrentWifiScanner) {
        // The machine posts to a main-looper handler, so every state's enter, exit and
        // processMessage runs on the main thread.
        super(TAG, new Handler(Looper.getMainLooper()));
        mContext = context.getApplicationContext();
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mConcurrentWifiScanner = concurrentWifiScanner;
        mWifiAwareInfoManager = wifiAwareInfoManager;

        // All four working states have DefaultState as parent, so any message a child leaves
        // unhandled, such as an RSSI update, is offered to DefaultState next.
        addState(mDefaultState);
        addState(mOutsideFenceState, mDefaultState);
        addState(mGeoFenceState, mDefaultState);
        addState(mWifiFenceState, mDefaultState);
        addState(mIndoorState, mDefaultState);

        // The machine starts at once in OutsideFenceState, and nothing scans until a fence enter
        // event arrives.
        setInitialState(mOutsideFenceState);
        start();
    }

    /**
     * Takes effect only for scans started afterwards; a running scan keeps the interval and
     * duration it was started with, because the getters are read only at start.
     */
    public void setTrainingMode(boolean enable) {
        CaeLog.d(TAG, "Set training mode: " + enable);
        mTrainingMode = enable;
    }

    public boolean isTrainingMode() {
        CaeLog.d(TAG, "get training mode: " + mTrainingMode);
        return mTrainingMode;
    }

    // --- 动态参数设置方法 - Normal --- //
    public void setNormalScanParams(long geoScanIntervalMs, long geoScanningDuration,
            long wifiScanningDuration, long indoorScanningDuration) {
        // Values are in milliseconds and apply only while training mode is off.
        mGeoScanIntervalMsNormal = geoScanIntervalMs;
        mGeoScanningDurationNormal = geoScanningDuration;
        mWifiScanningDurationNormal = wifiScanningDuration;
        mIndoorScanningDurationNormal = indoorScanningDuration;
    }

    public void setNormalRssiParams(int rssiThresholdDb, long rssiWindowMs) {
        mRssiThresholdDbNormal = rssiThresholdDb;
        mRssiWindowMsNormal = rssiWindowMs;
    }

    // --- 动态参数设置方法 - Training --- //
    public void setTrainingScanParams(long geoScanIntervalMs, long geoScanningDuration,
            long wifiScanningDuration, long indoorScanningDuration) {
        // Values are in milliseconds and apply only while training mode is on.
        mGeoScanIntervalMsTraining = geoScanIntervalMs;
        mGeoScanningDurationTraining = geoScanningDuration;
        mWifiScanningDurationTraining = wifiScanningDuration;
        mIndoorScanningDurationTraining = indoorScanningDuration;
    }

    public void setTrainingRssiParams(int rssiThresholdDb, long rssiWindowMs) {
        mRssiThresholdDbTraining = rssiThresholdDb;
        mRssiWindowMsTraining = rssiWindowMs;
    }

    public void setRssiDropThresholdList(List<RssiDropThreshold> list) {
        // A null list is ignored and the previous list is kept; otherwise a copy is stored, so
        // later changes to the caller's list have no effect here.
        if (list != null) {
            mDropThresholdList = new ArrayList<>(list);
        }
    }

    /**
     * Stored directly, not through a message, so the next RSSI update uses it; onRssiUpdate
     * compares it with 1 and 3.
     */
    public void updateFenceState(int newState) {
        CaeLog.d(TAG, "updateFenceState: " + newState);
        this.mFenceState = newState;
    }

    /**
     * Returns the longest durationSec in the list, or 0 when the list is empty. With 0, history
     * pruning keeps only samples stamped in the current millisecond.
     */
    private int getMaxDropThresholdDuration() {
        int max = 0;
        for (RssiDropThreshold t : mDropThresholdList) {
            if (t.durationSec > max)
                max = t.durationSec;
        }
        return max;
    }

    /**
     * Each of these getters picks the training or normal value from mTrainingMode at call time.
     */
    private long getGeoScanInterval() {
        return mTrainingMode ? mGeoScanIntervalMsTraining : mGeoScanIntervalMsNormal;
    }

    private long getGeoScanningDuration() {
        return mTrainingMode ? mGeoScanningDurationTraining : mGeoScanningDurationNormal;
    }

    private long getWifiScanningDuration() {
        return mTrainingMode ? mWifiScanningDurationTraining : mWifiScanningDurationNormal;
    }

    private long getIndoorScanningDuration() {
        return mTrainingMode ? mIndoorScanningDurationTraining : mIndoorScanningDurationNormal;
    }

    private int getRssiThresholdDb() {
        return mTrainingMode ? mRssiThresholdDbTraining : mRssiThresholdDbNormal;
    }

    private long getRssiWindowMs() {
        return mTrainingMode ? mRssiWindowMsTraining : mRssiWindowMsNormal;
    }

    public void onFenceEnter() {
        CaeLog.d(TAG, "onFenceEnter");
        sendMessage(EVENT_FENCE_ENTER);
    }

    public void onFenceExit() {
        CaeLog.d(TAG, "onFenceExit");
        sendMessage(EVENT_FENCE_EXIT);
    }

    public void onWifiEnter() {
        CaeLog.d(TAG, "onWifiEnter");
        sendMessage(EVENT_WIFI_ENTER);
    }

    public void onWifiExit() {
        CaeLog.d(TAG, "onWifiExit");
        sendMessage(EVENT_WIFI_EXIT);
    }

    public void onEnterHome() {
        CaeLog.d(TAG, "onEnterHome");
        sendMessage(EVENT_ENTER_HOME);
    }

    public void onExitHome() {
        CaeLog.d(TAG, "onExitHome");
        sendMessage(EVENT_EXIT_HOME);
    }

    public void onRssiChanged(int rssi) {
        CaeLog.d(TAG, "onRssiChanged: " + rssi);
        // The RSSI travels in arg1 and is handled by DefaultState whatever the current state is.
        sendMessage(EVENT_RSSI_UPDATE, rssi);
    }

    public void onWifiConnectStateChanged(int state) {
        CaeLog.d(TAG, "onWifiConnectStateChanged: " + state);
        mWifiConnectionState = state;
        sendMessage(EVENT_WIFI_CONNECT_CHANGED, state);
    }

    private class DefaultState extends State {
        /**
         * Catches RSSI updates for every child state; any other message returns false and goes to
         * the state machine's unhandled-message handling.
         */
        @Override public boolean processMessage(Message message) {
            if (message.what == EVENT_RSSI_UPDATE) {
                CaeLog.d(TAG, "DefaultState hanndle EVENT_RSSI_UPDATE");
                mRssiMonitor.onRssiUpdate(message.arg1);
                return true;
            }
            return false;
        }
    }

    private class OutsideFenceState extends State {
        @Override public void enter() {
            CaeLog.d(TAG, "Enter OutsideFenceState");
        }

        /**
         * Only a fence enter moves on from here; Wi-Fi, home and connection events pass to
         * DefaultState, which does not act on them.
         */
        @Override public boolean processMessage(Message message) {
            CaeLog.d(TAG, "OutsideFenceState handle msg: " + message.what);
            if (message.what == EVENT_FENCE_ENTER) {
                transitionTo(mGeoFenceState);
                return true;
            }
            return false;
        }
    }

    private class GeoFenceState extends State {
        /**
         * Handle of the current geo scan, kept so that exit and EVENT_GEO_STOP can stop it.
         */
        private ConcurrentWifiScanner.RequestHandle mGeoScanHandle;

        @Override public void enter() {
            CaeLog.d(TAG, "Enter GeoFenceState");
            // While mWifiConnectionState is not 0, no scan is queued on entry, and a later change
            // to 0 does not start one while in this state.
            if (mWifiConnectionState == 0) {
                sendMessage(EVENT_SCAN);
            }
        }

        @Override public void exit() {
            CaeLog.d(TAG, "Exit GeoFenceState");
            // Pending scan and stop messages are dropped so that they cannot reach the next state,
            // where no state handles them.
            removeMessages(EVENT_SCAN);
            removeMessages(EVENT_GEO_STOP);
            mConcurrentWifiScanner.stopScan(mGeoScanHandle);
        }

        @Override public boolean processMessage(Message message) {
            CaeLog.d(TAG, "GeoFenceState handle msg: " + message.what);
            switch (message.what) {
                case EVENT_SCAN:
                    // Passes the current mode's geo interval and duration, 5,000 and 600,000 ms in
                    // normal mode, and forwards every result batch to the info manager.
                    mGeoScanHandle =
                            mConcurrentWifiScanner.startScan(
                                    getGeoScanInterval(),
                                    getGeoScanningDuration(),
                                    true,
                                    result ->
                                            mWifiAwareInfoManager.handleWifiScanResults(result));
                    return true;
                case EVENT_FENCE_EXIT:
                    transitionTo(mOutsideFenceState);
                    return true;
                case EVENT_WIFI_ENTER:
                    transitionTo(mWifiFenceState);
                    return true;
                // Entering home goes straight to IndoorState, which starts no scan of its own.
                case EVENT_ENTER_HOME:
                    transitionTo(mIndoorState);
                    return true;
                case EVENT_GEO_STOP:
                    removeMessages(EVENT_SCAN);
                    mConcurrentWifiScanner.stopScan(mGeoScanHandle);
                    return true;
                // A connection (arg1 of 1) stops geo scanning through a posted EVENT_GEO_STOP,
                // which also clears any queued EVENT_SCAN; any other value is consumed with no
                // effect.
                case EVENT_WIFI_CONNECT_CHANGED:
                    if (message.arg1 == 1) {
                        sendMessage(EVENT_GEO_STOP);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    private class WifiFenceState extends State {
        private ConcurrentWifiScanner.RequestHandle mWifiFenceScanHandle;

        @Override public void enter() {
            CaeLog.d(TAG, "Enter WifiFenceState");

            // Both flags are cleared first so that they reflect only the scan this entry starts.
            mScanFromWifiFence = false;
            mScanFromExitIndoor = false;

            CaeLog.d(
                    TAG,
                    "mWifiConnectionState: "
                            + mWifiConnectionState
                            + " mIsEnterWifiFenceFromExitIndoor: "
                            + mIsEnterWifiFenceFromExitIndoor);
            if (mWifiConnectionState == 0) {
                // After leaving home, the scan uses a fixed 5-second interval for 5 minutes in
                // both modes. Otherwise a 2-second interval runs for the mode's Wi-Fi duration:
                // 300,000 ms normally or 600,000 ms in training.
                if (mIsEnterWifiFenceFromExitIndoor) {
                    mWifiFenceScanHandle =
                            mConcurrentWifiScanner.startScan(
                                    5000,
                                    5 * 60 * 1000,
                                    true,
                                    result ->
                                            mWifiAwareInfoManager.handleWifiScanResults(result));
                } else {
                    mWifiFenceScanHandle =
                            mConcurrentWifiScanner.startScan(
                                    2000,
                                    getWifiScanningDuration(),
                                    true,
                                    result ->
                                            mWifiAwareInfoManager.handleWifiScanResults(result));
                    mScanFromWifiFence = true;
                }
            }
            // Cleared whether or not a scan started, so a later entry from GeoFenceState takes the
            // 2-second path.
            mIsEnterWifiFenceFromExitIndoor = false;
        }

        @Override public void exit() {
            CaeLog.d(TAG, "Exit WifiFenceState");
            if (mScanFromWifiFence) {
                mConcurrentWifiScanner.stopScan(mWifiFenceScanHandle);
            }
            if (mScanFromExitIndoor) {
                mScanFromExitIndoor = false;
            }
            // The handle is stopped on every exit, including the exit-indoor scan, which sets no
            // flag.
            mConcurrentWifiScanner.stopScan(mWifiFenceScanHandle);
        }

        @Override public boolean processMessage(Message message) {
            CaeLog.d(TAG, "WifiFenceState handle msg: " + message.what);
            switch (message.what) {
                case EVENT_FENCE_EXIT:
                    transitionTo(mOutsideFenceState);
                    return true;
                // Losing the Wi-Fi fence falls back to GeoFenceState, whose entry may start a geo
                // scan again.
                case EVENT_WIFI_EXIT:
                    transitionTo(mGeoFenceState);
                    return true;
                case EVENT_ENTER_HOME:
                    transitionTo(mIndoorState);
                    return true;
                // On connection (arg1 of 1) the current scan stops and the flags are cleared. The
                // state is kept, so no scan restarts until the state is entered again.
                case EVENT_WIFI_CONNECT_CHANGED:
                    if (message.arg1 == 1) {
                        if (mScanFromWifiFence) {
                            mScanFromWifiFence = false;
                        }
                        if (mScanFromExitIndoor) {
                            mScanFromExitIndoor = false;
                            CaeLog.d(TAG, "WiFi connected, stop ExitIndoor scan");
                        }
                        mConcurrentWifiScanner.stopScan(mWifiFenceScanHandle);
                    }
                    return true;
                // Consumed without action so that it does not reach DefaultState.
                case EVENT_WIFI_STOP:
                    return true;
                default:
                    return false;
            }
        }
    }

    private class IndoorState extends State {
        @Override public void enter() {
            CaeLog.d(TAG, "Enter IndoorState");
        }

        @Override public void exit() {
            CaeLog.d(TAG, "Exit IndoorState");
            // Drops a pending indoor stop so that it cannot arrive in the next state.
            removeMessages(EVENT_INDOOR_STOP);
        }

        /**
         * Only EVENT_EXIT_HOME leaves this state. Fence and Wi-Fi events pass to DefaultState,
         * which does not act on them, while RSSI updates still reach the monitor.
         */
        @Override public boolean processMessage(Message message) {
            CaeLog.d(TAG, "IndoorState handle msg: " + message.what);
            switch (message.what) {
                case EVENT_INDOOR_STOP:
                    CaeLog.d(TAG, "Indoor scan stop");
                    return true;
                case EVENT_EXIT_HOME:
                    // Set before the transition so that WifiFenceState.enter, which the transition
                    // runs, picks the 5-second, 5-minute scan.
                    mIsEnterWifiFenceFromExitIndoor = true;
                    CaeLog.d(
                            TAG,
                            "Exit home, transition to WifiFenceState"
                                    + " mIsEnterWifiFenceFromExitIndoor: "
                                    + mIsEnterWifiFenceFromExitIndoor);
                    transitionTo(mWifiFenceState);
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Decides from the shared history and the threshold list whether to start a short scan, and
     * owns the handle of that scan.
     */
    private class RssiFluctuationMonitor {
        private boolean mRssiTriggeredScanRunning = false;
        private ConcurrentWifiScanner.RequestHandle mRssiTriggeredScanHandle;
        private boolean mRssiScanReceiverRegistered = false;
        private long mScanEndTime = 0;

        void onRssiUpdate(int newRssi) {
            // Updates are dropped, not stored, while the info manager reports no first fence entry
            // yet or the function is disabled.
            if (!mWifiAwareInfoManager.mHasFirstEnterFence
                    || !mWifiAwareInfoManager.mFunctionEnabled) {
                return;
            }

            CaeLog.d(TAG, "onRssiUpdate");

            long now = System.currentTimeMillis();

            // Each sample is stamped with wall-clock time. Pruning keeps samples up to the longest
            // threshold duration, for example 10,000 ms when the list holds 2, 5 and 10 second
            // entries.
            mRssiHistory.add(new RssiSample(now, newRssi));
            long windowMs = getMaxDropThresholdDuration() * 1000L;
            mRssiHistory.removeIf(s -> now - s.timestamp > windowMs);

            // Thresholds are tried in list order and the first match returns, so at most one scan
            // starts per update.
            for (RssiDropThreshold threshold : mDropThresholdList) {

                // 10s: only with weak signal while fence state is 3
                if (threshold.durationSec == 10) {
                    if (!(newRssi <= -68 && mFenceState == 3)) {
                        continue;
                    }
                }

                // 2s / 5s: only while fence state is 1
                if (threshold.durationSec == 2 || threshold.durationSec == 5) {
                    if (mFenceState != 1) {
                        continue;
                    }
                }

                // Durations other than 2, 5 and 10 s are tested in every fence state. The window
                // reaches 500 ms past the threshold duration, so for a 5 s threshold a sample
                // stamped 5,400 ms ago still counts.
                long windowStart = now - (threshold.durationSec * 1000L) - 500;

                // The newest sample is always inside the window, so maxRssi is at least newRssi
                // and dropDb is never negative. The minimum is gathered only for the 2 s
                // threshold.
                int maxRssi = Integer.MIN_VALUE;
                int minRssi = Integer.MAX_VALUE;

                for (RssiSample s : mRssiHistory) {
                    if (s.timestamp >= windowStart) {
                        maxRssi = Math.max(maxRssi, s.rssi);
                        if (threshold.durationSec == 2) {
                            minRssi = Math.min(minRssi, s.rssi);
                        }
                    }
                }

                int dropDb = maxRssi - newRssi;

                // Example: with dropDb 8 for 5 s, a sample of -52 three seconds ago and -61 now
                // give a 9 dB drop, so a scan of the mode's indoor duration starts.
                if (dropDb >= threshold.dropDb) {
                    CaeLog.d(
                            TAG,
                            "[RssiMonitor] RSSI drop matched: "
                                    + dropDb
                                    + "dB in "
                                    + threshold.durationSec
                                    + "s (threshold="
                                    + threshold.dropDb
                                    + ")");
                    restartRssiTriggeredScan(getIndoorScanningDuration());
                    return;
                }

                // ---- RSSI Increase 检测（仅 2 秒阈值）----
                if (threshold.durationSec == 2) {
                    // The 2 s threshold reuses dropDb as a rise limit: a minimum of -72 and a
                    // newRssi of -64 give 8 dB, which matches a dropDb of 8.
                    int upDb = newRssi - minRssi;

                    if (upDb >= threshold.dropDb) {
                        CaeLog.d(
                                TAG,
                                "[RssiMonitor] RSSI up matched: "
                                        + upDb
                                        + "dB in "
                                        + threshold.durationSec
                                        + "s (threshold="
                                        + threshold.dropDb
                                        + ")");
                        restartRssiTriggeredScan(getIndoorScanningDuration());
                        return;
                    }
                }
            }
        }

        private class RssiSample {
            final long timestamp;
            final int rssi;

            RssiSample(long t, int r) {
                this.timestamp = t;
                this.rssi = r;
            }
        }

        /**
         * Starts a 2-second-interval request for durationMs, which is 20,000 ms normally or
         * 120,000 ms in training, and keeps only the newest handle for stopScan.
         */
        public void restartRssiTriggeredScan(long durationMs) {
            CaeLog.d(TAG, "[RssiMonitor] restartRssiTriggeredScan");
            mRssiTriggeredScanHandle =
                    mConcurrentWifiScanner.startScan(
                            DEFAULT_INDOOR_SCAN_INTERVAL_MS,
                            durationMs,
                            true,
                            result -> mWifiAwareInfoManager.handleWifiScanResults(result));
        }

        /**
         * Stops whichever request restartRssiTriggeredScan stored last.
         */
        public void stopScan() {
            CaeLog.d(TAG, "[RssiMonitor] stopScan");
            mConcurrentWifiScanner.stopScan(mRssiTriggeredScanHandle);
            mRssiTriggeredScanRunning = false;
        }
    }
}
