/*
 * Defines the SwitchNetworkData protobuf message and its nested WifiInfoData and CellularInfoData
 * messages, with builders, wire-format reading and writing, equality and hashing. Each message
 * gives every optional field one presence bit in a private int mask, so an unset field and a field
 * holding zero stay distinct. SwitchNetworkData also keeps two one-of groups, before and after,
 * each holding either a WifiInfoData or a CellularInfoData plus an int case naming which. Values
 * enter a Builder through setters, merges or parsing, and build copies them into a message that is
 * never changed afterwards and caches its size and hash on first use.
 */
package com.obderel.cae.network;

import com.google.protobuf.SingleFieldBuilderV3;

/**
 * Immutable message type: every instance comes from a Builder, from PARSER or is DEFAULT_INSTANCE.
 * Its fields are written only by the builder's copy steps and by the lazy string conversion in the
 * foregroundApp getters. Because of that, the cached size and hash below stay valid for the life
 * of the object.
 */
public final class SwitchNetworkData extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.obderel.cae.network.SwitchNetworkData)
        SwitchNetworkDataOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use SwitchNetworkData.newBuilder() to construct.
    private SwitchNetworkData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes over the builder's unknown fields. The declared fields keep
        // their initial values (no bits set, both cases 0) until buildPartial0 and
        // buildPartialOneofs copy the builder's state in, so a message built from an empty builder
        // reads as unset everywhere.
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and by newInstance. foregroundApp_ starts as the empty String, so
     * getForegroundApp on an unset field returns "" rather than null and never reaches the
     * ByteString cast.
     */
    private SwitchNetworkData() {
        foregroundApp_ = "";
    }

    /**
     * The base class calls this when it needs a fresh empty instance of this type. The parameter
     * is never read; the result is an ordinary empty message, not the shared default.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new SwitchNetworkData();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        // Holds fields read from the wire whose tags this class has no case for. writeTo,
        // getSerializedSize, equals and hashCode all include this set, so unrecognised data
        // survives a parse-then-write round trip unchanged.
        return unknownFields;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        // The schema descriptor lives in CaeNetworkHandoverEvent. hashCode mixes this descriptor's
        // hash in first, so messages of different types with equal field values still tend to hash
        // apart.
        return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors that the base class uses for descriptor-driven calls such
        // as setField to this class and its Builder. ensureFieldAccessorsInitialized does the
        // binding on first use and returns the same table afterwards.
        return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        SwitchNetworkData.class, SwitchNetworkData.Builder.class);
    }

    /**
     * Presence mask for the six plain fields: 0x01 switchMode, 0x02 switchReason, 0x04
     * foregroundApp, 0x08 switchConsumeTime, 0x10 failedReason, 0x20 switchTimes. For example,
     * 0x0D means mode, foreground app and consume time are set. The one-of members have no bit
     * here; their presence is carried by beforeNetworkCase_ and afterNetworkCase_. On a message
     * this mask is written only by buildPartial0.
     */
    private int bitField0_;
    /**
     * Each *_FIELD_NUMBER constant equals the wire field number used in writeTo and
     * getSerializedSize. hashCode also mixes these constants in, so a field's number forms part of
     * its hash contribution.
     */
    public static final int SWITCH_MODE_FIELD_NUMBER = 1;
    /**
     * Holds 0 when unset, so getSwitchMode cannot by itself tell "unset" from "set to 0". Callers
     * must ask hasSwitchMode for that.
     */
    private int switchMode_ = 0;

    /**
     * <code>optional int32 switch_mode = 1;</code>
     *
     * @return Whether the switchMode field is set.
     */
    @Override
    public boolean hasSwitchMode() {
        // Presence is the 0x01 bit alone, not whether the value is nonzero. A message built with
        // setSwitchMode(0) reports true here and writes the 0 to the wire.
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional int32 switch_mode = 1;</code>
     *
     * @return The switchMode.
     */
    @Override
    public int getSwitchMode() {
        // Returns the stored int whether or not the field is set, so an unset field reads as 0.
        return switchMode_;
    }

    public static final int SWITCH_REASON_FIELD_NUMBER = 2;
    /**
     * Backing value for field 2. Its presence is tracked by bit 0x02, and it stays 0 while unset.
     */
    private int switchReason_ = 0;

    /**
     * <code>optional int32 switch_reason = 2;</code>
     *
     * @return Whether the switchReason field is set.
     */
    @Override
    public boolean hasSwitchReason() {
        // Tests bit 0x02 of the mask. An explicit 0 stored through the builder still counts as
        // present.
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>optional int32 switch_reason = 2;</code>
     *
     * @return The switchReason.
     */
    @Override
    public int getSwitchReason() {
        // Returns 0 for an unset field; pair it with hasSwitchReason to tell the two cases apart.
        return switchReason_;
    }

    public static final int FOREGROUND_APP_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString for field 3. Parsing stores raw bytes, and the getters
     * below replace the object with the other form on demand. The field is volatile so that a
     * replacement made by one thread is seen whole by others. Both forms stand for the same text,
     * so a race only repeats the conversion.
     */
    @SuppressWarnings("serial")
    private volatile Object foregroundApp_ = "";

    /**
     * <code>optional string foreground_app = 3;</code>
     *
     * @return Whether the foregroundApp field is set.
     */
    @Override
    public boolean hasForegroundApp() {
        // Bit 0x04 marks presence. An explicitly set empty string is present and is written as a
        // zero-length field.
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>optional string foreground_app = 3;</code>
     *
     * @return The foregroundApp.
     */
    @Override
    public String getForegroundApp() {
        // Returns the cached String directly. Otherwise it decodes the stored ByteString as UTF-8,
        // replacing malformed sequences with substitution characters. For example, bytes 0x61 0x62
        // decode to "ab", which is then cached.
        Object ref = foregroundApp_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String replaces the bytes only when they are valid UTF-8. For bytes
            // containing 0xFF, each call decodes again and foregroundApp_ keeps the original
            // bytes, so writeTo and getForegroundAppBytes still emit exactly what was read.
            if (bs.isValidUtf8()) {
                foregroundApp_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string foreground_app = 3;</code>
     *
     * @return The bytes for foregroundApp.
     */
    @Override
    public com.google.protobuf.ByteString
    getForegroundAppBytes() {
        // The reverse of getForegroundApp: it encodes a stored String to UTF-8 once and keeps the
        // ByteString for later calls. writeTo and getSerializedSize also accept either form.
        Object ref = foregroundApp_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            // After this swap, getForegroundApp has to decode again on its next call. That is
            // harmless because the String was valid and so round-trips exactly.
            foregroundApp_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int SWITCH_CONSUME_TIME_FIELD_NUMBER = 4;
    /**
     * 64-bit backing value for field 4. It is written with writeInt64, so even a value that fits
     * in an int is accepted without narrowing.
     */
    private long switchConsumeTime_ = 0L;

    /**
     * <code>optional int64 switch_consume_time = 4;</code>
     *
     * @return Whether the switchConsumeTime field is set.
     */
    @Override
    public boolean hasSwitchConsumeTime() {
        // Bit 0x08 marks presence of the 64-bit field.
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * <code>optional int64 switch_consume_time = 4;</code>
     *
     * @return The switchConsumeTime.
     */
    @Override
    public long getSwitchConsumeTime() {
        // Returns 0L when unset; hasSwitchConsumeTime separates that from an explicit zero.
        return switchConsumeTime_;
    }

    public static final int FAILED_REASON_FIELD_NUMBER = 5;
    /**
     * Backing value for field 5, with presence bit 0x10.
     */
    private int failedReason_ = 0;

    /**
     * <code>optional int32 failed_reason = 5;</code>
     *
     * @return Whether the failedReason field is set.
     */
    @Override
    public boolean hasFailedReason() {
        // Tests bit 0x10 only; the stored number plays no part.
        return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * <code>optional int32 failed_reason = 5;</code>
     *
     * @return The failedReason.
     */
    @Override
    public int getFailedReason() {
        // Returns 0 when unset.
        return failedReason_;
    }

    public static final int SWITCH_TIMES_FIELD_NUMBER = 6;
    /**
     * Backing value for field 6, with presence bit 0x20.
     */
    private int switchTimes_ = 0;

    /**
     * <code>optional int32 switch_times = 6;</code>
     *
     * @return Whether the switchTimes field is set.
     */
    @Override
    public boolean hasSwitchTimes() {
        // Tests bit 0x20, the highest bit used in this message's mask.
        return ((bitField0_ & 0x00000020) != 0);
    }

    /**
     * <code>optional int32 switch_times = 6;</code>
     *
     * @return The switchTimes.
     */
    @Override
    public int getSwitchTimes() {
        // Returns 0 when unset.
        return switchTimes_;
    }

    /**
     * First member of the "before" one-of: fields 7 and 8 share beforeNetwork_, and
     * beforeNetworkCase_ holds the number of whichever is present, or 0.
     */
    public static final int BEFORE_WIFI_FIELD_NUMBER = 7;

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
     *
     * @return Whether the beforeWifi field is set.
     */
    @Override
    public boolean hasBeforeWifi() {
        // Presence is decided by the case alone. If before_cellular was set last, the case is 8
        // and this returns false, even though a wifi value may have been set earlier.
        return beforeNetworkCase_ == 7;
    }

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
     *
     * @return The beforeWifi.
     */
    @Override
    public WifiInfoData getBeforeWifi() {
        // When another member or none is active, this returns the shared empty WifiInfoData rather
        // than null. Its getters then report every field unset, so callers can chain without null
        // checks.
        if (beforeNetworkCase_ == 7) {
            return (WifiInfoData) beforeNetwork_;
        }
        return WifiInfoData.getDefaultInstance();
    }

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
     */
    @Override
    public WifiInfoDataOrBuilder getBeforeWifiOrBuilder() {
        // On the immutable message the read-only view is the stored message itself, with the same
        // fallback to the default instance.
        if (beforeNetworkCase_ == 7) {
            return (WifiInfoData) beforeNetwork_;
        }
        return WifiInfoData.getDefaultInstance();
    }

    /**
     * Second member of the "before" one-of, stored in the same beforeNetwork_ slot as field 7.
     */
    public static final int BEFORE_CELLULAR_FIELD_NUMBER = 8;

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
     *
     * @return Whether the beforeCellular field is set.
     */
    @Override
    public boolean hasBeforeCellular() {
        // True only while case 8 is active; setting before_wifi afterwards flips this to false.
        return beforeNetworkCase_ == 8;
    }

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
     *
     * @return The beforeCellular.
     */
    @Override
    public CellularInfoData getBeforeCellular() {
        // The cast is sound because the case is 8 only when beforeNetwork_ was filled with a
        // CellularInfoData in buildPartialOneofs.
        if (beforeNetworkCase_ == 8) {
            return (CellularInfoData) beforeNetwork_;
        }
        return CellularInfoData.getDefaultInstance();
    }

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
     */
    @Override
    public CellularInfoDataOrBuilder getBeforeCellularOrBuilder() {
        // Returns the stored message or the empty default, never null.
        if (beforeNetworkCase_ == 8) {
            return (CellularInfoData) beforeNetwork_;
        }
        return CellularInfoData.getDefaultInstance();
    }

    /**
     * First member of the "after" one-of: fields 9 and 10 share afterNetwork_, with
     * afterNetworkCase_ naming the active one. The after group is independent of the before group,
     * so any pairing such as before wifi with after cellular can be held.
     */
    public static final int AFTER_WIFI_FIELD_NUMBER = 9;

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
     *
     * @return Whether the afterWifi field is set.
     */
    @Override
    public boolean hasAfterWifi() {
        // True only while case 9 is active.
        return afterNetworkCase_ == 9;
    }

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
     *
     * @return The afterWifi.
     */
    @Override
    public WifiInfoData getAfterWifi() {
        // Falls back to the shared empty WifiInfoData when case 9 is not active.
        if (afterNetworkCase_ == 9) {
            return (WifiInfoData) afterNetwork_;
        }
        return WifiInfoData.getDefaultInstance();
    }

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
     */
    @Override
    public WifiInfoDataOrBuilder getAfterWifiOrBuilder() {
        // Same lookup as getAfterWifi, typed as the read-only interface.
        if (afterNetworkCase_ == 9) {
            return (WifiInfoData) afterNetwork_;
        }
        return WifiInfoData.getDefaultInstance();
    }

    /**
     * Second member of the "after" one-of, sharing afterNetwork_ with field 9.
     */
    public static final int AFTER_CELLULAR_FIELD_NUMBER = 10;

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
     *
     * @return Whether the afterCellular field is set.
     */
    @Override
    public boolean hasAfterCellular() {
        // True only while case 10 is active.
        return afterNetworkCase_ == 10;
    }

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
     *
     * @return The afterCellular.
     */
    @Override
    public CellularInfoData getAfterCellular() {
        // The cast relies on case 10 being set only together with a CellularInfoData value.
        if (afterNetworkCase_ == 10) {
            return (CellularInfoData) afterNetwork_;
        }
        return CellularInfoData.getDefaultInstance();
    }

    /**
     * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
     */
    @Override
    public CellularInfoDataOrBuilder getAfterCellularOrBuilder() {
        // Returns the stored message or the empty default, never null.
        if (afterNetworkCase_ == 10) {
            return (CellularInfoData) afterNetwork_;
        }
        return CellularInfoData.getDefaultInstance();
    }

    /**
     * Caches the result of isInitialized: -1 means not yet computed, 1 means true and 0 means
     * false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // A cached result answers at once. None of these fields is required, so there is nothing
        // to check, and the first call stores 1.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fields are written in ascending field-number order, and only those whose presence bit is
        // set. A message with no bits set and both cases 0 writes only its unknown fields.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeInt32(1, switchMode_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeInt32(2, switchReason_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            // writeString accepts the field in either form. A ByteString is written byte for byte,
            // so invalid UTF-8 read from the wire goes out unchanged.
            com.google.protobuf.GeneratedMessageV3.writeString(output, 3, foregroundApp_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            output.writeInt64(4, switchConsumeTime_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            output.writeInt32(5, failedReason_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            output.writeInt32(6, switchTimes_);
        }
        // At most one of fields 7 and 8 is written, because beforeNetworkCase_ holds a single
        // value; the same holds for 9 and 10 below.
        if (beforeNetworkCase_ == 7) {
            // writeMessage emits the tag, the nested message's length as a varint, then the nested
            // bytes. The nested message's cached getSerializedSize supplies the length.
            output.writeMessage(7, (WifiInfoData) beforeNetwork_);
        }
        if (beforeNetworkCase_ == 8) {
            output.writeMessage(8, (CellularInfoData) beforeNetwork_);
        }
        if (afterNetworkCase_ == 9) {
            output.writeMessage(9, (WifiInfoData) afterNetwork_);
        }
        if (afterNetworkCase_ == 10) {
            output.writeMessage(10, (CellularInfoData) afterNetwork_);
        }
        // Unknown fields come last. A field that was unknown when read is therefore re-emitted
        // after all known fields, whatever its original position.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1. The message never changes after building, so a size computed
        // once stays correct for every later writeTo.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            // Each entry costs tag bytes plus value bytes. For example, field 1 with value 150
            // takes one tag byte and two varint bytes, 3 in all. A negative int32 such as -1 is
            // sign-extended and takes 10 varint bytes, 11 with its tag.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, switchMode_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, switchReason_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            // computeStringSize measures either form; for a String it counts UTF-8 bytes, so "é"
            // counts as 2 bytes, not 1 char.
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, foregroundApp_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            // An int64 uses the same varint scheme. A value of 1000 takes 2 bytes plus the tag
            // byte for field 4, 3 in all.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, switchConsumeTime_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(5, failedReason_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(6, switchTimes_);
        }
        if (beforeNetworkCase_ == 7) {
            // For a nested message, the size is the tag, plus the varint of the nested length,
            // plus the nested length itself. An empty WifiInfoData therefore costs 2 bytes: the
            // tag and a zero length.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(7, (WifiInfoData) beforeNetwork_);
        }
        if (beforeNetworkCase_ == 8) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(8, (CellularInfoData) beforeNetwork_);
        }
        if (afterNetworkCase_ == 9) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(9, (WifiInfoData) afterNetwork_);
        }
        if (afterNetworkCase_ == 10) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(10, (CellularInfoData) afterNetwork_);
        }
        // The unknown-field bytes are counted too, so the total matches exactly what writeTo
        // emits.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity short-cut: the same object is always equal to itself, and the field walk is
        // skipped.
        if (obj == this) {
            return true;
        }
        // Any other type is handed to the base-class comparison rather than being rejected here.
        if (!(obj instanceof SwitchNetworkData)) {
            return super.equals(obj);
        }
        SwitchNetworkData other = (SwitchNetworkData) obj;

        // Presence is compared before value. A message with switchMode unset is not equal to one
        // with switchMode explicitly 0, even though both getters return 0.
        if (hasSwitchMode() != other.hasSwitchMode()) return false;
        if (hasSwitchMode()) {
            if (getSwitchMode()
                    != other.getSwitchMode()) return false;
        }
        if (hasSwitchReason() != other.hasSwitchReason()) return false;
        if (hasSwitchReason()) {
            if (getSwitchReason()
                    != other.getSwitchReason()) return false;
        }
        if (hasForegroundApp() != other.hasForegroundApp()) return false;
        if (hasForegroundApp()) {
            // Compares decoded Strings, so a message holding foregroundApp as bytes and one
            // holding it as a String compare equal when the text matches. This call may also
            // convert and cache the String form as a side effect.
            if (!getForegroundApp()
                    .equals(other.getForegroundApp())) return false;
        }
        if (hasSwitchConsumeTime() != other.hasSwitchConsumeTime()) return false;
        if (hasSwitchConsumeTime()) {
            if (getSwitchConsumeTime()
                    != other.getSwitchConsumeTime()) return false;
        }
        if (hasFailedReason() != other.hasFailedReason()) return false;
        if (hasFailedReason()) {
            if (getFailedReason()
                    != other.getFailedReason()) return false;
        }
        if (hasSwitchTimes() != other.hasSwitchTimes()) return false;
        if (hasSwitchTimes()) {
            if (getSwitchTimes()
                    != other.getSwitchTimes()) return false;
        }
        // Both messages must have the same active member first; only then is that member's content
        // compared. A case of 7 against a case of 8 returns false with no nested comparison.
        if (!getBeforeNetworkCase().equals(other.getBeforeNetworkCase())) return false;
        switch (beforeNetworkCase_) {
            case 7:
                if (!getBeforeWifi()
                        .equals(other.getBeforeWifi())) return false;
                break;
            case 8:
                if (!getBeforeCellular()
                        .equals(other.getBeforeCellular())) return false;
                break;
            // With no member active on either side, the group matches and nothing more is checked.
            case 0:
            default:
        }
        if (!getAfterNetworkCase().equals(other.getAfterNetworkCase())) return false;
        switch (afterNetworkCase_) {
            case 9:
                if (!getAfterWifi()
                        .equals(other.getAfterWifi())) return false;
                break;
            case 10:
                if (!getAfterCellular()
                        .equals(other.getAfterCellular())) return false;
                break;
            case 0:
            default:
        }
        // Two messages that differ only in unknown fields are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means "not yet computed". A message whose hash truly comes out as 0 is recomputed on
        // every call, with the same result each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41, mixes in the descriptor's hash times 19, then, for each present field,
        // multiplies by 37 and adds the field number, then multiplies by 53 and adds the value.
        // For example, with only switchMode = 5 set, h = 19*41 + d, then h = 37*h + 1, then h =
        // 53*h + 5. Int overflow wraps silently, as Java defines.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasSwitchMode()) {
            hash = (37 * hash) + SWITCH_MODE_FIELD_NUMBER;
            hash = (53 * hash) + getSwitchMode();
        }
        if (hasSwitchReason()) {
            hash = (37 * hash) + SWITCH_REASON_FIELD_NUMBER;
            hash = (53 * hash) + getSwitchReason();
        }
        if (hasForegroundApp()) {
            hash = (37 * hash) + FOREGROUND_APP_FIELD_NUMBER;
            hash = (53 * hash) + getForegroundApp().hashCode();
        }
        if (hasSwitchConsumeTime()) {
            hash = (37 * hash) + SWITCH_CONSUME_TIME_FIELD_NUMBER;
            // Internal.hashLong folds the 64-bit value into an int, so the high half of
            // switchConsumeTime also affects the hash.
            hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                    getSwitchConsumeTime());
        }
        if (hasFailedReason()) {
            hash = (37 * hash) + FAILED_REASON_FIELD_NUMBER;
            hash = (53 * hash) + getFailedReason();
        }
        if (hasSwitchTimes()) {
            hash = (37 * hash) + SWITCH_TIMES_FIELD_NUMBER;
            hash = (53 * hash) + getSwitchTimes();
        }
        // Only the active member is hashed, and its field number goes in first. A wifi member and
        // a cellular member therefore start from different values even if their own hashes happen
        // to match.
        switch (beforeNetworkCase_) {
            case 7:
                hash = (37 * hash) + BEFORE_WIFI_FIELD_NUMBER;
                hash = (53 * hash) + getBeforeWifi().hashCode();
                break;
            case 8:
                hash = (37 * hash) + BEFORE_CELLULAR_FIELD_NUMBER;
                hash = (53 * hash) + getBeforeCellular().hashCode();
                break;
            case 0:
            default:
        }
        switch (afterNetworkCase_) {
            case 9:
                hash = (37 * hash) + AFTER_WIFI_FIELD_NUMBER;
                hash = (53 * hash) + getAfterWifi().hashCode();
                break;
            case 10:
                hash = (37 * hash) + AFTER_CELLULAR_FIELD_NUMBER;
                hash = (53 * hash) + getAfterCellular().hashCode();
                break;
            case 0:
            default:
        }
        // Unknown fields enter with a factor of 29 last. The result is cached, which is correct
        // only because the message is never changed after building.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Parses the buffer's remaining bytes as one whole message. Malformed input raises
     * InvalidProtocolBufferException; absent fields simply stay unset.
     */
    public static SwitchNetworkData parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * The registry is passed through to the parse loop, which requires it to be non-null.
     */
    public static SwitchNetworkData parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses a ByteString holding exactly one encoded message; any trailing bytes would be read as
     * further fields.
     */
    public static SwitchNetworkData parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * Same as above, with the caller's extension registry.
     */
    public static SwitchNetworkData parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses a whole byte array as one message; an empty array yields a message with no fields
     * set.
     */
    public static SwitchNetworkData parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * Byte-array variant that takes an extension registry.
     */
    public static SwitchNetworkData parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SwitchNetworkData parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads the stream to its end as one message. parseWithIOException lets stream failures
        // surface as IOException rather than wrapped in the protobuf exception type.
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SwitchNetworkData parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Stream variant with an extension registry; it reads to end of stream just like the one
        // above.
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SwitchNetworkData parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix and then exactly that many bytes. Later messages on the
        // same stream stay unread, so several delimited messages can be read one after another.
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static SwitchNetworkData parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Delimited read with an extension registry.
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SwitchNetworkData parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        // Reads from an existing CodedInputStream until its current limit or end of input; tag 0
        // ends the parse loop.
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SwitchNetworkData parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // CodedInputStream variant with an extension registry.
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // Lets code that holds only a message instance obtain an empty builder of the matching
        // type.
        return newBuilder();
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder takes the short branch, so this is simply a new empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(SwitchNetworkData prototype) {
        // Starts empty and merges the prototype, so only the prototype's present fields and active
        // one-of members are copied in; the prototype itself is unchanged.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped. Any other message is
        // merged into a fresh builder, which gives an independent editable copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this message is edited as a nested part of another builder. The parent link
        // lets changes here mark the parent as changed.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.obderel.cae.network.SwitchNetworkData}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.obderel.cae.network.SwitchNetworkData)
            SwitchNetworkDataOrBuilder {
        /**
         * The builder keeps its own copy of every field, with the same bit layout in its own
         * bitField0_, plus one lazily created field builder per one-of member. Its static
         * descriptor is the same one the message returns.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Same accessor table as the message; reflective setters on the builder go through it.
            return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SwitchNetworkData.class, SwitchNetworkData.Builder.class);
        }

        // Construct using SwitchNetworkData.newBuilder()
        private Builder() {

        }

        private Builder(
                BuilderParent parent) {
            // Builder whose changes are reported to a parent builder through onChanged.
            super(parent);

        }

        @Override
        public Builder clear() {
            // Resets the base-class state, including unknown fields, before the fields declared
            // here.
            super.clear();
            // Clearing the mask alone would already make every field unset. The values are reset
            // as well, so the getters return 0 and "" again.
            bitField0_ = 0;
            switchMode_ = 0;
            switchReason_ = 0;
            foregroundApp_ = "";
            switchConsumeTime_ = 0L;
            failedReason_ = 0;
            switchTimes_ = 0;
            // Field builders that already exist are emptied rather than dropped, so a later
            // getBeforeWifiBuilder reuses the same object.
            if (beforeWifiBuilder_ != null) {
                beforeWifiBuilder_.clear();
            }
            if (beforeCellularBuilder_ != null) {
                beforeCellularBuilder_.clear();
            }
            if (afterWifiBuilder_ != null) {
                afterWifiBuilder_.clear();
            }
            if (afterCellularBuilder_ != null) {
                afterCellularBuilder_.clear();
            }
            // Resetting the cases drops both one-of members. A build after clear() reports
            // BEFORENETWORK_NOT_SET and AFTERNETWORK_NOT_SET.
            beforeNetworkCase_ = 0;
            beforeNetwork_ = null;
            afterNetworkCase_ = 0;
            afterNetwork_ = null;
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            // Same descriptor as the message type, reached through an instance.
            return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_descriptor;
        }

        @Override
        public SwitchNetworkData getDefaultInstanceForType() {
            // An empty builder's build() produces a message equal to this instance, though not the
            // same object.
            return SwitchNetworkData.getDefaultInstance();
        }

        @Override
        public SwitchNetworkData build() {
            // buildPartial followed by the initialization check. No fields here are required, so
            // the check looks only at the cached flag on the new message.
            SwitchNetworkData result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SwitchNetworkData buildPartial() {
            // The new message starts with no bits set and both cases 0; the two copy steps below
            // fill it in.
            SwitchNetworkData result = new SwitchNetworkData(this);
            // With no plain field set, the per-field copy is skipped and every plain field of the
            // result stays unset.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            // The one-of members are copied regardless of the mask, because their presence lives
            // in the case ints, not in bitField0_.
            buildPartialOneofs(result);
            // Tells the base builder that its current state has been captured in a built message.
            onBuilt();
            return result;
        }

        private void buildPartial0(SwitchNetworkData result) {
            // Copies each field whose bit is set and collects the same bits for the result. For
            // example, a builder mask of 0x03 copies switchMode and switchReason, and the result's
            // mask becomes 0x03.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.switchMode_ = switchMode_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.switchReason_ = switchReason_;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                // Copies the reference as it stands, String or ByteString, with no conversion. A
                // builder that read raw bytes passes them on unchanged.
                result.foregroundApp_ = foregroundApp_;
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.switchConsumeTime_ = switchConsumeTime_;
                to_bitField0_ |= 0x00000008;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.failedReason_ = failedReason_;
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.switchTimes_ = switchTimes_;
                to_bitField0_ |= 0x00000020;
            }
            // The bits are ORed in, not assigned. Since a freshly constructed result starts at 0,
            // the outcome is the same.
            result.bitField0_ |= to_bitField0_;
        }

        private void buildPartialOneofs(SwitchNetworkData result) {
            // The case and the stored value are copied first. When no field builder is in use,
            // beforeNetwork_ already holds the member message.
            result.beforeNetworkCase_ = beforeNetworkCase_;
            result.beforeNetwork_ = this.beforeNetwork_;
            // Once a field builder exists, beforeNetwork_ is null and the current value lives in
            // that builder. Building it here overwrites the null just copied, so the result still
            // holds the member.
            if (beforeNetworkCase_ == 7 &&
                    beforeWifiBuilder_ != null) {
                result.beforeNetwork_ = beforeWifiBuilder_.build();
            }
            if (beforeNetworkCase_ == 8 &&
                    beforeCellularBuilder_ != null) {
                result.beforeNetwork_ = beforeCellularBuilder_.build();
            }
            // The "after" group is copied the same way as the "before" group.
            result.afterNetworkCase_ = afterNetworkCase_;
            result.afterNetwork_ = this.afterNetwork_;
            // A field builder for after_wifi supplies the value when case 9 is active.
            if (afterNetworkCase_ == 9 &&
                    afterWifiBuilder_ != null) {
                result.afterNetwork_ = afterWifiBuilder_.build();
            }
            // A field builder for after_cellular supplies the value when case 10 is active.
            if (afterNetworkCase_ == 10 &&
                    afterCellularBuilder_ != null) {
                result.afterNetwork_ = afterCellularBuilder_.build();
            }
        }

        @Override
        public Builder clone() {
            // Delegates to the base class; the override only narrows the return type to this
            // Builder.
            return super.clone();
        }

        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            // This and the following reflective overrides only delegate and narrow the return
            // type, so reflective calls can be chained on this Builder.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof SwitchNetworkData) {
                // Messages of this exact type take the typed merge below. Any other Message goes
                // through the base class's descriptor-driven merge.
                return mergeFrom((SwitchNetworkData) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(SwitchNetworkData other) {
            // Merging the shared empty default would change nothing, so it returns at once; the
            // check compares identity, not content.
            if (other == SwitchNetworkData.getDefaultInstance()) return this;
            // Only fields present in other are copied; absent ones leave this builder alone. For
            // example, if this builder has mode 1 and other has mode 2 with reason unset, the
            // result is mode 2 with this builder's reason kept.
            if (other.hasSwitchMode()) {
                setSwitchMode(other.getSwitchMode());
            }
            if (other.hasSwitchReason()) {
                setSwitchReason(other.getSwitchReason());
            }
            if (other.hasForegroundApp()) {
                // Takes the other message's raw reference in whatever form it holds, so no UTF-8
                // decoding or encoding happens during a merge.
                foregroundApp_ = other.foregroundApp_;
                bitField0_ |= 0x00000004;
                onChanged();
            }
            if (other.hasSwitchConsumeTime()) {
                setSwitchConsumeTime(other.getSwitchConsumeTime());
            }
            if (other.hasFailedReason()) {
                setFailedReason(other.getFailedReason());
            }
            if (other.hasSwitchTimes()) {
                setSwitchTimes(other.getSwitchTimes());
            }
            // The one-of member is merged, not simply replaced. If both sides hold before_wifi,
            // their fields combine; if this side held before_cellular, the wifi value replaces it
            // and the case becomes 7.
            switch (other.getBeforeNetworkCase()) {
                case BEFORE_WIFI: {
                    mergeBeforeWifi(other.getBeforeWifi());
                    break;
                }
                case BEFORE_CELLULAR: {
                    mergeBeforeCellular(other.getBeforeCellular());
                    break;
                }
                // When other has no "before" member, this builder keeps whatever member it had.
                case BEFORENETWORK_NOT_SET: {
                    break;
                }
            }
            // The "after" group follows the same rules as the "before" group.
            switch (other.getAfterNetworkCase()) {
                case AFTER_WIFI: {
                    mergeAfterWifi(other.getAfterWifi());
                    break;
                }
                case AFTER_CELLULAR: {
                    mergeAfterCellular(other.getAfterCellular());
                    break;
                }
                case AFTERNETWORK_NOT_SET: {
                    break;
                }
            }
            // Unknown fields from other are added to this builder's own, not substituted for them.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field of this message is required, so a builder is always complete enough to
            // build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // A null registry is rejected up front, before any bytes are consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                // Reads tag after tag until input runs out, an end-group tag appears, or an
                // exception escapes.
                while (!done) {
                    // Each tag is the field number shifted left by 3, ORed with the wire type; 0
                    // means end of input or of the current limit.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0, a varint.
                        case 8: {
                            // A field that appears twice keeps the later value. For example, tag 8
                            // with 3 and then tag 8 with 4 leaves switchMode at 4.
                            switchMode_ = input.readInt32();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        // Tag 16 is field 2, a varint.
                        case 16: {
                            switchReason_ = input.readInt32();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 16
                        // Tag 26 is field 3 with wire type 2, length-delimited. The raw bytes are
                        // stored without UTF-8 validation; decoding waits until getForegroundApp
                        // is called.
                        case 26: {
                            foregroundApp_ = input.readBytes();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        // Tag 32 is field 4, a varint read as a 64-bit value.
                        case 32: {
                            switchConsumeTime_ = input.readInt64();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 32
                        // Tag 40 is field 5, a varint.
                        case 40: {
                            failedReason_ = input.readInt32();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 40
                        // Tag 48 is field 6, a varint.
                        case 48: {
                            switchTimes_ = input.readInt32();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 48
                        // Tag 58 is field 7, length-delimited. Getting the field builder switches
                        // the case to 7 and seeds it, so a before_cellular value read earlier is
                        // discarded. A second field 7 on the wire merges into the first.
                        case 58: {
                            input.readMessage(
                                    getBeforeWifiFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            // Set again after the read. getBeforeWifiFieldBuilder has already set
                            // 7, so this only restates it.
                            beforeNetworkCase_ = 7;
                            break;
                        } // case 58
                        // Tag 66 is field 8, length-delimited. A before_wifi value read earlier
                        // gives way to this cellular one, and repeated field 8 entries merge
                        // together.
                        case 66: {
                            input.readMessage(
                                    getBeforeCellularFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            beforeNetworkCase_ = 8;
                            break;
                        } // case 66
                        // Tag 74 is field 9, length-delimited; it enters the "after" group and
                        // leaves the "before" group untouched.
                        case 74: {
                            input.readMessage(
                                    getAfterWifiFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            afterNetworkCase_ = 9;
                            break;
                        } // case 74
                        // Tag 82 is field 10, length-delimited. Like field 9, it fills the "after"
                        // group, and the last of fields 9 and 10 on the wire decides which member
                        // wins.
                        case 82: {
                            input.readMessage(
                                    getAfterCellularFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            afterNetworkCase_ = 10;
                            break;
                        } // case 82
                        default: {
                            // Any other tag is kept as an unknown field. parseUnknownField returns
                            // false only for an end-group tag, which ends this message's loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // If the protobuf exception wraps an underlying IOException, that original
                // exception is rethrown instead.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails. Fields read before the failure remain in the
                // builder, which PARSER relies on to attach a partial message to the exception.
                onChanged();
            } // finally
            return this;
        }

        /**
         * The builder's "before" case: 0, 7 or 8. beforeNetwork_ holds the member message only
         * while no field builder is in use for it; once one is created, the value moves there and
         * this slot is set to null.
         */
        private int beforeNetworkCase_ = 0;
        private Object beforeNetwork_;

        public BeforeNetworkCase
        getBeforeNetworkCase() {
            // Maps the stored int to the enum; the builder only ever stores 0, 7 or 8, so a
            // non-null value comes back.
            return BeforeNetworkCase.forNumber(
                    beforeNetworkCase_);
        }

        public Builder clearBeforeNetwork() {
            // Dropping the case is enough to make the group empty; buildPartialOneofs then copies
            // case 0 and a null value, so the built message reports no "before" member.
            beforeNetworkCase_ = 0;
            beforeNetwork_ = null;
            onChanged();
            return this;
        }

        /**
         * The builder's "after" case, 0, 9 or 10, with afterNetwork_ following the same ownership
         * rule as beforeNetwork_.
         */
        private int afterNetworkCase_ = 0;
        private Object afterNetwork_;

        public AfterNetworkCase
        getAfterNetworkCase() {
            // Maps the stored int to AfterNetworkCase.
            return AfterNetworkCase.forNumber(
                    afterNetworkCase_);
        }

        public Builder clearAfterNetwork() {
            // Empties the "after" group. The "before" group is not affected.
            afterNetworkCase_ = 0;
            afterNetwork_ = null;
            onChanged();
            return this;
        }

        /**
         * The builder's presence mask, with the same bit per field as the message's mask, so
         * buildPartial0 can copy it bit for bit.
         */
        private int bitField0_;

        /**
         * The builder's copy of field 1; it reads as 0 until set.
         */
        private int switchMode_;

        /**
         * <code>optional int32 switch_mode = 1;</code>
         *
         * @return Whether the switchMode field is set.
         */
        @Override
        public boolean hasSwitchMode() {
            // Reports the builder's own bit 0x01; parsing or setSwitchMode turns it on.
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional int32 switch_mode = 1;</code>
         *
         * @return The switchMode.
         */
        @Override
        public int getSwitchMode() {
            return switchMode_;
        }

        /**
         * <code>optional int32 switch_mode = 1;</code>
         *
         * @param value The switchMode to set.
         * @return This builder for chaining.
         */
        public Builder setSwitchMode(int value) {

            // Storing the value also sets the bit, so even setSwitchMode(0) makes the field
            // present. It is then written as 2 bytes: tag 8 and value 0.
            switchMode_ = value;
            bitField0_ |= 0x00000001;
            // onChanged notifies a parent builder, if any, that this nested builder has new
            // content.
            onChanged();
            return this;
        }

        /**
         * <code>optional int32 switch_mode = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSwitchMode() {
            // Clears the bit and resets the value to 0, so both hasSwitchMode and getSwitchMode
            // read as they did on a fresh builder.
            bitField0_ = (bitField0_ & ~0x00000001);
            switchMode_ = 0;
            onChanged();
            return this;
        }

        /**
         * The builder's copy of field 2, with bit 0x02.
         */
        private int switchReason_;

        /**
         * <code>optional int32 switch_reason = 2;</code>
         *
         * @return Whether the switchReason field is set.
         */
        @Override
        public boolean hasSwitchReason() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional int32 switch_reason = 2;</code>
         *
         * @return The switchReason.
         */
        @Override
        public int getSwitchReason() {
            return switchReason_;
        }

        /**
         * <code>optional int32 switch_reason = 2;</code>
         *
         * @param value The switchReason to set.
         * @return This builder for chaining.
         */
        public Builder setSwitchReason(int value) {

            // As with every scalar setter, any int is accepted, negative ones included; presence
            // comes from the bit, not the value.
            switchReason_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <code>optional int32 switch_reason = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSwitchReason() {
            // Clears bit 0x02 and resets the value to 0.
            bitField0_ = (bitField0_ & ~0x00000002);
            switchReason_ = 0;
            onChanged();
            return this;
        }

        /**
         * The builder's field 3, String or ByteString like the message's. It is not volatile,
         * because the builder is not meant to be shared between threads.
         */
        private Object foregroundApp_ = "";

        /**
         * <code>optional string foreground_app = 3;</code>
         *
         * @return Whether the foregroundApp field is set.
         */
        @Override
        public boolean hasForegroundApp() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional string foreground_app = 3;</code>
         *
         * @return The foregroundApp.
         */
        @Override
        public String getForegroundApp() {
            // Same lazy decode as the message getter: valid UTF-8 bytes are replaced by their
            // decoded String, and invalid ones are decoded again on each call.
            Object ref = foregroundApp_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    foregroundApp_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>optional string foreground_app = 3;</code>
         *
         * @return The bytes for foregroundApp.
         */
        @Override
        public com.google.protobuf.ByteString
        getForegroundAppBytes() {
            // Encodes a String once and keeps the bytes for later calls.
            Object ref = foregroundApp_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                foregroundApp_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>optional string foreground_app = 3;</code>
         *
         * @param value The foregroundApp to set.
         * @return This builder for chaining.
         */
        public Builder setForegroundApp(
                String value) {
            // null is refused; the empty string is the value that stands for "no text" while still
            // setting the presence bit.
            if (value == null) {
                throw new NullPointerException();
            }
            foregroundApp_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <code>optional string foreground_app = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearForegroundApp() {
            // Takes the default instance's value, which its constructor set to "", so a cleared
            // field reads as the empty string again.
            foregroundApp_ = getDefaultInstance().getForegroundApp();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }

        /**
         * <code>optional string foreground_app = 3;</code>
         *
         * @param value The bytes for foregroundApp to set.
         * @return This builder for chaining.
         */
        public Builder setForegroundAppBytes(
                com.google.protobuf.ByteString value) {
            // Stores the bytes as given, with no UTF-8 check. Invalid bytes are written back out
            // unchanged, and only getForegroundApp substitutes replacement characters.
            if (value == null) {
                throw new NullPointerException();
            }
            foregroundApp_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * The builder's 64-bit field 4, with bit 0x08.
         */
        private long switchConsumeTime_;

        /**
         * <code>optional int64 switch_consume_time = 4;</code>
         *
         * @return Whether the switchConsumeTime field is set.
         */
        @Override
        public boolean hasSwitchConsumeTime() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <code>optional int64 switch_consume_time = 4;</code>
         *
         * @return The switchConsumeTime.
         */
        @Override
        public long getSwitchConsumeTime() {
            return switchConsumeTime_;
        }

        /**
         * <code>optional int64 switch_consume_time = 4;</code>
         *
         * @param value The switchConsumeTime to set.
         * @return This builder for chaining.
         */
        public Builder setSwitchConsumeTime(long value) {

            // Accepts any long. For example, 1500L is stored as is and encoded as a 2-byte varint
            // after its tag.
            switchConsumeTime_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * <code>optional int64 switch_consume_time = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSwitchConsumeTime() {
            // Clears bit 0x08 and resets the value to 0L.
            bitField0_ = (bitField0_ & ~0x00000008);
            switchConsumeTime_ = 0L;
            onChanged();
            return this;
        }

        /**
         * The builder's field 5, with bit 0x10.
         */
        private int failedReason_;

        /**
         * <code>optional int32 failed_reason = 5;</code>
         *
         * @return Whether the failedReason field is set.
         */
        @Override
        public boolean hasFailedReason() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * <code>optional int32 failed_reason = 5;</code>
         *
         * @return The failedReason.
         */
        @Override
        public int getFailedReason() {
            return failedReason_;
        }

        /**
         * <code>optional int32 failed_reason = 5;</code>
         *
         * @param value The failedReason to set.
         * @return This builder for chaining.
         */
        public Builder setFailedReason(int value) {

            // Sets the value and bit 0x10; a later parse of tag 40 would overwrite both.
            failedReason_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        /**
         * <code>optional int32 failed_reason = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFailedReason() {
            // Clears bit 0x10 and resets the value to 0.
            bitField0_ = (bitField0_ & ~0x00000010);
            failedReason_ = 0;
            onChanged();
            return this;
        }

        /**
         * The builder's field 6, with bit 0x20.
         */
        private int switchTimes_;

        /**
         * <code>optional int32 switch_times = 6;</code>
         *
         * @return Whether the switchTimes field is set.
         */
        @Override
        public boolean hasSwitchTimes() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         * <code>optional int32 switch_times = 6;</code>
         *
         * @return The switchTimes.
         */
        @Override
        public int getSwitchTimes() {
            return switchTimes_;
        }

        /**
         * <code>optional int32 switch_times = 6;</code>
         *
         * @param value The switchTimes to set.
         * @return This builder for chaining.
         */
        public Builder setSwitchTimes(int value) {

            // Sets the value and bit 0x20.
            switchTimes_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         * <code>optional int32 switch_times = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSwitchTimes() {
            // Clears bit 0x20 and resets the value to 0.
            bitField0_ = (bitField0_ & ~0x00000020);
            switchTimes_ = 0;
            onChanged();
            return this;
        }

        /**
         * Field builder for before_wifi. It stays null until getBeforeWifiBuilder or parsing of
         * tag 58 needs editable nested state; until then the value sits in beforeNetwork_ as a
         * finished message.
         */
        private SingleFieldBuilderV3<
                WifiInfoData, WifiInfoData.Builder, WifiInfoDataOrBuilder> beforeWifiBuilder_;

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
         *
         * @return Whether the beforeWifi field is set.
         */
        @Override
        public boolean hasBeforeWifi() {
            // Decided by the case alone, as on the message.
            return beforeNetworkCase_ == 7;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
         *
         * @return The beforeWifi.
         */
        @Override
        public WifiInfoData getBeforeWifi() {
            // Two storage paths: without a field builder, the member is the message in
            // beforeNetwork_; with one, the field builder holds it. Either way, an inactive member
            // reads as the empty default.
            if (beforeWifiBuilder_ == null) {
                if (beforeNetworkCase_ == 7) {
                    return (WifiInfoData) beforeNetwork_;
                }
                return WifiInfoData.getDefaultInstance();
            } else {
                if (beforeNetworkCase_ == 7) {
                    // getMessage returns the field builder's current content as a message,
                    // including edits made through getBeforeWifiBuilder.
                    return beforeWifiBuilder_.getMessage();
                }
                return WifiInfoData.getDefaultInstance();
            }
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
         */
        public Builder setBeforeWifi(WifiInfoData value) {
            // Without a field builder, the value is stored directly after a null check. With one,
            // the value is handed to setMessage, which replaces the field builder's content.
            if (beforeWifiBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                beforeNetwork_ = value;
                onChanged();
            } else {
                beforeWifiBuilder_.setMessage(value);
            }
            // Switching the case to 7 removes any before_cellular member, since the group holds
            // only one member at a time.
            beforeNetworkCase_ = 7;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
         */
        public Builder setBeforeWifi(
                WifiInfoData.Builder builderForValue) {
            // The passed builder is built now, so later edits to builderForValue do not reach this
            // builder.
            if (beforeWifiBuilder_ == null) {
                beforeNetwork_ = builderForValue.build();
                onChanged();
            } else {
                beforeWifiBuilder_.setMessage(builderForValue.build());
            }
            // As with the message overload, the case now names before_wifi.
            beforeNetworkCase_ = 7;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
         */
        public Builder mergeBeforeWifi(WifiInfoData value) {
            // Merges into an existing wifi member, or takes the value as the new member when no
            // wifi member is active.
            if (beforeWifiBuilder_ == null) {
                // The identity check against the default instance avoids building a merged copy
                // from the empty shared message, where a plain replace gives the same content.
                if (beforeNetworkCase_ == 7 &&
                        beforeNetwork_ != WifiInfoData.getDefaultInstance()) {
                    // Field-level merge: present fields of value overwrite, and the others keep
                    // their old content. For example, an ssid of "a" merged with a value holding
                    // only an rssi of -60 yields both the ssid "a" and the rssi -60.
                    beforeNetwork_ = WifiInfoData.newBuilder((WifiInfoData) beforeNetwork_)
                            .mergeFrom(value).buildPartial();
                } else {
                    // No wifi member was active, or it was the empty default, so value becomes the
                    // member outright and any cellular member is dropped.
                    beforeNetwork_ = value;
                }
                onChanged();
            } else {
                if (beforeNetworkCase_ == 7) {
                    // With a field builder and an active wifi member, the merge happens inside the
                    // field builder.
                    beforeWifiBuilder_.mergeFrom(value);
                } else {
                    // The field builder may still hold stale content from an earlier wifi member,
                    // so it is overwritten rather than merged.
                    beforeWifiBuilder_.setMessage(value);
                }
            }
            beforeNetworkCase_ = 7;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
         */
        public Builder clearBeforeWifi() {
            // Without a field builder, the group is cleared only when wifi is the active member,
            // so an active cellular member survives this call.
            if (beforeWifiBuilder_ == null) {
                if (beforeNetworkCase_ == 7) {
                    beforeNetworkCase_ = 0;
                    beforeNetwork_ = null;
                    onChanged();
                }
            } else {
                // With a field builder, the group is likewise reset only when wifi is active.
                if (beforeNetworkCase_ == 7) {
                    beforeNetworkCase_ = 0;
                    beforeNetwork_ = null;
                }
                // The field builder is emptied in every case, so a later getBeforeWifiBuilder
                // starts from an empty wifi message.
                beforeWifiBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
         */
        public WifiInfoData.Builder getBeforeWifiBuilder() {
            // Returns an editable nested builder. Calling it makes before_wifi the active member,
            // seeded from the current value or from empty, and any later edit to it shows up in
            // the next build.
            return getBeforeWifiFieldBuilder().getBuilder();
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
         */
        @Override
        public WifiInfoDataOrBuilder getBeforeWifiOrBuilder() {
            // While a field builder is active, this returns its live read view; otherwise it
            // returns the stored message or the empty default.
            if ((beforeNetworkCase_ == 7) && (beforeWifiBuilder_ != null)) {
                return beforeWifiBuilder_.getMessageOrBuilder();
            } else {
                if (beforeNetworkCase_ == 7) {
                    return (WifiInfoData) beforeNetwork_;
                }
                return WifiInfoData.getDefaultInstance();
            }
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData before_wifi = 7;</code>
         */
        private SingleFieldBuilderV3<
                WifiInfoData, WifiInfoData.Builder, WifiInfoDataOrBuilder>
        getBeforeWifiFieldBuilder() {
            // Creates the field builder on first use and moves the member into it.
            if (beforeWifiBuilder_ == null) {
                // If another member or none was active, the field builder is seeded with an empty
                // wifi message, so the old cellular value is not carried over.
                if (!(beforeNetworkCase_ == 7)) {
                    beforeNetwork_ = WifiInfoData.getDefaultInstance();
                }
                // The field builder gets the seed message, this builder as the parent for nested
                // change reports, and the current clean flag.
                beforeWifiBuilder_ = new SingleFieldBuilderV3<
                        WifiInfoData, WifiInfoData.Builder, WifiInfoDataOrBuilder>(
                        (WifiInfoData) beforeNetwork_,
                        getParentForChildren(),
                        isClean());
                // From here on, the member lives only in the field builder; the slot is cleared so
                // the two never disagree.
                beforeNetwork_ = null;
            }
            // Runs on every call, including when the field builder already existed, so asking for
            // the builder always activates before_wifi.
            beforeNetworkCase_ = 7;
            onChanged();
            return beforeWifiBuilder_;
        }

        /**
         * Field builder for before_cellular, created on demand in the same way as the wifi one; it
         * shares the "before" group with it.
         */
        private SingleFieldBuilderV3<
                CellularInfoData, CellularInfoData.Builder, CellularInfoDataOrBuilder> beforeCellularBuilder_;

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
         *
         * @return Whether the beforeCellular field is set.
         */
        @Override
        public boolean hasBeforeCellular() {
            // True only while the "before" case is 8.
            return beforeNetworkCase_ == 8;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
         *
         * @return The beforeCellular.
         */
        @Override
        public CellularInfoData getBeforeCellular() {
            // Reads from the field builder when one exists, otherwise from beforeNetwork_, falling
            // back to the empty CellularInfoData when case 8 is not active.
            if (beforeCellularBuilder_ == null) {
                if (beforeNetworkCase_ == 8) {
                    return (CellularInfoData) beforeNetwork_;
                }
                return CellularInfoData.getDefaultInstance();
            } else {
                if (beforeNetworkCase_ == 8) {
                    return beforeCellularBuilder_.getMessage();
                }
                return CellularInfoData.getDefaultInstance();
            }
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
         */
        public Builder setBeforeCellular(CellularInfoData value) {
            // Replaces the before member with a cellular message; a null check guards only the
            // path without a field builder.
            if (beforeCellularBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                beforeNetwork_ = value;
                onChanged();
            } else {
                beforeCellularBuilder_.setMessage(value);
            }
            // Case 8 now names the active member, so a before_wifi value set earlier no longer
            // counts.
            beforeNetworkCase_ = 8;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
         */
        public Builder setBeforeCellular(
                CellularInfoData.Builder builderForValue) {
            // Builds the passed cellular builder immediately; later edits to builderForValue have
            // no effect here.
            if (beforeCellularBuilder_ == null) {
                beforeNetwork_ = builderForValue.build();
                onChanged();
            } else {
                beforeCellularBuilder_.setMessage(builderForValue.build());
            }
            beforeNetworkCase_ = 8;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
         */
        public Builder mergeBeforeCellular(CellularInfoData value) {
            // Field-level merge into an active cellular member, or a replace when none is active.
            if (beforeCellularBuilder_ == null) {
                if (beforeNetworkCase_ == 8 &&
                        beforeNetwork_ != CellularInfoData.getDefaultInstance()) {
                    // Present fields of value overwrite the old ones. For example, a member
                    // holding rsrp -100 merged with a value holding only a sinr of 12 keeps the
                    // rsrp and gains the sinr.
                    beforeNetwork_ = CellularInfoData.newBuilder((CellularInfoData) beforeNetwork_)
                            .mergeFrom(value).buildPartial();
                } else {
                    // No cellular member was active, or it was the empty default, so value becomes
                    // the member outright.
                    beforeNetwork_ = value;
                }
                onChanged();
            } else {
                // With a field builder, the merge happens only when cellular is already active.
                // Otherwise setMessage replaces any stale content left from an earlier member.
                if (beforeNetworkCase_ == 8) {
                    beforeCellularBuilder_.mergeFrom(value);
                } else {
                    beforeCellularBuilder_.setMessage(value);
                }
            }
            beforeNetworkCase_ = 8;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
         */
        public Builder clearBeforeCellular() {
            // Clears the group only when cellular is the active member; an active wifi member is
            // left in place.
            if (beforeCellularBuilder_ == null) {
                if (beforeNetworkCase_ == 8) {
                    beforeNetworkCase_ = 0;
                    beforeNetwork_ = null;
                    onChanged();
                }
            } else {
                if (beforeNetworkCase_ == 8) {
                    beforeNetworkCase_ = 0;
                    beforeNetwork_ = null;
                }
                // Empties the field builder whichever member was active.
                beforeCellularBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
         */
        public CellularInfoData.Builder getBeforeCellularBuilder() {
            // Activates before_cellular and returns its editable builder, seeded with the current
            // cellular value or an empty one.
            return getBeforeCellularFieldBuilder().getBuilder();
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
         */
        @Override
        public CellularInfoDataOrBuilder getBeforeCellularOrBuilder() {
            // Live read view from the field builder when present, else the stored message or the
            // empty default.
            if ((beforeNetworkCase_ == 8) && (beforeCellularBuilder_ != null)) {
                return beforeCellularBuilder_.getMessageOrBuilder();
            } else {
                if (beforeNetworkCase_ == 8) {
                    return (CellularInfoData) beforeNetwork_;
                }
                return CellularInfoData.getDefaultInstance();
            }
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData before_cellular = 8;</code>
         */
        private SingleFieldBuilderV3<
                CellularInfoData, CellularInfoData.Builder, CellularInfoDataOrBuilder>
        getBeforeCellularFieldBuilder() {
            // Lazily creates the cellular field builder, moving the current member into it.
            if (beforeCellularBuilder_ == null) {
                // A wifi member or no member is replaced by an empty cellular seed, so no wifi
                // data leaks into the cellular message.
                if (!(beforeNetworkCase_ == 8)) {
                    beforeNetwork_ = CellularInfoData.getDefaultInstance();
                }
                beforeCellularBuilder_ = new SingleFieldBuilderV3<
                        CellularInfoData, CellularInfoData.Builder, CellularInfoDataOrBuilder>(
                        (CellularInfoData) beforeNetwork_,
                        getParentForChildren(),
                        isClean());
                // The member now lives only in the field builder.
                beforeNetwork_ = null;
            }
            // Forces case 8 on each call, so requesting this builder activates before_cellular.
            beforeNetworkCase_ = 8;
            onChanged();
            return beforeCellularBuilder_;
        }

        /**
         * Field builder for after_wifi, created on demand; it shares the "after" group with
         * after_cellular.
         */
        private SingleFieldBuilderV3<
                WifiInfoData, WifiInfoData.Builder, WifiInfoDataOrBuilder> afterWifiBuilder_;

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
         *
         * @return Whether the afterWifi field is set.
         */
        @Override
        public boolean hasAfterWifi() {
            // True only while the "after" case is 9.
            return afterNetworkCase_ == 9;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
         *
         * @return The afterWifi.
         */
        @Override
        public WifiInfoData getAfterWifi() {
            // Reads the after member from the field builder or from afterNetwork_, and returns the
            // empty WifiInfoData when case 9 is not active.
            if (afterWifiBuilder_ == null) {
                if (afterNetworkCase_ == 9) {
                    return (WifiInfoData) afterNetwork_;
                }
                return WifiInfoData.getDefaultInstance();
            } else {
                if (afterNetworkCase_ == 9) {
                    return afterWifiBuilder_.getMessage();
                }
                return WifiInfoData.getDefaultInstance();
            }
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
         */
        public Builder setAfterWifi(WifiInfoData value) {
            // Stores an after_wifi message, refusing null on the path without a field builder.
            if (afterWifiBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                afterNetwork_ = value;
                onChanged();
            } else {
                afterWifiBuilder_.setMessage(value);
            }
            // Case 9 makes wifi the active after member, and any after_cellular value stops
            // counting.
            afterNetworkCase_ = 9;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
         */
        public Builder setAfterWifi(
                WifiInfoData.Builder builderForValue) {
            // The given builder's current content is captured now.
            if (afterWifiBuilder_ == null) {
                afterNetwork_ = builderForValue.build();
                onChanged();
            } else {
                afterWifiBuilder_.setMessage(builderForValue.build());
            }
            afterNetworkCase_ = 9;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
         */
        public Builder mergeAfterWifi(WifiInfoData value) {
            // Combines value with an active after_wifi member, or installs it when none is active.
            if (afterWifiBuilder_ == null) {
                if (afterNetworkCase_ == 9 &&
                        afterNetwork_ != WifiInfoData.getDefaultInstance()) {
                    // Present fields of value take priority and the others keep the old member's
                    // values. For example, freq 2412 merged with a value holding only linkspeed
                    // 300 keeps both.
                    afterNetwork_ = WifiInfoData.newBuilder((WifiInfoData) afterNetwork_)
                            .mergeFrom(value).buildPartial();
                } else {
                    // value becomes the after member outright.
                    afterNetwork_ = value;
                }
                onChanged();
            } else {
                if (afterNetworkCase_ == 9) {
                    // Merges inside the field builder when after_wifi is active; otherwise
                    // setMessage discards any stale content.
                    afterWifiBuilder_.mergeFrom(value);
                } else {
                    afterWifiBuilder_.setMessage(value);
                }
            }
            afterNetworkCase_ = 9;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
         */
        public Builder clearAfterWifi() {
            // Only an active after_wifi member is cleared; an after_cellular member stays.
            if (afterWifiBuilder_ == null) {
                if (afterNetworkCase_ == 9) {
                    afterNetworkCase_ = 0;
                    afterNetwork_ = null;
                    onChanged();
                }
            } else {
                if (afterNetworkCase_ == 9) {
                    afterNetworkCase_ = 0;
                    afterNetwork_ = null;
                }
                // The field builder is emptied in every case.
                afterWifiBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
         */
        public WifiInfoData.Builder getAfterWifiBuilder() {
            // Activates after_wifi and returns its editable builder.
            return getAfterWifiFieldBuilder().getBuilder();
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
         */
        @Override
        public WifiInfoDataOrBuilder getAfterWifiOrBuilder() {
            // Live read view or stored message, with the empty default when inactive.
            if ((afterNetworkCase_ == 9) && (afterWifiBuilder_ != null)) {
                return afterWifiBuilder_.getMessageOrBuilder();
            } else {
                if (afterNetworkCase_ == 9) {
                    return (WifiInfoData) afterNetwork_;
                }
                return WifiInfoData.getDefaultInstance();
            }
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.WifiInfoData after_wifi = 9;</code>
         */
        private SingleFieldBuilderV3<
                WifiInfoData, WifiInfoData.Builder, WifiInfoDataOrBuilder>
        getAfterWifiFieldBuilder() {
            // Creates the after_wifi field builder on first use, moving the current member into
            // it.
            if (afterWifiBuilder_ == null) {
                // If the after member was cellular or absent, the seed is an empty wifi message.
                if (!(afterNetworkCase_ == 9)) {
                    afterNetwork_ = WifiInfoData.getDefaultInstance();
                }
                afterWifiBuilder_ = new SingleFieldBuilderV3<
                        WifiInfoData, WifiInfoData.Builder, WifiInfoDataOrBuilder>(
                        (WifiInfoData) afterNetwork_,
                        getParentForChildren(),
                        isClean());
                // The slot is emptied because the field builder now owns the value.
                afterNetwork_ = null;
            }
            // Every call leaves case 9 active.
            afterNetworkCase_ = 9;
            onChanged();
            return afterWifiBuilder_;
        }

        /**
         * Field builder for after_cellular, created on demand.
         */
        private SingleFieldBuilderV3<
                CellularInfoData, CellularInfoData.Builder, CellularInfoDataOrBuilder> afterCellularBuilder_;

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
         *
         * @return Whether the afterCellular field is set.
         */
        @Override
        public boolean hasAfterCellular() {
            // True only while the "after" case is 10.
            return afterNetworkCase_ == 10;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
         *
         * @return The afterCellular.
         */
        @Override
        public CellularInfoData getAfterCellular() {
            // Reads from the field builder or afterNetwork_, and returns the empty
            // CellularInfoData when case 10 is not active.
            if (afterCellularBuilder_ == null) {
                if (afterNetworkCase_ == 10) {
                    return (CellularInfoData) afterNetwork_;
                }
                return CellularInfoData.getDefaultInstance();
            } else {
                if (afterNetworkCase_ == 10) {
                    return afterCellularBuilder_.getMessage();
                }
                return CellularInfoData.getDefaultInstance();
            }
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
         */
        public Builder setAfterCellular(CellularInfoData value) {
            // Stores an after_cellular message, refusing null on the path without a field builder.
            if (afterCellularBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                afterNetwork_ = value;
                onChanged();
            } else {
                afterCellularBuilder_.setMessage(value);
            }
            // Case 10 makes cellular the active after member.
            afterNetworkCase_ = 10;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
         */
        public Builder setAfterCellular(
                CellularInfoData.Builder builderForValue) {
            // Captures the given builder's content at call time.
            if (afterCellularBuilder_ == null) {
                afterNetwork_ = builderForValue.build();
                onChanged();
            } else {
                afterCellularBuilder_.setMessage(builderForValue.build());
            }
            afterNetworkCase_ = 10;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
         */
        public Builder mergeAfterCellular(CellularInfoData value) {
            // Field-level merge into an active after_cellular member, or a replace.
            if (afterCellularBuilder_ == null) {
                if (afterNetworkCase_ == 10 &&
                        afterNetwork_ != CellularInfoData.getDefaultInstance()) {
                    // Present fields of value overwrite. For example, cellId 123 merged with a
                    // value holding only type 13 keeps both.
                    afterNetwork_ = CellularInfoData.newBuilder((CellularInfoData) afterNetwork_)
                            .mergeFrom(value).buildPartial();
                } else {
                    // Installs value as the after member.
                    afterNetwork_ = value;
                }
                onChanged();
            } else {
                // Merges only when after_cellular is already active; otherwise setMessage replaces
                // stale content.
                if (afterNetworkCase_ == 10) {
                    afterCellularBuilder_.mergeFrom(value);
                } else {
                    afterCellularBuilder_.setMessage(value);
                }
            }
            afterNetworkCase_ = 10;
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
         */
        public Builder clearAfterCellular() {
            // Only an active after_cellular member is cleared.
            if (afterCellularBuilder_ == null) {
                if (afterNetworkCase_ == 10) {
                    afterNetworkCase_ = 0;
                    afterNetwork_ = null;
                    onChanged();
                }
            } else {
                if (afterNetworkCase_ == 10) {
                    afterNetworkCase_ = 0;
                    afterNetwork_ = null;
                }
                // Empties the field builder in every case.
                afterCellularBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
         */
        public CellularInfoData.Builder getAfterCellularBuilder() {
            // Activates after_cellular and returns its editable builder.
            return getAfterCellularFieldBuilder().getBuilder();
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
         */
        @Override
        public CellularInfoDataOrBuilder getAfterCellularOrBuilder() {
            // Live read view or stored message, falling back to the empty default.
            if ((afterNetworkCase_ == 10) && (afterCellularBuilder_ != null)) {
                return afterCellularBuilder_.getMessageOrBuilder();
            } else {
                if (afterNetworkCase_ == 10) {
                    return (CellularInfoData) afterNetwork_;
                }
                return CellularInfoData.getDefaultInstance();
            }
        }

        /**
         * <code>optional .com.obderel.cae.network.SwitchNetworkData.CellularInfoData after_cellular = 10;</code>
         */
        private SingleFieldBuilderV3<
                CellularInfoData, CellularInfoData.Builder, CellularInfoDataOrBuilder>
        getAfterCellularFieldBuilder() {
            // Creates the after_cellular field builder lazily, taking over the current member.
            if (afterCellularBuilder_ == null) {
                // A wifi member or no member becomes an empty cellular seed.
                if (!(afterNetworkCase_ == 10)) {
                    afterNetwork_ = CellularInfoData.getDefaultInstance();
                }
                afterCellularBuilder_ = new SingleFieldBuilderV3<
                        CellularInfoData, CellularInfoData.Builder, CellularInfoDataOrBuilder>(
                        (CellularInfoData) afterNetwork_,
                        getParentForChildren(),
                        isClean());
                // The value now lives only in the field builder.
                afterNetwork_ = null;
            }
            // Each call leaves case 10 active.
            afterNetworkCase_ = 10;
            onChanged();
            return afterCellularBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            // Replaces the builder's whole unknown-field set; final so later code cannot alter it.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            // Adds to the existing unknown fields rather than replacing them;
            // mergeFrom(SwitchNetworkData) uses this.
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:com.obderel.cae.network.SwitchNetworkData)
    }

    // @@protoc_insertion_point(class_scope:com.obderel.cae.network.SwitchNetworkData)
    private static final SwitchNetworkData DEFAULT_INSTANCE;

    static {
        // The shared empty message. Getters on it return 0, "" and empty nested defaults, and
        // identity comparisons against it drive the merge and toBuilder short-cuts.
        DEFAULT_INSTANCE = new SwitchNetworkData();
    }

    public static SwitchNetworkData getDefaultInstance() {
        // Every call returns the same object, so identity checks against it work.
        return DEFAULT_INSTANCE;
    }

    /**
     * The parser behind every static parseFrom. It is marked deprecated for direct field access;
     * parser() returns the same object.
     */
    @Deprecated
    public static final com.google.protobuf.Parser<SwitchNetworkData>
            PARSER = new com.google.protobuf.AbstractParser<SwitchNetworkData>() {
        @Override
        public SwitchNetworkData parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Parsing goes through a fresh builder, so the field logic lives in one place,
            // Builder.mergeFrom.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On malformed input, the fields read so far are built and attached to the
                // exception as the unfinished message.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (com.google.protobuf.UninitializedMessageException e) {
                // A missing-required-field failure would be rethrown as a parse exception; this
                // message has no required fields, so its builder does not raise one.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped in the protobuf exception type, again with the
                // partial message attached.
                throw new com.google.protobuf.InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check, which is all that build would add.
            return builder.buildPartial();
        }
    };

    public static com.google.protobuf.Parser<SwitchNetworkData> parser() {
        // Public accessor for PARSER, for generic code that needs a Parser.
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<SwitchNetworkData> getParserForType() {
        // The instance-level route to the same parser.
        return PARSER;
    }

    @Override
    public SwitchNetworkData getDefaultInstanceForType() {
        // Instance-level access to the shared empty message.
        return DEFAULT_INSTANCE;
    }

    /**
     * The message's "before" one-of: the case is 0, 7 or 8, and beforeNetwork_ holds a
     * WifiInfoData for 7, a CellularInfoData for 8, and null for 0. Both are set only in
     * buildPartialOneofs.
     */
    private int beforeNetworkCase_ = 0;
    private Object beforeNetwork_;

    /**
     * Names the "before" group's state; each constant's number equals the field number of its
     * member, and 0 means no member.
     */
    public enum BeforeNetworkCase
            implements com.google.protobuf.Internal.EnumLite,
            InternalOneOfEnum {
        BEFORE_WIFI(7),
        BEFORE_CELLULAR(8),
        BEFORENETWORK_NOT_SET(0);
        private final int value;

        private BeforeNetworkCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static BeforeNetworkCase valueOf(int value) {
            // Kept for older callers; it behaves exactly like forNumber.
            return forNumber(value);
        }

        public static BeforeNetworkCase forNumber(int value) {
            // Maps 7, 8 and 0 to constants. Any other number gives null, for example forNumber(9),
            // since 9 belongs to the other group.
            switch (value) {
                case 7:
                    return BEFORE_WIFI;
                case 8:
                    return BEFORE_CELLULAR;
                case 0:
                    return BEFORENETWORK_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            // Returns the field number, or 0 for the not-set constant.
            return this.value;
        }
    }

    ;

    public BeforeNetworkCase
    getBeforeNetworkCase() {
        // The message only ever stores 0, 7 or 8 here, so the lookup finds a constant.
        return BeforeNetworkCase.forNumber(
                beforeNetworkCase_);
    }

    /**
     * The message's "after" one-of: the case is 0, 9 or 10, and afterNetwork_ holds the matching
     * message or null.
     */
    private int afterNetworkCase_ = 0;
    private Object afterNetwork_;

    /**
     * Names the "after" group's state, numbered by field number, with 0 for no member.
     */
    public enum AfterNetworkCase
            implements com.google.protobuf.Internal.EnumLite,
            InternalOneOfEnum {
        AFTER_WIFI(9),
        AFTER_CELLULAR(10),
        AFTERNETWORK_NOT_SET(0);
        private final int value;

        private AfterNetworkCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AfterNetworkCase valueOf(int value) {
            // Kept for older callers; delegates to forNumber.
            return forNumber(value);
        }

        public static AfterNetworkCase forNumber(int value) {
            // Maps 9, 10 and 0 to constants.
            switch (value) {
                case 9:
                    return AFTER_WIFI;
                case 10:
                    return AFTER_CELLULAR;
                case 0:
                    return AFTERNETWORK_NOT_SET;
                default:
                    // Numbers outside the group, such as 7, give null.
                    return null;
            }
        }

        @Override
        public int getNumber() {
            // Returns the field number, or 0 for not set.
            return this.value;
        }
    }

    ;

    public AfterNetworkCase
    getAfterNetworkCase() {
        // Converts the stored case int; the message stores only 0, 9 or 10.
        return AfterNetworkCase.forNumber(
                afterNetworkCase_);
    }

    /**
     * Read-only view shared by WifiInfoData and its Builder, so code can read either one without
     * knowing which it holds. Each field has a has-method for presence and a getter that yields 0
     * or "" when unset.
     */
    public interface WifiInfoDataOrBuilder extends
            // @@protoc_insertion_point(interface_extends:com.obderel.cae.network.SwitchNetworkData.WifiInfoData)
            com.google.protobuf.MessageOrBuilder {

        /**
         * <code>optional string ssid = 1;</code>
         *
         * @return Whether the ssid field is set.
         */
        boolean hasSsid();

        /**
         * <code>optional string ssid = 1;</code>
         *
         * @return The ssid.
         */
        String getSsid();

        /**
         * <code>optional string ssid = 1;</code>
         *
         * @return The bytes for ssid.
         */
        com.google.protobuf.ByteString
        getSsidBytes();

        /**
         * <code>optional string bssid = 2;</code>
         *
         * @return Whether the bssid field is set.
         */
        boolean hasBssid();

        /**
         * <code>optional string bssid = 2;</code>
         *
         * @return The bssid.
         */
        String getBssid();

        /**
         * <code>optional string bssid = 2;</code>
         *
         * @return The bytes for bssid.
         */
        com.google.protobuf.ByteString
        getBssidBytes();

        /**
         * <code>optional int32 standard = 3;</code>
         *
         * @return Whether the standard field is set.
         */
        boolean hasStandard();

        /**
         * <code>optional int32 standard = 3;</code>
         *
         * @return The standard.
         */
        int getStandard();

        /**
         * <code>optional int32 freq = 4;</code>
         *
         * @return Whether the freq field is set.
         */
        boolean hasFreq();

        /**
         * <code>optional int32 freq = 4;</code>
         *
         * @return The freq.
         */
        int getFreq();

        /**
         * <code>optional int32 rssi = 5;</code>
         *
         * @return Whether the rssi field is set.
         */
        boolean hasRssi();

        /**
         * <code>optional int32 rssi = 5;</code>
         *
         * @return The rssi.
         */
        int getRssi();

        /**
         * <code>optional int32 linkspeed = 6;</code>
         *
         * @return Whether the linkspeed field is set.
         */
        boolean hasLinkspeed();

        /**
         * <code>optional int32 linkspeed = 6;</code>
         *
         * @return The linkspeed.
         */
        int getLinkspeed();

        /**
         * <code>optional int32 tcp_average_rtt = 7;</code>
         *
         * @return Whether the tcpAverageRtt field is set.
         */
        boolean hasTcpAverageRtt();

        /**
         * <code>optional int32 tcp_average_rtt = 7;</code>
         *
         * @return The tcpAverageRtt.
         */
        int getTcpAverageRtt();

        /**
         * <code>optional int32 tcp_retry_rate = 8;</code>
         *
         * @return Whether the tcpRetryRate field is set.
         */
        boolean hasTcpRetryRate();

        /**
         * <code>optional int32 tcp_retry_rate = 8;</code>
         *
         * @return The tcpRetryRate.
         */
        int getTcpRetryRate();

        /**
         * <code>optional int32 l2_average_tput = 9;</code>
         *
         * @return Whether the l2AverageTput field is set.
         */
        boolean hasL2AverageTput();

        /**
         * <code>optional int32 l2_average_tput = 9;</code>
         *
         * @return The l2AverageTput.
         */
        int getL2AverageTput();

        /**
         * <code>optional int32 l2_average_jitter = 10;</code>
         *
         * @return Whether the l2AverageJitter field is set.
         */
        boolean hasL2AverageJitter();

        /**
         * <code>optional int32 l2_average_jitter = 10;</code>
         *
         * @return The l2AverageJitter.
         */
        int getL2AverageJitter();
    }

    /**
     * Protobuf type {@code com.obderel.cae.network.SwitchNetworkData.WifiInfoData}
     */
    public static final class WifiInfoData extends
            com.google.protobuf.GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:com.obderel.cae.network.SwitchNetworkData.WifiInfoData)
            WifiInfoDataOrBuilder {
        /**
         * WifiInfoData is the nested message that either one-of group can hold. It has ten
         * optional fields: two strings, ssid and bssid, and eight int32s. It follows the same
         * presence-bit, lazy-string and caching rules as the outer message.
         */
        private static final long serialVersionUID = 0L;

        // Use WifiInfoData.newBuilder() to construct.
        private WifiInfoData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            // Takes the builder's unknown fields; buildPartial0 then copies the set fields in.
            super(builder);
        }

        /**
         * Both string fields start as "", so getSsid and getBssid never return null on an empty
         * message.
         */
        private WifiInfoData() {
            ssid_ = "";
            bssid_ = "";
        }

        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            // A fresh empty instance for the base class; the parameter is not read.
            return new WifiInfoData();
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            // Unrecognised fields read from the wire, kept for re-serialization, equality and
            // hashing.
            return unknownFields;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            // This nested type's descriptor, held by CaeNetworkHandoverEvent.
            return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_WifiInfoData_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds reflective accessors for WifiInfoData and its Builder on first use.
            return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_WifiInfoData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            WifiInfoData.class, WifiInfoData.Builder.class);
        }

        /**
         * Presence mask: 0x001 ssid, 0x002 bssid, 0x004 standard, 0x008 freq, 0x010 rssi, 0x020
         * linkspeed, 0x040 tcpAverageRtt, 0x080 tcpRetryRate, 0x100 l2AverageTput, 0x200
         * l2AverageJitter. For example, 0x019 means ssid, freq and rssi are set.
         */
        private int bitField0_;
        public static final int SSID_FIELD_NUMBER = 1;
        /**
         * Holds field 1 as a String or a ByteString, converted lazily by the getters; volatile so
         * that a swap made in one thread is seen whole by others.
         */
        @SuppressWarnings("serial")
        private volatile Object ssid_ = "";

        /**
         * <code>optional string ssid = 1;</code>
         *
         * @return Whether the ssid field is set.
         */
        @Override
        public boolean hasSsid() {
            // Bit 0x001 marks presence; an explicitly set empty ssid counts as present.
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional string ssid = 1;</code>
         *
         * @return The ssid.
         */
        @Override
        public String getSsid() {
            // Decodes stored bytes as UTF-8 on first call and caches the String only when the
            // bytes are valid UTF-8.
            Object ref = ssid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ssid_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string ssid = 1;</code>
         *
         * @return The bytes for ssid.
         */
        @Override
        public com.google.protobuf.ByteString
        getSsidBytes() {
            // Encodes a stored String to UTF-8 once and keeps the ByteString for later calls.
            Object ref = ssid_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                ssid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int BSSID_FIELD_NUMBER = 2;
        /**
         * Field 2 is stored the same way as ssid, as a String or a ByteString.
         */
        @SuppressWarnings("serial")
        private volatile Object bssid_ = "";

        /**
         * <code>optional string bssid = 2;</code>
         *
         * @return Whether the bssid field is set.
         */
        @Override
        public boolean hasBssid() {
            // Bit 0x002 marks presence.
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional string bssid = 2;</code>
         *
         * @return The bssid.
         */
        @Override
        public String getBssid() {
            // Lazy UTF-8 decode with caching, as for ssid; invalid bytes keep being returned in
            // decoded form while the raw bytes stay stored.
            Object ref = bssid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    bssid_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string bssid = 2;</code>
         *
         * @return The bytes for bssid.
         */
        @Override
        public com.google.protobuf.ByteString
        getBssidBytes() {
            // Encodes once, then returns the cached bytes.
            Object ref = bssid_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                bssid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int STANDARD_FIELD_NUMBER = 3;
        /**
         * Field 3 as an int32; bit 0x004 tracks presence, and the value reads 0 when unset.
         */
        private int standard_ = 0;

        /**
         * <code>optional int32 standard = 3;</code>
         *
         * @return Whether the standard field is set.
         */
        @Override
        public boolean hasStandard() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional int32 standard = 3;</code>
         *
         * @return The standard.
         */
        @Override
        public int getStandard() {
            return standard_;
        }

        public static final int FREQ_FIELD_NUMBER = 4;
        /**
         * Field 4; bit 0x008.
         */
        private int freq_ = 0;

        /**
         * <code>optional int32 freq = 4;</code>
         *
         * @return Whether the freq field is set.
         */
        @Override
        public boolean hasFreq() {
            // Tests bit 0x008 only, so a stored 0 can still count as present.
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <code>optional int32 freq = 4;</code>
         *
         * @return The freq.
         */
        @Override
        public int getFreq() {
            return freq_;
        }

        public static final int RSSI_FIELD_NUMBER = 5;
        /**
         * Field 5; bit 0x010. Negative values are allowed and cost 10 varint bytes on the wire.
         */
        private int rssi_ = 0;

        /**
         * <code>optional int32 rssi = 5;</code>
         *
         * @return Whether the rssi field is set.
         */
        @Override
        public boolean hasRssi() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * <code>optional int32 rssi = 5;</code>
         *
         * @return The rssi.
         */
        @Override
        public int getRssi() {
            return rssi_;
        }

        public static final int LINKSPEED_FIELD_NUMBER = 6;
        /**
         * Field 6; bit 0x020.
         */
        private int linkspeed_ = 0;

        /**
         * <code>optional int32 linkspeed = 6;</code>
         *
         * @return Whether the linkspeed field is set.
         */
        @Override
        public boolean hasLinkspeed() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         * <code>optional int32 linkspeed = 6;</code>
         *
         * @return The linkspeed.
         */
        @Override
        public int getLinkspeed() {
            return linkspeed_;
        }

        public static final int TCP_AVERAGE_RTT_FIELD_NUMBER = 7;
        /**
         * Field 7; bit 0x040. The name matches CellularInfoData's field 6, but the number and bit
         * differ.
         */
        private int tcpAverageRtt_ = 0;

        /**
         * <code>optional int32 tcp_average_rtt = 7;</code>
         *
         * @return Whether the tcpAverageRtt field is set.
         */
        @Override
        public boolean hasTcpAverageRtt() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        /**
         * <code>optional int32 tcp_average_rtt = 7;</code>
         *
         * @return The tcpAverageRtt.
         */
        @Override
        public int getTcpAverageRtt() {
            return tcpAverageRtt_;
        }

        public static final int TCP_RETRY_RATE_FIELD_NUMBER = 8;
        /**
         * Field 8; bit 0x080.
         */
        private int tcpRetryRate_ = 0;

        /**
         * <code>optional int32 tcp_retry_rate = 8;</code>
         *
         * @return Whether the tcpRetryRate field is set.
         */
        @Override
        public boolean hasTcpRetryRate() {
            return ((bitField0_ & 0x00000080) != 0);
        }

        /**
         * <code>optional int32 tcp_retry_rate = 8;</code>
         *
         * @return The tcpRetryRate.
         */
        @Override
        public int getTcpRetryRate() {
            return tcpRetryRate_;
        }

        public static final int L2_AVERAGE_TPUT_FIELD_NUMBER = 9;
        /**
         * Field 9; bit 0x100.
         */
        private int l2AverageTput_ = 0;

        /**
         * <code>optional int32 l2_average_tput = 9;</code>
         *
         * @return Whether the l2AverageTput field is set.
         */
        @Override
        public boolean hasL2AverageTput() {
            return ((bitField0_ & 0x00000100) != 0);
        }

        /**
         * <code>optional int32 l2_average_tput = 9;</code>
         *
         * @return The l2AverageTput.
         */
        @Override
        public int getL2AverageTput() {
            return l2AverageTput_;
        }

        public static final int L2_AVERAGE_JITTER_FIELD_NUMBER = 10;
        /**
         * Field 10; bit 0x200, the highest bit used in this mask.
         */
        private int l2AverageJitter_ = 0;

        /**
         * <code>optional int32 l2_average_jitter = 10;</code>
         *
         * @return Whether the l2AverageJitter field is set.
         */
        @Override
        public boolean hasL2AverageJitter() {
            return ((bitField0_ & 0x00000200) != 0);
        }

        /**
         * <code>optional int32 l2_average_jitter = 10;</code>
         *
         * @return The l2AverageJitter.
         */
        @Override
        public int getL2AverageJitter() {
            return l2AverageJitter_;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // Nothing is required, so the first call caches 1 and every call returns true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Writes the set fields in field-number order; unset ones cost nothing.
            if (((bitField0_ & 0x00000001) != 0)) {
                // Either string form is written as its UTF-8 bytes with a length prefix.
                com.google.protobuf.GeneratedMessageV3.writeString(output, 1, ssid_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 2, bssid_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeInt32(3, standard_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeInt32(4, freq_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeInt32(5, rssi_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                output.writeInt32(6, linkspeed_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                output.writeInt32(7, tcpAverageRtt_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                output.writeInt32(8, tcpRetryRate_);
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                output.writeInt32(9, l2AverageTput_);
            }
            if (((bitField0_ & 0x00000200) != 0)) {
                output.writeInt32(10, l2AverageJitter_);
            }
            // Unknown fields follow the known ones.
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // The cached size is reused because the message never changes. writeMessage in the
            // outer class uses this size for the length prefix.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                // String size counts UTF-8 bytes plus the tag and length prefix. For example, "ab"
                // costs 1 + 1 + 2 = 4 bytes.
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, ssid_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, bssid_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                // An int32 costs its tag plus its varint. For example, field 3 with value 4 costs
                // 2 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, standard_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, freq_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                // A negative rssi such as -60 costs 1 tag byte plus 10 varint bytes, 11 in all.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, rssi_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, linkspeed_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, tcpAverageRtt_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, tcpRetryRate_);
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(9, l2AverageTput_);
            }
            if (((bitField0_ & 0x00000200) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(10, l2AverageJitter_);
            }
            // Unknown-field bytes are included, so the total matches writeTo.
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // The same object needs no field walk.
            if (obj == this) {
                return true;
            }
            // Other types are compared by the base class.
            if (!(obj instanceof WifiInfoData)) {
                return super.equals(obj);
            }
            WifiInfoData other = (WifiInfoData) obj;

            // Presence must match before values are compared. An unset ssid differs from an ssid
            // explicitly set to "".
            if (hasSsid() != other.hasSsid()) return false;
            if (hasSsid()) {
                // Compares decoded text, so byte and String forms of the same ssid are equal.
                if (!getSsid()
                        .equals(other.getSsid())) return false;
            }
            if (hasBssid() != other.hasBssid()) return false;
            if (hasBssid()) {
                if (!getBssid()
                        .equals(other.getBssid())) return false;
            }
            if (hasStandard() != other.hasStandard()) return false;
            if (hasStandard()) {
                if (getStandard()
                        != other.getStandard()) return false;
            }
            if (hasFreq() != other.hasFreq()) return false;
            if (hasFreq()) {
                if (getFreq()
                        != other.getFreq()) return false;
            }
            // For int fields the comparison is plain ==, made only when both sides have the field.
            if (hasRssi() != other.hasRssi()) return false;
            if (hasRssi()) {
                if (getRssi()
                        != other.getRssi()) return false;
            }
            if (hasLinkspeed() != other.hasLinkspeed()) return false;
            if (hasLinkspeed()) {
                if (getLinkspeed()
                        != other.getLinkspeed()) return false;
            }
            if (hasTcpAverageRtt() != other.hasTcpAverageRtt()) return false;
            if (hasTcpAverageRtt()) {
                if (getTcpAverageRtt()
                        != other.getTcpAverageRtt()) return false;
            }
            if (hasTcpRetryRate() != other.hasTcpRetryRate()) return false;
            if (hasTcpRetryRate()) {
                if (getTcpRetryRate()
                        != other.getTcpRetryRate()) return false;
            }
            if (hasL2AverageTput() != other.hasL2AverageTput()) return false;
            if (hasL2AverageTput()) {
                if (getL2AverageTput()
                        != other.getL2AverageTput()) return false;
            }
            if (hasL2AverageJitter() != other.hasL2AverageJitter()) return false;
            if (hasL2AverageJitter()) {
                if (getL2AverageJitter()
                        != other.getL2AverageJitter()) return false;
            }
            // A difference in unknown fields alone makes the messages unequal.
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means "not cached yet"; the hash is computed once per instance.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Same recipe as the outer message: start at 41 and mix in the descriptor with 19,
            // then each present field by number with 37 and by value with 53.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasSsid()) {
                hash = (37 * hash) + SSID_FIELD_NUMBER;
                // Strings contribute their String.hashCode, which may decode and cache the String
                // form along the way.
                hash = (53 * hash) + getSsid().hashCode();
            }
            if (hasBssid()) {
                hash = (37 * hash) + BSSID_FIELD_NUMBER;
                hash = (53 * hash) + getBssid().hashCode();
            }
            if (hasStandard()) {
                hash = (37 * hash) + STANDARD_FIELD_NUMBER;
                hash = (53 * hash) + getStandard();
            }
            if (hasFreq()) {
                hash = (37 * hash) + FREQ_FIELD_NUMBER;
                hash = (53 * hash) + getFreq();
            }
            if (hasRssi()) {
                hash = (37 * hash) + RSSI_FIELD_NUMBER;
                hash = (53 * hash) + getRssi();
            }
            if (hasLinkspeed()) {
                hash = (37 * hash) + LINKSPEED_FIELD_NUMBER;
                hash = (53 * hash) + getLinkspeed();
            }
            if (hasTcpAverageRtt()) {
                hash = (37 * hash) + TCP_AVERAGE_RTT_FIELD_NUMBER;
                hash = (53 * hash) + getTcpAverageRtt();
            }
            if (hasTcpRetryRate()) {
                hash = (37 * hash) + TCP_RETRY_RATE_FIELD_NUMBER;
                hash = (53 * hash) + getTcpRetryRate();
            }
            if (hasL2AverageTput()) {
                hash = (37 * hash) + L2_AVERAGE_TPUT_FIELD_NUMBER;
                hash = (53 * hash) + getL2AverageTput();
            }
            if (hasL2AverageJitter()) {
                hash = (37 * hash) + L2_AVERAGE_JITTER_FIELD_NUMBER;
                hash = (53 * hash) + getL2AverageJitter();
            }
            // Unknown fields go in last with 29, then the result is cached.
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static WifiInfoData parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Parses a buffer as one WifiInfoData, throwing on malformed bytes.
            return PARSER.parseFrom(data);
        }

        public static WifiInfoData parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Buffer variant that takes a registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WifiInfoData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Parses one WifiInfoData from a ByteString.
            return PARSER.parseFrom(data);
        }

        public static WifiInfoData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // ByteString variant that takes a registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WifiInfoData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Parses one WifiInfoData from a byte array.
            return PARSER.parseFrom(data);
        }

        public static WifiInfoData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Byte-array variant that takes a registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WifiInfoData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads to end of stream; I/O failures surface as IOException.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static WifiInfoData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // Stream variant that takes a registry.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static WifiInfoData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads a varint length prefix, then exactly that many bytes.
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static WifiInfoData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // Delimited variant that takes a registry.
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static WifiInfoData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            // Reads from a CodedInputStream up to its limit or end.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static WifiInfoData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // CodedInputStream variant that takes a registry.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Empty builder of this type for code holding an instance.
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Resolves to a new empty Builder through the default-instance short-cut.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WifiInfoData prototype) {
            // Fresh builder seeded with the prototype's present fields.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Copies this message into a new builder, skipping the copy for the empty default.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Builder tied to a parent so its changes reach the parent, as when the outer builder
            // edits a wifi member in place.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code com.obderel.cae.network.SwitchNetworkData.WifiInfoData}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:com.obderel.cae.network.SwitchNetworkData.WifiInfoData)
                WifiInfoDataOrBuilder {
            /**
             * Editable WifiInfoData. It keeps its own mask with the message's bit layout and hands
             * the set fields over in buildPartial0.
             */
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_WifiInfoData_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Reflective accessor table shared with the message type.
                return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_WifiInfoData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                WifiInfoData.class, WifiInfoData.Builder.class);
            }

            // Construct using WifiInfoData.newBuilder()
            private Builder() {

            }

            private Builder(
                    BuilderParent parent) {
                // Builder whose onChanged notifications go to the given parent.
                super(parent);

            }

            @Override
            public Builder clear() {
                // Resets unknown fields in the base class, then every declared field below.
                super.clear();
                // With the mask cleared, every field reads as unset; the values are reset so the
                // getters return 0 and "".
                bitField0_ = 0;
                ssid_ = "";
                bssid_ = "";
                standard_ = 0;
                freq_ = 0;
                rssi_ = 0;
                linkspeed_ = 0;
                tcpAverageRtt_ = 0;
                tcpRetryRate_ = 0;
                l2AverageTput_ = 0;
                l2AverageJitter_ = 0;
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                // Descriptor for the nested wifi type.
                return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_WifiInfoData_descriptor;
            }

            @Override
            public WifiInfoData getDefaultInstanceForType() {
                // The shared empty WifiInfoData.
                return WifiInfoData.getDefaultInstance();
            }

            @Override
            public WifiInfoData build() {
                // buildPartial plus an initialization check; with no required fields, nothing is
                // missing.
                WifiInfoData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public WifiInfoData buildPartial() {
                // The new message starts with nothing set.
                WifiInfoData result = new WifiInfoData(this);
                // When nothing is set, the copy step is skipped and the result reads as empty.
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                // Marks the builder's state as captured.
                onBuilt();
                return result;
            }

            private void buildPartial0(WifiInfoData result) {
                // Copies each field whose bit is set and collects the same bits for the result.
                // For example, a mask of 0x011 copies ssid and rssi, and the result's mask becomes
                // 0x011.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    // Copies the String or ByteString reference as it is, with no conversion.
                    result.ssid_ = ssid_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.bssid_ = bssid_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.standard_ = standard_;
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.freq_ = freq_;
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.rssi_ = rssi_;
                    to_bitField0_ |= 0x00000010;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.linkspeed_ = linkspeed_;
                    to_bitField0_ |= 0x00000020;
                }
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    result.tcpAverageRtt_ = tcpAverageRtt_;
                    to_bitField0_ |= 0x00000040;
                }
                if (((from_bitField0_ & 0x00000080) != 0)) {
                    result.tcpRetryRate_ = tcpRetryRate_;
                    to_bitField0_ |= 0x00000080;
                }
                if (((from_bitField0_ & 0x00000100) != 0)) {
                    result.l2AverageTput_ = l2AverageTput_;
                    to_bitField0_ |= 0x00000100;
                }
                if (((from_bitField0_ & 0x00000200) != 0)) {
                    result.l2AverageJitter_ = l2AverageJitter_;
                    to_bitField0_ |= 0x00000200;
                }
                // ORs the collected bits into the fresh result's mask.
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                // Delegates to the base class; only narrows the return type.
                return super.clone();
            }

            @Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                // Reflective setter; delegates, narrowing the return type for chaining.
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                // Reflective clear; delegates.
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                // This type has no one-of groups, so this only delegates.
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                // No field here is repeated; the call is passed to the base class.
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                // Passed to the base class like the other reflective overrides.
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                // Typed merge for WifiInfoData, descriptor-based merge for any other message.
                if (other instanceof WifiInfoData) {
                    return mergeFrom((WifiInfoData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(WifiInfoData other) {
                // Merging the shared default would change nothing, so it returns immediately.
                if (other == WifiInfoData.getDefaultInstance()) return this;
                if (other.hasSsid()) {
                    // Takes the other side's string reference in whatever form it holds, with no
                    // decode or encode.
                    ssid_ = other.ssid_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (other.hasBssid()) {
                    bssid_ = other.bssid_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                // Each present scalar overwrites this builder's value through its setter, which
                // also sets the bit and notifies any parent.
                if (other.hasStandard()) {
                    setStandard(other.getStandard());
                }
                if (other.hasFreq()) {
                    setFreq(other.getFreq());
                }
                if (other.hasRssi()) {
                    setRssi(other.getRssi());
                }
                if (other.hasLinkspeed()) {
                    setLinkspeed(other.getLinkspeed());
                }
                if (other.hasTcpAverageRtt()) {
                    setTcpAverageRtt(other.getTcpAverageRtt());
                }
                if (other.hasTcpRetryRate()) {
                    setTcpRetryRate(other.getTcpRetryRate());
                }
                if (other.hasL2AverageTput()) {
                    setL2AverageTput(other.getL2AverageTput());
                }
                if (other.hasL2AverageJitter()) {
                    setL2AverageJitter(other.getL2AverageJitter());
                }
                // Adds the other message's unknown fields to this builder's own.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // With no required fields, the builder is always buildable.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // A null registry is refused before any input is read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    // Loops until tag 0, an end-group tag, or an exception.
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means input is exhausted or the current limit has been
                            // reached, as when this message is nested inside the outer one.
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2, length-delimited. The bytes are
                            // stored raw and decoded only when read.
                            case 10: {
                                ssid_ = input.readBytes();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            // Tag 18 is field 2, length-delimited, stored raw.
                            case 18: {
                                bssid_ = input.readBytes();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            // Tag 24 is field 3, a varint.
                            case 24: {
                                standard_ = input.readInt32();
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 24
                            // Tag 32 is field 4, a varint; a repeat on the wire keeps the last
                            // value.
                            case 32: {
                                freq_ = input.readInt32();
                                bitField0_ |= 0x00000008;
                                break;
                            } // case 32
                            // Tag 40 is field 5, a varint.
                            case 40: {
                                rssi_ = input.readInt32();
                                bitField0_ |= 0x00000010;
                                break;
                            } // case 40
                            // Tag 48 is field 6, a varint.
                            case 48: {
                                linkspeed_ = input.readInt32();
                                bitField0_ |= 0x00000020;
                                break;
                            } // case 48
                            // Tag 56 is field 7, a varint.
                            case 56: {
                                tcpAverageRtt_ = input.readInt32();
                                bitField0_ |= 0x00000040;
                                break;
                            } // case 56
                            // Tag 64 is field 8, a varint.
                            case 64: {
                                tcpRetryRate_ = input.readInt32();
                                bitField0_ |= 0x00000080;
                                break;
                            } // case 64
                            // Tag 72 is field 9, a varint.
                            case 72: {
                                l2AverageTput_ = input.readInt32();
                                bitField0_ |= 0x00000100;
                                break;
                            } // case 72
                            // Tag 80 is field 10, a varint.
                            case 80: {
                                l2AverageJitter_ = input.readInt32();
                                bitField0_ |= 0x00000200;
                                break;
                            } // case 80
                            default: {
                                // Unmatched tags are kept as unknown fields. An end-group tag
                                // makes parseUnknownField return false, which stops the loop.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Rethrows the underlying IOException if one is wrapped.
                    throw e.unwrapIOException();
                } finally {
                    // Always notifies a parent, so fields read before a failure count as changes.
                    onChanged();
                } // finally
                return this;
            }

            /**
             * Builder presence mask, with the same bit layout as the message's.
             */
            private int bitField0_;

            /**
             * The builder's ssid, String or ByteString, not volatile because builders are not
             * shared across threads.
             */
            private Object ssid_ = "";

            /**
             * <code>optional string ssid = 1;</code>
             *
             * @return Whether the ssid field is set.
             */
            @Override
            public boolean hasSsid() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * <code>optional string ssid = 1;</code>
             *
             * @return The ssid.
             */
            @Override
            public String getSsid() {
                // Decodes stored bytes once and caches the String if the bytes are valid UTF-8.
                Object ref = ssid_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        ssid_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string ssid = 1;</code>
             *
             * @return The bytes for ssid.
             */
            @Override
            public com.google.protobuf.ByteString
            getSsidBytes() {
                // Encodes a stored String once and keeps the bytes.
                Object ref = ssid_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    ssid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>optional string ssid = 1;</code>
             *
             * @param value The ssid to set.
             * @return This builder for chaining.
             */
            public Builder setSsid(
                    String value) {
                // Refuses null; "" is how an empty but present ssid is set.
                if (value == null) {
                    throw new NullPointerException();
                }
                ssid_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * <code>optional string ssid = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSsid() {
                // Resets to the default instance's "" and clears bit 0x001.
                ssid_ = getDefaultInstance().getSsid();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            /**
             * <code>optional string ssid = 1;</code>
             *
             * @param value The bytes for ssid to set.
             * @return This builder for chaining.
             */
            public Builder setSsidBytes(
                    com.google.protobuf.ByteString value) {
                // Stores the bytes without a UTF-8 check; they are written back out unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                ssid_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * The builder's bssid, held like ssid.
             */
            private Object bssid_ = "";

            /**
             * <code>optional string bssid = 2;</code>
             *
             * @return Whether the bssid field is set.
             */
            @Override
            public boolean hasBssid() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            /**
             * <code>optional string bssid = 2;</code>
             *
             * @return The bssid.
             */
            @Override
            public String getBssid() {
                // Lazy UTF-8 decode with caching for bssid.
                Object ref = bssid_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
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
             * <code>optional string bssid = 2;</code>
             *
             * @return The bytes for bssid.
             */
            @Override
            public com.google.protobuf.ByteString
            getBssidBytes() {
                // Lazy UTF-8 encode with caching for bssid.
                Object ref = bssid_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    bssid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>optional string bssid = 2;</code>
             *
             * @param value The bssid to set.
             * @return This builder for chaining.
             */
            public Builder setBssid(
                    String value) {
                // Refuses null, stores the String and sets bit 0x002.
                if (value == null) {
                    throw new NullPointerException();
                }
                bssid_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            /**
             * <code>optional string bssid = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBssid() {
                // Resets bssid to "" and clears bit 0x002.
                bssid_ = getDefaultInstance().getBssid();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }

            /**
             * <code>optional string bssid = 2;</code>
             *
             * @param value The bytes for bssid to set.
             * @return This builder for chaining.
             */
            public Builder setBssidBytes(
                    com.google.protobuf.ByteString value) {
                // Raw-byte setter for bssid; no validation.
                if (value == null) {
                    throw new NullPointerException();
                }
                bssid_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            /**
             * The builder's field 3.
             */
            private int standard_;

            /**
             * <code>optional int32 standard = 3;</code>
             *
             * @return Whether the standard field is set.
             */
            @Override
            public boolean hasStandard() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            /**
             * <code>optional int32 standard = 3;</code>
             *
             * @return The standard.
             */
            @Override
            public int getStandard() {
                return standard_;
            }

            /**
             * <code>optional int32 standard = 3;</code>
             *
             * @param value The standard to set.
             * @return This builder for chaining.
             */
            public Builder setStandard(int value) {

                // Stores the value and sets bit 0x004; a 0 still counts as present.
                standard_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 standard = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearStandard() {
                // Clears bit 0x004 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000004);
                standard_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 4.
             */
            private int freq_;

            /**
             * <code>optional int32 freq = 4;</code>
             *
             * @return Whether the freq field is set.
             */
            @Override
            public boolean hasFreq() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            /**
             * <code>optional int32 freq = 4;</code>
             *
             * @return The freq.
             */
            @Override
            public int getFreq() {
                return freq_;
            }

            /**
             * <code>optional int32 freq = 4;</code>
             *
             * @param value The freq to set.
             * @return This builder for chaining.
             */
            public Builder setFreq(int value) {

                // Stores the value and sets bit 0x008.
                freq_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 freq = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFreq() {
                // Clears bit 0x008 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000008);
                freq_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 5.
             */
            private int rssi_;

            /**
             * <code>optional int32 rssi = 5;</code>
             *
             * @return Whether the rssi field is set.
             */
            @Override
            public boolean hasRssi() {
                return ((bitField0_ & 0x00000010) != 0);
            }

            /**
             * <code>optional int32 rssi = 5;</code>
             *
             * @return The rssi.
             */
            @Override
            public int getRssi() {
                return rssi_;
            }

            /**
             * <code>optional int32 rssi = 5;</code>
             *
             * @param value The rssi to set.
             * @return This builder for chaining.
             */
            public Builder setRssi(int value) {

                // Stores the value and sets bit 0x010; negative values are accepted.
                rssi_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 rssi = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearRssi() {
                // Clears bit 0x010 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000010);
                rssi_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 6.
             */
            private int linkspeed_;

            /**
             * <code>optional int32 linkspeed = 6;</code>
             *
             * @return Whether the linkspeed field is set.
             */
            @Override
            public boolean hasLinkspeed() {
                return ((bitField0_ & 0x00000020) != 0);
            }

            /**
             * <code>optional int32 linkspeed = 6;</code>
             *
             * @return The linkspeed.
             */
            @Override
            public int getLinkspeed() {
                return linkspeed_;
            }

            /**
             * <code>optional int32 linkspeed = 6;</code>
             *
             * @param value The linkspeed to set.
             * @return This builder for chaining.
             */
            public Builder setLinkspeed(int value) {

                // Stores the value and sets bit 0x020.
                linkspeed_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 linkspeed = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLinkspeed() {
                // Clears bit 0x020 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000020);
                linkspeed_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 7.
             */
            private int tcpAverageRtt_;

            /**
             * <code>optional int32 tcp_average_rtt = 7;</code>
             *
             * @return Whether the tcpAverageRtt field is set.
             */
            @Override
            public boolean hasTcpAverageRtt() {
                return ((bitField0_ & 0x00000040) != 0);
            }

            /**
             * <code>optional int32 tcp_average_rtt = 7;</code>
             *
             * @return The tcpAverageRtt.
             */
            @Override
            public int getTcpAverageRtt() {
                return tcpAverageRtt_;
            }

            /**
             * <code>optional int32 tcp_average_rtt = 7;</code>
             *
             * @param value The tcpAverageRtt to set.
             * @return This builder for chaining.
             */
            public Builder setTcpAverageRtt(int value) {

                // Stores the value and sets bit 0x040.
                tcpAverageRtt_ = value;
                bitField0_ |= 0x00000040;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 tcp_average_rtt = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTcpAverageRtt() {
                // Clears bit 0x040 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000040);
                tcpAverageRtt_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 8.
             */
            private int tcpRetryRate_;

            /**
             * <code>optional int32 tcp_retry_rate = 8;</code>
             *
             * @return Whether the tcpRetryRate field is set.
             */
            @Override
            public boolean hasTcpRetryRate() {
                return ((bitField0_ & 0x00000080) != 0);
            }

            /**
             * <code>optional int32 tcp_retry_rate = 8;</code>
             *
             * @return The tcpRetryRate.
             */
            @Override
            public int getTcpRetryRate() {
                return tcpRetryRate_;
            }

            /**
             * <code>optional int32 tcp_retry_rate = 8;</code>
             *
             * @param value The tcpRetryRate to set.
             * @return This builder for chaining.
             */
            public Builder setTcpRetryRate(int value) {

                // Stores the value and sets bit 0x080.
                tcpRetryRate_ = value;
                bitField0_ |= 0x00000080;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 tcp_retry_rate = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTcpRetryRate() {
                // Clears bit 0x080 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000080);
                tcpRetryRate_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 9.
             */
            private int l2AverageTput_;

            /**
             * <code>optional int32 l2_average_tput = 9;</code>
             *
             * @return Whether the l2AverageTput field is set.
             */
            @Override
            public boolean hasL2AverageTput() {
                return ((bitField0_ & 0x00000100) != 0);
            }

            /**
             * <code>optional int32 l2_average_tput = 9;</code>
             *
             * @return The l2AverageTput.
             */
            @Override
            public int getL2AverageTput() {
                return l2AverageTput_;
            }

            /**
             * <code>optional int32 l2_average_tput = 9;</code>
             *
             * @param value The l2AverageTput to set.
             * @return This builder for chaining.
             */
            public Builder setL2AverageTput(int value) {

                // Stores the value and sets bit 0x100.
                l2AverageTput_ = value;
                bitField0_ |= 0x00000100;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 l2_average_tput = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearL2AverageTput() {
                // Clears bit 0x100 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000100);
                l2AverageTput_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 10.
             */
            private int l2AverageJitter_;

            /**
             * <code>optional int32 l2_average_jitter = 10;</code>
             *
             * @return Whether the l2AverageJitter field is set.
             */
            @Override
            public boolean hasL2AverageJitter() {
                return ((bitField0_ & 0x00000200) != 0);
            }

            /**
             * <code>optional int32 l2_average_jitter = 10;</code>
             *
             * @return The l2AverageJitter.
             */
            @Override
            public int getL2AverageJitter() {
                return l2AverageJitter_;
            }

            /**
             * <code>optional int32 l2_average_jitter = 10;</code>
             *
             * @param value The l2AverageJitter to set.
             * @return This builder for chaining.
             */
            public Builder setL2AverageJitter(int value) {

                // Stores the value and sets bit 0x200.
                l2AverageJitter_ = value;
                bitField0_ |= 0x00000200;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 l2_average_jitter = 10;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearL2AverageJitter() {
                // Clears bit 0x200 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000200);
                l2AverageJitter_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Replaces the unknown-field set; final so it cannot be altered.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Adds to the unknown-field set; used by the typed mergeFrom.
                return super.mergeUnknownFields(unknownFields);
            }

            // @@protoc_insertion_point(builder_scope:com.obderel.cae.network.SwitchNetworkData.WifiInfoData)
        }

        // @@protoc_insertion_point(class_scope:com.obderel.cae.network.SwitchNetworkData.WifiInfoData)
        private static final WifiInfoData DEFAULT_INSTANCE;

        static {
            // Shared empty WifiInfoData, returned by the outer getters when no wifi member is
            // active and used in identity checks during merges.
            DEFAULT_INSTANCE = new WifiInfoData();
        }

        public static WifiInfoData getDefaultInstance() {
            // Always the same instance.
            return DEFAULT_INSTANCE;
        }

        /**
         * The WifiInfoData parser, also reached through parser(); the outer builder does not use
         * it, because nested members are read through readMessage into a field builder.
         */
        @Deprecated
        public static final com.google.protobuf.Parser<WifiInfoData>
                PARSER = new com.google.protobuf.AbstractParser<WifiInfoData>() {
            @Override
            public WifiInfoData parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                // Parses through a fresh builder so all field handling stays in Builder.mergeFrom.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Attaches whatever was read before the failure to the exception.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (com.google.protobuf.UninitializedMessageException e) {
                    // Converts a missing-field failure into a parse exception with the partial
                    // message attached.
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (java.io.IOException e) {
                    // Wraps other I/O failures, keeping the partial message.
                    throw new com.google.protobuf.InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                // Returns without the initialization check, which this type never fails anyway.
                return builder.buildPartial();
            }
        };

        public static com.google.protobuf.Parser<WifiInfoData> parser() {
            // Public accessor for the WifiInfoData parser.
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<WifiInfoData> getParserForType() {
            // Instance route to the same parser.
            return PARSER;
        }

        @Override
        public WifiInfoData getDefaultInstanceForType() {
            // Instance route to the shared empty WifiInfoData.
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view shared by CellularInfoData and its Builder. Every field is an integer with a
     * has-method, and a getter returns 0 when the field is unset.
     */
    public interface CellularInfoDataOrBuilder extends
            // @@protoc_insertion_point(interface_extends:com.obderel.cae.network.SwitchNetworkData.CellularInfoData)
            com.google.protobuf.MessageOrBuilder {

        /**
         * <code>optional int32 subid = 1;</code>
         *
         * @return Whether the subid field is set.
         */
        boolean hasSubid();

        /**
         * <code>optional int32 subid = 1;</code>
         *
         * @return The subid.
         */
        int getSubid();

        /**
         * <code>optional int32 type = 2;</code>
         *
         * @return Whether the type field is set.
         */
        boolean hasType();

        /**
         * <code>optional int32 type = 2;</code>
         *
         * @return The type.
         */
        int getType();

        /**
         * <code>optional int64 cell_id = 3;</code>
         *
         * @return Whether the cellId field is set.
         */
        boolean hasCellId();

        /**
         * <code>optional int64 cell_id = 3;</code>
         *
         * @return The cellId.
         */
        long getCellId();

        /**
         * <pre>
         * reference signal receive power
         * </pre>
         *
         * <code>optional int32 rsrp = 4;</code>
         *
         * @return Whether the rsrp field is set.
         */
        boolean hasRsrp();

        /**
         * <pre>
         * reference signal receive power
         * </pre>
         *
         * <code>optional int32 rsrp = 4;</code>
         *
         * @return The rsrp.
         */
        int getRsrp();

        /**
         * <pre>
         * signal to interference plus noise ratio
         * </pre>
         *
         * <code>optional int32 sinr = 5;</code>
         *
         * @return Whether the sinr field is set.
         */
        boolean hasSinr();

        /**
         * <pre>
         * signal to interference plus noise ratio
         * </pre>
         *
         * <code>optional int32 sinr = 5;</code>
         *
         * @return The sinr.
         */
        int getSinr();

        /**
         * <code>optional int32 tcp_average_rtt = 6;</code>
         *
         * @return Whether the tcpAverageRtt field is set.
         */
        boolean hasTcpAverageRtt();

        /**
         * <code>optional int32 tcp_average_rtt = 6;</code>
         *
         * @return The tcpAverageRtt.
         */
        int getTcpAverageRtt();

        /**
         * <code>optional int32 tcp_retry_rate = 7;</code>
         *
         * @return Whether the tcpRetryRate field is set.
         */
        boolean hasTcpRetryRate();

        /**
         * <code>optional int32 tcp_retry_rate = 7;</code>
         *
         * @return The tcpRetryRate.
         */
        int getTcpRetryRate();

        /**
         * <code>optional int32 l2_average_tput = 8;</code>
         *
         * @return Whether the l2AverageTput field is set.
         */
        boolean hasL2AverageTput();

        /**
         * <code>optional int32 l2_average_tput = 8;</code>
         *
         * @return The l2AverageTput.
         */
        int getL2AverageTput();

        /**
         * <code>optional int32 l2_average_jitter = 9;</code>
         *
         * @return Whether the l2AverageJitter field is set.
         */
        boolean hasL2AverageJitter();

        /**
         * <code>optional int32 l2_average_jitter = 9;</code>
         *
         * @return The l2AverageJitter.
         */
        int getL2AverageJitter();
    }

    /**
     * Protobuf type {@code com.obderel.cae.network.SwitchNetworkData.CellularInfoData}
     */
    public static final class CellularInfoData extends
            com.google.protobuf.GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:com.obderel.cae.network.SwitchNetworkData.CellularInfoData)
            CellularInfoDataOrBuilder {
        /**
         * CellularInfoData is the other nested message either one-of group can hold. It has nine
         * optional integer fields, cell_id being the only 64-bit one, with no strings and no
         * nested messages.
         */
        private static final long serialVersionUID = 0L;

        // Use CellularInfoData.newBuilder() to construct.
        private CellularInfoData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            // Takes the builder's unknown fields; the set fields are copied in by buildPartial0.
            super(builder);
        }

        /**
         * Nothing to initialise: every field is numeric and defaults to 0, and the presence mask
         * starts at 0.
         */
        private CellularInfoData() {
        }

        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            // A fresh empty instance for the base class.
            return new CellularInfoData();
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            // Unrecognised wire fields, kept for writing, equality and hashing.
            return unknownFields;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            // Descriptor for the nested cellular type, held by CaeNetworkHandoverEvent.
            return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_CellularInfoData_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds reflective accessors for CellularInfoData and its Builder.
            return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_CellularInfoData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CellularInfoData.class, CellularInfoData.Builder.class);
        }

        /**
         * Presence mask: 0x001 subid, 0x002 type, 0x004 cellId, 0x008 rsrp, 0x010 sinr, 0x020
         * tcpAverageRtt, 0x040 tcpRetryRate, 0x080 l2AverageTput, 0x100 l2AverageJitter. For
         * example, 0x00C means cellId and rsrp are set.
         */
        private int bitField0_;
        public static final int SUBID_FIELD_NUMBER = 1;
        /**
         * Field 1; bit 0x001; reads 0 when unset.
         */
        private int subid_ = 0;

        /**
         * <code>optional int32 subid = 1;</code>
         *
         * @return Whether the subid field is set.
         */
        @Override
        public boolean hasSubid() {
            // Presence depends only on bit 0x001.
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional int32 subid = 1;</code>
         *
         * @return The subid.
         */
        @Override
        public int getSubid() {
            return subid_;
        }

        public static final int TYPE_FIELD_NUMBER = 2;
        /**
         * Field 2; bit 0x002.
         */
        private int type_ = 0;

        /**
         * <code>optional int32 type = 2;</code>
         *
         * @return Whether the type field is set.
         */
        @Override
        public boolean hasType() {
            // Tests bit 0x002 alone.
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional int32 type = 2;</code>
         *
         * @return The type.
         */
        @Override
        public int getType() {
            return type_;
        }

        public static final int CELL_ID_FIELD_NUMBER = 3;
        /**
         * Field 3, the only 64-bit field in this type; bit 0x004.
         */
        private long cellId_ = 0L;

        /**
         * <code>optional int64 cell_id = 3;</code>
         *
         * @return Whether the cellId field is set.
         */
        @Override
        public boolean hasCellId() {
            // Tests bit 0x004; a cell id of 0 set explicitly counts as present.
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional int64 cell_id = 3;</code>
         *
         * @return The cellId.
         */
        @Override
        public long getCellId() {
            return cellId_;
        }

        public static final int RSRP_FIELD_NUMBER = 4;
        /**
         * Field 4; bit 0x008. Negative values cost 10 varint bytes on the wire.
         */
        private int rsrp_ = 0;

        /**
         * <pre>
         * reference signal receive power
         * </pre>
         *
         * <code>optional int32 rsrp = 4;</code>
         *
         * @return Whether the rsrp field is set.
         */
        @Override
        public boolean hasRsrp() {
            // Tests bit 0x008.
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <pre>
         * reference signal receive power
         * </pre>
         *
         * <code>optional int32 rsrp = 4;</code>
         *
         * @return The rsrp.
         */
        @Override
        public int getRsrp() {
            return rsrp_;
        }

        public static final int SINR_FIELD_NUMBER = 5;
        /**
         * Field 5; bit 0x010.
         */
        private int sinr_ = 0;

        /**
         * <pre>
         * signal to interference plus noise ratio
         * </pre>
         *
         * <code>optional int32 sinr = 5;</code>
         *
         * @return Whether the sinr field is set.
         */
        @Override
        public boolean hasSinr() {
            // Tests bit 0x010.
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * <pre>
         * signal to interference plus noise ratio
         * </pre>
         *
         * <code>optional int32 sinr = 5;</code>
         *
         * @return The sinr.
         */
        @Override
        public int getSinr() {
            return sinr_;
        }

        public static final int TCP_AVERAGE_RTT_FIELD_NUMBER = 6;
        /**
         * Field 6; bit 0x020. WifiInfoData uses field 7 and bit 0x040 for its field of the same
         * name.
         */
        private int tcpAverageRtt_ = 0;

        /**
         * <code>optional int32 tcp_average_rtt = 6;</code>
         *
         * @return Whether the tcpAverageRtt field is set.
         */
        @Override
        public boolean hasTcpAverageRtt() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         * <code>optional int32 tcp_average_rtt = 6;</code>
         *
         * @return The tcpAverageRtt.
         */
        @Override
        public int getTcpAverageRtt() {
            return tcpAverageRtt_;
        }

        public static final int TCP_RETRY_RATE_FIELD_NUMBER = 7;
        /**
         * Field 7; bit 0x040.
         */
        private int tcpRetryRate_ = 0;

        /**
         * <code>optional int32 tcp_retry_rate = 7;</code>
         *
         * @return Whether the tcpRetryRate field is set.
         */
        @Override
        public boolean hasTcpRetryRate() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        /**
         * <code>optional int32 tcp_retry_rate = 7;</code>
         *
         * @return The tcpRetryRate.
         */
        @Override
        public int getTcpRetryRate() {
            return tcpRetryRate_;
        }

        public static final int L2_AVERAGE_TPUT_FIELD_NUMBER = 8;
        /**
         * Field 8; bit 0x080.
         */
        private int l2AverageTput_ = 0;

        /**
         * <code>optional int32 l2_average_tput = 8;</code>
         *
         * @return Whether the l2AverageTput field is set.
         */
        @Override
        public boolean hasL2AverageTput() {
            return ((bitField0_ & 0x00000080) != 0);
        }

        /**
         * <code>optional int32 l2_average_tput = 8;</code>
         *
         * @return The l2AverageTput.
         */
        @Override
        public int getL2AverageTput() {
            return l2AverageTput_;
        }

        public static final int L2_AVERAGE_JITTER_FIELD_NUMBER = 9;
        /**
         * Field 9; bit 0x100, the highest bit used here.
         */
        private int l2AverageJitter_ = 0;

        /**
         * <code>optional int32 l2_average_jitter = 9;</code>
         *
         * @return Whether the l2AverageJitter field is set.
         */
        @Override
        public boolean hasL2AverageJitter() {
            return ((bitField0_ & 0x00000100) != 0);
        }

        /**
         * <code>optional int32 l2_average_jitter = 9;</code>
         *
         * @return The l2AverageJitter.
         */
        @Override
        public int getL2AverageJitter() {
            return l2AverageJitter_;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // Nothing is required; the first call caches 1 and returns true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Writes the set fields in field-number order.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeInt32(1, subid_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeInt32(2, type_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                // cell_id is written as a 64-bit varint; for example, a value of 300 costs 2 bytes
                // after its tag.
                output.writeInt64(3, cellId_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeInt32(4, rsrp_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeInt32(5, sinr_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                output.writeInt32(6, tcpAverageRtt_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                output.writeInt32(7, tcpRetryRate_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                output.writeInt32(8, l2AverageTput_);
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                output.writeInt32(9, l2AverageJitter_);
            }
            // Unknown fields follow the known ones.
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Cached once, since the message never changes; the outer class uses this size for the
            // length prefix.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                // Field 1 with value 1 costs 2 bytes: the tag and a one-byte varint.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, subid_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, type_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                // Field 3 with value 300 costs 3 bytes: 1 tag byte plus a 2-byte varint.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, cellId_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                // A negative rsrp such as -100 costs 1 tag byte plus 10 varint bytes, 11 in all.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, rsrp_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, sinr_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, tcpAverageRtt_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, tcpRetryRate_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, l2AverageTput_);
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(9, l2AverageJitter_);
            }
            // Unknown-field bytes are included, so the total matches writeTo.
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // The same object needs no comparison.
            if (obj == this) {
                return true;
            }
            // Other types are compared by the base class.
            if (!(obj instanceof CellularInfoData)) {
                return super.equals(obj);
            }
            CellularInfoData other = (CellularInfoData) obj;

            // Presence is compared first. An unset subid differs from a subid explicitly set to 0.
            if (hasSubid() != other.hasSubid()) return false;
            if (hasSubid()) {
                if (getSubid()
                        != other.getSubid()) return false;
            }
            if (hasType() != other.hasType()) return false;
            if (hasType()) {
                if (getType()
                        != other.getType()) return false;
            }
            if (hasCellId() != other.hasCellId()) return false;
            if (hasCellId()) {
                // The 64-bit value is compared with ==, only when both sides have it.
                if (getCellId()
                        != other.getCellId()) return false;
            }
            if (hasRsrp() != other.hasRsrp()) return false;
            if (hasRsrp()) {
                if (getRsrp()
                        != other.getRsrp()) return false;
            }
            if (hasSinr() != other.hasSinr()) return false;
            if (hasSinr()) {
                if (getSinr()
                        != other.getSinr()) return false;
            }
            if (hasTcpAverageRtt() != other.hasTcpAverageRtt()) return false;
            if (hasTcpAverageRtt()) {
                if (getTcpAverageRtt()
                        != other.getTcpAverageRtt()) return false;
            }
            if (hasTcpRetryRate() != other.hasTcpRetryRate()) return false;
            if (hasTcpRetryRate()) {
                if (getTcpRetryRate()
                        != other.getTcpRetryRate()) return false;
            }
            if (hasL2AverageTput() != other.hasL2AverageTput()) return false;
            if (hasL2AverageTput()) {
                if (getL2AverageTput()
                        != other.getL2AverageTput()) return false;
            }
            if (hasL2AverageJitter() != other.hasL2AverageJitter()) return false;
            if (hasL2AverageJitter()) {
                if (getL2AverageJitter()
                        != other.getL2AverageJitter()) return false;
            }
            // Differing unknown fields make the messages unequal.
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means "not computed yet".
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Same mixing recipe as the other two types, seeded with this type's descriptor.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasSubid()) {
                hash = (37 * hash) + SUBID_FIELD_NUMBER;
                hash = (53 * hash) + getSubid();
            }
            if (hasType()) {
                hash = (37 * hash) + TYPE_FIELD_NUMBER;
                hash = (53 * hash) + getType();
            }
            if (hasCellId()) {
                hash = (37 * hash) + CELL_ID_FIELD_NUMBER;
                // The 64-bit cell id is folded into an int before mixing.
                hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                        getCellId());
            }
            if (hasRsrp()) {
                hash = (37 * hash) + RSRP_FIELD_NUMBER;
                hash = (53 * hash) + getRsrp();
            }
            if (hasSinr()) {
                hash = (37 * hash) + SINR_FIELD_NUMBER;
                hash = (53 * hash) + getSinr();
            }
            if (hasTcpAverageRtt()) {
                hash = (37 * hash) + TCP_AVERAGE_RTT_FIELD_NUMBER;
                hash = (53 * hash) + getTcpAverageRtt();
            }
            if (hasTcpRetryRate()) {
                hash = (37 * hash) + TCP_RETRY_RATE_FIELD_NUMBER;
                hash = (53 * hash) + getTcpRetryRate();
            }
            if (hasL2AverageTput()) {
                hash = (37 * hash) + L2_AVERAGE_TPUT_FIELD_NUMBER;
                hash = (53 * hash) + getL2AverageTput();
            }
            if (hasL2AverageJitter()) {
                hash = (37 * hash) + L2_AVERAGE_JITTER_FIELD_NUMBER;
                hash = (53 * hash) + getL2AverageJitter();
            }
            // Unknown fields are mixed in last, then the result is cached.
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static CellularInfoData parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Parses a buffer as one CellularInfoData.
            return PARSER.parseFrom(data);
        }

        public static CellularInfoData parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Buffer variant that takes a registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CellularInfoData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Parses from a ByteString.
            return PARSER.parseFrom(data);
        }

        public static CellularInfoData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // ByteString variant that takes a registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CellularInfoData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Parses from a byte array.
            return PARSER.parseFrom(data);
        }

        public static CellularInfoData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Byte-array variant that takes a registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CellularInfoData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads to end of stream; failures surface as IOException.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CellularInfoData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // Stream variant that takes a registry.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CellularInfoData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads a length-prefixed message, leaving the rest of the stream unread.
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static CellularInfoData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // Delimited variant that takes a registry.
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CellularInfoData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            // Reads from a CodedInputStream up to its limit.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CellularInfoData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // CodedInputStream variant that takes a registry.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Empty builder for code holding an instance.
            return newBuilder();
        }

        public static Builder newBuilder() {
            // A new empty Builder through the default-instance short-cut.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CellularInfoData prototype) {
            // Fresh builder seeded with the prototype's present fields.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Copies this message into a new builder, skipping the copy for the empty default.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Parent-linked builder, as used when the outer builder edits a cellular member in
            // place.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code com.obderel.cae.network.SwitchNetworkData.CellularInfoData}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:com.obderel.cae.network.SwitchNetworkData.CellularInfoData)
                CellularInfoDataOrBuilder {
            /**
             * Editable CellularInfoData with its own mask in the same bit layout as the message;
             * buildPartial0 hands the set fields over.
             */
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_CellularInfoData_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Reflective accessor table shared with the message type.
                return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_CellularInfoData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CellularInfoData.class, CellularInfoData.Builder.class);
            }

            // Construct using CellularInfoData.newBuilder()
            private Builder() {

            }

            private Builder(
                    BuilderParent parent) {
                // Builder that reports changes to the given parent.
                super(parent);

            }

            @Override
            public Builder clear() {
                // Resets base-class state, including unknown fields, before the declared fields.
                super.clear();
                // With the mask cleared, every field is unset; the values are zeroed so the
                // getters return 0.
                bitField0_ = 0;
                subid_ = 0;
                type_ = 0;
                cellId_ = 0L;
                rsrp_ = 0;
                sinr_ = 0;
                tcpAverageRtt_ = 0;
                tcpRetryRate_ = 0;
                l2AverageTput_ = 0;
                l2AverageJitter_ = 0;
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                // Descriptor for the nested cellular type.
                return CaeNetworkHandoverEvent.internal_static_com_obderel_cae_network_SwitchNetworkData_CellularInfoData_descriptor;
            }

            @Override
            public CellularInfoData getDefaultInstanceForType() {
                // The shared empty CellularInfoData.
                return CellularInfoData.getDefaultInstance();
            }

            @Override
            public CellularInfoData build() {
                // buildPartial plus an initialization check that finds nothing missing.
                CellularInfoData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CellularInfoData buildPartial() {
                // The new message starts with nothing set.
                CellularInfoData result = new CellularInfoData(this);
                // When nothing is set, the copy is skipped.
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                // Marks the builder's state as captured.
                onBuilt();
                return result;
            }

            private void buildPartial0(CellularInfoData result) {
                // Copies the fields whose bits are set. For example, a mask of 0x00C copies cellId
                // and rsrp, giving the result the mask 0x00C.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.subid_ = subid_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.type_ = type_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    // The 64-bit cell id is copied as is.
                    result.cellId_ = cellId_;
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.rsrp_ = rsrp_;
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.sinr_ = sinr_;
                    to_bitField0_ |= 0x00000010;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.tcpAverageRtt_ = tcpAverageRtt_;
                    to_bitField0_ |= 0x00000020;
                }
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    result.tcpRetryRate_ = tcpRetryRate_;
                    to_bitField0_ |= 0x00000040;
                }
                if (((from_bitField0_ & 0x00000080) != 0)) {
                    result.l2AverageTput_ = l2AverageTput_;
                    to_bitField0_ |= 0x00000080;
                }
                if (((from_bitField0_ & 0x00000100) != 0)) {
                    result.l2AverageJitter_ = l2AverageJitter_;
                    to_bitField0_ |= 0x00000100;
                }
                // ORs the collected bits into the fresh result's mask.
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                // Delegates to the base class, narrowing the return type.
                return super.clone();
            }

            @Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                // Reflective setter; delegates.
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                // Reflective clear; delegates.
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                // No one-of groups in this type; delegates.
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                // No repeated fields here; delegates.
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                // Delegates like the other reflective overrides.
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                // Typed merge for CellularInfoData, descriptor-based merge otherwise.
                if (other instanceof CellularInfoData) {
                    return mergeFrom((CellularInfoData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(CellularInfoData other) {
                // Merging the shared default changes nothing, so it returns at once.
                if (other == CellularInfoData.getDefaultInstance()) return this;
                // Each present field overwrites this builder's value through its setter. For
                // example, merging a message with only type 13 changes only type.
                if (other.hasSubid()) {
                    setSubid(other.getSubid());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasCellId()) {
                    setCellId(other.getCellId());
                }
                if (other.hasRsrp()) {
                    setRsrp(other.getRsrp());
                }
                if (other.hasSinr()) {
                    setSinr(other.getSinr());
                }
                if (other.hasTcpAverageRtt()) {
                    setTcpAverageRtt(other.getTcpAverageRtt());
                }
                if (other.hasTcpRetryRate()) {
                    setTcpRetryRate(other.getTcpRetryRate());
                }
                if (other.hasL2AverageTput()) {
                    setL2AverageTput(other.getL2AverageTput());
                }
                if (other.hasL2AverageJitter()) {
                    setL2AverageJitter(other.getL2AverageJitter());
                }
                // Adds the other side's unknown fields.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // With no required fields, the builder is always buildable.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // A null registry is refused before any reading.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    // Loops until tag 0, an end-group tag, or an exception.
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 marks the end of input or of the nested length limit.
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1, a varint; a repeat keeps the last value.
                            case 8: {
                                subid_ = input.readInt32();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 8
                            // Tag 16 is field 2, a varint.
                            case 16: {
                                type_ = input.readInt32();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 16
                            // Tag 24 is field 3, a varint read as a 64-bit value.
                            case 24: {
                                cellId_ = input.readInt64();
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 24
                            // Tag 32 is field 4, a varint.
                            case 32: {
                                rsrp_ = input.readInt32();
                                bitField0_ |= 0x00000008;
                                break;
                            } // case 32
                            // Tag 40 is field 5, a varint.
                            case 40: {
                                sinr_ = input.readInt32();
                                bitField0_ |= 0x00000010;
                                break;
                            } // case 40
                            // Tag 48 is field 6, a varint.
                            case 48: {
                                tcpAverageRtt_ = input.readInt32();
                                bitField0_ |= 0x00000020;
                                break;
                            } // case 48
                            // Tag 56 is field 7, a varint.
                            case 56: {
                                tcpRetryRate_ = input.readInt32();
                                bitField0_ |= 0x00000040;
                                break;
                            } // case 56
                            // Tag 64 is field 8, a varint.
                            case 64: {
                                l2AverageTput_ = input.readInt32();
                                bitField0_ |= 0x00000080;
                                break;
                            } // case 64
                            // Tag 72 is field 9, a varint.
                            case 72: {
                                l2AverageJitter_ = input.readInt32();
                                bitField0_ |= 0x00000100;
                                break;
                            } // case 72
                            default: {
                                // Other tags become unknown fields; an end-group tag stops the
                                // loop.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Rethrows a wrapped IOException directly.
                    throw e.unwrapIOException();
                } finally {
                    // Notifies any parent even after a failure, since fields read so far stay in
                    // the builder.
                    onChanged();
                } // finally
                return this;
            }

            /**
             * Builder presence mask, in the same layout as the message's.
             */
            private int bitField0_;

            /**
             * The builder's field 1.
             */
            private int subid_;

            /**
             * <code>optional int32 subid = 1;</code>
             *
             * @return Whether the subid field is set.
             */
            @Override
            public boolean hasSubid() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * <code>optional int32 subid = 1;</code>
             *
             * @return The subid.
             */
            @Override
            public int getSubid() {
                return subid_;
            }

            /**
             * <code>optional int32 subid = 1;</code>
             *
             * @param value The subid to set.
             * @return This builder for chaining.
             */
            public Builder setSubid(int value) {

                // Stores the value and sets bit 0x001; a 0 still counts as present.
                subid_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 subid = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSubid() {
                // Clears bit 0x001 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000001);
                subid_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 2.
             */
            private int type_;

            /**
             * <code>optional int32 type = 2;</code>
             *
             * @return Whether the type field is set.
             */
            @Override
            public boolean hasType() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            /**
             * <code>optional int32 type = 2;</code>
             *
             * @return The type.
             */
            @Override
            public int getType() {
                return type_;
            }

            /**
             * <code>optional int32 type = 2;</code>
             *
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(int value) {

                // Stores the value and sets bit 0x002.
                type_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 type = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearType() {
                // Clears bit 0x002 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000002);
                type_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's 64-bit field 3.
             */
            private long cellId_;

            /**
             * <code>optional int64 cell_id = 3;</code>
             *
             * @return Whether the cellId field is set.
             */
            @Override
            public boolean hasCellId() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            /**
             * <code>optional int64 cell_id = 3;</code>
             *
             * @return The cellId.
             */
            @Override
            public long getCellId() {
                return cellId_;
            }

            /**
             * <code>optional int64 cell_id = 3;</code>
             *
             * @param value The cellId to set.
             * @return This builder for chaining.
             */
            public Builder setCellId(long value) {

                // Stores any long and sets bit 0x004.
                cellId_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 cell_id = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCellId() {
                // Clears bit 0x004 and resets to 0L.
                bitField0_ = (bitField0_ & ~0x00000004);
                cellId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * The builder's field 4.
             */
            private int rsrp_;

            /**
             * <pre>
             * reference signal receive power
             * </pre>
             *
             * <code>optional int32 rsrp = 4;</code>
             *
             * @return Whether the rsrp field is set.
             */
            @Override
            public boolean hasRsrp() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            /**
             * <pre>
             * reference signal receive power
             * </pre>
             *
             * <code>optional int32 rsrp = 4;</code>
             *
             * @return The rsrp.
             */
            @Override
            public int getRsrp() {
                return rsrp_;
            }

            /**
             * <pre>
             * reference signal receive power
             * </pre>
             *
             * <code>optional int32 rsrp = 4;</code>
             *
             * @param value The rsrp to set.
             * @return This builder for chaining.
             */
            public Builder setRsrp(int value) {

                // Stores the value and sets bit 0x008; negative values are accepted.
                rsrp_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * reference signal receive power
             * </pre>
             *
             * <code>optional int32 rsrp = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearRsrp() {
                // Clears bit 0x008 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000008);
                rsrp_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 5.
             */
            private int sinr_;

            /**
             * <pre>
             * signal to interference plus noise ratio
             * </pre>
             *
             * <code>optional int32 sinr = 5;</code>
             *
             * @return Whether the sinr field is set.
             */
            @Override
            public boolean hasSinr() {
                return ((bitField0_ & 0x00000010) != 0);
            }

            /**
             * <pre>
             * signal to interference plus noise ratio
             * </pre>
             *
             * <code>optional int32 sinr = 5;</code>
             *
             * @return The sinr.
             */
            @Override
            public int getSinr() {
                return sinr_;
            }

            /**
             * <pre>
             * signal to interference plus noise ratio
             * </pre>
             *
             * <code>optional int32 sinr = 5;</code>
             *
             * @param value The sinr to set.
             * @return This builder for chaining.
             */
            public Builder setSinr(int value) {

                // Stores the value and sets bit 0x010.
                sinr_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * signal to interference plus noise ratio
             * </pre>
             *
             * <code>optional int32 sinr = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSinr() {
                // Clears bit 0x010 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000010);
                sinr_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 6.
             */
            private int tcpAverageRtt_;

            /**
             * <code>optional int32 tcp_average_rtt = 6;</code>
             *
             * @return Whether the tcpAverageRtt field is set.
             */
            @Override
            public boolean hasTcpAverageRtt() {
                return ((bitField0_ & 0x00000020) != 0);
            }

            /**
             * <code>optional int32 tcp_average_rtt = 6;</code>
             *
             * @return The tcpAverageRtt.
             */
            @Override
            public int getTcpAverageRtt() {
                return tcpAverageRtt_;
            }

            /**
             * <code>optional int32 tcp_average_rtt = 6;</code>
             *
             * @param value The tcpAverageRtt to set.
             * @return This builder for chaining.
             */
            public Builder setTcpAverageRtt(int value) {

                // Stores the value and sets bit 0x020.
                tcpAverageRtt_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 tcp_average_rtt = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTcpAverageRtt() {
                // Clears bit 0x020 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000020);
                tcpAverageRtt_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 7.
             */
            private int tcpRetryRate_;

            /**
             * <code>optional int32 tcp_retry_rate = 7;</code>
             *
             * @return Whether the tcpRetryRate field is set.
             */
            @Override
            public boolean hasTcpRetryRate() {
                return ((bitField0_ & 0x00000040) != 0);
            }

            /**
             * <code>optional int32 tcp_retry_rate = 7;</code>
             *
             * @return The tcpRetryRate.
             */
            @Override
            public int getTcpRetryRate() {
                return tcpRetryRate_;
            }

            /**
             * <code>optional int32 tcp_retry_rate = 7;</code>
             *
             * @param value The tcpRetryRate to set.
             * @return This builder for chaining.
             */
            public Builder setTcpRetryRate(int value) {

                // Stores the value and sets bit 0x040.
                tcpRetryRate_ = value;
                bitField0_ |= 0x00000040;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 tcp_retry_rate = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTcpRetryRate() {
                // Clears bit 0x040 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000040);
                tcpRetryRate_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 8.
             */
            private int l2AverageTput_;

            /**
             * <code>optional int32 l2_average_tput = 8;</code>
             *
             * @return Whether the l2AverageTput field is set.
             */
            @Override
            public boolean hasL2AverageTput() {
                return ((bitField0_ & 0x00000080) != 0);
            }

            /**
             * <code>optional int32 l2_average_tput = 8;</code>
             *
             * @return The l2AverageTput.
             */
            @Override
            public int getL2AverageTput() {
                return l2AverageTput_;
            }

            /**
             * <code>optional int32 l2_average_tput = 8;</code>
             *
             * @param value The l2AverageTput to set.
             * @return This builder for chaining.
             */
            public Builder setL2AverageTput(int value) {

                // Stores the value and sets bit 0x080.
                l2AverageTput_ = value;
                bitField0_ |= 0x00000080;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 l2_average_tput = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearL2AverageTput() {
                // Clears bit 0x080 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000080);
                l2AverageTput_ = 0;
                onChanged();
                return this;
            }

            /**
             * The builder's field 9.
             */
            private int l2AverageJitter_;

            /**
             * <code>optional int32 l2_average_jitter = 9;</code>
             *
             * @return Whether the l2AverageJitter field is set.
             */
            @Override
            public boolean hasL2AverageJitter() {
                return ((bitField0_ & 0x00000100) != 0);
            }

            /**
             * <code>optional int32 l2_average_jitter = 9;</code>
             *
             * @return The l2AverageJitter.
             */
            @Override
            public int getL2AverageJitter() {
                return l2AverageJitter_;
            }

            /**
             * <code>optional int32 l2_average_jitter = 9;</code>
             *
             * @param value The l2AverageJitter to set.
             * @return This builder for chaining.
             */
            public Builder setL2AverageJitter(int value) {

                // Stores the value and sets bit 0x100.
                l2AverageJitter_ = value;
                bitField0_ |= 0x00000100;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 l2_average_jitter = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearL2AverageJitter() {
                // Clears bit 0x100 and resets to 0.
                bitField0_ = (bitField0_ & ~0x00000100);
                l2AverageJitter_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Replaces the unknown-field set; final so it cannot be altered.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Adds to the unknown-field set, as used by the typed merge.
                return super.mergeUnknownFields(unknownFields);
            }

            // @@protoc_insertion_point(builder_scope:com.obderel.cae.network.SwitchNetworkData.CellularInfoData)
        }

        // @@protoc_insertion_point(class_scope:com.obderel.cae.network.SwitchNetworkData.CellularInfoData)
        private static final CellularInfoData DEFAULT_INSTANCE;

        static {
            // Shared empty CellularInfoData, returned by the outer getters when no cellular member
            // is active and used in identity checks during merges.
            DEFAULT_INSTANCE = new CellularInfoData();
        }

        public static CellularInfoData getDefaultInstance() {
            // Always the same instance.
            return DEFAULT_INSTANCE;
        }

        /**
         * The CellularInfoData parser, also reached through parser(). Nested members inside the
         * outer message are read through readMessage into a field builder instead.
         */
        @Deprecated
        public static final com.google.protobuf.Parser<CellularInfoData>
                PARSER = new com.google.protobuf.AbstractParser<CellularInfoData>() {
            @Override
            public CellularInfoData parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                // Parses through a fresh builder so all field handling stays in Builder.mergeFrom.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Attaches the fields read so far to the exception.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (com.google.protobuf.UninitializedMessageException e) {
                    // Turns a missing-field failure into a parse exception with the partial
                    // message.
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (java.io.IOException e) {
                    // Wraps other I/O failures, keeping the partial message.
                    throw new com.google.protobuf.InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                // Returns without the initialization check, which this type never fails.
                return builder.buildPartial();
            }
        };

        public static com.google.protobuf.Parser<CellularInfoData> parser() {
            // Public accessor for the CellularInfoData parser.
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<CellularInfoData> getParserForType() {
            // Instance route to the same parser.
            return PARSER;
        }

        @Override
        public CellularInfoData getDefaultInstanceForType() {
            // Instance route to the shared empty CellularInfoData.
            return DEFAULT_INSTANCE;
        }

    }
}
