package com.syteto.caed;

// The same fields as com.obderel.cae.libs.wifi.LinkStatsParcel, which LinkLayerQualityAgent copies them into.
parcelable LinkStatsParcel {
    int link_id;
    int radio_id;
    int center_freq;
    int deltaCcaBusyTime;
    int deltaRadioOnTime;
    int ccaLevel;
    long deltaTxSuccess;
    long deltaTxRetries;
    int txRetrayLevel;
    long deltaTxBad;
    int txBadLevel;
    int deltaRxSuccess;
    int contention_atime_be;
    int contention_atime_bk;
    int contention_atime_vi;
    int contention_atime_vo;
    long txMpduBe;
    long txRetriesBe;
    int txRetranLevelBe;
    long txMpduVi;
    long txRetriesVi;
    int txRetranLevelVi;
    long txMpduVo;
    long txRetriesVo;
    int txRetranLevelVo;
}
