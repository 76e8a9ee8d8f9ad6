package com.sdk.bwdl.AdapterLayer.BleScanner;

import android.bluetooth.le.ScanCallback;

public interface BleScanHelper {
    void setScanMode(int scanMode);

    void startScan(ScanCallback callback);

    void stopScan(ScanCallback callback);
}
