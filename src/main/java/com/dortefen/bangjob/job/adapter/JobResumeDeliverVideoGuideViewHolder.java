/*
 * Shows a guide row that, when tapped, opens the company video home route through ARouter and then
 * sends a click trace tagged with the PageInfo given at construction. The bound item's fields are
 * never read.
 */
package com.dortefen.bangjob.job.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * 简历接收视频招聘 item 引导内容
 */
public class JobResumeDeliverVideoGuideViewHolder extends BaseViewHolder<JobResumeListItemVo> {
    /**
     * Supplied by the owner and used as the page for the click trace.
     */
    private PageInfo mPageInfo;
    public JobResumeDeliverVideoGuideViewHolder(View itemView, PageInfo pageInfo) {
        super(itemView);
        mPageInfo = pageInfo;
    }

    @Override
    public void onBind(JobResumeListItemVo data, int position) {
        super.onBind(data, position);
        // Navigation starts before the trace is sent, and the listener is replaced on every bind.
        itemView.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/video/company_video_home")
                    .navigation();
            ZCMTrace.trace(mPageInfo, "zcm_resume_deliver_video_guide_click");
        });
    }
}
