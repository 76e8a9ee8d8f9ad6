/*
 * Runs the channel configuration handshake for control links. Outgoing requests are built for
 * control links whose peer CID is still 0. Incoming requests and responses are parsed to record
 * the sender's device id and the peer CID. Outgoing commands are posted as MSG_BWDL_COMMAND to the
 * ControlLinkHandler held by the state machine, which queues them and writes them one at a time.
 * After a handled request or a successful response, CHANNEL_CONFIG_COMPLETE is sent to the state
 * machine with the affected ControlLink. The local device id is derived once in the constructor
 * and placed in every request and response.
 */
package com.sdk.bwdl.StateMachine;

import android.content.Context;

import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.BWDLDeviceManager;
import com.sdk.bwdl.ControlLink;
import com.sdk.bwdl.ControlLinkProperty;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;
import com.sdk.bwdl.Utils.BWDLUtil;

import java.nio.ByteBuffer;
import java.util.List;

public class ChannelConfiguration {
    private static final String TAG = "ChannelConfiguration";

    private Context mContext;
    private ControlLinkHandler mControlLinkHandler;
    private BWDLCommandBuilder mBWDLCommandBuilder;
    private BWDLEventAnalyzer mAnalyzer;
    private ControlLinkSM mControlLinkSM;
    private BWDLDevice mDevice;
    private BWDLDeviceManager mBWDLDeviceManager;
    private int mDeviceId = 0;

    public ChannelConfiguration(Context context, ControlLinkSM sm, BWDLDevice device) {
        mContext = context;
        // The id is computed once from the Android id and reused for every command this object
        // builds.
        mDeviceId = BWDLUtil.convertStringToUniqueCode(BWDLUtil.getAndroidId(context));
        mControlLinkSM = sm;
        mBWDLCommandBuilder = new BWDLCommandBuilder();
        // The handler is fetched from the state machine, so the state machine must already have
        // created it before this object is built.
        mControlLinkHandler = mControlLinkSM.getControlLinkHandler();
        mAnalyzer = new BWDLEventAnalyzer(context, mControlLinkSM);
        mDevice = device;
        mBWDLDeviceManager = BWDLDeviceManager.getInstance(context);

        BWDLLog.d(TAG, " deviceId:" + mDeviceId);
    }

    private int getDeviceId() {
        return mDeviceId;
    }

    /**
     * A peer CID of 0 marks a link that is not yet paired. Each such link gets one request
     * carrying its own source CID and feature, and already paired links are skipped. Calling this
     * again therefore re-requests only the links that are still pending.
     */
    public void channelConfig() {
        BWDLLog.d(TAG, "channelConfig");
        byte[] cmd;
        ControlLinkProperty property;
        List<ControlLink> controlLinks = mControlLinkSM.getControlLinkList();
        for (ControlLink controlLink : controlLinks) {
            property = controlLink.getControlLinkProperty();
            if (property.getPeerCID() == 0) {
                short cid = property.getSourceCID();
                int deviceId = getDeviceId();
                cmd = mBWDLCommandBuilder.buildChannelConfigReq(cid, property.getFeature(), deviceId);
                mControlLinkHandler.sendMessageWithParam(ControlLinkHandler.MSG_BWDL_COMMAND, 0, 0, cmd);
            }
        }
    }

    /**
     * Same as channelConfig() but limited to links whose feature equals the argument. equals is
     * called on the link's feature, so that value must not be null.
     */
    public void channelConfig(String feature) {
        BWDLLog.d(TAG, "channelConfig");
        byte[] cmd;
        ControlLinkProperty property;
        List<ControlLink> controlLinks = mControlLinkSM.getControlLinkList();
        for (ControlLink controlLink : controlLinks) {
            property = controlLink.getControlLinkProperty();
            if (property.getFeature().equals(feature) && property.getPeerCID() == 0) {
                short cid = property.getSourceCID();
                int deviceId = getDeviceId();
                cmd = mBWDLCommandBuilder.buildChannelConfigReq(cid, feature, deviceId);
                mControlLinkHandler.sendMessageWithParam(ControlLinkHandler.MSG_BWDL_COMMAND, 0, 0, cmd);
            }
        }
    }

    /**
     * Answers a peer's request with our source CID for the link, which is how the peer learns our
     * side of the channel.
     */
    public void channelConfigResp(final ControlLinkProperty property) {
        BWDLLog.d(TAG, "channelConfigResp");

        int deviceId = getDeviceId();
        byte[] cmd = mBWDLCommandBuilder.buildChannelConfigResp(property.getSourceCID(), property.getFeature(), deviceId);
        mControlLinkHandler.sendMessageWithParam(ControlLinkHandler.MSG_BWDL_COMMAND, 0, 0, cmd);
    }

    /**
     * The metadata holds a 4-byte device id followed by the feature name as text. For example, 7
     * bytes of metadata give an int from bytes 0 to 3 and a 3-character feature from bytes 4 to 6.
     */
    public void handleChannelConfigReq(byte[] cmd, ControlLinkSM sm, BWDLDevice device) {
        BWDLLog.d(TAG, "handleChannelConfigReq");

        short cid = mAnalyzer.getCID(cmd);
        byte[] meta = mAnalyzer.getMetadata(cmd);
        if (meta == null || meta.length < 4) {
            BWDLLog.d(TAG, "Channel config request metadata too short");
            return;
        }
        // ByteBuffer reads big-endian by default, so the first metadata byte is the most
        // significant byte of the id.
        int deviceId = ByteBuffer.wrap(meta, 0, 4).getInt();
        String feature = new String(meta, 4, meta.length - 4);
        BWDLLog.d(TAG, "deviceId：" + deviceId + " feature:" + feature);
        // The device id and state machine mapping are recorded before the feature check, so a
        // request for an unknown feature still registers the peer.
        device.setDeviceId(deviceId);
        mBWDLDeviceManager.updateControlLinkSmMap(deviceId, sm);

        // For an unknown feature no response is sent, so the peer gets no reply at all.
        if (!mBWDLDeviceManager.isBWDLFeatureExit(feature)) {
            BWDLLog.d(TAG, "BWDL feature not found");
            return;
        }

        // An existing link for this feature and device is reused, so a repeated request only
        // overwrites the peer CID instead of creating a second link.
        ControlLink controlLink = mBWDLDeviceManager.isControlLinkExit(feature, device);
        if (controlLink == null) {
            controlLink = mBWDLDeviceManager.createControlLink(feature, device, sm);
        }
        ControlLinkProperty property = controlLink.getControlLinkProperty();
        property.setPeerCID(cid);

        channelConfigResp(property);
        mControlLinkSM.sendMessage(BWDLInnerConstant.CHANNEL_CONFIG_COMPLETE, controlLink);
    }

    /**
     * Returns true only when a link was configured. It returns false for metadata under 4 bytes, a
     * CID of 0 or an unknown feature.
     */
    public boolean handleChannelConfigResp(byte[] cmd, ControlLinkSM sm, BWDLDevice device) {
        BWDLLog.d(TAG, "handleChannelConfigResp");

        short cid = mAnalyzer.getCID(cmd);
        byte[] meta = mAnalyzer.getMetadata(cmd);
        if (meta == null || meta.length < 4) {
            BWDLLog.d(TAG, "Channel config response metadata too short");
            return false;
        }
        int deviceId = ByteBuffer.wrap(meta, 0, 4).getInt();
        String feature = new String(meta, 4, meta.length - 4);
        BWDLLog.d(TAG, "deviceId：" + deviceId + " feature:" + feature);
        device.setDeviceId(deviceId);
        mBWDLDeviceManager.updateControlLinkSmMap(deviceId, sm);

        // A CID of 0 from the peer is treated as a refusal. The peer's device id has already been
        // recorded by this point.
        if (cid == 0) {
            BWDLLog.d(TAG, "Channel config fail for channel illegal:" + feature);
            return false;
        }

        if (!mBWDLDeviceManager.isBWDLFeatureExit(feature)) {
            BWDLLog.d(TAG, "BWDL feature not found");
            return false;
        }

        ControlLink controlLink = mBWDLDeviceManager.isControlLinkExit(feature, device);
        if (controlLink == null) {
            controlLink = mBWDLDeviceManager.createControlLink(feature, device, sm);
        }
        ControlLinkProperty property = controlLink.getControlLinkProperty();
        property.setPeerCID(cid);

        // Unlike a request, a response is not answered, so only the completion is signalled.
        mControlLinkSM.sendMessage(BWDLInnerConstant.CHANNEL_CONFIG_COMPLETE, controlLink);
        return true;
    }
}
