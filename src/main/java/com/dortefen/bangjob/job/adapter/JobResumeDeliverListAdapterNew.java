/*
 * Feeds a RecyclerView through HeaderAndFooterRecyclerAdapter, mapping each JobResumeListItemVo to
 * one of four holder classes: search guide, video guide, closed resume or full resume.
 * doGetItemViewType picks the kind from the item's flags in the same order as the ListView
 * adapter. doCreateViewHolder inflates the matching layout and hands the new holder the listeners,
 * callFrom and search condition held at that moment. Because they are passed only at creation,
 * holders created earlier are not updated by a later setter call.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobSearchResumeConditionVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobResumeDeliverListAdapterNew extends HeaderAndFooterRecyclerAdapter<JobResumeListItemVo> {

    private Context context;
    /**
     * Passed unchanged to the search guide and full resume holders; not read anywhere else here.
     */
    private int callFrom = 0;

    public final static int TYPE_RESUME = 0;
    public final static int TYPE_RESUME_CLOSE = 1;
    public final static int TYPE_SEARCH_GUIDE = 2;
    public final static int TYPE_VIDEO_GUIDE = 3;

    /**
     * Held only to be handed to holders in doCreateViewHolder; when null, the holder is created
     * without that listener.
     */
    private JobResumeDeliverResumeViewHolder.OnResumeClickListener onResumeClickListener;
    private JobResumeDeliverResumeViewHolder.OnResumeLongClickListener onResumeLongClickListener;
    private JobResumeDeliverResumeCloseViewHolder.OnCloseResumeLongClickListener onCloseResumeLongClickListener;

    public JobResumeDeliverListAdapterNew(Context context, int callFrom, PageInfo pageInfo) {
        super(pageInfo, context);
        this.context = context;
        this.callFrom = callFrom;
    }

    public void setOnCloseResumeLongClickListener(JobResumeDeliverResumeCloseViewHolder.OnCloseResumeLongClickListener onCloseResumeLongClickListener) {
        this.onCloseResumeLongClickListener = onCloseResumeLongClickListener;
    }

    public void setOnResumeClickListener(JobResumeDeliverResumeViewHolder.OnResumeClickListener onResumeClickListener) {
        this.onResumeClickListener = onResumeClickListener;
    }

    public void setOnResumeLongClickListener(JobResumeDeliverResumeViewHolder.OnResumeLongClickListener onResumeLongClickListener) {
        this.onResumeLongClickListener = onResumeLongClickListener;
    }


    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SEARCH_GUIDE:
                // Each layout is inflated with the parent but not attached, so RecyclerView can
                // apply the parent's layout params and attach it itself.
                View guideItem = mInflater.inflate(R.layout.job_resume_list_search_guide_item, parent, false);
                // The condition is captured here, so a later setJobSearchResumeConditionVo call
                // reaches only guide holders created afterwards.
                return new JobResumeDeliverSearchGuideViewHolder(context, guideItem, jobSearchResumeConditionVo, callFrom);
            case TYPE_VIDEO_GUIDE:
                View videoGuideItem = mInflater.inflate(R.layout.job_item_resume_deliver_video_guide, parent, false);
                // Receives the page info held by the base adapter.
                return new JobResumeDeliverVideoGuideViewHolder(videoGuideItem,pageInfo());
            case TYPE_RESUME_CLOSE:
                View closeItem = mInflater.inflate(R.layout.job_resume_deliver_list_close_item, parent, false);
                JobResumeDeliverResumeCloseViewHolder closeViewHolder = new JobResumeDeliverResumeCloseViewHolder(closeItem);
                if (null != onCloseResumeLongClickListener) {
                    closeViewHolder.setOnCloseResumeLongClickListener(onCloseResumeLongClickListener);
                }
                return closeViewHolder;
            case TYPE_RESUME:
                View item = mInflater.inflate(R.layout.job_resume_deliver_list_item, parent, false);
                JobResumeDeliverResumeViewHolder viewHolder = new JobResumeDeliverResumeViewHolder(context, item, callFrom);
                if (null != onResumeClickListener) {
                    viewHolder.setOnResumeClickListener(onResumeClickListener);
                }
                if (null != onResumeLongClickListener) {
                    viewHolder.setOnResumeLongClickListener(onResumeLongClickListener);
                }
                return viewHolder;
        }
        // Any view type other than the four constants yields null.
        return null;
    }

    @Override
    public int doGetItemViewType(int position) {
        // JobResumeListItemVo items are classified with jlssguide first, then videoGuide, then
        // isClose; any other object falls back to the base class's type.
        Object o = getData().get(position);
        if (o instanceof JobResumeListItemVo){
            JobResumeListItemVo vo = (JobResumeListItemVo) o;
            if (vo.jlssguide) {
                return TYPE_SEARCH_GUIDE;
            }
            if (vo.videoGuide){
                return TYPE_VIDEO_GUIDE;
            }
            if (vo.isClose) {
                return TYPE_RESUME_CLOSE;
            }
            return TYPE_RESUME;
        }
        return super.doGetItemViewType(position);
    }

    /**
     * Read only in doCreateViewHolder; if it was never set, null is passed to guide holders.
     */
    private JobSearchResumeConditionVo jobSearchResumeConditionVo;

    public void setJobSearchResumeConditionVo(JobSearchResumeConditionVo jobSearchResumeConditionVo) {
        this.jobSearchResumeConditionVo = jobSearchResumeConditionVo;
    }


    /**
     * The listeners of the newer row holders (JobResumeDeliverResumeViewHolderNew and its closed
     * variant): the same calls as the older holders' listeners.
     */
    public interface OnResumeClickListener extends JobResumeDeliverResumeViewHolder.OnResumeClickListener {
    }

    /**
     * These marker subtypes add no methods, and any implementation can go to the matching setter
     * above because they extend those holders' listener types.
     */
    public interface OnResumeLongClickListener extends JobResumeDeliverResumeViewHolder.OnResumeLongClickListener {
    }

    public interface OnCloseResumeLongClickListener extends JobResumeDeliverResumeCloseViewHolder.OnCloseResumeLongClickListener {
    }

    /**
     * A tap on a row's message button, or on its mark (flag).
     */
    public interface OnResumeMsgClickListener {
        /**
         * Both callbacks receive the tapped view, the row's item and its position.
         */
        void onMsgClick(View view, JobResumeListItemVo data, int position);

        void onFlagClick(View view, JobResumeListItemVo data, int position);
    }
}
