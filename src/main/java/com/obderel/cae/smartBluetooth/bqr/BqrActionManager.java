/*
 * Holds a single instance of each of the three BQR actions (codec switch, LE connection priority,
 * Wi-Fi background scan) for the process. init creates all three; each getter returns null until
 * init runs, and calling init again replaces them with new instances.
 */
package com.obderel.cae.smartBluetooth.bqr;

import android.content.Context;

public class BqrActionManager {
    private static final String TAG = BqrActionManager.class.getSimpleName();

    private Context mContext;
    private BluetoothCodecAction mCodecAction;
    private LeConnectAction mLeConnectAction;
    private WifiBackgroundScanAction mBackgroundScanAction;

    private static volatile BqrActionManager sInstance;

    private BqrActionManager(Context context) {
        mContext = context;
    }

    /**
     * Double-checked creation under the class lock; only the first caller's context is kept,
     * stored as given.
     */
    public static BqrActionManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BqrActionManager.class) {
                if (sInstance == null) {
                    sInstance = new BqrActionManager(context);
                }
            }
        }

        return sInstance;
    }

    public void init() {
        mCodecAction = new BluetoothCodecAction(mContext);
        mLeConnectAction = new LeConnectAction(mContext);
        mBackgroundScanAction = new WifiBackgroundScanAction(mContext);
    }

    public BluetoothCodecAction getCodecAction() {
        return mCodecAction;
    }

    public LeConnectAction getLeConnectAction() {
        return mLeConnectAction;
    }

    public WifiBackgroundScanAction getBackgroundScanAction() {
        return mBackgroundScanAction;
    }
}
