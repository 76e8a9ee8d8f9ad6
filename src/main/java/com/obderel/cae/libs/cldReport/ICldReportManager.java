/*
 * Client interface to a log-collection and error-reporting service, carried over Binder. A caller
 * starts collection for a module with error details and an upload flag, later stops it, and can
 * report a single error event; start and stop take an ICldReportCallback through which the service
 * answers with onStarted and onStoped. Proxy flattens each call into a Parcel and Stub.onTransact
 * rebuilds it in the same order, turning the callback into a strong binder and back. The
 * CLD_MODULE_TYPE_ constants give the module numbers.
 */
package com.obderel.cae.libs.cldReport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICldReportManager extends IInterface {

    /**
     * The callback is passed as a binder, so the service can call back into the caller's process
     * with the result of starting.
     */
    void startCollect(ICldReportCallback callback,
        int moduleType, int errCode, int reason, int subreason, String info, boolean
        isNeedUpload) throws RemoteException;

    void stopCollect(ICldReportCallback callback, int moduleType, int errCode)
        throws RemoteException;

    void reportErrorEvent(int moduleType, int errCode, int reason, int subreason,
        String info) throws RemoteException;

    public static abstract class Stub extends Binder
        implements ICldReportManager {
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under the descriptor, which is what lets asInterface return it
            // directly within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an
         * com.obderel.cae.libs.cldReport.ICldReportManager interface, generating
         * a proxy if needed.
         */
        public static ICldReportManager asInterface(IBinder obj) {
            // Null gives null; a local object registered under this descriptor is returned as is,
            // and any other binder is wrapped in a Proxy.
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if ((iin != null)
                && (iin instanceof ICldReportManager)) {
                return (ICldReportManager) iin;
            }

            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);

                return true;
            }

            // Reads four ints then a String, the exact order Proxy.reportErrorEvent writes them; a
            // swap on either side would shift every later value.
            case TRANSACTION_reportErrorEvent: {
                data.enforceInterface(DESCRIPTOR);

                int _arg0;
                _arg0 = data.readInt();

                int _arg1;
                _arg1 = data.readInt();

                int _arg2;
                _arg2 = data.readInt();

                int _arg3;
                _arg3 = data.readInt();

                String _arg4;
                _arg4 = data.readString();

                this.reportErrorEvent(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();

                return true;
            }

            case TRANSACTION_startCollect: {
                data.enforceInterface(DESCRIPTOR);

                ICldReportCallback _arg0;
                // Rebuilds the caller's callback from the binder: a local object comes back
                // directly, a remote one as an ICldReportCallback proxy, and a null binder as
                // null, so implementations can receive a null callback.
                _arg0 = ICldReportCallback.Stub.asInterface(data.readStrongBinder());

                int _arg1;
                _arg1 = data.readInt();

                int _arg2;
                _arg2 = data.readInt();

                int _arg3;
                _arg3 = data.readInt();

                int _arg4;
                _arg4 = data.readInt();

                String _arg5;
                _arg5 = data.readString();

                boolean _arg6;

                // isNeedUpload arrives as an int; any nonzero value is true.
                if (0 != data.readInt()) {
                    _arg6 = true;
                } else {
                    _arg6 = false;
                }

                this.startCollect(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                reply.writeNoException();

                return true;
            }

            case TRANSACTION_stopCollect: {
                data.enforceInterface(DESCRIPTOR);

                ICldReportCallback _arg0;
                // The callback arrives as a binder again and is decoded the same way as in
                // startCollect.
                _arg0 = ICldReportCallback.Stub.asInterface(data.readStrongBinder());

                int _arg1;
                _arg1 = data.readInt();

                int _arg2;
                _arg2 = data.readInt();

                this.stopCollect(_arg0, _arg1, _arg2);
                reply.writeNoException();

                return true;
            }
            }

            // Any other code goes to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICldReportManager {
            /**
             * Shared by all Proxy instances of this interface.
             */
            public static ICldReportManager sDefaultImpl;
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

            public void startCollect(ICldReportCallback callback, int moduleType,
                int errCode, int reason, int subreason, String info,
                boolean isNeedUpload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder rather than failing here.
                    _data.writeStrongBinder((callback != null)
                        ? callback.asBinder() : null);
                    _data.writeInt(moduleType);
                    _data.writeInt(errCode);
                    _data.writeInt(reason);
                    _data.writeInt(subreason);
                    _data.writeString(info);
                    // Written last, as 1 or 0, after info.
                    _data.writeInt((isNeedUpload) ? 1 : 0);

                    // Flags 0 make the call synchronous: it waits for the service's onTransact to
                    // finish.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_startCollect,
                            _data, _reply, 0);

                    // If the service did not handle the code, the call is repeated on the default
                    // implementation when one exists and the reply is not read.
                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl()
                            .startCollect(callback, moduleType, errCode, reason,
                            subreason, info, isNeedUpload);

                        return;
                    }

                    // Rethrows any exception the service wrote into the reply.
                    _reply.readException();
                } finally {
                    // Returns both pooled parcels on every path, including the fallback return and
                    // exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void stopCollect(ICldReportCallback callback, int moduleType,
                int errCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callback != null)
                        ? callback.asBinder() : null);
                    _data.writeInt(moduleType);
                    _data.writeInt(errCode);

                    boolean _status = mRemote.transact(Stub.TRANSACTION_stopCollect,
                            _data, _reply, 0);

                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().stopCollect(callback, moduleType, errCode);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Takes no callback, so unlike startCollect nothing is reported back through
             * ICldReportCallback for this call.
             */
            public void reportErrorEvent(int moduleType, int errCode, int reason,
                int subreason, String info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(moduleType);
                    _data.writeInt(errCode);
                    _data.writeInt(reason);
                    _data.writeInt(subreason);
                    _data.writeString(info);

                    boolean _status = mRemote.transact(Stub.TRANSACTION_reportErrorEvent,
                            _data, _reply, 0);

                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl()
                            .reportErrorEvent(moduleType, errCode, reason, subreason,
                            info);

                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * The first non-null call sets the default; a later call throws IllegalStateException, and
         * null returns false.
         */
        public static boolean setDefaultImpl(ICldReportManager impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation of ICldReportManager
         *
         */
        public static ICldReportManager getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Must equal the token written by writeInterfaceToken on the calling side;
         * enforceInterface throws when they differ.
         */
        private static final String DESCRIPTOR =
            "com.obderel.cae.libs.cldReport.ICldReportManager";

        /**
         * Codes are numbered in a different order from the method declarations; Proxy and Stub
         * both use these constants, so only the values have to agree.
         */
        static final int TRANSACTION_reportErrorEvent = 1;

        static final int TRANSACTION_startCollect = 2;

        static final int TRANSACTION_stopCollect = 3;
    }

    /**
     * Does nothing for every call and reports no binder.
     */
    class Default implements ICldReportManager {
        @Override
        public void startCollect(ICldReportCallback callback, int moduleType,
            int errCode, int reason, int subreason, String info,
            boolean isNeedUpload) throws RemoteException {
        }

        @Override
        public void stopCollect(ICldReportCallback callback, int moduleType, int errCode)
            throws RemoteException {
        }

        @Override
        public void reportErrorEvent(int moduleType, int errCode, int reason,
            int subreason, String info) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Module numbers 0 to 5 for the moduleType arguments of both this interface and
     * ICldReportCallback.
     */
    public static final int CLD_MODULE_TYPE_WIFI = 0;
    public static final int CLD_MODULE_TYPE_BT = 1;
    public static final int CLD_MODULE_TYPE_NETWORK = 2;
    public static final int CLD_MODULE_TYPE_GNSS = 3;
    public static final int CLD_MODULE_TYPE_NFC = 4;
    public static final int CLD_MODULE_TYPE_LOGCAT = 5;
}
