package com.obderel.cae.wifi;

/**
 * Protobuf type {@code com.obderel.cae.wifi.NetworkQualityStatusReportData}
 */
public final class NetworkQualityStatusReportData extends
    com.google.protobuf.GeneratedMessageV3 implements
    NetworkQualityStatusReportDataOrBuilder {
private static final long serialVersionUID = 0L;
  // Use NetworkQualityStatusReportData.newBuilder() to construct.
  private NetworkQualityStatusReportData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Builds an instance with every field at its default and bitField0_ at zero, so no field is
   * present.
   */
  private NetworkQualityStatusReportData() {
    eventType_ = "";
    bssidMd5_ = "";
    wifigeneration_ = "";
    band_ = "";
    band1_ = "";
    deviceDate_ = "";
  }

  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new NetworkQualityStatusReportData();
  }

  /**
   * Holds the unknown fields gathered by parsing; writeTo re-emits them and equals compares them.
   */
  @Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_NetworkQualityStatusReportData_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized builds the reflection accessors on first use; later calls
    // return the same table.
    return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_NetworkQualityStatusReportData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            NetworkQualityStatusReportData.class, NetworkQualityStatusReportData.Builder.class);
  }

  /**
   * One presence bit per field: field n uses 1 << (n - 1). For example, tx_realspeed (field 10) is
   * 0x200 and device_date (field 16) is 0x8000. A clear bit means writeTo skips the field even if
   * its value is non-zero.
   */
  private int bitField0_;
  public static final int EVENT_TYPE_FIELD_NUMBER = 1;
  @SuppressWarnings("serial")
  private volatile Object eventType_ = "";
  /**
   * <code>optional string event_type = 1;</code>
   * @return Whether the eventType field is set.
   */
  @Override
  public boolean hasEventType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string event_type = 1;</code>
   * @return The eventType.
   */
  @Override
  public String getEventType() {
    Object ref = eventType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      // toStringUtf8 substitutes replacement characters for malformed sequences, so the returned
      // text may not match the stored bytes.
      String s = bs.toStringUtf8();
      // Only well-formed UTF-8 replaces the stored bytes with the decoded String. Malformed bytes
      // stay as they are, so writeTo still emits the exact bytes received, and each call decodes
      // them again.
      if (bs.isValidUtf8()) {
        eventType_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string event_type = 1;</code>
   * @return The bytes for eventType.
   */
  @Override
  public com.google.protobuf.ByteString
      getEventTypeBytes() {
    Object ref = eventType_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      // The field now holds the encoded bytes, so later size and write calls need not encode
      // again. getEventType converts back on demand.
      eventType_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int SENT_FIELD_NUMBER = 2;
  /**
   * uint32 is held in a signed int. Values above 2147483647 read back negative: 3000000000 appears
   * as -1294967296, yet writeUInt32 emits the original unsigned value.
   */
  private int sent_ = 0;
  /**
   * <code>optional uint32 sent = 2;</code>
   * @return Whether the sent field is set.
   */
  @Override
  public boolean hasSent() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional uint32 sent = 2;</code>
   * @return The sent.
   */
  @Override
  public int getSent() {
    return sent_;
  }

  public static final int LOST_FIELD_NUMBER = 3;
  private int lost_ = 0;
  /**
   * <code>optional uint32 lost = 3;</code>
   * @return Whether the lost field is set.
   */
  @Override
  public boolean hasLost() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional uint32 lost = 3;</code>
   * @return The lost.
   */
  @Override
  public int getLost() {
    return lost_;
  }

  public static final int RTTMS_FIELD_NUMBER = 4;
  private int rttms_ = 0;
  /**
   * <code>optional uint32 rttms = 4;</code>
   * @return Whether the rttms field is set.
   */
  @Override
  public boolean hasRttms() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional uint32 rttms = 4;</code>
   * @return The rttms.
   */
  @Override
  public int getRttms() {
    return rttms_;
  }

  public static final int BSSID_MD5_FIELD_NUMBER = 5;
  @SuppressWarnings("serial")
  private volatile Object bssidMd5_ = "";
  /**
   * <code>optional string bssid_md5 = 5;</code>
   * @return Whether the bssidMd5 field is set.
   */
  @Override
  public boolean hasBssidMd5() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional string bssid_md5 = 5;</code>
   * @return The bssidMd5.
   */
  @Override
  public String getBssidMd5() {
    Object ref = bssidMd5_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        bssidMd5_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string bssid_md5 = 5;</code>
   * @return The bytes for bssidMd5.
   */
  @Override
  public com.google.protobuf.ByteString
      getBssidMd5Bytes() {
    Object ref = bssidMd5_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      bssidMd5_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int WIFIGENERATION_FIELD_NUMBER = 6;
  @SuppressWarnings("serial")
  private volatile Object wifigeneration_ = "";
  /**
   * <code>optional string wifigeneration = 6;</code>
   * @return Whether the wifigeneration field is set.
   */
  @Override
  public boolean hasWifigeneration() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <code>optional string wifigeneration = 6;</code>
   * @return The wifigeneration.
   */
  @Override
  public String getWifigeneration() {
    Object ref = wifigeneration_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        wifigeneration_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string wifigeneration = 6;</code>
   * @return The bytes for wifigeneration.
   */
  @Override
  public com.google.protobuf.ByteString
      getWifigenerationBytes() {
    Object ref = wifigeneration_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      wifigeneration_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int MLO_ENABLE_FIELD_NUMBER = 7;
  private int mloEnable_ = 0;
  /**
   * <code>optional int32 mlo_enable = 7;</code>
   * @return Whether the mloEnable field is set.
   */
  @Override
  public boolean hasMloEnable() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>optional int32 mlo_enable = 7;</code>
   * @return The mloEnable.
   */
  @Override
  public int getMloEnable() {
    return mloEnable_;
  }

  public static final int BAND_FIELD_NUMBER = 8;
  @SuppressWarnings("serial")
  private volatile Object band_ = "";
  /**
   * <code>optional string band = 8;</code>
   * @return Whether the band field is set.
   */
  @Override
  public boolean hasBand() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * <code>optional string band = 8;</code>
   * @return The band.
   */
  @Override
  public String getBand() {
    Object ref = band_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        band_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string band = 8;</code>
   * @return The bytes for band.
   */
  @Override
  public com.google.protobuf.ByteString
      getBandBytes() {
    Object ref = band_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      band_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int BAND1_FIELD_NUMBER = 9;
  @SuppressWarnings("serial")
  private volatile Object band1_ = "";
  /**
   * <code>optional string band1 = 9;</code>
   * @return Whether the band1 field is set.
   */
  @Override
  public boolean hasBand1() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * <code>optional string band1 = 9;</code>
   * @return The band1.
   */
  @Override
  public String getBand1() {
    Object ref = band1_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        band1_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string band1 = 9;</code>
   * @return The bytes for band1.
   */
  @Override
  public com.google.protobuf.ByteString
      getBand1Bytes() {
    Object ref = band1_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      band1_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int TX_REALSPEED_FIELD_NUMBER = 10;
  private int txRealspeed_ = 0;
  /**
   * <code>optional int32 tx_realspeed = 10;</code>
   * @return Whether the txRealspeed field is set.
   */
  @Override
  public boolean hasTxRealspeed() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * <code>optional int32 tx_realspeed = 10;</code>
   * @return The txRealspeed.
   */
  @Override
  public int getTxRealspeed() {
    return txRealspeed_;
  }

  public static final int RX_REALSPEED_FIELD_NUMBER = 11;
  private int rxRealspeed_ = 0;
  /**
   * <code>optional int32 rx_realspeed = 11;</code>
   * @return Whether the rxRealspeed field is set.
   */
  @Override
  public boolean hasRxRealspeed() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * <code>optional int32 rx_realspeed = 11;</code>
   * @return The rxRealspeed.
   */
  @Override
  public int getRxRealspeed() {
    return rxRealspeed_;
  }

  public static final int TX_LINKSPEED_FIELD_NUMBER = 12;
  private int txLinkspeed_ = 0;
  /**
   * <code>optional int32 tx_linkspeed = 12;</code>
   * @return Whether the txLinkspeed field is set.
   */
  @Override
  public boolean hasTxLinkspeed() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  /**
   * <code>optional int32 tx_linkspeed = 12;</code>
   * @return The txLinkspeed.
   */
  @Override
  public int getTxLinkspeed() {
    return txLinkspeed_;
  }

  public static final int RX_LINKSPEED_FIELD_NUMBER = 13;
  private int rxLinkspeed_ = 0;
  /**
   * <code>optional int32 rx_linkspeed = 13;</code>
   * @return Whether the rxLinkspeed field is set.
   */
  @Override
  public boolean hasRxLinkspeed() {
    return ((bitField0_ & 0x00001000) != 0);
  }
  /**
   * <code>optional int32 rx_linkspeed = 13;</code>
   * @return The rxLinkspeed.
   */
  @Override
  public int getRxLinkspeed() {
    return rxLinkspeed_;
  }

  public static final int CCALEVEL_FIELD_NUMBER = 14;
  private int ccalevel_ = 0;
  /**
   * <code>optional int32 ccalevel = 14;</code>
   * @return Whether the ccalevel field is set.
   */
  @Override
  public boolean hasCcalevel() {
    return ((bitField0_ & 0x00002000) != 0);
  }
  /**
   * <code>optional int32 ccalevel = 14;</code>
   * @return The ccalevel.
   */
  @Override
  public int getCcalevel() {
    return ccalevel_;
  }

  public static final int DEVICE_TIME_FIELD_NUMBER = 15;
  /**
   * uint64 is held in a signed long. Values at or above 2^63 read back negative while the wire
   * value is unchanged.
   */
  private long deviceTime_ = 0L;
  /**
   * <code>optional uint64 device_time = 15;</code>
   * @return Whether the deviceTime field is set.
   */
  @Override
  public boolean hasDeviceTime() {
    return ((bitField0_ & 0x00004000) != 0);
  }
  /**
   * <code>optional uint64 device_time = 15;</code>
   * @return The deviceTime.
   */
  @Override
  public long getDeviceTime() {
    return deviceTime_;
  }

  public static final int DEVICE_DATE_FIELD_NUMBER = 16;
  @SuppressWarnings("serial")
  private volatile Object deviceDate_ = "";
  /**
   * <code>optional string device_date = 16;</code>
   * @return Whether the deviceDate field is set.
   */
  @Override
  public boolean hasDeviceDate() {
    return ((bitField0_ & 0x00008000) != 0);
  }
  /**
   * <code>optional string device_date = 16;</code>
   * @return The deviceDate.
   */
  @Override
  public String getDeviceDate() {
    Object ref = deviceDate_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        deviceDate_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string device_date = 16;</code>
   * @return The bytes for deviceDate.
   */
  @Override
  public com.google.protobuf.ByteString
      getDeviceDateBytes() {
    Object ref = deviceDate_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      deviceDate_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed, 1 true, 0 false. This type has no required fields, so the check
   * always settles on true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the first call records true and later calls return
    // it directly.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Presence, not value, decides what is written. A field explicitly set to 0 or to an empty
    // string is still emitted.
    if (((bitField0_ & 0x00000001) != 0)) {
      // writeString accepts either stored form: a String is encoded to UTF-8, and a ByteString is
      // written as it is.
      com.google.protobuf.GeneratedMessageV3.writeString(output, 1, eventType_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeUInt32(2, sent_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeUInt32(3, lost_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeUInt32(4, rttms_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 5, bssidMd5_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 6, wifigeneration_);
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      output.writeInt32(7, mloEnable_);
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 8, band_);
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 9, band1_);
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      output.writeInt32(10, txRealspeed_);
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      output.writeInt32(11, rxRealspeed_);
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      output.writeInt32(12, txLinkspeed_);
    }
    if (((bitField0_ & 0x00001000) != 0)) {
      output.writeInt32(13, rxLinkspeed_);
    }
    if (((bitField0_ & 0x00002000) != 0)) {
      output.writeInt32(14, ccalevel_);
    }
    if (((bitField0_ & 0x00004000) != 0)) {
      // Writes the long's 64-bit pattern as an unsigned varint, so a negative long takes 10 bytes.
      output.writeUInt64(15, deviceTime_);
    }
    if (((bitField0_ & 0x00008000) != 0)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 16, deviceDate_);
    }
    // Unknown fields are written last, after all known fields in ascending field-number order.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize stays -1 until first computed. Caching holds because the field values of a
    // built message do not change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Sizes are summed only for present fields, in step with writeTo. If the two conditions
    // disagree, length prefixes for delimited or nested writes no longer match the bytes written.
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, eventType_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(2, sent_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(3, lost_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(4, rttms_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, bssidMd5_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(6, wifigeneration_);
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      // A negative int32 is sign-extended to 64 bits, so it costs 10 bytes plus the tag. This
      // applies to fields 7 and 10 through 14.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(7, mloEnable_);
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(8, band_);
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(9, band1_);
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(10, txRealspeed_);
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(11, rxRealspeed_);
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(12, txLinkspeed_);
    }
    if (((bitField0_ & 0x00001000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(13, rxLinkspeed_);
    }
    if (((bitField0_ & 0x00002000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(14, ccalevel_);
    }
    if (((bitField0_ & 0x00004000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(15, deviceTime_);
    }
    if (((bitField0_ & 0x00008000) != 0)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(16, deviceDate_);
    }
    // Unknown fields are counted so the size matches what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // An object of another type is handed to the superclass comparison instead of returning false
    // outright.
    if (!(obj instanceof NetworkQualityStatusReportData)) {
      return super.equals(obj);
    }
    NetworkQualityStatusReportData other = (NetworkQualityStatusReportData) obj;

    // Presence is compared before value, so an unset field and one set to its default value are
    // not equal.
    if (hasEventType() != other.hasEventType()) return false;
    if (hasEventType()) {
      if (!getEventType()
          .equals(other.getEventType())) return false;
    }
    if (hasSent() != other.hasSent()) return false;
    if (hasSent()) {
      if (getSent()
          != other.getSent()) return false;
    }
    if (hasLost() != other.hasLost()) return false;
    if (hasLost()) {
      if (getLost()
          != other.getLost()) return false;
    }
    if (hasRttms() != other.hasRttms()) return false;
    if (hasRttms()) {
      if (getRttms()
          != other.getRttms()) return false;
    }
    if (hasBssidMd5() != other.hasBssidMd5()) return false;
    if (hasBssidMd5()) {
      if (!getBssidMd5()
          .equals(other.getBssidMd5())) return false;
    }
    if (hasWifigeneration() != other.hasWifigeneration()) return false;
    if (hasWifigeneration()) {
      if (!getWifigeneration()
          .equals(other.getWifigeneration())) return false;
    }
    if (hasMloEnable() != other.hasMloEnable()) return false;
    if (hasMloEnable()) {
      if (getMloEnable()
          != other.getMloEnable()) return false;
    }
    if (hasBand() != other.hasBand()) return false;
    if (hasBand()) {
      if (!getBand()
          .equals(other.getBand())) return false;
    }
    if (hasBand1() != other.hasBand1()) return false;
    if (hasBand1()) {
      if (!getBand1()
          .equals(other.getBand1())) return false;
    }
    if (hasTxRealspeed() != other.hasTxRealspeed()) return false;
    if (hasTxRealspeed()) {
      if (getTxRealspeed()
          != other.getTxRealspeed()) return false;
    }
    if (hasRxRealspeed() != other.hasRxRealspeed()) return false;
    if (hasRxRealspeed()) {
      if (getRxRealspeed()
          != other.getRxRealspeed()) return false;
    }
    if (hasTxLinkspeed() != other.hasTxLinkspeed()) return false;
    if (hasTxLinkspeed()) {
      if (getTxLinkspeed()
          != other.getTxLinkspeed()) return false;
    }
    if (hasRxLinkspeed() != other.hasRxLinkspeed()) return false;
    if (hasRxLinkspeed()) {
      if (getRxLinkspeed()
          != other.getRxLinkspeed()) return false;
    }
    if (hasCcalevel() != other.hasCcalevel()) return false;
    if (hasCcalevel()) {
      if (getCcalevel()
          != other.getCcalevel()) return false;
    }
    if (hasDeviceTime() != other.hasDeviceTime()) return false;
    if (hasDeviceTime()) {
      if (getDeviceTime()
          != other.getDeviceTime()) return false;
    }
    if (hasDeviceDate() != other.hasDeviceDate()) return false;
    if (hasDeviceDate()) {
      if (!getDeviceDate()
          .equals(other.getDeviceDate())) return false;
    }
    // Messages that differ only in unrecognised fields are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks "not yet computed". A message whose hash works out to exactly 0 recomputes it on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from the descriptor hash, so types with equal field values tend to hash apart. Each
    // set field mixes in its number (×37), then its value (×53), with int overflow wrapping
    // silently.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasEventType()) {
      hash = (37 * hash) + EVENT_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getEventType().hashCode();
    }
    if (hasSent()) {
      hash = (37 * hash) + SENT_FIELD_NUMBER;
      hash = (53 * hash) + getSent();
    }
    if (hasLost()) {
      hash = (37 * hash) + LOST_FIELD_NUMBER;
      hash = (53 * hash) + getLost();
    }
    if (hasRttms()) {
      hash = (37 * hash) + RTTMS_FIELD_NUMBER;
      hash = (53 * hash) + getRttms();
    }
    if (hasBssidMd5()) {
      hash = (37 * hash) + BSSID_MD5_FIELD_NUMBER;
      hash = (53 * hash) + getBssidMd5().hashCode();
    }
    if (hasWifigeneration()) {
      hash = (37 * hash) + WIFIGENERATION_FIELD_NUMBER;
      hash = (53 * hash) + getWifigeneration().hashCode();
    }
    if (hasMloEnable()) {
      hash = (37 * hash) + MLO_ENABLE_FIELD_NUMBER;
      hash = (53 * hash) + getMloEnable();
    }
    if (hasBand()) {
      hash = (37 * hash) + BAND_FIELD_NUMBER;
      hash = (53 * hash) + getBand().hashCode();
    }
    if (hasBand1()) {
      hash = (37 * hash) + BAND1_FIELD_NUMBER;
      hash = (53 * hash) + getBand1().hashCode();
    }
    if (hasTxRealspeed()) {
      hash = (37 * hash) + TX_REALSPEED_FIELD_NUMBER;
      hash = (53 * hash) + getTxRealspeed();
    }
    if (hasRxRealspeed()) {
      hash = (37 * hash) + RX_REALSPEED_FIELD_NUMBER;
      hash = (53 * hash) + getRxRealspeed();
    }
    if (hasTxLinkspeed()) {
      hash = (37 * hash) + TX_LINKSPEED_FIELD_NUMBER;
      hash = (53 * hash) + getTxLinkspeed();
    }
    if (hasRxLinkspeed()) {
      hash = (37 * hash) + RX_LINKSPEED_FIELD_NUMBER;
      hash = (53 * hash) + getRxLinkspeed();
    }
    if (hasCcalevel()) {
      hash = (37 * hash) + CCALEVEL_FIELD_NUMBER;
      hash = (53 * hash) + getCcalevel();
    }
    if (hasDeviceTime()) {
      hash = (37 * hash) + DEVICE_TIME_FIELD_NUMBER;
      // hashLong folds the 64-bit value into an int so both halves affect the hash.
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getDeviceTime());
    }
    if (hasDeviceDate()) {
      hash = (37 * hash) + DEVICE_DATE_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceDate().hashCode();
    }
    // Unknown fields take part here, just as equals compares them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static NetworkQualityStatusReportData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // All parseFrom overloads delegate to PARSER. The ones without a registry parse with an empty
    // extension registry.
    return PARSER.parseFrom(data);
  }
  public static NetworkQualityStatusReportData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static NetworkQualityStatusReportData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static NetworkQualityStatusReportData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static NetworkQualityStatusReportData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static NetworkQualityStatusReportData parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static NetworkQualityStatusReportData parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Goes through parseWithIOException, so I/O errors from the stream surface as IOException
    // rather than as wrapped parse errors.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static NetworkQualityStatusReportData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static NetworkQualityStatusReportData parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Expects a varint length prefix before the message bytes, the format written by
    // writeDelimitedTo.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static NetworkQualityStatusReportData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static NetworkQualityStatusReportData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static NetworkQualityStatusReportData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's builder starts empty, so this matches a plain new Builder().
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(NetworkQualityStatusReportData prototype) {
    // Copies every set field of prototype; fields unset there stay unset.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The new builder reports its changes to parent, which lets it act as a nested field inside
    // another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.obderel.cae.wifi.NetworkQualityStatusReportData}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      NetworkQualityStatusReportDataOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_NetworkQualityStatusReportData_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_NetworkQualityStatusReportData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              NetworkQualityStatusReportData.class, NetworkQualityStatusReportData.Builder.class);
    }

    // Construct using com.obderel.cae.wifi.NetworkQualityStatusReportData.newBuilder()
    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      // Presence bits are reset along with the values, so every has-method returns false
      // afterwards.
      bitField0_ = 0;
      eventType_ = "";
      sent_ = 0;
      lost_ = 0;
      rttms_ = 0;
      bssidMd5_ = "";
      wifigeneration_ = "";
      mloEnable_ = 0;
      band_ = "";
      band1_ = "";
      txRealspeed_ = 0;
      rxRealspeed_ = 0;
      txLinkspeed_ = 0;
      rxLinkspeed_ = 0;
      ccalevel_ = 0;
      deviceTime_ = 0L;
      deviceDate_ = "";
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_NetworkQualityStatusReportData_descriptor;
    }

    @Override
    public NetworkQualityStatusReportData getDefaultInstanceForType() {
      return NetworkQualityStatusReportData.getDefaultInstance();
    }

    @Override
    public NetworkQualityStatusReportData build() {
      // This follows the Message.Builder contract. With no required fields, isInitialized always
      // returns true, so the exception is never thrown here.
      NetworkQualityStatusReportData result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public NetworkQualityStatusReportData buildPartial() {
      NetworkQualityStatusReportData result = new NetworkQualityStatusReportData(this);
      // With no bit set, copying is skipped and the result keeps the constructor's default values.
      if (bitField0_ != 0) { buildPartial0(result); }
      // onBuilt lets the builder's parent, if any, know a message was taken from it.
      onBuilt();
      return result;
    }

    /**
     * Only fields whose presence bit is set are copied. Their bits are collected and OR-ed into
     * the result in one step.
     */
    private void buildPartial0(NetworkQualityStatusReportData result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // Copies the stored object as it is, String or ByteString, without converting.
        result.eventType_ = eventType_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.sent_ = sent_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.lost_ = lost_;
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.rttms_ = rttms_;
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.bssidMd5_ = bssidMd5_;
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
        result.band_ = band_;
        to_bitField0_ |= 0x00000080;
      }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.band1_ = band1_;
        to_bitField0_ |= 0x00000100;
      }
      if (((from_bitField0_ & 0x00000200) != 0)) {
        result.txRealspeed_ = txRealspeed_;
        to_bitField0_ |= 0x00000200;
      }
      if (((from_bitField0_ & 0x00000400) != 0)) {
        result.rxRealspeed_ = rxRealspeed_;
        to_bitField0_ |= 0x00000400;
      }
      if (((from_bitField0_ & 0x00000800) != 0)) {
        result.txLinkspeed_ = txLinkspeed_;
        to_bitField0_ |= 0x00000800;
      }
      if (((from_bitField0_ & 0x00001000) != 0)) {
        result.rxLinkspeed_ = rxLinkspeed_;
        to_bitField0_ |= 0x00001000;
      }
      if (((from_bitField0_ & 0x00002000) != 0)) {
        result.ccalevel_ = ccalevel_;
        to_bitField0_ |= 0x00002000;
      }
      if (((from_bitField0_ & 0x00004000) != 0)) {
        result.deviceTime_ = deviceTime_;
        to_bitField0_ |= 0x00004000;
      }
      if (((from_bitField0_ & 0x00008000) != 0)) {
        result.deviceDate_ = deviceDate_;
        to_bitField0_ |= 0x00008000;
      }
      // OR rather than assignment, so bits already on the new message are added to, never cleared.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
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
      // A message of this type takes the typed path. Any other message is merged field by field
      // through the superclass using descriptors.
      if (other instanceof NetworkQualityStatusReportData) {
        return mergeFrom((NetworkQualityStatusReportData)other);
      } else {
        // Copies fields one by one through their descriptors, which is slower than the typed merge
        // above.
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(NetworkQualityStatusReportData other) {
      // Merging the shared default instance changes nothing, so it returns at once.
      if (other == NetworkQualityStatusReportData.getDefaultInstance()) return this;
      if (other.hasEventType()) {
        // Set fields in other overwrite this builder's values, and fields unset in other leave
        // ours untouched. The stored object is taken over without conversion.
        eventType_ = other.eventType_;
        bitField0_ |= 0x00000001;
        onChanged();
      }
      if (other.hasSent()) {
        // Scalars go through their setters, which also set the presence bit and call onChanged.
        setSent(other.getSent());
      }
      if (other.hasLost()) {
        setLost(other.getLost());
      }
      if (other.hasRttms()) {
        setRttms(other.getRttms());
      }
      if (other.hasBssidMd5()) {
        bssidMd5_ = other.bssidMd5_;
        bitField0_ |= 0x00000010;
        onChanged();
      }
      if (other.hasWifigeneration()) {
        wifigeneration_ = other.wifigeneration_;
        bitField0_ |= 0x00000020;
        onChanged();
      }
      if (other.hasMloEnable()) {
        setMloEnable(other.getMloEnable());
      }
      if (other.hasBand()) {
        band_ = other.band_;
        bitField0_ |= 0x00000080;
        onChanged();
      }
      if (other.hasBand1()) {
        band1_ = other.band1_;
        bitField0_ |= 0x00000100;
        onChanged();
      }
      if (other.hasTxRealspeed()) {
        setTxRealspeed(other.getTxRealspeed());
      }
      if (other.hasRxRealspeed()) {
        setRxRealspeed(other.getRxRealspeed());
      }
      if (other.hasTxLinkspeed()) {
        setTxLinkspeed(other.getTxLinkspeed());
      }
      if (other.hasRxLinkspeed()) {
        setRxLinkspeed(other.getRxLinkspeed());
      }
      if (other.hasCcalevel()) {
        setCcalevel(other.getCcalevel());
      }
      if (other.hasDeviceTime()) {
        setDeviceTime(other.getDeviceTime());
      }
      if (other.hasDeviceDate()) {
        deviceDate_ = other.deviceDate_;
        bitField0_ |= 0x00008000;
        onChanged();
      }
      // Unknown fields are merged, not replaced, so unrecognised data from both sides is kept.
      this.mergeUnknownFields(other.getUnknownFields());
      // Called even when nothing was copied, so a parent is always notified after a merge.
      onChanged();
      return this;
    }

    /**
     * There are no required fields, so a builder is always complete.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected up front rather than failing later on the first unknown field.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 once the input is exhausted, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Each case value is a full tag, (field number << 3) | wire type. Here (1 << 3) | 2 =
            // 10, a length-delimited string.
            case 10: {
              // The raw bytes are stored without a UTF-8 check. Decoding waits until getEventType
              // is called.
              eventType_ = input.readBytes();
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            // Varint fields use wire type 0, so field 2 gives (2 << 3) | 0 = 16. The same rule
            // yields 24, 32, 56 and 80 through 120 below.
            case 16: {
              // readUInt32 keeps the 32-bit pattern in an int, so values above 2147483647 come out
              // negative.
              sent_ = input.readUInt32();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            case 24: {
              lost_ = input.readUInt32();
              bitField0_ |= 0x00000004;
              break;
            } // case 24
            case 32: {
              rttms_ = input.readUInt32();
              bitField0_ |= 0x00000008;
              break;
            } // case 32
            case 42: {
              // Like event_type, stored as raw bytes and decoded only when read as a String.
              bssidMd5_ = input.readBytes();
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            case 50: {
              wifigeneration_ = input.readBytes();
              bitField0_ |= 0x00000020;
              break;
            } // case 50
            case 56: {
              // readInt32 takes the low 32 bits of the varint, so a sign-extended negative sent in
              // 10 bytes reads back intact.
              mloEnable_ = input.readInt32();
              bitField0_ |= 0x00000040;
              break;
            } // case 56
            case 66: {
              band_ = input.readBytes();
              bitField0_ |= 0x00000080;
              break;
            } // case 66
            case 74: {
              band1_ = input.readBytes();
              bitField0_ |= 0x00000100;
              break;
            } // case 74
            case 80: {
              txRealspeed_ = input.readInt32();
              bitField0_ |= 0x00000200;
              break;
            } // case 80
            case 88: {
              rxRealspeed_ = input.readInt32();
              bitField0_ |= 0x00000400;
              break;
            } // case 88
            case 96: {
              txLinkspeed_ = input.readInt32();
              bitField0_ |= 0x00000800;
              break;
            } // case 96
            case 104: {
              rxLinkspeed_ = input.readInt32();
              bitField0_ |= 0x00001000;
              break;
            } // case 104
            case 112: {
              ccalevel_ = input.readInt32();
              bitField0_ |= 0x00002000;
              break;
            } // case 112
            case 120: {
              // readUInt64 returns the raw 64-bit pattern in a long, negative for values of 2^63
              // and above.
              deviceTime_ = input.readUInt64();
              bitField0_ |= 0x00004000;
              break;
            } // case 120
            // Tag 130 is field 16 with wire type 2 (length-delimited): (16 << 3) | 2 = 130. It is
            // the only tag here at or above 128, so it takes two varint bytes on the wire.
            case 130: {
              deviceDate_ = input.readBytes();
              bitField0_ |= 0x00008000;
              break;
            } // case 130
            // Tags with no case go to the unknown-field set, so they survive a later writeTo. This
            // includes a known field number that arrives with a different wire type. A false
            // return means an end-group tag closed this message.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Unwraps an IOException that the stream wrapped, so callers see the original I/O failure
        // type.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing throws. Fields read before the failure stay in the builder, and
        // any parent is still notified.
        onChanged();
      } // finally
      return this;
    }
    private int bitField0_;

    private Object eventType_ = "";
    /**
     * <code>optional string event_type = 1;</code>
     * @return Whether the eventType field is set.
     */
    public boolean hasEventType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string event_type = 1;</code>
     * @return The eventType.
     */
    public String getEventType() {
      Object ref = eventType_;
      // Same lazy conversion as the message getter: only valid UTF-8 is cached as a String.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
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
     * <code>optional string event_type = 1;</code>
     * @return The bytes for eventType.
     */
    public com.google.protobuf.ByteString
        getEventTypeBytes() {
      Object ref = eventType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        // The builder caches the encoded bytes the same way the message does; setEventType
        // replaces them with a String again.
        eventType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>optional string event_type = 1;</code>
     * @param value The eventType to set.
     * @return This builder for chaining.
     */
    public Builder setEventType(
        String value) {
      // Null is rejected; clearEventType is the way to unset the field.
      if (value == null) { throw new NullPointerException(); }
      eventType_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>optional string event_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearEventType() {
      // Restores the default instance's value and drops the presence bit, so hasEventType becomes
      // false.
      eventType_ = getDefaultInstance().getEventType();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    /**
     * <code>optional string event_type = 1;</code>
     * @param value The bytes for eventType to set.
     * @return This builder for chaining.
     */
    public Builder setEventTypeBytes(
        com.google.protobuf.ByteString value) {
      // The bytes are stored without a UTF-8 check. Malformed input is written out unchanged, but
      // getEventType decodes it with replacement characters.
      if (value == null) { throw new NullPointerException(); }
      eventType_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    private int sent_ ;
    /**
     * <code>optional uint32 sent = 2;</code>
     * @return Whether the sent field is set.
     */
    @Override
    public boolean hasSent() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional uint32 sent = 2;</code>
     * @return The sent.
     */
    @Override
    public int getSent() {
      return sent_;
    }
    /**
     * <code>optional uint32 sent = 2;</code>
     * @param value The sent to set.
     * @return This builder for chaining.
     */
    public Builder setSent(int value) {

      // No range check: any int is accepted, including negatives that stand for uint32 values
      // above 2147483647.
      sent_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>optional uint32 sent = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSent() {
      // Drops the bit and resets the value to 0, matching a message where sent was never set.
      bitField0_ = (bitField0_ & ~0x00000002);
      sent_ = 0;
      onChanged();
      return this;
    }

    private int lost_ ;
    /**
     * <code>optional uint32 lost = 3;</code>
     * @return Whether the lost field is set.
     */
    @Override
    public boolean hasLost() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional uint32 lost = 3;</code>
     * @return The lost.
     */
    @Override
    public int getLost() {
      return lost_;
    }
    /**
     * <code>optional uint32 lost = 3;</code>
     * @param value The lost to set.
     * @return This builder for chaining.
     */
    public Builder setLost(int value) {

      lost_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>optional uint32 lost = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearLost() {
      bitField0_ = (bitField0_ & ~0x00000004);
      lost_ = 0;
      onChanged();
      return this;
    }

    private int rttms_ ;
    /**
     * <code>optional uint32 rttms = 4;</code>
     * @return Whether the rttms field is set.
     */
    @Override
    public boolean hasRttms() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional uint32 rttms = 4;</code>
     * @return The rttms.
     */
    @Override
    public int getRttms() {
      return rttms_;
    }
    /**
     * <code>optional uint32 rttms = 4;</code>
     * @param value The rttms to set.
     * @return This builder for chaining.
     */
    public Builder setRttms(int value) {

      rttms_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>optional uint32 rttms = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearRttms() {
      bitField0_ = (bitField0_ & ~0x00000008);
      rttms_ = 0;
      onChanged();
      return this;
    }

    private Object bssidMd5_ = "";
    /**
     * <code>optional string bssid_md5 = 5;</code>
     * @return Whether the bssidMd5 field is set.
     */
    public boolean hasBssidMd5() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional string bssid_md5 = 5;</code>
     * @return The bssidMd5.
     */
    public String getBssidMd5() {
      Object ref = bssidMd5_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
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
     * <code>optional string bssid_md5 = 5;</code>
     * @return The bytes for bssidMd5.
     */
    public com.google.protobuf.ByteString
        getBssidMd5Bytes() {
      Object ref = bssidMd5_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        bssidMd5_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>optional string bssid_md5 = 5;</code>
     * @param value The bssidMd5 to set.
     * @return This builder for chaining.
     */
    public Builder setBssidMd5(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      bssidMd5_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>optional string bssid_md5 = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearBssidMd5() {
      bssidMd5_ = getDefaultInstance().getBssidMd5();
      bitField0_ = (bitField0_ & ~0x00000010);
      onChanged();
      return this;
    }
    /**
     * <code>optional string bssid_md5 = 5;</code>
     * @param value The bytes for bssidMd5 to set.
     * @return This builder for chaining.
     */
    public Builder setBssidMd5Bytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bssidMd5_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }

    private Object wifigeneration_ = "";
    /**
     * <code>optional string wifigeneration = 6;</code>
     * @return Whether the wifigeneration field is set.
     */
    public boolean hasWifigeneration() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional string wifigeneration = 6;</code>
     * @return The wifigeneration.
     */
    public String getWifigeneration() {
      Object ref = wifigeneration_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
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
     * <code>optional string wifigeneration = 6;</code>
     * @return The bytes for wifigeneration.
     */
    public com.google.protobuf.ByteString
        getWifigenerationBytes() {
      Object ref = wifigeneration_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        wifigeneration_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>optional string wifigeneration = 6;</code>
     * @param value The wifigeneration to set.
     * @return This builder for chaining.
     */
    public Builder setWifigeneration(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      wifigeneration_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>optional string wifigeneration = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearWifigeneration() {
      wifigeneration_ = getDefaultInstance().getWifigeneration();
      bitField0_ = (bitField0_ & ~0x00000020);
      onChanged();
      return this;
    }
    /**
     * <code>optional string wifigeneration = 6;</code>
     * @param value The bytes for wifigeneration to set.
     * @return This builder for chaining.
     */
    public Builder setWifigenerationBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      wifigeneration_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }

    private int mloEnable_ ;
    /**
     * <code>optional int32 mlo_enable = 7;</code>
     * @return Whether the mloEnable field is set.
     */
    @Override
    public boolean hasMloEnable() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional int32 mlo_enable = 7;</code>
     * @return The mloEnable.
     */
    @Override
    public int getMloEnable() {
      return mloEnable_;
    }
    /**
     * <code>optional int32 mlo_enable = 7;</code>
     * @param value The mloEnable to set.
     * @return This builder for chaining.
     */
    public Builder setMloEnable(int value) {

      mloEnable_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 mlo_enable = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearMloEnable() {
      bitField0_ = (bitField0_ & ~0x00000040);
      mloEnable_ = 0;
      onChanged();
      return this;
    }

    private Object band_ = "";
    /**
     * <code>optional string band = 8;</code>
     * @return Whether the band field is set.
     */
    public boolean hasBand() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional string band = 8;</code>
     * @return The band.
     */
    public String getBand() {
      Object ref = band_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          band_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>optional string band = 8;</code>
     * @return The bytes for band.
     */
    public com.google.protobuf.ByteString
        getBandBytes() {
      Object ref = band_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        band_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>optional string band = 8;</code>
     * @param value The band to set.
     * @return This builder for chaining.
     */
    public Builder setBand(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      band_ = value;
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }
    /**
     * <code>optional string band = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearBand() {
      band_ = getDefaultInstance().getBand();
      bitField0_ = (bitField0_ & ~0x00000080);
      onChanged();
      return this;
    }
    /**
     * <code>optional string band = 8;</code>
     * @param value The bytes for band to set.
     * @return This builder for chaining.
     */
    public Builder setBandBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      band_ = value;
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }

    private Object band1_ = "";
    /**
     * <code>optional string band1 = 9;</code>
     * @return Whether the band1 field is set.
     */
    public boolean hasBand1() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional string band1 = 9;</code>
     * @return The band1.
     */
    public String getBand1() {
      Object ref = band1_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          band1_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>optional string band1 = 9;</code>
     * @return The bytes for band1.
     */
    public com.google.protobuf.ByteString
        getBand1Bytes() {
      Object ref = band1_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        band1_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>optional string band1 = 9;</code>
     * @param value The band1 to set.
     * @return This builder for chaining.
     */
    public Builder setBand1(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      band1_ = value;
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }
    /**
     * <code>optional string band1 = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearBand1() {
      band1_ = getDefaultInstance().getBand1();
      bitField0_ = (bitField0_ & ~0x00000100);
      onChanged();
      return this;
    }
    /**
     * <code>optional string band1 = 9;</code>
     * @param value The bytes for band1 to set.
     * @return This builder for chaining.
     */
    public Builder setBand1Bytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      band1_ = value;
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }

    private int txRealspeed_ ;
    /**
     * <code>optional int32 tx_realspeed = 10;</code>
     * @return Whether the txRealspeed field is set.
     */
    @Override
    public boolean hasTxRealspeed() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional int32 tx_realspeed = 10;</code>
     * @return The txRealspeed.
     */
    @Override
    public int getTxRealspeed() {
      return txRealspeed_;
    }
    /**
     * <code>optional int32 tx_realspeed = 10;</code>
     * @param value The txRealspeed to set.
     * @return This builder for chaining.
     */
    public Builder setTxRealspeed(int value) {

      txRealspeed_ = value;
      bitField0_ |= 0x00000200;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 tx_realspeed = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxRealspeed() {
      bitField0_ = (bitField0_ & ~0x00000200);
      txRealspeed_ = 0;
      onChanged();
      return this;
    }

    private int rxRealspeed_ ;
    /**
     * <code>optional int32 rx_realspeed = 11;</code>
     * @return Whether the rxRealspeed field is set.
     */
    @Override
    public boolean hasRxRealspeed() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional int32 rx_realspeed = 11;</code>
     * @return The rxRealspeed.
     */
    @Override
    public int getRxRealspeed() {
      return rxRealspeed_;
    }
    /**
     * <code>optional int32 rx_realspeed = 11;</code>
     * @param value The rxRealspeed to set.
     * @return This builder for chaining.
     */
    public Builder setRxRealspeed(int value) {

      rxRealspeed_ = value;
      bitField0_ |= 0x00000400;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 rx_realspeed = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearRxRealspeed() {
      bitField0_ = (bitField0_ & ~0x00000400);
      rxRealspeed_ = 0;
      onChanged();
      return this;
    }

    private int txLinkspeed_ ;
    /**
     * <code>optional int32 tx_linkspeed = 12;</code>
     * @return Whether the txLinkspeed field is set.
     */
    @Override
    public boolean hasTxLinkspeed() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional int32 tx_linkspeed = 12;</code>
     * @return The txLinkspeed.
     */
    @Override
    public int getTxLinkspeed() {
      return txLinkspeed_;
    }
    /**
     * <code>optional int32 tx_linkspeed = 12;</code>
     * @param value The txLinkspeed to set.
     * @return This builder for chaining.
     */
    public Builder setTxLinkspeed(int value) {

      txLinkspeed_ = value;
      bitField0_ |= 0x00000800;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 tx_linkspeed = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxLinkspeed() {
      bitField0_ = (bitField0_ & ~0x00000800);
      txLinkspeed_ = 0;
      onChanged();
      return this;
    }

    private int rxLinkspeed_ ;
    /**
     * <code>optional int32 rx_linkspeed = 13;</code>
     * @return Whether the rxLinkspeed field is set.
     */
    @Override
    public boolean hasRxLinkspeed() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional int32 rx_linkspeed = 13;</code>
     * @return The rxLinkspeed.
     */
    @Override
    public int getRxLinkspeed() {
      return rxLinkspeed_;
    }
    /**
     * <code>optional int32 rx_linkspeed = 13;</code>
     * @param value The rxLinkspeed to set.
     * @return This builder for chaining.
     */
    public Builder setRxLinkspeed(int value) {

      rxLinkspeed_ = value;
      bitField0_ |= 0x00001000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 rx_linkspeed = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearRxLinkspeed() {
      bitField0_ = (bitField0_ & ~0x00001000);
      rxLinkspeed_ = 0;
      onChanged();
      return this;
    }

    private int ccalevel_ ;
    /**
     * <code>optional int32 ccalevel = 14;</code>
     * @return Whether the ccalevel field is set.
     */
    @Override
    public boolean hasCcalevel() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <code>optional int32 ccalevel = 14;</code>
     * @return The ccalevel.
     */
    @Override
    public int getCcalevel() {
      return ccalevel_;
    }
    /**
     * <code>optional int32 ccalevel = 14;</code>
     * @param value The ccalevel to set.
     * @return This builder for chaining.
     */
    public Builder setCcalevel(int value) {

      ccalevel_ = value;
      bitField0_ |= 0x00002000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 ccalevel = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearCcalevel() {
      bitField0_ = (bitField0_ & ~0x00002000);
      ccalevel_ = 0;
      onChanged();
      return this;
    }

    private long deviceTime_ ;
    /**
     * <code>optional uint64 device_time = 15;</code>
     * @return Whether the deviceTime field is set.
     */
    @Override
    public boolean hasDeviceTime() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <code>optional uint64 device_time = 15;</code>
     * @return The deviceTime.
     */
    @Override
    public long getDeviceTime() {
      return deviceTime_;
    }
    /**
     * <code>optional uint64 device_time = 15;</code>
     * @param value The deviceTime to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceTime(long value) {

      // Any long is accepted; negatives stand for uint64 values of 2^63 and above.
      deviceTime_ = value;
      bitField0_ |= 0x00004000;
      onChanged();
      return this;
    }
    /**
     * <code>optional uint64 device_time = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceTime() {
      bitField0_ = (bitField0_ & ~0x00004000);
      deviceTime_ = 0L;
      onChanged();
      return this;
    }

    private Object deviceDate_ = "";
    /**
     * <code>optional string device_date = 16;</code>
     * @return Whether the deviceDate field is set.
     */
    public boolean hasDeviceDate() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    /**
     * <code>optional string device_date = 16;</code>
     * @return The deviceDate.
     */
    public String getDeviceDate() {
      Object ref = deviceDate_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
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
     * <code>optional string device_date = 16;</code>
     * @return The bytes for deviceDate.
     */
    public com.google.protobuf.ByteString
        getDeviceDateBytes() {
      Object ref = deviceDate_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        deviceDate_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>optional string device_date = 16;</code>
     * @param value The deviceDate to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceDate(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      deviceDate_ = value;
      bitField0_ |= 0x00008000;
      onChanged();
      return this;
    }
    /**
     * <code>optional string device_date = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceDate() {
      deviceDate_ = getDefaultInstance().getDeviceDate();
      bitField0_ = (bitField0_ & ~0x00008000);
      onChanged();
      return this;
    }
    /**
     * <code>optional string device_date = 16;</code>
     * @param value The bytes for deviceDate to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceDateBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      deviceDate_ = value;
      bitField0_ |= 0x00008000;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared default instance; getDefaultInstance, the clear-methods and the typed merge shortcut
   * all refer to it.
   */
  private static final NetworkQualityStatusReportData DEFAULT_INSTANCE;
  static {
    // Uses the private no-arg constructor, so all fields hold defaults and no presence bit is set.
    DEFAULT_INSTANCE = new NetworkQualityStatusReportData();
  }

  public static NetworkQualityStatusReportData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Direct use of this field is deprecated; parser() and getParserForType return the same object.
   */
  @Deprecated public static final com.google.protobuf.Parser<NetworkQualityStatusReportData>
      PARSER = new com.google.protobuf.AbstractParser<NetworkQualityStatusReportData>() {
    @Override
    public NetworkQualityStatusReportData parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parses into a fresh builder. On any failure, the fields read so far are attached to the
      // exception as an unfinished message.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // Cannot arise for this type since nothing is required, but it is still converted into the
        // parser's checked exception.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped so that parsePartialFrom only throws
        // InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check. Nothing is lost by that here, because this
      // type has no required fields.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<NetworkQualityStatusReportData> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<NetworkQualityStatusReportData> getParserForType() {
    return PARSER;
  }

  @Override
  public NetworkQualityStatusReportData getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
