/*
 * RecyclerView adapter with header and footer support for video interview records. It creates one
 * JobResumeVideoInterviewViewHolder per row, and the base class binds each holder. The right/wrong
 * listener is copied into each holder at creation.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.VideoInterviewItemVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobResumeVideoInterviewListAdapterNew extends HeaderAndFooterRecyclerAdapter<VideoInterviewItemVo> {

    private Context context;

    public void setOnRightOrWrongClickListener(JobResumeVideoInterviewViewHolder.OnRightOrWrongClickListener onRightOrWrongClickListener) {
        this.onRightOrWrongClickListener = onRightOrWrongClickListener;
    }

    private JobResumeVideoInterviewViewHolder.OnRightOrWrongClickListener onRightOrWrongClickListener;

    public JobResumeVideoInterviewListAdapterNew(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    /**
     * Same as the first constructor but starts with an initial record list.
     */
    public JobResumeVideoInterviewListAdapterNew(PageInfo pageInfo, Context context, List<VideoInterviewItemVo> list) {
        super(pageInfo, context, list);
        this.context = context;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.video_interview_data_item_new, parent, false);
        final JobResumeVideoInterviewViewHolder viewHolder = new JobResumeVideoInterviewViewHolder(context, view);
        // Holders made before a listener is set keep none, and the null check leaves a new
        // holder's own field unset.
        if (onRightOrWrongClickListener != null) {
            viewHolder.setOnRightOrWrongClickListener(onRightOrWrongClickListener);
        }
        return viewHolder;
    }
}
