/*
 * Stand-in for the system server's device-idle controller (service "deviceidle",
 * IDeviceIdleController), which Robolectric does not provide and PowerExemptionManager needs.
 * It keeps the packages put on the temporary power allow-list, with their duration and reason.
 * Register it before the app first asks for PowerExemptionManager:
 * ShadowServiceManager.addBinderService("deviceidle", IDeviceIdleController.class, controller).
 */
package standin;

import android.os.IDeviceIdleController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceIdleController extends IDeviceIdleController.Default {
    /** One temporary allow-list entry. */
    public static final class TempAllowance {
        public final String packageName;
        public final long durationMs;
        public final int reasonCode;
        public final String reason;

        TempAllowance(String packageName, long durationMs, int reasonCode, String reason) {
            this.packageName = packageName;
            this.durationMs = durationMs;
            this.reasonCode = reasonCode;
            this.reason = reason;
        }
    }

    private final List<TempAllowance> mTempAllowList = new CopyOnWriteArrayList<>();

    @Override
    public void addPowerSaveTempWhitelistApp(String packageName, long duration, int userId,
            int reasonCode, String reason) {
        mTempAllowList.add(new TempAllowance(packageName, duration, reasonCode, reason));
    }

    public List<TempAllowance> getTempAllowList() {
        return mTempAllowList;
    }
}
