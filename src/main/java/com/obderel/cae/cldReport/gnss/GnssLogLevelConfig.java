/*
 * Maps CLD error codes to a capture duration and per-module GNSS log masks, and switches the two
 * GNSS log levels on and off with reference counting. Counts live in a static map keyed by single
 * mask bit and shared by every instance. logLevelIncrement enables a bit and inserts a database
 * record when its count first reaches 1. logLevelDecrement disables it and deletes the record when
 * the count returns to 0. setCldGnssLogLevel sends the verbose bit to LocationManager by
 * reflection and the modem bit to ModemLogCapturer.
 */
package com.obderel.cae.cldReport.gnss;

import android.content.Context;
import android.location.LocationManager;

import com.obderel.cae.cldReport.AbstractLogLevelConfig;
import com.obderel.cae.cldReport.CldCommon;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GnssLogLevelConfig extends AbstractLogLevelConfig {
    private static final String TAG = "StarLocation-LogLevelConfig";

    // cld error names
    private static final String ERROR_NAME_FEEDBACK = "Feedback";
    private static final String ERROR_NAME_MAGIC_NUMBER_BUGREPORT = "MagicNumberBugReport";
    private static final String ERROR_NAME_MAGIC_NUMBER_MODEM = "MagicNumberModem";
    private static final String ERROR_NAME_EVENT_GEOFENCE_POWER = "EventGeofencePower";

    // GNSS log mask
    private static final int GNSS_VERBOSE_LOG_MASK = 1;
    /**
     * Each mask is a single bit, so a combined value such as 1 | 2 = 3 can be split bit by bit
     * against ALL_LOG_MASKS.
     */
    private static final int GNSS_MODEM_LOG_MASK = 1 << 1;

    // used for counter for log mask
    private final static ConcurrentHashMap<Integer, AtomicInteger> mLogMaskCounterMap = new ConcurrentHashMap<>();

    // Capture durations in seconds for each error code
    private static final int ENDURANCE_DURATION = 180;
    private static final int MAGIC_NUMBER_SHORT_DURATION = 3;
    private static final int MAGIC_NUMBER_ENDURANCE_DURATION = 24 * 60 * 60;  // 1 Day

    /**
     * Bits of an input mask that are not in this set are ignored by both the increment and the
     * decrement loops.
     */
    public static final Set<Integer> ALL_LOG_MASKS;
    static {
        HashSet<Integer> hashSet = new HashSet<>();
        hashSet.add(GNSS_VERBOSE_LOG_MASK);
        hashSet.add(GNSS_MODEM_LOG_MASK);
        ALL_LOG_MASKS = Collections.unmodifiableSet(hashSet);
    }

    // error code -> duration and per-module log masks (module 3 and module 5)
    static ErrorCodeAndLogConfMap[] gnssErrAndLogMaskMaps = new ErrorCodeAndLogConfMap[] {
            // Feedback
            new ErrorCodeAndLogConfMap(1,
                    ERROR_NAME_FEEDBACK,
                    ENDURANCE_DURATION,
                    new ModuleAndLogMasks[] {
                            new ModuleAndLogMasks(3,
                                    GNSS_VERBOSE_LOG_MASK | GNSS_MODEM_LOG_MASK),
                            new ModuleAndLogMasks(5,
                                    GNSS_MODEM_LOG_MASK),
                    }),
            // Magic number bugreport
            new ErrorCodeAndLogConfMap(2,
                    ERROR_NAME_MAGIC_NUMBER_BUGREPORT,
                    MAGIC_NUMBER_SHORT_DURATION,
                    new ModuleAndLogMasks[] {
                            new ModuleAndLogMasks(3,
                                    GNSS_VERBOSE_LOG_MASK),
                            new ModuleAndLogMasks(5,
                                    GNSS_MODEM_LOG_MASK),
                    }),
            // Magic number modem
            new ErrorCodeAndLogConfMap(3,
                    ERROR_NAME_MAGIC_NUMBER_MODEM,
                    MAGIC_NUMBER_ENDURANCE_DURATION,
                    new ModuleAndLogMasks[] {
                            new ModuleAndLogMasks(3,
                                    GNSS_VERBOSE_LOG_MASK | GNSS_MODEM_LOG_MASK),
                            new ModuleAndLogMasks(5,
                                    GNSS_MODEM_LOG_MASK),
                    }),
            // Geofence power
            new ErrorCodeAndLogConfMap(4,
                    ERROR_NAME_EVENT_GEOFENCE_POWER,
                    ENDURANCE_DURATION,
                    new ModuleAndLogMasks[] {
                            new ModuleAndLogMasks(3,
                                    GNSS_VERBOSE_LOG_MASK | GNSS_MODEM_LOG_MASK),
                            new ModuleAndLogMasks(5,
                                    GNSS_MODEM_LOG_MASK),
                    }),
            };

    private final Context mContext;

    public GnssLogLevelConfig(Context context) {
        super(context);
        mContext = context;
        // The counter map is static, so constructing another instance also resets the counts built
        // up through earlier ones.
        mLogMaskCounterMap.clear();
    }

    /**
     * Scans the table in order and returns the first matching entry's duration. For example, code
     * 3 gives 86400 and code 1 gives 180, and an unknown code gives 0.
     */
    public static int getDuration(int code) {
        for (ErrorCodeAndLogConfMap errorCodeAndLogConfMap : gnssErrAndLogMaskMaps) {
            if (errorCodeAndLogConfMap.getErrorCode() == code) {
                return errorCodeAndLogConfMap.getDuration();
            }
        }
        return 0;
    }

    /**
     * Returns the module 3 and module 5 entries for the code, or null if the code is not in the
     * table. For example, code 2 gives module 3 only the verbose bit and module 5 the modem bit.
     */
    public static ModuleAndLogMasks[] getGnssLogLevelMasks(int code) {
        for (ErrorCodeAndLogConfMap errorCodeAndLogConfMap : gnssErrAndLogMaskMaps) {
            if (errorCodeAndLogConfMap.getErrorCode() == code) {
                return errorCodeAndLogConfMap.getLogLevelMasks();
            }
        }
        return null;
    }

    /**
     * For each set bit, isNeedCounter true bumps the count, while false only reads it. With
     * maskInput 3 and empty counters, two counting calls first take each bit to 1, which enables
     * it and inserts a record. They then take it to 2, which only updates the record's duration.
     */
    @Override
    public void logLevelIncrement(int maskInput, int duration, boolean isNeedCounter) {
        for (int logLevelMask : ALL_LOG_MASKS) {
            if ((maskInput & logLevelMask) == 0) {
                // skip the log level that not set
                continue;
            }
            AtomicInteger counter = mLogMaskCounterMap.computeIfAbsent(logLevelMask,
                    k -> new AtomicInteger(0));
            int counterValue = isNeedCounter ? counter.incrementAndGet() : counter.get();
            CaeLog.d(TAG, logLevelMask + " increment: counterValue=" + counterValue);
            // A count of 0 only occurs when isNeedCounter is false on an unused bit. The level is
            // then enabled without a count or record, and the method returns, so bits later in the
            // set's iteration order are not handled in this call.
            if (counterValue == 0) {
                setCldGnssLogLevel(logLevelMask, true);
                return;
            } else if (counterValue == 1) {
                // start, counter == 1
                setCldGnssLogLevel(logLevelMask, true);
                // Records are always written under the module 3 name, whichever module the caller
                // is working for.
                insertLogLevDb(CldCommon.CldModuleToString(3),
                        logLevelMask, duration);
            } else if (counterValue > 1) {
                updateLogLevDb(CldCommon.CldModuleToString(3),
                        logLevelMask, duration);
            }
        }
    }

    /**
     * Mirrors logLevelIncrement for the set bits of maskInput. A bit with no counter is disabled
     * and its record deleted anyway, without creating a counter. A counter of 2 drops to 1 and
     * logging stays on, while 1 drops to 0, which disables the level and deletes the record.
     */
    @Override
    public void logLevelDecrement(int maskInput, boolean isNeedCounter) {
        for (int logLevelMask : ALL_LOG_MASKS) {
            if ((maskInput & logLevelMask) == 0) {
                // skip the log level that not set
                continue;
            }
            AtomicInteger counter = mLogMaskCounterMap.get(logLevelMask);
            if (counter == null) {
                CaeLog.i(TAG, logLevelMask + " decrement: counter == null");
                setCldGnssLogLevel(logLevelMask, false);
                deleteLogLevDb(CldCommon.CldModuleToString(3), logLevelMask);
                continue;
            } else {
                int counterValue = isNeedCounter ?  counter.decrementAndGet() : counter.get();
                CaeLog.d(TAG, logLevelMask + " decrement: counterValue=" + counterValue);
                if (counterValue == 0) {
                    setCldGnssLogLevel(logLevelMask, false);
                    deleteLogLevDb(CldCommon.CldModuleToString(3),
                            logLevelMask);
                } else if (counterValue < 0) {
                    // A negative count is only logged; the level is left alone and the count stays
                    // negative.
                    CaeLog.e(TAG, "logLevelDecrement: counterValue < 0");
                }
            }
        }
    }

    private void setCldGnssLogLevel(int logLevelMask, boolean enable) {
        CaeLog.i(TAG, "setCldGnssLogLevel: levelMask=" + logLevelMask + ", enable=" + enable);
        // Expects exactly one bit; a combined value such as 3 matches no case and is only logged.
        switch (logLevelMask) {
            case GNSS_VERBOSE_LOG_MASK: {
                setGnssVerboseLog(enable, mContext);
                break;
            }
            case GNSS_MODEM_LOG_MASK: {
                setGnssModemLog(enable);
                break;
            }
            default: {
                CaeLog.e(TAG, "unknown log level");
                break;
            }
        }
    }

    private void setGnssVerboseLog(boolean enable, Context context) {
        CaeLog.i(TAG, "setGnssVerboseLog: enable=" + enable);
        LocationManager locationManager = (LocationManager) context.getSystemService(
                Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // The method is looked up by name with a single boolean parameter through CaeUtil;
            // nothing is called when the location service is unavailable.
            CaeUtil.invokeMethod(locationManager, "enableGpsVerbosLogs",
                    new Class[]{boolean.class}, new Object[]{enable});
        }
    }

    private void setGnssModemLog(boolean enable) {
        CaeLog.i(TAG, "setGnssModemLog: enable=" + enable);
        if (enable) {
            // The three values are passed unchanged as n, s and min, and the boolean results of
            // start and stop are ignored here.
            ModemLogCapturer.getInstance().startModemLog(128, 256, 0);
        } else {
            ModemLogCapturer.getInstance().stopModemLog();
        }
    }
}
