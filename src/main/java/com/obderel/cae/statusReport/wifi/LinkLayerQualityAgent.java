/*
 * Collects link-layer quality for one interface into a single LinkLayerQuality that writers and
 * readers share. The constructor reads band, second MLO band and Wi-Fi generation once from the
 * current connection; later updates reuse these cached values and do not recompute them.
 * updateLinkLayerQuality copies every field of a daemon WifiStatsParcel, plus caller-supplied AP
 * and neighbour counts, into the shared object while holding its monitor. getLinkLayerQuality
 * copies it under the same monitor, so a reader never sees a half-applied update.
 */
package com.obderel.cae.statusReport.wifi;

import android.content.Context;
import android.net.wifi.MloLink;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syteto.caed.WifiStatsParcel;
import com.obderel.cae.libs.wifi.LinkLayerQuality;
import com.obderel.cae.libs.wifi.LinkStatsParcel;
import com.obderel.cae.utils.CaeWifiUtil;

import java.util.ArrayList;
import java.util.List;

public final class LinkLayerQualityAgent {
    private static final String TAG = "LinkLayerQualityAgent";

    private Context mContext;
    private String mIfName;
    /**
     * Also serves as the lock for updates and reads. It is set once in the constructor and must
     * never be reassigned, or the two sides would lock different objects.
     */
    private LinkLayerQuality mCurrentQuality = null;
    /**
     * These stay empty when no WifiManager or connection info is available at construction.
     */
    private String mBand = "";
    private String mBand1 = "";
    private String mWifiGeneration = "";

    public LinkLayerQualityAgent(Context context, String ifName) {
        mContext = context;
        mIfName = ifName;

        mCurrentQuality = new LinkLayerQuality();

        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                mBand = CaeWifiUtil.toBand(wifiInfo.getFrequency());
                mWifiGeneration = CaeWifiUtil.wifiStandardToGenerationString(wifiInfo.getWifiStandard());
                // WIFI_STANDARD_11BE = 8;
                if (wifiInfo.getWifiStandard() == 8) {
                    List<MloLink> links = wifiInfo.getAffiliatedMloLinks();
                    // Same rule as CaeWifiInfo: a second band is recorded only with two or more
                    // affiliated links, taken from the first two.
                    if (links.size() >= 2) {
                        mBand = CaeWifiUtil.toBand(ScanResult.convertChannelToFrequencyMhzIfSupported(links.get(0).getChannel(), links.get(0).getBand()));
                        mBand1 = CaeWifiUtil.toBand(ScanResult.convertChannelToFrequencyMhzIfSupported(links.get(1).getChannel(), links.get(1).getBand()));
                    }
                }
            }
        }
    }

    public void cleanup() {

    }

    /**
     * stats is dereferenced directly and must not be null. Each call overwrites every field, so
     * nothing from the previous sample survives except the cached bands and generation.
     */
    public void updateLinkLayerQuality(WifiStatsParcel stats, int currChanApCount, int neighbourCount) {
        synchronized (mCurrentQuality) {

            mCurrentQuality.setIfName(stats.ifName);
            mCurrentQuality.setFreq(stats.freq);
            mCurrentQuality.setTxlinkSpeed(stats.txlink_speed);
            mCurrentQuality.setRxlinkSpeed(stats.rxlink_speed);
            mCurrentQuality.setBand(mBand);
            mCurrentQuality.setBand1(mBand1);
            mCurrentQuality.setWifiGeneration(mWifiGeneration);

            // rf quality
            mCurrentQuality.setDeltaRxFcsErr(stats.deltaRxFcsErr);
            mCurrentQuality.setRxFcsErrLevel(stats.rxFcsErrLevel);

            // tx
            mCurrentQuality.setTotalTxBytes(stats.totalTxBytes);
            mCurrentQuality.setDeltaTxBytes(stats.deltaTxBytes);
            mCurrentQuality.setTxRealSpeed(stats.txRealSpeed);

            // rx
            mCurrentQuality.setTotalRxBytes(stats.totalRxBytes);
            mCurrentQuality.setDeltaRxBytes(stats.deltaRxBytes);
            mCurrentQuality.setRxRealSpeed(stats.rxRealSpeed);

            mCurrentQuality.setTxMode(stats.txMode);
            mCurrentQuality.setTxMcs(stats.txMcs);
            mCurrentQuality.setTxBw(stats.txBw);

            mCurrentQuality.setRxMode(stats.rxMode);
            mCurrentQuality.setRxMcs(stats.rxMcs);
            mCurrentQuality.setRxBw(stats.rxBw);

            // score
            mCurrentQuality.setCcaScore(stats.ccaScore);
            mCurrentQuality.setPerScore(stats.perScore);
            mCurrentQuality.setRssiScore(stats.rssiScore);
            mCurrentQuality.setScenario(stats.scenario);

            // network
            mCurrentQuality.setArpNeighbourCount(neighbourCount);
            mCurrentQuality.setCurrentChannelAPCount(currChanApCount);

            // mlo
            mCurrentQuality.setMloIface(stats.is_mlo_iface);

            // Per-link stats are converted into the library's own parcel type; a null list becomes
            // an empty list rather than null.
            List<LinkStatsParcel> linkStats = convertLinkStats(stats.linkStats);
            mCurrentQuality.setLinkStats(linkStats);
        }
    }

    /**
     * Builds a new list on every call, with entries in the same order as the input, so the stored
     * quality never shares a list with the daemon parcel.
     */
    private List<LinkStatsParcel> convertLinkStats(List<com.syteto.caed.LinkStatsParcel> linkStatsList) {
        List<LinkStatsParcel> linkstats = new ArrayList<>();

        if (linkStatsList == null) {
            return linkstats;
        }

        for (com.syteto.caed.LinkStatsParcel stats : linkStatsList) {
            LinkStatsParcel  stat = new LinkStatsParcel();

            stat.setLink_id(stats.link_id);
            stat.setRadio_id(stats.radio_id);
            stat.setCenter_freq(stats.center_freq);

            // time
            stat.setDeltaCcaBusyTime(stats.deltaCcaBusyTime);
            stat.setDeltaRadioOnTime(stats.deltaRadioOnTime);
            stat.setCcaLevel(stats.ccaLevel);

            // sta
            stat.setDeltaTxSuccess(stats.deltaTxSuccess);
            stat.setDeltaTxRetries(stats.deltaTxRetries);
            stat.setTxRetrayLevel(stats.txRetrayLevel);

            stat.setDeltaTxBad(stats.deltaTxBad);
            stat.setTxBadLevel(stats.txBadLevel);

            stat.setDeltaRxSuccess(stats.deltaRxSuccess);

            // contention_time
            stat.setContention_atime_be(stats.contention_atime_be);
            stat.setContention_atime_bk(stats.contention_atime_bk);
            stat.setContention_atime_vi(stats.contention_atime_vi);
            stat.setContention_atime_vo(stats.contention_atime_vo);

            // ac be
            stat.setTxMpduBe(stats.txMpduBe);
            stat.setTxRetriesBe(stats.txRetriesBe);
            stat.setTxRetranLevelBe(stats.txRetranLevelBe);

            // ac vi
            stat.setTxMpduVi(stats.txMpduVi);
            stat.setTxRetriesVi(stats.txRetriesVi);
            stat.setTxRetranLevelVi(stats.txRetranLevelVi);

            // Voice access category counters, the same triple as for BE and VI.
            stat.setTxMpduVo(stats.txMpduVo);
            stat.setTxRetriesVo(stats.txRetriesVo);
            stat.setTxRetranLevelVo(stats.txRetranLevelVo);

            linkstats.add(stat);
        }
        return linkstats;
    }

    public LinkLayerQuality getLinkLayerQuality() {
        synchronized (mCurrentQuality) {
            // Returns a copy, so callers can read it freely after the lock is released.
            LinkLayerQuality quality = new LinkLayerQuality(mCurrentQuality);
            return quality;
        }
    }

}
