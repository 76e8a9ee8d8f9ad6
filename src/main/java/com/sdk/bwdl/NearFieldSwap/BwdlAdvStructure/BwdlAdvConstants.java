package com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure;

import java.util.UUID;

public class BwdlAdvConstants {

    /**
     * This must equal the ID the parser passes to getManufacturerSpecificData.
     */
    public static final int MANUFACTURER_ID = 0xABCC;
    public static final int MAX_ADV_LENGTH = 240;
    public static final int MAX_SERVICE_ADV_LENGTH = 240;
    public static final UUID SERVICE_UUID =UUID.fromString("37841151-fb22-11ee-a244-fa163e6c466e");
    public static byte BwdlFlagsType = 0x01; //0x01/flags
    /**
     * Each length byte counts the type byte plus the value. Flags are 1 + 1 = 2.
     */
    public static byte BwdlFlagsLengh = 0x02;//0x02/flags
    public static byte BwdlAdvShortDevNameType = 0x08; //0x08/short Local Name
    public static byte BwdlAdvShortDevNameLengh = 0x10;//0x10/ short Local Name
    public static byte BwdlAdvLongDevNameType = 0x09;//0x09/Local Name
    public static byte BwdlAdvLongDevNameLengh = 0x10;//0x10/ Local Name
    public static byte BwdlAdvTxPowerType = 0x0a; //0x0A/Tx Power Level
    public static byte BwdlAdvTxPowerLengh = 0x02;//0x02/Tx Power Level
    public static byte BwdlAdvUUIDType = 0x02; //0x02/UUID list
    public static byte BwdlAdvUUIDLengh = 0x07;//UUID list
    public static byte BwdlAdVServiceDataType = 0x16; //0x16/Service Data
    public static int BwdlAdVServiceDataLengh = 0xF0; //Service Data
    public static String BwdlDefaultLocalName = "BWDL";
    public static byte BwdlDefaultTxPower = (byte) 0xFE; //-2
    public static short BwdlDefaultUuids = (short) 0x1234;
    /**
     * Header bytes: company ID 2, version 1, capabilities 2, then 4 bytes holding either PID,
     * sub-PID and battery, or the device ID.
     */
    public static int BwdlServiceCommonDataLen = 9;
}
