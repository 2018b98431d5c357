/*
 * Shows job-name suggestions in a RecyclerView. Type 2 entries appear as a publish prompt in a
 * different title colour without the leading icon, and other entries appear as plain names with
 * the icon. refreshData copies the data into the adapter's own list and notifies the view. A tap
 * on a row's root goes to the OnItemClickListener with the bound position, and getItemByPosition
 * maps that position back to an entry. The last row hides its bottom divider, and a one-item list
 * hides the top margin view.
 */
package com.dortefen.client.module.job.publish.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.constant.JobNameFilterVO;
import com.dortefen.client.module.job.publish.R;

import java.util.ArrayList;
import java.util.List;

public class JobPublishSuggestionAdapter extends RecyclerView.Adapter<JobPublishSuggestionAdapter.ViewHolder> {

    private List<JobNameFilterVO> mData;
    private OnItemClickListener mListener;

    public void setItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cm_jobpublish_layout_suggest_pos_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Binding stops early when the list is empty or the slot holds null, so in those cases the
        // row keeps whatever it showed before.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        JobNameFilterVO vo = mData.get(position);
        if (vo == null) {
            return;
        }
        String jobName = vo.jobName;
        // An empty name leaves the title text untouched; otherwise a type 2 name is wrapped, e.g.
        // Cook becomes 发布"Cook".
        if (!TextUtils.isEmpty(jobName)) {
            if (vo.type == 2) {
                jobName = String.format("发布\"%s\"",jobName);
            }
            holder.mTitle.setText(jobName);
        }
        if (vo.type == 2) {
            holder.mTitle.setTextColor(Color.parseColor("#ff704f"));
            holder.mIcon.setVisibility(View.GONE);
        } else {
            holder.mTitle.setTextColor(Color.parseColor("#555555"));
            holder.mIcon.setVisibility(View.VISIBLE);
        }
        // INVISIBLE hides the last row's divider but keeps its space, so every row keeps the same
        // height.
        if (position == mData.size() - 1) {
            holder.mBtmSlide.setVisibility(View.INVISIBLE);
        } else {
            holder.mBtmSlide.setVisibility(View.VISIBLE);
        }
        if (mData !=null && mData.size() == 1){
            holder.mTopMargin.setVisibility(View.GONE);
        }

        // The click listener captures the position at bind time, so it reports the row's position
        // as of its last bind.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(position, view);
                }
            }
        };
        holder.root.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public JobNameFilterVO getItemByPosition(int pos) {
        JobNameFilterVO vo = null;
        // Returns null for a null list or any index outside 0 to size-1, e.g. pos 3 in a
        // three-item list.
        if (mData != null && (pos >= 0 && pos <= mData.size() - 1)) {
            vo = mData.get(pos);
        }
        return vo;
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public IMImageView mIcon;
        public IMTextView mTitle;
        public View mBtmSlide;
        public View root;
        public View mTopMargin;

        public ViewHolder(View v) {
            super(v);
            this.root = v;
            this.mTitle = (IMTextView) v.findViewById(R.id.tv_item_title);
            this.mIcon = (IMImageView) v.findViewById(R.id.iv_item_icon);
            this.mBtmSlide = v.findViewById(R.id.v_bottom_slide);
            this.mTopMargin = v.findViewById(R.id.v_title_top_margin);
        }
    }

    /**
     * Null or empty input clears the current list. Otherwise the entries are copied into the
     * adapter's own list, so later changes to the caller's list do not reach the adapter until the
     * next refresh.
     */
    public void refreshData(List<JobNameFilterVO> datas) {
        if (datas == null || datas.isEmpty()) {
            if (mData != null) {
                mData.clear();
            }
            notifyDataSetChanged();
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public int getDataCount(){
        return mData != null ? mData.size() : 0;
    }
}
