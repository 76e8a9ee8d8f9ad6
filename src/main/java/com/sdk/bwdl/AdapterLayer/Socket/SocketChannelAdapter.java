/*
 * Carries a byte stream to one peer over a blocking NIO SocketChannel, either as client through
 * connect or as server through listen followed by accept. init only resets the port and timeout
 * fields, so no channel exists until connect opens one or accept hands one over. That channel,
 * held in m_socketChannel, is what send, recv, get_socketChannel and close work on. Listeners get
 * onConnected after a connect or accept succeeds, and onDisconnected when close shuts the channel
 * or a write fails.
 */
package com.sdk.bwdl.AdapterLayer.Socket;

import com.sdk.bwdl.AdapterLayer.IBWDLAdapter;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapterEventListener;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.Utils.BWDLLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;

public class SocketChannelAdapter implements IBWDLAdapter {
    private static final String TAG = "SocketChannelAdapter";
    private ArrayList<IBWDLAdapterEventListener> mAdapterEventListenerList = new ArrayList<IBWDLAdapterEventListener>();
    private BWDLDevice m_PeerDevice;
    private SocketChannel m_socketChannel;
    private ServerSocketChannel m_serverSocketChannel;
    private int m_local_port;
    private int m_socket_timeout;

    @Override
    public boolean init() {
        m_local_port = 0;
        m_socket_timeout = 3000;
        return true;
    }

    @Override
    public boolean connect(BWDLDevice peerDevice) {
        InetSocketAddress serverAddr = (InetSocketAddress)peerDevice.getDeviceInfo();
        m_PeerDevice = peerDevice;
        try {
            // Each connect call opens a fresh channel and replaces whatever m_socketChannel held
            // before.
            m_socketChannel = SocketChannel.open();
            // Blocking mode makes connect wait until the connection is made or fails, so it does
            // not return with the handshake still pending.
            m_socketChannel.configureBlocking(true);
            m_socketChannel.connect(serverAddr);
        } catch (IOException e) {
            BWDLLog.d(TAG, e.getMessage());
        }
        // Connect errors are only logged, so the channel's connected state decides both the result
        // and whether listeners are notified.
        if (m_socketChannel.isConnected()) {
            notifyConnected();
            return true;
        }else {
            return false;
        }

    }

    @Override
    public boolean disconnect(BWDLDevice peerDevice) {
        return false;
    }

    @Override
    public void close() {
        try {
            if (m_socketChannel != null) {
                m_socketChannel.close();
                notifyDisconnected();
            }
            if (m_serverSocketChannel != null) {
                m_serverSocketChannel.close();
            }
        } catch (IOException e) {
            BWDLLog.d(TAG, e.getMessage());
        }
    }

    @Override
    public void send(BWDLDevice peerDevice, byte[] data) {
        // The buffer wraps the caller's array without copying, and in blocking mode the write
        // returns only after the whole buffer is sent.
        ByteBuffer wb = ByteBuffer.wrap(data);
        try {
            m_socketChannel.write(wb);
        } catch (IOException e) {
            BWDLLog.d(TAG, e.getMessage());
            // A write failure is treated as a lost peer and reported to listeners, not to the
            // caller.
            notifyDisconnected();
        }
    }

    @Override
    public void listen() {
        try {
            m_serverSocketChannel = ServerSocketChannel.open();
            // Binds to port 9999 on the wildcard address; if the bind fails, the channel stays
            // open but unbound, which accept checks for.
            m_serverSocketChannel.bind(new InetSocketAddress(9999));
        } catch (IOException e) {
            BWDLLog.d(TAG, e.getMessage());
        }
    }

    @Override
    public void accept() {
        try {
            // Returns without waiting when listen was never called or its bind failed.
            if (m_serverSocketChannel == null || !m_serverSocketChannel.socket().isBound()) return;
            // Server channels start in blocking mode, so this waits for a client and returns a
            // connected channel.
            m_socketChannel = m_serverSocketChannel.accept();
            if (m_socketChannel != null){
                notifyConnected();
            }

        } catch (IOException e) {
            BWDLLog.d(TAG, e.getMessage());
        }
    }

    /**
     * Returns null until connect opens a channel or accept delivers one.
     */
    public SocketChannel get_socketChannel() {
        return m_socketChannel;
    }


    /**
     * Reads into the caller's array from index 0 and returns the byte count: -1 means the peer
     * closed its side, and 0 means a logged read error or an empty array.
     */
    @Override
    public int recv(byte[] data) {
        ByteBuffer rb = ByteBuffer.wrap(data);
        int numBytesRead = 0;
        try {
            numBytesRead = m_socketChannel.read(rb);
        } catch (IOException e) {
            BWDLLog.d(TAG,e.getMessage());
            return 0;
        }
        return numBytesRead;
    }

    @Override
    public Object getCapabilities() {
        return null;
    }

    @Override
    public void encrypt(BWDLDevice peerDevice) {

    }

    @Override
    public synchronized void setBWDLAdapterEventListener(BWDLDevice peerDevice, IBWDLAdapterEventListener listener) {

    }

    /**
     * Null listeners are ignored, and a listener added twice is notified twice.
     */
    @Override
    public synchronized void setBWDLAdapterEventListener(IBWDLAdapterEventListener listener){
        synchronized (mAdapterEventListenerList) {
            if (listener != null) {
                BWDLLog.d(TAG,"setBWDLAdapterEventListener:" + listener);
                mAdapterEventListenerList.add(listener);
            }
        }
    }

    @Override
    public synchronized void removeBWDLAdapterEventListener(IBWDLAdapterEventListener listener) {
        synchronized (mAdapterEventListenerList) {
            BWDLLog.d(TAG,"removeBWDLAdapterEventListener:" + listener);
            mAdapterEventListenerList.remove(listener);
        }
    }
    @Override
    public int isAdapterReady() {
        return 0;
    }

    private synchronized void notifyConnected() {
        synchronized (mAdapterEventListenerList) {
            for (IBWDLAdapterEventListener listener : mAdapterEventListenerList) {
                BWDLLog.d(TAG,"notifyConnected");
                listener.onConnected(this);
            }
        }
    }

    /**
     * Listeners run on the calling thread, such as the thread whose send failed, while the list
     * lock is held.
     */
    private synchronized void notifyDisconnected() {
        synchronized (mAdapterEventListenerList) {
            for (IBWDLAdapterEventListener listener : mAdapterEventListenerList) {
                BWDLLog.d(TAG,"notifyConnected");
                listener.onDisconnected(this);
            }
        }
    }
}
