/*
 * Tracks the serving cell's ID and remembers which Wi-Fi SSIDs were connected under each cell. It
 * tells WifiScanManager when the current cell starts or stops matching a stored one. Construction,
 * cell-location and service-state callbacks, and a media-mounted broadcast all ask
 * TelephonyManager for fresh cell info. The answer arrives in mCellInfoCallback, which extracts
 * the registered cell's ID and, when it changes, stores it with the connected SSID and re-checks
 * the match. A Wi-Fi connect broadcast repeats that for the current cell, and a SIM-absent
 * broadcast clears the cell ID.
 */
package com.obderel.cae.smartNetwork.fastReconnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.CellAwareInfoManger;

import java.util.ArrayList;
import java.util.List;

public class CellNetworkListen extends PhoneStateListener {

    private final String TAG = "CellNetworkListen";
    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    private final Context mContext;
    private TelephonyManager mTelephonyManager;
    private CellNetworkManager mCellNetworkManager;

    /**
     * Long.MAX_VALUE, the same value as UNAVAILABLE, means no cell ID is known, so any real ID
     * reported later counts as a change.
     */
    private long mCellId = Long.MAX_VALUE;
    private static final long UNAVAILABLE = Long.MAX_VALUE;
    private final WifiScanManager mWifiScanManager;
    private boolean mCellIdMatchSuccessStatus = false;

    private WifiManager mWifiManager;

    private IntentFilter mWifiFilter;
    private IntentFilter mTelephonyFilter;

    /**
     * Starts as unknown rather than absent, so cell-info requests go ahead before the first SIM
     * broadcast arrives.
     */
    private int mSimCardState = TelephonyManager.SIM_STATE_UNKNOWN;

    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private static final int REQUEST_CELL_DELAY_TIME_MS = 30000;

    //for cell aware
    private CellAwareInfoManger mCellAwareInfoManger;

    public CellNetworkListen(Context context, WifiScanManager wifiScanManager) {
        mContext = context;
        mWifiScanManager = wifiScanManager;

        mHandlerThread = new HandlerThread("CellNetworkListenThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        init();
    }

    private final Object mCellIdLock = new Object();
    /**
     * The Runnable::run executor runs this directly on whichever thread delivers the result, and
     * an empty list is ignored. The lock makes the compare, store, record and match check a single
     * step, so two overlapping results cannot both see the old ID and both record it.
     */
    private final TelephonyManager.CellInfoCallback mCellInfoCallback = new TelephonyManager.CellInfoCallback() {
        @Override
        public void onCellInfo(List<CellInfo> cellInfo) {
            if (cellInfo.isEmpty()) {
                return;
            }
            long newCellId = getCellIdFromCellInfo(cellInfo);
            synchronized (mCellIdLock) {
                if (newCellId != mCellId) {
                    CaeLog.d(TAG, "cellId change newCellId:" + newCellId + " oldCellId:" + mCellId);
                    mCellId = newCellId;
                    updateCellInfo(mCellId);
                    handleCellIdMatchChanged();
                }
            }
        }
    };

    /**
     * 初始化系统服务并注册广播监听
     */
    private void init() {
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mCellNetworkManager = new CellNetworkManager(mContext);
        // Stored cell-to-SSID records are loaded before any receiver is registered, so the first
        // broadcast already sees them.
        mCellNetworkManager.loadFromStore();

        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mWifiFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mTelephonyFilter = new IntentFilter(ACTION_SIM_STATE_CHANGED);
        mContext.registerReceiver(mWifiStateReceiver, mWifiFilter);
        mContext.registerReceiver(mSimCardStateReceiver, mTelephonyFilter);

        IntentFilter mediaMountedFilter = new IntentFilter();
        mediaMountedFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaMountedFilter.addDataScheme("file");
        mContext.registerReceiver(mMediaMountedReceiver, mediaMountedFilter);

        // Cell info is only requested while external storage reads as mounted; if it mounts later,
        // mMediaMountedReceiver issues the request then.
        if (isExternalStorageMounted()) {
            CaeLog.d(TAG, "external storage already mounted and request cell info.");
            try {
                // requestCellInfoUpdate with a callback exists only from Android Q, so on older
                // releases no cell info is requested here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mTelephonyManager.requestCellInfoUpdate(Runnable::run, mCellInfoCallback);
                }
            } catch (IllegalStateException e) {
                CaeLog.e(TAG, "IllegalStateException: " + e.getMessage());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestCellInfoUpdate();
                    }
                }, REQUEST_CELL_DELAY_TIME_MS);
            }
        }
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        super.onCellLocationChanged(location);
        // Both phone-state callbacks skip the request while the SIM is absent, leaving the cell ID
        // as the SIM receiver set it.
        if (mSimCardState != TelephonyManager.SIM_STATE_ABSENT) {
            requestCellInfoUpdate();
        }
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        if (mSimCardState != TelephonyManager.SIM_STATE_ABSENT) {
            requestCellInfoUpdate();
        }
    }

    private void requestCellInfoUpdate() {
        if (isExternalStorageMounted()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mTelephonyManager.requestCellInfoUpdate(Runnable::run, mCellInfoCallback);
                }
            } catch (IllegalStateException e) {
                CaeLog.e(TAG, "IllegalStateException: " + e.getMessage());
            }
        }
    }

    /**
     * Returns the ID of the first registered cell in the list, or Long.MAX_VALUE when none is
     * registered. The loop also stops at the first registered entry whose type matches no branch,
     * and then returns Long.MAX_VALUE. For example, an unregistered LTE neighbour followed by a
     * registered GSM cell yields the GSM cell's CID. The whole list goes to the cell-aware manager
     * first, whatever the result.
     */
    private long getCellIdFromCellInfo(List<CellInfo> cellInfo) {
        long cellId = Long.MAX_VALUE;

        // get info for cell Aware
        handleCellInfoChangedForAware(cellInfo);

        for (CellInfo info : cellInfo) {
            if (!info.isRegistered()) {
                continue;
            }
            if (info instanceof CellInfoWcdma) {
                CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) info;
                CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
                cellId = cellIdentityWcdma.getCid();
            } else if (info instanceof CellInfoGsm) {
                CellInfoGsm cellInfoGsm = (CellInfoGsm) info;
                CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
                cellId = cellIdentityGsm.getCid();
            } else if (info instanceof CellInfoNr) {
                CellInfoNr cellInfoNr = (CellInfoNr) info;
                // The cast is needed because CellInfoNr.getCellIdentity is declared to return the
                // general CellIdentity type.
                CellIdentityNr cellIdentityNr = (CellIdentityNr) cellInfoNr.getCellIdentity();
                cellId = cellIdentityNr.getNci();
            } else if (info instanceof CellInfoLte) {
                CellInfoLte cellInfoLte = (CellInfoLte) info;
                CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                cellId = cellIdentityLte.getCi();
            } else if (info instanceof CellInfoTdscdma) {
                CellInfoTdscdma cellInfoCdma = (CellInfoTdscdma) info;
                CellIdentityTdscdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
                cellId = cellIdentityCdma.getCid();
            } else if (info instanceof CellInfoCdma) {
                CellInfoCdma cellInfoCdma = (CellInfoCdma) info;
                CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
                cellId = cellIdentityCdma.getBasestationId();
            }
            break;
        }
        return cellId;
    }

    /**
     * Stores the current cell with the SSID of the connected Wi-Fi network. It is skipped when the
     * cell ID is unavailable, Wi-Fi is off, or no network is connected, which getNetworkId reports
     * as -1. The store is written after every update.
     */
    private void updateCellInfo(long cellId) {
        if (cellId == UNAVAILABLE) {
            return;
        }
        if (!mWifiManager.isWifiEnabled()) {
            return;
        }
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getNetworkId() == -1) {
            return;
        }
        CaeLog.d(TAG, "add or update cell info, cellId:" + cellId + ", ssid: " + wifiInfo.getSSID());
        //WifiInfo -> ssid
        List<String> networkList = new ArrayList<>();
        networkList.add(wifiInfo.getSSID());
        mCellNetworkManager.addOrUpdateCellInfo(new CellNetworkInfo(cellId, networkList));
        mCellNetworkManager.saveToStore();
    }

    /**
     * Guards against listening twice; register and unregister toggle it, so repeated calls to
     * either do nothing.
     */
    private boolean register = false;

    /**
     * 注册监听器
     */
    public void register() {
        if (!register) {
            mTelephonyManager.listen(this, LISTEN_CELL_LOCATION | LISTEN_SERVICE_STATE);
            CaeLog.d(TAG, "register LISTEN_CELL_LOCATION and LISTEN_SERVICE_STATE Event!");
            register = true;
        }
    }

    public void unregister() {
        if (register) {
            mTelephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            CaeLog.d(TAG, "unregister ANY_LISTEN Event!");
            register = false;
        }
    }

    private void handleCellIdMatchChanged() {
        // WifiScanManager is told only when the match result differs from the last one sent, which
        // starts false. Moving from a matched cell to an unknown one sends false once, and further
        // unknown cells send nothing.
        boolean isCellIdMatchSuccess = mCellNetworkManager.isCellIdMatchSuccess(mCellId);
        if (isCellIdMatchSuccess != mCellIdMatchSuccessStatus) {
            mCellIdMatchSuccessStatus = isCellIdMatchSuccess;
            mWifiScanManager.handleCellIdMatchChanged(isCellIdMatchSuccess);
        }
    }

    private final BroadcastReceiver mWifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // On each Wi-Fi connect the current cell is linked to the new SSID and the match
                // is re-evaluated. A network joined under an already-known cell is thus stored
                // without waiting for a cell change.
                if (info != null && info.isConnected()) {
                    updateCellInfo(mCellId);
                    handleCellIdMatchChanged();
                }
            }
        }
    };

    private final BroadcastReceiver mSimCardStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(ACTION_SIM_STATE_CHANGED.equals(action)) {
                mSimCardState = mTelephonyManager.getSimState();
                CaeLog.d(TAG, "sim state changed " + mSimCardState);
                switch(mSimCardState) {
                    case TelephonyManager.SIM_STATE_ABSENT:
                        // Once the ID is cleared, updateCellInfo ignores it, so nothing is stored
                        // until mCellInfoCallback reports a new cell ID.
                        mCellId = UNAVAILABLE;
                        handleCellIdMatchChanged();
                        break;
                    // These states only update mSimCardState, which lets phone-state callbacks
                    // request cell info again once the SIM is no longer absent.
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                        break;
                    case TelephonyManager.SIM_STATE_READY:
                        break;
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private final BroadcastReceiver mMediaMountedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
                CaeLog.d(TAG, "receive ACTION_MEDIA_MOUNTED action and requestCellInfoUpdate.");
                requestCellInfoUpdate();
            }
        }
    };

    /**
     *When the cell information is updated, the Cell Aware information is updated
     */
    private void handleCellInfoChangedForAware(List<CellInfo> cellInfo) {
        CaeLog.i(TAG, "handleCellInfoChangedForAware");
        // The cell-aware manager is fetched on every call; a null result skips aware handling,
        // while the caller still extracts the cell ID.
        mCellAwareInfoManger = CellAwareInfoManger.getInstance(mContext);
        if (mCellAwareInfoManger == null) {
            return;
        }

        //cell info
        for (CellInfo info : cellInfo) {
            // Only the first registered cell is passed as the serving cell, while the full list,
            // registered entry included, goes to the neighbour handler.
            if (info.isRegistered()) {
                mCellAwareInfoManger.handleCellInfoChange(info);
                break;
            }
        }

        //cell neighbor info
        mCellAwareInfoManger.handleCellNeighborInfoChange(cellInfo);
    }

    public boolean isExternalStorageMounted() {
        // Only the fully mounted state counts; a read-only mount or removed media returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }else {
            return false;
        }
    }
}
