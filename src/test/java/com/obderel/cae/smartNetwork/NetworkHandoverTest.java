package com.obderel.cae.smartNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.wifi.WifiInfo;
import android.os.ServiceManager;
import android.provider.Settings;
import android.util.EventsUtils;

import com.obderel.cae.CaeHost;
import com.obderel.cae.libs.multipath.ICaeMultipathCallback;
import com.obderel.cae.libs.multipath.ICaeMultipathManager;
import com.obderel.cae.libs.network.ICaeNetworkHandoverListener;
import com.obderel.cae.libs.network.ICaeNetworkHandoverManager;
import com.obderel.cae.network.CaeNetworkHandoverProto;
import com.obderel.cae.network.SwitchNetworkData;
import com.obderel.cae.smartNetwork.qoe.CellularQoECallback;
import com.obderel.cae.smartNetwork.qoe.CellularQoEParam;
import com.obderel.cae.smartNetwork.qoe.CellularQoeEvaluate;
import com.obderel.cae.smartNetwork.qoe.CellularQoeEvaluateStats;
import com.obderel.cae.statusReport.network.NetworkInfoCollect;
import com.qti.extphone.BdDiagInfo;
import com.qti.extphone.BdDiagProto;
import com.qti.extphone.ExtTelephonyManager;
import com.sun.net.httpserver.HttpServer;
import com.syteto.caed.CaedService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CaeHost.PublishingServiceManager.class,
        SmartNetworkHarness.JvmResolvingNetwork.class})
public class NetworkHandoverTest {
    private Application mApp;
    private CaedService mCaed;
    private HttpServer mProbeServer;
    private ShadowConnectivityManager mCm;
    // netId = network type, as Robolectric's ConnectivityManager keys its active network
    private final Network mWifi = ShadowNetwork.newInstance(ConnectivityManager.TYPE_WIFI);
    private final Network mCell = ShadowNetwork.newInstance(ConnectivityManager.TYPE_MOBILE);

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mCaed = SmartNetworkHarness.registerCaed();
        // the connectivity check server: every HTTP probe goes through a per-network proxy here
        mProbeServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mProbeServer.createContext("/", ex -> {
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        mProbeServer.start();
        System.setProperty("robolectric.notifyCapabilityChanges", "true");
        mCm = shadowOf(mApp.getSystemService(ConnectivityManager.class));
        mCm.setNetworkCallbacksEnabled(true);
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.notifyCapabilityChanges");
        mProbeServer.stop(0);
        mCaed.stop();
        SmartNetworkHarness.reset();
    }

    private void addNetwork(Network network, int type) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                0, true, NetworkInfo.State.CONNECTED);
        mCm.addNetwork(network, info);
        if (type == ConnectivityManager.TYPE_WIFI) {
            mCm.setActiveNetworkInfo(info);
        }
        mCm.setProxyForNetwork(network, ProxyInfo.buildDirectProxy("127.0.0.1",
                mProbeServer.getAddress().getPort()));
    }

    private void setCapabilities(Network network, int transport, boolean validated) {
        NetworkCapabilities.Builder caps = new NetworkCapabilities.Builder()
                .addTransportType(transport)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED);
        if (validated) {
            caps.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        if (transport == NetworkCapabilities.TRANSPORT_WIFI) {
            caps.setTransportInfo(new WifiInfo.Builder().setSsid("home".getBytes())
                    .setBssid("02:00:00:00:00:01").setRssi(-60).build());
        }
        mCm.setNetworkCapabilities(network, caps.build());
        ShadowLooper.idleMainLooper();
    }

    /** Wi-Fi and cellular both validated, a foreground app, the handover listener registered. */
    private List<String> startHandover() throws Exception {
        Settings.Global.putString(mApp.getContentResolver(), Settings.Global.NETWORK_AVOID_BAD_WIFI, "1");
        addNetwork(mWifi, ConnectivityManager.TYPE_WIFI);
        addNetwork(mCell, ConnectivityManager.TYPE_MOBILE);
        SmartNetworkHarness.start(null);

        List<String> calls = new CopyOnWriteArrayList<>();
        ICaeNetworkHandoverManager.Stub.asInterface(ServiceManager.getService("cae_handover"))
                .registerNetworkHandoverListener(new ICaeNetworkHandoverListener.Stub() {
                    @Override public void notifyNetworkTestedResult(int netId, int result, String url) {
                        calls.add("tested " + netId + " " + result);
                    }
                    @Override public void notifyNetworkExitingPolicyUpdate(int netId, boolean exiting) {
                        calls.add("exiting " + netId + " " + exiting);
                    }
                });
        // twice: the system tells a new callback the state of the networks it already has
        for (int i = 0; i < 2; i++) {
            setCapabilities(mWifi, NetworkCapabilities.TRANSPORT_WIFI, true);
            setCapabilities(mCell, NetworkCapabilities.TRANSPORT_CELLULAR, true);
        }
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.game", "com.game.Main");
        shadowOf(mApp.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        // ActivityMonitor looks at the top task every 2 s
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        return calls;
    }

    /** C7: Wi-Fi loses validation while cellular is validated: the listener is told to leave Wi-Fi. */
    @Test
    public void wifiLosingValidationHandsOverToCellular() throws Exception {
        List<String> calls = startHandover();
        setCapabilities(mWifi, NetworkCapabilities.TRANSPORT_WIFI, false);

        assertTrue(CaeHost.await(() -> calls.contains("exiting 1 true")));
        assertTrue(calls.contains("tested 0 1"));
    }

    /** C11: the handover is written as protobuf event 95, which parses back. */
    @Test
    public void handoverIsWrittenAsEvent95() throws Exception {
        EventsUtils.clear();
        List<String> calls = startHandover();
        setCapabilities(mWifi, NetworkCapabilities.TRANSPORT_WIFI, false);

        assertTrue(CaeHost.await(() -> calls.contains("exiting 1 true")));
        EventsUtils.Event event = EventsUtils.getEvents().get(0);
        assertEquals(95, event.id);
        SwitchNetworkData handover = CaeNetworkHandoverProto.parseFrom(event.bytes)
                .getNetworkHandoverEvent(0).getSwitchNetworkEvent();
        assertEquals(NetworkInfoCollect.SWITCH_MODE_WIFI_TO_CELL, handover.getSwitchMode());
        assertEquals(NetworkInfoCollect.SWITCH_REASON_INVALID, handover.getSwitchReason());
        assertEquals("com.game", handover.getForegroundApp());
        assertEquals("\"home\"", handover.getBeforeWifi().getSsid());
    }

    /** C8: multipath tells the SDK's callback to use Wi-Fi only once Wi-Fi is validated. */
    @Test
    public void multipathChangesPathControl() throws Exception {
        addNetwork(mWifi, ConnectivityManager.TYPE_WIFI);
        SmartNetworkHarness.start(null);
        List<Integer> actions = new CopyOnWriteArrayList<>();
        ICaeMultipathManager multipath = ICaeMultipathManager.Stub.asInterface(
                ServiceManager.getService("cae_multipath"));
        multipath.setICaeMultipathCallback(new ICaeMultipathCallback.Stub() {
            @Override public boolean changePathCtlAction(String address, int action) {
                actions.add(action);
                return true;
            }
        });
        multipath.startMultipath();
        setCapabilities(mWifi, NetworkCapabilities.TRANSPORT_WIFI, true);

        assertTrue(CaeHost.await(() -> actions.contains(1)));
        multipath.stopMultipath();
    }

    /** C10: a PDCP loss the modem reports through extphone reaches the cellular QoE callback. */
    @Test
    public void cellularQoeReportsPdcpLoss() throws Exception {
        Settings.Global.putString(mApp.getContentResolver(), Settings.Global.NETWORK_AVOID_BAD_WIFI, "1");
        addNetwork(mCell, ConnectivityManager.TYPE_MOBILE);
        SmartNetworkHarness.start(null);
        List<CellularQoeEvaluateStats> reports = new CopyOnWriteArrayList<>();
        CellularQoeEvaluate.getInstance(mApp).registerErrReportCb(new CellularQoECallback() {
            @Override public void onCellularL2EvaluateReport(CellularQoeEvaluateStats stats) {
                if (stats.errBitMap != 0) {
                    reports.add(stats);
                }
            }
            @Override public void onCellularQoEParamUpdate(CellularQoEParam param) {}
        });
        setCapabilities(mCell, NetworkCapabilities.TRANSPORT_CELLULAR, true);

        ExtTelephonyManager.getInstance(mApp).notifyDiagInfo(new BdDiagInfo(
                BdDiagProto.diagLogInfo.newBuilder().setSlotId(0).setDataKpi(
                        BdDiagProto.dataInfo.newBuilder()
                                .setL3Data(BdDiagProto.l3DataList.getDefaultInstance())
                                .setL2Data(BdDiagProto.l2DataList.newBuilder()
                                        .setLtePdcpDiscNum(30).setLtePdcpAllNum(100))).build()));
        assertTrue(CaeHost.await(() -> !reports.isEmpty()));
        assertEquals(30, reports.get(0).ltePdcpLossRate);
        assertEquals(CellularQoeEvaluate.ErrorType.UP_RETRANS_ERR.getValue(), reports.get(0).errBitMap);
    }
}
