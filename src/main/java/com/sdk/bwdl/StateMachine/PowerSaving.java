/*
 * Offers power-saving enter and exit calls whose method bodies perform no action.
 */
package com.sdk.bwdl.StateMachine;

public class PowerSaving {
    private static final String TAG = "PowerSaving";
    public PowerSaving(){}

    public void enterPowerSaving(){

    }

    public void exitPowerSaving(){

    }
}
