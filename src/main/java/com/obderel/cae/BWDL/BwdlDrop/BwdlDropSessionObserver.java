/*
 * Session progress and status callbacks whose defaults do nothing, so subclasses override what
 * they need.
 */
package com.obderel.cae.BWDL.BwdlDrop;

public abstract class BwdlDropSessionObserver {

    public void onTransferProgressChanged( long curTransferSize) {
    }

    public void onStatusChanged(BwdlDropDeviceManager deviceManager,int status) {
    }


}
