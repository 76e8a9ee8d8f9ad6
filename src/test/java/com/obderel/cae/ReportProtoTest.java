package com.obderel.cae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obderel.cae.network.CaeNetworkHandoverData;
import com.obderel.cae.network.CaeNetworkHandoverProto;
import com.obderel.cae.network.SwitchNetworkData;
import com.obderel.cae.network.SwitchTrafficData;
import com.obderel.cae.useraware.CaeUserAwareServiceProto;
import com.obderel.cae.useraware.CaeUserAwareServiceProtoData;
import com.obderel.cae.useraware.UserAwarePrecisionData;
import com.obderel.cae.useraware.WifiScanReportData;
import com.obderel.cae.wifi.CaeWifiServiceProto;
import com.obderel.cae.wifi.CaeWifiServiceProtoData;
import com.obderel.cae.wifi.LinkStats;
import com.obderel.cae.wifi.MloLinkLayerQualityReportData;
import com.obderel.cae.wifi.PowerStatsReportData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A3: the three report protos, each with a nested message, serialize and parse back equal. */
@RunWith(RobolectricTestRunner.class)
public class ReportProtoTest {

    @Test
    public void reportProtosRoundTrip() throws Exception {
        CaeWifiServiceProto wifi = CaeWifiServiceProto.newBuilder()
                .addCaeWifiServiceProto(CaeWifiServiceProtoData.newBuilder()
                        .setPowerStatsReport(PowerStatsReportData.newBuilder()
                                .setEventType("power_stats").setSleepTime(42).setDeviceTime(7L))
                        .setMloLinkLayerQualityReport(MloLinkLayerQualityReportData.newBuilder()
                                .setIfName("wlan0").setIsMloIface(true)
                                .addLinkStats(LinkStats.newBuilder().setLinkId(1).setCenterFreq(5180))))
                .build();
        CaeWifiServiceProto wifiBack = CaeWifiServiceProto.parseFrom(wifi.toByteArray());
        assertEquals(wifi, wifiBack);
        // text form goes through the file descriptor and the field accessor tables
        assertTrue(wifiBack.toString().contains("sleep_time: 42"));
        assertTrue(wifiBack.toString().contains("center_freq: 5180"));

        CaeNetworkHandoverProto network = CaeNetworkHandoverProto.newBuilder()
                .addNetworkHandoverEvent(CaeNetworkHandoverData.newBuilder()
                        .setSwitchTrafficEvent(SwitchTrafficData.newBuilder().setDwellTime(30L)
                                .addAppDataUsage(SwitchTrafficData.AppDataUsageData.newBuilder()
                                        .setPackageName("com.example").setDataUsage(1024L)))
                        .setSwitchNetworkEvent(SwitchNetworkData.newBuilder().setSwitchReason(2)
                                .setBeforeWifi(SwitchNetworkData.WifiInfoData.newBuilder().setSsid("home").setRssi(-70))
                                .setAfterCellular(SwitchNetworkData.CellularInfoData.newBuilder().setCellId(460L))))
                .build();
        CaeNetworkHandoverProto networkBack = CaeNetworkHandoverProto.parseFrom(network.toByteArray());
        assertEquals(network, networkBack);
        assertTrue(networkBack.toString().contains("package_name: \"com.example\""));
        assertTrue(networkBack.toString().contains("cell_id: 460"));

        CaeUserAwareServiceProto userAware = CaeUserAwareServiceProto.newBuilder()
                .addCaeUserAwareServiceProtoData(CaeUserAwareServiceProtoData.newBuilder()
                        .addWifiScanReport(WifiScanReportData.newBuilder().setBssid("02:00:00:00:00:01").setRssi(-55))
                        .addUserAwarePrecision(UserAwarePrecisionData.newBuilder().setStateCode(3).setUserChoice(1)))
                .build();
        CaeUserAwareServiceProto userAwareBack = CaeUserAwareServiceProto.parseFrom(userAware.toByteArray());
        assertEquals(userAware, userAwareBack);
        assertTrue(userAwareBack.toString().contains("Rssi: -55"));
        assertTrue(userAwareBack.toString().contains("UserChoice: 1"));
    }
}
