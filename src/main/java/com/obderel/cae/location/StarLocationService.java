/*
 * Runs the location service that clients both start and bind to. onCreate sets up LocationUtil,
 * starts StarBootService to recover geofences in the background, requests a network-provider
 * address and broadcasts SERVICE_DONE. The first onStartCommand on an instance fetches the
 * geofence manager singleton and broadcasts GEOFENCE_BOOT, and two flags stop this from repeating
 * on later starts. The binder offers a cached version string, asynchronous address requests, and
 * the geofence manager binder behind a location-permission check. dump delegates to the geofence
 * service once either path has set it.
 */
package com.obderel.cae.location;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;

import com.obderel.cae.libs.location.IStarLocationService;
import com.obderel.cae.libs.location.geofence.IStarGeofenceManager;
import com.obderel.cae.location.geofence.StarGeofenceManagerService;
import com.obderel.cae.location.util.LocationUtil;
import com.obderel.cae.log.CaeLog;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class StarLocationService extends Service {
    public static final String TAG = "StarLocation";
    /**
     * Holds the application context. It is assigned in onCreate and is null before that.
     */
    private Context mContext;

    private StarGeofenceManagerService mGeofenceService;

    private static final String STAR_DEFAULT_VERSION = "Alpha";
    /**
     * Filled lazily by getStarVersion. Once it is non-null, the package info is not read again.
     */
    private String versionName = null;

    /**
     * These flags make the setup in onStartCommand run once per service instance. A newly created
     * instance starts with both false again.
     */
    private boolean serviceInitFlag = false;
    private boolean listenerInitFlag = false;

    private final static String INTENT_KEY_BOOT_SOURCE = "boot_source";

    @Override
    public void onCreate() {
        CaeLog.d(TAG, "onCreate");
        mContext = getApplicationContext();

        // Must run before the address request in initStarService, which goes through the same
        // LocationUtil singleton.
        LocationUtil.getInstance().initOnce(mContext);

        // Recovery runs on the boot service's own thread, so geofences may not be restored yet
        // when SERVICE_DONE is broadcast below.
        callStarBootService();

        initStarService();

        sendStarBroadcast("com.obderel.cae.location.SERVICE_DONE");

        super.onCreate();
    }

    private void callStarBootService() {
        Intent startServiceIntent = new Intent(this.mContext, StarBootService.class);
        this.mContext.startService(startServiceIntent);
    }

    private void initStarService() {
        CaeLog.d(TAG, "initStarService");
        // Nothing is returned here. Any result is handled inside LocationUtil.
        LocationUtil.getInstance().getCurrentAddress(LocationManager.NETWORK_PROVIDER);
    }

    private void sendStarBroadcast(String action) {
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        sendBroadcast(intent);
        CaeLog.d(TAG, "sendStarBroadcast: " + action);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CaeLog.d(TAG, "onStartCommand, flags: " + flags + ", startId: " + startId + ", intent: " + intent);
        // The boot_source extra is only logged and does not change what happens next.
        if (intent != null && intent.getStringExtra(INTENT_KEY_BOOT_SOURCE) != null) {
            CaeLog.d(TAG, "service start from " + intent.getStringExtra(INTENT_KEY_BOOT_SOURCE));
        }

        if (!serviceInitFlag) {
            initSubStarService();
            serviceInitFlag = true;
            CaeLog.d(TAG, "sub service init done");
        }

        if (!listenerInitFlag) {
            initListener();
            listenerInitFlag = true;
            CaeLog.d(TAG, "listener init done");
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void initSubStarService() {
        // getStarGeofenceManager also assigns this field, so dump works after either path has run.
        mGeofenceService = StarGeofenceManagerService.getInstance(mContext);
        sendStarBroadcast("com.obderel.cae.location.GEOFENCE_BOOT");
        CaeLog.d(TAG, "boot geofence service done.");
    }

    private void initListener() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        CaeLog.d(TAG, "onBind");
        return starLocationServiceBinder;
    }

    @Override
    public void onDestroy() {
        CaeLog.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // Writes nothing until mGeofenceService is set. fd and args are not used.
        if (mGeofenceService != null)
            mGeofenceService.dump(writer);
    }

    private final IStarLocationService.Stub starLocationServiceBinder = new IStarLocationService.Stub() {
        @Override
        public String getStarVersion() {
            // A null packageInfo returns the default without caching it, so the next call tries
            // again. A missing package caches the default, so every later call returns
            // "StarService-Alpha".
            if (versionName == null) {
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
                    if (packageInfo == null)
                        return STAR_DEFAULT_VERSION;
                    versionName = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    versionName = STAR_DEFAULT_VERSION;
                }
            }

            return "StarService-" + versionName;
        }

        @Override
        public void getAddressAsync() {
            CaeLog.d(TAG, "getAddressAsync, called by uid: " + Binder.getCallingUid() + ", pid: " + Binder.getCallingPid());
            // This is the same fire-and-forget request as initStarService. The caller gets no
            // result from this call.
            LocationUtil.getInstance().getCurrentAddress(LocationManager.NETWORK_PROVIDER);
        }

        @Override
        public void resolveAddressByLocationAsync(Location location) {
            CaeLog.d(TAG, "resolveAddressByLocationAsync, called by uid: " + Binder.getCallingUid() + ", pid: " + Binder.getCallingPid());
            // The location is passed to LocationUtil unchanged along with the flag true, and
            // nothing is returned to the caller.
            LocationUtil.getInstance().resolveAddressByLocation(location, true);
        }

        @Override
        public IStarGeofenceManager getStarGeofenceManager()
                throws SecurityException {
            CaeLog.d(TAG, "getStarGeofenceManager, called by uid: " + Binder.getCallingUid() + ", pid: " + Binder.getCallingPid());
            String permissionfinelocation = ACCESS_FINE_LOCATION;
            String permissioncoarselocation = ACCESS_COARSE_LOCATION;

            // Both fine and coarse location are required. The first one the caller lacks throws,
            // and it is rethrown with the original message appended, and that message begins with
            // the permission name passed as the message argument.
            try {
                getApplicationContext().enforceCallingPermission(permissionfinelocation, permissionfinelocation);
                getApplicationContext().enforceCallingPermission(permissioncoarselocation, permissioncoarselocation);
            } catch (SecurityException e) {
                throw new SecurityException("permission error, does not have " + e.getMessage());
            }

            mGeofenceService = StarGeofenceManagerService.getInstance(getApplicationContext());
            // If the singleton is unavailable, the client receives null rather than an exception.
            if (mGeofenceService == null) {
                return null;
            }

            return mGeofenceService.getBinder();
        }
    };
}
