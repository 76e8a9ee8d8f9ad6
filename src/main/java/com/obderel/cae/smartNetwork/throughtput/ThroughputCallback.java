/*
 * Receives primary and secondary band throughput results, a bundle describing the connected AP,
 * and a connect state of 1 or 0.
 */
package com.obderel.cae.smartNetwork.throughtput;

import android.os.Bundle;

public interface ThroughputCallback {
    void onThroughputChanged(int throughput, int throughputJitter,float throughputJitterWeight);
    void onSecondaryThroughputChanged(int throughput, int throughputJitter,float throughputJitterWeight);
    void onWifiConnectInfoChanged(Bundle wifiInfoBundle);
    void onWifiConnectStateChanged(int connectState);
}
