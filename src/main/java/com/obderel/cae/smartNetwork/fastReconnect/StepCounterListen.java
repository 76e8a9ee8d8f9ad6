/*
 * Estimates from the cumulative step counter sensor whether the device is still or moving, and
 * reports each change of that estimate to WifiScanManager. Sensor events feed a sliding window of
 * up to five (step count, wall-clock time) samples. A Handler task reposts itself every 1500 ms
 * and turns the step change over that window into steps per second, which thresholds map to a
 * state. register starts both the sensor listener and the task, and unregister stops both and
 * reports UNKNOWN. The Handler is built without a Looper argument, so the constructor must run on
 * a thread that has one, and the task runs there.
 */
package com.obderel.cae.smartNetwork.fastReconnect;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.obderel.cae.log.CaeLog;

import java.util.ArrayDeque;
import java.util.Queue;

/*
 * 获取步数传感器状态(STILL/WALKING/RUNNING)
 */

public class StepCounterListen {

    // device state define
    public static final int DEVICE_STATE_UNKNOWN = 0;
    /**
     * The constant values 0 to 3 are what WifiScanManager stores and compares against.
     */
    public static final int DEVICE_STATE_STILL = 1;
    public static final int DEVICE_STATE_WAKING = 2;
    public static final int DEVICE_STATE_RUNNING = 3;

    /**
     * Thresholds are in steps per second. A rate strictly between 0.3 and 0.4 matches no branch,
     * so the previous state is kept.
     */
    private static final float STEP_FREQ_RUNNING_THRESHOLD = 2.6f;
    private static final float STEP_FREQ_WAKING_THRESHOLD = 0.4f;
    private static final float STEP_FREQ_STILL_THRESHOLD = 0.3f;

    private static final String TAG = "StepCounter";

    /**
     * Period in milliseconds between state calculations.
     */
    private static final int DEVICE_STATE_CALCULATE_PERIOD = 1500;

    /**
     * Calculation waits until this many samples are in the window.
     */
    private static final int STEPCOUNTER_REPORT_WINDOW_SIZE = 5;

    private Context mContext;
    private final WifiScanManager mScanManager;
    public final static String DEVICE_STATE_CHANGE_ACTION = "obderel.intent.action.DEVICE_STATE_CHANGE";

    private int mDeviceState = DEVICE_STATE_UNKNOWN;
    /**
     * The constructor argument is only an initial capacity; processSensorEvent keeps the size at
     * five or below by polling.
     */
    private Queue<StepData> mStepDataQueue = new ArrayDeque<StepData>(STEPCOUNTER_REPORT_WINDOW_SIZE);

    /**
     * Newest sample. Its steps are overwritten in place when another event arrives in the same
     * millisecond.
     */
    private StepData mLastedStepData = null;
    /**
     * Oldest sample in the window. It is reread after every offer, so it always matches the queue
     * head.
     */
    private StepData mFristStepData = null;

    private SensorManager mSensorManager;
    private Sensor mCounterSensor;

    private boolean isRegister = false;
    private final Handler mHandler = new Handler();

    private final Runnable mCalDeviceStateRunnable = new Runnable() {
        @Override
        public void run() {
            calculateDeviceState();
            // The task reposts itself, so it runs every 1500 ms until stopCalculateDeviceState
            // removes it.
            mHandler.postDelayed(this, DEVICE_STATE_CALCULATE_PERIOD);
        }

    };

    private SensorEventListener mStepListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            processSensorEvent(event);
        }
    };

    public StepCounterListen(Context context, WifiScanManager scanManager) {
        mContext = context;
        mScanManager = scanManager;
        init();
    }

    private void init() {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

        // 获取计步传感器
        mCounterSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

    }

    private void startCalculateDeviceState() {

        CaeLog.d(TAG, "start calculate device state");
        // A zero delay runs the first calculation on the next loop pass, which returns early until
        // five samples exist.
        mHandler.postDelayed(mCalDeviceStateRunnable, 0);

    }

    private void stopCalculateDeviceState() {

        CaeLog.d(TAG, "stop calculate device state");
        mHandler.removeCallbacks(mCalDeviceStateRunnable);
    }

    private void calculateDeviceState() {

        // Returning here also guarantees that the first and latest sample fields are non-null
        // before they are read below.
        if (mStepDataQueue.size() != STEPCOUNTER_REPORT_WINDOW_SIZE) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        int diffStep = mLastedStepData.getSteps() - mFristStepData.getSteps();
        // Time is measured from the oldest sample to now rather than to the newest sample, so the
        // rate falls while no new step events arrive. The cast applies to the difference, and the
        // division by 1000 then truncates to whole seconds.
        int diffSec = (int) (timestamp - mFristStepData.getTimestamp()) / 1000;
        // Example: the oldest sample reads 100 steps, the latest reads 130, and the oldest is 20.9
        // s old. That gives diffSec 20 and a rate of 1.5, which falls in the WAKING band.
        float stepFreq = (float) diffStep / diffSec;

        if (stepFreq >= STEP_FREQ_RUNNING_THRESHOLD) {
            // Each branch reports only on an actual change, so a steady rate sends nothing.
            if (mDeviceState != DEVICE_STATE_RUNNING) {
                mDeviceState = DEVICE_STATE_RUNNING;
                CaeLog.i(TAG, "StepFreq: " + stepFreq + " Device state change: " + DEVICE_STATE_RUNNING);
                handleDeviceStateChanged(mDeviceState);
            }
        } else if (stepFreq < STEP_FREQ_RUNNING_THRESHOLD && stepFreq >= STEP_FREQ_WAKING_THRESHOLD) {
            if (mDeviceState != DEVICE_STATE_WAKING) {
                mDeviceState = DEVICE_STATE_WAKING;
                CaeLog.i(TAG, "StepFreq: " + stepFreq + " Device state change: " + DEVICE_STATE_WAKING);
                handleDeviceStateChanged(mDeviceState);
            }
        } else if (stepFreq <= STEP_FREQ_STILL_THRESHOLD) {
            if (mDeviceState != DEVICE_STATE_STILL) {
                mDeviceState = DEVICE_STATE_STILL;
                CaeLog.i(TAG, "StepFreq: " + stepFreq + " Device state change: " + DEVICE_STATE_STILL);
                handleDeviceStateChanged(mDeviceState);
            }
        }
    }

    public void register() {

        if (!isRegister) {
            CaeLog.d(TAG, "register STEP_COUNTER Sensor!");
            // The step counter reports a running total since boot, which is why only differences
            // between samples are used.
            mSensorManager.registerListener(mStepListener, mCounterSensor, SensorManager.SENSOR_DELAY_NORMAL);
            startCalculateDeviceState();
            isRegister = true;
        }
    }

    public void unregister() {

        if (isRegister) {
            CaeLog.d(TAG, "unregister STEP_COUNTER Sensor!");
            mSensorManager.unregisterListener(mStepListener, mCounterSensor);
            stopCalculateDeviceState();
            // The sample queue is not cleared, so samples from before unregister still fill the
            // window after the next register.
            mDeviceState = DEVICE_STATE_UNKNOWN;
            // Reporting UNKNOWN makes WifiScanManager stop treating the device as moving.
            handleDeviceStateChanged(mDeviceState);
            isRegister = false;
        }
    }

    private void handleDeviceStateChanged(int deviceState) {

        mScanManager.handleDeviceStateChanged(deviceState);

    }

    private void processSensorEvent(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {

            // Wall-clock milliseconds are used instead of event.timestamp, to match the
            // System.currentTimeMillis call in calculateDeviceState.
            long timestamp = System.currentTimeMillis();

            // values[0] holds the cumulative count as a float, which is truncated to int here.
            int steps = (int) event.values[0];
            // 同一时间戳的数据作为更新处理
            if (mLastedStepData != null && mLastedStepData.getTimestamp() == timestamp) {
                // update
                mLastedStepData.steps = steps;
                return;
            }

            // Once five samples are held, the oldest is dropped so the new one keeps the window at
            // five.
            if (mStepDataQueue.size() >= STEPCOUNTER_REPORT_WINDOW_SIZE) {

                mStepDataQueue.poll();
            }
            mLastedStepData = new StepData(steps, timestamp);
            mStepDataQueue.offer(mLastedStepData);
            // With a single sample, the first and latest fields refer to the same object.
            mFristStepData = mStepDataQueue.peek();
        }
    }

    /**
     * The steps field is written directly by processSensorEvent for same-millisecond updates.
     */
    private class StepData {

        private int steps;
        private long timestamp;

        public StepData(int steps, long timestamp) {
            this.steps = steps;
            this.timestamp = timestamp;
        }

        public int getSteps() {
            return steps;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
