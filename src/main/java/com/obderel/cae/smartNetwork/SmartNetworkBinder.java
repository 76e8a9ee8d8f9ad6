/*
 * Holds one shared connection to the "caed_smartnetwork" system service, found through
 * ServiceManager and guarded by a read-write lock. The constructor starts a private handler thread
 * and makes the first bind attempt. If the lookup returns null, or the service's binder later
 * dies, another attempt is posted on that thread after 2000 ms, and this repeats while the lookup
 * keeps failing. Callers pass an AidlMethod to callRemoteMethod, which runs it on the current
 * proxy under the read lock. It returns the method's own int, or -1 when no proxy is held or the
 * call throws RemoteException.
 */
package com.obderel.cae.smartNetwork;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.syteto.caed.ISmartNetworkService;
import com.obderel.cae.log.CaeLog;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SmartNetworkBinder {
    private static final String TAG = SmartNetworkBinder.class.getSimpleName();
    private static final String SMART_NETWORK_SERVER_NAME = "caed_smartnetwork";

    private static final int BIND_RETRY_INTERVAL_MS = 2000;
    private static SmartNetworkBinder sInstance = null;
    /**
     * Writers replace or clear the proxy under the write lock, while any number of remote calls
     * can hold the read lock together.
     */
    private ReentrantReadWriteLock mServiceLock = new ReentrantReadWriteLock();
    private ISmartNetworkService mSmartNetworkService;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private ServiceDeathRecipient mDeathRecipient;

    /**
     * The handler thread must be running before bindService, because a failed lookup posts its
     * retry onto this thread's looper.
     */
    private SmartNetworkBinder() {
        mHandlerThread = new HandlerThread("SmartNetworkBinder");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mDeathRecipient = new ServiceDeathRecipient();
        mSmartNetworkService = null;
        bindService();
    }

    public static SmartNetworkBinder getInstance() {
        if (sInstance == null) {
            synchronized (SmartNetworkBinder.class) {
                if (sInstance == null)
                    sInstance = new SmartNetworkBinder();
            }
        }

        return sInstance;
    }

    private void bindService() {
        mServiceLock.writeLock().lock();
        // An already held proxy makes this a no-op, so a retry that runs after a successful bind
        // changes nothing.
        if (mSmartNetworkService != null) {
            mServiceLock.writeLock().unlock();
            return;
        }
        mSmartNetworkService = ISmartNetworkService.Stub.asInterface(ServiceManager.getService(SMART_NETWORK_SERVER_NAME));
        CaeLog.d(TAG, "get mSmartNetworkService = " + mSmartNetworkService);
        if (mSmartNetworkService == null) {
            // The retry is only queued here and runs later on the handler thread, so the write
            // lock is released before it starts.
            mHandler.postDelayed(() -> bindService(), BIND_RETRY_INTERVAL_MS);
        }
        mServiceLock.writeLock().unlock();
        // The read lock is taken again after the write lock is dropped, so remote calls can
        // proceed while the death recipient is registered.
        mServiceLock.readLock().lock();
        if (mSmartNetworkService == null) {
            CaeLog.e(TAG, "Failed to get service");
            mServiceLock.readLock().unlock();
            return;
        }
        try {
            mSmartNetworkService.asBinder().linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            CaeLog.e(TAG, "Failed to register DeathRecipient", e);
            mSmartNetworkService = null;
        } finally {
            mServiceLock.readLock().unlock();
        }
    }

    public int callRemoteMethod(AidlMethod method) {
        try {
            mServiceLock.readLock().lock();
            if (mSmartNetworkService == null) {
                CaeLog.e(TAG, "mSmartNetworkService is null!!!!");
                return -1;
            }
            // The int from the service is returned unchanged, so callers cannot tell -1 from the
            // service apart from -1 produced here.
            return method.call(mSmartNetworkService);
        } catch (RemoteException e) {
            CaeLog.e(TAG, "Failed to SwitchNetByUid", e);
            return -1;
        } finally {
            mServiceLock.readLock().unlock();
        }
    }

    /**
     * Wraps one remote call as an object, so every caller goes through the same lock, null check
     * and RemoteException handling.
     */
    public interface AidlMethod {
        int call(ISmartNetworkService smartNetworkService) throws RemoteException;
    }

    private class ServiceDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            CaeLog.e(TAG, "caed_smartnetwork service is dead !!!");
            // Taking the write lock waits for in-flight calls to finish, and after that any new
            // call sees null and returns -1 until a rebind succeeds.
            mServiceLock.writeLock().lock();
            mSmartNetworkService = null;
            mServiceLock.writeLock().unlock();
            mHandler.postDelayed(() -> bindService(), BIND_RETRY_INTERVAL_MS);
        }
    }
}
