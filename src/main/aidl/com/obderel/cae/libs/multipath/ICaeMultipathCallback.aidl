package com.obderel.cae.libs.multipath;

interface ICaeMultipathCallback {
    boolean changePathCtlAction(String accelAddr, int action);
}
