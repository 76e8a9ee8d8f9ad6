/*
 * Connects to the cloud system service named after the ICloud interface, keeps its proxy in a
 * static field, and forwards events to it. The constructor starts the bind; onServiceConnected
 * stores the proxy, links a death recipient and registers a callback for cloud config data. On
 * binder death the proxy is cleared and a rebind is posted to the main thread after two seconds.
 * Cloud data pushed back through the callback goes to the syncer held by the SmartNfcManager
 * singleton. close must unregister the callback and unlink before unbinding, because both steps
 * need the live proxy.
 */
package com.obderel.cae.smartNfc;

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

public class SmartNfcCloudBinderClient {

    private final static String TAG = SmartNfcCloudBinderClient.class.getSimpleName();
    /**
     * Static, so every instance shares one proxy; it is changed under the write lock, while
     * readers copy it into a local first and use the copy.
     */
    private static ICloud sService;
    private ReentrantReadWriteLock mServiceLock = new ReentrantReadWriteLock();
    private Context mContext;
    private CaeCloudEventCallbackWrapper mCallbackWrapper;
    private Handler mHandler;
    /**
     * True only after bindService accepted the request, so doUnbind calls unbindService only when
     * a bind is outstanding.
     */
    private boolean mBound;
    private ServiceDeathRecipient mDeathRecipient;
    private static final int BIND_RETRY_INTERVAL_MS = 2000;


    public SmartNfcCloudBinderClient(Context context) {
        this.mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        mDeathRecipient = new ServiceDeathRecipient();
        // Binding is asynchronous, so sService stays null until onServiceConnected runs, and
        // events posted before then are dropped.
        doBind();
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CaeLog.d(TAG, "onServiceConnected: " + name);
            mServiceLock.writeLock().lock();
            // allowBlocking marks the binder so that synchronous calls through this proxy are
            // permitted.
            sService = ICloud.Stub.asInterface(Binder.allowBlocking(service));
            try {
                // Without this link binderDied never fires; if linking fails the error is only
                // logged and no automatic rebind happens.
                service.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException ex) {
                CaeLog.e(TAG, "" + ex);
            }

            // The wrapper is created once per connection and registered on every connect,
            // including reconnects after a binder death.
            if (mCallbackWrapper == null) {
                mCallbackWrapper = new CaeCloudEventCallbackWrapper();
            }
            // Runs while the write lock is still held, so addRegistration sees the proxy just
            // stored.
            mCallbackWrapper.addRegistration();
            mServiceLock.writeLock().unlock();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CaeLog.d(TAG, "onServiceDisconnected: " + name);
            mServiceLock.writeLock().lock();
            sService = null;
            if (mCallbackWrapper != null) {
                // Dropping the wrapper makes the next onServiceConnected create and register a
                // fresh one.
                mCallbackWrapper = null;
            }
            mServiceLock.writeLock().unlock();
        }
    };

    /**
     * Returns true only when a new bind request was accepted; it returns false when a proxy
     * already exists, when no system service matches the intent, or when bindService refuses.
     * Synchronizing on mConnection keeps it from interleaving with doUnbind.
     */
    private boolean doBind()
    {
        synchronized (mConnection) {
            if (sService == null)
            {
                CaeLog.d(TAG, "Binding cae cloud service...");
                Intent intent = new Intent(ICloud.class.getName());
                ComponentName cn = intent.resolveSystemService(
                        mContext.getPackageManager(), 0);
                intent.setComponent(cn);
                // BIND_AUTO_CREATE starts the service if it is not running; BIND_IMPORTANT raises
                // its priority while bound.
                if (cn == null || !mContext.bindService(intent,mConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT)) {
                    CaeLog.e(TAG, "Fail to bind to: " + intent);
                    return false;
                }
                mBound = true;
                return true;
            }
        }
        return false;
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

    /**
     * May return null whenever the service is not connected.
     */
    static ICloud getService() {
        return sService;
    }

    void close() {
        CaeLog.d(TAG, "close");
        ICloud service = sService;
        if (service != null) {
            if (mCallbackWrapper != null) {
                mCallbackWrapper.removeRegistration();
            }
            service.asBinder().unlinkToDeath(mDeathRecipient, 0);
        }
        doUnbind();
    }

    /**
     * Does nothing while disconnected; a RemoteException is logged and that event is lost.
     */
    public void postCaeEventToCloud(String eventJson) {
        ICloud service = sService;
        if (service != null) {
            try {
                service.postToCloud(eventJson);
            } catch (RemoteException ex) {
                CaeLog.e(TAG, "" + ex);
            }
        }
    }

    private void attemptDeadServiceRecovery() {
        CaeLog.e(TAG, "Cae cloud service dead, attempting to recover");
        doBind();
    }


    /**
     * binderDied runs on a binder thread, so the rebind is posted to the main-thread handler;
     * because sService is cleared first, doBind's null check lets the rebind proceed.
     */
    private class ServiceDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            CaeLog.e(TAG, "cae cloud service is dead !!!");
            mServiceLock.writeLock().lock();
            sService = null;
            mHandler.postDelayed(() -> attemptDeadServiceRecovery(), BIND_RETRY_INTERVAL_MS);
            mServiceLock.writeLock().unlock();
        }
    }

    /**
     * Binder callback the cloud service calls into; register and unregister both lock on the
     * wrapper so they do not overlap.
     */
    private class CaeCloudEventCallbackWrapper extends ICloudEventCallback.Stub {


        public void addRegistration() {
            synchronized (this) {
                // Registration is skipped when no proxy exists; the next connection registers
                // again.
                if (sService != null) {
                    try {
                        // callback type 4: cloud config data
                        sService.registerCallbackWithType(4, this);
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

        /**
         * Post results are ignored here.
         */
        @Override
        public void onPostStateChange(int postResponseCode, String remoteCaeClientMac, String errorMsg) throws RemoteException {

        }

        /**
         * Runs on a binder thread and only hands the string to the syncer, which parses it on its
         * own thread.
         */
        @Override
        public void onCloudDataChange(String cloudData) throws RemoteException {
            SmartNfcManager smartNfcManager = SmartNfcManager.getInstance(mContext);
            SmartNfcCloudSyncer smartNfcCloudSyncer = smartNfcManager.getSmartNfcCloudSyncer();
            smartNfcCloudSyncer.onCloudDataChange(cloudData);
        }
    }

}
