/*
 * Samples per-connection TCP counters from L4NetTracker each interval and turns them into
 * per-interface and per-app traffic statistics, flags network faults with sliding windows, and
 * passes snapshots to registered callbacks. In each tracker round, onNetInfoReport runs once per
 * connection. It sums the change since that connection's last snapshot into per-round diff maps
 * keyed by interface name and uid. onNetInfoReportFinished then folds those diffs into running
 * stats, drops connections not seen this round, checks thresholds from L4NetEvaluateObserver,
 * reports, and advances the round counter. The single shared instance is reference counted, so
 * start and stop calls must pair up. Interface fault checks run only while the foreground app is
 * on the observer's white list.
 */
package com.obderel.cae.smartNetwork.L4NetEvaluate;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class L4NetEvaluate {
    private static final String TAG = "L4NetEvaluate";
    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static L4NetEvaluate mNetEvaluate;
    private Context mContext;
    private L4NetTracker mNetTracker;
    private L4NetEvaluateObserver mObserver;
    /**
     * Round counter, used as a timestamp for connection snapshots; it goes up by one at the end of
     * each finished report.
     */
    private int mTrackerTimes = 0;
    /**
     * Last cumulative snapshot per connection, keyed by cookie, so the next report can be turned
     * into a per-round increment.
     */
    private final ConcurrentHashMap<Long, L4NetTcpInfo> mTcpInfoMap = new ConcurrentHashMap<>();
    /**
     * Per-round sums of connection increments by interface, filled during onNetInfoReport and
     * cleared by netifStatsUpdate.
     */
    private final ConcurrentHashMap<String, L4NetStats> mNetifDiff = new ConcurrentHashMap<>();
    /**
     * Running totals plus last-round rates and percentages per interface; entries persist across
     * rounds until the interface is found down.
     */
    private final ConcurrentHashMap<String, L4NetStats> mNetifStats = new ConcurrentHashMap<>();
    /**
     * Per-round sums by uid, filled during onNetInfoReport and cleared by uidStatsUpdate.
     */
    private final ConcurrentHashMap<Integer, L4NetStats> mUidDiff = new ConcurrentHashMap<>();
    /**
     * Running totals and last-round values per uid.
     */
    private final ConcurrentHashMap<Integer, L4NetStats> mUidStats = new ConcurrentHashMap<>();
    /**
     * One set of error windows per interface, created together with its first mNetifStats entry
     * and removed with it.
     */
    private final ConcurrentHashMap<String, NetifErrWindow> mNetifErrWinMap= new ConcurrentHashMap<>();
    /**
     * Window for the foreground-app no-download check, built on each fresh start from the
     * observer's period and threshold.
     */
    private ErrWindowPara mAppNoDownErrWin;
    private boolean mIsStarted = false;
    private final Object mStartStopLock = new Object();
    private final Object mErrReportCbListLock = new Object();
    /**
     * Number of start calls not yet matched by stop; only while it stays above zero does the
     * tracker keep running.
     */
    private int mRefCnt = 0;
    private final LinkedList<L4NetErrReportCb> mErrReportCbList = new LinkedList<>();
    /**
     * Cache of the last seen foreground app, so the app lookup and white-list parse happen only
     * when the foreground uid changes.
     */
    L4NetForegroundApp mForegroundApp = new L4NetForegroundApp();

    /*********************************** Public Start *********************************************/
    private L4NetEvaluate(Context context) {
        mNetTracker = L4NetTracker.getInstance(context);
        mContext = context.getApplicationContext();
        mObserver = L4NetEvaluateObserver.getInstance(context);
    }

    public static synchronized L4NetEvaluate getInstance(Context context) {
        if (mNetEvaluate == null) {
            mNetEvaluate = new L4NetEvaluate(context);
        }
        return mNetEvaluate;
    }

    /**
     * Refused while running, because applyDiffToStats divides byte counts by the tracker's
     * interval, and changing it mid-run would mix interval lengths.
     */
    public synchronized boolean setInterval(int interval) {
        if (mIsStarted) {
            CaeLog.e(TAG, "L4NetEvaluate is Running");
            return false;
        }
        return mNetTracker.setInterval(interval);
    }

    /**
     * A repeat call on a running instance only bumps mRefCnt and returns true. The first call
     * installs the round callbacks, creates the app window and starts the tracker.
     */
    public synchronized boolean start() {
        CaeLog.i(TAG, "call start tracker");
        synchronized (mStartStopLock) {
            if (mIsStarted) {
                mRefCnt++;
                CaeLog.i(TAG, "L4NetEvaluate is Running, mRefCnt:" + mRefCnt);
                return true;
            }
            boolean ret = mNetTracker.setNetInfoReportCallback(new L4NetTracker.L4NetInfoReportCallback() {
                @Override
                public void onNetInfoReport(L4NetTcpInfo info) {
                    tcpInfoUpdate(info);
                }
                @Override
                public void onNetInfoReportFinished() {
                    // Order matters here: the diffs must be folded into stats before the checks
                    // read them. removeClosedTcpInfo must run before mTrackerTimes++, so that
                    // connections stamped this round still match the counter and survive.
                    netifStatsUpdate();
                    uidStatsUpdate();
                    removeClosedTcpInfo();
                    checkL4NetError();
                    L4NetStatReport();
                    mTrackerTimes++;
                }
            });
            if (!ret) {
                CaeLog.e(TAG, "setNetInfoReportCallback failed");
                return false;
            }
            mIsStarted = true;
            mRefCnt++;
            // Created here, not in the constructor, so each fresh start picks up the observer's
            // current period and threshold with an empty window.
            mAppNoDownErrWin = new ErrWindowPara(ErrorType.FOREGROUND_APP_NO_DOWNLOAD_ERR,
                    new LinkedList<>(), 0, mObserver.getForegroundAppNoDownloadErrTimePeriod(),
                    mObserver.getForegroundAppNoDownloadErrTimesThreshold());
            CaeLog.i(TAG, "L4NetEvaluate start");
            return mNetTracker.start();
        }
    }

    /**
     * Each call undoes one start. Only when mRefCnt drops to zero are the tracker stopped, the
     * connection snapshots and app window cleared, and mIsStarted reset. Interface and uid stats
     * are kept.
     */
    public void stop() {
        CaeLog.i(TAG, "call stop tracker");
        synchronized (mStartStopLock) {
            if (!mIsStarted) {
                CaeLog.e(TAG, "L4NetEvaluate is not Running");
                return;
            }
            if (--mRefCnt > 0) {
                CaeLog.i(TAG, "L4NetEvuate mRefCnt is " + mRefCnt + ", not stop");
                return;
            }
            mNetTracker.stop();
            mTcpInfoMap.clear();
            mAppNoDownErrWin.clean();
            mIsStarted = false;
        }
        CaeLog.i(TAG, "L4NetEvaluate stopped");
    }
    /**
     * Rejects null and any callback already in the list, as judged by contains. Callbacks are
     * later invoked while holding mErrReportCbListLock, so registering from inside a callback on
     * another thread waits until that report finishes.
     */
    public synchronized boolean registerErrReportCb(L4NetErrReportCb cb) {
        if (cb == null) {
            CaeLog.e(TAG, "Invalid callback");
            return false;
        }
        synchronized (mErrReportCbListLock) {
            if (!mErrReportCbList.contains(cb)) {
                return mErrReportCbList.add(cb);
            } else {
                CaeLog.e(TAG, "L4NetErrReportCb callback already exist");
                return false;
            }
        }
    }

    /**
     * Returns false for null or for a callback that was not registered.
     */
    public boolean unregisterErrReportCb(L4NetErrReportCb cb) {
        if (cb == null) {
            CaeLog.e(TAG, "L4NetErrReportCb callback is null");
            return false;
        }
        synchronized (mErrReportCbListLock) {
            return mErrReportCbList.remove(cb);
        }
    }

    /**
     * Each value is a distinct power of two, so several errors can be OR-ed into
     * L4NetStats.errBitMap. For example, HUGE_RTT_ERR with QOS_BAD_ERR gives 8 | 32 = 40.
     */
    public enum ErrorType {
        NONE_ERR(0),
        UP_RETRANS_ERR(1),               /* netif, window算法, 发送报文重传严重 */
        RETRANS_ERR(2),                  /* netif, window算法, 发送报文重传稍多或接收乱序报文稍多 */
        FOREGROUND_APP_NO_DOWNLOAD_ERR(4),/* uid, window算法, 无下行报文 */
        HUGE_RTT_ERR(8),                 /* netif, immediate, RTT时延过大 */
        NO_DOWNLOAD_ERR(16),             /* netif, window算法, 无下行报文 */
        QOS_BAD_ERR(32);                 /* netif, window算法, QOS太差 */
        private final int value;
        ErrorType(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    public enum StatSrcType {
        UNKNOWN,
        UID,
        RMNET0,
        RMNET1,
        WLAN0,
        WLAN1,
    }

    /**
     * Used in two roles: as a per-round accumulator, where sendRetrans, recvOooPercent and rttAve
     * hold raw sums, and as stored stats, where applyDiffToStats turns them into percentages and
     * an average.
     */
    public static class L4NetStats {
        public StatSrcType statSrcType;
        public int uid;
        public String appPackageName;
        public String ifName;
        public int streamNum;              /* 连接数 */
        public int rttAve;                 /* 平均RTT, ms */
        public long totalSendPackets;      /* uplink tx总包数 */
        public long totalRecvPackets;      /* downlink rx总包数 */
        public long totalSegsOut;          /* uplink tx总包数(包括syn、fin报数等无数据包数) */
        public long totalSegsIn;           /* downlink rx总包数(包括syn、fin等重传报文/乱序报文无数据包数) */
        public long totalSendBytes;        /* uplink send bytes */
        public long totalRecvBytes;        /* downlink recv bytes */

        public int sendPackets;            /* uplink send sement tx包总数 */
        public int recvPackets;            /* downlink send sement rx包总数 */
        public int sendRate;               /* uplink bytes/s */
        public int recvRate;               /* downlink bytes/s */
        public int sendRetrans;            /* uplink 发送重传率, % */
        public int recvOooPercent;         /* downlink 携带数据的乱序报文数/总包数, % */
        public int unacked;                /* 未确认报文数 */

        /**
         * OR of ErrorType values raised in the current round; it is reset to 0 after each report.
         */
        public int errBitMap;

        public L4NetStats() {
            statSrcType = StatSrcType.UNKNOWN;
            appPackageName = "NULL";
            ifName = "NULL";
        }

        /**
         * Field-by-field copy, used so callbacks and new map entries never share the live stats
         * object.
         */
        public L4NetStats(L4NetStats copyFrom) {
            statSrcType = copyFrom.statSrcType;
            uid = copyFrom.uid;
            appPackageName = copyFrom.appPackageName;
            ifName = copyFrom.ifName;
            streamNum = copyFrom.streamNum;
            rttAve = copyFrom.rttAve;
            totalSendPackets = copyFrom.totalSendPackets;
            totalRecvPackets = copyFrom.totalRecvPackets;
            totalSegsOut = copyFrom.totalSegsOut;
            totalSegsIn = copyFrom.totalSegsIn;
            totalSendBytes = copyFrom.totalSendBytes;
            totalRecvBytes = copyFrom.totalRecvBytes;
            sendPackets = copyFrom.sendPackets;
            recvPackets = copyFrom.recvPackets;
            sendRate = copyFrom.sendRate;
            recvRate = copyFrom.recvRate;
            sendRetrans = copyFrom.sendRetrans;
            recvOooPercent = copyFrom.recvOooPercent;
            unacked = copyFrom.unacked;
            errBitMap = copyFrom.errBitMap;
        }

        @Override
        public String toString() {
            return " statSrcType:" + statSrcType +
                    " uid:" + uid +
                    " appPackageName:" + appPackageName +
                    " ifName:" + ifName +
                    " streamNum:" + streamNum +
                    " rttAve:" + rttAve +
                    " totalSendPackets:" + totalSendPackets +
                    " totalRecvPackets:" + totalRecvPackets +
                    " totalSegsOut:" + totalSegsOut +
                    " totalSegsIn:" + totalSegsIn +
                    " totalSendBytes:" + totalSendBytes +
                    " totalRecvBytes:" + totalRecvBytes +
                    " sendPackets:" + sendPackets +
                    " recvPackets:" + recvPackets +
                    " sendRate(Bps):" + sendRate +
                    " recvRate(Bps):" + recvRate +
                    " sendRetrans:" + sendRetrans +
                    " recvOooPercent:" + recvOooPercent +
                    " unacked:" + unacked +
                    " errBitMap:" + errBitMap;
        }
    }

    /**
     * Called once per round for every interface that is up, and for the white-listed foreground
     * app, whether or not an error was found. errBitMap of 0 means nothing crossed a threshold.
     */
    public interface L4NetErrReportCb {
        void errReportCb(L4NetStats netStats);
    }
    /*********************************** Public End ***********************************************/

    private static long checkAndGetDiff(long preVal, long curVal) {
        // Counter increment between two snapshots. Prev 100 and cur 150 give 50. When cur is below
        // prev, prev itself is returned, so prev 100 and cur 30 give 100.
        return curVal < preVal ? preVal : curVal - preVal;
    }

    /**
     * Turns one connection's cumulative counters into this round's increment and adds it to both
     * the interface and the uid sums. A connection seen for the first time is diffed against an
     * all-zero snapshot, so its whole cumulative count lands in this round.
     */
    private void tcpInfoUpdate(L4NetTcpInfo tcpInfo) {
        L4NetTcpInfo preInfo;
        L4NetTcpInfo diff;

        preInfo = mTcpInfoMap.getOrDefault(tcpInfo.cookie, new L4NetTcpInfo());
        if (preInfo == null) {
            CaeLog.e(TAG, "get preInfo failed");
            return;
        }

        /* 计算一段时间内的增量 */
        diff = new L4NetTcpInfo();
        diff.ifName = tcpInfo.ifName;
        diff.uid = tcpInfo.uid;
        diff.tcpSendBytes = checkAndGetDiff(preInfo.tcpSendBytes, tcpInfo.tcpSendBytes);
        diff.tcpRecvBytes = checkAndGetDiff(preInfo.tcpRecvBytes, tcpInfo.tcpRecvBytes);
        // RTT and unacked are current values, not counters, so they are copied rather than diffed.
        diff.tcpRtt = tcpInfo.tcpRtt;
        diff.tcpTotalRetrans = (int) checkAndGetDiff(preInfo.tcpTotalRetrans, tcpInfo.tcpTotalRetrans);
        diff.tcpTotalDataSegsOut = (int) checkAndGetDiff(preInfo.tcpTotalDataSegsOut, tcpInfo.tcpTotalDataSegsOut);
        diff.tcpTotalDataSegsIn = (int) checkAndGetDiff(preInfo.tcpTotalDataSegsIn, tcpInfo.tcpTotalDataSegsIn);
        diff.tcpiUnacked = tcpInfo.tcpiUnacked;
        diff.tcpRecvOoopack = (int) checkAndGetDiff(preInfo.tcpRecvOoopack, tcpInfo.tcpRecvOoopack);
        diff.tcpTotalSegsOut = (int) checkAndGetDiff(preInfo.tcpTotalSegsOut, tcpInfo.tcpTotalSegsOut);
        diff.tcpTotalSegsIn = (int) checkAndGetDiff(preInfo.tcpTotalSegsIn, tcpInfo.tcpTotalSegsIn);

        /* 更新tcpInfo时间戳 */
        tcpInfo.lastUpdateTime = mTrackerTimes;
        mTcpInfoMap.put(tcpInfo.cookie, new L4NetTcpInfo(tcpInfo));

        netifDiffUpdate(diff);
        uidDiffUpdate(diff);
    }

    /**
     * Classified only by prefix and by whether a '0' appears anywhere in the name. "wlan0" gives
     * WLAN0, "wlan1" gives WLAN1, and "eth0" gives UNKNOWN.
     */
    private StatSrcType getNetifType(String ifName) {
        if (ifName.startsWith("rmnet")) {
            return ifName.contains("0") ? StatSrcType.RMNET0 : StatSrcType.RMNET1;
        } else if (ifName.startsWith("wlan")) {
            return ifName.contains("0") ? StatSrcType.WLAN0 : StatSrcType.WLAN1;
        } else {
            return StatSrcType.UNKNOWN;
        }
    }

    /**
     * The first increment for an interface in a round sets its type and name. An unrecognised
     * interface is logged and dropped, so it never gets stats or error windows.
     */
    private void netifDiffUpdate(L4NetTcpInfo tcpInfoDiff) {
        L4NetStats ifDiff = mNetifDiff.getOrDefault(tcpInfoDiff.ifName, new L4NetStats());
        if (ifDiff == null) {
            CaeLog.e(TAG, "diff is null");
            return;
        }

        if (ifDiff.statSrcType == StatSrcType.UNKNOWN) {
            ifDiff.statSrcType = getNetifType(tcpInfoDiff.ifName);
            if (ifDiff.statSrcType == StatSrcType.UNKNOWN) {
                CaeLog.e(TAG, "ifName " + tcpInfoDiff.ifName + " is unknown");
                return;
            }
            ifDiff.ifName = tcpInfoDiff.ifName;
        }
        diffSum(ifDiff, tcpInfoDiff);
        mNetifDiff.put(tcpInfoDiff.ifName, ifDiff);
    }

    /**
     * Runs once per round after all connections are reported. An interface seen for the first time
     * stores a copy of its raw round sums and gets a fresh NetifErrWindow. An interface already
     * known has the round applied through applyDiffToStats.
     */
    private void netifStatsUpdate() {
        String ifName;
        L4NetStats diffStats;
        L4NetStats stats;
        for (Map.Entry<String, L4NetStats> entry : mNetifDiff.entrySet()) {
            ifName = entry.getKey();
            diffStats = entry.getValue();
            if (!mNetifStats.containsKey(ifName)) {
                mNetifStats.put(ifName, new L4NetStats(diffStats));
                mNetifErrWinMap.put(ifName, new NetifErrWindow());
            } else {
                stats = mNetifStats.get(ifName);
                if (stats == null) {
                    CaeLog.e(TAG, "stats is null");
                    continue;
                }
                applyDiffToStats(diffStats, stats);
            }
        }
        // Cleared so the next round sums from zero.
        mNetifDiff.clear();
    }

    /**
     * The package lookup runs once per uid per round, because mUidDiff is emptied at the end of
     * each round.
     */
    private void uidDiffUpdate(L4NetTcpInfo tcpInfoDiff) {
        L4NetStats uidDiff = mUidDiff.getOrDefault(tcpInfoDiff.uid, new L4NetStats());
        if (uidDiff == null) {
            CaeLog.e(TAG, "uidDiff is null");
            return;
        }

        if (uidDiff.statSrcType == StatSrcType.UNKNOWN) {
            uidDiff.statSrcType = StatSrcType.UID;
            uidDiff.uid = tcpInfoDiff.uid;
            uidDiff.appPackageName = getPackageNameByUid(uidDiff.uid);
        }
        diffSum(uidDiff, tcpInfoDiff);
        mUidDiff.put(uidDiff.uid, uidDiff);
    }

    /**
     * Same folding as netifStatsUpdate, but keyed by uid and without error windows.
     */
    private void uidStatsUpdate() {
        Integer uid;
        L4NetStats diffStats;
        L4NetStats stats;
        for (Map.Entry<Integer, L4NetStats> entry : mUidDiff.entrySet()) {
            uid = entry.getKey();
            diffStats = entry.getValue();
            if (!mUidStats.containsKey(uid)) {
                mUidStats.put(uid, new L4NetStats(diffStats));
            } else {
                stats = mUidStats.get(uid);
                if (stats == null) {
                    CaeLog.e(TAG, "stats is null");
                    continue;
                }
                applyDiffToStats(diffStats, stats);
            }
        }
        mUidDiff.clear();
    }

    /**
     * Only connections with a nonzero RTT that sent data segments this round count toward
     * streamNum and the RTT sum. The division by 1000 matches the millisecond unit of rttAve.
     * Retransmits and out-of-order packets are summed as raw counts here.
     */
    private void diffSum(L4NetStats diff, L4NetTcpInfo tcpInfoDiff) {
        if (tcpInfoDiff.tcpRtt != 0 && tcpInfoDiff.tcpTotalDataSegsOut != 0) {
            diff.streamNum++;
            diff.rttAve += tcpInfoDiff.tcpRtt / 1000;
        }

        diff.totalSendPackets += tcpInfoDiff.tcpTotalDataSegsOut;
        diff.totalRecvPackets += tcpInfoDiff.tcpTotalDataSegsIn;
        diff.totalSegsOut += tcpInfoDiff.tcpTotalSegsOut;
        diff.totalSegsIn += tcpInfoDiff.tcpTotalSegsIn;
        diff.totalSendBytes += tcpInfoDiff.tcpSendBytes;
        diff.totalRecvBytes += tcpInfoDiff.tcpRecvBytes;
        diff.sendRetrans += tcpInfoDiff.tcpTotalRetrans;
        diff.recvOooPercent += tcpInfoDiff.tcpRecvOoopack;
        diff.unacked += tcpInfoDiff.tcpiUnacked;
    }

    /**
     * Totals accumulate across rounds, while the other fields are overwritten with this round's
     * values. For example, RTTs of 40000 and 60000 sum to 40 + 60 = 100 over 2 streams, giving
     * rttAve 50. With 5 retransmits over 200 segments, sendRetrans becomes 5 * 100 / 200 = 2.
     */
    private void applyDiffToStats(L4NetStats diffStats, L4NetStats stats) {
        stats.streamNum = diffStats.streamNum;
        stats.rttAve = diffStats.streamNum == 0 ? 0 : diffStats.rttAve / diffStats.streamNum;
        stats.totalSendPackets += diffStats.totalSendPackets;
        stats.totalRecvPackets += diffStats.totalRecvPackets;
        stats.totalSegsOut += diffStats.totalSegsOut;
        stats.totalSegsIn += diffStats.totalSegsIn;
        stats.totalSendBytes += diffStats.totalSendBytes;
        stats.totalRecvBytes += diffStats.totalRecvBytes;
        // Packet counts use all segments, including those without data, so the retransmit and
        // out-of-order percentages are taken over every segment sent or received.
        stats.sendPackets = (int) diffStats.totalSegsOut;
        stats.recvPackets = (int) diffStats.totalSegsIn;
        // Bytes per second from the round's bytes and the tracker interval. With an interval of
        // 2000, 50000 bytes gives 25000.
        stats.sendRate = (int) (diffStats.totalSendBytes * 1000 / mNetTracker.getInterval());
        stats.recvRate = (int) (diffStats.totalRecvBytes * 1000 / mNetTracker.getInterval());
        stats.sendRetrans = stats.sendPackets == 0 ? 0 : diffStats.sendRetrans * 100 / stats.sendPackets;
        stats.recvOooPercent = stats.recvPackets == 0 ? 0 : diffStats.recvOooPercent * 100 / stats.recvPackets;
        stats.unacked = diffStats.unacked;
    }

    /**
     * Any connection whose stamp is behind the current round was not reported this round and is
     * dropped. ConcurrentHashMap allows removal while iterating.
     */
    private void removeClosedTcpInfo() {
        mTcpInfoMap.forEach((k, v) -> {
            if (v.lastUpdateTime < mTrackerTimes) {
                mTcpInfoMap.remove(k);
            }
        });
    }

    /**
     * Sliding window of 0/1 samples, one per round. winSum counts the 1s, period is the maximum
     * number of samples kept, and threshold is the count of 1s that raises the error.
     */
    private class ErrWindowPara {
        private ErrorType type;
        private LinkedList<Integer> list;
        private int winSum;
        private final int period;
        private final int threshold;
        public ErrWindowPara(ErrorType type, LinkedList<Integer> list, int winSum, int period, int threshold) {
            this.type = type;
            this.list = list;
            this.winSum = winSum;
            this.period = period;
            this.threshold = threshold;
        }
        public void clean() {
            this.list.clear();
            this.winSum = 0;
        }
    }

    /**
     * The four windowed interface checks. Periods and thresholds are read from the observer when
     * an interface first appears.
     */
    private class NetifErrWindow {
        private final ErrWindowPara upRetransErrWin;
        private final ErrWindowPara retransErrWin;
        private final ErrWindowPara noDownErrWin;
        private final ErrWindowPara qosBadErrWin;
        public NetifErrWindow() {
            upRetransErrWin = new ErrWindowPara(ErrorType.UP_RETRANS_ERR, new LinkedList<>(), 0, mObserver.getUpRetransErrTimePeriod(), mObserver.getUpRetransErrTimesThreshold());
            retransErrWin = new ErrWindowPara(ErrorType.RETRANS_ERR, new LinkedList<>(), 0, mObserver.getRetransErrTimePeriod(), mObserver.getRetransErrTimesThreshold());
            noDownErrWin = new ErrWindowPara(ErrorType.NO_DOWNLOAD_ERR, new LinkedList<>(), 0, mObserver.getNoDownloadErrTimePeriod(), mObserver.getNoDownloadErrTimesThreshold());
            qosBadErrWin = new ErrWindowPara(ErrorType.QOS_BAD_ERR, new LinkedList<>(), 0, mObserver.getQosBadErrTimePeriod(), mObserver.getQosBadErrTimesThreshold());
        }
    }

    /**
     * Pushes one sample, drops the oldest once the window exceeds period, and sets the error bit
     * while winSum is at or above threshold. With period 5 and threshold 3, the samples 1,0,1,1
     * give winSum 3 and raise the bit. A later sixth push evicts the first 1.
     */
    private void windowUpdateAndCheck(boolean isErr, ErrWindowPara win, L4NetStats stats) {
        if (isErr) {
            win.list.add(1);
            win.winSum++;
        } else {
            win.list.add(0);
        }

        if (win.list.size() > win.period) {
            win.winSum -= win.list.removeFirst();
        }

        if (win.winSum >= win.threshold) {
            stats.errBitMap |= win.type.getValue();
            CaeLog.e(TAG, "report err netif:" + stats.ifName + " UID:" + stats.uid + " ErrorType:" + win.type + " winSum:" + win.winSum);
        }
    }

    /**
     * A key counts as an error only if present in the map. Every window gets a sample each time
     * this runs, so all four windows advance together.
     */
    private void checkNetifErrWindow(HashMap<ErrorType, Boolean> map, L4NetStats stats) {
        NetifErrWindow netifWin;
        netifWin = mNetifErrWinMap.get(stats.ifName);
        if (netifWin == null) {
            CaeLog.e(TAG, "ifName " + stats.ifName + " is not in mNetifErrWinMap");
            return;
        }
        windowUpdateAndCheck(map.get(ErrorType.UP_RETRANS_ERR) != null, netifWin.upRetransErrWin, stats);
        windowUpdateAndCheck(map.get(ErrorType.RETRANS_ERR) != null, netifWin.retransErrWin, stats);
        windowUpdateAndCheck(map.get(ErrorType.NO_DOWNLOAD_ERR) != null, netifWin.noDownErrWin, stats);
        windowUpdateAndCheck(map.get(ErrorType.QOS_BAD_ERR) != null, netifWin.qosBadErrWin, stats);
    }

    /**
     * With no white-listed foreground app, a 0 is pushed without checking, so old errors keep
     * ageing out. stats may be null only on that path.
     */
    private void pushUidErrWindowAndCheck(L4NetStats stats, boolean isNeedCheck) {
        if (!isNeedCheck) {
            mAppNoDownErrWin.list.add(0);
            if (mAppNoDownErrWin.list.size() > mAppNoDownErrWin.period) {
                mAppNoDownErrWin.winSum -= mAppNoDownErrWin.list.removeFirst();
            }
            return;
        }
        // Logs a warning only; the window below uses a looser test in which any sent segment with
        // nothing received counts as an error.
        if (stats.sendPackets > mObserver.getQosBadErrTxRxPktNumThreshold() && stats.recvPackets == 0) {
            CaeLog.i(TAG, "warning, UID:" + stats.uid + " ErrorType:" + ErrorType.FOREGROUND_APP_NO_DOWNLOAD_ERR);
        }
        windowUpdateAndCheck(stats.sendPackets != 0 && stats.recvPackets == 0, mAppNoDownErrWin, stats);
    }

    private String getPackageNameByUid(int uid) {
        ApplicationInfo appInfo = CaeUtil.getAppInfoByUid(mContext, uid);
        if (appInfo == null) {
            CaeLog.e(TAG, "getAppInfoByUid failed");
            return "NULL";
        }
        return appInfo.packageName;
    }

    private static class L4NetForegroundApp {
        private int uid;
        private boolean isWhiteListApp;
        private String appName;
        private String appPackageName;
    }

    /**
     * The white list is read from the observer as a JSON array of package names, for example
     * ["pkg.a","pkg.b"], and is parsed on every call. An empty or null string means no app is
     * listed.
     */
    private boolean isForegroundAppInWhiteList(String packName) {
        String whiteListStr = mObserver.getWhiteList();
        if (whiteListStr == null || whiteListStr.isEmpty()) {
            CaeLog.e(TAG, "whiteListStr is null or empty");
            return false;
        }
        Gson gson = new Gson();
        String [] whiteListArray = gson.fromJson(whiteListStr, String[].class);
        for (String item : whiteListArray) {
            if (packName.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /* -1 means no foreground app to check */
    private int getAndCheckForegroundApp(){
        String appName;
        int foregroundUid;

        foregroundUid = CaeUtil.getForegroundUid(mContext);
        if (foregroundUid == -1) {
            CaeLog.e(TAG, "getForegroundUid failed");
            return -1;
        }
        if (foregroundUid == mForegroundApp.uid) {
            return foregroundUid;
        }
        ApplicationInfo appInfo = CaeUtil.getAppInfoByUid(mContext, foregroundUid);
        if (appInfo == null) {
            CaeLog.e(TAG, "getAppInfoByUid failed");
            return -1;
        }
        appName = CaeUtil.getAppNameByAppInfo(mContext, appInfo);
        CaeLog.i(TAG, "foreground app change, " +
                "LAST: " + mForegroundApp.uid + " " + mForegroundApp.appName + " " + mForegroundApp.appPackageName + "; " +
                "NOW: " + foregroundUid + " " + appName + " " + appInfo.packageName);

        mForegroundApp.uid = foregroundUid;
        mForegroundApp.appName = appName;
        mForegroundApp.appPackageName = appInfo.packageName;
        mForegroundApp.isWhiteListApp = isForegroundAppInWhiteList(mForegroundApp.appPackageName);

        /* 应用切换后, 重新统计 */
        mAppNoDownErrWin.clean();

        if (!mForegroundApp.isWhiteListApp) {
            CaeLog.d(TAG, "app is not in white list, don't report err");
            return -1;
        }

        return foregroundUid;
    }

    /**
     * No usable foreground uid pushes a 0 sample. A uid with no stats yet pushes nothing this
     * round.
     */
    private void checkUidErr() {
        int foregroundUid = getAndCheckForegroundApp();
        if (foregroundUid == -1) {
            pushUidErrWindowAndCheck(null, false);
            return;
        }
        L4NetStats uidStats = mUidStats.get(foregroundUid);
        if (uidStats != null) {
            pushUidErrWindowAndCheck(uidStats, true);
        }
    }

    /**
     * checkUidErr must run first, because it refreshes isWhiteListApp, which decides whether
     * interfaces are checked at all. For each interface, the checks record flags in netifErrMap,
     * and checkNetifErrWindow then feeds them to the windows.
     */
    private void checkL4NetError() {
        L4NetStats stats;
        checkUidErr();
        if (!mForegroundApp.isWhiteListApp) { return; }
        for (Map.Entry<String, L4NetStats> entry : mNetifStats.entrySet()) {
            HashMap<ErrorType, Boolean> netifErrMap = new HashMap<>();
            String ifName = entry.getKey();
            stats = entry.getValue();
            // Interfaces above the throughput threshold in either direction skip every check, and
            // their windows get no sample this round.
            if (stats.sendRate <= mObserver.getIgnoreErrThroughputThreshold() &&
                    stats.recvRate <= mObserver.getIgnoreErrThroughputThreshold()) {
                if (stats.sendRetrans > mObserver.getUpRetransErrSendRetransThreshold() &&
                        (stats.sendPackets > mObserver.getUpRetransErrTxRxPktNumThreshold() ||
                                stats.unacked > mObserver.getUpRetransErrUnackedThreshold())) {
                    netifErrMap.put(ErrorType.UP_RETRANS_ERR, true);
                    CaeLog.i(TAG, "warning, netif:" + ifName + " ErrorType:" + ErrorType.UP_RETRANS_ERR + " sendRetrans:" + stats.sendRetrans + "(" + mObserver.getUpRetransErrSendRetransThreshold() + ") sendPackets:" + stats.sendPackets + " recvPackets:" + stats.recvPackets +
                            " (" + mObserver.getUpRetransErrTxRxPktNumThreshold() + ") unacked:" + stats.unacked + "(" + mObserver.getUpRetransErrUnackedThreshold() + ")");
                }
                if ((stats.sendRetrans >= mObserver.getRetransErrLowRetransThreshold() && stats.sendPackets > mObserver.getRetransErrHighPktNumThreshold()) ||
                        (stats.recvOooPercent >= mObserver.getRetransErrRxLowRetransThreshold() && stats.recvPackets > mObserver.getRetransErrHighPktNumThreshold() && stats.recvRate < mObserver.getIgnoreDownloadErrThroughputThreshold()) ||
                        (stats.sendRetrans > mObserver.getRetransErrHighRetransThreshold() && stats.sendPackets > mObserver.getRetransErrLowPktNumThreshold() && stats.sendPackets < mObserver.getRetransErrHighPktNumThreshold()) ||
                        (stats.recvOooPercent > mObserver.getRetransErrRxHighRetransThreshold() && stats.recvPackets > mObserver.getRetransErrLowPktNumThreshold() && stats.recvPackets < mObserver.getRetransErrHighPktNumThreshold() && stats.recvRate < mObserver.getIgnoreDownloadErrThroughputThreshold())) {
                    netifErrMap.put(ErrorType.RETRANS_ERR, true);
                    CaeLog.i(TAG, "warning, netif:" + ifName + " ErrorType:" + ErrorType.RETRANS_ERR + " sendRetrans:" + stats.sendRetrans + " recvOooPercent:" + stats.recvOooPercent +
                            " (" + mObserver.getRetransErrRxLowRetransThreshold() + "," + mObserver.getRetransErrRxHighRetransThreshold() + ") sendPackets:" + stats.sendPackets + " recvPackets:" + stats.recvPackets +
                            " (" + mObserver.getRetransErrLowPktNumThreshold() + "," + mObserver.getRetransErrHighPktNumThreshold() + ")");
                }
                // HUGE_RTT_ERR has no window: one round over both thresholds sets the bit at once.
                if (stats.rttAve > mObserver.getRttErrRttThreshold() && stats.sendRate > mObserver.getRttErrRateThreshold()) {
                    stats.errBitMap |= ErrorType.HUGE_RTT_ERR.getValue();
                    CaeLog.e(TAG, "report err netif:" + ifName + " ErrorType:" + ErrorType.HUGE_RTT_ERR + " rttAve:" + stats.rttAve + "(" + mObserver.getRttErrRttThreshold() + ") sendRate:" + stats.sendRate + "(" + mObserver.getRttErrRateThreshold() + ")");
                }
                if (stats.sendPackets > mObserver.getQosBadErrTxRxPktNumThreshold() && stats.recvPackets == 0) {
                    netifErrMap.put(ErrorType.NO_DOWNLOAD_ERR, true);
                    CaeLog.i(TAG, "warning, netif:" + ifName + " ErrorType:" + ErrorType.NO_DOWNLOAD_ERR + " sendPackets:" + stats.sendPackets + "(!=0) recvPackets:" + stats.recvPackets);
                }
                if (stats.rttAve > mObserver.getQosBadErrRttThreshold() ||
                        (stats.recvOooPercent > mObserver.getQosBadErrRecvRetransThreshold() && stats.recvPackets > mObserver.getQosBadErrTxRxPktNumThreshold() && stats.recvRate < mObserver.getIgnoreDownloadErrThroughputThreshold()) ||
                        (stats.sendRetrans > mObserver.getQosBadErrSendRetransThreshold() && stats.sendPackets > mObserver.getQosBadErrTxRxPktNumThreshold())) {
                    netifErrMap.put(ErrorType.QOS_BAD_ERR, true);
                    CaeLog.i(TAG, "warning, netif:" + ifName + " ErrorType:" + ErrorType.QOS_BAD_ERR + " rttAve:" + stats.rttAve + "(" + mObserver.getQosBadErrRttThreshold() + ") recvOooPercent:" + stats.recvOooPercent + "(" + mObserver.getQosBadErrRecvRetransThreshold() + ")" +
                            " sendRetrans:" + stats.sendRetrans + "(" + mObserver.getQosBadErrSendRetransThreshold() + ") sendPackets:" + stats.sendPackets + " recvPackets:" + stats.recvPackets + " (" + mObserver.getQosBadErrTxRxPktNumThreshold() + ")");
                }
                checkNetifErrWindow(netifErrMap, stats);
            } else {
                CaeLog.i(TAG, "ignore err for high throughput, netif:" + ifName + " sendRate:" + stats.sendRate + " recvRate:" + stats.recvRate +
                        " (" + mObserver.getIgnoreErrThroughputThreshold() + ")");
            }
        }
    }

    /**
     * Resets the per-round fields after reporting, so errBitMap and the rates describe only one
     * round. Running totals are kept.
     */
    private void CleanStatsTempParam(L4NetStats stats) {
        stats.streamNum = 0;
        stats.rttAve = 0;
        stats.sendPackets = 0;
        stats.recvPackets = 0;
        stats.sendRate = 0;
        stats.recvRate = 0;
        stats.sendRetrans = 0;
        stats.recvOooPercent = 0;
        stats.unacked = 0;
        stats.errBitMap = 0;
    }

    /**
     * For each interface, reports a copy to every callback if it is up. An interface that is down
     * is removed together with its error windows, and its stats would be recreated if traffic
     * appears again. The foreground app's uid stats are reported only when it is white-listed.
     */
    private void L4NetStatReport() {
        L4NetStats stats;
        for (Map.Entry<String, L4NetStats> entry : mNetifStats.entrySet()) {
            stats = entry.getValue();
            if (CaeUtil.isNetifUp(mContext, stats.ifName)) {
                synchronized (mErrReportCbListLock) {
                    for (L4NetErrReportCb mErrReportCb : mErrReportCbList) {
                        mErrReportCb.errReportCb(new L4NetStats(stats));
                    }
                }
                CaeLog.i(TAG, "netifStats: " + stats.toString());
            } else {
                CaeLog.i(TAG, "netif " + stats.ifName + " is down, remove it form map");
                mNetifStats.remove(stats.ifName);
                mNetifErrWinMap.remove(stats.ifName);
            }
            // Also runs for a removed interface; that object is no longer in the map, so this has
            // no further effect.
            CleanStatsTempParam(stats);
        }
        if (mForegroundApp.isWhiteListApp) {
            stats = mUidStats.get(mForegroundApp.uid);
            // No traffic recorded for the foreground uid yet, so there is nothing to report.
            if (stats == null) { return; }
            synchronized (mErrReportCbListLock) {
                for (L4NetErrReportCb mErrReportCb : mErrReportCbList) {
                    mErrReportCb.errReportCb(new L4NetStats(stats));
                }
            }
            CaeLog.i(TAG, "uidStats: " + stats.toString());
            CleanStatsTempParam(stats);
        }
    }
}
