/*
 * Reacts to four system broadcasts: Bluetooth turning on, boot completion, media mounting and
 * Wi-Fi being enabled. Each one is routed to the matching service or helper. Work for Bluetooth
 * turning on runs on a new thread. That thread starts the smart Bluetooth service if startup
 * skipped it, then binds its client. On boot, the network service is started with a boot extra,
 * and the user-aware service also starts if its resource flag is true. The other cases run on the
 * receiver's own thread.
 */
package com.obderel.cae;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.obderel.cae.smartBluetooth.SmartBluetoothBinderClient;
import com.obderel.cae.smartBluetooth.SmartBluetoothManager;
import com.obderel.cae.smartBluetooth.dbam.DbamEventHandler;
import com.obderel.cae.smartNetwork.SmartNetworkService;
import com.obderel.cae.userAware.UserAwareService;
import com.obderel.cae.utils.CaeUtil;

public class CaeReceiver extends BroadcastReceiver {
    private static final String TAG = CaeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "action: " + action);

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // ERROR is the fallback when the extra is missing, so a malformed broadcast never
            // matches STATE_ON.
            int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR);
            Log.d(TAG, "newState: " + newState);

            if (newState == BluetoothAdapter.STATE_ON) {
                executeWhenBluetoothOn(context.getApplicationContext());
            }
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            Intent intentNetwork = new Intent(context, SmartNetworkService.class);
            intentNetwork.putExtra("boot_completed", 1);
            context.startService(intentNetwork);
            if (context.getResources().getBoolean(R.bool.cae_supported_user_aware_service)) {
                Intent intentAware = new Intent(context, UserAwareService.class);
                context.startService(intentAware);
            }
        } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            // 初始化alog日志
            CaeUtil.initAlog(context);
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // UNKNOWN is the default for a missing extra, which leads to no action.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN);
            Log.d(TAG, "wifiState: " + wifiState);
            if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                // The handler may be null, in which case the enabled Wi-Fi state is ignored.
                DbamEventHandler handler =
                        SmartBluetoothManager.getInstance(context.getApplicationContext()).
                                getDbamEventHandler();
                if (handler != null) {
                    handler.setDbamParams(context);
                }
            }
        }
    }

    /**
     * Starts the Bluetooth service first, but only if startup had held it back, and only then
     * binds the client. A null client skips the bind.
     */
    private void executeWhenBluetoothOn(Context context) {
        new Thread(() -> {
            CaeServiceStarter.startSmartBluetoothServicesIfNecessary(context);
            SmartBluetoothBinderClient client = SmartBluetoothManager.getInstance(context).
                    getBluetoothBinderClient();
            if (client != null) {
                client.doBind();
            }
        }).start();
    }
}
