/*
 * Collects the SDK's internal integer codes: result values, link status numbers, error reasons,
 * service and characteristic UUIDs, timeout values, and message codes for the control-link and
 * data-link state machines. It also holds enums naming connectivity types, roles and state-machine
 * states. Values are unique only within their own group: FAIL and Disconnected are both 2, and
 * SUCCESS and LinkLoss are both 1. A code must therefore be read against the group it came from.
 */
package com.sdk.bwdl.Utils;

import android.os.ParcelUuid;

public class BWDLInnerConstant {
    /**
     * DataLinkNegotiation returns SUCCESS as a byte status and compares received bytes against it,
     * and 0x01 survives that narrowing unchanged.
     */
    public static final int SUCCESS = 0x01;
    public static final int FAIL = 0x02;
    /**
     * Status codes run from LinkLoss at 1 through Unencrypted at 7.
     */
    public static final int Disconnected = 2;
    public static final int Connecting = 3;
    public static final int Connected = 4;
    public static final int Encrypting = 5;
    public static final int Encrypted = 6;
    public static final int Unencrypted = 7;
    public static final int LinkLoss = 1;

    /**
     * The seven error reasons are distinct from one another, so a single switch can tell them
     * apart.
     */
    public static final int ERR_LMP_RESPONSE_TIMEOUT = 34;
    public static final int ERR_INSTANT_PASSED = 40;
    public static final int ERR_MIC_FAILURE = 61;
    public static final int ERR_CONN_FAILED_SYNC_TOUT = 62;
    public static final int ERR_CONN_CAUSE_LOCAL_HOST = 22;
    public static final int ERR_PEER_USER_CAUSE = 19;
    public static final int ERR_CONNECTION_TOUT = 8;

    /**
     * These are parsed once, when the class initializes, and a malformed string would make class
     * loading fail.
     */
    public static final ParcelUuid SERVICE_UUID = ParcelUuid.fromString("37841151-fb22-11ee-a244-fa163e6c466e");
    public static final ParcelUuid CHARACTERISTIC_READ_UUID = ParcelUuid.fromString("37841151-fb2c-11ee-a244-fa163e6c466e");
    public static final ParcelUuid CHARACTERISTIC_WRITE_UUID = ParcelUuid.fromString("37841151-fb40-11ee-a244-fa163e6c466e");
    public static final ParcelUuid CHARACTERISTIC_NOTIFY_UUID = ParcelUuid.fromString("37841151-fb54-11ee-a244-fa163e6c466e");
    public static final ParcelUuid CHARACTERISTIC_INDICATE_UUID = ParcelUuid.fromString("37841151-fb68-11ee-a244-fa163e6c466e");

    public static final String FEATURE_BWDL_DROP = "BWDL Drop";

    /**
     * LINK_IDLE_TOUT and LINK_SET_UP_TOUT are equal, so code that must tell those two timers apart
     * cannot rely on the values.
     */
    public static final int EVENT_TIME_TOUT = 3000;
    public static final int CHANNEL_CONFIG_TIME_TOUT = 5000;
    public static final int DATA_LINK_TOUT = 15000;
    public static final int LINK_IDLE_TOUT = 30000;
    public static final int LINK_SET_UP_TOUT = 30000;

    //EVENT2
    public static final int CONNECT = 100;
    /**
     * Together with CONNECT above, these event codes lie between 100 and 113 and equal no code in
     * the 200, 300 or 1100 ranges of this class.
     */
    public static final int DISCONNECT = 101;
    public static final int LISTEN = 102;
    public static final int ROLE_NEGOTIATION = 103;
    public static final int CHANNEL_CONFIG_COMPLETE = 104;
    public static final int CHANNEL_CONFIG_RESP = 105;
    public static final int ENCRYPT = 106;
    public static final int CAPABILITIES_EXCHANGE_COMPLETE = 107;
    public static final int ENTER_POWER_SAVING = 108;
    public static final int EXIT_POWER_SAVING = 109;
    public static final int LINK_RECOVERY = 112;
    public static final int ROLE_NEGOTIATION_COMPLETE = 113;

    //EVENT3
    public static final int CHANNEL_CONFIG_TIMEOUT = 203;




    //EVENT1
    public static final int BondStateChange = 301;
    /**
     * LL_PARAM_FAIL is what DataLinkNegotiation posts to the data-link state machine when P2P
     * setup cannot proceed or the peer refuses with status 4.
     */
    public static final int ConnectionStateChange = 300;
    public static final int AL_CONNECTION_STATE_CHANGE = 303;
    public static final int LL_CONNECTION_STATE_CHANGE = 302;
    public static final int LL_PARAM_FAIL = 305;
    public static final int LL_PARAM_AVAILABLE = 304;



    /**
     * The data-link message codes in this and the following blocks fill 1100 to 1126 with no gaps
     * and no repeats.
     */
    public static final int D_REMOVE_LINK = 1110;
    public static final int D_SET_UP_TOUT = 1111;
    public static final int D_LINK_RECOVERY = 1107;

    public static final int D_NATIVE_EVENT = 1106;

    public static final int D_CUSTOMIZED_CMD = 1105;
    public static final int D_ENTER_POWER_SAVING = 1103;
    public static final int D_EXIT_POWER_SAVING = 1104;


    public static final int D_BUILD_LINK = 1100;

    public static final int D_ROLE_NEGOTIATION = 1101;

    public static final int D_SECURITY_REQ = 1102;

    public static final int D_START_STREAM = 1108;
    public static final int D_STOP_STREAM = 1109;

    public static final int D_SECURITY_COMPLETED = 1119;

    public static final int D_LINK_LOSS = 1120;
    public static final int D_L4CONNECTING_TIMEOUT = 1121;

    public static final int D_L2DISCONNECT = 1122;

    public static final int D_DISCONNECTALL = 1123;

    //EVENT4
    public static final int CUSTOMIZED_CMD_TIMEOUT = 201;
    /**
     * With CUSTOMIZED_CMD_TIMEOUT above and CHANNEL_CONFIG_TIMEOUT, the timeout events take 200 to
     * 203.
     */
    public static final int CONNECT_TIMEOUT = 200;
    public static final int DATA_LINK_REQ_TIMEOUT = 202;

    //MESG
    public static final int D_L2_SERVER_READY = 1124;

    public static final int D_L2CONNECTING_TIMEOUT = 1126;
    public static final int D_WAIT_L2_SERVER_READY = 1125;
    public static final int D_L2CONNECT = 1113;
    public static final int D_L2CONNECTED = 1114;
    public static final int D_L4CONNECT = 1116;
    public static final int D_L4CONNECTED = 1117;
















    public static final int D_L2LISTEN = 1112;
    public static final int D_L4LISTEN = 1115;
    public static final int D_L4DISCONNECTED = 1118;

    /**
     * P2P is the value DataLinkNegotiation uses to fetch capabilities and to tag the BWDLDevice it
     * builds.
     */
    public enum ConnectivityType{GATT, P2P, Socket,SocketChannel}

    /**
     * The two state enums share several names at different ordinals: SecurityState is 4 here and 5
     * in ControlLinkSmState. Converting between them by ordinal would therefore pick the wrong
     * state.
     */
    public enum DataLinkSmState{DisconnectedState,ConnectingState,ConnectedState,
            RoleNegotiationState,SecurityState,ActiveState,
            PowerSavingState, LinkLossState, TransferringState,
    ProtocolConnectingState,WaitL2ServerReadyState}

    public enum Role{Client, Server}
    public enum ControlLinkSmState{DisconnectedState,ConnectingState,ConnectedState,
            RoleNegotiationState,ConfigurationState,
            SecurityState,CapabilityExchangeState,ActiveState,
            PowerSavingState, LinkLossState}

}
