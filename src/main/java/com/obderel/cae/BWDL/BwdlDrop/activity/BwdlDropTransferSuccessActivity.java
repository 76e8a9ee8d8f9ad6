/*
 * Shows a one-button alert telling the user a drop transfer succeeded. Its message names the
 * remote device and the file count, taken from the session of the device given in the launching
 * intent. onCreate turns off the transition, makes the window transparent and unbounded, builds
 * the message in parserIntentData and shows the dialog. Unlike the failure screen it posts no
 * notification and sets no timer; it closes on the OK button, on cancel, or as soon as the
 * activity pauses.
 */
package com.obderel.cae.BWDL.BwdlDrop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

/** Class for showing an alert dialog after a drop transfer succeeded. */
public class BwdlDropTransferSuccessActivity extends AppCompatActivity {
    private static final String TAG = "BwdlDropTransferSuccessActivity";
    /**
     * Formatted success text; stays null if the intent has no extras or no session exists for the
     * device.
     */
    private CharSequence mDropDialogMessage;
    private BwdlDropManager mBwdlDropManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CaeLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mBwdlDropManager = BwdlDropManager.getInstance(getApplicationContext());
        overridePendingTransition(0, 0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        parserIntentData(savedInstanceState);
        show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing, for instance when another screen comes to the front, finishes the activity so
        // the dialog does not linger.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void parserIntentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Defaults to 0 when the "device_id" extra is missing.
            int deviceId = bundle.getInt("device_id");
            BwdlDropDeviceManager dropDeviceManager = mBwdlDropManager.getOrCreateDeviceManager(deviceId);
            BwdlDropSession session = dropDeviceManager.getBwdlDropSession();
            if (session != null) {
                // The resource template is filled with the remote device name and the file count,
                // in that order. For example, a session from a device named X with 3 files yields
                // the template with X and 3 put in.
                mDropDialogMessage = String.format(getString(R.string.drop_transfer_file_success_info),
                        session.getRemoteDeviceName(), session.getFileCount());
                show();
            }
        }
        CaeLog.d(TAG, "Drop transfer incoming message: " + mDropDialogMessage);
    }

    private final DialogInterface.OnClickListener mClickListener =
            new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    CaeLog.d(TAG, "onClick which " + which);
                    // Only the OK button, registered as the negative button, closes the activity;
                    // no notification is touched here.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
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
                .title(R.string.drop_transfer_success)
                .message(mDropDialogMessage)
                 .icon(new OViewStyleController((frameLayout) -> {
                    ODownloadProgressView downloadProgressView = new ODownloadProgressView(BwdlDropTransferSuccessActivity.this);
                    downloadProgressView.setSize(0);
                    // state 4: transfer finished icon
                    downloadProgressView.setCurrentState(4);
                    // Adds 20 dp of top padding above the centred icon view.
                    frameLayout.setPadding(0, OUnitExtensionKt.dp2px(20), 0, 0);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    frameLayout.addView(downloadProgressView, layoutParams);
                    return null;
                }))
                .horizontalButton()
                .negativeButton(R.string.drop_OK, mClickListener);
        // Not cancelable, so the OK button or a pause closes the screen; the cancel listener still
        // maps any cancel to finish.
        alertDialogBuilder.cancelable(false);
        alertDialogBuilder.setCancelListener$OUI_standardRelease(mCancelListener);
        alertDialogBuilder.show();
    }
}
