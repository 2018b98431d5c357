/*
 * Base for ListView adapters whose rows come from an owned ArrayList. Subclasses supply rows
 * through getItemView, which getView calls directly. Data grows through updateData or
 * setDataArray. The item listener can be given at construction time or later.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class JobBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * The adapter keeps this same list instance. Callers' lists are copied into it with addAll,
     * never assigned to it.
     */
    protected ArrayList<T> mDataArray = new ArrayList<T>();
    protected LayoutInflater mLayInflater;
    protected CustomItemClickListener mOnItemListener;

    public JobBaseAdapter(Context context){
        this(context,null);
    }

    public JobBaseAdapter(Context context, CustomItemClickListener onItemListener) {
        this.mContext = context;
        this.mOnItemListener = onItemListener;
        this.mLayInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mDataArray.size();
    }

    public Object getItem(int pos) {
        return mDataArray.get(pos);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * With isRefresh set to true, the old items are cleared first. Otherwise the new items are
     * appended, so passing 5 items twice without refresh leaves 10.
     */
    public void updateData(ArrayList<T> datas, boolean isRefresh){
        if(isRefresh){
            mDataArray.clear();
        }
        mDataArray.addAll(datas);
        notifyDataSetChanged();
    }

    public View getView(int pos, View convertView, ViewGroup parent) {
        return getItemView(pos, convertView, parent);
    }

    public abstract View getItemView(int pos, View convertView, ViewGroup parent);

    public void setmOnclickListener(CustomItemClickListener onclickListener) {
        this.mOnItemListener = onclickListener;
    }

    public ArrayList<T> getDataArray() {
        return mDataArray;
    }

    /**
     * Appends rather than replaces, and does not call notifyDataSetChanged, so the list view
     * refreshes only on its next redraw.
     */
    public void setDataArray(ArrayList<T> mDataArray) {
        this.mDataArray.addAll(mDataArray);
    }

}
