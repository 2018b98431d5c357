package com.dortefen.bangbang.uicomponents.v2.custom.timepicker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.wheelview.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wheel items that are lines of text; the current item's text shows selected.
 */
public class JobTimePickerWheelAdapter extends AbstractWheelAdapter {

    private final Context mContext;
    private final List<String> mDataList;
    private final JobWheelView mWheelView;
    private final Map<Integer, TextView> mViews = new HashMap<>();

    public JobTimePickerWheelAdapter(Context context, List<String> dataList, JobWheelView wheelView) {
        mContext = context;
        // A null list shows as an empty wheel.
        mDataList = dataList == null ? new ArrayList<String>() : dataList;
        mWheelView = wheelView;
    }

    @Override
    public int getItemsCount() {
        return mDataList.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Only a TextView can be reused; any other convertView is replaced by a new one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(mContext.getResources().getColorStateList(R.color.wheel_item_text));
        textView.setText(mDataList.get(index));
        // The selected state picks the current item's colour from the wheel_item_text state list.
        textView.setSelected(index == mWheelView.getCurrentItem());
        // Keeps the last view built for each index, so getTextViewByIndex returns null for an
        // index never built.
        mViews.put(index, textView);
        return textView;
    }

    public TextView getTextViewByIndex(int index) {
        return mViews.get(index);
    }

    /**
     * Clears only views built so far; rows built later set their own state.
     */
    public void initAllToUnSelect() {
        for (TextView textView : mViews.values()) {
            textView.setSelected(false);
        }
    }
}
