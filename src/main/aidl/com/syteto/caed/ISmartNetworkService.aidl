package com.syteto.caed;

interface ISmartNetworkService {
    int ModifyNetName(byte type, String netName);
    int SwitchNetByUid(byte type, int uid, boolean isSwitch);
    int SwitchNetByPid(byte type, int pid, boolean isSwitch);
    int BindNetByUid(byte type, int uid, boolean isBind);
    int BindNetByPid(byte type, int pid, boolean isBind);
    int DisconnectSocketByUid(int uid);
    int DisconnectSocketByPid(int pid);
}
