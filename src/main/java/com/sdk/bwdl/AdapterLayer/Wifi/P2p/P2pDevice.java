/*
 * Bundles what is known about one Wi‑Fi Direct link into one mutable record: role, local and peer
 * IP addresses, the peer device, the connect config, the group and the connection info. Callers
 * fill a Builder step by step and call build(), which copies each builder field into a fresh
 * P2pDevice. The record then travels as a message payload and is wrapped into a BWDLDevice by
 * P2pEventHander.
 */
package com.sdk.bwdl.AdapterLayer.Wifi.P2p;

import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;

import java.net.InetAddress;

public class P2pDevice {

    /**
     * Defaults to 0 and is copied unchanged by build(); its values are not interpreted anywhere in
     * these files.
     */
    public int role = 0;
    public InetAddress localAddress;
    public InetAddress peerAddress;
    public WifiP2pDevice peerWifiP2pDevice;
    public WifiP2pConfig wifiP2pConfig;
    public WifiP2pGroup wifiP2pGroup;
    public WifiP2pInfo wifiP2pInfo;

    public static final class Builder {
        public int mRole = 0;
        public InetAddress mLocalAddress;
        public InetAddress mPeerAddress;
        public WifiP2pDevice mPeerWifiP2pDevice;
        public WifiP2pConfig mWifiP2pConfig;
        public WifiP2pGroup mWifiP2pGroup;
        public WifiP2pInfo mWifiP2pInfo;
        /**
         * Unlike the object setters there is no null guard, because role is a primitive; calling
         * it twice keeps the last value.
         */
        public Builder setRole(int role) {
            this.mRole = role;
            return this;
        }

        public Builder setLocalAddress(InetAddress address) {
            // A null argument is ignored rather than stored, so
            // setLocalAddress(a).setLocalAddress(null) still leaves a in place; every other object
            // setter follows the same rule.
            if (address == null){
                return this;
            }
            this.mLocalAddress = address;
            return this;
        }

        public Builder setPeerAddress(InetAddress address) {
            if (address == null){
                return this;
            }
            this.mPeerAddress = address;
            return this;
        }

        public Builder setWifiP2pGroup(WifiP2pGroup group) {
            if (group == null){
                return this;
            }
            this.mWifiP2pGroup = group;
            return this;
        }

        public Builder setPeerWifiP2pDevice(WifiP2pDevice device) {
            if (device == null){
                return this;
            }
            this.mPeerWifiP2pDevice = device;
            return this;
        }

        public Builder setWifiP2pConfig(WifiP2pConfig config) {
            if (config == null){
                return this;
            }
            this.mWifiP2pConfig = config;
            return this;
        }

        public Builder setWifiP2pInfo(WifiP2pInfo info) {
            if (info == null){
                return this;
            }
            this.mWifiP2pInfo = info;
            return this;
        }

        /**
         * Copies references, not the objects, so the built P2pDevice shares its addresses, group
         * and info with the builder; fields never set stay null and role stays 0. Calling build()
         * again yields a second record holding the same references.
         */
        public P2pDevice build() {
            P2pDevice p2pDevice = new P2pDevice();
            p2pDevice.role = this.mRole;
            p2pDevice.localAddress = this.mLocalAddress;
            p2pDevice.peerAddress = this.mPeerAddress;
            p2pDevice.peerWifiP2pDevice = this.mPeerWifiP2pDevice;
            p2pDevice.wifiP2pConfig = this.mWifiP2pConfig;
            p2pDevice.wifiP2pGroup = this.mWifiP2pGroup;
            p2pDevice.wifiP2pInfo = this.mWifiP2pInfo;
            return p2pDevice;
        }
    }
}
