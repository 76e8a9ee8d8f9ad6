/*
 * Holds the settings an SDK caller supplies: callback, feature name, advertising payload,
 * broadcast type, advertising interval and power, discovery mode, optional advertising flags and
 * P2P band. The constructor is private, so instances come only from Builder.build(). Broadcast
 * type, TX power and log level have no builder setter and are changed on the built object instead.
 * When nothing is set, the defaults are legacy broadcast, high advertising interval and power,
 * low-power discovery and no optional flags.
 */
package com.sdk.bwdl.ExternalAPI;

import android.content.Context;

import com.sdk.bwdl.Utils.BWDLLog;

public class BWDLConfigs {
    private String mFeatureName;
    /**
     * This field is static, so one advertising payload is shared by every BWDLConfigs instance.
     * Each build() or setAdvertisingData call replaces it for all of them, and a null value
     * replaces it too.
     */
    private static BWDLAdvertisingData mBWDLAdvertisingData;
    private BWDLCallback mBWDLCallback;
    private BWDLConstant.BROADCAST_TYPE mBroadcastType = BWDLConstant.BROADCAST_TYPE.BROADCAST_LEGACY;
    private BWDLConstant.ADV_TX_POWER_LEVEL mAdvertisingTxPower = BWDLConstant.ADV_TX_POWER_LEVEL.ADV_TX_POWER_HIGH;
    private BWDLConstant.ADV_INTERVAL_LEVEL mAdvertisingInterval = BWDLConstant.ADV_INTERVAL_LEVEL.ADV_INTERVAL_HIGH;
    private BWDLConstant.DISCOVERY_MODE_LEVEL mDiscoveryInterval = BWDLConstant.DISCOVERY_MODE_LEVEL.DISCOVERY_MODE_LOW_POWER;
    /**
     * A bit mask made from the BWDLConstant.ADV_OPTIONAL_CONFIG_* flags.
     */
    private int mAdvertisingOptional = 0;
    private int mP2pBand;

    private BWDLConfigs() {
    }

    // Set log level
    public void setLogLevel(BWDLConstant.LogLevel logLevel) {
        // This is a static call on BWDLLog, so the level is not stored in this object.
        BWDLLog.setBWDLLogLevel(logLevel);
    }

    public void setBroadcastType(BWDLConstant.BROADCAST_TYPE mode) {
        mBroadcastType = mode;
    }

    /**
     * The private setters are reached only through Builder.build(), so the callback, feature name
     * and P2P band cannot be changed once the object is built.
     */
    private void setCallback(BWDLCallback callback) {
        mBWDLCallback = callback;
    }

    private void setFeatureName(String name) {
        mFeatureName = name;
    }

    public void setAdvertisingData(BWDLAdvertisingData advertisingData) {
        mBWDLAdvertisingData = advertisingData;
    }

    public void setAdvertisingInterval(BWDLConstant.ADV_INTERVAL_LEVEL duration) {
        mAdvertisingInterval = duration;
    }

    public void setAdvertisingTxPower(BWDLConstant.ADV_TX_POWER_LEVEL txPower) {
        mAdvertisingTxPower = txPower;
    }

    public void setDiscoveryInterval(BWDLConstant.DISCOVERY_MODE_LEVEL mode) {
        mDiscoveryInterval = mode;
    }

    private void setP2pBand(int P2pBand) { mP2pBand = P2pBand; }

    public void setAdvertisingOptional(int AdvOptionalConfig) { mAdvertisingOptional = AdvOptionalConfig; }

    public BWDLConstant.BROADCAST_TYPE getBroadcastType() {
        return mBroadcastType;
    }

    public int getAdvertisingOptional() {
        return mAdvertisingOptional;
    }

    public BWDLCallback getCallback() {
        return mBWDLCallback;
    }

    public String getFeatureName() {
        return mFeatureName;
    }

    public BWDLAdvertisingData getBWDLAdvertisingData() {
        return mBWDLAdvertisingData;
    }

    public int getP2pBand() { return mP2pBand; }

    public BWDLConstant.ADV_INTERVAL_LEVEL getAdvertisingIntervale() {
        return mAdvertisingInterval;
    }

    public BWDLConstant.ADV_TX_POWER_LEVEL getAdvertisingTxPower() {
        return mAdvertisingTxPower;
    }

    public BWDLConstant.DISCOVERY_MODE_LEVEL getDiscoveryInterval() {
        return mDiscoveryInterval;
    }

    // Builder
    public static class Builder {

        /**
         * The default 0 equals BWDLConstant.P2P_BAND_AUTO.
         */
        private int p2pBand = 0;
        private int advertisingOptional = 0;
        private Context mContext;
        private BWDLCallback callback;
        private BWDLAdvertisingData advertisingData;
        private String mFeatureName;
        private BWDLConstant.DISCOVERY_MODE_LEVEL discoveryInterval;
        private BWDLConstant.ADV_INTERVAL_LEVEL advertisingInterval;

        /**
         * A null context fails at once with a RuntimeException.
         */
        public Builder(Context context) {
            if (context == null) {
                throw new RuntimeException("context must not be null");
            }
            mContext = context;
        }

        public Builder setCallback(BWDLCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setFeatureName(String featureName) {
            mFeatureName = featureName;
            return this;
        }

        public Builder setAdvertisingData(BWDLAdvertisingData data) {
            advertisingData = data;
            return this;
        }

        public Builder setAdvertisingInterval(BWDLConstant.ADV_INTERVAL_LEVEL data) {
            advertisingInterval = data;
            return this;
        }

        public Builder setDiscoveryInterval(BWDLConstant.DISCOVERY_MODE_LEVEL data) {
            discoveryInterval = data;
            return this;
        }

        /**
         * Unlike the other builder setters it returns void, so it must be called as its own
         * statement rather than inside a chain.
         */
        public void setAdvertisingOptional(int AdvOptionalConfig) { advertisingOptional = AdvOptionalConfig; }

        public Builder setP2pBand(int P2pBand) { p2pBand = P2pBand; return this; }

        /**
         * Interval and discovery mode are copied only when set, so leaving them null keeps the
         * field defaults ADV_INTERVAL_HIGH and DISCOVERY_MODE_LOW_POWER. Callback, feature name
         * and advertising data are copied even when null, and the last of these overwrites the
         * shared static payload.
         */
        public BWDLConfigs build() {
            BWDLConfigs bwdlConfig = new BWDLConfigs();

            bwdlConfig.setCallback(callback);
            bwdlConfig.setFeatureName(mFeatureName);
            bwdlConfig.setAdvertisingData(advertisingData);
            if (advertisingInterval != null) bwdlConfig.setAdvertisingInterval(advertisingInterval);
            if (discoveryInterval != null) bwdlConfig.setDiscoveryInterval(discoveryInterval);
            bwdlConfig.setAdvertisingOptional(advertisingOptional);
            bwdlConfig.setP2pBand(p2pBand);

            return bwdlConfig;
        }
    }
}
