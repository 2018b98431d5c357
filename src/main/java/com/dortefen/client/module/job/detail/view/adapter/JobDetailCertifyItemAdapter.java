/*
 * Feeds a RecyclerView with certification entries, each row showing an icon and a text whose color
 * depends on whether the entry is active. The list is held by reference from the constructor and
 * replaced as a whole by refresh(), which redraws every row.
 */
package com.dortefen.client.module.job.detail.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailCertificationView;

import java.util.List;

/**
 * JobDetailCertifyItemAdapter
 * 职位详情认证信息adapter
 **/
public class JobDetailCertifyItemAdapter extends RecyclerView.Adapter<JobDetailCertifyItemAdapter.ViewHolder> {
    /**
     * Entries in display order, stored as given rather than copied.
     */
    private List<JobDetailCertificationView.DetailCertificationData> mData;

    public JobDetailCertifyItemAdapter(List<JobDetailCertificationView.DetailCertificationData> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on the item layout's
        // root are not applied.
        View v = View.inflate(parent.getContext(), R.layout.cm_jobdetail_certify_item_view, null);
        return new JobDetailCertifyItemAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With a null or empty list, the row is left unbound.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        JobDetailCertificationView.DetailCertificationData data = mData.get(position);
        holder.mItemIcon.setImageResource(data.getImgID());
        holder.mTextView.setText(data.getDesValue());
        // A color is set in both branches, so a recycled row drops the previous entry's color.
        if(data.isActive()){
            holder.mTextView.setTextColor(holder.mTextView.getContext().getResources().getColor(R.color.cm_jobdetail_color_5));
        }else{
            holder.mTextView.setTextColor(holder.mTextView.getContext().getResources().getColor(R.color.cm_jobdetail_color_c7cad3));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Swaps in the new list and redraws all rows; no per-item change events are sent.
     */
    public void refresh(List<JobDetailCertificationView.DetailCertificationData> data) {
        mData = data;
        notifyDataSetChanged();
    }




    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView mItemIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_certify_item_des);
            mItemIcon = itemView.findViewById(R.id.iv_item_left_icon);
        }

    }
}
