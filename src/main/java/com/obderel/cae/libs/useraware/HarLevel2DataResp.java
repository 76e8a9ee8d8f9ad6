/*
 * Binder interface with two one-way callbacks: onCollectStats passes an enable flag and an
 * optional shared-memory file descriptor, and onDataReady passes a start index and a byte count.
 * Stub.asInterface returns a Proxy when the binder lives in another process. The Proxy writes the
 * descriptor token and the arguments into a Parcel and sends them with transact, and the receiving
 * Stub.onTransact reads them back in the same order before calling the implementation.
 * setDefaultImpl installs a process-wide fallback that the Proxy calls locally when transact
 * reports the code as unhandled.
 */
package com.obderel.cae.libs.useraware;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface HarLevel2DataResp extends IInterface {
    abstract class Stub extends Binder implements HarLevel2DataResp {
        /**
         * Proxy sends this as the interface token and onTransact checks it with enforceInterface,
         * so both processes must use the identical string.
         */
        private static final String DESCRIPTOR = "com.obderel.cae.libs.useraware.HarLevel2DataResp";
        /**
         * Proxy passes the literals 1 and 2, and onTransact also switches on literals, so these
         * values must stay in step with both.
         */
        static final int TRANSACTION_onCollectStats = 1;
        static final int TRANSACTION_onDataReady = 2;

        private static class Proxy implements HarLevel2DataResp {
            /**
             * Static, so one fallback serves every Proxy in the process.
             */
            public static HarLevel2DataResp sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void onCollectStats(boolean enable, ParcelFileDescriptor shared_mem) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    // A presence marker comes before the descriptor so the receiver knows whether
                    // to read one. A null fd sends just 0.
                    if (shared_mem != null) {
                        _data.writeInt(1);
                        shared_mem.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 1 (FLAG_ONEWAY) with a null reply parcel means the call returns without
                    // waiting for the remote side. Only a false result, meaning the code went
                    // unhandled, leads to the local fallback.
                    boolean _status = this.mRemote.transact(1, _data, null, 1);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onCollectStats(enable, shared_mem);
                } finally {
                    // Recycled in finally so the pooled Parcel is returned even if transact
                    // throws.
                    _data.recycle();
                }
            }

            public void onDataReady(int startIndex, int totalSize) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(startIndex);
                    _data.writeInt(totalSize);
                    boolean _status = this.mRemote.transact(2, _data, null, 1);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onDataReady(startIndex, totalSize);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * In the same process, queryLocalInterface returns the Stub itself and calls skip
         * marshalling entirely. Otherwise the binder is wrapped in a Proxy.
         */
        public static HarLevel2DataResp asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(Stub.DESCRIPTOR);
            if (iin == null || !(iin instanceof HarLevel2DataResp)) {
                return new Proxy(obj);
            }
            return (HarLevel2DataResp) iin;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case 1:
                    // enforceInterface throws if the token written by the caller does not match
                    // DESCRIPTOR, so no arguments are read.
                    data.enforceInterface(descriptor);
                    boolean enable;
                    if (data.readInt() != 0) {
                        enable = true;
                    } else {
                        enable = false;
                    }
                    ParcelFileDescriptor shared_mem;
                    // Mirrors the presence marker written by Proxy: 0 leaves shared_mem null, and
                    // any other value reads a descriptor.
                    if ((data.readInt() != 0 ? 1 : 0) != 0) {
                        shared_mem = ParcelFileDescriptor.CREATOR.createFromParcel(data);
                    } else {
                        shared_mem = null;
                    }
                    onCollectStats(enable, shared_mem);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    int startIndex = data.readInt();
                    int totalSize = data.readInt();
                    onDataReady(startIndex, totalSize);
                    return true;
                // For this code, the stub answers with its descriptor string.
                case 1598968902:
                    reply.writeString(descriptor);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Once a fallback is set, any further call throws, even one passing null. A null first
         * call just returns false and sets nothing.
         */
        public static boolean setDefaultImpl(HarLevel2DataResp impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static HarLevel2DataResp getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * attachInterface lets queryLocalInterface find this object, which is what makes
         * same-process asInterface return it directly.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Every callback is a no-op and asBinder returns null, so an instance has no binder to send to
     * another process.
     */
    class Default implements HarLevel2DataResp {
        public void onCollectStats(boolean enable, ParcelFileDescriptor shared_mem) throws RemoteException {
        }

        public void onDataReady(int startIndex, int totalSize) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }

    void onCollectStats(boolean enable, ParcelFileDescriptor shared_mem) throws RemoteException;

    void onDataReady(int startIndex, int totalSize) throws RemoteException;
}
