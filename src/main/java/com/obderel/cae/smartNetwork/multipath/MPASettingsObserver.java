/*
 * Keeps a process-wide set of multipath tuning values in Android global settings, reading each one
 * on demand with a built-in default and writing them in bulk from a JSON object. getInstance
 * builds a single instance, and its constructor resolves fifteen setting URIs and registers one
 * observer on each of them, so any later change to those settings triggers a log dump. The getters
 * query the settings provider on every call and keep no cached copy. updateMPASettings parses
 * JSON, writes each key through the private setters in a fixed order, then calls dumpSettings. The
 * URI list is shared between registration and the observer's membership check, so setting names,
 * URIs, getters and setters must be kept in step.
 */
package com.obderel.cae.smartNetwork.multipath;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;

import com.obderel.cae.log.CaeLog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MPASettingsObserver {

    /**
     * The log tag is the simple class name, shared by every log call here, including those in the
     * inner observer.
     */
    private static final String TAG = MPASettingsObserver.class.getSimpleName();
    /**
     * Each name is used as the global settings key, as the JSON key read in updateMPASettings, and
     * to build the observed URI in the constructor. The getters and setters repeat these names as
     * string literals, so a rename must be made there too.
     */
    public static final String SETTING_MAX_RTT_TIMES = "max_rtt_check_times";
    public static final String SETTING_RTT_GOOD_CONTINUE_TIMES = "rtt_good_continue_times";
    public static final String SETTING_RTT_MIDDLE_TOTAL_TIMES = "rtt_middle_total_times";
    public static final String SETTING_MAX_WIFI_QOE_TIMES = "max_wifi_qoe_times";
    public static final String SETTING_WIFI_QOE_GOOD_CONTINUE_TIMES = "wifi_qoe_good_continue_times";
    public static final String SETTING_RTT_POOR_THRESHOLD = "rtt_poor_threshold";
    public static final String SETTING_RTT_GOOD_THRESHOLD = "rtt_good_threshold";
    public static final String SETTING_WLAN_24G_TPUT_POOR_THRESHOLD = "wlan_24g_tput_poor_threshold";
    public static final String SETTING_WLAN_5G_TPUT_POOR_THRESHOLD = "wlan_5g_tput_poor_threshold";
    public static final String SETTING_WLAN_24G_TPUT_GOOD_THRESHOLD = "wlan_24g_tput_good_threshold";
    public static final String SETTING_WLAN_5G_TPUT_GOOD_THRESHOLD = "wlan_5g_tput_good_threshold";
    public static final String SETTING_CELL_NR_RSRP_THRESHOLD = "cell_nr_rsrp_threshold";
    public static final String SETTING_CELL_NR_RSRQ_THRESHOLD = "cell_nr_rsrq_threshold";
    public static final String SETTING_CELL_LTE_RSRP_THRESHOLD = "cell_lte_rsrp_threshold";
    public static final String SETTING_CELL_LTE_RSRQ_THRESHOLD = "cell_lte_rsrq_threshold";

    // 缺省参数
    private static final int MAX_RTT_TIMES = 5;
    /**
     * Getters return these defaults only when the setting is absent or not parseable as an int;
     * the defaults are never written to the store.
     */
    private static final int RTT_GOOD_CONTINUE_TIMES = 3;
    private static final int RTT_MIDDLE_TOTAL_TIMES = 3;
    private static final int WIFI_QOE_GOOD_CONTINUE_TIMES = 3;
    private static final int MAX_WIFI_QOE_TIMES = 5;
    /**
     * The RTT defaults put the poor threshold above the good one, 200 versus 100, while the
     * throughput defaults put poor below good, 70 versus 120.
     */
    private static final int RTT_POOR_THRESHOLD = 200;
    private static final int RTT_GOOD_THRESHOLD = 100;
    private static final int WLAN_24G_TPUT_POOR_THRESHOLD = 70;
    private static final int WLAN_5G_TPUT_POOR_THRESHOLD = 70;
    private static final int WLAN_24G_TPUT_GOOD_THRESHOLD = 120;
    private static final int WLAN_5G_TPUT_GOOD_THRESHOLD = 120;
    /**
     * The cellular defaults are negative and are returned as ordinary signed ints; for example, an
     * unset NR RSRP setting yields -120.
     */
    private static final int CELL_NR_RSRP_THRESHOLD = -120;
    private static final int CELL_NR_RSRQ_THRESHOLD = -13;
    private static final int CELL_LTE_RSRP_THRESHOLD = -115;
    private static final int CELL_LTE_RSRQ_THRESHOLD = -13;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * threads that read the field without taking the lock.
     */
    private volatile static MPASettingsObserver sInstance = null;

    private final ContentResolver mContentResolver;
    private final Context mContext;
    /**
     * This is a fixed-size list from Arrays.asList; onChange relies on Uri.equals to match
     * incoming URIs against it.
     */
    private final List<Uri> mSettingUris;
    /**
     * One observer object serves every URI, so a single unregister call detaches it from all of
     * them.
     */
    private final SettingObserver mSettingObserver;

    /**
     * The first call creates the instance and registers the observers; later calls return that
     * instance and ignore their context. For example, if called with context A and then B, the
     * instance keeps reading settings through A.
     */
    public static MPASettingsObserver getInstance(Context context) {
        if (null == sInstance) {
            synchronized (MPASettingsObserver.class) {
                if (null == sInstance) {
                    sInstance = new MPASettingsObserver(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs once under the class lock; startObserver is called last so that mSettingUris and
     * mSettingObserver are set before any registration happens.
     */
    private MPASettingsObserver(Context context) {
        mContext = context;
        mContentResolver = mContext.getContentResolver();
        mSettingUris = Arrays.asList(
                Settings.Global.getUriFor(SETTING_MAX_RTT_TIMES),
                Settings.Global.getUriFor(SETTING_RTT_GOOD_CONTINUE_TIMES),
                Settings.Global.getUriFor(SETTING_RTT_MIDDLE_TOTAL_TIMES),
                Settings.Global.getUriFor(SETTING_MAX_WIFI_QOE_TIMES),
                Settings.Global.getUriFor(SETTING_WIFI_QOE_GOOD_CONTINUE_TIMES),
                Settings.Global.getUriFor(SETTING_RTT_POOR_THRESHOLD),
                Settings.Global.getUriFor(SETTING_RTT_GOOD_THRESHOLD),
                Settings.Global.getUriFor(SETTING_WLAN_24G_TPUT_POOR_THRESHOLD),
                Settings.Global.getUriFor(SETTING_WLAN_5G_TPUT_POOR_THRESHOLD),
                Settings.Global.getUriFor(SETTING_WLAN_24G_TPUT_GOOD_THRESHOLD),
                Settings.Global.getUriFor(SETTING_WLAN_5G_TPUT_GOOD_THRESHOLD),
                Settings.Global.getUriFor(SETTING_CELL_NR_RSRP_THRESHOLD),
                Settings.Global.getUriFor(SETTING_CELL_NR_RSRQ_THRESHOLD),
                Settings.Global.getUriFor(SETTING_CELL_LTE_RSRP_THRESHOLD),
                Settings.Global.getUriFor(SETTING_CELL_LTE_RSRQ_THRESHOLD)
        );
        mSettingObserver = new SettingObserver();
        startObserver();
    }

    private void startObserver() {
        for (Uri item : mSettingUris) {
            // With notifyForDescendants set to false, only the exact setting URI triggers
            // onChange, not any path beneath it.
            mContentResolver.registerContentObserver(item, false, mSettingObserver);
        }
    }

    /**
     * Removes the shared observer from every URI registered in startObserver.
     */
    private void stopObserver() {
        mContentResolver.unregisterContentObserver(mSettingObserver);
    }

    /**
     * Settings.Global.getInt returns the default when the key is missing or its value is not an
     * integer; for example, an unset max_rtt_check_times gives 5.
     */
    public int getMaxRTTTimes() {
        return Settings.Global.getInt(mContext.getContentResolver(), "max_rtt_check_times", MAX_RTT_TIMES);
    }

    public int getRTTGoodContinueTimes() {
        return Settings.Global.getInt(mContext.getContentResolver(), "rtt_good_continue_times", RTT_GOOD_CONTINUE_TIMES);
    }

    public int getRTTMiddleTotalTimes() {
        return Settings.Global.getInt(mContext.getContentResolver(), "rtt_middle_total_times", RTT_MIDDLE_TOTAL_TIMES);
    }

    public int getMaxWifiQOETimes() {
        return Settings.Global.getInt(mContext.getContentResolver(), "max_wifi_qoe_times", MAX_WIFI_QOE_TIMES);
    }

    public int getWifiQOEGoodContinueTimes() {
        return Settings.Global.getInt(mContext.getContentResolver(), "wifi_qoe_good_continue_times", WIFI_QOE_GOOD_CONTINUE_TIMES);
    }

    public int getRTTPoorThreshold() {
        return Settings.Global.getInt(mContext.getContentResolver(), "rtt_poor_threshold", RTT_POOR_THRESHOLD);
    }

    public int getRTTGoodThreshold() {
        return Settings.Global.getInt(mContext.getContentResolver(), "rtt_good_threshold", RTT_GOOD_THRESHOLD);
    }

    public int getWLAN24GTputPoorThreshold() {
        return Settings.Global.getInt(mContext.getContentResolver(), "wlan_24g_tput_poor_threshold", WLAN_24G_TPUT_POOR_THRESHOLD);
    }

    public int getWLAN5GTputPoorThreshold() {
        return Settings.Global.getInt(mContext.getContentResolver(), "wlan_5g_tput_poor_threshold", WLAN_5G_TPUT_POOR_THRESHOLD);
    }

    public int getWLAN24GTputGoodThreshold() {
        return Settings.Global.getInt(mContext.getContentResolver(), "wlan_24g_tput_good_threshold", WLAN_24G_TPUT_GOOD_THRESHOLD);
    }

    public int getWLAN5GTputGoodThreshold() {
        return Settings.Global.getInt(mContext.getContentResolver(), "wlan_5g_tput_good_threshold", WLAN_5G_TPUT_GOOD_THRESHOLD);
    }

    public int getCellNrRSRPThreshold() {
        return Settings.Global.getInt(mContext.getContentResolver(), "cell_nr_rsrp_threshold", CELL_NR_RSRP_THRESHOLD);
    }

    public int getCellNrRSRQThreshold() {
        return Settings.Global.getInt(mContext.getContentResolver(), "cell_nr_rsrq_threshold", CELL_NR_RSRQ_THRESHOLD);
    }

    public int getCellLteRSRPThreshold() {
        return Settings.Global.getInt(mContext.getContentResolver(), "cell_lte_rsrp_threshold", CELL_LTE_RSRP_THRESHOLD);
    }

    public int getCellLteRSRQThreshold() {
        return Settings.Global.getInt(mContext.getContentResolver(), "cell_lte_rsrq_threshold", CELL_LTE_RSRQ_THRESHOLD);
    }

    /**
     * The setters are reached only through updateMPASettings. Each writes one global key, and that
     * write notifies the observer for the key's URI. Writing global settings requires
     * WRITE_SECURE_SETTINGS; without it the resulting SecurityException lands in
     * updateMPASettings' catch.
     */
    private void setMaxRTTTimes(int maxRTTTimes) {
        Settings.Global.putInt(mContext.getContentResolver(), "max_rtt_check_times", maxRTTTimes);
    }

    private void setRTTGoodContinueTimes(int rttGoodContinueTimes) {
        Settings.Global.putInt(mContext.getContentResolver(), "rtt_good_continue_times", rttGoodContinueTimes);
    }

    private void setRTTMiddleTotalTimes(int rttMiddleTotalTimes) {
        Settings.Global.putInt(mContext.getContentResolver(), "rtt_middle_total_times", rttMiddleTotalTimes);
    }

    private void setMaxWifiQOETimes(int maxWifiQOETimes) {
        Settings.Global.putInt(mContext.getContentResolver(), "max_wifi_qoe_times", maxWifiQOETimes);
    }

    private void setWifiQOEGoodContinueTimes(int wifiQOEGoodContinueTimes) {
        Settings.Global.putInt(mContext.getContentResolver(), "wifi_qoe_good_continue_times", wifiQOEGoodContinueTimes);
    }

    private void setRTTPoorThreshold(int rttPoorThreshold) {
        Settings.Global.putInt(mContext.getContentResolver(), "rtt_poor_threshold", rttPoorThreshold);
    }

    private void setRTTGoodThreshold(int rttGoodThreshold) {
        Settings.Global.putInt(mContext.getContentResolver(), "rtt_good_threshold", rttGoodThreshold);
    }

    private void setWLAN24GTputPoorThreshold(int wlan24GTputPoorThreshold) {
        Settings.Global.putInt(mContext.getContentResolver(), "wlan_24g_tput_poor_threshold", wlan24GTputPoorThreshold);
    }

    private void setWLAN5GTputPoorThreshold(int wlan5GTputPoorThreshold) {
        Settings.Global.putInt(mContext.getContentResolver(), "wlan_5g_tput_poor_threshold", wlan5GTputPoorThreshold);
    }

    private void setWLAN24GTputGoodThreshold(int wlan24GTputGoodThreshold) {
        Settings.Global.putInt(mContext.getContentResolver(), "wlan_24g_tput_good_threshold", wlan24GTputGoodThreshold);
    }

    private void setWLAN5GTputGoodThreshold(int wlan5GTputGoodThreshold) {
        Settings.Global.putInt(mContext.getContentResolver(), "wlan_5g_tput_good_threshold", wlan5GTputGoodThreshold);
    }

    private void setCellNrRSRPThreshold(int cellNRRSRPThreshold) {
        Settings.Global.putInt(mContext.getContentResolver(), "cell_nr_rsrp_threshold", cellNRRSRPThreshold);
    }

    private void setCellNrRSRQThreshold(int cellNRRSRQThreshold) {
        Settings.Global.putInt(mContext.getContentResolver(), "cell_nr_rsrq_threshold", cellNRRSRQThreshold);
    }

    private void setCellLteRSRPThreshold(int cellLTERSRPThreshold) {
        Settings.Global.putInt(mContext.getContentResolver(), "cell_lte_rsrp_threshold", cellLTERSRPThreshold);
    }

    private void setCellLteRSRQThreshold(int cellLTERSRQThreshold) {
        Settings.Global.putInt(mContext.getContentResolver(), "cell_lte_rsrq_threshold", cellLTERSRQThreshold);
    }

    /** 更新多路由算法计算参数及阈值 */
    public void updateMPASettings(String jsonString) {
        // All fifteen keys are required. JSONObject.getInt coerces numeric strings such as "5" but
        // throws on the first missing or non-numeric key. Because writes happen one at a time,
        // earlier keys stay written and later ones keep their old values; for example, JSON
        // lacking rtt_poor_threshold writes the first five settings and then stops.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            setMaxRTTTimes(jsonObject.getInt(SETTING_MAX_RTT_TIMES));
            setRTTGoodContinueTimes(jsonObject.getInt(SETTING_RTT_GOOD_CONTINUE_TIMES));
            setRTTMiddleTotalTimes(jsonObject.getInt(SETTING_RTT_MIDDLE_TOTAL_TIMES));
            setMaxWifiQOETimes(jsonObject.getInt(SETTING_MAX_WIFI_QOE_TIMES));
            setWifiQOEGoodContinueTimes(jsonObject.getInt(SETTING_WIFI_QOE_GOOD_CONTINUE_TIMES));
            setRTTPoorThreshold(jsonObject.getInt(SETTING_RTT_POOR_THRESHOLD));
            setRTTGoodThreshold(jsonObject.getInt(SETTING_RTT_GOOD_THRESHOLD));
            setWLAN24GTputPoorThreshold(jsonObject.getInt(SETTING_WLAN_24G_TPUT_POOR_THRESHOLD));
            setWLAN5GTputPoorThreshold(jsonObject.getInt(SETTING_WLAN_5G_TPUT_POOR_THRESHOLD));
            setWLAN24GTputGoodThreshold(jsonObject.getInt(SETTING_WLAN_24G_TPUT_GOOD_THRESHOLD));
            setWLAN5GTputGoodThreshold(jsonObject.getInt(SETTING_WLAN_5G_TPUT_GOOD_THRESHOLD));
            setCellNrRSRPThreshold(jsonObject.getInt(SETTING_CELL_NR_RSRP_THRESHOLD));
            setCellNrRSRQThreshold(jsonObject.getInt(SETTING_CELL_NR_RSRQ_THRESHOLD));
            setCellLteRSRPThreshold(jsonObject.getInt(SETTING_CELL_LTE_RSRP_THRESHOLD));
            setCellLteRSRQThreshold(jsonObject.getInt(SETTING_CELL_LTE_RSRQ_THRESHOLD));
        } catch (Exception e) {
            // Any exception, whether from parsing or from a write, is logged and swallowed, so the
            // caller gets no signal of failure.
            CaeLog.e(TAG, "updateMPASettings error: " + e.getMessage());
        }
        // Runs after both success and failure so the log shows the values actually stored.
        dumpSettings();
    }

    /** 输出当前多路由算法的系统配置项目的值 */
    public void dumpSettings() {
        // This makes fifteen separate provider reads, so a concurrent update can mix old and new
        // values within one log line.
        CaeLog.d(TAG, "dumpSettings: maxRTTTimes=" + getMaxRTTTimes() +
                ", rttGoodContinueTimes=" + getRTTGoodContinueTimes() +
                ", rttMiddleTotalTimes=" + getRTTMiddleTotalTimes() +
                ", maxWifiQOETimes=" + getMaxWifiQOETimes() +
                ", wifiQOEGoodContinueTimes=" + getWifiQOEGoodContinueTimes() +
                ", rttPoorThreshold=" + getRTTPoorThreshold() +
                ", rttGoodThreshold=" + getRTTGoodThreshold() +
                ", wlan24GTputPoorThreshold=" + getWLAN24GTputPoorThreshold() +
                ", wlan5GTputPoorThreshold=" + getWLAN5GTputPoorThreshold() +
                ", wlan24GTputGoodThreshold=" + getWLAN24GTputGoodThreshold() +
                ", wlan5GTputGoodThreshold=" + getWLAN5GTputGoodThreshold() +
                ", cellNRRSRPThreshold=" + getCellNrRSRPThreshold() +
                ", cellNRRSRQThreshold=" + getCellNrRSRQThreshold() +
                ", cellLTERSRPThreshold=" + getCellLteRSRPThreshold() +
                ", cellLTERSRQThreshold=" + getCellLteRSRQThreshold());
    }

    /**
     * Receives change notifications for every URI registered in startObserver, all through this
     * one instance.
     */
    private class SettingObserver extends ContentObserver {
        public SettingObserver() {
            // With a null Handler, onChange runs directly on the thread the framework delivers the
            // notification on instead of being posted to a Looper.
            super(null);
        }

        /**
         * The framework's delivery reaches the two-argument overload below, which does not
         * delegate here, so this version runs only if called directly.
         */
        @Override
        public void onChange(boolean selfChange) {
            CaeLog.e(TAG, "Should never be reached.");
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Unknown URIs are logged as errors but still fall through to the dump below.
            if (!mSettingUris.contains(uri)){
                CaeLog.e(TAG, "Unexpected settings observation: " + uri);
            }
            CaeLog.d(TAG, "onChange: " + uri);

            // Dumps all fifteen values rather than only the changed one, since the handler does
            // not map the URI to a getter.
            dumpSettings();
        }
    }
}
