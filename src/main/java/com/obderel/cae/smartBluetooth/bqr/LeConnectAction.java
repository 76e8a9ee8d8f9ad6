/*
 * Responds to an A2DP choppy signal by asking the Bluetooth binder client held by
 * SmartBluetoothManager for an LE connection priority. It passes the fixed value 2 together with
 * this process's attribution source.
 */
package com.obderel.cae.smartBluetooth.bqr;

import android.content.AttributionSource;
import android.content.Context;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartBluetooth.SmartBluetoothBinderClient;
import com.obderel.cae.smartBluetooth.SmartBluetoothManager;

public class LeConnectAction {
    private static final String TAG = LeConnectAction.class.getSimpleName();

    private Context mContext;

    public LeConnectAction(Context context) {
        mContext = context;
    }

    public void triggerA2dpChoppyEvent() {
        CaeLog.i(TAG, "triggerA2dpChoppyEvent");
        // getInstance creates the manager if none exists, but the client stays null until that
        // manager's init message has run, and it is null again after cleanup; in those cases
        // nothing is requested.
        SmartBluetoothBinderClient binderClient = SmartBluetoothManager.getInstance(mContext).getBluetoothBinderClient();
        if (binderClient != null) {
            int connectionPriorityHigh = 2;
            AttributionSource source = AttributionSource.myAttributionSource();
            binderClient.requestLeConnectionPriority(connectionPriorityHigh, source);
        }
    }
}
