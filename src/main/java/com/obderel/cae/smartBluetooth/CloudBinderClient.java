/*
 * Keeps a binding to a system cloud service and forwards calls to it. The constructor binds, and
 * onServiceConnected stores the interface in a static field, links a death recipient, registers an
 * event callback and uploads the latest issue version, all under the write lock. Callback events
 * are routed to the cloud syncer obtained from SmartBluetoothManager. When the remote process
 * dies, the reference is cleared and a rebind is scheduled on the main thread; close unregisters,
 * unlinks and unbinds.
 */
package com.obderel.cae.smartBluetooth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.obderel.cae.libs.cloud.ICloud;
import com.obderel.cae.libs.cloud.ICloudEventCallback;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeUtil;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CloudBinderClient {
    private static final String TAG = CloudBinderClient.class.getSimpleName();

    /**
     * Static, so every instance shares one service reference; it is null while unbound or after
     * the service dies, and doBind only binds while it is null.
     */
    private static ICloud sService;

    private Context mContext;

    /**
     * Guards writes to sService; the public calls read it without locking and copy it into a local
     * first.
     */
    private ReentrantReadWriteLock mServiceLock = new ReentrantReadWriteLock();

    private CaeCloudEventCallbackWrapper mCallbackWrapper;

    private ServiceDeathRecipient mDeathRecipient;

    private Handler mHandler;

    /**
     * Set only after bindService succeeds and cleared in doUnbind, so unbindService is only called
     * for a connection that was actually bound.
     */
    private boolean mBound;

    /**
     * Delay to try rebinding after the binder service dies.
     */
    private static final int BIND_RETRY_INTERVAL_MS = 2000;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CaeLog.d(TAG, "onServiceConnected: " + name);
            mServiceLock.writeLock().lock();
            sService = ICloud.Stub.asInterface(Binder.allowBlocking(service));
            try {
                // The death recipient is what notices the remote process dying; a RemoteException
                // here means the binder is already dead and is only logged.
                service.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                CaeLog.e(TAG, "" + e);
            }
            if (mCallbackWrapper == null) {
                mCallbackWrapper = new CaeCloudEventCallbackWrapper();
            }
            // Registration and the version upload come after sService is set, since both call
            // through it.
            mCallbackWrapper.addRegistration();
            checkLatestIssueVersion();
            mServiceLock.writeLock().unlock();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CaeLog.d(TAG, "onServiceDisconnected: " + name);
            mServiceLock.writeLock().lock();
            // Dropping the wrapper means the next connection creates and registers a fresh one.
            sService = null;
            if (mCallbackWrapper != null) {
                mCallbackWrapper = null;
            }
            mServiceLock.writeLock().unlock();
        }
    };

    public CloudBinderClient(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        mDeathRecipient = new ServiceDeathRecipient();
        doBind();
    }

    static ICloud getService() {
        return sService;
    }

    private boolean doBind() {
        // Locking on mConnection keeps binding and unbinding for this instance from interleaving;
        // the method returns false both when a service is already held and when binding fails.
        synchronized (mConnection) {
            if (sService == null) {
                CaeLog.d(TAG, "Binding cae cloud service...");
                Intent intent = new Intent(ICloud.class.getName());
                // resolveSystemService returns null when no system component handles the ICloud
                // action name, and binding is then skipped.
                ComponentName comp = intent.resolveSystemService(mContext.getPackageManager(), 0);
                intent.setComponent(comp);
                if (comp == null || !mContext.bindService(intent, mConnection, 65)) {
                    CaeLog.e(TAG, "Fail to bind to: " + intent);
                    return false;
                } else {
                    mBound = true;
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    private void doUnbind() {
        synchronized (mConnection) {
            CaeLog.d(TAG, "Unbinding cae cloud service...");
            if (mBound) {
                mContext.unbindService(mConnection);
                mBound = false;
            }
            mServiceLock.writeLock().lock();
            sService = null;
            mServiceLock.writeLock().unlock();
        }
    }

    void close() {
        CaeLog.d(TAG, "close");
        // The local copy keeps the null check and the calls on one reference while another thread
        // may clear sService.
        ICloud service = sService;
        if (service != null) {
            if (mCallbackWrapper != null) {
                mCallbackWrapper.removeRegistration();
            }
            // Unregistering comes before unlinking and unbinding, so the remote side can drop the
            // callback while the connection still exists.
            service.asBinder().unlinkToDeath(mDeathRecipient, 0);
        }
        doUnbind();
    }

    public void postCaeEventToCloud(String jsonData) {
        // Without a connection the JSON is dropped; remote errors are only logged.
        ICloud service = sService;
        if (service != null) {
            try {
                service.postToCloud(jsonData);
            } catch (RemoteException e) {
                CaeLog.e(TAG, "" + e);
            }
        }
    }

    public void uploadLatestIssueVersion(int service, String version) {
        ICloud serviceRef = sService;
        if (serviceRef != null) {
            try {
                serviceRef.updateUserConfigData(service, version);
            } catch (RemoteException e) {
                CaeLog.e(TAG, "" + e);
            }
        }
    }

    private void attemptDeadServiceRecovery() {
        CaeLog.e(TAG, "Cae cloud service dead, attempting to recover");
        doBind();
    }

    /**
     * Called from onServiceConnected, so every new connection receives the latest issue version,
     * passed with service value 1.
     */
    private void checkLatestIssueVersion() {
        String version = CaeUtil.getLatestIssueVersion(mContext);
        uploadLatestIssueVersion(1, version);
    }

    /**
     * Receives events from the cloud service on binder threads and hands each one to the current
     * cloud syncer; its registration uses type 1.
     */
    private class CaeCloudEventCallbackWrapper extends ICloudEventCallback.Stub {
        public void addRegistration() {
            synchronized (this) {
                if (sService != null) {
                    try {
                        sService.registerCallbackWithType(1, this);
                    } catch (RemoteException e) {
                        CaeLog.e(TAG, "" + e);
                    }
                }
            }
        }

        public void removeRegistration() {
            synchronized (this) {
                if (sService != null) {
                    try {
                        sService.unregisterCallback(this);
                    } catch (RemoteException e) {
                        CaeLog.e(TAG, "" + e);
                    }
                }
            }
        }

        @Override
        public void onCloudDataChange(String extraData) throws RemoteException {
            SmartBluetoothCloudSyncer cloudSyncer = SmartBluetoothManager.getInstance(mContext).getCloudSyncer();
            cloudSyncer.onCloudDataChange(extraData);
        }

        @Override
        public void onPostStateChange(int type, String feature, String data) throws RemoteException {
            SmartBluetoothCloudSyncer cloudSyncer = SmartBluetoothManager.getInstance(mContext).getCloudSyncer();
            cloudSyncer.onPostStateChange(type, feature, data);
        }
    }

    private class ServiceDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            CaeLog.e(TAG, "cae cloud service is dead !!!");
            mServiceLock.writeLock().lock();
            sService = null;
            // The rebind waits BIND_RETRY_INTERVAL_MS on the main looper, and doBind then binds
            // only if sService is still null.
            mHandler.postDelayed(() -> attemptDeadServiceRecovery(), BIND_RETRY_INTERVAL_MS);
            mServiceLock.writeLock().unlock();
        }
    }
}
