/*
 * Runs as an Android service whose lifetime brackets the BWDL stack. On creation it sets up
 * logging and obtains the BWDL manager and drop manager instances, and on destruction it tells
 * both to exit.
 */
package com.obderel.cae.BWDL;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeUtil;
import com.sdk.bwdl.ExternalAPI.BWDLManager;

public class BWDLService extends Service {
    private static final String TAG = BWDLService.class.getSimpleName();

    private Context mContext;
    private BWDLManager mBWDLManager;
    private BwdlDropManager mBwdlDropManager;
    private Handler mainHandler;

    @Override
    public void onCreate() {
        CaeLog.d(TAG, "onCreate");
        // Bound to the looper of the thread running onCreate, which for a service is the main
        // thread.
        mainHandler = new Handler(Looper.myLooper());
        mContext = this;
        // Logging is initialised before either manager is obtained, so anything those getters log
        // can use it.
        CaeUtil.initAlog(this.getApplicationContext());
        mBWDLManager = BWDLManager.getInstance(mContext);
        mBwdlDropManager = BwdlDropManager.getInstance(mContext);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        CaeLog.d(TAG, "onDestroy");
        super.onDestroy();
        // The drop manager exits before the BWDL manager it sits on top of.
        if (mBwdlDropManager != null) {
            mBwdlDropManager.exit();
        }
        mBWDLManager.exit();
    }
}
