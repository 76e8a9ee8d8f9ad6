package com.obderel.cae.userAware.datacollection;

import static com.obderel.cae.CaeHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.obderel.cae.userAware.UserAwareTestEnv;
import com.obderel.cae.utils.CaeUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class UploadWorkerTest {

    private static WorkInfo info(WorkManager workManager, OneTimeWorkRequest request) {
        try {
            return workManager.getWorkInfoById(request.getId()).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private Application app;
    private File sceneDir;
    private File raw;

    @Before
    public void setUp() throws Exception {
        UserAwareTestEnv.resetSingletons();
        UserAwareTestEnv.startWorkManager();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("861234567890123");
        File dataDir = CaeUtil.getDebugLogPathFile(app);
        sceneDir = new File(dataDir, "250101_120000_subway");
        sceneDir.mkdirs();
        Files.write(new File(sceneDir, "wifi_scan.log").toPath(), "wifi line".getBytes(StandardCharsets.UTF_8));
        raw = new File(dataDir, "raw_20250101.json");
        Files.write(raw.toPath(), "{\"type\":\"UserTag\"}".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void uploadSendsZippedFoldersAndFilesToServerWithProgress() throws Exception {
        try (UploadServer server = UploadServer.start()) {
            Settings.Global.putString(app.getContentResolver(), UploadWorker.SETTINGS_GLOBAL_UPLOAD_URL, server.url());
            server.hold();
            FileController controller = FileController.getInstance(app);
            OneTimeWorkRequest request = controller.createOneTimeUploadWorkRequest(0);
            WorkManager workManager = WorkManager.getInstance(app);
            workManager.enqueue(request);

            assertTrue(await(() -> "overall".equals(info(workManager, request).getProgress().getString("type"))));
            double percentage = info(workManager, request).getProgress().getDouble("percentage_by_size", -1);
            assertTrue(percentage > 0 && percentage < 100);
            assertTrue(controller.isOneTimeTaskRunning());
            server.release();
            assertTrue(await(() -> info(workManager, request).getState() == WorkInfo.State.SUCCEEDED));

            Map<String, byte[]> files = server.files();
            assertEquals("{\"type\":\"UserTag\"}", new String(files.get(raw.getName()), StandardCharsets.UTF_8));
            byte[] zip = files.get("250101_120000_subway_" + CaeUtil.getDeviceIMEI(app) + "-part1.zip");
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
                ZipEntry entry = in.getNextEntry();
                assertTrue(entry.getName().endsWith("wifi_scan.log"));
                assertEquals("wifi line", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            assertEquals("1", server.lastHeaders().get("X-use-ppe").get(0));
            assertFalse(raw.exists() || sceneDir.exists());
        }
    }

    @Test
    public void uploadSkipsAFileThatAnEarlierCancelledUploadSentAndDeleted() throws Exception {
        try (UploadServer server = UploadServer.start()) {
            Settings.Global.putString(app.getContentResolver(), UploadWorker.SETTINGS_GLOBAL_UPLOAD_URL, server.url());
            server.hold();
            OneTimeWorkRequest request = FileController.getInstance(app).createOneTimeUploadWorkRequest(0);
            WorkManager workManager = WorkManager.getInstance(app);
            workManager.enqueue(request);

            assertTrue(await(() -> server.files().size() == 1));
            // the other file was listed too; the earlier upload sends and deletes it before its turn
            for (File file : CaeUtil.getDebugLogPathFile(app).listFiles()) {
                if (!server.files().containsKey(file.getName())) {
                    assertTrue(file.delete());
                }
            }
            server.release();

            assertTrue(await(() -> info(workManager, request).getState() == WorkInfo.State.SUCCEEDED));
            assertEquals(0, CaeUtil.getDebugLogPathFile(app).listFiles().length);
        }
    }

    @Test
    public void uploadKeepsTheZipPartOfAnEarlierRun() throws Exception {
        String part = "250101_120000_subway_" + CaeUtil.getDeviceIMEI(app) + "-part";
        Files.write(new File(CaeUtil.getDebugLogPathFile(app), part + "1.zip").toPath(),
                "earlier".getBytes(StandardCharsets.UTF_8));
        try (UploadServer server = UploadServer.start()) {
            Settings.Global.putString(app.getContentResolver(), UploadWorker.SETTINGS_GLOBAL_UPLOAD_URL, server.url());
            OneTimeWorkRequest request = FileController.getInstance(app).createOneTimeUploadWorkRequest(0);
            WorkManager workManager = WorkManager.getInstance(app);
            workManager.enqueue(request);

            assertTrue(await(() -> info(workManager, request).getState() == WorkInfo.State.SUCCEEDED));
            assertEquals("earlier", new String(server.files().get(part + "1.zip"), StandardCharsets.UTF_8));
            assertTrue(server.files().containsKey(part + "2.zip"));
        }
    }

    @Test
    public void uploadWithoutServerSettingFailsAndKeepsTheFiles() throws Exception {
        OneTimeWorkRequest request = FileController.getInstance(app).createOneTimeUploadWorkRequest(0);
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueue(request);

        assertTrue(await(() -> info(workManager, request).getState() == WorkInfo.State.FAILED));
        assertTrue(raw.exists());
    }
}
