/*
 * Facade over the device manager, receiver, discovery engine and advertising engine. getInstance
 * builds one shared manager around the first Context it is given. init must run before any other
 * call: it wires the device manager and receiver, stores the configs and callback in static
 * fields, and creates both engines. Advertising and discovery calls go through only when the
 * matching engine reports ready; otherwise they log or just return false. Each update method skips
 * a value equal to the one in the configs and writes a new value to the configs only after the
 * engine has taken it.
 */
package com.sdk.bwdl.ExternalAPI;

import android.content.Context;

import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.BWDLDeviceManager;
import com.sdk.bwdl.BWDLReceiver;
import com.sdk.bwdl.NearFieldSwap.AdvEngine;
import com.sdk.bwdl.NearFieldSwap.DiscoveryEngine;
import com.sdk.bwdl.Utils.BWDLLog;

public class BWDLManager {

    private static final String TAG = "BWDLManager";
    private Context mContext = null;
    private BWDLDeviceManager mBWDLDeviceManager = null;
    private DiscoveryEngine mDiscoveryEngine = null;
    private AdvEngine mAdvEngine = null;
    /**
     * Static and public, so the callback and configs set by the latest init are class-wide state
     * rather than per-instance state.
     */
    public static BWDLCallback mBWDLCallback = null;

    private BWDLReceiver mBWDLReceiver = null;
    public static BWDLConfigs mBWDLConfigs = null;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static BWDLManager sInstance = null;


    private BWDLManager(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is kept, and later calls ignore their argument. The second
     * null check inside the lock stops two threads that both saw null from building two instances.
     */
    public static BWDLManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BWDLManager.class) {
                if (sInstance == null) {
                    sInstance = new BWDLManager(context);
                    BWDLLog.d(TAG, "BWDLManager version:0.0.20");
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns false at once for null configs and leaves every field unchanged. Otherwise setup
     * runs in full, and the result only reports whether the configs carried a callback. A false
     * return can therefore still leave the engines created and the feature registered.
     */
    public boolean init(BWDLConfigs configs) {
        if (configs == null)
            return false;

        mBWDLDeviceManager = BWDLDeviceManager.getInstance(mContext);
        mBWDLReceiver = BWDLReceiver.getInstance(mContext);
        mBWDLConfigs = configs;
        mBWDLCallback = configs.getCallback();

        mBWDLDeviceManager.registerFeature(mBWDLConfigs);
        setBwdlOptionalAdvConfig(mBWDLConfigs.getAdvertisingOptional());

        mDiscoveryEngine = new DiscoveryEngine(mContext);
        mAdvEngine = new AdvEngine(mContext, mBWDLConfigs);
        return (mBWDLCallback != null);
    }

    /**
     * Needs a prior init, since every collaborator is dereferenced without a null check. The
     * fields keep their references after these calls.
     */
    public void exit() {
        mBWDLDeviceManager.unRegisterFeature(mBWDLConfigs);
        mBWDLDeviceManager.cleanup();
        mBWDLReceiver.cleanup();
        mDiscoveryEngine.exit();
        mAdvEngine.exit();
    }

    /**
     * Passes the shared configs along with the device, and throws NullPointerException if init has
     * not run.
     */
    public boolean connect(BWDLDevice bwdlDevice) {
        return mBWDLDeviceManager.connect(mBWDLConfigs, bwdlDevice);
    }

    public void Listen() {
        return;
    }

    public boolean disconnect(BWDLDevice bwdlDevice) {
        return mBWDLDeviceManager.disconnect(mBWDLConfigs, bwdlDevice);
    }

    /**
     * True only when init has created the engine and the engine itself reports ready; every
     * advertising call below is gated on this.
     */
    public boolean isAdvEngineRunning() {
        return (mAdvEngine != null && mAdvEngine.isReady());
    }

    private AdvEngine getAdvEngine() {
        return mAdvEngine;
    }
    /**
     * Reads the advertising data from the configs at call time, so data stored by
     * updateAdvertisingData is what a later start uses.
     */
    public boolean startAdvertising() {
        if (isAdvEngineRunning()) {
            BWDLAdvertisingData bwdlAdvertisingData = mBWDLConfigs.getBWDLAdvertisingData();
            mAdvEngine.start(mBWDLCallback, bwdlAdvertisingData);
            return true;
        } else {
            BWDLLog.e(TAG, "adv engine not running.");
            return false;
        }
    }

    public boolean stopAdvertising() {
        if (isAdvEngineRunning()) {
            mAdvEngine.stop(mBWDLCallback);
            return true;
        } else {
            BWDLLog.e(TAG, "adv engine not running.");
            return false;
        }
    }

    /**
     * The configs are written only after the engine accepts the value. When the engine is not
     * ready, the stored value stays as it was, so a retry through updaeOptionalAdvConfig is not
     * rejected as unchanged.
     */
    private boolean setBwdlOptionalAdvConfig(int optional) {
        if (isAdvEngineRunning()) {
            mAdvEngine.setOptionalAdvConfig(optional);
            mBWDLConfigs.setAdvertisingOptional(optional);
            return true;
        } else {
            BWDLLog.e(TAG, "adv engine not running.");
            return false;
        }
    }

    /**
     * Returns false both for an unchanged value and for an engine that is not ready. For example,
     * with 1 stored, passing 1 returns false without touching the engine.
     */
    public boolean updaeOptionalAdvConfig(int optional) {
        BWDLLog.d(TAG, "updaeOptionalAdvConfig");
        if (optional == mBWDLConfigs.getAdvertisingOptional())
            return false;
        return setBwdlOptionalAdvConfig(optional);
    }

    /**
     * Fails when no advertising data exists yet or the input is null. Array equals compares
     * references, so only the identical array counts as unchanged, and equal contents in a new
     * array go through.
     */
    public boolean updateAdvertisingData(byte[] featureData) {
        BWDLLog.d(TAG, "updateAdvertisingData");
        BWDLAdvertisingData bwdlAdvertisingDataOld = mBWDLConfigs.getBWDLAdvertisingData();
        if (bwdlAdvertisingDataOld == null || featureData == null || featureData.equals(bwdlAdvertisingDataOld.getFeatureData())) {
            return false;
        }
        if (isAdvEngineRunning()) {
            // Copies the service UUID, feature type and private data from the old object and swaps
            // in only the new feature data, then stores the result in the shared configs.
            BWDLAdvertisingData newBwdlAdvertisingData = new BWDLAdvertisingData(bwdlAdvertisingDataOld.getServiceUuid(),
                    bwdlAdvertisingDataOld.getFeatureType(),
                    featureData,
                    bwdlAdvertisingDataOld.getPrivData());
            mBWDLConfigs.setAdvertisingData(newBwdlAdvertisingData);
            return true;
        }
        return false;
    }

    /**
     * Same engine-first, configs-second order as setBwdlOptionalAdvConfig, but with no log on
     * failure.
     */
    private boolean setAdvertisingInterval(BWDLConstant.ADV_INTERVAL_LEVEL advIntervalLevel) {
        if (isAdvEngineRunning()) {
            mAdvEngine.setAdvSetParameters(advIntervalLevel);
            mBWDLConfigs.setAdvertisingInterval(advIntervalLevel);
            return true;
        } else {
            return false;
        }
    }
    /**
     * Enum constants compare by identity, so an equal level returns false before the engine is
     * checked.
     */
    public boolean updateAdvertisingInterval(BWDLConstant.ADV_INTERVAL_LEVEL advIntervalLevel) {
        BWDLLog.d(TAG, "setAdvertisingInterval");
        if (advIntervalLevel == mBWDLConfigs.getAdvertisingIntervale())
            return false;
        return setAdvertisingInterval(advIntervalLevel);
    }

    private boolean setAdvertisingTxPower(BWDLConstant.ADV_TX_POWER_LEVEL advTxPowerLevel) {
        if (isAdvEngineRunning()) {
            mAdvEngine.setAdvSetParameters(advTxPowerLevel);
            mBWDLConfigs.setAdvertisingTxPower(advTxPowerLevel);
            return true;
        } else {
            return false;
        }
    }
    public boolean updateAdvertisingTxPower(BWDLConstant.ADV_TX_POWER_LEVEL advTxPowerLevel) {
        BWDLLog.d(TAG, "updateAdvertisingTxPower");
        if (advTxPowerLevel == mBWDLConfigs.getAdvertisingTxPower())
            return false;
        return setAdvertisingTxPower(advTxPowerLevel);
    }

    private boolean isDiscoveryEngineRunning() {
        return (mDiscoveryEngine != null && mDiscoveryEngine.isReady());
    }

    private DiscoveryEngine getDiscoveryEngine() {
        return mDiscoveryEngine;
    }

    /**
     * The three overloads differ only in which arguments reach the engine's start; all of them
     * pass the shared callback and need the engine ready.
     */
    public boolean startDiscovery() {
        if (isDiscoveryEngineRunning()) {
            mDiscoveryEngine.start(mBWDLCallback);
            return true;
        } else {
            BWDLLog.e(TAG, "discovery engine not running.");
            return false;
        }
    }

    public boolean startDiscovery(short uuid) {
        if (isDiscoveryEngineRunning()) {
            mDiscoveryEngine.start(uuid, mBWDLCallback);
            return true;
        } else {
            BWDLLog.e(TAG, "Discovery engine not running.");
            return false;
        }
    }

    public boolean startDiscovery(short uuid, byte featureType) {
        if (isDiscoveryEngineRunning()) {
            mDiscoveryEngine.start(uuid, featureType, mBWDLCallback);
            return true;
        } else {
            BWDLLog.e(TAG, "Discovery engine not running.");
            return false;
        }
    }


    public boolean stopDiscovery() {
        if (isDiscoveryEngineRunning()) {
            mDiscoveryEngine.stop(mBWDLCallback);
            return true;
        } else {
            BWDLLog.e(TAG, "Discovery engine not running.");
            return false;
        }
    }

    /**
     * Pairing goes through the discovery engine, so it returns false whenever discovery is not
     * ready.
     */
    public boolean pair(String mac) {
        if (isDiscoveryEngineRunning()) {
            mDiscoveryEngine.pair(mac, mBWDLCallback);
            return true;
        } else {
            BWDLLog.e(TAG, "Discovery engine not running.");
            return false;
        }
    }


    private boolean setDiscoveryInterval(BWDLConstant.DISCOVERY_MODE_LEVEL discoveryModeLevel) {
        BWDLLog.d(TAG, "setDiscoveryParameters");

        if (isDiscoveryEngineRunning()) {
            mDiscoveryEngine.setDiscoveryInterval(discoveryModeLevel);
            mBWDLConfigs.setDiscoveryInterval(discoveryModeLevel);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies the same skip-if-unchanged rule as the advertising updates to the discovery interval
     * stored in the configs.
     */
    public boolean updateDiscoveryInterval(BWDLConstant.DISCOVERY_MODE_LEVEL discoveryModeLevel) {
        BWDLLog.d(TAG, "setDiscoveryParameters");

        if (discoveryModeLevel == mBWDLConfigs.getDiscoveryInterval())
            return false;
        return setDiscoveryInterval(discoveryModeLevel);
    }
}
