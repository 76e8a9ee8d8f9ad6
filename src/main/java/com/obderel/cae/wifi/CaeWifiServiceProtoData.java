/*
 * Defines an immutable protocol buffer message that can carry up to six optional nested report
 * messages, under field numbers 1 through 6, along with any unknown fields read from the wire. One
 * bit of bitField0_ per field records whether that report is present, and hashing, equality, size
 * calculation and serialization all skip a report whose bit is clear. Instances come either from
 * the nested Builder or from PARSER. The Builder holds each report as a plain message or as a
 * lazily created SingleFieldBuilderV3. PARSER feeds a CodedInputStream through Builder.mergeFrom
 * and returns buildPartial. Descriptor and reflection tables are read from static members of
 * CaeWifiServiceEvent.
 */
package com.obderel.cae.wifi;

/**
 * Protobuf type {@code com.obderel.cae.wifi.CaeWifiServiceProtoData}
 */
public final class CaeWifiServiceProtoData extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.obderel.cae.wifi.CaeWifiServiceProtoData)
    CaeWifiServiceProtoDataOrBuilder {
/**
 * Gives the serialization version a fixed value, so it does not depend on the shape of this class.
 */
private static final long serialVersionUID = 0L;
  // Use CaeWifiServiceProtoData.newBuilder() to construct.
  private CaeWifiServiceProtoData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Only Builder.buildPartial calls this. The base constructor takes over the builder's unknown
    // fields, and buildPartial0 then copies the report fields and presence bits onto the new
    // object.
    super(builder);
  }
  /**
   * Creates an empty message: every report field is null and bitField0_ is zero. As a result every
   * has method returns false and every getter falls back to the matching default instance.
   */
  private CaeWifiServiceProtoData() {
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the base class create an instance reflectively. The result is empty like
    // DEFAULT_INSTANCE but is a distinct object, so identity checks against DEFAULT_INSTANCE do
    // not match it.
    return new CaeWifiServiceProtoData();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    // Returns the fields whose tags matched none of the six known fields during parsing. writeTo
    // writes them again, getSerializedSize counts them and equals compares them, so they survive a
    // parse and reserialize round trip.
    return this.unknownFields;
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor belongs to CaeWifiServiceEvent. This class and its Builder both return that
    // same object, so reflection works with either of them.
    return com.obderel.cae.wifi.CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_CaeWifiServiceProtoData_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The first call binds the reflective accessors of the shared table to this class and its
    // Builder, and later calls return the table already prepared. The reflective setField,
    // clearField and similar builder methods use these accessors.
    return com.obderel.cae.wifi.CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_CaeWifiServiceProtoData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.obderel.cae.wifi.CaeWifiServiceProtoData.class, com.obderel.cae.wifi.CaeWifiServiceProtoData.Builder.class);
  }

  /**
   * Presence mask with one bit per report: 0x01 for field 1, 0x02 for field 2, 0x04 for 3, 0x08
   * for 4, 0x10 for 5 and 0x20 for 6. For example, a message holding only routerModelReport and
   * powerStatsReport has 0x01 | 0x04 = 0x05.
   */
  private int bitField0_;
  /**
   * Field numbers are mixed into hashCode and match the wire tags that Builder.mergeFrom
   * recognises. Each tag is (number << 3) | 2, the length-delimited wire type, so field 1 is read
   * under tag 10.
   */
  public static final int ROUTERMODELREPORT_FIELD_NUMBER = 1;
  private com.obderel.cae.wifi.RouterModelReportData routerModelReport_;
  /**
   * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
   * @return Whether the routerModelReport field is set.
   */
  @java.lang.Override
  public boolean hasRouterModelReport() {
    // Presence comes from the mask and not from a null check. A report that was explicitly set to
    // an empty message still reports true here.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
   * @return The routerModelReport.
   */
  @java.lang.Override
  public com.obderel.cae.wifi.RouterModelReportData getRouterModelReport() {
    // Never returns null. An unset report yields RouterModelReportData's default instance, so
    // callers must use hasRouterModelReport to tell "absent" apart from "present but empty".
    return routerModelReport_ == null ? com.obderel.cae.wifi.RouterModelReportData.getDefaultInstance() : routerModelReport_;
  }
  /**
   * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
   */
  @java.lang.Override
  public com.obderel.cae.wifi.RouterModelReportDataOrBuilder getRouterModelReportOrBuilder() {
    // In the immutable message the read-only view is the same object that the getter returns. Only
    // the Builder version can return a live nested builder.
    return routerModelReport_ == null ? com.obderel.cae.wifi.RouterModelReportData.getDefaultInstance() : routerModelReport_;
  }

  public static final int CONNECTIONTIMEREPORT_FIELD_NUMBER = 2;
  private com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport_;
  /**
   * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
   * @return Whether the connectionTimeReport field is set.
   */
  @java.lang.Override
  public boolean hasConnectionTimeReport() {
    // Tests bit 0x02. Builder.mergeFrom sets this bit on reading tag 18, and the Builder setters
    // and merge methods set it as well.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
   * @return The connectionTimeReport.
   */
  @java.lang.Override
  public com.obderel.cae.wifi.ConnectionTimeReportData getConnectionTimeReport() {
    // Falls back to the default instance when the bit is clear, so chained reads such as
    // getConnectionTimeReport().toString() do not need a null check.
    return connectionTimeReport_ == null ? com.obderel.cae.wifi.ConnectionTimeReportData.getDefaultInstance() : connectionTimeReport_;
  }
  /**
   * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
   */
  @java.lang.Override
  public com.obderel.cae.wifi.ConnectionTimeReportDataOrBuilder getConnectionTimeReportOrBuilder() {
    return connectionTimeReport_ == null ? com.obderel.cae.wifi.ConnectionTimeReportData.getDefaultInstance() : connectionTimeReport_;
  }

  public static final int POWERSTATSREPORT_FIELD_NUMBER = 3;
  private com.obderel.cae.wifi.PowerStatsReportData powerStatsReport_;
  /**
   * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
   * @return Whether the powerStatsReport field is set.
   */
  @java.lang.Override
  public boolean hasPowerStatsReport() {
    // Tests bit 0x04, which belongs to field 3 and to wire tag 26.
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
   * @return The powerStatsReport.
   */
  @java.lang.Override
  public com.obderel.cae.wifi.PowerStatsReportData getPowerStatsReport() {
    // Same fallback rule as the other getters: a null stored value yields PowerStatsReportData's
    // default instance.
    return powerStatsReport_ == null ? com.obderel.cae.wifi.PowerStatsReportData.getDefaultInstance() : powerStatsReport_;
  }
  /**
   * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
   */
  @java.lang.Override
  public com.obderel.cae.wifi.PowerStatsReportDataOrBuilder getPowerStatsReportOrBuilder() {
    return powerStatsReport_ == null ? com.obderel.cae.wifi.PowerStatsReportData.getDefaultInstance() : powerStatsReport_;
  }

  public static final int NETWORKQUALITYSTATUSREPORT_FIELD_NUMBER = 4;
  private com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport_;
  /**
   * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
   * @return Whether the networkQualityStatusReport field is set.
   */
  @java.lang.Override
  public boolean hasNetworkQualityStatusReport() {
    // Tests bit 0x08, which belongs to field 4 and to wire tag 34.
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
   * @return The networkQualityStatusReport.
   */
  @java.lang.Override
  public com.obderel.cae.wifi.NetworkQualityStatusReportData getNetworkQualityStatusReport() {
    // Returns the stored report, or NetworkQualityStatusReportData's default instance when none
    // was stored.
    return networkQualityStatusReport_ == null ? com.obderel.cae.wifi.NetworkQualityStatusReportData.getDefaultInstance() : networkQualityStatusReport_;
  }
  /**
   * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
   */
  @java.lang.Override
  public com.obderel.cae.wifi.NetworkQualityStatusReportDataOrBuilder getNetworkQualityStatusReportOrBuilder() {
    return networkQualityStatusReport_ == null ? com.obderel.cae.wifi.NetworkQualityStatusReportData.getDefaultInstance() : networkQualityStatusReport_;
  }

  public static final int LINKLAYERQUALITYREPORT_FIELD_NUMBER = 5;
  private com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport_;
  /**
   * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
   * @return Whether the linkLayerQualityReport field is set.
   */
  @java.lang.Override
  public boolean hasLinkLayerQualityReport() {
    // Tests bit 0x10, which belongs to field 5 and to wire tag 42.
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
   * @return The linkLayerQualityReport.
   */
  @java.lang.Override
  public com.obderel.cae.wifi.LinkLayerQualityReportData getLinkLayerQualityReport() {
    // Returns the stored report, or LinkLayerQualityReportData's default instance when none was
    // stored.
    return linkLayerQualityReport_ == null ? com.obderel.cae.wifi.LinkLayerQualityReportData.getDefaultInstance() : linkLayerQualityReport_;
  }
  /**
   * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
   */
  @java.lang.Override
  public com.obderel.cae.wifi.LinkLayerQualityReportDataOrBuilder getLinkLayerQualityReportOrBuilder() {
    return linkLayerQualityReport_ == null ? com.obderel.cae.wifi.LinkLayerQualityReportData.getDefaultInstance() : linkLayerQualityReport_;
  }

  public static final int MLOLINKLAYERQUALITYREPORT_FIELD_NUMBER = 6;
  private com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport_;
  /**
   * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
   * @return Whether the mloLinkLayerQualityReport field is set.
   */
  @java.lang.Override
  public boolean hasMloLinkLayerQualityReport() {
    // Tests bit 0x20, which belongs to field 6 and to wire tag 50. It is the highest bit in use in
    // bitField0_.
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
   * @return The mloLinkLayerQualityReport.
   */
  @java.lang.Override
  public com.obderel.cae.wifi.MloLinkLayerQualityReportData getMloLinkLayerQualityReport() {
    // Returns the stored report, or MloLinkLayerQualityReportData's default instance when none was
    // stored.
    return mloLinkLayerQualityReport_ == null ? com.obderel.cae.wifi.MloLinkLayerQualityReportData.getDefaultInstance() : mloLinkLayerQualityReport_;
  }
  /**
   * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
   */
  @java.lang.Override
  public com.obderel.cae.wifi.MloLinkLayerQualityReportDataOrBuilder getMloLinkLayerQualityReportOrBuilder() {
    return mloLinkLayerQualityReport_ == null ? com.obderel.cae.wifi.MloLinkLayerQualityReportData.getDefaultInstance() : mloLinkLayerQualityReport_;
  }

  /**
   * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // This method checks no required fields. The first call therefore stores 1, and every later
    // call returns true straight from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending field-number order, each as a length-delimited nested
    // message. A report whose bit is clear is skipped entirely, so it costs no bytes on the wire.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getRouterModelReport());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getConnectionTimeReport());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(3, getPowerStatsReport());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(4, getNetworkQualityStatusReport());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeMessage(5, getLinkLayerQualityReport());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      output.writeMessage(6, getMloLinkLayerQualityReport());
    }
    // Unknown fields are appended after the known ones. This preserves data whose field numbers
    // this class does not recognise.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first computation. A built message cannot change, so the cached
    // size stays correct for later calls.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // computeMessageSize counts the tag, the length varint and the nested bytes. For example, a
      // 5-byte routerModelReport costs 1 tag byte plus 1 length byte plus 5, which is 7.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getRouterModelReport());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getConnectionTimeReport());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getPowerStatsReport());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getNetworkQualityStatusReport());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, getLinkLayerQualityReport());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, getMloLinkLayerQualityReport());
    }
    // Unknown fields add their own encoded size, which matches what writeTo appends for them.
    size += getUnknownFields().getSerializedSize();
    // The size is stored so that repeated serialization, including nesting inside a parent
    // message, does not walk the fields again.
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    // Identity check first: a message always equals itself without any field comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.obderel.cae.wifi.CaeWifiServiceProtoData)) {
      // For objects of any other type, the comparison is left to the base class instead of
      // returning false directly.
      return super.equals(obj);
    }
    com.obderel.cae.wifi.CaeWifiServiceProtoData other = (com.obderel.cae.wifi.CaeWifiServiceProtoData) obj;

    // Presence is compared before contents, so a message with an empty routerModelReport set is
    // not equal to one without it, even though both getters return the default instance.
    if (hasRouterModelReport() != other.hasRouterModelReport()) return false;
    if (hasRouterModelReport()) {
      if (!getRouterModelReport()
          .equals(other.getRouterModelReport())) return false;
    }
    // The same presence-then-value rule applies to field 2. Values are compared with the nested
    // message's own equals method.
    if (hasConnectionTimeReport() != other.hasConnectionTimeReport()) return false;
    if (hasConnectionTimeReport()) {
      if (!getConnectionTimeReport()
          .equals(other.getConnectionTimeReport())) return false;
    }
    if (hasPowerStatsReport() != other.hasPowerStatsReport()) return false;
    if (hasPowerStatsReport()) {
      if (!getPowerStatsReport()
          .equals(other.getPowerStatsReport())) return false;
    }
    if (hasNetworkQualityStatusReport() != other.hasNetworkQualityStatusReport()) return false;
    if (hasNetworkQualityStatusReport()) {
      if (!getNetworkQualityStatusReport()
          .equals(other.getNetworkQualityStatusReport())) return false;
    }
    if (hasLinkLayerQualityReport() != other.hasLinkLayerQualityReport()) return false;
    if (hasLinkLayerQualityReport()) {
      if (!getLinkLayerQualityReport()
          .equals(other.getLinkLayerQualityReport())) return false;
    }
    if (hasMloLinkLayerQualityReport() != other.hasMloLinkLayerQualityReport()) return false;
    if (hasMloLinkLayerQualityReport()) {
      if (!getMloLinkLayerQualityReport()
          .equals(other.getMloLinkLayerQualityReport())) return false;
    }
    // Unknown fields take part in equality, so two messages whose known fields match but whose
    // unparsed extra data differs are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // memoizedHashCode is 0 until the hash is computed. A hash that genuinely comes out as 0 is
    // therefore recomputed on every call, but the result is the same each time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41 and mixes in the descriptor with factor 19. Each present field then mixes in
    // its number with factor 37 and its value with factor 53, and unknown fields are mixed in last
    // with factor 29. All arithmetic wraps on int overflow.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasRouterModelReport()) {
      // Mixing in the field number means the same nested value stored under two different fields
      // gives different hashes.
      hash = (37 * hash) + ROUTERMODELREPORT_FIELD_NUMBER;
      hash = (53 * hash) + getRouterModelReport().hashCode();
    }
    if (hasConnectionTimeReport()) {
      hash = (37 * hash) + CONNECTIONTIMEREPORT_FIELD_NUMBER;
      hash = (53 * hash) + getConnectionTimeReport().hashCode();
    }
    if (hasPowerStatsReport()) {
      hash = (37 * hash) + POWERSTATSREPORT_FIELD_NUMBER;
      hash = (53 * hash) + getPowerStatsReport().hashCode();
    }
    if (hasNetworkQualityStatusReport()) {
      hash = (37 * hash) + NETWORKQUALITYSTATUSREPORT_FIELD_NUMBER;
      hash = (53 * hash) + getNetworkQualityStatusReport().hashCode();
    }
    if (hasLinkLayerQualityReport()) {
      hash = (37 * hash) + LINKLAYERQUALITYREPORT_FIELD_NUMBER;
      hash = (53 * hash) + getLinkLayerQualityReport().hashCode();
    }
    if (hasMloLinkLayerQualityReport()) {
      hash = (37 * hash) + MLOLINKLAYERQUALITYREPORT_FIELD_NUMBER;
      hash = (53 * hash) + getMloLinkLayerQualityReport().hashCode();
    }
    // Unknown fields are hashed too, which keeps hashCode consistent with equals, since equals
    // also compares them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parseFrom overload delegates to PARSER. Because PARSER returns buildPartial, no
    // initialization check is applied to the parsed result.
    return PARSER.parseFrom(data);
  }
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // ByteString input is parsed the same way as a byte array. Malformed bytes raise
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Stream variants go through parseWithIOException, so a failure in the underlying stream
    // surfaces as a plain IOException instead of a wrapped protocol error.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then exactly that many bytes as one message. This
    // lets several messages be written back to back on one stream.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    // CodedInputStream input is read up to the end of the stream or its current limit, whichever
    // comes first.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Calling toBuilder on DEFAULT_INSTANCE takes the identity branch and returns a plain empty
    // Builder, with nothing to copy.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.obderel.cae.wifi.CaeWifiServiceProtoData prototype) {
    // Starts from an empty builder and merges the prototype into it. A prototype that is the
    // default instance returns immediately from mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // A non-default message is copied by merging it into a fresh builder. For message fields this
    // copies every present report together with its presence bit.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    // This variant is used when the message is nested inside another builder. The parent link lets
    // changes made here mark the parent as changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.obderel.cae.wifi.CaeWifiServiceProtoData}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.obderel.cae.wifi.CaeWifiServiceProtoData)
      com.obderel.cae.wifi.CaeWifiServiceProtoDataOrBuilder {
    /**
     * Same descriptor as the message class, exposed on the Builder so reflection code can reach it
     * without an instance.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.obderel.cae.wifi.CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_CaeWifiServiceProtoData_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Shares the message class's accessor table, which is bound once for both classes.
      return com.obderel.cae.wifi.CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_CaeWifiServiceProtoData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.obderel.cae.wifi.CaeWifiServiceProtoData.class, com.obderel.cae.wifi.CaeWifiServiceProtoData.Builder.class);
    }

    // Construct using com.obderel.cae.wifi.CaeWifiServiceProtoData.newBuilder()
    private Builder() {
      // Plain builders have no parent, so onChanged here updates only this builder's own state.
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // The parent must be stored by super before any field builders are forced, because they are
      // created with getParentForChildren.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the library flag alwaysUseFieldBuilders is set, all six field builders are created up
      // front. Otherwise each one is created only on the first getXxxBuilder call or when a parse
      // reads into that field.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getRouterModelReportFieldBuilder();
        getConnectionTimeReportFieldBuilder();
        getPowerStatsReportFieldBuilder();
        getNetworkQualityStatusReportFieldBuilder();
        getLinkLayerQualityReportFieldBuilder();
        getMloLinkLayerQualityReportFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // super.clear resets unknown fields. All presence bits are then dropped at once and each
      // report is emptied; existing field builders are disposed and set to null so they no longer
      // feed changes back into this builder.
      super.clear();
      bitField0_ = 0;
      routerModelReport_ = null;
      if (routerModelReportBuilder_ != null) {
        routerModelReportBuilder_.dispose();
        routerModelReportBuilder_ = null;
      }
      connectionTimeReport_ = null;
      if (connectionTimeReportBuilder_ != null) {
        connectionTimeReportBuilder_.dispose();
        connectionTimeReportBuilder_ = null;
      }
      powerStatsReport_ = null;
      if (powerStatsReportBuilder_ != null) {
        powerStatsReportBuilder_.dispose();
        powerStatsReportBuilder_ = null;
      }
      networkQualityStatusReport_ = null;
      if (networkQualityStatusReportBuilder_ != null) {
        networkQualityStatusReportBuilder_.dispose();
        networkQualityStatusReportBuilder_ = null;
      }
      linkLayerQualityReport_ = null;
      if (linkLayerQualityReportBuilder_ != null) {
        linkLayerQualityReportBuilder_.dispose();
        linkLayerQualityReportBuilder_ = null;
      }
      mloLinkLayerQualityReport_ = null;
      if (mloLinkLayerQualityReportBuilder_ != null) {
        mloLinkLayerQualityReportBuilder_.dispose();
        mloLinkLayerQualityReportBuilder_ = null;
      }
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.obderel.cae.wifi.CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_CaeWifiServiceProtoData_descriptor;
    }

    @java.lang.Override
    public com.obderel.cae.wifi.CaeWifiServiceProtoData getDefaultInstanceForType() {
      return com.obderel.cae.wifi.CaeWifiServiceProtoData.getDefaultInstance();
    }

    @java.lang.Override
    public com.obderel.cae.wifi.CaeWifiServiceProtoData build() {
      // Builds and then checks initialization. isInitialized checks no required fields and so
      // returns true, which means build and buildPartial give the same result here.
      com.obderel.cae.wifi.CaeWifiServiceProtoData result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.obderel.cae.wifi.CaeWifiServiceProtoData buildPartial() {
      // Field copying is skipped when no bit is set, leaving an empty message. onBuilt marks the
      // builder clean, so later edits notify the parent again.
      com.obderel.cae.wifi.CaeWifiServiceProtoData result = new com.obderel.cae.wifi.CaeWifiServiceProtoData(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(com.obderel.cae.wifi.CaeWifiServiceProtoData result) {
      // Copies only present reports and builds up the result's mask from the same bits. A field
      // whose bit is clear stays null on the result even if the builder still holds a value for
      // it.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // Once a field builder exists, the plain field has been nulled, so the value has to come
        // from build(). Without a field builder, the stored message is used directly.
        result.routerModelReport_ = routerModelReportBuilder_ == null
            ? routerModelReport_
            : routerModelReportBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.connectionTimeReport_ = connectionTimeReportBuilder_ == null
            ? connectionTimeReport_
            : connectionTimeReportBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.powerStatsReport_ = powerStatsReportBuilder_ == null
            ? powerStatsReport_
            : powerStatsReportBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.networkQualityStatusReport_ = networkQualityStatusReportBuilder_ == null
            ? networkQualityStatusReport_
            : networkQualityStatusReportBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.linkLayerQualityReport_ = linkLayerQualityReportBuilder_ == null
            ? linkLayerQualityReport_
            : linkLayerQualityReportBuilder_.build();
        to_bitField0_ |= 0x00000010;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.mloLinkLayerQualityReport_ = mloLinkLayerQualityReportBuilder_ == null
            ? mloLinkLayerQualityReport_
            : mloLinkLayerQualityReportBuilder_.build();
        to_bitField0_ |= 0x00000020;
      }
      // The fresh result has a zero mask, so the OR here leaves it with exactly the builder's set
      // bits among 0x01 to 0x20.
      result.bitField0_ |= to_bitField0_;
    }

    @java.lang.Override
    public Builder clone() {
      // Returns a copy of this builder that can be edited separately.
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      // Reflective field access goes through the base class, which finds the right typed setter
      // through the accessor table.
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      // This message declares no oneof groups, so this only passes the call to the base class.
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A typed merge is used when the argument is this message type. Any other message type falls
      // back to the base class's reflective, descriptor-driven merge.
      if (other instanceof com.obderel.cae.wifi.CaeWifiServiceProtoData) {
        return mergeFrom((com.obderel.cae.wifi.CaeWifiServiceProtoData)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.obderel.cae.wifi.CaeWifiServiceProtoData other) {
      // Merging the default instance changes nothing, so the method returns early without calling
      // onChanged. The check is by identity only.
      if (other == com.obderel.cae.wifi.CaeWifiServiceProtoData.getDefaultInstance()) return this;
      // Only present reports are merged. Each merge goes through mergeRouterModelReport and the
      // similar methods, so an existing non-empty report is combined field by field instead of
      // being replaced.
      if (other.hasRouterModelReport()) {
        mergeRouterModelReport(other.getRouterModelReport());
      }
      if (other.hasConnectionTimeReport()) {
        mergeConnectionTimeReport(other.getConnectionTimeReport());
      }
      if (other.hasPowerStatsReport()) {
        mergePowerStatsReport(other.getPowerStatsReport());
      }
      if (other.hasNetworkQualityStatusReport()) {
        mergeNetworkQualityStatusReport(other.getNetworkQualityStatusReport());
      }
      if (other.hasLinkLayerQualityReport()) {
        mergeLinkLayerQualityReport(other.getLinkLayerQualityReport());
      }
      if (other.hasMloLinkLayerQualityReport()) {
        mergeMloLinkLayerQualityReport(other.getMloLinkLayerQualityReport());
      }
      // Unknown fields from the other message are added to this builder's own. onChanged then
      // notifies any parent builder.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // With no required fields in this message, any builder state can be built.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected before any input is read. Callers with no extensions pass an
      // empty registry instead.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input or at the current limit, which ends the loop through
          // case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. Bytes are read into the
            // field builder, so a report that appears twice on the wire is merged into one and the
            // later values win for scalar subfields.
            case 10: {
              input.readMessage(
                  getRouterModelReportFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            // Tag 18 is (2 << 3) | 2, which is field 2. Its bit 0x02 is set only after readMessage
            // returns without throwing.
            case 18: {
              input.readMessage(
                  getConnectionTimeReportFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            // Tag 26 is (3 << 3) | 2, which is field 3, marked with bit 0x04.
            case 26: {
              input.readMessage(
                  getPowerStatsReportFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            // Tag 34 is (4 << 3) | 2, which is field 4, marked with bit 0x08.
            case 34: {
              input.readMessage(
                  getNetworkQualityStatusReportFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            // Tag 42 is (5 << 3) | 2, which is field 5, marked with bit 0x10.
            case 42: {
              input.readMessage(
                  getLinkLayerQualityReportFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            // Tag 50 is (6 << 3) | 2, which is field 6, marked with bit 0x20.
            case 50: {
              input.readMessage(
                  getMloLinkLayerQualityReportFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000020;
              break;
            } // case 50
            default: {
              // Any other tag is kept as an unknown field. That includes a known field number with
              // the wrong wire type, such as tag 8, which is field 1 as a varint. A false return
              // signals an end-group tag and stops the loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // If the protocol exception only wraps an I/O failure, the original IOException is
        // rethrown, so stream errors keep their real type.
        throw e.unwrapIOException();
      } finally {
        // Runs whether parsing succeeded or not, so a parent builder also learns about fields that
        // were read before a failure.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Uses the same bit layout as the message's mask. A bit may be set while the matching plain
     * field is null, for example after getRouterModelReportBuilder, and the getters cover that
     * case.
     */
    private int bitField0_;

    /**
     * At any time only one of routerModelReport_ and routerModelReportBuilder_ holds the value.
     * Creating the field builder moves the value into it and nulls this field.
     */
    private com.obderel.cae.wifi.RouterModelReportData routerModelReport_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.RouterModelReportData, com.obderel.cae.wifi.RouterModelReportData.Builder, com.obderel.cae.wifi.RouterModelReportDataOrBuilder> routerModelReportBuilder_;
    /**
     * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
     * @return Whether the routerModelReport field is set.
     */
    public boolean hasRouterModelReport() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
     * @return The routerModelReport.
     */
    public com.obderel.cae.wifi.RouterModelReportData getRouterModelReport() {
      // Reads from whichever storage is active. With a field builder, getMessage returns the
      // report as currently built from it.
      if (routerModelReportBuilder_ == null) {
        return routerModelReport_ == null ? com.obderel.cae.wifi.RouterModelReportData.getDefaultInstance() : routerModelReport_;
      } else {
        return routerModelReportBuilder_.getMessage();
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
     */
    public Builder setRouterModelReport(com.obderel.cae.wifi.RouterModelReportData value) {
      // Null is rejected directly only when no field builder exists. Otherwise the value is handed
      // to the existing field builder, which replaces its contents.
      if (routerModelReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        routerModelReport_ = value;
      } else {
        routerModelReportBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
     */
    public Builder setRouterModelReport(
        com.obderel.cae.wifi.RouterModelReportData.Builder builderForValue) {
      if (routerModelReportBuilder_ == null) {
        // The given builder is built at call time, so later changes to builderForValue do not
        // reach this field.
        routerModelReport_ = builderForValue.build();
      } else {
        routerModelReportBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
     */
    public Builder mergeRouterModelReport(com.obderel.cae.wifi.RouterModelReportData value) {
      if (routerModelReportBuilder_ == null) {
        // Merges only when a real, non-default report is already present. In every other case the
        // incoming value simply replaces the field. For example, merging into an unset field
        // stores the value as is, while merging into a set one combines their subfields.
        if (((bitField0_ & 0x00000001) != 0) &&
          routerModelReport_ != null &&
          routerModelReport_ != com.obderel.cae.wifi.RouterModelReportData.getDefaultInstance()) {
          // getRouterModelReportBuilder switches this field to field-builder storage, so later
          // reads go through routerModelReportBuilder_.
          getRouterModelReportBuilder().mergeFrom(value);
        } else {
          routerModelReport_ = value;
        }
      } else {
        routerModelReportBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
     */
    public Builder clearRouterModelReport() {
      // Clears bit 0x01 and drops both storage forms. Disposing the field builder detaches it, so
      // edits made through an old nested builder no longer affect this one.
      bitField0_ = (bitField0_ & ~0x00000001);
      routerModelReport_ = null;
      if (routerModelReportBuilder_ != null) {
        routerModelReportBuilder_.dispose();
        routerModelReportBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
     */
    public com.obderel.cae.wifi.RouterModelReportData.Builder getRouterModelReportBuilder() {
      // Marks the field present before returning the nested builder. The report is therefore
      // serialized, possibly as an empty message, even if the caller sets nothing on it.
      bitField0_ |= 0x00000001;
      onChanged();
      return getRouterModelReportFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
     */
    public com.obderel.cae.wifi.RouterModelReportDataOrBuilder getRouterModelReportOrBuilder() {
      // With a field builder this returns its live view, which reflects later nested edits.
      // Without one it returns the stored message or the default instance.
      if (routerModelReportBuilder_ != null) {
        return routerModelReportBuilder_.getMessageOrBuilder();
      } else {
        return routerModelReport_ == null ?
            com.obderel.cae.wifi.RouterModelReportData.getDefaultInstance() : routerModelReport_;
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.RouterModelReportData routerModelReport = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.RouterModelReportData, com.obderel.cae.wifi.RouterModelReportData.Builder, com.obderel.cae.wifi.RouterModelReportDataOrBuilder> 
        getRouterModelReportFieldBuilder() {
      // Created on first use and seeded with the current value, or with the default instance when
      // none is set. getParentForChildren and isClean wire nested changes back into this builder.
      if (routerModelReportBuilder_ == null) {
        routerModelReportBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.obderel.cae.wifi.RouterModelReportData, com.obderel.cae.wifi.RouterModelReportData.Builder, com.obderel.cae.wifi.RouterModelReportDataOrBuilder>(
                getRouterModelReport(),
                getParentForChildren(),
                isClean());
        // Nulling the plain field keeps the single-storage rule that buildPartial0 and the getters
        // rely on.
        routerModelReport_ = null;
      }
      return routerModelReportBuilder_;
    }

    /**
     * Same dual storage as routerModelReport, for field 2 and bit 0x02.
     */
    private com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.ConnectionTimeReportData, com.obderel.cae.wifi.ConnectionTimeReportData.Builder, com.obderel.cae.wifi.ConnectionTimeReportDataOrBuilder> connectionTimeReportBuilder_;
    /**
     * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
     * @return Whether the connectionTimeReport field is set.
     */
    public boolean hasConnectionTimeReport() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
     * @return The connectionTimeReport.
     */
    public com.obderel.cae.wifi.ConnectionTimeReportData getConnectionTimeReport() {
      // Returns the report built from connectionTimeReportBuilder_ when it exists, otherwise the
      // stored report or the default instance.
      if (connectionTimeReportBuilder_ == null) {
        return connectionTimeReport_ == null ? com.obderel.cae.wifi.ConnectionTimeReportData.getDefaultInstance() : connectionTimeReport_;
      } else {
        return connectionTimeReportBuilder_.getMessage();
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
     */
    public Builder setConnectionTimeReport(com.obderel.cae.wifi.ConnectionTimeReportData value) {
      // With no field builder, a null value throws before the bit is set, so the builder state is
      // left unchanged.
      if (connectionTimeReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        connectionTimeReport_ = value;
      } else {
        connectionTimeReportBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
     */
    public Builder setConnectionTimeReport(
        com.obderel.cae.wifi.ConnectionTimeReportData.Builder builderForValue) {
      if (connectionTimeReportBuilder_ == null) {
        // Builds now from the supplied builder and stores a snapshot of it.
        connectionTimeReport_ = builderForValue.build();
      } else {
        connectionTimeReportBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
     */
    public Builder mergeConnectionTimeReport(com.obderel.cae.wifi.ConnectionTimeReportData value) {
      if (connectionTimeReportBuilder_ == null) {
        // Replaces the value when field 2 is unset, null or the default instance, and merges into
        // it otherwise.
        if (((bitField0_ & 0x00000002) != 0) &&
          connectionTimeReport_ != null &&
          connectionTimeReport_ != com.obderel.cae.wifi.ConnectionTimeReportData.getDefaultInstance()) {
          getConnectionTimeReportBuilder().mergeFrom(value);
        } else {
          connectionTimeReport_ = value;
        }
      } else {
        connectionTimeReportBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
     */
    public Builder clearConnectionTimeReport() {
      // Clearing only bit 0x02 leaves every other field's presence untouched.
      bitField0_ = (bitField0_ & ~0x00000002);
      connectionTimeReport_ = null;
      if (connectionTimeReportBuilder_ != null) {
        connectionTimeReportBuilder_.dispose();
        connectionTimeReportBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
     */
    public com.obderel.cae.wifi.ConnectionTimeReportData.Builder getConnectionTimeReportBuilder() {
      // Setting the bit first means even an untouched nested builder makes field 2 present in the
      // next build.
      bitField0_ |= 0x00000002;
      onChanged();
      return getConnectionTimeReportFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
     */
    public com.obderel.cae.wifi.ConnectionTimeReportDataOrBuilder getConnectionTimeReportOrBuilder() {
      if (connectionTimeReportBuilder_ != null) {
        return connectionTimeReportBuilder_.getMessageOrBuilder();
      } else {
        return connectionTimeReport_ == null ?
            com.obderel.cae.wifi.ConnectionTimeReportData.getDefaultInstance() : connectionTimeReport_;
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.ConnectionTimeReportData connectionTimeReport = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.ConnectionTimeReportData, com.obderel.cae.wifi.ConnectionTimeReportData.Builder, com.obderel.cae.wifi.ConnectionTimeReportDataOrBuilder> 
        getConnectionTimeReportFieldBuilder() {
      // The first call moves any stored connectionTimeReport_ into the new field builder and then
      // nulls the plain field.
      if (connectionTimeReportBuilder_ == null) {
        connectionTimeReportBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.obderel.cae.wifi.ConnectionTimeReportData, com.obderel.cae.wifi.ConnectionTimeReportData.Builder, com.obderel.cae.wifi.ConnectionTimeReportDataOrBuilder>(
                getConnectionTimeReport(),
                getParentForChildren(),
                isClean());
        connectionTimeReport_ = null;
      }
      return connectionTimeReportBuilder_;
    }

    /**
     * Same dual storage as the fields above, for field 3 and bit 0x04.
     */
    private com.obderel.cae.wifi.PowerStatsReportData powerStatsReport_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.PowerStatsReportData, com.obderel.cae.wifi.PowerStatsReportData.Builder, com.obderel.cae.wifi.PowerStatsReportDataOrBuilder> powerStatsReportBuilder_;
    /**
     * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
     * @return Whether the powerStatsReport field is set.
     */
    public boolean hasPowerStatsReport() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
     * @return The powerStatsReport.
     */
    public com.obderel.cae.wifi.PowerStatsReportData getPowerStatsReport() {
      // Field 3 is read from the active storage, with the default instance as fallback.
      if (powerStatsReportBuilder_ == null) {
        return powerStatsReport_ == null ? com.obderel.cae.wifi.PowerStatsReportData.getDefaultInstance() : powerStatsReport_;
      } else {
        return powerStatsReportBuilder_.getMessage();
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
     */
    public Builder setPowerStatsReport(com.obderel.cae.wifi.PowerStatsReportData value) {
      // A null value is refused when no field builder exists. Otherwise it goes to the field
      // builder.
      if (powerStatsReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        powerStatsReport_ = value;
      } else {
        powerStatsReportBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
     */
    public Builder setPowerStatsReport(
        com.obderel.cae.wifi.PowerStatsReportData.Builder builderForValue) {
      if (powerStatsReportBuilder_ == null) {
        // Stores a snapshot built from the supplied builder.
        powerStatsReport_ = builderForValue.build();
      } else {
        powerStatsReportBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
     */
    public Builder mergePowerStatsReport(com.obderel.cae.wifi.PowerStatsReportData value) {
      if (powerStatsReportBuilder_ == null) {
        // For example, if the mask already has 0x04 and powerStatsReport_ is a non-default report,
        // the incoming value is merged into it. Otherwise it replaces it.
        if (((bitField0_ & 0x00000004) != 0) &&
          powerStatsReport_ != null &&
          powerStatsReport_ != com.obderel.cae.wifi.PowerStatsReportData.getDefaultInstance()) {
          getPowerStatsReportBuilder().mergeFrom(value);
        } else {
          powerStatsReport_ = value;
        }
      } else {
        powerStatsReportBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
     */
    public Builder clearPowerStatsReport() {
      // Drops field 3's bit, value and field builder together.
      bitField0_ = (bitField0_ & ~0x00000004);
      powerStatsReport_ = null;
      if (powerStatsReportBuilder_ != null) {
        powerStatsReportBuilder_.dispose();
        powerStatsReportBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
     */
    public com.obderel.cae.wifi.PowerStatsReportData.Builder getPowerStatsReportBuilder() {
      // Returns a nested builder whose edits show up in this builder's next build. Field 3 counts
      // as present from this call on.
      bitField0_ |= 0x00000004;
      onChanged();
      return getPowerStatsReportFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
     */
    public com.obderel.cae.wifi.PowerStatsReportDataOrBuilder getPowerStatsReportOrBuilder() {
      if (powerStatsReportBuilder_ != null) {
        return powerStatsReportBuilder_.getMessageOrBuilder();
      } else {
        return powerStatsReport_ == null ?
            com.obderel.cae.wifi.PowerStatsReportData.getDefaultInstance() : powerStatsReport_;
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.PowerStatsReportData powerStatsReport = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.PowerStatsReportData, com.obderel.cae.wifi.PowerStatsReportData.Builder, com.obderel.cae.wifi.PowerStatsReportDataOrBuilder> 
        getPowerStatsReportFieldBuilder() {
      // Lazy creation, seeded from getPowerStatsReport, so it never starts from null.
      if (powerStatsReportBuilder_ == null) {
        powerStatsReportBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.obderel.cae.wifi.PowerStatsReportData, com.obderel.cae.wifi.PowerStatsReportData.Builder, com.obderel.cae.wifi.PowerStatsReportDataOrBuilder>(
                getPowerStatsReport(),
                getParentForChildren(),
                isClean());
        powerStatsReport_ = null;
      }
      return powerStatsReportBuilder_;
    }

    /**
     * Same dual storage as the fields above, for field 4 and bit 0x08.
     */
    private com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.NetworkQualityStatusReportData, com.obderel.cae.wifi.NetworkQualityStatusReportData.Builder, com.obderel.cae.wifi.NetworkQualityStatusReportDataOrBuilder> networkQualityStatusReportBuilder_;
    /**
     * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
     * @return Whether the networkQualityStatusReport field is set.
     */
    public boolean hasNetworkQualityStatusReport() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
     * @return The networkQualityStatusReport.
     */
    public com.obderel.cae.wifi.NetworkQualityStatusReportData getNetworkQualityStatusReport() {
      // Field 4 is read from the active storage, with the default instance as fallback.
      if (networkQualityStatusReportBuilder_ == null) {
        return networkQualityStatusReport_ == null ? com.obderel.cae.wifi.NetworkQualityStatusReportData.getDefaultInstance() : networkQualityStatusReport_;
      } else {
        return networkQualityStatusReportBuilder_.getMessage();
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
     */
    public Builder setNetworkQualityStatusReport(com.obderel.cae.wifi.NetworkQualityStatusReportData value) {
      // A null value is refused when no field builder exists. Otherwise it goes to the field
      // builder.
      if (networkQualityStatusReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        networkQualityStatusReport_ = value;
      } else {
        networkQualityStatusReportBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
     */
    public Builder setNetworkQualityStatusReport(
        com.obderel.cae.wifi.NetworkQualityStatusReportData.Builder builderForValue) {
      if (networkQualityStatusReportBuilder_ == null) {
        // Stores a snapshot built from the supplied builder.
        networkQualityStatusReport_ = builderForValue.build();
      } else {
        networkQualityStatusReportBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
     */
    public Builder mergeNetworkQualityStatusReport(com.obderel.cae.wifi.NetworkQualityStatusReportData value) {
      if (networkQualityStatusReportBuilder_ == null) {
        // Field 4 is merged only when already present and non-default, and replaced otherwise.
        if (((bitField0_ & 0x00000008) != 0) &&
          networkQualityStatusReport_ != null &&
          networkQualityStatusReport_ != com.obderel.cae.wifi.NetworkQualityStatusReportData.getDefaultInstance()) {
          getNetworkQualityStatusReportBuilder().mergeFrom(value);
        } else {
          networkQualityStatusReport_ = value;
        }
      } else {
        networkQualityStatusReportBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
     */
    public Builder clearNetworkQualityStatusReport() {
      // Drops field 4's bit, value and field builder together.
      bitField0_ = (bitField0_ & ~0x00000008);
      networkQualityStatusReport_ = null;
      if (networkQualityStatusReportBuilder_ != null) {
        networkQualityStatusReportBuilder_.dispose();
        networkQualityStatusReportBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
     */
    public com.obderel.cae.wifi.NetworkQualityStatusReportData.Builder getNetworkQualityStatusReportBuilder() {
      // Field 4 becomes present as soon as its nested builder is requested.
      bitField0_ |= 0x00000008;
      onChanged();
      return getNetworkQualityStatusReportFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
     */
    public com.obderel.cae.wifi.NetworkQualityStatusReportDataOrBuilder getNetworkQualityStatusReportOrBuilder() {
      if (networkQualityStatusReportBuilder_ != null) {
        return networkQualityStatusReportBuilder_.getMessageOrBuilder();
      } else {
        return networkQualityStatusReport_ == null ?
            com.obderel.cae.wifi.NetworkQualityStatusReportData.getDefaultInstance() : networkQualityStatusReport_;
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.NetworkQualityStatusReportData networkQualityStatusReport = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.NetworkQualityStatusReportData, com.obderel.cae.wifi.NetworkQualityStatusReportData.Builder, com.obderel.cae.wifi.NetworkQualityStatusReportDataOrBuilder> 
        getNetworkQualityStatusReportFieldBuilder() {
      // The first call moves the stored report into the field builder and nulls the plain field.
      if (networkQualityStatusReportBuilder_ == null) {
        networkQualityStatusReportBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.obderel.cae.wifi.NetworkQualityStatusReportData, com.obderel.cae.wifi.NetworkQualityStatusReportData.Builder, com.obderel.cae.wifi.NetworkQualityStatusReportDataOrBuilder>(
                getNetworkQualityStatusReport(),
                getParentForChildren(),
                isClean());
        networkQualityStatusReport_ = null;
      }
      return networkQualityStatusReportBuilder_;
    }

    /**
     * Same dual storage as the fields above, for field 5 and bit 0x10.
     */
    private com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.LinkLayerQualityReportData, com.obderel.cae.wifi.LinkLayerQualityReportData.Builder, com.obderel.cae.wifi.LinkLayerQualityReportDataOrBuilder> linkLayerQualityReportBuilder_;
    /**
     * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
     * @return Whether the linkLayerQualityReport field is set.
     */
    public boolean hasLinkLayerQualityReport() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
     * @return The linkLayerQualityReport.
     */
    public com.obderel.cae.wifi.LinkLayerQualityReportData getLinkLayerQualityReport() {
      // Field 5 is read from the active storage, with the default instance as fallback.
      if (linkLayerQualityReportBuilder_ == null) {
        return linkLayerQualityReport_ == null ? com.obderel.cae.wifi.LinkLayerQualityReportData.getDefaultInstance() : linkLayerQualityReport_;
      } else {
        return linkLayerQualityReportBuilder_.getMessage();
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
     */
    public Builder setLinkLayerQualityReport(com.obderel.cae.wifi.LinkLayerQualityReportData value) {
      // A null value is refused when no field builder exists. Otherwise it goes to the field
      // builder.
      if (linkLayerQualityReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        linkLayerQualityReport_ = value;
      } else {
        linkLayerQualityReportBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
     */
    public Builder setLinkLayerQualityReport(
        com.obderel.cae.wifi.LinkLayerQualityReportData.Builder builderForValue) {
      if (linkLayerQualityReportBuilder_ == null) {
        // Stores a snapshot built from the supplied builder.
        linkLayerQualityReport_ = builderForValue.build();
      } else {
        linkLayerQualityReportBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
     */
    public Builder mergeLinkLayerQualityReport(com.obderel.cae.wifi.LinkLayerQualityReportData value) {
      if (linkLayerQualityReportBuilder_ == null) {
        // Field 5 is merged only when already present and non-default, and replaced otherwise.
        if (((bitField0_ & 0x00000010) != 0) &&
          linkLayerQualityReport_ != null &&
          linkLayerQualityReport_ != com.obderel.cae.wifi.LinkLayerQualityReportData.getDefaultInstance()) {
          getLinkLayerQualityReportBuilder().mergeFrom(value);
        } else {
          linkLayerQualityReport_ = value;
        }
      } else {
        linkLayerQualityReportBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
     */
    public Builder clearLinkLayerQualityReport() {
      // Drops field 5's bit, value and field builder together.
      bitField0_ = (bitField0_ & ~0x00000010);
      linkLayerQualityReport_ = null;
      if (linkLayerQualityReportBuilder_ != null) {
        linkLayerQualityReportBuilder_.dispose();
        linkLayerQualityReportBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
     */
    public com.obderel.cae.wifi.LinkLayerQualityReportData.Builder getLinkLayerQualityReportBuilder() {
      // Field 5 becomes present as soon as its nested builder is requested.
      bitField0_ |= 0x00000010;
      onChanged();
      return getLinkLayerQualityReportFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
     */
    public com.obderel.cae.wifi.LinkLayerQualityReportDataOrBuilder getLinkLayerQualityReportOrBuilder() {
      if (linkLayerQualityReportBuilder_ != null) {
        return linkLayerQualityReportBuilder_.getMessageOrBuilder();
      } else {
        return linkLayerQualityReport_ == null ?
            com.obderel.cae.wifi.LinkLayerQualityReportData.getDefaultInstance() : linkLayerQualityReport_;
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.LinkLayerQualityReportData linkLayerQualityReport = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.LinkLayerQualityReportData, com.obderel.cae.wifi.LinkLayerQualityReportData.Builder, com.obderel.cae.wifi.LinkLayerQualityReportDataOrBuilder> 
        getLinkLayerQualityReportFieldBuilder() {
      // The first call moves the stored report into the field builder and nulls the plain field.
      if (linkLayerQualityReportBuilder_ == null) {
        linkLayerQualityReportBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.obderel.cae.wifi.LinkLayerQualityReportData, com.obderel.cae.wifi.LinkLayerQualityReportData.Builder, com.obderel.cae.wifi.LinkLayerQualityReportDataOrBuilder>(
                getLinkLayerQualityReport(),
                getParentForChildren(),
                isClean());
        linkLayerQualityReport_ = null;
      }
      return linkLayerQualityReportBuilder_;
    }

    /**
     * Same dual storage as the fields above, for field 6 and bit 0x20.
     */
    private com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.MloLinkLayerQualityReportData, com.obderel.cae.wifi.MloLinkLayerQualityReportData.Builder, com.obderel.cae.wifi.MloLinkLayerQualityReportDataOrBuilder> mloLinkLayerQualityReportBuilder_;
    /**
     * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
     * @return Whether the mloLinkLayerQualityReport field is set.
     */
    public boolean hasMloLinkLayerQualityReport() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
     * @return The mloLinkLayerQualityReport.
     */
    public com.obderel.cae.wifi.MloLinkLayerQualityReportData getMloLinkLayerQualityReport() {
      // Field 6 is read from the active storage, with the default instance as fallback.
      if (mloLinkLayerQualityReportBuilder_ == null) {
        return mloLinkLayerQualityReport_ == null ? com.obderel.cae.wifi.MloLinkLayerQualityReportData.getDefaultInstance() : mloLinkLayerQualityReport_;
      } else {
        return mloLinkLayerQualityReportBuilder_.getMessage();
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
     */
    public Builder setMloLinkLayerQualityReport(com.obderel.cae.wifi.MloLinkLayerQualityReportData value) {
      // A null value is refused when no field builder exists. Otherwise it goes to the field
      // builder.
      if (mloLinkLayerQualityReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        mloLinkLayerQualityReport_ = value;
      } else {
        mloLinkLayerQualityReportBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
     */
    public Builder setMloLinkLayerQualityReport(
        com.obderel.cae.wifi.MloLinkLayerQualityReportData.Builder builderForValue) {
      if (mloLinkLayerQualityReportBuilder_ == null) {
        // Stores a snapshot built from the supplied builder.
        mloLinkLayerQualityReport_ = builderForValue.build();
      } else {
        mloLinkLayerQualityReportBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
     */
    public Builder mergeMloLinkLayerQualityReport(com.obderel.cae.wifi.MloLinkLayerQualityReportData value) {
      if (mloLinkLayerQualityReportBuilder_ == null) {
        // Field 6 is merged only when already present and non-default, and replaced otherwise.
        if (((bitField0_ & 0x00000020) != 0) &&
          mloLinkLayerQualityReport_ != null &&
          mloLinkLayerQualityReport_ != com.obderel.cae.wifi.MloLinkLayerQualityReportData.getDefaultInstance()) {
          getMloLinkLayerQualityReportBuilder().mergeFrom(value);
        } else {
          mloLinkLayerQualityReport_ = value;
        }
      } else {
        mloLinkLayerQualityReportBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
     */
    public Builder clearMloLinkLayerQualityReport() {
      // Drops field 6's bit, value and field builder together.
      bitField0_ = (bitField0_ & ~0x00000020);
      mloLinkLayerQualityReport_ = null;
      if (mloLinkLayerQualityReportBuilder_ != null) {
        mloLinkLayerQualityReportBuilder_.dispose();
        mloLinkLayerQualityReportBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
     */
    public com.obderel.cae.wifi.MloLinkLayerQualityReportData.Builder getMloLinkLayerQualityReportBuilder() {
      // Field 6 becomes present as soon as its nested builder is requested.
      bitField0_ |= 0x00000020;
      onChanged();
      return getMloLinkLayerQualityReportFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
     */
    public com.obderel.cae.wifi.MloLinkLayerQualityReportDataOrBuilder getMloLinkLayerQualityReportOrBuilder() {
      if (mloLinkLayerQualityReportBuilder_ != null) {
        return mloLinkLayerQualityReportBuilder_.getMessageOrBuilder();
      } else {
        return mloLinkLayerQualityReport_ == null ?
            com.obderel.cae.wifi.MloLinkLayerQualityReportData.getDefaultInstance() : mloLinkLayerQualityReport_;
      }
    }
    /**
     * <code>.com.obderel.cae.wifi.MloLinkLayerQualityReportData mloLinkLayerQualityReport = 6;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.obderel.cae.wifi.MloLinkLayerQualityReportData, com.obderel.cae.wifi.MloLinkLayerQualityReportData.Builder, com.obderel.cae.wifi.MloLinkLayerQualityReportDataOrBuilder> 
        getMloLinkLayerQualityReportFieldBuilder() {
      // The first call moves the stored report into the field builder and nulls the plain field.
      if (mloLinkLayerQualityReportBuilder_ == null) {
        mloLinkLayerQualityReportBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.obderel.cae.wifi.MloLinkLayerQualityReportData, com.obderel.cae.wifi.MloLinkLayerQualityReportData.Builder, com.obderel.cae.wifi.MloLinkLayerQualityReportDataOrBuilder>(
                getMloLinkLayerQualityReport(),
                getParentForChildren(),
                isClean());
        mloLinkLayerQualityReport_ = null;
      }
      return mloLinkLayerQualityReportBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Replaces the whole unknown-field set. The final modifier keeps subclasses from changing
      // how unknown fields are stored.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Combines the given unknown fields with those already held. mergeFrom uses this to carry
      // over another message's unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.obderel.cae.wifi.CaeWifiServiceProtoData)
  }

  // @@protoc_insertion_point(class_scope:com.obderel.cae.wifi.CaeWifiServiceProtoData)
  private static final com.obderel.cae.wifi.CaeWifiServiceProtoData DEFAULT_INSTANCE;
  static {
    // The shared empty instance is created once when the class loads. newBuilder, toBuilder,
    // mergeFrom and the getDefaultInstance calls all compare against it by identity.
    DEFAULT_INSTANCE = new com.obderel.cae.wifi.CaeWifiServiceProtoData();
  }

  /**
   * Returns the shared empty message with no reports present.
   */
  public static com.obderel.cae.wifi.CaeWifiServiceProtoData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parses with a new Builder each time, so no parsing state is shared between calls. The parser()
   * accessor returns this same object.
   */
  @java.lang.Deprecated public static final com.google.protobuf.Parser<CaeWifiServiceProtoData>
      PARSER = new com.google.protobuf.AbstractParser<CaeWifiServiceProtoData>() {
    @java.lang.Override
    public CaeWifiServiceProtoData parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parsing reuses Builder.mergeFrom, so the parser and direct builder merging follow the same
      // tag handling.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches whatever was read before the failure, so callers can inspect partial data
        // through the exception.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // An initialization failure is turned into a protocol exception carrying the partial
        // message, keeping a single exception type for callers.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped the same way, with the partial message attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Returns without an initialization check, which matches isInitialized always being true for
      // this message.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<CaeWifiServiceProtoData> parser() {
    // Accessor for the same parser that the parseFrom overloads use.
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<CaeWifiServiceProtoData> getParserForType() {
    // Lets generic code that holds only an instance reach this message's parser.
    return PARSER;
  }

  @java.lang.Override
  public com.obderel.cae.wifi.CaeWifiServiceProtoData getDefaultInstanceForType() {
    // Instances report the shared empty message as their default, and it is the same object that
    // the Builder's getDefaultInstanceForType returns.
    return DEFAULT_INSTANCE;
  }

}
