/*
 * Turns platform signal-strength updates into QoE parameter objects and sends them to registered
 * callbacks. startTracker subscribes the private PhoneStateListener to TelephonyManager
 * signal-strength events, and stopTracker cancels that subscription. Each event builds an LTE, NR
 * or bare parameter object and hands it to every callback in the shared synchronized set.
 * Callbacks can be added or removed at any time, even during a dispatch, because dispatch iterates
 * over a copy of the set.
 */
package com.obderel.cae.smartNetwork.qoe;

import android.content.Context;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.obderel.cae.log.CaeLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 *  Used to register callbacks to get cellular quality of experience. Such as RSRP,RSRQ of
 *  LTE or SS-RSRP, SS-RSRQ of NR.
 */

public class CellularQoEStateTracker implements NetworkQoEStateTraker {

    private static final String TAG = CellularQoEStateTracker.class.getSimpleName();

    private TelephonyManager mTelephonyManager;
    private Context mContext;

    public CellularQoEStateTracker(Context context) {
        mContext = context;
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    /**
     * Set membership makes registration idempotent: registering the same callback twice keeps one
     * entry, so it is notified once per update.
     */
    private volatile Set<CellularQoECallback> mCellularQoECallbackSet =
            Collections.synchronizedSet(new HashSet<>());

    /**
     * Registers the given {@link CellularQoECallback} to receive notifications.
     *
     * @param cellQoECallback The {@link CellularQoECallback} to be registered.
     */
    public void registerQoECallback(CellularQoECallback cellQoECallback) {
        mCellularQoECallbackSet.add(cellQoECallback);
    }

    /**
     * Unregisters the given previously-registered {@link CellularQoECallback}.
     *
     * @param cellQoECallback The {@link CellularQoECallback} to be unregistered.
     */
    public void unRegisterQoECallback(CellularQoECallback cellQoECallback) {
        // Unregistering a callback that was never registered leaves the set unchanged.
        if (mCellularQoECallbackSet.contains(cellQoECallback)) {
            mCellularQoECallbackSet.remove(cellQoECallback);
        }
    }

    /**
     * Receives events only after startTracker subscribes it, which happens only on API 29 or
     * later, the level where getCellSignalStrengths exists.
     */
    private final PhoneStateListener mPhoneStateListener =
            new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    // Stays null only when the list is null or empty, and that suppresses dispatch
                    // below.
                    CellularQoEParam cellularQoEParam = null;
                    if (signalStrength == null) {
                        CaeLog.e(TAG, "SignalStrength is null");
                        return;
                    }

                    final List<CellSignalStrength> cellSignalStrengths =
                            signalStrength.getCellSignalStrengths();
                    if (cellSignalStrengths != null) {
                        // Each matching entry replaces the object built from the previous one, so
                        // only the last entry is delivered; e.g. a list [Lte, Nr] delivers the NR
                        // object.
                        for (CellSignalStrength cellSignalStrength : cellSignalStrengths) {
                            if (cellSignalStrength instanceof CellSignalStrengthLte) {
                                CellSignalStrengthLte csiLte =
                                        (CellSignalStrengthLte) cellSignalStrength;
                                cellularQoEParam = new CellularLteQoEParam();
                                ((CellularLteQoEParam) cellularQoEParam).setRsrp(
                                        csiLte.getRsrp());
                                ((CellularLteQoEParam) cellularQoEParam).setRsrq(
                                        csiLte.getRsrq());
                                CaeLog.d(TAG, "Lte - rsrp: "
                                        + ((CellularLteQoEParam) cellularQoEParam).getRsrp()
                                        + ", rsrq: "
                                        + ((CellularLteQoEParam) cellularQoEParam).getRsrq());
                            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                    && cellSignalStrength instanceof CellSignalStrengthNr) {
                                // The SDK check keeps CellSignalStrengthNr, which was added in API
                                // 29, from being touched on older releases.
                                CellSignalStrengthNr csiNr =
                                        (CellSignalStrengthNr) cellSignalStrength;
                                cellularQoEParam = new CellularNrQoEParam();
                                ((CellularNrQoEParam) cellularQoEParam).setSsRsrp(
                                        csiNr.getSsRsrp());
                                ((CellularNrQoEParam) cellularQoEParam).setSsRsrq(
                                        csiNr.getSsRsrq());
                                CaeLog.d(TAG, "Nr - ssRsrp: "
                                        + ((CellularNrQoEParam) cellularQoEParam).getSsRsrp()
                                        + ", ssRsrq: "
                                        + ((CellularNrQoEParam) cellularQoEParam).getSsRsrq());
                            } else {
                                // Entries of any other technology yield a parameter object with no
                                // readings, so callbacks still get an update but must check its
                                // runtime type.
                                Log.e(TAG, "Unknown cell signal strength type.");
                                cellularQoEParam = new CellularQoEParam();
                            }
                        }
                    }
                    if (cellularQoEParam != null) {
                        // toArray on the synchronized set copies it under the set's lock, so a
                        // callback that registers or unregisters during dispatch does not disturb
                        // the loop.
                        for (CellularQoECallback cb
                                : mCellularQoECallbackSet.toArray(new CellularQoECallback[0])) {
                            cb.onCellularQoEParamUpdate(cellularQoEParam);
                        }
                    }
                }
            };

    /**
     * Start cellular quality of experience parameters tracker.
     */
    @Override
    public void startTracker() {
        // getSystemService may yield null, so start and stop both log and do nothing when no
        // TelephonyManager is available.
        if (mTelephonyManager == null) {
            Log.e(TAG, "TelephonyManager is null");
            return;
        }
        CaeLog.d(TAG, "start");
        /* QoE available from API 29
         * @see #onSignalStrengthsChanged(SignalStrength)
         * @see CellularQoEParam
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Below API 29 start subscribes nothing, so registered callbacks never fire there.
            mTelephonyManager.listen(mPhoneStateListener,
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    @Override
    public void stopTracker() {
        if (mTelephonyManager == null) {
            CaeLog.e(TAG, "TelephonyManager is null");
            return;
        }
        CaeLog.d(TAG, "stop");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // LISTEN_NONE drops every event subscription for this listener, and the same API guard
            // keeps stop symmetric with start.
            mTelephonyManager.listen(mPhoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }
    }
}
