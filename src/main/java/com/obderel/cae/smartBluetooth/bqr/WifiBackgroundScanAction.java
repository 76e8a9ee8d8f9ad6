package com.obderel.cae.smartBluetooth.bqr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import com.obderel.cae.log.CaeLog;

/**
 * Turns off 2.4 GHz WIFI background scan while A2DP choppy reports keep arriving, and turns it
 * back on once 5000 ms pass without a report.
 */
public class WifiBackgroundScanAction {
    private static final String TAG = WifiBackgroundScanAction.class.getSimpleName();
    private Context mContext;
    private ActionHandler mHandler;

    // Report time out for avoiding the case that the choppy was reported without being reported again after the choppy disappeared.
    private static final long A2DP_CHOPPY_EVENT_REPORT_TIMEOUT_MS = 5000; // 5000ms

    // wifi_background_scan_mode options
    // Disable WIFI background scan on 2.4GHz
    private static final String WIFI_BACKGROUND_SCAN_MODE = "wifi_background_scan_mode";
    private static final int WIFI_BACKGROUND_SCAN_MODE_DISABLE_24_GHZ = 1;
    private static final int WIFI_BACKGROUND_SCAN_MODE_ENABLE_24_GHZ = 2;

    private static final int MSG_A2DP_CHOPPY_EVENT_REPORT_TIMEOUT = 1;

    public WifiBackgroundScanAction(Context context) {
        mContext = context;
        // The timeout message is handled on the main thread, so the scan is re-enabled there.
        mHandler = new ActionHandler(Looper.getMainLooper());
    }

    /**
     * When A2dp choppy event happends, turn off the WIFI background scan.
     */
    public void triggerA2dpChoppyEvent() {
        CaeLog.i(TAG, "triggerA2dpChoppyEvent");
        // Cancelling the pending timeout restarts the 5000 ms window on each report. Without it,
        // an earlier timeout could re-enable scan while reports are still arriving.
        mHandler.removeMessages(MSG_A2DP_CHOPPY_EVENT_REPORT_TIMEOUT);
        updateWifiBackgroundScanMode(WIFI_BACKGROUND_SCAN_MODE_DISABLE_24_GHZ);
        // Add delay message to turn on scan if not receive any reports during A2DP_CHOPPY_EVENT_REPORT_TIMEOUT_MS
        mHandler.sendEmptyMessageDelayed(MSG_A2DP_CHOPPY_EVENT_REPORT_TIMEOUT, A2DP_CHOPPY_EVENT_REPORT_TIMEOUT_MS);
    }

    private void updateWifiBackgroundScanMode(int mode) {
        CaeLog.i(TAG, "updateWifiBackgroundScanMode: " + mode);
        // Writing to Settings.Global needs WRITE_SECURE_SETTINGS.
        Settings.Global.putInt(mContext.getContentResolver(), WIFI_BACKGROUND_SCAN_MODE, mode);
    }

    private class ActionHandler extends Handler {
        public ActionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_A2DP_CHOPPY_EVENT_REPORT_TIMEOUT:
                    updateWifiBackgroundScanMode(WIFI_BACKGROUND_SCAN_MODE_ENABLE_24_GHZ);
                    break;
            }
        }
    }
}
