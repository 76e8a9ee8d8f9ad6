package com.obderel.cae;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.IActivityManager;
import android.app.IProcessObserver;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IDeviceIdleController;
import android.os.IInterface;
import android.os.INetworkManagementService;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.provider.Settings;

import androidx.startup.InitializationProvider;

import com.android.bluetooth.cae.CaeBluetoothService;
import com.android.nfc.cae.CaeNfcService;
import com.obderel.cae.cloud.StandIns;
import com.obderel.cae.cloud.ttnetSDK.InitTTNetHelper;
import com.obderel.cae.libs.bluetooth.ICaeBluetooth;
import com.obderel.cae.libs.nfc.ICaeNfc;
import com.obderel.cae.userAware.datacollection.UploadWorker;
import com.syteto.caed.CaedService;
import com.syteto.caed.CaedSmartNetworkService;
import com.syteto.caed.INefiService;
import com.syteto.caed.ISmartNetworkService;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import standin.CloudServer;
import standin.DeviceIdleController;
import standin.NetworkManagementService;
import standin.SysOptServer;
import standin.UPnPResponder;
import standin.UploadServer;
import vendor.bytedance.modemcap.IModemCapture;
import vendor.bytedance.modemcap.ModemCaptureService;

/**
 * The host's part of running CAE here, which Android and the device do on a phone: the stand-ins
 * for the daemons, stacks, HALs and servers the app reaches, the services the app asks the system
 * to start, and the loopers. Robolectric creates CaeApplication from the manifest.
 */
public final class CaeHost implements Closeable {

    /** ServiceManager that keeps what the app publishes with addService, as servicemanager does. */
    @Implements(ServiceManager.class)
    public static class PublishingServiceManager extends ShadowServiceManager {
        @Implementation
        @SuppressWarnings("unchecked")
        protected static void addService(String name, IBinder service) {
            try {
                addBinderService(name, (Class<? extends IInterface>)
                        Class.forName(service.getInterfaceDescriptor()), (IInterface) service);
            } catch (ClassNotFoundException | RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** ActivityManager that keeps the process observers the app registers, as the system does. */
    @Implements(ActivityManager.class)
    public static class ObservingActivityManager extends ShadowActivityManager {
        static final List<IProcessObserver> sProcessObservers = new CopyOnWriteArrayList<>();

        @Implementation
        protected static IActivityManager getService() {
            return new IActivityManager.Default() {
                @Override
                public void registerProcessObserver(IProcessObserver observer) {
                    sProcessObservers.add(observer);
                }
            };
        }

        @Resetter
        public static void reset() {
            sProcessObservers.clear();
            ShadowActivityManager.reset();
        }
    }

    public final CaedService caed;
    public final NetworkManagementService netd = new NetworkManagementService();
    public final CaeBluetoothService bluetoothStack = new CaeBluetoothService();
    public final CaeNfcService nfcStack = new CaeNfcService();
    public final ModemCaptureService modemCapture = new ModemCaptureService();
    public final CloudServer cloud;
    public final UploadServer upload;
    public final UPnPResponder router;
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Map<Class<?>, Service> mRunning = new HashMap<>();
    private int mStartId;

    /** Registers the stand-ins; device paths the app writes go below dataDir. */
    public CaeHost(File dataDir) throws IOException {
        // the phone's storage is mounted: CaeReceiver then sets up ALog
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        broadcastToManifestReceiver(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(dataDir)));
        // installed as a system app, as CAE is on a phone
        shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        caed = new CaedService(mApp);
        ShadowServiceManager.addBinderService("caed", INefiService.class, caed);
        ShadowServiceManager.addBinderService("caed_smartnetwork", ISmartNetworkService.class,
                new CaedSmartNetworkService());
        ShadowServiceManager.addBinderService("vendor.bytedance.modemcap.IModemCapture/default",
                IModemCapture.class, modemCapture);
        ShadowServiceManager.addBinderService(Context.DEVICE_IDLE_CONTROLLER,
                IDeviceIdleController.class, new DeviceIdleController());
        ShadowServiceManager.addBinderService("network_management", INetworkManagementService.class, netd);
        File logsdk = new File(dataDir, "logsdk");
        logsdk.mkdirs();
        addRawBinderService("sysoptserver", new SysOptServer(logsdk, new File(logsdk, "bugreportoutputend")));
        SystemProperties.set("cae.cld.log_dir", dataDir + "/cld/");
        SystemProperties.set("cae.cld.bugreport_src_dir", logsdk.getPath());
        SystemProperties.set("cae.cld.bugreport_end_file", logsdk + "/bugreportoutputend");
        SystemProperties.set("cae.cld.bugreport_dir", dataDir + "/bugreport");
        SystemProperties.set("cae.status.power_stats_path", dataDir + "/power_stats");
        StandIns.addSystemService(CaeBluetoothService.COMPONENT, ICaeBluetooth.class.getName(), bluetoothStack);
        StandIns.addSystemService(CaeNfcService.COMPONENT, ICaeNfc.class.getName(), nfcStack);
        cloud = new CloudServer();
        SystemProperties.set(InitTTNetHelper.PROP_CLOUD_URL, cloud.url());
        upload = UploadServer.start();
        Settings.Global.putString(mApp.getContentResolver(), UploadWorker.SETTINGS_GLOBAL_UPLOAD_URL, upload.url());
        router = new UPnPResponder("TP-LINK", "Archer AX55");
        SystemProperties.set("cae.status.upnp_address", "127.0.0.1");
        SystemProperties.set("cae.status.upnp_port", String.valueOf(router.getPort()));
        // a phone always has a name, and its fused location provider on
        Settings.Global.putString(mApp.getContentResolver(), Settings.Global.DEVICE_NAME, Build.MODEL);
        shadowOf(mApp.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        // the manifest's startup provider, created at process start: it starts WorkManager
        Robolectric.setupContentProvider(InitializationProvider.class, "com.obderel.cae.androidx-startup");
    }

    /**
     * Creates and starts each service the app asked the system to start, as Android would, until
     * none is left, and lets clients bind, by the actions the manifest gives it, to what each
     * returns from onBind. Returns them in order.
     */
    @SuppressWarnings("unchecked")
    public List<Service> startRequestedServices() throws ClassNotFoundException {
        List<Service> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(mApp).getNextStartedService()) != null) {
            if (!mApp.getPackageName().equals(intent.getComponent().getPackageName())) {
                continue; // another package's service: its stand-in already runs
            }
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service running = mRunning.get(type);
            if (running != null) { // a running service only gets the new start
                running.onStartCommand(intent, 0, ++mStartId);
                continue;
            }
            Service service = Robolectric.buildService(type, intent).create().startCommand(0, ++mStartId).get();
            ComponentName component = new ComponentName(mApp, type);
            for (IntentFilter filter : shadowOf(mApp.getPackageManager()).getIntentFiltersForService(component)) {
                for (int i = 0; i < filter.countActions(); i++) {
                    Intent bind = new Intent(filter.getAction(i)).setComponent(component);
                    shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.onBind(bind));
                }
            }
            mRunning.put(type, service);
            started.add(service);
        }
        return started;
    }

    /** An app's activities come to or leave the foreground: the system tells each process observer. */
    public static void foregroundActivitiesChanged(int pid, int uid, boolean foreground) throws RemoteException {
        for (IProcessObserver observer : ObservingActivityManager.sProcessObservers) {
            observer.onForegroundActivitiesChanged(pid, uid, foreground);
        }
    }

    /** A service reached by raw transact: ServiceManager.getService must hand out the binder itself. */
    public static void addRawBinderService(String name, SysOptServer binder) {
        ShadowServiceManager.addBinderService(name, SysOptServer.class, binder);
        Map<String, ?> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
        ReflectionHelpers.setField(services.get(name), "cachedBinder", binder);
    }

    /** Robolectric's manifest receivers match actions only: resolve the data filter as the system does. */
    public static void broadcastToManifestReceiver(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo receiver = app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo;
        app.sendBroadcast(intent.setClassName(receiver.packageName, receiver.name));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; false after 15 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    /** Runs the main looper for the given time while the app's own threads work. */
    public static void runLoopers(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Override
    public void close() {
        caed.stop();
        cloud.close();
        upload.close();
        router.close();
    }
}
