package com.obderel.cae.smartNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.Process;
import android.os.ServiceManager;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.obderel.cae.CaeHost;
import com.obderel.cae.libs.cloud.ICloud;
import com.obderel.cae.libs.cloud.ICloudEventCallback;
import com.obderel.cae.libs.wifi.ICaeSmartNetworkManager;
import com.obderel.cae.libs.wifi.ICaeWifiAdapter;
import com.obderel.cae.libs.wifi.ICaeWifiLinkThroughputListener;
import com.obderel.cae.libs.wifi.ISecondaryWifiCallback;
import com.obderel.cae.smartNetwork.fastReconnect.CellNetworkInfo;
import com.obderel.cae.smartNetwork.fastReconnect.CellNetworkStore;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;
import com.syteto.caed.CaedService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CaeHost.PublishingServiceManager.class, CaeHost.ObservingActivityManager.class})
public class SmartNetworkServiceTest {
    @Rule public TemporaryFolder mData = new TemporaryFolder();
    private Application mApp;
    private ContentResolver mResolver;
    private CaedService mCaed;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mResolver = mApp.getContentResolver();
        SmartNetworkHarness.reset(); // singletons an earlier test class's app start may have left
        mCaed = SmartNetworkHarness.registerCaed();
    }

    @After
    public void tearDown() {
        mCaed.stop();
        SmartNetworkHarness.reset();
    }

    private void setCellMcc(String mcc) {
        CellInfo cell = CellInfoLteBuilder.newBuilder().setRegistered(true).setCellIdentity(
                CellIdentityLteBuilder.newBuilder().setMcc(mcc).setMnc("01").build()).build();
        shadowOf(mApp.getSystemService(TelephonyManager.class)).setAllCellInfo(List.of(cell));
    }

    /** C1: captive-portal URLs follow the MCC of the cells around; private DNS is off. */
    @Test
    public void captivePortalUrlsFollowMccAndPrivateDnsIsOff() {
        setCellMcc("262");
        Bundle boot = new Bundle();
        boot.putInt(SmartNetworkService.BOOT_COMPLETED_EXTRA, SmartNetworkService.FROM_BOOT_COMPLETED);
        SmartNetworkHarness.start(boot);
        assertEquals("off", Settings.Global.getString(mResolver, "private_dns_default_mode"));
        assertEquals("https://connectivitycheck-global.example/generate_204",
                Settings.Global.getString(mResolver, "captive_portal_https_url"));

        setCellMcc("460");
        mApp.sendBroadcast(new Intent(TelephonyManager.ACTION_SIM_CARD_STATE_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals("http://connectivitycheck-cn.example/generate_204",
                Settings.Global.getString(mResolver, "captive_portal_http_url"));
    }

    /** C2: a cloud config JSON, delivered through the ICloud callback, lands where it belongs. */
    @Test
    public void cloudConfigReachesPrefsObserversAndCaed() throws Exception {
        ICloudEventCallback[] callback = new ICloudEventCallback[1];
        ICloud.Stub cloud = new ICloud.Stub() {
            @Override public void registerCallbackWithType(int type, ICloudEventCallback cb) {
                callback[0] = cb;
            }
            @Override public void registerCallback(ICloudEventCallback cb) {}
            @Override public void unregisterCallback(ICloudEventCallback cb) {}
            @Override public void postToCloud(String data) {}
            @Override public void updateUserConfigData(int type, String version) {}
        };
        ComponentName cloudService = new ComponentName(mApp, "com.obderel.cae.cloud.CloudService");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.name = cloudService.getClassName();
        info.serviceInfo.applicationInfo = new ApplicationInfo();
        info.serviceInfo.applicationInfo.packageName = mApp.getPackageName();
        info.serviceInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(mApp.getPackageManager()).addResolveInfoForIntent(
                new Intent(ICloud.class.getName()), info);
        shadowOf(mApp).setComponentNameAndServiceForBindService(cloudService, cloud);
        SmartNetworkHarness.start(null);
        ShadowLooper.idleMainLooper();

        callback[0].onCloudDataChange(("{'use_https': true,"
                + "'cn_url': {'http_url': 'http://cn.test/204', 'https_url': 'https://cn.test/204'},"
                + "'global_url': {'http_url': 'http://gl.test/204', 'https_url': 'https://gl.test/204'},"
                + "'lowlatency_whitelist': [{'package_name': 'com.game', 'value': ['LOW_LATENCY', 'AC_PRIORITY_VO']}],"
                + "'nefid_mode_whitelist': [{'package_name': 'com.game', 'value': ['NEFID_MODE_ONLINE_GAME']}],"
                + "'nefid_config': {'version': 'v2', 'value': 'blob'},"
                + "'throughput_prediction_formula': '{}', 'throughput_jitter_weight_proportion': 0.5,"
                + "'throughput_prediction_jitter_formula': '{\\'formulas\\': []}',"
                + "'network_handover_settings': {'wifi_qos_check_times': 7},"
                + "'cellular_qoe_evaluate_settings': {'pdcp_up_loss_rate_high_threshold': 30}}")
                .replace('\'', '"'));

        assertTrue(CaeHost.await(() -> "https://cn.test/204".equals(
                Settings.Global.getString(mResolver, "captive_portal_https_url"))));
        assertEquals("LOW_LATENCY,AC_PRIORITY_VO",
                CloudConfigParseAndSave.getLowlatencyWhitelist(mApp, "com.game"));
        assertEquals("NEFID_MODE_ONLINE_GAME",
                CloudConfigParseAndSave.getNefidModeWhitelist(mApp, "com.game"));
        assertEquals("v2", mCaed.GetConfigVersion());
        assertEquals(7, Settings.Global.getInt(mResolver, "wifi_qos_check_times"));
        assertEquals(30, Settings.Global.getInt(mResolver, "pdcp_up_loss_rate_high_threshold"));
        // the jitter weight keeps its own key: the formula stays as the cloud sent it
        assertEquals("{}", Settings.Global.getString(mResolver, "throughput_prediction_formula"));
        assertEquals(0.5f, Settings.Global.getFloat(mResolver, "throughput_jitter_weight_proportion"), 0f);
        // the jitter formula is kept for the calculations that start later (Wi-Fi is off)
        assertEquals("{\"formulas\": []}",
                Settings.Global.getString(mResolver, "throughput_jitter_prediction_formula"));
    }

    /** C3: a whitelisted app in the foreground gets the low-latency lock, its AC priority and caed scenario. */
    @Test
    public void whitelistedForegroundAppSetsScenarioAndLowLatencyLock() throws Exception {
        mApp.getSharedPreferences("LowLatencyPrefs", 0).edit()
                .putString("com.game", "LOW_LATENCY,AC_PRIORITY_VO").commit();
        mApp.getSharedPreferences("NefidModePrefs", 0).edit()
                .putString("com.game", "NEFID_MODE_ONLINE_GAME").commit();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = "com.game";
        game.applicationInfo.uid = 10123;
        shadowOf(mApp.getPackageManager()).installPackage(game);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                "com.game", 4242, new String[] {"com.game"});
        shadowOf(mApp.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        try (CaeHost host = new CaeHost(mData.getRoot())) {
            host.startRequestedServices();
            mApp.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80)
                    .putExtra("scale", 100)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
            ShadowLooper.idleMainLooper();

            CaeHost.foregroundActivitiesChanged(4242, 10123, true);
            assertTrue(LowlatencyInterface.getInstance(mApp).getAlwaysActiveMode());
            assertEquals(LowlatencyInterface.PREEMPTION_PRIORITY_AC_VO,
                    host.netd.getLinkLayerPreemptionPriority("wlan0", 10123));
            assertEquals(NefidInterface.NEFI_SCENARIO_ONLINE_GAME, host.caed.GetCurScenario());
            assertEquals(10123, host.caed.getScenarioUid());

            CaeHost.foregroundActivitiesChanged(4242, 10123, false);
            assertFalse(LowlatencyInterface.getInstance(mApp).getAlwaysActiveMode());
            assertEquals(0, host.netd.getLinkLayerPreemptionPriority("wlan0", 10123));
            assertEquals(-1, host.caed.getScenarioUid());
        }
    }

    private WifiInfo connectWifi(int frequency) {
        WifiInfo info = new WifiInfo();
        info.setSSID(WifiSsid.fromString("\"home\""));
        info.setBSSID("02:00:00:00:00:01");
        info.setNetworkId(1);
        info.setFrequency(frequency);
        info.setRssi(-55);
        info.setLinkSpeed(433);
        info.setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(mApp.getSystemService(WifiManager.class)).setConnectionInfo(info);
        mApp.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) SupplicantState.COMPLETED));
        mApp.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED)));
        ShadowLooper.idleMainLooper();
        return info;
    }

    /** C4: caed's Wi-Fi stats give a throughput to a registered listener and to UserAware. */
    @Test
    public void caedStatsGiveThroughputToListenerAndUserAware() throws Exception {
        List<Message> messages = new ArrayList<>();
        Bundle extras = new Bundle();
        extras.putParcelable("MESSENGER", new Messenger(new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        }));
        SmartNetworkService service = SmartNetworkHarness.start(extras);
        ICaeSmartNetworkManager manager = ICaeSmartNetworkManager.Stub.asInterface(
                service.onBind(new Intent()));
        int[] reported = new int[1];
        manager.registerLinkThroughputListener(new ICaeWifiLinkThroughputListener.Stub() {
            @Override public void onThroughputReported(int tput, int jitter, float weight) {
                reported[0]++;
            }
            @Override public void onSecondaryThroughputReported(int tput, int jitter, float weight) {}
        });
        connectWifi(5180);

        assertTrue(CaeHost.await(() -> reported[0] > 0 && messages.size() > 1));
        assertEquals(4, messages.get(0).what);
        assertEquals(1, messages.get(0).arg1);
        assertEquals(1, messages.get(1).what);
        assertEquals("02:00:00:00:00:01", messages.get(1).getData().getString("bssid"));
        assertEquals(-55, messages.get(1).getData().getInt("rssi"));
    }

    /** C5: a secondary Wi-Fi request from a system caller is called back onAvailable, then onUnavailable. */
    @Test
    public void secondaryWifiRequestCallsBack() throws Exception {
        SmartNetworkService service = SmartNetworkHarness.start(null);
        ICaeSmartNetworkManager manager = ICaeSmartNetworkManager.Stub.asInterface(
                service.onBind(new Intent()));
        List<String> calls = new ArrayList<>();
        ISecondaryWifiCallback callback = new ISecondaryWifiCallback.Stub() {
            @Override public void onAvailable(String ssid, int rssi) { calls.add("available " + ssid); }
            @Override public void onSignalStrength(int rssi) {}
            @Override public void onLost() { calls.add("lost"); }
            @Override public void onUnavailable() { calls.add("unavailable"); }
        };
        connectWifi(5180);
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        manager.requestSecondaryWifi("02:00:00:00:00:02", "guest", "wpa2", "secret", callback);
        ConnectivityManager.NetworkCallback request = shadowOf(mApp.getSystemService(
                ConnectivityManager.class)).getNetworkCallbacks().stream()
                .filter(cb -> cb.getClass().getSimpleName().equals("SecondaryNetworkCallback"))
                .findFirst().get();

        request.onAvailable(ShadowNetwork.newInstance(200));
        assertEquals("guest", manager.getCurrentSecondarySsid());
        assertEquals(1, Settings.Secure.getInt(mResolver, "secondary_wifi_connected"));
        request.onUnavailable();
        assertEquals(List.of("available guest", "unavailable"), calls);
        assertEquals(0, Settings.Secure.getInt(mResolver, "secondary_wifi_connected"));
    }

    /** C6: "cae_wifi_adapter" passes the latency level and roam threshold to caed and reads back. */
    @Test
    public void wifiAdapterReachesCaed() throws Exception {
        SmartNetworkHarness.start(null);
        ICaeWifiAdapter adapter = ICaeWifiAdapter.Stub.asInterface(
                ServiceManager.getService("cae_wifi_adapter"));

        ShadowBinder.setCallingUid(10123); // an app
        assertThrows(SecurityException.class, () -> adapter.setLatencyLevel(0, 2));
        assertThrows(SecurityException.class, () -> adapter.setRoamRssiThreshold(0, -72));
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        assertTrue(adapter.setLatencyLevel(0, 2));
        assertTrue(adapter.setRoamRssiThreshold(0, -72));
        assertEquals(Integer.valueOf(2), mCaed.getLatencyLevel(0));
        assertEquals(-72, adapter.getRoamRssiThreshold(0));
    }

    /** C9: cell -> SSID is recorded on connect; once disconnected and walking, Wi-Fi scans. */
    @Test
    public void fastReconnectRecordsCellAndScansWhenMoving() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        SensorManager sensors = mApp.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(stepCounter);
        shadowOf(mApp.getSystemService(TelephonyManager.class)).setCallbackCellInfos(List.of(
                CellInfoLteBuilder.newBuilder().setRegistered(true).setCellIdentity(
                        CellIdentityLteBuilder.newBuilder().setCi(12345).build()).build()));
        WifiInfo wifi = connectWifi(2437);
        SmartNetworkHarness.start(null);
        ShadowLooper.idleMainLooper();
        String store = new File(mApp.getExternalFilesDir("/data/"), "cell_info.xml").getPath();
        List<CellNetworkInfo> cells = CellNetworkStore.readCellInfoFromFile(store);
        assertEquals(12345, cells.get(0).getCellId());
        assertEquals(List.of("\"home\""), cells.get(0).getNetworkList());

        ScanResult home = new ScanResult();
        home.SSID = "home";
        shadowOf(mApp.getSystemService(WifiManager.class)).setScanResults(List.of(home));
        int[] scans = new int[1];
        mApp.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                scans[0]++;
            }
        }, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        wifi.setNetworkId(-1);
        mApp.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.DISCONNECTED)));
        ShadowLooper.idleMainLooper();
        for (int steps = 100; steps < 105; steps++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(stepCounter).setValues(new float[] {steps}).build());
            Thread.sleep(250);
        }
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(1, scans[0]);
    }
}
