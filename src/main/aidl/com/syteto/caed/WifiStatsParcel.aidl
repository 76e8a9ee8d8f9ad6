package com.syteto.caed;

import com.syteto.caed.LinkStatsParcel;

parcelable WifiStatsParcel {
    String ifName;
    int freq;
    int txlink_speed;
    int rxlink_speed;
    int deltaRxFcsErr;
    int rxFcsErrLevel;
    int totalTxBytes;
    int deltaTxBytes;
    int txRealSpeed;
    int totalRxBytes;
    int deltaRxBytes;
    int rxRealSpeed;
    int txMode;
    int txMcs;
    int txBw;
    int rxMode;
    int rxMcs;
    int rxBw;
    int ccaScore;
    int perScore;
    int rssiScore;
    int scenario;
    boolean is_mlo_iface;
    List<LinkStatsParcel> linkStats;
}
