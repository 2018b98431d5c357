/*
 * Shows a grid of tag items where a tap checks only the items sharing the tapped item's id,
 * storing the choice in each item's isCheck flag. The checked background, the unchecked background
 * and the unchecked text color can be replaced through setBackgroundId, with -1 keeping the
 * built-in resource. A click first updates the selection and redraws, then tells the item
 * listener. getIdStr and getNameStr read the checked items back as joined strings, and
 * resetIsCheck moves the check to the first item.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobSelectFileItem;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobSelectInterAdapter extends BaseRecyclerAdapter<JobSelectFileItem> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Drawable for a checked cell, or -1 for the built-in one; the checked text color has no
     * override.
     */
    private int isCheckId = -1;
    /**
     * Drawable for an unchecked cell, or -1 for the default.
     */
    private int checkId = -1;
    /**
     * Color resource for unchecked text, or -1 for the default.
     */
    private int checkTextId = -1;
    private String reportKey;

    public JobSelectInterAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.mContext = context;
    }

    public JobSelectInterAdapter(PageInfo pageInfo, Context context, List<JobSelectFileItem> list) {
        super(pageInfo, context, list);
        this.mContext = context;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Takes resource ids; pass -1 for any of them to keep its default. Cells read these values
     * when they are bound, so the change shows on cells bound after the call.
     */
    public void setBackgroundId(int isCheckId, int checkId, int checkTextId) {
        this.isCheckId = isCheckId;
        this.checkId = checkId;
        this.checkTextId = checkTextId;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.job_inter_gridview_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<JobSelectFileItem> {
        private IMRelativeLayout container;
        private IMTextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (IMRelativeLayout) findViewById(R.id.job_select_inter_container);
            nameTv = (IMTextView) findViewById(R.id.job_select_inter_name);
        }

        @Override
        public void onBind(final JobSelectFileItem jobSelectFileItem, int position) {
            super.onBind(jobSelectFileItem, position);

            // A null item or one without text keeps its grid slot but is hidden and not clickable.
            if (jobSelectFileItem == null || TextUtils.isEmpty(jobSelectFileItem.text)) {
                container.setVisibility(View.GONE);
                nameTv.setVisibility(View.GONE);
                return;
            }

            container.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.VISIBLE);

            if (jobSelectFileItem.isCheck) {
                if (isCheckId != -1) {
                    container.setBackground(mContext.getResources().getDrawable(isCheckId));
                } else {
                    container.setBackground(mContext.getResources().getDrawable(R.drawable.ff704f_26_radius_2_bg));
                }
                nameTv.setTextColor(mContext.getResources().getColor(R.color.color_ff704f));
            } else {
                if (checkId != -1) {
                    container.setBackground(mContext.getResources().getDrawable(checkId));
                } else {
                    container.setBackground(mContext.getResources().getDrawable(R.drawable.f8f8f8_radius_2_bg));
                }

                if (checkTextId != -1) {
                    nameTv.setTextColor(mContext.getResources().getColor(checkTextId));
                } else {
                    nameTv.setTextColor(mContext.getResources().getColor(R.color.color_1));
                }
            }

            nameTv.setText(jobSelectFileItem.text);
            // refreshData runs before the listener, so the listener already sees only the tapped
            // id checked.
            container.setOnClickListener((View v) -> {
                refreshData(jobSelectFileItem);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, jobSelectFileItem);
                }
            });
        }
    }

    /**
     * Joins the ids of checked items with commas. After a tap only items with the tapped id are
     * checked, so items sharing that id all appear, such as "5,5". The loop stops at the first
     * null entry, and the result is "" when nothing is checked.
     */
    public String getIdStr() {
        if (getData() == null || getData().isEmpty()) {
            return "";
        }

        StringBuilder idStr = new StringBuilder();
        for (JobSelectFileItem jobSelectFileItem : getData()) {
            if (jobSelectFileItem == null) {
                break;
            }
            if (jobSelectFileItem.isCheck) {
                idStr.append(jobSelectFileItem.id + ",");
            }
        }

        if (idStr.length() < 1) {
            return "";
        }

        return idStr.deleteCharAt(idStr.length() - 1).toString();
    }

    /**
     * Joins the text of checked items with slashes, in list order.
     */
    public String getNameStr() {
        if (getData() == null || getData().isEmpty()) {
            return "";
        }

        StringBuilder nameStr = new StringBuilder();
        for (JobSelectFileItem jobSelectFileItem : getData()) {
            if (jobSelectFileItem == null) {
                break;
            }
            if (jobSelectFileItem.isCheck) {
                nameStr.append(jobSelectFileItem.text + "/");
            }
        }

        if (nameStr.length() < 1) {
            return "";
        }

        return nameStr.deleteCharAt(nameStr.length() - 1).toString();
    }

    /**
     * Moves the check to the first item's id. If that item's id is empty, refreshData changes
     * nothing and the call only redraws.
     */
    public void resetIsCheck() {
        if (getData() == null || getData().isEmpty()) {
            return;
        }

        refreshData(getData().get(0));
        notifyDataSetChanged();
    }


    /**
     * 只选中与所给条目 id 相同的条目
     */
    public void refreshData(JobSelectFileItem jobSelectFileItem) {
        if (jobSelectFileItem == null || TextUtils.isEmpty(jobSelectFileItem.id)) {
            return;
        }

        // The loop stops at the first null item or item with an empty id, so items from there on
        // keep their old check state. For example, with ids "a", "b" and "c", tapping "b" leaves
        // only "b" checked.
        for (JobSelectFileItem fileItem : getData()) {
            if (fileItem == null || TextUtils.isEmpty(fileItem.id)) {
                break;
            }
            fileItem.isCheck = false;
            if (jobSelectFileItem.id.equals(fileItem.id)) {
                fileItem.isCheck = true;
            }
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(View view, JobSelectFileItem bean);
    }
}
