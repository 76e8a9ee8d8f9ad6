/*
 * Stand-in for the system's network-management service (service "network_management",
 * INetworkManagementService) with the vendor netd members that LowlatencyInterface finds by
 * reflection, which Robolectric does not provide. It keeps the link-layer preemption (AC) priority
 * it is told per interface and uid, and per protocol. Register it before the app first asks for it:
 * ShadowServiceManager.addBinderService("network_management", INetworkManagementService.class, netd).
 */
package standin;

import android.os.INetworkManagementService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkManagementService extends INetworkManagementService.Default {
    private final Map<String, Integer> mPriorities = new ConcurrentHashMap<>();

    private static String key(String iface, int uid, String protocol) {
        return iface + "/" + uid + "/" + protocol;
    }

    public void setLinkLayerPreemptionPriority(String iface, int uid, int priority) {
        mPriorities.put(key(iface, uid, null), priority);
    }

    public int getLinkLayerPreemptionPriority(String iface, int uid) {
        return mPriorities.getOrDefault(key(iface, uid, null), 0);
    }

    public void setLinkLayerPreemptionPriorityForProtocol(String iface, int uid, int priority, String protocol) {
        mPriorities.put(key(iface, uid, protocol), priority);
    }

    public int getLinkLayerPreemptionPriorityForProtocol(String iface, int uid, String protocol) {
        return mPriorities.getOrDefault(key(iface, uid, protocol), 0);
    }

    /** Clears every priority set on the interface, for all uids and protocols. */
    public void clearLinkLayerPreemptionPriority(String iface) {
        mPriorities.keySet().removeIf(k -> k.startsWith(iface + "/"));
    }
}
