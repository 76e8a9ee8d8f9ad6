/*
 * Static helpers for the log collection code: process identity checks, system property access,
 * time formatting and parsing, folder creation, recursive copy and delete, capturing command
 * output to a file, and requesting a bug report. The bug report path runs on a background thread.
 * startAndMoveBugreport calls startBugreport, which sends a one-way binder transaction and then
 * polls for an end-marker file. Only after that marker is deleted does it scan the source folder
 * and move each file whose name begins with the bugreport prefix into the target folder through
 * copyFile2Directory. System properties can override both the source folder and the end-marker
 * path.
 */
package com.obderel.cae.cldReport;

import android.app.ActivityManager;
import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.util.Log;

import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

public class CldUtil {
    private static final String TAG = "CldUtil";
    /**
     * Transaction code sent to the sysoptserver binder to request a bug report.
     */
    private static final int CAP_BUGREPORT = 16;
    private static final String BUGREPORT_ABSOLUTE_PATH = "/data/syslog/logsdk";
    private static final String BUGREPORT_PREFIX = "bugreport-";
    /**
     * Wait before each attempt to delete the end-marker file; with 10 attempts the deletion phase
     * lasts at most about 30 seconds.
     */
    private static final int BUGREPORT_DELETE_END_FILE_WAITING_MILLISECOND = 3000;
    private static final int BUGREPORT_DELETE_END_FILE_RETRY_TIME = 10;
    /**
     * Default path of the marker file whose appearance signals that the bug report has finished;
     * the cae.cld.bugreport_end_file property overrides it.
     */
    public static final String BUGREPORTOUTPUTEND = "/data/syslog/logsdk/bugreportoutputend";
    private static final String MAIN_PROCESS_NAME = "com.obderel.cae";

    /**
     * Returns true only when the running app process entry with this pid has the main process
     * name, compared ignoring case; a null name from getAppNameByPID gives false.
     */
    public static boolean isAppMainProcess(Context context){

        int pid = android.os.Process.myPid();
        String processName = getAppNameByPID(context, pid);

        if (MAIN_PROCESS_NAME.equalsIgnoreCase(processName)) {
            return true;
        }
        return false;
    }

    /**
     * Scans the running app processes for a matching pid and returns its process name, or null
     * when no entry matches.
     */
    public static String getAppNameByPID(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public static String getCurrentTimeFormatted() {
        LocalDateTime currentTime = LocalDateTime.now();

        // 产生一个自定义的日期格式化器
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

        // 用格式化器将当前时间格式化为字符串
        String formattedTime = currentTime.format(formatter);

        return formattedTime;
    }


    public static long getCurrentTimeMillis(){
        return System.currentTimeMillis();
    }

    /**
     * Any exception from the system property write is logged and swallowed, so callers cannot tell
     * whether the value was set.
     */
    public static void setProperty(String key, String value) {
        try {
            SystemProperties.set(key, value);
        }catch (Exception e){
            CaeLog.e(TAG,"setProperty key:"+key +" value:"+value+ " error! e="+e);
        }
    }

    public static String getProperty(String key, String defaultRet) {
        return SystemProperties.get(key,defaultRet);
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" using the default locale and time zone;
     * returns an empty string if the formatter throws.
     */
    public static String timeMillisToDateString(long timeMillis){
        String result = "";
        try{
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date resultdate = new Date(timeMillis);
            result = dateformat.format(resultdate);
        }catch (IllegalArgumentException e){
            Log.e(TAG, "fail: e="+e);
        }
        return result;
    }

    //指定日期转毫秒数
    public static long stringToTimeMillis(String startDate) {
        // 检查startDate是否为null
        if (startDate == null) {
            // -1 is the shared failure value for null input, a null parse result and a parse
            // error, so callers must treat -1 as invalid rather than as a timestamp.
            return -1;
        }
        try {
            // Parsing uses the default time zone, so the same string maps to different millisecond
            // values on devices set to different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = sdf.parse(startDate);
            if (date != null) {
                return date.getTime();
            } else {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Create a folder at the specified path.
     *
     * @param fullpath The full path of the folder to be created, including the folder name.
     * @return The given full path, whether or not the folder could be created.
     */
    public static String createFolder(String fullpath) {
        final File directory = new File(fullpath);
        if (directory.exists()) {
            if (directory.isDirectory()) {
                CaeLog.i(TAG, "createFolder: Directory already exists, path=" + fullpath);
            } else {
                CaeLog.e(TAG, "createFolder failed: Path exists but is a file, path=" + fullpath);
            }
            // An existing path is returned unchanged even when it is a regular file, so callers
            // receive the path with no indication of failure.
            return fullpath;
        }

        // Create the directory including any necessary but nonexistent parent directories
        boolean created = directory.mkdirs();
        if (!created) {
            // The failure cause is only diagnosed for the log; every branch still falls through
            // and returns the path.
            File parentDir = directory.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                CaeLog.e(TAG, "createFolder failed: Parent directory does not exist, path=" + fullpath);
            } else if (!directory.getParentFile().canWrite()) {
                CaeLog.e(TAG, "createFolder failed: No write permission on parent directory, path=" + fullpath);
            } else {
                CaeLog.e(TAG, "createFolder failed: Unknown reason, path=" + fullpath);
            }
        }
        return fullpath;
    }

    /**
     * 拷贝目录下所有文件，不包括当前目录
     */
    public static boolean copyDirectory(File sourceDir,File destDir){
        if (!sourceDir.exists()) {
            CaeLog.e(TAG,"source directory is not exist: " + sourceDir.getAbsolutePath());
            return false;
        }
        if (!sourceDir.isDirectory()) {
            CaeLog.e(TAG,"source directory is not a directory: " + sourceDir.getAbsolutePath());
            return false;
        }

        // 检查并创建目标目录
        if (!destDir.exists() && !destDir.mkdirs()) {
            CaeLog.e(TAG,"dest directory is not exist: " + destDir.getAbsolutePath());
            return false;
        }

        // Only the contents of sourceDir are copied into destDir, not the folder itself; for
        // example, copying a/ containing x.txt into b/ yields b/x.txt.
        File[] files = sourceDir.listFiles();
        // 无法列出文件时不视为错误
        if (files == null) return  true;

        // The copy stops at the first failing file or subfolder and returns false, leaving
        // whatever was already copied in place.
        for (File file : files) {
            if (file.isDirectory()) {
                File newDir = new File(destDir, file.getName());
                if (!copyDirectory(file, newDir)) {
                    return false;
                }
            } else {
                File newFile = new File(destDir, file.getName());
                if (!copyFile(file, newFile)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * dstFile is treated as a destination folder, and the source file keeps its own name inside
     * it.
     */
    public static boolean copyFile2Directory(String srcFile, String dstFile){
        if (srcFile==null || dstFile==null){
            CaeLog.e(TAG,"copyFile srcFile is null or dstFile is null");
            return false;
        }
        File _srcFile = new File(srcFile);
        if (!_srcFile.exists() || _srcFile.isDirectory()){
            CaeLog.e(TAG,"copyFile _srcFile doesn't exist || isDirectory");
            return false;
        }
        File _dstFile = new File(dstFile);
        // An existing regular file at the destination path is deleted so a folder can be created
        // in its place.
        if (_dstFile.exists() && _dstFile.isFile()) {
            _dstFile.delete();
        }
        if (!_dstFile.exists()){
            _dstFile.mkdirs();
        }
        // After this step the target becomes dstFile/<source name>; if the folder could not be
        // created, the copy goes to dstFile itself.
        if (_dstFile.exists() && _dstFile.isDirectory()){
            _dstFile = new File(dstFile + File.separator + _srcFile.getName());
        }
        // 进行文件拷贝
        try {
            // Files.copy without options fails if the target already exists, so copying the same
            // name into the same folder a second time returns false.
            Files.copy(_srcFile.toPath(), _dstFile.toPath());
        } catch (Exception e) {
            CaeLog.e(TAG,"moveFile error : " + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Streams the file in 4096-byte chunks and overwrites an existing destination;
     * try-with-resources closes both streams even on failure.
     */
    public static boolean copyFile(File sourceFile, File destFile) {
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            return true;
        } catch (IOException e) {
            CaeLog.e(TAG,"copy fail: " + sourceFile.getAbsolutePath() + " -> " + destFile.getAbsolutePath(), e);
            return false;
        }
    }

    /**
     * Runs dumpsys with the given arguments and writes its standard output to targetPath; for
     * example, dumpsys(path, "activity", "top") runs the argument list dumpsys, activity, top.
     */
    public static void dumpsys(String targetPath, String... service_name){
        execCommand(targetPath,"dumpsys",service_name);
    }
    private static void execCommand(String targetPath, String command, String... service_name){
        // The argument array is the command followed by all extra arguments, passed directly to
        // exec without a shell.
        final String[] cmd = new String[1 + service_name.length];
        cmd[0] = command;
        System.arraycopy(service_name, 0, cmd, 1, service_name.length);
        InputStream ins = null;
        OutputStream fileOuts = null;
        try {
            Process p = Runtime.getRuntime().exec(cmd);
            ins = p.getInputStream();
            // Opening the output with default options creates the file or truncates an existing
            // one.
            fileOuts = Files.newOutputStream(new File(targetPath).toPath());

            byte[] buffer = new byte[1024];
            int length;
            // Reading until end of stream blocks until the command closes its standard output;
            // standard error is not captured.
            while ((length = ins.read(buffer)) != -1) {
                fileOuts.write(buffer, 0, length);
            }

            fileOuts.flush();
        } catch (IOException e) {
            CaeLog.e(TAG, "execCommand error! e=" + e);
        }finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    CaeLog.e(TAG, "execCommand error! e=" + e);
                }
            }
            if (fileOuts != null) {
                try {
                    fileOuts.close();
                } catch (IOException e) {
                    CaeLog.e(TAG, "execCommand error! e=" + e);
                }
            }
        }
    }

    /**
     * Returns immediately; the request, the wait and the move all happen on a thread named
     * StartBugreportThread, and results are visible only in the log.
     */
    public static void startAndMoveBugreport(String targetPath){

        Thread startBugreportThread = new Thread(() -> {
            if (targetPath == null || targetPath.isEmpty()){
                CaeLog.e(TAG, "startAndMoveBugreport - targetPath is null or empty!");
                return;
            }
            if (!startBugreport()){
                CaeLog.e(TAG, "startAndMoveBugreport - startBugreport failed!");
                return;
            }

            // 在指定位置寻找bugreport文件，复制到指定路径，删除原文件
            File bugreportDir = new File(getProperty("cae.cld.bugreport_src_dir", BUGREPORT_ABSOLUTE_PATH));
            if (!bugreportDir.exists()){
                CaeLog.e(TAG, "startAndMoveBugreport - bugreportDir not exists!");
                return;
            }

            // The folder is listed only after startBugreport returned true, that is, after the
            // end-marker file was seen and deleted.
            File[] bugreport_files = bugreportDir.listFiles();
            if (bugreport_files == null || bugreport_files.length == 0){
                CaeLog.e(TAG, "startAndMoveBugreport - bugreportDir is empty!");
                return;
            }

            // Each file whose name starts with the bugreport prefix is copied and then deleted;
            // the first copy failure ends the loop and leaves later files in the source folder.
            for (File file : bugreport_files){
                if (file.exists() && file.isFile()){
                    if (file.getName().startsWith(BUGREPORT_PREFIX)){
                        if (!copyFile2Directory(file.getAbsolutePath(), targetPath)){
                            CaeLog.e(TAG,"startAndMoveBugreport - copy bugreport failed!");
                            return;
                        }

                        // move bugreport successfully then delete
                        file.delete();
                        CaeLog.i(TAG,"startAndMoveBugreport - move "+ file.getName() + " successfully!");
                    }
                }
            }
        }, "StartBugreportThread");
        startBugreportThread.start();

    }

    /**
     * Blocks the calling thread for up to about five minutes of polling plus up to ten deletion
     * attempts, and returns true only when the end-marker file is found and then deleted.
     */
    private static boolean startBugreport(){
        CaeLog.i(TAG, "bugreport starts...");
        Parcel data = Parcel.obtain();
        IBinder mSysOptService = ServiceManager.getService("sysoptserver");

        if (mSysOptService == null) {
            CaeLog.e(TAG, "bugreport: fail to get Service : sysoptserver");
            return false;
        }
        try {
            // A one-way transaction returns without waiting for the service, so completion is
            // detected only through the end-marker file below.
            boolean res = mSysOptService.transact(CAP_BUGREPORT, data, null, IBinder.FLAG_ONEWAY);
            CaeLog.d(TAG, "bugreport transact res: " + res);

            if (!res) {
                CaeLog.e(TAG, "bugreport transact error");
                return false;
            }

            // Polling checks for the marker once per second until 300000 ms have passed since the
            // transaction.
            long start_time = System.currentTimeMillis();
            long now_time = System.currentTimeMillis();
            File f_end = new File(getProperty("cae.cld.bugreport_end_file", CldUtil.BUGREPORTOUTPUTEND));
            do {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    CaeLog.e(TAG, "bugreport sleep error: " + e.getMessage());
                }
                // check if bugreportoutputend was created
                if (f_end.exists()) {
                    // Each deletion attempt follows a 3000 ms wait; if all 10 attempts fail, the
                    // method returns false even though the report finished.
                    for (int i = 0; i < CldUtil.BUGREPORT_DELETE_END_FILE_RETRY_TIME; i++) {
                        try {
                            // delete end file after at least 3000 millisecond
                            Thread.sleep(CldUtil.BUGREPORT_DELETE_END_FILE_WAITING_MILLISECOND);

                            if (f_end.delete()) {
                                CaeLog.i(TAG, "bugreport delete end file success");
                                return true;
                            } else {
                                CaeLog.e(TAG, "bugreport delete end file error, retry times: " + i);
                            }
                        } catch (Exception e) {
                            CaeLog.e(TAG, "bugreport delete end file error, retry times: " + i , e);
                        }
                    }

                    CaeLog.d(TAG, "bugreport zip file finished");
                    return false;
                } else {
                    now_time = System.currentTimeMillis();
                }
            } while (now_time - start_time <= 300000);// 300 second
            CaeLog.e(TAG, "bugreport:  produce file over 5min");
            return false;
        } catch (RemoteException e) {
            CaeLog.e(TAG, "bugreport transact error: " + e.getMessage());
            return false;
        } finally {
            data.recycle();
        }
    }

    /**
     * Deletes depth-first, removing files and subfolders before the folder itself; a null or
     * missing folder counts as success, and the first failed deletion returns false with the rest
     * left in place.
     */
    public static boolean deleteDirectory(File directory) {
        if (directory == null || !directory.exists()) {
            return true;
        }
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        if (!deleteDirectory(file)) {
                            return false;
                        }
                    } else {
                        if (!file.delete()) {
                            return false;
                        }
                    }
                }
            }
        }
        // A plain file passed as the argument is also deleted here, because the folder branch is
        // skipped for non-folders.
        return directory.delete();
    }
}
