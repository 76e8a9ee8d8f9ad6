package com.obderel.cae.cldReport;

import android.content.Context;
import android.os.AsyncTask;

import com.obderel.cae.libs.cldReport.ICldReportCallback;

public abstract class AbstractLogCollector {
    public final Context mContext;
    public final ICldReportCallback mCallback;
    public final boolean mIsNeedCallback;
    public final boolean mIsNeedUpload;
    public final CldCommon.CldSummary mSummary;
    public final int mDuration;
    public volatile boolean mOnStoped = false;
    public String mLogPath;

    public AbstractLogCollector(Context context, ICldReportCallback callback, boolean isNeedCallback,
                                boolean isNeedUpload, CldCommon.CldSummary summary, int duration) {
        mContext = context;
        mCallback = callback;
        mIsNeedCallback = isNeedCallback;
        mIsNeedUpload = isNeedUpload;
        mSummary = summary;
        mDuration = duration;
    }

    public void setLogPath(String logPath) {
        mLogPath = logPath;
    }

    public void setOnStoped(boolean onStoped) {
        mOnStoped = onStoped;
    }

    // each collection waits its own duration, so they run side by side
    public void collectAndUploadLog() {
        createAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    protected abstract LogCollectAsyncTask createAsyncTask(AbstractLogCollector collector);

    public abstract void startCollect(int errorCode);

    public abstract void stopCollect(int errorCode);

    public abstract void doInbg(int duration);

    public abstract void doCopyLog(String logPath);
}
