/*
 * Builds, sends and answers the data-link request and response frames exchanged over an existing
 * control link. sendDataLinkReq is the initiating side: it checks the P2P adapter and its group,
 * serializes the group into the request, adds the peer CID and passes the frame to the control
 * link as message 5. handleDataLinkReq is the receiving side: linkReqRuling decides the status,
 * sendDataLinkResp returns it to the peer, and then the data-link state machine is told that the
 * server is ready or that the link should disconnect. handleDataLinkResp reads that status back on
 * the initiator. mBWDLAdapter is shared state, set by sendDataLinkReq or lazily by linkReqRuling.
 */
package com.sdk.bwdl.StateMachine;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pGroup;

import com.sdk.bwdl.AdapterLayer.Wifi.P2p.P2pAdapter;
import com.sdk.bwdl.AdapterLayer.Wifi.P2p.P2pUtil;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ControlLinkProperty;
import com.sdk.bwdl.ExternalAPI.BWDLConstant;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;
import com.sdk.bwdl.Utils.BWDLUtil;

import java.io.IOException;

public class DataLinkNegotiation {
    private static final String TAG = "DataLinkNegotiation";
    private ControlLinkProperty mControlLinkProperty;
    private ControlLinkSM mControlLinkSM;
    private Context mContext;
    /**
     * Stays null until sendDataLinkReq or linkReqRuling handles a P2P type; both obtain it through
     * P2pAdapter.getInstance with the configured P2P band.
     */
    private P2pAdapter mBWDLAdapter;
    private BWDLCommandBuilder mBWDLCommandBuilder;
    /**
     * The control-link state machine is read once here, while the data-link state machine is
     * fetched again on every call.
     */
    public DataLinkNegotiation(Context context, ControlLinkProperty controlLinkProperty)
    {
        mControlLinkProperty = controlLinkProperty;
        mControlLinkSM = mControlLinkProperty.getControlLinkSM();
        mContext = context;
        mBWDLCommandBuilder = new BWDLCommandBuilder();
    }

    /**
     * Returns false without sending anything when the adapter reports a nonzero state or has no
     * group; otherwise returns what the control link's handler returns. Non-P2P types add no
     * bytes, so bwDeviceInfo stays empty, and if P2P appears more than once the last group read is
     * used.
     */
    public boolean sendDataLinkReq(BWDLConstant.LinkType[] types)
    {
        byte[] buf = new byte[]{};
        byte[] bwDeviceInfo = new byte[]{};
        int reason = 0;
        short peerCID = -1;
        DataLinkSM dataLinkSM = mControlLinkProperty.getDataLinkSM();

        for(BWDLConstant.LinkType type : types)
        {
            switch (type)
            {
                case P2P:
                    mBWDLAdapter = P2pAdapter.getInstance(mContext,mControlLinkProperty.getBWDLConfigs().getP2pBand());
                    // A nonzero value here is forwarded to the data-link state machine as the
                    // LL_PARAM_FAIL argument.
                    reason = mBWDLAdapter.isAdapterReady();
                    if(mBWDLAdapter.isAdapterReady() != 0)
                    {
                        dataLinkSM.sendMessage(BWDLInnerConstant.LL_PARAM_FAIL,reason,0,null);
                        BWDLLog.d(TAG, "p2pAdapter is not ready");
                        return false;
                    }
                    // Without a group, start one and give up on this request
                    if(mBWDLAdapter.getP2pGroup() == null)
                    {
                        BWDLLog.d(TAG, "p2pGroupInfo is null");
                        byte[] wifiCapabilities = mControlLinkProperty.getDeviceCapabilities(BWDLInnerConstant.ConnectivityType.P2P);
                        if(wifiCapabilities != null){
                            mBWDLAdapter.startP2pGroup(P2pUtil.parseByteArrayToCapabilities(wifiCapabilities));
                        } else {
                            BWDLLog.d(TAG, "wifiCapabilities is null");
                        }
                        // The caller has to call again once the group is up, because nothing is
                        // queued from this attempt.
                        return false;
                    }
                    WifiP2pGroup p2pGroupInfo = mBWDLAdapter.getP2pGroup();
                    byte[] bwdlDeviceInfo = P2pUtil.convertConfigToByteArray(p2pGroupInfo);
                    // The clone gives the request its own copy of the serialized group.
                    bwDeviceInfo = bwdlDeviceInfo.clone();
                break;
                default:
                    break;
            }
        }
        BWDLDataStructure.DataLinkParamStructure dataLinkParamStructure = new BWDLDataStructure.DataLinkParamStructure(types, bwDeviceInfo);
        peerCID = mControlLinkProperty.getPeerCID();
        // If building throws IOException, buf keeps its initial empty array and that empty payload
        // is still handed to the control link.
        try{
            buf = BWDLCommandBuilder.buildDataLinkReq(dataLinkParamStructure.buildData(), peerCID);
        } catch (IOException e) {
            BWDLLog.d(TAG,"IOException:"+e.getMessage());
        }
        return mControlLinkProperty.getControlLink().sendMessageToHandler(5, 0, 0, buf);
    }


    /**
     * The single response byte becomes the whole parameter block, and it is paired with the peer's
     * raw link-type bytes echoed back unchanged.
     */
    public void sendDataLinkResp(byte[] linkType, byte response)
    {
        byte[] buf = {};
        byte[] linkParam = {response};
        BWDLDataStructure.DataLinkParamStructure dataLinkParamStructure = new BWDLDataStructure.DataLinkParamStructure(linkType, linkParam);
        try{
            buf = BWDLCommandBuilder.buildDataLinkResp(dataLinkParamStructure.buildData(), mControlLinkProperty.getPeerCID());
        } catch (IOException e) {
            BWDLLog.d(TAG,"IOException:"+e.getMessage());
        }
        mControlLinkSM.getControlLinkHandler().sendMessageWithParam(5, 0, 0, buf);
    }
    /**
     * Example: for types {P2P} and an adapter reporting 11, it returns 4 at once; any other state
     * falls through to SUCCESS, and 0x01 fits the byte return type.
     */
    private byte linkReqRuling(BWDLConstant.LinkType[] types, byte[] datalinkParam)
    {
        for(BWDLConstant.LinkType type : types)
        {
            switch (type){
                case P2P:
                    if(mBWDLAdapter == null)
                    {
                        mBWDLAdapter = P2pAdapter.getInstance(mContext,mControlLinkProperty.getBWDLConfigs().getP2pBand());
                    }
                    // Adapter state 11 makes the request be refused with status 4
                    if(mBWDLAdapter.isAdapterReady() == 11) {
                        return 4;
                    }
                    break;
                default:
                    break;
            }
        }
        return BWDLInnerConstant.SUCCESS;
    }

    /**
     * Replies to the peer before touching local state. On SUCCESS for a P2P link, it builds a
     * BWDLDevice from llParam, stores it on the property and posts D_L2_SERVER_READY. Any refusal
     * posts D_L2DISCONNECT instead. Both posts are skipped when there is no data-link state
     * machine.
     */
    public void handleDataLinkReq(byte[] linkTypes, byte[] llParam)
    {
        BWDLLog.d(TAG,"handleDataLinkReq");
        DataLinkSM dataLinkSM = mControlLinkProperty.getDataLinkSM();
        BWDLConstant.LinkType[] linkType = BWDLDataStructure.DataLinkParamStructure.ByteToLinkType(linkTypes);
        byte resp = linkReqRuling(linkType, llParam);
        sendDataLinkResp(linkTypes, resp);
        if(resp == BWDLInnerConstant.SUCCESS){
            if (BWDLUtil.getLinkLayerType(linkType) == BWDLConstant.LinkType.P2P){
                BWDLDevice bwdlDevice = new BWDLDevice(BWDLInnerConstant.ConnectivityType.P2P, P2pUtil.parseByteArrayToConfig(llParam));
                mControlLinkProperty.setDataLinkLLInfo(bwdlDevice);
                if(dataLinkSM != null)
                {
                    dataLinkSM.sendMessage(BWDLInnerConstant.D_L2_SERVER_READY, 0, 0, bwdlDevice);
                }
            }
        } else {
            if(dataLinkSM != null)
            {
                dataLinkSM.sendMessage(BWDLInnerConstant.D_L2DISCONNECT, 0, 0, null);
            }
        }
    }

    /**
     * Acts only on status 4, the refusal linkReqRuling gives for adapter state 11, and reports it
     * as LL_PARAM_FAIL with 11, the same reason value sendDataLinkReq forwards. Other responses
     * are ignored.
     */
    public void handleDataLinkResp(byte[] linkTypes, byte response)
    {
        BWDLLog.d(TAG,"handleDataLinkResp");
        DataLinkSM dataLinkSM = mControlLinkProperty.getDataLinkSM();
        BWDLDataStructure.DataLinkParamStructure.ByteToLinkType(linkTypes);

        if(response == 4 && dataLinkSM != null)
        {
            dataLinkSM.sendMessage(BWDLInnerConstant.LL_PARAM_FAIL, 11);
        }
    }
}
