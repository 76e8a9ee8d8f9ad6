/*
 * Keeps per-access-point link samples, bucketed by RSSI, and turns them into blended link-speed,
 * PER and CCA-busy figures. updateAPData files each sample under its MAC in two maps capped at
 * five entries. One map drops the least recently updated AP and the other drops the AP with the
 * least accumulated use, and both hold the same APData object for a MAC. getWeightedMetrics reads
 * only the recency map and picks the exact or a nearby RSSI bucket. Both public methods are
 * synchronized on this instance, which guards the plain HashMap and LinkedList inside each APData.
 */
package com.obderel.cae.smartNetwork.throughtput;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApDataRecords {
    private static final int MAX_AP_COUNT = 5;
    private static final int MAX_QUEUE_SIZE = 100;

    private final Map<String, APData> mLatestUsedAPMap = new ConcurrentHashMap<>();
    private final Map<String, APData> mLongestUsedAPMap = new ConcurrentHashMap<>();

    public static final String KEY_RX_LINK_SPEED = "rxLinkSpeed";
    public static final String KEY_PER = "per";
    public static final String KEY_CCA_BUSY_RATE = "ccaBusyRate";

    public synchronized void updateAPData(String mac, int rssi, int rxMpdu, int rxLinkSpeed, int per, int ccaBusyRate) {

        // Samples under 50 received MPDUs are dropped before any state changes, so they neither
        // extend usage nor feed the averages.
        if (rxMpdu < 50) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Lookup uses the recency map only, so an AP evicted from it but still in the longest-used
        // map gets a fresh APData here. That new object replaces the old one in both maps and
        // restarts its usage count.
        APData apData = mLatestUsedAPMap.get(mac);

        if (apData == null) {
            apData = new APData(mac);
            mLatestUsedAPMap.put(mac, apData);
            mLongestUsedAPMap.put(mac, apData);
        }

        // 更新累计使用时长和最近使用时间
        apData.usageDuration += 1000;
        // usageDuration just grew by a fixed 1000 per accepted call, so it counts accepted
        // samples, not elapsed time: 30 calls make 30000 however they are spaced.
        apData.lastUsedTime = currentTime;

        // 当mLatestAPMap的数量超过5时，移除最久未使用的AP
        if (mLatestUsedAPMap.size() > MAX_AP_COUNT) {
            removeLeastRecentlyUsed(mLatestUsedAPMap);
        }

        // 当mLongestAPMap的数量超过5时，移除使用时间最短的AP
        if (mLongestUsedAPMap.size() > MAX_AP_COUNT) {
            // A brand-new AP starts at 1000, so it is itself evicted here when the other five have
            // each built up more, though the recency map keeps it.
            removeShortestUsed(mLongestUsedAPMap);
        }

        RssiData rssiData = apData.rssiMap.computeIfAbsent(rssi, k -> new RssiData());

        // 将数据加入到队列中，超出最大容量时移除队首的老数据
        if (rssiData.queue.size() >= MAX_QUEUE_SIZE) {
            // Each bucket is a FIFO capped at 100: the oldest sample goes before the new one is
            // appended.
            rssiData.queue.poll();
        }

        rssiData.queue.add(new DataPoint(currentTime, rxMpdu, rxLinkSpeed, per, ccaBusyRate));
    }

    // 移除最久未使用的AP
    private void removeLeastRecentlyUsed(Map<String, APData> map) {
        String leastRecentlyUsedMac = null;
        long oldestTimestamp = Long.MAX_VALUE;

        // On equal timestamps the first AP met in iteration order is removed; an empty map is left
        // unchanged.
        for (APData apData : map.values()) {
            if (apData.lastUsedTime < oldestTimestamp) {
                oldestTimestamp = apData.lastUsedTime;
                leastRecentlyUsedMac = apData.mac;
            }
        }
        if (leastRecentlyUsedMac != null) {
            map.remove(leastRecentlyUsedMac);
        }
    }

    // 移除使用时间最短的AP
    private void removeShortestUsed(Map<String, APData> map) {
        String shortestUsedMac = null;
        long shortestDuration = Long.MAX_VALUE;

        for (APData apData : map.values()) {
            if (apData.usageDuration < shortestDuration) {
                shortestDuration = apData.usageDuration;
                shortestUsedMac = apData.mac;
            }
        }
        if (shortestUsedMac != null) {
            map.remove(shortestUsedMac);
        }
    }

    /**
     * Returns the first non-empty bucket at rssi+1, rssi-1, rssi+2, then rssi-2, or null; a
     * request for -60 with data only at -61 and -58 yields -61.
     */
    private RssiData findAlternativeRssiData(APData apData, int rssi) {
        // 优先选择 rssi+1 或 rssi-1，如果不存在则尝试 rssi+2 或 rssi-2
        int[] offsets = {1, -1, 2, -2};
        for (int offset : offsets) {
            RssiData alternativeData = apData.rssiMap.get(rssi + offset);
            if (alternativeData != null && !alternativeData.queue.isEmpty()) {
                return alternativeData;
            }
        }
        return null;
    }

    /**
     * Returns null if the MAC is absent from the recency map or no non-empty bucket lies within
     * two of rssi. Otherwise each metric is 0.7 times the mean of up to five highest-rxMpdu
     * samples plus 0.3 times the mean of up to two newest. For example, means of 400 and 200 give
     * 340, and one sample may count in both groups.
     */
    public synchronized Map<String, Double> getWeightedMetrics(String mac, int rssi) {
        APData apData = mLatestUsedAPMap.get(mac);
        if (apData == null) {
            return null;
        }

        RssiData rssiData = apData.rssiMap.get(rssi);
        // 如果指定RSSI无数据，则尝试找到相邻的 RSSI 数据
        if (rssiData == null || rssiData.queue.isEmpty()) {
            rssiData = findAlternativeRssiData(apData, rssi);
            if (rssiData == null || rssiData.queue.isEmpty()) {
                return null;
            }
        }

        List<DataPoint> dataPoints = new ArrayList<>(rssiData.queue);
        if (dataPoints.isEmpty()) {
            return null;
        }

        // getTopNByRxMpdu returns a view into dataPoints, and getLatestN re-sorts that same list,
        // so the view must be copied first or it would be invalidated.
        List<DataPoint> top5RxMpdu = new ArrayList<>(getTopNByRxMpdu(dataPoints, 5));
        List<DataPoint> latest2 = new ArrayList<>(getLatestN(dataPoints, 2));

        double weightedRxLinkSpeed = 0;
        double weightedPer = 0;
        double weightedCcaBusyRate = 0;

        for (DataPoint dp : top5RxMpdu) {
            // Dividing by the group size makes each group contribute its mean, so the 0.7/0.3
            // split holds with one sample or five.
            weightedRxLinkSpeed += dp.rxLinkSpeed * 0.7 / top5RxMpdu.size();
            weightedPer += dp.per * 0.7 / top5RxMpdu.size();
            weightedCcaBusyRate += dp.ccaBusyRate * 0.7 / top5RxMpdu.size();
        }

        for (DataPoint dp : latest2) {
            weightedRxLinkSpeed += dp.rxLinkSpeed * 0.3 / latest2.size();
            weightedPer += dp.per * 0.3 / latest2.size();
            weightedCcaBusyRate += dp.ccaBusyRate * 0.3 / latest2.size();
        }

        Map<String, Double> result = new HashMap<>();
        result.put(KEY_RX_LINK_SPEED, weightedRxLinkSpeed);
        result.put(KEY_PER, weightedPer);
        result.put(KEY_CCA_BUSY_RATE, weightedCcaBusyRate);

        return result;
    }

    private List<DataPoint> getTopNByRxMpdu(List<DataPoint> dataPoints, int n) {
        dataPoints.sort(new Comparator<DataPoint>() {
            @Override
            public int compare(DataPoint dp1, DataPoint dp2) {
                return Integer.compare(dp2.rxMpdu, dp1.rxMpdu);
            }
        });
        return dataPoints.subList(0, Math.min(dataPoints.size(), n));
    }

    private List<DataPoint> getLatestN(List<DataPoint> dataPoints, int n) {
        dataPoints.sort(new Comparator<DataPoint>() {
            @Override
            public int compare(DataPoint dp1, DataPoint dp2) {
                return Long.compare(dp2.timestamp, dp1.timestamp);
            }
        });
        return dataPoints.subList(0, Math.min(dataPoints.size(), n));
    }

    static class APData {
        String mac;
        long lastUsedTime;
        long usageDuration;  // 累计使用时长
        Map<Integer, RssiData> rssiMap = new HashMap<>();  // RSSI 为 key 的数据映射表

        APData(String mac) {
            this.mac = mac;
            this.lastUsedTime = System.currentTimeMillis();
            this.usageDuration = 0;
        }
    }

    static class RssiData {
        int rssi;
        LinkedList<DataPoint> queue = new LinkedList<>();
    }

    static class DataPoint {
        long timestamp;
        int rxMpdu;
        int rxLinkSpeed;
        int per;
        int ccaBusyRate;

        DataPoint(long timestamp, int rxMpdu, int rxLinkSpeed, int per, int ccaBusyRate) {
            this.timestamp = timestamp;
            this.rxMpdu = rxMpdu;
            this.rxLinkSpeed = rxLinkSpeed;
            this.per = per;
            this.ccaBusyRate = ccaBusyRate;
        }
    }
}
