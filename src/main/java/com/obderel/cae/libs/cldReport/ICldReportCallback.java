/*
 * Lets a log-collection service tell its client when collection for a module has started and when
 * it has stopped, the latter with a log path. The client extends Stub, which decodes transactions
 * into onStarted or onStoped; the service reaches it through the Proxy returned by asInterface.
 * Booleans travel as ints 1/0 and arguments are written and read in declaration order, so Proxy
 * and Stub must change together. ICldReportManager.startCollect and stopCollect take this callback
 * as their first argument.
 */
package com.obderel.cae.libs.cldReport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICldReportCallback extends IInterface {

    void onStarted(boolean isSuccess, int moduleType) throws RemoteException;

    void onStoped(boolean isSuccess, int moduleType, String logPath) throws RemoteException;

    public static abstract class Stub extends Binder implements ICldReportCallback {

        private static final String DESCRIPTOR =
            "com.obderel.cae.libs.cldReport.ICldReportCallback";

        /**
         * Transaction codes are per interface: 1 and 2 here have no relation to the codes of
         * ICldReportManager.
         */
        static final int TRANSACTION_onStarted = 1;

        static final int TRANSACTION_onStoped = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In-process objects registered under this descriptor are returned directly, other binders
         * are wrapped in a Proxy, and null gives null.
         */
        public static ICldReportCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if ((iin != null) && (iin instanceof ICldReportCallback)) {
                return (ICldReportCallback) iin;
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

            case TRANSACTION_onStarted: {
                data.enforceInterface(DESCRIPTOR);

                boolean _arg0;

                // Any nonzero int decodes as true; the Proxy only ever writes 1 or 0.
                if (0 != data.readInt()) {
                    _arg0 = true;
                } else {
                    _arg0 = false;
                }

                int _arg1;
                // moduleType is passed through unchecked; ICldReportManager defines the
                // CLD_MODULE_TYPE_ values 0 to 5.
                _arg1 = data.readInt();

                this.onStarted(_arg0, _arg1);
                reply.writeNoException();

                return true;
            }

            case TRANSACTION_onStoped: {
                data.enforceInterface(DESCRIPTOR);

                boolean _arg0;

                if (0 != data.readInt()) {
                    _arg0 = true;
                } else {
                    _arg0 = false;
                }

                int _arg1;
                _arg1 = data.readInt();

                String _arg2;
                // logPath may be null; writeString and readString carry a null String as null.
                _arg2 = data.readString();

                this.onStoped(_arg0, _arg1, _arg2);
                reply.writeNoException();

                return true;
            }
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICldReportCallback {
            /**
             * One default implementation per interface, shared by every Proxy; see setDefaultImpl.
             */
            public static ICldReportCallback sDefaultImpl;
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
            public void onStarted(boolean isSuccess, int moduleType)
                throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order must match the reads in onTransact: the flag first, then
                    // moduleType.
                    _data.writeInt((isSuccess) ? 1 : 0);
                    _data.writeInt(moduleType);

                    boolean _status = mRemote.transact(Stub.TRANSACTION_onStarted,
                            _data, _reply, 0);

                    // When the receiver does not handle this code, the call goes to the default
                    // implementation instead, if one is set, and the reply is skipped.
                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onStarted(isSuccess, moduleType);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStoped(boolean isSuccess, int moduleType, String logPath)
                throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((isSuccess) ? 1 : 0);
                    _data.writeInt(moduleType);
                    // Written last, after moduleType, matching the read order in the
                    // TRANSACTION_onStoped case.
                    _data.writeString(logPath);

                    boolean _status = mRemote.transact(Stub.TRANSACTION_onStoped,
                            _data, _reply, 0);

                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onStoped(isSuccess, moduleType, logPath);
                        return;
                    }

                    // Turns an exception written by the remote side into one thrown here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Throws on a second call once a default is set; passing null returns false and changes
         * nothing.
         */
        public static boolean setDefaultImpl(ICldReportCallback impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation of ICldReportCallback
         *
         */
        public static ICldReportCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Empty callbacks and a null binder, so both events are ignored.
     */
    class Default implements ICldReportCallback {
        @Override
        public void onStarted(boolean isSuccess, int moduleType)
            throws RemoteException {
        }

        @Override
        public void onStoped(boolean isSuccess, int moduleType, String logPath)
            throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
