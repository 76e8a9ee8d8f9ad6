package com.obderel.cae.libs.mpflow;

interface ICaeMpflowManager {
    int modifyNetName(int netType, String ifaceName);
    int switchNetByUid(int netType, int uid, boolean isSwitch);
    int bindNetByUid(int netType, int uid, boolean isBind);
    int switchNetByPid(int netType, int pid, boolean isSwitch);
    int bindNetByPid(int netType, int pid, boolean isBind);
    int disconnectSocketByUid(int uid);
    int disconnectSocketByPid(int pid);
}
