/*
 * Gathers Wi-Fi, cell, Bluetooth, location, sensor and audio awareness data from manager objects
 * and sends each update to two audiences: in-process InnerAwareInfoCallback listeners and remote
 * ICaeUserAwareCallback clients registered through the ICaeUserAware binder. onCreate builds the
 * binder and the remote callback list and publishes the instance through a static accessor. init
 * then links each manager to a monitor whose methods call the notify helpers. A main-thread
 * Handler is wrapped in a Messenger and handed to SmartNetworkService, the geofence callback and
 * the settings listener; it receives control messages for Wi-Fi connection, debug file mode,
 * report switch, location state and geofence changes. recordNearbyInfo runs a timed recording
 * session that writes into a timestamped directory and enables the sources chosen by a bit mask,
 * and cancelRecord turns them all off.
 */
package com.obderel.cae.userAware;

import android.app.Service;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.Settings;

import com.obderel.cae.R;
import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.libs.useraware.BssidThreshold;
import com.obderel.cae.libs.useraware.BtAwareInfo;
import com.obderel.cae.libs.useraware.CellAwareInfo;
import com.obderel.cae.libs.useraware.GnssSvAwareInfo;
import com.obderel.cae.libs.useraware.ICaeUserAware;
import com.obderel.cae.libs.useraware.ICaeUserAwareCallback;
import com.obderel.cae.libs.useraware.LocationAwareInfo;
import com.obderel.cae.libs.useraware.RssiDropThreshold;
import com.obderel.cae.libs.useraware.WifiStandardData;
import com.obderel.cae.location.database.StarLocationDbManager;
import com.obderel.cae.location.geofence.StarGeoCallback;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.SmartNetworkService;
import com.obderel.cae.userAware.datacollection.AwareStateListener;
import com.obderel.cae.userAware.datacollection.FileController;
import com.obderel.cae.userAware.datacollection.WifiScanCount;
import com.obderel.cae.userAware.mediaaware.AudioAwareInfoManger;
import com.obderel.cae.userAware.report.CaeUserAwareReport;
import com.obderel.cae.userAware.ui.InnerAwareInfoCallback;
import com.obderel.cae.utils.CaeUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bound service; between onCreate and onDestroy both the static sService and the binder's mService
 * point at the running instance.
 */
public class UserAwareService extends Service {
    private static final String TAG = UserAwareService.class.getSimpleName();

    /**
     * Message codes that UserAwareHandler.handleMessage reads from msg.what; anything holding the
     * Messenger must use these values, and unknown codes fall through to Handler's default
     * handling.
     */
    public static final int MSG_UPDATE_WIFI_CONNECTION_INFO = 1;
    public static final int MSG_DEBUG_MODE_CHANGE = 2;
    public static final int MSG_CLOSE_DEBUG_MODE = 3;
    public static final int MSG_UPDATE_WIFI_CONNECTION_STATE_CHANGE = 4;
    public static final int MSG_UPDATE_REPORT_SWITCH_CHANGE = 5;
    public static final int MSG_UPDATE_LOCATION_STATE_VALUE = 6;
    public static final int MSG_UPDATE_GEOFENCE_STATUS_CHANGE = 7;
    /**
     * Intent extra key under which init passes the Messenger to SmartNetworkService.
     */
    public static final String INTENT_EXTRA_OBJECT_MESSENGER =
            "MESSENGER";


    /**
     * Process-wide reference to the running service, guarded by the class lock of the three static
     * synchronized accessors.
     */
    private static UserAwareService sService;
    private UserAwareServiceBinder mBinder;
    /**
     * Serialises register, unregister and every beginBroadcast/finishBroadcast pair on
     * mUserAwareCallbacks. RemoteCallbackList allows only one broadcast at a time, so overlapping
     * broadcasts from different threads would fail without this lock.
     */
    private final Object mCallbackLock = new Object();
    private RemoteCallbackList<ICaeUserAwareCallback> mUserAwareCallbacks;
    /**
     * Null when the report switch setting is 0. The Wi-Fi monitor and the scan counter check it
     * before reporting, and MSG_UPDATE_REPORT_SWITCH_CHANGE creates or discards it at runtime.
     */
    private CaeUserAwareReport mCaeUserAwareReport;

    private UserAwareCloudBinderClient mUserAwareCloudBinderClient;

    /**
     * Set only in debug file mode, either from the setting read in init or by
     * MSG_DEBUG_MODE_CHANGE. While it is set, notifyCallbacks writes each non-null update to it.
     */
    private FileController mFileController;
    /**
     * True from a successful start until the following cancelRecord; recordNearbyInfo compares
     * each request against it to reject repeats.
     */
    private final AtomicBoolean mIsRecording = new AtomicBoolean(false);
    /**
     * Incremented on each recording start, so a timeout thread can tell whether the session it was
     * armed for is still the current one.
     */
    private final AtomicInteger mRecordGeneration = new AtomicInteger(0);


    /**
     * Returns null before onCreate and after onDestroy of the published instance.
     */
    public static synchronized UserAwareService getService() {
        return sService;
    }

    /**
     * A null argument is ignored, so a stray null call cannot erase the published instance;
     * clearing goes through clearAwareService instead.
     */
    public static synchronized void setUserAwareService(UserAwareService service) {
        if (service == null) {
            return;
        }
        sService = service;
    }

    /**
     * Clears only when the given instance is the one published, so a late onDestroy from an older
     * instance leaves a newer instance's registration in place.
     */
    public static synchronized void clearAwareService(UserAwareService service) {
        if (sService == service) {
            sService = null;
        }
    }

    /**
     * In-process listeners. The list is guarded by locking on itself, and registerInnerCallback
     * keeps it free of duplicates.
     */
    private final List<InnerAwareInfoCallback> mInnerAwareInfoCallbackList = new ArrayList<>();
    /**
     * Not final because onDestroy sets it to null during teardown; both methods forward cell
     * updates to the matching notify helper.
     */
    private CellAwareInfoMonitor mCellAwareInfoMonitor = new CellAwareInfoMonitor() {
        @Override
        public void onCellInfoChange(CellAwareInfo cellInfo) {
            notifyCellInfoChanged(cellInfo);
        }

        @Override
        public void onCellNeighourInfoChange(List<CellAwareInfo> cellNeighourInfos) {
            notifyCellNeighourInfoChanged(cellNeighourInfos);
        }
    };

    /**
     * Method reference that forwards each Bluetooth update to notifyBtInfoChanged.
     */
    private BtAwareInfoMonitor mBtAwareInfoMonitor = this::notifyBtInfoChanged;

    /**
     * Forwards each location and GNSS event from LocationAwareInfoManager to the notify helper for
     * the same event.
     */
    private final LocationAwareInfoMonitor mLocationAwareInfoMonitor = new LocationAwareInfoMonitor() {
        @Override
        public void onGnssEngineOn(boolean on) {
            notifyGnssEngineOn(on);
        }

        @Override
        public void onLocationInfoChange(LocationAwareInfo locationAwareInfo) {
            notifyLocationInfoChanged(locationAwareInfo);
        }

        @Override
        public void onGnssSvInfoChange(GnssSvAwareInfo gnssAwareInfo) {
            notifyGnssSvInfoChanged(gnssAwareInfo);
        }

        @Override
        public void onReportAddress(List<Address> address) {
            notifyReportAddress(address);
        }

        @Override
        public void onLocationReportError(byte error) {
            notifyLocationReportError(error);
        }
    };

    /**
     * Passed to the WifiAwareInfoManager constructor in init. Each method logs, then notifies
     * in-process listeners before remote clients.
     */
    private final WifiAwareInfoMonitor mWifiAwareInfoMonitor = new WifiAwareInfoMonitor() {
        @Override
        public void onWifiScanInfoChanged(List<WifiStandardData> results) {
            // Expects a non-null list, since its size is logged before anything else runs.
            CaeLog.i(TAG, "onWifiScanInfoChanged: results -- " + results.size());
            notifyInnerCallbacks(InnerAwareInfoCallback::onWifiScanInfoChanged, results);
            notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onWifiScanInfoChanged, results);
            // The report object may have been removed by the report switch, hence the null check.
            if (mCaeUserAwareReport != null) {
                mCaeUserAwareReport.reportWifiScanInfo(results);
            }
            // Scans made in training mode are left out of the daily and total scan counters.
            if (!mWifiAwareInfoManager.isTrainingMode()) {
                updateWifiScanCountIfTodayChanged();
            }
        }

        @Override
        public void onWifiScanNeighborApChanged(List<WifiStandardData> results) {
            CaeLog.i(TAG, "onWifiScanNeighborApChanged: results -- " + results.size());
            notifyInnerCallbacks(InnerAwareInfoCallback::onWifiScanNeighborApChanged, results);
            notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onWifiScanNeighborApChanged, results);
        }

        @Override
        public void onWifiConnectInfoChanged(WifiStandardData result) {
            CaeLog.i(TAG, "onWifiConnectInfoChanged: info -- " + result.toString());
            notifyInnerCallbacks(InnerAwareInfoCallback::onWifiConnectInfoChanged, result);
            notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onWifiConnectInfoChanged, result);
            if (mCaeUserAwareReport != null) {
                mCaeUserAwareReport.reportWifiConnInfo(result);
            }
        }

        @Override
        public void onWifiRoamingChanged(List<WifiStandardData> results) {
            CaeLog.i(TAG, "onWifiRomingChanged: aps -- " + results.size());
            notifyInnerCallbacks(InnerAwareInfoCallback::onWifiRomingChanged, results);
            notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onWifiRomingChanged, results);
        }

        @Override
        public void onWifiNetworkAvailable(boolean isAvailable) {
            CaeLog.i(TAG, "onWifiNetworkAvailable: avaliable -- " + isAvailable);
            notifyInnerCallbacks(InnerAwareInfoCallback::onWifiNetworkAvailable, isAvailable);
            notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onWifiNetworkAvailable, isAvailable);
        }

        @Override
        public void onWifiSignalSuddenChangeEvent(int type) {
            notifyInnerCallbacks(InnerAwareInfoCallback::onWifiSignalSuddenChangeEvent, type);
            // Broadcasts directly instead of through notifyCallbacks, so this int event is neither
            // null-filtered nor written to the debug file controller. A RemoteException from one
            // client is logged and the loop moves on to the next client.
            synchronized (mCallbackLock) {
                final int N = mUserAwareCallbacks.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mUserAwareCallbacks.getBroadcastItem(i).onWifiSignalSuddenChangeEvent(type);
                    } catch (RemoteException e) {
                        CaeLog.e(TAG, "onWifiNetworkAvailable: RemoteException -- ", e);
                    }
                }
                mUserAwareCallbacks.finishBroadcast();
            }

        }
    };

    /**
     * Sensor and step updates go only to in-process listeners; remote clients receive neither.
     */
    private final SensorCollectMonitor mSensorCollectMonitor = new SensorCollectMonitor() {
        @Override
        public void onSensorDataChanged(SensorEvent result) {
            notifyInnerCallbacks(InnerAwareInfoCallback::onSensorDataChange, result);
        }

        @Override
        public void onStepsCounterChanged(int steps) {
            notifyInnerCallbacks(InnerAwareInfoCallback::onStepsCounterChanged, steps);
        }
    };

    /**
     * Obtained in init; onDestroy calls its cleanup as the last teardown step.
     */
    private AudioAwareInfoManger mAudioAwareInfoManager;

    private CellAwareInfoManger mCellAwareInfoManager;
    private BtAwareInfoManager mBtAwareInfoManager;
    private LocationAwareInfoManager mLocationAwareInfoManager;
    private WifiAwareInfoManager mWifiAwareInfoManager;
    private SensorCollectManager mSensorCollectManager;
    private AwareStateListener mAwareStateListener;
    private StarLocationDbManager mStarLocationDbManager;
    private UserAwareHandler mUserAwareHandler;

    /**
     * Daily and total Wi-Fi scan counters, held in memory for the life of this instance and sent
     * to the report object on each counted scan.
     */
    private final WifiScanCount mWifiScanCount = new WifiScanCount();
    /**
     * Locale.US keeps the yyyy-MM-dd digits in ASCII, so the same day always formats to the same
     * string for the comparison below.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Counts one scan. If the stored date differs from today's, or no date is stored yet, the
     * daily count restarts at 0 before both counters are incremented. Example: stored date is
     * yesterday, daily is 7 and total is 120. A scan now sets daily to 0 and stores today, then
     * daily becomes 1 and total becomes 121, and the timestamp uses the same now that produced the
     * date.
     */
    private void updateWifiScanCountIfTodayChanged() {
        long now = System.currentTimeMillis();
        String today = mDateFormat.format(now);

        String lastDate = mWifiScanCount.getDateString();
        if (lastDate == null || !today.equals(lastDate)) {
            mWifiScanCount.setDateScanCount(0);
            mWifiScanCount.setDateString(today);
        }

        mWifiScanCount.setDateScanCount(mWifiScanCount.getDateScanCount() + 1);
        mWifiScanCount.setSumScanCount(mWifiScanCount.getSumScanCount() + 1);
        mWifiScanCount.setTimeStamp(now);
        if (mCaeUserAwareReport != null) {
            mCaeUserAwareReport.reportScanCount(mWifiScanCount);
        }
    }

    /**
     * The order matters. The binder and callback list must exist before init registers monitors
     * that broadcast. The instance is published before init, so getService already returns it
     * while the managers are being set up.
     */
    @Override
    public void onCreate() {
        CaeLog.d(TAG, "onCreate");
        mBinder = new UserAwareServiceBinder(this);
        mUserAwareCallbacks = new RemoteCallbackList<>();
        setUserAwareService(this);
        init();
    }

    /**
     * Keeps Service's default return value, so restart behaviour after the process is killed
     * follows the platform default.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Every client receives the same binder created in onCreate.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * The binder is detached first, so later IPC calls that go through getService return early
     * instead of reaching a service that is being torn down.
     */
    @Override
    public void onDestroy() {
        CaeLog.d(TAG, "onDestroy");
        // All teardown runs inside one try block, so an exception from any step is logged and
        // every remaining step is skipped.
        try {
            if (mBinder != null) {
                mBinder.cleanup();
            }

            if (mAwareStateListener != null) {
                mAwareStateListener.unregisterSettingsObserver();
            }

            // Closed and then nulled, so nothing uses the client after teardown.
            if (mUserAwareCloudBinderClient != null) {
                mUserAwareCloudBinderClient.close();
                mUserAwareCloudBinderClient = null;
            }
            if (mFileController != null) {
                mFileController.cleanup();
                mFileController = null;
            }

            // A null token removes every message and runnable queued at this point, including
            // pending MSG_ codes.
            if (mUserAwareHandler != null) {
                mUserAwareHandler.removeCallbacksAndMessages(null);
            }

            if (mCaeUserAwareReport != null) {
                mCaeUserAwareReport.cleanup();
                mCaeUserAwareReport = null;
            }

            // Unpublishes this instance only if it is still the static one.
            clearAwareService(this);
            mInnerAwareInfoCallbackList.clear();
            mCellAwareInfoMonitor = null;
            mBtAwareInfoMonitor = null;
            mAudioAwareInfoManager.cleanup();
        } catch (Exception e) {
            CaeLog.e(TAG, "Cleanup failed", e);
        }
    }

    /**
     * Cell, Bluetooth and location managers register their monitor only when getInstance returns
     * non-null. All managers are set up before the Messenger is handed out.
     */
    private void init() {
        mCellAwareInfoManager = CellAwareInfoManger.getInstance(this);
        if (mCellAwareInfoManager != null) {
            mCellAwareInfoManager.registerMonitor(mCellAwareInfoMonitor);
        }

        mBtAwareInfoManager = BtAwareInfoManager.getInstance(this);
        if (mBtAwareInfoManager != null) {
            mBtAwareInfoManager.registerMonitor(mBtAwareInfoMonitor);
        }

        mLocationAwareInfoManager = LocationAwareInfoManager.getInstance(this);
        if (mLocationAwareInfoManager != null) {
            mLocationAwareInfoManager.registerMonitor(mLocationAwareInfoMonitor);
        }
        mStarLocationDbManager = StarLocationDbManager.getInstance(this);

        mSensorCollectManager = SensorCollectManager.getInstance(this);
        // Registers the sensor monitor and starts step counting right away, independent of any
        // recording session.
        mSensorCollectManager.registerSensorCollectMonitor(mSensorCollectMonitor);
        mSensorCollectManager.registerStepsCounter();

        // Unlike the getInstance managers, the Wi-Fi manager is created per service instance and
        // takes its monitor through the constructor.
        mWifiAwareInfoManager = new WifiAwareInfoManager(this, mWifiAwareInfoMonitor);

        // The handler runs on the main looper. The Messenger that wraps it is given to
        // SmartNetworkService, StarGeoCallback and AwareStateListener, and anything they send
        // through it is handled by UserAwareHandler.
        mUserAwareHandler = new UserAwareHandler();
        Messenger messenger = new Messenger(mUserAwareHandler);
        Intent serviceBIntent = new Intent(this, SmartNetworkService.class);
        serviceBIntent.putExtra(INTENT_EXTRA_OBJECT_MESSENGER, messenger);
        startService(serviceBIntent);
        StarGeoCallback geofenceInstance =  StarGeoCallback.getInstance(this);
        geofenceInstance.setUserAwareServiceMessager(messenger);
        mAwareStateListener = new AwareStateListener(this, messenger);
        // The Wi-Fi manager is linked to the listener before loadSaveWifiScanParams runs.
        mAwareStateListener.setWifiScanStateMachine(mWifiAwareInfoManager);
        mAwareStateListener.loadSaveWifiScanParams();
        // Debug file mode setting. A missing value leaves file output off, and 0 is logged and
        // also leaves it off. Values 1 to 3 create the FileController with that run mode. Any
        // other integer, and any non-numeric text, is logged and ignored. Example: "2" gives
        // setRunMode(2).
        String mUserDebugValue = Settings.Global.getString(getApplication().getContentResolver(), "cae_user_info_file_debug_mode");
        if (mUserDebugValue != null) {
            try {
                int infoFileFlag = Integer.parseInt(mUserDebugValue);
                CaeLog.d(TAG, "aware info file uploader init, infoFileFlag: " + infoFileFlag);
                if (infoFileFlag >= 0 && infoFileFlag <= 3) {
                    if (infoFileFlag == 0){
                        CaeLog.d(TAG, "aware info file uploader init, infoFileFlag: " + infoFileFlag + ", no need to upload");
                    } else {
                        mFileController = FileController.getInstance(getApplication());
                        mFileController.setRunMode(infoFileFlag);
                    }
                } else {
                    CaeLog.e(TAG, "aware info file uploader init failed, infoFileFlag: " + infoFileFlag);
                }
            } catch (NumberFormatException e) {
                CaeLog.e(TAG, "parse infoFileFlag failed, mUserDebugValue: " + mUserDebugValue);
            }
        }
        // The cloud binder client and the audio manager are created unconditionally; onDestroy
        // closes the first and cleans up the second.
        mUserAwareCloudBinderClient = new UserAwareCloudBinderClient(this);
        mAudioAwareInfoManager = AudioAwareInfoManger.getInstance(this);
        // Report switch. The report object is created when the setting is missing or holds
        // anything other than "0", so reporting is on by default. Example: "1" or an unset value
        // enables it, and only "0" disables it.
        String mReportSwitchValue = Settings.Global.getString(getApplication().getContentResolver(),
                "cae_user_aware_report_switch");
        if (mReportSwitchValue == null || Objects.equals(mReportSwitchValue, Integer.toString(0)) == false) {
            mCaeUserAwareReport = CaeUserAwareReport.getInstance(this);
        }
    }

    /**
     * Remote callback call that may throw, so notifyCallbacks can catch RemoteException and any
     * other failure separately for each client.
     */
    @FunctionalInterface
    private interface CallbackAction<T> {
        void execute(ICaeUserAwareCallback callback, T info) throws Exception;
    }

    /**
     * Broadcasts under mCallbackLock and skips null callbacks. When info is null, no client is
     * called at all. An exception from one client is logged and the remaining clients still get
     * the update. beginBroadcast and finishBroadcast must stay paired or later broadcasts fail.
     * After the broadcast, non-null info is also written to the debug file controller when one is
     * set, even if no client is registered.
     */
    private <T> void notifyCallbacks(RemoteCallbackList<ICaeUserAwareCallback> callbacks,
                                     CallbackAction<T> action, T info) {
        if (null == callbacks) {
            return;
        }

        synchronized (mCallbackLock) {
            final int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                ICaeUserAwareCallback callback = callbacks.getBroadcastItem(i);
                if (callback != null && info != null) {
                    try {
                        action.execute(callback, info);
                    } catch (Exception e) {
                        CaeLog.e(TAG, "notifyCallbacks exception" + e);
                    }
                }
            }
            callbacks.finishBroadcast();
        }

        if (info != null && mFileController != null) {
            mFileController.writeRawInfoToFile(info);
        }
    }

    /**
     * Same shape as CallbackAction but without checked exceptions, because in-process listeners
     * are called directly.
     */
    private interface InnerCallbackAction<T> {
        void execute(InnerAwareInfoCallback callback, T info);
    }

    /**
     * Copies the listener list under its lock and then calls each listener outside the lock. A
     * listener can therefore register or unregister during dispatch without a
     * ConcurrentModificationException, and no listener runs while the lock is held. An exception
     * thrown by a listener propagates and skips the remaining ones. Unlike notifyCallbacks, this
     * method also passes null info on.
     */
    private <T> void notifyInnerCallbacks(InnerCallbackAction<T> action, T info) {
        List<InnerAwareInfoCallback> callbacks;
        synchronized (mInnerAwareInfoCallbackList) {
            callbacks = new ArrayList<>(mInnerAwareInfoCallbackList);
        }
        for (InnerAwareInfoCallback callback : callbacks) {
            action.execute(callback, info);
        }
    }

    /**
     * Bound to the main looper, so every case runs on the main thread, one message at a time.
     */
    private class UserAwareHandler extends Handler {
        public UserAwareHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The Bundle is passed as is to WifiAwareInfoManager.updateWifiConnectInfo, which
                // interprets its contents.
                case MSG_UPDATE_WIFI_CONNECTION_INFO:
                    Bundle data = msg.getData();
                    mWifiAwareInfoManager.updateWifiConnectInfo(data);
                    CaeLog.i(TAG, "Received data: " + data.toString());
                    break;
                // arg1 carries the file run mode; the controller is fetched again and given the
                // new mode.
                case MSG_DEBUG_MODE_CHANGE:
                    setFileController(msg.arg1);
                    break;
                // Cleans up the controller and nulls it, which stops notifyCallbacks from writing
                // updates to file.
                case MSG_CLOSE_DEBUG_MODE:
                    mFileController.cleanup();
                    mFileController = null;
                    break;
                case MSG_UPDATE_WIFI_CONNECTION_STATE_CHANGE:
                    int state = msg.arg1;
                    CaeLog.i(TAG, "Received wifi connection state change: " + state);
                    mWifiAwareInfoManager.handleWifiConnectionStateChanged(state);
                    break;
                // arg1 of 0 tears the report object down and 1 reacquires it; any other value
                // leaves it unchanged.
                case MSG_UPDATE_REPORT_SWITCH_CHANGE:
                    int arg1 = msg.arg1;
                    CaeLog.i(TAG, "Received report switch change: " + arg1);
                    if (arg1 == Integer.parseInt("0")) {
                        mCaeUserAwareReport.cleanup();
                        mCaeUserAwareReport = null;
                    } else if (arg1 == Integer.parseInt("1")) {
                        mCaeUserAwareReport = CaeUserAwareReport.getInstance(UserAwareService.this);
                    }
                    break;
                // msg.obj is converted to text and mapped to a location string. An empty result,
                // or one equal to the learning-state resource string, is treated as not useful and
                // is not broadcast.
                case MSG_UPDATE_LOCATION_STATE_VALUE:
                    String locationString = CaeUtil.getCurrentLocationString(getApplication(), msg.obj.toString());
                    if (!locationString.isEmpty() && !locationString.equals(CaeUtil.getStringValueFromXML(
                            UserAwareService.this, R.string.user_aware_aware_local_state_learning))) {
                        CaeLog.i(TAG, "Received location state value: " + locationString);
                        notifyInnerCallbacks(InnerAwareInfoCallback::onLocationStateValueChange, locationString);
                        notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onLocationStateValueChange, locationString);
                    } else {
                        CaeLog.e(TAG, "Received useless location state value");
                    }
                    break;
                // msg.obj must be a StarGeofence or null; a null value is logged and dropped.
                case MSG_UPDATE_GEOFENCE_STATUS_CHANGE:
                    final StarGeofence geofenceStatus = (StarGeofence) msg.obj;
                    if (geofenceStatus == null) {
                        CaeLog.e(TAG, "Received geofence status change: null");
                        break;
                    }
                    CaeLog.i(TAG, "Received geofence status change: " + geofenceStatus);
                    notifyInnerCallbacks(InnerAwareInfoCallback::onGeofenceInfoChange, geofenceStatus);
                    notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onGeofenceInfoChange, geofenceStatus);
                    break;
                // Unknown codes go to Handler's default handleMessage, which does nothing.
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Replaces the controller reference with the FileController from getInstance and applies the
     * mode to it.
     */
    private void setFileController(int mode) {
        CaeLog.d(TAG, "enter setFileController and mode is " + mode);
        mFileController = FileController.getInstance(getApplication());
        mFileController.setRunMode(mode);
    }

    /**
     * Non-static inner class. Methods that go through getService stop working once mService is
     * cleared. Methods that use the outer managers directly keep working after cleanup. Remote
     * calls arrive on binder threads, not on the main thread.
     */
    private class UserAwareServiceBinder extends ICaeUserAware.Stub {
        private UserAwareService mService;

        public UserAwareServiceBinder(UserAwareService service) {
            mService = service;
        }

        /**
         * Called first in onDestroy. After that, the guarded methods return null or false, or do
         * nothing.
         */
        public void cleanup() {
            mService = null;
        }

        public UserAwareService getService() {
            return mService;
        }

        /**
         * Goes through the outer registerCallback, so registration happens under mCallbackLock.
         */
        @Override
        public void registerCallback(ICaeUserAwareCallback callback) {
            UserAwareService service = getService();
            if (service != null) {
                mService.registerCallback(callback);
            }
        }

        @Override
        public void unregisterCallback(ICaeUserAwareCallback callback) {
            UserAwareService service = getService();
            if (service == null) {
                return;
            }
            mService.unregisterCallback(callback);
        }

        /**
         * Returns false once detached; otherwise returns the outer method's result, which is false
         * for a repeated start or stop.
         */
        @Override
        public boolean recordNearbyInfo(boolean start, String scene, int milliSecTimeout, int mask) {
            UserAwareService service = getService();
            if (service == null) {
                return false;
            }
            return mService.recordNearbyInfo(start, scene, milliSecTimeout, mask);
        }

        @Override
        public CellAwareInfo getCurrentCellInfo() {
            return mCellAwareInfoManager.getCurrentCellInfo();
        }

        @Override
        public List<CellAwareInfo> getNeighourCellInfo() {
            return mCellAwareInfoManager.getCurrentCellNeighborInfo();
        }

        @Override
        public List<WifiStandardData> getWifiScanInfo() {
            return mWifiAwareInfoManager.getWifiScanInfo();
        }

        @Override
        public List<WifiStandardData> getWifiScanNeighborAp() {
            UserAwareService service = getService();
            if (service == null) {
                return null;
            }
            return service.getWifiScanNeighborAp();
        }

        @Override
        public WifiStandardData getWifiConnectInfo() {
            UserAwareService service = getService();
            if (service == null) {
                return null;
            }
            return mService.getWifiConnectInfo();
        }

        @Override
        public List<WifiStandardData> getWifiRomingChanged() {
            return mWifiAwareInfoManager.getWifiRomingChanged();
        }

        @Override
        public void notifyRoomChangedPredicted(int predict) {
            mWifiAwareInfoManager.notifyRoomChangedPredicted(predict);
        }

        @Override
        public void notifyGeofenceChanged(int event) {
            mWifiAwareInfoManager.notifyGeofenceChanged(event);
        }

        @Override
        public void setFastWifiScanEnabled(boolean enabled) {
            mWifiAwareInfoManager.setFastWifiScanEnabled(enabled);
        }

        @Override
        public boolean isFastWifiScanEnabled() {
            return mWifiAwareInfoManager.isFastWifiScanEnabled();
        }

        /**
         * A null list is ignored; otherwise each BSSID is added to the Wi-Fi fence monitor one at
         * a time.
         */
        @Override
        public void addHomeWifiBssids(List<String> bssids) {
            if (bssids != null) {
                for (String bssid : bssids) {
                    mWifiAwareInfoManager.getWifiFenceMonitor().addHomeWifiBssid(bssid);
                }
            }
        }

        @Override
        public void removeHomeWifiBssids(List<String> bssids) {
            if (bssids != null) {
                for (String bssid : bssids) {
                    mWifiAwareInfoManager.getWifiFenceMonitor().removeHomeWifiBssid(bssid);
                }
            }
        }

        @Override
        public boolean isHomeWifiBssid(String bssid) {
            return mWifiAwareInfoManager.getWifiFenceMonitor().isHomeWifiBssid(bssid);
        }

        /**
         * Returns a new list, so a caller cannot change the monitor's collection through the
         * returned value.
         */
        @Override
        public List<String> getHomeWifiBssids() {
            return new ArrayList<>(mWifiAwareInfoManager.getWifiFenceMonitor().getHomeWifiBssids());
        }

        @Override
        public void clearHomeWifiBssids() {
            mWifiAwareInfoManager.getWifiFenceMonitor().clearHomeWifiBssids();
        }

        @Override
        public void setTrainingMode(boolean isTrainingMode) {
            mWifiAwareInfoManager.setTrainingMode(isTrainingMode);
        }

        @Override
        public boolean isTrainingMode() {
            return mWifiAwareInfoManager.isTrainingMode();
        }

        @Override
        public void setRssiThresholds(List<BssidThreshold> thresholds) {
            mWifiAwareInfoManager.setRssiThresholds(thresholds);
        }

        @Override
        public List<BssidThreshold> getRssiThresholds() {
            return mWifiAwareInfoManager.getRssiThresholds();
        }

        @Override
        public void setRssiDropThresholds(List<RssiDropThreshold> thresholds) {
            mWifiAwareInfoManager.setRssiDropThresholds(thresholds);
        }

        @Override
        public List<RssiDropThreshold> getRssiDropThresholds() {
            return mWifiAwareInfoManager.getRssiDropThresholds();
        }

        @Override
        public void clearAllRssiDropThresholds() {
            mWifiAwareInfoManager.clearRssiDropThresholds();
        }

        @Override
        public void clearAllRssiThresholds() {
            mWifiAwareInfoManager.clearAllRssiThresholds();
        }

        public int getThresholdForBssid(String bssid) {
            return mWifiAwareInfoManager.getThresholdForBssid(bssid);
        }

        @Override
        public List<BtAwareInfo> getBtScanInfo() {
            return mBtAwareInfoManager.getBtScanInfo();
        }

        /**
         * Starts the scan, then a new thread sleeps for milliSecTimeout and stops it. If that
         * thread is interrupted, it never stops the scan. Each call spawns its own thread, so two
         * calls schedule two stops. Example: startLocationScan(true, 10000) stops the scan about
         * ten seconds later.
         */
        @Override
        public void startLocationScan(boolean startSingle, int milliSecTimeout) {
            mLocationAwareInfoManager.startLocationScan(startSingle);
            new Thread(() -> {
                try {
                    Thread.sleep(milliSecTimeout);
                    mLocationAwareInfoManager.stopLocationScan();
                } catch (InterruptedException e) {
                    CaeLog.e(TAG, "startSingleLocationScan: InterruptedException -- ", e);
                }
            }).start();
        }

        @Override
        public LocationAwareInfo getLocationScanInfo() {
            return mLocationAwareInfoManager.getLastLocationInfo();
        }

        @Override
        public GnssSvAwareInfo getGnssScanInfo() {
            return mLocationAwareInfoManager.getLastGnssSvInfo();
        }

        /**
         * Delegates to the outer lookup after the detachment check.
         */
        @Override
        public StarGeofence getGeofenceStatusByGeoType(byte geoType) {
            UserAwareService service = getService();
            if (service == null) {
                return null;
            }
            return service.getGeofenceStatusByGeoType(geoType);
        }

        @Override
        public String getLocationStateValue() {
            UserAwareService service = getService();
            if (service == null) {
                return null;
            }
            return service.getLocationStateValue();
        }

        /**
         * Audio recording to a given path starts only on Android S or newer; on older releases the
         * call does nothing.
         */
        @Override
        public void startAudioRecording(String audioPath) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mAudioAwareInfoManager.startRecordingExternal(audioPath);
            }
        }

        @Override
        public void stopAudioRecording() {
            mAudioAwareInfoManager.stopRecordingExternal();
        }

        @Override
        public void resumeRecording() { mAudioAwareInfoManager.resumeRecordingExternal(); }

        @Override
        public void pauseAudioRecording() { mAudioAwareInfoManager.pauseRecordingExternal(); }

        @Override
        public boolean isAudioRecordEnabled() {
            return mAudioAwareInfoManager.getIsRecording();
        }
    }

    /**
     * Skipped if called before onCreate has created the list. Registration takes mCallbackLock, so
     * it cannot overlap a broadcast.
     */
    public void registerCallback(ICaeUserAwareCallback callback) {
        if (mUserAwareCallbacks != null) {
            synchronized (mCallbackLock) {
                mUserAwareCallbacks.register(callback);
            }
        }
    }

    public void unregisterCallback(ICaeUserAwareCallback callback) {
        if (mUserAwareCallbacks != null) {
            synchronized (mCallbackLock) {
                mUserAwareCallbacks.unregister(callback);
            }
        }
    }

    /**
     * Each notify helper below sends the same update first to in-process listeners, then to remote
     * clients. Through notifyCallbacks, the update also goes to the debug file when file output is
     * enabled.
     */
    public void notifyCellInfoChanged(CellAwareInfo cellInfo) {
        notifyInnerCallbacks(InnerAwareInfoCallback::onCellInfoChange, cellInfo);
        notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onCellInfoChange, cellInfo);
    }

    public void notifyCellNeighourInfoChanged(List<CellAwareInfo> cellNeighourInfos) {
        notifyInnerCallbacks(InnerAwareInfoCallback::onCellNeighourInfoChange, cellNeighourInfos);
        notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onCellNeighourInfoChange, cellNeighourInfos);
    }

    public void notifyBtInfoChanged(BtAwareInfo btAwareInfo) {
        notifyInnerCallbacks(InnerAwareInfoCallback::onBtInfoConnChange, btAwareInfo);
        notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onBtInfoConnChange, btAwareInfo);
    }

    public void notifyGnssEngineOn(boolean on) {
        notifyInnerCallbacks(InnerAwareInfoCallback::onGnssEngineOn, on);
        notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onGnssEngineOn, on);
    }

    public void notifyLocationInfoChanged(LocationAwareInfo locationAwareInfo) {
        notifyInnerCallbacks(InnerAwareInfoCallback::onLocationInfoChange, locationAwareInfo);
        notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onLocationInfoChange, locationAwareInfo);
    }

    public void notifyGnssSvInfoChanged(GnssSvAwareInfo gnssSvAwareInfo) {
        notifyInnerCallbacks(InnerAwareInfoCallback::onGnssSvInfoChange, gnssSvAwareInfo);
        notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onGnssSvInfoChange, gnssSvAwareInfo);
    }

    public void notifyReportAddress(List<Address> address) {
        notifyInnerCallbacks(InnerAwareInfoCallback::onReportAddress, address);
        notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onReportAddress, address);
    }

    public void notifyLocationReportError(byte error) {
        notifyInnerCallbacks(InnerAwareInfoCallback::onLocationReportError, error);
        notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onLocationReportError, error);
    }

    /**
     * Sensor events reach in-process listeners only.
     */
    public void notifySensorDataChange(SensorEvent event) {
        notifyInnerCallbacks(InnerAwareInfoCallback::onSensorDataChange, event);
    }

    /**
     * Adding the same listener twice has no effect, because the contains check and the add run
     * under the same list lock.
     */
    public void registerInnerCallback(InnerAwareInfoCallback innerAwareInfoCallback) {
        CaeLog.d(TAG, "registerInnerCallback");
        synchronized (mInnerAwareInfoCallbackList) {
            if (!mInnerAwareInfoCallbackList.contains(innerAwareInfoCallback)) {
                mInnerAwareInfoCallbackList.add(innerAwareInfoCallback);
            }
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void unregisterInnerCallback(InnerAwareInfoCallback innerAwareInfoCallback) {
        CaeLog.d(TAG, "unregisterInnerCallback");
        synchronized (mInnerAwareInfoCallbackList) {
            if (mInnerAwareInfoCallbackList.contains(innerAwareInfoCallback)) {
                mInnerAwareInfoCallbackList.remove(innerAwareInfoCallback);
            }
        }
    }

    /**
     * Returns an empty string when the state listener was never created.
     */
    public String getLocationStateValue() {
        if (mAwareStateListener != null) {
            return mAwareStateListener.getLocationStateValue();
        }

        return "";
    }

    /**
     * Falls back to the learning-state resource string when the state listener is missing.
     */
    public String getLearningProgressValue() {
        if (mAwareStateListener != null) {
            return mAwareStateListener.getLearningProgressValue();
        }
        return getResources().getString(R.string.user_aware_aware_local_state_learning);
    }

    public boolean isRecording() {
        return mIsRecording.get();
    }

    /**
     * Returns false and does nothing when the request matches the current state, for example a
     * stop while idle or a second start while recording; otherwise it starts or stops and returns
     * true. A start marks the session as running, creates the output files, announces the start,
     * arms a timeout and then enables the sources selected in mask.
     */
    public boolean recordNearbyInfo(boolean start, String scene, int milliSecTimeout, int mask) {
        if (start == mIsRecording.get()) {
            CaeLog.d(TAG, "record nearby info: already in " + (start ? "start" : "stop") + " state");
            return false;
        }
        CaeLog.i(TAG, "recordNearbyInfo: start: " + start + ", timeout: " + milliSecTimeout + ", mask:0x" + String.format("%02X", mask));
        if (start) {
            mIsRecording.set(true);
            // Files are prepared before any source is started, so each manager already has its log
            // file when data starts to arrive.
            createNearbyInfoFile(scene);
            notifyInnerCallbacks(InnerAwareInfoCallback::onRecordNearbyStatus, true);
            notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onRecordNearbyStatus, true);
            // Timeout example: start with timeout 5000 (generation 1), stop after 2 s, then start
            // again (generation 2). When the first thread wakes, it sees generation 2 and leaves
            // the new session running.
            final int generation = mRecordGeneration.incrementAndGet();
            new Thread(() -> {
                try {
                    Thread.sleep(milliSecTimeout);
                    if (mIsRecording.get() && generation == mRecordGeneration.get()) {
                        CaeLog.d(TAG, "timeout arrived, stop recording.");
                        cancelRecord();
                    }
                } catch (InterruptedException e) {
                    CaeLog.e(TAG, "recordNearbyInfo: InterruptedException -- ", e);
                }
            }).start();
            // mask bits: 0x01 wifi, 0x02 bluetooth, 0x04 cell, 0x08 location, 0x10 audio
            if ((mask & 1) == 1) {
                mWifiAwareInfoManager.startWifiRecord(true);
            }
            if ((mask & 2) == 2) {
                mBtAwareInfoManager.startBtScan();
            }
            if ((mask & 8) == 8) {
                mLocationAwareInfoManager.startLocationScan(false);
            }
            if ((mask & 4) == 4) {
                mCellAwareInfoManager.startCellRecord(true);
            }
            if ((mask & 0x10) == 0x10) {
                // Audio is recorded only on S or newer, even when its bit is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    mAudioAwareInfoManager.startRecordingExternal();
                }
            }

            // The sensor manager receives the whole mask rather than a single bit. Example: mask
            // 0x0B (0x01 + 0x02 + 0x08) starts Wi-Fi, Bluetooth and location, leaves cell and
            // audio off, and passes 0x0B here.
            mSensorCollectManager.startSensorCollect(mask);
        } else {
            // A stop cancels at once; the pending timeout thread later finds mIsRecording false
            // and does nothing.
            cancelRecord();
        }
        return true;
    }

    /**
     * geoType is used as an ordinal index into GeoType.values(), so it must fall within that
     * range. Returns the first stored geofence of that type, or null when none matches. Every call
     * queries all geofences from the database.
     */
    public StarGeofence getGeofenceStatusByGeoType(byte geoType) {
        List<StarGeofence> geofenceList = mStarLocationDbManager.queryAllGeofences();
        for (StarGeofence sg : geofenceList) {
            if (sg.getGeoType() == StarGeofence.GeoType.values()[geoType]) {
                CaeLog.d(TAG, "getGeofenceStatusByGeoType: " + sg);
                return sg;
            }
        }

        return null;
    }

    public WifiStandardData getWifiConnectInfo() {
        if (mWifiAwareInfoManager != null) {
            return mWifiAwareInfoManager.getWifiConnectInfo();
        }
        return null;
    }

    public List<WifiStandardData> getWifiScanNeighborAp() {
        if (mWifiAwareInfoManager != null) {
            return mWifiAwareInfoManager.getWifiScanNeighborAp();
        }
        return null;
    }

    /**
     * Builds a directory under the debug log path, named from the current time and the cleaned
     * scene, and creates a scene text file in it. Each manager is then pointed at its own log
     * inside that directory.
     */
    private void createNearbyInfoFile(String scene) {
        long mNow = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mNow);

        //set the scene prefix as the directory suffix
        if (scene != null && !scene.isEmpty()) {
            // Scene cleanup: a leading user-select prefix is removed, and a remaining "a/b"
            // becomes "a_b", so the scene cannot create a subdirectory.
            String userStr = CaeUtil.getStringValueFromXML(getApplicationContext(),
                    R.string.user_aware_user_select_scene);
            if (scene.startsWith(userStr)) {
                scene = scene.substring(userStr.length());
            }
            if (scene.contains("/")) {
                scene = scene.replace("/", "_");
            }
        }
        File nearbyFile = CaeUtil.getDebugLogPathFile(getApplicationContext());

        // The name is the two-digit year, month and day, an underscore, then hour, minute and
        // second, another underscore and the scene. A null scene is appended as the text null.
        File dataDir = new File(nearbyFile, String.format(Locale.CHINA, "%ty%tm%td_%tH%tM%tS_" + scene, c, c, c, c, c, c));

        // If the directory cannot be created, no manager gets a log file, but recordNearbyInfo
        // still continues its start sequence.
        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                return;
            }
        }

        File descFile = null;
        try {
            descFile = new File(dataDir, scene + ".txt");
            // An existing description file also ends the method here, before any manager file is
            // set, because createNewFile returns false. An IOException is only logged, and the
            // managers are still set up.
            if (!descFile.createNewFile()) {
                return;
            }
        } catch (IOException e) {
            CaeLog.e(TAG, "createNearbyInfoFile: IOException -- ", e);
        }
        // Suffix in hour.minute.second form, shared by every manager's record name for this
        // session.
        String mTimeAppender = String.format(Locale.CHINA, "%tH.%tM.%tS", c, c, c);
        mLocationAwareInfoManager.recordLocationFile("nearby_location" + mTimeAppender, new File(dataDir, "location.log"));
        mBtAwareInfoManager.recordBtFile("nearby_bt" + mTimeAppender, new File(dataDir, "bt_scan.log"));
        mWifiAwareInfoManager.recordWifiFile("nearby_wifi" + mTimeAppender, new File(dataDir, "wifi_scan.log"));
        mCellAwareInfoManager.recordCellFile("nearby_cell" + mTimeAppender, new File(dataDir, "cell_scan.log"));
        // The audio manager receives the directory itself rather than a single file.
        mAudioAwareInfoManager.recordAudioFile("nearby_audio" + mTimeAppender, dataDir);
        mSensorCollectManager.recordSensorFile("sensor_collect" + mTimeAppender, new File(dataDir, "sensor_collect.log"));

    }

    /**
     * Clears the flag first, so a pending timeout thread skips its own cancel. Then it switches
     * every source off, whichever mask bits started them, and finally announces the stop to both
     * kinds of listener.
     */
    private void cancelRecord() {
        mIsRecording.set(false);
        mWifiAwareInfoManager.startWifiRecord(false);
        mBtAwareInfoManager.stopBtScan();
        mLocationAwareInfoManager.stopLocationScan();
        mCellAwareInfoManager.startCellRecord(false);
        mAudioAwareInfoManager.stopRecordingExternal();
        mSensorCollectManager.stopSensorCollect();
        notifyInnerCallbacks(InnerAwareInfoCallback::onRecordNearbyStatus, false);
        notifyCallbacks(mUserAwareCallbacks, ICaeUserAwareCallback::onRecordNearbyStatus, false);
    }
}
