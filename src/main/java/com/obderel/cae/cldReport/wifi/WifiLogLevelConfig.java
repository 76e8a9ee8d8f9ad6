/*
 * Maps report error codes to the Wi-Fi and logcat masks to enable and to a duration. It also turns
 * the Wi-Fi verbose log and the firmware log service on and off, under a reference count per mask.
 * Collectors use the static table for lookups. logLevelIncrement and logLevelDecrement switch a
 * level when its count moves between 0 and 1, and insert, update or delete the matching database
 * row for module 0. The counter map is static and shared by every instance, and each constructor
 * clears it.
 */
package com.obderel.cae.cldReport.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.obderel.cae.cldReport.AbstractLogLevelConfig;
import com.obderel.cae.cldReport.CldCommon;
import com.obderel.cae.cldReport.CldUtil;
import com.obderel.cae.cldReport.logcat.LogcatLogLevelConfig;
import com.obderel.cae.log.CaeLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WifiLogLevelConfig extends AbstractLogLevelConfig {
    public static final String TAG = WifiLogLevelConfig.class.getSimpleName();
    private final Context mContext;

    /**
     * Each mask is a single bit, so verbose together with firmware is 0x03, and both loops check
     * every bit listed in ALL_LOG_MASKS.
     */
    public static final int WIFI_VERBOSE_LOG_MASK = 0x01 <<  0;  // wifi verbose log
    public static final int WIFI_FIRMWARE_LOG_MASK = 0x01 <<  1; // wifi firmware log

    public static final Set<Integer> ALL_LOG_MASKS = Collections.unmodifiableSet(new HashSet<Integer>() {{
        add(WIFI_VERBOSE_LOG_MASK);
        add(WIFI_FIRMWARE_LOG_MASK);
    }});

    // module 0 is the wifi module, module 5 the logcat module
    static ErrorCodeAndLogConfMap[] mErrAndLogMaskMaps;
    static {
        // Lookups return the first entry with a matching code, so entry order matters only if a
        // code is repeated. Example: code 3 gives duration 50 and masks module 0 with 0x03 plus
        // module 5 with the logcat debug bit, while code 6 gives only the Wi-Fi pair.
        mErrAndLogMaskMaps = new ErrorCodeAndLogConfMap[] {
            // error feedback
            new ErrorCodeAndLogConfMap(0, "Feedback", 200, new ModuleAndLogMasks[] {
                    new ModuleAndLogMasks(0, (WIFI_VERBOSE_LOG_MASK | WIFI_FIRMWARE_LOG_MASK)),
                    new ModuleAndLogMasks(5, (LogcatLogLevelConfig.LOGCAT_DEBUG_LOG_MASK)),
            }),

            // error Openfail
            new ErrorCodeAndLogConfMap(1, "OpenFail", 20, new ModuleAndLogMasks[] {
                    new ModuleAndLogMasks(0, (WIFI_VERBOSE_LOG_MASK | WIFI_FIRMWARE_LOG_MASK)),
                    new ModuleAndLogMasks(5, (LogcatLogLevelConfig.LOGCAT_DEBUG_LOG_MASK)),
            }),

            // error OpenSlow
            new ErrorCodeAndLogConfMap(2, "OpenSlow", 20, new ModuleAndLogMasks[] {
                    new ModuleAndLogMasks(0, (WIFI_VERBOSE_LOG_MASK | WIFI_FIRMWARE_LOG_MASK)),
                    new ModuleAndLogMasks(5, (LogcatLogLevelConfig.LOGCAT_DEBUG_LOG_MASK)),
            }),

            // error Connectfail
            new ErrorCodeAndLogConfMap(3, "ConnectFail", 50, new ModuleAndLogMasks[] {
                    new ModuleAndLogMasks(0, (WIFI_VERBOSE_LOG_MASK | WIFI_FIRMWARE_LOG_MASK)),
                    new ModuleAndLogMasks(5, (LogcatLogLevelConfig.LOGCAT_DEBUG_LOG_MASK)),
            }),

            // disconnect info
            new ErrorCodeAndLogConfMap(5, "Disconnect", 20, new ModuleAndLogMasks[] {
                    new ModuleAndLogMasks(0, (WIFI_VERBOSE_LOG_MASK | WIFI_FIRMWARE_LOG_MASK)),
                    new ModuleAndLogMasks(5, (LogcatLogLevelConfig.LOGCAT_DEBUG_LOG_MASK)),
            }),

            // error ConnectSlow
            new ErrorCodeAndLogConfMap(4, "ConnectSlow", 10, new ModuleAndLogMasks[] {
                    new ModuleAndLogMasks(0, (WIFI_VERBOSE_LOG_MASK | WIFI_FIRMWARE_LOG_MASK)),
                    new ModuleAndLogMasks(5, (LogcatLogLevelConfig.LOGCAT_DEBUG_LOG_MASK)),
            }),

            // error WlanCrash
            new ErrorCodeAndLogConfMap(6, "WlanCrash", 10, new ModuleAndLogMasks[] {
                    new ModuleAndLogMasks(0, (WIFI_VERBOSE_LOG_MASK | WIFI_FIRMWARE_LOG_MASK)),
            }),

            // error RoamFail
            new ErrorCodeAndLogConfMap(7, "RoamFail", 50, new ModuleAndLogMasks[] {
                    new ModuleAndLogMasks(0, (WIFI_VERBOSE_LOG_MASK | WIFI_FIRMWARE_LOG_MASK)),
                    new ModuleAndLogMasks(5, (LogcatLogLevelConfig.LOGCAT_DEBUG_LOG_MASK)),
            }),

        };

    }

    /**
     * Static, so counts are shared across instances, yet each constructor clears them; building a
     * new instance while a level is enabled drops its count.
     */
    private final static ConcurrentHashMap<Integer, AtomicInteger> mLogMaskCounterMap = new ConcurrentHashMap<>();

    public WifiLogLevelConfig(Context context) {
        super(context);
        mContext = context;
        mLogMaskCounterMap.clear();
    }

    @Override
    public void logLevelIncrement(int mask, int duration, boolean isNeedCounter) {
        for (int logMask : ALL_LOG_MASKS) {
            if ((mask & logMask) != 0) {
                // computeIfAbsent creates the counter atomically, so concurrent callers for the
                // same mask share one counter.
                AtomicInteger counter = mLogMaskCounterMap.computeIfAbsent(logMask, k -> new AtomicInteger(0));
                int counterValue = (isNeedCounter) ? counter.incrementAndGet() : counter.get();
                CaeLog.d(TAG, logMask + " increment: counterValue="+ counterValue);
                // A count of 0 occurs only with isNeedCounter false before any increment. The
                // level is then enabled without a row, and the method returns, skipping later
                // masks.
                if (counterValue == 0) {
                    setCldWiFiLogLevel(logMask, true);
                    return;
                } else if (counterValue == 1) {
                    // Only the first request inserts a row; later requests call updateLogLevDb
                    // with their own duration.
                    setCldWiFiLogLevel(logMask, true);
                    insertLogLevDb(CldCommon.CldModuleToString(0), logMask, duration);
                } else if (counterValue > 1) {
                    updateLogLevDb(CldCommon.CldModuleToString(0), logMask, duration);
                }
            }
        }
    }

    @Override
    public void logLevelDecrement(int mask, boolean isNeedCounter) {
        for (int logMask : ALL_LOG_MASKS) {
            if ((mask & logMask) != 0) {
                AtomicInteger counter = mLogMaskCounterMap.get(logMask);
                // A mask this instance never counted is still switched off and its row deleted, so
                // a decrement after the counts were cleared still restores the default.
                if (counter == null) {
                    CaeLog.i(TAG, logMask + " decrement: counter == null");
                    setCldWiFiLogLevel(logMask, false);
                    deleteLogLevDb(CldCommon.CldModuleToString(0), logMask);
                    continue;
                }
                int counterValue = (isNeedCounter) ? counter.decrementAndGet() : counter.get();
                CaeLog.d(TAG, logMask + " decrement: counterValue="+ counterValue);
                // Example: two increments then two decrements with isNeedCounter true give counts
                // 2, 1, 0, so only the second decrement disables the level and deletes the row.
                if (counterValue == 0) {
                    setCldWiFiLogLevel(logMask, false);
                    deleteLogLevDb(CldCommon.CldModuleToString(0), logMask);
                } else if (counterValue < 0) {
                    CaeLog.e(TAG, "logLevelDecrement: counterValue < 0");
                }
            }
        }
    }

    /**
     * Returns null when no entry matches, which callers must check before use.
     */
    public static ModuleAndLogMasks[] getWiFiLogLevelMasks(int errorCode) {
        for (ErrorCodeAndLogConfMap errorCodeAndLogConfMap : mErrAndLogMaskMaps) {
            if (errorCodeAndLogConfMap.getErrorCode() == errorCode) {
                return errorCodeAndLogConfMap.getLogLevelMasks();
            }
        }
        return null;
    }

    /**
     * Returns 0 for an unknown code, and the collector constructor passes this on as well.
     */
    public static int getDuration(int errorCode) {
        for (ErrorCodeAndLogConfMap errorCodeAndLogConfMap : mErrAndLogMaskMaps) {
            if (errorCodeAndLogConfMap.getErrorCode() == errorCode) {
                return errorCodeAndLogConfMap.getDuration();
            }
        }
        return 0;
    }

    private void setCldWiFiLogLevel(int levelMask, boolean enable) {
        CaeLog.i(TAG, "setCldLogLevel: levelMask=" + levelMask + ", enable="+enable);
        switch (levelMask) {
            case WIFI_VERBOSE_LOG_MASK:
                setWifiVerboseLog(enable, mContext);
                break;
            case WIFI_FIRMWARE_LOG_MASK:
                setWifiFirmwareLog(enable);
                break;
            default:
                CaeLog.e(TAG, "unknown log level");
                break;
        }
    }

    private void setWifiVerboseLog(boolean enable, Context context) {
        // A missing WifiManager ends the call quietly, leaving the count changed but the level as
        // it was.
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return;
        }
        // leave verbose logging alone when the settings key says the user turned it on
        boolean isMiuiVerboseLogEnabled = Settings.Global.getInt(mContext.getContentResolver(), "key_show_wifi_verbose_log_settings", 0) == 1;
        if (isMiuiVerboseLogEnabled) {
            return;
        }
        if (enable) {
            wm.enableVerboseLogging(1);
        } else {
            wm.enableVerboseLogging(0);
        }
    }

    private static void setWifiFirmwareLog(boolean enable) {
        if (enable) {
            // Setting ctl.start or ctl.stop asks Android's init process to start or stop the named
            // service.
            CldUtil.setProperty("ctl.start", "vendor.cnss_diag");
        } else {
            CldUtil.setProperty("ctl.stop", "vendor.cnss_diag");
        }
    }
}
