/*
 * Keeps three uplink PDCP thresholds (throughput, high loss rate, low loss rate) in Android global
 * settings, behind a process-wide singleton. updateSettings parses a JSON config and writes each
 * threshold into those settings. The getters read them back with built-in defaults, so the
 * settings store is the state shared by writers and readers. On construction it registers a
 * content observer for the config key and two of the threshold keys, then logs the current values.
 */
package com.obderel.cae.smartNetwork.qoe;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;

import com.obderel.cae.log.CaeLog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CellularQoeEvaluateObserver {
    public static final String CLOUD_CONFIG_CELLUAR_QOE_EVALUATE_SETTINGS = "cellular_qoe_evaluate_settings";
    private static final String TAG = CellularQoeEvaluateObserver.class.getSimpleName();
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile CellularQoeEvaluateObserver instance = null;
    private static final String GLOBAL_SETTINGS_PDCP_UP_THROUGHPUT_THRESHOLD = "pdcp_up_throughput_threshold";
    private static final String GLOBAL_SETTINGS_PDCP_UP_LOSS_RATAE_HIGH_THRESHOLD = "pdcp_up_loss_rate_high_threshold";
    private static final String GLOBAL_SETTINGS_PDCP_UP_LOSS_RATAE_LOW_THRESHOLD = "pdcp_up_loss_rate_low_threshold";

    /**
     * Returned by the getters when a key is unset, and written by updateSettings when the JSON
     * lacks the key.
     */
    private static final int PDCP_UP_THROUGHPUT_THRESHOLD = 1250000;
    private static final int PDCP_UP_LOSS_RATAE_HIGH_THRESHOLD = 20;
    private static final int PDCP_UP_LOSS_RATAE_LOW_THRESHOLD = 10;

    private final Context mContext;
    private final ContentResolver mContentResolver;
    private final SettingsObserver mSettingObserver;
    private final List<Uri> mSettingUris;

    /**
     * The first caller's context builds the only instance, and contexts passed later are ignored.
     * The second null check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static CellularQoeEvaluateObserver getInstance(Context context) {
        if (instance == null) {
            synchronized (CellularQoeEvaluateObserver.class) {
                if (instance == null) {
                    instance = new CellularQoeEvaluateObserver(context);
                }
            }
        }
        return instance;
    }

    private CellularQoeEvaluateObserver(Context context) {
        // Holding the application context keeps the long-lived singleton from pinning a
        // shorter-lived context.
        mContext = context.getApplicationContext();
        mContentResolver = mContext.getContentResolver();
        mSettingObserver = new SettingsObserver();
        mSettingUris = Arrays
                .asList(Settings.Global.getUriFor(CLOUD_CONFIG_CELLUAR_QOE_EVALUATE_SETTINGS),
                        Settings.Global.getUriFor(GLOBAL_SETTINGS_PDCP_UP_THROUGHPUT_THRESHOLD),
                        Settings.Global.getUriFor(GLOBAL_SETTINGS_PDCP_UP_LOSS_RATAE_HIGH_THRESHOLD));

        for (Uri uri : mSettingUris) {
            // notifyForDescendants is false, so only changes to these exact URIs reach the
            // observer.
            mContentResolver.registerContentObserver(uri, false, mSettingObserver);
        }

        dumpSettings();
    }

    /**
     * Every successful parse writes all three keys, and a key missing from the JSON is written as
     * its default. For example, {"pdcp_up_loss_rate_high_threshold":30} stores 30, 1250000 and 10.
     * Malformed JSON writes nothing and keeps earlier values, and the dump runs in both cases.
     */
    public void updateSettings(String config) {
        try {
            JSONObject jsonObject = new JSONObject(config);
            setPdcpUpThroughputThreshold(jsonObject.optInt(GLOBAL_SETTINGS_PDCP_UP_THROUGHPUT_THRESHOLD, PDCP_UP_THROUGHPUT_THRESHOLD));
            setPdcpUpLossRateHighThreshold(jsonObject.optInt(GLOBAL_SETTINGS_PDCP_UP_LOSS_RATAE_HIGH_THRESHOLD, PDCP_UP_LOSS_RATAE_HIGH_THRESHOLD));
            setPdcpUpLossRateLowThreshold(jsonObject.optInt(GLOBAL_SETTINGS_PDCP_UP_LOSS_RATAE_LOW_THRESHOLD, PDCP_UP_LOSS_RATAE_LOW_THRESHOLD));
        } catch (JSONException e) {
            CaeLog.e(TAG, "Invalid JSON config: " + e.getMessage());
        }

        dumpSettings();
    }

    public int getPdcpUpThroughputThreshold() {
        // Settings.Global.getInt falls back to the given default when the key is unset or not an
        // integer.
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_PDCP_UP_THROUGHPUT_THRESHOLD, PDCP_UP_THROUGHPUT_THRESHOLD);
    }

    public int getPdcpUpLossRateHighThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_PDCP_UP_LOSS_RATAE_HIGH_THRESHOLD, PDCP_UP_LOSS_RATAE_HIGH_THRESHOLD);
    }

    public int getPdcpUpLossRateLowThreshold() {
        return Settings.Global.getInt(mContentResolver,
                GLOBAL_SETTINGS_PDCP_UP_LOSS_RATAE_LOW_THRESHOLD, PDCP_UP_LOSS_RATAE_LOW_THRESHOLD);
    }

    public void setPdcpUpThroughputThreshold(int value) {
        Settings.Global.putInt(
                mContentResolver, GLOBAL_SETTINGS_PDCP_UP_THROUGHPUT_THRESHOLD, value);
    }

    public void setPdcpUpLossRateHighThreshold(int value) {
        Settings.Global.putInt(
                mContentResolver, GLOBAL_SETTINGS_PDCP_UP_LOSS_RATAE_HIGH_THRESHOLD, value);
    }

    public void setPdcpUpLossRateLowThreshold(int value) {
        Settings.Global.putInt(
                mContentResolver, GLOBAL_SETTINGS_PDCP_UP_LOSS_RATAE_LOW_THRESHOLD, value);
    }

    public void dumpSettings() {
        CaeLog.d(TAG, "dumpSettings: ");
        CaeLog.d(TAG, GLOBAL_SETTINGS_PDCP_UP_THROUGHPUT_THRESHOLD + "=" + getPdcpUpThroughputThreshold());
        CaeLog.d(TAG, GLOBAL_SETTINGS_PDCP_UP_LOSS_RATAE_HIGH_THRESHOLD + "=" + getPdcpUpLossRateHighThreshold());
        CaeLog.d(TAG, GLOBAL_SETTINGS_PDCP_UP_LOSS_RATAE_LOW_THRESHOLD + "=" + getPdcpUpLossRateLowThreshold());
    }

    /**
     * Constructed with no Handler, and onChange only logs, refreshing nothing, since the getters
     * read settings on every call.
     */
    private class SettingsObserver extends ContentObserver {
        public SettingsObserver() {
            super(null);
        }
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // An unknown URI is logged as an error and still falls through to the change log.
            if (!mSettingUris.contains(uri)) {
                CaeLog.e(TAG, "Unexpected settings observation: " + uri);
            }
            CaeLog.d(TAG, "Configuration changed: " + uri);
        }
    }
}
