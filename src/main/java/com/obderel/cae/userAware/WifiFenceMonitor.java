/*
 * Decides whether the device is inside a Wi-Fi fence by matching scanned BSSIDs against a fence
 * set, and reports enter and exit edges to WifiScanStateMachine. The receiver registered in
 * start() sends scan results to handleScanResults and uses connection changes to set the
 * home-AP-connected flag and the learning flag. While learning is on, every scanned BSSID joins
 * the fence set, and home BSSIDs are always added to it too. Both sets are saved to
 * SharedPreferences as comma-joined strings and reloaded in the constructor. Leaving the fence
 * needs three misses in a row while no home AP is connected.
 */
package com.obderel.cae.userAware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.obderel.cae.log.CaeLog;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Wi-Fi + BSSID + Home-Wi-Fi Fence 智能家居触发控制模块
 * - 负责扫描家庭Wi-Fi BSSID，动态判断当前是否在家
 * - 动态学习/增量补全BSSID集合，自动/手动管理
 * - 通知WifiScanStateMachine做状态切换
 */
public class WifiFenceMonitor {
    private static final String TAG = "WifiFenceMonitor";
    private static final String PREF_NAME = "wifi_fence_prefs";
    private static final String KEY_HOME_BSSIDS = "home_bssids";
    /**
     * Holds learned BSSIDs as well as the home ones, so it is normally at least as large as the
     * home set.
     */
    private static final String KEY_FENCE_BSSIDS = "fence_bssids";

    private final Context mContext;
    private final WifiManager mWifiManager;
    private final WifiScanStateMachine mStateMachine;

    // fence bssid set: fence包含home
    private final Set<String> mFenceBssids = new FixedSizeSet<>(200);
    // 已知家庭Wi-Fi BSSID
    private final Set<String> mHomeWifiBssids = new FixedSizeSet<>(20);
    // Wi-Fi围栏状态：true-在家/域内，false-离家/域外
    private boolean mInFence = false;

    /**
     * Set only by onEnterHome and onExitHome; while true, scans still learn but never change the
     * fence state.
     */
    private boolean mInHome = false;

    // Wi-Fi fence learning flag: true-learning mode，false-not learning mode
    private boolean mLearningActive = false;
    // Wi-Fi monitor flag: true-monitor active，false-monitor inactive
    private boolean mIsRunning = false;

    // 连续多次扫描未见fenceAP（防抖离域）
    private int mFenceBssidNotFoundCount = 0;

    // wifi connection info
    private String mLastConnectedBssid = null;
    /**
     * Refreshed by each connect or disconnect broadcast; while true, the three-miss exit is held
     * back.
     */
    private boolean mHomeApConnected = false;
    /**
     * Only handleScanResults synchronizes on this; the receiver's connection branch and the add,
     * remove and clear methods change the same sets and flags without it.
     */
    private final Object mLock = new Object();

    public WifiFenceMonitor(Context context, WifiScanStateMachine stateMachine, List<String> homeBssids) {
        this.mContext = context.getApplicationContext();
        this.mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        this.mStateMachine = stateMachine;

        // Restores first and then adds the passed list on top, so saved and passed home BSSIDs
        // merge. For example, saved home {A} plus passed [C] gives {A, C}, but C is not added to
        // the fence set or saved here.
        restoreBssidSets();
        if (homeBssids != null) {
            mHomeWifiBssids.addAll(homeBssids);
            CaeLog.d(TAG, "Initial home BSSIDs: " + homeBssids);
        }
    }

    /**
     * 启动监听（需动态注册Receiver）
     */
    public void start() {
        CaeLog.d(TAG, "Start monitoring");
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Broadcasts arrive until stop(); stop() must only follow start(), since unregistering a
        // receiver that was never registered throws.
        mContext.registerReceiver(mReceiver, filter);
        mIsRunning = true;
    }

    /**
     * 停止监听
     */
    public void stop() {
        CaeLog.d(TAG, "Stop monitoring");
        mContext.unregisterReceiver(mReceiver);
        // Clears the fence flag directly, so stopping sends no onWifiExit to the state machine.
        mInFence = false;
        mLearningActive = false;
        mIsRunning = false;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * enable learning mode when enter home
     */
    public void onEnterHome() {
        CaeLog.d(TAG, "Enter home: enable learning mode");
        mInHome = true;
        mLearningActive = true;
    }

    public void onExitHome() {
        CaeLog.d(TAG, "Exit home: disable learning mode");
        mLearningActive = false;
        mInHome = false;
    }

    /**
     * 持久化 homeWifi & fence
     */
    private void persistBssidSets() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // apply() writes in the background; a restore reads whatever was last applied.
        prefs.edit()
                .putString(KEY_HOME_BSSIDS, String.join(",", mHomeWifiBssids))
                .putString(KEY_FENCE_BSSIDS, String.join(",", mFenceBssids))
                .apply();
    }

    /**
     * 恢复 homeWifi & fence
     */
    private void restoreBssidSets() {
        Set<String> homeSet = new LinkedHashSet<>();
        Set<String> fenceSet = new LinkedHashSet<>();
        String homeStr = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_HOME_BSSIDS, "");
        String fenceStr = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_FENCE_BSSIDS, "");
        // Needed because "".split(",") returns one empty string, which would add "" as a BSSID.
        if (!homeStr.isEmpty()) {
            for (String s : homeStr.split(",")) homeSet.add(s);
        }
        if (!fenceStr.isEmpty()) {
            for (String s : fenceStr.split(",")) fenceSet.add(s);
        }
        // Clearing before adding makes a restore replace the in-memory sets instead of merging
        // into them.
        mHomeWifiBssids.clear();
        mHomeWifiBssids.addAll(homeSet);
        mFenceBssids.clear();
        mFenceBssids.addAll(fenceSet);
    }

    /**
     * 核心扫描回调处理
     * a. 学习模式：mLearningActive 为 true，动态补全 fenceBssid 的集合
     * b. 检查当前scan result中是否有 fence BSSID -> 触发 onWifiEnter()
     * c. 若连续3次未见到 fence BSSID 且未连接家庭AP -> 触发 onWifiExit()
     */
    public void handleScanResults(List<ScanResult> results) {
        synchronized (mLock) {
            CaeLog.d(TAG, "Scan results size: " + results.size());
            boolean foundFenceAp = false;
            boolean learnedNew = false;
            for (ScanResult result : results) {
                String bssid = result.BSSID;
                if (mLearningActive) {
                    // The OR keeps any single new addition, so the sets are saved at most once per
                    // scan batch.
                    learnedNew |= mFenceBssids.add(bssid); // 所有BSSID补充fenceBssid集合
                    CaeLog.d(TAG, "Learning mode: added to mFenceBssids: " + bssid);
                }
                if (mFenceBssids.contains(bssid)) {
                    foundFenceAp = true;
                    CaeLog.d(TAG, "Fence BSSID detected in scan: " + bssid);
                    // The loop stops early only when not learning; in learning mode it must visit
                    // every result to add it.
                    if (!mLearningActive) {
                        break;
                    }
                }
            }
            if (learnedNew) {
                persistBssidSets();
            }
            // Equal sizes are taken to mean nothing has been learned beyond the home BSSIDs, for
            // example home {A} and fence {A}. Returning here also leaves the miss counter
            // unchanged.
            if (mFenceBssids.size() == mHomeWifiBssids.size() || mInHome) {
                CaeLog.d(TAG, "Have not learned any BSSIDs or in home, do not switch WifiFenceState");
                return;
            }
            if (foundFenceAp) {
                handleWifiFence(true);
            } else {
                // 离域防抖：
                if (mInFence) {
                    // The counter only grows while in the fence. Any found fence AP resets it
                    // through handleWifiFence.
                    mFenceBssidNotFoundCount++;

                    // fence bssid not found for 3 scans and home AP not connected: leave the fence
                    if (mFenceBssidNotFoundCount >= 3 && !mHomeApConnected) {
                        handleWifiFence(false);
                        mFenceBssidNotFoundCount = 0;
                        CaeLog.d(TAG, "Fence BSSID not found for 3 scans, resetting");
                    } else {
                        CaeLog.d(TAG, "Fence BSSID not found in scan, incrementing count to " + mFenceBssidNotFoundCount);
                    }
                }
            }
        }
    }

    /**
     * 触发状态机Wi-Fi域内/域外通知
     */
    private void handleWifiFence(boolean nowInFence) {
        CaeLog.d(TAG, "handleWifiFence: nowInFence=" + nowInFence + ", mInFence=" + mInFence);
        // Reset even when the state does not change, so each sighting of a fence AP restarts the
        // three-miss wait.
        mFenceBssidNotFoundCount = 0;
        // Only real edges notify the state machine; repeating the current state does nothing.
        if (nowInFence && !mInFence) {
            mInFence = true;
            CaeLog.d(TAG, "Transition: onWifiEnter()");
            mStateMachine.onWifiEnter();
        } else if (!nowInFence && mInFence) {
            mInFence = false;
            CaeLog.d(TAG, "Transition: onWifiExit()");
            mStateMachine.onWifiExit();
        }
    }

    /**
     * 动态/手动：新增家庭Wi-Fi BSSID
     */
    public void addHomeWifiBssid(String bssid) {
        if (bssid != null) {
            mHomeWifiBssids.add(bssid);
            // A home BSSID also joins the fence set, so seeing it in a scan counts as being inside
            // the fence.
            mFenceBssids.add(bssid);
            persistBssidSets();
            CaeLog.d(TAG, "addHomeWifiBssid: " + bssid);
        }
    }

    /**
     * 动态/手动：移除家庭Wi-Fi BSSID
     */
    public void removeHomeWifiBssid(String bssid) {
        if (bssid != null) {
            mHomeWifiBssids.remove(bssid);
            // Removes it from the fence set as well, even if it was also learned there from scans.
            mFenceBssids.remove(bssid);
            persistBssidSets();
            CaeLog.d(TAG, "removeHomeWifiBssid: " + bssid);
        }
    }

    /**
     * 查询一个BSSID是否为家庭Wi-Fi BSSID
     */
    public boolean isHomeWifiBssid(String bssid) {
        // The null check comes first because contains is never called with null here.
        boolean result = bssid != null && mHomeWifiBssids.contains(bssid);
        CaeLog.d(TAG, "isHomeWifiBssid(" + bssid + ") = " + result);
        return result;
    }

    /**
     * 获取当前所有家庭Wi-Fi BSSID
     */
    public Set<String> getHomeWifiBssids() {
        // Returns a copy, so callers cannot change the internal set; getHomeBssids returns the
        // same contents.
        return new LinkedHashSet<>(mHomeWifiBssids);
    }

    /**
     * 清空所有家庭Wi-Fi BSSID
     */
    public void clearHomeWifiBssids() {
        // Removes only the home entries from the fence set, so learned BSSIDs stay; the exit call
        // that follows notifies only if the device was in the fence.
        for (String bssid : mHomeWifiBssids) {
            mFenceBssids.remove(bssid);
        }
        mHomeWifiBssids.clear();
        persistBssidSets();
        handleWifiFence(false);
        CaeLog.d(TAG, "clearHomeWifiBssids");
    }

    public Set<String> getFenceBssids() {
        return new LinkedHashSet<>(mFenceBssids);
    }

    public Set<String> getHomeBssids() {
        return new LinkedHashSet<>(mHomeWifiBssids);
    }

    // ===== BroadcastReceiver: 扫描+网络状态监听 =====
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            CaeLog.d(TAG, "Received action: " + action);
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // Handles the system's latest scan list on the receiver's thread, inside
                // handleScanResults' lock.
                List<ScanResult> results = mWifiManager.getScanResults();
                handleScanResults(results);
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (netInfo != null && netInfo.isConnected()) {
                    mLastConnectedBssid = mWifiManager.getConnectionInfo().getBSSID();
                    CaeLog.d(TAG, "Connected BSSID: " + mLastConnectedBssid);
                    mHomeApConnected = mHomeWifiBssids.contains(mLastConnectedBssid);
                    CaeLog.d(TAG, "Is home Wi-Fi: " + mHomeApConnected + ", enable learning mode");
                    // Learning follows the connected AP: a home AP turns learning on and enters
                    // the fence, while any other AP turns learning off and forces an exit.
                    mLearningActive = mHomeApConnected;
                    handleWifiFence(mHomeApConnected);
                } else if (netInfo != null && netInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                    CaeLog.d(TAG, "Disconnected BSSID: " + mLastConnectedBssid + "disable learning mode");
                    mHomeApConnected = false;
                    mLearningActive = false;

                    // On disconnect, an exit is forced only when nothing has been learned;
                    // otherwise the scan misses decide when to leave.
                    if (mHomeWifiBssids.size() == mFenceBssids.size()) {
                        CaeLog.d(TAG, "Disconnected from home Wi-Fi, resetting");
                        handleWifiFence(false);
                    }
                }
            }
        }
    };
}
