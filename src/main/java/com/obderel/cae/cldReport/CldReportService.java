/*
 * Publishes a binder under a system service name and turns error reports into log-collection jobs.
 * Requests arrive through the binder stub or through the registered WLAN event listener. Each
 * route builds a CldSummary and a module-specific collector, then posts it to CldProcessHandler on
 * the main looper, which runs the collection and handles death tracking for callback clients.
 * One-shot reports and listener events share a per-key rate limiter. Collectors use mContext and
 * mCldCommon, and both are set only in onStartCommand.
 */
package com.obderel.cae.cldReport;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.syteto.caed.IEventListener;
import com.syteto.caed.events.CaeRoamParcel;
import com.syteto.caed.events.WlanCrashParcel;
import com.obderel.cae.cldReport.gnss.GnssLogCollector;
import com.obderel.cae.cldReport.wifi.WifiLogCollector;
import com.obderel.cae.libs.cldReport.ICldReportCallback;
import com.obderel.cae.libs.cldReport.ICldReportManager;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CldReportService extends Service {
    private static final String TAG = "CldReportService";
    private static final String SERVICE_NAME_CLD_REPORT = "cae_cld_report";
    /**
     * Message codes for CldProcessHandler. Every code except CLD_MSG_RESTORE_ALL_LOG carries an
     * AbstractLogCollector in msg.obj.
     */
    private static final int CLD_MSG_REPORT_ERROR_EVENT = 1;
    private static final int CLD_MSG_START_COLLECT = 2;
    private static final int CLD_MSG_STOP_COLLECT = 3;
    private static final int CLD_MSG_RESTORE_ALL_LOG = 4;
    private final ICldReportManager.Stub mBinder = new ICldReportManager.Stub() {
        @Override
        public void reportErrorEvent(int moduleType, int errCode, int reason, int subreason, String extrainfo) {

            // The limit is checked before anything is built, so a throttled report is dropped
            // silently with no log of its summary.
            if (isReportLimited(moduleType, errCode)) {
                return;
            }

            final CldCommon.CldSummary cldSummary = new CldCommon.CldSummary(moduleType, errCode, reason, subreason, extrainfo);
            CaeLog.i(TAG,"reportErrorEvent: " + cldSummary );

            // The one-shot path passes no callback, so the collector is never registered for death
            // tracking or found by stopCollect.
            AbstractLogCollector logCollector = null;
            switch (moduleType) {
                case 0: // wifi
                    logCollector = new WifiLogCollector(mContext, null, false, true, mCldCommon, cldSummary);
                    break;
                case 3: // gnss
                    logCollector = new GnssLogCollector(mContext, null, false, true, mCldCommon, cldSummary);
                    break;
                default:
                    CaeLog.e(TAG, "unknown module type");
            }

            if (logCollector != null) {
                // Collection is posted rather than run inline so the binder thread returns at once
                // and all collectors run one after another on the main looper.
                final Message msg = mCldProcessHandler.obtainMessage(CLD_MSG_REPORT_ERROR_EVENT, logCollector);
                mCldProcessHandler.sendMessage(msg);
            }
        }

        @Override
        public void startCollect(ICldReportCallback callback, int moduleType, int errCode, int reason, int subreason, String extrainfo, boolean isNeedUpload) {
            CaeLog.i(TAG,"startCollect: " + moduleType + " " + errCode);
            final CldCommon.CldSummary cldSummary = new CldCommon.CldSummary(moduleType, errCode, reason, subreason, extrainfo);

            IBinder iBinder = callback.asBinder();
            // This map is filled only when the handler processes CLD_MSG_START_COLLECT. The check
            // therefore rejects a callback whose earlier start has already been handled.
            if (mDeathRecipLogCollectHashMap.containsKey(iBinder) ) {
                CaeLog.e(TAG,"startCollect: " + moduleType + " " + errCode + " already started");
                return;
            }

            AbstractLogCollector logCollector = null;
            switch (moduleType) {
                case 0: // wifi
                    logCollector = new WifiLogCollector(mContext, callback, true, isNeedUpload, mCldCommon, cldSummary);
                    break;
                case 3: // gnss
                    logCollector = new GnssLogCollector(mContext, callback, true, isNeedUpload, mCldCommon, cldSummary);
                    break;
                default:
                    CaeLog.e(TAG, "unknown module type");
            }

            if (logCollector != null) {
                final Message msg = mCldProcessHandler.obtainMessage(CLD_MSG_START_COLLECT, logCollector);
                mCldProcessHandler.sendMessage(msg);
            }
        }

        @Override
        public void stopCollect(ICldReportCallback callback, int moduleType, int errCode) {
            // A collector is found only once its start message has been handled and registered it
            // under this binder.
            AbstractLogCollector logCollector = mCallbackLogCollectHashMap.get(callback.asBinder());
            if (logCollector == null) {
                CaeLog.e(TAG,"stopCollect: " + moduleType+ " " +errCode + " logcollector=" + logCollector );
                // Even with no collector, unregistering clears any death link left for this
                // binder.
                unregisterCldReportCallback(callback.asBinder());
                return;
            }
            // Queued on the same handler as the start message, so the stop is processed after any
            // start already queued ahead of it.
            final Message msg = mCldProcessHandler.obtainMessage(CLD_MSG_STOP_COLLECT, logCollector);
            mCldProcessHandler.sendMessage(msg);
        }
    };

    private Context mContext;
    private CldProcessHandler mCldProcessHandler;
    /**
     * Both maps are keyed by the client callback binder. They are filled together in
     * registerCldReportCallback and cleared together in unregisterCldReportCallback.
     */
    private final ConcurrentHashMap<IBinder, CldCbDeathRecpnt> mDeathRecipLogCollectHashMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<IBinder, AbstractLogCollector> mCallbackLogCollectHashMap = new ConcurrentHashMap<>();
    /**
     * Key is "moduleType:errCode"; the value holds the times of accepted reports in milliseconds,
     * oldest first, newest last.
     */
    private final ConcurrentHashMap<String, LinkedList<Long>> mReportLimitRecords = new ConcurrentHashMap<String, LinkedList<Long>>();

    /**
     * Static, so it keeps its value if the service object is recreated in the same process, and
     * the first restore pass with false runs only once per process.
     */
    private static boolean mIsRestored = false;
    private CldCommon mCldCommon;
    private NefidInterface mNefidInterface;
    private NefidEventListener mNefidEventListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // All message handling, and so all collection, runs on the main thread.
        mCldProcessHandler = new CldProcessHandler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CaeLog.i(TAG, "onStartCommand");
        mContext = this;
        // Each onStartCommand call publishes the binder again, rebuilds mCldCommon, queues another
        // restore and registers a new listener.
        ServiceManager.addService(SERVICE_NAME_CLD_REPORT, mBinder);
        mCldCommon = new CldCommon(mContext);
        Message msg = mCldProcessHandler.obtainMessage(CLD_MSG_RESTORE_ALL_LOG);
        mCldProcessHandler.sendMessage(msg);

        mNefidInterface = NefidInterface.getInstance(mContext);
        mNefidEventListener = new  NefidEventListener();
        mNefidInterface.registerNefidEventListener((mNefidEventListener));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        CaeLog.i(TAG, "onBind");
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CaeLog.i(TAG,"onDestroy");
        mNefidInterface.unregisterNefidEventListener(mNefidEventListener);
    }

    class CldProcessHandler extends Handler {
        public CldProcessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // For CLD_MSG_RESTORE_ALL_LOG msg.obj is null; the cast still succeeds and the
            // variable is not used in that case.
            AbstractLogCollector logCollector = (AbstractLogCollector) msg.obj;
            switch (msg.what) {
                case CLD_MSG_REPORT_ERROR_EVENT:
                    logCollector.collectAndUploadLog();
                    break;
                case CLD_MSG_START_COLLECT:
                    // Registering before collecting lets a client death during collection find and
                    // stop this collector.
                    registerCldReportCallback(logCollector.mCallback.asBinder(), logCollector);
                    logCollector.collectAndUploadLog();
                    break;
                case CLD_MSG_STOP_COLLECT:
                    logCollector.setOnStoped(true);
                    unregisterCldReportCallback(logCollector.mCallback.asBinder());
                    break;
                case CLD_MSG_RESTORE_ALL_LOG:
                    // The returned value is a delay in seconds. Example: the first pass (false)
                    // returns 30, so the restore is queued again after 30000 ms. The flag then
                    // becomes true, and the second pass gets true and queues nothing further.
                    final int reInitDuration = mCldCommon.initAllModuleLogMasks(mIsRestored);
                    if (reInitDuration > 0 && ! mIsRestored) {
                        Message msgRestore = mCldProcessHandler.obtainMessage(CLD_MSG_RESTORE_ALL_LOG);
                        mCldProcessHandler.sendMessageDelayed(msgRestore, reInitDuration * 1000L);
                    }
                    mIsRestored = true;
                    break;
                default:
                    CaeLog.e(TAG,"unknown report type");
            }
        }
    }


    /**
     * Tied to a single client binder; when that client process dies it stops the client's
     * collector and removes both map entries.
     */
    class CldCbDeathRecpnt implements IBinder.DeathRecipient {
        private final IBinder mClientBinder;

        CldCbDeathRecpnt(IBinder iBinder) {
            mClientBinder = iBinder;
        }

        @Override
        public void binderDied() {
            // The collector can be absent if stopCollect has already unregistered this binder.
            final AbstractLogCollector logCollector = mCallbackLogCollectHashMap.get(mClientBinder);
            if (logCollector != null) {
                CaeLog.i(TAG,"Binder is dead, :" + mClientBinder + " logCollector summery=" + logCollector.mSummary.toString());
                logCollector.setOnStoped(true);
            }

            unregisterCldReportCallback(mClientBinder);
        }
    }

    private void registerCldReportCallback(IBinder iBinder, AbstractLogCollector logCollector) {
        CaeLog.d(TAG, "registerCldReportCallback logCollector=" + logCollector + " iBinder=" + iBinder);
        CldCbDeathRecpnt cldCbDeathRecpnt = null;
        try {
            cldCbDeathRecpnt = new CldCbDeathRecpnt(iBinder);
            // linkToDeath throws if the binder is already dead. Nothing is then stored, but the
            // caller still runs collectAndUploadLog.
            iBinder.linkToDeath(cldCbDeathRecpnt, 0);
        } catch (RemoteException ex) {
            CaeLog.e(TAG,"registerCldReportCallback exception! :" + ex);
            return;
        }

        mDeathRecipLogCollectHashMap.put(iBinder, cldCbDeathRecpnt);
        mCallbackLogCollectHashMap.put(iBinder, logCollector);
    }

    private void unregisterCldReportCallback(IBinder binder) {
        CaeLog.d(TAG,"unregisterCldReportCallback iBinder="+binder);

        if (mDeathRecipLogCollectHashMap.containsKey(binder)) {
            CldCbDeathRecpnt cldCbDeathRecpnt = mDeathRecipLogCollectHashMap.get(binder);
            if (cldCbDeathRecpnt != null) {
                // Unlinking keeps a later death of this client from invoking the recipient again
                // after it has been removed.
                binder.unlinkToDeath(cldCbDeathRecpnt, 0);
            }
            mDeathRecipLogCollectHashMap.remove(binder);
        }

        // Removed whether or not a death recipient was found, so a collector stored without a link
        // is still dropped.
        mCallbackLogCollectHashMap.remove(binder);
    }

    /**
     * Throttles reports per module and error code. Example with accepted reports at 0 s, 10 s and
     * 20 s: a call at 22 s is refused by the 5 s rule, and a call at 30 s is refused by the hourly
     * cap. A call at 3600.001 s prunes the 0 s entry and is accepted. Refused calls record no
     * timestamp.
     */
    private boolean isReportLimited(int moduleType, int errCode) {

        final String key = moduleType + ":" + errCode;
        final long curTimeMillis = System.currentTimeMillis();

        // computeIfAbsent gives every caller with the same key the same list, and that list is
        // then used as the lock.
        final LinkedList<Long> queriReportQueue = mReportLimitRecords.computeIfAbsent(key, k -> new LinkedList<>());
        synchronized (queriReportQueue) {
            //check if the last report is in 5 seconds, if so, never report
            if (!queriReportQueue.isEmpty()) {
                final long lastReportTime = queriReportQueue.getLast();
                // Only the most recent accepted report is compared, not every entry in the list.
                if (curTimeMillis - lastReportTime < 5000L) {
                    CaeLog.i(TAG, "moduleType=" + moduleType + ", errCode=" + errCode
                            + " hit 2 times in " + 5L + " secs limit");
                    return true;
                }
            }
        }
        synchronized (queriReportQueue) {
            //remove the timestamps older than the one-hour window
            for (Iterator<Long> it = queriReportQueue.iterator(); it.hasNext();) {
                final long timeElem = it.next();
                // An entry exactly 3600000 ms old is kept, because the test is strictly greater.
                if (curTimeMillis - timeElem > 3600000L) {
                    it.remove();
                }
            }
        }
        synchronized (queriReportQueue) {
            //allow at most 3 reports within the one-hour window
            final int queriNumHit = queriReportQueue.size();
            if (queriNumHit >= 3) {
                CaeLog.i(TAG, "moduleType=" + moduleType + ", errCode=" + errCode
                        + " hit 3 times in 3600 secs limit");
                return true;
            }
            queriReportQueue.add(curTimeMillis);
        }

        return false;
    }

    private final class NefidEventListener extends IEventListener.Stub {

        /**
         * Roam failures with these reasons are skipped before the rate limiter, so they use none
         * of its quota.
         */
        private final Set<String> IGNORED_ROAMFAIL_REASONS = new HashSet<>(
            Arrays.asList("HOST ABORTED", "NO AP FOUND", "NO CANDIDATE FOUND",
                        "No AP found on final BMISS", "No Candidate AP found on final BMISS",
                        "SCAN CANCEL", "SCAN NOT STARTED", "CURRENT AP STILL OK"));

        @Override
        public void OnRecvWlanCrashEvent(WlanCrashParcel wlanCrash) {
            CaeLog.i(TAG, "OnRecvWlanCrashEvent: reason:" + wlanCrash.reason +
                           " subreason:" + wlanCrash.sub_reason +
                           " rddm_sfr_info:" + wlanCrash.rddm_sfr_info +
                           " host_pm_state_str" + wlanCrash.host_pm_state_str);

            // module 0 (wifi), error code 6 (driver crash)
            if (isReportLimited(0, 6)) {
                return;
            }

            // The crash reason becomes the summary reason; subreason is fixed at 0 and the RDDM
            // SFR text is the extra info.
            final CldCommon.CldSummary cldSummary = new CldCommon.CldSummary(0, 6,
                    wlanCrash.reason, 0, wlanCrash.rddm_sfr_info);
            AbstractLogCollector logCollector = new WifiLogCollector(mContext, null, false, true, mCldCommon, cldSummary);

            final Message msg = mCldProcessHandler.obtainMessage(CLD_MSG_REPORT_ERROR_EVENT, logCollector);
            mCldProcessHandler.sendMessage(msg);
        }

        @Override
        public void OnRecvCaeRoamEvent(CaeRoamParcel caeRoam) {
            CaeLog.i(TAG, "OnRecvCaeRoamEvent, " + caeRoam.trigger_reason + ", "
                           + caeRoam.trigger_rssi + ", " + caeRoam.scan_type + ", "
                           + caeRoam.result_status + ", " + caeRoam.fail_reason);

            // A null fail_reason is not in the ignore set, so such roam events still go on to the
            // rate limiter.
            if (caeRoam.fail_reason != null && IGNORED_ROAMFAIL_REASONS.contains(caeRoam.fail_reason)) {
                return;
            }

            // module 0 (wifi), error code 7 (roam failure)
            if (isReportLimited(0, 7)) {
                return;
            }

            // Only the failure text is kept; reason and subreason are 0, and the trigger, RSSI and
            // scan fields are only logged.
            final CldCommon.CldSummary cldSummary = new CldCommon.CldSummary(0, 7,
                    0, 0, caeRoam.fail_reason);
            AbstractLogCollector logCollector = new WifiLogCollector(mContext, null, false, true, mCldCommon, cldSummary);

            final Message msg = mCldProcessHandler.obtainMessage(CLD_MSG_REPORT_ERROR_EVENT, logCollector);
            mCldProcessHandler.sendMessage(msg);
        }
    }
}
