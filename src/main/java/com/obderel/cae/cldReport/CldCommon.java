package com.obderel.cae.cldReport;

import android.content.Context;
import android.util.SparseArray;

import com.obderel.cae.cldReport.gnss.GnssLogLevelConfig;
import com.obderel.cae.cldReport.logLevelDataBase.LogLevEntry;
import com.obderel.cae.cldReport.logcat.LogcatLogLevelConfig;
import com.obderel.cae.cldReport.wifi.WifiLogLevelConfig;
import com.obderel.cae.log.CaeLog;

public class CldCommon {
    private static final String TAG = "CldCommon";
    private final SparseArray<AbstractLogLevelConfig> mLogLevelConfigs = new SparseArray<>();

    public CldCommon(Context context) {
        mLogLevelConfigs.put(0, new WifiLogLevelConfig(context));
        mLogLevelConfigs.put(3, new GnssLogLevelConfig(context));
        mLogLevelConfigs.put(5, new LogcatLogLevelConfig(context));
    }

    public static String CldModuleToString(int moduleType) {
        switch (moduleType) {
            case 0: return "wifi";
            case 1: return "bt";
            case 2: return "network";
            case 3: return "gnss";
            case 4: return "nfc";
            case 5: return "logcat";
            default: return "unknown";
        }
    }

    public void enableModuleAndLogMasks(AbstractLogLevelConfig.ModuleAndLogMasks[] moduleAndLogMasks,
                                        int duration, boolean isNeedCounter) {
        if (moduleAndLogMasks == null) return;
        for (AbstractLogLevelConfig.ModuleAndLogMasks masks : moduleAndLogMasks) {
            AbstractLogLevelConfig config = mLogLevelConfigs.get(masks.getModuleType());
            if (config != null) {
                config.logLevelIncrement(masks.getLogMasks(), duration, isNeedCounter);
            }
        }
    }

    public void disableModuleAndLogMasks(AbstractLogLevelConfig.ModuleAndLogMasks[] moduleAndLogMasks,
                                         int duration, boolean isNeedCounter) {
        if (moduleAndLogMasks == null) return;
        for (AbstractLogLevelConfig.ModuleAndLogMasks masks : moduleAndLogMasks) {
            AbstractLogLevelConfig config = mLogLevelConfigs.get(masks.getModuleType());
            if (config != null) {
                config.logLevelDecrement(masks.getLogMasks(), isNeedCounter);
            }
        }
    }

    // Log levels recorded in loglev.db outlive a restart: the ones still valid are raised again
    // (unless already restored), the expired ones are turned off. Returns the seconds until the
    // last valid one expires, 0 when none is left.
    public int initAllModuleLogMasks(boolean isRestored) {
        int maxLeftSeconds = 0;
        long now = CldUtil.getCurrentTimeMillis();
        for (int i = 0; i < mLogLevelConfigs.size(); i++) {
            AbstractLogLevelConfig config = mLogLevelConfigs.valueAt(i);
            for (LogLevEntry entry : config.queryLogLevDb(CldModuleToString(mLogLevelConfigs.keyAt(i)))) {
                long leftMs = CldUtil.stringToTimeMillis(entry.getInvalidDate()) - now;
                CaeLog.i(TAG, "initAllModuleLogMasks " + entry + " leftMs=" + leftMs);
                if (leftMs > 0) {
                    int leftSeconds = (int) ((leftMs + 999) / 1000);
                    if (!isRestored) {
                        config.logLevelIncrement(entry.getLogmask(), leftSeconds, false);
                    }
                    maxLeftSeconds = Math.max(maxLeftSeconds, leftSeconds);
                } else {
                    config.logLevelDecrement(entry.getLogmask(), false);
                }
            }
        }
        return maxLeftSeconds;
    }

    public static class CldSummary {
        private final int mModuleType;
        private final int mErrorCode;
        private final int mReason;
        private final int mSubReason;
        private final String mExtraInfo;

        public CldSummary(int moduleType, int errorCode, int reason, int subReason, String extraInfo) {
            mModuleType = moduleType;
            mErrorCode = errorCode;
            mReason = reason;
            mSubReason = subReason;
            mExtraInfo = extraInfo;
        }

        public int getModuleType() {
            return mModuleType;
        }

        public int getErrorCode() {
            return mErrorCode;
        }

        @Override
        public String toString() {
            return "module=" + CldModuleToString(mModuleType) + " errCode=" + mErrorCode + " reason=" + mReason
                    + " subreason=" + mSubReason + " info=" + mExtraInfo;
        }
    }
}
