/*
 * Collects location fixes and GNSS satellite snapshots into immutable info objects, keeps the
 * latest of each, appends them to a keyed log file while a scan is running, and forwards them to
 * one registered monitor. A single instance is shared through getInstance. startLocationScan and
 * stopLocationScan toggle the recording flag and attach or detach the listener and GNSS callback
 * through LocationUtil. The handle methods are public entry points that turn raw platform data
 * into monitor callbacks. Call recordLocationFile before starting a scan so that logged entries go
 * to the intended file.
 */
package com.obderel.cae.userAware;

import android.content.Context;
import android.location.Address;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;

import com.obderel.cae.libs.useraware.GnssSvAwareInfo;
import com.obderel.cae.libs.useraware.LocationAwareInfo;
import com.obderel.cae.location.util.LocationUtil;
import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LocationAwareInfoManager
 * <p>
 * 此类负责管理和监控位置信息和GNSS卫星信息。它通过LocationUtil
 * 提供位置更新和监控GNSS卫星状态的功能。
 *
 * </p>
 */
public class LocationAwareInfoManager {

    private static final String TAG = LocationAwareInfoManager.class.getSimpleName();

    private final LocationManager mLocationManager;

    /**
     * Marks an active scan; it blocks a second start, lets stopLocationScan run only once per
     * start, and turns on file logging in both update handlers.
     */
    private final AtomicBoolean isRecording = new AtomicBoolean(false);

    /**
     * When set, the first location callback after a start ends the scan and then clears this flag.
     */
    private final AtomicBoolean isSigleShot = new AtomicBoolean(false);

    /**
     * Key used to look up the log file in CaeLog on every recorded update; it keeps its initial
     * value until recordLocationFile replaces it.
     */
    private String mLocationScanFileKey = "";

    // 记录最后的位置信息和卫星信息变化
    private LocationAwareInfo mLastLocationInfo;
    private GnssSvAwareInfo mLastGnssSvInfo;

    // 用于存储单例实例
    private static LocationAwareInfoManager sInstance = null;

    // 监听器，用于监控位置信息和GNSS卫星信息的变化
    private LocationAwareInfoMonitor mMonitor;

    // 私有构造函数，通过上下文初始化位置管理器
    private LocationAwareInfoManager(Context cxt) {
        // The service is fetched only here and may be null, which startLocationScan checks before
        // doing anything else.
        mLocationManager = (LocationManager) cxt.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Registers the file with CaeLog under the key and keeps the key, so later updates logged
     * while recording are written to that file.
     */
    public void recordLocationFile(String scanFileKey, File scanFile) {
        mLocationScanFileKey = scanFileKey;
        CaeLog.recordFileWithKey(scanFileKey, scanFile);
    }

    // GNSS引擎状态变化时调用此方法
    public void handleGnssStarted(boolean isGnssOn) {
        if (mMonitor != null) {
            CaeLog.d(TAG, "onGnssEngineOn: " + isGnssOn);
            mMonitor.onGnssEngineOn(isGnssOn);
        }
    }

    // 处理位置更新
    public void handleLocationUpdate(Location location) {

        // 创建新的LocationAwareInfo对象并填入新位置的信息
        LocationAwareInfo.Builder builder = new LocationAwareInfo.Builder()
                .setTimestamp(System.currentTimeMillis())
                .setProvider(location.getProvider())
                .setLatitudeDegrees(location.getLatitude())
                .setLongitudeDegrees(location.getLongitude())
                .setHorizontalAccuracyMeters(location.getAccuracy());

        // 如果提供者是GPS，还获取其他位置信息
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            // Altitude, speed, bearing and their accuracies are added only for GPS fixes; fixes
            // from other providers carry only time, provider, position and horizontal accuracy.
            builder = builder
                    .setAltitudeMeters(location.getAltitude())
                    .setAltitudeAccuracyMeters(location.getVerticalAccuracyMeters())
                    .setSpeedMetersPerSecond(location.getSpeed())
                    .setSpeedAccuracyMetersPerSecond(location.getSpeedAccuracyMetersPerSecond())
                    .setBearingDegrees(location.getBearing())
                    .setBearingAccuracyDegrees(location.getBearingAccuracyDegrees());
        }

        LocationAwareInfo locationAwareInfo = builder.build();

        // 判断新位置是否与最后记录的位置相同
        if (locationAwareInfo.sameLocation(mLastLocationInfo)) {
            // 如果位置相同，则不更新位置，也不触发后续操作
            return;
        }

        // 更新位置记录并触发相关回调
        mLastLocationInfo = new LocationAwareInfo(locationAwareInfo);
        // The log entry is the text form of the new fix, written only for fixes that passed the
        // sameLocation check.
        if(isRecording.get()){
            File scanFile = CaeLog.getRecordFile(mLocationScanFileKey);
            CaeLog.addTimeLog(locationAwareInfo.toString(),scanFile);
        }

        if (mMonitor != null) {
            CaeLog.d(TAG, "onLocationInfoChange: " + locationAwareInfo);
            mMonitor.onLocationInfoChange(locationAwareInfo);
        }
    }

    // 处理GNSS卫星信息更新
    public void handleGnssSvUpdate(GnssStatus status) {
        // 创建GnssSvAwareInfo对象，记录卫星信息
        GnssSvAwareInfo.Builder builder = new GnssSvAwareInfo.Builder()
                .setTimestamp(System.currentTimeMillis())
                .setSvCount(status.getSatelliteCount());

        // 遍历每颗卫星，记录卫星的详细信息
        for (int idx = 0; idx < status.getSatelliteCount(); ++idx) {
            // Bit 0 means ephemeris data and bit 1 means almanac data, so a satellite with both
            // reports 3 and one with neither reports 0.
            int flags = 0; // 卫星数据标志

            // 检查卫星是否有历书数据或星历数据
            if (status.hasAlmanacData(idx)) {
                flags |= 0x0002;
            }
            if (status.hasEphemerisData(idx)) {
                flags |= 0x0001;
            }

            // 更新卫星信息
            builder = builder
                    .setCn0DbHzs(idx, status.getCn0DbHz(idx))
                    .setElevations(idx, status.getElevationDegrees(idx))
                    .setAzimuths(idx, status.getAzimuthDegrees(idx))
                    .setCarrierFrequencies(idx, status.getCarrierFrequencyHz(idx))
                    .setConstellationType(idx, status.getConstellationType(idx))
                    .setHasAidingData(idx, flags)
                    .setIsUsedInFix(idx, status.usedInFix(idx));
        }

        // 创建GnssSvAwareInfo对象，并触发相关回调
        GnssSvAwareInfo awareInfo = builder.build();
        // Unlike location updates, every satellite snapshot is stored, logged and forwarded, with
        // no check against the previous snapshot.
        mLastGnssSvInfo = new GnssSvAwareInfo(awareInfo);

        if(isRecording.get()){
            File scanFile = CaeLog.getRecordFile(mLocationScanFileKey);
            CaeLog.addTimeLog(awareInfo.toString(),scanFile);
        }

        if (mMonitor != null) {
            CaeLog.d(TAG, "onSatelliteStatusChanged: " + awareInfo);
            mMonitor.onGnssSvInfoChange(awareInfo);
        }
    }

    // 处理地理编码报告
    public void handleReportAddress(List<Address> addresses) {
        // Addresses pass straight to the monitor and are neither stored nor logged; with no
        // monitor they are dropped.
        if (mMonitor != null) {
            // 地址解析报告更新时，调用监听器的相关方法
            CaeLog.d(TAG, "onReportAddress");
            mMonitor.onReportAddress(addresses);
        }
    }

    // 处理地理位置报告错误
    public void handleLocationReportError(byte errorCode) {
        if (mMonitor != null) {
            // 地理位置报告错误时，调用监听器的错误处理方法
            CaeLog.d(TAG, "onLocationReportError: " + errorCode);
            mMonitor.onLocationReportError(errorCode);
        }
    }

    // 获取LocationAwareInfoManager的单例实例
    public synchronized static LocationAwareInfoManager getInstance(Context cxt) {
        // Synchronized so concurrent first calls create one instance; only the Context from the
        // first call is used, and later contexts are ignored.
        if (null == sInstance) {
            sInstance = new LocationAwareInfoManager(cxt);
        }
        return sInstance;
    }

    // 注册监听器，监听位置和卫星信息的变化
    public void registerMonitor(LocationAwareInfoMonitor monitor) {
        // Replaces any earlier monitor; passing null stops all callbacks, since every handler
        // checks for null first.
        mMonitor = monitor;
    }

    // 位置监听器回调
    private final LocationListener mLocationListener = new LocationListener() {
        // The fix itself is not passed to handleLocationUpdate here; in single-shot mode this
        // callback only stops the scan.
        public void onLocationChanged(Location location) {
            if (isSigleShot.get()) {
                stopLocationScan();
                isSigleShot.set(false);
            }
        }
    };

    // GNSS状态回调
    private final GnssStatus.Callback mGnssStatusCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
        }
    };

    // 开始位置扫描
    public void startLocationScan(boolean isSigleShot) {
        CaeLog.d(TAG, "startLocationScan");

        if (mLocationManager == null) {
            CaeLog.e(TAG, "fail to get mLocationManager");
            return;
        }

        if (isRecording.get()) {
            CaeLog.e(TAG, "already recording");
            return;
        }
        // The flag is set before the listener is registered, so a single-shot callback can run
        // stopLocationScan, which returns early unless recording is set.
        isRecording.set(true);
        this.isSigleShot.set(isSigleShot);

        // Clears the stored fix so the first fix of this scan is not compared with one left from
        // an earlier scan.
        mLastLocationInfo = null;
        LocationUtil.getInstance().checkAndEnableLocationUi();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            LocationUtil.getInstance().startLocationRequest(LocationManager.FUSED_PROVIDER, mLocationListener);
        } else {
            LocationUtil.getInstance().startLocationRequest(LocationManager.FUSED_PROVIDER, mLocationListener);
        }

        // The GNSS callback is registered alongside the location request and removed together with
        // it in stopLocationScan.
        LocationUtil.getInstance().registerGnssStatusCallback(mGnssStatusCallback);
    }

    // 停止位置扫描
    public void stopLocationScan() {
        CaeLog.d(TAG, "stopLocationScan");

        if (!isRecording.get()) {
            CaeLog.e(TAG, "not recording");
            return;
        }
        // Cleared before the listener and callback are removed, so a second stop call logs an
        // error and returns.
        isRecording.set(false);

        // 停止请求位置更新
        LocationUtil.getInstance().stopLocationRequest(mLocationListener);

        // 停止监听卫星状态
        LocationUtil.getInstance().unregisterGnssStatusCallback(mGnssStatusCallback);
    }

    // 获取最后的位置信息
    public LocationAwareInfo getLastLocationInfo() {
        // Null before the first accepted fix and again after each startLocationScan until a new
        // fix arrives.
        return mLastLocationInfo;
    }

    // 获取最后的GNSS卫星信息
    public GnssSvAwareInfo getLastGnssSvInfo() {
        return mLastGnssSvInfo;
    }
}
