/*
 * Read-only view of a repeated field of CaeWifiServiceProtoData entries, shared by message and
 * builder.
 */
package com.obderel.cae.wifi;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CaeWifiServiceProtoOrBuilder extends MessageOrBuilder {
    List<CaeWifiServiceProtoData> getCaeWifiServiceProtoList();

    /**
     * Valid indices run from zero to getCaeWifiServiceProtoCount() minus one.
     */
    CaeWifiServiceProtoData getCaeWifiServiceProto(int i);

    int getCaeWifiServiceProtoCount();

    List<? extends CaeWifiServiceProtoDataOrBuilder> getCaeWifiServiceProtoOrBuilderList();

    CaeWifiServiceProtoDataOrBuilder getCaeWifiServiceProtoOrBuilder(int i);
}
