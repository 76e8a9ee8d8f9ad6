/*
 * Process-wide singleton that drives the modem capture AIDL service and turns each asynchronous
 * start or stop request into a blocking call. startModemLog and stopModemLog are synchronized on
 * the instance. Each connects through initService if needed, arms a one-shot latch in
 * ModemLogCallback and makes the binder call. It then waits up to 30 seconds for the matching
 * callback and returns its result. Any failure tears the connection down with destoryService, so
 * the next call reconnects. A binder death clears mModemCapture from the binder thread, marks both
 * results false and releases any waiter.
 */
package com.obderel.cae.cldReport.gnss;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.obderel.cae.log.CaeLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import vendor.bytedance.modemcap.IModemCapture;
import vendor.bytedance.modemcap.IModemCaptureResponse;

public class ModemLogCapturer {
    private static final String TAG = "StarLocation-ModemLogCapturer";

    private static final String MODEM_CAPTURE_SERVICE = "vendor.bytedance.modemcap.IModemCapture/default";
    private static final String GNSS_CFG_FILE = "vendor/etc/diag_gps.cfg";
    private static final int WAIT_FOR_CALLBACK_TIMEOUT_MS = 30000;
    /**
     * Null means not connected. initService sets it, and destoryService and the death recipient
     * clear it; the death recipient runs without holding the instance lock.
     */
    private IModemCapture mModemCapture;

    private static ModemLogCapturer sInstance;

    private final ModemLogCallback mModemLogCallback = new ModemLogCallback();

    /**
     * Setting the results to false before counting down makes a blocked wait return false at once
     * instead of running to the timeout.
     */
    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            CaeLog.e(TAG, "modemLogCallback - binderDied");
            mModemCapture = null;
            mModemLogCallback.setAllResultToFalse();
            mModemLogCallback.countDownAll();
        }
    };

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized ModemLogCapturer getInstance() {
        if (null == sInstance) {
            sInstance = new ModemLogCapturer();
        }
        return sInstance;
    }

    /**
     * Returns true at once when already connected. Otherwise it waits for the service to be
     * registered, then links the death recipient and registers the callback. If linking or
     * registering fails, mModemCapture stays set and false is returned; the callers then run
     * destoryService to clear it.
     */
    private boolean initService() {
        CaeLog.i(TAG, "initService Start");

        if (mModemCapture != null) {
            CaeLog.i(TAG, "initService, mModemCapture Already initialized");
            return true;
        }

        IBinder binder = ServiceManager.waitForService(MODEM_CAPTURE_SERVICE);
        mModemCapture = IModemCapture.Stub.asInterface(binder);
        // asInterface gives null for a null binder, so a missing service is reported here.
        if (mModemCapture == null) {
            CaeLog.e(TAG, "initService, Failed to find modem capture aidl service");
            return false;
        }

        try {
            binder.linkToDeath(mDeathRecipient,  0);
        } catch (RemoteException e) {
            CaeLog.e(TAG, "initService, Failed to link to death");
            return false;
        }

        try {
            mModemCapture.registerCallback(mModemLogCallback);
        } catch (RemoteException e) {
            CaeLog.e(TAG, "initService, Failed to register callback");
            return false;
        }

        CaeLog.i(TAG, "initService success");
        return true;
    }

    /**
     * Can be called when not connected. A failed unregister is only logged, and teardown
     * continues.
     */
    private void destoryService() {
        CaeLog.i(TAG, "destoryService Start");

        if (mModemCapture == null) {
            CaeLog.i(TAG, "destoryService, mModemCapture Already destroyed");
            return;
        }

        try {
            mModemCapture.unregisterCallback(mModemLogCallback);
        } catch (RemoteException e) {
            CaeLog.e(TAG, "destoryService, Failed to unregister callback");
        }

        // the binder may have died while unregistering
        if (mModemCapture == null) {
            CaeLog.i(TAG, "destoryService, mModemCapture Already destroyed");
            return;
        }

        // Unlinking before clearing the field keeps a later death of this binder from running the
        // recipient against a newer connection.
        mModemCapture.asBinder().unlinkToDeath(mDeathRecipient, 0);
        mModemCapture = null;

        CaeLog.i(TAG, "destoryService success");
    }

    /**
     * n, s and min are forwarded unchanged with the fixed GNSS config path. Returns true only when
     * onStartDiagMdlog reports 1 within 30 seconds; every failure path tears the connection down
     * first.
     */
    public synchronized boolean startModemLog(int n, int s, int min) {
        CaeLog.i(TAG, "startModemLog Start, n: " + n + ", s: " + s + ", min: " + min);
        if (!initService()) {
            CaeLog.e(TAG, "startModemLog, failed to init service");
            destoryService();
            return false;
        }

        // initService returning true leaves mModemCapture set, so this only catches a binder death
        // between the two steps.
        if (mModemCapture == null) {
            CaeLog.e(TAG, "startModemLog, mModemCapture is null");
            destoryService();
            return false;
        }

        // The latch is armed before the binder call, so a callback that arrives before
        // waitForStartDiagMdlog begins still counts it down and is not missed.
        mModemLogCallback.armStartDiagMdlog();
        try {
            mModemCapture.startDiagMdlog(GNSS_CFG_FILE, n, s, min);
        } catch (RemoteException e) {
            CaeLog.e(TAG, "startModemLog, Failed to call startDiagMdlog");
            destoryService();
            return false;
        }

        if (!mModemLogCallback.waitForStartDiagMdlog()) {
            CaeLog.e(TAG, "startModemLog, Failed to wait for startDiagMdlog");
            destoryService();
            return false;
        }

        CaeLog.i(TAG, "startModemLog success");
        return true;
    }

    /**
     * Same sequence as startModemLog, using the stop latch and onStopDiagMdlog; success also
     * requires a reported result of 1.
     */
    public synchronized boolean stopModemLog() {
        CaeLog.i(TAG, "stopModemLog Start");
        if (!initService()) {
            CaeLog.e(TAG, "stopModemLog, failed to init service");
            destoryService();
            return false;
        }

        if (mModemCapture == null) {
            CaeLog.e(TAG, "stopModemLog, mModemCapture is null");
            destoryService();
            return false;
        }

        mModemLogCallback.armStopDiagMdlog();
        try {
            mModemCapture.stopDiagMdlog();
        } catch (RemoteException e) {
            CaeLog.e(TAG, "stopModemLog, Failed to call stopDiagMdlog");
            destoryService();
            return false;
        }

        if (!mModemLogCallback.waitForStopDiagMdlog()) {
            CaeLog.e(TAG, "stopModemLog, Failed to wait for stopDiagMdlog");
            destoryService();
            return false;
        }

        CaeLog.i(TAG, "stopModemLog success");
        return true;
    }

    /**
     * Holds one latch and one result per operation. Latches are guarded by this object's monitor
     * and results are atomic. Each callback stores its result before counting down, so the woken
     * waiter reads the new value.
     */
    private static class ModemLogCallback extends IModemCaptureResponse.Stub {
        private CountDownLatch startDiagMdlogCountDownLatch = null;
        private CountDownLatch stopDiagMdlogCountDownLatch = null;
        private final AtomicBoolean startDiagMdlogResult = new AtomicBoolean(false);
        private final AtomicBoolean stopDiagMdlogResult = new AtomicBoolean(false);

        @Override
        public void onStartDiagMdlog(int result) {
            CaeLog.i(TAG, "modemLogCallback - onStartDiagMdlog: " + result);
            // Only 1 counts as success; any other value is stored as false.
            startDiagMdlogResult.set(result == 1);

            synchronized (this) {
                // With no armed latch, the callback only records its result.
                if (startDiagMdlogCountDownLatch != null) {
                    startDiagMdlogCountDownLatch.countDown();
                }
            }
        }

        @Override
        public void onStopDiagMdlog(int result) {
            CaeLog.i(TAG, "modemLogCallback - onStopDiagMdlog: " + result);
            stopDiagMdlogResult.set(result == 1);

            synchronized (this) {
                if (stopDiagMdlogCountDownLatch != null) {
                    stopDiagMdlogCountDownLatch.countDown();
                }
            }
        }

        @Override
        public void onRegisterCallback(int result) {
            CaeLog.i(TAG, "modemLogCallback - onRegisterCallback: " + result);
        }

        @Override
        public void onUnregisterCallback(int result) {
            CaeLog.i(TAG, "modemLogCallback - onUnregisterCallback: " + result);
        }

        /**
         * Fixed version and hash reported for the stable AIDL interface.
         */
        @Override
        public int getInterfaceVersion() {
            return 1;
        }

        @Override
        public String getInterfaceHash() {
            return "b166b24d298f39b41a40c38c4d72b4d66e99efb9";
        }

        /**
         * Waits on the latch armed by startModemLog and creates one only if none exists. In that
         * case only a callback or a binder death releases it before the 30-second timeout. A
         * timeout or interrupt returns false; otherwise the stored result is returned.
         */
        public boolean waitForStartDiagMdlog() {
            CaeLog.i(TAG, "modemLogCallback - waitForStartDiagMdlog");
            CountDownLatch localLatch;
            synchronized (this) {
                if (startDiagMdlogCountDownLatch == null) {
                    startDiagMdlogCountDownLatch = new CountDownLatch(1);
                }
                localLatch = startDiagMdlogCountDownLatch;
            }

            try {
                if (!localLatch.await(WAIT_FOR_CALLBACK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                    CaeLog.e(TAG, "modemLogCallback - onStartDiagMdlog timeout");
                    return false;
                }
            } catch (InterruptedException e) {
                CaeLog.e(TAG, "modemLogCallback - onStartDiagMdlog interrupted");
                return false;
            }

            return startDiagMdlogResult.get();
        }

        /**
         * Same as waitForStartDiagMdlog, for the stop latch and result.
         */
        public boolean waitForStopDiagMdlog() {
            CaeLog.i(TAG, "modemLogCallback - waitForStopDiagMdlog");
            CountDownLatch localLatch;
            synchronized (this) {
                if (stopDiagMdlogCountDownLatch == null) {
                    stopDiagMdlogCountDownLatch = new CountDownLatch(1);
                }
                localLatch = stopDiagMdlogCountDownLatch;
            }

            try {
                if (!localLatch.await(WAIT_FOR_CALLBACK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                    CaeLog.e(TAG, "modemLogCallback - onStopDiagMdlog timeout");
                    return false;
                }
            } catch (InterruptedException e) {
                CaeLog.e(TAG, "modemLogCallback - onStopDiagMdlog interrupted");
                return false;
            }

            return stopDiagMdlogResult.get();
        }

        /**
         * Releases whichever latches exist and is used on binder death; a latch already at zero is
         * unaffected.
         */
        public void countDownAll() {
            synchronized (this) {
                if (startDiagMdlogCountDownLatch != null) {
                    startDiagMdlogCountDownLatch.countDown();
                }
                if (stopDiagMdlogCountDownLatch != null) {
                    stopDiagMdlogCountDownLatch.countDown();
                }
            }
        }

        public void setAllResultToFalse() {
            startDiagMdlogResult.set(false);
            stopDiagMdlogResult.set(false);
        }

        /**
         * Each arm replaces the previous latch, so a wait for a new request never reuses one
         * already released by an earlier callback.
         */
        private synchronized void armStartDiagMdlog() {
            startDiagMdlogCountDownLatch = new CountDownLatch(1);
        }

        private synchronized void armStopDiagMdlog() {
            stopDiagMdlogCountDownLatch = new CountDownLatch(1);
        }
    }
}
