/*
 * Controls discovery and advertising for the drop feature on a BWDL manager. It also builds the
 * advertising payload from the device name. Discovery and the payload share one feature
 * identifier.
 */
package com.obderel.cae.BWDL.BwdlDrop;

import android.content.Context;
import android.provider.Settings;

import com.obderel.cae.log.CaeLog;
import com.sdk.bwdl.ExternalAPI.BWDLAdvertisingData;
import com.sdk.bwdl.ExternalAPI.BWDLManager;

public class BwdlDropDiscoveryEngine {
    private static final String TAG = "BwdlDropDiscoveryEngine";

    private Context mContext;
    private BWDLManager mBWDLManager;
    /**
     * The same short value is passed to startDiscovery and placed in the advertising data, so both
     * sides use one identifier.
     */
    private final short mFeatureUUID = 0x6000;
    private byte[] mData = new byte[0];

    public BwdlDropDiscoveryEngine(Context context, BWDLManager bwdlmanager) {
        mBWDLManager = bwdlmanager;
        mContext = context;
    }

    /**
     * Does nothing when the manager is null. The boolean that startAdvertising returns is only
     * logged and not passed to the caller.
     */
    public void advertising(boolean isChecked) {
        if (mBWDLManager != null) {
            CaeLog.d(TAG, "advertising,isChecked: " + isChecked);
            if (isChecked) {
                boolean isStart = mBWDLManager.startAdvertising();
                CaeLog.d(TAG, "startAdvertising: " + isStart);
            } else {
                mBWDLManager.stopAdvertising();
            }
        }
    }

    /**
     * Discovery is started filtered by the feature identifier. As with advertising, a null manager
     * makes this a no-op and the start result is only logged.
     */
    public void discovery(boolean isChecked) {
        if (mBWDLManager != null) {
            CaeLog.d(TAG, "discovery,isChecked: " + isChecked);
            if (isChecked) {
                boolean isStart = mBWDLManager.startDiscovery(mFeatureUUID);
                CaeLog.d(TAG, "startAdvertising: " + isStart);
            } else {
                mBWDLManager.stopDiscovery();
            }
        }
    }

    /**
     * Each call re-reads the name, so a rename is picked up the next time the data is built.
     */
    public BWDLAdvertisingData buildAdvertisingData() {

        String deviceName= Settings.Global.getString(mContext.getContentResolver(), Settings.Global.DEVICE_NAME);
        // A missing name becomes an empty payload rather than null. getBytes() uses the platform
        // default charset.
        mData = deviceName != null ? deviceName.getBytes() : new byte[0];
        BWDLAdvertisingData bwDLAdvertisingData = new BWDLAdvertisingData(mFeatureUUID, (byte) 0, mData,null);
        return bwDLAdvertisingData;
    }


}
