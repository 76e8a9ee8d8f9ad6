/*
 * Process-wide singleton that builds the handover components around one NetworkPolicyCenter and
 * NetworkExecutor, then switches them on or off. The whole pipeline runs only while
 * Settings.Global NETWORK_AVOID_BAD_WIFI is "1". That setting is checked once at construction and
 * again on each change through a ContentObserver. Separately, screen on and off broadcasts
 * register and unregister the QoE, activity and L4 error callbacks that feed NetworkQoeCollector
 * and NetworkL4QoEMonitor. Listeners from outside are handed to NetworkExecutor, which delivers
 * policy updates and probe results.
 */
package com.obderel.cae.smartNetwork.networkHandover;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.obderel.cae.libs.network.ICaeNetworkHandoverListener;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.L4NetEvaluate.L4NetEvaluate;
import com.obderel.cae.smartNetwork.SmartNetworkService;
import com.obderel.cae.smartNetwork.networkMonitor.ActivityMonitor;
import com.obderel.cae.smartNetwork.qoe.NetworkQoEMonitor;
import com.obderel.cae.statusReport.network.NetworkHandoverMetrics;

public class NetworkHandoverManager {
    private static final String TAG = "NetworkHandoverManager";
    private static  final boolean DEBUG = true;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile NetworkHandoverManager sInstance = null;

    private final Context mContext;
    private final ContentResolver mContentResolver;
    private final PowerManager mPowerManager;
    private final ActivityMonitor mActivityMonitor;

    //NetworkQoEMonitor
    private final NetworkQoEMonitor mNetworkQoEMonitor;
    private final NetworkExecutor mNetworkExecutor;
    private final NetworkHandoverMetrics mNetworkHandoverMetrics;
    private final NetworkPolicyCenter mNetworkPolicyCenter;

    private final NetworkKeepAlive mNetworkKeepAlive;
    private final NetworkQoeCollector mNetworkQoeCollector;

    private final NetworkL4QoEMonitor mNetworkL4QoEMonitor;
    private final L4NetEvaluate mL4NetEvaluate;
    private final NetworkStateMonitor mNetworkStateMonitor;
    private final NetworkHandoverLimiter mNetworkHandoverLimiter;

    private Uri mSetting;
    /**
     * Written from the settings observer and read in handoverStop; volatile keeps the latest value
     * visible across threads.
     */
    private volatile boolean mHandoverStarted = false;

    /**
     * The context and service are used only by the first call; later calls return the existing
     * instance and ignore their arguments.
     */
    public static NetworkHandoverManager getInstance(Context context, SmartNetworkService smartNetworkService) {
        if (sInstance == null) {
            synchronized (NetworkHandoverManager.class) {
                if (sInstance == null) {
                    sInstance = new NetworkHandoverManager(context, smartNetworkService);
                }
            }
        }
        return sInstance;
    }

    /**
     * Build order follows the constructor arguments. NetworkQoEMonitor comes before Metrics and
     * the collector, Executor and Metrics before NetworkPolicyCenter, NetworkPolicyCenter before
     * the components that post to it, and NetworkL4QoEMonitor before NetworkStateMonitor.
     */
    private NetworkHandoverManager(Context context, SmartNetworkService smartNetworkService) {
        mContext = context;
        mContentResolver = context.getContentResolver();
        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mActivityMonitor = ActivityMonitor.getInstance(context);
        mNetworkQoEMonitor = new NetworkQoEMonitor(context, smartNetworkService);
        mNetworkExecutor = new NetworkExecutor(context);
        mNetworkHandoverMetrics = new NetworkHandoverMetrics(context, mNetworkQoEMonitor);
        mNetworkPolicyCenter = new NetworkPolicyCenter(context, mNetworkExecutor, mNetworkHandoverMetrics);

        mNetworkKeepAlive = new NetworkKeepAlive(context, mNetworkPolicyCenter);
        mNetworkQoeCollector = new NetworkQoeCollector(context, mNetworkPolicyCenter, mNetworkQoEMonitor, mActivityMonitor);

        mNetworkL4QoEMonitor = new NetworkL4QoEMonitor(context, mNetworkPolicyCenter);
        mL4NetEvaluate = L4NetEvaluate.getInstance(context);
        mNetworkStateMonitor = new NetworkStateMonitor(context, mNetworkPolicyCenter, mNetworkL4QoEMonitor);
        mNetworkHandoverLimiter = new NetworkHandoverLimiter(context, mNetworkPolicyCenter);

        // Called last so every field is set before the receiver and observer can call back in.
        init();
    }

    private void init() {
        // The broadcast only reports later changes, so the current screen state is applied here
        // first.
        if (isScreenOn()) {
            screenOnProcess();
        }
        // Likewise the current setting is applied once before the observer is registered.
        if (shouldEnabledHandover()) {
            handoverStart();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // Registered without a handler, so onReceive runs on the main thread.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (action.equals(Intent.ACTION_SCREEN_ON)) {
                    screenOnProcess();
                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    screenOffProcess();
                }
            }
        }, intentFilter);

        mSetting = Settings.Global.getUriFor(Settings.Global.NETWORK_AVOID_BAD_WIFI);
        // notifyForDescendants is false, so only this exact setting URI triggers the observer.
        mContentResolver.registerContentObserver(mSetting, false, new SettingObserver());
    }

    /**
     * Sets the flag that handoverStop checks but does not test it itself, so every call runs the
     * full start sequence.
     */
    private void handoverStart() {
        if (DEBUG) CaeLog.d(TAG, "start NetworkHandover.");
        mHandoverStarted = true;
        mNetworkKeepAlive.start();
        mNetworkStateMonitor.start();
        mNetworkQoeCollector.start();
        mNetworkL4QoEMonitor.start();
        mNetworkPolicyCenter.start();
        mNetworkQoEMonitor.start();
        mL4NetEvaluate.start();
        mNetworkHandoverLimiter.start();
        mNetworkHandoverMetrics.start();
    }

    private void handoverStop() {
        // Makes a repeated disable, or a disable before any start, a no-op.
        if (!mHandoverStarted) {
            return;
        }
        mHandoverStarted = false;
        if (DEBUG) CaeLog.d(TAG, "stop NetworkHandover.");
        // Stops components roughly in reverse of start order, with the limiter moved earlier and
        // metrics last in both.
        mL4NetEvaluate.stop();
        mNetworkQoEMonitor.stop();
        mNetworkHandoverLimiter.stop();
        mNetworkPolicyCenter.stop();
        mNetworkL4QoEMonitor.stop();
        mNetworkQoeCollector.stop();
        mNetworkStateMonitor.stop();
        mNetworkKeepAlive.stop();
        mNetworkHandoverMetrics.stop();
    }

    private void screenOnProcess() {
        if (DEBUG) CaeLog.d(TAG, "NetworkQoECollector start. register wifiQoe, cellQoe listener and activity listener.");
        // Screen callbacks do not depend on the handover setting; they are registered even while
        // handover is off.
        mNetworkQoEMonitor.registerWiFiQoECallback(mNetworkQoeCollector);
        mNetworkQoEMonitor.registerCellularQoECallback(mNetworkQoeCollector);
        mActivityMonitor.registerActivityListener(mNetworkQoeCollector);
        mL4NetEvaluate.registerErrReportCb(mNetworkL4QoEMonitor);
    }

    private void screenOffProcess() {
        if (DEBUG) CaeLog.d(TAG, "NetworkQoECollector stop. unregister wifiQoe, cellQoe listener and activity listener.");
        // Mirrors screenOnProcess, removing the same four callbacks.
        mNetworkQoEMonitor.unregisterWiFiQoECallback(mNetworkQoeCollector);
        mNetworkQoEMonitor.unregisterCellularQoECallback(mNetworkQoeCollector);
        mActivityMonitor.unregisterActivityListener(mNetworkQoeCollector);
        mL4NetEvaluate.unregisterErrReportCb(mNetworkL4QoEMonitor);
    }

    public void registerNetworkHandoverListener(ICaeNetworkHandoverListener listener) {
        if (DEBUG) CaeLog.d(TAG, "registerNetworkHandoverListener");
        mNetworkExecutor.registerListener(listener);
    }

    public void unregisterNetworkHandoverListener(ICaeNetworkHandoverListener listener) {
        if (DEBUG) CaeLog.d(TAG, "unregisterNetworkHandoverListener");
        mNetworkExecutor.unregisterListener(listener);
    }

    public boolean isScreenOn() {
        return mPowerManager.isScreenOn();
    }

    /**
     * @return true => NETWORK_AVOID_BAD_WIFI : 1 / false => NETWORK_AVOID_BAD_WIFI : 0
     */
    public boolean shouldEnabledHandover() {
        String currentSetting = Settings.Global.getString(mContentResolver, Settings.Global.NETWORK_AVOID_BAD_WIFI);
        // Only the exact string "1" enables handover; an unset value (null) or any other string
        // disables it.
        return currentSetting != null && currentSetting.equals("1");
    }

    private class SettingObserver extends ContentObserver {

        public SettingObserver() {
            // With a null handler, onChange is delivered on a binder thread, not the main thread.
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            // The framework calls the two-argument overload, which is overridden without calling
            // super, so this one only logs.
            CaeLog.e(TAG, "Should never be reached.");
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Reads the setting again rather than trusting the notification, then starts or stops
            // the pipeline to match.
            if (uri.equals(mSetting)) {
                if (shouldEnabledHandover()) {
                    if (DEBUG) CaeLog.d(TAG, "settings NETWORK_AVOID_BAD_WIFI changed. start NetworkHandover.");
                    handoverStart();
                } else {
                    if (DEBUG) CaeLog.d(TAG, "settings NETWORK_AVOID_BAD_WIFI changed. stop NetworkHandover.");
                    handoverStop();
                }
            }
        }
    }
}
