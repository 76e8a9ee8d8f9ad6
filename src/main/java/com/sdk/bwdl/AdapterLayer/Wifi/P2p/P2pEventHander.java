/*
 * Moves Wi‑Fi Direct events off the thread that reports them onto a dedicated HandlerThread and
 * turns them into calls on the adapter or controller. The constructor starts the thread, creates
 * the handler on its looper, stores it in a static field and registers it with the controller.
 * From then on the controller and the static sendMessageWithParam methods post integer-coded
 * messages whose payload type depends on the code. Messages are handled one at a time, in posting
 * order, on that thread.
 */
package com.sdk.bwdl.AdapterLayer.Wifi.P2p;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pGroup;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.Utils.BWDLInnerConstant;

import java.net.InetAddress;

public class P2pEventHander {
    private Context mContext;
    private HandlerThread mHandlerThread;
    /**
     * Static, so it is shared by every instance and replaced each time a P2pEventHander is
     * constructed; the static senders post to the most recently created handler.
     */
    private static EventHander mEventHander;
    private final P2pAdapter mP2PAdapter;
    private P2pController mP2PController;

    private static final String TAG = "P2pAdapter";

    public P2pEventHander(Context context, P2pAdapter adapter, int band) {
        this.mContext = context;
        this.mP2PAdapter = adapter;
        this.mHandlerThread = new HandlerThread("p2p event hander");
        // The thread has to be started before getLooper() is called, since the handler below needs
        // that looper.
        this.mHandlerThread.start();
        mEventHander = new EventHander(this.mHandlerThread.getLooper());

        // Runs after mEventHander is assigned, so the controller is given the handler created just
        // above.
        init(this.mContext, band);
    }

    private void init(Context context, int band) {
        mP2PController = P2pController.getInstance(context, band);
        mP2PController.registerMsgHander(mEventHander);
    }
    
    /**
     * Only usable after a P2pEventHander has been constructed, because mEventHander is assigned
     * only in the constructor.
     */
    public static void sendMessageWithParam(int msg_code) {
        Message message = Message.obtain(mEventHander, msg_code);
        message.sendToTarget();
    }

    public static void sendMessageWithParam(int msg_code, Object obj) {
        Message message = Message.obtain(mEventHander, msg_code, obj);
        message.sendToTarget();
    }

    private class EventHander extends Handler {
        EventHander(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Payload per code: 2 carries none and asks the controller for group info; 3 carries a
            // WifiP2pGroup; 8 and 9 carry a P2pDevice, reported upward with states 4 and 2; 11
            // carries an InetAddress. A payload of another type throws ClassCastException here,
            // and unknown codes are dropped.
            switch (msg.what) {
                case 2:
                    if (mP2PController != null) {
                        mP2PController.requestGroupInfo();
                    }
                    break;
                case 3:
                    if (mP2PAdapter != null) {
                        mP2PAdapter.sendP2pGroupAvailableToUpper((WifiP2pGroup) msg.obj);
                    }
                    break;
                case 8: {
                    BWDLDevice peer = new BWDLDevice(BWDLInnerConstant.ConnectivityType.P2P, (P2pDevice) msg.obj);
                    if (mP2PAdapter != null) {
                        mP2PAdapter.sendConnectionStateToUpper(peer, 4);
                    }
                    break;
                }
                case 9: {
                    BWDLDevice peer = new BWDLDevice(BWDLInnerConstant.ConnectivityType.P2P, (P2pDevice) msg.obj);
                    if (mP2PAdapter != null) {
                        mP2PAdapter.sendConnectionStateToUpper(peer, 2);
                    }
                    break;
                }
                case 11:
                    if (mP2PAdapter != null) {
                        mP2PAdapter.sendP2pGroupIpAvailableToUpper((InetAddress) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
