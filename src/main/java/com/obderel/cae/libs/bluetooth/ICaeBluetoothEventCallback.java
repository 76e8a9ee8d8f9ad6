/*
 * Defines a one-method binder callback that delivers CaeBluetoothEvent reports between processes.
 * A caller wraps a remote IBinder with asInterface and calls onEventReported on the returned
 * Proxy, which writes the interface token, a 1/0 presence flag and the event into a Parcel. The
 * receiving Stub subclass checks the token, rebuilds the event with CaeBluetoothEvent.CREATOR and
 * invokes its own onEventReported. Both sides must agree on the descriptor, the transaction code
 * and the field order.
 */
package com.obderel.cae.libs.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICaeBluetoothEventCallback extends android.os.IInterface {
    /**
     * Default implementation for ICaeBluetoothEventCallback.
     */
    class Default implements ICaeBluetoothEventCallback {
        @Override
        public void onEventReported(CaeBluetoothEvent caeBluetoothEvent) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements ICaeBluetoothEventCallback {
        private static final String DESCRIPTOR = "com.obderel.cae.libs.bluetooth.ICaeBluetoothEventCallback";
        static final int TRANSACTION_onEventReported = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.obderel.cae.libs.bluetooth.ICaeBluetoothEventCallback interface,
         * generating a proxy if needed.
         */
        public static ICaeBluetoothEventCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICaeBluetoothEventCallback))) {
                return ((ICaeBluetoothEventCallback) iin);
            }
            return new ICaeBluetoothEventCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the standard descriptor query that remote callers use to check which
                // interface a binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onEventReported: {
                    // Rejects the call if the sender's interface token does not match DESCRIPTOR,
                    // then reads the presence flag written by Proxy: 0 yields a null event, and
                    // any other value parses the event that follows.
                    data.enforceInterface(descriptor);
                    CaeBluetoothEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = CaeBluetoothEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onEventReported(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ICaeBluetoothEventCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onEventReported(CaeBluetoothEvent caeBluetoothEvent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((caeBluetoothEvent != null)) {
                        data.writeInt(1);
                        caeBluetoothEvent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call that blocks until the reply parcel is
                    // filled. A false result means the remote did not handle the code, and only
                    // then is the default implementation tried; otherwise readException rethrows
                    // any exception the remote wrote.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onEventReported, data, reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            sDefaultImpl.onEventReported(caeBluetoothEvent);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public static ICaeBluetoothEventCallback sDefaultImpl;
        }

        /**
         * Overrides the default implementation for ICaeBluetoothEventCallback.
         */
        public static boolean setDefaultImpl(ICaeBluetoothEventCallback impl) {
            // Throws if a fallback is already set, so one can be installed only once; passing null
            // sets nothing and returns false.
            if (ICaeBluetoothEventCallback.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                ICaeBluetoothEventCallback.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns the default implementation for ICaeBluetoothEventCallback.
         */
        public static ICaeBluetoothEventCallback getDefaultImpl() {
            return ICaeBluetoothEventCallback.Stub.Proxy.sDefaultImpl;
        }
    }

    void onEventReported(CaeBluetoothEvent caeBluetoothEvent) throws RemoteException;
}
