/*
 * Lists jobs in a RecyclerView and mixes group-title rows with job rows in one flat list. Each
 * JobUserGuideJob's isGroupTitle flag picks its row type. Job rows show a summary and one button
 * whose label, colour and background depend on isModify. Button taps pass that row's job object to
 * a single listener set through setOnBtnClickListener.
 */
package com.dortefen.bangjob.common.userguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideJobVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobUserGuideJobAdapter extends BaseRecyclerAdapter<JobUserGuideJobVo.JobUserGuideJob> {

    /**
     * Used to load the button backgrounds in ViewHolderItem.
     */
    private Context mContext;
    private OnBtnClickListener onBtnClickListener;
    public static final int TYPE_GROUP_TITLE = 1;
    public static final int TYPE_NORMAL_ITEM = 2;

    public JobUserGuideJobAdapter(PageInfo mPageInfo, Context context, List<JobUserGuideJobVo.JobUserGuideJob> list) {
        super(mPageInfo, context, list);
        mContext = context;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.onBtnClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP_TITLE) {
            View itemView = mInflater.inflate(R.layout.job_userguide_job_list_group, parent, false);
            return new ViewHolderGroup(itemView);
        }
        View itemView = mInflater.inflate(R.layout.job_userguide_job_list_item, parent, false);
        return new ViewHolderItem(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // When there is no data, every position is treated as a group title.
        if (mData == null || mData.isEmpty()) {
            return TYPE_GROUP_TITLE;
        }
        JobUserGuideJobVo.JobUserGuideJob job = mData.get(position);
        if (job.isGroupTitle){
            return TYPE_GROUP_TITLE;
        }
        return TYPE_NORMAL_ITEM;
    }

    class ViewHolderGroup extends BaseViewHolder<JobUserGuideJobVo.JobUserGuideJob>{

        /**
         * Field initializers run after the super(itemView) call, so findViewById here already has
         * the inflated row to search. The same holds for the fields in ViewHolderItem.
         */
        private TextView txtGroup = (TextView) findViewById(R.id.tv_usergudie_job_group);

        public ViewHolderGroup(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(JobUserGuideJobVo.JobUserGuideJob data, int position) {
            super.onBind(data, position);
            txtGroup.setText(data.jobtitle);
        }
    }

    class ViewHolderItem extends BaseViewHolder<JobUserGuideJobVo.JobUserGuideJob> {

        private TextView txtTitle = (TextView) findViewById(R.id.tv_usergudie_job_title);
        private TextView txtDec = (TextView) findViewById(R.id.tv_usergudie_job_desc);
        private TextView txtTime = (TextView) findViewById(R.id.tv_usergudie_job_time);
        private TextView txtBtn = (TextView) findViewById(R.id.tv_usergudie_job_btn);

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(JobUserGuideJobVo.JobUserGuideJob data, int position) {
            super.onBind(data, position);
            txtTitle.setText(data.jobtitle);
            // Joins four fields with dots. For example, workplace A, years 1-3, edu B and sal C
            // give "A.1-3.B.C", and a null field prints as "null".
            txtDec.setText(data.workplace + "." + data.years + "." + data.edu + "." + data.sal);
            txtTime.setText(data.updatetime);

            // Both branches set the text, colour and background, so a recycled row never keeps the
            // other state's style.
            if (data.isModify) {
                txtBtn.setText("修改");
                txtBtn.setTextColor(Color.parseColor("#FF704F"));
                txtBtn.setBackground(mContext.getResources().getDrawable(R.drawable.cm_usergudie_auth_state_bg));
            } else {
                txtBtn.setText("上架");
                txtBtn.setTextColor(Color.WHITE);
                txtBtn.setBackground(mContext.getResources().getDrawable(R.drawable.cm_usergudie_company_btn_bg));
            }

            // The lambda captures this bind's data. With no listener set, the tap does nothing.
            txtBtn.setOnClickListener(view -> {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(data);
                }
            });
        }
    }

    public interface OnBtnClickListener {
        void onClick(JobUserGuideJobVo.JobUserGuideJob data);
    }
}
