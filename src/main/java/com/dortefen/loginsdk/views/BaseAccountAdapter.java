package com.dortefen.loginsdk.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of an account drop-down: each row shows an account and a delete button; subclasses
 * fill a row in {@link #bindView}.
 */
public abstract class BaseAccountAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    /**
     * Subclasses fill and change this list. The adapter does not watch it, so notifyDataSetChanged
     * must follow each change.
     */
    protected final ArrayList<T> mDataList = new ArrayList<>();

    public BaseAccountAdapter(Context context) {
        mContext = context;
    }

    public abstract void bindView(ViewHolder holder, int position);

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are built once and reused through the ViewHolder tag. bindView must set every
        // field, since a recycled row keeps the old content.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder = new ViewHolder();
            holder.accountText = new TextView(mContext);
            holder.accountText.setTextSize(16);
            holder.accountText.setTextColor(0xFF333333);
            row.addView(holder.accountText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.deleteView = new ImageView(mContext);
            // The delete icon is a square of 2 × 12dp. No image is set here.
            row.addView(holder.deleteView, new LinearLayout.LayoutParams(2 * pad, 2 * pad));
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    public static class ViewHolder {
        public TextView accountText;
        public ImageView deleteView;
    }
}
