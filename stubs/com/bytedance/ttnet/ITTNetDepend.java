/*
 * Stand-in for the TTNet network SDK (com.bytedance.ttnet), which no registry serves: the
 * interface through which the app gives the SDK its context, hosts and hooks. The methods are
 * the ones CAE's TestTTNetDepend implements.
 */
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public interface ITTNetDepend {
    Context getContext();

    boolean isCronetPluginInstalled();

    boolean isPrivateApiAccessEnabled();

    void mobOnEvent(Context context, String eventName, String labelName, JSONObject extraJson);

    void onNetConfigUpdate(JSONObject config, boolean localData);

    void onAppConfigUpdated(Context context, JSONObject extJson);

    void onShareCookieConfigUpdated(String host);

    String executeGet(int maxLength, String url) throws Exception;

    int checkHttpRequestException(Throwable throwable, String[] remoteIp);

    void monitorLogSend(String serviceName, JSONObject logJson);

    String getProviderString(Context context, String key, String preferName);

    int getProviderInt(Context context, String key, int preferValue);

    void saveMapToProvider(Context context, Map<String, ?> preferMap);

    String[] getConfigServers();

    String getHostSuffix();

    String getApiIHostPrefix();

    String getCdnHostSuffix();

    Map<String, String> getHostReverseMap();

    String getShareCookieMainDomain();

    void onColdStartFinish();

    ArrayList<String> getCookieFlushPathList();

    int getAppId();

    Map<String, String> getTTNetServiceDomainMap();
}
