/*
 * Shows a waiting dialog for an incoming drop transfer from a remote device, then moves on to the
 * next screen depending on session status or the user's choice. onCreate reads the device id from
 * the intent and looks up that device's session through the shared manager to build the dialog
 * text. It then shows the dialog, registers a session observer and starts a timeout timer. Status
 * callbacks unregister the observer and open the transferring or failed screen, or show a toast
 * before closing. finish() always stops the timer, so every exit path cancels it.
 */
package com.obderel.cae.BWDL.BwdlDrop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropDeviceManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSessionObserver;
import com.obderel.cae.R;
import com.obderel.cae.log.CaeLog;
import com.obderel.oui.common.util.OUnitExtensionKt;
import com.obderel.oui.dialog.alert.OAlertDialog;
import com.obderel.oui.dialog.alert.OAlertDialogBuilder;
import com.obderel.oui.dialog.alert.OViewStyleController;
import com.obderel.oui.progress.ODownloadProgressView;
import com.obderel.oui.toast.OToast;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BwdlDropWaitingActivity extends AppCompatActivity {
    private static final String TAG = "BwdlDropWaitingActivity";
    /**
     * Repeat period, in milliseconds, of the timeout task; the first run uses the delay passed to
     * startTimeoutTask, and that run calls finish, which cancels the timer.
     */
    private static final int TIME_OUT = 40 * 1000;
    /**
     * Delay in milliseconds between posting the toast and closing the task in showToast.
     */
    private static final int DESTROY_ACTIVITY_TIMER = 2500;

    /**
     * Holds the instance built by show() so showToast can dismiss it later.
     */
    private OAlertDialog dialog = null;
    private BwdlDropManager mBwdlDropManager;
    /**
     * Stays empty when the intent has no extras or the device has no session.
     */
    private CharSequence mDropDialogMessage = "";
    private int mDeviceId;
    private BwdlDropSession mBwdlDropSession;
    /**
     * Set when the user confirms the cancel; a later status 3 then closes this screen without
     * opening the transferring screen.
     */
    private boolean isUserRefuse;
    /**
     * Owned by this activity and set back to null by stopTimeoutTask.
     */
    private Timer timer;
    private Handler mUiHandler;
    private Context mContext;

    /**
     * Cancel (negative) swaps the waiting dialog for a confirmation dialog; Hide (positive) only
     * finishes this activity and sends no response to the remote side.
     */
    private final DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Log.d(TAG, "onClick which " + which);
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    showCancelDialog();
                    break;

                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;
            }
        }
    };

    private final DialogInterface.OnCancelListener
            mCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
        }
    };

    /**
     * Continue (negative) closes the confirmation and rebuilds the waiting dialog through show();
     * Cancel (positive) sends the refusal and opens the failed screen.
     */
    private final DialogInterface.OnClickListener mCancelClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d(TAG, "onClick which " + which);
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            show();
                            break;

                        case DialogInterface.BUTTON_POSITIVE:
                            // tell the remote side the transfer is refused
                            mBwdlDropManager.sendFileTransferResp("user refuse", mBwdlDropSession);
                            // finish current activity and start transfer failed activity
                            isUserRefuse = true;
                            dialog.dismiss();
                            // The failed screen is started before finish so it replaces this one
                            // in a new task.
                            startTransferFailedActivity();
                            finish();
                            break;
                    }
                }
            };

    /**
     * Each handled status unregisters the observer first so no further callbacks reach this
     * closing activity; statuses other than 2, 3, 4 and 8 are ignored.
     */
    private BwdlDropSessionObserver mBwdlDropSessionObserver = new BwdlDropSessionObserver() {
        @Override
        public void onTransferProgressChanged(long curTransferSize) {

        }

        @Override
        public void onStatusChanged(BwdlDropDeviceManager deviceManager, int status) {
            CaeLog.d(TAG, "onStatusChanged: " + status);
            // Statuses 2 and 4 both open the failed screen through the manager; only status 2 also
            // suppresses the exit animation.
            if (status == 2) {
                unRegisterBwdlSessionObserver(mDeviceId);
                mBwdlDropManager.launchTransferFailedActivity();
                overridePendingTransition(0, 0);
                finish();
            } else if (status == 3) {
                unRegisterBwdlSessionObserver(mDeviceId);
                if (!isUserRefuse) {
                    mBwdlDropManager.launchTransferringActivity(mDeviceId, mBwdlDropSession);
                }
                overridePendingTransition(0,0);
                finish();
            } else if (status == 4) {
                unRegisterBwdlSessionObserver(mDeviceId);
                mBwdlDropManager.launchTransferFailedActivity();
                finish();
            } else if (status == 8) {
                unRegisterBwdlSessionObserver(mDeviceId);
                // Unlike the other branches, nothing finishes here; showToast closes the task
                // after DESTROY_ACTIVITY_TIMER so the toast is seen first.
                showToast(getString(R.string.p2p_fail_for_soft_ap));
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CaeLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mContext = this;
        isUserRefuse = false;
        mUiHandler = new Handler(Looper.getMainLooper());
        // Must come before parserIntentData, which looks up the device manager through it.
        mBwdlDropManager = BwdlDropManager.getInstance(getApplicationContext());
        // transparent background
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Lets the window extend past the screen decorations; with the transparent background only
        // the dialog is visible.
        final int flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        getWindow().setFlags(flags, flags);

        // get data from intent
        parserIntentData(savedInstanceState);
        // Runs after parsing so the dialog text is already filled in.
        show();
        // add BWDL listener
        registerBwdlSessionObserver(mDeviceId);
        // After 30000 ms with no status change, a refusal is sent and the activity finishes.
        startTimeoutTask(30000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CaeLog.d(TAG, "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        CaeLog.d(TAG, "onPause");
    }

    @Override
    public void finish() {
        super.finish();
        stopTimeoutTask();
    }

    /**
     * Bundle.getInt yields 0 when "device_id" is absent, so a missing extra looks up device 0.
     */
    private void parserIntentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mDeviceId = bundle.getInt("device_id");
            BwdlDropDeviceManager deviceManager =
                    mBwdlDropManager.getOrCreateDeviceManager(mDeviceId);
            mBwdlDropSession = deviceManager.getBwdlDropSession();
            if (mBwdlDropSession != null) {
                String dropTransferFileMessage = getString(R.string.drop_transfer_file);
                String dialogText = String.format(dropTransferFileMessage,
                        mBwdlDropSession.getRemoteDeviceName());
                mDropDialogMessage = dialogText;
                CaeLog.d(TAG, "mBwdlDropSession: " + mBwdlDropSession);
            }
        }
        CaeLog.d(TAG, "Drop waiting message: " + mDropDialogMessage);
    }

    /**
     * Builds a fresh dialog on every call, which is what lets the Continue path show it again; the
     * icon slot holds a progress view centered 20dp below the top.
     */
    public void show() {
        final OAlertDialogBuilder builder = new OAlertDialogBuilder(mContext).autoDismiss(true)
                .title(R.string.drop_name)
                .message(mDropDialogMessage)
                .icon(new OViewStyleController(new Function1<FrameLayout, Unit>() {
                    @Override
                    public Unit invoke(FrameLayout container) {
                        ODownloadProgressView progress = new ODownloadProgressView(mContext);
                        progress.setSize(0);
                        container.setPadding(0, OUnitExtensionKt.dp2px(20), 0, 0);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        container.addView(progress, params);
                        // Java code returns null to satisfy Kotlin's Unit-returning function type.
                        return null;
                    }
                }))
                .horizontalButton()
                .negativeButton(R.string.drop_cancel, mClickListener)
                .positiveButton(R.string.drop_hide, mClickListener);
        // Keeps the built instance for later dismissal, while builder.show() is what puts a dialog
        // on screen.
        dialog = builder.build();
        builder.cancelable(false);
        builder.setCancelListener$OUI_standardRelease(mCancelListener);
        builder.show();
    }

    /**
     * Both buttons go to mCancelClickListener, which tells them apart by the button id.
     */
    public void showCancelDialog() {
        final OAlertDialogBuilder builder = new OAlertDialogBuilder(mContext).autoDismiss(true)
                .title(R.string.drop_confirm_cancel_transfer)
                .horizontalButton()
                .negativeButton(R.string.drop_continue, mCancelClickListener)
                .positiveButton(R.string.drop_cancel, mCancelClickListener);
        builder.show();
    }

    private void startTransferFailedActivity() {
        Intent intent = new Intent(mContext, BwdlDropTransferFailedActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * If the device manager or session is missing, this only logs, so no status events will arrive
     * and only the timer or a button can close the screen.
     */
    private void registerBwdlSessionObserver(int deviceId) {
        BwdlDropDeviceManager bwdlDropDeviceManager =
                mBwdlDropManager.getOrCreateDeviceManager(deviceId);
        if (bwdlDropDeviceManager != null) {
            BwdlDropSession session = bwdlDropDeviceManager.getBwdlDropSession();
            if (session != null) {
                session.registerBwdlSessionObserver(mBwdlDropSessionObserver);
            } else {
                CaeLog.d(TAG, "session is null:" + deviceId);
            }
        } else {
            CaeLog.d(TAG, "deviceId(" + deviceId + ") not exist.");
        }
    }

    /**
     * Mirrors registration; an absent session is skipped without a log.
     */
    private void unRegisterBwdlSessionObserver(int deviceId) {
        BwdlDropDeviceManager bwdlDropDeviceManager =
                mBwdlDropManager.getOrCreateDeviceManager(deviceId);
        if (bwdlDropDeviceManager != null) {
            BwdlDropSession bwdlDropSession = bwdlDropDeviceManager.getBwdlDropSession();
            if (bwdlDropSession != null) {
                bwdlDropSession.unRegisterBwdlSessionObserver(mBwdlDropSessionObserver);
            }
        } else {
            CaeLog.d(TAG, "deviceId(" + deviceId + ") not exist.");
        }
    }

    /**
     * The task runs on the Timer's background thread, not the UI thread; if scheduling throws, the
     * error is logged and no timeout applies.
     */
    private void startTimeoutTask(final long timeoutMillis) {
        try {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    CaeLog.d(TAG, "Timeout finish:" + timeoutMillis);
                    mBwdlDropManager.sendFileTransferResp("user refuse", mBwdlDropSession);
                    overridePendingTransition(0,0);
                    finish();
                }
            }, timeoutMillis, TIME_OUT);
        } catch (Exception e) {
            CaeLog.e(TAG, "start timeout task failed:" + e);
        }
    }

    /**
     * The null guard makes repeated calls harmless, since finish may run more than once.
     */
    private void stopTimeoutTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Callbacks may arrive off the main thread, so both steps are posted to the main looper; for
     * example, the toast shows at 0 ms and at 2500 ms the dialog is dismissed and the task
     * removed.
     */
    private void showToast(final String msg) {
        CaeLog.d(TAG, "showToast:" + msg);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                OToast toast = new OToast((Activity) mContext, msg, Gravity.BOTTOM);
                toast.show();
            }
        });
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finishAndRemoveTask();
            }
        }, DESTROY_ACTIVITY_TIMER);
    }
}
