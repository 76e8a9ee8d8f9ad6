/*
 * Runs a nearby file-sharing feature on top of the BWDL SDK as a process-wide singleton that sets
 * up the SDK with its own callback and owns the current control link and data link. SDK events
 * arrive in mBWDLCallback, which updates the shared link fields and the isReadyForFileSharing and
 * mSendingFlag flags, and keeps one BwdlDropDeviceManager per SDK device id in a concurrent map.
 * Most protocol work is handed to BwdlDropEventHandler as numbered messages, while session status
 * changes go both to session observers and to BwdlDropDatabase. The global "fast_transfer" setting
 * and the device name are watched so that advertising starts or stops, and an enabled switch turns
 * itself back off after a timer. Activity launch helpers pass the session and device id to the UI
 * screens.
 */
package com.obderel.cae.BWDL.BwdlDrop;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.obderel.cae.BWDL.BwdlDrop.activity.BwdlDevicePickerActivity;
import com.obderel.cae.BWDL.BwdlDrop.activity.BwdlDropIncomingFileConfirmActivity;
import com.obderel.cae.BWDL.BwdlDrop.activity.BwdlDropTransferFailedActivity;
import com.obderel.cae.BWDL.BwdlDrop.activity.BwdlDropTransferringActivity;
import com.obderel.cae.BWDL.BwdlDrop.activity.BwdlDropWaitingActivity;
import com.obderel.cae.BWDL.BwdlDrop.fileTransmission.BwdlDropCmdGenerator;
import com.obderel.cae.BWDL.BwdlDrop.fileTransmission.FileInfoTransmission;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropDatabase;
import com.obderel.cae.log.CaeLog;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ControlLink;
import com.sdk.bwdl.DataLink;
import com.sdk.bwdl.ExternalAPI.BWDLAdvertisingData;
import com.sdk.bwdl.ExternalAPI.BWDLCallback;
import com.sdk.bwdl.ExternalAPI.BWDLConfigs;
import com.sdk.bwdl.ExternalAPI.BWDLConstant;
import com.sdk.bwdl.ExternalAPI.BWDLDiscoveryData;
import com.sdk.bwdl.ExternalAPI.BWDLManager;

import java.util.List;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BwdlDropManager {
    private Context mContext;

    private BluetoothAdapter mAdapter;
    private WifiManager mWifiManager;
    private BWDLManager mBWDLManager;
    /**
     * Only one control link and one data link are held at a time; a second control link that is
     * refused while a transfer is busy is never stored in mControlLink.
     */
    private DataLink mDataLink;
    private ControlLink mControlLink;
    public BwdlDropSession mSession;
    private BwdlDropDatabase mDatabase;
    private BwdlDropDiscoveryEngine mDiscoveryEngine;
    private BwdlDropEventHandler mEventHandler;
    private BWDLAdvertisingData mAdvertisingData;
    private final String feature = "BWDL Drop";
    /**
     * Copy-on-write lets sendDiscoveryDataToListener iterate while listeners are added or removed
     * from other threads.
     */
    private List<IDiscoveryListener> mListenerList = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the SDK device id; id 0 is never stored because getOrCreateDeviceManager and
     * removeDeviceManager reject it.
     */
    private final ConcurrentMap<Integer, BwdlDropDeviceManager> mDeviceManagerMap
            = new ConcurrentHashMap<>();
    /**
     * Created lazily and set back to null by stopTimeoutTask, because a cancelled java.util.Timer
     * cannot accept new tasks.
     */
    private Timer mTimer = null;
    /**
     * Cached copy of the global "fast_transfer" setting; it is only refreshed by
     * updateBwdlDropSwitchStatus, so read it after that call.
     */
    private boolean mBwdlDropSwitch;
    /**
     * Becomes false when a data link connects and true again when a data link fails, disconnects
     * or is closed here; while it is false, new control links and data from them are refused.
     */
    public volatile boolean isReadyForFileSharing = true;
    /**
     * When true this side is the sender: connectDataLink listens instead of connecting, and link
     * callbacks send the notify and request messages.
     */
    public volatile boolean mSendingFlag;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * manager.
     */
    private static volatile BwdlDropManager sInstance;
    private static final String TAG = "BwdlDropManager";

    private BwdlDropManager(Context context) {
        // The application context is kept so the singleton does not hold on to the caller's
        // activity.
        mContext = context.getApplicationContext();
        init();
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static BwdlDropManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BwdlDropManager.class) {
                if (sInstance == null) {
                    sInstance = new BwdlDropManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The advertising data has to be built before the SDK config, and registerObserver reads the
     * switch before startAdvertising, so the first advertising message (4 or 5) matches the
     * current setting.
     */
    private void init() {
        CaeLog.d(TAG, "init");
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mDatabase = new BwdlDropDatabase(mContext);
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mBWDLManager = BWDLManager.getInstance(mContext);
        mDiscoveryEngine = new BwdlDropDiscoveryEngine(mContext, mBWDLManager);
        mEventHandler = new BwdlDropEventHandler(mContext, mDiscoveryEngine);
        mAdvertisingData = mDiscoveryEngine.buildAdvertisingData();
        BWDLConfigs configs = new BWDLConfigs.Builder(mContext)
                .setCallback(mBWDLCallback)
                .setFeatureName(feature)
                .setAdvertisingData(mAdvertisingData)
                .setAdvertisingInterval(BWDLConstant.ADV_INTERVAL_LEVEL.ADV_INTERVAL_HIGH)
                .setDiscoveryInterval(BWDLConstant.DISCOVERY_MODE_LEVEL.DISCOVERY_MODE_LOW_LATENCY)
                .build();
        mBWDLManager.init(configs);
        registerObserver();
        startAdvertising();
    }

    /**
     * The observers are removed first so that a late setting change cannot restart advertising
     * while links are being torn down.
     */
    public void exit() {
        unregisterObserver();
        if (mEventHandler != null) {
            mEventHandler.cleanup();
        }
        if (mControlLink != null) {
            mControlLink.disconnect();
        }
        if (mDataLink != null) {
            mDataLink.disconnect();
        }

        CaeLog.d(TAG, "BwdlDropManager exited, all resources released");
    }

    public BwdlDropDiscoveryEngine getDiscoveryEngine() {
        return mDiscoveryEngine;
    }

    /**
     * Returns null for id 0. The lookup and the insert share one lock, so two threads asking for,
     * say, id 7 at once get the same instance and only one is created.
     */
    public BwdlDropDeviceManager getOrCreateDeviceManager(int deviceId) {
        if (deviceId == 0) {
            return null;
        }
        synchronized (mDeviceManagerMap) {
            BwdlDropDeviceManager bdm = mDeviceManagerMap.get(deviceId);
            if (bdm != null) {
                return bdm;
            }
            CaeLog.d(TAG, "Create a new BwdlDropDeviceManager for " + deviceId);
            bdm = new BwdlDropDeviceManager(deviceId);
            mDeviceManagerMap.put(deviceId, bdm);
            return bdm;
        }
    }

    public BwdlDropEventHandler getEventHandler() {
        return mEventHandler;
    }

    public void setSession(BwdlDropSession s) {
        CaeLog.d(TAG, "setBwdlDropSession");
        mSession = s;
    }

    public BwdlDropSession getSession() {
        return mSession;
    }

    /**
     * Matches by reference, not equals, so only the exact link object the SDK handed out is found;
     * returns null when no manager holds it.
     */
    public BwdlDropDeviceManager getDeviceManagerByControlLink(ControlLink controlLink) {
        synchronized (mDeviceManagerMap) {
            for (int id : mDeviceManagerMap.keySet()) {
                BwdlDropDeviceManager bdm = mDeviceManagerMap.get(id);
                if (bdm.getControlLink() == controlLink) {
                    return mDeviceManagerMap.get(id);
                }
            }
            return null;
        }
    }

    /**
     * Does nothing for id 0 or an id with no manager.
     */
    private void removeDeviceManager(int deviceId) {
        if (deviceId == 0) {
            return;
        }
        synchronized (mDeviceManagerMap) {
            BwdlDropDeviceManager bdm = mDeviceManagerMap.get(deviceId);
            if (bdm == null) {
                CaeLog.d(TAG, "removeDeviceManager: " + deviceId + " have none deviceManager");
                return;
            }
            CaeLog.d(TAG, "removeDeviceManager for deviceId: " + deviceId);
            mDeviceManagerMap.remove(deviceId);
        }
    }

    /**
     * Reports false instead of failing when the device has no Bluetooth adapter.
     */
    public boolean isBTEnabled() {
        if (mAdapter != null) {
            return mAdapter.isEnabled();
        } else {
            CaeLog.v(TAG, "BLUETOOTH_SERVICE is not available! ");
            return false;
        }
    }

    /**
     * Reports false when the Wi-Fi service is unavailable.
     */
    public boolean isWifiEnabled() {
        if (mWifiManager != null) {
            return mWifiManager.isWifiEnabled();
        } else {
            CaeLog.v(TAG, "WIFI_SERVICE is not available! ");
            return false;
        }
    }

    /**
     * Returns the adapter's own result, or false when there is no adapter.
     */
    public boolean enableBluetoothNoAutoConnect() {
        if (mAdapter != null) {
            return mAdapter.enableNoAutoConnect();
        } else {
            return false;
        }
    }

    /**
     * Returns the result of the enable request, or false when the Wi-Fi service is unavailable.
     */
    public boolean enableWifi() {
        if (mWifiManager != null) {
            return mWifiManager.setWifiEnabled(true);
        } else {
            return false;
        }
    }

    public void disableBluetooth() {
        if (mAdapter != null) {
            mAdapter.disable();
        }
    }

    /**
     * data must not be null, because its length is logged before anything else; returns false when
     * no control link is current.
     */
    public boolean controlLinkWriteData(byte[] data) {
        CaeLog.d(TAG, "controlLinkWriteData,len:" +
                    data.length);
        if (mControlLink != null) {
            return mControlLink.write(data);
        } else {
            return false;
        }
    }

    /**
     * Passed to the SDK in init; each handler below works on the shared link fields and flags and
     * hands protocol work to mEventHandler.
     */
    private final BWDLCallback mBWDLCallback = new BWDLCallback() {

        @Override
        public void onEventConnected(BWDLDevice instance, ControlLink controlLink) {
            CaeLog.d(TAG, "onEventConnected ControlLink:" + controlLink);
            // A link that differs from the current one is only refused while a transfer is
            // running; when the node is idle the new link replaces mControlLink below.
            if (controlLink != null && controlLink != mControlLink) {
                if (!isReadyForFileSharing) {
                    CaeLog.d(TAG, "Transferring ongoing");
                    byte[] fileTransferRespCmd =
                            BwdlDropCmdGenerator.buildFileTransferResp("user refuse");
                    // If the refusal command comes out empty, nothing is sent and the link is
                    // adopted as if the node were idle.
                    if (fileTransferRespCmd.length != 0) {
                        controlLink.write(fileTransferRespCmd);
                        //Come in new controlLink. Wait 1s. If ControlLink is not used to transfer
                        //data, then disconnect it.
                        mEventHandler.sendMessageDelay(10, controlLink, 1000L);
                        return;
                    }
                }
            }
            // The data link is created from the new control link right away; in connectDataLink
            // the sender listens and the receiver connects.
            mControlLink = controlLink;
            connectDataLink(BwdlDropConstant.DATA_LINK_TYPES);
            // For device id 0 no manager is made, so this link is never bound to a device, and
            // later lookups by link return null.
            BwdlDropDeviceManager bdm = getOrCreateDeviceManager(instance.getDeviceId());
            if (bdm != null) {
                bdm.setControlLinkInfo(controlLink, instance);
            }
            if (mSendingFlag) {
                sendFileTransferNotify();
            }
            // Cancels any delayed message 10 queued for this link, for example by an earlier
            // refusal or data-link loss.
            mEventHandler.removeMessage(10, controlLink);
        }

        @Override
        public void onEventConnectFail(BWDLDevice instance) {
            CaeLog.d(TAG, "onEventConnectFail");
            BwdlDropDeviceManager bdm = getOrCreateDeviceManager(instance.getDeviceId());
            if (bdm != null && bdm.getBwdlDropSession() != null) {
                CaeLog.d(TAG, "notify Observers connect failed");
                bdm.getBwdlDropSession().notifyObserversStatusChange(4);
            }
            removeDeviceManager(instance.getDeviceId());
            mSendingFlag = false;
        }

        @Override
        public void onEventDisconnected(ControlLink controlLink) {
            CaeLog.d(TAG, "onEventDisconnected");
            CaeLog.d(TAG, "onEventDisconnected:" + controlLink);
            // Disconnects of links other than the current one are ignored, so a refused second
            // link going away does not clear the active state.
            if (controlLink != null && controlLink != mControlLink) {
                CaeLog.d(TAG, "Multi link, not clear mControlLink");
                return;
            }
            BwdlDropDeviceManager bdm = getDeviceManagerByControlLink(controlLink);
            if (bdm != null) {
                bdm.setControlLinkInfo(null, null);
                // Removes the entry straight from the map by the manager's id, leaving the current
                // fields cleared below.
                mDeviceManagerMap.remove(bdm.getDeviceId());
            }
            mEventHandler.removeMessage(10, controlLink);
            mControlLink = null;
            mSendingFlag = false;
        }

        @Override
        public void onEventFail(ControlLink controlLink) {
        }

        @Override
        public void onEventComplete(ControlLink controlLink) {
            CaeLog.d(TAG, "onEventComplete:" + controlLink);
        }

        @Override
        public void onDataReceive(ControlLink controlLink, byte[] data) {
            CaeLog.d(TAG, "onDataReceive:" + controlLink);
            // Data from a non-current link is refused only while busy; when idle it goes on to the
            // device lookup below.
            if (controlLink != mControlLink) {
                if (!isReadyForFileSharing) {
                    CaeLog.d(TAG, "Transfer busy");
                    byte[] fileTransferRespCmd =
                            BwdlDropCmdGenerator.buildFileTransferResp("user refuse");
                    if (fileTransferRespCmd.length != 0) {
                        controlLink.write(fileTransferRespCmd);
                        return;
                    }
                }
            }

            BwdlDropDeviceManager bdm = getDeviceManagerByControlLink(controlLink);
            if (bdm == null) {
                CaeLog.d(TAG, "deviceManager == null!!!");
                return;
            }
            // Hands the raw bytes to the handler as message 9, with the device id in the second
            // int argument (for device 7: arg1 0, arg2 7).
            mEventHandler.sendMessageWithParam(9,
                     0, bdm.getDeviceId(), data);
        }

        @Override
        public void onEventConnectFail(DataLink linkInstance) {
            CaeLog.d(TAG, "onEventConnectFail:" + linkInstance);
            mSendingFlag = false;
            isReadyForFileSharing = true;
        }

        @Override
        public void onEventConnectFailWithReason(ControlLink cntrlLink, int status) {
            CaeLog.d(TAG, "onEventConnectFailWithReason:" + status);
            BwdlDropDeviceManager bdm = getDeviceManagerByControlLink(cntrlLink);
            // Only status 11 notifies observers (status 8) and sends a "transfer interrupt"
            // response; that response updates mSession, not the manager's session, and disconnects
            // the current data link.
            if (status == 11) {
                if (bdm != null && bdm.getBwdlDropSession() != null) {
                    CaeLog.d(TAG, "notify Observers connect failed");
                    bdm.getBwdlDropSession().notifyObserversStatusChange(8);
                    sendFileTransferResp("transfer interrupt", mSession);
                }
            }
            mSendingFlag = false;
            isReadyForFileSharing = true;
        }

        @Override
        public void onEventConnected(ControlLink controlLink, DataLink linkInstance,
                                      BWDLDevice instance) {
            CaeLog.d(TAG, "onEventConnected DataLink");
            // Set before the manager lookup so that mDataLink and the busy flag change even when
            // no manager matches the control link.
            mDataLink = linkInstance;
            isReadyForFileSharing = false;
            BwdlDropDeviceManager bdm = getDeviceManagerByControlLink(controlLink);
            if (bdm == null) {
                CaeLog.d(TAG, "deviceManager == null!!!");
                return;
            }
            bdm.setDataLinkInfo(linkInstance, instance);
            // The sender side sends its request for the manager's session, while the receiver
            // starts receiving on a background path given the handler and manager.
            if (mSendingFlag) {
                sendFileTransferReq(bdm.getBwdlDropSession());
            } else if (instance != null) {
                FileInfoTransmission.receiveDataAsync(instance, mEventHandler, bdm);
            }
            mEventHandler.removeMessage(10, controlLink);
        }

        @Override
        public void onEventDisconnected(DataLink linkInstance) {
            CaeLog.d(TAG, "DataLink onEventDisconnected");
            // Every manager whose data link is this one is cleaned up; the flags at the end are
            // reset whether or not any matched.
            synchronized (mDeviceManagerMap) {
                for (int id : mDeviceManagerMap.keySet()) {
                    BwdlDropDeviceManager bdm = mDeviceManagerMap.get(id);
                    if (bdm.getDataLink() == linkInstance) {
                        BwdlDropSession session = bdm.getBwdlDropSession();
                        // Observers get status 4 only while the session is in state 1 or 2; the
                        // session is cancelled in every case.
                        if (session != null &&
                                (session.getState() == 1 ||
                                        session.getState() == 2)) {
                            CaeLog.d(TAG, "notify observers interrupt");
                            session.notifyObserversStatusChange(4);
                        }
                        bdm.cleanDataLinkInfo();
                        if (session != null) {
                            session.cancel();
                        }
                        // The control link is kept for now, and message 10 for it is queued after
                        // 2 * 60 * 1000 = 120000 ms unless a new link event cancels it.
                        mEventHandler.sendMessageDelay(10,
                                bdm.getControlLink(), 2 * 60 * 1000L);
                        if (mControlLink != null) {
                            // Removes mDataLink, not the argument, from the current control link;
                            // this runs before mDataLink is cleared at the end.
                            mControlLink.removeDataLink(mDataLink);
                        }
                    }
                }
            }

            isReadyForFileSharing = true;
            mSendingFlag = false;
            mDataLink = null;
        }

        @Override
        public void onDiscoveryDevicesChanged(List<BWDLDiscoveryData> instance) {
            CaeLog.d(TAG, "onDiscoveryDevicesChanged");
            // The whole discovery list goes to the handler as message 3; listeners get single
            // entries through sendDiscoveryDataToListener.
            mEventHandler.sendMessageWithParam(3,
                    0, 0, instance);
        }

        @Override
        public void onBtStateChanged(int state) {
            CaeLog.d(TAG, "onBtStateChanged " + state);
            // Bluetooth coming on re-reads the switch and, if it is on, starts a 600000 ms (ten
            // minute) auto-off timer and advertising; this finishes the enable started by the
            // switch observer.
            if (state == BluetoothAdapter.STATE_ON) {
                updateBwdlDropSwitchStatus();
                if (mBwdlDropSwitch) {
                    startDropSwitchTimeoutTask(600000L);//600s
                    startAdvertising();
                }
            } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                synchronized (mDeviceManagerMap) {
                    for (int id : mDeviceManagerMap.keySet()) {
                        BwdlDropDeviceManager bdm = mDeviceManagerMap.get(id);
                        BwdlDropSession session = Optional.ofNullable(bdm)
                                .map(BwdlDropDeviceManager::getBwdlDropSession).orElse(null);
                        if (session != null) {
                            CaeLog.d(TAG, "onBtStateChanged " + state);
                            session.notifyObserversStatusChange(4);
                            sendFileTransferResp("user interrupt", session);
                        }
                    }
                }
                stopTimeoutTask();
            }
        }

        @Override
        public void onWifiStateChanged(int state) {
            CaeLog.d(TAG, "onWifiStateChanged " + state);
            // Wi-Fi being disabled interrupts all sessions just like Bluetooth turning off, but
            // the auto-off timer keeps running.
            if (state == WifiManager.WIFI_STATE_DISABLED) {
                synchronized (mDeviceManagerMap) {
                    for (int id : mDeviceManagerMap.keySet()) {
                        BwdlDropDeviceManager bdm = mDeviceManagerMap.get(id);
                        BwdlDropSession session = Optional.ofNullable(bdm)
                                .map(BwdlDropDeviceManager::getBwdlDropSession).orElse(null);
                        if (session != null) {
                            CaeLog.d(TAG, "notifyObserversStatusChange " + state);
                            session.notifyObserversStatusChange(4);
                            sendFileTransferResp("user interrupt", session);
                        }
                    }
                }
            }
        }
    };

    public void launchBwdlDevicePicker(BwdlDropSession s) {
        CaeLog.d(TAG, "launchBwdlDevicePicker");
        Intent intent = new Intent(mContext, BwdlDevicePickerActivity.class);
        // The application context is not an activity, so NEW_TASK is required to start one from
        // it; CLEAR_TOP reuses an instance already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra key is spelled "bwld_drop_session" here and in the helpers below; receivers
        // must read that exact key.
        intent.putExtra("bwld_drop_session", s);
        mContext.startActivity(intent);
    }

    /**
     * The session and device id travel in one bundle under "bwld_drop_session" and "device_id".
     */
    public void launchBwdlDropWaitingActivity(int devId, BwdlDropSession s) {
        CaeLog.d(TAG, "launchBwdlDropWaitingActivity,deviceId:" + devId);
        Intent intent = new Intent(mContext, BwdlDropWaitingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bwld_drop_session", s);
        bundle.putInt("device_id", devId);
        intent.putExtras(bundle);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void launchTransferringActivity(int devId, BwdlDropSession s) {
        CaeLog.d(TAG, "launchTransferringActivity,deviceId:" + devId);

        Intent intent = new Intent(mContext, BwdlDropTransferringActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bwld_drop_session", s);
        bundle.putInt("device_id", devId);
        intent.putExtras(bundle);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void launchIncomingFileConfirmActivity(int devId, BwdlDropSession s) {
        CaeLog.d(TAG, "launchIncomingFileConfirmActivity,deviceId:" + devId);

        Intent intent = new Intent(mContext,
                BwdlDropIncomingFileConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bwld_drop_session", s);
        bundle.putInt("device_id", devId);
        intent.putExtras(bundle);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Starts the failure screen with no extras, so it cannot tell which session failed.
     */
    public void launchTransferFailedActivity() {
        CaeLog.d(TAG, "launchTransferFailedActivity");

        Intent intent = new Intent(mContext, BwdlDropTransferFailedActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public interface IDiscoveryListener {
        void onDiscoveryDataChanged(BWDLDiscoveryData deviceData);
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice per update until it is
     * removed twice.
     */
    public void setDiscoveryListener(IDiscoveryListener l) {
        synchronized (mListenerList) {
            mListenerList.add(l);
        }
    }

    public void removeDiscoveryListener(IDiscoveryListener l) {
        synchronized (mListenerList) {
            mListenerList.remove(l);
        }
    }

    /**
     * A null entry is dropped; listeners run on the caller's thread while the list lock is held,
     * so a listener must not block.
     */
    public void sendDiscoveryDataToListener(BWDLDiscoveryData discoveryData) {
        if (discoveryData == null) {
            return;
        }
        synchronized (mListenerList) {
            for (IDiscoveryListener l : mListenerList) {
                l.onDiscoveryDataChanged(discoveryData);
            }
        }
    }

    /**
     * Returns only whether the SDK accepted the request; the link itself arrives later in
     * onEventConnected.
     */
    public boolean connectControlLink(BWDLDevice dev) {
        CaeLog.d(TAG, "connectControlLink");
        return mBWDLManager.connect(dev);
    }

    /**
     * Returns false when no data link exists; the sender listens and the receiver connects, so the
     * two sides' roles must be opposite.
     */
    public boolean connectDataLink(BWDLConstant.LinkType[] linkTypes) {
        CaeLog.d(TAG, "connectDataLink");
        if (mControlLink != null) {
            mDataLink = mControlLink.createDataLink(linkTypes);
        }
        if (mDataLink != null) {
            if (mSendingFlag) {
                mDataLink.listen();
            } else {
                mDataLink.connect();
            }
        } else {
            CaeLog.d(TAG, "DataLink is null");
            return false;
        }
        return true;
    }

    /**
     * The sending flag is cleared even when the link is null; the disconnect callback then clears
     * the current link state.
     */
    public void disconnectControlLink(ControlLink controlLink) {
        CaeLog.d(TAG, "disconnectControlLink:" + controlLink);
        mSendingFlag = false;
        if (controlLink != null) {
            controlLink.disconnect();
        }
    }

    /**
     * The current mDataLink, not the argument, is detached from the control link; a null argument
     * changes nothing.
     */
    public void disconnectDataLink(DataLink dataLink) {
        CaeLog.d(TAG, "disconnectDataLink:" + dataLink);
        if (dataLink != null) {
            dataLink.disconnect();
            isReadyForFileSharing = true;
            if (mControlLink != null) {
                mControlLink.removeDataLink(mDataLink);
            }
        }
    }

    /**
     * The send goes through the handler as message 6, while status 1 is shown and stored at once,
     * before the peer has answered.
     */
    public void sendFileTransferReq(BwdlDropSession session) {
        CaeLog.d(TAG, "sendFileTransferReq");
        mEventHandler.sendMessageWithParam(6,
                0, 0, session);
        session.notifyObserversStatusChange(1);
        mDatabase.updateSessionInfoFieldToDB(session,
                "Status", 1);
    }

    public void sendFileTransferNotify() {
        CaeLog.d(TAG, "sendFileTransferNotify");
        // Message 12 carries no payload; it is sent when a sender's control link connects.
        mEventHandler.sendMessageWithParam(12, 0, 0, null);
    }

    /**
     * Message 7 carries the reason string, and the same string then decides the status update
     * below.
     */
    public void sendFileTransferResp(String reason, BwdlDropSession session) {
        CaeLog.d(TAG, "sendFileTransferResp");
        mEventHandler.sendMessageWithParam(7,
                0, 0, reason);
        updateTransferStatus(reason, session);
    }

    public void sendTransferFailForUser(String reason, BwdlDropSession session) {
        CaeLog.d(TAG, "sendTransferFailForUser");
        // Message 8 with second argument 3; sendTransferFailForExternal uses 2 instead.
        mEventHandler.sendMessageWithParam(8,
                0, 3, reason);
        updateTransferStatus(reason, session);
    }

    public void sendTransferFailForExternal(String reason, BwdlDropSession session) {
        CaeLog.d(TAG, "sendTransferFailForExternal");
        mEventHandler.sendMessageWithParam(8,
                0, 2, reason);
        updateTransferStatus(reason, session);
    }

    /**
     * reason must not be null. Maps each known reason to a stored status: "user interrupt" 4,
     * "user accept" 3, "user refuse" 2, "transfer complete" 5, "transfer interrupt" 4; any other
     * reason changes nothing.
     */
    public void updateTransferStatus(String reason, BwdlDropSession session) {
        CaeLog.d(TAG, "updateTransferStatus:" + reason);
        // session may be null
        if(session == null){
            CaeLog.d(TAG, "session is illegal");
            return;
        }
        if (reason.equals("user interrupt")) {
            session.notifyObserversStatusChange(4);
            mDatabase.updateSessionInfoFieldToDB(session,
                    "Status", 4);
            session.cancel();
            mSendingFlag = false;
            // Only a direction-0 session closes its manager's data link here; other directions
            // keep the link.
            if (session.getDirection() == 0) {
                BwdlDropDeviceManager bdm = session.getDeviceManager();
                disconnectDataLink(bdm.getDataLink());
            }
        } else if (reason.equals("user accept")) {
            session.notifyObserversStatusChange(3);
            mDatabase.updateSessionInfoFieldToDB(session,
                    "Status", 3);
            // Instead of starting now, the transfer starts 200 ms after acceptance on the calling
            // thread.
            postDelayTransferTask(session);
        } else if (reason.equals("user refuse")) {
            session.notifyObserversStatusChange(2);
            mDatabase.updateSessionInfoFieldToDB(session,
                    "Status", 2);
            session.cancel();
            mSendingFlag = false;
        } else if (reason.equals("transfer complete")) {
            mDatabase.updateSessionInfoFieldToDB(session,
                    "Status", 5);
        } else if (reason.equals("transfer interrupt")) {
            mDatabase.updateSessionInfoFieldToDB(session,
                    "Status", 4);
            disconnectDataLink(mDataLink);
            mSendingFlag = false;
        }
    }

    private void postDelayTransferTask(final BwdlDropSession session) {
        int delayMilis = 200;
        // Handler() binds to the calling thread's Looper, so postDelayTransferTask must run on a
        // thread that has one, and the transfer starts on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                session.startTransfer(mContext);
            }
        },delayMilis);
    }

    private final ContentObserver mBwdlDropSwitchObserver =
            new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    updateBwdlDropSwitchStatus();
                    if (mBwdlDropSwitch && !isWifiEnabled()) {
                        enableWifi();
                    }
                    // When the switch is on but Bluetooth is off, only Bluetooth is enabled here;
                    // the timer and advertising then start from onBtStateChanged on STATE_ON.
                    if (mBwdlDropSwitch && !isBTEnabled()) {
                        enableBluetoothNoAutoConnect();
                    } else{
                        updateBwdlDropSwitchStatus();
                        if(mBwdlDropSwitch){
                            // Switching on arms another 600000 ms auto-off task, while switching
                            // off cancels every pending one.
                            startDropSwitchTimeoutTask(600000L);
                        } else{
                            stopTimeoutTask();
                        }
                        startAdvertising();
                    }

                    // Switching off drops the current control link only when no transfer is
                    // running; a busy link stays up.
                    if(!mBwdlDropSwitch && (isReadyForFileSharing) && mControlLink != null){
                        mControlLink.disconnect();
                    }

                    CaeLog.d(TAG, "onChange isChecked：" + mBwdlDropSwitch);
                }
            };

    private final ContentObserver mDropObserver =
            new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    String deviceName = Settings.Global.getString(
                            mContext.getContentResolver(), Settings.Global.DEVICE_NAME);
                    if (deviceName != null && deviceName.length() > 0) {
                        // The raw name bytes in the platform default charset become the
                        // advertising payload; a null or empty name leaves advertising alone.
                        mBWDLManager.updateAdvertisingData(deviceName.getBytes());
                        startAdvertising();
                    }
                    CaeLog.d(TAG, "onChange：" + mBwdlDropSwitch + " deviceName:" + deviceName);
                }
            };

    private void registerObserver() {
        ContentResolver resolver = mContext.getContentResolver();
        // bwdl drop switch observer
        resolver.registerContentObserver(Settings.Global.getUriFor("fast_transfer"),
                false, mBwdlDropSwitchObserver);
        // device name observer
        resolver.registerContentObserver(Settings.Global.getUriFor(Settings.Global.DEVICE_NAME),
                false, mDropObserver);
        // Observers only fire on later changes, so the switch is read once here to start from the
        // stored value.
        updateBwdlDropSwitchStatus();
    }

    private void unregisterObserver() {
        ContentResolver resolver = mContext.getContentResolver();
        resolver.unregisterContentObserver(mBwdlDropSwitchObserver);
        resolver.unregisterContentObserver(mDropObserver);
    }

    private void startAdvertising() {
        // Message 4 when the switch is on, message 5 when it is off.
        if (mBwdlDropSwitch) {
            mEventHandler.sendMessageWithParam(
                    4, 0, 0, null);
        } else {
            mEventHandler.sendMessageWithParam(
                    5, 0, 0, null);
        }
    }

    private void updateBwdlDropSwitchStatus() {
        // A missing setting reads as 0, so the switch counts as off unless the value is exactly 1.
        mBwdlDropSwitch = Settings.Global.getInt(mContext.getContentResolver(),
                "fast_transfer", 0) ==
                1;
    }

    /**
     * Writing the setting also fires mBwdlDropSwitchObserver, which then updates the timer and
     * advertising.
     */
    private void setBwdlDropSwitchStatus(boolean isChecked) {
        if (isChecked) {
            Settings.Global.putInt(mContext.getContentResolver(),
                    "fast_transfer", 1);
        } else {
            Settings.Global.putInt(mContext.getContentResolver(),
                    "fast_transfer", 0);
        }
    }

    /**
     * Each call adds another one-shot task to the same timer without cancelling earlier ones; when
     * one fires it writes 0, and the observer then stops the timer and advertising.
     */
    private void startDropSwitchTimeoutTask(long timeoutMilis) {
        try {
            if (mTimer == null) {
                mTimer = new Timer();
            }
            mTimer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            setBwdlDropSwitchStatus(false);
                            CaeLog.d(TAG, "start Switch timeout task" + timeoutMilis);
                        }
                    },
                    timeoutMilis);
        } catch (Exception e) {
            CaeLog.e(TAG, "start Switch timeout task failed:" + e);
        }
    }

    /**
     * Cancelling drops every pending auto-off task; the field is cleared so the next start builds
     * a new Timer.
     */
    private void stopTimeoutTask() {
        if (mTimer != null) {
            CaeLog.d(TAG, "stopTimeoutTask");
            mTimer.cancel();
            mTimer = null;
        }
    }
}
