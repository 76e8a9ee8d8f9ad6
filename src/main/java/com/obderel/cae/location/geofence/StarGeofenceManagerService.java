/*
 * Keeps a database of geofences owned by installed apps and mirrors them to a vendor geofence
 * manager, which is required to exist. A binder stub lets apps register callback components and
 * add, update, delete and look up geofences. Each call checks that the claimed package belongs to
 * the calling uid. calculateGeofenceEvent turns a fresh location into enter or exit notifications
 * through StarGeoCallback. recoverStarGeofence must succeed once before listGeofences returns
 * data, and a package-removal receiver drops the geofences of uninstalled apps.
 */
package com.obderel.cae.location.geofence;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Binder;
import android.os.RemoteException;

import com.obderel.cae.libs.location.geofence.IStarGeofenceManager;
import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.location.database.StarLocationDbManager;
import com.obderel.cae.location.geofence.vendor.IVendorGeoManager;
import com.obderel.cae.location.geofence.vendor.VendorGeoManager;
import com.obderel.cae.location.util.LocationUtil;
import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class StarGeofenceManagerService {
    private static final String TAG = "StarLocation-geoManager";
    private static final String STR_GEOFENCE_FILE = "star_geofence.txt";
    /**
     * Singleton slot; it stays null if construction throws, so a later getInstance call tries
     * again.
     */
    private static StarGeofenceManagerService mInstance = null;
    private static File mGeofenceLogFile;
    /**
     * Static gate set only after a successful recoverStarGeofence; listGeofences returns null
     * until it is true.
     */
    private static boolean recoverFinishFlag = false;
    private final Context mContext;
    private final StarLocationDbManager dbManager;
    private final PackageManager packageManager;
    private final IVendorGeoManager vendorGeoManager;

    public static synchronized StarGeofenceManagerService getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new StarGeofenceManagerService(context);
        }

        return mInstance;
    }

    private StarGeofenceManagerService(Context context) {
        // The singleton keeps the application context rather than whatever context the first
        // caller passed.
        mContext = context.getApplicationContext();
        initDumpLogFile();
        CaeLog.dumpD(TAG, "init.", mGeofenceLogFile);
        packageManager = mContext.getPackageManager();
        dbManager = StarLocationDbManager.getInstance(mContext);
        vendorGeoManager = VendorGeoManager.getInstance(mContext).getManager();
        // Without a vendor manager the constructor throws, so getInstance never returns an
        // instance that lacks one.
        if (vendorGeoManager == null) {
            throw new UnsupportedOperationException("vendorGeoManager is null");
        }
        startUninstallReceiver();
    }

    private void startUninstallReceiver() {
        PackageUninstallReceiver packageUninstallReceiver = new PackageUninstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        filter.addDataScheme("package");
        mContext.registerReceiver(packageUninstallReceiver, filter);
    }

    /**
     * Deletes and recreates the log file, so each new service instance starts with an empty
     * geofence log, then registers it with CaeLog under the key "geofence".
     */
    private void initDumpLogFile() {
        File dumpsFile = new File(getStarDir(), STR_GEOFENCE_FILE);
        dumpsFile.delete();
        try {
            dumpsFile.createNewFile();
        } catch (IOException e) {
            CaeLog.e(TAG, "IO error occurred!");
        }
        mGeofenceLogFile = new File(getStarDir(), STR_GEOFENCE_FILE);
        CaeLog.d(TAG, "initDumpLogFile, file: " + mGeofenceLogFile);
        CaeLog.recordFileWithKey("geofence", mGeofenceLogFile);
    }

    private File getStarDir() {
        // The "star" directory under the app's files dir is created on demand; both the log file
        // and its parent path come from here.
        File file = new File(mContext.getFilesDir(), "star");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 根据location计算各围栏的进入/离开事件并通知
     */
    public void calculateGeofenceEvent(Location location) {
        if (location == null) {
            CaeLog.d(TAG, "calculateGeofenceEvent, location is null");
            return;
        }

        List<StarGeofence> allGeofences = dbManager.queryAllGeofences();
        for (StarGeofence starGeofence : allGeofences) {
            if (starGeofence == null) {
                CaeLog.d(TAG, "calculateGeofenceEvent, starGeofence is null");
                continue;
            }

            // The method is symmetric, so passing the fix first and the geofence centre second
            // gives the same distance.
            double distance = calculateDistance(location.getLatitude(), location.getLongitude(),
                    starGeofence.getLatitude(), starGeofence.getLongitude());
            // The fix is treated as a disc of radius accuracy. With accuracy 20 and radius 100,
            // distance 120 or more means the disc lies wholly outside (EXIT), and 80 or less means
            // it lies wholly inside (ENTER). Between 80 and 120 no event is sent. If accuracy
            // exceeds the radius, say 50 against 10, ENTER can never fire and EXIT fires from 60.
            if (distance >= location.getAccuracy() + starGeofence.getRadius()) {
                StarGeoCallback.getInstance(mContext).eventNotify(StarGeofence.GeoEvent.EXIT, starGeofence, location);
                CaeLog.d(TAG, "Ap Update, exit geofence : " + starGeofence.getGeofenceId());
            } else if (starGeofence.getRadius() >= location.getAccuracy()
                    && distance <= starGeofence.getRadius() - location.getAccuracy()) {
                StarGeoCallback.getInstance(mContext).eventNotify(StarGeofence.GeoEvent.ENTER, starGeofence, location);
                CaeLog.d(TAG, "Ap Update, enter geofence : " + starGeofence.getGeofenceId());
            }
        }
    }

    /**
     * Returns the ellipsoidal distance in meters between two latitude and longitude pairs given in
     * degrees, using the iterative inverse method on an ellipsoid built from the equatorial and
     * polar radii below.
     */
    public double calculateDistance(double setLat, double setLont, double freshLat,
            double freshLont) {
        final double EARTH_RADIUS_IN_METER = 6378137.0;
        final double EARTH_RADIUS_1 = 6356752.3142;
        double lata = Math.toRadians(setLat);
        double lona = Math.toRadians(setLont);
        double latb = Math.toRadians(freshLat);
        double lonb = Math.toRadians(freshLont);
        // Flattening of the ellipsoid, about 0.00335 for these two radii.
        double f = (EARTH_RADIUS_IN_METER - EARTH_RADIUS_1) / EARTH_RADIUS_IN_METER;
        // Reduced latitudes, the latitudes projected onto the auxiliary sphere.
        double u1 = Math.atan((1 - f) * Math.tan(lata));
        double u2 = Math.atan((1 - f) * Math.tan(latb));
        double sinU1 = Math.sin(u1);
        double cosU1 = Math.cos(u1);
        double sinU2 = Math.sin(u2);
        double cosU2 = Math.cos(u2);
        double l = lonb - lona;
        double lambda = l;
        double sinSigma = 0.0;
        double sinLambda;
        double cosLambda;
        double sinAlpha;
        double cosSigma = 0.0;
        double sigma = 0.0;
        double cos2SigmaM = 0.0;
        double cosSqAlpha = 0.0;
        // Refines lambda, the longitude difference on the auxiliary sphere, until it changes by
        // less than 1e-12 rad, giving up after 20 passes and using the last values.
        for (int i = 0; i < 20; i++) {
            sinLambda = Math.sin(lambda);
            cosLambda = Math.cos(lambda);
            sinSigma = Math.hypot(cosU2 * sinLambda,
                    cosU1 * sinU2 - sinU1 * cosU2 * cosLambda);
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            // For coincident points sinSigma is 0; dividing by 1 instead avoids NaN, sigma stays 0
            // and the final distance comes out 0.
            sinAlpha = cosU1 * cosU2 * sinLambda / (sinSigma == 0.0 ? 1.0 : sinSigma);
            cosSqAlpha = 1 - sinAlpha * sinAlpha;
            // cosSqAlpha is 0 when both points lie on the equator; the divisor of 1 keeps
            // cos2SigmaM finite in that case.
            cos2SigmaM = cosSigma - 2 * sinU1 * sinU2 / (cosSqAlpha == 0.0 ? 1.0 : cosSqAlpha);
            double C = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
            double lambdaOld = lambda;
            lambda = l + (1 - C) * f * sinAlpha * (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));

            if (Math.abs(lambda - lambdaOld) < 1e-12) {
                break;
            }
        }
        // uSq, A and B are series terms that correct the spherical arc sigma for the ellipsoid;
        // the distance is then the polar radius times A times the corrected arc.
        double uSq = cosSqAlpha * (EARTH_RADIUS_IN_METER * EARTH_RADIUS_IN_METER - EARTH_RADIUS_1 * EARTH_RADIUS_1) / (EARTH_RADIUS_1 * EARTH_RADIUS_1);
        double A = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        double B = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
        double deltaSigma = B * sinSigma * (cos2SigmaM + B / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)
                - B / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
        double dist = EARTH_RADIUS_1 * A * (sigma - deltaSigma);

        return dist;
    }

    public IStarGeofenceManager getBinder() {
        return iBinder;
    }

    /**
     * Binder stub handed out by getBinder. Most mutating calls first check through checkPackageUid
     * that the package named in the request belongs to the calling uid.
     */
    private final IStarGeofenceManager.Stub iBinder = new IStarGeofenceManager.Stub() {

        @Override
        public String getVendorVersion() throws UnsupportedOperationException {
            checkGeofenceSupport();
            // Returns the vendor source and version joined by one space.
            return vendorGeoManager.getSource() + " " + vendorGeoManager.getVersion();
        }

        @Override
        public void registerComponent(ComponentName componentName) {
            if (componentName == null) {
                throw new IllegalArgumentException("Invalid componentName.");
            }
            // The component's package must belong to the caller, so an app can only register
            // callbacks in its own package.
            checkPackageUid(componentName.getPackageName(), Binder.getCallingUid());
            checkGeofenceSupport();
            CaeLog.dumpD(TAG, "registerComponent called by packageName: " + componentName.getPackageName()
                    + ", uid: " + Binder.getCallingUid() + ", pid: " + Binder.getCallingPid(), mGeofenceLogFile);
            dbManager.registerGeofenceCallback(componentName);
        }

        @Override
        public ComponentName getComponent(String pkgName) {
            checkGeofenceSupport();
            CaeLog.dumpD(TAG, "getComponent called by packageName: " + pkgName
                    + ", uid: " + Binder.getCallingUid() + ", pid: " + Binder.getCallingPid(), mGeofenceLogFile);
            // Returns the stored callback component for the given package.
            return dbManager.getGeofenceCallback(pkgName);
        }

        @Override
        public void unregisterComponent(ComponentName componentName) throws RemoteException {

        }

        @Override
        public String addGeofence(final StarGeofence starGeofence) {
            if (starGeofence == null) {
                throw new IllegalArgumentException("Invalid starGeofence.");
            }

            checkPackageUid(starGeofence.getPackageName(), Binder.getCallingUid());
            checkGeofenceSupport();
            CaeLog.dumpD(TAG, "addGeofence called by packageName: " + starGeofence.getPackageName()
                    + ", uid: " + Binder.getCallingUid() + ", pid: " + Binder.getCallingPid(), mGeofenceLogFile);
            // A missing id is replaced by a random UUID with its dashes removed, 32 hex
            // characters. A caller-supplied id must be unused by every app, not just the caller.
            if (starGeofence.getGeofenceId() == null) {
                starGeofence.setGeofenceId(UUID.randomUUID().toString().replaceAll("-", ""));
            } else {
                if (dbManager.queryGeofenceById(starGeofence.getGeofenceId()) != null) {
                    CaeLog.dumpD(TAG, "add new geofence with existing id", mGeofenceLogFile);
                    throw new UnsupportedOperationException(
                            "The id is duplicate or the same as the fence created by other apps :"
                                    + starGeofence.getGeofenceId());
                }
            }
            // The vendor registration runs before the database insert, so if the vendor call
            // throws, nothing is stored.
            vendorGeoManager.addStarGeofence(starGeofence);
            LocationUtil.getInstance().getCurLocation("fused", true);
            // The resolved address line is stored with the geofence; if no address resolves, the
            // address field is left as it was.
            setGeofenceAddress(starGeofence);
            dbManager.insertGeofence(starGeofence);
            // The returned id is the caller's own or the generated one, which the caller needs for
            // later delete or update calls.
            return starGeofence.getGeofenceId();
        }

        @Override
        public void deleteGeofence(StarGeofence starGeofence) {
            if (starGeofence == null) {
                throw new NullPointerException("starGeofence is null");
            }
            deleteGeofenceById(starGeofence.getPackageName(), starGeofence.getGeofenceId());
        }

        @Override
        public void deleteGeofenceById(String packageName, String starGeofenceId) {
            CaeLog.dumpD(TAG, "deleteGeofenceById call by :" + packageName
                    + ", uid: " + Binder.getCallingPid(), mGeofenceLogFile);
            checkPackageUid(packageName, Binder.getCallingUid());
            // An unknown id is logged and ignored, so deleting the same geofence twice does not
            // throw.
            StarGeofence starGeofence = dbManager.queryGeofenceById(starGeofenceId);
            if (starGeofence == null) {
                CaeLog.e(TAG, "starGeofenceId has already been deleted.");
                return;
            }

            // The stored owner must match the given package case-insensitively, which, together
            // with the uid check, stops apps from removing other apps' geofences.
            if (!packageName.equalsIgnoreCase(starGeofence.getPackageName())) {
                throw new UnsupportedOperationException("Cannot delete other App geofence.");
            }

            vendorGeoManager.deleteStarGeofenceById(starGeofenceId);
            dbManager.deleteGeofence(packageName, starGeofenceId);
        }

        @Override
        public void updateGeofence(StarGeofence starGeofence) throws UnsupportedOperationException {
            if (starGeofence == null) {
                throw new NullPointerException("starGeofence is null");
            }
            CaeLog.dumpD(TAG, "updateGeofence call by :" + starGeofence.getPackageName()
                    + ", uid: " + Binder.getCallingPid(), mGeofenceLogFile);
            checkPackageUid(starGeofence.getPackageName(), Binder.getCallingUid());
            StarGeofence oldGeofence = dbManager.queryGeofenceById(starGeofence.getGeofenceId());
            if (oldGeofence == null) {
                throw new UnsupportedOperationException("No StarGeofence found.");
            }

            if (!starGeofence.getPackageName().equalsIgnoreCase(oldGeofence.getPackageName())) {
                throw new UnsupportedOperationException("Cannot update other App geofence.");
            }
            // The address is resolved again and the database row is always rewritten, even when
            // only non-geometric fields changed.
            setGeofenceAddress(starGeofence);
            dbManager.updateGeofence(starGeofence);
            // The vendor only sees updates that change latitude, longitude or radius; the doubles
            // are compared exactly, so any numeric difference counts.
            if (starGeofence.getLatitude() != oldGeofence.getLatitude()
                    || starGeofence.getLongitude() != oldGeofence.getLongitude()
                    || starGeofence.getRadius() != oldGeofence.getRadius()) {
                vendorGeoManager.updateStarGeofence(starGeofence);
                LocationUtil.getInstance().getCurLocation("fused", true);
            }
        }

        @Override
        public List<StarGeofence> listGeofences(String packageName) {
            // Before recovery finishes this returns null rather than an empty list, so callers
            // must tell "not ready" from "no geofences".
            if (!recoverFinishFlag) {
                CaeLog.dumpI(TAG, "geofence recover not finished.", mGeofenceLogFile);
                return null;
            }
            CaeLog.dumpD(TAG, "listGeofences call by :" + packageName
                    + ", uid: " + Binder.getCallingUid() + ", pid: " + Binder.getCallingPid(), mGeofenceLogFile);
            List<StarGeofence> starGeofences;
            // Calls from inside this process skip the uid check and get every app's geofences;
            // other callers get only the given package's, after proving they own it.
            if (android.os.Process.myPid() == Binder.getCallingPid()) {
                starGeofences = dbManager.queryAllGeofences();
            } else {
                checkPackageUid(packageName, Binder.getCallingUid());
                starGeofences = dbManager.queryGeofencesByPkgName(packageName);
            }

            if (starGeofences == null || starGeofences.isEmpty()) {
                // A missing or empty result is normalized to an immutable empty list.
                return Collections.emptyList();
            }

            for (StarGeofence starGeofence : starGeofences) {

                if (starGeofence == null) {
                    CaeLog.dumpD(TAG, "starGeofence is null", mGeofenceLogFile);
                    continue;
                }
                CaeLog.dumpD(TAG, "listGeofences get " + starGeofence, mGeofenceLogFile);
            }
            return starGeofences;
        }

        @Override
        public StarGeofence findGeofenceById(String key) {
            CaeLog.dumpD(TAG, "findGeofenceById call by :" + key
                    + ", uid: " + Binder.getCallingUid() + ", pid: " + Binder.getCallingPid(), mGeofenceLogFile);
            // The lookup runs before the ownership check, so an unknown id returns null for any
            // caller, while a found geofence owned by another app makes checkPackageUid throw.
            StarGeofence starGeofence = dbManager.queryGeofenceById(key);
            if (null == starGeofence) {
                CaeLog.dumpD(TAG, "findGeofenceById get null", mGeofenceLogFile);
                return null;
            }
            if (android.os.Process.myPid() != Binder.getCallingPid()) {
                checkPackageUid(starGeofence.getPackageName(), Binder.getCallingUid());
            }
            CaeLog.dumpD(TAG, "findGeofenceById get " + starGeofence, mGeofenceLogFile);
            return starGeofence;

        }

        @Override
        public void sendDebugEvent(Location location, int type, StarGeofence geofence) throws UnsupportedOperationException {
            throw new UnsupportedOperationException("wait for adapt");
        }
    };

    private void checkGeofenceSupport() {
        if (vendorGeoManager == null) {
            String errMsg = "vendor does not support geofence";
            CaeLog.dumpD(TAG, errMsg, mGeofenceLogFile);
            throw new UnsupportedOperationException(errMsg);
        }
    }

    /**
     * Passes only if one of the packages the package manager reports for the uid equals
     * packageNameParam, ignoring case. Throws RuntimeException when the uid maps to no packages
     * and SecurityException when none match.
     */
    private void checkPackageUid(String packageNameParam, int uid) {
        boolean uidCheck = false;
        String[] packageNameArray = packageManager.getPackagesForUid(uid);
        if (packageNameArray == null) {
            String errMsg = "fail to get package";
            CaeLog.e(TAG, errMsg);
            throw new RuntimeException(errMsg);
        }

        for (String pk : packageNameArray) {
            if (packageNameParam.equalsIgnoreCase(pk)) {
                uidCheck = true;
                break;
            }
        }

        if (!uidCheck) {
            CaeLog.d(TAG, "check permission fail : " + packageNameParam + ", uid : " + uid);
            throw new SecurityException("packageName error");
        }
    }

    /**
     * Synchronized and guarded by the static flag, so a successful recovery happens only once per
     * process. If the vendor sync throws UnsupportedOperationException the flag stays false and a
     * later call retries.
     */
    public synchronized void recoverStarGeofence() {
        if (recoverFinishFlag) {
            return;
        }
        CaeLog.dumpD(TAG, "recover StarGeofence", mGeofenceLogFile);
        try {
            List<StarGeofence> geofenceList = dbManager.queryAllGeofences();
            List<String> allPackageName = getAllPackageName();
            Iterator<StarGeofence> iterator = geofenceList.iterator();
            while (iterator.hasNext()) {
                StarGeofence geofenceTemp = iterator.next();
                // Geofences whose package is no longer installed are removed from both the list
                // sent to the vendor and the database.
                if (!allPackageName.contains(geofenceTemp.getPackageName())) {
                    iterator.remove();
                    dbManager.deleteGeofence(geofenceTemp.getPackageName(), geofenceTemp.getGeofenceId());
                }
            }

            for (StarGeofence starGeofence : geofenceList) {
                // Only geofences with a null or empty address are looked up again; addresses set
                // here go to the vendor with the list.
                if (starGeofence != null && (starGeofence.getAddress() == null || starGeofence.getAddress().isEmpty())) {
                    setGeofenceAddress(starGeofence);
                }
            }

            // The vendor receives the whole cleaned list at once, and only after this succeeds is
            // recovery marked finished.
            vendorGeoManager.syncStarGeofence(geofenceList);
            recoverFinishFlag = true;
            CaeLog.dumpD(TAG, "sync " + geofenceList.size() + " starGeofence to vendor", mGeofenceLogFile);
        } catch (UnsupportedOperationException e) {
            CaeLog.e(TAG, "sync geofence error: " + e);
        }
        // Runs whether or not the sync succeeded.
        LocationUtil.getInstance().getCurLocation("fused", true);
    }

    private void setGeofenceAddress(StarGeofence starGeofence) {
        // Builds a throwaway location at the geofence centre, using the radius as accuracy, just
        // to feed the reverse lookup; only the first line of the first resolved address is kept.
        Location tmpLocation = new Location("network");
        tmpLocation.setLatitude(starGeofence.getLatitude());
        tmpLocation.setLongitude(starGeofence.getLongitude());
        tmpLocation.setAccuracy(starGeofence.getRadius());
        List<Address> addressList = LocationUtil.getInstance().resolveAddressByLocation(tmpLocation, false);
        if (addressList == null || addressList.isEmpty()) {
            return;
        }
        Address address = addressList.get(0);
        starGeofence.setAddress(address.getAddressLine(0));
    }

    private List<String> getAllPackageName() {
        List<String> packageNameList = new ArrayList<>();
        // Flags 0 returns basic info for each installed package; only the names are kept for
        // membership tests.
        List<PackageInfo> list = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : list) {
            packageNameList.add(packageInfo.packageName);
        }
        return packageNameList;
    }

    /**
     * Handles full package removal broadcasts registered in the constructor, deleting that
     * package's geofences from the vendor and the database and dropping its callback registration.
     */
    private class PackageUninstallReceiver extends BroadcastReceiver {
        private final String TAG = StarGeofenceManagerService.class.getSimpleName()
                + PackageUninstallReceiver.class.getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                CaeLog.e(TAG, "invalid intent.");
                return;
            }
            if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equalsIgnoreCase(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri == null) {
                    CaeLog.e(TAG, "fail to get Uri.");
                    return;
                }
                // For a "package:" data URI the scheme-specific part is the bare package name.
                String packageName = uri.getSchemeSpecificPart();
                if (packageName == null) {
                    CaeLog.e(TAG, "fail to get packageName.");
                    return;
                }
                List<StarGeofence> starGeofenceList;
                starGeofenceList = dbManager.queryGeofencesByPkgName(packageName);

                if (!starGeofenceList.isEmpty()) {
                    // The package list is checked again, and nothing is deleted while the package
                    // still appears as installed.
                    if (!getAllPackageName().contains(packageName)) {
                        CaeLog.dumpD(TAG, "receiver broadcast of package uninstall : " + packageName, mGeofenceLogFile);
                        for (StarGeofence starGeofence : starGeofenceList) {
                            vendorGeoManager.deleteStarGeofence(starGeofence);
                            CaeLog.dumpD(TAG, "deleteStarGeofence, id is: " + starGeofence.getGeofenceId(), mGeofenceLogFile);
                            dbManager.deleteGeofence(packageName, starGeofence.getGeofenceId());
                            dbManager.unregisterGeofenceCallback(packageName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Prints the accumulated geofence log file followed by the toString of each stored geofence.
     */
    public void dump(PrintWriter pw) {
        pw.println("Geofence Log:");
        pw.println(CaeLog.readFromFileWithBuffer(mGeofenceLogFile));

        pw.println("Saved Geofence:");
        List<StarGeofence> geofenceList = dbManager.queryAllGeofences();
        for (StarGeofence sg : geofenceList) {
            pw.println(sg.toString());
        }
    }
}
