/*
 * Holds one immutable protobuf message made of four repeated sub-message fields, numbered 1 to 4,
 * and converts it to and from the protobuf wire format. Apart from the empty instances, messages
 * come from the nested Builder or from PARSER, which fills a Builder from the input and calls
 * buildPartial. Each Builder field keeps its elements either in a plain list guarded by one bit of
 * bitField0_, which says whether the builder owns that list and may change it in place, or in a
 * lazily created RepeatedFieldBuilderV3, one at a time. Building freezes the owned lists and
 * clears their bits, so the message and the builder share storage until the builder's next edit
 * copies it. Serialized size and hash code are cached on the message because it does not change
 * after build.
 */
package com.obderel.cae.useraware;

/**
 * Protobuf type {@code com.obderel.cae.useraware.CaeUserAwareServiceProtoData}
 */
public final class CaeUserAwareServiceProtoData extends
    com.google.protobuf.GeneratedMessageV3 implements
    CaeUserAwareServiceProtoDataOrBuilder {
private static final long serialVersionUID = 0L;
  // Use CaeUserAwareServiceProtoData.newBuilder() to construct.
  private CaeUserAwareServiceProtoData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Used only by buildPartial. The superclass takes over builder state such as unknown fields,
    // but the four list fields stay null here until buildPartialRepeatedFields assigns them right
    // after, so nothing may read them in between.
    super(builder);
  }
  /**
   * Creates an empty message for DEFAULT_INSTANCE and newInstance; every list starts as the shared
   * immutable empty list, so getters, writeTo and hashCode never meet a null list.
   */
  private CaeUserAwareServiceProtoData() {
    wifiScanReport_ = java.util.Collections.emptyList();
    wifiConnectionReport_ = java.util.Collections.emptyList();
    userAwarePrecision_ = java.util.Collections.emptyList();
    wifiScanCountReport_ = java.util.Collections.emptyList();
  }

  /**
   * Lets the library's reflective machinery create a fresh empty instance; the parameter type only
   * selects this overload and its value is ignored.
   */
  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new CaeUserAwareServiceProtoData();
  }

  /**
   * Tags that the parse switch did not recognize are kept here and written back by writeTo, so
   * they survive a parse-and-reserialize round trip and also take part in equals and hashCode.
   */
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Schema descriptor held by the caeUserAwareEvent class; the Builder's getDescriptor and
   * getDescriptorForType return the same object, and hashCode mixes in its hash.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return com.obderel.cae.useraware.caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProtoData_descriptor;
  }

  /**
   * Binds reflective field access for this message class and its Builder class the first time it
   * is needed; later calls reuse the table already set up.
   */
  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.obderel.cae.useraware.caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProtoData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.obderel.cae.useraware.CaeUserAwareServiceProtoData.class, com.obderel.cae.useraware.CaeUserAwareServiceProtoData.Builder.class);
  }

  /**
   * Wire field numbers of the four repeated fields. writeTo, getSerializedSize and hashCode all
   * use these numbers, and each parse case value is the number shifted left by three plus wire
   * type 2.
   */
  public static final int WIFISCANREPORT_FIELD_NUMBER = 1;
  /**
   * Field-1 elements in wire order; assigned once, by the empty constructor or at build time, and
   * never replaced afterwards.
   */
  @SuppressWarnings("serial")
  private java.util.List<com.obderel.cae.useraware.WifiScanReportData> wifiScanReport_;
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
   */
  @java.lang.Override
  public java.util.List<com.obderel.cae.useraware.WifiScanReportData> getWifiScanReportList() {
    // Returns the stored list itself, without a copy. When the builder owned its list at build
    // time it was wrapped unmodifiable first, so callers should treat the result as read-only.
    return wifiScanReport_;
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
   */
  @java.lang.Override
  public java.util.List<? extends com.obderel.cae.useraware.WifiScanReportDataOrBuilder> 
      getWifiScanReportOrBuilderList() {
    // Same list object as getWifiScanReportList, typed as the read-only interface; on a built
    // message every element is a finished message.
    return wifiScanReport_;
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
   */
  @java.lang.Override
  public int getWifiScanReportCount() {
    // Zero for an empty message; hashCode and the Builder's merge rely on this count to skip empty
    // fields.
    return wifiScanReport_.size();
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
   */
  @java.lang.Override
  public com.obderel.cae.useraware.WifiScanReportData getWifiScanReport(int index) {
    // The index must lie between 0 and getWifiScanReportCount() minus one, otherwise the list
    // throws IndexOutOfBoundsException.
    return wifiScanReport_.get(index);
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
   */
  @java.lang.Override
  public com.obderel.cae.useraware.WifiScanReportDataOrBuilder getWifiScanReportOrBuilder(
      int index) {
    // Returns the same element as getWifiScanReport(index), since a built message holds no nested
    // builders.
    return wifiScanReport_.get(index);
  }

  public static final int WIFICONNECTIONREPORT_FIELD_NUMBER = 2;
  /**
   * Field-2 elements, kept under the same rules as wifiScanReport_: set once at construction or
   * build time and read-only afterwards.
   */
  @SuppressWarnings("serial")
  private java.util.List<com.obderel.cae.useraware.WifiConnReportData> wifiConnectionReport_;
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
   */
  @java.lang.Override
  public java.util.List<com.obderel.cae.useraware.WifiConnReportData> getWifiConnectionReportList() {
    // The stored list itself, not a copy, exactly as for field 1.
    return wifiConnectionReport_;
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
   */
  @java.lang.Override
  public java.util.List<? extends com.obderel.cae.useraware.WifiConnReportDataOrBuilder> 
      getWifiConnectionReportOrBuilderList() {
    return wifiConnectionReport_;
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
   */
  @java.lang.Override
  public int getWifiConnectionReportCount() {
    // Zero when field 2 is empty, in which case hashCode skips it.
    return wifiConnectionReport_.size();
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
   */
  @java.lang.Override
  public com.obderel.cae.useraware.WifiConnReportData getWifiConnectionReport(int index) {
    // Valid indexes run from 0 to the count minus one; others throw IndexOutOfBoundsException.
    return wifiConnectionReport_.get(index);
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
   */
  @java.lang.Override
  public com.obderel.cae.useraware.WifiConnReportDataOrBuilder getWifiConnectionReportOrBuilder(
      int index) {
    // Same element as getWifiConnectionReport(index).
    return wifiConnectionReport_.get(index);
  }

  public static final int USERAWAREPRECISION_FIELD_NUMBER = 3;
  /**
   * Field-3 elements, set once and never replaced after the message is built.
   */
  @SuppressWarnings("serial")
  private java.util.List<com.obderel.cae.useraware.UserAwarePrecisionData> userAwarePrecision_;
  /**
   * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
   */
  @java.lang.Override
  public java.util.List<com.obderel.cae.useraware.UserAwarePrecisionData> getUserAwarePrecisionList() {
    // Returns the stored list directly; callers must not change it.
    return userAwarePrecision_;
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
   */
  @java.lang.Override
  public java.util.List<? extends com.obderel.cae.useraware.UserAwarePrecisionDataOrBuilder> 
      getUserAwarePrecisionOrBuilderList() {
    return userAwarePrecision_;
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
   */
  @java.lang.Override
  public int getUserAwarePrecisionCount() {
    // Zero for an empty field 3.
    return userAwarePrecision_.size();
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
   */
  @java.lang.Override
  public com.obderel.cae.useraware.UserAwarePrecisionData getUserAwarePrecision(int index) {
    // Out-of-range indexes throw IndexOutOfBoundsException from the list.
    return userAwarePrecision_.get(index);
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
   */
  @java.lang.Override
  public com.obderel.cae.useraware.UserAwarePrecisionDataOrBuilder getUserAwarePrecisionOrBuilder(
      int index) {
    // Same element as getUserAwarePrecision(index).
    return userAwarePrecision_.get(index);
  }

  public static final int WIFISCANCOUNTREPORT_FIELD_NUMBER = 4;
  /**
   * Field-4 elements, set once and never replaced after the message is built.
   */
  @SuppressWarnings("serial")
  private java.util.List<com.obderel.cae.useraware.WifiScanCountReportData> wifiScanCountReport_;
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
   */
  @java.lang.Override
  public java.util.List<com.obderel.cae.useraware.WifiScanCountReportData> getWifiScanCountReportList() {
    // Returns the stored list directly; callers must not change it.
    return wifiScanCountReport_;
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
   */
  @java.lang.Override
  public java.util.List<? extends com.obderel.cae.useraware.WifiScanCountReportDataOrBuilder> 
      getWifiScanCountReportOrBuilderList() {
    return wifiScanCountReport_;
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
   */
  @java.lang.Override
  public int getWifiScanCountReportCount() {
    // Zero for an empty field 4.
    return wifiScanCountReport_.size();
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
   */
  @java.lang.Override
  public com.obderel.cae.useraware.WifiScanCountReportData getWifiScanCountReport(int index) {
    // Out-of-range indexes throw IndexOutOfBoundsException from the list.
    return wifiScanCountReport_.get(index);
  }
  /**
   * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
   */
  @java.lang.Override
  public com.obderel.cae.useraware.WifiScanCountReportDataOrBuilder getWifiScanCountReportOrBuilder(
      int index) {
    // Same element as getWifiScanCountReport(index).
    return wifiScanCountReport_.get(index);
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means true, 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    // There is nothing to check in this message, so the first call stores 1 and every call returns
    // true; as a result build() never throws for this type.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes the fields in ascending number order, each element of a list as its own tagged,
   * length-prefixed record, so a field-1 list of three elements produces three field-1 records; an
   * empty list writes nothing. getSerializedSize must count exactly the bytes written here.
   */
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    for (int i = 0; i < wifiScanReport_.size(); i++) {
      output.writeMessage(1, wifiScanReport_.get(i));
    }
    for (int i = 0; i < wifiConnectionReport_.size(); i++) {
      output.writeMessage(2, wifiConnectionReport_.get(i));
    }
    for (int i = 0; i < userAwarePrecision_.size(); i++) {
      output.writeMessage(3, userAwarePrecision_.get(i));
    }
    for (int i = 0; i < wifiScanCountReport_.size(); i++) {
      output.writeMessage(4, wifiScanCountReport_.get(i));
    }
    // Unknown fields go last so data the parser did not recognize is emitted again unchanged.
    getUnknownFields().writeTo(output);
  }

  /**
   * Cached in memoizedSize, where -1 means not yet computed; the cache stays valid because a built
   * message never changes.
   */
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // computeMessageSize counts tag, length prefix and body. For example an element whose body is
    // 5 bytes costs 1 tag byte, 1 length byte and the 5 body bytes, 7 in all, because field
    // numbers 1 to 4 fit in a one-byte tag.
    for (int i = 0; i < wifiScanReport_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, wifiScanReport_.get(i));
    }
    for (int i = 0; i < wifiConnectionReport_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, wifiConnectionReport_.get(i));
    }
    for (int i = 0; i < userAwarePrecision_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, userAwarePrecision_.get(i));
    }
    for (int i = 0; i < wifiScanCountReport_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, wifiScanCountReport_.get(i));
    }
    // Unknown fields are counted too, so the total matches what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Two messages are equal when all four lists hold equal elements in the same order and their
   * unknown fields match; an unset field and an empty list compare equal because both are empty
   * lists.
   */
  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // An object of another class falls back to the superclass comparison rather than returning
    // false at once.
    if (!(obj instanceof com.obderel.cae.useraware.CaeUserAwareServiceProtoData)) {
      return super.equals(obj);
    }
    com.obderel.cae.useraware.CaeUserAwareServiceProtoData other = (com.obderel.cae.useraware.CaeUserAwareServiceProtoData) obj;

    if (!getWifiScanReportList()
        .equals(other.getWifiScanReportList())) return false;
    if (!getWifiConnectionReportList()
        .equals(other.getWifiConnectionReportList())) return false;
    if (!getUserAwarePrecisionList()
        .equals(other.getUserAwarePrecisionList())) return false;
    if (!getWifiScanCountReportList()
        .equals(other.getWifiScanCountReportList())) return false;
    // Unknown fields count toward equality, so messages with the same known data but different
    // unrecognized bytes are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // The cached value lives in memoizedHashCode, where 0 means not yet computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41, mixes in the descriptor, then for each non-empty field adds 37 times hash
    // plus its field number and 53 times hash plus the list hash, ending with 29 times hash plus
    // the unknown-field hash. Because the field number is mixed in, the same list in field 1 or in
    // field 2 gives different results.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Empty lists are skipped, so an unset field and an empty one hash alike, matching equals.
    if (getWifiScanReportCount() > 0) {
      hash = (37 * hash) + WIFISCANREPORT_FIELD_NUMBER;
      hash = (53 * hash) + getWifiScanReportList().hashCode();
    }
    if (getWifiConnectionReportCount() > 0) {
      hash = (37 * hash) + WIFICONNECTIONREPORT_FIELD_NUMBER;
      hash = (53 * hash) + getWifiConnectionReportList().hashCode();
    }
    if (getUserAwarePrecisionCount() > 0) {
      hash = (37 * hash) + USERAWAREPRECISION_FIELD_NUMBER;
      hash = (53 * hash) + getUserAwarePrecisionList().hashCode();
    }
    if (getWifiScanCountReportCount() > 0) {
      hash = (37 * hash) + WIFISCANCOUNTREPORT_FIELD_NUMBER;
      hash = (53 * hash) + getWifiScanCountReportList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The ByteBuffer, ByteString and byte-array overloads hand the data straight to PARSER, which
   * fills a builder and checks the result; malformed input raises InvalidProtocolBufferException.
   */
  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * The registry is passed down to every nested readMessage; the Builder's parse loop throws
   * NullPointerException when it is null.
   */
  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads go through parseWithIOException so that a plain I/O failure reaches the
   * caller as IOException rather than wrapped in a protobuf exception.
   */
  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages written
   * one after another can be read from a single stream.
   */
  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from an already positioned coded stream until its end or an end-group tag.
   */
  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Both newBuilderForType and newBuilder start from an empty Builder by going through toBuilder
   * on the default instance.
   */
  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts empty and merges the prototype; when field builders are not in use the new builder
   * simply shares the prototype's lists until its first edit copies them.
   */
  public static Builder newBuilder(com.obderel.cae.useraware.CaeUserAwareServiceProtoData prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing to copy, so it gets a bare Builder; any other message is
   * merged into a fresh one, sharing its lists until the builder changes them.
   */
  @java.lang.Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a builder tied to a parent builder, so its changes are reported to that parent through
   * onChanged.
   */
  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.obderel.cae.useraware.CaeUserAwareServiceProtoData}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.obderel.cae.useraware.CaeUserAwareServiceProtoData)
      com.obderel.cae.useraware.CaeUserAwareServiceProtoDataOrBuilder {
    /**
     * The Builder reuses the message's descriptor and accessor table, so reflective access works
     * the same on both.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.obderel.cae.useraware.caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProtoData_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.obderel.cae.useraware.caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProtoData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.obderel.cae.useraware.CaeUserAwareServiceProtoData.class, com.obderel.cae.useraware.CaeUserAwareServiceProtoData.Builder.class);
    }

    // Construct using com.obderel.cae.useraware.CaeUserAwareServiceProtoData.newBuilder()
    private Builder() {

    }

    /**
     * Parent-aware constructor used by newBuilderForType(parent); the parent is notified when this
     * builder changes.
     */
    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    /**
     * Resets every field and the unknown fields. A field in list mode goes back to the shared
     * empty list; a field in builder mode keeps its field builder, empties it and leaves the list
     * null, so builder mode stays active.
     */
    @java.lang.Override
    public Builder clear() {
      super.clear();
      // With every bit cleared no list counts as owned, so the next edit to any field copies
      // before writing.
      bitField0_ = 0;
      if (wifiScanReportBuilder_ == null) {
        wifiScanReport_ = java.util.Collections.emptyList();
      } else {
        wifiScanReport_ = null;
        wifiScanReportBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000001);
      if (wifiConnectionReportBuilder_ == null) {
        wifiConnectionReport_ = java.util.Collections.emptyList();
      } else {
        wifiConnectionReport_ = null;
        wifiConnectionReportBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000002);
      if (userAwarePrecisionBuilder_ == null) {
        userAwarePrecision_ = java.util.Collections.emptyList();
      } else {
        userAwarePrecision_ = null;
        userAwarePrecisionBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000004);
      if (wifiScanCountReportBuilder_ == null) {
        wifiScanCountReport_ = java.util.Collections.emptyList();
      } else {
        wifiScanCountReport_ = null;
        wifiScanCountReportBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000008);
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.obderel.cae.useraware.caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProtoData_descriptor;
    }

    /**
     * The shared DEFAULT_INSTANCE, which has all four lists empty.
     */
    @java.lang.Override
    public com.obderel.cae.useraware.CaeUserAwareServiceProtoData getDefaultInstanceForType() {
      return com.obderel.cae.useraware.CaeUserAwareServiceProtoData.getDefaultInstance();
    }

    @java.lang.Override
    public com.obderel.cae.useraware.CaeUserAwareServiceProtoData build() {
      // Since isInitialized always returns true for this message, build gives the same result as
      // buildPartial and never throws here.
      com.obderel.cae.useraware.CaeUserAwareServiceProtoData result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.obderel.cae.useraware.CaeUserAwareServiceProtoData buildPartial() {
      // Creates the message from the builder state, hands it the four lists and then calls
      // onBuilt. The builder stays usable afterwards; later edits copy their list first instead of
      // changing the message just returned.
      com.obderel.cae.useraware.CaeUserAwareServiceProtoData result = new com.obderel.cae.useraware.CaeUserAwareServiceProtoData(this);
      buildPartialRepeatedFields(result);
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * For each field in list mode an owned list is wrapped unmodifiable and its bit cleared before
     * the message takes it. Example: add two reports and build, then add a third;
     * ensureWifiScanReportIsMutable sees bit 0x1 clear, copies the two into a new ArrayList and
     * adds there, so the built message still holds two.
     */
    private void buildPartialRepeatedFields(com.obderel.cae.useraware.CaeUserAwareServiceProtoData result) {
      if (wifiScanReportBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          wifiScanReport_ = java.util.Collections.unmodifiableList(wifiScanReport_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.wifiScanReport_ = wifiScanReport_;
      } else {
        // In builder mode the field builder builds every nested builder it holds and returns the
        // resulting messages as one list.
        result.wifiScanReport_ = wifiScanReportBuilder_.build();
      }
      // Field 2 follows the same steps with bit 0x2, then field 3 with 0x4 and field 4 with 0x8.
      if (wifiConnectionReportBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          wifiConnectionReport_ = java.util.Collections.unmodifiableList(wifiConnectionReport_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.wifiConnectionReport_ = wifiConnectionReport_;
      } else {
        result.wifiConnectionReport_ = wifiConnectionReportBuilder_.build();
      }
      if (userAwarePrecisionBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          userAwarePrecision_ = java.util.Collections.unmodifiableList(userAwarePrecision_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.userAwarePrecision_ = userAwarePrecision_;
      } else {
        result.userAwarePrecision_ = userAwarePrecisionBuilder_.build();
      }
      if (wifiScanCountReportBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)) {
          wifiScanCountReport_ = java.util.Collections.unmodifiableList(wifiScanCountReport_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.wifiScanCountReport_ = wifiScanCountReport_;
      } else {
        result.wifiScanCountReport_ = wifiScanCountReportBuilder_.build();
      }
    }

    private void buildPartial0(com.obderel.cae.useraware.CaeUserAwareServiceProtoData result) {
      int from_bitField0_ = bitField0_;
    }

    /**
     * clone and the reflective setters below only narrow the return type to Builder and defer to
     * the superclass.
     */
    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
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
    /**
     * A message of this same type takes the field-by-field merge below; any other message goes
     * through the superclass's reflective merge.
     */
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof com.obderel.cae.useraware.CaeUserAwareServiceProtoData) {
        return mergeFrom((com.obderel.cae.useraware.CaeUserAwareServiceProtoData)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Appends the other message's elements after this builder's own for all four fields and merges
     * its unknown fields; nothing already here is replaced. Merging the default instance returns
     * at once because it holds nothing.
     */
    public Builder mergeFrom(com.obderel.cae.useraware.CaeUserAwareServiceProtoData other) {
      if (other == com.obderel.cae.useraware.CaeUserAwareServiceProtoData.getDefaultInstance()) return this;
      // List mode: if this list is empty it takes the other message's list without copying and
      // clears bit 0x1, so that shared list is copied before any later edit; otherwise it makes
      // its own list owned and appends. Example: 2 here and 3 in other give 5, this builder's two
      // first.
      if (wifiScanReportBuilder_ == null) {
        if (!other.wifiScanReport_.isEmpty()) {
          if (wifiScanReport_.isEmpty()) {
            wifiScanReport_ = other.wifiScanReport_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureWifiScanReportIsMutable();
            wifiScanReport_.addAll(other.wifiScanReport_);
          }
          onChanged();
        }
      } else {
        // Builder mode: an empty field builder is disposed and dropped and the other list taken as
        // in list mode, with a new field builder made only when the library flag
        // alwaysUseFieldBuilders is set; otherwise the other messages are added to the existing
        // field builder.
        if (!other.wifiScanReport_.isEmpty()) {
          if (wifiScanReportBuilder_.isEmpty()) {
            wifiScanReportBuilder_.dispose();
            wifiScanReportBuilder_ = null;
            wifiScanReport_ = other.wifiScanReport_;
            bitField0_ = (bitField0_ & ~0x00000001);
            wifiScanReportBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getWifiScanReportFieldBuilder() : null;
          } else {
            wifiScanReportBuilder_.addAllMessages(other.wifiScanReport_);
          }
        }
      }
      // Field 2 is merged by the same rules as field 1, using bit 0x2.
      if (wifiConnectionReportBuilder_ == null) {
        if (!other.wifiConnectionReport_.isEmpty()) {
          if (wifiConnectionReport_.isEmpty()) {
            wifiConnectionReport_ = other.wifiConnectionReport_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureWifiConnectionReportIsMutable();
            wifiConnectionReport_.addAll(other.wifiConnectionReport_);
          }
          onChanged();
        }
      } else {
        if (!other.wifiConnectionReport_.isEmpty()) {
          if (wifiConnectionReportBuilder_.isEmpty()) {
            wifiConnectionReportBuilder_.dispose();
            wifiConnectionReportBuilder_ = null;
            wifiConnectionReport_ = other.wifiConnectionReport_;
            bitField0_ = (bitField0_ & ~0x00000002);
            wifiConnectionReportBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getWifiConnectionReportFieldBuilder() : null;
          } else {
            wifiConnectionReportBuilder_.addAllMessages(other.wifiConnectionReport_);
          }
        }
      }
      // Field 3 is merged by the same rules, using bit 0x4.
      if (userAwarePrecisionBuilder_ == null) {
        if (!other.userAwarePrecision_.isEmpty()) {
          if (userAwarePrecision_.isEmpty()) {
            userAwarePrecision_ = other.userAwarePrecision_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureUserAwarePrecisionIsMutable();
            userAwarePrecision_.addAll(other.userAwarePrecision_);
          }
          onChanged();
        }
      } else {
        if (!other.userAwarePrecision_.isEmpty()) {
          if (userAwarePrecisionBuilder_.isEmpty()) {
            userAwarePrecisionBuilder_.dispose();
            userAwarePrecisionBuilder_ = null;
            userAwarePrecision_ = other.userAwarePrecision_;
            bitField0_ = (bitField0_ & ~0x00000004);
            userAwarePrecisionBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getUserAwarePrecisionFieldBuilder() : null;
          } else {
            userAwarePrecisionBuilder_.addAllMessages(other.userAwarePrecision_);
          }
        }
      }
      // Field 4 is merged by the same rules, using bit 0x8.
      if (wifiScanCountReportBuilder_ == null) {
        if (!other.wifiScanCountReport_.isEmpty()) {
          if (wifiScanCountReport_.isEmpty()) {
            wifiScanCountReport_ = other.wifiScanCountReport_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureWifiScanCountReportIsMutable();
            wifiScanCountReport_.addAll(other.wifiScanCountReport_);
          }
          onChanged();
        }
      } else {
        if (!other.wifiScanCountReport_.isEmpty()) {
          if (wifiScanCountReportBuilder_.isEmpty()) {
            wifiScanCountReportBuilder_.dispose();
            wifiScanCountReportBuilder_ = null;
            wifiScanCountReport_ = other.wifiScanCountReport_;
            bitField0_ = (bitField0_ & ~0x00000008);
            wifiScanCountReportBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getWifiScanCountReportFieldBuilder() : null;
          } else {
            wifiScanCountReportBuilder_.addAllMessages(other.wifiScanCountReport_);
          }
        }
      }
      // Unknown fields from other are merged too, and onChanged notifies any parent before
      // returning.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * The Builder has nothing to check, so it always reports itself initialized.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads tags until end of input or an end-group tag, appending each known record to its list
     * in the order it appears, so records of one field need not be adjacent. A tag is the field
     * number shifted left by three plus the wire type, 2 for length-delimited here: field 1 gives
     * 10, field 2 gives 18, field 3 gives 26 and field 4 gives 34.
     */
    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry fails before any bytes are read.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Parses the nested record with its own parser and appends it to whichever storage
              // field 1 currently uses.
              com.obderel.cae.useraware.WifiScanReportData m =
                  input.readMessage(
                      com.obderel.cae.useraware.WifiScanReportData.PARSER,
                      extensionRegistry);
              if (wifiScanReportBuilder_ == null) {
                ensureWifiScanReportIsMutable();
                wifiScanReport_.add(m);
              } else {
                wifiScanReportBuilder_.addMessage(m);
              }
              break;
            } // case 10
            case 18: {
              // Same handling for a field-2 record.
              com.obderel.cae.useraware.WifiConnReportData m =
                  input.readMessage(
                      com.obderel.cae.useraware.WifiConnReportData.PARSER,
                      extensionRegistry);
              if (wifiConnectionReportBuilder_ == null) {
                ensureWifiConnectionReportIsMutable();
                wifiConnectionReport_.add(m);
              } else {
                wifiConnectionReportBuilder_.addMessage(m);
              }
              break;
            } // case 18
            case 26: {
              // Same handling for a field-3 record.
              com.obderel.cae.useraware.UserAwarePrecisionData m =
                  input.readMessage(
                      com.obderel.cae.useraware.UserAwarePrecisionData.PARSER,
                      extensionRegistry);
              if (userAwarePrecisionBuilder_ == null) {
                ensureUserAwarePrecisionIsMutable();
                userAwarePrecision_.add(m);
              } else {
                userAwarePrecisionBuilder_.addMessage(m);
              }
              break;
            } // case 26
            case 34: {
              // Same handling for a field-4 record.
              com.obderel.cae.useraware.WifiScanCountReportData m =
                  input.readMessage(
                      com.obderel.cae.useraware.WifiScanCountReportData.PARSER,
                      extensionRegistry);
              if (wifiScanCountReportBuilder_ == null) {
                ensureWifiScanCountReportIsMutable();
                wifiScanCountReport_.add(m);
              } else {
                wifiScanCountReportBuilder_.addMessage(m);
              }
              break;
            } // case 34
            default: {
              // Any other tag, including a known field number sent with a different wire type, is
              // kept as an unknown field instead of failing the parse.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // An InvalidProtocolBufferException that only wraps an I/O error is rethrown as that I/O
        // error.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent learns of the records appended before the
        // error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Ownership bits for the four lists: 0x1 for wifiScanReport_, 0x2 for wifiConnectionReport_,
     * 0x4 for userAwarePrecision_, 0x8 for wifiScanCountReport_. A set bit means the list is a
     * private ArrayList this builder may change in place; a clear bit means it may be the shared
     * empty list or a built message's list and must be copied before any change.
     */
    private int bitField0_;

    /**
     * Field-1 elements in list mode; null while wifiScanReportBuilder_ holds them instead.
     */
    private java.util.List<com.obderel.cae.useraware.WifiScanReportData> wifiScanReport_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write step that every list-mode edit runs first: a list not owned is copied into a
     * new ArrayList and bit 0x1 set, and later calls see the bit and do nothing, so the copy
     * happens once per ownership.
     */
    private void ensureWifiScanReportIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        wifiScanReport_ = new java.util.ArrayList<com.obderel.cae.useraware.WifiScanReportData>(wifiScanReport_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Null until something asks for nested builders; once it exists it holds the elements and
     * every field-1 accessor routes to it.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.obderel.cae.useraware.WifiScanReportData, com.obderel.cae.useraware.WifiScanReportData.Builder, com.obderel.cae.useraware.WifiScanReportDataOrBuilder> wifiScanReportBuilder_;

    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public java.util.List<com.obderel.cae.useraware.WifiScanReportData> getWifiScanReportList() {
      // In list mode the list is wrapped read-only, so callers cannot change the builder's storage
      // through it.
      if (wifiScanReportBuilder_ == null) {
        return java.util.Collections.unmodifiableList(wifiScanReport_);
      } else {
        return wifiScanReportBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public int getWifiScanReportCount() {
      // Reads whichever storage is active, so the count is right in either mode.
      if (wifiScanReportBuilder_ == null) {
        return wifiScanReport_.size();
      } else {
        return wifiScanReportBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public com.obderel.cae.useraware.WifiScanReportData getWifiScanReport(int index) {
      // Out-of-range indexes throw IndexOutOfBoundsException in list mode.
      if (wifiScanReportBuilder_ == null) {
        return wifiScanReport_.get(index);
      } else {
        return wifiScanReportBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public Builder setWifiScanReport(
        int index, com.obderel.cae.useraware.WifiScanReportData value) {
      // Null is rejected here in list mode; the index must already exist because List.set does not
      // grow the list.
      if (wifiScanReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWifiScanReportIsMutable();
        wifiScanReport_.set(index, value);
        onChanged();
      } else {
        wifiScanReportBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public Builder setWifiScanReport(
        int index, com.obderel.cae.useraware.WifiScanReportData.Builder builderForValue) {
      // The given builder is built at once, so later changes to it do not reach this list.
      if (wifiScanReportBuilder_ == null) {
        ensureWifiScanReportIsMutable();
        wifiScanReport_.set(index, builderForValue.build());
        onChanged();
      } else {
        wifiScanReportBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public Builder addWifiScanReport(com.obderel.cae.useraware.WifiScanReportData value) {
      // Appends at the end after making the list owned; null is rejected in list mode.
      if (wifiScanReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWifiScanReportIsMutable();
        wifiScanReport_.add(value);
        onChanged();
      } else {
        wifiScanReportBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public Builder addWifiScanReport(
        int index, com.obderel.cae.useraware.WifiScanReportData value) {
      // Inserts at index and shifts later elements up by one; index may equal the current count to
      // append.
      if (wifiScanReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWifiScanReportIsMutable();
        wifiScanReport_.add(index, value);
        onChanged();
      } else {
        wifiScanReportBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public Builder addWifiScanReport(
        com.obderel.cae.useraware.WifiScanReportData.Builder builderForValue) {
      // Builds the given builder immediately and appends the result.
      if (wifiScanReportBuilder_ == null) {
        ensureWifiScanReportIsMutable();
        wifiScanReport_.add(builderForValue.build());
        onChanged();
      } else {
        wifiScanReportBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public Builder addWifiScanReport(
        int index, com.obderel.cae.useraware.WifiScanReportData.Builder builderForValue) {
      // Builds the given builder immediately and inserts the result at index.
      if (wifiScanReportBuilder_ == null) {
        ensureWifiScanReportIsMutable();
        wifiScanReport_.add(index, builderForValue.build());
        onChanged();
      } else {
        wifiScanReportBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public Builder addAllWifiScanReport(
        java.lang.Iterable<? extends com.obderel.cae.useraware.WifiScanReportData> values) {
      // Makes the list owned, then appends the values in iteration order.
      if (wifiScanReportBuilder_ == null) {
        ensureWifiScanReportIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, wifiScanReport_);
        onChanged();
      } else {
        wifiScanReportBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public Builder clearWifiScanReport() {
      // List mode returns to the shared empty list and clears bit 0x1 rather than emptying the old
      // list, which may be shared with a built message.
      if (wifiScanReportBuilder_ == null) {
        wifiScanReport_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        wifiScanReportBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public Builder removeWifiScanReport(int index) {
      // The list is copied first when shared, so removing never alters a built message; later
      // elements shift down by one.
      if (wifiScanReportBuilder_ == null) {
        ensureWifiScanReportIsMutable();
        wifiScanReport_.remove(index);
        onChanged();
      } else {
        wifiScanReportBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public com.obderel.cae.useraware.WifiScanReportData.Builder getWifiScanReportBuilder(
        int index) {
      // Switches field 1 to builder mode; the returned nested builder edits element index in place
      // and its changes appear at the next build.
      return getWifiScanReportFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public com.obderel.cae.useraware.WifiScanReportDataOrBuilder getWifiScanReportOrBuilder(
        int index) {
      // In builder mode the result may be the nested builder for that slot rather than a built
      // message.
      if (wifiScanReportBuilder_ == null) {
        return wifiScanReport_.get(index);  } else {
        return wifiScanReportBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public java.util.List<? extends com.obderel.cae.useraware.WifiScanReportDataOrBuilder> 
         getWifiScanReportOrBuilderList() {
      // Builder mode returns the field builder's live view; list mode returns a read-only wrapper.
      if (wifiScanReportBuilder_ != null) {
        return wifiScanReportBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(wifiScanReport_);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public com.obderel.cae.useraware.WifiScanReportData.Builder addWifiScanReportBuilder() {
      // Switches to builder mode and appends a builder seeded with an empty element, returning it
      // for the caller to fill in.
      return getWifiScanReportFieldBuilder().addBuilder(
          com.obderel.cae.useraware.WifiScanReportData.getDefaultInstance());
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public com.obderel.cae.useraware.WifiScanReportData.Builder addWifiScanReportBuilder(
        int index) {
      // Same as the no-argument form, but inserts the new builder at index and shifts later
      // elements up.
      return getWifiScanReportFieldBuilder().addBuilder(
          index, com.obderel.cae.useraware.WifiScanReportData.getDefaultInstance());
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanReportData wifiScanReport = 1;</code>
     */
    public java.util.List<com.obderel.cae.useraware.WifiScanReportData.Builder> 
         getWifiScanReportBuilderList() {
      // Switches to builder mode and returns one builder per element.
      return getWifiScanReportFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.obderel.cae.useraware.WifiScanReportData, com.obderel.cae.useraware.WifiScanReportData.Builder, com.obderel.cae.useraware.WifiScanReportDataOrBuilder> 
        getWifiScanReportFieldBuilder() {
      // Switches field 1 to builder mode on first use. The field builder receives the current
      // list, whether this builder owns it (bit 0x1, so it knows whether it may change the list in
      // place), the parent for change notices and the current clean flag. The list field is then
      // set to null so only the field builder holds the elements.
      if (wifiScanReportBuilder_ == null) {
        wifiScanReportBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.obderel.cae.useraware.WifiScanReportData, com.obderel.cae.useraware.WifiScanReportData.Builder, com.obderel.cae.useraware.WifiScanReportDataOrBuilder>(
                wifiScanReport_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        wifiScanReport_ = null;
      }
      return wifiScanReportBuilder_;
    }

    /**
     * Field-2 elements in list mode; null while wifiConnectionReportBuilder_ holds them.
     */
    private java.util.List<com.obderel.cae.useraware.WifiConnReportData> wifiConnectionReport_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write for field 2: copies a list not owned into a new ArrayList and sets bit 0x2
     * once.
     */
    private void ensureWifiConnectionReportIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        wifiConnectionReport_ = new java.util.ArrayList<com.obderel.cae.useraware.WifiConnReportData>(wifiConnectionReport_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Null until nested builders are requested for field 2; afterwards it holds the elements.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.obderel.cae.useraware.WifiConnReportData, com.obderel.cae.useraware.WifiConnReportData.Builder, com.obderel.cae.useraware.WifiConnReportDataOrBuilder> wifiConnectionReportBuilder_;

    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public java.util.List<com.obderel.cae.useraware.WifiConnReportData> getWifiConnectionReportList() {
      // Read-only wrapper in list mode, the field builder's list otherwise.
      if (wifiConnectionReportBuilder_ == null) {
        return java.util.Collections.unmodifiableList(wifiConnectionReport_);
      } else {
        return wifiConnectionReportBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public int getWifiConnectionReportCount() {
      if (wifiConnectionReportBuilder_ == null) {
        return wifiConnectionReport_.size();
      } else {
        return wifiConnectionReportBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public com.obderel.cae.useraware.WifiConnReportData getWifiConnectionReport(int index) {
      if (wifiConnectionReportBuilder_ == null) {
        return wifiConnectionReport_.get(index);
      } else {
        return wifiConnectionReportBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public Builder setWifiConnectionReport(
        int index, com.obderel.cae.useraware.WifiConnReportData value) {
      // Null is rejected in list mode; the index must already exist.
      if (wifiConnectionReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWifiConnectionReportIsMutable();
        wifiConnectionReport_.set(index, value);
        onChanged();
      } else {
        wifiConnectionReportBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public Builder setWifiConnectionReport(
        int index, com.obderel.cae.useraware.WifiConnReportData.Builder builderForValue) {
      // The given builder is built now, so later edits to it are not seen here.
      if (wifiConnectionReportBuilder_ == null) {
        ensureWifiConnectionReportIsMutable();
        wifiConnectionReport_.set(index, builderForValue.build());
        onChanged();
      } else {
        wifiConnectionReportBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public Builder addWifiConnectionReport(com.obderel.cae.useraware.WifiConnReportData value) {
      // Appends after making the list owned; null is rejected in list mode.
      if (wifiConnectionReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWifiConnectionReportIsMutable();
        wifiConnectionReport_.add(value);
        onChanged();
      } else {
        wifiConnectionReportBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public Builder addWifiConnectionReport(
        int index, com.obderel.cae.useraware.WifiConnReportData value) {
      // Inserts at index, shifting later elements up; index may equal the count.
      if (wifiConnectionReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWifiConnectionReportIsMutable();
        wifiConnectionReport_.add(index, value);
        onChanged();
      } else {
        wifiConnectionReportBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public Builder addWifiConnectionReport(
        com.obderel.cae.useraware.WifiConnReportData.Builder builderForValue) {
      if (wifiConnectionReportBuilder_ == null) {
        ensureWifiConnectionReportIsMutable();
        wifiConnectionReport_.add(builderForValue.build());
        onChanged();
      } else {
        wifiConnectionReportBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public Builder addWifiConnectionReport(
        int index, com.obderel.cae.useraware.WifiConnReportData.Builder builderForValue) {
      if (wifiConnectionReportBuilder_ == null) {
        ensureWifiConnectionReportIsMutable();
        wifiConnectionReport_.add(index, builderForValue.build());
        onChanged();
      } else {
        wifiConnectionReportBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public Builder addAllWifiConnectionReport(
        java.lang.Iterable<? extends com.obderel.cae.useraware.WifiConnReportData> values) {
      // Makes the list owned, then appends the values in iteration order.
      if (wifiConnectionReportBuilder_ == null) {
        ensureWifiConnectionReportIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, wifiConnectionReport_);
        onChanged();
      } else {
        wifiConnectionReportBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public Builder clearWifiConnectionReport() {
      // Resets to the shared empty list and clears bit 0x2, leaving any built message's list
      // untouched.
      if (wifiConnectionReportBuilder_ == null) {
        wifiConnectionReport_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        wifiConnectionReportBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public Builder removeWifiConnectionReport(int index) {
      // Copies first when shared, then removes and shifts later elements down.
      if (wifiConnectionReportBuilder_ == null) {
        ensureWifiConnectionReportIsMutable();
        wifiConnectionReport_.remove(index);
        onChanged();
      } else {
        wifiConnectionReportBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public com.obderel.cae.useraware.WifiConnReportData.Builder getWifiConnectionReportBuilder(
        int index) {
      // Forces builder mode; the returned nested builder edits the element in place.
      return getWifiConnectionReportFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public com.obderel.cae.useraware.WifiConnReportDataOrBuilder getWifiConnectionReportOrBuilder(
        int index) {
      if (wifiConnectionReportBuilder_ == null) {
        return wifiConnectionReport_.get(index);  } else {
        return wifiConnectionReportBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public java.util.List<? extends com.obderel.cae.useraware.WifiConnReportDataOrBuilder> 
         getWifiConnectionReportOrBuilderList() {
      if (wifiConnectionReportBuilder_ != null) {
        return wifiConnectionReportBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(wifiConnectionReport_);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public com.obderel.cae.useraware.WifiConnReportData.Builder addWifiConnectionReportBuilder() {
      // Forces builder mode and appends a builder seeded with an empty element.
      return getWifiConnectionReportFieldBuilder().addBuilder(
          com.obderel.cae.useraware.WifiConnReportData.getDefaultInstance());
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public com.obderel.cae.useraware.WifiConnReportData.Builder addWifiConnectionReportBuilder(
        int index) {
      return getWifiConnectionReportFieldBuilder().addBuilder(
          index, com.obderel.cae.useraware.WifiConnReportData.getDefaultInstance());
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiConnReportData wifiConnectionReport = 2;</code>
     */
    public java.util.List<com.obderel.cae.useraware.WifiConnReportData.Builder> 
         getWifiConnectionReportBuilderList() {
      return getWifiConnectionReportFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.obderel.cae.useraware.WifiConnReportData, com.obderel.cae.useraware.WifiConnReportData.Builder, com.obderel.cae.useraware.WifiConnReportDataOrBuilder> 
        getWifiConnectionReportFieldBuilder() {
      // Same switch to builder mode as for field 1, passing bit 0x2 as the ownership flag and then
      // nulling the list.
      if (wifiConnectionReportBuilder_ == null) {
        wifiConnectionReportBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.obderel.cae.useraware.WifiConnReportData, com.obderel.cae.useraware.WifiConnReportData.Builder, com.obderel.cae.useraware.WifiConnReportDataOrBuilder>(
                wifiConnectionReport_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        wifiConnectionReport_ = null;
      }
      return wifiConnectionReportBuilder_;
    }

    /**
     * Field-3 elements in list mode; null while userAwarePrecisionBuilder_ holds them.
     */
    private java.util.List<com.obderel.cae.useraware.UserAwarePrecisionData> userAwarePrecision_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write for field 3: copies a list not owned and sets bit 0x4 once.
     */
    private void ensureUserAwarePrecisionIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        userAwarePrecision_ = new java.util.ArrayList<com.obderel.cae.useraware.UserAwarePrecisionData>(userAwarePrecision_);
        bitField0_ |= 0x00000004;
       }
    }

    /**
     * Null until nested builders are requested for field 3.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.obderel.cae.useraware.UserAwarePrecisionData, com.obderel.cae.useraware.UserAwarePrecisionData.Builder, com.obderel.cae.useraware.UserAwarePrecisionDataOrBuilder> userAwarePrecisionBuilder_;

    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public java.util.List<com.obderel.cae.useraware.UserAwarePrecisionData> getUserAwarePrecisionList() {
      if (userAwarePrecisionBuilder_ == null) {
        return java.util.Collections.unmodifiableList(userAwarePrecision_);
      } else {
        return userAwarePrecisionBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public int getUserAwarePrecisionCount() {
      if (userAwarePrecisionBuilder_ == null) {
        return userAwarePrecision_.size();
      } else {
        return userAwarePrecisionBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public com.obderel.cae.useraware.UserAwarePrecisionData getUserAwarePrecision(int index) {
      if (userAwarePrecisionBuilder_ == null) {
        return userAwarePrecision_.get(index);
      } else {
        return userAwarePrecisionBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public Builder setUserAwarePrecision(
        int index, com.obderel.cae.useraware.UserAwarePrecisionData value) {
      // Null is rejected in list mode; the index must already exist.
      if (userAwarePrecisionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUserAwarePrecisionIsMutable();
        userAwarePrecision_.set(index, value);
        onChanged();
      } else {
        userAwarePrecisionBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public Builder setUserAwarePrecision(
        int index, com.obderel.cae.useraware.UserAwarePrecisionData.Builder builderForValue) {
      // The given builder is built now, so later edits to it are not seen here.
      if (userAwarePrecisionBuilder_ == null) {
        ensureUserAwarePrecisionIsMutable();
        userAwarePrecision_.set(index, builderForValue.build());
        onChanged();
      } else {
        userAwarePrecisionBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public Builder addUserAwarePrecision(com.obderel.cae.useraware.UserAwarePrecisionData value) {
      // Appends after making the list owned; null is rejected in list mode.
      if (userAwarePrecisionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUserAwarePrecisionIsMutable();
        userAwarePrecision_.add(value);
        onChanged();
      } else {
        userAwarePrecisionBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public Builder addUserAwarePrecision(
        int index, com.obderel.cae.useraware.UserAwarePrecisionData value) {
      // Inserts at index, shifting later elements up.
      if (userAwarePrecisionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUserAwarePrecisionIsMutable();
        userAwarePrecision_.add(index, value);
        onChanged();
      } else {
        userAwarePrecisionBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public Builder addUserAwarePrecision(
        com.obderel.cae.useraware.UserAwarePrecisionData.Builder builderForValue) {
      if (userAwarePrecisionBuilder_ == null) {
        ensureUserAwarePrecisionIsMutable();
        userAwarePrecision_.add(builderForValue.build());
        onChanged();
      } else {
        userAwarePrecisionBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public Builder addUserAwarePrecision(
        int index, com.obderel.cae.useraware.UserAwarePrecisionData.Builder builderForValue) {
      if (userAwarePrecisionBuilder_ == null) {
        ensureUserAwarePrecisionIsMutable();
        userAwarePrecision_.add(index, builderForValue.build());
        onChanged();
      } else {
        userAwarePrecisionBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public Builder addAllUserAwarePrecision(
        java.lang.Iterable<? extends com.obderel.cae.useraware.UserAwarePrecisionData> values) {
      // Makes the list owned, then appends the values in order.
      if (userAwarePrecisionBuilder_ == null) {
        ensureUserAwarePrecisionIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, userAwarePrecision_);
        onChanged();
      } else {
        userAwarePrecisionBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public Builder clearUserAwarePrecision() {
      // Resets to the shared empty list and clears bit 0x4.
      if (userAwarePrecisionBuilder_ == null) {
        userAwarePrecision_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        userAwarePrecisionBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public Builder removeUserAwarePrecision(int index) {
      // Copies first when shared, then removes the element.
      if (userAwarePrecisionBuilder_ == null) {
        ensureUserAwarePrecisionIsMutable();
        userAwarePrecision_.remove(index);
        onChanged();
      } else {
        userAwarePrecisionBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public com.obderel.cae.useraware.UserAwarePrecisionData.Builder getUserAwarePrecisionBuilder(
        int index) {
      // Forces builder mode; the returned nested builder edits the element in place.
      return getUserAwarePrecisionFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public com.obderel.cae.useraware.UserAwarePrecisionDataOrBuilder getUserAwarePrecisionOrBuilder(
        int index) {
      if (userAwarePrecisionBuilder_ == null) {
        return userAwarePrecision_.get(index);  } else {
        return userAwarePrecisionBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public java.util.List<? extends com.obderel.cae.useraware.UserAwarePrecisionDataOrBuilder> 
         getUserAwarePrecisionOrBuilderList() {
      if (userAwarePrecisionBuilder_ != null) {
        return userAwarePrecisionBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(userAwarePrecision_);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public com.obderel.cae.useraware.UserAwarePrecisionData.Builder addUserAwarePrecisionBuilder() {
      // Forces builder mode and appends a builder seeded with an empty element.
      return getUserAwarePrecisionFieldBuilder().addBuilder(
          com.obderel.cae.useraware.UserAwarePrecisionData.getDefaultInstance());
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public com.obderel.cae.useraware.UserAwarePrecisionData.Builder addUserAwarePrecisionBuilder(
        int index) {
      return getUserAwarePrecisionFieldBuilder().addBuilder(
          index, com.obderel.cae.useraware.UserAwarePrecisionData.getDefaultInstance());
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.UserAwarePrecisionData userAwarePrecision = 3;</code>
     */
    public java.util.List<com.obderel.cae.useraware.UserAwarePrecisionData.Builder> 
         getUserAwarePrecisionBuilderList() {
      return getUserAwarePrecisionFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.obderel.cae.useraware.UserAwarePrecisionData, com.obderel.cae.useraware.UserAwarePrecisionData.Builder, com.obderel.cae.useraware.UserAwarePrecisionDataOrBuilder> 
        getUserAwarePrecisionFieldBuilder() {
      // Same switch to builder mode, passing bit 0x4 as the ownership flag and then nulling the
      // list.
      if (userAwarePrecisionBuilder_ == null) {
        userAwarePrecisionBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.obderel.cae.useraware.UserAwarePrecisionData, com.obderel.cae.useraware.UserAwarePrecisionData.Builder, com.obderel.cae.useraware.UserAwarePrecisionDataOrBuilder>(
                userAwarePrecision_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        userAwarePrecision_ = null;
      }
      return userAwarePrecisionBuilder_;
    }

    /**
     * Field-4 elements in list mode; null while wifiScanCountReportBuilder_ holds them.
     */
    private java.util.List<com.obderel.cae.useraware.WifiScanCountReportData> wifiScanCountReport_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write for field 4: copies a list not owned and sets bit 0x8 once.
     */
    private void ensureWifiScanCountReportIsMutable() {
      if (!((bitField0_ & 0x00000008) != 0)) {
        wifiScanCountReport_ = new java.util.ArrayList<com.obderel.cae.useraware.WifiScanCountReportData>(wifiScanCountReport_);
        bitField0_ |= 0x00000008;
       }
    }

    /**
     * Null until nested builders are requested for field 4.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.obderel.cae.useraware.WifiScanCountReportData, com.obderel.cae.useraware.WifiScanCountReportData.Builder, com.obderel.cae.useraware.WifiScanCountReportDataOrBuilder> wifiScanCountReportBuilder_;

    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public java.util.List<com.obderel.cae.useraware.WifiScanCountReportData> getWifiScanCountReportList() {
      if (wifiScanCountReportBuilder_ == null) {
        return java.util.Collections.unmodifiableList(wifiScanCountReport_);
      } else {
        return wifiScanCountReportBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public int getWifiScanCountReportCount() {
      if (wifiScanCountReportBuilder_ == null) {
        return wifiScanCountReport_.size();
      } else {
        return wifiScanCountReportBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public com.obderel.cae.useraware.WifiScanCountReportData getWifiScanCountReport(int index) {
      if (wifiScanCountReportBuilder_ == null) {
        return wifiScanCountReport_.get(index);
      } else {
        return wifiScanCountReportBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public Builder setWifiScanCountReport(
        int index, com.obderel.cae.useraware.WifiScanCountReportData value) {
      // Null is rejected in list mode; the index must already exist.
      if (wifiScanCountReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWifiScanCountReportIsMutable();
        wifiScanCountReport_.set(index, value);
        onChanged();
      } else {
        wifiScanCountReportBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public Builder setWifiScanCountReport(
        int index, com.obderel.cae.useraware.WifiScanCountReportData.Builder builderForValue) {
      // The given builder is built now, so later edits to it are not seen here.
      if (wifiScanCountReportBuilder_ == null) {
        ensureWifiScanCountReportIsMutable();
        wifiScanCountReport_.set(index, builderForValue.build());
        onChanged();
      } else {
        wifiScanCountReportBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public Builder addWifiScanCountReport(com.obderel.cae.useraware.WifiScanCountReportData value) {
      // Appends after making the list owned; null is rejected in list mode.
      if (wifiScanCountReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWifiScanCountReportIsMutable();
        wifiScanCountReport_.add(value);
        onChanged();
      } else {
        wifiScanCountReportBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public Builder addWifiScanCountReport(
        int index, com.obderel.cae.useraware.WifiScanCountReportData value) {
      // Inserts at index, shifting later elements up.
      if (wifiScanCountReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWifiScanCountReportIsMutable();
        wifiScanCountReport_.add(index, value);
        onChanged();
      } else {
        wifiScanCountReportBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public Builder addWifiScanCountReport(
        com.obderel.cae.useraware.WifiScanCountReportData.Builder builderForValue) {
      if (wifiScanCountReportBuilder_ == null) {
        ensureWifiScanCountReportIsMutable();
        wifiScanCountReport_.add(builderForValue.build());
        onChanged();
      } else {
        wifiScanCountReportBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public Builder addWifiScanCountReport(
        int index, com.obderel.cae.useraware.WifiScanCountReportData.Builder builderForValue) {
      if (wifiScanCountReportBuilder_ == null) {
        ensureWifiScanCountReportIsMutable();
        wifiScanCountReport_.add(index, builderForValue.build());
        onChanged();
      } else {
        wifiScanCountReportBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public Builder addAllWifiScanCountReport(
        java.lang.Iterable<? extends com.obderel.cae.useraware.WifiScanCountReportData> values) {
      // Makes the list owned, then appends the values in order.
      if (wifiScanCountReportBuilder_ == null) {
        ensureWifiScanCountReportIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, wifiScanCountReport_);
        onChanged();
      } else {
        wifiScanCountReportBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public Builder clearWifiScanCountReport() {
      // Resets to the shared empty list and clears bit 0x8.
      if (wifiScanCountReportBuilder_ == null) {
        wifiScanCountReport_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        wifiScanCountReportBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public Builder removeWifiScanCountReport(int index) {
      // Copies first when shared, then removes the element.
      if (wifiScanCountReportBuilder_ == null) {
        ensureWifiScanCountReportIsMutable();
        wifiScanCountReport_.remove(index);
        onChanged();
      } else {
        wifiScanCountReportBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public com.obderel.cae.useraware.WifiScanCountReportData.Builder getWifiScanCountReportBuilder(
        int index) {
      // Forces builder mode; the returned nested builder edits the element in place.
      return getWifiScanCountReportFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public com.obderel.cae.useraware.WifiScanCountReportDataOrBuilder getWifiScanCountReportOrBuilder(
        int index) {
      if (wifiScanCountReportBuilder_ == null) {
        return wifiScanCountReport_.get(index);  } else {
        return wifiScanCountReportBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public java.util.List<? extends com.obderel.cae.useraware.WifiScanCountReportDataOrBuilder> 
         getWifiScanCountReportOrBuilderList() {
      if (wifiScanCountReportBuilder_ != null) {
        return wifiScanCountReportBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(wifiScanCountReport_);
      }
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public com.obderel.cae.useraware.WifiScanCountReportData.Builder addWifiScanCountReportBuilder() {
      // Forces builder mode and appends a builder seeded with an empty element.
      return getWifiScanCountReportFieldBuilder().addBuilder(
          com.obderel.cae.useraware.WifiScanCountReportData.getDefaultInstance());
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public com.obderel.cae.useraware.WifiScanCountReportData.Builder addWifiScanCountReportBuilder(
        int index) {
      return getWifiScanCountReportFieldBuilder().addBuilder(
          index, com.obderel.cae.useraware.WifiScanCountReportData.getDefaultInstance());
    }
    /**
     * <code>repeated .com.obderel.cae.useraware.WifiScanCountReportData wifiScanCountReport = 4;</code>
     */
    public java.util.List<com.obderel.cae.useraware.WifiScanCountReportData.Builder> 
         getWifiScanCountReportBuilderList() {
      return getWifiScanCountReportFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.obderel.cae.useraware.WifiScanCountReportData, com.obderel.cae.useraware.WifiScanCountReportData.Builder, com.obderel.cae.useraware.WifiScanCountReportDataOrBuilder> 
        getWifiScanCountReportFieldBuilder() {
      // Same switch to builder mode, passing bit 0x8 as the ownership flag and then nulling the
      // list.
      if (wifiScanCountReportBuilder_ == null) {
        wifiScanCountReportBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.obderel.cae.useraware.WifiScanCountReportData, com.obderel.cae.useraware.WifiScanCountReportData.Builder, com.obderel.cae.useraware.WifiScanCountReportDataOrBuilder>(
                wifiScanCountReport_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        wifiScanCountReport_ = null;
      }
      return wifiScanCountReportBuilder_;
    }
    /**
     * Both unknown-field methods only defer to the superclass; they are final so the Builder
     * return type is fixed.
     */
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.obderel.cae.useraware.CaeUserAwareServiceProtoData)
  }

  // @@protoc_insertion_point(class_scope:com.obderel.cae.useraware.CaeUserAwareServiceProtoData)
  private static final com.obderel.cae.useraware.CaeUserAwareServiceProtoData DEFAULT_INSTANCE;
  static {
    // Built once with the empty constructor and shared by getDefaultInstance, newBuilder,
    // toBuilder and the identity check at the start of mergeFrom.
    DEFAULT_INSTANCE = new com.obderel.cae.useraware.CaeUserAwareServiceProtoData();
  }

  public static com.obderel.cae.useraware.CaeUserAwareServiceProtoData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parser behind every parseFrom overload; parsePartialFrom itself runs no initialization check
   * and returns whatever buildPartial produces.
   */
  @java.lang.Deprecated public static final com.google.protobuf.Parser<CaeUserAwareServiceProtoData>
      PARSER = new com.google.protobuf.AbstractParser<CaeUserAwareServiceProtoData>() {
    @java.lang.Override
    public CaeUserAwareServiceProtoData parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Whatever fails, the exception thrown carries the message as far as it was read through
      // setUnfinishedMessage, so callers can still inspect partial data.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // An uninitialized-message error is turned into an InvalidProtocolBufferException so
        // callers handle a single exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped the same way, again carrying the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  /**
   * Returns the same PARSER object that getParserForType returns.
   */
  public static com.google.protobuf.Parser<CaeUserAwareServiceProtoData> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<CaeUserAwareServiceProtoData> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public com.obderel.cae.useraware.CaeUserAwareServiceProtoData getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
