/*
 * Shows the user-aware service's current scene. This includes a title built from the learning
 * progress and location state, the geofence enter time and state, the connected Wi-Fi RSSI, and up
 * to five neighbouring access points. onCreate registers a CurrentCallback with the service and
 * onDestroy unregisters it. The callback's geofence and Wi-Fi hooks repost view updates to the UI
 * thread. A correction button opens a single-choice sheet whose selection is reported as user
 * feedback.
 */
package com.obderel.cae.userAware.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.obderel.cae.R;
import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.libs.useraware.WifiStandardData;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.UserAwareService;
import com.obderel.cae.userAware.datacollection.UserFeedbackInfo;
import com.obderel.cae.userAware.report.CaeUserAwareReport;
import com.obderel.cae.utils.CaeUtil;
import com.obderel.oui.button.OButton;
import com.obderel.oui.selection.OSelectionPanelItemView;
import com.obderel.oui.selection.OSelectionPanelView;
import com.obderel.oui.selection.OSingleSelectionPanelView;
import com.obderel.oui.sheet.OInsetSheet;
import com.obderel.oui.sheet.OInsetSheetTitleBar;
import com.obderel.oui.text.OTextView;
import com.obderel.oui.titlebar.OCTitleBar;

import java.util.ArrayList;
import java.util.List;

public class UserAwareCurrentActivity extends Activity {

    private static final String TAG = "UserAwareCurrentActivity";
    /**
     * Settings.Global key read when building feedback, to find the state the user is correcting.
     */
    public static final String SETTINGS_GLOBAL_USER_LOCATION_STATE = "user_location_state";
    private OCTitleBar mAwareCurrentTitle;
    private String mLearningProgressValue;
    private String mLocationStateValue;
    private OTextView mTxtLearningDetails;
    private OTextView mTxtEnterTime;
    private OTextView mTxtGeofence;
    private OTextView mTxtWifiRssi;
    private OTextView mTxtNeighborWifiInfo;
    private CurrentCallback mCurrentCallback;
    private UserAwareService mService;
    private OButton mSceneCorrectionButton;
    private OInsetSheet mSceneCorrectionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CaeLog.d(TAG, "onCreate");
        // The window needs this flag for the status bar colour set next to take effect.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        this.getWindow().setStatusBarColor(Color.rgb(0xF7, 0xF7, 0xF7));
        CaeUtil.setLightStatusBarIcon(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aware_current);
        mCurrentCallback = new CurrentCallback();
        // The service can be null. In that case no callback is registered and initUI stops after
        // finding the title view, which leaves the text fields and the correction button unset.
        mService = UserAwareService.getService();
        if (null != mService) {
            mService.registerInnerCallback(mCurrentCallback);
        }
        initUI();
    }

    private void initUI() {
        mAwareCurrentTitle = findViewById(R.id.aware_current_title);
        if (null == mService) {
            CaeLog.e(TAG, "mService is null...return");
            return;
        }
        mLearningProgressValue = mService.getLearningProgressValue();
        mLocationStateValue = mService.getLocationStateValue();
        CaeLog.d(TAG, "mLocationStateValue: " + mLocationStateValue + ", mLearningProgressValue: " + mLearningProgressValue);
        // The title is compared with the learning string below to decide whether the detail views
        // are hidden.
        String title = CaeUtil.getSceneTitle(this, mLearningProgressValue, mLocationStateValue);
        if (null != mAwareCurrentTitle) {
            mAwareCurrentTitle.setTitleText(this.getResources().getString(R.string.user_aware_scenario_current) + title);
            View backView = mAwareCurrentTitle.getMLeftActionBack();
            backView.setOnClickListener(v -> finish());
        }

        mTxtLearningDetails = findViewById(R.id.learning_details);
        mTxtLearningDetails.setVisibility(View.VISIBLE);
        String mString = getString(R.string.user_aware_aware_learning_details);
        mString += mLearningProgressValue;
        mTxtLearningDetails.setText(mString);

        mTxtEnterTime = findViewById(R.id.enter_time);
        mTxtGeofence = findViewById(R.id.geofence_info);
        // Maps the location-state string to a geofence type byte and fetches the matching
        // geofence. A null result leaves the enter-time and geofence text as the layout sets them.
        byte geoType = CaeUtil.LocationStateValueToByte(this, mLocationStateValue);
        CaeLog.d(TAG, "geoType: " + geoType);
        StarGeofence geofence = mService.getGeofenceStatusByGeoType(geoType);
        CaeLog.d(TAG, "geofence: " + geofence);
        updateStarGeofenceUI(geofence);

        mTxtWifiRssi = findViewById(R.id.wifi_rssi);
        WifiStandardData wifiStandardData = mService.getWifiConnectInfo();
        if (null != wifiStandardData) {
            updateConnectRssi(wifiStandardData);
        }
        mTxtNeighborWifiInfo = findViewById(R.id.neighbor_wifi_info);
        List<WifiStandardData> wifiStandardDataList = mService.getWifiScanNeighborAp();
        CaeLog.d(TAG, "wifiStandardDataList: " + wifiStandardDataList);
        if (null != wifiStandardDataList && !wifiStandardDataList.isEmpty()) {
            updateNeighborWifiInfo(wifiStandardDataList);
        }

        // While the scene is learning, only the learning details stay visible. Callbacks may still
        // change the hidden views' text.
        if (title.equals(getString(R.string.user_aware_aware_local_state_learning))) {
            mTxtEnterTime.setVisibility(View.GONE);
            mTxtGeofence.setVisibility(View.GONE);
            mTxtWifiRssi.setVisibility(View.GONE);
            mTxtNeighborWifiInfo.setVisibility(View.GONE);
        }

        mSceneCorrectionButton = findViewById(R.id.aware_correction_button);
        if (null != mSceneCorrectionButton) {
            // The previous sheet is dismissed and dropped before a new one is built, so the field
            // refers to at most one sheet.
            mSceneCorrectionButton.setOnClickListener(v -> {
                releaseSceneCorrectionDialog();
                mSceneCorrectionDialog = createSceneCorrectionDialog();
                mSceneCorrectionDialog.show();
            });
        }

    }

    /**
     * Builds a narrow sheet with a close button and one row per entry of the correction options
     * array. Picking a row maps its title to a scene code, reports it through updateScene, shows a
     * toast with the scene name and closes the sheet.
     */
    private OInsetSheet createSceneCorrectionDialog() {
        OInsetSheet insetSheet = new OInsetSheet(this);
        insetSheet.setRootWidth(OInsetSheet.PanelWidth.NARROW_WIDTH);

        OInsetSheetTitleBar titleBar = new OInsetSheetTitleBar(this);
        titleBar.setTitleText(getString(R.string.user_aware_scene_correction_title));
        titleBar.setShowLeftBack(false);
        OButton leftButton = titleBar.createNeutralButton(this, titleBar.mLeftContainer);
        leftButton.setButtonSourceBitmap(com.obderel.common.oui.R.drawable.o_ic_close);
        leftButton.setText(com.obderel.common.oui.R.string.oui_close);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insetSheet.dismiss();
            }
        });
        titleBar.sheetTitleBarStyle();
        insetSheet.setHeaderView(titleBar);

        OSingleSelectionPanelView singleSelectionPanelView = new OSingleSelectionPanelView(this, null, 0);
        singleSelectionPanelView.showDividers(true);

        ArrayList<OSelectionPanelView.SelectionItemData> list = new ArrayList<>();
        String[] correctionScene = getResources().getStringArray(R.array.scene_correction_options);
        for (String scene : correctionScene) {
            // Only the title is set, and the listener reads it back by index. So list order must
            // match the array order.
            list.add(new OSelectionPanelView.SelectionItemData(null, scene, null));
        }
        singleSelectionPanelView.setItems(list);
        singleSelectionPanelView.removeMinHeightConstraint();
        singleSelectionPanelView.registerItemSelectListener(new OSingleSelectionPanelView.OnItemSelectListener() {
            @Override
            public void onItemSelected(OSelectionPanelItemView itemView, int index) {
                String scene = list.get(index).getTitle();
                int sceneCode = CaeUtil.getSceneCorrectionCode(UserAwareCurrentActivity.this, scene);
                Log.d(TAG, "scene: " + scene + ", sceneCode: " + sceneCode);
                updateScene(sceneCode);

                String toast = UserAwareCurrentActivity.this.getString(R.string.user_aware_aware_local_state_update) + scene;
                CaeUtil.showShortToast(UserAwareCurrentActivity.this, toast);
                insetSheet.dismiss();
            }
        });
        insetSheet.setContainerView(singleSelectionPanelView);

        return insetSheet;
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open sheet and removes this activity's callback from the service, so later
        // events are no longer delivered to it.
        super.onDestroy();
        CaeLog.d(TAG, "onDestroy");
        releaseSceneCorrectionDialog();
        if (null != mService) {
            mService.unregisterInnerCallback(mCurrentCallback);
        }
        if (null != mCurrentCallback) {
            mCurrentCallback = null;
        }
    }

    private void releaseSceneCorrectionDialog() {
        if (null != mSceneCorrectionDialog) {
            mSceneCorrectionDialog.dismiss();
            mSceneCorrectionDialog = null;
        }
    }

    /**
     * A null geofence returns early and keeps whatever text was shown before.
     */
    private void updateStarGeofenceUI(StarGeofence geofence) {
        if (null == geofence) {
            return;
        }
        long entertime = geofence.getEventTimestamp();
        String enterTime = getString(R.string.user_aware_enter_time) + CaeUtil.timeMillisToDateString(entertime);
        mTxtEnterTime.setText(enterTime);
        String str = getString(R.string.user_aware_gps_info) + CaeUtil.getGeofenceStateString(this, geofence);
        mTxtGeofence.setText(str);
    }

    private void updateConnectRssi(WifiStandardData info) {
        // mLocationStateValue is set only in initUI, because onLocationStateValueChange only logs.
        // So this learning check uses the state read when the activity was created.
        if (null != mLocationStateValue && (getResources().getString(R.string.user_aware_aware_local_state_learning)).equals(mLocationStateValue)) {
            return;
        }
        String str = getString(R.string.user_aware_wifi_rssi) + info.getRssi();
        mTxtWifiRssi.setText(str);
    }

    private void updateNeighborWifiInfo(List<WifiStandardData> wifiStandardDataList) {
        List<WifiStandardData> showResults;
        // Caps the list to its first five entries. For example, with 8 access points only indexes
        // 0 to 4 are listed. subList is a view over the passed list, which is why the callback
        // path passes a copy.
        if (wifiStandardDataList.size() > 5) {
            showResults = wifiStandardDataList.subList(0, 5);
        } else {
            showResults = wifiStandardDataList;
        }
        StringBuilder sb = new StringBuilder();
        for (WifiStandardData result : showResults) {
            CaeLog.d(TAG, "updateNeighborWifiInfo: " + result);
            // Each entry ends with a newline, so the text has a trailing newline after the last
            // access point.
            sb.append("BSSID: ").append(result.getBssid()).append(", SSID: ").append(result.getSsid())
                    .append(", RSSI:").append(result.getRssi()).append(", Frequency: ").append(result.getFrequency()).append("\n");
        }
        String neighborWifiInfo = getString(R.string.user_aware_neighbor_wifi_info) + sb.toString();
        mTxtNeighborWifiInfo.setText(neighborWifiInfo);
    }


    /**
     * Reports one feedback record of type "UserFeedback" with the current time. The state code
     * comes from the global setting, the user choice is always 0 and the state change is the
     * chosen scene code.
     */
    private void updateScene(int sceneCode) {
        CaeUserAwareReport caeUserAwareReport = CaeUserAwareReport.getInstance(this);
        UserFeedbackInfo feedbackInfo = new UserFeedbackInfo();
        feedbackInfo.setType("UserFeedback");
        feedbackInfo.setTimeStamp(System.currentTimeMillis());
        // When the setting is absent, the empty string from the helper below is what gets
        // converted.
        int stateCode = CaeUtil.getCurrentLocationInteger(getUserLocationSettingsGlobal());
        feedbackInfo.setStateCode(stateCode);
        feedbackInfo.setUserChoice(0);
        feedbackInfo.setStateChange(sceneCode);
        caeUserAwareReport.reportUserFeedbackInfo(feedbackInfo);
    }

    private String getUserLocationSettingsGlobal() {
        String userLocationState = Settings.Global.getString(this.getContentResolver(), SETTINGS_GLOBAL_USER_LOCATION_STATE);
        // Returns an empty string instead of null when the key is not set.
        return null != userLocationState ? userLocationState : "";
    }

    /**
     * Overrides five hooks. The location-state and scan-result hooks only log. The other three
     * refresh their views through runOnUiThread, which runs the update immediately if it is called
     * on the UI thread and posts it otherwise.
     */
    private class CurrentCallback extends InnerAwareInfoCallback {

        @Override
        public void onLocationStateValueChange(String locationStateValue) {
            CaeLog.d(TAG, "onLocationStateValueChange: " + locationStateValue);
        }

        @Override
        public void onGeofenceInfoChange(StarGeofence geofence) {
            CaeLog.d(TAG, "onGeofenceInfoChange: " + geofence);
            runOnUiThread(() -> updateStarGeofenceUI(geofence));
        }

        @Override
        public void onWifiScanInfoChanged(List<WifiStandardData> results) {
            CaeLog.d(TAG, "onWifiScanInfoChanged");
        }

        @Override
        public void onWifiConnectInfoChanged(WifiStandardData info) {
            CaeLog.d(TAG, "onWifiConnectInfoChanged: " + info);
            runOnUiThread(() -> updateConnectRssi(info));
        }

        @Override
        public void onWifiScanNeighborApChanged(List<WifiStandardData> results) {
            CaeLog.d(TAG, "onWifiScanNeighborApChanged");
            // The copy keeps later changes to the caller's list out of the posted update. results
            // must not be null, or the copy constructor throws.
            List<WifiStandardData> copy = new ArrayList<>(results);
            runOnUiThread(() -> updateNeighborWifiInfo(copy));
        }

    }
}
