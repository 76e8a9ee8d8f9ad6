package com.obderel.cae.userAware.datacollection;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obderel.cae.R;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.report.CaeUserAwareReport;
import com.obderel.cae.utils.CaeUtil;

/**
 * Opened from the location-change notification (extras "state" and "stateChange"):
 * asks whether the detected change was right, reports the answer and writes it to the feedback file.
 */
public class UserFeedbackActivity extends AppCompatActivity {
    private static final String TAG = UserFeedbackActivity.class.getSimpleName();

    private RadioGroup mOptionGroup;
    private String mState;
    private String mStateChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aware_feedback);

        mState = getIntent().getStringExtra("state");
        mStateChange = getIntent().getStringExtra("stateChange");
        String stateChangeString = CaeUtil.getStateChangeString(this, mStateChange);
        CaeLog.d(TAG, "state: " + mState + ", stateChange: " + mStateChange);
        if (mState == null || stateChangeString.isEmpty()) {
            Toast.makeText(this, R.string.user_aware_feedback_abnormal_function, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        TextView textView = findViewById(R.id.textView);
        textView.setText(getString(R.string.user_aware_feedback_detected) + stateChangeString
                + getString(R.string.user_aware_feedback_select_context));
        mOptionGroup = findViewById(R.id.optionGroup1);
        Button submitButton = findViewById(R.id.submitButton);
        submitButton.setOnClickListener(v -> submit());
    }

    private void submit() {
        int checkedId = mOptionGroup.getCheckedRadioButtonId();
        if (checkedId == -1) {
            Toast.makeText(this, R.string.user_aware_feedback_select_option, Toast.LENGTH_SHORT).show();
            return;
        }
        UserFeedbackInfo feedbackInfo = new UserFeedbackInfo();
        feedbackInfo.setType("UserFeedback");
        feedbackInfo.setTimeStamp(System.currentTimeMillis());
        feedbackInfo.setStateCode(CaeUtil.getCurrentLocationInteger(mState));
        feedbackInfo.setStateChange(Integer.parseInt(mStateChange.trim()));
        feedbackInfo.setUserChoice(checkedId == R.id.correctOption ? 1 : 0);
        CaeLog.d(TAG, "submit: " + feedbackInfo);
        CaeUserAwareReport.getInstance(this).reportUserFeedbackInfo(feedbackInfo);

        // the feedback file is kept in the "both remote" debug mode
        if (AwareStateListener.USER_INFO_FILE_BOTH_REMOTE_MODE.equals(Settings.Global.getString(
                getContentResolver(), AwareStateListener.SETTINGS_GLOBAL_USER_INFO_FILE_DEBUG_MODE))) {
            try {
                FileController.getInstance(getApplicationContext()).writeUserFeedbackInfoToFile(feedbackInfo);
            } catch (RuntimeException e) {
                CaeLog.e(TAG, "write feedback failed", e);
                Toast.makeText(this, R.string.user_aware_feedback_submit_error, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        finish();
    }
}
