/*
 * Read-only accessors for a report on one interface, carrying optional interface-wide numbers and
 * strings plus a repeated list of LinkStats entries, shared by message and builder. The list can
 * be read as messages or as LinkStatsOrBuilder views, and each scalar and string field has its own
 * presence check.
 */
package com.obderel.cae.wifi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface MloLinkLayerQualityReportDataOrBuilder extends MessageOrBuilder {
    boolean hasIfName();

    String getIfName();

    ByteString getIfNameBytes();

    boolean hasIsMloIface();

    /**
     * Returns false both when the flag is unset and when it is set to false; hasIsMloIface
     * separates the two cases.
     */
    boolean getIsMloIface();

    boolean hasScenario();

    int getScenario();

    boolean hasFreq();

    int getFreq();

    /**
     * An empty list means no per-link entries; this repeated field has no has method, so its count
     * is the only presence signal.
     */
    List<LinkStats> getLinkStatsList();

    /**
     * Indices must fall between zero and getLinkStatsCount() minus one.
     */
    LinkStats getLinkStats(int i);

    int getLinkStatsCount();

    List<? extends LinkStatsOrBuilder> getLinkStatsOrBuilderList();

    LinkStatsOrBuilder getLinkStatsOrBuilder(int i);

    boolean hasCurrentChannelAPCount();

    int getCurrentChannelAPCount();

    boolean hasTxMcs();

    int getTxMcs();

    boolean hasTxMode();

    int getTxMode();

    boolean hasTxBw();

    int getTxBw();

    boolean hasRxMcs();

    int getRxMcs();

    boolean hasRxMode();

    int getRxMode();

    boolean hasRxBw();

    int getRxBw();

    boolean hasRxFcsErrLevel();

    int getRxFcsErrLevel();

    boolean hasCcaScore();

    int getCcaScore();

    boolean hasPerScore();

    int getPerScore();

    boolean hasRssiScore();

    int getRssiScore();

    boolean hasDeviceTime();

    long getDeviceTime();

    boolean hasArpNeighbourCount();

    int getArpNeighbourCount();

    boolean hasEventType();

    String getEventType();

    ByteString getEventTypeBytes();

    boolean hasDeviceDate();

    String getDeviceDate();

    ByteString getDeviceDateBytes();

    boolean hasTotalTxBytes();

    int getTotalTxBytes();

    boolean hasTotalRxBytes();

    int getTotalRxBytes();

    boolean hasDeltaTxBytes();

    int getDeltaTxBytes();

    boolean hasDeltaRxBytes();

    int getDeltaRxBytes();

    boolean hasWifiGeneration();

    String getWifiGeneration();

    ByteString getWifiGenerationBytes();

    boolean hasDeltaRxFcsErr();

    int getDeltaRxFcsErr();

    boolean hasBand1();

    String getBand1();

    ByteString getBand1Bytes();

    boolean hasTxRealSpeed();

    int getTxRealSpeed();

    boolean hasRxRealSpeed();

    int getRxRealSpeed();

    /**
     * Spelled with a lowercase l, unlike getRxLinkSpeed in LinkLayerQualityReportData, so code
     * reading both types cannot share one accessor name.
     */
    boolean hasRxlinkSpeed();

    int getRxlinkSpeed();

    boolean hasTxlinkSpeed();

    int getTxlinkSpeed();

    boolean hasBand();

    String getBand();

    ByteString getBandBytes();
}
