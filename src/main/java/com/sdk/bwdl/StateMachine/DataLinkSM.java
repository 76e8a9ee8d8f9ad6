/*
 * Drives one data link through its lifecycle as a message-driven state machine: a link-layer
 * connection made through an adapter (P2P when listed), an optional role-negotiation or security
 * step, an active idle state, and a socket phase that opens a server or client SocketChannel and
 * tracks data transfer. Each inner state class handles its own message codes in processMessage and
 * calls transitionTo to move on. On exit, each state records itself in mPreState, so StateListener
 * can report the old and new state names to registered IDataLinkSMListener objects. The
 * constructor builds the states, picks the initial one and starts the machine; cleanup closes the
 * sockets and the adapter and stops it.
 */
package com.sdk.bwdl.StateMachine;

import android.content.Context;
import android.os.Message;

import com.sdk.bwdl.AdapterLayer.IBWDLAdapter;
import com.sdk.bwdl.AdapterLayer.Wifi.P2p.P2pAdapter;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ControlLinkProperty;
import com.sdk.bwdl.DataLink;
import com.sdk.bwdl.ExternalAPI.BWDLConstant;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.nio.channels.NotYetBoundException;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Final state machine for one DataLink; all states are inner classes that share the fields below
 * rather than passing data in messages.
 */
public final class DataLinkSM extends BWDLStateMachine {
    private static final String TAG = "DataLinkSM";
    private final Context mContext;
    private DataLink mDataLink;
    private BWDLDevice mBWDLDeviceL2;
    private ControlLinkProperty mControlLinkProperty;
    private IBWDLAdapter mBWDLAdapterL2;
    /**
     * Link types taken from the DataLink at construction. They decide whether the P2P adapter is
     * fetched and are sent in every data-link negotiation request.
     */
    private BWDLConstant.LinkType[] mLinkTypes;
    /**
     * Copy-on-write, so StateListener can iterate while listeners are added or removed from
     * another thread without a ConcurrentModificationException.
     */
    private List<IDataLinkSMListener> mListenerList = new CopyOnWriteArrayList<>();
    /**
     * The state most recently exited. Every state's exit() writes itself here, and StateListener
     * reports it as the previous state name.
     */
    private IBWDLState mPreState;
    /**
     * Enum mirror of the active state, written by each state's enter() and reset to
     * DisconnectedState by cleanup.
     */
    private BWDLInnerConstant.DataLinkSmState mCurrentState;
    /**
     * Server channel bound on D_L4LISTEN in ActiveState; ProtocolConnectingState accepts on it.
     */
    private ServerSocketChannel mServerSocketChannel;
    /**
     * Peer socket, either connected out in ActiveState on D_L4CONNECT or accepted in
     * ProtocolConnectingState; TransferringState closes it.
     */
    private SocketChannel mSocketChannel;
    private DataLinkEventHandler mDataLinkEventHandler;
    private DataLinkNegotiation mDataLinkNegotiation;
    /**
     * Together with mRoleNegotiateFlag, this flag decides where ConnectedState.enter() routes
     * next.
     */
    private boolean mEncryptFlag = false;
    private boolean mRoleNegotiateFlag = false;

    private DisconnectedState mDisconnectedState;
    private ConnectingState mConnectingState;
    private ConnectedState mConnectedState;
    private RoleNegotiationState mRoleNegotiationState;
    private SecurityState mSecurityState;
    private ActiveState mActiveState;
    private PowerSavingState mPowerSavingState;
    private LinkLossState mLinkLossState;
    private TransferringState mTransferringState;
    private ProtocolConnectingState mProtocolConnectingState;
    private WaitL2ServerReadyState mWaitL2ServerReadyState;
    private StateListener mStateListener;
    /**
     * Builds the helpers first, then registers and starts the states, and only then fetches the
     * adapter and attaches the state listener. The adapter stays null unless the link types
     * include P2P.
     */
    public DataLinkSM(Context context, DataLink dataLink, ControlLinkProperty properties, BWDLInnerConstant.DataLinkSmState initialState) {
        super("DataLinkSM");
        BWDLLog.d(TAG, "new DataLinkSM for:" + dataLink);
        mContext = context;
        mLinkTypes = dataLink.getLinkTypes();
        this.mDataLink = dataLink;
        mControlLinkProperty = properties;
        // Negotiation helper that sends the data-link request when listening starts or link
        // parameters become available.
        mDataLinkNegotiation = new DataLinkNegotiation(context, mControlLinkProperty);
        if (mDataLinkEventHandler == null) {
            // The event handler receives this machine together with the link types and properties;
            // cleanup() tears it down and clears the reference.
            mDataLinkEventHandler = new DataLinkEventHandler(context, this, mLinkTypes, properties);
        }
        // States must be added and the initial state chosen before start(), which begins
        // processing from that initial state.
        init(initialState);
        start();

        for (BWDLConstant.LinkType type : mLinkTypes) {
            if (type == BWDLConstant.LinkType.P2P) {
                // The adapter is the shared P2pAdapter instance for the configured P2P band, so
                // several machines may hold the same adapter object.
                mBWDLAdapterL2 = P2pAdapter.getInstance(mContext, mControlLinkProperty.getBWDLConfigs().getP2pBand());
            }
        }

        mStateListener = new StateListener();
        // Attached after start(), so state changes are reported through StateListener from here
        // on.
        setStateListener(mStateListener);
    }


    /**
     * Creates the eleven state objects, registers them all with the base machine and selects the
     * initial state from the enum argument.
     */
    private void init(BWDLInnerConstant.DataLinkSmState initialState) {
        mDisconnectedState = new DisconnectedState();
        mConnectingState = new ConnectingState();
        mConnectedState = new ConnectedState();
        mRoleNegotiationState = new RoleNegotiationState();
        mSecurityState = new SecurityState();
        mActiveState = new ActiveState();
        mPowerSavingState = new PowerSavingState();
        mLinkLossState = new LinkLossState();
        mTransferringState = new TransferringState();
        mProtocolConnectingState = new ProtocolConnectingState();
        mWaitL2ServerReadyState = new WaitL2ServerReadyState();

        // Seeded with DisconnectedState so the first change notification already has a
        // previous-state name.
        mPreState = mDisconnectedState;
        mCurrentState = initialState;

        addState(mDisconnectedState);
        addState(mConnectingState);
        addState(mConnectedState);
        addState(mRoleNegotiationState);
        addState(mSecurityState);
        addState(mActiveState);
        addState(mPowerSavingState);
        addState(mLinkLossState);
        addState(mTransferringState);
        addState(mProtocolConnectingState);
        addState(mWaitL2ServerReadyState);
        // Only DisconnectedState and ActiveState map to an initial state. Any other enum value
        // leaves setInitialState uncalled, even though mCurrentState already holds that value.
        if (initialState == BWDLInnerConstant.DataLinkSmState.DisconnectedState) {
            setInitialState(mDisconnectedState);
        } else if (initialState == BWDLInnerConstant.DataLinkSmState.ActiveState) {
            setInitialState(mActiveState);
        }
    }


    /**
     * Callback for outside observers; both arguments are simple class names of the inner states,
     * for example "ConnectingState".
     */
    public interface IDataLinkSMListener {
        void onStateChanged(String preState, String currentState);
    }

    /**
     * Tears the link down in a fixed order: reset the recorded states, close both socket channels,
     * close the adapter, clean up the event handler, and finally quit the machine at once. Each
     * channel close catches its own IOException, so one failed close does not skip the rest.
     */
    public void cleanup() {
        BWDLLog.d(TAG, "cleanup");

        mPreState = mDisconnectedState;
        if (mServerSocketChannel != null) {
            try {
                mServerSocketChannel.close();
            } catch (IOException e) {
                BWDLLog.d(TAG, "IOException:" + e.getMessage());
            }
        }
        if (mSocketChannel != null) {
            try {
                mSocketChannel.close();
            } catch (IOException e) {
                BWDLLog.d(TAG, "IOException:" + e.getMessage());
            }
        }

        mCurrentState = BWDLInnerConstant.DataLinkSmState.DisconnectedState;

        mBWDLAdapterL2.close();
        if (mDataLinkEventHandler != null) {
            mDataLinkEventHandler.cleanup();
            mDataLinkEventHandler = null;
        }

        // quitNow comes last, so the teardown above runs before the machine stops handling
        // messages.
        quitNow();
    }

    public void setDataLinkSMListener(IDataLinkSMListener listener) {
        // The list is already copy-on-write; the lock only serialises add and remove calls between
        // callers.
        synchronized (mListenerList) {
            mListenerList.add(listener);
        }
    }

    public void removeDataLinkSMListener(IDataLinkSMListener listener) {
        synchronized (mListenerList) {
            mListenerList.remove(listener);
        }
    }

    /**
     * Bridges the base machine's state-change callback to every registered IDataLinkSMListener. It
     * pairs mPreState (the state last exited) with the new state's class name.
     */
    public class StateListener implements IStateListener {
        @Override
        public void onStateChanged(IBWDLState state) {
            for (IDataLinkSMListener listener : mListenerList) {
                listener.onStateChanged(mPreState.getClass().getSimpleName(), state.getClass().getSimpleName());
            }
        }
    }

    public SocketChannel getSocketChannel() {
        return mSocketChannel;
    }

    public BWDLDevice getBWDLDeviceL2() {
        return mBWDLDeviceL2;
    }

    public void setBWDLDeviceL2(BWDLDevice device) {
        mBWDLDeviceL2 = device;
    }

    /**
     * Returns the simple class name of the active state, or null when the base machine reports no
     * current state.
     */
    public String getCurrentSmStateName() {
        return getCurrentState() != null ? getCurrentState().getClass().getSimpleName() : null;
    }

    /**
     * Idle state with no link-layer connection; entering it clears the stored peer device.
     */
    class DisconnectedState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.DataLinkSmState.DisconnectedState;
                // Forgets the previous peer, so a stale device is not reused for the next connect
                // or disconnect.
                setBWDLDeviceL2((BWDLDevice)null);
            }
            BWDLLog.d(TAG, "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + mCurrentState);
            mPreState = mDisconnectedState;
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "DisconnectedState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                // The peer's server is not ready yet, so wait for D_L2_SERVER_READY before
                // connecting.
                case BWDLInnerConstant.D_WAIT_L2_SERVER_READY:
                    transitionTo(mWaitL2ServerReadyState);
                    break;
                case BWDLInnerConstant.D_L2_SERVER_READY:
                    // A server-ready notice that arrives while idle only records the device
                    // (msg.obj); no connect is started.
                    mBWDLDeviceL2 = (BWDLDevice) msg.obj;
                    break;
                case BWDLInnerConstant.D_L2LISTEN:
                    /*Listen and call DataLinkNegotiate*/
                    mBWDLAdapterL2.listen();
                    mDataLinkNegotiation.sendDataLinkReq(mLinkTypes);
                    transitionTo(mConnectingState);
                    break;
                case BWDLInnerConstant.D_L2CONNECT:
                    /*Connect to destination*/
                    mBWDLAdapterL2.connect((BWDLDevice) msg.obj);
                    transitionTo(mConnectingState);
                    break;
                case BWDLInnerConstant.LL_CONNECTION_STATE_CHANGE:
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));

                    // arg1 4 is the "Connected" connection state (see transformIntegerToString),
                    // for example when the peer connects to a listener before ConnectingState is
                    // entered.
                    if (msg.arg1 == 4) {
                        /*Save the destination device of the extended data link.*/
                        mBWDLDeviceL2 = (BWDLDevice) msg.obj;
                        transitionTo(mConnectedState);
                    }
                    /*Other connection states are ignored here*/

                    break;

                default:
                    /* Parent does not handle any message */
                    return false;
            }
            // Returning true marks the message as handled; false lets the base machine treat it as
            // unhandled.
            return true;
        }
    }

    /**
     * Waits for the link-layer connection to come up, bounded by a timeout message posted on
     * entry.
     */
    class ConnectingState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.DataLinkSmState.ConnectingState;
                // Posts D_L2CONNECTING_TIMEOUT with a delay of 15000; if it arrives before a
                // connection result, the attempt is reported as failed.
                sendMessageDelayed(BWDLInnerConstant.D_L2CONNECTING_TIMEOUT, 15000L);
            }
            BWDLLog.d(TAG, "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + mCurrentState);
            mPreState = mConnectingState;
            // Removing the pending timeout on every exit keeps it from firing later in an
            // unrelated state.
            removeMessages(BWDLInnerConstant.D_L2CONNECTING_TIMEOUT);
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "ConnectingState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.LL_PARAM_AVAILABLE:
                    // Link parameters became available, so the data-link request is sent again
                    // with the same link types.
                    mDataLinkNegotiation.sendDataLinkReq(mLinkTypes);
                    return true;
                case BWDLInnerConstant.LL_CONNECTION_STATE_CHANGE:
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    // Connection-state codes: 4 Connected, 2 Disconnected, 1 LinkLoss. Code 3
                    // (Connecting) and unknown codes are consumed with no transition.
                    if (msg.arg1 == 4) {
                        /*Save the destination device of the extended data link.*/
                        mBWDLDeviceL2 = (BWDLDevice) msg.obj;
                        transitionTo(mConnectedState);
                    } else if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    return true;
                case BWDLInnerConstant.LL_PARAM_FAIL:
                    // Parameter negotiation failed. The adapter is told to disconnect, the upper
                    // layer gets the failure with arg1 as the reason, and the machine returns to
                    // idle.
                    mBWDLAdapterL2.disconnect(mBWDLDeviceL2);
                    mDataLink.sendConnectFailToUpper(msg.arg1);
                    transitionTo(mDisconnectedState);
                    return true;
                case BWDLInnerConstant.D_L2DISCONNECT:
                    mBWDLAdapterL2.disconnect(mBWDLDeviceL2);
                    transitionTo(mDisconnectedState);
                    return true;
                case BWDLInnerConstant.D_L2CONNECTING_TIMEOUT:
                    // Timeout path: the upper layer is told of the failure (no reason argument)
                    // and the machine goes back to idle; exit() has already dropped the timeout
                    // message itself.
                    mDataLink.sendConnectFailToUpper();
                    transitionTo(mDisconnectedState);
                    return true;
                default:
                    /* Parent does not handle any message */
                    return false;
            }
        }
    }

    /**
     * Transient state. enter() at once routes on to the next state, so only link-loss and
     * disconnect events are handled here in the meantime.
     */
    class ConnectedState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.DataLinkSmState.ConnectedState;
            }

            // Role negotiation takes priority over security. With both flags false, for example,
            // the link goes straight to ActiveState.
            if (mRoleNegotiateFlag) {
                transitionTo(mRoleNegotiationState);
            } else if (mEncryptFlag) {
                transitionTo(mSecurityState);
            } else {
                transitionTo(mActiveState);
            }

            BWDLLog.d(TAG, "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + mCurrentState);
            mPreState = mConnectedState;
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "ConnectedState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.LL_CONNECTION_STATE_CHANGE:
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));

                    // A disconnect (2) returns to idle and link loss (1) goes to LinkLossState;
                    // other codes are consumed without a transition.
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Role-negotiation phase. Here only connection-state changes are handled, so leaving toward
     * security or active needs a transition from outside this class.
     */
    class RoleNegotiationState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.DataLinkSmState.RoleNegotiationState;
            }
            BWDLLog.d(TAG, "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + mCurrentState);
            mPreState = mRoleNegotiationState;
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "RoleNegotiationState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.LL_CONNECTION_STATE_CHANGE:
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Waits for D_SECURITY_COMPLETED before the link becomes active; any other message is left
     * unhandled.
     */
    class SecurityState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.DataLinkSmState.SecurityState;
            }
            BWDLLog.d(TAG, "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + mCurrentState);
            mPreState = mSecurityState;
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "SecurityState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.D_SECURITY_COMPLETED:
                    transitionTo(mActiveState);
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Main state of an established link. It handles link loss, power saving and disconnect, and
     * starts the socket phase as a server (D_L4LISTEN) or a client (D_L4CONNECT).
     */
    class ActiveState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.DataLinkSmState.ActiveState;
            }
            BWDLLog.d(TAG, "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + mCurrentState);
            mPreState = mActiveState;
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "ActiveState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.D_LINK_LOSS:
                    transitionTo(mLinkLossState);
                    break;
                case BWDLInnerConstant.D_ENTER_POWER_SAVING:
                    transitionTo(mPowerSavingState);
                    break;
                case BWDLInnerConstant.D_L2DISCONNECT:
                    // Explicit disconnect asks the adapter to drop the stored peer before
                    // returning to idle.
                    mBWDLAdapterL2.disconnect(mBWDLDeviceL2);
                    transitionTo(mDisconnectedState);
                    break;
                case BWDLInnerConstant.LL_CONNECTION_STATE_CHANGE:
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));

                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;
                case BWDLInnerConstant.D_L4LISTEN: {
                    // msg.obj carries the port as a boxed Integer, which is unboxed here.
                    int l4Port = (int) msg.obj;
                    try {
                        if (mServerSocketChannel != null) {
                            // A server channel left from an earlier listen is closed first, so the
                            // port is released before it is bound again.
                            mServerSocketChannel.close();
                        }
                        mServerSocketChannel = ServerSocketChannel.open();
                        // SO_REUSEADDR lets the port be bound again soon after an earlier listener
                        // on it was closed.
                        mServerSocketChannel.socket().setReuseAddress(true);
                        mServerSocketChannel.socket().bind(new InetSocketAddress(l4Port));
                    } catch (IOException e) {
                        BWDLLog.d(TAG, e.getMessage());
                    }
                    // The move happens even when opening or binding threw. ProtocolConnectingState
                    // then decides from mServerSocketChannel what to do.
                    transitionTo(mProtocolConnectingState);
                    break;
                }
                case BWDLInnerConstant.D_L4CONNECT: {
                    BWDLDevice bwdlDevice = (BWDLDevice) msg.obj;
                    // Only devices whose connectivity type is SocketChannel are handled; for
                    // these, getDeviceInfo() holds the server's InetSocketAddress.
                    if (bwdlDevice.getConnectivityType() == BWDLInnerConstant.ConnectivityType.SocketChannel) {
                        InetSocketAddress serverAddr = (InetSocketAddress) bwdlDevice.getDeviceInfo();
                        try {
                            mSocketChannel = SocketChannel.open();
                            // connect() on a freshly opened channel is blocking, so this handler
                            // waits until the connection succeeds or fails.
                            mSocketChannel.connect(serverAddr);

                        } catch (IOException e) {
                            // Only no-route, timeout and refused errors get one retry, made on a
                            // newly opened channel because the failed one is closed first. Other
                            // IOExceptions are not retried.
                            if (e instanceof NoRouteToHostException || e instanceof SocketTimeoutException || e instanceof ConnectException) {
                                BWDLLog.e("NetworkError", "No route to host");
                                try {
                                    mSocketChannel.close();
                                    mSocketChannel = SocketChannel.open();
                                    mSocketChannel.connect(serverAddr);
                                } catch (IOException IOe) {
                                    BWDLLog.e("IOException:", IOe.toString());
                                }
                            }
                        }
                        // Moves to TransferringState only when the channel ended up connected;
                        // otherwise the machine stays in ActiveState.
                        if (mSocketChannel.isConnected()) {
                            transitionTo(mTransferringState);
                        }
                    }
                    break;
                }
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Low-power state that only D_EXIT_POWER_SAVING leaves, returning to ActiveState.
     */
    class PowerSavingState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.DataLinkSmState.PowerSavingState;
            }
            BWDLLog.d(TAG, "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + mCurrentState);
            mPreState = mPowerSavingState;
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "PowerSavingState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.D_EXIT_POWER_SAVING:
                    transitionTo(mActiveState);
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Entered on link loss from several states. D_LINK_RECOVERY is consumed without a transition,
     * so the machine stays here.
     */
    class LinkLossState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.DataLinkSmState.LinkLossState;
            }
            BWDLLog.d(TAG, "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + mCurrentState);
            mPreState = mLinkLossState;
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "LinkLossState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.D_LINK_RECOVERY:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Socket data phase. It closes the socket channels when the socket or the link ends, and on
     * D_DISCONNECTALL it also closes the link-layer adapter.
     */
    class TransferringState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.DataLinkSmState.TransferringState;
            }
            BWDLLog.d(TAG, "Enter:" + mCurrentState);
        }

        @Override

        public void exit() {
            BWDLLog.d(TAG, "Exit:" + mCurrentState);
            mPreState = mTransferringState;
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "TransferringState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.D_L4DISCONNECTED:
                    try {
                        // Socket-level disconnect closes the peer channel and any server channel,
                        // but keeps the link-layer connection by returning to ActiveState.
                        mSocketChannel.close();
                        if (mServerSocketChannel != null) {
                            mServerSocketChannel.close();
                        }
                    } catch (IOException e) {
                        BWDLLog.d(TAG, e.getMessage());
                    }
                    transitionTo(mActiveState);
                    return true;
                case BWDLInnerConstant.LL_CONNECTION_STATE_CHANGE:
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    // Link disconnected (2): both channels are closed before going idle. On link
                    // loss (1) the channels are left open.
                    if (msg.arg1 == 2) {
                        try {
                            if (mServerSocketChannel != null) {
                                mServerSocketChannel.close();
                            }
                            mSocketChannel.close();
                        } catch (IOException e) {
                            BWDLLog.d(TAG, e.getMessage());
                        }
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    return true;

                case BWDLInnerConstant.D_DISCONNECTALL:
                    try {
                        // Full teardown: disconnect the peer, close the adapter, then close the
                        // server and peer channels, in that order. An IOException skips the closes
                        // that follow it.
                        mBWDLAdapterL2.disconnect(mBWDLDeviceL2);
                        mBWDLAdapterL2.close();
                        if (mServerSocketChannel != null) {
                            mServerSocketChannel.close();
                        }
                        mSocketChannel.close();
                    } catch (IOException e) {
                        BWDLLog.d(TAG, e.getMessage());
                    }
                    transitionTo(mDisconnectedState);
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Server side of the socket phase. It waits for an incoming connection on
     * mServerSocketChannel, bounded both by a socket timeout and by a timeout message.
     */
    class ProtocolConnectingState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.DataLinkSmState.ProtocolConnectingState;
                // The D_L4CONNECTING_TIMEOUT message sends the machine back to ActiveState and
                // reports failure if no connection arrives first.
                sendMessageDelayed(BWDLInnerConstant.D_L4CONNECTING_TIMEOUT, 15000L);
            }
            BWDLLog.d(TAG, "Enter:" + mCurrentState);

            // Without a server channel (for example when opening it threw in ActiveState), enter()
            // does nothing more and only the timeout message or D_L4CONNECTED can move the machine
            // on.
            if (mServerSocketChannel != null) {
                try {
                    // accept() blocks the state machine's thread for up to 15000 ms. When that
                    // runs out it throws SocketTimeoutException, an IOException, which is only
                    // logged below.
                    mServerSocketChannel.socket().setSoTimeout(15000);
                    // The accepted socket comes from the channel's server-socket adaptor, so
                    // getChannel() returns its SocketChannel.
                    mSocketChannel = mServerSocketChannel.socket().accept().getChannel();
                    if (mSocketChannel.isConnected()) {
                        transitionTo(mTransferringState);
                    } else {
                        transitionTo(mActiveState);
                    }
                } catch (NotYetBoundException e) {
                    if (e instanceof NotYetBoundException) {
                        BWDLLog.e("NetworkError", "NotYetBoundException");
                        transitionTo(mActiveState);
                    }
                } catch (IOException e0) {
                    // Other IOExceptions, including the accept timeout, only log; the machine
                    // stays here until the timeout message or D_L4CONNECTED arrives.
                    BWDLLog.d(TAG, e0.getMessage());
                }
            }
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + mCurrentState);
            mPreState = mProtocolConnectingState;
            // Drops the pending timeout so it cannot fire after a connection was made or the state
            // was left.
            removeMessages(BWDLInnerConstant.D_L4CONNECTING_TIMEOUT);
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "ProtocolListenState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.D_L4CONNECTED:
                    transitionTo(mTransferringState);
                    break;
                case BWDLInnerConstant.D_L4CONNECTING_TIMEOUT:
                    // Transition first, then the failure report to the upper layer; both happen
                    // while this message is being handled.
                    transitionTo(mActiveState);
                    mDataLink.sendConnectFailToUpper();
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Waits for the peer's layer-2 server to report ready, then connects to it. From that point
     * the connect timeout of ConnectingState applies.
     */
    class WaitL2ServerReadyState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.DataLinkSmState.WaitL2ServerReadyState;
            }
            BWDLLog.d(TAG, "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + mCurrentState);
            mPreState = mWaitL2ServerReadyState;
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "ConnectingState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.D_L2_SERVER_READY:
                    // msg.obj is the peer device; it is stored so later disconnects target it,
                    // then handed to the adapter's connect.
                    mBWDLDeviceL2 = (BWDLDevice) msg.obj;
                    mBWDLAdapterL2.connect(mBWDLDeviceL2);
                    transitionTo(mConnectingState);
                    break;
                case BWDLInnerConstant.D_L2DISCONNECT:
                    // A disconnect request while waiting goes to idle without an adapter call,
                    // since no connect has been started yet.
                    transitionTo(mDisconnectedState);
                    break;
                default:
                    /* Parent does not handle any message */
                    return false;
            }
            return true;
        }
    }

    /**
     * Turns a code into a log label. Values 1 to 4 are the connection states carried in arg1; the
     * other cases are message codes. Because case labels in one switch must be distinct, none of
     * those message constants can equal 1 to 4. Codes not listed, such as D_LINK_LOSS or
     * D_SECURITY_COMPLETED, log as "Unknown".
     */
    private static String transformIntegerToString(int intType) {
        switch (intType) {
            case 1:
                return "LinkLoss";
            case 2:
                return "Disconnected";
            case 3:
                return "Connecting";
            case 4:
                return "Connected";
            case BWDLInnerConstant.LL_CONNECTION_STATE_CHANGE:
                return "LL_CONNECTION_STATE_CHANGE";
            case BWDLInnerConstant.LL_PARAM_AVAILABLE:
                return "LL_PARAM_AVAILABLE";
            case BWDLInnerConstant.LL_PARAM_FAIL:
                return "LL_PARAM_FAIL";
            case BWDLInnerConstant.D_LINK_RECOVERY:
                return "LINK_RECOVERY";
            case BWDLInnerConstant.D_L2LISTEN:
                return "D_L2LISTEN";
            case BWDLInnerConstant.D_L2CONNECT:
                return "D_L2CONNECT";
            case BWDLInnerConstant.D_L4LISTEN:
                return "D_L4LISTEN";
            case BWDLInnerConstant.D_L4CONNECT:
                return "D_L4CONNECT";
            case BWDLInnerConstant.D_L4CONNECTING_TIMEOUT:
                return "D_L4CONNECTING_TIMEOUT";
            case BWDLInnerConstant.D_L2DISCONNECT:
                return "D_L2DISCONNECT";
            case BWDLInnerConstant.D_DISCONNECTALL:
                return "D_DISCONNECTALL";
            case BWDLInnerConstant.D_L2_SERVER_READY:
                return "D_L2_SERVER_READY";
            case BWDLInnerConstant.D_WAIT_L2_SERVER_READY:
                return "D_WAIT_L2_SERVER_READY";
            case BWDLInnerConstant.D_L2CONNECTING_TIMEOUT:
                return "D_L2CONNECTING_TIMEOUT";
            default:
                return "Unknown";
        }
    }
}
