package com.obderel.cae.BWDL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.BWDL.BwdlDrop.activity.BwdlDevicePickerActivity;
import com.obderel.cae.BWDL.BwdlDrop.activity.BwdlDropIncomingFileConfirmActivity;
import com.obderel.cae.BWDL.BwdlDrop.activity.BwdlDropShareActivity;
import com.obderel.cae.BWDL.BwdlDrop.activity.BwdlDropTransferringActivity;
import com.obderel.cae.BWDL.BwdlDrop.activity.BwdlDropWaitingActivity;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropProvider;
import com.obderel.cae.R;
import com.obderel.oui.lisitem.OListItemGeneral;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapterEventListener;
import com.sdk.bwdl.AdapterLayer.Socket.SocketAdapter;
import com.sdk.bwdl.BwdlAir;
import com.sdk.bwdl.ExternalAPI.BWDLAdvertisingData;
import com.sdk.bwdl.ExternalAPI.BWDLManager;
import com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure.BwdlAdvStructure;
import com.sdk.bwdl.peer.BwdlPeerPhone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/** H1-H5: BWDLService and Drop sharing against the peer-phone stand-in, on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BwdlAir.Gatt.class, BwdlAir.P2p.class, BwdlAir.Adv.class})
public class BwdlDropJobsTest {
    private static final String STATUS = BwdlDropProvider.BwdlDropEntry.STATUS;
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothDevice peerDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
    private ServiceController<BWDLService> service;
    private BwdlPeerPhone peer;

    @Before
    public void setUp() throws Exception {
        BwdlAir.resetSdkStatics();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_ADMIN");
        BluetoothAdapter.getDefaultAdapter().enable();
        Settings.Global.putString(app.getContentResolver(), Settings.Global.DEVICE_NAME, "dut");
        peer = new BwdlPeerPhone(app, "peer", "02:00:00:00:00:02");
        BwdlAir.link(peer, peerDevice);
        service = Robolectric.buildService(BWDLService.class).create();
    }

    @After
    public void tearDown() {
        peer.close();
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void h1_serviceStartsTheSdkAndItsEngines() {
        assertTrue(BWDLManager.getInstance(app).isAdvEngineRunning());
        assertNotNull("GATT server open", BwdlAir.sDutServer);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction(BluetoothAdapter.ACTION_STATE_CHANGED)));
        service.destroy();
        service = null;
        assertFalse(BWDLManager.getInstance(app).isAdvEngineRunning());
    }

    @Test
    public void h1_serviceStartsOnAPhoneWithoutADeviceName() throws Exception {
        service.destroy();
        BwdlAir.resetSdkStatics();
        Settings.Global.putString(app.getContentResolver(), Settings.Global.DEVICE_NAME, null);
        service = Robolectric.buildService(BWDLService.class).create();
        assertTrue(BWDLManager.getInstance(app).isAdvEngineRunning());
    }

    @Test
    public void h2_fastTransferAdvertisesTheNameAndSwitchesOffAfterTenMinutes() throws Exception {
        List<Object> scheduled = new ArrayList<>();
        java.lang.reflect.Field timer = BwdlDropManager.class.getDeclaredField("mTimer");
        timer.setAccessible(true);
        timer.set(BwdlDropManager.getInstance(app), new Timer() {
            @Override
            public void schedule(TimerTask task, long delay) {
                scheduled.add(task);
                scheduled.add(delay);
            }
        });
        Settings.Global.putInt(app.getContentResolver(), "fast_transfer", 1);
        assertTrue("advertising", BwdlAir.await(() -> BwdlAir.Adv.sAdvertising != null, 5000));
        String advert = new String(BwdlAir.Adv.sAdvertising[0], StandardCharsets.ISO_8859_1)
                + new String(BwdlAir.Adv.sAdvertising[1], StandardCharsets.ISO_8859_1);
        assertTrue(advert, advert.contains("dut"));
        assertEquals(600000L, scheduled.get(1));

        ((TimerTask) scheduled.get(0)).run(); // ten minutes later
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "fast_transfer", -1));
        assertTrue("stopped", BwdlAir.await(() -> BwdlAir.Adv.sAdvertising == null, 5000));
    }

    @Test
    public void h2_advertisingStructureTurnsIntoBytes() {
        BwdlAdvStructure adv = new BwdlAdvStructure(7);
        adv.updateBwdlAdvServiceData(new BWDLAdvertisingData((short) 0xFD01, (byte) 0, new byte[] {1}, null));
        assertTrue(BwdlAdvStructure.toByteArray(adv).length > 0);
    }

    @Test
    public void h3_socketLinkTellsItsListenersOfASendWithoutConnection() {
        List<String> events = new ArrayList<>();
        SocketAdapter adapter = new SocketAdapter();
        adapter.init();
        adapter.setBWDLAdapterEventListener((IBWDLAdapterEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IBWDLAdapterEventListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                }));
        adapter.send(null, new byte[] {1});
        assertTrue(events.toString(), events.contains("onDisconnected"));
    }

    @Test
    public void h3_shareTwoFilesToThePeer() throws Exception {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("a.txt", "hello".getBytes(StandardCharsets.UTF_8));
        files.put("b.bin", new byte[]{1, 2, 3, 4, 5, 6, 7});
        share(files);
        assertTrue("peer received", BwdlAir.await(() -> peer.events.contains("received"), 20000));
        assertArrayEquals(files.get("a.txt"), peer.received.get("a.txt"));
        assertArrayEquals(files.get("b.bin"), peer.received.get("b.bin"));
        assertTrue("rows done", BwdlAir.await(() -> rows(0, STATUS).equals("5,5"), 5000));
    }

    @Test
    public void h3_shareRefusesMoreThanAHundredFiles() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            uris.add(Uri.fromFile(File.createTempFile("share", ".txt")));
        }
        Robolectric.buildActivity(BwdlDropShareActivity.class, new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("text/plain").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)).create();
        assertEquals(app.getString(R.string.file_count_exceed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        for (String action : new String[]{Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE}) { // a text share: no stream
            Activity text = Robolectric.buildActivity(BwdlDropShareActivity.class, new Intent(action)
                    .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello")).create().get();
            assertEquals(app.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
            assertTrue(text.isFinishing());
        }
    }

    @Test
    public void h4_peerSendsTwoFilesIntoDownloads() throws Exception {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("c.txt", "from the peer".getBytes(StandardCharsets.UTF_8));
        files.put("d.bin", new byte[]{9, 8, 7});
        confirmIncoming(files);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue("rows done", BwdlAir.await(() -> rows(1, STATUS).equals("5,5"), 20000));
        assertArrayEquals(files.get("c.txt"), Files.readAllBytes(new File(downloads, "c.txt").toPath()));
        assertArrayEquals(files.get("d.bin"), Files.readAllBytes(new File(downloads, "d.bin").toPath()));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue("success notified", BwdlAir.await(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> app.getString(R.string.drop_transfer_success).equals(n.extras.getString(Notification.EXTRA_TITLE))), 5000));
    }

    @Test
    public void h5_refusingAnIncomingTransferAnswersThePeer() throws Exception {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("e.txt", "unwanted".getBytes(StandardCharsets.UTF_8));
        confirmIncoming(files);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertTrue("peer told", BwdlAir.await(() -> peer.events.contains("sendResponse:user refuse"), 10000));
        assertTrue("row refused", BwdlAir.await(() -> rows(1, STATUS).equals("2"), 5000));
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "e.txt").exists());
    }

    @Test
    public void h5_interruptingARunningTransferEndsBothSides() throws Exception {
        peer.readGate = new CountDownLatch(1);
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("big.bin", new byte[32 << 20]); // more than the loopback socket buffers hold
        share(files);
        Robolectric.buildActivity(BwdlDropWaitingActivity.class, started(BwdlDropWaitingActivity.class)).setup();
        Robolectric.buildActivity(BwdlDropTransferringActivity.class, started(BwdlDropTransferringActivity.class)).setup();
        assertTrue("running", BwdlAir.await(() -> BwdlDropManager.getInstance(app).getSession().getState() == 2, 5000));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick(); // cancel
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick(); // interrupt
        assertTrue("rows interrupted", BwdlAir.await(() -> rows(0, STATUS).equals("4"), 5000));
        peer.readGate.countDown();
        assertTrue("peer told", BwdlAir.await(() -> peer.events.stream()
                .anyMatch(e -> e.startsWith("status:") && e.contains("user interrupt")), 10000));
        assertTrue("data link closed", peer.events.stream().anyMatch(e -> e.startsWith("error:")));
        assertFalse(peer.received.containsKey("big.bin"));
    }

    private void share(Map<String, byte[]> files) throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        File dir = Files.createTempDirectory("share").toFile();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            File file = new File(dir, f.getKey());
            Files.write(file.toPath(), f.getValue());
            uris.add(Uri.fromFile(file));
        }
        Robolectric.buildActivity(BwdlDropShareActivity.class, new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("application/octet-stream").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)).create();
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        shadowOf(scanner).addScanResult(new ScanResult(peerDevice, ScanRecord.parseFromBytes(peer.advertisement()), -40, 0));
        BwdlDevicePickerActivity picker = Robolectric.buildActivity(BwdlDevicePickerActivity.class,
                started(BwdlDevicePickerActivity.class)).setup().get();
        assertEquals(app.getString(R.string.discovering),
                ((OListItemGeneral) picker.findViewById(R.id.discovering)).getMTvTitle().getText().toString());
        assertEquals(app.getString(R.string.discovery),
                ((OListItemGeneral) picker.findViewById(R.id.discovery)).getMTvTitle().getText().toString());
        assertEquals(app.getString(com.obderel.common.oui.R.string.oui_close), // its stand-in icon says nothing
                ((Button) picker.findViewById(com.obderel.common.oui.R.id.btn_titlebar)).getText().toString());
        ListView list = picker.findViewById(R.id.discoveryResultList);
        assertTrue("peer listed", BwdlAir.await(() -> list.getAdapter().getCount() == 1, 5000));
        shadowOf(list).performItemClick(0);
    }

    private void confirmIncoming(Map<String, byte[]> files) throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 300000, 300000, 300000);
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        peer.sendFiles(files);
        Robolectric.buildActivity(BwdlDropIncomingFileConfirmActivity.class,
                started(BwdlDropIncomingFileConfirmActivity.class)).setup();
        assertTrue("rows stored", BwdlAir.await(() -> !rows(1, STATUS).isEmpty()
                && rows(1, STATUS).split(",").length == files.size(), 5000));
    }

    private Intent started(Class<? extends Activity> activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        assertTrue(activity.getSimpleName(), BwdlAir.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(activity.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        }, 20000));
        return found[0];
    }

    /** One column of the provider rows of one direction, in order. */
    private String rows(int direction, String column) {
        StringBuilder out = new StringBuilder();
        try (Cursor c = app.getContentResolver().query(BwdlDropProvider.BWDL_DROP_URI, null,
                BwdlDropProvider.BwdlDropEntry.DIRECTION + "=" + direction, null, null)) {
            while (c.moveToNext()) {
                out.append(out.length() > 0 ? "," : "").append(c.getLong(c.getColumnIndexOrThrow(column)));
            }
        }
        return out.toString();
    }

    /** Stand-in for the system media provider: keeps the display name of each inserted item. */
    public static class MediaStandIn extends ContentProvider {
        private final List<String> mNames = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            mNames.add(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            return ContentUris.withAppendedId(uri, mNames.size());
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{mNames.get((int) ContentUris.parseId(uri) - 1)});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
