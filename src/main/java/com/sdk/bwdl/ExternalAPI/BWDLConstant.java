/*
 * Enums and int codes that the config and callback types take as arguments: link types, log
 * levels, advertising and discovery tuning levels, optional advertising flags, and P2P status and
 * band values.
 */
package com.sdk.bwdl.ExternalAPI;

public final class BWDLConstant {
    public static final String BWDL_VERSION = "0.0.20";

    public enum BROADCAST_TYPE {
        BROADCAST_LEGACY,
        BROADCAST_EXTENDED,
    }

    public enum ADV_INTERVAL_LEVEL {
        ADV_INTERVAL_HIGH,
        ADV_INTERVAL_MEDIUM,
        ADV_INTERVAL_LOW,
    }

    public enum ADV_TX_POWER_LEVEL {
        ADV_TX_POWER_HIGH,
        ADV_TX_POWER_MEDIUM,
        ADV_TX_POWER_LOW,
    }

    public enum DISCOVERY_MODE_LEVEL {
        DISCOVERY_MODE_LOW_POWER,
        DISCOVERY_MODE_BALANCED,
        DISCOVERY_MODE_LOW_LATENCY,
    }

    public enum LinkType {
        GATT,
        P2P,
        Socket,
        SocketChannel,
    }

    public enum LogLevel {
        CLOSE,//Directly close
        DEBUG,
        INFO,
        WARN,
        ERROR,
        FATAL
    }

    /**
     * Each flag is a distinct bit, so they combine with OR into the int given to
     * setAdvertisingOptional; for example, 0x05 selects name and UUID.
     */
    public static final int ADV_OPTIONAL_CONFIG_NAME = 0x01;
    public static final int ADV_OPTIONAL_CONFIG_TX_POWER = 0x02;
    public static final int ADV_OPTIONAL_CONFIG_UUID = 0x04;

    // for p2p
    public static final int P2P_READY_SUCCESS = 0;
    public static final int P2P_READY_FAIL_REASON_NONE = 10;
    public static final int P2P_READY_FAIL_REASON_CONCURRENT = 11;

    /**
     * These are the values for BWDLConfigs.Builder.setP2pBand, whose default 0 is P2P_BAND_AUTO.
     */
    public static final int P2P_BAND_AUTO = 0;
    public static final int P2P_BAND_24GHZ = 1;
    public static final int P2P_BAND_5GHZ = 2;
}
