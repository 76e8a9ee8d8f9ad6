/*
 * Decides which background services to run from per-device boolean resources, then starts them.
 * startCaeServices first rebuilds the supported list from a fixed table, then starts each entry in
 * table order. It holds back the smart Bluetooth service while Bluetooth is off and records that
 * deferral in a static flag. startSmartBluetoothServicesIfNecessary checks and clears that flag
 * when Bluetooth later comes on, so each deferral leads to at most one later start.
 */
package com.obderel.cae;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obderel.cae.BWDL.BWDLService;
import com.obderel.cae.cloud.CloudService;
import com.obderel.cae.location.StarLocationService;
import com.obderel.cae.smartBluetooth.SmartBluetoothService;
import com.obderel.cae.smartBluetooth.bqr.BqrService;
import com.obderel.cae.smartNetwork.SmartNetworkService;
import com.obderel.cae.smartNfc.SmartNfcService;
import com.obderel.cae.statusReport.StatusReportService;
import com.obderel.cae.userAware.UserAwareService;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Start cae service according to the device's capability.
 */
public class CaeServiceStarter {
    private static final String TAG = CaeServiceStarter.class.getSimpleName();
    private static final String SMART_BLUETOOTH_SERVICE_NAME = "SmartBluetoothService";

    // Mask bit positions.
    private static final int CLOUD_SERVICE              = 1;
    /**
     * These are bit positions starting at 1, and each mask is 1L << position. For example,
     * SMART_BLUETOOTH 3 gives 0b1000 = 8. The cast to long keeps shifts above 31 valid.
     */
    private static final int SMART_NETWORK              = 2;
    private static final int SMART_BLUETOOTH            = 3;
    private static final int BWDL_SERVICE               = 4;
    private static final int BQR_SERVICE                = 5;
    private static final int STATUS_REPORT              = 6;
    private static final int SMART_NFC                  = 7;
    private static final int LOCATION_SERVICE           = 8;
    private static final int AWARE_SERVICE              = 9;

    /**
     * Filled by init, and empty until startCaeServices runs.
     */
    private static Class[] sCaeServices = new Class[0];
    /**
     * Starts true, so a Bluetooth-on event before startup, or where the service was never deferred
     * or not supported, starts nothing. Only startCaeServices sets it false.
     */
    private static boolean mIsBluetoothServiceStarted = true;

    /**
     * Table order sets start order. Each entry pairs a service class with its support-flag
     * resource id and mask bit.
     */
    private static ArrayList<CaeServiceConfig> CAE_SERVICES_AND_FLAG = new ArrayList<CaeServiceConfig>(
            Arrays.asList(
                    new CaeServiceConfig(CloudService.class,
                            R.bool.cae_supported_cloud_service, (long) 1 << CLOUD_SERVICE),
                    new CaeServiceConfig(SmartNetworkService.class,
                            R.bool.cae_supported_smart_network, (long) 1 << SMART_NETWORK),
                    new CaeServiceConfig(SmartBluetoothService.class,
                            R.bool.cae_supported_smart_bluetooth, (long) 1 << SMART_BLUETOOTH),
                    new CaeServiceConfig(BWDLService.class,
                            R.bool.cae_supported_BWDL, (long) 1 << BWDL_SERVICE),
                    new CaeServiceConfig(BqrService.class,
                            R.bool.cae_supported_bluetooth_quality_service,
                            (long) 1 << BQR_SERVICE),
                    new CaeServiceConfig(StatusReportService.class,
                            R.bool.cae_supported_status_report, (long) 1 << STATUS_REPORT),
                    new CaeServiceConfig(SmartNfcService.class,
                            R.bool.cae_supported_smart_nfc, (long) 1 << SMART_NFC),
                    new CaeServiceConfig(StarLocationService.class,
                            R.bool.cae_supported_location_service,
                            (long) 1 << LOCATION_SERVICE),
                    new CaeServiceConfig(UserAwareService.class,
                            R.bool.cae_supported_user_aware_service,
                            (long) 1 << AWARE_SERVICE)
            ));

    /**
     * Start background service according to the device's capability.
     * @param context Context.
     */
    public static void startCaeServices(Context context) {
        Log.i(TAG, "startCaeServices");

        // Collect the supported services into sCaeServices.
        init(context);

        for (Class service: sCaeServices) {
            // The smart bluetooth service is only started when Bluetooth is enabled.
            if (SMART_BLUETOOTH_SERVICE_NAME.equals(service.getSimpleName())) {
                // If Bluetooth is off, the service is skipped and the flag is cleared, so the
                // Bluetooth-on receiver can start it later.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (!adapter.isEnabled()) {       // Bluetooth is Off.
                    mIsBluetoothServiceStarted = false;
                    continue;
                }
            }
            Log.i(TAG, "service: " + service.getSimpleName());
            Intent intent = new Intent(context, service);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(intent);
        }
    }

    /**
     * Called from the Bluetooth-on path. It sets the flag back to true before starting, so
     * repeated Bluetooth-on events start the service only once per deferral.
     */
    public static void startSmartBluetoothServicesIfNecessary(Context context) {
        if (!mIsBluetoothServiceStarted) {
            mIsBluetoothServiceStarted = true;
            Intent intent = new Intent(context, SmartBluetoothService.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(intent);
        }
    }

    /**
     * Reads every support flag on each call. An entry with a null class is dropped even if its
     * flag is true, and an all-false configuration yields an empty array, leaving startCaeServices
     * nothing to start.
     */
    private static void init(Context context) {
        ArrayList<Class> classList = new ArrayList<Class>();
        for (CaeServiceConfig service : CAE_SERVICES_AND_FLAG) {
            // A missing resource id makes getBoolean throw Resources.NotFoundException, which ends
            // the whole startup.
            boolean supported = context.getResources().getBoolean(service.mSupported);
            if (supported && service.mClass != null) {
                Log.i(TAG, "new add " + service.mClass.getSimpleName());
                classList.add(service.mClass);
            }
        }
        sCaeServices = classList.toArray(new Class[classList.size()]);
    }

    private static class CaeServiceConfig {
        // The service Class.
        Class mClass;
        // Resource id of the bool telling whether the service is supported.
        int mSupported;
        // The service mask bit.
        long mMask;

        CaeServiceConfig(Class theClass, int supportedFlag, long mask) {
            this.mClass = theClass;
            this.mSupported = supportedFlag;
            this.mMask = mask;
        }
    }
}
