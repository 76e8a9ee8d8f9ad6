package com.obderel.cae.location;

import static com.obderel.cae.CaeHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IDeviceIdleController;

import com.obderel.cae.libs.location.IStarLocationService;
import com.obderel.cae.libs.location.geofence.IStarGeofenceManager;
import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.libs.useraware.ICaeUserAware;
import com.obderel.cae.userAware.CallbackRecorder;
import com.obderel.cae.userAware.UserAwareService;
import com.obderel.cae.userAware.UserAwareTestEnv;
import com.qti.location.sdk.IZatManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import com.obderel.cae.cloud.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowServiceManager;

import standin.DeviceIdleController;

@RunWith(RobolectricTestRunner.class)
public class StarLocationServiceTest {
    private static final String PKG = "com.example.fence";
    private Application app;
    private final DeviceIdleController deviceIdle = new DeviceIdleController();

    @Before
    public void setUp() throws Exception {
        UserAwareTestEnv.resetSingletons();
        StandIns.startCloudService(); // CloudService is there to bind, as on a device
        ShadowServiceManager.addBinderService(Context.DEVICE_IDLE_CONTROLLER, IDeviceIdleController.class, deviceIdle);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices(); // those the app's own start asked for
    }

    private List<String> broadcastActions() {
        return shadowOf(app).getBroadcastIntents().stream().map(Intent::getAction).collect(Collectors.toList());
    }

    private IStarLocationService startStarLocation() {
        StarLocationService service = Robolectric.buildService(StarLocationService.class).create().startCommand(0, 1).get();
        return IStarLocationService.Stub.asInterface(service.onBind(new Intent()));
    }

    @Test
    public void startRunsBootServiceThatRecoversGeofences() throws Exception {
        startStarLocation();
        Intent boot = shadowOf(app).getNextStartedService();
        assertEquals(StarBootService.class.getName(), boot.getComponent().getClassName());
        Robolectric.buildService(StarBootService.class, boot).create().startCommand(0, 1);

        assertTrue(await(() -> broadcastActions().contains("com.obderel.cae.location.GEOFENCE_RECOVER_COMPLETED")));
        assertTrue(broadcastActions().contains("com.obderel.cae.location.SERVICE_DONE"));
        assertTrue(broadcastActions().contains("com.obderel.cae.location.GEOFENCE_BOOT"));
    }

    @Test
    @Config(shadows = GeocoderBackend.class)
    public void versionAndAddressLookupReachUserAwareCallback() throws Exception {
        IStarLocationService star = startStarLocation();
        UserAwareService userAware = Robolectric.buildService(UserAwareService.class).create().get();
        CallbackRecorder recorder = new CallbackRecorder();
        ICaeUserAware.Stub.asInterface(userAware.onBind(new Intent())).registerCallback(recorder.callback);

        assertEquals("StarService-2.1.1", star.getStarVersion());
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.2304);
        location.setLongitude(121.4737);
        star.resolveAddressByLocationAsync(location);

        List<?> addresses = (List<?>) recorder.last("onReportAddress");
        assertEquals("31.2304,121.4737", ((Address) addresses.get(0)).getAddressLine(0));
    }

    @Test
    public void geofenceOfRegisteredPackageFiresEnterThenExitToItsComponent() throws Exception {
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        shadowOf(app.getPackageManager()).setPackagesForUid(10123, PKG);
        shadowOf(app.getPackageManager()).setPackagesForUid(10999, "com.example.other");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        IStarLocationService star = startStarLocation();
        ShadowBinder.setCallingUid(10123);
        IStarGeofenceManager fences = star.getStarGeofenceManager();
        fences.registerComponent(new ComponentName(PKG, PKG + ".FenceReceiver"));
        String id = fences.addGeofence(new StarGeofence(PKG, null, 31.0, 121.0, 200,
                StarGeofence.GeoTransitionType.ENTERED_AND_EXITED));

        simulateLocation(31.0005, 121.0);
        assertTrue(await(() -> geofenceEvents(id).contains(1)));
        simulateLocation(31.02, 121.0);
        assertTrue(await(() -> geofenceEvents(id).contains(2)));
        assertEquals(1, (int) geofenceEvents(id).get(0));
        assertEquals(PKG, deviceIdle.getTempAllowList().get(0).packageName);
        assertEquals(30000L, deviceIdle.getTempAllowList().get(0).durationMs);

        StarGeofence moved = fences.findGeofenceById(id);
        moved.setLatitude(31.02);
        fences.updateGeofence(moved);
        assertEquals(31.02, IZatManager.getInstance(app).connectGeofenceService().recoverGeofences()
                .values().iterator().next().getLatitude(), 0); // the engine watches the moved fence

        StarGeofence sameId = new StarGeofence(PKG, id, 30.0, 120.0, 100, StarGeofence.GeoTransitionType.ENTERED_ONLY);
        assertThrows(UnsupportedOperationException.class, () -> fences.addGeofence(sameId));
        ShadowBinder.setCallingUid(10999);
        assertThrows(SecurityException.class, () -> fences.addGeofence(
                new StarGeofence(PKG, null, 30.0, 120.0, 100, StarGeofence.GeoTransitionType.ENTERED_ONLY)));
    }

    @Test
    public void anotherAppNeitherSeesNorChangesAGeofence() throws Exception {
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setPackagesForUid(10123, PKG);
        shadowOf(app.getPackageManager()).setPackagesForUid(10999, "com.example.other");
        IStarLocationService star = startStarLocation();
        Robolectric.buildService(StarBootService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(await(() -> broadcastActions().contains("com.obderel.cae.location.GEOFENCE_RECOVER_COMPLETED")));
        IStarGeofenceManager fences = star.getStarGeofenceManager();
        ShadowBinder.setCallingPid(4242);
        ShadowBinder.setCallingUid(10123);
        fences.registerComponent(new ComponentName(PKG, PKG + ".FenceReceiver"));
        fences.registerComponent(new ComponentName(PKG, PKG + ".NewReceiver"));
        assertEquals(PKG + ".NewReceiver", fences.getComponent(PKG).getClassName());
        String id = fences.addGeofence(new StarGeofence(PKG, null, 31.0, 121.0, 200,
                StarGeofence.GeoTransitionType.ENTERED_AND_EXITED));
        assertEquals(id, fences.listGeofences(PKG).get(0).getGeofenceId());

        ShadowBinder.setCallingUid(10999);
        assertThrows(SecurityException.class, () -> fences.listGeofences(PKG));
        assertThrows(SecurityException.class, () -> fences.findGeofenceById(id));
        assertThrows(SecurityException.class, () -> fences.registerComponent(new ComponentName(PKG, PKG + ".Other")));
        assertThrows(UnsupportedOperationException.class, () -> fences.updateGeofence(new StarGeofence(
                "com.example.other", id, 30.0, 120.0, 100, StarGeofence.GeoTransitionType.ENTERED_ONLY)));
    }

    private void simulateLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    private List<Integer> geofenceEvents(String id) {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.obderel.cae.location.GEOFENCE_EVENT".equals(i.getAction())
                        && (PKG + ".FenceReceiver").equals(i.getComponent().getClassName())
                        && id.equals(i.getStringExtra("geofence-id")))
                .map(i -> i.getIntExtra("geofence-event", 0)).collect(Collectors.toList());
    }

    /** The platform's geocoding backend: answers a coordinate with an address naming it. */
    @Implements(Geocoder.class)
    public static class GeocoderBackend {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAddressLine(0, latitude + "," + longitude);
            return Collections.singletonList(address);
        }
    }
}
