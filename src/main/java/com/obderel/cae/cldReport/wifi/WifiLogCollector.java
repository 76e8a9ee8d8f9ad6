/*
 * Collects Wi-Fi logs for one error report. The error code picks both a mask set and a duration
 * through WifiLogLevelConfig, and these are handed to CldCommon to raise the Wi-Fi and logcat
 * levels. doCopyLog then gathers the vendor wlan_logs folder, Wi-Fi dumpsys output and the ALOG
 * folder into a temporary directory, and stopCollect lowers the levels again.
 */
package com.obderel.cae.cldReport.wifi;

import android.content.Context;

import com.obderel.cae.cldReport.AbstractLogCollector;
import com.obderel.cae.cldReport.AbstractLogLevelConfig;
import com.obderel.cae.cldReport.CldCommon;
import com.obderel.cae.cldReport.CldUtil;
import com.obderel.cae.cldReport.LogCollectAsyncTask;
import com.obderel.cae.libs.cldReport.ICldReportCallback;

import java.io.File;

public class WifiLogCollector extends AbstractLogCollector {

    private static final String TAG = "WifiLogCollector";
    private final Context mContext;
    private final CldCommon mCldCommon;

    public WifiLogCollector(Context context, ICldReportCallback iCldReportCallback, boolean isCallback, boolean upload, CldCommon cldCommon, CldCommon.CldSummary summary) {
        // The duration passed to the base class is looked up from the summary's error code; an
        // unknown code yields 0.
        super(context, iCldReportCallback, isCallback, upload, summary, WifiLogLevelConfig.getDuration(summary.getErrorCode()));
        mContext = context;
        mCldCommon = cldCommon;
    }

    @Override
    protected LogCollectAsyncTask createAsyncTask(AbstractLogCollector collector) {
        // Names the task after the module string of the summary held by the collector argument,
        // not this object's own summary.
        return new LogCollectAsyncTask(this, CldCommon.CldModuleToString(collector.mSummary.getModuleType()));
    }

    @Override
    public void startCollect(int errorCode) {
        //Start catch wifi firmware log/wifi verbose log
        AbstractLogLevelConfig.ModuleAndLogMasks[] moduleAndLogMasks = WifiLogLevelConfig.getWiFiLogLevelMasks(errorCode);
        int duration = WifiLogLevelConfig.getDuration(errorCode);
        // stopCollect must get the same error code, because it recomputes these masks and this
        // duration to undo the call.
        mCldCommon.enableModuleAndLogMasks(moduleAndLogMasks, duration, true);
    }

    @Override
    public void doInbg(int summaryStartTime) {

    }

    @Override
    public void doCopyLog(String tmpLogDirPath) {
        File wlanLogsFolder = new File("/data/vendor/wifi/wlan_logs");
        File tmplogsPath = new File(tmpLogDirPath);
        // The wlan_logs and ALOG folders are copied into the same directory as the dumpsys files.
        CldUtil.copyDirectory(wlanLogsFolder, tmplogsPath);

        //dump wifi information
        CldUtil.dumpsys(tmpLogDirPath + "/dumpsys_wifi.txt", "wifi");
        CldUtil.dumpsys(tmpLogDirPath + "/dumpsys_wifiscanner.txt", "wifiscanner");

        //copy ALOG log
        File aLogDir = new File("/data/user/0/com.obderel.cae/files/ALOG");
        CldUtil.copyDirectory(aLogDir, tmplogsPath);

    }

    @Override
    public void stopCollect(int errorCode) {
        AbstractLogLevelConfig.ModuleAndLogMasks[] moduleAndLogMasks = WifiLogLevelConfig.getWiFiLogLevelMasks(errorCode);
        int duration = WifiLogLevelConfig.getDuration(errorCode);
        // An error code with no table entry gives null, and then nothing is disabled.
        if (moduleAndLogMasks != null) {
            mCldCommon.disableModuleAndLogMasks(moduleAndLogMasks, duration, true);
        }
    }
}
