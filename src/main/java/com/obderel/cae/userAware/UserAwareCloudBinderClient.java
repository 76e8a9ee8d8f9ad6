/*
 * Keeps a binding to a cloud service, found by resolving an intent whose action is the ICloud
 * interface name, and uses it to receive pushed JSON data. On connect, onServiceConnected stores
 * the proxy in the static sService, links a death recipient and registers a callback wrapper. Each
 * pushed document is checked key by key, and accepted values are written to Settings.Global under
 * the same key names. When the binder dies, the proxy is cleared and a rebind is scheduled on the
 * main thread; close unregisters the callback and unbinds.
 */
package com.obderel.cae.userAware;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import com.obderel.cae.libs.cloud.ICloud;
import com.obderel.cae.libs.cloud.ICloudEventCallback;
import com.obderel.cae.log.CaeLog;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds to the CAE cloud service and stores the user aware config it pushes in Settings.Global.
 */
public class UserAwareCloudBinderClient {
    private static final String TAG = UserAwareCloudBinderClient.class.getSimpleName();

    /**
     * Delay before rebinding after binder death, in milliseconds, so a retry runs two seconds
     * after binderDied.
     */
    private static final int BIND_RETRY_INTERVAL_MS = 2000;
    /**
     * The write lock is held around the assignments to sService in the connection callbacks,
     * doUnbind and binderDied.
     */
    private final ReentrantReadWriteLock mServiceLock = new ReentrantReadWriteLock();
    /**
     * Created lazily on connect and set to null on disconnect or close.
     */
    private CaeCloudEventCallbackWrapper mCallbackWrapper;
    private final Context mContext;
    /**
     * Static, so it is shared by all instances; doBind skips binding while any instance has left a
     * proxy here.
     */
    private static ICloud sService;
    private final Handler mHandler;
    /**
     * Set only after bindService returned true, so doUnbind calls unbindService only for a binding
     * that was accepted.
     */
    private boolean mBound;
    private final ServiceDeathRecipient mDeathRecipient;

    public UserAwareCloudBinderClient(Context context) {
        mContext = context;
        // Uses the main looper, so recovery rebinds run on the main thread whichever thread
        // delivered binderDied.
        mHandler = new Handler(Looper.getMainLooper());
        mDeathRecipient = new ServiceDeathRecipient();
        // mConnection is already set here, because field initializers run before the constructor
        // body.
        doBind();
    }

    /**
     * Used to communicate with service
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        // Called when the connection with the service is established
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            CaeLog.d(TAG, "onServiceConnected: " + className);
            mServiceLock.writeLock().lock();
            // This must come before addRegistration, which does nothing while sService is null.
            sService = ICloud.Stub.asInterface(service);
            try {
                // If linking fails, the RemoteException is logged and registration still goes
                // ahead.
                service.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                CaeLog.e(TAG, "" + e);
            }
            // A wrapper left over from before a binder death is reused and registered again.
            if (null == mCallbackWrapper) {
                mCallbackWrapper = new CaeCloudEventCallbackWrapper();
            }
            mCallbackWrapper.addRegistration();
            mServiceLock.writeLock().unlock();
        }

        // Called when the connection with the service disconnects unexpectedly
        @Override
        public void onServiceDisconnected(ComponentName className) {
            CaeLog.d(TAG, "onServiceDisconnected: " + className);
            mServiceLock.writeLock().lock();
            // Only the local wrapper reference is dropped here; unregisterCallback is not called.
            sService = null;
            if (null != mCallbackWrapper) {
                mCallbackWrapper = null;
            }
            mServiceLock.writeLock().unlock();
        }
    };

    private void doBind() {
        // Locking on mConnection serializes doBind and doUnbind.
        synchronized (mConnection) {
            if (sService == null) {
                CaeLog.d(TAG, "Binding cae cloud service...");
                Intent intent = new Intent(ICloud.class.getName());
                // resolveService gives null when no service handles the action; the component then
                // stays null and the bind is only logged as failed.
                ResolveInfo info = mContext.getPackageManager().resolveService(intent, 0);
                intent.setComponent(info != null
                        ? new ComponentName(info.serviceInfo.packageName,
                        info.serviceInfo.name)
                        : null);
                // Short-circuit: bindService is never called without a resolved component.
                if (intent.getComponent() == null || !mContext.bindService(intent, mConnection,
                        Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT)) {
                    CaeLog.e(TAG, "Fail to bind to: " + intent);
                } else {
                    mBound = true;
                }
            }
        }
    }

    private void doUnbind() {
        synchronized (mConnection) {
            CaeLog.d(TAG, "Unbinding cae cloud service...");
            if (mBound) {
                // Detach our existing connection.
                mContext.unbindService(mConnection);
                mBound = false;
            }
            // Unregistering must happen before sService is cleared below, since removeRegistration
            // does nothing once sService is null.
            if (null != mCallbackWrapper) {
                mCallbackWrapper.removeRegistration();
                mCallbackWrapper = null;
            }
            mServiceLock.writeLock().lock();
            sService = null;
            mServiceLock.writeLock().unlock();
        }
    }

    void close() {
        CaeLog.d(TAG, "close");
        // After this, doUnbind finds the wrapper null and skips its own unregister step.
        if (null != mCallbackWrapper) {
            mCallbackWrapper.removeRegistration();
            mCallbackWrapper = null;
        }
        doUnbind();
    }

    private class CaeCloudEventCallbackWrapper extends ICloudEventCallback.Stub {
        public void addRegistration() {
            // Locking on the wrapper keeps registration and unregistration from overlapping.
            synchronized (this) {
                if (sService != null) {
                    try {
                        // 6: callback type for cloud data changes
                        sService.registerCallbackWithType(6, this);
                    } catch (RemoteException e) {
                        CaeLog.e(TAG, "" + e);
                    }
                }
            }
        }

        public void removeRegistration() {
            synchronized (this) {
                if (sService != null) {
                    try {
                        sService.unregisterCallback(this);
                    } catch (RemoteException e) {
                        CaeLog.e(TAG, "" + e);
                    }
                }
            }
        }

        @Override
        public void onCloudDataChange(String data) {
            CaeLog.d(TAG, "onCloudDataChange: " + data);
            handleDataChange(data);
        }

        @Override
        public void onPostStateChange(int errCode, String remoteMac, String errorMsg) {
            // not used
        }
    }

    private void handleDataChange(String data) {
        try {
            // Only this constructor can throw JSONException here, because the opt getters return
            // defaults instead. Malformed data is therefore logged and nothing is written. Each
            // key below is handled on its own, so a document may update any subset of settings.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("cae_user_info_file_debug_mode")) {
                // optString turns non-string values into text, so a JSON number 2 is stored as
                // "2", while "4" falls outside 0 to 3 and is ignored.
                String debugMode = jsonObject.optString("cae_user_info_file_debug_mode");
                if (!TextUtils.isEmpty(debugMode)) {
                    CaeLog.d(TAG, "debugMode: " + debugMode);
                    if (debugMode.equals("0")
                            || debugMode.equals("1")
                            || debugMode.equals("2")
                            || debugMode.equals("3")) {
                        Settings.Global.putString(mContext.getContentResolver(),
                                "cae_user_info_file_debug_mode", debugMode);
                    }
                }
            }
            if (jsonObject.has("cae_user_feedback_predict_switch")) {
                String feedbackSwitch = jsonObject.optString("cae_user_feedback_predict_switch");
                if (!TextUtils.isEmpty(feedbackSwitch)) {
                    CaeLog.d(TAG, "feedbackSwitch: " + feedbackSwitch);
                    // Only "0" or "1" is accepted; for example "true" is logged but not stored.
                    if (feedbackSwitch.equals("1")
                            || feedbackSwitch.equals("0")) {
                        Settings.Global.putString(mContext.getContentResolver(),
                                "cae_user_feedback_predict_switch", feedbackSwitch);
                    }
                }
            }
            if (jsonObject.has("cae_user_aware_report_switch")) {
                String reportSwitch = jsonObject.optString("cae_user_aware_report_switch");
                if (!TextUtils.isEmpty(reportSwitch)) {
                    CaeLog.d(TAG, "reportSwitch: " + reportSwitch);
                    if (reportSwitch.equals("1") || reportSwitch.equals("0")) {
                        Settings.Global.putString(mContext.getContentResolver(),
                                "cae_user_aware_report_switch",
                                reportSwitch);
                    }
                }
            }
            if (jsonObject.has("cae_user_aware_normal_scan_params")) {
                // optJSONObject returns null when the value is not an object, such as a plain
                // string, and then nothing is written; an object's fields are not checked and are
                // stored as compact JSON text.
                JSONObject normalScanParams =
                        jsonObject.optJSONObject("cae_user_aware_normal_scan_params");
                if (normalScanParams != null) {
                    CaeLog.d(TAG, "Saving normal_scan_params to Settings.Global: " + normalScanParams.toString());
                    Settings.Global.putString(mContext.getContentResolver(),
                            "cae_user_aware_normal_scan_params", normalScanParams.toString());
                }
            }

            if (jsonObject.has("cae_user_aware_training_scan_params")) {
                JSONObject trainingScanParams =
                        jsonObject.optJSONObject("cae_user_aware_training_scan_params");
                if (trainingScanParams != null) {
                    CaeLog.d(TAG, "Saving training_scan_params to Settings.Global: " + trainingScanParams.toString());
                    Settings.Global.putString(mContext.getContentResolver(),
                            "cae_user_aware_training_scan_params", trainingScanParams.toString());
                }
            }

            if (jsonObject.has("cae_user_aware_normal_rssi_drop_thresholds")) {
                // Same pattern as the scan parameters, but the value must be a JSON array, stored
                // as its text form.
                JSONArray normalRssiDropThresholds =
                        jsonObject.optJSONArray("cae_user_aware_normal_rssi_drop_thresholds");
                if (normalRssiDropThresholds != null) {
                    CaeLog.d(TAG, "Saving normal_rssi_drop_thresholds to Settings.Global: " + normalRssiDropThresholds.toString());
                    Settings.Global.putString(mContext.getContentResolver(),
                            "cae_user_aware_normal_rssi_drop_thresholds", normalRssiDropThresholds.toString());
                }
            }

            if (jsonObject.has("cae_user_aware_enable_wifi_scan_function")) {
                // optInt accepts a number or a numeric string, so "1" becomes 1; a value such as 2
                // is logged and not stored. Unlike the string settings, this one is written with
                // putInt.
                int enableWifiScanFunction = jsonObject.optInt("cae_user_aware_enable_wifi_scan_function");
                CaeLog.d(TAG, "cae_user_aware_enable_wifi_scan_function : " + enableWifiScanFunction);
                if (enableWifiScanFunction == 1 || enableWifiScanFunction == 0) {
                    Settings.Global.putInt(mContext.getContentResolver(),
                            "cae_user_aware_enable_wifi_scan_function", enableWifiScanFunction);
                }
            }
        } catch (JSONException ex) {
            CaeLog.e(TAG, "handleDataChange: " + ex);
        }
    }

    /**
     * Called to handle any further setup required after a service death.
     */
    private void attemptDeadServiceRecovery() {
        CaeLog.d(TAG, "Attempting to recover dead cloud service...");
        // doBind binds again because binderDied cleared sService, even though mBound may still be
        // true from the earlier binding.
        doBind();
    }

    private class ServiceDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            CaeLog.e(TAG, "cae cloud service is dead !!!");
            mServiceLock.writeLock().lock();
            // Clearing sService is what lets the scheduled doBind pass its null check.
            sService = null;
            // The rebind is posted rather than run inline, so it happens BIND_RETRY_INTERVAL_MS
            // later on the main looper.
            mHandler.postDelayed(() -> attemptDeadServiceRecovery(),
                    BIND_RETRY_INTERVAL_MS);
            mServiceLock.writeLock().unlock();
        }
    }
}
