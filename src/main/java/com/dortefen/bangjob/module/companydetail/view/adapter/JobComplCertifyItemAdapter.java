/*
 * Lists company certification entries, each an icon and a description whose color shows whether it
 * is active. A single click handler, which is the adapter itself, serves all rows, and
 * onBindViewHolder stores each row's position in the view tag so onClick can report it to the
 * optional OnItemClickListener. refresh replaces the list and redraws every row.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyCertifyListView;

import java.util.List;

public class JobComplCertifyItemAdapter extends RecyclerView.Adapter<JobComplCertifyItemAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * This may be null, and getItemCount then reports 0.
     */
    private List<JobCompanyCertifyListView.DetailCertificationData> mData;

    private OnItemClickListener mOnItemClickListener = null;

    public JobComplCertifyItemAdapter(List<JobCompanyCertifyListView.DetailCertificationData> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @Override
    public JobComplCertifyItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the row root's layout_ attributes are not turned into
        // LayoutParams and RecyclerView's layout manager supplies defaults.
        View layout = View.inflate(parent.getContext(), R.layout.cm_comp_dtl_certify_item_view, null);
        // The one adapter-level listener is attached at creation, and the row is told apart later
        // through its tag.
        layout.setOnClickListener(this);

        return new JobComplCertifyItemAdapter.ViewHolder(layout);
    }

    /**
     * This swaps the list reference and redraws all rows, with no item-level change animations.
     */
    public void refresh(List<JobCompanyCertifyListView.DetailCertificationData> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(JobComplCertifyItemAdapter.ViewHolder holder, int position) {

        // This guards a null or empty list so get(position) is not called.
        if (mData == null || mData.isEmpty()) {
            return;
        }

        JobCompanyCertifyListView.DetailCertificationData d = mData.get(position);

        holder.mItemIcon.setImageResource(d.getImgID());
        holder.mTextView.setText(d.getDesValue());

        // Active entries use color_9fa4b0 and inactive ones color_c7cdd3, read from resources on
        // each bind.
        if (d.isActive()) {
            holder.mTextView.setTextColor(holder.mTextView.getContext().getResources().getColor(R.color.color_9fa4b0));
        } else {
            holder.mTextView.setTextColor(holder.mTextView.getContext().getResources().getColor(R.color.color_c7cdd3));
        }

        // onClick unboxes this tag to an int, so it has to be set on each bind for the position to
        // match the recycled holder.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // This reports the position stored at the last bind, not a freshly queried adapter
            // position.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView mItemIcon;

        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.tv_certify_item_des);
            mItemIcon = (ImageView) v.findViewById(R.id.iv_item_left_icon);
        }
    }

    /**
     * This receives the clicked row view and its bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
