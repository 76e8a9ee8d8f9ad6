/*
 * Thin wrappers over android.util.Log that write every message under one shared tag. Overloads
 * that take a request id put it in square brackets before the text, so lines for one request can
 * be grouped, and isLoggable checks the level set for that same tag.
 */
package com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "Connectivity";

    public static void i(String requestId, String info) {
        // For example, i("42", "open") logs "[42] open"; a null request id is concatenated as
        // "[null] ".
        Log.i(TAG, "["
                    + requestId
                    + "] "
                    + info );
    }

    public static void i(String info) {
        Log.i(TAG, info);
    }
    public static void d(String requestId, String debug) {
        Log.d(TAG, "["
                    + requestId
                    + "] "
                    + debug );
    }

    public static void d(String debug) {
        Log.d(TAG, debug);
    }

    public static void v(String requestId, String verbose) {
        Log.v(TAG, "["
                    + requestId
                    + "] "
                    + verbose );
    }

    public static void v(String verbose) {
        Log.v(TAG, verbose);
    }

    public static void e(String requestId, String error, Throwable tr) {
        // The throwable goes to Log.e separately, so its stack trace is printed after the prefixed
        // message.
        Log.e(TAG, "["
                    + requestId
                    + "] "
                    + error, tr );
    }

    public static void e(String error, Throwable tr) {
        Log.e(TAG, error, tr);
    }

    public static void e(String requestId, String error) {
        Log.e(TAG, "["
                    + requestId
                    + "] "
                    + error );
    }

    public static void e(String error) {
        Log.e(TAG, error);
    }

    public static void w(String requestId, String warn, Throwable tr) {
        Log.w(TAG, "["
                    + requestId
                    + "] "
                    + warn, tr );
    }

    public static void w(String warn, Throwable tr) {
        Log.w(TAG, warn, tr);
    }

    public static void w(String requestId, String warn) {
        Log.w(TAG, "["
                    + requestId
                    + "] "
                    + warn );
    }

    public static void w(String warn) {
        Log.w(TAG, warn);
    }

    /**
     * Callers can check this before building costly messages, since the level configured for the
     * shared tag decides what is kept.
     */
    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

}
