/*
 * Publishes an ICaeMpflowManager binder under the name "cae_mpflow" so other processes can ask for
 * the mpflow operations. Each incoming call narrows the int network type to a byte and hands it to
 * MpflowInterface, which forwards it to the smart-network service and returns its result or -1.
 */
package com.obderel.cae.smartNetwork.mpflow;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.obderel.cae.libs.mpflow.ICaeMpflowManager;

public class MpflowManager {
    private static final String TAG = MpflowManager.class.getSimpleName();
    private static final String SERVICE_NAME = "cae_mpflow";

    private Context mContext;
    private MpflowInterface mMpflowInterface;
    private MpflowService mMpflowService;

    public MpflowManager(Context context) {
        // The interface is created before the service is registered, so an incoming call can never
        // see a null mMpflowInterface.
        mMpflowInterface = new MpflowInterface();
        mContext = context;
        mMpflowService = new MpflowService();
        // Registration happens inside the constructor, so the stub can be reached as soon as the
        // manager is built.
        ServiceManager.addService(SERVICE_NAME, mMpflowService);
    }

    private class MpflowService extends ICaeMpflowManager.Stub {
        @Override
        public int modifyNetName(int netType, String ifaceName) throws RemoteException {
            // The (byte) cast keeps only the low 8 bits, so a netType of 258 arrives as 2 and 255
            // arrives as -1.
            return mMpflowInterface.modifyNetName((byte) netType, ifaceName);
        }

        @Override
        public int switchNetByUid(int netType, int uid, boolean isSwitch) throws RemoteException {
            return mMpflowInterface.switchNetByUid((byte) netType, uid, isSwitch);
        }

        @Override
        public int bindNetByUid(int netType, int uid, boolean isBind) throws RemoteException {
            return mMpflowInterface.bindNetByUid((byte) netType, uid, isBind);
        }

        @Override
        public int switchNetByPid(int netType, int pid, boolean isSwitch) throws RemoteException {
            return mMpflowInterface.switchNetByPid((byte) netType, pid, isSwitch);
        }

        @Override
        public int bindNetByPid(int netType, int pid, boolean isBind) throws RemoteException {
            return mMpflowInterface.bindNetByPid((byte) netType, pid, isBind);
        }

        @Override
        public int disconnectSocketByUid(int uid) throws RemoteException {
            // There is no network type here, so the uid goes through with no narrowing.
            return mMpflowInterface.disconnectSocketByUid(uid);
        }

        @Override
        public int disconnectSocketByPid(int pid) throws RemoteException {
            return mMpflowInterface.disconnectSocketByPid(pid);
        }
    }
}
