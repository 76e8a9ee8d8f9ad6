/*
 * Keeps a score for each connected network, updates it from connection, validation and
 * link-quality messages, and asks the executor to move the default network to the best-ranked one.
 * Messages come in through handleMessage, which dispatches each one to a handler. Each handler
 * changes mScores or a state field, and most then call selectNetworkAndExecute. That method only
 * goes on when a foreground app exists, switching is not limited, a default network exists, the
 * ranker returns a valid id and the current network is tracked in mScores. makeDefaultNetwork then
 * either probes the target through its NetworkMonitor before switching or switches at once, and
 * mMakeDefaultCompleted lets one switch run at a time.
 */
package com.obderel.cae.smartNetwork.networkHandover;

import android.content.Context;
import android.net.Network;
import android.os.Handler;
import android.os.Message;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.networkMonitor.NetworkMonitor;
import com.obderel.cae.statusReport.network.NetworkHandoverMetrics;

import java.util.ArrayList;
import java.util.HashMap;

public class NetworkPolicyCenter extends Handler {

    private static final String TAG = "NetworkPolicyCenter";

    /**
     * Sentinel id returned by the ranker when no scored network qualifies; selectNetworkAndExecute
     * stops when it sees it.
     */
    public static final int UNVALID_NETWORK_ID = -1;

    /**
     * Message codes read from msg.what. CONNECTED and VALID/INVALID carry a net id in arg1 and a
     * net type in arg2. L4 messages carry a net id in arg1, while L2 messages carry a net type in
     * arg1. App events carry a package name in obj, and DEFAULT_NETWORK_CHANGED carries a Network
     * in obj.
     */
    public static final int MSG_NETWORK_CONNECTED           = 1;
    public static final int MSG_NETWORK_DISCONNECTED        = 2;
    public static final int MSG_NETWORK_VALID               = 3;
    public static final int MSG_NETWORK_INVALID             = 4;
    public static final int MSG_NETWORK_L2_QOE_GOOD         = 5;
    public static final int MSG_NETWORK_L2_QOE_BAD          = 6;
    public static final int MSG_NETWORK_L4_QOE_GOOD         = 7;
    public static final int MSG_NETWORK_L4_QOE_BAD          = 8;
    public static final int MSG_APPLICATION_BACKGROUND      = 9;
    public static final int MSG_APPLICATION_FOREGROUND      = 10;
    public static final int MSG_DEFAULT_NETWORK_CHANGED     = 11;
    public static final int MSG_SWITCH_LIMIT_STATE_CHANGED  = 12;
    public static final int MSG_DEFAULT_NETWORK_SELECTED    = 13;

    // for debug use
    private static final boolean DEBUG = false;

    /*********** context related ***************************/
    private final NetworkExecutor mNetworkExecutor;
    private final Context mContext;

    /*********** network measurement mgr *******************/
    private final HashMap<Integer, NetworkScore> mScores = new HashMap<>();
    /**
     * One monitor per net id, started when it is created and stopped when it is removed;
     * makeDefaultNetwork uses it to probe a target.
     */
    private final HashMap<Integer, NetworkMonitor> mNetworkMonitors = new HashMap<>();

    /*********** network score and selection ***************/
    private final NetworkRanker mNetworkRanker;
    /**
     * Last known default network, replaced by a fresh NetworkUtil lookup on every selection pass
     * that gets past the first two checks.
     */
    private Network mDefaultNetwork = null;
    /**
     * A value of 1 means switching is limited and any other value means it is not. It starts at 2,
     * so selection is allowed until a limit message arrives.
     */
    private int mSwitchLimitState = 2;
    // only when current network switch completed, can we perform the next switch
    private boolean mMakeDefaultCompleted = true;

    /*********** application event *************************/
    private boolean mHasForegroundApp = false;

    /*********** smart network setting *************************/
    private final NetworkSettingsObserver mNeworkSettingsObserver;

    /*********** SmartNetwork metrics *************************/
    private final NetworkHandoverMetrics mNetworkHandoverMetrics;


    /**
     * Registers nothing and starts nothing. The settings observer is a shared instance that
     * supplies the probe RTT threshold used when confirming a switch.
     */
    public NetworkPolicyCenter(Context context,
                               NetworkExecutor networkExecutor,
                               NetworkHandoverMetrics handoverMetrics) {
        mContext = context;
        mNetworkRanker = new NetworkRanker();
        mNetworkExecutor = networkExecutor;
        mNeworkSettingsObserver = NetworkSettingsObserver.getInstance(context);
        mNetworkHandoverMetrics = handoverMetrics;
    }

    public void start() {
        // do nothing
    }

    public void stop() {
        {
            // clear status
            mDefaultNetwork = null;
            // Cleared so that a switch left pending by an earlier probe cannot block switching
            // after a restart.
            mMakeDefaultCompleted = true;
            mHasForegroundApp = false;
            mSwitchLimitState = 2;
        }

        // clear manual set network policy
        for (NetworkScore score : mScores.values()) {
            // Only scores whose net type is 1 get their policy reset through the executor. This
            // runs before mScores.clear(), after which the ids would be gone.
            if (score.getNetType() == 1) {
                mNetworkExecutor.resetNetworkPolicy(score.getNetId());
            }
        }
        // clear score list
        mScores.clear();
        // stop and clear network monitors
        for (NetworkMonitor monitor : mNetworkMonitors.values()) {
            monitor.stop();
        }
        mNetworkMonitors.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_NETWORK_CONNECTED:
                handleNetworkConnected(msg.arg1, msg.arg2);
                break;
            case MSG_NETWORK_DISCONNECTED:
                handleNetworkDisconnected(msg.arg1);
                break;
            case MSG_NETWORK_VALID:
                handleNetworkValidated(msg.arg1, msg.arg2);
                break;
            case MSG_NETWORK_INVALID:
                handleNetworkInvalidated(msg.arg1, msg.arg2);
                break;
            case MSG_NETWORK_L2_QOE_GOOD:
                handleNetworkL2QoEGood(msg.arg1);
                break;
            case MSG_NETWORK_L2_QOE_BAD:
                handleNetworkL2QoEBad(msg.arg1);
                break;
            case MSG_NETWORK_L4_QOE_GOOD:
                handleNetworkL4QoEGood(msg.arg1);
                break;
            case MSG_NETWORK_L4_QOE_BAD:
                handleNetworkL4QoEBad(msg.arg1);
                break;
            case MSG_APPLICATION_BACKGROUND:
                handleBackgroundAppEvent((String) msg.obj);
                break;
            case MSG_APPLICATION_FOREGROUND:
                handleForegroundAppEvent((String) msg.obj);
                break;
            case MSG_DEFAULT_NETWORK_CHANGED:
                handleDefaultNetworkChanged((Network) msg.obj);
                break;
            case MSG_SWITCH_LIMIT_STATE_CHANGED:
                handleSwitchLimitStateChanged(msg.arg1);
                break;
            case MSG_DEFAULT_NETWORK_SELECTED:
                handleDefaultNetworkSelected();
                break;
            default:
                break;
        }
    }

    /**
     * A reconnect of a known net id reuses the existing score object and overwrites its id and
     * type. Policies 1, 3 and 4 are added on every connect, so a new network starts with L2 and L4
     * marked good. Policy 2 is only added by a later validation message. Connecting does not run
     * selection itself; the network is ranked on the next pass.
     */
    private void handleNetworkConnected(int netId, int netType) {
        NetworkScore newScore = mScores.get(netId);
        if (null == newScore) {
            newScore = NetworkScore.create();
        }
        newScore.setNetId(netId);
        newScore.setNetType(netType);
        newScore.addPolicy(1);
        newScore.addPolicy(3);
        newScore.addPolicy(4);

        CaeLog.i(TAG, "network connected. " + newScore.toString());

        mScores.put(netId, newScore);

        // An existing monitor is kept, so a repeated connect for the same id never starts a second
        // one.
        NetworkMonitor monitor = mNetworkMonitors.get(netId);
        if (null == monitor) {
            CaeLog.i(TAG, "network monitor created. " + netId);
            monitor = new NetworkMonitor(mContext, mNetworkExecutor, netId);
            monitor.start();
            mNetworkMonitors.put(netId, monitor);
        }

        mNetworkHandoverMetrics.recordNetworkConnectedEvent(netId, newScore);
    }

    /**
     * For an unknown id both removals are skipped, but the disconnect metric is still recorded.
     */
    private void handleNetworkDisconnected(int netId) {
        if (mScores.containsKey(netId)) {
            mScores.remove(netId);
            CaeLog.i(TAG, "network disconnected. " + netId);
        }

        if (mNetworkMonitors.containsKey(netId)) {
            NetworkMonitor monitor = mNetworkMonitors.get(netId);
            monitor.stop();
            mNetworkMonitors.remove(netId);
            CaeLog.i(TAG, "network monitor removed. " + netId);
        }

        mNetworkHandoverMetrics.recordNetworkDisconnectedEvent(netId);
    }

    private void handleNetworkValidated(int netId, int netType) {
        final NetworkScore score = mScores.get(netId);
        if (null == score) {
            CaeLog.e(TAG, "network validated. but not found in mScores. netId: " + netId);
            return;
        }

        // Policy 2 is only toggled when its state actually changes. Repeated VALID messages
        // therefore neither record metrics nor rerun selection.
        if (score.hasPolicy(2)) {
            return;
        }

        score.addPolicy(2);
        CaeLog.i(TAG, "add valid policy for " + netId + ". " + score.toString());

        mNetworkHandoverMetrics.recordNetworkScoreChangeEvent(score);

        // score changed, reselect network
        selectNetworkAndExecute();
    }

    private void handleNetworkInvalidated(int netId, int netType) {
        final NetworkScore score = mScores.get(netId);
        if (null == score) {
            CaeLog.e(TAG, "network invalidated. but not found in mScores. netId: " + netId);
            return;
        }

        // Mirrors the validation check: if the network is already unvalidated, nothing is recorded
        // and no new selection runs.
        if (!score.hasPolicy(2)) {
            return;
        }

        score.removePolicy(2);
        CaeLog.i(TAG, "remove valid policy for " + netId + ". " + score.toString());

        mNetworkHandoverMetrics.recordNetworkScoreChangeEvent(score);

        // score changed, reselect network
        selectNetworkAndExecute();
    }

    private void handleNetworkL4QoEGood(int netId) {
        final NetworkScore score = mScores.get(netId);
        if (null == score) {
            CaeLog.e(TAG, "network l4 qoe good. but not found in mScores. netId: " + netId);
            return;
        }

        // L4 quality is tracked per net id through policy 4. A duplicate GOOD message returns here
        // without reselecting.
        if (score.hasPolicy(4)) {
            return;
        }
        score.addPolicy(4);
        CaeLog.d(TAG, "add l4 qoe good policy for " + netId + ". " + score.toString());

        mNetworkHandoverMetrics.recordNetworkScoreChangeEvent(score);

        // score changed, reselect network
        selectNetworkAndExecute();
    }

    private void handleNetworkL4QoEBad(int netId) {
        final NetworkScore score = mScores.get(netId);
        if (null == score) {
            CaeLog.e(TAG, "network l4 qoe bad. but not found in mScores. netId: " + netId);
            return;
        }

        // Only a network currently holding policy 4 loses it, so a second BAD message is a no-op.
        if (!score.hasPolicy(4)) {
            return;
        }
        score.removePolicy(4);
        CaeLog.d(TAG, "remove l4 qoe good policy for " + netId + ". " + score.toString());

        mNetworkHandoverMetrics.recordNetworkScoreChangeEvent(score);

        // score changed, reselect network
        selectNetworkAndExecute();
    }

    /**
     * L2 quality arrives per net type, so the loop finds the scores of that type. It stops at the
     * first matching score that already has policy 3. Otherwise it adds the policy, reselects, and
     * goes on to any further score of that type. Example: with scores of type 0 and type 1, a
     * message for type 1 skips the type 0 score and marks the type 1 score.
     */
    private void handleNetworkL2QoEGood(int netType) {
        for (NetworkScore score : mScores.values()) {
            if (score.getNetType() != netType) {
                continue;
            }

            // one type only has one network.
            if (score.hasPolicy(3)) {
                break;
            }

            score.addPolicy(3);
            CaeLog.d(TAG, "add l2 qoe good policy for " + score.getNetId() + ". " + score.toString());

            mNetworkHandoverMetrics.recordNetworkScoreChangeEvent(score);

            // score changed, reselect network
            selectNetworkAndExecute();
        }
    }

    /**
     * Same walk as the GOOD case. It stops at the first matching score that lacks policy 3 and
     * otherwise removes the policy and reselects.
     */
    private void handleNetworkL2QoEBad(int netType) {
        for (NetworkScore score : mScores.values()) {
            if (score.getNetType() != netType) {
                continue;
            }

            // one type only has one network.
            if (!score.hasPolicy(3)) {
                break;
            }

            score.removePolicy(3);
            CaeLog.d(TAG, "remove l2 qoe good policy for " + score.getNetId() + ". " + score.toString());

            mNetworkHandoverMetrics.recordNetworkScoreChangeEvent(score);

            // score changed, reselect network
            selectNetworkAndExecute();
        }
    }

    /**
     * Only the first foreground event after a background event flips the flag and runs selection.
     * Later foreground events for other packages return here, so a change of app does not
     * reselect.
     */
    private void handleForegroundAppEvent(String packageName) {
        if (mHasForegroundApp) {
            return;
        }

        for (NetworkScore score : mScores.values()) {
            CaeLog.d(TAG, "PackageName: " + packageName + " NetworkScore: " + score.toString());
        }

        mHasForegroundApp = true;
        // selectNetwork when foreground
        selectNetworkAndExecute();
    }

    /**
     * Only clears the flag and does not undo a switch already made. Every later selection pass
     * returns early until the next foreground event.
     */
    private void handleBackgroundAppEvent(String packageName) {
        if (!mHasForegroundApp) {
            return;
        }

        for (NetworkScore score : mScores.values()) {
            CaeLog.d(TAG, "PackageName: " + packageName + " NetworkScore: " + score.toString());
        }

        mHasForegroundApp = false;
    }

    private void handleDefaultNetworkSelected() {
        selectNetworkAndExecute();
    }

    /**
     * The stored value is overwritten by the NetworkUtil lookup inside selectNetworkAndExecute
     * whenever that pass gets that far.
     */
    private void handleDefaultNetworkChanged(Network network) {
        CaeLog.i(TAG, "default network changed to " + ((network == null) ? null : network.toString()));
        mDefaultNetwork = network;
        selectNetworkAndExecute();
    }

    /*
     * SWITCH_LIMIT_STATE_OPEN = 0x01
     * SWITCH_LIMIT_STATE_CLOSE = 0x02
     */
    private void handleSwitchLimitStateChanged(int state) {
        // Any value is stored, but only 1 counts as limited. Selection runs only when the new
        // state is 2, so entering the limited state does not trigger it.
        CaeLog.i(TAG, "switch limit state changed to " + state);
        mSwitchLimitState = state;
        // do select network after switch mode from limited to unlimited
        if (mSwitchLimitState == 2) {
            selectNetworkAndExecute();
        }
    }

    /**
     * Checks run in a fixed order: foreground app, switch limit, default network, best candidate,
     * then whether the current network is tracked. Any failed check ends the pass without a
     * switch.
     */
    private void selectNetworkAndExecute() {
        // when app in background, disable network selection
        if (!mHasForegroundApp) {
            CaeLog.d(TAG, "no foreground app running, abandon network selection.");
            return;
        }

        // when network switch limited, disable network selection
        if (isNetworkSwitchLimited()) {
            CaeLog.i(TAG, "network switch is limited, abandon network selection.");
            return;
        }

        // when network is null, disable network selection
        mDefaultNetwork = NetworkUtil.getDefaultNetwork(mContext);
        if (mDefaultNetwork == null) {
            CaeLog.d(TAG, "current network is null. switch policy fellow AOSP.");
            return;
        }

        // try get best network from mScores
        final int bestNetId = mNetworkRanker.getBestNetwork(new ArrayList<>(mScores.values()));
        if (bestNetId == UNVALID_NETWORK_ID) {
            CaeLog.d(TAG, "no valid network found. abandon network selection.");
            return;
        }

        CaeLog.i(TAG, "best network:" + bestNetId + ", current network:" + mDefaultNetwork.toString());

        // when curNetId is not in score list, just abandon this switch
        int curNetId = Integer.parseInt(mDefaultNetwork.toString());
        if (!isManagedNetwork(curNetId)) {
            CaeLog.i(TAG, "current network is not managed. abandon network selection.");
            return;
        }

        // Nothing is done when the current network is already the best one.
        if (curNetId != bestNetId) {
            makeDefaultNetwork(curNetId, bestNetId);
        }
    }

    private boolean isNetworkSwitchLimited() {
        return mSwitchLimitState == 1;
    }

    private boolean isManagedNetwork(int netId) {
        return mScores.containsKey(netId);
    }

    /**
     * Reached only from selectNetworkAndExecute with two different, tracked net ids.
     */
    private void makeDefaultNetwork(int curNetId, int bestNetId) {
        /* if an network default switch is in process,
           we won't launch another one
         */
        if (!mMakeDefaultCompleted) {
            CaeLog.i(TAG, "network switch is running, so abandon network switch.");
            return;
        }

        // The start metric is recorded and the in-progress flag is set before the score and
        // monitor lookups.
        mNetworkHandoverMetrics.recordNetworkSwitchStart(curNetId, bestNetId);
        mMakeDefaultCompleted = false;
        // probe the target network first only when it is validated
        final NetworkScore score = mScores.get(bestNetId);
        if (null == score) {
            CaeLog.e(TAG, "best network not found in mScores. netId: " + bestNetId);
            return;
        }
        final NetworkMonitor monitor = mNetworkMonitors.get(bestNetId);
        if (null == monitor) {
            CaeLog.e(TAG, "best network monitor not found in mNetworkMonitors. netId: " + bestNetId);
            return;
        }
        // A validated target is confirmed with a one-off probe before the switch. A target without
        // policy 2 is switched to immediately.
        if (score.hasPolicy(2)) {
            CaeLog.i(TAG, "target network is valid, perform a network probe to confirm.");
            monitor.startOnceDetectExternal(new NetworkMonitor.NetworkMonitorListener() {
                @Override
                public void onProbeResult(boolean success, int rtt) {
                    CaeLog.i(TAG, "target netId = " + bestNetId +
                            ", probe result = " + success + ", rtt = " + rtt);
                    // The switch happens only when the probe succeeds and the RTT is strictly
                    // below the configured maximum. For example, with a limit of 300, an RTT of
                    // 299 switches, while 300 abandons the switch.
                    if (success && rtt < mNeworkSettingsObserver.getYieldMaxProbeRtt()) {
                        // target network is accessible, make this switch
                        mNetworkExecutor.makeDefaultNetwork(curNetId, bestNetId);
                        mNetworkHandoverMetrics.recordNetworkSwitchEnd(curNetId, bestNetId);
                    } else {
                        // abandon this switch when failed or performance is bad.
                        CaeLog.i(TAG, "probe result failed or big rtt, abandon network switch.");
                    }

                    // Set in both outcomes so the next selection can switch again. Until this
                    // callback runs, every makeDefaultNetwork call returns at the in-progress
                    // check.
                    mMakeDefaultCompleted = true;
                }
            });
        } else {
            // target network is not validated, make this switch without probe
            CaeLog.i(TAG, "no need network probe. make default network switch. currentNetId: " + curNetId + ", bestNetId: " + bestNetId);
            mNetworkExecutor.makeDefaultNetwork(curNetId, bestNetId);
            mNetworkHandoverMetrics.recordNetworkSwitchEnd(curNetId, bestNetId);
            // The unprobed path finishes synchronously, so the flag is restored right after the
            // executor call.
            mMakeDefaultCompleted = true;
        }
    }
}
