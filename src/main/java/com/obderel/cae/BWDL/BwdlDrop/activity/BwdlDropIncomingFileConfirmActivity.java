/*
 * Shows a dialog asking whether to accept an incoming file drop from a remote device, replies to
 * the sender, then reports progress and the result through a notification. Setup reads the session
 * for the device id in the intent, builds the dialog text and registers a session observer. It
 * also starts a 30-second refusal timer and checks free storage. The button listener, the timer
 * and the storage check each send the reply. Later observer status callbacks move the state field
 * from waiting to receiving, succeeded or failed and end the activity after a delay.
 */
package com.obderel.cae.BWDL.BwdlDrop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropDeviceManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSessionObserver;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropUtils;
import com.obderel.cae.R;
import com.obderel.cae.log.CaeLog;
import com.obderel.oui.dialog.alert.OAlertDialog;
import com.obderel.oui.dialog.alert.OAlertDialogBuilder;
import com.obderel.oui.toast.OToast;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class BwdlDropIncomingFileConfirmActivity extends AppCompatActivity {
    private static final String TAG = "BwdlDropIncomingFileConfirmActivity";

    /**
     * Milliseconds the user has to answer the dialog (30 s) before a refusal is sent
     * automatically; also used as the timer's repeat period.
     */
    private static final int TIME_OUT = 30000;
    /**
     * Delay in milliseconds between the insufficient-storage toast and the automatic refusal and
     * finish.
     */
    private static final int DESTROY_ACTIVITY_TIMER = 1500;
    private Context mContext;
    private BwdlDropNotification mBwdlDropNotification;
    private BwdlDropManager mBwdlDropManager;
    private BwdlDropSession mSession;
    private CharSequence mDropDialogMessage = "";

    private Handler mUiHandler;
    private long mFileTotalSize;
    private int mDeviceId;
    /**
     * Transfer progress as a percentage, kept within 0 to 100 by updateProcess.
     */
    private int mProcessValue;
    private Timer timer;
    private OAlertDialog mDialog = null;
    private OAlertDialogBuilder builder;
    /**
     * Cleared by checkStorageAvailable when the files will not fit; while false, both dialog
     * buttons do nothing.
     */
    private boolean iSStorageAvailable = true;

    // 1: waiting for the user's response, 2: receiving, 3: transfer succeeded, 5: transfer failed
    private final AtomicInteger mState = new AtomicInteger(1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: parserIntentData sets mSession, the dialog text and mFileTotalSize, which
        // show() and checkStorageAvailable then read.
        super.onCreate(savedInstanceState);
        mContext = this;
        // Suppressing the window animation, with the transparent background and no layout limits,
        // leaves only the dialog visible over whatever is underneath.
        overridePendingTransition(0, 0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mBwdlDropManager = BwdlDropManager.getInstance(this);
        mUiHandler = new Handler(Looper.getMainLooper());
        parserIntentData(savedInstanceState);
        show();
        startTimeoutTask(TIME_OUT);
        checkStorageAvailable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CaeLog.d(TAG, "onDestroy:" + getState());
        // If the activity is torn down while still in state 1 (no answer recorded), the sender is
        // told the transfer was refused.
        if (mSession != null && getState() == 1) {
            mBwdlDropManager.sendFileTransferResp("user refuse", mSession);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CaeLog.d(TAG, "onPause");
    }

    @Override
    public void finish() {
        // Stopping the timer here means every route that finishes the activity (buttons, timeout,
        // status callbacks, storage toast) also cancels the pending refusal.
        super.finish();
        //destroy timer
        stopTimeoutTask();
    }

    private void parserIntentData(Bundle savedState) {
        Intent intent = getIntent();
        Bundle dropBundle = intent.getExtras();
        // With no extras or no session, mSession stays null and the dialog shows the initial empty
        // message.
        if (null != dropBundle) {
            mDeviceId = dropBundle.getInt("device_id");
            BwdlDropDeviceManager bwdlDropDeviceManager = mBwdlDropManager
                    .getOrCreateDeviceManager(mDeviceId);
            mSession = bwdlDropDeviceManager.getBwdlDropSession();

            if (mSession != null) {
                initNotification();
                String messageTemp = getString(R.string.drop_incoming_file_info);
                String deviceName = mSession.getRemoteDeviceName();
                int fileNum = mSession.getFileCount();
                mFileTotalSize = mSession.getFileTotalSize();
                long transferSize = mSession.getTransferSize();
                //calculate process
                if (transferSize >= 0 && mFileTotalSize > 0) {
                    mProcessValue = (int) (transferSize * 100 / mFileTotalSize);
                }
                // The format fills in the remote device name, the file count and the
                // human-readable total size, in that order.
                mDropDialogMessage = String.format(messageTemp, deviceName, fileNum,
                        BwdlDropUtils.formatSizeToString(mFileTotalSize));
                registerBwdlSessionObserver(mDeviceId);
            }
        }
        CaeLog.d(TAG, "Drop transferring message: " + mDropDialogMessage);
    }

    /**
     * show incoming file dialog.
     */
    private void show() {
        // autoDismiss and cancelable(false) mean the dialog can only be closed through its two
        // buttons or by code.
        builder = new OAlertDialogBuilder(this)
                .autoDismiss(true)
                .title(R.string.drop_name)
                .message(mDropDialogMessage)
                .icon(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.bwdl_drop)))
                .imageSize(144, 144)
                .horizontalButton()
                .negativeButton(R.string.drop_refuse_incoming_file, mClickListener)
                .positiveButton(R.string.drop_receive_incoming_file, mClickListener)
                ;
        builder.cancelable(false);
        mDialog = builder.build();
        mDialog.show();
    }

    private final DialogInterface.OnClickListener mClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CaeLog.d(TAG, "onClick which " + which);
                    // With too little storage, clicks are ignored; the delayed runnable queued by
                    // showToast refuses and finishes instead.
                    if (!iSStorageAvailable) {
                        CaeLog.d(TAG, "Storage Available:" + iSStorageAvailable);
                        return;
                    }
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            mBwdlDropManager.sendFileTransferResp("user refuse", mSession);
                            dialog.cancel();
                            finish();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            // The state is set before the accept is sent, so onDestroy no longer
                            // sends a refusal for this session.
                            setState(2);
                            mBwdlDropManager.sendFileTransferResp("user accept", mSession);
                            dialog.cancel();
                            // Moving the task back instead of finishing keeps this activity alive,
                            // so its observer keeps driving the notification while files arrive.
                            moveTaskToBack(true);
                            break;
                        default:
                            break;
                    }
                }
            };
    private final DialogInterface.OnCancelListener mCancelListener =
            new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            };


    private void registerBwdlSessionObserver(int deviceId) {
        // The session is looked up again through the device manager, not taken from mSession, and
        // each null step is logged instead of failing.
        BwdlDropDeviceManager bwdlDropDeviceManager = mBwdlDropManager
                .getOrCreateDeviceManager(deviceId);
        if (null != bwdlDropDeviceManager) {
            BwdlDropSession session = bwdlDropDeviceManager.getBwdlDropSession();
            if (null != session) {
                session.registerBwdlSessionObserver(mBwdlDropSessionObserver);
            } else {
                CaeLog.d(TAG, "session is null." + deviceId);
            }
        } else {
            CaeLog.d(TAG, "deviceId(" + deviceId + ") not exist.");
        }
    }


    private void unRegisterBwdlSessionObserver(int deviceId) {
        BwdlDropDeviceManager bwdlDropDeviceManager = mBwdlDropManager
                .getOrCreateDeviceManager(deviceId);
        if (null != bwdlDropDeviceManager) {
            BwdlDropSession bwdlDropSession = bwdlDropDeviceManager.getBwdlDropSession();
            if (null != bwdlDropSession) {
                bwdlDropSession.unRegisterBwdlSessionObserver(mBwdlDropSessionObserver);
            }
        } else {
            CaeLog.d(TAG, "deviceId(" + deviceId + ") not exist.");
        }
    }

    private BwdlDropSessionObserver mBwdlDropSessionObserver = new BwdlDropSessionObserver() {
        @Override
        public void onTransferProgressChanged(long newProcess) {
            // Converts bytes received into a percentage. For example, 750 of 1000 bytes gives 75.
            // A zero progress value or a zero total keeps the last percentage.
            if (newProcess > 0 && mFileTotalSize > 0) {
                mProcessValue = (int) (newProcess * 100 / mFileTotalSize);
            }
            updateProcess(mProcessValue);
        }

        @Override
        public void onStatusChanged(BwdlDropDeviceManager mDeviceManager, int status) {
            CaeLog.d(TAG, "onStatusChanged: " + status);
            switch (status) {
                case 3: // transfer started
                    // Once the transfer has started, the 30-second refusal timer must not fire.
                    stopTimeoutTask();
                    cancelNotification();
                    notifyTransferring();
                    break;
                case 4: // transfer failed
                    // A failure reported after the transfer has already succeeded (state 3) is
                    // ignored, so the success notification is kept.
                    if (getState() == 3) {
                        return;
                    }
                    unRegisterBwdlSessionObserver(mDeviceId);
                    setState(5);
                    cancelNotification();
                    // Dismissing the dialog is posted to the main looper because dialog calls must
                    // run on the UI thread.
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mDialog) {
                                mDialog.dismiss();
                            }
                        }
                    });
                    //move task to back
                    moveTaskToBack(true);
                    notifyTransferFailed();
                    // The failure notification is left visible for 5 seconds before it is cleared
                    // and the activity finishes.
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cleanUpNotification();
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    }, 5000);
                    break;
                case 5: // transfer finished
                    unRegisterBwdlSessionObserver(mDeviceId);
                    // Setting state 3 here is what makes a later failure report return early.
                    setState(3);
                    cancelNotification();
                    notifyTransferSuccess();
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cleanUpNotification();
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    }, 5000);
                    break;
                case 2: // transfer cancelled
                    // A cancelled transfer is recorded as failed and shows the failure
                    // notification, but unlike status 4 it does not dismiss the dialog.
                    setState(5);
                    unRegisterBwdlSessionObserver(mDeviceId);
                    moveTaskToBack(true);
                    cancelNotification();
                    notifyTransferFailed();
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cleanUpNotification();
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    }, 5000);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Update the transfer process
     *
     * @param newProcess process value
     */
    public void updateProcess(int newProcess) {
        // Clamps the value into 0 to 100. For example, 130 becomes 100 and -5 becomes 0.
        mProcessValue = Math.max(0, Math.min(100, newProcess));
        CaeLog.d(TAG, "updateProcess: " + mProcessValue);
        updateNotification(mProcessValue);

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Init notification.
     */
    private void initNotification() {
        // The notification is bound to this session and device id, so it is created only after
        // mSession is known to be non-null.
        mBwdlDropNotification = new BwdlDropNotification(this, mSession, mDeviceId);
    }

    /**
     * Cancel notification.
     */
    private void cancelNotification() {
        // Each notification helper skips the call when no session was found, since the
        // notification is then never created.
        if (null != mBwdlDropNotification) {
            mBwdlDropNotification.cancelNotification();
        }
    }

    /**
     * Cleanup notification.
     */
    private void cleanUpNotification() {
        if (null != mBwdlDropNotification) {
            mBwdlDropNotification.clearup();
        }
    }

    /**
     * Update notification.
     *
     * @param newProcess process value
     */
    public void updateNotification(int newProcess) {
        if (null != mBwdlDropNotification) {
            mBwdlDropNotification.updateTransferProcess(mProcessValue);
        }
    }

    /**
     * Notify transferring.
     */
    private void notifyTransferring() {
        if (null != mBwdlDropNotification) {
            mBwdlDropNotification.notifyTransferring();
        }
    }

    /**
     * Notify transfer failed.
     */
    private void notifyTransferFailed() {
        if (null != mBwdlDropNotification) {
            mBwdlDropNotification.notifyTransferFailed();
        }
    }

    /**
     * Notify transfer success.
     */
    private void notifyTransferSuccess() {
        if (null != mBwdlDropNotification) {
            mBwdlDropNotification.notifyTransferSuccess();
        }
    }

    /**
     * Start Timeout Task.
     */
    private void startTimeoutTask(final long timeoutMillis) {
        try {
            timer = new Timer();
            // The first run comes after timeoutMillis and repeats every TIME_OUT until cancelled.
            // The task runs on the Timer's own background thread, and the finish() it calls
            // cancels the timer through stopTimeoutTask.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    CaeLog.d(TAG, "Timeout finish:" + timeoutMillis);
                    mBwdlDropManager.sendFileTransferResp("user refuse", mSession);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }, timeoutMillis, TIME_OUT);
        } catch (Exception e) {
            CaeLog.e(TAG, "start timeout task failed:" + e);
        }
    }

    /**
     * Stop Timeout Task.
     */
    private void stopTimeoutTask() {
        // Nulling the reference makes repeated finish() calls harmless.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void checkStorageAvailable() {
        // The check is given the total size of all incoming files, read from the session in
        // parserIntentData. It is zero if no session was found.
        if (!BwdlDropUtils.checkExternalStorageAvailability(mFileTotalSize)) {
            iSStorageAvailable = false;
            showToast(getString(R.string.drop_storage_insufficient_exit));
        } else {
            iSStorageAvailable = true;
        }
    }

    private void showToast(final String msg) {
        CaeLog.d(TAG, "showToast:" + msg);
        // The toast needs an Activity and must be shown on the UI thread, so it is posted to the
        // main-looper handler.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    OToast oToast = new OToast((Activity)mContext, msg, Gravity.BOTTOM);
                    oToast.show();
                } catch (Exception e) {
                    CaeLog.e(TAG, "showToast failed:" + e);
                }

            }
        });
        // After DESTROY_ACTIVITY_TIMER (1.5 s) the sender gets a refusal and the activity closes,
        // since the files cannot be stored.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBwdlDropManager.sendFileTransferResp("user refuse", mSession);
                finish();
            }
        }, DESTROY_ACTIVITY_TIMER);
    }

    /**
     * set current state
     *
     * @param state BWDL state
     */
    private void setState(int state) {
        // An AtomicInteger backs the state so that the click listener, observer callbacks and
        // onDestroy read and write one shared value.
        mState.set(state);
    }

    /**
     * Get current state.
     */
    private int getState() {
        return mState.get();
    }
}
