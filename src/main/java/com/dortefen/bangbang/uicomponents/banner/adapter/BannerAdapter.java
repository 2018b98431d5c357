package com.dortefen.bangbang.uicomponents.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a Banner: its data, and the holder and binding of each page; a tap on a page goes
 * to the banner's listener.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> mDatas;
    private OnBannerListener<T> mOnBannerListener;

    public BannerAdapter(List<T> datas) {
        // A null list becomes an empty one, so the count is 0 and no page binds. A given list is
        // kept as it is, not copied, so later changes to it show after a notify.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    public void setOnBannerListener(OnBannerListener<T> listener) {
        mOnBannerListener = listener;
    }

    public int getRealCount() {
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Position runs from 0 to size-1, the same size getItemCount gives, so pages are neither
        // repeated nor wrapped.
        final T data = mDatas.get(position);
        onBindView(holder, data, position, mDatas.size());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still gets taps; data
                // and position are those of this bind.
                if (mOnBannerListener != null) {
                    mOnBannerListener.OnBannerClick(data, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
