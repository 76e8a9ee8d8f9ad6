/*
 * Tracks the package of the top running task and tells listeners whether an app other than the
 * launcher is in the foreground. A single shared instance owns a background HandlerThread that
 * polls ActivityManager every two seconds while the screen is on. Screen on and off broadcasts
 * start and stop this polling. Each poll pushes the package name and a foreground flag to every
 * registered listener. When the screen turns off, the state is reset to null and false, and
 * listeners are told once.
 */
package com.obderel.cae.smartNetwork.networkMonitor;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityMonitor {
    private final static String TAG = ActivityMonitor.class.getSimpleName();

    /**
     * This is compared with a package name rather than an activity name; any top task from this
     * package counts as not foreground.
     */
    private static final String DESKTOP_ACTIVITY = "com.android.launcher3";

    private static final int CHECK_INTERVAL_MS = 2000;

    private Context mContext;

    private final ActivityManager mActivityManager;

    private String mTopActivityName;

    private boolean mIsForeground = false;

    private HandlerThread mHandlerThread;

    private Handler mHandler;

    /**
     * Tags the repeating poll messages so that stopMonitorActivity can remove exactly those
     * messages from the handler.
     */
    private final Object mPollToken = new Object();

    //power manager
    private final PowerManager mPowerManager;

    /**
     * Volatile so that the double-checked locking in getInstance never returns a partly built
     * instance to another thread.
     */
    private static volatile ActivityMonitor sInstance;

    private final boolean DEBUG = false;

    public interface ActivityMonitorListener {
        void onActivityChanged(String topActivityName, boolean isForeground);
    }

    private final Set<ActivityMonitorListener> mListeners =
        Collections.synchronizedSet(new HashSet<>());

    /**
     * Only the context from the first call is kept; contexts passed later are ignored because the
     * instance already exists.
     */
    public static ActivityMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ActivityMonitor.class) {
                if (sInstance == null) {
                    sInstance = new ActivityMonitor(context);
                }
            }
        }

        return sInstance;
    }

    private ActivityMonitor(Context context) {
        mContext = context;
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Polling, state resets and the notifications they trigger all run on this thread, so
        // listeners are called off the main thread.
        mHandlerThread = new HandlerThread("ActivityMonitorThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // The receiver below only reacts to later changes, so polling must start here if the
        // screen is already on.
        if (mPowerManager.isScreenOn()) {
            startMonitorActivity();
        }

        IntentFilter powerIntentFilter = new IntentFilter();
        powerIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        powerIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        BroadcastReceiver powerIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_SCREEN_ON)) {
                    startMonitorActivity();
                } else if(action.equals(Intent.ACTION_SCREEN_OFF)) {
                    stopMonitorActivity();
                }
            }
        };
        context.registerReceiver(powerIntentReceiver,powerIntentFilter);
    }

    public void registerActivityListener(ActivityMonitorListener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
            // A new listener is told the current state at once; before the first poll this is a
            // null name and false.
            notifyActivityChanged(listener, mTopActivityName, mIsForeground);
        }
    }

    public void unregisterActivityListener(ActivityMonitorListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    private void startMonitorActivity() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the single top task is needed, so at most one entry is requested.
                List<ActivityManager.RunningTaskInfo> runningTasks = mActivityManager.getRunningTasks(1);
                if (runningTasks != null && !runningTasks.isEmpty()) {
                    ComponentName topActivity = runningTasks.get(0).topActivity;
                    updateTopActivity(topActivity);
                }

                // The runnable reschedules itself with the poll token, giving one check every
                // CHECK_INTERVAL_MS until the tagged messages are removed.
                mHandler.postAtTime(this, mPollToken, SystemClock.uptimeMillis() + CHECK_INTERVAL_MS);
            }
        });
    }

    private void stopMonitorActivity() {
        final ActivityMonitorListener[] listeners;
        synchronized (mListeners) {
            // The listener set is copied here so the reset below can notify without holding the
            // lock on the handler thread.
            listeners = mListeners.toArray(new ActivityMonitorListener[0]);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler thread, so it clears the pending poll after any poll already
                // queued ahead of it.
                mHandler.removeCallbacksAndMessages(mPollToken);
                mTopActivityName = null;
                mIsForeground = false;

                for (ActivityMonitorListener listener: listeners) {
                    notifyActivityChanged(listener, mTopActivityName, mIsForeground);
                }
            }
        });
    }

    public void updateTopActivity(ComponentName topActivity) {
        if (topActivity != null) {
            mTopActivityName = topActivity.getPackageName();
            // For example, a top task from com.android.launcher3 gives false and any other package
            // gives true.
            mIsForeground = !mTopActivityName.equals(DESKTOP_ACTIVITY);

            // Notifying while holding the set's lock keeps register and unregister calls from
            // changing the set during the loop.
            synchronized (mListeners) {
                for (ActivityMonitorListener listener: mListeners) {
                    notifyActivityChanged(listener, mTopActivityName, mIsForeground);
                }
            }
        }
    }

    private void notifyActivityChanged(ActivityMonitorListener listener, String topActivityName,
        boolean isForeground) {

        if (listener != null) {
            listener.onActivityChanged(topActivityName, isForeground);
        }
    }
}
