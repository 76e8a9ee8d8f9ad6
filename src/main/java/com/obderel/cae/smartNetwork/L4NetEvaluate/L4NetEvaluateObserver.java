/*
 * Keeps the thresholds, time periods and app list for layer-4 network evaluation in Android global
 * settings, with built-in defaults for any key that is unset or unreadable. A single instance is
 * built lazily from an application context; its constructor registers one content observer on
 * every key and logs the current values. A JSON config string passed to updateSettings is turned
 * into one global-settings write per key, and a key missing from that JSON is written back to its
 * default. The getters read Settings.Global on every call and keep no copy, so a write from any
 * source shows up on the next read. The observer only logs changes.
 */
package com.obderel.cae.smartNetwork.L4NetEvaluate;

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

/**
 * Singleton holding no threshold state of its own; all state lives in Settings.Global, and the
 * static defaults below are used wherever a key is missing.
 */
public class L4NetEvaluateObserver {
    /**
     * Log tag taken from the class's simple name, shared by the error and debug lines below.
     */
    private static final String TAG = L4NetEvaluateObserver.class.getSimpleName();

    /**
     * Name of the config entry that carries these settings; it is not read here, so callers use it
     * to find the JSON string they pass to updateSettings.
     */
    public static final String CLOUD_CONFIG_L4NET_EVALUATE_SETTINGS = "l4net_evaluate_settings";

    /**
     * Each GLOBAL_SETTINGS_ string serves as both the Settings.Global key and the JSON field name
     * in updateSettings, so renaming one changes the stored key and the expected config field
     * together.
     */
    private static final String GLOBAL_SETTINGS_UP_RETRANS_ERR_TIME_PERIOD = "up_retrans_err_time_period";
    private static final String GLOBAL_SETTINGS_UP_RETRANS_ERR_TIMES_THRESHOLD = "up_retrans_err_times_threshold";
    private static final String GLOBAL_SETTINGS_UP_RETRANS_ERR_SEND_RETRANS_THRESHOLD =
            "up_retrans_err_send_retrans_threshold";
    private static final String GLOBAL_SETTINGS_UP_RETRANS_ERR_TX_RX_PKT_NUM_THRESHOLD =
            "up_retrans_err_tx_rx_pkt_num_threshold";
    private static final String GLOBAL_SETTINGS_UP_RETRANS_ERR_UNACKED_THRESHOLD = "up_retrans_err_unacked_threshold";
    private static final String GLOBAL_SETTINGS_RETRANS_ERR_TIME_PERIOD = "retrans_err_time_period";
    private static final String GLOBAL_SETTINGS_RETRANS_ERR_TIMES_THRESHOLD = "retrans_err_times_threshold";
    private static final String GLOBAL_SETTINGS_RETRANS_ERR_LOW_RETRANS_THRESHOLD = "retrans_err_low_retrans_threshold";
    private static final String GLOBAL_SETTINGS_RETRANS_ERR_HIGH_RETRANS_THRESHOLD =
            "retrans_err_high_retrans_threshold";
    private static final String GLOBAL_SETTINGS_RETRANS_ERR_RX_LOW_RETRANS_THRESHOLD =
            "retrans_err_rx_low_retrans_threshold";
    private static final String GLOBAL_SETTINGS_RETRANS_ERR_RX_HIGH_RETRANS_THRESHOLD =
            "retrans_err_rx_high_retrans_threshold";
    private static final String GLOBAL_SETTINGS_RETRANS_ERR_LOW_PKT_NUM_THRESHOLD =
            "retrans_err_low_pkt_num_threshold";
    private static final String GLOBAL_SETTINGS_RETRANS_ERR_HIGH_PKT_NUM_THRESHOLD =
            "retrans_err_high_pkt_num_threshold";
    private static final String GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIME_PERIOD =
            "foreground_app_no_download_err_time_period";
    private static final String GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIMES_THRESHOLD =
            "foreground_app_no_download_err_times_threshold";
    private static final String GLOBAL_SETTINGS_RTT_ERR_RTT_THRESHOLD = "rtt_err_rtt_threshold";
    private static final String GLOBAL_SETTINGS_RTT_ERR_RATE_THRESHOLD = "rtt_err_rate_threshold";
    private static final String GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIME_PERIOD = "no_download_err_time_period";
    private static final String GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIMES_THRESHOLD = "no_download_err_times_threshold";
    private static final String GLOBAL_SETTINGS_QOS_BAD_ERR_TIME_PERIOD = "qos_bad_err_time_period";
    private static final String GLOBAL_SETTINGS_QOS_BAD_ERR_TIMES_THRESHOLD = "qos_bad_err_times_threshold";
    private static final String GLOBAL_SETTINGS_QOS_BAD_ERR_RTT_THRESHOLD = "qos_bad_err_rtt_threshold";
    private static final String GLOBAL_SETTINGS_QOS_BAD_ERR_RECV_RETRANS_THRESHOLD =
            "qos_bad_err_recv_retrans_threshold";
    private static final String GLOBAL_SETTINGS_QOS_BAD_ERR_SEND_RETRANS_THRESHOLD =
            "qos_bad_err_send_retrans_threshold";
    private static final String GLOBAL_SETTINGS_QOS_BAD_ERR_TX_RX_PKT_NUM_THRESHOLD =
            "qos_bad_err_tx_rx_pkt_num_threshold";
    private static final String GLOBAL_SETTINGS_IGNORE_ERR_THROUGHPUT_THRESHOLD = "ignore_err_throughput_threshold";
    private static final String GLOBAL_SETTINGS_IGNORE_DOWNLOAD_ERR_THROUGHPUT_THRESHOLD =
            "ignore_download_err_throughput_threshold";
    /**
     * Unlike the other keys, this one holds a string, not an int, and is read and written with the
     * string variants of the settings calls.
     */
    private static final String GLOBAL_SETTINGS_WHITE_LIST = "white_list";


    /**
     * Defaults used in three places: as the optInt fallback in updateSettings, as the getInt
     * fallback in each getter, and so as the value written when a config omits a key. Changing one
     * here changes both the written value and the read fallback.
     */
    private static final int UP_RETRANS_ERR_TIME_PERIOD = 3;
    private static final int UP_RETRANS_ERR_TIMES_THRESHOLD = 3;
    private static final int UP_RETRANS_ERR_SEND_RETRANS_THRESHOLD = 10;
    private static final int UP_RETRANS_ERR_TX_RX_PKT_NUM_THRESHOLD = 10;
    private static final int UP_RETRANS_ERR_UNACKED_THRESHOLD = 12;

    private static final int RETRANS_ERR_TIME_PERIOD = 5;
    private static final int RETRANS_ERR_TIMES_THRESHOLD = 3;
    private static final int RETRANS_ERR_LOW_RETRANS_THRESHOLD = 20;
    private static final int RETRANS_ERR_HIGH_RETRANS_THRESHOLD = 50;
    private static final int RETRANS_ERR_RX_LOW_RETRANS_THRESHOLD = 50;
    private static final int RETRANS_ERR_RX_HIGH_RETRANS_THRESHOLD = 70;
    private static final int RETRANS_ERR_LOW_PKT_NUM_THRESHOLD = 10;
    private static final int RETRANS_ERR_HIGH_PKT_NUM_THRESHOLD = 20;

    private static final int FOREGROUND_APP_NO_DOWNLOAD_ERR_TIME_PERIOD = 6;
    private static final int FOREGROUND_APP_NO_DOWNLOAD_ERR_TIMES_THRESHOLD = 3;

    private static final int RTT_ERR_RTT_THRESHOLD = 700;
    private static final int RTT_ERR_RATE_THRESHOLD = 128000;

    private static final int NO_DOWNLOAD_ERR_TIME_PERIOD = 8;
    private static final int NO_DOWNLOAD_ERR_TIMES_THRESHOLD = 4;

    private static final int QOS_BAD_ERR_TIME_PERIOD = 3;
    private static final int QOS_BAD_ERR_TIMES_THRESHOLD = 3;
    private static final int QOS_BAD_ERR_RTT_THRESHOLD = 750;
    private static final int QOS_BAD_ERR_RECV_RETRANS_THRESHOLD = 50;
    private static final int QOS_BAD_ERR_SEND_RETRANS_THRESHOLD = 30;
    private static final int QOS_BAD_ERR_TX_RX_PKT_NUM_THRESHOLD = 10;

    /**
     * Written in hex, unlike the decimal defaults around it. Each is stored and read as a plain
     * int, the same as the others.
     */
    private static final int IGNORE_ERR_THROUGHPUT_THRESHOLD = 0x200000;
    private static final int IGNORE_DOWNLOAD_ERR_THROUGHPUT_THRESHOLD = 0x19000;

    /**
     * Default list: a JSON-array-shaped string that is stored and returned as text, never parsed
     * in this class. getWhiteList returns it when the key is unset, and updateSettings writes it
     * when the config has no white_list field.
     */
    private static final String WHITE_LIST = "[\"com.ss.android.ugc.aweme\"," +
            "\"com.ss.android.lark\"," +
            "\"com.ss.android.article.news\"," +
            "\"com.larus.nova\"," +
            "\"com.ss.android.article.video\"," +
            "\"com.ss.android.auto\"," +
            "\"com.luna.music\"," +
            "\"com.tencent.mm\"," +
            "\"com.qiyi.video\"," +
            "\"com.dianping.v1\"," +
            "\"com.autonavi.minimap\"," +
            "\"ctrip.android.view\"," + "]";


    /**
     * Volatile so that a thread reading a non-null value in the unlocked check of getInstance also
     * sees the fully built object.
     */
    private static volatile L4NetEvaluateObserver instance = null;

    /**
     * Application context, so the singleton keeps no reference to whatever shorter-lived context
     * was passed in.
     */
    private final Context mContext;
    private final ContentResolver mContentResolver;
    /**
     * One observer instance shared by all registered URIs, so onChange gets the changed URI to
     * tell them apart.
     */
    private final SettingsObserver mSettingObserver;
    /**
     * Built once in the constructor and never changed afterwards. It drives the registration loop
     * and serves as the membership test in onChange, so a key added without a URI here is still
     * stored but never observed.
     */
    private final List<Uri> mSettingUris;

    /**
     * Double-checked locking. The unlocked check keeps the common path free of the monitor, and
     * the second check inside the lock stops two threads that both saw null from each building an
     * instance. Only the context from the first call is used; contexts passed later are ignored.
     */
    public static L4NetEvaluateObserver getInstance(Context context) {
        if (instance == null) {
            synchronized (L4NetEvaluateObserver.class) {
                if (instance == null) {
                    instance = new L4NetEvaluateObserver(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs once per process under the lock in getInstance. It resolves the application context,
     * registers the observer on all 28 keys and then logs their values, so a fresh instance always
     * leaves one dump in the log.
     */
    private L4NetEvaluateObserver(Context context) {
        // getApplicationContext is called before anything else, so the resolver and any later use
        // go through the application context, not the caller's.
        mContext = context.getApplicationContext();
        mContentResolver = mContext.getContentResolver();

        mSettingObserver = new SettingsObserver();

        // One URI per settings key, built with Settings.Global.getUriFor so it matches the URI the
        // settings provider reports in onChange, where contains compares them by equality.
        mSettingUris = Arrays.asList(
                Settings.Global.getUriFor(GLOBAL_SETTINGS_UP_RETRANS_ERR_TIME_PERIOD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_UP_RETRANS_ERR_TIMES_THRESHOLD),
                Settings.Global.getUriFor(
                        GLOBAL_SETTINGS_UP_RETRANS_ERR_SEND_RETRANS_THRESHOLD),
                Settings.Global.getUriFor(
                        GLOBAL_SETTINGS_UP_RETRANS_ERR_TX_RX_PKT_NUM_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_UP_RETRANS_ERR_UNACKED_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_RETRANS_ERR_TIME_PERIOD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_RETRANS_ERR_TIMES_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_RETRANS_ERR_LOW_RETRANS_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_RETRANS_ERR_HIGH_RETRANS_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_RETRANS_ERR_RX_LOW_RETRANS_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_RETRANS_ERR_RX_HIGH_RETRANS_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_RETRANS_ERR_LOW_PKT_NUM_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_RETRANS_ERR_HIGH_PKT_NUM_THRESHOLD),
                Settings.Global.getUriFor(
                        GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIME_PERIOD),
                Settings.Global.getUriFor(
                        GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIMES_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_RTT_ERR_RTT_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_RTT_ERR_RATE_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIME_PERIOD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIMES_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_QOS_BAD_ERR_TIME_PERIOD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_QOS_BAD_ERR_TIMES_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_QOS_BAD_ERR_RTT_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_QOS_BAD_ERR_RECV_RETRANS_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_QOS_BAD_ERR_SEND_RETRANS_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_QOS_BAD_ERR_TX_RX_PKT_NUM_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_IGNORE_ERR_THROUGHPUT_THRESHOLD),
                Settings.Global.getUriFor(
                        GLOBAL_SETTINGS_IGNORE_DOWNLOAD_ERR_THROUGHPUT_THRESHOLD),
                Settings.Global.getUriFor(GLOBAL_SETTINGS_WHITE_LIST));

        // With notifyForDescendants set to false, only changes to exactly these URIs are
        // delivered. No code shown here unregisters the observer, so it stays registered for the
        // life of the process.
        for (Uri uri : mSettingUris) {
            mContentResolver.registerContentObserver(uri, false, mSettingObserver);
        }

        // Reads every key through the getters, so the log shows the effective values, with
        // defaults standing in for keys that are unset.
        dumpSettings();
    }

    /**
     * Writes every key from the JSON, one put call per key. optInt and optString return the
     * default when a field is absent, so a partial config resets each missing key to its default
     * rather than keeping its current value. Example: {"rtt_err_rtt_threshold":500} writes 500 for
     * that key and 750 for qos_bad_err_rtt_threshold, even if that key held another value before.
     */
    public void updateSettings(String jsonConfig) {
        try {
            // The constructor is the only call in the try that throws JSONException. If parsing
            // fails, no setter runs, every stored value stays as it was, and control goes to the
            // catch.
            JSONObject jsonObject = new JSONObject(jsonConfig);
            // optInt coerces numeric strings and truncates fractions: "600" becomes 600 and 700.9
            // becomes 700, while a value like "abc" falls back to the default. The writes happen
            // one by one, so a reader or observer can see a mix of old and new values until the
            // last one lands.
            setUpRetransErrTimePeriod(
                    jsonObject.optInt(GLOBAL_SETTINGS_UP_RETRANS_ERR_TIME_PERIOD, UP_RETRANS_ERR_TIME_PERIOD));
            setUpRetransErrTimesThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_UP_RETRANS_ERR_TIMES_THRESHOLD, UP_RETRANS_ERR_TIMES_THRESHOLD));
            setUpRetransErrSendRetransThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_UP_RETRANS_ERR_SEND_RETRANS_THRESHOLD, UP_RETRANS_ERR_SEND_RETRANS_THRESHOLD));
            setUpRetransErrTxRxPktNumThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_UP_RETRANS_ERR_TX_RX_PKT_NUM_THRESHOLD, UP_RETRANS_ERR_TX_RX_PKT_NUM_THRESHOLD));
            setUpRetransErrUnackedThreshold(jsonObject.optInt(GLOBAL_SETTINGS_UP_RETRANS_ERR_UNACKED_THRESHOLD,
                    UP_RETRANS_ERR_UNACKED_THRESHOLD));
            setRetransErrTimePeriod(jsonObject.optInt(GLOBAL_SETTINGS_RETRANS_ERR_TIME_PERIOD,
                    RETRANS_ERR_TIME_PERIOD));
            setRetransErrTimesThreshold(jsonObject.optInt(GLOBAL_SETTINGS_RETRANS_ERR_TIMES_THRESHOLD,
                    RETRANS_ERR_TIMES_THRESHOLD));
            setRetransErrLowRetransThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_RETRANS_ERR_LOW_RETRANS_THRESHOLD, RETRANS_ERR_LOW_RETRANS_THRESHOLD));
            setRetransErrHighRetransThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_RETRANS_ERR_HIGH_RETRANS_THRESHOLD, RETRANS_ERR_HIGH_RETRANS_THRESHOLD));
            setRetransErrRxLowRetransThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_RETRANS_ERR_RX_LOW_RETRANS_THRESHOLD, RETRANS_ERR_RX_LOW_RETRANS_THRESHOLD));
            setRetransErrRxHighRetransThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_RETRANS_ERR_RX_HIGH_RETRANS_THRESHOLD, RETRANS_ERR_RX_HIGH_RETRANS_THRESHOLD));
            setRetransErrLowPktNumThreshold(jsonObject.optInt(GLOBAL_SETTINGS_RETRANS_ERR_LOW_PKT_NUM_THRESHOLD,
                    RETRANS_ERR_LOW_PKT_NUM_THRESHOLD));
            setRetransErrHighPktNumThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_RETRANS_ERR_HIGH_PKT_NUM_THRESHOLD, RETRANS_ERR_HIGH_PKT_NUM_THRESHOLD));
            setForegroundAppNoDownloadErrTimePeriod(jsonObject.optInt(
                    GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIME_PERIOD,
                    FOREGROUND_APP_NO_DOWNLOAD_ERR_TIME_PERIOD));
            setForegroundAppNoDownloadErrTimesThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIMES_THRESHOLD,
                    FOREGROUND_APP_NO_DOWNLOAD_ERR_TIMES_THRESHOLD));
            setRttErrRttThreshold(jsonObject.optInt(GLOBAL_SETTINGS_RTT_ERR_RTT_THRESHOLD, RTT_ERR_RTT_THRESHOLD));
            setRttErrRateThreshold(jsonObject.optInt(GLOBAL_SETTINGS_RTT_ERR_RATE_THRESHOLD, RTT_ERR_RATE_THRESHOLD));
            setNoDownloadErrTimePeriod(jsonObject.optInt(GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIME_PERIOD,
                    NO_DOWNLOAD_ERR_TIME_PERIOD));
            setNoDownloadErrTimesThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIMES_THRESHOLD, NO_DOWNLOAD_ERR_TIMES_THRESHOLD));
            setQosBadErrTimePeriod(
                    jsonObject.optInt(GLOBAL_SETTINGS_QOS_BAD_ERR_TIME_PERIOD, QOS_BAD_ERR_TIME_PERIOD));
            setQosBadErrTimesThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_QOS_BAD_ERR_TIMES_THRESHOLD, QOS_BAD_ERR_TIMES_THRESHOLD));
            setQosBadErrRttThreshold(
                    jsonObject.optInt(GLOBAL_SETTINGS_QOS_BAD_ERR_RTT_THRESHOLD, QOS_BAD_ERR_RTT_THRESHOLD));
            setQosBadErrRecvRetransThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_QOS_BAD_ERR_RECV_RETRANS_THRESHOLD, QOS_BAD_ERR_RECV_RETRANS_THRESHOLD));
            setQosBadErrSendRetransThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_QOS_BAD_ERR_SEND_RETRANS_THRESHOLD, QOS_BAD_ERR_SEND_RETRANS_THRESHOLD));
            setQosBadErrTxRxPktNumThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_QOS_BAD_ERR_TX_RX_PKT_NUM_THRESHOLD, QOS_BAD_ERR_TX_RX_PKT_NUM_THRESHOLD));
            setIgnoreErrThroughputThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_IGNORE_ERR_THROUGHPUT_THRESHOLD, IGNORE_ERR_THROUGHPUT_THRESHOLD));
            setIgnoreDownloadErrThroughputThreshold(jsonObject.optInt(
                    GLOBAL_SETTINGS_IGNORE_DOWNLOAD_ERR_THROUGHPUT_THRESHOLD,
                    IGNORE_DOWNLOAD_ERR_THROUGHPUT_THRESHOLD));
            // optString turns a non-string field into its text form, so a JSON array given here is
            // stored as its serialized text, not as separate entries.
            setWhiteList(jsonObject.optString(GLOBAL_SETTINGS_WHITE_LIST, WHITE_LIST));
        } catch (JSONException e) {
            // Only the parse message is logged. The method does not rethrow, so the caller cannot
            // tell a rejected config from an applied one except through this log.
            CaeLog.e(TAG, "Invalid JSON config: " + e.getMessage());
        }
        // Runs after both success and parse failure, so the log always shows the values now in
        // effect.
        dumpSettings();
    }

    /**
     * Every getter reads the live global setting, so changes made by updateSettings or by any
     * other writer show up on the next call. Settings.Global.getInt returns the default both when
     * the key is unset and when the stored text is not an integer. For example, stored "abc"
     * yields 3 here.
     */
    public int getUpRetransErrTimePeriod() {
        return Settings.Global.getInt(mContentResolver, GLOBAL_SETTINGS_UP_RETRANS_ERR_TIME_PERIOD,
                UP_RETRANS_ERR_TIME_PERIOD);
    }

    /**
     * Same lookup pattern as above; the default 3 stands in for an unset or non-integer value.
     */
    public int getUpRetransErrTimesThreshold() {
        return Settings.Global.getInt(mContentResolver, GLOBAL_SETTINGS_UP_RETRANS_ERR_TIMES_THRESHOLD,
                UP_RETRANS_ERR_TIMES_THRESHOLD);
    }

    public int getUpRetransErrSendRetransThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_UP_RETRANS_ERR_SEND_RETRANS_THRESHOLD,
                UP_RETRANS_ERR_SEND_RETRANS_THRESHOLD);
    }

    public int getUpRetransErrTxRxPktNumThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_UP_RETRANS_ERR_TX_RX_PKT_NUM_THRESHOLD,
                UP_RETRANS_ERR_TX_RX_PKT_NUM_THRESHOLD);
    }

    public int getUpRetransErrUnackedThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_UP_RETRANS_ERR_UNACKED_THRESHOLD,
                UP_RETRANS_ERR_UNACKED_THRESHOLD);
    }

    public int getRetransErrTimePeriod() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_RETRANS_ERR_TIME_PERIOD,
                RETRANS_ERR_TIME_PERIOD);
    }

    public int getRetransErrTimesThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_RETRANS_ERR_TIMES_THRESHOLD,
                RETRANS_ERR_TIMES_THRESHOLD);
    }

    /**
     * This default of 20 is the lower member of a pair whose higher value, 50, is read by the next
     * getter. Nothing here enforces the ordering, so a config can store low above high.
     */
    public int getRetransErrLowRetransThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_RETRANS_ERR_LOW_RETRANS_THRESHOLD,
                RETRANS_ERR_LOW_RETRANS_THRESHOLD);
    }

    public int getRetransErrHighRetransThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_RETRANS_ERR_HIGH_RETRANS_THRESHOLD,
                RETRANS_ERR_HIGH_RETRANS_THRESHOLD);
    }

    /**
     * The rx low/high pair has defaults 50 and 70 and, like the other pairs, is written
     * independently, with no check that low stays below high.
     */
    public int getRetransErrRxLowRetransThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_RETRANS_ERR_RX_LOW_RETRANS_THRESHOLD,
                RETRANS_ERR_RX_LOW_RETRANS_THRESHOLD);
    }

    public int getRetransErrRxHighRetransThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_RETRANS_ERR_RX_HIGH_RETRANS_THRESHOLD,
                RETRANS_ERR_RX_HIGH_RETRANS_THRESHOLD);
    }

    /**
     * Low/high packet-count pair, with defaults 10 and 20, also written without any cross-check.
     */
    public int getRetransErrLowPktNumThreshold() {
        return Settings.Global.getInt(mContentResolver, GLOBAL_SETTINGS_RETRANS_ERR_LOW_PKT_NUM_THRESHOLD,
                RETRANS_ERR_LOW_PKT_NUM_THRESHOLD);
    }

    public int getRetransErrHighPktNumThreshold() {
        return Settings.Global.getInt(mContentResolver, GLOBAL_SETTINGS_RETRANS_ERR_HIGH_PKT_NUM_THRESHOLD,
                RETRANS_ERR_HIGH_PKT_NUM_THRESHOLD);
    }

    public int getForegroundAppNoDownloadErrTimePeriod() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIME_PERIOD,
                FOREGROUND_APP_NO_DOWNLOAD_ERR_TIME_PERIOD);
    }

    public int getForegroundAppNoDownloadErrTimesThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIMES_THRESHOLD,
                FOREGROUND_APP_NO_DOWNLOAD_ERR_TIMES_THRESHOLD);
    }

    /**
     * The defaults here are 700 for the RTT threshold and 128000 for the rate threshold read just
     * below. Both are returned as given, with no unit conversion.
     */
    public int getRttErrRttThreshold() {
        return Settings.Global.getInt(mContentResolver, GLOBAL_SETTINGS_RTT_ERR_RTT_THRESHOLD,
                RTT_ERR_RTT_THRESHOLD);
    }

    public int getRttErrRateThreshold() {
        return Settings.Global.getInt(mContentResolver, GLOBAL_SETTINGS_RTT_ERR_RATE_THRESHOLD,
                RTT_ERR_RATE_THRESHOLD);
    }

    public int getNoDownloadErrTimePeriod() {
        return Settings.Global.getInt(mContentResolver, GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIME_PERIOD,
                NO_DOWNLOAD_ERR_TIME_PERIOD);
    }

    public int getNoDownloadErrTimesThreshold() {
        return Settings.Global.getInt(mContentResolver, GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIMES_THRESHOLD,
                NO_DOWNLOAD_ERR_TIMES_THRESHOLD);
    }

    public int getQosBadErrTimePeriod() {
        return Settings.Global.getInt(mContentResolver, GLOBAL_SETTINGS_QOS_BAD_ERR_TIME_PERIOD,
                QOS_BAD_ERR_TIME_PERIOD);
    }

    public int getQosBadErrTimesThreshold() {
        return Settings.Global.getInt(mContentResolver, GLOBAL_SETTINGS_QOS_BAD_ERR_TIMES_THRESHOLD,
                QOS_BAD_ERR_TIMES_THRESHOLD);
    }

    public int getQosBadErrRttThreshold() {
        return Settings.Global.getInt(mContentResolver, GLOBAL_SETTINGS_QOS_BAD_ERR_RTT_THRESHOLD,
                QOS_BAD_ERR_RTT_THRESHOLD);
    }

    public int getQosBadErrRecvRetransThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_QOS_BAD_ERR_RECV_RETRANS_THRESHOLD,
                QOS_BAD_ERR_RECV_RETRANS_THRESHOLD);
    }

    public int getQosBadErrSendRetransThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_QOS_BAD_ERR_SEND_RETRANS_THRESHOLD,
                QOS_BAD_ERR_SEND_RETRANS_THRESHOLD);
    }

    public int getQosBadErrTxRxPktNumThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_QOS_BAD_ERR_TX_RX_PKT_NUM_THRESHOLD,
                QOS_BAD_ERR_TX_RX_PKT_NUM_THRESHOLD);
    }

    /**
     * Returns the hex default 0x200000 when the key is unset or stored as non-integer text.
     */
    public int getIgnoreErrThroughputThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_IGNORE_ERR_THROUGHPUT_THRESHOLD,
                IGNORE_ERR_THROUGHPUT_THRESHOLD);
    }

    public int getIgnoreDownloadErrThroughputThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_IGNORE_DOWNLOAD_ERR_THROUGHPUT_THRESHOLD,
                IGNORE_DOWNLOAD_ERR_THROUGHPUT_THRESHOLD);
    }

    /**
     * Uses getString, not getInt, so there is no parse step. Null, meaning the key is unset, maps
     * to the built-in list, while an empty string that was stored is returned as is and does not
     * fall back to the default.
     */
    public String getWhiteList() {
        String value = Settings.Global.getString(mContentResolver, GLOBAL_SETTINGS_WHITE_LIST);
        return (null == value) ? WHITE_LIST : value;
    }


    /**
     * Setters are private, so updateSettings is the only path in this class that writes these
     * keys. Each put is a separate provider write and fires the observer for its own URI. Writing
     * global settings requires the caller to hold permission to change secure settings.
     */
    private void setUpRetransErrTimePeriod(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_UP_RETRANS_ERR_TIME_PERIOD, value);
    }

    private void setUpRetransErrTimesThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_UP_RETRANS_ERR_TIMES_THRESHOLD, value);
    }

    private void setUpRetransErrSendRetransThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_UP_RETRANS_ERR_SEND_RETRANS_THRESHOLD,
                value);
    }

    private void setUpRetransErrTxRxPktNumThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_UP_RETRANS_ERR_TX_RX_PKT_NUM_THRESHOLD,
                value);
    }

    private void setUpRetransErrUnackedThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_UP_RETRANS_ERR_UNACKED_THRESHOLD, value);
    }

    private void setRetransErrTimePeriod(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_RETRANS_ERR_TIME_PERIOD, value);
    }

    private void setRetransErrTimesThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_RETRANS_ERR_TIMES_THRESHOLD, value);
    }

    private void setRetransErrLowRetransThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_RETRANS_ERR_LOW_RETRANS_THRESHOLD, value);
    }

    private void setRetransErrHighRetransThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_RETRANS_ERR_HIGH_RETRANS_THRESHOLD, value);
    }

    private void setRetransErrRxLowRetransThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_RETRANS_ERR_RX_LOW_RETRANS_THRESHOLD,
                value);
    }

    private void setRetransErrRxHighRetransThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_RETRANS_ERR_RX_HIGH_RETRANS_THRESHOLD,
                value);
    }

    private void setRetransErrLowPktNumThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_RETRANS_ERR_LOW_PKT_NUM_THRESHOLD, value);
    }

    private void setRetransErrHighPktNumThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_RETRANS_ERR_HIGH_PKT_NUM_THRESHOLD,
                value);
    }

    private void setForegroundAppNoDownloadErrTimePeriod(int value) {
        Settings.Global.putInt(mContentResolver,
                GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIME_PERIOD, value);
    }

    private void setForegroundAppNoDownloadErrTimesThreshold(int value) {
        Settings.Global.putInt(mContentResolver,
                GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIMES_THRESHOLD, value);
    }

    private void setRttErrRttThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_RTT_ERR_RTT_THRESHOLD, value);
    }

    private void setRttErrRateThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_RTT_ERR_RATE_THRESHOLD, value);
    }

    private void setNoDownloadErrTimePeriod(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIME_PERIOD, value);
    }

    private void setNoDownloadErrTimesThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIMES_THRESHOLD, value);
    }

    private void setQosBadErrTimePeriod(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_QOS_BAD_ERR_TIME_PERIOD, value);
    }

    private void setQosBadErrTimesThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_QOS_BAD_ERR_TIMES_THRESHOLD, value);
    }

    private void setQosBadErrRttThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_QOS_BAD_ERR_RTT_THRESHOLD, value);
    }

    private void setQosBadErrRecvRetransThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_QOS_BAD_ERR_RECV_RETRANS_THRESHOLD,
                value);
    }

    private void setQosBadErrSendRetransThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_QOS_BAD_ERR_SEND_RETRANS_THRESHOLD,
                value);
    }

    private void setQosBadErrTxRxPktNumThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_QOS_BAD_ERR_TX_RX_PKT_NUM_THRESHOLD,
                value);
    }

    private void setIgnoreErrThroughputThreshold(int value) {
        Settings.Global.putInt(mContentResolver, GLOBAL_SETTINGS_IGNORE_ERR_THROUGHPUT_THRESHOLD, value);
    }

    private void setIgnoreDownloadErrThroughputThreshold(int value) {
        Settings.Global.putInt(mContentResolver,
                GLOBAL_SETTINGS_IGNORE_DOWNLOAD_ERR_THROUGHPUT_THRESHOLD, value);
    }

    /**
     * Stores the string unchanged, with no check that it is well-formed JSON. getWhiteList later
     * returns exactly this text.
     */
    private void setWhiteList(String value) {
        Settings.Global.putString(mContentResolver, GLOBAL_SETTINGS_WHITE_LIST, value);
    }

    /**
     * Inner (non-static) class, so it can read mSettingUris from the enclosing instance. It logs
     * each notification and caches nothing, which works because the getters always read from the
     * provider.
     */
    private class SettingsObserver extends ContentObserver {
        public SettingsObserver() {
            // A null handler means onChange is not posted to any looper and runs on whichever
            // thread the framework delivers it on, so any work added here must be thread-safe.
            super(null);
        }

        /**
         * Called once per changed key; a single updateSettings call writes 28 keys and so can
         * raise up to 28 notifications.
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Because registration used exactly the URIs in mSettingUris, a miss here means a URI
            // that matched none of them. It is logged as an error, and the method then goes on to
            // the debug line as well.
            if (!mSettingUris.contains(uri)) {
                CaeLog.e(TAG, "Unexpected settings observation: " + uri);
            }
            CaeLog.d(TAG, "Configuration changed: " + uri);
        }
    }

    /**
     * Public so that callers can log the effective configuration on demand. It performs one
     * provider read per key, 28 in all, on the calling thread, and shows defaults for keys that
     * are unset.
     */
    public void dumpSettings() {
        CaeLog.d(TAG, "dumpSettings:");
        CaeLog.d(TAG, GLOBAL_SETTINGS_UP_RETRANS_ERR_TIME_PERIOD + "=" +
                getUpRetransErrTimePeriod() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_UP_RETRANS_ERR_TIMES_THRESHOLD + "=" +
                getUpRetransErrTimesThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_UP_RETRANS_ERR_SEND_RETRANS_THRESHOLD + "=" +
                getUpRetransErrSendRetransThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_UP_RETRANS_ERR_TX_RX_PKT_NUM_THRESHOLD + "=" +
                getUpRetransErrTxRxPktNumThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_UP_RETRANS_ERR_UNACKED_THRESHOLD + "=" +
                getUpRetransErrUnackedThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_RETRANS_ERR_TIME_PERIOD + "=" +
                getRetransErrTimePeriod() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_RETRANS_ERR_TIMES_THRESHOLD + "=" +
                getRetransErrTimesThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_RETRANS_ERR_LOW_RETRANS_THRESHOLD + "=" +
                getRetransErrLowRetransThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_RETRANS_ERR_HIGH_RETRANS_THRESHOLD + "=" +
                getRetransErrHighRetransThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_RETRANS_ERR_RX_LOW_RETRANS_THRESHOLD + "=" +
                getRetransErrRxLowRetransThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_RETRANS_ERR_RX_HIGH_RETRANS_THRESHOLD + "=" +
                getRetransErrRxHighRetransThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_RETRANS_ERR_LOW_PKT_NUM_THRESHOLD + "=" +
                getRetransErrLowPktNumThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_RETRANS_ERR_HIGH_PKT_NUM_THRESHOLD + "=" +
                getRetransErrHighPktNumThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIME_PERIOD + "=" +
                getForegroundAppNoDownloadErrTimePeriod() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_FOREGROUND_APP_NO_DOWNLOAD_ERR_TIMES_THRESHOLD + "=" +
                getForegroundAppNoDownloadErrTimesThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_RTT_ERR_RTT_THRESHOLD + "=" +
                getRttErrRttThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_RTT_ERR_RATE_THRESHOLD + "=" +
                getRttErrRateThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIME_PERIOD + "=" +
                getNoDownloadErrTimePeriod() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_NO_DOWNLOAD_ERR_TIMES_THRESHOLD + "=" +
                getNoDownloadErrTimesThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_QOS_BAD_ERR_TIME_PERIOD + "=" +
                getQosBadErrTimePeriod() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_QOS_BAD_ERR_TIMES_THRESHOLD + "=" +
                getQosBadErrTimesThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_QOS_BAD_ERR_RTT_THRESHOLD + "=" +
                getQosBadErrRttThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_QOS_BAD_ERR_RECV_RETRANS_THRESHOLD + "=" +
                getQosBadErrRecvRetransThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_QOS_BAD_ERR_SEND_RETRANS_THRESHOLD + "=" +
                getQosBadErrSendRetransThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_QOS_BAD_ERR_TX_RX_PKT_NUM_THRESHOLD + "=" +
                getQosBadErrTxRxPktNumThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_IGNORE_ERR_THROUGHPUT_THRESHOLD + "=" +
                getIgnoreErrThroughputThreshold() + "");
        CaeLog.d(TAG, GLOBAL_SETTINGS_IGNORE_DOWNLOAD_ERR_THROUGHPUT_THRESHOLD + "=" +
                getIgnoreDownloadErrThroughputThreshold() + "");
        // The white list is logged as its full stored text, or as the built-in default when the
        // key is unset.
        CaeLog.d(TAG, GLOBAL_SETTINGS_WHITE_LIST + "=" +
                getWhiteList() + "");
    }

}
