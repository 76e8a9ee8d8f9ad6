/*
 * Applies cloud config JSON on a dedicated HandlerThread. onCloudDataChange passes the string to
 * CaeUtil.sendMessageWithParam with MSG_DOWNLOAD_CONFIG, and handleMessage reads it back from
 * msg.obj and parses it. When the config enable flag and a poll mask are present, the mask goes to
 * the NFC binder client's executeCommand. cleanup stops the thread, after which queued config is
 * no longer handled.
 */
package com.obderel.cae.smartNfc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartNfcCloudSyncer {
    private final static String TAG = SmartNfcCloudSyncer.class.getSimpleName();
    private Context mContext;
    private SolutionUpdateHandler mUpdateHandler;
    private HandlerThread mSolutionThread;
    private static final int MSG_DOWNLOAD_CONFIG = 1;
    private static final String TAG_MODULE = "module";

    public SmartNfcCloudSyncer(Context context) {
        this.mContext = context;
        mSolutionThread = new HandlerThread("solution update thread");
        mSolutionThread.start();
        mUpdateHandler = new SolutionUpdateHandler(mSolutionThread.getLooper());
    }

    public void cleanup() {
        CaeLog.d(TAG, "cleanup");
        if (mSolutionThread != null) {
            // quitSafely lets messages already due finish and drops later ones.
            mSolutionThread.quitSafely();
        }

    }

    public void onCloudDataChange(String cloudData) {
        CaeUtil.sendMessageWithParam(mUpdateHandler,MSG_DOWNLOAD_CONFIG, cloudData);
    }

    public void onPostStateChange(int postResponseCode, String remoteCaeClientMac, String errorMsg) {
    }

    private class SolutionUpdateHandler extends Handler {
        public SolutionUpdateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            CaeLog.d(TAG, "handleMessage: " + msg.what);
            switch (msg.what) {
                case MSG_DOWNLOAD_CONFIG:
                    parseCloudData((String) msg.obj);
                    break;
            }
        }
    };

    private void parseCloudData(String cloudData) {
        CaeLog.d(TAG, "parseCloudData: " + cloudData);
        try {
            JSONObject dataJson = new JSONObject(cloudData);
            // Example: {"cloud_config":1,"nfc_dnd_poll_mask":3} calls
            // executeCommand("nfc_dnd_poll_mask", 3); a cloud_config of 0, or a missing one,
            // applies nothing; a value that cannot be read as an int throws JSONException, which
            // is logged.
            if (dataJson.has("cloud_config") && dataJson.getInt("cloud_config") == SmartNfcServiceConstants.CAE_NFC_CLOUD_CONFIG_ENABLE_CMD) {
                if (dataJson.has(SmartNfcServiceConstants.CAE_NFC_DND_POLL_MASK)) {
                    int pollMask = dataJson.getInt(SmartNfcServiceConstants.CAE_NFC_DND_POLL_MASK);
                    SmartNfcManager snm = SmartNfcManager.getInstance(mContext);
                    SmartNfcBinderClient smartNfcBinderClient = snm.getSmartNfcBinderClient();
                    // The client is null before init and after SmartNfcManager.cleanup.
                    if (smartNfcBinderClient == null) {
                        CaeLog.d(TAG, "parseCloudData: binder client is null");
                        return;
                    }
                    smartNfcBinderClient.executeCommand(SmartNfcServiceConstants.CAE_NFC_DND_POLL_MASK, pollMask);
                }
            }
        } catch (JSONException e) {
           CaeLog.e(TAG, "" + e);
        }
    }

}
