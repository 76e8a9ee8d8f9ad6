/*
 * Gates messages by level through a debuggable-build flag, prefixes each with "<tag> " and sends
 * it to ALogUtil under one shared tag. It also appends timestamped lines to caller-supplied files,
 * and reads them back. A static map holds one read-write lock per absolute path, so writes to a
 * file are serialized while reads may overlap. A second static map lets callers register a file
 * under a string key, such as the KEY_FILE_ constants, and look it up later.
 */
package com.obderel.cae.log;

import android.os.SystemProperties;
import android.util.Log;

import com.obderel.cae.utils.ALogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CaeLog {

    public static final String KEY_FILE_NEARBY_INFO_WIFI = "nearby_wifi";
    public static final String KEY_FILE_NEARBY_INFO_LOCATION = "nearby_location";
    public static final String KEY_FILE_NEARBY_INFO_AUDIO = "nearby_audio";
    public static final String KEY_FILE_NEARBY_INFO_CELL = "nearby_cell";
    public static final String KEY_FILE_NEARBY_INFO_BT = "nearby_bt";
    public static final String KEY_FILE_GEOFENCE = "geofence";
    public static final String KEY_FILE_SENSOR_COLLECT = "sensor_collect";

    private static final String LOG_TAG = "CaeLog";
    private static final int BUFFER_SIZE = 8 * 1024;


    private static final String DEBUGGABLE_PROPERTY = "ro.debuggable";
    /**
     * When the property is absent the default is 1, so DBG starts true; DBG is a public mutable
     * field and can be changed at runtime.
     */
    private static final int DEBUGGABLE = SystemProperties.getInt(DEBUGGABLE_PROPERTY, 1);

    public static boolean DBG = DEBUGGABLE == 1;
    private static final ConcurrentHashMap<String, ReentrantReadWriteLock> FILE_LOCKS = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, File> FILE_MAP = new ConcurrentHashMap<>();

    /**
     * With DBG true the threshold is Log.DEBUG (3), so DEBUG, INFO, WARN and ERROR pass but
     * VERBOSE (2) does not; with DBG false the threshold is Log.INFO (4), which drops DEBUG as
     * well.
     */
    public static boolean isLoggable(int level) {
        int maxEnableLogLevel;
        if (DBG) {
            maxEnableLogLevel = Log.DEBUG;
        } else {
            maxEnableLogLevel = Log.INFO;
        }
        return maxEnableLogLevel <= level;
    }

    public static void i(String tag, String msg) {
        if (isLoggable(Log.INFO)) {
            String msgFormat = formatMessage(tag, msg);
            ALogUtil.i(LOG_TAG, msgFormat);
        }
    }

    public static void v(String tag, String msg) {
        if (isLoggable(Log.VERBOSE)) {
            String msgFormat = formatMessage(tag, msg);
            ALogUtil.v(LOG_TAG, msgFormat);
        }
    }

    public static void d(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) {
            String msgFormat = formatMessage(tag, msg);
            ALogUtil.d(LOG_TAG, msgFormat);
        }
    }

    public static void w(String tag, String msg) {
        if (isLoggable(Log.WARN)) {
            String msgFormat = formatMessage(tag, msg);
            ALogUtil.w(LOG_TAG, msgFormat);
        }
    }

    /**
     * Error logging skips the isLoggable check, so errors are emitted in every build.
     */
    public static void e(String tag, String msg) {
        String msgFormat = formatMessage(tag, msg);
        ALogUtil.e(LOG_TAG, msgFormat);
    }

    public static void e(String tag, String msg, Throwable tr) {
        String msgFormat = formatMessage(tag, msg);
        ALogUtil.e(LOG_TAG, msgFormat, tr);
    }

    /**
     * Unlike d, this skips isLoggable and emits at debug level even when DBG is false.
     */
    public static void encryptedD(String tag, String msg) {
        String msgFormat = formatMessage(tag, msg);
        ALogUtil.d(LOG_TAG, msgFormat);
    }

    /**
     * A key keeps the first file recorded for it; later calls with the same key leave the mapping
     * unchanged.
     */
    public static void recordFileWithKey(String key, File file) {
        File ret = FILE_MAP.putIfAbsent(key, file);
        if (ret == null) {
            FILE_MAP.put(key, file);
        }
    }

    /**
     * Returns null for a key that was never recorded.
     */
    public static File getRecordFile(String key) {
        if (FILE_MAP.containsKey(key)) {
            return FILE_MAP.get(key);
        }
        return null;
    }

    /**
     * Appends "TAG: log" with a timestamp to the given file, then logs the same message through
     * the level-gated path; a null file skips only the file write.
     */
    public static void dumpD(String TAG, String log, File nearbyFile) {
        addTimeLog(TAG + ": " + log, nearbyFile);
        d(TAG, log);
    }

    public static void dumpI(String TAG, String log, File nearbyFile) {
        addTimeLog(TAG + ": " + log, nearbyFile);
        i(TAG, log);
    }


    public static void addTimeLog(String log, File file) {
        long mNow = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mNow);
        // Produces month-day hour:minute:second.millis, then two spaces, the message and a
        // newline.
        String upData = new StringBuilder()
                .append(String.format(Locale.CHINA,
                        "%tm-%td %tH:%tM:%tS.%tL", c, c, c, c, c, c)).append("  ")
                .append(log).append("\n").toString();
        write2FileWithBuffer(file, upData);
    }

    private static void write2FileWithBuffer(File file, String content) {
        // A null file is ignored silently.
        if (file == null) return;
        ReentrantReadWriteLock rwLock = FILE_LOCKS.computeIfAbsent(file.getAbsolutePath(), k -> new ReentrantReadWriteLock());
        rwLock.writeLock().lock();
        // The stream opens in append mode, and try-with-resources closes it, flushing the buffer,
        // before the finally block releases the write lock.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file, true), BUFFER_SIZE)) {
            bos.write(content.getBytes(StandardCharsets.UTF_8));
            // This success message goes to ALogUtil, not back to the file, so there is no
            // recursion.
            d(LOG_TAG, "writeWithBuffer success");
        } catch (IOException e) {
            e(LOG_TAG, "writeWithBuffer failed", e);
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    public static String readFromFileWithBuffer(File file) {
        // Returns an empty string both for a null file and after an IOException, the same result
        // as for an empty file.
        if (file == null) return "";
        ReentrantReadWriteLock rwLock = FILE_LOCKS.computeIfAbsent(file.getAbsolutePath(), k -> new ReentrantReadWriteLock());
        rwLock.readLock().lock();
        try (BufferedInputStream bis = new BufferedInputStream(Files.newInputStream(file.toPath()), BUFFER_SIZE)) {
            StringBuilder content = new StringBuilder();
            byte[] buffer = new byte[BUFFER_SIZE];
            int bytesRead;
            while ((bytesRead = bis.read(buffer)) != -1) {
                content.append(new String(buffer, 0, bytesRead, StandardCharsets.UTF_8));
            }
            return content.toString();
        } catch (IOException e) {
            e(LOG_TAG, "readWithBuffer failed", e);
            return "";
        } finally {
            rwLock.readLock().unlock();
        }
    }

    /**
     * A null tag and a message "x" give "<> x"; a tag "Net" and a null message give "<Net> ".
     */
    private static String formatMessage(String tag, String msg) {
        return "<" + (tag == null ? "" : tag) + "> " + (msg == null ? "" : msg);
    }
}
