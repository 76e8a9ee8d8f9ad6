package com.obderel.cae.libs.network;

interface ICaeNetworkHandoverListener {
    void notifyNetworkTestedResult(int netId, int result, String redirectUrl);
    void notifyNetworkExitingPolicyUpdate(int netId, boolean isExiting);
}
