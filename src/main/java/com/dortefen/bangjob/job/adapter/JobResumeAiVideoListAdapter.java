/*
 * Adapts AI video resume items to a RecyclerView with header and footer support, choosing a normal
 * or a closed layout for each item. doGetItemViewType returns TYPE_RESUME_CLOSE for items whose
 * isclose is 1 and TYPE_RESUME otherwise, and doCreateViewHolder inflates the matching layout and
 * holder. Listeners stored through the two setters are handed to each holder as it is created.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.vo.AIVideoResumeItemVo;

public class JobResumeAiVideoListAdapter extends HeaderAndFooterRecyclerAdapter<AIVideoResumeItemVo> {
    private Context context;
    public static final int TYPE_RESUME = 0;
    public static final int TYPE_RESUME_CLOSE = 1;

    /**
     * A listener set after holders exist reaches only holders created later, since it is passed on
     * only in doCreateViewHolder.
     */
    private JobResumeAiVideoViewHolder.OnRightOrWrongClickListener onRightOrWrongClickListener;
    private JobResumeAiVideoCloseViewHolder.OnCloseResumeClickListener onCloseResumeLongClickListener;

    public void setOnRightOrWrongClickListener(JobResumeAiVideoViewHolder.OnRightOrWrongClickListener onRightOrWrongClickListener) {
        this.onRightOrWrongClickListener = onRightOrWrongClickListener;
    }

    public void setonCloseResumeLongClickListener(JobResumeAiVideoCloseViewHolder.OnCloseResumeClickListener onCloseResumeLongClickListener) {
        this.onCloseResumeLongClickListener = onCloseResumeLongClickListener;
    }

    public JobResumeAiVideoListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Any view type other than the two constants leaves viewHolder null, and null is returned.
        switch (viewType) {
            case TYPE_RESUME://普通简历
                // Inflating against parent without attaching gives the row the parent's layout
                // parameters and leaves attachment to the RecyclerView.
                View resumeView = mInflater.inflate(R.layout.resume_ai_video_item, parent, false);
                viewHolder = new JobResumeAiVideoViewHolder(context, resumeView);
                if (onRightOrWrongClickListener != null) {
                    ((JobResumeAiVideoViewHolder) viewHolder).setOnRightOrWrongClickListener(onRightOrWrongClickListener);
                }
                break;
            case TYPE_RESUME_CLOSE://关闭简历
                View closeview = mInflater.inflate(R.layout.resume_ai_video_close_item, parent, false);
                viewHolder = new JobResumeAiVideoCloseViewHolder(context, closeview);
                if (onCloseResumeLongClickListener != null) {
                    ((JobResumeAiVideoCloseViewHolder) viewHolder).setOnCloseResumeClickListener(onCloseResumeLongClickListener);
                }
                break;

        }
        return viewHolder;
    }

    @Override
    public int doGetItemViewType(int position) {
        // An item whose getIsclose() returns 1 maps to type 1, which builds a
        // JobResumeAiVideoCloseViewHolder; 0 or any other value gives type 0, and items that are
        // not AIVideoResumeItemVo fall back to the base class.
        Object item = getData().get(position);
        if (item instanceof AIVideoResumeItemVo) {
            if (1 == ((AIVideoResumeItemVo) item).getIsclose()) {
                return TYPE_RESUME_CLOSE;
            } else {
                return TYPE_RESUME;
            }
        } else {
            return super.doGetItemViewType(position);
        }
    }
}
