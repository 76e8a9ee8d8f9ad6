/*
 * Watches one network, picked by its netId, and decides when to re-run an HTTP validity probe on
 * it. Four inputs call mayTriggerNetworkDetect: screen on/off broadcasts, the system VALIDATED
 * capability of this network, whether any app is in the foreground, and L4 error reports for this
 * network's interface. Wi-Fi roaming within the same SSID also posts a one-off probe. These inputs
 * only post messages, and ScheduleHandler runs the chosen once, periodic, backoff or stop mode on
 * its own HandlerThread. Every probe goes through startDetectHttpAndDns, which lets only one run
 * at a time and passes each result to NetworkExecutor.
 */
package com.obderel.cae.smartNetwork.networkMonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.L4NetEvaluate.L4NetEvaluate;
import com.obderel.cae.smartNetwork.networkHandover.NetworkExecutor;
import com.obderel.cae.smartNetwork.networkHandover.NetworkSettingsObserver;
import com.obderel.cae.smartNetwork.networkHandover.NetworkUtil;

import java.util.Objects;

/**
 * NetworkMonitor
 *
 * For each network which has an associated NetworkRequest,
 * the NetworkMonitor monitor the quality of the network.
 */

public class NetworkMonitor {
    private static final String TAG = "CaeNetworkMonitor";
    private static final boolean DEBUG = false;

    /**
     * Probe target handed to HttpConnectionProbe for every detection; HttpConnectionProbe sorts
     * the response into success, portal or failure.
     */
    private static final String DEFAULT_PROBE_URL = "http://connectivitycheck.example/generate_204";

    /**
     * Message codes for ScheduleHandler; BACKOFF messages also carry KEEP_BACKOFF or RESET_BACKOFF
     * in arg1.
     */
    public static final int MSG_DETECT_MODE_ONCE = 0;
    public static final int MSG_DETECT_MODE_PERIOD = 1;
    public static final int MSG_DETECT_MODE_BACKOFF = 2;
    public static final int MSG_DETECT_MODE_CLOSE = 3;

    private final Context mContext;
    private final int mNetId;
    /**
     * Set as a side effect of getNetworkForNetId in the constructor; it stays -1 when the network
     * or its NetworkInfo is not found, and then no roaming monitor is created.
     */
    private int mNetworkType = -1;
    private static final int NETWORK_TYPE_UNKNOWN = -1;
    private final NetworkExecutor mNetworkExecutor;
    private final NetworkSettingsObserver mNetworkSettingsObserver;
    private WifiRoamingMonitor mWifiRoamingMonitor;
    /**
     * True while no probe is in flight; startDetectHttpAndDns clears it and each probe callback
     * sets it back under mLock.
     */
    private boolean mHttpDetectCompleted = true;
    private final Object mLock = new Object();
    /**
     * Zero at first, so the first once-detection always passes the 20000 ms throttle in
     * startOnceDetect.
     */
    private long mLastOnceDetectionTime = 0;
    private static final long ONCE_DETECTION_INTERVAL = 20000;
    private final HttpConnectionProbe mHttpConnectionProbe;

    private Network mNetwork;
    private final ConnectivityManager mConnectivityManager;
    private final HandlerThread mHandlerThread;
    private final ScheduleHandler mScheduleHandler;
    private final ActivityMonitor mActivityMonitor;
    private final PowerManager mPowerManager;
    private final IntentFilter mScreenFilter;

    /**
     * Starts false, so until the network callback reports VALIDATED, mayTriggerNetworkDetect
     * treats the network as invalid.
     */
    private boolean mIsValidated = false;
    private boolean mScreenOn = false;
    private boolean mHasForeground = false;
    /**
     * Current backoff delay in ms; it starts at the configured base, doubles per KEEP_BACKOFF
     * round up to the configured maximum, and returns to the base on RESET_BACKOFF.
     */
    private int mDetectBackoff;

    public NetworkMonitor(Context context, NetworkExecutor networkExecutor, int netId) {
        mContext = context;
        mNetId = netId;
        mNetworkExecutor = networkExecutor;
        mNetworkSettingsObserver = NetworkSettingsObserver.getInstance(context);
        mL4NetEvaluate = L4NetEvaluate.getInstance(context);
        mDetectBackoff = mNetworkSettingsObserver.getBackoffDetectPeriod();
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // May return null if no live network matches netId; the probe is still built with that
        // value, and the network callback then never matches it.
        mNetwork = getNetworkForNetId(netId);
        mHttpConnectionProbe = new HttpConnectionProbe(mNetwork);
        // The handler thread starts here rather than in start, so messages can be handled as soon
        // as the object exists.
        mHandlerThread = new HandlerThread("NetworkMonitorThread");
        mHandlerThread.start();
        mScheduleHandler = new ScheduleHandler(mHandlerThread.getLooper());
        mActivityMonitor = ActivityMonitor.getInstance(context);
        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Seeds the screen state, because the screen broadcasts only report later changes.
        mScreenOn = mPowerManager.isInteractive();
        mScreenFilter = new IntentFilter();
        mScreenFilter.addAction(Intent.ACTION_SCREEN_ON);
        mScreenFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }

    /**
     * Roaming is watched only for Wi-Fi networks, as decided by mNetworkType, which the
     * constructor already set.
     */
    public void start(){
        if (mNetworkType == ConnectivityManager.TYPE_WIFI) {
            mWifiRoamingMonitor = new WifiRoamingMonitor();
            mWifiRoamingMonitor.start();
        }

        mActivityMonitor.registerActivityListener(mActivityMonitorListener);
        mConnectivityManager.registerNetworkCallback(mNetworkRequest, mNetworkCallback);
        mContext.registerReceiver(mScreenBroadcastReceiver, mScreenFilter);
        mL4NetEvaluate.registerErrReportCb(mNetworkErrReportCb);
    }

    /**
     * Must follow start: unregisterReceiver and unregisterNetworkCallback throw for receivers and
     * callbacks that were never registered, and mWifiRoamingMonitor is only created by start.
     */
    public void stop(){
        // Pending detections are dropped first, so none run while listeners are being removed.
        mScheduleHandler.removeCallbacksAndMessages(null);
        if (mNetworkType == ConnectivityManager.TYPE_WIFI) {
            mWifiRoamingMonitor.stop();
        }

        mActivityMonitor.unregisterActivityListener(mActivityMonitorListener);
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        mContext.unregisterReceiver(mScreenBroadcastReceiver);
        // quitSafely lets messages already due finish; messages posted after this are not handled.
        mHandlerThread.quitSafely();
        mL4NetEvaluate.unregisterErrReportCb(mNetworkErrReportCb);
    }

    public interface NetworkMonitorListener {
        /**
         * rtt is reported only on success; portal, failure or a probe already in flight all give
         * false and 0.
         */
        void onProbeResult(boolean isSuccess, int rtt);
    }

    /**
     * Runs a probe right away on the caller's thread, skipping the 20000 ms throttle and the
     * handler. If a probe is already running, the listener gets false at once.
     */
    public void startOnceDetectExternal(NetworkMonitorListener listener){
        startDetectHttpAndDns(listener);
    }

    /**
     * Runs on the handler thread. Unlike the periodic and backoff modes, it leaves pending
     * messages alone.
     */
    private void startOnceDetect() {
        long currentTime = System.currentTimeMillis();
        // Example: with the last run at 100000 ms and now at 115000 ms, the gap is 15000 < 20000,
        // so the request is logged and dropped.
        if (currentTime - mLastOnceDetectionTime < ONCE_DETECTION_INTERVAL) {
            CaeLog.d(TAG, "The last network validity detection time is " + (currentTime - mLastOnceDetectionTime) + "ms, which is less than " + ONCE_DETECTION_INTERVAL + "ms.");
            return;
        }

        CaeLog.d(TAG, "Trigger a single network validity detection. netId is: " + mNetId);

        mLastOnceDetectionTime = currentTime;
        startDetectHttpAndDns(null);
    }

    private void startPeriodDetect() {
        // Clearing first keeps exactly one scheduling chain alive, so a backoff chain is replaced
        // rather than run alongside.
        mScheduleHandler.removeCallbacksAndMessages(null);
        CaeLog.d(TAG, "Trigger periodic network validity detection, the period is: " + mNetworkSettingsObserver.getCycleDetectPeriod() + "ms. netId is " + mNetId);

        startDetectHttpAndDns(null);

        // Re-posts itself, so probes repeat every cycle period until the queue is cleared by
        // another mode, CLOSE or stop.
        mScheduleHandler.sendEmptyMessageDelayed(MSG_DETECT_MODE_PERIOD, mNetworkSettingsObserver.getCycleDetectPeriod());
    }

    private void startBackoffDetect(int mode) {
        mScheduleHandler.removeCallbacksAndMessages(null);
        CaeLog.d(TAG, "Trigger backoff network validity detection. netId: " + mNetId);

        startDetectHttpAndDns(null);
        // Example with base 10000 and max 60000: RESET sets 10000, and the KEEP rounds that follow
        // give 20000, 40000, 60000, 60000.
        if (mode == ScheduleHandler.KEEP_BACKOFF) {
            mDetectBackoff = Math.min(mDetectBackoff * 2, mNetworkSettingsObserver.getMaxDetectPeriod());
        } else if (mode ==  ScheduleHandler.RESET_BACKOFF) {
            mDetectBackoff = mNetworkSettingsObserver.getBackoffDetectPeriod();
        }

        CaeLog.d(TAG, "The next network validity detection time is " + mDetectBackoff + "ms. netId is " + mNetId);

        // Each later round is posted with KEEP_BACKOFF, so only the first message of a chain can
        // reset the delay.
        mScheduleHandler.sendMessageDelayed(mScheduleHandler.obtainMessage(MSG_DETECT_MODE_BACKOFF, ScheduleHandler.KEEP_BACKOFF, 0), mDetectBackoff);
    }

    /**
     * Runs for CLOSE messages; it only clears when a once, period or backoff message is still
     * pending.
     */
    private void stopAllDetect() {
        if (mScheduleHandler.hasMessages(MSG_DETECT_MODE_ONCE) || mScheduleHandler.hasMessages(MSG_DETECT_MODE_PERIOD) || mScheduleHandler.hasMessages(MSG_DETECT_MODE_BACKOFF)) {
            CaeLog.d(TAG, "Stop network validity detection.");

            mScheduleHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The in-flight check and the flag write are not under mLock; only the result callbacks take
     * it.
     */
    private void startDetectHttpAndDns(NetworkMonitorListener listener) {
        if (!mHttpDetectCompleted) {
            CaeLog.i(TAG, "network validation detect not completed.");
            if (listener != null) {
                listener.onProbeResult(false, 0);
            }
            return;
        }

        // Set before the probe starts so that overlapping triggers are rejected until a callback
        // sets it back.
        mHttpDetectCompleted = false;

        mHttpConnectionProbe.executeHttpProbe(DEFAULT_PROBE_URL, new HttpConnectionProbe.HttpProbeListener() {
            @Override
            public void onProbeSuccess(int responseCode, int rtt) {
                synchronized (mLock) {
                    CaeLog.d(TAG, "http detect success. netId: " + mNetId + ", responseCode: " + responseCode + ", rtt: " + rtt);

                    mHttpDetectCompleted = true;
                    // A success reports a good probe result with no redirect.
                    mNetworkExecutor.updateNetworkProbeResult(mNetId, true, null);
                    if (listener != null) {
                        listener.onProbeResult(true, rtt);
                    }
                }
            }

            @Override
            public void onProbePortal(int responseCode, String redirectUrl) {
                synchronized (mLock) {
                    CaeLog.i(TAG, "http detect portal. netId: " + mNetId + ", responseCode: " + responseCode + ", redirectUrl: " + redirectUrl);

                    mHttpDetectCompleted = true;
                    // A portal counts as failed and passes its redirect URL on.
                    mNetworkExecutor.updateNetworkProbeResult(mNetId, false, redirectUrl);
                    if (listener != null) {
                        listener.onProbeResult(false, 0);
                    }
                }
            }

            @Override
            public void onProbeFailure(int responseCode, int errorCode) {
                synchronized (mLock) {
                    CaeLog.e(TAG, "http detect failure. netId: " + mNetId + ", responseCode: " + responseCode + ", errorCode: " + errorCode);

                    mHttpDetectCompleted = true;
                    mNetworkExecutor.updateNetworkProbeResult(mNetId, false, null);
                    if (listener != null) {
                        listener.onProbeResult(false, 0);
                    }
                }
            }
        });
    }

    /**
     * Runs every detection mode on the monitor's own thread, so work posted from broadcast,
     * network or activity callbacks runs in order there.
     */
    private class ScheduleHandler extends Handler {
        public static final int KEEP_BACKOFF = 0;
        public static final int RESET_BACKOFF = 1;

        ScheduleHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DETECT_MODE_ONCE: {
                    startOnceDetect();
                    break;
                }
                case MSG_DETECT_MODE_PERIOD: {
                    startPeriodDetect();
                    break;
                }
                case MSG_DETECT_MODE_BACKOFF: {
                    // arg1 holds KEEP_BACKOFF or RESET_BACKOFF.
                    startBackoffDetect(msg.arg1);
                    break;
                }
                case MSG_DETECT_MODE_CLOSE: {
                    stopAllDetect();
                    break;
                }
            }
        }
    }

    private void handleScreenStateChanged(boolean screenOn){
        mScreenOn = screenOn;
        CaeLog.d(TAG, "screen state changed. netId: " + mNetId + ", screenOn: " + screenOn);
        mayTriggerNetworkDetect();
    }

    /**
     * Decision table: screen on, validated and L4-bad gives a single probe; screen on and not
     * validated gives periodic probes if an app is in the foreground, else backoff from the base
     * delay; any other case, including screen off or validated and good, stops detection. It only
     * posts messages, so it can be called from any thread.
     */
    private void mayTriggerNetworkDetect() {
        if(mScreenOn && mIsValidated && !mIsGoodNetwork) {
            // network validated but not good
            mScheduleHandler.sendEmptyMessage(MSG_DETECT_MODE_ONCE);
        } else if (mScreenOn && !mIsValidated) {
            // network invalid
            if(mHasForeground){
                mScheduleHandler.sendEmptyMessage(MSG_DETECT_MODE_PERIOD);
            } else {
                // RESET_BACKOFF restarts the delay at the base period for this new backoff chain.
                mScheduleHandler.sendMessage(mScheduleHandler.obtainMessage(MSG_DETECT_MODE_BACKOFF, ScheduleHandler.RESET_BACKOFF, 0));
            }
        } else {
            // Handled by stopAllDetect, which drops all pending detection messages.
            mScheduleHandler.sendEmptyMessage(MSG_DETECT_MODE_CLOSE);
        }
    }

    private final BroadcastReceiver mScreenBroadcastReceiver =
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            // Only the screen on and screen off actions are in the filter; any other action is
            // ignored.
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                handleScreenStateChanged(true);
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                handleScreenStateChanged(false);
            }
        }
    };

    /**
     * Matches every network with INTERNET capability; the callback filters down to mNetwork.
     */
    private final NetworkRequest mNetworkRequest = new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build();

    private final ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            // Callbacks come for all matching networks, so only the monitored one counts; with a
            // null mNetwork this never matches.
            if (network.equals(mNetwork)) {
                boolean isValid = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                // Only a change in validation triggers a new decision, so repeated capability
                // updates with the same flag do nothing.
                if (isValid != mIsValidated) {
                    CaeLog.i(TAG, "network validation changed. netId: " + mNetId + ", isValid: " + isValid);

                    mIsValidated = isValid;
                    mayTriggerNetworkDetect();
                }
            }
        }
    };

    private final ActivityMonitor.ActivityMonitorListener mActivityMonitorListener = new ActivityMonitor.ActivityMonitorListener() {
        @Override
        public void onActivityChanged(String pkgName, boolean hasFg) {
            // Reacts only to changes of the foreground flag; the package name is not used.
            if (hasFg != mHasForeground) {
                mHasForeground = hasFg;
                mayTriggerNetworkDetect();
            }
        }
    };

    /**
     * Picks the network whose toString equals the decimal netId, which is how Network renders
     * itself. It also records the network type, and logs and returns null when none matches.
     */
    private Network getNetworkForNetId(int netId){
        Network[] networks = mConnectivityManager.getAllNetworks();
        for (Network network:networks) {
            if (network.toString().equals(Integer.toString(netId))) {
                NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(network);
                if (networkInfo != null) {
                    mNetworkType = networkInfo.getType();
                }

                return network;
            }
        }
        CaeLog.e(TAG, "getNetworkForNetId failed.");
        return null;
    }

    /**
     * Any type not listed, including NETWORK_TYPE_UNKNOWN, maps to "UNKNOWN".
     */
    private String getNetworkTypeString(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_BLUETOOTH:
                return "BLUETOOTH";
            case ConnectivityManager.TYPE_VPN:
                return "VPN";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Counts a move to a new access point within the SSID seen when monitoring started as roaming,
     * and posts a single probe for it.
     */
    private class WifiRoamingMonitor{
        private String mSSID;
        private String mBSSID;
        private WifiManager mWifiManager;
        private IntentFilter filter;

        WifiRoamingMonitor(){
            mWifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
            // SSID and BSSID are taken when the monitor is created, which happens in start.
            mSSID = mWifiManager.getConnectionInfo().getSSID();
            mBSSID = mWifiManager.getConnectionInfo().getBSSID();
            filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        }

        BroadcastReceiver mWifiRoamingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Objects.equals(intent.getAction(), WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    WifiInfo wifiInfo =  mWifiManager.getConnectionInfo();
                    String newBSSID = wifiInfo.getBSSID();
                    String newSSID = wifiInfo.getSSID();
                    // Roaming needs a non-null BSSID that differs from the stored one while the
                    // SSID still equals the stored one; joining a different SSID does not count.
                    if (newBSSID != null && !newBSSID.equals(mBSSID) && (newSSID != null && newSSID.equals(mSSID))){
                        CaeLog.i(TAG, "Wifi roaming occurs, perform network detection immediately. ssid: " + newSSID + " old_bssid: " + mBSSID + " new_bssid: " + newBSSID);
                        // Storing the new BSSID stops repeated state broadcasts for the same
                        // access point from posting again.
                        mBSSID = newBSSID;

                        // Still goes through startOnceDetect, so it is dropped if a once-detection
                        // ran in the last 20000 ms.
                        mScheduleHandler.sendEmptyMessage(MSG_DETECT_MODE_ONCE);
                    }
                }
            }
        };

        public void start(){
            CaeLog.d(TAG, "start monitor wifi roaming detect.");
            mContext.registerReceiver(mWifiRoamingReceiver,filter);
        }

        public void stop(){
            CaeLog.d(TAG, "stop monitor wifi roaming detect.");
            mContext.unregisterReceiver(mWifiRoamingReceiver);
        }
    }

    // For dispatching L4 bad network event
    private boolean mIsGoodNetwork = true;
    /**
     * Keeps mIsGoodNetwork in step with L4 reports for this network's interface.
     */
    private final L4NetEvaluate.L4NetErrReportCb mNetworkErrReportCb = new L4NetEvaluate.L4NetErrReportCb() {
        @Override
        public void errReportCb(L4NetEvaluate.L4NetStats l4NetStats) {
            // Reports sourced per UID are ignored; only interface-level stats are used.
            if (l4NetStats.statSrcType == L4NetEvaluate.StatSrcType.UID) {
                return;
            }

            // Maps the reported interface name to a netId so that reports for other networks are
            // skipped.
            if (NetworkUtil.getNetworkIdForIfname(mContext, l4NetStats.ifName) == mNetId) {
                // Any set bit in errBitMap marks the network bad; only a zero map means good.
                boolean tmpGoodNetwork = l4NetStats.errBitMap == 0;
                if (mIsGoodNetwork != tmpGoodNetwork) {
                    mIsGoodNetwork = tmpGoodNetwork;
                    // Only a change to bad starts a new decision; a change back to good is stored
                    // and used at the next screen, validation or foreground change.
                    if (!mIsGoodNetwork) {
                        mayTriggerNetworkDetect();
                    }
                }
            }
        }
    };
    /**
     * Singleton fetched in the constructor; start registers mNetworkErrReportCb with it and stop
     * removes it.
     */
    private final L4NetEvaluate mL4NetEvaluate;

}
