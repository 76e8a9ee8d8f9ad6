/*
 * Holds the state of one file-sharing session with a remote device: the items to share, file count
 * and total size, direction, status and transferred byte count. Callers fill it through the
 * setters, then startTransfer picks by direction and runs a FileReceiver or a FileTransfer on a
 * single background thread. Progress and status updates go through the notify methods, which store
 * the value and forward it to every registered observer. cancel and the status-5 branch both shut
 * the executor down, so no later transfer can start on this session. The plain fields and the
 * share items cross process boundaries through the Parcelable methods.
 */
package com.obderel.cae.BWDL.BwdlDrop;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.obderel.cae.BWDL.BwdlDrop.fileTransmission.FileReceiver;
import com.obderel.cae.BWDL.BwdlDrop.fileTransmission.FileTransfer;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropShareItem;
import com.obderel.cae.log.CaeLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BwdlDropSession implements Parcelable {

    private final static String TAG = "BwdlDropSession";

    private Context mContext;

    private FileTransfer mFileTransfer;
    private FileReceiver mFileReceiver;

    /**
     * Rebuilds sessions from parcels through the Parcel constructor; newArray only allocates the
     * array.
     */
    public static final Creator<BwdlDropSession> CREATOR = new Creator<BwdlDropSession>() {
        @Override
        public BwdlDropSession createFromParcel(Parcel in) {
            return new BwdlDropSession(in);
        }

        @Override
        public BwdlDropSession[] newArray(int size) {
            return new BwdlDropSession[size];
        }
    };

    private BwdlDropDeviceManager mDeviceManager;
    private BwdlDropEventHandler mEventHandler;

    private String mRemoteDeviceName;
    private String mRemoteDeviceMac;
    /**
     * The constructor and setShareItemList replace this list outright, so this initial list is
     * only filled by the Parcel constructor, which appends to it.
     */
    private List<BwdlDropShareItem> mShareItemList = new CopyOnWriteArrayList<>();
    /**
     * True when more than one share item was given, so one item or an empty list gives false; it
     * is recomputed whenever the list is replaced.
     */
    private boolean mMultipleFlag;
    private int mFileCount;
    private long mFileTotalSize;
    private long mTimestamp;
    private int mDirection;
    private long mTransferSize;
    private int mStatus;//会话状态

    /**
     * Copy-on-write lets the notify loops iterate while observers are added or removed from
     * another thread, without a ConcurrentModificationException.
     */
    private List<BwdlDropSessionObserver> mBwdlDropSessionObserverList = new CopyOnWriteArrayList<>();

    /**
     * One thread runs the transfer tasks one after another in submission order; once shut down, it
     * rejects any new task.
     */
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Set by cancel and never cleared, so isCancel stays true for the rest of the session.
     */
    private final AtomicBoolean isCancelled = new AtomicBoolean(false);

    /**
     * count and totalSize are stored as given and are not checked against the list. The context is
     * kept so BwdlDropManager can be reached later.
     */
    public BwdlDropSession(Context context, List<BwdlDropShareItem> shareItemList, int count, long totalSize) {
        if (shareItemList.size() > 1) {
            mMultipleFlag = true;
        } else {
            mMultipleFlag = false;
        }

        mContext = context;
        mShareItemList = shareItemList;
        mFileCount = count;
        mFileTotalSize = totalSize;

        if (mBwdlDropSessionObserverList.size() > 0) {
            mBwdlDropSessionObserverList.clear();
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change on one side
     * must be mirrored on the other or every later value shifts. Context, device manager,
     * observers, executor and the cancel flag are not in the parcel and stay at their defaults
     * here.
     */
    public BwdlDropSession(Parcel in) {
        mMultipleFlag = in.readBoolean();
        mFileCount = in.readInt();
        mFileTotalSize = in.readLong();
        mDirection = in.readInt();
        mStatus = in.readInt();
        mTransferSize = in.readLong();
        mRemoteDeviceMac = in.readString();
        mRemoteDeviceName = in.readString();
        mTimestamp = in.readLong();

        int mShareItemSize = in.readInt();
        // A negative count adds no items.
        if (mShareItemSize >= 0) {
            for (int loop = 0; loop < mShareItemSize; loop++) {
                BwdlDropShareItem item = in.readParcelable(BwdlDropShareItem.class.getClassLoader());
                mShareItemList.add(item);
            }
        }

    }

    public void setRemoteDeviceInfo(String mac, String remoteDeviceName) {
        mRemoteDeviceMac = mac;
        mRemoteDeviceName = remoteDeviceName;
        // Marks in epoch milliseconds when the remote device was set.
        mTimestamp = System.currentTimeMillis();
    }

    public void setDirection(int direction){
        mDirection = direction;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setBwdlDropDeviceManager(BwdlDropDeviceManager deviceManager) {
        mDeviceManager = deviceManager;
    }

    public void setShareItemList(List<BwdlDropShareItem> list) {
        mShareItemList = list;
        mMultipleFlag = list.size() > 1;
    }

    public boolean getMultipleFlag() {
        return mMultipleFlag;
    }

    public List<BwdlDropShareItem> getShareItemList() {
        return mShareItemList;
    }

    public String getRemoteDeviceName() {
        return mRemoteDeviceName;
    }

    public String getRemoteDeviceMac() {
        return mRemoteDeviceMac;
    }

    public int getFileCount() {
        return mFileCount;
    }

    public long getFileTotalSize() {
        return mFileTotalSize;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public int getDirection() {
        return mDirection;
    }

    public long getTransferSize() {
        return mTransferSize;
    }

    public BwdlDropDeviceManager getDeviceManager() {
        return mDeviceManager;
    }

    /**
     * An observer that is already registered is ignored. A newly added observer is told the
     * current status at once, so it does not have to wait for the next change.
     */
    public void registerBwdlSessionObserver(BwdlDropSessionObserver observer) {
        if (!mBwdlDropSessionObserverList.contains(observer)) {
            mBwdlDropSessionObserverList.add(observer);
            observer.onStatusChanged(mDeviceManager,mStatus);
        }
    }

    public void unRegisterBwdlSessionObserver(BwdlDropSessionObserver observer) {
        if (mBwdlDropSessionObserverList.contains(observer)) {
            mBwdlDropSessionObserverList.remove(observer);
        }
    }

    public void notifyObserversProgressChanged(long curTransferSize) {
        // Stored before the fan-out, so getTransferSize matches what observers last received.
        mTransferSize = curTransferSize;
        for (BwdlDropSessionObserver observer :
                mBwdlDropSessionObserverList) {
            observer.onTransferProgressChanged(mTransferSize);
        }
    }

    public void notifyObserversStatusChange(int status) {
        CaeLog.d(TAG,"notifyObserversStatusChange:"+status);
        // Stored before the loop, so an observer that registers during the loop is given the new
        // value.
        mStatus = status;
        for (BwdlDropSessionObserver observer :
                mBwdlDropSessionObserverList) {
            observer.onStatusChanged(mDeviceManager,mStatus);
        }

        // status 5 on the sending side (direction 0): post message 11 with the data link and stop the executor
        if (status == 5) {
            if (mDirection == 0) {
                mEventHandler = BwdlDropManager.getInstance(mContext).getEventHandler();
                mEventHandler.sendMessageDelay(11,mDeviceManager.getDataLink(),1000);
                mExecutor.shutdown();
            }
        }
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBoolean(mMultipleFlag);
        dest.writeInt(mFileCount);
        dest.writeLong(mFileTotalSize);
        dest.writeInt(mDirection);
        dest.writeInt(mStatus);
        dest.writeLong(mTransferSize);
        dest.writeString(mRemoteDeviceMac);
        dest.writeString(mRemoteDeviceName);
        dest.writeLong(mTimestamp);

        // The size goes in before the items so the reader knows how many to read back.
        dest.writeInt(mShareItemList.size());
        for (BwdlDropShareItem item : mShareItemList) {
            dest.writeParcelable(item, 0);
        }
    }

    /**
     * The work runs on the session executor, not on the calling thread. After a shutdown, execute
     * throws RejectedExecutionException, which is only logged, so the call does nothing. A
     * direction other than 0 or 1 starts nothing and leaves the state unchanged.
     */
    public void startTransfer(Context context) {

        CaeLog.d(TAG,"startTransfer");
        try {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // direction 1 receives files, direction 0 sends them
                if (mDirection == 1) {
                    setState(2);
                    mFileReceiver = new FileReceiver(context,mDeviceManager);
                    mFileReceiver.execute();

                } else if (mDirection == 0) {
                    setState(2);
                    mFileTransfer = new FileTransfer(context, mDeviceManager);
                    mFileTransfer.execute();

                }
            }
        });
        } catch (RejectedExecutionException e){
            CaeLog.d(TAG,"RejectedExecutionException");
        }
    }

    /**
     * shutdown lets a task that is already running finish and only blocks new ones. The flag is
     * what isCancel reports. On the sending side it posts the same delayed message 11 with the
     * data link that status 5 does.
     */
    public void cancel(){

        CaeLog.d(TAG,"interrupt transfer");
        isCancelled.set(true);
        mExecutor.shutdown();
        if (mDirection == 0) {
            mEventHandler = BwdlDropManager.getInstance(mContext).getEventHandler();
            mEventHandler.sendMessageDelay(11,mDeviceManager.getDataLink(),1000);
        }
    }

    public boolean isCancel() {
        return isCancelled.get();
    }


    /**
     * Separate from mStatus: it starts at 1, a transfer task sets it to 2, and it is neither
     * parceled nor sent to observers.
     */
    private final AtomicInteger mState = new AtomicInteger(1);

    public void setState(int state) {
        mState.set(state);
        CaeLog.d(TAG,"setState:"+state);
    }

    public int getState() {
        return mState.get();
    }

}
