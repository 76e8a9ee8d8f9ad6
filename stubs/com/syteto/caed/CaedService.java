/*
 * Stand-in for caed, the vendor network daemon, which the app reaches only through
 * ServiceManager.getService("caed") as INefiService. It keeps what it is told (scenario, config,
 * latency level, roam threshold, DBAM parameters, listeners) and, from its own thread about once
 * a second, reports the Wi-Fi link that WifiManager holds (RSSI, link speed, frequency) and the
 * byte counters of TrafficStats to the subscribed INefiListeners. GetL4NetInfo answers with the
 * TCP sockets set with setTcpSockets; raiseWlanCrash / raiseRoam call the IEventListeners.
 * The real daemon reads all of this from the Wi-Fi driver and the kernel.
 */
package com.syteto.caed;

import android.content.Context;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.syteto.caed.events.CaeRoamParcel;
import com.syteto.caed.events.WlanCrashParcel;
import com.syteto.caed.net.IL4NetInfoUpdateCb;
import com.syteto.caed.net.L4NetInfoParcel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CaedService extends INefiService.Stub {
    private static final String TAG = "caed";
    private static final String IFNAME = "wlan0";

    private record Subscription(INefiListener listener, int eventSet) {}

    private final WifiManager mWifiManager;
    private final ScheduledExecutorService mThread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    });
    private final Map<IBinder, Subscription> mListeners = new ConcurrentHashMap<>();
    private final Map<IBinder, IEventListener> mEventListeners = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> mLatencyLevels = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> mRoamThresholds = new ConcurrentHashMap<>();
    private final Map<Integer, DbamParamParcel> mDbamParams = new ConcurrentHashMap<>();
    private volatile List<L4NetInfoParcel> mTcpSockets = new ArrayList<>();
    private volatile int mScenario;
    private volatile int mScenarioUid = -1;
    private volatile String mConfigVersion;
    private volatile String mConfig;
    private long mLastTxBytes = TrafficStats.getTotalTxBytes();
    private long mLastRxBytes = TrafficStats.getTotalRxBytes();

    public CaedService(Context context) {
        mWifiManager = context.getSystemService(WifiManager.class);
        mThread.scheduleAtFixedRate(this::report, 1, 1, TimeUnit.SECONDS);
    }

    /** Ends the reporting thread. */
    public void stop() {
        mThread.shutdownNow();
    }

    private void report() {
        WifiInfo wifi = mWifiManager.getConnectionInfo();
        long tx = TrafficStats.getTotalTxBytes();
        long rx = TrafficStats.getTotalRxBytes();
        int txKbps = (int) ((tx - mLastTxBytes) * 8 / 1000);
        int rxKbps = (int) ((rx - mLastRxBytes) * 8 / 1000);
        mLastTxBytes = tx;
        mLastRxBytes = rx;

        // one entry per associated interface, none while Wi-Fi is not connected
        List<NefiInfoParcel> infos = new ArrayList<>();
        List<WifiStatsParcel> stats = new ArrayList<>();
        if (wifi != null && wifi.getBSSID() != null) {
            StaInfoParcel sta = new StaInfoParcel();
            sta.signal = wifi.getRssi();
            sta.tx_bytes = (int) tx;
            sta.rx_bytes = (int) rx;
            DeltaInfoParcel delta = new DeltaInfoParcel();
            delta.center_freq = wifi.getFrequency();
            delta.rl_tx_link_speed = wifi.getLinkSpeed();
            delta.rl_rx_link_speed = wifi.getLinkSpeed();
            delta.tx_speed_kbps = txKbps;
            delta.rx_speed_kbps = rxKbps;
            NefiInfoParcel info = new NefiInfoParcel();
            info.ifName = IFNAME;
            info.sta_info = sta;
            info.delta_infos = new ArrayList<>(List.of(delta));
            infos.add(info);

            WifiStatsParcel stat = new WifiStatsParcel();
            stat.ifName = IFNAME;
            stat.freq = wifi.getFrequency();
            stat.txlink_speed = wifi.getLinkSpeed();
            stat.rxlink_speed = wifi.getLinkSpeed();
            stat.totalTxBytes = (int) tx;
            stat.totalRxBytes = (int) rx;
            stat.txRealSpeed = txKbps;
            stat.rxRealSpeed = rxKbps;
            stat.scenario = mScenario;
            stat.linkStats = new ArrayList<>();
            stats.add(stat);
        }
        for (Subscription s : mListeners.values()) {
            try {
                if ((s.eventSet() & NEFI_PERIODIC_REPORT_EVENT) != 0) {
                    s.listener().OnInfoChanged(NEFI_PERIODIC_REPORT_EVENT, infos);
                }
                if ((s.eventSet() & NEFI_WIFI_STATS_REPORT_EVENT) != 0) {
                    s.listener().OnWifiStatsChanged(stats);
                }
            } catch (RemoteException | RuntimeException e) {
                Log.w(TAG, "listener failed", e);
            }
        }
    }

    // ---- what the test asks for

    public void setTcpSockets(List<L4NetInfoParcel> sockets) {
        mTcpSockets = new ArrayList<>(sockets);
    }

    public void raiseWlanCrash(WlanCrashParcel crash) throws RemoteException {
        for (IEventListener l : mEventListeners.values()) {
            l.OnRecvWlanCrashEvent(crash);
        }
    }

    public void raiseRoam(CaeRoamParcel roam) throws RemoteException {
        for (IEventListener l : mEventListeners.values()) {
            l.OnRecvCaeRoamEvent(roam);
        }
    }

    public Collection<INefiListener> getListeners() {
        List<INefiListener> listeners = new ArrayList<>();
        mListeners.values().forEach(s -> listeners.add(s.listener()));
        return listeners;
    }

    public Collection<IEventListener> getEventListeners() {
        return new ArrayList<>(mEventListeners.values());
    }

    public int getScenarioUid() {
        return mScenarioUid;
    }

    public String getConfig() {
        return mConfig;
    }

    public Integer getLatencyLevel(int ifacenum) {
        return mLatencyLevels.get(ifacenum);
    }

    public DbamParamParcel getDbamParams(int ifacenum) {
        return mDbamParams.get(ifacenum);
    }

    // ---- INefiService

    @Override
    public void SubscribeListener(INefiListener listener, int eventSet, String ifname, int thresh,
            int method, int freq) {
        mListeners.put(listener.asBinder(), new Subscription(listener, eventSet));
    }

    @Override
    public void UnSubscribeListener(INefiListener listener) {
        mListeners.remove(listener.asBinder());
    }

    @Override
    public void SubscribeEventListener(IEventListener listener) {
        mEventListeners.put(listener.asBinder(), listener);
    }

    @Override
    public void UnSubscribeEventListener(IEventListener listener) {
        mEventListeners.remove(listener.asBinder());
    }

    @Override
    public boolean GetL4NetInfo(IL4NetInfoUpdateCb cb) throws RemoteException {
        for (L4NetInfoParcel socket : mTcpSockets) {
            cb.L4NetInfoUpdate(socket);
        }
        return true;
    }

    @Override
    public void SetCurScenario(int scenario, int uid) {
        mScenario = scenario;
        mScenarioUid = uid;
    }

    @Override
    public int GetCurScenario() {
        return mScenario;
    }

    @Override
    public void SetConfig(String version, String blob) {
        mConfigVersion = version;
        mConfig = blob;
    }

    @Override
    public String GetConfigVersion() {
        return mConfigVersion;
    }

    @Override
    public boolean SetLatencyLevel(int ifacenum, int latencyLevel) {
        mLatencyLevels.put(ifacenum, latencyLevel);
        return true;
    }

    @Override
    public boolean SetRoamRssiThreshold(int ifacenum, int rssiThreshold) {
        mRoamThresholds.put(ifacenum, rssiThreshold);
        return true;
    }

    @Override
    public int GetRoamRssiThreshold(int ifacenum) {
        return mRoamThresholds.getOrDefault(ifacenum, 0);
    }

    @Override
    public boolean SetDbamParams(int ifacenum, DbamParamParcel dbam) {
        mDbamParams.put(ifacenum, dbam);
        return true;
    }

    @Override
    public boolean GetDbamParams(int ifacenum, DbamParamParcel dbam) {
        DbamParamParcel kept = mDbamParams.get(ifacenum);
        if (kept == null) {
            return false;
        }
        dbam.btc_mode = kept.btc_mode;
        dbam.antenna_isolation = kept.antenna_isolation;
        dbam.max_tx_power_for_btc = kept.max_tx_power_for_btc;
        dbam.wlan_low_rssi_threshold = kept.wlan_low_rssi_threshold;
        dbam.bt_low_rssi_threshold = kept.bt_low_rssi_threshold;
        return true;
    }

    // not called by the app
    @Override
    public void GetAllNefiInfo(List<NefiInfoParcel> infos) {
    }

    @Override
    public void GetAllWifiStats(List<WifiStatsParcel> stats) {
    }

    @Override
    public VendorAttrParcel sendVendorCommand(int oui, int subCmd, int ifacenum,
            VendorAttrParcel table, int[] setAttrTypes) {
        return null;
    }

    @Override
    public void StartDetectIP(IIpDetcCallback cb, String ifname, int timeoutMs) {
    }
}
