/*
 * Static facade over a single ALogger. Callers run init once with a Context, and the v/d/i/w/e
 * methods then forward to that logger; every call made before init is dropped without output. The
 * DBG flag starts from the ro.debuggable system property, and setDebug updates both the flag and
 * the logger's level.
 */
package com.obderel.cae.utils;

import android.content.Context;
import android.os.Environment;
import android.os.SystemProperties;
import android.util.Log;

import com.obderel.cae.log.ALogger;

public class ALogUtil {
    private static ALogger mLogger;
    private static final String DEBUGGABLE_PROPERTY = "ro.debuggable";
    /**
     * Falls back to 1 when the property is absent, so DBG then starts true.
     */
    private static final int DEBUGGABLE = SystemProperties.getInt(DEBUGGABLE_PROPERTY, 1);
    public static boolean DBG;

    static {
        DBG = DEBUGGABLE == 1;
    }

    public static void setDebug(boolean isOn) {
        if (mLogger != null) {
            // A debuggable build keeps DBG true even when isOn is false. For example, DEBUGGABLE 1
            // and isOn false still give DBG true and the DEBUG level. Before init, neither the
            // flag nor the level changes.
            DBG = (isOn || DEBUGGABLE == 1);
            if (DBG) {
                mLogger.changeDebugLevel(Log.DEBUG);
            } else {
                mLogger.changeDebugLevel(Log.INFO);
            }
        }
    }

    /**
     * Each call creates a new logger and replaces any earlier one.
     */
    public static void init(Context context) {
        mLogger = new ALogger();
        mLogger.init(context);
    }

    public static void v(String TAG, String MSG) {
        if (mLogger != null) {
            mLogger.v(TAG, MSG);
        }
    }

    public static void d(String TAG, String MSG) {
        if (mLogger != null) {
            mLogger.d(TAG, MSG);
        }
    }

    public static void i(String TAG, String MSG) {
        if (mLogger != null) {
            mLogger.i(TAG, MSG);
        }
    }

    public static void w(String TAG, String MSG) {
        if (mLogger != null) {
            mLogger.w(TAG, MSG);
        }
    }

    public static void e(String TAG, String MSG) {
        if (mLogger != null) {
            mLogger.e(TAG, MSG);
        }
    }

    public static void e(String TAG, String MSG, Throwable ex) {
        if (mLogger != null) {
            mLogger.e(TAG, MSG, ex);
        }
    }

    /**
     * Returns false before init; after init, the result comes from the logger.
     */
    public static boolean initSucceed() {
        if (mLogger != null) {
            return mLogger.initSucceed();
        }
        return false;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
