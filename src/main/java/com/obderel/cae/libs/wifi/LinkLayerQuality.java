package com.obderel.cae.libs.wifi;

import java.util.ArrayList;
import java.util.List;

/**
 * Link-layer quality of the connected Wi-Fi interface, taken from caed's Wi-Fi stats.
 */
public class LinkLayerQuality {

    private String mIfName = "";
    private String mBand = "";
    private String mBand1 = "";
    private String mWifiGeneration = "";
    private int mFreq;
    private int mTxlinkSpeed;
    private int mRxlinkSpeed;
    private int mDeltaRxFcsErr;
    private int mRxFcsErrLevel;
    private int mTotalTxBytes;
    private int mDeltaTxBytes;
    private int mTxRealSpeed;
    private int mTotalRxBytes;
    private int mDeltaRxBytes;
    private int mRxRealSpeed;
    private int mTxMode;
    private int mTxMcs;
    private int mTxBw;
    private int mRxMode;
    private int mRxMcs;
    private int mRxBw;
    private int mCcaScore;
    private int mPerScore;
    private int mRssiScore;
    private int mScenario;
    private int mArpNeighbourCount;
    private int mCurrentChannelAPCount;
    private boolean mMloIface;
    private List<LinkStatsParcel> mLinkStats = new ArrayList<>();

    public LinkLayerQuality() {
    }

    public LinkLayerQuality(LinkLayerQuality other) {
        mIfName = other.mIfName;
        mBand = other.mBand;
        mBand1 = other.mBand1;
        mWifiGeneration = other.mWifiGeneration;
        mFreq = other.mFreq;
        mTxlinkSpeed = other.mTxlinkSpeed;
        mRxlinkSpeed = other.mRxlinkSpeed;
        mDeltaRxFcsErr = other.mDeltaRxFcsErr;
        mRxFcsErrLevel = other.mRxFcsErrLevel;
        mTotalTxBytes = other.mTotalTxBytes;
        mDeltaTxBytes = other.mDeltaTxBytes;
        mTxRealSpeed = other.mTxRealSpeed;
        mTotalRxBytes = other.mTotalRxBytes;
        mDeltaRxBytes = other.mDeltaRxBytes;
        mRxRealSpeed = other.mRxRealSpeed;
        mTxMode = other.mTxMode;
        mTxMcs = other.mTxMcs;
        mTxBw = other.mTxBw;
        mRxMode = other.mRxMode;
        mRxMcs = other.mRxMcs;
        mRxBw = other.mRxBw;
        mCcaScore = other.mCcaScore;
        mPerScore = other.mPerScore;
        mRssiScore = other.mRssiScore;
        mScenario = other.mScenario;
        mArpNeighbourCount = other.mArpNeighbourCount;
        mCurrentChannelAPCount = other.mCurrentChannelAPCount;
        mMloIface = other.mMloIface;
        mLinkStats = new ArrayList<>(other.mLinkStats);
    }

    public String getIfName() {
        return mIfName;
    }

    public void setIfName(String value) {
        mIfName = value;
    }

    public String getBand() {
        return mBand;
    }

    public void setBand(String value) {
        mBand = value;
    }

    public String getBand1() {
        return mBand1;
    }

    public void setBand1(String value) {
        mBand1 = value;
    }

    public String getWifiGeneration() {
        return mWifiGeneration;
    }

    public void setWifiGeneration(String value) {
        mWifiGeneration = value;
    }

    public int getFreq() {
        return mFreq;
    }

    public void setFreq(int value) {
        mFreq = value;
    }

    public int getTxlinkSpeed() {
        return mTxlinkSpeed;
    }

    public void setTxlinkSpeed(int value) {
        mTxlinkSpeed = value;
    }

    public int getRxlinkSpeed() {
        return mRxlinkSpeed;
    }

    public void setRxlinkSpeed(int value) {
        mRxlinkSpeed = value;
    }

    public int getDeltaRxFcsErr() {
        return mDeltaRxFcsErr;
    }

    public void setDeltaRxFcsErr(int value) {
        mDeltaRxFcsErr = value;
    }

    public int getRxFcsErrLevel() {
        return mRxFcsErrLevel;
    }

    public void setRxFcsErrLevel(int value) {
        mRxFcsErrLevel = value;
    }

    public int getTotalTxBytes() {
        return mTotalTxBytes;
    }

    public void setTotalTxBytes(int value) {
        mTotalTxBytes = value;
    }

    public int getDeltaTxBytes() {
        return mDeltaTxBytes;
    }

    public void setDeltaTxBytes(int value) {
        mDeltaTxBytes = value;
    }

    public int getTxRealSpeed() {
        return mTxRealSpeed;
    }

    public void setTxRealSpeed(int value) {
        mTxRealSpeed = value;
    }

    public int getTotalRxBytes() {
        return mTotalRxBytes;
    }

    public void setTotalRxBytes(int value) {
        mTotalRxBytes = value;
    }

    public int getDeltaRxBytes() {
        return mDeltaRxBytes;
    }

    public void setDeltaRxBytes(int value) {
        mDeltaRxBytes = value;
    }

    public int getRxRealSpeed() {
        return mRxRealSpeed;
    }

    public void setRxRealSpeed(int value) {
        mRxRealSpeed = value;
    }

    public int getTxMode() {
        return mTxMode;
    }

    public void setTxMode(int value) {
        mTxMode = value;
    }

    public int getTxMcs() {
        return mTxMcs;
    }

    public void setTxMcs(int value) {
        mTxMcs = value;
    }

    public int getTxBw() {
        return mTxBw;
    }

    public void setTxBw(int value) {
        mTxBw = value;
    }

    public int getRxMode() {
        return mRxMode;
    }

    public void setRxMode(int value) {
        mRxMode = value;
    }

    public int getRxMcs() {
        return mRxMcs;
    }

    public void setRxMcs(int value) {
        mRxMcs = value;
    }

    public int getRxBw() {
        return mRxBw;
    }

    public void setRxBw(int value) {
        mRxBw = value;
    }

    public int getCcaScore() {
        return mCcaScore;
    }

    public void setCcaScore(int value) {
        mCcaScore = value;
    }

    public int getPerScore() {
        return mPerScore;
    }

    public void setPerScore(int value) {
        mPerScore = value;
    }

    public int getRssiScore() {
        return mRssiScore;
    }

    public void setRssiScore(int value) {
        mRssiScore = value;
    }

    public int getScenario() {
        return mScenario;
    }

    public void setScenario(int value) {
        mScenario = value;
    }

    public int getArpNeighbourCount() {
        return mArpNeighbourCount;
    }

    public void setArpNeighbourCount(int value) {
        mArpNeighbourCount = value;
    }

    public int getCurrentChannelAPCount() {
        return mCurrentChannelAPCount;
    }

    public void setCurrentChannelAPCount(int value) {
        mCurrentChannelAPCount = value;
    }

    public boolean isMloIface() {
        return mMloIface;
    }

    public void setMloIface(boolean mloIface) {
        mMloIface = mloIface;
    }

    public List<LinkStatsParcel> getLinkStats() {
        return mLinkStats;
    }

    public void setLinkStats(List<LinkStatsParcel> linkStats) {
        mLinkStats = linkStats;
    }
}
