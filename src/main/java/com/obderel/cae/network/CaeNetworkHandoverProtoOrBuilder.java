/*
 * Declares the read accessors for a message holding a repeated list of CaeNetworkHandoverData
 * entries, shared by the built message and its builder.
 */
package com.obderel.cae.network;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Each accessor reads the one repeated field, number 1, by whole list, by index or by count,
 * either as built messages or as OrBuilder views.
 */
public interface CaeNetworkHandoverProtoOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.obderel.cae.network.CaeNetworkHandoverProto)
        MessageOrBuilder {

    /**
     * <code>repeated .com.obderel.cae.network.CaeNetworkHandoverData network_handover_event = 1;</code>
     */
    List<CaeNetworkHandoverData>
    getNetworkHandoverEventList();

    /**
     * <code>repeated .com.obderel.cae.network.CaeNetworkHandoverData network_handover_event = 1;</code>
     */
    CaeNetworkHandoverData getNetworkHandoverEvent(int index);

    /**
     * <code>repeated .com.obderel.cae.network.CaeNetworkHandoverData network_handover_event = 1;</code>
     */
    int getNetworkHandoverEventCount();

    /**
     * <code>repeated .com.obderel.cae.network.CaeNetworkHandoverData network_handover_event = 1;</code>
     */
    List<? extends CaeNetworkHandoverDataOrBuilder>
    getNetworkHandoverEventOrBuilderList();

    /**
     * <code>repeated .com.obderel.cae.network.CaeNetworkHandoverData network_handover_event = 1;</code>
     */
    CaeNetworkHandoverDataOrBuilder getNetworkHandoverEventOrBuilder(
            int index);
}
