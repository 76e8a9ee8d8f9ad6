package com.obderel.cae.wifi;

/**
 * Protobuf type {@code com.obderel.cae.wifi.LinkStats}
 */
public final class LinkStats extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.obderel.cae.wifi.LinkStats)
        LinkStatsOrBuilder {
/**
 * Fixed at 0, so the serialized form does not depend on this value changing.
 */
private static final long serialVersionUID = 0L;
  // Use LinkStats.newBuilder() to construct.
  private LinkStats(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * All values start at 0 with no presence bit, which is what the default instance and parse
   * builders begin from.
   */
  private LinkStats() {
    linkId_ = 0;
    radioId_ = 0;
    centerFreq_ = 0;
    deltaCcaBusyTime_ = 0;
    deltaRadioOnTime_ = 0;
    ccaLevel_ = 0;
    deltaTxSuccess_ = 0L;
    deltaTxRetries_ = 0L;
    txRetrayLevel_ = 0;
    deltaTxBad_ = 0L;
    txBadLevel_ = 0;
    deltaRxSuccess_ = 0;
    contentionAtimeBe_ = 0;
    contentionAtimeBk_ = 0;
    contentionAtimeVi_ = 0;
    contentionAtimeVo_ = 0;
    txMpduBe_ = 0L;
    txRetriesBe_ = 0L;
    txRetranLevelBe_ = 0;
    txMpduVi_ = 0L;
    txRetriesVi_ = 0L;
    txRetranLevelVi_ = 0;
    txMpduVo_ = 0L;
    txRetriesVo_ = 0L;
    txRetranLevelVo_ = 0;
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // This gives an empty instance for the superclass to fill in when it creates messages itself.
    return new LinkStats();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    // These are the unrecognised fields kept from parsing. They are written back out and take part
    // in equals and hashCode.
    return this.unknownFields;
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is held by CaeWifiServiceEvent. Field numbers and names must match the
    // constants in this class.
    return com.obderel.cae.wifi.CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_LinkStats_descriptor;
  }

  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflective field accessors are bound on first use. Later calls reuse them.
    return com.obderel.cae.wifi.CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_LinkStats_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.obderel.cae.wifi.LinkStats.class, com.obderel.cae.wifi.LinkStats.Builder.class);
  }

  /**
   * Presence bits: field number n uses bit 1 << (n - 1). For example, field 9 txRetrayLevel is
   * 0x100 and field 25 txRetranLevelVo is 0x01000000. All 25 fields fit in this one int. A clear
   * bit means the field is absent even if its value is 0.
   */
  private int bitField0_;
  public static final int LINK_ID_FIELD_NUMBER = 1;
  private int linkId_ = 0;
  /**
   * <code>optional int32 link_id = 1;</code>
   * @return Whether the linkId field is set.
   */
  @java.lang.Override
  public boolean hasLinkId() {
    // This reads the same bit that the builder's setLinkId sets and clearLinkId clears.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional int32 link_id = 1;</code>
   * @return The linkId.
   */
  @java.lang.Override
  public int getLinkId() {
    // Returns 0 when the field is unset. Use hasLinkId to tell an absent field from an explicit 0.
    return linkId_;
  }

  public static final int RADIO_ID_FIELD_NUMBER = 2;
  private int radioId_ = 0;
  /**
   * <code>optional int32 radio_id = 2;</code>
   * @return Whether the radioId field is set.
   */
  @java.lang.Override
  public boolean hasRadioId() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int32 radio_id = 2;</code>
   * @return The radioId.
   */
  @java.lang.Override
  public int getRadioId() {
    return radioId_;
  }

  public static final int CENTER_FREQ_FIELD_NUMBER = 3;
  private int centerFreq_ = 0;
  /**
   * <code>optional int32 center_freq = 3;</code>
   * @return Whether the centerFreq field is set.
   */
  @java.lang.Override
  public boolean hasCenterFreq() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int32 center_freq = 3;</code>
   * @return The centerFreq.
   */
  @java.lang.Override
  public int getCenterFreq() {
    return centerFreq_;
  }

  public static final int DELTACCABUSYTIME_FIELD_NUMBER = 4;
  private int deltaCcaBusyTime_ = 0;
  /**
   * <code>optional int32 deltaCcaBusyTime = 4;</code>
   * @return Whether the deltaCcaBusyTime field is set.
   */
  @java.lang.Override
  public boolean hasDeltaCcaBusyTime() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional int32 deltaCcaBusyTime = 4;</code>
   * @return The deltaCcaBusyTime.
   */
  @java.lang.Override
  public int getDeltaCcaBusyTime() {
    return deltaCcaBusyTime_;
  }

  public static final int DELTARADIOONTIME_FIELD_NUMBER = 5;
  private int deltaRadioOnTime_ = 0;
  /**
   * <code>optional int32 deltaRadioOnTime = 5;</code>
   * @return Whether the deltaRadioOnTime field is set.
   */
  @java.lang.Override
  public boolean hasDeltaRadioOnTime() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional int32 deltaRadioOnTime = 5;</code>
   * @return The deltaRadioOnTime.
   */
  @java.lang.Override
  public int getDeltaRadioOnTime() {
    return deltaRadioOnTime_;
  }

  public static final int CCALEVEL_FIELD_NUMBER = 6;
  private int ccaLevel_ = 0;
  /**
   * <code>optional int32 ccaLevel = 6;</code>
   * @return Whether the ccaLevel field is set.
   */
  @java.lang.Override
  public boolean hasCcaLevel() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <code>optional int32 ccaLevel = 6;</code>
   * @return The ccaLevel.
   */
  @java.lang.Override
  public int getCcaLevel() {
    return ccaLevel_;
  }

  public static final int DELTATXSUCCESS_FIELD_NUMBER = 7;
  private long deltaTxSuccess_ = 0L;
  /**
   * <code>optional int64 deltaTxSuccess = 7;</code>
   * @return Whether the deltaTxSuccess field is set.
   */
  @java.lang.Override
  public boolean hasDeltaTxSuccess() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>optional int64 deltaTxSuccess = 7;</code>
   * @return The deltaTxSuccess.
   */
  @java.lang.Override
  public long getDeltaTxSuccess() {
    // Returns 0L when unset. Check hasDeltaTxSuccess before treating 0 as a real count.
    return deltaTxSuccess_;
  }

  public static final int DELTATXRETRIES_FIELD_NUMBER = 8;
  private long deltaTxRetries_ = 0L;
  /**
   * <code>optional int64 deltaTxRetries = 8;</code>
   * @return Whether the deltaTxRetries field is set.
   */
  @java.lang.Override
  public boolean hasDeltaTxRetries() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * <code>optional int64 deltaTxRetries = 8;</code>
   * @return The deltaTxRetries.
   */
  @java.lang.Override
  public long getDeltaTxRetries() {
    return deltaTxRetries_;
  }

  public static final int TXRETRAYLEVEL_FIELD_NUMBER = 9;
  private int txRetrayLevel_ = 0;
  /**
   * <code>optional int32 txRetrayLevel = 9;</code>
   * @return Whether the txRetrayLevel field is set.
   */
  @java.lang.Override
  public boolean hasTxRetrayLevel() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * <code>optional int32 txRetrayLevel = 9;</code>
   * @return The txRetrayLevel.
   */
  @java.lang.Override
  public int getTxRetrayLevel() {
    return txRetrayLevel_;
  }

  public static final int DELTATXBAD_FIELD_NUMBER = 10;
  private long deltaTxBad_ = 0L;
  /**
   * <code>optional int64 deltaTxBad = 10;</code>
   * @return Whether the deltaTxBad field is set.
   */
  @java.lang.Override
  public boolean hasDeltaTxBad() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * <code>optional int64 deltaTxBad = 10;</code>
   * @return The deltaTxBad.
   */
  @java.lang.Override
  public long getDeltaTxBad() {
    return deltaTxBad_;
  }

  public static final int TXBADLEVEL_FIELD_NUMBER = 11;
  private int txBadLevel_ = 0;
  /**
   * <code>optional int32 txBadLevel = 11;</code>
   * @return Whether the txBadLevel field is set.
   */
  @java.lang.Override
  public boolean hasTxBadLevel() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * <code>optional int32 txBadLevel = 11;</code>
   * @return The txBadLevel.
   */
  @java.lang.Override
  public int getTxBadLevel() {
    return txBadLevel_;
  }

  public static final int DELTARXSUCCESS_FIELD_NUMBER = 12;
  private int deltaRxSuccess_ = 0;
  /**
   * <code>optional int32 deltaRxSuccess = 12;</code>
   * @return Whether the deltaRxSuccess field is set.
   */
  @java.lang.Override
  public boolean hasDeltaRxSuccess() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  /**
   * <code>optional int32 deltaRxSuccess = 12;</code>
   * @return The deltaRxSuccess.
   */
  @java.lang.Override
  public int getDeltaRxSuccess() {
    return deltaRxSuccess_;
  }

  public static final int CONTENTION_ATIME_BE_FIELD_NUMBER = 13;
  private int contentionAtimeBe_ = 0;
  /**
   * <code>optional int32 contention_atime_be = 13;</code>
   * @return Whether the contentionAtimeBe field is set.
   */
  @java.lang.Override
  public boolean hasContentionAtimeBe() {
    return ((bitField0_ & 0x00001000) != 0);
  }
  /**
   * <code>optional int32 contention_atime_be = 13;</code>
   * @return The contentionAtimeBe.
   */
  @java.lang.Override
  public int getContentionAtimeBe() {
    return contentionAtimeBe_;
  }

  public static final int CONTENTION_ATIME_BK_FIELD_NUMBER = 14;
  private int contentionAtimeBk_ = 0;
  /**
   * <code>optional int32 contention_atime_bk = 14;</code>
   * @return Whether the contentionAtimeBk field is set.
   */
  @java.lang.Override
  public boolean hasContentionAtimeBk() {
    return ((bitField0_ & 0x00002000) != 0);
  }
  /**
   * <code>optional int32 contention_atime_bk = 14;</code>
   * @return The contentionAtimeBk.
   */
  @java.lang.Override
  public int getContentionAtimeBk() {
    return contentionAtimeBk_;
  }

  public static final int CONTENTION_ATIME_VI_FIELD_NUMBER = 15;
  private int contentionAtimeVi_ = 0;
  /**
   * <code>optional int32 contention_atime_vi = 15;</code>
   * @return Whether the contentionAtimeVi field is set.
   */
  @java.lang.Override
  public boolean hasContentionAtimeVi() {
    return ((bitField0_ & 0x00004000) != 0);
  }
  /**
   * <code>optional int32 contention_atime_vi = 15;</code>
   * @return The contentionAtimeVi.
   */
  @java.lang.Override
  public int getContentionAtimeVi() {
    return contentionAtimeVi_;
  }

  public static final int CONTENTION_ATIME_VO_FIELD_NUMBER = 16;
  private int contentionAtimeVo_ = 0;
  /**
   * <code>optional int32 contention_atime_vo = 16;</code>
   * @return Whether the contentionAtimeVo field is set.
   */
  @java.lang.Override
  public boolean hasContentionAtimeVo() {
    return ((bitField0_ & 0x00008000) != 0);
  }
  /**
   * <code>optional int32 contention_atime_vo = 16;</code>
   * @return The contentionAtimeVo.
   */
  @java.lang.Override
  public int getContentionAtimeVo() {
    return contentionAtimeVo_;
  }

  public static final int TXMPDUBE_FIELD_NUMBER = 17;
  private long txMpduBe_ = 0L;
  /**
   * <code>optional int64 txMpduBe = 17;</code>
   * @return Whether the txMpduBe field is set.
   */
  @java.lang.Override
  public boolean hasTxMpduBe() {
    return ((bitField0_ & 0x00010000) != 0);
  }
  /**
   * <code>optional int64 txMpduBe = 17;</code>
   * @return The txMpduBe.
   */
  @java.lang.Override
  public long getTxMpduBe() {
    return txMpduBe_;
  }

  public static final int TXRETRIESBE_FIELD_NUMBER = 18;
  private long txRetriesBe_ = 0L;
  /**
   * <code>optional int64 txRetriesBe = 18;</code>
   * @return Whether the txRetriesBe field is set.
   */
  @java.lang.Override
  public boolean hasTxRetriesBe() {
    return ((bitField0_ & 0x00020000) != 0);
  }
  /**
   * <code>optional int64 txRetriesBe = 18;</code>
   * @return The txRetriesBe.
   */
  @java.lang.Override
  public long getTxRetriesBe() {
    return txRetriesBe_;
  }

  public static final int TXRETRANLEVELBE_FIELD_NUMBER = 19;
  private int txRetranLevelBe_ = 0;
  /**
   * <code>optional int32 txRetranLevelBe = 19;</code>
   * @return Whether the txRetranLevelBe field is set.
   */
  @java.lang.Override
  public boolean hasTxRetranLevelBe() {
    return ((bitField0_ & 0x00040000) != 0);
  }
  /**
   * <code>optional int32 txRetranLevelBe = 19;</code>
   * @return The txRetranLevelBe.
   */
  @java.lang.Override
  public int getTxRetranLevelBe() {
    return txRetranLevelBe_;
  }

  public static final int TXMPDUVI_FIELD_NUMBER = 20;
  private long txMpduVi_ = 0L;
  /**
   * <code>optional int64 txMpduVi = 20;</code>
   * @return Whether the txMpduVi field is set.
   */
  @java.lang.Override
  public boolean hasTxMpduVi() {
    return ((bitField0_ & 0x00080000) != 0);
  }
  /**
   * <code>optional int64 txMpduVi = 20;</code>
   * @return The txMpduVi.
   */
  @java.lang.Override
  public long getTxMpduVi() {
    return txMpduVi_;
  }

  public static final int TXRETRIESVI_FIELD_NUMBER = 21;
  private long txRetriesVi_ = 0L;
  /**
   * <code>optional int64 txRetriesVi = 21;</code>
   * @return Whether the txRetriesVi field is set.
   */
  @java.lang.Override
  public boolean hasTxRetriesVi() {
    return ((bitField0_ & 0x00100000) != 0);
  }
  /**
   * <code>optional int64 txRetriesVi = 21;</code>
   * @return The txRetriesVi.
   */
  @java.lang.Override
  public long getTxRetriesVi() {
    return txRetriesVi_;
  }

  public static final int TXRETRANLEVELVI_FIELD_NUMBER = 22;
  private int txRetranLevelVi_ = 0;
  /**
   * <code>optional int32 txRetranLevelVi = 22;</code>
   * @return Whether the txRetranLevelVi field is set.
   */
  @java.lang.Override
  public boolean hasTxRetranLevelVi() {
    return ((bitField0_ & 0x00200000) != 0);
  }
  /**
   * <code>optional int32 txRetranLevelVi = 22;</code>
   * @return The txRetranLevelVi.
   */
  @java.lang.Override
  public int getTxRetranLevelVi() {
    return txRetranLevelVi_;
  }

  public static final int TXMPDUVO_FIELD_NUMBER = 23;
  private long txMpduVo_ = 0L;
  /**
   * <code>optional int64 txMpduVo = 23;</code>
   * @return Whether the txMpduVo field is set.
   */
  @java.lang.Override
  public boolean hasTxMpduVo() {
    return ((bitField0_ & 0x00400000) != 0);
  }
  /**
   * <code>optional int64 txMpduVo = 23;</code>
   * @return The txMpduVo.
   */
  @java.lang.Override
  public long getTxMpduVo() {
    return txMpduVo_;
  }

  public static final int TXRETRIESVO_FIELD_NUMBER = 24;
  private long txRetriesVo_ = 0L;
  /**
   * <code>optional int64 txRetriesVo = 24;</code>
   * @return Whether the txRetriesVo field is set.
   */
  @java.lang.Override
  public boolean hasTxRetriesVo() {
    return ((bitField0_ & 0x00800000) != 0);
  }
  /**
   * <code>optional int64 txRetriesVo = 24;</code>
   * @return The txRetriesVo.
   */
  @java.lang.Override
  public long getTxRetriesVo() {
    return txRetriesVo_;
  }

  public static final int TXRETRANLEVELVO_FIELD_NUMBER = 25;
  private int txRetranLevelVo_ = 0;
  /**
   * <code>optional int32 txRetranLevelVo = 25;</code>
   * @return Whether the txRetranLevelVo field is set.
   */
  @java.lang.Override
  public boolean hasTxRetranLevelVo() {
    return ((bitField0_ & 0x01000000) != 0);
  }
  /**
   * <code>optional int32 txRetranLevelVo = 25;</code>
   * @return The txRetranLevelVo.
   */
  @java.lang.Override
  public int getTxRetranLevelVo() {
    return txRetranLevelVo_;
  }

  /**
   * -1 means not yet computed, 1 true, 0 false. This type has no required fields, so this method
   * only ever stores and returns true.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Only fields with their presence bit are written, so an explicitly set 0 is still sent while
    // an unset field is not. Fields go out in field-number order, followed by unknown fields.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeInt32(1, linkId_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeInt32(2, radioId_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeInt32(3, centerFreq_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeInt32(4, deltaCcaBusyTime_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeInt32(5, deltaRadioOnTime_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      output.writeInt32(6, ccaLevel_);
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      output.writeInt64(7, deltaTxSuccess_);
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      output.writeInt64(8, deltaTxRetries_);
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      output.writeInt32(9, txRetrayLevel_);
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      output.writeInt64(10, deltaTxBad_);
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      output.writeInt32(11, txBadLevel_);
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      output.writeInt32(12, deltaRxSuccess_);
    }
    if (((bitField0_ & 0x00001000) != 0)) {
      output.writeInt32(13, contentionAtimeBe_);
    }
    if (((bitField0_ & 0x00002000) != 0)) {
      output.writeInt32(14, contentionAtimeBk_);
    }
    if (((bitField0_ & 0x00004000) != 0)) {
      output.writeInt32(15, contentionAtimeVi_);
    }
    if (((bitField0_ & 0x00008000) != 0)) {
      output.writeInt32(16, contentionAtimeVo_);
    }
    if (((bitField0_ & 0x00010000) != 0)) {
      output.writeInt64(17, txMpduBe_);
    }
    if (((bitField0_ & 0x00020000) != 0)) {
      output.writeInt64(18, txRetriesBe_);
    }
    if (((bitField0_ & 0x00040000) != 0)) {
      output.writeInt32(19, txRetranLevelBe_);
    }
    if (((bitField0_ & 0x00080000) != 0)) {
      output.writeInt64(20, txMpduVi_);
    }
    if (((bitField0_ & 0x00100000) != 0)) {
      output.writeInt64(21, txRetriesVi_);
    }
    if (((bitField0_ & 0x00200000) != 0)) {
      output.writeInt32(22, txRetranLevelVi_);
    }
    if (((bitField0_ & 0x00400000) != 0)) {
      output.writeInt64(23, txMpduVo_);
    }
    if (((bitField0_ & 0x00800000) != 0)) {
      output.writeInt64(24, txRetriesVo_);
    }
    if (((bitField0_ & 0x01000000) != 0)) {
      output.writeInt32(25, txRetranLevelVo_);
    }
    // Unknown fields kept from parsing are written last, so a parse-then-write round trip
    // preserves them.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet. The cached size is reused by later writes of
    // this immutable message.
    int size = memoizedSize;
    if (size != -1) return size;

    // Each condition must match the one in writeTo. If a field is counted but not written, or the
    // reverse, length-prefixed output around this message is off. Example: linkId = 150 costs 1
    // tag byte plus 2 varint bytes = 3. A negative int32 such as -1 takes 10 varint bytes, 11 with
    // its tag.
    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, linkId_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, radioId_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, centerFreq_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(4, deltaCcaBusyTime_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(5, deltaRadioOnTime_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, ccaLevel_);
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(7, deltaTxSuccess_);
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(8, deltaTxRetries_);
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(9, txRetrayLevel_);
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(10, deltaTxBad_);
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(11, txBadLevel_);
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(12, deltaRxSuccess_);
    }
    if (((bitField0_ & 0x00001000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(13, contentionAtimeBe_);
    }
    if (((bitField0_ & 0x00002000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(14, contentionAtimeBk_);
    }
    if (((bitField0_ & 0x00004000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(15, contentionAtimeVi_);
    }
    if (((bitField0_ & 0x00008000) != 0)) {
      // Fields 16 to 25 have tags of 128 or more, so their tag alone takes two bytes. For example,
      // contentionAtimeVo = 1 costs 2 + 1 = 3 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(16, contentionAtimeVo_);
    }
    if (((bitField0_ & 0x00010000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(17, txMpduBe_);
    }
    if (((bitField0_ & 0x00020000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(18, txRetriesBe_);
    }
    if (((bitField0_ & 0x00040000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(19, txRetranLevelBe_);
    }
    if (((bitField0_ & 0x00080000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(20, txMpduVi_);
    }
    if (((bitField0_ & 0x00100000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(21, txRetriesVi_);
    }
    if (((bitField0_ & 0x00200000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(22, txRetranLevelVi_);
    }
    if (((bitField0_ & 0x00400000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(23, txMpduVo_);
    }
    if (((bitField0_ & 0x00800000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(24, txRetriesVo_);
    }
    if (((bitField0_ & 0x01000000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(25, txRetranLevelVo_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of other classes go to the superclass comparison instead of returning false here.
    if (!(obj instanceof com.obderel.cae.wifi.LinkStats)) {
      return super.equals(obj);
    }
    com.obderel.cae.wifi.LinkStats other = (com.obderel.cae.wifi.LinkStats) obj;

    // Presence is compared before value. A message with linkId set to 0 is not equal to one where
    // linkId was never set, even though both getters return 0.
    if (hasLinkId() != other.hasLinkId()) return false;
    if (hasLinkId()) {
      if (getLinkId()
          != other.getLinkId()) return false;
    }
    if (hasRadioId() != other.hasRadioId()) return false;
    if (hasRadioId()) {
      if (getRadioId()
          != other.getRadioId()) return false;
    }
    if (hasCenterFreq() != other.hasCenterFreq()) return false;
    if (hasCenterFreq()) {
      if (getCenterFreq()
          != other.getCenterFreq()) return false;
    }
    if (hasDeltaCcaBusyTime() != other.hasDeltaCcaBusyTime()) return false;
    if (hasDeltaCcaBusyTime()) {
      if (getDeltaCcaBusyTime()
          != other.getDeltaCcaBusyTime()) return false;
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
      if (getDeltaTxSuccess()
          != other.getDeltaTxSuccess()) return false;
    }
    if (hasDeltaTxRetries() != other.hasDeltaTxRetries()) return false;
    if (hasDeltaTxRetries()) {
      if (getDeltaTxRetries()
          != other.getDeltaTxRetries()) return false;
    }
    if (hasTxRetrayLevel() != other.hasTxRetrayLevel()) return false;
    if (hasTxRetrayLevel()) {
      if (getTxRetrayLevel()
          != other.getTxRetrayLevel()) return false;
    }
    if (hasDeltaTxBad() != other.hasDeltaTxBad()) return false;
    if (hasDeltaTxBad()) {
      if (getDeltaTxBad()
          != other.getDeltaTxBad()) return false;
    }
    if (hasTxBadLevel() != other.hasTxBadLevel()) return false;
    if (hasTxBadLevel()) {
      if (getTxBadLevel()
          != other.getTxBadLevel()) return false;
    }
    if (hasDeltaRxSuccess() != other.hasDeltaRxSuccess()) return false;
    if (hasDeltaRxSuccess()) {
      if (getDeltaRxSuccess()
          != other.getDeltaRxSuccess()) return false;
    }
    if (hasContentionAtimeBe() != other.hasContentionAtimeBe()) return false;
    if (hasContentionAtimeBe()) {
      if (getContentionAtimeBe()
          != other.getContentionAtimeBe()) return false;
    }
    if (hasContentionAtimeBk() != other.hasContentionAtimeBk()) return false;
    if (hasContentionAtimeBk()) {
      if (getContentionAtimeBk()
          != other.getContentionAtimeBk()) return false;
    }
    if (hasContentionAtimeVi() != other.hasContentionAtimeVi()) return false;
    if (hasContentionAtimeVi()) {
      if (getContentionAtimeVi()
          != other.getContentionAtimeVi()) return false;
    }
    if (hasContentionAtimeVo() != other.hasContentionAtimeVo()) return false;
    if (hasContentionAtimeVo()) {
      if (getContentionAtimeVo()
          != other.getContentionAtimeVo()) return false;
    }
    if (hasTxMpduBe() != other.hasTxMpduBe()) return false;
    if (hasTxMpduBe()) {
      if (getTxMpduBe()
          != other.getTxMpduBe()) return false;
    }
    if (hasTxRetriesBe() != other.hasTxRetriesBe()) return false;
    if (hasTxRetriesBe()) {
      if (getTxRetriesBe()
          != other.getTxRetriesBe()) return false;
    }
    if (hasTxRetranLevelBe() != other.hasTxRetranLevelBe()) return false;
    if (hasTxRetranLevelBe()) {
      if (getTxRetranLevelBe()
          != other.getTxRetranLevelBe()) return false;
    }
    if (hasTxMpduVi() != other.hasTxMpduVi()) return false;
    if (hasTxMpduVi()) {
      if (getTxMpduVi()
          != other.getTxMpduVi()) return false;
    }
    if (hasTxRetriesVi() != other.hasTxRetriesVi()) return false;
    if (hasTxRetriesVi()) {
      if (getTxRetriesVi()
          != other.getTxRetriesVi()) return false;
    }
    if (hasTxRetranLevelVi() != other.hasTxRetranLevelVi()) return false;
    if (hasTxRetranLevelVi()) {
      if (getTxRetranLevelVi()
          != other.getTxRetranLevelVi()) return false;
    }
    if (hasTxMpduVo() != other.hasTxMpduVo()) return false;
    if (hasTxMpduVo()) {
      if (getTxMpduVo()
          != other.getTxMpduVo()) return false;
    }
    if (hasTxRetriesVo() != other.hasTxRetriesVo()) return false;
    if (hasTxRetriesVo()) {
      if (getTxRetriesVo()
          != other.getTxRetriesVo()) return false;
    }
    if (hasTxRetranLevelVo() != other.hasTxRetranLevelVo()) return false;
    if (hasTxRetranLevelVo()) {
      if (getTxRetranLevelVo()
          != other.getTxRetranLevelVo()) return false;
    }
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised data compare unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // A cached value of 0 means "not yet computed". A message whose hash works out to exactly 0 is
    // therefore rehashed on every call. Caching is sound only because a built message does not
    // change.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its field number as well as its value, so the same number in two
    // different fields hashes differently. The int arithmetic wraps on overflow. Absent fields add
    // nothing, which matches equals ignoring their values.
    int hash = 41;
    // The descriptor's hash is included, so messages of different types with identical field data
    // are unlikely to collide.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasLinkId()) {
      hash = (37 * hash) + LINK_ID_FIELD_NUMBER;
      hash = (53 * hash) + getLinkId();
    }
    if (hasRadioId()) {
      hash = (37 * hash) + RADIO_ID_FIELD_NUMBER;
      hash = (53 * hash) + getRadioId();
    }
    if (hasCenterFreq()) {
      hash = (37 * hash) + CENTER_FREQ_FIELD_NUMBER;
      hash = (53 * hash) + getCenterFreq();
    }
    if (hasDeltaCcaBusyTime()) {
      hash = (37 * hash) + DELTACCABUSYTIME_FIELD_NUMBER;
      hash = (53 * hash) + getDeltaCcaBusyTime();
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
      // The int64 fields are folded into an int by hashLong before mixing. int32 fields are added
      // directly.
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getDeltaTxSuccess());
    }
    if (hasDeltaTxRetries()) {
      hash = (37 * hash) + DELTATXRETRIES_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getDeltaTxRetries());
    }
    if (hasTxRetrayLevel()) {
      hash = (37 * hash) + TXRETRAYLEVEL_FIELD_NUMBER;
      hash = (53 * hash) + getTxRetrayLevel();
    }
    if (hasDeltaTxBad()) {
      hash = (37 * hash) + DELTATXBAD_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getDeltaTxBad());
    }
    if (hasTxBadLevel()) {
      hash = (37 * hash) + TXBADLEVEL_FIELD_NUMBER;
      hash = (53 * hash) + getTxBadLevel();
    }
    if (hasDeltaRxSuccess()) {
      hash = (37 * hash) + DELTARXSUCCESS_FIELD_NUMBER;
      hash = (53 * hash) + getDeltaRxSuccess();
    }
    if (hasContentionAtimeBe()) {
      hash = (37 * hash) + CONTENTION_ATIME_BE_FIELD_NUMBER;
      hash = (53 * hash) + getContentionAtimeBe();
    }
    if (hasContentionAtimeBk()) {
      hash = (37 * hash) + CONTENTION_ATIME_BK_FIELD_NUMBER;
      hash = (53 * hash) + getContentionAtimeBk();
    }
    if (hasContentionAtimeVi()) {
      hash = (37 * hash) + CONTENTION_ATIME_VI_FIELD_NUMBER;
      hash = (53 * hash) + getContentionAtimeVi();
    }
    if (hasContentionAtimeVo()) {
      hash = (37 * hash) + CONTENTION_ATIME_VO_FIELD_NUMBER;
      hash = (53 * hash) + getContentionAtimeVo();
    }
    if (hasTxMpduBe()) {
      hash = (37 * hash) + TXMPDUBE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getTxMpduBe());
    }
    if (hasTxRetriesBe()) {
      hash = (37 * hash) + TXRETRIESBE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getTxRetriesBe());
    }
    if (hasTxRetranLevelBe()) {
      hash = (37 * hash) + TXRETRANLEVELBE_FIELD_NUMBER;
      hash = (53 * hash) + getTxRetranLevelBe();
    }
    if (hasTxMpduVi()) {
      hash = (37 * hash) + TXMPDUVI_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getTxMpduVi());
    }
    if (hasTxRetriesVi()) {
      hash = (37 * hash) + TXRETRIESVI_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getTxRetriesVi());
    }
    if (hasTxRetranLevelVi()) {
      hash = (37 * hash) + TXRETRANLEVELVI_FIELD_NUMBER;
      hash = (53 * hash) + getTxRetranLevelVi();
    }
    if (hasTxMpduVo()) {
      hash = (37 * hash) + TXMPDUVO_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getTxMpduVo());
    }
    if (hasTxRetriesVo()) {
      hash = (37 * hash) + TXRETRIESVO_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getTxRetriesVo());
    }
    if (hasTxRetranLevelVo()) {
      hash = (37 * hash) + TXRETRANLEVELVO_FIELD_NUMBER;
      hash = (53 * hash) + getTxRetranLevelVo();
    }
    // Unknown fields feed the hash because equals compares them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All parse entry points delegate to PARSER. Missing fields are left unset, not rejected.
   */
  public static com.obderel.cae.wifi.LinkStats parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.obderel.cae.wifi.LinkStats parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.obderel.cae.wifi.LinkStats parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.obderel.cae.wifi.LinkStats parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.obderel.cae.wifi.LinkStats parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.obderel.cae.wifi.LinkStats parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream read errors surface as IOException. Bad data surfaces as
   * InvalidProtocolBufferException.
   */
  public static com.obderel.cae.wifi.LinkStats parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.obderel.cae.wifi.LinkStats parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * The input is read as a varint length followed by that many bytes. At a clean end of stream,
   * before any length byte, the result is null, not an exception.
   */
  public static com.obderel.cae.wifi.LinkStats parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.obderel.cae.wifi.LinkStats parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.obderel.cae.wifi.LinkStats parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.obderel.cae.wifi.LinkStats parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The builder starts from the default instance, with no field set and all values 0.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.obderel.cae.wifi.LinkStats prototype) {
    // Only fields set in prototype, plus its unknown fields, are copied into the new builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a plain new builder. Any other message
    // is merged in field by field.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    // The parent is told when this builder changes, which keeps a builder for an enclosing message
    // up to date.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.obderel.cae.wifi.LinkStats}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.obderel.cae.wifi.LinkStats)
      com.obderel.cae.wifi.LinkStatsOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.obderel.cae.wifi.CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_LinkStats_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Message and builder share one accessor table, so reflective reads and writes see the same
      // fields.
      return com.obderel.cae.wifi.CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_LinkStats_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.obderel.cae.wifi.LinkStats.class, com.obderel.cae.wifi.LinkStats.Builder.class);
    }

    // Construct using com.obderel.cae.wifi.LinkStats.newBuilder()
    private Builder() {

    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @java.lang.Override
    public Builder clear() {
      // The superclass clear drops unknown fields. Resetting bitField0_ makes every has method
      // return false.
      super.clear();
      // This is the builder's own presence word, kept apart from any message already built from
      // it.
      bitField0_ = 0;
      linkId_ = 0;
      radioId_ = 0;
      centerFreq_ = 0;
      deltaCcaBusyTime_ = 0;
      deltaRadioOnTime_ = 0;
      ccaLevel_ = 0;
      deltaTxSuccess_ = 0L;
      deltaTxRetries_ = 0L;
      txRetrayLevel_ = 0;
      deltaTxBad_ = 0L;
      txBadLevel_ = 0;
      deltaRxSuccess_ = 0;
      contentionAtimeBe_ = 0;
      contentionAtimeBk_ = 0;
      contentionAtimeVi_ = 0;
      contentionAtimeVo_ = 0;
      txMpduBe_ = 0L;
      txRetriesBe_ = 0L;
      txRetranLevelBe_ = 0;
      txMpduVi_ = 0L;
      txRetriesVi_ = 0L;
      txRetranLevelVi_ = 0;
      txMpduVo_ = 0L;
      txRetriesVo_ = 0L;
      // Every value is reset along with its bit, so getters return 0 after clear.
      txRetranLevelVo_ = 0;
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.obderel.cae.wifi.CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_LinkStats_descriptor;
    }

    @java.lang.Override
    public com.obderel.cae.wifi.LinkStats getDefaultInstanceForType() {
      // The same shared instance that newBuilder starts from.
      return com.obderel.cae.wifi.LinkStats.getDefaultInstance();
    }

    @java.lang.Override
    public com.obderel.cae.wifi.LinkStats build() {
      com.obderel.cae.wifi.LinkStats result = buildPartial();
      // This check never fails for this type, because isInitialized always returns true. build
      // therefore behaves like buildPartial here.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.obderel.cae.wifi.LinkStats buildPartial() {
      // A new message per call, so later builder changes do not reach messages already built.
      com.obderel.cae.wifi.LinkStats result = new com.obderel.cae.wifi.LinkStats(this);
      // When no field is set, the copy is skipped and the result keeps the defaults from its
      // constructor, with no presence bits.
      if (bitField0_ != 0) { buildPartial0(result); }
      // This marks the builder as built, so a parent builder, if any, is told about later changes.
      onBuilt();
      return result;
    }

    private void buildPartial0(com.obderel.cae.wifi.LinkStats result) {
      // The value and its bit are copied together for each field, so the result never reports a
      // field present without its value or the reverse.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.linkId_ = linkId_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.radioId_ = radioId_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.centerFreq_ = centerFreq_;
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.deltaCcaBusyTime_ = deltaCcaBusyTime_;
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.deltaRadioOnTime_ = deltaRadioOnTime_;
        to_bitField0_ |= 0x00000010;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.ccaLevel_ = ccaLevel_;
        to_bitField0_ |= 0x00000020;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.deltaTxSuccess_ = deltaTxSuccess_;
        to_bitField0_ |= 0x00000040;
      }
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.deltaTxRetries_ = deltaTxRetries_;
        to_bitField0_ |= 0x00000080;
      }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.txRetrayLevel_ = txRetrayLevel_;
        to_bitField0_ |= 0x00000100;
      }
      if (((from_bitField0_ & 0x00000200) != 0)) {
        result.deltaTxBad_ = deltaTxBad_;
        to_bitField0_ |= 0x00000200;
      }
      if (((from_bitField0_ & 0x00000400) != 0)) {
        result.txBadLevel_ = txBadLevel_;
        to_bitField0_ |= 0x00000400;
      }
      if (((from_bitField0_ & 0x00000800) != 0)) {
        result.deltaRxSuccess_ = deltaRxSuccess_;
        to_bitField0_ |= 0x00000800;
      }
      if (((from_bitField0_ & 0x00001000) != 0)) {
        result.contentionAtimeBe_ = contentionAtimeBe_;
        to_bitField0_ |= 0x00001000;
      }
      if (((from_bitField0_ & 0x00002000) != 0)) {
        result.contentionAtimeBk_ = contentionAtimeBk_;
        to_bitField0_ |= 0x00002000;
      }
      if (((from_bitField0_ & 0x00004000) != 0)) {
        result.contentionAtimeVi_ = contentionAtimeVi_;
        to_bitField0_ |= 0x00004000;
      }
      if (((from_bitField0_ & 0x00008000) != 0)) {
        result.contentionAtimeVo_ = contentionAtimeVo_;
        to_bitField0_ |= 0x00008000;
      }
      if (((from_bitField0_ & 0x00010000) != 0)) {
        result.txMpduBe_ = txMpduBe_;
        to_bitField0_ |= 0x00010000;
      }
      if (((from_bitField0_ & 0x00020000) != 0)) {
        result.txRetriesBe_ = txRetriesBe_;
        to_bitField0_ |= 0x00020000;
      }
      if (((from_bitField0_ & 0x00040000) != 0)) {
        result.txRetranLevelBe_ = txRetranLevelBe_;
        to_bitField0_ |= 0x00040000;
      }
      if (((from_bitField0_ & 0x00080000) != 0)) {
        result.txMpduVi_ = txMpduVi_;
        to_bitField0_ |= 0x00080000;
      }
      if (((from_bitField0_ & 0x00100000) != 0)) {
        result.txRetriesVi_ = txRetriesVi_;
        to_bitField0_ |= 0x00100000;
      }
      if (((from_bitField0_ & 0x00200000) != 0)) {
        result.txRetranLevelVi_ = txRetranLevelVi_;
        to_bitField0_ |= 0x00200000;
      }
      if (((from_bitField0_ & 0x00400000) != 0)) {
        result.txMpduVo_ = txMpduVo_;
        to_bitField0_ |= 0x00400000;
      }
      if (((from_bitField0_ & 0x00800000) != 0)) {
        result.txRetriesVo_ = txRetriesVo_;
        to_bitField0_ |= 0x00800000;
      }
      if (((from_bitField0_ & 0x01000000) != 0)) {
        result.txRetranLevelVo_ = txRetranLevelVo_;
        to_bitField0_ |= 0x01000000;
      }
      // OR rather than plain assignment. The result is freshly made with bitField0_ 0, so this
      // equals copying the builder's bits.
      result.bitField0_ |= to_bitField0_;
    }

    @java.lang.Override
    public Builder clone() {
      // The copy is a separate builder, so later changes to either one do not affect the other.
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      // Reflective set goes through the descriptor and ends in the same fields and bits as
      // setLinkId and the other setters.
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      // Reflective clear has the same effect as the matching clear method: it drops the bit and
      // resets the value to 0.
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
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof com.obderel.cae.wifi.LinkStats) {
        // Same-type merges take the direct field-by-field path. Other message types go through the
        // descriptor-based merge in the superclass.
        return mergeFrom((com.obderel.cae.wifi.LinkStats)other);
      } else {
        // The superclass merge works through descriptors, so it applies to any message whose
        // fields match this type's.
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.obderel.cae.wifi.LinkStats other) {
      // Comparison is by identity, so only the shared default instance skips the copy. An equal
      // but separate empty message still runs the checks below, merges its (empty) unknown fields
      // and calls onChanged.
      if (other == com.obderel.cae.wifi.LinkStats.getDefaultInstance()) return this;
      // Merging overwrites: each field set in other replaces this builder's value, and fields
      // unset in other leave it unchanged. Merging two messages does not add their delta counters
      // together. For example, deltaTxSuccess 5 merged with deltaTxSuccess 3 gives 3.
      if (other.hasLinkId()) {
        setLinkId(other.getLinkId());
      }
      if (other.hasRadioId()) {
        setRadioId(other.getRadioId());
      }
      if (other.hasCenterFreq()) {
        setCenterFreq(other.getCenterFreq());
      }
      if (other.hasDeltaCcaBusyTime()) {
        setDeltaCcaBusyTime(other.getDeltaCcaBusyTime());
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
      if (other.hasDeltaTxRetries()) {
        setDeltaTxRetries(other.getDeltaTxRetries());
      }
      if (other.hasTxRetrayLevel()) {
        setTxRetrayLevel(other.getTxRetrayLevel());
      }
      if (other.hasDeltaTxBad()) {
        setDeltaTxBad(other.getDeltaTxBad());
      }
      if (other.hasTxBadLevel()) {
        setTxBadLevel(other.getTxBadLevel());
      }
      if (other.hasDeltaRxSuccess()) {
        setDeltaRxSuccess(other.getDeltaRxSuccess());
      }
      if (other.hasContentionAtimeBe()) {
        setContentionAtimeBe(other.getContentionAtimeBe());
      }
      if (other.hasContentionAtimeBk()) {
        setContentionAtimeBk(other.getContentionAtimeBk());
      }
      if (other.hasContentionAtimeVi()) {
        setContentionAtimeVi(other.getContentionAtimeVi());
      }
      if (other.hasContentionAtimeVo()) {
        setContentionAtimeVo(other.getContentionAtimeVo());
      }
      if (other.hasTxMpduBe()) {
        setTxMpduBe(other.getTxMpduBe());
      }
      if (other.hasTxRetriesBe()) {
        setTxRetriesBe(other.getTxRetriesBe());
      }
      if (other.hasTxRetranLevelBe()) {
        setTxRetranLevelBe(other.getTxRetranLevelBe());
      }
      if (other.hasTxMpduVi()) {
        setTxMpduVi(other.getTxMpduVi());
      }
      if (other.hasTxRetriesVi()) {
        setTxRetriesVi(other.getTxRetriesVi());
      }
      if (other.hasTxRetranLevelVi()) {
        setTxRetranLevelVi(other.getTxRetranLevelVi());
      }
      if (other.hasTxMpduVo()) {
        setTxMpduVo(other.getTxMpduVo());
      }
      if (other.hasTxRetriesVo()) {
        setTxRetriesVo(other.getTxRetriesVo());
      }
      if (other.hasTxRetranLevelVo()) {
        setTxRetranLevelVo(other.getTxRetranLevelVo());
      }
      // Unknown fields from other are combined with this builder's own, so both sides'
      // unrecognised data is kept.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * No required fields, so a builder is always ready to build.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected at once instead of failing part way through the input.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which stops the loop. Any other tag is
          // (field number << 3) | wire type, so a varint field 1 reads as 8 and field 25 as 25 <<
          // 3 = 200. A field sent with an unexpected wire type gives a different tag and falls to
          // the default branch. For example, field 1 as length-delimited is 8 | 2 = 10.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              // A field that appears more than once in the input keeps only its last value,
              // because each case overwrites the field. readInt32 keeps the low 32 bits of the
              // varint, so an int64-encoded value above the int range is truncated, not rejected.
              linkId_ = input.readInt32();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 16: {
              radioId_ = input.readInt32();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            case 24: {
              centerFreq_ = input.readInt32();
              bitField0_ |= 0x00000004;
              break;
            } // case 24
            case 32: {
              deltaCcaBusyTime_ = input.readInt32();
              bitField0_ |= 0x00000008;
              break;
            } // case 32
            case 40: {
              deltaRadioOnTime_ = input.readInt32();
              bitField0_ |= 0x00000010;
              break;
            } // case 40
            case 48: {
              ccaLevel_ = input.readInt32();
              bitField0_ |= 0x00000020;
              break;
            } // case 48
            case 56: {
              deltaTxSuccess_ = input.readInt64();
              bitField0_ |= 0x00000040;
              break;
            } // case 56
            case 64: {
              deltaTxRetries_ = input.readInt64();
              bitField0_ |= 0x00000080;
              break;
            } // case 64
            case 72: {
              txRetrayLevel_ = input.readInt32();
              bitField0_ |= 0x00000100;
              break;
            } // case 72
            case 80: {
              deltaTxBad_ = input.readInt64();
              bitField0_ |= 0x00000200;
              break;
            } // case 80
            case 88: {
              txBadLevel_ = input.readInt32();
              bitField0_ |= 0x00000400;
              break;
            } // case 88
            case 96: {
              deltaRxSuccess_ = input.readInt32();
              bitField0_ |= 0x00000800;
              break;
            } // case 96
            case 104: {
              contentionAtimeBe_ = input.readInt32();
              bitField0_ |= 0x00001000;
              break;
            } // case 104
            case 112: {
              contentionAtimeBk_ = input.readInt32();
              bitField0_ |= 0x00002000;
              break;
            } // case 112
            case 120: {
              contentionAtimeVi_ = input.readInt32();
              bitField0_ |= 0x00004000;
              break;
            } // case 120
            case 128: {
              contentionAtimeVo_ = input.readInt32();
              bitField0_ |= 0x00008000;
              break;
            } // case 128
            case 136: {
              txMpduBe_ = input.readInt64();
              bitField0_ |= 0x00010000;
              break;
            } // case 136
            case 144: {
              txRetriesBe_ = input.readInt64();
              bitField0_ |= 0x00020000;
              break;
            } // case 144
            case 152: {
              txRetranLevelBe_ = input.readInt32();
              bitField0_ |= 0x00040000;
              break;
            } // case 152
            case 160: {
              txMpduVi_ = input.readInt64();
              bitField0_ |= 0x00080000;
              break;
            } // case 160
            case 168: {
              txRetriesVi_ = input.readInt64();
              bitField0_ |= 0x00100000;
              break;
            } // case 168
            case 176: {
              txRetranLevelVi_ = input.readInt32();
              bitField0_ |= 0x00200000;
              break;
            } // case 176
            case 184: {
              txMpduVo_ = input.readInt64();
              bitField0_ |= 0x00400000;
              break;
            } // case 184
            case 192: {
              txRetriesVo_ = input.readInt64();
              bitField0_ |= 0x00800000;
              break;
            } // case 192
            case 200: {
              txRetranLevelVo_ = input.readInt32();
              bitField0_ |= 0x01000000;
              break;
            } // case 200
            default: {
              // Unmatched tags are kept in the unknown field set, so fields this type lacks
              // survive a parse and are written back out by writeTo. A false return marks an
              // end-group tag, which ends this message's input instead of being stored.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Malformed input surfaces as InvalidProtocolBufferException. When that exception only
        // wraps a stream failure, the underlying IOException is rethrown instead.
        throw e.unwrapIOException();
      } finally {
        // This runs in finally so a parent builder is told about the fields already read, even
        // when parsing stops part way.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Bit layout matches the message's bitField0_, so buildPartial0 copies bits one to one.
     */
    private int bitField0_;

    /**
     * No initializer is needed: Java starts the field at 0, and the presence bit starts clear.
     */
    private int linkId_ ;
    /**
     * <code>optional int32 link_id = 1;</code>
     * @return Whether the linkId field is set.
     */
    @java.lang.Override
    public boolean hasLinkId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional int32 link_id = 1;</code>
     * @return The linkId.
     */
    @java.lang.Override
    public int getLinkId() {
      return linkId_;
    }
    /**
     * <code>optional int32 link_id = 1;</code>
     * @param value The linkId to set.
     * @return This builder for chaining.
     */
    public Builder setLinkId(int value) {

      // No range check: any int, including negatives and 0, is stored. The field also becomes
      // present, so a set 0 is written and compared, while a cleared field is not.
      linkId_ = value;
      bitField0_ |= 0x00000001;
      // This lets a parent builder, if any, know that this one changed.
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 link_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearLinkId() {
      // Clearing drops the presence bit and restores 0. The field then disappears from output,
      // equality and hashing, not just reads as 0.
      bitField0_ = (bitField0_ & ~0x00000001);
      linkId_ = 0;
      onChanged();
      return this;
    }

    private int radioId_ ;
    /**
     * <code>optional int32 radio_id = 2;</code>
     * @return Whether the radioId field is set.
     */
    @java.lang.Override
    public boolean hasRadioId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional int32 radio_id = 2;</code>
     * @return The radioId.
     */
    @java.lang.Override
    public int getRadioId() {
      return radioId_;
    }
    /**
     * <code>optional int32 radio_id = 2;</code>
     * @param value The radioId to set.
     * @return This builder for chaining.
     */
    public Builder setRadioId(int value) {

      radioId_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 radio_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearRadioId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      radioId_ = 0;
      onChanged();
      return this;
    }

    private int centerFreq_ ;
    /**
     * <code>optional int32 center_freq = 3;</code>
     * @return Whether the centerFreq field is set.
     */
    @java.lang.Override
    public boolean hasCenterFreq() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional int32 center_freq = 3;</code>
     * @return The centerFreq.
     */
    @java.lang.Override
    public int getCenterFreq() {
      return centerFreq_;
    }
    /**
     * <code>optional int32 center_freq = 3;</code>
     * @param value The centerFreq to set.
     * @return This builder for chaining.
     */
    public Builder setCenterFreq(int value) {

      centerFreq_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 center_freq = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCenterFreq() {
      bitField0_ = (bitField0_ & ~0x00000004);
      centerFreq_ = 0;
      onChanged();
      return this;
    }

    private int deltaCcaBusyTime_ ;
    /**
     * <code>optional int32 deltaCcaBusyTime = 4;</code>
     * @return Whether the deltaCcaBusyTime field is set.
     */
    @java.lang.Override
    public boolean hasDeltaCcaBusyTime() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional int32 deltaCcaBusyTime = 4;</code>
     * @return The deltaCcaBusyTime.
     */
    @java.lang.Override
    public int getDeltaCcaBusyTime() {
      return deltaCcaBusyTime_;
    }
    /**
     * <code>optional int32 deltaCcaBusyTime = 4;</code>
     * @param value The deltaCcaBusyTime to set.
     * @return This builder for chaining.
     */
    public Builder setDeltaCcaBusyTime(int value) {

      deltaCcaBusyTime_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 deltaCcaBusyTime = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeltaCcaBusyTime() {
      bitField0_ = (bitField0_ & ~0x00000008);
      deltaCcaBusyTime_ = 0;
      onChanged();
      return this;
    }

    private int deltaRadioOnTime_ ;
    /**
     * <code>optional int32 deltaRadioOnTime = 5;</code>
     * @return Whether the deltaRadioOnTime field is set.
     */
    @java.lang.Override
    public boolean hasDeltaRadioOnTime() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional int32 deltaRadioOnTime = 5;</code>
     * @return The deltaRadioOnTime.
     */
    @java.lang.Override
    public int getDeltaRadioOnTime() {
      return deltaRadioOnTime_;
    }
    /**
     * <code>optional int32 deltaRadioOnTime = 5;</code>
     * @param value The deltaRadioOnTime to set.
     * @return This builder for chaining.
     */
    public Builder setDeltaRadioOnTime(int value) {

      deltaRadioOnTime_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 deltaRadioOnTime = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeltaRadioOnTime() {
      bitField0_ = (bitField0_ & ~0x00000010);
      deltaRadioOnTime_ = 0;
      onChanged();
      return this;
    }

    private int ccaLevel_ ;
    /**
     * <code>optional int32 ccaLevel = 6;</code>
     * @return Whether the ccaLevel field is set.
     */
    @java.lang.Override
    public boolean hasCcaLevel() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional int32 ccaLevel = 6;</code>
     * @return The ccaLevel.
     */
    @java.lang.Override
    public int getCcaLevel() {
      return ccaLevel_;
    }
    /**
     * <code>optional int32 ccaLevel = 6;</code>
     * @param value The ccaLevel to set.
     * @return This builder for chaining.
     */
    public Builder setCcaLevel(int value) {

      ccaLevel_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 ccaLevel = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearCcaLevel() {
      bitField0_ = (bitField0_ & ~0x00000020);
      ccaLevel_ = 0;
      onChanged();
      return this;
    }

    private long deltaTxSuccess_ ;
    /**
     * <code>optional int64 deltaTxSuccess = 7;</code>
     * @return Whether the deltaTxSuccess field is set.
     */
    @java.lang.Override
    public boolean hasDeltaTxSuccess() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional int64 deltaTxSuccess = 7;</code>
     * @return The deltaTxSuccess.
     */
    @java.lang.Override
    public long getDeltaTxSuccess() {
      return deltaTxSuccess_;
    }
    /**
     * <code>optional int64 deltaTxSuccess = 7;</code>
     * @param value The deltaTxSuccess to set.
     * @return This builder for chaining.
     */
    public Builder setDeltaTxSuccess(long value) {

      // The int64 setters take a long. Values outside the int range are kept in full, unlike the
      // int32 fields.
      deltaTxSuccess_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <code>optional int64 deltaTxSuccess = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeltaTxSuccess() {
      bitField0_ = (bitField0_ & ~0x00000040);
      deltaTxSuccess_ = 0L;
      onChanged();
      return this;
    }

    private long deltaTxRetries_ ;
    /**
     * <code>optional int64 deltaTxRetries = 8;</code>
     * @return Whether the deltaTxRetries field is set.
     */
    @java.lang.Override
    public boolean hasDeltaTxRetries() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional int64 deltaTxRetries = 8;</code>
     * @return The deltaTxRetries.
     */
    @java.lang.Override
    public long getDeltaTxRetries() {
      return deltaTxRetries_;
    }
    /**
     * <code>optional int64 deltaTxRetries = 8;</code>
     * @param value The deltaTxRetries to set.
     * @return This builder for chaining.
     */
    public Builder setDeltaTxRetries(long value) {

      deltaTxRetries_ = value;
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }
    /**
     * <code>optional int64 deltaTxRetries = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeltaTxRetries() {
      bitField0_ = (bitField0_ & ~0x00000080);
      deltaTxRetries_ = 0L;
      onChanged();
      return this;
    }

    private int txRetrayLevel_ ;
    /**
     * <code>optional int32 txRetrayLevel = 9;</code>
     * @return Whether the txRetrayLevel field is set.
     */
    @java.lang.Override
    public boolean hasTxRetrayLevel() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional int32 txRetrayLevel = 9;</code>
     * @return The txRetrayLevel.
     */
    @java.lang.Override
    public int getTxRetrayLevel() {
      return txRetrayLevel_;
    }
    /**
     * <code>optional int32 txRetrayLevel = 9;</code>
     * @param value The txRetrayLevel to set.
     * @return This builder for chaining.
     */
    public Builder setTxRetrayLevel(int value) {

      txRetrayLevel_ = value;
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 txRetrayLevel = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxRetrayLevel() {
      bitField0_ = (bitField0_ & ~0x00000100);
      txRetrayLevel_ = 0;
      onChanged();
      return this;
    }

    private long deltaTxBad_ ;
    /**
     * <code>optional int64 deltaTxBad = 10;</code>
     * @return Whether the deltaTxBad field is set.
     */
    @java.lang.Override
    public boolean hasDeltaTxBad() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional int64 deltaTxBad = 10;</code>
     * @return The deltaTxBad.
     */
    @java.lang.Override
    public long getDeltaTxBad() {
      return deltaTxBad_;
    }
    /**
     * <code>optional int64 deltaTxBad = 10;</code>
     * @param value The deltaTxBad to set.
     * @return This builder for chaining.
     */
    public Builder setDeltaTxBad(long value) {

      deltaTxBad_ = value;
      bitField0_ |= 0x00000200;
      onChanged();
      return this;
    }
    /**
     * <code>optional int64 deltaTxBad = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeltaTxBad() {
      bitField0_ = (bitField0_ & ~0x00000200);
      deltaTxBad_ = 0L;
      onChanged();
      return this;
    }

    private int txBadLevel_ ;
    /**
     * <code>optional int32 txBadLevel = 11;</code>
     * @return Whether the txBadLevel field is set.
     */
    @java.lang.Override
    public boolean hasTxBadLevel() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional int32 txBadLevel = 11;</code>
     * @return The txBadLevel.
     */
    @java.lang.Override
    public int getTxBadLevel() {
      return txBadLevel_;
    }
    /**
     * <code>optional int32 txBadLevel = 11;</code>
     * @param value The txBadLevel to set.
     * @return This builder for chaining.
     */
    public Builder setTxBadLevel(int value) {

      txBadLevel_ = value;
      bitField0_ |= 0x00000400;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 txBadLevel = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxBadLevel() {
      bitField0_ = (bitField0_ & ~0x00000400);
      txBadLevel_ = 0;
      onChanged();
      return this;
    }

    private int deltaRxSuccess_ ;
    /**
     * <code>optional int32 deltaRxSuccess = 12;</code>
     * @return Whether the deltaRxSuccess field is set.
     */
    @java.lang.Override
    public boolean hasDeltaRxSuccess() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional int32 deltaRxSuccess = 12;</code>
     * @return The deltaRxSuccess.
     */
    @java.lang.Override
    public int getDeltaRxSuccess() {
      return deltaRxSuccess_;
    }
    /**
     * <code>optional int32 deltaRxSuccess = 12;</code>
     * @param value The deltaRxSuccess to set.
     * @return This builder for chaining.
     */
    public Builder setDeltaRxSuccess(int value) {

      deltaRxSuccess_ = value;
      bitField0_ |= 0x00000800;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 deltaRxSuccess = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeltaRxSuccess() {
      bitField0_ = (bitField0_ & ~0x00000800);
      deltaRxSuccess_ = 0;
      onChanged();
      return this;
    }

    private int contentionAtimeBe_ ;
    /**
     * <code>optional int32 contention_atime_be = 13;</code>
     * @return Whether the contentionAtimeBe field is set.
     */
    @java.lang.Override
    public boolean hasContentionAtimeBe() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional int32 contention_atime_be = 13;</code>
     * @return The contentionAtimeBe.
     */
    @java.lang.Override
    public int getContentionAtimeBe() {
      return contentionAtimeBe_;
    }
    /**
     * <code>optional int32 contention_atime_be = 13;</code>
     * @param value The contentionAtimeBe to set.
     * @return This builder for chaining.
     */
    public Builder setContentionAtimeBe(int value) {

      contentionAtimeBe_ = value;
      bitField0_ |= 0x00001000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 contention_atime_be = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearContentionAtimeBe() {
      bitField0_ = (bitField0_ & ~0x00001000);
      contentionAtimeBe_ = 0;
      onChanged();
      return this;
    }

    private int contentionAtimeBk_ ;
    /**
     * <code>optional int32 contention_atime_bk = 14;</code>
     * @return Whether the contentionAtimeBk field is set.
     */
    @java.lang.Override
    public boolean hasContentionAtimeBk() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <code>optional int32 contention_atime_bk = 14;</code>
     * @return The contentionAtimeBk.
     */
    @java.lang.Override
    public int getContentionAtimeBk() {
      return contentionAtimeBk_;
    }
    /**
     * <code>optional int32 contention_atime_bk = 14;</code>
     * @param value The contentionAtimeBk to set.
     * @return This builder for chaining.
     */
    public Builder setContentionAtimeBk(int value) {

      contentionAtimeBk_ = value;
      bitField0_ |= 0x00002000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 contention_atime_bk = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearContentionAtimeBk() {
      bitField0_ = (bitField0_ & ~0x00002000);
      contentionAtimeBk_ = 0;
      onChanged();
      return this;
    }

    private int contentionAtimeVi_ ;
    /**
     * <code>optional int32 contention_atime_vi = 15;</code>
     * @return Whether the contentionAtimeVi field is set.
     */
    @java.lang.Override
    public boolean hasContentionAtimeVi() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <code>optional int32 contention_atime_vi = 15;</code>
     * @return The contentionAtimeVi.
     */
    @java.lang.Override
    public int getContentionAtimeVi() {
      return contentionAtimeVi_;
    }
    /**
     * <code>optional int32 contention_atime_vi = 15;</code>
     * @param value The contentionAtimeVi to set.
     * @return This builder for chaining.
     */
    public Builder setContentionAtimeVi(int value) {

      contentionAtimeVi_ = value;
      bitField0_ |= 0x00004000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 contention_atime_vi = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearContentionAtimeVi() {
      bitField0_ = (bitField0_ & ~0x00004000);
      contentionAtimeVi_ = 0;
      onChanged();
      return this;
    }

    private int contentionAtimeVo_ ;
    /**
     * <code>optional int32 contention_atime_vo = 16;</code>
     * @return Whether the contentionAtimeVo field is set.
     */
    @java.lang.Override
    public boolean hasContentionAtimeVo() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    /**
     * <code>optional int32 contention_atime_vo = 16;</code>
     * @return The contentionAtimeVo.
     */
    @java.lang.Override
    public int getContentionAtimeVo() {
      return contentionAtimeVo_;
    }
    /**
     * <code>optional int32 contention_atime_vo = 16;</code>
     * @param value The contentionAtimeVo to set.
     * @return This builder for chaining.
     */
    public Builder setContentionAtimeVo(int value) {

      contentionAtimeVo_ = value;
      bitField0_ |= 0x00008000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 contention_atime_vo = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearContentionAtimeVo() {
      bitField0_ = (bitField0_ & ~0x00008000);
      contentionAtimeVo_ = 0;
      onChanged();
      return this;
    }

    private long txMpduBe_ ;
    /**
     * <code>optional int64 txMpduBe = 17;</code>
     * @return Whether the txMpduBe field is set.
     */
    @java.lang.Override
    public boolean hasTxMpduBe() {
      return ((bitField0_ & 0x00010000) != 0);
    }
    /**
     * <code>optional int64 txMpduBe = 17;</code>
     * @return The txMpduBe.
     */
    @java.lang.Override
    public long getTxMpduBe() {
      return txMpduBe_;
    }
    /**
     * <code>optional int64 txMpduBe = 17;</code>
     * @param value The txMpduBe to set.
     * @return This builder for chaining.
     */
    public Builder setTxMpduBe(long value) {

      txMpduBe_ = value;
      bitField0_ |= 0x00010000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int64 txMpduBe = 17;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxMpduBe() {
      bitField0_ = (bitField0_ & ~0x00010000);
      txMpduBe_ = 0L;
      onChanged();
      return this;
    }

    private long txRetriesBe_ ;
    /**
     * <code>optional int64 txRetriesBe = 18;</code>
     * @return Whether the txRetriesBe field is set.
     */
    @java.lang.Override
    public boolean hasTxRetriesBe() {
      return ((bitField0_ & 0x00020000) != 0);
    }
    /**
     * <code>optional int64 txRetriesBe = 18;</code>
     * @return The txRetriesBe.
     */
    @java.lang.Override
    public long getTxRetriesBe() {
      return txRetriesBe_;
    }
    /**
     * <code>optional int64 txRetriesBe = 18;</code>
     * @param value The txRetriesBe to set.
     * @return This builder for chaining.
     */
    public Builder setTxRetriesBe(long value) {

      txRetriesBe_ = value;
      bitField0_ |= 0x00020000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int64 txRetriesBe = 18;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxRetriesBe() {
      bitField0_ = (bitField0_ & ~0x00020000);
      txRetriesBe_ = 0L;
      onChanged();
      return this;
    }

    private int txRetranLevelBe_ ;
    /**
     * <code>optional int32 txRetranLevelBe = 19;</code>
     * @return Whether the txRetranLevelBe field is set.
     */
    @java.lang.Override
    public boolean hasTxRetranLevelBe() {
      return ((bitField0_ & 0x00040000) != 0);
    }
    /**
     * <code>optional int32 txRetranLevelBe = 19;</code>
     * @return The txRetranLevelBe.
     */
    @java.lang.Override
    public int getTxRetranLevelBe() {
      return txRetranLevelBe_;
    }
    /**
     * <code>optional int32 txRetranLevelBe = 19;</code>
     * @param value The txRetranLevelBe to set.
     * @return This builder for chaining.
     */
    public Builder setTxRetranLevelBe(int value) {

      txRetranLevelBe_ = value;
      bitField0_ |= 0x00040000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 txRetranLevelBe = 19;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxRetranLevelBe() {
      bitField0_ = (bitField0_ & ~0x00040000);
      txRetranLevelBe_ = 0;
      onChanged();
      return this;
    }

    private long txMpduVi_ ;
    /**
     * <code>optional int64 txMpduVi = 20;</code>
     * @return Whether the txMpduVi field is set.
     */
    @java.lang.Override
    public boolean hasTxMpduVi() {
      return ((bitField0_ & 0x00080000) != 0);
    }
    /**
     * <code>optional int64 txMpduVi = 20;</code>
     * @return The txMpduVi.
     */
    @java.lang.Override
    public long getTxMpduVi() {
      return txMpduVi_;
    }
    /**
     * <code>optional int64 txMpduVi = 20;</code>
     * @param value The txMpduVi to set.
     * @return This builder for chaining.
     */
    public Builder setTxMpduVi(long value) {

      txMpduVi_ = value;
      bitField0_ |= 0x00080000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int64 txMpduVi = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxMpduVi() {
      bitField0_ = (bitField0_ & ~0x00080000);
      txMpduVi_ = 0L;
      onChanged();
      return this;
    }

    private long txRetriesVi_ ;
    /**
     * <code>optional int64 txRetriesVi = 21;</code>
     * @return Whether the txRetriesVi field is set.
     */
    @java.lang.Override
    public boolean hasTxRetriesVi() {
      return ((bitField0_ & 0x00100000) != 0);
    }
    /**
     * <code>optional int64 txRetriesVi = 21;</code>
     * @return The txRetriesVi.
     */
    @java.lang.Override
    public long getTxRetriesVi() {
      return txRetriesVi_;
    }
    /**
     * <code>optional int64 txRetriesVi = 21;</code>
     * @param value The txRetriesVi to set.
     * @return This builder for chaining.
     */
    public Builder setTxRetriesVi(long value) {

      txRetriesVi_ = value;
      bitField0_ |= 0x00100000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int64 txRetriesVi = 21;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxRetriesVi() {
      bitField0_ = (bitField0_ & ~0x00100000);
      txRetriesVi_ = 0L;
      onChanged();
      return this;
    }

    private int txRetranLevelVi_ ;
    /**
     * <code>optional int32 txRetranLevelVi = 22;</code>
     * @return Whether the txRetranLevelVi field is set.
     */
    @java.lang.Override
    public boolean hasTxRetranLevelVi() {
      return ((bitField0_ & 0x00200000) != 0);
    }
    /**
     * <code>optional int32 txRetranLevelVi = 22;</code>
     * @return The txRetranLevelVi.
     */
    @java.lang.Override
    public int getTxRetranLevelVi() {
      return txRetranLevelVi_;
    }
    /**
     * <code>optional int32 txRetranLevelVi = 22;</code>
     * @param value The txRetranLevelVi to set.
     * @return This builder for chaining.
     */
    public Builder setTxRetranLevelVi(int value) {

      txRetranLevelVi_ = value;
      bitField0_ |= 0x00200000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 txRetranLevelVi = 22;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxRetranLevelVi() {
      bitField0_ = (bitField0_ & ~0x00200000);
      txRetranLevelVi_ = 0;
      onChanged();
      return this;
    }

    private long txMpduVo_ ;
    /**
     * <code>optional int64 txMpduVo = 23;</code>
     * @return Whether the txMpduVo field is set.
     */
    @java.lang.Override
    public boolean hasTxMpduVo() {
      return ((bitField0_ & 0x00400000) != 0);
    }
    /**
     * <code>optional int64 txMpduVo = 23;</code>
     * @return The txMpduVo.
     */
    @java.lang.Override
    public long getTxMpduVo() {
      return txMpduVo_;
    }
    /**
     * <code>optional int64 txMpduVo = 23;</code>
     * @param value The txMpduVo to set.
     * @return This builder for chaining.
     */
    public Builder setTxMpduVo(long value) {

      txMpduVo_ = value;
      bitField0_ |= 0x00400000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int64 txMpduVo = 23;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxMpduVo() {
      bitField0_ = (bitField0_ & ~0x00400000);
      txMpduVo_ = 0L;
      onChanged();
      return this;
    }

    private long txRetriesVo_ ;
    /**
     * <code>optional int64 txRetriesVo = 24;</code>
     * @return Whether the txRetriesVo field is set.
     */
    @java.lang.Override
    public boolean hasTxRetriesVo() {
      return ((bitField0_ & 0x00800000) != 0);
    }
    /**
     * <code>optional int64 txRetriesVo = 24;</code>
     * @return The txRetriesVo.
     */
    @java.lang.Override
    public long getTxRetriesVo() {
      return txRetriesVo_;
    }
    /**
     * <code>optional int64 txRetriesVo = 24;</code>
     * @param value The txRetriesVo to set.
     * @return This builder for chaining.
     */
    public Builder setTxRetriesVo(long value) {

      txRetriesVo_ = value;
      bitField0_ |= 0x00800000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int64 txRetriesVo = 24;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxRetriesVo() {
      bitField0_ = (bitField0_ & ~0x00800000);
      txRetriesVo_ = 0L;
      onChanged();
      return this;
    }

    private int txRetranLevelVo_ ;
    /**
     * <code>optional int32 txRetranLevelVo = 25;</code>
     * @return Whether the txRetranLevelVo field is set.
     */
    @java.lang.Override
    public boolean hasTxRetranLevelVo() {
      return ((bitField0_ & 0x01000000) != 0);
    }
    /**
     * <code>optional int32 txRetranLevelVo = 25;</code>
     * @return The txRetranLevelVo.
     */
    @java.lang.Override
    public int getTxRetranLevelVo() {
      return txRetranLevelVo_;
    }
    /**
     * <code>optional int32 txRetranLevelVo = 25;</code>
     * @param value The txRetranLevelVo to set.
     * @return This builder for chaining.
     */
    public Builder setTxRetranLevelVo(int value) {

      txRetranLevelVo_ = value;
      bitField0_ |= 0x01000000;
      onChanged();
      return this;
    }
    /**
     * <code>optional int32 txRetranLevelVo = 25;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxRetranLevelVo() {
      bitField0_ = (bitField0_ & ~0x01000000);
      txRetranLevelVo_ = 0;
      onChanged();
      return this;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // This replaces any unknown fields collected so far.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // This combines with existing unknown fields instead of replacing them.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.obderel.cae.wifi.LinkStats)
  }

  // @@protoc_insertion_point(class_scope:com.obderel.cae.wifi.LinkStats)
  private static final com.obderel.cae.wifi.LinkStats DEFAULT_INSTANCE;
  static {
    // Created before any builder or parse call can run, because newBuilder and toBuilder compare
    // against and copy from it.
    DEFAULT_INSTANCE = new com.obderel.cae.wifi.LinkStats();
  }

  public static com.obderel.cae.wifi.LinkStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Deprecated for direct use. parser() and getParserForType return this same object.
   */
  @java.lang.Deprecated public static final com.google.protobuf.Parser<LinkStats>
      PARSER = new com.google.protobuf.AbstractParser<LinkStats>() {
    @java.lang.Override
    public LinkStats parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // A fresh builder per call, so parser calls share no state.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial message carries whatever fields were read before the failure, so callers can
        // inspect it from the exception.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // With no required fields this branch is not expected to fire. If it does, it is reported
        // in the same exception type as malformed input.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Other stream failures are wrapped so that every parse failure from this method has the
        // same exception type.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check. That makes no difference here, since this
      // type has no required fields.
      return builder.buildPartial();
    }
  };

  /**
   * This returns the same parser used by all parseFrom methods.
   */
  public static com.google.protobuf.Parser<LinkStats> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<LinkStats> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public com.obderel.cae.wifi.LinkStats getDefaultInstanceForType() {
    // Every call returns the one shared empty instance.
    return DEFAULT_INSTANCE;
  }

}
