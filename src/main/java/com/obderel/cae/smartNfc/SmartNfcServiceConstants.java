/*
 * JSON key and command value read by the cloud config parser.
 */
package com.obderel.cae.smartNfc;

public class SmartNfcServiceConstants {

    public static final String CAE_NFC_DND_POLL_MASK = "nfc_dnd_poll_mask";
    public static final int CAE_NFC_CLOUD_CONFIG_ENABLE_CMD = 1;
}
