/*
 * Maps a shared-memory region read-only and decodes length-prefixed UnifiedDataPacket records from
 * it. openShm must succeed before getHarShmMappedBuffer returns a buffer, and closeShm releases
 * both the mapping and the region. processDataBatch takes the same startIndex and totalSize pair
 * that onDataReady carries and turns the bytes at that slot into packets.
 */
package com.obderel.cae.libs.useraware;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.SharedMemory;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HarShmPacketsReader {
    private static final String TAG = "HarShmPacketsReader";

    private SharedMemory mHarLevel2DaraShm;
    private ByteBuffer mHarShmMappedBuffer;

    /**
     * Size of one slot. A batch at startIndex begins at startIndex times this value.
     */
    private static final int SINGLE_BUFFER_SIZE = 65536;

    public static int getSingleBufferSize() {
        return SINGLE_BUFFER_SIZE;
    }

    public boolean openShm(ParcelFileDescriptor shmFd) {
        try {
            mHarLevel2DaraShm = SharedMemory.fromFileDescriptor(shmFd);
            // The descriptor is closed here once wrapped, so the caller must not use shmFd
            // afterwards.
            shmFd.close();
            mHarShmMappedBuffer = mHarLevel2DaraShm.map(OsConstants.PROT_READ, 0, mHarLevel2DaraShm.getSize());
            return true;
        } catch (ErrnoException | IOException e) {
            // A failure after fromFileDescriptor can leave mHarLevel2DaraShm set, and closeShm
            // still closes it.
            mHarShmMappedBuffer = null;
            e.printStackTrace();
            return false;
        }
    }

    public void closeShm() {
        if (mHarShmMappedBuffer != null){
            // The mapping is released before the region is closed. Nulling both fields makes
            // repeated calls do nothing.
            SharedMemory.unmap(mHarShmMappedBuffer);
            mHarShmMappedBuffer = null;
        }

        if (mHarLevel2DaraShm != null) {
            mHarLevel2DaraShm.close();
            mHarLevel2DaraShm = null;
        }
    }

    public ByteBuffer getHarShmMappedBuffer() {
        return mHarShmMappedBuffer;
    }

    // Process the data batch
    public List<UnifiedDataPacket> processDataBatch(ByteBuffer taskDataBuffer, int startIndex, int totalSize) {
        // Example: startIndex 2 starts reading at byte 131072. Each record there is a 4-byte int
        // length followed by that many bytes.
        int readPosition = startIndex * SINGLE_BUFFER_SIZE;
        int processedBytes = 0;
        List<UnifiedDataPacket> unifiedDataPackets = new ArrayList<>();

        while (processedBytes < totalSize) {
            ((Buffer) taskDataBuffer).position(readPosition + processedBytes);
            if (taskDataBuffer.remaining() < Integer.BYTES) {
                Log.e(TAG, "Buffer underflow when reading packet length.");
                break;
            }

            int length = taskDataBuffer.getInt();
            // Any failed check stops the batch and returns the packets decoded so far.
            if (length <= 0 || length > SINGLE_BUFFER_SIZE) {
                Log.e(TAG, "Invalid packet length detected: " + length);
                break;
            }

            if (taskDataBuffer.remaining() < length) {
                Log.e(TAG, "Buffer underflow when reading packet data. Declared length: " + length);
                break;
            }

            byte[] packetBytes = new byte[length];
            taskDataBuffer.get(packetBytes);

            UnifiedDataPacket unifiedPacket = deserializePacket(packetBytes, UnifiedDataPacket.CREATOR);
            // A null packet is skipped, but its bytes still count toward processedBytes.
            if (unifiedPacket != null) {
                unifiedDataPackets.add(unifiedPacket);
            }
            processedBytes += Integer.BYTES + length;
        }

        return unifiedDataPackets;
    }

    private <T extends Parcelable> T deserializePacket(byte[] packetBytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(packetBytes, 0, packetBytes.length);
            // unmarshall leaves the position at the end, so it is rewound before the creator
            // reads.
            parcel.setDataPosition(0);
            return (T) creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
