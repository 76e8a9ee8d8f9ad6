package com.obderel.cae.BWDL.BwdlDrop.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropUtils;
import com.obderel.cae.R;
import com.obderel.cae.log.CaeLog;

/** The notification of one Drop transfer (one per device): its progress, then success or failure. */
public class BwdlDropNotification {
    private static final String TAG = "BwdlDropNotification";
    private static final String CHANNEL_ID = "BWDL_DROP_CHANNEL";

    private final Context mContext;
    private final BwdlDropSession mSession;
    private final int mDeviceId;
    private final NotificationManager mNotificationManager;
    private volatile boolean mTransferring;
    private int mProcess;

    public BwdlDropNotification(Context context, BwdlDropSession session, int deviceId) {
        mContext = context.getApplicationContext();
        mSession = session;
        mDeviceId = deviceId;
        mNotificationManager = mContext.getSystemService(NotificationManager.class);
        mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                mContext.getString(R.string.drop_name), NotificationManager.IMPORTANCE_LOW));
    }

    public void notifyTransferring() {
        CaeLog.d(TAG, "notifyTransferring");
        mTransferring = true;
        post(transferringBuilder());
    }

    public void updateTransferProcess(int process) {
        mProcess = process;
        if (mTransferring) {
            post(transferringBuilder());
        }
    }

    public void notifyTransferSuccess() {
        CaeLog.d(TAG, "notifyTransferSuccess");
        mTransferring = false;
        String text = isIncoming()
                ? mContext.getString(R.string.drop_incoming_transfer_success_info, mSession.getFileCount(),
                        mSession.getRemoteDeviceName())
                : mContext.getString(R.string.drop_transfer_file_success_info, mSession.getRemoteDeviceName(),
                        mSession.getFileCount());
        post(builder(R.string.drop_transfer_success, text).setAutoCancel(true));
    }

    public void notifyTransferFailed() {
        CaeLog.d(TAG, "notifyTransferFailed");
        mTransferring = false;
        String text = isIncoming()
                ? mContext.getString(R.string.drop_incoming_transfer_failed_info, mSession.getRemoteDeviceName())
                : mContext.getString(R.string.drop_transfer_failed_message);
        post(builder(R.string.drop_transfer_failed, text).setAutoCancel(true));
    }

    public void cancelNotification() {
        mTransferring = false;
        mNotificationManager.cancel(TAG, mDeviceId);
    }

    public void clearup() {
        CaeLog.d(TAG, "clearup");
        cancelNotification();
    }

    private boolean isIncoming() {
        return mSession.getDirection() == 1;
    }

    private NotificationCompat.Builder transferringBuilder() {
        String text = isIncoming()
                ? mContext.getString(R.string.drop_incoming_transfer_file_info, mSession.getFileCount(),
                        mSession.getRemoteDeviceName())
                : mContext.getString(R.string.drop_transferring_notification_file_info, mSession.getFileCount(),
                        BwdlDropUtils.formatSizeToString(mSession.getFileTotalSize()));
        return builder(isIncoming() ? R.string.drop_incoming_transfering : R.string.drop_transfering, text)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, mProcess, false);
    }

    private NotificationCompat.Builder builder(int title, String text) {
        return new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.bwdl_drop_ble)
                .setContentTitle(mContext.getString(title))
                .setContentText(text);
    }

    private void post(NotificationCompat.Builder builder) {
        mNotificationManager.notify(TAG, mDeviceId, builder.build());
    }
}
