/*
 * Classifies Bluetooth quality reports by report id and responds to bursts of A2DP choppy reports.
 * onEventReported keeps the latest report and dispatches on its id. Only id 3 leads to further
 * work; the other logged ids and any unknown id do nothing more. Choppy reports are counted in an
 * atomic counter. The first report of a window schedules a reset 5000 ms later on a single-thread
 * scheduler, and reaching three reports fires every BqrActionManager action and zeroes the count.
 */
package com.obderel.cae.smartBluetooth.bqr;

import android.bluetooth.BluetoothQualityReport;
import android.content.Context;

import com.obderel.cae.log.CaeLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BqrEventAnalyzer {
    private static final String TAG = BqrEventAnalyzer.class.getSimpleName();

    /**
     * Length of the counting window, measured from the first choppy report.
     */
    private static final int A2DP_CHOPPY_EVENT_COUNT_TIMEOUT_MS = 5000;
    /**
     * Number of choppy reports inside one window that fires the actions.
     */
    private static final int A2DP_CHOPPY_EVENT_COUNT_THRESHOLD = 3;

    private Context mContext;
    private final AtomicInteger mEventCount = new AtomicInteger(0);
    private final ScheduledExecutorService mScheduler = Executors.newSingleThreadScheduledExecutor();
    private BluetoothQualityReport mBluetoothQualityReport;

    public BqrEventAnalyzer(Context context) {
        mContext = context;
    }

    /**
     * The report must be non-null, because matchBqrEvent reads its id directly.
     */
    public void onEventReported(BluetoothQualityReport report) {
        CaeLog.d(TAG, "onEventReported");
        mBluetoothQualityReport = report;
        matchBqrEvent(report);
    }

    private void matchBqrEvent(BluetoothQualityReport report) {
        int eventType = report.getQualityReportId();
        switch (eventType) {
            case 1:
                CaeLog.i(TAG, "handleBqrEvent: MONITOR");
                break;
            case 2:
                CaeLog.i(TAG, "handleBqrEvent: APPROACH_LSTO");
                break;
            case 3:
                CaeLog.i(TAG, "handleBqrEvent: A2DP_CHOPPY");
                handleA2dpChoppyEvent();
                break;
            case 4:
                CaeLog.i(TAG, "handleBqrEvent: SCO_CHOPPY");
                break;
            case 32:
                CaeLog.i(TAG, "handleBqrEvent: CONN_FAIL");
                break;
            default:
                break;
        }
    }

    private void handleA2dpChoppyEvent() {
        // Example: reports at 0 s, 1 s and 2 s give counts 1 (which schedules a reset at 5 s), 2
        // and 3, so the actions fire and the count returns to 0. If only two reports arrive before
        // 5 s, the reset clears them. The reset scheduled at count 1 is not cancelled, so it still
        // fires 5000 ms after that first report.
        int currentCount = mEventCount.incrementAndGet();
        if (currentCount == 1) {
            mScheduler.schedule(() -> resetEventCount(), A2DP_CHOPPY_EVENT_COUNT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }

        if (currentCount == A2DP_CHOPPY_EVENT_COUNT_THRESHOLD) {
            CaeLog.i(TAG, "handleA2dpChoppyEvent: A2DP_CHOPPY_EVENT_COUNT_THRESHOLD");
            triggerA2dpChoppyAction();
            resetEventCount();
        }
    }

    private void resetEventCount() {
        mEventCount.set(0);
    }

    /**
     * Runs the codec, background-scan and LE-connect actions in that order, skipping any that is
     * null because BqrActionManager.init has not run.
     */
    private void triggerA2dpChoppyAction() {
        BluetoothCodecAction codecAction = BqrActionManager.getInstance(mContext).getCodecAction();
        if (codecAction != null) {
            codecAction.triggerA2dpChoppyEvent();
        }

        WifiBackgroundScanAction backgroundScanAction = BqrActionManager.getInstance(mContext).getBackgroundScanAction();
        if (backgroundScanAction != null) {
            backgroundScanAction.triggerA2dpChoppyEvent();
        }

        LeConnectAction leConnectAction = BqrActionManager.getInstance(mContext).getLeConnectAction();
        if (leConnectAction != null) {
            leConnectAction.triggerA2dpChoppyEvent();
        }
    }
}
