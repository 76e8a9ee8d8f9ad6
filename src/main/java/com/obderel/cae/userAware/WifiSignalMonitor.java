/*
 * Classifies each new RSSI reading against the readings from the last 5,200 ms. detectRssiChange
 * drops older records from the front of the deque, appends the new reading and compares it with
 * the range of the window. The deque persists between calls, so each result depends on the earlier
 * readings.
 */
package com.obderel.cae.userAware;

import java.util.Deque;
import java.util.LinkedList;

public class WifiSignalMonitor {
    private static final long TIME_WINDOW_MS = 5200;
    private static final int RSSI_CHANGE_THRESHOLD_DB = 10;

    public static final int RSSI_INCREASED = 1;
    public static final int RSSI_DECREASED = 2;
    public static final int RSSI_STABLE = 3;

    private final Deque<RssiRecord> mRssiHistory = new LinkedList<>();

    // Return 1 means increase, 2 means decrease, 3 means stable
    public int detectRssiChange(int currentRssi) {
        long currentTime = System.currentTimeMillis();

        // Records exactly 5,200 ms old are kept. The first reading always returns RSSI_STABLE,
        // because its max equals its min.
        while (!mRssiHistory.isEmpty()
                && currentTime - mRssiHistory.peekFirst().timestamp > TIME_WINDOW_MS) {
            mRssiHistory.pollFirst();
        }

        mRssiHistory.addLast(new RssiRecord(currentRssi, currentTime));

        int maxRssi = Integer.MIN_VALUE;
        int minRssi = Integer.MAX_VALUE;
        for (RssiRecord record : mRssiHistory) {
            maxRssi = Math.max(maxRssi, record.rssi);
            minRssi = Math.min(minRssi, record.rssi);
        }

        // Example: readings -60, -55 and -49 span 11 dB, and -49 is the maximum, so the result is
        // RSSI_INCREASED. A current value strictly inside the range, or a span under 10 dB, gives
        // RSSI_STABLE.
        if (maxRssi - minRssi >= RSSI_CHANGE_THRESHOLD_DB) {
            if (currentRssi == maxRssi) {
                return RSSI_INCREASED;
            } else if (currentRssi == minRssi) {
                return RSSI_DECREASED;
            }
        }

        return RSSI_STABLE;
    }

    private static class RssiRecord {
        int rssi;
        long timestamp;

        RssiRecord(int rssi, long timestamp) {
            this.rssi = rssi;
            this.timestamp = timestamp;
        }
    }
}
