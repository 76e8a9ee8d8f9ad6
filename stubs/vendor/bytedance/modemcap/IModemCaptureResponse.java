// Stand-in for the ModemCapture HAL's stable AIDL callback (vendor.bytedance.modemcap, VERSION 1),
// written by hand (Debian's aidl does not emit getInterfaceHash). Results are Status values.
package vendor.bytedance.modemcap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IModemCaptureResponse extends IInterface {
    String DESCRIPTOR = "vendor.bytedance.modemcap.IModemCaptureResponse";

    void onStartDiagMdlog(int result) throws RemoteException;

    void onStopDiagMdlog(int result) throws RemoteException;

    void onRegisterCallback(int result) throws RemoteException;

    void onUnregisterCallback(int result) throws RemoteException;

    int getInterfaceVersion() throws RemoteException;

    String getInterfaceHash() throws RemoteException;

    abstract class Stub extends Binder implements IModemCaptureResponse {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
