package com.sdk.bwdl.StateMachine;

import android.os.Message;

public interface IBWDLState {
    boolean HANDLED = true;
    boolean NOT_HANDLED = false;

    /**
     * This module defines the interface of state processing functions
     */

    void enter();

    void exit();

    /**
     * Return HANDLED if this state consumed the message, NOT_HANDLED otherwise.
     */
    boolean processMessage(Message message);
}
