package com.obderel.cae.cloud;

public class CloudServiceConstants {

    /**
     * Cloud configs name their module in "business_type"; CloudService dispatches them by module
     * value: 1 bt, 3 wifi, 4 nfc, 6 user aware.
     */
    public static class OSettings {
        public static final String BUSINESS_TYPE_BT = "bt";
        public static final String BUSINESS_TYPE_WIFI = "wifi";
        public static final String BUSINESS_TYPE_NFC = "nfc";
        public static final String BUSINESS_TYPE_USER_AWARE = "user_aware";

        public static int mapStringToint(String businessType) {
            if (businessType == null) {
                return -1;
            }
            switch (businessType) {
                case BUSINESS_TYPE_BT:
                    return 1;
                case BUSINESS_TYPE_WIFI:
                    return 3;
                case BUSINESS_TYPE_NFC:
                    return 4;
                case BUSINESS_TYPE_USER_AWARE:
                    return 6;
                default:
                    return -1;
            }
        }
    }
}
