/*
 * Exposes the smart-network operations as plain int-returning methods. Each one wraps a single
 * proxy call in an AidlMethod and runs it through the shared SmartNetworkBinder. The result is the
 * service's own return value, or -1 when no service is bound or the remote call throws. The switch
 * and bind methods take a byte network type, a uid or pid, and an on/off flag. The two disconnect
 * methods take only the id.
 */
package com.obderel.cae.smartNetwork.mpflow;

import android.os.RemoteException;

import com.syteto.caed.ISmartNetworkService;
import com.obderel.cae.smartNetwork.SmartNetworkBinder;

public class MpflowInterface {
    private static final String TAG = MpflowInterface.class.getSimpleName();

    private SmartNetworkBinder mSmartNetworkBinder;

    /**
     * The first getInstance in the process builds the binder, starts its handler thread and
     * attempts the bind, so constructing this class can start the retry loop.
     */
    public MpflowInterface() {
        this.mSmartNetworkBinder = SmartNetworkBinder.getInstance();
    }

    /**
     * The type and name are forwarded as given, with no checks on this side, so a null name is
     * handed straight to the proxy.
     */
    public int modifyNetName(byte type, String netName) {
        return mSmartNetworkBinder.callRemoteMethod(new SmartNetworkBinder.AidlMethod() {
            @Override
            public int call(ISmartNetworkService smartNetworkService) throws RemoteException {
                return smartNetworkService.ModifyNetName(type, netName);
            }
        });
    }

    /**
     * The uid and pid variants differ only in which id is sent and which remote method gets it.
     * Both follow the binder's -1 convention for an absent service.
     */
    public int switchNetByUid(byte type, int uid, boolean isSwitch) {
        return mSmartNetworkBinder.callRemoteMethod(new SmartNetworkBinder.AidlMethod() {
            @Override
            public int call(ISmartNetworkService smartNetworkService) throws RemoteException {
                return smartNetworkService.SwitchNetByUid(type, uid, isSwitch);
            }
        });
    }

    public int switchNetByPid(byte type, int pid, boolean isSwitch) {
        return mSmartNetworkBinder.callRemoteMethod(new SmartNetworkBinder.AidlMethod() {
            @Override
            public int call(ISmartNetworkService smartNetworkService) throws RemoteException {
                return smartNetworkService.SwitchNetByPid(type, pid, isSwitch);
            }
        });
    }

    /**
     * The isBind flag reaches the service unchanged, so the same method both applies a binding and
     * releases it.
     */
    public int bindNetByUid(byte type, int uid, boolean isBind) {
        return mSmartNetworkBinder.callRemoteMethod(new SmartNetworkBinder.AidlMethod() {
            @Override
            public int call(ISmartNetworkService smartNetworkService) throws RemoteException {
                return smartNetworkService.BindNetByUid(type, uid, isBind);
            }
        });
    }

    public int bindNetByPid(byte type, int pid, boolean isBind) {
        return mSmartNetworkBinder.callRemoteMethod(new SmartNetworkBinder.AidlMethod() {
            @Override
            public int call(ISmartNetworkService smartNetworkService) throws RemoteException {
                return smartNetworkService.BindNetByPid(type, pid, isBind);
            }
        });
    }

    /**
     * Of all the wrappers, only the two disconnect calls carry no network type.
     */
    public int disconnectSocketByUid(int uid) {
        return mSmartNetworkBinder.callRemoteMethod(new SmartNetworkBinder.AidlMethod() {
            @Override
            public int call(ISmartNetworkService smartNetworkService) throws RemoteException {
                return smartNetworkService.DisconnectSocketByUid(uid);
            }
        });
    }

    /**
     * Works like disconnectSocketByUid, with the id treated as a pid by the remote method.
     */
    public int disconnectSocketByPid(int pid) {
        return mSmartNetworkBinder.callRemoteMethod(new SmartNetworkBinder.AidlMethod() {
            @Override
            public int call(ISmartNetworkService smartNetworkService) throws RemoteException {
                return smartNetworkService.DisconnectSocketByPid(pid);
            }
        });
    }
}
