package com.obderel.cae.cloud;

import android.app.Application;
import android.content.Context;

import com.obderel.cae.cloud.ttnetSDK.InitTTNetHelper;
import com.obderel.cae.log.CaeLog;

/**
 * Sets up the TTNet network SDK that CloudService posts through.
 */
public class CaeTtnetManager {
    private static final String TAG = CaeTtnetManager.class.getSimpleName();

    public static void init(Context context, Application application) {
        CaeLog.d(TAG, "init");
        CaeDeviceInfoHelper.init(application);
        InitTTNetHelper.init(context);
    }
}
