/*
 * Reads the serving and neighbouring LTE and NR cells from TelephonyManager and turns each into a
 * CellAwareInfo record. It drops repeats, appends the remaining records to a keyed record file
 * while recording, and passes them to the registered monitor. getCurrentCellInfo and
 * getCurrentCellNeighborInfo read the cell list and call handleCellInfoChange or
 * handleCellNeighborInfoChange, which parse again and check the result against the last accepted
 * serving record or neighbour list. Those two synchronized handlers are the only callers of
 * parseCellInfo and parseCellNeighborInfo, which read and replace the last accepted values.
 * Records are built only on API level 30 and above; other radio types and older levels give null.
 */
package com.obderel.cae.userAware;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.TelephonyManager;

import com.obderel.cae.libs.useraware.CellAwareInfo;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 从最新的移动蜂窝通信数据获取信息-基站标识、信号强度、时间戳等
 * 需要权限：ACCESS_FINE_LOCATION
 */
public class CellAwareInfoManger {

    private static volatile CellAwareInfoManger sInstance;

    private final TelephonyManager mTelephonyManager;
    private static final String TAG = CellAwareInfoManger.class.getSimpleName();
    /**
     * This flag only gates writing records to the file; the duplicate check and monitor callbacks
     * happen either way.
     */
    private final AtomicBoolean mIsRecording = new AtomicBoolean(false);
    /**
     * The window is in milliseconds: a record matching the last accepted one within 5000 ms of it
     * is dropped.
     */
    private static final long REMOVE_DUP_TIME_RANGE = 5000;
    /**
     * This is the last accepted serving-cell record. It is replaced only when a record passes the
     * duplicate check, so the window is measured from this record, not from the latest dropped
     * one.
     */
    private CellAwareInfo lastCellInfo;
    /**
     * This is the last accepted neighbour list; while it is empty, the next non-empty list is
     * always accepted.
     */
    private List<CellAwareInfo> lastCellNeighborInfos = new ArrayList<>();
    private String mCellScanFileKey = "";

    public CellAwareInfoManger(Context context) {
        this.mTelephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The method lock already serializes callers, so the inner check runs under two locks. Only
     * the first caller's context is used to get the TelephonyManager; later arguments are ignored.
     */
    public static synchronized CellAwareInfoManger getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CellAwareInfoManger.class) {
                if (sInstance == null) {
                    sInstance = new CellAwareInfoManger(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public void recordCellFile(String fileKey, File outputFile) {
        this.mCellScanFileKey = fileKey;
        CaeLog.recordFileWithKey(fileKey, outputFile);
    }

    /**
     * Calling with the current state does nothing. Switching on reads the serving cell at once, so
     * the file gets an entry without waiting for a change, unless that entry repeats the last
     * accepted record within the window.
     */
    public void startCellRecord(boolean on) {
        if (mIsRecording.get() == on) return;
        mIsRecording.set(on);

        // 开始记录时不等基站变化，主动获取并记录一次当前基站信息
        if (on) {
            getCurrentCellInfo();
        }
    }

    private static CellAwareInfoMonitor mMonitor = null;

    public void registerMonitor(CellAwareInfoMonitor monitor) {
        CellAwareInfoManger.mMonitor = monitor;
    }

    /**
     * Only the first registered cell in the list is used. handleCellInfoChange may drop it as a
     * repeat, but the returned record is parsed again separately, so the caller gets it even when
     * nothing was logged or forwarded. Returns null with no TelephonyManager, no cell list, no
     * registered cell, a missing permission or an unparseable cell.
     */
    public CellAwareInfo getCurrentCellInfo() {
        // 获取当前小区信息
        try {
            if (this.mTelephonyManager == null) return null;
            List<CellInfo> cellInfoList = this.mTelephonyManager.getAllCellInfo();
            if (cellInfoList == null) return null;
            for (CellInfo cellInfo : cellInfoList) {
                // 如果是当前小区
                if (cellInfo.isRegistered()) {
                    handleCellInfoChange(cellInfo);
                    CellAwareInfo cellAwareInfo = parseCellInfoEx(cellInfo);
                    return cellAwareInfo;
                }
            }
        } catch (SecurityException e) {
            CaeLog.e(TAG, "Missing required permissions", e);
        }
        return null;
    }

    /**
     * Returns an empty list when there is no TelephonyManager, but null when the cell list is null
     * or the permission is missing.
     */
    public List<CellAwareInfo> getCurrentCellNeighborInfo() {
        List<CellAwareInfo> cellAwareInfos = new ArrayList<>();
        try {
            if (this.mTelephonyManager == null) return cellAwareInfos;
            List<CellInfo> cellInfoList = this.mTelephonyManager.getAllCellInfo();
            if (cellInfoList == null) return null;
            for (CellInfo cellInfo : cellInfoList) {
                // 如果不是当前小区
                if (!cellInfo.isRegistered()) {
                    CellAwareInfo cellAwareInfo = parseCellInfoEx(cellInfo);
                    if (cellAwareInfo != null) {
                        cellAwareInfos.add(cellAwareInfo);
                    }
                }
            }
            if (!cellAwareInfos.isEmpty()) {
                // The raw list is passed on, so the handler parses it again and applies the
                // duplicate check; the list returned here is not filtered by that check.
                handleCellNeighborInfoChange(cellInfoList);
            }
        } catch (SecurityException e) {
            CaeLog.e(TAG, "Missing required permissions", e);
            return null;
        }
        return cellAwareInfos;
    }

    // 处理手机当前蜂窝通信基站变化
    public synchronized void handleCellInfoChange(CellInfo cellInfo) {
        CellAwareInfo cellAwareInfo = parseCellInfo(cellInfo);
        if (cellAwareInfo == null) return;

        if (mIsRecording.get()) {
            CaeLog.addTimeLog(cellAwareInfo.toString(),
                    CaeLog.getRecordFile(mCellScanFileKey));
        }

        if (mMonitor != null) {
            mMonitor.onCellInfoChange(cellAwareInfo);
        }
    }

    // 处理手机当前蜂窝通信邻区基站变化
    public synchronized void handleCellNeighborInfoChange(List<CellInfo> cellInfoList) {
        // This runs under the same lock rule as handleCellInfoChange, because
        // parseCellNeighborInfo replaces lastCellNeighborInfos; a null result means no new
        // neighbours to report.
        List<CellAwareInfo> cellAwareInfos = parseCellNeighborInfo(cellInfoList);
        if (cellAwareInfos == null || cellAwareInfos.isEmpty()) return;

        if (mIsRecording.get()) {
            for (CellAwareInfo cellAwareInfo : cellAwareInfos) {
                CaeLog.addTimeLog(cellAwareInfo.toString(),
                        CaeLog.getRecordFile(mCellScanFileKey));
            }
        }

        if (mMonitor != null) {
            mMonitor.onCellNeighourInfoChange(cellAwareInfos);
        }
    }

    // 使用原始CellInfo类型，仅适用于单个小区
    private CellAwareInfo parseCellInfo(CellInfo cellInfo) {
        CellAwareInfo cellAwareInfo = parseCellInfoEx(cellInfo);
        if (shouldSkipDuplicateInfo(cellAwareInfo, lastCellInfo)) {
            return null;
        }
        lastCellInfo = cellAwareInfo;
        return cellAwareInfo;
    }

    // 使用原始CellInfo类型，仅适用于多个邻区列表
    private List<CellAwareInfo> parseCellNeighborInfo(List<CellInfo> cellInfoList) {
        List<CellAwareInfo> cellAwareInfos = new ArrayList<>();
        for (CellInfo cellInfo : cellInfoList) {
            // 如果不是当前小区
            if (!cellInfo.isRegistered()) {
                CellAwareInfo cellAwareInfo = parseCellInfoEx(cellInfo);
                // 跳过无法解析的制式（如2G/3G）
                if (cellAwareInfo != null) {
                    cellAwareInfos.add(cellAwareInfo);
                }
            }
        }
        // Returning null here tells handleCellNeighborInfoChange there is nothing to report.
        if (cellAwareInfos.isEmpty()) return null;

        // The first non-empty list is accepted without comparison.
        if (!this.lastCellNeighborInfos.isEmpty()) {
            if (shouldSkipDuplicateInfos(lastCellNeighborInfos, cellAwareInfos)) {
                return null;
            }
        }
        this.lastCellNeighborInfos = cellAwareInfos;
        return cellAwareInfos;
    }

    private CellAwareInfo parseCellInfoEx(CellInfo cellInfo) {
        if (cellInfo == null) return null;
        // Below API level 29 every cell gives null; cell types other than NR and LTE also give
        // null.
        if (Build.VERSION.SDK_INT < 29) return null;

        if (cellInfo instanceof CellInfoNr) { // 5G
            CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;
            CellIdentityNr cellIdentityNr =
                    (CellIdentityNr) cellInfoNr.getCellIdentity();
            CellSignalStrengthNr cellSignalStrengthNr =
                    (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();
            return parseCellInfoNr(cellIdentityNr, cellSignalStrengthNr);
        } else if (cellInfo instanceof CellInfoLte) { // 4G
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
            CellSignalStrengthLte lteSignal = cellInfoLte.getCellSignalStrength();
            return parseCellInfoLte(cellIdentityLte, lteSignal);
        }
        return null;
    }

    // 提取5G信息
    private CellAwareInfo parseCellInfoNr(CellIdentityNr cellIdentityNr,
                                          CellSignalStrengthNr cellSignalStrengthNr) {
        // This needs API level 30, so on level 29 NR cells also give null.
        if (Build.VERSION.SDK_INT < 30) return null;
        // The timestamp is stored as a formatted string, and shouldSkipDuplicateInfo parses it
        // back to measure the gap between records.
        return new CellAwareInfo.Builder()
                .timestamp(CaeUtil.formatDateToFullString(new Date(System.currentTimeMillis())))
                .standard("NR")
                .arfcn(cellIdentityNr.getNrarfcn())
                .pci(cellIdentityNr.getPci())
                .tac(cellIdentityNr.getTac())
                .ci(cellIdentityNr.getNci())
                .bands(cellIdentityNr.getBands())
                .mcc(cellIdentityNr.getMccString())
                .mnc(cellIdentityNr.getMncString())
                .signalStrength(cellSignalStrengthNr.getSsRsrp())
                .signalQuality(cellSignalStrengthNr.getSsRsrq())
                .level(cellSignalStrengthNr.getLevel())
                .build();
    }

    // 提取 4G 信息
    private CellAwareInfo parseCellInfoLte(CellIdentityLte cellIdentityLte,
                                           CellSignalStrengthLte lteSignal) {
        // This needs API level 30, so on level 29 LTE cells also give null.
        if (Build.VERSION.SDK_INT < 30) return null;
        return new CellAwareInfo.Builder()
                .timestamp(CaeUtil.formatDateToFullString(new Date(System.currentTimeMillis())))
                .standard("LTE")
                .arfcn(cellIdentityLte.getEarfcn())
                .pci(cellIdentityLte.getPci())
                .tac(cellIdentityLte.getTac())
                .ci(cellIdentityLte.getCi())
                .bands(cellIdentityLte.getBands())
                .mcc(cellIdentityLte.getMccString())
                .mnc(cellIdentityLte.getMncString())
                .signalStrength(lteSignal.getRsrp())
                .signalQuality(lteSignal.getRsrq())
                .level(lteSignal.getLevel())
                .build();
    }

    /**
     * 判断是否为重复的小区信息
     */
    private boolean shouldSkipDuplicateInfo(CellAwareInfo currCellInfo,
                                            CellAwareInfo lastCellInfo) {
        // A missing record on either side never counts as a repeat, so the first serving-cell
        // record is always accepted.
        if (currCellInfo == null || lastCellInfo == null) return false;
        // 两次时间戳间隔是否小于REMOVE_DUP_TIME_RANGE毫秒
        Date currTimestamp = CaeUtil.parseFullDateString(currCellInfo.getTimestamp());
        Date lastTimestamp = CaeUtil.parseFullDateString(lastCellInfo.getTimestamp());
        boolean sameTimestamp = CaeUtil.isTimeDiffLessThanMillis(
                currTimestamp, lastTimestamp, REMOVE_DUP_TIME_RANGE);
        // 小区ID相同
        boolean sameCellId = currCellInfo.compareTo(lastCellInfo);
        // 时间窗内且小区ID相同
        if (sameTimestamp && sameCellId) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为重复的多个小区信息
     */
    private boolean shouldSkipDuplicateInfos(List<CellAwareInfo> currCellInfos,
                                             List<CellAwareInfo> lastCellInfos) {
        // A null or empty current list counts as a repeat, while a size change always counts as
        // new.
        if (currCellInfos == null
                || lastCellInfos == null
                || currCellInfos.isEmpty()) {return true;}
        if (currCellInfos.size() != lastCellInfos.size()) {return false;}

        // Lists are compared by index, so the same cells in another order can count as new; the
        // list is a repeat only if every pair is.
        for (int i = 0; i < currCellInfos.size(); i++) {
            CellAwareInfo currCellInfo = currCellInfos.get(i);
            CellAwareInfo lastCellInfo = lastCellInfos.get(i);
            if (!shouldSkipDuplicateInfo(currCellInfo, lastCellInfo)) {
                return false;
            }
        }
        return true;
    }
}
