package com.obderel.cae.libs.nfc;

import com.obderel.cae.libs.nfc.ICaeNfcCloudConfig;

interface ICaeNfc {
    ICaeNfcCloudConfig getCloudConfigInterface();
}
