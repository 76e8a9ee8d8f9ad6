package com.obderel.cae.smartNetwork.qoe;

/*
 * Cellular quality of experience callback.
 */
public interface CellularQoECallback {
    /**
     * @param stats The L2 quality of experience stats
     */
    void onCellularL2EvaluateReport(CellularQoeEvaluateStats stats);

    /**
     * @param param The cellular quality of experience parameters
     */
    void onCellularQoEParamUpdate(CellularQoEParam param);
}
