/*
 * Decodes an incoming control message and dispatches it by action name. The bytes are read as
 * UTF-8 and parsed into a BwdlDropActionFrame, and the device manager for the sender is fetched or
 * created before the switch. A sendRequest stores a new session, then either opens a data link or
 * shows the incoming-file prompt. Response and status frames update that stored session's transfer
 * state, and transferNotify opens the data link.
 */
package com.obderel.cae.BWDL.BwdlDrop.fileTransmission;

import android.content.Context;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropConstant;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropDeviceManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropDatabase;
import com.obderel.cae.log.CaeLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Handle the received message analyzer
 */
public class BwdlDropMessageAnalyzer {

    private static final String TAG = BwdlDropMessageAnalyzer.class.getSimpleName();

    private Context mContext;
    private BwdlDropDatabase mDataBase;

    public BwdlDropMessageAnalyzer(Context context) {
        mContext = context;
        mDataBase = new BwdlDropDatabase(mContext);
    }


    public void processBwdlDropEvent(int deviceId, byte[] data) {

        BwdlDropManager manager = BwdlDropManager.getInstance(mContext);

        String frame = null;
        try {
            frame = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            CaeLog.e(TAG, "UnsupportedEncodingException:" + e.getMessage());
        }

        // Parsing expects the layout BwdlDropCmdGenerator writes: a ':'-separated header with at
        // least three parts, followed by a '?' and a JSON section.
        BwdlDropActionFrame actionFrame = new BwdlDropActionFrame(frame);
        String action = actionFrame.getActionName();
        JSONObject extra = actionFrame.getExtra();
        BwdlDropDeviceManager deviceManager = manager.getOrCreateDeviceManager(deviceId);
        CaeLog.d(TAG, "actionName:" + action);
        BwdlDropSession session;
        switch (action) {
            case "sendRequest":
                //Receive sending requests
                session = JsonConvertHelper.parseFileShareRequest(mContext, extra, deviceManager);
                // A null session means the request body could not be turned into a session, and
                // the message is then ignored.
                if (session == null) {
                    break;
                }

                // The session is stored on the device manager first, so later sendResponse and
                // status frames from this device find it through getBwdlDropSession.
                deviceManager.setBwdlDropSession(session);
                session.notifyObserversStatusChange(1);


                // With no data link yet, one is requested instead of showing the confirmation
                // screen; with a link in place, the user is asked to accept the incoming files.
                if (deviceManager.getDataLink() == null) {
                    BwdlDropManager.getInstance(mContext).connectDataLink(BwdlDropConstant.DATA_LINK_TYPES);
                } else {
                    manager.launchIncomingFileConfirmActivity(deviceManager.getDeviceId(), session);
                }

                break;
            case "sendResponse": {

                String shareResp = JsonConvertHelper.parseFileShareResp(extra);
                CaeLog.d(TAG, "shareResp:" + shareResp);
                session = deviceManager.getBwdlDropSession();
                manager.updateTransferStatus(shareResp, session);
                break;
            }

            case "status":
                String status = JsonConvertHelper.parseTransferStatus(extra);
                session = deviceManager.getBwdlDropSession();
                manager.updateTransferStatus(status, session);
                break;
            case "transferNotify":
                BwdlDropManager.getInstance(mContext).connectDataLink(BwdlDropConstant.DATA_LINK_TYPES);
                break;

            default:
                break;
        }
    }
}
