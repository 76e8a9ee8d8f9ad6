/*
 * Thin pass-through to the platform WifiP2pManager: each method forwards its listener together
 * with one channel created in the constructor, so every request made through this object shares
 * that channel. Results come back through the listeners, which the framework invokes on the looper
 * given to initialize, here the application's main looper. getInstance hands out one shared
 * object.
 */
package com.sdk.bwdl.AdapterLayer.Wifi.P2p;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;

public class P2pOriginal {
    private static volatile P2pOriginal sInstance;
    private Context mContext;
    private WifiP2pManager mWifiP2pManager;
    private WifiP2pManager.Channel mWifiP2pChannel;

    public P2pOriginal(Context context) {
        mContext = context;
        mWifiP2pManager = (WifiP2pManager) mContext.getSystemService(Context.WIFI_P2P_SERVICE);
        // Initialized with a null ChannelListener, so no channel-disconnect callback is delivered
        // to this class.
        mWifiP2pChannel = mWifiP2pManager.initialize(mContext, mContext.getMainLooper(), null);
    }

    /**
     * Once sInstance is set, later calls return it and ignore their context argument, so the
     * context from the first call is the one that owns the channel.
     */
    public static P2pOriginal getInstance(Context context) {
        if (sInstance == null) {
            synchronized (P2pOriginal.class) {
                sInstance = new P2pOriginal(context);
            }
        }

        return sInstance;
    }

    /**
     * This and every method below only forward the request; success or failure arrives
     * asynchronously through the listener, not as a return value.
     */
    public void connect(WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        mWifiP2pManager.connect(mWifiP2pChannel, config, listener);
    }

    public void createGroup(WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        mWifiP2pManager.createGroup(mWifiP2pChannel, config, listener);
    }

    public void removeGroup(WifiP2pManager.ActionListener listener) {
        mWifiP2pManager.removeGroup(mWifiP2pChannel, listener);
    }

    public void discoverPeers(WifiP2pManager.ActionListener listener) {
        mWifiP2pManager.discoverPeers(mWifiP2pChannel, listener);
    }

    public void stopPeerDiscovery(WifiP2pManager.ActionListener listener) {
        mWifiP2pManager.stopPeerDiscovery(mWifiP2pChannel, listener);
    }

    public void requestP2pState(WifiP2pManager.P2pStateListener listener) {
        mWifiP2pManager.requestP2pState(mWifiP2pChannel, listener);
    }

    public void requestPeers(WifiP2pManager.PeerListListener listener) {
        mWifiP2pManager.requestPeers(mWifiP2pChannel, listener);
    }

    public void requestConnectionInfo(WifiP2pManager.ConnectionInfoListener listener) {
        mWifiP2pManager.requestConnectionInfo(mWifiP2pChannel, listener);
    }

    public void requestDeviceInfo(WifiP2pManager.DeviceInfoListener listener) {
        mWifiP2pManager.requestDeviceInfo(mWifiP2pChannel, listener);
    }

    public void requestGroupInfo(WifiP2pManager.GroupInfoListener listener) {
        mWifiP2pManager.requestGroupInfo(mWifiP2pChannel, listener);
    }

    public void requestNetworkInfo(WifiP2pManager.NetworkInfoListener listener) {
        mWifiP2pManager.requestNetworkInfo(mWifiP2pChannel, listener);
    }
}
