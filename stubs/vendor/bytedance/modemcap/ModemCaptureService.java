// Stand-in for the ModemCapture HAL daemon (vendor.bytedance.modemcap.IModemCapture/default):
// keeps the registered callbacks and the diag mdlog state, and answers each request through the
// callbacks from its own thread, as the HAL process does.
package vendor.bytedance.modemcap;

import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ModemCaptureService extends IModemCapture.Stub {
    private final List<IModemCaptureResponse> mCallbacks = new CopyOnWriteArrayList<>();
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "modemcap-hal");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean mCapturing;
    private volatile String mCfgFile;

    public boolean isCapturing() {
        return mCapturing;
    }

    public String getCfgFile() {
        return mCfgFile;
    }

    @Override
    public void registerCallback(IModemCaptureResponse callback) {
        mCallbacks.add(callback);
        answer(callback, Status.SUCCESS, Kind.REGISTER);
    }

    @Override
    public void unregisterCallback(IModemCaptureResponse callback) {
        int result = mCallbacks.remove(callback) ? Status.SUCCESS : Status.FAILURE;
        answer(callback, result, Kind.UNREGISTER);
    }

    @Override
    public void startDiagMdlog(String cfgFile, int n, int s, int min) {
        int result = mCapturing ? Status.FAILURE : Status.SUCCESS;
        if (result == Status.SUCCESS) {
            mCfgFile = cfgFile;
            mCapturing = true;
        }
        for (IModemCaptureResponse cb : mCallbacks) answer(cb, result, Kind.START);
    }

    @Override
    public void stopDiagMdlog() {
        int result = mCapturing ? Status.SUCCESS : Status.FAILURE;
        mCapturing = false;
        for (IModemCaptureResponse cb : mCallbacks) answer(cb, result, Kind.STOP);
    }

    private enum Kind { REGISTER, UNREGISTER, START, STOP }

    private void answer(IModemCaptureResponse cb, int result, Kind kind) {
        mWorker.execute(() -> {
            try {
                Thread.sleep(100); // the HAL answers after the caller starts waiting
                switch (kind) {
                    case REGISTER: cb.onRegisterCallback(result); break;
                    case UNREGISTER: cb.onUnregisterCallback(result); break;
                    case START: cb.onStartDiagMdlog(result); break;
                    case STOP: cb.onStopDiagMdlog(result); break;
                }
            } catch (RemoteException | InterruptedException ignored) {
            }
        });
    }
}
