package com.obderel.cae.network;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read view of traffic around a switch. Unset dwell_time and data_usage read as 0, so use the has
 * methods to tell them from a measured zero. app_data_usage holds one entry per app in insertion
 * order and may be empty.
 */
public interface SwitchTrafficDataOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.obderel.cae.network.SwitchTrafficData)
        MessageOrBuilder {

    /**
     * <code>optional int64 dwell_time = 1;</code>
     */
    boolean hasDwellTime();

    /**
     * <code>optional int64 dwell_time = 1;</code>
     */
    long getDwellTime();

    /**
     * <code>optional int64 data_usage = 2;</code>
     */
    boolean hasDataUsage();

    /**
     * <code>optional int64 data_usage = 2;</code>
     */
    long getDataUsage();

    /**
     * <code>repeated .com.obderel.cae.network.SwitchTrafficData.AppDataUsageData app_data_usage = 3;</code>
     */
    List<SwitchTrafficData.AppDataUsageData>
    getAppDataUsageList();

    /**
     * <code>repeated .com.obderel.cae.network.SwitchTrafficData.AppDataUsageData app_data_usage = 3;</code>
     */
    SwitchTrafficData.AppDataUsageData getAppDataUsage(int index);

    /**
     * <code>repeated .com.obderel.cae.network.SwitchTrafficData.AppDataUsageData app_data_usage = 3;</code>
     */
    int getAppDataUsageCount();

    /**
     * <code>repeated .com.obderel.cae.network.SwitchTrafficData.AppDataUsageData app_data_usage = 3;</code>
     */
    List<? extends SwitchTrafficData.AppDataUsageDataOrBuilder>
    getAppDataUsageOrBuilderList();

    /**
     * <code>repeated .com.obderel.cae.network.SwitchTrafficData.AppDataUsageData app_data_usage = 3;</code>
     */
    SwitchTrafficData.AppDataUsageDataOrBuilder getAppDataUsageOrBuilder(
            int index);
}
