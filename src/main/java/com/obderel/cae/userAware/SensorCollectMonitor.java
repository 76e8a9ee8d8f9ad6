/*
 * Callback that receives raw sensor events and step counter totals.
 */
package com.obderel.cae.userAware;

import android.hardware.SensorEvent;

public interface SensorCollectMonitor {

    void onSensorDataChanged(SensorEvent event);

    void onStepsCounterChanged(int steps);
}
