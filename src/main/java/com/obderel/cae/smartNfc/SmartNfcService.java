/*
 * Started Android service whose lifecycle drives the SmartNfcManager singleton: onCreate builds
 * its components and onDestroy cleans them up.
 */
package com.obderel.cae.smartNfc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obderel.cae.log.CaeLog;

public class SmartNfcService extends Service {
    private final static String TAG = SmartNfcService.class.getSimpleName();
    /**
     * Static, so onDestroy reaches the same manager that onCreate initialised.
     */
    private static SmartNfcManager sSmartNfcManager;


    @Override
    public void onCreate() {
        CaeLog.d(TAG, "onCreate");
        sSmartNfcManager = SmartNfcManager.getInstance(this);
        sSmartNfcManager.init();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CaeLog.i(TAG, "onDestroy");
        if (sSmartNfcManager != null) {
            sSmartNfcManager.cleanup();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        CaeLog.d(TAG, "onBind");
        // Returning null means clients cannot bind; the service only runs when started.
        return null;
    }
}
