/*
 * Callback for throughput updates, with separate primary and secondary notifications.
 */
package com.obderel.cae.smartNetwork.throughtput;

public interface InternalThroughputListener {
    void onThroughputChanged(int level, int maxSpeed, float txPackets);
    void onSecondaryThroughputChanged(int level, int maxSpeed, float txPackets);
}
