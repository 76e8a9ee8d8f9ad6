/*
 * At each process start, initializes alog logging and launches the supported background services,
 * but only in the main process.
 */
package com.obderel.cae;

import android.app.Application;
import android.util.Log;

import com.obderel.cae.utils.CaeUtil;

public class CaeApplication extends Application {
    private static final String TAG = CaeApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        // Other processes of this app skip both steps.
        if (CaeUtil.isAppMainProcess(getApplicationContext())) {
            Log.d(TAG, "execute main progress operations.");
            CaeUtil.initAlog(getApplicationContext());
            CaeServiceStarter.startCaeServices(getApplicationContext());
        }
    }
}
