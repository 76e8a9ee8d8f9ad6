package com.obderel.cae.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.obderel.cae.libs.location.geofence.StarGeofence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaeUtilTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void dbamPrefsDefaultTo255UntilTheCloudSetsThem() {
        assertEquals(255, CaeUtil.getDbamConfigPrefs(mContext, "dbam_mode"));
        CaeUtil.setDbamConfigPrefs(mContext, "dbam_mode", 2);
        assertEquals(2, CaeUtil.getDbamConfigPrefs(mContext, "dbam_mode"));
        assertEquals(255, CaeUtil.getDbamConfigPrefs(mContext, "antenna_isolation"));
    }

    @Test
    public void powerStatsValuesAreReadByKey() {
        String stats = "cumulative_sleep_time_ms: 1200\ncumulative_total_on_time_ms=3400\n";
        assertEquals(1200, CaeUtil.extractValue(stats, "cumulative_sleep_time_ms"));
        assertEquals(3400, CaeUtil.extractValue(stats, "cumulative_total_on_time_ms"));
        assertEquals(0, CaeUtil.extractValue(stats, "deep_sleep_enter_counter"));
        assertEquals("", CaeUtil.readFileByFullPath("/nonexistent/power_stats"));
    }

    @Test
    public void reflectionWithoutATargetDoesNothing() {
        assertFalse(CaeUtil.isMethodAvailable(null, "clearDscpVoiceMarked", null));
        assertNull(CaeUtil.invokeMethod(null, "clearDscpVoiceMarked", null, null));
        assertEquals(5, CaeUtil.invokeMethod("hello", "length", null, null));
    }

    @Test
    public void userAwareCodesMapToTextsAndBack() {
        assertEquals("Home indoors", CaeUtil.getCurrentLocationString(mContext, "3"));
        assertEquals("", CaeUtil.getCurrentLocationString(mContext, "home"));
        assertEquals(3, CaeUtil.getSceneCorrectionCode(mContext, "Home indoors"));
        assertEquals(StarGeofence.GeoType.COMPANY.getValue(),
                CaeUtil.LocationStateValueToByte(mContext, "Company entrance"));
        assertEquals("leaving home", CaeUtil.getStateChangeString(mContext, "2"));
        assertEquals("Learning", CaeUtil.getSceneTitle(mContext, "30%", ""));
        assertEquals("Cycling", CaeUtil.getHarStateString(mContext, 6));
        assertEquals("Unknown", CaeUtil.getHarStateString(mContext, -1));
        assertEquals(1, CaeUtil.getCurrentWifiBand(2437));
        assertEquals("AA:BB:CC:00:00:01", CaeUtil.convertMacToUpperIfNeed("aa:bb:cc:00:00:01"));
    }
}
