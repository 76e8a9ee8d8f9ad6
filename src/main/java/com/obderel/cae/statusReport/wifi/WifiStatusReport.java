/*
 * Watches Wi-Fi and screen broadcasts, plus the per-interface link statistics pushed by the Nefid
 * service, and forwards connection, power, gateway and link-quality reports to the
 * CaeWifiStatusCollect singleton. Broadcasts set the shared connected flag and clear all
 * per-interface agent state when the connection drops or Wi-Fi is turned off. A connect event
 * starts a job on a dedicated handler thread that refreshes the same-channel AP count and the ARP
 * neighbour count every three minutes while connected. The Nefid callback keeps one
 * LinkLayerQualityAgent per reported interface, feeds each stats sample to it along with those
 * cached counts, and discards agents for interfaces that are no longer reported once the
 * connection has dropped or changed BSSID.
 */
package com.obderel.cae.statusReport.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.net.module.util.Inet4AddressUtils;
import com.syteto.caed.INefiListener;
import com.syteto.caed.NefiInfoParcel;
import com.syteto.caed.WifiStatsParcel;
import com.obderel.cae.libs.wifi.LinkLayerQuality;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class WifiStatusReport {
    private static final String TAG = "WifiStatusReport";

    private Context mContext;
    private WifiManager mWifiManager;
    private WifiInfo mCurrentWifiInfo;
    /**
     * Connection snapshot taken at the last agent-creation or stale-removal check; its BSSID is
     * compared with the current one to tell a new or switched connection from the same one.
     */
    private WifiInfo mLastWifiInfo;

    private BroadcastReceiver mReceiver;
    private IntentFilter mFilter;
    private DhcpInfo mDhcpInfo;
    /**
     * Set by the connected and COMPLETED broadcasts and cleared on DISCONNECTED or Wi-Fi disabled;
     * the handler thread reads it to decide whether to reschedule the periodic refresh.
     */
    private boolean mWifiConnected = false;

    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private CaeWifiStatusCollect mCaeWifiStatusCollect;
    private static final int WIFI_STATUS_REPORT_EVENT_PERIOD = 2;

    private int MSG_HANDLE_HEAVYINFOUPDATE = 1;
    /**
     * 3 * 60 * 1000 = 180000 ms, so while connected the counts are refreshed every three minutes.
     */
    private int HEAVYINFO_UPDATE_INTERVAL = 3 * 60 * 1000;
    private CaeWifiInfo mCaeWifiInfo;

    private NefidInterface mNefidInterface;
    private NefidListener mNefidListener = null;

    // 维护多个LinkLayerQualityAgent实例的哈希表，key为接口名称（如wlan0、wlan1）
    private final Map<String, LinkLayerQualityAgent> linkLayerQualityAgentMap = new ConcurrentHashMap<>();
    /**
     * Both counts are written on the handler thread and read by the Nefid stats callback, which
     * passes whatever values were last stored.
     */
    private int mNeibourCount = 0;
    private int mCurrChanApCount = 0;

    public WifiStatusReport(Context context) {
        mContext = context;
        mWifiManager = (android.net.wifi.WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mCaeWifiStatusCollect = CaeWifiStatusCollect.getInstance();
        // The collector is initialised here, before any broadcast or stats callback can call one
        // of its report methods.
        mCaeWifiStatusCollect.init(mContext, mWifiManager);

        mHandlerThread = new HandlerThread("linklayer_quality");
        mHandlerThread.start();
        // Messages sent to mHandler run on the "linklayer_quality" thread, which keeps the
        // scan-result and /proc file work off the broadcast receiver's thread.
        mHandler = new WifiStatusReportProcessHandler(mHandlerThread.getLooper());
        mCaeWifiInfo = new CaeWifiInfo();

        // Register to Nefid Service
        mNefidInterface = NefidInterface.getInstance(mContext);
        mNefidListener = new NefidListener();
        // Registration happens in the constructor, so stats callbacks may arrive before
        // startMonitoring registers the broadcast receiver.
        mNefidInterface.registerNefidInfoListener(mNefidListener, 16, "all", 0, 0, WIFI_STATUS_REPORT_EVENT_PERIOD);
        CaeLog.d(TAG, "registerNefidInfoListener");

    }

    private void initReceiver() {
        mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(Intent.ACTION_SCREEN_ON);
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        CaeLog.d(TAG, "initReceiver");
        // Every filtered action is handled in handleStateChanged on the thread that delivers the
        // broadcast.
        mReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                handleStateChanged(intent);
            }
        };
    }

    private void handleStateChanged(Intent intent) {
        String action = intent.getAction();
        CaeLog.d(TAG, "onReceive : " + action);

        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected()) {
                reportUPnPDeviceInfo();
                mWifiConnected = true;
                // The hasMessages check stops repeated connected broadcasts from starting a second
                // self-rescheduling chain. The first refresh runs immediately.
                if (!mHandler.hasMessages(MSG_HANDLE_HEAVYINFOUPDATE)) {
                    mHandler.sendEmptyMessage(MSG_HANDLE_HEAVYINFOUPDATE);
                }
                CaeLog.d(TAG, "network is connected");
            }
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
            SupplicantState state = (SupplicantState) intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            CaeLog.d(TAG, "Receive action: " + action + " state = " + state);
            // Clearing the map and both snapshots means the next stats sample for any interface is
            // treated as a new connection.
            if (state == SupplicantState.DISCONNECTED) {
                CaeLog.d(TAG, "network is disconnected");
                mWifiConnected = false;
                linkLayerQualityAgentMap.clear();
                mLastWifiInfo = null;
                mCurrentWifiInfo = null;
                CaeLog.d(TAG, "All LinkLayerQualityAgent instances removed due to no WiFi connection.");
            }
            // Runs for every supplicant state, including the DISCONNECTED case above. For
            // COMPLETED it runs before updateCaeWifiInfo refreshes the info it is given.
            reportConnectionTime(state);
            if (state == SupplicantState.COMPLETED) {
                updateCaeWifiInfo(mWifiManager.getConnectionInfo());
                mWifiConnected = true;
            }
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            if (state == WifiManager.WIFI_STATE_DISABLED) {
                // The disconnect is reported only if a connection was being tracked, so turning
                // off Wi-Fi while already disconnected does not produce another disconnect report.
                if (mWifiConnected) {
                    mWifiConnected = false;
                    reportConnectionTime(SupplicantState.DISCONNECTED);
                    linkLayerQualityAgentMap.clear();
                    mLastWifiInfo = null;
                    mCurrentWifiInfo = null;
                    CaeLog.d(TAG, "All LinkLayerQualityAgent instances removed due to WiFi disabled.");
                }
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Screen state is passed as 0 for off and 1 for on.
            reportPowerStats(0);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            reportPowerStats(1);
        }
    }

    public void startMonitoring() {
        CaeLog.d(TAG, "Starting Wi-Fi status report monitoring");
        registerReceiver();
    }

    private void registerReceiver() {
        // Returns early if a receiver is already registered, so calling startMonitoring twice
        // registers only once.
        if (mReceiver != null) return;
        initReceiver();
        mContext.registerReceiver(mReceiver, mFilter);
    }

    private void reportUPnPDeviceInfo() {
        mDhcpInfo = mWifiManager.getDhcpInfo();
        if (mDhcpInfo == null) return;
        // DhcpInfo stores the gateway as an int. It is turned into an InetAddress so the collector
        // gets a dotted IPv4 string.
        InetAddress inetAddress = Inet4AddressUtils.intToInet4AddressHTL(mDhcpInfo.gateway);
        String gatewayIP = inetAddress.getHostAddress();
        String gatewayBSSID = mWifiManager.getConnectionInfo().getBSSID();
        if (mCaeWifiStatusCollect != null) {
            mCaeWifiStatusCollect.reportUPnPDeviceInfo(gatewayIP, gatewayBSSID, mCaeWifiInfo.makeCopy());
        }
    }

    private void reportConnectionTime(SupplicantState state) {
        if (mCaeWifiStatusCollect != null) {
            mCaeWifiStatusCollect.reportConnectionTime(state, mCaeWifiInfo.makeCopy());
        }
    }

    private void reportPowerStats(int screenstate) {
        if (mCaeWifiStatusCollect != null) {
            mCaeWifiStatusCollect.reportPowerStats(screenstate);
        }
    }

    private void updateCaeWifiInfo(WifiInfo connectionInfo) {
        if (mCaeWifiInfo != null) {
            mCaeWifiInfo.updateCaeWifiInfo(connectionInfo);
        }
    }

    private void reportLinkLayerQuality(LinkLayerQuality linkLayerQuality) {
        WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
        // The sample is forwarded only while getConnectionInfo returns a non-null value.
        if (mCaeWifiStatusCollect != null && connectionInfo != null) {
            mCaeWifiStatusCollect.reportLinkLayerQuality(linkLayerQuality);
        }
    }

    private int getCurrChannelApCount() {
        WifiInfo currentInfo = mWifiManager.getConnectionInfo();
        if (currentInfo == null) {
            CaeLog.d(TAG, "Cannot get current WiFi connection info");
            return 0;
        }
        // Channels are matched by frequency. For example, if the connection is at 2437 MHz and the
        // scan lists APs at 2437, 2437 and 2412 MHz, the result is 2. The connected AP is counted
        // too when it appears in the scan list.
        int currentFreq = currentInfo.getFrequency(); // 关键：用频率匹配信道
        List<ScanResult> scanResults = mWifiManager.getScanResults();
        if (scanResults == null || scanResults.isEmpty()) {
            CaeLog.d(TAG, "No available scan results");
            return 0;
        }
        int count = 0;
        // 按频率统计与当前连接网络同信道的AP（无视SSID）
        for (ScanResult result : scanResults) {
            if (result.frequency == currentFreq) {
                count++;
            }
        }
        CaeLog.d(TAG, "Current channel AP count: " + count + " on frequency: " + currentFreq + "MHz");
        return count;
    }

    /**
     * Counts the entries in the kernel ARP table, /proc/net/arp, that have a well-formed, non-zero
     * MAC address. If the read fails, it returns the count reached so far, or 0 if the file cannot
     * be opened.
     */
    private int getNeibourCountByArp() {
        int count = 0;
        final String ARP_FILE_PATH = "/proc/net/arp";
        try (BufferedReader br = new BufferedReader(new FileReader(ARP_FILE_PATH))) {
            // 跳过标题行（每个字段含义）
            br.readLine();
            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) continue;
                String[] fields = line.split("\\s+");
                // 字段至少包含6个：IP地址、硬件类型、标志、MAC地址、掩码、设备
                if (fields.length < 6) continue;
                // 提取关键字段（根据ARP表结构：0=IP,2=标志,3=MAC）
                String ipAddress = fields[0];
                String macAddress = fields[3];
                // The flag is only logged. Entries are not filtered by it or by interface.
                String flag = fields[2];
                // 过滤规则：
                // 1. 无效MAC（00:00:00:00:00:00 或 格式错误）
                if ("00:00:00:00:00:00".equals(macAddress)) continue;
                // This rejects rows whose MAC field does not have exactly six colon-separated hex
                // pairs.
                if (!macAddress.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")) continue;
                // 有效ARP条目：符合所有条件则计数
                count++;
                CaeLog.d(TAG, String.format("ARP Entry - IP: %-15s MAC: %s Flag: %s", ipAddress, macAddress, flag));
            }
        } catch (FileNotFoundException e) {
            CaeLog.e(TAG, "ARP file not found", e);
        } catch (IOException e) {
            CaeLog.e(TAG, "Error reading ARP file", e);
        } catch (Exception e) {
            CaeLog.e(TAG, "Unexpected error in ARP processing", e);
        }
        return count;
    }

    public void unRegisterReceiver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            // Nulling the receiver lets registerReceiver register a new one after stopMonitoring.
            mReceiver = null;
        }
    }

    public void stopMonitoring() {
        CaeLog.d(TAG, "Stopping wifi status report monitoring");
        unRegisterReceiver();

        if (linkLayerQualityAgentMap != null) {
            for (LinkLayerQualityAgent agent : linkLayerQualityAgentMap.values()) {
                if (agent != null) {
                    // Each agent is cleaned up before the map is cleared. Agents removed on
                    // disconnect or as stale entries are just dropped from the map.
                    agent.cleanup();
                }
            }
            linkLayerQualityAgentMap.clear();
        }
        mCaeWifiStatusCollect.cleanup();
    }

    class WifiStatusReportProcessHandler extends Handler {

        public WifiStatusReportProcessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Both counts are refreshed and the job is rescheduled only while connected. After a
            // disconnect the chain stops until the next connected broadcast sends a new message.
            if (msg.what == MSG_HANDLE_HEAVYINFOUPDATE) {
                mCurrChanApCount = getCurrChannelApCount();
                mNeibourCount = getNeibourCountByArp();
                if (mWifiConnected) {
                    Message newMsg = mHandler.obtainMessage();
                    newMsg.what = MSG_HANDLE_HEAVYINFOUPDATE;
                    mHandler.sendMessageDelayed(newMsg, HEAVYINFO_UPDATE_INTERVAL);
                }
            }
        }
    }

    /**
     * Receives the interface statistics that the Nefid service pushes. Its callbacks create, feed
     * and remove entries in linkLayerQualityAgentMap.
     */
    private final class NefidListener extends INefiListener.Stub {
        public NefidListener() {
            if (mWifiManager != null) {
                // Runs before registration, so it seeds the current snapshot. With mLastWifiInfo
                // null, the first interface reported with a BSSID gets an agent.
                mCurrentWifiInfo = mWifiManager.getConnectionInfo();
                mLastWifiInfo = null;
            }
        }

        /**
         * Event notifications are ignored. Only the Wi-Fi stats callback is handled.
         */
        @Override
        public void OnInfoChanged(int eventId, List<NefiInfoParcel> infoList) {
        }

        @Override
        public void OnWifiStatsChanged(List<WifiStatsParcel> wifiinfoList) {
            // 遍历当前轮询周期内的所有活跃接口（可能是1个或2个）
            List<String> activeIfNames = new ArrayList<>();
            // Each element is one active interface. Its name is recorded so that agents for
            // interfaces missing from this sample can be found afterwards.
            for (WifiStatsParcel wifiStatsParcel : wifiinfoList) {
                String ifName = wifiStatsParcel.ifName;
                activeIfNames.add(ifName);
                boolean isNewConnection = false;

                // 1. 该接口无对应的LinkLayerQualityAgent → 创建新实例（新连接）
                if (!linkLayerQualityAgentMap.containsKey(ifName)) {
                    mCurrentWifiInfo = mWifiManager.getConnectionInfo();
                    // 另一接口已有实例 → 同一连接已建立
                    isNewConnection = mCurrentWifiInfo != null && mCurrentWifiInfo.getBSSID() != null &&
                            (mLastWifiInfo == null || !linkLayerQualityAgentMap.isEmpty() || !mCurrentWifiInfo.getBSSID().equals(mLastWifiInfo.getBSSID()));
                    if (isNewConnection) {
                        CaeLog.d(TAG, "Creating new LinkLayerQualityAgent for interface: " + ifName);
                        LinkLayerQualityAgent agent = new LinkLayerQualityAgent(mContext, ifName);
                        linkLayerQualityAgentMap.put(ifName, agent);
                    } else {
                        CaeLog.d(TAG, "Not adding active LinkLayerQualityAgent instance as no connection was built.");
                    }
                    // The snapshot is updated whether or not an agent was created, so the next
                    // unknown interface is compared against this connection.
                    mLastWifiInfo = mCurrentWifiInfo;
                }
                int currChanCount = mCurrChanApCount;
                int neibourcount = mNeibourCount;
                // When more than one interface reports, both counts are sent as -1. The cached
                // values are computed from the single connection that getConnectionInfo returns.
                if (wifiinfoList.size() > 1) {
                    currChanCount = -1;
                    neibourcount = -1;
                }
                // 2. 更新该接口的链路质量数据
                LinkLayerQualityAgent currentAgent = linkLayerQualityAgentMap.get(ifName);
                if (currentAgent != null) {
                    // Exceptions are caught per interface, so one failing agent does not stop the
                    // others or the stale-entry pass below.
                    try {
                        currentAgent.updateLinkLayerQuality(wifiStatsParcel, currChanCount, neibourcount);
                        reportLinkLayerQuality(currentAgent.getLinkLayerQuality());
                    } catch (Exception e) {
                        CaeLog.e(TAG, "Exception while updating LinkLayerQualityAgent for interface: " + ifName, e);
                    }
                }
            }
            // Stale names are collected first and removed afterwards, instead of removing entries
            // while iterating over the key set.
            List<String> toRemove = new ArrayList<>();
            for (String existingIfName : linkLayerQualityAgentMap.keySet()) {
                if (!activeIfNames.contains(existingIfName)) {
                    toRemove.add(existingIfName);
                }
            }
            // 仅当有失效条目且WiFi管理器有效时才处理
            if (!toRemove.isEmpty() && mWifiManager != null) {
                mCurrentWifiInfo = mWifiManager.getConnectionInfo();

                // 判定是否是Wi-Fi断开或网络切换（仅当接口真的消失且切换网络才删除）
                boolean hasDroppedOrSwitched = mCurrentWifiInfo != null &&
                        (mCurrentWifiInfo.getNetworkId() == WifiConfiguration.INVALID_NETWORK_ID ||  // Wi-Fi已断开
                                (mLastWifiInfo != null && !Objects.equals(mLastWifiInfo.getBSSID(), mCurrentWifiInfo.getBSSID())));

                if (hasDroppedOrSwitched) {
                    CaeLog.d(TAG, "Removing " + toRemove.size() + " inactive LinkLayerQualityAgent instances.");
                    toRemove.forEach(linkLayerQualityAgentMap::remove);
                } else {
                    CaeLog.d(TAG, "Not removing inactive LinkLayerQualityAgent instances as no connection was dropped.");
                }

                // 更新最后一次连接状态信息，用于下次对比
                mLastWifiInfo = mCurrentWifiInfo;
            }
        }
    }
}
