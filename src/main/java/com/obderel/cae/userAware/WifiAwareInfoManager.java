/*
 * Gathers Wi-Fi connection, scan and roaming data, turns it into WifiStandardData and pushes it to
 * a WifiAwareInfoMonitor. The constructor wires up four parts: a private handler thread, a
 * ConcurrentWifiScanner, a WifiScanStateMachine and a WifiFenceMonitor. It then restores per-BSSID
 * RSSI thresholds and RSSI drop thresholds from SharedPreferences. Scanner callbacks and
 * connection updates are posted to the handler thread. There they are converted, split into all
 * APs and non-home neighbor APs, and reported. Geofence, room and connection-state events drive
 * the state machine and fence monitor, and the per-BSSID thresholds decide whether a connection
 * RSSI reaches the state machine.
 */
package com.obderel.cae.userAware;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;

import com.obderel.cae.libs.useraware.BssidThreshold;
import com.obderel.cae.libs.useraware.RssiDropThreshold;
import com.obderel.cae.libs.useraware.WifiStandardData;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.ui.InnerAwareInfoCallback;
import com.obderel.cae.utils.CaeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiAwareInfoManager {
    private static final String TAG = "WifiAwareInfoManager";

    /**
     * notifyGeofenceChanged switches on raw values 1 to 4, not on these constants: 1 and 3 are
     * handled as entry, 2 and 4 as exit.
     */
    public static final int ENTER_GEOFENCE_EVENT = 1;  //进入围栏
    public static final int EXIT_GEOFENCE_EVENT = 2;   //退围栏

    public static final int WIFI_CONNECTION_STATE_DISCONNECTED = 0;   //wifi没有连接中
    public static final int WIFI_CONNECTION_STATE_CONNECTED = 1;      //wifi已连接中

    public static final int PREDICTED_ENTER_ROOM_EVENT = 1;
    public static final int PREDICTED_EXIT_ROOM_EVENT = 2;

    /**
     * Global setting flag; reads fall back to ALREADY_ENTER_FENCE, so an absent setting counts as
     * already entered.
     */
    private static final String SETINGS_KEY_HAS_ALREADY_ENTER_FENCE = "has_already_enter_fence";
    private static final int ALREADY_ENTER_FENCE = 1;

    // 键名（用于存储阈值）
    private static final String KEY_BSSID_THRESHOLD_JSON = "bssid_threshold_json";
    private static final String KEY_DROP_LIST_JSON = "drop_threshold_list_json";

    // 统一的 SharedPreferences 文件
    private static final String PREF_WIFI_THRESHOLD = "cae_wifi_threshold_prefs";

    /**
     * Both lists are cleared and refilled on every scan batch; the getters hand out these same
     * list objects, so callers see them change.
     */
    private List<WifiStandardData> mWifiScanStandardDataList = new ArrayList<>();
    private List<WifiStandardData> mWifiScanNeighborAp = new ArrayList<>();

    // Roaming AP Scan Result
    private Map<String, WifiStandardData> mWifiRomingStandardDataList = new HashMap<>();

    // Only Connected
    private WifiStandardData mWifiConnectInfo;
    /**
     * Latest connection snapshot, used by scan handling to add the connected AP when a scan batch
     * misses it.
     */
    private WifiStandardData mLastWifiConnectInfo;
    
    private String mLastConnectedSsid;

    private boolean mFastWifiScanEnabled = false;

    /**
     * BSSID to RSSI threshold in dBm; a connection update reaches the state machine only when its
     * BSSID has no entry or its RSSI is at or below the entry. Persisted as JSON after each
     * change.
     */
    private final Map<String, Integer> mThresholdMap = new HashMap<>();

    /**
     * Each entry pairs durationSec with dropDb; this same list object is handed to the state
     * machine.
     */
    private final List<RssiDropThreshold> mDropThresholdList = new ArrayList<>();


    private ConcurrentWifiScanner mConcurrentWifiScanner;

    private Context mContext;
    private WifiAwareInfoMonitor mCallback;
    private WifiManager mWifiManager;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private UserAwareService mService;
    private StepCounterCallback mStepCounterCallback;
    /**
     * Set by startWifiRecord and checked for every scan result to decide whether it is appended to
     * the record file.
     */
    private final AtomicBoolean isRecording = new AtomicBoolean(false);

    private WifiFenceMonitor mWifiFenceMonitor;
    private String mWifiScanFileKey = "";
    private int mWifiConnectionState = WIFI_CONNECTION_STATE_DISCONNECTED;
    private WifiScanStateMachine mWifiScanStateMachine;

    /**
     * updateWifiConnectInfo processes connection info only while both of these are true.
     */
    public boolean mHasFirstEnterFence = true;
    public boolean mFunctionEnabled = false;

    public WifiAwareInfoManager(Context context, WifiAwareInfoMonitor callback) {
        mContext = context;
        mCallback = callback;
        mWifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);

        // All posted work runs in order on this one thread, so scan handling and connection
        // processing never interleave.
        mHandlerThread = new HandlerThread("WifiAwareHandlerThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        // A missing setting yields ALREADY_ENTER_FENCE, so the flag starts true unless the setting
        // holds some other value.
        mHasFirstEnterFence = Settings.Global.getInt(mContext.getContentResolver(), SETINGS_KEY_HAS_ALREADY_ENTER_FENCE,
                ALREADY_ENTER_FENCE) == ALREADY_ENTER_FENCE;
        // Enabled only when the global setting is exactly 1; absent means 0, which is off.
        mFunctionEnabled = Settings.Global.getInt(mContext.getContentResolver(),
                "cae_user_aware_enable_wifi_scan_function", 0)
                == 1;
        mConcurrentWifiScanner = new ConcurrentWifiScanner(context, this);

        mWifiScanStateMachine = new WifiScanStateMachine(mContext, this, mConcurrentWifiScanner);//需要在fence monitor之前
        mWifiFenceMonitor = new WifiFenceMonitor(mContext, mWifiScanStateMachine, null);

        // 注册回调
        mStepCounterCallback = new StepCounterCallback();
        // The service may not exist yet; if null, the step callback is never registered.
        mService = UserAwareService.getService();
        if (mService != null) {
            mService.registerInnerCallback(mStepCounterCallback);
        }

        // 加载已保存的阈值数据
        loadRssiThresholds();
        loadDropThresholds();
    }


    /**
     * 添加记录到log
     *
     * @param file 文件
     * @param key  记录key
     */
    public void recordWifiFile(String key, File file) {
        // Remembered so that, while recording, later scan results are appended to the file
        // registered under this key.
        mWifiScanFileKey = key;
        CaeLog.recordFileWithKey(key, file);
    }

    /**
     * Disconnected passes 2000 and 60000 to the scanner, any other mode passes 500 and 20000; each
     * result batch is reposted to the handler thread for handling.
     */
    private void startConnectionTriggeredScan(int mode) {
        if (mConcurrentWifiScanner == null) {
            CaeLog.e(TAG, "startConnectionTriggeredScan: mConcurrentWifiScanner is null");
            return;
        }
        if (mode == WIFI_CONNECTION_STATE_DISCONNECTED) {
            mConcurrentWifiScanner.startScan(2 * 1000, 60 * 1000, true, scanResults -> {
                mHandler.post(() -> {
                    handleWifiScanResults(scanResults);
                });
            });
            CaeLog.d(TAG, "Start triggered scan for 60*1000 seconds...");
        } else {
            mConcurrentWifiScanner.startScan(500, 20 * 1000, true, scanResults -> {
                mHandler.post(() -> {
                    handleWifiScanResults(scanResults);
                });
            });
            CaeLog.d(TAG, "Start triggered scan for 10*1000 seconds...");
        }
    }

    /**
     * Any state value is stored and reported to the callback, with true only for CONNECTED. Only
     * the two known states start a triggered scan and reach the state machine. Example: state 1
     * gives onWifiNetworkAvailable(true) and a scan with 500 and 20000.
     */
    public void handleWifiConnectionStateChanged(int state) {
        mWifiConnectionState = state;
        if (mCallback != null) {
            mCallback.onWifiNetworkAvailable(state == WIFI_CONNECTION_STATE_CONNECTED);
        }
        if (state == WIFI_CONNECTION_STATE_CONNECTED
                || state == WIFI_CONNECTION_STATE_DISCONNECTED) {
            //只有当有连接状态改变时才进行扫描
            startConnectionTriggeredScan(state);
            mWifiScanStateMachine.onWifiConnectStateChanged(state);
        }
    }

    public void handleWifiSignalChanged(int signal) {
        if (mCallback != null) {
            mCallback.onWifiSignalSuddenChangeEvent(signal);
        }
    }

    public void handleWifiScanResults(List<ScanResult> scanResults) {
        CaeLog.i(TAG, "handleWifiScanResults: " + scanResults.size());
        // Clearing first makes both lists hold only this batch.
        mWifiScanStandardDataList.clear();
        mWifiScanNeighborAp.clear();
        // The fence monitor sees the raw batch first, then its home BSSID set is used below to
        // separate neighbor APs.
        mWifiFenceMonitor.handleScanResults(scanResults);
        Set<String> homeScaned = mWifiFenceMonitor.getHomeBssids();
        boolean foundConnectedInScanRecords = false;

        for (ScanResult mWifiScanStandardData : scanResults) {
            CaeLog.d(TAG, "[RssiMonitor] scan result: BSSID="
                    + mWifiScanStandardData.BSSID
                    + " rssi=" + mWifiScanStandardData.level
                    + " frequency=" + mWifiScanStandardData.frequency
                    + " standard=" + mWifiScanStandardData.getWifiStandard()
                    + " SSID=" + mWifiScanStandardData.SSID
                    + " timestamp=" + mWifiScanStandardData.timestamp);
            // Tracks whether the scan covered the last connected AP, by BSSID match.
            if (!TextUtils.isEmpty(mWifiScanStandardData.BSSID) && mLastWifiConnectInfo != null) {
                if (mWifiScanStandardData.BSSID.equals(mLastWifiConnectInfo.getBssid())) {
                    foundConnectedInScanRecords = true;
                }
            }
            // 0: unknown, 1: 2.4GHz, 2: 5GHz
            int band = 0;
            if (CaeUtil.is24GHz(mWifiScanStandardData.frequency)) {
                band = 1;
            } else if (CaeUtil.is5GHz(mWifiScanStandardData.frequency)) {
                band = 2;
            }
            // The timestamp is the conversion time, not ScanResult.timestamp. Signal level is
            // bucketed into 0..4 by calculateSignalLevel with 5 levels.
            WifiStandardData wifiStandardData = new WifiStandardData.Builder()
                    .setTimestamp(System.currentTimeMillis())
                    .setSsid(mWifiScanStandardData.SSID)
                    .setBssid(mWifiScanStandardData.BSSID)
                    .setFrequency(mWifiScanStandardData.frequency)
                    .setBand(band)
                    .setRssi(mWifiScanStandardData.level)
                    .setSignalLevel(WifiManager.calculateSignalLevel(mWifiScanStandardData.level, 5))
                    .setAuthType(CaeUtil.getWiFiAuthTypeFromScanResult(mWifiScanStandardData))
                    .setApType(0)
                    .setApStandard(mWifiScanStandardData.getWifiStandard())
                    .build();
            mWifiScanStandardDataList.add(wifiStandardData);
            // Any AP whose BSSID is not in the fence monitor's home set counts as a neighbor.
            if (!homeScaned.contains(wifiStandardData.getBssid())) {
                mWifiScanNeighborAp.add(wifiStandardData);
            }
            
            if (isRecording.get()) {
                CaeLog.addTimeLog(wifiStandardData.toString(), (CaeLog.getRecordFile(mWifiScanFileKey)));
            }
        }
        // The connected AP is added only if it is missing from the scan, the state is CONNECTED,
        // and its timestamp is within 3500 ms of now. Example: timestamp 10000 at now 12000 gives
        // 10000 > 8500, so it is added; at now 14000, 10000 > 10500 fails.
        if (!foundConnectedInScanRecords && mWifiConnectionState == WIFI_CONNECTION_STATE_CONNECTED
                && mLastWifiConnectInfo != null
                && mLastWifiConnectInfo.getTimestamp() > System.currentTimeMillis() - 3500) {
            // When the scan list does not contains connected ap use the connected ap information.
            CaeLog.d(TAG, "handleWifiScanResults: add last connect info to scan list");
            mWifiScanStandardDataList.add(mLastWifiConnectInfo);
        }
        if (mCallback != null) {
            // The callback receives the internal lists themselves, not copies.
            mCallback.onWifiScanInfoChanged(mWifiScanStandardDataList);
            mCallback.onWifiScanNeighborApChanged(mWifiScanNeighborAp);
        }
    }

    public List<WifiStandardData> getWifiScanInfo() {
        return mWifiScanStandardDataList;
    }

    public List<WifiStandardData> getWifiScanNeighborAp() {
        return mWifiScanNeighborAp;
    }

    public WifiStandardData getWifiConnectInfo() {
        return mWifiConnectInfo;
    }

    public List<WifiStandardData> getWifiRomingChanged() {
        // Returns a copy, so callers can't alter the roaming map.
        return new ArrayList<>(mWifiRomingStandardDataList.values());
    }

    public void notifyRoomChangedPredicted(int humanRoomStatus) {
        // Any value other than PREDICTED_ENTER_ROOM_EVENT is handled as an exit.
        if (humanRoomStatus == PREDICTED_ENTER_ROOM_EVENT) {
            CaeLog.i(TAG, "receive enter room predicted event");
            mWifiScanStateMachine.onEnterHome();
            mWifiFenceMonitor.onEnterHome();
        } else {
            CaeLog.i(TAG, "receive exit room predicted event");
            mWifiScanStateMachine.onExitHome();
            mWifiFenceMonitor.onExitHome();
        }
    }

    public void notifyGeofenceChanged(int geoFenceStatus) {
        CaeLog.i(TAG, "notifyGeofenceChanged: event -- " + geoFenceStatus);
        // Runs for every event before the switch, so the fence monitor leaves its home state even
        // on entry events.
        mWifiFenceMonitor.onExitHome();
        mWifiScanStateMachine.updateFenceState(geoFenceStatus);
        switch (geoFenceStatus) {
            case 1:
            case 3:
                mWifiScanStateMachine.onFenceEnter();
                mWifiFenceMonitor.start();
                // Persists the first-entry flag once; later entries skip the settings write.
                if (!mHasFirstEnterFence) {
                    // 第一次进入围栏
                    Settings.Global.putInt(mContext.getContentResolver(), SETINGS_KEY_HAS_ALREADY_ENTER_FENCE,
                            ALREADY_ENTER_FENCE);
                    mHasFirstEnterFence = true;
                }
                break;
            case 2:
            case 4:
                mWifiScanStateMachine.onFenceExit();
                if (mWifiFenceMonitor.isRunning()) {
                    mWifiFenceMonitor.stop();
                }
                break;
            default:
                break;
        }
    }

    /**
     * When disabled or the fence was never entered, the update is dropped, not queued; otherwise
     * it is processed on the handler thread.
     */
    public void updateWifiConnectInfo(Bundle bundle) {
        if (!mHasFirstEnterFence || !mFunctionEnabled) {
            return;
        }
        mHandler.post(() -> {
                    processWifiConnectInfo(bundle);
                }
        );


    }

    public void processWifiConnectInfo(Bundle bundle) {
        // The bundle supplies ssid, bssid, frequency, rssi, timestamp, totalBytes, usedTime,
        // authType, apType and apStandard; absent ints read as 0.
        String ssid = CaeUtil.removeDoubleQuotes(bundle.getString("ssid"));
        String bssid = bundle.getString("bssid");
        int frequency = bundle.getInt("frequency");
        int rssi = bundle.getInt("rssi");
        int band = 0;
        if (CaeUtil.is24GHz(frequency)) {
            band = 1;
        } else if (CaeUtil.is5GHz(frequency)) {
            band = 2;
        }
        // Example: with a threshold of -60, rssi -55 is skipped (-55 <= -60 fails) and rssi -65 is
        // forwarded; a BSSID with no entry always forwards.
        if (!mThresholdMap.containsKey(bssid) || rssi <= mThresholdMap.get(bssid)) {
            mWifiScanStateMachine.onRssiChanged(rssi);
        }
        mWifiConnectInfo = new WifiStandardData.Builder()
                .setTimestamp(bundle.getLong("timestamp"))
                .setBssid(bssid)
                .setSsid(ssid)
                .setFrequency(frequency)
                .setBand(band)
                .setRssi(rssi)
                .setSignalLevel(WifiManager.calculateSignalLevel(rssi, 5))
                .setDataflow(bundle.getInt("totalBytes"))
                .setUseTime(bundle.getLong("usedTime"))
                .setAuthType(bundle.getInt("authType"))
                .setApType(bundle.getInt(("apType")))
                .setApStandard(bundle.getInt("apStandard"))
                .build();

        // Kept so handleWifiScanResults can merge it and check its age.
        mLastWifiConnectInfo = mWifiConnectInfo;

        if (mCallback != null) {
            mCallback.onWifiConnectInfoChanged(mWifiConnectInfo);
        }

        // Same SSID as the previous update, or an empty map, adds the BSSID if new and notifies; a
        // different SSID clears the map and notifies an empty list. Example: A/x, A/y gives {x,y};
        // then B/z clears to {}; the next B/z gives {z}.
        if (TextUtils.equals(ssid, mLastConnectedSsid) || mWifiRomingStandardDataList.size() == 0) {
            if (!mWifiRomingStandardDataList.containsKey(bssid)) {
                mWifiRomingStandardDataList.put(bssid, mWifiConnectInfo);
                mCallback.onWifiRoamingChanged(new ArrayList<>(mWifiRomingStandardDataList.values()));
            }
        } else {
            mWifiRomingStandardDataList.clear();
            mCallback.onWifiRoamingChanged(new ArrayList<>(mWifiRomingStandardDataList.values()));
        }

        // Saved after the roaming check so the next update compares against this SSID.
        mLastConnectedSsid = ssid;


    }

    public void setFastWifiScanEnabled(boolean enable) {
        // Does not change mFastWifiScanEnabled; setTrainingMode is the supported switch.
        CaeLog.e(TAG, "unsupport setFastWifiScanEnabled can use setTrainingMode instead");
    }

    public boolean isFastWifiScanEnabled() {
        return mFastWifiScanEnabled;
    }

    public WifiFenceMonitor getWifiFenceMonitor() {
        return mWifiFenceMonitor;
    }

    public void setTrainingMode(boolean setOn) {
        // Training-mode scan batches are reposted to the handler thread like triggered scans.
        mConcurrentWifiScanner.setTrainingMode(setOn, scanResults -> {
            mHandler.post(() -> {
                handleWifiScanResults(scanResults);
            });
        });
    }

    public void startWifiRecord(boolean enable) {
        // Repeating the current state does nothing; otherwise recording and training mode switch
        // together.
        if (isRecording.get() == enable) {
            return;
        }
        isRecording.set(enable);
        setTrainingMode(enable);
    }



    
    
    /**
     * 设置阈值：key=bssid, value=rssi 阈值(dBm)
     * 如果本次连接的 RSSI 高于阈值，则不通知状态机
     */
    public void setRssiThresholds(List<BssidThreshold> thresholds) {
        // Entries with a null object or null bssid are skipped; a repeated bssid keeps the last
        // threshold. The map is saved after the loop.
        for (BssidThreshold bssidThreshold : thresholds) {
            if (bssidThreshold != null && bssidThreshold.bssid != null) {
                CaeLog.d(TAG, "setRssiThresholds: " + bssidThreshold.bssid + " " + bssidThreshold.threshold);
                mThresholdMap.put(bssidThreshold.bssid, bssidThreshold.threshold);
            }
        }
        saveRssiThresholds();
    }

    /**
     * 获取当前所有的 BSSID->阈值配置 (若无则空list)
     */
    public List<BssidThreshold> getRssiThresholds() {
        List<BssidThreshold> thresholds = new ArrayList<>();
        // Order follows HashMap iteration, not insertion order.
        for (String bssid : mThresholdMap.keySet()) {
            thresholds.add(new BssidThreshold(bssid, mThresholdMap.get(bssid)));
        }
        return thresholds;
    }

    /**
     * 删除某些 BSSID 的阈值配置
     */
    public void removeRssiThresholds(List<String> bssids) {
        // Absent BSSIDs are ignored; the remaining map is saved afterwards.
        for (String bssid : bssids) {
            CaeLog.d(TAG, "removeRssiThresholds: " + bssid);
            mThresholdMap.remove(bssid);
        }
        saveRssiThresholds();
    }

    public void setRssiDropThresholds(List<RssiDropThreshold> list) {
        // A null list leaves the current thresholds unchanged; a non-null list replaces them.
        if (list == null) return;
        mDropThresholdList.clear();
        for (RssiDropThreshold t : list) {
            // Entries with non-positive durationSec or dropDb are dropped, e.g. (0, 7). An empty
            // result is saved as {}, and the next load brings back the defaults.
            if (t.durationSec <= 0 || t.dropDb <= 0) {
                continue;
            }
            mDropThresholdList.add(t);
        }

        mWifiScanStateMachine.setRssiDropThresholdList(mDropThresholdList); //需要保存在state machine中，用于运行时候判定信号不掉

        saveDropThresholds();

    }

    public List<RssiDropThreshold> getRssiDropThresholds() {
        return new ArrayList<>(mDropThresholdList);
    }

    public void clearRssiDropThresholds() {
        // Removing the stored key means the next load brings back the default drop thresholds.
        mDropThresholdList.clear();
        mWifiScanStateMachine.setRssiDropThresholdList(mDropThresholdList);
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_WIFI_THRESHOLD, Context.MODE_PRIVATE);
        prefs.edit().remove(KEY_DROP_LIST_JSON).apply();
    }

    public void clearAllRssiThresholds() {
        CaeLog.d(TAG, "clearAllRssiThresholds");
        // Saves an empty JSON object, so nothing is restored on the next load.
        mThresholdMap.clear();
        saveRssiThresholds();
    }

    /**
     * 返回给定 BSSID 的信号阈值。如果未设置阈值，则返回 Integer.MAX_VALUE。
     */
    public int getThresholdForBssid(String bssid) {
        // The MAX_VALUE fallback matches the gate in processWifiConnectInfo: with no entry, every
        // RSSI passes the at-or-below check.
        Integer val = mThresholdMap.get(bssid);
        if (val != null) {
            return val;
        }
        // 使用默认阈值
        return Integer.MAX_VALUE;
    }


    // ----------------- Private helpers for storing thresholds --------------------

    // 保存 mThresholdMap
    private void saveRssiThresholds() {
        // Stored as one object mapping each BSSID to its int threshold, e.g. {bssid: -60}.
        JSONObject mapJson = new JSONObject();
        try {
            for (String key : mThresholdMap.keySet()) {
                mapJson.put(key, mThresholdMap.get(key));
            }
            saveJsonToPrefs(KEY_BSSID_THRESHOLD_JSON, mapJson);
            CaeLog.d(TAG, "Threshold map saved.");
        } catch (JSONException e) {
            CaeLog.e(TAG, "Error saving threshold map: ", e);
        }
    }

    // 加载 mThresholdMap
    private void loadRssiThresholds() {
        // A missing or unparsable value gives an empty object, so nothing loads; a non-int value
        // throws, keeping only the keys read before it.
        JSONObject mapJson = loadJsonFromPrefs(KEY_BSSID_THRESHOLD_JSON);
        try {
            Iterator<String> keys = mapJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mThresholdMap.put(key, mapJson.getInt(key));
            }
            CaeLog.d(TAG, "Threshold map loaded.");
        } catch (JSONException e) {
            CaeLog.e(TAG, "Error loading threshold map: ", e);
        }
    }

    // 保存 mDropThresholdList
    private void saveDropThresholds() {
        // Stored as an object keyed "0", "1", ... with each item holding durationSec and dropDb.
        JSONObject root = new JSONObject();
        try {
            for (int i = 0; i < mDropThresholdList.size(); i++) {
                RssiDropThreshold t = mDropThresholdList.get(i);
                JSONObject item = new JSONObject();
                item.put("durationSec", t.durationSec);
                item.put("dropDb", t.dropDb);
                root.put(String.valueOf(i), item);
            }
            saveJsonToPrefs(KEY_DROP_LIST_JSON, root);
        } catch (JSONException e) {
            CaeLog.e(TAG, "Failed to save drop thresholds", e);
        }
    }

    // 加载 mDropThresholdList
    private void loadDropThresholds() {
        JSONObject root = loadJsonFromPrefs(KEY_DROP_LIST_JSON);
        try {
            mDropThresholdList.clear();
            Iterator<String> iter = root.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                JSONObject item = root.getJSONObject(key);
                int sec = item.getInt("durationSec");
                int drop = item.getInt("dropDb");
                mDropThresholdList.add(new RssiDropThreshold(sec, drop));
            }
            // When nothing valid is stored, the defaults (2 s, 7 dB), (10 s, 10 dB) and (5 s, 15
            // dB) are used.
            if (mDropThresholdList.size() <= 0) {
                mDropThresholdList.add(new RssiDropThreshold(2, 7));
                mDropThresholdList.add(new RssiDropThreshold(10, 10));
                mDropThresholdList.add(new RssiDropThreshold(5, 15));
            }
            // On a JSONException this push is skipped and the state machine keeps whatever list it
            // had.
            mWifiScanStateMachine.setRssiDropThresholdList(mDropThresholdList);
        } catch (JSONException e) {
            CaeLog.e(TAG, "Failed to load drop thresholds", e);
        }
    }

    // 将任意 JSONObject 存到 SharedPreferences 的某个 key 下
    private void saveJsonToPrefs(String key, JSONObject json) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_WIFI_THRESHOLD, Context.MODE_PRIVATE);
        // apply() writes asynchronously; the in-memory fields are already updated.
        sp.edit().putString(key, json.toString()).apply();
    }

    // 从 SharedPreferences 的某个 key 读取并解析为 JSONObject
    private JSONObject loadJsonFromPrefs(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_WIFI_THRESHOLD, Context.MODE_PRIVATE);
        // A missing key reads as "{}", and a parse failure also returns an empty object, so
        // callers never get null.
        String jsonStr = sp.getString(key, "{}");
        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            CaeLog.e(TAG, "Failed to parse JSON from prefs key=" + key, e);
            return new JSONObject();
        }
    }

    public WifiScanStateMachine getWifiScanStateMachine() {
        return mWifiScanStateMachine;
    }

    public void setEnableWifiScanFunction(boolean enable) {
        // Not persisted; the global setting is read again only at construction.
        mFunctionEnabled = enable;
    }

    public boolean isTrainingMode() {
        if (mConcurrentWifiScanner != null) {
            return mConcurrentWifiScanner.getTrainingMode();
        }
        return false;
    }

    /**
     * Registered with UserAwareService in the constructor; it only logs step counts.
     */
    private class StepCounterCallback extends InnerAwareInfoCallback {
        @Override
        public void onStepsCounterChanged(int stepCounter) {
            CaeLog.d(TAG, "onStepsCounterChanged : " + stepCounter);
        }
    }
}
