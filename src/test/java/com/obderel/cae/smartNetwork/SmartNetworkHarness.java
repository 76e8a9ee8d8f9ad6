package com.obderel.cae.smartNetwork;

import android.app.Application;
import android.content.Intent;
import android.net.Network;
import android.os.Bundle;

import com.syteto.caed.CaedService;
import com.syteto.caed.INefiService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Starts SmartNetworkService as the system does, with the caed stand-in registered first. */
final class SmartNetworkHarness {
    private SmartNetworkHarness() {}

    /** Network.getAllByName uses a libcore call the JVM lacks; resolve with the JVM instead. */
    @Implements(Network.class)
    public static class JvmResolvingNetwork extends ShadowNetwork {
        @Implementation
        public InetAddress[] getAllByName(String host) throws UnknownHostException {
            return InetAddress.getAllByName(host);
        }
    }

    static CaedService registerCaed() {
        CaedService caed = new CaedService(RuntimeEnvironment.getApplication());
        ShadowServiceManager.addBinderService("caed", INefiService.class, caed);
        return caed;
    }

    static SmartNetworkService start(Bundle extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SmartNetworkService.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildService(SmartNetworkService.class, intent).create()
                .startCommand(0, 1).get();
    }

    /** The app's singletons outlive a Robolectric test; drop them so the next test starts clean. */
    static void reset() {
        String[][] singletons = {
            {"com.obderel.cae.smartNetwork.nefid.NefidInterface", "mNefidInterface"},
            {"com.obderel.cae.smartNetwork.LowlatencyInterface", "mLowlatencyInterface"},
            {"com.obderel.cae.smartNetwork.CloudBinder", "sService"},
            {"com.obderel.cae.smartNetwork.L4NetEvaluate.L4NetEvaluate", "mNetEvaluate"},
            {"com.obderel.cae.smartNetwork.L4NetEvaluate.L4NetTracker", "mNetTracker"},
            {"com.obderel.cae.smartNetwork.L4NetEvaluate.L4NetEvaluateObserver", "instance"},
            {"com.obderel.cae.smartNetwork.networkHandover.NetworkHandoverManager", "sInstance"},
            {"com.obderel.cae.smartNetwork.networkHandover.NetworkSettingsObserver", "instance"},
            {"com.obderel.cae.smartNetwork.networkMonitor.ActivityMonitor", "sInstance"},
            {"com.obderel.cae.smartNetwork.multipath.MultiPathManager", "sInstance"},
            {"com.obderel.cae.smartNetwork.multipath.MPASettingsObserver", "sInstance"},
            {"com.obderel.cae.smartNetwork.fastReconnect.WifiFastReconnectManager", "sInstance"},
            {"com.obderel.cae.smartNetwork.qoe.CellularQoeEvaluate", "mInstance"},
            {"com.obderel.cae.smartNetwork.qoe.CellularQoeEvaluateObserver", "instance"},
            {"com.obderel.cae.userAware.CellAwareInfoManger", "sInstance"},
            {"com.qti.extphone.ExtTelephonyManager", "sInstance"},
        };
        for (String[] s : singletons) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(
                    SmartNetworkHarness.class.getClassLoader(), s[0]), s[1], null);
        }
        ReflectionHelpers.setStaticField(com.obderel.cae.smartNetwork.multipath.MultiPathManager.class,
                "sInited", false);
    }
}
