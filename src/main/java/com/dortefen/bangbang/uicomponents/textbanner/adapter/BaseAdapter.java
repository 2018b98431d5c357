/*
 * Generic banner adapter that holds a list of items and an inflater built from the context. It
 * reports the list size as the item count and notifies the banner when the list is replaced.
 */
package com.dortefen.bangbang.uicomponents.textbanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.dortefen.bangbang.uicomponents.textbanner.TextBanner;

import java.util.List;

public abstract class BaseAdapter<T> extends TextBanner.Adapter {
    protected List<T> mData; // 数据集合
    protected LayoutInflater mInflater; // 布局加載器

    protected Context mContext;
    public BaseAdapter(Context context, List<T> data) {
        this(context);
        mData = data;
    }

    public BaseAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据集合
     *
     * @param data
     */
    public void setData(List<T> data)
    {
        mData = data;
        notifyDataChange();
    }

    public T getItem(int index) {
        return mData.get(index);
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the banner can exist before setData is called.
        return mData == null ? 0 : mData.size();
    }
}
