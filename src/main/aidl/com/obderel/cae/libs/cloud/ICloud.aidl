package com.obderel.cae.libs.cloud;

import com.obderel.cae.libs.cloud.ICloudEventCallback;

interface ICloud {
    void registerCallbackWithType(int moduleValue, ICloudEventCallback callback);
    void registerCallback(ICloudEventCallback callback);
    void unregisterCallback(ICloudEventCallback callback);
    void postToCloud(String cloudData);
    void updateUserConfigData(int type, String version);
}
