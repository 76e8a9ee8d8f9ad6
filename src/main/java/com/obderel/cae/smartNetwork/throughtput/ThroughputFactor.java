/*
 * Holds one sample of link metrics copied from a DeltaInfoParcel and a StaInfoParcel, exposed
 * through getters and printable with toString. The empty constructor gives an all-zero sample, the
 * two-argument constructor tolerates null parcels, and setFactor overwrites every field from two
 * present parcels.
 */
package com.obderel.cae.smartNetwork.throughtput;

import com.syteto.caed.DeltaInfoParcel;
import com.syteto.caed.StaInfoParcel;

public class ThroughputFactor {
    private float mTxLinkSpeed;
    private float mRxLinkSpeed;
    private float mOntimeRate;
    private float mCcaBusyRate;
    private float mChannelBusyRate;
    private int mTotalTxMpdu;
    private int mTotalRxMpdu;
    /**
     * Holds a count of transmit retries, which getTotalTxRetriesRate returns as is.
     */
    private int mTotalTxRetriesMpdu;
    private float mPerRate;
    private int mRssi;

    /** Actual Tx speed in kbps */
    private int mTxSpeed;
    /** Actual Rx speed in kbps */
    private int mRxSpeed;
    /**
     * Copied from the delta parcel's center_freq.
     */
    private int mCenterFreq;

    public ThroughputFactor() {
        mTxLinkSpeed = 0f;
        mRxLinkSpeed = 0f;
        mOntimeRate = 0f;
        mCcaBusyRate = 0f;
        mChannelBusyRate = 0f;
        mTotalTxMpdu = 0;
        mTotalRxMpdu = 0;
        mTotalTxRetriesMpdu = 0;
        mPerRate = 0f;
        mRssi = 0;
        mTxSpeed = 0;
        mRxSpeed = 0;
        mCenterFreq = 0;
    }

    /**
     * A null delta gives zero rates, counters, speeds and frequency. Link speeds and RSSI are
     * copied only when both parcels are present, so a delta without station info keeps its rates
     * but reports zero link speeds and zero RSSI; the station parcel alone is never read.
     */
    public ThroughputFactor(DeltaInfoParcel deltaInfo, StaInfoParcel staInfoParcel) {
        if (deltaInfo == null) {
            mOntimeRate = 0f;
            mCcaBusyRate = 0f;
            mChannelBusyRate = 0f;
            mTotalTxMpdu = 0;
            mTotalRxMpdu = 0;
            mTotalTxRetriesMpdu = 0;
            mPerRate = 0f;
            mTxSpeed = 0;
            mRxSpeed = 0;
            mCenterFreq = 0;
        } else {
            mOntimeRate = deltaInfo.on_time_rate;
            mCcaBusyRate = deltaInfo.rl_cca_busy_rate;
            mChannelBusyRate = deltaInfo.channel_busy_rate;
            mTotalTxMpdu = deltaInfo.total_tx_mpdu;
            mTotalRxMpdu = deltaInfo.total_rx_mpdu;
            mTotalTxRetriesMpdu = deltaInfo.total_tx_retries;
            mPerRate = deltaInfo.per;
            mTxSpeed = deltaInfo.tx_speed_kbps;
            mRxSpeed = deltaInfo.rx_speed_kbps;
            mCenterFreq = deltaInfo.center_freq;
        }

        if (deltaInfo != null && staInfoParcel != null) {
            mRxLinkSpeed = deltaInfo.rl_rx_link_speed;
            mTxLinkSpeed = deltaInfo.rl_tx_link_speed;
            mRssi = staInfoParcel.signal;
        } else {
            mRxLinkSpeed = 0f;
            mTxLinkSpeed = 0f;
            mRssi = 0;
        }
    }
    /**
     * Both parcels must be non-null, since each is dereferenced without a check. Unlike the
     * constructor, this has no zero fallback.
     */
    public void setFactor(DeltaInfoParcel deltaInfo, StaInfoParcel staInfoParcel) {
        mTxLinkSpeed = deltaInfo.rl_tx_link_speed;
        mRxLinkSpeed = deltaInfo.rl_rx_link_speed;
        mOntimeRate = deltaInfo.on_time_rate;
        mCcaBusyRate = deltaInfo.rl_cca_busy_rate;
        mChannelBusyRate = deltaInfo.channel_busy_rate;
        mTotalTxMpdu = deltaInfo.total_tx_mpdu;
        mTotalRxMpdu = deltaInfo.total_rx_mpdu;
        mTotalTxRetriesMpdu = deltaInfo.total_tx_retries;
        mPerRate = deltaInfo.per;
        mRssi = staInfoParcel.signal;
        mTxSpeed = deltaInfo.tx_speed_kbps;
        mRxSpeed = deltaInfo.rx_speed_kbps;
        mCenterFreq = deltaInfo.center_freq;
    }

    public float getRxLinkSpeed() {
        return mRxLinkSpeed;
    }

    public float getTxLinkSpeed() {
        return mTxLinkSpeed;
    }

    public float getOntimeRate() {
        return mOntimeRate;
    }

    public float getCcaBusyRate() {
        return mCcaBusyRate;
    }

    public float getChannelBusyRate() {
        return mChannelBusyRate;
    }

    public int getTotalTxMpdu() {
        return mTotalTxMpdu;
    }

    public int getTotalRxMpdu() {
        return mTotalRxMpdu;
    }

    /**
     * Returns the retry count field, not a ratio.
     */
    public int getTotalTxRetriesRate() {
        return mTotalTxRetriesMpdu;
    }

    public float getPerRate() {
        return mPerRate;
    }

    public int getRssi() {
        return mRssi;
    }

    public int getTxSpeed() {
        return mTxSpeed;
    }

    public int getRxSpeed() {
        return mRxSpeed;
    }

    public int getCenterFreq() {
        return mCenterFreq;
    }

    /**
     * The retry count is printed under the label mTotalTxRetriesRate.
     */
    @Override
    public String toString() {
        return "ThroughputFactor{" +
                "mTxLinkSpeed=" + mTxLinkSpeed +
                ", mRxLinkSpeed=" + mRxLinkSpeed +
                ", mOntimeRate=" + mOntimeRate +
                ", mCcaBusyRate=" + mCcaBusyRate +
                ", mChannelBusyRate=" + mChannelBusyRate +
                ", mTotalTxMpdu=" + mTotalTxMpdu +
                ", mTotalRxMpdu=" + mTotalRxMpdu +
                ", mTotalTxRetriesRate=" + mTotalTxRetriesMpdu +
                ", mPerRate=" + mPerRate +
                ", mRssi=" + mRssi +
                ", mTxSpeed=" + mTxSpeed +
                ", mRxSpeed=" + mRxSpeed +
                ", mCenterFreq=" + mCenterFreq +
                '}';
    }
}
