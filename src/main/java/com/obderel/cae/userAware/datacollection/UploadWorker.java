package com.obderel.cae.userAware.datacollection;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses each collected data folder, then uploads every file of the data directory
 * to the upload server, reporting its progress; each uploaded file is deleted.
 * Input: "DirectoryPath" (the data directory) and "DeviceId".
 */
public class UploadWorker extends Worker {
    private static final String TAG = UploadWorker.class.getSimpleName();
    public static final String SETTINGS_GLOBAL_UPLOAD_URL = "cae_user_aware_upload_url";

    private long mTotalBytes;
    private long mUploadedBytes;
    private int mLastOverallPercent = -1;
    private int mLastFilePercent = -1;

    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String directoryPath = getInputData().getString("DirectoryPath");
        String deviceId = getInputData().getString("DeviceId");
        if (directoryPath == null) {
            CaeLog.e(TAG, "no directory to upload");
            return Result.failure();
        }
        File directory = new File(directoryPath);

        CompressFileUtil.compressSubfoldersInDirectory(directory, deviceId,
                new CompressFileUtil.CompressionProgressListener() {
                    @Override
                    public void onProgress(int totalProcessedFolders, int totalFolders,
                                           String currentFolderName, String currentStage) {
                        double percentage = totalFolders == 0 ? 100.0 : totalProcessedFolders * 100.0 / totalFolders;
                        setProgressAsync(new Data.Builder()
                                .putString("type", "compression_progress")
                                .putDouble("compression_percentage", percentage)
                                .build());
                    }

                    @Override
                    public boolean isCancelled() {
                        return isStopped();
                    }
                });

        List<File> files = new ArrayList<>();
        CaeUtil.findFilesRecursively(directory, files);
        if (files.isEmpty()) {
            CaeLog.i(TAG, "nothing to upload in " + directoryPath);
            return Result.success();
        }
        for (File file : files) {
            mTotalBytes += file.length();
        }

        NetworkClient client;
        try {
            client = new NetworkClient(Settings.Global.getString(
                    getApplicationContext().getContentResolver(), SETTINGS_GLOBAL_UPLOAD_URL));
        } catch (IllegalArgumentException e) {
            CaeLog.e(TAG, "upload url is not set: " + e.getMessage());
            return Result.failure();
        }

        int failed = 0;
        for (File file : files) {
            if (isStopped()) {
                return Result.failure();
            }
            if (!file.exists()) {
                CaeLog.i(TAG, "already uploaded: " + file.getName());
                continue;
            }
            long uploadedBefore = mUploadedBytes;
            mLastFilePercent = -1;
            boolean uploaded = client.uploadFile(file, getFileType(file),
                    (fileName, uploadedBytes, total) -> reportUploadProgress(fileName,
                            uploadedBefore + Math.min(uploadedBytes, file.length()), uploadedBytes, total));
            if (uploaded) {
                mUploadedBytes = uploadedBefore + file.length();
                if (!file.delete()) {
                    CaeLog.w(TAG, "failed to delete uploaded file: " + file.getName());
                }
            } else {
                failed++;
                CaeLog.e(TAG, "upload failed: " + file.getName());
            }
        }
        CaeLog.i(TAG, "upload finished, " + (files.size() - failed) + "/" + files.size() + " files uploaded");
        return failed == 0 ? Result.success() : Result.failure();
    }

    private void reportUploadProgress(String fileName, long overallUploaded, long fileUploaded, long fileTotal) {
        int filePercent = fileTotal > 0 ? (int) (fileUploaded * 100 / fileTotal) : 100;
        if (filePercent != mLastFilePercent) {
            mLastFilePercent = filePercent;
            setProgressAsync(new Data.Builder()
                    .putString("type", "current_file")
                    .putString("file_name", fileName)
                    .putDouble("current_file_percentage_by_size", filePercent)
                    .build());
        }
        int overallPercent = mTotalBytes > 0 ? (int) (overallUploaded * 100 / mTotalBytes) : 100;
        if (overallPercent != mLastOverallPercent) {
            mLastOverallPercent = overallPercent;
            setProgressAsync(new Data.Builder()
                    .putString("type", "overall")
                    .putLong("total_bytes_to_upload", mTotalBytes)
                    .putLong("uploaded_bytes", overallUploaded)
                    .putDouble("percentage_by_size", overallUploaded * 100.0 / mTotalBytes)
                    .build());
        }
    }

    private static String getFileType(File file) {
        String name = file.getName();
        if (name.endsWith(".zip")) {
            return NetworkClient.UPLOAD_FILE_TYPE_ZIP;
        } else if (name.endsWith(".json")) {
            return NetworkClient.UPLOAD_FILE_TYPE_JSON;
        } else if (name.endsWith(".aac")) {
            return NetworkClient.UPLOAD_FILE_TYPE_AAC;
        }
        return NetworkClient.UPLOAD_FILE_TYPE_TEXT;
    }
}
