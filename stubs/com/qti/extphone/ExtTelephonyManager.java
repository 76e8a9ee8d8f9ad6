/*
 * Stand-in for Qualcomm's com.qti.extphone.ExtTelephonyManager (vendor extphone SDK and its
 * telephony service, which no registry serves). It connects at once (onConnected is posted
 * on the main looper), keeps the registered listeners with their events, and hands each diag
 * report the modem side gives it (notifyDiagInfo) to the listeners of the diag event.
 */
package com.qti.extphone;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtTelephonyManager {
    private static final String TAG = "ExtTelephonyManager";
    /** Event id of the diag info reports. */
    public static final int EVENT_ON_DIAG_INFO_CHANGED = 101;

    private static ExtTelephonyManager sInstance;
    private final List<Client> mClients = new CopyOnWriteArrayList<>();
    private volatile boolean mConnected;

    public static synchronized ExtTelephonyManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExtTelephonyManager();
        }
        return sInstance;
    }

    public boolean connectService(ServiceCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mConnected = true;
            callback.onConnected();
        });
        return true;
    }

    public void disconnectService() {
        mConnected = false;
        mClients.clear();
    }

    public Client registerCallbackWithEvents(String packageName, ExtPhoneCallbackListener listener,
                                             int[] events) {
        Client client = new Client(packageName, listener, events);
        mClients.add(client);
        return client;
    }

    public void unregisterCallback(ExtPhoneCallbackListener listener) {
        for (Client client : mClients) {
            if (client.mListener == listener) {
                mClients.remove(client);
            }
        }
    }

    /** A diag report from the modem: delivered to the listeners of the diag event. */
    public void notifyDiagInfo(BdDiagInfo diagInfo) {
        if (!mConnected) {
            return;
        }
        for (Client client : mClients) {
            if (client.wants(EVENT_ON_DIAG_INFO_CHANGED)) {
                try {
                    client.mListener.onDiagInfoChanged(diagInfo);
                } catch (RemoteException e) {
                    Log.e(TAG, "onDiagInfoChanged failed", e);
                }
            }
        }
    }
}
