/*
 * Sets up the agile-logger library (ALog) with a size-capped, compressed and encrypted log
 * directory under the app's external files area, then forwards level-specific log calls to it.
 * Call init once before relying on initSucceed; the log methods forward to ALog whether or not
 * init succeeded.
 */
package com.obderel.cae.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.agilelogger.ALog;
import com.ss.android.agilelogger.ALogConfig;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class ALogger {

    private static final String TAG = "ALogger-CAE";
    private static final String ALOG_DIR_NAME = "/logs/";
    /**
     * Stays false until ALog.init returns true, and is set back to false when no log directory can
     * be resolved.
     */
    private final AtomicBoolean mInitSucceed = new AtomicBoolean(false);

    private File mALogFile;

    public void init(Context context) {
        Log.i(TAG, "init ALog.");
        String logPath = getLogPath(context);
        // getExternalFilesDir gives null when external storage is unavailable; init then returns
        // before ALog is configured.
        if (TextUtils.isEmpty(logPath)) {
            Log.e(TAG, "get log path is null!!!");
            mInitSucceed.set(false);
            return;
        }
        // The directory is capped at 20 * 1024 * 1024 = 20,971,520 bytes and each file at
        // 2,097,152 bytes, so about ten full files fit.
        ALogConfig config = new ALogConfig.Builder(context)
                .setLogDirPath(getLogPath(context))
                .setMaxDirSize(20 * 1024 * 1024)
                .setPerSize(2 * 1024 * 1024)
                .setOffloadMainThreadWrite(true)
                .setCompress(true)
                .setEncrypt(true).build();
        ALog.setDebug(true);
        boolean ret = ALog.init(config);
        mInitSucceed.set(ret);
        Log.i(TAG, "init ALog " + ret);
        checkOrCreateALogFile();
    }

    public void v(String tag, String value) {
        ALog.v(tag, value);
    }

    public void d(String tag, String value) {
        ALog.d(tag, value);
    }

    public void i(String tag, String value) {
        ALog.i(tag, value);
    }


    public void w(String tag, String value) {
        ALog.w(tag, value);
    }


    public void e(String tag, String value) {
        ALog.e(tag, value);
    }

    public void e(String tag, String value, Throwable e) {
        ALog.e(tag, value, e);
    }


    public void changeDebugLevel(int initLevel) {
        ALog.changeLevel(initLevel);
    }

    private String getLogPath(Context context) {
        File logPath = context.getExternalFilesDir(ALOG_DIR_NAME);
        if (logPath == null) {
            return null;
        }
        return logPath.getAbsolutePath();
    }

    private void checkOrCreateALogFile() {
        // The directory is read back from ALog's static config rather than from logPath. When it
        // is missing it is created and an asynchronous flush is requested.
        if (mALogFile == null || !mALogFile.exists()) {
            String path = ALog.sConfig.getLogDirPath();
            Log.i(TAG, "checkOrCreateALogFile path===." + path);
            File ALogFile = new File(path);
            if (!ALogFile.exists()) {
                ALogFile.mkdirs();
                ALog.asyncFlush();
                Log.d(TAG, "create new ALog file.");
            }
            mALogFile = ALogFile;
            Log.i(TAG, "checkOrCreateALogFile mALogFile===." + mALogFile);
        }
    }

    public boolean initSucceed() {
        return mInitSucceed.get();
    }

}
