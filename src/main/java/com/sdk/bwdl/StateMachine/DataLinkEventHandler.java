/*
 * Watches data link adapter events on its own HandlerThread and forwards them to DataLinkSM. Only
 * P2P link types attach a listener. The P2pAdapter instance, fetched with the band from the
 * control link's configs, gets one object as both adapter listener and P2P callback. Connection
 * changes become LL_CONNECTION_STATE_CHANGE, and an available P2P group is wrapped in a new P2P
 * BWDLDevice and sent as LL_PARAM_AVAILABLE. IP availability is received but not acted on, and
 * cleanup detaches the listener and stops the thread.
 */
package com.sdk.bwdl.StateMachine;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pGroup;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sdk.bwdl.AdapterLayer.IBWDLAdapter;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapterEventListener;
import com.sdk.bwdl.AdapterLayer.Wifi.P2p.P2pAdapter;
import com.sdk.bwdl.AdapterLayer.Wifi.P2p.P2pCallback;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ControlLinkProperty;
import com.sdk.bwdl.ExternalAPI.BWDLConstant;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;

import java.net.InetAddress;

public class DataLinkEventHandler {

    private static final String TAG = "DataLinkEventHandler";

    private BWDLAdapterEventHandler mAdapterEventHandler;
    private HandlerThread mEventHandlerThread;
    private BWDLAdapterEventListener mAdapterEventListener;
    private IBWDLAdapter mBWDLAdapter;
    private P2pAdapter mP2pAdapter;
    private Context mContext;
    private BWDLConstant.LinkType[] mLinkTypes;
    private DataLinkSM mDataLinkSM;
    private ControlLinkProperty mControlLinkProperty;

    private static final int MSG_CONNECTION_STATE_CHANGE = 1;
    private static final int MSG_IP_AVAILABLE = 2;
    private static final int MSG_P2P_GROUP_AVAILABLE = 3;

    public DataLinkEventHandler(Context context, DataLinkSM sm, BWDLConstant.LinkType[] linkTypes, ControlLinkProperty property) {
        mContext = context;
        mDataLinkSM = sm;
        mLinkTypes = linkTypes;
        mControlLinkProperty = property;
        // The P2P adapter is fetched for the configured band before any link type is examined,
        // even when no P2P type is requested.
        mP2pAdapter = P2pAdapter.getInstance(context, property.getBWDLConfigs().getP2pBand());

        mEventHandlerThread = new HandlerThread("Data Link Event Handler");
        mEventHandlerThread.start();
        Looper looper = mEventHandlerThread.getLooper();
        mAdapterEventHandler = new BWDLAdapterEventHandler(looper);
        init();
    }

    private void init() {
        // Only P2P entries register anything, and Socket entries do nothing. Without a P2P entry
        // mAdapterEventListener stays null, and cleanup then skips unregistering.
        for (BWDLConstant.LinkType linkType : mLinkTypes) {
            if (linkType == BWDLConstant.LinkType.P2P) {
                mBWDLAdapter = mP2pAdapter;
                mAdapterEventListener = new BWDLAdapterEventListener();
                mBWDLAdapter.setBWDLAdapterEventListener(mAdapterEventListener);
                mP2pAdapter.registerP2pCallback(mAdapterEventListener);
            } else if (linkType == BWDLConstant.LinkType.Socket) {

            }
        }
    }

    /**
     * Unregistering depends on the listener being set. The thread is quit safely, which runs
     * already-due messages and drops delayed ones.
     */
    public void cleanup() {
        BWDLLog.d(TAG, "cleanup");

        if (mAdapterEventListener != null) {
            mBWDLAdapter.removeBWDLAdapterEventListener(mAdapterEventListener);
            mP2pAdapter.unRegisterP2pCallback(mAdapterEventListener);
        }

        if (mEventHandlerThread != null) {
            mEventHandlerThread.quitSafely();
        }
    }

    /**
     * A single object serves both interfaces, so registration and removal use the same reference
     * on the adapter and in the P2P callback list. Bond, data and write callbacks are ignored for
     * the data link.
     */
    private class BWDLAdapterEventListener implements IBWDLAdapterEventListener, P2pCallback {

        @Override
        public void onConnected(IBWDLAdapter bwdlAdapter) {}

        @Override
        public void onConnectTimeOut(IBWDLAdapter adapter) {}

        @Override
        public void onDisconnected(IBWDLAdapter bwdlAdapter) {}

        @Override
        public void onConnectionStateChanged(BWDLDevice device, int status) {
            sendMessageWithParam(MSG_CONNECTION_STATE_CHANGE, status, 0, device);
        }

        @Override
        public void onBondStateChanged(BWDLDevice device, int bondState) {}

        @Override
        public void onDataReceived(byte[] data) {}

        @Override
        public void onWriteComplete(int status) {}

        @Override
        public void onP2pGroupAvailable(WifiP2pGroup wifiP2pGroup) {
            sendMessageWithParam(MSG_P2P_GROUP_AVAILABLE, 0, 0, wifiP2pGroup);
        }

        @Override
        public void onP2pGroupIpAvailable(InetAddress inetAddress) {
            sendMessageWithParam(MSG_IP_AVAILABLE, 0, 0, inetAddress);
        }
    }

    /**
     * Runs on the data link thread, so DataLinkSM receives these events in the order the adapter
     * reported them.
     */
    private class BWDLAdapterEventHandler extends Handler {

        private BWDLAdapterEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            String tmp = transformIntegerToString(msg.what);
            BWDLLog.d(TAG, "handleMessage: " + tmp);
            switch (msg.what) {
                case MSG_CONNECTION_STATE_CHANGE:
                    // The connection status from the adapter is passed through unchanged in arg1,
                    // with the device in obj.
                    mDataLinkSM.sendMessage(BWDLInnerConstant.LL_CONNECTION_STATE_CHANGE, msg.arg1, 0, msg.obj);
                    break;

                // The address is logged through the message name only and otherwise discarded.
                case MSG_IP_AVAILABLE:
                    break;

                case MSG_P2P_GROUP_AVAILABLE:
                    // The WifiP2pGroup is passed as the device parameter, so the state machine
                    // receives the group details inside a P2P-typed BWDLDevice.
                    BWDLDevice device = new BWDLDevice(BWDLInnerConstant.ConnectivityType.P2P, msg.obj);
                    mDataLinkSM.sendMessage(BWDLInnerConstant.LL_PARAM_AVAILABLE, device);
                    break;
            }
        }
    }

    /**
     * Private because only adapter callbacks post here. The message runs later on the data link
     * thread.
     */
    private void sendMessageWithParam(int what, int arg1, int arg2, Object obj) {
        Message msg = Message
                .obtain(mAdapterEventHandler, what, arg1, arg2, obj);
        msg.sendToTarget();
    }

    /**
     * Used only to label log lines.
     */
    private String transformIntegerToString(int msgId) {
        switch (msgId) {
            case MSG_CONNECTION_STATE_CHANGE:
                return "MSG_CONNECTION_STATE_CHANGE";
            case MSG_IP_AVAILABLE:
                return "MSG_IP_AVAILABLE";
            case MSG_P2P_GROUP_AVAILABLE:
                return "MSG_P2P_GROUP_AVAILABLE";
        }
        return "Unknown";
    }
}
