package com.obderel.cae.cloud;

import static com.obderel.cae.cloud.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;

import com.obderel.cae.cloud.ttnetSDK.InitTTNetHelper;
import com.obderel.cae.libs.cloud.ICloud;
import com.obderel.cae.libs.cloud.ICloudEventCallback;
import com.slardaros.configsdk.GlobalConfigManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.CloudServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudServiceTest {
    private static final String GROUP = "com.slardaros.caeconfig";
    private final Context mContext = RuntimeEnvironment.getApplication();
    private CloudServer mServer;
    private ICloud mCloud;

    static class Recorder extends ICloudEventCallback.Stub {
        final List<String> data = new CopyOnWriteArrayList<>();
        final List<String> posts = new CopyOnWriteArrayList<>();

        @Override
        public void onCloudDataChange(String cloudData) {
            data.add(cloudData);
        }

        @Override
        public void onPostStateChange(int errCode, String remoteMac, String errorMsg) {
            posts.add(errCode + " " + remoteMac + " " + errorMsg);
        }

        long count(String marker) {
            return data.stream().filter(d -> d.contains(marker)).count();
        }
    }

    @Before
    public void setUp() throws Exception {
        mServer = new CloudServer();
        SystemProperties.set(InitTTNetHelper.PROP_CLOUD_URL, mServer.url());
        mCloud = StandIns.startCloudService();
    }

    @After
    public void tearDown() {
        mServer.close();
    }

    private void push(String gid, String json) throws Exception {
        GlobalConfigManager.updateConfig(mContext, GROUP, gid, new JSONObject(json));
    }

    @Test
    public void configReachesOnlyTheCallbacksOfItsBusinessType() throws Exception {
        Recorder bt = new Recorder();
        Recorder wifi = new Recorder();
        mCloud.registerCallbackWithType(1, bt);
        mCloud.registerCallbackWithType(3, wifi);

        push("11", "{\"business_type\":\"wifi\",\"marker\":\"d1-wifi\"}");
        push("12", "{\"business_type\":\"unknown\",\"marker\":\"d1-none\"}");

        await(() -> wifi.count("d1-wifi") == 1);
        assertEquals("11", new JSONObject(wifi.data.get(0)).getString("version"));
        assertEquals(0, bt.count("d1-wifi"));
        assertEquals(0, bt.count("d1-none") + wifi.count("d1-none"));
    }

    @Test
    public void postAddsDeviceInfoRetriesAndReportsTheMacAndError() throws Exception {
        Settings.Secure.putString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0ffee0d1d2");
        Recorder bt = new Recorder();
        mCloud.registerCallbackWithType(1, bt);
        String report = "{\"header\":{},\"error_list\":[{\"module\":1,\"error_message\":\"%s\"}],"
                + "\"remote_device_info\":{\"remote_mac\":\"%s\"}}";

        mServer.setStatus(500);
        mCloud.postToCloud(String.format(report, "e1", "AA:BB:CC:00:00:01"));
        await(() -> bt.posts.size() == 1);
        assertEquals("400 AA:BB:CC:00:00:01 e1", bt.posts.get(0));
        List<String> bodies = mServer.awaitBodies(4, 1000);
        assertEquals(4, bodies.size()); // the post and 3 retries
        JSONObject posted = new JSONObject(bodies.get(0));
        assertEquals("e1", posted.getJSONArray("error_list").getJSONObject(0).getString("error_message"));
        assertEquals("5e7a1c0ffee0d1d2", posted.getString("device_id"));
        assertEquals(android.os.Build.VERSION.RELEASE, posted.getString("os_version"));
        assertEquals("2.1.1", posted.getString("app_version"));

        // after the retries the failed report is dropped: the next one goes out and succeeds
        mServer.setStatus(200);
        mCloud.postToCloud(String.format(report, "e2", "AA:BB:CC:00:00:02"));
        await(() -> bt.posts.size() == 2);
        assertEquals("200 AA:BB:CC:00:00:02 e2", bt.posts.get(1));
        assertEquals(5, mServer.awaitBodies(5, 1000).size());

        // two reports back to back: one post in flight, each report reaches the cloud once
        mCloud.postToCloud(String.format(report, "e3", "AA:BB:CC:00:00:03"));
        mCloud.postToCloud(String.format(report, "e4", "AA:BB:CC:00:00:04"));
        await(() -> bt.posts.size() == 4);
        assertEquals("200 AA:BB:CC:00:00:03 e3", bt.posts.get(2));
        assertEquals("200 AA:BB:CC:00:00:04 e4", bt.posts.get(3));
        bodies = mServer.awaitBodies(8, 300);
        assertEquals(7, bodies.size());
        assertTrue(bodies.get(5).contains("\"e3\"") && bodies.get(6).contains("\"e4\""));
    }

    @Test
    public void updateUserConfigDataDeliversTheLocalConfigsAgain() throws Exception {
        Recorder bt = new Recorder();
        Recorder wifi = new Recorder();
        mCloud.registerCallbackWithType(1, bt);
        mCloud.registerCallbackWithType(3, wifi);
        push("21", "{\"business_type\":\"wifi\",\"marker\":\"d3-wifi\"}");
        push("22", "{\"business_type\":\"bt\",\"module\":1,\"version\":\"22\",\"marker\":\"d3-bt\"}");
        await(() -> wifi.count("d3-wifi") == 1 && bt.count("d3-bt") == 1);

        mCloud.updateUserConfigData(3, null);     // every local config again
        assertEquals(2, wifi.count("d3-wifi"));
        assertEquals(2, bt.count("d3-bt"));
        mCloud.updateUserConfigData(1, "22");     // only the configs bigger than version 22
        assertEquals(2, bt.count("d3-bt"));
        mCloud.updateUserConfigData(1, "21");
        assertEquals(3, bt.count("d3-bt"));
    }
}
