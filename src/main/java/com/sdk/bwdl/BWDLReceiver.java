package com.sdk.bwdl;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.sdk.bwdl.ExternalAPI.BWDLCallback;
import com.sdk.bwdl.ExternalAPI.BWDLManager;
import com.sdk.bwdl.Utils.BWDLLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the Bluetooth, Wi-Fi and screen broadcasts and hands them to the SDK's engines
 * and to the application's {@link BWDLCallback}.
 */
public class BWDLReceiver {
    private static final String TAG = "BWDLReceiver";
    private static volatile BWDLReceiver sInstance;
    private final Context mContext;
    private final List<ISystemBroadcastListener> mListeners = new CopyOnWriteArrayList<>();

    public interface ISystemBroadcastListener {
        void onBtStateChanged(int state);

        void onWifiStateChanged(int state);

        void onScreenOn();

        void onScreenOff();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BWDLLog.d(TAG, "onReceive " + action);
            BWDLCallback appCallback = BWDLManager.mBWDLCallback;
            List<ISystemBroadcastListener> listeners = new java.util.ArrayList<>(mListeners);
            if (appCallback != null) {
                listeners.add(appCallback);
            }
            for (ISystemBroadcastListener listener : listeners) {
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    listener.onBtStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
                } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                    listener.onWifiStateChanged(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                            WifiManager.WIFI_STATE_UNKNOWN));
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    listener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    listener.onScreenOff();
                }
            }
        }
    };

    private BWDLReceiver(Context context) {
        mContext = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mReceiver, filter);
    }

    public static BWDLReceiver getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BWDLReceiver.class) {
                if (sInstance == null) {
                    sInstance = new BWDLReceiver(context);
                }
            }
        }
        return sInstance;
    }

    public void setSystemBroadcastListener(ISystemBroadcastListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void cleanup() {
        synchronized (BWDLReceiver.class) {
            mListeners.clear();
            mContext.unregisterReceiver(mReceiver);
            sInstance = null;
        }
    }
}
