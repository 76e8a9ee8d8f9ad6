package com.sdk.bwdl;

import android.content.Context;

import com.sdk.bwdl.AdapterLayer.GATT.GattAdapter.GattOriginal;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapter;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapterEventListener;
import com.sdk.bwdl.ExternalAPI.BWDLConfigs;
import com.sdk.bwdl.StateMachine.ControlLinkSM;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the registered features, the control links and one control-link state machine per
 * peer device. It opens the GATT server and creates the state machine of a peer that connects in.
 */
public class BWDLDeviceManager {
    private static final String TAG = "BWDLDeviceManager";
    private static volatile BWDLDeviceManager sInstance;
    private final Context mContext;
    private final Map<String, BWDLConfigs> mFeatureMap = new ConcurrentHashMap<>();
    private final Map<BWDLDevice, ControlLinkSM> mControlLinkSmMap = new ConcurrentHashMap<>();
    private final Map<Integer, ControlLinkSM> mDeviceIdSmMap = new ConcurrentHashMap<>();
    private final List<ControlLink> mControlLinkList = new CopyOnWriteArrayList<>();
    private final GattOriginal mGattAdapter;

    /** A peer that connects to our GATT server gets its state machine here. */
    private final IBWDLAdapterEventListener mIncomingListener = new IBWDLAdapterEventListener() {
        @Override
        public void onConnectionStateChanged(BWDLDevice device, int state) {
            if ((state == BWDLInnerConstant.Connecting || state == BWDLInnerConstant.Connected)
                    && !mControlLinkSmMap.containsKey(device)) {
                BWDLLog.d(TAG, "incoming control link from " + device.getDeviceInfo());
                ControlLinkSM sm = createControlLinkSM(device);
                sm.sendMessage(BWDLInnerConstant.ConnectionStateChange, state, 0, device);
            }
        }

        @Override
        public void onBondStateChanged(BWDLDevice device, int bondState) {}

        @Override
        public void onConnectTimeOut(IBWDLAdapter adapter) {}

        @Override
        public void onConnected(IBWDLAdapter adapter) {}

        @Override
        public void onDataReceived(byte[] data) {}

        @Override
        public void onDisconnected(IBWDLAdapter adapter) {}

        @Override
        public void onWriteComplete(int length) {}
    };

    private BWDLDeviceManager(Context context) {
        mContext = context;
        mGattAdapter = GattOriginal.getInstance(context);
        mGattAdapter.init();
        mGattAdapter.setBWDLAdapterEventListener(mIncomingListener);
    }

    public static BWDLDeviceManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BWDLDeviceManager.class) {
                if (sInstance == null) {
                    sInstance = new BWDLDeviceManager(context);
                }
            }
        }
        return sInstance;
    }

    public void registerFeature(BWDLConfigs configs) {
        if (configs != null) {
            mFeatureMap.put(configs.getFeatureName(), configs);
        }
    }

    public void unRegisterFeature(BWDLConfigs configs) {
        if (configs != null) {
            mFeatureMap.remove(configs.getFeatureName());
        }
    }

    public void cleanup() {
        synchronized (BWDLDeviceManager.class) {
            for (ControlLinkSM sm : mControlLinkSmMap.values()) {
                sm.getControlLinkHandler().cleanup();
                sm.cleanup();
            }
            mControlLinkSmMap.clear();
            mDeviceIdSmMap.clear();
            mControlLinkList.clear();
            mFeatureMap.clear();
            mGattAdapter.removeBWDLAdapterEventListener(mIncomingListener);
            mGattAdapter.cleanup();
            sInstance = null;
        }
    }

    public boolean connect(BWDLConfigs configs, BWDLDevice device) {
        if (configs == null || device == null) {
            return false;
        }
        ControlLinkSM sm = mControlLinkSmMap.get(device);
        if (sm == null && device.getDeviceId() != 0) {
            sm = mDeviceIdSmMap.get(device.getDeviceId());
        }
        if (sm == null) {
            sm = createControlLinkSM(device);
        }
        String feature = configs.getFeatureName();
        if (isControlLinkExit(feature, device) == null) {
            createControlLink(feature, device, sm);
        }
        BWDLInnerConstant.ControlLinkSmState state = sm.getCurrentSmState();
        BWDLLog.d(TAG, "connect " + device.getDeviceInfo() + " in " + state);
        if (state == BWDLInnerConstant.ControlLinkSmState.DisconnectedState) {
            sm.sendMessage(BWDLInnerConstant.CONNECT);
        } else if (state == BWDLInnerConstant.ControlLinkSmState.ActiveState) {
            sm.getChannelConfiguration().channelConfig(feature);
        }
        return true;
    }

    public boolean disconnect(BWDLConfigs configs, BWDLDevice device) {
        ControlLink controlLink = configs == null ? null : isControlLinkExit(configs.getFeatureName(), device);
        return controlLink != null && controlLink.disconnect();
    }

    public void removeControlLinkFromList(ControlLink controlLink) {
        mControlLinkList.remove(controlLink);
    }

    public void updateControlLinkSmMap(int deviceId, ControlLinkSM sm) {
        mDeviceIdSmMap.put(deviceId, sm);
    }

    public boolean isBWDLFeatureExit(String feature) {
        return feature != null && mFeatureMap.containsKey(feature);
    }

    public ControlLink isControlLinkExit(String feature, BWDLDevice device) {
        for (ControlLink controlLink : mControlLinkList) {
            ControlLinkProperty property = controlLink.getControlLinkProperty();
            if (property != null && property.getFeature().equals(feature)
                    && property.getBWDLDevice().equals(device)) {
                return controlLink;
            }
        }
        return null;
    }

    public ControlLink createControlLink(String feature, BWDLDevice device, ControlLinkSM sm) {
        ControlLink controlLink = new ControlLink(mContext, mFeatureMap.get(feature), sm, device);
        sm.addControlLinkToSm(controlLink);
        mControlLinkList.add(controlLink);
        return controlLink;
    }

    private ControlLinkSM createControlLinkSM(BWDLDevice device) {
        ControlLinkSM sm = new ControlLinkSM(mContext, device);
        mControlLinkSmMap.put(device, sm);
        // A state machine that fell back to Disconnected has closed its handler: forget it.
        sm.setControlLinkSMListener((dev, preState, newState, reason) -> {
            if (newState == BWDLInnerConstant.ControlLinkSmState.DisconnectedState) {
                mControlLinkSmMap.remove(device, sm);
                mDeviceIdSmMap.values().remove(sm);
                sm.cleanup();
            }
        });
        return sm;
    }
}
