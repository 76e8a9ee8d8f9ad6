/*
 * Read-only accessors for a router model report, shared by message and builder, with optional
 * string fields such as routerModel, routerType, bssid and bssidMd5 plus numeric deviceTime and
 * mloEnable.
 */
package com.obderel.cae.wifi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RouterModelReportDataOrBuilder extends MessageOrBuilder {
    boolean hasRouterModel();

    String getRouterModel();

    ByteString getRouterModelBytes();

    boolean hasRouterType();

    String getRouterType();

    ByteString getRouterTypeBytes();

    boolean hasDeviceTime();

    long getDeviceTime();

    boolean hasEventType();

    String getEventType();

    ByteString getEventTypeBytes();

    boolean hasDeviceDate();

    String getDeviceDate();

    ByteString getDeviceDateBytes();

    boolean hasBssidMd5();

    String getBssidMd5();

    ByteString getBssidMd5Bytes();

    boolean hasBssid();

    String getBssid();

    ByteString getBssidBytes();

    boolean hasWifigeneration();

    String getWifigeneration();

    ByteString getWifigenerationBytes();

    /**
     * mloEnable is an int, not a boolean, so readers see the raw number; an unset value reads as
     * zero and only hasMloEnable tells it apart.
     */
    boolean hasMloEnable();

    int getMloEnable();
}
