/*
 * Stand-in for Qualcomm's com.qti.extphone.Client (vendor extphone SDK): the registration of
 * one listener for a set of extphone events.
 */
package com.qti.extphone;

public class Client {
    final String mPackageName;
    final ExtPhoneCallbackListener mListener;
    final int[] mEvents;

    Client(String packageName, ExtPhoneCallbackListener listener, int[] events) {
        mPackageName = packageName;
        mListener = listener;
        mEvents = events;
    }

    boolean wants(int event) {
        for (int e : mEvents) {
            if (e == event) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Client{" + mPackageName + "}";
    }
}
