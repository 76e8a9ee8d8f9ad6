/*
 * Declares the control-link events a listener must handle: connection set up, lost or failed,
 * received bytes, and an operation's completion or failure. None of these methods has a default.
 */
package com.sdk.bwdl.StateMachine.callback;

import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ControlLink;

public interface ControlLinkCallback {

    void onEventConnected(BWDLDevice device, ControlLink controlLink);

    void onEventDisconnected(ControlLink controlLink);

    void onEventConnectFail(BWDLDevice device);

    void onDataReceive(ControlLink controlLink, byte[] buf);

    void onEventComplete(ControlLink controlLink);

    void onEventFail(ControlLink controlLink);

}
