/*
 * Shows a row of selectable feedback tabs and keeps exactly one feedBackId marked as checked.
 * onCreateViewHolder sizes each item from how many items the data holds at that moment. onBind
 * picks the background and icon from the item's isCheck flag and feedBackId. A tap on an unchecked
 * item goes through refreshData, which rewrites every item's isCheck and rebinds the list. After
 * that, the optional OnBtnClickListener receives the tapped item.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterFeedBackVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobInterTabAdapter extends BaseRecyclerAdapter<JobInterFeedBackVo> {

    private Context mContext;
    /**
     * Optional. When it is null, a tap only updates the selection.
     */
    private OnBtnClickListener onBtnClickListener;
    private boolean isRefreshData;
    private String reportKey;

    public JobInterTabAdapter(PageInfo pageInfo, Context context, List<JobInterFeedBackVo> data) {
        super(pageInfo, context, data);
        mContext = context;
    }

    public JobInterTabAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        mContext = context;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setRefreshData(boolean isRefreshData) {
        this.isRefreshData = isRefreshData;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = mInflater.inflate(R.layout.job_inter_tab_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // With no data list, the item keeps the width set in the layout file.
        if (getData() == null) {
            return holder;
        }
        // Width is fixed when the holder is created, from the size of the list at that time. Three
        // items split the screen after removing two 30dp margins and a 40dp gap. For example, a
        // 1080px screen at density 3 gives (1080 - 90*2 - 120) / 3 = 260px. Two items get a fixed
        // 80dp, and any other count keeps the layout width.
        if (getData().size() == 3) {
            int screenWidth = ScreenUtils.getWidthPixels(mContext);
            int screenSpace = ScreenUtils.dp2px(mContext, 30);
            int typeSpace = ScreenUtils.dp2px(mContext, 40);
            // The view was inflated with a parent, so it already carries layout params that can be
            // edited here.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (screenWidth - screenSpace * 2 - typeSpace) / getData().size();
            view.setLayoutParams(layoutParams);
        } else if (getData().size() == 2) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = ScreenUtils.dp2px(mContext, 80);
            view.setLayoutParams(layoutParams);
        }
        return holder;

    }

    class ViewHolder extends BaseViewHolder<JobInterFeedBackVo> {

        IMLinearLayout container;
        IMTextView nameTv;
        IMImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (IMLinearLayout) findViewById(R.id.job_select_inter_tab_container);
            icon = (IMImageView) findViewById(R.id.job_select_inter_tab_img);
            nameTv = (IMTextView) findViewById(R.id.job_select_inter_tab_tv);
        }

        @Override
        public void onBind(final JobInterFeedBackVo vo, final int position) {
            super.onBind(vo, position);
            Logger.e("JobInterTabAdapter", "JobInterTabAdapter");
            // An item with no text is hidden entirely, and no click listener is attached in that
            // case.
            if (vo == null || TextUtils.isEmpty(vo.text)) {
                container.setVisibility(View.GONE);
                nameTv.setVisibility(View.GONE);
                return;
            }
            container.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.VISIBLE);
            if (vo.isCheck) {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.ff7047_1a_radius_4_bg));
            } else {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.fafafa_radius_4_bg));
            }

            // The icon depends on both the checked state and feedBackId "1" to "4". Any other id
            // sets no image here.
            if (vo.isCheck) {
                if ("1".equals(vo.feedBackId)) {
                    icon.setImageResource(R.drawable.job_inter_select_suitable_icon);
                } else if ("2".equals(vo.feedBackId)) {
                    icon.setImageResource(R.drawable.job_inter_select_no_suitable_icon);
                } else if ("3".equals(vo.feedBackId)) {
                    icon.setImageResource(R.drawable.job_inter_select_no_confirm_icon);
                } else if ("4".equals(vo.feedBackId)) {
                    icon.setImageResource(R.drawable.job_inter_select_self_icon);
                }
            } else {
                if ("1".equals(vo.feedBackId)) {
                    icon.setImageResource(R.drawable.job_inter_suitable_icon);
                } else if ("2".equals(vo.feedBackId)) {
                    icon.setImageResource(R.drawable.job_inter_no_suitable_icon);
                } else if ("3".equals(vo.feedBackId)) {
                    icon.setImageResource(R.drawable.job_inter_no_confirm_icon);
                } else if ("4".equals(vo.feedBackId)) {
                    icon.setImageResource(R.drawable.job_inter_self_icon);
                }
            }

            nameTv.setText(vo.text);

            // Only an unchecked item changes the selection. Tapping the item that is already
            // checked leaves the selection as it is, but the listener is still notified.
            container.setOnClickListener(view -> {
                if (!vo.isCheck) {
                    vo.isCheck = !vo.isCheck;
                    refreshData(vo);
                }
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(view, vo);
                }
            });
        }
    }

    /**
     * Sets isCheck to true on every item whose feedBackId equals the selected one and to false on
     * the rest, so duplicate ids all end up checked. The loop stops at the first null entry, and
     * items after it keep their old flags. The selected item's feedBackId must be non-null,
     * because equals is called on it. notifyDataSetChanged then rebinds all rows so the
     * backgrounds and icons follow the new flags.
     */
    public void refreshData(JobInterFeedBackVo selectvo) {
        if (selectvo == null) {
            return;
        }
        String selectId = selectvo.feedBackId;
        List<JobInterFeedBackVo> data = getData();
        for (JobInterFeedBackVo vo : data) {
            if (vo == null) {
                break;
            }
            String feedBackId = vo.feedBackId;
            vo.isCheck = false;
            if (selectId.equals(feedBackId)) {
                vo.isCheck = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Called on every tap of a visible item, after the selection has been updated, with the tapped
     * item.
     */
    public interface OnBtnClickListener {
        public void onClick(View view, JobInterFeedBackVo vo);
    }

}
