/*
 * Picks, once per process, which vendor geofence implementation to expose, based on a string
 * resource, and hands it out through a lazily created singleton.
 */
package com.obderel.cae.location.geofence.vendor;

import android.content.Context;

import com.obderel.cae.R;
import com.obderel.cae.location.geofence.vendor.mtk.MtkGeoManager;
import com.obderel.cae.location.geofence.vendor.qcom.QcomGeoManager;
import com.obderel.cae.log.CaeLog;

/**
 * 负责为StarGeoManger获取对应厂商的IVendorGeoManager接口,
 * 提供厂商的地理围栏能力
 */
public class VendorGeoManager {
    private static final String TAG = "StarLocation-VendorGeoManager";
    private IVendorGeoManager vendorGeoManager = null;
    private static VendorGeoManager instance;

    private VendorGeoManager(Context context) {
        Context mContext = context.getApplicationContext();
        // Only "qcom" or "mtk" (case-insensitive) select an implementation; any other value leaves
        // vendorGeoManager null, so getManager() callers must handle null.
        String vendorGeo = context.getResources().getString(R.string.cae_supported_geofence_vendor_provider);
        CaeLog.d(TAG, "vendorGeo: " + vendorGeo);
        if ("qcom".equalsIgnoreCase(vendorGeo)) {
            vendorGeoManager = QcomGeoManager.getInstance(mContext);
        } else if ("mtk".equalsIgnoreCase(vendorGeo)) {
            vendorGeoManager = MtkGeoManager.getInstance(mContext);
        }
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static synchronized VendorGeoManager getInstance(Context context) {
        if (instance == null) {
            instance = new VendorGeoManager(context);
        }

        return instance;
    }

    public IVendorGeoManager getManager() {
        return vendorGeoManager;
    }
}
