package com.obderel.cae.cloud;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.obderel.cae.BuildConfig;

/**
 * Device information added to each report posted to the cloud.
 */
public class CaeDeviceInfoHelper {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static String getDeviceId() {
        if (sContext == null) {
            return null;
        }
        return Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
