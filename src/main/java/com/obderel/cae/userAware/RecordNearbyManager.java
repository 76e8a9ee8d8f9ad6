/*
 * Coordinates recording of nearby WiFi, Bluetooth, cell, location, audio, sensor and HAR data
 * across a set of injected managers, and streams HAR level-2 data to clients through a
 * shared-memory double buffer. The singleton from getInstance must receive its managers through
 * initManager first, because the recording methods call them without null checks. Two separate
 * flags drive the timed recordNearbyInfo session and the callback-driven session, and each start
 * first creates a timestamped directory and hands per-manager log files out before scanning
 * begins. For level-2 collection, setLevel2DataCollection maps a shared region split into two
 * halves, schedules per-request-type scans on single-thread executors, and postHarLevel2Data
 * writes length-prefixed parcels into the active half, notifying the registered response callbacks
 * when a half fills or 500 ms pass. A wake lock and a timeout thread bound each collection, and
 * stopHarLevel2DataCollection tears these down again.
 */
package com.obderel.cae.userAware;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.system.ErrnoException;
import android.system.OsConstants;

import com.obderel.cae.R;
import com.obderel.cae.libs.useraware.BtAwareInfo;
import com.obderel.cae.libs.useraware.CellAwareInfo;
import com.obderel.cae.libs.useraware.GnssSvAwareInfo;
import com.obderel.cae.libs.useraware.HarLevel2DataReq;
import com.obderel.cae.libs.useraware.HarLevel2DataResp;
import com.obderel.cae.libs.useraware.HarShmPacketsReader;
import com.obderel.cae.libs.useraware.ICaeUserAwareCallback;
import com.obderel.cae.libs.useraware.LocationAwareInfo;
import com.obderel.cae.libs.useraware.UnifiedDataPacket;
import com.obderel.cae.location.util.LocationUtil;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.datacollection.FileController;
import com.obderel.cae.userAware.mediaaware.AudioAwareInfoManger;
import com.obderel.cae.userAware.ui.InnerAwareInfoCallback;
import com.obderel.cae.utils.CaeUtil;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordNearbyManager {
    private static final String TAG = RecordNearbyManager.class.getSimpleName();
    /**
     * Created lazily by the synchronized getInstance and never reset, so every caller shares one
     * set of managers, flags and buffers.
     */
    private static RecordNearbyManager sInstance;

    private WifiAwareInfoManager mWifiAwareInfoManager;
    private BtAwareInfoManager mBtAwareInfoManager;
    private LocationAwareInfoManager mLocationAwareInfoManager;
    private CellAwareInfoManger mCellAwareInfoManager;
    private AudioAwareInfoManger mAudioAwareInfoManager;
    private SensorCollectManager mSensorCollectManager;
    private OemHarInfoManager mOemHarInfoManager;
    /**
     * Assigned by setFileController and cleared by cleanupFileController.
     */
    private FileController mFileController;
    /**
     * Held only during level-2 collection; created lazily in acquireWakeLock and nulled after an
     * explicit release, so the next acquire builds a new lock.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Sleeps for the timed session's timeout and then ends the session; cancelRecord interrupts
     * and clears it.
     */
    private Thread mRecordThread;
    /**
     * Guards the timed recordNearbyInfo session; the timeout thread clears it with compareAndSet
     * so that it and an explicit stop do not both run cancelRecord.
     */
    private final AtomicBoolean mIsRecording = new AtomicBoolean(false);
    /**
     * Set by recordNearbyInfoByCallback and cleared by cancelRecord and cleanupFileController,
     * which lets startPeriodicUploadRecording start a new callback session right after a cancel.
     */
    private final AtomicBoolean mIsRecordingByCallback = new AtomicBoolean(false);
    /**
     * Gates level-2 collection: postHarLevel2Data drops data while it is false, and
     * processHarLevel2DataReq skips the remaining requests once it turns false.
     */
    private final AtomicBoolean mIsHarLevel2DataRecording = new AtomicBoolean(false);

    /**
     * Binder clients; every access is also synchronized on the list itself, because
     * RemoteCallbackList allows only one beginBroadcast/finishBroadcast pair at a time.
     */
    private final RemoteCallbackList<ICaeUserAwareCallback> mUserAwareCallbacks = new RemoteCallbackList<>();
    /**
     * Plain ArrayList guarded by locking on itself; notifyInnerCallbacks iterates a snapshot so
     * callbacks can change registration while being notified.
     */
    private final List<InnerAwareInfoCallback> mInnerAwareInfoCallbacks = new ArrayList<>();

    /**
     * Clients of level-2 collection; shared memory is created when the first one is added and
     * released when the last one is removed.
     */
    private final List<HarLevel2DataResp> mHarLevel2DataRespList = new ArrayList<>();

    /**
     * Runs postHarLevel2DataInternal off the caller's thread; with a cached pool, packets reach
     * the buffer in the order the pool threads take mShmBufferLock.
     */
    private final ExecutorService mHarDataExecutor = Executors.newCachedThreadPool();

    /**
     * Executors keyed by request type (1, 2 and 4); each scheduling round looks its executor up
     * here, so once the map is cleared a round that is still running returns without scheduling
     * another.
     */
    private final ConcurrentMap<Integer, ScheduledExecutorService> mHarTaskMap = new ConcurrentHashMap<>();

    /**
     * Region of BUFFER_CAPACITY bytes; each client receives its own duplicated descriptor for it
     * through onCollectStats.
     */
    private SharedMemory mHarLevel2DaraShm = null;
    /**
     * Read-write mapping of the whole region, guarded by mShmBufferLock; null means writers must
     * not touch it.
     */
    private ByteBuffer mHarShmMappedBuffer = null;
    private Thread mHarDataThread;
    /**
     * Half currently being written, 0 or 1; half i starts at byte i * SHM_BUFFER_SIZE_THRESHOLD.
     */
    private int mCurrentShmBufferIndex = 0;
    /**
     * Bytes used in the current half; each packet adds 4 bytes of length plus its payload.
     */
    private int mCurrentShmBufferOffset = 0;
    /**
     * Time of the last flush or of collection start; a packet that arrives 500 ms or more after it
     * forces a flush.
     */
    private long mLastNotifyTime = 0;
    private static final int TIMEOUT_SHM_BUFFER_SEND_MS = 500;

    /**
     * Together with the two fields below, this detects a session that started but recorded no
     * later end: start greater than end, compared against that session's timeout in milliseconds.
     */
    private long mLastHarCollectStartTime = 0;
    private long mLastHarCollectEndTime = 0;
    private int mLastHarCollectTimeout = 0;

    /**
     * Size of one half of the shared region, the same value HarShmPacketsReader reports, so writer
     * and reader agree on where each half begins.
     */
    private static final int SHM_BUFFER_SIZE_THRESHOLD = HarShmPacketsReader.getSingleBufferSize();
    private static final String HAR_LEVEL2_DATA_SHM = "HarLevel2DataShm";
    /**
     * Two halves, so clients can read one while the other is being filled.
     */
    private static final int BUFFER_CAPACITY = SHM_BUFFER_SIZE_THRESHOLD * 2;
    /**
     * -1 when no file controller is set; mode 1 makes setFileController and
     * startPeriodicUploadRecording start a callback recording.
     */
    private int mFileControllerMode = -1;

    /**
     * 用于共享内存缓冲区写入的锁
     */
    private final Object mShmBufferLock = new Object();

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private RecordNearbyManager() {
    }

    /**
     * Synchronized so concurrent first calls still create one instance.
     */
    public static synchronized RecordNearbyManager getInstance() {
        if (sInstance == null) {
            sInstance = new RecordNearbyManager();
        }
        return sInstance;
    }

    /**
     * 初始化 RecordNearbyManager 以管理各种信息 Manager。
     *
     * @param wifiAwareInfoManager   WiFi 意识信息管理器。
     * @param btAwareInfoManager     蓝牙意识信息管理器。
     * @param locationAwareInfoManager 位置意识信息管理器。
     * @param cellAwareInfoManger     蜂窝意识信息管理器。
     * @param audioAwareInfoManger    音频意识信息管理器。
     * @param sensorCollectManager    传感器采集管理器。
     * @param oemHarInfoManager       OEM HAR 信息管理器。
     */
    public void initManager(WifiAwareInfoManager wifiAwareInfoManager,
                            BtAwareInfoManager btAwareInfoManager,
                            LocationAwareInfoManager locationAwareInfoManager,
                            CellAwareInfoManger cellAwareInfoManger,
                            AudioAwareInfoManger audioAwareInfoManger,
                            SensorCollectManager sensorCollectManager,
                            OemHarInfoManager oemHarInfoManager) {
        // Must run before any recording method; the managers are stored as given and later called
        // without null checks.
        mWifiAwareInfoManager = wifiAwareInfoManager;
        mBtAwareInfoManager = btAwareInfoManager;
        mLocationAwareInfoManager = locationAwareInfoManager;
        mCellAwareInfoManager = cellAwareInfoManger;
        mAudioAwareInfoManager = audioAwareInfoManger;
        mSensorCollectManager = sensorCollectManager;
        mOemHarInfoManager = oemHarInfoManager;
    }

    public boolean isRecording() {
        return mIsRecording.get();
    }

    public boolean isRecordingByCallback() {
        return mIsRecordingByCallback.get();
    }

    public boolean isHarLevel2DataRecording() {
        return mIsHarLevel2DataRecording.get();
    }

    /**
     * recordNearbyInfoByCallback 函数用于记录附近信息以及相关的传感器数据。
     *
     * @param context 应用上下文。
     * @param start 记录是否应该开始。
     * @param sceneString 场景描述或名称。
     * @return 如果记录状态成功更改则返回 true，否则返回 false。
     */
    public boolean recordNearbyInfoByCallback(Context context, boolean start, String sceneString) {
        // 检查是否已经处于要开始或停止的状态
        if (start == mIsRecordingByCallback.get()) {
            // A repeated start or stop returns false and touches no manager.
            CaeLog.d(TAG, "recordNearbyInfo, already in " + (start ? "start" : "stop") + " state");
            return false;
        }

        // 更新记录状态
        mIsRecordingByCallback.set(start);
        CaeLog.i(TAG, "recordNearbyInfo: start: " + start);

        // The stop path only stops sensor collection and HAR status recording; unlike cancelRecord
        // it leaves the other managers running and notifies no callbacks.
        if (!start) {
            mSensorCollectManager.stopSensorCollect();
            mOemHarInfoManager.stopRecordHarStatus();
            return true;
        }

        // 创建附近信息文件
        createNearbyInfoFile(context, sceneString);

        // 开始传感器数据采集
        mSensorCollectManager.startSensorCollect(4064);

        // 开始记录 HAR 状态
        mOemHarInfoManager.startRecordHarStatus();

        // Returns true once the flag has changed; createNearbyInfoFile returns nothing, so a
        // directory that could not be created does not change this result.
        return true;
    }
    /**
     * recordNearbyInfo 函数用于根据指定的 mask 记录附近的信息。
     *
     * @param context      应用上下文。
     * @param start        记录是否应该开始。
     * @param sceneString  场景描述或名称。
     * @param timeout      如果记录开始，则记录类型的超时时间。
     * @param mask         一个指定哪些信息需要记录的掩码。
     * @return 如果记录状态成功更改则返回 true，否则返回 false。
     */
    public boolean recordNearbyInfo(Context context, boolean start, String sceneString, int timeout, int mask) {
        // 检查是否已经处于要开始或停止的状态
        if (start == mIsRecording.get()) {
            // A repeated start or stop returns false without touching the managers or the timeout
            // thread.
            CaeLog.d(TAG, "recordNearbyInfo, already in " + (start ? "start" : "stop") + " state");
            return false;
        }

        // 更新记录状态
        mIsRecording.set(start);
        // The mask is logged as two hex digits; mask 27 logs 0x1B and below starts WiFi (bit 1),
        // BLE (bit 2), location (bit 8) and, on Android 12 or later, audio (bit 0x10), skipping
        // cell (bit 4).
        CaeLog.i(TAG, "recordNearbyInfo: start: " + start + ", timeout: " + timeout +
                ", mask:0x" + String.format("%02X", mask));

        // Files are created before callbacks fire and before the managers start, so each manager
        // already has its log file when it begins scanning.
        if (start) {
            // 创建附近信息文件
            createNearbyInfoFile(context, sceneString);
            // 通知内部和外部回调，开始记录
            notifyInnerCallbacks(InnerAwareInfoCallback::onRecordNearbyStatus, true);
            notifyCallbacks(ICaeUserAwareCallback::onRecordNearbyStatus, true);

            // 创建并启动新线程来处理记录
            mRecordThread = new Thread(() -> {
                // Both the timeout and an explicit stop clear mIsRecording; compareAndSet lets
                // only the one that still sees true run cancelRecord, and an explicit stop also
                // interrupts this sleep.
                try {
                    // 等待超时时间
                    Thread.sleep(timeout);
                    // 检查是否仍在记录
                    if (mIsRecording.compareAndSet(true, false)) {
                        CaeLog.d(TAG, "recordNearbyInfo timeout arrived");
                        // 取消记录
                        cancelRecord(context);
                        // 开始定期上传记录
                        startPeriodicUploadRecording(context);
                    }
                } catch (InterruptedException e) {
                    // The interrupt comes from cancelRecord, so there is nothing more to do here.
                    CaeLog.i(TAG, "recordNearbyInfo: Interrupted");
                }
            }, "RecordNearbyThread");
            // Started before the managers, so the timeout counts from this point.
            mRecordThread.start();

            // 根据掩码开始特定信息的记录
            if ((mask & 1) == 1) {
                mWifiAwareInfoManager.startWifiRecord(true);
            }
            if ((mask & 2) == 2) {
                mBtAwareInfoManager.startBleScan(false);
            }
            if ((mask & 8) == 8) {
                mLocationAwareInfoManager.startLocationScan(false);
            }
            if ((mask & 4) == 4) {
                mCellAwareInfoManager.startCellRecord(true);
            }
            // Audio starts only on Android 12 (API S) and later; on older releases bit 0x10 is
            // still passed to sensor collection below.
            if ((mask & 0x10) == 0x10 &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mAudioAwareInfoManager.startRecordingExternal();
            }

            // 开始传感器数据采集
            mSensorCollectManager.startSensorCollect(mask);
        } else {
            // 取消记录
            cancelRecord(context);
            // 开始定期上传记录
            startPeriodicUploadRecording(context);
        }

        // Reached by both the start and stop branches.
        return true;
    }

    /**
     * startPeriodicUploadRecording 函数用于在文件控制器处于上传模式时重新开始记录附近信息。
     *
     * @param context 应用的上下文对象。
     */
    public void startPeriodicUploadRecording(Context context) {
        // Only mode 1 restarts; cancelRecord has already cleared mIsRecordingByCallback, so the
        // state check in recordNearbyInfoByCallback passes and a new directory is created.
        if (mFileControllerMode == 1) {
            CaeLog.i(TAG, "cancelRecord with file controller begin record");
            recordNearbyInfoByCallback(context, true,
                    CaeUtil.getStringValueFromXML(context, R.string.user_aware_har_UT_raw_data_file_title));
        }
    }

    /**
     * cancelRecord 函数用于取消当前的附近信息记录，并停止相关的数据采集。
     *
     * @param context 应用的上下文对象。
     */
    public void cancelRecord(Context context) {
        // Stops every manager whatever mask started the session, so stop calls also reach managers
        // that were never started.
        CaeLog.i(TAG, "cancelRecord");
        // 中断并清理记录线程
        if (mRecordThread != null) {
            // On the timeout path this runs on mRecordThread itself, so the interrupt only sets
            // its own flag before the thread finishes.
            mRecordThread.interrupt();
            mRecordThread = null;
        }
        // 停止各个管理器的记录和扫描
        mWifiAwareInfoManager.startWifiRecord(false);
        mBtAwareInfoManager.stopBleScan();
        mLocationAwareInfoManager.stopLocationScan();
        // The geofence file is written out as part of stopping.
        mLocationAwareInfoManager.dumpGeofenceFile();
        mCellAwareInfoManager.startCellRecord(false);
        mAudioAwareInfoManager.stopRecordingExternal();
        mSensorCollectManager.stopSensorCollect();
        // Sensor and HAR status are also what a callback session runs, so this ends that session
        // too; the callback flag is cleared below, while mIsRecording is left to the caller.
        mOemHarInfoManager.stopRecordHarStatus();
        // 通知内部回调记录结束
        notifyInnerCallbacks(InnerAwareInfoCallback::onRecordNearbyStatus, false);
        // 通知外部回调记录结束
        notifyCallbacks(ICaeUserAwareCallback::onRecordNearbyStatus, false);
        // 设置记录状态为false
        mIsRecordingByCallback.set(false);
    }

    // 创建记录附近信息所需的文件
    private void createNearbyInfoFile(Context context, String fileNameString) {
        // One timestamp feeds both the directory name and the per-file time suffix, so they match.
        long mNow = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mNow);
        String fileName = fileNameString;

        // 处理文件名，去除特定前缀和特定字符
        if (fileName != null && !fileName.isEmpty()) {
            // The prefix comes from a string resource and is removed only when the name starts
            // with it.
            String userSelect = CaeUtil.getStringValueFromXML(context, R.string.user_aware_user_select_scene);
            // 去除前缀
            if (fileName.startsWith(userSelect)) {
                fileName = fileName.substring(userSelect.length());
            }

            // 替换特殊字符
            if (fileName.contains("/")) {
                // Slashes become underscores so the scene name cannot add directory levels; scene
                // "A/B" at 14:05:09 gives a directory ending in _140509_A_B.
                fileName = fileName.replace("/", "_");
            }
        }

        // 获取调试日志路径
        File nearbyFile = CaeUtil.getDebugLogPathFile(context);
        // 创建数据目录
        File dataDir = new File(nearbyFile, String.format(Locale.CHINA,
                "%ty%tm%td_" +
                        "%tH%tM%tS_" +
                        fileName ,
                c, c, c, c, c, c));

        // 如果目录不存在，则创建它
        if (!dataDir.exists()) {
            // If the directory cannot be created the method returns, and no manager receives a
            // file.
            if (!dataDir.mkdirs()) {
                return;
            }
        }

        try {
            // 创建描述文件
            File descFile = new File(dataDir, fileName + ".txt");
            // An existing description file also ends the method early, while an IOException is
            // only logged and manager setup continues.
            if (!descFile.createNewFile()) {
                return;
            }
        } catch (IOException e) {
            CaeLog.e(TAG, "createNearbyInfoFile: IOException -- ", e);
        }

        // 为每个管理器创建或获取特定的记录文件
        String mTimeAppender = String.format(Locale.CHINA, "%tH.%tM.%tS", c, c, c);
        // The suffix is HH.mm.ss, so at 14:05:09 the location record is named
        // nearby_location14.05.09; a null or empty scene leaves fileName unchanged in the paths.
        mLocationAwareInfoManager.recordLocationFile(
                "nearby_location" + mTimeAppender,
                new File(dataDir, "location.log"));
        mBtAwareInfoManager.recordBtFile(
                "nearby_bt" + mTimeAppender,
                new File(dataDir, "bt_scan.log"));
        mWifiAwareInfoManager.recordWifiFile(
                "nearby_wifi" + mTimeAppender,
                new File(dataDir, "wifi_scan.log"));
        mCellAwareInfoManager.recordCellFile(
                "nearby_cell" + mTimeAppender,
                new File(dataDir, "cell_scan.log"));
        // Audio receives the directory rather than a single file.
        mAudioAwareInfoManager.recordAudioFile(
                "nearby_audio" + mTimeAppender, dataDir);
        mSensorCollectManager.recordSensorFile(
                "sensor_collect" + mTimeAppender,
                new File(dataDir, "sensor_collect.log"));

        UserAwareService.getService().recordAwareFile(
                "user_aware" + mTimeAppender,
                new File(dataDir, "user_aware_events.log"));

        mLocationAwareInfoManager.recordGeofenceEventsFile(
                "all_geofence_events" + mTimeAppender,
                new File(dataDir, "all_geofence_events.log"));

        mOemHarInfoManager.recordHarEventsFile(
                "har_state" + mTimeAppender,
                new File(dataDir, "har_status_events.log"));
    }

    /**
     * notifyCallbacks 函数用于通知所有注册的回调。
     *
     * @param action 回调动作的实现。
     * @param info 通知时传递的附加信息。
     * @param <T> 通知信息的泛型类型。
     */
    public <T> void notifyCallbacks(CallbackAction<T> action, T info) {
        // Locking keeps broadcasts from two threads from overlapping on the shared
        // RemoteCallbackList.
        synchronized (mUserAwareCallbacks) {
            int n = mUserAwareCallbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                ICaeUserAwareCallback callback = mUserAwareCallbacks.getBroadcastItem(i);
                if (callback != null) {
                    try {
                        // A null info skips every callback, and an exception from one client is
                        // logged so the remaining clients are still reached.
                        if (info != null) {
                            action.execute(callback, info);
                        }
                    } catch (Exception e) {
                        CaeLog.e(TAG, "notifyCallbacks exception" + e);
                    }
                }
            }
            // Reached after every item, since exceptions inside the loop are caught.
            mUserAwareCallbacks.finishBroadcast();
        }
    }

    /**
     * notifyInnerCallbacks 函数用于通知所有注册的内部回调。
     *
     * @param callbackAction 内部回调动作的实现。
     * @param info 通知时传递的附加信息。
     * @param <T> 通知信息的泛型类型。
     */
    public <T> void notifyInnerCallbacks(InnerCallbackAction<T> callbackAction, T info) {
        List<InnerAwareInfoCallback> callbacks;
        synchronized (mInnerAwareInfoCallbacks) {
            // The snapshot lets callbacks register or unregister during the loop and runs them
            // outside the lock; unlike notifyCallbacks, null info is passed on and an exception
            // stops the loop and reaches the caller.
            callbacks = new ArrayList<>(mInnerAwareInfoCallbacks);
        }
        for (InnerAwareInfoCallback callback : callbacks) {
            callbackAction.execute(callback, info);
        }
    }

    /**
     * registerCallback 函数用于注册外部回调。
     *
     * @param callback 注册的外部回调对象。
     */
    public void registerCallback(ICaeUserAwareCallback callback) {
        CaeLog.d(TAG, "registerCallback");
        synchronized (mUserAwareCallbacks) {
            // Locked on the same list as notifyCallbacks so registration does not interleave with
            // a broadcast.
            mUserAwareCallbacks.register(callback);
        }
    }

    /**
     * unregisterCallback 函数用于注销外部回调。
     *
     * @param callback 注销的外部回调对象。
     */
    public void unregisterCallback(ICaeUserAwareCallback callback) {
        CaeLog.d(TAG, "unregisterCallback");
        synchronized (mUserAwareCallbacks) {
            mUserAwareCallbacks.unregister(callback);
        }
    }

    /**
     * registerInnerCallback 函数用于注册内部回调。
     *
     * @param innerAwareInfoCallback 注册的内部回调对象。
     */
    public void registerInnerCallback(InnerAwareInfoCallback innerAwareInfoCallback) {
        CaeLog.d(TAG, "registerInnerCallback");
        synchronized (mInnerAwareInfoCallbacks) {
            // The contains check keeps each inner callback once, so a second registration does not
            // cause double notifications.
            if (!mInnerAwareInfoCallbacks.contains(innerAwareInfoCallback)) {
                mInnerAwareInfoCallbacks.add(innerAwareInfoCallback);
            }
        }
    }

    /**
     * unregisterInnerCallback 函数用于注销内部回调。
     *
     * @param innerAwareInfoCallback 注销的内部回调对象。
     */
    public void unregisterInnerCallback(InnerAwareInfoCallback innerAwareInfoCallback) {
        CaeLog.d(TAG, "unregisterInnerCallback");
        synchronized (mInnerAwareInfoCallbacks) {
            mInnerAwareInfoCallbacks.remove(innerAwareInfoCallback);
        }
    }

    /**
     * setFileController 函数用于设置文件控制器的运行模式。
     *
     * @param context 应用的上下文对象。
     * @param fileControllerRunMode 文件控制器运行模式。
     */
    public void setFileController(Context context, int fileControllerRunMode) {
        CaeLog.d(TAG,"enter setFileController and mode is " + fileControllerRunMode);
        mFileController = FileController.getInstance(context);
        mFileController.setRunMode(fileControllerRunMode);
        // Remembered so startPeriodicUploadRecording can restart a callback recording after each
        // cancel.
        mFileControllerMode = fileControllerRunMode;

        // Mode 1 starts a callback recording at once, named by the resource title; if one is
        // already running, that call returns false and nothing changes.
        if (fileControllerRunMode == 1) {
            recordNearbyInfoByCallback(context, true,
                    CaeUtil.getStringValueFromXML(context, R.string.user_aware_har_UT_raw_data_file_title));
        }
    }

    /**
     * cleanupFileController 函数用于清理文件控制器的资源。
     */
    public void cleanupFileController() {
        // The mode resets to -1 only when a controller existed; sensor and HAR status stop and the
        // callback flag clears in either case.
        if (mFileController != null) {
            mFileController.cleanup();
            mFileController = null;
            mFileControllerMode = -1;
        }
        mSensorCollectManager.stopSensorCollect();
        mOemHarInfoManager.stopRecordHarStatus();
        mIsRecordingByCallback.set(false);
    }

    /**
     * clearInnerCallbacks 函数用于清空所有内部回调。
     */
    public void clearInnerCallbacks() {
        // Afterwards notifyInnerCallbacks reaches no inner callback until new ones register.
        mInnerAwareInfoCallbacks.clear();
    }

    /**
     * startLocationScan 函数用于启动位置扫描，并在指定的超时时间后自动停止。
     *
     * @param singleShot 是否执行单次位置扫描。
     * @param timeout 扫描的超时时间，以毫秒为单位。
     */
    public void startLocationScan(boolean singleShot, int timeout) {
        // 开始位置扫描
        mLocationAwareInfoManager.startLocationScan(singleShot);
        // 创建并启动线程以在超时后停止位置扫描
        new Thread(() -> {
            try {
                // The thread is not stored, so nothing interrupts it; stopLocationScan runs
                // timeout ms after this call even if another scan began in the meantime.
                Thread.sleep(timeout);
                mLocationAwareInfoManager.stopLocationScan();
            } catch (InterruptedException e) {
                CaeLog.e(TAG, "startSingleLocationScan: InterruptedException -- ", e);
            }
        }, "StartLocationScanThread").start();
    }

    /**
     * zppCollectLocation 函数用于收集位置信息，直到达到指定的收集次数或达到超时时间。
     *
     * @param secondsTimeout 收集位置信息的超时时间，以秒为单位。
     */
    public void zppCollectLocation(int secondsTimeout) {
        new Thread(() -> {
            // 创建一个计数器，计数达到 5 时停止收集位置信息
            CountDownLatch latch = new CountDownLatch(5);
            final Location[] lastLocation = {null};
            // 定义当位置更新时如何处理的回调
            LocationListener locationListener = location -> {
                CaeLog.d(TAG, "zppCollectLocation: " + location);
                if (location != lastLocation[0]) {
                    lastLocation[0] = location;
                    latch.countDown();
                }
            };

            // 重置最后一次位置信息，并开始位置请求
            mLocationAwareInfoManager.resetLastLocationInfo();
            // Requests updates from the fused provider with the listener above; the same listener
            // is used to stop the request.
            LocationUtil.getInstance().startLocationRequest(
                    "fused", locationListener);

            // 等待直到达到计数或超时
            try {
                // Returns after five counted updates or secondsTimeout seconds, whichever comes
                // first; with 10 and one update per second this ends after about five seconds, and
                // the request is stopped either way.
                latch.await(secondsTimeout, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // 停止位置请求
            LocationUtil.getInstance().stopLocationRequest(locationListener);
        }, "zppCollectLocationThread").start();
    }

    /**
     * getCurrentCellInfo 函数用于获取当前的蜂窝网络信息。
     *
     * @return 当前的蜂窝网络信息。
     */
    public CellAwareInfo getCurrentCellInfo() {
        // Getters below delegate to the managers and return what they last recorded; none of them
        // starts a scan.
        return mCellAwareInfoManager.getCurrentCellInfo();
    }

    /**
     * getNeighbourCellInfo 函数用于获取当前蜂窝网络的邻近信息。
     *
     * @return 当前蜂窝网络的邻近信息列表。
     */
    public List<CellAwareInfo> getNeighbourCellInfo() {
        return mCellAwareInfoManager.getCurrentCellNeighborInfo();
    }

    /**
     * getBtScanInfo 函数用于获取蓝牙扫描信息。
     *
     * @return 蓝牙扫描信息列表。
     */
    public List<BtAwareInfo> getBtScanInfo() {
        return mBtAwareInfoManager.getBtScanInfo();
    }

    /**
     * getLocationScanInfo 函数用于获取位置扫描信息。
     *
     * @return 位置扫描信息。
     */
    public LocationAwareInfo getLocationScanInfo() {
        return mLocationAwareInfoManager.getLastLocationInfo();
    }

    /**
     * getGnssScanInfo 函数用于获取全球导航卫星系统（GNSS）的扫描信息。
     *
     * @return GNSS 扫描信息。
     */
    public GnssSvAwareInfo getGnssScanInfo() {
        return mLocationAwareInfoManager.getLastGnssSvInfo();
    }

    /**
     * startAudioRecording 函数用于在 Android 12 及更高版本上启动外部音频录制。
     *
     * @param recordingPath 音频录制文件的存储路径。
     */
    public void startAudioRecording(String recordingPath) {
        // Below Android 12 (API S) this does nothing, while the stop, pause and resume calls below
        // are not version-gated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mAudioAwareInfoManager.startRecordingExternal(recordingPath);
        }
    }

    /**
     * stopAudioRecording 函数用于停止当前的音频录制。
     */
    public void stopAudioRecording() {
        mAudioAwareInfoManager.stopRecordingExternal();
    }

    /**
     * resumeRecording 函数用于恢复已暂停的音频录制。
     */
    public void resumeRecording() {
        mAudioAwareInfoManager.resumeRecordingExternal();
    }

    /**
     * pauseAudioRecording 函数用于暂停当前的音频录制。
     */
    public void pauseAudioRecording() {
        mAudioAwareInfoManager.pauseRecordingExternal();
    }

    /**
     * isAudioRecordEnabled 函数用于检查音频录制是否已启用。
     *
     * @return 如果音频录制已启用，则返回 true；否则返回 false。
     */
    public boolean isAudioRecordEnabled() {
        return mAudioAwareInfoManager.getIsRecording();
    }

    /**
     * cleanupAudioRecord 函数用于清理与音频录制相关的资源。
     */
    public void cleanupAudioRecord() {
        mAudioAwareInfoManager.cleanup();
    }

    /**
     * setLevel2DataCollection 函数用于设置二级数据采集。
     *
     * @param context 应用的上下文对象。
     * @param harLevel2DataReqList 二级数据请求列表。
     * @param totalTimeout 总的超时时间。
     * @param respCb 二级数据请求的回调。
     */
    public void setLevel2DataCollection(Context context, List<HarLevel2DataReq> harLevel2DataReqList,
                                        int totalTimeout, HarLevel2DataResp respCb) {
        // 检查是否有请求列表，若无则停止采集
        if (harLevel2DataReqList == null || harLevel2DataReqList.isEmpty()) {
            // A null or empty request list is a stop request; when nothing is running it returns
            // without calling back.
            if (!mIsHarLevel2DataRecording.get()) {
                CaeLog.i(TAG, "setLevel2DataCollection: Collecting already stopped");
                return;
            }
            mIsHarLevel2DataRecording.set(false);
            CaeLog.i(TAG, "setLevel2DataCollection: false");
            // Stops with the caller's respCb, which is removed from the client list and notified.
            stopHarLevel2DataCollection(respCb);
            return;
        }

        // 上次采集未正常结束且已超过其超时时间时，重置采集状态
        long harCollectStartTime = System.currentTimeMillis();
        // A start later than the last end means a session never stopped; with timeout 60000 a new
        // request 70000 ms after that start clears the flag, while one after 30000 ms is rejected
        // as already started.
        if (mLastHarCollectStartTime > mLastHarCollectEndTime &&
                (harCollectStartTime - mLastHarCollectStartTime) > mLastHarCollectTimeout) {
            CaeLog.e(TAG, "workaround, for ap may sleep.");
            mIsHarLevel2DataRecording.set(false);
        }

        // 避免重复启动
        if (mIsHarLevel2DataRecording.get()) {
            CaeLog.e(TAG, "setLevel2DataCollection: Collecting already started");
            return;
        }

        // Set before the setup work so a concurrent call sees collection as started.
        mIsHarLevel2DataRecording.set(true);
        // 更新采集的开始时间
        mLastHarCollectStartTime = harCollectStartTime;
        // Kept in milliseconds to match the elapsed time it is compared with at the next request.
        mLastHarCollectTimeout = totalTimeout;
        CaeLog.i(TAG, "setLevel2DataCollection: true, totalTimeout: " + totalTimeout);

        // 启动采集
        startHarLevel2DataCollection(context, harLevel2DataReqList, totalTimeout, respCb);
    }

    /**
     * startHarLevel2DataCollection 函数用于启动二级数据采集。
     *
     * @param hostContext 当前应用程序的上下文，用于获取系统服务等。
     * @param harLevel2DataReqList 二级数据请求列表。
     * @param totalTimeout 总的超时时间。
     * @param respCb 二级数据请求的回调。
     */
    private void startHarLevel2DataCollection(Context hostContext, List<HarLevel2DataReq> harLevel2DataReqList,
                                              int totalTimeout, HarLevel2DataResp respCb) {

        // 尚无回调注册时创建 SharedMemory
        if (mHarLevel2DataRespList.isEmpty()) {
            // Only the first client creates and maps the region; later clients reuse it and
            // receive their own duplicated descriptor.
            try {
                CaeLog.i(TAG, "Create SharedMemory");
                mHarLevel2DaraShm = SharedMemory.create(HAR_LEVEL2_DATA_SHM, BUFFER_CAPACITY);
                // 将 SharedMemory 映射到内存中
                mHarShmMappedBuffer = mHarLevel2DaraShm.map(OsConstants.PROT_READ | OsConstants.PROT_WRITE, 0, BUFFER_CAPACITY);
            } catch (ErrnoException e) {
                // The client receives started=true with a null descriptor, and the method returns
                // before adding respCb, taking the wake lock or starting the timer.
                CaeLog.e(TAG, "startHarLevel2DataCollection: ErrnoException|IOException -- ", e);
                try {
                    CaeLog.i(TAG, "onCollectStats: true, null");
                    respCb.onCollectStats(true, null);
                } catch (RemoteException ex) {
                    CaeLog.e(TAG, "startHarLevel2DataCollection: RemoteException1 -- ", ex);
                }
                return;
            }
        }

        // 将当前的回调对象添加到 HarLevel2DataResp 列表中
        mHarLevel2DataRespList.add(respCb);
        try {
            // 复制 SharedMemory 的文件描述符，以便在其他进程中使用
            ParcelFileDescriptor parcelFileDescriptor = mHarLevel2DaraShm.getFdDup();
            CaeLog.i(TAG, "onCollectStats: true, parcelFileDescriptor: " + parcelFileDescriptor);
            // 通知回调采集已开始，并传递文件描述符
            respCb.onCollectStats(true, parcelFileDescriptor);
        } catch (RemoteException | IOException e) {
            // Returning here also skips the wake lock, the timer and the requests.
            CaeLog.e(TAG, "startHarLevel2DataCollection: Exception2 -- ", e);
            return;
        }

        // 获取 WakeLock，避免设备进入休眠状态
        acquireWakeLock(hostContext, totalTimeout + 100);

        // 创建并启动一个新线程，用于在达到指定的超时时间后停止数据采集
        mHarDataThread = new Thread(() -> {
            // The wake lock was acquired for totalTimeout + 100 ms, e.g. 60000 gives 60100, so it
            // is still held when this sleep ends and the last flush runs; the release happens in
            // stopHarLevel2DataCollection.
            try {
                Thread.sleep(totalTimeout);
                CaeLog.d(TAG, "startHarLevel2DataCollection timeout arrived");
                // An explicit stop clears the flag first, so this branch then skips the flush and
                // the second stop.
                if (mIsHarLevel2DataRecording.get()) {
                    mIsHarLevel2DataRecording.set(false);
                    // 通知当前缓冲区数据已准备好
                    synchronized (mShmBufferLock) {
                        // Flushing under the lock keeps it from interleaving with a packet write;
                        // data already in the current half is reported before the region can be
                        // released.
                        notifyAndSwitchBuffer();
                    }

                    // Stops the scanners and, if respCb was the last client, unmaps the shared
                    // region.
                    stopHarLevel2DataCollection(respCb);
                    try {
                        respCb.onCollectStats(false, null);
                    } catch (RemoteException e) {
                        CaeLog.e(TAG, "startHarLevel2DataCollection: RemoteException3 -- ", e);
                    }
                }
            } catch (InterruptedException e) {
                // The interrupt comes from stopHarLevel2DataCollection.
                CaeLog.i(TAG, "startHarLevel2DataCollection: Timer cancelled");
            }
        }, "HarLevel2DataThread");
        mHarDataThread.start();
        // The 500 ms flush clock starts now, before any packet arrives.
        mLastNotifyTime = System.currentTimeMillis();

        // 处理二级数据请求列表
        processHarLevel2DataReq(harLevel2DataReqList);
    }

    /**
     * 处理二级数据请求
     *
     * @param harLevel2DataReqList 二级数据请求列表
     */
    private void processHarLevel2DataReq(List<HarLevel2DataReq> harLevel2DataReqList) {
        // Requests are handled in list order; a request that fails validation throws after earlier
        // ones have already started.
        for (HarLevel2DataReq req : harLevel2DataReqList) {
            CaeLog.i(TAG, "processHarLevel2DataReq: " + req.getRequestType() +
                    ", count: " + req.getCount() +
                    ", interval: " + req.getInterval() +
                    ", timeout: " + req.getTimeout());

            // 检查是否应该继续采集
            if (!mIsHarLevel2DataRecording.get() || req.getCount() <= 0) {
                // Requests with a count of zero or less are skipped, and so are all remaining
                // requests once the flag is cleared.
                continue;
            }

            // 检查间隔和超时的有效性
            if ((req.getInterval() != 0 && req.getTimeout() != 0 && req.getInterval() < req.getTimeout()) ||
                    req.getInterval() < 0 || req.getTimeout() < 0) {
                // Throws when either value is negative, or both are nonzero with interval below
                // timeout: interval 1000 with timeout 2000 throws, 2000 with 1000 passes, and
                // interval 0 with timeout 5000 passes this check.
                throw new IllegalArgumentException("interval must be greater than timeout and non-negative");
            }

            // 根据请求类型启动相应的数据采集
            switch (req.getRequestType()) {
                case 1: // WiFi
                    // WiFi also rejects timeout above interval when interval is 0, so interval 0
                    // with timeout 5000 throws here.
                    if (req.getTimeout() > req.getInterval()) {
                        throw new IllegalArgumentException("timeout must be less than interval");
                    }
                    // Stored before the first round because the scheduling methods fetch their
                    // executor from mHarTaskMap and stop if it is missing.
                    ScheduledExecutorService wifiExecutor = Executors.newSingleThreadScheduledExecutor();
                    mHarTaskMap.put(req.getRequestType(), wifiExecutor);

                    // The first round runs on the caller's thread; later rounds run on the
                    // executor.
                    scheduleNextWifiRecord(req.getCount(), req.getInterval(), req.getTimeout());
                    break;
                case 2: // 蓝牙
                    ScheduledExecutorService btExecutor = Executors.newSingleThreadScheduledExecutor();
                    mHarTaskMap.put(req.getRequestType(), btExecutor);

                    scheduleNextBtRecord(req.getCount(), req.getInterval(), req.getTimeout());
                    break;
                case 3: // 蜂窝
                    // Cell and sensor requests start once and ignore count, interval and timeout;
                    // stopHarLevel2DataCollection stops them.
                    mCellAwareInfoManager.startCellRecord(true);
                    break;
                case 4: // 位置
                    ScheduledExecutorService gnssExecutor = Executors.newSingleThreadScheduledExecutor();
                    mHarTaskMap.put(req.getRequestType(), gnssExecutor);

                    scheduleNextLocationRecord(req.getCount(), req.getInterval(), req.getTimeout());
                    break;
                case 5: // 传感器
                    mSensorCollectManager.startSensorCollect(4064);
                    break;
                default:
                    CaeLog.e(TAG, "processHarLevel2DataReq: unknown request type");
                    break;
            }
        }
    }

    /**
     * 安排下一次 WiFi 记录
     *
     * @param lastCount 剩余记录次数
     * @param interval 两次记录之间的间隔时间（毫秒）
     * @param timeout WiFi 记录的超时时间（毫秒）
     */
    private void scheduleNextWifiRecord(int lastCount, int interval, int timeout) {
        // 启动单次HAR数据收集
        mWifiAwareInfoManager.startSingleHarDataCollection(timeout - 100, timeout);
        // The WiFi collection received timeout - 100 and timeout, e.g. 2900 and 3000 for a timeout
        // of 3000.
        ScheduledExecutorService wifiExecutor = mHarTaskMap.get(1);
        if (wifiExecutor == null) {
            return;
        }

        // 递归调度下一次记录任务
        if (lastCount - 1 > 0 && interval > 0) {
            // With count 3 and interval 1000, rounds run at about 0, 1000 and 2000 ms; the third
            // sees lastCount - 1 == 0 and schedules nothing, and interval 0 gives a single round.
            int finalCount = lastCount - 1;
            wifiExecutor.schedule(() -> scheduleNextWifiRecord(finalCount, interval, timeout),
                    interval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 安排下一次蓝牙记录
     *
     * @param lastCount 剩余的记录次数
     * @param interval 记录间隔
     * @param timeout 记录超时时间
     */
    private void scheduleNextBtRecord(int lastCount, int interval, int timeout) {
        // 启动 BLE 扫描
        mBtAwareInfoManager.startBleScan(false);
        // Each round starts a scan, schedules its stop after timeout ms and the next round after
        // interval ms; with timeout 0 the scan ends only in stopHarLevel2DataCollection.
        ScheduledExecutorService btExecutor = mHarTaskMap.get(2);
        if (btExecutor == null) {
            return;
        }

        // 设置定时器，超时后停止 BLE 扫描
        if (timeout > 0) {
            // Runs on the same single thread as the rounds, so a stop and the next start never run
            // at the same time.
            btExecutor.schedule(() -> mBtAwareInfoManager.stopBleScan(),
                    timeout, TimeUnit.MILLISECONDS);
        }

        // 如果剩余次数 > 0，调度下一次记录
        if (lastCount - 1 > 0 && interval > 0) {
            int finalCount = lastCount - 1;
            btExecutor.schedule(() -> scheduleNextBtRecord(finalCount, interval, timeout),
                    interval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 安排下一次位置记录
     *
     * @param lastCount 剩余的记录次数
     * @param interval 记录间隔
     * @param timeout 记录超时时间
     */
    private void scheduleNextLocationRecord(int lastCount, int interval, int timeout) {
        // 启动位置扫描
        mLocationAwareInfoManager.startLocationScan(false);
        // Same pattern as Bluetooth: start now, stop after timeout ms when it is positive, next
        // round after interval ms while rounds remain.
        ScheduledExecutorService locationExecutor = mHarTaskMap.get(4);
        if (locationExecutor == null) {
            return;
        }

        // 设置定时器，超时后停止位置扫描
        if (timeout > 0) {
            // Skipped when timeout is 0, leaving the scan running until the session stops.
            locationExecutor.schedule(() -> mLocationAwareInfoManager.stopLocationScan(),
                    timeout, TimeUnit.MILLISECONDS);
        }

        // 如果剩余次数 > 0，调度下一次记录
        if (lastCount - 1 > 0 && interval > 0) {
            int finalCount = lastCount - 1;
            locationExecutor.schedule(() -> scheduleNextLocationRecord(finalCount, interval, timeout),
                    interval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 停止 Level 2 数据采集并清理相关资源。
     *
     * @param harLevel2DataResp  回调对象，用于通知采集停止。
     */
    private void stopHarLevel2DataCollection(HarLevel2DataResp harLevel2DataResp) {
        // When called from the timer thread itself, the interrupt only sets that thread's own
        // flag.
        if (mHarDataThread != null) {
            // 中断采集线程
            mHarDataThread.interrupt();
            mHarDataThread = null;
        }
        CaeLog.i(TAG, "stopHarLevel2DataCollection");
        // 停止各种数据采集
        mWifiAwareInfoManager.startWifiRecord(false);
        mBtAwareInfoManager.stopBleScan();
        mCellAwareInfoManager.startCellRecord(false);
        mLocationAwareInfoManager.stopLocationScan();
        mSensorCollectManager.stopSensorCollect();

        // 停止所有的定时任务
        for (Map.Entry<Integer, ScheduledExecutorService> entry : mHarTaskMap.entrySet()) {
            ScheduledExecutorService executor = entry.getValue();
            // shutdownNow drops pending rounds and stop tasks and interrupts a running one.
            executor.shutdownNow();
        }
        // After clearing, a round that is still running finds no executor and schedules nothing
        // more.
        mHarTaskMap.clear();

        // 从列表中移除当前的回调对象
        mHarLevel2DataRespList.remove(harLevel2DataResp);
        // The region is released only when no client remains, so other clients keep reading from
        // it.
        if (mHarLevel2DataRespList.isEmpty()) {
            CaeLog.i(TAG, "No HarLevel2DataResp registered, cleanup Shm.");
            // Unmapping under the lock, with the field set to null, makes writers see null and
            // return instead of writing to the unmapped buffer.
            synchronized (mShmBufferLock) {
                if (mHarShmMappedBuffer != null) {
                    SharedMemory.unmap(mHarShmMappedBuffer);
                    mHarShmMappedBuffer = null;
                }
            }
            // The field keeps the closed object; the next start creates a new region because the
            // client list is empty.
            if (mHarLevel2DaraShm != null) {
                mHarLevel2DaraShm.close();
            }
        }
        // 更新采集结束的时间
        mLastHarCollectEndTime = System.currentTimeMillis();
        // The end time now exceeds the start time, so the next request does not treat this session
        // as stale.
        try {
            // 通知停止收集的回调
            CaeLog.i(TAG, "onCollectStats: false, null");
            harLevel2DataResp.onCollectStats(false, null);
        } catch (RemoteException e) {
            // A RemoteException means the client process has gone, so only a log line remains.
            CaeLog.i(TAG, "Callback Server died, no need to notify");
        }
        // 释放唤醒锁
        releaseWakeLock();
    }

    /**
     * 获取唤醒锁，防止设备进入休眠状态。
     *
     * @param hostContext  主机的上下文，用于获取系统服务。
     * @param totalTimeout  唤醒锁的总持续时间。
     */
    public synchronized void acquireWakeLock(Context hostContext, int totalTimeout) {
        // Synchronized with releaseWakeLock so the lock is never created or released by two
        // threads at once.
        PowerManager powerManager = null;
        if (mWakeLock == null) {
            powerManager = (PowerManager) hostContext.getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                CaeLog.e(TAG, "acquireWakeLock, powerManager is null");
                return;
            }
            // A partial wake lock keeps the CPU running; acquire with a timeout releases it on its
            // own after that many milliseconds.
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            mWakeLock.acquire(totalTimeout);
            CaeLog.i(TAG, "acquireWakeLock, totalTimeout: " + totalTimeout);
        } else {
            // 检查唤醒锁是否已经被持有
            if (!mWakeLock.isHeld()) {
                // Reached when an earlier lock expired on its own rather than through
                // releaseWakeLock; a lock that is still held keeps its first expiry instead of the
                // new timeout.
                mWakeLock.acquire(totalTimeout);
                CaeLog.i(TAG, "acquireWakeLock, totalTimeout: " + totalTimeout);
            }
        }
    }

    /**
     * 释放唤醒锁，允许设备进入休眠状态。
     */
    public synchronized void releaseWakeLock() {
        // 检查唤醒锁是否已被初始化并且当前是否正在持有中
        if (mWakeLock != null && mWakeLock.isHeld()) {
            // Only a held lock is released and nulled; an expired lock stays stored and is reused
            // by the next acquire.
            mWakeLock.release();  // 释放唤醒锁
            CaeLog.i(TAG, "releaseWakeLock");  // 记录日志，表示唤醒锁已释放
            mWakeLock = null;  // 清空唤醒锁引用
        }
    }

    /**
     * 提交新的 Level 2 数据到处理队列中。
     * 如果未处于记录状态，则直接返回。
     *
     * @param newData 需要提交的 Level 2 数据。
     */
    public void postHarLevel2Data(Parcelable newData) {
        // Early check avoids queuing work when collection is off; the task checks again under the
        // lock because the flag may change before it runs.
        if (!mIsHarLevel2DataRecording.get()) {
            return;
        }

        mHarDataExecutor.execute(() -> postHarLevel2DataInternal(newData));
    }

    /**
     * 将数据包序列化并存入共享内存中。
     * 如果数据包过大则丢弃；缓冲区将满或距上次通知已超时，则通知客户端并切换缓冲区。
     *
     * @param newData 需要存入共享内存的数据。
     */
    private void postHarLevel2DataInternal(Parcelable newData) {
        // 使用同步锁确保线程安全
        synchronized (mShmBufferLock) {
            // Both checks are repeated under the lock, so a stop that has unmapped the buffer
            // makes this write return.
            if (!mIsHarLevel2DataRecording.get() || mHarShmMappedBuffer == null) {
                return;
            }
            // 序列化数据包
            UnifiedDataPacket mUnifiedPacket = new UnifiedDataPacket(newData);
            // Wrapped in a UnifiedDataPacket and marshalled, so each packet in the region is a
            // 4-byte length followed by raw parcel bytes.
            byte[] packetBytes = serializePacket(mUnifiedPacket);
            // 计算数据包的总大小（包括数据包大小的标识）
            int packetTotalSize = packetBytes.length + Integer.BYTES;

            // 检查数据包是否超出缓冲区容量
            if (packetTotalSize > BUFFER_CAPACITY) {
                // Only packets larger than both halves together are dropped here.
                CaeLog.e(TAG, "postHarLevel2DataInternal, Dropping oversized packet. Size: " + packetBytes.length + " is larger than buffer capacity " + BUFFER_CAPACITY);
                return;
            }

            // 预测添加新数据包后，当前缓冲区是否会超出阈值
            int predictedOffset = mCurrentShmBufferOffset + Integer.BYTES + packetBytes.length;
            // With a half of T bytes, offset T - 100 and a 200-byte payload predict T + 104 > T,
            // so the current half is flushed first and the packet goes to offset 0 of the other
            // half.
            if (predictedOffset > SHM_BUFFER_SIZE_THRESHOLD) {
                notifyAndSwitchBuffer();
            }

            // 计算数据包的写入位置
            int writePosition = (mCurrentShmBufferIndex * SHM_BUFFER_SIZE_THRESHOLD) + mCurrentShmBufferOffset;
            // 定位到共享内存中的写入位置
            ((Buffer) mHarShmMappedBuffer).position(writePosition);
            // 写入数据包大小的标识
            mHarShmMappedBuffer.putInt(packetBytes.length);
            // 写入数据包内容
            mHarShmMappedBuffer.put(packetBytes);
            // 更新当前缓冲区的偏移量
            mCurrentShmBufferOffset += packetBytes.length + Integer.BYTES;

            // 检查是否需要通知客户端并切换缓冲区
            if (mCurrentShmBufferOffset > SHM_BUFFER_SIZE_THRESHOLD ||
                    System.currentTimeMillis() - mLastNotifyTime >= TIMEOUT_SHM_BUFFER_SEND_MS) {
                // The time check runs only when a packet arrives, so data in an idle half waits
                // for the next packet or the timeout thread's flush.
                notifyAndSwitchBuffer();
            }
        }
    }

    /**
     * 通知客户端并切换缓冲区的函数。
     * 客户端将收到当前缓冲区的数据，并根据需要进行处理。
     */
    private void notifyAndSwitchBuffer() {
        // An empty half is neither reported nor switched, so clients never receive a zero-length
        // notice; callers hold mShmBufferLock.
        if (mCurrentShmBufferOffset == 0) {
            return;
        }
        // 遍历所有客户端回调
        for (HarLevel2DataResp respCb : mHarLevel2DataRespList) {
            try {
                // Clients read the given half from index * SHM_BUFFER_SIZE_THRESHOLD for the given
                // number of bytes; that half is written again two flushes later, after writing has
                // moved to the other half.
                respCb.onDataReady(mCurrentShmBufferIndex, mCurrentShmBufferOffset);
            } catch (RemoteException e) {
                CaeLog.e(TAG, "Error notifying client", e);
            }
        }
        // 切换缓冲区索引（0 -> 1 或 1 -> 0）
        mCurrentShmBufferIndex = (mCurrentShmBufferIndex + 1) % 2;
        // 重置当前缓冲区的偏移量
        mCurrentShmBufferOffset = 0;
        // 更新最后一次通知时间
        mLastNotifyTime = System.currentTimeMillis();
    }

    /**
     * 序列化数据包，将其转换为字节数组。
     *
     * @param packet 需要序列化的数据包。
     * @return 序列化后的字节数组。
     */
    private byte[] serializePacket(Parcelable packet) {
        // 获取 Parcel 对象
        Parcel parcel = Parcel.obtain();
        // 将数据包写入 Parcel
        packet.writeToParcel(parcel, 0);
        // 将 Parcel 的内容转换为字节数组
        byte[] bytes = parcel.marshall();
        // 回收 Parcel 对象
        parcel.recycle();
        // marshall copies the Parcel's bytes before recycle returns the Parcel to its pool.
        return bytes;
    }

    /**
     * 回调动作接口，定义了对回调对象执行的操作。
     *
     * @param <T> 回调动作的参数类型。
     */
    @FunctionalInterface
    public interface CallbackAction<T> {
        /**
         * May throw any Exception; notifyCallbacks catches and logs it per callback.
         */
        void execute(ICaeUserAwareCallback callback, T info) throws Exception;
    }

    /**
     * 内部回调动作接口，定义了对内部回调对象执行的操作。
     *
     * @param <T> 内部回调动作的参数类型。
     */
    public interface InnerCallbackAction<T> {
        /**
         * Has no checked exceptions, so anything thrown is unchecked and leaves
         * notifyInnerCallbacks early.
         */
        void execute(InnerAwareInfoCallback callback, T info);
    }
}
