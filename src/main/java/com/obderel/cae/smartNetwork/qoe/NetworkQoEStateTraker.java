/*
 * Common start and stop contract for the per-network QoE trackers.
 */
package com.obderel.cae.smartNetwork.qoe;

public interface NetworkQoEStateTraker {
    void startTracker();
    void stopTracker();
}
