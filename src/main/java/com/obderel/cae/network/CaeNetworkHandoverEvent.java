package com.obderel.cae.network;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class CaeNetworkHandoverEvent {
    private static Descriptors.FileDescriptor
            descriptor;
    static final Descriptors.Descriptor
            internal_static_com_obderel_cae_network_CaeNetworkHandoverProto_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_network_CaeNetworkHandoverProto_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_com_obderel_cae_network_CaeNetworkHandoverData_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_network_CaeNetworkHandoverData_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_com_obderel_cae_network_SwitchTrafficData_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_network_SwitchTrafficData_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_com_obderel_cae_network_SwitchTrafficData_AppDataUsageData_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_network_SwitchTrafficData_AppDataUsageData_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_com_obderel_cae_network_SwitchNetworkData_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_network_SwitchNetworkData_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_com_obderel_cae_network_SwitchNetworkData_WifiInfoData_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_network_SwitchNetworkData_WifiInfoData_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_com_obderel_cae_network_SwitchNetworkData_CellularInfoData_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_network_SwitchNetworkData_CellularInfoData_fieldAccessorTable;
    static {
        String[] descriptorData = {

                "\n" +


                        "\u0018CaeNetworkHandover.proto\u0012\u0015com.obric.cae.network\"h\n" +


                        "\u0017CaeNetworkHandoverProto\u0012M\n" +


                        "\u0016network_handover_event\u0018\u0001 " +


                        "\u0003(\u000b2-.com.obric.cae.network.CaeNetworkHandoverData\"\u00A8\u0001\n" +


                        "\u0016CaeNetworkHandoverData\u0012F\n" +


                        "\u0014switch_traffic_event\u0018\u0001 " +


                        "\u0001(\u000b2(.com.obric.cae.network.SwitchTrafficData\u0012F\n" +


                        "\u0014switch_network_event\u0018\u0002 " +


                        "\u0001(\u000b2(.com.obric.cae.network.SwitchNetworkData\"\u00CC\u0001\n" +


                        "\u0011SwitchTrafficData\u0012\u0012\n" +


                        "\n" +


                        "dwell_time\u0018\u0001 \u0001(\u0003\u0012\u0012\n" +


                        "\n" +


                        "data_usage\u0018\u0002 " +


                        "\u0001(\u0003\u0012Q\n" +


                        "\u000Eapp_data_usage\u0018\u0003 " +


                        "\u0003(\u000b29.com.obric.cae.network.SwitchTrafficData.AppDataUsageData\u001A<\n" +


                        "\u0010AppDataUsageData\u0012\u0014\n" +


                        "\f" +


                        "package_name\u0018\u0001 \u0001(\t\u0012\u0012\n" +


                        "\n" +


                        "data_usage\u0018\u0002 " +


                        "\u0001(\u0004\"\u00A2\u0007\n" +


                        "\u0011SwitchNetworkData\u0012\u0013\n" +


                        "\u000Bswitch_mode\u0018\u0001 " +


                        "\u0001(\u0005\u0012\u0015\n" +


                        "\rswitch_reason\u0018\u0002 " +


                        "\u0001(\u0005\u0012\u0016\n" +


                        "\u000Eforeground_app\u0018\u0003 " +


                        "\u0001(\t\u0012\u001B\n" +


                        "\u0013switch_consume_time\u0018\u0004 " +


                        "\u0001(\u0003\u0012\u0015\n" +


                        "\rfailed_reason\u0018\u0005 " +


                        "\u0001(\u0005\u0012\u0014\n" +


                        "\f" +


                        "switch_times\u0018\u0006 \u0001(\u0005\u0012L\n" +


                        "\u000Bbefore_wifi\u0018\u0007 " +


                        "\u0001(\u000b25.com.obric.cae.network.SwitchNetworkData.WifiInfoDataH\u0000\u0012T\n" +


                        "\u000Fbefore_cellular\u0018\b " +


                        "\u0001(\u000b29.com.obric.cae.network.SwitchNetworkData.CellularInfoDataH\u0000\u0012K\n" +


                        "\n" +


                        "after_wifi\u0018\t " +


                        "\u0001(\u000b25.com.obric.cae.network.SwitchNetworkData.WifiInfoDataH\u0001\u0012S\n" +


                        "\u000Eafter_cellular\u0018\n" +


                        " \u0001(\u000b29.com.obric.cae.network.SwitchNetworkData.CellularInfoDataH\u0001\u001A\u00D1\u0001\n" +


                        "\fWifiInfoData\u0012\f" +


                        "\n" +


                        "\u0004ssid\u0018\u0001 " +


                        "\u0001(\t\u0012\r\n" +


                        "\u0005bssid\u0018\u0002 " +


                        "\u0001(\t\u0012\u0010\n" +


                        "\bstandard\u0018\u0003 " +


                        "\u0001(\u0005\u0012\f" +


                        "\n" +


                        "\u0004freq\u0018\u0004 \u0001(\u0005\u0012\f" +


                        "\n" +


                        "\u0004rssi\u0018\u0005 \u0001(\u0005\u0012\u0011\n" +


                        "\tlinkspeed\u0018\u0006 " +


                        "\u0001(\u0005\u0012\u0017\n" +


                        "\u000Ftcp_average_rtt\u0018\u0007 " +


                        "\u0001(\u0005\u0012\u0016\n" +


                        "\u000Etcp_retry_rate\u0018\b " +


                        "\u0001(\u0005\u0012\u0017\n" +


                        "\u000Fl2_average_tput\u0018\t " +


                        "\u0001(\u0005\u0012\u0019\n" +


                        "\u0011l2_average_jitter\u0018\n" +


                        " \u0001(\u0005\u001A\u00C1\u0001\n" +


                        "\u0010CellularInfoData\u0012\r\n" +


                        "\u0005subid\u0018\u0001 " +


                        "\u0001(\u0005\u0012\f" +


                        "\n" +


                        "\u0004type\u0018\u0002 " +


                        "\u0001(\u0005\u0012\u000F\n" +


                        "\u0007cell_id\u0018\u0003 " +


                        "\u0001(\u0003\u0012\f" +


                        "\n" +


                        "\u0004rsrp\u0018\u0004 \u0001(\u0005\u0012\f" +


                        "\n" +


                        "\u0004sinr\u0018\u0005 \u0001(\u0005\u0012\u0017\n" +


                        "\u000Ftcp_average_rtt\u0018\u0006 " +


                        "\u0001(\u0005\u0012\u0016\n" +


                        "\u000Etcp_retry_rate\u0018\u0007 " +


                        "\u0001(\u0005\u0012\u0017\n" +


                        "\u000Fl2_average_tput\u0018\b " +


                        "\u0001(\u0005\u0012\u0019\n" +


                        "\u0011l2_average_jitter\u0018\t " +


                        "\u0001(\u0005B\u0010\n" +


                        "\u000Ebefore_networkB\u000F\n" +


                        "\rafter_networkB\u001BB\u0017CaeNetworkHandoverEventP\u0001"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{});
        internal_static_com_obderel_cae_network_CaeNetworkHandoverProto_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_com_obderel_cae_network_CaeNetworkHandoverProto_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_obderel_cae_network_CaeNetworkHandoverProto_descriptor,
                new String[]{"NetworkHandoverEvent",});
        internal_static_com_obderel_cae_network_CaeNetworkHandoverData_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_com_obderel_cae_network_CaeNetworkHandoverData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_obderel_cae_network_CaeNetworkHandoverData_descriptor,
                new String[]{"SwitchTrafficEvent", "SwitchNetworkEvent",});
        internal_static_com_obderel_cae_network_SwitchTrafficData_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_com_obderel_cae_network_SwitchTrafficData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_obderel_cae_network_SwitchTrafficData_descriptor,
                new String[]{"DwellTime", "DataUsage", "AppDataUsage",});
        internal_static_com_obderel_cae_network_SwitchTrafficData_AppDataUsageData_descriptor =
                internal_static_com_obderel_cae_network_SwitchTrafficData_descriptor.getNestedTypes().get(0);
        internal_static_com_obderel_cae_network_SwitchTrafficData_AppDataUsageData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_obderel_cae_network_SwitchTrafficData_AppDataUsageData_descriptor,
                new String[]{"PackageName", "DataUsage",});
        internal_static_com_obderel_cae_network_SwitchNetworkData_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_com_obderel_cae_network_SwitchNetworkData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_obderel_cae_network_SwitchNetworkData_descriptor,
                new String[]{"SwitchMode", "SwitchReason", "ForegroundApp", "SwitchConsumeTime",
                        "FailedReason", "SwitchTimes", "BeforeWifi", "BeforeCellular", "AfterWifi",
                        "AfterCellular", "BeforeNetwork", "AfterNetwork",});
        internal_static_com_obderel_cae_network_SwitchNetworkData_WifiInfoData_descriptor =
                internal_static_com_obderel_cae_network_SwitchNetworkData_descriptor.getNestedTypes().get(0);
        internal_static_com_obderel_cae_network_SwitchNetworkData_WifiInfoData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_obderel_cae_network_SwitchNetworkData_WifiInfoData_descriptor,
                new String[]{"Ssid", "Bssid", "Standard", "Freq", "Rssi", "Linkspeed", "TcpAverageRtt",
                        "TcpRetryRate", "L2AverageTput", "L2AverageJitter",});
        internal_static_com_obderel_cae_network_SwitchNetworkData_CellularInfoData_descriptor =
                internal_static_com_obderel_cae_network_SwitchNetworkData_descriptor.getNestedTypes().get(1);
        internal_static_com_obderel_cae_network_SwitchNetworkData_CellularInfoData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_obderel_cae_network_SwitchNetworkData_CellularInfoData_descriptor,
                new String[]{"Subid", "Type", "CellId", "Rsrp", "Sinr", "TcpAverageRtt", "TcpRetryRate",
                        "L2AverageTput", "L2AverageJitter",});
    }

    private CaeNetworkHandoverEvent() {
    }
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
}
