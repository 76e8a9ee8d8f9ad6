/*
 * Builds a protobuf FileDescriptor from serialized descriptor data once, when the class is
 * initialized. It then exposes that descriptor along with a message descriptor and a reflective
 * FieldAccessorTable for each of nine message types. The static initializer parses descriptorData
 * into descriptor first, then reads message types 0 through 8 from it by position and wraps each
 * in an accessor table keyed by CamelCase field names. getDescriptor returns the shared file
 * descriptor, and package-private static fields let code in the same package reach each message's
 * descriptor and table. Extension registration adds nothing, because the lite overload has an
 * empty body.
 */
package com.obderel.cae.wifi;

/**
 * All state is static and is set in the static initializer, which the JVM runs once before any
 * static member is first used from outside, so outside callers never see these fields unassigned.
 */
public final class CaeWifiServiceEvent {
    /**
     * Private so the class cannot be instantiated; every member is reached statically.
     */
    private CaeWifiServiceEvent() {}
   
    /**
     * Registers nothing: the body is empty, so the registry passed in is left unchanged and is
     * never dereferenced, even when null.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Full-registry entry point; it forwards to the lite overload so both entry points share one
     * body.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        // The explicit cast selects the ExtensionRegistryLite overload. Without it, overload
        // resolution would pick this same method again, because ExtensionRegistry is the more
        // specific parameter type, and the call would recurse until the stack overflows.
        registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
    }
    /**
     * Returns the file descriptor built by the static initializer. Class initialization finishes
     * before any outside caller can reach this method, so those callers always get the
     * already-built instance.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
        getDescriptor() {
        return descriptor;
    }
    /**
     * Written once, in the static initializer, and read afterwards through getDescriptor; nothing
     * else in this class assigns it.
     */
    private static  com.google.protobuf.Descriptors.FileDescriptor
        descriptor;
    /**
     * Descriptor of message type index 0, looked up by position in descriptor and assigned once in
     * the static initializer.
     */
    static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_obderel_cae_wifi_CaeWifiServiceProto_descriptor;
    /**
     * Accessor table for index 0. Its names are bound to getter and setter methods by reflection
     * only when ensureFieldAccessorsInitialized is later called with the message and builder
     * classes.
     */
    static final 
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_obderel_cae_wifi_CaeWifiServiceProto_fieldAccessorTable;
    /**
     * Descriptor of message type index 1.
     */
    static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_obderel_cae_wifi_CaeWifiServiceProtoData_descriptor;
    /**
     * Accessor table for index 1; its six names match the names of the six report messages that
     * follow.
     */
    static final 
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_obderel_cae_wifi_CaeWifiServiceProtoData_fieldAccessorTable;
    /**
     * Descriptor of message type index 2.
     */
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_obderel_cae_wifi_RouterModelReportData_descriptor;
    /**
     * Accessor table for index 2, built from nine names.
     */
    static final 
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_obderel_cae_wifi_RouterModelReportData_fieldAccessorTable;
    /**
     * Descriptor of message type index 3.
     */
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_obderel_cae_wifi_ConnectionTimeReportData_descriptor;
    /**
     * Accessor table for index 3, built from twelve names.
     */
    static final 
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_obderel_cae_wifi_ConnectionTimeReportData_fieldAccessorTable;
    /**
     * Descriptor of message type index 4.
     */
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_obderel_cae_wifi_PowerStatsReportData_descriptor;
    /**
     * Accessor table for index 4, built from eight names.
     */
    static final 
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_obderel_cae_wifi_PowerStatsReportData_fieldAccessorTable;
    /**
     * Descriptor of message type index 5.
     */
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_obderel_cae_wifi_NetworkQualityStatusReportData_descriptor;
    /**
     * Accessor table for index 5, built from sixteen names.
     */
    static final 
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_obderel_cae_wifi_NetworkQualityStatusReportData_fieldAccessorTable;
    /**
     * Descriptor of message type index 6.
     */
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_obderel_cae_wifi_LinkLayerQualityReportData_descriptor;
    /**
     * Accessor table for index 6, built from thirty-six names, the longest list here.
     */
    static final 
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_obderel_cae_wifi_LinkLayerQualityReportData_fieldAccessorTable;
    /**
     * Descriptor of message type index 7.
     */
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_obderel_cae_wifi_MloLinkLayerQualityReportData_descriptor;
    /**
     * Accessor table for index 7, built from thirty-two names.
     */
    static final 
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_obderel_cae_wifi_MloLinkLayerQualityReportData_fieldAccessorTable;
    /**
     * Descriptor of message type index 8, the last message type looked up.
     */
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_obderel_cae_wifi_LinkStats_descriptor;
    /**
     * Accessor table for index 8, built from twenty-five names.
     */
    static final
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_obderel_cae_wifi_LinkStats_fieldAccessorTable;        
    
    

    
    static {
        // Serialized file descriptor in protobuf's escaped string form. The adjacent literals
        // joined by + make up a single array element. Every byte matters: editing any character
        // can corrupt the encoding, so the parse below fails or yields different message
        // definitions.
        String[] descriptorData = {
            "\n\024CaeWifiService.proto\022\024com.obderel.cae.wif" +
            "i\"a\n\023CaeWifiServiceProto\022J\n\023caeWifiServi" +
            "ceProto\030\001 \003(\0132-.com.obderel.cae.wifi.CaeWi" +
            "fiServiceProtoData\"\371\003\n\027CaeWifiServicePro" +
            "toData\022F\n\021routerModelReport\030\001 \001(\0132+.com." +
            "obderel.cae.wifi.RouterModelReportData\022L\n\024" +
            "connectionTimeReport\030\002 \001(\0132..com.obderel.c" +
            "ae.wifi.ConnectionTimeReportData\022D\n\020powe" +
            "rStatsReport\030\003 \001(\0132*.com.obderel.cae.wifi." +
            "PowerStatsReportData\022X\n\032networkQualitySt" +
            "atusReport\030\004 \001(\01324.com.obderel.cae.wifi.Ne" +
            "tworkQualityStatusReportData\022P\n\026linkLaye" +
            "rQualityReport\030\005 \001(\01320.com.obderel.cae.wif" +
            "i.LinkLayerQualityReportData\022V\n\031mloLinkL" +
            "ayerQualityReport\030\006 \001(\01323.com.obderel.cae." +
            "wifi.MloLinkLayerQualityReportData\"\316\001\n\025R" +
            "outerModelReportData\022\022\n\nevent_type\030\001 \001(\t" +
            "\022\r\n\005bssid\030\002 \001(\t\022\021\n\tbssid_md5\030\003 \001(\t\022\023\n\013r" +
            "outer_type\030\004 \001(\t\022\024\n\014router_model\030\005 \001(\t\022\026" +
            "\n\016wifigeneration\030\006 \001(\t\022\022\n\nmlo_enable\030\007 \001(" +
            "\005\022\023\n\013device_time\030\010 \001(\004\022\023\n\013device_date\030\t " +
            "\001(\t\"\200\002\n\030ConnectionTimeReportData\022\022\n\nevent" +
            "_type\030\001 \001(\t\022\r\n\005bssid\030\002 \001(\t\022\021\n\tbssid_md5\030" +
            "\003 \001(\t\022\014\n\004band\030\004 \001(\t\022\r\n\005band1\030\005 \001(\t\022\021\n\tfre" +
            "quency\030\006 \001(\005\022\022\n\nfrequency1\030\007 \001(\005\022\024\n\ftime" +
            "_seconds\030\010 \001(\004\022\026\n\016wifigeneration\030\t \001(\t\022\022\n" +
            "\nmlo_enable\030\n \001(\005\022\023\n\013device_time\030\013 \001(\004\022\023" +
            "\n\013device_date\030\014 \001(\t\"\313\001\n\024PowerStatsReportD" +
            "ata\022\022\n\nevent_type\030\001 \001(\t\022\022\n\nsleep_time\030\002 \001" +
            "(\005\022\025\n\rtotal_on_time\030\003 \001(\005\022\033\n\023sleep_enter" +
            "_counter\030\004 \001(\003\022\031\n\021last_sleep_tstamp\030\005 \001(" +
            "\003\022\022\n\nwake_level\030\006 \001(\r\022\023\n\013device_time\030\007 \001" +
            "(\004\022\023\n\013device_date\030\010 \001(\t\"\317\002\n\036NetworkQuali" +
            "tyStatusReportData\022\022\n\nevent_type\030\001 \001(\t\022\014" +
            "\n\004sent\030\002 \001(\r\022\014\n\004lost\030\003 \001(\r\022\r\n\005rttms\030\004 \001(" +
            "\r\022\021\n\tbssid_md5\030\005 \001(\t\022\026\n\016wifigeneration\030\006" +
            " \001(\t\022\022\n\nmlo_enable\030\007 \001(\005\022\014\n\004band\030\010 \001(\t\022\r" +
            "\n\005band1\030\t \001(\t\022\024\n\ftx_realspeed\030\n \001(\005\022\024\n\fr" +
            "x_realspeed\030\013 \001(\005\022\024\n\ftx_linkspeed\030\014 \001(\005\022" +
            "\024\n\frx_linkspeed\030\r \001(\005\022\020\n\bccalevel\030\016 \001(\005\022" +
            "\023\n\013device_time\030\017 \001(\004\022\023\n\013device_date\030\020 \001(" +
            "\t\"\234\006\n\032LinkLayerQualityReportData\022\022\n\neven" +
            "t_type\030\001 \001(\t\022\020\n\010ccaScore\030\002 \001(\005\022\020\n\010perScor" +
            "e\030\003 \001(\005\022\021\n\trssiScore\030\004 \001(\005\022\020\n\010scenario\030\005" +
            " \001(\005\022\021\n\tfrequency\030\006 \001(\005\022\023\n\013txLinkSpeed\030\007" +
            " \001(\005\022\023\n\013rxLinkSpeed\030\010 \001(\005\022\030\n\020deltaRadioO" +
            "nTime\030\t \001(\005\022\020\n\010ccaLevel\030\n \001(\005\022\026\n\016deltaTxS" +
            "uccess\030\013 \001(\003\022\025\n\rtxRetranLevel\030\014 \001(\005\022\026\n\016de" +
            "ltaRxSuccess\030\r \001(\003\022\025\n\rrxFcsErrLevel\030\016 \001(" +
            "\005\022\024\n\ftotalTxBytes\030\017 \001(\005\022\024\n\fdeltaTxBytes\030\020" +
            " \001(\005\022\023\n\013txRealSpeed\030\021 \001(\005\022\024\n\ftotalRxBytes" +
            "\030\022 \001(\005\022\024\n\fdeltaRxBytes\030\023 \001(\005\022\023\n\013rxRealSpe" +
            "ed\030\024 \001(\005\022\016\n\006txMode\030\025 \001(\005\022\r\n\005txMcs\030\026 \001(\005\022\f" +
            "\n\004txBw\030\027 \001(\005\022\016\n\006rxMode\030\030 \001(\005\022\r\n\005rxMcs\030\031 \001" +
            "(\005\022\f\n\004rxBw\030\032 \001(\005\022\033\n\023contention_atime_be" +
            "\030\033 \001(\005\022\033\n\023contention_atime_vo\030\034 \001(\005\022\034\n\024to" +
            "talTxRetranLevelBe\030\035 \001(\003\022\034\n\024totalTxRetra" +
            "nLevelVo\030\036 \001(\003\022\023\n\013device_time\030\037 \001(\004\022\023\n\013de" +
            "vice_date\030  \001(\t\022\035\n\025currentChannelAPCount" +
            "\030! \001(\005\022\031\n\021arpNeighbourCount\030\" \001(\005\022\014\n\004band" +
            "\030# \001(\t\022\026\n\016wifigeneration\030$ \001(\t\"\264\005\n\035MloLin" +
            "kLayerQualityReportData\022\022\n\nevent_type\030\001 " +
            "\001(\t\022\016\n\006ifName\030\002 \001(\t\022\014\n\004freq\030\003 \001(\005\022\024\n\ftxli" +
            "nk_speed\030\004 \001(\005\022\024\n\frxlink_speed\030\005 \001(\005\022\014\n\004" +
            "band\030\006 \001(\t\022\r\n\005band1\030\007 \001(\t\022\026\n\016wifiGenerat" +
            "ion\030\010 \001(\t\022\025\n\rdeltaRxFcsErr\030\t \001(\005\022\025\n\rrxFcs" +
            "ErrLevel\030\n \001(\005\022\024\n\ftotalTxBytes\030\013 \001(\005\022\024\n\fd" +
            "eltaTxBytes\030\014 \001(\005\022\023\n\013txRealSpeed\030\r \001(\005\022\024" +
            "\n\ftotalRxBytes\030\016 \001(\005\022\024\n\fdeltaRxBytes\030\017 \001(" +
            "\005\022\023\n\013rxRealSpeed\030\020 \001(\005\022\016\n\006txMode\030\021 \001(\005\022\r\n" +
            "\005txMcs\030\022 \001(\005\022\f\n\004txBw\030\023 \001(\005\022\016\n\006rxMode\030\024 \001(" +
            "\005\022\r\n\005rxMcs\030\025 \001(\005\022\f\n\004rxBw\030\026 \001(\005\022\020\n\010ccaScore" +
            "\030\027 \001(\005\022\020\n\010perScore\030\030 \001(\005\022\021\n\trssiScore\030\031 \001(" +
            "\005\022\020\n\010scenario\030\032 \001(\005\022\035\n\025currentChannelAPCo" +
            "unt\030\033 \001(\005\022\031\n\021arpNeighbourCount\030\034 \001(\005\022\024\n\fi" +
            "s_mlo_iface\030\035 \001(\010\022\023\n\013device_time\030\036 \001(\003\022\023\n" +
            "\013device_date\030\037 \001(\t\0223\n\nlink_stats\030  \003(\0132\037." +
            "com.obderel.cae.wifi.LinkStats\"\304\004\n\tLinkSta" +
            "ts\022\017\n\007link_id\030\001 \001(\005\022\020\n\010radio_id\030\002 \001(\005\022\023\n\013" +
            "center_freq\030\003 \001(\005\022\030\n\020deltaCcaBusyTime\030\004 " +
            "\001(\005\022\030\n\020deltaRadioOnTime\030\005 \001(\005\022\020\n\010ccaLeve" +
            "l\030\006 \001(\005\022\026\n\016deltaTxSuccess\030\007 \001(\003\022\026\n\016deltaT" +
            "xRetries\030\010 \001(\003\022\025\n\rtxRetrayLevel\030\t \001(\005\022\022\n\n" +
            "deltaTxBad\030\n \001(\003\022\022\n\ntxBadLevel\030\013 \001(\005\022\026\n\016d" +
            "eltaRxSuccess\030\014 \001(\005\022\033\n\023contention_atime_b" +
            "e\030\r \001(\005\022\033\n\023contention_atime_bk\030\016 \001(\005\022\033\n\023c" +
            "ontention_atime_vi\030\017 \001(\005\022\033\n\023contention_a" +
            "time_vo\030\020 \001(\005\022\020\n\010txMpduBe\030\021 \001(\003\022\023\n\013txRetr" +
            "iesBe\030\022 \001(\003\022\027\n\017txRetranLevelBe\030\023 \001(\005\022\020\n\010t" +
            "xMpduVi\030\024 \001(\003\022\023\n\013txRetriesVi\030\025 \001(\003\022\027\n\017txRe" +
            "tranLevelVi\030\026 \001(\005\022\020\n\010txMpduVo\030\027 \001(\003\022\023\n\013tx" +
            "RetriesVo\030\030 \001(\003\022\027\n\017txRetranLevelVo\030\031 \001(\005B" +
            "\027B\023CaeWifiServiceEventP\001"
        };
        // Parses descriptorData into the file descriptor. The empty dependency array means every
        // type the data refers to must be defined inside this same data. If parsing or linking
        // fails, the exception leaves the static initializer and class loading fails with
        // ExceptionInInitializerError; later uses then get NoClassDefFoundError.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
          .internalBuildGeneratedFileFrom(descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
            });
        // Must run after descriptor is assigned, or getDescriptor returns null here and
        // getMessageTypes throws. Index 0 is the first message declared in the data, and every
        // get(n) below relies on that declaration order, so reordering the messages in the data
        // shifts every lookup.
        internal_static_com_obderel_cae_wifi_CaeWifiServiceProto_descriptor =
          getDescriptor().getMessageTypes().get(0);
        // The table pairs names with the descriptor's fields by position, so the single name here
        // goes with field 0. The trailing comma inside the array initializer is legal Java and
        // adds no element.
        internal_static_com_obderel_cae_wifi_CaeWifiServiceProto_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obderel_cae_wifi_CaeWifiServiceProto_descriptor,
            new String[] { "CaeWifiServiceProto", });
        // Descriptor before table for every message, because each table constructor takes the
        // descriptor it wraps.
        internal_static_com_obderel_cae_wifi_CaeWifiServiceProtoData_descriptor =
          getDescriptor().getMessageTypes().get(1);
        // Six names in field order: RouterModelReport pairs with the first field of index 1 and
        // MloLinkLayerQualityReport with the sixth.
        internal_static_com_obderel_cae_wifi_CaeWifiServiceProtoData_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obderel_cae_wifi_CaeWifiServiceProtoData_descriptor,
            new String[] { "RouterModelReport", "ConnectionTimeReport", "PowerStatsReport", "NetworkQualityStatusReport", "LinkLayerQualityReport", "MloLinkLayerQualityReport", });
        // Index 2 is the third message declared in the data.
        internal_static_com_obderel_cae_wifi_RouterModelReportData_descriptor =
          getDescriptor().getMessageTypes().get(2);
        // Nine names paired by position, so EventType goes with the first field of index 2 and
        // DeviceDate with the ninth.
        internal_static_com_obderel_cae_wifi_RouterModelReportData_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obderel_cae_wifi_RouterModelReportData_descriptor,
            new String[] { "EventType", "Bssid", "BssidMd5", "RouterType", "RouterModel", "Wifigeneration", "MloEnable", "DeviceTime", "DeviceDate", });
        // Index 3 is the fourth message declared.
        internal_static_com_obderel_cae_wifi_ConnectionTimeReportData_descriptor =
          getDescriptor().getMessageTypes().get(3);
        // Twelve names. Band1 and Frequency1 are separate entries from Band and Frequency, at
        // positions five and seven, each bound to its own field.
        internal_static_com_obderel_cae_wifi_ConnectionTimeReportData_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obderel_cae_wifi_ConnectionTimeReportData_descriptor,
            new String[] { "EventType", "Bssid", "BssidMd5", "Band", "Band1", "Frequency", "Frequency1", "TimeSeconds", "Wifigeneration", "MloEnable", "DeviceTime", "DeviceDate", });
        // Index 4 is the fifth message declared.
        internal_static_com_obderel_cae_wifi_PowerStatsReportData_descriptor =
          getDescriptor().getMessageTypes().get(4);
        // Eight names, from EventType at position one to DeviceDate at position eight.
        internal_static_com_obderel_cae_wifi_PowerStatsReportData_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obderel_cae_wifi_PowerStatsReportData_descriptor,
            new String[] { "EventType", "SleepTime", "TotalOnTime", "SleepEnterCounter", "LastSleepTstamp", "WakeLevel", "DeviceTime", "DeviceDate", });
        // Index 5 is the sixth message declared.
        internal_static_com_obderel_cae_wifi_NetworkQualityStatusReportData_descriptor =
          getDescriptor().getMessageTypes().get(5);
        // Sixteen names. For example, BssidMd5 is fifth in the list and so is bound to the fifth
        // field of index 5, while DeviceTime and DeviceDate take positions fifteen and sixteen.
        internal_static_com_obderel_cae_wifi_NetworkQualityStatusReportData_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obderel_cae_wifi_NetworkQualityStatusReportData_descriptor,
            new String[] { "EventType", "Sent", "Lost", "Rttms", "BssidMd5", "Wifigeneration", "MloEnable", "Band", "Band1", "TxRealspeed", "RxRealspeed", "TxLinkspeed", "RxLinkspeed", "Ccalevel", "DeviceTime", "DeviceDate", });
        // Index 6 is the seventh message declared.
        internal_static_com_obderel_cae_wifi_LinkLayerQualityReportData_descriptor =
          getDescriptor().getMessageTypes().get(6);
        // Thirty-six names. Counting through the list, DeviceTime is thirty-first,
        // CurrentChannelAPCount thirty-third and Wifigeneration last at thirty-six; inserting or
        // dropping a name shifts every later binding.
        internal_static_com_obderel_cae_wifi_LinkLayerQualityReportData_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obderel_cae_wifi_LinkLayerQualityReportData_descriptor,
            new String[] { "EventType", "CcaScore", "PerScore", "RssiScore", "Scenario", "Frequency", "TxLinkSpeed", "RxLinkSpeed", "DeltaRadioOnTime", "CcaLevel", "DeltaTxSuccess", "TxRetranLevel", "DeltaRxSuccess", "RxFcsErrLevel", "TotalTxBytes", "DeltaTxBytes", "TxRealSpeed", "TotalRxBytes", "DeltaRxBytes", "RxRealSpeed", "TxMode", "TxMcs", "TxBw", "RxMode", "RxMcs", "RxBw", "ContentionAtimeBe", "ContentionAtimeVo", "TotalTxRetranLevelBe", "TotalTxRetranLevelVo", "DeviceTime", "DeviceDate", "CurrentChannelAPCount", "ArpNeighbourCount", "Band", "Wifigeneration", });
        // Index 7 is the eighth message declared.
        internal_static_com_obderel_cae_wifi_MloLinkLayerQualityReportData_descriptor =
          getDescriptor().getMessageTypes().get(7);
        // Thirty-two names. LinkStats is last at position thirty-two and shares its name with the
        // message type looked up at index 8 below.
        internal_static_com_obderel_cae_wifi_MloLinkLayerQualityReportData_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obderel_cae_wifi_MloLinkLayerQualityReportData_descriptor,
            new String[] { "EventType", "IfName", "Freq", "TxlinkSpeed", "RxlinkSpeed", "Band", "Band1", "WifiGeneration", "DeltaRxFcsErr", "RxFcsErrLevel", "TotalTxBytes", "DeltaTxBytes", "TxRealSpeed", "TotalRxBytes", "DeltaRxBytes", "RxRealSpeed", "TxMode", "TxMcs", "TxBw", "RxMode", "RxMcs", "RxBw", "CcaScore", "PerScore", "RssiScore", "Scenario", "CurrentChannelAPCount", "ArpNeighbourCount", "IsMloIface", "DeviceTime", "DeviceDate", "LinkStats", });
        // Index 8 is the ninth and final lookup; get(8) throws IndexOutOfBoundsException if the
        // parsed data declares fewer than nine message types.
        internal_static_com_obderel_cae_wifi_LinkStats_descriptor =
          getDescriptor().getMessageTypes().get(8);
        // Twenty-five names. ContentionAtimeBe, ContentionAtimeBk, ContentionAtimeVi and
        // ContentionAtimeVo fill positions thirteen to sixteen, followed by three Mpdu, Retries
        // and RetranLevel groups for Be, Vi and Vo.
        internal_static_com_obderel_cae_wifi_LinkStats_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_obderel_cae_wifi_LinkStats_descriptor,
            new String[] { "LinkId", "RadioId", "CenterFreq", "DeltaCcaBusyTime", "DeltaRadioOnTime", "CcaLevel", "DeltaTxSuccess", "DeltaTxRetries", "TxRetrayLevel", "DeltaTxBad", "TxBadLevel", "DeltaRxSuccess", "ContentionAtimeBe", "ContentionAtimeBk", "ContentionAtimeVi", "ContentionAtimeVo", "TxMpduBe", "TxRetriesBe", "TxRetranLevelBe", "TxMpduVi", "TxRetriesVi", "TxRetranLevelVi", "TxMpduVo", "TxRetriesVo", "TxRetranLevelVo", });
    }
}
