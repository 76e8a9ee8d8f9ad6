package com.syteto.caed;

import com.syteto.caed.DeltaInfoParcel;
import com.syteto.caed.StaInfoParcel;

parcelable NefiInfoParcel {
    String ifName;
    StaInfoParcel sta_info;
    List<DeltaInfoParcel> delta_infos;
}
