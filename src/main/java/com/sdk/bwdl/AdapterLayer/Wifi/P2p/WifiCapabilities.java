/*
 * Plain record of a device's Wi‑Fi state (five flags and a frequency) with public fields, filled
 * through a chained Builder. P2pUtil writes these fields to JSON on one side and rebuilds an
 * instance from that JSON on the other, logging toString() after parsing.
 */
package com.sdk.bwdl.AdapterLayer.Wifi.P2p;

public class WifiCapabilities {

    public boolean isWifiApEnabled;
    public boolean isEnabled;
    public boolean isConnected;
    public boolean isSupportDualBand;
    public boolean isSupported5GHz;
    public int frequency;

    public final static class Builder {
        /**
         * Every flag defaults to false and mFrequency to 0, so build() with no setter calls gives
         * all-false flags and frequency 0.
         */
        public boolean mIsWifiApEnabled = false;
        public boolean mIsEnabled = false;

        public boolean mIsConnected = false;
        public boolean mIsSupportDualBand = false;
        public boolean mIsSupported5GHz = false;
        public int mFrequency = 0;

        public Builder setWifiApEnabled(boolean isWifiApEnabled) {
            this.mIsWifiApEnabled = isWifiApEnabled;
            return this;
        }

        public Builder setEnabled(boolean isEnable) {
            this.mIsEnabled = isEnable;
            return this;
        }

        public Builder setConnected(boolean isConnected) {
            this.mIsConnected = isConnected;
            return this;
        }

        public Builder setSupportDualBand(boolean isSupportDualBand) {
            this.mIsSupportDualBand = isSupportDualBand;
            return this;
        }

        public Builder setSupported5GHz(boolean isSupported5Ghz) {
            this.mIsSupported5GHz = isSupported5Ghz;
            return this;
        }

        public Builder setFrequency(int frequency) {
            this.mFrequency = frequency;
            return this;
        }

        /**
         * Copies the six builder values into a new object; because they are all primitives,
         * changing the builder and building again does not touch objects already built.
         */
        public WifiCapabilities build() {
            WifiCapabilities capabilities = new WifiCapabilities();
            capabilities.isWifiApEnabled = mIsWifiApEnabled;
            capabilities.isEnabled = mIsEnabled;
            capabilities.isConnected = mIsConnected;
            capabilities.isSupportDualBand = mIsSupportDualBand;
            capabilities.isSupported5GHz = mIsSupported5GHz;
            capabilities.frequency = mFrequency;
            return capabilities;
        }
    }

    @Override
    public String toString() {
        return "WifiCapabilities [isWifiApEnabled=" + isWifiApEnabled
                + ", isEnabled=" + isEnabled
                + ", isConnected=" + isConnected
                + ", isSupportDualBand=" + isSupportDualBand
                + ", isSupported5GHz=" + isSupported5GHz
                + ", frequency=" + frequency + "]";
    }
}
