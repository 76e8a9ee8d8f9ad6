/*
 * Receives each Bluetooth device record that BtAwareInfoManager forwards during discovery.
 */
package com.obderel.cae.userAware;

import com.obderel.cae.libs.useraware.BtAwareInfo;

public interface BtAwareInfoMonitor {
    void onBtInfoConnChange(BtAwareInfo btInfo);
}
