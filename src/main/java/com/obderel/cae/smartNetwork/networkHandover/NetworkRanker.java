package com.obderel.cae.smartNetwork.networkHandover;

import android.net.NetworkCapabilities;

import java.util.List;

/**
 * Picks the best validated network: L4 QoE good weighs more than L2 QoE good,
 * and Wi-Fi wins a tie.
 */
public class NetworkRanker {

    public int getBestNetwork(List<NetworkScore> scores) {
        NetworkScore best = null;
        for (NetworkScore score : scores) {
            if (!score.hasPolicy(2)) {
                continue;
            }
            if (best == null || rank(score) > rank(best)
                    || (rank(score) == rank(best)
                        && score.getNetType() == NetworkCapabilities.TRANSPORT_WIFI)) {
                best = score;
            }
        }
        return best == null ? NetworkPolicyCenter.UNVALID_NETWORK_ID : best.getNetId();
    }

    private static int rank(NetworkScore score) {
        return (score.hasPolicy(4) ? 2 : 0) + (score.hasPolicy(3) ? 1 : 0);
    }
}
