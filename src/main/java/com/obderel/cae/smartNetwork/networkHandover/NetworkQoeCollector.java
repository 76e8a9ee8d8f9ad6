package com.obderel.cae.smartNetwork.networkHandover;

import android.content.Context;
import android.net.NetworkCapabilities;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.networkMonitor.ActivityMonitor;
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
 * Turns Wi-Fi throughput, cellular signal quality and the foreground application into
 * NetworkPolicyCenter events: L2 QoE good/bad per transport, application foreground/background.
 */
public class NetworkQoeCollector implements WiFiQoECallback, CellularQoECallback,
        ActivityMonitor.ActivityMonitorListener {
    private static final String TAG = NetworkQoeCollector.class.getSimpleName();

    // sample levels
    private static final int LEVEL_GOOD = 0;
    private static final int LEVEL_MIDDLE = 1;
    private static final int LEVEL_BAD = 2;
    private static final int LEVEL_VERY_BAD = 3;

    private final NetworkPolicyCenter mNetworkPolicyCenter;
    private final NetworkSettingsObserver mSettings;
    private final QoeQueue mWifiQueue = new QoeQueue();
    private final QoeQueue mCellQueue = new QoeQueue();
    private volatile boolean mStarted = false;

    private class QoeQueue {
        private final Deque<Integer> mLevels = new LinkedList<>();

        synchronized void offer(int level, int maxSize) {
            while (mLevels.size() >= maxSize && !mLevels.isEmpty()) {
                mLevels.poll();
            }
            mLevels.add(level);
        }

        // samples at the end of the queue in a row whose level is within [min, max]
        synchronized int continueTimes(int min, int max) {
            int times = 0;
            for (Iterator<Integer> it = mLevels.descendingIterator(); it.hasNext(); ) {
                int level = it.next();
                if (level < min || level > max) {
                    break;
                }
                times++;
            }
            return times;
        }

        // samples in the queue whose level is at least min
        synchronized int occurTimes(int min) {
            int times = 0;
            for (int level : mLevels) {
                if (level >= min) {
                    times++;
                }
            }
            return times;
        }

        synchronized void clear() {
            mLevels.clear();
        }
    }

    public NetworkQoeCollector(Context context, NetworkPolicyCenter networkPolicyCenter,
                               NetworkQoEMonitor networkQoEMonitor, ActivityMonitor activityMonitor) {
        mNetworkPolicyCenter = networkPolicyCenter;
        mSettings = NetworkSettingsObserver.getInstance(context);
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
        mWifiQueue.clear();
        mCellQueue.clear();
    }

    @Override
    public void onWiFiQoEParamUpdate(WiFiQoEParam param) {
        if (!mStarted) {
            return;
        }
        // band 0 is 2.4G
        final boolean band24G = param.getBand() == 0;
        final int good = band24G ? mSettings.getWifi24GGoodTputThreshold()
                : mSettings.getWifi5GGoodTputThreshold();
        final int bad = band24G ? mSettings.getWifi24GBadTputThreshold()
                : mSettings.getWifi5GBadTputThreshold();
        final int veryBad = band24G ? mSettings.getWifi24GVeryBadTputThreshold()
                : mSettings.getWifi5GVeryBadTputThreshold();
        final int tput = param.getThroughput();
        final int level = tput >= good ? LEVEL_GOOD : tput >= bad ? LEVEL_MIDDLE
                : tput >= veryBad ? LEVEL_BAD : LEVEL_VERY_BAD;
        mWifiQueue.offer(level, mSettings.getWifiQosCheckTimes());

        if (mWifiQueue.continueTimes(LEVEL_GOOD, LEVEL_GOOD) >= mSettings.getWifiQosCheckGoodTimes()) {
            sendL2QoE(true, NetworkCapabilities.TRANSPORT_WIFI);
        } else if (mWifiQueue.continueTimes(LEVEL_VERY_BAD, LEVEL_VERY_BAD)
                    >= mSettings.getWifiQosCheckVeryBadTimes()
                || mWifiQueue.continueTimes(LEVEL_BAD, LEVEL_VERY_BAD)
                    >= mSettings.getWifiQosCheckBadTimes()) {
            sendL2QoE(false, NetworkCapabilities.TRANSPORT_WIFI);
        }
    }

    @Override
    public void onCellularQoEParamUpdate(CellularQoEParam param) {
        if (!mStarted) {
            return;
        }
        final boolean good;
        if (param instanceof CellularNrQoEParam) {
            CellularNrQoEParam nr = (CellularNrQoEParam) param;
            good = nr.getSsRsrp() >= mSettings.getCellNrRsrpThreshold()
                    && nr.getSsRsrq() >= mSettings.getCellNrRsrqThreshold();
        } else if (param instanceof CellularLteQoEParam) {
            CellularLteQoEParam lte = (CellularLteQoEParam) param;
            good = lte.getRsrp() >= mSettings.getCellLteRsrpThreshold()
                    && lte.getRsrq() >= mSettings.getCellLteRsrqThreshold();
        } else {
            return;
        }
        offerCellLevel(good ? LEVEL_GOOD : LEVEL_BAD);
    }

    @Override
    public void onCellularL2EvaluateReport(CellularQoeEvaluateStats stats) {
        // PDCP loss or radio link failure found by the cellular L2 evaluation
        if (mStarted && stats.errBitMap != 0) {
            offerCellLevel(LEVEL_BAD);
        }
    }

    private void offerCellLevel(int level) {
        mCellQueue.offer(level, mSettings.getCellQosCheckTimes());
        if (mCellQueue.continueTimes(LEVEL_GOOD, LEVEL_GOOD) >= mSettings.getCellQosCheckGoodTimes()) {
            sendL2QoE(true, NetworkCapabilities.TRANSPORT_CELLULAR);
        } else if (mCellQueue.continueTimes(LEVEL_BAD, LEVEL_BAD) >= mSettings.getCellQosCheckBadTimes()
                || mCellQueue.occurTimes(LEVEL_BAD) >= mSettings.getCellQosCheckMiddleTimes()) {
            sendL2QoE(false, NetworkCapabilities.TRANSPORT_CELLULAR);
        }
    }

    private void sendL2QoE(boolean good, int transport) {
        CaeLog.d(TAG, "L2 QoE " + (good ? "good" : "bad") + ", transport: " + transport);
        mNetworkPolicyCenter.sendMessage(mNetworkPolicyCenter.obtainMessage(good
                ? NetworkPolicyCenter.MSG_NETWORK_L2_QOE_GOOD : NetworkPolicyCenter.MSG_NETWORK_L2_QOE_BAD,
                transport, 0));
    }

    @Override
    public void onActivityChanged(String topActivityName, boolean isForeground) {
        if (!mStarted) {
            return;
        }
        mNetworkPolicyCenter.sendMessage(mNetworkPolicyCenter.obtainMessage(isForeground
                ? NetworkPolicyCenter.MSG_APPLICATION_FOREGROUND
                : NetworkPolicyCenter.MSG_APPLICATION_BACKGROUND, topActivityName));
    }
}
