package com.obderel.cae.smartNfc;

import static com.obderel.cae.cloud.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.nfc.cae.CaeNfcService;
import com.obderel.cae.cloud.StandIns;
import com.obderel.cae.libs.nfc.ICaeNfc;
import com.slardaros.configsdk.GlobalConfigManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmartNfcServiceTest {

    @Test
    public void nfcCloudConfigReachesTheNfcStack() throws Exception {
        CaeNfcService nfcStack = new CaeNfcService();
        StandIns.addSystemService(CaeNfcService.COMPONENT, ICaeNfc.class.getName(), nfcStack);
        StandIns.startCloudService();
        ReflectionHelpers.setStaticField(SmartNfcManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(SmartNfcBinderClient.class, "sService", null);
        ReflectionHelpers.setStaticField(SmartNfcCloudBinderClient.class, "sService", null);
        ServiceController<SmartNfcService> service = Robolectric.buildService(SmartNfcService.class).create();

        GlobalConfigManager.updateConfig(RuntimeEnvironment.getApplication(), "com.slardaros.caeconfig", "1",
                new JSONObject("{\"business_type\":\"nfc\",\"cloud_config\":1,\"nfc_dnd_poll_mask\":6}"));

        await(() -> nfcStack.getCommands().size() == 1);
        assertEquals(6, nfcStack.getCommands().get(0).getInt("nfc_dnd_poll_mask"));

        service.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
