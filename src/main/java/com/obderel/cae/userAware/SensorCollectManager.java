/*
 * Registers a chosen set of device sensors from a bit mask, forwards every event to one optional
 * monitor and, while recording, writes each event as one text line to a log file picked by key.
 * startSensorCollect creates a writer pool and a main-looper handler on which these sensors'
 * callbacks arrive. stopSensorCollect unregisters what the stored mask says was registered, then
 * drops both the pool and the handler. onSensorChanged hands formatting and writing to the pool,
 * so the callback thread only queues work. The step counter is registered by a separate
 * registerStepsCounter call, and both that method and startSensorCollect set its mask bit.
 */
package com.obderel.cae.userAware;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SensorCollectManager implements SensorEventListener {

    public static final String TAG = SensorCollectManager.class.getSimpleName();
    /**
     * Single shared instance; the Context given on the first getInstance call is the one whose
     * sensor service is used, and later Context arguments are ignored.
     */
    private static SensorCollectManager sInstance;
    /**
     * Bits of the sensors currently registered: 0x20 accelerometer, 0x40 linear acceleration, 0x80
     * gyroscope, 0x100 magnetic field, 0x200 step counter, 0x400 light, 0x800 pressure.
     * stopSensorCollect reads it to decide what to unregister.
     */
    private final AtomicInteger mSensorMask = new AtomicInteger(0);
    private final SensorManager mSensorManager;
    private final Sensor mAccelerometer;
    private final Sensor mGyroscope;
    private final Sensor mLinearAcceleration;
    private final Sensor mMagneticField;
    private final Sensor mUserStepsCounter;
    private final Sensor mLightSensor;
    private final Sensor mPressure;
    private SensorCollectMonitor mSensorCollectMonitor;
    /**
     * Pairs start with stop and gates file writing in onSensorChanged; start sets it before the
     * pool exists, and stop clears it before the pool is shut down.
     */
    private final AtomicBoolean mIsRecording = new AtomicBoolean(false);
    private ExecutorService mSensorThreadPool; // Thread pool for file writing
    private Handler mHandler;
    /**
     * Key handed to CaeLog.getRecordFile each time a queued write runs; it stays empty until
     * recordSensorFile is called.
     */
    private String mSensorCollectFileKey  = "";

    /**
     * Each sensor is looked up once as the non-wake-up default; a sensor the device lacks is
     * stored as null.
     */
    private SensorCollectManager(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER, false);
        mGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE, false);
        mLinearAcceleration = mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION, false);
        mMagneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD, false);
        mUserStepsCounter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER, false);
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT, false);
        mPressure = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE, false);
    }

    public static SensorCollectManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SensorCollectManager(context);
        }
        return sInstance;
    }

    /**
     * Stores the key for later writes and registers the file under it with CaeLog, so it should be
     * called before events are recorded.
     */
    public void recordSensorFile(String key,File file) {
        mSensorCollectFileKey = key;
        CaeLog.recordFileWithKey(key,file);
    }

    public void registerSensorCollectMonitor(SensorCollectMonitor sensorCollectMonitor) {
        if (sensorCollectMonitor == null) {
            CaeLog.w(TAG, "registerSensorCollectMonitor monitor is null");
            return;
        }
        mSensorCollectMonitor = sensorCollectMonitor;
    }

    /**
     * Bits not tested below are ignored. Example: mask 0x260 registers the accelerometer and
     * linear acceleration on the handler and sets 0x260 in mSensorMask, but the step counter still
     * needs registerStepsCounter. A call while recording does nothing, so the set of sensors can
     * only change after a stop.
     */
    public void startSensorCollect(int mask) {
        if (mIsRecording.get()) {
            CaeLog.w(TAG, "sensor is already recording");
            return;
        }
        mIsRecording.set(true);
        // A new pool and handler are made for each session because stopSensorCollect shuts down
        // and clears both.
        mSensorThreadPool = Executors.newCachedThreadPool();
        // Passing this handler to registerListener makes these sensors' events arrive on the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        CaeLog.d(TAG, "startSensorCollect mask: " + String.format("0x%08x", mask));
        if ((mask & 0x20) ==
                0x20) { // accelerometer
            mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME, mHandler);
            mSensorMask.set(mSensorMask.get()
                | 0x20);
        }
        if ((mask & 0x40) ==
                0x40) { // linear acceleration
            mSensorManager.registerListener(this, mLinearAcceleration, SensorManager.SENSOR_DELAY_GAME, mHandler);
            mSensorMask.set(mSensorMask.get()
                    | 0x40);
        }
        if ((mask & 0x80) ==
                0x80) { // gyroscope
            mSensorManager.registerListener(this, mGyroscope, SensorManager.SENSOR_DELAY_GAME, mHandler);
            mSensorMask.set(mSensorMask.get()
                    | 0x80);
        }
        if ((mask & 0x100) ==
                0x100) { // magnetic field
            mSensorManager.registerListener(this, mMagneticField, SensorManager.SENSOR_DELAY_GAME, mHandler);
            mSensorMask.set(mSensorMask.get()
                    | 0x100);
        }
        if ((mask & 0x200) ==
                0x200) { // steps counter, registered separately via registerStepsCounter()
            mSensorMask.set(mSensorMask.get()
                    | 0x200);
        }
        if ((mask & 0x400) ==
                0x400) { // light
            mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_GAME, mHandler);
            mSensorMask.set(mSensorMask.get()
                    | 0x400);
        }
        if ((mask & 0x800) ==
                0x800) { // pressure
            mSensorManager.registerListener(this, mPressure, SensorManager.SENSOR_DELAY_GAME, mHandler);
            mSensorMask.set(mSensorMask.get()
                    | 0x800);
        }
    }

    public void stopSensorCollect() {
        if (!mIsRecording.get()) {
            CaeLog.w(TAG, "sensor is not recording");
            return;
        }
        mIsRecording.set(false);
        // The mask is read once, so every bit is tested against what was registered, even as the
        // steps below clear bits.
        int mask = mSensorMask.get();
        CaeLog.d(TAG, "stopSensorCollect mask: " + String.format("0x%08x", mask));
        if ((mask & 0x20) ==
                0x20) {
            mSensorManager.unregisterListener(this, mAccelerometer);
            mSensorMask.set(mSensorMask.get()
                    & ~0x20);
        }
        if ((mask & 0x40) ==
                0x40) {
            mSensorManager.unregisterListener(this, mLinearAcceleration);
            mSensorMask.set(mSensorMask.get()
                    & ~0x40);
        }
        if ((mask & 0x80) ==
                0x80) {
            mSensorManager.unregisterListener(this, mGyroscope);
            mSensorMask.set(mSensorMask.get()
                    & ~0x80);
        }
        if ((mask & 0x100) ==
                0x100) {
            mSensorManager.unregisterListener(this, mMagneticField);
            mSensorMask.set(mSensorMask.get()
                    & ~0x100);
        }
        // Only the bit is cleared here; no unregisterListener call is made for the step counter
        // sensor.
        if ((mask & 0x200) ==
                0x200) {
            mSensorMask.set(mSensorMask.get()
                    & ~0x200);
        }
        if ((mask & 0x400) ==
                0x400) {
            mSensorManager.unregisterListener(this, mLightSensor);
            mSensorMask.set(mSensorMask.get()
                    & ~0x400);
        }
        if ((mask & 0x800) ==
                0x800) {
            mSensorManager.unregisterListener(this, mPressure);
            mSensorMask.set(mSensorMask.get()
                    & ~0x800);
        }
        // Drops any sensor callbacks still queued on the main looper for this handler.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Writes already queued still run after shutdown; no new ones are queued, because
        // mIsRecording is already false.
        mSensorThreadPool.shutdown();
        mSensorThreadPool = null;
    }

    /**
     * Uses no handler argument and works whether or not a recording session is running; besides
     * registering, it only ORs 0x200 into the mask.
     */
    public void registerStepsCounter() {
        mSensorManager.registerListener(this, mUserStepsCounter, SensorManager.SENSOR_DELAY_GAME);
        mSensorMask.set(mSensorMask.get()
                | 0x200);
    }

    /**
     * A null event gives an empty string; otherwise the result is one line shaped like the sample
     * below.
     */
    public String convertSensorEventToString(SensorEvent event) {
        // Sample string:
        // [SensorEvent: timestamp: 22239263791125, sensor: LIS2MDL Magnetometer, values: (-52.800003, 14.100000, -36.899998), accuracy: 0]
        if (event == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[SensorEvent: ")
                .append("timestamp: ").append(event.timestamp)
                .append(", sensor: ").append(event.sensor.getName())
                .append(", values: (");
        for (float value: event.values) {
            sb.append(value).append(", ");
        }
        // Removes the trailing ", " left after the last value, so three values give "(1.0, 2.0,
        // 3.0" before "), accuracy" is appended.
        sb.delete(sb.length() - 2, sb.length());
        sb.append("), accuracy: ").append(event.accuracy).append("]");
        return sb.toString();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mIsRecording.get()) {
            // The field is copied to a local, so a stop that clears it between the null check and
            // execute can't cause a call on null.
            ExecutorService sensorThreadPool = mSensorThreadPool;
            if (sensorThreadPool != null) {
                // The file key is read when the task runs, not when it is queued, so changing the
                // key mid-session redirects writes still waiting in the pool.
                sensorThreadPool.execute(() -> CaeLog.dumpD(TAG, convertSensorEventToString(event),
                        CaeLog.getRecordFile(mSensorCollectFileKey )));
            }
        }
        // The monitor gets every event whether or not recording is on, step counter events
        // included, before the step-specific callback below.
        if (mSensorCollectMonitor != null) {
            mSensorCollectMonitor.onSensorDataChanged(event);
        }
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            if (mSensorCollectMonitor != null) {
                // The step counter reports its total as a float, which is truncated to int here.
                mSensorCollectMonitor.onStepsCounterChanged((int) event.values[0]);
            }
            CaeLog.d(TAG, "step counter: " + (int) event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
