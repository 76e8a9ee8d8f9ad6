package com.obderel.cae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.obderel.cae.BWDL.BWDLService;
import com.obderel.cae.cloud.CloudService;
import com.obderel.cae.location.StarLocationService;
import com.obderel.cae.smartBluetooth.SmartBluetoothManager;
import com.obderel.cae.smartBluetooth.SmartBluetoothService;
import com.obderel.cae.smartBluetooth.bqr.BqrService;
import com.obderel.cae.smartNetwork.SmartNetworkService;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;
import com.obderel.cae.smartNfc.SmartNfcService;
import com.obderel.cae.statusReport.StatusReportService;
import com.obderel.cae.userAware.UserAwareService;
import com.obderel.cae.utils.ALogUtil;
import com.obderel.cae.utils.CaeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CaeHost.PublishingServiceManager.class, CaeHost.ObservingActivityManager.class})
public class CaeStartTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private final Application mApp = RuntimeEnvironment.getApplication();

    private List<String> startedServices() {
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(mApp).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName() + (i.hasExtra("boot_completed")
                    ? " boot_completed=" + i.getIntExtra("boot_completed", 0) : ""));
        }
        return started;
    }

    @Test
    public void appStartStartsTheSupportedServicesAndBluetoothOnlyWhenOn() {
        // Bluetooth is off when the app starts: every supported service but SmartBluetoothService
        assertEquals(Arrays.asList(CloudService.class.getName(), SmartNetworkService.class.getName(),
                BWDLService.class.getName(), BqrService.class.getName(),
                StatusReportService.class.getName(), SmartNfcService.class.getName(),
                StarLocationService.class.getName(), UserAwareService.class.getName()), startedServices());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        CaeServiceStarter.startCaeServices(mApp);
        assertTrue(startedServices().contains(SmartBluetoothService.class.getName()));
    }

    @Test
    public void receiverSetsUpLogsAndStartsServicesOnBluetoothAndBootAndSendsDbamOnWifi() throws Exception {
        // a fresh process: no caed link or Bluetooth manager left by an earlier test
        ReflectionHelpers.setStaticField(NefidInterface.class, "mNefidInterface", null);
        ReflectionHelpers.setStaticField(SmartBluetoothManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(ALogUtil.class, "mLogger", null);
        try (CaeHost host = new CaeHost(data.getRoot())) {
            assertTrue(ALogUtil.initSucceed()); // storage mounted
            host.startRequestedServices();
            mApp.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
            List<Service> started = new ArrayList<>();
            for (int i = 0; i < 100 && started.isEmpty(); i++) {
                CaeHost.runLoopers(50);
                started = host.startRequestedServices();
            }
            assertTrue(started.get(0) instanceof SmartBluetoothService);

            host.startRequestedServices(); // what the running services asked for meanwhile
            mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            CaeHost.runLoopers(50);
            List<String> boot = startedServices();
            assertTrue(boot.contains(SmartNetworkService.class.getName() + " boot_completed=1"));
            assertTrue(boot.contains(UserAwareService.class.getName()));

            CaeUtil.setDbamConfigPrefs(mApp, "dbam_mode", 2);
            mApp.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
            CaeHost.runLoopers(200);
            assertEquals(2, host.caed.getDbamParams(0).btc_mode);
        }
    }
}
