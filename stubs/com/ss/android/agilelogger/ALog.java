/*
 * Stand-in for ByteDance's ALog SDK (com.ss.android.agilelogger), which no registry serves.
 * It keeps the calls that CAE makes and forwards every line to android.util.Log (logcat),
 * filtered by the level set with changeLevel. The real SDK writes compressed, encrypted files.
 */
package com.ss.android.agilelogger;

import android.util.Log;

public class ALog {
    public static ALogConfig sConfig;
    private static volatile boolean sDebug;
    private static volatile int sLevel = Log.VERBOSE;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean init(ALogConfig config) {
        if (config == null) {
            return false;
        }
        sConfig = config;
        return true;
    }

    public static void changeLevel(int level) {
        sLevel = level;
    }

    public static void asyncFlush() {
        // Lines go straight to logcat: nothing is buffered.
    }

    public static void v(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        println(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    private static void println(int priority, String tag, String msg) {
        if (sConfig != null && priority >= sLevel) {
            Log.println(priority, tag, msg);
        }
    }
}
