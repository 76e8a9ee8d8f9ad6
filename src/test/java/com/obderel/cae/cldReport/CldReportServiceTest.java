package com.obderel.cae.cldReport;

import static com.obderel.cae.cldReport.CaeSecretCodeReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.IWifiManager;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;

import com.obderel.cae.libs.cldReport.ICldReportCallback;
import com.obderel.cae.libs.cldReport.ICldReportManager;
import com.obderel.cae.smartNetwork.nefid.NefidInterface;
import com.syteto.caed.CaedService;
import com.syteto.caed.INefiService;
import com.syteto.caed.events.WlanCrashParcel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CldReportServiceTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application mApp;
    private CaedService mCaed;
    private ICldReportManager mManager;
    private volatile int mVerboseLevel;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        SystemProperties.set("cae.cld.log_dir", tmp.getRoot() + "/");
        SystemProperties.set("persist.log.tag", "I");
        ShadowServiceManager.addBinderService("wifi", IWifiManager.class,
                ReflectionHelpers.createDelegatingProxy(IWifiManager.class, new Object() {
                    public void enableVerboseLogging(int level) {
                        mVerboseLevel = level;
                    }
                }));
        mCaed = new CaedService(mApp);
        ShadowServiceManager.addBinderService("caed", INefiService.class, mCaed);
        // a new process
        ReflectionHelpers.setStaticField(NefidInterface.class, "mNefidInterface", null);
        ReflectionHelpers.setStaticField(CldReportService.class, "mIsRestored", false);
    }

    private void startAndBind() {
        CldReportService service = Robolectric.buildService(CldReportService.class).create().startCommand(0, 1).get();
        mManager = ICldReportManager.Stub.asInterface(service.onBind(new Intent()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        mCaed.stop();
    }

    private List<Intent> customErrors() {
        return shadowOf(mApp).getBroadcastIntents().stream()
                .filter(i -> "bytedance.slardaros.customerror".equals(i.getAction())).collect(Collectors.toList());
    }

    private long logLevRows() {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                mApp.getDatabasePath("loglev.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, "log_lev");
        }
    }

    // the collection waits out its duration on the device clock: let it run
    private static void letTimePass(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void wifiErrorRaisesLogLevelsThenRestoresThemAndUploadsTheLog() throws Exception {
        startAndBind();
        mManager.reportErrorEvent(0, 4, 1, 2, "connect slow");
        mManager.reportErrorEvent(0, 4, 1, 2, "again within 5 s");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, mVerboseLevel);
        assertEquals("vendor.cnss_diag", SystemProperties.get("ctl.start"));
        assertEquals("D", SystemProperties.get("persist.log.tag"));
        assertEquals(3, logLevRows()); // wifi verbose, wifi firmware, logcat debug

        letTimePass(() -> !customErrors().isEmpty());
        assertEquals(0, mVerboseLevel);
        assertEquals("vendor.cnss_diag", SystemProperties.get("ctl.stop"));
        assertEquals("I", SystemProperties.get("persist.log.tag"));
        assertEquals(0, logLevRows());
        assertEquals(1, customErrors().size());
        Intent upload = customErrors().get(0);
        assertEquals("cae_cld_report", upload.getStringExtra("key_error_type"));
        File logDir = new File(upload.getStringExtra("key_error_logpath"));
        assertTrue(logDir.getName().startsWith("wifi_4_") && logDir.isDirectory());
        assertEquals(tmp.getRoot(), logDir.getParentFile());
    }

    @Test
    public void startAndStopCollectCallBackWithTheLogPath() throws Exception {
        startAndBind();
        List<String> calls = new CopyOnWriteArrayList<>();
        ICldReportCallback callback = new ICldReportCallback.Stub() {
            @Override
            public void onStarted(boolean isSuccess, int moduleType) {
                calls.add("started " + isSuccess + " " + moduleType);
            }

            @Override
            public void onStoped(boolean isSuccess, int moduleType, String logPath) {
                calls.add("stoped " + isSuccess + " " + moduleType + " " + new File(logPath).getParent());
            }
        };
        mManager.startCollect(callback, 0, 0, 0, 0, "feedback", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("started true 0"), calls);

        mManager.stopCollect(callback, 0, 0); // long before its 200 s
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> calls.size() == 2);
        assertEquals("stoped true 0 " + tmp.getRoot(), calls.get(1));
        assertTrue(customErrors().isEmpty());
    }

    @Test
    public void wlanCrashFromCaedStartsAReport() throws Exception {
        startAndBind();
        WlanCrashParcel crash = new WlanCrashParcel();
        crash.reason = 5;
        crash.rddm_sfr_info = "fw assert";
        mCaed.raiseWlanCrash(crash);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, mVerboseLevel);

        letTimePass(() -> !customErrors().isEmpty());
        assertTrue(customErrors().get(0).getStringExtra("key_error_summary").contains("errCode=6"));
        assertEquals(0, mVerboseLevel);
    }

    @Test
    public void levelsStillValidInLogLevDbAreRaisedAgainOnStartAndDroppedWhenDue() throws Exception {
        long now = System.currentTimeMillis();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(mApp.getDatabasePath("loglev.db"), null);
        db.execSQL("CREATE TABLE log_lev (module TEXT NOT NULL, logmask INTEGER NOT NULL, startedDate TEXT,"
                + " invalidDate TEXT, PRIMARY KEY (module, logmask))");
        db.execSQL("INSERT INTO log_lev VALUES ('wifi', 1, ?, ?)",
                new Object[] {CldUtil.timeMillisToDateString(now), CldUtil.timeMillisToDateString(now + 3000)});
        db.execSQL("INSERT INTO log_lev VALUES ('logcat', 1, ?, ?)",
                new Object[] {CldUtil.timeMillisToDateString(now - 60000), CldUtil.timeMillisToDateString(now - 1000)});
        db.setVersion(1);
        db.close();
        Settings.Global.putString(mApp.getContentResolver(), "logcat_ori_log_level", "I");
        SystemProperties.set("persist.log.tag", "D");

        startAndBind();
        assertEquals(1, mVerboseLevel);
        assertEquals("I", SystemProperties.get("persist.log.tag"));
        assertEquals(1, logLevRows());

        Thread.sleep(3500);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, mVerboseLevel);
        assertEquals(0, logLevRows());
    }
}
