/*
 * Read-only contract shared by a message and its builder for four repeated nested-message fields:
 * Wi-Fi connection reports, Wi-Fi scan reports, scan-count reports and precision records. Each
 * field has the same five accessors: the whole list, one entry by index, the entry count, and list
 * and indexed views typed as the entry's OrBuilder interface, so callers can read entries whether
 * they are held as built messages or as builders.
 */
package com.obderel.cae.useraware;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CaeUserAwareServiceProtoDataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.obderel.cae.useraware.CaeUserAwareServiceProtoData)
    MessageOrBuilder {

  List<WifiConnReportData> 
      getWifiConnectionReportList();
  /**
   * Valid indexes run from zero to getWifiConnectionReportCount() minus one; the scan, scan-count
   * and precision getters follow the same rule with their own counts.
   */
  WifiConnReportData getWifiConnectionReport(int index);
  int getWifiConnectionReportCount();
  List<? extends WifiConnReportDataOrBuilder> 
      getWifiConnectionReportOrBuilderList();
  WifiConnReportDataOrBuilder getWifiConnectionReportOrBuilder(
      int index);

  List<WifiScanReportData> 
      getWifiScanReportList();
  WifiScanReportData getWifiScanReport(int index);
  int getWifiScanReportCount();
  List<? extends WifiScanReportDataOrBuilder> 
      getWifiScanReportOrBuilderList();
  WifiScanReportDataOrBuilder getWifiScanReportOrBuilder(
      int index);

  List<WifiScanCountReportData> 
      getWifiScanCountReportList();
  WifiScanCountReportData getWifiScanCountReport(int index);
  int getWifiScanCountReportCount();
  List<? extends WifiScanCountReportDataOrBuilder> 
      getWifiScanCountReportOrBuilderList();
  WifiScanCountReportDataOrBuilder getWifiScanCountReportOrBuilder(
      int index);

  List<UserAwarePrecisionData> 
      getUserAwarePrecisionList();
  UserAwarePrecisionData getUserAwarePrecision(int index);
  int getUserAwarePrecisionCount();
  List<? extends UserAwarePrecisionDataOrBuilder> 
      getUserAwarePrecisionOrBuilderList();
  UserAwarePrecisionDataOrBuilder getUserAwarePrecisionOrBuilder(
      int index);
}
