/*
 * Screen that lists stored activity-status records, filters them by day, and lets the user mark
 * one record or a multi-selection as correct or incorrect. Every database call runs on a new
 * background thread and passes its result to the UI thread with runOnUiThread. There,
 * filteredRecords, the list the adapter was built with, is cleared and refilled, and the adapter
 * is notified. userSelectData holds the chosen day, or null for all days, and decides whether a
 * refresh reloads everything or reapplies the day filter. After each feedback write, the changed
 * records are reported and an upload job may be queued.
 */
package com.obderel.cae.userAware.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obderel.cae.R;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.datacollection.FileController;
import com.obderel.cae.userAware.datacollection.HARFeedbackInfo;
import com.obderel.cae.userAware.datacollection.HARNotification;
import com.obderel.cae.userAware.db.HARRecordAdapter;
import com.obderel.cae.userAware.db.HARRecordDatabase;
import com.obderel.cae.userAware.report.CaeUserAwareReport;
import com.obderel.cae.utils.CaeUtil;
import com.obderel.oui.titlebar.OCTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class HARStatusActivity extends AppCompatActivity  {

    private static final String TAG = HARStatusActivity.class.getSimpleName() ;
    /**
     * 30 * 1000 = 30000, passed as the delay of the one-time upload request.
     */
    private static final int DELAY_FOR_UPLOAD_RAW_DATA_FILE = 30 * 1000; //30S
    private TextView emptyStateText;
    private HARRecordDatabase database;
    private HARRecordAdapter adapter;
    /**
     * Reassigned on the loading thread and then read inside the runnable posted to the UI thread.
     */
    private List<HARFeedbackInfo> allRecords = new ArrayList<>();
    /**
     * The adapter was built with this list, so it is only cleared and refilled, never reassigned,
     * and it is only changed inside UI-thread runnables.
     */
    private final List<HARFeedbackInfo> filteredRecords = new ArrayList<>();
    private boolean isMultiSelectMode = false;
    private View bottomActionBar;
    private ListView listView;
    private Toast mToast;
    private TextView dateFilterTextview;

    /**
     * The yyyy-MM-dd day of the active filter, or null when all days are shown. It is set by
     * filterRecordsByDate() and cleared by the "all dates" button and in onDestroy.
     */
    private String userSelectData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        CaeLog.d(TAG, "onCreate");

        dateFilterTextview = findViewById(R.id.date_filter_textview);
        dateFilterTextview.setText(getStringFromXML(R.string.user_aware_har_all_dates));
        listView = findViewById(R.id.list_view);
        bottomActionBar = findViewById(R.id.bottom_action_bar);
        emptyStateText = findViewById(R.id.empty_state_text);

        database = new HARRecordDatabase(this);
        adapter = new HARRecordAdapter(this, filteredRecords);
        listView.setAdapter(adapter);

        findViewById(R.id.date_filter_textview).setOnClickListener( v -> showDateDialog());
        findViewById(R.id.btn_correct).setOnClickListener( v -> batchUpdate(true));
        findViewById(R.id.btn_incorrect).setOnClickListener( v -> batchUpdate(false));
        findViewById(R.id.btn_cancel).setOnClickListener( v -> exitMultiSelectMode());

        OCTitleBar mHARCurrentTitle = findViewById(R.id.har_current_title);
        // Defaults to -1 when the global setting is absent, and the value is turned into a state
        // name for the title.
        int harState = Settings.Global.getInt(getContentResolver(), "cae_user_har_state", -1 );
        CaeLog.d( TAG, "harState is :" + harState );
        if (mHARCurrentTitle != null) {
            mHARCurrentTitle.setTitleText(getResources().getString(R.string.user_aware_scenario_current) +
                    CaeUtil.getHarStateString(this, harState));
            View backView = mHARCurrentTitle.getMLeftActionBack();
            backView.setOnClickListener(v -> finish());
        }

        // Any non-zero value enables notifications. getInstance is called only for its side
        // effect, and its result is discarded.
        int mNotificationEnable = Settings.Global.getInt(getContentResolver(), "cae_user_aware_enable_har_notification", 0 );
        if(mNotificationEnable != 0)
            HARNotification.getInstance(this);

        // The adapter is attached before this load, so the list starts empty until the loading
        // thread posts its result.
        loadAllRecords();
    }

    /**
     * Each call starts its own thread. If two calls overlap, the one whose UI runnable runs last
     * decides what is shown.
     */
    private void loadAllRecords(){
        new Thread(()->{
            allRecords = database.getAllRecords();
            runOnUiThread( () -> {
                filteredRecords.clear();
                filteredRecords.addAll( allRecords );
                adapter.notifyDataSetChanged();
                updateEmptyState();
            });

        },"LoadAllRecordsThread").start();
    }

    /**
     * Reads the day that showDateDialog has just written into the text view. Empty text shows a
     * toast and leaves both the filter and userSelectData unchanged.
     */
    private void filterRecordsByDate(){
        String date = dateFilterTextview.getText().toString().trim();
        if(date.isEmpty()){
            Toast.makeText(this, getStringFromXML(R.string.user_aware_har_please_select_date), Toast.LENGTH_SHORT).show();
            return;
        }
        // Remembering the day lets later feedback refreshes reapply the same filter instead of
        // showing every record.
        userSelectData = date;
        filterRecordsByDate( date );
    }

    private void filterRecordsByDate(String date){
        new Thread(()->{
            List<HARFeedbackInfo> result = database.getRecordsByDate(date);
            runOnUiThread(()-> {
                filteredRecords.clear();
                filteredRecords.addAll( result );
                adapter.notifyDataSetChanged();
                updateEmptyState();
            });

        },"FilterRecordsThread").start();
    }

    /**
     * The positive button stores true and the negative button stores false. Closing the dialog any
     * other way writes nothing.
     */
    public void showFeedbackDialog(HARFeedbackInfo record) {
        new AlertDialog.Builder(this)
                .setTitle(getStringFromXML(R.string.user_aware_har_status)
                        +CaeUtil.getHarStateString(this,record.getStateCode())
                        +getStringFromXML(R.string.user_aware_har_user_select))
                .setPositiveButton(getStringFromXML(R.string.user_aware_har_select_true),
                        (dialog, which) -> updateRecordFeedback( record.getId(), true ) )
                .setNegativeButton(getStringFromXML(R.string.user_aware_har_select_false),
                        (dialog, which) -> updateRecordFeedback( record.getId(), false ) )
                .show();
    }

    /**
     * Runs the write, then the report (which reads the row back), then the UI refresh, in that
     * order on one background thread. When no row matched, getRecordById returns null, so nothing
     * is reported, and the list is neither refreshed nor toasted.
     */
    private void updateRecordFeedback( long id, boolean isCorrect) {
        new Thread(()->{
            int rows = database.updateRecordFeedback( id, isCorrect );
            reportUserFeedbackInfo(id);
            runOnUiThread( ()->{
                if( rows > 0 ){
                    if(userSelectData != null){
                        filterRecordsByDate( userSelectData );
                    } else {
                        loadAllRecords();
                    }
                    showToast(getStringFromXML(R.string.user_aware_har_feedback_updated));
                }
            });
        },"UpdateRecordFeedbackThread").start();
    }

    /**
     * Reads the selection on the UI thread. An empty selection shows a toast and starts no thread.
     * The set is copied into a list for the database call.
     */
    private void batchUpdate( boolean isCorrect ) {
        Set<Long> selectedIds = adapter.getSelectedRecordIds();
        CaeLog.d(TAG, "batchUpdate: selectedIds size: " + selectedIds.size() + ", ids: " + selectedIds);
        if (selectedIds.isEmpty()) {
            showToast(getStringFromXML(R.string.user_aware_har_please_select_record));
            return;
        }

        new Thread(()->{
            int rows = database.batchUpdateFeedback(new ArrayList<>(selectedIds), isCorrect);
            reportUserFeedbackInfos(selectedIds);
            runOnUiThread( ()->{
                // Multi-select mode is left only when at least one row changed. Otherwise the
                // selection stays as it is and no toast is shown.
                if( rows > 0 ){
                    exitMultiSelectMode();
                    if(userSelectData != null){
                        filterRecordsByDate( userSelectData );
                    } else {
                        loadAllRecords();
                    }
                    showToast(getStringFromXML(R.string.user_aware_har_batch_update_success));
                }
            });
        },"BatchUpdateThread").start();
    }

    private void reportUserFeedbackInfos(Set<Long> selectedIds) {
        for( Long id : selectedIds){
            reportUserFeedbackInfo(id);
        }
    }

    /**
     * Called only from the background threads of the two update paths, since it reads the
     * database. The record is read after the write, so its user choice is the stored is_correct
     * value, where 0 means the user chose false. An upload request with the 30000 delay is queued
     * only for that choice, and only while no one-time task is running.
     */
    private void reportUserFeedbackInfo(long id) {
        HARFeedbackInfo record = database.getRecordById(id);
        if(record != null){
            CaeLog.d(TAG,"reportFeedbackToServer record:" + record);
            CaeUserAwareReport.getInstance(this).reportHARFeedbackInfo(record);

            //先让接口上报完成使用的过程下，再上传
            FileController fileController = FileController.getInstance(this);
            if (!fileController.isOneTimeTaskRunning() && //当前没有OneTimeTask在运行
                    record.getUserChoice() == 0 )  {
                OneTimeWorkRequest uploadWorkRequest = fileController.createOneTimeUploadWorkRequest(DELAY_FOR_UPLOAD_RAW_DATA_FILE);
                WorkManager workManager = WorkManager.getInstance(getApplicationContext());
                workManager.enqueue(uploadWorkRequest);
            }
        }
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again, which shows the select-all item.
     */
    public void enterMultiSelectMode() {
        isMultiSelectMode = true;
        bottomActionBar.setVisibility(View.VISIBLE);
        adapter.setMultiSelectMode( true );
        invalidateOptionsMenu();
    }

    /**
     * Hides the bottom bar and, through invalidateOptionsMenu, the select-all item.
     */
    private void exitMultiSelectMode() {
        isMultiSelectMode = false;
        bottomActionBar.setVisibility( View.GONE );
        adapter.setMultiSelectMode( false );
        invalidateOptionsMenu();
    }

    /**
     * Selects only the records currently shown that have no feedback, so records hidden by the day
     * filter are never selected. A fresh set is built on each call.
     */
    private void selectAllUnfeedback() {
        Set<Long> ids = new HashSet<>();
        for ( HARFeedbackInfo record : filteredRecords) {
            if(!record.getHasFeedback()) {
                ids.add(record.getId() );
            }
        }
        adapter.setSelectedRecords( ids );
    }

    /**
     * Runs after every refill of filteredRecords, so the empty-state text and the list are never
     * visible together.
     */
    private void updateEmptyState() {
        if ( filteredRecords.isEmpty() ) {
            emptyStateText.setVisibility( View.VISIBLE);
            listView.setVisibility( View.GONE);
        } else {
            emptyStateText.setVisibility( View.GONE);
            listView.setVisibility( View.VISIBLE);
        }
    }

    /**
     * The picker opens on today's date. The neutral button removes the day filter, and the
     * positive button applies the picked day.
     */
    private void showDateDialog() {
        // Get the current date as default value for the DatePicker
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a DatePicker preset to the current date
        DatePicker datePicker = new DatePicker(this);
        datePicker.init(year, month, day, null);
        // Create a new AlertDialog with the DatePicker inside
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getStringFromXML(R.string.user_aware_har_select_date));
        builder.setView(datePicker);
        builder.setNeutralButton(getStringFromXML(R.string.user_aware_har_all_dates), (dialog, which) -> {
            dateFilterTextview.setText(getStringFromXML(R.string.user_aware_har_all_dates));
            userSelectData = null;
            loadAllRecords();
        });
        builder.setNegativeButton(getStringFromXML(R.string.user_aware_har_cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton(getStringFromXML(R.string.user_aware_har_confirm), (dialog, which) -> {
            // DatePicker and Calendar both count months from 0, so the picked values go straight
            // into calendar.set without adjustment.
            int selectedYear = datePicker.getYear();
            int selectedMonth = datePicker.getMonth();
            int selectedDay = datePicker.getDayOfMonth();
            // Set the selected date in the calendar
            calendar.set(selectedYear, selectedMonth, selectedDay);
            // Format the selected date to a readable format
            SimpleDateFormat Date_Format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String date = Date_Format.format(calendar.getTime());
            // Set the formatted date to the date filter TextView
            dateFilterTextview.setText(date);
            CaeLog.d(TAG, "selected date:" + calendar.getTime());
            // This goes through the text view rather than the local string, which also stores the
            // day in userSelectData.
            filterRecordsByDate();
        });
        // Show the dialog
        builder.show();
    }

    private String getStringFromXML(int id){
        return CaeUtil.getStringValueFromXML(this,id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.record_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Visible only in multi-select mode. The clear-all item is not affected.
        MenuItem selectAllItem = menu.findItem(R.id.action_select_all);
        selectAllItem.setVisible( isMultiSelectMode );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if ( id == R.id.action_select_all ) {
            selectAllUnfeedback();
            return true;
        } else if (id == R.id.action_clear_all) {
            showClearDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels the previous toast so that quick messages replace each other instead of queuing.
     */
    private void showToast(String Message){
        if(mToast != null){
            mToast.cancel();
        }
        mToast = Toast.makeText( this, Message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Deletes on a background thread, then reloads through loadAllRecords, which starts its own
     * thread, and shows a success toast.
     */
    private void showClearDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getStringFromXML(R.string.user_aware_har_clear_tile))
                .setMessage(getStringFromXML(R.string.user_aware_har_clear_confirm))
                .setPositiveButton(getStringFromXML(R.string.user_aware_har_confirm), (dialog, which) -> {
                    new Thread(()->{
                        database.deleteAllRecords();
                        runOnUiThread(()->{
                            loadAllRecords();
                            showToast(getStringFromXML(R.string.user_aware_har_clear_success) );
                        });

                    },"showClearDialogThread").start();
                } )
                .setNegativeButton(getStringFromXML(R.string.user_aware_har_cancel), null)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper's open connection when the screen is destroyed.
        database.close();
        userSelectData = null;
    }
}
