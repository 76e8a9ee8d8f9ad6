/*
 * Holds the protobuf file descriptor for the user-aware event messages, plus one message
 * descriptor and one field accessor table for each of the six message types. A static initializer
 * parses the embedded serialized descriptor once, when the class loads, then looks up each message
 * type by its position and pairs it with the field names its accessor table binds. Class loading
 * runs that block before any static member can be read, so the fields are filled before any caller
 * sees them. The extension registration methods add nothing to the registry they receive.
 */
package com.obderel.cae.useraware;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Static holder only; the private constructor prevents instances.
 */
public final class caeUserAwareEvent {
    private caeUserAwareEvent() {}
    /**
     * The body is empty, so the registry is left unchanged; the full-registry overload also ends
     * here.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * The cast picks the Lite overload; without it, overload resolution would choose this same
     * method and it would call itself until the stack overflows.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }
    /**
     * Assigned exactly once, in the static block below, and returned by getDescriptor.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // The literals are concatenated into one serialized descriptor. Protobuf encoding stores
        // lengths inside the data, so a hand edit to these strings can make parsing fail when the
        // class loads.
        String[] descriptorData = {
                "\n\031Cae" +
                        "UserAwareService.proto\022\031com.obderel.c" +
                        "ae.useraware\"y\n\030CaeUserAwareServiceProt" +
                        "o\022]\n\034caeUserAwareServiceProtoData\030\001 \003(\0132" +
                        "7.com.obderel.cae.useraware.CaeUserAwareS" +
                        "erviceProtoData\"\322\002\n\034CaeUserAwareService" +
                        "ProtoData\022E\n\016WifiScanReport\030\001 \003(\0132-.com." +
                        "obderel.cae.useraware.WifiScanReportData\022" +
                        "K\n\024WifiConnectionReport\030\002 \003(\0132-.com.obderel" +
                        ".cae.useraware.WifiConnReportData\022M\n\022Us" +
                        "erAwarePrecision\030\003 \003(\01321.com.obderel.cae." +
                        "useraware.UserAwarePrecisionData\022O\n\023Wif" +
                        "iScanCountReport\030\004 \003(\0132" +
                        "2.com.obderel.cae.useraware.WifiScanCountR" +
                        "eportData\"w\n\022WifiScanReportData\022\r\n\005Bssid" +
                        "\030\001 \001(\t\022\f\n\004Ssid\030\002 \001(\t\022\f\n\004Rssi\030\003 \001(\021\022\021\n\tFre" +
                        "quency\030\004 \001(\021\022\021\n\tTimestamp\030\005 \001(\003\022\020\n\010AuthTy" +
                        "pe\030\006 \001(\021\"w\n\022WifiConnReportData\022\r\n\005Bssid\030" +
                        "\001 \001(\t\022\f\n\004Ssid\030\002 \001(\t\022\f\n\004Rssi\030\003 \001(\021\022\021\n\tFreq" +
                        "uency\030\004 \001(\021\022\021\n\tTimestamp\030\005 \001(\003\022\020\n\010AuthTyp" +
                        "e\030\006 \001(\021\"g\n\026UserAwarePrecisionData\022\021\n\tTime" +
                        "Stamp\030\001 \001(\003\022\021\n\tStateCode\030\002 \001(\021\022\023\n\013StateCh" +
                        "ange\030\003 \001(\021\022\022\n\nUserChoice\030\004 \001(\021\"m\n\027WifiScan" +
                        "CountReportData\022\021\n\tTimeStamp\030\001 \001(\003\022\025\n\rDa" +
                        "taScanCount\030\002 \001(\021\022\024\n\014SumScanCount\030\003 \001(\021\022\022" +
                        "\n\nDateString\030\004 \001(\tB\025B\021caeUserAwareEventP" +
                        "\001"};
        // The empty dependency array means the descriptor can only refer to message types it
        // defines itself.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                        });
        // Index 0 is the first message type in declaration order, and each later block takes the
        // next index. The indices must stay in step with the order of messages in the descriptor.
        internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProto_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The accessor table binds the message's fields, in order, to accessors found by these
        // camel-case names, so the list must match the message's fields one for one.
        internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProto_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProto_descriptor,
                new String[] { "CaeUserAwareServiceProtoData", });
        internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProtoData_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Four names for the four fields of the container message, in field order.
        internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProtoData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProtoData_descriptor,
                new String[] { "WifiScanReport", "WifiConnectionReport", "UserAwarePrecision", "WifiScanCountReport", });
        // The scan report and connection report messages (index 3) use the same six field names.
        internal_static_com_obderel_cae_useraware_WifiScanReportData_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_com_obderel_cae_useraware_WifiScanReportData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                caeUserAwareEvent.internal_static_com_obderel_cae_useraware_WifiScanReportData_descriptor,
                new String[] { "Bssid", "Ssid", "Rssi", "Frequency", "Timestamp", "AuthType", });
        internal_static_com_obderel_cae_useraware_WifiConnReportData_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_com_obderel_cae_useraware_WifiConnReportData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                caeUserAwareEvent.internal_static_com_obderel_cae_useraware_WifiConnReportData_descriptor,
                new String[] { "Bssid", "Ssid", "Rssi", "Frequency", "Timestamp", "AuthType", });
        // Index 4; its names match those used by the scan-count message at index 5 only in
        // TimeStamp.
        internal_static_com_obderel_cae_useraware_UserAwarePrecisionData_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_com_obderel_cae_useraware_UserAwarePrecisionData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                caeUserAwareEvent.internal_static_com_obderel_cae_useraware_UserAwarePrecisionData_descriptor,
                new String[] { "TimeStamp", "StateCode", "StateChange", "UserChoice", });
        internal_static_com_obderel_cae_useraware_WifiScanCountReportData_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_com_obderel_cae_useraware_WifiScanCountReportData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                caeUserAwareEvent.internal_static_com_obderel_cae_useraware_WifiScanCountReportData_descriptor,
                new String[] { "TimeStamp", "DataScanCount", "SumScanCount", "DateString", });
    }

    /**
     * Returns the descriptor built in the static block. If parsing there throws, the class fails
     * to initialise instead of returning null.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * These are package-private so message classes in the same package can reach them. Each is
     * static final and is set once, in the static block.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProto_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProto_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProtoData_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProtoData_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_obderel_cae_useraware_WifiScanReportData_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_useraware_WifiScanReportData_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_obderel_cae_useraware_WifiConnReportData_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_useraware_WifiConnReportData_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_obderel_cae_useraware_UserAwarePrecisionData_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_useraware_UserAwarePrecisionData_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_obderel_cae_useraware_WifiScanCountReportData_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_obderel_cae_useraware_WifiScanCountReportData_fieldAccessorTable;
}
