/*
 * Keeps an in-memory map from cell id to CellNetworkInfo, which is filled from and written back to
 * an XML file in the app's external files directory through CellNetworkStore. Info for a cell id
 * already in the map has its network names merged into the stored entry, while info for a new cell
 * id is stored as given. The map starts empty, so isCellIdMatchSuccess answers false until
 * loadFromStore or addOrUpdateCellInfo has added entries.
 */
package com.obderel.cae.smartNetwork.fastReconnect;

import android.content.Context;

import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CellNetworkManager {

    private final String TAG = "CellNetworkManager";
    private final Context mContext;
    private final String CELL_INFO_XML_PATH_NAME = "/data/";
    private final String CELL_INFO_XML_FILE_NAME = "/cell_info.xml";
    /**
     * One entry per cell id; the entry object stays the same across merges, and only its network
     * list grows.
     */
    private final Map<Long, CellNetworkInfo> mCellNetworkInfoMap = new HashMap<Long, CellNetworkInfo>();

    public CellNetworkManager(Context context) {
        mContext = context;
    }

    public void loadFromStore() {
        // getCellInfoFilePath returns null when getExternalFilesDir returns null, and that null is
        // passed on as is.
        List<CellNetworkInfo> cellNetworkInfoList = CellNetworkStore.readCellInfoFromFile(getCellInfoFilePath());
        for (CellNetworkInfo item : cellNetworkInfoList) {
            // A cell id that appears twice in the file, or that is already in the map, is replaced
            // by the later entry rather than merged.
            mCellNetworkInfoMap.put(item.getCellId(), item);
        }
        for (long cellId : mCellNetworkInfoMap.keySet()) {
            CaeLog.d(TAG, " " + mCellNetworkInfoMap.get(cellId).getNetworkList());
        }
    }

    public void saveToStore() {
        // The values are copied into a new list, so the store is handed a list separate from the
        // map's own view.
        List<CellNetworkInfo> cellNetworkInfoList = new ArrayList<CellNetworkInfo>(mCellNetworkInfoMap.values());
        CellNetworkStore.writeCellInfoToFile(cellNetworkInfoList, getCellInfoFilePath());
    }

    // 判断是否已记录该cellId
    public boolean isCellIdMatchSuccess(long CellId) {
        return mCellNetworkInfoMap.containsKey(CellId);
    }

    public void addOrUpdateCellInfo(CellNetworkInfo cellNetworkInfo) {

        if (cellNetworkInfo == null) {
            return;
        }

        if (isCellIdMatchSuccess(cellNetworkInfo.getCellId())) {
            // 已有该cellId，合并ssid列表
            mergeCellNetworkInfo(mCellNetworkInfoMap.get(cellNetworkInfo.getCellId()), cellNetworkInfo);
        } else {
            // The caller's object is stored itself, so later changes the caller makes to it also
            // show in the map.
            mCellNetworkInfoMap.put(cellNetworkInfo.getCellId(), cellNetworkInfo);
        }
    }

    // 合并时需要确保oldCellInfo和newCellInfo是有相同cellid
    private void mergeCellNetworkInfo(CellNetworkInfo oldCellInfo, CellNetworkInfo newCellInfo) {
        if (oldCellInfo == null || newCellInfo == null) {
            return;
        }

        // Checked again here because this private method is the only place that enforces the
        // same-cell-id rule.
        if (oldCellInfo.getCellId() != newCellInfo.getCellId()) {
            return;
        }

        // Names are checked against the list as it grows, so merging [B, C, C] into [A, B] adds C
        // only once.
        for (String ssid : newCellInfo.getNetworkList()) {

            // oldCellInfo中，没有相应ssid，将cellinfo中的ssid添加进去
            if (!oldCellInfo.getNetworkList().contains(ssid)) {
                oldCellInfo.addNetwork(ssid);
            }
        }

    }

    // 路径：应用外部文件目录下的 data/cell_info.xml
    private String getCellInfoFilePath() {

        File file = mContext.getExternalFilesDir(CELL_INFO_XML_PATH_NAME);
        if (file == null)
            return null;

        // The file name constant begins with a slash, so it is appended straight after the
        // directory's absolute path.
        return file.getAbsolutePath() + CELL_INFO_XML_FILE_NAME;
    }

}
