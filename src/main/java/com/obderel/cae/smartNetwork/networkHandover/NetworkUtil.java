/*
 * Answers questions about the device's current networks by querying the system ConnectivityManager
 * on each call: the legacy type of a network, the default network, whether a network is
 * disconnected, and which network or type belongs to a given netId or interface name. The class
 * keeps no state between calls, so each result reflects the networks present at that moment. When
 * nothing matches, the lookups return -1 or null instead of throwing.
 */
package com.obderel.cae.smartNetwork.networkHandover;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.util.Objects;

public class NetworkUtil {
    private final static String TAG = NetworkUtil.class.getSimpleName();
    /**
     * Returned by getNetworkIdForIfname when no current network uses the requested interface name.
     */
    public static final int UNVALID_NETWORK_ID = -1;
    /**
     * Returned by the type lookups when no network matches or the system has no NetworkInfo for
     * it.
     */
    public static final int NETWORK_TYPE_UNKNOWN = -1;

    /**
     * Reads the legacy ConnectivityManager.TYPE_* value from the network's NetworkInfo.
     */
    public static int getNetworkType(Context context, Network targetNetwork) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(targetNetwork);
        if (networkInfo != null) {
            return networkInfo.getType();
        }

        return NETWORK_TYPE_UNKNOWN;
    }

    public static int getNetworkTypeForNetId(Context context, int netId) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        for(Network network: networks) {
            // Networks are matched by comparing their string form with the decimal netId, so a
            // netId of 100 matches a network whose toString() is "100".
            if(network.toString().equals(Integer.toString(netId))) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null) {
                    return networkInfo.getType();
                }
            }
        }
        return NETWORK_TYPE_UNKNOWN;
    }

    public static Network getDefaultNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Can be null when the system has no default network.
        return connectivityManager.getActiveNetwork();
    }

    public static boolean isDisconnectedNetwork(Context context, Network targetNetwork) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(targetNetwork);
        // A network with no NetworkInfo, for example one that is already gone, counts as
        // disconnected.
        if (networkInfo == null) {
            return true;
        }

        return !networkInfo.isConnected();
    }

    public static String intToIp(int addr) {
        return  (addr & 0xFF) + "." +
                ((addr >>>= 8) & 0xFF) + "." +
                ((addr >>>= 8) & 0xFF) + "." +
                ((addr >>>= 8) & 0xFF);
    }

    public static int getNetworkTypeForIfname(Context context, String ifname) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network: networks) {
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            if (linkProperties != null && Objects.equals(linkProperties.getInterfaceName(), ifname)) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // Wi-Fi is tested before cellular. A matching interface with neither transport
                // does not return, so the loop goes on to the remaining networks.
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return ConnectivityManager.TYPE_WIFI;
                } else if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return ConnectivityManager.TYPE_MOBILE;
                }
            }
        }

        return NETWORK_TYPE_UNKNOWN;
    }

    public static int getNetworkIdForIfname(Context context, String ifname) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network: networks) {
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            if (linkProperties != null && Objects.equals(linkProperties.getInterfaceName(), ifname)) {
                // Turns the network's string form back into its numeric netId, the reverse of the
                // comparison used in getNetworkForNetId.
                return Integer.parseInt(network.toString());
            }
        }

        return UNVALID_NETWORK_ID;
    }

    public static Network getNetworkForNetId(Context context, int netId) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        for(Network network: networks) {
            if(network.toString().equals(Integer.toString(netId))) {
                return network;
            }
        }
        // Null means no network currently has this netId.
        return null;
    }
}
