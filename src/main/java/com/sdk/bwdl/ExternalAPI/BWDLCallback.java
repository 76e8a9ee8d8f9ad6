/*
 * Gives every discovery, advertising, link, data and system-state event an empty body. A single
 * subclass instance can then be passed wherever any of the six listener interfaces is expected,
 * and it overrides only the events it handles.
 */
package com.sdk.bwdl.ExternalAPI;

import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.BWDLReceiver;
import com.sdk.bwdl.ControlLink;
import com.sdk.bwdl.DataLink;
import com.sdk.bwdl.NearFieldSwap.callback.BWDLAdvertisingSetCallback;
import com.sdk.bwdl.NearFieldSwap.callback.BWDLBleBroadcastReceiver;
import com.sdk.bwdl.NearFieldSwap.callback.BWDLDiscoveryCallback;
import com.sdk.bwdl.StateMachine.callback.ControlLinkCallback;
import com.sdk.bwdl.StateMachine.callback.DataLinkCallback;

import java.util.List;

/**
 * Empty default implementations of the discovery, advertising, link and
 * system broadcast callbacks.
 */
public abstract class BWDLCallback implements BWDLDiscoveryCallback, BWDLBleBroadcastReceiver, BWDLAdvertisingSetCallback, ControlLinkCallback,
        DataLinkCallback, BWDLReceiver.ISystemBroadcastListener {

    @Override
    public void onDiscoveryConnected(int reason) { }
    @Override
    public void onDiscoveryDataChanged(short uuid, byte featureType, BWDLDiscoveryData device) {}
    @Override
    public void onDiscoveryDevicesChanged(List<BWDLDiscoveryData> device) {}

    @Override
    public void onBroadcastReceiver(int action, int State) {}

    @Override
    public void onAdvConnected(int txPower) {}
    @Override
    public void onAdvConnectedFailed(int errCode) {}
    @Override
    public void onAdvStopped() {}

    @Override
    public void onEventConnectFail(DataLink link) { }
    @Override
    public void onEventConnectFailWithReason(ControlLink instance, int p2pConnectFailReason) { }
    @Override
    public void onEventConnected(ControlLink instance,DataLink link, BWDLDevice device) { }
    @Override
    public void onEventDisconnected(DataLink link) { }

    /**
     * These two take a BWDLConstant.LinkType to say which transport carried the bytes, while the
     * onDataReceive overload below takes the ControlLink itself.
     */
    @Override
    public void onDataSent(BWDLConstant.LinkType type, int bytesSent) { }
    @Override
    public void onDataReceive(BWDLConstant.LinkType type, byte[] buffer) { }

    @Override
    public void onEventConnectFail(BWDLDevice device) { }
    @Override
    public void onEventConnected(BWDLDevice device, ControlLink link) { }
    @Override
    public void onEventDisconnected(ControlLink link) { }
    @Override
    public void onEventComplete(ControlLink link) { }
    @Override
    public void onEventFail(ControlLink link) { }
    @Override
    public void onDataReceive(ControlLink link, byte[] buffer) { }

    /**
     * The Bluetooth, Wi-Fi and screen notifications come from
     * BWDLReceiver.ISystemBroadcastListener and, like the rest, do nothing unless overridden.
     */
    @Override
    public void onBtStateChanged(int State) {}
    @Override
    public void onWifiStateChanged(int State) {}

    @Override
    public void onScreenOn() {}
    @Override
    public void onScreenOff() {}
}
