/*
 * Stand-in for the Slardaros config SDK (com.slardaros.configsdk), which no registry serves.
 * The real SDK fetches config groups from the maker's config server and keeps them on the device.
 * This one keeps, per group, the configs it is given (updateConfig, by whoever plays the server:
 * the start or a test) and calls the observers registered for the group with them: a new
 * observer gets the configs already held, and getLocalConfigs / getBiggerLocalConfigs deliver
 * them again. Calls are serialized, so each observer sees each config once per delivery.
 */
package com.slardaros.configsdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GlobalConfigManager {
    private static final String TAG = "GlobalConfigManager";
    private static final String PHASE_UPDATE = "update";
    private static final String PHASE_LOCAL = "local";

    private static final Map<String, List<IConfigObserver>> sObservers = new LinkedHashMap<>();
    // group -> (gid -> config), in the order they came
    private static final Map<String, Map<String, JSONObject>> sConfigs = new LinkedHashMap<>();

    public static synchronized void registerObserver(Context context, String group, IConfigObserver observer) {
        sObservers.computeIfAbsent(group, g -> new ArrayList<>()).add(observer);
        for (Map.Entry<String, JSONObject> e : held(group).entrySet()) {
            observer.onConfigUpdate(e.getKey(), PHASE_LOCAL, e.getValue(), null);
        }
    }

    /** A config of the group arrives from the server: keep it (it replaces one of the same gid). */
    public static synchronized void updateConfig(Context context, String group, String gid, JSONObject config) {
        sConfigs.computeIfAbsent(group, g -> new LinkedHashMap<>()).put(gid, config);
        notifyObservers(group, gid, PHASE_UPDATE, config);
    }

    /** Delivers every config held for the group to its observers again. */
    public static synchronized void getLocalConfigs(Context context, String group) {
        for (Map.Entry<String, JSONObject> e : held(group).entrySet()) {
            notifyObservers(group, e.getKey(), PHASE_LOCAL, e.getValue());
        }
    }

    /** Delivers the configs of the group whose gid (their version) is bigger than version. */
    public static synchronized void getBiggerLocalConfigs(Context context, String group, String version) {
        for (Map.Entry<String, JSONObject> e : held(group).entrySet()) {
            if (version == null || version.isEmpty() || compareVersion(e.getKey(), version) > 0) {
                notifyObservers(group, e.getKey(), PHASE_LOCAL, e.getValue());
            }
        }
    }

    /** Forgets every observer and config, as on a fresh device. */
    public static synchronized void reset() {
        sObservers.clear();
        sConfigs.clear();
    }

    private static Map<String, JSONObject> held(String group) {
        return sConfigs.getOrDefault(group, new LinkedHashMap<>());
    }

    private static int compareVersion(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static void notifyObservers(String group, String gid, String phase, JSONObject config) {
        List<IConfigObserver> observers = sObservers.getOrDefault(group, new ArrayList<>());
        Log.d(TAG, group + " " + phase + " " + gid + " -> " + observers.size() + " observers");
        for (IConfigObserver observer : observers) {
            observer.onConfigUpdate(gid, phase, config, null);
        }
    }
}
