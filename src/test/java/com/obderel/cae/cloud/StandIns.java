package com.obderel.cae.cloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import com.obderel.cae.CaeHost;
import com.obderel.cae.libs.cloud.ICloud;
import com.slardaros.configsdk.GlobalConfigManager;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** What the system does for the app here: system services to bind, CloudService, waits. */
public final class StandIns {

    /** A service of a system package, found by its action (Intent.resolveSystemService) and bound. */
    public static void addSystemService(ComponentName component, String action, IBinder binder) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = pm.getInternalMutablePackageInfo(component.getPackageName());
        if (info == null) {
            info = new PackageInfo();
            info.packageName = component.getPackageName();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = component.getPackageName();
            pm.installPackage(info);
            info = pm.getInternalMutablePackageInfo(component.getPackageName());
        }
        info.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        pm.addServiceIfNotPresent(component);
        pm.addIntentFilterForService(component, new IntentFilter(action));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setComponent(component), component, binder);
    }

    /** Creates CloudService as the system does and lets clients bind it; returns its binder. */
    public static ICloud startCloudService() {
        GlobalConfigManager.reset(); // no configs or observers left from an earlier test
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.buildService(CloudService.class).create().get()
                .onBind(new Intent(ICloud.class.getName()));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        ComponentName component = new ComponentName(app, CloudService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ICloud.class.getName()).setComponent(component), component, binder);
        return ICloud.Stub.asInterface(binder);
    }

    /** Runs the main looper until the condition holds; fails after the bound. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", CaeHost.await(condition));
    }

    private StandIns() {
    }
}
