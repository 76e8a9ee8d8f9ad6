/*
 * Stand-in for ByteDance's common utility Logger (com.bytedance.common.utility), which no
 * registry serves: debug lines go to logcat when the tag's debug level is on.
 */
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static boolean debug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
