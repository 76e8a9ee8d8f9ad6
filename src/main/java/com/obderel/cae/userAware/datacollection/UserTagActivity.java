/*
 * Shows a radio group and records the chosen option's label when the submit button is pressed.
 * With nothing selected, it shows a prompt and stays open. Otherwise it builds a record of type
 * "UserTag" with the current formatted time and the label, hands it to FileController, shows a
 * confirmation toast and finishes.
 */
package com.obderel.cae.userAware.datacollection;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obderel.cae.R;
import com.obderel.cae.utils.CaeUtil;

import java.util.Date;

public class UserTagActivity extends AppCompatActivity {

  private Button submitButton;

  private RadioGroup radioGroup;
  /**
   * Holds only the label from the latest submit, overwritten on each click.
   */
  private String mClickRecords = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_tag);

    radioGroup = findViewById(R.id.radioGroup);

    submitButton = findViewById(R.id.submit_records_button);
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int selectedId = radioGroup.getCheckedRadioButtonId();
        // The activity stays open here, so the user can pick an option and press submit again.
        if (selectedId == -1) { // "-1" means no button is selected
          Toast.makeText(UserTagActivity.this, R.string.user_aware_feedback_select_option, Toast.LENGTH_SHORT).show();
        } else {
          // The checked id comes from radioGroup, so the lookup resolves to one of its
          // RadioButtons.
          RadioButton selectedRadioButton = findViewById(selectedId);
          String buttonName = selectedRadioButton.getText().toString();
          mClickRecords = buttonName;
          submitRecords();
          finish();
        }
      }
    });
  }

  /**
   * This record is passed as a whole to writeRawInfoToFile; its field names are what that call
   * receives.
   */
  private class UserTagInfo {
    private String type;
    private String timeStamp;
    private String userTag;

    public UserTagInfo(String type, String timeStamp, String userTag) {
      this.type = type;
      this.timeStamp = timeStamp;
      this.userTag = userTag;
    }
  }

  private void submitRecords() {
    // The timestamp is formatted once, and that same string goes into both the record and the
    // toast.
    UserTagInfo userTagInfo = new UserTagInfo("UserTag",
        CaeUtil.formatDateToFullString(new Date(System.currentTimeMillis())), mClickRecords);
    FileController fileController = FileController.getInstance(getApplicationContext());
    fileController.writeRawInfoToFile(userTagInfo);
    // The toast text is the submit string resource, then the label, then the timestamp resource,
    // then the time.
    Toast.makeText(this,
        CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_tag_submit_records) +
            mClickRecords +
            CaeUtil.getStringValueFromXML(getApplication(), R.string.user_aware_tag_timestamp) +
            userTagInfo.timeStamp,
        Toast.LENGTH_LONG).show();
  }
}
