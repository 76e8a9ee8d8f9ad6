/*
 * Stand-in for caed's "caed_smartnetwork" binder (ISmartNetworkService), which SmartNetworkBinder
 * reaches through ServiceManager. It keeps the network names and the uids/pids switched, bound and
 * disconnected per network type; the real daemon applies them to the kernel's routing and sockets.
 */
package com.syteto.caed;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CaedSmartNetworkService extends ISmartNetworkService.Stub {
    private final Map<Byte, String> mNetNames = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> mNets = new ConcurrentHashMap<>();
    private final List<String> mDisconnected = new CopyOnWriteArrayList<>();

    /** The uids or pids that a call of kind ("SwitchNetByUid", "BindNetByPid", ...) holds for the type. */
    public Set<Integer> get(String kind, byte type) {
        return mNets.computeIfAbsent(kind + type, k -> ConcurrentHashMap.newKeySet());
    }

    public String getNetName(byte type) {
        return mNetNames.get(type);
    }

    /** "uid:N" / "pid:N" for each DisconnectSocketBy* call, in order. */
    public List<String> getDisconnected() {
        return mDisconnected;
    }

    private int keep(String kind, byte type, int id, boolean on) {
        if (on) {
            get(kind, type).add(id);
        } else {
            get(kind, type).remove(id);
        }
        return 0;
    }

    @Override
    public int ModifyNetName(byte type, String netName) {
        mNetNames.put(type, netName);
        return 0;
    }

    @Override
    public int SwitchNetByUid(byte type, int uid, boolean isSwitch) {
        return keep("SwitchNetByUid", type, uid, isSwitch);
    }

    @Override
    public int SwitchNetByPid(byte type, int pid, boolean isSwitch) {
        return keep("SwitchNetByPid", type, pid, isSwitch);
    }

    @Override
    public int BindNetByUid(byte type, int uid, boolean isBind) {
        return keep("BindNetByUid", type, uid, isBind);
    }

    @Override
    public int BindNetByPid(byte type, int pid, boolean isBind) {
        return keep("BindNetByPid", type, pid, isBind);
    }

    @Override
    public int DisconnectSocketByUid(int uid) {
        mDisconnected.add("uid:" + uid);
        return 0;
    }

    @Override
    public int DisconnectSocketByPid(int pid) {
        mDisconnected.add("pid:" + pid);
        return 0;
    }
}
