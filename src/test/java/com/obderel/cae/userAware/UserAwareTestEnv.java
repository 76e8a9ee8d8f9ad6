package com.obderel.cae.userAware;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;

/** Test helpers: each test gets a fresh Application, so the app's singletons are dropped. */
public final class UserAwareTestEnv {
    private static final String[] SINGLETONS = {
            "com.obderel.cae.location.util.LocationUtil",
            "com.obderel.cae.location.geofence.StarGeofenceManagerService",
            "com.obderel.cae.location.geofence.StarGeoCallback",
            "com.obderel.cae.location.database.StarLocationDbManager",
            "com.obderel.cae.location.geofence.vendor.VendorGeoManager",
            "com.obderel.cae.location.geofence.vendor.qcom.QcomGeoManager",
            "com.qti.location.sdk.IZatManager",
            "com.obderel.cae.userAware.UserAwareService",
            "com.obderel.cae.userAware.UserAwareCloudBinderClient",
            "com.obderel.cae.userAware.LocationAwareInfoManager",
            "com.obderel.cae.userAware.CellAwareInfoManger",
            "com.obderel.cae.userAware.BtAwareInfoManager",
            "com.obderel.cae.userAware.SensorCollectManager",
            "com.obderel.cae.userAware.mediaaware.AudioAwareInfoManger",
            "com.obderel.cae.userAware.datacollection.FileController",
            "com.obderel.cae.userAware.datacollection.HARNotification",
            "com.obderel.cae.userAware.report.CaeUserAwareReport",
            "androidx.work.impl.WorkManagerImpl",
            "androidx.startup.AppInitializer",
    };

    private UserAwareTestEnv() {
    }

    public static void resetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.getType() == String.class) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getType() == boolean.class) {
                    f.setBoolean(null, false);
                } else if (!f.getType().isPrimitive()) {
                    f.set(null, null);
                }
            }
        }
        Field files = Class.forName("com.obderel.cae.log.CaeLog").getDeclaredField("FILE_MAP");
        files.setAccessible(true);
        ((Map<?, ?>) files.get(null)).clear();
    }

    /** Creates the manifest's startup provider as the system does at process start: it starts WorkManager. */
    public static void startWorkManager() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.obderel.cae.androidx-startup");
    }
}
