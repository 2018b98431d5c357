/*
 * Feeds a RecyclerView with welfare entries, each row showing the entry's icon resource and its
 * description text. The list comes from the constructor or from refresh() and is read by position
 * on each bind.
 */
package com.dortefen.client.module.job.detail.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailWelfareView;

import java.util.List;

/**
 * JobDetailWelfareItemAdapter
 * 福利待遇页面adapter
 **/
public class JobDetailWelfareItemAdapter extends RecyclerView.Adapter<JobDetailWelfareItemAdapter.ViewHolder> {
    /**
     * Entries in display order, stored as given rather than copied.
     */
    private List<JobDetailWelfareView.WelfareData> mData;

    public JobDetailWelfareItemAdapter(List<JobDetailWelfareView.WelfareData> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on the item layout's
        // root are not applied.
        View v = View.inflate(parent.getContext(), R.layout.cm_jobdetail_welfare_item_view, null);
        return new JobDetailWelfareItemAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Icon and text are both reset on every bind, so a recycled row shows only the current
        // entry.
        holder.mItemIcon.setImageResource(mData.get(position).getIconID());
        holder.mTextView.setText(mData.get(position).getDes());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Swaps in the new list and redraws all rows; no per-item change events are sent.
     */
    public void refresh(List<JobDetailWelfareView.WelfareData> data) {
        mData = data;
        notifyDataSetChanged();
    }




    /**
     * Caches the row's text and icon views, found once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView mItemIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.iv_walfare_item_des);
            mItemIcon = itemView.findViewById(R.id.iv_walfare_item_icon);
        }
    }
}
