/*
 * Wraps two platform facilities behind one object. The first is a Wi-Fi lock in low-latency mode
 * that keeps the radio always active. The second is the network management binder service, through
 * which per-UID link-layer preemption priorities are set, read and cleared. The priority methods
 * probe by reflection for the newer priority calls on wlan0 and, when these are absent, fall back
 * to voice DSCP marking, which can only express the AC_VO level.
 */
package com.obderel.cae.smartNetwork;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.INetworkManagementService;
import android.os.ServiceManager;

import com.obderel.cae.utils.CaeUtil;

public class LowlatencyInterface {
    private final static String TAG = "LowlatencyInterface";
    private final static String LOW_LATENCY_MODE_TAG = "cae_low_latency";
    /**
     * Priority levels passed to and returned from netd, ordered from none (0) through background,
     * best effort and video up to voice (4); only level 4 has an effect on the fallback path.
     */
    public final static int PREEMPTION_PRIORITY_DEFAULT = 0;
    public final static int PREEMPTION_PRIORITY_AC_BG = 1;
    public final static int PREEMPTION_PRIORITY_AC_BE = 2;
    public final static int PREEMPTION_PRIORITY_AC_VI = 3;
    public final static int PREEMPTION_PRIORITY_AC_VO = 4;

    private Context mContext;
    private WifiManager.WifiLock mWifiLock;
    private WifiManager mWifiManager;
    private INetworkManagementService mNetd;
    /**
     * Lazily created shared instance; the constructor is also public, so other instances with
     * their own lock can exist.
     */
    private static  LowlatencyInterface mLowlatencyInterface;
    public static LowlatencyInterface getInstance(Context context) {
        if(mLowlatencyInterface == null) {
            mLowlatencyInterface = new LowlatencyInterface(context);
        }
        return mLowlatencyInterface;
    }

    /**
     * Creates the lock but does not acquire it; the lock is taken only by
     * setAlwaysActiveMode(true).
     */
    public LowlatencyInterface(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mWifiLock = mWifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, LOW_LATENCY_MODE_TAG);
        setupNetdInterface();
    }

    /**
     * Looks up the binder only while mNetd is null, so each priority method can call this first at
     * little cost.
     */
    private void setupNetdInterface() {
        if (null != mNetd) return;
        IBinder b = ServiceManager.getService("network_management");
        mNetd = INetworkManagementService.Stub.asInterface(b);
    }

    /**
     * The isHeld checks keep the lock at a single hold: repeated enables do not stack, and a
     * disable with no hold does nothing. WifiLock is reference-counted by default, so without
     * these checks two acquires would need two releases.
     */
    public void setAlwaysActiveMode(boolean enable) {
        if (enable && !mWifiLock.isHeld()) {
            mWifiLock.acquire();
        } else if (!enable && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    public boolean getAlwaysActiveMode() {
        return mWifiLock.isHeld();
    }

    /**
     * With the new call, any level can be set for uid on wlan0. On the fallback, only AC_VO marks
     * the uid for voice: accPriority 3 (AC_VI) does nothing there, and a lower level does not
     * remove an earlier voice marking.
     */
    public void setAccPriorityEnabled(int uid, int accPriority) {
        setupNetdInterface();

        // Try to use the new API. Fall back to the old one when it is unavailable.
        final boolean newApi = CaeUtil.isMethodAvailable(mNetd,
                "setLinkLayerPreemptionPriority",
                new Class[]{String.class, int.class, int.class});
        if (newApi) {
            CaeUtil.invokeMethod(mNetd, "setLinkLayerPreemptionPriority",
                    new Class[]{String.class, int.class, int.class},
                    new Object[] {"wlan0", uid, accPriority});
        } else {
            if (accPriority == PREEMPTION_PRIORITY_AC_VO) {
                CaeUtil.invokeMethod(mNetd, "setDscpVoiceMarked",
                        new Class[]{int.class, boolean.class},
                        new Object[]{uid, true});
            }
        }
    }

    /**
     * The protocol string reaches netd only through the new call. The fallback ignores it, so
     * voice marking on that path is not limited to one protocol.
     */
    public void setAccPriorityEnabledForProtocol(int uid, int accPriority, String protocol) {
        setupNetdInterface();

        // Try to use the new API. Fall back to the old one when it is unavailable.
        final boolean newApi = CaeUtil.isMethodAvailable(mNetd,
                "setLinkLayerPreemptionPriorityForProtocol",
                new Class[]{String.class, int.class, int.class, String.class});
        if (newApi) {
            CaeUtil.invokeMethod(mNetd, "setLinkLayerPreemptionPriorityForProtocol",
                    new Class[]{String.class, int.class, int.class, String.class},
                    new Object[] {"wlan0", uid, accPriority, protocol});
        } else {
            if (accPriority == PREEMPTION_PRIORITY_AC_VO) {
                CaeUtil.invokeMethod(mNetd, "setDscpVoiceMarked",
                        new Class[]{int.class, boolean.class},
                        new Object[]{uid, true});
            }
        }
    }

    /**
     * The fallback can report only two values: AC_VO when the uid is voice-marked, otherwise
     * DEFAULT. A null or non-Boolean reflection result also reads as DEFAULT.
     */
    public int getAccPriorityValue(int uid) {
        setupNetdInterface();

        // Try to use the new API. Fall back to the old one when it is unavailable.
        final boolean newApi = CaeUtil.isMethodAvailable(mNetd,
                "getLinkLayerPreemptionPriority",
                new Class[]{String.class, int.class});
        if (newApi) {
            return (int)CaeUtil.invokeMethod(mNetd, "getLinkLayerPreemptionPriority",
                    new Class[]{String.class, int.class}, new Object[] {"wlan0", uid});
        } else
            return Boolean.TRUE.equals(CaeUtil.invokeMethod(mNetd, "isDscpVoiceMarked",
                    new Class[]{int.class}, new Object[] {uid}))
                    ? PREEMPTION_PRIORITY_AC_VO : PREEMPTION_PRIORITY_DEFAULT;
    }

    /**
     * Works like getAccPriorityValue, except that protocol is passed only to the new call.
     */
    public int getAccPriorityValueForProtocol(int uid, String protocol) {
        setupNetdInterface();

        // Try to use the new API. Fall back to the old one when it is unavailable.
        final boolean newApi = CaeUtil.isMethodAvailable(mNetd,
                "getLinkLayerPreemptionPriorityForProtocol",
                new Class[]{String.class, int.class, String.class});
        if (newApi) {
            return (int)CaeUtil.invokeMethod(mNetd, "getLinkLayerPreemptionPriorityForProtocol",
                    new Class[]{String.class, int.class, String.class},
                    new Object[] {"wlan0", uid, protocol});
        } else
            return Boolean.TRUE.equals(CaeUtil.invokeMethod(mNetd, "isDscpVoiceMarked",
                    new Class[]{int.class}, new Object[] {uid}))
                    ? PREEMPTION_PRIORITY_AC_VO : PREEMPTION_PRIORITY_DEFAULT;
    }

    /**
     * The new call clears the priorities on wlan0; the fallback clears the voice marking through
     * clearDscpVoiceMarked, passing no argument types or values.
     */
    public void clearAccPriority() {
        setupNetdInterface();

        // Try to use the new API. Fall back to the old one when it is unavailable.
        final boolean newApi = CaeUtil.isMethodAvailable(mNetd,
                "clearLinkLayerPreemptionPriority",
                new Class[]{String.class});
        if (newApi) {
            CaeUtil.invokeMethod(mNetd, "clearLinkLayerPreemptionPriority",
                    new Class[]{String.class},
                    new Object[] {"wlan0"});
        } else {
            CaeUtil.invokeMethod(mNetd, "clearDscpVoiceMarked", null, null);
        }
    }
}
