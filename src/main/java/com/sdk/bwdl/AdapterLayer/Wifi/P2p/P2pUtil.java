/*
 * Serializes Wi‑Fi Direct data to and from UTF‑8 JSON bytes so it can be exchanged with a peer. A
 * group's name, passphrase and frequency become bytes that the receiver turns back into a
 * WifiP2pConfig, and a WifiCapabilities record is round-tripped under fixed key names. Each
 * convert and parse pair must keep the same keys. Alongside are helpers that generate a random
 * passphrase, read the Android ID, find the local IPv4 address of a p2p interface and post Handler
 * messages.
 */
package com.sdk.bwdl.AdapterLayer.Wifi.P2p;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pGroup;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.sdk.bwdl.Utils.BWDLLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class P2pUtil {
    private static final String TAG = "P2pAdapter";

    /**
     * 将WifiP2pGroup的配置（ssid、psk、频率）转换为JSON字节数组
     *
     * @param group 要转换的WifiP2pGroup对象
     * @return UTF-8编码的JSON字节数组，group为null时返回null
     */
    public static byte[] convertConfigToByteArray(WifiP2pGroup group) {
        if (group == null) {
            return null;
        }
        // Produces bytes such as {"ssid":"<name>","psk":"<pass>","freq":5180}; the passphrase is
        // in the bytes but left out of the log line below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ssid", group.getNetworkName());
            jsonObject.put("psk", group.getPassphrase());
            jsonObject.put("freq", group.getFrequency());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        BWDLLog.d(TAG, "convert p2pconfig:ssid=" + group.getNetworkName() + ", freq=" + group.getFrequency());
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 将字节数组转换为WifiP2pConfig对象
     * 此方法用于将自定义数据格式转换为WifiP2pConfig对象
     *
     * @param p2pConfigArray 包含配置信息的字节数组
     * @return 转换后的WifiP2pConfig对象，解析失败时返回null
     */
    public static WifiP2pConfig parseByteArrayToConfig(byte[] p2pConfigArray) {
        WifiP2pConfig config = null;
        try {
            // Only JSONException is caught: bad JSON or a missing ssid, psk or freq key yields
            // null, while a null array or an exception from the builder setters propagates to the
            // caller.
            String resArray = new String(p2pConfigArray, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(resArray);
            String ssid = jsonObject.getString("ssid");
            String psk = jsonObject.getString("psk");
            int freq = jsonObject.getInt("freq");
            //Use the Builder object to build a WifiP2pConfig
            WifiP2pConfig.Builder builder = new WifiP2pConfig.Builder();
            builder.enablePersistentMode(false);
            builder.setGroupOperatingFrequency(freq); // 设置首选频率（MHz）
            builder.setNetworkName(ssid);
            builder.setPassphrase(psk);
            config = builder.build();
            BWDLLog.d(TAG, "parse p2pconfig:ssid=" + ssid + ", freq=" + freq);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return config;
    }

    /**
     * 76 symbols: 52 letters, 10 digits and 14 punctuation marks.
     */
    private final static String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+-=";

    /**
     * 生成指定长度的随机密码
     *
     * @param length 密码长度
     * @return 随机生成的密码
     */
    public static String generateRandomPassword(int length) {
        // Each position is drawn independently and uniformly from CHARACTERS with SecureRandom;
        // length 8 gives 76^8 possible strings, length 0 gives an empty string, and a negative
        // length fails in the StringBuilder constructor.
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int randomIndex = random.nextInt(CHARACTERS.length());
            char randomChar = CHARACTERS.charAt(randomIndex);
            password.append(randomChar);
        }
        return password.toString();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Unanchored and case-insensitive, so find() matches any interface name that contains p2p
     * anywhere, such as p2p-wlan0-0 or P2P0.
     */
    private final static String P2P_PATTERN = "(?i)p2p";

    /**
     * 获取本地P2P地址
     *
     * @return P2P地址
     */
    public static InetAddress getLocalP2pAddress() {
        try {
            // 枚举所有网络接口
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            // Interfaces are checked in enumeration order, and the first IPv4 address on the first
            // matching interface wins; a matching interface with only IPv6 addresses is passed
            // over. Any exception is printed and null is returned, the same result as when nothing
            // matches.
            for (NetworkInterface intf : interfaces) {
                Pattern pattern = Pattern.compile(P2P_PATTERN);
                Matcher matcher = pattern.matcher(intf.getName());
                if (matcher.find()) { // 忽略大小写匹配"p2p"
                    List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                    for (InetAddress addr : addrs) {
                        if (addr instanceof Inet4Address) { // 只关注IPv4地址
                            return addr;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as the P2pEventHander helpers but takes the target Handler as an argument instead of
     * using a static one.
     */
    public static void sendMessageWithParam(Handler hander, int msg_code) {
        Message message = Message.obtain(hander, msg_code);
        message.sendToTarget();
    }

    public static void sendMessageWithParam(Handler hander, int msg_code, Object obj) {
        Message message = Message.obtain(hander, msg_code, obj);
        message.sendToTarget();
    }

    public static byte[] convertCapabilitiesToByteArray(WifiCapabilities capabilities) {
        if (capabilities == null) {
            return null;
        }
        // Writes six keys; parseByteArrayToCapabilities reads exactly these names, so renaming one
        // here needs the same change there.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wifi_ap_enabled", capabilities.isWifiApEnabled);
            jsonObject.put("enabled", capabilities.isEnabled);
            jsonObject.put("connected", capabilities.isConnected);
            jsonObject.put("support_dual_band", capabilities.isSupportDualBand);
            jsonObject.put("supported_5ghz", capabilities.isSupported5GHz);
            jsonObject.put("frequency", capabilities.frequency);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        BWDLLog.d(TAG, "convert local device wifi capabilities:"+"\n"+ jsonObject.toString());
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static WifiCapabilities parseByteArrayToCapabilities(byte[] capabilitiesArray) {
        WifiCapabilities capabilities = null;
        // Unlike parseByteArrayToConfig, malformed JSON or a missing key is rethrown as
        // RuntimeException instead of returning null, so a returned object always has all six
        // fields read from the input.
        try {
            String resArray = new String(capabilitiesArray, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(resArray);
            boolean isWifiApEnabled = jsonObject.getBoolean("wifi_ap_enabled");
            boolean isEnabled = jsonObject.getBoolean("enabled");
            boolean isConnected = jsonObject.getBoolean("connected");
            boolean isSupportDualBand = jsonObject.getBoolean("support_dual_band");
            boolean isSupported5GHz = jsonObject.getBoolean("supported_5ghz");
            int freq = jsonObject.getInt("frequency");
            WifiCapabilities.Builder builder = new WifiCapabilities.Builder();
            builder.setWifiApEnabled(isWifiApEnabled);
            builder.setEnabled(isEnabled);
            builder.setConnected(isConnected);
            builder.setSupportDualBand(isSupportDualBand);
            builder.setSupported5GHz(isSupported5GHz);
            builder.setFrequency(freq);
            capabilities = builder.build();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        BWDLLog.d(TAG, "parse peer device wifi capabilities:"+"\n"+ capabilities.toString());
        return capabilities;
    }
}
