/*
 * Connects to the system service behind ICaeNfc and forwards single key/int commands to its
 * cloud-config interface. Construction registers an NFC adapter state receiver, which only logs
 * state changes, and then starts a bind. The connection callbacks set and clear the static service
 * reference under a write lock. They also create or drop the wrapper object that public
 * executeCommand uses as its "connected" marker. When the service process dies, the death
 * recipient clears the reference and re-binds on the main looper after a delay. close unregisters
 * the receiver and unbinds.
 */
package com.obderel.cae.smartNfc;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.nfc.NfcAdapter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.obderel.cae.libs.nfc.ICaeNfc;
import com.obderel.cae.libs.nfc.ICaeNfcCloudConfigCallback;
import com.obderel.cae.log.CaeLog;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SmartNfcBinderClient {
    private static final String TAG = SmartNfcBinderClient.class.getSimpleName();
    /**
     * Static but replaced by each constructor call, so the latest instance's recipient is linked
     * on the next connection.
     */
    private static ServiceDeathRecipient mDeathRecipient;
    private Handler mHandler;
    private boolean mBound;
    /**
     * Static, so every instance and the static wrapper class see the same service reference.
     */
    private static ICaeNfc sService;
    /**
     * Guards writes to sService. doBind and the wrapper read sService without taking this lock.
     */
    private ReentrantReadWriteLock mServiceLock = new ReentrantReadWriteLock();
    private CaeNfcCloudConfigEventCallbackWrapper mCallbackWrapper;
    private NfcStateReceiver mNfcReceiver;
    private Context mContext;

    private static final int BIND_RETRY_INTERVAL_MS = 2000;

    private ICaeNfc getService() {
        return sService;
    }

    private class ServiceDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            CaeLog.e(TAG, "cae nfc service is dead !!!");
            mServiceLock.writeLock().lock();
            sService = null;

            // The delayed retry runs attemptDeadServiceRecovery on the main thread 2000 ms later.
            // doBind there only binds if sService is still null at that time.
            mHandler.postDelayed(() -> attemptDeadServiceRecovery(), BIND_RETRY_INTERVAL_MS);
            mServiceLock.writeLock().unlock();
        }
    }

    public SmartNfcBinderClient(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        mDeathRecipient = new ServiceDeathRecipient();

        CaeLog.d(TAG, "register nfc state receiver");
        mNfcReceiver = new NfcStateReceiver();
        IntentFilter nfcFilter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        // The receiver is registered before binding, so close must run to unregister it even if
        // binding failed.
        context.registerReceiver(mNfcReceiver, nfcFilter);

        doBind();
    }

    /**
     * Also serves as the monitor that doBind and doUnbind synchronize on, so bind and unbind steps
     * do not interleave.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            CaeLog.d(TAG, "onServiceConnected: " + className);
            try {
                mServiceLock.writeLock().lock();
                // The reference is published before linkToDeath, under the same write lock.
                sService = ICaeNfc.Stub.asInterface(Binder.allowBlocking(service));
                service.linkToDeath(mDeathRecipient, 0);
                // The wrapper survives reconnections unless onServiceDisconnected cleared it
                // first.
                if (mCallbackWrapper == null) {
                    mCallbackWrapper = new CaeNfcCloudConfigEventCallbackWrapper();
                }
            } catch (RemoteException e) {
                CaeLog.e(TAG, "" + e);
            } finally {
                mServiceLock.writeLock().unlock();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            CaeLog.d(TAG, "onServiceDisconnected: " + className);
            mServiceLock.writeLock().lock();
            // Dropping the wrapper makes public executeCommand return early until the next
            // onServiceConnected.
            sService = null;
            if (mCallbackWrapper != null) {
                mCallbackWrapper = null;
            }
            mServiceLock.writeLock().unlock();
        }
    };

    /**
     * Returns true only when a new bind request was accepted. It returns false both when the bind
     * fails and when a service is already held.
     */
    private boolean doBind() {
        synchronized (mConnection) {
            if (sService == null) {
                CaeLog.d(TAG, "Binding cae nfc service...");
                Intent intent = new Intent(ICaeNfc.class.getName());
                ComponentName comp = intent.resolveSystemService(mContext.getPackageManager(), 0);
                intent.setComponent(comp);
                // Flags are 0, so bindService does not create the service, and onServiceConnected
                // fires only once the service is running.
                if (comp == null || !mContext.bindService(intent, mConnection, 0)) {
                    CaeLog.e(TAG, "Fail to bind to: " + intent);
                    return false;
                }
                mBound = true;
                return true;
            }
            return false;
        }
    }

    /**
     * sService is cleared even when no bind was recorded, so a later doBind will try again.
     */
    private void doUnbind() {
        synchronized (mConnection) {
            CaeLog.d(TAG, "Unbinding cae nfc service...");
            if (mBound) {
                mContext.unbindService(mConnection);
                mBound = false;
            }
            mServiceLock.writeLock().lock();
            sService = null;
            mServiceLock.writeLock().unlock();
        }
    }

    /**
     * Static, so it reaches the service only through the static sService field.
     */
    private static class CaeNfcCloudConfigEventCallbackWrapper extends ICaeNfcCloudConfigCallback.Stub {

        void executeCommand(String key, int value) {
            CaeLog.d(TAG, "executeCommand: " + key + ", " + value);
            Bundle config = new Bundle();
            config.putInt(key, value);

            try {
                // The field is copied to a local so the null check and the calls use the same
                // reference. getCloudConfigInterface is still called twice, once for the check and
                // once for the call.
                ICaeNfc service = sService;
                if (service != null && service.getCloudConfigInterface() != null) {
                    service.getCloudConfigInterface().executeCommand(config);
                }
            } catch (RemoteException e) {
                CaeLog.e(TAG, "" + e);
            }
        }

        @Override
        public void onCaeCloudConfigReported(byte[] data) throws RemoteException {}
    }

    /**
     * The null check makes a second close skip unregistering, while doUnbind still runs each time.
     */
    void close() {
        CaeLog.d(TAG, "close");
        if (mNfcReceiver != null) {
            mContext.unregisterReceiver(mNfcReceiver);
            mNfcReceiver = null;
        }
        doUnbind();
    }

    /**
     * The field is copied once so a concurrent disconnect cannot null it between the check and the
     * call.
     */
    public void executeCommand(String key, int value) {
        CaeNfcCloudConfigEventCallbackWrapper callbackWrapper = mCallbackWrapper;
        // The wrapper only exists while the service is connected
        if (callbackWrapper == null) {
            CaeLog.e(TAG, "executeCommand: service not connected");
            return;
        }
        callbackWrapper.executeCommand(key, value);
    }

    private class NfcStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (NfcAdapter.ACTION_ADAPTER_STATE_CHANGED.equals(action)) {
                // A missing state extra is read as STATE_OFF.
                int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
                switch (state) {
                    case NfcAdapter.STATE_OFF:
                        CaeLog.d(TAG, "NFC is off");
                        break;
                    case NfcAdapter.STATE_TURNING_ON:
                        CaeLog.d(TAG, "NFC is turning on");
                        break;
                    case NfcAdapter.STATE_ON:
                        CaeLog.d(TAG, "NFC is on");
                        break;
                    case NfcAdapter.STATE_TURNING_OFF:
                        CaeLog.d(TAG, "NFC is turning off");
                        break;
                }
            }
        }
    }

    /**
     * Only reached from the death recipient's delayed post. A failed bind is logged by doBind and
     * is not retried from here.
     */
    private void attemptDeadServiceRecovery() {
        CaeLog.e(TAG, "Cae nfc service dead, attempting to recover");
        doBind();
    }
}
