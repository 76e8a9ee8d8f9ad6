/*
 * An Android started service that owns one WifiStatusReport: it creates it in onCreate, calls
 * startMonitoring on every start command and stopMonitoring when destroyed. Binding returns null,
 * so clients can only start and stop it.
 */
package com.obderel.cae.statusReport;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.statusReport.wifi.WifiStatusReport;

public class StatusReportService extends Service {

    private static final String TAG = "StatusReportService";
    private WifiStatusReport wifiStatusReport;

    public StatusReportService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CaeLog.d(TAG, "Service created");
        wifiStatusReport = new WifiStatusReport(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CaeLog.d(TAG, "Service started");
        // Runs on each start command, so repeated startService calls invoke startMonitoring again
        // on the same instance.
        wifiStatusReport.startMonitoring();
        // Returns the base Service's default restart mode unchanged.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CaeLog.d(TAG, "Service destroyed");
        wifiStatusReport.stopMonitoring();
    }
}
