/*
 * Takes a cloud-delivered JSON configuration string and spreads its sections to where the service
 * reads them: Settings.Global keys, two SharedPreferences files keyed by package name, the
 * SmartNetworkService, and several observer singletons. onCloudDataChange only queues the raw
 * string. A private Handler on its own HandlerThread then runs every section parser in a fixed
 * order and finally asks the service to update its URLs. Each parser re-parses the whole string
 * and reads only its own keys, so a missing or malformed section is logged and skipped without
 * stopping the others. The static getters read back the per-package whitelists that the parsers
 * wrote.
 */
package com.obderel.cae.smartNetwork;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.L4NetEvaluate.L4NetEvaluateObserver;
import com.obderel.cae.smartNetwork.multipath.MPASettingsObserver;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;
import com.obderel.cae.smartNetwork.networkHandover.NetworkSettingsObserver;
import com.obderel.cae.smartNetwork.qoe.CellularQoeEvaluateObserver;
import com.obderel.cae.utils.CaeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudConfigParseAndSave {
    private static final String TAG = CloudConfigParseAndSave.class.getSimpleName();
    /**
     * The only message code the update handler acts on; its switch ignores any other what value.
     */
    private static final int MSG_UPDATE_CONFIG = 1;
    /**
     * SharedPreferences file holding the low-latency whitelist, with one entry per package whose
     * value is the comma-joined list from the cloud; it is wiped and rebuilt on every update.
     */
    private static final String PREF_NAME = "LowLatencyPrefs";
    /**
     * Separate SharedPreferences file for the nefid mode whitelist, using the same
     * package-to-comma-list layout and the same wipe-and-rebuild on each update.
     */
    private static final String PREF_NAME_NEFID_MODE = "NefidModePrefs";
    /**
     * Settings.Global keys under which the throughput formulas and the jitter weight are saved;
     * they are public so other components can read the stored values back.
     */
    public static final String SETTINGS_GLOBAL_THROUGHPUT_SAVE_KEY = "throughput_prediction_formula";
    public static final String SETTINGS_GLOBAL_THROUGHPUT_SAVE_KEY_2 = "throughput_prediction_formula_2";
    public static final String SETTINGS_GLOBAL_THROUGHPUT_JITTER_WEIGHT_SAVE_KEY = "throughput_jitter_weight_proportion";
    public static final String SETTINGS_GLOBAL_THROUGHPUT_JITTER_SAVE_KEY = "throughput_jitter_prediction_formula";

    public final static String LOW_LATENCY_ALWAYS_ACTIVE = "LOW_LATENCY";
    public final static String LOW_LATENCY_AC_PRIORITY = "AC_PRIORITY";
    public final static String LOW_LATENCY_AC_PRIORITY_VO = "AC_PRIORITY_VO";
    public final static String LOW_LATENCY_AC_PRIORITY_VI = "AC_PRIORITY_VI";
    public final static String LOW_LATENCY_AC_PRIORITY_BE = "AC_PRIORITY_BE";
    public final static String LOW_LATENCY_AC_PRIORITY_BG = "AC_PRIORITY_BG";
    public final static String LOW_LATENCY_ALIMIT_AMPDU = "LIMIT_AMPDU";
    public static final String NEFID_MODE = "NEFID_MODE";
    public static final String NEFID_MODE_GENERAL = "NEFID_MODE_GENERAL";
    public static final String NEFID_MODE_HIGH_TX_THPUT = "NEFID_MODE_HIGH_TX_THPUT";
    public static final String NEFID_MODE_ONLINE_GAME = "NEFID_MODE_ONLINE_GAME";

    public static final String NEFID_MODE_MAX = "NEFID_MODE_MAX";

    // Captive portal detection cloud urls
    public static final String CAPTIVE_PORTAL_USE_HTTPS = "captive_portal_cloud_use_https";
    public static final String CAPTIVE_PORTAL_HTTP_URL = "captive_portal_http_url";
    public static final String CAPTIVE_PORTAL_HTTPS_URL = "captive_portal_https_url";
    public static final String CAPTIVE_PORTAL_CN_HTTP_URL = "captive_portal_cn_http_url";
    public static final String CAPTIVE_PORTAL_CN_HTTPS_URL = "captive_portal_cn_https_url";
    public static final String CAPTIVE_PORTAL_GLOBAL_HTTP_URL = "captive_portal_global_http_url";
    public static final String CAPTIVE_PORTAL_GLOBAL_HTTPS_URL = "captive_portal_global_https_url";
    private final Context mContext;
    /**
     * Bound to the private HandlerThread's looper, so all parsing and storing runs on that thread,
     * one message at a time.
     */
    private SolutionUpdateHandler mUpdateHandler;
    /**
     * Fetched lazily the first time a usable nefid_config arrives, then reused for later updates.
     */
    private NefidInterface mNefidInterface;

    /**
     * Settings.Global keys for the two scan lists; the stored values are the raw strings from the
     * cloud and are not re-parsed here.
     */
    public static final String SCAN_RESTRICTION_LIST = "scan_restriction_list";
    public static final String BACKGROUD_SCAN_BACK_LIST = "background_scan_back_list";
    private final SmartNetworkService mSmartNetworkService;

    /**
     * The thread is started before the handler is built, because HandlerThread.getLooper returns
     * null for a thread that is not alive.
     */
    public CloudConfigParseAndSave(Context context, SmartNetworkService smartNetworkService) {
        mContext = context;
        HandlerThread handlerThread = new HandlerThread("solution update thread");
        handlerThread.start();
        mUpdateHandler = new SolutionUpdateHandler(handlerThread.getLooper());
        mSmartNetworkService = smartNetworkService;
    }

    /**
     * Returns at once. The string travels as the payload of an MSG_UPDATE_CONFIG message and is
     * parsed later on the handler thread. Successive calls are processed in arrival order, and
     * each one replaces what the previous one stored.
     */
    public void onCloudDataChange(String cloudConfigLists) {
        CaeUtil.sendMessageWithParam(mUpdateHandler, MSG_UPDATE_CONFIG, cloudConfigLists);
    }
    /**
     * Reads use_https plus the http and https URLs from the cn_url and global_url objects, then
     * writes them to Settings.Global with use_https stored as 1 or 0. All five values are read
     * before anything is written, so a missing key or wrong type leaves every captive-portal
     * setting as it was.
     */
    private void parseAndStoreNetworkDetectionUrl(String cloudConfigLists) {
        try {
            // 解析JSON字符串
            JSONObject jsonObject = new JSONObject(cloudConfigLists);
            // 提取use_https字段
            boolean useHttps = jsonObject.getBoolean("use_https");
            // 提取嵌套的cn_url对象
            JSONObject cnUrl = jsonObject.getJSONObject("cn_url");
            String cnHttpUrl = cnUrl.getString("http_url");
            String cnHttpsUrl = cnUrl.getString("https_url");
            // 提取嵌套的global_url对象
            JSONObject globalUrl = jsonObject.getJSONObject("global_url");
            String globalHttpUrl = globalUrl.getString("http_url");
            String globalHttpsUrl = globalUrl.getString("https_url");
            CaeLog.i(TAG, "use_https: " + useHttps);
            CaeLog.i(TAG, "cn_url http_url: " + cnHttpUrl);
            CaeLog.i(TAG, "cn_url https_url: " + cnHttpsUrl);
            CaeLog.i(TAG, "global_url http_url: " + globalHttpUrl);
            CaeLog.i(TAG, "global_url https_url: " + globalHttpsUrl);
            Settings.Global.putInt(mContext.getContentResolver(), CAPTIVE_PORTAL_USE_HTTPS, useHttps ? 1 : 0);
            Settings.Global.putString(mContext.getContentResolver(), CAPTIVE_PORTAL_CN_HTTP_URL, cnHttpUrl);
            Settings.Global.putString(mContext.getContentResolver(), CAPTIVE_PORTAL_CN_HTTPS_URL, cnHttpsUrl);
            Settings.Global.putString(mContext.getContentResolver(), CAPTIVE_PORTAL_GLOBAL_HTTP_URL, globalHttpUrl);
            Settings.Global.putString(mContext.getContentResolver(), CAPTIVE_PORTAL_GLOBAL_HTTPS_URL, globalHttpsUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the low-latency whitelist from the lowlatency_whitelist array. For example, an
     * entry {package_name: "a.b", value: ["X", "Y"]} is stored under key a.b as "X,Y", and an
     * empty value array stores "".
     */
    private void parseAndStoreLowLatencyWhitelist(Context context, String cloudConfigLists) {
        CaeLog.i(TAG, "parseAndStoreLowLatencyWhitelist");
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Clear old data
        editor.clear();
        // The clear is applied on its own before parsing starts, so if parsing throws, the file
        // stays empty rather than keeping the previous whitelist.
        editor.apply();

        // Parse the JSON string and store new data
        try {
            JSONObject json = new JSONObject(cloudConfigLists);
            JSONArray whitelistArray = json.getJSONArray("lowlatency_whitelist");
            // If two entries name the same package, the later one overwrites the earlier one in
            // the editor.
            for (int i = 0; i < whitelistArray.length(); i++) {
                JSONObject entry = whitelistArray.getJSONObject(i);
                String packageName = entry.getString("package_name");
                JSONArray valueArray = entry.getJSONArray("value");

                // Convert JSONArray to String
                String[] valueStrings = new String[valueArray.length()];
                for (int j = 0; j < valueArray.length(); j++) {
                    valueStrings[j] = valueArray.getString(j);
                }

                String value = String.join(",", valueStrings);
                editor.putString(packageName, value);
            }
            // Reached only after every entry has parsed. An exception partway through skips this
            // apply, so the entries already put into the editor are never written.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same rebuild as the low-latency list, but reads nefid_mode_whitelist into its own
     * file and then forwards the nefid_config object to NefidInterface.
     */
    private void parseAndStoreNefidWhitelist(Context context, String cloudConfigLists) {
        CaeLog.i(TAG, "parseAndStoreNefidWhitelist");
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME_NEFID_MODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Clear old data
        editor.clear();
        editor.apply();

        // Parse the JSON string and store new data
        try {
            JSONObject json = new JSONObject(cloudConfigLists);

            JSONArray nefidWhitelistArray = json.getJSONArray("nefid_mode_whitelist");
            for (int i = 0; i < nefidWhitelistArray.length(); i++) {
                JSONObject entry = nefidWhitelistArray.getJSONObject(i);

                String packageName = entry.getString("package_name");
                JSONArray valueArray = entry.getJSONArray("value");
                CaeLog.i(TAG, "parse nefid nefid_mode_whitelist packageName: " + packageName);
                CaeLog.i(TAG, "parse nefid nefid_mode_whitelist valuesArray: " + valueArray);

                // Convert JSONArray to String
                String[] valueStrings = new String[valueArray.length()];
                for (int j = 0; j < valueArray.length(); j++) {
                    valueStrings[j] = valueArray.getString(j);
                }

                String value = String.join(",", valueStrings);
                editor.putString(packageName, value);
            }
            // The whitelist is applied before nefid_config is read, so a missing or malformed
            // nefid_config still leaves the new whitelist in place.
            editor.apply();

            // 解析 nefid_config
            JSONObject nefidConfig = json.getJSONObject("nefid_config");
            String nefidConfigVersion = nefidConfig.getString("version");
            String nefidConfigValue = nefidConfig.getString("value");

            // 通过 CaeLog.i 打印
            CaeLog.i(TAG, "parse nefid config version: " + nefidConfigVersion);
            CaeLog.i(TAG, "parse nefid config value: " + nefidConfigValue);
            // setNefidConfig is called only when both version and value are non-empty; otherwise
            // NefidInterface is not called at all for this update.
            if (!TextUtils.isEmpty(nefidConfigVersion)
                    && !TextUtils.isEmpty(nefidConfigValue)) {
                if (mNefidInterface == null) {
                    mNefidInterface = NefidInterface.getInstance(mContext);
                }
                mNefidInterface.setNefidConfig(nefidConfigVersion, nefidConfigValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies two raw string fields into Settings.Global. Both must be present, because both are
     * read before either is written.
     */
    private void parseAndStoreScanRestrictionAppList(String cloudConfigLists) {
        try {
            // 解析JSON字符串
            JSONObject jsonObject = new JSONObject(cloudConfigLists);
            // 提取字段
            String backgroundScanBackList = jsonObject.getString("background_scan_backlist");
            String scanRestrictionList = jsonObject.getString("scan_restrictionlist");
            CaeLog.d(TAG, "background_scan_backlist: " + backgroundScanBackList);
            CaeLog.d(TAG, "scanRestriction: " + scanRestrictionList);
            Settings.Global.putString(mContext.getContentResolver(), BACKGROUD_SCAN_BACK_LIST, backgroundScanBackList);
            Settings.Global.putString(mContext.getContentResolver(), SCAN_RESTRICTION_LIST, scanRestrictionList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the formula string to the service for immediate use, then saves it in Settings.Global;
     * if the key is missing, neither step happens.
     */
    private void parseAndStoreThroughputPredictionFormula(String cloudConfigLists) {
        try {
            // 解析JSON字符串
            JSONObject jsonObject = new JSONObject(cloudConfigLists);
            // 提取字段
            String throughputFormula = jsonObject.getString("throughput_prediction_formula");
            CaeLog.d(TAG, "throughput_prediction_formula: " + throughputFormula);
            mSmartNetworkService.updateThroughputPredictionFormula(throughputFormula);
            Settings.Global.putString(mContext.getContentResolver(), SETTINGS_GLOBAL_THROUGHPUT_SAVE_KEY, throughputFormula);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the first formula, applied to the throughput_prediction_formula_2 key.
     */
    private void parseAndStoreThroughputPredictionFormula2(String cloudConfigLists) {
        try {
            // 解析JSON字符串
            JSONObject jsonObject = new JSONObject(cloudConfigLists);
            // 提取字段
            String throughputFormula2 = jsonObject.getString("throughput_prediction_formula_2");
            CaeLog.d(TAG, "throughput_prediction_formula_2: " + throughputFormula2);
            mSmartNetworkService.updateThroughputPredictionFormula2(throughputFormula2);
            Settings.Global.putString(mContext.getContentResolver(), SETTINGS_GLOBAL_THROUGHPUT_SAVE_KEY_2, throughputFormula2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Cloud JSON keys. The formula key differs from the Settings.Global key it is saved under,
     * throughput_jitter_prediction_formula.
     */
    private final static String CLOUD_CONFIG_THROUGHPUT_JITTER_WEIGHT = "throughput_jitter_weight_proportion";
    private final static String CLOUD_CONFIG_THROUGHPUT_JITTER_FORMLA = "throughput_prediction_jitter_formula";
    /**
     * Handles the weight and the formula in sequence with no rollback: the weight is saved and
     * pushed to the service before the formula key is read, so a missing formula still updates the
     * weight. getDouble also accepts a numeric string, and the result is narrowed to float, e.g.
     * 0.3 becomes 0.3f.
     */
    private void parseAndStoreThroughputJitterPredictionFormula(String cloudConfigLists) {
        try {
            // 解析JSON字符串
            JSONObject jsonObject = new JSONObject(cloudConfigLists);
            // 提取字段
            float jitterWeightProportion = (float)jsonObject.getDouble(
                    CLOUD_CONFIG_THROUGHPUT_JITTER_WEIGHT);
            Settings.Global.putFloat(mContext.getContentResolver(),
                    SETTINGS_GLOBAL_THROUGHPUT_JITTER_WEIGHT_SAVE_KEY, jitterWeightProportion);
            CaeLog.d(TAG, "throughput_jitter_weight_proportion: " + jitterWeightProportion);
            mSmartNetworkService.updateThroughputJitterWeightProportion(jitterWeightProportion);
            String throughputJitterFormula = jsonObject.getString(CLOUD_CONFIG_THROUGHPUT_JITTER_FORMLA);
            CaeLog.d(TAG, "throughput_jitter_prediction_formula: " + throughputJitterFormula);
            mSmartNetworkService.updateThroughputJitterPredictionFormula(throughputJitterFormula);
            Settings.Global.putString(mContext.getContentResolver(), SETTINGS_GLOBAL_THROUGHPUT_JITTER_SAVE_KEY, throughputJitterFormula);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static final String CLOUD_CONFIG_MPA_SETTINGS = "mpa_settings";
    /**
     * Extracts mpa_settings as a string and passes it whole to MPASettingsObserver. getString
     * turns a nested object into its JSON text, so parsing the contents is left to the observer.
     */
    private void parseAndStoreMPASettings(String cloudConfigLists) {
        try {
            String jsonString = new JSONObject(cloudConfigLists)
                    .getString(CLOUD_CONFIG_MPA_SETTINGS);
            CaeLog.d(TAG, "mpa settings config: " + jsonString);
            MPASettingsObserver.getInstance(mContext).updateMPASettings(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private static final String CLOUD_CONFIG_NETWORK_HANDOVER_SETTINGS = "network_handover_settings";
    /**
     * Same pattern for network_handover_settings, but failures are logged through CaeLog rather
     * than printStackTrace.
     */
    private void parseAndStoreNetworkHandoverSettings(String cloudConfigLists) {
        try {
            String jsonString = new JSONObject(cloudConfigLists)
                    .getString(CLOUD_CONFIG_NETWORK_HANDOVER_SETTINGS);
            CaeLog.d(TAG, "network_handover_settings: " + jsonString);
            NetworkSettingsObserver.getInstance(mContext).updateSettings(jsonString);
        } catch (JSONException e) {
            CaeLog.e(TAG, "parseAndStoreNetworkHandoverSettings error", e);
        }
    }

    /**
     * Passes the l4net_evaluate_settings text unchanged to L4NetEvaluateObserver; a missing key is
     * logged and the observer is not called.
     */
    private void parseAndStoreL4NetEvaluateSettings(String cloudConfigLists) {
        try {
            String jsonString = new JSONObject(cloudConfigLists)
                    .getString("l4net_evaluate_settings");
            CaeLog.d(TAG, "L4NetEvaluateSettings: " + jsonString);
            L4NetEvaluateObserver.getInstance(mContext).updateSettings(jsonString);
        } catch (JSONException e) {
            CaeLog.e(TAG, "parseAndStoreL4NetEvaluateSettings error", e);
        }
    }

    /**
     * Passes the cellular_qoe_evaluate_settings text unchanged to CellularQoeEvaluateObserver,
     * with the same skip-and-log behaviour on a missing key.
     */
    private void parseAndStoreCelluarQoeEvaluateSettings(String cloudConfigLists) {
        try {
            String jsonString = new JSONObject(cloudConfigLists)
                    .getString("cellular_qoe_evaluate_settings");
            CaeLog.d(TAG, "CelluarQoeEvaluateSettings: " + jsonString);
            CellularQoeEvaluateObserver.getInstance(mContext).updateSettings(jsonString);
        } catch (JSONException e) {
            CaeLog.e(TAG, "parseAndStoreCelluarQoeEvaluateSettings error", e);
        }
    }

    /**
     * Because it runs on the single handler thread, updates never overlap. Each parser catches its
     * own JSON errors, so one absent section does not stop the later ones. updateUrl is called
     * after all parsers have run, so the captive-portal URLs are already written by then.
     */
    private class SolutionUpdateHandler extends Handler {
        public SolutionUpdateHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_CONFIG:
                    parseAndStoreNetworkDetectionUrl((String)msg.obj);
                    parseAndStoreLowLatencyWhitelist(mContext, (String) msg.obj);
                    parseAndStoreNefidWhitelist(mContext, (String) msg.obj);
                    parseAndStoreScanRestrictionAppList((String) msg.obj);
                    parseAndStoreThroughputPredictionFormula((String) msg.obj);
                    parseAndStoreThroughputPredictionFormula2((String) msg.obj);
                    parseAndStoreThroughputJitterPredictionFormula((String) msg.obj);
                    parseAndStoreMPASettings((String) msg.obj);
                    parseAndStoreNetworkHandoverSettings((String) msg.obj);
                    parseAndStoreL4NetEvaluateSettings((String) msg.obj);
                    parseAndStoreCelluarQoeEvaluateSettings((String) msg.obj);
                    mSmartNetworkService.updateUrl();
                    break;
            }
        }
    }

    /**
     * Returns the comma-joined value list stored for packageName by the last update, or an empty
     * string if the package was not listed.
     */
    public static String getLowlatencyWhitelist(Context context, String packageName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(packageName, "");
    }

    /**
     * Same lookup in the nefid mode file, returning an empty string for an unlisted package.
     */
    public static String getNefidModeWhitelist(Context context, String packageName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                PREF_NAME_NEFID_MODE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(packageName, "");
    }
}
