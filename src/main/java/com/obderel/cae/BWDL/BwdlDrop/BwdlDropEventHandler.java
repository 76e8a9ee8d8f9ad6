/*
 * Serialises drop-feature work onto one background thread. Callers post integer-coded messages;
 * each is handled in turn. Depending on the code, the handler forwards discovery results, toggles
 * advertising, builds and sends transfer commands, passes received bytes to the message analyzer,
 * or drops links. Command building and sending run on this thread, and sending goes through the
 * drop manager, which is looked up again for each message. Messages can be delayed or cancelled,
 * and the thread stops when cleanup is called.
 */
package com.obderel.cae.BWDL.BwdlDrop;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.obderel.cae.BWDL.BwdlDrop.fileTransmission.BwdlDropCmdGenerator;
import com.obderel.cae.BWDL.BwdlDrop.fileTransmission.BwdlDropMessageAnalyzer;
import com.obderel.cae.BWDL.BwdlDrop.fileTransmission.FileInfoTransmission;
import com.obderel.cae.log.CaeLog;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ControlLink;
import com.sdk.bwdl.DataLink;
import com.sdk.bwdl.ExternalAPI.BWDLDiscoveryData;
import com.sdk.bwdl.Utils.BWDLLog;

import java.util.List;

public class BwdlDropEventHandler {

    /**
     * Message codes. The type expected in obj depends on the code; see handleMessage.
     */
    public static final int MSG_START_SCAN = 1;
    public static final int MSG_STOP_SCAN = 2;
    public static final int MSG_DEVICE_FOUND = 3;
    public static final int MSG_START_ADV = 4;
    public static final int MSG_STOP_ADV = 5;

    public static final int MSG_FILE_TRANSFER_REQUEST = 6;
    public static final int MSG_FILE_TRANSFER_RESPONSE = 7;
    public static final int MSG_FILE_TRANSFER_FAIL = 8;
    public static final int MSG_EVENT_RECEIVE = 9;

    public static final int MSG_REMOVE_CONTROL_LINK = 10;
    public static final int MSG_REMOVE_DATA_LINK = 11;
    public static final int MSG_FILE_TRANSFER_NOTIFY = 12;

    private static final String TAG = BwdlDropEventHandler.class.getSimpleName();

    private Context mContext;
    private HandlerThread mEventHandlerThread;
    private EventHandler mEventHandler;
    private BwdlDropDiscoveryEngine mBwdlDropDiscoveryEngine;
    private BwdlDropManager mBwdlDropManager;


    public BwdlDropEventHandler(Context context, BwdlDropDiscoveryEngine bwdlDropDiscoveryEngine) {
        mContext = context;
        // The thread is started before getLooper is called. getLooper blocks until the looper
        // exists, so the handler is always bound to a live looper.
        mEventHandlerThread = new HandlerThread("Bwdl drop Event Handler");
        mEventHandlerThread.start();
        Looper looper = mEventHandlerThread.getLooper();
        mEventHandler = new EventHandler(looper);
        mBwdlDropDiscoveryEngine = bwdlDropDiscoveryEngine;
    }

    /**
     * quitSafely still delivers messages that are already due but drops delayed ones not yet due.
     * Anything posted afterwards is not handled.
     */
    public void cleanup() {
        BWDLLog.d(TAG, "cleanup");
        if(mEventHandlerThread != null){
            mEventHandlerThread.quitSafely();
        }
    }

    /**
     * arg1 is carried along, but handleMessage reads only arg2, obj and what.
     */
    public void sendMessageWithParam(int msgCode, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain(mEventHandler, msgCode, arg1, arg2, obj);
        msg.sendToTarget();
    }

    /**
     * The delay is in milliseconds, counted from the call.
     */
    public void sendMessageDelay(int msgCode, Object obj, long delayTime) {
        CaeLog.d(TAG, "sendMessageDelay:" + transformIntegerToString(msgCode));
        Message msg = Message.obtain(mEventHandler, msgCode, obj);
        mEventHandler.sendMessageDelayed(msg, delayTime);
    }

    /**
     * Handler.removeMessages matches obj by identity, so the same instance passed to
     * sendMessageDelay must be used here. Passing null removes every pending message with that
     * code.
     */
    public void removeMessage(int msgCode, Object obj) {
        CaeLog.d(TAG, "removeMessage:" + transformIntegerToString(msgCode));
        mEventHandler.removeMessages(msgCode, obj);
    }

    private class EventHandler extends Handler {
        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            CaeLog.d(TAG, "handleMessage: " + BwdlDropEventHandler.this.transformIntegerToString(msg.what));

            // The drop manager is fetched again on every message instead of being cached at
            // construction.
            mBwdlDropManager = BwdlDropManager.getInstance(mContext);
            // A new analyzer is created for each message, although only MSG_EVENT_RECEIVE uses it.
            BwdlDropMessageAnalyzer bwdlDropMessageAnalyzer = new BwdlDropMessageAnalyzer(mContext);
            byte[] buildCmd;

            switch (msg.what) {
                case MSG_DEVICE_FOUND: {
                    // obj must be a List of BWDLDiscoveryData. Each entry is passed to the
                    // listener in list order, and an empty list sends nothing.
                    List<BWDLDiscoveryData> bwdlDiscoveryDatas = (List<BWDLDiscoveryData>) msg.obj;
                    //send discovery data to the listener
                    for (BWDLDiscoveryData bwdlDiscoveryData : bwdlDiscoveryDatas) {
                        mBwdlDropManager.sendDiscoveryDataToListener(bwdlDiscoveryData);
                    }

                    break;
                }
                case MSG_START_ADV:
                    mBwdlDropDiscoveryEngine.advertising(true);
                    break;
                case MSG_STOP_ADV:
                    mBwdlDropDiscoveryEngine.advertising(false);
                    break;
                case MSG_FILE_TRANSFER_REQUEST: {
                    // obj must be the session. An empty command array means nothing is sent.
                    // Otherwise the bytes go asynchronously to the device of the session's data
                    // link, so that link must be set on its device manager first.
                    BwdlDropSession bwdlDropSession = (BwdlDropSession) msg.obj;
                    buildCmd = BwdlDropCmdGenerator.buildFileTransferReq(mContext, bwdlDropSession);
                    if (buildCmd.length != 0) {
                        BWDLDevice dataLinkDevice = bwdlDropSession.getDeviceManager().getDataLinkDevice();
                        FileInfoTransmission.sendDataAsync(dataLinkDevice, buildCmd, mBwdlDropManager);
                    }
                    break;
                }
                case MSG_FILE_TRANSFER_RESPONSE: {
                    // obj is the response code string. The built bytes are written to the control
                    // link, not the data link.
                    String code = (String) msg.obj;
                    buildCmd = BwdlDropCmdGenerator.buildFileTransferResp(code);
                    if (buildCmd.length != 0) {
                        mBwdlDropManager.controlLinkWriteData(buildCmd);
                    }
                    break;
                }
                case MSG_FILE_TRANSFER_FAIL:
                    // The failure type travels in arg2 and the reason text in obj. An empty
                    // command is skipped.
                    String reason = (String) msg.obj;
                    int type = msg.arg2;
                    buildCmd = BwdlDropCmdGenerator.buildTransferFail(type, reason);
                    if (buildCmd.length != 0)
                        mBwdlDropManager.controlLinkWriteData(buildCmd);
                    break;
                case MSG_EVENT_RECEIVE: {
                    // The raw bytes in obj and the value in arg2 go unchanged to the analyzer,
                    // which decides what the event means.
                    byte[] data = (byte[])msg.obj;
                    bwdlDropMessageAnalyzer.processBwdlDropEvent(msg.arg2, data);
                    break;
                }

                case MSG_REMOVE_CONTROL_LINK: {
                    // obj must be the ControlLink to drop; a mismatched type fails with a
                    // ClassCastException at this cast.
                    ControlLink controlLink = (ControlLink)msg.obj;
                    mBwdlDropManager.disconnectControlLink(controlLink);
                    break;
                }
                case MSG_REMOVE_DATA_LINK: {
                    // obj must be the DataLink to drop.
                    DataLink dataLink = (DataLink)msg.obj;
                    mBwdlDropManager.disconnectDataLink(dataLink);
                    break;
                }
                case MSG_FILE_TRANSFER_NOTIFY: {
                    // The notify command is built from the context alone, with nothing taken from
                    // the message.
                    buildCmd = BwdlDropCmdGenerator.buildFileTransferNotify(mContext);
                    if (buildCmd.length != 0) {
                        mBwdlDropManager.controlLinkWriteData(buildCmd);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Used only for log text. Codes not listed here are logged as "Unknown".
     */
    private String transformIntegerToString(int idx) {
        switch (idx) {
            case MSG_DEVICE_FOUND:
                return "MSG_DEVICE_FOUND";
            case MSG_START_ADV:
                return "MSG_START_ADV";
            case MSG_STOP_ADV:
                return "MSG_STOP_ADV";
            case MSG_FILE_TRANSFER_REQUEST:
                return "MSG_FILE_TRANSFER_REQUEST";
            case MSG_FILE_TRANSFER_RESPONSE:
                return "MSG_FILE_TRANSFER_RESPONSE";
            case MSG_FILE_TRANSFER_FAIL:
                return "MSG_FILE_TRANSFER_FAIL";
            case MSG_EVENT_RECEIVE:
                return "MSG_EVENT_RECEIVE";
            case MSG_REMOVE_CONTROL_LINK:
                return "MSG_REMOVE_CONTROL_LINK";
            case MSG_REMOVE_DATA_LINK:
                return "MSG_REMOVE_DATA_LINK";
            case MSG_FILE_TRANSFER_NOTIFY:
                return "MSG_FILE_TRANSFER_NOTIFY";
            default:
                return "Unknown";
        }
    }
}
