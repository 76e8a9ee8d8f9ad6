package com.obderel.cae.cloud.ttnetSDK;

import android.content.Context;
import android.os.SystemProperties;

import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.TTNetInit;
import com.obderel.cae.log.CaeLog;

import java.nio.charset.StandardCharsets;

public class InitTTNetHelper {
    private static final String TAG = InitTTNetHelper.class.getSimpleName();

    /** The cloud server's URL is a setting of the device, not of the code. */
    public static final String PROP_CLOUD_URL = "persist.sys.cae.cloud_url";
    private static final String MIME_TYPE_JSON = "application/json; charset=utf-8";

    public static void init(Context context) {
        TTNetInit.setTTNetDepend(new TestTTNetDepend(context));
    }

    public static void httpPostCloud(String cloudData, Callback<TypedInput> callback) {
        String url = SystemProperties.get(PROP_CLOUD_URL, "");
        CaeLog.d(TAG, "httpPostCloud to " + url);
        Request request = new Request("POST", url, MIME_TYPE_JSON,
                cloudData.getBytes(StandardCharsets.UTF_8));
        TTNetInit.newCall(request).enqueue(callback);
    }
}
