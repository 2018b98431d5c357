/*
 * Shows a grid of tag items whose selection is stored in each item's isCheck flag, so it survives
 * rebinding and stays in the caller's list. A tap either toggles that one item or, in refresh
 * mode, checks every item whose selectId is at most the tapped one. Either way the whole grid is
 * redrawn, then the button listener is told and, if a report key and item id are set, a trace
 * event is sent. getIdStr and getNameStr later read the checked items back as joined strings.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobSelectFileItem;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobSelectFileAdapter extends BaseRecyclerAdapter<JobSelectFileItem> {
    private Context mContext;
    private OnBtnClickListener onBtnClickListener;
    /**
     * False: each tap toggles only the tapped item, so several can be checked at once. True: a tap
     * goes through refreshData and checks a range by selectId.
     */
    private boolean isRefreshData;
    private String reportKey;

    public JobSelectFileAdapter(PageInfo pageInfo, Context context, List<JobSelectFileItem> list) {
        super(pageInfo, context, list);
        this.mContext = context;
    }

    public JobSelectFileAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.mContext = context;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setRefreshData(boolean refreshData) {
        isRefreshData = refreshData;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.job_file_gridview_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<JobSelectFileItem> {
        private IMRelativeLayout container;
        private IMTextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (IMRelativeLayout) findViewById(R.id.job_select_file_container);
            nameTv = (IMTextView) findViewById(R.id.job_select_file_name);
        }

        @Override
        public void onBind(final JobSelectFileItem jobSelectFileItem, int position) {
            super.onBind(jobSelectFileItem, position);
            Logger.e("JobSelectFileAdapter", "JobSelectFileAdapter");

            // A null item or one without text still takes a grid slot but shows nothing and gets
            // no click handler.
            if (jobSelectFileItem == null || TextUtils.isEmpty(jobSelectFileItem.text)) {
                container.setVisibility(View.GONE);
                nameTv.setVisibility(View.GONE);
                return;
            }

            container.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.VISIBLE);

            if (jobSelectFileItem.isCheck) {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.ff704f_radius_8_bg));
                nameTv.setTextColor(mContext.getResources().getColor(R.color.color_ff4f01));
            } else {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.e5e5e5_radius_4_bg));
                nameTv.setTextColor(mContext.getResources().getColor(R.color.color_9));
            }

            nameTv.setText(jobSelectFileItem.text);
            // The selection is changed and redrawn before the listener runs, so the listener can
            // read the new state through getIdStr or getNameStr.
            container.setOnClickListener((View v) -> {
                if (!isRefreshData) {
                    jobSelectFileItem.isCheck = !jobSelectFileItem.isCheck;
                    notifyDataSetChanged();
                } else {
                    refreshData(jobSelectFileItem);
                }
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(v, jobSelectFileItem);
                }
                if (!TextUtils.isEmpty(reportKey) && !TextUtils.isEmpty(jobSelectFileItem.id)) {
                    ZCMTrace.trace(pageInfo(), reportKey, jobSelectFileItem.id);
                }
            });
        }
    }

    /**
     * Joins the ids of checked items with commas, in list order; for example, checked ids "3" and
     * "7" give "3,7". The loop stops at the first null entry, and if nothing is checked the result
     * is "".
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

        // Drops the trailing comma left by the last append.
        return idStr.deleteCharAt(idStr.length() - 1).toString();
    }

    /**
     * Same walk as getIdStr, but joins the text of checked items with slashes, such as "A/B".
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
     * Unchecks items up to the first null entry, then redraws.
     */
    public void clearIsCheck() {
        if (getData() == null || getData().isEmpty()) {
            return;
        }

        for (JobSelectFileItem jobSelectFileItem : getData()) {
            if (jobSelectFileItem == null) {
                break;
            }
            jobSelectFileItem.isCheck = false;
        }

        notifyDataSetChanged();
    }

    /**
     * 选中 selectId 不大于所给条目 selectId 的全部条目
     */
    public void refreshData(JobSelectFileItem jobSelectFileItem) {
        if (jobSelectFileItem == null) {
            return;
        }

        int selectId = jobSelectFileItem.selectId;
        for (JobSelectFileItem fileItem : getData()) {
            if (fileItem == null) {
                break;
            }
            int currentSelectId = fileItem.selectId;
            // Each item is reset before the comparison, so items above the tapped one lose an
            // earlier check. For example, with selectIds 1, 2 and 3 and a tap on the item with 2,
            // items 1 and 2 end checked and item 3 unchecked; all items sharing selectId 2 are
            // checked.
            fileItem.isCheck = false;
            if (selectId >= currentSelectId) {
                fileItem.isCheck = true;
            }
        }
        notifyDataSetChanged();
    }

    public interface OnBtnClickListener {
        void onClick(View view, JobSelectFileItem bean);
    }
}
