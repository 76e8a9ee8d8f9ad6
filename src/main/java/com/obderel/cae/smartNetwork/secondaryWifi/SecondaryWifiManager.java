/*
 * Manages a second Wi-Fi station connection that runs next to the primary one and reports its
 * state to remote clients. requestSecondaryWifi sets the multi-internet concurrency mode to 2,
 * requires an associated primary network, and may save a WifiConfiguration first. It then asks
 * ConnectivityManager for a Wi-Fi network on the band opposite the primary's.
 * SecondaryNetworkCallback fans each network event out to the RemoteCallbackList and mirrors
 * connect/disconnect into a Settings.Secure flag. The last client release, releaseAll, or a
 * primary supplicant DISCONNECTED drops the request and restores the concurrency mode recorded by
 * the latest request.
 */
package com.obderel.cae.smartNetwork.secondaryWifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.obderel.cae.libs.wifi.ISecondaryWifiCallback;
import com.obderel.cae.log.CaeLog;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SecondaryWifiManager {
    private static final String TAG = "SecondaryWifiManager";
    /**
     * Settings.Secure key holding SECONDARY_WIFI_CONNECTED (1) or SECONDARY_WIFI_DISCONNECTED (0);
     * other apps can read it without binding to this class.
     */
    private static final String SETTINGS_SECURE_SECONDARY_WIFI_CONNECTED = "secondary_wifi_connected";
    private static final int SECONDARY_WIFI_CONNECTED = 1;
    private static final int SECONDARY_WIFI_DISCONNECTED = 0;
    /**
     * Passed to requestNetwork; if no matching network appears within 6000 ms, the framework calls
     * onUnavailable on the callback.
     */
    private static final int CONNECT_TIMEOUT_MS = 6000;
    /**
     * Strength reported by onAvailable and replayed to late listeners, because the real value only
     * arrives through onCapabilitiesChanged.
     */
    private static final int DEFAULT_FALLBACK_RSSI = -45;

    private final ConnectivityManager mConnectivityManager;
    private final WifiManager mWifiManager;
    private final Context mContext;

    /**
     * Not final because releaseAll and safeRegisterCallback swap in a new list after the old one
     * was killed.
     */
    private RemoteCallbackList<ISecondaryWifiCallback> mClientCallbacks = new RemoteCallbackList<>();
    /**
     * At most one network request is outstanding; any earlier callback is unregistered before a
     * new one is installed.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback = null;
    private String mCurrentConnectedSecondarySsid = null;
    private int mCurrentConnectedSecondaryRssi = DEFAULT_FALLBACK_RSSI;
    /**
     * Stays -1 until the first request; later teardown passes it back to
     * setStaConcurrencyForMultiInternetMode.
     */
    private int mOriginalMode = -1;

    /**
     * Starts with the connected flag forced to 0 and the supplicant receiver registered, so
     * primary Wi-Fi changes are tracked from construction on.
     */
    public SecondaryWifiManager(Context context) {
        this.mConnectivityManager = context.getSystemService(ConnectivityManager.class);
        this.mWifiManager = context.getSystemService(WifiManager.class);
        this.mContext = context;
        Settings.Secure.putInt(context.getContentResolver(), SETTINGS_SECURE_SECONDARY_WIFI_CONNECTED, SECONDARY_WIFI_DISCONNECTED);
        registerSupplicantReceiver();
    }

    /**
     * Calls the WifiManager method by reflection and returns true only if the invoked method
     * returns Boolean true. Any exception (missing method, access, or one thrown inside the call)
     * is logged and yields false.
     */
    public static boolean setStaConcurrencyForMultiInternetMode(WifiManager manager, int mode) {
        try {
            Method method = manager.getClass().getDeclaredMethod("setStaConcurrencyForMultiInternetMode", int.class);
            method.setAccessible(true);
            Object result = method.invoke(manager, mode);
            return (result instanceof Boolean) && ((Boolean) result);
        } catch (Exception e) {
            Log.e("ReflectionUtil", "Error calling setStaConcurrencyForMultiInternetMode", e);
            return false;
        }
    }

    public synchronized void requestSecondaryWifi(String bssid, String targetSsid, String securityType, String password, ISecondaryWifiCallback cb) {
        // Read again on every call, so the mode restored at teardown is the one seen by the most
        // recent request.
        mOriginalMode = mWifiManager.getStaConcurrencyForMultiInternetMode();
        CaeLog.d(TAG, "Current dual Wi-Fi mode: " + mOriginalMode);
        if (mOriginalMode != 2) {
            setStaConcurrencyForMultiInternetMode(mWifiManager, 2);
        }

        WifiInfo primaryInfo = mWifiManager.getConnectionInfo();
        // The primary must be associated (network id not -1, supplicant state COMPLETED). If not,
        // the client gets onUnavailable directly and is not added to mClientCallbacks.
        if (primaryInfo == null || primaryInfo.getNetworkId() == -1 || !primaryInfo.getSupplicantState().toString().equals("COMPLETED")) {

            try {
                cb.onUnavailable();
            } catch (RemoteException e) {
                CaeLog.e(TAG, "Callback failed", e);
            }
            return;
        }

        // The same SSID is already up, so no new request is made; registering the client replays
        // onAvailable with the current SSID.
        if (mCurrentConnectedSecondarySsid != null && mCurrentConnectedSecondarySsid.equals(targetSsid)) {
            CaeLog.d(TAG, "Already connected to SSID=" + targetSsid + ", skip new request.");
            registerSecondaryWifiListener(cb);
            return;
        }
        // A request for a different SSID first drops the old one so the two never run at once.
        if (mNetworkCallback != null) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            mCurrentConnectedSecondarySsid = null;
        }

        int primaryFreq = primaryInfo.getFrequency();
        // A primary at 5180 MHz counts as band 5, so the secondary is asked for on 2.4 GHz. A
        // primary at 2437 MHz, or any frequency outside 4900–5900, counts as band 2, so the
        // secondary goes to 5 GHz.
        int primaryBand = (primaryFreq >= 4900 && primaryFreq <= 5900) ? 5 : 2;
        final int secondaryBand = (primaryBand == 5) ? 2 : 5;

        // A config is saved only when both BSSID and SSID are given. buildWifiConfiguration throws
        // for an unknown securityType, and that exception leaves this method before any request is
        // made.
        if (!TextUtils.isEmpty(bssid) && !TextUtils.isEmpty(targetSsid)) {
            WifiConfiguration config = buildWifiConfiguration(bssid, targetSsid, securityType, password);
            // 使用 CountDownLatch 等待保存完成
            CountDownLatch countDownLatch = new CountDownLatch(1);

            // 保存配置
            mWifiManager.save(config, new WifiManager.ActionListener() {
                @Override
                public void onSuccess() {
                    CaeLog.d("WifiSave", "Save succeeded.");
                    countDownLatch.countDown();  // 配置保存完成，释放锁
                }

                @Override
                public void onFailure(int reason) {
                    CaeLog.e("WifiSave", "Save failed. Reason: " + reason);
                    countDownLatch.countDown();  // 配置保存失败，释放锁
                }
            });
            // The boolean from await is ignored, so a save timeout, a save failure and an
            // interrupt all fall through to the network request below.
            try {
                // 阻塞等待 save() 的 onSuccess 或 onFailure 回调，最多 1 秒
                countDownLatch.await(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                CaeLog.e(TAG, "countDownLatch.await e:" + e);
            }
        }

        WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder();
        // The passphrase is only attached when an SSID is set, and always as a WPA2 passphrase
        // whatever securityType was given.
        if (targetSsid != null && !targetSsid.isEmpty()) {
            specifierBuilder.setSsid(targetSsid);
            if (password != null && !password.isEmpty()) {
                specifierBuilder.setWpa2Passphrase(password);
            }
        }
        // Restricting the specifier to the other band keeps the secondary from matching a network
        // on the primary's band.
        specifierBuilder.setBand(secondaryBand == 2 ? ScanResult.WIFI_BAND_24_GHZ : ScanResult.WIFI_BAND_5_GHZ);
        // MacAddress.fromString throws IllegalArgumentException for a malformed BSSID string.
        if (!TextUtils.isEmpty(bssid)) {
            specifierBuilder.setBssid(MacAddress.fromString(bssid));
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifierBuilder.build())
                .build();

        // The client is registered before requestNetwork so it is already in the list when the
        // first callback fires.
        safeRegisterCallback(cb);

        if (mNetworkCallback != null) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        // The callback carries the requested SSID because onAvailable reports that name before
        // capabilities arrive.
        mNetworkCallback = new SecondaryNetworkCallback(targetSsid);
        CaeLog.d(TAG, "Request secondary Wi-Fi SSID=" + targetSsid + " on band=" + secondaryBand + "GHz");
        mConnectivityManager.requestNetwork(request, mNetworkCallback, CONNECT_TIMEOUT_MS);
    }

    /**
     * Removes one client; teardown only happens when no clients remain. Passing a callback that
     * was never registered leaves the count unchanged.
     */
    public synchronized void releaseSecondaryWifi(ISecondaryWifiCallback cb) {
        mClientCallbacks.unregister(cb);
        CaeLog.d(TAG, "Client callback unregistered");

        if (mClientCallbacks.getRegisteredCallbackCount() == 0) {
            if (mNetworkCallback != null) {
                mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
                mNetworkCallback = null;
            }
            mCurrentConnectedSecondarySsid = null;
            Settings.Secure.putInt(mContext.getContentResolver(), SETTINGS_SECURE_SECONDARY_WIFI_CONNECTED, SECONDARY_WIFI_DISCONNECTED);
            setStaConcurrencyForMultiInternetMode(mWifiManager, mOriginalMode);
            CaeLog.d(TAG, "No more clients, secondary Wi-Fi disconnected.");
        }
    }

    /**
     * Adds a client and, when a secondary SSID is known, immediately sends it onAvailable with
     * mCurrentConnectedSecondaryRssi so late joiners see the current state.
     */
    public synchronized void registerSecondaryWifiListener(ISecondaryWifiCallback cb) {
        safeRegisterCallback(cb);
        if (!TextUtils.isEmpty(mCurrentConnectedSecondarySsid)) {
            try {
                cb.onAvailable(mCurrentConnectedSecondarySsid, mCurrentConnectedSecondaryRssi);
            } catch (RemoteException e) {
                CaeLog.e(TAG, "onAvailable failed", e);
            }
        }
        CaeLog.d(TAG, "Client callback registered");
    }

    /**
     * Unlike releaseSecondaryWifi, this never tears the connection down, even when the last client
     * leaves.
     */
    public synchronized void unregisterSecondaryWifiListener(ISecondaryWifiCallback cb) {
        mClientCallbacks.unregister(cb);
        CaeLog.d(TAG, "Client callback unregistered");
    }

    /**
     * kill() unregisters every client and leaves the list refusing registrations, so a fresh list
     * is created for later clients. Besides explicit calls, this runs when the primary supplicant
     * reports DISCONNECTED.
     */
    public synchronized void releaseAll() {
        mClientCallbacks.kill();
        mClientCallbacks = new RemoteCallbackList<>();
        if (mNetworkCallback != null) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        mCurrentConnectedSecondarySsid = null;
        Settings.Secure.putInt(mContext.getContentResolver(), SETTINGS_SECURE_SECONDARY_WIFI_CONNECTED, SECONDARY_WIFI_DISCONNECTED);
        setStaConcurrencyForMultiInternetMode(mWifiManager, mOriginalMode);
        CaeLog.d(TAG, "All secondary Wi-Fi connections released");
    }

    public synchronized String getCurrentSecondarySsid() {
        CaeLog.i(TAG, "getCurrentSecondarySsid = " + mCurrentConnectedSecondarySsid);
        return mCurrentConnectedSecondarySsid;
    }

    /**
     * Receives framework events for the single outstanding request and turns them into client
     * broadcasts, the shared SSID field and the settings flag.
     */
    private class SecondaryNetworkCallback extends ConnectivityManager.NetworkCallback {
        private final String mRequestedSsid;

        SecondaryNetworkCallback(String ssid) {
            mRequestedSsid = ssid;
        }

        @Override
        public void onAvailable(Network network) {
            CaeLog.d(TAG, "Secondary Wi-Fi available");
            // The requested name is used here; onCapabilitiesChanged later overwrites it with the
            // SSID from the capabilities.
            mCurrentConnectedSecondarySsid = mRequestedSsid;
            notifyOnAvailable(mRequestedSsid, DEFAULT_FALLBACK_RSSI);
            Settings.Secure.putInt(mContext.getContentResolver(), SETTINGS_SECURE_SECONDARY_WIFI_CONNECTED, SECONDARY_WIFI_CONNECTED);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
            CaeLog.d(TAG, "Secondary Wi-Fi CapabilitiesChanged:" + caps.toString());
            // Non-Wi-Fi capability updates are ignored so the SSID and strength come only from
            // Wi-Fi.
            if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return;
            // This value is what getCurrentSecondarySsid returns and what the supplicant receiver
            // compares against.
            mCurrentConnectedSecondarySsid = caps.getSsid();
            int rssi = caps.getSignalStrength();
            CaeLog.d(TAG, "onCapabilitiesChanged rssi=" + rssi + " ssid=" + mCurrentConnectedSecondarySsid);
            notifyOnSignalStrength(rssi);
        }

        @Override
        public void onLost(Network network) {
            CaeLog.d(TAG, "onLost");
            // onLost means a connected secondary went away; clients get onLost and the flag
            // returns to 0.
            mCurrentConnectedSecondarySsid = null;
            notifyOnLost();
            Settings.Secure.putInt(mContext.getContentResolver(), SETTINGS_SECURE_SECONDARY_WIFI_CONNECTED, SECONDARY_WIFI_DISCONNECTED);
        }

        @Override
        public void onUnavailable() {
            CaeLog.d(TAG, "onUnavailable");
            // onUnavailable means the request found no match, including the 6000 ms timeout;
            // clients get onUnavailable.
            mCurrentConnectedSecondarySsid = null;
            notifyOnUnavailable();
            Settings.Secure.putInt(mContext.getContentResolver(), SETTINGS_SECURE_SECONDARY_WIFI_CONNECTED, SECONDARY_WIFI_DISCONNECTED);
        }
    }

    /**
     * RemoteCallbackList.register returns false once the list has been killed, and also when the
     * client's binder is already dead. Either way the list is replaced and the client is
     * registered on the new one.
     */
    private void safeRegisterCallback(ISecondaryWifiCallback cb) {
        if (!mClientCallbacks.register(cb)) {
            CaeLog.w(TAG, "RemoteCallbackList killed, recreate and register again.");
            mClientCallbacks = new RemoteCallbackList<>();
            mClientCallbacks.register(cb);
        }
    }

    /**
     * Builds a saved-network config with the SSID wrapped in double quotes. A null networkType
     * throws NullPointerException from the string switch, and an unrecognised one throws
     * IllegalArgumentException.
     */
    private WifiConfiguration buildWifiConfiguration(String bssid, String ssid, String networkType, String networkPassword) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = "\"" + ssid + "\"";
        switch (networkType) {
            case "dpp":  // DPP
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_DPP);
                break;

            case "open":  // Open network
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_OPEN);
                break;

            case "owe":
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_OWE);
                break;

            case "wpa2":
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_PSK);
                // The passphrase is quoted as ASCII; a null password becomes the text null inside
                // the quotes through string concatenation.
                wifiConfig.preSharedKey = "\"" + networkPassword + "\"";
                break;
            case "wpa3":
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_SAE);
                wifiConfig.preSharedKey = "\"" + networkPassword + "\"";
                break;
            case "wep":
                // A 10-, 26- or 58-character all-hex key such as 0123456789 is stored raw;
                // anything else, such as abcde, is quoted. A null password throws
                // NullPointerException at length().
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_WEP);
                // 检查 WEP 密码格式是否为 HEX 或 ASCII
                if ((networkPassword.length() != 10 && networkPassword.length() != 26 && networkPassword.length() != 58)
                        || !networkPassword.matches("[0-9A-Fa-f]*")) {
                    // WEP ASCII 密码，需要添加引号
                    wifiConfig.wepKeys[0] = "\"" + networkPassword + "\"";
                } else {
                    // WEP HEX 密码不需要引号
                    wifiConfig.wepKeys[0] = networkPassword;
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown network type " + networkType);
        }

        return wifiConfig;
    }

    /**
     * beginBroadcast snapshots the registered clients and must be paired with finishBroadcast
     * before the next broadcast can start. A RemoteException from one client is logged and the
     * loop moves on to the rest.
     */
    private void notifyOnAvailable(String ssid, int rssi) {
        int n = mClientCallbacks.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                mClientCallbacks.getBroadcastItem(i).onAvailable(ssid, rssi);
            } catch (RemoteException e) {
                CaeLog.e(TAG, "onAvailable failed", e);
            }
        }
        mClientCallbacks.finishBroadcast();
    }

    /**
     * Forwards the strength read in onCapabilitiesChanged to every client, using the same
     * begin/finish pairing.
     */
    private void notifyOnSignalStrength(int rssi) {
        int n = mClientCallbacks.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                mClientCallbacks.getBroadcastItem(i).onSignalStrength(rssi);
            } catch (RemoteException e) {
                CaeLog.e(TAG, "onSignalStrength failed", e);
            }
        }
        mClientCallbacks.finishBroadcast();
    }

    /**
     * Tells every client the secondary network was lost.
     */
    private void notifyOnLost() {
        int n = mClientCallbacks.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                mClientCallbacks.getBroadcastItem(i).onLost();
            } catch (RemoteException e) {
                CaeLog.e(TAG, "onLost failed", e);
            }
        }
        mClientCallbacks.finishBroadcast();
    }

    /**
     * Tells every client the request could not be satisfied.
     */
    private void notifyOnUnavailable() {
        int n = mClientCallbacks.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                mClientCallbacks.getBroadcastItem(i).onUnavailable();
            } catch (RemoteException e) {
                CaeLog.e(TAG, "onUnavailable failed", e);
            }
        }
        mClientCallbacks.finishBroadcast();
    }

    /**
     * Watches supplicant state changes of the primary connection and tears down or trims the
     * secondary request in response.
     */
    private final BroadcastReceiver supplicantStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                if (state != null) {
                    CaeLog.d(TAG, "Supplicant state: " + state.name());
                    // On COMPLETED, if the newly associated SSID equals the current secondary
                    // SSID, the flag is reset to 0 and the network request is dropped. The SSID
                    // field itself is left as it was.
                    if (state == SupplicantState.COMPLETED) {
                        // 当 Wi-Fi 连接成功时
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        if (wifiInfo != null) {
                            String newSsid = wifiInfo.getSSID();
                            if (TextUtils.equals(newSsid, mCurrentConnectedSecondarySsid)) {
                                Settings.Secure.putInt(mContext.getContentResolver(), SETTINGS_SECURE_SECONDARY_WIFI_CONNECTED, SECONDARY_WIFI_DISCONNECTED);
                                if (mConnectivityManager != null && mNetworkCallback != null) {
                                    mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
                                    mNetworkCallback = null;
                                }
                            }
                            CaeLog.d(TAG, "connected Primary Wi-Fi，SSID = " + newSsid);
                        }
                    } else if (state == SupplicantState.DISCONNECTED) {
                        // 当 Wi-Fi 断开时
                        CaeLog.d(TAG, "Wi-Fi disconnect");
                        // Any primary DISCONNECTED releases every client and restores the
                        // concurrency mode through the synchronized releaseAll.
                        releaseAll();
                    }
                }
            }
        }
    };

    /**
     * Registered from the constructor on the context passed in, so it lives as long as that
     * registration.
     */
    private void registerSupplicantReceiver() {
        IntentFilter intentFilter = new IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        mContext.registerReceiver(supplicantStateReceiver, intentFilter);
    }

    private void unregisterSupplicantReceiver() {
        mContext.unregisterReceiver(supplicantStateReceiver);
    }
}
