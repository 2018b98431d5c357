/*
 * Feeds a RecyclerView with company pictures, one URL string per row, each parsed into a Uri and
 * handed to a drawee view for loading. refresh() replaces the whole URL list and redraws every
 * row.
 */
package com.dortefen.client.module.job.detail.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.module.job.detail.R;

import java.util.List;

/**
 * JobDetailCompanyPicItemAdapter
 * 公司图片展示adapter
 **/
public class JobDetailCompanyPicItemAdapter extends RecyclerView.Adapter<JobDetailCompanyPicItemAdapter.ViewHolder> {
    /**
     * Picture URLs in display order, stored as given rather than copied.
     */
    private List<String> mData;

    public JobDetailCompanyPicItemAdapter(List<String> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on the item layout's
        // root are not applied.
        View v = View.inflate(parent.getContext(), R.layout.cm_jobdetail_company_pic_item_view, null);
        return new JobDetailCompanyPicItemAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String url = mData.get(position);
        // For an empty URL the method returns before setting an image, so a recycled row keeps the
        // picture it showed last.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mData == null) {
            // 数据判空
            return;
        }
        holder.mPicView.setImageURI(Uri.parse(url));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Swaps in the new URL list and redraws all rows.
     */
    public void refresh(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }


    /**
     * Holds the row's drawee view, found once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mPicView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mPicView = itemView.findViewById(R.id.cm_jobdetail_company_pic_item);
        }
    }
}
