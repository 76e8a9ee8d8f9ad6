package com.obderel.cae.smartNetwork.qoe;

/**
 * Receives a new WiFiQoEParam for each throughput update, called while the tracker holds its
 * callback-set lock.
 */
public interface WiFiQoECallback {


    /**
     * Data bearing QoE params update.
     */
    void onWiFiQoEParamUpdate(WiFiQoEParam wiFiQoEParam);
}
