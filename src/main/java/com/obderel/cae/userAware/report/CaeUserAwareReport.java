/*
 * Buffers Wi-Fi scan results, connection samples and scan-count records, plus one-off user and HAR
 * feedback, and turns them into protobuf events written through EventsUtils under one feature id.
 * Public report methods run on the caller's thread: they filter and append to lock-guarded lists,
 * and once a list reaches its threshold they post a ReportItem to a handler on a dedicated
 * HandlerThread. That handler thread runs each item's buildEvents, which snapshots the matching
 * list under its lock, builds and writes the event, then clears the list. Connection reports have
 * an extra handshake through isReadyToSendConnReport and a delayed post driven by scan results.
 */
package com.obderel.cae.userAware.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.EventsUtils;

import com.obderel.cae.libs.useraware.WifiStandardData;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.datacollection.HARFeedbackInfo;
import com.obderel.cae.userAware.datacollection.UserFeedbackInfo;
import com.obderel.cae.userAware.datacollection.WifiScanCount;
import com.obderel.cae.useraware.CaeUserAwareServiceProto;
import com.obderel.cae.useraware.CaeUserAwareServiceProtoData;
import com.obderel.cae.useraware.UserAwarePrecisionData;
import com.obderel.cae.useraware.WifiConnReportData;
import com.obderel.cae.useraware.WifiScanCountReportData;
import com.obderel.cae.useraware.WifiScanReportData;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton created through getInstance; all instance state is shared between caller threads and
 * the report thread, so each buffer has its own lock object.
 */
public class CaeUserAwareReport {
    private static final String TAG = CaeUserAwareReport.class.getSimpleName();
    /* Configuration */
    private static final int CAE_USER_AWARE_SERVICE_EVENT_FEATURE_ID = 94;
    /**
     * Upper bound on entries taken from one scan batch after sorting by signal strength; the
     * connected access point may be appended on top of it, giving at most 31.
     */
    private static final int MAX_WIFI_SCAN_REPORT_SIZE_PER_TIME = 30;
    /**
     * Accumulated scan entries that trigger a scan report, e.g. ten full batches of 30 reach
     * exactly 300.
     */
    private static final int MAX_WIFI_SCAN_REPORT_SIZE = 300;
    /**
     * Connection samples both trigger a connection report and cap the buffer, which keeps only the
     * newest 20.
     */
    private static final int MAX_WIFI_CONN_REPORT_SIZE = 20;
    /**
     * Delay in milliseconds (10 seconds) before a connection report posted from reportWifiScanInfo
     * is handled.
     */
    private static final int CAE_CONN_INFO_REPORT_INTERVAL = 10000;
    /**
     * Scan-count records that trigger a report; also the cap, with older records dropped first.
     */
    private static final int MAX_WIFI_SCAN_COUNT_REPORT_SIZE = 5;

    /**
     * Only message code used; hasMessages on it sees every pending report item, whatever its type.
     */
    private final int MSG_HANDLE_WIFI_REPORT = 0;
    private static volatile CaeUserAwareReport sInstance;
    private Handler mHandler;
    protected final Context mContext;
    /**
     * Static so the static isWifiConnected can use it; it stays null, and isWifiConnected returns
     * false, until the first instance is built.
     */
    private static ConnectivityManager mConnectivityManager;

    // 缓存累积的 WiFi 信息
    private final List<WifiStandardData> gAccumulatedWifiList = new ArrayList<>();
    /**
     * Rolling window of connection samples, guarded by connListLock together with
     * isReadyToSendConnReport.
     */
    private final List<WifiStandardData> gLatestWifiConnList = new ArrayList<>();
    private final List<WifiScanCount> gLatestWifiScanCountList = new ArrayList<>();
    /**
     * scanListLock guards gAccumulatedWifiList; connListLock and countListLock guard the other two
     * lists.
     */
    private final Object scanListLock = new Object();
    private final Object connListLock = new Object();
    private final Object countListLock = new Object();
    /**
     * Set when a connection report ran with too few samples; while it is set, the next add that
     * reaches 20 samples posts a report at once. Cleared whenever the connection list is cleared.
     */
    private boolean isReadyToSendConnReport = false;
    /**
     * BSSID of the connected AP from the latest scan call, or an empty string when none is known.
     */
    private String mCurrentBssid = "";

    /* Private constructor to prevent direct instantiation */
    private CaeUserAwareReport(Context context) {
        this.mContext = context;
        // All report items run on this one thread, so only one buildEvents call runs at any time.
        HandlerThread mHandlerThread = new HandlerThread("cae_user_aware_report");
        mHandlerThread.start();
        this.mHandler = new ReportQueueProcessHandler(mHandlerThread.getLooper());
        // Overwrites the static field each time an instance is built, including after cleanup.
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /* Get singleton instance with lazy initialization and proper synchronization */
    public static CaeUserAwareReport getInstance(Context context) {
        // Double-checked locking; sInstance is volatile so a thread skipping the lock sees a fully
        // built instance. Only the first caller's context is kept.
        if (sInstance == null) {
            synchronized (CaeUserAwareReport.class) {
                if (sInstance == null) {
                    sInstance = new CaeUserAwareReport(context);
                }
            }
        }
        return sInstance;
    }

    private void sendUserAwareReport(ReportItem item) {
        // Posts to the end of the handler queue; buildEvents runs later on the report thread, not
        // here.
        Message msg = mHandler.obtainMessage(MSG_HANDLE_WIFI_REPORT, item);
        msg.sendToTarget();
    }

    private void sendUserAwareReportDelay(ReportItem item) {
        Message msg = mHandler.obtainMessage(MSG_HANDLE_WIFI_REPORT, item);
        // The item's timestamp is fixed when it is built, so the event keeps the time of posting,
        // not the time of handling 10 seconds later.
        mHandler.sendMessageDelayed(msg, CAE_CONN_INFO_REPORT_INTERVAL);
    }

    /* Method for real logic of clear accumulated wifi scan list */
    public void clearAccumulatedWifiList() {
        synchronized (scanListLock) {
            gAccumulatedWifiList.clear();
            CaeLog.d(TAG, "gAccumulatedWifiList cleared safely");
        }
    }

    /* Method for real logic of clear latest wifi conn list */
    public void clearLatestWifiConnList() {
        synchronized (connListLock) {
            gLatestWifiConnList.clear();
            // Resetting the flag means the next immediate trigger needs another connection report
            // that ran with too few samples first.
            isReadyToSendConnReport = false;
            CaeLog.d(TAG, "latestWifiConnList cleared safely");
        }
    }

    /* Method for real logic of clear latest wifi scan count list */
    public void clearLatestWifiScanCountList() {
        synchronized (countListLock) {
            gLatestWifiScanCountList.clear();
            CaeLog.d(TAG, "gLatestWifiScanCountList cleared safely");
        }
    }

    /* Processing accumulate wifi conn data function */
    public void reportWifiConnInfo(WifiStandardData wifiScanInfo) {
        if (wifiScanInfo == null) {
            CaeLog.d(TAG, "wifiScanList is empty or null, skip");
            return;
        }
        // Decided under the lock but posted after it is released, so the handler is never called
        // while holding connListLock.
        boolean shouldTriggerReport = false;
        synchronized (connListLock) {
            gLatestWifiConnList.add(wifiScanInfo);
            // Checked before trimming. Example: with the flag set and 19 samples, this add makes
            // 20 and triggers; with 20 samples the add makes 21, which also triggers, then drops
            // to 20.
            if (isReadyToSendConnReport && gLatestWifiConnList.size() >= MAX_WIFI_CONN_REPORT_SIZE) {
                shouldTriggerReport = true;
            }
            // Drops the oldest samples from the front until only the newest 20 remain.
            while (gLatestWifiConnList.size() > MAX_WIFI_CONN_REPORT_SIZE) {
                gLatestWifiConnList.remove(0);
            }
        }
        /* Trigger Report immediately for enough data */
        if (shouldTriggerReport) {
            WifiConnReportItem reportItem = new WifiConnReportItem();
            sendUserAwareReport(reportItem);
            CaeLog.d(TAG, "Trigger wifi conn report, gLatestWifiConnList size=" + MAX_WIFI_CONN_REPORT_SIZE);
        }
    }

    /* Processing accumulate wifi scan data function */
    public void reportWifiScanInfo(List<WifiStandardData> wifiScanList) {
        // An empty batch returns early, so it never schedules a connection report either.
        if (wifiScanList == null || wifiScanList.isEmpty()) {
            CaeLog.d(TAG, "wifiScanList is empty, skip");
            return;
        }
        // Works on a copy so removeIf and sort never change the caller's list.
        List<WifiStandardData> tmpScanList = new ArrayList<>(wifiScanList);
        // 删除无效SSID,没有名字wifi不参与上报
        tmpScanList.removeIf(data -> data == null || data.getSsid() == null || data.getSsid().isEmpty());

        // getConnectedBssid runs twice here; a null from either call leaves an empty string.
        mCurrentBssid = getConnectedBssid() != null ? getConnectedBssid() : "";
        WifiStandardData dataForTmpFiltered = null;
        // The connected AP is found before truncation so it can be added back if its signal is too
        // weak for the top 30.
        if (!mCurrentBssid.isEmpty()) {
            for (WifiStandardData data : tmpScanList) {
                if (mCurrentBssid.equals(data.getBssid())) {
                    dataForTmpFiltered = data;
                    break;
                }
            }
        }

        // Strongest RSSI first, e.g. -40 before -75, so the cut below keeps the strongest access
        // points.
        tmpScanList.sort((a, b) -> Integer.compare(b.getRssi(), a.getRssi()));
        // 检查上报数量上限
        List<WifiStandardData> filteredList = tmpScanList.size() > MAX_WIFI_SCAN_REPORT_SIZE_PER_TIME
                ? tmpScanList.subList(0, MAX_WIFI_SCAN_REPORT_SIZE_PER_TIME)
                : tmpScanList;
        // 连接状态
        if (isWifiConnected() && dataForTmpFiltered != null && !filteredList.contains(dataForTmpFiltered)) {
            CaeLog.d(TAG, "add current ap into filteredList");
            // The connected AP was outside the top 30, so it is appended as entry 31. When the
            // batch had 30 or fewer entries, contains already matched it.
            filteredList.add(dataForTmpFiltered);
        }
        // 线程安全地添加到累积列表
        boolean shouldTriggerReport = false;
        synchronized (scanListLock) {
            // Appends without trimming, so the buffer can exceed 300 before the report thread
            // clears it.
            gAccumulatedWifiList.addAll(filteredList);
            if (gAccumulatedWifiList.size() >= MAX_WIFI_SCAN_REPORT_SIZE) {
                shouldTriggerReport = true;
            }
        }
        boolean shouldTriggerReportConnInfo = false;
        // Trigger conn info report
        if (isWifiConnected() && !mHandler.hasMessages(MSG_HANDLE_WIFI_REPORT)) {
            synchronized (connListLock) {
                // Needs a full window of 20 samples, the same threshold buildEvents checks again
                // when the item runs.
                if (gLatestWifiConnList.size() >= MAX_WIFI_CONN_REPORT_SIZE) {
                    shouldTriggerReportConnInfo = true;
                }
            }
        }
        if (shouldTriggerReportConnInfo) {
            WifiConnReportItem tmpItem = new WifiConnReportItem();
            sendUserAwareReportDelay(tmpItem);
            CaeLog.d(TAG, "Trigger wifi conn report, when scan result come");
        }
        /* Trigger Report immediately for enough data */
        if (shouldTriggerReport) {
            WifiScanReportItem reportItem = new WifiScanReportItem();
            sendUserAwareReport(reportItem);
            CaeLog.d(TAG, "Trigger wifi scan report");
        }
    }

    /* Processing user feedback report */
    public void reportUserFeedbackInfo(UserFeedbackInfo userFeedbackInfo) {
        CaeLog.d(TAG, "reportUserFeedbackInfo");
        // Feedback is not buffered; each call posts its own report item at once.
        UserFeedbackReportItem reportItem = new UserFeedbackReportItem(userFeedbackInfo);
        sendUserAwareReport(reportItem);
    }

    /* Processing HAR feedback report, sent as a user precision record */
    public void reportHARFeedbackInfo(HARFeedbackInfo harFeedbackInfo) {
        CaeLog.d(TAG, "reportHARFeedbackInfo: " + harFeedbackInfo);
        // Maps HAR feedback onto the user-feedback shape so both go out as a
        // UserAwarePrecisionData record; the state-change field is left unset here.
        UserFeedbackInfo userFeedbackInfo = new UserFeedbackInfo();
        userFeedbackInfo.setType("HARFeedback");
        userFeedbackInfo.setTimeStamp(harFeedbackInfo.getTimeStamp());
        userFeedbackInfo.setStateCode(harFeedbackInfo.getStateCode());
        userFeedbackInfo.setUserChoice(harFeedbackInfo.getUserChoice());
        sendUserAwareReport(new UserFeedbackReportItem(userFeedbackInfo));
    }

    /* Processing wifi scan count report */
    public void reportScanCount(WifiScanCount wifiScanCount) {
        if (wifiScanCount == null) {
            CaeLog.d(TAG, "wifiScanList is empty or null, skip");
            return;
        }
        CaeLog.d(TAG, "reportScanCount: " + wifiScanCount.toString());
        // Stores a copy built by WifiScanCount's copy constructor instead of the caller's object.
        WifiScanCount tmpScanCount = new WifiScanCount(wifiScanCount);
        boolean shouldTriggerReport = false;
        synchronized (countListLock) {
            gLatestWifiScanCountList.add(tmpScanCount);
            // Checked before trimming, so the fifth record and every add after it, until the
            // report thread clears the list, each post a report.
            if (gLatestWifiScanCountList.size() >= MAX_WIFI_SCAN_COUNT_REPORT_SIZE) {
                shouldTriggerReport = true;
            }
            while (gLatestWifiScanCountList.size() > MAX_WIFI_SCAN_COUNT_REPORT_SIZE) {
                gLatestWifiScanCountList.remove(0);
            }
        }
        /* Trigger Report immediately for enough data */
        if (shouldTriggerReport) {
            WifiScanCountReportItem reportItem = new WifiScanCountReportItem();
            sendUserAwareReport(reportItem);
            CaeLog.d(TAG, "Trigger wifi scan count report, gLatestWifiScanCountList size="
                    + gLatestWifiScanCountList.size());
        }
    }

    /* Base of a report item that builds its data and sends it to system */
    abstract static class ReportItem {
        /**
         * Chooses the branch taken in handleMessage and the event name used in logs.
         */
        private final ReportItemType mType;
        private final long mTimestamp;

        public ReportItem(ReportItemType type) {
            this.mType = type;
            // Wall-clock time at construction, passed to writePbEvent as the event time.
            this.mTimestamp = System.currentTimeMillis();
        }

        public ReportItemType getType() {
            return mType;
        }

        public long getTimestamp() {
            return mTimestamp;
        }

        /**
         * Called only on the report thread; implementations snapshot their buffer under its lock
         * and write one protobuf event.
         */
        public abstract void buildEvents();
    }

    /* Abstraction of Wifi Report Type */
    enum ReportItemType {
        /**
         * Each constant holds the event name used only in the completion log lines.
         */
        REPORT_TYPE_WIFI_SCAN("wifi_scan_info"),
        REPORT_TYPE_WIFI_CONN("wifi_conn_info"),
        REPORT_TYPE_USER_FEEDBACK("user_feedback_info"),
        REPORT_TYPE_SCAN_COUNT("wifi_scan_count");

        private final String mEventName;
        ReportItemType(String eventName) {
            this.mEventName = eventName;
        }
        public String getEventName() {
            return mEventName;
        }
    }

    /* Report Queue Process */
    class ReportQueueProcessHandler extends Handler {
        public ReportQueueProcessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            switch (msg.what) {
                case MSG_HANDLE_WIFI_REPORT:
                ReportItem item = (ReportItem) msg.obj;
                // All four types lead to the same buildEvents call; the default branch logs a type
                // not listed here.
                switch (item.getType()) {
                    case REPORT_TYPE_WIFI_SCAN:
                    case REPORT_TYPE_WIFI_CONN:
                    case REPORT_TYPE_USER_FEEDBACK:
                    case REPORT_TYPE_SCAN_COUNT:
                        item.buildEvents();
                        break;
                    default:
                        CaeLog.e(TAG, "unknown report type");
                        break;
                }
                break;
            }
        }
    };

    /* Wifi Scan Related Report Builder */
    class WifiScanReportItem extends ReportItem {
        public WifiScanReportItem() {
            super(ReportItemType.REPORT_TYPE_WIFI_SCAN);
        }

        @Override
        public void buildEvents() {
            CaeLog.d(TAG, "WifiScanReportItem buildEvents");

            CaeUserAwareServiceProtoData.Builder dataBuilder = CaeUserAwareServiceProtoData.newBuilder();
            List<WifiStandardData> tmpReportList;

            // Copying under the lock lets the protobuf be built while other threads keep adding
            // scan results.
            synchronized (scanListLock) {
                tmpReportList = new ArrayList<>(gAccumulatedWifiList);
            }

            // Entries without a BSSID are skipped; earlier filtering already removed entries
            // without an SSID.
            for (WifiStandardData wifiData : tmpReportList) {
                if (wifiData == null || wifiData.getBssid() == null)
                    continue;
                WifiScanReportData.Builder dataReportBuilder = WifiScanReportData.newBuilder();
                dataReportBuilder.setBssid(wifiData.getBssid())
                        .setSsid(wifiData.getSsid())
                        .setRssi(wifiData.getRssi())
                        .setFrequency(wifiData.getFrequency())
                        .setTimestamp(wifiData.getTimestamp())
                        .setAuthType(wifiData.getAuthType());
                dataBuilder.addWifiScanReport(dataReportBuilder.build());
            }
            // Wraps the single data message in the top-level proto that is serialized to bytes.
            CaeUserAwareServiceProto userAwareProto = CaeUserAwareServiceProto.newBuilder()
                                                                           .addCaeUserAwareServiceProtoData(
                                                                                   dataBuilder.build())
                                                                           .build();

            /* Write feature info to system events collection */
            EventsUtils.writePbEvent(getTimestamp(),
                    CAE_USER_AWARE_SERVICE_EVENT_FEATURE_ID, userAwareProto.toByteArray());
            // Clears the whole buffer after writing, including entries added since the snapshot.
            clearAccumulatedWifiList();

            CaeLog.i(TAG, this.getType().getEventName() + " report data complete and send to system");
        }
    }

    /* Wifi Conn Related Report Builder */
    class WifiConnReportItem extends ReportItem {
        public WifiConnReportItem() {
            super(ReportItemType.REPORT_TYPE_WIFI_CONN);
        }

        @Override
        public void buildEvents() {
            CaeLog.d(TAG, "WifiConnReportItem buildEvents");

            CaeUserAwareServiceProtoData.Builder dataBuilder = CaeUserAwareServiceProtoData.newBuilder();
            List<WifiStandardData> tmpReportList;

            synchronized (connListLock) {
                // A delayed or immediate item can arrive after the window was cleared; with fewer
                // than 20 samples it writes nothing and arms the immediate trigger in
                // reportWifiConnInfo.
                if (gLatestWifiConnList.size() < MAX_WIFI_CONN_REPORT_SIZE) {
                    CaeLog.d(TAG, "WifiScanReportItem cannot buildEvents, gLatestWifiConnList size is too small, size is "
                        + gLatestWifiConnList.size());
                    isReadyToSendConnReport = true;
                    return;
                }
                // Snapshot of the full window; the list is cleared only after the event is
                // written.
                tmpReportList = new ArrayList<>(gLatestWifiConnList);
            }

            for (WifiStandardData wifiData : tmpReportList) {
                if (wifiData == null || wifiData.getBssid() == null)
                    continue;
                WifiConnReportData.Builder dataReportBuilder = WifiConnReportData.newBuilder();
                dataReportBuilder.setBssid(wifiData.getBssid())
                        .setSsid(wifiData.getSsid())
                        .setRssi(wifiData.getRssi())
                        .setFrequency(wifiData.getFrequency())
                        .setTimestamp(wifiData.getTimestamp())
                        .setAuthType(wifiData.getAuthType());

                dataBuilder.addWifiConnectionReport(dataReportBuilder.build());
            }
            CaeUserAwareServiceProto userAwareProto = CaeUserAwareServiceProto.newBuilder()
                                                                           .addCaeUserAwareServiceProtoData(
                                                                                   dataBuilder.build())
                                                                           .build();

            /* Write feature info to system events collection */
            EventsUtils.writePbEvent(getTimestamp(),
                    CAE_USER_AWARE_SERVICE_EVENT_FEATURE_ID, userAwareProto.toByteArray());
            // Clears the samples and resets isReadyToSendConnReport, so a new full window and
            // another report that ran short are both needed before the next immediate trigger.
            clearLatestWifiConnList();

            CaeLog.i(TAG, this.getType().getEventName() + " report data complete and send to system");
        }
    }

    /* User Feedback Related Report Builder */
    class UserFeedbackReportItem extends ReportItem {
        /**
         * Held from posting time; its getters are read only when buildEvents runs on the report
         * thread.
         */
        private final UserFeedbackInfo userFeedbackInfo;

        public UserFeedbackReportItem(UserFeedbackInfo userFeedbackInfo) {
            super(ReportItemType.REPORT_TYPE_USER_FEEDBACK);
            this.userFeedbackInfo = userFeedbackInfo;
        }

        @Override
        public void buildEvents() {
            CaeLog.d(TAG, "UserFeedbackReportItem buildEvents");

            CaeUserAwareServiceProtoData.Builder dataBuilder = CaeUserAwareServiceProtoData.newBuilder();
            UserAwarePrecisionData.Builder dataReportBuilder = UserAwarePrecisionData.newBuilder();
            // One precision record per event, unlike the list-based reports that batch many
            // entries.
            dataReportBuilder.setTimeStamp(userFeedbackInfo.getTimeStamp())
                    .setStateCode(userFeedbackInfo.getStateCode())
                    .setStateChange(userFeedbackInfo.getStateChange())
                    .setUserChoice(userFeedbackInfo.getUserChoice());
            dataBuilder.addUserAwarePrecision(dataReportBuilder.build());

            CaeUserAwareServiceProto userAwareProto = CaeUserAwareServiceProto.newBuilder()
                                                                           .addCaeUserAwareServiceProtoData(
                                                                                   dataBuilder.build())
                                                                           .build();

            /* Write feature info to system events collection */
            EventsUtils.writePbEvent(getTimestamp(),
                    CAE_USER_AWARE_SERVICE_EVENT_FEATURE_ID, userAwareProto.toByteArray());

            CaeLog.i(TAG, this.getType().getEventName() + " report data complete and send to system");
        }
    }

    /* Wifi Scan Count Related Report Builder */
    class WifiScanCountReportItem extends ReportItem {
        public WifiScanCountReportItem() {
            super(ReportItemType.REPORT_TYPE_SCAN_COUNT);
        }

        @Override
        public void buildEvents() {
            CaeLog.d(TAG, "WifiScanCountReportItem buildEvents");

            CaeUserAwareServiceProtoData.Builder dataBuilder = CaeUserAwareServiceProtoData.newBuilder();
            List<WifiScanCount> tmpReportList;

            synchronized (countListLock) {
                // Guards against an item handled after the list was already cleared by an earlier
                // report.
                if (gLatestWifiScanCountList.size() < MAX_WIFI_SCAN_COUNT_REPORT_SIZE) {
                    CaeLog.d(TAG, "WifiScanCountReportItem cannot buildEvents, gLatestWifiScanCountList size is too small, size is "
                    + gLatestWifiScanCountList.size());
                    return;
                }
                tmpReportList = new ArrayList<>(gLatestWifiScanCountList);
            }

            for (WifiScanCount wifiCount : tmpReportList) {
                WifiScanCountReportData.Builder dataReportBuilder = WifiScanCountReportData.newBuilder();
                dataReportBuilder.setTimeStamp(wifiCount.getTimeStamp())
                        .setDataScanCount(wifiCount.getDateScanCount())
                        .setSumScanCount(wifiCount.getSumScanCount())
                        .setDateString(wifiCount.getDateString());

                dataBuilder.addWifiScanCountReport(dataReportBuilder.build());
            }
            CaeUserAwareServiceProto userAwareProto = CaeUserAwareServiceProto.newBuilder()
                                                                           .addCaeUserAwareServiceProtoData(
                                                                                   dataBuilder.build())
                                                                           .build();

            /* Write feature info to system events collection */
            EventsUtils.writePbEvent(getTimestamp(),
                    CAE_USER_AWARE_SERVICE_EVENT_FEATURE_ID, userAwareProto.toByteArray());
            // Clears the list, so the next report needs five new records.
            clearLatestWifiScanCountList();

            CaeLog.i(TAG, this.getType().getEventName() + " report data complete and send to system");
        }
    }

    /**
     * Returns null when Wi-Fi is not the active internet network, no WifiManager exists, the query
     * throws, or no usable BSSID is reported.
     */
    private String getConnectedBssid() {
        if (!isWifiConnected()) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        try {
            // Any exception from the platform call is logged and turned into null.
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null || wifiInfo.getBSSID() == null) {
                return null;
            }
            // 过滤系统返回的 Mac 地址
            String bssid = wifiInfo.getBSSID();
            // This fixed address is treated as no BSSID, so it never matches a scan entry.
            return "02:00:00:00:00:00".equals(bssid) ? null : bssid;
        } catch (Exception e) {
            CaeLog.e(TAG, "Failed to get connection info", e);
            return null;
        }
    }

    /**
     * True only when the active network has the Wi-Fi transport and the internet capability.
     */
    public static boolean isWifiConnected() {
        if (mConnectivityManager != null) {
            Network network = mConnectivityManager.getActiveNetwork();
            // With no active network, getActiveNetwork gives null and getNetworkCapabilities is
            // expected to return null, so the result is false.
            NetworkCapabilities capabilities = mConnectivityManager.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        return false;
    }

    public void cleanup() {
        if (mHandler != null) {
            // Drops pending report items, including a delayed connection report, before the thread
            // stops.
            mHandler.removeCallbacksAndMessages(null);
            // quitSafely lets a message already being handled finish before the looper ends.
            mHandler.getLooper().quitSafely();
            mHandler = null;
        }
        // Clears the scan and connection buffers; the scan-count buffer is not touched here.
        clearAccumulatedWifiList();
        clearLatestWifiConnList();
        // The next getInstance call builds a new instance with a new handler thread.
        sInstance = null;
    }
}
