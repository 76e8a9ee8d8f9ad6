package com.obderel.cae.network;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view of one network switch. Unset scalar fields read as 0 and an unset foreground_app reads
 * as "", so use the has methods to tell absence from a real zero. before_wifi and before_cellular
 * form one oneof, and after_wifi and after_cellular form another. Setting either member of a pair
 * clears the other, so at most one of each pair reports has.
 */
public interface SwitchNetworkDataOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.obderel.cae.network.SwitchNetworkData)
        MessageOrBuilder {

    /**
     * <code>optional int32 switch_mode = 1;</code>
     */
    boolean hasSwitchMode();

    /**
     * <code>optional int32 switch_mode = 1;</code>
     */
    int getSwitchMode();

    /**
     * <code>optional int32 switch_reason = 2;</code>
     */
    boolean hasSwitchReason();

    /**
     * <code>optional int32 switch_reason = 2;</code>
     */
    int getSwitchReason();

    /**
     * <code>optional string foreground_app = 3;</code>
     */
    boolean hasForegroundApp();

    /**
     * <code>optional string foreground_app = 3;</code>
     */
    String getForegroundApp();

    /**
     * <code>optional string foreground_app = 3;</code>
     */
    ByteString
    getForegroundAppBytes();

    /**
     * <code>optional int64 switch_consume_time = 4;</code>
     */
    boolean hasSwitchConsumeTime();

    /**
     * <code>optional int64 switch_consume_time = 4;</code>
     */
    long getSwitchConsumeTime();

    /**
     * <code>optional int32 failed_reason = 5;</code>
     */
    boolean hasFailedReason();

    /**
     * <code>optional int32 failed_reason = 5;</code>
     */
    int getFailedReason();

    /**
     * <code>optional int32 switch_times = 6;</code>
     */
    boolean hasSwitchTimes();

    /**
     * <code>optional int32 switch_times = 6;</code>
     */
    int getSwitchTimes();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
     */
    boolean hasBeforeWifi();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
     */
    SwitchNetworkData.WifiInfoData getBeforeWifi();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
     */
    SwitchNetworkData.WifiInfoDataOrBuilder getBeforeWifiOrBuilder();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
     */
    boolean hasBeforeCellular();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
     */
    SwitchNetworkData.CellularInfoData getBeforeCellular();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
     */
    SwitchNetworkData.CellularInfoDataOrBuilder getBeforeCellularOrBuilder();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
     */
    boolean hasAfterWifi();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
     */
    SwitchNetworkData.WifiInfoData getAfterWifi();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
     */
    SwitchNetworkData.WifiInfoDataOrBuilder getAfterWifiOrBuilder();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
     */
    boolean hasAfterCellular();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
     */
    SwitchNetworkData.CellularInfoData getAfterCellular();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
     */
    SwitchNetworkData.CellularInfoDataOrBuilder getAfterCellularOrBuilder();

    /**
     * Tells which member of the before pair is set, or the not-set case when neither is. Check
     * this before calling a getter that would otherwise return a default instance.
     */
    public SwitchNetworkData.BeforeNetworkCase getBeforeNetworkCase();

    /**
     * Same as the before case, but for after_wifi and after_cellular.
     */
    public SwitchNetworkData.AfterNetworkCase getAfterNetworkCase();
}
