package com.obderel.cae.wifi;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code com.obderel.cae.wifi.MloLinkLayerQualityReportData}
 */
public final class MloLinkLayerQualityReportData extends GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.obderel.cae.wifi.MloLinkLayerQualityReportData)
    MloLinkLayerQualityReportDataOrBuilder {
private static final long serialVersionUID = 0L;
  // Use MloLinkLayerQualityReportData.newBuilder() to construct.
  private MloLinkLayerQualityReportData(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Backs DEFAULT_INSTANCE and newInstance. Every string is "", numbers are 0, the list is the
   * immutable empty list, and no presence bit is set.
   */
  private MloLinkLayerQualityReportData() {
    eventType_ = "";
    ifName_ = "";
    band_ = "";
    band1_ = "";
    wifiGeneration_ = "";
    deviceDate_ = "";
    linkStats_ = java.util.Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new MloLinkLayerQualityReportData();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor lives in the static tables of CaeWifiServiceEvent, shared by the message and
    // its builder.
    return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_MloLinkLayerQualityReportData_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table is filled on first use for reflective access; both classes are passed so
    // getters and setters can be found by name.
    return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_MloLinkLayerQualityReportData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MloLinkLayerQualityReportData.class, Builder.class);
  }

  /**
   * Presence bits: field n uses bit n-1. So event_type is 0x00000001, freq (field 3) is 0x00000004
   * and device_date (field 31) is 0x40000000. A scalar holding 0 or false is still reported,
   * compared and written when its bit is set.
   */
  private int bitField0_;
  public static final int EVENT_TYPE_FIELD_NUMBER = 1;
  /**
   * Volatile because the getters swap this reference between String and ByteString after the
   * message is built, and other threads must see a complete object.
   */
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
    // The field holds either a String or the ByteString read off the wire. The decoded String
    // replaces the bytes only when they are valid UTF-8. Otherwise the bytes stay, so writeTo
    // reproduces them exactly, and each call decodes them again with replacement characters.
    Object ref = eventType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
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
    // Reverse cache: the String is encoded once and the ByteString is kept, so repeated
    // serialization does not re-encode. Both forms hold the same text, so two threads racing here
    // only repeat the conversion.
    Object ref = eventType_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      eventType_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int IFNAME_FIELD_NUMBER = 2;
  /**
   * Same String/ByteString caching as eventType_.
   */
  @SuppressWarnings("serial")
  private volatile Object ifName_ = "";
  /**
   * <pre>
   * Wireless interface
   * </pre>
   *
   * <code>optional string ifName = 2;</code>
   * @return Whether the ifName field is set.
   */
  @Override
  public boolean hasIfName() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * Wireless interface
   * </pre>
   *
   * <code>optional string ifName = 2;</code>
   * @return The ifName.
   */
  @Override
  public String getIfName() {
    Object ref = ifName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        ifName_ = s;
      }
      return s;
    }
  }
  /**
   * <pre>
   * Wireless interface
   * </pre>
   *
   * <code>optional string ifName = 2;</code>
   * @return The bytes for ifName.
   */
  @Override
  public com.google.protobuf.ByteString
      getIfNameBytes() {
    Object ref = ifName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      ifName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int FREQ_FIELD_NUMBER = 3;
  private int freq_ = 0;
  /**
   * <pre>
   * Frequency of WiFi on current channel (MHz)
   * </pre>
   *
   * <code>optional int32 freq = 3;</code>
   * @return Whether the freq field is set.
   */
  @Override
  public boolean hasFreq() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * Frequency of WiFi on current channel (MHz)
   * </pre>
   *
   * <code>optional int32 freq = 3;</code>
   * @return The freq.
   */
  @Override
  public int getFreq() {
    return freq_;
  }

  public static final int TXLINK_SPEED_FIELD_NUMBER = 4;
  private int txlinkSpeed_ = 0;
  /**
   * <pre>
   * Transmission link speeds (Mbps)
   * </pre>
   *
   * <code>optional int32 txlink_speed = 4;</code>
   * @return Whether the txlinkSpeed field is set.
   */
  @Override
  public boolean hasTxlinkSpeed() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   * Transmission link speeds (Mbps)
   * </pre>
   *
   * <code>optional int32 txlink_speed = 4;</code>
   * @return The txlinkSpeed.
   */
  @Override
  public int getTxlinkSpeed() {
    return txlinkSpeed_;
  }

  public static final int RXLINK_SPEED_FIELD_NUMBER = 5;
  private int rxlinkSpeed_ = 0;
  /**
   * <pre>
   * Receiver link speeds (Mbps)
   * </pre>
   *
   * <code>optional int32 rxlink_speed = 5;</code>
   * @return Whether the rxlinkSpeed field is set.
   */
  @Override
  public boolean hasRxlinkSpeed() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <pre>
   * Receiver link speeds (Mbps)
   * </pre>
   *
   * <code>optional int32 rxlink_speed = 5;</code>
   * @return The rxlinkSpeed.
   */
  @Override
  public int getRxlinkSpeed() {
    return rxlinkSpeed_;
  }

  public static final int BAND_FIELD_NUMBER = 6;
  /**
   * Same String/ByteString caching as eventType_.
   */
  @SuppressWarnings("serial")
  private volatile Object band_ = "";
  /**
   * <code>optional string band = 6;</code>
   * @return Whether the band field is set.
   */
  @Override
  public boolean hasBand() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <code>optional string band = 6;</code>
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
   * <code>optional string band = 6;</code>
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

  public static final int BAND1_FIELD_NUMBER = 7;
  /**
   * Same String/ByteString caching as eventType_.
   */
  @SuppressWarnings("serial")
  private volatile Object band1_ = "";
  /**
   * <code>optional string band1 = 7;</code>
   * @return Whether the band1 field is set.
   */
  @Override
  public boolean hasBand1() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>optional string band1 = 7;</code>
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
   * <code>optional string band1 = 7;</code>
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

  public static final int WIFIGENERATION_FIELD_NUMBER = 8;
  /**
   * Same String/ByteString caching as eventType_.
   */
  @SuppressWarnings("serial")
  private volatile Object wifiGeneration_ = "";
  /**
   * <pre>
   * Wi-Fi generation aka. Wi-Fi Protocol. e.g. 802.11be
   * </pre>
   *
   * <code>optional string wifiGeneration = 8;</code>
   * @return Whether the wifiGeneration field is set.
   */
  @Override
  public boolean hasWifiGeneration() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * <pre>
   * Wi-Fi generation aka. Wi-Fi Protocol. e.g. 802.11be
   * </pre>
   *
   * <code>optional string wifiGeneration = 8;</code>
   * @return The wifiGeneration.
   */
  @Override
  public String getWifiGeneration() {
    Object ref = wifiGeneration_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        wifiGeneration_ = s;
      }
      return s;
    }
  }
  /**
   * <pre>
   * Wi-Fi generation aka. Wi-Fi Protocol. e.g. 802.11be
   * </pre>
   *
   * <code>optional string wifiGeneration = 8;</code>
   * @return The bytes for wifiGeneration.
   */
  @Override
  public com.google.protobuf.ByteString
      getWifiGenerationBytes() {
    Object ref = wifiGeneration_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      wifiGeneration_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int DELTARXFCSERR_FIELD_NUMBER = 9;
  private int deltaRxFcsErr_ = 0;
  /**
   * <pre>
   * Increase in received Frames with bad frame checksum (FCS) errors since last poll.
   * </pre>
   *
   * <code>optional int32 deltaRxFcsErr = 9;</code>
   * @return Whether the deltaRxFcsErr field is set.
   */
  @Override
  public boolean hasDeltaRxFcsErr() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * <pre>
   * Increase in received Frames with bad frame checksum (FCS) errors since last poll.
   * </pre>
   *
   * <code>optional int32 deltaRxFcsErr = 9;</code>
   * @return The deltaRxFcsErr.
   */
  @Override
  public int getDeltaRxFcsErr() {
    return deltaRxFcsErr_;
  }

  public static final int RXFCSERRLEVEL_FIELD_NUMBER = 10;
  private int rxFcsErrLevel_ = 0;
  /**
   * <code>optional int32 rxFcsErrLevel = 10;</code>
   * @return Whether the rxFcsErrLevel field is set.
   */
  @Override
  public boolean hasRxFcsErrLevel() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * <code>optional int32 rxFcsErrLevel = 10;</code>
   * @return The rxFcsErrLevel.
   */
  @Override
  public int getRxFcsErrLevel() {
    return rxFcsErrLevel_;
  }

  public static final int TOTALTXBYTES_FIELD_NUMBER = 11;
  /**
   * Held as int, so this byte count is limited to 2147483647.
   */
  private int totalTxBytes_ = 0;
  /**
   * <pre>
   * Number of bytes transmitted
   * </pre>
   *
   * <code>optional int32 totalTxBytes = 11;</code>
   * @return Whether the totalTxBytes field is set.
   */
  @Override
  public boolean hasTotalTxBytes() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * <pre>
   * Number of bytes transmitted
   * </pre>
   *
   * <code>optional int32 totalTxBytes = 11;</code>
   * @return The totalTxBytes.
   */
  @Override
  public int getTotalTxBytes() {
    return totalTxBytes_;
  }

  public static final int DELTATXBYTES_FIELD_NUMBER = 12;
  private int deltaTxBytes_ = 0;
  /**
   * <pre>
   * Number of bytes transmitted since the last poll
   * </pre>
   *
   * <code>optional int32 deltaTxBytes = 12;</code>
   * @return Whether the deltaTxBytes field is set.
   */
  @Override
  public boolean hasDeltaTxBytes() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  /**
   * <pre>
   * Number of bytes transmitted since the last poll
   * </pre>
   *
   * <code>optional int32 deltaTxBytes = 12;</code>
   * @return The deltaTxBytes.
   */
  @Override
  public int getDeltaTxBytes() {
    return deltaTxBytes_;
  }

  public static final int TXREALSPEED_FIELD_NUMBER = 13;
  private int txRealSpeed_ = 0;
  /**
   * <code>optional int32 txRealSpeed = 13;</code>
   * @return Whether the txRealSpeed field is set.
   */
  @Override
  public boolean hasTxRealSpeed() {
    return ((bitField0_ & 0x00001000) != 0);
  }
  /**
   * <code>optional int32 txRealSpeed = 13;</code>
   * @return The txRealSpeed.
   */
  @Override
  public int getTxRealSpeed() {
    return txRealSpeed_;
  }

  public static final int TOTALRXBYTES_FIELD_NUMBER = 14;
  /**
   * Held as int, so this byte count is limited to 2147483647.
   */
  private int totalRxBytes_ = 0;
  /**
   * <pre>
   * Number of bytes received
   * </pre>
   *
   * <code>optional int32 totalRxBytes = 14;</code>
   * @return Whether the totalRxBytes field is set.
   */
  @Override
  public boolean hasTotalRxBytes() {
    return ((bitField0_ & 0x00002000) != 0);
  }
  /**
   * <pre>
   * Number of bytes received
   * </pre>
   *
   * <code>optional int32 totalRxBytes = 14;</code>
   * @return The totalRxBytes.
   */
  @Override
  public int getTotalRxBytes() {
    return totalRxBytes_;
  }

  public static final int DELTARXBYTES_FIELD_NUMBER = 15;
  private int deltaRxBytes_ = 0;
  /**
   * <pre>
   * Number of bytes received since last poll
   * </pre>
   *
   * <code>optional int32 deltaRxBytes = 15;</code>
   * @return Whether the deltaRxBytes field is set.
   */
  @Override
  public boolean hasDeltaRxBytes() {
    return ((bitField0_ & 0x00004000) != 0);
  }
  /**
   * <pre>
   * Number of bytes received since last poll
   * </pre>
   *
   * <code>optional int32 deltaRxBytes = 15;</code>
   * @return The deltaRxBytes.
   */
  @Override
  public int getDeltaRxBytes() {
    return deltaRxBytes_;
  }

  public static final int RXREALSPEED_FIELD_NUMBER = 16;
  private int rxRealSpeed_ = 0;
  /**
   * <code>optional int32 rxRealSpeed = 16;</code>
   * @return Whether the rxRealSpeed field is set.
   */
  @Override
  public boolean hasRxRealSpeed() {
    return ((bitField0_ & 0x00008000) != 0);
  }
  /**
   * <code>optional int32 rxRealSpeed = 16;</code>
   * @return The rxRealSpeed.
   */
  @Override
  public int getRxRealSpeed() {
    return rxRealSpeed_;
  }

  public static final int TXMODE_FIELD_NUMBER = 17;
  private int txMode_ = 0;
  /**
   * <pre>
   * Transmission mode of the wifi VIF
   * </pre>
   *
   * <code>optional int32 txMode = 17;</code>
   * @return Whether the txMode field is set.
   */
  @Override
  public boolean hasTxMode() {
    return ((bitField0_ & 0x00010000) != 0);
  }
  /**
   * <pre>
   * Transmission mode of the wifi VIF
   * </pre>
   *
   * <code>optional int32 txMode = 17;</code>
   * @return The txMode.
   */
  @Override
  public int getTxMode() {
    return txMode_;
  }

  public static final int TXMCS_FIELD_NUMBER = 18;
  private int txMcs_ = 0;
  /**
   * <pre>
   * Transmission modulation and coding scheme index
   * </pre>
   *
   * <code>optional int32 txMcs = 18;</code>
   * @return Whether the txMcs field is set.
   */
  @Override
  public boolean hasTxMcs() {
    return ((bitField0_ & 0x00020000) != 0);
  }
  /**
   * <pre>
   * Transmission modulation and coding scheme index
   * </pre>
   *
   * <code>optional int32 txMcs = 18;</code>
   * @return The txMcs.
   */
  @Override
  public int getTxMcs() {
    return txMcs_;
  }

  public static final int TXBW_FIELD_NUMBER = 19;
  private int txBw_ = 0;
  /**
   * <pre>
   * Transmission bandwidth
   * </pre>
   *
   * <code>optional int32 txBw = 19;</code>
   * @return Whether the txBw field is set.
   */
  @Override
  public boolean hasTxBw() {
    return ((bitField0_ & 0x00040000) != 0);
  }
  /**
   * <pre>
   * Transmission bandwidth
   * </pre>
   *
   * <code>optional int32 txBw = 19;</code>
   * @return The txBw.
   */
  @Override
  public int getTxBw() {
    return txBw_;
  }

  public static final int RXMODE_FIELD_NUMBER = 20;
  private int rxMode_ = 0;
  /**
   * <pre>
   * Receiver mode of the wifi VIF
   * </pre>
   *
   * <code>optional int32 rxMode = 20;</code>
   * @return Whether the rxMode field is set.
   */
  @Override
  public boolean hasRxMode() {
    return ((bitField0_ & 0x00080000) != 0);
  }
  /**
   * <pre>
   * Receiver mode of the wifi VIF
   * </pre>
   *
   * <code>optional int32 rxMode = 20;</code>
   * @return The rxMode.
   */
  @Override
  public int getRxMode() {
    return rxMode_;
  }

  public static final int RXMCS_FIELD_NUMBER = 21;
  private int rxMcs_ = 0;
  /**
   * <pre>
   * Receiver modulation and coding scheme index
   * </pre>
   *
   * <code>optional int32 rxMcs = 21;</code>
   * @return Whether the rxMcs field is set.
   */
  @Override
  public boolean hasRxMcs() {
    return ((bitField0_ & 0x00100000) != 0);
  }
  /**
   * <pre>
   * Receiver modulation and coding scheme index
   * </pre>
   *
   * <code>optional int32 rxMcs = 21;</code>
   * @return The rxMcs.
   */
  @Override
  public int getRxMcs() {
    return rxMcs_;
  }

  public static final int RXBW_FIELD_NUMBER = 22;
  private int rxBw_ = 0;
  /**
   * <pre>
   * Receiver bandwidth
   * </pre>
   *
   * <code>optional int32 rxBw = 22;</code>
   * @return Whether the rxBw field is set.
   */
  @Override
  public boolean hasRxBw() {
    return ((bitField0_ & 0x00200000) != 0);
  }
  /**
   * <pre>
   * Receiver bandwidth
   * </pre>
   *
   * <code>optional int32 rxBw = 22;</code>
   * @return The rxBw.
   */
  @Override
  public int getRxBw() {
    return rxBw_;
  }

  public static final int CCASCORE_FIELD_NUMBER = 23;
  private int ccaScore_ = 0;
  /**
   * <pre>
   * CCA Score for the current WiFi channel
   * </pre>
   *
   * <code>optional int32 ccaScore = 23;</code>
   * @return Whether the ccaScore field is set.
   */
  @Override
  public boolean hasCcaScore() {
    return ((bitField0_ & 0x00400000) != 0);
  }
  /**
   * <pre>
   * CCA Score for the current WiFi channel
   * </pre>
   *
   * <code>optional int32 ccaScore = 23;</code>
   * @return The ccaScore.
   */
  @Override
  public int getCcaScore() {
    return ccaScore_;
  }

  public static final int PERSCORE_FIELD_NUMBER = 24;
  private int perScore_ = 0;
  /**
   * <pre>
   * Wireless Interference Score
   * </pre>
   *
   * <code>optional int32 perScore = 24;</code>
   * @return Whether the perScore field is set.
   */
  @Override
  public boolean hasPerScore() {
    return ((bitField0_ & 0x00800000) != 0);
  }
  /**
   * <pre>
   * Wireless Interference Score
   * </pre>
   *
   * <code>optional int32 perScore = 24;</code>
   * @return The perScore.
   */
  @Override
  public int getPerScore() {
    return perScore_;
  }

  public static final int RSSISCORE_FIELD_NUMBER = 25;
  private int rssiScore_ = 0;
  /**
   * <pre>
   * Rssi Score (based on rssi levels)
   * </pre>
   *
   * <code>optional int32 rssiScore = 25;</code>
   * @return Whether the rssiScore field is set.
   */
  @Override
  public boolean hasRssiScore() {
    return ((bitField0_ & 0x01000000) != 0);
  }
  /**
   * <pre>
   * Rssi Score (based on rssi levels)
   * </pre>
   *
   * <code>optional int32 rssiScore = 25;</code>
   * @return The rssiScore.
   */
  @Override
  public int getRssiScore() {
    return rssiScore_;
  }

  public static final int SCENARIO_FIELD_NUMBER = 26;
  private int scenario_ = 0;
  /**
   * <pre>
   * Scenario metric from analytics
   * </pre>
   *
   * <code>optional int32 scenario = 26;</code>
   * @return Whether the scenario field is set.
   */
  @Override
  public boolean hasScenario() {
    return ((bitField0_ & 0x02000000) != 0);
  }
  /**
   * <pre>
   * Scenario metric from analytics
   * </pre>
   *
   * <code>optional int32 scenario = 26;</code>
   * @return The scenario.
   */
  @Override
  public int getScenario() {
    return scenario_;
  }

  public static final int CURRENTCHANNELAPCOUNT_FIELD_NUMBER = 27;
  private int currentChannelAPCount_ = 0;
  /**
   * <pre>
   * Number of APs detected in the current frequency band
   * </pre>
   *
   * <code>optional int32 currentChannelAPCount = 27;</code>
   * @return Whether the currentChannelAPCount field is set.
   */
  @Override
  public boolean hasCurrentChannelAPCount() {
    return ((bitField0_ & 0x04000000) != 0);
  }
  /**
   * <pre>
   * Number of APs detected in the current frequency band
   * </pre>
   *
   * <code>optional int32 currentChannelAPCount = 27;</code>
   * @return The currentChannelAPCount.
   */
  @Override
  public int getCurrentChannelAPCount() {
    return currentChannelAPCount_;
  }

  public static final int ARPNEIGHBOURCOUNT_FIELD_NUMBER = 28;
  private int arpNeighbourCount_ = 0;
  /**
   * <pre>
   * Number of Client AP behind CPE
   * </pre>
   *
   * <code>optional int32 arpNeighbourCount = 28;</code>
   * @return Whether the arpNeighbourCount field is set.
   */
  @Override
  public boolean hasArpNeighbourCount() {
    return ((bitField0_ & 0x08000000) != 0);
  }
  /**
   * <pre>
   * Number of Client AP behind CPE
   * </pre>
   *
   * <code>optional int32 arpNeighbourCount = 28;</code>
   * @return The arpNeighbourCount.
   */
  @Override
  public int getArpNeighbourCount() {
    return arpNeighbourCount_;
  }

  public static final int IS_MLO_IFACE_FIELD_NUMBER = 29;
  private boolean isMloIface_ = false;
  /**
   * <pre>
   * Status of MLO interface
   * </pre>
   *
   * <code>optional bool is_mlo_iface = 29;</code>
   * @return Whether the isMloIface field is set.
   */
  @Override
  public boolean hasIsMloIface() {
    return ((bitField0_ & 0x10000000) != 0);
  }
  /**
   * <pre>
   * Status of MLO interface
   * </pre>
   *
   * <code>optional bool is_mlo_iface = 29;</code>
   * @return The isMloIface.
   */
  @Override
  public boolean getIsMloIface() {
    return isMloIface_;
  }

  public static final int DEVICE_TIME_FIELD_NUMBER = 30;
  /**
   * The only 64-bit numeric field; written as an int64 varint, where a negative value takes 10
   * bytes.
   */
  private long deviceTime_ = 0L;
  /**
   * <pre>
   * timestamp of the event
   * </pre>
   *
   * <code>optional int64 device_time = 30;</code>
   * @return Whether the deviceTime field is set.
   */
  @Override
  public boolean hasDeviceTime() {
    return ((bitField0_ & 0x20000000) != 0);
  }
  /**
   * <pre>
   * timestamp of the event
   * </pre>
   *
   * <code>optional int64 device_time = 30;</code>
   * @return The deviceTime.
   */
  @Override
  public long getDeviceTime() {
    return deviceTime_;
  }

  public static final int DEVICE_DATE_FIELD_NUMBER = 31;
  /**
   * Same String/ByteString caching as eventType_.
   */
  @SuppressWarnings("serial")
  private volatile Object deviceDate_ = "";
  /**
   * <pre>
   * date of event
   * </pre>
   *
   * <code>optional string device_date = 31;</code>
   * @return Whether the deviceDate field is set.
   */
  @Override
  public boolean hasDeviceDate() {
    return ((bitField0_ & 0x40000000) != 0);
  }
  /**
   * <pre>
   * date of event
   * </pre>
   *
   * <code>optional string device_date = 31;</code>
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
   * <pre>
   * date of event
   * </pre>
   *
   * <code>optional string device_date = 31;</code>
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

  public static final int LINK_STATS_FIELD_NUMBER = 32;
  @SuppressWarnings("serial")
  private java.util.List<com.obderel.cae.wifi.LinkStats> linkStats_;
  /**
   * <pre>
   * Stats per link
   * </pre>
   *
   * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
   */
  @Override
  public java.util.List<com.obderel.cae.wifi.LinkStats> getLinkStatsList() {
    return linkStats_;
  }
  /**
   * <pre>
   * Stats per link
   * </pre>
   *
   * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
   */
  @Override
  public java.util.List<? extends com.obderel.cae.wifi.LinkStatsOrBuilder> 
      getLinkStatsOrBuilderList() {
    // The same list object as getLinkStatsList, typed for read access through the OrBuilder
    // interface.
    return linkStats_;
  }
  /**
   * <pre>
   * Stats per link
   * </pre>
   *
   * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
   */
  @Override
  public int getLinkStatsCount() {
    return linkStats_.size();
  }
  /**
   * <pre>
   * Stats per link
   * </pre>
   *
   * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
   */
  @Override
  public com.obderel.cae.wifi.LinkStats getLinkStats(int index) {
    // An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
    return linkStats_.get(index);
  }
  /**
   * <pre>
   * Stats per link
   * </pre>
   *
   * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
   */
  @Override
  public com.obderel.cae.wifi.LinkStatsOrBuilder getLinkStatsOrBuilder(
      int index) {
    return linkStats_.get(index);
  }

  /**
   * -1 means not yet checked, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields, so the first call stores 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Only fields whose presence bit is set are written, in field-number order. A set field
    // holding 0 or "" is still written.
    if (((bitField0_ & 0x00000001) != 0)) {
      GeneratedMessageV3.writeString(output, 1, eventType_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      GeneratedMessageV3.writeString(output, 2, ifName_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      // Written as a varint: small non-negative values are short, and any negative value takes 10
      // bytes.
      output.writeInt32(3, freq_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeInt32(4, txlinkSpeed_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeInt32(5, rxlinkSpeed_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      GeneratedMessageV3.writeString(output, 6, band_);
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      GeneratedMessageV3.writeString(output, 7, band1_);
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      GeneratedMessageV3.writeString(output, 8, wifiGeneration_);
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      output.writeInt32(9, deltaRxFcsErr_);
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      output.writeInt32(10, rxFcsErrLevel_);
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      output.writeInt32(11, totalTxBytes_);
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      output.writeInt32(12, deltaTxBytes_);
    }
    if (((bitField0_ & 0x00001000) != 0)) {
      output.writeInt32(13, txRealSpeed_);
    }
    if (((bitField0_ & 0x00002000) != 0)) {
      output.writeInt32(14, totalRxBytes_);
    }
    if (((bitField0_ & 0x00004000) != 0)) {
      output.writeInt32(15, deltaRxBytes_);
    }
    if (((bitField0_ & 0x00008000) != 0)) {
      output.writeInt32(16, rxRealSpeed_);
    }
    if (((bitField0_ & 0x00010000) != 0)) {
      output.writeInt32(17, txMode_);
    }
    if (((bitField0_ & 0x00020000) != 0)) {
      output.writeInt32(18, txMcs_);
    }
    if (((bitField0_ & 0x00040000) != 0)) {
      output.writeInt32(19, txBw_);
    }
    if (((bitField0_ & 0x00080000) != 0)) {
      output.writeInt32(20, rxMode_);
    }
    if (((bitField0_ & 0x00100000) != 0)) {
      output.writeInt32(21, rxMcs_);
    }
    if (((bitField0_ & 0x00200000) != 0)) {
      output.writeInt32(22, rxBw_);
    }
    if (((bitField0_ & 0x00400000) != 0)) {
      output.writeInt32(23, ccaScore_);
    }
    if (((bitField0_ & 0x00800000) != 0)) {
      output.writeInt32(24, perScore_);
    }
    if (((bitField0_ & 0x01000000) != 0)) {
      output.writeInt32(25, rssiScore_);
    }
    if (((bitField0_ & 0x02000000) != 0)) {
      output.writeInt32(26, scenario_);
    }
    if (((bitField0_ & 0x04000000) != 0)) {
      output.writeInt32(27, currentChannelAPCount_);
    }
    if (((bitField0_ & 0x08000000) != 0)) {
      output.writeInt32(28, arpNeighbourCount_);
    }
    if (((bitField0_ & 0x10000000) != 0)) {
      // A bool is written as a one-byte varint, 0 or 1.
      output.writeBool(29, isMloIface_);
    }
    if (((bitField0_ & 0x20000000) != 0)) {
      output.writeInt64(30, deviceTime_);
    }
    if (((bitField0_ & 0x40000000) != 0)) {
      GeneratedMessageV3.writeString(output, 31, deviceDate_);
    }
    // Each entry is its own length-delimited record with tag 258; an empty list writes nothing.
    for (int i = 0; i < linkStats_.size(); i++) {
      output.writeMessage(32, linkStats_.get(i));
    }
    // Unrecognised fields kept from parsing go last, so a round trip through this class keeps
    // them.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. The cached size stays correct because a built message does not
    // change its fields.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += GeneratedMessageV3.computeStringSize(1, eventType_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += GeneratedMessageV3.computeStringSize(2, ifName_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      // computeInt32Size counts the tag and the varint value. freq 2412 takes 1 tag byte plus 2
      // value bytes, 3 in all. A negative int32 is sign-extended and always takes 10 value bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, freq_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(4, txlinkSpeed_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(5, rxlinkSpeed_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += GeneratedMessageV3.computeStringSize(6, band_);
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      size += GeneratedMessageV3.computeStringSize(7, band1_);
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      size += GeneratedMessageV3.computeStringSize(8, wifiGeneration_);
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(9, deltaRxFcsErr_);
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(10, rxFcsErrLevel_);
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(11, totalTxBytes_);
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(12, deltaTxBytes_);
    }
    if (((bitField0_ & 0x00001000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(13, txRealSpeed_);
    }
    if (((bitField0_ & 0x00002000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(14, totalRxBytes_);
    }
    if (((bitField0_ & 0x00004000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(15, deltaRxBytes_);
    }
    if (((bitField0_ & 0x00008000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(16, rxRealSpeed_);
    }
    if (((bitField0_ & 0x00010000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(17, txMode_);
    }
    if (((bitField0_ & 0x00020000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(18, txMcs_);
    }
    if (((bitField0_ & 0x00040000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(19, txBw_);
    }
    if (((bitField0_ & 0x00080000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(20, rxMode_);
    }
    if (((bitField0_ & 0x00100000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(21, rxMcs_);
    }
    if (((bitField0_ & 0x00200000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(22, rxBw_);
    }
    if (((bitField0_ & 0x00400000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(23, ccaScore_);
    }
    if (((bitField0_ & 0x00800000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(24, perScore_);
    }
    if (((bitField0_ & 0x01000000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(25, rssiScore_);
    }
    if (((bitField0_ & 0x02000000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(26, scenario_);
    }
    if (((bitField0_ & 0x04000000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(27, currentChannelAPCount_);
    }
    if (((bitField0_ & 0x08000000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(28, arpNeighbourCount_);
    }
    if (((bitField0_ & 0x10000000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(29, isMloIface_);
    }
    if (((bitField0_ & 0x20000000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(30, deviceTime_);
    }
    if (((bitField0_ & 0x40000000) != 0)) {
      size += GeneratedMessageV3.computeStringSize(31, deviceDate_);
    }
    for (int i = 0; i < linkStats_.size(); i++) {
      // Each entry costs its tag (258 needs 2 bytes), a length varint and the entry's own size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(32, linkStats_.get(i));
    }
    // Unknown fields are counted so that the size matches what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity shortcut; also covers comparing the default instance with itself.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof MloLinkLayerQualityReportData)) {
      // Any other type goes to the superclass, which compares through descriptors and reflection.
      return super.equals(obj);
    }
    MloLinkLayerQualityReportData other = (MloLinkLayerQualityReportData) obj;

    // Presence is compared before value, so a field set to 0 is not equal to the same field unset,
    // even though both getters return 0.
    if (hasEventType() != other.hasEventType()) return false;
    if (hasEventType()) {
      // Strings are compared after decoding through the getters, so a String and a ByteString with
      // the same valid UTF-8 text match.
      if (!getEventType()
          .equals(other.getEventType())) return false;
    }
    if (hasIfName() != other.hasIfName()) return false;
    if (hasIfName()) {
      if (!getIfName()
          .equals(other.getIfName())) return false;
    }
    if (hasFreq() != other.hasFreq()) return false;
    if (hasFreq()) {
      if (getFreq()
          != other.getFreq()) return false;
    }
    if (hasTxlinkSpeed() != other.hasTxlinkSpeed()) return false;
    if (hasTxlinkSpeed()) {
      if (getTxlinkSpeed()
          != other.getTxlinkSpeed()) return false;
    }
    if (hasRxlinkSpeed() != other.hasRxlinkSpeed()) return false;
    if (hasRxlinkSpeed()) {
      if (getRxlinkSpeed()
          != other.getRxlinkSpeed()) return false;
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
    if (hasWifiGeneration() != other.hasWifiGeneration()) return false;
    if (hasWifiGeneration()) {
      if (!getWifiGeneration()
          .equals(other.getWifiGeneration())) return false;
    }
    if (hasDeltaRxFcsErr() != other.hasDeltaRxFcsErr()) return false;
    if (hasDeltaRxFcsErr()) {
      if (getDeltaRxFcsErr()
          != other.getDeltaRxFcsErr()) return false;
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
    if (hasIsMloIface() != other.hasIsMloIface()) return false;
    if (hasIsMloIface()) {
      if (getIsMloIface()
          != other.getIsMloIface()) return false;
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
    // List equality is ordered and element by element; two empty lists are equal whichever list
    // objects they are.
    if (!getLinkStatsList()
        .equals(other.getLinkStatsList())) return false;
    // Unknown fields take part, so two messages with the same known fields but different unknown
    // data are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed. A hash that happens to come out as 0 is recomputed on every call
    // but stays correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeded with the descriptor so messages of different types with the same values hash apart.
    // Each set field adds its number and then its value: freq 2412 turns hash h into 53*(37*h + 3)
    // + 2412, with int overflow wrapping.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasEventType()) {
      hash = (37 * hash) + EVENT_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getEventType().hashCode();
    }
    if (hasIfName()) {
      hash = (37 * hash) + IFNAME_FIELD_NUMBER;
      hash = (53 * hash) + getIfName().hashCode();
    }
    if (hasFreq()) {
      hash = (37 * hash) + FREQ_FIELD_NUMBER;
      hash = (53 * hash) + getFreq();
    }
    if (hasTxlinkSpeed()) {
      hash = (37 * hash) + TXLINK_SPEED_FIELD_NUMBER;
      hash = (53 * hash) + getTxlinkSpeed();
    }
    if (hasRxlinkSpeed()) {
      hash = (37 * hash) + RXLINK_SPEED_FIELD_NUMBER;
      hash = (53 * hash) + getRxlinkSpeed();
    }
    if (hasBand()) {
      hash = (37 * hash) + BAND_FIELD_NUMBER;
      hash = (53 * hash) + getBand().hashCode();
    }
    if (hasBand1()) {
      hash = (37 * hash) + BAND1_FIELD_NUMBER;
      hash = (53 * hash) + getBand1().hashCode();
    }
    if (hasWifiGeneration()) {
      hash = (37 * hash) + WIFIGENERATION_FIELD_NUMBER;
      hash = (53 * hash) + getWifiGeneration().hashCode();
    }
    if (hasDeltaRxFcsErr()) {
      hash = (37 * hash) + DELTARXFCSERR_FIELD_NUMBER;
      hash = (53 * hash) + getDeltaRxFcsErr();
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
    if (hasCurrentChannelAPCount()) {
      hash = (37 * hash) + CURRENTCHANNELAPCOUNT_FIELD_NUMBER;
      hash = (53 * hash) + getCurrentChannelAPCount();
    }
    if (hasArpNeighbourCount()) {
      hash = (37 * hash) + ARPNEIGHBOURCOUNT_FIELD_NUMBER;
      hash = (53 * hash) + getArpNeighbourCount();
    }
    if (hasIsMloIface()) {
      hash = (37 * hash) + IS_MLO_IFACE_FIELD_NUMBER;
      // hashBoolean gives 1231 for true and 1237 for false, as Boolean.hashCode does.
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          getIsMloIface());
    }
    if (hasDeviceTime()) {
      hash = (37 * hash) + DEVICE_TIME_FIELD_NUMBER;
      // hashLong folds the high and low 32 bits together, as Long.hashCode does.
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getDeviceTime());
    }
    if (hasDeviceDate()) {
      hash = (37 * hash) + DEVICE_DATE_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceDate().hashCode();
    }
    // Only a non-empty list adds to the hash, in line with equals treating all empty lists as
    // equal.
    if (getLinkStatsCount() > 0) {
      hash = (37 * hash) + LINK_STATS_FIELD_NUMBER;
      hash = (53 * hash) + getLinkStatsList().hashCode();
    }
    // Unknown fields are mixed in last, matching their part in equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom reads the whole input as one message. A singular field repeated in the input
   * keeps its last value, and link_stats entries accumulate.
   */
  public static MloLinkLayerQualityReportData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MloLinkLayerQualityReportData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MloLinkLayerQualityReportData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MloLinkLayerQualityReportData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MloLinkLayerQualityReportData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MloLinkLayerQualityReportData parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MloLinkLayerQualityReportData parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The InputStream form reads to the end of the stream and reports read failures as
    // IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MloLinkLayerQualityReportData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * each other on one stream. Returns null when the stream is already at its end.
   */
  public static MloLinkLayerQualityReportData parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MloLinkLayerQualityReportData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MloLinkLayerQualityReportData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    // A CodedInputStream is read up to its end or limit; its position stays after the last byte
    // consumed.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MloLinkLayerQualityReportData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Every new builder starts from the default instance, so it begins empty.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MloLinkLayerQualityReportData prototype) {
    // Merge semantics, not a copy: fields unset in prototype stay at their defaults, and its
    // link_stats are appended to an empty list.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so a fresh builder is returned directly.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder made with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.obderel.cae.wifi.MloLinkLayerQualityReportData}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.obderel.cae.wifi.MloLinkLayerQualityReportData)
      com.obderel.cae.wifi.MloLinkLayerQualityReportDataOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_MloLinkLayerQualityReportData_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_MloLinkLayerQualityReportData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MloLinkLayerQualityReportData.class, Builder.class);
    }

    // Construct using com.obderel.cae.wifi.MloLinkLayerQualityReportData.newBuilder()
    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      // Drops every presence bit, including the list-ownership bit.
      bitField0_ = 0;
      eventType_ = "";
      ifName_ = "";
      freq_ = 0;
      txlinkSpeed_ = 0;
      rxlinkSpeed_ = 0;
      band_ = "";
      band1_ = "";
      wifiGeneration_ = "";
      deltaRxFcsErr_ = 0;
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
      ccaScore_ = 0;
      perScore_ = 0;
      rssiScore_ = 0;
      scenario_ = 0;
      currentChannelAPCount_ = 0;
      arpNeighbourCount_ = 0;
      isMloIface_ = false;
      deviceTime_ = 0L;
      deviceDate_ = "";
      // In list mode the list goes back to the shared immutable empty list. In field-builder mode
      // the field builder stays and is emptied, and linkStats_ stays null.
      if (linkStatsBuilder_ == null) {
        linkStats_ = java.util.Collections.emptyList();
      } else {
        linkStats_ = null;
        linkStatsBuilder_.clear();
      }
      // Keeps the ownership bit clear, so the shared empty list is copied before any add.
      bitField0_ = (bitField0_ & ~0x80000000);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CaeWifiServiceEvent.internal_static_com_obderel_cae_wifi_MloLinkLayerQualityReportData_descriptor;
    }

    @Override
    public MloLinkLayerQualityReportData getDefaultInstanceForType() {
      return MloLinkLayerQualityReportData.getDefaultInstance();
    }

    @Override
    public MloLinkLayerQualityReportData build() {
      MloLinkLayerQualityReportData result = buildPartial();
      // isInitialized always returns true for this type, so build never throws and gives the same
      // result as buildPartial.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public MloLinkLayerQualityReportData buildPartial() {
      // The result starts with all presence bits clear; the two steps below fill it from this
      // builder.
      MloLinkLayerQualityReportData result = new MloLinkLayerQualityReportData(this);
      buildPartialRepeatedFields(result);
      // The repeated-field step runs first and has already cleared bit 0x80000000, so only
      // presence bits are left here. A builder with no singular field set skips the copy, and the
      // result keeps the defaults from its constructor.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Hands the link list to the result. In list mode the builder's ArrayList is wrapped read-only
     * and shared between the message and the builder. In field-builder mode the field builder
     * produces the list.
     */
    private void buildPartialRepeatedFields(MloLinkLayerQualityReportData result) {
      if (linkStatsBuilder_ == null) {
        if (((bitField0_ & 0x80000000) != 0)) {
          linkStats_ = java.util.Collections.unmodifiableList(linkStats_);
          // Clearing the ownership bit is what makes the next add, set or remove copy the list
          // first. Without it the builder would write through to the list the built message holds.
          bitField0_ = (bitField0_ & ~0x80000000);
        }
        result.linkStats_ = linkStats_;
      } else {
        result.linkStats_ = linkStatsBuilder_.build();
      }
    }

    private void buildPartial0(MloLinkLayerQualityReportData result) {
      // The bits are read once. to_bitField0_ collects only presence bits, so the result never
      // receives the list-ownership bit.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.eventType_ = eventType_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.ifName_ = ifName_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.freq_ = freq_;
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.txlinkSpeed_ = txlinkSpeed_;
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.rxlinkSpeed_ = rxlinkSpeed_;
        to_bitField0_ |= 0x00000010;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.band_ = band_;
        to_bitField0_ |= 0x00000020;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.band1_ = band1_;
        to_bitField0_ |= 0x00000040;
      }
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.wifiGeneration_ = wifiGeneration_;
        to_bitField0_ |= 0x00000080;
      }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.deltaRxFcsErr_ = deltaRxFcsErr_;
        to_bitField0_ |= 0x00000100;
      }
      if (((from_bitField0_ & 0x00000200) != 0)) {
        result.rxFcsErrLevel_ = rxFcsErrLevel_;
        to_bitField0_ |= 0x00000200;
      }
      if (((from_bitField0_ & 0x00000400) != 0)) {
        result.totalTxBytes_ = totalTxBytes_;
        to_bitField0_ |= 0x00000400;
      }
      if (((from_bitField0_ & 0x00000800) != 0)) {
        result.deltaTxBytes_ = deltaTxBytes_;
        to_bitField0_ |= 0x00000800;
      }
      if (((from_bitField0_ & 0x00001000) != 0)) {
        result.txRealSpeed_ = txRealSpeed_;
        to_bitField0_ |= 0x00001000;
      }
      if (((from_bitField0_ & 0x00002000) != 0)) {
        result.totalRxBytes_ = totalRxBytes_;
        to_bitField0_ |= 0x00002000;
      }
      if (((from_bitField0_ & 0x00004000) != 0)) {
        result.deltaRxBytes_ = deltaRxBytes_;
        to_bitField0_ |= 0x00004000;
      }
      if (((from_bitField0_ & 0x00008000) != 0)) {
        result.rxRealSpeed_ = rxRealSpeed_;
        to_bitField0_ |= 0x00008000;
      }
      if (((from_bitField0_ & 0x00010000) != 0)) {
        result.txMode_ = txMode_;
        to_bitField0_ |= 0x00010000;
      }
      if (((from_bitField0_ & 0x00020000) != 0)) {
        result.txMcs_ = txMcs_;
        to_bitField0_ |= 0x00020000;
      }
      if (((from_bitField0_ & 0x00040000) != 0)) {
        result.txBw_ = txBw_;
        to_bitField0_ |= 0x00040000;
      }
      if (((from_bitField0_ & 0x00080000) != 0)) {
        result.rxMode_ = rxMode_;
        to_bitField0_ |= 0x00080000;
      }
      if (((from_bitField0_ & 0x00100000) != 0)) {
        result.rxMcs_ = rxMcs_;
        to_bitField0_ |= 0x00100000;
      }
      if (((from_bitField0_ & 0x00200000) != 0)) {
        result.rxBw_ = rxBw_;
        to_bitField0_ |= 0x00200000;
      }
      if (((from_bitField0_ & 0x00400000) != 0)) {
        result.ccaScore_ = ccaScore_;
        to_bitField0_ |= 0x00400000;
      }
      if (((from_bitField0_ & 0x00800000) != 0)) {
        result.perScore_ = perScore_;
        to_bitField0_ |= 0x00800000;
      }
      if (((from_bitField0_ & 0x01000000) != 0)) {
        result.rssiScore_ = rssiScore_;
        to_bitField0_ |= 0x01000000;
      }
      if (((from_bitField0_ & 0x02000000) != 0)) {
        result.scenario_ = scenario_;
        to_bitField0_ |= 0x02000000;
      }
      if (((from_bitField0_ & 0x04000000) != 0)) {
        result.currentChannelAPCount_ = currentChannelAPCount_;
        to_bitField0_ |= 0x04000000;
      }
      if (((from_bitField0_ & 0x08000000) != 0)) {
        result.arpNeighbourCount_ = arpNeighbourCount_;
        to_bitField0_ |= 0x08000000;
      }
      if (((from_bitField0_ & 0x10000000) != 0)) {
        result.isMloIface_ = isMloIface_;
        to_bitField0_ |= 0x10000000;
      }
      if (((from_bitField0_ & 0x20000000) != 0)) {
        result.deviceTime_ = deviceTime_;
        to_bitField0_ |= 0x20000000;
      }
      if (((from_bitField0_ & 0x40000000) != 0)) {
        result.deviceDate_ = deviceDate_;
        to_bitField0_ |= 0x40000000;
      }
      // ORed into the result's bits, which are still 0 from the constructor.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * These overrides only narrow the return type to Builder so calls can be chained.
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
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // The same type takes the typed path below; any other message is merged field by field
      // through descriptors by the superclass.
      if (other instanceof MloLinkLayerQualityReportData) {
        return mergeFrom((MloLinkLayerQualityReportData)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(MloLinkLayerQualityReportData other) {
      // Merging the default instance changes nothing, so it returns early by identity.
      if (other == MloLinkLayerQualityReportData.getDefaultInstance()) return this;
      // Only fields set in the other message overwrite; fields unset there keep this builder's
      // values.
      if (other.hasEventType()) {
        // The stored object is shared as it is, String or ByteString, with no conversion.
        eventType_ = other.eventType_;
        bitField0_ |= 0x00000001;
        onChanged();
      }
      if (other.hasIfName()) {
        ifName_ = other.ifName_;
        bitField0_ |= 0x00000002;
        onChanged();
      }
      if (other.hasFreq()) {
        // Scalars go through their setters, which set the presence bit and call onChanged.
        setFreq(other.getFreq());
      }
      if (other.hasTxlinkSpeed()) {
        setTxlinkSpeed(other.getTxlinkSpeed());
      }
      if (other.hasRxlinkSpeed()) {
        setRxlinkSpeed(other.getRxlinkSpeed());
      }
      if (other.hasBand()) {
        band_ = other.band_;
        bitField0_ |= 0x00000020;
        onChanged();
      }
      if (other.hasBand1()) {
        band1_ = other.band1_;
        bitField0_ |= 0x00000040;
        onChanged();
      }
      if (other.hasWifiGeneration()) {
        wifiGeneration_ = other.wifiGeneration_;
        bitField0_ |= 0x00000080;
        onChanged();
      }
      if (other.hasDeltaRxFcsErr()) {
        setDeltaRxFcsErr(other.getDeltaRxFcsErr());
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
      if (other.hasCcaScore()) {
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
      if (other.hasCurrentChannelAPCount()) {
        setCurrentChannelAPCount(other.getCurrentChannelAPCount());
      }
      if (other.hasArpNeighbourCount()) {
        setArpNeighbourCount(other.getArpNeighbourCount());
      }
      if (other.hasIsMloIface()) {
        setIsMloIface(other.getIsMloIface());
      }
      if (other.hasDeviceTime()) {
        setDeviceTime(other.getDeviceTime());
      }
      if (other.hasDeviceDate()) {
        deviceDate_ = other.deviceDate_;
        bitField0_ |= 0x40000000;
        onChanged();
      }
      // Repeated entries are appended, not replaced: the other message's elements go after the
      // ones already here.
      if (linkStatsBuilder_ == null) {
        if (!other.linkStats_.isEmpty()) {
          if (linkStats_.isEmpty()) {
            // When this side is empty, the other message's list is taken by reference with no
            // copy. The ownership bit is cleared so that a later edit copies it first, and the
            // other message is never changed through this builder.
            linkStats_ = other.linkStats_;
            bitField0_ = (bitField0_ & ~0x80000000);
          } else {
            // This side already has entries, so it must own a private copy before appending.
            ensureLinkStatsIsMutable();
            linkStats_.addAll(other.linkStats_);
          }
          onChanged();
        }
      } else {
        if (!other.linkStats_.isEmpty()) {
          // An empty field builder is disposed and the list is taken over as in list mode. A field
          // builder is recreated at once only when alwaysUseFieldBuilders is set; otherwise one is
          // made on demand.
          if (linkStatsBuilder_.isEmpty()) {
            linkStatsBuilder_.dispose();
            linkStatsBuilder_ = null;
            linkStats_ = other.linkStats_;
            bitField0_ = (bitField0_ & ~0x80000000);
            linkStatsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getLinkStatsFieldBuilder() : null;
          } else {
            // A non-empty field builder keeps its mode and receives the other message's elements
            // as further entries.
            linkStatsBuilder_.addAllMessages(other.linkStats_);
          }
        }
      }
      // Unknown fields from the other message are merged as well.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields, so a builder is always complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // Checked before anything is read, so a null registry fails with no input consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is (field number << 3) | wire type, where wire type 0 is varint and 2 is
          // length-delimited. Field 1 as a string gives 1<<3|2 = 10, field 3 as int32 gives 3<<3|0
          // = 24, and field 32 as a message gives 32<<3|2 = 258. A known field sent with a
          // different wire type matches no case and is kept as an unknown field.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at end of input, which ends the loop normally.
            case 0:
              done = true;
              break;
            case 10: {
              // Raw bytes are stored without a UTF-8 check, so invalid text does not fail the
              // parse. Decoding waits until getEventType is called.
              eventType_ = input.readBytes();
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              ifName_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 24: {
              // A singular field that appears twice keeps the last value read.
              freq_ = input.readInt32();
              bitField0_ |= 0x00000004;
              break;
            } // case 24
            case 32: {
              txlinkSpeed_ = input.readInt32();
              bitField0_ |= 0x00000008;
              break;
            } // case 32
            case 40: {
              rxlinkSpeed_ = input.readInt32();
              bitField0_ |= 0x00000010;
              break;
            } // case 40
            case 50: {
              band_ = input.readBytes();
              bitField0_ |= 0x00000020;
              break;
            } // case 50
            case 58: {
              band1_ = input.readBytes();
              bitField0_ |= 0x00000040;
              break;
            } // case 58
            case 66: {
              wifiGeneration_ = input.readBytes();
              bitField0_ |= 0x00000080;
              break;
            } // case 66
            case 72: {
              deltaRxFcsErr_ = input.readInt32();
              bitField0_ |= 0x00000100;
              break;
            } // case 72
            case 80: {
              rxFcsErrLevel_ = input.readInt32();
              bitField0_ |= 0x00000200;
              break;
            } // case 80
            case 88: {
              totalTxBytes_ = input.readInt32();
              bitField0_ |= 0x00000400;
              break;
            } // case 88
            case 96: {
              deltaTxBytes_ = input.readInt32();
              bitField0_ |= 0x00000800;
              break;
            } // case 96
            case 104: {
              txRealSpeed_ = input.readInt32();
              bitField0_ |= 0x00001000;
              break;
            } // case 104
            case 112: {
              totalRxBytes_ = input.readInt32();
              bitField0_ |= 0x00002000;
              break;
            } // case 112
            case 120: {
              deltaRxBytes_ = input.readInt32();
              bitField0_ |= 0x00004000;
              break;
            } // case 120
            case 128: {
              rxRealSpeed_ = input.readInt32();
              bitField0_ |= 0x00008000;
              break;
            } // case 128
            case 136: {
              txMode_ = input.readInt32();
              bitField0_ |= 0x00010000;
              break;
            } // case 136
            case 144: {
              txMcs_ = input.readInt32();
              bitField0_ |= 0x00020000;
              break;
            } // case 144
            case 152: {
              txBw_ = input.readInt32();
              bitField0_ |= 0x00040000;
              break;
            } // case 152
            case 160: {
              rxMode_ = input.readInt32();
              bitField0_ |= 0x00080000;
              break;
            } // case 160
            case 168: {
              rxMcs_ = input.readInt32();
              bitField0_ |= 0x00100000;
              break;
            } // case 168
            case 176: {
              rxBw_ = input.readInt32();
              bitField0_ |= 0x00200000;
              break;
            } // case 176
            case 184: {
              ccaScore_ = input.readInt32();
              bitField0_ |= 0x00400000;
              break;
            } // case 184
            case 192: {
              perScore_ = input.readInt32();
              bitField0_ |= 0x00800000;
              break;
            } // case 192
            case 200: {
              rssiScore_ = input.readInt32();
              bitField0_ |= 0x01000000;
              break;
            } // case 200
            case 208: {
              scenario_ = input.readInt32();
              bitField0_ |= 0x02000000;
              break;
            } // case 208
            case 216: {
              currentChannelAPCount_ = input.readInt32();
              bitField0_ |= 0x04000000;
              break;
            } // case 216
            case 224: {
              arpNeighbourCount_ = input.readInt32();
              bitField0_ |= 0x08000000;
              break;
            } // case 224
            case 232: {
              isMloIface_ = input.readBool();
              bitField0_ |= 0x10000000;
              break;
            } // case 232
            case 240: {
              deviceTime_ = input.readInt64();
              bitField0_ |= 0x20000000;
              break;
            } // case 240
            case 250: {
              deviceDate_ = input.readBytes();
              bitField0_ |= 0x40000000;
              break;
            } // case 250
            // Each occurrence of tag 258 appends one element. Entries may be interleaved with
            // other fields in the input and keep their arrival order.
            case 258: {
              com.obderel.cae.wifi.LinkStats m =
                  input.readMessage(
                      com.obderel.cae.wifi.LinkStats.PARSER,
                      extensionRegistry);
              if (linkStatsBuilder_ == null) {
                ensureLinkStatsIsMutable();
                linkStats_.add(m);
              } else {
                linkStatsBuilder_.addMessage(m);
              }
              break;
            } // case 258
            default: {
              // parseUnknownField keeps unrecognised fields so they can be written back. It
              // returns false only on an end-group tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // An IOException wrapped inside the protobuf exception is rethrown as itself.
        throw e.unwrapIOException();
      } finally {
        // Runs on success and on failure, so a parent builder is told about fields already merged
        // before an error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Same presence bits as the message, plus 0x80000000, which records that linkStats_ is a
     * mutable list owned by this builder. All 32 bits are in use, so one more optional field would
     * need a second int.
     */
    private int bitField0_;

    private Object eventType_ = "";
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
      // Same lazy conversion as the message getter, with the test inverted. Builder fields are not
      // volatile.
      Object ref = eventType_;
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
    @Override
    public com.google.protobuf.ByteString
        getEventTypeBytes() {
      Object ref = eventType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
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
      // null is rejected; clearEventType is the way to unset.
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
      // The value comes from the default instance, which is "". The bit is cleared as well, so
      // hasEventType turns false.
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
      if (value == null) { throw new NullPointerException(); }
      // Bytes are stored without a UTF-8 check. They are written back exactly as given, and
      // getEventType decodes them with replacement characters.
      eventType_ = value;
      bitField0_ |= 0x00000001;
      onChanged(); 
      return this;
    }

    private Object ifName_ = "";
    /**
     * <pre>
     * Wireless interface
     * </pre>
     *
     * <code>optional string ifName = 2;</code>
     * @return Whether the ifName field is set.
     */
    @Override
    public boolean hasIfName() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Wireless interface
     * </pre>
     *
     * <code>optional string ifName = 2;</code>
     * @return The ifName.
     */
    @Override
    public String getIfName() {
      Object ref = ifName_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          ifName_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Wireless interface
     * </pre>
     *
     * <code>optional string ifName = 2;</code>
     * @return The bytes for ifName.
     */
    @Override
    public com.google.protobuf.ByteString
        getIfNameBytes() {
      Object ref = ifName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        ifName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * Wireless interface
     * </pre>
     *
     * <code>optional string ifName = 2;</code>
     * @param value The ifName to set.
     * @return This builder for chaining.
     */
    public Builder setIfName(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      ifName_ = value;
      bitField0_ |= 0x00000002;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Wireless interface
     * </pre>
     *
     * <code>optional string ifName = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearIfName() {
      ifName_ = getDefaultInstance().getIfName();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Wireless interface
     * </pre>
     *
     * <code>optional string ifName = 2;</code>
     * @param value The bytes for ifName to set.
     * @return This builder for chaining.
     */
    public Builder setIfNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      ifName_ = value;
      bitField0_ |= 0x00000002;
      onChanged(); 
      return this;
    }

    private int freq_ ;
    /**
     * <pre>
     * Frequency of WiFi on current channel (MHz)
     * </pre>
     *
     * <code>optional int32 freq = 3;</code>
     * @return Whether the freq field is set.
     */
    @Override
    public boolean hasFreq() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * Frequency of WiFi on current channel (MHz)
     * </pre>
     *
     * <code>optional int32 freq = 3;</code>
     * @return The freq.
     */
    @Override
    public int getFreq() {
      return freq_;
    }
    /**
     * <pre>
     * Frequency of WiFi on current channel (MHz)
     * </pre>
     *
     * <code>optional int32 freq = 3;</code>
     * @param value The freq to set.
     * @return This builder for chaining.
     */
    public Builder setFreq(int value) {

      // Any int is accepted, including 0 and negatives; setting 0 still marks the field present.
      freq_ = value;
      bitField0_ |= 0x00000004;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Frequency of WiFi on current channel (MHz)
     * </pre>
     *
     * <code>optional int32 freq = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearFreq() {
      // Resets both the bit and the value, so hasFreq is false and getFreq returns 0.
      bitField0_ = (bitField0_ & ~0x00000004);
      freq_ = 0;
      onChanged(); 
      return this;
    }

    private int txlinkSpeed_ ;
    /**
     * <pre>
     * Transmission link speeds (Mbps)
     * </pre>
     *
     * <code>optional int32 txlink_speed = 4;</code>
     * @return Whether the txlinkSpeed field is set.
     */
    @Override
    public boolean hasTxlinkSpeed() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * Transmission link speeds (Mbps)
     * </pre>
     *
     * <code>optional int32 txlink_speed = 4;</code>
     * @return The txlinkSpeed.
     */
    @Override
    public int getTxlinkSpeed() {
      return txlinkSpeed_;
    }
    /**
     * <pre>
     * Transmission link speeds (Mbps)
     * </pre>
     *
     * <code>optional int32 txlink_speed = 4;</code>
     * @param value The txlinkSpeed to set.
     * @return This builder for chaining.
     */
    public Builder setTxlinkSpeed(int value) {

      txlinkSpeed_ = value;
      bitField0_ |= 0x00000008;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Transmission link speeds (Mbps)
     * </pre>
     *
     * <code>optional int32 txlink_speed = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxlinkSpeed() {
      bitField0_ = (bitField0_ & ~0x00000008);
      txlinkSpeed_ = 0;
      onChanged(); 
      return this;
    }

    private int rxlinkSpeed_ ;
    /**
     * <pre>
     * Receiver link speeds (Mbps)
     * </pre>
     *
     * <code>optional int32 rxlink_speed = 5;</code>
     * @return Whether the rxlinkSpeed field is set.
     */
    @Override
    public boolean hasRxlinkSpeed() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * Receiver link speeds (Mbps)
     * </pre>
     *
     * <code>optional int32 rxlink_speed = 5;</code>
     * @return The rxlinkSpeed.
     */
    @Override
    public int getRxlinkSpeed() {
      return rxlinkSpeed_;
    }
    /**
     * <pre>
     * Receiver link speeds (Mbps)
     * </pre>
     *
     * <code>optional int32 rxlink_speed = 5;</code>
     * @param value The rxlinkSpeed to set.
     * @return This builder for chaining.
     */
    public Builder setRxlinkSpeed(int value) {

      rxlinkSpeed_ = value;
      bitField0_ |= 0x00000010;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Receiver link speeds (Mbps)
     * </pre>
     *
     * <code>optional int32 rxlink_speed = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearRxlinkSpeed() {
      bitField0_ = (bitField0_ & ~0x00000010);
      rxlinkSpeed_ = 0;
      onChanged(); 
      return this;
    }

    private Object band_ = "";
    /**
     * <code>optional string band = 6;</code>
     * @return Whether the band field is set.
     */
    @Override
    public boolean hasBand() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional string band = 6;</code>
     * @return The band.
     */
    @Override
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
     * <code>optional string band = 6;</code>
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
    /**
     * <code>optional string band = 6;</code>
     * @param value The band to set.
     * @return This builder for chaining.
     */
    public Builder setBand(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      band_ = value;
      bitField0_ |= 0x00000020;
      onChanged(); 
      return this;
    }
    /**
     * <code>optional string band = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearBand() {
      band_ = getDefaultInstance().getBand();
      bitField0_ = (bitField0_ & ~0x00000020);
      onChanged(); 
      return this;
    }
    /**
     * <code>optional string band = 6;</code>
     * @param value The bytes for band to set.
     * @return This builder for chaining.
     */
    public Builder setBandBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      band_ = value;
      bitField0_ |= 0x00000020;
      onChanged(); 
      return this;
    }

    private Object band1_ = "";
    /**
     * <code>optional string band1 = 7;</code>
     * @return Whether the band1 field is set.
     */
    @Override
    public boolean hasBand1() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional string band1 = 7;</code>
     * @return The band1.
     */
    @Override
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
     * <code>optional string band1 = 7;</code>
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
    /**
     * <code>optional string band1 = 7;</code>
     * @param value The band1 to set.
     * @return This builder for chaining.
     */
    public Builder setBand1(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      band1_ = value;
      bitField0_ |= 0x00000040;
      onChanged(); 
      return this;
    }
    /**
     * <code>optional string band1 = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearBand1() {
      band1_ = getDefaultInstance().getBand1();
      bitField0_ = (bitField0_ & ~0x00000040);
      onChanged(); 
      return this;
    }
    /**
     * <code>optional string band1 = 7;</code>
     * @param value The bytes for band1 to set.
     * @return This builder for chaining.
     */
    public Builder setBand1Bytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      band1_ = value;
      bitField0_ |= 0x00000040;
      onChanged(); 
      return this;
    }

    private Object wifiGeneration_ = "";
    /**
     * <pre>
     * Wi-Fi generation aka. Wi-Fi Protocol. e.g. 802.11be
     * </pre>
     *
     * <code>optional string wifiGeneration = 8;</code>
     * @return Whether the wifiGeneration field is set.
     */
    @Override
    public boolean hasWifiGeneration() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <pre>
     * Wi-Fi generation aka. Wi-Fi Protocol. e.g. 802.11be
     * </pre>
     *
     * <code>optional string wifiGeneration = 8;</code>
     * @return The wifiGeneration.
     */
    @Override
    public String getWifiGeneration() {
      Object ref = wifiGeneration_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          wifiGeneration_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Wi-Fi generation aka. Wi-Fi Protocol. e.g. 802.11be
     * </pre>
     *
     * <code>optional string wifiGeneration = 8;</code>
     * @return The bytes for wifiGeneration.
     */
    @Override
    public com.google.protobuf.ByteString
        getWifiGenerationBytes() {
      Object ref = wifiGeneration_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        wifiGeneration_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * Wi-Fi generation aka. Wi-Fi Protocol. e.g. 802.11be
     * </pre>
     *
     * <code>optional string wifiGeneration = 8;</code>
     * @param value The wifiGeneration to set.
     * @return This builder for chaining.
     */
    public Builder setWifiGeneration(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      wifiGeneration_ = value;
      bitField0_ |= 0x00000080;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Wi-Fi generation aka. Wi-Fi Protocol. e.g. 802.11be
     * </pre>
     *
     * <code>optional string wifiGeneration = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearWifiGeneration() {
      wifiGeneration_ = getDefaultInstance().getWifiGeneration();
      bitField0_ = (bitField0_ & ~0x00000080);
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Wi-Fi generation aka. Wi-Fi Protocol. e.g. 802.11be
     * </pre>
     *
     * <code>optional string wifiGeneration = 8;</code>
     * @param value The bytes for wifiGeneration to set.
     * @return This builder for chaining.
     */
    public Builder setWifiGenerationBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      wifiGeneration_ = value;
      bitField0_ |= 0x00000080;
      onChanged(); 
      return this;
    }

    private int deltaRxFcsErr_ ;
    /**
     * <pre>
     * Increase in received Frames with bad frame checksum (FCS) errors since last poll.
     * </pre>
     *
     * <code>optional int32 deltaRxFcsErr = 9;</code>
     * @return Whether the deltaRxFcsErr field is set.
     */
    @Override
    public boolean hasDeltaRxFcsErr() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <pre>
     * Increase in received Frames with bad frame checksum (FCS) errors since last poll.
     * </pre>
     *
     * <code>optional int32 deltaRxFcsErr = 9;</code>
     * @return The deltaRxFcsErr.
     */
    @Override
    public int getDeltaRxFcsErr() {
      return deltaRxFcsErr_;
    }
    /**
     * <pre>
     * Increase in received Frames with bad frame checksum (FCS) errors since last poll.
     * </pre>
     *
     * <code>optional int32 deltaRxFcsErr = 9;</code>
     * @param value The deltaRxFcsErr to set.
     * @return This builder for chaining.
     */
    public Builder setDeltaRxFcsErr(int value) {

      deltaRxFcsErr_ = value;
      bitField0_ |= 0x00000100;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Increase in received Frames with bad frame checksum (FCS) errors since last poll.
     * </pre>
     *
     * <code>optional int32 deltaRxFcsErr = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeltaRxFcsErr() {
      bitField0_ = (bitField0_ & ~0x00000100);
      deltaRxFcsErr_ = 0;
      onChanged(); 
      return this;
    }

    private int rxFcsErrLevel_ ;
    /**
     * <code>optional int32 rxFcsErrLevel = 10;</code>
     * @return Whether the rxFcsErrLevel field is set.
     */
    @Override
    public boolean hasRxFcsErrLevel() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional int32 rxFcsErrLevel = 10;</code>
     * @return The rxFcsErrLevel.
     */
    @Override
    public int getRxFcsErrLevel() {
      return rxFcsErrLevel_;
    }
    /**
     * <code>optional int32 rxFcsErrLevel = 10;</code>
     * @param value The rxFcsErrLevel to set.
     * @return This builder for chaining.
     */
    public Builder setRxFcsErrLevel(int value) {

      rxFcsErrLevel_ = value;
      bitField0_ |= 0x00000200;
      onChanged(); 
      return this;
    }
    /**
     * <code>optional int32 rxFcsErrLevel = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearRxFcsErrLevel() {
      bitField0_ = (bitField0_ & ~0x00000200);
      rxFcsErrLevel_ = 0;
      onChanged(); 
      return this;
    }

    private int totalTxBytes_ ;
    /**
     * <pre>
     * Number of bytes transmitted
     * </pre>
     *
     * <code>optional int32 totalTxBytes = 11;</code>
     * @return Whether the totalTxBytes field is set.
     */
    @Override
    public boolean hasTotalTxBytes() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <pre>
     * Number of bytes transmitted
     * </pre>
     *
     * <code>optional int32 totalTxBytes = 11;</code>
     * @return The totalTxBytes.
     */
    @Override
    public int getTotalTxBytes() {
      return totalTxBytes_;
    }
    /**
     * <pre>
     * Number of bytes transmitted
     * </pre>
     *
     * <code>optional int32 totalTxBytes = 11;</code>
     * @param value The totalTxBytes to set.
     * @return This builder for chaining.
     */
    public Builder setTotalTxBytes(int value) {

      totalTxBytes_ = value;
      bitField0_ |= 0x00000400;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Number of bytes transmitted
     * </pre>
     *
     * <code>optional int32 totalTxBytes = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalTxBytes() {
      bitField0_ = (bitField0_ & ~0x00000400);
      totalTxBytes_ = 0;
      onChanged(); 
      return this;
    }

    private int deltaTxBytes_ ;
    /**
     * <pre>
     * Number of bytes transmitted since the last poll
     * </pre>
     *
     * <code>optional int32 deltaTxBytes = 12;</code>
     * @return Whether the deltaTxBytes field is set.
     */
    @Override
    public boolean hasDeltaTxBytes() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <pre>
     * Number of bytes transmitted since the last poll
     * </pre>
     *
     * <code>optional int32 deltaTxBytes = 12;</code>
     * @return The deltaTxBytes.
     */
    @Override
    public int getDeltaTxBytes() {
      return deltaTxBytes_;
    }
    /**
     * <pre>
     * Number of bytes transmitted since the last poll
     * </pre>
     *
     * <code>optional int32 deltaTxBytes = 12;</code>
     * @param value The deltaTxBytes to set.
     * @return This builder for chaining.
     */
    public Builder setDeltaTxBytes(int value) {

      deltaTxBytes_ = value;
      bitField0_ |= 0x00000800;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Number of bytes transmitted since the last poll
     * </pre>
     *
     * <code>optional int32 deltaTxBytes = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeltaTxBytes() {
      bitField0_ = (bitField0_ & ~0x00000800);
      deltaTxBytes_ = 0;
      onChanged(); 
      return this;
    }

    private int txRealSpeed_ ;
    /**
     * <code>optional int32 txRealSpeed = 13;</code>
     * @return Whether the txRealSpeed field is set.
     */
    @Override
    public boolean hasTxRealSpeed() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional int32 txRealSpeed = 13;</code>
     * @return The txRealSpeed.
     */
    @Override
    public int getTxRealSpeed() {
      return txRealSpeed_;
    }
    /**
     * <code>optional int32 txRealSpeed = 13;</code>
     * @param value The txRealSpeed to set.
     * @return This builder for chaining.
     */
    public Builder setTxRealSpeed(int value) {

      txRealSpeed_ = value;
      bitField0_ |= 0x00001000;
      onChanged(); 
      return this;
    }
    /**
     * <code>optional int32 txRealSpeed = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxRealSpeed() {
      bitField0_ = (bitField0_ & ~0x00001000);
      txRealSpeed_ = 0;
      onChanged(); 
      return this;
    }

    private int totalRxBytes_ ;
    /**
     * <pre>
     * Number of bytes received
     * </pre>
     *
     * <code>optional int32 totalRxBytes = 14;</code>
     * @return Whether the totalRxBytes field is set.
     */
    @Override
    public boolean hasTotalRxBytes() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <pre>
     * Number of bytes received
     * </pre>
     *
     * <code>optional int32 totalRxBytes = 14;</code>
     * @return The totalRxBytes.
     */
    @Override
    public int getTotalRxBytes() {
      return totalRxBytes_;
    }
    /**
     * <pre>
     * Number of bytes received
     * </pre>
     *
     * <code>optional int32 totalRxBytes = 14;</code>
     * @param value The totalRxBytes to set.
     * @return This builder for chaining.
     */
    public Builder setTotalRxBytes(int value) {

      totalRxBytes_ = value;
      bitField0_ |= 0x00002000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Number of bytes received
     * </pre>
     *
     * <code>optional int32 totalRxBytes = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalRxBytes() {
      bitField0_ = (bitField0_ & ~0x00002000);
      totalRxBytes_ = 0;
      onChanged(); 
      return this;
    }

    private int deltaRxBytes_ ;
    /**
     * <pre>
     * Number of bytes received since last poll
     * </pre>
     *
     * <code>optional int32 deltaRxBytes = 15;</code>
     * @return Whether the deltaRxBytes field is set.
     */
    @Override
    public boolean hasDeltaRxBytes() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <pre>
     * Number of bytes received since last poll
     * </pre>
     *
     * <code>optional int32 deltaRxBytes = 15;</code>
     * @return The deltaRxBytes.
     */
    @Override
    public int getDeltaRxBytes() {
      return deltaRxBytes_;
    }
    /**
     * <pre>
     * Number of bytes received since last poll
     * </pre>
     *
     * <code>optional int32 deltaRxBytes = 15;</code>
     * @param value The deltaRxBytes to set.
     * @return This builder for chaining.
     */
    public Builder setDeltaRxBytes(int value) {

      deltaRxBytes_ = value;
      bitField0_ |= 0x00004000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Number of bytes received since last poll
     * </pre>
     *
     * <code>optional int32 deltaRxBytes = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeltaRxBytes() {
      bitField0_ = (bitField0_ & ~0x00004000);
      deltaRxBytes_ = 0;
      onChanged(); 
      return this;
    }

    private int rxRealSpeed_ ;
    /**
     * <code>optional int32 rxRealSpeed = 16;</code>
     * @return Whether the rxRealSpeed field is set.
     */
    @Override
    public boolean hasRxRealSpeed() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    /**
     * <code>optional int32 rxRealSpeed = 16;</code>
     * @return The rxRealSpeed.
     */
    @Override
    public int getRxRealSpeed() {
      return rxRealSpeed_;
    }
    /**
     * <code>optional int32 rxRealSpeed = 16;</code>
     * @param value The rxRealSpeed to set.
     * @return This builder for chaining.
     */
    public Builder setRxRealSpeed(int value) {

      rxRealSpeed_ = value;
      bitField0_ |= 0x00008000;
      onChanged(); 
      return this;
    }
    /**
     * <code>optional int32 rxRealSpeed = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearRxRealSpeed() {
      bitField0_ = (bitField0_ & ~0x00008000);
      rxRealSpeed_ = 0;
      onChanged(); 
      return this;
    }

    private int txMode_ ;
    /**
     * <pre>
     * Transmission mode of the wifi VIF
     * </pre>
     *
     * <code>optional int32 txMode = 17;</code>
     * @return Whether the txMode field is set.
     */
    @Override
    public boolean hasTxMode() {
      return ((bitField0_ & 0x00010000) != 0);
    }
    /**
     * <pre>
     * Transmission mode of the wifi VIF
     * </pre>
     *
     * <code>optional int32 txMode = 17;</code>
     * @return The txMode.
     */
    @Override
    public int getTxMode() {
      return txMode_;
    }
    /**
     * <pre>
     * Transmission mode of the wifi VIF
     * </pre>
     *
     * <code>optional int32 txMode = 17;</code>
     * @param value The txMode to set.
     * @return This builder for chaining.
     */
    public Builder setTxMode(int value) {

      txMode_ = value;
      bitField0_ |= 0x00010000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Transmission mode of the wifi VIF
     * </pre>
     *
     * <code>optional int32 txMode = 17;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxMode() {
      bitField0_ = (bitField0_ & ~0x00010000);
      txMode_ = 0;
      onChanged(); 
      return this;
    }

    private int txMcs_ ;
    /**
     * <pre>
     * Transmission modulation and coding scheme index
     * </pre>
     *
     * <code>optional int32 txMcs = 18;</code>
     * @return Whether the txMcs field is set.
     */
    @Override
    public boolean hasTxMcs() {
      return ((bitField0_ & 0x00020000) != 0);
    }
    /**
     * <pre>
     * Transmission modulation and coding scheme index
     * </pre>
     *
     * <code>optional int32 txMcs = 18;</code>
     * @return The txMcs.
     */
    @Override
    public int getTxMcs() {
      return txMcs_;
    }
    /**
     * <pre>
     * Transmission modulation and coding scheme index
     * </pre>
     *
     * <code>optional int32 txMcs = 18;</code>
     * @param value The txMcs to set.
     * @return This builder for chaining.
     */
    public Builder setTxMcs(int value) {

      txMcs_ = value;
      bitField0_ |= 0x00020000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Transmission modulation and coding scheme index
     * </pre>
     *
     * <code>optional int32 txMcs = 18;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxMcs() {
      bitField0_ = (bitField0_ & ~0x00020000);
      txMcs_ = 0;
      onChanged(); 
      return this;
    }

    private int txBw_ ;
    /**
     * <pre>
     * Transmission bandwidth
     * </pre>
     *
     * <code>optional int32 txBw = 19;</code>
     * @return Whether the txBw field is set.
     */
    @Override
    public boolean hasTxBw() {
      return ((bitField0_ & 0x00040000) != 0);
    }
    /**
     * <pre>
     * Transmission bandwidth
     * </pre>
     *
     * <code>optional int32 txBw = 19;</code>
     * @return The txBw.
     */
    @Override
    public int getTxBw() {
      return txBw_;
    }
    /**
     * <pre>
     * Transmission bandwidth
     * </pre>
     *
     * <code>optional int32 txBw = 19;</code>
     * @param value The txBw to set.
     * @return This builder for chaining.
     */
    public Builder setTxBw(int value) {

      txBw_ = value;
      bitField0_ |= 0x00040000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Transmission bandwidth
     * </pre>
     *
     * <code>optional int32 txBw = 19;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxBw() {
      bitField0_ = (bitField0_ & ~0x00040000);
      txBw_ = 0;
      onChanged(); 
      return this;
    }

    private int rxMode_ ;
    /**
     * <pre>
     * Receiver mode of the wifi VIF
     * </pre>
     *
     * <code>optional int32 rxMode = 20;</code>
     * @return Whether the rxMode field is set.
     */
    @Override
    public boolean hasRxMode() {
      return ((bitField0_ & 0x00080000) != 0);
    }
    /**
     * <pre>
     * Receiver mode of the wifi VIF
     * </pre>
     *
     * <code>optional int32 rxMode = 20;</code>
     * @return The rxMode.
     */
    @Override
    public int getRxMode() {
      return rxMode_;
    }
    /**
     * <pre>
     * Receiver mode of the wifi VIF
     * </pre>
     *
     * <code>optional int32 rxMode = 20;</code>
     * @param value The rxMode to set.
     * @return This builder for chaining.
     */
    public Builder setRxMode(int value) {

      rxMode_ = value;
      bitField0_ |= 0x00080000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Receiver mode of the wifi VIF
     * </pre>
     *
     * <code>optional int32 rxMode = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearRxMode() {
      bitField0_ = (bitField0_ & ~0x00080000);
      rxMode_ = 0;
      onChanged(); 
      return this;
    }

    private int rxMcs_ ;
    /**
     * <pre>
     * Receiver modulation and coding scheme index
     * </pre>
     *
     * <code>optional int32 rxMcs = 21;</code>
     * @return Whether the rxMcs field is set.
     */
    @Override
    public boolean hasRxMcs() {
      return ((bitField0_ & 0x00100000) != 0);
    }
    /**
     * <pre>
     * Receiver modulation and coding scheme index
     * </pre>
     *
     * <code>optional int32 rxMcs = 21;</code>
     * @return The rxMcs.
     */
    @Override
    public int getRxMcs() {
      return rxMcs_;
    }
    /**
     * <pre>
     * Receiver modulation and coding scheme index
     * </pre>
     *
     * <code>optional int32 rxMcs = 21;</code>
     * @param value The rxMcs to set.
     * @return This builder for chaining.
     */
    public Builder setRxMcs(int value) {

      rxMcs_ = value;
      bitField0_ |= 0x00100000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Receiver modulation and coding scheme index
     * </pre>
     *
     * <code>optional int32 rxMcs = 21;</code>
     * @return This builder for chaining.
     */
    public Builder clearRxMcs() {
      bitField0_ = (bitField0_ & ~0x00100000);
      rxMcs_ = 0;
      onChanged(); 
      return this;
    }

    private int rxBw_ ;
    /**
     * <pre>
     * Receiver bandwidth
     * </pre>
     *
     * <code>optional int32 rxBw = 22;</code>
     * @return Whether the rxBw field is set.
     */
    @Override
    public boolean hasRxBw() {
      return ((bitField0_ & 0x00200000) != 0);
    }
    /**
     * <pre>
     * Receiver bandwidth
     * </pre>
     *
     * <code>optional int32 rxBw = 22;</code>
     * @return The rxBw.
     */
    @Override
    public int getRxBw() {
      return rxBw_;
    }
    /**
     * <pre>
     * Receiver bandwidth
     * </pre>
     *
     * <code>optional int32 rxBw = 22;</code>
     * @param value The rxBw to set.
     * @return This builder for chaining.
     */
    public Builder setRxBw(int value) {

      rxBw_ = value;
      bitField0_ |= 0x00200000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Receiver bandwidth
     * </pre>
     *
     * <code>optional int32 rxBw = 22;</code>
     * @return This builder for chaining.
     */
    public Builder clearRxBw() {
      bitField0_ = (bitField0_ & ~0x00200000);
      rxBw_ = 0;
      onChanged(); 
      return this;
    }

    private int ccaScore_ ;
    /**
     * <pre>
     * CCA Score for the current WiFi channel
     * </pre>
     *
     * <code>optional int32 ccaScore = 23;</code>
     * @return Whether the ccaScore field is set.
     */
    @Override
    public boolean hasCcaScore() {
      return ((bitField0_ & 0x00400000) != 0);
    }
    /**
     * <pre>
     * CCA Score for the current WiFi channel
     * </pre>
     *
     * <code>optional int32 ccaScore = 23;</code>
     * @return The ccaScore.
     */
    @Override
    public int getCcaScore() {
      return ccaScore_;
    }
    /**
     * <pre>
     * CCA Score for the current WiFi channel
     * </pre>
     *
     * <code>optional int32 ccaScore = 23;</code>
     * @param value The ccaScore to set.
     * @return This builder for chaining.
     */
    public Builder setCcaScore(int value) {

      ccaScore_ = value;
      bitField0_ |= 0x00400000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * CCA Score for the current WiFi channel
     * </pre>
     *
     * <code>optional int32 ccaScore = 23;</code>
     * @return This builder for chaining.
     */
    public Builder clearCcaScore() {
      bitField0_ = (bitField0_ & ~0x00400000);
      ccaScore_ = 0;
      onChanged(); 
      return this;
    }

    private int perScore_ ;
    /**
     * <pre>
     * Wireless Interference Score
     * </pre>
     *
     * <code>optional int32 perScore = 24;</code>
     * @return Whether the perScore field is set.
     */
    @Override
    public boolean hasPerScore() {
      return ((bitField0_ & 0x00800000) != 0);
    }
    /**
     * <pre>
     * Wireless Interference Score
     * </pre>
     *
     * <code>optional int32 perScore = 24;</code>
     * @return The perScore.
     */
    @Override
    public int getPerScore() {
      return perScore_;
    }
    /**
     * <pre>
     * Wireless Interference Score
     * </pre>
     *
     * <code>optional int32 perScore = 24;</code>
     * @param value The perScore to set.
     * @return This builder for chaining.
     */
    public Builder setPerScore(int value) {

      perScore_ = value;
      bitField0_ |= 0x00800000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Wireless Interference Score
     * </pre>
     *
     * <code>optional int32 perScore = 24;</code>
     * @return This builder for chaining.
     */
    public Builder clearPerScore() {
      bitField0_ = (bitField0_ & ~0x00800000);
      perScore_ = 0;
      onChanged(); 
      return this;
    }

    private int rssiScore_ ;
    /**
     * <pre>
     * Rssi Score (based on rssi levels)
     * </pre>
     *
     * <code>optional int32 rssiScore = 25;</code>
     * @return Whether the rssiScore field is set.
     */
    @Override
    public boolean hasRssiScore() {
      return ((bitField0_ & 0x01000000) != 0);
    }
    /**
     * <pre>
     * Rssi Score (based on rssi levels)
     * </pre>
     *
     * <code>optional int32 rssiScore = 25;</code>
     * @return The rssiScore.
     */
    @Override
    public int getRssiScore() {
      return rssiScore_;
    }
    /**
     * <pre>
     * Rssi Score (based on rssi levels)
     * </pre>
     *
     * <code>optional int32 rssiScore = 25;</code>
     * @param value The rssiScore to set.
     * @return This builder for chaining.
     */
    public Builder setRssiScore(int value) {

      rssiScore_ = value;
      bitField0_ |= 0x01000000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Rssi Score (based on rssi levels)
     * </pre>
     *
     * <code>optional int32 rssiScore = 25;</code>
     * @return This builder for chaining.
     */
    public Builder clearRssiScore() {
      bitField0_ = (bitField0_ & ~0x01000000);
      rssiScore_ = 0;
      onChanged(); 
      return this;
    }

    private int scenario_ ;
    /**
     * <pre>
     * Scenario metric from analytics
     * </pre>
     *
     * <code>optional int32 scenario = 26;</code>
     * @return Whether the scenario field is set.
     */
    @Override
    public boolean hasScenario() {
      return ((bitField0_ & 0x02000000) != 0);
    }
    /**
     * <pre>
     * Scenario metric from analytics
     * </pre>
     *
     * <code>optional int32 scenario = 26;</code>
     * @return The scenario.
     */
    @Override
    public int getScenario() {
      return scenario_;
    }
    /**
     * <pre>
     * Scenario metric from analytics
     * </pre>
     *
     * <code>optional int32 scenario = 26;</code>
     * @param value The scenario to set.
     * @return This builder for chaining.
     */
    public Builder setScenario(int value) {

      scenario_ = value;
      bitField0_ |= 0x02000000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Scenario metric from analytics
     * </pre>
     *
     * <code>optional int32 scenario = 26;</code>
     * @return This builder for chaining.
     */
    public Builder clearScenario() {
      bitField0_ = (bitField0_ & ~0x02000000);
      scenario_ = 0;
      onChanged(); 
      return this;
    }

    private int currentChannelAPCount_ ;
    /**
     * <pre>
     * Number of APs detected in the current frequency band
     * </pre>
     *
     * <code>optional int32 currentChannelAPCount = 27;</code>
     * @return Whether the currentChannelAPCount field is set.
     */
    @Override
    public boolean hasCurrentChannelAPCount() {
      return ((bitField0_ & 0x04000000) != 0);
    }
    /**
     * <pre>
     * Number of APs detected in the current frequency band
     * </pre>
     *
     * <code>optional int32 currentChannelAPCount = 27;</code>
     * @return The currentChannelAPCount.
     */
    @Override
    public int getCurrentChannelAPCount() {
      return currentChannelAPCount_;
    }
    /**
     * <pre>
     * Number of APs detected in the current frequency band
     * </pre>
     *
     * <code>optional int32 currentChannelAPCount = 27;</code>
     * @param value The currentChannelAPCount to set.
     * @return This builder for chaining.
     */
    public Builder setCurrentChannelAPCount(int value) {

      currentChannelAPCount_ = value;
      bitField0_ |= 0x04000000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Number of APs detected in the current frequency band
     * </pre>
     *
     * <code>optional int32 currentChannelAPCount = 27;</code>
     * @return This builder for chaining.
     */
    public Builder clearCurrentChannelAPCount() {
      bitField0_ = (bitField0_ & ~0x04000000);
      currentChannelAPCount_ = 0;
      onChanged(); 
      return this;
    }

    private int arpNeighbourCount_ ;
    /**
     * <pre>
     * Number of Client AP behind CPE
     * </pre>
     *
     * <code>optional int32 arpNeighbourCount = 28;</code>
     * @return Whether the arpNeighbourCount field is set.
     */
    @Override
    public boolean hasArpNeighbourCount() {
      return ((bitField0_ & 0x08000000) != 0);
    }
    /**
     * <pre>
     * Number of Client AP behind CPE
     * </pre>
     *
     * <code>optional int32 arpNeighbourCount = 28;</code>
     * @return The arpNeighbourCount.
     */
    @Override
    public int getArpNeighbourCount() {
      return arpNeighbourCount_;
    }
    /**
     * <pre>
     * Number of Client AP behind CPE
     * </pre>
     *
     * <code>optional int32 arpNeighbourCount = 28;</code>
     * @param value The arpNeighbourCount to set.
     * @return This builder for chaining.
     */
    public Builder setArpNeighbourCount(int value) {

      arpNeighbourCount_ = value;
      bitField0_ |= 0x08000000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Number of Client AP behind CPE
     * </pre>
     *
     * <code>optional int32 arpNeighbourCount = 28;</code>
     * @return This builder for chaining.
     */
    public Builder clearArpNeighbourCount() {
      bitField0_ = (bitField0_ & ~0x08000000);
      arpNeighbourCount_ = 0;
      onChanged(); 
      return this;
    }

    private boolean isMloIface_ ;
    /**
     * <pre>
     * Status of MLO interface
     * </pre>
     *
     * <code>optional bool is_mlo_iface = 29;</code>
     * @return Whether the isMloIface field is set.
     */
    @Override
    public boolean hasIsMloIface() {
      return ((bitField0_ & 0x10000000) != 0);
    }
    /**
     * <pre>
     * Status of MLO interface
     * </pre>
     *
     * <code>optional bool is_mlo_iface = 29;</code>
     * @return The isMloIface.
     */
    @Override
    public boolean getIsMloIface() {
      return isMloIface_;
    }
    /**
     * <pre>
     * Status of MLO interface
     * </pre>
     *
     * <code>optional bool is_mlo_iface = 29;</code>
     * @param value The isMloIface to set.
     * @return This builder for chaining.
     */
    public Builder setIsMloIface(boolean value) {

      // Setting false still marks the field present, so it is written and compared.
      isMloIface_ = value;
      bitField0_ |= 0x10000000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * Status of MLO interface
     * </pre>
     *
     * <code>optional bool is_mlo_iface = 29;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsMloIface() {
      bitField0_ = (bitField0_ & ~0x10000000);
      isMloIface_ = false;
      onChanged(); 
      return this;
    }

    private long deviceTime_ ;
    /**
     * <pre>
     * timestamp of the event
     * </pre>
     *
     * <code>optional int64 device_time = 30;</code>
     * @return Whether the deviceTime field is set.
     */
    @Override
    public boolean hasDeviceTime() {
      return ((bitField0_ & 0x20000000) != 0);
    }
    /**
     * <pre>
     * timestamp of the event
     * </pre>
     *
     * <code>optional int64 device_time = 30;</code>
     * @return The deviceTime.
     */
    @Override
    public long getDeviceTime() {
      return deviceTime_;
    }
    /**
     * <pre>
     * timestamp of the event
     * </pre>
     *
     * <code>optional int64 device_time = 30;</code>
     * @param value The deviceTime to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceTime(long value) {

      deviceTime_ = value;
      bitField0_ |= 0x20000000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * timestamp of the event
     * </pre>
     *
     * <code>optional int64 device_time = 30;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceTime() {
      bitField0_ = (bitField0_ & ~0x20000000);
      deviceTime_ = 0L;
      onChanged(); 
      return this;
    }

    private Object deviceDate_ = "";
    /**
     * <pre>
     * date of event
     * </pre>
     *
     * <code>optional string device_date = 31;</code>
     * @return Whether the deviceDate field is set.
     */
    @Override
    public boolean hasDeviceDate() {
      return ((bitField0_ & 0x40000000) != 0);
    }
    /**
     * <pre>
     * date of event
     * </pre>
     *
     * <code>optional string device_date = 31;</code>
     * @return The deviceDate.
     */
    @Override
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
     * <pre>
     * date of event
     * </pre>
     *
     * <code>optional string device_date = 31;</code>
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
     * <pre>
     * date of event
     * </pre>
     *
     * <code>optional string device_date = 31;</code>
     * @param value The deviceDate to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceDate(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      deviceDate_ = value;
      bitField0_ |= 0x40000000;
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * date of event
     * </pre>
     *
     * <code>optional string device_date = 31;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceDate() {
      deviceDate_ = getDefaultInstance().getDeviceDate();
      bitField0_ = (bitField0_ & ~0x40000000);
      onChanged(); 
      return this;
    }
    /**
     * <pre>
     * date of event
     * </pre>
     *
     * <code>optional string device_date = 31;</code>
     * @param value The bytes for deviceDate to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceDateBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      deviceDate_ = value;
      bitField0_ |= 0x40000000;
      onChanged(); 
      return this;
    }

    private java.util.List<com.obderel.cae.wifi.LinkStats> linkStats_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write guard for the plain list. Bit 0x80000000 set means linkStats_ is an ArrayList
     * this builder alone owns. Clear means it may be the shared empty list, a list taken from
     * another message, or one already handed to a built message, so it is copied before the first
     * edit.
     */
    private void ensureLinkStatsIsMutable() {
      if (!((bitField0_ & 0x80000000) != 0)) {
        linkStats_ = new java.util.ArrayList<com.obderel.cae.wifi.LinkStats>(linkStats_);
        bitField0_ |= 0x80000000;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.obderel.cae.wifi.LinkStats, com.obderel.cae.wifi.LinkStats.Builder, com.obderel.cae.wifi.LinkStatsOrBuilder> linkStatsBuilder_;

    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    @Override
    public java.util.List<com.obderel.cae.wifi.LinkStats> getLinkStatsList() {
      // The plain list is exposed read-only so callers cannot change it past the ownership check.
      if (linkStatsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(linkStats_);
      } else {
        return linkStatsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    @Override
    public int getLinkStatsCount() {
      if (linkStatsBuilder_ == null) {
        return linkStats_.size();
      } else {
        return linkStatsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    @Override
    public com.obderel.cae.wifi.LinkStats getLinkStats(int index) {
      if (linkStatsBuilder_ == null) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        return linkStats_.get(index);
      } else {
        return linkStatsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public Builder setLinkStats(
        int index, com.obderel.cae.wifi.LinkStats value) {
      if (linkStatsBuilder_ == null) {
        // In list mode null is rejected here, before the list is copied.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLinkStatsIsMutable();
        // set replaces an existing position and does not grow the list.
        linkStats_.set(index, value);
        onChanged();
      } else {
        linkStatsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public Builder setLinkStats(
        int index, com.obderel.cae.wifi.LinkStats.Builder builderForValue) {
      if (linkStatsBuilder_ == null) {
        ensureLinkStatsIsMutable();
        // The passed builder is built now; later edits to it do not reach this list.
        linkStats_.set(index, builderForValue.build());
        onChanged();
      } else {
        linkStatsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public Builder addLinkStats(com.obderel.cae.wifi.LinkStats value) {
      if (linkStatsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLinkStatsIsMutable();
        linkStats_.add(value);
        onChanged();
      } else {
        linkStatsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public Builder addLinkStats(
        int index, com.obderel.cae.wifi.LinkStats value) {
      if (linkStatsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLinkStatsIsMutable();
        // index may range from 0 to size; later elements shift up by one.
        linkStats_.add(index, value);
        onChanged();
      } else {
        linkStatsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public Builder addLinkStats(
        com.obderel.cae.wifi.LinkStats.Builder builderForValue) {
      if (linkStatsBuilder_ == null) {
        ensureLinkStatsIsMutable();
        linkStats_.add(builderForValue.build());
        onChanged();
      } else {
        linkStatsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public Builder addLinkStats(
        int index, com.obderel.cae.wifi.LinkStats.Builder builderForValue) {
      if (linkStatsBuilder_ == null) {
        ensureLinkStatsIsMutable();
        linkStats_.add(index, builderForValue.build());
        onChanged();
      } else {
        linkStatsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public Builder addAllLinkStats(
        Iterable<? extends com.obderel.cae.wifi.LinkStats> values) {
      if (linkStatsBuilder_ == null) {
        ensureLinkStatsIsMutable();
        // Appends every element of values, in iteration order, to the builder's private copy.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, linkStats_);
        onChanged();
      } else {
        linkStatsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public Builder clearLinkStats() {
      if (linkStatsBuilder_ == null) {
        // The list is swapped for the shared empty list instead of being cleared in place, because
        // the current list may be held by a built message.
        linkStats_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x80000000);
        onChanged();
      } else {
        linkStatsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public Builder removeLinkStats(int index) {
      if (linkStatsBuilder_ == null) {
        ensureLinkStatsIsMutable();
        // Later elements shift down by one; an index outside 0 to size-1 throws.
        linkStats_.remove(index);
        onChanged();
      } else {
        linkStatsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public com.obderel.cae.wifi.LinkStats.Builder getLinkStatsBuilder(
        int index) {
      // Asking for an element builder moves the field into field-builder mode, and it stays there
      // for this builder unless a later mergeFrom finds it empty.
      return getLinkStatsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    @Override
    public com.obderel.cae.wifi.LinkStatsOrBuilder getLinkStatsOrBuilder(
        int index) {
      if (linkStatsBuilder_ == null) {
        return linkStats_.get(index);  } else {
        return linkStatsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    @Override
    public java.util.List<? extends com.obderel.cae.wifi.LinkStatsOrBuilder> 
         getLinkStatsOrBuilderList() {
      if (linkStatsBuilder_ != null) {
        return linkStatsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(linkStats_);
      }
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public com.obderel.cae.wifi.LinkStats.Builder addLinkStatsBuilder() {
      // The new element starts as the LinkStats default and is appended. Edits made through the
      // returned builder show up in this builder's list.
      return getLinkStatsFieldBuilder().addBuilder(
          com.obderel.cae.wifi.LinkStats.getDefaultInstance());
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public com.obderel.cae.wifi.LinkStats.Builder addLinkStatsBuilder(
        int index) {
      return getLinkStatsFieldBuilder().addBuilder(
          index, com.obderel.cae.wifi.LinkStats.getDefaultInstance());
    }
    /**
     * <pre>
     * Stats per link
     * </pre>
     *
     * <code>repeated .com.obderel.cae.wifi.LinkStats link_stats = 32;</code>
     */
    public java.util.List<com.obderel.cae.wifi.LinkStats.Builder> 
         getLinkStatsBuilderList() {
      // Also forces field-builder mode, so each element is exposed as an editable builder.
      return getLinkStatsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.obderel.cae.wifi.LinkStats, com.obderel.cae.wifi.LinkStats.Builder, com.obderel.cae.wifi.LinkStatsOrBuilder> 
        getLinkStatsFieldBuilder() {
      // Moves the field from list mode to field-builder mode on first use. The current list is
      // passed on together with whether this builder owns it, so the field builder knows if it
      // must copy before editing.
      if (linkStatsBuilder_ == null) {
        linkStatsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.obderel.cae.wifi.LinkStats, com.obderel.cae.wifi.LinkStats.Builder, com.obderel.cae.wifi.LinkStatsOrBuilder>(
                linkStats_,
                ((bitField0_ & 0x80000000) != 0),
                getParentForChildren(),
                isClean());
        // With the list nulled, every accessor in this mode must go through linkStatsBuilder_. The
        // switch back to a plain list happens only in mergeFrom, when the field builder is empty
        // and the other message brings entries.
        linkStats_ = null;
      }
      return linkStatsBuilder_;
    }

    /**
     * Delegates to the superclass; declared final so the unknown-field handling cannot be changed
     * in a subclass.
     */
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


    // @@protoc_insertion_point(builder_scope:com.obderel.cae.wifi.MloLinkLayerQualityReportData)
  }

  // @@protoc_insertion_point(class_scope:com.obderel.cae.wifi.MloLinkLayerQualityReportData)
  private static final MloLinkLayerQualityReportData DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor. newBuilder and toBuilder start from it, and clear methods
    // for strings read their defaults from it.
    DEFAULT_INSTANCE = new MloLinkLayerQualityReportData();
  }

  public static MloLinkLayerQualityReportData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Marked deprecated for direct use; parser() and getParserForType() return this same instance.
   */
  @Deprecated public static final Parser<MloLinkLayerQualityReportData>
      PARSER = new com.google.protobuf.AbstractParser<MloLinkLayerQualityReportData>() {
    @Override
    public MloLinkLayerQualityReportData parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parses into a fresh builder and returns buildPartial, so a message comes back without
      // build being called.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On failure the fields read so far are attached as the unfinished message, so callers can
        // inspect the partial data.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // Turned into InvalidProtocolBufferException so callers see a single exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other IOException from the input is wrapped the same way, with the partial message
        // attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  public static Parser<MloLinkLayerQualityReportData> parser() {
    return PARSER;
  }

  @Override
  public Parser<MloLinkLayerQualityReportData> getParserForType() {
    return PARSER;
  }

  @Override
  public MloLinkLayerQualityReportData getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
