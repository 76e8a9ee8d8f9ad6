/*
 * Carries Bluetooth event reports across a Binder boundary to a single callback method. The
 * receiver extends Stub, which decodes incoming transactions into onEventReported calls. The
 * sender uses the Proxy that asInterface hands out for remote binders; it encodes the event into a
 * Parcel and transacts. Both sides rely on the same descriptor string, the same transaction code
 * and the same layout: interface token, a 1/0 presence flag, then the event's own fields. A
 * process-wide default implementation can stand in when the remote side does not handle the
 * transaction.
 */
package com.obderel.cae.libs.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISmartBluetoothEventCallback extends IInterface {
    public void onEventReported(SmartBluetoothEvent smartBluetoothEvent)
        throws RemoteException;

    public static abstract class Stub extends Binder
        implements ISmartBluetoothEventCallback {
        /**
         * Transaction code the Proxy sends and onTransact matches; both must stay equal or the
         * call falls through to Binder's own handling.
         */
        static final int TRANSACTION_onEventReported = 1;

        private static final String DESCRIPTOR =
            "com.obderel.cae.libs.bluetooth.ISmartBluetoothEventCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the object itself when the binder lives in this process and was registered under
         * the same descriptor, so calls skip parceling; otherwise wraps it in a Proxy. A null
         * binder yields null.
         */
        public static ISmartBluetoothEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null)
                && (iin instanceof ISmartBluetoothEventCallback)) {
                return (ISmartBluetoothEventCallback) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            switch (code) {
            // Answers the standard descriptor query so a peer can check which interface this
            // binder serves.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            case TRANSACTION_onEventReported: {
                // Throws if the parcel's interface token was written for a different descriptor,
                // before any argument is read.
                data.enforceInterface(DESCRIPTOR);

                SmartBluetoothEvent _arg0;

                // Reads the presence flag the Proxy writes: 0 means the caller passed null, so the
                // implementation receives null; any other value means an event follows and is
                // rebuilt through CREATOR.
                if (0 != data.readInt()) {
                    _arg0 = SmartBluetoothEvent.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                this.onEventReported(_arg0);
                reply.writeNoException();

                return true;
            }
            }

            // Codes other than the ones above go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISmartBluetoothEventCallback {
            /**
             * Shared by every Proxy of this interface; set once through setDefaultImpl and read
             * through getDefaultImpl.
             */
            public static ISmartBluetoothEventCallback sDefaultImpl;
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

            public void onEventReported(SmartBluetoothEvent smartBluetoothEvent)
                throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    if (smartBluetoothEvent != null) {
                        _data.writeInt(1);
                        smartBluetoothEvent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 make this a synchronous call: the thread waits until the receiver's
                    // onTransact returns and the reply is filled.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onEventReported,
                            _data, _reply, 0);

                    // transact returns false when the receiver did not handle the code; the call
                    // is then replayed on the default implementation if one is set, and the reply
                    // is not read.
                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onEventReported(smartBluetoothEvent);
                        return;
                    }

                    // Rethrows here any exception the receiver recorded in the reply; after
                    // writeNoException it simply returns.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool through obtain and are returned in finally, on
                    // success, fallback and exception alike.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Succeeds at most once per process: a second call after a default is set throws, and a
         * null argument sets nothing and returns false.
         */
        public static boolean setDefaultImpl(ISmartBluetoothEventCallback impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation of ISmartBluetoothEventCallback
         *
         */
        public static ISmartBluetoothEventCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation with no binder, usable as the default implementation or as a
     * placeholder.
     */
    class Default implements ISmartBluetoothEventCallback {
        public void onEventReported(SmartBluetoothEvent smartBluetoothEvent)
            throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
