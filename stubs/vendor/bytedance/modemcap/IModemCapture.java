// Stand-in for the ModemCapture HAL's stable AIDL interface (vendor.bytedance.modemcap, VERSION 1),
// written by hand (Debian's aidl does not emit getInterfaceHash). Members that CAE calls only.
package vendor.bytedance.modemcap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IModemCapture extends IInterface {
    String DESCRIPTOR = "vendor.bytedance.modemcap.IModemCapture";

    void registerCallback(IModemCaptureResponse callback) throws RemoteException;

    void unregisterCallback(IModemCaptureResponse callback) throws RemoteException;

    void startDiagMdlog(String cfgFile, int n, int s, int min) throws RemoteException;

    void stopDiagMdlog() throws RemoteException;

    abstract class Stub extends Binder implements IModemCapture {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IModemCapture asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IModemCapture) ? (IModemCapture) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
