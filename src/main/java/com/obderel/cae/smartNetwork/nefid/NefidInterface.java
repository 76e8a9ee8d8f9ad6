/*
 * Connects to a native binder service looked up by name through ServiceManager, and forwards
 * scenario, config, latency, roaming, DBAM and listener calls to it. A read-write lock guards the
 * service reference. Binding and death handling change it under the write lock, and each
 * forwarding call holds the read lock, so it sees either a live proxy or null. When lookup fails
 * or the binder dies, a new lookup is posted every 2000 ms on a private handler thread. After each
 * successful bind, the listeners recorded locally are subscribed again, so callers may register
 * before the service exists. Calls made while unbound log an error and return a default value.
 */
package com.obderel.cae.smartNetwork.nefid;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.ArrayMap;
import android.util.ArraySet;

import com.syteto.caed.DbamParamParcel;
import com.syteto.caed.IEventListener;
import com.syteto.caed.INefiListener;
import com.syteto.caed.INefiService;
import com.syteto.caed.net.IL4NetInfoUpdateCb;
import com.obderel.cae.log.CaeLog;

import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class NefidInterface {
    /**
     * Each event id is a distinct single bit (1, 2, 4, 8, 16). A value such as 2 | 8 = 10
     * therefore keeps each id testable without overlap.
     */
    public static final int NEFI_PERIODIC_REPORT_EVENT = 1;
    public static final int NEFI_SIGNAL_CHANGE_EVENT = 2;
    public static final int NEFI_CCA_CHANGE_EVENT = 4;
    public static final int NEFI_PER_CHANGE_EVENT = 8;
    public static final int NEFI_STATUS_REPORT_EVENT = 16;

    /**
     * Comparison methods are also single bits. They are passed unchanged as the method argument of
     * SubscribeListener.
     */
    public static final int METHOD_EQUAL_TO = 1;
    public static final int METHOD_LESS_THAN = 2;
    public static final int METHOD_GREATER_THAN = 4;

    /**
     * Report frequency values are passed unchanged as the report argument of SubscribeListener.
     */
    public static final int REPORT_FREQ_ONCE = 1;
    public static final int REPORT_FREQ_ALWAYS = 2;

    /**
     * Scenario values are sent through SetCurScenario. GENERAL is also the fallback that
     * getNefidMode returns when the service cannot be asked.
     */
    public static int NEFI_SCENARIO_GENERAL = 0;
    public static int NEFI_SCENARIO_ONLINE_GAME = 1;
    public static int NEFI_SCENARIO_HIGH_TX_THPUT = 2;
    public static int NEFI_SCENARIO_MAX = 3;
    private static final String TAG = "NefidInterface";
    /**
     * Singleton created lazily by getInstance.
     */
    private static NefidInterface mNefidInterface;
    /**
     * Reassigned by every constructor run. binderDied reaches the owning instance's lock, handler
     * and service field through it.
     */
    private static ServiceDeathRecipient mDeathRecipient;
    /**
     * Cached scenario, updated only after SetCurScenario or GetCurScenario returns without a
     * RemoteException.
     */
    private int mNefidLowLatencyMode = NEFI_SCENARIO_GENERAL;
    private static final String NEFID_SERVER_NAME = "caed";
    private static final String NEFID_LATENCY_MODE_TAG = "nefid_low_latency";
    /**
     * Runs the delayed rebind attempts on mHandlerThread, off the caller's thread.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private Context mContext;

    /**
     * Guards mNefidService: the write lock is taken to swap it, the read lock to use it.
     * getNefidMode, getNefidConfig and getL4NetInfo also synchronize on this object's monitor,
     * which serializes those three with each other only.
     */
    private final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();
    private INefiListener mNefiListener;
    /**
     * Null while unbound or after the binder died. Every forwarding method checks it under the
     * read lock.
     */
    private INefiService mNefidService;
    private WifiManager.WifiLock mWifiLock;

    /**
     * Snapshot of the arguments of one SubscribeListener call, kept so that handleCaedBound can
     * replay it unchanged after a rebind.
     */
    public class NefidListenerEventCfg {
        int mEventId;
        String mIfName;
        int mThreshold;
        int mMethod;
        int mReport;

        public NefidListenerEventCfg(int event, String name, int threshold, int method,
                                     int report) {
            mEventId = event;
            mIfName = name;
            mThreshold = threshold;
            mMethod = method;
            mReport = report;
        }

        public int getEventId() {
            return mEventId;
        }

        public String getIfName() {
            return mIfName;
        }

        public int getThreshold() {
            return mThreshold;
        }

        public int getMethod() {
            return mMethod;
        }

        public int getReport() {
            return mReport;
        }

    }

    /**
     * Holds one config per listener. Registering the same listener again replaces its earlier
     * config, so only the latest subscription is replayed.
     */
    private final ArrayMap<INefiListener, NefidListenerEventCfg> mNefiListenerMap =
            new ArrayMap<>();
    /**
     * Event listeners to resubscribe after each bind. As a set it holds each listener once,
     * however often it is registered.
     */
    private final ArraySet<IEventListener> mNefiEventListenerSet = new ArraySet<>();
    private static final int BIND_RETRY_INTERVAL_MS = 2000;

    private class ServiceDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            CaeLog.e(TAG, "Caed service is dead !!!");
            mLock.writeLock().lock();
            mNefidService = null;
            mLock.writeLock().unlock();
            // Rebind to the service after a delay.
            mHandler.postDelayed(() -> {
                setupNefidInterface();
            }, BIND_RETRY_INTERVAL_MS);
        }
    }

    /**
     * The handler thread must be started before setupNefidInterface, because a failed lookup posts
     * its retry to mHandler.
     */
    public NefidInterface(Context context) {
        mContext = context;
        mHandlerThread = new HandlerThread("NefidInterface");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        mDeathRecipient = new ServiceDeathRecipient();

        setupNefidInterface();
    }


    /**
     * Double-checked creation: only the first caller's context is used, and later contexts are
     * ignored.
     */
    public static NefidInterface getInstance(Context context) {
        if (mNefidInterface == null) {
            synchronized (NefidInterface.class) {
                if (mNefidInterface == null) {
                    mNefidInterface = new NefidInterface(context);
                }
            }
        }
        return mNefidInterface;
    }

    /**
     * Works in two phases. The first looks up the proxy under the write lock. The second links the
     * death recipient under the read lock and then replays all registrations.
     */
    private void setupNefidInterface() {
        mLock.writeLock().lock();
        // Already bound: a leftover retry or a second death callback returns here without looking
        // up or linking again.
        if (mNefidService != null) {
            mLock.writeLock().unlock();
            return;
        }
        mNefidService = INefiService.Stub.asInterface(ServiceManager.getService(NEFID_SERVER_NAME));
        CaeLog.d(TAG, "get mNefiService = " + mNefidService);
        // Lookup returned null, so another attempt is queued 2000 ms later. Each failed attempt
        // queues exactly one successor, which keeps a single retry chain alive until the service
        // appears.
        if (mNefidService == null) {
            // The service may not be started yet, so we have to retry it.
            mHandler.postDelayed(() -> {
                setupNefidInterface();
            }, BIND_RETRY_INTERVAL_MS);
        }
        mLock.writeLock().unlock();

        // The reference is read again under the read lock, since binderDied may have cleared it
        // once the write lock was released.
        mLock.readLock().lock();
        if (mNefidService == null) {
            mLock.readLock().unlock();
            CaeLog.e(TAG, "Failed to get service");
            return;
        }
        try {
            mNefidService.asBinder().linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            CaeLog.e(TAG, "Failed to register DeathRecipient", e);
            mNefidService = null;
        } finally {
            mLock.readLock().unlock();
        }

        // Replay runs after both locks are released, because each register method takes the read
        // lock itself.
        handleCaedBound();
    }

    /**
     * Resubscribes every stored listener with the service. The register methods put the same
     * entries back into the set and map, so neither collection grows. For example, a listener
     * registered as event 2 on an interface with threshold -70 is sent again with exactly those
     * values.
     */
    private void handleCaedBound() {
        for (IEventListener listener : mNefiEventListenerSet) {
            registerNefidEventListener(listener);
        }
        if (mNefiListenerMap.size() == 0) {
            return;
        }
        Set<INefiListener> keySet = mNefiListenerMap.keySet();
        for (INefiListener listener : keySet) {
            NefidListenerEventCfg eventCfg = mNefiListenerMap.get(listener);
            registerNefidInfoListener(listener, eventCfg.getEventId(), eventCfg.getIfName(),
                eventCfg.getThreshold(), eventCfg.getMethod(), eventCfg.getReport());
        }
    }

    /**
     * The cached mode changes only after the remote call succeeds. If the service is null or
     * throws, mNefidLowLatencyMode keeps its previous value.
     */
    public void setNefidLowLatencyMode(final int mode, int uid) {
        try {
            mLock.readLock().lock();
            if (mNefidService != null) {
                CaeLog.d(TAG, "setNefidLowLatencyMode");
                mNefidService.SetCurScenario(mode, uid);
                mNefidLowLatencyMode = mode;
            } else {
                CaeLog.e(TAG, "mNefidService is null !!!!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mLock.readLock().unlock();
        }

    }

    /**
     * Asks the service for its current scenario and refreshes the cache with the answer. Unbound
     * or failing calls return NEFI_SCENARIO_GENERAL and leave the cache as it was.
     */
    public int getNefidMode() {
        synchronized (mLock) {
            try {
                mLock.readLock().lock();
                if (mNefidService != null) {
                    CaeLog.d(TAG, "getNefidLowLatencyMode");
                    mNefidLowLatencyMode = mNefidService.GetCurScenario();
                    return mNefidLowLatencyMode;
                } else {
                    CaeLog.e(TAG, "mNefidService is null!!!!");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                mLock.readLock().unlock();
            }
            return NEFI_SCENARIO_GENERAL;
        }
    }

    /**
     * Passes the version and value strings to the service unchanged. Nothing is stored locally, so
     * a config set while unbound is not replayed on rebind.
     */
    public void setNefidConfig(String version, String val) {
        try {
            mLock.readLock().lock();
            if (mNefidService != null) {
                CaeLog.d(TAG, "setNefidConfig");
                mNefidService.SetConfig(version, val);
            } else {
                CaeLog.e(TAG, "mNefidService is null!!!!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * Returns the service's config version string. It returns null both when unbound and after a
     * RemoteException.
     */
    public String getNefidConfig() {
        synchronized (mLock) {
            try {
                mLock.readLock().lock();
                if (mNefidService != null) {
                    CaeLog.d(TAG, "getNefidLowLatencyMode");
                    return mNefidService.GetConfigVersion();
                } else {
                    CaeLog.e(TAG, "mNefidService is null!!!!");
                }
                return null;
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                mLock.readLock().unlock();
            }
            return null;
        }
    }

    /**
     * The config is stored before the service is checked. A registration made while unbound is
     * therefore not lost: it is sent on the next bind by handleCaedBound.
     */
    public void registerNefidInfoListener(INefiListener listener, int eventId, String ifname,
                                          int threshold, int method, int report) {

        CaeLog.d(TAG, "registerNefidInfoListener - listener: " + listener
                + ", eventId: " + eventId + ", ifname: " + ifname + ", threshold: " + threshold
                + ", method: " + method + ", report: " + report);

        NefidListenerEventCfg eventCfg =
                new NefidListenerEventCfg(eventId, ifname, threshold, method, report);

        mNefiListenerMap.put(listener, eventCfg);
        try {
            mLock.readLock().lock();
            if (mNefidService != null) {
                CaeLog.d(TAG, "registerNefidInfoListener");
                mNefidService.SubscribeListener(listener, eventCfg.getEventId(),
                        eventCfg.getIfName(), eventCfg.getThreshold(),
                        eventCfg.getMethod(), eventCfg.getReport());
            } else {
                CaeLog.e(TAG, "mNefidService is null!!!!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * Local removal comes first, so the listener is not replayed on a later bind even if the
     * remote unsubscribe is skipped or fails.
     */
    public void unregisterNefidInfoListener(INefiListener listener) {
        mNefiListenerMap.remove(listener);
        try {
            mLock.readLock().lock();
            if (mNefidService != null) {
                CaeLog.d(TAG, "unregisterNefidInfoListener");
                mNefidService.UnSubscribeListener(listener);
            } else {
                CaeLog.e(TAG, "mNefidService is null!!!!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * The set ignores a duplicate listener, but SubscribeEventListener is still called on each
     * registration, including each replay from handleCaedBound.
     */
    public void registerNefidEventListener(IEventListener listener) {
        CaeLog.d(TAG, "registerNefidEventListener - listener: " + listener);
        mNefiEventListenerSet.add(listener);
        try {
            mLock.readLock().lock();
            if (mNefidService != null) {
                mNefidService.SubscribeEventListener(listener);
            } else {
                CaeLog.e(TAG, "mNefidService is null!!!!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * Removing it locally first keeps it out of later replays whatever happens to the remote call.
     */
    public void unregisterNefidEventListener(IEventListener listener) {
        mNefiEventListenerSet.remove(listener);
        try {
            mLock.readLock().lock();
            if (mNefidService != null) {
                CaeLog.d(TAG, "unregisterNefidEventListener");
                mNefidService.UnSubscribeEventListener(listener);
            } else {
                CaeLog.e(TAG, "mNefidService is null!!!!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * 设置ifaceIndex的Latency等级
     * @param ifaceIndex  网卡ID
     * @param latencyLevel 等级
     */
    public boolean setLatencyLevel(int ifaceIndex, int latencyLevel) {
        // Returns the service's own boolean. A false result can mean rejection, an unbound service
        // or a RemoteException.
        try {
            mLock.readLock().lock();
            if (mNefidService != null) {
                CaeLog.d(TAG, "setLatencyLevel");
                return mNefidService.SetLatencyLevel(ifaceIndex, latencyLevel);
            } else {
                CaeLog.e(TAG, "mNefidService is null!!!!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mLock.readLock().unlock();
        }
        return false;
    }

    /**
     * Same pattern as setLatencyLevel: the service's result, or false when unbound or failing.
     * Thresholds are not cached, so they are not resent after a rebind.
     */
    public boolean setRoamRssiThreshold(int ifaceIndex, int rssiThreshold) {
        try {
            mLock.readLock().lock();
            if (mNefidService != null) {
                CaeLog.d(TAG, "setRoamRssiThreshold");
                return mNefidService.SetRoamRssiThreshold(ifaceIndex, rssiThreshold);
            } else {
                CaeLog.e(TAG, "mNefidService is null!!!!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mLock.readLock().unlock();
        }
        return false;
    }

    /**
     * Forwards the parcel with its index and returns the service's result, or false when unbound
     * or failing.
     */
    public boolean setDbamParams(int index, DbamParamParcel dbam) {
        try {
            mLock.readLock().lock();
            if (mNefidService != null) {
                CaeLog.d(TAG, "setDbamParams");
                return mNefidService.SetDbamParams(index, dbam);
            } else {
                CaeLog.e(TAG, "mNefidService is null!!!!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mLock.readLock().unlock();
        }
        return false;
    }

    /**
     * Returns 0 when unbound or after a RemoteException, which looks the same as a real threshold
     * of 0.
     */
    public int getRoamRssiThreshold(int ifaceIndex) {
        try {
            mLock.readLock().lock();
            if (mNefidService != null) {
                CaeLog.d(TAG, "getRoamRssiThreshold");
                return mNefidService.GetRoamRssiThreshold(ifaceIndex);
            } else {
                CaeLog.e(TAG, "mNefidService is null!!!!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mLock.readLock().unlock();
        }
        return 0;
    }

    /**
     * The caller supplies the parcel that is passed to the service. The return value is the
     * service's result, or false when unbound or failing.
     */
    public boolean getDbamParams(int index, DbamParamParcel dbam) {
        try {
            mLock.readLock().lock();
            if (mNefidService != null) {
                CaeLog.d(TAG, "getDbamParams");
                return mNefidService.GetDbamParams(index, dbam);
            } else {
                CaeLog.e(TAG, "mNefidService is null!!!!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mLock.readLock().unlock();
        }
        return false;
    }

    /**
     * Hands the callback to the service and returns its boolean. Like the other getters it also
     * holds the mLock monitor, so it cannot overlap getNefidMode or getNefidConfig.
     */
    public boolean getL4NetInfo(IL4NetInfoUpdateCb cb) {
        synchronized (mLock) {
            try {
                mLock.readLock().lock();
                if (mNefidService != null) {
                    return mNefidService.GetL4NetInfo(cb);
                } else {
                    CaeLog.e(TAG, "mNefidService is null!!!!");
                }
                return false;
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                mLock.readLock().unlock();
            }
            return false;
        }
    }
}
