/*
 * Keeps one process-wide instance that creates, hands out and tears down three smart NFC helpers
 * built from the stored context. The getters return null until init runs, and cleanup closes and
 * drops both binder clients while only asking the syncer to clean up.
 */
package com.obderel.cae.smartNfc;

import android.content.Context;

import com.obderel.cae.log.CaeLog;

public class SmartNfcManager {
    private final static String TAG = SmartNfcManager.class.getSimpleName();
    private SmartNfcBinderClient mSmartNfcBinderClient;
    private SmartNfcCloudSyncer mSmartNfcCloudSyncer;
    private SmartNfcCloudBinderClient mSmartNfcCloudBinderClient;
    private Context mContext;
    private static SmartNfcManager sInstance;

    private SmartNfcManager(Context context){
        this.mContext = context;
    }

    /**
     * Double-checked locking builds the instance once, so a context passed on any later call is
     * ignored.
     */
    public static SmartNfcManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SmartNfcManager.class) {
                if (sInstance == null) {
                    sInstance = new SmartNfcManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call builds new helpers and replaces the current ones without closing them.
     */
    public void init() {
       this.mSmartNfcBinderClient = new SmartNfcBinderClient(mContext);
       this.mSmartNfcCloudSyncer = new SmartNfcCloudSyncer(mContext);
       this.mSmartNfcCloudBinderClient = new SmartNfcCloudBinderClient(mContext);
    }

    public void cleanup() {
        CaeLog.d(TAG, "cleanup");
        if(mSmartNfcBinderClient != null)
        {
            mSmartNfcBinderClient.close();
            mSmartNfcBinderClient = null;
        }
        if(mSmartNfcCloudBinderClient != null)
        {
            mSmartNfcCloudBinderClient.close();
            mSmartNfcCloudBinderClient = null;
        }
        // The syncer reference stays set after cleanup, so its getter still returns it.
        if(mSmartNfcCloudSyncer != null)
        {
            mSmartNfcCloudSyncer.cleanup();
        }
    }

    public SmartNfcBinderClient getSmartNfcBinderClient() {
        return mSmartNfcBinderClient;
    }

    public SmartNfcCloudSyncer getSmartNfcCloudSyncer() {
        return mSmartNfcCloudSyncer;
    }

    public SmartNfcCloudBinderClient getSmartNfcCloudBinderClient() {
        return mSmartNfcCloudBinderClient;
    }

}
