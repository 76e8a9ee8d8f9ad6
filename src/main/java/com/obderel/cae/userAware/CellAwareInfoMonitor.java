/*
 * Receives serving-cell records and neighbour-cell lists that pass CellAwareInfoManger's duplicate
 * check.
 */
package com.obderel.cae.userAware;

import com.obderel.cae.libs.useraware.CellAwareInfo;

import java.util.List;

public interface CellAwareInfoMonitor {
    void onCellInfoChange(CellAwareInfo cellAwareInfo);
    void onCellNeighourInfoChange(List<CellAwareInfo> cellAwareInfoList);
}
