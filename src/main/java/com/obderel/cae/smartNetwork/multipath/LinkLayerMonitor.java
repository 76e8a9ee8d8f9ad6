/*
 * Keeps a connected and a validated flag for one Wi-Fi and one cellular network and tells
 * registered listeners when either flag changes. After start, the platform callback routes
 * onAvailable and onLost into updateNetwork, which fills or clears a slot chosen by the legacy
 * NetworkInfo type, and routes onCapabilitiesChanged into updateValidated, which refreshes the
 * validated flag of a network already held. isWifiAvailable and isCellAvailable read the same
 * flags, so they stay false before start and stop changing after stop.
 */
package com.obderel.cae.smartNetwork.multipath;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import com.obderel.cae.log.CaeLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LinkLayerMonitor {

    private final static String TAG = LinkLayerMonitor.class.getSimpleName();

    /**
     * Both methods receive the link's connected and validated flags as they stand after the
     * change, so a listener can tell a new but unvalidated link (true, false) from a lost one
     * (false, false).
     */
    public interface NetworkAvailableListener {
        public void onWifiAvailableChanged(boolean connected, boolean validated);
        public void onCellAvailableChanged(boolean connected, boolean validated);
    }

    private final ConnectivityManager mConnectivityManager;

    /**
     * Only one network per link type is held: a later onAvailable of the same type replaces it,
     * and onLost for any other network is ignored.
     */
    private Network mWifiNetwork = null;
    private Network mMobileNetwork = null;

    /**
     * Validated flags are cleared only when the held network is lost.
     */
    private boolean mWlanValidated = false;
    private boolean mWlanConnected = false;
    private boolean mCellConnected = false;
    private boolean mCellValidated = false;

    private Context mContext;
    /**
     * Synchronized set, so listeners can be added or removed from any thread; iteration must still
     * hold its lock, which notifyAvailableChanged does.
     */
    private final Set<NetworkAvailableListener> mListenerSet =
            Collections.synchronizedSet(new HashSet<NetworkAvailableListener>());

    private NetworkRequest mNetworkRequest = new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build();

    private ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            updateNetwork(network, true);
        }


        @Override
        public void onLost(Network network) {
            super.onLost(network);
            updateNetwork(network, false);
        }


        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            updateValidated(network, networkCapabilities);
        }
    };


    public LinkLayerMonitor(Context context) {
        mContext = context;
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    public void start() {
        CaeLog.d(TAG, "start monitor link layer.");
        mConnectivityManager.registerNetworkCallback(mNetworkRequest, mNetworkCallback);
    }

    public void stop() {
        CaeLog.d(TAG, "stop monitor link layer.");
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
    }

    public void registerListener(NetworkAvailableListener listener) {
        mListenerSet.add(listener);
    }

    public void unregisterListener(NetworkAvailableListener listener) {
        mListenerSet.remove(listener);
    }

    public boolean isWifiAvailable() {
        return mWlanConnected && mWlanValidated;
    }

    public boolean isCellAvailable() {
        return mCellConnected && mCellValidated;
    }


    /**
     * Listeners run on the calling thread while the set's lock is held, so a slow listener delays
     * register and unregister calls from other threads; a type other than Wi-Fi or mobile reaches
     * no listener.
     */
    private void notifyAvailableChanged(int type, boolean connected, boolean validated) {
        synchronized (mListenerSet) {
            for (NetworkAvailableListener listener : mListenerSet) {
                if (type == ConnectivityManager.TYPE_WIFI) {
                    listener.onWifiAvailableChanged(connected, validated);
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    listener.onCellAvailableChanged(connected, validated);
                }
            }
        }
    }

    private void updateNetwork(Network network, boolean isAdd) {
        if (isAdd) {
            // The link type comes from the legacy NetworkInfo; if the platform returns no info for
            // the network, it is left untracked.
            NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(network);
            if (networkInfo == null) {
                return;
            }

            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    CaeLog.d(TAG, "add mobile network, netId: " + network.toString());
                    mMobileNetwork = network;
                    mCellConnected = true;
                    // Connected is reported at once with the stored validated flag, which is false
                    // after a loss or before any capability update.
                    notifyAvailableChanged(ConnectivityManager.TYPE_MOBILE, true, mCellValidated);
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    CaeLog.d(TAG, "add wifi network, netId: " + network.toString());
                    mWifiNetwork = network;
                    mWlanConnected = true;
                    notifyAvailableChanged(ConnectivityManager.TYPE_WIFI, true, mWlanValidated);
                    break;
                default:
                    break;
            }
        } else {
            // A lost network that is not the held Wi-Fi or mobile network, such as one already
            // replaced by a later onAvailable, changes nothing.
            if (network.equals(mWifiNetwork)) {
                CaeLog.d(TAG, "remove wifi network, netId: " + network.toString());
                mWifiNetwork = null;
                mWlanConnected = false;
                mWlanValidated = false;
                notifyAvailableChanged(ConnectivityManager.TYPE_WIFI, false, false);
            } else if (network.equals(mMobileNetwork)) {
                CaeLog.d(TAG, "remove mobile network, netId: " + network.toString());
                mMobileNetwork = null;
                mCellConnected = false;
                mCellValidated = false;
                notifyAvailableChanged(ConnectivityManager.TYPE_MOBILE, false, false);
            }
        }
    }

    private void updateValidated(Network network, NetworkCapabilities networkCapabilities) {
        // Capability changes for networks not held in a slot are dropped, so an update arriving
        // before onAvailable stored the network is lost until the next change.
        if (network != null && network.equals(mWifiNetwork)) {
            boolean validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            if (mWlanValidated != validated) {
                CaeLog.d(TAG, "wifi network validated changed, netId: " + network.toString() + ", validated: " + validated);
                mWlanValidated = validated;
                notifyAvailableChanged(ConnectivityManager.TYPE_WIFI, mWlanConnected, mWlanValidated);
            }
        } else if (network != null && network.equals(mMobileNetwork)) {
            boolean validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            if (mCellValidated != validated) {
                CaeLog.d(TAG, "mobile network validated changed, netId: " + network.toString() + ", validated: " + validated);
                mCellValidated = validated;
                notifyAvailableChanged(ConnectivityManager.TYPE_MOBILE, mCellConnected, mCellValidated);
            }
        }
    }
}
