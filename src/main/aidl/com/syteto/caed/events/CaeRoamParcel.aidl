package com.syteto.caed.events;

parcelable CaeRoamParcel {
    int trigger_reason;
    int trigger_rssi;
    int scan_type;
    int result_status;
    String fail_reason;
}
