/*
 * Shows a list of jobs in one row style, fixed by the view type given to the constructor; every
 * style inflates the same row layout and differs only in the holder that binds it. The plain
 * holder fills in job text and status. The apply holder adds a checkbox, and its checked jobs live
 * in one set owned by the adapter and shared by all its holders. The change holder hides the
 * status area and highlights the row whose job id matches the current job id. The click listener
 * is handed to each apply holder when it is created, so it has to be set before rows are built.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.AIJobVo;
import com.dortefen.bangjob.job.interfaces.IJobAllJobType;
import com.dortefen.client.framework.base.adapter.BaseListAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JobSelectAllAdapter extends BaseListAdapter<AIJobVo> implements IJobAllJobType {
    private int viewType;

    /**
     * Static so that the static nested ChangeJobHolder, which holds no adapter reference, can read
     * it. The value is shared by every adapter instance, so setting it on one list changes the
     * highlight in all of them.
     */
    private static long currentJobId;
    /**
     * Copied into each apply holder when the holder is created; replacing it later does not reach
     * holders already built.
     */
    private OnItemClickListener onItemClickListener;
    /** The jobs checked on this list in apply mode; each row shows its own job's state. */
    private final Set<AIJobVo> checkedJobs = new HashSet<>();

    public JobSelectAllAdapter(PageInfo pageInfo, Context context, List<AIJobVo> list, int viewType) {
        super(pageInfo, context, list);
        this.viewType = viewType;
    }

    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.job_select_all_job_item, parent, false);
        BaseViewHolder holder = null;
        switch (viewType) {
            case ALLPAGE:
                holder = new AllJobHolder(view);
                break;
            case APPLYPAGE:
                holder = new ApplyJobHolder(view);
                ((ApplyJobHolder) holder).setOnItemClickListener(onItemClickListener);
                ((ApplyJobHolder) holder).checkedJobs = checkedJobs;
                break;
            case CHANGEPAGE:
                holder = new ChangeJobHolder(view);
                break;
            default:
                break;
        }

        return holder;
    }

    /**
     * Writes the shared static field; change rows bound after this call compare against the new
     * id.
     */
    public void setCurrentJobId(long jobId) {
        this.currentJobId = jobId;
    }

    static class ChangeJobHolder extends JobSelectAllAdapter.AllJobHolder {
        public ChangeJobHolder(View itemView) {
            super(itemView);
        }

        public void onBind(AIJobVo bean, int position) {
            super.onBind(bean, position);
            selectStatusLayout.setVisibility(View.GONE);
            int yellowColor = jobNameTv.getContext().getResources().getColor(R.color.job_yellow_color);
            int blackColor = jobNameTv.getContext().getResources().getColor(R.color.color_111111);
            int grayColor = jobNameTv.getContext().getResources().getColor(R.color.gray_abandon);
            // Both branches set all five colors on every bind, so a recycled row that was
            // highlighted returns to a black name and gray details. For example, with current job
            // id 42, a job whose infoId is 42 shows all five texts in yellow, and every other job
            // shows the default colors.
            if (currentJobId == bean.infoId) {
                jobNameTv.setTextColor(yellowColor);
                jobCityTv.setTextColor(yellowColor);
                jobEducationTv.setTextColor(yellowColor);
                jobExperienceTv.setTextColor(yellowColor);
                jobSalaryTv.setTextColor(yellowColor);
            } else {
                jobNameTv.setTextColor(blackColor);
                jobCityTv.setTextColor(grayColor);
                jobEducationTv.setTextColor(grayColor);
                jobExperienceTv.setTextColor(grayColor);
                jobSalaryTv.setTextColor(grayColor);
            }
        }
    }

    /**
     * Looks up every view once, including the selection views that only subclasses use, and
     * exposes them through protected fields.
     */
    public static class AllJobHolder extends BaseViewHolder<AIJobVo> {
        protected TextView jobNameTv;
        protected TextView jobCityTv;
        protected TextView jobSalaryTv;
        protected TextView jobEducationTv;
        protected TextView jobExperienceTv;
        protected CheckBox selectChk;
        protected LinearLayout selectStatusLayout;
        protected TextView jobStatusTv;
        protected ImageView selectIv;
        protected View cityDot;
        protected View experiDot;

        public AllJobHolder(View itemView) {
            super(itemView);
            jobNameTv = (TextView) itemView.findViewById(R.id.job_select_name);
            jobCityTv = (TextView) itemView.findViewById(R.id.job_select_city);
            jobSalaryTv = (TextView) itemView.findViewById(R.id.job_select_salary);
            jobEducationTv = (TextView) itemView.findViewById(R.id.job_select_education);
            jobExperienceTv = (TextView) itemView.findViewById(R.id.job_select_experience);
            selectChk = (CheckBox) itemView.findViewById(R.id.job_select_chk);
            selectStatusLayout = (LinearLayout) itemView.findViewById(R.id.job_select_status_layout);
            jobStatusTv = (TextView) itemView.findViewById(R.id.job_select_status);
            selectIv = (ImageView) itemView.findViewById(R.id.job_select_status_icon);
            cityDot = itemView.findViewById(R.id.job_select_city_dot);
            experiDot = itemView.findViewById(R.id.job_select_experience_dot);
        }

        public void onBind(AIJobVo bean, final int position) {
            super.onBind(bean, position);
            jobNameTv.setText(bean.title);
            jobCityTv.setText(bean.address);
            jobSalaryTv.setText(bean.salary);
            jobEducationTv.setText(bean.education);
            jobExperienceTv.setText(bean.experience);
            //  1:展示状态为 开启  非1为关闭
            jobStatusTv.setText(bean.state == 1 ? "开启中" : "已关闭");

            // Each dot is set on every bind, so a recycled row that hid a dot shows it again when
            // both fields are present.
            if (TextUtils.isEmpty(bean.title) || TextUtils.isEmpty(bean.address)) {
                cityDot.setVisibility(View.GONE);
            } else {
                cityDot.setVisibility(View.VISIBLE);
            }
            // The experience dot shows only when both education and experience are non-empty; for
            // example, a job with education set and an empty experience has it hidden.
            if (TextUtils.isEmpty(bean.education) || TextUtils.isEmpty(bean.experience)) {
                experiDot.setVisibility(View.GONE);
            } else {
                experiDot.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class ApplyJobHolder extends AllJobHolder {
        /**
         * Set by the adapter in onCreateViewHolder to the adapter's own set; onBind reads it, so
         * it must be set before the first bind.
         */
        private Set<AIJobVo> checkedJobs;

        public ApplyJobHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(AIJobVo bean, final int position) {
            super.onBind(bean, position);
            selectChk.setVisibility(View.VISIBLE);
            selectIv.setVisibility(View.GONE);
            // A recycled row shows whether its own job is checked, not the job it showed before.
            selectChk.setChecked(checkedJobs.contains(bean));
            // The listener is replaced on every bind, so a recycled row toggles and reports the
            // job and position it shows now. A tap flips the checkbox, then adds the job to the
            // shared set or removes it to match, and only then notifies the item listener, so the
            // set already reflects the tap.
            itemView.setOnClickListener(v -> {
                selectChk.setChecked(!selectChk.isChecked());
                if (selectChk.isChecked()) {
                    checkedJobs.add(bean);
                } else {
                    checkedJobs.remove(bean);
                }
                if(getOnItemClickListener() != null){
                    getOnItemClickListener().onItemClick(itemView, position, bean);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
