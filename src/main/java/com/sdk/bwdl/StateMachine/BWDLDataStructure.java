/*
 * Defines the byte layouts exchanged over a control link. BWDLCommandStructure writes a header
 * (property type, procedure type, channel id, command type) followed by the payload, and
 * BWDLEventAnalyzer reads packets back by fixed offsets into that header. DataLinkParamStructure
 * encodes link types and their parameters as two tagged fields. BWDLEventAnalyzer.getLinkType and
 * getDataLinkParam parse that encoding from a packet's metadata.
 */
package com.sdk.bwdl.StateMachine;

import com.sdk.bwdl.ExternalAPI.BWDLConstant;
import com.sdk.bwdl.Utils.BWDLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BWDLDataStructure {

    public static class BWDLCommandStructure {
        private short mPropertyType;
        private byte mProcedureType;
        private short mCID;
        private byte mCommandType;
        private byte[] mData;

        public BWDLCommandStructure(short type, byte opType, short cid, byte commandType,
                                    byte[] data) {
            mPropertyType = type;
            mProcedureType = opType;
            mCID = cid;
            mCommandType = commandType;
            mData = data;
        }

        /**
         * Fields are written in this fixed order. BWDLEventAnalyzer assumes 2 bytes for property
         * type, 1 for procedure type, 2 for the CID and 1 for the command type, so the payload
         * starts at offset 6.
         */
        public byte[] buildCmd() throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            bos.write(BWDLUtil.shortToByte(mPropertyType));
            bos.write(mProcedureType);
            bos.write(BWDLUtil.shortToByte(mCID));
            bos.write(mCommandType);
            bos.write(mData);

            byte[] byteArray = bos.toByteArray();

            return byteArray;
        }
    }

    /**
     * The encoded form is LINK_TYPE, a one-byte count, the link-type bytes, LINK_PARAM, a two-byte
     * parameter length, and then the parameter bytes.
     */
    public static class DataLinkParamStructure {
        // Link Type
        public static final byte WIFI_P2P = 0x10;
        public static final byte SOCKET = 0x11;
        public static final byte WIFI = 0x12;
        public static final byte SOCKET_CHANNEL = 0x13;
        public static final byte NFC = 0x30;
        public static final byte BT_SPP = 0x20;

        /**
         * These fields hold the values written by buildData, in buildData's order.
         */
        private byte mLinkType;
        private byte mLength;
        private byte[] mLinkTypeData;
        private byte mLinkParam;
        private short mParamLength;
        private byte[] mParam;

        public static final byte LINK_TYPE = 0x01;
        public static final byte LINK_PARAM = 0x02;

        // Target device's status
        public static final byte STATUS_ACCEPT = 0x01;
        public static final byte STATUS_REJECT_FOR_BUSY = 0x02;
        public static final byte STATUS_REJECT_FOR_ROLE = 0x03;
        public static final byte STATUS_REJECT_FOR_SOFT_AP = 0x04;

        /**
         * Builds the structure from link type values.
         *
         * @param type  data link type
         * @param param data link param
         */
        public DataLinkParamStructure(BWDLConstant.LinkType[] type, byte[] param) {
            // The array is sized to the input length. Enum values that LinkTypeToByte does not map
            // become 0x00 entries rather than being dropped.
            byte[] linkTypeData = new byte[type.length];
            int i = 0;

            for (BWDLConstant.LinkType linkType : type) {
                linkTypeData[i++] = LinkTypeToByte(linkType);
            }

            mLinkType = LINK_TYPE;
            // The count is stored as a signed byte. More than 127 link types would wrap to a
            // negative value, and BWDLEventAnalyzer.getLinkType would then fail to size its array.
            mLength = (byte) linkTypeData.length;
            mLinkTypeData = linkTypeData;
            mLinkParam = LINK_PARAM;
            // The parameter length is cast to short, so lengths above 32767 wrap to negative.
            mParamLength = (short) param.length;
            mParam = param;
        }

        /**
         * Builds the structure from raw link type bytes.
         *
         * @param type  data link type
         * @param param data link param
         */
        public DataLinkParamStructure(byte[] type, byte[] param) {
            mLinkType = LINK_TYPE;
            // The raw bytes are stored without checking them against the known link-type
            // constants.
            mLength = (byte) type.length;
            mLinkTypeData = type;
            mLinkParam = LINK_PARAM;
            mParamLength = (short) param.length;
            mParam = param;
        }

        /**
         * Example: link types {0x10, 0x11} and a 3-byte param give 0x01, 0x02, 0x10, 0x11, 0x02,
         * the two length bytes, then the 3 param bytes.
         */
        public byte[] buildData() throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            bos.write(mLinkType);
            bos.write(mLength);
            bos.write(mLinkTypeData);
            bos.write(mLinkParam);
            bos.write(BWDLUtil.shortToByte(mParamLength));
            bos.write(mParam);

            byte[] byteArray = bos.toByteArray();

            return byteArray;
        }

        /**
         * Only P2P, Socket and SocketChannel are mapped. Any other enum value returns 0x00.
         */
        public byte LinkTypeToByte(BWDLConstant.LinkType type) {
            byte ret = 0x00;
            switch (type) {
                case P2P:
                    ret = WIFI_P2P;
                    break;
                case Socket:
                    ret = SOCKET;
                    break;
                case SocketChannel:
                    ret = SOCKET_CHANNEL;
                    break;
            }

            return ret;
        }

        /**
         * Unrecognized bytes are skipped without advancing i, and the result keeps the input's
         * length. For example, {0x10, 0x12} gives [P2P, null].
         */
        public static BWDLConstant.LinkType[] ByteToLinkType(byte[] linkType) {
            BWDLConstant.LinkType[] linkTypes = new BWDLConstant.LinkType[linkType.length];
            int i = 0;

            for (byte bytes : linkType) {
                switch (bytes) {
                    case WIFI_P2P:
                        linkTypes[i++] = BWDLConstant.LinkType.P2P;
                        break;
                    case SOCKET:
                        linkTypes[i++] = BWDLConstant.LinkType.Socket;
                        break;
                    case SOCKET_CHANNEL:
                        linkTypes[i++] = BWDLConstant.LinkType.SocketChannel;
                        break;
                }
            }
            return linkTypes;
        }
    }
}
