/*
 * Evaluates cellular uplink quality per SIM slot from vendor diag reports and delivers periodic
 * reports. start connects to the ExtTelephony service, registers a diag listener once connected,
 * watches cellular network availability and screen state, and launches a worker thread. Each diag
 * report updates that slot's stats in mStats under mStatsLock and sets error bits through
 * checkErr. About once a second the worker's reportErr gives each callback its own copy of each
 * slot's stats and then clears the error bits. While the screen is off the worker waits on a
 * semaphore, and stop undoes all of start's registrations.
 */
package com.obderel.cae.smartNetwork.qoe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.TrafficStats;
import android.os.RemoteException;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeUtil;
import com.qti.extphone.BdDiagInfo;
import com.qti.extphone.BdDiagProto;
import com.qti.extphone.Client;
import com.qti.extphone.ExtPhoneCallbackListener;
import com.qti.extphone.ExtTelephonyManager;
import com.qti.extphone.ServiceCallback;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

/* CellularQoeEvaluate collects per-slot PDCP and RLF stats from the ExtTelephony
 * diag info, checks whether the PDCP packet loss rate exceeds the threshold for the
 * current throughput, and periodically reports the results to registered callbacks
 * while the screen is on.
 */
public class CellularQoeEvaluate {

    private static final String TAG = CellularQoeEvaluate.class.getSimpleName();

    private Context mContext;
    private CellularQoeEvaluateObserver mObserver;
    /**
     * Lazily creates the single instance. Only the first caller's context is kept, and later calls
     * return the same object whatever context they pass.
     */
    public static synchronized CellularQoeEvaluate getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CellularQoeEvaluate();
            mInstance.mExtTelephonyManager = ExtTelephonyManager.getInstance(context);
            mInstance.mContext = context;
            mInstance.mObserver = CellularQoeEvaluateObserver.getInstance(context);
        }
        return mInstance;
    }

    private static CellularQoeEvaluate mInstance;
    private CellularQoeEvaluate(){}
    /**
     * start sets it and stop clears it; the worker loop and the diag listener both read it to
     * decide whether to keep working.
     */
    private boolean mIsRunning = false;
    private boolean mServiceConnected = false;
    private final Object mStartStopLock = new Object();
    private ExtTelephonyManager mExtTelephonyManager;
    /**
     * Handle from registering the listener in onConnected, set back to null on disconnect.
     */
    private Client mClient;

    private final Object mErrReportCbListLock = new Object();
    private final Object mStatsLock = new Object();

    /**
     * Written by the receiver as 0 for screen off and 1 for on; the worker blocks only while it is
     * 0.
     */
    private int mScreenState;
    /**
     * Starts with no permits; each screen-on broadcast adds one, which wakes a worker blocked
     * while the screen was off.
     */
    Semaphore mSem;
    private Thread mThread;
    private ConnectivityManager.NetworkCallback mCellularCallback;
    private BroadcastReceiver mScreenReceiver;
    private final LinkedList<CellularQoECallback> mErrReportCb = new LinkedList<>();

    /**
     * Mobile byte counters taken when the cellular network last became available; diag handling
     * subtracts them so byte counts start from that moment.
     */
    private long mMobileTxBytes = 0;
    private long mMobileRxBytes = 0;
    private boolean isCellularNetifUp = false;
    /**
     * Set when a diag report stores fresh stats and cleared after each reportErr pass, so a pass
     * with no new data sends empty stats instead of repeating old ones.
     */
    private boolean isUpdateStats = false;

    /**
     * Pause in milliseconds between the worker's report passes.
     */
    private static final int DEFAULT_INTERVAL = 1000;

    /**
     * Keyed by the slot id from the diag log, so each SIM slot keeps its own counters and error
     * bits.
     */
    private final ConcurrentHashMap<Integer, CellularQoeEvaluateStats> mStats =
            new ConcurrentHashMap<Integer, CellularQoeEvaluateStats>();
    private final ExtPhoneCallbackListener mExtPhoneCallbackListener =
            new ExtPhoneCallbackListener() {
                @Override
                public void onDiagInfoChanged(BdDiagInfo diagInfo) throws RemoteException {
                    // Reports are dropped while no cellular network is up or the evaluator is
                    // stopped, so stats cover only active cellular periods.
                    if (!isCellularNetifUp || !mIsRunning) {
                        return;
                    }
                    BdDiagProto.diagLogInfo log = diagInfo.getLog();
                    int slotId = log.getSlotId();
                    BdDiagProto.dataInfo dataKpi = log.getDataKpi();
                    BdDiagProto.l3DataList l3Data = dataKpi.getL3Data();
                    BdDiagProto.l2DataList l2Data = dataKpi.getL2Data();

                    int ltrRlfCauseType = l3Data.getLteRlfCauseInd();
                    int nrRlfCauseType = l3Data.getNrRlfCauseInd();
                    int lteDiscPktNum = l2Data.getLtePdcpDiscNum();
                    int lteTotalSendPktNum = l2Data.getLtePdcpAllNum();
                    int nrDiscPktNum = l2Data.getNrPdcpDiscNum();
                    int nrTotalSendPktNum = l2Data.getNrPdcpAllNum();

                    synchronized (mStatsLock) {
                        // A slot seen for the first time starts from a fresh stats object, which
                        // the put below stores.
                        CellularQoeEvaluateStats stats =
                                mStats.getOrDefault(slotId, new CellularQoeEvaluateStats());
                        if (stats == null) {
                            CaeLog.e(TAG, "get stats failed");
                            return;
                        }
                        stats.slotId = slotId;
                        stats.lteRlfCauseType = ltrRlfCauseType;
                        stats.ltePdcpSendNum = lteTotalSendPktNum;
                        // The loss rate is a whole percentage truncated by integer division: 3
                        // discarded of 200 sent gives 300 / 200 = 1. Zero sent gives 0 instead of
                        // dividing by zero.
                        stats.ltePdcpLossRate = lteTotalSendPktNum == 0 ? 0 :
                                (lteDiscPktNum * 100 / stats.ltePdcpSendNum);
                        // The per-report send count is also added to a running total that lasts
                        // until mStats is cleared.
                        stats.ltePdcpTotalSendNum += stats.ltePdcpSendNum;

                        stats.nrRlfCauseType = nrRlfCauseType;
                        stats.nrPdcpSendNum = nrTotalSendPktNum;
                        stats.nrPdcpLossRate = nrTotalSendPktNum == 0 ? 0 :
                                (nrDiscPktNum * 100 / stats.nrPdcpSendNum);
                        stats.nrPdcpTotalSendNum += stats.nrPdcpSendNum;

                        // Bytes sent and received on mobile interfaces since the network-available
                        // baseline.
                        long txBytes = TrafficStats.getMobileTxBytes() - mMobileTxBytes;
                        long rxBytes = TrafficStats.getMobileRxBytes() - mMobileRxBytes;
                        // sendRate and recvRate are the byte growth between this report and the
                        // slot's previous one; e.g. an earlier txBytes of 5000 and 8000 now give
                        // sendRate 3000. On the first report sendBytes is still 0, so the rates
                        // keep their old values.
                        if (stats.sendBytes != 0) {
                            stats.sendRate = txBytes - stats.sendBytes;
                            stats.recvRate = rxBytes - stats.recvBytes;
                        }
                        stats.sendBytes = txBytes;
                        stats.recvBytes = rxBytes;
                        mStats.put(slotId, stats);
                        // Marks fresh data for the next reportErr pass; checkErr then re-evaluates
                        // every slot, not only this one, while mStatsLock is held.
                        isUpdateStats = true;
                        checkErr();

                        CaeLog.i(TAG, stats.toString());
                    }
                }

            };

    public void start() {
        CaeLog.i(TAG, "call start");
        synchronized (mStartStopLock) {
            if (mIsRunning) {
                CaeLog.e(TAG, TAG + " already started");
                return;
            }

            mIsRunning = true;
            ServiceCallback mServiceCallback = new ServiceCallback() {
                @Override
                public void onConnected() {
                    CaeLog.i(TAG, "ExtTelephony Service connected");
                    // Registration asks for a single event id; the listener above handles the diag
                    // callbacks it produces.
                    int[] events = {
                            101
                    };
                    // The diag listener is registered here, once the service reports it is
                    // connected, rather than straight after connectService.
                    mClient = mExtTelephonyManager.registerCallbackWithEvents(
                            mContext.getPackageName(), mExtPhoneCallbackListener, events);
                    CaeLog.d(TAG, "Client = " + mClient);
                    mServiceConnected = true;
                }

                @Override
                public void onDisconnected() {
                    CaeLog.i(TAG, "ExtTelephony Service disconnected");
                    // Only a listener that onConnected registered is unregistered.
                    if (mServiceConnected) {
                        mExtTelephonyManager.unregisterCallback(mExtPhoneCallbackListener);
                    }
                    mServiceConnected = false;
                    mClient = null;
                }
            };
            mExtTelephonyManager.connectService(mServiceCallback);

            // Network and screen watchers are set up before the worker starts, because the worker
            // reads mScreenState and mSem at once.
            initNetworkMonitoring();

            initScreenStateReceiver();

            // Worker loop: while the screen is off it blocks on mSem until a screen-on broadcast,
            // then runs one report pass and sleeps DEFAULT_INTERVAL, repeating until stop clears
            // mIsRunning.
            mThread = new Thread(() -> {
                while (mIsRunning) {
                    /* Only performed when the screen turns on and the APP is running */
                    if (mIsRunning && mScreenState == 0) {
                        try {
                            mSem.acquire();
                        } catch (InterruptedException e) {
                            CaeLog.e(TAG, "mSem.acquire interrupted", e);
                            // An interrupt during the wait, such as the one from stop, restarts
                            // the loop so that mIsRunning is checked again.
                            continue;
                        }
                    }

                    // Checked again after waking, so a thread released by stop exits without
                    // sending a final report.
                    if (!mIsRunning) {
                        return;
                    }
                    reportErr();
                    try {
                        Thread.sleep(DEFAULT_INTERVAL);
                    } catch (InterruptedException e) {
                        // An interrupted sleep only ends the pause early; the loop condition then
                        // decides whether to go on.
                        CaeLog.e(TAG, "thread interrupted", e);
                    }
                }
            });
            mThread.start();
        }
        CaeLog.e(TAG, TAG + " start success");
    }

    /**
     * The unlocked check is a quick exit when already stopped, and the check inside mStartStopLock
     * covers a concurrent start or stop.
     */
    public synchronized void stop() {
        CaeLog.i(TAG, "call stop");

        if (!mIsRunning) {
            CaeLog.e(TAG, TAG + " already stopped");
            return;
        }
        synchronized (mStartStopLock) {
            if (!mIsRunning) {
                return;
            }
            mIsRunning = false;
            // The interrupt wakes the worker from its semaphore wait or its sleep, and join waits
            // for it to exit, so no report pass overlaps the teardown below.
            mThread.interrupt();
            try {
                mThread.join();
            } catch (InterruptedException e) {
                CaeLog.e(TAG, "thread join interrupted", e);
            }

            // Teardown mirrors start: diag listener and service, then the cellular network
            // callback, the screen receiver and finally the per-slot stats.
            mExtTelephonyManager.unregisterCallback(mExtPhoneCallbackListener);
            mExtTelephonyManager.disconnectService();
            mServiceConnected = false;
            if (mCellularCallback != null) {
                ConnectivityManager connMgr = (ConnectivityManager)
                        mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                connMgr.unregisterNetworkCallback(mCellularCallback);
                mCellularCallback = null;
            }
            if (mScreenReceiver != null) {
                mContext.unregisterReceiver(mScreenReceiver);
                mScreenReceiver = null;
            }
            // After this the next start begins with no stats history or running totals.
            mStats.clear();
        }
    }
    /**
     * Registers to receive error reports.
     * @param cb The {@link CellularQoECallback} to be registered.
     */
    public boolean registerErrReportCb(CellularQoECallback cb) {
        // Null callbacks and duplicates are rejected with false; true means the callback was
        // added.
        if (cb == null) {
            CaeLog.e(TAG, "Invalid callback");
            return false;
        }
        synchronized (mErrReportCbListLock) {
            if (mErrReportCb.contains(cb)) {
                CaeLog.e(TAG, "CellularQoECallback already registered");
                return false;
            }
            mErrReportCb.add(cb);
            return true;
        }
    }

    /**
     * Unregisters the given previously-registered {@link CellularQoECallback}.
     * @param cb The {@link CellularQoECallback} to be unregistered.
     */
    public boolean unregisterErrReportCb(CellularQoECallback cb) {
        if (cb == null) {
            CaeLog.e(TAG, "Invalid callback");
            return false;
        }
        synchronized (mErrReportCbListLock) {
            // Returns false when the callback was not registered.
            return mErrReportCb.remove(cb);
        }
    }

    /**
     * Values are bit flags OR-ed into each stats errBitMap, so a report can carry RLF_ERR (2) and
     * UP_RETRANS_ERR (1) together as 3; NONE_ERR (0) clears them.
     */
    public enum ErrorType {
        NONE_ERR(0),
        /* Retransmission rate exceeded the threshold.
         * @see CellularQoeEvaluateObserver#getPdcpUpLossRateLowThreshold() and
         * @see CellularQoeEvaluateObserver#getPdcpUpLossRateHighThreshold()
         */
        UP_RETRANS_ERR(1),
        /* Radio link failure */
        RLF_ERR(2);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    private void checkErr() {
        for (Map.Entry<Integer, CellularQoeEvaluateStats> entry : mStats.entrySet()) {
            CellularQoeEvaluateStats stats = entry.getValue();
            // Any nonzero RLF cause on either radio sets the RLF bit; reportErr later resets both
            // causes so the next pass does not flag the same failure again.
            if (stats.lteRlfCauseType != 0 || stats.nrRlfCauseType != 0) {
                stats.errBitMap |= ErrorType.RLF_ERR.getValue();
                CaeLog.e(TAG, "report err, LTE RLF cause type: " + stats.lteRlfCauseType
                        + ", NR RLF cause type: " + stats.nrRlfCauseType);
            }

            // The LTE loss rate takes precedence, and the NR rate is used only when the LTE rate
            // is 0.
            int pdcpLossRate = stats.ltePdcpLossRate != 0 ? stats.ltePdcpLossRate :
                    stats.nrPdcpLossRate;
            // Below the throughput threshold the high loss threshold applies, and at or above it
            // the low one. With a threshold of 1000, high 20 and low 5, sendRate 500 with loss 10
            // sets no bit, while sendRate 2000 with loss 10 sets UP_RETRANS_ERR.
            if (stats.sendRate < mObserver.getPdcpUpThroughputThreshold()) {
                if (pdcpLossRate > mObserver.getPdcpUpLossRateHighThreshold()) {
                    stats.errBitMap |= ErrorType.UP_RETRANS_ERR.getValue();
                    CaeLog.e(TAG, "report err, low throughput lossRate: " + pdcpLossRate
                            + "(" + mObserver.getPdcpUpLossRateHighThreshold()
                            + ") , sendRate: " + stats.sendRate
                            + "(" + mObserver.getPdcpUpThroughputThreshold() + ")");
                }
            } else {
                if (pdcpLossRate > mObserver.getPdcpUpLossRateLowThreshold()) {
                    stats.errBitMap |= ErrorType.UP_RETRANS_ERR.getValue();
                    CaeLog.e(TAG, "report err, high throughput lossRate: " + pdcpLossRate
                            + "(" + mObserver.getPdcpUpLossRateLowThreshold()
                            + ") , sendRate: " + stats.sendRate
                            + "(" + mObserver.getPdcpUpThroughputThreshold() + ")");
                }
            }
        }
    }

    private void reportErr() {
        synchronized (mStatsLock) {
            // For each slot, every callback gets a new object built from that slot's stats when
            // fresh data arrived, or an empty stats object otherwise, so callbacks never hold the
            // shared instance.
            for (Map.Entry<Integer, CellularQoeEvaluateStats> entry : mStats.entrySet()) {
                CellularQoeEvaluateStats stats = entry.getValue();
                // Callbacks run while both locks are held, so a slow callback holds up diag
                // updates and registration until it returns.
                synchronized (mErrReportCbListLock) {
                    for (CellularQoECallback cb : mErrReportCb) {
                        CellularQoeEvaluateStats snapshot = isUpdateStats ?
                                new CellularQoeEvaluateStats(stats) : new CellularQoeEvaluateStats();
                        cb.onCellularL2EvaluateReport(snapshot);
                    }
                }
                // Error bits and RLF causes are cleared after each pass so that errors flagged
                // since the last pass are reported once; counters and rates are kept.
                stats.errBitMap = ErrorType.NONE_ERR.getValue();
                stats.lteRlfCauseType = 0;
                stats.nrRlfCauseType = 0;
            }
            isUpdateStats = false;
        }
    }

    private void initNetworkMonitoring() {
        ConnectivityManager connMgr = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Matches any network with cellular transport, so the flag below follows cellular
        // availability.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        connMgr.registerNetworkCallback(networkRequest, (mCellularCallback =
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    // Once the network is lost, diag reports are ignored until the next
                    // onAvailable.
                    isCellularNetifUp = false;
                    CaeLog.d(TAG, "Cellular interface down: "
                            + CaeUtil.getCellularIfNameByNetwork(mContext, network));
                }

                @Override
                public void onAvailable(Network network) {

                    // A new cellular network restarts measurement: old stats are dropped and the
                    // byte baselines move to the current counters, so traffic from before the gap
                    // does not count.
                    isCellularNetifUp = true;
                    /* Clear the previous stats and reset the traffic baselines */
                    mStats.clear();
                    mMobileTxBytes = TrafficStats.getMobileTxBytes();
                    mMobileRxBytes = TrafficStats.getMobileRxBytes();
                    CaeLog.d(TAG, "Cellular interface up: "
                            + CaeUtil.getCellularIfNameByNetwork(mContext, network));
                    }
                })
        );
    }

    private void initScreenStateReceiver() {
        // The initial screen state comes from CaeUtil, and the worker treats 0 as off.
        mScreenState = CaeUtil.getScreenState(mContext);
        CaeLog.d(TAG, "initScreenStateReceiver mScreenState = " + mScreenState);
        // Created before the worker thread starts, since the worker acquires it while the screen
        // is off.
        mSem = new Semaphore(0);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_SCREEN_ON);
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    /* Screen turned off */
                    mScreenState = 0;
                    CaeLog.i(TAG, "screen OFF, pause");
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    mScreenState = 1;
                    // The release wakes a worker blocked in acquire so that reporting resumes.
                    mSem.release();
                    CaeLog.i(TAG, "screen ON, go on");
                }
            }
        };
        // Kept in mScreenReceiver so that stop can unregister it.
        mContext.registerReceiver(mReceiver, mFilter);
        mScreenReceiver = mReceiver;
    }
}
