/*
 * Gathers metrics around switches between Wi-Fi and cellular networks and writes them as protobuf
 * events through EventsUtils.writePbEvent. Callers report network connects (storing a NetworkScore
 * per netId), score changes, disconnects, and the start and end of each switch.
 * recordNetworkSwitchStart must come before recordNetworkSwitchEnd so that NetworkInfoCollect can
 * measure the handover time. At switch end it takes a snapshot of the mode, reason and timing, the
 * Wi-Fi and cellular details and the QoE of both, and it starts or stops cellular traffic counting
 * in NetworkTrafficCollect. A disconnect that ends a running traffic count emits a traffic-only
 * event instead.
 */
package com.obderel.cae.statusReport.network;

import android.content.Context;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.util.EventsUtils;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.network.CaeNetworkHandoverData;
import com.obderel.cae.network.CaeNetworkHandoverProto;
import com.obderel.cae.network.SwitchNetworkData;
import com.obderel.cae.network.SwitchTrafficData;
import com.obderel.cae.smartNetwork.networkHandover.NetworkScore;
import com.obderel.cae.smartNetwork.networkHandover.NetworkUtil;
import com.obderel.cae.smartNetwork.qoe.NetworkQoEMonitor;

import java.util.HashMap;
import java.util.Map;

public class NetworkHandoverMetrics {
    private static final String TAG = "NetworkHandoverMetrics";
    private static final boolean DEBUG = true;
    /**
     * Passed as the feature id on both writePbEvent calls in this class.
     */
    private static final int CAE_HANDOVER_EVENT_FEATURE_ID = 95;

    private final Context mContext;
    private final NetworkTrafficCollect mNetworkTrafficCollect;
    private final NetworkQoECollect mNetworkQoECollect;
    private final NetworkInfoCollect mNetworkInfoCollect;

    /**
     * Keyed by netId. Entries are added on connect, replaced only for ids already present, and
     * removed on disconnect. getHandoverInfo reads this map to derive the switch reason.
     */
    private HashMap<Integer, NetworkScore> mScores =
        new HashMap<Integer, NetworkScore>();

    /**
     * These snapshot fields persist across calls and are overwritten only on the branches that
     * assign them, so each build method reads whatever the latest assignment left.
     */
    private WifiInfo mWifiInfo;
    private NetworkInfoCollect.CellularInfo mCellInfo;
    private NetworkInfoCollect.HandoverInfo mHandoverInfo;
    private NetworkTrafficCollect.DataUsage mDataUsage;
    private NetworkQoECollect.QoEInfo mWifiQoEInfo;
    private NetworkQoECollect.QoEInfo mCellQoEInfo;

    public NetworkHandoverMetrics(Context context, NetworkQoEMonitor networkQoEMonitor) {
        mContext = context;
        mNetworkTrafficCollect = new NetworkTrafficCollect(context);
        mNetworkQoECollect = new NetworkQoECollect(context, networkQoEMonitor);
        mNetworkInfoCollect = new NetworkInfoCollect(context);
    }

    /**
     * start and stop only switch QoE collection on and off; traffic counting is driven by switch
     * and disconnect events.
     */
    public void start() {
        mNetworkQoECollect.start();
    }

    public void stop() {
        mNetworkQoECollect.stop();
    }

    /**
     * Only the start time is stamped. The next getHandoverInfo call turns it into elapsed time and
     * resets it to zero.
     */
    public void recordNetworkSwitchStart(int fromNetId, int toNetId) {
        mNetworkInfoCollect.recordHandoverStartTime();
    }

    /**
     * If either netId no longer resolves to a Network, it returns before getHandoverInfo runs, so
     * no event is written and the start stamp stays pending.
     */
    public void recordNetworkSwitchEnd(int fromNetId, int toNetId) {
        Network fromNetwork = NetworkUtil.getNetworkForNetId(mContext, fromNetId);
        Network toNetwork = NetworkUtil.getNetworkForNetId(mContext, toNetId);

        if (fromNetwork == null || toNetwork == null) {
            CaeLog.e(TAG, "recordNetworkSwitchEvent: beforeNetwork or afterNetwork is null");
            return;
        }

        mHandoverInfo = mNetworkInfoCollect.getHandoverInfo(mContext, fromNetwork, toNetwork, mScores);

        // Wi-Fi to cellular: the Wi-Fi details come from the old network and the cell details from
        // the new one, and counting of cellular traffic begins for that subscription id.
        if (mHandoverInfo.getMode() == NetworkInfoCollect.SWITCH_MODE_WIFI_TO_CELL) {
            mWifiInfo = mNetworkInfoCollect.getWifiInfoForNetwork(mContext, fromNetwork);

            mCellInfo = mNetworkInfoCollect.getCellInfoForNetwork(mContext, toNetwork);
            if (mCellInfo != null) {
                mNetworkTrafficCollect.startQueryNetworkTraffic(mCellInfo.getSubId());
            }
        } else if (mHandoverInfo.getMode() == NetworkInfoCollect.SWITCH_MODE_CELL_TO_WIFI) {
            mWifiInfo = mNetworkInfoCollect.getWifiInfoForNetwork(mContext, toNetwork);

            mCellInfo = mNetworkInfoCollect.getCellInfoForNetwork(mContext, fromNetwork);
            if (mCellInfo != null) {
                mDataUsage = mNetworkTrafficCollect.stopQueryNetworkTraffic(mCellInfo.getSubId());
            }
        }
        // Both QoE snapshots are refreshed whatever the mode, even when neither branch above ran.
        mWifiQoEInfo = mNetworkQoECollect.getWifiQoEInfo();
        mCellQoEInfo = mNetworkQoECollect.getCellQoEInfo();
        buildSwitchProtoBufData();
    }

    public void recordNetworkConnectedEvent(int netId, NetworkScore score) {
        CaeLog.d(TAG, "recordNetworkConnectedEvent: netId = " + netId);
        // The first score stored for a netId wins here; later values arrive only through
        // recordNetworkScoreChangeEvent.
        mScores.putIfAbsent(netId, score);
    }

    /**
     * Disconnects of netIds that were never reported connected are ignored. Otherwise the QoE for
     * that network's transport is cleared and the score is dropped.
     */
    public void recordNetworkDisconnectedEvent(int netId) {
        CaeLog.d(TAG, "recordNetworkDisconnectedEvent: netId = " + netId);
        NetworkScore score = mScores.get(netId);
        if (score == null) {
            return;
        }

        if (score.getNetType() == NetworkCapabilities.TRANSPORT_WIFI) {
            mNetworkQoECollect.clearWifiQoEInfo();
        } else if (score.getNetType() == NetworkCapabilities.TRANSPORT_CELLULAR) {
            mNetworkQoECollect.clearCellQoEInfo();
        }
        mScores.remove(netId);

        // This check does not look at the disconnecting network's type: any known disconnect
        // during a running cellular count stops the count and emits a traffic-only event.
        if (mNetworkTrafficCollect.isCollecting() && mCellInfo != null) {
            mDataUsage = mNetworkTrafficCollect.stopQueryNetworkTraffic(mCellInfo.getSubId());
            buildDataUsageProtoBufData();
        }
    }

    public void recordNetworkScoreChangeEvent(NetworkScore score) {
        CaeLog.d(TAG, "recordNetworkScoreChangeEvent: score = " + score);
        // Scores for netIds not yet reported connected are discarded rather than added.
        if (mScores.containsKey(score.getNetId())) {
            mScores.put(score.getNetId(), score);
        }
    }

    /**
     * Each sub-builder is filled only when its source snapshot is non-null; otherwise an empty
     * sub-message is used.
     */
    private void buildSwitchProtoBufData() {
        SwitchNetworkData.Builder switchNetworkdataBuilder = SwitchNetworkData.newBuilder();
        if (mHandoverInfo != null) {
            switchNetworkdataBuilder
                    .setSwitchMode(mHandoverInfo.getMode())
                    .setSwitchReason(mHandoverInfo.getReason())
                    .setForegroundApp(mHandoverInfo.getForegroundApp())
                    .setFailedReason(mHandoverInfo.getFailedReason())
                    .setSwitchConsumeTime(mHandoverInfo.getHandoverTime())
                    .setSwitchTimes(mHandoverInfo.getSwitchTimes());
        }

        SwitchNetworkData.WifiInfoData.Builder wifiInfoDataBuilder = SwitchNetworkData.WifiInfoData.newBuilder();
        if (mWifiInfo != null) {
            wifiInfoDataBuilder
                    .setSsid(mWifiInfo.getSSID())
                    .setBssid(mWifiInfo.getBSSID())
                    .setRssi(mWifiInfo.getRssi())
                    .setFreq(mWifiInfo.getFrequency())
                    .setStandard(mWifiInfo.getWifiStandard())
                    .setLinkspeed(mWifiInfo.getLinkSpeed())
                    .setL2AverageTput(mWifiQoEInfo.getL2AverageTput())
                    .setL2AverageJitter(mWifiQoEInfo.getL2AverageJitter())
                    .setTcpAverageRtt(mWifiQoEInfo.getTcpAverageRtt())
                    .setTcpRetryRate(mWifiQoEInfo.getTcpRetryRate());
        }

        SwitchNetworkData.CellularInfoData.Builder cellInfoDataBuilder = SwitchNetworkData.CellularInfoData.newBuilder();
        if (mCellInfo != null) {
            cellInfoDataBuilder
                    .setSubid(mCellInfo.getSubId())
                    .setType(mCellInfo.getType())
                    .setCellId(mCellInfo.getCellId())
                    .setRsrp(mCellInfo.getRsrp())
                    .setTcpAverageRtt(mCellQoEInfo.getTcpAverageRtt())
                    .setTcpRetryRate(mCellQoEInfo.getTcpRetryRate());
        }

        // attach wifi and cellular data in switch order
        if (mHandoverInfo != null &&
                mHandoverInfo.getMode() == NetworkInfoCollect.SWITCH_MODE_WIFI_TO_CELL) {
            // For Wi-Fi to cellular, Wi-Fi is the "before" side and cellular the "after" side.
            // When the mode matches neither direction, no network details are attached at all.
            switchNetworkdataBuilder.setBeforeWifi(wifiInfoDataBuilder);
            switchNetworkdataBuilder.setAfterCellular(cellInfoDataBuilder);
        } else if (mHandoverInfo != null &&
                mHandoverInfo.getMode() == NetworkInfoCollect.SWITCH_MODE_CELL_TO_WIFI) {
            switchNetworkdataBuilder.setBeforeCellular(cellInfoDataBuilder);
            switchNetworkdataBuilder.setAfterWifi(wifiInfoDataBuilder);
        }

        // This message is always built, but it is attached below only for cellular to Wi-Fi
        // switches.
        SwitchTrafficData.Builder switchTrafficDataBuilder = SwitchTrafficData.newBuilder();
        if (mDataUsage != null) {
            switchTrafficDataBuilder.setDwellTime(mDataUsage.getDwellTime());
            switchTrafficDataBuilder.setDataUsage(mDataUsage.getDataUsage());
            Map<String, Long> appDataUsages = mDataUsage.getAppDataUsage();
            // Each package entry in the usage map becomes one AppDataUsageData message.
            for (Map.Entry<String, Long> entry : appDataUsages.entrySet()) {
                SwitchTrafficData.AppDataUsageData.Builder appDataUsageDataBuilder = SwitchTrafficData.AppDataUsageData.newBuilder();
                appDataUsageDataBuilder.setPackageName(entry.getKey())
                        .setDataUsage(entry.getValue());
                switchTrafficDataBuilder.addAppDataUsage(appDataUsageDataBuilder);
            }
        }

        CaeNetworkHandoverData.Builder caeNetworkHandoverDataBuilder = CaeNetworkHandoverData.newBuilder();
        caeNetworkHandoverDataBuilder.setSwitchNetworkEvent(switchNetworkdataBuilder);
        // The traffic part belongs only to cellular to Wi-Fi switches, because that is when the
        // count started on Wi-Fi to cellular ends and mDataUsage is refreshed.
        if (mHandoverInfo != null &&
                mHandoverInfo.getMode() == NetworkInfoCollect.SWITCH_MODE_CELL_TO_WIFI) {
            caeNetworkHandoverDataBuilder.setSwitchTrafficEvent(switchTrafficDataBuilder);
        }

        CaeNetworkHandoverProto.Builder handoverProtoDataBuilder = CaeNetworkHandoverProto.newBuilder();
        handoverProtoDataBuilder.addNetworkHandoverEvent(caeNetworkHandoverDataBuilder);
        // The event is stamped with the wall-clock time at the moment it is written, not with the
        // switch start time.
        EventsUtils.writePbEvent(System.currentTimeMillis(), CAE_HANDOVER_EVENT_FEATURE_ID,
                handoverProtoDataBuilder.build().toByteArray());
        // The proto is built a second time to produce the log text.
        CaeLog.d(TAG, "buildSwitchProtoBufData: " + handoverProtoDataBuilder.build().toString());
    }

    /**
     * Builds the same traffic message as the switch path, but the event carries no switch part. It
     * is used when a disconnect ends a running cellular count.
     */
    private void buildDataUsageProtoBufData() {
        SwitchTrafficData.Builder switchTrafficDataBuilder = SwitchTrafficData.newBuilder();
        if (mDataUsage != null) {
            switchTrafficDataBuilder.setDwellTime(mDataUsage.getDwellTime());
            switchTrafficDataBuilder.setDataUsage(mDataUsage.getDataUsage());
            Map<String, Long> appDataUsages = mDataUsage.getAppDataUsage();
            for (Map.Entry<String, Long> entry : appDataUsages.entrySet()) {
                SwitchTrafficData.AppDataUsageData.Builder appDataUsageDataBuilder = SwitchTrafficData.AppDataUsageData.newBuilder();
                appDataUsageDataBuilder.setPackageName(entry.getKey())
                        .setDataUsage(entry.getValue());
                switchTrafficDataBuilder.addAppDataUsage(appDataUsageDataBuilder);
            }
        }

        CaeNetworkHandoverData.Builder caeNetworkHandoverDataBuilder = CaeNetworkHandoverData.newBuilder();
        caeNetworkHandoverDataBuilder.setSwitchTrafficEvent(switchTrafficDataBuilder);

        CaeNetworkHandoverProto.Builder handoverProtoDataBuilder = CaeNetworkHandoverProto.newBuilder();
        handoverProtoDataBuilder.addNetworkHandoverEvent(caeNetworkHandoverDataBuilder);
        EventsUtils.writePbEvent(System.currentTimeMillis(), CAE_HANDOVER_EVENT_FEATURE_ID,
                handoverProtoDataBuilder.build().toByteArray());
        CaeLog.d(TAG, "buildDataUsageProtoBufData: " + handoverProtoDataBuilder.build().toString());
    }
}
