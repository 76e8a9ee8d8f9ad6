package com.obderel.cae.smartBluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import com.obderel.cae.libs.bluetooth.CaeBluetoothEvent;
import com.obderel.cae.log.CaeLog;

/**
 * Hands the events of the Bluetooth stack and the A2DP/HFP connections to the analyzer, on its
 * own thread.
 */
public class SmartBluetoothEventHandler {
    private static final String TAG = SmartBluetoothEventHandler.class.getSimpleName();

    private final Context mContext;
    private final HandlerThread mThread;
    private final Handler mHandler;
    private ProfileConnectionReceiver mReceiver;

    public SmartBluetoothEventHandler(Context context) {
        mContext = context;
        mThread = new HandlerThread(TAG);
        mThread.start();
        mHandler = new Handler(mThread.getLooper());

        mReceiver = new ProfileConnectionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        mContext.registerReceiver(mReceiver, filter, null, mHandler);
    }

    public void onEventReported(CaeBluetoothEvent event) {
        mHandler.post(() -> getAnalyzer().onEventReported(event));
    }

    public void cleanup() {
        CaeLog.d(TAG, "cleanup");
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        mThread.quitSafely();
    }

    private SmartBluetoothAnalyzer getAnalyzer() {
        return SmartBluetoothManager.getInstance(mContext).getAnalyzer();
    }

    private class ProfileConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
            if (state != BluetoothProfile.STATE_CONNECTED || device == null) {
                return;
            }
            CaeLog.d(TAG, "connected: " + intent.getAction());
            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                getAnalyzer().onA2dpConnected(device);
            } else {
                getAnalyzer().onHfpConnected(device);
            }
        }
    }
}
