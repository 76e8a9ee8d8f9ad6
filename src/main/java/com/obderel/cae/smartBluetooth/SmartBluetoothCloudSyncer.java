/*
 * Receives configuration and post results from a cloud service and applies them away from the
 * caller's thread. onCloudDataChange and onPostStateChange only wrap their input in a message for
 * SolutionUpdateHandler. That handler runs on a dedicated HandlerThread and dispatches to
 * parseCloudData or handlePostResponse one message at a time. Parsed JSON updates checking
 * settings, interop database entries through the Bluetooth binder client, BQR properties and DBAM
 * preferences. postCaeEventToCloud sends an event and appends it to mQueuedActions. Each later
 * post response removes the oldest queued entry, so responses are paired with posts in the order
 * they were sent.
 */
package com.obderel.cae.smartBluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.obderel.cae.libs.bluetooth.CaeBluetoothEvent;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartBluetooth.dbam.DbamEventHandler;
import com.obderel.cae.utils.CaeUtil;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use to download the solutions of CAE and upload the events of CAE from
 * cloud
 */
public class SmartBluetoothCloudSyncer {
    private static final String TAG = SmartBluetoothCloudSyncer.class.getSimpleName();

    /**
     * Keys read from the top-level cloud JSON object; the dbam_* keys below are read from the
     * nested dbam_config object instead.
     */
    private static final String TAG_TYPE = "type";
    private static final String TAG_THRESHOLD = "threshold";
    private static final String TAG_VERSION = "version";
    private static final String TAG_MODULE = "module";
    private static final String TAG_DYNAMIC_INTEROP_DATABASE_SOLUTION = "dynamic_solution";

    private static final String TAG_STATIC_EXT_INTEROP_DATABASE_SOLUTION = "static_ext_solution";
    private static final String TAG_DBAM_CONFIG = "dbam_config";
    private static final String TAG_DBAM_MODE = "dbam_mode";
    private static final String TAG_DBAM_ANTENNA_ISOLATION = "dbam_antenna_isolation";
    private static final String TAG_DBAM_MAX_TX_POWER_FOR_BTC = "dbam_max_tx_power_for_btc";
    private static final String TAG_DBAM_BT_LOW_RSSI_THRESHOLD = "dbam_bt_low_rssi_threshold";
    private static final String TAG_DBAM_WIFI_LOW_RSSI_THRESHOLD = "dbam_wifi_low_rssi_threshold";
    private static final String TAG_BQR_CHOPPY_THRESHOLD = "bqr_choppy_threshold";
    private static final String TAG_BQR_EVENT_MASK = "bqr_event_mask";
    private static final String TAG_BQR_MIN_INTERVAL_MS = "bqr_min_interval_ms";

    // Message id
    private static final int MSG_DOWNLOAD_CONFIG = 1;
    private static final int MSG_POST_RESPONSE = 2;

    // Actions
    private static final int NO_ACTION = 0;
    /**
     * First element of a queued pair: NO_ACTION marks an empty entry and ACTION_POST an event
     * still waiting for its post response.
     */
    private static final int ACTION_POST = 1;

    /**
     * Compared with the first field of each solution entry; any other action value leaves the
     * entry without effect.
     */
    private static final String ACTION_ADD = "add";
    private static final String ACTION_REMOVE = "remove";

    // Keys used to save data in Bundle
    private static final String BUNDLE_KEY_POST_RESPONSE_CODE = "post_response_code";
    private static final String BUNDLE_KEY_ADDRESS = "address";
    private static final String BUNDLE_KEY_DETAIL_MESSAGE = "detail_message";
    /**
     * Appended to the device id taken from a solution entry to form a six-octet address, for
     * example AA:BB:CC becomes AA:BB:CC:00:00:00.
     */
    private static final String MAC_AUTO_FILL_SUFFIX = ":00:00:00";

    // Properties for BQR bundle
    private static final String PROP_BQR_EVENT_MASK = "persist.bluetooth.bqr.event_mask";
    /**
     * System property names that receive the bqr_* values from the cloud JSON as strings, with no
     * checks here.
     */
    private static final String PROP_BQR_MIN_INTERVAL_MS =
            "persist.bluetooth.bqr.min_interval_ms";
    private static final String PROP_BQR_CHOPPY_THRESHOLD =
            "persist.bluetooth.bqr.choppy_threshold";

    private Context mContext;

    /**
     * Dedicated thread whose looper backs mUpdateHandler, so parsing, binder calls and response
     * matching never run on the caller's thread.
     */
    private HandlerThread mSolutionThread;
    private SolutionUpdateHandler mUpdateHandler;

    // Keep the actions and params if need post to cloud or download from cloud.
    private Queue<Pair<Integer, CaeBluetoothEvent>> mQueuedActions;
    private Pair<Integer, CaeBluetoothEvent> mPendingAction;

    public SmartBluetoothCloudSyncer(Context context) {
        mContext = context;
        mQueuedActions = new LinkedList<>();
        clearPendingAction();

        // the thread to get solutions and post event to cloud
        mSolutionThread = new HandlerThread("solution update thread");
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive and the handler could not be built.
        mSolutionThread.start();
        mUpdateHandler = new SolutionUpdateHandler(mSolutionThread.getLooper());
    }

    /**
     * Cleanup method
     */
    public void cleanup() {
        CaeLog.d(TAG, "cleanup");

        if (mSolutionThread != null) {
            // quitSafely lets messages that are already due finish and then stops the looper, so
            // messages sent to mUpdateHandler afterwards are not delivered.
            mSolutionThread.quitSafely();
        }

        if (mQueuedActions != null) {
            // Clearing drops posts still waiting for a response, so any response that arrives
            // later finds nothing to match.
            mQueuedActions.clear();
        }
    }

    /**
     * To post CAE event report to cloud
     *
     * @param caeBluetoothEvent CAE Bluetooth event
     */
    public void postCaeEventToCloud(CaeBluetoothEvent caeBluetoothEvent) {

        SmartBluetoothManager manager = SmartBluetoothManager.getInstance(mContext);
        SmartBluetoothDatabase database = manager.getDatabase();

        String postInfo = database.buildPostCaeInfo(caeBluetoothEvent);

        // When the post info is null, nothing is sent and nothing is queued, which keeps the queue
        // aligned with the posts actually made.
        if (postInfo == null) {
            CaeLog.e(TAG, "postCaeEventToCloud: post info is null, return.");
            return;
        }

        CaeLog.d(TAG, "postCaeEventToCloud: " + postInfo);

        CloudBinderClient cloudBinderClient =
                SmartBluetoothManager.getInstance(mContext).getCloudBinderClient();
        cloudBinderClient.postCaeEventToCloud(postInfo);

        // Queued after the post so that handlePostResponse can later compare the response's
        // address and detail message with this event.
        addQueuedAction(ACTION_POST, caeBluetoothEvent);
    }

    /**
     * Method used to send new data to {@link SolutionUpdateHandler}
     *
     * @param data The CAE solutions which are downloaded from cloud
     */
    public void onCloudDataChange(String data) {
        // Only enqueues the message; the JSON is parsed later on the solution thread, in order
        // with any pending post responses.
        CaeUtil.sendMessageWithParam(mUpdateHandler, MSG_DOWNLOAD_CONFIG, data);
    }

    /**
     * Method used to send the post result to {@link SolutionUpdateHandler}
     *
     * @param postResponseCode    response code returned from web service
     * @param address             device address
     * @param detailMessage       the detail message which is posted to the web service
     */
    public void onPostStateChange(int postResponseCode, String address, String detailMessage) {
        Bundle bundle = new Bundle();

        bundle.putInt(BUNDLE_KEY_POST_RESPONSE_CODE, postResponseCode);
        bundle.putString(BUNDLE_KEY_ADDRESS, address);
        bundle.putString(BUNDLE_KEY_DETAIL_MESSAGE, detailMessage);

        // The three values travel in a Bundle because the handler needs the code, address and
        // message together to match a queued post.
        CaeUtil.sendMessageWithBundle(mUpdateHandler, MSG_POST_RESPONSE, bundle);
    }

    /**
     * Parse the data from cloud. The data is JSON format. If parsed successfully,
     * it will call methods of {@link SmartBluetoothBinderClient} to add/remove the data to/from database
     *
     * @param data JSON data downloaded from cloud.
     */
    private void parseCloudData(String data) {
        CaeLog.d(TAG, "parseCloudData: " + data);

        try {
            JSONObject object = new JSONObject(data);
            // The module key acts only as a required marker: its value is never read, and without
            // it nothing in the payload is applied.
            if (!object.has(TAG_MODULE)) {
                CaeLog.w(TAG, "tag module does not exist, return.");
                return;
            }

            // getInt throws JSONException for a non-numeric value, and the outer catch then ends
            // parsing, so every later section is skipped.
            if (object.has(TAG_THRESHOLD)) {
                int threshold = object.getInt(TAG_THRESHOLD);
                CaeUtil.setIssueCheckingThreshold(mContext, threshold);
            }

            if (object.has(TAG_VERSION)) {
                String version = object.getString(TAG_VERSION);
                CaeUtil.setLatestIssueVersion(mContext, version);
            }

            // dynamic interop solution
            if (object.has(TAG_DYNAMIC_INTEROP_DATABASE_SOLUTION)) {
                JSONArray dynamicSolutionArray = object.getJSONArray(TAG_DYNAMIC_INTEROP_DATABASE_SOLUTION);
                SmartBluetoothBinderClient binderClient =
                        SmartBluetoothManager.getInstance(mContext).getBluetoothBinderClient();
                // A missing binder client returns from the whole method, which also skips the
                // static extension, BQR and DBAM sections that follow.
                if (binderClient == null) {
                    CaeLog.d(TAG, "parseCloudData: binder client is null");
                    return;
                }

                for (int i = 0; i < dynamicSolutionArray.length(); i++) {
                    String dynamicSolution = dynamicSolutionArray.getString(i);
                    // Entries look like action;profile;x;deviceId: indexes 0, 1 and 3 are used and
                    // index 2 is ignored. An entry with fewer than two fields is skipped before
                    // any lookup.
                    String[] dynamicFields = dynamicSolution.split(";");
                    if (dynamicFields.length < 2) {
                        CaeLog.w(TAG, "dynamic solution: malformed entry, ignore!!!");
                        continue;
                    }
                    String action = dynamicFields[0];
                    String profile = dynamicFields[1];

                    if (!InteropFeatureEnum.isFeatureMatched(profile)) {
                        CaeLog.w(TAG, "download solution is not matched to feature maps, ignore!!!");
                    } else {
                        try {
                            // An entry with only two or three fields throws
                            // ArrayIndexOutOfBoundsException here. The catch below logs it, along
                            // with any address that getRemoteDevice rejects with
                            // IllegalArgumentException, and the loop continues with the next
                            // entry.
                            String deviceId = dynamicSolution.split(";")[3];

                            String address = CaeUtil.convertMacToUpperIfNeed(
                                    deviceId + MAC_AUTO_FILL_SUFFIX);

                            BluetoothDevice bluetoothDevice =
                                    BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);

                            // An entry such as add;P;x;AA:BB:CC adds device AA:BB:CC:00:00:00
                            // under profile P. An action other than add or remove is ignored
                            // without a log.
                            if (ACTION_ADD.equals(action)) {
                                binderClient.addDeviceToDatabase(profile, bluetoothDevice);
                            } else if (ACTION_REMOVE.equals(action)) {
                                binderClient.removeDeviceFromDatabase(profile, bluetoothDevice);
                            }
                        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException iae) {
                            CaeLog.w(TAG, "dynamic solution: the mac address of solution is invalid !" + iae);
                        }

                    }
                }
            }

            // static extension interop solution
            if (object.has(TAG_STATIC_EXT_INTEROP_DATABASE_SOLUTION)) {
                // Uses the same entry format, profile check and error handling as the dynamic
                // section, but changes go to the static extension database.
                JSONArray staticExtSolutionArray = object.getJSONArray(TAG_STATIC_EXT_INTEROP_DATABASE_SOLUTION);
                SmartBluetoothBinderClient binderClient =
                        SmartBluetoothManager.getInstance(mContext).getBluetoothBinderClient();
                if (binderClient == null) {
                    CaeLog.d(TAG, "parseCloudData: binder client is null");
                    return;
                }

                for (int i = 0; i < staticExtSolutionArray.length(); i++) {
                    String staticExtSolution = staticExtSolutionArray.getString(i);
                    String[] staticExtFields = staticExtSolution.split(";");
                    if (staticExtFields.length < 2) {
                        CaeLog.w(TAG, "static ext solution: malformed entry, ignore!!!");
                        continue;
                    }
                    String action = staticExtFields[0];
                    String profile = staticExtFields[1];

                    if (!InteropFeatureEnum.isFeatureMatched(profile)) {
                        CaeLog.w(TAG, "download solution is not matched to feature maps, ignore!!!");
                    } else {
                        try {
                            String deviceId = staticExtSolution.split(";")[3];

                            String address = CaeUtil.convertMacToUpperIfNeed(
                                    deviceId + MAC_AUTO_FILL_SUFFIX);

                            BluetoothDevice bluetoothDevice =
                                    BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);

                            if (ACTION_ADD.equals(action)) {
                                binderClient.addDeviceToStaticExtDatabase(profile, bluetoothDevice);
                            } else if (ACTION_REMOVE.equals(action)) {
                                binderClient.removeDeviceFromStaticExtDatabase(profile, bluetoothDevice);
                            }
                        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException iae) {
                            CaeLog.w(TAG, "static ext solution: the mac address of solution is invalid !" + iae);
                        }

                    }
                }
            }

            // BQR bundle
            if (object.has(TAG_BQR_EVENT_MASK)) {
                // Each BQR key is handled on its own, so the cloud can update any subset of the
                // three properties in one payload.
                String value = object.getString(TAG_BQR_EVENT_MASK);
                CaeUtil.setProperty(PROP_BQR_EVENT_MASK, value);
            }

            if (object.has(TAG_BQR_MIN_INTERVAL_MS)) {
                String value = object.getString(TAG_BQR_MIN_INTERVAL_MS);
                CaeUtil.setProperty(PROP_BQR_MIN_INTERVAL_MS, value);
            }

            if (object.has(TAG_BQR_CHOPPY_THRESHOLD)) {
                String value = object.getString(TAG_BQR_CHOPPY_THRESHOLD);
                CaeUtil.setProperty(PROP_BQR_CHOPPY_THRESHOLD, value);
            }

            // Update DBAM params
            if (object.has(TAG_DBAM_CONFIG)) {
                // getJSONObject throws when dbam_config is not an object, which ends parsing
                // through the outer catch.
                JSONObject dbamConfig = object.getJSONObject(TAG_DBAM_CONFIG);
                parseDbamConfig(dbamConfig);
            }

        } catch (JSONException e) {
            CaeLog.e(TAG, "" + e);
        }
    }

    /**
     * Stores each recognised DBAM value that passes its range check in the DBAM preferences and
     * then asks the DBAM event handler to apply them. Out-of-range values are dropped without a
     * log. A non-numeric value throws to parseCloudData, which skips the remaining keys and the
     * final apply.
     */
    private void parseDbamConfig(JSONObject dbamConfig) throws JSONException {
        CaeLog.d(TAG, "parseDbamConfig: " + dbamConfig);
        if (dbamConfig.has(TAG_DBAM_MODE)) {
            int mode = dbamConfig.getInt(TAG_DBAM_MODE);
            // Only 0, 1 or 2 are accepted; a mode of 3, for example, leaves the stored mode
            // unchanged.
            if (mode >= 0 && mode <= 2) {
                CaeUtil.setDbamConfigPrefs(
                        mContext, "dbam_mode", mode);
            }
        }

        if (dbamConfig.has(TAG_DBAM_ANTENNA_ISOLATION)) {
            int isolation = dbamConfig.getInt(TAG_DBAM_ANTENNA_ISOLATION);
            // Antenna isolation is the only DBAM value stored without a range check.
            CaeUtil.setDbamConfigPrefs(
                    mContext, "antenna_isolation", isolation);
        }

        if (dbamConfig.has(TAG_DBAM_MAX_TX_POWER_FOR_BTC)) {
            int maxTx = dbamConfig.getInt(TAG_DBAM_MAX_TX_POWER_FOR_BTC);
            // Accepts 1 to 100, so 0 and 101 are both dropped.
            if (maxTx > 0 && maxTx <= 100) {
                CaeUtil.setDbamConfigPrefs(
                        mContext, "max_tx_power_for_btc", maxTx);
            }
        }

        if (dbamConfig.has(TAG_DBAM_BT_LOW_RSSI_THRESHOLD)) {
            int threshold = dbamConfig.getInt(TAG_DBAM_BT_LOW_RSSI_THRESHOLD);
            // Only strictly negative RSSI thresholds are stored: -70 is kept, while 0 or 5 are
            // dropped.
            if (threshold < 0) {
                CaeUtil.setDbamConfigPrefs(
                        mContext, "bt_low_rssi_threshold", threshold);
            }
        }

        if (dbamConfig.has(TAG_DBAM_WIFI_LOW_RSSI_THRESHOLD)) {
            int threshold = dbamConfig.getInt(TAG_DBAM_WIFI_LOW_RSSI_THRESHOLD);
            if (threshold < 0) {
                CaeUtil.setDbamConfigPrefs(
                        mContext, "wifi_low_rssi_threshold", threshold);
            }
        }

        // Runs even when no value was accepted, re-applying whatever the preferences already hold;
        // its boolean result is discarded here.
        updateRssiThreshold();
    }

    /**
     * Handle the post response
     */
    private void handlePostResponse(Bundle bundle) {
        int responseCode = bundle.getInt(BUNDLE_KEY_POST_RESPONSE_CODE);
        String address = bundle.getString(BUNDLE_KEY_ADDRESS);
        String detailMessage = bundle.getString(BUNDLE_KEY_DETAIL_MESSAGE);

        Pair<Integer, CaeBluetoothEvent> lastAction = mQueuedActions.poll();
        // An empty queue means a response arrived with no recorded post, for example after cleanup
        // cleared the queue.
        if (lastAction == null || lastAction.first == NO_ACTION) {
            clearPendingAction();
        } else {
            switch (lastAction.first) {
                case ACTION_POST: {
                    CaeBluetoothEvent caeBluetoothEvent = lastAction.second;
                    // Success needs all three checks: the same device address, the same detail
                    // message, and HTTP code 200. Any other combination leaves the database
                    // untouched.
                    if (address.equals(caeBluetoothEvent.getBluetoothDevice().getAddress())
                            && detailMessage.equals(caeBluetoothEvent.getDetailMessage())
                            && responseCode == 200) {
                        CaeLog.d(TAG, "post successful.");
                        updatePostOKInfoToDB(caeBluetoothEvent);
                    }
                    break;
                }
                default:
                    CaeLog.w(TAG, "unhandled action: " + lastAction.first);
                    break;
            }
        }
    }

    private void updatePostOKInfoToDB(CaeBluetoothEvent caeBluetoothEvent) {
        SmartBluetoothManager manager = SmartBluetoothManager.getInstance(mContext);
        SmartBluetoothDatabase database = manager.getDatabase();

        // Records the successful post in the database, which is the only effect a matching
        // response has.
        database.updatePostResponseOKInfoToDB(caeBluetoothEvent);
    }

    /**
     * Returns false when the manager has no DBAM event handler, otherwise whatever setDbamParams
     * reports.
     */
    private boolean updateRssiThreshold() {
        boolean result = false;
        DbamEventHandler eventHandler =
                SmartBluetoothManager.getInstance(mContext).getDbamEventHandler();
        if (eventHandler != null) {
            result = eventHandler.setDbamParams(mContext);
        }

        return result;
    }

    private void clearPendingAction() {
        // Resets the pending action to the NO_ACTION marker with no event, rather than to null.
        mPendingAction = new Pair<>(NO_ACTION, null);
    }

    private void addQueuedAction(int action, CaeBluetoothEvent caeBluetoothEvent) {
        // The queue is first-in first-out, so the entry added here is the one polled by the next
        // post response after all earlier ones.
        mQueuedActions.add(new Pair<>(action, caeBluetoothEvent));
    }

    /**
     * The handler used to handle solution update.
     */
    private class SolutionUpdateHandler extends Handler {
        public SolutionUpdateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages run one at a time on the solution thread, so a config download and a post
            // response are never handled at the same time.
            CaeLog.d(TAG, "handleMessage: " + msg.what);

            switch (msg.what) {
                case MSG_DOWNLOAD_CONFIG:
                    // Expects msg.obj to hold the JSON string; any other type would throw
                    // ClassCastException on this thread.
                    String data = (String) msg.obj;
                    parseCloudData(data);
                    break;
                case MSG_POST_RESPONSE:
                    // The Bundle built in onPostStateChange carries the response code, address and
                    // detail message read by handlePostResponse.
                    handlePostResponse(msg.getData());
                    break;
                default:
                    break;
            }
        }
    }

}
