package com.syteto.caed;

import com.syteto.caed.events.CaeRoamParcel;
import com.syteto.caed.events.WlanCrashParcel;

interface IEventListener {
    void OnRecvWlanCrashEvent(in WlanCrashParcel wlanCrash);
    void OnRecvCaeRoamEvent(in CaeRoamParcel caeRoam);
}
