/*
 * Keeps one throughput calculator per Wi-Fi interface name and forwards each calculator's results
 * to a ThroughputCallback. The constructor registers a NEFI listener, takes a starting primary
 * frequency and registers a broadcast receiver. That receiver keeps a snapshot of the connected AP
 * and the primary frequency up to date, and clears the calculators when the link drops or Wi-Fi is
 * turned off. Each listener report can emit an AP info bundle, creates calculators for interface
 * names it has not seen, feeds each calculator its parcel and may remove calculators whose
 * interfaces were missing from the report. The getters read only the "wlan0" calculator.
 */
package com.obderel.cae.smartNetwork.throughtput;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.syteto.caed.INefiListener;
import com.syteto.caed.NefiInfoParcel;
import com.syteto.caed.WifiStatsParcel;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;
import com.obderel.cae.utils.CaeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ThroughputCalculation {

    private static final String TAG = "ThroughputCalculation";

    /**
     * Keys of calculationMap; they are matched against each parcel's ifName, and the getters read
     * only the "wlan0" entry.
     */
    private static final String PRIMARY_INTERFACE = "wlan0";
    /**
     * Reports for this interface skip the same-AP check, so a missing "wlan1" calculator is
     * created whenever that interface is reported.
     */
    private static final String SECONDARY_INTERFACE = "wlan1";

    private Context mContext;
    private ThroughputCallback mThroughputCallback;
    private NefidInterface mNefidInterface;
    private NefidListener mNefidListener;

    /**
     * Filled and pruned from the binder listener callback and cleared from the broadcast receiver,
     * which can run on different threads; hence a concurrent map.
     */
    private ConcurrentHashMap<String, SingleThroughputCalculation> calculationMap = new ConcurrentHashMap<>();
    private WifiManager mWifiManager;
    /**
     * A non-null value means the receiver last saw a connected Wi-Fi network; the listener sends
     * AP info bundles only while it is set.
     */
    private String mCurrentConnectedApMacAddress = null;
    private String mCurrentConnectedApSsid;
    private int mCurrentConnectedApFrequency;
    private int mCurrentConnectedApAuthType;
    private int mCurrentConnectedApType;
    private int mCurrentConnectedApStandard;
    /**
     * Connection start time; each bundle's usedTime is measured from it.
     */
    private long mCurrentConnectedApTimestamp;

    /**
     * Connection info saved when a calculator was last added or the inactive-interface check last
     * ran; it is compared by BSSID to detect a change of AP.
     */
    private WifiInfo mLastWifiInfo;
    private WifiInfo mCurrentWifiInfo;
    private boolean mWifiConnected = false;

    /**
     * If has primary interface active, this value stores primary freq value. Otherwise, set invalid value -1.
     */
    private int mPrimaryFreq = -1;

    private IntentFilter mFilter;
    private BroadcastReceiver mReceiver;

    /**
     * If no NefidInterface instance is available, this returns before the listener, WifiManager
     * and receiver are set up; the object then gets no updates and its getters return 0.
     */
    public ThroughputCalculation(Context context, ThroughputCallback callback) {
        mContext = context;
        mThroughputCallback = callback;
        mNefidInterface = NefidInterface.getInstance(context);
        if (mNefidInterface == null) {
            CaeLog.e(TAG, "NefidInterface.getInstance() returned null");
            return;
        }
        mNefidListener = new NefidListener();
        // register the NEFI listener.
        mNefidInterface.registerNefidInfoListener(mNefidListener, 1, "all", 1, 0, 2);
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo initialInfo = mWifiManager.getConnectionInfo();
        // A new primary frequency is taken only while associated with a network, so band routing
        // works before the first COMPLETED broadcast arrives.
        if (initialInfo != null && initialInfo.getNetworkId() != WifiConfiguration.INVALID_NETWORK_ID) {
            mPrimaryFreq = initialInfo.getFrequency();
        }
        initReceiver();
    }

    private void initReceiver() {
        mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleStateChanged(intent);
            }
        };
        // From here on, all three actions go to handleStateChanged.
        mContext.registerReceiver(mReceiver, mFilter);
    }

    private void handleStateChanged(Intent intent) {
        String action = intent.getAction();
        if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
            // Supplicant state changed
            SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            // The calculators and both snapshots are dropped here, so the next listener report
            // creates fresh calculators without being blocked by the same-AP check.
            if (state != null && state == SupplicantState.DISCONNECTED) {
                // Wi-Fi connection is lost
                clearSingleThroughputCalculationInstances();
                mLastWifiInfo = null;
                mCurrentWifiInfo = null;
                mPrimaryFreq = -1;
            } else if (state != null && state == SupplicantState.COMPLETED) {
                // Wi-Fi has connected successfully
                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    mPrimaryFreq = wifiInfo.getFrequency();
                    CaeLog.d(TAG, "Primary Wi-Fi connected, frequency: " + mPrimaryFreq);
                }
            }
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // Wi-Fi state changed (enabled/disabled)
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            // Only the disabled state is handled; unlike a supplicant disconnect, this leaves
            // mPrimaryFreq as it is.
            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                // Wi-Fi is disabled
                clearSingleThroughputCalculationInstances();
                mLastWifiInfo = null;
                mCurrentWifiInfo = null;
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            // Network state changed (NetworkInfo changed)
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                boolean isWifiConnected = networkInfo.isConnected();
                if (isWifiConnected) {
                    mThroughputCallback.onWifiConnectStateChanged(1);
                    // Wi-Fi is connected
                    WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

                    if (wifiInfo != null) {
                        mCurrentConnectedApMacAddress = wifiInfo.getBSSID();
                        mCurrentConnectedApSsid = wifiInfo.getSSID();
                        mCurrentConnectedApFrequency = wifiInfo.getFrequency();
                        mCurrentConnectedApTimestamp = System.currentTimeMillis();
                        mCurrentConnectedApAuthType = CaeUtil.getWiFiAuthTypeFromWifiInfo(wifiInfo);
                        mCurrentConnectedApStandard = wifiInfo.getWifiStandard();
                        // -1 stays when no saved configuration has a matching SSID; otherwise 1
                        // means metered and 0 means not metered.
                        mCurrentConnectedApType = -1;
                        // The type of the network is not available in WifiInfo, but in the WifiConfiguration.
                        List<WifiConfiguration> configuredNetworks = mWifiManager.getConfiguredNetworks();
                        // The first saved configuration whose SSID string equals the connection's
                        // SSID decides the type.
                        for (WifiConfiguration config : configuredNetworks) {
                            if (config.SSID.equals(mCurrentConnectedApSsid)) {
                                boolean metered = WifiConfiguration.isMetered(config, wifiInfo);
                                mCurrentConnectedApType = metered ? 1 : 0;
                                break;
                            }
                        }
                    }
                } else {
                    // Intermediate states such as connecting or authenticating keep the snapshot.
                    // Only a full disconnect clears it, and the null MAC stops bundle emission in
                    // the listener.
                    if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                        mThroughputCallback.onWifiConnectStateChanged(0);
                        mCurrentConnectedApMacAddress = null;
                        mCurrentConnectedApSsid = null;
                        mCurrentConnectedApFrequency = Integer.MIN_VALUE;
                        mCurrentConnectedApTimestamp = Long.MAX_VALUE;
                        mCurrentConnectedApAuthType = 0;
                        mCurrentConnectedApStandard = 0;
                    }
                }
            }
        }
    }

    private void clearSingleThroughputCalculationInstances() {
        calculationMap.clear();
    }

    /**
     * Two frequencies count as the same band when CaeUtil.getCurrentWifiBand maps them to equal
     * values.
     */
    private boolean isSameBand(int firstFreq, int secondFreq) {
        return CaeUtil.getCurrentWifiBand(firstFreq) == CaeUtil.getCurrentWifiBand(secondFreq);
    }

    /**
     * Returns 0 when there is no "wlan0" calculator, for example right after a disconnect has
     * cleared the map.
     */
    public int getThroughput() {
        SingleThroughputCalculation calculation = calculationMap.get(PRIMARY_INTERFACE);
        if (calculation != null) {
            return calculation.getThroughput();
        }
        return 0;
    }

    public int getThroughputJitter() {
        SingleThroughputCalculation calculation = calculationMap.get(PRIMARY_INTERFACE);
        if (calculation != null) {
            return calculation.getThroughputJitter();
        }
        return 0;
    }

    public float getThroughputJitterWeight() {
        SingleThroughputCalculation calculation = calculationMap.get(PRIMARY_INTERFACE);
        if (calculation != null) {
            return calculation.getThroughputJitterWeight();
        }
        return 0F;
    }

    public void setThroughputCallback(ThroughputCallback callback) {
        mThroughputCallback = callback;
    }

    /**
     * Only calculators already in the map get this JSON. A calculator created later is built here
     * without it.
     */
    public void updateThroughputFormulaConfigs(String json) {
        for (SingleThroughputCalculation calculation : calculationMap.values()) {
            calculation.updateThroughputFormulaConfigs(json);
        }
    }

    public void updateThroughputJitterSegmentConfigs(String json) {
        for (SingleThroughputCalculation calculation : calculationMap.values()) {
            calculation.updateThroughputJitterSegmentConfigs(json);
        }
    }

    /**
     * Unlike the other update methods, this writes the shared static ThroughputPredictor
     * configuration, so it takes effect whether or not any calculator exists.
     */
    public void updateThroughputFormulaConfigs2(String json) {
        ThroughputConfigLoader.applyConfigFromJson(json);
    }

    public void updateThroughputJitterWeightProportion(float value) {
        for (SingleThroughputCalculation calculation : calculationMap.values()) {
            calculation.updateThroughputJitterWeightProportion(value);
        }
    }

    /**
     * Runs on binder threads when the NEFI service reports.
     */
    private final class NefidListener extends INefiListener.Stub {

        @Override
        public void OnInfoChanged(int msgId, List<NefiInfoParcel> infoParcelList) {
            // A bundle is built only for a report of exactly one parcel while an AP is known. For
            // example, if the connection started at 10,000 ms and the time is now 70,000 ms,
            // usedTime is 60,000.
            if (infoParcelList != null && infoParcelList.size() == 1) {
                if (mCurrentConnectedApMacAddress != null) {
                    NefiInfoParcel nefiInfoParcel = infoParcelList.get(0);
                    long currentTimestamp = System.currentTimeMillis();
                    Bundle bundle = new Bundle();
                    bundle.putString("bssid", mCurrentConnectedApMacAddress);
                    bundle.putString("ssid", mCurrentConnectedApSsid);
                    bundle.putInt("rssi", nefiInfoParcel.sta_info.signal);
                    bundle.putInt("frequency", mCurrentConnectedApFrequency);
                    bundle.putInt("totalBytes", nefiInfoParcel.sta_info.rx_bytes + nefiInfoParcel.sta_info.tx_bytes);
                    bundle.putLong("usedTime", currentTimestamp - mCurrentConnectedApTimestamp);
                    bundle.putLong("timestamp", System.currentTimeMillis());
                    bundle.putInt("authType", mCurrentConnectedApAuthType);
                    bundle.putInt("apType", mCurrentConnectedApType);
                    bundle.putInt("apStandard", mCurrentConnectedApStandard);
                    mThroughputCallback.onWifiConnectInfoChanged(bundle);
                }
            }
            // A null list passes the check above and fails in the loop. That exception, and any
            // other, is logged here and ends processing of the report.
            try {
                List<String> activeInterfaces = new ArrayList<>();
                for (NefiInfoParcel info : infoParcelList) {
                    String interfaceName = info.ifName;
                    activeInterfaces.add(interfaceName);
                    // only when Wi-Fi connect successfully, will the instance be added.
                    if (!calculationMap.containsKey(interfaceName)) {
                        // Do not add a new instance while still connected to the same AP as last time.
                        mCurrentWifiInfo = mWifiManager.getConnectionInfo();
                        boolean isAddCurrentInstance = true;
                        // For interfaces other than "wlan1", no calculator is added when a
                        // previous snapshot exists and either there is no current info or the
                        // BSSID is unchanged. For example, last BSSID X and current X means
                        // nothing is added; after a disconnect, mLastWifiInfo is null, so one is
                        // added.
                        if (!SECONDARY_INTERFACE.equals(interfaceName) && mLastWifiInfo != null && (mCurrentWifiInfo == null || mCurrentWifiInfo.getBSSID().equals(mLastWifiInfo.getBSSID()))) {
                            isAddCurrentInstance = false;
                        }
                        if (isAddCurrentInstance) {
                            SingleThroughputCalculation calculation = new SingleThroughputCalculation(mContext, interfaceName, new SingleThroughputCalculation.SingleThroughputCallback() {
                                @Override
                                public void onThroughputChanged(int frequency, int throughput, int jitter, float weight) {
                                    // Routing goes by the band each calculator reports. With a
                                    // primary frequency of 5180, a result at 5200 goes to
                                    // onThroughputChanged, while one at 2437 goes to
                                    // onSecondaryThroughputChanged, provided CaeUtil puts these
                                    // frequencies in different bands.
                                    if (isSameBand(frequency, mPrimaryFreq) && mThroughputCallback != null) {
                                        mThroughputCallback.onThroughputChanged(throughput, jitter, weight);
                                    } else if (mThroughputCallback != null) {
                                        mThroughputCallback.onSecondaryThroughputChanged(throughput, jitter, weight);
                                    }
                                }
                            });
                            calculationMap.put(interfaceName, calculation);
                            // Later reports compare against this snapshot to decide whether the AP
                            // changed.
                            mLastWifiInfo = mCurrentWifiInfo;
                        } else {
                            CaeLog.d(TAG, "Not adding active SingleThroughputCalculation instance as no connection was built.");
                        }
                    }
                    // This also feeds a calculator created just above, so its first parcel is not
                    // lost.
                    SingleThroughputCalculation calculation = calculationMap.get(interfaceName);
                    if (calculation != null) {
                        calculation.updateWithInfoParcel(info);
                    }
                }
                // Remove calculations for interfaces that are no longer active
                List<String> inactiveInterfaces = new ArrayList<>();
                for (String interfaceName : calculationMap.keySet()) {
                    if (!activeInterfaces.contains(interfaceName)) {
                        inactiveInterfaces.add(interfaceName);
                    }
                }
                if (!inactiveInterfaces.isEmpty() && mWifiManager != null) {
                    boolean isRemoveInactiveInterfaces = false;
                    mCurrentWifiInfo = mWifiManager.getConnectionInfo();
                    // Missing interfaces are removed only when no network is associated or the
                    // BSSID differs from the last snapshot. A gap in one report while on the same
                    // AP keeps them.
                    if (mCurrentWifiInfo != null && (mCurrentWifiInfo.getNetworkId() == WifiConfiguration.INVALID_NETWORK_ID || (mLastWifiInfo != null && !mCurrentWifiInfo.getBSSID().equals(mLastWifiInfo.getBSSID())))) {
                        isRemoveInactiveInterfaces = true;
                    }
                    if (isRemoveInactiveInterfaces) {
                        CaeLog.d(TAG, "Removing " + inactiveInterfaces.size() + " inactive interfaces from calculationMap");
                        inactiveInterfaces.forEach(calculationMap::remove);
                    } else {
                        CaeLog.d(TAG, "Not removing inactive interfaces as no connection was dropped.");
                    }
                    // Updated whether or not anything was removed, so the next BSSID comparison
                    // starts from this report.
                    mLastWifiInfo = mCurrentWifiInfo;
                }
            } catch (Exception e) {
                CaeLog.e(TAG, "Exception in OnInfoChanged: " + e.getMessage(), e);
            }
        }

        /**
         * Wi-Fi stats reports are ignored.
         */
        @Override
        public void OnWifiStatsChanged(List<WifiStatsParcel> list) throws RemoteException {

        }
    }
}
