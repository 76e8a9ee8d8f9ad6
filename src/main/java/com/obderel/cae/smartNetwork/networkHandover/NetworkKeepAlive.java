/*
 * Keeps a ping running to the Wi-Fi gateway while Wi-Fi is connected and validated, the screen is
 * on, and the active network is not Wi-Fi. Broadcasts update the connection, gateway,
 * default-network and screen state under a lock, then ask mayChangeKeepAliveMode to post a start
 * or stop message. The network callback separately tracks Wi-Fi validation. All ping process work
 * and a 30-second self-repeating message to the policy center run on one handler thread. Callers
 * construct, then call start() before stop().
 */
package com.obderel.cae.smartNetwork.networkHandover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.util.Objects;

public class NetworkKeepAlive {
    private static final String TAG = "NetworkKeepAlive";
    /**
     * Message codes handled on the handler thread; since only that thread touches mPingProcess,
     * the process needs no lock.
     */
    private final static int MSG_KEEP_ALIVE = 1;
    private final static int MSG_STOP_ALIVE = 2;
    private final static int MSG_DEFAULT_NETWORK_SELECT = 3;
    private static final String PING_GATEWAY_CMD = "ping -I wlan0 -i ";
    private static final int PING_GATEWAY_INTERVAL = 3;
    /**
     * In milliseconds, so 30 seconds between selection rounds.
     */
    private static final int DEFAULT_NETWORK_SELECT_INTERVAL = 30 * 1000;
    private static final boolean DEBUG = true;

    private final Context mContext;
    private final NetworkPolicyCenter mNetworkPolicyCenter;
    private final HandlerThread mHandlerThread;
    /**
     * Taken only by the broadcast receiver; the network callback and stop() write the same fields
     * without it.
     */
    private final Object mLock;
    private final PowerManager mPowerManager;
    private final IntentFilter mFilter;
    private final FusionBroadcastReceiver mFusionBroadcastReceiver;
    private final WifiManager mWifiManager;
    private final ConnectivityManager mConnectivityManager;

    private NetworkRequest mNetworkRequest;
    private final KeepAliveHandler mHandler;
    private Process mPingProcess;
    /**
     * Gateway of the current Wi-Fi DHCP lease as text, null whenever Wi-Fi is not connected.
     */
    private String mGatewayIp;
    private boolean mWifiValid;
    private boolean mWifiConnected;
    private boolean mScreenOn;
    private int mDefaultNetworkType;

    private class KeepAliveHandler extends Handler {
        public KeepAliveHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_KEEP_ALIVE:
                    // The gateway is read when the message is handled, not when it is posted, so a
                    // disconnect in between makes startKeepAlive log an error and return.
                    startKeepAlive(mGatewayIp);
                    break;
                case MSG_STOP_ALIVE:
                    stopKeepAlive();
                    break;
                case MSG_DEFAULT_NETWORK_SELECT:
                    selectDefaultNetwork();
                    break;
                default:
                    break;
            }
        }
    }

    private final ConnectivityManager.NetworkCallback mNetworkCallback =
            new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(
                Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            final int networkType = NetworkUtil.getNetworkType(mContext, network);
            // Only Wi-Fi capability changes update the flag; nothing is re-evaluated here, so a
            // change takes effect at the next broadcast.
            if (networkType == NetworkCapabilities.TRANSPORT_WIFI) {
                mWifiValid = networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
    };

    private class FusionBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (mLock) {
                // A broadcast with no action throws here instead of reaching the default branch.
                switch (Objects.requireNonNull(intent.getAction())) {
                    case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager
                                .EXTRA_NETWORK_INFO);
                        if (networkInfo != null && networkInfo.isConnected()) {
                            mWifiConnected = true;
                            // The DHCP gateway arrives as an int and NetworkUtil turns it into the
                            // address string the ping command needs.
                            mGatewayIp = NetworkUtil.intToIp(
                                    mWifiManager.getDhcpInfo().gateway);
                        } else {
                            mWifiConnected = false;
                            mGatewayIp = null;
                        }
                        break;
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        mDefaultNetworkType = NetworkUtil.getNetworkType(mContext,
                                mConnectivityManager.getActiveNetwork());
                        break;
                    case Intent.ACTION_SCREEN_ON:
                        mScreenOn = true;
                        break;
                    case Intent.ACTION_SCREEN_OFF:
                        mScreenOn = false;
                        break;
                    default:
                        break;
                }
                // Runs after every broadcast, including unmatched actions, so each event posts
                // either a start or a stop.
                mayChangeKeepAliveMode();
            }
        }
    }

    public NetworkKeepAlive(Context context, NetworkPolicyCenter networkPolicyCenter) {
        mContext = context;
        mNetworkPolicyCenter = networkPolicyCenter;
        mLock = new Object();
        // Matches any network with internet capability, so the callback sees Wi-Fi as well as
        // other transports.
        mNetworkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        mHandlerThread = new HandlerThread("KeepAliveThread");
        mHandlerThread.start();
        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // getLooper waits until the thread is running, which is why the thread is started first.
        mHandler = new KeepAliveHandler(mHandlerThread.getLooper());
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);

        mFusionBroadcastReceiver = new FusionBroadcastReceiver();
        mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction(Intent.ACTION_SCREEN_ON);
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }

    public void start() {
        if (DEBUG) CaeLog.d(TAG, "start keep alive.");
        // Only screen changes arrive as broadcasts later, so the current state is read once here.
        mScreenOn = mPowerManager.isInteractive();
        mContext.registerReceiver(mFusionBroadcastReceiver, mFilter);
        mConnectivityManager.registerNetworkCallback(mNetworkRequest, mNetworkCallback);
        // The first selection runs after 30 seconds; selectDefaultNetwork then reschedules itself.
        mHandler.sendEmptyMessageDelayed(MSG_DEFAULT_NETWORK_SELECT, DEFAULT_NETWORK_SELECT_INTERVAL);
    }

    public void stop() {
        if (DEBUG) CaeLog.d(TAG, "stop keep alive.");
        // The ping is stopped through the queue, and removing the pending selection breaks its
        // self-rescheduling loop.
        mHandler.sendEmptyMessage(MSG_STOP_ALIVE);
        mHandler.removeMessages(MSG_DEFAULT_NETWORK_SELECT);
        mContext.unregisterReceiver(mFusionBroadcastReceiver);
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        mWifiConnected = false;
        mWifiValid = false;
        mScreenOn = false;
        mGatewayIp = null;
        // -1 never equals TRANSPORT_WIFI, so the state starts out as a non-Wi-Fi default until the
        // next connectivity broadcast.
        mDefaultNetworkType = -1;
    }

    private void startKeepAlive(String gatewayIp) {
        if (gatewayIp == null) {
            CaeLog.e(TAG, "startKeepAlive failed: gateway is null.");
            return;
        }
        final String cmd = PING_GATEWAY_CMD + PING_GATEWAY_INTERVAL + " "+ gatewayIp;
        // At most one ping runs; while one is alive this does nothing, even if the gateway has
        // changed.
        if (mPingProcess == null) {
            try {
                CaeLog.i(TAG, "startKeepAlive: " + cmd);
                // Splitting on spaces gives the argument list, and all output goes to /dev/null so
                // nothing has to read it.
                mPingProcess = new ProcessBuilder(cmd.split(" ")).redirectErrorStream(true)
                        .redirectOutput(new File("/dev/null")).start();
            } catch (Exception e) {
                // On failure mPingProcess stays null, so the next keep-alive message tries again.
                CaeLog.e(TAG, "startKeepAlive failed: " + e.getMessage());
            }
        }
    }

    private void stopKeepAlive() {
        if (mPingProcess != null) {
            CaeLog.i(TAG, "stopKeepAlive: " + mPingProcess);
            mPingProcess.destroy();
            // Clearing the reference lets the next start spawn a fresh ping; a second stop is a
            // no-op.
            mPingProcess = null;
        }
    }

    private void selectDefaultNetwork() {
        // Only posts message code 13 to the policy center; no state here is read or changed.
        mNetworkPolicyCenter.sendEmptyMessage(13);
        mHandler.sendEmptyMessageDelayed(MSG_DEFAULT_NETWORK_SELECT,
                DEFAULT_NETWORK_SELECT_INTERVAL);
    }

    /**
     * Example: Wi-Fi connected and validated, screen on, and a non-Wi-Fi active network posts a
     * start; turning the screen off makes the next broadcast post a stop.
     */
    private void mayChangeKeepAliveMode() {
        if (mWifiConnected && mWifiValid && mScreenOn &&
                mDefaultNetworkType != NetworkCapabilities.TRANSPORT_WIFI) {
            mHandler.sendEmptyMessage(MSG_KEEP_ALIVE);
        } else {
            mHandler.sendEmptyMessage(MSG_STOP_ALIVE);
        }
    }
}
