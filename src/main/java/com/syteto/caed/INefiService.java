/*
 * Defines a Binder contract for a service that reports Wi-Fi and network state, takes listener
 * subscriptions, switches scenarios and configuration, tunes per-interface settings and forwards
 * vendor commands. A client gets an INefiService from Stub.asInterface: a local object is used
 * directly, and a remote one is wrapped in Proxy. Each Proxy method writes the DESCRIPTOR token
 * and its arguments into a Parcel and transacts with a fixed code. Stub.onTransact checks the
 * token, reads the arguments in the same order, calls the implementation, then writes a
 * no-exception marker and any results, which Proxy reads back in that order. Default is a
 * do-nothing implementation with no Binder.
 */
package com.syteto.caed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.syteto.caed.net.IL4NetInfoUpdateCb;

import java.util.ArrayList;
import java.util.List;

/**
 * NEFI service interface.
 */
public interface INefiService extends IInterface
{
    /**
     * Written at the head of every Proxy request and checked by enforceInterface in onTransact,
     * which throws SecurityException on a mismatch; it is also the key used by attachInterface and
     * queryLocalInterface, so both ends must use the same string.
     */
    public static final String DESCRIPTOR = "com.syteto.caed.INefiService";

    String GetConfigVersion() throws RemoteException;
    /**
     * Out parameter: the caller passes a non-null list, and Proxy fills it from the reply with
     * readTypedList; nothing from the list is sent to the service.
     */
    void GetAllNefiInfo(List<NefiInfoParcel> infos) throws RemoteException;
    void GetAllWifiStats(List<WifiStatsParcel> stats) throws RemoteException;
    /**
     * Marshalled in exactly this order: listener binder, eventSet, ifname, thresh, method, freq;
     * Stub reads them back in the same order, so reordering parameters means changing both sides
     * together.
     */
    void SubscribeListener(INefiListener listener, int eventSet, String ifname, int thresh, int method, int freq) throws RemoteException;
    void UnSubscribeListener(INefiListener listener) throws RemoteException;
    boolean GetL4NetInfo(IL4NetInfoUpdateCb cb) throws RemoteException;

    /**
     * The event values are distinct powers of two, so several can be OR-ed into one int, e.g.
     * PERIODIC_REPORT | SIGNAL_CHANGE = 1 | 2 = 3, and each bit can be tested on its own.
     */
    int NEFI_PERIODIC_REPORT_EVENT = 1;
    int NEFI_SIGNAL_CHANGE_EVENT = 2;
    int NEFI_CCA_CHANGE_EVENT = 4;
    int NEFI_PER_CHANGE_EVENT = 8;
    int NEFI_WIFI_STATS_REPORT_EVENT = 16;

    /**
     * These are also single bits (1, 2, 4), so OR-ing them gives distinct values, e.g. LESS_THAN |
     * EQUAL_TO = 3.
     */
    int METHOD_EQUAL_TO = 1;
    int METHOD_LESS_THAN = 2;
    int METHOD_GREATER_THAN = 4;

    /**
     * Unlike the event and method values, these two are plain alternatives, not bits meant to be
     * combined.
     */
    int REPORT_FREQ_ONCE = 1;
    int REPORT_FREQ_ALWAYS = 2;

    void SetCurScenario(int scenario, int submissionDelay) throws RemoteException;
    /**
     * Scenarios are numbered 0 to 2, and NEFI_SCENARIO_MAX = 3 equals their count, so a value s
     * among them satisfies 0 <= s < NEFI_SCENARIO_MAX.
     */
    int NEFI_SCENARIO_GENERAL = 0;
    int NEFI_SCENARIO_ONLINE_GAME = 1;
    int NEFI_SCENARIO_HIGH_TX_TPUT = 2;
    int NEFI_SCENARIO_MAX = 3;
    /**
     * The version string is written before the blob, and onTransact reads them in that order.
     */
    void SetConfig(String version, String blob) throws RemoteException;
    int GetCurScenario() throws RemoteException;
    /**
     * Each per-interface call takes the interface as an int index, ifacenum, which is sent first;
     * the boolean result comes from the service, and the Proxy returns false only if the reply
     * says so.
     */
    boolean SetLatencyLevel(int ifacenum, int latencyLevel) throws RemoteException;
    boolean SetRoamRssiThreshold(int ifacenum, int rssiThreshold) throws RemoteException;
    int GetRoamRssiThreshold(int ifacenum) throws RemoteException;
    /**
     * In parameter: dbam is serialized into the request with writeTypedObject, so a null dbam
     * reaches the service as null.
     */
    boolean SetDbamParams(int ifacenum, DbamParamParcel dbam) throws RemoteException;
    /**
     * Out parameter: the service's values are written back and copied into the caller's dbam by
     * readFromParcel, so the caller must pass an existing object.
     */
    boolean GetDbamParams(int ifacenum, DbamParamParcel dbam) throws RemoteException;
    /**
     * table is written as a typed object and setAttrTypes as an int array, so a null of either
     * arrives as null; the returned parcel is a new object read from the reply, or null if the
     * service returned null.
     */
    VendorAttrParcel sendVendorCommand(int oui, int subCmd, int ifacenum, VendorAttrParcel table,
        int[] setAttrTypes) throws RemoteException;
    
    /**
     * Result codes 1 to 3; zero is not among them.
     */
    int RESULT_IP_DETECT_FAIL = 1;
    int RESULT_IP_DETECT_AVAIL = 2;
    int RESULT_IP_DETECT_CONFLICT = 3;
    /**
     * The reply carries no value, only the exception status.
     */
    void StartDetectIP(IIpDetcCallback cb, String ifname, int timeoutMs) throws RemoteException;
    void SubscribeEventListener(IEventListener listener) throws RemoteException;
    void UnSubscribeEventListener(IEventListener listener) throws RemoteException;

    /**
     * Every method here returns null, false or 0 or does nothing, and asBinder returns null, so an
     * instance can't be passed across Binder; it only satisfies the interface where no real
     * service is present.
     */
    class Default implements INefiService
    {
        @Override
       public String GetConfigVersion() throws RemoteException
        {
            return null;
        }
        @Override
       public void GetAllNefiInfo(List<NefiInfoParcel> infos) throws RemoteException
        {
        }
        @Override
       public void GetAllWifiStats(List<WifiStatsParcel> stats) throws RemoteException
        {
        }
        @Override
       public void SubscribeListener(INefiListener listener, int eventSet, String ifname, int thresh, int method, int freq) throws RemoteException
        {
        }
        @Override
       public void UnSubscribeListener(INefiListener listener) throws RemoteException
        {
        }
        public boolean GetL4NetInfo(IL4NetInfoUpdateCb cb) throws RemoteException
        {
            return false;
        }

        @Override
       public void SetCurScenario(int scenario, int submissionDelay) throws RemoteException
        {
        }

        @Override
       public void SetConfig(String version, String blob) throws RemoteException
        {
        }
        @Override
       public int GetCurScenario() throws RemoteException
        {
            // 0 here is the same value as NEFI_SCENARIO_GENERAL.
            return 0;
        }
        @Override
       public boolean SetLatencyLevel(int ifacenum, int latencyLevel) throws RemoteException
        {
            return false;
        }
        @Override
       public boolean SetRoamRssiThreshold(int ifacenum, int rssiThreshold) throws RemoteException
        {
            return false;
        }
        @Override
       public int GetRoamRssiThreshold(int ifacenum) throws RemoteException
        {
            return 0;
        }
        @Override
       public boolean SetDbamParams(int ifacenum, DbamParamParcel dbam) throws RemoteException
        {
            return false;
        }
        @Override
       public boolean GetDbamParams(int ifacenum, DbamParamParcel dbam) throws RemoteException
        {
            return false;
        }
        @Override
       public VendorAttrParcel sendVendorCommand(int oui, int subCmd, int ifacenum, VendorAttrParcel table,
            int[] setAttrTypes) throws RemoteException
        {
            return null;
        }
        @Override
       public void StartDetectIP(IIpDetcCallback cb, String ifname, int timeoutMs) throws RemoteException
        {
        }
        @Override
       public void SubscribeEventListener(IEventListener listener) throws RemoteException
        {
        }
        @Override
       public void UnSubscribeEventListener(IEventListener listener) throws RemoteException
        {
        }

        /**
         * No Binder stands behind this object, so callers that need asBinder get null.
         */
        @Override
       public IBinder asBinder()
        {
            return null;
        }
    }

    /**
     * Server side: a subclass implements the interface methods, and this class turns incoming
     * transactions into calls on them.
     */
    public static abstract class Stub extends Binder implements INefiService
    {
        public Stub()
        {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on this Binder
            // returns it, which lets asInterface skip Proxy for callers in the same process.
            this.attachInterface(this, INefiService.DESCRIPTOR);
        }
        /**
         * Returns null for a null Binder; otherwise the local INefiService if the Binder lives in
         * this process, or else a new Proxy that marshals every call through transact.
         */
        public static INefiService asInterface(IBinder obj)
        {
            if (obj == null)
            {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(INefiService.DESCRIPTOR);
            // The instanceof check keeps a local interface registered under the same descriptor
            // but of another type from being cast; such a Binder falls through to Proxy.
            if (iin != null && iin instanceof INefiService)
            {
                return (INefiService)iin;
            }
            return new Proxy(obj);
        }

        @Override
       public IBinder asBinder()
        {
            // The Stub is its own Binder, so it is handed out directly when the service is passed
            // to another process.
            return this;
        }

        /**
         * Returns true when the code was handled; unknown codes go to Binder's own handling, whose
         * result is returned unchanged.
         */
        @Override
       public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            String descriptor = INefiService.DESCRIPTOR;
            // Only application call codes carry the interface token that Proxy writes first;
            // system codes such as INTERFACE_TRANSACTION have no token, so checking them would
            // fail.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            // Answers a descriptor query by writing the interface name; this happens before the
            // switch because this code is outside the call range.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            // Each case reads arguments in the same order the matching Proxy method wrote them; a
            // mismatch would pair values with the wrong parameters.
            switch (code)
            {
            case TRANSACTION_StartDetectIP:
                {
                    // The callback arrives as a Binder and is turned back into the callback
                    // interface.
                    IIpDetcCallback _arg0 = IIpDetcCallback.Stub.asInterface(data.readStrongBinder());
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    // Rejects the call if bytes remain after the expected arguments, so a request
                    // built with a different argument list fails instead of being half read.
                    data.enforceNoDataAvail();
                    this.StartDetectIP(_arg0, _arg1, _arg2);
                    // The no-exception marker goes first because Proxy calls readException before
                    // reading any result.
                    reply.writeNoException();
                    break;
                }
            case TRANSACTION_GetConfigVersion:
                {
                    String _result = this.GetConfigVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    break;
                }
            case TRANSACTION_GetAllNefiInfo:
                {
                    // For the out list a fresh empty list is made here; the implementation fills
                    // it, and the whole list is written to the reply.
                    List<NefiInfoParcel> _arg0 = new ArrayList<NefiInfoParcel>();
                    data.enforceNoDataAvail();
                    this.GetAllNefiInfo(_arg0);
                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE tells each element it is being written as a
                    // return value.
                    reply.writeTypedList(_arg0, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
            case TRANSACTION_GetAllWifiStats:
                {
                    List<WifiStatsParcel> _arg0 = new ArrayList<WifiStatsParcel>();
                    data.enforceNoDataAvail();
                    this.GetAllWifiStats(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_arg0, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
            case TRANSACTION_SubscribeListener:
                {
                    // Read order matches SubscribeListener in Proxy: binder, eventSet, ifname,
                    // thresh, method, freq.
                    INefiListener _arg0 = INefiListener.Stub.asInterface(data.readStrongBinder());
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    int _arg5 = data.readInt();
                    data.enforceNoDataAvail();
                    this.SubscribeListener(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    break;
                }
            case TRANSACTION_UnSubscribeListener:
                {
                    // The listener to remove comes as a Binder like in the subscribe case; the
                    // implementation has to match it against the registered ones.
                    INefiListener _arg0 = INefiListener.Stub.asInterface(data.readStrongBinder());
                    data.enforceNoDataAvail();
                    this.UnSubscribeListener(_arg0);
                    reply.writeNoException();
                    break;
                }
            case TRANSACTION_GetL4NetInfo:
                {
                    IL4NetInfoUpdateCb _arg0 = IL4NetInfoUpdateCb.Stub.asInterface(data.readStrongBinder());
                    data.enforceNoDataAvail();
                    boolean _result = this.GetL4NetInfo(_arg0);
                    reply.writeNoException();
                    // The boolean follows the exception marker, where Proxy reads it with
                    // readBoolean.
                    reply.writeBoolean(_result);
                    break;
                }
            case TRANSACTION_SetCurScenario:
                {
                    // Scenario first, submission delay second, as Proxy writes them.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    data.enforceNoDataAvail();
                    this.SetCurScenario(_arg0, _arg1);
                    reply.writeNoException();
                    break;
                }
            case TRANSACTION_SetConfig:
                {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    data.enforceNoDataAvail();
                    this.SetConfig(_arg0, _arg1);
                    reply.writeNoException();
                    break;
                }
            case TRANSACTION_GetCurScenario:
                {
                    int _result = this.GetCurScenario();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    break;
                }
            case TRANSACTION_SetLatencyLevel:
                {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    data.enforceNoDataAvail();
                    boolean _result = this.SetLatencyLevel(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeBoolean(_result);
                    break;
                }
            case TRANSACTION_SetRoamRssiThreshold:
                {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    data.enforceNoDataAvail();
                    boolean _result = this.SetRoamRssiThreshold(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeBoolean(_result);
                    break;
                }
            case TRANSACTION_GetRoamRssiThreshold:
                {
                    int _arg0 = data.readInt();
                    data.enforceNoDataAvail();
                    int _result = this.GetRoamRssiThreshold(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    break;
                }
            case TRANSACTION_SetDbamParams:
                {
                    int _arg0 = data.readInt();
                    // readTypedObject reads the null marker written by writeTypedObject, so a null
                    // dbam from the client comes through as null.
                    DbamParamParcel _arg1 = data.readTypedObject(DbamParamParcel.CREATOR);
                    data.enforceNoDataAvail();
                    boolean _result = this.SetDbamParams(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeBoolean(_result);
                    break;
                }
            case TRANSACTION_GetDbamParams:
                {
                    int _arg0 = data.readInt();
                    // The out object is made here, not read from the request, since Proxy sends
                    // only ifacenum for this call.
                    DbamParamParcel _arg1 = new DbamParamParcel();
                    data.enforceNoDataAvail();
                    boolean _result = this.GetDbamParams(_arg0, _arg1);
                    // The boolean result is written before the object, and GetDbamParams in Proxy
                    // reads them in that order.
                    reply.writeNoException();
                    reply.writeBoolean(_result);
                    // writeTypedObject writes a non-zero marker and then the fields, or a zero
                    // marker for null; Proxy tests that marker before filling its object.
                    reply.writeTypedObject(_arg1, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }

            case TRANSACTION_sendVendorCommand:
                {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    VendorAttrParcel _arg3 = data.readTypedObject(VendorAttrParcel.CREATOR);
                    // createIntArray returns null when the sender wrote a null array, so the
                    // implementation may get a null setAttrTypes.
                    int[] _arg4 = data.createIntArray();
                    data.enforceNoDataAvail();
                    VendorAttrParcel _result = this.sendVendorCommand(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    // A null result is written as a zero marker, and readTypedObject on the client
                    // turns it back into null.
                    reply.writeTypedObject(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
            case TRANSACTION_SubscribeEventListener:
                {
                    IEventListener _arg0 = IEventListener.Stub.asInterface(data.readStrongBinder());
                    data.enforceNoDataAvail();
                    this.SubscribeEventListener(_arg0);
                    reply.writeNoException();
                    break;
                }
            case TRANSACTION_UnSubscribeEventListener:
                {
                    IEventListener _arg0 = IEventListener.Stub.asInterface(data.readStrongBinder());
                    data.enforceNoDataAvail();
                    this.UnSubscribeEventListener(_arg0);
                    reply.writeNoException();
                    break;
                }

            default:
                {
                    // Codes outside this interface, including system codes such as ping or dump,
                    // go to Binder's own handler.
                    return super.onTransact(code, data, reply, flags);
                }
            }
            // Reached only after a case was handled, telling Binder a reply was produced.
            return true;
        }
        
        /**
         * Each method has a fixed offset from FIRST_CALL_TRANSACTION; Proxy and Stub must use the
         * same numbers, since the code alone picks the case in onTransact, and a renumbered entry
         * would run another method with the wrong arguments.
         */
        static final int TRANSACTION_StartDetectIP = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_GetAllNefiInfo = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_GetAllWifiStats = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_SubscribeListener = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_UnSubscribeListener = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_SetCurScenario = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_GetCurScenario = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_SetConfig = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_GetConfigVersion = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_SetLatencyLevel = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_SetRoamRssiThreshold = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_GetRoamRssiThreshold = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_SetDbamParams = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_GetDbamParams = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_sendVendorCommand = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_GetL4NetInfo = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_SubscribeEventListener = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_UnSubscribeEventListener = IBinder.FIRST_CALL_TRANSACTION + 17;

        /**
         * Client side: holds the remote Binder and turns each interface call into one blocking
         * transact.
         */
        private static class Proxy implements INefiService
        {
            /**
             * The remote service's Binder; every call is sent through it, and asBinder returns it.
             */
            private IBinder mRemote;
            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

           @Override
        public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return INefiService.DESCRIPTOR;
            }

            @Override
           public void StartDetectIP(IIpDetcCallback cb, String ifname, int timeoutMs) throws RemoteException
            {
                // The request parcel is obtained for the target Binder and the reply parcel
                // separately; both are recycled in finally, so they are released even if transact
                // or readException throws.
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, because onTransact checks it before reading any
                    // argument.
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    _data.writeStrongInterface(cb);
                    _data.writeString(ifname);
                    _data.writeInt(timeoutMs);
                    // Flags 0 make this a two-way call: the thread blocks until the service has
                    // written the reply.
                    mRemote.transact(Stub.TRANSACTION_StartDetectIP, _data, _reply, 0);
                    // Rethrows an exception the service reported in the reply; a normal return
                    // here means writeNoException was written.
                    _reply.readException();
                    return;
                } 
                finally
                {
                    // Results must be read before these calls, since recycled parcels may no
                    // longer be read.
                    _reply.recycle();
                    _data.recycle();
                }
            }

           @Override
        public String GetConfigVersion() throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_GetConfigVersion, _data, _reply, 0);
                    _reply.readException();
                    // The string is read inside try, before the reply is recycled, and kept in a
                    // local to return after finally.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
           public void GetAllNefiInfo(List<NefiInfoParcel> infos) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_GetAllNefiInfo, _data, _reply, 0);
                    _reply.readException();
                    // The caller's list is filled from the reply; a null list here fails before
                    // anything is read.
                    _reply.readTypedList(infos, NefiInfoParcel.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
           public void GetAllWifiStats(List<WifiStatsParcel> stats) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_GetAllWifiStats, _data, _reply, 0);
                    _reply.readException();
                    _reply.readTypedList(stats, WifiStatsParcel.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
           public void SubscribeListener(INefiListener listener, int eventSet, String ifname, int thresh, int method, int freq) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    // The listener is sent as a strong Binder, so the service can call back into
                    // this process.
                    _data.writeStrongInterface(listener);
                    _data.writeInt(eventSet);
                    _data.writeString(ifname);
                    _data.writeInt(thresh);
                    _data.writeInt(method);
                    _data.writeInt(freq);
                    mRemote.transact(Stub.TRANSACTION_SubscribeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
           public void UnSubscribeListener(INefiListener listener) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    _data.writeStrongInterface(listener);
                    mRemote.transact(Stub.TRANSACTION_UnSubscribeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
           public void SubscribeEventListener(IEventListener listener) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    // Same pattern as SubscribeListener, but only the listener is sent, without
                    // event or threshold arguments.
                    _data.writeStrongInterface(listener);
                    mRemote.transact(Stub.TRANSACTION_SubscribeEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
           public void UnSubscribeEventListener(IEventListener listener) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    _data.writeStrongInterface(listener);
                    mRemote.transact(Stub.TRANSACTION_UnSubscribeEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * callback is sent as a Binder and the service's boolean answer is returned; if the
             * service threw, readException rethrows it and no value is read.
             */
            public boolean GetL4NetInfo(IL4NetInfoUpdateCb callback) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    mRemote.transact(Stub.TRANSACTION_GetL4NetInfo, _data, _reply, 0);
                    _reply.readException();
                    // The boolean is read only after readException, matching the order
                    // writeNoException then writeBoolean in onTransact.
                    _result = _reply.readBoolean();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
           public void SetCurScenario(int scenario, int submissionDelay) throws RemoteException 
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    _data.writeInt(scenario);
                    _data.writeInt(submissionDelay);
                    mRemote.transact(Stub.TRANSACTION_SetCurScenario, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
           public int GetCurScenario() throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_GetCurScenario, _data, _reply, 0);
                    _reply.readException();
                    // If readException throws, the exception leaves the method after finally, so
                    // the initial 0 is never returned.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
           public void SetConfig(String version, String blob) throws RemoteException 
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    _data.writeString(version);
                    // version and blob go in that order, the order onTransact reads them.
                    _data.writeString(blob);
                    mRemote.transact(Stub.TRANSACTION_SetConfig, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
           public boolean SetLatencyLevel(int ifacenum, int latencyLevel) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    // ifacenum precedes the level, as in onTransact.
                    _data.writeInt(ifacenum);
                    _data.writeInt(latencyLevel);
                    mRemote.transact(Stub.TRANSACTION_SetLatencyLevel, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readBoolean();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
           public boolean SetRoamRssiThreshold(int ifacenum, int rssiThreshold) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    _data.writeInt(ifacenum);
                    _data.writeInt(rssiThreshold);
                    mRemote.transact(Stub.TRANSACTION_SetRoamRssiThreshold, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readBoolean();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
           public int GetRoamRssiThreshold(int ifacenum) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    _data.writeInt(ifacenum);
                    mRemote.transact(Stub.TRANSACTION_GetRoamRssiThreshold, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
           public boolean SetDbamParams(int ifacenum, DbamParamParcel dbam) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    _data.writeInt(ifacenum);
                    // Flag 0 writes dbam as a plain argument; null is sent as a zero marker that
                    // the service reads back as null.
                    _data.writeTypedObject(dbam, 0);
                    mRemote.transact(Stub.TRANSACTION_SetDbamParams, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readBoolean();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
           public boolean GetDbamParams(int ifacenum, DbamParamParcel dbam) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    _data.writeInt(ifacenum);
                    // Only ifacenum is sent; the values come back in the reply.
                    mRemote.transact(Stub.TRANSACTION_GetDbamParams, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readBoolean();
                    // A non-zero marker means the service wrote the object's fields; with a zero
                    // marker the caller's dbam is left as it was, while the boolean result is
                    // still returned.
                    if ((0 != _reply.readInt())) {
                        dbam.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
           public VendorAttrParcel sendVendorCommand(int oui, int subCmd, int ifacenum, VendorAttrParcel table,
                int[] setAttrTypes) throws RemoteException
            {
                Parcel _data = Parcel.obtain(asBinder());
                Parcel _reply = Parcel.obtain();
                VendorAttrParcel _result;
                try {
                    _data.writeInterfaceToken(INefiService.DESCRIPTOR);
                    _data.writeInt(oui);
                    _data.writeInt(subCmd);
                    _data.writeInt(ifacenum);
                    // The table goes with a null marker and the attribute type array goes with its
                    // length, so either may be null on the other side.
                    _data.writeTypedObject(table, 0);
                    _data.writeIntArray(setAttrTypes);
                    mRemote.transact(Stub.TRANSACTION_sendVendorCommand, _data, _reply, 0);
                    _reply.readException();
                    // A new VendorAttrParcel built from the reply, or null if the service returned
                    // null; the caller's table is not changed.
                    _result = _reply.readTypedObject(VendorAttrParcel.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
