/*
 * Shows an alert telling the user a drop transfer failed, and posts the matching failed
 * notification for the session of the device named in the launching intent. onCreate turns off the
 * transition, makes the window transparent and unbounded, reads the device id and looks up that
 * device's session. Only when a session exists does it build a BwdlDropNotification and switch it
 * to the failed state; it then shows the dialog and arms a 30-second timer. The OK button, the
 * cancel listener, the timer and onPause all call the overridden finish, which cancels the timer.
 */
package com.obderel.cae.BWDL.BwdlDrop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropDeviceManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.R;
import com.obderel.cae.log.CaeLog;
import com.obderel.oui.common.util.OUnitExtensionKt;
import com.obderel.oui.dialog.alert.OAlertDialogBuilder;
import com.obderel.oui.dialog.alert.OViewStyleController;
import com.obderel.oui.progress.ODownloadProgressView;

import java.util.Timer;
import java.util.TimerTask;

/** Class for showing an alert dialog after a drop transfer failed. */
public class BwdlDropTransferFailedActivity extends AppCompatActivity {
    private static final String TAG = "BwdlDropTransferFailedActivity";
    /**
     * Session of mDeviceId; stays null when the intent has no extras or the device manager holds
     * no session, and then no notification is made.
     */
    private BwdlDropSession mSession;
    private BwdlDropManager mBwdlDropManager;
    /**
     * Created only when mSession is non-null, so each notify or clean-up helper checks it for null
     * first.
     */
    private BwdlDropNotification mBwdlDropNotification;

    /**
     * Read from the "device_id" extra; Bundle.getInt gives 0 when the key is absent.
     */
    private int mDeviceId;
    /**
     * 30 * 1000 = 30000 ms, used both as the delay before the first timeout and as the timer's
     * repeat period.
     */
    private final static int TIME_OUT = 30 * 1000;
    /**
     * Null until startTimeoutTask runs and again after stopTimeoutTask, so stopTimeoutTask can run
     * more than once.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations turns off the transition for this activity.
        overridePendingTransition(0, 0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mBwdlDropManager = BwdlDropManager.getInstance(this);
        // Must run before show() and the timer so the session and notification exist; the
        // savedInstanceState argument is not read.
        parserIntentData(savedInstanceState);
        show();
        startTimeoutTask(TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause closes the activity, and finish then also stops the timer.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling here covers every exit path, since the click handler, cancel listener,
        // timeout and onPause all end in finish.
        stopTimeoutTask();
    }

    private void parserIntentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mDeviceId = bundle.getInt("device_id");
            BwdlDropDeviceManager dropDeviceManager = mBwdlDropManager.getOrCreateDeviceManager(mDeviceId);
            mSession = dropDeviceManager.getBwdlDropSession();
            if (mSession != null) {
                initNotification();
                // Builds the notification first, then switches it to the failed state for this
                // session.
                notifyTransferFailed();
            }
        }
        CaeLog.d(TAG, "Drop transfer failed message: mSession:" + mSession+ " mDeviceId: " + mDeviceId);
    }

    private final DialogInterface.OnClickListener mClickListener =
            new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    Log.d(TAG, "onClick which " + which);
                    // Only the negative button, labelled OK, is handled; pressing it removes the
                    // failed notification before closing, while the timeout and pause paths leave
                    // it posted.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        cleanUpNotification();
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
            };

    private final DialogInterface.OnCancelListener mCancelListener =
            new DialogInterface.OnCancelListener() {
                public void onCancel(final DialogInterface dialog) {
                    finish();
                }
            };

    private void show() {
        final OAlertDialogBuilder alertDialogBuilder = new OAlertDialogBuilder(this)
                .autoDismiss(true)
                .title(R.string.drop_transfer_failed)
                .message(R.string.drop_transfer_failed_message)
                .icon(new OViewStyleController((frameLayout -> {
                    ODownloadProgressView downloadProgressView = new ODownloadProgressView(
                            BwdlDropTransferFailedActivity.this);
                    downloadProgressView.setSize(0);
                    // state 5: transfer failed icon
                    downloadProgressView.setCurrentState(5);
                    // Adds 20 dp of top padding inside the icon frame and centres the icon view
                    // within it.
                    frameLayout.setPadding(0, OUnitExtensionKt.dp2px(20), 0, 0);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    frameLayout.addView(downloadProgressView, layoutParams);
                    // The style callback has no result to give, so it returns null.
                    return null;
                })))
                .horizontalButton()
                .negativeButton(R.string.drop_OK, mClickListener);
        // Not cancelable, so closing relies on the OK button, the timeout or a pause; the cancel
        // listener still routes any cancel to finish.
        alertDialogBuilder.cancelable(false);
        alertDialogBuilder.setCancelListener$OUI_standardRelease(mCancelListener);
        alertDialogBuilder.show();
    }

    private void initNotification() {
        mBwdlDropNotification = new BwdlDropNotification(this, mSession, mDeviceId);
    }

    private void cleanUpNotification() {
        if (mBwdlDropNotification != null) {
            mBwdlDropNotification.clearup();
        }
    }

    private void notifyTransferring() {
        if (mBwdlDropNotification != null) {
            mBwdlDropNotification.notifyTransferring();
        }
    }

    private void notifyTransferFailed() {
        if (mBwdlDropNotification != null) {
            mBwdlDropNotification.notifyTransferFailed();
        }
    }

    private void notifyTransferSuccess() {
        if (mBwdlDropNotification != null) {
            mBwdlDropNotification.notifyTransferSuccess();
        }
    }

    private void startTimeoutTask(final long timeoutMillis) {
        try {
            timer = new Timer();
            // schedule(task, delay, period) fires first after timeoutMillis and then every
            // TIME_OUT ms until cancelled. With 30000 it fires at 30 s, and finish cancels the
            // timer on that first run. run executes on the Timer's own thread, not the main
            // thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    CaeLog.d(TAG, "Timeout finish:" + timeoutMillis);
                    overridePendingTransition(0,0);
                    finish();
                }
            }, timeoutMillis, TIME_OUT);
        } catch (Exception e) {
            CaeLog.e(TAG, "start timeout task failed:"+ e);
        }
    }

    private void stopTimeoutTask() {
        if (timer != null) {
            // Nulling the field after cancel lets a later call skip the cancel.
            timer.cancel();
            timer = null;
        }
    }

}
