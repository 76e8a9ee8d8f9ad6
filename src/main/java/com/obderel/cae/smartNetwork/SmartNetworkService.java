/*
 * Runs the smart-network service: it builds the throughput, QoE, multipath, handover, secondary
 * Wi-Fi and adapter components, and exposes them to other processes as binder stubs. onCreate
 * creates every object, each optional feature behind a boolean resource flag. onStartCommand then
 * publishes the stubs through ServiceManager, checking the same flags again, so a stub is only
 * added when onCreate built it. Throughput callbacks from ThroughputCalculation fan out to remote
 * listeners in a RemoteCallbackList and to in-process listeners in a copy-on-write set. Wi-Fi
 * connection updates go to a Messenger delivered by a start intent. Separately, the service writes
 * captive portal URLs into Settings.Global from an MCC, taken first from the most common MCC among
 * visible cells and otherwise from an active subscription's network operator.
 */
package com.obderel.cae.smartNetwork;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.provider.Settings;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obderel.cae.R;
import com.obderel.cae.libs.network.ICaeNetworkHandoverListener;
import com.obderel.cae.libs.network.ICaeNetworkHandoverManager;
import com.obderel.cae.libs.wifi.ICaeSmartNetworkManager;
import com.obderel.cae.libs.wifi.ICaeWifiAdapter;
import com.obderel.cae.libs.wifi.ICaeWifiLinkThroughputListener;
import com.obderel.cae.libs.wifi.ISecondaryWifiCallback;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.L4NetEvaluate.L4NetEvaluate;
import com.obderel.cae.smartNetwork.fastReconnect.WifiFastReconnectManager;
import com.obderel.cae.smartNetwork.multipath.MultiPathManager;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;
import com.obderel.cae.smartNetwork.networkHandover.NetworkHandoverManager;
import com.obderel.cae.smartNetwork.qoe.NetworkQoEMonitor;
import com.obderel.cae.smartNetwork.secondaryWifi.SecondaryWifiManager;
import com.obderel.cae.smartNetwork.throughtput.InternalThroughputListener;
import com.obderel.cae.smartNetwork.throughtput.ThroughputCalculation;
import com.obderel.cae.smartNetwork.throughtput.ThroughputCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The binder stubs are non-static inner classes, so they read the managers stored in this
 * service's fields; those fields are filled in onCreate, which must run before any stub call.
 */
public class SmartNetworkService extends Service {

    private static final String TAG = SmartNetworkService.class.getSimpleName();
    /**
     * Name under which mCaeSmartNetworkService is added to ServiceManager on every onStartCommand.
     */
    private static final String SERVICE_NAME = "cae_wifi";

    private static final String SERVICE_NAME_CAE_WIFI_ADAPTER = "cae_wifi_adapter";

    /**
     * Fallback written by saveUrlForCaptivePortal when the cn HTTP setting is empty or missing,
     * which is used for MCC_CHINESE and for an unknown MCC.
     */
    private static final String DEFAULT_CAPTIVE_PORTAL_HTTP_URLS =
            "http://connectivitycheck-cn.example/generate_204";
    private static final String DEFAULT_CAPTIVE_PORTAL_HTTPS_URLS =
            "https://connectivitycheck-cn.example/generate_204";

    /**
     * Fallback used for any other MCC when the global HTTP setting is empty or missing.
     */
    private static final String DEFAULT_CAPTIVE_PORTAL_GLOBAL_HTTP_URLS =
            "http://connectivitycheck-global.example/generate_204";

    private static final String DEFAULT_CAPTIVE_PORTAL_GLOBAL_HTTPS_URLS =
            "https://connectivitycheck-global.example/generate_204";

    /**
     * Default for getIntExtra, so a start intent without the boot extra takes the messenger branch
     * of onStartCommand.
     */
    public static final int UNKNOW_BOOT_COMPLETED = -1;
    public static final int FROM_BOOT_COMPLETED = 1;

    public static final String BOOT_COMPLETED_EXTRA = "boot_completed";

    private static final String SERVICE_NAME_NETWORK_HANDOVER = "cae_handover";

    /**
     * MCC_UNKNOW matches the -1 that getMcc returns when no MCC is found, so an unknown location
     * is handled in the same branch as MCC_CHINESE.
     */
    private static final int MCC_CHINESE = 460;
    private static final int MCC_UNKNOW = -1;

    private Context mContext;
    private ContentResolver mResolver;
    private CloudBinder mCloudBinder;
    private CloudConfigParseAndSave mCloudConfigParseAndSave;
    /**
     * Set by any non-boot start intent and null until then; while it is null, the connection info
     * and state sends do nothing.
     */
    private Messenger mMessenger;
    private TelephonyManager mTelephonyManager;
    /**
     * Created in onCreate, then both returned from onBind and registered under SERVICE_NAME.
     */
    private CaeSmartNetworkService mCaeSmartNetworkService;

    /**
     * Only created when the wifi adapter flag is set, together with mNefidInterface, which its
     * methods use.
     */
    private CaeWifiAdapterService mCaeWifiAdapter;

    /**
     * Only created when the handover flag is set, together with mFusionHandoverManager, which it
     * delegates to.
     */
    private NetworkHandoverService mNetworkHandoverService;

    /**
     * Remote throughput listeners. Dispatch must sit between beginBroadcast and finishBroadcast,
     * and the list drops listeners whose process has died.
     */
    private final RemoteCallbackList<ICaeWifiLinkThroughputListener> mRegisteredWifiListeners =
            new RemoteCallbackList<>();
    private SmartNetworkPolicyManager mLowLatencyNetworkPolicyManager;
    private WifiFastReconnectManager mFastReconnectManager;
    private MultiPathManager mMultiPathManager;
    private NetworkQoEMonitor mNetworkQoEMonitor;
    private ThroughputCalculation mThroughputCalculation;
    private NetworkHandoverManager mFusionHandoverManager;
    private SecondaryWifiManager mSecondaryWifiManager;

    private L4NetEvaluate mL4NetEvaluate;

    private NefidInterface mNefidInterface;

    /**
     * Outside a binder transaction, getCallingUid returns this process's own uid. Within the
     * stubs, only the secondary Wi-Fi request and release calls, releaseAll and the two adapter
     * setters call this check.
     */
    private void enforceSystemUid() {
        if (Binder.getCallingUid() != Process.SYSTEM_UID) {
            throw new SecurityException("Only system UID allowed");
        }
    }

    /**
     * mContext, mResolver and mTelephonyManager are set first because the receiver,
     * disablePrivateDnsMode and the MCC lookup all read them.
     */
    @Override
    public void onCreate() {
        mContext = this;
        mResolver = this.getContentResolver();
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        // Both actions lead to the same MCC lookup and captive portal rewrite in SimStateReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_SIM_CARD_STATE_CHANGED);
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        SimStateReceiver simStateReceiver = new SimStateReceiver();
        registerReceiver(simStateReceiver, filter);

        CaeLog.e(TAG, "onCreate new CloudConfigParseAndSave");
        // The parser is given the service itself, and CloudBinder is built on top of the parser.
        mCloudConfigParseAndSave = new CloudConfigParseAndSave(mContext, this);
        mCloudBinder = new CloudBinder(mContext, mCloudConfigParseAndSave);
        mLowLatencyNetworkPolicyManager = new SmartNetworkPolicyManager(mContext);
        startFastReconnectService();
        //set private dns mode to off.
        disablePrivateDnsMode();

        // This must exist before mCaeSmartNetworkService is used, because the stub's throughput
        // getters read from it directly.
        mThroughputCalculation =
                new ThroughputCalculation(mContext, new ThroughputCallback() {
                    @Override
                    public void onThroughputChanged(int downloadThroughput, int throughputJitter, float throughputJitterWeight) {
                        // beginBroadcast returns the number of live listeners. Each call has its
                        // own try block, so a RemoteException from one dead listener is logged and
                        // the rest are still notified.
                        final int registeredWifiListeners =
                                mRegisteredWifiListeners.beginBroadcast();
                        for (int i = 0; i < registeredWifiListeners; i++) {
                            try {
                                mRegisteredWifiListeners
                                        .getBroadcastItem(i)
                                        .onThroughputReported(downloadThroughput, throughputJitter, throughputJitterWeight);
                            } catch (RemoteException e) {
                                CaeLog.e(TAG, "onThroughputChanged error, e = " + e.toString());
                            }
                        }
                        // finishBroadcast has to follow every beginBroadcast; without it, the next
                        // beginBroadcast on this list throws IllegalStateException.
                        mRegisteredWifiListeners.finishBroadcast();
                        // The set is created when its field is declared and iterates over a
                        // snapshot, so a register or unregister during this loop does not throw
                        // ConcurrentModificationException.
                        if (mInternalThroughputListener != null && mInternalThroughputListener.size() > 0) {
                            for (InternalThroughputListener internalThroughputListener : mInternalThroughputListener) {
                                internalThroughputListener.onThroughputChanged(downloadThroughput, throughputJitter, throughputJitterWeight);
                            }
                        } else {
                            CaeLog.d(TAG, "No registered InternalThroughputListener or list is empty");
                        }
                    }

                    // Same fan-out for the secondary link. It returns early when no internal
                    // listener exists, and each internal call is wrapped so that one listener
                    // failing does not stop the rest.
                    @Override
                    public void onSecondaryThroughputChanged(int downloadThroughput, int jitter, float weight) {
                        final int registeredWifiListeners = mRegisteredWifiListeners.beginBroadcast();
                        for (int i = 0; i < registeredWifiListeners; i++) {
                            try {
                                mRegisteredWifiListeners
                                        .getBroadcastItem(i)
                                        .onSecondaryThroughputReported(downloadThroughput, jitter, weight);
                            } catch (RemoteException e) {
                                CaeLog.e(TAG, "onSecondaryThroughputChanged error, e = " + e);
                            }
                        }
                        mRegisteredWifiListeners.finishBroadcast();
                        
                        if (mInternalThroughputListener == null || mInternalThroughputListener.isEmpty()) {
                            CaeLog.d(TAG, "No registered InternalThroughputListener or list is empty");
                            return;
                        }

                        for (InternalThroughputListener listener : mInternalThroughputListener) {
                            try {
                                listener.onSecondaryThroughputChanged(downloadThroughput, jitter, weight);
                            } catch (Exception e) {
                                CaeLog.e(TAG, "Error calling onSecondaryThroughputChanged for InternalThroughputListener, error: ", e);
                            }
                        }
                    }

                    // Connection info and state are not sent to the throughput listeners; they
                    // only go through mMessenger.
                    @Override
                    public void onWifiConnectInfoChanged(Bundle wifiConnectInfo) {
                        sendMessageConnectionInfo(wifiConnectInfo);
                    }

                    @Override
                    public void onWifiConnectStateChanged(int state) {
                        sendMessageConnectionState(state);
                    }
                });

        mCaeSmartNetworkService = new CaeSmartNetworkService();

        mNetworkQoEMonitor = new NetworkQoEMonitor(mContext, this);

        // The multipath manager gets the QoE monitor, which is why mNetworkQoEMonitor is created
        // just before it.
        if (isMultiPathSupported(mContext)) {
            CaeLog.d(TAG,"start up multipath feature.");
            mMultiPathManager = MultiPathManager.getInstance();
            mMultiPathManager.init(mContext, mNetworkQoEMonitor);
        }

        // onStartCommand checks the same flag before it registers mNetworkHandoverService.
        if (isNetworkHandoverSupported(mContext)) {
            CaeLog.d(TAG,"start up network handover feature.");
            mFusionHandoverManager = NetworkHandoverManager.getInstance(mContext, this);
            mNetworkHandoverService = new NetworkHandoverService();
        }

        mSecondaryWifiManager = new SecondaryWifiManager(mContext);

        mL4NetEvaluate = L4NetEvaluate.getInstance(mContext);

        // The adapter stub calls mNefidInterface, so both are created under the same flag.
        if (isWifiAdapterSupported(mContext)) {
            mNefidInterface = NefidInterface.getInstance(mContext);
            mCaeWifiAdapter = new CaeWifiAdapterService();
        }
    }

    /**
     * Writes each of the two URL keys on its own: a non-empty value is stored as given, while null
     * or "" stores the default. Example: Http set and Https null writes Http to the http key and
     * defaultUrlHttps to the https key.
     */
    private void saveUrlForCaptivePortal(String Http, String Https, String defaultUrlHttp,
            String defaultUrlHttps) {
        if (!TextUtils.isEmpty(Http)) {
            Settings.Global.putString(mContext.getContentResolver(),
                    "captive_portal_http_url", Http);
        } else {
            Settings.Global.putString(mContext.getContentResolver(),
                    "captive_portal_http_url", defaultUrlHttp);
        }
        if (!TextUtils.isEmpty(Https)) {
            Settings.Global.putString(mContext.getContentResolver(),
                    "captive_portal_https_url", Https);
        } else {
            Settings.Global.putString(mContext.getContentResolver(),
                    "captive_portal_https_url", defaultUrlHttps);
        }
    }

    /**
     * MCC_CHINESE or MCC_UNKNOW reads the cn override keys with the cn defaults; any other value,
     * such as 262, reads the global keys with the global defaults. It always returns true.
     */
    private boolean setCaptivePortalUrl(int mcc) {
        if (mcc == MCC_CHINESE || mcc == MCC_UNKNOW) {
            String captivePortalHttpUrl = Settings.Global.getString(mContext.getContentResolver(),
                    "captive_portal_cn_http_url");
            String captivePortalHttpsUrl = Settings.Global.getString(mContext.getContentResolver(),
                    "captive_portal_cn_https_url");
            saveUrlForCaptivePortal(captivePortalHttpUrl, captivePortalHttpsUrl,
                    DEFAULT_CAPTIVE_PORTAL_HTTP_URLS, DEFAULT_CAPTIVE_PORTAL_HTTPS_URLS);
        } else {
            String captivePortalHttpUrl = Settings.Global.getString(mContext.getContentResolver(),
                    "captive_portal_global_http_url");
            String captivePortalHttpsUrl = Settings.Global.getString(mContext.getContentResolver(),
                    "captive_portal_global_https_url");
            saveUrlForCaptivePortal(captivePortalHttpUrl, captivePortalHttpsUrl,
                    DEFAULT_CAPTIVE_PORTAL_GLOBAL_HTTP_URLS, DEFAULT_CAPTIVE_PORTAL_GLOBAL_HTTPS_URLS);
        }

        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A start flagged as boot completed refreshes the captive portal URLs;
        // any other start delivers the messenger for connection updates.
        CaeLog.d(TAG, "onStartCommand");
        // A null intent skips both branches but still registers the binders below.
        if (intent != null) {
            if (intent.getIntExtra(BOOT_COMPLETED_EXTRA, UNKNOW_BOOT_COMPLETED) ==
                    FROM_BOOT_COMPLETED) {
                int mcc = getMcc();
                CaeLog.i(TAG, "received boot completed,get mcc:" + mcc);
                setCaptivePortalUrl(mcc);
            } else {
                // Every non-boot start replaces the messenger, with null if the extra is absent.
                mMessenger = intent.getParcelableExtra("MESSENGER");
                CaeLog.i(TAG, "received UserAwareService messenger :" + mMessenger);
            }
        }
        // This runs on every start, so the same binder objects are added again under the same
        // names.
        ServiceManager.addService(SERVICE_NAME, mCaeSmartNetworkService);
        if (isNetworkHandoverSupported(mContext)) {
            CaeLog.d(TAG, "add network handover binder service.");
            ServiceManager.addService(SERVICE_NAME_NETWORK_HANDOVER, mNetworkHandoverService);
        }

        if (isWifiAdapterSupported(mContext)) {
            CaeLog.d(TAG, "add wifi adapter binder service.");
            ServiceManager.addService(SERVICE_NAME_CAE_WIFI_ADAPTER, mCaeWifiAdapter);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Only the main stub is reachable by binding; the handover and adapter stubs are published
     * only through ServiceManager.
     */
    @Override
    public IBinder onBind(Intent intent) {
        CaeLog.d(TAG, "onBind");
        return mCaeSmartNetworkService;
    }

    /**
     * Sends message code 1 carrying the bundle as its data. A RemoteException is printed and not
     * rethrown, so the throughput callback that triggered the send carries on.
     */
    private void sendMessageConnectionInfo(Bundle connectInfo) {
        Message msg = null;
        if (mMessenger != null) {
            try {
                msg = Message.obtain(null, 1);
                msg.setData(connectInfo);
                mMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends message code 4 with the state in arg1, and skips the send when no messenger has been
     * delivered.
     */
    private void sendMessageConnectionState(int state) {
        Message msg = null;
        if (mMessenger != null) {
            try {
                msg = Message.obtain(null, 4);
                msg.arg1 = state;
                mMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The throughput queries return ThroughputCalculation's current values, as a pull counterpart
     * to the pushed callbacks. Secondary Wi-Fi work is delegated to mSecondaryWifiManager.
     */
    public class CaeSmartNetworkService extends ICaeSmartNetworkManager.Stub {
        @Override
        public void registerLinkThroughputListener(ICaeWifiLinkThroughputListener listener) {
            // RemoteCallbackList keys entries by the listener's binder, so registering the same
            // listener again replaces its entry rather than adding a second one.
            mRegisteredWifiListeners.register(listener);
        }

        @Override
        public void unregisterLinkThroughputListener(ICaeWifiLinkThroughputListener listener) {
            mRegisteredWifiListeners.unregister(listener);
        }

        @Override
        public int getLinkThroughput() {
            return mThroughputCalculation.getThroughput();
        }

        @Override
        public int getLinkThroughputJitter() {
            return mThroughputCalculation.getThroughputJitter();
        }

        @Override
        public float getLinkThroughputJitterWeight() {
            return mThroughputCalculation.getThroughputJitterWeight();
        }

        @Override
        public void requestSecondaryWifi(String bssid, String ssid, String capabilities, String password, ISecondaryWifiCallback callback)
                throws RemoteException {
            // The check runs before logging, so a rejected caller gets a SecurityException and
            // leaves no log entry.
            enforceSystemUid();
            CaeLog.d(TAG, "requestSecondaryWifi called. SSID = " + ssid);
            mSecondaryWifiManager.requestSecondaryWifi(bssid, ssid, capabilities, password, callback);
        }

        @Override
        public void releaseSecondaryWifi(ISecondaryWifiCallback cb) throws RemoteException {
            enforceSystemUid();
            CaeLog.d(TAG, "releaseSecondaryWifi called. ");
            mSecondaryWifiManager.releaseSecondaryWifi(cb);
        }

        @Override
        public void registerSecondaryWifiListener(ISecondaryWifiCallback callback) {
            mSecondaryWifiManager.registerSecondaryWifiListener(callback);
            CaeLog.d(TAG, "registerSecondaryWifiListener called.");
        }

        @Override
        public void unregisterSecondaryWifiListener(ISecondaryWifiCallback callback) {
            mSecondaryWifiManager.unregisterSecondaryWifiListener(callback);
            CaeLog.d(TAG, "unregisterSecondaryWifiListener called.");
        }

        @Override
        public void releaseAll() throws RemoteException {
            enforceSystemUid();
            CaeLog.d(TAG, "releaseAll called.");
            mSecondaryWifiManager.releaseAll();
        }

        @Override
        public String getCurrentSecondarySsid() throws RemoteException {
            String result = mSecondaryWifiManager.getCurrentSecondarySsid();
            CaeLog.d(TAG, "getCurrentSecondarySsid called. Result: " + result);
            return result;
        }
    }

    /**
     * Counts how often each MCC string appears among all visible cells and returns the most
     * frequent one. Example: cells with MCCs A, A and B return A. It returns null when the cell
     * list is null or when no cell yields an MCC. On a tie, the winner depends on HashMap
     * iteration order.
     */
    protected String getLocationMcc() {
        List<CellInfo> allCellInfo = mTelephonyManager.getAllCellInfo();

        if (allCellInfo == null) {
            CaeLog.i(TAG, "CellInfo is null");
            return null;
        }

        Map<String, Integer> countryCodeMap = new HashMap<>();
        for (CellInfo cellInfo : allCellInfo) {
            String countryCode = getMccFromCellInfo(cellInfo);
            if (countryCode != null) {
                int count = countryCodeMap.getOrDefault(countryCode, 0) + 1;
                countryCodeMap.put(countryCode, count);
            }
        }

        if (countryCodeMap.size() > 0) {
            // Collections.max compares entries by their count only.
            Map.Entry<String, Integer> maxEntry = Collections.max(countryCodeMap.entrySet(), (entry1, entry2) -> entry1.getValue()
                    .compareTo(entry2.getValue()));

            return maxEntry.getKey();
        }
        return null;
    }


    /**
     * Each radio type has its own CellIdentity class. The NR branch needs an extra cast because
     * CellInfoNr returns the generic CellIdentity type. Any other CellInfo subtype yields null and
     * is not counted.
     */
    private String getMccFromCellInfo(CellInfo cellInfo) {
        String mcc = null;

        if (cellInfo instanceof CellInfoGsm) {
            mcc = ((CellInfoGsm) cellInfo).getCellIdentity().getMccString();
        } else if (cellInfo instanceof CellInfoLte) {
            mcc = ((CellInfoLte) cellInfo).getCellIdentity().getMccString();
        } else if (cellInfo instanceof CellInfoWcdma) {
            mcc = ((CellInfoWcdma) cellInfo).getCellIdentity().getMccString();
        } else if (cellInfo instanceof CellInfoTdscdma) {
            mcc = ((CellInfoTdscdma) cellInfo).getCellIdentity().getMccString();
        } else if (cellInfo instanceof CellInfoNr) {
            mcc = ((CellIdentityNr) ((CellInfoNr) cellInfo).getCellIdentity()).getMccString();
        }

        return mcc;
    }
    /**
     * Prefers the location majority MCC. Otherwise it takes the first active subscription with a
     * non-empty network operator string and parses that string's first three characters; for
     * example, "12345" gives 123. It returns -1 when there are no subscriptions or none has an
     * operator.
     */
    private int getMcc() {
        String mcc = getLocationMcc();
        if (!TextUtils.isEmpty(mcc)) {
            CaeLog.i(TAG, "Return location mcc: " + mcc);
            return Integer.parseInt(mcc);
        }
        SubscriptionManager subscriptionManager =  SubscriptionManager.from(mContext);
        List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        if (subscriptionInfoList == null)
            return -1;
        for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
            int subId = subscriptionInfo.getSubscriptionId();
            TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(
                    Context.TELEPHONY_SERVICE);
            // Scopes the operator query to this one subscription, not the default one.
            TelephonyManager telephonyManagerBySubId = telephonyManager.createForSubscriptionId(
                    subId);
            String mccMnc = telephonyManagerBySubId.getNetworkOperator();
            if (!TextUtils.isEmpty(mccMnc)) {
                int operatorMcc = Integer.parseInt(mccMnc.substring(0, 3));
                CaeLog.i(TAG, "return MccMncOverrideInfo mcc=" + operatorMcc);
                return operatorMcc;
            }
        }
        return -1;
    }

    /**
     * Same lookup and URL rewrite as the boot and SIM broadcasts, available to callers outside the
     * receiver.
     */
    public void updateUrl() {
        int mcc = getMcc();
        CaeLog.i(TAG, "updateUrl, get mcc:" + mcc);
        setCaptivePortalUrl(mcc);
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread, and the MCC lookup runs
     * there too.
     */
    public class SimStateReceiver extends BroadcastReceiver {
        public SimStateReceiver(){

        }
        @Override
        public void onReceive(Context context,Intent intent){
            String action = intent.getAction();
            // The action is checked again even though the filter already limits delivery to these
            // two actions.
            if (Intent.ACTION_BOOT_COMPLETED.equals(action) ||
                    TelephonyManager.ACTION_SIM_CARD_STATE_CHANGED.equals(action)) {
                int mcc = getMcc();
                CaeLog.i(TAG, "received action : " + intent.getAction() + " mcc:" + mcc);
                setCaptivePortalUrl(mcc);
            }
        }
    }

    /**
     * Runs on every onCreate, so the global setting is written back to "off" each time the service
     * is created.
     */
    private void disablePrivateDnsMode() {
        Settings.Global.putString(mResolver, "private_dns_default_mode", "off");
    }

    /**
     * These pass-through setters give the config unchanged to ThroughputCalculation, which does
     * the parsing. They need onCreate to have run, because mThroughputCalculation is null until
     * then.
     */
    public void updateThroughputPredictionFormula(String configs) {
        mThroughputCalculation.updateThroughputFormulaConfigs(configs);
    }

    public void updateThroughputPredictionFormula2(String configs) {
        mThroughputCalculation.updateThroughputFormulaConfigs2(configs);
    }

    public void updateThroughputJitterPredictionFormula(String configs) {
        mThroughputCalculation.updateThroughputJitterSegmentConfigs(configs);
    }

    public void updateThroughputJitterWeightProportion(float configs) {
        mThroughputCalculation.updateThroughputJitterWeightProportion(configs);
    }

    /**
     * When the flag is off, mFastReconnectManager stays null.
     */
    private void startFastReconnectService() {
        if (isFastReconnectSupported(mContext)) {
            CaeLog.d(TAG,"start Wi-Fi fast reconnect service.");
            mFastReconnectManager = WifiFastReconnectManager.getInstance(mContext);
        }
    }

    /**
     * Each flag is read from a boolean resource on every call, so onCreate and onStartCommand see
     * the same value.
     */
    private static boolean isFastReconnectSupported(Context context) {
        return context.getResources().getBoolean(R.bool.cae_supported_wifi_fast_reconnect);
    }

    private static boolean isNetworkHandoverSupported(Context context) {
        return context.getResources().getBoolean(R.bool.cae_supported_network_handover);
    }

    private static boolean isMultiPathSupported(Context context) {
        return context.getResources().getBoolean(R.bool.cae_supported_multipath);
    }

    private static boolean isWifiAdapterSupported(Context context) {
        return context.getResources().getBoolean(R.bool.cae_supported_wifi_adapter);
    }

    /**
     * Delegates straight to mFusionHandoverManager, which onCreate creates under the same flag as
     * this stub.
     */
    public class NetworkHandoverService extends ICaeNetworkHandoverManager.Stub {
        @Override
        public void registerNetworkHandoverListener(ICaeNetworkHandoverListener listener) {
            mFusionHandoverManager.registerNetworkHandoverListener(listener);
        }

        @Override
        public void unregisterNetworkHandoverListener(ICaeNetworkHandoverListener listener) {
            mFusionHandoverManager.unregisterNetworkHandoverListener(listener);
        }
    }

    /**
     * The two setters require the system uid and the getter does not. Results from mNefidInterface
     * are returned unchanged.
     */
    public class CaeWifiAdapterService extends ICaeWifiAdapter.Stub {
        @Override
        public boolean setLatencyLevel(int ifaceIndex, int latencyLevel) {
            enforceSystemUid();
            CaeLog.d(TAG, "setLatencyLevel called. ifaceIndex = " + ifaceIndex + ", latencyLevel = " + latencyLevel);
            return mNefidInterface.setLatencyLevel(ifaceIndex, latencyLevel);
        }

        @Override
        public boolean setRoamRssiThreshold(int ifaceIndex, int rssiThreshold) {
            enforceSystemUid();
            CaeLog.d(TAG, "setRoamRssiThreshold called. ifaceIndex = " + ifaceIndex + ", rssiThreshold = " + rssiThreshold);
            return mNefidInterface.setRoamRssiThreshold(ifaceIndex, rssiThreshold);
        }

        @Override
        public int getRoamRssiThreshold(int ifaceIndex) {
            CaeLog.d(TAG, "getRoamRssiThreshold called. ifaceIndex = " + ifaceIndex);
            return mNefidInterface.getRoamRssiThreshold(ifaceIndex);
        }
    }

    /**
     * The set ignores duplicate listeners. It is built when the field is declared, so it exists
     * before onCreate runs.
     */
    private  Set<InternalThroughputListener> mInternalThroughputListener = new CopyOnWriteArraySet<>();

    /**
     * A null listener is ignored, so the dispatch loops never get a null element.
     */
    public void registerInternalThroughputListener(InternalThroughputListener listener) {
        if (listener != null) {
            mInternalThroughputListener.add(listener);
        }
    }

    public void unregisterInternalThroughputListener(InternalThroughputListener listener) {
        if (listener != null) {
            mInternalThroughputListener.remove(listener);
        }
    }
}
