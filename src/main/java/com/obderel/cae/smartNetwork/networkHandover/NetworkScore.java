package com.obderel.cae.smartNetwork.networkHandover;

import java.util.TreeSet;

/**
 * The policies a managed network currently meets.
 * Policies: 1 connected, 2 validated, 3 L2 QoE good, 4 L4 QoE good.
 * Network type: NetworkCapabilities.TRANSPORT_*.
 */
public class NetworkScore {
    private int mNetId = NetworkPolicyCenter.UNVALID_NETWORK_ID;
    private int mNetType = NetworkUtil.NETWORK_TYPE_UNKNOWN;
    private final TreeSet<Integer> mPolicies = new TreeSet<>();

    public static NetworkScore create() {
        return new NetworkScore();
    }

    public int getNetId() {
        return mNetId;
    }

    public void setNetId(int netId) {
        mNetId = netId;
    }

    public int getNetType() {
        return mNetType;
    }

    public void setNetType(int netType) {
        mNetType = netType;
    }

    public void addPolicy(int policy) {
        mPolicies.add(policy);
    }

    public void removePolicy(int policy) {
        mPolicies.remove(policy);
    }

    public boolean hasPolicy(int policy) {
        return mPolicies.contains(policy);
    }

    @Override
    public String toString() {
        return "NetworkScore{netId=" + mNetId + ", netType=" + mNetType
                + ", policies=" + mPolicies + "}";
    }
}
