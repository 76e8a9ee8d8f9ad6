/*
 * Turns link-availability, round-trip-time and throughput/signal reports into numbered commands
 * for an MPAStateMachine. The inner NetworkPolicyHandover is registered with three monitors and
 * receives every report. It keeps short sliding windows of recent samples (ConnQualityQueue,
 * WifiQoeQueue) and applies thresholds read from MPASettingsObserver before sending commands.
 * start() must run before any report is handled, because the handlers dereference the state
 * machine that start() creates. stop() unregisters the callbacks, quits the machine and resets the
 * handover history.
 */
package com.obderel.cae.smartNetwork.multipath;

import android.content.Context;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.qoe.CellularLteQoEParam;
import com.obderel.cae.smartNetwork.qoe.CellularNrQoEParam;
import com.obderel.cae.smartNetwork.qoe.CellularQoECallback;
import com.obderel.cae.smartNetwork.qoe.CellularQoEParam;
import com.obderel.cae.smartNetwork.qoe.CellularQoeEvaluateStats;
import com.obderel.cae.smartNetwork.qoe.NetworkQoEMonitor;
import com.obderel.cae.smartNetwork.qoe.WiFiQoECallback;
import com.obderel.cae.smartNetwork.qoe.WiFiQoEParam;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Owns the policy lifecycle; the monitors are supplied by the caller, while the settings observer
 * is the shared instance for the given context.
 */
public class NetworkPolicyCenter {
    private static final String TAG = NetworkPolicyCenter.class.getSimpleName();
    private final Context mContext;
    private final MPASettingsObserver mMPASettingsObserver;
    private final LinkLayerMonitor mLinkLayerMonitor;
    private final MPAConnQualityMonitor mMPAConnQualityMonitor;
    private final NetworkQoEMonitor mNetworkQoEMonitor;
    private final NetworkPolicyHandover mNetworkPolicyHandover;

    private static final int NETWORK_TYPE_WIFI = 0;
    private static final int NETWORK_TYPE_CELL = 1;
    private static final int NETWORK_VALID = 10;
    private static final int NETWORK_INVALID = 9;

    private static final int CELL_QOE_GOOD = 8;
    private static final int CELL_QOE_POOR = 7;
    private static final int CELL_RTT_GOOD = 4;
    private static final int CELL_RTT_POOR = 3;
    private static final int WIFI_QOE_GOOD = 6;
    private static final int WIFI_QOE_POOR = 5;
    private static final int WIFI_RTT_GOOD = 2;
    private static final int WIFI_RTT_POOR = 1;

    /**
     * Only wires dependencies; nothing is registered and no state machine exists until start() is
     * called.
     */
    public NetworkPolicyCenter(Context context, LinkLayerMonitor linkLayerMonitor, MPAConnQualityMonitor mpaConnQualityMonitor, NetworkQoEMonitor networkQoEMonitor) {
        mContext = context;
        mMPASettingsObserver = MPASettingsObserver.getInstance(context);
        mLinkLayerMonitor = linkLayerMonitor;
        mMPAConnQualityMonitor = mpaConnQualityMonitor;
        mNetworkQoEMonitor = networkQoEMonitor;
        mNetworkPolicyHandover = new NetworkPolicyHandover();
        mMPAStateMachine = null;
    }

    /**
     * A single object that implements all four listener interfaces, so one registration per
     * monitor routes every report here. It also keeps the per-network validity status and sample
     * windows used to decide which command to send.
     */
    private class NetworkPolicyHandover implements LinkLayerMonitor.NetworkAvailableListener, MPAConnQualityMonitor.MPAConnectionQualityCallback, WiFiQoECallback, CellularQoECallback {
        /**
         * Both validity fields start as NETWORK_INVALID, so the first report of a usable network
         * counts as a change and sends an enabled command.
         */
        private int mWifiValidStatus = NETWORK_INVALID;
        private int mCellValidStatus = NETWORK_INVALID;
        private int mWifiRttLevel = WIFI_RTT_POOR;
        private int mCellRttLevel = CELL_RTT_POOR;
        private int mWifiQoeLevel = WIFI_QOE_POOR;
        private int mCellQoeLevel = CELL_QOE_POOR;
        /**
         * Wi-Fi and cellular round-trip-time samples use separate windows so that one network's
         * history never affects the other's counts.
         */
        private ConnQualityQueue mWifiConnQualityQueue = new ConnQualityQueue();
        private ConnQualityQueue mCellConnQualityQueue = new ConnQualityQueue();
        private WifiQoeQueue mWifiQoeQueue = new WifiQoeQueue();

        public NetworkPolicyHandover() {
        }

        @Override
        public void onWifiAvailableChanged(boolean wifiValid, boolean hasInternet) {
            updateAvailableStatus(NETWORK_TYPE_WIFI, wifiValid, hasInternet);
        }

        @Override
        public void onCellAvailableChanged(boolean cellValid, boolean hasInternet) {
            updateAvailableStatus(NETWORK_TYPE_CELL, cellValid, hasInternet);
        }

        @Override
        public void onWiFiMPAConnQualityReport(MPAConnQuality mpaConnQuality) {
            updateWiFiConnectionQuality(mpaConnQuality);
        }

        @Override
        public void onCellularMPAConnQualityReport(MPAConnQuality mpaConnQuality) {
            updateCellularConnectionQuality(mpaConnQuality);
        }

        @Override
        public void onWiFiQoEParamUpdate(WiFiQoEParam wiFiQoEParam) {
            CaeLog.d(TAG, "onWiFiQoEParamUpdate: band=" + wiFiQoEParam.getBand() +
                    ", tput=" + wiFiQoEParam.getThroughput() + ", jitter=" + wiFiQoEParam.getJitter());
            updateWifiQoeLevel(wiFiQoEParam);
        }

        @Override
        public void onCellularQoEParamUpdate(CellularQoEParam cellularQoEParam) {
            CaeLog.d(TAG, "onCellularQoEParamUpdate");
            updateCellQoeLevel(cellularQoEParam);
        }

        /* Cellular L2 evaluate reports are not used by this policy. */
        @Override
        public void onCellularL2EvaluateReport(CellularQoeEvaluateStats evaluateStats) {
        }

        /**
         * Path control modes 1, 2 and 3 become commands 13, 14 and 15; any other mode is logged as
         * an error and no message is sent.
         */
        @Override
        public void onPathCtlModeChanged(String acceleratedAddress, int pathCtlMode) {
            // map the path control mode to a state machine command
            int msgId;
            if (pathCtlMode == 1) {
                msgId = 13;
            } else if (pathCtlMode == 2) {
                msgId = 14;
            } else if (pathCtlMode == 3) {
                msgId = 15;
            } else {
                CaeLog.e(TAG, "onPathCtlModeChanged: invalid pathCtlMode=" + pathCtlMode);
                return;
            }

            CaeLog.d(TAG,"onPathCtlModeChanged: acceleratedAddress=" + acceleratedAddress + ", pathCtlMode=" + pathCtlMode);
            mMPAStateMachine.sendMessage(msgId);
        }

        /**
         * Called from stop() so that a later start() begins with empty windows and both networks
         * marked invalid, which makes the next availability report send a fresh enabled or
         * disabled command.
         */
        public void clear() {
            mWifiValidStatus = NETWORK_INVALID;
            mCellValidStatus = NETWORK_INVALID;
            mCellConnQualityQueue.clear();
            mWifiConnQualityQueue.clear();
            mWifiQoeQueue.clear();
        }

        /**
         * Sends a command only on a status transition, so repeated identical reports are ignored.
         * A network is valid only when it is both valid and has internet. For example, Wi-Fi
         * reported valid without internet while already invalid sends nothing, and the same report
         * after a valid state sends command 10.
         */
        private void updateAvailableStatus(int networkType, boolean isValid, boolean hasInternet) {
            int oldValidStatus = (networkType == NETWORK_TYPE_WIFI)? mWifiValidStatus : mCellValidStatus;
            int newValidStatus = (isValid && hasInternet) ? NETWORK_VALID : NETWORK_INVALID;

            if (oldValidStatus != newValidStatus) {
                if (networkType == NETWORK_TYPE_WIFI) {
                    mWifiValidStatus = newValidStatus;
                    CaeLog.d(TAG, "send " + (mWifiValidStatus == NETWORK_VALID ?
                            "CMD_WLAN_ENABLED" : "CMD_WLAN_DISABLED") +" msg to MPAStateMachine");
                    mMPAStateMachine.sendMessage((mWifiValidStatus == NETWORK_VALID ?
                            9 : 10));
                } else if (networkType == NETWORK_TYPE_CELL) {
                    mCellValidStatus = newValidStatus;
                    CaeLog.d(TAG, "send " + (mCellValidStatus == NETWORK_VALID ?
                            "CMD_CELL_ENABLED" : "CMD_CELL_DISABLED") +" msg to MPAStateMachine");
                    mMPAStateMachine.sendMessage((mCellValidStatus == NETWORK_VALID ?
                            11 : 12));
                }
            }
        }

        /**
         * Records the sample and then decides with hysteresis. It sends command 4 when the
         * unbroken run of good samples, counted from the newest, reaches the configured count.
         * Otherwise it sends command 3 if this sample's maximum RTT exceeds the poor threshold,
         * the window holds enough middle samples, or this sample timed out. If neither applies,
         * nothing is sent and the state machine keeps its last command. With a required run of 3
         * and a window ending good, good, middle, the run is 0, so only the poor checks can
         * trigger a command.
         */
        private void updateWiFiConnectionQuality(MPAConnQuality mpaConnQuality) {
            mWifiConnQualityQueue.addMPAConnQuality(mpaConnQuality);
            CaeLog.d(TAG, "updateWiFiConnectionQuality: " +
                    mpaConnQuality.toString() + mWifiConnQualityQueue.toString());
            // RTT good
            if (mWifiConnQualityQueue.getRttGoodTimes() >=
                        mMPASettingsObserver.getRTTGoodContinueTimes()) {
                mWifiRttLevel = WIFI_RTT_GOOD;
                CaeLog.d(TAG, "send CMD_WLAN_RTT_GOOD msg to MPAStateMachine");
                mMPAStateMachine.sendMessage(4);
            } else if (mpaConnQuality.maxRttTime() > mMPASettingsObserver.getRTTPoorThreshold() ||
                    mWifiConnQualityQueue.getmRttMiddleTimes() >=
                            mMPASettingsObserver.getRTTMiddleTotalTimes() ||
                    mpaConnQuality.isRttTimedout()) {// RTT poor
                mWifiRttLevel = WIFI_RTT_POOR;
                CaeLog.d(TAG, "send CMD_WLAN_RTT_POOR msg to MPAStateMachine");
                mMPAStateMachine.sendMessage(3);
            }
        }

        /**
         * Uses the same rule as the Wi-Fi version but on the cellular window, sending 8 for good
         * and 7 for poor. No RTT level field is updated here.
         */
        private void updateCellularConnectionQuality(MPAConnQuality mpaConnQuality) {
            mCellConnQualityQueue.addMPAConnQuality(mpaConnQuality);
            CaeLog.d(TAG, "updateCellularConnectionQuality:" + mpaConnQuality.toString()
                    + mCellConnQualityQueue.toString());
            // RTT good
            if (mCellConnQualityQueue.getRttGoodTimes() >=
                    mMPASettingsObserver.getRTTGoodContinueTimes()) {
                CaeLog.d(TAG, "send CMD_CELL_RTT_GOOD msg to MPAStateMachine");
                mMPAStateMachine.sendMessage(8);
            } else if (mpaConnQuality.maxRttTime() > mMPASettingsObserver.getRTTPoorThreshold() ||
                    mCellConnQualityQueue.getmRttMiddleTimes() >=
                            mMPASettingsObserver.getRTTMiddleTotalTimes() ||
                    mpaConnQuality.isRttTimedout()) {// RTT poor
                CaeLog.d(TAG, "send CMD_CELL_RTT_POOR msg to MPAStateMachine");
                mMPAStateMachine.sendMessage(7);
            }
        }

        /**
         * The good/poor decision uses the band of the newest sample: 0 selects the 2.4G thresholds
         * and any other value selects the 5G thresholds. Good (command 2) needs enough consecutive
         * good-throughput samples. Poor (command 1) needs only the current throughput to be at or
         * below the poor threshold, and is checked only when the good run is too short. Between
         * the two thresholds nothing is sent. For example, with a 5G poor threshold of 20 and a
         * throughput of 25, no message is sent unless the good run qualifies.
         */
        private void updateWifiQoeLevel(WiFiQoEParam wiFiQoEParam) {
            int poorThreshold;
            mWifiQoeQueue.addWifiQoeInfo(wiFiQoEParam);
            CaeLog.d(TAG,
                    "updateWifiQoeLevel: band=" + wiFiQoEParam.getBand() +
                        ", tput=" + wiFiQoEParam.getThroughput() + ", jitter=" + wiFiQoEParam.getJitter() +
                        ", tputGoodTimes=" + mWifiQoeQueue.getTputGoodTimes());
            // determine current wlan poor threshold (band 0 is 2.4G)
            if(wiFiQoEParam.getBand() == 0){
                poorThreshold = mMPASettingsObserver.getWLAN24GTputPoorThreshold();
            }
            else{
                poorThreshold = mMPASettingsObserver.getWLAN5GTputPoorThreshold();
            }

            // QoE good
            if (mWifiQoeQueue.getTputGoodTimes() >= mMPASettingsObserver.getWifiQOEGoodContinueTimes()) {
                CaeLog.d(TAG, "send CMD_WLAN_QUALITY_GOOD msg to MPAStateMachine");
                mMPAStateMachine.sendMessage(2);
            } else if (wiFiQoEParam.getThroughput() <= poorThreshold) { // QoE poor
                CaeLog.d(TAG, "send CMD_WLAN_QUALITY_POOR msg to MPAStateMachine");
                mMPAStateMachine.sendMessage(1);
            }
        }

        /**
         * Unlike the other handlers, this sends a command on every update, either 6 or 5. NR
         * reports are judged by SS-RSRP and SS-RSRQ, and LTE reports by RSRP and RSRQ. Both values
         * must meet their thresholds; one value below its threshold makes the result poor. Any
         * other parameter subtype falls through as poor.
         */
        private void updateCellQoeLevel(CellularQoEParam cellularQoEParam) {
            int cellQoeStatus = CELL_QOE_POOR;
            if (cellularQoEParam instanceof CellularNrQoEParam) {
                if (((CellularNrQoEParam) cellularQoEParam).getSsRsrp() >=
                        mMPASettingsObserver.getCellNrRSRPThreshold() &&
                        ((CellularNrQoEParam) cellularQoEParam).getSsRsrq() >=
                                mMPASettingsObserver.getCellNrRSRQThreshold()) {
                    cellQoeStatus = CELL_QOE_GOOD;
                }
            } else if (cellularQoEParam instanceof CellularLteQoEParam) {
                if (((CellularLteQoEParam) cellularQoEParam).getRsrp() >=
                        mMPASettingsObserver.getCellLteRSRPThreshold() &&
                        ((CellularLteQoEParam) cellularQoEParam).getRsrq() >=
                                mMPASettingsObserver.getCellLteRSRQThreshold()) {
                    cellQoeStatus = CELL_QOE_GOOD;
                }
            }
            CaeLog.d(TAG, "send " + (cellQoeStatus == CELL_QOE_GOOD ?
                    "CMD_CELL_QUALITY_GOOD" : "CMD_CELL_QUALITY_POOR") +" msg to MPAStateMachine");
            mMPAStateMachine.sendMessage((cellQoeStatus == CELL_QOE_GOOD ?
                    6 : 5));
        }
    }

    /**
     * Bounded window of Wi-Fi QoE samples. It counts how many of the newest samples in a row have
     * throughput at or above the good threshold.
     */
    private class WifiQoeQueue {
        private int mTputGoodTimes;
        private Deque<WiFiQoEParam> mWifiQoeInfoQueue;

        public WifiQoeQueue() {
            mWifiQoeInfoQueue = new LinkedList<WiFiQoEParam>();
        }

        /**
         * The count is recomputed from zero on every add. When the window is at the configured
         * maximum, the oldest sample is removed first, so the size stays at that maximum. The good
         * threshold comes from the new sample's band but is applied to every stored sample
         * regardless of that sample's band. Walking from newest to oldest stops at the first
         * sample below the threshold. For example, throughputs 40, 10, 50, 60 (oldest to newest)
         * with a threshold of 30 give a count of 2.
         */
        public void addWifiQoeInfo(WiFiQoEParam wiFiQoEParam) {
            mTputGoodTimes = 0;
            int goodThreshold;

            // pop old data if necessary
            if (mWifiQoeInfoQueue.size() >= mMPASettingsObserver.getMaxWifiQOETimes()) {
                mWifiQoeInfoQueue.poll();
            }
            // push new data
            mWifiQoeInfoQueue.add(wiFiQoEParam);
            // determine current wlan threshold (band 0 is 2.4G)
            if(wiFiQoEParam.getBand() == 0){
                goodThreshold = mMPASettingsObserver.getWLAN24GTputGoodThreshold();
            }else{
                goodThreshold = mMPASettingsObserver.getWLAN5GTputGoodThreshold();
            }
            // calculate good times

            for (Iterator<WiFiQoEParam> it = mWifiQoeInfoQueue.descendingIterator(); it.hasNext(); ) {
                WiFiQoEParam tmpWifiQoEParam = it.next();

                if(tmpWifiQoEParam.getThroughput() < goodThreshold){
                    break;
                }
                else{
                    mTputGoodTimes++;
                }
            }
        }

        public int getTputGoodTimes() {
            return mTputGoodTimes;
        }

        public void clear() {
            mTputGoodTimes = 0;
            mWifiQoeInfoQueue.clear();
        }
    }

    /**
     * Bounded window of RTT samples. It tracks two counts: middle samples anywhere in the window,
     * and good samples in an unbroken run from the newest.
     */
    private class ConnQualityQueue {
        private int mRttMiddleTimes;
        private int mRttGoodTimes;
        private Deque<MPAConnQuality> mMPAConnQualityQueue;

        public ConnQualityQueue() {
            mMPAConnQualityQueue = new LinkedList<MPAConnQuality>();
        }

        /**
         * Both counts are rebuilt from zero each time after the oldest sample is evicted at
         * capacity. A sample is middle if its maximum RTT exceeds the good threshold or it timed
         * out. The first middle sample seen from the newest end ends the good run, but later
         * middle samples are still counted. For example, good, middle, good, good (oldest to
         * newest) gives a middle count of 1 and a good count of 2.
         */
        public void addMPAConnQuality(MPAConnQuality mpaConnQuality) {
            mRttMiddleTimes = 0;
            mRttGoodTimes = 0;
            // pop old data if necessary
            if (mMPAConnQualityQueue.size() >= mMPASettingsObserver.getMaxRTTTimes()) {
                mMPAConnQualityQueue.poll();
            }
            // push new data
            mMPAConnQualityQueue.add(mpaConnQuality);
            // calculate middle times and good continuously times
            boolean goodContinuously = true;

            for (Iterator<MPAConnQuality> it = mMPAConnQualityQueue.descendingIterator();
                 it.hasNext(); ) {
                MPAConnQuality tmpMPAConnQuality = it.next();
                if (tmpMPAConnQuality.maxRttTime() >
                        mMPASettingsObserver.getRTTGoodThreshold() ||
                    tmpMPAConnQuality.isRttTimedout()) {// RTT middle
                    mRttMiddleTimes++;
                    goodContinuously = false;
                } else {
                    if (goodContinuously) {
                        mRttGoodTimes++;
                    }
                }
            }
        }

        public void clear() {
            mRttMiddleTimes = 0;
            mRttGoodTimes = 0;
            mMPAConnQualityQueue.clear();
        }

        public int getmRttMiddleTimes() {
            return mRttMiddleTimes;
        }

        public int getRttGoodTimes() {
            return mRttGoodTimes;
        }

        @Override
        public String toString() {
            return "ConnQualityQueue{" +
                    "mRttMiddleTimes=" + mRttMiddleTimes +
                    ", mRttGoodTimes=" + mRttGoodTimes +
                    ", mMPAConnQualityQueue=" + mMPAConnQualityQueue +
                    '}';
        }
    }

    /**
     * Null means stopped. The handover callbacks assume it is non-null, and they are registered
     * only while it is set.
     */
    private MPAStateMachine mMPAStateMachine;

    /**
     * Synchronized and guarded by the null check, so calling it twice does not create a second
     * machine or register duplicate callbacks. The machine is created before any callback is
     * registered, so the first report already has a target.
     */
    public synchronized void start() {
        if (mMPAStateMachine == null) {
            mMPAStateMachine = MPAStateMachine.makeHsm();
            mLinkLayerMonitor.registerListener(mNetworkPolicyHandover);
            mMPAConnQualityMonitor.registerMPAConnectionQualityCallback(mNetworkPolicyHandover);
            mNetworkQoEMonitor.registerWiFiQoECallback(mNetworkPolicyHandover);
            mNetworkQoEMonitor.registerCellularQoECallback(mNetworkPolicyHandover);
        }
    }

    /**
     * Does nothing if the policy is not started. Callbacks are unregistered before the machine is
     * quit and cleared, so no new report is routed to a null machine once the field is reset. The
     * handover history is cleared last.
     */
    public synchronized void stop() {
        if (mMPAStateMachine != null) {
            mLinkLayerMonitor.unregisterListener(mNetworkPolicyHandover);
            mMPAConnQualityMonitor.unregisterMPAConnectionQualityCallback(mNetworkPolicyHandover);
            mNetworkQoEMonitor.unregisterWiFiQoECallback(mNetworkPolicyHandover);
            mNetworkQoEMonitor.unregisterCellularQoECallback(mNetworkPolicyHandover);
            mMPAStateMachine.quit();
            mMPAStateMachine = null;
            mNetworkPolicyHandover.clear();
        }
    }
}
