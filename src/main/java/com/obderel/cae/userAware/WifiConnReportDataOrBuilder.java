package com.obderel.cae.useraware;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Each hasX separates an absent field from one set to zero or empty, which the getter alone cannot
 * do.
 */
public interface WifiConnReportDataOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.obderel.cae.useraware.WifiConnReportData)
        MessageOrBuilder {

    /**
     * @return Whether the timestamp field is set.
     */
    boolean hasTimestamp();
    /**
     * @return The timestamp.
     */
    long getTimestamp();

    /**
     * @return Whether the ssid field is set.
     */
    boolean hasSsid();
    /**
     * @return The ssid.
     */
    String getSsid();
    /**
     * @return The bytes for ssid.
     */
    ByteString
    getSsidBytes();

    /**
     * @return Whether the bssid field is set.
     */
    boolean hasBssid();
    /**
     * @return The bssid.
     */
    String getBssid();
    /**
     * @return The bytes for bssid.
     */
    ByteString
    getBssidBytes();

    /**
     * @return Whether the rssi field is set.
     */
    boolean hasRssi();
    /**
     * @return The rssi.
     */
    int getRssi();

    /**
     * @return Whether the authType field is set.
     */
    boolean hasAuthType();
    /**
     * @return The authType.
     */
    int getAuthType();

    /**
     * @return Whether the frequency field is set.
     */
    boolean hasFrequency();
    /**
     * @return The frequency.
     */
    int getFrequency();
}
