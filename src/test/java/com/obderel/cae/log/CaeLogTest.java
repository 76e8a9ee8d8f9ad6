package com.obderel.cae.log;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.obderel.cae.utils.ALogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CaeLogTest {

    @Test
    public void caeLogLineReachesLogcatThroughALog() {
        ALogUtil.init(RuntimeEnvironment.getApplication());
        assertTrue(ALogUtil.initSucceed());

        CaeLog.i("Test", "hello");
        CaeLog.v("Test", "below the level");

        assertTrue(ShadowLog.getLogsForTag("CaeLog").stream()
                .anyMatch(l -> l.type == Log.INFO && l.msg.equals("<Test> hello")));
        assertTrue(ShadowLog.getLogsForTag("CaeLog").stream()
                .noneMatch(l -> l.msg.contains("below the level")));
    }
}
