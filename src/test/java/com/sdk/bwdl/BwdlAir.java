package com.sdk.bwdl;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.peer.BwdlPeerPhone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;
import org.robolectric.shadows.ShadowBluetoothManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test glue: the "air" between the device under test (Robolectric's Bluetooth and Wi-Fi P2P
 * shadows) and the peer-phone stand-in. Use with @Config(shadows = {BwdlAir.Gatt.class, BwdlAir.P2p.class}).
 */
public class BwdlAir {
    static volatile BwdlPeerPhone sPeer;
    public static volatile BluetoothGattServer sDutServer;
    static volatile WifiP2pGroup sDutGroup;
    private static int sRequestId;

    /** Keeps the GATT server the device under test opens. */
    @Implements(BluetoothManager.class)
    public static class Gatt extends ShadowBluetoothManager {
        @Implementation
        @Override
        protected BluetoothGattServer openGattServer(Context context, BluetoothGattServerCallback callback, int transport) {
            sDutServer = super.openGattServer(context, callback, transport);
            return sDutServer;
        }
    }

    /** Keeps what the device under test advertises (manufacturer data, then scan response); null once it stops. */
    @Implements(BluetoothLeAdvertiser.class)
    public static class Adv extends ShadowBluetoothLeAdvertiser {
        public static volatile byte[][] sAdvertising;

        @Implementation
        protected void startAdvertising(AdvertiseSettings settings, AdvertiseData data, AdvertiseData scanResponse,
                AdvertiseCallback callback) {
            sAdvertising = new byte[][]{data.getManufacturerSpecificData().valueAt(0),
                    scanResponse.getManufacturerSpecificData().valueAt(0)};
        }

        @Implementation
        protected void stopAdvertising(AdvertiseCallback callback) {
            sAdvertising = null;
        }
    }

    /** Hands the P2P requests of the device under test to the peer. */
    @Implements(WifiP2pManager.class)
    public static class P2p extends ShadowWifiP2pManager {
        @Implementation
        @Override
        protected void connect(WifiP2pManager.Channel c, WifiP2pConfig config, WifiP2pManager.ActionListener l) {
            super.connect(c, config, l);
            sPeer.onDutP2pConnect(config);
        }

        @Implementation
        @Override
        protected void createGroup(WifiP2pManager.Channel c, WifiP2pConfig config, WifiP2pManager.ActionListener l) {
            super.createGroup(c, config, l);
            sDutGroup = sPeer.onDutCreateGroup(config);
        }

        @Implementation
        @Override
        protected void requestGroupInfo(WifiP2pManager.Channel c, WifiP2pManager.GroupInfoListener l) {
            l.onGroupInfoAvailable(sDutGroup);
        }
    }

    /** Puts the peer on the air as {@code peerDevice}. */
    public static void link(BwdlPeerPhone peer, BluetoothDevice peerDevice) {
        sPeer = peer;
        shadowOf(peerDevice).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            BluetoothGattService service = new BluetoothGattService(BWDLInnerConstant.SERVICE_UUID.getUuid(),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(BWDLInnerConstant.CHARACTERISTIC_WRITE_UUID.getUuid(),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            shadow.addDiscoverableService(service);
            BluetoothGattCallback dut = shadow.getGattCallback();
            shadow.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                    dut.onConnectionStateChange(g, status, state);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    dut.onServicesDiscovered(g, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    peer.onGattWrite(c.getValue());
                    dut.onCharacteristicWrite(g, c, status);
                }
            });
            new Thread(() -> shadow.notifyConnection(peerDevice.getAddress())).start();
        });
        peer.setAir(new BwdlPeerPhone.Air() {
            @Override
            public void gattConnect() {
                shadowOf(sDutServer).notifyConnection(peerDevice);
            }

            @Override
            public NetworkInfo p2pConnected() {
                return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 13, 0, true,
                        NetworkInfo.State.CONNECTED);
            }

            @Override
            public synchronized void gattWrite(byte[] frame) {
                BluetoothGattCharacteristic c = sDutServer.getService(BWDLInnerConstant.SERVICE_UUID.getUuid())
                        .getCharacteristic(BWDLInnerConstant.CHARACTERISTIC_WRITE_UUID.getUuid());
                shadowOf(sDutServer).notifyOnCharacteristicWriteRequest(peerDevice, ++sRequestId, c, false, true, 0, frame);
            }
        });
    }

    /**
     * The SDK keeps its singletons in statics, bound to the application they were made with;
     * Robolectric gives each test a new application. Each test starts the SDK from none.
     */
    public static void resetSdkStatics() throws ReflectiveOperationException {
        String[][] fields = {
                {"com.sdk.bwdl.ExternalAPI.BWDLManager", "sInstance"},
                {"com.sdk.bwdl.BWDLDeviceManager", "sInstance"},
                {"com.sdk.bwdl.BWDLReceiver", "sInstance"},
                {"com.sdk.bwdl.AdapterLayer.GATT.GattAdapter.GattOriginal", "sInstance"},
                {"com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance.BluetoothLeManager", "sLeManager"},
                {"com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance.BluetoothLeManager", "sGattCentral"},
                {"com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance.BluetoothLeManager", "sGattPeripheral"},
                {"com.sdk.bwdl.AdapterLayer.Wifi.P2p.P2pAdapter", "sInstance"},
                {"com.sdk.bwdl.AdapterLayer.Wifi.P2p.P2pController", "sInstance"},
                {"com.sdk.bwdl.AdapterLayer.Wifi.P2p.P2pOriginal", "sInstance"},
                {"com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager", "sInstance"},
        };
        for (String[] f : fields) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds; false after the bound. */
    public static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return true;
    }
}
