package com.obderel.cae.userAware.datacollection;

import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Utility class to compress subdirectories into zip files.
 * Each subdirectory is compressed into one or more zip files
 * named like: [directory_name]_[deviceId]-part[number].zip.
 * Zip files are split if they exceed a maximum size.
 */
public class CompressFileUtil {

    private static final String TAG = CompressFileUtil.class.getSimpleName();
    // Maximum desired size for a single zip part (e.g., 50MB).
    private static final long MAX_ZIP_FILE_SIZE_BYTES = 50 * 1024 * 1024;

    // Define stages for progress reporting
    public static final String STAGE_PREPARING = "Preparing";
    public static final String STAGE_COMPRESSING = "Compressing";
    public static final String STAGE_DELETING_ORIGINAL = "Deleting Original";
    public static final String STAGE_FINISHED_FOLDER_PROCESSING = "Folder Processed";

    /**
     * Callers poll isCancelled between folders, between files and between 8 KiB copy buffers, so
     * it should return quickly. onProgress can report a total of 0.
     */
    public interface CompressionProgressListener {
        /**
         * Called to report progress.
         * @param totalProcessedFolders Number of folders fully processed (compressed and optionally deleted).
         * @param totalFolders Total number of folders to compress.
         * @param currentFolderName Name of the folder currently being processed.
         * @param currentStage Current stage of processing for the current folder.
         */
        void onProgress(int totalProcessedFolders, int totalFolders, String currentFolderName, String currentStage);

        /**
         * Called to check if the operation should be cancelled.
         * @return true if the operation should be cancelled, false otherwise.
         */
        boolean isCancelled();
    }

    /**
     * Pairs a source file or directory with its path inside the zip. Directory paths always end
     * with "/".
     */
    private static class FileEntryInfo {
        File file;
        String zipEntryPath;

        FileEntryInfo(File file, String zipEntryPath) {
            this.file = file;
            this.zipEntryPath = zipEntryPath;
        }
    }

    /**
     * Compresses each non-empty subdirectory within a main directory into .zip files
     * and deletes the original subdirectory upon successful compression.
     *
     * Each subdirectory is zipped into one or more parts, named
     * [subdirectory_name]_[deviceId]-part[N].zip (1-indexed).
     * The .zip files are created within the mainDirectory.
     * Original subdirectories are deleted only if their compression is successful.
     * Empty folders are ignored.
     *
     * @param mainDirectory The directory containing subdirectories to be compressed.
     * This directory must exist.
     * @param deviceId A device identifier to be used in the zip file names.
     * Must not be null or empty.
     * @param progressListener Optional listener for progress updates.
     */
    public static void compressSubfoldersInDirectory(File mainDirectory, String deviceId,
                                                     CompressionProgressListener progressListener) {
        if (mainDirectory == null || !mainDirectory.isDirectory() || !mainDirectory.exists()) {
            CaeLog.e(TAG, "Invalid main directory for compression: " + (mainDirectory != null ? mainDirectory.getAbsolutePath() : "null"));
            return;
        }

        if (deviceId == null || deviceId.isEmpty()) {
            CaeLog.e(TAG, "Device ID cannot be null or empty for compression.");
            return;
        }

        // listFiles returns null on an I/O error. The listener then gets totals of 0/0 with stage
        // "Error".
        File[] allSubItems = mainDirectory.listFiles();
        if (allSubItems == null) {
            CaeLog.w(TAG, "Cannot list files in main directory: " + mainDirectory.getAbsolutePath());
            if (progressListener != null) progressListener.onProgress(0, 0, "Error listing files", "Error");
            return;
        }

        // Plain files directly in mainDirectory are never zipped. A subfolder counts as non-empty
        // if it lists any entry, even only empty nested folders. An unlistable subfolder is
        // skipped like an empty one.
        List<File> nonEmptySubfolders = new ArrayList<>();
        for (File item : allSubItems) {
            if (item.isDirectory()) {
                File[] contents = item.listFiles();
                if (contents != null && contents.length > 0) {
                    nonEmptySubfolders.add(item);
                } else {
                    CaeLog.d(TAG, "Skipping empty subfolder: " + item.getName());
                }
            }
        }

        if (nonEmptySubfolders.isEmpty()) {
            CaeLog.i(TAG, "No non-empty subfolders to compress in " + mainDirectory.getName());
            // Totals are 0/0 here, so listeners that compute a percentage must handle a zero
            // total.
            if (progressListener != null) progressListener.onProgress(0, 0, "", "No Folders");
            return;
        }

        int totalFoldersToProcess = nonEmptySubfolders.size();
        int foldersSuccessfullyProcessed = 0; // Compressed and deleted

        if (progressListener != null) {
            progressListener.onProgress(foldersSuccessfullyProcessed, totalFoldersToProcess, "", STAGE_PREPARING);
        }

        // Cancellation returns right away, without the final "All Folders Processed" report.
        for (File subfolder : nonEmptySubfolders) {
            if (progressListener != null && progressListener.isCancelled()) {
                CaeLog.i(TAG, "Compression process cancelled by listener.");
                return; // Exit if cancelled by user
            }
            CaeLog.d(TAG, "Processing subfolder: " + subfolder.getName());

            if (progressListener != null) {
                progressListener.onProgress(foldersSuccessfullyProcessed, totalFoldersToProcess, subfolder.getName(), STAGE_COMPRESSING);
            }

            // compressSingleDirectory also checks for cancellation internally
            boolean compressionSuccess = compressSingleDirectory(subfolder, deviceId, mainDirectory, progressListener);

            if (compressionSuccess) {
                // Cancellation may have been requested after compression completed.
                if (progressListener != null && progressListener.isCancelled()) {
                    CaeLog.i(TAG, "Cancelled before deleting original folder: " + subfolder.getName());
                    return;
                }

                CaeLog.d(TAG, "Compression successful for " + subfolder.getName() + ". Attempting to delete original.");
                if (progressListener != null) {
                    progressListener.onProgress(foldersSuccessfullyProcessed, totalFoldersToProcess, subfolder.getName(), STAGE_DELETING_ORIGINAL);
                }
                // deleteDirectoryRecursively also handles cancellation check internally
                boolean deleteSuccess = deleteDirectoryRecursively(subfolder, progressListener);
                // deleteDirectoryRecursively also returns false when cancelled, so a cancel during
                // deletion is reported as "(Delete Failed)".
                if (deleteSuccess) {
                    CaeLog.i(TAG, "Successfully deleted original subfolder: " + subfolder.getAbsolutePath());
                    foldersSuccessfullyProcessed++;
                    if (progressListener != null) {
                        progressListener.onProgress(foldersSuccessfullyProcessed, totalFoldersToProcess, subfolder.getName(), STAGE_FINISHED_FOLDER_PROCESSING);
                    }
                } else {
                    CaeLog.e(TAG, "Failed to delete original subfolder: " + subfolder.getAbsolutePath() + " after successful compression.");
                    foldersSuccessfullyProcessed++; // Still counts as processed for overall progress, though deletion failed
                    if (progressListener != null) {
                        progressListener.onProgress(foldersSuccessfullyProcessed, totalFoldersToProcess, subfolder.getName(), STAGE_FINISHED_FOLDER_PROCESSING + " (Delete Failed)");
                    }
                }
            } else {
                // The folder stays. Files already written to a part were deleted from it, so a
                // later run zips only the remainder.
                CaeLog.e(TAG, "Failed to compress subfolder: " + subfolder.getName() + ". Original will not be deleted.");
                if (progressListener != null) {
                    // Folder not counted as fully processed if compression fails or is cancelled mid-way.
                    progressListener.onProgress(foldersSuccessfullyProcessed, totalFoldersToProcess, subfolder.getName(), "Compression Failed");
                }
            }
        }
        CaeLog.i(TAG, "Finished compression. Successfully processed " + foldersSuccessfullyProcessed + "/" + totalFoldersToProcess + " subfolders.");
        if (progressListener != null) {
            progressListener.onProgress(foldersSuccessfullyProcessed, totalFoldersToProcess, "", "All Folders Processed");
        }
    }

    /**
     * Adds entries in pre-order, so each directory entry comes before its children. Paths are
     * relative to the compressed folder, which is not itself an entry. Example: child "logs"
     * holding "a.json" gives "logs/" then "logs/a.json".
     */
    private static void collectFilesRecursive(File currentFileOrDir, String currentRelativePath, List<FileEntryInfo> entries) {
        String name = currentFileOrDir.getName();
        // Children get the path without a trailing slash, so the separator is added exactly once.
        String entryPath = currentRelativePath.isEmpty() ? name : currentRelativePath + File.separator + name;
        entryPath = entryPath.replace(File.separatorChar, '/'); // Ensure forward slashes for zip

        if (currentFileOrDir.isDirectory()) {
            String dirEntryPath = entryPath.endsWith("/") ? entryPath : entryPath + "/";
            entries.add(new FileEntryInfo(currentFileOrDir, dirEntryPath));
            // An unlistable directory still gets its own entry, just with no children.
            File[] children = currentFileOrDir.listFiles();
            if (children != null) {
                for (File child : children) {
                    collectFilesRecursive(child, entryPath, entries);
                }
            }
        } else { // It's a file
            entries.add(new FileEntryInfo(currentFileOrDir, entryPath));
        }
    }

    /**
     * Compresses a single directory into one or more .zip files.
     * Original files are deleted after they have been written to a zip part.
     *
     * @param dirToCompress The specific subdirectory to compress.
     * @param deviceId A device identifier used in the zip file names.
     * @param outputBaseDir The directory in which the zip parts are created.
     * @param progressListener Optional listener, used to check for cancellation.
     * @return true if all parts were successfully created and written without cancellation, false otherwise.
     */
    private static boolean compressSingleDirectory(File dirToCompress, String deviceId, File outputBaseDir,
                                                   CompressionProgressListener progressListener) {
        if (progressListener != null && progressListener.isCancelled()) {
            CaeLog.i(TAG, "compressSingleDirectory cancelled at start for: " + dirToCompress.getName());
            return false; // Indicate not fully successful due to cancellation
        }

        List<FileEntryInfo> allFileEntries = new ArrayList<>();
        File[] topLevelChildren = dirToCompress.listFiles();
        if (topLevelChildren != null) {
            for (File child : topLevelChildren) {
                if (progressListener != null && progressListener.isCancelled()) return false; // Check during collection
                collectFilesRecursive(child, "", allFileEntries);
            }
        }

        // Returning true lets the caller delete the folder even though no zip was made.
        if (allFileEntries.isEmpty()) {
            CaeLog.i(TAG, "Directory " + dirToCompress.getName() + " is empty. No zip will be created.");
            return true;
        }

        int currentPart = 1;
        int filesWrittenInCurrentPart = 0;

        // The index advances only inside the inner loop. Each break from that loop closes the
        // current part, and this loop opens the next one.
        for (int i = 0; i < allFileEntries.size(); ) {
            if (progressListener != null && progressListener.isCancelled()) {
                CaeLog.i(TAG, "Compression of " + dirToCompress.getName() + " cancelled before starting new part.");
                return false;
            }

            // Existing names are skipped so parts from earlier runs are never overwritten. For
            // example, if part1 and part2 exist, writing starts at part3.
            String zipFileName = dirToCompress.getName() + "_" + deviceId + "-part" + currentPart + ".zip";
            File currentZipFile = new File(outputBaseDir, zipFileName);
            while (currentZipFile.exists()) {
                currentPart++;
                zipFileName = dirToCompress.getName() + "_" + deviceId + "-part" + currentPart + ".zip";
                currentZipFile = new File(outputBaseDir, zipFileName);
            }

            try (FileOutputStream fos = new FileOutputStream(currentZipFile);
                 ZipOutputStream zos = new ZipOutputStream(fos)) {

                // Counts uncompressed bytes for the split decision. The on-disk size is checked
                // separately after each entry.
                long currentPartUncompressedSize = 0;
                filesWrittenInCurrentPart = 0;

                while (i < allFileEntries.size()) {
                    if (progressListener != null && progressListener.isCancelled()) {
                        zos.close(); // Attempt to close current output gracefully
                        // A part that already holds entries is kept even on cancellation.
                        if (currentZipFile.exists() && filesWrittenInCurrentPart == 0) {
                            currentZipFile.delete(); // Clean up empty part
                        }
                        CaeLog.i(TAG, "Compression of " + dirToCompress.getName() + " cancelled mid-part.");
                        return false; // Not fully successful
                    }

                    FileEntryInfo entryInfo = allFileEntries.get(i);
                    File actualFile = entryInfo.file;
                    String zipPath = entryInfo.zipEntryPath;

                    // Directory entries add nothing to the running size.
                    long fileUncompressedSize = actualFile.isDirectory() ? 0 : actualFile.length();

                    // Starts a new part only if this part already has an entry, adding the file
                    // would pass 50 MiB (52,428,800 bytes), and the file itself is under 50 MiB.
                    // With 30 MiB written, a 25 MiB file opens a new part. A 60 MiB file is
                    // written into the current part anyway.
                    if (filesWrittenInCurrentPart > 0 &&
                            (currentPartUncompressedSize + fileUncompressedSize > MAX_ZIP_FILE_SIZE_BYTES) &&
                            fileUncompressedSize < MAX_ZIP_FILE_SIZE_BYTES) {
                        break;
                    }

                    if (actualFile.isDirectory()) {
                        ZipEntry entry = new ZipEntry(zipPath.endsWith("/") ? zipPath : zipPath + "/");
                        zos.putNextEntry(entry);
                        zos.closeEntry();
                    } else {
                        ZipEntry entry = new ZipEntry(zipPath);
                        zos.putNextEntry(entry);
                        try (FileInputStream fis = new FileInputStream(actualFile)) {
                            byte[] buffer = new byte[8192];
                            int length;
                            while ((length = fis.read(buffer)) > 0) {
                                if (progressListener != null && progressListener.isCancelled()) {
                                    fis.close();
                                    zos.closeEntry();
                                    zos.close();
                                    // filesWrittenInCurrentPart does not yet count the file being
                                    // copied. So a part whose first file is cancelled mid-copy is
                                    // removed.
                                    if (currentZipFile.exists() && filesWrittenInCurrentPart == 0) {
                                        currentZipFile.delete();
                                    }
                                    return false; // Cancelled
                                }
                                zos.write(buffer, 0, length);
                            }
                        }
                        zos.closeEntry();
                        // Only added after the entry is fully written, so the size matches what
                        // the part holds.
                        currentPartUncompressedSize += fileUncompressedSize;

                        // Check for cancellation before deleting the original source file
                        if (progressListener != null && progressListener.isCancelled()) {
                            CaeLog.i(TAG, "Cancelled before deleting file: " + actualFile.getName());
                            // The file IS added to the current zip, but not deleted because of cancellation.
                            // The zip part will be closed, and its incompleteness is acceptable due to cancellation.
                            return false; // Signal cancellation as the overall operation was cut short.
                        }

                        // Attempt to delete the original file after it has been successfully written to a zip.
                        if (actualFile.delete()) {
                            CaeLog.d(TAG, "Successfully deleted original file after zipping: " + actualFile.getAbsolutePath());
                        } else {
                            CaeLog.w(TAG, "Failed to delete original file after zipping: " + actualFile.getAbsolutePath());
                        }
                    }
                    // Directory entries count too, so a part holding only directory entries is
                    // kept.
                    filesWrittenInCurrentPart++;
                    i++; // Move to the next file only after successful processing and potential deletion attempt.

                    // The file length covers only bytes already passed to the file, without the
                    // central directory written by finish(). A part can therefore end somewhat
                    // above the limit.
                    if (currentZipFile.length() > MAX_ZIP_FILE_SIZE_BYTES) {
                        break;
                    }
                }
                // Writes the central directory. Without it the part would not be a readable zip.
                zos.finish();
                if (filesWrittenInCurrentPart > 0) {
                    currentPart++;
                } else {
                    if (currentZipFile.exists() && !currentZipFile.delete()) {
                        CaeLog.w(TAG, "Failed to delete empty zip part: " + currentZipFile.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                CaeLog.e(TAG, "Error creating zip part " + currentZipFile.getName() + ": " + e.getMessage(), e);
                // A part that already holds entries is left on disk. Sources zipped before the
                // error are already deleted, and false keeps the rest of the folder.
                if (filesWrittenInCurrentPart == 0 && currentZipFile.exists() && !currentZipFile.delete()) {
                    CaeLog.w(TAG, "Failed to delete partially created zip file on error: " + currentZipFile.getAbsolutePath());
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Recursively deletes a directory and its contents.
     * @param directoryToBeDeleted The directory to delete.
     * @param progressListener Optional listener for progress updates (e.g., to check for cancellation).
     * @return true if deletion was successful, false otherwise or if cancelled.
     */
    private static boolean deleteDirectoryRecursively(File directoryToBeDeleted, CompressionProgressListener progressListener) {
        // Stops at the first failure or cancellation, leaving a partly deleted tree behind.
        if (progressListener != null && progressListener.isCancelled()) {
            CaeLog.i(TAG, "deleteDirectoryRecursively cancelled at start for: " + directoryToBeDeleted.getName());
            return false;
        }
        // If listing fails, the final delete of the directory itself fails when it still has
        // contents.
        File[] allContents = directoryToBeDeleted.listFiles();
        if (allContents != null) {
            for (File file : allContents) {
                if (progressListener != null && progressListener.isCancelled()) return false; // Check during iteration
                if (file.isDirectory()) {
                    if (!deleteDirectoryRecursively(file, progressListener)) return false; // Propagate failure or cancellation
                } else {
                    if (!file.delete()) {
                        CaeLog.w(TAG, "Failed to delete file: " + file.getAbsolutePath());
                        return false; // Stop if a file deletion fails
                    }
                }
            }
        }
        return directoryToBeDeleted.delete();
    }
}
