/*
 * Runs one log collection for an AbstractLogCollector as an AsyncTask. onPreExecute creates a
 * timestamped folder, hands it to the collector, starts collection and reports onStarted.
 * doInBackground lets the collector work, then waits until the collector's duration in seconds has
 * passed or its stop flag is set, and copies the logs into the folder. onPostExecute stops
 * collection, optionally broadcasts the folder for upload, and reports onStoped with the folder
 * path. The callback is used only when the collector asked for it and its binder is still alive.
 */
package com.obderel.cae.cldReport;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.UserHandle;

import com.obderel.cae.libs.cldReport.ICldReportCallback;
import com.obderel.cae.log.CaeLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogCollectAsyncTask extends AsyncTask<String, String,String> {

    private static final String TAG = "LogCollectAsyncTask";
    private final String mModuleTypeStr;
    private final String mSummaryStr;
    private final boolean mIsNeedCallback;
    private final boolean mIsNeedUpload;
    private String mLogPath;
    private final ICldReportCallback mCallback;
    private final AbstractLogCollector mLogCollector;
    public LogCollectAsyncTask(AbstractLogCollector logCollector, String moduleTypeStr) {
        mModuleTypeStr = moduleTypeStr;
        // The summary text, callback and flags are read once here, so later changes on the
        // collector reach this task only through the mSummary calls made in the lifecycle methods.
        mSummaryStr = logCollector.mSummary.toString();
        mLogCollector = logCollector;
        mIsNeedCallback = logCollector.mIsNeedCallback;
        mCallback = logCollector.mCallback;
        mIsNeedUpload = logCollector.mIsNeedUpload;
        CaeLog.i(TAG,moduleTypeStr+" "+mSummaryStr + " isneedcallback="+mIsNeedCallback+" isneedupload="+mIsNeedUpload+" mCallback="+mCallback);
    }
    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so the folder exists and the collector
        // knows its path before doInbg and doCopyLog use it.
        mLogPath = createLogFolder();
        mLogCollector.setLogPath(mLogPath);
        mLogCollector.startCollect(mLogCollector.mSummary.getErrorCode());
        if (!mIsNeedCallback) { return; }
        try {
            IBinder iBinder = mCallback.asBinder();
            // A dead binder is only logged, and a RemoteException from the call is caught, so a
            // callback failure never stops the collection.
            if (iBinder.isBinderAlive()){
                mCallback.onStarted(true, mLogCollector.mSummary.getModuleType());
                CaeLog.d(TAG,"onPreExecute onStarted "+mLogPath+" success iBinder:"+iBinder + " logcollector:"+mLogCollector);
            }else
                CaeLog.e(TAG,"onPreExecute onStarted "+mLogPath+" failed iBinder:"+iBinder + " logcollector:"+mLogCollector);
        } catch (RemoteException e) {
            CaeLog.e(TAG,"onPreExecute "+mLogPath+" onStarted failed");//dead object exception/transact exception
        }

    }

    @Override
    protected String doInBackground(String... strings) {
        long startTime = SystemClock.elapsedRealtime();
        // mDuration is in seconds; for example, 30 gives 30000 ms.
        long durationMs = mLogCollector.mDuration*1000L;
        long timeLeft = durationMs;
        mLogCollector.doInbg(mLogCollector.mDuration);
        while (timeLeft>0 && !mLogCollector.mOnStoped) {
            CaeLog.d(TAG,mLogPath+" doInBackground stoped="+mLogCollector.mOnStoped + " timeLeftMs="+timeLeft);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared.
                Thread.currentThread().interrupt();
            }
            // Remaining time is recomputed from elapsedRealtime rather than decremented, so sleep
            // overshoot does not accumulate; with 30000 ms, about 30 one-second sleeps bring the
            // value to zero or below and end the loop.
            timeLeft = startTime + durationMs - SystemClock.elapsedRealtime();
        }
        // Logs are copied whether the wait ended by timeout or by the stop flag.
        mLogCollector.doCopyLog(mLogCollector.mLogPath);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // Runs on the main thread after doCopyLog, so stopCollect and the upload see the completed
        // folder.
        mLogCollector.stopCollect(mLogCollector.mSummary.getErrorCode());
        if (mIsNeedUpload) uploadToSlardar(mLogPath);
        if (!mIsNeedCallback) { return; }
        try {
            IBinder iBinder = mCallback.asBinder();
            if (iBinder.isBinderAlive()){
                mCallback.onStoped(true, mLogCollector.mSummary.getModuleType(),mLogPath);
                CaeLog.d(TAG,"onPostExecute onStoped "+mLogPath+" success iBinder:"+iBinder + " logcollector:"+mLogCollector);
            }else
                CaeLog.e(TAG,"onPostExecute onStoped "+mLogPath+" failed iBinder:"+iBinder + " logcollector:"+mLogCollector);
        } catch (RemoteException e) {
            CaeLog.e(TAG,"onPostExecute"+mModuleTypeStr+mSummaryStr + mLogPath+" onStoped failed");
        }
    }

    private String createLogFolder(){
        // 获取当前日期和时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String currentDateTime = sdf.format(new Date());

        // 构造文件夹路径
        String errorCodeStr = Integer.toString(mLogCollector.mSummary.getErrorCode());
        // The property value is prefixed directly with no separator added; with the default
        // folder, module "CAM" and error code 12, the path is /data/syslog/monitor/cld/CAM_12_
        // followed by the yyyyMMdd_HHmmss time.
        String directoryPath = CldUtil.getProperty("cae.cld.log_dir", "/data/syslog/monitor/cld/")+mModuleTypeStr
                        +"_"+ errorCodeStr + "_" + currentDateTime;
        // 创建文件夹
        CldUtil.createFolder(directoryPath);
        return directoryPath;
    }

    /**
     * Sends a broadcast to the current user, limited to receivers holding the named permission,
     * carrying the summary, the folder path and flags asking for the log to be caught and deleted;
     * stopped packages and background receivers are included.
     */
    private void uploadToSlardar(String path) {
        CaeLog.i(TAG, "uploadToSlardar summary:"+mSummaryStr + " path:"+path);
        Intent intent = new Intent("bytedance.slardaros.customerror");
        intent.putExtra("key_error_type", "cae_cld_report");
        intent.putExtra("key_error_summary", mSummaryStr);
        intent.putExtra("key_error_logpath", path);
        intent.putExtra("key_error_isdelete", true);
        intent.putExtra("key_error_package", "com.obderel.cae");
        intent.putExtra("key_error_catchlog", true);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND);
        mLogCollector.mContext.sendBroadcastAsUser(intent, UserHandle.CURRENT, "slardaros.intent.permission");
    }

}
