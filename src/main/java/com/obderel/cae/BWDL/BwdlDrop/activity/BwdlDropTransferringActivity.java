/*
 * Shows a transparent activity whose only visible part is a dialog reporting the progress of one
 * device's drop transfer, chosen by the "device_id" intent extra. onCreate looks up that device's
 * session, computes the starting percentage, builds the dialog message, registers a session
 * observer and then shows the dialog with a progress view. Progress callbacks clamp the percentage
 * and push it to the view on the main thread, and to a notification once the user has hidden the
 * dialog. Status callbacks unregister the observer, clear the notification, launch a success or
 * failure screen where needed and finish. An atomic state value keeps a late failure from
 * overriding a success and tells onPause whether to send the task to the background.
 */
package com.obderel.cae.BWDL.BwdlDrop.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropDeviceManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSessionObserver;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropUtils;
import com.obderel.cae.R;
import com.obderel.cae.log.CaeLog;
import com.obderel.oui.common.util.OUnitExtensionKt;
import com.obderel.oui.dialog.alert.OAlertDialog;
import com.obderel.oui.dialog.alert.OAlertDialogBuilder;
import com.obderel.oui.dialog.alert.OViewStyleController;
import com.obderel.oui.progress.ODownloadProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BwdlDropTransferringActivity extends AppCompatActivity {
    private static final String TAG = "BwdlDropTransferringActivity";
    private BwdlDropManager mBwdlDropManager;
    private Context mContext;
    private BwdlDropSession mBwdlDropSession;
    /**
     * Total bytes reported by the session, used as the divisor for every percentage; while it is
     * zero the stored percentage is left unchanged.
     */
    private long mFileTotalSize;

    private Handler mUiHandler;
    private List<Uri> mUriList = new ArrayList<>();
    private View view;
    private String mDropDialogMessageInfo;
    //progress value
    private int mProcessValue;
    /**
     * Read from the intent extras, or left at 0 when there are none. Used to look the device
     * manager up again on register and unregister, and passed on to the success screen.
     */
    private int mDeviceId;
    private ODownloadProgressView progressView;
    private OAlertDialogBuilder mOAlertDialogBuilder;

    private OAlertDialog dialog = null;
    // 2: transferring, 3: transmit success, 4: interrupted by user, 5: transmit failed, 6: hidden
    private final AtomicInteger mState = new AtomicInteger(2);
    /**
     * While true, updateNotification returns early, so the notification gets no progress until the
     * user hides the dialog or the activity is paused mid-transfer.
     */
    private boolean isNotificaitonHiding;
    private BwdlDropNotification mBwdlDropNotification;

    private final ContentObserver mContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }
    };
    /**
     * Handles the main dialog's buttons: cancel opens the interrupt confirmation, and hide moves
     * the transfer into the notification and sends the task to the back.
     */
    private final DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            CaeLog.d(TAG, "onClick which " + which);
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    showCancelDialog();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    // Leaving state 2 before moveTaskToBack means the onPause it triggers does not
                    // post the transferring notification a second time.
                    setState(6);
                    overridePendingTransition(0, 0);
                    notifyTransferring();
                    dialog.dismiss();
                    moveTaskToBack(true);
                    // Cleared only after notifyTransferring so that later progress updates reach
                    // the notification.
                    isNotificaitonHiding = false;
                    CaeLog.d(TAG, "hiding " + isNotificaitonHiding);
                    break;
                default:
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent window background so that only the dialog is visible over whatever lies
        // beneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //let the window extend outside the screen limits
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.mContext = this;
        mProcessValue = 0;
        isNotificaitonHiding = true;
        this.mBwdlDropManager = BwdlDropManager.getInstance(this);
        // Main-looper handler lets updateProcess be called from any thread and still touch the
        // progress view safely.
        mUiHandler = new Handler(Looper.getMainLooper());
        //parser & init data
        parserIntentData(savedInstanceState);
        //display popup subwindow
        show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CaeLog.d(TAG, "onDestroy:");
    }

    @Override
    protected void onPause() {
        super.onPause();
        CaeLog.d(TAG, "onPause:" + getState());
        if (getState() == 2) {
            notifyTransferring();
            isNotificaitonHiding = false;
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CaeLog.d(TAG, "onResume");
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * If there are no extras or the device has no session, the message stays null, no notification
     * is created and no observer is registered. The dialog is still shown.
     */
    private void parserIntentData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDeviceId = bundle.getInt("device_id");
            BwdlDropDeviceManager deviceManager = mBwdlDropManager.getOrCreateDeviceManager(mDeviceId);
            mBwdlDropSession = deviceManager.getBwdlDropSession();
            if (mBwdlDropSession != null) {
                initNotification();
                mFileTotalSize = mBwdlDropSession.getFileTotalSize();
                long transferSize = mBwdlDropSession.getTransferSize();
                if (transferSize >= 0 && mFileTotalSize > 0) {
                    // The multiplication is done in long before dividing, e.g. 512 of 2048 bytes
                    // gives 51200 / 2048 = 25 percent.
                    mProcessValue = (int) ((transferSize * 100) / mFileTotalSize);
                }
                String dropTransferFileMessage = getString(R.string.drop_transfering_file_info);
                mDropDialogMessageInfo = String.format(dropTransferFileMessage, mBwdlDropSession.getRemoteDeviceName(), mBwdlDropSession.getFileCount(),
                        BwdlDropUtils.formatSizeToString(mFileTotalSize));
                // Registered last, so callbacks that arrive already see the total size and the
                // notification.
                registerBwdlSessionObserver(mDeviceId);
            }
        }

        CaeLog.d(TAG, "Drop transferring message: " + mDropDialogMessageInfo);
    }

    /**
     * Called from onCreate and again when the user chooses to continue. The icon callback creates
     * a fresh progress view each time and replaces the field. That view is not given the current
     * percentage here, so it shows it from the next updateProcess call.
     */
    private void show() {
        mOAlertDialogBuilder = new OAlertDialogBuilder(this)
                .autoDismiss(true)
                .title(R.string.drop_transfering_title_info)
                .message(mDropDialogMessageInfo)
                .icon(new OViewStyleController(new Function1<FrameLayout, Unit>() {
                    @Override
                    public Unit invoke(FrameLayout frameLayout) {
                        progressView = new ODownloadProgressView(BwdlDropTransferringActivity.this);
                        progressView.setSize(0);
                        progressView.setCurrentState(10);
                        frameLayout.setPadding(0, OUnitExtensionKt.dp2px(20), 0, 0);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER;
                        frameLayout.addView(progressView, lp);
                        return null;
                    }
                }))
                .horizontalButton()
                .negativeButton(R.string.drop_cancel, mClickListener)
                .positiveButton(R.string.drop_hide, mClickListener);
        // Back presses and outside touches do not dismiss the dialog. If it is cancelled anyway,
        // mCancelListener finishes the activity.
        mOAlertDialogBuilder.cancelable(false);
        mOAlertDialogBuilder.setCancelListener$OUI_standardRelease(mCancelListener);
        dialog = mOAlertDialogBuilder.build();
        dialog.show();
    }

    /**
     * Asks whether to interrupt the transfer. Both buttons are handled by mCancelClickListener.
     */
    public void showCancelDialog() {

        OAlertDialogBuilder alertDialogBuilder = new OAlertDialogBuilder(mContext)
                .autoDismiss(true)
                .title(R.string.drop_confirm_interrupt_transfer)
                .horizontalButton()
                .negativeButton(R.string.drop_transfer_interrupt, mCancelClickListener)
                .positiveButton(R.string.drop_transfer_continue, mCancelClickListener);
        alertDialogBuilder.show();
    }

    /**
     * Opens the failure screen without extras. NEW_TASK is set because the launch uses the stored
     * context.
     */
    private void startTransferFailedActivity() {
        Intent intent = new Intent(mContext, BwdlDropTransferFailedActivity.class
        );
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Clamps the value to 0..100, e.g. 130 becomes 100 and -5 becomes 0. The notification is
     * updated on the calling thread and the view on the main thread.
     */
    public void updateProcess(int newProcess) {
        mProcessValue = Math.max(0, Math.min(100, newProcess));
        CaeLog.d(TAG, "updateProcess: " + mProcessValue);
        updateNotification(mProcessValue);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressView != null) {
                    progressView.setProgress(mProcessValue);
                }
            }
        });
    }


    /**
     * Interrupt reports the failure to the manager with a reason, records state 4, opens the
     * failure screen and finishes. Continue reopens the main progress dialog.
     */
    private final DialogInterface.OnClickListener mCancelClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Log.d(TAG, "onClick which " + which);
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    //exit transmit data, start transmit failed screen
                    mBwdlDropManager.sendTransferFailForUser("user interrupt", mBwdlDropSession);
                    dialog.dismiss();
                    // Because state is no longer 2, the onPause caused by finish neither posts a
                    // notification nor moves the task back.
                    setState(4);
                    startTransferFailedActivity();
                    finish();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    //continue
                    dialog.dismiss();
                    show();
                    break;
            }
        }
    };

    private final DialogInterface.OnCancelListener mCancelListener
            = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            BwdlDropTransferringActivity.this.finish();
        }
    };

    /**
     * Hands the session to the success screen as a parcelable under "bwld_drop_session", together
     * with the device id.
     */
    private void launcherDropTransferSuccessActivity() {
        CaeLog.d(TAG, "launcherDropTransferSuccessActivity");
        Intent intent = new Intent(mContext, BwdlDropTransferSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bwld_drop_session", mBwdlDropSession);
        bundle.putInt("device_id", mDeviceId);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Looks the session up again through the device manager instead of using the stored field, and
     * only logs when either lookup gives null.
     */
    private void registerBwdlSessionObserver(int deviceId) {
        CaeLog.d(TAG, "deviceId:" + deviceId);
        BwdlDropDeviceManager bwdlDropDeviceManager = mBwdlDropManager.getOrCreateDeviceManager(deviceId);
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
     * Mirrors registration. A missing session is skipped silently and only a missing manager is
     * logged.
     */
    private void unRegisterBwdlSessionObserver(int deviceId) {
        BwdlDropDeviceManager bwdlDropDeviceManager = mBwdlDropManager.getOrCreateDeviceManager(deviceId);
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
     * Receives byte progress and status codes for the registered session and drives the progress
     * view, notification and result screens.
     */
    private BwdlDropSessionObserver mBwdlDropSessionObserver = new BwdlDropSessionObserver() {

        @Override
        public void onTransferProgressChanged(long curTransferSize) {
            CaeLog.d(TAG, "onProgressChanged: " + curTransferSize);
            // A zero size or unknown total keeps the last percentage, e.g. 750 of 1000 bytes gives
            // 75, and a following report of 0 keeps 75.
            if (curTransferSize > 0 && mFileTotalSize > 0) {
                mProcessValue = (int) ((curTransferSize * 100) / mFileTotalSize);
            }
            updateProcess(mProcessValue);
        }

        @Override
        public void onStatusChanged(BwdlDropDeviceManager manager, int status) {
            CaeLog.d(TAG, "onStatusChanged: " + status);
            switch (status) {
                // Status 2 closes the screen without launching any result screen.
                case 2:
                    //unRegister BwdlSessionObserver
                    unRegisterBwdlSessionObserver(mDeviceId);
                    cleanUpNotification();
                    finish();
                    break;
                case 4:
                    // Once success has set state 3, a later failure status is ignored so the
                    // success screen is not followed by a failure screen.
                    if (getState() == 3) {
                        return;
                    }
                    setState(5);
                    //unRegister BwdlSessionObserver
                    unRegisterBwdlSessionObserver(mDeviceId);
                    // This path opens the failure screen through the manager rather than through
                    // startTransferFailedActivity.
                    mBwdlDropManager.launchTransferFailedActivity();
                    cleanUpNotification();
                    overridePendingTransition(0, 0);
                    finish();
                    break;
                case 5:
                    // Setting state 3 first is what lets the failure branch above return early if
                    // status 4 arrives afterwards.
                    setState(3);
                    //unRegister BwdlSessionObserver
                    unRegisterBwdlSessionObserver(mDeviceId);
                    launcherDropTransferSuccessActivity();
                    cleanUpNotification();
                    finish();
                    break;
            }
        }
    };

    /**
     * Needs mBwdlDropSession and mDeviceId to be set, so it is called only after the session
     * lookup succeeds.
     */
    private void initNotification() {
        mBwdlDropNotification = new BwdlDropNotification(this, mBwdlDropSession, mDeviceId);
    }

    private void cleanUpNotification() {
        if (mBwdlDropNotification != null) {
            mBwdlDropNotification.clearup();
        }
    }

    /**
     * The argument is ignored and the stored mProcessValue is sent instead; both are the same when
     * called from updateProcess.
     */
    public void updateNotification(int newProcess) {
        if (isNotificaitonHiding) {
            return;
        }
        if (mBwdlDropNotification != null) {
            mBwdlDropNotification.updateTransferProcess(mProcessValue);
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

    /**
     * Atomic access keeps reads in onPause and the observer consistent with writes from the click
     * listeners.
     */
    private void setState(int state) {
        mState.set(state);
    }

    private int getState() {
        return mState.get();
    }
}
