/*
 * Turns layer-4 error reports into per-network good and bad signals for the policy center. Each
 * registered netId has a sliding window of recent samples with counts of consecutive good,
 * consecutive bad and total bad samples. errReportCb feeds the window and sends message code 7
 * once the good run reaches its threshold, or code 8 once the bad run reaches its own. After a bad
 * signal, a delayed timer on a private handler thread sends code 7 anyway and empties the window,
 * with a per-network delay that doubles up to a maximum. Reports for netIds not added through
 * addNetworkQoEMonitor are dropped.
 */
package com.obderel.cae.smartNetwork.networkHandover;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.L4NetEvaluate.L4NetEvaluate;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class NetworkL4QoEMonitor implements L4NetEvaluate.L4NetErrReportCb {
    private static final String TAG = NetworkL4QoEMonitor.class.getSimpleName();

    /**
     * Timer message: arg1 carries the netId and obj carries that network's token from
     * mMessagesObject.
     */
    private static final int QOE_TIMER_MSG_GOOD_TIMEOUT = 1;
    private final Handler mHandler;
    private final HandlerThread mHandlerThread;
    private final HashMap<Integer, L4NetStatsQueue> mL4NetStatsQueueMap;
    private final NetworkSettingsObserver mNetworkSettingsObserver;
    private final NetworkPolicyCenter mNetworkPolicyCenter;
    /**
     * Next timer delay per netId; it stays at its grown value until remove or stop drops the
     * entry.
     */
    private final HashMap<Integer, Integer> mCurrentTimeouts;
    /**
     * Per-network identity tokens, so one network's timer can be found or removed without
     * affecting the others.
     */
    private final HashMap<Integer, Object> mMessagesObject;
    private Context mContext;

    private class L4NetStatsQueue {
        Queue<L4NetEvaluate.L4NetStats> mQueue;
        int continueGoodCount;
        /**
         * Number of errored samples currently in the window: raised on offer and lowered when an
         * errored sample is evicted.
         */
        int occurBadCount;
        int continueBadCount;

        L4NetStatsQueue() {
            mQueue = new LinkedList<>();
        }

        public void offer(L4NetEvaluate.L4NetStats l4NetStats) {
            // The window holds at most getNetworkL4QoeCheckTimes samples. With 5, a full window
            // evicts one (leaving 4) before the new sample makes it 5 again.
            if (mQueue.size() >= mNetworkSettingsObserver.getNetworkL4QoeCheckTimes()) {
                poll();
            }
            mQueue.offer(l4NetStats);
            if (hasError(l4NetStats)) {
                occurBadCount++;
                continueGoodCount = 0;
                continueBadCount++;
            } else {
                // Capped at the window size, so with 5 it stays at 5 during a long good run.
                if (continueGoodCount < mNetworkSettingsObserver.getNetworkL4QoeCheckTimes()) {
                    continueGoodCount++;
                }
                continueBadCount = 0;
            }
        }

        private void poll() {
            L4NetEvaluate.L4NetStats l4NetStats = mQueue.poll();
            if (hasError(l4NetStats)) {
                // Keeps a bad run capped at the window size: with 5 bad samples in a window of 5,
                // the next bad sample evicts one (5 to 4), then offer raises it back to 5.
                if (continueBadCount >= mNetworkSettingsObserver.getNetworkL4QoeCheckTimes()) {
                    continueBadCount--;
                }
                occurBadCount--;
            }
        }

        private void clear() {
            continueBadCount = 0;
            occurBadCount = 0;
            continueGoodCount = 0;
            mQueue.clear();
        }

        private boolean hasError(L4NetEvaluate.L4NetStats l4NetStats) {
            // Any nonzero bit in errBitMap counts the sample as an error.
            return l4NetStats.errBitMap != 0;
        }
    }

    public NetworkL4QoEMonitor(
            Context context, NetworkPolicyCenter networkPolicyCenter) {
        mContext = context;
        mNetworkSettingsObserver = NetworkSettingsObserver.getInstance(context);
        mNetworkPolicyCenter = networkPolicyCenter;
        mL4NetStatsQueueMap = new HashMap<>();
        mCurrentTimeouts = new HashMap<>();
        mMessagesObject = new HashMap<>();
        mHandlerThread = new HandlerThread("NetworkL4QoEMonitorThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // On timeout, code 7 is sent regardless of the current counts, and the window is
                // cleared so both runs restart from zero.
                if (message.what == QOE_TIMER_MSG_GOOD_TIMEOUT) {
                    final int netId = message.arg1;
                    CaeLog.i(TAG, "Send MSG_NETWORK_L4_QOE_GOOD for " +
                            netId + " due to QoE timer timeout.");
                    Message goodMessage = mNetworkPolicyCenter.obtainMessage(
                            7, netId, 0);
                    mNetworkPolicyCenter.sendMessage(goodMessage);
                    // The queue is null if the network was removed after the timer was posted.
                    L4NetStatsQueue queue = mL4NetStatsQueueMap.get(netId);
                    if (queue != null) {
                        queue.clear();
                    }
                }
            }
        };
    }

    public void start() {
    }

    public void stop() {
        // Passing no token removes pending timers for every network.
        mHandler.removeMessages(QOE_TIMER_MSG_GOOD_TIMEOUT);
        mCurrentTimeouts.clear();
        mL4NetStatsQueueMap.clear();
        mMessagesObject.clear();
    }

    public void addNetworkQoEMonitor(int netId) {
        // A duplicate add is ignored, keeping the existing window, backoff delay and token.
        if (mL4NetStatsQueueMap.containsKey(netId)) {
            return;
        }
        CaeLog.i(TAG, "add network l4 qoe monitor: " + netId);
        mL4NetStatsQueueMap.put(netId, new L4NetStatsQueue());
        mCurrentTimeouts.put(netId, mNetworkSettingsObserver.getBaseQoeGoodTimeout());
        mMessagesObject.put(netId, new Object());
    }

    public void removeNetworkQoEMonitor(int netId) {
        CaeLog.i(TAG, "remove network l4 qoe monitor: " + netId);
        mL4NetStatsQueueMap.remove(netId);
        mCurrentTimeouts.remove(netId);
        mMessagesObject.remove(netId);
    }

    @Override
    public void errReportCb(L4NetEvaluate.L4NetStats l4NetStats) {
        // Per-UID statistics are ignored; only per-interface samples are evaluated.
        if (l4NetStats.statSrcType == L4NetEvaluate.StatSrcType.UID) {
            return;
        }
        int netId = NetworkUtil.getNetworkIdForIfname(mContext, l4NetStats.ifName);
        if (netId == -1) {
            CaeLog.e(TAG, "ifname = " + l4NetStats.ifName + " not found netId");
            return;
        }
        // Samples with no traffic are skipped, so idle periods neither extend nor break a run.
        if (l4NetStats.recvPackets == 0 && l4NetStats.sendPackets == 0) {
            return;
        }
        if (!mL4NetStatsQueueMap.containsKey(netId)) {
            CaeLog.e(TAG, "netId = " + netId + " not found L4NetStatsQueue");
            return;
        }
        L4NetStatsQueue l4NetStatsQueue = mL4NetStatsQueueMap.get(netId);
        if (l4NetStatsQueue == null) {
            CaeLog.e(TAG, "netId = " + netId + " L4NetStatsQueue is null");
            return;
        }
        l4NetStatsQueue.offer(l4NetStats);
        CaeLog.i(TAG, "netId = " + netId +
                " errBitMap = " + l4NetStats.errBitMap +
                " continueGoodCount = " + l4NetStatsQueue.continueGoodCount +
                " continueBadCount = " + l4NetStatsQueue.continueBadCount +
                " occurBadCount = " + l4NetStatsQueue.occurBadCount);
        // Offer resets the opposite counter, so after each sample at most one run is nonzero and
        // at most one branch fires.
        if (l4NetStatsQueue.continueGoodCount >=
                mNetworkSettingsObserver.getNetworkL4QoeGoodTimes()) {
            // While the good run stays at or above the threshold, every further good sample sends
            // code 7 again.
            Message goodMessage = mNetworkPolicyCenter.obtainMessage(
                    7, netId, 0);
            mNetworkPolicyCenter.sendMessage(goodMessage);
            // A good verdict cancels this network's pending timer, since it would only report good
            // again.
            if (mHandler.hasMessages(
                    QOE_TIMER_MSG_GOOD_TIMEOUT,
                    mMessagesObject.get(netId))) {
                CaeLog.i(TAG, "Remove QOE_TIMER_MSG_GOOD_TIMEOUT msg for " +
                        netId + " due to L4 QoE GOOD");
                mHandler.removeMessages(
                        QOE_TIMER_MSG_GOOD_TIMEOUT,
                        mMessagesObject.get(netId));
            }
        } else if (l4NetStatsQueue.continueBadCount >=
                mNetworkSettingsObserver.getNetworkL4QoeBadTimes()) {
            // Code 8 is likewise resent for every further bad sample while the run stays at or
            // above the threshold.
            Message badMessage = mNetworkPolicyCenter.obtainMessage(
                    8, netId, 0);
            mNetworkPolicyCenter.sendMessage(badMessage);
            // While a timer is pending, it is neither rescheduled nor allowed to double the delay,
            // so the backoff grows only once per bad period.
            if (mHandler.hasMessages(
                    QOE_TIMER_MSG_GOOD_TIMEOUT,
                    mMessagesObject.get(netId))) {
                return;
            }
            // The default covers a netId whose entry was dropped by stop().
            int currentTimeout = mCurrentTimeouts.getOrDefault(netId,
                    mNetworkSettingsObserver.getBaseQoeGoodTimeout());
            CaeLog.i(TAG, "Send MSG_NETWORK_L4_QOE_BAD msg for " +
                    netId + " with timeout: " + currentTimeout + "ms");
            // Back off: each bad period doubles the wait before the timer reports good again
            Message msg = mHandler.obtainMessage(
                    QOE_TIMER_MSG_GOOD_TIMEOUT, netId, 0,
                    mMessagesObject.get(netId));
            mHandler.sendMessageDelayed(msg, currentTimeout);
            // With a base of 10000 ms and a max of 60000 ms, successive delays are 10000, 20000,
            // 40000, 60000, 60000.
            int newTimeout = Math.min(currentTimeout * 2,
                    mNetworkSettingsObserver.getMaxQoeGoodTimeout());
            mCurrentTimeouts.put(netId, newTimeout);
        }
    }
}
