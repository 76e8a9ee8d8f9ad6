/*
 * Models one text action frame laid out as "action:id:name?json". It is either built from its
 * parts for sending or parsed from a received string. toString and parseAction write and read the
 * same layout, so the command generator and the message analyzer depend on both staying in step.
 */
package com.obderel.cae.BWDL.BwdlDrop.fileTransmission;

import org.json.JSONException;
import org.json.JSONObject;

public class BwdlDropActionFrame{

    public static final String HEADER = "action";

    private int mActionId;

    private String mActionName;

    private JSONObject mExtra;

    public BwdlDropActionFrame(int actionId, String actionName, JSONObject extra) {
        mActionId = actionId;
        mActionName = actionName;
        mExtra = extra;
    }

    public BwdlDropActionFrame(String frame){
        parseAction(frame);
    }

    public String getActionName() {
        return mActionName;
    }

    public JSONObject getExtra() {
        return mExtra;
    }

    public void setExtra(JSONObject mExtra) {
        this.mExtra = mExtra;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(HEADER).append(":").append(mActionId).append(":").append(mActionName);

        if (mExtra != null) {
            builder.append("?").append(mExtra);
        }

        return builder.toString();
    }

    private void parseAction(String frame){
        // The split uses a limit of 2, so it breaks only at the first '?' and any '?' inside the
        // JSON stays in the extra part; "action:1:sendRequest?{...}" gives the header text and the
        // JSON text.
        String[] contentFrame = frame.split("[?]",2);
        String headerFrame = contentFrame[0];
        try {
            mExtra = new JSONObject(contentFrame[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String[] headers = headerFrame.split(":");
        try {
            mActionId = Integer.parseInt(headers[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // headers[0] holds the "action" header and is never checked, so only the id and the name
        // are kept.
        mActionName = headers[2];

    }
}
