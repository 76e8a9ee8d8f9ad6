/*
 * Backs a list of discovered devices, keeping one entry per device id: add replaces the entry with
 * a matching id and appends otherwise. Each row's title is the device's advertising feature bytes
 * decoded as UTF-8. Refreshing the list view after add or clear is left to the caller.
 */
package com.obderel.cae.BWDL.BwdlDrop.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obderel.cae.R;
import com.obderel.cae.log.CaeLog;
import com.obderel.oui.lisitem.OListItemGeneral;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ExternalAPI.BWDLAdvertisingData;
import com.sdk.bwdl.ExternalAPI.BWDLDiscoveryData;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScanResultAdapter extends BaseAdapter {
    private static final String TAG = "ScanResultAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Writes copy the backing array, so a reader walking the list while another thread adds or
     * clears does not get a ConcurrentModificationException.
     */
    private List<BWDLDiscoveryData> mArrayList;

    public ScanResultAdapter(Context context, LayoutInflater inflater) {
        mContext = context;
        mInflater = inflater;
        mArrayList = new CopyOnWriteArrayList<>();
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; a new row is inflated with no parent.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.scan_result, null);
        }
        OListItemGeneral devicenameView =
                (OListItemGeneral) convertView.findViewById(R.id.device_name);
        BWDLDiscoveryData bwdlDiscoveryData = mArrayList.get(position);
        if (bwdlDiscoveryData != null) {
            BWDLAdvertisingData advData = bwdlDiscoveryData.getAdvertisingData();
            String name = null;
            // Without advertising or feature data the title is set to null; feature bytes 0x41
            // 0x42 would give the title "AB".
            if (advData != null && advData.getFeatureData() != null)
            {
                name= new String(advData.getFeatureData(), StandardCharsets.UTF_8);
                CaeLog.d(TAG, "name:" + name);
            }
            devicenameView.setTitleString(name);
        }

        return convertView;
    }

    /**
     * Linear scan returning the index of the first entry with this device id, or -1 if none
     * matches.
     */
    private int getPosition(int deviceId) {
        int pos = -1;
        for (int i = 0; i < mArrayList.size(); i++) {
            BWDLDiscoveryData bwdlDiscoveryData = mArrayList.get(i);
            int id = bwdlDiscoveryData.getBWDLDevice().getDeviceId();
            if (id == deviceId) {
                pos = i;
                break;
            }
        }
        CaeLog.d(TAG, "position:" + pos);
        return pos;
    }

    /**
     * With entries for ids 5 and 7, adding id 7 overwrites index 1, while adding id 9 appends at
     * index 2.
     */
    public void add(BWDLDiscoveryData bwdlDiscoveryData) {
        BWDLDevice bwdlDevice = bwdlDiscoveryData.getBWDLDevice();
        int id = bwdlDevice.getDeviceId();
        int pos = getPosition(id);
        if (pos >= 0) {
            mArrayList.set(pos, bwdlDiscoveryData);
        } else {
            mArrayList.add(bwdlDiscoveryData);
        }
    }

    /**
     * Empties the list; the view updates only once the caller refreshes it.
     */
    public void clear() {
        mArrayList.clear();
    }
}
