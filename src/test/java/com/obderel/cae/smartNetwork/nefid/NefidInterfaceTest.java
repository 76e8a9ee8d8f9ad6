package com.obderel.cae.smartNetwork.nefid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syteto.caed.CaedService;
import com.syteto.caed.DbamParamParcel;
import com.syteto.caed.IEventListener;
import com.syteto.caed.INefiListener;
import com.syteto.caed.INefiService;
import com.syteto.caed.NefiInfoParcel;
import com.syteto.caed.WifiStatsParcel;
import com.syteto.caed.events.CaeRoamParcel;
import com.syteto.caed.events.WlanCrashParcel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** caed reached through NefidInterface, as the app's parts use it. */
@RunWith(RobolectricTestRunner.class)
public class NefidInterfaceTest {
    private Application mApp;
    private CaedService mCaed;
    private NefidInterface mNefid;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("02:00:00:00:00:01");
        shadowOf(wifi).setRssi(-58);
        shadowOf(wifi).setFrequency(5180);
        shadowOf(wifi).setLinkSpeed(433);
        shadowOf(mApp.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        mCaed = new CaedService(mApp);
        ShadowServiceManager.addBinderService("caed", INefiService.class, mCaed);
        ReflectionHelpers.setStaticField(NefidInterface.class, "mNefidInterface", null);
        mNefid = NefidInterface.getInstance(mApp);
    }

    @After
    public void tearDown() {
        mCaed.stop();
    }

    @Test
    public void wifiStatsReachListenerAndDbamParamsReachCaed() throws Exception {
        BlockingQueue<List<WifiStatsParcel>> reports = new LinkedBlockingQueue<>();
        mNefid.registerNefidInfoListener(new INefiListener.Stub() {
            @Override
            public void OnInfoChanged(int msgId, List<NefiInfoParcel> infos) {
            }

            @Override
            public void OnWifiStatsChanged(List<WifiStatsParcel> stats) {
                reports.add(stats);
            }
        }, NefidInterface.NEFI_STATUS_REPORT_EVENT, "all", 0, 0, NefidInterface.REPORT_FREQ_ALWAYS);

        List<WifiStatsParcel> stats = reports.poll(5, TimeUnit.SECONDS);
        assertNotNull(stats);
        assertEquals(1, stats.size());
        assertEquals(5180, stats.get(0).freq);
        assertEquals(433, stats.get(0).txlink_speed);

        DbamParamParcel dbam = new DbamParamParcel();
        dbam.btc_mode = 2;
        dbam.antenna_isolation = 35;
        assertTrue(mNefid.setDbamParams(0, dbam));
        DbamParamParcel back = new DbamParamParcel();
        assertTrue(mNefid.getDbamParams(0, back));
        assertEquals(2, back.btc_mode);
        assertEquals(35, back.antenna_isolation);
    }

    @Test
    public void eventListenerGetsCaedEventsUntilUnregistered() throws Exception {
        BlockingQueue<Integer> crashes = new LinkedBlockingQueue<>();
        IEventListener listener = new IEventListener.Stub() {
            @Override
            public void OnRecvWlanCrashEvent(WlanCrashParcel wlanCrash) {
                crashes.add(wlanCrash.reason);
            }

            @Override
            public void OnRecvCaeRoamEvent(CaeRoamParcel caeRoam) {
            }
        };
        mNefid.registerNefidEventListener(listener);
        WlanCrashParcel crash = new WlanCrashParcel();
        crash.reason = 3;
        mCaed.raiseWlanCrash(crash);
        assertEquals(Integer.valueOf(3), crashes.poll());

        mNefid.unregisterNefidEventListener(listener);
        mCaed.raiseWlanCrash(crash);
        assertTrue(crashes.isEmpty());
    }
}
