/*
 * Read-only accessors for a link-layer quality report made of optional numeric levels, scores,
 * counters and speeds plus a few string labels, implemented by both the built message and its
 * builder. Each field has a has method, and an unset field reads as zero or an empty string, so a
 * zero value alone does not show that the field was reported.
 */
package com.obderel.cae.wifi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface LinkLayerQualityReportDataOrBuilder extends MessageOrBuilder {
    boolean hasScenario();

    int getScenario();

    boolean hasCcaLevel();

    int getCcaLevel();

    boolean hasRxFcsErrLevel();

    int getRxFcsErrLevel();

    boolean hasCurrentChannelAPCount();

    int getCurrentChannelAPCount();

    boolean hasFrequency();

    int getFrequency();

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

    boolean hasCcaScore();

    int getCcaScore();

    boolean hasPerScore();

    int getPerScore();

    boolean hasRssiScore();

    int getRssiScore();

    boolean hasDeviceTime();

    long getDeviceTime();

    boolean hasContentionAtimeBe();

    int getContentionAtimeBe();

    boolean hasTxRetranLevel();

    int getTxRetranLevel();

    boolean hasArpNeighbourCount();

    int getArpNeighbourCount();

    /**
     * eventType, deviceDate, wifigeneration and band each have a Bytes twin returning the same
     * value as UTF-8 bytes.
     */
    boolean hasEventType();

    String getEventType();

    ByteString getEventTypeBytes();

    boolean hasDeviceDate();

    String getDeviceDate();

    ByteString getDeviceDateBytes();

    boolean hasDeltaRadioOnTime();

    int getDeltaRadioOnTime();

    boolean hasContentionAtimeVo();

    int getContentionAtimeVo();

    boolean hasTotalTxBytes();

    /**
     * The total byte counters are declared int, so they hold signed 32-bit values, while the two
     * retransmission totals below are long.
     */
    int getTotalTxBytes();

    boolean hasTotalRxBytes();

    int getTotalRxBytes();

    boolean hasTotalTxRetranLevelVo();

    long getTotalTxRetranLevelVo();

    boolean hasTotalTxRetranLevelBe();

    long getTotalTxRetranLevelBe();

    boolean hasWifigeneration();

    String getWifigeneration();

    ByteString getWifigenerationBytes();

    /**
     * The delta success counters are long, but the delta byte counters after them are int, so
     * values copied between them need a cast.
     */
    boolean hasDeltaTxSuccess();

    long getDeltaTxSuccess();

    boolean hasDeltaRxSuccess();

    long getDeltaRxSuccess();

    boolean hasDeltaRxBytes();

    int getDeltaRxBytes();

    boolean hasDeltaTxBytes();

    int getDeltaTxBytes();

    boolean hasTxRealSpeed();

    int getTxRealSpeed();

    boolean hasRxRealSpeed();

    int getRxRealSpeed();

    boolean hasRxLinkSpeed();

    int getRxLinkSpeed();

    boolean hasTxLinkSpeed();

    int getTxLinkSpeed();

    boolean hasBand();

    String getBand();

    ByteString getBandBytes();
}
