/*
 * Gathers GNSS diagnostic logs for a report built on AbstractLogCollector. The capture duration
 * given to the base class and the masks used by startCollect and stopCollect all come from the
 * GnssLogLevelConfig table entry for the error code, and CldCommon applies the masks. doCopyLog
 * fills the destination directory with the modem diag logs, two dumpsys outputs and the current
 * location logs.
 */
package com.obderel.cae.cldReport.gnss;

import android.content.Context;

import com.obderel.cae.cldReport.AbstractLogCollector;
import com.obderel.cae.cldReport.CldCommon;
import com.obderel.cae.cldReport.CldUtil;
import com.obderel.cae.cldReport.LogCollectAsyncTask;
import com.obderel.cae.libs.cldReport.ICldReportCallback;
import com.obderel.cae.log.CaeLog;

import java.io.File;

public class GnssLogCollector extends AbstractLogCollector {
    private static final String TAG = "StarLocation-LogCollector";
    private final CldCommon mCldCommon;

    public GnssLogCollector(Context context,
                            ICldReportCallback cldReportCallback,
                            boolean needCldCallback,
                            boolean needLogUpload,
                            CldCommon cldCommon,
                            CldCommon.CldSummary summary) {
        // For an error code missing from the table, getDuration returns 0, and that 0 is what the
        // base class receives.
        super(context, cldReportCallback, needCldCallback, needLogUpload, summary,
                GnssLogLevelConfig.getDuration(summary.getErrorCode()));
        mCldCommon = cldCommon;
    }

    @Override
    public void setLogPath(String log_path) {
        super.setLogPath(log_path);
    }

    @Override
    public void setOnStoped(boolean value) {
        super.setOnStoped(value);
    }

    @Override
    protected LogCollectAsyncTask createAsyncTask(AbstractLogCollector collector) {
        // The task is labelled with the module type of the given collector's summary, but the task
        // itself is always built on this instance.
        final String moduleTypeString = CldCommon.CldModuleToString(collector.mSummary.getModuleType());
        return new LogCollectAsyncTask(this, moduleTypeString);
    }

    @Override
    public void doInbg(int duration) {
    }

    @Override
    public void doCopyLog(String dstLog) {
        CaeLog.i(TAG, "doCopyLog logPath=" + dstLog);
        // The modem diag directory is copied into gps_diag_logs under dstLog and then deleted, so
        // the delete has to stay after the copy.
        File diagLogs = new File("/sdcard/diag_logs/modem");
        File gpsDiagLogs = new File(dstLog + "/gps_diag_logs");
        CldUtil.copyDirectory(diagLogs, gpsDiagLogs);
        CldUtil.deleteDirectory(diagLogs);
        CldUtil.dumpsys(dstLog + "/dumpsys_location.txt", "location", "--NoFilesDump");
        CldUtil.dumpsys(dstLog + "/dumpsys_StarLocationService.txt", "activity", "service",
                "com.obderel.cae/.location.StarLocationService");
        File locationLogs = new File("/data/location/logs/cur");
        File dstLocationLogs = new File(dstLog + "/location_logs");
        CldUtil.copyDirectory(locationLogs, dstLocationLogs);
    }

    @Override
    public void startCollect(int code) {
        CaeLog.i(TAG, "startCollect errorCode=" + code);
        // For a code absent from the table this passes null masks and a duration of 0.
        mCldCommon.enableModuleAndLogMasks(GnssLogLevelConfig.getGnssLogLevelMasks(code),
                GnssLogLevelConfig.getDuration(code), true);
    }

    @Override
    public void stopCollect(int code) {
        CaeLog.i(TAG, "stopCollect errorCode=" + code);
        // Looking up the same code as startCollect yields the same masks, so a matching start and
        // stop act on the same modules and mask bits.
        mCldCommon.disableModuleAndLogMasks(GnssLogLevelConfig.getGnssLogLevelMasks(code),
                GnssLogLevelConfig.getDuration(code), true);
    }
}
