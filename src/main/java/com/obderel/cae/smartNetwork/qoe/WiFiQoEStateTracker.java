/*
 * Turns Wi-Fi throughput reports from SmartNetworkService into WiFiQoEParam objects tagged with
 * the current band, and hands each one to every registered callback. The band is read once at
 * construction. A broadcast receiver refreshes it whenever Wi-Fi reports a connected network
 * state, and the throughput listener reads that field on each report. startTracker and stopTracker
 * attach and detach the listener from the service, while the receiver stays registered from
 * construction on.
 */
package com.obderel.cae.smartNetwork.qoe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.SmartNetworkService;
import com.obderel.cae.smartNetwork.throughtput.InternalThroughputListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class WiFiQoEStateTracker implements NetworkQoEStateTraker {
    /**
     * add and remove lock the set, and a duplicate registration is kept once. Iterating needs the
     * explicit lock held in the listener.
     */
    private final Set<WiFiQoECallback> mWiFiQoECallbackSet = Collections.synchronizedSet(new HashSet<>());
    private static final String TAG = WiFiQoEStateTracker.class.getSimpleName();
    private Context mContext;

    private SmartNetworkService mSmartNetworkService;
    private WiFiThroughputListener mWiFiThroughputListener;
    private WifiManager mWifiManager;
    /**
     * Stays WIFI_BAND_UNKNOWN until a connection frequency maps to a known band.
     */
    private int mBand = WIFI_BAND_UNKNOWN;

    public static final int WIFI_BAND_24_GHZ = 0;
    public static final int WIFI_BAND_5_GHZ = 1;
    public static final int WIFI_BAND_6_GHZ = 2;
    public static final int WIFI_BAND_UNKNOWN = -1;

    public WiFiQoEStateTracker(Context context, SmartNetworkService smartNetworkService) {
        this.mContext = context;
        this.mSmartNetworkService = smartNetworkService;
        mWiFiThroughputListener = new WiFiThroughputListener();
        mWifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);

        // Without a WifiManager the constructor returns early: the band stays unknown and no
        // receiver is registered, but throughput tracking still works.
        if (mWifiManager == null) {
            CaeLog.e(TAG, "WiFiQoEStateTracker: mWifiManager is null");
            return;
        }

        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if(wifiInfo != null) {
            mBand = getWifiBand(wifiInfo.getFrequency());
        }

        filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(mWifiBandReceiver, filter);
    }

    private class WiFiThroughputListener implements InternalThroughputListener {
        @Override
        public void onThroughputChanged(int throughput, int jitter, float jitterWeight) {
            // A new object is built per report, and all callbacks receive that same instance.
            WiFiQoEParam wiFiQoEParam = new WiFiQoEParam();

            wiFiQoEParam.setBand(mBand);
            wiFiQoEParam.setThroughput(throughput);
            wiFiQoEParam.setJitter(jitter);

            // Holding the set's lock while iterating keeps concurrent registration changes from
            // throwing ConcurrentModificationException. A callback that blocks also blocks
            // register and unregister.
            synchronized (mWiFiQoECallbackSet) {
                for (WiFiQoECallback wiFiQoECallback : mWiFiQoECallbackSet) {
                    wiFiQoECallback.onWiFiQoEParamUpdate(wiFiQoEParam);
                }
            }
        }

        /**
         * Secondary throughput reports are ignored, so only primary readings reach callbacks.
         */
        @Override
        public void onSecondaryThroughputChanged(int throughput, int jitter, float jitterWeight) {
            // do nothing here
        }
    }

    public void registerQoECallback(WiFiQoECallback wiFiQoECallback) {
        this.mWiFiQoECallbackSet.add(wiFiQoECallback);
    }

    public void unRegisterQoECallback(WiFiQoECallback wiFiQoECallback) {
        if(mWiFiQoECallbackSet.contains(wiFiQoECallback)) {
            mWiFiQoECallbackSet.remove(wiFiQoECallback);
        }
    }

    @Override
    public void startTracker() {
        // Both fields are set in the constructor, so the error branch is reached only if they were
        // never assigned.
        if (mSmartNetworkService != null && mWiFiThroughputListener != null) {
            mSmartNetworkService.registerInternalThroughputListener(mWiFiThroughputListener);
        } else {
            CaeLog.e(TAG, "Internal call error, mSmartNetworkService and " +
                    "mWiFiThroughputListener must be not null!");
        }
    }

    @Override
    public void stopTracker() {
        if (mSmartNetworkService != null && mWiFiThroughputListener != null) {
            mSmartNetworkService.unregisterInternalThroughputListener(mWiFiThroughputListener);
        } else {
            CaeLog.e(TAG, "Internal call error, mSmartNetworkService and " +
                    "mWiFiThroughputListener must be not null!");
        }
    }

    /**
     * Maps a frequency in MHz to a band code. 2412 gives 2.4 GHz, 5180 gives 5 GHz, and 5935 or
     * 6115 give 6 GHz. A value between bands, such as 5900, or a non-positive value gives unknown.
     */
    private int getWifiBand(int freq) {
        if (freq >= 2412 && freq <= 2484) {
            return WIFI_BAND_24_GHZ;
        } else if (freq >= 5160 && freq <= 5885) {
            return WIFI_BAND_5_GHZ;
        } else if (freq == 5935 || (freq >= 5955 && freq <= 7115)) {
            return WIFI_BAND_6_GHZ;
        } else {
            return WIFI_BAND_UNKNOWN;
        }
    }

    private IntentFilter filter;
    private final BroadcastReceiver mWifiBandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Disconnect events leave mBand at its last value, so reports after a disconnect
                // keep the previous band.
                if (networkInfo != null && networkInfo.isConnected()) {
                    WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                    mBand = getWifiBand(wifiInfo.getFrequency());
                }
            }
        }
    };

}
