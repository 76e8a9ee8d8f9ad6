/*
 * Stand-in for the vendor NFC stack's CAE service (ICaeNfc), which CAE binds by the action
 * com.obderel.cae.libs.nfc.ICaeNfc on a system package. Its cloud-config interface keeps each
 * command Bundle it is given (the real stack applies them, e.g. the DND polling mask).
 */
package com.android.nfc.cae;

import android.content.ComponentName;
import android.os.Bundle;

import com.obderel.cae.libs.nfc.ICaeNfc;
import com.obderel.cae.libs.nfc.ICaeNfcCloudConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CaeNfcService extends ICaeNfc.Stub {
    public static final ComponentName COMPONENT =
            new ComponentName("com.android.nfc", CaeNfcService.class.getName());

    private final List<Bundle> mCommands = new CopyOnWriteArrayList<>();

    private final ICaeNfcCloudConfig.Stub mCloudConfig = new ICaeNfcCloudConfig.Stub() {
        @Override
        public void executeCommand(Bundle config) {
            mCommands.add(new Bundle(config));
        }
    };

    @Override
    public ICaeNfcCloudConfig getCloudConfigInterface() {
        return mCloudConfig;
    }

    public List<Bundle> getCommands() {
        return mCommands;
    }
}
