package com.obderel.cae.userAware.db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obderel.cae.R;
import com.obderel.cae.userAware.datacollection.HARFeedbackInfo;
import com.obderel.cae.userAware.ui.HARStatusActivity;
import com.obderel.cae.utils.CaeUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of HAR records: time, recognised state and the user's feedback.
 * A tap asks for feedback on the record; a long press starts multi-select mode,
 * in which taps select records.
 */
public class HARRecordAdapter extends BaseAdapter {
    private final HARStatusActivity mActivity;
    private final List<HARFeedbackInfo> mRecords;
    private final Set<Long> mSelectedRecordIds = new HashSet<>();
    private boolean mMultiSelectMode = false;

    public HARRecordAdapter(HARStatusActivity activity, List<HARFeedbackInfo> records) {
        mActivity = activity;
        mRecords = records;
    }

    @Override
    public int getCount() {
        return mRecords.size();
    }

    @Override
    public HARFeedbackInfo getItem(int position) {
        return mRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mRecords.get(position).getId();
    }

    public Set<Long> getSelectedRecordIds() {
        return new HashSet<>(mSelectedRecordIds);
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        mMultiSelectMode = multiSelectMode;
        if (!multiSelectMode) {
            mSelectedRecordIds.clear();
        }
        notifyDataSetChanged();
    }

    public void setSelectedRecords(Set<Long> ids) {
        mSelectedRecordIds.clear();
        mSelectedRecordIds.addAll(ids);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(R.layout.item_har_record, parent, false);
        HARFeedbackInfo record = getItem(position);

        ((TextView) view.findViewById(R.id.har_record_time)).setText(
                CaeUtil.formatDateToFullString(new Date(record.getTimeStamp())));
        ((TextView) view.findViewById(R.id.har_record_state)).setText(
                CaeUtil.getHarStateString(mActivity, record.getStateCode()));
        int feedback = !record.getHasFeedback() ? R.string.user_aware_har_no_feedback
                : record.getUserChoice() == HARFeedbackInfo.USER_SELECT_TRUE
                ? R.string.user_aware_har_select_true : R.string.user_aware_har_select_false;
        ((TextView) view.findViewById(R.id.har_record_feedback)).setText(feedback);

        CheckBox checkBox = view.findViewById(R.id.har_record_checkbox);
        checkBox.setVisibility(mMultiSelectMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(mSelectedRecordIds.contains(record.getId()));

        view.setOnClickListener(v -> {
            if (mMultiSelectMode) {
                if (!mSelectedRecordIds.remove(record.getId())) {
                    mSelectedRecordIds.add(record.getId());
                }
                notifyDataSetChanged();
            } else {
                mActivity.showFeedbackDialog(record);
            }
        });
        view.setOnLongClickListener(v -> {
            if (!mMultiSelectMode) {
                mActivity.enterMultiSelectMode();
            }
            mSelectedRecordIds.add(record.getId());
            notifyDataSetChanged();
            return true;
        });
        return view;
    }
}
