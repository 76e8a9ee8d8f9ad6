package com.obderel.cae.smartBluetooth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obderel.cae.log.CaeLog;

public class SmartBluetoothService extends Service {
    private static final String TAG = SmartBluetoothService.class.getSimpleName();
    private static SmartBluetoothManager sSmartBluetoothManager;

    @Override
    public void onCreate() {
        CaeLog.d(TAG, "onCreate");
        sSmartBluetoothManager = SmartBluetoothManager.getInstance(this);
        sSmartBluetoothManager.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CaeLog.i(TAG, "onDestroy");
        if (sSmartBluetoothManager != null) {
            sSmartBluetoothManager.cleanup();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        CaeLog.d(TAG, "onBind");
        return null;
    }
}
