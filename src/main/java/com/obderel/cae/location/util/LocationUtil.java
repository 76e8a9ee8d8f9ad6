/*
 * Wraps the Android LocationManager: it keeps a passive location listener, a GNSS status callback
 * and a default-network callback registered, and passes each fix and satellite event to the
 * geofence service and the location-aware info manager. Callers add and remove their own provider
 * listeners, ask for a one-shot current location either blocking or fire-and-forget, and turn a
 * location into addresses through the Geocoder, with the last location and its addresses cached.
 * State shared across threads is a listener map, a single-thread executor for callbacks, and
 * atomic flags for network validity and recording status; the recording flag decides whether
 * passive fixes are geocoded. initOnce must run first, since it sets the context and
 * LocationManager that every other method uses.
 */
package com.obderel.cae.location.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;

import com.obderel.cae.location.geofence.StarGeofenceManagerService;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.LocationAwareInfoManager;
import com.obderel.cae.userAware.UserAwareService;
import com.obderel.cae.userAware.ui.InnerAwareInfoCallback;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class LocationUtil {
    private static final String TAG = "StarLocation-util";
    private static LocationUtil sInstance;
    /**
     * Keys are the listener's identity hash, an underscore and the provider name, so one listener
     * is registered at most once per provider.
     */
    private final ConcurrentMap<String, LocationListener> mListenerMap = new ConcurrentHashMap<>();
    /**
     * One thread runs every getCurrentLocation callback, and on API 30 and later the listener and
     * GNSS callbacks too, so those run one at a time in arrival order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private LocationManager mLocationManager;
    private Context mContext;
    /**
     * The last geocoded location, stored as a copy, and the addresses found for it; they form the
     * cache checked in resolveAddressByLocation.
     */
    private Location mLastLocation;
    private List<Address> mLastAddress;
    private final AtomicBoolean mLocationUiEnabled = new AtomicBoolean(true);
    /**
     * Starts false and is kept current by mNetworkCallback; getCurLocation refuses
     * network-provider requests while it is false.
     */
    private final AtomicBoolean mIsNetworkValid = new AtomicBoolean(false);
    /**
     * Mirrors the user-aware service's recording status; while true, every passive fix is also
     * geocoded.
     */
    private final AtomicBoolean mIsRecording = new AtomicBoolean(false);
    private ConnectivityManager mConnectivityManager;
    private UserAwareService mUserAwareService;

    /**
     * Lazily creates the single shared instance; the method is synchronized so concurrent first
     * calls still create only one.
     */
    public static synchronized LocationUtil getInstance() {
        if (sInstance == null) {
            sInstance = new LocationUtil();
        }
        return sInstance;
    }

    public void initOnce(Context context) {
        mContext = context;
        // Runs after mContext is assigned because initNetworkInfo reads it to get the
        // ConnectivityManager.
        initNetworkInfo();

        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Location-enabled state is read once here; afterwards only the passive listener's GPS
        // enable and disable events update it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mLocationUiEnabled.set(mLocationManager.isLocationEnabled());
        } else {
            mLocationUiEnabled.set(Settings.Secure.getInt(mContext.getContentResolver(),
                    Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Passive provider with 0 ms and 0 m receives every fix other clients obtain, without
            // starting a provider itself.
            mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, mExecutor, mPassiveListener);
            mLocationManager.registerGnssStatusCallback(mExecutor, mGnssStatusCallback);
        } else {
            mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, mPassiveListener);
            mLocationManager.registerGnssStatusCallback(mGnssStatusCallback);
        }
    }

    /**
     * Writes LOCATION_MODE only when location is currently off, switching it to high-accuracy
     * mode; writing this secure setting needs the WRITE_SECURE_SETTINGS permission, or putInt
     * throws SecurityException.
     */
    public void checkAndEnableLocationUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!mLocationManager.isLocationEnabled()) {
                CaeLog.d(TAG, "Enable Location by Cae.");
                Settings.Secure.putInt(mContext.getContentResolver(),
                        Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
            }
        } else {
            boolean isLocationOn = Settings.Secure.getInt(mContext.getContentResolver(),
                    Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
            if (!isLocationOn) {
                CaeLog.d(TAG, "Enable Location by Cae.");
                Settings.Secure.putInt(mContext.getContentResolver(),
                        Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
            }
        }
    }

    private void initNetworkInfo() {
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        mConnectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
        // Seeds the flag after registering the callback, so later changes come from
        // mNetworkCallback.
        mIsNetworkValid.set(checkNetworkValid());
    }

    // 判断网络是否有效
    private boolean checkNetworkValid() {
        // 检查 ConnectivityManager 是否为 null
        if (mConnectivityManager == null) {
            CaeLog.e(TAG, "ConnectivityManager is null, network is invalid.");
            mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 再次检查是否为 null
            if (mConnectivityManager == null) {
                CaeLog.e(TAG, "ConnectivityManager is still null after re-initialization.");
                return false;
            }
        }

        // 获取当前活跃的网络
        Network activeNetwork = mConnectivityManager.getActiveNetwork();

        // 检查网络是否为 null
        if (activeNetwork == null) {
            CaeLog.i(TAG, "No active network found.");
            return false;
        }

        // 获取网络的能力信息
        NetworkCapabilities networkCapabilities = mConnectivityManager.getNetworkCapabilities(activeNetwork);

        // 检查 NetworkCapabilities 是否为 null
        if (networkCapabilities == null) {
            CaeLog.i(TAG, "NetworkCapabilities is null.");
            return false;
        }

        // 判断网络是否有效且为 INTERNET 和 VALIDATED
        boolean isValid = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        return isValid;
    }

    public void startLocationRequest(String strProvider, LocationListener locationListener) {
        // The user-aware service is looked up lazily and retried on each call while it stays null;
        // once found, its recording callback is registered and the current recording state copied.
        if (mUserAwareService == null) {
            mUserAwareService = UserAwareService.getService();
            if (mUserAwareService != null) {
                CaeLog.d(TAG, "registerInnerCallback");
                mUserAwareService.registerInnerCallback(new RecordStatusCallback());
                mIsRecording.set(mUserAwareService.isRecording());
            } else {
                CaeLog.e(TAG, "mUserAwareService is null");
            }
        }
        CaeLog.d(TAG, "startLocationRequest: " + System.identityHashCode(locationListener));
        // Example: a listener with identity hash 12345 asking for "gps" gets key "12345_gps";
        // asking again for "network" adds "12345_network".
        String key = System.identityHashCode(locationListener) + "_" + strProvider;
        // putIfAbsent makes a repeat call with the same listener and provider a no-op instead of a
        // second registration.
        if (mListenerMap.putIfAbsent(key, locationListener) == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Updates at most every 1000 ms with no minimum distance.
                mLocationManager.requestLocationUpdates(strProvider, 1000, 0, mExecutor, locationListener);
            } else {
                mLocationManager.requestLocationUpdates(strProvider, 1000, 0, locationListener);
            }
        }
    }

    public void stopLocationRequest(LocationListener locationListener) {
        CaeLog.d(TAG, "stopLocationRequest: " + System.identityHashCode(locationListener));
        boolean isFindListener = false;
        for (String key : mListenerMap.keySet()) {
            // The trailing underscore keeps hash 12 from matching keys of hash 123, since
            // "123_gps" does not start with "12_".
            if (!key.startsWith("" + System.identityHashCode(locationListener) + "_")) continue;
            mListenerMap.remove(key);
            // removeUpdates drops the listener from every provider at once, so it is called only
            // for the first matching key while the loop still clears every key.
            if (!isFindListener) {
                mLocationManager.removeUpdates(locationListener);
            }
            isFindListener = true;
        }
    }

    public Location getCurLocation(String strProvider, boolean isAsync) {
        // Without a validated network a network-provider fix is not attempted, and null is
        // returned at once.
        if (LocationManager.NETWORK_PROVIDER.equalsIgnoreCase(strProvider) && !mIsNetworkValid.get()) {
            CaeLog.e(TAG, "getNetworkLocation: network is invalid");
            return null;
        }
        CaeLog.d(TAG, "getCurLocation: " + strProvider);
        AtomicReference<Location> locationRef = new AtomicReference<>(null);
        CountDownLatch latch = new CountDownLatch(1);
        // One-shot request with no cancellation signal; the callback feeds the geofence and info
        // manager, and for the network provider reports error code 3 when no fix comes back.
        mLocationManager.getCurrentLocation(strProvider, null, mExecutor, location -> {
            CaeLog.d(TAG, "getCurrentLocation: " + location);
            if (location == null) {
                CaeLog.e(TAG, "getCurrentLocation: location is null");
                if (LocationManager.NETWORK_PROVIDER.equalsIgnoreCase(strProvider)) {
                    LocationAwareInfoManager.getInstance(mContext).handleLocationReportError((byte) 3);
                }
                latch.countDown();
            } else {
                StarGeofenceManagerService.getInstance(mContext).calculateGeofenceEvent(location);
                LocationAwareInfoManager.getInstance(mContext).handleLocationUpdate(location);
                locationRef.set(location);
                latch.countDown();
            }
        });
        // Fire-and-forget mode: the result reaches only the geofence and info manager, and the
        // caller always gets null.
        if (isAsync) {
            return null;
        }
        try {
            // Waits up to 5 seconds for the callback; the callback runs on mExecutor, so a
            // blocking call must come from another thread or it can only end by this timeout.
            boolean success = latch.await(5, TimeUnit.SECONDS);
            if (!success) {
                CaeLog.e(TAG, "getCurrentAddress timeout");
                return null;
            }
        } catch (InterruptedException e) {
            CaeLog.e(TAG, "getCurrentAddress interrupted: " + e.getMessage());
            return null;
        }
        return locationRef.get();
    }

    public List<Address> getCurrentAddress(String strProvider) {
        CaeLog.d(TAG, "getCurrentAddress: " + strProvider);
        Location location = getCurLocation(strProvider, false);
        if (location == null) {
            CaeLog.e(TAG, "getCurrentAddress: location is null");
            return Collections.emptyList();
        }
        return resolveAddressByLocation(location, true);
    }

    public List<Address> resolveAddressByLocation(Location location, boolean forceUpdate) {
        if (location == null) {
            CaeLog.e(TAG, "invalid Location");
            return Collections.emptyList();
        }
        // A location equal to the stored copy with a non-empty cached list skips geocoding;
        // forceUpdate only decides whether the cached list is reported again.
        if (location.equals(mLastLocation) && (mLastAddress != null && !mLastAddress.isEmpty())) {
            CaeLog.d(TAG, "location is same as last location");
            if (forceUpdate) {
                LocationAwareInfoManager.getInstance(mContext).handleReportAddress(mLastAddress);
            }
            return mLastAddress;
        }
        // Stored as a copy so later changes to the caller's object do not alter the cache key.
        mLastLocation = new Location(location);
        // Cleared before geocoding so a failed lookup leaves no stale addresses; since the cache
        // needs a non-empty list, the next call with this location geocodes again.
        mLastAddress = null;

        CaeLog.encryptedD(TAG, "resolveAddressByLocation " + location);
        Geocoder geocoder = new Geocoder(mContext);
        try {
            // Asks for at most one address; this call blocks on the geocoding backend.
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                for (Address address : list) {
                    CaeLog.encryptedD(TAG, "Update Current Address: " + address.toString());
                }
                mLastAddress = Collections.unmodifiableList(list);
                LocationAwareInfoManager.getInstance(mContext).handleReportAddress(list);
                return list;
            } else {
                // Null or empty result is reported as error code 3, and an IOException below as
                // error code 2; both return an empty list.
                LocationAwareInfoManager.getInstance(mContext).handleLocationReportError((byte) 3);
                return Collections.emptyList();
            }
        } catch (IOException e) {
            CaeLog.e(TAG, "resolveAddressByLocation: " + e.getMessage());
            LocationAwareInfoManager.getInstance(mContext).handleLocationReportError((byte) 2);
            return Collections.emptyList();
        }
    }

    public void registerGnssStatusCallback(GnssStatus.Callback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mLocationManager.registerGnssStatusCallback(mExecutor, callback);
        } else {
            mLocationManager.registerGnssStatusCallback(callback);
        }
    }

    public void unregisterGnssStatusCallback(GnssStatus.Callback callback) {
        mLocationManager.unregisterGnssStatusCallback(callback);
    }

    private final LocationListener mPassiveListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            CaeLog.encryptedD(TAG, "PASSIVE_PROVIDER: " + location);
            StarGeofenceManagerService.getInstance(mContext).calculateGeofenceEvent(location);
            LocationAwareInfoManager.getInstance(mContext).handleLocationUpdate(location);
            // Geocoding on each passive fix only happens while recording is on, reporting the
            // addresses each time.
            if (mIsRecording.get()) {
                resolveAddressByLocation(location, true);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            CaeLog.d(TAG, "onProviderEnabled: " + provider);
            // Only GPS provider events change the location-enabled flag; other providers are just
            // logged.
            if (LocationManager.GPS_PROVIDER.equalsIgnoreCase(provider)) {
                mLocationUiEnabled.set(true);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            CaeLog.d(TAG, "onProviderDisabled: " + provider);
            if (LocationManager.GPS_PROVIDER.equalsIgnoreCase(provider)) {
                mLocationUiEnabled.set(false);
            }
        }
    };

    private final GnssStatus.Callback mGnssStatusCallback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            super.onStarted();
            // GNSS engine start and stop are forwarded as true and false.
            LocationAwareInfoManager.getInstance(mContext).handleGnssStarted(true);
        }

        @Override
        public void onStopped() {
            super.onStopped();
            LocationAwareInfoManager.getInstance(mContext).handleGnssStarted(false);
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            super.onFirstFix(ttffMillis);
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            // Every satellite status update is forwarded as is.
            LocationAwareInfoManager.getInstance(mContext).handleGnssSvUpdate(status);
        }
    };

    private final ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // Re-checks the active default network rather than the passed one, and unlike
            // onCapabilitiesChanged does not trigger a location fetch.
            mIsNetworkValid.set(checkNetworkValid());
        }

        @Override
        public void onLost(Network network) {
            mIsNetworkValid.set(false);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            boolean isNetworkValid = checkNetworkValid();
            // Acts only on a change: false to true stores the flag and starts an async network
            // fix, true to false just stores it, and an unchanged value returns here.
            if (mIsNetworkValid.get() == isNetworkValid) return;
            mIsNetworkValid.set(isNetworkValid);
            if (isNetworkValid) {
                getCurLocation(LocationManager.NETWORK_PROVIDER, true);
            }
        }
    };

    private class RecordStatusCallback extends InnerAwareInfoCallback {
        @Override
        public void onRecordNearbyStatus(boolean isOn) {
            CaeLog.d(TAG, "onRecordNearbyStatus: " + isOn);
            // Keeps mIsRecording in step with the service; the passive listener reads it to decide
            // on geocoding.
            if (mIsRecording.get() == isOn) return;
            mIsRecording.set(isOn);
        }
    }
}
