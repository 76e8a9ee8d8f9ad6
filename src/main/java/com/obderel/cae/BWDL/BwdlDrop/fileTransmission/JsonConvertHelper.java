/*
 * Builds and reads the JSON messages of a file-share exchange: the outgoing request listing each
 * file, a notify message, responses, transfer status, and the incoming request that becomes a
 * receive session. Every builder catches JSONException, logs it and still returns its object with
 * whatever was put before the failure. Parsing an incoming request returns the new session at
 * once. A background task then turns each listed file into a share item and, on the main thread,
 * attaches the items to that session and stores them in the database. The status parsers return a
 * reason string, or null when a field is missing.
 */
package com.obderel.cae.BWDL.BwdlDrop.fileTransmission;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropDeviceManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropUtils;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropDatabase;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropShareItem;
import com.obderel.cae.log.CaeLog;
import com.sdk.bwdl.BWDLDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConvertHelper {
    private static final String TAG = "JsonConvertHelper";

    /**
     * File entries follow the order of the session's share list. fileCount and totalSize are
     * copied from the session as stored, not recomputed from the list. A null list throws
     * NullPointerException, which is not caught here.
     */
    public static JSONObject buildSendRequest(BwdlDropSession session, String UserName){
        JSONObject jsonObj = new JSONObject();
        JSONArray sendFileArray = new JSONArray();
        List<BwdlDropShareItem> shareItemList = session.getShareItemList();
        try {
            jsonObj.put("senderName", UserName);
            jsonObj.put("fileCount", session.getFileCount());
            jsonObj.put("totalSize", session.getFileTotalSize());
            for(BwdlDropShareItem shareItem:shareItemList) {
                JSONObject fileObject = new JSONObject();
                fileObject.put("fileName", shareItem.getFileName());
                fileObject.put("mimeType", shareItem.getMimeType());
                fileObject.put("size", shareItem.getSize());
                sendFileArray.put(fileObject);
            }
            jsonObj.put("file", sendFileArray);
        } catch (JSONException e) {
            CaeLog.d(TAG, "exception:" + e.getMessage());
        }
        CaeLog.d(TAG, "json:"+jsonObj.toString());
        return jsonObj;
    }

    public static JSONObject buildSendNotify(String UserName){
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("senderName", UserName);
        } catch (JSONException e) {
            CaeLog.d(TAG, "exception:" + e.getMessage());
        }
        return jsonObj;
    }

    /**
     * The type is fixed at 1 and sent together with the given reason.
     */
    public static JSONObject buildSendResponse(String taskId, String reason){
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("taskId", taskId);
            jsonObj.put("type", 1);
            jsonObj.put("reason", reason);
        } catch (JSONException e) {
            CaeLog.d(TAG, "exception:" + e.getMessage());
        }
        return jsonObj;
    }

    /**
     * Uses the same type 1 as the response but carries no reason; parseTransferStatus maps type 1
     * to a fixed completion text.
     */
    public static JSONObject buildTransferSuccess(String TaskId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("taskId", TaskId);
            jsonObj.put("type", 1);
        } catch (JSONException e) {
            CaeLog.d(TAG, "exception:" + e.getMessage());
        }
        return jsonObj;
    }

    /**
     * The type is passed through unchanged; parseTransferStatus reads the reason only for types 2
     * and 3.
     */
    public static JSONObject buildTransferError(String TaskId, int type, String reason){
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("taskId", TaskId);
            jsonObj.put("type", type);
            jsonObj.put("reason", reason);
        } catch (JSONException e) {
            CaeLog.d(TAG, "exception:" + e.getMessage());
        }
        return jsonObj;
    }

    /**
     * Returns null when jsonObject is null, or when any of totalSize, senderName, fileCount or
     * file is missing or mistyped, because all four are read before the session is built. The
     * returned session's list is still empty and is filled later by FileProcessingTask. MAC stays
     * null when there is no control-link device; the device info is cast to BluetoothDevice.
     */
    public static BwdlDropSession parseFileShareRequest(Context context, JSONObject jsonObject, BwdlDropDeviceManager manager) {
        // The same list object goes to the session and to the task, and is appended to later while
        // other code may iterate it. Iterators of this list class work on a snapshot and do not
        // fail on concurrent changes.
        List<BwdlDropShareItem> shareItemList = new CopyOnWriteArrayList<>();
        BwdlDropSession session = null;
        String MAC = null;
        long TotalSize;
        String SenderName;
        int FileCount;
        JSONArray FileArray;
        BWDLDevice mBwdlDevice = manager.getControlLinkDevice();
        if (mBwdlDevice != null) {
            BluetoothDevice bluetoothDevice = (BluetoothDevice)mBwdlDevice.getDeviceInfo();
            MAC = bluetoothDevice.getAddress();
        }

        if(jsonObject == null) {
            CaeLog.e(TAG, "jsonObject is null!!!!!");
            return null;
        }

        try {
            TotalSize = jsonObject.getLong("totalSize");
            SenderName = jsonObject.getString("senderName");
            FileCount = jsonObject.getInt("fileCount");
            FileArray = jsonObject.getJSONArray("file");

            session = new BwdlDropSession(context, shareItemList, FileCount, TotalSize);

            session.setRemoteDeviceInfo(MAC, SenderName);
            session.setDirection(1);

            FileProcessingTask task = new FileProcessingTask(context, shareItemList, session);
            // doInBackground runs on a worker thread and onPostExecute on the main thread, both
            // after this method may already have returned.
            task.execute(FileArray);

        } catch (JSONException e) {
            CaeLog.d(TAG, "exception:" + e.getMessage());
        }
        return session;
    }

    /**
     * type is read only so that a missing or non-integer type fails like a missing reason; both
     * yield null.
     */
    public static String parseFileShareResp(JSONObject jsonObject) {
        String reason = null;
        try {
            jsonObject.getInt("type");
            reason = jsonObject.getString("reason");
        } catch (JSONException e) {
            CaeLog.d(TAG, "exception:" + e.getMessage());
        }
        return reason;
    }

    /**
     * taskId is read only to require it. For example, {"taskId":"t","type":1} gives "transfer
     * complete", while type 4 or a missing field gives null.
     */
    public static String parseTransferStatus(JSONObject jsonObject) {
        String reason = null;
        try {
            jsonObject.getString("taskId");
            int type = jsonObject.getInt("type");
            if(type == 2 || type == 3){
                reason = jsonObject.getString("reason");
            } else if (type == 1){
                reason = "transfer complete";
            }

        } catch (JSONException e) {
            CaeLog.d(TAG, "exception:" + e.getMessage());
        }
        return reason;
    }

    /**
     * Keeps only the text after the last '/' or '\', so the result holds no separators; "." and
     * ".." become "_". For example, "a/b\c.txt" has index 3 and gives "c.txt". "notes" has index
     * -1 and is kept whole. A name ending in a separator gives an empty string.
     */
    private static String baseFileName(String name) {
        int index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(index + 1);
        if (base.equals(".") || base.equals("..")) {
            base = "_";
        }
        return base;
    }

    private static class FileProcessingTask extends AsyncTask<JSONArray, Void, List<BwdlDropShareItem>> {
        private final List<BwdlDropShareItem> mShareItemList;
        private final Context mContext;
        private BwdlDropDatabase mDataBase;
        private final BwdlDropSession mSession;

        public FileProcessingTask(Context context, List<BwdlDropShareItem> ShareItemList, BwdlDropSession session) {
            mContext = context.getApplicationContext();
            mShareItemList = ShareItemList;
            mSession = session;
            mDataBase = new BwdlDropDatabase(mContext);
        }

        @Override
        protected List<BwdlDropShareItem> doInBackground(JSONArray... params) {
            JSONArray jsonArray = params[0];
            List<BwdlDropShareItem> RcvEndFiles = new ArrayList<>();

            try {
                // An exception on any entry ends the loop but keeps the items built so far, so the
                // session can end up with fewer items than fileCount.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String FileName = baseFileName(jsonObject.getString("fileName"));
                    String FileType = jsonObject.getString("mimeType");
                    long FileSize = jsonObject.getLong("size");

                    Uri ObtainUri = BwdlDropUtils.ObtainFileUri(mContext, FileName, FileType);

                    // The size is taken from the sender's JSON, not measured locally.
                    BwdlDropShareItem shareItem = new BwdlDropShareItem(mContext, ObtainUri, FileType, FileSize, null);
                    RcvEndFiles.add(shareItem);
                }

            } catch (Exception e) {
                CaeLog.d(TAG, "exception:" + e.getMessage());
            }

            return RcvEndFiles;
        }

        @Override
        protected void onPostExecute(List<BwdlDropShareItem> shareItems) {
            // The list is set on the session before storing, so the stored record includes the new
            // items; the session's Status field is then set to 1.
            if (shareItems != null) {
                mShareItemList.addAll(shareItems);
                mSession.setShareItemList(mShareItemList);
                mDataBase.storeShareInfoToDB(mSession);
                mDataBase.updateSessionInfoFieldToDB(mSession, "Status", 1);
            }
        }
    }
}
