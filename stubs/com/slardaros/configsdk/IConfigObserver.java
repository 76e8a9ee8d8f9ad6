/*
 * Stand-in for the Slardaros config SDK (com.slardaros.configsdk), which no registry serves:
 * the observer that GlobalConfigManager calls with each config of the group it watches.
 */
package com.slardaros.configsdk;

import org.json.JSONObject;

public interface IConfigObserver {
    void onConfigUpdate(String gid, String phase, JSONObject config, String path);
}
