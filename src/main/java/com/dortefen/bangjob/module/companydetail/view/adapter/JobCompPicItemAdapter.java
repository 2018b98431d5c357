/*
 * Shows a sequence of tagged pictures, each with a tag chip, an index counter and the image. mData
 * is the list passed to the constructor, not a copy, so refresh clears and refills that same list
 * before a full redraw. Taps on a tag chip go to the JobCompanyMediaView listener with the item
 * position.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyAddTagTipView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyMediaView;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.BaseTagPicVo;

import java.util.List;

public class JobCompPicItemAdapter<T extends BaseTagPicVo> extends RecyclerView.Adapter<JobCompPicItemAdapter.ViewHolder> {
    private List<T> mData;
    private JobCompanyMediaView.onTagItemClickListener mListener;

    public JobCompPicItemAdapter(List<T> data, JobCompanyMediaView.onTagItemClickListener listener) {
        mData = data;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cm_comp_dtl_tag_pic_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (mData == null || mData.isEmpty()) return;
        final T picVo = mData.get(position);
        // A non-empty tag is shown with its left icon hidden; an empty tag shows the left icon
        // instead and leaves the tag text untouched.
        if (!TextUtils.isEmpty(picVo.getTag())) {
            holder.mTag.setTagStr(picVo.getTag());
            holder.mTag.showLeftIcon(false, -1);
        } else {
            holder.mTag.showLeftIcon(true, -1);
        }
        if (mListener != null) {
            // The listener is attached only when one was given to the constructor; the position it
            // reports is the one captured at this bind.
            holder.mTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(holder.mTag, position);
                }
            });
        }
        // The counter is 1-based over the total, so the first of 5 pictures shows "1/5".
        String count = String.format("%s/%s", (position + 1), mData.size());
        holder.mCount.setText(count);
        if (!TextUtils.isEmpty(picVo.getUrl())) {
            Logger.td("JobCompPicItemAdapter", "url=====:" + picVo.getUrl());
            // The url is parsed as given, with no domain prefix added.
            holder.mItemPic.setImageURI(Uri.parse(picVo.getUrl()));
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public JobCompanyAddTagTipView mTag;
        public TextView mCount;
        public SimpleDraweeView mItemPic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTag = itemView.findViewById(R.id.tv_pic_tag);
            mCount = itemView.findViewById(R.id.tv_pic_count);
            mItemPic = itemView.findViewById(R.id.sdv_item_pic);
        }
    }

    public void refresh(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
}
