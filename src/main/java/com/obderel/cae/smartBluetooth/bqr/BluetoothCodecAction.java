/*
 * Reacts to an A2DP choppy signal by trying to move the active A2DP device's codec to AAC.
 * triggerA2dpChoppyEvent only requests the A2DP profile proxy; the real work runs later in the
 * listener's onServiceConnected. That callback stores the proxy, runs codecSwitchIfNecessary, then
 * closes the proxy and clears the field, so mBluetoothA2dp is non-null only during that callback.
 * The switch is skipped when there is no active device, no codec status, the codec is already AAC,
 * or AAC is not among the device's selectable codecs. Otherwise the code requests AAC at highest
 * priority, with the highest sample rate, bit depth and channel mode taken from the current
 * config's masks.
 */
package com.obderel.cae.smartBluetooth.bqr;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothCodecConfig;
import android.bluetooth.BluetoothCodecStatus;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.obderel.cae.log.CaeLog;

import java.util.List;

public class BluetoothCodecAction {
    private static final String TAG = BluetoothCodecAction.class.getSimpleName();
    /**
     * Ordered from highest to lowest, so the first bit that matches in getHighestSampleRate is the
     * highest one supported.
     */
    private static final int[] SAMPLE_RATES = new int[] {
            BluetoothCodecConfig.SAMPLE_RATE_192000,
            BluetoothCodecConfig.SAMPLE_RATE_176400,
            BluetoothCodecConfig.SAMPLE_RATE_96000,
            BluetoothCodecConfig.SAMPLE_RATE_88200,
            BluetoothCodecConfig.SAMPLE_RATE_48000,
            BluetoothCodecConfig.SAMPLE_RATE_44100
    };

    /**
     * Ordered from highest to lowest for the same first-match search in getHighestBitsPerSample.
     */
    private static final int[] BITS_PER_SAMPLES = new int[] {
            BluetoothCodecConfig.BITS_PER_SAMPLE_32,
            BluetoothCodecConfig.BITS_PER_SAMPLE_24,
            BluetoothCodecConfig.BITS_PER_SAMPLE_16
    };

    /**
     * Stereo is listed first, so it wins over mono when both bits are set.
     */
    private static final int[] CHANNEL_MODES = new int[] {
            BluetoothCodecConfig.CHANNEL_MODE_STEREO,
            BluetoothCodecConfig.CHANNEL_MODE_MONO
    };

    private Context mContext;

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothA2dp mBluetoothA2dp;

    public BluetoothCodecAction(Context context) {
        mContext = context;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Asynchronous: the codec is not yet changed when this returns, and every call binds a fresh
     * proxy.
     */
    public void triggerA2dpChoppyEvent() {
        CaeLog.i(TAG, "triggerA2dpChoppyEvent");
        bindA2dpService();
    }

    /**
     * Expects to run inside onServiceConnected, which is the only place that sets mBluetoothA2dp;
     * anywhere else it returns at the null check.
     */
    private void codecSwitchIfNecessary() {
        if (mBluetoothA2dp == null) {
            CaeLog.w(TAG, "mBluetoothA2dp is null.");
            return;
        }

        BluetoothDevice device = mBluetoothA2dp.getActiveDevice();
        if (device == null) {
            CaeLog.d(TAG, "no active a2dp device.");
            return;
        }

        BluetoothCodecStatus codecStatus = mBluetoothA2dp.getCodecStatus(device);
        if (codecStatus == null) {
            CaeLog.w(TAG, "codecStatus is null.");
            return;
        }

        BluetoothCodecConfig config = codecStatus.getCodecConfig();
        if (config.getCodecType() == BluetoothCodecConfig.SOURCE_CODEC_TYPE_AAC) {
            CaeLog.d(TAG, "current codec is already aac, no need to switch.");
            return;
        }

        // Checks the capabilities the codec status reports as selectable, so AAC is never
        // requested from a device whose list lacks it.
        if (!isAacCodecSelectable(codecStatus.getCodecsSelectableCapabilities())) {
            CaeLog.d(TAG, "aac codec is not selectable.");
            return;
        }

        // The current, non-AAC config is passed in so the AAC request reuses its sample rate, bit
        // depth and channel mode masks.
        switchCodec(device, config, BluetoothCodecConfig.SOURCE_CODEC_TYPE_AAC);
    }

    private void bindA2dpService() {
        mBluetoothAdapter.getProfileProxy(mContext, mListener, BluetoothProfile.A2DP);
    }

    /**
     * Returns true at the first AAC entry; an empty list gives false.
     */
    private boolean isAacCodecSelectable(List<BluetoothCodecConfig> configList) {
        boolean isAacCodecSelectable = false;
        for (BluetoothCodecConfig config : configList) {
            if (config.getCodecType() == BluetoothCodecConfig.SOURCE_CODEC_TYPE_AAC) {
                isAacCodecSelectable = true;
                break;
            }
        }

        return isAacCodecSelectable;
    }

    private void switchCodec(BluetoothDevice device, BluetoothCodecConfig selectedCodecConfig, int codecType) {
        CaeLog.d(TAG, "switchCodec: " + codecType);
        BluetoothCodecConfig.Builder builder = new BluetoothCodecConfig.Builder();
        builder.setCodecType(codecType)
                .setCodecPriority(BluetoothCodecConfig.CODEC_PRIORITY_HIGHEST)
                .setSampleRate(getHighestSampleRate(selectedCodecConfig))
                .setBitsPerSample(getHighestBitsPerSample(selectedCodecConfig))
                .setChannelMode(getHighestChannelMode(selectedCodecConfig));

        // Sends the preference to the Bluetooth stack without waiting for a result, so whether the
        // codec actually changed is not checked here.
        mBluetoothA2dp.setCodecConfigPreference(device, builder.build());
    }

    private final BluetoothProfile.ServiceListener mListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            CaeLog.i(TAG, "onServiceConnected: " + profile);
            if (profile == BluetoothProfile.A2DP) {
                mBluetoothA2dp = (BluetoothA2dp) proxy;
                codecSwitchIfNecessary();
                // The proxy is closed as soon as the switch attempt finishes, and the field is
                // cleared so no later call can use a closed proxy.
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, proxy);
                mBluetoothA2dp = null;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            CaeLog.i(TAG, "onServiceDisconnected: " + profile);
            if (profile == BluetoothProfile.A2DP) {
                mBluetoothA2dp = null;
            }

        }
    };

    /**
     * For example, a mask with the 48000 and 44100 bits set fails the four higher rates and
     * returns SAMPLE_RATE_48000. A null config, or a mask with none of the listed bits, gives 0.
     */
    private int getHighestSampleRate(BluetoothCodecConfig config) {
        if (config == null) {
            CaeLog.d(TAG, "Unable to get highest sample rate. Config is empty");
            return 0;
        }

        int supportedSampleRate = config.getSampleRate();
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if ((supportedSampleRate & SAMPLE_RATES[i]) != 0) {
                return SAMPLE_RATES[i];
            }
        }

        return 0;
    }

    /**
     * Same first-match search: a mask holding the 24-bit and 16-bit flags returns
     * BITS_PER_SAMPLE_24, and no match gives 0.
     */
    private int getHighestBitsPerSample(BluetoothCodecConfig config) {
        if (config == null) {
            CaeLog.d(TAG, "Unable to get highest bits per sample. Config is empty");
            return 0;
        }

        int supportedBitsPerSample = config.getBitsPerSample();
        for (int i = 0; i < BITS_PER_SAMPLES.length; i++) {
            if ((supportedBitsPerSample & BITS_PER_SAMPLES[i]) != 0) {
                return BITS_PER_SAMPLES[i];
            }
        }

        return 0;
    }

    /**
     * Returns stereo whenever its bit is present, mono only when stereo is absent, and 0 for
     * neither.
     */
    private int getHighestChannelMode(BluetoothCodecConfig config) {
        if (config == null) {
            CaeLog.d(TAG, "Unable to get highest channel mode. Config is empty");
            return 0;
        }

        int supportedChannelMode = config.getChannelMode();
        for (int i = 0; i < CHANNEL_MODES.length; i++) {
            if ((supportedChannelMode & CHANNEL_MODES[i]) != 0) {
                return CHANNEL_MODES[i];
            }
        }

        return 0;
    }
}
