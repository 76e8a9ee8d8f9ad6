package com.obderel.cae.userAware.ui;

import static com.obderel.cae.CaeHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.EventsUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.obderel.cae.R;
import com.obderel.cae.location.StarLocationService;
import com.obderel.cae.userAware.UserAwareService;
import com.obderel.cae.userAware.UserAwareTestEnv;
import com.obderel.cae.userAware.WifiAwareInfoManager;
import com.obderel.cae.userAware.datacollection.HARFeedbackInfo;
import com.obderel.cae.userAware.datacollection.UserFeedbackActivity;
import com.obderel.cae.userAware.datacollection.UserTagActivity;
import com.obderel.cae.userAware.db.HARRecordAdapter;
import com.obderel.cae.userAware.db.HARRecordDatabase;
import com.obderel.cae.useraware.CaeUserAwareServiceProto;
import com.obderel.cae.useraware.UserAwarePrecisionData;
import com.obderel.cae.utils.CaeUtil;
import com.obderel.oui.checkbox.OCheckBox;
import com.obderel.oui.dialog.alert.OAlertDialog;
import com.obderel.oui.forms.OInputView;
import com.obderel.oui.lisitem.OListItemGeneral;
import com.obderel.oui.lisitem.OListItemSwitch;
import com.obderel.oui.selection.OSingleSelectionPanelView;
import com.obderel.oui.titlebar.OCTitleBar;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.obderel.cae.cloud.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserAwareScreensTest {
    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        UserAwareTestEnv.resetSingletons();
        StandIns.startCloudService(); // CloudService is there to bind, as on a device
        UserAwareTestEnv.startWorkManager();
        EventsUtils.clear();
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("861234567890123");
    }

    private UserAwareService startUserAware() {
        return Robolectric.buildService(UserAwareService.class).create().startCommand(0, 1).get();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user precision records of the userAware events (94) written so far. */
    private static List<UserAwarePrecisionData> precisionReports() throws Exception {
        await(() -> EventsUtils.getEvents().stream().anyMatch(e -> e.id == 94));
        List<UserAwarePrecisionData> reports = new java.util.ArrayList<>();
        for (EventsUtils.Event event : EventsUtils.getEvents()) {
            if (event.id == 94) {
                reports.addAll(CaeUserAwareServiceProto.parseFrom(event.bytes)
                        .getCaeUserAwareServiceProtoData(0).getUserAwarePrecisionList());
            }
        }
        return reports;
    }

    @Test
    public void launcherCollectsChosenSceneAfterConfirmAndUploadEnqueuesWorker() throws Exception {
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        Robolectric.buildService(StarLocationService.class).create().startCommand(0, 1);
        UserAwareService userAware = startUserAware();
        UserAwareLauncherActivity activity = Robolectric.buildActivity(UserAwareLauncherActivity.class).setup().get();
        int[] boxes = {R.id.check_subway, R.id.check_railway, R.id.check_drive, R.id.check_taxi, R.id.check_mall,
                R.id.check_elevator, R.id.check_bicycle, R.id.check_run, R.id.check_stand, R.id.check_walk};
        int[] labels = {R.string.user_aware_check_subway, R.string.user_aware_check_railway, R.string.user_aware_check_drive,
                R.string.user_aware_check_taxi, R.string.user_aware_check_mall, R.string.user_aware_check_elevator,
                R.string.user_aware_check_bicycle, R.string.user_aware_check_run, R.string.user_aware_check_stand,
                R.string.user_aware_check_walk};
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(app.getString(labels[i]), find(activity.findViewById(boxes[i]), CheckBox.class).getText().toString());
        }
        assertEquals(app.getString(R.string.user_aware_launcher_title),
                ((OCTitleBar) activity.findViewById(R.id.aware_launcher_title)).getTitleView().getText().toString());
        assertEquals(app.getString(R.string.user_aware_scenario_title),
                ((OListItemGeneral) activity.findViewById(R.id.aware_scenario_choose)).getMTvTitle().getText().toString());
        assertEquals(app.getString(R.string.user_aware_check_hint_input_more),
                String.valueOf(((OInputView) activity.findViewById(R.id.input_more)).getVInput().getHint()));

        ((OCheckBox) activity.findViewById(R.id.check_subway)).performClick();
        OListItemSwitch collect = activity.findViewById(R.id.list_item_collect_data);
        assertEquals(app.getString(R.string.user_aware_collect_data), collect.getMTvTitle().getText().toString());
        collect.performClick();
        assertFalse(userAware.isRecording());
        ((OAlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        shadowOf(app.getMainLooper()).idle();

        assertTrue(userAware.isRecording());
        assertTrue(collect.isChecked());
        String scene = app.getString(R.string.user_aware_check_subway);
        assertEquals(1, CaeUtil.getDebugLogPathFile(app).listFiles(f -> f.getName().endsWith("_" + scene)).length);

        collect.performClick();
        shadowOf(app.getMainLooper()).idle();
        assertFalse(userAware.isRecording());
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        activity.findViewById(R.id.button_submit).performClick();

        List<WorkInfo> work = WorkManager.getInstance(app)
                .getWorkInfosByTag("UserAwareLauncherActivity").get(5, TimeUnit.SECONDS);
        assertEquals(1, work.size());
        assertTrue(await(() -> {
            try {
                return WorkManager.getInstance(app).getWorkInfoById(work.get(0).getId())
                        .get(5, TimeUnit.SECONDS).getState().isFinished();
            } catch (Exception e) {
                return false;
            }
        }));
        TextView overall = ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress_overall_dialog);
        assertTrue(await(() -> overall.getText().toString().equals("Uploaded 100%")));
    }

    @Test
    public void currentSceneShowsLearningDetailsAndReportsCorrection() throws Exception {
        Settings.Global.putString(resolver, "user_home_company_learning_progress", "80%");
        Settings.Global.putString(resolver, "user_location_state", "1");
        UserAwareService userAware = startUserAware();
        UserAwareCurrentActivity activity = Robolectric.buildActivity(UserAwareCurrentActivity.class).setup().get();
        Field field = UserAwareService.class.getDeclaredField("mWifiAwareInfoManager");
        field.setAccessible(true);
        WifiAwareInfoManager wifi = (WifiAwareInfoManager) field.get(userAware);
        ScanResult ap = new ScanResult();
        ap.BSSID = "02:00:00:00:00:0c";
        ap.frequency = 2412;
        Thread scan = new Thread(() -> wifi.handleWifiScanResults(Collections.singletonList(ap)));
        scan.start();
        scan.join();
        wifi.getWifiScanNeighborAp().clear(); // the next scan refills the list before the screen reads it
        shadowOf(app.getMainLooper()).idle();
        assertTrue(((TextView) activity.findViewById(R.id.neighbor_wifi_info)).getText().toString().contains(ap.BSSID));

        assertEquals(app.getString(R.string.user_aware_aware_learning_details) + "80%",
                ((TextView) activity.findViewById(R.id.learning_details)).getText().toString());
        activity.findViewById(R.id.aware_correction_button).performClick();
        OSingleSelectionPanelView panel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                OSingleSelectionPanelView.class);
        panel.getChildAt(3).performClick();

        UserAwarePrecisionData report = precisionReports().get(0);
        assertEquals(1, report.getStateCode());
        assertEquals(4, report.getStateChange());
        assertEquals(0, report.getUserChoice());
        assertEquals(app.getString(R.string.user_aware_aware_local_state_update)
                + app.getString(R.string.user_aware_aware_local_state_company), ShadowToast.getTextOfLatestToast());
    }

    private static long at(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 10, 0, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void harRecordsAreListedFilteredAndTakeFeedbackAndNotificationAnswerReports() throws Exception {
        Settings.Global.putInt(resolver, "cae_user_aware_enable_har_notification", 1);
        Settings.Global.putInt(resolver, "cae_user_har_state", 2);
        HARRecordDatabase database = new HARRecordDatabase(app);
        int[][] records = {{1, 2}, {2, 1}, {2, 5}};
        for (int[] r : records) {
            HARFeedbackInfo info = new HARFeedbackInfo();
            info.setTimeStamp(at(2025, Calendar.JANUARY, r[0]));
            info.setStateCode(r[1]);
            database.insertRecord(info);
        }
        HARStatusActivity activity = Robolectric.buildActivity(HARStatusActivity.class).setup().get();
        assertEquals("CAE", activity.getSupportActionBar().getTitle().toString());
        ListView list = activity.findViewById(R.id.list_view);
        assertTrue(await(() -> list.getAdapter().getCount() == 3));
        assertEquals(-1, database.getLatestRecord().getUserChoice());

        activity.findViewById(R.id.date_filter_textview).performClick();
        AlertDialog dateDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dateDialog.getWindow().getDecorView(), DatePicker.class).updateDate(2025, Calendar.JANUARY, 2);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> list.getAdapter().getCount() == 2));

        HARRecordAdapter adapter = (HARRecordAdapter) list.getAdapter();
        long id = adapter.getItemId(0);
        adapter.getView(0, null, list).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(await(() -> database.getRecordById(id).getHasFeedback()));
        assertEquals(0, database.getRecordById(id).getUserChoice());
        UserAwarePrecisionData report = precisionReports().get(0);
        assertEquals(database.getRecordById(id).getStateCode(), report.getStateCode());
        assertEquals(0, report.getUserChoice());

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        notification.actions[0].actionIntent.send();
        assertTrue(await(() -> {
            try {
                return precisionReports().stream().anyMatch(p -> p.getStateCode() == 2 && p.getUserChoice() == 1);
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void userTagIsWrittenToTheRawFile() throws Exception {
        Settings.Global.putString(resolver, "cae_user_info_file_debug_mode", "1");
        startUserAware();
        UserTagActivity activity = Robolectric.buildActivity(UserTagActivity.class).setup().get();

        ((RadioButton) activity.findViewById(R.id.enter_home_radio)).setChecked(true);
        activity.findViewById(R.id.submit_records_button).performClick();

        File raw = CaeUtil.getDebugLogPathFile(app).listFiles(f -> f.getName().endsWith(".json"))[0];
        String json = new String(Files.readAllBytes(raw.toPath()));
        assertTrue(json.contains("\"type\":\"UserTag\"") && json.contains(
                "\"userTag\":\"" + app.getString(R.string.user_aware_aware_local_state_change_into_home) + "\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackScreenFromLocationChangeNotificationReportsTheChoice() throws Exception {
        Settings.Global.putString(resolver, "cae_user_feedback_predict_switch", "1");
        startUserAware();
        Settings.Global.putString(resolver, "user_location_state", "1");
        Settings.Global.putString(resolver, "user_location_state_change", "1");
        shadowOf(app.getMainLooper()).idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();

        UserFeedbackActivity activity = Robolectric.buildActivity(UserFeedbackActivity.class, intent).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.textView)).getText().toString()
                .contains(app.getString(R.string.user_aware_aware_local_state_change_into_home)));
        ((RadioButton) activity.findViewById(R.id.correctOption)).setChecked(true);
        activity.findViewById(R.id.submitButton).performClick();

        UserAwarePrecisionData report = precisionReports().get(0);
        assertEquals(1, report.getStateCode());
        assertEquals(1, report.getStateChange());
        assertEquals(1, report.getUserChoice());
        assertTrue(activity.isFinishing());
    }
}
