/*
 * Relays configuration updates to remote clients for each module and sends client-supplied JSON to
 * the network one request at a time, with retries. onCreate starts a dedicated handler thread,
 * builds the callback lists and queues, creates the binder and posts an init message, which
 * registers configObserver with GlobalConfigManager. Each incoming config is appended to its
 * module's queue and broadcast. A queued entry is removed only after a broadcast that reaches at
 * least one receiver with no failures, and registering a callback replays whatever is still
 * queued. Outgoing posts go through the handler into mCloudData, which cloudDataLock guards, and
 * the network callback either retries the head entry or drops it and sends the next. Unbinding
 * runs cleanup, which kills every callback list and detaches the binder.
 */
package com.obderel.cae.cloud;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.exception.NetworkNotAvailabeException;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.mime.TypedInput;
import com.obderel.cae.cloud.ttnetSDK.InitTTNetHelper;
import com.obderel.cae.libs.cloud.ICloud;
import com.obderel.cae.libs.cloud.ICloudEventCallback;
import com.obderel.cae.log.CaeLog;
import com.slardaros.configsdk.GlobalConfigManager;
import com.slardaros.configsdk.IConfigObserver;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudService extends Service
{
    private static final String TAG = CloudService.class.getSimpleName();
    /**
     * Set to this service in onCreate and passed to every GlobalConfigManager call.
     */
    private Context mContext;

    /**
     * Module callbacks.
     */
    private RemoteCallbackList<ICloudEventCallback> mBtCallbacks;
    /**
     * Each list is created in initCloudDataQueue and killed in cleanup; the switches map module
     * value 1 to bt, 3 to wifi, 4 to nfc and 6 to user aware.
     */
    private RemoteCallbackList<ICloudEventCallback> mWifiCallbacks;
    private RemoteCallbackList<ICloudEventCallback> mNfcCallbacks;
    private RemoteCallbackList<ICloudEventCallback> mUserAwareCallbacks;

    /**
     * Module queue.
     */
    private LinkedList<String> mBtCaeQueue;
    /**
     * Holds config JSON strings not yet delivered to any receiver of the matching callback list;
     * the head is the oldest and is the one notifyBroadcastCallback removes.
     */
    private LinkedList<String> mWifiCaeQueue;
    private LinkedList<String> mNfcCaeQueue;
    private LinkedList<String> mUserAwareCaeQueue;

    /**
     * Looper of the "cloudservice" thread, so every message handled by serviceHandler runs
     * serially on that one thread.
     */
    private Looper serviceLooper;
    private ServiceHandler serviceHandler;

    /**
     * Message codes for ServiceHandler: 1 registers the config observer, 2 replays queued data for
     * the module in arg1, 3 queues a post whose JSON is in obj.
     */
    private static final int MSG_CLOUD_SERVICE_EVENT_SETTING_INIT = 1;
    private static final int MSG_CLOUD_SERVICE_EVENT_UPDATE_CLOUD_DATA = 2;
    private static final int MSG_CLOUD_SERVICE_EVENT_POST_CLOUD_DATA = 3;
    /**
     * Returned from onBind; cleanup sets it to null, after which onBind throws.
     */
    private CloudServiceBinder mCloudServiceBinder;
    /**
     * Only cleanup writes true, and nothing in this class resets it, so once cleanup runs
     * getService returns null for the life of this instance.
     */
    private boolean mCleaningUp = false;
    /**
     * FIFO of pending posts, each paired with its attempt count, which starts at 1; the head entry
     * is the one currently sent or awaiting a response.
     */
    private LinkedList<Pair<String, Integer>> mCloudData; // HTTP data with retry.
    /**
     * Guards mCloudData, which is touched both on the handler thread and in the network response
     * callbacks.
     */
    private final Object cloudDataLock = new Object();

    @Override
    public void onCreate()
    {

        CaeLog.d(TAG, "onCreate");

        mContext = this;
        // Order matters: the handler must exist before initOSettings and binder calls send
        // messages, and the lists must exist before clients can register through the binder.
        initHandlerThread();
        initCloudDataQueue();
        mCloudServiceBinder = new CloudServiceBinder(this);
        initOSettings();

        CaeTtnetManager.init(mContext, getApplication());

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        CaeLog.i(TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Keeps the default start behaviour; all work here is driven by binding and by handler
        // messages.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent)
    {

        CaeLog.i(TAG, "onBind");

        // Null only after cleanup, so a bind that comes after the last unbind fails with an
        // exception rather than getting a dead binder.
        if (mCloudServiceBinder == null)
        {
            throw new UnsupportedOperationException("Not yet implemented");
        } else
        {
            return mCloudServiceBinder;
        }
    }

    /**
     * Binder handed to clients; its methods run on binder threads and hand longer work to
     * serviceHandler through messages.
     */
    public class CloudServiceBinder extends ICloud.Stub
    {

        /**
         * Cleared by cleanup; each entry point checks for null first and returns early with a log
         * if it is missing.
         */
        private CloudService mService;

        CloudServiceBinder(CloudService svc)
        {
            mService = svc;
        }

        public CloudService getService()
        {
            // Returns null once cleanup has started, even while mService is still set.
            if (mService != null && mService.isAvailable())
            {
                return mService;
            }
            return null;
        }

        public void cleanup()
        {
            // Drops the link to the service so later binder calls take the null branch and do
            // nothing.
            mService = null;
        }

        // Module values: 1 bt, 3 wifi, 4 nfc, 6 user aware.
        private void regitsterCallback(int moduleValue, ICloudEventCallback callback)
        {

            // After a successful register, message 2 makes the handler thread run
            // updateCloudDataToUser for the same module, so a new client receives any configs that
            // arrived before it. An unknown value only logs, so the callback is added to no list.
            CaeLog.i(TAG, "regitsterCallback module " + moduleValue);

            switch (moduleValue)
            {
                case 1:
                    // The null check reads the enclosing service's field, and the register call
                    // goes through mService; both refer to the same instance passed in onCreate.
                    if (mBtCallbacks != null)
                    {
                        mService.mBtCallbacks.register(callback);
                        sendCloudServiceMsg(MSG_CLOUD_SERVICE_EVENT_UPDATE_CLOUD_DATA, moduleValue);
                    }
                    break;
                case 3:
                    if (mWifiCallbacks != null)
                    {
                        mService.mWifiCallbacks.register(callback);
                        sendCloudServiceMsg(MSG_CLOUD_SERVICE_EVENT_UPDATE_CLOUD_DATA, moduleValue);
                    }
                    break;
                case 4:
                    if (mNfcCallbacks != null)
                    {
                        mService.mNfcCallbacks.register(callback);
                        sendCloudServiceMsg(MSG_CLOUD_SERVICE_EVENT_UPDATE_CLOUD_DATA, moduleValue);
                    }
                    break;
                case 6:
                    if (mUserAwareCallbacks != null)
                    {
                        mService.mUserAwareCallbacks.register(callback);
                        sendCloudServiceMsg(MSG_CLOUD_SERVICE_EVENT_UPDATE_CLOUD_DATA, moduleValue);
                    }
                    break;
                default:
                    CaeLog.e(TAG, "not valid module " + moduleValue);
                    break;
            }
        }

        @Override
        public void registerCallbackWithType(int moduleValue, ICloudEventCallback callback)
        {
            // RuntimeExceptions from registration are logged and swallowed so they never propagate
            // back across the binder to the caller.
            try
            {

                if (mService == null)
                {
                    CaeLog.e(TAG, "registerCallback() - Callback # failed  null");
                    return;
                }
                regitsterCallback(moduleValue, callback);
            }
            catch (RuntimeException e)
            {
                CaeLog.d(TAG, "registerCallback() - Callback # failed (" + e + ")");
            }
        }

        @Override
        public void registerCallback(ICloudEventCallback callback)
        {

            try
            {

                if (mService == null)
                {
                    CaeLog.d(TAG, "registerCallback() - Callback # failed  null");
                    return;
                }

                // Passing -1 matches no module case in regitsterCallback, so this path logs an
                // invalid module and registers nothing.
                regitsterCallback(-1, callback);

            }
            catch (RuntimeException e)
            {
                CaeLog.d(TAG, "registerCallback() - Callback # failed (" + e + ")");
            }
        }

        @Override
        public void unregisterCallback(ICloudEventCallback callback)
        {
            try
            {

                if (mService == null)
                {
                    CaeLog.d(TAG, "unregisterCallback() - Callback # failed  null");
                    return;
                }

                // The callback is removed from all four lists, whatever module it was registered
                // for; unregister on a list that lacks it just returns false.
                if (mService.mBtCallbacks != null)
                {
                    mService.mBtCallbacks.unregister(callback);
                }
                if (mService.mWifiCallbacks != null)
                {
                    mService.mWifiCallbacks.unregister(callback);
                }
                if (mService.mNfcCallbacks != null)
                {
                    mService.mNfcCallbacks.unregister(callback);
                }
                if (mService.mUserAwareCallbacks != null)
                {
                    mService.mUserAwareCallbacks.unregister(callback);
                }

            }
            catch (RuntimeException e)
            {
                CaeLog.d(TAG, "unregisterCallback() - Callback # failed (" + e + ")");
            }
        }

        @Override
        public void postToCloud(String cloudData)
        {
            // Returns at once; the post is queued on the handler thread and its result is reported
            // later through onPostStateChange.
            doPost(cloudData);
        }

        @Override
        public void updateUserConfigData(int type, String version)
        {
            // Type 1 asks GlobalConfigManager for configs newer than the given version; any other
            // type reloads the local configs.
            updateUserProfileWithVersion(type, version);
        }

    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        // Android calls onUnbind after every client has unbound; returning the default false means
        // onRebind is not used.
        cleanup();
        return super.onUnbind(intent);
    }

    private boolean isAvailable()
    {
        // True until cleanup starts.
        return !mCleaningUp;
    }

    // Frees resources
    // invoked from onUnbind().
    void cleanup()
    {

        // Makes repeated calls harmless: only the first call kills the lists and detaches the
        // binder.
        if (mCleaningUp)
        {
            CaeLog.d(TAG, "Service already starting to cleanup, ignoring request.");
            return;
        }

        // Set before the lists are killed so that getService already reports the service as
        // unavailable while teardown is in progress.
        mCleaningUp = true;

        if (mBtCallbacks != null)
        {
            // kill unregisters every callback and disables the list, so later register calls on it
            // return false.
            mBtCallbacks.kill();
        }

        if (mWifiCallbacks != null)
        {
            mWifiCallbacks.kill();
        }

        if (mNfcCallbacks != null)
        {
            mNfcCallbacks.kill();
        }

        if (mUserAwareCallbacks != null)
        {
            mUserAwareCallbacks.kill();
        }

        if (mCloudServiceBinder != null)
        {
            // Detaches the binder from the service before dropping the reference, so clients still
            // holding the binder reach the null-service branches.
            mCloudServiceBinder.cleanup();
            mCloudServiceBinder = null;
        }
    }

    private void initCloudDataQueue()
    {

        // All four callback lists and queues are created here, before the binder exists, so the
        // null checks elsewhere pass during normal operation.
        mBtCallbacks = new RemoteCallbackList<ICloudEventCallback>();
        mWifiCallbacks = new RemoteCallbackList<ICloudEventCallback>();
        mUserAwareCallbacks = new RemoteCallbackList<ICloudEventCallback>();
        mNfcCallbacks = new RemoteCallbackList<ICloudEventCallback>();
        mBtCaeQueue = new LinkedList<String>();
        mWifiCaeQueue = new LinkedList<String>();

        mCloudData = new LinkedList<Pair<String, Integer>>();

        mUserAwareCaeQueue = new LinkedList<String>();
        mNfcCaeQueue = new LinkedList<String>();

        mCloudData = new LinkedList<Pair<String, Integer>>();

    }

    /**
     * Replays queued configs to the callbacks of one module. Each pass peeks the head and
     * broadcasts it. A successful broadcast polls the head, so the next peek returns a different
     * reference and the loop goes on. If the broadcast had no receivers or any failed, the head is
     * unchanged and the loop stops. Example: queue [A, B] with one working receiver broadcasts A,
     * A is removed, B is peeked and broadcast and removed, and the queue ends empty.
     */
    private void updateCloudDataToUser(int moduleValue)
    {
        String cloudData;

        // notifyBroadcastCallback also locks this monitor; Java monitors are reentrant, so the
        // nested lock from this thread does not block.
        synchronized (this)
        {

            CaeLog.i(TAG, "updateCloudDataToUser " + moduleValue);

            switch (moduleValue)
            {
                case 1:
                    if (mBtCallbacks != null)
                    {
                        while (!cloudDataQueueIsEmpty(mBtCaeQueue))
                        {
                            cloudData = peekCloudDataFromQueue(mBtCaeQueue);
                            if (!TextUtils.isEmpty(cloudData))
                            {
                                notifyBroadcastCallback(mBtCallbacks, cloudData);
                            }
                            // Compares references, not contents: the loop goes on only if the head
                            // object changed, which means the broadcast removed it.
                            if (peekCloudDataFromQueue(mBtCaeQueue) == cloudData) break;
                        }
                    }
                    break;
                case 3:
                    if (mWifiCallbacks != null)
                    {
                        while (!cloudDataQueueIsEmpty(mWifiCaeQueue))
                        {
                            cloudData = peekCloudDataFromQueue(mWifiCaeQueue);
                            if (!TextUtils.isEmpty(cloudData))
                            {
                                notifyBroadcastCallback(mWifiCallbacks, cloudData);
                            }
                            if (peekCloudDataFromQueue(mWifiCaeQueue) == cloudData) break;
                        }
                    }
                    break;
                case 4:
                    if (mNfcCallbacks != null)
                    {
                        while (!cloudDataQueueIsEmpty(mNfcCaeQueue))
                        {
                            cloudData = peekCloudDataFromQueue(mNfcCaeQueue);
                            if (!TextUtils.isEmpty(cloudData))
                            {
                                notifyBroadcastCallback(mNfcCallbacks, cloudData);
                            }
                            if (peekCloudDataFromQueue(mNfcCaeQueue) == cloudData) break;
                        }
                    }
                    break;
                case 6:
                    if (mUserAwareCallbacks != null)
                    {
                        while (!cloudDataQueueIsEmpty(mUserAwareCaeQueue))
                        {
                            cloudData = peekCloudDataFromQueue(mUserAwareCaeQueue);
                            if (!TextUtils.isEmpty(cloudData))
                            {
                                notifyBroadcastCallback(mUserAwareCallbacks, cloudData);
                            }
                            if (peekCloudDataFromQueue(mUserAwareCaeQueue) == cloudData) break;
                        }
                    }
                    break;
                default:
                    CaeLog.e(TAG, "module value " + moduleValue + " is not supported");
                    break;
            }
        }

    }

    /**
     * Finds the queue for a callback list by comparing references with the four fields; a list
     * that matches none leaves every queue untouched.
     */
    private void removeCloudDataFromQueue(RemoteCallbackList<ICloudEventCallback> mCallbacks)
    {
        if (mCallbacks == mBtCallbacks)
        {
            removeCloudDataFromQueue(mBtCaeQueue);
            CaeLog.e(TAG, "removeCloudDataFromQueue mBtCaeQueue");
        } else if (mCallbacks == mWifiCallbacks)
        {
            removeCloudDataFromQueue(mWifiCaeQueue);
        } else if (mCallbacks == mUserAwareCallbacks)
        {
            removeCloudDataFromQueue(mUserAwareCaeQueue);
        } else if (mCallbacks == mNfcCallbacks)
        {
            removeCloudDataFromQueue(mNfcCaeQueue);
        }
    }

    private boolean cloudDataQueueIsEmpty(LinkedList<String> cloudQueue)
    {
        // A missing queue counts as empty, so replay loops simply do not run.
        if (cloudQueue == null)
        {
            return true;
        }

        return cloudQueue.isEmpty();
    }

    private String peekCloudDataFromQueue(LinkedList<String> cloudQueue)
    {
        if (cloudQueue == null)
        {
            // Returns an empty string for a missing queue but null for an empty list, and callers
            // test both with TextUtils.isEmpty.
            return "";
        }

        return cloudQueue.peek();
    }

    private void addCloudDataToQueue(LinkedList<String> cloudQueue, String cloudData)
    {
        if (cloudQueue != null)
        {
            // Appends at the tail, so the queue is delivered oldest first.
            cloudQueue.offer(cloudData);
        }
    }

    private void removeCloudDataFromQueue(LinkedList<String> cloudQueue)
    {
        if (cloudQueue != null)
        {
            // poll removes the head and does nothing on an empty queue, so removal is harmless
            // when nothing is queued.
            cloudQueue.poll();
        }
    }

    /**
     * Broadcasts the given cloudData to all callbacks registered in mCallbacks.
     * Note - the queued entry is removed only if there were receivers and none of them failed.
     */
    private void notifyBroadcastCallback(RemoteCallbackList<ICloudEventCallback> mCallbacks,
                                         String cloudData)
    {
        boolean exceptionFlag = false;
        synchronized (this)
        {
            // Notify the current calling apps.
            int itemCount = mCallbacks.beginBroadcast();
            CaeLog.i(TAG, "notifyBroadcast to " + itemCount + " receivers.");

            for (int i = 0; i < itemCount; i++)
            {
                try
                {
                    mCallbacks.getBroadcastItem(i).onCloudDataChange(cloudData);
                }
                catch (Exception e)
                {
                    exceptionFlag = true;
                    CaeLog.e(TAG, "Broadcast " + i + " failed (" + e + ")");
                }
            }

            mCallbacks.finishBroadcast();

            // Example: two receivers with one throwing leaves the entry queued for the next
            // replay; zero receivers also leaves it queued for the next registration.
            if (itemCount != 0 && exceptionFlag == false)
            {
                removeCloudDataFromQueue(mCallbacks);
            }
        }
    }

    private boolean isModuleValueValid(int moduleValue)
    {
        // Accepts 0 through 5 inclusive, so modules 1, 3 and 4 pass and 6 does not.
        return (moduleValue > -1 && moduleValue <= 5);
    }

    /**
     * Called from configObserver with the mapped module value. The config is queued first and then
     * broadcast at once, so if nobody is registered it waits for replay. Empty data is dropped
     * before any queue is touched.
     */
    private void handleSettingsUpdate(int moduleValue, String cloudData)
    {

        if (TextUtils.isEmpty(cloudData))
        {
            CaeLog.e(TAG, "updateAdapterStat cloudData null");
            return;
        }

        switch (moduleValue)
        {
            case 1:
                addCloudDataToQueue(mBtCaeQueue, cloudData);
                if (mBtCallbacks != null)
                {
                    notifyBroadcastCallback(mBtCallbacks, cloudData);
                }

                break;
            case 3:
                addCloudDataToQueue(mWifiCaeQueue, cloudData);
                if (mWifiCallbacks != null)
                {
                    notifyBroadcastCallback(mWifiCallbacks, cloudData);
                }
                break;
            case 4:
                addCloudDataToQueue(mNfcCaeQueue, cloudData);
                if (mNfcCallbacks != null)
                {
                    notifyBroadcastCallback(mNfcCallbacks, cloudData);
                }
                break;
            case 6:
                addCloudDataToQueue(mUserAwareCaeQueue, cloudData);
                if (mUserAwareCallbacks != null)
                {
                    notifyBroadcastCallback(mUserAwareCallbacks, cloudData);
                }
                break;
            default:
                CaeLog.e(TAG, "module value " + moduleValue + " is not supported");
                break;
        }
    }

    /**
     * Reports a post result to every receiver of one list. Unlike notifyBroadcastCallback, a
     * failing receiver affects no queue, and finishBroadcast runs in finally so the list is
     * released even when a receiver call throws.
     */
    private void notifyCloudResponseCallback(RemoteCallbackList<ICloudEventCallback> mCallbacks, int errCode, String remoteMac, String error)
    {
        synchronized (this)
        {
            try
            {
                // Notify the current calling apps.
                int itemCount = mCallbacks.beginBroadcast();
                CaeLog.i(TAG, "notifyCloud Broadcast to " + itemCount + " receivers.");
                for (int i = 0; i < itemCount; i++)
                {

                    try
                    {
                        mCallbacks.getBroadcastItem(i).onPostStateChange(errCode, remoteMac, error);
                    }
                    catch (Exception e)
                    {
                        CaeLog.e(TAG, "Broadcast " + i + " failed (" + e + ")");
                    }
                }
            }
            catch (Exception e)
            {
                CaeLog.e(TAG, "beginBroadcast  failed (" + e + ")");
            }
            finally
            {
                mCallbacks.finishBroadcast();
            }

        }
    }

    /**
     * Returns the "module" of the last element of error_list, or 0 if the array is empty. Example:
     * [{"module":1},{"module":3}] gives 3. A parse error stops the loop and keeps the value
     * reached so far.
     */
    private int getModule(JSONObject errPlaceObject) throws JSONException
    {
        JSONArray arrayList;
        int module = 0;
        try
        {
            arrayList = errPlaceObject.getJSONArray("error_list");
            for (int i = 0; i < arrayList.length(); i++)
            {
                JSONObject tempPlaceObject = arrayList.getJSONObject(i);
                module = tempPlaceObject.getInt("module");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return module;
    }

    /**
     * Reads remote_device_info.remote_mac and returns an empty string when either key is missing.
     */
    private String getRemoteMac(JSONObject errPlaceObject) throws JSONException
    {
        JSONObject remoteDeviceObject;
        String remoteMac = "";
        try
        {
            remoteDeviceObject = errPlaceObject.getJSONObject("remote_device_info");
            remoteMac = remoteDeviceObject.getString("remote_mac");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return remoteMac;
    }

    /**
     * Treats error_list as a single object rather than an array; if it is an array, getJSONObject
     * throws, the exception is caught, and an empty string is returned.
     */
    private String getErrorMsg(JSONObject errPlaceObject) throws JSONException
    {
        JSONObject arrayList;
        String errorMsg = "";

        try
        {
            arrayList = errPlaceObject.getJSONObject("error_list");
            errorMsg = arrayList.getString("error_message");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return errorMsg;
    }

    /**
     * Like getModule, this keeps the error_message of the last array element, or an empty string
     * if none can be read.
     */
    private String getArrayErrorMsg(JSONObject errPlaceObject) throws JSONException
    {
        JSONObject tempPlaceObject;
        JSONArray arrayList;
        String errorMsg = "";

        try
        {
            arrayList = errPlaceObject.getJSONArray("error_list");
            for (int i = 0; i < arrayList.length(); i++)
            {
                tempPlaceObject = arrayList.getJSONObject(i);
                errorMsg = tempPlaceObject.getString("error_message");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return errorMsg;
    }

    /**
     * Runs on the network callback thread once a post of the head entry finishes. Anything other
     * than code 200 is a failure: while the head's count is at most 3 it is bumped and the head is
     * resent, and then the method returns before any notification. Counts go 1, 2, 3, 4, so the
     * fourth failure removes the entry, which means at most four attempts. Success or that final
     * failure removes the head, starts the next post, and then parses the posted JSON to notify
     * the module.
     */
    private void handleCloudResponseUpdate(String cloudData, int errCode)
    {
        if (TextUtils.isEmpty(cloudData))
        {
            CaeLog.e(TAG, "updateAdapterStat cloudData null or moduleValue unvalid");
            return;
        }

        synchronized (cloudDataLock)
        {
            if (errCode != 200)
            {
                // Assumes the entry that just completed is still at the head of mCloudData,
                // because only the response handler removes entries.
                Pair<String, Integer> dataRetry = mCloudData.getFirst();
                int retryCount = dataRetry.second.intValue();
                if (retryCount <= 3)
                {
                    retryCount++;
                    Pair<String, Integer> data = new Pair<String, Integer>(cloudData, retryCount);
                    if (!mCloudData.isEmpty())
                    {
                        mCloudData.set(0, data);
                    } else
                    {
                        mCloudData.addFirst(data);
                    }
                    // The resend happens while cloudDataLock is held; the request itself is
                    // asynchronous, so the lock is released long before the next response arrives.
                    httpPostCloud();
                    CaeLog.d(TAG, "post failed, retry " + retryCount);
                    return;
                }
                mCloudData.removeFirst();
            } else
            {
                mCloudData.removeFirst();
            }
            // Sends the next queued entry, if any, so posts keep going strictly one at a time.
            httpPostCloud();
        }


        JSONObject errorJsonObject;
        int module = 0;
        String remoteMac = "", error = "";


        try
        {
            // The parsed text is the posted request, with the fields added by fillHeaderMsg, so
            // the module, mac and message come from what the client sent.
            errorJsonObject = new JSONObject(cloudData);
            CaeLog.i(TAG, "cloud data value: " + cloudData);

            if (errorJsonObject.has("error_list"))
            {
                module = getModule(errorJsonObject);
                remoteMac = getRemoteMac(errorJsonObject);
                error = getArrayErrorMsg(errorJsonObject);

                CaeLog.e(TAG, "handleCloudResponseUpdate " + module + " " + remoteMac + " " + error);

                if (isModuleValueValid(module))
                {

                    // Only module 1 notifies clients; 3 and 4 are accepted and do nothing, and any
                    // other value from 0 to 5 logs as unsupported.
                    switch (module)
                    {
                        case 1:

                            if (mBtCallbacks != null)
                            {
                                notifyCloudResponseCallback(mBtCallbacks, errCode, remoteMac, error);
                            }

                            break;
                        case 3:

                            break;
                        case 4:

                            break;
                        default:
                            CaeLog.e(TAG, "module " + module + " is not supported");
                            break;
                    }
                } else
                {
                    CaeLog.e(TAG, "updateAdapterStat cloudData null or moduleValue unvalid");
                }

            } else
            {
                CaeLog.e(TAG, "Error:no valid data error list");
            }

        }
        catch (JSONException e)
        {
            CaeLog.e(TAG, "onSettingsUpdate " + cloudData + " " + e.getMessage());
        }
    }

    private void doPost(String postCloudData)
    {
        // Both wrappers lead to message 3, so the caller's thread never touches mCloudData
        // directly.
        postCloudData(postCloudData);
    }

    private void postCloudData(String postData)
    {
        sendMessageWithObj(MSG_CLOUD_SERVICE_EVENT_POST_CLOUD_DATA, postData);
    }

    private void httpPostCloud()
    {
        // Needs an entry at the head; callers hold cloudDataLock, so the head cannot change
        // between this check and the read.
        if (mCloudData.isEmpty())
        {
            return;
        }
        Pair<String, Integer> data = mCloudData.getFirst();
        // Captured as final so the response is matched to this entry, even though the handler
        // later reads the head of mCloudData.
        final String cloudData = data.first;
        InitTTNetHelper.httpPostCloud(cloudData, new com.bytedance.retrofit2.Callback<TypedInput>()
        {
            @Override
            public void onResponse(Call<TypedInput> call, SsResponse<TypedInput> response)
            {
                String responseStr, headers;
                int errCode = 400;

                // Only a successful response gives its real code; unsuccessful responses keep 400,
                // so they go down the retry path.
                if (response.isSuccessful())
                {
                    responseStr = response.body().toString();
                    headers = response.headers().toString();
                    errCode = response.code();
                    Log.e(TAG, "onResponse  responseStr: " + responseStr);
                    Log.e(TAG, "onResponse  headers: " + headers);

                } else
                {
                    Log.e(TAG, "onResponse  error: ");
                }

                Log.e(TAG, "onResponse  cloudData: " + cloudData);
                handleCloudResponseUpdate(cloudData, errCode);
            }


            @Override
            public void onFailure(Call<TypedInput> call, Throwable t)
            {
                Log.e(TAG, "onFailure Post " + call.request().getUrl() + " failed, reason is " + t.getMessage());

                int errCode = 400;
                // A missing network is only logged and is retried exactly like any other failure.
                if (t instanceof NetworkNotAvailabeException)
                {
                    Log.e(TAG, "network is not available.");
                }
                handleCloudResponseUpdate(cloudData, errCode);
            }

        });

    }

    /**
     * Runs every message on the "cloudservice" thread, so settings init, replays and enqueuing
     * never overlap with each other.
     */
    private final class ServiceHandler extends Handler
    {

        public ServiceHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            CaeLog.d(TAG, "event handler: " + msg.what);

            switch (msg.what)
            {
                case MSG_CLOUD_SERVICE_EVENT_SETTING_INIT:
                    performCloudServiceTask();
                    break;
                case MSG_CLOUD_SERVICE_EVENT_UPDATE_CLOUD_DATA:
                    updateCloudDataToUser(msg.arg1);
                    break;
                case MSG_CLOUD_SERVICE_EVENT_POST_CLOUD_DATA:
                    synchronized (cloudDataLock)
                    {
                        String postData;
                        postData = fillHeaderMsg((String) msg.obj);
                        // Read before appending: a non-empty queue means a post is already
                        // pending, and its completion will start this one. Example: an empty queue
                        // sends at once, while a second post that arrives before the first
                        // response is only appended.
                        boolean idle = mCloudData.isEmpty();
                        // fillHeaderMsg returns null for text that is not valid JSON, so that text
                        // is dropped; if the queue was idle, httpPostCloud then finds it empty and
                        // returns.
                        if (!TextUtils.isEmpty(postData))
                        {
                            mCloudData.addLast(new Pair<String, Integer>(postData, 1));
                        }
                        if (idle)
                        {
                            httpPostCloud();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives config pushes from GlobalConfigManager once performCloudServiceTask has registered
     * it. Only objects with business_type are handled: they are copied so the caller's object is
     * left unchanged, gid is added as "version" when the copy has none, and business_type is
     * mapped to a module value for handleSettingsUpdate.
     */
    IConfigObserver configObserver = new IConfigObserver()
    {

        @Override
        public void onConfigUpdate(String gid, String phase, JSONObject jsonObject, String path)
        {

            JSONObject localJsonObject;

            CaeLog.i(TAG, "onConfigUpdate gid=" + gid);
            CaeLog.i(TAG, "onConfigUpdate phase=" + phase);
            CaeLog.i(TAG, "onConfigUpdate jsonObject=" + jsonObject.toString());
            CaeLog.i(TAG, "onConfigUpdate path=" + path);

            try
            {

                if (jsonObject.has("business_type"))
                {
                    localJsonObject = new JSONObject(jsonObject.toString());

                    if (!TextUtils.isEmpty(gid) && !localJsonObject.has("version"))
                    {
                        localJsonObject.put("version", gid);
                    }

                    CaeLog.d(TAG, "onConfigUpdate localJsonObject=" + localJsonObject.toString());

                    String module = localJsonObject.getString("business_type");
                    int moduleValue = CloudServiceConstants.OSettings.mapStringToint(module);

                    handleSettingsUpdate(moduleValue, localJsonObject.toString());
                } else
                {
                    CaeLog.e(TAG, "Error:no valid data module business_type");
                }
            }
            catch (JSONException e)
            {
                CaeLog.e(TAG, "onSettingsUpdate " + e.getMessage());
            }
        }

    };

    /**
     * Adds device_id, os_version and app_version at the top level of the JSON, but only when a
     * "header" key is present; otherwise the text is returned unchanged, and invalid JSON gives
     * null.
     */
    private String fillHeaderMsg(String postData)
    {
        JSONObject postDataMsg = null;

        try
        {
            postDataMsg = new JSONObject(postData);

            if (postDataMsg.has("header"))
            {

                postDataMsg.put("device_id", CaeDeviceInfoHelper.getDeviceId());
                postDataMsg.put("os_version", CaeDeviceInfoHelper.getDeviceOSVersion());
                postDataMsg.put("app_version", CaeDeviceInfoHelper.getAppVersion());

                return postDataMsg.toString();

            } else
            {
                CaeLog.e(TAG, "Error:no valid header");
                return postData;
            }

        }
        catch (JSONException e)
        {
            CaeLog.e(TAG, "fillHeaderMsg " + e.getMessage());
        }

        return null;
    }

    private void initHandlerThread()
    {
        try
        {
            // getLooper blocks until the new thread has prepared its looper, so serviceHandler is
            // ready when this method returns.
            HandlerThread thread = new HandlerThread("cloudservice");
            thread.start();
            serviceLooper = thread.getLooper();
            serviceHandler = new ServiceHandler(serviceLooper);
        }
        catch (Exception e)
        {
            CaeLog.e(TAG, "initHandlerThread error.");
            e.printStackTrace();
        }
    }

    private void initOSettings()
    {
        // Observer registration is deferred to the handler thread instead of running inside
        // onCreate.
        sendCloudServiceMsg(MSG_CLOUD_SERVICE_EVENT_SETTING_INIT);
    }

    private void sendCloudServiceMsg(int EventId)
    {
        // obtainMessage takes a pooled Message already targeted at serviceHandler.
        Message msg = serviceHandler.obtainMessage(EventId);
        serviceHandler.sendMessage(msg);
    }

    private void sendCloudServiceMsg(int EventId, int arg)
    {
        Message msg = serviceHandler.obtainMessage(EventId);
        msg.arg1 = arg;
        serviceHandler.sendMessage(msg);
    }

    public void sendMessageWithObj(int event, Object object)
    {
        // The object travels in msg.obj; the handler for code 3 casts it to String.
        Message msg = Message.obtain(serviceHandler, event, object);
        serviceHandler.sendMessage(msg);
    }

    private void performCloudServiceTask()
    {
        CaeLog.i(TAG, "initOSettings performCloudServiceTask.");
        // Registers configObserver for the "com.slardaros.caeconfig" config group, after which
        // config pushes reach onConfigUpdate.
        GlobalConfigManager.registerObserver(mContext, "com.slardaros.caeconfig", configObserver);
    }

    private void updateUserProfileFromCloud()
    {
        GlobalConfigManager.getLocalConfigs(mContext, "com.slardaros.caeconfig");
    }

    private void updateUserProfileWithVersion(int type, String version)
    {
        // Only type 1 passes the version on; for every other type the version argument is ignored.
        if (type == 1)
        {
            GlobalConfigManager.getBiggerLocalConfigs(mContext, "com.slardaros.caeconfig", version);
        } else
        {
            GlobalConfigManager.getLocalConfigs(mContext, "com.slardaros.caeconfig");
        }
    }
}
