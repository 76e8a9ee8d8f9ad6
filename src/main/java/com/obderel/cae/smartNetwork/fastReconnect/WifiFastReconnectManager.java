/*
 * A process-wide singleton that listens for screen, Wi-Fi enabled and Wi-Fi connection broadcasts.
 * It forwards each of these states to WifiScanManager and turns the cell and step-counter
 * listeners on or off to match. The constructor creates WifiScanManager first and hands it to both
 * listeners, then registers the receiver, reads the initial states and pushes them. Cell listening
 * runs whenever Wi-Fi is enabled, and step listening only when Wi-Fi is enabled but not connected
 * and the screen is on. The two boolean listen flags make each register or unregister call happen
 * once per transition.
 */
package com.obderel.cae.smartNetwork.fastReconnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

public class WifiFastReconnectManager {
    private static final String TAG = "WifiFastReconnectManager";
    private final Context mContext;
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile WifiFastReconnectManager sInstance;
    private boolean mWifiEnabled = false;
    private boolean mWifiConnected = false;
    private boolean mScreenOn = false;
    private boolean mStepCounterListenState = false;
    private boolean mCellIdListenState = false;

    private CellNetworkListen mCelllisten;
    private StepCounterListen mSteplisten;
    private WifiScanManager mScanManager;

    /**
     * Only the Context from the first call is kept; later calls return the same instance whatever
     * Context they pass.
     */
    public static WifiFastReconnectManager getInstance(Context context) {

        if (sInstance == null) {
            synchronized (WifiFastReconnectManager.class) {
                if (sInstance == null) {
                    // The whole setup, including receiver registration and listener creation, runs
                    // once under the class lock.
                    sInstance = new WifiFastReconnectManager(context);
                }
            }
        }

        return sInstance;
    }

    private WifiFastReconnectManager(Context context) {
        mContext = context;

        mScanManager = new WifiScanManager(context);
        // StepCounterListen creates its Handler on the current thread, so the first getInstance
        // call must come from a thread with a Looper.
        mSteplisten = new StepCounterListen(context, mScanManager);
        mCelllisten = new CellNetworkListen(context, mScanManager);
        init();
    }

    private void init() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // With no Handler argument, onReceive runs on the main thread.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_SCREEN_ON)) {
                    handleScreenStateChanged(true);
                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    handleScreenStateChanged(false);
                } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                    handleWifiStateChanged(intent);
                } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    handleNetworkStateChanged(intent);
                }
            }
        }, intentFilter);

        // 设置初始值
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // The initial values read here are needed because the receiver reports only later changes.
        mScreenOn = powerManager.isScreenOn();
        final WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mWifiEnabled = wifiManager.isWifiEnabled();
        if (mWifiEnabled) {

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A network id of -1 means no configured network is associated, which counts as not
            // connected.
            if (wifiInfo != null && wifiInfo.getNetworkId() != -1) {
                mWifiConnected = true;
            }
        }

        // do some init
        mScanManager.handleScreenStateChanged(mScreenOn);
        mScanManager.handleWifiEnabledStateChanged(mWifiEnabled);
        mScanManager.handleWifiConnectedStateChanged(mWifiConnected);
        // Both process calls must come after all three flags are set, because
        // processStepCounterListen reads all of them.
        processCellIdListen();
        processStepCounterListen();
    }

    private void handleScreenStateChanged(boolean screenOn) {
        mScreenOn = screenOn;
        // do notify
        mScanManager.handleScreenStateChanged(screenOn);
        // do process
        processStepCounterListen();
    }

    private void handleWifiStateChanged(Intent intent) {
        // Intermediate states such as enabling, disabling or unknown leave mWifiEnabled as it was,
        // yet the scan manager is still called and ignores the repeat.
        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        switch (wifiState) {
        case WifiManager.WIFI_STATE_DISABLED:
            mWifiEnabled = false;
            break;
        case WifiManager.WIFI_STATE_ENABLED:
            mWifiEnabled = true;
            break;
        default:
            break;
        }
        // do notify
        mScanManager.handleWifiEnabledStateChanged(mWifiEnabled);
        // do process
        processCellIdListen();
        processStepCounterListen();
    }

    private void handleNetworkStateChanged(Intent intent) {
        boolean wificonnected;
        // A missing extra, or any state that is not connected such as connecting, counts as
        // disconnected.
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (networkInfo != null && networkInfo.isConnected()) {
            wificonnected = true;
        } else {
            wificonnected = false;
        }

        // do notify
        if (wificonnected != mWifiConnected) {
            mWifiConnected = wificonnected;
            mScanManager.handleWifiConnectedStateChanged(wificonnected);
            // do process
            processCellIdListen();
            processStepCounterListen();
        }

    }

    private void processStepCounterListen() {
        // Example: with Wi-Fi on, not connected and the screen on, the step listener is
        // registered; turning the screen off unregisters it, and that reports UNKNOWN.
        if (mWifiEnabled && !mWifiConnected && mScreenOn) {
            if (!mStepCounterListenState) {
                mSteplisten.register();
                mStepCounterListenState = true;
            }
        } else {
            if (mStepCounterListenState) {
                mSteplisten.unregister();
                mStepCounterListenState = false;
            }
        }

    }

    private void processCellIdListen() {
        // The cell listener follows the enabled flag only, so it keeps running while Wi-Fi is
        // connected.
        if (mWifiEnabled) {
            if (!mCellIdListenState) {
                mCelllisten.register();
                mCellIdListenState = true;
            }
        } else {
            if (mCellIdListenState) {
                mCelllisten.unregister();
                mCellIdListenState = false;
            }
        }

    }

}
