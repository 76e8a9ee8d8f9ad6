package com.obderel.cae.network;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder. Both fields are optional messages: the
 * getters return a default instance when unset, so use the has methods to tell absence from an
 * empty event.
 */
public interface CaeNetworkHandoverDataOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.obderel.cae.network.CaeNetworkHandoverData)
        MessageOrBuilder {

    /**
     * <code>optional .com.obderel.cae.network.SwitchTrafficData switch_traffic_event = 1;</code>
     */
    boolean hasSwitchTrafficEvent();

    /**
     * <code>optional .com.obderel.cae.network.SwitchTrafficData switch_traffic_event = 1;</code>
     */
    SwitchTrafficData getSwitchTrafficEvent();

    /**
     * <code>optional .com.obderel.cae.network.SwitchTrafficData switch_traffic_event = 1;</code>
     */
    SwitchTrafficDataOrBuilder getSwitchTrafficEventOrBuilder();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData switch_network_event = 2;</code>
     */
    boolean hasSwitchNetworkEvent();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData switch_network_event = 2;</code>
     */
    SwitchNetworkData getSwitchNetworkEvent();

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData switch_network_event = 2;</code>
     */
    SwitchNetworkDataOrBuilder getSwitchNetworkEventOrBuilder();
}
