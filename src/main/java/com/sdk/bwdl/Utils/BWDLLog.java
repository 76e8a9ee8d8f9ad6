/*
 * Sends all SDK logging to android.util.Log under the one tag BWDLLog and moves the caller's tag
 * into the message text. Each level method formats through formatMessage. Every level except error
 * first asks isLoggable, which compares the level with a fixed threshold.
 */
package com.sdk.bwdl.Utils;

import android.util.Log;

import com.sdk.bwdl.ExternalAPI.BWDLConstant;

public class BWDLLog {

    private static final String LOG_TAG = "BWDLLog";
    /**
     * The threshold is 3, the value of Log.DEBUG, so debug, info and warn pass. Verbose never
     * does: for Log.VERBOSE the test is 3 <= 2, which is false.
     */
    public static boolean isLoggable(int logLevel)
    {
        int logLevelInt = 3;
        return logLevelInt <= logLevel;
    }

    public static void setBWDLLogLevel(BWDLConstant.LogLevel logLevel) {
    }

    public static void i(String tag, String msg) {
        if (isLoggable(Log.INFO)) {
            msg = formatMessage(tag, msg);
            Log.i(LOG_TAG, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.INFO)) {
            msg = formatMessage(tag, msg);
            Log.i(LOG_TAG, msg, tr);
        }
    }

    public static void v(String tag, String msg) {
        if (isLoggable(Log.VERBOSE)) {
            msg = formatMessage(tag, msg);
            Log.v(LOG_TAG, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.VERBOSE)) {
            msg = formatMessage(tag, msg);
            Log.v(LOG_TAG, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) {
            msg = formatMessage(tag, msg);
            Log.d(LOG_TAG, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.DEBUG)) {
            msg = formatMessage(tag, msg);
            Log.d(LOG_TAG, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (isLoggable(Log.WARN)) {
            msg = formatMessage(tag, msg);
            Log.w(LOG_TAG, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.WARN)) {
            msg = formatMessage(tag, msg);
            Log.w(LOG_TAG, msg, tr);
        }
    }

    /**
     * Error calls skip isLoggable, so they print at every setting.
     */
    public static void e(String tag, String msg) {
        msg = formatMessage(tag, msg);
        Log.e(LOG_TAG, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        msg = formatMessage(tag, msg);
        Log.e(LOG_TAG, msg, tr);
    }

    /**
     * A null tag or message becomes empty text. For example, tag "DataLinkNegotiation" with
     * message "handleDataLinkReq" yields "<DataLinkNegotiation> handleDataLinkReq".
     */
    private static String formatMessage(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }

        if (msg == null) {
            msg = "";
        }

        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("<").append(tag).append("> ").append(msg);

        return strBuilder.toString();
    }
}
