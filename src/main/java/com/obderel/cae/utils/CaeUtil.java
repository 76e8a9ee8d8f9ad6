package com.obderel.cae.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obderel.cae.R;
import com.obderel.cae.cldReport.CldUtil;
import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.libs.useraware.WifiStandardData;
import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CaeUtil {
    private static final String TAG = "CaeUtil";

    private static final String PREFS_NAME = "cae_prefs";
    private static final String PREF_ISSUE_CHECKING_THRESHOLD = "issue_checking_threshold";
    private static final String PREF_LATEST_ISSUE_VERSION = "latest_issue_version";
    private static final String PREF_DBAM_CONFIG_PREFIX = "dbam_config_";
    /** A DBAM setting the cloud has not given: the callers then use their own default. */
    private static final int DBAM_CONFIG_VALUE_DEFAULT = 255;
    /** Same issue reports needed before a solution is looked up, until the cloud sets it. */
    private static final int DEFAULT_ISSUE_CHECKING_THRESHOLD = 3;

    private static final String FULL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String SHORT_DATE_FORMAT = "yyyyMMdd";
    private static final String DEBUG_LOG_DIR_NAME = "debuglog";

    /**
     * User location states as the learning module writes them to Settings.Global
     * (user_location_state); the index is the state code.
     */
    private static final int[] LOCATION_STATE_STRINGS = {
            R.string.user_aware_aware_local_state_unknown,
            R.string.user_aware_aware_local_state_home,
            R.string.user_aware_aware_local_state_home_door,
            R.string.user_aware_aware_local_state_home_indoor,
            R.string.user_aware_aware_local_state_company,
            R.string.user_aware_aware_local_state_company_door,
            R.string.user_aware_aware_local_state_company_indoor,
            R.string.user_aware_aware_local_state_outside,
            R.string.user_aware_aware_local_state_other,
            R.string.user_aware_aware_local_state_learning,
    };

    /** User location state changes (user_location_state_change); the index is the change code. */
    private static final int[] STATE_CHANGE_STRINGS = {
            R.string.user_aware_aware_local_state_change_unknown,
            R.string.user_aware_aware_local_state_change_into_home,
            R.string.user_aware_aware_local_state_change_out_home,
            R.string.user_aware_aware_local_state_change_into_company,
            R.string.user_aware_aware_local_state_change_out_company,
    };

    /** Geofence types, indexed by StarGeofence.GeoType value. */
    private static final int[] GEO_TYPE_STRINGS = {
            R.string.user_aware_aware_geo_fence_unknown,
            R.string.user_aware_aware_geo_fence_home,
            R.string.user_aware_aware_geo_fence_company,
            R.string.user_aware_aware_geo_fence_traffic,
            R.string.user_aware_aware_geo_fence_mall,
    };

    /** HAR state 4 is "unknown"; it also names codes out of range. */
    private static final int HAR_STATE_UNKNOWN = 4;

    // ---------------------------------------------------------------- app start

    public static boolean isAppMainProcess(Context context) {
        return CldUtil.isAppMainProcess(context);
    }

    public static void initAlog(Context context) {
        if (!ALogUtil.initSucceed() && ALogUtil.isExternalStorageMounted()) {
            ALogUtil.init(context);
        }
    }

    // ---------------------------------------------------------------- handlers

    public static void sendMessageWithParam(Handler handler, int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public static void sendMessageWithBundle(Handler handler, int what, Bundle bundle) {
        Message msg = handler.obtainMessage(what);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    // ---------------------------------------------------------------- preferences

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setIssueCheckingThreshold(Context context, int threshold) {
        getPrefs(context).edit().putInt(PREF_ISSUE_CHECKING_THRESHOLD, threshold).apply();
    }

    public static int getIssueCheckingThreshold(Context context) {
        return getPrefs(context).getInt(PREF_ISSUE_CHECKING_THRESHOLD, DEFAULT_ISSUE_CHECKING_THRESHOLD);
    }

    public static void setLatestIssueVersion(Context context, String version) {
        getPrefs(context).edit().putString(PREF_LATEST_ISSUE_VERSION, version).apply();
    }

    public static String getLatestIssueVersion(Context context) {
        return getPrefs(context).getString(PREF_LATEST_ISSUE_VERSION, "");
    }

    public static void setDbamConfigPrefs(Context context, String key, int value) {
        getPrefs(context).edit().putInt(PREF_DBAM_CONFIG_PREFIX + key, value).apply();
    }

    public static int getDbamConfigPrefs(Context context, String key) {
        return getPrefs(context).getInt(PREF_DBAM_CONFIG_PREFIX + key, DBAM_CONFIG_VALUE_DEFAULT);
    }

    public static void setProperty(String key, String value) {
        CldUtil.setProperty(key, value);
    }

    // ---------------------------------------------------------------- strings, files, dates

    public static String convertMacToUpperIfNeed(String mac) {
        if (mac == null || mac.equals(mac.toUpperCase(Locale.ROOT))) {
            return mac;
        }
        return mac.toUpperCase(Locale.ROOT);
    }

    public static String stringToMD5(String string) {
        if (string == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            CaeLog.e(TAG, "stringToMD5: " + e);
            return "";
        }
    }

    public static String timeMillisToDateString(long timeMillis) {
        return CldUtil.timeMillisToDateString(timeMillis);
    }

    public static String readFileByFullPath(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            CaeLog.e(TAG, "readFileByFullPath " + path + ": " + e);
            return "";
        }
    }

    /** The number that follows "key" (after ':', '=' or blanks) in buffer, 0 if there is none. */
    public static long extractValue(String buffer, String key) {
        if (buffer == null || key == null) {
            return 0;
        }
        int index = buffer.indexOf(key);
        if (index < 0) {
            return 0;
        }
        int start = index + key.length();
        while (start < buffer.length() && " \t:=".indexOf(buffer.charAt(start)) >= 0) {
            start++;
        }
        int end = start;
        if (end < buffer.length() && buffer.charAt(end) == '-') {
            end++;
        }
        while (end < buffer.length() && Character.isDigit(buffer.charAt(end))) {
            end++;
        }
        try {
            return Long.parseLong(buffer.substring(start, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String formatDateToFullString(Date date) {
        return new SimpleDateFormat(FULL_DATE_FORMAT, Locale.getDefault()).format(date);
    }

    public static String formatDateToShort(Date date) {
        return new SimpleDateFormat(SHORT_DATE_FORMAT, Locale.getDefault()).format(date);
    }

    public static Date parseFullDateString(String dateString) {
        if (dateString == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(FULL_DATE_FORMAT, Locale.getDefault()).parse(dateString);
        } catch (ParseException e) {
            CaeLog.e(TAG, "parseFullDateString " + dateString + ": " + e);
            return null;
        }
    }

    public static boolean isTimeDiffLessThanMillis(Date first, Date second, long millis) {
        if (first == null || second == null) {
            return false;
        }
        return Math.abs(first.getTime() - second.getTime()) < millis;
    }

    public static File getDebugLogPathFile(Context context) {
        File dir = context.getExternalFilesDir(DEBUG_LOG_DIR_NAME);
        if (dir == null) {
            dir = new File(context.getFilesDir(), DEBUG_LOG_DIR_NAME);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            CaeLog.e(TAG, "getDebugLogPathFile: cannot create " + dir);
        }
        return dir;
    }

    public static void findFilesRecursively(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                findFilesRecursively(child, files);
            } else {
                files.add(child);
            }
        }
    }

    /** Deletes the subdirectories of dir that hold no file, at any depth; dir itself stays. */
    public static void deleteEmptySubdirectories(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteEmptySubdirectories(child);
                String[] left = child.list();
                if (left != null && left.length == 0 && !child.delete()) {
                    CaeLog.e(TAG, "deleteEmptySubdirectories: cannot delete " + child);
                }
            }
        }
    }

    /** Appends one JSON record (one line) to file. */
    public static void writeJsonToFile(File file, String json) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(json);
            writer.write("\n");
        }
    }

    public static boolean isFileLargerThanMB(File file, int sizeMB) {
        return file.exists() && file.length() > sizeMB * 1024L * 1024L;
    }

    // ---------------------------------------------------------------- wifi

    public static boolean is24GHz(int frequencyMhz) {
        return CaeWifiUtil.is24GHz(frequencyMhz);
    }

    public static boolean is5GHz(int frequencyMhz) {
        return CaeWifiUtil.is5GHz(frequencyMhz);
    }

    public static String removeDoubleQuotes(String string) {
        return CaeWifiUtil.removeDoubleQuotes(string);
    }

    /** WifiStandardData.WIFI_BAND_24_GHZ (1), WIFI_BAND_5_GHZ (2), else WIFI_BAND_UNKNOWN (0). */
    public static int getCurrentWifiBand(int frequencyMhz) {
        if (CaeWifiUtil.is24GHz(frequencyMhz)) {
            return WifiStandardData.WIFI_BAND_24_GHZ;
        } else if (CaeWifiUtil.is5GHz(frequencyMhz)) {
            return WifiStandardData.WIFI_BAND_5_GHZ;
        }
        return WifiStandardData.WIFI_BAND_UNKNOWN;
    }

    /** WifiStandardData.AUTH_* of the connected network. */
    public static int getWiFiAuthTypeFromWifiInfo(WifiInfo wifiInfo) {
        switch (wifiInfo.getCurrentSecurityType()) {
            case WifiInfo.SECURITY_TYPE_OPEN:
            case WifiInfo.SECURITY_TYPE_OWE:
                return WifiStandardData.AUTH_OPEN;
            case WifiInfo.SECURITY_TYPE_WEP:
            case WifiInfo.SECURITY_TYPE_PSK:
            case WifiInfo.SECURITY_TYPE_SAE:
            case WifiInfo.SECURITY_TYPE_WAPI_PSK:
                return WifiStandardData.AUTH_PERSONAL;
            case WifiInfo.SECURITY_TYPE_EAP:
            case WifiInfo.SECURITY_TYPE_EAP_WPA3_ENTERPRISE:
            case WifiInfo.SECURITY_TYPE_EAP_WPA3_ENTERPRISE_192_BIT:
            case WifiInfo.SECURITY_TYPE_WAPI_CERT:
            case WifiInfo.SECURITY_TYPE_OSEN:
            case WifiInfo.SECURITY_TYPE_PASSPOINT_R1_R2:
            case WifiInfo.SECURITY_TYPE_PASSPOINT_R3:
                return WifiStandardData.AUTH_ENTERPRISE;
            default:
                return WifiStandardData.AUTH_UNKNOWN;
        }
    }

    /** WifiStandardData.AUTH_* from the scan result's capabilities, e.g. "[WPA2-PSK-CCMP][ESS]". */
    public static int getWiFiAuthTypeFromScanResult(ScanResult scanResult) {
        String caps = scanResult.capabilities;
        if (caps == null) {
            return WifiStandardData.AUTH_UNKNOWN;
        }
        if (caps.contains("EAP") || caps.contains("CERT")) {
            return WifiStandardData.AUTH_ENTERPRISE;
        }
        if (caps.contains("PSK") || caps.contains("SAE") || caps.contains("WEP")) {
            return WifiStandardData.AUTH_PERSONAL;
        }
        return WifiStandardData.AUTH_OPEN;
    }

    public static boolean isWifiConnectedAndValidated(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    // ---------------------------------------------------------------- network, apps, reflection

    /** Whether target has the public method name(parameterTypes); false for a null target. */
    public static boolean isMethodAvailable(Object target, String name, Class<?>[] parameterTypes) {
        if (target == null) {
            return false;
        }
        try {
            target.getClass().getMethod(name, parameterTypes);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** Calls target.name(args); null when the target or the method is missing or the call fails. */
    public static Object invokeMethod(Object target, String name, Class<?>[] parameterTypes, Object[] args) {
        if (target == null) {
            CaeLog.e(TAG, "invokeMethod " + name + ": no target");
            return null;
        }
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            CaeLog.e(TAG, "invokeMethod " + name + ": " + e);
            return null;
        }
    }

    public static String getCellularIfNameByNetwork(Context context, Network network) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        LinkProperties lp = cm.getLinkProperties(network);
        return lp != null ? lp.getInterfaceName() : "";
    }

    public static boolean isNetifUp(Context context, String ifName) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        for (Network network : cm.getAllNetworks()) {
            LinkProperties lp = cm.getLinkProperties(network);
            if (lp != null && TextUtils.equals(lp.getInterfaceName(), ifName)) {
                return true;
            }
        }
        return false;
    }

    /** 1 screen on (interactive), 0 off. */
    public static int getScreenState(Context context) {
        PowerManager pm = context.getSystemService(PowerManager.class);
        return pm.isInteractive() ? 1 : 0;
    }

    /** The package running in process pid, "" when it is unknown. */
    public static String getPackageNameByPid(Context context, int pid) {
        ActivityManager am = context.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    if (info.pkgList != null && info.pkgList.length > 0) {
                        return info.pkgList[0];
                    }
                    return info.processName != null ? info.processName : "";
                }
            }
        }
        return "";
    }

    public static ApplicationInfo getAppInfoByUid(Context context, int uid) {
        PackageManager pm = context.getPackageManager();
        String[] packages = pm.getPackagesForUid(uid);
        if (packages == null || packages.length == 0) {
            return null;
        }
        try {
            return pm.getApplicationInfo(packages[0], 0);
        } catch (PackageManager.NameNotFoundException e) {
            CaeLog.e(TAG, "getAppInfoByUid " + uid + ": " + e);
            return null;
        }
    }

    /** The uid of the app of the top activity, -1 when there is none. */
    public static int getForegroundUid(Context context) {
        ActivityManager am = context.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return -1;
        }
        try {
            return context.getPackageManager()
                    .getApplicationInfo(tasks.get(0).topActivity.getPackageName(), 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            CaeLog.e(TAG, "getForegroundUid: " + e);
            return -1;
        }
    }

    public static String getAppNameByAppInfo(Context context, ApplicationInfo appInfo) {
        return context.getPackageManager().getApplicationLabel(appInfo).toString();
    }

    public static String getDeviceIMEI(Context context) {
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        String imei = null;
        try {
            imei = tm.getImei();
        } catch (SecurityException | UnsupportedOperationException e) {
            CaeLog.e(TAG, "getDeviceIMEI: " + e);
        }
        return imei != null ? imei : "";
    }

    // ---------------------------------------------------------------- UI

    public static String getStringValueFromXML(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Dark status bar icons (for a light status bar) when light is true. */
    public static void setLightStatusBarIcon(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    // ---------------------------------------------------------------- user aware codes and texts

    public static String getHarStateString(Context context, int state) {
        String[] states = context.getResources().getStringArray(R.array.user_aware_har_states);
        return states[state >= 0 && state < states.length ? state : HAR_STATE_UNKNOWN];
    }

    /** The state code of a user_location_state value ("0".."9"), -1 if it is none. */
    public static int getCurrentLocationInteger(String locationStateValue) {
        try {
            int code = Integer.parseInt(locationStateValue.trim());
            return code >= 0 && code < LOCATION_STATE_STRINGS.length ? code : -1;
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    /** The text of a user_location_state value, "" if it is none. */
    public static String getCurrentLocationString(Context context, String locationStateValue) {
        int code = getCurrentLocationInteger(locationStateValue);
        return code < 0 ? "" : context.getString(LOCATION_STATE_STRINGS[code]);
    }

    /** The text of a user_location_state_change value ("0".."4"), "" if it is none. */
    public static String getStateChangeString(Context context, String stateChangeValue) {
        try {
            int code = Integer.parseInt(stateChangeValue.trim());
            return code >= 0 && code < STATE_CHANGE_STRINGS.length
                    ? context.getString(STATE_CHANGE_STRINGS[code]) : "";
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /** The state code of a location text (a scene the user picks), -1 if it is none. */
    public static int getSceneCorrectionCode(Context context, String scene) {
        for (int code = 0; code < LOCATION_STATE_STRINGS.length; code++) {
            if (context.getString(LOCATION_STATE_STRINGS[code]).equals(scene)) {
                return code;
            }
        }
        return -1;
    }

    /** The StarGeofence.GeoType (as byte) of a location text: home or company, else unknown. */
    public static byte LocationStateValueToByte(Context context, String locationStateText) {
        int code = getSceneCorrectionCode(context, locationStateText);
        StarGeofence.GeoType type = StarGeofence.GeoType.UNKNOWN;
        if (code >= 1 && code <= 3) {
            type = StarGeofence.GeoType.HOME;
        } else if (code >= 4 && code <= 6) {
            type = StarGeofence.GeoType.COMPANY;
        }
        return (byte) type.getValue();
    }

    /** The title of the current scene: the location once known, else learning or unknown. */
    public static String getSceneTitle(Context context, String learningProgressValue, String locationStateText) {
        if (!TextUtils.isEmpty(locationStateText)) {
            return locationStateText;
        }
        if (!TextUtils.isEmpty(learningProgressValue)) {
            return context.getString(R.string.user_aware_aware_local_state_learning);
        }
        return context.getString(R.string.user_aware_scene_unknown);
    }

    /** E.g. "Home (inside)". */
    public static String getGeofenceStateString(Context context, StarGeofence geofence) {
        StarGeofence.GeoType type = geofence.getGeoType();
        String text = context.getString(GEO_TYPE_STRINGS[type != null ? type.getValue() : 0]);
        StarGeofence.GeoState state = geofence.getGeoState();
        if (state == StarGeofence.GeoState.INSIDE) {
            text += context.getString(R.string.user_aware_aware_geo_fence_in);
        } else if (state == StarGeofence.GeoState.OUTSIDE) {
            text += context.getString(R.string.user_aware_aware_geo_fence_out);
        }
        return text;
    }
}
