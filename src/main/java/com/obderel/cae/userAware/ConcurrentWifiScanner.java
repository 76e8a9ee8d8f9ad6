/*
 * Runs repeated Wi-Fi scans on a dedicated handler thread and reports each round's results through
 * a caller-supplied ScanCallback. startScan and setTrainingMode create a ScanRequest, give it a
 * new session id from mScanSessionId, hold a partial wake lock and post its scan cycle. Each cycle
 * starts a 2.4+5 GHz scan, optionally rescans channels where strong networks from the previous
 * round disappeared, delivers the results, then schedules the next cycle until the request's
 * duration runs out. Only the request whose id equals the current session id keeps running, so a
 * new request retires older ones.
 */
package com.obderel.cae.userAware;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiScanner;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.text.TextUtils;

import com.obderel.cae.log.CaeLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ConcurrentWifiScanner {

    private static final String TAG = "ConcurrentWifiScanner";

    /**
     * Returned by startScan; stopScan compares its id with the current request's id, so a handle
     * from a superseded request stops nothing.
     */
    public static class RequestHandle {
        private final int requestId;

        public RequestHandle(int requestId) {
            this.requestId = requestId;
        }

        public int getId() {
            return requestId;
        }
    }

    public boolean getTrainingMode() {
        return mTrainingMode;
    }

    public interface ScanCallback {
        void onScanResults(List<ScanResult> results);
    }

    private final Object mLock = new Object();
    private final Context mContext;
    private final WifiScanner mWifiScanner;
    private final HandlerThread mHandlerThread;
    private final Handler mHandler;

    private WifiAwareInfoManager mWifiAwareInfoManager;

    /**
     * Results of the previous round, shared across requests; findMissedFrequencies compares each
     * new full scan against it, and it starts empty so the first round never triggers a rescan.
     */
    private List<ScanResult> mLastScanResults = new ArrayList<>();
    private ScanRequest mCurrentRequest = null;
    /**
     * Incremented for each new request; ScanRequest and ScanResultListener compare their own id
     * with it and stop acting once it has moved on.
     */
    private final AtomicInteger mScanSessionId = new AtomicInteger(0);

    private PowerManager.WakeLock mWakeLock = null;
    private long mLastScanTimestampMs = 0;
    private final AtomicInteger mTotalScanCount = new AtomicInteger(0);

    /**
     * While true, startScan refuses new requests; changed only by setTrainingMode under mLock.
     */
    private boolean mTrainingMode = false;

    /**
     * Bitmask combining both bands so one scan covers 2.4 GHz and 5 GHz.
     */
    private static final  int FULL_BAND = WifiScanner.WIFI_BAND_24_GHZ | WifiScanner.WIFI_BAND_5_GHZ;
    /**
     * Delay after which a scan that has produced neither results nor failure is abandoned and the
     * next cycle is scheduled.
     */
    private static final long SCAN_TIMEOUT_MS = 3500;
    private final Object mWakeLockLock = new Object();

    public ConcurrentWifiScanner(Context context, WifiAwareInfoManager wifiAwareInfoManager) {
        mContext = context.getApplicationContext();
        mWifiAwareInfoManager = wifiAwareInfoManager;

        mWifiScanner = (WifiScanner) context.getSystemService(Context.WIFI_SCANNING_SERVICE);
        // runScanCycle, delayed rescheduling and the timeout checks are all posted to this
        // thread's looper, so they run one after another rather than in parallel.
        mHandlerThread = new HandlerThread("WifiScanHandler");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     *
     * @param enable 启用或停止训练模式
     * @param callback 扫描结果回调
     */
    public void setTrainingMode(boolean enable, ScanCallback callback) {
        synchronized (mLock) {
            // Repeating the current mode does nothing, so enabling twice neither restarts the
            // endless request nor re-acquires the wake lock.
            if (mTrainingMode == enable) {
                return;
            }
            mTrainingMode = enable;

            if (enable) {
                stopScanInternal();
                int sessionId = mScanSessionId.incrementAndGet();
                // Interval 0 makes scheduleNext post the next cycle immediately, and elapsed time
                // can never exceed Long.MAX_VALUE, so scanning continues until training mode is
                // disabled.
                ScanRequest request = new ScanRequest(sessionId, 0, Long.MAX_VALUE, false, callback);
                mCurrentRequest = request;
                // Long.MAX_VALUE selects the untimed acquire in acquireWakeLock, so the CPU stays
                // awake until stopScanInternal releases it.
                acquireWakeLock(Long.MAX_VALUE);
                request.start();
                CaeLog.i(TAG, "TrainingMode enabled");
            } else {
                stopScanInternal();
                CaeLog.i(TAG, "TrainingMode disabled");
            }
        }
    }

    /**
     * 启动训练模式扫描：无限期扫描，确保CPU清醒。
     * @param callback 扫描结果回调
     */
    public void startTrainingScan(ScanCallback callback) {
        // 内部调用 setTrainingMode(true, callback)
        setTrainingMode(true, callback);
    }

    /**
     * 启动 WiFi 扫描任务
     *
     * @param intervalMs 扫描间隔（毫秒）
     * @param durationMs 扫描持续时间（毫秒）
     * @param enableRescan 是否启用补扫
     * @param callback 扫描结果回调
     * @return RequestHandle 请求句柄
     */
    public RequestHandle startScan(long intervalMs, long durationMs, boolean enableRescan, ScanCallback callback) {
        // Returns null without scanning unless WifiAwareInfoManager reports both flags set;
        // callers must handle a null handle.
        if (!mWifiAwareInfoManager.mHasFirstEnterFence || ! mWifiAwareInfoManager.mFunctionEnabled) {
            return null;
        }
        synchronized (mLock) {
            if (mTrainingMode) {
                CaeLog.w(TAG, "TrainingMode active, ignoring scan request");
                return null;
            }
            // Cancelling removes the old request's pending posts; the session increment below also
            // makes its in-flight callbacks stop.
            if (mCurrentRequest != null) {
                mCurrentRequest.cancel();
            }
            int sessionId = mScanSessionId.incrementAndGet();
            ScanRequest request = new ScanRequest(sessionId, intervalMs, durationMs, enableRescan, callback);
            mCurrentRequest = request;
            // The wake lock times out 5 s after the requested duration, e.g. durationMs 60000
            // holds it for at most 65000 ms even if nothing releases it.
            acquireWakeLock(durationMs + 5000);
            request.start();
            return new RequestHandle(sessionId);
        }
    }

    /**
     * 停止扫描
     *
     * @param handle 扫描请求句柄
     */
    public void stopScan(RequestHandle handle) {

        if(mCurrentRequest != null && handle != null) {
            CaeLog.d(TAG,"stopScan handle="+handle+ "handleId="+handle.getId()+" currentRequest="+mCurrentRequest + " currentRequestId="+mCurrentRequest.getId());
        } else {
            CaeLog.d(TAG,"stopScan handle="+handle+ " currentRequest="+mCurrentRequest);
        }

        synchronized (mLock) {

            // Only a handle matching the running request cancels it; a null or stale handle leaves
            // scanning and the wake lock untouched.
            if (mCurrentRequest != null && handle != null && mCurrentRequest.getId() == handle.getId()) {
                CaeLog.d(TAG,"stopScan: cancel current request");
                mCurrentRequest.cancel();
                mCurrentRequest = null;
                releaseWakeLock();
            }
        }
    }

    /**
     * Caller must hold mLock; setTrainingMode uses it both when entering and when leaving training
     * mode.
     */
    private void stopScanInternal() {
        if (mCurrentRequest != null) {
            mCurrentRequest.cancel();
            mCurrentRequest = null;
            releaseWakeLock();
        }
    }

    /**
     * 获取并持有唤醒锁
     *
     * @param durationMs 持续时间（毫秒）
     */

    public void acquireWakeLock(long durationMs) {
        synchronized (mWakeLockLock) {
            if (mWakeLock == null) {
                PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Cae::WifiScanWakeLock");
            }
            // Releasing any held lock before acquiring again means a single release drops it, and
            // the new timeout replaces the old one.
            if (mWakeLock.isHeld()) {
                try {
                    mWakeLock.release();
                } catch (RuntimeException e) {
                    CaeLog.e(TAG, "WakeLock release failed: " + e.getMessage());
                }
            }
            // Long.MAX_VALUE means no timeout and uses the untimed acquire; any other value is
            // passed as the timeout in milliseconds.
            if (durationMs == Long.MAX_VALUE) {
                mWakeLock.acquire();
            } else {
                mWakeLock.acquire(durationMs);
            }
        }
    }

    /**
     * 释放唤醒锁
     */

    public void releaseWakeLock() {
        synchronized (mWakeLockLock) {
            if (mWakeLock != null && mWakeLock.isHeld()) {
                try {
                    mWakeLock.release();
                } catch (RuntimeException e) {
                    CaeLog.e(TAG, "WakeLock release failed: " + e.getMessage());
                }
            } else {
                CaeLog.w(TAG, "releaseWakeLock skipped: already released or not held");
            }
        }
    }

    /**
     * 扫描请求
     */

    private class ScanRequest {
        private final int id;
        private final long intervalMs;
        /**
         * Not final because cancel sets it to 0, which makes the elapsed-time checks in
         * runScanCycle and scheduleNext end the request.
         */
        private long durationMs;
        private final boolean enableRescan;
        private final ScanCallback callback;
        private long startTimeMs;

        private final Runnable scanRunnable;

        /**
         * 构造扫描请求
         *
         * @param id 请求id
         * @param intervalMs 扫描间隔（毫秒）
         * @param durationMs 扫描持续时间（毫秒）
         * @param enableRescan 是否启用补扫
         * @param callback 扫描结果回调
         */

        ScanRequest(int id, long intervalMs, long durationMs, boolean enableRescan, ScanCallback callback) {
            this.id = id;
            this.intervalMs = intervalMs;
            this.durationMs = durationMs;
            this.enableRescan = enableRescan;
            this.callback = callback;
            this.startTimeMs = System.currentTimeMillis();
            // Kept as one Runnable instance so removeCallbacks in cancel can find and remove the
            // pending post.
            this.scanRunnable = this::runScanCycle;
        }

        /**
         * 获取请求id
         *
         * @return 请求id
         */

        public int getId() {
            return id;
        }

        /**
         * 启动扫描请求
         */

        void start() {
            mHandler.post(scanRunnable);
        }

        /**
         * 取消扫描请求
         */

        void cancel() {
            CaeLog.d(TAG, "ScanRequest cancel: id=" + id);

            durationMs = 0;
            mHandler.removeCallbacks(scanRunnable);
        }

        private void runScanCycle() {
            // A request superseded by a newer session returns here without scanning or
            // rescheduling.
            if (id != mScanSessionId.get()) {
                return;
            }
            // Once the duration has passed, the request ends by releasing the wake lock; e.g.
            // durationMs 10000 with elapsed 10200 stops here.
            long elapsed = System.currentTimeMillis() - startTimeMs;
            if (elapsed > durationMs) {
                releaseWakeLock();
                return;
            }
            CaeLog.d(TAG, "Start full scan...");
            // Stamped at the start of each full scan; findMissedFrequencies subtracts it when that
            // scan completes, so it measures how long the scan took.
            mLastScanTimestampMs = System.currentTimeMillis();
            startScanInternal(FULL_BAND, fullResults -> {
                int scanCount = mTotalScanCount.incrementAndGet();
                // When a rescan is issued, the combined list is delivered, stored and rescheduled
                // inside its callback, and the return skips the plain full-scan path so each round
                // is reported once.
                if (enableRescan) {
                    List<Integer> missedFreqs = findMissedFrequencies(mLastScanResults, fullResults);
                    if (!missedFreqs.isEmpty()) {
                        CaeLog.d(TAG, "Rescanning missed freqs: " + missedFreqs);
                        startScanInternal(missedFreqs, rescanResults -> {
                            for (ScanResult r : rescanResults) {
                                    CaeLog.d(TAG, "rescan scan result: BSSID=" + r.BSSID +" rssi="+r.level+" frequency="+r.frequency+" standard="+r.getWifiStandard()+" SSID="+r.SSID + " timestamp="+r.timestamp);
                                }

                            List<ScanResult> combined = mergeResults(fullResults, rescanResults);
                            CaeLog.d(TAG, "Combined results: " + combined.size() + " total scan count: " + scanCount);
                            callback.onScanResults(combined);
                            // Saved after delivery so the next round compares against the merged
                            // list, including networks found only by the rescan.
                            mLastScanResults = combined;
                            scheduleNext();
                        });
                        return;
                    }
                }
                mLastScanResults = fullResults;
                CaeLog.d(TAG, "Full scan results: " + fullResults.size() + " total scan count: " + scanCount);

                callback.onScanResults(fullResults);
                scheduleNext();
            });
        }

        /**
         * Also serves as the failure and timeout path of every scan listener, so a failed round
         * still continues the cycle.
         */
        private void scheduleNext() {
            long elapsed = System.currentTimeMillis() - startTimeMs;
            if (elapsed > durationMs) {
                releaseWakeLock();
                return;
            }
            // Interval 0 posts the next cycle at once; otherwise the interval counts from when
            // this round's results were handled, not from when the scan began.
            if (intervalMs == 0) {
                mHandler.post(scanRunnable);
            } else {
                mHandler.postDelayed(scanRunnable, intervalMs);
            }
        }

        private void startScanInternal(int band, ScanCallback internalCallback) {
            WifiScanner.ScanSettings settings = new WifiScanner.ScanSettings();
            settings.band = band;
            // Asks for individual full results as well as per-scan batches; ScanResultListener
            // ignores the individual results and uses only the batch from onResults.
            settings.reportEvents = WifiScanner.REPORT_EVENT_AFTER_EACH_SCAN |
                                      WifiScanner.REPORT_EVENT_FULL_SCAN_RESULT;

            ScanResultListener listener = new ScanResultListener(internalCallback, this::scheduleNext, id);
            mWifiScanner.startScan(settings, listener);
            // A timeout check is posted for every scan; it does nothing if the listener already
            // completed or the session has changed.
            mHandler.postDelayed(listener::cancelIfExpired, SCAN_TIMEOUT_MS);
        }

        private void startScanInternal(List<Integer> frequencies, ScanCallback internalCallback) {
            WifiScanner.ScanSettings settings = new WifiScanner.ScanSettings();
            // An unspecified band together with an explicit channel list limits the rescan to the
            // missed frequencies.
            settings.band = WifiScanner.WIFI_BAND_UNSPECIFIED;
            settings.channels = new WifiScanner.ChannelSpec[frequencies.size()];
            for (int i = 0; i < frequencies.size(); i++) {
                settings.channels[i] = new WifiScanner.ChannelSpec(frequencies.get(i));
            }
            settings.reportEvents = WifiScanner.REPORT_EVENT_AFTER_EACH_SCAN;

            ScanResultListener listener = new ScanResultListener(internalCallback, this::scheduleNext, id);
            mWifiScanner.startScan(settings, listener);
            mHandler.postDelayed(listener::cancelIfExpired, SCAN_TIMEOUT_MS);
        }

        private List<Integer> findMissedFrequencies(List<ScanResult> last, List<ScanResult> current) {
            long now = System.currentTimeMillis();
            long sinceLastScan = now - mLastScanTimestampMs;
            // If the full scan took more than 5 s, no rescan is attempted and an empty list is
            // returned.
            if (sinceLastScan > 5000) {
                CaeLog.d(TAG, "Skip rescan: last scan was " + sinceLastScan + "ms ago");
                return Collections.emptyList();
            }
            Set<String> currentBssids = new HashSet<>();
            for (ScanResult r : current) {
                currentBssids.add(r.BSSID);
            }
            Set<Integer> missed = new HashSet<>();
            for (ScanResult r : last) {
                // An AP counts as missed when its BSSID was in the previous round but not this
                // one, its RSSI was above -80 dBm and its SSID is non-empty; e.g. a -65 dBm
                // network on 2437 MHz now absent adds 2437.
                if (!currentBssids.contains(r.BSSID) && r.level > -80 &&
                            !TextUtils.isEmpty(r.SSID)) {
                        CaeLog.d(TAG, "missed AP: " + r.SSID + " " + r.BSSID + " freq=" + r.frequency + " rssi=" + r.level +  " timeSinceLastScan=" + sinceLastScan + "ms");

                    missed.add(r.frequency);
                }
            }
            // The set removes duplicates, so three missed APs on one channel yield a single
            // channel to rescan; order is unspecified.
            return new ArrayList<>(missed);
        }

        private List<ScanResult> mergeResults(List<ScanResult> full, List<ScanResult> rescan) {
            // Keyed by BSSID with insertion order kept: a rescan entry replaces the full-scan
            // entry for the same BSSID in place, and new BSSIDs follow the full-scan ones.
            Map<String, ScanResult> map = new LinkedHashMap<>();
            for (ScanResult r : full) map.put(r.BSSID, r);
            for (ScanResult r : rescan) map.put(r.BSSID, r);
            return new ArrayList<>(map.values());
        }
    }

    private class ScanResultListener implements WifiScanner.ScanListener {
        private final ScanCallback callback;
        private final Runnable onFailureRetry;
        private final int sessionId;
        /**
         * Set by whichever of onResults, onFailure or the timeout acts first, so at most one of
         * them acts for each scan.
         */
        private boolean completed = false;

        ScanResultListener(ScanCallback callback, Runnable onFailureRetry, int sessionId) {
            this.callback = callback;
            this.onFailureRetry = onFailureRetry;
            this.sessionId = sessionId;
        }

        public void cancelIfExpired() {
            // A timeout from a session that has been replaced does nothing, so a retired request
            // is not revived by scheduling.
            if (!completed && sessionId == mScanSessionId.get()) {
                completed = true;
                CaeLog.e(TAG, "Scan timeout, aborting session: " + sessionId);
                onFailureRetry.run();
            }
        }

        @Override
        public void onSuccess() {}

        @Override
        public void onFailure(int reason, String description) {
            // Failure routes to scheduleNext, so the cycle carries on instead of stopping.
            if (completed) return;
            completed = true;
            CaeLog.e(TAG, "Scan failed: " + description);
            if (onFailureRetry != null) {
                onFailureRetry.run();
            }
        }

        @Override
        public void onPeriodChanged(int periodInMs) {}

        @Override
        public void onResults(WifiScanner.ScanData[] results) {
            // Results for an old session are dropped without marking the listener completed.
            if (completed || sessionId != mScanSessionId.get()) return;
            completed = true;
            List<ScanResult> all = new ArrayList<>();
            for (WifiScanner.ScanData data : results) {
                // Results from every ScanData batch are flattened into one list before the
                // callback.
                all.addAll(Arrays.asList(data.getResults()));
            }
            callback.onScanResults(all);
        }

        @Override
        public void onFullResult(ScanResult fullScanResult) {
            // no-op
        }
    }
}
