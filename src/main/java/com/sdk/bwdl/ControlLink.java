/*
 * Represents one control channel to a peer device on top of a shared ControlLinkSM. The
 * constructor builds a ControlLinkProperty with a random source channel ID and registers a
 * listener with the machine. disconnect and encrypt are posted as messages to the machine, and
 * write goes to the machine's handler, which accepts messages only in ActiveState. State changes
 * come back through the inner listener, which reports connected, failed or disconnected events to
 * the app callback. On disconnect it also tears down the data links and unregisters from the
 * machine and BWDLDeviceManager. Data links live in a copy-on-write list, and createDataLink only
 * ever adds one.
 */
package com.sdk.bwdl;

import android.content.Context;

import com.sdk.bwdl.ExternalAPI.BWDLConfigs;
import com.sdk.bwdl.ExternalAPI.BWDLConstant;
import com.sdk.bwdl.StateMachine.BWDLCommandBuilder;
import com.sdk.bwdl.StateMachine.ControlLinkHandler;
import com.sdk.bwdl.StateMachine.ControlLinkSM;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;
import com.sdk.bwdl.Utils.BWDLUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ControlLink {
    private final static String TAG = "ControlLink";

    private ControlLinkSM mControlLinkSM;
    private ControlLink mControlLink;
    private Context mContext;
    private ControlLinkProperty mControlLinkProperty;

    private BWDLCommandBuilder mBWDLCommandBuilder;
    /**
     * Kept so cleanup can unregister the very instance that the constructor registered.
     */
    private ControlLinkSMListener mSMListener;

    /**
     * DataLink instances
     */
    private List<DataLink> mDataLinkList = new CopyOnWriteArrayList<DataLink>();
    /**
     * Whether the connected event has already been sent to the application layer.
     */
    private boolean mCbkFlag = false;

    /**
     * mControlLinkSM must be assigned before buildControlLinkProperty, which copies it into the
     * new property.
     */
    public ControlLink(Context context, BWDLConfigs configs, ControlLinkSM sm, BWDLDevice bwdlDevice) {
        BWDLLog.d(TAG, "new ControlLink");

        mContext = context;
        mControlLink = this;

        mControlLinkSM = sm;
        mControlLinkProperty = buildControlLinkProperty(configs, bwdlDevice);
        mBWDLCommandBuilder = new BWDLCommandBuilder();

        mSMListener = new ControlLinkSMListener();
        mControlLinkSM.setControlLinkSMListener(mSMListener);
    }

    /**
     * Every data link gets the exit flag, so it releases its own machine once disconnected. The
     * property is nulled last, so later disconnect, write and createDataLink calls return false or
     * null. Because send*ToUpper reads the property, any event must be reported before this runs.
     */
    private void cleanup() {

        BWDLLog.d(TAG, "cleanup");

        synchronized (mDataLinkList) {

            Iterator<DataLink> it = mDataLinkList.iterator();
            while (it.hasNext()) {

                DataLink dataLink = it.next();
                // The copy-on-write iterator walks a snapshot, so removing entries from the list
                // while looping does not disturb the iteration.
                removeDataLink(dataLink);
                dataLink.setExitFlag(true);
            }

            mDataLinkList.clear();
        }

        if (mControlLinkSM != null) {

            mControlLinkSM.removeControlLinkToSm(this);
            mControlLinkSM.removeControlLinkSMListener(mSMListener);
        }

        BWDLDeviceManager
                .getInstance(mContext)
                .removeControlLinkFromList(this);

        mControlLinkProperty = null;
        mControlLink = null;
    }

    /**
     * Build a control link property
     */
    public ControlLinkProperty buildControlLinkProperty(BWDLConfigs srcConfigs, BWDLDevice device) {

        String feature = srcConfigs.getFeatureName();

        BWDLLog.d(TAG, "buildControlLinkProperty for:" + feature);

        short sourceCID = BWDLUtil.buildRandomChannelID(feature);

        ControlLinkProperty property =
                new ControlLinkProperty(srcConfigs, sourceCID, this);

        property.setBWDLDevice(device);
        property.setControlLinkSM(mControlLinkSM);

        return property;
    }

    // API interface
    public boolean disconnect() {

        BWDLLog.d(TAG, "disconnect");

        if (mControlLinkProperty == null) {
            return false;
        }

        // Disconnect all data links belonged to this control link
        Iterator<DataLink> it = mDataLinkList.iterator();
        while (it.hasNext()) {
            DataLink dataLinkinList = it.next();
            dataLinkinList.disconnect();
        }

        // Disconnect control link or not is decided by if
        // there are existed Links' apps and data links.
        if (mControlLinkSM.getControlLinkList().size() > 1) {

            // Reported before cleanup because cleanup nulls the property that holds the callback.
            sendDisconnectedToUpper();

            cleanup();

            return true;

        } else if (mControlLinkSM != null) {

            mControlLinkSM.sendMessage(BWDLInnerConstant.DISCONNECT,
                    mControlLinkProperty.getBWDLDevice());
            return true;

        } else {
            return false;
        }
    }

    /**
     * Wraps data with the peer channel ID into one command and posts it twice to the handler: as
     * message 6 after 3000 ms and as message 5 at once. The result reflects only the immediate
     * post; outside ActiveState both posts are dropped and false is returned.
     */
    public boolean write(byte[] data) {
        short peerCID;
        byte[] cmd;

        BWDLLog.d(TAG, "writeData");

        if (data == null || mControlLinkProperty == null) {
            return false;
        }

        peerCID = mControlLinkProperty.getPeerCID();

        cmd = BWDLCommandBuilder.buildCustomizedWriteCmd(peerCID, data);

        sendMessageToHandlerDelay(
                6,
                0,
                0,
                cmd,
                3000L);

        return sendMessageToHandler(5,
                0,
                0,
                cmd);
    }

    /**
     * Does nothing once cleanup has nulled the property, or when no machine was given.
     */
    public void encrypt() {
        if (mControlLinkSM != null && mControlLinkProperty != null) {
            mControlLinkSM.sendMessage(BWDLInnerConstant.ENCRYPT,
                    mControlLinkProperty.getBWDLDevice());
        }
    }

    /**
     * Judge if the link arrtibuted related one control link is unique or not
     *
     * @return new link or an old instance
     */
    public DataLink createDataLink(BWDLConstant.LinkType[] linkTypes) {

        BWDLLog.d(TAG, "createDataLink");

        DataLink dataLink = null;

        if (linkTypes == null || mControlLinkProperty == null) {
            return dataLink;
        }

        if (mDataLinkList.isEmpty()) {

            dataLink = new DataLink(
                    mContext,
                    mControlLinkProperty,
                    linkTypes);

            addDataLinkToList(dataLink);

        } else {

            Iterator<DataLink> it = mDataLinkList.iterator();
            while (it.hasNext()) {

                DataLink linkinList = it.next();

                if (Arrays.equals(linkinList.getLinkTypes(), linkTypes)) {
                    BWDLLog.d(TAG, "Same data link's types");
                    return linkinList;
                }
            }

            // Falls through with dataLink still null, so callers must handle a null result.
            BWDLLog.d(TAG, "DataLink is already exit with difference types");
        }

        return dataLink;
    }

    /**
     * Remove data link from list
     */
    public boolean removeDataLink(DataLink dataLink) {

        BWDLLog.d(TAG, "removeDataLink");

        if (mDataLinkList.contains(dataLink)) {

            dataLink.setExitFlag(true);
            dataLink.disconnect();

            removeDataLinkFromList(dataLink);

            return true;
        }

        return false;
    }

    public ControlLinkProperty getControlLinkProperty() {
        return mControlLinkProperty;
    }

    /**
     * Returns the live list itself; DataLink scans these lists across all control links to find a
     * shared L2 device.
     */
    public List<DataLink> getDataLinkList() {
        return mDataLinkList;
    }

    /**
     * Add a instance to list
     */
    private boolean addDataLinkToList(DataLink dataLink) {

        synchronized (mDataLinkList) {

            if (mDataLinkList.contains(dataLink)) {
                return false;
            }

            mDataLinkList.add(dataLink);
        }

        return true;
    }

    /**
     * Remove instance from list
     *
     * @return whether it is removed or not
     */
    private boolean removeDataLinkFromList(DataLink dataLink) {

        synchronized (mDataLinkList) {

            if (!mDataLinkList.contains(dataLink)) {
                return false;
            }

            mDataLinkList.remove(dataLink);
        }

        return true;
    }

    /**
     * Sending a message to the handler
     */
    public boolean sendMessageToHandler(int what, int arg1, int arg2, Object msg) {

        BWDLLog.d(TAG, "sendMessageToHandler");

        ControlLinkHandler handler;

        if (mControlLinkSM.getCurrentSmState() == BWDLInnerConstant.ControlLinkSmState.ActiveState) {
            handler = mControlLinkSM.getControlLinkHandler();
            handler.sendMessageWithParam(what, arg1, arg2, msg);

            return true;

        } else {

            return false;
        }
    }

    /**
     * Same ActiveState gate as sendMessageToHandler, with the message posted after delayMillis.
     */
    public boolean sendMessageToHandlerDelay(int what, int arg1, int arg2, Object msg, long delayMillis) {

        BWDLLog.d(TAG, "sendMessageToHandlerDelay");

        ControlLinkHandler handler;

        if (mControlLinkSM.getCurrentSmState() == BWDLInnerConstant.ControlLinkSmState.ActiveState) {
            handler = mControlLinkSM.getControlLinkHandler();
            handler.sendMessageWithParamDelay(what, arg1, arg2, msg, delayMillis);

            return true;
        } else {

            return false;
        }
    }

    /**
     * Each send*ToUpper method calls the app callback only when one was configured, and passes the
     * peer device or this link as that event expects.
     */
    public void sendConnectFailToUpper() {

        BWDLLog.d(TAG, "sendConnectFailToUpper");

        if (mControlLinkProperty.getBWDLCallback() != null) {

            mControlLinkProperty.getBWDLCallback().onEventConnectFail(
                    mControlLinkProperty.getBWDLDevice());
        }
    }

    public void sendConnectedToUpper() {

        BWDLLog.d(TAG, "sendConnectedToUpper");

        if (mControlLinkProperty.getBWDLCallback() != null) {

            mControlLinkProperty.getBWDLCallback().onEventConnected(
                    mControlLinkProperty.getBWDLDevice(),
                    (ControlLink) this);
        }
    }

    private void sendDisconnectedToUpper() {

        BWDLLog.d(TAG, "sendDisconnectedToUpper");

        if (mControlLinkProperty.getBWDLCallback() != null) {

            mControlLinkProperty.getBWDLCallback().onEventDisconnected(this);
        }
    }

    public void sendEventCompleteToUpper() {

        BWDLLog.d(TAG, "sendEventCompleteToUpper");

        if (mControlLinkProperty.getBWDLCallback() != null) {

            mControlLinkProperty.getBWDLCallback().onEventComplete(this);
        }
    }

    public void sendEventFailToUpper() {

        BWDLLog.d(TAG, "sendEventFailToUpper");

        if (mControlLinkProperty.getBWDLCallback() != null) {

            mControlLinkProperty.getBWDLCallback().onEventFail((ControlLink) this);
        }
    }

    public void sendDataReceiveToUpper(byte[] msg) {

        BWDLLog.d(TAG, "sendDataReceiveToUpper");

        if (mControlLinkProperty.getBWDLCallback() != null) {

            mControlLinkProperty.getBWDLCallback().onDataReceive((ControlLink) this, msg);
        }
    }

    /**
     * ActiveState is reported as connected only once per ControlLink, guarded by mCbkFlag, even if
     * the machine enters it again. DisconnectedState reports the event and tears this link down.
     * Any other transition reports a connect failure only when reason is 200.
     */
    private class ControlLinkSMListener implements ControlLinkSM.IControlLinkSMListener {

        @Override
        public void onStateChanged(BWDLDevice BWDLDevice,
                                   BWDLInnerConstant.ControlLinkSmState preState,
                                   BWDLInnerConstant.ControlLinkSmState newState,
                                   int reason) {

            BWDLLog.d(TAG, "ControlLinkSM transform：" + preState + " to " + newState);

            if (newState == BWDLInnerConstant.ControlLinkSmState.ActiveState && !mCbkFlag) {

                sendConnectedToUpper();
                mCbkFlag = true;

            } else if (newState == BWDLInnerConstant.ControlLinkSmState.DisconnectedState) {

                sendDisconnectedToUpper();

                cleanup();

            } else {
                if (reason == 200) {
                    sendConnectFailToUpper();
                }
            }
        }
    }
}
