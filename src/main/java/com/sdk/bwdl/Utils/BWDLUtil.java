package com.sdk.bwdl.Utils;

import android.content.Context;
import android.provider.Settings;

import com.sdk.bwdl.ExternalAPI.BWDLConstant;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class BWDLUtil {
    private static final String TAG = "BWDLUtil";
    private static final SecureRandom sRandom = new SecureRandom();
    // Every BWDL device derives the same key, so each side decrypts what the other wrote.
    private static final char[] KEY_PASSWORD = "BWDL Control Link".toCharArray();
    private static final byte[] KEY_SALT = "com.sdk.bwdl".getBytes(StandardCharsets.UTF_8);
    private static final String CIPHER = "AES/ECB/PKCS5Padding";

    /** A channel id for a feature's control link: random, never 0 (0 means "not configured"). */
    public static short buildRandomChannelID(String feature) {
        short cid;
        do {
            cid = (short) sRandom.nextInt(0x10000);
        } while (cid == 0);
        BWDLLog.d(TAG, "channel id for " + feature + ": " + cid);
        return cid;
    }

    /** The link layer (L2) type among the types: P2P or GATT. */
    public static BWDLConstant.LinkType getLinkLayerType(BWDLConstant.LinkType[] types) {
        if (types != null) {
            for (BWDLConstant.LinkType type : types) {
                if (type == BWDLConstant.LinkType.P2P || type == BWDLConstant.LinkType.GATT) {
                    return type;
                }
            }
        }
        return null;
    }

    /** The application layer (L4) type among the types: Socket or SocketChannel. */
    public static BWDLConstant.LinkType getApplicationLayerType(BWDLConstant.LinkType[] types) {
        if (types != null) {
            for (BWDLConstant.LinkType type : types) {
                if (type == BWDLConstant.LinkType.Socket || type == BWDLConstant.LinkType.SocketChannel) {
                    return type;
                }
            }
        }
        return null;
    }

    /** A stable non-zero code for a string (the device id sent in adverts and channel configs). */
    public static int convertStringToUniqueCode(String str) {
        int code = (str == null) ? 0 : str.hashCode();
        return code == 0 ? 1 : code;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] shortToByte(short value) {
        return ByteBuffer.allocate(2).putShort(value).array();
    }

    public static short byteToShort(byte[] bytes) {
        return ByteBuffer.wrap(bytes, 0, 2).getShort();
    }

    public static SecretKey generateKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] key = factory.generateSecret(new PBEKeySpec(KEY_PASSWORD, KEY_SALT, 1000, 128)).getEncoded();
        return new SecretKeySpec(key, "AES");
    }

    public static byte[] AESEncrypt(byte[] data, SecretKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public static byte[] AESDecrypt(byte[] data, SecretKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
