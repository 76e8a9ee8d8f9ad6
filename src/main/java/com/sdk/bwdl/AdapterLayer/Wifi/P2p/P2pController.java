/*
 * Keeps one shared controller for Wi-Fi Direct groups: it creates groups as owner on a negotiated
 * band or frequency, joins groups as client under a 10-second timeout, and turns connection-change
 * broadcasts into messages posted to a registered Handler. Each WIFI_P2P_CONNECTION_CHANGED_ACTION
 * broadcast refreshes mWifiP2pGroup, mWifiP2pInfo and mNetworkInfo, which are mapped to a state
 * and role and compared with the previous ones to decide which peer messages to post. Failed
 * connect and create requests are retried on a background thread after a one-second pause. Every
 * message goes to whatever mHander holds at that moment, and cleanup unregisters the receiver that
 * the constructor registered.
 */
package com.sdk.bwdl.AdapterLayer.Wifi.P2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sdk.bwdl.Utils.BWDLLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class P2pController {
    private static final String TAG = "P2pAdapter";

    /**
     * mState holds a P2pConstant P2P_CONNECT_STATE value and mRole a ROLE_P2P_GROUP value, both
     * derived from the latest broadcast and read as the previous values on the next one.
     */
    private int mState;
    private int mRole;
    private NetworkInfo mNetworkInfo;

    /**
     * Volatile so the double-checked locking in getInstance never sees a partly constructed
     * instance.
     */
    private volatile static P2pController sInstance;
    private Handler mHander;
    private Context mContext;
    private WifiManager mWifiManager;
    private WifiP2pGroup mWifiP2pGroup;
    private WifiP2pConfig mWifiP2pConfig;
    private WifiP2pDevice mWifiP2pDevice;
    private WifiP2pInfo mWifiP2pInfo;
    private WifiCapabilities mPeerCapabilities;

    /**
     * Owner and client list from the previous broadcast; mOwner is only reassigned when a group is
     * present, so after a disconnect it still names the last owner.
     */
    private WifiP2pDevice mOwner;
    private List<WifiP2pDevice> mClients = new ArrayList<>();

    private P2pOriginal mP2pOriginal;
    /**
     * With the check at onFailure using <= and the increment after it, counts 0 to 5 all retry, so
     * one createGroup call can issue up to seven create requests before giving up.
     */
    private static final int P2P_GROUP_CREATE_MAX_RETRY_COUNT = 5;
    private int mCreateGroupRetryCount;

    private Handler mTimeoutHandler;
    private Runnable mTimeoutTask;
    private static final int P2P_CONNECT_TIMEOUT_MS = 10 * 1000;
    /**
     * Besides guarding the timer, this flag gates startConnectP2pGroup: connect attempts only
     * proceed while it is true.
     */
    private boolean mConnectTimeoutTimerSet = false;

    /**
     * Counts connect requests since the last connectP2pGroup call; it is only read in log lines
     * here.
     */
    private int mConnectionCounter;
    /**
     * Any value other than 0, 1 or 2 leaves setSupported5GHz uncalled in getWifiCapabilities, so
     * the builder's default applies.
     */
    private int mP2pBand = 0;

    //只记录p2p是否开启
    private final WifiP2pManager.P2pStateListener mP2pStateListener = new WifiP2pManager.P2pStateListener() {
        @Override
        public void onP2pStateAvailable(int state) {
            BWDLLog.d(TAG, "p2p state = " + state);
            if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED){
                BWDLLog.d(TAG, "p2p state is enabled.");
            } else {
                BWDLLog.d(TAG, "p2p state is disabled.");
            }
        }
    };

    /**
     * On failure the retry waits one second on a new thread, then goes through
     * startConnectP2pGroup, so retries stop once the timeout has fired or a connection has
     * cancelled the timer.
     */
    private final WifiP2pManager.ActionListener mConnectActionListener = new WifiP2pManager.ActionListener() {
        @Override
        public void onSuccess() {
            BWDLLog.d(TAG, "p2p connect message send to fw success.");
        }

        @Override
        public void onFailure(int reason) {
            BWDLLog.d(TAG, "p2p connect message send to fw failed, reason = " + reason +
                    ", after trying connect the group.");

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }

                   startConnectP2pGroup();
                }
            }).start();
        }
    };

    /**
     * Trace: failures at counts 0 through 5 each remove the group, wait one second and retry; a
     * failure at count 6 reports a disconnect instead. Any success resets the count to 0.
     */
    private final WifiP2pManager.ActionListener mCreateGroupListener = new WifiP2pManager.ActionListener() {
        @Override
        public void onSuccess() {
            mCreateGroupRetryCount = 0;
            BWDLLog.d(TAG, "p2p group create message send to fw success!");
        }

        @Override
        public void onFailure(int reason) {
            if (mCreateGroupRetryCount <= P2P_GROUP_CREATE_MAX_RETRY_COUNT) {
                BWDLLog.d(TAG,"p2p group create failed, reason = " + reason +
                        ", and retry create p2p group, retry count: " + mCreateGroupRetryCount);
                // Retries pass false for frequency negotiation, so they use the band path in
                // buildP2pConfig rather than a fixed frequency.
                removeGroup();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }

                        mCreateGroupRetryCount++;
                        startCreateGroup(mPeerCapabilities, false);
                    }
                }).start();
            } else {
                // The peer is an empty WifiP2pDevice because no specific peer is known when group
                // creation gives up.
                P2pUtil.sendMessageWithParam(mHander, P2pConstant.MSG_WIFI_P2P_PEER_STATE_DISCONNECTED,
                        buildP2pDevice(new WifiP2pDevice()));
            }
        }
    };

    private final WifiP2pManager.GroupInfoListener mGroupInfoListener = new WifiP2pManager.GroupInfoListener() {
        @Override
        public void onGroupInfoAvailable(WifiP2pGroup group) {
            // A null group yields no message at all, so a caller waiting for
            // MSG_WIFI_P2P_GROUP_INFO_AVAILABLE gets nothing when no group exists.
            if (group != null){
                BWDLLog.d(TAG, "send MSG_WIFI_P2P_GROUP_INFO_AVAILABLE msg. WifiP2pGroup:" + group);
                P2pUtil.sendMessageWithParam(mHander, P2pConstant.MSG_WIFI_P2P_GROUP_INFO_AVAILABLE, group);
            }
        }
    };

    private final WifiP2pManager.DeviceInfoListener mDeviceInfoListener = new WifiP2pManager.DeviceInfoListener() {
        @Override
        public void onDeviceInfoAvailable(WifiP2pDevice device) {
            BWDLLog.d(TAG, "p2p device is available, " + device.toString());
            mWifiP2pDevice = device;
        }
    };

    private final WifiP2pManager.ActionListener mRemoveGroupListener = new WifiP2pManager.ActionListener() {
        @Override
        public void onSuccess() {
            BWDLLog.d(TAG, "p2p remove group message to fw success!");
        }

        @Override
        public void onFailure(int reason) {
            BWDLLog.d(TAG, "p2p remove group message failed, reason = " + reason);
        }
    };

    private final WifiP2pManager.ActionListener mRemoveClientListener = new WifiP2pManager.ActionListener() {
        @Override
        public void onSuccess() {
            BWDLLog.d(TAG, "p2p remove client message to fw success!");
        }

        @Override
        public void onFailure(int reason) {
            BWDLLog.d(TAG, "p2p remove client message failed, reason = " + reason);
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)) {
                BWDLLog.d(TAG, "receive WIFI_P2P_CONNECTION_CHANGED_ACTION action.");
                //NetworkInfo 是 P2P Network 状态
                //WifiP2pGroup 是 P2P Group 信息
                //WifiP2pInfo 是 P2P IP 信息相关
                mWifiP2pGroup = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);
                mWifiP2pInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
                mNetworkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                BWDLLog.d(TAG, "WifiP2pGroup: " + mWifiP2pGroup);
                BWDLLog.d(TAG, "NetworkInfo: " + mNetworkInfo);
                BWDLLog.d(TAG, "WifiP2pInfo: " + mWifiP2pInfo);

                // The fields are assigned before this point because both helpers and
                // buildP2pDevice read the fields, not local values.
                int updatedState = getP2pStateFromNetwork(mNetworkInfo);
                int updatedRole = getP2pRoleFromGroup(mWifiP2pGroup);
                // mState and mRole are passed as the old values before updateStateAndRole
                // overwrites them.
                updateStateAndRole(mState, updatedState, mRole, updatedRole);

                // When connectP2pGroup found an existing group, it only removes it; the broadcast
                // from that removal reports role idle, and this call then issues the pending
                // connect.
                startConnectP2pGroup();
            }
        }
    };

    public P2pController(Context context, int p2pBand) {
        mContext = context;
        mP2pBand = p2pBand;
        // Bound to the main looper, so the timeout runnable runs on the main thread whichever
        // thread started the connect.
        mTimeoutHandler = new Handler(Looper.getMainLooper());

        //call original interface
        mP2pOriginal = P2pOriginal.getInstance(mContext);
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

        initP2pOperation();
    }

    /**
     * Role and state start as idle and disconnected, then any current group is removed; the
     * broadcast that follows sets the real state.
     */
    public void initP2pOperation() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        mContext.registerReceiver(mReceiver, intentFilter);

        mRole = P2pConstant.ROLE_P2P_GROUP_IDLE;
        mState = P2pConstant.P2P_CONNECT_STATE_DISCONNECTED;

        //init p2p, first remove current group.
        BWDLLog.d(TAG, "init p2p, first remove current group.");
        removeGroup();
    }

    /**
     * The context and band are used only by the first call; later calls return the existing
     * instance and ignore their arguments.
     */
    public static P2pController getInstance(Context context, int p2pBand) {
        if (sInstance == null) {
            synchronized (P2pController.class) {
                if (sInstance == null) {
                    sInstance = new P2pController(context, p2pBand);
                }
            }
        }
        return sInstance;
    }

    public void registerMsgHander(Handler handler){
        mHander = handler;
    }

    /**
     * Only the receiver is released; sInstance is left set, so getInstance keeps returning this
     * instance.
     */
    public void cleanup(){
        mContext.unregisterReceiver(mReceiver);
    }

    public int getP2pRole(){
        return mRole;
    }

    public int getP2pState(){
        return mState;
    }

    public WifiP2pConfig getWifiP2pConfig(){
        return mWifiP2pConfig;
    }

    public WifiP2pGroup getWifiP2pgroup(){
        return mWifiP2pGroup;
    }

    public WifiP2pInfo getWifiP2pInfo(){
        return mWifiP2pInfo;
    }

    /**
     * Builds a fresh snapshot on every call; nothing is cached.
     */
    public WifiCapabilities getCapabilities(){
        WifiCapabilities currentCapabilities = getWifiCapabilities();
        return currentCapabilities;
    }

    /**
     * isWifiApEnabled is looked up by reflection with getDeclaredMethod, which only finds methods
     * declared on WifiManager's runtime class itself. If lookup or invocation fails, the hotspot
     * is treated as off and 0 is returned; 11 is returned only when the call reports the hotspot
     * enabled.
     */
    public int getP2pReadyState(){
        boolean isWifiApEnabled = false;
        try {
            Method methodIsWifiApEnabled = mWifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            isWifiApEnabled = (boolean) methodIsWifiApEnabled.invoke(mWifiManager);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            BWDLLog.e(TAG, "getWifiApEnabledStatus: " + e);
        }

        //热点开启时p2p不可用
        if (isWifiApEnabled){
            return 11;
        }

        return 0;
    }

    public void requestP2pState(){
        if (mP2pOriginal != null){
            mP2pOriginal.requestP2pState(mP2pStateListener);
        }
    }

    /**
     * Resets the counter, stores the config and restarts the timeout. With no current group it
     * connects at once; otherwise the connect is deferred to the broadcast handler after the group
     * removal.
     */
    public void connectP2pGroup(WifiP2pConfig config){
        if (config == null){
            BWDLLog.d(TAG, "WifiP2pConfig is null, return.");
        }

        mConnectionCounter = 0;
        mWifiP2pConfig = config;
        // Cancelling first matters because setConnectTimeoutTask returns early while the flag is
        // set: without it an older timer would keep running and no fresh 10-second window would
        // start.
        cancelConnectTimeoutTask();
        setConnectTimeoutTask(P2P_CONNECT_TIMEOUT_MS);

        if (mWifiP2pGroup != null){
            BWDLLog.d(TAG, "remove current group, after trying connect new group.");
            mP2pOriginal.removeGroup(mRemoveGroupListener);
        } else {
            startConnectP2pGroup();
        }
    }

    /**
     * Called from connectP2pGroup, from every connection broadcast and from the connect-failure
     * retry. It issues a connect only while the timer is set, a config is stored, the state is not
     * connected and the role is idle, so a broadcast that finds the device already in a group does
     * nothing.
     */
    private void startConnectP2pGroup() {
        if (!mConnectTimeoutTimerSet) {
            return;
        }

        if (mWifiP2pConfig != null && mState != P2pConstant.P2P_CONNECT_STATE_CONNECTED
                && mRole == P2pConstant.ROLE_P2P_GROUP_IDLE) {
            mConnectionCounter++;
            BWDLLog.d(TAG, "start connecting p2p group. connection counter: " + mConnectionCounter);
            mP2pOriginal.connect(mWifiP2pConfig, mConnectActionListener);
        }
    }

    /**
     * A second call while a timer is pending leaves that timer untouched. When the task fires it
     * clears the flag, which stops further connect attempts, and reports a disconnect with an
     * empty peer device.
     */
    private void setConnectTimeoutTask(int timeoutMs){
        if (mConnectTimeoutTimerSet) {
            return;
        }
        mConnectTimeoutTimerSet = true;

        mTimeoutTask = new Runnable() {
            @Override
            public void run() {
                BWDLLog.d(TAG, "p2p connect failed due to timeout, send MSG_WIFI_P2P_PEER_STATE_DISCONNECTED msg" +
                        ", connection counter: " + mConnectionCounter);
                mConnectTimeoutTimerSet = false;
                P2pUtil.sendMessageWithParam(mHander, P2pConstant.MSG_WIFI_P2P_PEER_STATE_DISCONNECTED,
                        buildP2pDevice(new WifiP2pDevice()));
            }
        };

        mTimeoutHandler.postDelayed(mTimeoutTask, timeoutMs);
    }

    private void cancelConnectTimeoutTask(){
        if (mConnectTimeoutTimerSet) {
            mTimeoutHandler.removeCallbacks(mTimeoutTask);
            mConnectTimeoutTimerSet = false;
            BWDLLog.d(TAG, "cancel p2p connect timeout task.");
        }
    }

    /**
     * Peer capabilities are stored so that retries in mCreateGroupListener can rebuild the config.
     * Only this first attempt asks for frequency negotiation.
     */
    public void createGroup(WifiCapabilities peerCapabilities){
        mCreateGroupRetryCount = 0;
        mPeerCapabilities = peerCapabilities;
        startCreateGroup(peerCapabilities, true);
    }

    /**
     * A new config is built on every attempt, so each retry gets a newly generated passphrase.
     */
    public void startCreateGroup(WifiCapabilities peerCapabilities, boolean shouldForceNegotiateFreq){

        if (mP2pOriginal != null){
            BWDLLog.d(TAG, "start create group. force negotiate freq:" + shouldForceNegotiateFreq);
            mP2pOriginal.createGroup(buildP2pConfig(peerCapabilities, shouldForceNegotiateFreq), mCreateGroupListener);
        }
    }

    public void requestGroupInfo(){
        if (mP2pOriginal != null){
            mP2pOriginal.requestGroupInfo(mGroupInfoListener);
        }
    }

    public void requestDeviceInfo(){
        if (mP2pOriginal != null){
            mP2pOriginal.requestDeviceInfo(mDeviceInfoListener);
        }
    }

    public void removeGroup(){
        if (mP2pOriginal != null) {
            BWDLLog.d(TAG, "remove current group.");
            mP2pOriginal.removeGroup(mRemoveGroupListener);
        }
    }

    /**
     * A null group means idle. For a non-null group the owner check reads the mWifiP2pGroup field,
     * and every caller here passes that same field.
     */
    private int getP2pRoleFromGroup(WifiP2pGroup WifiP2pGroup){
        int role = P2pConstant.ROLE_P2P_GROUP_IDLE;

        if (WifiP2pGroup != null){
            if (mWifiP2pGroup.isGroupOwner()){
                role = P2pConstant.ROLE_P2P_GROUP_OWNER;
            }else {
                role = P2pConstant.ROLE_P2P_GROUP_CLIENT;
            }
        }

        return role;
    }

    /**
     * A null NetworkInfo maps to UNKNOWN, as does any state other than CONNECTED, DISCONNECTED or
     * CONNECTING. The later branches read mNetworkInfo, which is the argument at every call here.
     */
    private int getP2pStateFromNetwork(NetworkInfo networkInfo){
        int state = P2pConstant.P2P_CONNECT_STATE_UNKNOWN;

        if (networkInfo != null){
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED){
                state = P2pConstant.P2P_CONNECT_STATE_CONNECTED;
            }else if (mNetworkInfo.getState() == NetworkInfo.State.DISCONNECTED){
                state = P2pConstant.P2P_CONNECT_STATE_DISCONNECTED;
            }else if (mNetworkInfo.getState() == NetworkInfo.State.CONNECTING){
                state = P2pConstant.P2P_CONNECT_STATE_CONNECTING;
            }
        }

        return state;
    }

    /**
     * Only the list sizes decide the direction, and at most one message is posted per call, for
     * the first device found missing by contains. Example: old [A, B], new [A, B, C] posts
     * CONNECTED for C; old [A, B], new [A, C] has equal sizes and posts nothing.
     */
    private void notifyP2pClientsChange(List<WifiP2pDevice> oldClients, List<WifiP2pDevice> newClients) {
        if (newClients.size() > (oldClients.size())) {
            for (final WifiP2pDevice client : newClients) {
                if (!oldClients.contains(client)) {
                    BWDLLog.d(TAG, "send MSG_WIFI_P2P_PEER_STATE_CONNECTED msg. Client:" + client);
                    P2pUtil.sendMessageWithParam(mHander, P2pConstant.MSG_WIFI_P2P_PEER_STATE_CONNECTED,
                            buildP2pDevice(client));
                    break;
                }
            }
        } else if (newClients.size() < oldClients.size()) {
            for (final WifiP2pDevice oldClient : oldClients) {
                if (!newClients.contains(oldClient)) {
                    BWDLLog.d(TAG, "send MSG_WIFI_P2P_PEER_STATE_DISCONNECTED msg. Client:" + oldClient);
                    P2pUtil.sendMessageWithParam(mHander, P2pConstant.MSG_WIFI_P2P_PEER_STATE_DISCONNECTED,
                            buildP2pDevice(oldClient));
                    break;
                }
            }
        }
    }

    /**
     * Transitions to CONNECTED from any other state post the join: a client announces the owner
     * and its IP, an owner announces group creation. CONNECTED to CONNECTED diffs the client list.
     * CONNECTED to DISCONNECTED reports each previous client, or the previous owner, as
     * disconnected. CONNECTING and UNKNOWN post nothing.
     */
    private void updateStateAndRole(int oldState, int newState, int oldRole, int newRole) {
        mState = newState;
        mRole = newRole;

        switch (mState) {
            case P2pConstant.P2P_CONNECT_STATE_CONNECTED:
                switch (oldState) {
                    case P2pConstant.P2P_CONNECT_STATE_DISCONNECTED:
                    case P2pConstant.P2P_CONNECT_STATE_CONNECTING:
                    case P2pConstant.P2P_CONNECT_STATE_UNKNOWN:
                        if (newRole == P2pConstant.ROLE_P2P_GROUP_CLIENT) {
                            if (mWifiP2pGroup != null && mWifiP2pInfo != null){
                                BWDLLog.d(TAG, "send MSG_WIFI_P2P_PEER_STATE_CONNECTED and MSG_WIFI_P2P_GROUP_IP_AVAILABLE msg.");
                                P2pUtil.sendMessageWithParam(mHander, P2pConstant.MSG_WIFI_P2P_PEER_STATE_CONNECTED,
                                        buildP2pDevice(mWifiP2pGroup.getOwner()));
                                P2pUtil.sendMessageWithParam(mHander, P2pConstant.MSG_WIFI_P2P_GROUP_IP_AVAILABLE,
                                        mWifiP2pInfo.groupOwnerAddress);
                            }
                            // The timeout is cancelled once the client role is connected, even
                            // when group or info was missing and no message was sent.
                            cancelConnectTimeoutTask();
                        } else if (newRole == P2pConstant.ROLE_P2P_GROUP_OWNER) {
                            BWDLLog.d(TAG, "send MSG_WIFI_P2P_GROUP_CREATE_SUCCESS msg.");
                            P2pUtil.sendMessageWithParam(mHander, P2pConstant.MSG_WIFI_P2P_GROUP_CREATE_SUCCESS);
                        }
                        break;
                    case P2pConstant.P2P_CONNECT_STATE_CONNECTED:
                        // The client list is copied so the comparison works on a plain list,
                        // separate from the group object.
                        notifyP2pClientsChange(mClients, new ArrayList<>(mWifiP2pGroup.getClientList()));
                        break;
                }
                break;
            case P2pConstant.P2P_CONNECT_STATE_DISCONNECTED:
                if (oldState == P2pConstant.P2P_CONNECT_STATE_CONNECTED) {
                    if (oldRole == P2pConstant.ROLE_P2P_GROUP_OWNER) {
                        for (WifiP2pDevice client : mClients) {
                            BWDLLog.d(TAG, "send MSG_WIFI_P2P_PEER_STATE_DISCONNECTED msg. Client:" + client);
                            P2pUtil.sendMessageWithParam(mHander, P2pConstant.MSG_WIFI_P2P_PEER_STATE_DISCONNECTED,
                                    buildP2pDevice(client));
                        }
                    } else if (oldRole == P2pConstant.ROLE_P2P_GROUP_CLIENT) {
                        BWDLLog.d(TAG, "send MSG_WIFI_P2P_PEER_STATE_DISCONNECTED msg. Owner:" + mOwner);
                        P2pUtil.sendMessageWithParam(mHander, P2pConstant.MSG_WIFI_P2P_PEER_STATE_DISCONNECTED,
                                buildP2pDevice(mOwner));
                    }
                }
                break;
            case P2pConstant.P2P_CONNECT_STATE_CONNECTING:
            case P2pConstant.P2P_CONNECT_STATE_UNKNOWN:
            default:
                break;
        }
        // The snapshot is refreshed only after the switch, so the diff and disconnect reports
        // above still see the previous broadcast's owner and clients.
        mClients.clear();
        if (mWifiP2pGroup != null) {
            mOwner = mWifiP2pGroup.getOwner();
            mClients.addAll(mWifiP2pGroup.getClientList());
        }
    }

    /**
     * The role comes from the current group. A local address is added only when the network state
     * maps to connected, and the peer address is the group owner address only in the client role;
     * owners and idle devices leave it unset.
     */
    private P2pDevice buildP2pDevice(WifiP2pDevice wifiP2pPeerDevice){
        P2pDevice.Builder builder = new P2pDevice.Builder();
        int role = (getP2pRoleFromGroup(mWifiP2pGroup));

        builder.setRole(role);

        if (getP2pStateFromNetwork(mNetworkInfo) == P2pConstant.P2P_CONNECT_STATE_CONNECTED){
            InetAddress localAddress = P2pUtil.getLocalP2pAddress();

            builder.setLocalAddress(localAddress);
        }

        if (role == P2pConstant.ROLE_P2P_GROUP_CLIENT){
            // In the client role this reads mWifiP2pInfo without a null check.
            builder.setPeerAddress(mWifiP2pInfo.groupOwnerAddress);
        }

        builder.setPeerWifiP2pDevice(wifiP2pPeerDevice);
        builder.setWifiP2pGroup(mWifiP2pGroup);
        builder.setWifiP2pConfig(mWifiP2pConfig);
        builder.setWifiP2pInfo(mWifiP2pInfo);

        return builder.build();
    }

    private WifiP2pConfig buildP2pConfig(WifiCapabilities peerCapabilities, boolean shouldForceNegotiateFreq){
        WifiP2pConfig.Builder builder = new WifiP2pConfig.Builder();

        // The group name is "DIRECT-" followed by the Android ID, with an 8-character random
        // passphrase.
        String ssid = "DIRECT-" + P2pUtil.getAndroidId(mContext);
        String passphrase = P2pUtil.generateRandomPassword(8);
        builder.setNetworkName(ssid);
        builder.setPassphrase(passphrase);

        // Only one of operating frequency and operating band is set. A fixed frequency is used
        // only on API 33 or later when negotiation is forced; otherwise a band is negotiated from
        // the same local and peer capabilities.
        if (Build.VERSION.SDK_INT >= 33 && shouldForceNegotiateFreq){
            int frequency = P2pChannelManager.negotiateP2pFrequency(getWifiCapabilities(), peerCapabilities);
            builder.setGroupOperatingFrequency(frequency);
        }else {
            int band = P2pChannelManager.negotiateP2pBand(getWifiCapabilities(), peerCapabilities);
            builder.setGroupOperatingBand(band);
        }
        // Persistent mode is enabled for every group this builds.
        builder.enablePersistentMode(true);

        WifiP2pConfig config = builder.build();
        BWDLLog.d(TAG, "build p2p config:" + config.toString());

        return config;
    }

    /**
     * Builds the local side of the capability negotiation. Band support comes from mP2pBand, or
     * from the hardware when it is 0. If the hotspot reflection fails, setWifiApEnabled is never
     * called.
     */
    private WifiCapabilities getWifiCapabilities(){
        WifiCapabilities.Builder builder = new WifiCapabilities.Builder();

        //mP2pBand: 1 = 仅2.4GHz, 2 = 5GHz, 0 = 自动检测
        if (mP2pBand == 1){
            builder.setSupported5GHz(false);
        }else if (mP2pBand == 2){
            builder.setSupported5GHz(true);
        }else if (mP2pBand == 0) {
            boolean is5GSupported = mWifiManager.is5GHzBandSupported();
            builder.setSupported5GHz(is5GSupported);
        }

        boolean isWifiApEnabled = false;
        try {
            Method methodIsWifiApEnabled = mWifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            isWifiApEnabled = (boolean) methodIsWifiApEnabled.invoke(mWifiManager);
            builder.setWifiApEnabled(isWifiApEnabled);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            BWDLLog.e(TAG, "getWifiApEnabledStatus: " + e);
        }

        boolean isSupportDualBand = isSupportDualBand();
        builder.setSupportDualBand(isSupportDualBand);

        boolean isEnabled = mWifiManager.isWifiEnabled();
        builder.setEnabled(isEnabled);
        // With Wi-Fi off, connection and frequency are left unset on the builder.
        if (!isEnabled) {
            return builder.build();
        }

        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        // A network ID of -1 counts as not connected, and then no frequency is recorded; a
        // connected station reports its current frequency for the negotiation.
        boolean isConnected = (wifiInfo != null && wifiInfo.getNetworkId() != -1);
        builder.setConnected(isConnected);
        if (!isConnected){
            return builder.build();
        }

        int frequency = wifiInfo.getFrequency();
        builder.setFrequency(frequency);

        return builder.build();
    }

    /**
     * Each SDK level uses a different WifiManager query, and below API 31 dual band is always
     * reported as false. On API 31 and 32 either make-before-break switching or local-only station
     * concurrency counts as support.
     */
    private boolean isSupportDualBand() {
        boolean isSupportDualBand = false;

        if (Build.VERSION.SDK_INT >= 34) {
            isSupportDualBand = mWifiManager.isDualBandSimultaneousSupported();
        } else if (Build.VERSION.SDK_INT >= 33) {
            isSupportDualBand = mWifiManager.isStaConcurrencyForMultiInternetSupported();
        } else if (Build.VERSION.SDK_INT >= 31) {
            boolean isMakeBeforeBreakSupported = mWifiManager.isMakeBeforeBreakWifiSwitchingSupported();
            boolean isLocalOnlyConcurrencySupported = mWifiManager.isStaConcurrencyForLocalOnlyConnectionsSupported();
            isSupportDualBand = (isMakeBeforeBreakSupported || isLocalOnlyConcurrencySupported);
        }

        return isSupportDualBand;
    }
}
