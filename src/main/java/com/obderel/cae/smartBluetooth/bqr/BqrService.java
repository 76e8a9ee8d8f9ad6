/*
 * Android service that listens for the remote-issue broadcast, takes the Bluetooth quality report
 * from its extra, and passes it to a BqrEventAnalyzer. onCreate builds the receiver and the
 * analyzer and initialises BqrActionManager so the actions exist before any report arrives; only
 * after that does it register the receiver. onDestroy unregisters the receiver. onBind throws
 * UnsupportedOperationException, so the service cannot be bound.
 */
package com.obderel.cae.smartBluetooth.bqr;

import android.app.Service;
import android.bluetooth.BluetoothQualityReport;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.obderel.cae.log.CaeLog;

public class BqrService extends Service {
    private static final String TAG = BqrService.class.getSimpleName();
    private BqrEventReceiver mReceiver;
    private BqrEventAnalyzer mBqrEventAnalyzer;
    private BqrActionManager mActionManager;

    @Override
    public void onCreate() {
        CaeLog.i(TAG, "onCreate");
        mReceiver = new BqrEventReceiver();
        mBqrEventAnalyzer = new BqrEventAnalyzer(this);
        // init must run before registration; otherwise the first burst of choppy reports would
        // find only null actions.
        mActionManager = BqrActionManager.getInstance(this);
        mActionManager.init();
        registerEventReceiver(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        CaeLog.i(TAG, "onDestroy");
        if (mReceiver != null) {
            // The field is cleared after unregistering so a second onDestroy does not unregister
            // the same receiver twice.
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void registerEventReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("org.codeaurora.intent.bluetooth.action.REMOTE_ISSUE_OCCURRED");
        context.registerReceiver(mReceiver, intentFilter);
    }

    private class BqrEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again because a receiver can also be invoked directly with
            // another intent.
            if ("org.codeaurora.intent.bluetooth.action.REMOTE_ISSUE_OCCURRED".equals(action)) {
                // The report is passed on even if the extra is missing and the value is null.
                BluetoothQualityReport report =
                        (BluetoothQualityReport) intent.getParcelableExtra("android.bluetooth.qti.extra.EXTRA_BQR");

                if (mBqrEventAnalyzer != null) {
                    mBqrEventAnalyzer.onEventReported(report);
                }
            }
        }
    }
}
