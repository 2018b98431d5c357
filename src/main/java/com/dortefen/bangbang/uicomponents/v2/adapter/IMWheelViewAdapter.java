package com.dortefen.bangbang.uicomponents.v2.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.wheelview.adapters.AbstractWheelAdapter;

/**
 * Wheel items that are lines of text.
 */
public class IMWheelViewAdapter extends AbstractWheelAdapter {

    private final Context mContext;
    private final String[] mItems;

    public IMWheelViewAdapter(Context context, String[] items) {
        mContext = context;
        // A null array counts as empty, so getItemsCount gives 0 and never throws.
        mItems = items == null ? new String[0] : items;
    }

    public IMWheelViewAdapter(Context context, java.util.List<String> items) {
        this(context, items == null ? null : items.toArray(new String[0]));
    }

    @Override
    public int getItemsCount() {
        return mItems.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Only a TextView is reused; any other convertView is replaced. The style is set again on
        // every call because a reused view may carry other settings.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        // 16 is in sp.
        textView.setTextSize(16);
        textView.setTextColor(0xFF333333);
        // index must be from 0 to getItemsCount() - 1, or this throws.
        textView.setText(mItems[index]);
        return textView;
    }
}
