/*
 * Polls per-connection TCP statistics at a fixed interval on a background thread and hands each
 * record to one registered callback. getInstance returns a process-wide singleton bound to the
 * application context. The caller sets the report callback and, optionally, the interval before
 * calling start, because both setters refuse while running. Each round asks NefidInterface to
 * fetch the records, which arrive through the AIDL stub, are wrapped as L4NetTcpInfo and
 * forwarded, and then onNetInfoReportFinished marks the round's end. Rounds pause while the screen
 * is off, and stop ends the loop and joins the thread.
 */
package com.obderel.cae.smartNetwork.L4NetEvaluate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.syteto.caed.net.IL4NetInfoUpdateCb;
import com.syteto.caed.net.L4NetInfoParcel;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;
import com.obderel.cae.utils.CaeUtil;

import java.util.concurrent.Semaphore;

public class L4NetTracker {
    private static final String TAG = "L4NetTracker";
    private static final int MIN_INTERVAL = 100; // ms
    private static final int DEFAULT_INTERVAL = 1000; // ms
    private static L4NetTracker mNetTracker;
    private Thread mTrackerThread;
    private NefidInterface mNefidInterface;
    /**
     * Volatile because start and stop write it on the caller's thread while the polling thread
     * reads it on every pass.
     */
    private volatile boolean mIsRunning = false;
    private Context mContext;
    private int mInterval = DEFAULT_INTERVAL;
    private L4NetInfoReportCallback mNetInfoCb;
    // 0: screen off, 1: screen on
    private int mScreenState;
    private Semaphore mSem;

    public interface L4NetInfoReportCallback {
        void onNetInfoReport(L4NetTcpInfo info);
        void onNetInfoReportFinished();
    };

    // implements aidl interface
    private final IL4NetInfoUpdateCb getNetInfoCb = new IL4NetInfoUpdateCb.Stub() {
        @Override
        public void L4NetInfoUpdate(L4NetInfoParcel info) {
            // Each delivered parcel becomes a new L4NetTcpInfo through the parcel constructor, so
            // the listener gets a fresh object whose stamp starts at 0.
            mNetInfoCb.onNetInfoReport(new L4NetTcpInfo(info));
        }
    };

    private L4NetTracker(Context ctx) {
        mContext = ctx.getApplicationContext();
    }

    public static synchronized L4NetTracker getInstance(Context ctx) {
        if (mNetTracker == null) {
            mNetTracker = new L4NetTracker(ctx);
        }
        return mNetTracker;
    }

    public boolean start() {
        if (mIsRunning) {
            CaeLog.e(TAG, "Already started");
            return false;
        }

        mIsRunning = true;
        initScreenStateReceiver();
        mNefidInterface = NefidInterface.getInstance(mContext);
        mTrackerThread = new Thread(() -> {
            while (mIsRunning) {
                // wait while the screen is off
                while (mIsRunning && mScreenState == 0) {
                    try {
                        mSem.acquire();
                        break;
                    } catch (InterruptedException e) {
                        CaeLog.e(TAG, "L4NetTracker mSem.acquire interrupted", e);
                        continue;
                    }
                }
                if (!mIsRunning) {
                    break;
                }
                // A failed fetch is only logged; onNetInfoReportFinished still runs, so the
                // listener gets an end-of-round signal on every pass.
                if (!mNefidInterface.getL4NetInfo(getNetInfoCb)) {
                    CaeLog.e(TAG, "getL4NetInfo failed");
                }
                mNetInfoCb.onNetInfoReportFinished();
                try {
                    Thread.sleep(mInterval);
                } catch (InterruptedException e) {
                    CaeLog.e(TAG, "L4NetTracker thread interrupted", e);
                }
            }
        });
        mTrackerThread.start();

        return true;
    }

    public void stop() {
        if (!mIsRunning) {
            CaeLog.e(TAG, "Already stopped");
            return;
        }

        mIsRunning = false;
        if (mTrackerThread == null) {
            return;
        }
        // The interrupt wakes the thread from its sleep or from the screen-off wait, so join does
        // not hang until the next interval or screen-on.
        mTrackerThread.interrupt();
        try {
            mTrackerThread.join();
        } catch (InterruptedException e) {
            CaeLog.e(TAG, "L4NetTracker thread join interrupted", e);
        }
        CaeLog.i(TAG, "L4NetTracker stopped");
    }

    public boolean setInterval(int interval) {
        if (mIsRunning) {
            CaeLog.e(TAG, "L4NetTracker is Running");
            return false;
        }

        // Intervals below 100 ms are rejected: 50 fails and keeps the previous value, while 100 is
        // accepted.
        if (interval < MIN_INTERVAL) {
            CaeLog.e(TAG, "Invalid interval: " + interval);
            return false;
        }
        mInterval = interval;
        return true;
    }

    public int getInterval() {
        return mInterval;
    }

    public boolean setNetInfoReportCallback(L4NetInfoReportCallback cb) {
        if (cb == null) {
            CaeLog.e(TAG, "Invalid callback");
            return false;
        }
        if (mIsRunning) {
            CaeLog.e(TAG, "L4NetTracker is Running");
            return false;
        }
        mNetInfoCb = cb;
        return true;
    }

    private void initScreenStateReceiver() {
        mScreenState = CaeUtil.getScreenState(mContext);
        CaeLog.d(TAG, "initScreenStateReceiver mScreenState = " + mScreenState);
        // Each start makes a fresh semaphore with no permits, so a screen-off wait lasts until the
        // next SCREEN_ON broadcast, and the receiver releases one permit per screen-on.
        mSem = new Semaphore(0);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_SCREEN_ON);
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    mScreenState = 0;
                    CaeLog.i(TAG, "screen OFF, pause L4NetTracker");
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    mScreenState = 1;
                    mSem.release();
                    CaeLog.i(TAG, "screen ON, go on L4NetTracker");
                }
            }
        };
        mContext.registerReceiver(mReceiver, mFilter);
    }

}
