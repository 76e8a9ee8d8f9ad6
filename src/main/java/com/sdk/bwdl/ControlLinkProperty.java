/*
 * Holds the per-control-link settings and negotiated values that a ControlLink, its DataLinks and
 * the state machines share. The feature name, app callback, source channel ID and owning
 * ControlLink are fixed at construction. The peer channel ID, devices, state machines, configs and
 * per-connectivity capability bytes are set later by other code. Mutable fields are read and
 * written under one private lock, so a getter sees the latest value set from another thread.
 */
package com.sdk.bwdl;

import com.sdk.bwdl.ExternalAPI.BWDLCallback;
import com.sdk.bwdl.ExternalAPI.BWDLConfigs;
import com.sdk.bwdl.StateMachine.ControlLinkSM;
import com.sdk.bwdl.StateMachine.DataLinkSM;
import com.sdk.bwdl.Utils.BWDLInnerConstant;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ControlLinkProperty {

    private short mSourceCID;
    /**
     * Stays 0 until setPeerCID is called; ControlLink.write embeds it in every customized write
     * command.
     */
    private short mPeerCID;

    private String mFeature;

    // L2 capabilities supported by remote device
    private final ConcurrentMap<BWDLInnerConstant.ConnectivityType, byte[]> mDeviceCapabilitiesMap =
            new ConcurrentHashMap<BWDLInnerConstant.ConnectivityType, byte[]>();

    /** lock for instance attribute */
    private final Object mLock = new Object();

    private BWDLDevice mDevice;             // peer device

    private BWDLCallback mCbk;              // callback from app
    /**
     * DataLink.connect takes the L2 connect path only while this is non-null, and a DataLink
     * reaching DisconnectedState clears it.
     */
    private BWDLDevice mDataLinkLLInfo;     // for client connecting to server
    private BWDLConfigs mConfigs;           // mainly used for passing into link creation of client

    private ControlLinkSM mSm;              // sm controlling this link
    /**
     * Each DataLink constructor overwrites this, so it holds only the most recently created
     * DataLink's machine.
     */
    private DataLinkSM mDataLinkSM;         // sm controlling this link

    private ControlLink mInstance;          // used for callback set

    /**
     * configs must be non-null. Feature and callback are copied now, so a later setBWDLConfigs
     * does not change what getFeature or getBWDLCallback return.
     */
    public ControlLinkProperty(BWDLConfigs configs, short cid, ControlLink controlLinkInstance) {
        mConfigs = configs;
        mFeature = configs.getFeatureName();
        mCbk = configs.getCallback();
        mSourceCID = cid;
        mInstance = controlLinkInstance;
    }

    public String getFeature() {
        return mFeature;
    }

    public ControlLink getControlLink() {
        return mInstance;
    }

    public ControlLinkSM getControlLinkSM() {
        synchronized (mLock) {
            return mSm;
        }
    }

    public DataLinkSM getDataLinkSM() {
        synchronized (mLock) {
            return mDataLinkSM;
        }
    }

    public BWDLCallback getBWDLCallback() {
        return mCbk;
    }

    public short getSourceCID() {
        return mSourceCID;
    }

    public short getPeerCID() {
        synchronized (mLock) {
            return mPeerCID;
        }
    }

    public BWDLDevice getDataLinkLLInfo() {
        synchronized (mLock) {
            return mDataLinkLLInfo;
        }
    }

    public BWDLDevice getBWDLDevice() {
        synchronized (mLock) {
            return mDevice;
        }
    }

    public BWDLConfigs getBWDLConfigs() {
        synchronized (mLock) {
            return mConfigs;
        }
    }

    public byte[] getDeviceCapabilities(BWDLInnerConstant.ConnectivityType type) {
        synchronized (mLock) {
            return mDeviceCapabilitiesMap.get(type);
        }
    }

    public void setControlLinkSM(ControlLinkSM controlLinkSM) {
        synchronized (mLock) {
            mSm = controlLinkSM;
        }
    }

    public void setPeerCID(short peerCID) {
        synchronized (mLock) {
            mPeerCID = peerCID;
        }
    }

    public void setBWDLDevice(BWDLDevice device) {
        synchronized (mLock) {
            mDevice = device;
        }
    }

    public void setDataLinkLLInfo(BWDLDevice device) {
        synchronized (mLock) {
            mDataLinkLLInfo = device;
        }
    }

    public void setBWDLConfigs(BWDLConfigs configs) {
        synchronized (mLock) {
            mConfigs = configs;
        }
    }

    public void setDataLinkSM(DataLinkSM dataLinkSM) {
        synchronized (mLock) {
            mDataLinkSM = dataLinkSM;
        }
    }

    public void setDeviceCapabilities(BWDLInnerConstant.ConnectivityType type, byte[] capabilities) {
        synchronized (mLock) {
            mDeviceCapabilitiesMap.put(type, capabilities);
        }
    }
}
