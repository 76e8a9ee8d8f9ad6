/*
 * Watches the system default network and tells NetworkPolicyCenter when it changes, posting what
 * value 11 in the code. It also limits handovers that happen too often. Callbacks only schedule a
 * check one second later on a private handler thread, which then reads the active network and
 * compares it with the last one seen. Each change from a still-connected network to one of a
 * different type is timestamped in a bounded deque. When that deque is full and its oldest and
 * newest entries lie closer together than the configured timeout, the enforce state is posted as
 * what value 12. A timer then posts the release state once the remaining time has passed.
 */
package com.obderel.cae.smartNetwork.networkHandover;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.obderel.cae.log.CaeLog;

import java.util.ArrayDeque;
import java.util.Deque;

public class NetworkHandoverLimiter {
    private static final String TAG = "NetworkHandoverLimiter";
    private static  final boolean DEBUG = false;

    private final Context mContext;
    private final NetworkPolicyCenter mNetworkPolicyCenter;
    private final NetworkSettingsObserver mNetworkSettingsObserver;
    private final ConnectivityManager mConnectivityManager;

    private final HandlerThread mHandlerThread;
    private final Handler mHandler;
    /**
     * Codes for messages on mHandler only; the values 11 and 12 sent to NetworkPolicyCenter are a
     * separate set.
     */
    private static final int MSG_GET_DEFAULT_NETWORK = 1;
    private static final int MSG_ENFORCE_SWITCH_LIMIT = 2;
    private static final int MSG_RELEASE_SWITCH_LIMIT = 3;

    /**
     * Sent to NetworkPolicyCenter as arg1 of message 12.
     */
    public static final int ENFORCE_LIMIT = 1;
    public static final int RELEASE_LIMIT = 2;
    /**
     * Starts released, and stop() puts it back to released.
     */
    private int mLimitState = RELEASE_LIMIT;

    /**
     * Last active network read by mayUpdateDefaultNetwork; null before the first check and after
     * stop().
     */
    private Network mDefaultNetwork = null;

    private static final int GET_DEFAULT_NETWORK_DELAY = 1000;// ms

    private class SwitchRecord {
        private long timestamp;
        private Network network;
        public SwitchRecord (long timestamp, Network network) {
            this.timestamp = timestamp;
            this.network = network;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public Network getNetwork() {
            return network;
        }
    }

    /**
     * Oldest switch at the head; recordSwitch keeps the size at most getHandoverLimitTimes by
     * dropping from the head.
     */
    private final Deque<SwitchRecord> mSwitchRecords = new ArrayDeque<>();

    /**
     * Each callback ignores its own arguments and only schedules a later read of the active
     * network, so many callbacks from one change lead to a single check.
     */
    private final ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            getDefaultNetworkToDelay();
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            getDefaultNetworkToDelay();
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            getDefaultNetworkToDelay();
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
            getDefaultNetworkToDelay();
        }
    };

    public NetworkHandoverLimiter(Context context, NetworkPolicyCenter policyCenter) {
        mContext = context;
        mNetworkPolicyCenter = policyCenter;
        mNetworkSettingsObserver = NetworkSettingsObserver.getInstance(context);
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A dedicated looper runs checks, record updates and limit changes one at a time, away
        // from the callback thread.
        mHandlerThread = new HandlerThread("NetworkHandoverLimiterThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what){
                    case MSG_GET_DEFAULT_NETWORK :
                        mayUpdateDefaultNetwork();
                        break;
                    case MSG_ENFORCE_SWITCH_LIMIT :
                        enforceSwitchLimit();
                        break;
                    case MSG_RELEASE_SWITCH_LIMIT :
                        releaseSwitchLimit();
                        break;
                    default :
                        break;
                }
            }
        };
    }

    public void start() {
        // Callbacks follow the system default network; nothing is checked until the first callback
        // arrives.
        mConnectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
    }

    public void stop() {
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        mDefaultNetwork = null;
        mLimitState = RELEASE_LIMIT;
    }

    private void mayUpdateDefaultNetwork() {
        // Reads the current active network rather than the network in the callback that triggered
        // this check.
        Network defaultNetwork = mConnectivityManager.getActiveNetwork();
        // Both null means no change, so nothing is posted.
        if (defaultNetwork == null && mDefaultNetwork == null){ // previous and current are both null
            return;
        }

        // Losing the default network posts 11 with a null object and records no switch, because
        // recordSwitch needs both networks.
        if (defaultNetwork == null) { // current is null
            mDefaultNetwork = null;
            // 11: MSG_DEFAULT_NETWORK_CHANGED
            mNetworkPolicyCenter.sendMessage(mNetworkPolicyCenter.obtainMessage(11, null));
            CaeLog.d(TAG, "send default network changed message: MSG_DEFAULT_NETWORK_CHANGED. new network: null");
        }else if(!defaultNetwork.equals(mDefaultNetwork)) { // current differs from previous
            // Must run before mDefaultNetwork is overwritten, since it needs the previous network.
            recordSwitch(mDefaultNetwork, defaultNetwork); // Add network switch record.
            mDefaultNetwork = defaultNetwork;
            // 11: MSG_DEFAULT_NETWORK_CHANGED
            mNetworkPolicyCenter.sendMessage(mNetworkPolicyCenter.obtainMessage(11, defaultNetwork));
            CaeLog.d(TAG, "send default network changed message: MSG_DEFAULT_NETWORK_CHANGED. new network: " + mDefaultNetwork.toString());
        }
    }

    private void getDefaultNetworkToDelay() {
        // Debounce: the first event schedules a check 1000 ms later, and events in that window are
        // absorbed while the message is pending.
        if(mHandler.hasMessages(MSG_GET_DEFAULT_NETWORK)){
            return;
        }
        mHandler.sendEmptyMessageDelayed(MSG_GET_DEFAULT_NETWORK, GET_DEFAULT_NETWORK_DELAY);
    }

    private void recordSwitch(Network oldNetwork, Network newNetwork) {
        if(oldNetwork == null || newNetwork == null) { // if previous or current are null, return
            return;
        }

        // A change away from a network that is already disconnected does not count toward the
        // limit.
        if(NetworkUtil.isDisconnectedNetwork(mContext, oldNetwork)) { // if previous network is disconnected, do not record
            return;
        }

        // Changes within one type, such as Wi-Fi to Wi-Fi, do not count.
        if(NetworkUtil.getNetworkType(mContext, oldNetwork) == NetworkUtil.getNetworkType(mContext, newNetwork)){ // if previous and current networks are same type, do not record
            return;
        }

        // Sliding window of the last N switches: with N = 3 and three records, the oldest is
        // dropped before the new one is added, so the size stays 3.
        if(mSwitchRecords.size() >= mNetworkSettingsObserver.getHandoverLimitTimes()){
            mSwitchRecords.removeFirst(); // remove earliest
        }
        mSwitchRecords.addLast(new SwitchRecord(System.currentTimeMillis(), newNetwork)); // add latest
        checkSwitchLimit();
    }

    private void checkSwitchLimit(){
        // Only checks once the window is exactly full. Example with N = 3 and a 60000 ms timeout:
        // records at 0, 20000 and 50000 span 50000, which is under 60000, so the limit is enforced
        // and a release is set 10000 ms later.
        if(mSwitchRecords.size() == mNetworkSettingsObserver.getHandoverLimitTimes()) {
            long firstTimestamp = mSwitchRecords.getFirst().getTimestamp();
            long latestTimestamp = mSwitchRecords.getLast().getTimestamp();
            long timeDiffMillis = latestTimestamp - firstTimestamp;
            long mLimitTimeoutMillis = mNetworkSettingsObserver.getHandoverLimitTimeout();
            if(timeDiffMillis < mLimitTimeoutMillis) {
                // The enforce message is sent only when moving from released; repeat bursts while
                // enforced just restart the timer.
                if (mLimitState == RELEASE_LIMIT) {
                    mHandler.sendEmptyMessage(MSG_ENFORCE_SWITCH_LIMIT);
                    CaeLog.d(TAG, "enforce switch limit. timeDiffMillis: " + timeDiffMillis + " SwitchRecords: " + mSwitchRecords.size());
                }
                CaeLog.d(TAG, "start release limit timer. timeDiffMillis: " + (mLimitTimeoutMillis - timeDiffMillis) + "ms");
                // Replaces any pending release, so the limit lasts until the timeout has passed
                // since the oldest record in the window. A later switch at 55000 leaves records at
                // 20000, 50000 and 55000 and moves the release to 25000 ms later.
                mHandler.removeMessages(MSG_RELEASE_SWITCH_LIMIT);
                mHandler.sendEmptyMessageDelayed(MSG_RELEASE_SWITCH_LIMIT, mLimitTimeoutMillis - timeDiffMillis);
            }
        }
    }

    /**
     * Sets the state on the handler thread, then posts message 12 with arg1 set to ENFORCE_LIMIT
     * and arg2 set to 0.
     */
    private void enforceSwitchLimit() {
        mLimitState = ENFORCE_LIMIT;
        CaeLog.i(TAG, "send message: MSG_SWITCH_LIMIT_STATE_CHANGED. mLimitState: " + mLimitState);
        // 12: MSG_SWITCH_LIMIT_STATE_CHANGED
        mNetworkPolicyCenter.sendMessage(mNetworkPolicyCenter.obtainMessage(12, mLimitState, 0));
    }

    private void releaseSwitchLimit() {
        // Called when the timer fires; posts message 12 with arg1 set to RELEASE_LIMIT.
        mLimitState = RELEASE_LIMIT;
        CaeLog.i(TAG, "send message: MSG_SWITCH_LIMIT_STATE_CHANGED. mLimitState: " + mLimitState);
        // 12: MSG_SWITCH_LIMIT_STATE_CHANGED
        mNetworkPolicyCenter.sendMessage(mNetworkPolicyCenter.obtainMessage(12, mLimitState, 0));
    }
}
