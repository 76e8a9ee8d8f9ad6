/*
 * Stores 30 integer tuning values in Android's global settings and hands them out through one
 * process-wide instance; the names cover Wi-Fi, cellular and l4_qoe quality checks, handover
 * limits and detection timing. Every getter reads Settings.Global afresh and falls back to a
 * hard-coded default, so this object caches no copy. updateSettings takes a JSON object whose keys
 * equal the setting names and writes each value through a private setter. The constructor
 * registers one ContentObserver on all 30 setting URIs, and that observer only logs changes.
 * dumpSettings logs every effective value after construction and after each update.
 */
package com.obderel.cae.smartNetwork.networkHandover;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;

import com.obderel.cae.log.CaeLog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkSettingsObserver {

    /**
     * Log tag used by every message here, including those from the inner observer.
     */
    private static final String TAG = "NetworkSettingsObserver";

    /**
     * Each GLOBAL_SETTINGS_ string serves three roles: the Settings.Global key read and written
     * below, the JSON key updateSettings looks up, and, through getUriFor, an observed URI.
     * Renaming one changes all three at once and leaves values stored under the old name unread.
     */
    private static final String GLOBAL_SETTINGS_WIFI_QOS_CHECK_TIMES =
            "wifi_qos_check_times";

    private static final String GLOBAL_SETTINGS_WIFI_QOS_CHECK_GOOD_TIMES =
            "wifi_qos_check_good_times";

    private static final String GLOBAL_SETTINGS_WIFI_QOS_CHECK_BAD_TIMES =
            "wifi_qos_check_bad_times";

    private static final String GLOBAL_SETTINGS_WIFI_QOS_CHECK_VERY_BAD_TIMES =
            "wifi_qos_check_very_bad_times";

    private static final String GLOBAL_SETTINGS_WIFI_24G_GOOD_TPUT_THRESHOLD =
            "wifi_24g_good_tput_threshold";

    private static final String GLOBAL_SETTINGS_WIFI_24G_BAD_TPUT_THRESHOLD =
            "wifi_24g_bad_tput_threshold";

    private static final String GLOBAL_SETTINGS_WIFI_24G_VERY_BAD_TPUT_THRESHOLD =
            "wifi_24g_very_bad_tput_threshold";

    private static final String GLOBAL_SETTINGS_WIFI_5G_GOOD_TPUT_THRESHOLD =
            "wifi_5g_good_tput_threshold";

    private static final String GLOBAL_SETTINGS_WIFI_5G_BAD_TPUT_THRESHOLD =
            "wifi_5g_bad_tput_threshold";

    private static final String GLOBAL_SETTINGS_WIFI_5G_VERY_BAD_TPUT_THRESHOLD =
            "wifi_5g_very_bad_tput_threshold";

    private static final String GLOBAL_SETTINGS_CELL_QOS_CHECK_TIMES =
            "cell_qos_check_times";

    private static final String GLOBAL_SETTINGS_CELL_QOS_CHECK_GOOD_TIMES =
            "cell_qos_check_good_times";

    private static final String GLOBAL_SETTINGS_CELL_QOS_CHECK_MIDDLE_TIMES =
            "cell_qos_check_middle_times";

    private static final String GLOBAL_SETTINGS_CELL_QOS_CHECK_BAD_TIMES =
            "cell_qos_check_bad_times";

    private static final String GLOBAL_SETTINGS_CELL_NR_RSRP_THRESHOLD =
            "cell_nr_rsrp_threshold";

    private static final String GLOBAL_SETTINGS_CELL_NR_RSRQ_THRESHOLD =
            "cell_nr_rsrq_threshold";

    private static final String GLOBAL_SETTINGS_CELL_LTE_RSRP_THRESHOLD =
            "cell_lte_rsrp_threshold";

    private static final String GLOBAL_SETTINGS_CELL_LTE_RSRQ_THRESHOLD =
            "cell_lte_rsrq_threshold";

    private static final String GLOBAL_SETTINGS_NETWORK_L4_QOE_CHECK_TIMES =
            "network_l4_qoe_check_times";

    private static final String GLOBAL_SETTINGS_NETWORK_L4_QOE_GOOD_TIMES =
            "network_l4_qoe_good_times";

    private static final String GLOBAL_SETTINGS_NETWORK_L4_QOE_MIDDLE_TIMES =
            "network_l4_qoe_middle_times";

    private static final String GLOBAL_SETTINGS_NETWORK_L4_QOE_BAD_TIMES =
            "network_l4_qoe_bad_times";

    private static final String GLOBAL_SETTINGS_HANDOVER_LIMIT_TIMES =
            "handover_limit_times";

    private static final String GLOBAL_SETTINGS_HANDOVER_LIMIT_TIMEOUT =
            "handover_limit_timeout";

    private static final String GLOBAL_SETTINGS_MAX_DETECT_PERIOD =
            "max_detect_period";

    private static final String GLOBAL_SETTINGS_BACKOFF_DETECT_PERIOD =
            "backoff_detect_period";

    private static final String GLOBAL_SETTINGS_CYCLE_DETECT_PERIOD =
            "cycle_detect_period";

    private static final String GLOBAL_SETTINGS_YIELD_MAX_PROBE_RTT =
            "yield_max_probe_rtt";

    private static final String GLOBAL_SETTINGS_BASE_QOE_GOOD_TIMEOUT =
            "base_qoe_good_timeout";

    private static final String GLOBAL_SETTINGS_MAX_QOE_GOOD_TIMEOUT =
            "max_qoe_good_timeout";

    /**
     * Fallback values handed to Settings.Global.getInt. They apply only while the matching key is
     * absent or holds text that is not an integer, and they are never written to the store
     * themselves.
     */
    private static final int WIFI_QOS_CHECK_TIMES = 5;

    private static final int WIFI_QOS_CHECK_GOOD_TIMES = 3;

    private static final int WIFI_QOS_CHECK_BAD_TIMES = 3;

    private static final int WIFI_QOS_CHECK_VERY_BAD_TIMES = 2;

    /**
     * Defaults descend good > bad > very bad for both bands, but updateSettings does not check
     * that a new set keeps this order.
     */
    private static final int WIFI_24G_GOOD_TPUT_THRESHOLD = 10000;

    private static final int WIFI_24G_BAD_TPUT_THRESHOLD = 5000;

    private static final int WIFI_24G_VERY_BAD_TPUT_THRESHOLD = 1000;

    private static final int WIFI_5G_GOOD_TPUT_THRESHOLD = 10000;

    private static final int WIFI_5G_BAD_TPUT_THRESHOLD = 5000;

    private static final int WIFI_5G_VERY_BAD_TPUT_THRESHOLD = 1000;

    /**
     * Unlike the Wi-Fi group, the cellular and l4_qoe groups carry a middle count as well as good
     * and bad counts.
     */
    private static final int CELL_QOS_CHECK_TIMES = 8;

    private static final int CELL_QOS_CHECK_GOOD_TIMES = 3;

    private static final int CELL_QOS_CHECK_MIDDLE_TIMES = 4;

    private static final int CELL_QOS_CHECK_BAD_TIMES = 3;

    /**
     * Signal thresholds default to negative numbers, and any replacement from updateSettings is
     * stored as a signed int with no range check.
     */
    private static final int CELL_NR_RSRP_THRESHOLD = -120;

    private static final int CELL_NR_RSRQ_THRESHOLD = -16;

    private static final int CELL_LTE_RSRP_THRESHOLD = -115;

    private static final int CELL_LTE_RSRQ_THRESHOLD = -16;

    /**
     * l4_qoe defaults are 8 checks, with good, middle and bad counts of 5, 6 and 5.
     */
    private static final int NETWORK_L4_QOE_CHECK_TIMES = 8;

    private static final int NETWORK_L4_QOE_GOOD_TIMES = 5;

    private static final int NETWORK_L4_QOE_MIDDLE_TIMES = 6;

    private static final int NETWORK_L4_QOE_BAD_TIMES = 5;

    private static final int HANDOVER_LIMIT_TIMES = 3;

    private static final int HANDOVER_LIMIT_TIMEOUT = 60000;

    private static final int MAX_DETECT_PERIOD = 160000;

    /**
     * DEFAULT_DETECT_PERIOD is the fallback for both backoff_detect_period and
     * cycle_detect_period, so while neither key is set both getters return 20000.
     */
    private static final int DEFAULT_DETECT_PERIOD = 20000;

    private static final int BASE_BACKOFF_PERIOD = 20000;

    private static final int YIELD_MAX_PROBE_RTT = 500;

    private static final int BASE_QOE_GOOD_TIMEOUT = 30000;

    private static final int MAX_QOE_GOOD_TIMEOUT = 120000;

    /**
     * Volatile so that the unlocked null test in getInstance sees a fully constructed object
     * published by another thread; without it, double-checked locking may observe a partly built
     * instance.
     */
    private static volatile NetworkSettingsObserver instance = null;

    /**
     * Context from the first getInstance call, held by the static singleton for the life of the
     * process.
     */
    private final Context mContext;

    /**
     * Resolver taken from that context and used by every getter, every setter and each observer
     * registration.
     */
    private final ContentResolver mContentResolver;

    /**
     * One observer object registered for every setting URI.
     */
    private final SettingObserver mSettingObserver;

    /**
     * Fixed-size list built with Arrays.asList; onChange uses it to tell expected URIs from
     * unexpected ones.
     */
    private final List<Uri> mSettingUris;

    /**
     * Observer that only logs and triggers no reload, because the getters already read the store
     * on every call.
     */
    private class SettingObserver extends ContentObserver {
        public SettingObserver() {
            // No Handler is passed, so change callbacks are run directly rather than posted to a
            // Looper.
            super(null);
        }

        /**
         * The two-argument overload below does not call super, so the framework's URI-carrying
         * dispatch stops there and this form is expected to stay unused. Reaching it is therefore
         * logged as an error.
         */
        @Override
        public void onChange(boolean selfChange) {
            CaeLog.e(TAG, "Should never be reached.");
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // List.contains compares with Uri.equals, so only a URI equal to one built by
            // getUriFor in the constructor counts as expected. Any other URI is logged as an error
            // but still falls through to the debug line.
            if (!mSettingUris.contains(uri)) {
                CaeLog.e(TAG, "Unexpected settings observation: " + uri);
            }
            // Every notification, expected or not, ends in a debug log of the URI, and nothing
            // else happens on change.
            CaeLog.d(TAG, "onChange: " + uri);
        }
    }

    /**
     * Returns the shared instance and creates it on the first call. The context argument matters
     * only then; contexts passed on later calls are ignored.
     */
    public static NetworkSettingsObserver getInstance(Context context) {
        // First check is unlocked so calls after creation avoid synchronization.
        if (instance == null) {
            synchronized (NetworkSettingsObserver.class) {
                // Second check under the class lock stops two threads that both passed the first
                // check from building two instances and registering the observers twice.
                if (instance == null) {
                    instance = new NetworkSettingsObserver(context);
                }
            }
        }

        return instance;
    }

    /**
     * Private so instances come only from getInstance. Construction registers observers and logs
     * values, so it has side effects beyond setting fields.
     */
    private NetworkSettingsObserver(Context context) {
        this.mContext = context;
        // Resolver must be set before the registration loop and dumpSettings below, since both go
        // through it.
        this.mContentResolver = context.getContentResolver();
        this.mSettingObserver = new SettingObserver();

        // Register setting observer.
        this.mSettingUris = Arrays.asList(
                Settings.Global.getUriFor(GLOBAL_SETTINGS_WIFI_QOS_CHECK_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_WIFI_QOS_CHECK_GOOD_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_WIFI_QOS_CHECK_BAD_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_WIFI_QOS_CHECK_VERY_BAD_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_WIFI_24G_GOOD_TPUT_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_WIFI_24G_BAD_TPUT_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_WIFI_24G_VERY_BAD_TPUT_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_WIFI_5G_GOOD_TPUT_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_WIFI_5G_BAD_TPUT_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_WIFI_5G_VERY_BAD_TPUT_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_CELL_QOS_CHECK_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_CELL_QOS_CHECK_GOOD_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_CELL_QOS_CHECK_MIDDLE_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_CELL_QOS_CHECK_BAD_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_CELL_NR_RSRP_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_CELL_NR_RSRQ_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_CELL_LTE_RSRP_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_CELL_LTE_RSRQ_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_NETWORK_L4_QOE_CHECK_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_NETWORK_L4_QOE_GOOD_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_NETWORK_L4_QOE_MIDDLE_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_NETWORK_L4_QOE_BAD_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_HANDOVER_LIMIT_TIMES),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_HANDOVER_LIMIT_TIMEOUT),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_MAX_DETECT_PERIOD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_BACKOFF_DETECT_PERIOD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_CYCLE_DETECT_PERIOD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_YIELD_MAX_PROBE_RTT),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_BASE_QOE_GOOD_TIMEOUT),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_MAX_QOE_GOOD_TIMEOUT)
        );
        // Registration happens only after mSettingUris is assigned, because onChange reads that
        // list as soon as a notification can arrive.
        for (Uri uri : mSettingUris) {
            // notifyForDescendants is false, so only changes to exactly these URIs are reported;
            // the same observer is registered 30 times, once per key.
            mContentResolver.registerContentObserver(uri, false, mSettingObserver);
        }

        // Logs effective values at startup, showing the defaults for any key not yet written.
        dumpSettings();
    }

    /**
     * Writes every value from a JSON object string into the global settings; the keys are the
     * GLOBAL_SETTINGS_ names, and all except cell_qos_check_middle_times are required. Values are
     * applied in the order listed, so if getInt throws for one key, the earlier keys are already
     * stored and the later ones are skipped. For example, with wifi_qos_check_bad_times missing,
     * only the first two settings change. Writing global settings needs WRITE_SECURE_SETTINGS, and
     * a SecurityException from putInt is not caught here.
     */
    public void updateSettings(String stringJson) {
        try {
            // Parsing throws JSONException for text that is not a JSON object, and that goes to
            // the catch block before any setting is touched.
            JSONObject jsonObject = new JSONObject(stringJson);
            // getInt throws if the key is absent or its value cannot be turned into a number. A
            // numeric value such as 7.9 or the string "7" is accepted, and a fraction is cut to
            // its int part, so 7.9 gives 7.
            setWifiQosCheckTimes(jsonObject.getInt(GLOBAL_SETTINGS_WIFI_QOS_CHECK_TIMES));
            setWifiQosCheckGoodTimes(jsonObject.getInt(GLOBAL_SETTINGS_WIFI_QOS_CHECK_GOOD_TIMES));
            setWifiQosCheckBadTimes(jsonObject.getInt(GLOBAL_SETTINGS_WIFI_QOS_CHECK_BAD_TIMES));
            setWifiQosCheckVeryBadTimes(jsonObject.getInt(
                    GLOBAL_SETTINGS_WIFI_QOS_CHECK_VERY_BAD_TIMES));
            setWifi24GGoodTputThreshold(jsonObject.getInt(
                    GLOBAL_SETTINGS_WIFI_24G_GOOD_TPUT_THRESHOLD));
            setWifi24GBadTputThreshold(jsonObject.getInt(
                    GLOBAL_SETTINGS_WIFI_24G_BAD_TPUT_THRESHOLD));
            setWifi24GVeryBadTputThreshold(jsonObject.getInt(
                    GLOBAL_SETTINGS_WIFI_24G_VERY_BAD_TPUT_THRESHOLD));
            setWifi5GGoodTputThreshold(jsonObject.getInt(
                    GLOBAL_SETTINGS_WIFI_5G_GOOD_TPUT_THRESHOLD));
            setWifi5GBadTputThreshold(jsonObject.getInt(
                    GLOBAL_SETTINGS_WIFI_5G_BAD_TPUT_THRESHOLD));
            setWifi5GVeryBadTputThreshold(jsonObject.getInt(
                    GLOBAL_SETTINGS_WIFI_5G_VERY_BAD_TPUT_THRESHOLD));
            setCellQosCheckTimes(jsonObject.getInt(GLOBAL_SETTINGS_CELL_QOS_CHECK_TIMES));
            setCellQosCheckGoodTimes(jsonObject.getInt(GLOBAL_SETTINGS_CELL_QOS_CHECK_GOOD_TIMES));
            // This is the only optional key. optInt falls back to the value currently in effect
            // (the stored value, or 4 if never set), so an absent or non-numeric entry rewrites
            // the same number instead of aborting the update.
            setCellQosCheckMiddleTimes(jsonObject.optInt(
                    GLOBAL_SETTINGS_CELL_QOS_CHECK_MIDDLE_TIMES, getCellQosCheckMiddleTimes()));
            setCellQosCheckBadTimes(jsonObject.getInt(GLOBAL_SETTINGS_CELL_QOS_CHECK_BAD_TIMES));
            setCellNrRsrpThreshold(jsonObject.getInt(GLOBAL_SETTINGS_CELL_NR_RSRP_THRESHOLD));
            setCellNrRsrqThreshold(jsonObject.getInt(GLOBAL_SETTINGS_CELL_NR_RSRQ_THRESHOLD));
            setCellLteRsrpThreshold(jsonObject.getInt(GLOBAL_SETTINGS_CELL_LTE_RSRP_THRESHOLD));
            setCellLteRsrqThreshold(jsonObject.getInt(GLOBAL_SETTINGS_CELL_LTE_RSRQ_THRESHOLD));
            setNetworkL4QoeCheckTimes(jsonObject.getInt(GLOBAL_SETTINGS_NETWORK_L4_QOE_CHECK_TIMES));
            setNetworkL4QoeGoodTimes(jsonObject.getInt(GLOBAL_SETTINGS_NETWORK_L4_QOE_GOOD_TIMES));
            setNetworkL4QoeMiddleTimes(jsonObject.getInt(
                    GLOBAL_SETTINGS_NETWORK_L4_QOE_MIDDLE_TIMES));
            setNetworkL4QoeBadTimes(jsonObject.getInt(GLOBAL_SETTINGS_NETWORK_L4_QOE_BAD_TIMES));
            setHandoverLimitTimes(jsonObject.getInt(GLOBAL_SETTINGS_HANDOVER_LIMIT_TIMES));
            setHandoverLimitTimeout(jsonObject.getInt(GLOBAL_SETTINGS_HANDOVER_LIMIT_TIMEOUT));
            // Detect periods are written independently; the stored max is not compared with the
            // backoff or cycle value.
            setMaxDetectPeriod(jsonObject.getInt(GLOBAL_SETTINGS_MAX_DETECT_PERIOD));
            setBackoffDetectPeriod(jsonObject.getInt(GLOBAL_SETTINGS_BACKOFF_DETECT_PERIOD));
            setCycleDetectPeriod(jsonObject.getInt(GLOBAL_SETTINGS_CYCLE_DETECT_PERIOD));
            setYieldMaxProbeRtt(jsonObject.getInt(GLOBAL_SETTINGS_YIELD_MAX_PROBE_RTT));
            setBaseQoeGoodTimeout(jsonObject.getInt(GLOBAL_SETTINGS_BASE_QOE_GOOD_TIMEOUT));
            setMaxQoeGoodTimeout(jsonObject.getInt(GLOBAL_SETTINGS_MAX_QOE_GOOD_TIMEOUT));
        } catch (JSONException e) {
            // Only the exception message is logged, and writes already made are not rolled back.
            CaeLog.e(TAG, "updateSettings: " + e.getMessage());
        }

        // Runs whether or not parsing succeeded, so after a partial update the log shows the mix
        // of old and new values.
        dumpSettings();
    }

    /**
     * Getters read Settings.Global on every call with the constant as fallback, and
     * getInt(resolver, name, default) also returns the default when the stored text is not an
     * integer. For example, before any write this returns 5; after updateSettings stores 7 it
     * returns 7, and that value persists with the global settings store.
     */
    public int getWifiQosCheckTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_WIFI_QOS_CHECK_TIMES, WIFI_QOS_CHECK_TIMES);
    }

    public int getWifiQosCheckGoodTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_WIFI_QOS_CHECK_GOOD_TIMES, WIFI_QOS_CHECK_GOOD_TIMES);
    }

    public int getWifiQosCheckBadTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_WIFI_QOS_CHECK_BAD_TIMES, WIFI_QOS_CHECK_BAD_TIMES);
    }

    public int getWifiQosCheckVeryBadTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_WIFI_QOS_CHECK_VERY_BAD_TIMES, WIFI_QOS_CHECK_VERY_BAD_TIMES);
    }

    public int getWifi24GGoodTputThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_WIFI_24G_GOOD_TPUT_THRESHOLD, WIFI_24G_GOOD_TPUT_THRESHOLD);
    }

    public int getWifi24GBadTputThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_WIFI_24G_BAD_TPUT_THRESHOLD, WIFI_24G_BAD_TPUT_THRESHOLD);
    }

    public int getWifi24GVeryBadTputThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_WIFI_24G_VERY_BAD_TPUT_THRESHOLD, WIFI_24G_VERY_BAD_TPUT_THRESHOLD);
    }

    public int getWifi5GGoodTputThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_WIFI_5G_GOOD_TPUT_THRESHOLD, WIFI_5G_GOOD_TPUT_THRESHOLD);
    }

    public int getWifi5GBadTputThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_WIFI_5G_BAD_TPUT_THRESHOLD, WIFI_5G_BAD_TPUT_THRESHOLD);
    }

    public int getWifi5GVeryBadTputThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_WIFI_5G_VERY_BAD_TPUT_THRESHOLD, WIFI_5G_VERY_BAD_TPUT_THRESHOLD);
    }

    public int getCellQosCheckTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_CELL_QOS_CHECK_TIMES, CELL_QOS_CHECK_TIMES);
    }

    public int getCellQosCheckGoodTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_CELL_QOS_CHECK_GOOD_TIMES, CELL_QOS_CHECK_GOOD_TIMES);
    }

    /**
     * Also supplies the fallback that updateSettings uses for its one optional key.
     */
    public int getCellQosCheckMiddleTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_CELL_QOS_CHECK_MIDDLE_TIMES, CELL_QOS_CHECK_MIDDLE_TIMES);
    }

    public int getCellQosCheckBadTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_CELL_QOS_CHECK_BAD_TIMES, CELL_QOS_CHECK_BAD_TIMES);
    }

    /**
     * Thresholds come back as stored, sign included, with no bounds applied on read.
     */
    public int getCellNrRsrpThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_CELL_NR_RSRP_THRESHOLD, CELL_NR_RSRP_THRESHOLD);
    }

    public int getCellNrRsrqThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_CELL_NR_RSRQ_THRESHOLD, CELL_NR_RSRQ_THRESHOLD);
    }

    public int getCellLteRsrpThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_CELL_LTE_RSRP_THRESHOLD, CELL_LTE_RSRP_THRESHOLD);
    }

    public int getCellLteRsrqThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_CELL_LTE_RSRQ_THRESHOLD, CELL_LTE_RSRQ_THRESHOLD);
    }

    public int getNetworkL4QoeCheckTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_NETWORK_L4_QOE_CHECK_TIMES, NETWORK_L4_QOE_CHECK_TIMES);
    }

    public int getNetworkL4QoeGoodTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_NETWORK_L4_QOE_GOOD_TIMES, NETWORK_L4_QOE_GOOD_TIMES);
    }

    public int getNetworkL4QoeMiddleTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_NETWORK_L4_QOE_MIDDLE_TIMES, NETWORK_L4_QOE_MIDDLE_TIMES);
    }

    public int getNetworkL4QoeBadTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_NETWORK_L4_QOE_BAD_TIMES, NETWORK_L4_QOE_BAD_TIMES);
    }

    public int getHandoverLimitTimes() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_HANDOVER_LIMIT_TIMES, HANDOVER_LIMIT_TIMES);
    }

    public int getHandoverLimitTimeout() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_HANDOVER_LIMIT_TIMEOUT, HANDOVER_LIMIT_TIMEOUT);
    }

    /**
     * Falls back to 160000, eight times the 20000 that the backoff and cycle getters fall back to.
     */
    public int getMaxDetectPeriod() {
        return Settings.Global.getInt(mContentResolver,
                        GLOBAL_SETTINGS_MAX_DETECT_PERIOD, MAX_DETECT_PERIOD);
    }

    public int getBackoffDetectPeriod() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_BACKOFF_DETECT_PERIOD, DEFAULT_DETECT_PERIOD);
    }

    public int getCycleDetectPeriod() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_CYCLE_DETECT_PERIOD, DEFAULT_DETECT_PERIOD);
    }

    public int getYieldMaxProbeRtt() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_YIELD_MAX_PROBE_RTT, YIELD_MAX_PROBE_RTT);
    }

    /**
     * With neither key set, the base and max timeouts are 30000 and 120000; nothing ties the two
     * together when they are written.
     */
    public int getBaseQoeGoodTimeout() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_BASE_QOE_GOOD_TIMEOUT, BASE_QOE_GOOD_TIMEOUT);
    }

    public int getMaxQoeGoodTimeout() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_MAX_QOE_GOOD_TIMEOUT, MAX_QOE_GOOD_TIMEOUT);
    }


    /**
     * Setters are private, so changes enter only through updateSettings. Each putInt stores the
     * int as text under its key and notifies observers of that key's URI, so one update can
     * produce up to 30 onChange log lines.
     */
    private void setWifiQosCheckTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_WIFI_QOS_CHECK_TIMES, value);
    }

    private void setWifiQosCheckGoodTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_WIFI_QOS_CHECK_GOOD_TIMES, value);
    }

    private void setWifiQosCheckBadTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_WIFI_QOS_CHECK_BAD_TIMES, value);
    }

    private void setWifiQosCheckVeryBadTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_WIFI_QOS_CHECK_VERY_BAD_TIMES,
                value);
    }

    private void setWifi24GGoodTputThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_WIFI_24G_GOOD_TPUT_THRESHOLD,
                value);
    }

    private void setWifi24GBadTputThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_WIFI_24G_BAD_TPUT_THRESHOLD,
                value);
    }

    private void setWifi24GVeryBadTputThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_WIFI_24G_VERY_BAD_TPUT_THRESHOLD,
                value);
    }

    private void setWifi5GGoodTputThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_WIFI_5G_GOOD_TPUT_THRESHOLD,
                value);
    }

    private void setWifi5GBadTputThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_WIFI_5G_BAD_TPUT_THRESHOLD,
                value);
    }

    private void setWifi5GVeryBadTputThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_WIFI_5G_VERY_BAD_TPUT_THRESHOLD,
                value);
    }

    private void setCellQosCheckTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_CELL_QOS_CHECK_TIMES, value);
    }

    private void setCellQosCheckGoodTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_CELL_QOS_CHECK_GOOD_TIMES, value);
    }

    /**
     * Receives either the JSON value or the current effective value from updateSettings.
     */
    private void setCellQosCheckMiddleTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_CELL_QOS_CHECK_MIDDLE_TIMES,
                value);
    }

    private void setCellQosCheckBadTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_CELL_QOS_CHECK_BAD_TIMES, value);
    }

    private void setCellNrRsrpThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_CELL_NR_RSRP_THRESHOLD, value);
    }

    private void setCellNrRsrqThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_CELL_NR_RSRQ_THRESHOLD, value);
    }

    private void setCellLteRsrpThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_CELL_LTE_RSRP_THRESHOLD, value);
    }

    private void setCellLteRsrqThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_CELL_LTE_RSRQ_THRESHOLD, value);
    }

    private void setNetworkL4QoeCheckTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_NETWORK_L4_QOE_CHECK_TIMES, value);
    }

    private void setNetworkL4QoeGoodTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_NETWORK_L4_QOE_GOOD_TIMES, value);
    }

    private void setNetworkL4QoeMiddleTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_NETWORK_L4_QOE_MIDDLE_TIMES,
                value);
    }

    private void setNetworkL4QoeBadTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_NETWORK_L4_QOE_BAD_TIMES, value);
    }

    private void setHandoverLimitTimes(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_HANDOVER_LIMIT_TIMES, value);
    }

    private void setHandoverLimitTimeout(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_HANDOVER_LIMIT_TIMEOUT, value);
    }

    private void setMaxDetectPeriod(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_MAX_DETECT_PERIOD, value);
    }

    private void setBackoffDetectPeriod(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_BACKOFF_DETECT_PERIOD, value);
    }

    private void setCycleDetectPeriod(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_CYCLE_DETECT_PERIOD, value);
    }

    private void setYieldMaxProbeRtt(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_YIELD_MAX_PROBE_RTT, value);
    }

    private void setBaseQoeGoodTimeout(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_BASE_QOE_GOOD_TIMEOUT, value);
    }

    private void setMaxQoeGoodTimeout(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_MAX_QOE_GOOD_TIMEOUT, value);
    }

    /**
     * Logs all 30 effective values in one debug line, calling each getter once, so every key is
     * read from the store on each dump. The labels are literal text matching the key names, so a
     * new setting needs its key, default, URI entry, getter, setter, JSON read and a label here.
     */
    private void dumpSettings() {
        // Reading through the getters rather than the constants means defaults appear only for
        // keys never written or holding non-integer text.
        CaeLog.d(TAG, "dumpSettings: "
                + "wifi_qos_check_times=" + getWifiQosCheckTimes()
                + ", wifi_qos_check_good_times=" + getWifiQosCheckGoodTimes()
                + ", wifi_qos_check_bad_times=" + getWifiQosCheckBadTimes()
                + ", wifi_qos_check_very_bad_times=" + getWifiQosCheckVeryBadTimes()
                + ", wifi_24g_good_tput_threshold=" + getWifi24GGoodTputThreshold()
                + ", wifi_24g_bad_tput_threshold=" + getWifi24GBadTputThreshold()
                + ", wifi_24g_very_bad_tput_threshold=" + getWifi24GVeryBadTputThreshold()
                + ", wifi_5g_good_tput_threshold=" + getWifi5GGoodTputThreshold()
                + ", wifi_5g_bad_tput_threshold=" + getWifi5GBadTputThreshold()
                + ", wifi_5g_very_bad_tput_threshold=" + getWifi5GVeryBadTputThreshold()
                + ", cell_qos_check_times=" + getCellQosCheckTimes()
                + ", cell_qos_check_good_times=" + getCellQosCheckGoodTimes()
                + ", cell_qos_check_middle_times=" + getCellQosCheckMiddleTimes()
                + ", cell_qos_check_bad_times=" + getCellQosCheckBadTimes()
                + ", cell_nr_rsrp_threshold=" + getCellNrRsrpThreshold()
                + ", cell_nr_rsrq_threshold=" + getCellNrRsrqThreshold()
                + ", cell_lte_rsrp_threshold=" + getCellLteRsrpThreshold()
                + ", cell_lte_rsrq_threshold=" + getCellLteRsrqThreshold()
                + ", network_l4_qoe_check_times=" + getNetworkL4QoeCheckTimes()
                + ", network_l4_qoe_good_times=" + getNetworkL4QoeGoodTimes()
                + ", network_l4_qoe_middle_times=" + getNetworkL4QoeMiddleTimes()
                + ", network_l4_qoe_bad_times=" + getNetworkL4QoeBadTimes()
                + ", handover_limit_times=" + getHandoverLimitTimes()
                + ", handover_limit_timeout=" + getHandoverLimitTimeout()
                + ", max_detect_period=" + getMaxDetectPeriod()
                + ", backoff_detect_period=" + getBackoffDetectPeriod()
                + ", cycle_detect_period=" + getCycleDetectPeriod()
                + ", yield_max_probe_rtt=" + getYieldMaxProbeRtt()
                + ", base_qoe_good_timeout=" + getBaseQoeGoodTimeout()
                + ", max_qoe_good_timeout=" + getMaxQoeGoodTimeout());
    }
}
