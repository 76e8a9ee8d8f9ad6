/*
 * Read-only accessors for a network quality status report of optional counts, speeds, timings and
 * string labels, shared by message and builder.
 */
package com.obderel.cae.wifi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface NetworkQualityStatusReportDataOrBuilder extends MessageOrBuilder {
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

    boolean hasTxLinkspeed();

    int getTxLinkspeed();

    boolean hasRxLinkspeed();

    int getRxLinkspeed();

    /**
     * No ratio of lost to sent is stored here; a caller forming one should check hasSent, since an
     * unset sent reads as zero and would make the divisor zero.
     */
    boolean hasSent();

    int getSent();

    boolean hasLost();

    int getLost();

    boolean hasRttms();

    int getRttms();

    boolean hasBssidMd5();

    String getBssidMd5();

    ByteString getBssidMd5Bytes();

    boolean hasRxRealspeed();

    int getRxRealspeed();

    boolean hasTxRealspeed();

    int getTxRealspeed();

    boolean hasCcalevel();

    int getCcalevel();
}
