/*
 * Builds and holds the smart-Bluetooth components as one process-wide instance, and creates them
 * on its own background thread. init() only posts MSG_INIT to a handler bound to a dedicated
 * HandlerThread. That handler then runs initInternal, so the components exist only some time after
 * init returns, and every getter returns null until then. Other classes reach their sibling
 * components through getInstance and the getters: the policy, for example, fetches the database,
 * the cloud syncer and the binder client this way. cleanup runs on the caller's thread and tears
 * down only some of the components.
 */
package com.obderel.cae.smartBluetooth;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartBluetooth.dbam.DbamEventHandler;

/**
 * SmartBluetoothManager is the manager of smart bluetooth module.
 * <p>
 * SmartBluetoothManager is responsible to send message to the handler.
 */
public class SmartBluetoothManager {

    private static final String TAG = SmartBluetoothManager.class.getSimpleName();

    /**
     * The only message id the handler acts on; any other id falls through to the default case and
     * is ignored.
     */
    private static final int MSG_INIT = 1;

    private final Context mContext;
    private final ManagerHandler mHandler;
    private final HandlerThread mThread;
    /**
     * These component fields are assigned on the handler thread by initInternal and stay null
     * until that message runs; cleanup sets the two binder clients back to null.
     */
    private SmartBluetoothBinderClient mBluetoothBinderClient;
    private CloudBinderClient mCloudBinderClient;
    private SmartBluetoothEventHandler mEventHandler;

    private SmartBluetoothAnalyzer mAnalyzer;
    private SmartBluetoothPolicy mPolicy;
    private SmartBluetoothDatabase mDatabase;
    private SmartBluetoothCloudSyncer mCloudSyncer;

    private DbamEventHandler mDbamEventHandler;
    /**
     * Volatile so that the double-checked lock in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile SmartBluetoothManager sInstance;

    /**
     * Keeps the application context so the long-lived singleton does not pin the caller's Activity
     * or Service. The thread is started before getLooper is called because a HandlerThread has no
     * looper until it runs.
     */
    private SmartBluetoothManager(Context context) {
        mContext = context.getApplicationContext();
        mThread = new HandlerThread(TAG);
        mThread.start();
        mHandler = new ManagerHandler(mThread.getLooper());
    }

    /**
     * The outer check avoids locking once an instance exists, and the inner check under the lock
     * stops two racing callers from each creating one. Only the first caller's context is used;
     * later context arguments are ignored.
     */
    public static SmartBluetoothManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SmartBluetoothManager.class) {
                if (sInstance == null) {
                    sInstance = new SmartBluetoothManager(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * Asynchronous: this returns at once. A second call queues a second MSG_INIT, which rebuilds
     * every component and replaces the earlier instances.
     */
    public void init() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_INIT);
        }
    }

    private void initInternal() {
        mBluetoothBinderClient = new SmartBluetoothBinderClient(mContext);
        mCloudBinderClient = new CloudBinderClient(mContext);
        mEventHandler = new SmartBluetoothEventHandler(mContext);

        mAnalyzer = new SmartBluetoothAnalyzer(mContext);
        mPolicy = new SmartBluetoothPolicy(mContext);
        mDatabase = new SmartBluetoothDatabase(mContext);
        mCloudSyncer = new SmartBluetoothCloudSyncer(mContext);

        mDbamEventHandler = new DbamEventHandler(mContext);
    }

    /**
     * Safe to call before init because each field is null-checked. The event handler, policy and
     * syncer get cleanup() but remain reachable through their getters, while the analyzer,
     * database and Dbam handler are left untouched.
     */
    public void cleanup() {
        CaeLog.d(TAG, "cleanup");
        if (mBluetoothBinderClient != null) {
            mBluetoothBinderClient.close();
            mBluetoothBinderClient = null;
        }

        if (mCloudBinderClient != null) {
            mCloudBinderClient.close();
            mCloudBinderClient = null;
        }

        if (mEventHandler != null) {
            mEventHandler.cleanup();
        }

        if (mPolicy != null) {
            mPolicy.cleanup();
        }

        if (mCloudSyncer != null) {
            mCloudSyncer.cleanup();
        }
    }

    /**
     * Returns null before the init message has been handled or after cleanup.
     */
    public SmartBluetoothBinderClient getBluetoothBinderClient() {
        return mBluetoothBinderClient;
    }

    public CloudBinderClient getCloudBinderClient() {
        return mCloudBinderClient;
    }

    public SmartBluetoothEventHandler getEventHandler() {
        return mEventHandler;
    }

    public SmartBluetoothAnalyzer getAnalyzer() {
        return mAnalyzer;
    }

    public SmartBluetoothPolicy getPolicy() {
        return mPolicy;
    }

    public SmartBluetoothDatabase getDatabase() {
        return mDatabase;
    }

    public SmartBluetoothCloudSyncer getCloudSyncer() {
        return mCloudSyncer;
    }

    public DbamEventHandler getDbamEventHandler() {
        return mDbamEventHandler;
    }

    /**
     * An inner class so that it can call the outer initInternal; because it is bound to mThread's
     * looper, messages run one at a time on that thread.
     */
    private class ManagerHandler extends Handler {

        public ManagerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT:
                    initInternal();
                    break;
                default:
                    break;
            }
        }
    }
}
