/*
 * Stand-in for Qualcomm's com.qti.extphone.ExtPhoneCallbackListener (vendor extphone SDK):
 * the listener an app registers for extphone events; only the diag info event is kept.
 */
package com.qti.extphone;

import android.os.RemoteException;

public class ExtPhoneCallbackListener {
    public void onDiagInfoChanged(BdDiagInfo diagInfo) throws RemoteException {
    }
}
