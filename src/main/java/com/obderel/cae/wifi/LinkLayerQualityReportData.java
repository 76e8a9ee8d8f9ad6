/*
 * Holds 36 optional values, 27 int32, five 64-bit and four text, as an immutable protobuf message,
 * with a nested Builder that assembles it and a parser that reads it from the wire. Callers set
 * values on a Builder, whose build or buildPartial copies only the fields flagged as present into
 * a new message. Parsing runs the same Builder over a CodedInputStream and then calls
 * buildPartial. Presence of fields 1 to 32 is one bit each in bitField0_, and of fields 33 to 36
 * in bitField1_. The has methods, writeTo, getSerializedSize, equals and hashCode all test those
 * bits rather than comparing values with zero, and the text fields are held as a String or a
 * ByteString and converted lazily.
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

/**
 * Instances are made only through the two private constructors, reached from Builder.buildPartial,
 * newInstance and the static DEFAULT_INSTANCE. Field values are assigned before an instance is
 * returned. After that, the only writes are the text getters swapping between String and
 * ByteString and the base class caching size and hash.
 */
public final class LinkLayerQualityReportData extends
        GeneratedMessageV3 implements LinkLayerQualityReportDataOrBuilder {

    private static final long serialVersionUID = 0L;

    /**
     * Used by Builder.buildPartial, which passes itself to the library base class here. Every
     * declared field still holds its initializer default, 0, 0L or the empty string, until
     * buildPartial0 and buildPartial1 copy the flagged builder values in.
     */
    private LinkLayerQualityReportData(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Produces an instance with no presence bits set, every number at zero and every text field
     * empty; DEFAULT_INSTANCE and newInstance both come from here.
     */
    private LinkLayerQualityReportData() {
        eventType_ = "";
        deviceDate_ = "";
        band_ = "";
        wifigeneration_ = "";
    }

    /**
     * Called by the library base class when it needs a fresh empty instance; the parameter only
     * marks the call as internal and is ignored.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new LinkLayerQualityReportData();
    }

    /**
     * Returns the set of fields whose tags this class does not recognize, kept from parsing or
     * merging so that writeTo, getSerializedSize, equals and hashCode all take them into account.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * The descriptor is held by CaeWifiServiceEvent. It drives reflective field access through the
     * accessor table, and hashCode mixes its hash in as the first step.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_LinkLayerQualityReportData_descriptor;
    }

    /**
     * Binds the descriptor's fields to the accessor methods of this class and of Builder on first
     * use; the inherited reflective getField and setField paths go through this table.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_LinkLayerQualityReportData_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        LinkLayerQualityReportData.class, Builder.class);
    }

    /**
     * Presence flags for fields 1 to 32, with bit n-1 for field n: field 11 uses 1 << 10 = 0x400.
     * Field 32 takes the sign bit 0x80000000, so the word can be negative, which is why every test
     * compares the masked value with != 0 rather than > 0.
     */
    private int bitField0_;
    /**
     * Field 1 is text with presence bit 0x1 and wire tag 10, that is 1 << 3 | 2 for
     * length-delimited data. eventType_ holds a String when set from Java and a ByteString when
     * read from the wire, and is volatile so the form cached by one thread's getter is visible to
     * others.
     */
    public static final int EVENT_TYPE_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    private volatile Object eventType_ = "";

    /**
     * True once the field was set or parsed, even with the empty string; getEventType returns ""
     * in both cases, so this is the only way to tell them apart.
     */
    @Override
    public boolean hasEventType() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * Returns the text, decoding a stored ByteString as UTF-8. The decoded String replaces the
     * bytes only when they are valid UTF-8; otherwise the bytes stay stored and are decoded again
     * on each call, so getEventTypeBytes still returns exactly what was received.
     */
    @Override
    public String getEventType() {
        Object ref = eventType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                eventType_ = s;
            }
            return s;
        }
    }

    /**
     * Returns the UTF-8 bytes, encoding a stored String once and keeping the ByteString in its
     * place so later calls reuse it. A following getEventType decodes it back and stores the
     * String again, so the field can alternate between the two forms.
     */
    @Override
    public ByteString
    getEventTypeBytes() {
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
     * Field 2 is an int32 under tag 16 (2 << 3 | 0), presence bit 0x2. getCcaScore returns 0
     * whether the field is unset or explicitly 0; only hasCcaScore separates the two.
     */
    public static final int CCASCORE_FIELD_NUMBER = 2;
    private int ccaScore_ = 0;

    @Override
    public boolean hasCcaScore() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public int getCcaScore() {
        return ccaScore_;
    }

    /**
     * Field 3, tag 24, presence bit 0x4. A negative value is allowed and is written as a ten-byte
     * varint, so perScore_ = -1 costs 11 bytes including its tag.
     */
    public static final int PERSCORE_FIELD_NUMBER = 3;
    private int perScore_ = 0;

    @Override
    public boolean hasPerScore() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public int getPerScore() {
        return perScore_;
    }

    /**
     * Field 4, tag 32, presence bit 0x8. Values from 0 to 127 take one varint byte, so rssiScore_
     * = 60 serializes as the two bytes 32 and 60.
     */
    public static final int RSSISCORE_FIELD_NUMBER = 4;
    private int rssiScore_ = 0;

    @Override
    public boolean hasRssiScore() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    @Override
    public int getRssiScore() {
        return rssiScore_;
    }

    /**
     * Field 5, tag 40, presence bit 0x10. Like every int32 field here it is a plain int with a
     * zero initializer, and only its bit in bitField0_ decides whether writeTo emits it.
     */
    public static final int SCENARIO_FIELD_NUMBER = 5;
    private int scenario_ = 0;

    @Override
    public boolean hasScenario() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    @Override
    public int getScenario() {
        return scenario_;
    }

    /**
     * Field 6, tag 48, presence bit 0x20. A value of 300 needs two varint bytes because it is at
     * least 128, so with its one-byte tag it adds 3 to getSerializedSize.
     */
    public static final int FREQUENCY_FIELD_NUMBER = 6;
    private int frequency_ = 0;

    @Override
    public boolean hasFrequency() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    @Override
    public int getFrequency() {
        return frequency_;
    }

    /**
     * Field 7, tag 56, presence bit 0x40; encoded and compared like the other int32 fields.
     */
    public static final int TXLINKSPEED_FIELD_NUMBER = 7;
    private int txLinkSpeed_ = 0;

    @Override
    public boolean hasTxLinkSpeed() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    @Override
    public int getTxLinkSpeed() {
        return txLinkSpeed_;
    }

    /**
     * Field 8, tag 64, presence bit 0x80, the top bit of the lowest byte of bitField0_.
     */
    public static final int RXLINKSPEED_FIELD_NUMBER = 8;
    private int rxLinkSpeed_ = 0;

    @Override
    public boolean hasRxLinkSpeed() {
        return ((bitField0_ & 0x00000080) != 0);
    }

    @Override
    public int getRxLinkSpeed() {
        return rxLinkSpeed_;
    }

    /**
     * Field 9, tag 72, presence bit 0x100.
     */
    public static final int DELTARADIOONTIME_FIELD_NUMBER = 9;
    private int deltaRadioOnTime_ = 0;

    @Override
    public boolean hasDeltaRadioOnTime() {
        return ((bitField0_ & 0x00000100) != 0);
    }

    @Override
    public int getDeltaRadioOnTime() {
        return deltaRadioOnTime_;
    }

    /**
     * Field 10, tag 80, presence bit 0x200.
     */
    public static final int CCALEVEL_FIELD_NUMBER = 10;
    private int ccaLevel_ = 0;

    @Override
    public boolean hasCcaLevel() {
        return ((bitField0_ & 0x00000200) != 0);
    }

    @Override
    public int getCcaLevel() {
        return ccaLevel_;
    }

    /**
     * Field 11 is an int64 under tag 88, presence bit 0x400. Because it is a long, hashCode folds
     * it with Internal.hashLong instead of adding it directly.
     */
    public static final int DELTATXSUCCESS_FIELD_NUMBER = 11;
    private long deltaTxSuccess_ = 0L;

    @Override
    public boolean hasDeltaTxSuccess() {
        return ((bitField0_ & 0x00000400) != 0);
    }

    @Override
    public long getDeltaTxSuccess() {
        return deltaTxSuccess_;
    }

    /**
     * Field 12, tag 96, presence bit 0x800; an int32 between the two int64 fields 11 and 13.
     */
    public static final int TXRETRANLEVEL_FIELD_NUMBER = 12;
    private int txRetranLevel_ = 0;

    @Override
    public boolean hasTxRetranLevel() {
        return ((bitField0_ & 0x00000800) != 0);
    }

    @Override
    public int getTxRetranLevel() {
        return txRetranLevel_;
    }

    /**
     * Field 13, an int64 under tag 104, presence bit 0x1000.
     */
    public static final int DELTARXSUCCESS_FIELD_NUMBER = 13;
    private long deltaRxSuccess_ = 0L;

    @Override
    public boolean hasDeltaRxSuccess() {
        return ((bitField0_ & 0x00001000) != 0);
    }

    @Override
    public long getDeltaRxSuccess() {
        return deltaRxSuccess_;
    }

    /**
     * Field 14, tag 112, presence bit 0x2000.
     */
    public static final int RXFCSERRLEVEL_FIELD_NUMBER = 14;
    private int rxFcsErrLevel_ = 0;

    @Override
    public boolean hasRxFcsErrLevel() {
        return ((bitField0_ & 0x00002000) != 0);
    }

    @Override
    public int getRxFcsErrLevel() {
        return rxFcsErrLevel_;
    }

    /**
     * Field 15, tag 120, presence bit 0x4000, the highest field number whose tag still fits in one
     * byte. As an int32 it holds at most 2,147,483,647.
     */
    public static final int TOTALTXBYTES_FIELD_NUMBER = 15;
    private int totalTxBytes_ = 0;

    @Override
    public boolean hasTotalTxBytes() {
        return ((bitField0_ & 0x00004000) != 0);
    }

    @Override
    public int getTotalTxBytes() {
        return totalTxBytes_;
    }

    /**
     * Field 16, tag 128, presence bit 0x8000. From here on tags need two varint bytes, 128 being
     * written as 0x80 0x01.
     */
    public static final int DELTATXBYTES_FIELD_NUMBER = 16;
    private int deltaTxBytes_ = 0;

    @Override
    public boolean hasDeltaTxBytes() {
        return ((bitField0_ & 0x00008000) != 0);
    }

    @Override
    public int getDeltaTxBytes() {
        return deltaTxBytes_;
    }

    /**
     * Field 17, tag 136, presence bit 0x10000.
     */
    public static final int TXREALSPEED_FIELD_NUMBER = 17;
    private int txRealSpeed_ = 0;

    @Override
    public boolean hasTxRealSpeed() {
        return ((bitField0_ & 0x00010000) != 0);
    }

    @Override
    public int getTxRealSpeed() {
        return txRealSpeed_;
    }

    /**
     * Field 18, tag 144, presence bit 0x20000; an int32 like field 15, with the same upper bound.
     */
    public static final int TOTALRXBYTES_FIELD_NUMBER = 18;
    private int totalRxBytes_ = 0;

    @Override
    public boolean hasTotalRxBytes() {
        return ((bitField0_ & 0x00020000) != 0);
    }

    @Override
    public int getTotalRxBytes() {
        return totalRxBytes_;
    }

    /**
     * Field 19, tag 152, presence bit 0x40000.
     */
    public static final int DELTARXBYTES_FIELD_NUMBER = 19;
    private int deltaRxBytes_ = 0;

    @Override
    public boolean hasDeltaRxBytes() {
        return ((bitField0_ & 0x00040000) != 0);
    }

    @Override
    public int getDeltaRxBytes() {
        return deltaRxBytes_;
    }

    /**
     * Field 20, tag 160, presence bit 0x80000.
     */
    public static final int RXREALSPEED_FIELD_NUMBER = 20;
    private int rxRealSpeed_ = 0;

    @Override
    public boolean hasRxRealSpeed() {
        return ((bitField0_ & 0x00080000) != 0);
    }

    @Override
    public int getRxRealSpeed() {
        return rxRealSpeed_;
    }

    /**
     * Field 21, tag 168, presence bit 0x100000.
     */
    public static final int TXMODE_FIELD_NUMBER = 21;
    private int txMode_ = 0;

    @Override
    public boolean hasTxMode() {
        return ((bitField0_ & 0x00100000) != 0);
    }

    @Override
    public int getTxMode() {
        return txMode_;
    }

    /**
     * Field 22, tag 176, presence bit 0x200000.
     */
    public static final int TXMCS_FIELD_NUMBER = 22;
    private int txMcs_ = 0;

    @Override
    public boolean hasTxMcs() {
        return ((bitField0_ & 0x00200000) != 0);
    }

    @Override
    public int getTxMcs() {
        return txMcs_;
    }

    /**
     * Field 23, tag 184, presence bit 0x400000.
     */
    public static final int TXBW_FIELD_NUMBER = 23;
    private int txBw_ = 0;

    @Override
    public boolean hasTxBw() {
        return ((bitField0_ & 0x00400000) != 0);
    }

    @Override
    public int getTxBw() {
        return txBw_;
    }

    /**
     * Field 24, tag 192, presence bit 0x800000.
     */
    public static final int RXMODE_FIELD_NUMBER = 24;
    private int rxMode_ = 0;

    @Override
    public boolean hasRxMode() {
        return ((bitField0_ & 0x00800000) != 0);
    }

    @Override
    public int getRxMode() {
        return rxMode_;
    }

    /**
     * Field 25, tag 200, presence bit 0x1000000.
     */
    public static final int RXMCS_FIELD_NUMBER = 25;
    private int rxMcs_ = 0;

    @Override
    public boolean hasRxMcs() {
        return ((bitField0_ & 0x01000000) != 0);
    }

    @Override
    public int getRxMcs() {
        return rxMcs_;
    }

    /**
     * Field 26, tag 208, presence bit 0x2000000.
     */
    public static final int RXBW_FIELD_NUMBER = 26;
    private int rxBw_ = 0;

    @Override
    public boolean hasRxBw() {
        return ((bitField0_ & 0x02000000) != 0);
    }

    @Override
    public int getRxBw() {
        return rxBw_;
    }

    /**
     * Field 27, tag 216, presence bit 0x4000000.
     */
    public static final int CONTENTION_ATIME_BE_FIELD_NUMBER = 27;
    private int contentionAtimeBe_ = 0;

    @Override
    public boolean hasContentionAtimeBe() {
        return ((bitField0_ & 0x04000000) != 0);
    }

    @Override
    public int getContentionAtimeBe() {
        return contentionAtimeBe_;
    }

    /**
     * Field 28, tag 224, presence bit 0x8000000.
     */
    public static final int CONTENTION_ATIME_VO_FIELD_NUMBER = 28;
    private int contentionAtimeVo_ = 0;

    @Override
    public boolean hasContentionAtimeVo() {
        return ((bitField0_ & 0x08000000) != 0);
    }

    @Override
    public int getContentionAtimeVo() {
        return contentionAtimeVo_;
    }

    /**
     * Field 29, an int64 under tag 232, presence bit 0x10000000.
     */
    public static final int TOTALTXRETRANLEVELBE_FIELD_NUMBER = 29;
    private long totalTxRetranLevelBe_ = 0L;

    @Override
    public boolean hasTotalTxRetranLevelBe() {
        return ((bitField0_ & 0x10000000) != 0);
    }

    @Override
    public long getTotalTxRetranLevelBe() {
        return totalTxRetranLevelBe_;
    }

    /**
     * Field 30, an int64 under tag 240, presence bit 0x20000000.
     */
    public static final int TOTALTXRETRANLEVELVO_FIELD_NUMBER = 30;
    private long totalTxRetranLevelVo_ = 0L;

    @Override
    public boolean hasTotalTxRetranLevelVo() {
        return ((bitField0_ & 0x20000000) != 0);
    }

    @Override
    public long getTotalTxRetranLevelVo() {
        return totalTxRetranLevelVo_;
    }

    /**
     * Field 31 is the only uint64 here, tag 248, presence bit 0x40000000. Java has no unsigned
     * long, so wire values of 2^63 or more arrive as negative longs and are written back with the
     * same 64 bits.
     */
    public static final int DEVICE_TIME_FIELD_NUMBER = 31;
    private long deviceTime_ = 0L;

    @Override
    public boolean hasDeviceTime() {
        return ((bitField0_ & 0x40000000) != 0);
    }

    @Override
    public long getDeviceTime() {
        return deviceTime_;
    }

    /**
     * Field 32 is text under tag 258 (32 << 3 | 2) with presence bit 0x80000000, the last bit
     * available in bitField0_. It uses the same String or ByteString storage as field 1.
     */
    public static final int DEVICE_DATE_FIELD_NUMBER = 32;
    @SuppressWarnings("serial")
    private volatile Object deviceDate_ = "";

    /**
     * Masking with 0x80000000 isolates the sign bit; with only this field set, bitField0_ equals
     * Integer.MIN_VALUE and the != 0 test still yields true.
     */
    @Override
    public boolean hasDeviceDate() {
        return ((bitField0_ & 0x80000000) != 0);
    }

    /**
     * Same lazy UTF-8 decoding as getEventType: valid bytes are replaced by their String, invalid
     * ones stay as bytes and are decoded on each call.
     */
    @Override
    public String getDeviceDate() {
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
     * Encodes a stored String once and keeps the ByteString, which writeTo and getSerializedSize
     * can then use without re-encoding.
     */
    @Override
    public ByteString
    getDeviceDateBytes() {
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

    /**
     * Second presence word, needed because bitField0_ is full after field 32. Fields 33 to 36 use
     * bits 0x1, 0x2, 0x4 and 0x8, and no code here sets any higher bit.
     */
    private int bitField1_;
    /**
     * Field 33, tag 264 (33 << 3), presence bit 0x1 of bitField1_; its tag takes two bytes.
     */
    public static final int CURRENTCHANNELAPCOUNT_FIELD_NUMBER = 33;
    private int currentChannelAPCount_ = 0;

    /**
     * Reads bitField1_, not bitField0_, as do the has methods of fields 34 to 36.
     */
    @Override
    public boolean hasCurrentChannelAPCount() {
        return ((bitField1_ & 0x00000001) != 0);
    }

    @Override
    public int getCurrentChannelAPCount() {
        return currentChannelAPCount_;
    }

    /**
     * Field 34, tag 272, presence bit 0x2 of bitField1_.
     */
    public static final int ARPNEIGHBOURCOUNT_FIELD_NUMBER = 34;
    private int arpNeighbourCount_ = 0;

    @Override
    public boolean hasArpNeighbourCount() {
        return ((bitField1_ & 0x00000002) != 0);
    }

    @Override
    public int getArpNeighbourCount() {
        return arpNeighbourCount_;
    }

    /**
     * Field 35 is text under tag 282 (35 << 3 | 2), presence bit 0x4 of bitField1_.
     */
    public static final int BAND_FIELD_NUMBER = 35;
    @SuppressWarnings("serial")
    private volatile Object band_ = "";

    @Override
    public boolean hasBand() {
        return ((bitField1_ & 0x00000004) != 0);
    }

    /**
     * Decodes stored bytes as UTF-8 and keeps the String only if the bytes were valid.
     */
    @Override
    public String getBand() {
        Object ref = band_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                band_ = s;
            }
            return s;
        }
    }

    /**
     * Converts a stored String to UTF-8 bytes once and stores the result in place of the String.
     */
    @Override
    public ByteString
    getBandBytes() {
        Object ref = band_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            band_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 36 is text under tag 290 (36 << 3 | 2), presence bit 0x8 of bitField1_, the last field
     * of the message.
     */
    public static final int WIFIGENERATION_FIELD_NUMBER = 36;
    @SuppressWarnings("serial")
    private volatile Object wifigeneration_ = "";

    @Override
    public boolean hasWifigeneration() {
        return ((bitField1_ & 0x00000008) != 0);
    }

    /**
     * Same decode-and-cache rule as the other text getters; invalid UTF-8 is never cached as a
     * String.
     */
    @Override
    public String getWifigeneration() {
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
     * Returns the stored bytes, or encodes and stores a String once.
     */
    @Override
    public ByteString
    getWifigenerationBytes() {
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
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized. The value 0
     * would mean not initialized, but nothing in this class stores it.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The message has no required fields, so the first call stores 1 and every call returns true;
     * Builder.build depends on this and never throws for missing values.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Emits each present field in ascending field-number order, then the unknown fields. A field
     * whose bit is clear is skipped even if its value is non-zero, and a field whose bit is set is
     * written even when it is 0 or empty. The bytes produced must match getSerializedSize, which
     * tests the same bits in the same order.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
            // writeString accepts the stored Object as either String or ByteString, so text read
            // from the wire goes back out without being decoded.
            GeneratedMessageV3.writeString(output, 1, eventType_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            // writeInt32 sign-extends negative values to 64 bits, so ccaScore_ = -5 is written as
            // tag 16 plus ten value bytes.
            output.writeInt32(2, ccaScore_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.writeInt32(3, perScore_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            output.writeInt32(4, rssiScore_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            output.writeInt32(5, scenario_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            output.writeInt32(6, frequency_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            output.writeInt32(7, txLinkSpeed_);
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            output.writeInt32(8, rxLinkSpeed_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            output.writeInt32(9, deltaRadioOnTime_);
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            output.writeInt32(10, ccaLevel_);
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            // A 64-bit value goes out as a plain varint; deltaTxSuccess_ = 200 is tag 88 followed
            // by two bytes, and any negative value takes ten bytes.
            output.writeInt64(11, deltaTxSuccess_);
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            output.writeInt32(12, txRetranLevel_);
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            output.writeInt64(13, deltaRxSuccess_);
        }
        if (((bitField0_ & 0x00002000) != 0)) {
            output.writeInt32(14, rxFcsErrLevel_);
        }
        if (((bitField0_ & 0x00004000) != 0)) {
            // Field 15 is the last field written with a one-byte tag; from field 16 on each tag
            // costs two bytes.
            output.writeInt32(15, totalTxBytes_);
        }
        if (((bitField0_ & 0x00008000) != 0)) {
            output.writeInt32(16, deltaTxBytes_);
        }
        if (((bitField0_ & 0x00010000) != 0)) {
            output.writeInt32(17, txRealSpeed_);
        }
        if (((bitField0_ & 0x00020000) != 0)) {
            output.writeInt32(18, totalRxBytes_);
        }
        if (((bitField0_ & 0x00040000) != 0)) {
            output.writeInt32(19, deltaRxBytes_);
        }
        if (((bitField0_ & 0x00080000) != 0)) {
            output.writeInt32(20, rxRealSpeed_);
        }
        if (((bitField0_ & 0x00100000) != 0)) {
            output.writeInt32(21, txMode_);
        }
        if (((bitField0_ & 0x00200000) != 0)) {
            output.writeInt32(22, txMcs_);
        }
        if (((bitField0_ & 0x00400000) != 0)) {
            output.writeInt32(23, txBw_);
        }
        if (((bitField0_ & 0x00800000) != 0)) {
            output.writeInt32(24, rxMode_);
        }
        if (((bitField0_ & 0x01000000) != 0)) {
            output.writeInt32(25, rxMcs_);
        }
        if (((bitField0_ & 0x02000000) != 0)) {
            output.writeInt32(26, rxBw_);
        }
        if (((bitField0_ & 0x04000000) != 0)) {
            output.writeInt32(27, contentionAtimeBe_);
        }
        if (((bitField0_ & 0x08000000) != 0)) {
            output.writeInt32(28, contentionAtimeVo_);
        }
        if (((bitField0_ & 0x10000000) != 0)) {
            output.writeInt64(29, totalTxRetranLevelBe_);
        }
        if (((bitField0_ & 0x20000000) != 0)) {
            output.writeInt64(30, totalTxRetranLevelVo_);
        }
        if (((bitField0_ & 0x40000000) != 0)) {
            // Written with writeUInt64, which emits the same varint bytes for a given long as
            // writeInt64 would.
            output.writeUInt64(31, deviceTime_);
        }
        if (((bitField0_ & 0x80000000) != 0)) {
            // Tag 258 takes two varint bytes, and the bit tested here is the sign bit of
            // bitField0_.
            GeneratedMessageV3.writeString(output, 32, deviceDate_);
        }
        // From field 33 on, presence is read from bitField1_.
        if (((bitField1_ & 0x00000001) != 0)) {
            output.writeInt32(33, currentChannelAPCount_);
        }
        if (((bitField1_ & 0x00000002) != 0)) {
            output.writeInt32(34, arpNeighbourCount_);
        }
        if (((bitField1_ & 0x00000004) != 0)) {
            // Text held as a ByteString is written unchanged, including bytes that are not valid
            // UTF-8.
            GeneratedMessageV3.writeString(output, 35, band_);
        }
        if (((bitField1_ & 0x00000008) != 0)) {
            GeneratedMessageV3.writeString(output, 36, wifigeneration_);
        }
        // Unknown fields go last, so data carrying tags this class does not know is written out
        // again rather than dropped.
        getUnknownFields().writeTo(output);
    }

    /**
     * Computes the exact byte count writeTo will produce and stores it in the base-class field
     * memoizedSize, where -1 means not yet computed. Nothing that changes the size is assigned
     * after build, so the cached value stays valid.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            // For text, the count is tag bytes plus the length varint plus the UTF-8 bytes:
            // eventType_ = "ok" gives 1 + 1 + 2 = 4.
            size += GeneratedMessageV3.computeStringSize(1, eventType_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            // Tag plus varint: ccaScore_ = 5 gives 1 + 1 = 2 bytes, while ccaScore_ = -5 gives 1 +
            // 10 = 11, because negative int32 values are sign-extended.
            size += CodedOutputStream
                    .computeInt32Size(2, ccaScore_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(3, perScore_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(4, rssiScore_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(5, scenario_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(6, frequency_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(7, txLinkSpeed_);
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(8, rxLinkSpeed_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(9, deltaRadioOnTime_);
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(10, ccaLevel_);
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            // deltaTxSuccess_ = 200 needs eight bits, so two varint bytes, plus one tag byte: 3 in
            // total.
            size += CodedOutputStream
                    .computeInt64Size(11, deltaTxSuccess_);
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(12, txRetranLevel_);
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            size += CodedOutputStream
                    .computeInt64Size(13, deltaRxSuccess_);
        }
        if (((bitField0_ & 0x00002000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(14, rxFcsErrLevel_);
        }
        if (((bitField0_ & 0x00004000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(15, totalTxBytes_);
        }
        if (((bitField0_ & 0x00008000) != 0)) {
            // deltaTxBytes_ = 1 costs 2 tag bytes + 1 value byte = 3, one more than the same value
            // in field 15.
            size += CodedOutputStream
                    .computeInt32Size(16, deltaTxBytes_);
        }
        if (((bitField0_ & 0x00010000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(17, txRealSpeed_);
        }
        if (((bitField0_ & 0x00020000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(18, totalRxBytes_);
        }
        if (((bitField0_ & 0x00040000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(19, deltaRxBytes_);
        }
        if (((bitField0_ & 0x00080000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(20, rxRealSpeed_);
        }
        if (((bitField0_ & 0x00100000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(21, txMode_);
        }
        if (((bitField0_ & 0x00200000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(22, txMcs_);
        }
        if (((bitField0_ & 0x00400000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(23, txBw_);
        }
        if (((bitField0_ & 0x00800000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(24, rxMode_);
        }
        if (((bitField0_ & 0x01000000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(25, rxMcs_);
        }
        if (((bitField0_ & 0x02000000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(26, rxBw_);
        }
        if (((bitField0_ & 0x04000000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(27, contentionAtimeBe_);
        }
        if (((bitField0_ & 0x08000000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(28, contentionAtimeVo_);
        }
        if (((bitField0_ & 0x10000000) != 0)) {
            size += CodedOutputStream
                    .computeInt64Size(29, totalTxRetranLevelBe_);
        }
        if (((bitField0_ & 0x20000000) != 0)) {
            size += CodedOutputStream
                    .computeInt64Size(30, totalTxRetranLevelVo_);
        }
        if (((bitField0_ & 0x40000000) != 0)) {
            // deviceTime_ = 1,000,000 needs 20 bits, so 3 varint bytes, plus 2 bytes for tag 248:
            // 5 in total.
            size += CodedOutputStream
                    .computeUInt64Size(31, deviceTime_);
        }
        if (((bitField0_ & 0x80000000) != 0)) {
            // A ten-character ASCII deviceDate_ costs 2 tag bytes + 1 length byte + 10 = 13.
            size += GeneratedMessageV3.computeStringSize(32, deviceDate_);
        }
        if (((bitField1_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(33, currentChannelAPCount_);
        }
        if (((bitField1_ & 0x00000002) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(34, arpNeighbourCount_);
        }
        if (((bitField1_ & 0x00000004) != 0)) {
            size += GeneratedMessageV3.computeStringSize(35, band_);
        }
        if (((bitField1_ & 0x00000008) != 0)) {
            size += GeneratedMessageV3.computeStringSize(36, wifigeneration_);
        }
        // Unknown fields are counted as well, matching the last step of writeTo.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Two messages are equal only if each field has the same presence and, where present, the same
     * value, and their unknown fields match. An explicitly set 0 therefore differs from an unset
     * field, though both getters return 0. Objects of any other type go to the base-class
     * comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkLayerQualityReportData)) {
            return super.equals(obj);
        }
        LinkLayerQualityReportData other = (LinkLayerQualityReportData) obj;

        if (hasEventType() != other.hasEventType()) return false;
        if (hasEventType()) {
            // Compares decoded Strings, so one side holding a ByteString and the other a String
            // still match; the call may store the decoded form as a side effect.
            if (!getEventType()
                    .equals(other.getEventType())) return false;
        }
        if (hasCcaScore() != other.hasCcaScore()) return false;
        if (hasCcaScore()) {
            if (getCcaScore()
                    != other.getCcaScore()) return false;
        }
        if (hasPerScore() != other.hasPerScore()) return false;
        if (hasPerScore()) {
            if (getPerScore()
                    != other.getPerScore()) return false;
        }
        if (hasRssiScore() != other.hasRssiScore()) return false;
        if (hasRssiScore()) {
            if (getRssiScore()
                    != other.getRssiScore()) return false;
        }
        if (hasScenario() != other.hasScenario()) return false;
        if (hasScenario()) {
            if (getScenario()
                    != other.getScenario()) return false;
        }
        if (hasFrequency() != other.hasFrequency()) return false;
        if (hasFrequency()) {
            if (getFrequency()
                    != other.getFrequency()) return false;
        }
        if (hasTxLinkSpeed() != other.hasTxLinkSpeed()) return false;
        if (hasTxLinkSpeed()) {
            if (getTxLinkSpeed()
                    != other.getTxLinkSpeed()) return false;
        }
        if (hasRxLinkSpeed() != other.hasRxLinkSpeed()) return false;
        if (hasRxLinkSpeed()) {
            if (getRxLinkSpeed()
                    != other.getRxLinkSpeed()) return false;
        }
        if (hasDeltaRadioOnTime() != other.hasDeltaRadioOnTime()) return false;
        if (hasDeltaRadioOnTime()) {
            if (getDeltaRadioOnTime()
                    != other.getDeltaRadioOnTime()) return false;
        }
        if (hasCcaLevel() != other.hasCcaLevel()) return false;
        if (hasCcaLevel()) {
            if (getCcaLevel()
                    != other.getCcaLevel()) return false;
        }
        if (hasDeltaTxSuccess() != other.hasDeltaTxSuccess()) return false;
        if (hasDeltaTxSuccess()) {
            // Long fields are compared as primitives with !=, without boxing.
            if (getDeltaTxSuccess()
                    != other.getDeltaTxSuccess()) return false;
        }
        if (hasTxRetranLevel() != other.hasTxRetranLevel()) return false;
        if (hasTxRetranLevel()) {
            if (getTxRetranLevel()
                    != other.getTxRetranLevel()) return false;
        }
        if (hasDeltaRxSuccess() != other.hasDeltaRxSuccess()) return false;
        if (hasDeltaRxSuccess()) {
            if (getDeltaRxSuccess()
                    != other.getDeltaRxSuccess()) return false;
        }
        if (hasRxFcsErrLevel() != other.hasRxFcsErrLevel()) return false;
        if (hasRxFcsErrLevel()) {
            if (getRxFcsErrLevel()
                    != other.getRxFcsErrLevel()) return false;
        }
        if (hasTotalTxBytes() != other.hasTotalTxBytes()) return false;
        if (hasTotalTxBytes()) {
            if (getTotalTxBytes()
                    != other.getTotalTxBytes()) return false;
        }
        if (hasDeltaTxBytes() != other.hasDeltaTxBytes()) return false;
        if (hasDeltaTxBytes()) {
            if (getDeltaTxBytes()
                    != other.getDeltaTxBytes()) return false;
        }
        if (hasTxRealSpeed() != other.hasTxRealSpeed()) return false;
        if (hasTxRealSpeed()) {
            if (getTxRealSpeed()
                    != other.getTxRealSpeed()) return false;
        }
        if (hasTotalRxBytes() != other.hasTotalRxBytes()) return false;
        if (hasTotalRxBytes()) {
            if (getTotalRxBytes()
                    != other.getTotalRxBytes()) return false;
        }
        if (hasDeltaRxBytes() != other.hasDeltaRxBytes()) return false;
        if (hasDeltaRxBytes()) {
            if (getDeltaRxBytes()
                    != other.getDeltaRxBytes()) return false;
        }
        if (hasRxRealSpeed() != other.hasRxRealSpeed()) return false;
        if (hasRxRealSpeed()) {
            if (getRxRealSpeed()
                    != other.getRxRealSpeed()) return false;
        }
        if (hasTxMode() != other.hasTxMode()) return false;
        if (hasTxMode()) {
            if (getTxMode()
                    != other.getTxMode()) return false;
        }
        if (hasTxMcs() != other.hasTxMcs()) return false;
        if (hasTxMcs()) {
            if (getTxMcs()
                    != other.getTxMcs()) return false;
        }
        if (hasTxBw() != other.hasTxBw()) return false;
        if (hasTxBw()) {
            if (getTxBw()
                    != other.getTxBw()) return false;
        }
        if (hasRxMode() != other.hasRxMode()) return false;
        if (hasRxMode()) {
            if (getRxMode()
                    != other.getRxMode()) return false;
        }
        if (hasRxMcs() != other.hasRxMcs()) return false;
        if (hasRxMcs()) {
            if (getRxMcs()
                    != other.getRxMcs()) return false;
        }
        if (hasRxBw() != other.hasRxBw()) return false;
        if (hasRxBw()) {
            if (getRxBw()
                    != other.getRxBw()) return false;
        }
        if (hasContentionAtimeBe() != other.hasContentionAtimeBe()) return false;
        if (hasContentionAtimeBe()) {
            if (getContentionAtimeBe()
                    != other.getContentionAtimeBe()) return false;
        }
        if (hasContentionAtimeVo() != other.hasContentionAtimeVo()) return false;
        if (hasContentionAtimeVo()) {
            if (getContentionAtimeVo()
                    != other.getContentionAtimeVo()) return false;
        }
        if (hasTotalTxRetranLevelBe() != other.hasTotalTxRetranLevelBe()) return false;
        if (hasTotalTxRetranLevelBe()) {
            if (getTotalTxRetranLevelBe()
                    != other.getTotalTxRetranLevelBe()) return false;
        }
        if (hasTotalTxRetranLevelVo() != other.hasTotalTxRetranLevelVo()) return false;
        if (hasTotalTxRetranLevelVo()) {
            if (getTotalTxRetranLevelVo()
                    != other.getTotalTxRetranLevelVo()) return false;
        }
        if (hasDeviceTime() != other.hasDeviceTime()) return false;
        if (hasDeviceTime()) {
            if (getDeviceTime()
                    != other.getDeviceTime()) return false;
        }
        if (hasDeviceDate() != other.hasDeviceDate()) return false;
        if (hasDeviceDate()) {
            // Decodes both sides if needed before comparing, like the comparison of field 1.
            if (!getDeviceDate()
                    .equals(other.getDeviceDate())) return false;
        }
        if (hasCurrentChannelAPCount() != other.hasCurrentChannelAPCount()) return false;
        if (hasCurrentChannelAPCount()) {
            if (getCurrentChannelAPCount()
                    != other.getCurrentChannelAPCount()) return false;
        }
        if (hasArpNeighbourCount() != other.hasArpNeighbourCount()) return false;
        if (hasArpNeighbourCount()) {
            if (getArpNeighbourCount()
                    != other.getArpNeighbourCount()) return false;
        }
        if (hasBand() != other.hasBand()) return false;
        if (hasBand()) {
            if (!getBand()
                    .equals(other.getBand())) return false;
        }
        if (hasWifigeneration() != other.hasWifigeneration()) return false;
        if (hasWifigeneration()) {
            if (!getWifigeneration()
                    .equals(other.getWifigeneration())) return false;
        }
        // Unknown fields take part, so two messages that differ only in fields this class cannot
        // read are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    /**
     * Cached in the base-class field memoizedHashCode, where 0 means not yet computed; a hash that
     * happens to be 0 is recomputed on each call, with the same result.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Seeds with 41 and the descriptor hash. Each present field then adds 37 times the running
        // hash plus its field number, followed by 53 times that plus the value's hash. With
        // running value h, ccaScore_ = 5 gives 53 * (37h + 2) + 5 while perScore_ = 5 gives 53 *
        // (37h + 3) + 5, so equal values in different fields hash differently.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Only present fields contribute, matching equals, so equal messages always produce equal
        // hashes.
        if (hasEventType()) {
            hash = (37 * hash) + EVENT_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getEventType().hashCode();
        }
        if (hasCcaScore()) {
            hash = (37 * hash) + CCASCORE_FIELD_NUMBER;
            hash = (53 * hash) + getCcaScore();
        }
        if (hasPerScore()) {
            hash = (37 * hash) + PERSCORE_FIELD_NUMBER;
            hash = (53 * hash) + getPerScore();
        }
        if (hasRssiScore()) {
            hash = (37 * hash) + RSSISCORE_FIELD_NUMBER;
            hash = (53 * hash) + getRssiScore();
        }
        if (hasScenario()) {
            hash = (37 * hash) + SCENARIO_FIELD_NUMBER;
            hash = (53 * hash) + getScenario();
        }
        if (hasFrequency()) {
            hash = (37 * hash) + FREQUENCY_FIELD_NUMBER;
            hash = (53 * hash) + getFrequency();
        }
        if (hasTxLinkSpeed()) {
            hash = (37 * hash) + TXLINKSPEED_FIELD_NUMBER;
            hash = (53 * hash) + getTxLinkSpeed();
        }
        if (hasRxLinkSpeed()) {
            hash = (37 * hash) + RXLINKSPEED_FIELD_NUMBER;
            hash = (53 * hash) + getRxLinkSpeed();
        }
        if (hasDeltaRadioOnTime()) {
            hash = (37 * hash) + DELTARADIOONTIME_FIELD_NUMBER;
            hash = (53 * hash) + getDeltaRadioOnTime();
        }
        if (hasCcaLevel()) {
            hash = (37 * hash) + CCALEVEL_FIELD_NUMBER;
            hash = (53 * hash) + getCcaLevel();
        }
        if (hasDeltaTxSuccess()) {
            hash = (37 * hash) + DELTATXSUCCESS_FIELD_NUMBER;
            // Internal.hashLong folds a long into an int as (int) (value ^ (value >>> 32)): 5
            // stays 5, and -1 becomes 0.
            hash = (53 * hash) + Internal.hashLong(
                    getDeltaTxSuccess());
        }
        if (hasTxRetranLevel()) {
            hash = (37 * hash) + TXRETRANLEVEL_FIELD_NUMBER;
            hash = (53 * hash) + getTxRetranLevel();
        }
        if (hasDeltaRxSuccess()) {
            hash = (37 * hash) + DELTARXSUCCESS_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getDeltaRxSuccess());
        }
        if (hasRxFcsErrLevel()) {
            hash = (37 * hash) + RXFCSERRLEVEL_FIELD_NUMBER;
            hash = (53 * hash) + getRxFcsErrLevel();
        }
        if (hasTotalTxBytes()) {
            hash = (37 * hash) + TOTALTXBYTES_FIELD_NUMBER;
            hash = (53 * hash) + getTotalTxBytes();
        }
        if (hasDeltaTxBytes()) {
            hash = (37 * hash) + DELTATXBYTES_FIELD_NUMBER;
            hash = (53 * hash) + getDeltaTxBytes();
        }
        if (hasTxRealSpeed()) {
            hash = (37 * hash) + TXREALSPEED_FIELD_NUMBER;
            hash = (53 * hash) + getTxRealSpeed();
        }
        if (hasTotalRxBytes()) {
            hash = (37 * hash) + TOTALRXBYTES_FIELD_NUMBER;
            hash = (53 * hash) + getTotalRxBytes();
        }
        if (hasDeltaRxBytes()) {
            hash = (37 * hash) + DELTARXBYTES_FIELD_NUMBER;
            hash = (53 * hash) + getDeltaRxBytes();
        }
        if (hasRxRealSpeed()) {
            hash = (37 * hash) + RXREALSPEED_FIELD_NUMBER;
            hash = (53 * hash) + getRxRealSpeed();
        }
        if (hasTxMode()) {
            hash = (37 * hash) + TXMODE_FIELD_NUMBER;
            hash = (53 * hash) + getTxMode();
        }
        if (hasTxMcs()) {
            hash = (37 * hash) + TXMCS_FIELD_NUMBER;
            hash = (53 * hash) + getTxMcs();
        }
        if (hasTxBw()) {
            hash = (37 * hash) + TXBW_FIELD_NUMBER;
            hash = (53 * hash) + getTxBw();
        }
        if (hasRxMode()) {
            hash = (37 * hash) + RXMODE_FIELD_NUMBER;
            hash = (53 * hash) + getRxMode();
        }
        if (hasRxMcs()) {
            hash = (37 * hash) + RXMCS_FIELD_NUMBER;
            hash = (53 * hash) + getRxMcs();
        }
        if (hasRxBw()) {
            hash = (37 * hash) + RXBW_FIELD_NUMBER;
            hash = (53 * hash) + getRxBw();
        }
        if (hasContentionAtimeBe()) {
            hash = (37 * hash) + CONTENTION_ATIME_BE_FIELD_NUMBER;
            hash = (53 * hash) + getContentionAtimeBe();
        }
        if (hasContentionAtimeVo()) {
            hash = (37 * hash) + CONTENTION_ATIME_VO_FIELD_NUMBER;
            hash = (53 * hash) + getContentionAtimeVo();
        }
        if (hasTotalTxRetranLevelBe()) {
            hash = (37 * hash) + TOTALTXRETRANLEVELBE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTotalTxRetranLevelBe());
        }
        if (hasTotalTxRetranLevelVo()) {
            hash = (37 * hash) + TOTALTXRETRANLEVELVO_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTotalTxRetranLevelVo());
        }
        if (hasDeviceTime()) {
            hash = (37 * hash) + DEVICE_TIME_FIELD_NUMBER;
            // The uint64 value is folded the same way as the signed 64-bit fields.
            hash = (53 * hash) + Internal.hashLong(
                    getDeviceTime());
        }
        if (hasDeviceDate()) {
            hash = (37 * hash) + DEVICE_DATE_FIELD_NUMBER;
            // Hashes the decoded String, so the String and ByteString forms of the same text give
            // the same hash.
            hash = (53 * hash) + getDeviceDate().hashCode();
        }
        if (hasCurrentChannelAPCount()) {
            hash = (37 * hash) + CURRENTCHANNELAPCOUNT_FIELD_NUMBER;
            hash = (53 * hash) + getCurrentChannelAPCount();
        }
        if (hasArpNeighbourCount()) {
            hash = (37 * hash) + ARPNEIGHBOURCOUNT_FIELD_NUMBER;
            hash = (53 * hash) + getArpNeighbourCount();
        }
        if (hasBand()) {
            hash = (37 * hash) + BAND_FIELD_NUMBER;
            hash = (53 * hash) + getBand().hashCode();
        }
        if (hasWifigeneration()) {
            hash = (37 * hash) + WIFIGENERATION_FIELD_NUMBER;
            hash = (53 * hash) + getWifigeneration().hashCode();
        }
        // Unknown fields enter last with multiplier 29; since equal messages have equal unknown
        // fields, the result stays consistent with equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The parseFrom overloads differ only in input type and in whether an extension registry is
     * passed. Each delegates to PARSER, which throws InvalidProtocolBufferException for malformed
     * bytes with the partly read message attached.
     */
    public static LinkLayerQualityReportData parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LinkLayerQualityReportData parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Scalar fields overwrite on repeat, so parsing the concatenation of two serialized messages
     * merges them, with the later value of each field winning.
     */
    public static LinkLayerQualityReportData parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LinkLayerQualityReportData parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * An empty array is valid input and yields a message with no fields set: equal to the default
     * instance, but a separate object.
     */
    public static LinkLayerQualityReportData parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LinkLayerQualityReportData parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as one message; parseWithIOException rethrows I/O failures of
     * the stream as IOException rather than as a protocol exception.
     */
    public static LinkLayerQualityReportData parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LinkLayerQualityReportData parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read in turn from one stream; a stream already at its end yields null.
     */
    public static LinkLayerQualityReportData parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static LinkLayerQualityReportData parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from a stream whose position and limits the caller controls; parsing stops at tag 0,
     * which readTag reports at the end of input or of a pushed limit.
     */
    public static LinkLayerQualityReportData parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LinkLayerQualityReportData parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Same as newBuilder; lets code holding only an instance obtain an empty builder of this type.
     */
    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Goes through DEFAULT_INSTANCE.toBuilder(), which for the default instance is just a fresh
     * empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies every field present in prototype, plus its unknown fields, into a new builder;
     * prototype itself is not touched.
     */
    public static Builder newBuilder(LinkLayerQualityReportData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Skips the merge for the default instance, which has nothing to copy. Any other instance has
     * its present fields copied in, and later builder changes do not affect this message.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder tied to a parent so that its changes are reported upward through
     * onChanged.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.obderel.cae.wifi.LinkLayerQualityReportData}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            LinkLayerQualityReportDataOrBuilder {
        /**
         * Same descriptor as the message's, reachable from the builder class without an instance.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_LinkLayerQualityReportData_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_LinkLayerQualityReportData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LinkLayerQualityReportData.class, Builder.class);
        }

        // Construct using com.obderel.cae.wifi.LinkLayerQualityReportData.newBuilder()
        private Builder() {

        }

        /**
         * Used when this builder is nested inside a parent builder, which it then notifies on
         * every change.
         */
        private Builder(
                BuilderParent parent) {
            super(parent);

        }

        /**
         * Resets both presence words and every value, returning the builder to the state of a new
         * one; super.clear() also drops unknown fields and notifies any parent.
         */
        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            bitField1_ = 0;
            eventType_ = "";
            ccaScore_ = 0;
            perScore_ = 0;
            rssiScore_ = 0;
            scenario_ = 0;
            frequency_ = 0;
            txLinkSpeed_ = 0;
            rxLinkSpeed_ = 0;
            deltaRadioOnTime_ = 0;
            ccaLevel_ = 0;
            deltaTxSuccess_ = 0L;
            txRetranLevel_ = 0;
            deltaRxSuccess_ = 0L;
            rxFcsErrLevel_ = 0;
            totalTxBytes_ = 0;
            deltaTxBytes_ = 0;
            txRealSpeed_ = 0;
            totalRxBytes_ = 0;
            deltaRxBytes_ = 0;
            rxRealSpeed_ = 0;
            txMode_ = 0;
            txMcs_ = 0;
            txBw_ = 0;
            rxMode_ = 0;
            rxMcs_ = 0;
            rxBw_ = 0;
            contentionAtimeBe_ = 0;
            contentionAtimeVo_ = 0;
            totalTxRetranLevelBe_ = 0L;
            totalTxRetranLevelVo_ = 0L;
            deviceTime_ = 0L;
            deviceDate_ = "";
            currentChannelAPCount_ = 0;
            arpNeighbourCount_ = 0;
            band_ = "";
            wifigeneration_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_LinkLayerQualityReportData_descriptor;
        }

        /**
         * Returns the shared empty message, the same object as getDefaultInstance.
         */
        @Override
        public LinkLayerQualityReportData getDefaultInstanceForType() {
            return LinkLayerQualityReportData.getDefaultInstance();
        }

        /**
         * Builds through buildPartial and then checks isInitialized, which is always true for this
         * type, so the exception branch is never reached and the result equals buildPartial's.
         */
        @Override
        public LinkLayerQualityReportData build() {
            LinkLayerQualityReportData result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Creates the message and copies flagged fields through two helpers, skipping a helper
         * when its presence word is zero; unflagged fields keep the constructor defaults. Only
         * primitives, Strings and ByteStrings are copied, so later builder changes do not reach
         * the built message.
         */
        @Override
        public LinkLayerQualityReportData buildPartial() {
            LinkLayerQualityReportData result = new LinkLayerQualityReportData(this);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            if (bitField1_ != 0) {
                buildPartial1(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Copies each flagged value of fields 1 to 32 and gathers the same bits in to_bitField0_.
         * For a builder with fields 2 and 11 set, from_bitField0_ is 0x402, only those two values
         * move, and the result's word becomes 0x402.
         */
        private void buildPartial0(LinkLayerQualityReportData result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.eventType_ = eventType_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.ccaScore_ = ccaScore_;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.perScore_ = perScore_;
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.rssiScore_ = rssiScore_;
                to_bitField0_ |= 0x00000008;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.scenario_ = scenario_;
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.frequency_ = frequency_;
                to_bitField0_ |= 0x00000020;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                result.txLinkSpeed_ = txLinkSpeed_;
                to_bitField0_ |= 0x00000040;
            }
            if (((from_bitField0_ & 0x00000080) != 0)) {
                result.rxLinkSpeed_ = rxLinkSpeed_;
                to_bitField0_ |= 0x00000080;
            }
            if (((from_bitField0_ & 0x00000100) != 0)) {
                result.deltaRadioOnTime_ = deltaRadioOnTime_;
                to_bitField0_ |= 0x00000100;
            }
            if (((from_bitField0_ & 0x00000200) != 0)) {
                result.ccaLevel_ = ccaLevel_;
                to_bitField0_ |= 0x00000200;
            }
            if (((from_bitField0_ & 0x00000400) != 0)) {
                result.deltaTxSuccess_ = deltaTxSuccess_;
                to_bitField0_ |= 0x00000400;
            }
            if (((from_bitField0_ & 0x00000800) != 0)) {
                result.txRetranLevel_ = txRetranLevel_;
                to_bitField0_ |= 0x00000800;
            }
            if (((from_bitField0_ & 0x00001000) != 0)) {
                result.deltaRxSuccess_ = deltaRxSuccess_;
                to_bitField0_ |= 0x00001000;
            }
            if (((from_bitField0_ & 0x00002000) != 0)) {
                result.rxFcsErrLevel_ = rxFcsErrLevel_;
                to_bitField0_ |= 0x00002000;
            }
            if (((from_bitField0_ & 0x00004000) != 0)) {
                result.totalTxBytes_ = totalTxBytes_;
                to_bitField0_ |= 0x00004000;
            }
            if (((from_bitField0_ & 0x00008000) != 0)) {
                result.deltaTxBytes_ = deltaTxBytes_;
                to_bitField0_ |= 0x00008000;
            }
            if (((from_bitField0_ & 0x00010000) != 0)) {
                result.txRealSpeed_ = txRealSpeed_;
                to_bitField0_ |= 0x00010000;
            }
            if (((from_bitField0_ & 0x00020000) != 0)) {
                result.totalRxBytes_ = totalRxBytes_;
                to_bitField0_ |= 0x00020000;
            }
            if (((from_bitField0_ & 0x00040000) != 0)) {
                result.deltaRxBytes_ = deltaRxBytes_;
                to_bitField0_ |= 0x00040000;
            }
            if (((from_bitField0_ & 0x00080000) != 0)) {
                result.rxRealSpeed_ = rxRealSpeed_;
                to_bitField0_ |= 0x00080000;
            }
            if (((from_bitField0_ & 0x00100000) != 0)) {
                result.txMode_ = txMode_;
                to_bitField0_ |= 0x00100000;
            }
            if (((from_bitField0_ & 0x00200000) != 0)) {
                result.txMcs_ = txMcs_;
                to_bitField0_ |= 0x00200000;
            }
            if (((from_bitField0_ & 0x00400000) != 0)) {
                result.txBw_ = txBw_;
                to_bitField0_ |= 0x00400000;
            }
            if (((from_bitField0_ & 0x00800000) != 0)) {
                result.rxMode_ = rxMode_;
                to_bitField0_ |= 0x00800000;
            }
            if (((from_bitField0_ & 0x01000000) != 0)) {
                result.rxMcs_ = rxMcs_;
                to_bitField0_ |= 0x01000000;
            }
            if (((from_bitField0_ & 0x02000000) != 0)) {
                result.rxBw_ = rxBw_;
                to_bitField0_ |= 0x02000000;
            }
            if (((from_bitField0_ & 0x04000000) != 0)) {
                result.contentionAtimeBe_ = contentionAtimeBe_;
                to_bitField0_ |= 0x04000000;
            }
            if (((from_bitField0_ & 0x08000000) != 0)) {
                result.contentionAtimeVo_ = contentionAtimeVo_;
                to_bitField0_ |= 0x08000000;
            }
            if (((from_bitField0_ & 0x10000000) != 0)) {
                result.totalTxRetranLevelBe_ = totalTxRetranLevelBe_;
                to_bitField0_ |= 0x10000000;
            }
            if (((from_bitField0_ & 0x20000000) != 0)) {
                result.totalTxRetranLevelVo_ = totalTxRetranLevelVo_;
                to_bitField0_ |= 0x20000000;
            }
            if (((from_bitField0_ & 0x40000000) != 0)) {
                result.deviceTime_ = deviceTime_;
                to_bitField0_ |= 0x40000000;
            }
            if (((from_bitField0_ & 0x80000000) != 0)) {
                // Copies the reference as stored, String or ByteString, without decoding.
                result.deviceDate_ = deviceDate_;
                to_bitField0_ |= 0x80000000;
            }
            // One OR at the end sets all gathered bits at once; a result fresh from the
            // constructor has no bits before this.
            result.bitField0_ |= to_bitField0_;
        }

        /**
         * Same copy for fields 33 to 36, driven by bitField1_; a builder with only field 35 set
         * moves band_ and sets 0x4.
         */
        private void buildPartial1(LinkLayerQualityReportData result) {
            int from_bitField1_ = bitField1_;
            int to_bitField1_ = 0;
            if (((from_bitField1_ & 0x00000001) != 0)) {
                result.currentChannelAPCount_ = currentChannelAPCount_;
                to_bitField1_ |= 0x00000001;
            }
            if (((from_bitField1_ & 0x00000002) != 0)) {
                result.arpNeighbourCount_ = arpNeighbourCount_;
                to_bitField1_ |= 0x00000002;
            }
            if (((from_bitField1_ & 0x00000004) != 0)) {
                result.band_ = band_;
                to_bitField1_ |= 0x00000004;
            }
            if (((from_bitField1_ & 0x00000008) != 0)) {
                result.wifigeneration_ = wifigeneration_;
                to_bitField1_ |= 0x00000008;
            }
            result.bitField1_ |= to_bitField1_;
        }

        /**
         * Returns an independent builder with the same values, presence bits and unknown fields,
         * narrowed to the Builder type.
         */
        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * The reflective overrides narrow the return type to Builder; values set through a field
         * descriptor go through the accessor table to the same fields and presence bits as the
         * typed setters.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Takes the typed field-by-field merge when other is this message type; any other Message
         * goes to the base class's descriptor-driven merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof LinkLayerQualityReportData) {
                return mergeFrom((LinkLayerQualityReportData) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Overwrites each field present in other and leaves the rest, so merging {ccaScore=3} into
         * {ccaScore=1, perScore=2} gives {ccaScore=3, perScore=2}. Fields absent in other never
         * clear anything here. Returning early for the default instance saves work, since it has
         * no flags set.
         */
        public Builder mergeFrom(LinkLayerQualityReportData other) {
            if (other == LinkLayerQualityReportData.getDefaultInstance()) return this;
            if (other.hasEventType()) {
                // Text fields copy the stored String or ByteString reference directly, skipping
                // the null check and UTF-8 handling of the public setters and getters.
                eventType_ = other.eventType_;
                bitField0_ |= 0x00000001;
                onChanged();
            }
            if (other.hasCcaScore()) {
                // Scalar fields go through the public setter, which sets the presence bit and
                // notifies any parent.
                setCcaScore(other.getCcaScore());
            }
            if (other.hasPerScore()) {
                setPerScore(other.getPerScore());
            }
            if (other.hasRssiScore()) {
                setRssiScore(other.getRssiScore());
            }
            if (other.hasScenario()) {
                setScenario(other.getScenario());
            }
            if (other.hasFrequency()) {
                setFrequency(other.getFrequency());
            }
            if (other.hasTxLinkSpeed()) {
                setTxLinkSpeed(other.getTxLinkSpeed());
            }
            if (other.hasRxLinkSpeed()) {
                setRxLinkSpeed(other.getRxLinkSpeed());
            }
            if (other.hasDeltaRadioOnTime()) {
                setDeltaRadioOnTime(other.getDeltaRadioOnTime());
            }
            if (other.hasCcaLevel()) {
                setCcaLevel(other.getCcaLevel());
            }
            if (other.hasDeltaTxSuccess()) {
                setDeltaTxSuccess(other.getDeltaTxSuccess());
            }
            if (other.hasTxRetranLevel()) {
                setTxRetranLevel(other.getTxRetranLevel());
            }
            if (other.hasDeltaRxSuccess()) {
                setDeltaRxSuccess(other.getDeltaRxSuccess());
            }
            if (other.hasRxFcsErrLevel()) {
                setRxFcsErrLevel(other.getRxFcsErrLevel());
            }
            if (other.hasTotalTxBytes()) {
                setTotalTxBytes(other.getTotalTxBytes());
            }
            if (other.hasDeltaTxBytes()) {
                setDeltaTxBytes(other.getDeltaTxBytes());
            }
            if (other.hasTxRealSpeed()) {
                setTxRealSpeed(other.getTxRealSpeed());
            }
            if (other.hasTotalRxBytes()) {
                setTotalRxBytes(other.getTotalRxBytes());
            }
            if (other.hasDeltaRxBytes()) {
                setDeltaRxBytes(other.getDeltaRxBytes());
            }
            if (other.hasRxRealSpeed()) {
                setRxRealSpeed(other.getRxRealSpeed());
            }
            if (other.hasTxMode()) {
                setTxMode(other.getTxMode());
            }
            if (other.hasTxMcs()) {
                setTxMcs(other.getTxMcs());
            }
            if (other.hasTxBw()) {
                setTxBw(other.getTxBw());
            }
            if (other.hasRxMode()) {
                setRxMode(other.getRxMode());
            }
            if (other.hasRxMcs()) {
                setRxMcs(other.getRxMcs());
            }
            if (other.hasRxBw()) {
                setRxBw(other.getRxBw());
            }
            if (other.hasContentionAtimeBe()) {
                setContentionAtimeBe(other.getContentionAtimeBe());
            }
            if (other.hasContentionAtimeVo()) {
                setContentionAtimeVo(other.getContentionAtimeVo());
            }
            if (other.hasTotalTxRetranLevelBe()) {
                setTotalTxRetranLevelBe(other.getTotalTxRetranLevelBe());
            }
            if (other.hasTotalTxRetranLevelVo()) {
                setTotalTxRetranLevelVo(other.getTotalTxRetranLevelVo());
            }
            if (other.hasDeviceTime()) {
                setDeviceTime(other.getDeviceTime());
            }
            if (other.hasDeviceDate()) {
                // Field 32's flag is the sign bit, set by OR like the others.
                deviceDate_ = other.deviceDate_;
                bitField0_ |= 0x80000000;
                onChanged();
            }
            if (other.hasCurrentChannelAPCount()) {
                setCurrentChannelAPCount(other.getCurrentChannelAPCount());
            }
            if (other.hasArpNeighbourCount()) {
                setArpNeighbourCount(other.getArpNeighbourCount());
            }
            if (other.hasBand()) {
                band_ = other.band_;
                bitField1_ |= 0x00000004;
                onChanged();
            }
            if (other.hasWifigeneration()) {
                wifigeneration_ = other.wifigeneration_;
                bitField1_ |= 0x00000008;
                onChanged();
            }
            // Unknown fields of other are merged in, then onChanged runs again so a parent is told
            // even when only unknown fields changed.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * No field is required, so any builder state can be built.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads tags until the input ends and assigns each recognized field, setting its presence
         * bit; a field that appears twice keeps the later value. Text is stored as raw bytes, and
         * UTF-8 is checked only when a getter first decodes it. Fields not named in the input keep
         * the values the builder already had.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected up front; the parseFrom overloads that take no registry
            // supply an empty one.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of input or of a limit pushed by the
                        // caller, which ends the loop.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2; readBytes takes the length prefix
                        // and then that many bytes.
                        case 10: {
                            eventType_ = input.readBytes();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        // Tag 16 is field 2 with wire type 0. The same field sent with another
                        // wire type, say tag 18, matches no case and is kept as an unknown field.
                        case 16: {
                            ccaScore_ = input.readInt32();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 16
                        case 24: {
                            perScore_ = input.readInt32();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 24
                        case 32: {
                            rssiScore_ = input.readInt32();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 32
                        case 40: {
                            scenario_ = input.readInt32();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 40
                        case 48: {
                            frequency_ = input.readInt32();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 48
                        case 56: {
                            txLinkSpeed_ = input.readInt32();
                            bitField0_ |= 0x00000040;
                            break;
                        } // case 56
                        case 64: {
                            rxLinkSpeed_ = input.readInt32();
                            bitField0_ |= 0x00000080;
                            break;
                        } // case 64
                        case 72: {
                            deltaRadioOnTime_ = input.readInt32();
                            bitField0_ |= 0x00000100;
                            break;
                        } // case 72
                        case 80: {
                            ccaLevel_ = input.readInt32();
                            bitField0_ |= 0x00000200;
                            break;
                        } // case 80
                        // readInt64 serves fields 11, 13, 29 and 30; readInt32 on the int fields
                        // keeps only the low 32 bits of a longer varint.
                        case 88: {
                            deltaTxSuccess_ = input.readInt64();
                            bitField0_ |= 0x00000400;
                            break;
                        } // case 88
                        case 96: {
                            txRetranLevel_ = input.readInt32();
                            bitField0_ |= 0x00000800;
                            break;
                        } // case 96
                        case 104: {
                            deltaRxSuccess_ = input.readInt64();
                            bitField0_ |= 0x00001000;
                            break;
                        } // case 104
                        case 112: {
                            rxFcsErrLevel_ = input.readInt32();
                            bitField0_ |= 0x00002000;
                            break;
                        } // case 112
                        case 120: {
                            totalTxBytes_ = input.readInt32();
                            bitField0_ |= 0x00004000;
                            break;
                        } // case 120
                        // From field 16 on the tags exceed 127 and arrive as two varint bytes,
                        // which readTag joins before the switch compares them.
                        case 128: {
                            deltaTxBytes_ = input.readInt32();
                            bitField0_ |= 0x00008000;
                            break;
                        } // case 128
                        case 136: {
                            txRealSpeed_ = input.readInt32();
                            bitField0_ |= 0x00010000;
                            break;
                        } // case 136
                        case 144: {
                            totalRxBytes_ = input.readInt32();
                            bitField0_ |= 0x00020000;
                            break;
                        } // case 144
                        case 152: {
                            deltaRxBytes_ = input.readInt32();
                            bitField0_ |= 0x00040000;
                            break;
                        } // case 152
                        case 160: {
                            rxRealSpeed_ = input.readInt32();
                            bitField0_ |= 0x00080000;
                            break;
                        } // case 160
                        case 168: {
                            txMode_ = input.readInt32();
                            bitField0_ |= 0x00100000;
                            break;
                        } // case 168
                        case 176: {
                            txMcs_ = input.readInt32();
                            bitField0_ |= 0x00200000;
                            break;
                        } // case 176
                        case 184: {
                            txBw_ = input.readInt32();
                            bitField0_ |= 0x00400000;
                            break;
                        } // case 184
                        case 192: {
                            rxMode_ = input.readInt32();
                            bitField0_ |= 0x00800000;
                            break;
                        } // case 192
                        case 200: {
                            rxMcs_ = input.readInt32();
                            bitField0_ |= 0x01000000;
                            break;
                        } // case 200
                        case 208: {
                            rxBw_ = input.readInt32();
                            bitField0_ |= 0x02000000;
                            break;
                        } // case 208
                        case 216: {
                            contentionAtimeBe_ = input.readInt32();
                            bitField0_ |= 0x04000000;
                            break;
                        } // case 216
                        case 224: {
                            contentionAtimeVo_ = input.readInt32();
                            bitField0_ |= 0x08000000;
                            break;
                        } // case 224
                        case 232: {
                            totalTxRetranLevelBe_ = input.readInt64();
                            bitField0_ |= 0x10000000;
                            break;
                        } // case 232
                        case 240: {
                            totalTxRetranLevelVo_ = input.readInt64();
                            bitField0_ |= 0x20000000;
                            break;
                        } // case 240
                        // Tag 248 is field 31; readUInt64 returns the raw 64 bits, so values of
                        // 2^63 or more appear as negative longs.
                        case 248: {
                            deviceTime_ = input.readUInt64();
                            bitField0_ |= 0x40000000;
                            break;
                        } // case 248
                        // Tag 258 is field 32 as text and sets the sign bit of bitField0_.
                        case 258: {
                            deviceDate_ = input.readBytes();
                            bitField0_ |= 0x80000000;
                            break;
                        } // case 258
                        // From tag 264, field 33, presence bits go to bitField1_.
                        case 264: {
                            currentChannelAPCount_ = input.readInt32();
                            bitField1_ |= 0x00000001;
                            break;
                        } // case 264
                        case 272: {
                            arpNeighbourCount_ = input.readInt32();
                            bitField1_ |= 0x00000002;
                            break;
                        } // case 272
                        case 282: {
                            band_ = input.readBytes();
                            bitField1_ |= 0x00000004;
                            break;
                        } // case 282
                        case 290: {
                            wifigeneration_ = input.readBytes();
                            bitField1_ |= 0x00000008;
                            break;
                        } // case 290
                        // Any other tag, including a known field with an unexpected wire type,
                        // goes into the unknown-field set; parseUnknownField returns false only
                        // for an end-group tag, which ends this message.
                        default: {
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // If the exception wraps an IOException from the underlying stream, that
                // IOException is rethrown instead, so stream failures surface as plain I/O errors.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder hears about the fields read
                // before the failure, which stay in this builder.
                onChanged();
            } // finally
            return this;
        }

        /**
         * The builder keeps its own presence words with the same bit layout as the message, so
         * buildPartial0 and buildPartial1 can copy bits one for one.
         */
        private int bitField0_;
        private int bitField1_;

        /**
         * Builder copy of field 1, holding a String or a ByteString like the message's field but
         * without volatile.
         */
        private Object eventType_ = "";

        public boolean hasEventType() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * Same lazy UTF-8 decoding as the message getter with the test reversed; invalid bytes are
         * returned decoded but stay stored as bytes.
         */
        public String getEventType() {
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
         * Encodes a stored String once and keeps the bytes, which buildPartial then passes to the
         * message as they are.
         */
        public ByteString
        getEventTypeBytes() {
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
         * Rejects null with NullPointerException. An empty string is accepted and marks the field
         * present, so it is written as tag 10 followed by length 0.
         */
        public Builder setEventType(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            eventType_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * Restores the default instance's empty string and clears bit 0x1, after which
         * hasEventType is false and writeTo skips the field.
         */
        public Builder clearEventType() {
            eventType_ = getDefaultInstance().getEventType();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        /**
         * Stores the bytes as given without a UTF-8 check; getEventType decodes them later and
         * writeTo sends them out unchanged.
         */
        public Builder setEventTypeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            eventType_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        private int ccaScore_;

        public boolean hasCcaScore() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public int getCcaScore() {
            return ccaScore_;
        }

        /**
         * Accepts any int, including 0, and marks the field present, so setCcaScore(0) makes
         * hasCcaScore true and adds the two bytes 16 and 0 to the output.
         */
        public Builder setCcaScore(int value) {

            ccaScore_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * Clears the bit and restores 0, so the field is neither written nor compared by equals.
         */
        public Builder clearCcaScore() {
            bitField0_ = (bitField0_ & ~0x00000002);
            ccaScore_ = 0;
            onChanged();
            return this;
        }

        private int perScore_;

        public boolean hasPerScore() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        public int getPerScore() {
            return perScore_;
        }

        /**
         * A negative argument is stored as is; setPerScore(-1) makes the field cost eleven bytes
         * on the wire.
         */
        public Builder setPerScore(int value) {

            perScore_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        public Builder clearPerScore() {
            bitField0_ = (bitField0_ & ~0x00000004);
            perScore_ = 0;
            onChanged();
            return this;
        }

        private int rssiScore_;

        public boolean hasRssiScore() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        public int getRssiScore() {
            return rssiScore_;
        }

        /**
         * With 60 stored, the field serializes as the two bytes 32 and 60.
         */
        public Builder setRssiScore(int value) {

            rssiScore_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        public Builder clearRssiScore() {
            bitField0_ = (bitField0_ & ~0x00000008);
            rssiScore_ = 0;
            onChanged();
            return this;
        }

        private int scenario_;

        public boolean hasScenario() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        public int getScenario() {
            return scenario_;
        }

        public Builder setScenario(int value) {

            scenario_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        public Builder clearScenario() {
            bitField0_ = (bitField0_ & ~0x00000010);
            scenario_ = 0;
            onChanged();
            return this;
        }

        private int frequency_;

        public boolean hasFrequency() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        public int getFrequency() {
            return frequency_;
        }

        /**
         * Storing 300 adds three bytes to the output: tag 48 and two varint bytes.
         */
        public Builder setFrequency(int value) {

            frequency_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        public Builder clearFrequency() {
            bitField0_ = (bitField0_ & ~0x00000020);
            frequency_ = 0;
            onChanged();
            return this;
        }

        private int txLinkSpeed_;

        public boolean hasTxLinkSpeed() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        public int getTxLinkSpeed() {
            return txLinkSpeed_;
        }

        public Builder setTxLinkSpeed(int value) {

            txLinkSpeed_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        public Builder clearTxLinkSpeed() {
            bitField0_ = (bitField0_ & ~0x00000040);
            txLinkSpeed_ = 0;
            onChanged();
            return this;
        }

        private int rxLinkSpeed_;

        public boolean hasRxLinkSpeed() {
            return ((bitField0_ & 0x00000080) != 0);
        }

        public int getRxLinkSpeed() {
            return rxLinkSpeed_;
        }

        public Builder setRxLinkSpeed(int value) {

            rxLinkSpeed_ = value;
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

        public Builder clearRxLinkSpeed() {
            bitField0_ = (bitField0_ & ~0x00000080);
            rxLinkSpeed_ = 0;
            onChanged();
            return this;
        }

        private int deltaRadioOnTime_;

        public boolean hasDeltaRadioOnTime() {
            return ((bitField0_ & 0x00000100) != 0);
        }

        public int getDeltaRadioOnTime() {
            return deltaRadioOnTime_;
        }

        public Builder setDeltaRadioOnTime(int value) {

            deltaRadioOnTime_ = value;
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        /**
         * Clearing flips only bit 0x100; other presence bits in the same word keep their state.
         */
        public Builder clearDeltaRadioOnTime() {
            bitField0_ = (bitField0_ & ~0x00000100);
            deltaRadioOnTime_ = 0;
            onChanged();
            return this;
        }

        private int ccaLevel_;

        public boolean hasCcaLevel() {
            return ((bitField0_ & 0x00000200) != 0);
        }

        public int getCcaLevel() {
            return ccaLevel_;
        }

        public Builder setCcaLevel(int value) {

            ccaLevel_ = value;
            bitField0_ |= 0x00000200;
            onChanged();
            return this;
        }

        public Builder clearCcaLevel() {
            bitField0_ = (bitField0_ & ~0x00000200);
            ccaLevel_ = 0;
            onChanged();
            return this;
        }

        private long deltaTxSuccess_;

        public boolean hasDeltaTxSuccess() {
            return ((bitField0_ & 0x00000400) != 0);
        }

        public long getDeltaTxSuccess() {
            return deltaTxSuccess_;
        }

        /**
         * Takes a long; setDeltaTxSuccess(200) results in tag 88 followed by two varint bytes.
         */
        public Builder setDeltaTxSuccess(long value) {

            deltaTxSuccess_ = value;
            bitField0_ |= 0x00000400;
            onChanged();
            return this;
        }

        public Builder clearDeltaTxSuccess() {
            bitField0_ = (bitField0_ & ~0x00000400);
            deltaTxSuccess_ = 0L;
            onChanged();
            return this;
        }

        private int txRetranLevel_;

        public boolean hasTxRetranLevel() {
            return ((bitField0_ & 0x00000800) != 0);
        }

        public int getTxRetranLevel() {
            return txRetranLevel_;
        }

        public Builder setTxRetranLevel(int value) {

            txRetranLevel_ = value;
            bitField0_ |= 0x00000800;
            onChanged();
            return this;
        }

        public Builder clearTxRetranLevel() {
            bitField0_ = (bitField0_ & ~0x00000800);
            txRetranLevel_ = 0;
            onChanged();
            return this;
        }

        private long deltaRxSuccess_;

        public boolean hasDeltaRxSuccess() {
            return ((bitField0_ & 0x00001000) != 0);
        }

        public long getDeltaRxSuccess() {
            return deltaRxSuccess_;
        }

        public Builder setDeltaRxSuccess(long value) {

            deltaRxSuccess_ = value;
            bitField0_ |= 0x00001000;
            onChanged();
            return this;
        }

        public Builder clearDeltaRxSuccess() {
            bitField0_ = (bitField0_ & ~0x00001000);
            deltaRxSuccess_ = 0L;
            onChanged();
            return this;
        }

        private int rxFcsErrLevel_;

        public boolean hasRxFcsErrLevel() {
            return ((bitField0_ & 0x00002000) != 0);
        }

        public int getRxFcsErrLevel() {
            return rxFcsErrLevel_;
        }

        public Builder setRxFcsErrLevel(int value) {

            rxFcsErrLevel_ = value;
            bitField0_ |= 0x00002000;
            onChanged();
            return this;
        }

        public Builder clearRxFcsErrLevel() {
            bitField0_ = (bitField0_ & ~0x00002000);
            rxFcsErrLevel_ = 0;
            onChanged();
            return this;
        }

        private int totalTxBytes_;

        public boolean hasTotalTxBytes() {
            return ((bitField0_ & 0x00004000) != 0);
        }

        public int getTotalTxBytes() {
            return totalTxBytes_;
        }

        /**
         * As an int this holds at most 2,147,483,647; the setter has no range check, and a
         * negative argument is written as ten bytes.
         */
        public Builder setTotalTxBytes(int value) {

            totalTxBytes_ = value;
            bitField0_ |= 0x00004000;
            onChanged();
            return this;
        }

        public Builder clearTotalTxBytes() {
            bitField0_ = (bitField0_ & ~0x00004000);
            totalTxBytes_ = 0;
            onChanged();
            return this;
        }

        private int deltaTxBytes_;

        public boolean hasDeltaTxBytes() {
            return ((bitField0_ & 0x00008000) != 0);
        }

        public int getDeltaTxBytes() {
            return deltaTxBytes_;
        }

        /**
         * Field 16's tag takes two bytes, so setDeltaTxBytes(1) adds three bytes to the output.
         */
        public Builder setDeltaTxBytes(int value) {

            deltaTxBytes_ = value;
            bitField0_ |= 0x00008000;
            onChanged();
            return this;
        }

        public Builder clearDeltaTxBytes() {
            bitField0_ = (bitField0_ & ~0x00008000);
            deltaTxBytes_ = 0;
            onChanged();
            return this;
        }

        private int txRealSpeed_;

        public boolean hasTxRealSpeed() {
            return ((bitField0_ & 0x00010000) != 0);
        }

        public int getTxRealSpeed() {
            return txRealSpeed_;
        }

        public Builder setTxRealSpeed(int value) {

            txRealSpeed_ = value;
            bitField0_ |= 0x00010000;
            onChanged();
            return this;
        }

        public Builder clearTxRealSpeed() {
            bitField0_ = (bitField0_ & ~0x00010000);
            txRealSpeed_ = 0;
            onChanged();
            return this;
        }

        private int totalRxBytes_;

        public boolean hasTotalRxBytes() {
            return ((bitField0_ & 0x00020000) != 0);
        }

        public int getTotalRxBytes() {
            return totalRxBytes_;
        }

        public Builder setTotalRxBytes(int value) {

            totalRxBytes_ = value;
            bitField0_ |= 0x00020000;
            onChanged();
            return this;
        }

        public Builder clearTotalRxBytes() {
            bitField0_ = (bitField0_ & ~0x00020000);
            totalRxBytes_ = 0;
            onChanged();
            return this;
        }

        private int deltaRxBytes_;

        public boolean hasDeltaRxBytes() {
            return ((bitField0_ & 0x00040000) != 0);
        }

        public int getDeltaRxBytes() {
            return deltaRxBytes_;
        }

        public Builder setDeltaRxBytes(int value) {

            deltaRxBytes_ = value;
            bitField0_ |= 0x00040000;
            onChanged();
            return this;
        }

        public Builder clearDeltaRxBytes() {
            bitField0_ = (bitField0_ & ~0x00040000);
            deltaRxBytes_ = 0;
            onChanged();
            return this;
        }

        private int rxRealSpeed_;

        public boolean hasRxRealSpeed() {
            return ((bitField0_ & 0x00080000) != 0);
        }

        public int getRxRealSpeed() {
            return rxRealSpeed_;
        }

        public Builder setRxRealSpeed(int value) {

            rxRealSpeed_ = value;
            bitField0_ |= 0x00080000;
            onChanged();
            return this;
        }

        public Builder clearRxRealSpeed() {
            bitField0_ = (bitField0_ & ~0x00080000);
            rxRealSpeed_ = 0;
            onChanged();
            return this;
        }

        private int txMode_;

        public boolean hasTxMode() {
            return ((bitField0_ & 0x00100000) != 0);
        }

        public int getTxMode() {
            return txMode_;
        }

        public Builder setTxMode(int value) {

            txMode_ = value;
            bitField0_ |= 0x00100000;
            onChanged();
            return this;
        }

        public Builder clearTxMode() {
            bitField0_ = (bitField0_ & ~0x00100000);
            txMode_ = 0;
            onChanged();
            return this;
        }

        private int txMcs_;

        public boolean hasTxMcs() {
            return ((bitField0_ & 0x00200000) != 0);
        }

        public int getTxMcs() {
            return txMcs_;
        }

        public Builder setTxMcs(int value) {

            txMcs_ = value;
            bitField0_ |= 0x00200000;
            onChanged();
            return this;
        }

        public Builder clearTxMcs() {
            bitField0_ = (bitField0_ & ~0x00200000);
            txMcs_ = 0;
            onChanged();
            return this;
        }

        private int txBw_;

        public boolean hasTxBw() {
            return ((bitField0_ & 0x00400000) != 0);
        }

        public int getTxBw() {
            return txBw_;
        }

        public Builder setTxBw(int value) {

            txBw_ = value;
            bitField0_ |= 0x00400000;
            onChanged();
            return this;
        }

        public Builder clearTxBw() {
            bitField0_ = (bitField0_ & ~0x00400000);
            txBw_ = 0;
            onChanged();
            return this;
        }

        private int rxMode_;

        public boolean hasRxMode() {
            return ((bitField0_ & 0x00800000) != 0);
        }

        public int getRxMode() {
            return rxMode_;
        }

        public Builder setRxMode(int value) {

            rxMode_ = value;
            bitField0_ |= 0x00800000;
            onChanged();
            return this;
        }

        public Builder clearRxMode() {
            bitField0_ = (bitField0_ & ~0x00800000);
            rxMode_ = 0;
            onChanged();
            return this;
        }

        private int rxMcs_;

        public boolean hasRxMcs() {
            return ((bitField0_ & 0x01000000) != 0);
        }

        public int getRxMcs() {
            return rxMcs_;
        }

        public Builder setRxMcs(int value) {

            rxMcs_ = value;
            bitField0_ |= 0x01000000;
            onChanged();
            return this;
        }

        public Builder clearRxMcs() {
            bitField0_ = (bitField0_ & ~0x01000000);
            rxMcs_ = 0;
            onChanged();
            return this;
        }

        private int rxBw_;

        public boolean hasRxBw() {
            return ((bitField0_ & 0x02000000) != 0);
        }

        public int getRxBw() {
            return rxBw_;
        }

        /**
         * Any int is accepted; there is no check on the range of values.
         */
        public Builder setRxBw(int value) {

            rxBw_ = value;
            bitField0_ |= 0x02000000;
            onChanged();
            return this;
        }

        public Builder clearRxBw() {
            bitField0_ = (bitField0_ & ~0x02000000);
            rxBw_ = 0;
            onChanged();
            return this;
        }

        private int contentionAtimeBe_;

        public boolean hasContentionAtimeBe() {
            return ((bitField0_ & 0x04000000) != 0);
        }

        public int getContentionAtimeBe() {
            return contentionAtimeBe_;
        }

        public Builder setContentionAtimeBe(int value) {

            contentionAtimeBe_ = value;
            bitField0_ |= 0x04000000;
            onChanged();
            return this;
        }

        public Builder clearContentionAtimeBe() {
            bitField0_ = (bitField0_ & ~0x04000000);
            contentionAtimeBe_ = 0;
            onChanged();
            return this;
        }

        private int contentionAtimeVo_;

        public boolean hasContentionAtimeVo() {
            return ((bitField0_ & 0x08000000) != 0);
        }

        public int getContentionAtimeVo() {
            return contentionAtimeVo_;
        }

        public Builder setContentionAtimeVo(int value) {

            contentionAtimeVo_ = value;
            bitField0_ |= 0x08000000;
            onChanged();
            return this;
        }

        public Builder clearContentionAtimeVo() {
            bitField0_ = (bitField0_ & ~0x08000000);
            contentionAtimeVo_ = 0;
            onChanged();
            return this;
        }

        private long totalTxRetranLevelBe_;

        public boolean hasTotalTxRetranLevelBe() {
            return ((bitField0_ & 0x10000000) != 0);
        }

        public long getTotalTxRetranLevelBe() {
            return totalTxRetranLevelBe_;
        }

        /**
         * Takes a long like the other 64-bit setters; hashCode later folds it with
         * Internal.hashLong.
         */
        public Builder setTotalTxRetranLevelBe(long value) {

            totalTxRetranLevelBe_ = value;
            bitField0_ |= 0x10000000;
            onChanged();
            return this;
        }

        public Builder clearTotalTxRetranLevelBe() {
            bitField0_ = (bitField0_ & ~0x10000000);
            totalTxRetranLevelBe_ = 0L;
            onChanged();
            return this;
        }

        private long totalTxRetranLevelVo_;

        public boolean hasTotalTxRetranLevelVo() {
            return ((bitField0_ & 0x20000000) != 0);
        }

        public long getTotalTxRetranLevelVo() {
            return totalTxRetranLevelVo_;
        }

        public Builder setTotalTxRetranLevelVo(long value) {

            totalTxRetranLevelVo_ = value;
            bitField0_ |= 0x20000000;
            onChanged();
            return this;
        }

        public Builder clearTotalTxRetranLevelVo() {
            bitField0_ = (bitField0_ & ~0x20000000);
            totalTxRetranLevelVo_ = 0L;
            onChanged();
            return this;
        }

        private long deviceTime_;

        public boolean hasDeviceTime() {
            return ((bitField0_ & 0x40000000) != 0);
        }

        public long getDeviceTime() {
            return deviceTime_;
        }

        /**
         * Any long is accepted, negative ones included, and is written as the same 64 bits through
         * writeUInt64.
         */
        public Builder setDeviceTime(long value) {

            deviceTime_ = value;
            bitField0_ |= 0x40000000;
            onChanged();
            return this;
        }

        /**
         * Clears bit 0x40000000 and restores 0L.
         */
        public Builder clearDeviceTime() {
            bitField0_ = (bitField0_ & ~0x40000000);
            deviceTime_ = 0L;
            onChanged();
            return this;
        }

        private Object deviceDate_ = "";

        public boolean hasDeviceDate() {
            return ((bitField0_ & 0x80000000) != 0);
        }

        /**
         * Same decode-and-cache rule as the builder's getEventType.
         */
        public String getDeviceDate() {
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

        public ByteString
        getDeviceDateBytes() {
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

        /**
         * Rejects null; otherwise sets the sign bit 0x80000000 of bitField0_, so the word turns
         * negative.
         */
        public Builder setDeviceDate(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            deviceDate_ = value;
            bitField0_ |= 0x80000000;
            onChanged();
            return this;
        }

        /**
         * Clears the sign bit with the mask ~0x80000000, that is 0x7FFFFFFF, and restores the
         * empty default.
         */
        public Builder clearDeviceDate() {
            deviceDate_ = getDefaultInstance().getDeviceDate();
            bitField0_ = (bitField0_ & ~0x80000000);
            onChanged();
            return this;
        }

        /**
         * Stores the bytes unchecked, like setEventTypeBytes.
         */
        public Builder setDeviceDateBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            deviceDate_ = value;
            bitField0_ |= 0x80000000;
            onChanged();
            return this;
        }

        private int currentChannelAPCount_;

        public boolean hasCurrentChannelAPCount() {
            return ((bitField1_ & 0x00000001) != 0);
        }

        public int getCurrentChannelAPCount() {
            return currentChannelAPCount_;
        }

        /**
         * Sets bit 0x1 of bitField1_; bitField0_ is left untouched, so buildPartial runs
         * buildPartial1 for this field.
         */
        public Builder setCurrentChannelAPCount(int value) {

            currentChannelAPCount_ = value;
            bitField1_ |= 0x00000001;
            onChanged();
            return this;
        }

        public Builder clearCurrentChannelAPCount() {
            bitField1_ = (bitField1_ & ~0x00000001);
            currentChannelAPCount_ = 0;
            onChanged();
            return this;
        }

        private int arpNeighbourCount_;

        public boolean hasArpNeighbourCount() {
            return ((bitField1_ & 0x00000002) != 0);
        }

        public int getArpNeighbourCount() {
            return arpNeighbourCount_;
        }

        /**
         * Sets bit 0x2 of bitField1_; setArpNeighbourCount(5) adds 2 tag bytes and 1 value byte to
         * the output.
         */
        public Builder setArpNeighbourCount(int value) {

            arpNeighbourCount_ = value;
            bitField1_ |= 0x00000002;
            onChanged();
            return this;
        }

        public Builder clearArpNeighbourCount() {
            bitField1_ = (bitField1_ & ~0x00000002);
            arpNeighbourCount_ = 0;
            onChanged();
            return this;
        }

        private Object band_ = "";

        public boolean hasBand() {
            return ((bitField1_ & 0x00000004) != 0);
        }

        public String getBand() {
            Object ref = band_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    band_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString
        getBandBytes() {
            Object ref = band_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                band_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Rejects null; an empty string still marks field 35 present and is written as its
         * two-byte tag 282 plus length 0.
         */
        public Builder setBand(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            band_ = value;
            bitField1_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * Restores the default instance's empty string and clears bit 0x4 of bitField1_.
         */
        public Builder clearBand() {
            band_ = getDefaultInstance().getBand();
            bitField1_ = (bitField1_ & ~0x00000004);
            onChanged();
            return this;
        }

        /**
         * Stores the bytes as given; UTF-8 is checked only when getBand first decodes them.
         */
        public Builder setBandBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            band_ = value;
            bitField1_ |= 0x00000004;
            onChanged();
            return this;
        }

        private Object wifigeneration_ = "";

        public boolean hasWifigeneration() {
            return ((bitField1_ & 0x00000008) != 0);
        }

        public String getWifigeneration() {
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

        public ByteString
        getWifigenerationBytes() {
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
         * Rejects null and sets bit 0x8 of bitField1_, the highest presence bit this class uses.
         */
        public Builder setWifigeneration(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            wifigeneration_ = value;
            bitField1_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * Restores the default instance's empty string and clears bit 0x8 of bitField1_.
         */
        public Builder clearWifigeneration() {
            wifigeneration_ = getDefaultInstance().getWifigeneration();
            bitField1_ = (bitField1_ & ~0x00000008);
            onChanged();
            return this;
        }

        /**
         * Stores the bytes unchecked, as the other text byte setters do.
         */
        public Builder setWifigenerationBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            wifigeneration_ = value;
            bitField1_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * Replaces the unknown fields wholesale, unlike mergeUnknownFields, which combines them
         * with those already held.
         */
        @Override
        public final Builder setUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:com.obderel.cae.wifi.LinkLayerQualityReportData)
    }

    // @@protoc_insertion_point(class_scope:com.obderel.cae.wifi.LinkLayerQualityReportData)
    private static final LinkLayerQualityReportData DEFAULT_INSTANCE;

    static {
        // The shared empty instance, made once when the class initializes. newBuilder, toBuilder,
        // the typed mergeFrom and the clear methods of the text fields all refer to it.
        DEFAULT_INSTANCE = new LinkLayerQualityReportData();
    }

    /**
     * Always returns the same object, so the typed mergeFrom can spot it with an identity check.
     */
    public static LinkLayerQualityReportData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Turns bytes into a message by running a fresh Builder's stream merge followed by
     * buildPartial, so parsed messages skip the isInitialized check in build.
     */
    @Deprecated
    public static final Parser<LinkLayerQualityReportData>
            PARSER = new AbstractParser<LinkLayerQualityReportData>() {
        @Override
        public LinkLayerQualityReportData parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On malformed input the exception carries the fields read so far, which a caller
                // can get from getUnfinishedMessage.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // An UninitializedMessageException is turned into the protocol exception type, so
                // callers handle one kind of parse failure.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other I/O error is wrapped the same way, with the partial message attached.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    /**
     * Returns the shared PARSER, the same object getParserForType returns.
     */
    public static Parser<LinkLayerQualityReportData> parser() {
        return PARSER;
    }

    /**
     * Lets code holding only an instance reach the parser for this type.
     */
    @Override
    public Parser<LinkLayerQualityReportData> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the shared empty instance, the same as getDefaultInstance.
     */
    @Override
    public LinkLayerQualityReportData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
