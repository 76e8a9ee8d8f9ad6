/*
 * Read-only accessors for a container of six optional sub-reports, shared by the built message and
 * its builder as in protobuf generated code. Each report comes as a presence check, a message
 * getter and an OrBuilder getter.
 */
package com.obderel.cae.wifi;

import com.google.protobuf.MessageOrBuilder;

public interface CaeWifiServiceProtoDataOrBuilder extends MessageOrBuilder {
    /**
     * When a has method returns false, the matching getter yields that report type's default
     * instance rather than null, so check presence before trusting the contents.
     */
    boolean hasMloLinkLayerQualityReport();

    MloLinkLayerQualityReportData getMloLinkLayerQualityReport();

    MloLinkLayerQualityReportDataOrBuilder getMloLinkLayerQualityReportOrBuilder();

    boolean hasLinkLayerQualityReport();

    LinkLayerQualityReportData getLinkLayerQualityReport();

    LinkLayerQualityReportDataOrBuilder getLinkLayerQualityReportOrBuilder();

    boolean hasConnectionTimeReport();

    ConnectionTimeReportData getConnectionTimeReport();

    ConnectionTimeReportDataOrBuilder getConnectionTimeReportOrBuilder();

    boolean hasNetworkQualityStatusReport();

    NetworkQualityStatusReportData getNetworkQualityStatusReport();

    NetworkQualityStatusReportDataOrBuilder getNetworkQualityStatusReportOrBuilder();

    boolean hasRouterModelReport();

    RouterModelReportData getRouterModelReport();

    RouterModelReportDataOrBuilder getRouterModelReportOrBuilder();

    boolean hasPowerStatsReport();

    PowerStatsReportData getPowerStatsReport();

    PowerStatsReportDataOrBuilder getPowerStatsReportOrBuilder();
}
