package com.obderel.cae.smartBluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.obderel.cae.libs.bluetooth.CaeBluetoothEvent;
import com.obderel.cae.log.CaeLog;

public class SmartBluetoothAnalyzer {

    private static final String TAG = SmartBluetoothAnalyzer.class.getSimpleName();

    private Context mContext;

    public SmartBluetoothAnalyzer(Context context) {
        mContext = context;
    }

    /*
     * 1. Store the CAE event to the cae repository
     * 2. Check if CAE messages met the threshold defined in CAE policy
     * 3. Invoke the corresponding API of SmartBluetoothPolicy to do the verification
     */
    public void onEventReported(CaeBluetoothEvent caeBluetoothEvent) {
        CaeLog.d(TAG, "onEventReported");
        // Stored before the threshold check, so the check runs with this event already in the
        // database.
        storeCaeEvent(caeBluetoothEvent);
        if (isThresholdReached(caeBluetoothEvent)) {
            performPolicyVerification(caeBluetoothEvent);
        }
    }

    // Profile type 2 is recorded for A2DP connections
    public void onA2dpConnected(BluetoothDevice device) {
        // The database is looked up through the singleton on every call rather than cached.
        SmartBluetoothDatabase db = SmartBluetoothManager.getInstance(mContext).getDatabase();
        db.storeProfileConnectedEventToDB(device, 2);
    }

    // Profile type 3 is recorded for HFP connections
    public void onHfpConnected(BluetoothDevice device) {
        SmartBluetoothDatabase db = SmartBluetoothManager.getInstance(mContext).getDatabase();
        db.storeProfileConnectedEventToDB(device, 3);
    }

    private void storeCaeEvent(CaeBluetoothEvent event) {
        CaeLog.d(TAG, "storeCaeEvent");
        SmartBluetoothDatabase db = SmartBluetoothManager.getInstance(mContext).getDatabase();
        db.storeCaeEventToDB(event);
    }

    private boolean isThresholdReached(CaeBluetoothEvent event) {
        CaeLog.d(TAG, "isThresholdReached");
        SmartBluetoothDatabase db = SmartBluetoothManager.getInstance(mContext).getDatabase();
        return db.isThresholdReached(event);
    }

    private void performPolicyVerification(CaeBluetoothEvent event) {
        CaeLog.d(TAG, "performPolicyVerification");
        SmartBluetoothPolicy policy = SmartBluetoothManager.getInstance(mContext).getPolicy();
        // When no policy is available, verification is skipped, but the event stays stored.
        if (policy != null)
            policy.performPolicyVerification(event);
    }
}
