/*
 * Read-only accessors for per-link statistics, the element type of the repeated list in
 * MloLinkLayerQualityReportData, implemented by both the built message and its builder. Every
 * field is an optional number with a has method; there are no strings or nested messages.
 */
package com.obderel.cae.wifi;

import com.google.protobuf.MessageOrBuilder;

public interface LinkStatsOrBuilder extends MessageOrBuilder {
    boolean hasTxMpduBe();

    long getTxMpduBe();

    boolean hasTxRetriesBe();

    long getTxRetriesBe();

    boolean hasTxMpduVo();

    long getTxMpduVo();

    boolean hasTxRetriesVo();

    long getTxRetriesVo();

    boolean hasDeltaTxBad();

    long getDeltaTxBad();

    boolean hasDeltaTxRetries();

    long getDeltaTxRetries();

    boolean hasContentionAtimeBe();

    int getContentionAtimeBe();

    boolean hasContentionAtimeVo();

    int getContentionAtimeVo();

    boolean hasDeltaTxSuccess();

    long getDeltaTxSuccess();

    /**
     * Declared int here, whereas deltaTxSuccess above and LinkLayerQualityReportData's
     * deltaRxSuccess are long.
     */
    boolean hasDeltaRxSuccess();

    int getDeltaRxSuccess();

    boolean hasContentionAtimeBk();

    int getContentionAtimeBk();

    boolean hasContentionAtimeVi();

    int getContentionAtimeVi();

    boolean hasTxMpduVi();

    long getTxMpduVi();

    boolean hasTxRetriesVi();

    long getTxRetriesVi();

    /**
     * An unset linkId or radioId reads as zero, so only hasLinkId or hasRadioId tells a missing id
     * from a real zero.
     */
    boolean hasLinkId();

    int getLinkId();

    boolean hasRadioId();

    int getRadioId();

    boolean hasCenterFreq();

    int getCenterFreq();

    boolean hasDeltaRadioOnTime();

    int getDeltaRadioOnTime();

    boolean hasCcaLevel();

    int getCcaLevel();

    boolean hasDeltaCcaBusyTime();

    int getDeltaCcaBusyTime();

    boolean hasTxBadLevel();

    int getTxBadLevel();

    boolean hasTxRetrayLevel();

    int getTxRetrayLevel();

    boolean hasTxRetranLevelBe();

    int getTxRetranLevelBe();

    boolean hasTxRetranLevelVo();

    int getTxRetranLevelVo();

    boolean hasTxRetranLevelVi();

    int getTxRetranLevelVi();
}
