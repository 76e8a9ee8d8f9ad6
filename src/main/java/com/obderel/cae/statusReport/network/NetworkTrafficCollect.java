package com.obderel.cae.statusReport.network;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.obderel.cae.log.CaeLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures the cellular data used, in total and per application, while the device stays
 * on the cellular network after a Wi-Fi to cellular handover.
 */
public class NetworkTrafficCollect {
    private static final String TAG = "NetworkHandoverMetrics";

    private final Context mContext;
    private final TelephonyManager mTelephonyManager;
    private long mStartTime;
    private boolean mCollecting = false;

    public NetworkTrafficCollect(Context context) {
        mContext = context;
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public boolean isCollecting() {
        return mCollecting;
    }

    public void startQueryNetworkTraffic(int subId) {
        mStartTime = System.currentTimeMillis();
        mCollecting = true;
    }

    public DataUsage stopQueryNetworkTraffic(int subId) {
        DataUsage usage = new DataUsage();
        if (!mCollecting) {
            return usage;
        }
        mCollecting = false;
        final long endTime = System.currentTimeMillis();
        usage.dwellTime = endTime - mStartTime;
        NetworkStatsManager statsManager = mContext.getSystemService(NetworkStatsManager.class);
        if (statsManager == null) {
            return usage;
        }
        PackageManager pm = mContext.getPackageManager();
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        try (NetworkStats stats = statsManager.querySummary(ConnectivityManager.TYPE_MOBILE,
                mTelephonyManager.createForSubscriptionId(subId).getSubscriberId(),
                mStartTime, endTime)) {
            while (stats.getNextBucket(bucket)) {
                long bytes = bucket.getRxBytes() + bucket.getTxBytes();
                String packageName = pm.getNameForUid(bucket.getUid());
                if (packageName == null) {
                    packageName = Integer.toString(bucket.getUid());
                }
                usage.dataUsage += bytes;
                usage.appDataUsage.merge(packageName, bytes, Long::sum);
            }
        } catch (Exception e) {
            CaeLog.e(TAG, "query network traffic failed: " + e.getMessage());
        }
        return usage;
    }

    public class DataUsage {
        private long dwellTime;
        private long dataUsage;
        private final Map<String, Long> appDataUsage = new HashMap<>();

        public long getDwellTime() {return dwellTime;}
        public long getDataUsage() {return dataUsage;}
        public Map<String, Long> getAppDataUsage() {return appDataUsage;}
    }
}
