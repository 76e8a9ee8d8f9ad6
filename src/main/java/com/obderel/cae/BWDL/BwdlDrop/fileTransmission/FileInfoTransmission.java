/*
 * Sends and receives length-prefixed messages over a socket-channel data link as background tasks.
 * Each message is a 4-byte big-endian length followed by that many bytes; sendBytes writes this
 * layout and receiveWithHeader reads it back. Both directions share one single-thread executor, so
 * sends and receives queue up and run one at a time in submission order. A received message is
 * passed to the event handler as event 9, together with the device id.
 */
package com.obderel.cae.BWDL.BwdlDrop.fileTransmission;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropDeviceManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropEventHandler;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.log.CaeLog;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.Utils.BWDLInnerConstant;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步发送/接收数据方法
 *
 * 通过线程池管理异步任务，使用头部指定数据长度
 */
public class FileInfoTransmission {
    private static final String TAG = "FileInfoTransmission";

    // Corresponding to int in Java
    private static final int HEADER_SIZE = 4;

    /**
     * Upper limit of 102,400 bytes for a received payload; a larger declared length is rejected.
     */
    private static final int BUFFER_SIZE = 1024 * 100;

    // 单线程执行器，任务按顺序执行
    private static final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * 异步发送数据（线程池版本）
     */
    public static void sendDataAsync(BWDLDevice dataLinkDevice, byte[] data, BwdlDropManager bwdlDropManager) {
        mExecutor.execute(() -> {
            // validateChannel returns null unless the device is a socket-channel link, and the
            // task then ends without sending.
            SocketChannel channel = validateChannel(dataLinkDevice);
            if (channel == null) {
                return;
            }

            sendBytes(channel, data);

            CaeLog.d(TAG, "sendDataAsync finish: " + data.length);
        });
    }

    private static void sendBytes(SocketChannel channel, byte[] data) {
        // 构建数据包：4字节长度头 + 数据
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.BIG_ENDIAN);
        // For a 300-byte payload the header holds 00 00 01 2C; flip then makes those four bytes
        // readable for writing.
        header.putInt(data.length);
        header.flip();

        ByteBuffer dataBuffer = ByteBuffer.wrap(data);

        // 分帧发送
        while (header.hasRemaining()) {
            try {
                channel.write(header);
            } catch (IOException e) {
                CaeLog.e(TAG, "Error sending header: " + e.getMessage());
                return;
            }
        }

        while (dataBuffer.hasRemaining()) {
            try {
                channel.write(dataBuffer);
            } catch (IOException e) {
                CaeLog.e(TAG, "Error sending payload: " + e.getMessage());
                return;
            }
        }
    }

    /**
     * 异步接收数据（线程池版本）
     */
    public static void receiveDataAsync(BWDLDevice dataLinkDevice, BwdlDropEventHandler eventHandler, BwdlDropDeviceManager deviceManager) {
        mExecutor.execute(() -> {
            SocketChannel channel = validateChannel(dataLinkDevice);
            if (channel == null) {
                return;
            }

            try {
                byte[] result = receiveWithHeader(channel);
                CaeLog.d(TAG, "Received data length: " + result.length);

                // An empty result means the declared length was out of range, so nothing is
                // dispatched.
                if (result.length == 0) {
                    CaeLog.e(TAG, "Received data is empty");
                    return;
                }

                // 日志输出
                String dataString = new String(result, StandardCharsets.UTF_8);
                CaeLog.d(TAG, "receiveDataAsync: " + dataString);
                eventHandler.sendMessageWithParam(9, 0, deviceManager.getDeviceId(), result);
            } catch (IOException e) {
                CaeLog.e(TAG, "Receive error: " + e.getMessage());
            }
        });
    }

    private static byte[] receiveWithHeader(SocketChannel channel) throws IOException {
        // 读取头部
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.BIG_ENDIAN);
        readFully(channel, header);
        // The absolute getInt(0) reads the length without flipping the buffer after readFully has
        // filled it.
        int dataLength = header.getInt(0);

        if (dataLength <= 0 || dataLength > BUFFER_SIZE) {
            CaeLog.e(TAG, "Invalid data length: " + dataLength);
            return new byte[0];
        }

        // 读取数据
        ByteBuffer data = ByteBuffer.allocate(dataLength);
        readFully(channel, data);
        return data.array();
    }

    private static void readFully(SocketChannel channel, ByteBuffer buffer) throws IOException {
        while (buffer.hasRemaining()) {
            // read returns -1 at end of stream; without this check the loop would spin forever
            // once the peer closes.
            if (channel.read(buffer) == -1) {
                throw new IOException("Stream closed before buffer was filled");
            }
        }
    }

    private static SocketChannel validateChannel(BWDLDevice device) {
        if (device == null || device.getConnectivityType() != BWDLInnerConstant.ConnectivityType.SocketChannel) {
            CaeLog.e(TAG, "Invalid device or channel type");
            return null;
        }
        return (SocketChannel) device.getDeviceInfo();
    }
}
