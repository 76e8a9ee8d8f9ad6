package com.obderel.cae.libs.multipath;

import com.obderel.cae.libs.multipath.ICaeMultipathCallback;

interface ICaeMultipathManager {
    void startMultipath();
    void stopMultipath();
    void reportMPAConnectionQuality(String acceleratedAddress, int connectionType,
            int clientRttTime, int clientRxLoss, int serverRttTime, int serverRxLoss);
    void setICaeMultipathCallback(ICaeMultipathCallback caeMultipathCallback);
    void unsetICaeMultipathCallback();
    void reportPathCtlModeChanged(String acceleratedAddress, int pathCtlMode);
}
