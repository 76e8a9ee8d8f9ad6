/*
 * Holds an immutable protocol buffer message with nine optional fields: seven text fields, one
 * int32 and one uint64, each numbered 1 to 9. A bit mask records which fields were explicitly set,
 * so a field holding "" or 0 can still count as present and be written. Values enter through the
 * Builder, either from setters or from parsing, and buildPartial copies only the flagged fields
 * and their bits into a new message. Serialization, size, equality and hashing all check the same
 * mask. Text fields are kept as either a String or a ByteString and switch form lazily when read.
 */
package com.obderel.cae.wifi;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.obderel.cae.wifi.RouterModelReportData}
 */
public final class RouterModelReportData extends GeneratedMessageV3 implements RouterModelReportDataOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message with no bits set. newBuilder, toBuilder and mergeFrom compare against
     * this exact instance to skip work, and the clear methods read their default strings from it.
     */
    private static final RouterModelReportData DEFAULT_INSTANCE = new RouterModelReportData();
    /**
     * Decodes every parseFrom variant; parser() and getParserForType return this same object.
     * Parsing always goes through a fresh Builder, so the decoding rules live in Builder.mergeFrom
     * alone.
     */
    @Deprecated
    public static final Parser<RouterModelReportData> PARSER
            = new AbstractParser<RouterModelReportData>() {
        @Override
        public RouterModelReportData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            RouterModelReportData.Builder builder = newBuilder();
            try {
                // Reads tags until end of input or an end-group tag. Any field seen twice keeps
                // its last value.
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Attaches whatever was decoded before the failure, so a caller can inspect the
                // partial message through the exception.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Converted so callers see only InvalidProtocolBufferException, again carrying the
                // partial message.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other I/O failure is wrapped the same way, which keeps the single exception
                // type.
                throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial is enough here because the Builder's isInitialized always returns true;
            // build would make the same check and pass.
            return builder.buildPartial();
        }
    };
    /**
     * Field numbers from the schema; hashCode mixes them in. On the wire a tag is (number << 3) |
     * wire type, so event_type (1, length-delimited type 2) is tag 10 and mlo_enable (7, varint
     * type 0) is tag 56, matching the cases in Builder.mergeFrom.
     */
    public static final int EVENT_TYPE_FIELD_NUMBER = 1;
    public static final int BSSID_FIELD_NUMBER = 2;
    public static final int BSSID_MD5_FIELD_NUMBER = 3;
    public static final int ROUTER_TYPE_FIELD_NUMBER = 4;
    public static final int ROUTER_MODEL_FIELD_NUMBER = 5;
    public static final int WIFIGENERATION_FIELD_NUMBER = 6;
    public static final int MLO_ENABLE_FIELD_NUMBER = 7;
    public static final int DEVICE_TIME_FIELD_NUMBER = 8;
    public static final int DEVICE_DATE_FIELD_NUMBER = 9;

    /**
     * Presence mask. Bit (n - 1) marks field number n, from 0x1 for event_type up to 0x100 for
     * device_date. For example, a message with only event_type and mlo_enable set has the mask
     * 0x41. Builders fill it through buildPartial0, and every has-method, writeTo and
     * getSerializedSize test it.
     */
    private int bitField0_;
    @SuppressWarnings("serial")
    private volatile Object eventType_ = "";
    @SuppressWarnings("serial")
    private volatile Object bssid_ = "";
    @SuppressWarnings("serial")
    private volatile Object bssidMd5_ = "";
    @SuppressWarnings("serial")
    private volatile Object routerType_ = "";
    @SuppressWarnings("serial")
    private volatile Object routerModel_ = "";
    @SuppressWarnings("serial")
    private volatile Object wifigeneration_ = "";
    /**
     * Plain int that stays 0 when unset; only bit 0x40 tells an explicit 0 apart from an absent
     * field.
     */
    private int mloEnable_ = 0;
    /**
     * Holds a uint64 in a signed long, so values above Long.MAX_VALUE read as negative; for
     * example, 2^64 - 1 reads as -1.
     */
    private long deviceTime_ = 0L;
    @SuppressWarnings("serial")
    private volatile Object deviceDate_ = "";
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    // Use RouterModelReportData.newBuilder() to construct.
    private RouterModelReportData(GeneratedMessageV3.Builder<?> builder) {
        // The value fields keep their defaults here; Builder.buildPartial0 copies the set values
        // and their bits into the new object after this constructor returns.
        super(builder);
    }

    /**
     * Builds the empty message used for DEFAULT_INSTANCE and newInstance. bitField0_ stays 0, so
     * every has-method returns false.
     */
    private RouterModelReportData() {
        eventType_ = "";
        bssid_ = "";
        bssidMd5_ = "";
        routerType_ = "";
        routerModel_ = "";
        wifigeneration_ = "";
        deviceDate_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Lets the protobuf runtime obtain a fresh empty message of this type.
        return new RouterModelReportData();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds fields whose numbers are not 1 to 9 that were kept during parsing. writeTo writes
        // them back out and equals and hashCode include them, so they survive a read/write round
        // trip.
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The schema descriptor is stored as a static in CaeWifiServiceEvent. The Builder returns
        // the same object, and hashCode mixes it in.
        return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_RouterModelReportData_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors to this class and its Builder on first use; later calls
        // reuse the bound table. Reflection-based setField and clearField go through it.
        return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_RouterModelReportData_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        RouterModelReportData.class,
                        RouterModelReportData.Builder.class);
    }

    /**
     * <pre>
     * 事件类型
     * </pre>
     *
     * <code>optional string event_type = 1;</code>
     *
     * @return Whether the eventType field is set.
     */
    @Override
    public boolean hasEventType() {
        // Tests bit 0x1 only, so this is true even when the value set was "".
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * <pre>
     * 事件类型
     * </pre>
     *
     * <code>optional string event_type = 1;</code>
     *
     * @return The eventType.
     */
    @Override
    public String getEventType() {
        // The field is read once into a local so that the type check and the cast see the same
        // object, even if another call swaps the field.
        Object ref = eventType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Malformed UTF-8 is decoded with replacement characters rather than throwing.
            String s = bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8. With invalid bytes
            // the original ByteString stays, so getEventTypeBytes and writeTo still produce the
            // exact bytes that were read, and each call decodes again.
            if (bs.isValidUtf8()) {
                eventType_ = s;
            }
            return s;
        }
    }

    /**
     * <pre>
     * 事件类型
     * </pre>
     *
     * <code>optional string event_type = 1;</code>
     *
     * @return The bytes for eventType.
     */
    @Override
    public ByteString
    getEventTypeBytes() {
        // Encodes the String form to UTF-8 and caches the ByteString. A later getEventType decodes
        // it again, so alternating the two calls switches the stored form back and forth.
        Object ref = eventType_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            eventType_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     *路由器mac
     * </pre>
     *
     * <code>optional string bssid = 2;</code>
     *
     * @return Whether the bssid field is set.
     */
    @Override
    public boolean hasBssid() {
        // Tests bit 0x2, the presence bit for field 2.
        return (bitField0_ & 0x00000002) != 0;
    }

    /**
     * <pre>
     *路由器mac
     * </pre>
     *
     * <code>optional string bssid = 2;</code>
     *
     * @return The bssid.
     */
    @Override
    public String getBssid() {
        // Same lazy String caching as getEventType: only valid UTF-8 bytes are replaced by their
        // decoded String.
        Object ref = bssid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                bssid_ = s;
            }
            return s;
        }
    }

    /**
     * <pre>
     *路由器mac
     * </pre>
     *
     * <code>optional string bssid = 2;</code>
     *
     * @return The bytes for bssid.
     */
    @Override
    public ByteString
    getBssidBytes() {
        // Same byte caching as getEventTypeBytes: a String value is encoded once and stored in its
        // place.
        Object ref = bssid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            bssid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     *路由器mac md5
     * </pre>
     *
     * <code>optional string bssid_md5 = 3;</code>
     *
     * @return Whether the bssidMd5 field is set.
     */
    @Override
    public boolean hasBssidMd5() {
        // Tests bit 0x4, the presence bit for field 3.
        return (bitField0_ & 0x00000004) != 0;
    }

    /**
     * <pre>
     *路由器mac md5
     * </pre>
     *
     * <code>optional string bssid_md5 = 3;</code>
     *
     * @return The bssidMd5.
     */
    @Override
    public String getBssidMd5() {
        // Decodes lazily and caches only when the stored bytes are valid UTF-8.
        Object ref = bssidMd5_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                bssidMd5_ = s;
            }
            return s;
        }
    }

    /**
     * <pre>
     *路由器mac md5
     * </pre>
     *
     * <code>optional string bssid_md5 = 3;</code>
     *
     * @return The bytes for bssidMd5.
     */
    @Override
    public ByteString
    getBssidMd5Bytes() {
        // Encodes a String value to UTF-8 once and keeps the bytes for writeTo and later calls.
        Object ref = bssidMd5_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            bssidMd5_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     * 路由器类型
     * </pre>
     *
     * <code>optional string router_type = 4;</code>
     *
     * @return Whether the routerType field is set.
     */
    @Override
    public boolean hasRouterType() {
        // Tests bit 0x8, the presence bit for field 4.
        return (bitField0_ & 0x00000008) != 0;
    }

    /**
     * <pre>
     * 路由器类型
     * </pre>
     *
     * <code>optional string router_type = 4;</code>
     *
     * @return The routerType.
     */
    @Override
    public String getRouterType() {
        // Same lazy decoding as the other text getters; invalid bytes are decoded on every call
        // and never cached.
        Object ref = routerType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                routerType_ = s;
            }
            return s;
        }
    }

    /**
     * <pre>
     * 路由器类型
     * </pre>
     *
     * <code>optional string router_type = 4;</code>
     *
     * @return The bytes for routerType.
     */
    @Override
    public ByteString
    getRouterTypeBytes() {
        // Swaps a String value for its UTF-8 bytes and returns them.
        Object ref = routerType_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            routerType_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     * 路由器型号
     * </pre>
     *
     * <code>optional string router_model = 5;</code>
     *
     * @return Whether the routerModel field is set.
     */
    @Override
    public boolean hasRouterModel() {
        // Tests bit 0x10, the presence bit for field 5.
        return (bitField0_ & 0x00000010) != 0;
    }

    /**
     * <pre>
     * 路由器型号
     * </pre>
     *
     * <code>optional string router_model = 5;</code>
     *
     * @return The routerModel.
     */
    @Override
    public String getRouterModel() {
        // Decodes stored bytes on demand and caches the String only for valid UTF-8.
        Object ref = routerModel_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                routerModel_ = s;
            }
            return s;
        }
    }

    /**
     * <pre>
     * 路由器型号
     * </pre>
     *
     * <code>optional string router_model = 5;</code>
     *
     * @return The bytes for routerModel.
     */
    @Override
    public ByteString
    getRouterModelBytes() {
        // Caches the UTF-8 encoding so repeated calls do not encode again.
        Object ref = routerModel_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            routerModel_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     * 路由器wifi代系
     * </pre>
     *
     * <code>optional string wifigeneration = 6;</code>
     *
     * @return Whether the wifigeneration field is set.
     */
    @Override
    public boolean hasWifigeneration() {
        // Tests bit 0x20, the presence bit for field 6.
        return (bitField0_ & 0x00000020) != 0;
    }

    /**
     * <pre>
     * 路由器wifi代系
     * </pre>
     *
     * <code>optional string wifigeneration = 6;</code>
     *
     * @return The wifigeneration.
     */
    @Override
    public String getWifigeneration() {
        // Same lazy decoding and conditional caching as getEventType.
        Object ref = wifigeneration_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                wifigeneration_ = s;
            }
            return s;
        }
    }

    /**
     * <pre>
     * 路由器wifi代系
     * </pre>
     *
     * <code>optional string wifigeneration = 6;</code>
     *
     * @return The bytes for wifigeneration.
     */
    @Override
    public ByteString
    getWifigenerationBytes() {
        // Returns the stored bytes, or encodes and stores them first if the field holds a String.
        Object ref = wifigeneration_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            wifigeneration_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     * 路由器mlo使能
     * </pre>
     *
     * <code>optional int32 mlo_enable = 7;</code>
     *
     * @return Whether the mloEnable field is set.
     */
    @Override
    public boolean hasMloEnable() {
        // Tests bit 0x40. A value of 0 alone does not show whether the field was sent.
        return (bitField0_ & 0x00000040) != 0;
    }

    /**
     * <pre>
     * 路由器mlo使能
     * </pre>
     *
     * <code>optional int32 mlo_enable = 7;</code>
     *
     * @return The mloEnable.
     */
    @Override
    public int getMloEnable() {
        // Returns 0 when the field is unset; call hasMloEnable to tell an explicit 0 apart from a
        // missing value.
        return mloEnable_;
    }

    /**
     * <pre>
     *设备时间
     * </pre>
     *
     * <code>optional uint64 device_time = 8;</code>
     *
     * @return Whether the deviceTime field is set.
     */
    @Override
    public boolean hasDeviceTime() {
        // Tests bit 0x80, the presence bit for field 8.
        return (bitField0_ & 0x00000080) != 0;
    }

    /**
     * <pre>
     *设备时间
     * </pre>
     *
     * <code>optional uint64 device_time = 8;</code>
     *
     * @return The deviceTime.
     */
    @Override
    public long getDeviceTime() {
        // The long holds unsigned bits; callers that need the numeric value above 2^63 - 1 should
        // use Long.toUnsignedString or Long.compareUnsigned instead of signed arithmetic.
        return deviceTime_;
    }

    /**
     * <pre>
     *设备日期
     * </pre>
     *
     * <code>optional string device_date = 9;</code>
     *
     * @return Whether the deviceDate field is set.
     */
    @Override
    public boolean hasDeviceDate() {
        // Tests bit 0x100, the highest bit used, for field 9.
        return (bitField0_ & 0x00000100) != 0;
    }

    /**
     * <pre>
     *设备日期
     * </pre>
     *
     * <code>optional string device_date = 9;</code>
     *
     * @return The deviceDate.
     */
    @Override
    public String getDeviceDate() {
        // Same lazy String caching as the other text fields.
        Object ref = deviceDate_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceDate_ = s;
            }
            return s;
        }
    }

    /**
     * <pre>
     *设备日期
     * </pre>
     *
     * <code>optional string device_date = 9;</code>
     *
     * @return The bytes for deviceDate.
     */
    @Override
    public ByteString
    getDeviceDateBytes() {
        // Encodes a String value to UTF-8 and stores the bytes in its place.
        Object ref = deviceDate_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceDate_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final boolean isInitialized() {
        // The cached result is returned on later calls. Since no branch can find a missing value
        // here, the first call stores 1 and returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes fields in ascending number order and skips any field whose bit is clear, so unset
        // fields cost no bytes. writeString accepts either stored form, String or ByteString.
        if (((bitField0_ & 0x00000001) != 0)) {
            GeneratedMessageV3.writeString(output, 1, eventType_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            GeneratedMessageV3.writeString(output, 2, bssid_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            GeneratedMessageV3.writeString(output, 3, bssidMd5_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            GeneratedMessageV3.writeString(output, 4, routerType_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            GeneratedMessageV3.writeString(output, 5, routerModel_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            GeneratedMessageV3.writeString(output, 6, wifigeneration_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            // int32 is written as a varint; a negative value is sign-extended to 64 bits and takes
            // ten bytes. For example, -1 costs one tag byte plus ten, eleven in all.
            output.writeInt32(7, mloEnable_);
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            // The long is encoded as unsigned, so -1 (that is, 2^64 - 1) takes the maximum of ten
            // varint bytes.
            output.writeUInt64(8, deviceTime_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            GeneratedMessageV3.writeString(output, 9, deviceDate_);
        }
        // Unknown fields kept from parsing are appended after the known ones, so they survive a
        // round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call. A built message is not changed afterwards, so
        // the cached total stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        // Mirrors writeTo branch for branch; the two must agree, or length-prefixed output would
        // be wrong. For example, event_type "abc" adds 1 tag byte + 1 length byte + 3 data bytes =
        // 5, and mlo_enable 1 adds 2.
        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += GeneratedMessageV3.computeStringSize(1, eventType_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += GeneratedMessageV3.computeStringSize(2, bssid_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += GeneratedMessageV3.computeStringSize(3, bssidMd5_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += GeneratedMessageV3.computeStringSize(4, routerType_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += GeneratedMessageV3.computeStringSize(5, routerModel_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += GeneratedMessageV3.computeStringSize(6, wifigeneration_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            // Uses the same signed rule as writeInt32, so a negative value counts 11 bytes, tag
            // included.
            size += CodedOutputStream.computeInt32Size(7, mloEnable_);
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            size += CodedOutputStream.computeUInt64Size(8, deviceTime_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            size += GeneratedMessageV3.computeStringSize(9, deviceDate_);
        }
        // Unknown fields count toward the total because writeTo emits them too.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // A message of another type falls through to the superclass comparison. For two of this
        // type, presence is compared before value, so a field set to "" is not equal to the same
        // field unset.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RouterModelReportData)) {
            return super.equals(obj);
        }
        RouterModelReportData other = (RouterModelReportData) obj;

        if (hasEventType() != other.hasEventType()) return false;
        if (hasEventType()) {
            // Strings are compared after decoding, so two instances holding the same text, one as
            // String and one as ByteString, compare equal.
            if (!getEventType()
                    .equals(other.getEventType())) return false;
        }
        if (hasBssid() != other.hasBssid()) return false;
        if (hasBssid()) {
            if (!getBssid()
                    .equals(other.getBssid())) return false;
        }
        if (hasBssidMd5() != other.hasBssidMd5()) return false;
        if (hasBssidMd5()) {
            if (!getBssidMd5()
                    .equals(other.getBssidMd5())) return false;
        }
        if (hasRouterType() != other.hasRouterType()) return false;
        if (hasRouterType()) {
            if (!getRouterType()
                    .equals(other.getRouterType())) return false;
        }
        if (hasRouterModel() != other.hasRouterModel()) return false;
        if (hasRouterModel()) {
            if (!getRouterModel()
                    .equals(other.getRouterModel())) return false;
        }
        if (hasWifigeneration() != other.hasWifigeneration()) return false;
        if (hasWifigeneration()) {
            if (!getWifigeneration()
                    .equals(other.getWifigeneration())) return false;
        }
        if (hasMloEnable() != other.hasMloEnable()) return false;
        if (hasMloEnable()) {
            // Plain int comparison; both sides were already checked to have bit 0x40.
            if (getMloEnable()
                    != other.getMloEnable()) return false;
        }
        if (hasDeviceTime() != other.hasDeviceTime()) return false;
        if (hasDeviceTime()) {
            // Compares raw bits, which gives the right answer for unsigned values as well.
            if (getDeviceTime()
                    != other.getDeviceTime()) return false;
        }
        if (hasDeviceDate() != other.hasDeviceDate()) return false;
        if (hasDeviceDate()) {
            if (!getDeviceDate()
                    .equals(other.getDeviceDate())) return false;
        }
        // Unknown fields must match too, so messages differing only in unrecognised data are
        // unequal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; a hash that really works out to 0 is computed again on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from a fixed seed and the descriptor. Each set field then adds its field number
        // (times 37) and its value (times 53), so the same value in a different field gives a
        // different hash.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasEventType()) {
            hash = (37 * hash) + EVENT_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getEventType().hashCode();
        }
        if (hasBssid()) {
            hash = (37 * hash) + BSSID_FIELD_NUMBER;
            hash = (53 * hash) + getBssid().hashCode();
        }
        if (hasBssidMd5()) {
            hash = (37 * hash) + BSSID_MD5_FIELD_NUMBER;
            hash = (53 * hash) + getBssidMd5().hashCode();
        }
        if (hasRouterType()) {
            hash = (37 * hash) + ROUTER_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getRouterType().hashCode();
        }
        if (hasRouterModel()) {
            hash = (37 * hash) + ROUTER_MODEL_FIELD_NUMBER;
            hash = (53 * hash) + getRouterModel().hashCode();
        }
        if (hasWifigeneration()) {
            hash = (37 * hash) + WIFIGENERATION_FIELD_NUMBER;
            hash = (53 * hash) + getWifigeneration().hashCode();
        }
        if (hasMloEnable()) {
            hash = (37 * hash) + MLO_ENABLE_FIELD_NUMBER;
            // The int is added directly, so an explicit 0 still changes the hash through the field
            // number added before it.
            hash = (53 * hash) + getMloEnable();
        }
        if (hasDeviceTime()) {
            hash = (37 * hash) + DEVICE_TIME_FIELD_NUMBER;
            // Folds the 64-bit value into an int by XOR of its high and low halves.
            hash = (53 * hash) + Internal.hashLong(
                    getDeviceTime());
        }
        if (hasDeviceDate()) {
            hash = (37 * hash) + DEVICE_DATE_FIELD_NUMBER;
            hash = (53 * hash) + getDeviceDate().hashCode();
        }
        // Unknown fields take part last, matching equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * All byte-source overloads go through PARSER and report malformed input as
     * InvalidProtocolBufferException.
     */
    public static RouterModelReportData parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * The extension registry is passed on to Builder.mergeFrom, which rejects a null registry.
     */
    public static RouterModelReportData parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses directly from a ByteString, for example one returned by toByteString on another
     * message.
     */
    public static RouterModelReportData parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RouterModelReportData parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Expects the whole array to be exactly one message; trailing bytes of another message would
     * be read as more fields.
     */
    public static RouterModelReportData parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RouterModelReportData parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads report read failures as plain IOException rather than the protobuf
     * exception.
     */
    public static RouterModelReportData parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RouterModelReportData parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length first and then exactly that many bytes, so several messages can be
     * written back to back on one stream with writeDelimitedTo.
     */
    public static RouterModelReportData parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static RouterModelReportData parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from a stream the caller already wraps, using the same rules as the other stream
     * overloads.
     */
    public static RouterModelReportData parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RouterModelReportData parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // Returns an empty Builder, the same as newBuilder().
        return newBuilder();
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder takes the short path in toBuilder and returns a Builder with
        // no bits set.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RouterModelReportData prototype) {
        // Starts empty, then copies only the fields set in prototype, along with its unknown
        // fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance needs no merge; any other message copies its set fields into the
        // new Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A Builder with a parent calls back into it through onChanged whenever one of its fields
        // changes.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static RouterModelReportData getDefaultInstance() {
        // Every field of the returned message is unset, so its getters return "" or 0.
        return DEFAULT_INSTANCE;
    }

    public static Parser<RouterModelReportData> parser() {
        return PARSER;
    }

    @Override
    public Parser<RouterModelReportData> getParserForType() {
        return PARSER;
    }

    @Override
    public RouterModelReportData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf type {@code com.obderel.cae.wifi.RouterModelReportData}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RouterModelReportDataOrBuilder {
        /**
         * The Builder keeps the same bit layout and String/ByteString dual form as the message.
         * Its fields are not volatile.
         */
        private int bitField0_;
        private Object eventType_ = "";
        private Object bssid_ = "";
        private Object bssidMd5_ = "";
        private Object routerType_ = "";
        private Object routerModel_ = "";
        private Object wifigeneration_ = "";
        /**
         * Unset numeric fields default to 0 and 0L, matching what the message's getters return.
         */
        private int mloEnable_;
        private long deviceTime_;
        private Object deviceDate_ = "";

        // Construct using com.obderel.cae.wifi.RouterModelReportData.newBuilder()
        private Builder() {

        }

        private Builder(
                BuilderParent parent) {
            super(parent);

        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_RouterModelReportData_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_RouterModelReportData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RouterModelReportData.class,
                            RouterModelReportData.Builder.class);
        }

        @Override
        public Builder clear() {
            // super.clear drops unknown fields. Resetting bitField0_ to 0 turns every has-method
            // false, and the values are reset so that getters return defaults.
            super.clear();
            bitField0_ = 0;
            eventType_ = "";
            bssid_ = "";
            bssidMd5_ = "";
            routerType_ = "";
            routerModel_ = "";
            wifigeneration_ = "";
            mloEnable_ = 0;
            deviceTime_ = 0L;
            deviceDate_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_RouterModelReportData_descriptor;
        }

        @Override
        public RouterModelReportData getDefaultInstanceForType() {
            return RouterModelReportData.getDefaultInstance();
        }

        @Override
        public RouterModelReportData build() {
            // The Builder's isInitialized always returns true, so this check never throws and
            // build returns the same result as buildPartial.
            RouterModelReportData result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RouterModelReportData buildPartial() {
            // The message starts with every bit clear; buildPartial0 copies the set fields into
            // it.
            RouterModelReportData result = new RouterModelReportData(this);
            // When no bits are set there is nothing to copy, and the result equals the default
            // instance in content.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            // Tells the superclass the build is done so that later setter calls notify the parent
            // again.
            onBuilt();
            return result;
        }

        private void buildPartial0(RouterModelReportData result) {
            // Copies each field whose bit is set and accumulates the same bit for the result. Both
            // String and ByteString are immutable, so the message and the Builder can share the
            // reference. For example, with mask 0x41 only eventType_ and mloEnable_ are copied and
            // the result gets 0x41.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.eventType_ = eventType_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.bssid_ = bssid_;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.bssidMd5_ = bssidMd5_;
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.routerType_ = routerType_;
                to_bitField0_ |= 0x00000008;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.routerModel_ = routerModel_;
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.wifigeneration_ = wifigeneration_;
                to_bitField0_ |= 0x00000020;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                result.mloEnable_ = mloEnable_;
                to_bitField0_ |= 0x00000040;
            }
            if (((from_bitField0_ & 0x00000080) != 0)) {
                result.deviceTime_ = deviceTime_;
                to_bitField0_ |= 0x00000080;
            }
            if (((from_bitField0_ & 0x00000100) != 0)) {
                result.deviceDate_ = deviceDate_;
                to_bitField0_ |= 0x00000100;
            }
            // OR-ed into the result's mask, which is 0 when this is called from buildPartial, so
            // the result ends up with exactly the source bits.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder clone() {
            // Returns a separate Builder with the same field values and bits.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Reflective access goes through the field accessor table; setting a field this way
            // also sets its presence bit.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            // Clears a field by descriptor, with the same effect as the matching clearX method.
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            // This message declares no oneof groups, so only the superclass behaviour applies.
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // No field in this message is repeated, so this applies only through the reflective
            // interface.
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Same as above; this message has no repeated fields.
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A message of this exact type takes the direct field-by-field path; any other message
            // is merged reflectively by the superclass.
            if (other instanceof RouterModelReportData) {
                return mergeFrom((RouterModelReportData) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RouterModelReportData other) {
            // Identity check: merging the empty default instance changes nothing.
            if (other == RouterModelReportData.getDefaultInstance()) return this;
            // Each field set in other overwrites ours, and fields unset in other leave ours alone.
            // For example, if we hold bssid "a" and other holds only event_type "x", the result
            // has both bssid "a" and event_type "x".
            if (other.hasEventType()) {
                // Copies the stored reference in whichever form it has, String or ByteString,
                // without converting it.
                eventType_ = other.eventType_;
                bitField0_ |= 0x00000001;
                onChanged();
            }
            if (other.hasBssid()) {
                bssid_ = other.bssid_;
                bitField0_ |= 0x00000002;
                onChanged();
            }
            if (other.hasBssidMd5()) {
                bssidMd5_ = other.bssidMd5_;
                bitField0_ |= 0x00000004;
                onChanged();
            }
            if (other.hasRouterType()) {
                routerType_ = other.routerType_;
                bitField0_ |= 0x00000008;
                onChanged();
            }
            if (other.hasRouterModel()) {
                routerModel_ = other.routerModel_;
                bitField0_ |= 0x00000010;
                onChanged();
            }
            if (other.hasWifigeneration()) {
                wifigeneration_ = other.wifigeneration_;
                bitField0_ |= 0x00000020;
                onChanged();
            }
            if (other.hasMloEnable()) {
                // The numeric fields go through their setters, which set the bit and call
                // onChanged themselves.
                setMloEnable(other.getMloEnable());
            }
            if (other.hasDeviceTime()) {
                setDeviceTime(other.getDeviceTime());
            }
            if (other.hasDeviceDate()) {
                deviceDate_ = other.deviceDate_;
                bitField0_ |= 0x00000100;
                onChanged();
            }
            // Unknown fields from other are added to ours rather than replacing them.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a Builder is always complete, whatever has been set.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Fails fast, before any bytes are read, when the registry is null.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input, which ends the loop normally.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Each case matches one (field number << 3) | wire type value; for
                        // example, 10 is field 1 with length-delimited type 2. A field that
                        // repeats later in the input overwrites the earlier value.
                        case 10: {
                            // Stores the raw bytes without checking UTF-8; checks happen later,
                            // when a getter decodes them.
                            eventType_ = input.readBytes();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        case 18: {
                            bssid_ = input.readBytes();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 26: {
                            bssidMd5_ = input.readBytes();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        case 34: {
                            routerType_ = input.readBytes();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 34
                        case 42: {
                            routerModel_ = input.readBytes();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 42
                        case 50: {
                            wifigeneration_ = input.readBytes();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 50
                        case 56: {
                            // Reads a varint and keeps its low 32 bits, so a sign-extended
                            // negative comes back as the original int.
                            mloEnable_ = input.readInt32();
                            bitField0_ |= 0x00000040;
                            break;
                        } // case 56
                        case 64: {
                            // The unsigned varint goes into a long unchanged; values above 2^63 -
                            // 1 become negative.
                            deviceTime_ = input.readUInt64();
                            bitField0_ |= 0x00000080;
                            break;
                        } // case 64
                        case 74: {
                            deviceDate_ = input.readBytes();
                            bitField0_ |= 0x00000100;
                            break;
                        } // case 74
                        default: {
                            // Tags not listed above, including known numbers sent with an
                            // unexpected wire type, are kept as unknown fields. A false return
                            // means an end-group tag was reached, which also ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // Throws the underlying IOException when the parse error only wrapped one, so
                // stream failures keep their original type.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so listeners hear about fields already stored; the
                // Builder keeps that partial state.
                onChanged();
            } // finally
            return this;
        }

        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>optional string event_type = 1;</code>
         *
         * @return Whether the eventType field is set.
         */
        @Override
        public boolean hasEventType() {
            // Presence bit 0x1; true even after setEventType("").
            return (bitField0_ & 0x00000001) != 0;
        }

        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>optional string event_type = 1;</code>
         *
         * @return The eventType.
         */
        @Override
        public String getEventType() {
            // Same caching as the message getter, with the String check inverted; only valid UTF-8
            // bytes are replaced by their String.
            Object ref = eventType_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    eventType_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>optional string event_type = 1;</code>
         *
         * @return The bytes for eventType.
         */
        @Override
        public ByteString
        getEventTypeBytes() {
            // Encodes a String once and keeps the bytes in the Builder.
            Object ref = eventType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                eventType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>optional string event_type = 1;</code>
         *
         * @param value The eventType to set.
         * @return This builder for chaining.
         */
        public Builder setEventType(
                String value) {
            // Null is rejected; an empty string is accepted and still marks the field present.
            if (value == null) {
                throw new NullPointerException();
            }
            eventType_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>optional string event_type = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearEventType() {
            // Resets the value to the default instance's "" and clears bit 0x1, so the field is
            // left out of the next build.
            eventType_ = getDefaultInstance().getEventType();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>optional string event_type = 1;</code>
         *
         * @param value The bytes for eventType to set.
         * @return This builder for chaining.
         */
        public Builder setEventTypeBytes(
                ByteString value) {
            // The bytes are stored unvalidated. writeTo emits them as given, and getEventType
            // decodes malformed sequences with replacement characters.
            if (value == null) {
                throw new NullPointerException();
            }
            eventType_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *路由器mac
         * </pre>
         *
         * <code>optional string bssid = 2;</code>
         *
         * @return Whether the bssid field is set.
         */
        @Override
        public boolean hasBssid() {
            // Presence bit 0x2 in the Builder's mask.
            return (bitField0_ & 0x00000002) != 0;
        }

        /**
         * <pre>
         *路由器mac
         * </pre>
         *
         * <code>optional string bssid = 2;</code>
         *
         * @return The bssid.
         */
        @Override
        public String getBssid() {
            // Decodes lazily and caches the String only for valid UTF-8.
            Object ref = bssid_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    bssid_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *路由器mac
         * </pre>
         *
         * <code>optional string bssid = 2;</code>
         *
         * @return The bytes for bssid.
         */
        @Override
        public ByteString
        getBssidBytes() {
            // Swaps a String value for its UTF-8 bytes.
            Object ref = bssid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                bssid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *路由器mac
         * </pre>
         *
         * <code>optional string bssid = 2;</code>
         *
         * @param value The bssid to set.
         * @return This builder for chaining.
         */
        public Builder setBssid(
                String value) {
            // Null is rejected; any string, including "", sets bit 0x2.
            if (value == null) {
                throw new NullPointerException();
            }
            bssid_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *路由器mac
         * </pre>
         *
         * <code>optional string bssid = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBssid() {
            // Restores "" and clears bit 0x2.
            bssid_ = getDefaultInstance().getBssid();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        /**
         * <pre>
         *路由器mac
         * </pre>
         *
         * <code>optional string bssid = 2;</code>
         *
         * @param value The bytes for bssid to set.
         * @return This builder for chaining.
         */
        public Builder setBssidBytes(
                ByteString value) {
            // Raw bytes are stored as given, with no UTF-8 check.
            if (value == null) {
                throw new NullPointerException();
            }
            bssid_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *路由器mac md5
         * </pre>
         *
         * <code>optional string bssid_md5 = 3;</code>
         *
         * @return Whether the bssidMd5 field is set.
         */
        @Override
        public boolean hasBssidMd5() {
            // Presence bit 0x4 in the Builder's mask.
            return (bitField0_ & 0x00000004) != 0;
        }

        /**
         * <pre>
         *路由器mac md5
         * </pre>
         *
         * <code>optional string bssid_md5 = 3;</code>
         *
         * @return The bssidMd5.
         */
        @Override
        public String getBssidMd5() {
            // Same lazy decoding and conditional caching as the other Builder getters.
            Object ref = bssidMd5_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    bssidMd5_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *路由器mac md5
         * </pre>
         *
         * <code>optional string bssid_md5 = 3;</code>
         *
         * @return The bytes for bssidMd5.
         */
        @Override
        public ByteString
        getBssidMd5Bytes() {
            // Caches the UTF-8 encoding of a String value.
            Object ref = bssidMd5_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                bssidMd5_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *路由器mac md5
         * </pre>
         *
         * <code>optional string bssid_md5 = 3;</code>
         *
         * @param value The bssidMd5 to set.
         * @return This builder for chaining.
         */
        public Builder setBssidMd5(
                String value) {
            // Null is rejected; the value is stored as given and bit 0x4 is set.
            if (value == null) {
                throw new NullPointerException();
            }
            bssidMd5_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *路由器mac md5
         * </pre>
         *
         * <code>optional string bssid_md5 = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBssidMd5() {
            // Restores "" and clears bit 0x4.
            bssidMd5_ = getDefaultInstance().getBssidMd5();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }

        /**
         * <pre>
         *路由器mac md5
         * </pre>
         *
         * <code>optional string bssid_md5 = 3;</code>
         *
         * @param value The bytes for bssidMd5 to set.
         * @return This builder for chaining.
         */
        public Builder setBssidMd5Bytes(
                ByteString value) {
            // Bytes are stored without a UTF-8 check.
            if (value == null) {
                throw new NullPointerException();
            }
            bssidMd5_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 路由器类型
         * </pre>
         *
         * <code>optional string router_type = 4;</code>
         *
         * @return Whether the routerType field is set.
         */
        @Override
        public boolean hasRouterType() {
            // Presence bit 0x8 in the Builder's mask.
            return (bitField0_ & 0x00000008) != 0;
        }

        /**
         * <pre>
         * 路由器类型
         * </pre>
         *
         * <code>optional string router_type = 4;</code>
         *
         * @return The routerType.
         */
        @Override
        public String getRouterType() {
            // Decodes stored bytes on demand; invalid UTF-8 is never cached.
            Object ref = routerType_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    routerType_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 路由器类型
         * </pre>
         *
         * <code>optional string router_type = 4;</code>
         *
         * @return The bytes for routerType.
         */
        @Override
        public ByteString
        getRouterTypeBytes() {
            // Encodes and caches a String value as bytes.
            Object ref = routerType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                routerType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 路由器类型
         * </pre>
         *
         * <code>optional string router_type = 4;</code>
         *
         * @param value The routerType to set.
         * @return This builder for chaining.
         */
        public Builder setRouterType(
                String value) {
            // Null is rejected; the value is stored and bit 0x8 is set.
            if (value == null) {
                throw new NullPointerException();
            }
            routerType_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 路由器类型
         * </pre>
         *
         * <code>optional string router_type = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRouterType() {
            // Restores "" and clears bit 0x8.
            routerType_ = getDefaultInstance().getRouterType();
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 路由器类型
         * </pre>
         *
         * <code>optional string router_type = 4;</code>
         *
         * @param value The bytes for routerType to set.
         * @return This builder for chaining.
         */
        public Builder setRouterTypeBytes(
                ByteString value) {
            // Stores bytes as given; decoding happens only in getRouterType.
            if (value == null) {
                throw new NullPointerException();
            }
            routerType_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 路由器型号
         * </pre>
         *
         * <code>optional string router_model = 5;</code>
         *
         * @return Whether the routerModel field is set.
         */
        @Override
        public boolean hasRouterModel() {
            // Presence bit 0x10 in the Builder's mask.
            return (bitField0_ & 0x00000010) != 0;
        }

        /**
         * <pre>
         * 路由器型号
         * </pre>
         *
         * <code>optional string router_model = 5;</code>
         *
         * @return The routerModel.
         */
        @Override
        public String getRouterModel() {
            // Same lazy String caching as the other text fields.
            Object ref = routerModel_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    routerModel_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 路由器型号
         * </pre>
         *
         * <code>optional string router_model = 5;</code>
         *
         * @return The bytes for routerModel.
         */
        @Override
        public ByteString
        getRouterModelBytes() {
            // Swaps a String value for its UTF-8 bytes and returns them.
            Object ref = routerModel_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                routerModel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 路由器型号
         * </pre>
         *
         * <code>optional string router_model = 5;</code>
         *
         * @param value The routerModel to set.
         * @return This builder for chaining.
         */
        public Builder setRouterModel(
                String value) {
            // Null is rejected; any other string sets bit 0x10.
            if (value == null) {
                throw new NullPointerException();
            }
            routerModel_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 路由器型号
         * </pre>
         *
         * <code>optional string router_model = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRouterModel() {
            // Restores "" and clears bit 0x10.
            routerModel_ = getDefaultInstance().getRouterModel();
            bitField0_ = (bitField0_ & ~0x00000010);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 路由器型号
         * </pre>
         *
         * <code>optional string router_model = 5;</code>
         *
         * @param value The bytes for routerModel to set.
         * @return This builder for chaining.
         */
        public Builder setRouterModelBytes(
                ByteString value) {
            // Raw bytes are stored without validation.
            if (value == null) {
                throw new NullPointerException();
            }
            routerModel_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 路由器wifi代系
         * </pre>
         *
         * <code>optional string wifigeneration = 6;</code>
         *
         * @return Whether the wifigeneration field is set.
         */
        @Override
        public boolean hasWifigeneration() {
            // Presence bit 0x20 in the Builder's mask.
            return (bitField0_ & 0x00000020) != 0;
        }

        /**
         * <pre>
         * 路由器wifi代系
         * </pre>
         *
         * <code>optional string wifigeneration = 6;</code>
         *
         * @return The wifigeneration.
         */
        @Override
        public String getWifigeneration() {
            // Decodes lazily and caches only valid UTF-8.
            Object ref = wifigeneration_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    wifigeneration_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 路由器wifi代系
         * </pre>
         *
         * <code>optional string wifigeneration = 6;</code>
         *
         * @return The bytes for wifigeneration.
         */
        @Override
        public ByteString
        getWifigenerationBytes() {
            // Caches the UTF-8 encoding of a String value.
            Object ref = wifigeneration_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                wifigeneration_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 路由器wifi代系
         * </pre>
         *
         * <code>optional string wifigeneration = 6;</code>
         *
         * @param value The wifigeneration to set.
         * @return This builder for chaining.
         */
        public Builder setWifigeneration(
                String value) {
            // Null is rejected; the value is stored and bit 0x20 is set.
            if (value == null) {
                throw new NullPointerException();
            }
            wifigeneration_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 路由器wifi代系
         * </pre>
         *
         * <code>optional string wifigeneration = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearWifigeneration() {
            // Restores "" and clears bit 0x20.
            wifigeneration_ = getDefaultInstance().getWifigeneration();
            bitField0_ = (bitField0_ & ~0x00000020);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 路由器wifi代系
         * </pre>
         *
         * <code>optional string wifigeneration = 6;</code>
         *
         * @param value The bytes for wifigeneration to set.
         * @return This builder for chaining.
         */
        public Builder setWifigenerationBytes(
                ByteString value) {
            // Bytes are stored as given.
            if (value == null) {
                throw new NullPointerException();
            }
            wifigeneration_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 路由器mlo使能
         * </pre>
         *
         * <code>optional int32 mlo_enable = 7;</code>
         *
         * @return Whether the mloEnable field is set.
         */
        @Override
        public boolean hasMloEnable() {
            // Presence bit 0x40; use it to tell an explicit 0 from an unset field.
            return (bitField0_ & 0x00000040) != 0;
        }

        /**
         * <pre>
         * 路由器mlo使能
         * </pre>
         *
         * <code>optional int32 mlo_enable = 7;</code>
         *
         * @return The mloEnable.
         */
        @Override
        public int getMloEnable() {
            // Returns 0 both when the field is unset and when it is set to 0.
            return mloEnable_;
        }

        /**
         * <pre>
         * 路由器mlo使能
         * </pre>
         *
         * <code>optional int32 mlo_enable = 7;</code>
         *
         * @param value The mloEnable to set.
         * @return This builder for chaining.
         */
        public Builder setMloEnable(int value) {
            // Any int, including 0 and negatives, marks the field present. A negative value later
            // costs ten varint bytes on the wire.
            mloEnable_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 路由器mlo使能
         * </pre>
         *
         * <code>optional int32 mlo_enable = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMloEnable() {
            // Clears bit 0x40 and resets the value to 0, so the field is left out of the next
            // build.
            bitField0_ = (bitField0_ & ~0x00000040);
            mloEnable_ = 0;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *设备时间
         * </pre>
         *
         * <code>optional uint64 device_time = 8;</code>
         *
         * @return Whether the deviceTime field is set.
         */
        @Override
        public boolean hasDeviceTime() {
            // Presence bit 0x80 in the Builder's mask.
            return (bitField0_ & 0x00000080) != 0;
        }

        /**
         * <pre>
         *设备时间
         * </pre>
         *
         * <code>optional uint64 device_time = 8;</code>
         *
         * @return The deviceTime.
         */
        @Override
        public long getDeviceTime() {
            // Returns the raw 64 bits; read them as unsigned.
            return deviceTime_;
        }

        /**
         * <pre>
         *设备时间
         * </pre>
         *
         * <code>optional uint64 device_time = 8;</code>
         *
         * @param value The deviceTime to set.
         * @return This builder for chaining.
         */
        public Builder setDeviceTime(long value) {
            // A negative long is stored unchanged and written as the matching large unsigned
            // value; for example, -1 is written as 2^64 - 1.
            deviceTime_ = value;
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *设备时间
         * </pre>
         *
         * <code>optional uint64 device_time = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDeviceTime() {
            // Clears bit 0x80 and resets the value to 0.
            bitField0_ = (bitField0_ & ~0x00000080);
            deviceTime_ = 0L;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *设备日期
         * </pre>
         *
         * <code>optional string device_date = 9;</code>
         *
         * @return Whether the deviceDate field is set.
         */
        @Override
        public boolean hasDeviceDate() {
            // Presence bit 0x100 in the Builder's mask.
            return (bitField0_ & 0x00000100) != 0;
        }

        /**
         * <pre>
         *设备日期
         * </pre>
         *
         * <code>optional string device_date = 9;</code>
         *
         * @return The deviceDate.
         */
        @Override
        public String getDeviceDate() {
            // Same lazy decoding and conditional caching as the other text getters.
            Object ref = deviceDate_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    deviceDate_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *设备日期
         * </pre>
         *
         * <code>optional string device_date = 9;</code>
         *
         * @return The bytes for deviceDate.
         */
        @Override
        public ByteString
        getDeviceDateBytes() {
            // Encodes and caches a String value as UTF-8 bytes.
            Object ref = deviceDate_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                deviceDate_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *设备日期
         * </pre>
         *
         * <code>optional string device_date = 9;</code>
         *
         * @param value The deviceDate to set.
         * @return This builder for chaining.
         */
        public Builder setDeviceDate(
                String value) {
            // Null is rejected; the value is stored and bit 0x100 is set.
            if (value == null) {
                throw new NullPointerException();
            }
            deviceDate_ = value;
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *设备日期
         * </pre>
         *
         * <code>optional string device_date = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDeviceDate() {
            // Restores "" and clears bit 0x100.
            deviceDate_ = getDefaultInstance().getDeviceDate();
            bitField0_ = (bitField0_ & ~0x00000100);
            onChanged();
            return this;
        }

        /**
         * <pre>
         *设备日期
         * </pre>
         *
         * <code>optional string device_date = 9;</code>
         *
         * @param value The bytes for deviceDate to set.
         * @return This builder for chaining.
         */
        public Builder setDeviceDateBytes(
                ByteString value) {
            // Bytes are stored without a UTF-8 check.
            if (value == null) {
                throw new NullPointerException();
            }
            deviceDate_ = value;
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the whole unknown-field set; declared final, so subclasses cannot change
            // it.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Adds to the existing unknown fields, as mergeFrom does when copying another message.
            return super.mergeUnknownFields(unknownFields);
        }

    }

}
