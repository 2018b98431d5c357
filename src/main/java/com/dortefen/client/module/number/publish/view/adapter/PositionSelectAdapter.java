/*
 * Implements DoubleLinkageAdapter for job categories: first-level rows show parent categories and
 * second-level rows show the subCates of a parent. Both levels use the same item layout and
 * ViewHolder. Each bind copies the category's isSelected flag into the TextView's selected state
 * and a bold or normal typeface, so a change of selection shows only after the row is bound again.
 * First-level rows also get an end icon when their cateId is "-1".
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.cate.JobCateVo;
import com.dortefen.client.module.number.publish.view.widgets.doublelinkpage.DoubleLinkageAdapter;

import java.util.List;

//设置双页面ui
public class PositionSelectAdapter implements DoubleLinkageAdapter<JobCateVo, PositionSelectAdapter.ViewHolder, PositionSelectAdapter.ViewHolder> {

    @Override
    public List<JobCateVo> getSubListSync(JobCateVo bean) {
        // Returns the parent's own subCates list rather than a copy, so the isSelected flags on
        // those items are what the second level shows.
        return bean.subCates;
    }

    @Override
    public String getDataId(JobCateVo bean) {
        return bean.cateId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cm_number_item_position, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, JobCateVo bean, int supPosition) {
        holder.mTextView.setText(bean.cateName);
        holder.mTextView.setSelected(bean.isSelected);
        if (bean.isSelected) {
            holder.mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        //热门推荐特殊处理
        if (TextUtils.equals(bean.cateId, "-1")) {
            // Puts 4 pixels between the name and the fire icon at its end.
            holder.mTextView.setCompoundDrawablePadding(4);
            if (bean.isSelected) {
                holder.mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_recommend_fire, 0);
            } else {
                holder.mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_recommend_fire_gray, 0);
            }
        } else {
            // Other rows clear the end icon so a holder that last showed the "-1" row does not
            // keep the fire.
            holder.mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public List<JobCateVo> getSubListAsync(JobCateVo bean) {
        return null;
    }

    @Override
    public ViewHolder onCreateSubViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cm_number_item_position, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindSubViewHolder(ViewHolder holder, JobCateVo bean, int subPosition) {
        // Unlike the first level, no compound drawable is set on sub rows.
        holder.mTextView.setText(bean.cateName);
        holder.mTextView.setSelected(bean.isSelected);
        if (bean.isSelected) {
            holder.mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Private, yet the enclosing adapter's bind methods can reach it because the holder is
         * nested in that class.
         */
        private TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
