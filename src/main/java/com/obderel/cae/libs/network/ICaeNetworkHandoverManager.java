/*
 * Defines a Binder IPC contract for registering and unregistering a network handover listener
 * across processes. A caller gets an instance through Stub.asInterface: in the same process this
 * is the service object itself, otherwise it is a Proxy that packs each call into a Parcel and
 * transacts it. On the service side, Stub.onTransact unpacks the call by transaction code and
 * invokes the concrete implementation. When a remote transact reports that the code was not
 * handled, the Proxy hands the call to an optional process-wide default set once through
 * setDefaultImpl.
 */
package com.obderel.cae.libs.network;

public interface ICaeNetworkHandoverManager extends android.os.IInterface
{
    /** Default implementation for ICaeNetworkHandoverManager. */
    public static class Default implements ICaeNetworkHandoverManager
    {
        /**
         * Both methods ignore the listener, so calls routed here have no effect.
         */
        @Override public void registerNetworkHandoverListener(com.obderel.cae.libs.network.ICaeNetworkHandoverListener listener) throws android.os.RemoteException
        {
        }
        @Override public void unregisterNetworkHandoverListener(com.obderel.cae.libs.network.ICaeNetworkHandoverListener listener) throws android.os.RemoteException
        {
        }
        @Override
        public android.os.IBinder asBinder() {
            // No Binder backs this object, so callers asking for one get null.
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.obderel.cae.libs.network.ICaeNetworkHandoverManager
    {
        /**
         * The Proxy writes this as the interface token and onTransact checks it with
         * enforceInterface, so both ends must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.obderel.cae.libs.network.ICaeNetworkHandoverManager";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.obderel.cae.libs.network.ICaeNetworkHandoverManager interface,
         * generating a proxy if needed.
         */
        public static com.obderel.cae.libs.network.ICaeNetworkHandoverManager asInterface(android.os.IBinder obj)
        {
            // A null binder gives a null interface rather than a Proxy.
            if ((obj==null)) {
                return null;
            }
            // A non-null result means the binder lives in this process, so calls go straight to
            // the object without marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.obderel.cae.libs.network.ICaeNetworkHandoverManager))) {
                return ((com.obderel.cae.libs.network.ICaeNetworkHandoverManager)iin);
            }
            return new com.obderel.cae.libs.network.ICaeNetworkHandoverManager.Stub.Proxy(obj);
        }
        @Override
        public android.os.IBinder asBinder()
        {
            return this;
        }
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code)
            {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_registerNetworkHandoverListener:
                {
                    // Rejects a Parcel whose leading token is not DESCRIPTOR, so a call meant for
                    // another interface does not run.
                    data.enforceInterface(descriptor);
                    com.obderel.cae.libs.network.ICaeNetworkHandoverListener listener;
                    // A null binder from the caller yields a null listener, which is passed on
                    // unchanged.
                    listener = com.obderel.cae.libs.network.ICaeNetworkHandoverListener.Stub.asInterface(data.readStrongBinder());
                    this.registerNetworkHandoverListener(listener);
                    // Marks success so that readException in the Proxy returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterNetworkHandoverListener:
                {
                    data.enforceInterface(descriptor);
                    com.obderel.cae.libs.network.ICaeNetworkHandoverListener listener;
                    listener = com.obderel.cae.libs.network.ICaeNetworkHandoverListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterNetworkHandoverListener(listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                {
                    // Any other code goes to Binder's own handling, which returns false for codes
                    // it does not know.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements com.obderel.cae.libs.network.ICaeNetworkHandoverManager
        {
            /**
             * Handle to the service in the other process; every call goes through its transact.
             */
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override
            public android.os.IBinder asBinder()
            {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
            @Override public void registerNetworkHandoverListener(com.obderel.cae.libs.network.ICaeNetworkHandoverListener listener) throws android.os.RemoteException
            {
                // Both Parcels come from the shared pool, and the finally block returns them on
                // every path, including the early return and exceptions.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The listener travels as its Binder so the service can call back into this
                    // process; null is sent when there is no listener.
                    _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
                    // Flags 0 makes this a two-way call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerNetworkHandoverListener, _data, _reply, 0);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a default is set, does the call run locally instead, and
                    // the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerNetworkHandoverListener(listener);
                        return;
                    }
                    // Rethrows any exception the service wrote into the reply.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override public void unregisterNetworkHandoverListener(com.obderel.cae.libs.network.ICaeNetworkHandoverListener listener) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
                    // Follows the same flow as registration, using the unregister transaction
                    // code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterNetworkHandoverListener, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unregisterNetworkHandoverListener(listener);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Fallback used by both Proxy methods; it is assigned only through
             * Stub.setDefaultImpl.
             */
            public static com.obderel.cae.libs.network.ICaeNetworkHandoverManager sDefaultImpl;
        }
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, and the Proxy and onTransact must use the
         * same numbering for each method.
         */
        static final int TRANSACTION_registerNetworkHandoverListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterNetworkHandoverListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        public static boolean setDefaultImpl(com.obderel.cae.libs.network.ICaeNetworkHandoverManager impl) {
            // This check comes before the null test, so once a default is set, even a call with
            // null throws.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // Null leaves the default unset and returns false.
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static com.obderel.cae.libs.network.ICaeNetworkHandoverManager getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
    public void registerNetworkHandoverListener(com.obderel.cae.libs.network.ICaeNetworkHandoverListener listener) throws android.os.RemoteException;
    public void unregisterNetworkHandoverListener(com.obderel.cae.libs.network.ICaeNetworkHandoverListener listener) throws android.os.RemoteException;
}
