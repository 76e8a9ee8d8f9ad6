/*
 * Keeps a snapshot of the current Wi-Fi connection: SSID, BSSID, Wi-Fi standard and its generation
 * string, and the band and frequency of up to two MLO links, plus a manufacturer and friendly name
 * that are set separately. updateCaeWifiInfo rebuilds the snapshot from a WifiInfo, but only once
 * the supplicant has completed association; otherwise the previous values stay. makeCopy hands out
 * an independent snapshot, so callers never see a later update.
 */
package com.obderel.cae.statusReport.wifi;

import android.net.wifi.MloLink;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeWifiUtil;

import java.util.List;

// CAE wifi related information
public class CaeWifiInfo {
    private static final String TAG = "CaeWifiInfo";

    private String mSsid;
    private String mBssid;
    private int mWifiStandard;
    private String mWifigenertaion;  // wifi0 generation
    private String mBand; // wifi0 band
    private String mBand1; // wifi1 band
    private int mFrequency;
    private int mFrequency1;
    private boolean mMloEnable;

    private String mManufacturer;
    private String mFriendlyName;

    /**
     * Fields start as empty strings, zero or WIFI_STANDARD_UNKNOWN, never null, so getters are
     * safe to concatenate or compare.
     */
    public CaeWifiInfo() {
        mSsid = "";
        mBssid = "";
        mWifiStandard = ScanResult.WIFI_STANDARD_UNKNOWN;
        mWifigenertaion = "";
        mBand = "";
        mBand1 = "";
        mFrequency = 0;
        mFrequency1 = 0;
        mMloEnable = false;
        mManufacturer = "";
        mFriendlyName = "";
    }

    /**
     * Field-by-field copy; sharing the String references is enough because strings are immutable.
     */
    public CaeWifiInfo(CaeWifiInfo info) {
        this.mSsid = info.mSsid;
        this.mBssid = info.mBssid;
        this.mWifiStandard = info.mWifiStandard;
        this.mWifigenertaion = info.mWifigenertaion;
        this.mBand = info.mBand;
        this.mBand1 = info.mBand1;
        this.mFrequency = info.mFrequency;
        this.mFrequency1 = info.mFrequency1;
        this.mMloEnable = info.mMloEnable;
        this.mManufacturer = info.mManufacturer;
        this.mFriendlyName = info.mFriendlyName;
    }

    private void reset() {
        mSsid = "";
        mBssid = "";
        mWifiStandard = ScanResult.WIFI_STANDARD_UNKNOWN;
        mWifigenertaion = "";
        mBand = "";
        mBand1 = "";
        mFrequency = 0;
        mFrequency1 = 0;
        mMloEnable = false;
        mManufacturer = "";
        mFriendlyName = "";
    }

    public CaeWifiInfo makeCopy() {
        return new CaeWifiInfo(this);
    }

    public void updateCaeWifiInfo(WifiInfo info) {
        // A null or not-yet-associated WifiInfo is ignored, so the last good snapshot survives a
        // reconnect in progress.
        if (info == null || info.getSupplicantState() != SupplicantState.COMPLETED) {
            return;
        }

        // Clearing first stops a non-MLO link from keeping an earlier MLO second band and
        // frequency. It also wipes manufacturer and friendly name, so their setters must be called
        // again after each update.
        reset();

        mSsid = info.getSSID();
        mBssid = info.getBSSID();
        mWifiStandard = info.getWifiStandard();
        mWifigenertaion = CaeWifiUtil.wifiStandardToGenerationString(mWifiStandard);
        mBand = CaeWifiUtil.toBand(info.getFrequency());
        mFrequency = info.getFrequency();
        mMloEnable = false;

        // WIFI_STANDARD_11BE = 8;
        if (mWifiStandard == 8) {
            List<MloLink> links = info.getAffiliatedMloLinks();
            // MLO counts as enabled only with at least two affiliated links. With zero or one
            // link, band and frequency stay those of info.getFrequency() and mBand1 stays empty.
            mMloEnable = (links.size() >= 2);
            if (mMloEnable) {
                // Only the first two links are used; each link's channel and band are converted to
                // MHz and replace the primary frequency.
                mFrequency = ScanResult.convertChannelToFrequencyMhzIfSupported(links.get(0).getChannel(), links.get(0).getBand());
                mFrequency1 = ScanResult.convertChannelToFrequencyMhzIfSupported(links.get(1).getChannel(), links.get(1).getBand());
                mBand = CaeWifiUtil.toBand(mFrequency);
                mBand1 = CaeWifiUtil.toBand(mFrequency1);
            }
        }


        // The BSSID is masked before logging.
        CaeLog.d(TAG, "updateRouterInfo, bssid=" + CaeWifiUtil.maskMACAddress(mBssid)
                + " band=" + mBand + " band1=" + mBand1 + " mloEnable=" + mMloEnable
                + " frequncy=" + mFrequency + " frequncy1=" + mFrequency1);
    }

    /**
     * Must follow updateCaeWifiInfo, because that update resets this value to empty.
     */
    public void setManufacaturer(String manufacturer) {
        mManufacturer = manufacturer;
    }

    public void setFriendlyName(String friendlyName) {
        mFriendlyName = friendlyName;
    }

    public String getSsid() {
        return mSsid;
    }

    public String getBssid() {
        return mBssid;
    }

    public int getWifiStandard() {
        return mWifiStandard;
    }

    public String getWifigenertaion() { return mWifigenertaion; }

    public String getBand() {
        return mBand;
    }

    public String getBand1() {
        return mBand1;
    }

    public int getFrequency() {
        return mFrequency;
    }

    public int getFrequency1() {
        return mFrequency1;
    }

    public boolean getMloEnable() {
        return mMloEnable;
    }
}
