/*
 * Collects Wi-Fi status data (router model found over UPnP, connection durations, power statistics
 * across a screen-off span and link-layer quality) and turns each sample into a ReportItem
 * subclass. Each item is posted to one handler on a dedicated "caewifistatus" thread, where
 * buildEvents packs it into a CaeWifiServiceProto and writes it to the event log under one shared
 * feature id. Callers get the singleton, call init once to start that thread, and only then call
 * the report methods, which all post through mHandler. The class keeps state across calls: the
 * connection start time, the power-stats baseline and the BSSIDs already matched to a UPnP device.
 * cleanup drops queued reports and stops the looper.
 */
package com.obderel.cae.statusReport.wifi;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.EventsUtils;

import com.obderel.cae.libs.wifi.LinkLayerQuality;
import com.obderel.cae.libs.wifi.LinkStatsParcel;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeUtil;
import com.obderel.cae.utils.CaeWifiUtil;
import com.obderel.cae.wifi.CaeWifiServiceProto;
import com.obderel.cae.wifi.CaeWifiServiceProtoData;
import com.obderel.cae.wifi.ConnectionTimeReportData;
import com.obderel.cae.wifi.LinkLayerQualityReportData;
import com.obderel.cae.wifi.LinkStats;
import com.obderel.cae.wifi.MloLinkLayerQualityReportData;
import com.obderel.cae.wifi.PowerStatsReportData;
import com.obderel.cae.wifi.RouterModelReportData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Report methods run on the caller's thread and do only cheap work there, except UPnP discovery,
 * which gets its own thread; proto building and event writing happen later on the handler thread.
 */
public class CaeWifiStatusCollect {
    private static String TAG = "CaeWifiStatusCollect";
    /**
     * Uptime in ms when SupplicantState.COMPLETED was last seen; 0 means no connection is being
     * timed.
     */
    private long mConnectedTimeStamp = 0;
    /**
     * Static guard so only the first init with a non-null context creates the handler thread.
     */
    private static boolean sInited = false;
    private static CaeWifiStatusCollect sInstance;
    private static final boolean DEBUG = false;
    private static final int CONNECTION_TIME_THRESHOLD_SECONDS = 30; //Connection less than 30s will be ignored
    private Context mContext;

    // link_layer report
    private static final int LINKLAYER_QUALITY_REPORT_INTERVAL = 12 * 1000;

    // screen off power stats
    private final static String POWER_STATS_PATH = "/sys/kernel/peach_v2/power_stats";
    /**
     * Minimum screen-off span in ms (60 s) before a power-stats report is sent.
     */
    private final static int POWER_STATS_SCREEN_OFF_MINTIME = 60 * 1000;
    /**
     * Counter snapshot taken at screen off; screen-on readings are turned into deltas against it.
     */
    private PowerStatsInfo mLastPowerStatsInfo;
    /**
     * elapsedRealtime at screen off, a clock that keeps counting through deep sleep.
     */
    private long mScreenOffTstamp;

    // caewifiservice eventlog featured id
    private static final int CAEWIFI_SERVICE_EVENT_FEATURE_ID = 52;

    /**
     * BSSIDs whose access point has already been matched to a UPnP device, so later calls for that
     * BSSID return early.
     */
    private HashMap<String, UPnPDevice> mUPnPDevs = new HashMap<>();
    /**
     * Created in init and set to null in cleanup; sendWifiReport posts through it.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * The only message code posted to or handled by ReportQueueProcessHandler.
     */
    private int MSG_HANDLE_WIFI_REPORT = 0;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static CaeWifiStatusCollect getInstance() {
        if (sInstance == null) {
            sInstance = new CaeWifiStatusCollect();
        }
        return sInstance;
    }

    /**
     * Has to run before any report method, because it creates mHandler. A repeated call returns at
     * once, and a null context returns without setting sInited, so a later call with a real
     * context can still initialise.
     */
    public void init(Context context,
                     WifiManager wifiManager) {
        if (sInited) {
            return;
        }
        if (context == null)
            return;
        sInited = true;
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // holds no shorter-lived context.
        mContext = context.getApplicationContext();

        // Starts as all zeros, so a screen-on reading that comes before any screen-off reading is
        // compared against zero.
        mLastPowerStatsInfo = new PowerStatsInfo();

        // The thread must be started before getLooper, which otherwise has no looper to return.
        mHandlerThread = new HandlerThread("caewifistatus");
        mHandlerThread.start();
        mHandler = new ReportQueueProcessHandler(mHandlerThread.getLooper());
    }

    // ====================== class for different item
    enum ReportItemType {
        /**
         * Each constant's event name is written as the event_type field of its proto and used as
         * the prefix of its log line.
         */
        REPORT_TYPE_ROUTER_MODEL("wifi_router_model"),
        REPORT_TYPE_CONNECTION_TIME("wifi_connection_time"),
        REPORT_TYPE_POWER_STATS("wifi_power_stats"),
        REPORT_TYPE_LINKLAYER_QUALITY("wifi_linklayer_quality");
        private final String mEventName;
        ReportItemType(String eventName) {
            this.mEventName = eventName;
        }
        public String getEventName() {
            return mEventName;
        }
    }

    /**
     * Base for every queued report: it fixes the type that handleMessage switches on and the
     * wall-clock time of creation, and subclasses turn their fields into one event.
     */
    abstract class ReportItem {
        private ReportItemType mType;
        private long mTimestamp;
        public ReportItem(ReportItemType type) {
            this.mType= type;
            // The time is taken when the item is created on the caller's thread, so device time
            // and date show when the sample was queued, not when the handler built it.
            this.mTimestamp = System.currentTimeMillis();
        }

        public ReportItemType getType() {
            return mType;
        }
        public long getTimestamp() {
            return this.mTimestamp;
        }

        /**
         * Runs on the handler thread; each subclass builds one proto wrapper holding one data
         * entry and writes it with writePbEvent.
         */
        public abstract void buildEvents();
    }

    class RouterModelReportItem extends ReportItem {
        String mRouterType = "";
        String mRouterModel = "";
        String mBssid = "";
        String mWifigeneration = "";
        boolean mMloEnable = false;
        /**
         * A null argument becomes an empty string, so the builder setters, the MD5 hash and the
         * log line get non-null values.
         */
        public RouterModelReportItem(String bssid, String routerType, String routerModel,
                                     String wifigeneration, boolean mlo_enable) {
            super(ReportItemType.REPORT_TYPE_ROUTER_MODEL);
            mRouterType = (routerType == null) ? "":routerType;
            mRouterModel = (routerModel == null) ? "":routerModel;
            mBssid = (bssid == null) ? "":bssid;
            mWifigeneration = (wifigeneration != null) ? wifigeneration : "";
            mMloEnable = mlo_enable;
        }

        @Override
        public void buildEvents() {
            CaeWifiServiceProto.Builder caeWifiProto = CaeWifiServiceProto.newBuilder();
            CaeWifiServiceProtoData.Builder caeWifiProtoData = CaeWifiServiceProtoData.newBuilder();

            RouterModelReportData.Builder rmReportData = RouterModelReportData.newBuilder();
            rmReportData.setEventType(getType().getEventName());
            rmReportData.setRouterType(this.mRouterType);
            rmReportData.setRouterModel(this.mRouterModel);
            // The raw BSSID is never set on the proto; only its masked form and the MD5 of the
            // full string are.
            rmReportData.setBssid(CaeWifiUtil.maskMACAddress(this.mBssid));
            rmReportData.setBssidMd5(CaeUtil.stringToMD5(this.mBssid));
            rmReportData.setWifigeneration(this.mWifigeneration);
            // The MLO flag goes out as the integer 1 or 0.
            rmReportData.setMloEnable(this.mMloEnable ? 1:0);
            rmReportData.setDeviceTime(getTimestamp());
            rmReportData.setDeviceDate(CaeUtil.timeMillisToDateString(getTimestamp()));

            caeWifiProtoData.setRouterModelReport(rmReportData);
            // The wrapper carries this single router-model entry, and its serialized bytes are
            // written to the event log with the item's creation time.
            caeWifiProto.addCaeWifiServiceProto(caeWifiProtoData);

            //Write eventlog
            EventsUtils.writePbEvent(getTimestamp(), CAEWIFI_SERVICE_EVENT_FEATURE_ID,
                    caeWifiProto.build().toByteArray());
            CaeLog.i(TAG, getType().getEventName() + " routerType=" + mRouterType +
                    " router model=" + mRouterModel + " wifigeneration=" + mWifigeneration +
                    " mloenable=" + this.mMloEnable);
        }
    }

    /**
     * Carries one finished connection span in whole seconds, with the BSSID, the two band and
     * frequency values, the generation and the MLO flag from the caller's CaeWifiInfo.
     */
    class ConnectionTimeReportItem extends ReportItem {
        long mTimeSeconds;
        String mBssid = "";
        String mBand = "";
        String mBand1 = "";
        String mWifigeneration = "";
        boolean mMloEnable = false;
        int mFrequency;
        int mFrequency1;

        public ConnectionTimeReportItem(long time_seconds, String bssid, String band, String band1,
                                        int frequency, int frequency1, String wifigeneration, boolean mlo_enable) {
            super(ReportItemType.REPORT_TYPE_CONNECTION_TIME);

            mTimeSeconds = time_seconds;
            // Only the generation is replaced by an empty string when null; the BSSID and bands
            // are stored exactly as passed.
            mBssid = bssid;
            mBand = band;
            mBand1 = band1;
            mFrequency = frequency;
            mFrequency1 = frequency1;
            mWifigeneration = (wifigeneration != null) ? wifigeneration : "";
            mMloEnable = mlo_enable;
        }

        @Override
        public void buildEvents() {
            CaeWifiServiceProto.Builder caeWifiProto = CaeWifiServiceProto.newBuilder();
            CaeWifiServiceProtoData.Builder caeWifiProtoData = CaeWifiServiceProtoData.newBuilder();

            ConnectionTimeReportData.Builder ctReportData = ConnectionTimeReportData.newBuilder();
            ctReportData.setEventType(getType().getEventName());
            ctReportData.setTimeSeconds(this.mTimeSeconds);
            // As with the router model, the BSSID appears only masked and as an MD5 hash, in the
            // proto and in the log line below.
            ctReportData.setBssid(CaeWifiUtil.maskMACAddress(this.mBssid));
            ctReportData.setBssidMd5(CaeUtil.stringToMD5(this.mBssid));
            ctReportData.setBand(this.mBand);
            ctReportData.setBand1(this.mBand1);
            ctReportData.setFrequency(this.mFrequency);
            ctReportData.setFrequency1(this.mFrequency1);
            ctReportData.setWifigeneration(this.mWifigeneration);
            ctReportData.setMloEnable(this.mMloEnable ? 1:0);
            ctReportData.setDeviceTime(getTimestamp());
            ctReportData.setDeviceDate(CaeUtil.timeMillisToDateString(getTimestamp()));
            caeWifiProtoData.setConnectionTimeReport(ctReportData);
            caeWifiProto.addCaeWifiServiceProto(caeWifiProtoData);
            EventsUtils.writePbEvent(getTimestamp(), CAEWIFI_SERVICE_EVENT_FEATURE_ID,
                    caeWifiProto.build().toByteArray());
            CaeLog.i(TAG, getType().getEventName() + ": time_seconds=" + this.mTimeSeconds +
                    " bssid=" + CaeWifiUtil.maskMACAddress(this.mBssid) + " band=" + this.mBand +
                    " band1=" + this.mBand1 + " freq=" + this.mFrequency + " freq1=" + this.mFrequency1 +
                    " generation=" + this.mWifigeneration + " mloenable=" + this.mMloEnable);
        }
    }

    /**
     * Holds deltas computed by reportPowerStats between the screen-off baseline and the screen-on
     * reading, plus the derived wake level.
     */
    class PowerStatsReportItem extends ReportItem {
        int mSleepTime;
        int mTotalOnTime;
        long mSleepEnterCounter;
        long mLastSleepTstamp;
        int mWakeLevel;

        /**
         * The counter and timestamp deltas come in as int values from reportPowerStats and are
         * widened here to long.
         */
        public PowerStatsReportItem(int sleeptime, int totaltime, long sleepentercounter,
                                    long lastsleepstamp, int wakelevel) {
            super(ReportItemType.REPORT_TYPE_POWER_STATS);
            mSleepTime = sleeptime;
            mTotalOnTime = totaltime;
            mSleepEnterCounter = sleepentercounter;
            mLastSleepTstamp = lastsleepstamp;
            mWakeLevel = wakelevel;
        }

        @Override
        public void buildEvents() {
            CaeWifiServiceProto.Builder caeWifiProto = CaeWifiServiceProto.newBuilder();
            CaeWifiServiceProtoData.Builder caeWifiProtoData = CaeWifiServiceProtoData.newBuilder();

            PowerStatsReportData.Builder psReportData = PowerStatsReportData.newBuilder();
            psReportData.setEventType(getType().getEventName());
            psReportData.setSleepTime(this.mSleepTime);
            psReportData.setTotalOnTime(this.mTotalOnTime);
            psReportData.setSleepEnterCounter(this.mSleepEnterCounter);
            psReportData.setLastSleepTstamp(this.mLastSleepTstamp);
            psReportData.setWakeLevel(this.mWakeLevel);
            psReportData.setDeviceTime(getTimestamp());
            psReportData.setDeviceDate(CaeUtil.timeMillisToDateString(getTimestamp()));

            caeWifiProtoData.setPowerStatsReport(psReportData);
            caeWifiProto.addCaeWifiServiceProto(caeWifiProtoData);

            //write eventlog
            EventsUtils.writePbEvent(getTimestamp(), CAEWIFI_SERVICE_EVENT_FEATURE_ID,
                    caeWifiProto.build().toByteArray());
            CaeLog.i(TAG, getType().getEventName() + ": sleeptime=" + this.mSleepTime +
                    " totaltime=" + this.mTotalOnTime + " sleepenter=" + this.mSleepEnterCounter +
                    " lastsleepstamp=" + this.mLastSleepTstamp + " wakelevel=" + this.mWakeLevel);
        }
    }

    /**
     * Holds a reference to the LinkLayerQuality plus a few values copied from it when
     * reportLinkLayerQuality ran.
     */
    class LinkLayerQualityReportItem extends ReportItem {
        LinkLayerQuality mLinkLayerQuality;
        int mFrequency;
        int mTxLinkSpeed;
        int mRxLinkspeed;
        String mBand = "";
        String mBand1 = "";
        String mWifigeneration = "";

        /**
         * Receives frequency, speeds, bands and generation as separate arguments even though they
         * come from llq, so the non-MLO branch uses the values read at queue time.
         */
        public LinkLayerQualityReportItem(LinkLayerQuality llq, int frequency,
                                          int txlinkspeed, int rxlinkspeed, String band, String band1,
                                          String wifigeneration) {
            super(ReportItemType.REPORT_TYPE_LINKLAYER_QUALITY);
            mLinkLayerQuality = llq;

            mFrequency = frequency;
            mTxLinkSpeed = txlinkspeed;
            mRxLinkspeed = rxlinkspeed;
            mBand = band;
            mBand1 = band1;
            mWifigeneration = (wifigeneration != null) ? wifigeneration : "";
        }

        @Override
        public void buildEvents() {
            CaeWifiServiceProto.Builder caeWifiProto = CaeWifiServiceProto.newBuilder();
            CaeWifiServiceProtoData.Builder caeWifiProtoData = CaeWifiServiceProtoData.newBuilder();

            // The isMloIface flag selects the proto: the flat LinkLayerQualityReportData for a
            // single link, or MloLinkLayerQualityReportData with one LinkStats entry per link.
            if (!this.mLinkLayerQuality.isMloIface()) {
                LinkLayerQualityReportData.Builder llqReportData = LinkLayerQualityReportData.newBuilder();
                llqReportData.setEventType(getType().getEventName());
                llqReportData.setFrequency(this.mFrequency);
                llqReportData.setTxLinkSpeed(this.mTxLinkSpeed);
                llqReportData.setRxLinkSpeed(this.mRxLinkspeed);
                llqReportData.setCcaScore(mLinkLayerQuality.getCcaScore());
                llqReportData.setPerScore(mLinkLayerQuality.getPerScore());
                llqReportData.setRssiScore(mLinkLayerQuality.getRssiScore());
                llqReportData.setScenario(mLinkLayerQuality.getScenario());

                // Only the first LinkStatsParcel feeds the single-link report; with an empty list
                // the per-link fields stay unset in the proto.
                List<LinkStatsParcel> linkStats = mLinkLayerQuality.getLinkStats();
                if (!linkStats.isEmpty()) {
                    LinkStatsParcel statsfirst = linkStats.get(0);
                    llqReportData.setDeltaRadioOnTime(statsfirst.getDeltaRadioOnTime());
                    llqReportData.setCcaLevel(statsfirst.getCcaLevel());
                    llqReportData.setDeltaTxSuccess(statsfirst.getDeltaTxSuccess());
                    llqReportData.setTxRetranLevel(statsfirst.getTxRetrayLevel());
                    llqReportData.setDeltaRxSuccess(statsfirst.getDeltaRxSuccess());
                    llqReportData.setContentionAtimeBe(statsfirst.getContention_atime_be());
                    llqReportData.setContentionAtimeVo(statsfirst.getContention_atime_vo());

                    llqReportData.setTotalTxRetranLevelBe(statsfirst.getTxRetranLevelBe());
                    llqReportData.setTotalTxRetranLevelVo(statsfirst.getTxRetranLevelVo());
                }

                // These values are read from the LinkLayerQuality object when the handler runs,
                // not from the copies made when the item was created.
                llqReportData.setRxFcsErrLevel(mLinkLayerQuality.getRxFcsErrLevel());
                llqReportData.setDeltaTxBytes(mLinkLayerQuality.getDeltaTxBytes());
                llqReportData.setTxRealSpeed(mLinkLayerQuality.getTxRealSpeed());
                llqReportData.setDeltaRxBytes(mLinkLayerQuality.getDeltaRxBytes());
                llqReportData.setRxRealSpeed(mLinkLayerQuality.getRxRealSpeed());

                llqReportData.setTxMode(mLinkLayerQuality.getTxMode());
                llqReportData.setTxMcs(mLinkLayerQuality.getTxMcs());
                llqReportData.setTxBw(mLinkLayerQuality.getTxBw());
                llqReportData.setRxMode(mLinkLayerQuality.getRxMode());
                llqReportData.setRxMcs(mLinkLayerQuality.getRxMcs());
                llqReportData.setRxBw(mLinkLayerQuality.getRxBw());

                llqReportData.setArpNeighbourCount(mLinkLayerQuality.getArpNeighbourCount());
                llqReportData.setCurrentChannelAPCount(mLinkLayerQuality.getCurrentChannelAPCount());

                llqReportData.setWifigeneration(this.mWifigeneration);
                // Only the first band is set in this branch.
                llqReportData.setBand(this.mBand);
                llqReportData.setDeviceTime(getTimestamp());
                llqReportData.setDeviceDate(CaeUtil.timeMillisToDateString(getTimestamp()));
                caeWifiProtoData.setLinkLayerQualityReport(llqReportData);
                caeWifiProto.addCaeWifiServiceProto(caeWifiProtoData);
            } else {
                // The MLO branch reads frequency, speeds, bands and generation from the
                // LinkLayerQuality object directly, not from the fields copied in the constructor.
                MloLinkLayerQualityReportData.Builder mloLlqReportData = MloLinkLayerQualityReportData.newBuilder();
                mloLlqReportData.setEventType(getType().getEventName());
                mloLlqReportData.setIfName(mLinkLayerQuality.getIfName());
                mloLlqReportData.setFreq(mLinkLayerQuality.getFreq());
                mloLlqReportData.setTxlinkSpeed(mLinkLayerQuality.getTxlinkSpeed());
                mloLlqReportData.setRxlinkSpeed(mLinkLayerQuality.getRxlinkSpeed());
                mloLlqReportData.setBand(mLinkLayerQuality.getBand());
                mloLlqReportData.setBand1(mLinkLayerQuality.getBand1());
                CaeLog.i(TAG, "mlo band=" + mLinkLayerQuality.getBand() + " band1=" +
                        mLinkLayerQuality.getBand1());
                mloLlqReportData.setWifiGeneration(mLinkLayerQuality.getWifiGeneration());
                mloLlqReportData.setDeltaRxFcsErr(mLinkLayerQuality.getDeltaRxFcsErr());
                mloLlqReportData.setRxFcsErrLevel(mLinkLayerQuality.getRxFcsErrLevel());
                mloLlqReportData.setTotalTxBytes(mLinkLayerQuality.getTotalTxBytes());
                mloLlqReportData.setDeltaTxBytes(mLinkLayerQuality.getDeltaTxBytes());
                mloLlqReportData.setTxRealSpeed(mLinkLayerQuality.getTxRealSpeed());
                mloLlqReportData.setTotalRxBytes(mLinkLayerQuality.getTotalRxBytes());
                mloLlqReportData.setDeltaRxBytes(mLinkLayerQuality.getDeltaRxBytes());
                mloLlqReportData.setRxRealSpeed(mLinkLayerQuality.getRxRealSpeed());
                mloLlqReportData.setTxMode(mLinkLayerQuality.getTxMode());
                mloLlqReportData.setTxMcs(mLinkLayerQuality.getTxMcs());
                mloLlqReportData.setTxBw(mLinkLayerQuality.getTxBw());
                mloLlqReportData.setRxMode(mLinkLayerQuality.getRxMode());
                mloLlqReportData.setRxMcs(mLinkLayerQuality.getRxMcs());
                mloLlqReportData.setRxBw(mLinkLayerQuality.getRxBw());
                mloLlqReportData.setCcaScore(mLinkLayerQuality.getCcaScore());
                mloLlqReportData.setPerScore(mLinkLayerQuality.getPerScore());
                mloLlqReportData.setRssiScore(mLinkLayerQuality.getRssiScore());
                mloLlqReportData.setScenario(mLinkLayerQuality.getScenario());
                mloLlqReportData.setCurrentChannelAPCount(mLinkLayerQuality.getCurrentChannelAPCount());
                mloLlqReportData.setArpNeighbourCount(mLinkLayerQuality.getArpNeighbourCount());

                // Set from the same flag that chose this branch, so it is always true here.
                mloLlqReportData.setIsMloIface(mLinkLayerQuality.isMloIface());
                mloLlqReportData.setDeviceTime(getTimestamp());
                mloLlqReportData.setDeviceDate(CaeUtil.timeMillisToDateString(getTimestamp()));

                // Every LinkStatsParcel becomes its own LinkStats entry; an empty list yields a
                // report with no link entries.
                List<LinkStatsParcel> linkStats = mLinkLayerQuality.getLinkStats();
                for(LinkStatsParcel stats:linkStats) {
                    LinkStats.Builder linkStatsBuilder = LinkStats.newBuilder();
                    linkStatsBuilder.setLinkId(stats.getLink_id());
                    linkStatsBuilder.setRadioId(stats.getRadio_id());
                    linkStatsBuilder.setCenterFreq(stats.getCenter_freq());
                    linkStatsBuilder.setDeltaCcaBusyTime(stats.getDeltaCcaBusyTime());
                    linkStatsBuilder.setDeltaRadioOnTime(stats.getDeltaRadioOnTime());
                    linkStatsBuilder.setCcaLevel(stats.getCcaLevel());
                    linkStatsBuilder.setDeltaTxSuccess(stats.getDeltaTxSuccess());
                    linkStatsBuilder.setDeltaTxRetries(stats.getDeltaTxRetries());
                    linkStatsBuilder.setTxRetrayLevel(stats.getTxRetrayLevel());
                    linkStatsBuilder.setDeltaTxBad(stats.getDeltaTxBad());
                    linkStatsBuilder.setTxBadLevel(stats.getTxBadLevel());
                    linkStatsBuilder.setDeltaRxSuccess(stats.getDeltaRxSuccess());
                    linkStatsBuilder.setContentionAtimeBe(stats.getContention_atime_be());
                    linkStatsBuilder.setContentionAtimeBk(stats.getContention_atime_bk());
                    linkStatsBuilder.setContentionAtimeVi(stats.getContention_atime_vi());
                    linkStatsBuilder.setContentionAtimeVo(stats.getContention_atime_vo());

                    linkStatsBuilder.setTxMpduBe(stats.getTxMpduBe());
                    linkStatsBuilder.setTxRetriesBe(stats.getTxRetriesBe());
                    linkStatsBuilder.setTxRetranLevelBe(stats.getTxRetranLevelBe());
                    linkStatsBuilder.setTxMpduVi(stats.getTxMpduVi());
                    linkStatsBuilder.setTxRetriesVi(stats.getTxRetriesVi());
                    linkStatsBuilder.setTxRetranLevelVi(stats.getTxRetranLevelVi());
                    linkStatsBuilder.setTxMpduVo(stats.getTxMpduVo());
                    linkStatsBuilder.setTxRetriesVo(stats.getTxRetriesVo());
                    linkStatsBuilder.setTxRetranLevelVo(stats.getTxRetranLevelVo());
                    mloLlqReportData.addLinkStats(linkStatsBuilder);
                }

                // In both branches the wrapper gets one data entry before the single event-log
                // write below.
                caeWifiProtoData.setMloLinkLayerQualityReport(mloLlqReportData);
                caeWifiProto.addCaeWifiServiceProto(caeWifiProtoData);
            }
            //Write eventlog
            EventsUtils.writePbEvent(getTimestamp(), CAEWIFI_SERVICE_EVENT_FEATURE_ID,
                    caeWifiProto.build().toByteArray());
        }
    }

    /**
     * Cumulative counter values read at screen off, kept as long; reportPowerStats narrows the
     * differences to int.
     */
    private class PowerStatsInfo {
        public long mSleepTime;
        public long mTotalOnTime;
        public long mSleepEnterCounter;
        public long mLastSleepTstamp;
    }
    // ====================== class for different item end

    class ReportQueueProcessHandler extends Handler {
        public ReportQueueProcessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with another code are ignored. For this code, obj is always a ReportItem,
            // because sendWifiReport is the only place that posts it.
            if (msg.what == MSG_HANDLE_WIFI_REPORT) {
                ReportItem item = (ReportItem) msg.obj;
                // All four report types do the same thing; the switch only logs types it does not
                // list.
                switch(item.getType()) {
                    case REPORT_TYPE_ROUTER_MODEL:
                    case REPORT_TYPE_CONNECTION_TIME:
                    case REPORT_TYPE_POWER_STATS:
                    case REPORT_TYPE_LINKLAYER_QUALITY:
                        item.buildEvents();
                        break;
                    default:
                        CaeLog.e(TAG, "unknown report type");
                        break;
                }
            }
        }
    }

    /**
     * Queues the item on the handler thread; messages from one thread are handled one at a time in
     * the order they were posted.
     */
    private void sendWifiReport(ReportItem item) {
        Message msg = mHandler.obtainMessage(MSG_HANDLE_WIFI_REPORT, item);
        msg.sendToTarget();
    }

    /**
     * Matches the host address of the current access point against UPnP devices found on the
     * network, to learn its manufacturer and friendly name.
     */
    public void reportUPnPDeviceInfo(String hostaddr, String bssid,
                                     CaeWifiInfo caeWifiInfo) {
        // Only BSSIDs that were matched before are skipped; a BSSID with no matching device runs
        // discovery again on the next call.
        if (mUPnPDevs.containsKey(bssid)) {
            CaeLog.d(TAG, "already reported UPnP info, bssid=" + CaeWifiUtil.maskMACAddress(bssid));
            return;
        }

        // start thread to discovery upnp device
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Discovery blocks, so it runs on a new thread started for each call rather than
                // on the caller's thread or the report handler.
                UPnPDiscovery upnpDiscovery = new UPnPDiscovery();
                HashSet<UPnPDevice> devices = upnpDiscovery.discoveryUPnPDevices();

                Iterator<UPnPDevice> iterator = devices.iterator();
                while(iterator.hasNext()) {
                    UPnPDevice udev = iterator.next();
                    // Every device whose host address matches sends a report, so several matches
                    // give several reports and the last one stays in the map.
                    if (udev.getHostAddress().equals(hostaddr)) {
                        // The map entry and the updates to caeWifiInfo are made on the discovery
                        // thread.
                        mUPnPDevs.put(bssid, udev);
                        caeWifiInfo.setFriendlyName(udev.getFriendlyName());
                        caeWifiInfo.setManufacaturer(udev.getManufacturer());

                        // The manufacturer is sent as the router type and the friendly name as the
                        // router model; the BSSID in the report comes from caeWifiInfo.
                        RouterModelReportItem item = new RouterModelReportItem(caeWifiInfo.getBssid(),
                                udev.getManufacturer(), udev.getFriendlyName(), caeWifiInfo.getWifigenertaion(),
                                caeWifiInfo.getMloEnable());
                        sendWifiReport(item);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Times a connection from one COMPLETED state to the next COMPLETED or DISCONNECTED state and
     * reports spans longer than 30 s. Example: COMPLETED at uptime 10000 ms, then DISCONNECTED at
     * 55000 ms gives (55000-10000)/1000 = 45 s, which is reported.
     */
    public void reportConnectionTime(SupplicantState state, CaeWifiInfo caeWifiInfo) {
        // uptimeMillis stops during deep sleep, so time the device spent asleep is not counted in
        // the connection span.
        long currentUptimeStamp = SystemClock.uptimeMillis();

        if (state == SupplicantState.COMPLETED) {
            // A second COMPLETED while a span is already open reports the span so far and starts a
            // new one; a first COMPLETED only sets the start time.
            if (mConnectedTimeStamp != 0) {
                // Integer division drops the fraction: 30999 ms gives 30 s, which does not pass
                // the strict > 30 test.
                long connectionSeconds = (currentUptimeStamp - mConnectedTimeStamp)/1000;

                if (connectionSeconds > CONNECTION_TIME_THRESHOLD_SECONDS) {
                    ConnectionTimeReportItem item = new ConnectionTimeReportItem(connectionSeconds,
                            caeWifiInfo.getBssid(), caeWifiInfo.getBand(),
                            caeWifiInfo.getBand1(), caeWifiInfo.getFrequency(),
                            caeWifiInfo.getFrequency1(), caeWifiInfo.getWifigenertaion(),
                            caeWifiInfo.getMloEnable());
                    sendWifiReport(item);
                }
            }
            // Set after the check, so the report above measures from the previous COMPLETED time.
            mConnectedTimeStamp = currentUptimeStamp;
        } else if (state == SupplicantState.DISCONNECTED) {
            // A DISCONNECTED with no open span reports nothing; the start time is cleared either
            // way.
            if (mConnectedTimeStamp != 0) {
                long connectionSeconds = (currentUptimeStamp - mConnectedTimeStamp) / 1000;
                if (connectionSeconds > CONNECTION_TIME_THRESHOLD_SECONDS) {
                    ConnectionTimeReportItem item = new ConnectionTimeReportItem(connectionSeconds,
                            caeWifiInfo.getBssid(), caeWifiInfo.getBand(),
                            caeWifiInfo.getBand1(), caeWifiInfo.getFrequency(),
                            caeWifiInfo.getFrequency1(), caeWifiInfo.getWifigenertaion(),
                            caeWifiInfo.getMloEnable());
                    sendWifiReport(item);
                }
            }
            // Clear connect timestamp
            mConnectedTimeStamp = 0;
        } else {
            // Any other supplicant state ends the open span without a report, so the next
            // COMPLETED starts timing from zero.
            mConnectedTimeStamp = 0;
        }
    }

    // report wifi power stats collected while the screen was off
    public void reportPowerStats(int screenstate) {
        // The file path can be overridden by the system property; the file is read for every
        // screen state value, including ones the code below ignores.
        String buffer = CaeUtil.readFileByFullPath(SystemProperties.get("cae.status.power_stats_path", POWER_STATS_PATH));

        long sleepTime = CaeUtil.extractValue(buffer, "cumulative_sleep_time_ms");
        long totalOnTime = CaeUtil.extractValue(buffer, "cumulative_total_on_time_ms");
        long sleepEnterCounter = CaeUtil.extractValue(buffer, "deep_sleep_enter_counter");
        long lastSleepTstamp = CaeUtil.extractValue(buffer, "last_deep_sleep_enter_tstamp_ms");
        // elapsedRealtime is used so that a screen-off span includes the time the device was
        // asleep.
        long currentTspamp = SystemClock.elapsedRealtime();

        // 0: screen off, 1: screen on
        if (screenstate == 0) {
            // A screen-off reading only stores the baseline and the time; no report is sent.
            mLastPowerStatsInfo.mSleepTime = sleepTime;
            mLastPowerStatsInfo.mTotalOnTime = totalOnTime;
            mLastPowerStatsInfo.mSleepEnterCounter = sleepEnterCounter;
            mLastPowerStatsInfo.mLastSleepTstamp = lastSleepTstamp;

            mScreenOffTstamp = currentTspamp;
        }
        // A screen-on reading reports deltas against the last baseline; values other than 0 and 1
        // change nothing.
        if (screenstate == 1) {
            // Each cumulative value is subtracted from the baseline and narrowed from long to int.
            int deltaSleepTime = (int) (sleepTime - mLastPowerStatsInfo.mSleepTime);
            int deltaTotalOnTime = (int) (totalOnTime - mLastPowerStatsInfo.mTotalOnTime);
            int deltaLastEnterCounter = (int) (sleepEnterCounter - mLastPowerStatsInfo.mSleepEnterCounter);
            int deltaSleepTstamp = (int) (lastSleepTstamp - mLastPowerStatsInfo.mLastSleepTstamp);
            int detalScreenOffTime = (int) (currentTspamp - mScreenOffTstamp);

            // A report needs total on time to have grown and the screen to have been off for more
            // than 60 s. Example: off at 100000 ms with total 5000 ms, on at 400000 ms with total
            // 20000 ms gives delta 15000 and span 300000, so wake level = 15000*100/300000 = 5.
            if (deltaTotalOnTime > 0 && detalScreenOffTime > POWER_STATS_SCREEN_OFF_MINTIME) {
                // The wake level is the whole-number percentage of the screen-off span covered by
                // the growth in total on time; the span is over 60000 here, so the division never
                // divides by zero.
                PowerStatsReportItem powerStatsItem = new PowerStatsReportItem(deltaSleepTime, deltaTotalOnTime,
                        deltaLastEnterCounter, deltaSleepTstamp, (deltaTotalOnTime*100/detalScreenOffTime));
                sendWifiReport(powerStatsItem);
            }
        }
    }

    // report link layer quality
    public void reportLinkLayerQuality(LinkLayerQuality llq) {
        // Scalar values are copied now on the caller's thread; the item keeps llq itself, and
        // buildEvents reads its other values on the handler thread.
        int freq = llq.getFreq();
        int txLinkSpeed = llq.getTxlinkSpeed();
        int rxLinkspeed = llq.getRxlinkSpeed();
        String band = llq.getBand();
        String band1 = llq.getBand1();
        String wifigeneration = llq.getWifiGeneration();
        LinkLayerQualityReportItem llqReportItem = new LinkLayerQualityReportItem(llq, freq, txLinkSpeed,
                rxLinkspeed, band, band1, wifigeneration);
        sendWifiReport(llqReportItem);
    }

    /**
     * Does nothing after the first call, because mHandler is then null.
     */
    public void cleanup() {
        if (mHandler != null) {
            // Drops every report still queued, so those items are never written.
            mHandler.removeCallbacksAndMessages(null);
            // quitSafely lets the message being handled finish before the handler thread's looper
            // exits.
            mHandler.getLooper().quitSafely();
            mHandler = null;
        }
    }
}
