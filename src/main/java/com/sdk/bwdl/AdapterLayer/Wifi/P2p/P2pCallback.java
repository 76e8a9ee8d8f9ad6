package com.sdk.bwdl.AdapterLayer.Wifi.P2p;

import android.net.wifi.p2p.WifiP2pGroup;

import java.net.InetAddress;

/**
 * Both methods are only called with non-null arguments.
 */
public interface P2pCallback {
    // notify P2P group is available
    void onP2pGroupAvailable(WifiP2pGroup group);

    // notify P2P group IP is available
    void onP2pGroupIpAvailable(InetAddress groupOwnerIp);
}
