/*
 * Watches a set of Settings.Global keys and turns their changes into Messenger messages, a
 * user-feedback notification, and Wi-Fi scan configuration. The constructor registers one shared
 * observer on seven keys. The feedback switch adds or removes a second observer on the
 * location-change key. That observer reads the location state, filters it, posts a notification
 * that opens UserFeedbackActivity, and sends the change to the Messenger. Scan-parameter keys are
 * parsed as JSON and pushed into the WifiScanStateMachine. Until setWifiScanStateMachine has been
 * called, those handlers return early, so loadSaveWifiScanParams replays the stored values once
 * wiring is done.
 */
package com.obderel.cae.userAware.datacollection;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.obderel.cae.R;
import com.obderel.cae.libs.useraware.RssiDropThreshold;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.WifiAwareInfoManager;
import com.obderel.cae.userAware.WifiScanStateMachine;
import com.obderel.cae.utils.CaeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AwareStateListener {

    private static final String TAG = AwareStateListener.class.getSimpleName();

    /**
     * Used for the content resolver, string resources, the notification intent and the
     * NotificationManager.
     */
    private final Context mContext;

    /**
     * Receives every outgoing message; what-codes 2, 3, 5 and 6 are set here, and their meaning
     * belongs to the receiver.
     */
    private final Messenger mMessenger;

    /**
     * Shared by createNotificationChannel and the notification builder, so both must use the same
     * id for the notification to land in the created channel.
     */
    private static final String CHANNEL_ID = "UserAwareChannel";

    /**
     * Fixed id, so each posted feedback notification replaces the one before it instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Per-instance flag so the channel is registered only on the first notification, not on every
     * one.
     */
    private boolean isNotificationChannelCreated = false;

    private final ContentResolver contentResolver;

    public static final String SETTINGS_GLOBAL_USER_LOCATION_STATE = "user_location_state";

    /**
     * Location state, learning progress and this change key are only read or watched here; the
     * keys below it are the ones SettingsObserver dispatches on.
     */
    public static final String SETTINGS_GLOBAL_USER_LOCATION_CHANGE = "user_location_state_change";

    public static final String SETTINGS_GLOBAL_USER_LEARNING_PROGRESS = "user_home_company_learning_progress";

    public static final String SETTINGS_GLOBAL_USER_AWARE_REPORT_SWITCH = "cae_user_aware_report_switch";

    public static final String SETTINGS_GLOBAL_USER_FEEDBACK_PREDICT_SWITCH = "cae_user_feedback_predict_switch";

    public static final String SETTINGS_GLOBAL_NORMAL_SCAN_PARAMS = "cae_user_aware_normal_scan_params";

    public static final String SETTINGS_GLOBAL_TRAINING_SCAN_PARAMS = "cae_user_aware_training_scan_params";

    public static final String SETTINGS_GLOBAL_NORMAL_RSSI_DROP_LIST = "cae_user_aware_normal_rssi_drop_thresholds";

    public static final String SETTINGS_GLOBAL_ENABLE_WIFI_SCAN_FUNCTION = "cae_user_aware_enable_wifi_scan_function";

    public static final String SETTINGS_GLOBAL_USER_INFO_FILE_DEBUG_MODE = "cae_user_info_file_debug_mode";

    /**
     * Settings values are compared as strings, because getSettingsGlobal returns the raw stored
     * text.
     */
    public static final String USER_FEEDBACK_CLOSE = "0";

    public static final String USER_FEEDBACK_OPEN = "1";

    public static final String USER_AWARE_REPORT_CLOSE = "0";

    public static final String USER_AWARE_REPORT_OPEN = "1";

    /**
     * Debug-mode values "1" to "3" are also forwarded numerically through Integer.parseInt, while
     * "0" sends a separate close message.
     */
    public static final String USER_INFO_FILE_LOCAL_MODE = "1";

    public static final String USER_INFO_FILE_REMOTE_MODE = "2";

    public static final String USER_INFO_FILE_BOTH_REMOTE_MODE = "3";

    public static final String USER_INFO_FILE_DEBUG_CLOSE = "0";

    /**
     * The wifi-scan-function key is read with getInt rather than as a string, so these constants
     * are ints.
     */
    public static final int DEFAULT_ENABLE_WIFI_SCAN_FUNCTION = 0;

    public static final int ENABLE_WIFI_SCAN_FUNCTION_CLOSE = 0;

    public static final int ENABLE_WIFI_SCAN_FUNCTION_OPEN = 1;

    /**
     * The literal text "null" is used as a sentinel, not Java null; it marks both the reset state
     * and "no change to report".
     */
    private static final String DEFAULT_AWARE_STATE = "null";

    /**
     * Static, so these two values are shared by all instances; showNotification reads them for its
     * intent extras after handleUserLocationStateChange fills them.
     */
    private static String mLocationStateValue = "";

    private static String mLocationStateChangeValue = "";

    private final SettingsObserver settingsObserver;

    /**
     * Created lazily on the first registration and kept afterwards, so unregister and register
     * again reuse the same object.
     */
    private LocationChangeObserver locationChangeObserver;

    /**
     * Both stay null until setWifiScanStateMachine runs; the scan handlers check for null and skip
     * their work until then.
     */
    private WifiScanStateMachine mWifiScanStateMachine;

    private WifiAwareInfoManager mWifiAwareInfoManager;


    /**
     * One observer serves seven keys: onChange compares the changed URI with each key's URI in
     * turn and calls the matching handler. RemoteException thrown by handleUserDebug or
     * handleReportSwitch is caught and logged here, so a failed send does not escape the callback.
     */
    private class SettingsObserver extends ContentObserver {
        public SettingsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (uri != null) {
                try {
                    CaeLog.d(TAG, "Settings changed: " + uri);
                    if (uri.equals(Settings.Global.getUriFor(SETTINGS_GLOBAL_USER_INFO_FILE_DEBUG_MODE))) {
                        handleUserDebug();
                    } else if (uri.equals(Settings.Global.getUriFor(SETTINGS_GLOBAL_USER_FEEDBACK_PREDICT_SWITCH))) {
                        handleFeedbackPredict();
                    } else if (uri.equals(Settings.Global.getUriFor(SETTINGS_GLOBAL_USER_AWARE_REPORT_SWITCH))) {
                        handleReportSwitch();
                    } else if (uri.equals(Settings.Global.getUriFor(SETTINGS_GLOBAL_NORMAL_SCAN_PARAMS))) {
                        handleNormalScanParams();
                    } else if (uri.equals(Settings.Global.getUriFor(SETTINGS_GLOBAL_TRAINING_SCAN_PARAMS))) {
                        handleTrainingScanParams();
                    } else if (uri.equals(Settings.Global.getUriFor(SETTINGS_GLOBAL_NORMAL_RSSI_DROP_LIST))) {
                        handleNormalRssiDropList();
                    } else if (uri.equals(Settings.Global.getUriFor(SETTINGS_GLOBAL_ENABLE_WIFI_SCAN_FUNCTION))) {
                        handleEnableWifiScanFunction();
                    }
                } catch (RemoteException exception) {
                    CaeLog.e(TAG, "onChange: " + exception.toString());
                }
            }
        }
    }

    /**
     * Watches only the location-change key, and is registered only while the feedback-predict
     * switch is "1".
     */
    private class LocationChangeObserver extends ContentObserver {
        public LocationChangeObserver(Handler handler) {
            super(handler);
        }


        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (uri != null) {
                CaeLog.d(TAG, "Settings changed: " + uri);
                if (uri.equals(Settings.Global.getUriFor(SETTINGS_GLOBAL_USER_LOCATION_CHANGE))) {
                    handleUserLocationStateChange();
                }

            }
        }
    }


    /**
     * Observers are registered inside the constructor. Changes can therefore arrive before
     * setWifiScanStateMachine; the scan handlers ignore those.
     */
    public AwareStateListener(Context context, Messenger messenger) {
        CaeLog.d(TAG, "start");
        this.mContext = context;
        mMessenger = messenger;
        contentResolver = mContext.getContentResolver();
        // A Handler on the main looper makes onChange callbacks run on the main thread, whatever
        // thread builds this object.
        settingsObserver = new SettingsObserver(new Handler(Looper.getMainLooper()));
        registerUserDebugObserver();
    }

    /**
     * Registers settingsObserver on all seven keys with notifyForDescendants false, so only the
     * exact key URIs trigger it.
     */
    private void registerUserDebugObserver() {
        CaeLog.d(TAG, "registerSettingsObserver");
        Uri uriUserAwareDebug = Settings.Global.getUriFor(SETTINGS_GLOBAL_USER_INFO_FILE_DEBUG_MODE);
        if (uriUserAwareDebug != null) {
            contentResolver.registerContentObserver(uriUserAwareDebug, false, settingsObserver);
        }
        Uri uriReportSwitch = Settings.Global.getUriFor(SETTINGS_GLOBAL_USER_AWARE_REPORT_SWITCH);
        if (uriReportSwitch != null) {
            contentResolver.registerContentObserver(uriReportSwitch, false, settingsObserver);
        }
        Uri uriUserFeedbackPrec = Settings.Global.getUriFor(SETTINGS_GLOBAL_USER_FEEDBACK_PREDICT_SWITCH);
        if (uriUserFeedbackPrec != null) {
            contentResolver.registerContentObserver(uriUserFeedbackPrec, false, settingsObserver);
            // Reads the current switch value at startup, so a switch that is already on gets the
            // location observer without waiting for a change. getSettingsGlobal returns "" for an
            // unset key, so equals needs no null guard.
            if (getSettingsGlobal(SETTINGS_GLOBAL_USER_FEEDBACK_PREDICT_SWITCH).equals(USER_FEEDBACK_OPEN)) {
                registerLocationChangeObserver();
            }
        }
        Uri uriNormalScan = Settings.Global.getUriFor(SETTINGS_GLOBAL_NORMAL_SCAN_PARAMS);
        if (uriNormalScan != null) {
            contentResolver.registerContentObserver(uriNormalScan, false, settingsObserver);
        }
        Uri uriTrainingScan = Settings.Global.getUriFor(SETTINGS_GLOBAL_TRAINING_SCAN_PARAMS);
        if (uriTrainingScan != null) {
            contentResolver.registerContentObserver(uriTrainingScan, false, settingsObserver);
        }
        Uri uriDropThreshold = Settings.Global.getUriFor(SETTINGS_GLOBAL_NORMAL_RSSI_DROP_LIST);
        if (uriDropThreshold != null) {
            contentResolver.registerContentObserver(uriDropThreshold, false, settingsObserver);
        }
        Uri uriEnableWifiScanFunction = Settings.Global.getUriFor(SETTINGS_GLOBAL_ENABLE_WIFI_SCAN_FUNCTION);
        if (uriEnableWifiScanFunction != null) {
            contentResolver.registerContentObserver(uriEnableWifiScanFunction, false, settingsObserver);
        }
    }

    /**
     * Registers the lazily created observer on the location-change key.
     */
    private void registerLocationChangeObserver() {
        CaeLog.d(TAG, "registerLocationChangeObserver");
        if (locationChangeObserver == null) {
            locationChangeObserver = new LocationChangeObserver(new Handler(Looper.getMainLooper()));
        }
        Uri uri = Settings.Global.getUriFor(SETTINGS_GLOBAL_USER_LOCATION_CHANGE);
        if (uri != null) {
            contentResolver.registerContentObserver(uri, false, locationChangeObserver);
        }
    }

    /**
     * Unregisters without clearing the field, so a later registerLocationChangeObserver reuses the
     * same instance.
     */
    private void unregisterLocationChangeObserver() {
        CaeLog.d(TAG, "unregisterLocationChangeObserver");
        if (locationChangeObserver != null)
            contentResolver.unregisterContentObserver(locationChangeObserver);
    }

    /**
     * Removes only settingsObserver; the location-change observer, if registered, remains
     * registered.
     */
    @SuppressWarnings("unused")
    public void unregisterSettingsObserver() {
        contentResolver.unregisterContentObserver(settingsObserver);

    }

    public String getLocationStateValue() {
        // The raw stored state is mapped through CaeUtil.getCurrentLocationString before
        // returning, unlike the learning-progress getter, which returns the raw string.
        return CaeUtil.getCurrentLocationString(mContext, getSettingsGlobal(SETTINGS_GLOBAL_USER_LOCATION_STATE));
    }

    public String getLearningProgressValue() {
        return getSettingsGlobal(SETTINGS_GLOBAL_USER_LEARNING_PROGRESS);
    }

    /**
     * Gives up when the switch is "0", when the state maps to an empty display string, or when it
     * equals the learning-state resource. It then reads the change value and turns an empty or
     * unmapped one into the "null" sentinel, also giving up. For example, with the switch at "1",
     * a mapped non-learning state and a change that getStateChangeString maps to "", nothing is
     * shown or sent.
     */
    private void handleUserLocationStateChange() {
        mLocationStateValue = getSettingsGlobal(SETTINGS_GLOBAL_USER_LOCATION_STATE);
        String predictSwitch = getSettingsGlobal(SETTINGS_GLOBAL_USER_FEEDBACK_PREDICT_SWITCH);
        if (predictSwitch == null || predictSwitch.equals(USER_FEEDBACK_CLOSE))
            return;
        if (mLocationStateValue == null || CaeUtil.getCurrentLocationString(mContext, mLocationStateValue).isEmpty())
            return;
        //ignore learning state
        if (mLocationStateValue.equals(CaeUtil.getStringValueFromXML(mContext, R.string.user_aware_aware_local_state_learning))) {
            return;
        }
        CaeLog.d(TAG, "onChange: mLocationStateValue = " + mLocationStateValue);
        //get mLocationStateChangeValue
        mLocationStateChangeValue = getSettingsGlobal(SETTINGS_GLOBAL_USER_LOCATION_CHANGE);
        CaeLog.d(TAG, "onChange: mLocationStateChangeValue = " + mLocationStateChangeValue);
        if (mLocationStateChangeValue == null || CaeUtil.getStateChangeString(mContext, mLocationStateChangeValue).isEmpty())
            mLocationStateChangeValue = DEFAULT_AWARE_STATE;
        //not raise notification when set default
        if (Objects.equals(mLocationStateChangeValue, DEFAULT_AWARE_STATE))
            return;

        //create notification
        showNotification();
        /*
         * send mLocationStateChangeValue to user-aware service
         */
        handleNotifyLocationStateChange();
        // Resetting both static values to the sentinel after they are used keeps stale values out
        // of the next notification intent.
        mLocationStateValue = DEFAULT_AWARE_STATE;
        mLocationStateChangeValue = DEFAULT_AWARE_STATE;

    }

    /**
     * Sends what=6 with the change string as obj. A send failure is logged here and not rethrown,
     * unlike the handlers that declare RemoteException.
     */
    private void handleNotifyLocationStateChange() {
        Message msg = Message.obtain(null, 6);
        msg.obj = mLocationStateChangeValue;
        try {
            CaeLog.d(TAG, "handleNotifyLocationStateChange: " + msg);
            mMessenger.send(msg);
        } catch (RemoteException exception) {
            CaeLog.e(TAG, "handleNotifyLocationStateChange: " + exception.toString());
        }
    }

    /**
     * "0" sends what=3 with no arguments. "1", "2" or "3" sends what=2 with arg1 set to the parsed
     * number, e.g. "2" gives arg1=2. Any other value, including "" for an unset key, sends
     * nothing.
     */
    private void handleUserDebug() throws RemoteException {
        Message msg;
        String userDebugValue = getSettingsGlobal(SETTINGS_GLOBAL_USER_INFO_FILE_DEBUG_MODE);
        CaeLog.d(TAG, "onChange: mUserDebugValue = " + userDebugValue);
        if (userDebugValue.equals(USER_INFO_FILE_DEBUG_CLOSE)) {
            msg = Message.obtain(null, 3);
        } else if (userDebugValue.equals(USER_INFO_FILE_LOCAL_MODE) || userDebugValue.equals(USER_INFO_FILE_REMOTE_MODE) || userDebugValue.equals(USER_INFO_FILE_BOTH_REMOTE_MODE)) {
            msg = Message.obtain(null, 2);
            msg.arg1 = Integer.parseInt(userDebugValue);
        } else {
            // Invalid value
            return;
        }
        mMessenger.send(msg);
    }

    /**
     * "1" adds the location observer and "0" removes it; any other value leaves the registration
     * unchanged.
     */
    private void handleFeedbackPredict() {
        String userDebugValue = getSettingsGlobal(SETTINGS_GLOBAL_USER_FEEDBACK_PREDICT_SWITCH);
        if (userDebugValue.equals(USER_FEEDBACK_OPEN)) {
            registerLocationChangeObserver();
        } else if (userDebugValue.equals(USER_FEEDBACK_CLOSE)) {
            unregisterLocationChangeObserver();
        }
    }

    /**
     * Only "0" or "1" is forwarded, as what=5 with arg1 0 or 1; other values are ignored.
     */
    private void handleReportSwitch() throws RemoteException {
        String userDebugValue = getSettingsGlobal(SETTINGS_GLOBAL_USER_AWARE_REPORT_SWITCH);
        if (userDebugValue.equals(USER_AWARE_REPORT_CLOSE) || userDebugValue.equals(USER_AWARE_REPORT_OPEN)) {
            Message msg = Message.obtain(null, 5);
            msg.arg1 = Integer.parseInt(userDebugValue);
            mMessenger.send(msg);
        }
    }

    private String getSettingsGlobal(String key) {
        // Reads the key twice and returns "" when it is unset, so every caller gets a non-null
        // string.
        return null != Settings.Global.getString(contentResolver, key) ? Settings.Global.getString(contentResolver, key) : "";
    }

    /**
     * The intent carries the current static state and change values as extras. The PendingIntent
     * uses requestCode 0 with FLAG_UPDATE_CURRENT, so its extras are replaced by the latest
     * values. Any exception while building or posting is logged along with both values.
     */
    private void showNotification() {
        //create channel
        if (!isNotificationChannelCreated) {
            createNotificationChannel();
            isNotificationChannelCreated = true;
        }
        //Bind data with notification
        Intent intent = new Intent(mContext, UserFeedbackActivity.class);
        intent.putExtra("state", mLocationStateValue);
        intent.putExtra("stateChange", mLocationStateChangeValue);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            // Create a PendingIntent and wrap the Intent
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The title wraps the mapped state-change text in fixed text, so an unmapped change
            // would leave a gap; the caller filters that case out earlier.
            String contentTitle = "检测到您" + CaeUtil.getStateChangeString(mContext, mLocationStateChangeValue) + "是否正确?";

            // Create a builder for the notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher_foreground)  // Set your notification icon
                    .setContentTitle(contentTitle)
                    .setContentText("点击可跳转到详情页")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)  // Set the priority
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true); // Dismiss the notification when it's clicked

            CaeLog.d(TAG, "Created Notification object");

            // Get the NotificationManager and notify
            NotificationManager notificationManager =
                    mContext.getSystemService(NotificationManager.class);

            // The same NOTIFICATION_ID is used each time, so this replaces any earlier feedback
            // notification.
            notificationManager.notify(NOTIFICATION_ID, builder.build());

        } catch (Exception exception) {
            CaeLog.e(TAG, "onChange: mLocationStateValue = " + mLocationStateValue + " mLocationStateChangeValue = " + mLocationStateChangeValue);
        }
    }

    /**
     * Registers the HIGH-importance channel under CHANNEL_ID; NotificationChannel is an API 26+
     * class.
     */
    private void createNotificationChannel() {
        CaeLog.d(TAG, "createNotificationChannel");
        CharSequence name = "User Aware Notifications"; // Channel name
        String description = "Notifications related to user aware events"; // Channel description
        int importance = NotificationManager.IMPORTANCE_HIGH; // Importance level

        // Create a NotificationChannel object
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
        channel.setDescription(description);

        // Get the NotificationManager and register the channel
        NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Skips when no state machine is set or the value is empty. Missing JSON fields fall back to
     * millisecond defaults: {"geoInterval":3000} yields 3000, 600000, 300000 and 20000. Malformed
     * JSON is caught and logged, leaving the previous parameters in place.
     */
    private void handleNormalScanParams() {
        if (mWifiScanStateMachine == null) return;
        try {
            String json = getSettingsGlobal(SETTINGS_GLOBAL_NORMAL_SCAN_PARAMS);
            if (json == null || json.isEmpty()) return;
            JSONObject obj = new JSONObject(json);
            long geoInterval = obj.optLong("geoInterval", 5_000L);
            long geoDuration = obj.optLong("geoDuration", 10 * 60_000L);
            long wifiDuration = obj.optLong("wifiDuration", 5 * 60_000L);
            long indoorDuration = obj.optLong("indoorDuration", 20_000L);

            mWifiScanStateMachine.setNormalScanParams(geoInterval, geoDuration, wifiDuration, indoorDuration);
            CaeLog.d(TAG, "Updated normal scan params from Settings.Global geoInterval=" + geoInterval + " geoDuration=" + geoDuration + " wifiDuration=" + wifiDuration + " indoorDuration=" + indoorDuration);
        } catch (Exception e) {
            CaeLog.e(TAG, "Failed to parse normal_scan_params: " + e);
        }
    }

    /**
     * Same parsing as the normal params with different defaults: an empty object {} yields 2000,
     * 1200000, 600000 and 120000 ms.
     */
    private void handleTrainingScanParams() {
        if (mWifiScanStateMachine == null) return;
        try {
            String json = getSettingsGlobal(SETTINGS_GLOBAL_TRAINING_SCAN_PARAMS);
            if (json == null || json.isEmpty()) return;
            JSONObject obj = new JSONObject(json);
            long geoInterval = obj.optLong("geoInterval", 2_000L);
            long geoDuration = obj.optLong("geoDuration", 20 * 60_000L);
            long wifiDuration = obj.optLong("wifiDuration", 10 * 60_000L);
            long indoorDuration = obj.optLong("indoorDuration", 2 * 60_000L);
            mWifiScanStateMachine.setTrainingScanParams(geoInterval, geoDuration, wifiDuration, indoorDuration);
            CaeLog.d(TAG, "Updated training scan params from Settings.Global geoInterval=" + geoInterval + " geoDuration=" + geoDuration + " wifiDuration=" + wifiDuration + " indoorDuration=" + indoorDuration);
        } catch (Exception e) {
            CaeLog.e(TAG, "Failed to parse training_scan_params: " + e);
        }
    }

    /**
     * Non-object entries are skipped, and an entry is kept only when both fields are positive.
     * [{"durationSec":10,"dropDb":8},{"durationSec":0,"dropDb":5}] yields one threshold. If
     * nothing survives, the machine's existing list is not replaced.
     */
    private void handleNormalRssiDropList() {
        if (mWifiScanStateMachine == null) return;
        try {
            String json = getSettingsGlobal(SETTINGS_GLOBAL_NORMAL_RSSI_DROP_LIST);
            if (json == null || json.isEmpty()) return;
            JSONArray array = new JSONArray(json);
            List<RssiDropThreshold> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                if (entry == null) continue;
                int durationSec = entry.optInt("durationSec", -1);
                int dropDb = entry.optInt("dropDb", -1);
                if (durationSec > 0 && dropDb > 0) {
                    list.add(new RssiDropThreshold(durationSec, dropDb));
                }
            }
            if (!list.isEmpty()) {
                mWifiScanStateMachine.setRssiDropThresholdList(list);
                CaeLog.d(TAG, "Updated normal RSSI drop thresholds from Settings.Global, size=" + list.size());
            }
        } catch (Exception e) {
            CaeLog.e(TAG, "Failed to parse normal_rssi_drop_thresholds: " + e);
        }
    }

    /**
     * Only the value 1 enables the function; 0, any other int, or a missing key (default 0)
     * disables it.
     */
    private void handleEnableWifiScanFunction() {
        if (mWifiAwareInfoManager == null) return;
        try {
            int enableWifiScanFunction = Settings.Global.getInt(mContext.getContentResolver(),
                    SETTINGS_GLOBAL_ENABLE_WIFI_SCAN_FUNCTION, DEFAULT_ENABLE_WIFI_SCAN_FUNCTION);
            if (enableWifiScanFunction == ENABLE_WIFI_SCAN_FUNCTION_OPEN) {
                mWifiAwareInfoManager.setEnableWifiScanFunction(true);
            } else {
                mWifiAwareInfoManager.setEnableWifiScanFunction(false);
            }
            CaeLog.d(TAG, "Updated enable wifi scan function from Settings.Global, enable=" + enableWifiScanFunction);
        } catch (Exception e) {
            CaeLog.e(TAG, "Failed to parse enable_wifi_scan_function: " + e);
        }
    }

    /**
     * Replays the three stored scan settings, so call it after setWifiScanStateMachine, or each
     * handler returns early. The enable-wifi-scan flag is not replayed here and is applied only
     * when its key changes.
     */
    public void loadSaveWifiScanParams() {
        handleNormalScanParams();
        handleTrainingScanParams();
        handleNormalRssiDropList();
    }

    /**
     * Stores the manager and the state machine it provides, which enables the scan handlers; the
     * argument is dereferenced, so it must not be null.
     */
    public void setWifiScanStateMachine(WifiAwareInfoManager wifiAwareInfoManager) {
        this.mWifiAwareInfoManager = wifiAwareInfoManager;
        this.mWifiScanStateMachine = wifiAwareInfoManager.getWifiScanStateMachine();
    }
}
