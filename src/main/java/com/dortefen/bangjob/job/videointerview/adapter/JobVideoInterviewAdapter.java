/*
 * Supplies the video interview entry list: for every view type it inflates the same item layout
 * and wraps it in a JobVideoInterviewViewHolder that holds this adapter's context.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.vo.JobVideoInterviewItemVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobVideoInterviewAdapter extends HeaderAndFooterRecyclerAdapter<JobVideoInterviewItemVo> {

    private Context context;

    public JobVideoInterviewAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    public JobVideoInterviewAdapter(PageInfo pageInfo, Context context, List<JobVideoInterviewItemVo> data) {
        super(pageInfo, context, data);
        this.context = context;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.job_video_interview_list_item, parent, false);
        return new JobVideoInterviewViewHolder(context, convertView);
    }
}
