/*
 * Static builders for the control-link command packets. Each one wraps a payload in a
 * BWDLDataStructure.BWDLCommandStructure with property type TYPE_WRITE, a procedure type, a
 * channel id and a command code, then returns buildCmd's bytes. If building fails, the IOException
 * is logged and null is returned, so callers must check for null. Every builder holds the same
 * static lock, so packet builds from different threads run one at a time.
 */
package com.sdk.bwdl.StateMachine;

import com.sdk.bwdl.Utils.BWDLLog;
import com.sdk.bwdl.Utils.BWDLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BWDLCommandBuilder {
    private static final String TAG = "BWDLCommandBuilder";

    /**
     * These are the property-type values that buildCmd writes first. Only TYPE_WRITE is used by
     * the builders here.
     */
    public static final short TYPE_WRITE = (short) 0xFB40;
    public static final short TYPE_READ = (short) 0xFB2C;
    public static final short TYPE_INDICATE = (short) 0xFB68;
    public static final short TYPE_NOTIFICATION = (short) 0xFB54;
    /**
     * This is the procedure-type byte. BWDLEventAnalyzer.isBWDLInnerEvent treats a packet as
     * internal only when this byte equals TYPE_GENERIC, so packets built with TYPE_CUSTOMIZED fail
     * that check.
     */
    public static final byte TYPE_GENERIC = 0x01;
    public static final byte TYPE_CUSTOMIZED = 0x02;

    /**
     * These are the command codes written after the channel id. BWDLEventAnalyzer.processBWDLEvent
     * switches on the same constants, so changing a value here changes how the receiver routes the
     * packet.
     */
    public static final byte DATA_LINK_REQ = 0x13;
    public static final byte DATA_LINK_RESP = 0x14;
    public static final byte CHANNEL_CONFIG_REQ = 0x15;
    public static final byte CHANNEL_CONFIG_RESP = 0x16;
    public static final byte DEVICE_CAPABILITIES = 0x17;
    public static final byte CUSTOMIZED_CMD = 0x50;

    /**
     * A single class-level monitor shared by every builder, so at most one packet is built at a
     * time.
     */
    private static final Object mLock = new Object();

    /**
     * linkType is used unchanged as the payload. With n payload bytes, the packet is the
     * TYPE_WRITE bytes, 0x01, the CID bytes, 0x13, then those n bytes.
     */
    public static byte[] buildDataLinkReq(byte[] linkType, short destCID) {
        synchronized (mLock){
            BWDLDataStructure.BWDLCommandStructure structure = new BWDLDataStructure.BWDLCommandStructure(TYPE_WRITE,
                    TYPE_GENERIC, destCID, DATA_LINK_REQ, linkType);

            try {
                byte[] packet = structure.buildCmd();

                return packet;
            } catch (IOException e) {
                BWDLLog.d(TAG, "IOException:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * This has the same layout as the request, except the command byte is DATA_LINK_RESP. The
     * receiver reads the packet's last byte as the response result.
     */
    public static byte[] buildDataLinkResp(byte[] linkType, short destCID) {
        synchronized (mLock){
            BWDLDataStructure.BWDLCommandStructure structure = new BWDLDataStructure.BWDLCommandStructure(TYPE_WRITE,
                    TYPE_GENERIC, destCID, DATA_LINK_RESP, linkType);

            try {
                byte[] packet = structure.buildCmd();

                return packet;
            } catch (IOException e) {
                BWDLLog.d(TAG, "IOException:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * The payload is the bytes of id from BWDLUtil.intToBytes followed by the UTF-8 bytes of
     * SapName. Here srcCID, not a destination id, goes in the channel-id field.
     */
    public static byte[] buildChannelConfigReq(short srcCID, String SapName, int id) {
        synchronized (mLock){
            // If writing the payload throws, byteArr stays this empty array, so a packet with a
            // header and no payload is still built and returned.
            byte[] byteArr = new byte[0];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                bos.write(BWDLUtil.intToBytes(id));
                bos.write(SapName.getBytes("UTF-8"));
                byteArr = bos.toByteArray();

            } catch (IOException e) {
                BWDLLog.d(TAG, "IOException:" + e.getMessage());
            }

            BWDLDataStructure.BWDLCommandStructure structure = new BWDLDataStructure.BWDLCommandStructure(TYPE_WRITE,
                    TYPE_GENERIC, srcCID, CHANNEL_CONFIG_REQ, byteArr);

            try {
                byte[] packet = structure.buildCmd();

                return packet;
            } catch (IOException e) {
                BWDLLog.d(TAG, "IOException:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * The payload layout matches buildChannelConfigReq. Only the command code differs, and the CID
     * argument is the destination.
     */
    public static byte[] buildChannelConfigResp(short destCID, String SapName, int id) {
        synchronized (mLock){
            byte[] byteArr = new byte[0];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                bos.write(BWDLUtil.intToBytes(id));
                bos.write(SapName.getBytes("UTF-8"));
                byteArr = bos.toByteArray();

            } catch (IOException e) {
                BWDLLog.d(TAG, "IOException:" + e.getMessage());
            }

            BWDLDataStructure.BWDLCommandStructure structure = new BWDLDataStructure.BWDLCommandStructure(TYPE_WRITE,
                    TYPE_GENERIC, destCID, CHANNEL_CONFIG_RESP, byteArr);

            try {
                byte[] packet = structure.buildCmd();

                return packet;
            } catch (IOException e) {
                BWDLLog.d(TAG, "IOException:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * This is the only builder that uses TYPE_CUSTOMIZED. It sends data under CUSTOMIZED_CMD, and
     * the receiver's isBWDLInnerEvent check does not accept such packets.
     */
    public static byte[] buildCustomizedWriteCmd(short destCID, byte[] data) {
        synchronized (mLock){
            BWDLDataStructure.BWDLCommandStructure structure = new BWDLDataStructure.BWDLCommandStructure(TYPE_WRITE,
                    TYPE_CUSTOMIZED, destCID, CUSTOMIZED_CMD, data);

            try {
                byte[] packet = structure.buildCmd();

                return packet;
            } catch (IOException e) {
                BWDLLog.d(TAG, "IOException:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * BWDLDeviceCapabilities uses this with the peer's CID and encoded Wi-Fi capabilities. On the
     * receiving side, the metadata is stored as the P2P capabilities.
     */
    public static byte[] buildDataLinkExchangeInfoCmd(short destCID, byte[] data) {
        synchronized (mLock){
            BWDLDataStructure.BWDLCommandStructure structure = new BWDLDataStructure.BWDLCommandStructure(TYPE_WRITE,
                    TYPE_GENERIC, destCID, DEVICE_CAPABILITIES, data);

            try {
                byte[] packet = structure.buildCmd();

                return packet;
            } catch (IOException e) {
                BWDLLog.d(TAG, "IOException:" + e.getMessage());
                return null;
            }
        }
    }
}
