/*
 * Shared integer codes used by the P2P controller: codes for Handler messages, values for the
 * device's group role, and connection states derived from the framework network state.
 */
package com.sdk.bwdl.AdapterLayer.Wifi.P2p;

public class P2pConstant {
    /**
     * Message codes run from 1 to 11. The controller sends some of them with a payload such as a
     * device, a group or an address.
     */
    public static final int MSG_WIFI_P2P_DEVICE_INFO_AVAILABLE = 1;
    public static final int MSG_WIFI_P2P_GROUP_CREATE_SUCCESS = 2;
    public static final int MSG_WIFI_P2P_GROUP_INFO_AVAILABLE = 3;
    public static final int MSG_WIFI_P2P_GROUP_CLEAN = 4;
    public static final int MSG_WIFI_P2P_REQUEST_STATE_ENABLED = 5;
    public static final int MSG_BLE_GATT_P2P_GROUP_INFO_WRITE_REQUEST = 6;
    public static final int WIFI_P2P_ROLE_UPDATE = 7;
    public static final int MSG_WIFI_P2P_PEER_STATE_CONNECTED = 8;
    public static final int MSG_WIFI_P2P_PEER_STATE_DISCONNECTED = 9;
    public static final int MSG_WIFI_P2P_GROUP_REMOVE_SUCCESS = 10;
    public static final int MSG_WIFI_P2P_GROUP_IP_AVAILABLE = 11;

    /**
     * Role values: idle when there is no group, otherwise owner or client of the current group.
     */
    public static final int ROLE_P2P_GROUP_IDLE = 0;
    public static final int ROLE_P2P_GROUP_OWNER = 1;
    public static final int ROLE_P2P_GROUP_CLIENT = 2;

    /**
     * Connection states run from 4 to 7, so they never overlap the role values 0 to 2.
     */
    public static final int P2P_CONNECT_STATE_UNKNOWN = 4;
    public static final int P2P_CONNECT_STATE_CONNECTING = 5;
    public static final int P2P_CONNECT_STATE_DISCONNECTED = 6;
    public static final int P2P_CONNECT_STATE_CONNECTED = 7;
}
