/*
 * Holds fixed values for building DBAM parameters: 255 in a stored preference means use the
 * default, and most of the others supply those defaults.
 */
package com.obderel.cae.smartBluetooth.dbam;

public class DbamConstants {
    /*
     * below constants defined for DBAM configuration
     */
    public static final int DBAM_CONFIG_VALUE_DEFAULT = 255;
    public static final int DBAM_AUTO = 1;
    public static final int DBAM_LOW_RSSI_THRESHOLD = -65;
    public static final int DBAM_FDD = 2;
    public static final int DBAM_TDD = 0;
    public static final int ANTENNA_ISOLATION = 35;
    public static final int MAX_TX_POWER_FOR_BTC = 100;
}
