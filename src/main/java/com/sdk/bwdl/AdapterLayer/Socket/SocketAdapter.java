/*
 * Carries a byte stream between this device and one peer over a single blocking TCP socket, acting
 * either as client through connect or as server through listen followed by accept. init must run
 * first, because it creates the client socket and sets the 3000 ms connect timeout that connect
 * uses. Whichever path succeeds leaves the live connection in m_socket, which send, recv and the
 * stream getters all read and close shuts. Registered listeners get onConnected after a successful
 * connect or accept, and onDisconnected when close shuts the socket or a send fails.
 */
package com.sdk.bwdl.AdapterLayer.Socket;

import com.sdk.bwdl.AdapterLayer.IBWDLAdapter;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapterEventListener;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.Utils.BWDLLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

public class SocketAdapter implements IBWDLAdapter {
    private static final String TAG = "SocketAdapter";
    /**
     * Listeners are kept in registration order, and the list is locked while adding, removing or
     * notifying.
     */
    private ArrayList<IBWDLAdapterEventListener> mAdapterEventListenerList = new ArrayList<IBWDLAdapterEventListener>();
    private BWDLDevice m_PeerDevice;
    private Socket m_socket;
    private ServerSocket m_serverSocket;
    private int m_local_port;
    private int m_socket_timeout;

    @Override
    public boolean init() {
        // This socket starts unbound and unconnected; connect binds and connects it, while accept
        // replaces it with the socket the server accepted.
        m_socket = new Socket();
        m_local_port = 0;
        m_socket_timeout = 3000;
        return true;
    }

    @Override
    public boolean connect(BWDLDevice peerDevice) {
        InetSocketAddress serverAddr = (InetSocketAddress)peerDevice.getDeviceInfo();
        m_PeerDevice = peerDevice;
        try {
            // A null address binds to an ephemeral local port on any local address before
            // connecting.
            m_socket.bind(null);
            // Blocks for up to m_socket_timeout milliseconds (3000 after init); a failure or
            // timeout is only logged, so the isConnected check below decides the result.
            m_socket.connect(serverAddr, m_socket_timeout);
        } catch (IOException e) {
            BWDLLog.d(TAG, e.getMessage());
        }
        if (m_socket.isConnected()) {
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
            m_socket.close();
            notifyDisconnected();
        } catch (IOException e) {
            BWDLLog.d(TAG, e.getMessage());
        }
        if (m_serverSocket != null) {
            try {
                m_serverSocket.close();
            } catch (IOException e) {
                BWDLLog.d(TAG, e.getMessage());
            }
            m_serverSocket = null;
        }
    }

    @Override
    public void send(BWDLDevice peerDevice, byte[] data) {
        try {
            // A write failure is treated as a lost peer, so listeners get onDisconnected and no
            // exception reaches the caller.
            m_socket.getOutputStream().write(data);
        } catch (IOException e) {
            BWDLLog.d(TAG, e.getMessage());
            notifyDisconnected();
        }
    }

    @Override
    public void listen() {
        try {
            // Binds to port 9999 on all local addresses; if that fails, m_serverSocket stays null
            // and accept returns early.
            m_serverSocket = new ServerSocket(9999);
        } catch (IOException e) {
            BWDLLog.d(TAG, e.getMessage());
        }
    }

    @Override
    public void accept() {
        if (m_serverSocket == null) {
            BWDLLog.d(TAG, "accept: server socket not listening");
            return;
        }
        try {
            // Blocks until a client connects; the accepted socket replaces the one made by init,
            // so later send and recv talk to this peer.
            m_socket = m_serverSocket.accept();
            if (m_socket.isConnected()){
                notifyConnected();

            }

        } catch (IOException e) {
            BWDLLog.d(TAG, e.getMessage());
        }
    }

    public InputStream getInputStream() {
        InputStream inStream = null;
        // Returns null instead of throwing when there is no live connection, so callers must check
        // for null.
        if (m_socket != null &&m_socket.isConnected() && !m_socket.isClosed()) {
            try {
                inStream = m_socket.getInputStream();
            } catch (IOException e) {
                BWDLLog.d(TAG, e.getMessage());
                return null;
            }
        } else {
            return null;
        }

        return inStream;
    }

    public OutputStream getOutStream() {
        OutputStream outStream = null;
        if (m_socket != null && m_socket.isConnected() && !m_socket.isClosed()) {
            try {
                outStream = m_socket.getOutputStream();
            } catch (IOException e) {
                BWDLLog.d(TAG, e.getMessage());
                return null;
            }
        } else {
            return null;
        }
        return outStream;
    }


    /**
     * Blocks until bytes arrive and returns how many were stored from index 0 of data; -1 means
     * the peer ended the stream and 0 means a read error was logged, so with a 16-byte buffer and
     * 5 bytes waiting the result is between 1 and 5.
     */
    @Override
    public int recv(byte[] data) {
        InputStream inputstream;
        int length=0;
        try {
            inputstream = m_socket.getInputStream();
            length = inputstream.read(data) ;
        } catch (IOException e) {
            BWDLLog.d(TAG, e.getMessage());
            return  0;
        }
        return length;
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
     * Null listeners are ignored, a listener added twice is notified twice, and each remove call
     * drops one copy.
     */
    @Override
    public synchronized void setBWDLAdapterEventListener(IBWDLAdapterEventListener listener) {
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

    /**
     * Each listener runs on the caller's thread while the list lock is held, so a slow callback
     * delays connect, accept or close.
     */
    private synchronized void notifyConnected() {
        synchronized (mAdapterEventListenerList) {
            for (IBWDLAdapterEventListener listener : mAdapterEventListenerList) {
                BWDLLog.d(TAG,"notifyConnected");
                listener.onConnected(this);
            }
        }
    }

    private synchronized void notifyDisconnected() {
        synchronized (mAdapterEventListenerList) {
            for (IBWDLAdapterEventListener listener : mAdapterEventListenerList) {
                BWDLLog.d(TAG,"notifyConnected");
                listener.onDisconnected(this);
            }
        }
    }



}
