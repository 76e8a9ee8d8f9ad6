/*
 * One data path under a control link, driven by its own DataLinkSM. Its link types are split into
 * a link-layer (L2) type and an optional application-layer (L4) type. The machine starts Active
 * when a data link of any control link on the same ControlLinkSM already holds an L2 device of
 * that type, and Disconnected otherwise. connect and listen post L2 requests. On ActiveState the
 * listener either reports connected (no L4 type) or starts the socket step. Results go to the app
 * callback in the shared ControlLinkProperty, and a flagged link releases its machine once
 * disconnected.
 */
package com.sdk.bwdl;

import android.content.Context;

import com.sdk.bwdl.AdapterLayer.Wifi.P2p.P2pAdapter;
import com.sdk.bwdl.ExternalAPI.BWDLConstant;
import com.sdk.bwdl.StateMachine.ControlLinkSM;
import com.sdk.bwdl.StateMachine.DataLinkSM;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;
import com.sdk.bwdl.Utils.BWDLUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.List;

public class DataLink {
    private final static String TAG = "DataLink";

    private Context mContext;
    private DataLinkSM mDataLinkSM;
    private ControlLinkProperty mControlLinkProperty;
    private ControlLinkSM mControlLinkSM;
    private DataLinkSMListener mSMListener;

    private DataLink mDataLink;
    // Types for this datalink
    private BWDLConstant.LinkType[] mLinkTypes;
    private BWDLConstant.LinkType mL2Type;           // L2 type supported by this datalink
    private BWDLConstant.LinkType mL4Type;           // L4 type supported by this datalink if exist
    /**
     * Only obtained when P2P is among the link types; executeL4Connection and protocolConnect read
     * the role and group owner IP from it.
     */
    private P2pAdapter mP2pAdapter;
    /**
     * Set by ControlLink removal and cleanup; decides whether reaching DisconnectedState ends in
     * exit().
     */
    private boolean mExitFlag;

    public DataLink(Context context, ControlLinkProperty controlLinkProperty, BWDLConstant.LinkType[] linkTypes) {
        BWDLLog.d(TAG, "new DataLink");
        mContext = context;// APP context
        mLinkTypes = linkTypes;// created DataLink types
        mControlLinkProperty = controlLinkProperty;// related ControlLink property
        mDataLink = this;// DataLink instance self
        // Must be read before createDataLinkSM, which searches this machine's control links for an
        // existing L2 device.
        mControlLinkSM = mControlLinkProperty.getControlLinkSM();
        // Both types must be set before createDataLinkSM, because its search matches on mL2Type.
        mL2Type = BWDLUtil.getLinkLayerType(linkTypes);
        mL4Type = BWDLUtil.getApplicationLayerType(linkTypes);
        mDataLinkSM = createDataLinkSM();
        mSMListener = new DataLinkSMListener();
        mDataLinkSM.setDataLinkSMListener(mSMListener);
        for (BWDLConstant.LinkType linkType : mLinkTypes) {
            if (linkType == BWDLConstant.LinkType.P2P) {
                mP2pAdapter = P2pAdapter.getInstance(mContext, controlLinkProperty.getBWDLConfigs().getP2pBand());
            }
        }
    }

    /**
     * Unregisters the listener and cleans up the machine. Because mDataLinkSM becomes null, any
     * later disconnect returns false.
     */
    private void exit() {
        if (null != mDataLinkSM) {
            mDataLinkSM.removeDataLinkSMListener(mSMListener);
            mDataLinkSM.cleanup();
        }
        mDataLink = null;
        mDataLinkSM = null;
    }

    public DataLinkSM getDataLinkSM() {
        return mDataLinkSM;
    }

    public BWDLConstant.LinkType[] getLinkTypes() {
        return mLinkTypes;
    }

    public void setExitFlag(boolean flag) {
        mExitFlag = flag;
    }

    /**
     * 判断是否已存在相同L2的数据通路
     * 存在：与其保持相同状态，且初始化即为Active
     * 不存在：初始化为初始状态
     */
    private DataLinkSM createDataLinkSM() {
        BWDLDevice device = isDataLinkLLExit(mL2Type);
        DataLinkSM sm;

        if (device != null) {
            sm = new DataLinkSM(
                    mContext,
                    this,
                    mControlLinkProperty,
                    BWDLInnerConstant.DataLinkSmState.ActiveState);
            // Hands the found L2 device to the new machine, which starts in ActiveState with it.
            sm.setBWDLDeviceL2(device);
        } else {
            sm = new DataLinkSM(
                    mContext,
                    this,
                    mControlLinkProperty,
                    BWDLInnerConstant.DataLinkSmState.DisconnectedState);
        }

        // just last setup will override and take effect:
        // one link will take last created DataLink's SM
        mControlLinkProperty.setDataLinkSM(sm);
        return sm;
    }

    /**
     * Search all active links L2's type and link arri
     *
     * @return Layer 2 instance existing or not
     */
    private BWDLDevice isDataLinkLLExit(BWDLConstant.LinkType LLType) {

        List<ControlLink> controlLinkList = mControlLinkSM.getControlLinkList();

        Iterator<ControlLink> iterator = controlLinkList.iterator();

        while (iterator.hasNext()) {

            ControlLink controlLink = iterator.next();

            List<DataLink> dataLinkList = controlLink.getDataLinkList();

            Iterator<DataLink> it = dataLinkList.iterator();

            while (it.hasNext()) {

                DataLink dataLink = it.next();

                BWDLDevice device = dataLink.getDataLinkSM().getBWDLDeviceL2();

                if (device != null && device.getConnectivityType().ordinal() == LLType.ordinal()) {

                    return device;
                }
            }
        }

        return null;
    }

    /**
     * 和指定LinkType的设备连接并发送数据
     */
    private void protocolConnect() {

        BWDLLog.d(TAG, "protocolConnect:" + mL4Type);

        int port;

        if (mL4Type != null && BWDLConstant.LinkType.SocketChannel == mL4Type) {

            port = 54321;

            InetAddress GoAddress = mP2pAdapter.getGroupOwnerIp();

            String goAddress = GoAddress.getHostAddress();

            BWDLDevice device = new BWDLDevice(
                    BWDLInnerConstant.ConnectivityType.SocketChannel,
                    new InetSocketAddress(goAddress, port));

            mDataLinkSM.sendMessage(BWDLInnerConstant.D_L4CONNECT,
                    0,
                    0,
                    device);

        }
    }

    /**
     * 等待指定LinkType的设备连接并发送数据
     */
    private void protocolListen() {
        BWDLLog.d(TAG, "protocolListen:" + mL4Type);

        int port;

        if (mL4Type != null && BWDLConstant.LinkType.SocketChannel == mL4Type) {
            port = 54321;
            mDataLinkSM.sendMessage(BWDLInnerConstant.D_L4LISTEN,
                    0,
                    0,
                    port);

        }
    }

    /**
     * A P2P role value of 2 takes the connecting side; any other value listens.
     */
    private void executeL4Connection() {
        BWDLLog.d(TAG, "executeL4Connection");
        if (mP2pAdapter.getP2pRole() == 2) {
            protocolConnect();
        } else {
            protocolListen();
        }
    }

    /**
     * connect request
     */
    public void connect() {

        BWDLLog.d(TAG, "connect");

        if (mControlLinkProperty.getDataLinkLLInfo() != null) {

            if (mDataLinkSM.getCurrentSmStateName().equals(
                    "ActiveState")) {

                if (mL4Type == null) {
                    sendConnectedToUpper();
                } else {
                    protocolConnect();
                }

            }

            mDataLinkSM.sendMessage(BWDLInnerConstant.D_L2CONNECT,
                    0,
                    0,
                    mControlLinkProperty.getDataLinkLLInfo());

        } else {
            mDataLinkSM.sendMessage(BWDLInnerConstant.D_WAIT_L2_SERVER_READY,
                    0,
                    0,
                    (Object) 0x0000);
        }
    }

    /**
     * listen request
     */
    public void listen() {
        BWDLLog.d(TAG, "listen");
        if (mDataLinkSM.getCurrentSmStateName().equals("ActiveState")) {
            if (mL4Type == null) {
                sendConnectedToUpper();
            } else {
                protocolListen();
            }
        } else {
            mDataLinkSM.sendMessage(BWDLInnerConstant.D_L2LISTEN, 0, 0, null);
        }
    }

    /**
     * disconnect request
     */
    public boolean disconnect() {

        BWDLLog.d(TAG, "disconnect");

        // 向下通知
        if (mDataLinkSM != null) {

            if (mDataLinkSM.getCurrentSmStateName() == null) {
                BWDLLog.d(TAG, "getCurrentSmStateName == null");
                return false;
            }

            if (mDataLinkSM.getCurrentSmStateName().equals(
                    "TransferringState")) {

                mDataLinkSM.sendMessage(BWDLInnerConstant.D_DISCONNECTALL);
            } else if (mDataLinkSM.getCurrentSmStateName().equals(
                    "DisconnectedState")
                    && mExitFlag) {
                exit();
            } else {
                mDataLinkSM.sendMessage(BWDLInnerConstant.D_L2DISCONNECT);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes this DataLink through mDataLink; the overload below passes the owning ControlLink
     * with the error code instead.
     */
    public void sendConnectFailToUpper() {

        BWDLLog.d(TAG, "sendConnectFailToUpper");

        if (mControlLinkProperty.getBWDLCallback() != null) {

            mControlLinkProperty.getBWDLCallback().onEventConnectFail(mDataLink);
        }
    }

    public void sendConnectFailToUpper(int errorCode) {

        BWDLLog.d(TAG, "sendConnectFailWithReasonToUpper");

        if (mControlLinkProperty.getBWDLCallback() != null) {

            mControlLinkProperty.getBWDLCallback().onEventConnectFailWithReason(
                    mControlLinkProperty.getControlLink(),
                    errorCode);
        }
    }

    /**
     * A SocketChannel L4 type reports the machine's socket channel wrapped in a BWDLDevice.
     * Otherwise a P2P L2 type reports the machine's L2 device. Any other combination reports
     * nothing.
     */
    private void sendConnectedToUpper() {

        BWDLLog.d(TAG, "sendConnectedToUpper");

        if (mControlLinkProperty.getBWDLCallback() != null) {

            if (mL4Type != null && BWDLConstant.LinkType.SocketChannel == mL4Type) {
                BWDLDevice device = new BWDLDevice(
                        BWDLInnerConstant.ConnectivityType.SocketChannel,
                        mDataLinkSM.getSocketChannel());
                mControlLinkProperty.getBWDLCallback().onEventConnected(
                        mControlLinkProperty.getControlLink(),
                        this,
                        device);
            } else if (mL2Type == BWDLConstant.LinkType.P2P) {
                mControlLinkProperty.getBWDLCallback().onEventConnected(
                        mControlLinkProperty.getControlLink(),
                        this,
                        mDataLinkSM.getBWDLDeviceL2());
            }
        }
    }

    private void sendDisconnectedToUpper() {

        BWDLLog.d(TAG, "sendDisconnectedToUpper");

        if (mControlLinkProperty.getBWDLCallback() != null) {

            mControlLinkProperty.getBWDLCallback().onEventDisconnected(this);
        }
    }

    /**
     * TransferringState reports connected. ActiveState reports connected when there is no L4 type,
     * or else starts the socket step. DisconnectedState clears the shared L2 info, reports the
     * event and exits when flagged.
     */
    private class DataLinkSMListener implements DataLinkSM.IDataLinkSMListener {

        @Override
        public void onStateChanged(String preStateName, String newStateName) {

            BWDLLog.d(TAG, "DataLinkSM transform：" + preStateName + " to " + newStateName);

            if (newStateName.equals("TransferringState")) {
                sendConnectedToUpper();
            } else if (newStateName.equals("ActiveState")) {
                if (mL4Type == null) {
                    sendConnectedToUpper();
                } else {
                    executeL4Connection();
                }
            } else if (newStateName.equals("DisconnectedState")) {
                // Clearing the shared L2 info makes the next connect on this control link wait for
                // the server instead of reusing the old device.
                mControlLinkProperty.setDataLinkLLInfo(null);
                sendDisconnectedToUpper();
                if (mExitFlag) {
                    exit();
                }
            }
        }
    }
}
