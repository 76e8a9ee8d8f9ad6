/*
 * Receives the current session's files from the data-link socket channel and writes each one into
 * its receive directory. receiveFile walks the share items in order and copies each item's size in
 * bytes from the socket into a file channel, reporting cumulative progress and storing per-file
 * position and status in the database. File names go through resolveReceivePath, which rejects
 * names that resolve outside the receive directory, and each written file is handed to the media
 * scanner. At the end the session gets status 5 if the received bytes equal the session total;
 * otherwise it gets status 4 and the last file reached is deleted.
 */
package com.obderel.cae.BWDL.BwdlDrop.fileTransmission;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropDeviceManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropUtils;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropDatabase;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropShareItem;
import com.obderel.cae.log.CaeLog;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.Utils.BWDLInnerConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class FileReceiver {
    private static final String TAG = "FileReceiver";

    private BwdlDropDeviceManager mDeviceManager;
    private BwdlDropSession mSession;
    private Context mContext;
    private BwdlDropManager mBwdlDropManager;

    private BwdlDropDatabase mDatabase;

    public FileReceiver(Context context, BwdlDropDeviceManager manager) {
        mContext = context;
        mBwdlDropManager = BwdlDropManager.getInstance(context);
        mDeviceManager = manager;
        // The session is captured once here, so a session set on the device manager later is not
        // seen by this receiver.
        mSession = manager.getBwdlDropSession();
        mDatabase = new BwdlDropDatabase(mContext);
    }

    public void execute() {
        receiveFile();
    }

    private boolean receiveFile() {
        Log.d("FileReceiver","receive file");
        // Sum of the sizes of files already completed; adding the current file's position gives
        // the progress value.
        long receiveSize = 0;
        //每次最多传输20MB
        long length = 1024 * 1024 * 20;
        long position = 0;
        String fileName = null;
        SocketChannel socketChannel = null;
        //获取开始的时间戳
        long startTime = System.currentTimeMillis();
        if (mSession == null) {
            return false;
        }
        List<BwdlDropShareItem> shareItems = mSession.getShareItemList();
        BWDLDevice bwdlDevice = mDeviceManager.getDataLinkDevice();
        if(bwdlDevice != null && bwdlDevice.getConnectivityType() == BWDLInnerConstant.ConnectivityType.SocketChannel){
            socketChannel = (SocketChannel) bwdlDevice.getDeviceInfo();
        }
        // Only a socket-channel data link can be read here; otherwise observers get status 4 and
        // nothing is written.
        if (socketChannel == null) {
            CaeLog.d(TAG, "socketChannel == null");
            mSession.notifyObserversStatusChange(4);
            return false;
        }

        for (BwdlDropShareItem item : shareItems) {
            long fileSize = item.getSize();
            fileName = item.getFileName();
            Uri fileURI = item.getUri();
            CaeLog.d(TAG, "fileUri:" + fileURI.toString() + " size:" + fileSize);
            if (mSession.isCancel()) {
                break;
            }
            try {
                FileOutputStream fileOutputStream = obtainFileOutputStream(fileName);
                if (fileOutputStream == null) {
                    throw new IOException("Cannot open receive file: " + fileName);
                }
                FileChannel fileChannel = fileOutputStream.getChannel();
                // The loop also runs when position equals fileSize, so after the last chunk one
                // more transferFrom call is made with length zero. For a 50 MB file, chunks of 20,
                // 20 and 10 MB bring position to 50 MB; the zero-length call then returns 0 and
                // the success branch runs.
                while (position < fileSize || position == fileSize) {
                    long finalLength = Math.min(length, fileSize - position);
                    long numBytes = fileChannel.transferFrom(socketChannel, position, finalLength);
                    if (numBytes <= 0) {
                        // Getting zero bytes before the file is complete counts as a closed
                        // connection and is raised as an error, which ends the whole transfer.
                        if (position < fileSize) {
                            fileChannel.close();
                            throw new IOException("Connection closed before file was fully received: " + fileName);
                        }
                        // The file's size is added to the running total only at this point, and
                        // position is reset for the next item.
                        receiveSize = receiveSize + position;
                        position = 0;
                        CaeLog.d(TAG, "file receive success:" + fileURI.toString());
                        //更新数据库数据
                        mDatabase.updateShareInfoFieldToDB(fileURI, mSession.getTimestamp(), "Status", 5);
                        break;
                    }
                    position += numBytes;
                    mSession.notifyObserversProgressChanged(receiveSize + position);
                    mDatabase.updateShareInfoFieldToDB(fileURI, mSession.getTimestamp(), "Position", position);
                    // Stopping on cancel skips adding this file to receiveSize, so the final size
                    // check fails.
                    if (mSession.isCancel()) {
                        break;
                    }
                }
                //flush and close to make sure file is saved ok!
                fileChannel.force(false);
                fileChannel.close();
                if (fileName != null) {
                    new ScanFileAsyncTask(mContext).execute(fileName);
                }
            } catch (IOException e) {
                CaeLog.d(TAG, e.toString());
                // Any I/O failure, including a file that cannot be opened, sends a failure notice
                // and stops the loop over the remaining items.
                mBwdlDropManager.sendTransferFailForUser("user interrupt", mSession);
                break;
            }
        }

        // Completion is judged only by comparing the total of completed sizes with the session
        // total; files of 3 and 5 bytes against a total of 8 give status 5.
        if (mSession.getFileTotalSize() == receiveSize) {
            long endTime = System.currentTimeMillis();
            CaeLog.d(TAG, "ReceiveFile done, receive time：" + (endTime - startTime));
            mSession.notifyObserversStatusChange(5);
        } else {
            // fileName still names the last item the loop reached, so only that one file is
            // removed and earlier finished files are kept.
            CaeLog.d(TAG, "ReceiveFile interrupt");
            mSession.notifyObserversStatusChange(4);
            //删除不完整的文件
            deleteIncompleteFile(fileName);
        }

        return true;
    }

    /**
     * Obtain the file output stream to receive the file, or null on failure.
     */
    private FileOutputStream obtainFileOutputStream(String fileName) {
        FileOutputStream outputStream = null;
        try {
            Path path = resolveReceivePath(fileName);
            if (path == null) {
                throw new IOException("File name outside receive directory: " + fileName);
            }
            File file = path.toFile();
            File parent = file.getParentFile();
            // mkdirs creates any missing parent folders; createNewFile does nothing if the file
            // already exists, and FileOutputStream then truncates it.
            if (!parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
            CaeLog.d(TAG, "receive files: " + file.toString());
            outputStream = new FileOutputStream(file);
        } catch (IOException e) {
            CaeLog.e(TAG, e.getMessage());
        }
        return outputStream;
    }

    /**
     * Resolve the file name inside its receive directory, or null if it points outside of it.
     */
    private static Path resolveReceivePath(String fileName) {
        String directory = BwdlDropUtils.obtainReceiveDirectoryPath(fileName);
        // Both paths are made absolute and normalized so that ".." segments are collapsed before
        // the prefix check.
        Path base = Paths.get(directory).toAbsolutePath().normalize();
        Path path = Paths.get(directory, fileName).toAbsolutePath().normalize();
        // startsWith compares whole path elements, so a name like "../x" that resolves beside the
        // directory is rejected; a name such as "." that resolves to the directory itself is
        // rejected too.
        if (!path.startsWith(base) || path.equals(base)) {
            return null;
        }
        return path;
    }

    //删除不完整的文件
    private void deleteIncompleteFile(String fileName) {
        CaeLog.d(TAG, "deleteIncompleteFile: " + fileName);
        if (fileName == null) {
            return;
        }
        Path path = resolveReceivePath(fileName);
        if (path == null) {
            CaeLog.e(TAG, "File name outside receive directory: " + fileName);
            return;
        }
        String filePath = path.toString();
        File file = new File(filePath);

        if (file.exists()) {
            if (file.delete()) {
                CaeLog.d(TAG, "Deleted incomplete file: " + filePath);
            } else {
                CaeLog.e(TAG, "Failed to delete incomplete file: " + filePath);
            }
        } else {
            CaeLog.d(TAG, "File does not exist: " + filePath);
        }
    }


    /**
     * Resolves the saved file's path off the main thread and then asks the media scanner to index
     * it; names that fail resolution are skipped.
     */
    private static class ScanFileAsyncTask extends AsyncTask<String, Void, String> {
        private Context mContext;

        public ScanFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            String fileName = params[0];
            Path path = resolveReceivePath(fileName);
            return path == null ? null : path.toString();
        }

        @Override
        protected void onPostExecute(String filePath) {
            if (filePath == null) {
                return;
            }
            MediaScannerConnection.scanFile(mContext, new String[]{filePath}, null, null);
        }
    }
}
