/*
 * Runs Wi-Fi scans and reports access point lists, checking each new full scan against the
 * previous list, which is kept as a baseline. startSmartScan asks WifiManager for a full scan, and
 * the scan-results broadcast then calls handlePostFullScan. That method finds strong, named access
 * points from a recent baseline that are now missing and rescans only their channels through
 * WifiScanner on a private handler thread. Each channel scan gives its results to the consumer
 * stored in mPendingScanConsumer, and the consumers merge results by BSSID, store them as the new
 * baseline and report through the current callback. performSplitScan chains two such consumers to
 * scan strong channels first and all other channels second.
 */
package com.obderel.cae.userAware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiScanner;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.obderel.cae.log.CaeLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SplitWifiScanner {
    private static final String TAG = "SplitWifiScanner";
    /**
     * A baseline older than this is not used to detect missing access points.
     */
    private static final long SCAN_TIMEOUT_MS = 7000;
    /**
     * Only a level strictly above this counts as strong, so -60 dBm qualifies but -75 or -80 does
     * not.
     */
    private static final int SIGNAL_THRESHOLD_DBM = -75;
    private final WifiManager mWifiManager;
    private final WifiScanner mWifiScanner;
    private final Context mContext;
    private final HandlerThread mScanThread;
    private final Handler mScanHandler;
    private final WifiScanner.ScanListener mScanListener;
    /**
     * Elapsed-realtime time of the last baseline refresh, set by the broadcast receiver for other
     * scans and on each successful completion.
     */
    private long mLastFullScanTime = 0;
    /**
     * Latest known scan, replaced by broadcasts from other scans, by handlePostFullScan and by the
     * merge consumers.
     */
    private List<ScanResult> mLastFullScanResults = new ArrayList<>();
    private ScanResultCallback mCurrentCallback;
    /**
     * Null until the first getAllSupportedFrequencies call, then reused even if it came back
     * empty.
     */
    private Set<Integer> mCachedAllFreqs = null;
    /**
     * Accumulator shared by the consumers of a multi-pass scan; the first pass and the
     * missed-channel consumer clear it before filling it.
     */
    private final List<ScanResult> mMergedResults = new ArrayList<>();


    // 状态管理变量
    private Set<Integer> mPendingRemainingFreqs;
    /**
     * Consumer for the WifiScanner scan in flight; set just before startScan and cleared by the
     * listener after it has been called.
     */
    private ScanResultsConsumer mPendingScanConsumer = null;
    /**
     * Volatile so readers of isScanning and isWaitingSecondScan see writes made from the various
     * callbacks.
     */
    private volatile ScanState mScanState = ScanState.IDLE;
    private List<ScanResult> mPreviousFullScanResults = new ArrayList<>();
    /**
     * True from a successful startScan request until the next scan-results broadcast, which then
     * goes to handlePostFullScan instead of only refreshing the baseline.
     */
    private boolean mIsAfterFullScan = false;

    // 扫描状态枚举
    private enum ScanState {
        IDLE,
        SCANNING_FIRST_PASS,
        WAITING_SECOND_PASS,
        SCANNING_SECOND_PASS
    }

    // 强频率扫描完成回调
    private ScanResultsConsumer mStrongFreqsConsumer = new ScanResultsConsumer() {
        // First split-scan pass: it replaces the merged list with the strong-channel results and
        // queues the second pass. The second pass is posted because, when this runs from
        // onResults, the listener clears mPendingScanConsumer right after it returns, so a direct
        // start would lose the consumer it had just set.
        @Override
        public void onComplete(ScanResult[] results) {
            CaeLog.d(TAG, "Strong channel scan results: " + results.length);

            mMergedResults.clear();
            mMergedResults.addAll(Arrays.asList(results));
            mScanState = ScanState.WAITING_SECOND_PASS;

            // 触发剩余频率扫描
            mScanHandler.post(() -> {
                mScanState = ScanState.SCANNING_SECOND_PASS;
                startScanWithFrequencies(mPendingRemainingFreqs, mRemainingFreqsConsumer);
            });
        }
    };

    /**
     * merge is true for the full-scan comparison results and false for the split scan's second
     * pass or a failed request.
     */
    public interface ScanResultCallback {
        void onScanCompleted(List<ScanResult> results, boolean merge);
    }

    private interface ScanResultsConsumer {
        void onComplete(ScanResult[] results);
    }

    /**
     * Second pass: appends the remaining-channel results, keeps one entry per BSSID with the later
     * one winning, and stores the result as the baseline. Example: the strong pass finds A and B
     * and the remaining pass finds B and C, so the callback gets A, the second pass's B, and C.
     */
    private ScanResultsConsumer mRemainingFreqsConsumer = new ScanResultsConsumer() {
        @Override
        public void onComplete(ScanResult[] results) {
            CaeLog.d(TAG, "Remaining channel scan results: " + results.length);
            mMergedResults.addAll(Arrays.asList(results));

            Map<String, ScanResult> resultMap = new HashMap<>();
            for (ScanResult r : mMergedResults) {
                resultMap.put(r.BSSID, r);
            }
            List<ScanResult> finalResults = new ArrayList<>(resultMap.values());
            mLastFullScanResults = finalResults;
            mLastFullScanTime = SystemClock.elapsedRealtime();
            mScanState = ScanState.IDLE;
            CaeLog.d(TAG, "Remaining  call mCurrentCallback: "+mCurrentCallback);
            if (mCurrentCallback != null) {
                CaeLog.d(TAG, "Remaining  call mCurrentCallback.onScanCompleted");
                mCurrentCallback.onScanCompleted(finalResults, false);
            }
        }
    };

    /**
     * Runs after handlePostFullScan has already replaced the baseline with the new full scan, so
     * it merges that scan with the rescan, and a rescan entry replaces a same-BSSID one. Example:
     * the full scan holds A and B and the rescan finds C and a fresh A, so the callback gets B, C
     * and the rescanned A, with merge true.
     */
    private final ScanResultsConsumer mMissedFreqsConsumer = new ScanResultsConsumer() {
        @Override
        public void onComplete(ScanResult[] results) {
            CaeLog.d(TAG, "Missed AP channels rescan complete: " + results.length);
            mMergedResults.clear();
            mMergedResults.addAll(mLastFullScanResults);
            mMergedResults.addAll(Arrays.asList(results));

            for (ScanResult result : Arrays.asList(results)) {
                CaeLog.d(TAG, "MissedFreqsConsumer: " + result.SSID +
                        " " + result.BSSID + " freq=" + result.frequency + " rssi=" + result.level);
            }

            Map<String, ScanResult> resultMap = new HashMap<>();
            for (ScanResult r : mMergedResults) {
                resultMap.put(r.BSSID, r);
            }
            List<ScanResult> finalResults = new ArrayList<>(resultMap.values());
            mLastFullScanResults = finalResults;
            mLastFullScanTime = SystemClock.elapsedRealtime();
            mScanState = ScanState.IDLE;

            if (mCurrentCallback != null) {
                mCurrentCallback.onScanCompleted(finalResults, true);
            }
        }
    };

    public SplitWifiScanner(Context context) {
        // The application context is used so the registered receiver is not tied to a
        // shorter-lived component.
        mContext = context.getApplicationContext();
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mWifiScanner = (WifiScanner) mContext.getSystemService(Context.WIFI_SCANNING_SERVICE);

        registerSystemScanReceiver();

        mScanThread = new HandlerThread("WifiSplitScanThread");
        mScanThread.start();
        mScanHandler = new Handler(mScanThread.getLooper());

        mScanListener = new WifiScanner.ScanListener() {
            @Override
            public void onSuccess() {}

            @Override
            public void onFailure(int reason, String description) {
                Log.e(TAG, "Scan failed: " + description);
                if (mPendingScanConsumer != null) {
                    mPendingScanConsumer.onComplete(new ScanResult[0]);
                    mPendingScanConsumer = null;
                }
                mScanState = ScanState.IDLE;
            }

            @Override
            public void onResults(WifiScanner.ScanData[] results) {
                CaeLog.d(TAG, "Scan results received: " + results.length);
                // Only the first ScanData is used; null or empty input becomes an empty array.
                ScanResult[] scanResults = (results != null && results.length > 0) ?
                        results[0].getResults() : new ScanResult[0];

                // The consumer is called before it is cleared, so a consumer that starts the next
                // scan must post that start rather than call it directly.
                if (mPendingScanConsumer != null) {
                    mPendingScanConsumer.onComplete(scanResults);
                    mPendingScanConsumer = null;
                }
            }

            @Override
            public void onFullResult(ScanResult fullScanResult) {
                Log.d(TAG, "Full scan result: " + fullScanResult.BSSID);
            }

            @Override
            public void onPeriodChanged(int periodInMs) {
                Log.d(TAG, "Period changed: " + periodInMs);
            }
        };
    }

    /**
     * This broadcast also fires for scans started elsewhere; outside of our own request it only
     * refreshes the baseline and its time.
     */
    private void registerSystemScanReceiver() {
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                List<ScanResult> newResults = mWifiManager.getScanResults();

                if (mIsAfterFullScan) {
                    // Cleared first, so only the first broadcast after our request is compared.
                    mIsAfterFullScan = false;
                    handlePostFullScan(success, newResults);
                } else {
                    mLastFullScanResults = newResults;
                    mLastFullScanTime = SystemClock.elapsedRealtime();
                }
            }
        }, filter);
    }

    public void startSmartScan(ScanResultCallback callback) {
        startSystemFullScan(callback);
    }

    /**
     * If the request is rejected, the callback gets an empty list at once and no state changes;
     * otherwise the results arrive later through the broadcast receiver, and the state stays
     * WAITING_SECOND_PASS until then.
     */
    private void startSystemFullScan(ScanResultCallback callback) {
        CaeLog.d(TAG, "startSystemFullScan start");

        boolean success = mWifiManager.startScan();
        if(!success){
            CaeLog.e(TAG, "startSystemFullScan failed" );
            callback.onScanCompleted(Collections.emptyList(), false);
        }else{
            mMergedResults.clear();
            mScanState = ScanState.WAITING_SECOND_PASS;

            mCurrentCallback = callback;

            mIsAfterFullScan = true;
        }
    }

    /**
     * Strong channels are the channels of baseline APs above -75 dBm, and the remaining channels
     * are all supported channels minus those. Example: baseline APs on 2412 at -50 dBm and on 5180
     * at -82 dBm give a first pass on 2412 and a second pass on every other channel, 5180
     * included.
     */
    private void performSplitScan(ScanResultCallback callback) {
        Set<Integer> strongFreqs = new HashSet<>();
        for (ScanResult result : mLastFullScanResults) {
            if (result.level > SIGNAL_THRESHOLD_DBM) {
                strongFreqs.add(result.frequency);
            }
        }

        Set<Integer> allFreqs = getAllSupportedFrequencies();
        Set<Integer> remainingFreqs = new HashSet<>(allFreqs);
        remainingFreqs.removeAll(strongFreqs);

        mCurrentCallback = callback;
        mPendingRemainingFreqs = remainingFreqs;

        mScanState = ScanState.SCANNING_FIRST_PASS;
        // The remaining set is kept in mPendingRemainingFreqs for the strong-pass consumer, and
        // the first pass runs on the scan thread.
        mScanHandler.post(() -> startScanWithFrequencies(strongFreqs, mStrongFreqsConsumer));
    }

    private void startScanWithFrequencies(Set<Integer> freqs, ScanResultsConsumer onComplete) {
        // An empty set finishes synchronously, with no results and no radio scan, so the chained
        // consumer still runs.
        if (freqs == null || freqs.isEmpty()) {
            Log.d(TAG, "No frequencies to scan");
            onComplete.onComplete(new ScanResult[0]);
            return;
        }

        WifiScanner.ChannelSpec[] channels = new WifiScanner.ChannelSpec[freqs.size()];
        int i = 0;
        for (int freq : freqs) {
            channels[i++] = new WifiScanner.ChannelSpec(freq);
        }

        WifiScanner.ScanSettings settings = new WifiScanner.ScanSettings();
        settings.band = WifiScanner.WIFI_BAND_UNSPECIFIED;
        settings.channels = channels;
        settings.reportEvents = WifiScanner.REPORT_EVENT_AFTER_EACH_SCAN;

        // Set before startScan so that results arriving quickly find their consumer.
        mPendingScanConsumer = onComplete;

        Log.d(TAG, "Starting channel scan with frequencies: " + freqs);
        mWifiScanner.startScan(settings, mScanListener);
    }

    /**
     * Queries the 2.4 GHz and 5 GHz bands; a band whose query throws is logged and skipped, and
     * the union is cached on the first call.
     */
    private Set<Integer> getAllSupportedFrequencies() {
        if (mCachedAllFreqs != null) return mCachedAllFreqs;

        Set<Integer> allFreqs = new HashSet<>();
        int[] bands = {WifiScanner.WIFI_BAND_24_GHZ, WifiScanner.WIFI_BAND_5_GHZ};

        for (int band : bands) {
            try {
                List<Integer> freqs = mWifiScanner.getAvailableChannels(band);
                if (freqs != null) allFreqs.addAll(freqs);
            } catch (Exception e) {
                Log.w(TAG, "getAvailableChannels failed for band: " + band, e);
            }
        }

        mCachedAllFreqs = allFreqs;
        return allFreqs;
    }

    public boolean isScanning() {
        return mScanState != ScanState.IDLE;
    }

    public boolean isWaitingSecondScan() {
        // True from a successful full-scan request until its broadcast is handled, and between the
        // two split-scan passes.
        return mScanState == ScanState.WAITING_SECOND_PASS;
    }

    public void cleanup() {
        if (mScanThread != null) {
            // quitSafely lets messages that are already due run, then stops the scan thread's
            // looper.
            mScanThread.quitSafely();
        }
    }

    /**
     * A failed broadcast reports an empty list with merge false and leaves the baseline unchanged.
     */
    private void handlePostFullScan(boolean scanSuccess, List<ScanResult> currentResults) {
        CaeLog.d(TAG, "Handling post full scan comparison: " + scanSuccess);
        if(!scanSuccess){
            CaeLog.e(TAG, "Post full scan failed");
            mCurrentCallback.onScanCompleted(Collections.emptyList(), false);
            mScanState = ScanState.IDLE;
            return;
        }
        // Create AP comparison map
        Map<String, ScanResult> currentMap = new HashMap<>();
        for (ScanResult r : currentResults) {
            currentMap.put(r.BSSID, r);
        }

        // Detect missed APs with valid SSID
        Set<Integer> missedFrequencies = new HashSet<>();
        // An AP counts as missed if it is in a baseline under 7 s old, stronger than -75 dBm, has
        // a non-empty SSID and is now absent by BSSID. Example: a 3 s old baseline holds X at -60
        // dBm on 2437 MHz and the new scan lacks X, so 2437 is rescanned. An older baseline gives
        // no missed channels, and the new results are reported directly.
        if (SystemClock.elapsedRealtime() - mLastFullScanTime < SCAN_TIMEOUT_MS) {
            for (ScanResult old : mLastFullScanResults) {
                if (!currentMap.containsKey(old.BSSID)
                        && old.level > SIGNAL_THRESHOLD_DBM
                        && !TextUtils.isEmpty(old.SSID)) {
                    missedFrequencies.add(old.frequency);
                    CaeLog.d(TAG, "Missed AP: " + old.SSID + " " + old.BSSID +
                            " freq=" + old.frequency + " rssi=" + old.level);
                }
            }
        }else{
            CaeLog.d(TAG, "last full scan timeout, scanning all channels");
        }

        // Update last full scan results
        mPreviousFullScanResults = new ArrayList<>(mLastFullScanResults);
        mLastFullScanResults = currentResults;

        // Handle missed frequencies
        if (!missedFrequencies.isEmpty()) {
            CaeLog.d(TAG, "Starting scan for missed frequencies: " + missedFrequencies);
            // Posted so the rescan and its state change happen on the scan thread rather than in
            // the receiver.
            mScanHandler.post(() -> {
                mScanState = ScanState.SCANNING_SECOND_PASS;
                startScanWithFrequencies(missedFrequencies, mMissedFreqsConsumer);
            });
        } else {
            CaeLog.d(TAG, "No missed APs detected");
            // Nothing is missing, so the new scan becomes the timed baseline and is reported as
            // is, with merge true.
            mLastFullScanTime = SystemClock.elapsedRealtime();
            if (mCurrentCallback != null) {
                mCurrentCallback.onScanCompleted(currentResults, true);
            }
            mScanState = ScanState.IDLE;
        }
    }
}
