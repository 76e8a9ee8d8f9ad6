package com.obderel.cae.smartNetwork.networkHandover;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.obderel.cae.log.CaeLog;

import java.util.HashMap;

/**
 * Follows the Wi-Fi and cellular internet networks and tells NetworkPolicyCenter when one
 * connects, disconnects or changes its validation; keeps the L4 QoE monitor per network.
 */
public class NetworkStateMonitor {
    private static final String TAG = NetworkStateMonitor.class.getSimpleName();

    private final NetworkPolicyCenter mNetworkPolicyCenter;
    private final NetworkL4QoEMonitor mNetworkL4QoEMonitor;
    private final ConnectivityManager mConnectivityManager;
    // netId -> validated
    private final HashMap<Integer, Boolean> mValidated = new HashMap<>();

    private final NetworkRequest mNetworkRequest = new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build();

    private final ConnectivityManager.NetworkCallback mNetworkCallback =
            new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            NetworkCapabilities caps = mConnectivityManager.getNetworkCapabilities(network);
            if (caps != null) {
                updateNetwork(network, caps);
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
            updateNetwork(network, caps);
        }

        @Override
        public void onLost(Network network) {
            final int netId = Integer.parseInt(network.toString());
            synchronized (mValidated) {
                if (mValidated.remove(netId) == null) {
                    return;
                }
            }
            CaeLog.i(TAG, "network lost: " + netId);
            mNetworkL4QoEMonitor.removeNetworkQoEMonitor(netId);
            mNetworkPolicyCenter.sendMessage(mNetworkPolicyCenter.obtainMessage(
                    NetworkPolicyCenter.MSG_NETWORK_DISCONNECTED, netId, 0));
        }
    };

    public NetworkStateMonitor(Context context, NetworkPolicyCenter networkPolicyCenter,
                               NetworkL4QoEMonitor networkL4QoEMonitor) {
        mNetworkPolicyCenter = networkPolicyCenter;
        mNetworkL4QoEMonitor = networkL4QoEMonitor;
        mConnectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void start() {
        CaeLog.d(TAG, "start");
        mConnectivityManager.registerNetworkCallback(mNetworkRequest, mNetworkCallback);
    }

    public void stop() {
        CaeLog.d(TAG, "stop");
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        synchronized (mValidated) {
            mValidated.clear();
        }
    }

    private void updateNetwork(Network network, NetworkCapabilities caps) {
        final int transport;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            transport = NetworkCapabilities.TRANSPORT_WIFI;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            transport = NetworkCapabilities.TRANSPORT_CELLULAR;
        } else {
            return;
        }
        final int netId = Integer.parseInt(network.toString());
        final boolean validated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        final Boolean lastValidated;
        synchronized (mValidated) {
            lastValidated = mValidated.put(netId, validated);
        }
        if (lastValidated == null) {
            CaeLog.i(TAG, "network connected: " + netId + ", transport: " + transport);
            mNetworkL4QoEMonitor.addNetworkQoEMonitor(netId);
            mNetworkPolicyCenter.sendMessage(mNetworkPolicyCenter.obtainMessage(
                    NetworkPolicyCenter.MSG_NETWORK_CONNECTED, netId, transport));
        }
        if (lastValidated == null ? validated : lastValidated != validated) {
            CaeLog.i(TAG, "network " + netId + " validated: " + validated);
            mNetworkPolicyCenter.sendMessage(mNetworkPolicyCenter.obtainMessage(validated
                    ? NetworkPolicyCenter.MSG_NETWORK_VALID : NetworkPolicyCenter.MSG_NETWORK_INVALID,
                    netId, transport));
        }
    }
}
