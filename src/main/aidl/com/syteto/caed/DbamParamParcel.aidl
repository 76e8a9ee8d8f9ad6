package com.syteto.caed;

parcelable DbamParamParcel {
    int btc_mode;
    int antenna_isolation;
    int max_tx_power_for_btc;
    int wlan_low_rssi_threshold;
    int bt_low_rssi_threshold;
}
