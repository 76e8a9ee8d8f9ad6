/*
 * Runs BLE advertising on behalf of several clients. Each start call stores the client's callback
 * with its advertising data, merges that data into a shared BwdlAdvStructure, and posts an enable
 * or restart message to a Handler. The Handler rebuilds the manufacturer data and starts
 * advertising through either the extended or the legacy helper. init chooses the helper from the
 * configured broadcast type and adapter support, and every later start, stop, power and interval
 * call branches on that same flag. Platform advertise callbacks become Handler messages, and the
 * Handler passes each start, failure or stop event to every registered client callback.
 */
package com.sdk.bwdl.NearFieldSwap;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.AdvertisingSet;
import android.bluetooth.le.AdvertisingSetCallback;
import android.bluetooth.le.AdvertisingSetParameters;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sdk.bwdl.AdapterLayer.BleAdv.BleExternalAdv;
import com.sdk.bwdl.AdapterLayer.BleAdv.BleLegacylAdv;
import com.sdk.bwdl.BWDLReceiver;
import com.sdk.bwdl.ExternalAPI.BWDLAdvertisingData;
import com.sdk.bwdl.ExternalAPI.BWDLConfigs;
import com.sdk.bwdl.ExternalAPI.BWDLConstant;
import com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure.BwdlAdvStructure;
import com.sdk.bwdl.NearFieldSwap.callback.BWDLAdvertisingSetCallback;
import com.sdk.bwdl.Utils.BWDLLog;
import com.sdk.bwdl.Utils.BWDLUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdvEngine {

    private String TAG = "AdvEngine";

    /**
     * Message codes for AdvEngineHandler: codes 1 to 4 are commands posted by start and stop, and
     * codes 5 to 11 are posted from the platform callbacks; handleMessage logs every code, but
     * codes with no case in its switch do nothing more.
     */
    private static final int MESSAGE_ADV_ENGINE_BOOT = 1;
    private static final int MESSAGE_ADV_ENABLE = 2;
    private static final int MESSAGE_ADV_DISABLE = 3;
    private static final int MESSAGE_ADV_RESTART = 4;
    private static final int MESSAGE_ADV_SET_START_EVENT = 5;
    private static final int MESSAGE_ADV_SET_FAILED_EVENT = 6;
    private static final int MESSAGE_ADV_SET_DATA_EVENT = 7;
    private static final int MESSAGE_ADV_SET_RESPONSE_DATA_EVENT = 8;
    private static final int MESSAGE_ADV_SET_STOPPED_EVENT = 9;
    private static final int MESSAGE_ADV_START_EVENT = 10;
    private static final int MESSAGE_ADV_STOPPED_EVENT = 11;

    /**
     * 21 + 219 = 240 bytes, the size used for mData.
     */
    private static final int MAX_BWDL_LENGTH = 21 + 219;
    /**
     * Set only in init, from the Android ID passed through BWDLUtil.convertStringToUniqueCode, and
     * handed to BwdlAdvStructure when that structure is created.
     */
    private int mDeviceId;

    private SystemBroadcastListener mSystemBroadcastListener;
    private BWDLReceiver mBWDLReceiver;
    private BleExternalAdv mBleAdvHelper;
    private BleLegacylAdv mBleLegacyAdvHelper;
    /* Each start request registers its callback together with its
     * BWDLAdvertisingData. The data is merged into the advertise structure
     * and a running advertisement is restarted with the updated data.
     * Advertising stops once the last callback is removed.
     */

    private List<Map<BWDLAdvertisingSetCallback, BWDLAdvertisingData>> mBWDLAdvCallback;
    /**
     * Created alongside mBWDLAdvCallback and cleared with it in exit.
     */
    private List<BWDLAdvertisingData> mBWDLAdvertisingData;
    /**
     * Shared payload builder: each registration adds its service data here and each removal
     * subtracts it, and the Handler pushes its bytes as manufacturer data on every enable or
     * restart.
     */
    private BwdlAdvStructure mBwdlAdvStructure;
    private AdvEngineHandler mAdvHandler;
    private BluetoothAdapter mBluetoothAdapter;
    private BWDLConstant.BROADCAST_TYPE mBroadcastType;
    /**
     * Guards each contains, add and remove pass over mBWDLAdvCallback together with the matching
     * BwdlAdvStructure update; the list is copy-on-write, so the handle* loops iterate a snapshot
     * without taking this lock.
     */
    private Object mAdvDataLock;
    /**
     * Set true by the first start and false when stop removes the last callback; start reads it to
     * choose between posting ENABLE and posting RESTART.
     */
    private boolean isRunning = false;
    /**
     * Ready flag returned by isReady: true only after init finds the adapter enabled, and cleared
     * by exit and by Bluetooth turning off.
     */
    private boolean mState = false;
    private Context mContext;
    /**
     * When true, only mBleAdvHelper is used; when false, only mBleLegacyAdvHelper is used.
     */
    private boolean mIsLeExtendedAdvertisingSupported;
    private byte[] mData = new byte[MAX_BWDL_LENGTH];

    /**
     * Registers the Bluetooth state listener before init, so if the adapter is off now, a later
     * STATE_ON runs init again. While the adapter is off, the helpers, lists and handler stay null
     * and mState stays false.
     */
    public AdvEngine(Context context, BWDLConfigs config){

        mContext = context;
        mBroadcastType = config.getBroadcastType();
        registerBroadcastListener();
        init();
        BWDLLog.d(TAG, "AdvEngine");
    }

    /**
     * Builds everything directly on the given adapter and always uses the extended helper. It
     * skips the state listener and never sets mState, so isReady returns false even though start
     * and stop work.
     */
    public AdvEngine(Context context, BluetoothAdapter adapter){

        mContext = context;
        mBluetoothAdapter = adapter;
        mBleAdvHelper = new BleExternalAdv(mContext, adapter);
        mIsLeExtendedAdvertisingSupported = true;
        mBWDLAdvCallback = new CopyOnWriteArrayList<Map<BWDLAdvertisingSetCallback, BWDLAdvertisingData>>();
        mBWDLAdvertisingData = new CopyOnWriteArrayList<BWDLAdvertisingData>();
        mBwdlAdvStructure = new BwdlAdvStructure(mDeviceId);
        mAdvDataLock = new Object();
        mAdvHandler= new AdvEngineHandler();
        BWDLLog.d(TAG, "AdvEngine");
    }


    public boolean isReady() {

        return mState;
    }


    private void registerBroadcastListener() {
        mSystemBroadcastListener = new SystemBroadcastListener();
        mBWDLReceiver = BWDLReceiver.getInstance(mContext);
        mBWDLReceiver.setSystemBroadcastListener(mSystemBroadcastListener);
    }


    /**
     * Runs from the constructor and again on each STATE_ON. The lists and the structure are
     * created only when null, so registered callbacks and merged data survive a Bluetooth restart,
     * while the helper and the Handler are replaced every time.
     */
    private void init() {

        /*BLE RF mode Enabled*/
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter.isEnabled()){
            mBluetoothAdapter = adapter;
            if(mBroadcastType == BWDLConstant.BROADCAST_TYPE.BROADCAST_EXTENDED){
                // Extended advertising is used only when the config asks for it and the adapter
                // reports support; every other case falls back to legacy advertising.
                mIsLeExtendedAdvertisingSupported = mBluetoothAdapter.isLeExtendedAdvertisingSupported();
            }else{
                mIsLeExtendedAdvertisingSupported = false;
            }
            BWDLLog.d(TAG, "isLeExtendedAdvertisingSupported:" + mIsLeExtendedAdvertisingSupported);
            if(mIsLeExtendedAdvertisingSupported){
                mBleAdvHelper = new BleExternalAdv(mContext, adapter);
            }else{
                mBleLegacyAdvHelper = new BleLegacylAdv(mContext, adapter);
            }
            if(mBWDLAdvCallback == null) {
                mBWDLAdvCallback = new CopyOnWriteArrayList<Map<BWDLAdvertisingSetCallback, BWDLAdvertisingData>>();
                mBWDLAdvertisingData = new CopyOnWriteArrayList<BWDLAdvertisingData>();
            }
            // Recomputed on every init, but an already existing BwdlAdvStructure keeps the id it
            // was built with.
            mDeviceId = BWDLUtil.convertStringToUniqueCode(BWDLUtil.getAndroidId(mContext));
            if(mBwdlAdvStructure == null) {
                mBwdlAdvStructure = new BwdlAdvStructure(mDeviceId);
                mAdvDataLock = new Object();
            }
            // The no-argument Handler constructor binds to the calling thread's Looper, so init
            // must run on a thread that has one, and all handler work then runs on that thread.
            mAdvHandler= new AdvEngineHandler();
            mState = true;
        } else {
            mState = false;
        }

        BWDLLog.d(TAG, "AdvEngine enabled:"+mState + " deviceId:" + mDeviceId);
    }


    /**
     * Stops the platform advertisement, drops every registration, and discards pending messages
     * before nulling the Handler. Once the Handler is null, onAdvertisingSetStopped skips posting.
     * It returns early if init never created a Handler.
     */
    public void exit() {

        BWDLLog.d(TAG, "AdvEngine exit");
        mState = false;
        if(mAdvHandler == null) {
            return;
        }
        stopInternal();
        mBWDLAdvCallback.clear();
        mBWDLAdvertisingData.clear();
        // Discards queued commands and events, so no ENABLE or RESTART posted before exit can
        // start advertising again afterwards.
        mAdvHandler.removeCallbacksAndMessages(null);
        mAdvHandler = null;
    }


    /* Re-initializes the engine when Bluetooth turns on and marks it not ready when it turns off */
    private class SystemBroadcastListener implements BWDLReceiver.ISystemBroadcastListener {

        /**
         * STATE_ON runs init again, which can switch between the extended and legacy helpers.
         * TURNING_OFF and OFF only clear the ready flag, and all other states are ignored.
         */
        @Override
        public void onBtStateChanged(int state) {

            if(state == BluetoothAdapter.STATE_ON) {
                init();
            } else if(state == BluetoothAdapter.STATE_TURNING_OFF ||
                    state == BluetoothAdapter.STATE_OFF) {
                mState = false;
            }
        }

        @Override
        public void onWifiStateChanged(int state) {

        }

        @Override
        public void onScreenOn() {

        }

        @Override
        public void onScreenOff() {

        }
    }


    /**
     * All advertising commands and event fan-out run serially on this Handler's Looper thread, so
     * starts, stops and callback notifications never overlap.
     */
    private class AdvEngineHandler extends Handler {

        @Override
        public void handleMessage(Message message) {

            BWDLLog.d(TAG, "AdvEngineHandler handleMessage="+message.what);
            switch (message.what) {

                // Stopping before rebuilding and starting means the merged data goes out in a
                // fresh advertisement rather than in the one already running.
                case MESSAGE_ADV_RESTART:
                    stopInternal();
                    updateBWDLAdvertisingData();
                    startInternal();
                    break;

                case MESSAGE_ADV_ENABLE:
                    updateBWDLAdvertisingData();
                    startInternal();
                    break;

                case MESSAGE_ADV_ENGINE_BOOT:
                    break;

                case MESSAGE_ADV_DISABLE:
                    stopInternal();
                    break;

                // Extended success carries the tx power in arg1 and the status in arg2; only arg1
                // is used.
                case MESSAGE_ADV_SET_START_EVENT:
                    handleAdvSetStart(message.arg1);
                    break;

                // Legacy success also carries the tx power in arg1, so both paths end in the same
                // notification.
                case MESSAGE_ADV_START_EVENT:
                    int txpower = message.arg1;
                    handleAdvSetStart(txpower);
                    break;

                case MESSAGE_ADV_SET_FAILED_EVENT:
                    handleAdvSetStartFailed(message.arg1);
                    break;

                case MESSAGE_ADV_SET_STOPPED_EVENT:
                    handleAdvSetStopped();
                    break;
            }
        }
    }


    /**
     * Each map in the list holds exactly one entry, added by addAdvSetCallback, so every
     * registered client gets onAdvConnected once. An exception thrown by one client is logged, and
     * the remaining clients are still notified.
     */
    private void handleAdvSetStart(int txPower) {

        if(!mBWDLAdvCallback.isEmpty()) {
            for (Map<BWDLAdvertisingSetCallback, BWDLAdvertisingData> advSetCallback : mBWDLAdvCallback) {
                for (Map.Entry<BWDLAdvertisingSetCallback, BWDLAdvertisingData> advSetCallbackMap : advSetCallback.entrySet()) {
                    try {
                        BWDLAdvertisingSetCallback valueCallback = advSetCallbackMap.getKey();
                        valueCallback.onAdvConnected(txPower);
                    }catch(Exception e){
                        Log.e(TAG, "Error calling handleAdvSetStart", e);
                    }
                }
            }
        } else {
            BWDLLog.e(TAG, "handleAdvSetStart BwdlScanCallback is empty ");
        }
    }


    /**
     * Same fan-out as handleAdvSetStart, passing the platform status or error code from arg1. When
     * start had no list, the failure message it posts has arg1 0.
     */
    private void handleAdvSetStartFailed(int errorCode) {

        if(!mBWDLAdvCallback.isEmpty()) {
            for (Map<BWDLAdvertisingSetCallback, BWDLAdvertisingData> advSetCallback : mBWDLAdvCallback) {
                for (Map.Entry<BWDLAdvertisingSetCallback, BWDLAdvertisingData> advSetCallbackMap : advSetCallback.entrySet()) {
                    try {
                        BWDLAdvertisingSetCallback valueCallback = advSetCallbackMap.getKey();
                        valueCallback.onAdvConnectedFailed(errorCode);
                    }catch(Exception e){
                        Log.e(TAG, "Error calling handleAdvSetStartFailed", e);
                    }
                }
            }
        } else {
            BWDLLog.e(TAG, "handleAdvSetStartFailed BwdlScanCallback is empty ");
        }
    }


    /**
     * Same fan-out, notifying every registered client with onAdvStopped.
     */
    public void handleAdvSetStopped() {

        if(!mBWDLAdvCallback.isEmpty()) {
            for (Map<BWDLAdvertisingSetCallback, BWDLAdvertisingData> advSetCallback : mBWDLAdvCallback) {
                for (Map.Entry<BWDLAdvertisingSetCallback, BWDLAdvertisingData> advSetCallbackMap : advSetCallback.entrySet()) {
                    try {
                        BWDLAdvertisingSetCallback valueCallback = advSetCallbackMap.getKey();
                        valueCallback.onAdvStopped();
                    } catch(Exception e) {
                        Log.e(TAG, "Error calling handleAdvSetStopped", e);
                    }
                }
            }
        } else {
            BWDLLog.e(TAG, "handleAdvSetStopped BwdlScanCallback is empty ");
        }
    }


    /**
     * Legacy path: success becomes MESSAGE_ADV_START_EVENT with the effective tx power level in
     * arg1, and failure becomes MESSAGE_ADV_SET_FAILED_EVENT with the error code in arg1.
     */
    AdvertiseCallback mAdvertisingCallback = new AdvertiseCallback() {

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            Message message = mAdvHandler.obtainMessage(MESSAGE_ADV_START_EVENT,
                    settingsInEffect.getTxPowerLevel(),
                    0);
            mAdvHandler.sendMessage(message);
            BWDLLog.d(TAG, "onStartSuccess ");
        }


        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            Message message = mAdvHandler.obtainMessage(MESSAGE_ADV_SET_FAILED_EVENT,
                    errorCode,
                    0);
            mAdvHandler.sendMessage(message);
            BWDLLog.d(TAG, "onStartFailure " + errorCode);
        }
    };


    /**
     * Extended path: the start status decides between the start event and the failed event, and
     * the data-set callbacks post their status as the message object.
     */
    AdvertisingSetCallback mAdvertisingSetCallback = new AdvertisingSetCallback() {

        @Override
        public void onAdvertisingSetStarted(AdvertisingSet advertisingSet, int txPower, int status) {

            if (status == AdvertisingSetCallback.ADVERTISE_SUCCESS) {
                Message message = mAdvHandler.obtainMessage(MESSAGE_ADV_SET_START_EVENT,
                        txPower,
                        status);
                mAdvHandler.sendMessage(message);

            } else {
                // The handler reads the error code from arg1
                Message message = mAdvHandler.obtainMessage(MESSAGE_ADV_SET_FAILED_EVENT,
                        status,
                        0);
                mAdvHandler.sendMessage(message);
            }

            BWDLLog.e(TAG, "onAdvertisingSetStarted status sad=" + status);
        }

        @Override
        public void onAdvertisingDataSet(AdvertisingSet advertisingSet, int status) {

            Message message = mAdvHandler.obtainMessage(MESSAGE_ADV_SET_DATA_EVENT,
                    status);
            mAdvHandler.sendMessage(message);
            BWDLLog.d(TAG, "onAdvertisingDataSet status:" + status);
        }

        @Override
        public void onScanResponseDataSet(AdvertisingSet advertisingSet, int status) {

            Message message = mAdvHandler.obtainMessage(MESSAGE_ADV_SET_RESPONSE_DATA_EVENT,
                    status);
            mAdvHandler.sendMessage(message);
            BWDLLog.d(TAG, "onScanResponseDataSet ");
        }

        @Override
        public void onAdvertisingSetStopped(AdvertisingSet advertisingSet) {
            // Copying the field into a local means exit nulling mAdvHandler after the check cannot
            // cause a null dereference here.
            Handler handler = mAdvHandler;
            if(handler != null) {
                Message message = handler.obtainMessage(MESSAGE_ADV_SET_STOPPED_EVENT);
                handler.sendMessage(message);
            }
            BWDLLog.d(TAG, "onAdvertisingSetStopped ");
        }
    };


    /**
     * The common structure is rebuilt first so that the bytes then pushed as manufacturer data
     * reflect every registration merged so far.
     */
    private void updateBWDLAdvertisingData() {
        BWDLLog.d(TAG, "AdvEngine updateBWDLAdvertisingData=");
        fillBWDLCommonAdvStructure();
        updateAdvManufacturerData();
    }


    private void fillBWDLCommonAdvStructure() {

        mBwdlAdvStructure.updateBwdlAdvData();
    }


    private void updateAdvServiceData() {

        if(mIsLeExtendedAdvertisingSupported) {
            mBleAdvHelper.updateAdvertisingSetServiceData(mBwdlAdvStructure.getBytes());
        }else{
            mBleLegacyAdvHelper.updateAdvertisingSetServiceData(mBwdlAdvStructure.getBytes());
        }
    }


    /**
     * Sends the structure's current bytes to whichever helper the support flag selects.
     */
    private void updateAdvManufacturerData() {

        if(mIsLeExtendedAdvertisingSupported){
            mBleAdvHelper.updateAdvertisingSetManufacturerData(mBwdlAdvStructure.getBytes());
        }else{
            mBleLegacyAdvHelper.updateAdvertisingManufacturerData(mBwdlAdvStructure.getBytes());
        }
    }


    public boolean isAdvStartRunning() {

        return isRunning;
    }


    /**
     * Starting is asynchronous: the outcome arrives later through mAdvertisingSetCallback or
     * mAdvertisingCallback, which post start or failure events to the Handler.
     */
    public void startInternal() {

        BWDLLog.d(TAG, "startInternal adv");
        if(mIsLeExtendedAdvertisingSupported){
            mBleAdvHelper.startAdvertisingSet(mAdvertisingSetCallback);
        }else{
            mBleLegacyAdvHelper.startAdvertising(mAdvertisingCallback);
        }
    }


    /**
     * Uses the same callback object that was passed to start, so the helper can match this stop to
     * that start.
     */
    public void stopInternal() {

        if(mIsLeExtendedAdvertisingSupported) {
            mBleAdvHelper.stopAdvertisingSet(mAdvertisingSetCallback);
        }else{
            mBleLegacyAdvHelper.stopAdvertising(mAdvertisingCallback);
        }

        BWDLLog.d(TAG, "stopInternal Adv");
    }


    /**
     * Maps the three engine levels to the matching platform constants for whichever helper is
     * active. There is no default branch, so any other value leaves the power setting unchanged.
     */
    public void setAdvSetParameters(BWDLConstant.ADV_TX_POWER_LEVEL txPower) {

        switch(txPower){

            case ADV_TX_POWER_HIGH: {
                if(mIsLeExtendedAdvertisingSupported){
                    mBleAdvHelper.setTxPowerLevel(AdvertisingSetParameters.TX_POWER_HIGH);
                }else{
                    mBleLegacyAdvHelper.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
                }
                break;
            }

            case ADV_TX_POWER_MEDIUM: {
                if(mIsLeExtendedAdvertisingSupported){
                    mBleAdvHelper.setTxPowerLevel(AdvertisingSetParameters.TX_POWER_MEDIUM);
                }else{
                    mBleLegacyAdvHelper.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM);
                }
                break;
            }

            case ADV_TX_POWER_LOW: {
                if(mIsLeExtendedAdvertisingSupported){
                    mBleAdvHelper.setTxPowerLevel(AdvertisingSetParameters.TX_POWER_LOW);
                }else{
                    mBleLegacyAdvHelper.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_LOW);
                }
                break;
            }
        }
    }


    /**
     * Legacy advertising has no separate interval setting, so the levels map to advertise modes:
     * HIGH to LOW_LATENCY, MEDIUM to BALANCED and LOW to LOW_POWER. Any other value uses the
     * medium setting.
     */
    public void setAdvSetParameters(BWDLConstant.ADV_INTERVAL_LEVEL interval) {

        switch (interval) {

            case ADV_INTERVAL_HIGH: {
                if(mIsLeExtendedAdvertisingSupported){
                    mBleAdvHelper.setInterval(AdvertisingSetParameters.INTERVAL_HIGH);
                }else{
                    mBleLegacyAdvHelper.setInterval(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
                }
                break;
            }

            case ADV_INTERVAL_MEDIUM: {
                if(mIsLeExtendedAdvertisingSupported){
                    mBleAdvHelper.setInterval(AdvertisingSetParameters.INTERVAL_MEDIUM);
                }else{
                    mBleLegacyAdvHelper.setInterval(AdvertiseSettings.ADVERTISE_MODE_BALANCED);
                }
                break;
            }

            case ADV_INTERVAL_LOW: {
                if(mIsLeExtendedAdvertisingSupported){
                    mBleAdvHelper.setInterval(AdvertisingSetParameters.INTERVAL_LOW);
                }else{
                    mBleLegacyAdvHelper.setInterval(AdvertiseSettings.ADVERTISE_MODE_LOW_POWER);
                }
                break;
            }

            default: {
                if(mIsLeExtendedAdvertisingSupported){
                    mBleAdvHelper.setInterval(AdvertisingSetParameters.INTERVAL_MEDIUM);
                }else{
                    mBleLegacyAdvHelper.setInterval(AdvertiseSettings.ADVERTISE_MODE_BALANCED);
                }
                break;
            }
        }
    }


    /* Bit 0: name data, bit 1: power data, bit 2: UUID data */
    public void setOptionalAdvConfig(int config) {

        // Every call sets all three options, so a cleared bit turns its option off. For example,
        // config 5 (binary 101) enables name and UUID data and disables power data.
        if((config & 1) != 0){
            mBwdlAdvStructure.setBLEAdvNameDataOption(true);
        } else{
            mBwdlAdvStructure.setBLEAdvNameDataOption(false);
        }

        if((config & 2) != 0){
            mBwdlAdvStructure.setBLEAdvPowerDataOption(true);
        } else{
            mBwdlAdvStructure.setBLEAdvPowerDataOption(false);
        }

        if((config & 4) != 0){
            mBwdlAdvStructure.setBLEAdvUUIDDataOption(true);
        } else{
            mBwdlAdvStructure.setBLEAdvUUIDDataOption(false);
        }
    }
    

    /**
     * Wraps the pair in a one-entry map and merges the data into the structure before listing it,
     * both under the lock so a concurrent remove sees either both changes or neither.
     */
    private void addAdvSetCallback(BWDLAdvertisingSetCallback callback, BWDLAdvertisingData bwdlAdvData){

        synchronized(mAdvDataLock) {
            Map<BWDLAdvertisingSetCallback, BWDLAdvertisingData> advSetCallback = new HashMap<>();
            advSetCallback.put(callback, bwdlAdvData);
            mBwdlAdvStructure.updateBwdlAdvServiceData(bwdlAdvData);
            mBWDLAdvCallback.add(advSetCallback);
        }
    }


    /**
     * Linear search by key, so matching follows the callback's equals and hashCode.
     */
    private boolean containsAdvSetCallback(BWDLAdvertisingSetCallback callback) {

        synchronized(mAdvDataLock) {

            for (Map<BWDLAdvertisingSetCallback, BWDLAdvertisingData> advSetCallback : mBWDLAdvCallback) {

                if(advSetCallback.containsKey(callback)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Removes the first matching registration and subtracts its data from the structure. Removing
     * from the list inside the loop is allowed because the copy-on-write iterator walks a
     * snapshot, and the method returns right away.
     */
    private boolean removeAdvSetCallback(BWDLAdvertisingSetCallback callback) {

        synchronized(mAdvDataLock) {

            for (Map<BWDLAdvertisingSetCallback, BWDLAdvertisingData> advSetCallback : mBWDLAdvCallback) {

                if(advSetCallback.containsKey(callback)) {
                    mBWDLAdvCallback.remove(advSetCallback);
                    mBwdlAdvStructure.removeBwdlAdvServiceData(advSetCallback.get(callback));
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Starting again with an already registered callback replaces its data: the old entry is
     * removed and the new one added. For example, start(A) posts ENABLE, start(B) posts RESTART,
     * and start(A) again swaps A's data and posts RESTART.
     */
    public void start(BWDLAdvertisingSetCallback callback, BWDLAdvertisingData bwdlAdvData) {

        BWDLLog.d(TAG, "start Adv");
        // A null list means init never ran with the adapter on; in that case a failure event is
        // posted only if a Handler exists.
        if(mBWDLAdvCallback != null) {
            if (containsAdvSetCallback(callback)) {
                removeAdvSetCallback(callback);
            }
            addAdvSetCallback(callback, bwdlAdvData);
            if(!isRunning){
                isRunning = true;
                mAdvHandler.sendMessage(Message.obtain(mAdvHandler, MESSAGE_ADV_ENABLE));
            } else {
                mAdvHandler.sendMessage(Message.obtain(mAdvHandler, MESSAGE_ADV_RESTART));
            }
        } else {
            BWDLLog.e(TAG, "Register callback failed");
            if(mAdvHandler != null) {
                mAdvHandler.sendMessage(Message.obtain(mAdvHandler, MESSAGE_ADV_SET_FAILED_EVENT));
            }
        }
    }


    /**
     * Posts DISABLE only when no callbacks remain. Removing one of several callbacks updates the
     * structure but posts no message, so the new bytes go out at the next enable or restart.
     */
    public void stop(BWDLAdvertisingSetCallback callback) {

        BWDLLog.d(TAG, "stop Adv");
        if(mBWDLAdvCallback != null) {
            removeAdvSetCallback(callback);
            // If the callback was not registered but the list is already empty, DISABLE is posted
            // again.
            if(mBWDLAdvCallback.isEmpty()){
                isRunning = false;
                mAdvHandler.sendMessage(Message.obtain(mAdvHandler, MESSAGE_ADV_DISABLE));
            }
        } else {
            BWDLLog.e(TAG, "stop failed");
        }
    }

}
