package com.obderel.cae.libs.cloud;

interface ICloudEventCallback {
    void onCloudDataChange(String cloudData);
    void onPostStateChange(int errCode, String remoteMac, String errorMsg);
}
