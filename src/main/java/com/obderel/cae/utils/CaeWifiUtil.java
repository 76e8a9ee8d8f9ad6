/*
 * Static, stateless helpers for Wi-Fi data. They mask BSSIDs and SSIDs, strip surrounding quotes
 * from SSIDs, map a frequency in MHz to a band label, and map a ScanResult Wi-Fi standard constant
 * to a generation label.
 */
package com.obderel.cae.utils;

import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.util.Log;

public class CaeWifiUtil {
    private static final String TAG = "CaeWifiUtil";
    /**
     * Keeps the first three octets and the last one: "aa:bb:cc:dd:ee:ff" becomes
     * "aa:bb:cc:**:**:ff". Input that does not split into exactly six parts is returned unchanged,
     * and null or empty input gives "".
     */
    public static String maskMACAddress(String string) {
        if (TextUtils.isEmpty(string)) return "";
        String[] parts = string.split(":");
        if (parts.length != 6) return string;
        return parts[0] + ":" + parts[1] + ":" + parts[2] + ":**:**:" + parts[5];
    }

    /**
     * Strips surrounding quotes first, then replaces the first third of the characters (integer
     * division) with '*'. For example, "\"HomeNet\"" becomes HomeNet, and 7/3 = 2 gives **meNet.
     * SSIDs shorter than three characters stay unmasked.
     */
    public static String ssidHide(String string) {
        if (TextUtils.isEmpty(string)) return "";
        string = removeDoubleQuotes(string);
        try {
            StringBuilder sb = new StringBuilder(string);
            int maskLength = string.length() / 3;
            for (int i=0; i<maskLength; i++) {
                sb.setCharAt(i, '*');
            }
            return sb.toString();
        } catch (NullPointerException e) {
            Log.e(TAG, "Input string is null: e=" + e);
            return "";
        } catch (StringIndexOutOfBoundsException e) {
            Log.e(TAG, "String index out of bounds: e=" + e);
            return "";
        } catch (Exception e) {
            Log.e(TAG, "fail: e=" + e);
            return "";
        }
    }

    public static String removeDoubleQuotes(String string) {
        if (TextUtils.isEmpty(string)) return "";
        int length = string.length();
        // Strips only when both ends are quotes and the length is over 1, so a lone '"' is
        // returned as is.
        if ((length > 1)
                && (string.charAt(0) == '"')
                && (string.charAt(length - 1) == '"')) {
            return string.substring(1, length - 1);
        }
        return string;
    }

    public static boolean is24GHz(int frequencyMhz) {
        return frequencyMhz >= BAND_24_GHZ_START_FREQ_MHZ
                && frequencyMhz <= BAND_24_GHZ_END_FREQ_MHZ;
    }

    public static boolean is5GHz(int frequencyMhz) {
        return frequencyMhz >= BAND_5_GHZ_START_FREQ_MHZ
                && frequencyMhz <= BAND_5_GHZ_END_FREQ_MHZ;
    }

    public static boolean is6GHz(int frequencyMhz) {
        // 5935 MHz is checked on its own because it lies below the 6 GHz range start of 5955.
        if (frequencyMhz == BAND_6_GHZ_OP_CLASS_136_CH_2_FREQ_MHZ) return true;
        return frequencyMhz >= BAND_6_GHZ_START_FREQ_MHZ
                && frequencyMhz <= BAND_6_GHZ_END_FREQ_MHZ;
    }

    public static final int BAND_24_GHZ_START_FREQ_MHZ = 2412;
    public static final int BAND_24_GHZ_END_FREQ_MHZ = 2484;

    public static final int BAND_5_GHZ_START_FREQ_MHZ = 5160;
    public static final int BAND_5_GHZ_END_FREQ_MHZ = 5885;

    public static final int BAND_6_GHZ_START_FREQ_MHZ = 5955;
    public static final int BAND_6_GHZ_PSC_START_MHZ = 5975;
    public static final int BAND_6_GHZ_END_FREQ_MHZ = 7115;
    public static final int BAND_6_GHZ_OP_CLASS_136_CH_2_FREQ_MHZ = 5935;

    /**
     * The three ranges do not overlap, so the order of the checks does not change the result. For
     * example, 5180 gives "5G", while 5900 falls between the 5 GHz end and 5935 and gives
     * "UNKNOWN".
     */
    public static String toBand(int frequency) {
        if (is24GHz(frequency)) return "24G";
        if (is5GHz(frequency)) return "5G";
        if (is6GHz(frequency)) return "6G";
        return "UNKNOWN";
    }

    /**
     * Any standard value not listed in the switch keeps the initial "unknown".
     */
    public static String wifiStandardToGenerationString(int standard) {
        String restStr = "unknown";
        switch (standard) {
            case ScanResult.WIFI_STANDARD_UNKNOWN:
                restStr = "unknown";
                break;
            case ScanResult.WIFI_STANDARD_11AC:
                restStr = "wifi5";
                break;
            case ScanResult.WIFI_STANDARD_11AD:
                restStr = "wifiAD";
                break;
            case ScanResult.WIFI_STANDARD_11AX:
                restStr = "wifi6";
                break;
            case ScanResult.WIFI_STANDARD_11BE:
                restStr = "wifi7";
                break;
            case ScanResult.WIFI_STANDARD_11N:
                restStr = "wifi4";
                break;
            case ScanResult.WIFI_STANDARD_LEGACY:
                restStr = "wifi3";
                break;

        }
        return restStr;
    }
}
