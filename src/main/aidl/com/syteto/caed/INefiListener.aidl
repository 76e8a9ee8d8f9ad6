package com.syteto.caed;

import com.syteto.caed.NefiInfoParcel;
import com.syteto.caed.WifiStatsParcel;

interface INefiListener {
    void OnInfoChanged(int msgId, in List<NefiInfoParcel> infos);
    void OnWifiStatsChanged(in List<WifiStatsParcel> stats);
}
