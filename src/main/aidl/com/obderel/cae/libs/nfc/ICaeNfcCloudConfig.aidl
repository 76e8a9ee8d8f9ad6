package com.obderel.cae.libs.nfc;

import android.os.Bundle;

interface ICaeNfcCloudConfig {
    void executeCommand(in Bundle config);
}
