/*
 * Base list adapter for action sheets that keeps items in its own ArrayList and answers count,
 * item and id from it, leaving row creation to getItemView in subclasses. It stores an optional
 * BaseListASItemClickListener for subclasses to call. updateData replaces or appends items and
 * refreshes the list; setDataArray only appends.
 */
package com.dortefen.bangbang.uicomponents.actionsheets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActionSheetAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDataArray = new ArrayList<T>();
    protected LayoutInflater mLayInflater;
    protected BaseListASItemClickListener mOnItemListener = null;

    public BaseListActionSheetAdapter(Context context) {
        this(context, null);
    }

    public BaseListActionSheetAdapter(Context context, BaseListASItemClickListener oncheckListener) {
        mContext = context;
        mOnItemListener = oncheckListener;
        mLayInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDataArray.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the data changes.
        return position;
    }

    public void updateData(ArrayList<T> data, boolean isClear) {
        if (isClear) {
            mDataArray.clear();
        }
        // A null list throws NullPointerException; with isClear false, passing the same data twice
        // shows every item twice.
        mDataArray.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public void setOnclickListener(BaseListASItemClickListener listener) {
        mOnItemListener = listener;
    }


    public List<T> getDataArray() {
        // This is the live backing list; changes made through it appear only after
        // notifyDataSetChanged.
        return mDataArray;
    }

    public void setDataArray(List<T> data) {
        // Appends without clearing or notifying, so repeated calls add up.
        mDataArray.addAll(data);
    }


}
