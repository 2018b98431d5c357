/*
 * Banner adapter that shows one string per item by inflating a given layout and setting its text.
 */
package com.dortefen.bangbang.uicomponents.textbanner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class SimpleTextBannerAdapter extends BaseAdapter<String> {
    private int mLayoutResId; // 布局资源id

    public SimpleTextBannerAdapter(Context context, int layoutResId, List<String> data) {
        super(context, data);
        mLayoutResId = layoutResId;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Passing false keeps the inflated view detached; parent only supplies its layout
        // parameters.
        return mInflater.inflate(mLayoutResId, parent, false);
    }

    @Override
    public void onBindViewData(View view, int position) {
        // The layout's root view must be a TextView, or this cast fails.
        TextView tv = (TextView) view;
        tv.setText(mData.get(position));
    }
}
