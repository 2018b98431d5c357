package com.dortefen.bangjob.job.adapter;

import android.view.View;

import com.dortefen.bangjob.job.widgets.VerticalBannerView;

import java.util.List;

/**
 * The items of a VerticalBannerView: the caller makes an item's view and binds an item to it; the
 * banner scrolls through the items one after another.
 */
public abstract class BaseBannerAdapter<T> {

    private final List<T> mDatas;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        // A null list counts as no items.
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    /**
     * Fills a view made by getView with one item.
     */
    public abstract void setItem(View view, T item);
}
