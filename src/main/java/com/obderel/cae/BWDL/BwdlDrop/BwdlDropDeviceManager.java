/*
 * Holds the per-peer state for one drop device. That state is a fixed id, the control link and
 * data link, each paired with the device it reaches, and the session in progress. The session and
 * this manager are linked in both directions when the session is set.
 */
package com.obderel.cae.BWDL.BwdlDrop;

import com.obderel.cae.log.CaeLog;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ControlLink;
import com.sdk.bwdl.DataLink;

public class BwdlDropDeviceManager {
    private static final String TAG = "BwdlDropDeviceManager";
    private int mDeviceId;
    private ControlLink mControlLink;
    private BWDLDevice mControlLinkDevice;
    private DataLink mDataLink;
    private BWDLDevice mDataLinkDevice;
    private BwdlDropSession mBwdlDropSession;

    /**
     * The id is set only here; there is no setter.
     */
    public BwdlDropDeviceManager(int deviceId) {
        mDeviceId = deviceId;
    }

    /**
     * Also registers this manager on the session, so the two reference each other. A null session
     * throws a NullPointerException after the log line.
     */
    public void setBwdlDropSession(BwdlDropSession bwdlDropSession) {
        CaeLog.d(TAG, "setBwdlDropSession:" + bwdlDropSession);
        mBwdlDropSession = bwdlDropSession;
        mBwdlDropSession.setBwdlDropDeviceManager(this);
    }

    public void setControlLinkInfo(ControlLink controlLink, BWDLDevice bwdlDevice) {
        mControlLink = controlLink;
        mControlLinkDevice = bwdlDevice;
    }

    public void setDataLinkInfo(DataLink dataLink, BWDLDevice bwdlDevice) {
        mDataLink = dataLink;
        mDataLinkDevice = bwdlDevice;
    }

    /**
     * Clears only the data link pair. The control link and the session stay, so a new data link
     * can be attached later with setDataLinkInfo.
     */
    public void cleanDataLinkInfo() {
        mDataLink = null;
        mDataLinkDevice = null;
    }

    public BWDLDevice getDataLinkDevice() {
        return mDataLinkDevice;
    }

    public BWDLDevice getControlLinkDevice() {
        return mControlLinkDevice;
    }

    public DataLink getDataLink() {
        return mDataLink;
    }

    public ControlLink getControlLink() {
        return mControlLink;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public BwdlDropSession getBwdlDropSession() {
        return mBwdlDropSession;
    }
}
