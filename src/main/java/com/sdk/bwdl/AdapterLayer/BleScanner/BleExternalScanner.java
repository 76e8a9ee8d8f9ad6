package com.sdk.bwdl.AdapterLayer.BleScanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.sdk.bwdl.Utils.BWDLLog;

public class BleExternalScanner implements BleScanHelper {
    private static final String TAG = BleExternalScanner.class.getSimpleName();
    private final Context mContext;
    private final BluetoothAdapter mBluetoothAdapter;
    private int mScanMode = ScanSettings.SCAN_MODE_BALANCED;

    public BleExternalScanner(Context context, BluetoothAdapter bluetoothAdapter) {
        mContext = context;
        mBluetoothAdapter = bluetoothAdapter;
    }

    @Override
    public void setScanMode(int scanMode) {
        mScanMode = scanMode;
    }

    @Override
    public void startScan(ScanCallback callback) {
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (checkSelfPermission() && scanner != null) {
            ScanSettings settings = new ScanSettings.Builder().setScanMode(mScanMode).build();
            scanner.startScan(null, settings, callback);
            BWDLLog.d(TAG, "startScan mode:" + mScanMode);
        }
    }

    @Override
    public void stopScan(ScanCallback callback) {
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (checkSelfPermission() && scanner != null) {
            scanner.stopScan(callback);
            BWDLLog.d(TAG, "stopScan");
        }
    }

    private boolean checkSelfPermission() {
        if (Build.VERSION.SDK_INT > 30) {
            return ActivityCompat.checkSelfPermission(mContext, "android.permission.BLUETOOTH_SCAN") == 0;
        }
        return true;
    }
}
