package com.syteto.caed;

parcelable StaInfoParcel {
    int signal;
    int rx_bytes;
    int tx_bytes;
}
