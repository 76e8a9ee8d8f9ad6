package com.obderel.cae.smartBluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.obderel.cae.libs.bluetooth.CaeBluetoothEvent;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeProviderUtils;
import com.obderel.cae.utils.CaeUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the Bluetooth issues and profile connections of remote devices in CaeProvider.
 */
public class SmartBluetoothDatabase {
    private static final String TAG = SmartBluetoothDatabase.class.getSimpleName();

    // Cloud module value of Bluetooth (see CloudService)
    private static final int MODULE_BLUETOOTH = 1;

    private static final String ISSUE_SELECTION = "MAC=? AND Detail_msg=?";
    private static final String PROFILE_SELECTION = "MAC=? AND Profile_type=?";

    private final Context mContext;

    public SmartBluetoothDatabase(Context context) {
        mContext = context;
    }

    public void storeCaeEventToDB(CaeBluetoothEvent event) {
        String[] args = issueArgs(event);
        Map<String, String> row = CaeProviderUtils.queryDatabaseEntry(mContext,
                CaeProviderUtils.BLUETOOTH_COMPATIBILITY_URI, ISSUE_SELECTION, args);
        String now = CaeUtil.timeMillisToDateString(System.currentTimeMillis());

        if (row != null) {
            int count = Integer.parseInt(row.get("Err_count")) + 1;
            CaeLog.d(TAG, "storeCaeEventToDB: count " + count);
            CaeProviderUtils.updateDatabaseKeyType(mContext, CaeProviderUtils.BLUETOOTH_COMPATIBILITY_URI,
                    ISSUE_SELECTION, args, new String[]{"Err_count", "Last_happened_time"},
                    new String[]{String.valueOf(count), now});
            return;
        }

        BluetoothDevice device = event.getBluetoothDevice();
        CaeProviderUtils.BtCompatibilityEntry entry = new CaeProviderUtils.BtCompatibilityEntry();
        entry.MAC = device.getAddress();
        entry.Remote_Device_name = device.getName();
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        entry.COD = bluetoothClass != null ? bluetoothClass.getClassOfDevice() : 0;
        entry.Module = MODULE_BLUETOOTH;
        entry.Profile_type = event.getProfile();
        entry.Category = event.getCategory();
        entry.Detail_msg = event.getDetailMessage();
        entry.Err_count = 1;
        entry.Last_happened_time = now;

        CaeProviderUtils.caeEntryClass<CaeProviderUtils.BtCompatibilityEntry> data =
                new CaeProviderUtils.caeEntryClass<>();
        data.setData(entry);
        CaeLog.d(TAG, "storeCaeEventToDB: new issue " + entry.Detail_msg);
        CaeProviderUtils.saveToDatabase(mContext, CaeProviderUtils.BLUETOOTH_COMPATIBILITY_URI, data);
    }

    /** True when an issue not yet fixed has happened as often as the checking threshold. */
    public boolean isThresholdReached(CaeBluetoothEvent event) {
        Map<String, String> row = CaeProviderUtils.queryDatabaseEntry(mContext,
                CaeProviderUtils.BLUETOOTH_COMPATIBILITY_URI, ISSUE_SELECTION, issueArgs(event));
        if (row == null || "1".equals(row.get("Fixed"))) {
            return false;
        }
        int threshold = CaeUtil.getIssueCheckingThreshold(mContext);
        return Integer.parseInt(row.get("Err_count")) >= threshold;
    }

    public void storeProfileConnectedEventToDB(BluetoothDevice device, int profileType) {
        String[] args = new String[]{device.getAddress(), String.valueOf(profileType)};
        String count = CaeProviderUtils.queryDatabaseKeyValue(mContext,
                CaeProviderUtils.BLUETOOTH_PROFILE_INFO_URI, PROFILE_SELECTION, args, "Profile_count");

        if (count != null) {
            CaeProviderUtils.updateDatabaseKeyType(mContext, CaeProviderUtils.BLUETOOTH_PROFILE_INFO_URI,
                    PROFILE_SELECTION, args, new String[]{"Profile_count"},
                    new String[]{String.valueOf(Integer.parseInt(count) + 1)});
            return;
        }

        CaeProviderUtils.BtProfileInfoEntry entry = new CaeProviderUtils.BtProfileInfoEntry();
        entry.MAC = device.getAddress();
        entry.Module = MODULE_BLUETOOTH;
        entry.Profile_type = profileType;
        entry.Profile_count = 1;
        CaeProviderUtils.caeEntryClass<CaeProviderUtils.BtProfileInfoEntry> data =
                new CaeProviderUtils.caeEntryClass<>();
        data.setData(entry);
        CaeProviderUtils.saveToDatabase(mContext, CaeProviderUtils.BLUETOOTH_PROFILE_INFO_URI, data);
    }

    public void updateCaePolicyInfoToDB(CaeBluetoothEvent event,
                                        SmartBluetoothPolicy.PolicyProperties policyProperties) {
        CaeProviderUtils.updateDatabaseKeyType(mContext, CaeProviderUtils.BLUETOOTH_COMPATIBILITY_URI,
                ISSUE_SELECTION, issueArgs(event), new String[]{"Err_code", "Solution", "Fixed"},
                new String[]{policyProperties.getErrorCode(), policyProperties.getSolution(), "1"});
    }

    /**
     * The report of an issue posted to the cloud. CloudService reads back error_list[].module,
     * error_list[].error_message and remote_device_info.remote_mac from it.
     */
    public String buildPostCaeInfo(CaeBluetoothEvent event) {
        Map<String, String> row = CaeProviderUtils.queryDatabaseEntry(mContext,
                CaeProviderUtils.BLUETOOTH_COMPATIBILITY_URI, ISSUE_SELECTION, issueArgs(event));
        if (row == null) {
            return null;
        }

        try {
            JSONObject error = new JSONObject();
            error.put("module", MODULE_BLUETOOTH);
            error.put("profile_type", event.getProfile());
            error.put("category", event.getCategory());
            error.put("error_message", event.getDetailMessage());
            error.put("error_code", row.get("Err_code"));
            error.put("error_count", Integer.parseInt(row.get("Err_count")));
            error.put("solution", row.get("Solution"));
            error.put("last_happened_time", row.get("Last_happened_time"));

            JSONObject device = new JSONObject();
            device.put("remote_mac", row.get("MAC"));
            device.put("remote_name", row.get("Remote_Device_name"));
            device.put("cod", row.get("COD"));

            JSONObject post = new JSONObject();
            post.put("header", new JSONObject());
            post.put("error_list", new JSONArray().put(error));
            post.put("remote_device_info", device);
            return post.toString();
        } catch (JSONException e) {
            CaeLog.e(TAG, "" + e);
            return null;
        }
    }

    public void updatePostResponseOKInfoToDB(CaeBluetoothEvent event) {
        CaeProviderUtils.updateDatabaseKeyType(mContext, CaeProviderUtils.BLUETOOTH_COMPATIBILITY_URI,
                ISSUE_SELECTION, issueArgs(event), new String[]{"Uploaded", "Uploaded_time"},
                new String[]{"1", CaeUtil.timeMillisToDateString(System.currentTimeMillis())});
    }

    private static String[] issueArgs(CaeBluetoothEvent event) {
        return new String[]{event.getBluetoothDevice().getAddress(), event.getDetailMessage()};
    }
}
