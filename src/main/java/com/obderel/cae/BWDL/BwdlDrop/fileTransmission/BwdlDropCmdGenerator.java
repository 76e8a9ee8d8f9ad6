/*
 * Builds the outgoing byte payload for each protocol step. Each method asks JsonConvertHelper for
 * a JSON body, wraps it in a BwdlDropActionFrame with a fixed id and action name, and encodes the
 * frame text as UTF-8. Request and notify frames use id 1, while response and status frames use id
 * 2. If encoding fails, each method logs the error and returns an empty array, so callers get zero
 * bytes instead of an exception.
 */
package com.obderel.cae.BWDL.BwdlDrop.fileTransmission;

import android.content.Context;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropUtils;
import com.obderel.cae.log.CaeLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class BwdlDropCmdGenerator {

    private static final String TAG = "BwdlDropCmdGenerator";
    /**
     * Passed into every response and status body; it is never reassigned in this class, so each of
     * those bodies carries "0".
     */
    private static String taskId = "0";

    /**
     * build file transfer request bytes ("sendRequest" action frame).
     */
    public static byte[] buildFileTransferReq(Context context, BwdlDropSession session) {
        String hostName = BwdlDropUtils.getDeviceName(context);
        JSONObject object = JsonConvertHelper.buildSendRequest(session, hostName);
        // Produces text such as "action:1:sendRequest?{...}", where the JSON part holds the
        // session's request data and this device's name.
        BwdlDropActionFrame frame = new BwdlDropActionFrame(1, "sendRequest", object);
        // Starts empty so that the method returns a zero-length array if UTF-8 encoding fails.
        byte[] dataBytes = new byte[0];
        try {
            dataBytes = frame.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            CaeLog.e(TAG, "UnsupportedEncodingException:" + e.getMessage());
        }
        return dataBytes;

    }

    /**
     * build file transfer resp bytes ("sendResponse" action frame).
     */
    public static byte[] buildFileTransferResp(String result) {
        JSONObject jsonObject = JsonConvertHelper.buildSendResponse(taskId, result);
        BwdlDropActionFrame actionFrame = new BwdlDropActionFrame(2, "sendResponse", jsonObject);
        byte[] dataBytes = new byte[0];

        try {
            dataBytes = actionFrame.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            CaeLog.e(TAG, "UnsupportedEncodingException:" + e.getMessage());
        }

        return dataBytes;
    }


    /**
     * build transfer success bytes ("status" action frame).
     */
    public static byte[] buildTransferSuccess(int msgType) {
        JSONObject jsonObject = JsonConvertHelper.buildTransferSuccess(taskId);
        // Success and failure both use the "status" action name and id 2, so the receiver can tell
        // them apart only from the JSON body.
        BwdlDropActionFrame actionFrame = new BwdlDropActionFrame(2, "status", jsonObject);
        byte[] dataBytes = new byte[0];

        try {
            dataBytes = actionFrame.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            CaeLog.e(TAG, "UnsupportedEncodingException:" + e.getMessage());
        }

        return dataBytes;
    }

    /**
     * build transfer fail bytes ("status" action frame).
     */
    public static byte[] buildTransferFail(int msgType, String msg) {
        JSONObject jsonObject = JsonConvertHelper.buildTransferError(taskId, msgType, msg);
        BwdlDropActionFrame actionFrame = new BwdlDropActionFrame(2, "status", jsonObject);
        byte[] dataBytes = new byte[0];

        try {
            dataBytes = actionFrame.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            CaeLog.e(TAG, "UnsupportedEncodingException:" + e.getMessage());
        }

        return dataBytes;
    }


    /**
     * build transfer notify bytes ("transferNotify" action frame).
     */
    public static byte[] buildFileTransferNotify(Context context) {
        String hostName = BwdlDropUtils.getDeviceName(context);
        JSONObject object = JsonConvertHelper.buildSendNotify(hostName);
        // The notify frame carries only the host name; the receiving analyzer answers it by
        // opening the data link.
        BwdlDropActionFrame frame = new BwdlDropActionFrame(1, "transferNotify", object);
        byte[] dataBytes = new byte[0];
        try {
            dataBytes = frame.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            CaeLog.e(TAG, "UnsupportedEncodingException:" + e.getMessage());
        }
        return dataBytes;

    }


}
