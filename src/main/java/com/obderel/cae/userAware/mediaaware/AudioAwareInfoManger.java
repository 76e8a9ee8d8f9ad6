package com.obderel.cae.userAware.mediaaware;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.io.IOException;

/**
 * Records the surrounding audio (AAC) while nearby info is being recorded,
 * or into a file that a client names.
 */
public class AudioAwareInfoManger {
    private static final String TAG = AudioAwareInfoManger.class.getSimpleName();
    private static final int AUDIO_SAMPLE_RATE = 44100;
    private static final int AUDIO_BIT_RATE = 96000;

    private static AudioAwareInfoManger sInstance;
    private final Context mContext;
    private MediaRecorder mMediaRecorder;
    private boolean mIsRecording = false;
    private boolean mIsPaused = false;
    private String mAudioFileKey = "";

    private AudioAwareInfoManger(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AudioAwareInfoManger getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioAwareInfoManger(context);
        }
        return sInstance;
    }

    /**
     * Sets the directory that the next recording of nearby info writes to.
     */
    public void recordAudioFile(String key, File dir) {
        mAudioFileKey = key;
        CaeLog.recordFileWithKey(key, dir);
    }

    /**
     * Starts recording into the directory given by recordAudioFile.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public void startRecordingExternal() {
        File dir = CaeLog.getRecordFile(mAudioFileKey);
        if (dir == null) {
            CaeLog.e(TAG, "startRecordingExternal: no audio directory");
            return;
        }
        startRecordingExternal(new File(dir, mAudioFileKey + ".aac").getAbsolutePath());
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public synchronized void startRecordingExternal(String path) {
        if (mIsRecording) {
            CaeLog.w(TAG, "audio is already recording");
            return;
        }
        if (path == null || path.isEmpty()) {
            CaeLog.e(TAG, "startRecordingExternal: invalid path");
            return;
        }
        MediaRecorder recorder = new MediaRecorder(mContext);
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(AUDIO_SAMPLE_RATE);
            recorder.setAudioEncodingBitRate(AUDIO_BIT_RATE);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            CaeLog.e(TAG, "startRecordingExternal failed", e);
            recorder.release();
            return;
        }
        mMediaRecorder = recorder;
        mIsRecording = true;
        mIsPaused = false;
        CaeLog.i(TAG, "audio recording started: " + path);
    }

    public synchronized void stopRecordingExternal() {
        if (!mIsRecording) {
            CaeLog.d(TAG, "audio is not recording");
            return;
        }
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            CaeLog.e(TAG, "stopRecordingExternal failed", e);
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        mIsRecording = false;
        mIsPaused = false;
        CaeLog.i(TAG, "audio recording stopped");
    }

    public synchronized void pauseRecordingExternal() {
        if (!mIsRecording || mIsPaused) {
            return;
        }
        mMediaRecorder.pause();
        mIsPaused = true;
        CaeLog.d(TAG, "audio recording paused");
    }

    public synchronized void resumeRecordingExternal() {
        if (!mIsRecording || !mIsPaused) {
            return;
        }
        mMediaRecorder.resume();
        mIsPaused = false;
        CaeLog.d(TAG, "audio recording resumed");
    }

    public synchronized boolean getIsRecording() {
        return mIsRecording;
    }

    public void cleanup() {
        stopRecordingExternal();
    }
}
