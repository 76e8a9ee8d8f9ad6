/*
 * Stand-in for ByteDance's common ToolUtils (com.ss.android.common.util), which no registry
 * serves: the authority under which the app's manifest declares a provider class (null if the
 * manifest does not declare it).
 */
package com.ss.android.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

public class ToolUtils {
    public static String getProviderAuthority(Context context, String providerClassName) {
        try {
            ProviderInfo info = context.getPackageManager()
                    .getProviderInfo(new ComponentName(context, providerClassName), 0);
            return info.authority;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
