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
 * Protobuf type {@code com.obderel.cae.wifi.ConnectionTimeReportData}
 */
public final class ConnectionTimeReportData extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.obderel.cae.wifi.ConnectionTimeReportData)
    ConnectionTimeReportDataOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ConnectionTimeReportData.newBuilder() to construct.
  private ConnectionTimeReportData(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Every string field starts as "", so getters never return null even on an empty message.
   */
  private ConnectionTimeReportData() {
    eventType_ = "";
    bssid_ = "";
    bssidMd5_ = "";
    band_ = "";
    band1_ = "";
    wifigeneration_ = "";
    deviceDate_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // This returns a new empty message with every field unset, not the shared default instance.
    return new ConnectionTimeReportData();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_ConnectionTimeReportData_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflective accessors are bound to this class and Builder on first use. Later calls return
    // the same table.
    return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_ConnectionTimeReportData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ConnectionTimeReportData.class, Builder.class);
  }

  /**
   * There is one presence bit per field: bit n-1 for field number n, from 0x1 for event_type to
   * 0x800 for device_date. Presence is kept apart from the value, so a field can be set to "" or 0
   * and still count as present.
   */
  private int bitField0_;
  public static final int EVENT_TYPE_FIELD_NUMBER = 1;
  /**
   * The field is declared as Object but only ever holds a String or a ByteString, as the setters,
   * parsing and merging show.
   */
  @SuppressWarnings("serial")
  private volatile Object eventType_ = "";
  /**
   * <pre>
   * 事件编码
   * </pre>
   *
   * <code>optional string event_type = 1;</code>
   * @return Whether the eventType field is set.
   */
  @Override
  public boolean hasEventType() {
    // Only the presence bit matters. A parsed or explicitly set empty string still returns true.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * 事件编码
   * </pre>
   *
   * <code>optional string event_type = 1;</code>
   * @return The eventType.
   */
  @Override
  public String getEventType() {
    Object ref = eventType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // The field holds either a String or a ByteString. Parsed bytes are decoded here, and the
      // String is cached only when the bytes are valid UTF-8. Invalid input therefore keeps its
      // original bytes for reserialization and is decoded again, with replacement characters, on
      // each call.
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        // Concurrent readers may each decode and store equal Strings. The volatile field makes the
        // stored String fully visible to other threads.
        eventType_ = s;
      }
      return s;
    }
  }
  /**
   * <pre>
   * 事件编码
   * </pre>
   *
   * <code>optional string event_type = 1;</code>
   * @return The bytes for eventType.
   */
  @Override
  public ByteString
      getEventTypeBytes() {
    Object ref = eventType_;
    if (ref instanceof String) {
      // The encoded bytes replace the String, so later serialization reuses them. getEventType
      // still returns the same text, because it decodes valid bytes and caches the String again.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      eventType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int BSSID_FIELD_NUMBER = 2;
  @SuppressWarnings("serial")
  private volatile Object bssid_ = "";
  /**
   * <pre>
   * wifi热点MAC地址
   * </pre>
   *
   * <code>optional string bssid = 2;</code>
   * @return Whether the bssid field is set.
   */
  @Override
  public boolean hasBssid() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * wifi热点MAC地址
   * </pre>
   *
   * <code>optional string bssid = 2;</code>
   * @return The bssid.
   */
  @Override
  public String getBssid() {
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
   * wifi热点MAC地址
   * </pre>
   *
   * <code>optional string bssid = 2;</code>
   * @return The bytes for bssid.
   */
  @Override
  public ByteString
      getBssidBytes() {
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

  public static final int BSSID_MD5_FIELD_NUMBER = 3;
  @SuppressWarnings("serial")
  private volatile Object bssidMd5_ = "";
  /**
   * <pre>
   * wifi热点bssid的MD5值
   * </pre>
   *
   * <code>optional string bssid_md5 = 3;</code>
   * @return Whether the bssidMd5 field is set.
   */
  @Override
  public boolean hasBssidMd5() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * wifi热点bssid的MD5值
   * </pre>
   *
   * <code>optional string bssid_md5 = 3;</code>
   * @return The bssidMd5.
   */
  @Override
  public String getBssidMd5() {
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
   * wifi热点bssid的MD5值
   * </pre>
   *
   * <code>optional string bssid_md5 = 3;</code>
   * @return The bytes for bssidMd5.
   */
  @Override
  public ByteString
      getBssidMd5Bytes() {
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

  public static final int BAND_FIELD_NUMBER = 4;
  @SuppressWarnings("serial")
  private volatile Object band_ = "";
  /**
   * <pre>
   * wifi频段名
   * </pre>
   *
   * <code>optional string band = 4;</code>
   * @return Whether the band field is set.
   */
  @Override
  public boolean hasBand() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   * wifi频段名
   * </pre>
   *
   * <code>optional string band = 4;</code>
   * @return The band.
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
   * <pre>
   * wifi频段名
   * </pre>
   *
   * <code>optional string band = 4;</code>
   * @return The bytes for band.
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

  public static final int BAND1_FIELD_NUMBER = 5;
  @SuppressWarnings("serial")
  private volatile Object band1_ = "";
  /**
   * <pre>
   * Mlo wifi频段名 多接口连接的第2频段
   * </pre>
   *
   * <code>optional string band1 = 5;</code>
   * @return Whether the band1 field is set.
   */
  @Override
  public boolean hasBand1() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <pre>
   * Mlo wifi频段名 多接口连接的第2频段
   * </pre>
   *
   * <code>optional string band1 = 5;</code>
   * @return The band1.
   */
  @Override
  public String getBand1() {
    Object ref = band1_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        band1_ = s;
      }
      return s;
    }
  }
  /**
   * <pre>
   * Mlo wifi频段名 多接口连接的第2频段
   * </pre>
   *
   * <code>optional string band1 = 5;</code>
   * @return The bytes for band1.
   */
  @Override
  public ByteString
      getBand1Bytes() {
    Object ref = band1_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      band1_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int FREQUENCY_FIELD_NUMBER = 6;
  private int frequency_ = 0;
  /**
   * <pre>
   * wifi信号频率
   * </pre>
   *
   * <code>optional int32 frequency = 6;</code>
   * @return Whether the frequency field is set.
   */
  @Override
  public boolean hasFrequency() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <pre>
   * wifi信号频率
   * </pre>
   *
   * <code>optional int32 frequency = 6;</code>
   * @return The frequency.
   */
  @Override
  public int getFrequency() {
    return frequency_;
  }

  public static final int FREQUENCY1_FIELD_NUMBER = 7;
  private int frequency1_ = 0;
  /**
   * <pre>
   * 多链路连接时的信号频率
   * </pre>
   *
   * <code>optional int32 frequency1 = 7;</code>
   * @return Whether the frequency1 field is set.
   */
  @Override
  public boolean hasFrequency1() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <pre>
   * 多链路连接时的信号频率
   * </pre>
   *
   * <code>optional int32 frequency1 = 7;</code>
   * @return The frequency1.
   */
  @Override
  public int getFrequency1() {
    return frequency1_;
  }

  public static final int TIME_SECONDS_FIELD_NUMBER = 8;
  private long timeSeconds_ = 0L;
  /**
   * <pre>
   * 时间戳
   * </pre>
   *
   * <code>optional uint64 time_seconds = 8;</code>
   * @return Whether the timeSeconds field is set.
   */
  @Override
  public boolean hasTimeSeconds() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * <pre>
   * 时间戳
   * </pre>
   *
   * <code>optional uint64 time_seconds = 8;</code>
   * @return The timeSeconds.
   */
  @Override
  public long getTimeSeconds() {
    return timeSeconds_;
  }

  public static final int WIFIGENERATION_FIELD_NUMBER = 9;
  @SuppressWarnings("serial")
  private volatile Object wifigeneration_ = "";
  /**
   * <pre>
   * wifi generation
   * </pre>
   *
   * <code>optional string wifigeneration = 9;</code>
   * @return Whether the wifigeneration field is set.
   */
  @Override
  public boolean hasWifigeneration() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * <pre>
   * wifi generation
   * </pre>
   *
   * <code>optional string wifigeneration = 9;</code>
   * @return The wifigeneration.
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
   * <pre>
   * wifi generation
   * </pre>
   *
   * <code>optional string wifigeneration = 9;</code>
   * @return The bytes for wifigeneration.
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

  public static final int MLO_ENABLE_FIELD_NUMBER = 10;
  private int mloEnable_ = 0;
  /**
   * <pre>
   * 是否开启多链路
   * </pre>
   *
   * <code>optional int32 mlo_enable = 10;</code>
   * @return Whether the mloEnable field is set.
   */
  @Override
  public boolean hasMloEnable() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * <pre>
   * 是否开启多链路
   * </pre>
   *
   * <code>optional int32 mlo_enable = 10;</code>
   * @return The mloEnable.
   */
  @Override
  public int getMloEnable() {
    return mloEnable_;
  }

  public static final int DEVICE_TIME_FIELD_NUMBER = 11;
  private long deviceTime_ = 0L;
  /**
   * <pre>
   * 设备时间戳
   * </pre>
   *
   * <code>optional uint64 device_time = 11;</code>
   * @return Whether the deviceTime field is set.
   */
  @Override
  public boolean hasDeviceTime() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * <pre>
   * 设备时间戳
   * </pre>
   *
   * <code>optional uint64 device_time = 11;</code>
   * @return The deviceTime.
   */
  @Override
  public long getDeviceTime() {
    return deviceTime_;
  }

  public static final int DEVICE_DATE_FIELD_NUMBER = 12;
  @SuppressWarnings("serial")
  private volatile Object deviceDate_ = "";
  /**
   * <pre>
   * 设备日期
   * </pre>
   *
   * <code>optional string device_date = 12;</code>
   * @return Whether the deviceDate field is set.
   */
  @Override
  public boolean hasDeviceDate() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  /**
   * <pre>
   * 设备日期
   * </pre>
   *
   * <code>optional string device_date = 12;</code>
   * @return The deviceDate.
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
   * <pre>
   * 设备日期
   * </pre>
   *
   * <code>optional string device_date = 12;</code>
   * @return The bytes for deviceDate.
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
   * The memo uses -1 for not yet checked, 0 for false and 1 for true. This message has no required
   * fields, so the check always ends at true and caches it.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Only fields whose presence bit is set are written. A field set to "" or 0 is still sent,
    // while an unset field is omitted. Fields go out in field-number order.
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
      GeneratedMessageV3.writeString(output, 4, band_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      GeneratedMessageV3.writeString(output, 5, band1_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      // A negative int32 is sign-extended on the wire, so -1 takes a 10-byte varint after its
      // 1-byte tag.
      output.writeInt32(6, frequency_);
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      output.writeInt32(7, frequency1_);
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      // writeUInt64 treats the long's bits as unsigned, so -1 goes out as 2^64 - 1 in 10 bytes.
      output.writeUInt64(8, timeSeconds_);
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      GeneratedMessageV3.writeString(output, 9, wifigeneration_);
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      output.writeInt32(10, mloEnable_);
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      output.writeUInt64(11, deviceTime_);
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      GeneratedMessageV3.writeString(output, 12, deviceDate_);
    }
    // Unknown fields are written after the known ones. Data for fields this schema lacks therefore
    // passes through a parse and write round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet. Caching is sound because a built message does
    // not change. Each condition below must match the one in writeTo, or the size will disagree
    // with the bytes written.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // A string costs tag, length varint and UTF-8 bytes. For example, computeStringSize(1,
      // "abc") = 1 + 1 + 3 = 5.
      size += GeneratedMessageV3.computeStringSize(1, eventType_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += GeneratedMessageV3.computeStringSize(2, bssid_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += GeneratedMessageV3.computeStringSize(3, bssidMd5_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += GeneratedMessageV3.computeStringSize(4, band_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += GeneratedMessageV3.computeStringSize(5, band1_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += CodedOutputStream
        .computeInt32Size(6, frequency_);
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      size += CodedOutputStream
        .computeInt32Size(7, frequency1_);
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      // A uint64 varint takes 1 to 10 bytes. For example, time_seconds = 300 costs 1 tag byte + 2
      // value bytes = 3.
      size += CodedOutputStream
        .computeUInt64Size(8, timeSeconds_);
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      size += GeneratedMessageV3.computeStringSize(9, wifigeneration_);
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      size += CodedOutputStream
        .computeInt32Size(10, mloEnable_);
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      size += CodedOutputStream
        .computeUInt64Size(11, deviceTime_);
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      size += GeneratedMessageV3.computeStringSize(12, deviceDate_);
    }
    // The unknown-field bytes are counted here, as writeTo also emits them.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ConnectionTimeReportData)) {
      // Other Message types fall back to the superclass comparison.
      return super.equals(obj);
    }
    ConnectionTimeReportData other = (ConnectionTimeReportData) obj;

    // Presence is compared before values, so a message with event_type set to "" is not equal to
    // one where event_type is unset.
    if (hasEventType() != other.hasEventType()) return false;
    if (hasEventType()) {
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
    if (hasFrequency() != other.hasFrequency()) return false;
    if (hasFrequency()) {
      if (getFrequency()
          != other.getFrequency()) return false;
    }
    if (hasFrequency1() != other.hasFrequency1()) return false;
    if (hasFrequency1()) {
      if (getFrequency1()
          != other.getFrequency1()) return false;
    }
    if (hasTimeSeconds() != other.hasTimeSeconds()) return false;
    if (hasTimeSeconds()) {
      if (getTimeSeconds()
          != other.getTimeSeconds()) return false;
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
    // Unknown fields take part in equality. Two messages with identical known fields differ if
    // only one carries extra wire data.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed. A hash that really comes out as 0 is simply recomputed
    // on each call, with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Seeding with the descriptor and mixing in each field number keeps equal values in different
    // fields from hashing alike. Only set fields contribute, matching equals.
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
    if (hasBand()) {
      hash = (37 * hash) + BAND_FIELD_NUMBER;
      hash = (53 * hash) + getBand().hashCode();
    }
    if (hasBand1()) {
      hash = (37 * hash) + BAND1_FIELD_NUMBER;
      hash = (53 * hash) + getBand1().hashCode();
    }
    if (hasFrequency()) {
      hash = (37 * hash) + FREQUENCY_FIELD_NUMBER;
      hash = (53 * hash) + getFrequency();
    }
    if (hasFrequency1()) {
      hash = (37 * hash) + FREQUENCY1_FIELD_NUMBER;
      hash = (53 * hash) + getFrequency1();
    }
    if (hasTimeSeconds()) {
      hash = (37 * hash) + TIME_SECONDS_FIELD_NUMBER;
      // Internal.hashLong folds the two 32-bit halves of the long into one int.
      hash = (53 * hash) + Internal.hashLong(
          getTimeSeconds());
    }
    if (hasWifigeneration()) {
      hash = (37 * hash) + WIFIGENERATION_FIELD_NUMBER;
      hash = (53 * hash) + getWifigeneration().hashCode();
    }
    if (hasMloEnable()) {
      hash = (37 * hash) + MLO_ENABLE_FIELD_NUMBER;
      hash = (53 * hash) + getMloEnable();
    }
    if (hasDeviceTime()) {
      hash = (37 * hash) + DEVICE_TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getDeviceTime());
    }
    if (hasDeviceDate()) {
      hash = (37 * hash) + DEVICE_DATE_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceDate().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ConnectionTimeReportData parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ConnectionTimeReportData parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ConnectionTimeReportData parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ConnectionTimeReportData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ConnectionTimeReportData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ConnectionTimeReportData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException rethrows an underlying stream IOException as it is, instead of wrapping
   * it in InvalidProtocolBufferException.
   */
  public static ConnectionTimeReportData parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static ConnectionTimeReportData parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * A varint length prefix is read first, then exactly that many bytes, so several messages can
   * follow each other in one stream. Null is returned when the stream ends before a prefix.
   */
  public static ConnectionTimeReportData parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static ConnectionTimeReportData parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ConnectionTimeReportData parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static ConnectionTimeReportData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ConnectionTimeReportData prototype) {
    // Fields set in prototype are copied into an empty builder, and so are its unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would change nothing, so a plain new Builder is returned
    // instead.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder attached to a parent reports its changes upward through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.obderel.cae.wifi.ConnectionTimeReportData}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.obderel.cae.wifi.ConnectionTimeReportData)
      ConnectionTimeReportDataOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_ConnectionTimeReportData_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_ConnectionTimeReportData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ConnectionTimeReportData.class, Builder.class);
    }

    // Construct using com.obderel.cae.wifi.ConnectionTimeReportData.newBuilder()
    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // super.clear() resets state held by the base builder, including unknown fields. The lines
      // below then return every field to unset with its default value.
      super.clear();
      bitField0_ = 0;
      eventType_ = "";
      bssid_ = "";
      bssidMd5_ = "";
      band_ = "";
      band1_ = "";
      frequency_ = 0;
      frequency1_ = 0;
      timeSeconds_ = 0L;
      wifigeneration_ = "";
      mloEnable_ = 0;
      deviceTime_ = 0L;
      deviceDate_ = "";
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_ConnectionTimeReportData_descriptor;
    }

    @Override
    public ConnectionTimeReportData getDefaultInstanceForType() {
      return ConnectionTimeReportData.getDefaultInstance();
    }

    @Override
    public ConnectionTimeReportData build() {
      // There are no required fields, so build never throws here. It behaves like buildPartial.
      ConnectionTimeReportData result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ConnectionTimeReportData buildPartial() {
      ConnectionTimeReportData result = new ConnectionTimeReportData(this);
      // With no bits set, the result keeps its field initializers, "" and 0, and nothing needs
      // copying.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Only set fields and their bits are copied. String fields share the same immutable String or
     * ByteString object with the builder. A later setter replaces the builder's reference and does
     * not reach the built message.
     */
    private void buildPartial0(ConnectionTimeReportData result) {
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
        result.band_ = band_;
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.band1_ = band1_;
        to_bitField0_ |= 0x00000010;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.frequency_ = frequency_;
        to_bitField0_ |= 0x00000020;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.frequency1_ = frequency1_;
        to_bitField0_ |= 0x00000040;
      }
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.timeSeconds_ = timeSeconds_;
        to_bitField0_ |= 0x00000080;
      }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.wifigeneration_ = wifigeneration_;
        to_bitField0_ |= 0x00000100;
      }
      if (((from_bitField0_ & 0x00000200) != 0)) {
        result.mloEnable_ = mloEnable_;
        to_bitField0_ |= 0x00000200;
      }
      if (((from_bitField0_ & 0x00000400) != 0)) {
        result.deviceTime_ = deviceTime_;
        to_bitField0_ |= 0x00000400;
      }
      if (((from_bitField0_ & 0x00000800) != 0)) {
        result.deviceDate_ = deviceDate_;
        to_bitField0_ |= 0x00000800;
      }
      // A new message starts with bitField0_ at 0, so OR-ing gives it exactly the builder's
      // presence bits.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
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
    @Override
    public Builder mergeFrom(Message other) {
      // Messages of any other type are merged through their field descriptors by the superclass.
      if (other instanceof ConnectionTimeReportData) {
        return mergeFrom((ConnectionTimeReportData)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ConnectionTimeReportData other) {
      // The default instance has no fields set and no unknown fields, so returning early changes
      // nothing.
      if (other == ConnectionTimeReportData.getDefaultInstance()) return this;
      // Only fields set in other overwrite this builder. Fields unset in other leave the builder's
      // current values and bits alone.
      if (other.hasEventType()) {
        // The stored object, String or ByteString, is copied as is, so merging does no UTF-8
        // encoding or decoding.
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
      if (other.hasBand()) {
        band_ = other.band_;
        bitField0_ |= 0x00000008;
        onChanged();
      }
      if (other.hasBand1()) {
        band1_ = other.band1_;
        bitField0_ |= 0x00000010;
        onChanged();
      }
      if (other.hasFrequency()) {
        // Numeric fields go through their setters, which set the presence bit and notify.
        setFrequency(other.getFrequency());
      }
      if (other.hasFrequency1()) {
        setFrequency1(other.getFrequency1());
      }
      if (other.hasTimeSeconds()) {
        setTimeSeconds(other.getTimeSeconds());
      }
      if (other.hasWifigeneration()) {
        wifigeneration_ = other.wifigeneration_;
        bitField0_ |= 0x00000100;
        onChanged();
      }
      if (other.hasMloEnable()) {
        setMloEnable(other.getMloEnable());
      }
      if (other.hasDeviceTime()) {
        setDeviceTime(other.getDeviceTime());
      }
      if (other.hasDeviceDate()) {
        deviceDate_ = other.deviceDate_;
        bitField0_ |= 0x00000800;
        onChanged();
      }
      // Unknown fields are merged with the builder's existing ones, not replaced.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * No field is required, so a builder is always ready to build.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // The null registry is rejected before any byte is read, so the stream position is left
      // untouched.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 once the input or the current length limit is exhausted, which
            // ends the message normally.
            case 0:
              done = true;
              break;
            // Each case label is a wire tag, (field_number << 3) | wire_type. Here 10 = (1 << 3) |
            // 2 is a length-delimited string and 48 = (6 << 3) | 0 is a varint. A known field
            // number sent with a different wire type misses these cases and is kept as an unknown
            // field.
            case 10: {
              // The bytes are stored without a UTF-8 check; decoding waits until the getter. If
              // the same field appears again, the later occurrence overwrites this one, so the
              // last value on the wire wins.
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
              band_ = input.readBytes();
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            case 42: {
              band1_ = input.readBytes();
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            case 48: {
              frequency_ = input.readInt32();
              bitField0_ |= 0x00000020;
              break;
            } // case 48
            case 56: {
              frequency1_ = input.readInt32();
              bitField0_ |= 0x00000040;
              break;
            } // case 56
            case 64: {
              // A uint64 lands in a signed long, so values above Long.MAX_VALUE read back as
              // negative; for example 2^64 - 1 becomes -1. Use Long.compareUnsigned and
              // Long.toUnsignedString to compare or print it.
              timeSeconds_ = input.readUInt64();
              bitField0_ |= 0x00000080;
              break;
            } // case 64
            case 74: {
              wifigeneration_ = input.readBytes();
              bitField0_ |= 0x00000100;
              break;
            } // case 74
            case 80: {
              mloEnable_ = input.readInt32();
              bitField0_ |= 0x00000200;
              break;
            } // case 80
            case 88: {
              deviceTime_ = input.readUInt64();
              bitField0_ |= 0x00000400;
              break;
            } // case 88
            // 98 = (12 << 3) | 2, the length-delimited tag of device_date.
            case 98: {
              deviceDate_ = input.readBytes();
              bitField0_ |= 0x00000800;
              break;
            } // case 98
            default: {
              // Unrecognised fields go into the unknown-field set, so they survive a later
              // writeTo. parseUnknownField returns false only on an end-group tag, which closes
              // this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the parse error wraps an IOException from the underlying stream, that original
        // exception is rethrown instead.
        throw e.unwrapIOException();
      } finally {
        // This also runs when parsing fails. Fields read before the error stay in the builder, and
        // a parent builder, if any, is still notified.
        onChanged();
      } // finally
      return this;
    }
    /**
     * The builder uses the same bit layout as the message: bit n-1 for field number n.
     */
    private int bitField0_;

    private Object eventType_ = "";
    /**
     * <pre>
     * 事件编码
     * </pre>
     *
     * <code>optional string event_type = 1;</code>
     * @return Whether the eventType field is set.
     */
    public boolean hasEventType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * 事件编码
     * </pre>
     *
     * <code>optional string event_type = 1;</code>
     * @return The eventType.
     */
    public String getEventType() {
      Object ref = eventType_;
      // This is the same lazy decode and cache as the message getter, but on a plain, non-volatile
      // field.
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
     * 事件编码
     * </pre>
     *
     * <code>optional string event_type = 1;</code>
     * @return The bytes for eventType.
     */
    public ByteString
        getEventTypeBytes() {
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
     * 事件编码
     * </pre>
     *
     * <code>optional string event_type = 1;</code>
     * @param value The eventType to set.
     * @return This builder for chaining.
     */
    public Builder setEventType(
        String value) {
      // Null is rejected here, while "" is accepted and marks the field present. A String is
      // stored as given and encoded only when its bytes are needed.
      if (value == null) { throw new NullPointerException(); }
      eventType_ = value;
      bitField0_ |= 0x00000001;
      // onChanged lets a parent builder, if any, know that this builder's content changed.
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 事件编码
     * </pre>
     *
     * <code>optional string event_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearEventType() {
      // The default instance's value is "". Clearing the bit is what makes hasEventType false and
      // drops the field from the output.
      eventType_ = getDefaultInstance().getEventType();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 事件编码
     * </pre>
     *
     * <code>optional string event_type = 1;</code>
     * @param value The bytes for eventType to set.
     * @return This builder for chaining.
     */
    public Builder setEventTypeBytes(
        ByteString value) {
      // The bytes are stored without a UTF-8 check. Invalid sequences serialize exactly as given,
      // but getEventType returns them decoded with replacement characters.
      if (value == null) { throw new NullPointerException(); }
      eventType_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    private Object bssid_ = "";
    /**
     * <pre>
     * wifi热点MAC地址
     * </pre>
     *
     * <code>optional string bssid = 2;</code>
     * @return Whether the bssid field is set.
     */
    public boolean hasBssid() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * wifi热点MAC地址
     * </pre>
     *
     * <code>optional string bssid = 2;</code>
     * @return The bssid.
     */
    public String getBssid() {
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
     * wifi热点MAC地址
     * </pre>
     *
     * <code>optional string bssid = 2;</code>
     * @return The bytes for bssid.
     */
    public ByteString
        getBssidBytes() {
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
     * wifi热点MAC地址
     * </pre>
     *
     * <code>optional string bssid = 2;</code>
     * @param value The bssid to set.
     * @return This builder for chaining.
     */
    public Builder setBssid(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      bssid_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * wifi热点MAC地址
     * </pre>
     *
     * <code>optional string bssid = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearBssid() {
      bssid_ = getDefaultInstance().getBssid();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * wifi热点MAC地址
     * </pre>
     *
     * <code>optional string bssid = 2;</code>
     * @param value The bytes for bssid to set.
     * @return This builder for chaining.
     */
    public Builder setBssidBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bssid_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    private Object bssidMd5_ = "";
    /**
     * <pre>
     * wifi热点bssid的MD5值
     * </pre>
     *
     * <code>optional string bssid_md5 = 3;</code>
     * @return Whether the bssidMd5 field is set.
     */
    public boolean hasBssidMd5() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * wifi热点bssid的MD5值
     * </pre>
     *
     * <code>optional string bssid_md5 = 3;</code>
     * @return The bssidMd5.
     */
    public String getBssidMd5() {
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
     * wifi热点bssid的MD5值
     * </pre>
     *
     * <code>optional string bssid_md5 = 3;</code>
     * @return The bytes for bssidMd5.
     */
    public ByteString
        getBssidMd5Bytes() {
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
     * wifi热点bssid的MD5值
     * </pre>
     *
     * <code>optional string bssid_md5 = 3;</code>
     * @param value The bssidMd5 to set.
     * @return This builder for chaining.
     */
    public Builder setBssidMd5(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      bssidMd5_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * wifi热点bssid的MD5值
     * </pre>
     *
     * <code>optional string bssid_md5 = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearBssidMd5() {
      bssidMd5_ = getDefaultInstance().getBssidMd5();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * wifi热点bssid的MD5值
     * </pre>
     *
     * <code>optional string bssid_md5 = 3;</code>
     * @param value The bytes for bssidMd5 to set.
     * @return This builder for chaining.
     */
    public Builder setBssidMd5Bytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bssidMd5_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    private Object band_ = "";
    /**
     * <pre>
     * wifi频段名
     * </pre>
     *
     * <code>optional string band = 4;</code>
     * @return Whether the band field is set.
     */
    public boolean hasBand() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * wifi频段名
     * </pre>
     *
     * <code>optional string band = 4;</code>
     * @return The band.
     */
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
    /**
     * <pre>
     * wifi频段名
     * </pre>
     *
     * <code>optional string band = 4;</code>
     * @return The bytes for band.
     */
    public ByteString
        getBandBytes() {
      Object ref = band_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        band_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * wifi频段名
     * </pre>
     *
     * <code>optional string band = 4;</code>
     * @param value The band to set.
     * @return This builder for chaining.
     */
    public Builder setBand(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      band_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * wifi频段名
     * </pre>
     *
     * <code>optional string band = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearBand() {
      band_ = getDefaultInstance().getBand();
      bitField0_ = (bitField0_ & ~0x00000008);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * wifi频段名
     * </pre>
     *
     * <code>optional string band = 4;</code>
     * @param value The bytes for band to set.
     * @return This builder for chaining.
     */
    public Builder setBandBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      band_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    private Object band1_ = "";
    /**
     * <pre>
     * Mlo wifi频段名 多接口连接的第2频段
     * </pre>
     *
     * <code>optional string band1 = 5;</code>
     * @return Whether the band1 field is set.
     */
    public boolean hasBand1() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * Mlo wifi频段名 多接口连接的第2频段
     * </pre>
     *
     * <code>optional string band1 = 5;</code>
     * @return The band1.
     */
    public String getBand1() {
      Object ref = band1_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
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
     * <pre>
     * Mlo wifi频段名 多接口连接的第2频段
     * </pre>
     *
     * <code>optional string band1 = 5;</code>
     * @return The bytes for band1.
     */
    public ByteString
        getBand1Bytes() {
      Object ref = band1_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        band1_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Mlo wifi频段名 多接口连接的第2频段
     * </pre>
     *
     * <code>optional string band1 = 5;</code>
     * @param value The band1 to set.
     * @return This builder for chaining.
     */
    public Builder setBand1(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      band1_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Mlo wifi频段名 多接口连接的第2频段
     * </pre>
     *
     * <code>optional string band1 = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearBand1() {
      band1_ = getDefaultInstance().getBand1();
      bitField0_ = (bitField0_ & ~0x00000010);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Mlo wifi频段名 多接口连接的第2频段
     * </pre>
     *
     * <code>optional string band1 = 5;</code>
     * @param value The bytes for band1 to set.
     * @return This builder for chaining.
     */
    public Builder setBand1Bytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      band1_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }

    private int frequency_ ;
    /**
     * <pre>
     * wifi信号频率
     * </pre>
     *
     * <code>optional int32 frequency = 6;</code>
     * @return Whether the frequency field is set.
     */
    @Override
    public boolean hasFrequency() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     * wifi信号频率
     * </pre>
     *
     * <code>optional int32 frequency = 6;</code>
     * @return The frequency.
     */
    @Override
    public int getFrequency() {
      return frequency_;
    }
    /**
     * <pre>
     * wifi信号频率
     * </pre>
     *
     * <code>optional int32 frequency = 6;</code>
     * @param value The frequency to set.
     * @return This builder for chaining.
     */
    public Builder setFrequency(int value) {

      // Any int32 is accepted, including 0 and negatives, and setting it marks the field present.
      frequency_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * wifi信号频率
     * </pre>
     *
     * <code>optional int32 frequency = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearFrequency() {
      // Clearing the bit is what removes the field from the output; setFrequency(0) would still
      // send field 6 with value 0.
      bitField0_ = (bitField0_ & ~0x00000020);
      frequency_ = 0;
      onChanged();
      return this;
    }

    private int frequency1_ ;
    /**
     * <pre>
     * 多链路连接时的信号频率
     * </pre>
     *
     * <code>optional int32 frequency1 = 7;</code>
     * @return Whether the frequency1 field is set.
     */
    @Override
    public boolean hasFrequency1() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <pre>
     * 多链路连接时的信号频率
     * </pre>
     *
     * <code>optional int32 frequency1 = 7;</code>
     * @return The frequency1.
     */
    @Override
    public int getFrequency1() {
      return frequency1_;
    }
    /**
     * <pre>
     * 多链路连接时的信号频率
     * </pre>
     *
     * <code>optional int32 frequency1 = 7;</code>
     * @param value The frequency1 to set.
     * @return This builder for chaining.
     */
    public Builder setFrequency1(int value) {

      frequency1_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 多链路连接时的信号频率
     * </pre>
     *
     * <code>optional int32 frequency1 = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearFrequency1() {
      bitField0_ = (bitField0_ & ~0x00000040);
      frequency1_ = 0;
      onChanged();
      return this;
    }

    private long timeSeconds_ ;
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>optional uint64 time_seconds = 8;</code>
     * @return Whether the timeSeconds field is set.
     */
    @Override
    public boolean hasTimeSeconds() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>optional uint64 time_seconds = 8;</code>
     * @return The timeSeconds.
     */
    @Override
    public long getTimeSeconds() {
      return timeSeconds_;
    }
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>optional uint64 time_seconds = 8;</code>
     * @param value The timeSeconds to set.
     * @return This builder for chaining.
     */
    public Builder setTimeSeconds(long value) {

      // Any long is accepted. A negative value stands for a uint64 above Long.MAX_VALUE and is
      // written as such.
      timeSeconds_ = value;
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>optional uint64 time_seconds = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearTimeSeconds() {
      bitField0_ = (bitField0_ & ~0x00000080);
      timeSeconds_ = 0L;
      onChanged();
      return this;
    }

    private Object wifigeneration_ = "";
    /**
     * <pre>
     * wifi generation
     * </pre>
     *
     * <code>optional string wifigeneration = 9;</code>
     * @return Whether the wifigeneration field is set.
     */
    public boolean hasWifigeneration() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <pre>
     * wifi generation
     * </pre>
     *
     * <code>optional string wifigeneration = 9;</code>
     * @return The wifigeneration.
     */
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
    /**
     * <pre>
     * wifi generation
     * </pre>
     *
     * <code>optional string wifigeneration = 9;</code>
     * @return The bytes for wifigeneration.
     */
    public ByteString
        getWifigenerationBytes() {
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
     * wifi generation
     * </pre>
     *
     * <code>optional string wifigeneration = 9;</code>
     * @param value The wifigeneration to set.
     * @return This builder for chaining.
     */
    public Builder setWifigeneration(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      wifigeneration_ = value;
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * wifi generation
     * </pre>
     *
     * <code>optional string wifigeneration = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearWifigeneration() {
      wifigeneration_ = getDefaultInstance().getWifigeneration();
      bitField0_ = (bitField0_ & ~0x00000100);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * wifi generation
     * </pre>
     *
     * <code>optional string wifigeneration = 9;</code>
     * @param value The bytes for wifigeneration to set.
     * @return This builder for chaining.
     */
    public Builder setWifigenerationBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      wifigeneration_ = value;
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }

    private int mloEnable_ ;
    /**
     * <pre>
     * 是否开启多链路
     * </pre>
     *
     * <code>optional int32 mlo_enable = 10;</code>
     * @return Whether the mloEnable field is set.
     */
    @Override
    public boolean hasMloEnable() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <pre>
     * 是否开启多链路
     * </pre>
     *
     * <code>optional int32 mlo_enable = 10;</code>
     * @return The mloEnable.
     */
    @Override
    public int getMloEnable() {
      return mloEnable_;
    }
    /**
     * <pre>
     * 是否开启多链路
     * </pre>
     *
     * <code>optional int32 mlo_enable = 10;</code>
     * @param value The mloEnable to set.
     * @return This builder for chaining.
     */
    public Builder setMloEnable(int value) {

      mloEnable_ = value;
      bitField0_ |= 0x00000200;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 是否开启多链路
     * </pre>
     *
     * <code>optional int32 mlo_enable = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearMloEnable() {
      bitField0_ = (bitField0_ & ~0x00000200);
      mloEnable_ = 0;
      onChanged();
      return this;
    }

    private long deviceTime_ ;
    /**
     * <pre>
     * 设备时间戳
     * </pre>
     *
     * <code>optional uint64 device_time = 11;</code>
     * @return Whether the deviceTime field is set.
     */
    @Override
    public boolean hasDeviceTime() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <pre>
     * 设备时间戳
     * </pre>
     *
     * <code>optional uint64 device_time = 11;</code>
     * @return The deviceTime.
     */
    @Override
    public long getDeviceTime() {
      return deviceTime_;
    }
    /**
     * <pre>
     * 设备时间戳
     * </pre>
     *
     * <code>optional uint64 device_time = 11;</code>
     * @param value The deviceTime to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceTime(long value) {

      // As with time_seconds, a negative long is written as a uint64 above Long.MAX_VALUE.
      deviceTime_ = value;
      bitField0_ |= 0x00000400;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 设备时间戳
     * </pre>
     *
     * <code>optional uint64 device_time = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceTime() {
      bitField0_ = (bitField0_ & ~0x00000400);
      deviceTime_ = 0L;
      onChanged();
      return this;
    }

    private Object deviceDate_ = "";
    /**
     * <pre>
     * 设备日期
     * </pre>
     *
     * <code>optional string device_date = 12;</code>
     * @return Whether the deviceDate field is set.
     */
    public boolean hasDeviceDate() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <pre>
     * 设备日期
     * </pre>
     *
     * <code>optional string device_date = 12;</code>
     * @return The deviceDate.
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
    /**
     * <pre>
     * 设备日期
     * </pre>
     *
     * <code>optional string device_date = 12;</code>
     * @return The bytes for deviceDate.
     */
    public ByteString
        getDeviceDateBytes() {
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
     * 设备日期
     * </pre>
     *
     * <code>optional string device_date = 12;</code>
     * @param value The deviceDate to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceDate(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      deviceDate_ = value;
      bitField0_ |= 0x00000800;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 设备日期
     * </pre>
     *
     * <code>optional string device_date = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceDate() {
      deviceDate_ = getDefaultInstance().getDeviceDate();
      bitField0_ = (bitField0_ & ~0x00000800);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 设备日期
     * </pre>
     *
     * <code>optional string device_date = 12;</code>
     * @param value The bytes for deviceDate to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceDateBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      deviceDate_ = value;
      bitField0_ |= 0x00000800;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.obderel.cae.wifi.ConnectionTimeReportData)
  }

  // @@protoc_insertion_point(class_scope:com.obderel.cae.wifi.ConnectionTimeReportData)
  private static final ConnectionTimeReportData DEFAULT_INSTANCE;
  static {
    // The default instance has every field unset, with strings "" and numbers 0. It is returned by
    // getDefaultInstance and is the starting point of every newBuilder call.
    DEFAULT_INSTANCE = new ConnectionTimeReportData();
  }

  public static ConnectionTimeReportData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * PARSER and parser() hand out the same object. New code should use parser().
   */
  @Deprecated public static final Parser<ConnectionTimeReportData>
      PARSER = new AbstractParser<ConnectionTimeReportData>() {
    @Override
    public ConnectionTimeReportData parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The message is built with buildPartial, since the type has no required fields to check.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On any failure, the fields decoded so far are attached as the unfinished message, so
        // callers can inspect them.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // This is reached only if a required-field check fails, which cannot happen for this type,
        // but the error is still converted to the declared exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Any other IOException, such as one from the stream, is wrapped so the method keeps its
        // declared exception type.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  public static Parser<ConnectionTimeReportData> parser() {
    return PARSER;
  }

  @Override
  public Parser<ConnectionTimeReportData> getParserForType() {
    return PARSER;
  }

  @Override
  public ConnectionTimeReportData getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
