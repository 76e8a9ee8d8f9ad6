package com.obderel.cae;

import android.app.Service;
import android.util.Log;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start of CAE under Robolectric, its host here: {@code mvn -B test -Dtest=CaeStart}.
 * Robolectric creates CaeApplication from the manifest; the host registers the stand-ins, starts
 * each service the app asked for, runs the loopers for a few seconds and prints the log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CaeHost.PublishingServiceManager.class, CaeHost.ObservingActivityManager.class})
public class CaeStart {
    private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};

    @Rule public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void start() throws Exception {
        try (CaeHost host = new CaeHost(data.getRoot())) {
            List<Service> started = host.startRequestedServices();
            CaeHost.runLoopers(5_000);
            for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
                System.out.println(LEVELS[line.type] + "/" + line.tag + ": " + line.msg
                        + (line.throwable == null ? "" : "\n" + Log.getStackTraceString(line.throwable)));
            }
            System.out.println("Started " + started.size() + " services:");
            started.forEach(s -> System.out.println("  " + s.getClass().getName()));
        }
    }
}
