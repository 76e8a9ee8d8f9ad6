/*
 * Shared constants for the drop feature. They cover the data link types to try, timing values in
 * milliseconds, string keys and reason texts, and several groups of integer state and result
 * codes.
 */
package com.obderel.cae.BWDL.BwdlDrop;

import com.sdk.bwdl.ExternalAPI.BWDLConstant;

public class BwdlDropConstant {

    /**
     * Lists P2P before SocketChannel, for any code that walks this array in order.
     */
    public static final BWDLConstant.LinkType[] DATA_LINK_TYPES = new BWDLConstant.LinkType[] {
            BWDLConstant.LinkType.P2P,
            BWDLConstant.LinkType.SocketChannel
    };

    /**
     * 30 * 1000 = 30 000 ms, so thirty seconds.
     */
    public static final long DROP_SWITCH_PERIOD = 30 * 1000L;
    /**
     * 10 * 60 * 1000 = 600 000 ms, so ten minutes.
     */
    public static final long DROP_SWITCH_TIMEOUT = 10 * 60 * 1000L;

    public static final String BWLD_DROP_DEVICE_ID = "device_id";

    public static final String BWLD_DROP_SESSION = "bwld_drop_session";
    public static final String FAST_TRANSFER = "fast_transfer";
    public static final String TRANSFER_NOTIFY = "transferNotify";

    public static final String FILE_NAME = "fileName";
    public static final String FILE_COUNT = "fileCount";
    public static final String FILE_SIZE = "size";
    public static final String TOTAL_SIZE = "totalSize";
    public static final String MIME_TYPE = "mimeType";
    public static final String TASK_ID = "taskId";
    public static final String SENDER_NAME = "senderName";
    public static final String TYPE = "type";
    public static final String REASON = "reason";
    public static final String STATUS = "status";
    public static final String FILE = "file";
    public static final String ACCEPT = "user accept";
    public static final String REJECT = "reject";
    public static final String SEND_REQUEST = "sendRequest";
    public static final String SEND_RESPONSE = "sendResponse";
    public static final String TIMEOUT = "timeout";

    /**
     * Human-readable reason texts. They are plain strings, so whoever compares them must use
     * exactly these spellings.
     */
    public static final String REASON_TRANSFER_INTERRUPT = "transfer interrupt";
    public static final String REASON_USER_INTERRUPT = "user interrupt";
    public static final String REASON_NO_ENOUGH_SPACE = "no enough space";
    public static final String REASON_TRANSFER_COMPLETE = "transfer complete";
    public static final String REASON_FILE_NOT_FOUND = "file not found";
    public static final String REASON_USER_REFUSE = "user refuse";
    public static final String REASON_NO_RESPONSE = "no response";
    public static final String REASON_CAN_NOT_ACCESS = "cannot access";
    public static final String REASON_CONNECTION_LOST = "connection lost";

    public static final long REMOVE_LINK = 1000L;

    //DropState
    public static final int WAITING_STATE = 1;
    /**
     * Drop states continue from WAITING_STATE = 1 and run up to TRANSFERRING_BACKGROUND_STATE = 6.
     */
    public static final int TRANSFERRING_STATE = 2;
    public static final int TRANSFER_COMPLETE_STATE = 3;
    public static final int TRANSFER_FAILED_STATE = 4;
    public static final int TRANSFER_CANCEL_STATE = 5;
    public static final int TRANSFERRING_BACKGROUND_STATE = 6;

    public static final int DIRECTION_OUTBOUND = 0;
    public static final int DIRECTION_INBOUND = 1;

    /**
     * These codes reuse values from the state group and from each other. For example, 5 is both
     * TRANSFER_COMPLETE and TRANSFER_CANCEL_STATE, and 2 is both RECEIVER_REFUSE and
     * FAIL_FOR_EXTERNAL, so a value only has meaning together with the group it was read as.
     */
    public static final int TRANSFER_COMPLETE = 5;
    public static final int WAITING_RECEIVER_RESPONSE = 1;
    public static final int RECEIVER_REFUSE = 2;
    public static final int TRANSFERRING = 3;
    public static final int FAIL_FOR_EXTERNAL = 2;
    public static final int FAIL_BY_USER_OPERATION = 3;
    public static final int INTERRUPT = 4;
    public static final int TASK_SUCCESS = 1;
    public static final int P2P_FAIL_FOR_SOFT_AP = 8;

    /**
     * Progress is expressed on a 0 to 100 scale.
     */
    public static final int DROP_TRANSFER_PROCESS_MIN = 0;
    public static final int DROP_TRANSFER_PROCESS_MAX = 100;

    /**
     * An int, unlike the other timers: 2 * 60 * 1000 = 120 000 ms, so two minutes.
     */
    public final static int DISCONNECT_CONTROL_LINK_TIMER = 2 * 60 * 1000;
    /**
     * 30 * 1000 = 30 000 ms. The operands are int and are widened to long only after multiplying,
     * which is fine at this size.
     */
    public final static long DROP_ACTIVITY_TIME_OUT = 30 * 1000;

}
