/*
 * Tracks the user's activity from a vendor wake-up sensor. It smooths the raw readings into one
 * reported state and publishes each change to a notification, a database, a global setting and an
 * optional log file. Sensor readings, and the states 0, 1, 2 and 9 passed to updateLevel2HarState,
 * are appended to a capped history, and determineCurrentState resamples the last ten seconds of it
 * into one-second slots and applies ordered rules. A 3-second validation loop and periodic
 * monitors on a main-looper handler re-evaluate that history. Sustained acceleration wakes
 * registered monitors at most once per 70 seconds, while the transport states (5 to 8) silence
 * ordinary notifications until running or walking is seen to persist.
 */
package com.obderel.cae.userAware;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.datacollection.HARFeedbackInfo;
import com.obderel.cae.userAware.datacollection.HARNotification;
import com.obderel.cae.userAware.db.HARRecordDatabase;
import com.obderel.cae.utils.CaeUtil;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class OemHarInfoManager {
    private static final String TAG = OemHarInfoManager.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile OemHarInfoManager sInstance;
    private final SensorManager mSensorManager;
    private final Sensor mOemHar;
    private final Context mContext;
    private PeriodicStateMonitor mAccelMonitor;
    private PeriodicStateMonitor mRunningMonitor;
    private PeriodicStateMonitor mWalkingMonitor;
    /**
     * Oldest-first history of readings. It is not limited to first-level codes, because
     * updateLevel2HarState forwards states 0, 1, 2 and 9 into it through handleBasicStateUpdate;
     * updateStateHistory trims it to 50 entries.
     */
    private final Deque<HarStateRecord> mLevel1StateHistory = new ArrayDeque<>(MAX_HISTORY_SIZE);
    /**
     * Copy-on-write lets the sensor and monitor callbacks iterate while monitors are being added
     * or cleared, without ConcurrentModificationException.
     */
    private final List<OemHarInfoMonitor> mMonitors = new CopyOnWriteArrayList<>();
    private SensorEventListener mSensorListener;
    private String mHarFileKey = "";
    /**
     * Last state passed to handleHarStateUpdate. It starts at 0, so a first computed stationary
     * state produces no notification, and it also decides whether acceleration may take part in
     * the frequency vote.
     */
    private int mLastNotifyState = 0;
    // 标志是否处于交通出行模式（二级状态为地铁、骑行、电动车、驾车）
    private final AtomicBoolean mIsTransportMode = new AtomicBoolean(false);
    // 标志上层是否开启记录har数据
    private final AtomicBoolean mIsHarStatusRecoding = new AtomicBoolean(false);
    /**
     * Used only by stopAllMonitors; the three monitor fields keep their references after clear()
     * empties this list.
     */
    private final List<PeriodicStateMonitor> mPeriodicMonitors = new CopyOnWriteArrayList<>();
    /**
     * Time of the last onHarDataReceived dispatch; starting at 0 means the first acceleration
     * success always dispatches.
     */
    private long mLastStartLevel2ModelTime = 0;
    private Runnable mStateValidationRunnable;
    /**
     * Keeps the validation runnable from being queued twice; only stopStateValidationMonitor
     * resets it.
     */
    private boolean mIsStateValidationRunning = false;
    /**
     * Every validation and monitor task runs on the main looper, so they run one after another
     * with sensor callbacks and screen broadcasts, which are also delivered on the main thread
     * here.
     */
    private final Handler mMonitorHandler = new Handler(Looper.getMainLooper());

    private static final int OEM_HAR_SENSOR_TYPE = 33171015;
    // 无有效状态
    private static final int HAR_STATE_NULL = -1;
    // 一级活动识别状态
    private static final int LEVEL1_STATE_STATIONARY = 0;
    private static final int LEVEL1_STATE_RUNNING = 1;
    private static final int LEVEL1_STATE_WALKING = 2;
    private static final int LEVEL1_STATE_ACCEL = 3;
    private static final int LEVEL1_STATE_UNKNOWN = 4;

    // 二级活动识别状态
    private static final int LEVEL2_STATE_STATIONARY = 0; // 共用
    private static final int LEVEL2_STATE_RUNNING = 1;    // 共用
    private static final int LEVEL2_STATE_WALKING = 2;    // 共用
    private static final int LEVEL2_STATE_SUBWAY = 5;
    private static final int LEVEL2_STATE_CYCLING = 6;
    private static final int LEVEL2_STATE_ELECTRIC_BIKE = 7;
    private static final int LEVEL2_STATE_CAR = 8;
    private static final int LEVEL2_STATE_OTHER = 9;
    // har常量
    // 历史状态记录的最大条数
    private static final int MAX_HISTORY_SIZE = 50;
    // 默认监控窗口
    private static final int DEFAULT_MONITOR_WINDOW = 20;
    // 默认监控间隔
    private static final int DEFAULT_MONITOR_INTERVAL = 2000;
    // 状态检测窗口，最新的10条状态记录
    private static final int STATE_CHECK_WINDOW = 10;

    // 跑步连续6次以上、步行连续4次以上判定为持续状态
    private static final int RUNNING_CONTINUOUS_THRESHOLD = 6;
    private static final int WALKING_CONTINUOUS_THRESHOLD = 4;
    // 加速状态出现8次以上、静止状态出现6次以上
    private static final int ACCEL_OCCURRENCE_THRESHOLD = 8;
    private static final int STATIONARY_OCCURRENCE_THRESHOLD = 6;
    // 有效数据时间窗口，10秒
    private static final long VALID_DATA_WINDOW = 10000;
    // 唤醒二级模型的最小间隔，70秒
    private static final int WAKE_UP_LEVEL2_MODEL_INTERVAL = 70 * 1000;

    // 加速状态持久监控参数
    private static final int ACC_STATE_MONITOR_WINDOW = 20000;      // 20秒窗口
    private static final int ACC_STATE_DURATION_THRESHOLD = 10000; // 10秒持续阈值
    private static final float ACC_STATE_DURATION_THRESHOLD_2 = 0.7f; // 窗口内占比阈值

    private static final int RUNNING_STATE_MONITOR_WINDOW = 10000;      // 10秒窗口
    private static final int RUNNING_STATE_DURATION_THRESHOLD = 5000; // 5秒持续阈值
    private static final float RUNNING_STATE_DURATION_THRESHOLD_2 = 0.7f; // 窗口内占比阈值


    // 状态校验间隔
    private static final long STATE_VALIDATION_INTERVAL = 3000;

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static OemHarInfoManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OemHarInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new OemHarInfoManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The acceleration monitor is started here, but the sensor itself is registered only when the
     * first monitor calls registerMonitor.
     */
    private OemHarInfoManager(Context context) {
        CaeLog.d(TAG, "OemHarInfoManager: ");
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no such wake-up sensor, and
        // startSensorListening then skips registration.
        mOemHar = mSensorManager.getDefaultSensor(OEM_HAR_SENSOR_TYPE, true /*wakeUp*/);
        registerScreenReceiver();
        initSensorListener();
        initHarStateMonitor();
        initStateValidationMonitor();
    }

    /**
     * Null and duplicate monitors are ignored. Listening starts only when the list goes from zero
     * to one entry, so after clear() empties it, the next registration starts the sensor again.
     */
    public void registerMonitor(OemHarInfoMonitor monitor) {
        CaeLog.d(TAG, "registerMonitor: " + monitor);
        if (monitor != null && !mMonitors.contains(monitor)) {
            mMonitors.add(monitor);
            if (mMonitors.size() == 1) {
                startSensorListening();
            }
        }
    }

    private void initSensorListener() {
        mSensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                    // The first sensor value carries the state code; the int cast drops any
                    // fraction, so 2.0 becomes 2.
                    int state = (int) event.values[0];
                    handleBasicStateUpdate(state);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // Accuracy changes skip the state pipeline and go straight to every registered
                // monitor.
                for (OemHarInfoMonitor monitor : mMonitors) {
                    if (monitor != null) {
                        monitor.onHarAccuracyChanged(accuracy);
                    }
                }
            }
        };
    }

    /**
     * Only the acceleration monitor starts here; the running and walking monitors wait until
     * updateLevel2HarState enters transport mode.
     */
    private void initHarStateMonitor() {
        CaeLog.d(TAG, "initHarStateMonitor: ");
        // 初始化监控器
        // 20秒窗口，连续10秒或占比70%以上为加速
        mAccelMonitor = createStateMonitor(new StateMonitorConfig(
                LEVEL1_STATE_ACCEL, ACC_STATE_DURATION_THRESHOLD, ACC_STATE_MONITOR_WINDOW, ACC_STATE_DURATION_THRESHOLD_2
        ));
        mPeriodicMonitors.add(mAccelMonitor);
        // From construction on, this checks every 2 seconds, even before any reading has arrived;
        // the validation loop stops it after 10 s without new data outside transport mode.
        mAccelMonitor.start();

        // 10秒窗口，连续5秒或占比70%以上为跑步
        mRunningMonitor = createStateMonitor(new StateMonitorConfig(
                LEVEL2_STATE_RUNNING, RUNNING_STATE_DURATION_THRESHOLD, RUNNING_STATE_MONITOR_WINDOW, RUNNING_STATE_DURATION_THRESHOLD_2
        ));
        mPeriodicMonitors.add(mRunningMonitor);

        // 10秒窗口，连续5秒或占比70%以上为步行
        mWalkingMonitor = createStateMonitor(new StateMonitorConfig(
                LEVEL2_STATE_WALKING, RUNNING_STATE_DURATION_THRESHOLD, RUNNING_STATE_MONITOR_WINDOW, RUNNING_STATE_DURATION_THRESHOLD_2
        ));
        // Walking reuses the running thresholds: 5 trailing walking samples (5000 ms), or 7 of 10
        // samples (7000 / 10000 = 0.7).
        mPeriodicMonitors.add(mWalkingMonitor);
    }

    /**
     * The runnable reposts itself every 3 s until it finds stale data outside transport mode.
     */
    private void initStateValidationMonitor() {
        mStateValidationRunnable = new Runnable() {
            @Override
            public void run() {
                CaeLog.d(TAG, "run mMonitorHandler");
                int currentState = determineCurrentState();
                // 状态失效的判断条件：最后一条状态超过10秒
                boolean isLongTimeNoUpdate = (System.currentTimeMillis() - getLatestLevel1State().timestamp) > 10000;
                // A changed, non-null result is passed on, though handleStateNotify still drops it
                // in transport mode; on such a tick the staleness check is skipped.
                if(currentState != mLastNotifyState && currentState != HAR_STATE_NULL) {
                   handleStateNotify(currentState);
                } else if(!mIsTransportMode.get() && isLongTimeNoUpdate) {
                    // The return below is what ends the loop. removeCallbacks finds nothing
                    // queued, because this task is the one running, so without the return the
                    // postDelayed would schedule it again. The next reading restarts validation,
                    // but the acceleration monitor restarts only on an acceleration reading.
                    stopStateValidationMonitor();
                    // 非交通出行模式且十秒没数据，停止校验和加速监控
                    mAccelMonitor.stop();
                    return;
                }
                // 3秒后再次校验
                mMonitorHandler.postDelayed(this, STATE_VALIDATION_INTERVAL);
            }
        };
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen events only hold or release the wake lock; they never touch the activity history.
        BroadcastReceiver screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    CaeLog.d(TAG, "receive ACTION_SCREEN_ON");
                    handleScreenStateChanged(true);
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    CaeLog.d(TAG, "receive ACTION_SCREEN_OFF");
                    handleScreenStateChanged(false);
                }
            }
            // 息屏时持有唤醒锁（最长1小时），亮屏时释放
            private void handleScreenStateChanged(boolean isScreenOn) {
                if (!isScreenOn) {
                    RecordNearbyManager.getInstance().acquireWakeLock(mContext,60 * 60 * 1000);
                } else {
                    RecordNearbyManager.getInstance().releaseWakeLock();
                }
            }
        };
        mContext.registerReceiver(screenReceiver, filter);
    }

    private void startStateValidationMonitor() {
        // The flag stops a second copy of the runnable from being queued while readings arrive
        // during a running loop, which would double the check rate.
        if (mStateValidationRunnable != null && !mIsStateValidationRunning) {
            mMonitorHandler.post(mStateValidationRunnable);
            mIsStateValidationRunning = true;
        }
    }

    private void stopStateValidationMonitor() {
        if (mStateValidationRunnable != null) {
            mMonitorHandler.removeCallbacks(mStateValidationRunnable);
            mIsStateValidationRunning = false;
        }
    }

    /**
     * Shared entry for sensor readings and for forwarded level-2 states. It normalises the code,
     * appends it to the history, recomputes the state and may notify, then makes sure the
     * validation loop is running.
     */
    private void handleBasicStateUpdate(int state) {
        CaeLog.d(TAG, "onOemHarChanged: " + CaeUtil.getHarStateString(mContext, state));
        CaeLog.d(TAG, " mIsTransportMode: " + mIsTransportMode.get());
        if(state == LEVEL1_STATE_UNKNOWN) {
            // 未知状态按静止处理
            state = LEVEL1_STATE_STATIONARY;
        } else if(state == LEVEL1_STATE_ACCEL) {
            // 启动加速度持久监控
            mAccelMonitor.start();
        }
        long currentTime = System.currentTimeMillis();
        // The arrival time is stored instead of event.timestamp, so history times share the
        // System.currentTimeMillis clock that the window sampling uses.
        updateStateHistory(state,currentTime);
        printHistory();
        // Sampling stops one second before now, so the reading just added is normally not counted
        // yet; a validation tick within the next 3 s picks it up.
        handleStateNotify();
        startStateValidationMonitor();
    }

    private void handleStateNotify() {
        int notifyState = determineCurrentState();
        handleStateNotify(notifyState);
    }

    /**
     * Transport mode silences this path entirely. Otherwise a state is forwarded only when it
     * differs from mLastNotifyState.
     */
    private void handleStateNotify(int notifyState) {
        CaeLog.d(TAG, "notifyState: " + CaeUtil.getHarStateString(mContext, notifyState) + "isNotifyHarState " + isNotifyHarState(notifyState));
        if(!mIsTransportMode.get()) {
            if (isNotifyHarState(notifyState)) {
                handleHarStateUpdate(notifyState);
            }
        }
    }

    private void handleHarStateUpdate(int harState) {
        CaeLog.d(TAG, "handleHarStateUpdate: " + CaeUtil.getHarStateString(mContext, harState));
        // The user notification is off unless this global setting holds a non-zero value.
        int enable = Settings.Global.getInt(mContext.getContentResolver(), "cae_user_aware_enable_har_notification", 0);
        // The state is recorded before the enable check, so the same state is suppressed even when
        // notifications are off; the database write and the global setting below happen either
        // way.
        mLastNotifyState = harState;
        if (enable != 0) {
            HARNotification.getInstance(mContext).updateNotification(harState);
        }
        storageHarInfoToDb(harState);
        updateSettingsGlobal(harState);
        if (mIsHarStatusRecoding.get()) {
            // Written only while recording is on, to the file registered under the key from the
            // most recent recordHarEventsFile call.
            CaeLog.addTimeLog("" + harState, CaeLog.getRecordFile(mHarFileKey));
        }
    }

    private PeriodicStateMonitor createStateMonitor(StateMonitorConfig config) {
        // Each config becomes a monitor with the 2000 ms default interval. The listener ignores
        // failures and currentState and branches on the target value alone, which works because
        // the three targets 3, 1 and 2 differ.
        return new PeriodicStateMonitor(
                config.targetState,
                config.continuousThreshold,
                config.windowDuration,
                config.minPercentage,
                (targetState, isSuccess, currentState) -> {
                    if(isSuccess) {
                        switch (targetState) {
                            case LEVEL1_STATE_ACCEL:
                                handleAccelerationSuccess();
                                break;
                            case LEVEL2_STATE_RUNNING:
                                handleRunningSuccess();
                                break;
                            case LEVEL2_STATE_WALKING:
                                handleWalkingSuccess();
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    private void handleAccelerationSuccess() {
        CaeLog.d(TAG, "handleAccelerationSuccess");
        // The previous dispatch time is read before the loop, so every registered monitor is
        // compared with the same value and all of them get the state in one pass, although the
        // field changes inside the loop. Example: last dispatch at 0 and now 70000 means every
        // monitor is notified and the field becomes 70000; a success at 100000 is then skipped.
        long lastStartLevel2ModelTime = mLastStartLevel2ModelTime;
        for (OemHarInfoMonitor monitor : mMonitors) {
            if (monitor != null) {
                CaeLog.d(TAG, "mIsTransportMode: " + mIsTransportMode.get());
                if (!mIsTransportMode.get()) {
                    CaeLog.d(TAG, "onSensorChanged need to notification har change to MemD");
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastStartLevel2ModelTime >= WAKE_UP_LEVEL2_MODEL_INTERVAL) {
                        // 传递最新的一级状态
                        monitor.onHarDataReceived(Objects.requireNonNull(getLatestLevel1State()).state);
                        mLastStartLevel2ModelTime = currentTime;
                    } else {
                        CaeLog.d(TAG, "onHarDataReceived skipped (within " + WAKE_UP_LEVEL2_MODEL_INTERVAL + "s)");
                    }
                }
            }
        }
    }

    private void handleWalkingSuccess() {
        CaeLog.d(TAG, "handleWalkingSuccess and set mIsTransportMode to false");
        // Leaving transport mode turns ordinary notifications back on. Only this monitor stops;
        // the running monitor keeps checking until its own success or clear().
        mIsTransportMode.set(false);
        mWalkingMonitor.stop();
    }

    private void handleRunningSuccess() {
        CaeLog.d(TAG, "handleRunningSuccess and mIsTransportMode to false");
        // Only this monitor stops; the walking monitor keeps checking until its own success or
        // clear().
        mIsTransportMode.set(false);
        mRunningMonitor.stop();
    }

    /**
     * Non-transport states go through the same history and smoothing as sensor readings. Transport
     * states bypass the smoothing and take effect at once.
     */
    public void updateLevel2HarState(int state) {
        CaeLog.d(TAG, "updateLevel2HarState: " + CaeUtil.getHarStateString(mContext, state));
        switch (state) {
            case LEVEL2_STATE_RUNNING:
            case LEVEL2_STATE_WALKING:
            case LEVEL2_STATE_STATIONARY:
            case LEVEL2_STATE_OTHER:
                handleBasicStateUpdate(state);
                break;
            case LEVEL2_STATE_SUBWAY:
            case LEVEL2_STATE_CYCLING:
            case LEVEL2_STATE_ELECTRIC_BIKE:
            case LEVEL2_STATE_CAR:
                // 进入交通出行模式
                mIsTransportMode.set(true);
                // Called directly, which skips the same-state check, so a repeated transport state
                // is stored and published again.
                handleHarStateUpdate(state);
                // 启动跑步、步行监控器
                mRunningMonitor.start();
                mWalkingMonitor.start();
                break;
            default:
                CaeLog.w(TAG, "Unknown Level2 state: " + state);
                break;
        }
    }

    // 存储用户活动识别信息到数据库
    private void storageHarInfoToDb(int harState) {
        HARFeedbackInfo info = new HARFeedbackInfo();
        info.setTimeStamp(System.currentTimeMillis());
        info.setStateCode(harState);
        info.setHasFeedback(false);
        info.setUserChoice(-1);

        // Try-with-resources closes the database after each insert. Any failure is logged and
        // swallowed, so the global setting and the log file are still updated.
        try (HARRecordDatabase database = new HARRecordDatabase(mContext)) {
            database.insertRecord(info);
        } catch (Exception e) {
            CaeLog.e(TAG, "Failed to insert HAR record to DB", e);
        }
    }

    private void printHistory() {
        // The whole history is gathered into one log entry; an empty history prints "history: []".
        StringBuilder sb = new StringBuilder("history: [");
        for (HarStateRecord record : mLevel1StateHistory) {
            sb.append("{state: ").append(CaeUtil.getHarStateString(mContext, record.state))
                    .append(", time: ").append(record.timestamp).append("}, ");
        }
        if (!mLevel1StateHistory.isEmpty()) {
            sb.setLength(sb.length() - 2); // 删除末尾的", "
        }
        sb.append("]");
        CaeLog.d(TAG, sb.toString()); // 单次输出
    }

    private void printRecent(List<HarStateRecord> validRecords) {
        // Logs the ten sampled slots used by determineCurrentState as a single entry.
        StringBuilder sb = new StringBuilder("validRecords: [");
        for (HarStateRecord record : validRecords) {
            sb.append("{state: ").append(CaeUtil.getHarStateString(mContext, record.state))
                    .append(", time: ").append(record.timestamp).append("}, ");
        }
        if (!validRecords.isEmpty()) {
            sb.setLength(sb.length() - 2); // 删除末尾的", "
        }
        sb.append("]");
        CaeLog.d(TAG, sb.toString()); // 单次输出
    }

    private void updateSettingsGlobal(int harState) {
        if (mContext == null) {
            CaeLog.e(TAG, "setGlobalSetting: mContext is null");
            return;
        }
        ContentResolver resolver = mContext.getContentResolver();
        try {
            // Writing Settings.Global needs a system-level permission. Without it a
            // SecurityException is logged and the state is not published there.
            Settings.Global.putInt(resolver, "cae_user_har_state", harState);
        } catch (SecurityException e) {
            CaeLog.e(TAG, "updateSettingsGlobal no permissions", e);
        } catch (Exception e) {
            CaeLog.e(TAG, "updateSettingsGlobal set fail", e);
        }
    }

    // 状态与上次通知的状态不同时才需要通知
    private boolean isNotifyHarState(int state) {
        // HAR_STATE_NULL (-1) also counts as different from any earlier state.
        return state != mLastNotifyState;
    }

    // 获取最新的一级状态记录
    private HarStateRecord getLatestLevel1State() {
        // 检查队列状态
        if (mLevel1StateHistory.isEmpty()) {
            CaeLog.w(TAG, "mLevel1StateHistory is empty, no latest state");
            // The placeholder has state 9 and the current time, so callers never get null and an
            // empty history never looks stale to the validation loop.
            return new HarStateRecord(LEVEL2_STATE_OTHER, System.currentTimeMillis());
        }
        return mLevel1StateHistory.peekLast();
    }

    /**
     * Always builds exactly ten samples one second apart; validWindow moves only the start. With
     * the default 10000, samples sit at now-10000, now-9000, … now-1000 in ascending order.
     * Example: walking recorded at now-12000 and stationary at now-4500 give six walking samples,
     * then four stationary ones.
     */
    private List<HarStateRecord> getValidRecordsInWindow(long validWindow) {
        // 时间窗口：当前时间前validWindow毫秒
        long currentTime = System.currentTimeMillis();
        long windowStart = currentTime - validWindow;

        // 预分配列表大小，避免扩容
        List<HarStateRecord> intervalStates = new ArrayList<>((int) validWindow / 1000);

        // 遍历每个1秒间隔
        for (int i = 0; i < 10; i++) {
            // 当前间隔的开始时间
            long intervalStartTime = windowStart + i * 1000;

            int intervalState = getStateAtTime(intervalStartTime);

            // 将状态和时间戳组合成记录，并存入有序列表
            intervalStates.add(new HarStateRecord(intervalState,intervalStartTime));
        }
        // 返回有序的状态列表，适合滑动窗口使用
        return intervalStates;
    }

    // 查找指定时间点的状态值
    private int getStateAtTime(long targetTime) {
        // 从最新的记录向前查找
        Iterator<HarStateRecord> reverseIterator = mLevel1StateHistory.descendingIterator();

        // Walking newest-first returns the latest record at or before targetTime. Example: records
        // at 1000 and 5000 with targetTime 4000 give the state recorded at 1000.
        while (reverseIterator.hasNext()) {
            HarStateRecord record = reverseIterator.next();
            if (record.timestamp <= targetTime) {
                return record.state;
            }
        }

        // Reached when targetTime is earlier than every record, for example in the first seconds
        // after the first reading, or once the 50-entry cap has dropped older entries.
        return LEVEL2_STATE_OTHER;
    }

    /**
     * 核心判断：按规则依次判断当前状态
     */
    private int determineCurrentState() {
        // 获取10秒内每秒的状态（按时间升序）
        List<HarStateRecord> validRecords = getValidRecordsInWindow(VALID_DATA_WINDOW);
        printRecent(validRecords);
        if (validRecords.isEmpty()) {
            CaeLog.d(TAG, "No valid records in last 10s, return last state");
            return HAR_STATE_NULL;
        }
        // 规则1：末尾连续步行、连续跑步；规则2：加速、静止出现次数
        if (checkContinuousState(validRecords, LEVEL2_STATE_WALKING) >= 4) {
            return LEVEL2_STATE_WALKING;
        } else if (checkContinuousState(validRecords, LEVEL2_STATE_RUNNING) >= RUNNING_CONTINUOUS_THRESHOLD) {
            return LEVEL2_STATE_RUNNING;
        } else if (countStateInLatestN(validRecords, LEVEL1_STATE_ACCEL) >= ACCEL_OCCURRENCE_THRESHOLD) {
            return LEVEL1_STATE_ACCEL;
        } else if (countStateInLatestN(validRecords, LEVEL2_STATE_STATIONARY) >= STATIONARY_OCCURRENCE_THRESHOLD) {
            return LEVEL2_STATE_STATIONARY;
        }
        // 规则3：频率统计（最近10条）
        return getMostFrequentStateInLatestN(validRecords);
    }

    // 统计末尾连续出现指定状态的次数
    private int checkContinuousState(List<HarStateRecord> validRecords, int targetState) {
        int count = 0;
        for (int i = validRecords.size() - 1; i >= 0; i--) {
            if (validRecords.get(i).state != targetState) break;
            count++;
        }
        CaeLog.d(TAG, "targetState" + targetState + " checkContinuousState: " + count);
        return count;
    }

    // 统计最近10条中指定状态的出现次数
    private int countStateInLatestN(List<HarStateRecord> validRecords, int targetState) {
        int count = 0;
        // STATE_CHECK_WINDOW caps the scan at 10, the same as the number of samples built.
        for (int i = validRecords.size() - 1, checked = 0; i >= 0 && checked < STATE_CHECK_WINDOW; checked++, i--) {
            if (validRecords.get(i).state == targetState) count++;
        }
        CaeLog.d(TAG, "targetState" + targetState + " countStateInLatestN: " + count);
        return count;
    }

    // 统计最近10条中最频繁的活动状态，加速状态仅在上次通知为加速时参与统计
    private int getMostFrequentStateInLatestN(List<HarStateRecord> validRecords) {
        // An empty history returns 9 straight away; every sample would be 9 in that case anyway.
        if (mLevel1StateHistory.isEmpty()) return LEVEL2_STATE_OTHER;
        int mostFrequentState = LEVEL2_STATE_OTHER;
        Map<Integer, long[]> stateStats = collectStateStats(validRecords);
        // Acceleration is left out of the vote unless it was the last notified state. It therefore
        // first becomes the reported state through the 8-of-10 rule, and after that it can stay
        // the reported state by plurality.
        if (mLastNotifyState != LEVEL1_STATE_ACCEL) {
            stateStats.remove(LEVEL1_STATE_ACCEL);
        }
        if (stateStats.isEmpty()) return LEVEL2_STATE_OTHER;

        int maxCount = -1;
        for (long[] stats : stateStats.values()) {
            maxCount = (int) Math.max(maxCount, stats[0]);
        }

        List<Integer> candidates = new ArrayList<>();
        // 次数最多的候选状态
        for (Map.Entry<Integer, long[]> entry : stateStats.entrySet()) {
            if (entry.getValue()[0] == maxCount) {
                candidates.add(entry.getKey());
            }
        }

        // On a tie, stats[1] holds each state's oldest sample time (see collectStateStats), so the
        // winner is the tied state whose first appearance in the window is latest. Example: five
        // walking samples, then five stationary ones, gives stationary.
        long latestTime = -1;
        // 次数相同时取最近出现的状态
        for (int state : candidates) {
            long currentTime = Objects.requireNonNull(stateStats.get(state))[1];
            if (currentTime > latestTime) {
                latestTime = currentTime;
                mostFrequentState = state;
            }
        }

        CaeLog.d(TAG, " getMostFrequentStateInLatestN: " + mostFrequentState);
        return mostFrequentState;
    }

    private Map<Integer, long[]> collectStateStats(List<HarStateRecord> validRecords) {
        Map<Integer, long[]> stateStats = new HashMap<>();
        // 每个状态记录{出现次数, 最后统计到的时间戳}
        for (int i = validRecords.size() - 1, count = 0; i >= 0 && count < STATE_CHECK_WINDOW; count++, i--) {
            HarStateRecord record = validRecords.get(i);
            int state = record.state;
            long timestamp = record.timestamp;
            stateStats.compute(state, (k, stats) -> {
                if (stats == null) return new long[]{1, timestamp};
                stats[0]++;
                stats[1] = timestamp;
                return stats;
            });
        }
        return stateStats;
    }

    public void recordHarEventsFile(String key, File file) {
        // This key selects the file that handleHarStateUpdate appends to while recording is on.
        mHarFileKey = key;
        CaeLog.recordFileWithKey(key, file);
    }

    /**
     * Only flips the flag; records go to the file from the latest recordHarEventsFile call.
     */
    public void startRecordHarStatus() {
        // 仅通过开关控制
        mIsHarStatusRecoding.set(true);
    }

    public void stopRecordHarStatus() {
        // 仅通过开关控制
        mIsHarStatusRecoding.set(false);
    }

    private void startSensorListening() {
        if (mOemHar != null && mSensorManager != null) {
            // Registered without a Handler, so events arrive on the main looper alongside the
            // handler tasks; this does nothing when the sensor is absent.
            mSensorManager.registerListener(mSensorListener, mOemHar, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void stopSensorListening() {
        if (mSensorManager != null && mSensorListener != null) {
            mSensorManager.unregisterListener(mSensorListener);
        }
    }

    private void stopAllMonitors() {
        CaeLog.d(TAG, "Stopping all periodic monitors");
        for (PeriodicStateMonitor monitor : mPeriodicMonitors) {
            if (monitor != null) {
                monitor.stop();
            }
        }
        // The monitor fields still point at these monitors, so updateLevel2HarState or an
        // acceleration reading can start them again afterwards.
        mPeriodicMonitors.clear();
    }

    /**
     * Stops the periodic tasks first, then drops every queued handler task including the
     * validation loop. After that it empties the history and the registered monitors and
     * unregisters the sensor. The singleton stays in place, and registering a monitor again
     * restarts listening.
     */
    public void clear() {
        // 清理所有监控器资源
        stopAllMonitors();
        mMonitorHandler.removeCallbacksAndMessages(null);
        // 清理内部状态
        mLevel1StateHistory.clear();
        mMonitors.clear();
        stopSensorListening();
    }

    private void updateStateHistory(int state,long timestamp) {
        HarStateRecord newRecord = new HarStateRecord(state, timestamp);
        // Appended at the tail because getStateAtTime and getLatestLevel1State both read the
        // newest entry from the end.
        mLevel1StateHistory.addLast(newRecord);
        // 保持队列大小不超过50
        if (mLevel1StateHistory.size() > MAX_HISTORY_SIZE) {
            mLevel1StateHistory.pollFirst(); // 移除最早的元素 头部
        }
    }

    /**
     * Mutable state and wall-clock time pair; the timestamps are compared against
     * System.currentTimeMillis.
     */
    public static class HarStateRecord {
        int state;
        long timestamp;

        // 构造方法，用于创建状态和时间戳的记录
        HarStateRecord(int state, long timestamp) {
            this.state = state;
            this.timestamp = timestamp;
        }
    }

    /**
     * Inner class, so it shares the outer handler and history. Each instance checks on a fixed
     * interval whether mTargetState dominates the recent samples and reports the outcome to its
     * listener.
     */
    public class PeriodicStateMonitor {
        private final int mTargetState;
        private final long mContinuousThreshold;
        private final long mWindowDuration;
        private final float mMinPercentage;
        private final OnMultiStateMonitorListener mListener;
        private final long mCheckInterval;
        private Runnable mMonitorTask;
        private boolean mIsMonitoring = false;

        public PeriodicStateMonitor(int targetState, long continuousThreshold,
                                    long windowDuration, float minPercentage,
                                    OnMultiStateMonitorListener listener,
                                    long checkInterval) {
            this.mTargetState = targetState;
            this.mContinuousThreshold = continuousThreshold;
            this.mWindowDuration = windowDuration;
            this.mMinPercentage = minPercentage;
            this.mListener = listener;
            this.mCheckInterval = checkInterval;
            initMonitorTask();
        }

        public PeriodicStateMonitor(int targetState, long continuousThreshold,
                                    long windowDuration, float minPercentage,
                                    OnMultiStateMonitorListener listener) {
            this(targetState, continuousThreshold, windowDuration, minPercentage,
                    listener, DEFAULT_MONITOR_INTERVAL);
        }

        private void initMonitorTask() {
            mMonitorTask = new Runnable() {
                // Reports on every tick, success or failure, then reposts itself; only stop() ends
                // the cycle.
                @Override
                public void run() {
                    int currentState = getCurrentState();
                    boolean success = checkConditions();
                    if (mListener != null) {
                        mListener.onStateMonitorResult(mTargetState, success, currentState);
                    }
                    mMonitorHandler.postDelayed(this, mCheckInterval);
                }
            };
        }

        public void start() {
            // The first check runs on the next main-looper turn. The flag keeps a second task from
            // being queued.
            if (mMonitorTask != null && !mIsMonitoring) {
                mMonitorHandler.post(mMonitorTask);
                mIsMonitoring = true;
            }
        }

        public void stop() {
            if (mMonitorTask != null) {
                // Calling this when the monitor is not running only clears the flag.
                mMonitorHandler.removeCallbacks(mMonitorTask);
                mIsMonitoring = false;
            }
        }

        // 条件检查需要重新获取最近的状态
        private boolean checkConditions() {
            List<HarStateRecord> validRecords = getValidRecordsInWindow(RUNNING_STATE_MONITOR_WINDOW / 500);
            long continuousDuration = calculateContinuousDuration(validRecords);
            // Example for running: 5 trailing running samples give 5000 ms, which meets the 5000
            // threshold.
            if (continuousDuration >= mContinuousThreshold) {
                return true;
            }
            long windowTargetDuration = calculateWindowTargetDuration(validRecords);
            // Example for running or walking: 7 target samples out of 10 give 7000 / 10000 = 0.7,
            // which passes.
            float percentage = (float) windowTargetDuration / mWindowDuration;
            return percentage >= mMinPercentage;
        }

        // 从最近的状态向前搜索，计算目标状态的连续持续时间
        private long calculateContinuousDuration(List<HarStateRecord> validRecords) {
            // Counts trailing target samples and treats each one as 1000 ms.
            int consecutiveCount = 0;
            for (int i = validRecords.size() - 1; i >= 0; i--) {
                HarStateRecord record = validRecords.get(i);
                if (record.state != mTargetState) {
                    break;
                }
                consecutiveCount++;
            }
            // 每条记录按1秒计，换算为毫秒
            return consecutiveCount * 1000L;
        }

        // 计算窗口内目标状态的累计时长
        private long calculateWindowTargetDuration(List<HarStateRecord> validRecords) {
            long totalDuration = 0;
            // 每条记录按1秒简化计算
            for (HarStateRecord record : validRecords) {
                if (record.state == mTargetState) {
                    totalDuration += 1000L;
                }
            }
            return totalDuration;
        }

        private int getCurrentState() {
            // Passed to the listener only; -1 when the history is empty.
            return mLevel1StateHistory.isEmpty() ? HAR_STATE_NULL : mLevel1StateHistory.getLast().state;
        }
    }

    public interface OnMultiStateMonitorListener {
        /**
         * Called on the main looper after every check, whether or not the conditions held.
         */
        void onStateMonitorResult(int targetState, boolean isSuccess, int currentState);
    }

    /**
     * Plain value holder; createStateMonitor copies its fields into a new monitor.
     */
    public static class StateMonitorConfig {
        public int targetState;
        public long continuousThreshold;
        public long windowDuration;
        public float minPercentage;

        public StateMonitorConfig(int targetState, long continuousThreshold,
                                  long windowDuration, float minPercentage) {
            this.targetState = targetState;
            this.continuousThreshold = continuousThreshold;
            this.windowDuration = windowDuration;
            this.minPercentage = minPercentage;
        }
    }
}
