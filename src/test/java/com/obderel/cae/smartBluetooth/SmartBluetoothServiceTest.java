package com.obderel.cae.smartBluetooth;

import static com.obderel.cae.cloud.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothCodecConfig;
import android.bluetooth.BluetoothCodecStatus;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothQualityReport;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;

import com.android.bluetooth.cae.CaeBluetoothService;
import com.obderel.cae.cloud.StandIns;
import com.obderel.cae.cloud.ttnetSDK.InitTTNetHelper;
import com.obderel.cae.libs.bluetooth.CaeBluetoothEvent;
import com.obderel.cae.libs.bluetooth.ICaeBluetooth;
import com.obderel.cae.smartBluetooth.bqr.BqrActionManager;
import com.obderel.cae.smartBluetooth.bqr.BqrService;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;
import com.obderel.cae.utils.CaeProviderUtils;
import com.obderel.cae.utils.CaeUtil;
import com.slardaros.configsdk.GlobalConfigManager;
import com.syteto.caed.CaedService;
import com.syteto.caed.DbamParamParcel;
import com.syteto.caed.INefiService;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.CloudServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmartBluetoothServiceTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final CaeBluetoothService mStack = new CaeBluetoothService();
    private CaedService mCaed;
    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        for (Class<?> c : new Class<?>[]{SmartBluetoothBinderClient.class, CloudBinderClient.class}) {
            ReflectionHelpers.setStaticField(c, "sService", null);
        }
        ReflectionHelpers.setStaticField(SmartBluetoothManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(BqrActionManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(NefidInterface.class, "mNefidInterface", null);
        mCaed = new CaedService(mApp);
        ShadowServiceManager.addBinderService("caed", INefiService.class, mCaed);
        mServer = new CloudServer();
        SystemProperties.set(InitTTNetHelper.PROP_CLOUD_URL, mServer.url());
        StandIns.addSystemService(CaeBluetoothService.COMPONENT, ICaeBluetooth.class.getName(), mStack);
        StandIns.startCloudService();

        Robolectric.buildService(SmartBluetoothService.class).create();
        await(() -> mStack.getEventCallbackCount() == 1 && CloudBinderClient.getService() != null);
    }

    @After
    public void tearDown() {
        mCaed.stop();
        mServer.close();
    }

    private void pushBluetoothConfig(String json) throws Exception {
        GlobalConfigManager.updateConfig(mApp, "com.slardaros.caeconfig", "1", new JSONObject(json));
    }

    @Test
    public void issueAtThresholdIsFixedOnTheStackPostedAndMarkedUploaded() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        CaeBluetoothEvent event = new CaeBluetoothEvent(device, CaeBluetoothEvent.AVRCP,
                CaeBluetoothEvent.CATEGORY_ABSOLUTE_VOLUME_ISSUE, "absolute volume out of sync");
        String[] issue = {"00:11:22:33:44:55", "absolute volume out of sync"};

        for (int i = 0; i < CaeUtil.getIssueCheckingThreshold(mApp); i++) {
            mStack.reportEvent(event);
        }

        JSONObject posted = new JSONObject(mServer.awaitBodies(1, 10_000).get(0));
        assertEquals("00:11:22:33:44:55", posted.getJSONObject("remote_device_info").getString("remote_mac"));
        await(() -> "1".equals(CaeProviderUtils.queryDatabaseKeyValue(mApp,
                CaeProviderUtils.BLUETOOTH_COMPATIBILITY_URI, "MAC=? AND Detail_msg=?", issue, "Uploaded")));
        assertTrue(mStack.getDatabase("INTEROP_DISABLE_ABSOLUTE_VOLUME").contains("00:11:22:33:44:55"));
        Map<String, String> row = CaeProviderUtils.queryDatabaseEntry(mApp,
                CaeProviderUtils.BLUETOOTH_COMPATIBILITY_URI, "MAC=? AND Detail_msg=?", issue);
        assertEquals("3", row.get("Err_count"));
        assertEquals("402", row.get("Err_code"));
        assertEquals("1", row.get("Fixed"));
    }

    @Test
    public void a2dpConnectionsAreCountedPerDevice() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:77");
        for (int i = 0; i < 2; i++) {
            mApp.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                    .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        await(() -> "2".equals(CaeProviderUtils.queryDatabaseKeyValue(mApp, CaeProviderUtils.BLUETOOTH_PROFILE_INFO_URI,
                "MAC=? AND Profile_type=?", new String[]{"00:11:22:33:44:77", "2"}, "Profile_count")));
    }

    @Test
    public void bluetoothCloudConfigSetsThresholdSolutionsAndBqrProperties() throws Exception {
        mStack.addDeviceToDatabase("INTEROP_DISABLE_SNIFF",
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:00"));

        pushBluetoothConfig("{\"business_type\":\"bt\",\"module\":1,\"threshold\":5,\"version\":\"7\","
                + "\"dynamic_solution\":[\"add;INTEROP_DISABLE_AAC_CODEC;x;aa:bb:cc\","
                + "\"remove;INTEROP_DISABLE_SNIFF;x;aa:bb:cc\",\"add;NOT_A_FEATURE;x;aa:bb:cc\"],"
                + "\"bqr_event_mask\":\"262174\",\"bqr_min_interval_ms\":\"500\",\"bqr_choppy_threshold\":\"3\"}");

        await(() -> "3".equals(SystemProperties.get("persist.bluetooth.bqr.choppy_threshold")));
        assertEquals("262174", SystemProperties.get("persist.bluetooth.bqr.event_mask"));
        assertEquals("500", SystemProperties.get("persist.bluetooth.bqr.min_interval_ms"));
        assertEquals(5, CaeUtil.getIssueCheckingThreshold(mApp));
        assertEquals("7", CaeUtil.getLatestIssueVersion(mApp));
        assertTrue(mStack.getDatabase("INTEROP_DISABLE_AAC_CODEC").contains("AA:BB:CC:00:00:00"));
        assertTrue(mStack.getDatabase("INTEROP_DISABLE_SNIFF").isEmpty());
        assertTrue(mStack.getDatabase("NOT_A_FEATURE").isEmpty());
    }

    @Test
    public void threeA2dpChoppyReportsSwitchToAacPauseScansAndRaiseLePriority() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        ShadowBluetoothA2dp shadowA2dp = Shadow.extract(a2dp);
        shadowA2dp.addDevice(device, BluetoothProfile.STATE_CONNECTED);
        a2dp.setActiveDevice(device);
        BluetoothCodecConfig sbc = new BluetoothCodecConfig.Builder()
                .setCodecType(BluetoothCodecConfig.SOURCE_CODEC_TYPE_SBC)
                .setSampleRate(BluetoothCodecConfig.SAMPLE_RATE_44100 | BluetoothCodecConfig.SAMPLE_RATE_48000)
                .setBitsPerSample(BluetoothCodecConfig.BITS_PER_SAMPLE_16)
                .setChannelMode(BluetoothCodecConfig.CHANNEL_MODE_STEREO).build();
        BluetoothCodecConfig aac = new BluetoothCodecConfig.Builder()
                .setCodecType(BluetoothCodecConfig.SOURCE_CODEC_TYPE_AAC).build();
        shadowA2dp.setCodecStatus(device, new BluetoothCodecStatus.Builder().setCodecConfig(sbc)
                .setCodecsSelectableCapabilities(List.of(sbc, aac)).build());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        Robolectric.buildService(BqrService.class).create();

        byte[] raw = new byte[128];
        raw[0] = 3; // A2DP choppy
        BluetoothQualityReport report = new BluetoothQualityReport.Builder(raw)
                .setRemoteAddress(device.getAddress()).build();
        for (int i = 0; i < 3; i++) {
            mApp.sendBroadcast(new Intent("org.codeaurora.intent.bluetooth.action.REMOTE_ISSUE_OCCURRED")
                    .putExtra("android.bluetooth.qti.extra.EXTRA_BQR", report));
        }
        shadowOf(Looper.getMainLooper()).idle();

        BluetoothCodecConfig chosen = shadowA2dp.getCodecConfigPreference(device);
        assertEquals(BluetoothCodecConfig.SOURCE_CODEC_TYPE_AAC, chosen.getCodecType());
        assertEquals(BluetoothCodecConfig.SAMPLE_RATE_48000, chosen.getSampleRate());
        assertEquals(List.of(2), mStack.getLeConnectionPriorities());
        assertEquals(1, Settings.Global.getInt(mApp.getContentResolver(), "wifi_background_scan_mode"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, Settings.Global.getInt(mApp.getContentResolver(), "wifi_background_scan_mode"));
    }

    @Test
    public void storedDbamParametersReachCaed() throws Exception {
        await(() -> mCaed.getDbamParams(0) != null); // the defaults, sent when the service starts
        assertEquals(1, mCaed.getDbamParams(0).btc_mode);
        assertEquals(35, mCaed.getDbamParams(0).antenna_isolation);

        pushBluetoothConfig("{\"business_type\":\"bt\",\"module\":1,\"dbam_config\":{\"dbam_mode\":2,"
                + "\"dbam_antenna_isolation\":40,\"dbam_max_tx_power_for_btc\":80,"
                + "\"dbam_bt_low_rssi_threshold\":-70,\"dbam_wifi_low_rssi_threshold\":-72}}");

        await(() -> mCaed.getDbamParams(0).btc_mode == 2);
        DbamParamParcel dbam = mCaed.getDbamParams(0);
        assertEquals(40, dbam.antenna_isolation);
        assertEquals(80, dbam.max_tx_power_for_btc);
        assertEquals(-70, dbam.bt_low_rssi_threshold);
        assertEquals(-72, dbam.wlan_low_rssi_threshold);
        assertEquals(2, CaeUtil.getDbamConfigPrefs(mApp, "dbam_mode"));
    }
}
