/*
 * Declares the data-link events delivered to a listener: connection, disconnection, connect
 * failure, received bytes per link type, and send results with an error code. Only
 * onEventConnectFailWithReason has a default, an empty body, so implementers may leave it out.
 */
package com.sdk.bwdl.StateMachine.callback;

import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ControlLink;
import com.sdk.bwdl.DataLink;
import com.sdk.bwdl.ExternalAPI.BWDLConstant;

public interface DataLinkCallback {

    void onEventConnected(ControlLink controlLinkInstance, DataLink dataLinkInstance, BWDLDevice device);

    default void onEventConnectFailWithReason(ControlLink controlLinkInstance, int reason){}

    void onEventDisconnected(DataLink dataLinkInstance);

    void onEventConnectFail(DataLink dataLinkInstance);

    void onDataReceive(BWDLConstant.LinkType type, byte[] buf);

    void onDataSent(BWDLConstant.LinkType type, int errorCode);

}
