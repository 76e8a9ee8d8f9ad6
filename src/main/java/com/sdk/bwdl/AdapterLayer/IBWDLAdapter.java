/*
 * Contract for a link adapter to BWDLDevice peers. It covers setup and readiness, listening and
 * accepting, connecting and disconnecting per device, encryption, sending and receiving byte data,
 * and registering event listeners either for all events or per device.
 */
package com.sdk.bwdl.AdapterLayer;

import com.sdk.bwdl.BWDLDevice;

public interface IBWDLAdapter {
    void accept();

    void close();

    boolean connect(BWDLDevice device);

    boolean disconnect(BWDLDevice device);

    void encrypt(BWDLDevice device);

    Object getCapabilities();

    boolean init();

    int isAdapterReady();

    void listen();

    int recv(byte[] data);

    void removeBWDLAdapterEventListener(IBWDLAdapterEventListener listener);

    void send(BWDLDevice device, byte[] data);

    void setBWDLAdapterEventListener(IBWDLAdapterEventListener listener);

    void setBWDLAdapterEventListener(BWDLDevice device, IBWDLAdapterEventListener listener);
}
