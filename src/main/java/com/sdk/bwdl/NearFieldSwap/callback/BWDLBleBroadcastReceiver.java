package com.sdk.bwdl.NearFieldSwap.callback;

/**
 * Receives broadcasts of interest as a mode and an event code.
 */
public interface BWDLBleBroadcastReceiver {
    public static final int ACTION_BOND_STATE_CHANGED = 0;

    /**
     * Called when a broadcast of interest has been received.
     */
    public void onBroadcastReceiver(int mode, int event);
}
