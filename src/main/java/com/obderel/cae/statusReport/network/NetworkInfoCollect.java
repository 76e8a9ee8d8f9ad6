/*
 * Collects details about a switch between Wi-Fi and cellular networks for status reporting. A
 * caller marks the start with recordHandoverStartTime and later calls getHandoverInfo with the old
 * network, the new network and a map of NetworkScore objects. That call returns the elapsed time,
 * the direction of the switch, the top task's package and, for Wi-Fi to cellular, a reason taken
 * from the old network's score policies. getWifiInfoForNetwork and getCellInfoForNetwork read
 * radio details for one network from its ConnectivityManager capabilities. The recorded start time
 * is the only non-final field, and reading it clears it.
 */
package com.obderel.cae.statusReport.network;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TelephonyNetworkSpecifier;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthNr;
import android.telephony.TelephonyManager;

import com.obderel.cae.smartNetwork.networkHandover.NetworkScore;

import java.util.HashMap;
import java.util.List;

public class NetworkInfoCollect {
    /**
     * Direction codes stored as the HandoverInfo mode. A mode of 0 means the capabilities were
     * missing or neither Wi-Fi/cellular pattern matched.
     */
    public static final int SWITCH_MODE_WIFI_TO_CELL = 1;
    public static final int SWITCH_MODE_CELL_TO_WIFI = 2;

    /**
     * Reason codes for Wi-Fi to cellular switches. UNKNOWN (0) is also what a new HandoverInfo
     * holds when no score sets a reason.
     */
    public static final int SWITCH_REASON_UNKNOWN = 0;
    public static final int SWITCH_REASON_INVALID = 1;
    public static final int SWITCH_REASON_L2_QOE = 2;
    public static final int SWITCH_REASON_L4_QOE = 3;

    /**
     * Radio technology codes that getCellInfoForNetwork stores as the CellularInfo type.
     */
    public static final int CELL_TYPE_UNKNOWN = 0;
    public static final int CELL_TYPE_GSM = 1;
    public static final int CELL_TYPE_CDMA = 2;
    public static final int CELL_TYPE_LTE = 3;
    public static final int CELL_TYPE_NR = 4;
    public static final int CELL_TYPE_WCDMA = 5;

    private static final String TAG = "NetworkHandoverMetrics";
    private final Context mContext;
    private final ConnectivityManager mConnectivityManager;
    private final TelephonyManager mTelephonyManager;
    private final ActivityManager mActivityManager;
    /**
     * Epoch milliseconds set by recordHandoverStartTime. 0 means no start is pending, and
     * getHandoverTime sets it back to 0 after each read.
     */
    private long mHandoverStartTime;

    public NetworkInfoCollect(Context context) {
        mContext = context;
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Returns null unless the network has Wi-Fi transport, the device runs Q or later, and the
     * capabilities' transport info is a WifiInfo.
     */
    public WifiInfo getWifiInfoForNetwork(Context context, Network network) {
        NetworkCapabilities networkCapabilities = mConnectivityManager.getNetworkCapabilities(network);
        WifiInfo wifiInfo = null;

        if ((networkCapabilities != null) &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                TransportInfo tinfo = networkCapabilities.getTransportInfo();
                if (tinfo instanceof WifiInfo) {
                    wifiInfo = (WifiInfo) tinfo;
                }
            }
        }
        return wifiInfo;
    }

    /**
     * Always returns a non-null CellularInfo. Every field stays 0 when the network is not
     * cellular, the device is below R, or there is no specifier.
     */
    public CellularInfo getCellInfoForNetwork(Context context, Network network) {
        TelephonyManager tmgr = null;
        CellularInfo info = new CellularInfo();

        NetworkCapabilities networkCapabilities =
                mConnectivityManager.getNetworkCapabilities(network);
        if ((networkCapabilities != null) &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                TelephonyNetworkSpecifier specifier = (TelephonyNetworkSpecifier)
                        networkCapabilities.getNetworkSpecifier();
                if (specifier != null) {
                    int subId = specifier.getSubscriptionId();
                    // Binds a TelephonyManager to this network's subscription, so getAllCellInfo
                    // reports the cells of that SIM rather than those of the default one.
                    tmgr = mTelephonyManager.createForSubscriptionId(subId);
                    info.setSubId(subId);
                }
            }

            if (tmgr != null) {
                List<CellInfo> cellInfoList = tmgr.getAllCellInfo();
                // Each entry overwrites the earlier values, so the result describes the last cell
                // in the list. For example, a list of [LTE, NR] yields the NR type, NCI and SS
                // values.
                for (CellInfo cellInfo : cellInfoList) {
                    // NR is tested first and guarded by Q because CellInfoNr exists only from that
                    // level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            cellInfo instanceof CellInfoNr) {
                        info.setType(CELL_TYPE_NR);
                        CellIdentityNr cellIdentityNr = (CellIdentityNr) ((CellInfoNr) cellInfo).getCellIdentity();
                        info.setCellId(cellIdentityNr.getNci());
                        CellSignalStrengthNr cellSignalStrengthNr =
                                (CellSignalStrengthNr)((CellInfoNr) cellInfo).getCellSignalStrength();
                        info.setRsrp(cellSignalStrengthNr.getSsRsrp());
                        info.setSinr(cellSignalStrengthNr.getSsSinr());
                    } else if (cellInfo instanceof CellInfoLte) {
                        info.setType(CELL_TYPE_LTE);
                        info.setCellId(((CellInfoLte)cellInfo).getCellIdentity().getCi());
                        info.setRsrp(((CellInfoLte) cellInfo).getCellSignalStrength().getRsrp());
                        // LTE's RSSNR is stored in the sinr field.
                        info.setSinr(((CellInfoLte)cellInfo).getCellSignalStrength().getRssnr());
                    } else if (cellInfo instanceof CellInfoWcdma) {
                        // WCDMA, GSM and CDMA set only the type and cell id. rsrp and sinr keep
                        // the values from an earlier entry, or 0.
                        info.setType(CELL_TYPE_WCDMA);
                        info.setCellId(((CellInfoWcdma)cellInfo).getCellIdentity().getCid());
                    } else if (cellInfo instanceof CellInfoGsm) {
                        info.setType(CELL_TYPE_GSM);
                        info.setCellId(((CellInfoGsm)cellInfo).getCellIdentity().getCid());
                    } else if (cellInfo instanceof CellInfoCdma) {
                        info.setType(CELL_TYPE_CDMA);
                        info.setCellId(((CellInfoCdma)cellInfo).getCellIdentity().getBasestationId());
                    } else {
                        info.setType(CELL_TYPE_UNKNOWN);
                        info.setCellId(0);
                    }
                }
            }
        }
        return info;
    }

    /**
     * Builds a HandoverInfo. Mode and reason stay 0 and foregroundApp stays null wherever their
     * conditions fail.
     */
    public HandoverInfo getHandoverInfo(Context context,
                                        Network beforeNetwork,
                                        Network afterNetwork,
                                        HashMap<Integer, NetworkScore> scores) {
        HandoverInfo handoverInfo = new HandoverInfo();
        // Consumes the pending start time. If the start was 10000 ms and this runs at 10350 ms,
        // handoverTime is 350 and a second call returns 0 until the start is recorded again.
        handoverInfo.setHandoverTime(getHandoverTime());

        NetworkCapabilities beforeNetworkCapabilities =
                mConnectivityManager.getNetworkCapabilities(beforeNetwork);
        NetworkCapabilities afterNetworkCapabilities =
                mConnectivityManager.getNetworkCapabilities(afterNetwork);

        // If either network has no capabilities, mode stays 0 and the reason logic below is
        // skipped too.
        if (beforeNetworkCapabilities != null && afterNetworkCapabilities != null) {
            if (beforeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    && afterNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                handoverInfo.setMode(SWITCH_MODE_CELL_TO_WIFI);
            } else if (beforeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    && afterNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                handoverInfo.setMode(SWITCH_MODE_WIFI_TO_CELL);
            }
        }

        // Asks for at most one task, the top one; the package of its top activity becomes
        // foregroundApp.
        List<ActivityManager.RunningTaskInfo> taskInfos = mActivityManager.getRunningTasks(1);
        if (taskInfos != null && !taskInfos.isEmpty()) {
            ComponentName topActivity = taskInfos.get(0).topActivity;
            if (topActivity != null) {
                handoverInfo.setForegroundApp(topActivity.getPackageName());
            }
        }

        // Network.toString() yields the netId
        int netId = Integer.parseInt(beforeNetwork.toString());
        // A reason is set only for Wi-Fi to cellular switches. The old network's netId picks the
        // matching scores.
        if (handoverInfo.getMode() == SWITCH_MODE_WIFI_TO_CELL) {
            // For each score of the old network, the first missing policy among 2, 3 and 4 decides
            // the reason. Policies {2} give L2_QOE; {2,3} give L4_QOE. With all three present, the
            // reason is left unchanged. When several scores match, the last one that sets a reason
            // wins.
            for (NetworkScore score : scores.values()) {
                if (netId != score.getNetId()) {
                    continue;
                }
                if (!score.hasPolicy(2)) {
                    handoverInfo.setReason(SWITCH_REASON_INVALID);
                } else if (!score.hasPolicy(3)) {
                    handoverInfo.setReason(SWITCH_REASON_L2_QOE);
                } else if (!score.hasPolicy(4)) {
                    handoverInfo.setReason(SWITCH_REASON_L4_QOE);
                }
            }
        }
        return handoverInfo;
    }

    public void recordHandoverStartTime() {
        mHandoverStartTime = System.currentTimeMillis();
    }

    /**
     * Elapsed milliseconds since recordHandoverStartTime, or 0 when no start is pending.
     */
    private long getHandoverTime() {
        if (mHandoverStartTime == 0L) {
            return 0L;
        }
        long handoverTime = System.currentTimeMillis() - mHandoverStartTime;
        // Clearing the start means one recorded start gives exactly one non-zero time.
        mHandoverStartTime = 0L;
        return handoverTime;
    }

    /**
     * Mutable holder for one switch record. It is an inner class, so each instance belongs to a
     * NetworkInfoCollect.
     */
    public class HandoverInfo {
        private int mode;
        private int reason;
        private String foregroundApp;
        private int failedReason;
        private long handoverTime;
        private int switchTimes;

        public void setMode(int m) { mode = m;}
        public void setReason(int r) {reason = r;}
        public void setForegroundApp(String app) {foregroundApp = app;}
        public void setFailedReason(int r) {failedReason = r;}
        public void setHandoverTime(long t) {handoverTime = t;}
        public void setSwitchTimes(int s) {switchTimes = s;}

        public int getMode() {return mode;}
        public int getReason() {return reason;}
        public String getForegroundApp() {return foregroundApp;}
        public int getFailedReason() {return failedReason;}
        public long getHandoverTime() {return handoverTime;}
        public int getSwitchTimes() {return switchTimes;}

    }

    /**
     * Mutable holder for the cell details of one cellular network. cellId is a long so it can hold
     * an NR NCI from getNci.
     */
    public class CellularInfo {
        private int subId;
        private int type;
        private long cellId;
        private int rsrp;
        private int sinr;

        public void setSubId(int id) {subId = id;}
        public void setType(int t) {type = t;}
        public void setCellId(long id) {cellId = id;}
        public void setRsrp(int r) {rsrp = r;}
        public void setSinr(int s) {sinr = s;}

        public int getSubId() {return subId;}
        public int getType() {return type;}
        public long getCellId() {return cellId;}
        public int getRsrp() {return rsrp;}
        public int getSinr() {return sinr;}
    }
}
