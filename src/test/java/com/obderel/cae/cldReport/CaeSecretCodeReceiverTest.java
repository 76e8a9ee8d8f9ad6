package com.obderel.cae.cldReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Telephony;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.SysOptServer;
import vendor.bytedance.modemcap.IModemCapture;
import vendor.bytedance.modemcap.ModemCaptureService;

@RunWith(RobolectricTestRunner.class)
public class CaeSecretCodeReceiverTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    // ServiceManager.getService hands out a plain Binder; sysoptserver is reached by raw transact
    static void addRawBinderService(String name, SysOptServer server) {
        ShadowServiceManager.addBinderService(name, SysOptServer.class, server);
        Map<String, ?> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
        ReflectionHelpers.setField(services.get(name), "cachedBinder", server);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    // Robolectric's manifest receivers match actions only: resolve the data filter as the system does
    private static void dial(Context context, String code) {
        Intent intent = new Intent(Telephony.Sms.Intents.SECRET_CODE_ACTION, Uri.parse("android_secret_code://" + code));
        ActivityInfo receiver = context.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo;
        context.sendBroadcast(intent.setClassName(receiver.packageName, receiver.name));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gnssCodeTogglesModemLogAndAplogCodeMovesBugreport() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File logsdk = tmp.newFolder("logsdk");
        File bugreports = new File(tmp.getRoot(), "obderel/bugreport");
        SystemProperties.set("cae.cld.bugreport_src_dir", logsdk.getPath());
        SystemProperties.set("cae.cld.bugreport_end_file", logsdk.getPath() + "/bugreportoutputend");
        SystemProperties.set("cae.cld.bugreport_dir", bugreports.getPath());
        ModemCaptureService hal = new ModemCaptureService();
        ShadowServiceManager.addBinderService("vendor.bytedance.modemcap.IModemCapture/default", IModemCapture.class, hal);
        addRawBinderService("sysoptserver", new SysOptServer(logsdk, new File(logsdk, "bugreportoutputend")));

        dial(context, "4677");
        await(() -> hal.isCapturing() && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("CaeSecretCodeThread")));
        assertEquals("vendor/etc/diag_gps.cfg", hal.getCfgFile());
        dial(context, "4677");
        await(() -> !hal.isCapturing() && bugreports.list() != null && bugreports.list().length == 1);

        dial(context, "27564");
        await(() -> bugreports.list().length == 2 && logsdk.list().length == 0);
        for (String name : bugreports.list()) assertTrue(name.startsWith("bugreport-"));
    }
}
