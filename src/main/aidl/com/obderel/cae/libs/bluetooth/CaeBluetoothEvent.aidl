package com.obderel.cae.libs.bluetooth;

parcelable CaeBluetoothEvent;
