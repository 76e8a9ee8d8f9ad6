/*
 * Picks the Wi-Fi P2P operating frequency and band from the local and peer WifiCapabilities with
 * stateless static methods. Frequencies are MHz values sorted into inclusive 2.4 GHz, 5 GHz and
 * DFS ranges, the DFS range lying inside the 5 GHz one. negotiateP2pFrequency falls back to 2437
 * when either side is missing or disabled, then uses getP2pNegotiationType to separate the case
 * where neither device is on Wi-Fi from the rest, and in the rest prefers a frequency one of the
 * devices already reports. negotiateP2pBand looks only at enablement and 5 GHz support.
 */
package com.sdk.bwdl.AdapterLayer.Wifi.P2p;

import com.sdk.bwdl.Utils.BWDLLog;

public class P2pChannelManager {
    private static final String TAG = "P2pChannelManager";
    /**
     * Each range is inclusive at both ends; 5260 to 5700 lies inside 5160 to 5885, so a DFS
     * frequency also passes is5GHz.
     */
    private static final int BAND_24_GHZ_START_FREQ_MHZ = 2412;
    private static final int BAND_24_GHZ_END_FREQ_MHZ = 2484;
    private static final int BAND_5_GHZ_START_FREQ_MHZ = 5160;
    private static final int BAND_5_GHZ_END_FREQ_MHZ = 5885;
    private static final int BAND_DFS_START_FREQ_MHZ = 5260;
    private static final int BAND_DFS_END_FREQ_MHZ = 5700;
    private static final int DEFAULT_P2P_24G_FREQUENCY = 2437;
    private static final int DEFAULT_P2P_5G_FREQUENCY = 5200;
    /**
     * Results of getP2pNegotiationType; only the first value is handled apart from the other
     * three.
     */
    private static final int P2P_NEGOTIATION_TYPE_NONE_WIFI_CONNECTED = 0;
    private static final int P2P_NEGOTIATION_TYPE_LOCAL_WIFI_CONNECTED = 1;
    private static final int P2P_NEGOTIATION_TYPE_PEER_WIFI_CONNECTED = 2;
    private static final int P2P_NEGOTIATION_TYPE_BOTH_WIFI_CONNECTED = 3;

    private static boolean is24GHz(int p2pFreq) {
        return BAND_24_GHZ_START_FREQ_MHZ <= p2pFreq && p2pFreq <= BAND_24_GHZ_END_FREQ_MHZ;
    }

    public static boolean is5GHz(int p2pFreq) {
        return BAND_5_GHZ_START_FREQ_MHZ <= p2pFreq && p2pFreq <= BAND_5_GHZ_END_FREQ_MHZ;
    }

    public static boolean isDfsFreq(int p2pFreq) {
        return BAND_DFS_START_FREQ_MHZ <= p2pFreq && p2pFreq <= BAND_DFS_END_FREQ_MHZ;
    }

    public static int negotiateP2pFrequency(WifiCapabilities localDeviceWifiCapabilities,
                                            WifiCapabilities peerDeviceWifiCapabilities) {
        // A missing capability object on either side gives the 2.4 GHz default.
        if (localDeviceWifiCapabilities == null || peerDeviceWifiCapabilities == null) {
            return DEFAULT_P2P_24G_FREQUENCY;
        }
        BWDLLog.d(TAG, "localDeviceWifiCapabilities:"
                + localDeviceWifiCapabilities.toString()
                + "\npeerDeviceWifiCapabilities:"
                + peerDeviceWifiCapabilities.toString());
        if (!localDeviceWifiCapabilities.isEnabled
                || !peerDeviceWifiCapabilities.isEnabled) {
            return DEFAULT_P2P_24G_FREQUENCY;
        }
        switch (getP2pNegotiationType(localDeviceWifiCapabilities, peerDeviceWifiCapabilities)) {
            case P2P_NEGOTIATION_TYPE_NONE_WIFI_CONNECTED:
                // Neither device on Wi-Fi: 5200 when both support 5 GHz, otherwise 2437.
                if (localDeviceWifiCapabilities.isSupported5GHz
                        && peerDeviceWifiCapabilities.isSupported5GHz) {
                    return DEFAULT_P2P_5G_FREQUENCY;
                }
                return DEFAULT_P2P_24G_FREQUENCY;
            case P2P_NEGOTIATION_TYPE_LOCAL_WIFI_CONNECTED:
            case P2P_NEGOTIATION_TYPE_PEER_WIFI_CONNECTED:
            case P2P_NEGOTIATION_TYPE_BOTH_WIFI_CONNECTED:
                if (localDeviceWifiCapabilities.isSupported5GHz
                        && peerDeviceWifiCapabilities.isSupported5GHz) {
                    // Local frequency wins if it is 5 GHz. Example: local 5180, peer 2437 gives
                    // tempFreq 5180, not DFS, returned; local 5500, peer 5745 gives DFS 5500, then
                    // the peer's 5745, 5 GHz and not DFS, is returned; local 5500, peer 2412 ends
                    // at 5200.
                    if (is5GHz(localDeviceWifiCapabilities.frequency)
                            || is5GHz(peerDeviceWifiCapabilities.frequency)) {
                        // prefer the 5GHz frequency already in use, avoiding DFS channels
                        int tempFreq = is5GHz(localDeviceWifiCapabilities.frequency)
                                ? localDeviceWifiCapabilities.frequency :
                                peerDeviceWifiCapabilities.frequency;
                        if (isDfsFreq(tempFreq)) {
                            // Only the peer is tried as an alternative; when tempFreq already was
                            // the peer's DFS frequency this test fails and 5200 is used.
                            if (is5GHz(peerDeviceWifiCapabilities.frequency)
                                    && !isDfsFreq(peerDeviceWifiCapabilities.frequency)) {
                                return peerDeviceWifiCapabilities.frequency;
                            }
                            return DEFAULT_P2P_5G_FREQUENCY;
                        }
                        return tempFreq;
                    }
                    // Both support 5 GHz but neither reports a 5 GHz frequency, e.g. both on 2437:
                    // the 5 GHz default is chosen over the 2.4 GHz channel in use.
                    return DEFAULT_P2P_5G_FREQUENCY;
                }
                // Reached when either side lacks 5 GHz, so no 5 GHz frequency is returned here;
                // the local 2.4 GHz frequency wins, else the peer's, e.g. local 5180 and peer 2462
                // gives 2462. Frequency fields are read whichever side reported isConnected.
                if (is24GHz(localDeviceWifiCapabilities.frequency)
                        || is24GHz(peerDeviceWifiCapabilities.frequency)) {
                    return is24GHz(localDeviceWifiCapabilities.frequency)
                            ? localDeviceWifiCapabilities.frequency :
                            peerDeviceWifiCapabilities.frequency;
                }
                return DEFAULT_P2P_24G_FREQUENCY;
            default:
                return DEFAULT_P2P_24G_FREQUENCY;
        }
    }

    /**
     * Returns 1 when either side is missing or disabled, 2 when both are enabled and support 5
     * GHz, otherwise 1; connection state and frequencies play no part.
     */
    public static int negotiateP2pBand(WifiCapabilities localDeviceWifiCapabilities, WifiCapabilities peerDeviceWifiCapabilities){
        if (localDeviceWifiCapabilities == null || peerDeviceWifiCapabilities == null) {
            return 1;
        }
        BWDLLog.d(TAG, "localDeviceWifiCapabilities:"
                + localDeviceWifiCapabilities.toString()
                + "\npeerDeviceWifiCapabilities:"
                + peerDeviceWifiCapabilities.toString());

        if (!localDeviceWifiCapabilities.isEnabled
                || !peerDeviceWifiCapabilities.isEnabled) {
            return 1;
        } else if (localDeviceWifiCapabilities.isSupported5GHz
                && peerDeviceWifiCapabilities.isSupported5GHz) {
            return 2;
        } else {
            return 1;
        }
    }

    private static int getP2pNegotiationType(WifiCapabilities localDeviceWifiCapabilities,
                                             WifiCapabilities peerDeviceWifiCapabilities) {
        // Both-connected is tested first, then local before peer, so each combination of the two
        // flags maps to exactly one type.
        if (localDeviceWifiCapabilities.isConnected && peerDeviceWifiCapabilities.isConnected) {
            return P2P_NEGOTIATION_TYPE_BOTH_WIFI_CONNECTED;
        } else if (localDeviceWifiCapabilities.isConnected) {
            return P2P_NEGOTIATION_TYPE_LOCAL_WIFI_CONNECTED;
        } else if (peerDeviceWifiCapabilities.isConnected) {
            return P2P_NEGOTIATION_TYPE_PEER_WIFI_CONNECTED;
        }
        return P2P_NEGOTIATION_TYPE_NONE_WIFI_CONNECTED;
    }
}
