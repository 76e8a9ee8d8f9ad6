package com.syteto.caed.net;

import com.syteto.caed.net.L4NetInfoParcel;

interface IL4NetInfoUpdateCb {
    void L4NetInfoUpdate(in L4NetInfoParcel info);
}
