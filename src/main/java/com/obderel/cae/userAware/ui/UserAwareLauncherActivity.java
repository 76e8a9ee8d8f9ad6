/*
 * Runs a screen where the user labels what they are doing, either by picking one of ten check
 * boxes (at most one checked) or by typing free text, and then toggles a switch that asks
 * UserAwareService to record nearby data under that label. While collecting, sensor events
 * arriving through the service's inner callback are buffered in static per-axis lists and drawn in
 * batches on two line charts. A separate button sends the debug log directory to a WorkManager
 * upload. A forever-observer on that work's WorkInfo drives a progress dialog whose views are held
 * in fields until the dialog is dismissed. The first start of collection goes through a
 * confirmation dialog, and its acceptance is stored in Settings.Global.
 */
package com.obderel.cae.userAware.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.obderel.cae.R;
import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.libs.useraware.WifiStandardData;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.UserAwareService;
import com.obderel.cae.userAware.datacollection.UploadWorker;
import com.obderel.cae.utils.CaeUtil;
import com.obderel.oui.checkbox.OCheckBox;
import com.obderel.oui.dialog.alert.OAlertDialog;
import com.obderel.oui.dialog.alert.OAlertDialogBuilder;
import com.obderel.oui.dialog.alert.OViewStyleController;
import com.obderel.oui.forms.OInputView;
import com.obderel.oui.lisitem.OListItemSettings;
import com.obderel.oui.lisitem.OListItemSwitch;
import com.obderel.oui.titlebar.OCTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;

/**
 * Implements TextWatcher so the free-text scene field reports its edits here; only
 * afterTextChanged does any work.
 */
public class UserAwareLauncherActivity extends Activity implements TextWatcher {

    private static final String TAG = "UserAwareLauncherActivity";
    private UserAwareService mService;
    private OCTitleBar mTitle;
    /**
     * Registered with the service in onCreate and unregistered in onDestroy; it forwards recording
     * status, location state and sensor events into this activity.
     */
    private LauncherCallback mLauncherCallback;
    private OListItemSettings mScenarioChoose;
    private OListItemSwitch mCollectSwitch;
    private TextView mContentView;
    private Button mCollectButton;
    private OAlertDialogBuilder mCollectConfirmDialogBuilder;
    private OAlertDialog mCollectConfirmDialog;
    /**
     * Settings.Global key read by isFirstCollection: 0, or no value at all, means the confirmation
     * dialog has not been accepted yet, and 1 means it has.
     */
    private static final String KEY_COLLECTION_STATE = "collection_state";
    /**
     * Recording period handed to the service when collection starts: 86,400,000 ms is 24 hours.
     */
    private static final int COLLECT_DATA_PERIOD_MS = 86400000;
    private String mLearningProgressValue;
    private String mLocationStateValue;
    private OCheckBox mCheckBoxSubway;
    private OCheckBox mCheckBoxRailway;
    private OCheckBox mCheckBoxDrive;
    private OCheckBox mCheckBoxTaxi;
    private OCheckBox mCheckBoxMall;
    private OCheckBox mCheckBoxBicycle;
    private OCheckBox mCheckBoxRun;
    private OCheckBox mCheckBoxStand;
    private OCheckBox mCheckBoxWalk;
    private OCheckBox mCheckBoxElevator;
    /**
     * All ten scene check boxes in layout order; onCheckBoxSelected walks this list to keep at
     * most one of them checked.
     */
    private final ArrayList<OCheckBox> mCheckBoxesList = new ArrayList<>();
    /**
     * Text typed by the user. When it is non-empty it takes precedence over the checked box, both
     * in the switch subtitle and in the description sent to the service.
     */
    private String mUserInputScene;
    private OInputView mInputView;
    /**
     * Layout id of the checked scene box, or 0 when none is checked; onSwitchChanged treats 0
     * together with empty text as no scene chosen.
     */
    private int mSelectedCheckBoxId;
    /**
     * Gates onSensorDataChange: events that arrive while this is false are dropped rather than
     * buffered.
     */
    private boolean mIsCollecting = false;
    private LineChart mLineChartAcc;
    private LineChart mLineChartGyro;
    /**
     * Batch size for recordData: the charts are redrawn only once every buffer holds at least this
     * many samples.
     */
    private static final int TIME_STAMP = 100;
    /**
     * These are static, so every instance shares them; initSensor replaces them with fresh lists
     * on each onCreate.
     */
    private static List<Float> accelerometerX, accelerometerY, accelerometerZ;
    private static List<Float> gyroscopeX, gyroscopeY, gyroscopeZ;
    private static List<Float> linearAccelerationX, linearAccelerationY, linearAccelerationZ;
    private static List<Float> magneticFieldX, magneticFieldY, magneticFieldZ;
    /**
     * Wall-clock times appended only alongside accelerometer events, so its length tracks
     * accelerometerX.
     */
    private static List<Long> timestamps;

    /**
     * Id of the most recently enqueued upload; its WorkInfo LiveData feeds workInfoObserver.
     */
    private UUID uploadWorkerId;
    private OAlertDialog progressDialog;
    /**
     * Views inside the progress dialog. They are bound when the dialog body is built and reset to
     * null by dismissProgressDialog.
     */
    private TextView tvProgressTitleDialog;
    private TextView tvProgressOverallDialog;
    private ProgressBar pbUploadOverallDialog;
    private TextView tvProgressCurrentFileDialog;
    private ProgressBar pbUploadCurrentFileDialog;
    /**
     * Observed with observeForever, so it is not tied to the activity lifecycle and has to be
     * removed by hand, which onDestroy and startUpload do.
     */
    private LiveData<WorkInfo> workInfoLiveData;
    private Observer<WorkInfo> workInfoObserver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CaeLog.d(TAG, "onCreate");


        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect; both are
        // applied to the window before super.onCreate and setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.rgb(0xf7, 0xf7, 0xf7));

        CaeUtil.setLightStatusBarIcon(this, true);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.aware_launcher);

        mLauncherCallback = new LauncherCallback();
        // The service may be absent. With a null service no callback is registered, so no status,
        // location or sensor events reach this screen, and switch changes are not forwarded.
        mService = UserAwareService.getService();
        if (mService != null) {
            mService.registerInnerCallback(mLauncherCallback);
        }

        // Buffers are created before initUI. The callback registered above may already deliver
        // events, but mIsCollecting starts false, so nothing is buffered yet.
        initSensor();
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CaeLog.d(TAG, "onResume");
        // Re-reads learning progress and location state from the service on every resume.
        updateTitle();
    }

    private void initUI() {
        mTitle = (OCTitleBar) findViewById(R.id.aware_launcher_title);
        if (mTitle != null) {
            View back = mTitle.getMLeftActionBack();
            back.setOnClickListener((view) -> finish());
        }

        mScenarioChoose = (OListItemSettings) findViewById(R.id.aware_scenario_choose);
        if (mScenarioChoose != null) {
            mScenarioChoose.setOnClickListener((view) -> startAwareCurrentActivity());
        }

        mCollectSwitch = (OListItemSwitch) findViewById(R.id.list_item_collect_data);
        if (mCollectSwitch != null) {
            // The switch starts off, and it is set before the listener is attached so no callback
            // fires; onRecordNearbyStatus can later turn it on to match a recording the service
            // reports.
            mCollectSwitch.setChecked(false);
            mCollectSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
        }

        mCollectButton = (Button) findViewById(R.id.button_submit);
        if (mCollectButton != null) {
            mCollectButton.setOnClickListener(this::onCollectButtonClicked);
        }

        mCheckBoxSubway = (OCheckBox) findViewById(R.id.check_subway);
        mCheckBoxesList.add(mCheckBoxSubway);
        mCheckBoxRailway = (OCheckBox) findViewById(R.id.check_railway);
        mCheckBoxesList.add(mCheckBoxRailway);
        mCheckBoxDrive = (OCheckBox) findViewById(R.id.check_drive);
        mCheckBoxesList.add(mCheckBoxDrive);
        mCheckBoxTaxi = (OCheckBox) findViewById(R.id.check_taxi);
        mCheckBoxesList.add(mCheckBoxTaxi);
        mCheckBoxMall = (OCheckBox) findViewById(R.id.check_mall);
        mCheckBoxesList.add(mCheckBoxMall);
        mCheckBoxBicycle = (OCheckBox) findViewById(R.id.check_bicycle);
        mCheckBoxesList.add(mCheckBoxBicycle);
        mCheckBoxRun = (OCheckBox) findViewById(R.id.check_run);
        mCheckBoxesList.add(mCheckBoxRun);
        mCheckBoxStand = (OCheckBox) findViewById(R.id.check_stand);
        mCheckBoxesList.add(mCheckBoxStand);
        mCheckBoxWalk = (OCheckBox) findViewById(R.id.check_walk);
        mCheckBoxesList.add(mCheckBoxWalk);
        mCheckBoxElevator = (OCheckBox) findViewById(R.id.check_elevator);
        mCheckBoxesList.add(mCheckBoxElevator);

        // Listeners are attached only after every box is in the list, so onCheckBoxSelected always
        // iterates the full set.
        for (OCheckBox checkBox : mCheckBoxesList) {
            checkBox.setOnCheckedChangeListener(this::onCheckBoxSelected);
        }

        mInputView = (OInputView) findViewById(R.id.input_more);
        // The activity itself is the watcher; afterTextChanged updates mUserInputScene and the
        // switch subtitle.
        mInputView.addTextChangedListener(this);

        mLineChartAcc = (LineChart) findViewById(R.id.line_chart_acc);
        mLineChartGyro = (LineChart) findViewById(R.id.line_chart_gyro);
    }

    /**
     * Pulls both values from the service and lets CaeUtil.getSceneTitle compose the trailing text;
     * it does nothing when no service is available.
     */
    private void updateTitle() {
        if (mService != null) {
            mLearningProgressValue = mService.getLearningProgressValue();
            mLocationStateValue = mService.getLocationStateValue();
            CaeLog.d(TAG, "updateTitle mLocationStateValue: " + mLocationStateValue + ", mLearningProgressValue: " +                     mLearningProgressValue);

            if (mScenarioChoose != null) {
                String title = CaeUtil.getSceneTitle(this, mLearningProgressValue, mLocationStateValue);
                mScenarioChoose.setTrailingText(title);
            }
        }
    }

    /**
     * Targets everything under the debug log directory; startUpload holds the checks that can
     * refuse the upload.
     */
    private void onCollectButtonClicked(View view) {
        File logsDir = CaeUtil.getDebugLogPathFile(getApplicationContext());
        CaeLog.d(TAG, "path is " + logsDir.getAbsolutePath());
        startUpload(logsDir);
    }

    private void initSensor() {
        accelerometerX = new ArrayList<>();
        accelerometerY = new ArrayList<>();
        accelerometerZ = new ArrayList<>();
        gyroscopeX = new ArrayList<>();
        gyroscopeY = new ArrayList<>();
        gyroscopeZ = new ArrayList<>();
        linearAccelerationX = new ArrayList<>();
        linearAccelerationY = new ArrayList<>();
        linearAccelerationZ = new ArrayList<>();
        magneticFieldX = new ArrayList<>();
        magneticFieldY = new ArrayList<>();
        magneticFieldZ = new ArrayList<>();
        timestamps = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        // Only the observer is removed here, not the work itself, so an upload that has been
        // enqueued keeps running after the screen closes.
        super.onDestroy();
        CaeLog.d(TAG, "onDestroy");
        if (mService != null) {
            mService.unregisterInnerCallback(mLauncherCallback);
        }
        if (mLauncherCallback != null) {
            mLauncherCallback = null;
        }

        if (workInfoLiveData != null && workInfoObserver != null) {
            workInfoLiveData.removeObserver(workInfoObserver);
            CaeLog.d(TAG, "WorkInfo observer removed.");
        }
    }

    /**
     * Receives service events. Status and location updates are moved to the main thread with post
     * or runOnUiThread, while sensor events are handled on whichever thread calls in.
     */
    private class LauncherCallback extends InnerAwareInfoCallback {
        @Override
        public void onRecordNearbyStatus(boolean status) {
            CaeLog.d(TAG, "onRecordNearbyStatus: " + status);
            if (mCollectSwitch != null) {
                // Posted to the switch's message queue. Calling setChecked here fires
                // onSwitchChanged through the attached listener, so a status change reported by
                // the service runs the same path as a user toggle; the equality check skips this
                // when nothing changed.
                mCollectSwitch.post(() -> {
                    if (status != mCollectSwitch.isChecked()) {
                        mCollectSwitch.setChecked(status);
                    }
                });

            }
        }

        @Override
        public void onLocationStateValueChange(String value) {
            CaeLog.d(TAG, "onLocationStateValueChange: " + value);
            runOnUiThread(() -> {
                mLocationStateValue = value;
                if (mScenarioChoose != null) {
                    // Shows the raw value, unlike updateTitle, which builds its text with
                    // CaeUtil.getSceneTitle.
                    mScenarioChoose.setTrailingText(value);
                }
            });
        }

        @Override
        public void onGeofenceInfoChange(StarGeofence info) {

        }

        @Override
        public void onWifiScanInfoChanged(List<WifiStandardData> wifiList) {

        }

        @Override
        public void onSensorDataChange(SensorEvent event) {
            if (!mIsCollecting) return;
            Sensor sensor = event.sensor;
            // Only four sensor types are stored; events of any other type fall through the switch
            // but still reach recordData.
            switch (sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    accelerometerX.add(event.values[0]);
                    accelerometerY.add(event.values[1]);
                    accelerometerZ.add(event.values[2]);
                    // Timestamps are taken only here, so the gyroscope, linear acceleration and
                    // magnetic field samples carry no time of their own.
                    timestamps.add(System.currentTimeMillis());
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    gyroscopeX.add(event.values[0]);
                    gyroscopeY.add(event.values[1]);
                    gyroscopeZ.add(event.values[2]);
                    break;
                case Sensor.TYPE_LINEAR_ACCELERATION:
                    linearAccelerationX.add(event.values[0]);
                    linearAccelerationY.add(event.values[1]);
                    linearAccelerationZ.add(event.values[2]);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    magneticFieldX.add(event.values[0]);
                    magneticFieldY.add(event.values[1]);
                    magneticFieldZ.add(event.values[2]);
                    break;
            }
            // Checked after every event, so the chart refresh happens on the event that brings the
            // last short buffer up to TIME_STAMP.
            recordData();
        }
    }

    /**
     * Undoes the user's toggle while the dialog is open and re-applies it only on confirmation.
     * The listener is detached so the revert does not re-enter onSwitchChanged, and it is
     * reattached before this method returns, so it is live again by the time a button is clicked.
     */
    private void showCollectConfirmDialog(boolean isChecked) {
        mCollectSwitch.setOnCheckedChangeListener(null);
        mCollectSwitch.setChecked(!isChecked);
        mCollectConfirmDialogBuilder = new OAlertDialogBuilder(this)
                .title(R.string.user_aware_collect_confirm_title)
                .horizontalButton()
                .body(new OViewStyleController(bodyView -> {
                    bodyView.addView(createView());
                    return Unit.INSTANCE;
                }))
                .positiveButton(R.string.user_aware_aware_collection_confirm, (dialog, which) -> {
                    dialog.dismiss();
                    // Stores 1 under KEY_COLLECTION_STATE, so later calls to onSwitchChanged skip
                    // this dialog.
                    setCollectionState(false);
                    // The switch was reverted to the opposite state and its listener is attached
                    // again, so this setChecked fires onSwitchChanged. That call now takes the
                    // non-first branch and starts or stops recording through the service.
                    mCollectSwitch.setChecked(isChecked);
                    // Runs after that setChecked call, so the flag ends up true whatever value
                    // onSwitchChanged assigned.
                    mIsCollecting = true;
                })
                .negativeButton(R.string.user_aware_aware_collection_cancel, (dialog, which) -> {
                    // Cancel leaves the switch in its reverted state and the stored flag
                    // unchanged, so the dialog appears again on the next toggle.
                    dialog.dismiss();
                });
        mCollectConfirmDialog = mCollectConfirmDialogBuilder.build();
        mCollectConfirmDialog.show();
        mCollectSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private View createView() {
        // Inflated without a parent because the dialog body adds it; the content text view is also
        // kept in mContentView.
        View dialogView = getLayoutInflater().inflate(R.layout.confirm_dialog, null);

        mContentView = dialogView.findViewById(R.id.content);
        String confirmInfo = getString(R.string.user_aware_aware_collection_prompt);
        mContentView.setText(confirmInfo);
        return dialogView;
    }


    /**
     * Handles user toggles and also any programmatic setChecked made while the listener is
     * attached. Turning on needs either a checked scene box or non-empty typed text; without
     * either, the switch is forced back off with the listener detached, and a warning toast is
     * shown. Turning off is never blocked here.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && getSelectedCheckBoxId() == 0) {
            if (mUserInputScene == null || mUserInputScene.isEmpty()) {
                mCollectSwitch.setOnCheckedChangeListener(null);
                mCollectSwitch.setChecked(false);
                mCollectSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
                CaeUtil.showShortToast(this, getString(R.string.user_aware_aware_collection_warning));
                return;
            }
        }

        // Until the confirmation has been accepted once, every toggle, whether on or off, goes to
        // the dialog instead of the service.
        if (isFirstCollection()) {
            showCollectConfirmDialog(isChecked);
        } else {
            mIsCollecting = isChecked;
            if (mService != null) {
                if (isChecked) {
                    // Typed text wins. Otherwise the description is the checked box's label, for
                    // example the selected-scene prefix followed by the subway label when
                    // check_subway is checked.
                    String description = (mUserInputScene != null && !(mUserInputScene.isEmpty())) ? mUserInputScene : getCheckBoxesString(getSelectedCheckBoxId());
                    CaeLog.d(TAG, "description: " + description);
                    // Starting passes the label and the 24-hour period; stopping below passes
                    // null, 0 and 0.
                    mService.recordNearbyInfo(true, description, COLLECT_DATA_PERIOD_MS, 4095);
                } else {
                    mService.recordNearbyInfo(false, null, 0, 0);
                }
            }
            String hint = isChecked ? getString(R.string.user_aware_aware_collection_start) : getString(R.string.user_aware_aware_collection_stop);
            CaeUtil.showShortToast(this, hint);
        }
    }

    private void startAwareCurrentActivity() {
        Intent intent = new Intent(this, UserAwareCurrentActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing UserAwareCurrentActivity in the task back
        // to the top rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Makes the boxes behave as a single choice: checking one unchecks the rest and records its
     * id, and unchecking the selected one clears the selection.
     */
    private void onCheckBoxSelected(OCheckBox oCheckBox, boolean isChecked) {
        CaeLog.d(TAG, "oCheckBox: " + oCheckBox.getId() + " isChecked: " + isChecked);
        if (isChecked) {
            // Listeners are detached first so the setChecked calls below do not call back into
            // this method once for each box.
            for (OCheckBox checkBox : mCheckBoxesList) {
                checkBox.setOnCheckedChangeListener(null);
            }
            for (OCheckBox checkBox : mCheckBoxesList) {
                int id = checkBox.getId();
                if (id == oCheckBox.getId()) {
                    checkBox.setChecked(true);
                    setSelectedCheckBoxId(id);
                    // Typed text keeps its subtitle; the box label is shown only while the text
                    // field is empty.
                    if (mUserInputScene == null || mUserInputScene.isEmpty()) {
                        mCollectSwitch.setSubTitleString(getCheckBoxesString(id));
                    }
                } else {
                    checkBox.setChecked(false);
                }
            }
            for (OCheckBox checkBox : mCheckBoxesList) {
                checkBox.setOnCheckedChangeListener(this::onCheckBoxSelected);
            }
        } else {
            // Unchecking leaves no selection, and the subtitle falls back to the bare prefix even
            // when text has been typed; mUserInputScene itself is kept.
            mSelectedCheckBoxId = 0;
            mCollectSwitch.setSubTitleString(getString(R.string.user_aware_scenario_selected));
        }
    }


    private boolean isFirstCollection() {
        // Reads with a default of 0, so a device where the key was never written counts as a first
        // collection.
        int firstCollect = Settings.Global.getInt(getContentResolver(), KEY_COLLECTION_STATE, 0);
        return firstCollect == 0;
    }

    /**
     * Passing true writes 0 and passing false writes 1; the only caller, the confirm button,
     * passes false.
     */
    private void setCollectionState(boolean isFirst) {
        Settings.Global.putInt(getContentResolver(), KEY_COLLECTION_STATE, isFirst ? 0 : 1);
    }

    /**
     * Maps a box id to the prefix plus that box's label; any other id, including 0, yields an
     * empty string.
     */
    private String getCheckBoxesString(int id) {
        switch (id) {
            case R.id.check_subway:
                return getString(R.string.user_aware_scenario_selected) + getString(R.string.user_aware_check_subway);
            case R.id.check_railway:
                return getString(R.string.user_aware_scenario_selected) + getString(R.string.user_aware_check_railway);
            case R.id.check_drive:
                return getString(R.string.user_aware_scenario_selected) + getString(R.string.user_aware_check_drive);
            case R.id.check_taxi:
                return getString(R.string.user_aware_scenario_selected) + getString(R.string.user_aware_check_taxi);
            case R.id.check_mall:
                return getString(R.string.user_aware_scenario_selected) + getString(R.string.user_aware_check_mall);
            case R.id.check_bicycle:
                return getString(R.string.user_aware_scenario_selected) + getString(R.string.user_aware_check_bicycle);
            case R.id.check_run:
                return getString(R.string.user_aware_scenario_selected) + getString(R.string.user_aware_check_run);
            case R.id.check_stand:
                return getString(R.string.user_aware_scenario_selected) + getString(R.string.user_aware_check_stand);
            case R.id.check_walk:
                return getString(R.string.user_aware_scenario_selected) + getString(R.string.user_aware_check_walk);
            case R.id.check_elevator:
                return getString(R.string.user_aware_scenario_selected) + getString(R.string.user_aware_check_elevator);
            default:
                return "";
        }
    }

    /**
     * Synchronized accessors, although the uncheck branch of onCheckBoxSelected writes the field
     * directly.
     */
    public synchronized int getSelectedCheckBoxId() {
        return mSelectedCheckBoxId;
    }

    public synchronized void setSelectedCheckBoxId(int id) {
        mSelectedCheckBoxId = id;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit. Clearing the field leaves an empty string, which onSwitchChanged
        // and onCheckBoxSelected treat the same as no text, and the subtitle then shows only the
        // prefix even if a box is checked.
        mUserInputScene = s.toString();
        Log.d(TAG, "mUserInputScene: " + mUserInputScene);
        mCollectSwitch.setSubTitleString(getString(R.string.user_aware_scenario_selected) + mUserInputScene);
    }

    /**
     * Waits until all 13 buffers hold at least TIME_STAMP entries. It then charts the
     * accelerometer and gyroscope data and clears every buffer, including the linear acceleration,
     * magnetic field and timestamp lists, which are never drawn. Buffers fill at different rates,
     * so a batch can be uneven: if gyroscope events arrive twice as often, the accelerometer chart
     * gets 100 points and the gyroscope chart 200.
     */
    private void recordData() {
        if (accelerometerX.size() >= TIME_STAMP && accelerometerY.size() >= TIME_STAMP && accelerometerZ.size() >= TIME_STAMP
                && gyroscopeX.size() >= TIME_STAMP && gyroscopeY.size() >= TIME_STAMP && gyroscopeZ.size() >= TIME_STAMP
                && linearAccelerationX.size() >= TIME_STAMP && linearAccelerationY.size() >= TIME_STAMP && linearAccelerationZ.size() >= TIME_STAMP
                && magneticFieldX.size() >= TIME_STAMP && magneticFieldY.size() >= TIME_STAMP && magneticFieldZ.size() >= TIME_STAMP
                && timestamps.size() >= TIME_STAMP) {

            mLineChartAcc.UpdateData(toFloatArray(accelerometerX), toFloatArray(accelerometerY), toFloatArray(accelerometerZ));
            mLineChartGyro.UpdateData(toFloatArray(gyroscopeX), toFloatArray(gyroscopeY), toFloatArray(gyroscopeZ));

            // All lists are cleared together, so every buffer restarts from zero and the next
            // batch again needs 100 entries of each.
            accelerometerX.clear();
            accelerometerY.clear();
            accelerometerZ.clear();
            gyroscopeX.clear();
            gyroscopeY.clear();
            gyroscopeZ.clear();
            linearAccelerationX.clear();
            linearAccelerationY.clear();
            linearAccelerationZ.clear();
            magneticFieldX.clear();
            magneticFieldY.clear();
            magneticFieldZ.clear();
            timestamps.clear();
        }
    }

    /**
     * Unboxes into a primitive array, turning a null element into NaN; for example, [1.0, null]
     * gives [1.0, NaN].
     */
    private float[] toFloatArray(List<Float> list) {
        float[] array = new float[list.size()];
        int i = 0;
        for (Float f : list) {
            array[i++] = (f != null ? f : Float.NaN);
        }
        return array;
    }

    /**
     * Refuses the upload with a toast when the collection switch is on, when there is no validated
     * Wi-Fi, or when the directory holds no files. Otherwise it enqueues UploadWorker and starts
     * observing its progress in a dialog.
     */
    private void startUpload(File debugLogDirFile) {
        CaeLog.i(TAG, "startUpload local files");
        if (mCollectSwitch.isChecked()) {
            CaeUtil.showShortToast(this, CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_stop_collect));
            return;
        }

        if (!CaeUtil.isWifiConnectedAndValidated(getApplicationContext())) {
            CaeUtil.showShortToast(this, CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_prompt_connect_wifi));
            return;
        }

        // The list only decides whether there is anything to upload; the worker receives the
        // directory path, not this list.
        List<File> filesToProcess = new java.util.ArrayList<>();
        CaeUtil.findFilesRecursively(debugLogDirFile, filesToProcess);

        if (filesToProcess.isEmpty()) {
            CaeUtil.showShortToast(this, CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_no_need_to_upload));
            return;
        }

        // Cancels any earlier work carrying this tag before enqueuing, so an upload started before
        // from here does not run alongside the new one.
        WorkManager.getInstance(this).cancelAllWorkByTag(TAG);

        // UploadWorker receives the directory path and the value from CaeUtil.getDeviceIMEI as
        // input strings under these two keys.
        Data inputData = new Data.Builder()
                .putString("DirectoryPath", debugLogDirFile.getAbsolutePath())
                .putString("DeviceId", CaeUtil.getDeviceIMEI(getApplicationContext()))
                .build();

        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(UploadWorker.class)
                .setInputData(inputData)
                .addTag(TAG)
                .build();
        WorkManager.getInstance(getApplicationContext()).enqueue(uploadWorkRequest);
        uploadWorkerId = uploadWorkRequest.getId();

        // The old observer must be removed before the field is replaced; its observeForever
        // registration would otherwise keep it alive and running.
        if (this.workInfoLiveData != null && this.workInfoObserver != null) {
            this.workInfoLiveData.removeObserver(this.workInfoObserver);
            CaeLog.d(TAG, "Previous WorkInfo observer removed before starting new one.");
        }

        // The dialog is created before the observer is registered, because the observer drops
        // every update while progressDialog is null or hidden.
        showProgressDialog();
        this.workInfoObserver = workInfo -> {
            // After the upload-in-background button dismisses the dialog, this early return also
            // skips the finish handling below, including the empty-directory cleanup.
            if (workInfo == null || this.progressDialog == null || !this.progressDialog.isShowing()) {
                return;
            }
            Data progress = workInfo.getProgress();
            String progressType = progress.getString("type");

            if (progressType != null) {
                // The overall type needs all three values, with -1 marking a missing key, and a
                // percentage above 100 is clamped first. Example: uploaded_bytes 2,
                // total_bytes_to_upload 5 and percentage_by_size 40.7 give the overall text
                // followed by 2/5, the file string and (40.7%), and the bar is set to 40 because
                // the cast truncates.
                if (Objects.equals(progressType, "overall")) {
                    long totalBytes = progress.getLong("total_bytes_to_upload", -1);
                    long currentBytes = progress.getLong("uploaded_bytes", -1);
                    double percentage = progress.getDouble("percentage_by_size", -1.0);
                    if (percentage > 100.0) percentage = 100.0;
                    if (totalBytes == -1L || currentBytes == -1L || percentage == -1.0) return;

                    String progressText = String.format(Locale.getDefault(), CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_upload_overall_text) + " %d/%d" + CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_file) + "(%.1f%%)", currentBytes, totalBytes, percentage);
                    CaeLog.d(TAG, progressText);

                    this.tvProgressTitleDialog.setText(getString(R.string.user_aware_uploading_title));
                    if (this.tvProgressOverallDialog != null) {
                        this.tvProgressOverallDialog.setText(progressText);
                    }
                    if (this.pbUploadOverallDialog != null) {
                        this.pbUploadOverallDialog.setIndeterminate(false);
                        this.pbUploadOverallDialog.setProgress((int) percentage);
                    }
                } else if (Objects.equals(progressType, "current_file")) {
                    // For the current file the percentage defaults to 0.0 when absent, so this
                    // branch has no early return; for example, 55.9 shows 55.9% and sets the
                    // second bar to 55.
                    String fileName = progress.getString("file_name");
                    double percentage = progress.getDouble("current_file_percentage_by_size", 0.0);
                    if (percentage > 100.0) percentage = 100.0;

                    String progressText = String.format(Locale.getDefault(), CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_upload_current_file_text) + " %s (%.1f%%)", fileName, percentage);
                    CaeLog.d(TAG, progressText);

                    this.tvProgressTitleDialog.setText(getString(R.string.user_aware_uploading_title));
                    if (this.tvProgressCurrentFileDialog != null) {
                        this.tvProgressCurrentFileDialog.setText(progressText);
                    }
                    if (this.pbUploadCurrentFileDialog != null) {
                        this.pbUploadCurrentFileDialog.setIndeterminate(false);
                        this.pbUploadCurrentFileDialog.setProgress((int) percentage);
                    }
                } else if (Objects.equals(progressType, "compression_progress")) {
                    // A compression value of 0.0, including a missing key, is ignored. Any other
                    // value reuses the overall text and bar and retitles the dialog as
                    // compressing.
                    double compressionPercentage = progress.getDouble("compression_percentage", 0.0);
                    if (compressionPercentage == 0.0) return;
                    String progressText = String.format(Locale.getDefault(), CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_compress_file_progress_text) + " %.1f%%", compressionPercentage);
                    CaeLog.d(TAG, progressText);

                    this.tvProgressTitleDialog.setText(getString(R.string.user_aware_compress_file));
                    if (this.tvProgressOverallDialog != null) {
                        this.tvProgressOverallDialog.setText(progressText);
                    }
                    if (this.pbUploadOverallDialog != null) {
                        this.pbUploadOverallDialog.setIndeterminate(false);
                        this.pbUploadOverallDialog.setProgress((int) compressionPercentage);
                    }
                }
            }

            // Runs on any terminal state: SUCCEEDED keeps the done message, while FAILED and
            // CANCELLED replace it.
            if (workInfo.getState().isFinished()) {
                CaeLog.i(TAG, "Upload work finished with state: " + workInfo.getState());
                String finalMessage = CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_upload_done);
                if (workInfo.getState() == WorkInfo.State.FAILED) {
                    finalMessage = CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_upload_failed);
                } else if (workInfo.getState() == WorkInfo.State.CANCELLED) {
                    finalMessage = CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_upload_cancelled);
                }

                // Sets the overall bar and text to 100 even on failure or cancel, leaving the
                // title to tell the outcomes apart.
                if (this.tvProgressTitleDialog != null) {
                    this.tvProgressTitleDialog.setText(finalMessage);
                    this.pbUploadOverallDialog.setProgress(100);
                    String progressOverall = CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_upload_overall_text) + "100%";
                    this.tvProgressOverallDialog.setText(progressOverall);
                }
                // Removes directories left empty under the debug log path once the work has
                // finished.
                CaeUtil.deleteEmptySubdirectories(CaeUtil.getDebugLogPathFile(getApplicationContext()));
                // Dismissal is delayed by 2000 ms so the final message stays visible;
                // dismissProgressDialog tolerates a second call from the cancel path.
                new Handler(getMainLooper()).postDelayed(this::dismissProgressDialog, 2000);
            }
        };

        // Looks up the LiveData by the id just enqueued; observeForever keeps delivering
        // regardless of lifecycle state until the observer is removed.
        this.workInfoLiveData = WorkManager.getInstance(this)
                .getWorkInfoByIdLiveData(uploadWorkerId);
        this.workInfoLiveData.observeForever(this.workInfoObserver);
    }

    /**
     * Builds the upload dialog and binds its views into the fields that the WorkInfo observer
     * updates. It returns at once if a dialog is already showing, keeping the existing view
     * references.
     */
    private void showProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            CaeLog.d(TAG, "Progress dialog is already showing.");
            return;
        }

        CaeLog.d(TAG, "Attempting to show progress dialog.");
        // The body lambda inflates the layout without attaching it, adds it itself and stores the
        // views. Each view may be null if the layout lacks it, so each is checked and a warning is
        // logged.
        this.progressDialog = new OAlertDialogBuilder(this).body(new OViewStyleController(bodyView -> {
            View customContentView = getLayoutInflater().inflate(R.layout.dialog_upload_progress, bodyView, false);
            this.tvProgressTitleDialog = customContentView.findViewById(R.id.tv_progress_title_dialog);
            this.tvProgressOverallDialog = customContentView.findViewById(R.id.tv_progress_overall_dialog);
            this.pbUploadOverallDialog = customContentView.findViewById(R.id.pb_upload_overall_dialog);
            this.tvProgressCurrentFileDialog = customContentView.findViewById(R.id.tv_progress_current_file_dialog);
            this.pbUploadCurrentFileDialog = customContentView.findViewById(R.id.pb_upload_current_file_dialog);

            if (this.tvProgressTitleDialog != null) {
                this.tvProgressTitleDialog.setText(getString(R.string.user_aware_compress_file));
            } else {
                CaeLog.w(TAG, "tvProgressTitleDialog is null in showProgressDialog.");
            }
            if (this.tvProgressOverallDialog != null) {
                this.tvProgressOverallDialog.setText(getString(R.string.user_aware_overall_progress_calculating));
            } else {
                CaeLog.w(TAG, "tvProgressOverallDialog is null in showProgressDialog.");
            }
            if (this.pbUploadOverallDialog != null) {
                this.pbUploadOverallDialog.setIndeterminate(true); // Start as indeterminate
                this.pbUploadOverallDialog.setMax(100);
            } else {
                CaeLog.w(TAG, "pbUploadOverallDialog is null in showProgressDialog.");
            }
            if (this.tvProgressCurrentFileDialog != null) {
                this.tvProgressCurrentFileDialog.setText(getString(R.string.user_aware_current_file_progress_calculating));
            } else {
                CaeLog.w(TAG, "tvProgressCurrentFileDialog is null in showProgressDialog.");
            }
            if (this.pbUploadCurrentFileDialog != null) {
                this.pbUploadCurrentFileDialog.setIndeterminate(true); // Start as indeterminate
                this.pbUploadCurrentFileDialog.setMax(100);
            } else {
                CaeLog.w(TAG, "pbUploadCurrentFileDialog is null in showProgressDialog.");
            }

            bodyView.addView(customContentView);
            return Unit.INSTANCE;
        })).positiveButton(R.string.user_aware_upload_in_background, (dialog, which) -> {
            CaeLog.d(TAG, "Upload in background clicked.");
            if (dialog != null) {
                dismissProgressDialog();
            }
        }).negativeButton(R.string.user_aware_cancel_upload, (dialog, which) -> {
            CaeLog.d(TAG, "Cancel upload clicked.");
            // Cancels all work with this tag and shows the cancel message. Both this 1500 ms delay
            // and the observer's finish handler may schedule a dismissal; dismissProgressDialog
            // checks for null and isShowing, so the second call does nothing.
            WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(TAG);

            if (this.tvProgressTitleDialog != null) {
                this.tvProgressTitleDialog.setText(getString(R.string.user_aware_upload_cancelled_message));
            } else {
                CaeLog.w(TAG, "tvProgressTitleDialog is null when trying to set cancel message.");
            }

            if (dialog != null) {
                new Handler(getMainLooper()).postDelayed(this::dismissProgressDialog, 1500);
            } else {
                CaeLog.w(TAG, "Dialog is null in cancel upload callback, cannot dismiss.");
            }
        }).build();

        // Back presses and taps outside cannot close it; only the two buttons and the observer's
        // finish handling do.
        this.progressDialog.setCancelable(false);
        // The dialog is shown only on API 30 (R) and later. Below that it is built but never
        // shown, so the observer's isShowing check drops every update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.progressDialog.show();
        }
        CaeLog.d(TAG, "Progress dialog shown.");
    }

    /**
     * Can be called repeatedly: it dismisses only a dialog that is showing, then nulls the dialog
     * and its view fields, which makes the observer ignore further updates.
     */
    private void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
        this.tvProgressTitleDialog = null;
        this.tvProgressOverallDialog = null;
        this.pbUploadOverallDialog = null;
        this.tvProgressCurrentFileDialog = null;
        this.pbUploadCurrentFileDialog = null;
    }

}
