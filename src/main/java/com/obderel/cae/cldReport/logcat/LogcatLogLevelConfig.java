/*
 * Switches the device's logcat level between its original value, debug and verbose by writing the
 * persist.log.tag property. A reference count per mask lets overlapping requests share one change.
 * The constructor records the original level once. Increment calls raise the level and insert or
 * update a database row under module 5, and decrement calls restore the level and delete the row
 * when a count returns to zero. Counts live in a per-instance map, which the debug path also reads
 * so that debug is not turned off while verbose is still counted.
 */
package com.obderel.cae.cldReport.logcat;

import android.content.Context;
import android.provider.Settings;

import com.obderel.cae.cldReport.AbstractLogLevelConfig;
import com.obderel.cae.cldReport.CldCommon;
import com.obderel.cae.cldReport.CldUtil;
import com.obderel.cae.log.CaeLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class LogcatLogLevelConfig extends AbstractLogLevelConfig {
    private static final String TAG = LogcatLogLevelConfig.class.getSimpleName();

    private final Context mContext;
    /**
     * Settings.Global key that saves the level found before any change, so later instances restore
     * that value instead of one this class wrote.
     */
    private static final String LOGCAT_ORI_LOG_LEVEL = "logcat_ori_log_level";

    /**
     * Each mask is a single bit, so a caller can request both with 0x03; the increment and
     * decrement loops test every bit listed in ALL_LOG_MASKS.
     */
    public static final int LOGCAT_DEBUG_LOG_MASK = 0x01 <<  0;  // debug log
    public static final int LOGCAT_VERBOSE_LOG_MASK = 0x01 <<  1;  // verbose log

    public static final Set<Integer> ALL_LOG_MASKS = Collections.unmodifiableSet(new HashSet<Integer>() {{
        add(LOGCAT_DEBUG_LOG_MASK);
        add(LOGCAT_VERBOSE_LOG_MASK);
    }});
    /**
     * Level to restore; setup replaces it, so this default only holds until the constructor
     * finishes.
     */
    private String mLogcatLevelOri = "I";
    private final ConcurrentHashMap<Integer, AtomicInteger> mLogMaskCounterMap = new ConcurrentHashMap<>();

    public LogcatLogLevelConfig(Context context) {
        super(context);
        mContext = context;
        mLogMaskCounterMap.clear();
        setup();
    }

    private void setup() {
        // On the first run the key is absent, so the current property is captured and saved. On
        // later runs the saved value wins, even if the property now holds D or V from an earlier
        // enable.
        String logLevel = Settings.Global.getString(mContext.getContentResolver(), LOGCAT_ORI_LOG_LEVEL);
        if (logLevel == null) {
            logLevel = CldUtil.getProperty("persist.log.tag", "");
            mLogcatLevelOri = logLevel;
            Settings.Global.putString(mContext.getContentResolver(), LOGCAT_ORI_LOG_LEVEL, logLevel);
        } else {
            mLogcatLevelOri = logLevel;
        }
        CaeLog.i(TAG, "setup logLevel="+ logLevel + ", mLogcatLevelOri="+ mLogcatLevelOri);
    }

    // module 5 is the logcat module
    @Override
    public void logLevelIncrement(int mask, int duration, boolean isNeedCounter) {
        // Example: mask 0x03 with isNeedCounter true and empty counters makes both counts 1, so
        // each level is enabled and its row is inserted and then updated. With isNeedCounter false
        // the count is only read. At 0 the level is set and the method returns at once, leaving
        // any later mask in the set's order untouched.
        for (int logMask : ALL_LOG_MASKS) {
            if ((mask & logMask) != 0) {
                AtomicInteger counter = mLogMaskCounterMap.computeIfAbsent(logMask, k -> new AtomicInteger(0));
                int counterValue = (isNeedCounter) ? counter.incrementAndGet() : counter.get();
                if (counterValue == 0) {
                    setCldLogcatLogLevel(logMask, true);
                    return;
                } else if (counterValue == 1) {
                    setCldLogcatLogLevel(logMask, true);
                    insertLogLevDb(CldCommon.CldModuleToString(5), logMask, duration);
                    updateLogLevDb(CldCommon.CldModuleToString(5), logMask, duration);
                } else {
                    updateLogLevDb(CldCommon.CldModuleToString(5), logMask, duration);
                }
            }
        }
    }

    @Override
    public void logLevelDecrement(int mask, boolean isNeedCounter) {
        for (int logMask : ALL_LOG_MASKS) {
            if ((mask & logMask) != 0) {
                // No counter means this instance saw no increment for the mask, so the level is
                // restored and the row removed without counting.
                AtomicInteger counter = mLogMaskCounterMap.get(logMask);
                if (counter == null) {
                    setCldLogcatLogLevel(logMask, false);
                    deleteLogLevDb(CldCommon.CldModuleToString(5), logMask);
                    continue;
                }
                int counterValue = (isNeedCounter) ? counter.decrementAndGet() : counter.get();
                // With isNeedCounter false, a count already at 0 also restores the level; a
                // negative count is only logged, and the property and row stay as they are.
                if (counterValue == 0) {
                    setCldLogcatLogLevel(logMask, false);
                    deleteLogLevDb(CldCommon.CldModuleToString(5), logMask);
                }
                if (counterValue < 0) {
                    CaeLog.e(TAG, "logLevelDecrement: counterValue < 0");
                }
            }
        }
    }

    private void setCldLogcatLogLevel(int levelMask, boolean enable) {
        switch (levelMask) {
            case LOGCAT_DEBUG_LOG_MASK:
                setLogcatDebugLog(enable);
                break;
            case LOGCAT_VERBOSE_LOG_MASK:
                setLogcatVerboseLog(enable);
                break;
            default:
                CaeLog.e(TAG, "unknown log level");
                break;
        }
    }

    private void setLogcatDebugLog(boolean enable) {
        CaeLog.i(TAG, "setLogcatDebugLog: enable=" + enable + ", mLogcatLevelOri=" + mLogcatLevelOri);
        if(enable) {
            // Enabling debug is skipped when the original level is D, V or empty; with an empty
            // original, disabling writes the empty string back to the property.
            if (mLogcatLevelOri.equals("D") || mLogcatLevelOri.equals("V") || mLogcatLevelOri.isEmpty()) {
                return;
            } else {
                CldUtil.setProperty("persist.log.tag","D");
            }
        } else {
            // Debug stays on while verbose is still counted, since restoring the original would
            // also drop the verbose level.
            AtomicInteger verboseCounter = mLogMaskCounterMap.get(LOGCAT_VERBOSE_LOG_MASK);
            if (verboseCounter != null && verboseCounter.get() > 0) {
                return;
            }
            CldUtil.setProperty("persist.log.tag", mLogcatLevelOri);
        }
    }

    private void setLogcatVerboseLog(boolean enable) {
        CaeLog.i(TAG, "setLogcatVerboseLog: enable=" + enable + ", mLogcatLevelOri=" + mLogcatLevelOri);
        if(enable) {
            if (mLogcatLevelOri.equals("V") || mLogcatLevelOri.isEmpty()) {
                return;
            } else {
                CldUtil.setProperty("persist.log.tag","V");
            }
        } else {
            // Restores the original level without checking the debug count.
            CldUtil.setProperty("persist.log.tag",  mLogcatLevelOri);
        }
    }
}
