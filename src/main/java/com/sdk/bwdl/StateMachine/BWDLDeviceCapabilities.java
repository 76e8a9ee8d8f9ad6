/*
 * Sends this device's Wi-Fi P2P capabilities to the peer over the control link. The P2pAdapter
 * singleton, using the band from the link's configs, supplies the capabilities. These are encoded
 * with P2pUtil and wrapped in a DEVICE_CAPABILITIES command addressed to the peer CID, then posted
 * to the control link handler for sending. On the receiving side, BWDLEventAnalyzer stores that
 * payload and signals CAPABILITIES_EXCHANGE_COMPLETE.
 */
package com.sdk.bwdl.StateMachine;

import android.content.Context;

import com.sdk.bwdl.AdapterLayer.Wifi.P2p.P2pAdapter;
import com.sdk.bwdl.AdapterLayer.Wifi.P2p.P2pUtil;
import com.sdk.bwdl.AdapterLayer.Wifi.P2p.WifiCapabilities;
import com.sdk.bwdl.ControlLinkProperty;
import com.sdk.bwdl.Utils.BWDLLog;

public class BWDLDeviceCapabilities {
    private static final String TAG = "BWDLDeviceCapabilities";

    private ControlLinkSM mControlLinkSM;
    private ControlLinkProperty mControlLinkProperty;
    private BWDLCommandBuilder mBWDLCommandBuilder;
    private Context mContext;
    private P2pAdapter mP2pAdapter;

    public BWDLDeviceCapabilities(Context context, ControlLinkProperty controlLinkProperty) {
        mControlLinkProperty = controlLinkProperty;
        // The state machine is taken from the property once, so the handler used later belongs to
        // the link that was current at construction.
        mControlLinkSM = controlLinkProperty.getControlLinkSM();
        mContext = context;
        mBWDLCommandBuilder = new BWDLCommandBuilder();
        mP2pAdapter = P2pAdapter.getInstance(mContext, mControlLinkProperty.getBWDLConfigs().getP2pBand());
    }

    public void exchangeDeviceCapabilities() {
        byte[] data = obtainWifiCapabilities();
        // 5: handler event that sends the given command to the peer
        mControlLinkSM.getControlLinkHandler().sendMessageWithParam(5,
                0, 0, data);
    }

    private byte[] obtainWifiCapabilities() {
        BWDLLog.d(TAG, "obtainWifiCapabilities");
        WifiCapabilities wifiCapabilities = (WifiCapabilities) mP2pAdapter.getCapabilities();
        // The packet is addressed to the peer CID because the receiver looks up its link by its
        // own source CID. If building fails, this returns null and null is what gets posted.
        byte[] data = BWDLCommandBuilder.buildDataLinkExchangeInfoCmd(mControlLinkProperty.getPeerCID(),
                P2pUtil.convertCapabilitiesToByteArray(wifiCapabilities));

        return data;
    }
}
