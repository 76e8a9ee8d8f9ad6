package com.syteto.caed.events;

parcelable WlanCrashParcel {
    int reason;
    int sub_reason;
    String rddm_sfr_info;
    String host_pm_state_str;
}
