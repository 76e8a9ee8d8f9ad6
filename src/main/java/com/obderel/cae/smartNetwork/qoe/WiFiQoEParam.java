/*
 * Mutable holder for one Wi-Fi QoE sample: band code, throughput and jitter. It is filled by
 * setters and read by callbacks, and unset fields stay zero.
 */
package com.obderel.cae.smartNetwork.qoe;

public class WiFiQoEParam {
    private int mBand;
    private int mThroughput;
    private int mJitter;

    public void setThroughput(int throughput) {
        this.mThroughput = throughput;
    }

    public void setJitter(int jitter) {
        this.mJitter = jitter;
    }

    public void setBand(int band) { this.mBand = band; }

    public int getThroughput() {
        return this.mThroughput;
    }

    public int getJitter() {
        return this.mJitter;
    }

    public int getBand() {
        return this.mBand;
    }
}
