/*
 * Shows an ongoing, high-priority notification with the current HAR state and true/false buttons
 * that ask the user to confirm it, and turns each answer into a HARFeedbackInfo report.
 * getInstance builds one shared instance. Building it creates the channel, registers a
 * non-exported receiver for both button actions and posts a first notification from the
 * "cae_user_har_state" global setting. updateNotification posts again only when the state changes.
 * A button press reaches answerReceiver, which shows a toast, vibrates and reports the answer. A
 * false answer also schedules a raw-data upload unless one is already running. release undoes the
 * registration, notification and toast and clears the shared instance.
 */
package com.obderel.cae.userAware.datacollection;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obderel.cae.R;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.report.CaeUserAwareReport;
import com.obderel.cae.utils.CaeUtil;

public class HARNotification {
    private static final String TAG = HARNotification.class.getSimpleName();
    private static final String CHANNEL_ID = "HAR_STATE_CHANNEL";
    /**
     * One fixed id means each send replaces the single notification in place, and release cancels
     * it by the same id.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final int DURATION_100_MS = 100;
    private static final String ACTION_ANSWER_TRUE = "ACTION_TRUE";
    private static final String ACTION_ANSWER_FALSE = "ACTION_FALSE";
    /**
     * -1 matches the fallback used for a missing setting or intent extra.
     */
    private static final int DEFAULT_CURRENT_STATE = -1;
    /**
     * This delay is passed to FileController when a false answer schedules an upload, and
     * FileController decides its unit.
     */
    private static final int DELAY_FOR_UPLOAD_RAW_DATA_FILE = 30 * 1000;
    /**
     * This is set only by updateNotification, not by the first send in initHARNotification. So the
     * first update with any state other than -1 posts again, even if it equals the setting's
     * value.
     */
    private int mCurrentState = DEFAULT_CURRENT_STATE;
    private final Context mContext;
    private static HARNotification instance;
    private NotificationManagerCompat notificationManager;
    private Toast mToast;

    /**
     * Each construction creates the channel, registers the receiver and posts a notification, so
     * getInstance keeps these steps to a single shared instance.
     */
    public HARNotification(Context context) {
        mContext = context;
        initHARNotification();
    }

    /**
     * The method is synchronized so that racing first calls build only one instance. Any context
     * passed after that is ignored.
     */
    public static synchronized HARNotification getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (instance == null) {
            instance = new HARNotification(context);
        }
        return instance;
    }

    private void initHARNotification() {
        CaeLog.d(TAG, "initHARNotification");
        createNotificationChannel();
        // get notification manager
        notificationManager = NotificationManagerCompat.from(mContext);
        // register receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ANSWER_TRUE);
        filter.addAction(ACTION_ANSWER_FALSE);
        // RECEIVER_NOT_EXPORTED still accepts the notification buttons' broadcasts, because their
        // PendingIntents are created by this same app.
        mContext.registerReceiver(answerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        // send notification for the first har status
        int harState = Settings.Global.getInt(mContext.getContentResolver(),
                "cae_user_har_state", -1);
        sendNotification(harState);
    }

    private void createNotificationChannel() {
        CaeLog.d(TAG, "createNotificationChannel");
        CharSequence name = "HAR_state";
        String description = "HAR state notification";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
        channel.setDescription(description);
        // VISIBILITY_PUBLIC lets the full state text show on the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    private final BroadcastReceiver answerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The state comes from the pressed button's extra, which is the state shown when the
            // notification was last posted, or -1 if the extra is missing.
            int currentState = intent.getIntExtra("EXTRA_CURRENT_STATE", -1);
            CaeLog.d(TAG, "action: " + action + " currentState: " + currentState);

            String toastContent;

            // The id and hasFeedback keep their default values. If the action is neither button,
            // the method returns before the toast and the report, so this object is thrown away.
            HARFeedbackInfo harFeedbackInfo = new HARFeedbackInfo();
            harFeedbackInfo.setTimeStamp(System.currentTimeMillis());
            harFeedbackInfo.setStateCode(currentState);

            if (ACTION_ANSWER_TRUE.equals(action)) {
                CaeLog.d(TAG, "user select true");
                toastContent = getStringFromXML(R.string.user_aware_har_user_select) +
                        getStringFromXML(R.string.user_aware_har_select_true) +
                        getStringFromXML(R.string.user_aware_har_user_current_state) +
                        CaeUtil.getHarStateString(mContext, currentState);
                harFeedbackInfo.setUserChoice(HARFeedbackInfo.USER_SELECT_TRUE);
                VibrateDevice(DURATION_100_MS);
            } else if (ACTION_ANSWER_FALSE.equals(action)) {
                CaeLog.d(TAG, "user select false");
                toastContent = getStringFromXML(R.string.user_aware_har_user_select) +
                        getStringFromXML(R.string.user_aware_har_select_false) +
                        getStringFromXML(R.string.user_aware_har_user_current_state) +
                        CaeUtil.getHarStateString(mContext, currentState);
                harFeedbackInfo.setUserChoice(HARFeedbackInfo.USER_SELECT_FALSE);
                VibrateDevice(DURATION_100_MS);

                FileController fileController = FileController.getInstance(mContext);
                // This check stops repeated false answers from queuing a second upload while one
                // is still pending or running.
                boolean isWorkerRunning = fileController.isOneTimeTaskRunning();
                if (!isWorkerRunning) {
                    CaeLog.d(TAG, "upload raw data file to server");
                    OneTimeWorkRequest uploadWorkRequest = fileController.createOneTimeUploadWorkRequest(DELAY_FOR_UPLOAD_RAW_DATA_FILE);
                    WorkManager.getInstance(context).enqueue(uploadWorkRequest);
                }

            } else {
                return;
            }

            // show toast
            showToast(toastContent);

            // A report is sent only for the two recognised actions, after the toast is shown.
            CaeUserAwareReport.getInstance(mContext).reportHARFeedbackInfo(harFeedbackInfo);
        }

    };

    private void sendNotification(int harStatus) {
        CaeLog.d(TAG, "sendNotification" + harStatus);
        // show state
        String tileContent = getStringFromXML(R.string.user_aware_har_notification_content) +
                CaeUtil.getHarStateString(mContext, harStatus);

        // send intent to receiver
        // True
        Intent trueIntent = new Intent(ACTION_ANSWER_TRUE);
        trueIntent.putExtra("EXTRA_CURRENT_STATE", harStatus); // add current state
        // Different request codes and actions keep the two PendingIntents separate.
        // FLAG_UPDATE_CURRENT replaces the extra on each send, so each button carries the latest
        // harStatus.
        PendingIntent turePendingIntent = PendingIntent.getBroadcast(
                mContext,
                0,
                trueIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // False
        Intent falseIntent = new Intent(ACTION_ANSWER_FALSE);
        falseIntent.putExtra("EXTRA_CURRENT_STATE", harStatus); // add current state
        PendingIntent falsePendingIntent = PendingIntent.getBroadcast(
                mContext,
                1,
                falseIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // setOngoing(true) with setAutoCancel(false) keeps the notification until release cancels
        // it. setOnlyAlertOnce stops state-change reposts from alerting the user again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle(getStringFromXML(R.string.user_aware_har_notification_title))
                .setContentText(tileContent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setSound(null)
                .addAction(R.drawable.ic_launcher_foreground,
                        getStringFromXML(R.string.user_aware_har_select_true),
                        turePendingIntent)
                .addAction(R.drawable.ic_launcher_foreground,
                        getStringFromXML(R.string.user_aware_har_select_false),
                        falsePendingIntent);

        // check permission, POST_NOTIFICATIONS
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Without POST_NOTIFICATIONS the built notification is dropped without a log. Nothing
            // retries it until a later state change calls this method again.
            return;
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void updateNotification(int harCurrentState) {
        // Repeated states are skipped, so updates of 2, 2, 3 post only twice.
        if (mCurrentState == harCurrentState) {
            return;
        }
        mCurrentState = harCurrentState;
        sendNotification(harCurrentState);
    }

    private void showToast(String toastContent) {
        // Cancelling the previous toast lets a quick second answer replace the first one instead
        // of waiting in a queue.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, toastContent, Toast.LENGTH_SHORT);
        mToast.show();
    }

    private String getStringFromXML(int stringId) {
        return CaeUtil.getStringValueFromXML(mContext, stringId);
    }

    /**
     * This is static synchronized, so it shares a lock with getInstance and cannot interleave with
     * the instance being created.
     */
    public static synchronized void release() {
        if (instance == null) {
            return;
        }
        // unregister receiver
        try {
            instance.mContext.unregisterReceiver(instance.answerReceiver);
        } catch (IllegalArgumentException e) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The exception is logged so that cleanup can continue.
            CaeLog.w(TAG, "Receiver not registered: " + e.getMessage());
        }

        // cancel notification
        if (instance.notificationManager != null) {
            instance.notificationManager.cancel(NOTIFICATION_ID);
        }

        // cancel Toast
        if (instance.mToast != null) {
            instance.mToast.cancel();
            instance.mToast = null;
        }

        // release instance
        instance = null;
        CaeLog.d(TAG, "HARNotification resources released");
    }

    private void VibrateDevice(int duration) {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // On a device without a vibrator the answer is still reported, with no vibration.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
