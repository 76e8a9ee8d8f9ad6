/*
 * Serializes all traffic of one control link onto a dedicated HandlerThread. Adapter callbacks and
 * outgoing commands are posted as Messages and handled in order on that thread, so the command
 * queue is touched only there. Commands go out one at a time: a new command is written at once
 * only when the queue is empty, and a write completion with status 1 removes the head and writes
 * the next. Received data is either a BWDL inner event passed to BWDLEventAnalyzer or a payload
 * delivered to the matching ControlLink. When the state machine reports DisconnectedState, cleanup
 * detaches the listeners and stops the thread.
 */
package com.sdk.bwdl.StateMachine;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sdk.bwdl.AdapterLayer.GATT.GattAdapter.GattOriginal;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapter;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapterEventListener;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.BWDLDeviceManager;
import com.sdk.bwdl.ControlLinkProperty;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;

import java.util.LinkedList;
import java.util.Queue;

public class ControlLinkHandler {
    private static final String TAG = "ControlLinkEventHandler";

    private BWDLAdapterEventHandler mAdapterEventHandler;
    private HandlerThread mAdapterEventHandlerThread;
    private ControlLinkSMListener mSMListener;
    private ControlLinkSM mControlLinkSM;
    private BWDLAdapterEventListener mAdapterEventListener;
    private IBWDLAdapter mBWDLAdapter;
    private BWDLDevice mDevice;
    private BWDLDeviceManager mBWDLDeviceManager;
    /**
     * Commands waiting to be written. The head is the command currently handed to the adapter and
     * stays queued until its write succeeds or times out.
     */
    private Queue<byte[]> mCommandQueue;
    private BWDLEventAnalyzer mBWDLEventAnalyzer;
    private Context mContext;

    private static final int MSG_CONNECTION_STATE_CHANGE = 1;
    private static final int MSG_BOND_STATE_CHANGE = 2;
    private static final int MSG_WRITE_COMPLETE = 3;
    private static final int MSG_RECEIVE_DATA = 4;
    /**
     * Codes 5 to 7 are public so other classes can post commands, timeouts and state changes to
     * this handler.
     */
    public static final int MSG_BWDL_COMMAND = 5;
    public static final int MSG_COMMAND_TIMEOUT = 6;
    public static final int MSG_SM_STATE_CHANGE = 7;

    public ControlLinkHandler(Context context, ControlLinkSM controlLinkSM, BWDLDevice device) {
        mContext = context;
        mControlLinkSM = controlLinkSM;
        mDevice = device;
        // The thread is started before its looper is requested, because getLooper has no looper to
        // return from a thread that was never started.
        mAdapterEventHandlerThread = new HandlerThread("Control Link Event Handler");
        mAdapterEventHandlerThread.start();
        Looper looper = mAdapterEventHandlerThread.getLooper();
        mAdapterEventHandler = new BWDLAdapterEventHandler(looper);
        init();
    }

    private void init() {
        mCommandQueue = new LinkedList<>();
        mBWDLDeviceManager = BWDLDeviceManager.getInstance(mContext);
        mBWDLEventAnalyzer = new BWDLEventAnalyzer(mContext, mControlLinkSM);
        mAdapterEventListener = new BWDLAdapterEventListener();

        // An adapter is attached only for GATT devices, and the listener is registered for this
        // specific device.
        if (mDevice.getConnectivityType() == BWDLInnerConstant.ConnectivityType.GATT) {
            mBWDLAdapter = GattOriginal.getInstance(mContext);
            mBWDLAdapter.setBWDLAdapterEventListener(mDevice, mAdapterEventListener);
        }

        mSMListener = new ControlLinkSMListener();
        mControlLinkSM.setControlLinkSMListener(mSMListener);
    }

    /**
     * The state machine listener is removed first so no new state changes are posted. quitSafely
     * lets messages that are already due run but drops delayed ones. Setting the thread field to
     * null also stops ControlLinkSMListener from posting. This method is called on the handler
     * thread itself when DisconnectedState arrives.
     */
    public void cleanup() {
        BWDLLog.d(TAG, "cleanup");

        mControlLinkSM.removeControlLinkSMListener(mSMListener);
        if (mBWDLAdapter != null) {
            mBWDLAdapter.removeBWDLAdapterEventListener(mAdapterEventListener);
        }

        if (mCommandQueue != null) {
            mCommandQueue.clear();
        }

        if (mAdapterEventHandlerThread != null) {
            mAdapterEventHandlerThread.quitSafely();
            mAdapterEventHandlerThread = null;
        }
    }

    /**
     * Can be called from any thread. The message is handled later on the handler thread, in
     * posting order.
     */
    public void sendMessageWithParam(int what, int arg1, int arg2, Object obj) {
        Message msg = Message
                .obtain(mAdapterEventHandler, what, arg1, arg2, obj);
        msg.sendToTarget();
    }

    /**
     * A delayed MSG_COMMAND_TIMEOUT whose obj is the command array is matched by identity in
     * removeMessages and in the timeout case, so the same array instance must be passed.
     */
    public void sendMessageWithParamDelay(int what, int arg1, int arg2, Object obj, long delayMs) {
        Message msg = Message
                .obtain(mAdapterEventHandler, what, arg1, arg2, obj);
        mAdapterEventHandler.sendMessageDelayed(msg, delayMs);
    }

    /**
     * Moves adapter callbacks onto the handler thread, with the state in arg1 and the device or
     * data in obj. Connect, timeout and disconnect callbacks are ignored.
     */
    private class BWDLAdapterEventListener implements IBWDLAdapterEventListener {
        @Override
        public void onConnected(IBWDLAdapter bwdlAdapter) {}

        @Override
        public void onConnectTimeOut(IBWDLAdapter adapter) {}

        @Override
        public void onDisconnected(IBWDLAdapter bwdlAdapter) {}

        @Override
        public void onConnectionStateChanged(BWDLDevice device, int state) {
            sendMessageWithParam(MSG_CONNECTION_STATE_CHANGE, state, 0, device);
        }

        @Override
        public void onBondStateChanged(BWDLDevice device, int state) {
            sendMessageWithParam(MSG_BOND_STATE_CHANGE, state, 0, device);
        }

        @Override
        public void onDataReceived(byte[] data) {
            sendMessageWithParam(MSG_RECEIVE_DATA, 0, 0, data);
        }

        @Override
        public void onWriteComplete(int state) {
            sendMessageWithParam(MSG_WRITE_COMPLETE, state, 0, null);
        }
    }

    private class BWDLAdapterEventHandler extends Handler {

        /**
         * Holds the link property found for the message being handled and is overwritten by each
         * lookup.
         */
        private ControlLinkProperty mControlLinkProperty = null;
        private BWDLAdapterEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            String tmp = transformIntegerToString(msg.what);
            BWDLLog.d(TAG, "handleMessage: " + tmp);
            switch (msg.what) {
                case MSG_CONNECTION_STATE_CHANGE:
                    int state = msg.arg1;
                    mControlLinkSM.sendMessage(BWDLInnerConstant.ConnectionStateChange, state, 0, msg.obj);
                    break;

                case MSG_BOND_STATE_CHANGE:
                    mControlLinkSM.sendMessage(BWDLInnerConstant.BondStateChange, msg.arg1, 0, msg.obj);
                    break;

                case MSG_WRITE_COMPLETE:
                    // A write completion with nothing queued is ignored.
                    if (mCommandQueue.peek() == null) {
                        return;
                    }

                    // The CID inside the head command identifies the link that sent it.
                    short cid = mBWDLEventAnalyzer.getCID(mCommandQueue.peek());
                    mControlLinkProperty = mBWDLEventAnalyzer.findControlLinkByPeerCID(cid);

                    // A status of 1 counts as success. Inner events such as channel configuration
                    // commands report nothing upward. For other commands the pending timeout for
                    // this exact array is cancelled and the link is told the send completed.
                    if (msg.arg1 == 1) {
                        if (!mBWDLEventAnalyzer.isBWDLInnerEvent(mCommandQueue.peek()) && mControlLinkProperty != null) {
                            removeMessages(MSG_COMMAND_TIMEOUT, mCommandQueue.peek());
                            mControlLinkProperty.getControlLink().sendEventCompleteToUpper();
                        }

                        // The head is removed before the next command is written, so the head
                        // always stays the command in flight.
                        mCommandQueue.poll();

                        if (mCommandQueue.peek() != null) {
                            mBWDLAdapter.send(mDevice, mCommandQueue.peek());
                        }
                    } else {
                        // Any other status rewrites the same head unchanged. A write that keeps
                        // failing is retried until a timeout removes it.
                        mBWDLAdapter.send(mDevice, mCommandQueue.peek());
                    }
                    break;

                case MSG_RECEIVE_DATA:
                    byte[] data = (byte[]) msg.obj;
                    // Inner events go to the analyzer together with this handler's state machine
                    // and device. Other data is matched to a link by CID and only its metadata is
                    // delivered upward. Data for an unknown CID is dropped.
                    if (mBWDLEventAnalyzer.isBWDLInnerEvent(data)) {
                        if (mBWDLEventAnalyzer == null || mControlLinkSM == null || mDevice == null) {
                            BWDLLog.e(TAG, "mBWDLEventAnalyzer:" + mBWDLEventAnalyzer + " mControlLinkSM:" + mControlLinkSM + " mDevice:" + mDevice);
                            break;
                        }
                        mBWDLEventAnalyzer.processBWDLEvent(data, mControlLinkSM, mDevice);
                    } else {
                        short peerCID = mBWDLEventAnalyzer.getCID(data);
                        mControlLinkProperty = mBWDLEventAnalyzer.findControlLinkByCID(peerCID);
                        if (mControlLinkProperty != null) {
                            mControlLinkProperty.getControlLink().sendDataReceiveToUpper(mBWDLEventAnalyzer.getMetadata(data));
                        }
                    }
                    break;

                case MSG_BWDL_COMMAND:
                    byte[] cmd = (byte[]) msg.obj;
                    // Example: three commands posted quickly. The first is written at once, and
                    // the second and third wait for two successful write completions.
                    if (mCommandQueue.peek() == null) {
                        mCommandQueue.offer(cmd);
                        mBWDLAdapter.send(mDevice, cmd);
                        BWDLLog.d(TAG, "Command queue is empty, send cmd directly");
                    } else {
                        mCommandQueue.offer(cmd);
                        BWDLLog.d(TAG, "Command is queued");
                    }
                    break;

                // The timeout acts only if the command is still queued; contains uses array
                // equals, which compares identity. Removing the head writes the next command,
                // because no completion will arrive for the removed one. Removing a non-head entry
                // writes nothing.
                case MSG_COMMAND_TIMEOUT:
                    cmd = (byte[]) msg.obj;

                    cid = mBWDLEventAnalyzer.getCID(cmd);
                    mControlLinkProperty = mBWDLEventAnalyzer.findControlLinkByPeerCID(cid);
                    if (mControlLinkProperty != null) {
                        if (mCommandQueue.contains(cmd)) {
                            mControlLinkProperty.getControlLink().sendEventFailToUpper();
                            boolean wasHead = mCommandQueue.peek() == cmd;
                            mCommandQueue.remove(cmd);
                            if (wasHead && mCommandQueue.peek() != null) {
                                mBWDLAdapter.send(mDevice, mCommandQueue.peek());
                            }
                        }
                    }
                    break;

                // cleanup runs here on the handler thread after this message finishes being
                // dispatched.
                case MSG_SM_STATE_CHANGE:
                    BWDLInnerConstant.ControlLinkSmState newState = (BWDLInnerConstant.ControlLinkSmState) msg.obj;
                    if (newState == BWDLInnerConstant.ControlLinkSmState.DisconnectedState) {
                        cleanup();
                    }
                    break;
            }
        }
    }

    private class ControlLinkSMListener implements ControlLinkSM.IControlLinkSMListener {
        @Override
        public void onStateChanged(BWDLDevice bwdlDevice, BWDLInnerConstant.ControlLinkSmState oldState
                , BWDLInnerConstant.ControlLinkSmState newState, int status) {
            BWDLLog.d(TAG, "ControlLinkSM transform：" + oldState + " to " + newState);

            // The field is null after cleanup, so late state changes are not posted to a quitting
            // thread.
            if (mAdapterEventHandlerThread != null) {
                sendMessageWithParam(MSG_SM_STATE_CHANGE, 0, 0, newState);
            }
        }
    }

    /**
     * Used only to label log lines.
     */
    private String transformIntegerToString(int msgId) {
        switch (msgId) {
            case MSG_CONNECTION_STATE_CHANGE:
                return "MSG_CONNECTION_STATE_CHANGE";
            case MSG_BOND_STATE_CHANGE:
                return "MSG_BOND_STATE_CHANGE";
            case MSG_WRITE_COMPLETE:
                return "MSG_WRITE_COMPLETE";
            case MSG_RECEIVE_DATA:
                return "MSG_RECEIVE_DATA";
            case MSG_BWDL_COMMAND:
                return "MSG_BWDL_COMMAND";
            case MSG_COMMAND_TIMEOUT:
                return "MSG_COMMAND_TIMEOUT";
            case MSG_SM_STATE_CHANGE:
                return "MSG_SM_STATE_CHANGE";
        }
        return "Unknown";
    }
}
