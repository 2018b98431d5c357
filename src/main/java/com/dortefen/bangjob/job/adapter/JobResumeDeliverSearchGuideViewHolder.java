/*
 * Shows a guide row in the received-resume list that opens resume search with the condition given
 * at construction. The constructor sends an impression trace, and onBind sends the click traces
 * and fills the title and message. Nothing is wired or filled when the condition is null. The
 * texts are set only when the item's extParams is non-empty.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.bangjob.job.model.vo.JobSearchResumeConditionVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

/**
 * 类描述：接收简历  搜索简历引导内容 item
 */
public class JobResumeDeliverSearchGuideViewHolder extends BaseViewHolder<JobResumeListItemVo> {

    private Context context;
    IMTextView guideTitle;
    IMTextView guideMsg;
    private JobSearchResumeConditionVo jobSearchResumeConditionVo;
    private int callFrom = 0;

    public JobResumeDeliverSearchGuideViewHolder(Context context, View itemView, JobSearchResumeConditionVo jobSearchResumeConditionVo, int callFrom) {
        super(itemView);
        this.context = context;
        this.jobSearchResumeConditionVo = jobSearchResumeConditionVo;
        this.callFrom = callFrom;
        guideTitle = itemView.findViewById(R.id.guide_user_name);
        guideMsg = itemView.findViewById(R.id.guide_user_job_lable);
        // Because this trace is sent in the constructor, it fires once per created holder, not
        // once per bind.
        if (callFrom == 2) {
            ZCMTrace.trace(pageInfo(), "zcm_drop_resume_all_list_guide");
        } else if (callFrom == 1) {
            ZCMTrace.trace(pageInfo(), "zcm_drop_resume_list_guide");
        }

    }

    @Override
    public void onBind(JobResumeListItemVo data, int position) {
        super.onBind(data, position);
        if (jobSearchResumeConditionVo != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callFrom values 2, 1 and 7 send search-page source values 2, 1 and 6. Any
                    // other value opens search without tracing.
                    if (callFrom == 2) {
                        ZCMTrace.trace(pageInfo(), "zcm_drop_resume_all_list_guide_click");
                        ZCMTrace.trace(pageInfo(), "bjob_search_resume_page_show", "2");
                    } else if (callFrom == 1) {
                        ZCMTrace.trace(pageInfo(), "zcm_drop_resume_list_guide_click");
                        ZCMTrace.trace(pageInfo(), "bjob_search_resume_page_show", "1");
                    } else if (callFrom == 7) {
                        ZCMTrace.trace(pageInfo(), "bjob_search_resume_page_show", "6");
                    }
                    JobResumeSearchActivity.startSearchActivity(context, jobSearchResumeConditionVo);
                }
            });
            if (!TextUtils.isEmpty(data.extParams)) {
                // Names of up to 5 characters are shown whole. Longer names are cut to their first
                // 4 characters plus .., so a 6-character name shows only 4 of them. An empty name
                // leaves the title unchanged.
                if (!TextUtils.isEmpty(jobSearchResumeConditionVo.getInfoName()) && jobSearchResumeConditionVo.getInfoName().length() <= 5) {
                    guideTitle.setText(jobSearchResumeConditionVo.getInfoName() + "简历太少？");
                } else if (!TextUtils.isEmpty(jobSearchResumeConditionVo.getInfoName())) {
                    guideTitle.setText(jobSearchResumeConditionVo.getInfoName().substring(0, 4) + "..简历太少？");
                }
                // extParams is inserted as the highlighted number ahead of the fixed text, and the
                // string is rendered as HTML.
                guideMsg.setText(Html.fromHtml(String.format("<html><font color='#ff704f'>%s</font>个求职者正在找工作</html>", data.extParams)));

            }

        }
    }
}
