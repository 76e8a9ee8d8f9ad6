package com.obderel.cae.userAware;

import static com.obderel.cae.CaeHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiScanner;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.TelephonyManager;
import android.util.EventsUtils;

import com.obderel.cae.R;
import com.obderel.cae.libs.cloud.ICloud;
import com.obderel.cae.location.StarLocationService;
import com.obderel.cae.libs.cloud.ICloudEventCallback;
import com.obderel.cae.libs.useraware.BssidThreshold;
import com.obderel.cae.libs.useraware.CellAwareInfo;
import com.obderel.cae.libs.useraware.ICaeUserAware;
import com.obderel.cae.libs.useraware.RssiDropThreshold;
import com.obderel.cae.libs.useraware.WifiStandardData;
import com.obderel.cae.smartNetwork.SmartNetworkService;
import com.obderel.cae.useraware.CaeUserAwareServiceProto;
import com.obderel.cae.utils.CaeUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.obderel.cae.cloud.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiScanner;

@RunWith(RobolectricTestRunner.class)
public class UserAwareServiceTest {
    private Application app;
    private ContentResolver resolver;
    private UserAwareService service;
    private ICaeUserAware binder;
    private final CallbackRecorder recorder = new CallbackRecorder();

    @Before
    public void setUp() throws Exception {
        UserAwareTestEnv.resetSingletons();
        StandIns.startCloudService(); // CloudService is there to bind, as on a device
        EventsUtils.clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices(); // those the app's own start asked for
        resolver = app.getContentResolver();
    }

    private void startService() throws Exception {
        service = Robolectric.buildService(UserAwareService.class).create().startCommand(0, 1).get();
        binder = ICaeUserAware.Stub.asInterface(service.onBind(new Intent()));
        binder.registerCallback(recorder.callback);
    }

    private static ScanResult ap(String bssid, String ssid) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.SSID = ssid;
        result.level = -60;
        result.frequency = 2412;
        return result;
    }

    private static CellInfo lteCell(int ci, boolean registered) {
        return CellInfoLteBuilder.newBuilder().setRegistered(registered).setCellIdentity(
                CellIdentityLteBuilder.newBuilder().setCi(ci).setPci(7).setTac(4100).setEarfcn(1650)
                        .setMcc("460").setMnc("01").build()).build();
    }

    @Test
    public void startHandsMessengerToSmartNetworkAndTakesWifiConnectInfo() throws Exception {
        Settings.Global.putInt(resolver, "cae_user_aware_enable_wifi_scan_function", 1);
        startService();
        Intent smartNetwork = shadowOf(app).getNextStartedService();
        assertEquals(SmartNetworkService.class.getName(), smartNetwork.getComponent().getClassName());

        Bundle data = new Bundle();
        data.putString("ssid", "\"HomeAP\"");
        data.putString("bssid", "02:11:22:33:44:55");
        data.putInt("frequency", 5180);
        data.putInt("rssi", -55);
        data.putLong("timestamp", 1700000000000L);
        Message msg = Message.obtain(null, UserAwareService.MSG_UPDATE_WIFI_CONNECTION_INFO);
        msg.setData(data);
        ((Messenger) smartNetwork.getParcelableExtra(UserAwareService.INTENT_EXTRA_OBJECT_MESSENGER)).send(msg);

        assertTrue(await(() -> recorder.last("onWifiConnectInfoChanged") != null));
        WifiStandardData info = binder.getWifiConnectInfo();
        assertEquals("HomeAP", info.getSsid());
        assertEquals("02:11:22:33:44:55", info.getBssid());
        assertEquals(2, info.getBand());
        assertEquals(1, ((List<?>) recorder.last("onWifiRomingChanged")).size());
    }

    @Test
    public void binderGivesCellInfoAndKeepsHomeBssidsAndThresholds() throws Exception {
        shadowOf(app.getSystemService(TelephonyManager.class)).setAllCellInfo(
                Arrays.asList(lteCell(1234567, true), new CellInfoGsm(), lteCell(7654321, false)));
        startService();

        CellAwareInfo cell = binder.getCurrentCellInfo();
        assertTrue(cell.toString().contains("standard=LTE") && cell.toString().contains("ci=1234567"));
        assertTrue(recorder.last("onCellInfoChange").toString().contains("ci=1234567"));
        assertTrue(binder.getNeighourCellInfo().get(0).toString().contains("ci=7654321"));

        binder.addHomeWifiBssids(Arrays.asList("02:00:00:00:00:01", "02:00:00:00:00:02"));
        binder.removeHomeWifiBssids(Collections.singletonList("02:00:00:00:00:01"));
        assertEquals(Collections.singletonList("02:00:00:00:00:02"), binder.getHomeWifiBssids());
        assertTrue(binder.isHomeWifiBssid("02:00:00:00:00:02"));
        assertEquals("02:00:00:00:00:02", app.getSharedPreferences("wifi_fence_prefs", Context.MODE_PRIVATE)
                .getString("home_bssids", ""));

        binder.setRssiThresholds(Collections.singletonList(new BssidThreshold("02:00:00:00:00:02", -70)));
        binder.setRssiDropThresholds(Arrays.asList(new RssiDropThreshold(3, 8), new RssiDropThreshold(0, 9)));
        assertEquals(-70, binder.getRssiThresholds().get(0).threshold);
        assertEquals(1, binder.getRssiDropThresholds().size());
        assertTrue(app.getSharedPreferences("cae_wifi_threshold_prefs", Context.MODE_PRIVATE)
                .getString("drop_threshold_list_json", "").contains("\"dropDb\":8"));
    }

    @Test
    public void singleShotAskedDuringAContinuousLocationScanLeavesItRunning() throws Exception {
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildService(StarLocationService.class).create(); // the location helper it shares
        startService();
        binder.startLocationScan(false, 5000);
        int scanning = shadowOf(locations).getLocationUpdateListeners(LocationManager.FUSED_PROVIDER).size();
        binder.startLocationScan(true, 5000);
        Location fix = new Location(LocationManager.FUSED_PROVIDER);
        fix.setLatitude(31.0);
        fix.setLongitude(121.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        Thread.sleep(500);
        assertEquals(scanning, shadowOf(locations).getLocationUpdateListeners(LocationManager.FUSED_PROVIDER).size());
    }

    @Test
    public void recordNearbyInfoWritesWifiAndCellLogsAndReportsStatus() throws Exception {
        shadowOf(app.getSystemService(TelephonyManager.class)).setAllCellInfo(
                Collections.singletonList(lteCell(1234567, true)));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(accelerometer);
        startService();

        String scene = app.getString(R.string.user_aware_scenario_selected) + "Subway";
        // from another app: the binder call runs on a binder thread, which has no Looper
        FutureTask<Boolean> call = new FutureTask<>(() -> binder.recordNearbyInfo(true, scene, 60000, 0x1 | 0x4 | 0x20));
        new Thread(call).start();
        assertTrue(call.get(5, TimeUnit.SECONDS));
        assertFalse(binder.recordNearbyInfo(true, scene, 60000, 0x1 | 0x4));
        assertEquals(true, recorder.last("onRecordNearbyStatus"));
        File[] dirs = CaeUtil.getDebugLogPathFile(app).listFiles(f -> f.getName().endsWith("_Subway"));
        File dir = dirs[0];
        assertTrue(new File(dir, "Subway.txt").exists());
        assertTrue(new String(Files.readAllBytes(new File(dir, "cell_scan.log").toPath())).contains("ci=1234567"));

        ShadowWifiScanner scanner = Shadow.extract(service.getSystemService(Context.WIFI_SCANNING_SERVICE));
        File wifiLog = new File(dir, "wifi_scan.log");
        assertTrue(await(() -> {
            scanner.setScanResults(Collections.singletonList(ap("02:00:00:00:00:09", "Metro")));
            return wifiLog.exists();
        }));
        assertTrue(new String(Files.readAllBytes(wifiLog.toPath())).contains("02:00:00:00:00:09"));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0.5f, 0.25f, 9.75f}).build());
        File sensorLog = new File(dir, "sensor_collect.log");
        assertTrue(await(() -> {
            try {
                return new String(Files.readAllBytes(sensorLog.toPath())).contains("values: (0.5, 0.25, 9.75)");
            } catch (java.io.IOException e) {
                return false;
            }
        }));

        assertTrue(binder.recordNearbyInfo(false, null, 0, 0));
        assertEquals(false, recorder.last("onRecordNearbyStatus"));
    }

    private String scanState() throws Exception {
        Field f = UserAwareService.class.getDeclaredField("mWifiAwareInfoManager");
        f.setAccessible(true);
        return ((WifiAwareInfoManager) f.get(service)).getWifiScanStateMachine().getCurrentState().getName();
    }

    private void scanResultsAvailable(ScanResult... results) {
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Arrays.asList(results));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(app.getMainLooper()).idle();
    }

    @Test
    public void wifiAwareScanningMovesBetweenFenceStates() throws Exception {
        startService();
        assertEquals("OutsideFenceState", scanState());
        binder.notifyGeofenceChanged(1);
        shadowOf(app.getMainLooper()).idle();
        assertEquals("GeoFenceState", scanState());

        binder.notifyRoomChangedPredicted(1);
        shadowOf(app.getMainLooper()).idle();
        assertEquals("IndoorState", scanState());
        scanResultsAvailable(ap("02:00:00:00:00:0a", "Home"), ap("02:00:00:00:00:0b", "Neighbour"));

        binder.notifyRoomChangedPredicted(2);
        shadowOf(app.getMainLooper()).idle();
        assertEquals("WifiFenceState", scanState());
        scanResultsAvailable(ap("02:00:00:00:00:0b", "Neighbour"));
        scanResultsAvailable(ap("02:00:00:00:00:0c", "Street"));
        scanResultsAvailable(ap("02:00:00:00:00:0c", "Street"));
        assertEquals("WifiFenceState", scanState());
        scanResultsAvailable(ap("02:00:00:00:00:0c", "Street"));
        assertEquals("GeoFenceState", scanState());

        binder.notifyGeofenceChanged(2);
        shadowOf(app.getMainLooper()).idle();
        assertEquals("OutsideFenceState", scanState());
    }

    @Test
    public void debugModeSettingTurnsRawInfoFileOnAndOff() throws Exception {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        startService();
        Settings.Global.putString(resolver, "cae_user_info_file_debug_mode", "1");
        shadowOf(app.getMainLooper()).idle();

        shadowOf(telephony).setAllCellInfo(Collections.singletonList(lteCell(1111111, true)));
        binder.getCurrentCellInfo();
        File raw = CaeUtil.getDebugLogPathFile(app).listFiles(f -> f.getName().endsWith(".json"))[0];
        assertTrue(new String(Files.readAllBytes(raw.toPath())).contains("1111111"));

        Settings.Global.putString(resolver, "cae_user_info_file_debug_mode", "0");
        shadowOf(app.getMainLooper()).idle();
        long length = raw.length();
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(lteCell(2222222, true)));
        binder.getCurrentCellInfo();
        assertTrue(recorder.last("onCellInfoChange").toString().contains("2222222"));
        assertEquals(length, raw.length());
    }

    @Test
    public void userAwareCloudConfigLandsInSettingsGlobal() throws Exception {
        List<ICloudEventCallback> registered = new ArrayList<>();
        ICloud.Stub cloud = new ICloud.Stub() {
            @Override
            public void registerCallbackWithType(int type, ICloudEventCallback callback) {
                if (type == 6) {
                    registered.add(callback);
                }
            }

            @Override
            public void registerCallback(ICloudEventCallback callback) {
            }

            @Override
            public void unregisterCallback(ICloudEventCallback callback) {
            }

            @Override
            public void postToCloud(String cloudData) {
            }

            @Override
            public void updateUserConfigData(int type, String version) {
            }
        };
        ComponentName cloudService = new ComponentName(app, "com.obderel.cae.cloud.CloudService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cloudService);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cloudService, new IntentFilter(ICloud.class.getName()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ICloud.class.getName()).setComponent(cloudService), cloudService, cloud);
        startService();
        shadowOf(app.getMainLooper()).idle();

        registered.get(0).onCloudDataChange("{\"cae_user_info_file_debug_mode\":\"7\","
                + "\"cae_user_aware_report_switch\":\"0\","
                + "\"cae_user_aware_normal_scan_params\":{\"geoInterval\":3000},"
                + "\"cae_user_aware_normal_rssi_drop_thresholds\":[{\"durationSec\":2,\"dropDb\":6}],"
                + "\"cae_user_aware_enable_wifi_scan_function\":1}");

        assertEquals(null, Settings.Global.getString(resolver, "cae_user_info_file_debug_mode"));
        assertEquals("0", Settings.Global.getString(resolver, "cae_user_aware_report_switch"));
        assertEquals("{\"geoInterval\":3000}", Settings.Global.getString(resolver, "cae_user_aware_normal_scan_params"));
        assertEquals("[{\"durationSec\":2,\"dropDb\":6}]",
                Settings.Global.getString(resolver, "cae_user_aware_normal_rssi_drop_thresholds"));
        assertEquals(1, Settings.Global.getInt(resolver, "cae_user_aware_enable_wifi_scan_function"));
    }

    @Test
    public void threeHundredScanResultsGiveUserAwareEvent94() throws Exception {
        Settings.Global.putInt(resolver, "cae_user_aware_enable_wifi_scan_function", 1);
        startService();
        binder.setTrainingMode(true);
        // connected to Wi-Fi, 22 connection infos from smartNetwork
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        Messenger smartNetwork = shadowOf(app).getNextStartedService()
                .getParcelableExtra(UserAwareService.INTENT_EXTRA_OBJECT_MESSENGER);
        for (int i = 0; i < 22; i++) {
            Message msg = Message.obtain(null, UserAwareService.MSG_UPDATE_WIFI_CONNECTION_INFO);
            msg.getData().putString("ssid", "\"HomeAP\"");
            msg.getData().putString("bssid", String.format("02:11:22:33:44:%02x", i));
            smartNetwork.send(msg);
        }
        assertTrue(await(() -> recorder.calls.stream()
                .filter(c -> c[0].equals("onWifiConnectInfoChanged")).count() == 22));
        ShadowWifiScanner scanner = Shadow.extract(service.getSystemService(Context.WIFI_SCANNING_SERVICE));
        for (int scan = 0; scan < 10; scan++) {
            List<ScanResult> results = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                results.add(ap(String.format("02:00:00:00:%02x:%02x", scan, i), "AP" + scan + "_" + i));
            }
            int done = scan + 1;
            int[] polls = {0};
            assertTrue(await(() -> {
                if (polls[0]++ % 2 == 0) {
                    scanner.setScanResults(results);
                }
                return recorder.calls.stream().filter(c -> c[0].equals("onWifiScanInfoChanged")).count() >= done;
            }));
        }
        binder.setTrainingMode(false);

        assertTrue(await(() -> EventsUtils.getEvents().stream().anyMatch(e -> e.id == 94)));
        EventsUtils.Event event = EventsUtils.getEvents().stream().filter(e -> e.id == 94).findFirst().get();
        CaeUserAwareServiceProto proto = CaeUserAwareServiceProto.parseFrom(event.bytes);
        assertTrue(proto.getCaeUserAwareServiceProtoData(0).getWifiScanReportCount() >= 300);
        assertEquals("AP0_0", proto.getCaeUserAwareServiceProtoData(0).getWifiScanReport(0).getSsid());

        // and, 10 s after a scan while connected, the latest 20 connection infos
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(await(() -> EventsUtils.getEvents().stream().anyMatch(e -> e.id == 94 && connReports(e) == 20)));
    }

    private static int connReports(EventsUtils.Event event) {
        try {
            return CaeUserAwareServiceProto.parseFrom(event.bytes).getCaeUserAwareServiceProtoData(0)
                    .getWifiConnectionReportCount();
        } catch (Exception e) {
            return -1;
        }
    }
}
