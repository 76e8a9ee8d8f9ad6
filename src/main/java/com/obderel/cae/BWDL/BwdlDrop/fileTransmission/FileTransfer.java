/*
 * Streams every file of the current share session over the data link's socket channel and reports
 * progress and the final outcome. The share items come from the manager's session. The socket
 * comes from the device manager's data-link device. Progress and completion for each item are
 * written to the database, keyed by the item URI and the session timestamp. Each file goes out in
 * fragments through FileChannel.transferTo, and a running byte total feeds the session observers;
 * after the loop that total is compared with the session's declared size to choose the status
 * observers receive.
 */
package com.obderel.cae.BWDL.BwdlDrop.fileTransmission;

import android.content.Context;
import android.net.Uri;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropDeviceManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropEventHandler;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropDatabase;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropShareItem;
import com.obderel.cae.log.CaeLog;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.Utils.BWDLInnerConstant;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;
import java.util.List;

public class FileTransfer {
    private static final String TAG = "FileTransfer";
    private Context mContext;
    private BwdlDropManager mBwdlDropManager;
    private BwdlDropSession mSession;
    private BwdlDropEventHandler mEventHandler;
    private BwdlDropDeviceManager mDeviceManager;
    private BwdlDropDatabase mDatabase;

    /**
     * The session used for cancel checks and notifications is taken from the device manager here,
     * while the list of files is read from the drop manager's session when sending starts.
     */
    public FileTransfer(Context context, BwdlDropDeviceManager manager){
        mContext = context;
        mBwdlDropManager = BwdlDropManager.getInstance(context);
        mDeviceManager = manager;
        mSession = manager.getBwdlDropSession();
        mDatabase = new BwdlDropDatabase(mContext);
        mEventHandler = mBwdlDropManager.getEventHandler();
    }

    /**
     * Runs the whole transfer on the calling thread and drops the boolean result, so callers learn
     * the outcome only through session observers.
     */
    public void execute() {
        SendFile();
    }

    /**
     * Returns true once the send loop is entered, whatever its outcome. Returns false when the
     * socket, share list or session is missing, or at once when an item has no input stream.
     */
    private boolean SendFile() {
        CaeLog.d(TAG, "SendFile");
        FileChannel fileChannel;
        SocketChannel socketChannel = null;
        List<BwdlDropShareItem> shareItemList = null;
        long position = 0;
        long fragmentSize = 20 * 1024 * 1024; // 20 MB per transferTo call
        long tranferSize = 0;

        if(mBwdlDropManager.getSession() != null) {
            shareItemList = mBwdlDropManager.getSession().getShareItemList();
        }

        BWDLDevice mBwdlDevice = mDeviceManager.getDataLinkDevice();
        // Only the SocketChannel connectivity type yields a socket; any other type leaves it null
        // and leads to the error branch below.
        if(mBwdlDevice != null && mBwdlDevice.getConnectivityType() == BWDLInnerConstant.ConnectivityType.SocketChannel){
            socketChannel = (SocketChannel)mBwdlDevice.getDeviceInfo();
        }

        if(socketChannel != null && shareItemList != null && mSession != null) {
            long startTime = System.currentTimeMillis();
            for(BwdlDropShareItem shareItem:shareItemList){
                Uri currentUri = shareItem.getUri();
                if(mSession.isCancel()){
                    break;
                }
                try {
                    FileInputStream fileInputStream = shareItem.getFileInputStream();
                    if (fileInputStream == null) {
                        CaeLog.d(TAG, "fileInputStream == null!");
                        return false;
                    }
                    fileChannel = fileInputStream.getChannel();
                    // With a non-blocking socket, transferTo can return 0 while the send buffer is
                    // full, which the loop below would take as the end of the file.
                    socketChannel.configureBlocking(true);

                    long fileSize = fileChannel.size();
                    CaeLog.d(TAG, "file size："+fileSize+" uri:"+currentUri);

                    // A transfer returning no bytes marks the end of the current file
                    while (position == fileSize || position < fileSize) {
                        long sendSize = Math.min(fragmentSize, fileSize - position);
                        // transferTo may move fewer bytes than requested; position advances only
                        // by the count actually written, and the next pass continues from there.
                        long transferNum = fileChannel.transferTo(position, sendSize, socketChannel);
                        if (transferNum <= 0) {
                            // Adds the finished file's full length to the running total, which
                            // then offsets the next file's progress: after a 3 MB file, 1 MB into
                            // the next reports 4 MB.
                            tranferSize += position;
                            CaeLog.d(TAG, "file transfer success:" + currentUri.toString());
                            // position is shared across all items, so it must return to 0 before
                            // the next file starts.
                            position = 0;
                            mDatabase.updateShareInfoFieldToDB(currentUri, mSession.getTimestamp(), "Status", 5);
                            break;
                        } else {
                            position += transferNum;
                            mSession.notifyObserversProgressChanged(tranferSize+position);
                            mDatabase.updateShareInfoFieldToDB(currentUri, mSession.getTimestamp(), "Position", position);
                        }
                        // Checked after each fragment, so a cancel takes effect within at most 20
                        // MB; the check at the top of the outer loop then stops the list.
                        if(mSession.isCancel()){
                            break;
                        }
                    }
                    fileChannel.force(false);

                } catch (IOException e) {
                    CaeLog.d(TAG, e.toString());
                    // An I/O error stops the whole list, and the bytes of the file in progress are
                    // never added to tranferSize.
                    mBwdlDropManager.sendTransferFailForUser("user interrupt", mSession);
                    break;
                }
            }

            // Success needs the bytes sent to equal the session's declared total exactly. In both
            // branches the state is set to 5; only the status passed to observers differs (5
            // versus 4).
            if(mSession.getFileTotalSize() == tranferSize){
                long endTime = System.currentTimeMillis();
                CaeLog.d(TAG, "Transfer success, total time time："+(endTime-startTime));
                mSession.setState(5);
                mSession.notifyObserversStatusChange(5);
            } else {
                CaeLog.d(TAG, "Transfer interrupt");
                mSession.setState(5);
                mSession.notifyObserversStatusChange(4);
            }
            return true;
        } else {
            CaeLog.d(TAG, "send file err! socketChannel:"+socketChannel+" mSession:"+mSession);
            if (mSession != null) {
                mSession.notifyObserversStatusChange(4);
            }
            return  false;
        }
    }
}
