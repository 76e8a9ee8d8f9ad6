/*
 * Adapts StarGeofence operations to the Qualcomm IZat geofence SDK through a lazily created
 * singleton. Construction connects to the geofence service, registers a logging callback and
 * registers a broadcast PendingIntent so transitions reach QcomGeoCallbackBroadcast. Add, update
 * and delete convert a StarGeofence into an IzatGeofence and find existing fences by matching each
 * handle's context string to the geofence id. syncStarGeofence retries initialization, then
 * reconciles the service's recovered fences with a given list by adding, updating or removing.
 * getVersion, add, update and delete check the SDK fields rather than the init flag.
 */
package com.obderel.cae.location.geofence.vendor.qcom;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.libs.location.geofence.StarGeofence.GeoConfidence;
import com.obderel.cae.libs.location.geofence.StarGeofence.GeoTransitionType;
import com.obderel.cae.location.geofence.vendor.IVendorGeoManager;
import com.obderel.cae.log.CaeLog;
import com.qti.location.sdk.IZatGeofenceService;
import com.qti.location.sdk.IZatGeofenceService.IZatGeofenceCallback;
import com.qti.location.sdk.IZatGeofenceService.IZatGeofenceHandle;
import com.qti.location.sdk.IZatGeofenceService.IzatDwellNotify;
import com.qti.location.sdk.IZatGeofenceService.IzatGeofence;
import com.qti.location.sdk.IZatGeofenceService.IzatGeofenceConfidence;
import com.qti.location.sdk.IZatGeofenceService.IzatGeofenceTransitionTypes;
import com.qti.location.sdk.IZatIllegalArgumentException;
import com.qti.location.sdk.IZatManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * StarLocation api暴露的地理围栏服务的入口，负责GeoFence服务相关的操作
 */
public class QcomGeoManager implements IVendorGeoManager {
    public static final String TAG = "StarLocation-qcomGeo";
    /**
     * Upper bound on the initialization attempts syncStarGeofence makes, each followed by a 100 ms
     * sleep.
     */
    private static final int RECONNECT_GEOFENCE_MAX_NUM = 3;
    /*
     *  qcom提供的地理围栏核心对象
     */
    private IZatGeofenceService mIZatGeofenceService;
    /**
     * Set at the start of every init attempt, before connecting, so it can be non-null while
     * mIZatGeofenceService is still null after a failed connect.
     */
    private IZatManager mIZatManager;
    private static QcomGeoManager sInstance;
    private final Context mContext;
    private static File mGeofenceLogFile; // qcom地理围栏的日志文件
    /**
     * 是否已完成地理围栏服务初始化
     */
    private boolean hasQcomGeoManagerInit = false;

    /**
     * The log file is fetched before initQcomGeoManager because every init step logs into it; a
     * failed init leaves the flag false for syncStarGeofence to retry.
     */
    private QcomGeoManager(Context context) {
        mContext = context.getApplicationContext();
        mGeofenceLogFile = CaeLog.getRecordFile("geofence");
        hasQcomGeoManagerInit = initQcomGeoManager();
    }

    /**
     * Synchronized lazy creation; the context is used only on the first call, and its application
     * context is kept.
     */
    public static synchronized QcomGeoManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QcomGeoManager(context);
        }
        return sInstance;
    }

    /**
     * 初始化地理围栏服务
     */
    private boolean initQcomGeoManager() {
        //< qcom中izat sdk的操作类，注意都是单例类
        mIZatManager = IZatManager.getInstance(mContext);
        //<地理围栏sdk的service
        try {
            // Any exception from connecting counts as service unavailable: init returns false
            // before registering anything, leaving mIZatGeofenceService as it was.
            mIZatGeofenceService = mIZatManager.connectGeofenceService();
        } catch (Exception e) {
            CaeLog.dumpI(TAG, "Geofence Service is not available!", mGeofenceLogFile);
            return false;
        }
        CaeLog.dumpI(TAG, "qcom izat connect success", mGeofenceLogFile);
        // Registers for geofence notifications.
        mIZatGeofenceService.registerForGeofenceCallbacks(mIZatGeofenceCallback);
        CaeLog.dumpI(TAG, "qcom izat register geofence callback success", mGeofenceLogFile);
        //< 注册地理围栏广播，如果不注册则收不到围栏的进出消息
        Intent intent = new Intent(mContext, QcomGeoCallbackBroadcast.class);
        // The PendingIntent is mutable so the extras QcomGeoCallbackBroadcast reads, such as
        // transition-event and context-data, can be filled in when it is sent. Request code 0 and
        // a fixed target mean each init attempt maps to the same PendingIntent.
        int intentFlag = PendingIntent.FLAG_MUTABLE;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, intentFlag);
        //< 将pendingIntent向底层注册，Note: 这样命名是因为将系统的广播封装到Intent中了
        mIZatGeofenceService.registerPendingIntent(pendingIntent);
        return true;
    }

    /**
     * Logs the notifications reported by the IZat geofence service.
     */
    private final IZatGeofenceCallback mIZatGeofenceCallback = new IZatGeofenceCallback() {
        // Transition events are only logged here; the application-level callback is driven by the
        // broadcast receiver instead.
        @Override
        public void onTransitionEvent(final IZatGeofenceHandle handler,
                                      final int transition, final Location location) {
            CaeLog.encryptedD(TAG,
                    "iZatGeofenceCallback-onTransitionEvent, event:" + transition
                            + ", handler:" + handler.getContext());
        }


        /**
         * Geofence engine status report
         *
         * @param status   - engine status
         * @param location - LAST Known Position
         */
        @Override
        public void onEngineReportStatus(final int status, final Location location) {
            CaeLog.i(TAG, "iZatGeofenceCallback-onEngineReportStatus, status:" + status);
        }

        // Failed requests are only logged; nothing here reports the failure back to the caller of
        // add, update or delete.
        @Override
        public void onRequestFailed(final IZatGeofenceHandle handler,
                                    final int type, final int reason) {
            CaeLog.e(TAG,
                    "iZatGeofenceCallback-onRequestFailed, requestType:" + type
                            + ", errorCode:" + reason);
        }
    };

    /**
     * Guards getVersion, add, update and delete. It passes after a failed connect because
     * mIZatManager is set first, which is why the service check is separate.
     */
    private void checkManagerInit() throws UnsupportedOperationException {
        if (mIZatManager == null) {
            throw new UnsupportedOperationException("qcom geo manager never init");
        }
    }

    private void checkServiceConnect() throws UnsupportedOperationException {
        if (mIZatGeofenceService == null) {
            throw new UnsupportedOperationException("qcom geo service never connect");
        }
    }

    /**
     * Returns a fixed label without any initialization check, so it works even when the service
     * never connected.
     */
    @Override
    public String getSource() throws UnsupportedOperationException {
        return "Qcom-Izat";
    }

    @Override
    public String getVersion() throws UnsupportedOperationException {
        checkManagerInit();
        return mIZatManager.getVersion();
    }

    /**
     * Builds the SDK fence from latitude, longitude and radius, then copies confidence and
     * transition type through the mapping helpers; the dwell and responsiveness settings are the
     * same for every fence.
     */
    private IzatGeofence toIZatGeofence(StarGeofence starGeofence) {
        IzatGeofence izatGeofence = new IzatGeofence(starGeofence.getLatitude(), starGeofence.getLongitude(),
                starGeofence.getRadius());
        izatGeofence.setConfidence(toIZatConfidence(starGeofence.getConfidence()));
        izatGeofence.setTransitionTypes(toIZatTransitionType(starGeofence.getTransitionType()));
        izatGeofence.setDwellNotify(new IzatDwellNotify(10, 3));
        // Notification responsiveness is set to 1 second, so it is expected to send notification
        // within max interval of 1 second from geofence trigger time,if the sdk gets fix
        // within 1 second from trigger.
        izatGeofence.setNotifyResponsiveness(1000);
        return izatGeofence;
    }

    /**
     * ENTERED_AND_EXITED doubles as the fallback for any other enum value; a null transitionType
     * throws NullPointerException from the switch.
     */
    private IzatGeofenceTransitionTypes toIZatTransitionType(GeoTransitionType transitionType) {
        IzatGeofenceTransitionTypes type;
        switch (transitionType) {
            case ENTERED_ONLY:
                type = IzatGeofenceTransitionTypes.ENTERED_ONLY;
                break;
            case EXITED_ONLY:
                type = IzatGeofenceTransitionTypes.EXITED_ONLY;
                break;
            case ENTERED_AND_EXITED:
            default:
                type = IzatGeofenceTransitionTypes.ENTERED_AND_EXITED;
        }

        return type;
    }

    /**
     * HIGH is also the fallback; as in the transition mapping, a null confidence throws
     * NullPointerException.
     */
    private IzatGeofenceConfidence toIZatConfidence(GeoConfidence geoConfidence) {
        IzatGeofenceConfidence confidence;
        switch (geoConfidence) {
            case MEDIUM:
                confidence = IzatGeofenceConfidence.MEDIUM;
                break;
            case LOW:
                confidence = IzatGeofenceConfidence.LOW;
                break;
            case HIGH:
            default:
                confidence = IzatGeofenceConfidence.HIGH;
        }

        return confidence;
    }

    /**
     * Both checks throw UnsupportedOperationException when init did not complete. The geofence id
     * is passed as the handle context, which later lookups compare through toString().
     */
    @Override
    public void addStarGeofence(StarGeofence geofence) {
        checkManagerInit();
        checkServiceConnect();

        CaeLog.dumpI(TAG, "addStarGeofence: " + geofence.toString(), mGeofenceLogFile);
        IzatGeofence izatGeofence = toIZatGeofence(geofence);
        mIZatGeofenceService.addGeofence(geofence.getGeofenceId(), izatGeofence);
    }

    @Override
    public void deleteStarGeofenceById(String geofenceId) throws UnsupportedOperationException {
        checkManagerInit();
        checkServiceConnect();

        // Handles are found by scanning the recovered fence map; a null map is replaced by an
        // empty one, so the loop ends in the not-found exception.
        Map<IZatGeofenceHandle, IzatGeofence> fences = mIZatGeofenceService.recoverGeofences();
        if (fences == null) {
            fences = new HashMap<>();
        }
        try {
            CaeLog.dumpI(TAG, "delete StarGeofence id : " + geofenceId, mGeofenceLogFile);
            for (IZatGeofenceHandle handle : fences.keySet()) {
                // Only the first handle whose context string equals the id is removed, and the
                // method returns at once.
                if (handle.getContext().toString().equals(geofenceId)) {
                    mIZatGeofenceService.removeGeofence(handle);
                    CaeLog.d(TAG, "delete StarGeofence finish");
                    return;
                } else {
                    CaeLog.d(TAG, "delete StarGeofence id for each : " + handle.getContext());
                }
            }

            // Reached when no handle matched, including the empty-map case; callers see the same
            // exception type as for an uninitialized service.
            throw new UnsupportedOperationException("can not find the IZatGeofenceHandle with starGeofenceId: " + geofenceId);

        } catch (IZatIllegalArgumentException e) {
            // SDK argument errors are rethrown as UnsupportedOperationException, so callers handle
            // a single exception type; only the message is kept.
            throw new UnsupportedOperationException("IZatGeofenceService Error when delete StarGeofence: "
                    + e.getMessage());
        }
    }

    @Override
    public void deleteStarGeofence(StarGeofence geofence) throws UnsupportedOperationException {
        // Deletes by id only, so every other field of the passed geofence is ignored.
        deleteStarGeofenceById(geofence.getGeofenceId());
    }

    @Override
    public void updateStarGeofence(StarGeofence geofence) throws UnsupportedOperationException {
        checkManagerInit();
        checkServiceConnect();
        // Same scan as deleteStarGeofenceById, but the matching handle is updated in place with a
        // freshly converted fence instead of being removed and re-added.
        Map<IZatGeofenceHandle, IzatGeofence> fences = mIZatGeofenceService.recoverGeofences();
        if (fences == null) {
            fences = new HashMap<>();
        }
        try {
            CaeLog.dumpI(TAG, "updateStarGeofence id : " + geofence.getGeofenceId(), mGeofenceLogFile);
            for (IZatGeofenceHandle handle : fences.keySet()) {
                if (handle.getContext().toString().equals(geofence.getGeofenceId())) {
                    IzatGeofence izatGeofence = toIZatGeofence(geofence);
                    handle.update(izatGeofence);
                    CaeLog.d(TAG, "update starGeofence finish");
                    return;
                } else {
                    CaeLog.d(TAG, "updateStarGeofence id for each : " + handle.getContext());
                }
            }

            // Unlike delete, the message embeds the whole geofence's toString() rather than just
            // its id.
            throw new UnsupportedOperationException("can not find the IZatGeofenceHandle with starGeofenceId:" + geofence);
        } catch (IZatIllegalArgumentException e) {
            throw new UnsupportedOperationException("IZatGeofenceService Error when update StarGeofence: "
                    + e.getMessage());
        }
    }

    @Override
    public void syncStarGeofence(List<StarGeofence> geofenceList) throws UnsupportedOperationException {
        // 如果qcom还未初始化完成再去尝试，最多3次
        int i = 0;
        // Retries run only while the flag is false; with a maximum of 3, a service that never
        // connects costs three init attempts and about 300 ms of sleep before sync returns.
        while (!hasQcomGeoManagerInit && i < RECONNECT_GEOFENCE_MAX_NUM) {
            hasQcomGeoManagerInit = initQcomGeoManager();
            CaeLog.d(TAG, "reInit QcomGeoManager:" + (i + 1)
                    + "times , init:" + hasQcomGeoManagerInit);
            i++;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        //Three times unsuccessful means mIZatGeofenceService is not initialized successfully. Exit.
        if (!hasQcomGeoManagerInit) {
            // Sync gives up by logging and returning, without throwing as the other operations do.
            CaeLog.dumpI(TAG, "QcomGeoManager Init failed...", mGeofenceLogFile);
            return;
        }
        // 以qcom的围栏信息表为基准，以starlocation的围栏数据为输入
        // 开始同步
        // 遍历相关数据，按这4种情况进行更新：更新、删除、插入、不变
        Map<IZatGeofenceHandle, IzatGeofence> fences = mIZatGeofenceService.recoverGeofences();
        if (fences == null) {
            CaeLog.d(TAG, "iZatGeofenceService.recoverGeofences() get null return");
            fences = new HashMap<>();
        }
        // Indexes the service's fences by geofence id; entries are removed as input fences are
        // handled, so whatever is left afterwards exists only in the service.
        Map<String, IZatGeofenceHandle> handleMap = new ConcurrentHashMap<>();
        for (IZatGeofenceHandle handler : fences.keySet()) {
            // If two handles share a context string, only one of them is kept in the map.
            handleMap.put(handler.getContext().toString(), handler);
        }
        // 遍历输入数据，进行update、create
        for (StarGeofence starGeofence : geofenceList) {
            IZatGeofenceHandle handler = handleMap.get(starGeofence.getGeofenceId());

            // No service fence has this id, so it is added, which reruns the init checks and uses
            // the same conversion as a direct add.
            if (handler == null) {
                CaeLog.d(TAG, " SYNC " + starGeofence.getGeofenceId() + ", create");
                addStarGeofence(starGeofence);
            } else {
                IzatGeofence izatGeofence = fences.get(handler);
                // matched
                if (!matchGeofence(starGeofence, izatGeofence)) {
                    CaeLog.d(TAG, " SYNC " + starGeofence.getGeofenceId() + ", update");
                    IzatGeofence newFence = toIZatGeofence(starGeofence);
                    handler.update(newFence);
                } else {
                    CaeLog.d(TAG, " SYNC " + starGeofence.getGeofenceId() + ", don't need to sync");
                }
            }
            // Removing the id here marks the service fence as kept; for example, service ids
            // {a,b,c} and input ids {a,d} add d, check a, and leave b and c for removal.
            handleMap.remove(starGeofence.getGeofenceId());
        }
        // 遍历完后，handleMap中剩下的应该删除
        if (handleMap.isEmpty()) {
            return;
        }
        // Each leftover handle belongs to a fence absent from the input list and is removed from
        // the service.
        for (String fenceId : handleMap.keySet()) {
            CaeLog.d(TAG, " SYNC " + fenceId + ", remove");
            mIZatGeofenceService.removeGeofence(handleMap.get(fenceId));
        }
    }

    /**
     * Uses exact double equality on the three values; a null on either side reports no match,
     * which makes sync push an update.
     */
    private boolean matchGeofence(StarGeofence starGeofence, IzatGeofence izatGeofence) {
        if (starGeofence == null || izatGeofence == null) {
            return false;
        }

        return (starGeofence.getLatitude() == izatGeofence.getLatitude()
                && starGeofence.getLongitude() == izatGeofence.getLongitude()
                && starGeofence.getRadius() == izatGeofence.getRadius());
    }
}
