/*
 * Read-only accessors for a power statistics report of optional timestamps, counters and string
 * labels, shared by message and builder.
 */
package com.obderel.cae.wifi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PowerStatsReportDataOrBuilder extends MessageOrBuilder {
    boolean hasDeviceTime();

    long getDeviceTime();

    boolean hasEventType();

    String getEventType();

    ByteString getEventTypeBytes();

    boolean hasDeviceDate();

    String getDeviceDate();

    ByteString getDeviceDateBytes();

    boolean hasSleepTime();

    int getSleepTime();

    boolean hasWakeLevel();

    int getWakeLevel();

    boolean hasTotalOnTime();

    int getTotalOnTime();

    /**
     * sleepEnterCounter and lastSleepTstamp are long, as is deviceTime, while sleepTime, wakeLevel
     * and totalOnTime are int.
     */
    boolean hasSleepEnterCounter();

    long getSleepEnterCounter();

    boolean hasLastSleepTstamp();

    long getLastSleepTstamp();
}
