/*
 * Runs the connection lifecycle of one BWDLDevice as a message-driven state machine. A link starts
 * in DisconnectedState and moves through ConnectingState and ConnectedState, then configuration,
 * capability exchange and optional security into ActiveState; from there it can enter
 * PowerSavingState. LinkLossState tries to reconnect and then returns to the state it interrupted.
 * Adapter calls (connect, disconnect, encrypt, listen) start actions, and incoming messages move
 * the machine: ConnectionStateChange and BondStateChange carry a code in arg1, and other messages
 * report completion or timeouts. Every enter() writes mCurrentState and every exit() writes
 * mPreState, and StateListener reports that (previous, current) pair to each registered
 * IControlLinkSMListener.
 */
package com.sdk.bwdl.StateMachine;

import android.content.Context;
import android.os.Message;

import com.sdk.bwdl.AdapterLayer.GATT.GattAdapter.GattOriginal;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapter;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ControlLink;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state machine that is responsible for managing the specified link.
 */

public final class ControlLinkSM extends BWDLStateMachine {

    private static final String TAG = "ControlLinkSM";

    /**
     * Registered with the base machine at the end of init(); it turns every state change into a
     * listener report with disconnect reason 0.
     */
    private StateListener mStateListener;

    /**
     * Written by the enter() of every state, so it always names the state most recently entered;
     * getCurrentSmState() returns it.
     */
    private BWDLInnerConstant.ControlLinkSmState mCurrentState;
    /**
     * Written by the exit() of every state, so while a state runs it holds the state that came
     * before. LinkLossState reads it to know where to resume after a reconnect.
     */
    private IBWDLState mPreState;

    private final Context mContext;

    /**
     * Set only when the device's connectivity type is GATT; for any other type init() leaves it
     * unassigned.
     */
    private IBWDLAdapter mBWDLAdapter;

    private BWDLDevice mDevice;

    /**
     * Becomes true only when SecurityState receives BondStateChange with arg1 6, and is cleared
     * each time DisconnectedState is entered; ActiveState checks it so a second ENCRYPT does not
     * restart encryption.
     */
    private boolean mEncryption = false;

    /**
     * Created once per instance; init() reuses an existing handler if it is called again.
     */
    private ControlLinkHandler mControlLinkHandler;

    /**
     * Copy-on-write lists let sendStateChangeToListener iterate over a snapshot while links or
     * listeners are added or removed from other threads.
     */
    private List<ControlLink> mControlLinkList = new CopyOnWriteArrayList<>();
    private List<IControlLinkSMListener> mListenerList = new CopyOnWriteArrayList<>();
    private PowerSaving mPowerSaving;
    private ChannelConfiguration mChannelConfiguration;

    //蓝牙相关的状态
    private DisconnectedState mDisconnectedState;
    private ConnectingState mConnectingState;
    private ConnectedState mConnectedState;
    private ConfigurationState mConfigurationState;
    private CapabilityExchangeState mCapabilityExchangeState;
    private SecurityState mSecurityState;
    private ActiveState mActiveState;
    private RoleNegotiationState mRoleNegotiationState;
    private LinkLossState mLinkLossState;
    private PowerSavingState mPowerSavingState;
    /**
     * When true, CAPABILITIES_EXCHANGE_COMPLETE leads to SecurityState rather than straight to
     * ActiveState.
     */
    private boolean mEncryptFlag = false;
    /**
     * When true, entering ConnectedState moves on to RoleNegotiationState instead of
     * ConfigurationState.
     */
    private boolean mRoleNegotiateFlag = false;

    /**
     * Receives each reported transition with the previous and current state enums. The reason is 0
     * for ordinary transitions and 200 when ConnectingState hits its connect timeout.
     */
    public interface IControlLinkSMListener {
        void onStateChanged(BWDLDevice device, BWDLInnerConstant.ControlLinkSmState preState,
                            BWDLInnerConstant.ControlLinkSmState currentState, int disconnectReason);
    }

    /**
     * The machine is fully built and started before the constructor returns, so callers can send
     * messages to it at once.
     */
    public ControlLinkSM(Context context, BWDLDevice device) {
        super(TAG);
        BWDLLog.d(TAG, "newInstance for device " + device.getDeviceInfo());
        mContext = context;
        mDevice = device;
        init();
    }

    /**
     * Builds the collaborators, creates the ten state objects, registers them with the base
     * machine, sets the initial state and starts it. The listener is attached last.
     * ChannelConfiguration and PowerSaving are replaced on every call, while the handler is kept
     * if it already exists.
     */
    public void init() {
        if (mDevice.getConnectivityType() == BWDLInnerConstant.ConnectivityType.GATT) {
            mBWDLAdapter = GattOriginal.getInstance(mContext);
        }

        if (mControlLinkHandler == null) {
            mControlLinkHandler = new ControlLinkHandler(mContext, this, mDevice);
        }

        mChannelConfiguration = new ChannelConfiguration(mContext, this, mDevice);
        mPowerSaving = new PowerSaving();

        //初始化各个状态
        mDisconnectedState = new DisconnectedState();
        mConnectingState = new ConnectingState();
        mConnectedState = new ConnectedState();
        mRoleNegotiationState = new RoleNegotiationState();
        mConfigurationState = new ConfigurationState();
        mSecurityState = new SecurityState();
        mCapabilityExchangeState = new CapabilityExchangeState();
        mActiveState = new ActiveState();
        mPowerSavingState = new PowerSavingState();
        mLinkLossState = new LinkLossState();

        // Seeding the previous state with DisconnectedState means transformStateToSmState has a
        // registered state to map even before any exit() has run.
        mPreState = mDisconnectedState;

        mCurrentState = BWDLInnerConstant.ControlLinkSmState.DisconnectedState;

        addState(mDisconnectedState);
        addState(mConnectingState);
        addState(mConnectedState);
        addState(mRoleNegotiationState);
        addState(mConfigurationState);

        addState(mSecurityState);
        addState(mCapabilityExchangeState);
        addState(mActiveState);
        addState(mPowerSavingState);
        addState(mLinkLossState);

        // All states must be added and the initial state chosen before start() is called, because
        // start() puts the machine into its first state.
        setInitialState(mDisconnectedState);

        start();

        mStateListener = new StateListener();
        setStateListener(mStateListener);
    }

    /**
     * Listeners and links are dropped before the machine quits, so no state reached while shutting
     * down is reported to the old listeners.
     */
    public void cleanup() {
        BWDLLog.d(TAG, "cleanup");
        mListenerList.clear();
        mControlLinkList.clear();
        quitNow();
    }

    /**
     * Set listener to control link SM state
     */
    public void setControlLinkSMListener(IControlLinkSMListener listener) {
        synchronized (mListenerList) {
            mListenerList.add(listener);
        }
    }

    /**
     * 移除对控制状态机的监听
     */
    public void removeControlLinkSMListener(IControlLinkSMListener listener) {
        synchronized (mListenerList) {
            mListenerList.remove(listener);
        }
    }

    /**
     * The same instance is used by ConfigurationState's enter() to start channel setup.
     */
    public ChannelConfiguration getChannelConfiguration() {
        return mChannelConfiguration;
    }

    /**
     * The previous state comes from mPreState, which the exiting state wrote, and the current
     * state from mCurrentState, which the entering state wrote. The report is therefore only
     * consistent once both exit() and enter() have run.
     */
    private void sendStateChangeToListener(IBWDLState state, int disconnectReason) {
        for (IControlLinkSMListener listener: mListenerList) {
            listener.onStateChanged(mDevice,
                    transformStateToSmState(mPreState),
                    mCurrentState,
                    disconnectReason);
        }
    }

    public BWDLInnerConstant.ControlLinkSmState getCurrentSmState() {
        return mCurrentState;
    }

    public ControlLinkHandler getControlLinkHandler() {
        return mControlLinkHandler;
    }

    public List<ControlLink> getControlLinkList() {
        return mControlLinkList;
    }

    /**
     * 添加ControlLink实例到SM中
     */
    public boolean addControlLinkToSm(ControlLink instance) {
        synchronized (mControlLinkList) {
            if (mControlLinkList.contains(instance)) {
                return false;
            }

            mControlLinkList.add(instance);
            return true;
        }
    }

    /**
     * 从SM中移除ControlLink实例
     */
    public boolean removeControlLinkToSm(ControlLink instance) {
        synchronized (mControlLinkList) {
            if (mControlLinkList.contains(instance)) {
                mControlLinkList.remove(instance);
                return true;
            }

            return false;
        }
    }

    /*************************** power saving  *************************************/
    /**
     * Power saving state class
     */
    class PowerSavingState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.ControlLinkSmState.PowerSavingState;
            }
            BWDLLog.d(TAG, "Enter:" + String.valueOf(mCurrentState));
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + String.valueOf(mCurrentState));
            mPreState = mPowerSavingState;
        }

        @Override
        public boolean processMessage(final Message msg) {
            BWDLLog.d(TAG, "PowerSavingState process message:" + transformIntegerToString(msg.what));

            // DISCONNECT only asks the adapter to disconnect. The machine stays in this state
            // until a ConnectionStateChange arrives with arg1 2 and leads to DisconnectedState.
            switch (msg.what) {
                // The ENCRYPT message is deferred rather than handled here. Power saving is ended
                // and the machine goes to ActiveState, which has an ENCRYPT case that leads to
                // SecurityState.
                case BWDLInnerConstant.ENCRYPT:
                    deferMessage(msg);
                    mPowerSaving.exitPowerSaving();
                    transitionTo(mActiveState);
                    break;
                case BWDLInnerConstant.ConnectionStateChange: {
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    // arg1 2 (Disconnected) leads to DisconnectedState and 1 (LinkLoss) to
                    // LinkLossState; any other code is consumed with no change of state.
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                }
                break;
                case BWDLInnerConstant.DISCONNECT:
                    mBWDLAdapter.disconnect(mDevice);
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /******************************* Active state ********************************/

    /**
     * The active state
     */
    class ActiveState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.ControlLinkSmState.ActiveState;
                BWDLLog.d(TAG, "Enter:" + String.valueOf(mCurrentState));
            }
        }

        @Override
        public void exit() {
            // Clearing any queued ENTER_POWER_SAVING on exit keeps a delayed request from reaching
            // a later state after the link has left ActiveState.
            removeMessages(BWDLInnerConstant.ENTER_POWER_SAVING);
            BWDLLog.d(TAG, "Exit:" + String.valueOf(mCurrentState));
            mPreState = mActiveState;
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "ActiveState process message:" + transformIntegerToString(msg.what));
            // any message cancels a pending ENTER_POWER_SAVING
            removeMessages(BWDLInnerConstant.ENTER_POWER_SAVING);
            switch (msg.what) {
                case BWDLInnerConstant.DISCONNECT: {
                    mBWDLAdapter.disconnect(mDevice);
                }
                break;
                // Power saving is entered through the PowerSaving helper before the transition,
                // and PowerSavingState undoes it when an ENCRYPT message arrives.
                case BWDLInnerConstant.ENTER_POWER_SAVING: {
                    mPowerSaving.enterPowerSaving();
                    transitionTo(mPowerSavingState);
                }
                break;
                case BWDLInnerConstant.CHANNEL_CONFIG_COMPLETE: {
                    // For this message, obj must be the ControlLink whose channels finished setup.
                    // SecurityState defers this same message, so a completion that arrives during
                    // encryption is delivered to the link here.
                    ControlLink link = (ControlLink)msg.obj;
                    link.sendConnectedToUpper();
                    break;
                }
                case BWDLInnerConstant.ENCRYPT: {
                    // Once bonding has succeeded, further ENCRYPT messages are logged and ignored.
                    // If the last attempt failed (bond code 7), mEncryption is still false and a
                    // new ENCRYPT starts encryption again.
                    if (mEncryption) {
                        BWDLLog.d(TAG, "Link is already encryption");
                        break;
                    }
                    transitionTo(mSecurityState);
                    break;
                }
                case BWDLInnerConstant.ConnectionStateChange: {
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;
                }
                default:
                    return false;
            }

            return true;
        }
    }

    /*************************** Security state  *************************************/
    /**
     * Security state class, which is used to start BWDL encryption
     */
    class SecurityState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.ControlLinkSmState.SecurityState;
                // Encryption is started from enter(), and its result comes back as a
                // BondStateChange message handled below.
                mBWDLAdapter.encrypt(mDevice);
            }
            BWDLLog.d(TAG, "Enter:" + String.valueOf(mCurrentState));
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + String.valueOf(mCurrentState));
            mPreState = mSecurityState;
        }

        @Override
        public boolean processMessage(final Message msg) {
            BWDLLog.d(TAG, "SecurityState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.ConnectionStateChange: {
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;
                }
                case BWDLInnerConstant.BondStateChange: {
                    // arg1 6 (Encrypted) records the link as encrypted before returning to
                    // ActiveState. Code 7 returns without setting the flag, and any other code
                    // leaves the machine waiting here.
                    if (msg.arg1 == 6) {
                        mEncryption = true;
                        transitionTo(mActiveState);
                    } else if (msg.arg1 == 7) {
                        transitionTo(mActiveState);
                    }
                }
                break;
                case BWDLInnerConstant.DISCONNECT:
                    mBWDLAdapter.disconnect(mDevice);
                    break;
                case BWDLInnerConstant.CHANNEL_CONFIG_COMPLETE:
                    // Channel-config completion is held back until encryption ends, so ActiveState
                    // can forward it to the link.
                    deferMessage(msg);
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /*************************** CapabilityExchange State  *************************************/
    /**
     * The capability exchange state class, which exchanges device capabilities with the remote
     */
    class CapabilityExchangeState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.ControlLinkSmState.CapabilityExchangeState;
                BWDLDeviceCapabilities
                        deviceCapabilities =
                        new BWDLDeviceCapabilities(mContext, mControlLinkList.get(0).getControlLinkProperty());
                deviceCapabilities.exchangeDeviceCapabilities();

            }
            BWDLLog.d(TAG, "Enter:" + String.valueOf(mCurrentState));
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + String.valueOf(mCurrentState));
            mPreState = mCapabilityExchangeState;
        }

        @Override
        public boolean processMessage(final Message msg) {
            BWDLLog.d(TAG, "CapabilityExchangeState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.CAPABILITIES_EXCHANGE_COMPLETE: {
                    if (mEncryptFlag) {
                        transitionTo(mSecurityState);
                    } else {
                        transitionTo(mActiveState);
                    }
                }
                break;
                case BWDLInnerConstant.ConnectionStateChange: {
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;
                }
                case BWDLInnerConstant.DISCONNECT:
                    mBWDLAdapter.disconnect(mDevice);
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /*************************** Configuration State  *************************************/
    /**
     * The configuration state class, which configures the channels of the link.
     */
    class ConfigurationState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.ControlLinkSmState.ConfigurationState;
                // Channel setup is started and then bounded by a 5000 ms timeout. exit() removes
                // that timeout, so it can only fire while this state is current.
                mChannelConfiguration.channelConfig();
                sendMessageDelayed(BWDLInnerConstant.CHANNEL_CONFIG_TIMEOUT, 5000L);
            }
            BWDLLog.d(TAG, "Enter:" + String.valueOf(mCurrentState));
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + String.valueOf(mCurrentState));
            mPreState = mConfigurationState;
            removeMessages(BWDLInnerConstant.CHANNEL_CONFIG_TIMEOUT);
        }

        @Override
        public boolean processMessage(final Message msg) {
            BWDLLog.d(TAG, "ConfigurationState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.ConnectionStateChange: {
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;
                }
                case BWDLInnerConstant.CHANNEL_CONFIG_COMPLETE: {
                    // On success the next step is the capability exchange, whose enter() starts
                    // the exchange right away.
                    transitionTo(mCapabilityExchangeState);
                    break;
                }
                case BWDLInnerConstant.DISCONNECT:
                // Unlike the other states, a DISCONNECT or a timeout here switches to
                // DisconnectedState at once instead of waiting for the adapter's
                // ConnectionStateChange.
                case BWDLInnerConstant.CHANNEL_CONFIG_TIMEOUT: {
                    mBWDLAdapter.disconnect(mDevice);
                    transitionTo(mDisconnectedState);
                    break;
                }
                default:
                    return false;
            }

            return true;
        }
    }

    /*************************** Role Negotiation State  *************************************/
    /**
     * The role negotiation state class.
     */
    class RoleNegotiationState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.ControlLinkSmState.RoleNegotiationState;

            }
            BWDLLog.d(TAG, "Enter:" + String.valueOf(mCurrentState));
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + String.valueOf(mCurrentState));
            mPreState = mRoleNegotiationState;
        }

        @Override
        public boolean processMessage(final Message msg) {
            // Only connection changes are handled here; every other message returns false.
            BWDLLog.d(TAG, "RoleNegotiationState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.ConnectionStateChange: {
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;
                }
                default:
                    return false;
            }

            return true;
        }
    }

    /*************************** LinkLoss State  *************************************/

    class LinkLossState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.ControlLinkSmState.LinkLossState;
                // Recovery is queued as a message rather than called directly, so the reconnect
                // runs from processMessage once enter() has finished.
                sendMessage(BWDLInnerConstant.LINK_RECOVERY);
            }
            BWDLLog.d(TAG, "Enter:" + String.valueOf(mCurrentState));
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + String.valueOf(mCurrentState));
            mPreState = mLinkLossState;
        }

        @Override
        public boolean processMessage(final Message msg) {
            BWDLLog.d(TAG, "LinkLossState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.LINK_RECOVERY: {
                    mBWDLAdapter.connect(mDevice);
                    break;
                }

                case BWDLInnerConstant.ConnectionStateChange: {
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    // arg1 2 ends recovery in DisconnectedState. arg1 4 (Connected) resumes the
                    // interrupted state: ActiveState → LinkLoss → Connected goes back to
                    // ActiveState, because mPreState still holds ActiveState. If the loss happened
                    // while connecting, the machine goes to ConnectedState so setup continues.
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 4) {
                        if (mPreState == mConnectingState) {
                            transitionTo(mConnectedState);
                        } else {
                            transitionTo(mPreState);
                        }
                    }
                    break;
                }
                case BWDLInnerConstant.ENCRYPT:
                    // ENCRYPT is kept for the state the link resumes into instead of being lost
                    // during recovery.
                    deferMessage(msg);
                    break;
                case BWDLInnerConstant.DISCONNECT:
                    // DISCONNECT stops recovery and switches to DisconnectedState at once.
                    mBWDLAdapter.disconnect(mDevice);
                    transitionTo(mDisconnectedState);
                    break;
                // Every other message is consumed here, so unrecognized messages never go back to
                // the base machine while recovering.
                default:
                    break;

            }
            return true;
        }
    }

    /******************************* Connected state *****************************************/

    class ConnectedState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.ControlLinkSmState.ConnectedState;
                // ConnectedState only passes control on: its enter() at once requests the next
                // setup state based on mRoleNegotiateFlag. It handles messages only until that
                // transition takes effect.
                if (mRoleNegotiateFlag) {
                    transitionTo(mRoleNegotiationState);
                } else {
                    transitionTo(mConfigurationState);
                }
            }
            BWDLLog.d(TAG, "Enter:" + String.valueOf(mCurrentState));
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + String.valueOf(mCurrentState));
            mPreState = mConnectedState;
        }

        @Override
        public boolean processMessage(Message msg) {
            BWDLLog.d(TAG, "ConnectedState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.ConnectionStateChange: {
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;
                }
                case BWDLInnerConstant.DISCONNECT:
                    mBWDLAdapter.disconnect(mDevice);
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /******************************** Connecting state class *********************************/
    /**
     * Connecting state class
     */
    class ConnectingState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.ControlLinkSmState.ConnectingState;
                // The connection attempt is bounded by a 30000 ms timeout, which exit() removes
                // once the machine leaves this state for any reason.
                sendMessageDelayed(BWDLInnerConstant.CONNECT_TIMEOUT, 30000L);
            }

            BWDLLog.d(TAG, "Enter:" + String.valueOf(mCurrentState));
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + String.valueOf(mCurrentState));
            mPreState = mConnectingState;
            removeMessages(BWDLInnerConstant.CONNECT_TIMEOUT);
        }

        @Override
        public boolean processMessage(final Message msg) {
            BWDLLog.d(TAG, "ConnectingState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.CONNECT_TIMEOUT: {
                    // Listeners learn of the timeout with reason 200 while the state is still
                    // ConnectingState. The adapter disconnect that follows leads to
                    // DisconnectedState only through a later ConnectionStateChange with arg1 2.
                    sendStateChangeToListener(mConnectingState, 200);
                    mBWDLAdapter.disconnect(mDevice);
                }
                break;
                case BWDLInnerConstant.ConnectionStateChange: {
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    // arg1 2 gives up, 4 continues setup in ConnectedState and 1 goes to link
                    // recovery; other codes are ignored.
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 4) {
                        transitionTo(mConnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;
                }
                case BWDLInnerConstant.DISCONNECT:
                    mBWDLAdapter.disconnect(mDevice);
                    break;
                // Every other message is consumed here without any action.
                default:
                    break;
            }

            return true;
        }
    }

    /******************************* Disconnected state class **********************************/
    /**
     * Disconnected state class
     */
    class DisconnectedState implements IBWDLState {

        @Override
        public void enter() {
            synchronized (this) {
                mCurrentState = BWDLInnerConstant.ControlLinkSmState.DisconnectedState;
                // Clearing the encryption flag makes each new connection go through encryption
                // again before ENCRYPT is ignored.
                mEncryption = false;
            }
            BWDLLog.d(TAG, "Enter:" + String.valueOf(mCurrentState));
        }

        @Override
        public void exit() {
            BWDLLog.d(TAG, "Exit:" + String.valueOf(mCurrentState));
            mPreState = mDisconnectedState;
        }

        @Override
        public boolean processMessage(final Message msg) {
            BWDLLog.d(TAG, "DisconnectedState process message:" + transformIntegerToString(msg.what));

            switch (msg.what) {
                case BWDLInnerConstant.CONNECT: {
                    // The machine moves to ConnectingState only if the adapter accepts the
                    // request; on false it stays disconnected and the CONNECT is simply consumed.
                    if (mBWDLAdapter.connect(mDevice)) {
                        transitionTo(mConnectingState);
                    }
                }
                break;
                case BWDLInnerConstant.ConnectionStateChange: {
                    BWDLLog.d(TAG, "process message:" + transformIntegerToString(msg.arg1));
                    // These codes cover connections this side did not start: 3 (Connecting) enters
                    // ConnectingState and arms its timeout, and 4 (Connected) skips straight to
                    // ConnectedState.
                    if (msg.arg1 == 3) {
                        transitionTo(mConnectingState);
                    } else if (msg.arg1 == 4) {
                        transitionTo(mConnectedState);
                    }
                }
                break;
                case BWDLInnerConstant.LISTEN: { // listen for an incoming connection
                    // Listening also passes through ConnectingState, so the 30000 ms connect
                    // timeout applies to waiting for an incoming connection too.
                    mBWDLAdapter.listen();
                    transitionTo(mConnectingState);
                }
                break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * The state listener.
     *
     */
    public class StateListener implements IStateListener {
        @Override
        public void onStateChanged(IBWDLState state) {
            // Ordinary transitions carry disconnect reason 0; only the connect timeout sends a
            // different value.
            sendStateChangeToListener(state, 0);
        }
    }

    /*************************** static method  *************************************/
    /**
     * Transform integer Sm message to string.
     */

    private static String transformIntegerToString(int what) {
        // Used for logging both msg.what and the arg1 codes, so it also maps the small values 1 to
        // 6 to connection and bond names. Any other value, such as bond code 7, logs as "Unknown".
        switch (what) {
            case BWDLInnerConstant.CONNECT:
                return "CONNECT";
            case BWDLInnerConstant.DISCONNECT:
                return "DISCONNECT";
            case BWDLInnerConstant.ENCRYPT:
                return "ENCRYPT";
            case BWDLInnerConstant.ENTER_POWER_SAVING:
                return "ENTER_POWER_SAVING";
            case 1:
                return "LinkLoss";
            case 2:
                return "Disconnected";
            case 3:
                return "Connecting";
            case 4:
                return "Connected";
            case 5:
                return "Encrypting";
            case 6:
                return "Encrypted";
            case BWDLInnerConstant.BondStateChange:
                return "BondStateChange";
            case BWDLInnerConstant.ConnectionStateChange:
                return "ConnectionStateChange";
            case BWDLInnerConstant.CHANNEL_CONFIG_COMPLETE:
                return "CHANNEL_CONFIG_COMPLETE";
            case BWDLInnerConstant.CHANNEL_CONFIG_TIMEOUT:
                return "CHANNEL_CONFIG_TIMEOUT";
            case BWDLInnerConstant.CONNECT_TIMEOUT:
                return "CONNECT_TIMEOUT";
            case BWDLInnerConstant.CAPABILITIES_EXCHANGE_COMPLETE:
                return "CAPABILITIES_EXCHANGE_COMPLETE";
            case BWDLInnerConstant.LINK_RECOVERY:
                return "LINK_RECOVERY";
            default:
                return "Unknown";
        }
    }

    /**
     * Get the corresponding {@link BWDLInnerConstant.ControlLinkSmState} from {@link IBWDLState}.
     *
     * @param state {@link IBWDLState}
     * @return {@link BWDLInnerConstant.ControlLinkSmState}
     */
    private BWDLInnerConstant.ControlLinkSmState transformStateToSmState(IBWDLState state) {
        // Each state is matched against the instances made in init() and mapped to its enum. A
        // state that is not one of those ten instances yields null.
        if (state.equals(mDisconnectedState)) {
            return BWDLInnerConstant.ControlLinkSmState.DisconnectedState;
        }

        if (state.equals(mConnectingState)) {
            return BWDLInnerConstant.ControlLinkSmState.ConnectingState;
        }

        if (state.equals(mConnectedState)) {
            return BWDLInnerConstant.ControlLinkSmState.ConnectedState;
        }

        if (state.equals(mRoleNegotiationState)) {
            return BWDLInnerConstant.ControlLinkSmState.RoleNegotiationState;
        }

        if (state.equals(mConfigurationState)) {
            return BWDLInnerConstant.ControlLinkSmState.ConfigurationState;
        }

        if (state.equals(mSecurityState)) {
            return BWDLInnerConstant.ControlLinkSmState.SecurityState;
        }

        if (state.equals(mCapabilityExchangeState)) {
            return BWDLInnerConstant.ControlLinkSmState.CapabilityExchangeState;
        }

        if (state.equals(mActiveState)) {
            return BWDLInnerConstant.ControlLinkSmState.ActiveState;
        }

        if (state.equals(mPowerSavingState)) {
            return BWDLInnerConstant.ControlLinkSmState.PowerSavingState;
        }

        if (state.equals(mLinkLossState)) {
            return BWDLInnerConstant.ControlLinkSmState.LinkLossState;
        }


        return null;
    }


}
