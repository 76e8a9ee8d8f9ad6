package com.obderel.cae.userAware.datacollection;

import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * The FileController class manages file operations for the user area infos.
 * It handles file rotation, task scheduling, and file operations.
 */
public class FileController {

    /**
     * Also the WorkManager tag of the periodic upload job, which is cancelled by this tag.
     */
    private static final String TAG = FileController.class.getSimpleName();
    /**
     * A separate tag, so rescheduling and cleanup never cancel one-time uploads.
     */
    private static final String ONE_TIME_TAG = TAG + "_OneTime";
    public static final int LOCAL_MODE = 1;
    public static final int REMOTE_MODE = 2;
    public static final int BOTH_REMOTE_MODE = 3;
    /**
     * Info files roll over to a new index once they exceed 2 MB.
     */
    private static final int EACH_FILE_MAX_SIZE_MB = 2;
    /**
     * Used with TimeUnit.DAYS, so the periodic job repeats once a day.
     */
    private static final int REPEAT_INTERVAL_MINUTES = 1;
    /**
     * With the lenient Calendar, an hour of 24 rolls over to 00:00 of the next day.
     */
    private static final int UPLOAD_HOUR = 24;
    private static final int UPLOAD_MINUTE = 0;
    private static final int UPLOAD_SECOND = 0;

    /**
     * The first Context passed to getInstance is kept. Contexts passed later are ignored.
     */
    private static FileController instance;

    private final Gson mGson = new Gson();
    private final Context mContext;
    private final String mDeviceId;
    private String mRawFileName;
    private String mFeedbackFileName;
    /**
     * Shared by the raw and feedback names and never reset, so the index only grows while the
     * process lives.
     */
    private int mFileIndex = 0;

    /**
     * Private constructor to enforce singleton pattern.
     *
     * @param context the context to use
     */
    private FileController(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context and deviceId cannot be null");
        }
        this.mContext = context;
        // Read once. The id is embedded in every file name and passed to every upload job.
        mDeviceId = CaeUtil.getDeviceIMEI(this.mContext);
    }

    /**
     * Returns the singleton instance of FileController.
     *
     * @param context the context to use
     * @return the FileController instance
     */
    public static synchronized FileController getInstance(Context context) {
        if (instance == null) {
            instance = new FileController(context);
        }
        return instance;
    }

    /**
     * Sets the run mode for the FileController.
     *
     * @param mode the mode to set (LOCAL_MODE, REMOTE_MODE or BOTH_REMOTE_MODE)
     */
    public void setRunMode(int mode) {

        // Only BOTH_REMOTE_MODE sets the feedback name here. LOCAL_MODE and unknown values just
        // refresh the raw name.
        if (mode == REMOTE_MODE) {
            scheduleUploadTask();
        } else if (mode == BOTH_REMOTE_MODE) {
            scheduleUploadTask();
            updateFeedbackFileName();
        }
        updateRawFileName();
    }

    /**
     * Schedules the upload task.
     */
    private void scheduleUploadTask() {
        try {
            long delay = calculateInitialDelay();
            // enqueue does not make the work unique. Cancelling by tag first keeps repeated
            // setRunMode calls from stacking several daily jobs.
            cancelExistingUploadTask();
            PeriodicWorkRequest uploadWorkRequest = createUploadWorkRequest(delay);
            WorkManager.getInstance(mContext).enqueue(uploadWorkRequest);

            CaeLog.d(TAG, "Upload work request enqueued, Initial delay for upload task: " + delay + " ms");
        } catch (Exception e) {
            CaeLog.e(TAG, "Failed to schedule upload task", e);
        }
    }

    /**
     * Cancels any existing upload tasks.
     */
    private void cancelExistingUploadTask() {
        WorkManager workManager = WorkManager.getInstance(mContext);
        ListenableFuture<List<WorkInfo>> workInfosFuture = workManager.getWorkInfosByTag(TAG);

        try {
            // get() blocks the calling thread until WorkManager answers.
            List<WorkInfo> workInfos = workInfosFuture.get();
            if (workInfos.size() > 0) {
                workManager.cancelAllWorkByTag(TAG);
                CaeLog.d(TAG, "Existing upload tasks cancelled");
            } else {
                CaeLog.d(TAG, "No existing upload tasks found");
            }
        } catch (ExecutionException | InterruptedException e) {
            CaeLog.e(TAG, "Error checking existing tasks", e);
        }
    }

    /**
     * Creates the upload work request.
     *
     * @param delay the initial delay
     * @return the PeriodicWorkRequest for the upload task
     */
    private PeriodicWorkRequest createUploadWorkRequest(long delay) {
        File debugLogPathFile = CaeUtil.getDebugLogPathFile(mContext.getApplicationContext());

        new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build();

        // UploadWorker receives these keys. Keep them the same in both the periodic and the
        // one-time request.
        Data inputData = new Data.Builder()
                .putString("DirectoryPath", Objects.requireNonNull(debugLogPathFile.getAbsolutePath()))
                .putString("DeviceId", mDeviceId)
                .build();

        // The first run waits until the next midnight, then repeats daily, only on an unmetered
        // network.
        return new PeriodicWorkRequest.Builder(UploadWorker.class, REPEAT_INTERVAL_MINUTES, TimeUnit.DAYS)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInputData(inputData)
                .addTag(TAG)
                .build();
    }

    /**
     * Creates a one-time upload work request for the data directory.
     *
     * @param delayMs the initial delay in milliseconds
     * @return the OneTimeWorkRequest for the upload task
     */
    public OneTimeWorkRequest createOneTimeUploadWorkRequest(int delayMs) {
        File debugLogPathFile = CaeUtil.getDebugLogPathFile(mContext.getApplicationContext());
        Data inputData = new Data.Builder()
                .putString("DirectoryPath", debugLogPathFile.getAbsolutePath())
                .putString("DeviceId", mDeviceId)
                .build();
        // Unlike the periodic job, this request sets no network constraint.
        return new OneTimeWorkRequest.Builder(UploadWorker.class)
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .addTag(ONE_TIME_TAG)
                .build();
    }

    /**
     * Checks whether a one-time upload task is enqueued or running.
     *
     * @return true if a one-time upload task is pending
     */
    public boolean isOneTimeTaskRunning() {
        try {
            // Blocks the calling thread. Jobs in any state other than ENQUEUED or RUNNING are
            // ignored.
            List<WorkInfo> workInfos = WorkManager.getInstance(mContext).getWorkInfosByTag(ONE_TIME_TAG).get();
            for (WorkInfo workInfo : workInfos) {
                if (workInfo.getState() == WorkInfo.State.ENQUEUED || workInfo.getState() == WorkInfo.State.RUNNING) {
                    return true;
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            CaeLog.e(TAG, "Error checking one-time tasks", e);
        }
        return false;
    }

    /**
     * Calculates the initial delay for the upload task.
     *
     * @return the initial delay in milliseconds
     */
    private long calculateInitialDelay() {
        Calendar dueCalendar = Calendar.getInstance();
        dueCalendar.set(Calendar.HOUR_OF_DAY, UPLOAD_HOUR);
        dueCalendar.set(Calendar.MINUTE, UPLOAD_MINUTE);
        dueCalendar.set(Calendar.SECOND, UPLOAD_SECOND);
        // Guards the case where the computed time is already past. Example: at 15:30 the due time
        // is the next 00:00, a delay of 30,600,000 ms (8.5 h).
        if (dueCalendar.getTimeInMillis() < System.currentTimeMillis()) {
            dueCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return dueCalendar.getTimeInMillis() - System.currentTimeMillis();
    }

    /**
     * Writes user feedback information to a file.
     *
     * @param info the user feedback information to write
     */
    public void writeUserFeedbackInfoToFile(Object info) {
        writeUserAreaInfoToFile(info, mFeedbackFileName);
    }

    /**
     * Writes raw information to a file.
     *
     * @param info the raw information to write
     */
    public void writeRawInfoToFile(Object info) {
        writeUserAreaInfoToFile(info, mRawFileName);
    }

    /**
     * Serializes an object to JSON and writes it to the current info file.
     *
     * @param info     the object to write
     * @param fileName the base name of the file
     */
    private void writeUserAreaInfoToFile(Object info, String fileName) {
        // A null object is logged and ignored. Every other failure is rethrown as a
        // RuntimeException.
        if (info == null) {
            CaeLog.w(TAG, "Attempted to write null info to file");
            return;
        }
        try {
            String json = mGson.toJson(info);
            File infoFile = getInfoFile(fileName);
            if (infoFile == null) {
                CaeLog.e(TAG, "Failed to get info file");
                throw new RuntimeException("Failed to get info file");
            }
            CaeUtil.writeJsonToFile(infoFile, json);
        } catch (Exception e) {
            CaeLog.e(TAG, "Failed to write info to file", e);
            throw new RuntimeException("Failed to write user area info to file", e);
        }
    }

    /**
     * Updates the raw file name based on the device ID and current timestamp.
     */
    void updateRawFileName() {
        long curTimeStamp = System.currentTimeMillis();
        String timestamp = CaeUtil.formatDateToShort(new Date(curTimeStamp));
        // getInfoFile later appends the index and ".json" to this base name.
        mRawFileName = mDeviceId + "_" + timestamp;
    }

    /**
     * Updates the feedback file name based on the device ID and current timestamp.
     */
    void updateFeedbackFileName() {
        long curTimeStamp = System.currentTimeMillis();
        String timestamp = CaeUtil.formatDateToShort(new Date(curTimeStamp));
        mFeedbackFileName = mDeviceId + "_user_feedback_" + timestamp;
    }

    /**
     * Gets the information file based on the file index and size limit.
     *
     * @param fileName the base name of the file
     * @return the File object
     */
    private synchronized File getInfoFile(String fileName) {
        File debugLogPathFile = CaeUtil.getDebugLogPathFile(mContext.getApplicationContext());
        // synchronized keeps concurrent raw and feedback writes from racing on mFileIndex.
        File file = new File(debugLogPathFile, fileName + mFileIndex + ".json");

        // Use the CaeUtil method to check if the file is larger than the maximum size
        while (CaeUtil.isFileLargerThanMB(file, EACH_FILE_MAX_SIZE_MB)) {
            mFileIndex++;
            file = new File(debugLogPathFile, fileName + mFileIndex + ".json");
        }

        return file;
    }

    /**
     * Cleans up resources used by this class.
     */
    public void cleanup() {
        try {
            // Cancels only the periodic job. One-time uploads under ONE_TIME_TAG keep running.
            WorkManager.getInstance(mContext).cancelAllWorkByTag(TAG);
            CaeLog.d(TAG, "All work tasks cancelled during cleanup");
        } catch (Exception e) {
            CaeLog.e(TAG, "Error during cleanup", e);
        }
    }
}
