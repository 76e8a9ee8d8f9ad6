package com.obderel.cae.libs.nfc;

interface ICaeNfcCloudConfigCallback {
    void onCaeCloudConfigReported(in byte[] data);
}
