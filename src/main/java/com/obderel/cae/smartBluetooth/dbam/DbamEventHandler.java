/*
 * Builds a DBAM parameter parcel from stored preferences and pushes it, or reads it back, through
 * the NefidInterface singleton at the fixed index DBAM_INDEX. The constructor pushes the stored
 * values once if the interface exists, and setDbamParams(Context) rebuilds and resends them later.
 * Each public method fetches the singleton again and returns false when it is null.
 */
package com.obderel.cae.smartBluetooth.dbam;

import android.content.Context;

import com.syteto.caed.DbamParamParcel;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;
import com.obderel.cae.utils.CaeUtil;

public class DbamEventHandler {
    private static final String TAG = DbamEventHandler.class.getSimpleName();
    private static final int DBAM_INDEX = 0;

    private NefidInterface mNefidInterface;
    private final Context mContext;

    public DbamEventHandler(Context context) {
        mContext = context;
        mNefidInterface = NefidInterface.getInstance(mContext);
        if (mNefidInterface != null) {
            // Init DBAM params
            setDbamParams(context);
        }
    }

    /**
     * Sends the caller's parcel unchanged at DBAM_INDEX and returns the interface's result, or
     * false when no interface instance exists.
     */
    public boolean SetDbamParams(DbamParamParcel dbamParams) {
        boolean result = false;

        mNefidInterface = NefidInterface.getInstance(mContext);
        if (mNefidInterface != null) {
            CaeLog.d(TAG, "SetDbamParams: btc mode: " + dbamParams.btc_mode +
                    ", antenna isolation: " + dbamParams.antenna_isolation +
                    ", max tx power for btc: " + dbamParams.max_tx_power_for_btc +
                    ", wlan low rssi threshold: " + dbamParams.wlan_low_rssi_threshold +
                    ", bt low rssi threshold: " + dbamParams.bt_low_rssi_threshold +
                    ", dbam index: " + DBAM_INDEX);

            result = mNefidInterface.setDbamParams(DBAM_INDEX, dbamParams);
        }

        return result;
    }

    public boolean setDbamParams(Context context) {
        DbamParamParcel dbamParam = new DbamParamParcel();

        int dbam_mode = 0;
        dbam_mode = CaeUtil.getDbamConfigPrefs(context, "dbam_mode");
        // Modes 0 to 2 are copied as stored and 255 becomes DBAM_AUTO (1); anything else, such as
        // 3, leaves btc_mode as the parcel was constructed.
        if ((dbam_mode >= 0) && (dbam_mode <= 2)) {
            dbamParam.btc_mode = dbam_mode;
        } else if (dbam_mode == DbamConstants.DBAM_CONFIG_VALUE_DEFAULT) {
            dbamParam.btc_mode = DbamConstants.DBAM_AUTO;
        }

        int antenna_isolation = 0;
        antenna_isolation = CaeUtil.getDbamConfigPrefs(context, "antenna_isolation");
        // The 255 check must come first, because 255 is also positive and would otherwise be sent
        // as 255 instead of 35; zero or negative values leave the field untouched.
        if (antenna_isolation == DbamConstants.DBAM_CONFIG_VALUE_DEFAULT) {
            dbamParam.antenna_isolation = DbamConstants.ANTENNA_ISOLATION;
        } else if (antenna_isolation > 0) {
            dbamParam.antenna_isolation = antenna_isolation;
        }

        int max_tx_power_btc = 0;
        max_tx_power_btc = CaeUtil.getDbamConfigPrefs(context, "max_tx_power_for_btc");
        // 1 to 100 is copied, and 255 falls to the else branch and becomes 100; 0, negatives and
        // 101 to 254 leave the field untouched.
        if ((max_tx_power_btc > 0) && (max_tx_power_btc <= 100)) {
            dbamParam.max_tx_power_for_btc = max_tx_power_btc;
        } else {
            if (max_tx_power_btc == 255)
                dbamParam.max_tx_power_for_btc = DbamConstants.MAX_TX_POWER_FOR_BTC;
        }

        int wifi_low_rssi_threshold = 0;
        wifi_low_rssi_threshold = CaeUtil.getDbamConfigPrefs(context, "wifi_low_rssi_threshold");
        // Any negative value is copied, 255 becomes -65, and other non-negative values are
        // ignored.
        if (wifi_low_rssi_threshold < 0) {
            dbamParam.wlan_low_rssi_threshold = wifi_low_rssi_threshold;
        } else {
            if (wifi_low_rssi_threshold == 255) {
                dbamParam.wlan_low_rssi_threshold = DbamConstants.DBAM_LOW_RSSI_THRESHOLD;
            }
        }

        int bt_low_rssi_threshold = 0;
        bt_low_rssi_threshold = CaeUtil.getDbamConfigPrefs(context, "bt_low_rssi_threshold");
        // Same rule as the WLAN threshold: -70 is sent as -70, and 255 is sent as -65.
        if (bt_low_rssi_threshold < 0) {
            dbamParam.bt_low_rssi_threshold = bt_low_rssi_threshold;
        } else {
            if (bt_low_rssi_threshold == 255) {
                dbamParam.bt_low_rssi_threshold = DbamConstants.DBAM_LOW_RSSI_THRESHOLD;
            }
        }
        return SetDbamParams(dbamParam);
    }

    /**
     * Fills the caller's parcel through the interface and returns its result, or returns false
     * without touching the parcel.
     */
    public boolean GetDbamParams(DbamParamParcel dbamParams) {
        boolean result = false;

        mNefidInterface = NefidInterface.getInstance(mContext);
        if (mNefidInterface != null) {
            result = mNefidInterface.getDbamParams(DBAM_INDEX, dbamParams);
        }

        return result;
    }
}
