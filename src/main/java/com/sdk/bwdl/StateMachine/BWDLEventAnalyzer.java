/*
 * Parses incoming control-link packets by fixed offsets: 2 bytes of property type, 1
 * procedure-type byte, a 2-byte channel id, 1 command byte, and then the metadata.
 * processBWDLEvent dispatches on the command byte. Data-link requests and responses go to a new
 * DataLinkNegotiation for the link whose source CID matches the packet. Channel-config commands go
 * to the state machine's ChannelConfiguration, and device capabilities are stored and followed by
 * CAPABILITIES_EXCHANGE_COMPLETE. Unknown command bytes are only logged.
 */
package com.sdk.bwdl.StateMachine;

import android.content.Context;

import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ControlLink;
import com.sdk.bwdl.ControlLinkProperty;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;
import com.sdk.bwdl.Utils.BWDLUtil;

import java.util.List;

public class BWDLEventAnalyzer {
    private static final String TAG = "BWDLEventAnalyzer";

    private ControlLinkSM mControlLinkSM;
    private Context mContext;

    public final static int LENGTH_PROPERTY_TYPE = 2;
    public final static int LENGTH_PROCEDURE_TYPE = 1;
    public final static int LENGTH_CHANNEL_ID = 2;
    public final static int LENGTH_COMMAND_TYPE = 1;

    public BWDLEventAnalyzer(Context context, ControlLinkSM controlLinkSM) {
        mControlLinkSM = controlLinkSM;
        mContext = context;
    }

    public static boolean isBWDLInnerEvent(byte[] data) {

        // Index 2 is the procedure-type byte, just after the 2-byte property type. A packet
        // shorter than 3 bytes throws ArrayIndexOutOfBoundsException.
        byte event = data[2];
        if (event == BWDLCommandBuilder.TYPE_GENERIC) {
            return true;
        } else {
            return false;
        }
    }

    public static short getCID(byte[] data) {
        byte[] byteArr = new byte[LENGTH_CHANNEL_ID];

        // This copies bytes 3 and 4 of the packet, and BWDLUtil.byteToShort turns them into the
        // CID.
        System.arraycopy(data, LENGTH_PROPERTY_TYPE + LENGTH_PROCEDURE_TYPE,
                byteArr, 0, LENGTH_CHANNEL_ID);

        return BWDLUtil.byteToShort(byteArr);
    }

    public ControlLinkProperty findControlLinkByCID(short CID) {
        List<ControlLink> controlLinkList;

        // CID 0 means no link, so null is returned without scanning the list.
        if (CID == 0) {
            return null;
        }

        controlLinkList = mControlLinkSM.getControlLinkList();

        // The list is scanned in order and the first match wins. Links with duplicate source CIDs
        // are not detected.
        for (ControlLink controlLink : controlLinkList) {
            if (controlLink.getControlLinkProperty().getSourceCID() == CID) {
                return controlLink.getControlLinkProperty();
            }
        }
        return null;
    }

    /**
     * This works the same way as findControlLinkByCID, but matches against each link's peer CID.
     */
    public ControlLinkProperty findControlLinkByPeerCID(short CID) {
        List<ControlLink> controlLinkList;

        if (CID == 0) {
            return null;
        }

        controlLinkList = mControlLinkSM.getControlLinkList();

        for (ControlLink controlLink : controlLinkList) {
            if (controlLink.getControlLinkProperty().getPeerCID() == CID) {
                return controlLink.getControlLinkProperty();
            }
        }
        return null;
    }

    public static byte getCommandType(byte[] data) {
        // Offset 2 + 1 + 2 = 5 is the command-type byte.
        return data[LENGTH_PROPERTY_TYPE + LENGTH_PROCEDURE_TYPE + LENGTH_CHANNEL_ID];
    }

    public static byte[] getMetadata(byte[] data) {
        // The metadata is everything after the 6-byte header. A 10-byte packet yields 4 bytes of
        // metadata, and a packet shorter than 6 bytes throws NegativeArraySizeException.
        int length = data.length - (LENGTH_COMMAND_TYPE + LENGTH_PROPERTY_TYPE + LENGTH_PROCEDURE_TYPE + LENGTH_CHANNEL_ID);
        byte[] byteArr = new byte[length];

        System.arraycopy(data, LENGTH_COMMAND_TYPE + LENGTH_PROPERTY_TYPE + LENGTH_PROCEDURE_TYPE + LENGTH_CHANNEL_ID,
                byteArr, 0, length);
        return byteArr;
    }

    public static byte[] getLinkType(byte[] data) {
        // Index 1 is the count in DataLinkParamStructure's encoding, and the types start at index
        // 2. For example, {0x01, 0x02, 0x10, 0x11, ...} yields {0x10, 0x11}.
        byte length = data[1];
        byte[] byteArr = new byte[length];

        System.arraycopy(data, 1 + 1, byteArr, 0, length);
        return byteArr;
    }

    public static byte[] getDataLinkParam(byte[] data) {
        byte[] byteLength = new byte[2];
        byte linkTypeLength = data[1];

        // With n link types, the LINK_PARAM tag sits at 2+n and its two length bytes at 3+n and
        // 4+n. For n=2, those are bytes 5 and 6.
        System.arraycopy(data, 3 + linkTypeLength, byteLength, 0, 2);

        int length = BWDLUtil.byteToShort(byteLength);
        byte[] byteArr = new byte[length];

        // The parameter is taken as the last length bytes of the array, not read from directly
        // after the length field. Any trailing bytes would therefore shift what is read.
        System.arraycopy(data, data.length - length, byteArr, 0, length);
        return byteArr;
    }

    public void processBWDLEvent(byte[] data,
                                 ControlLinkSM controlLinkSM, BWDLDevice device) {
        byte[] metadataArr;
        byte[] linkTypeArr;
        byte[] dataLinkParamArr;
        ControlLinkProperty controlLinkProperty;
        ChannelConfiguration channelConfiguration;
        byte commandType = BWDLEventAnalyzer.getCommandType(data);

        BWDLLog.d(TAG, "CurrentState:" + controlLinkSM.getCurrentSmState() +
                ", receive event:" + transformByteToString(commandType));
        switch (commandType) {
            case BWDLCommandBuilder.DATA_LINK_REQ:
                metadataArr = getMetadata(data);
                linkTypeArr = getLinkType(metadataArr);
                dataLinkParamArr = getDataLinkParam(metadataArr);
                controlLinkProperty = findControlLinkByCID(BWDLEventAnalyzer.getCID(data));
                if (controlLinkProperty == null) {
                    BWDLLog.d(TAG, "No control link for DATA_LINK_REQ");
                    break;
                }
                // A fresh negotiator is created for each event and bound to the matched link's
                // property.
                DataLinkNegotiation negotiator = new DataLinkNegotiation(mContext, controlLinkProperty);
                negotiator.handleDataLinkReq(linkTypeArr, dataLinkParamArr);
                break;

            case BWDLCommandBuilder.DATA_LINK_RESP:
                // The result is the packet's last byte. Only the link types are parsed here;
                // parameter bytes are not passed on.
                byte result = data[data.length - 1];
                metadataArr = getMetadata(data);
                linkTypeArr = getLinkType(metadataArr);
                controlLinkProperty = findControlLinkByCID(BWDLEventAnalyzer.getCID(data));
                if (controlLinkProperty == null) {
                    BWDLLog.d(TAG, "No control link for DATA_LINK_RESP");
                    break;
                }
                negotiator = new DataLinkNegotiation(mContext, controlLinkProperty);
                negotiator.handleDataLinkResp(linkTypeArr, result);
                break;

            // The handler receives the full packet and the controlLinkSM argument, but the
            // ChannelConfiguration comes from this analyzer's own state machine.
            case BWDLCommandBuilder.CHANNEL_CONFIG_REQ:
                channelConfiguration = mControlLinkSM.getChannelConfiguration();
                channelConfiguration.handleChannelConfigReq(data, controlLinkSM, device);
                break;

            case BWDLCommandBuilder.CHANNEL_CONFIG_RESP:
                channelConfiguration = mControlLinkSM.getChannelConfiguration();
                channelConfiguration.handleChannelConfigResp(data, controlLinkSM, device);
                break;

            case BWDLCommandBuilder.DEVICE_CAPABILITIES:
                controlLinkProperty = findControlLinkByCID(BWDLEventAnalyzer.getCID(data));
                if (controlLinkProperty == null) {
                    BWDLLog.d(TAG, "No control link for DEVICE_CAPABILITIES");
                    break;
                }
                // The raw metadata is stored as P2P capabilities before the completion message is
                // queued, so the capabilities are already set when the message is handled.
                controlLinkProperty.setDeviceCapabilities(BWDLInnerConstant.ConnectivityType.P2P,
                        getMetadata(data));
                mControlLinkSM.sendMessage(BWDLInnerConstant.CAPABILITIES_EXCHANGE_COMPLETE);
                break;
        }
    }

    /**
     * Names the command byte for the log line only. Unrecognized bytes show as "Unknown".
     */
    private static String transformByteToString(byte commandType) {
        switch (commandType) {
            case BWDLCommandBuilder.DATA_LINK_REQ:
                return "DATA_LINK_REQ";
            case BWDLCommandBuilder.DATA_LINK_RESP:
                return "DATA_LINK_RESP";
            case BWDLCommandBuilder.CHANNEL_CONFIG_REQ:
                return "CHANNEL_CONFIG_REQ";
            case BWDLCommandBuilder.CHANNEL_CONFIG_RESP:
                return "CHANNEL_CONFIG_RESP";
            case BWDLCommandBuilder.DEVICE_CAPABILITIES:
                return "DEVICE_CAPABILITIES";

            default:
                return "Unknown";
        }
    }
}
