/*
 * Handles Android secret code broadcasts, where the dialed code arrives as the host of the
 * intent's data URI. One code takes a bugreport at once. The other toggles a modem log capture on
 * a background thread and takes a bugreport when the capture stops. The capture state is a static
 * flag, so it lasts across receiver objects within the process.
 */
package com.obderel.cae.cldReport.secretCode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.Toast;

import com.obderel.cae.cldReport.CldUtil;
import com.obderel.cae.cldReport.gnss.ModemLogCapturer;
import com.obderel.cae.log.CaeLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class CaeSecretCodeReceiver extends BroadcastReceiver {
    private static final String TAG = "CaeSecretCodeReceiver";
    private static final String HOST_CODE_APLOG = "27564";
    private static final String HOST_CODE_GNSS = "4677";
    /**
     * Static because each broadcast may be served by a new receiver object; it is read for the
     * toast text, then read and set again inside the thread.
     */
    private static final AtomicBoolean mGnssModemLogCapturing = new AtomicBoolean(false);

    private static final String BUGREPORT_PATH = "/sdcard/obderel/bugreport";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (Telephony.Sms.Intents.SECRET_CODE_ACTION.equals(action)) {
            // A missing data URI or host ends handling, and codes other than the two constants
            // match no case and do nothing.
            String hostCode = (intent.getData() != null) ? intent.getData().getHost() : "";
            if (hostCode == null || hostCode.isEmpty()) {
                return;
            }
            CaeLog.i(TAG, "onReceive: " + hostCode);
            switch (hostCode) {
                case HOST_CODE_APLOG:
                    Toast.makeText(context, "start catch bugreport", Toast.LENGTH_SHORT).show();
                    // The output directory comes from a property and falls back to BUGREPORT_PATH
                    // when that property is unset.
                    CldUtil.startAndMoveBugreport(CldUtil.getProperty("cae.cld.bugreport_dir", BUGREPORT_PATH));
                    break;
                case HOST_CODE_GNSS:
                    Toast.makeText(context, (mGnssModemLogCapturing.get() ? "stop" : "start") + " catch gnss modem log", Toast.LENGTH_SHORT).show();
                    // toggles gnss modem log capture; a bugreport is taken when it stops
                    new Thread(() -> {
                        // Starting, stopping and the follow-up bugreport run on this thread, which
                        // keeps onReceive short on the main thread.
                        if (!mGnssModemLogCapturing.get()) {
                            ModemLogCapturer.getInstance().startModemLog(128, 256, 0);
                            mGnssModemLogCapturing.set(true);
                        } else {
                            ModemLogCapturer.getInstance().stopModemLog();
                            mGnssModemLogCapturing.set(false);
                            CldUtil.startAndMoveBugreport(CldUtil.getProperty("cae.cld.bugreport_dir", BUGREPORT_PATH));
                        }
                    }, "CaeSecretCodeThread").start();
                    break;
            }
        }
    }
}
