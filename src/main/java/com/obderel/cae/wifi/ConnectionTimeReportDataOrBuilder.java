/*
 * Read-only accessors for a connection-time report whose fields are all optional numbers or
 * strings, each paired with a has method that tells a set value from a default.
 */
package com.obderel.cae.wifi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ConnectionTimeReportDataOrBuilder extends MessageOrBuilder {
    boolean hasBssidMd5();

    String getBssidMd5();

    /**
     * Returns the same text as getBssidMd5 as UTF-8 bytes; every string field in this interface
     * has such a Bytes twin.
     */
    ByteString getBssidMd5Bytes();

    boolean hasBssid();

    String getBssid();

    ByteString getBssidBytes();

    boolean hasFrequency();

    int getFrequency();

    boolean hasTimeSeconds();

    /**
     * timeSeconds and deviceTime are long, while frequency, frequency1 and mloEnable are int, so
     * an unset value of either kind reads as zero.
     */
    long getTimeSeconds();

    boolean hasFrequency1();

    int getFrequency1();

    boolean hasDeviceTime();

    long getDeviceTime();

    boolean hasEventType();

    String getEventType();

    ByteString getEventTypeBytes();

    boolean hasDeviceDate();

    String getDeviceDate();

    ByteString getDeviceDateBytes();

    boolean hasBand1();

    String getBand1();

    ByteString getBand1Bytes();

    boolean hasWifigeneration();

    String getWifigeneration();

    ByteString getWifigenerationBytes();

    boolean hasMloEnable();

    int getMloEnable();

    boolean hasBand();

    String getBand();

    ByteString getBandBytes();
}
