/*
 * Static helpers for sharing files. They grant read access to shared content URIs, check a request
 * against file-count and size limits, and read a URI's display name and size. For incoming files
 * they create a Downloads entry or a collision-free path under Downloads. They also format byte
 * counts for display and check that free external storage still leaves a 1 GiB reserve after a
 * file. The storage check builds on getExternalStorageByte, which holds back ten blocks; the other
 * helpers stand alone.
 */
package com.obderel.cae.BWDL.BwdlDrop;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;

import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BwdlDropUtils {

    private static final String TAG = "BwdlDropUtils";

    /**
     * Decimal thresholds in powers of 1000, so 1,500 bytes shows as 1.50 KB rather than being
     * counted in units of 1024.
     */
    public final static long DROP_SHOW_KBYTES = (long) 1e3;         // threshold to show KBytes
    public final static long DROP_SHOW_MEGABYTES = (long) 1e6;      // threshold to show MBytes
    public final static long DROP_SHOW_GIGABYTES = (long) 1e9;      // threshold to show GBytes

    private static final int MAXIMUM_NUMBER = 100;
    /**
     * 50 GiB, that is 53,687,091,200 bytes; like the 100-file count limit, it is inclusive.
     */
    private static final long MAXIMUM_SIZE = 50L * 1024 * 1024 * 1024;
    /**
     * Number of free blocks held back when free space is reported.
     */
    private static final long SECURE_BLOCK_SIZE = 10L;
    /**
     * 1 GiB that must stay free beyond the incoming file.
     */
    private static final long SECURE_SIZE = 1024 * 1024 * 1024L;


    /**
     * Grants this app's own package read access to each content-scheme URI in the clip; items with
     * no URI or another scheme are skipped. Any exception is logged and ends the loop, so the
     * remaining items get no grant.
     */
    public static void grantPermissionToUri(Context ctx, ClipData clipData) {
        if (clipData == null) {
            CaeLog.i(TAG, "ClipData is null ");
            return;
        }
        try {
            String pName = ctx.getPackageName();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                if (uri ==null){
                    continue;
                }
                String scheme = uri.getScheme();
                if (scheme != null && scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                    ctx.grantUriPermission(pName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
        } catch (Exception e) {
            CaeLog.e(TAG,"GrantUriPermission :" + e.toString());
        }
    }

    public enum RequestResultCode {
        Permit,
        NumberOverflow,
        SizeOverflow,
    }

    /**
     * The count is checked before the size, so 150 files totalling 60 GiB give NumberOverflow.
     * Exactly 100 files, or exactly 50 GiB, is still Permit.
     */
    public static RequestResultCode isTransmissionIllegal(int number, long size) {
        if (number > MAXIMUM_NUMBER) {
            return RequestResultCode.NumberOverflow;
        } else if (size > MAXIMUM_SIZE) {
            return RequestResultCode.SizeOverflow;
        }
        return RequestResultCode.Permit;
    }


    /**
     * Returns the global device name setting, which is null when the setting is absent.
     */
    public static String getDeviceName(Context context) {
        String name
                = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name;
    }

    /**
     * Chooses the name by scheme: the provider's display-name column for content URIs, the last
     * path component for file URIs, and otherwise the last path segment. Query errors are printed
     * and the method carries on. With no name found, it falls back to the URI path after its last
     * '/', so /docs/a/report.pdf gives report.pdf.
     */
    public static String getFileName(Uri uri, Context context) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex != -1) {
                        result = cursor.getString(nameIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (uri.getScheme().equals("file")) {
            File file = new File(uri.getPath());
            result = file.getName();
        } else {
            result = uri.getLastPathSegment();
        }

        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        CaeLog.d(TAG,"FileName:"+result);
        return result;
    }


    /**
     * Returns the provider's size column for content URIs and File.length for file URIs. Other
     * schemes, a null cursor or an empty cursor leave it at 0, so 0 can also mean unknown.
     */
    public static long getFileSize(Uri uri, Context context) {
        long fileSize = 0;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    fileSize = cursor.getLong(sizeIndex);
                }
                cursor.close();
            }
        } else if (uri.getScheme().equals("file")) {
            File file = new File(uri.getPath());
            fileSize = file.length();
        }
        CaeLog.d(TAG,"FileSize:"+fileSize);
        return fileSize;
    }


    /**
     * Inserts a new MediaStore Downloads row named fileName, with the given MIME type, under the
     * Download folder, and returns its content URI for writing. Returns null when external storage
     * is not mounted or the insert gives no URI.
     */
    public static Uri ObtainFileUri(Context context, String fileName, String mimetype) {
        final ContentResolver resolver = context.getContentResolver();
        Uri fileUri = null;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            CaeLog.e(TAG, "Receive File aborted - no external storage");
        } else {
            final Uri contentUri;
            String relativePath = Environment.DIRECTORY_DOWNLOADS;
            final ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.DownloadColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.DownloadColumns.MIME_TYPE, mimetype);
            contentValues.put(MediaStore.DownloadColumns.RELATIVE_PATH, relativePath);

            contentUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            fileUri = contentUri;
        }
        return fileUri;
    }

    /**
     * Finds a name not yet taken under public Downloads by adding _1, _2 and so on before the last
     * dot: if report.pdf and report_1.pdf exist, report_2.pdf is chosen. Returns the parent
     * directory, created if needed, not the file path, so sub/a.txt gives Downloads/sub.
     */
    public static String obtainReceiveDirectoryPath(String fileName){
        try {
            Path basePath = Paths.get(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            Path filePath = basePath.resolve(fileName);
            int count = 1;
            while (Files.exists(filePath)) {
                String name = fileName;
                String ext = "";
                int lastDotIndex = fileName.lastIndexOf('.');
                if (lastDotIndex != -1) {
                    name = fileName.substring(0, lastDotIndex);
                    ext = fileName.substring(lastDotIndex);
                }
                filePath = basePath.resolve(name + "_" + count + ext);
                count++;
            }
            // Normalizing resolves any .. segments, so the prefix check sees the real target. A
            // name such as ../x, or an empty name that resolves to Downloads itself, returns null.
            Path normalizedBase = basePath.normalize();
            filePath = filePath.normalize();
            if (!filePath.startsWith(normalizedBase) || filePath.equals(normalizedBase)) {
                CaeLog.e(TAG,"obtainReceiveDirectoryPath: invalid file name:"+fileName);
                return null;
            }
            Files.createDirectories(filePath.getParent());

            CaeLog.d(TAG,"obtainReceiveDirectoryPath:"+filePath.getParent().toString());
            return filePath.getParent().toString();
        } catch (IOException e) {
            CaeLog.e(TAG,"IOException:"+e.getMessage());
            return null;
        }
    }



    /**
     * Picks the largest decimal unit that does not exceed the value and prints two decimals in the
     * default locale: 999 gives 999 Bytes, and 1,500,000 gives 1.50 MB.
     */
    public static String formatSizeToString(long totalSize) {
        String fileSizeString;
        if (totalSize < DROP_SHOW_KBYTES) {
            fileSizeString = totalSize + " Bytes";
        } else if (totalSize < DROP_SHOW_MEGABYTES) {
            fileSizeString = String.format("%.2f KB", (float) totalSize / (float) DROP_SHOW_KBYTES);
        } else if (totalSize < DROP_SHOW_GIGABYTES) {
            fileSizeString = String.format("%.2f MB", (float) totalSize / (float) DROP_SHOW_MEGABYTES);
        } else {
            fileSizeString = String.format("%.2f GB", (float) totalSize / (float) DROP_SHOW_GIGABYTES);
        }
        return fileSizeString;
    }

    /**
     * True only if free space covers the file plus the 1 GiB reserve: with 5 GiB free, a 3 GiB
     * file needs 4 GiB, so the result is true. A negative size, or -1 from getExternalStorageByte,
     * gives false.
     */
    public static boolean checkExternalStorageAvailability(long fileSize) {
        CaeLog.e(TAG,"checkExternalStorageAvailability size："+fileSize);
        if (fileSize < 0) {
            return false;
        }
        long byte_free = getExternalStorageByte();
        if (byte_free >= SECURE_SIZE + fileSize) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the free bytes on primary external storage after holding back ten blocks. With
     * 4096-byte blocks and 1,000 available, that is 990 × 4096 = 4,055,040. Ten or fewer available
     * blocks, or any exception, give -1.
     */
    public static long getExternalStorageByte() {
        try {
            File f = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(f.getPath());
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            long availableSpare;
            if (availableBlocks > SECURE_BLOCK_SIZE) {
                availableSpare = (availableBlocks - SECURE_BLOCK_SIZE) * blockSize;
                CaeLog.e(TAG,"get external storage blockSize："+blockSize);
                CaeLog.e(TAG,"get external storage availableBlocks："+availableBlocks);
            } else {
                availableSpare = -1;
            }
            return availableSpare;
        } catch (Exception e) {
            CaeLog.e(TAG,"get External Storage error："+e.getMessage());
            return -1;
        }
    }
}
