package com.sdk.bwdl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.sdk.bwdl.ExternalAPI.BWDLAdvertisingData;
import com.sdk.bwdl.ExternalAPI.BWDLCallback;
import com.sdk.bwdl.ExternalAPI.BWDLConfigs;
import com.sdk.bwdl.ExternalAPI.BWDLConstant;
import com.sdk.bwdl.ExternalAPI.BWDLManager;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.peer.BwdlPeerPhone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK's control link and P2P/socket data link against the peer stand-in, on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BwdlAir.Gatt.class, BwdlAir.P2p.class})
public class BwdlLoopbackTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothDevice peerDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");

    @Before
    public void setUp() throws Exception {
        BwdlAir.resetSdkStatics();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_ADMIN");
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    @Test
    public void peerOpensControlAndDataLinkAndSendsItsFile() throws Exception {
        AtomicReference<ControlLink> controlLink = new AtomicReference<>();
        AtomicReference<SocketChannel> channel = new AtomicReference<>();
        BWDLCallback callback = new BWDLCallback() {
            @Override
            public void onEventConnected(BWDLDevice device, ControlLink link) {
                controlLink.set(link);
                link.createDataLink(new BWDLConstant.LinkType[]{BWDLConstant.LinkType.P2P,
                        BWDLConstant.LinkType.SocketChannel}).connect();
            }

            @Override
            public void onEventConnected(ControlLink link, DataLink dataLink, BWDLDevice device) {
                channel.set((SocketChannel) device.getDeviceInfo());
            }
        };
        BWDLManager manager = BWDLManager.getInstance(app);
        manager.init(new BWDLConfigs.Builder(app).setCallback(callback).setFeatureName("BWDL Drop")
                .setAdvertisingData(new BWDLAdvertisingData((short) 0x6000, (byte) 0, "dut".getBytes(), null)).build());
        BwdlPeerPhone peer = new BwdlPeerPhone(app, "peer", "02:00:00:00:00:02");
        BwdlAir.link(peer, peerDevice);
        try {
            Map<String, byte[]> files = new LinkedHashMap<>();
            files.put("a.txt", "hello".getBytes(StandardCharsets.UTF_8));
            peer.sendFiles(files);
            assertTrue("data link up", BwdlAir.await(() -> channel.get() != null, 20000));
            ByteBuffer header = ByteBuffer.allocate(4);
            while (header.hasRemaining() && channel.get().read(header) >= 0) { }
            ByteBuffer request = ByteBuffer.allocate(header.getInt(0));
            while (request.hasRemaining() && channel.get().read(request) >= 0) { }
            assertTrue(new String(request.array(), StandardCharsets.UTF_8).startsWith("action:1:sendRequest?"));
            controlLink.get().write("action:2:sendResponse?{\"taskId\":\"0\",\"type\":1,\"reason\":\"user accept\"}"
                    .getBytes(StandardCharsets.UTF_8));
            ByteBuffer body = ByteBuffer.allocate(5);
            while (body.hasRemaining() && channel.get().read(body) >= 0) { }
            assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), body.array());
            assertEquals("sendRequest", peer.events.poll());
        } finally {
            peer.close();
            manager.exit();
        }
    }

    @Test
    public void deviceOwnsTheGroupAndThePeerReceivesItsFile() throws Exception {
        AtomicReference<ControlLink> controlLink = new AtomicReference<>();
        AtomicReference<SocketChannel> channel = new AtomicReference<>();
        AtomicReference<String> answer = new AtomicReference<>();
        BWDLCallback callback = new BWDLCallback() {
            @Override
            public void onEventConnected(BWDLDevice device, ControlLink link) {
                controlLink.set(link);
                link.createDataLink(new BWDLConstant.LinkType[]{BWDLConstant.LinkType.P2P,
                        BWDLConstant.LinkType.SocketChannel}).listen();
            }

            @Override
            public void onEventConnected(ControlLink link, DataLink dataLink, BWDLDevice device) {
                channel.set((SocketChannel) device.getDeviceInfo());
            }

            @Override
            public void onDataReceive(ControlLink link, byte[] data) {
                answer.set(new String(data, StandardCharsets.UTF_8));
            }
        };
        BWDLManager manager = BWDLManager.getInstance(app);
        manager.init(new BWDLConfigs.Builder(app).setCallback(callback).setFeatureName("BWDL Drop")
                .setAdvertisingData(new BWDLAdvertisingData((short) 0x6000, (byte) 0, "dut".getBytes(), null)).build());
        BwdlPeerPhone peer = new BwdlPeerPhone(app, "peer", "02:00:00:00:00:02");
        BwdlAir.link(peer, peerDevice);
        try {
            assertTrue(manager.connect(new BWDLDevice(BWDLInnerConstant.ConnectivityType.GATT, peerDevice)));
            assertTrue("data link up", BwdlAir.await(() -> channel.get() != null, 20000));
            byte[] request = "action:1:sendRequest?{\"senderName\":\"dut\",\"fileCount\":1,\"totalSize\":3,\"file\":[{\"fileName\":\"b.bin\",\"mimeType\":\"x/y\",\"size\":3}]}"
                    .getBytes(StandardCharsets.UTF_8);
            ByteBuffer out = ByteBuffer.allocate(4 + request.length).putInt(request.length).put(request);
            out.flip();
            while (out.hasRemaining()) {
                channel.get().write(out);
            }
            assertTrue("peer answers", BwdlAir.await(() -> answer.get() != null, 10000));
            assertTrue(answer.get().contains("user accept"));
            channel.get().write(ByteBuffer.wrap(new byte[]{1, 2, 3}));
            assertTrue("peer got the file", BwdlAir.await(() -> peer.events.contains("received"), 10000));
            assertArrayEquals(new byte[]{1, 2, 3}, peer.received.get("b.bin"));
        } finally {
            peer.close();
            manager.exit();
        }
    }
}
