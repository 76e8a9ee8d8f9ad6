package com.obderel.cae.statusReport.network;

import android.content.Context;

import com.obderel.cae.smartNetwork.L4NetEvaluate.L4NetEvaluate;
import com.obderel.cae.smartNetwork.qoe.NetworkQoEMonitor;
import com.obderel.cae.smartNetwork.qoe.WiFiQoECallback;

/**
 * Averages the QoE of the Wi-Fi and the cellular network since they connected:
 * L2 throughput and jitter (Wi-Fi) and TCP RTT and retransmission rate (both).
 */
public class NetworkQoECollect {
    private final NetworkQoEMonitor mNetworkQoEMonitor;
    private final L4NetEvaluate mL4NetEvaluate;
    private final QoEInfo mWifiQoEInfo = new QoEInfo();
    private final QoEInfo mCellQoEInfo = new QoEInfo();

    private final WiFiQoECallback mWiFiQoECallback = param ->
            mWifiQoEInfo.addL2(param.getThroughput(), param.getJitter());

    private final L4NetEvaluate.L4NetErrReportCb mL4NetErrReportCb = stats -> {
        if (stats.sendPackets == 0 && stats.recvPackets == 0) {
            return;
        }
        if (stats.statSrcType == L4NetEvaluate.StatSrcType.WLAN0
                || stats.statSrcType == L4NetEvaluate.StatSrcType.WLAN1) {
            mWifiQoEInfo.addTcp(stats.rttAve, stats.sendRetrans);
        } else if (stats.statSrcType == L4NetEvaluate.StatSrcType.RMNET0
                || stats.statSrcType == L4NetEvaluate.StatSrcType.RMNET1) {
            mCellQoEInfo.addTcp(stats.rttAve, stats.sendRetrans);
        }
    };

    public NetworkQoECollect(Context context, NetworkQoEMonitor networkQoEMonitor) {
        mNetworkQoEMonitor = networkQoEMonitor;
        mL4NetEvaluate = L4NetEvaluate.getInstance(context);
    }

    public void start() {
        mNetworkQoEMonitor.registerWiFiQoECallback(mWiFiQoECallback);
        mL4NetEvaluate.registerErrReportCb(mL4NetErrReportCb);
    }

    public void stop() {
        mNetworkQoEMonitor.unregisterWiFiQoECallback(mWiFiQoECallback);
        mL4NetEvaluate.unregisterErrReportCb(mL4NetErrReportCb);
        clearWifiQoEInfo();
        clearCellQoEInfo();
    }

    public QoEInfo getWifiQoEInfo() {
        return mWifiQoEInfo;
    }

    public QoEInfo getCellQoEInfo() {
        return mCellQoEInfo;
    }

    public void clearWifiQoEInfo() {
        mWifiQoEInfo.clear();
    }

    public void clearCellQoEInfo() {
        mCellQoEInfo.clear();
    }

    public class QoEInfo {
        private long tputSum, jitterSum, rttSum, retrySum;
        private int l2Count, tcpCount;

        synchronized void addL2(int tput, int jitter) {
            tputSum += tput;
            jitterSum += jitter;
            l2Count++;
        }

        synchronized void addTcp(int rtt, int retryRate) {
            rttSum += rtt;
            retrySum += retryRate;
            tcpCount++;
        }

        synchronized void clear() {
            tputSum = jitterSum = rttSum = retrySum = 0;
            l2Count = tcpCount = 0;
        }

        public synchronized int getL2AverageTput() {return l2Count == 0 ? 0 : (int) (tputSum / l2Count);}
        public synchronized int getL2AverageJitter() {return l2Count == 0 ? 0 : (int) (jitterSum / l2Count);}
        public synchronized int getTcpAverageRtt() {return tcpCount == 0 ? 0 : (int) (rttSum / tcpCount);}
        public synchronized int getTcpRetryRate() {return tcpCount == 0 ? 0 : (int) (retrySum / tcpCount);}
    }
}
