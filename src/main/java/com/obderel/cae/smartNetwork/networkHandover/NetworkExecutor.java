/*
 * Passes handover results and network policy changes on to one registered
 * ICaeNetworkHandoverListener. Each call to the listener is a remote call; a RemoteException is
 * logged and dropped, and when no listener is set the update is discarded rather than queued.
 * makeDefaultNetwork looks up the transport type of both network ids through NetworkUtil and acts
 * only on a Wi-Fi to cellular or cellular to Wi-Fi change. Each of those becomes an exiting-policy
 * update on a single network id.
 */
package com.obderel.cae.smartNetwork.networkHandover;

import android.content.Context;
import android.net.NetworkCapabilities;
import android.os.RemoteException;

import com.obderel.cae.libs.network.ICaeNetworkHandoverListener;
import com.obderel.cae.log.CaeLog;

import java.util.HashMap;

public class NetworkExecutor {

    private static final String TAG =  "NetworkExecutor";
    private final Context mContext;
    /**
     * Holds one listener at a time; registerListener replaces any earlier one, and null means
     * every notification is skipped.
     */
    private ICaeNetworkHandoverListener mListener;

    private final HashMap<Integer, Integer> mNetworks = new HashMap<>();

    /**
     * Integer form of the probe result sent to the listener in place of the boolean.
     */
    private static final int NETWORK_VALIDATION_RESULT_INVALID = 0;
    private static final int NETWORK_VALIDATION_RESULT_VALID = 1;

    public NetworkExecutor(Context context) {
        mContext = context;
    }

    public void registerListener(ICaeNetworkHandoverListener listener) {
        mListener = listener;
    }
    public void unregisterListener(ICaeNetworkHandoverListener listener) {
        // Reference comparison, so a late unregister from an old listener leaves a newer
        // registration in place.
        if (mListener == listener) {
            mListener = null;
        }
    }

    /**
     * update network internet connectivity probe result.
     *
     * @param netId
     *      network Id.
     * @param result
     *      true: valid / false: invalid.
     * @param redirectUrl
     *      captive portal web address.
     */
    public void updateNetworkProbeResult(int netId, boolean result, String redirectUrl) {
        if(mListener == null) {
            CaeLog.i(TAG, "listener is null, network probe result update failed.");
            return;
        }
        try {
            CaeLog.i(TAG, "notifyNetworkTestedResult: netId: " + netId + ", isValid: " + result + ", redirectUrl: " + redirectUrl);
            // A probe result of true is sent as 1 and false as 0, with the redirect URL passed
            // through unchanged.
            mListener.notifyNetworkTestedResult(netId, result ? NETWORK_VALIDATION_RESULT_VALID : NETWORK_VALIDATION_RESULT_INVALID, redirectUrl);
        } catch (RemoteException e) {
            CaeLog.e(TAG, "RemoteException: " + e.getMessage());
        }
    }

    /**
     * switch default network.
     */
    public void makeDefaultNetwork(int currentNetworkId, int newNetworkId) {
        int currentNetType = NetworkUtil.getNetworkTypeForNetId(mContext, currentNetworkId);
        int newNetType = NetworkUtil.getNetworkTypeForNetId(mContext, newNetworkId);

        // Two networks of one type, such as two Wi-Fi networks, are not treated as a handover.
        if(currentNetType == newNetType) {
            CaeLog.d(TAG, "network type is same, do not switch");
            return;
        }

        // Only these two pairs act; any other pair of different types falls through with no call.
        if (currentNetType == NetworkCapabilities.TRANSPORT_WIFI && newNetType == NetworkCapabilities.TRANSPORT_CELLULAR) {
            tryWifiToCell(currentNetworkId, newNetworkId);
        } else if (currentNetType == NetworkCapabilities.TRANSPORT_CELLULAR && newNetType == NetworkCapabilities.TRANSPORT_WIFI) {
            tryCellToWifi(currentNetworkId, newNetworkId);
        }
    }

    public void resetNetworkPolicy(int netId) {
        try {
            if (mListener != null) {
                CaeLog.i(TAG, "resetNetworkPolicy: netId: " + netId);
                // Sends false for the given network, the same call tryCellToWifi makes for the
                // Wi-Fi network.
                mListener.notifyNetworkExitingPolicyUpdate(netId, false);
            }
        } catch (RemoteException e) {
            CaeLog.e(TAG, "resetNetworkPolicy: RemoteException: " + e);
        }
    }

    private void tryWifiToCell(int oriNetId, int targetNetId) {
        CaeLog.i(TAG, "tryWifiToCell: wifiNetId: " + oriNetId + " cellNetId: " + targetNetId);
        try {
            if (mListener != null) {
                // Flags the Wi-Fi network being left with true; the cellular id is only logged.
                mListener.notifyNetworkExitingPolicyUpdate(oriNetId, true);
            }
        } catch (RemoteException e) {
            CaeLog.e(TAG, "tryWifiToCell: RemoteException: " + e);
        }
    }

    private void tryCellToWifi(int oriNetId, int targetNetId) {
        CaeLog.i(TAG, "tryCellToWifi: cellNetId: " + oriNetId + " wifiNetId: " + targetNetId);
        try {
            if (mListener != null) {
                // Clears the flag on the Wi-Fi network being returned to; the cellular id is only
                // logged.
                mListener.notifyNetworkExitingPolicyUpdate(targetNetId, false);
            }
        } catch (RemoteException e) {
            CaeLog.e(TAG, "tryCellToWifi: RemoteException: " + e);
        }
    }
}
