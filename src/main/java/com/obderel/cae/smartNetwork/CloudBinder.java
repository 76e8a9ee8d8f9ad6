/*
 * Keeps a binding to the ICloud system service and forwards its cloud data changes to
 * CloudConfigParseAndSave. Construction starts binding. When the connection arrives, the proxy is
 * stored in a static field, a death recipient is linked and an event callback is registered. If
 * the service dies, the field is cleared and one rebind is posted two seconds later on the main
 * thread. The static field is written only under mServiceLock's write lock, and close unregisters,
 * unlinks and unbinds.
 */
package com.obderel.cae.smartNetwork;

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

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CloudBinder {
    private static final String TAG = CloudBinder.class.getSimpleName();

    /**
     * Delay before the rebind that follows a service death: 2 * 1000 = 2000 ms.
     */
    private static final int BIND_RETRY_INTERVAL_MS = 2 * 1000;

    /**
     * Static, so every CloudBinder in the process shares it; it is null whenever no connection is
     * live.
     */
    private static ICloud sService;
    private Context mContext;
    private Handler mHandler;
    private boolean mBound;
    private ServiceDeathRecipient mDeathRecipient;
    private CaeCloudEventCallbackWrapper mCallbackWrapper;
    private CloudConfigParseAndSave mCloudConfigParseAndSave;
    private ReentrantReadWriteLock mServiceLock = new ReentrantReadWriteLock();

    public CloudBinder(Context context, CloudConfigParseAndSave cloudConfigParseAndSave) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        mDeathRecipient = new ServiceDeathRecipient();
        mCloudConfigParseAndSave = cloudConfigParseAndSave;
        doBind();
    }

    /**
     * Returns the proxy without taking mServiceLock, so callers must expect null after a
     * disconnect, a death or close.
     */
    static ICloud getService() {
        return sService;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            CaeLog.d(TAG, "onServiceConnected: " + className);

            // lock for cloud service dead recovery when it happens
            mServiceLock.writeLock().lock();
            sService = ICloud.Stub.asInterface(Binder.allowBlocking(service));
            try {
                // If linking fails, the proxy is still kept and the callback still registered, but
                // binderDied will not run for this binder, so no delayed rebind is scheduled.
                service.linkToDeath(mDeathRecipient, /* flags= */ 0);
            } catch (RemoteException e) {
                CaeLog.e(TAG, "link to death error!!!");
            }
            // register CaeCloudEventCallbackWrapper when connection done
            if (mCallbackWrapper == null) {
                mCallbackWrapper = new CaeCloudEventCallbackWrapper();
            }
            // addRegistration reads sService, so it must come after the assignment above.
            mCallbackWrapper.addRegistration();
            mServiceLock.writeLock().unlock();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            CaeLog.d(TAG, "onServiceDisconnected: " + className);

            mServiceLock.writeLock().lock();
            sService = null;
            if (mCallbackWrapper != null) {
                mCallbackWrapper = null;
            }
            mServiceLock.writeLock().unlock();
        }
    };

    /**
     * Returns false when a proxy already exists, when no matching system service resolves, or when
     * bindService refuses. mBound is set only on success, and locking mConnection serialises this
     * with doUnbind.
     */
    private boolean doBind() {
        synchronized (mConnection) {
            if (sService == null) {
                CaeLog.d(TAG, "Binding cae cloud service...");
                Intent intent = new Intent(ICloud.class.getName());
                ComponentName comp = intent.resolveSystemService(mContext.getPackageManager(), 0);
                intent.setComponent(comp);
                if (comp == null || !mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT)) {
                    CaeLog.e(TAG, "Fail to bind to: " + intent);
                    return false;
                }
                mBound = true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Unbinds only if doBind succeeded, but always clears the shared proxy.
     */
    private void doUnbind() {
        synchronized (mConnection) {
            CaeLog.d(TAG, "Unbinding cae cloud service...");
            if (mBound) {
                mContext.unbindService(mConnection);
                mBound = false;
            }
            // lock for cloud service dead recovery when it happens
            mServiceLock.writeLock().lock();
            sService = null;
            mServiceLock.writeLock().unlock();
        }
    }

    void close() {
        CaeLog.d(TAG, "close");
        // Reads the static field once so the checks and the unlink use the same proxy even if a
        // callback clears sService meanwhile.
        ICloud service = sService;
        if (service != null) {
            if (mCallbackWrapper != null) {
                // removeRegistration needs sService, which doUnbind clears, so it must run before
                // doUnbind.
                mCallbackWrapper.removeRegistration();
            }
            service.asBinder().unlinkToDeath(mDeathRecipient, 0);
        }
        doUnbind();
    }

    /**
     * Runs on the main looper two seconds after a death; doBind does nothing if a new connection
     * has already set the proxy, and a failed bind is not retried.
     */
    private void attemptDeadServiceRecovery() {
        CaeLog.e(TAG, "Cae cloud service dead, attempting to recover");

        doBind();
    }

    private class ServiceDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            CaeLog.e(TAG, "cae cloud service is dead !!!");

            // cloud service is dead, null the sService
            mServiceLock.writeLock().lock();
            sService = null;
            // retry service connection after a delay
            mHandler.postDelayed(() -> attemptDeadServiceRecovery(), BIND_RETRY_INTERVAL_MS);
            mServiceLock.writeLock().unlock();
        }
    }

    private class CaeCloudEventCallbackWrapper extends ICloudEventCallback.Stub {

        /**
         * Registers this callback with type 3 on the current proxy; nothing happens when no proxy
         * is set, and a RemoteException is only logged.
         */
        public void addRegistration() {
            synchronized (this) {
                if (sService != null) {
                    try {
                        sService.registerCallbackWithType(3, this);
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
        public void onPostStateChange(int errCode, String remoteMac, String errorMsg) throws RemoteException {
        }

        @Override
        public void onCloudDataChange(String cloudData) throws RemoteException {
            // Forwards the cloud data string unchanged; as a Stub method, it runs on a binder
            // thread of this process.
            mCloudConfigParseAndSave.onCloudDataChange(cloudData);
        }
    }
}
