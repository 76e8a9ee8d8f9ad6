package com.obderel.cae.statusReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemProperties;
import android.util.EventsUtils;

import com.obderel.cae.smartNetwork.nefid.NefidInterface;
import com.obderel.cae.statusReport.wifi.CaeWifiStatusCollect;
import com.obderel.cae.utils.CaeUtil;
import com.obderel.cae.wifi.CaeWifiServiceProto;
import com.obderel.cae.wifi.CaeWifiServiceProtoData;
import com.obderel.cae.wifi.ConnectionTimeReportData;
import com.obderel.cae.wifi.LinkLayerQualityReportData;
import com.obderel.cae.wifi.PowerStatsReportData;
import com.obderel.cae.wifi.RouterModelReportData;
import com.syteto.caed.CaedService;
import com.syteto.caed.INefiListener;
import com.syteto.caed.INefiService;
import com.syteto.caed.WifiStatsParcel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import standin.UPnPResponder;

@RunWith(RobolectricTestRunner.class)
public class StatusReportServiceTest {
    private static final String BSSID = "02:00:00:00:00:01";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application mApp;
    private CaedService mCaed;
    private ServiceController<StatusReportService> mService;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID(BSSID);
        shadowOf(wifi).setFrequency(5180);
        shadowOf(wifi).setLinkSpeed(433);
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(mApp.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        mCaed = new CaedService(mApp);
        ShadowServiceManager.addBinderService("caed", INefiService.class, mCaed);
        // a new process
        ReflectionHelpers.setStaticField(NefidInterface.class, "mNefidInterface", null);
        ReflectionHelpers.setStaticField(CaeWifiStatusCollect.class, "sInstance", null);
        ReflectionHelpers.setStaticField(CaeWifiStatusCollect.class, "sInited", false);
        EventsUtils.clear();
        mService = Robolectric.buildService(StatusReportService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        mService.destroy();
        mCaed.stop();
    }

    private void broadcast(Intent intent) {
        mApp.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void supplicant(SupplicantState state) {
        broadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) state));
    }

    // the first event 52 that holds the wanted report, parsed back
    private static <T> T awaitReport(Function<CaeWifiServiceProtoData, T> report) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (EventsUtils.Event event : EventsUtils.getEvents()) {
                CaeWifiServiceProtoData data = CaeWifiServiceProto.parseFrom(event.bytes).getCaeWifiServiceProto(0);
                T found = report.apply(data);
                if (event.id == 52 && found != null) return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void wifiSessionOver30sGivesConnectionTimeReport() throws Exception {
        supplicant(SupplicantState.COMPLETED);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(45));
        supplicant(SupplicantState.DISCONNECTED);

        ConnectionTimeReportData report = awaitReport(d -> d.hasConnectionTimeReport() ? d.getConnectionTimeReport() : null);
        assertNotNull(report);
        assertEquals(45, report.getTimeSeconds());
        assertEquals(5180, report.getFrequency());
        assertEquals(CaeUtil.stringToMD5(BSSID), report.getBssidMd5());
    }

    @Test
    public void connectingGivesRouterModelFromUPnPDescription() throws Exception {
        try (UPnPResponder router = new UPnPResponder("TP-LINK", "Archer AX55")) {
            SystemProperties.set("cae.status.upnp_address", "127.0.0.1");
            SystemProperties.set("cae.status.upnp_port", String.valueOf(router.getPort()));
            DhcpInfo dhcp = new DhcpInfo();
            dhcp.gateway = 0x0100007f; // 127.0.0.1
            shadowOf(mApp.getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
            ScanResult ap = new ScanResult();
            ap.frequency = 5180;
            shadowOf(mApp.getSystemService(WifiManager.class)).setScanResults(List.of(ap, ap));
            supplicant(SupplicantState.COMPLETED);
            broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                            0, true, NetworkInfo.State.CONNECTED)));

            RouterModelReportData report = awaitReport(d -> d.hasRouterModelReport() ? d.getRouterModelReport() : null);
            assertNotNull(report);
            assertEquals("TP-LINK", report.getRouterType());
            assertEquals("Archer AX55", report.getRouterModel());
            assertEquals(CaeUtil.stringToMD5(BSSID), report.getBssidMd5());
            // the connection also starts the count of APs on its channel for the link quality reports
            assertNotNull(awaitReport(d -> d.hasLinkLayerQualityReport()
                    && d.getLinkLayerQualityReport().getCurrentChannelAPCount() == 2 ? d : null));
        }
    }

    @Test
    public void screenOffThenOnGivesPowerStatsReport() throws Exception {
        File powerStats = tmp.newFile("power_stats");
        SystemProperties.set("cae.status.power_stats_path", powerStats.getPath());
        Files.writeString(powerStats.toPath(), "cumulative_sleep_time_ms: 1000\ncumulative_total_on_time_ms: 5000\n"
                + "deep_sleep_enter_counter: 10\nlast_deep_sleep_enter_tstamp_ms: 20000\n");
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(120));
        Files.writeString(powerStats.toPath(), "cumulative_sleep_time_ms: 61000\ncumulative_total_on_time_ms: 35000\n"
                + "deep_sleep_enter_counter: 25\nlast_deep_sleep_enter_tstamp_ms: 130000\n");
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));

        PowerStatsReportData report = awaitReport(d -> d.hasPowerStatsReport() ? d.getPowerStatsReport() : null);
        assertNotNull(report);
        assertEquals(60000, report.getSleepTime());
        assertEquals(30000, report.getTotalOnTime());
        assertEquals(15, report.getSleepEnterCounter());
        assertEquals(25, report.getWakeLevel()); // on 30 s of 120 s
    }

    @Test
    public void wifiStatsFromCaedGiveLinkLayerQualityReport() throws Exception {
        LinkLayerQualityReportData report =
                awaitReport(d -> d.hasLinkLayerQualityReport() ? d.getLinkLayerQualityReport() : null);
        assertNotNull(report);
        assertEquals(5180, report.getFrequency());
        assertEquals(433, report.getTxLinkSpeed());
    }

    @Test
    public void wifiStatsOfASecondInterfaceOrWithoutBssidAreTakenIn() throws Exception {
        assertNotNull(awaitReport(d -> d.hasLinkLayerQualityReport() ? d : null));
        WifiStatsParcel wlan0 = new WifiStatsParcel();
        wlan0.ifName = "wlan0";
        wlan0.freq = 5180;
        wlan0.linkStats = new ArrayList<>();
        WifiStatsParcel wlan1 = new WifiStatsParcel();
        wlan1.ifName = "wlan1";
        wlan1.freq = 2437;
        wlan1.linkStats = new ArrayList<>();
        for (INefiListener listener : mCaed.getListeners()) listener.OnWifiStatsChanged(List.of(wlan0, wlan1));
        // the second interface on the same connection gets its own link quality report
        assertNotNull(awaitReport(d -> d.hasLinkLayerQualityReport()
                && d.getLinkLayerQualityReport().getFrequency() == 2437 ? d : null));

        // while associating the connection has no BSSID yet
        shadowOf(mApp.getSystemService(WifiManager.class)).setConnectionInfo(ShadowWifiInfo.newInstance());
        for (INefiListener listener : mCaed.getListeners()) {
            listener.OnWifiStatsChanged(List.of());
            listener.OnWifiStatsChanged(List.of(wlan1));
        }
    }
}
