/*
 * Renders a row of sign-in day cells into a given LinearLayout without a RecyclerView.
 * setobTaskSignVoList stores the list and the sign-in info, then refresh clears the layout and
 * inflates one cell per entry through addSignItem. Each cell is bound by the inner
 * SignDayItemHolder, which reads the holder's current list, context and sign-in info to pick
 * visibility and highlighting. Changes to the stored list appear only after another refresh, which
 * rebuilds every cell from scratch.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobTaskSignInfo;
import com.dortefen.bangjob.job.model.vo.JobTaskSignVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

import java.util.ArrayList;

public class JobTaskSignViewHolder {
    private LinearLayout parent;
    /**
     * Starts empty so that getBeanSize and refresh work before any list is set.
     */
    private ArrayList<JobTaskSignVo> jobTaskSignVosList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private JobTaskSignInfo mJobTaskSignInfo;

    public JobTaskSignViewHolder(LinearLayout parent, Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.parent = parent;
    }

    /**
     * Returns the stored list itself, so a caller that changes it sees the change on the next
     * refresh.
     */
    public ArrayList<JobTaskSignVo> getJobTaskSignVoList() {
        return jobTaskSignVosList;
    }

    public int getBeanSize() {
        return jobTaskSignVosList.size();
    }

    /**
     * The caller's list is kept by reference. Null is replaced by an empty list, which leaves the
     * layout empty after the refresh.
     */
    public void setobTaskSignVoList(ArrayList<JobTaskSignVo> jobTaskSignVosList, JobTaskSignInfo jobTaskSignInfo) {
        this.jobTaskSignVosList = jobTaskSignVosList;
        this.mJobTaskSignInfo = jobTaskSignInfo;
        if (jobTaskSignVosList == null) {
            this.jobTaskSignVosList = new ArrayList<>();
        }
        refresh();
    }

    public void refresh() {
        // All existing cells are removed first, so repeated calls never add duplicates; each call
        // inflates new views rather than reusing old ones.
        this.parent.removeAllViews();
        for (int i = 0; i < this.jobTaskSignVosList.size(); i++) {
            View view = addSignItem(this.jobTaskSignVosList.get(i), i);
            this.parent.addView(view);
        }
    }

    private View addSignItem(JobTaskSignVo jobTaskSignVo, int index) {
        // Inflated with attachToRoot false because refresh adds the view itself; the holder is
        // kept as the view's tag.
        View view = mInflater.inflate(R.layout.job_task_sign_item, parent, false);
        SignDayItemHolder holder = new SignDayItemHolder(view);
        holder.onBind(jobTaskSignVo, index);
        view.setTag(holder);
        return view;
    }

    private class SignDayItemHolder extends BaseViewHolder<JobTaskSignVo> {
        private IMImageView icon;
        private IMImageView ybImg;
        private IMImageView moreMoneyIcon;
        private IMTextView worthTv;
        private IMTextView dayTv;
        private IMTextView tipsView;

        public SignDayItemHolder(View itemView) {
            super(itemView);
            icon = (IMImageView) itemView.findViewById(R.id.job_task_sign_item_img_icon);
            moreMoneyIcon = (IMImageView) itemView.findViewById(R.id.job_task_sign_qb_img);
            worthTv = (IMTextView) itemView.findViewById(R.id.job_task_sign_item_img_tv);
            ybImg = (IMImageView) itemView.findViewById(R.id.job_task_yb_item_img_tv);
            dayTv = (IMTextView) itemView.findViewById(R.id.job_task_yb_item_day_tv);

            tipsView = (IMTextView) itemView.findViewById(R.id.job_task_sign_tips_view);

            worthTv.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/don58-Medium_V1.1.ttf"));
        }

        @Override
        public void onBind(JobTaskSignVo vo, int position) {
            // A null entry leaves the whole cell with the inflated layout's defaults.
            if (vo == null)
                return;


            if (mContext == null) {
                return;
            }
            // The connector after a cell is hidden only for the last cell: with 7 entries,
            // position 6 hides it and positions 0 to 5 show it.
            if (jobTaskSignVosList.size() == (position + 1)) {
                tipsView.setVisibility(View.GONE);
            } else {
                tipsView.setVisibility(View.VISIBLE);
            }


            // isMore picks the larger-reward background and shows the extra icon. INVISIBLE rather
            // than GONE keeps the icon's space, so cells stay the same size.
            if (vo.isMore) {
                ybImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.job_task_daily_yb_more_bg));
                moreMoneyIcon.setVisibility(View.VISIBLE);
            } else {
                ybImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.job_task_daily_yb_bg));
                moreMoneyIcon.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(vo.worth)) {
                worthTv.setText(vo.worth);
                worthTv.setVisibility(View.VISIBLE);
            } else {
                worthTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.day)) {
                dayTv.setText(vo.day);
                dayTv.setVisibility(View.VISIBLE);
            } else {
                dayTv.setVisibility(View.GONE);
            }


            // Cells before getSignDay() count as signed. With signDay 3, positions 0, 1 and 2 get
            // the active icon and highlight colours, and the rest get the disabled set. Without
            // sign-in info, icon and colours keep their layout defaults.
            if (mJobTaskSignInfo != null && mInflater != null) {
                if (position < mJobTaskSignInfo.getSignDay()) {
                    icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.job_task_daily_icon_bg));
                    tipsView.setBackgroundColor(mInflater.getContext().getResources().getColor(R.color.color_ff704f));
                    dayTv.setTextColor(mInflater.getContext().getResources().getColor(R.color.color_f53b28));
                } else {
                    icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.job_task_daily_icon_enable_bg));
                    tipsView.setBackgroundColor(mInflater.getContext().getResources().getColor(R.color.color_d7));
                    dayTv.setTextColor(mInflater.getContext().getResources().getColor(R.color.color_9FA4B0));
                }
            }
        }
    }


}
