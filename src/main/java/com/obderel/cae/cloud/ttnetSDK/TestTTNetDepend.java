package com.obderel.cae.cloud.ttnetSDK;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.apm.ApmAgent;
import com.bytedance.ttnet.ITTNetDepend;
import com.ss.android.token.TTTokenManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TestTTNetDepend implements ITTNetDepend {
    private final static String TAG = TestTTNetDepend.class.getSimpleName();
    private Context mContext;

    public TestTTNetDepend(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public boolean isCronetPluginInstalled() {
        return true;
    }


    @Override
    public boolean isPrivateApiAccessEnabled() {
        return true;
    }

    @Override
    public void mobOnEvent(Context context, String eventName, String labelName, JSONObject extraJson) {
        Log.e("tyy", "event: " + eventName + " label: " + labelName + " json: " + extraJson.toString());
    }

    @Override
    public void onNetConfigUpdate(JSONObject config, boolean localData) {

    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject ext_json) {

    }

    @Override
    public void onShareCookieConfigUpdated(String host) {
        if (!TextUtils.isEmpty(host)) {
            List<String> hostList = new ArrayList<>();
            String[] mHosts = host.split(",");
            if (mHosts.length > 0) {
                for (String mHost : mHosts) {
                    if (!TextUtils.isEmpty(mHost)) {
                        if (mHost.length() > 1 && mHost.startsWith(".")) {
                            mHost = mHost.substring(1);
                        }
                        hostList.add(mHost);
                    }
                }
            }
            TTTokenManager.addConfigHost(hostList);
            Log.d(TAG, "cookieHostList: " + hostList.toString());
        }
    }

    @Override
    public String executeGet(int maxLength, String url) throws Exception {
        return null;
    }

    @Override
    public int checkHttpRequestException(Throwable throwable, String[] remoteIp) {
        return 0;
    }

    @Override
    public void monitorLogSend(String serviceName, JSONObject logJson) {
        ApmAgent.monitorCommonLog(serviceName, logJson);
    }

    @Override
    public String getProviderString(Context context, String key, String preferName) {
        return null;
    }

    @Override
    public int getProviderInt(Context context, String key, int preferValue) {
        return 0;
    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> preferMap) {

    }

    @Override
    public String[] getConfigServers() {
        return new String[]{"tnc3-bjlgy.snssdk.com",
                "tnc3-alisc1.snssdk.com",
                "tnc3-aliec2.snssdk.com"};
    }

    @Override
    public String getHostSuffix() {
        return "snssdk.com";
    }

    @Override
    public String getApiIHostPrefix() {
        return null;
    }

    @Override
    public String getCdnHostSuffix() {
        return "byteimg.com";
    }

    @Override
    public Map<String, String> getHostReverseMap() {
        return null;
    }

    @Override
    public String getShareCookieMainDomain() {
        return null;
    }

    @Override
    public void onColdStartFinish() {

    }

    @Override
    public ArrayList<String> getCookieFlushPathList() {
        return null;
    }

    @Override
    public int getAppId() {
        // app id assigned by the TTNet service
        return 0;
    }

    @Override
    public Map<String, String> getTTNetServiceDomainMap() {
        Map<String, String> DomainMap = new HashMap<>();
        DomainMap.put("httpdns", "dig.bdurl.net");
        DomainMap.put("netlog", "crash.snssdk.com");
        DomainMap.put("boe", ".boe-gateway.byted.org");
        return DomainMap;
    }
}
