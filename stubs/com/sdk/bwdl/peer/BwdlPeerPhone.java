// Stand-in for the other phone of a BWDL Drop (a second device, outside this program): it speaks
// the BWDL wire protocol with the SDK's own encoders -- BLE advert, GATT control frames with the
// shared AES key, the Wi-Fi P2P group events the framework would broadcast, and the file socket
// on loopback port 54321 -- and can send files to the device under test and receive its files.
package com.sdk.bwdl.peer;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import com.sdk.bwdl.ExternalAPI.BWDLAdvertisingData;
import com.sdk.bwdl.ExternalAPI.BWDLConstant;
import com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure.BwdlAdvStructure;
import com.sdk.bwdl.StateMachine.BWDLCommandBuilder;
import com.sdk.bwdl.StateMachine.BWDLDataStructure;
import com.sdk.bwdl.StateMachine.BWDLEventAnalyzer;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

public class BwdlPeerPhone {
    public static final int PORT = 54321;
    private static final String FEATURE = BWDLInnerConstant.FEATURE_BWDL_DROP;
    private static final BWDLConstant.LinkType[] LINK_TYPES =
            {BWDLConstant.LinkType.P2P, BWDLConstant.LinkType.SocketChannel};

    /** How the peer's radio reaches the device under test. */
    public interface Air {
        void gattConnect();

        void gattWrite(byte[] encryptedFrame);

        /** The connected Wi-Fi P2P network as the framework reports it. */
        NetworkInfo p2pConnected();
    }

    private final Context mContext;
    private final String mName;
    private final int mDeviceId;
    private final short mCid = BWDLUtil.buildRandomChannelID(FEATURE);
    private final SecretKey mKey;
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final WifiP2pDevice mP2pDevice = new WifiP2pDevice();
    private Air mAir;
    private volatile short mDutCid;
    private volatile boolean mCapsSent;
    private volatile boolean mCapsReceived;
    private Map<String, byte[]> mOutgoing;
    private WifiP2pGroup mDutGroup;
    private ServerSocket mServer;
    private Socket mSocket;
    /** Whether a request from the device under test is accepted. */
    public volatile boolean accept = true;
    /** When set, a slow receiver: after accepting, the peer reads the files only once this opens (at most 15 s). */
    public volatile CountDownLatch readGate;
    /** Files received from the device under test, by name. */
    public final Map<String, byte[]> received = new LinkedHashMap<>();
    /** What happened, in order: "sendRequest", "sendResponse:<reason>", "status:<json>", "received". */
    public final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();

    public BwdlPeerPhone(Context context, String name, String p2pAddress) throws Exception {
        mContext = context;
        mName = name;
        mDeviceId = BWDLUtil.convertStringToUniqueCode(name);
        mKey = BWDLUtil.generateKey();
        mP2pDevice.deviceName = name;
        mP2pDevice.deviceAddress = p2pAddress;
    }

    public void setAir(Air air) {
        mAir = air;
    }

    /**
     * Its BLE advert: the raw scan record as AdvEngine's legacy advertiser sends it, the first 24
     * bytes in manufacturer data 0xABCC and the next 27 in 0xABCD (scan response), zero-padded.
     */
    public byte[] advertisement() {
        BwdlAdvStructure structure = new BwdlAdvStructure(mDeviceId);
        structure.updateBwdlAdvServiceData(new BWDLAdvertisingData((short) 0x6000, (byte) 0,
                mName.getBytes(StandardCharsets.UTF_8), null));
        structure.updateBwdlAdvData();
        byte[] data = Arrays.copyOf(structure.getBytes(), 24 + 27);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(24 + 3);
        out.write(0xFF);
        out.write(0xCC);
        out.write(0xAB);
        out.write(data, 0, 24);
        out.write(27 + 3);
        out.write(0xFF);
        out.write(0xCD);
        out.write(0xAB);
        out.write(data, 24, 27);
        return out.toByteArray();
    }

    /** Sends files to the device under test: control link, then P2P group as owner, then socket. */
    public void sendFiles(Map<String, byte[]> files) throws IOException {
        mOutgoing = files;
        mServer = new ServerSocket();
        mServer.setReuseAddress(true);
        mServer.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        mWorker.execute(() -> {
            mAir.gattConnect();
            gattSend(BWDLCommandBuilder.buildChannelConfigReq(mCid, FEATURE, mDeviceId));
        });
    }

    /** A GATT write of the device under test reached this peer. */
    public void onGattWrite(byte[] encrypted) {
        byte[] frame;
        try {
            frame = BWDLUtil.AESDecrypt(encrypted, mKey);
        } catch (Exception e) {
            events.add("bad frame");
            return;
        }
        mWorker.execute(() -> handleFrame(frame));
    }

    /** The device under test asked Wi-Fi P2P to join a group (this peer's). */
    public void onDutP2pConnect(WifiP2pConfig config) {
        WifiP2pGroup group = new WifiP2pGroup();
        group.setNetworkName(config.networkName);
        group.setPassphrase(config.passphrase);
        group.setIsGroupOwner(false);
        group.setOwner(mP2pDevice);
        broadcastP2p(group, false);
    }

    /** The device under test created a P2P group: it is the owner, with no client yet. */
    public WifiP2pGroup onDutCreateGroup(WifiP2pConfig config) {
        mDutGroup = new WifiP2pGroup();
        mDutGroup.setNetworkName(config.networkName);
        mDutGroup.setPassphrase(config.passphrase);
        mDutGroup.setIsGroupOwner(true);
        WifiP2pDevice self = new WifiP2pDevice();
        self.deviceAddress = "02:00:00:00:00:01";
        mDutGroup.setOwner(self);
        broadcastP2p(mDutGroup, true);
        return mDutGroup;
    }

    public void close() {
        mWorker.shutdownNow();
        closeQuietly(mSocket);
        closeQuietly(mServer);
    }

    private void handleFrame(byte[] frame) {
        byte type = BWDLEventAnalyzer.getCommandType(frame);
        short cid = BWDLEventAnalyzer.getCID(frame);
        byte[] meta = BWDLEventAnalyzer.getMetadata(frame);
        try {
            switch (type) {
                case BWDLCommandBuilder.CHANNEL_CONFIG_REQ:
                    mDutCid = cid;
                    gattSend(BWDLCommandBuilder.buildChannelConfigResp(mCid, FEATURE, mDeviceId));
                    sendCapabilities();
                    break;
                case BWDLCommandBuilder.CHANNEL_CONFIG_RESP:
                    mDutCid = cid;
                    sendCapabilities();
                    break;
                case BWDLCommandBuilder.DEVICE_CAPABILITIES:
                    mCapsReceived = true;
                    if (mOutgoing != null) {
                        Thread.sleep(300); // the owner's group comes up: the device under test is Active by then
                        byte[] param = new JSONObject().put("ssid", "DIRECT-pe-" + mName)
                                .put("psk", "peer-passphrase").put("freq", 2437).toString()
                                .getBytes(StandardCharsets.UTF_8);
                        gattSend(BWDLCommandBuilder.buildDataLinkReq(
                                new BWDLDataStructure.DataLinkParamStructure(LINK_TYPES, param).buildData(), mDutCid));
                    }
                    break;
                case BWDLCommandBuilder.DATA_LINK_REQ: // the device under test owns the group: join it
                    byte[] types = BWDLEventAnalyzer.getLinkType(meta);
                    gattSend(BWDLCommandBuilder.buildDataLinkResp(
                            new BWDLDataStructure.DataLinkParamStructure(types,
                                    new byte[]{BWDLDataStructure.DataLinkParamStructure.STATUS_ACCEPT}).buildData(),
                            mDutCid));
                    joinDutGroup();
                    receiveFiles();
                    break;
                case BWDLCommandBuilder.DATA_LINK_RESP:
                    if (meta[meta.length - 1] == BWDLInnerConstant.SUCCESS && mOutgoing != null) {
                        serveFiles();
                    }
                    break;
                case BWDLCommandBuilder.CUSTOMIZED_CMD:
                    handleAction(new String(meta, StandardCharsets.UTF_8));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            events.add("error:" + e);
        }
    }

    private void handleAction(String action) throws Exception {
        String[] parts = action.split("[?]", 2);
        String name = parts[0].split(":")[2];
        JSONObject extra = parts.length > 1 ? new JSONObject(parts[1]) : new JSONObject();
        if (name.equals("sendResponse")) {
            String reason = extra.getString("reason");
            events.add("sendResponse:" + reason);
            if (reason.equals("user accept") && mSocket != null && mOutgoing != null) {
                DataOutputStream out = new DataOutputStream(mSocket.getOutputStream());
                for (byte[] bytes : mOutgoing.values()) {
                    out.write(bytes);
                }
                out.flush();
                events.add("sent");
            }
        } else {
            events.add(name + ":" + extra);
        }
    }

    private void sendCapabilities() {
        if (mCapsSent) {
            return;
        }
        mCapsSent = true;
        String caps = "{\"wifi_ap_enabled\":false,\"enabled\":true,\"connected\":false,"
                + "\"support_dual_band\":false,\"supported_5ghz\":false,\"frequency\":0}";
        gattSend(BWDLCommandBuilder.buildDataLinkExchangeInfoCmd(mDutCid, caps.getBytes(StandardCharsets.UTF_8)));
    }

    /** As group owner: the device under test joins over P2P and connects to the socket. */
    private void serveFiles() throws Exception {
        mServer.setSoTimeout(15000);
        mSocket = mServer.accept();
        JSONArray list = new JSONArray();
        long total = 0;
        for (Map.Entry<String, byte[]> file : mOutgoing.entrySet()) {
            list.put(new JSONObject().put("fileName", file.getKey())
                    .put("mimeType", "application/octet-stream").put("size", file.getValue().length));
            total += file.getValue().length;
        }
        JSONObject request = new JSONObject().put("senderName", mName).put("fileCount", mOutgoing.size())
                .put("totalSize", total).put("file", list);
        byte[] frame = ("action:1:sendRequest?" + request).getBytes(StandardCharsets.UTF_8);
        DataOutputStream out = new DataOutputStream(mSocket.getOutputStream());
        out.writeInt(frame.length);
        out.write(frame);
        out.flush();
        events.add("sendRequest");
    }

    /** As group client: the P2P link comes up, then the owner's socket. */
    private void joinDutGroup() throws Exception {
        WifiP2pGroup group = new WifiP2pGroup(mDutGroup);
        group.addClient(mP2pDevice);
        broadcastP2p(group, true);
        long end = System.currentTimeMillis() + 15000;
        while (mSocket == null) {
            try {
                Socket socket = new Socket();
                socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 1000);
                mSocket = socket;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    private void receiveFiles() throws Exception {
        mSocket.setSoTimeout(15000);
        DataInputStream in = new DataInputStream(mSocket.getInputStream());
        byte[] frame = new byte[in.readInt()];
        in.readFully(frame);
        String action = new String(frame, StandardCharsets.UTF_8);
        events.add("sendRequest");
        JSONObject request = new JSONObject(action.split("[?]", 2)[1]);
        String reason = accept ? "user accept" : "user refuse";
        gattSend(BWDLCommandBuilder.buildCustomizedWriteCmd(mDutCid,
                ("action:2:sendResponse?" + new JSONObject().put("taskId", "0").put("type", 1)
                        .put("reason", reason)).getBytes(StandardCharsets.UTF_8)));
        if (!accept) {
            return;
        }
        if (readGate != null) {
            readGate.await(15, TimeUnit.SECONDS);
        }
        JSONArray files = request.getJSONArray("file");
        for (int i = 0; i < files.length(); i++) {
            byte[] bytes = new byte[files.getJSONObject(i).getInt("size")];
            in.readFully(bytes);
            synchronized (received) {
                received.put(files.getJSONObject(i).getString("fileName"), bytes);
            }
        }
        gattSend(BWDLCommandBuilder.buildCustomizedWriteCmd(mDutCid,
                ("action:2:status?" + new JSONObject().put("taskId", "0").put("type", 1))
                        .getBytes(StandardCharsets.UTF_8)));
        events.add("received");
    }

    private void broadcastP2p(WifiP2pGroup group, boolean dutIsOwner) {
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = dutIsOwner;
        info.groupOwnerAddress = InetAddress.getLoopbackAddress();
        NetworkInfo network = mAir.p2pConnected();
        Intent intent = new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intent.putExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP, group);
        intent.putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info);
        intent.putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, network);
        mContext.sendBroadcast(intent);
    }

    private void gattSend(byte[] frame) {
        try {
            mAir.gattWrite(BWDLUtil.AESEncrypt(frame, mKey));
        } catch (Exception e) {
            events.add("error:" + e);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}
