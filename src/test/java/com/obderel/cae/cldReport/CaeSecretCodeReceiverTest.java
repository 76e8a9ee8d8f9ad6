package com.obderel.cae.cldReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemProperties;
import android.provider.Telephony;

import com.obderel.cae.CaeHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.SysOptServer;
import vendor.bytedance.modemcap.IModemCapture;
import vendor.bytedance.modemcap.ModemCaptureService;

@RunWith(RobolectricTestRunner.class)
public class CaeSecretCodeReceiverTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(CaeHost.await(done));
    }

    private static void dial(String code) {
        CaeHost.broadcastToManifestReceiver(
                new Intent(Telephony.Sms.Intents.SECRET_CODE_ACTION, Uri.parse("android_secret_code://" + code)));
    }

    @Test
    public void gnssCodeTogglesModemLogAndAplogCodeMovesBugreport() throws Exception {
        File logsdk = tmp.newFolder("logsdk");
        File bugreports = new File(tmp.getRoot(), "obderel/bugreport");
        SystemProperties.set("cae.cld.bugreport_src_dir", logsdk.getPath());
        SystemProperties.set("cae.cld.bugreport_end_file", logsdk.getPath() + "/bugreportoutputend");
        SystemProperties.set("cae.cld.bugreport_dir", bugreports.getPath());
        ModemCaptureService hal = new ModemCaptureService();
        ShadowServiceManager.addBinderService("vendor.bytedance.modemcap.IModemCapture/default", IModemCapture.class, hal);
        CaeHost.addRawBinderService("sysoptserver", new SysOptServer(logsdk, new File(logsdk, "bugreportoutputend")));

        dial("4677");
        await(() -> hal.isCapturing() && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("CaeSecretCodeThread")));
        assertEquals("vendor/etc/diag_gps.cfg", hal.getCfgFile());
        dial("4677");
        await(() -> !hal.isCapturing() && bugreports.list() != null && bugreports.list().length == 1);

        dial("27564");
        await(() -> bugreports.list().length == 2 && logsdk.list().length == 0);
        for (String name : bugreports.list()) assertTrue(name.startsWith("bugreport-"));
    }
}
