/*
 * Stand-in for ByteDance's APM SDK (com.bytedance.apm), which no registry serves. The real
 * agent uploads monitor logs to the maker's servers; this one writes them to logcat.
 */
package com.bytedance.apm;

import android.util.Log;

import org.json.JSONObject;

public class ApmAgent {
    public static void monitorCommonLog(String logType, JSONObject logExtr) {
        Log.i("ApmAgent", logType + ": " + logExtr);
    }
}
