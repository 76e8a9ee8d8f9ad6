/*
 * Turns foreground-app and device-power state into low-latency network settings. An
 * activity-manager process observer keeps a map of packages with foreground activities, and a
 * broadcast receiver caches battery level, charging, power-save and screen state. Most changes end
 * in handleActivityAndBatteryStateChanged, which clears and reapplies per-uid access priorities
 * from each foreground package's whitelist, sets always-active mode, and then runs
 * handleNefidModeChanged. The foreground map is written from binder callbacks, while the cached
 * power fields are read on every reevaluation.
 */
package com.obderel.cae.smartNetwork;

import android.app.ActivityManager;
import android.app.IActivityManager;
import android.app.IProcessObserver;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;
import com.obderel.cae.utils.CaeUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmartNetworkPolicyManager {
    private static final String TAG = "SmartNetworkPolicyManager";

    /**
     * Always-active is allowed at or above this battery percentage when the device is not
     * charging, not in power save and the screen is on; crossing it also triggers a reevaluation
     * in handleBatteryStateChanged.
     */
    private static final int ENABLE_LOW_LATENCY_BATTERY_THRESHOLD = 20;
    private static final String CAED_ONLINE_GAME_UDP = "udp";
    /**
     * Sent with the general scenario when restoring NEFID mode, because no single package is
     * targeted then.
     */
    private static final int UNKNOW_UID_FOR_CLEAN_NEFI_MODE = -1;

    private Context mContext;
    private LowlatencyInterface mLowlatencyInterface;
    private NefidInterface mNefidInterface;
    /**
     * These fields start as false or 0 until broadcasts arrive, so before the first screen-on
     * broadcast always-active is granted only while charging.
     */
    private boolean mIsPowerSaveMode;
    private float mBatteryPct;
    private boolean mIsCharging;
    private boolean mIsScreenOn;
    private final IActivityManager mActivityManager;
    private PackageManager mPackageManager;
    //package name and uid.
    private ConcurrentHashMap<String, Integer> mForegroundPackages = new ConcurrentHashMap<>();

    /**
     * Remembers that the last NEFID pass applied a scenario, so the restore call is sent once when
     * matches stop rather than on every pass.
     */
    private boolean mlastSetNefidMode = false;
    /**
     * Records that the online-game scenario also set VO priority, so the restore step knows to
     * clear priorities.
     */
    private boolean mlastSetAccVoForNefidMode = false;


    private final IProcessObserver.Stub mProcessObserver = new IProcessObserver.Stub() {
        @Override
        public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities)
                throws RemoteException {
            // The map is keyed by the package name found from the pid, and the uid from the
            // callback is its value; putting only when absent keeps the first uid seen.
            String packageName = CaeUtil.getPackageNameByPid(mContext, pid);
            if (foregroundActivities) {
                if(!mForegroundPackages.containsKey(packageName)) {
                    mForegroundPackages.put(packageName, uid);
                }
            } else {
                if(mForegroundPackages.containsKey(packageName)) {
                    mForegroundPackages.remove(packageName);
                }
            }
            // Every foreground change reevaluates all foreground packages, not only the one that
            // changed.
            handleActivityAndBatteryStateChanged();
        }

        @Override
        public void onForegroundServicesChanged(int pid, int uid, int serviceTypes)
                throws RemoteException {

        }

        @Override
        public void onProcessStarted(int pid, int processUid, int packageUid, String packageName,
                String processName) {
        }

        @Override
        public void onProcessDied(int pid, int uid) throws RemoteException {
            CaeLog.i(TAG, "onProcessDied pid=" + pid + " uid=" + uid);
            String packageName = CaeUtil.getPackageNameByPid(mContext, pid);
            // A dead process is removed even when no background callback arrived for it, then
            // settings are reevaluated.
            mForegroundPackages.remove(packageName);
            handleActivityAndBatteryStateChanged();
        }
    };

    public SmartNetworkPolicyManager(Context context) {
        mContext = context;
        mLowlatencyInterface = LowlatencyInterface.getInstance(context);
        mNefidInterface = NefidInterface.getInstance(context);
        mPackageManager = mContext.getPackageManager();
        mActivityManager = ActivityManager.getService();
        // A registration failure is only logged, and the manager then reacts to broadcasts alone.
        try {
            mActivityManager.registerProcessObserver(mProcessObserver);
        } catch (RemoteException e) {
            CaeLog.e(TAG, "Cannot register activity monitoring", e);
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state soon after registering.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        BatteryInfoReceiver batteryReceiver = new BatteryInfoReceiver();
        context.registerReceiver(batteryReceiver, intentFilter);
    }

    public class BatteryInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                handleBatteryStateChanged(intent);
            } else if (PowerManager.ACTION_POWER_SAVE_MODE_CHANGED.equals(intent.getAction())) {
                handlePowerSaveModeChanged();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                handleScreenStateChanged(true);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                handleScreenStateChanged(false);
            }
        }
    }

    /**
     * Returns 0 when the package is not installed, and that 0 is then passed as the uid for NEFID
     * calls.
     */
    private int getUidFromPackageName(String packageName){
        ApplicationInfo appInfo;
        PackageManager packageManager = mContext.getPackageManager();
        int uid = 0 ;
        try {
            appInfo = packageManager.getApplicationInfo(packageName, 0);
            uid = appInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {

            // Handle exception, package not found
            Log.e(TAG, "Package not found: " + packageName);
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * Each foreground package with a NEFID whitelist entry has that entry split on commas, and
     * tokens containing NEFID_MODE choose a scenario for the uid looked up through PackageManager.
     * For example, "NEFID_MODE_ONLINE_GAME" sets the online-game scenario and gives that package
     * UDP traffic VO priority (4).
     */
    private void handleNefidModeChanged(){
        boolean needSetNefidMode = false;
        for (Map.Entry<String, Integer> item : mForegroundPackages.entrySet()) {
            String nefidConfig = CloudConfigParseAndSave.getNefidModeWhitelist(mContext, item.getKey());
            if (TextUtils.isEmpty(nefidConfig)){
                continue;
            }
            int uid = getUidFromPackageName(item.getKey());
            String[] configArray = nefidConfig.split(",");
            for (String cfg:configArray) {
                if(cfg.contains("NEFID_MODE")){
                    if("NEFID_MODE_GENERAL".equals(cfg)){
                        mNefidInterface.setNefidLowLatencyMode(NefidInterface.NEFI_SCENARIO_GENERAL,uid);
                    } else if ("NEFID_MODE_ONLINE_GAME".equals(cfg)) {
                        mNefidInterface.setNefidLowLatencyMode(NefidInterface.NEFI_SCENARIO_ONLINE_GAME,uid);
                        mLowlatencyInterface.setAccPriorityEnabledForProtocol(item.getValue(),
                                4,CAED_ONLINE_GAME_UDP);
                        mlastSetAccVoForNefidMode =true;
                    } else if ("NEFID_MODE_HIGH_TX_THPUT".equals(cfg)){
                        mNefidInterface.setNefidLowLatencyMode(NefidInterface.NEFI_SCENARIO_HIGH_TX_THPUT,uid);
                    } else if ("NEFID_MODE_MAX".equals(cfg)){
                        mNefidInterface.setNefidLowLatencyMode(NefidInterface.NEFI_SCENARIO_MAX,uid);
                    }
                    // Any token containing NEFID_MODE counts as a match, even one that names no
                    // known scenario.
                    needSetNefidMode = true;
                    mlastSetNefidMode = true;//set flag true since we have at least handle one app nefid mode whitelist.
                }
            }
        }
        // Restoration happens only on the first pass with no match after a pass that applied
        // something.
        if (!needSetNefidMode && mlastSetNefidMode == true){
            //we need restore nefid mode here.
            mNefidInterface.setNefidLowLatencyMode(
                    NefidInterface.NEFI_SCENARIO_GENERAL, UNKNOW_UID_FOR_CLEAN_NEFI_MODE);
            mlastSetNefidMode = false;//reset flag.
            if (mlastSetAccVoForNefidMode){
                mLowlatencyInterface.clearAccPriority();
                //clear for all uids since none tune flags of Nefid mode whitelist can be matched.
                mlastSetAccVoForNefidMode = false;//reset flag.
            }
        }
    }

    private void  handleActivityAndBatteryStateChanged() {
        boolean needAlwaysActive = false;
        // Priorities are cleared and rebuilt from scratch, so packages that left the foreground
        // lose theirs; this also clears the NEFID VO priority, which handleNefidModeChanged
        // reapplies at the end.
        mLowlatencyInterface.clearAccPriority();
        for (Map.Entry<String, Integer> item : mForegroundPackages.entrySet()) {
            String llcConfig = CloudConfigParseAndSave.getLowlatencyWhitelist(
                    mContext, item.getKey());
            // Determine if necessary to open low latency capabilities for foreground activities.
            if (TextUtils.isEmpty(llcConfig)) {
                continue;
            }
            // The check covers the whole config string. For example, 35% battery with the screen
            // on and no power save enables it, 15% while unplugged does not, and charging always
            // does.
            if (llcConfig.contains("LOW_LATENCY")) {
                if ((!mIsPowerSaveMode && mIsScreenOn
                            && mBatteryPct >= ENABLE_LOW_LATENCY_BATTERY_THRESHOLD)
                        || mIsCharging) {
                    needAlwaysActive = true;
                }
            }
            String[] configArray = llcConfig.split(",");
            for (String cfg : configArray) {
                // The tokens map to levels BG=1, BE=2, VI=3 and VO=4, and a bare AC_PRIORITY means
                // 4. Matching is exact, so a token with spaces around the commas sets nothing.
                if (cfg.contains("AC_PRIORITY")) {
                    if ("AC_PRIORITY_BG".equals(cfg)) {
                        mLowlatencyInterface.setAccPriorityEnabled(item.getValue(),
                                1);
                    } else if ("AC_PRIORITY_BE".equals(cfg)) {
                        mLowlatencyInterface.setAccPriorityEnabled(item.getValue(),
                                2);
                    } else if ("AC_PRIORITY_VI".equals(cfg)) {
                        mLowlatencyInterface.setAccPriorityEnabled(item.getValue(),
                                3);
                    } else if ("AC_PRIORITY_VO".equals(cfg)) {
                        mLowlatencyInterface.setAccPriorityEnabled(item.getValue(),
                                4);
                    } else if ("AC_PRIORITY".equals(cfg)) {
                        mLowlatencyInterface.setAccPriorityEnabled(item.getValue(),
                                4);
                    }
                }
            }
        }
        // If the low latency flag of foreground activities is detected, the always active
        // capability is enabled. Otherwise, the always active capability is disabled.
        if (needAlwaysActive) {
            mLowlatencyInterface.setAlwaysActiveMode(true);
        } else {
            mLowlatencyInterface.setAlwaysActiveMode(false);
        }
        // The NEFID pass runs last so its VO priority comes after the clear above.
        handleNefidModeChanged();
    }

    private void handleBatteryStateChanged(Intent intent) {
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        boolean lastIsCharging = mIsCharging;
        float lastBatteryPct = mBatteryPct;
        // Example: level 45 with scale 50 gives 90.0 percent.
        mBatteryPct = (float) (level * 100) / scale;

        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging, so a plugged-in full device keeps low latency
        // allowed.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL) {
            mIsCharging = true;
        } else {
            mIsCharging = false;
        }

        // If charging state or the power threshold is changed, the foreground
        // activity configurations are updated.
        if (lastIsCharging == mIsCharging && (
                ((lastBatteryPct < ENABLE_LOW_LATENCY_BATTERY_THRESHOLD)
                        && (mBatteryPct < ENABLE_LOW_LATENCY_BATTERY_THRESHOLD)) || (
                        (lastBatteryPct >= ENABLE_LOW_LATENCY_BATTERY_THRESHOLD)
                                && (mBatteryPct >= ENABLE_LOW_LATENCY_BATTERY_THRESHOLD)))) {
            return;
        }
        handleActivityAndBatteryStateChanged();
    }

    private void handlePowerSaveModeChanged() {
        CaeLog.i(TAG, "handle power save mode changed");
        PowerManager powerManager =
                (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        mIsPowerSaveMode = powerManager.isPowerSaveMode();
        // Entering power save while unplugged only switches always-active off without rebuilding
        // priorities; leaving power save rebuilds everything.
        if (mIsPowerSaveMode && mLowlatencyInterface.getAlwaysActiveMode() && !mIsCharging) {
            mLowlatencyInterface.setAlwaysActiveMode(false);
        } else if (!mIsPowerSaveMode) {
            handleActivityAndBatteryStateChanged();
        }
    }

    private void handleScreenStateChanged(boolean isScreenOn) {
        CaeLog.i(TAG, "handle screen state changed: " + isScreenOn);
        mIsScreenOn = isScreenOn;
        // Screen off while unplugged only switches always-active off, and screen on rebuilds all
        // settings.
        if (!mIsScreenOn && mLowlatencyInterface.getAlwaysActiveMode() && !mIsCharging) {
            mLowlatencyInterface.setAlwaysActiveMode(false);
        } else if (mIsScreenOn) {
            handleActivityAndBatteryStateChanged();
        }
    }
}
