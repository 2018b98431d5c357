/*
 * Binds a list of AIVideoResumeItemVo rows to a ListView using two row layouts. Items whose
 * getIsclose() is 1 get the close layout and its holder, and all others get the regular resume
 * layout. getItemViewType picks the type, and getView inflates or reuses a row of that type, keeps
 * the holder in the view tag and binds the item. The listeners set on the adapter are handed to
 * the holder on each bind.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.JobResumeAiVideoCloseViewHolder;
import com.dortefen.bangjob.job.adapter.JobResumeAiVideoViewHolder;
import com.dortefen.client.module.video.vo.AIVideoResumeItemVo;

import java.util.ArrayList;
import java.util.List;

public class InterviewAiVideoAdapter extends BaseAdapter{

    /**
     * Type values must lie between 0 and getViewTypeCount() minus 1, which is why they are 0 and 1
     * with a count of 2.
     */
    public final static int  TYPE_RESUME = 0;
    public final static  int TYPE_RESUME_CLOSE = 1 ;

    private JobResumeAiVideoViewHolder.OnRightOrWrongClickListener onRightOrWrongClickListener;
    private JobResumeAiVideoCloseViewHolder.OnCloseResumeClickListener onCloseResumeLongClickListener;
    private List<AIVideoResumeItemVo> list = new ArrayList<>();
    private Context mContext;

    public InterviewAiVideoAdapter(Context context, List<AIVideoResumeItemVo> list) {
        mContext = context;
        // Keeps the caller's list instead of copying it, so getData returns that same list, and
        // changes made through either reference show once the adapter is notified.
        this.list = list;
    }

    public void setOnRightOrWrongClickListener(JobResumeAiVideoViewHolder.OnRightOrWrongClickListener listener){
        onRightOrWrongClickListener = listener;
    }

    public void setonCloseResumeLongClickListener(JobResumeAiVideoCloseViewHolder.OnCloseResumeClickListener listener){
        onCloseResumeLongClickListener = listener;
    }

    public List<AIVideoResumeItemVo> getData() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Every element is an AIVideoResumeItemVo, so the instanceof check fails only for a null
        // element. That case falls back to BaseAdapter's default type 0, which equals TYPE_RESUME.
        Object object = list.get(position);
        if (object instanceof AIVideoResumeItemVo) {
            if(1 == ((AIVideoResumeItemVo)object).getIsclose()){
                return TYPE_RESUME_CLOSE;
            }else {
                return TYPE_RESUME;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, so an item's id changes when rows are inserted or removed before
        // it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int viewType = getItemViewType(i);
        if(viewType == TYPE_RESUME){
            // ListView only passes back a recycled view of the same type, so the tag cast below
            // finds the holder created here for that type.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.resume_ai_video_item, null);
                JobResumeAiVideoViewHolder viewHolder = new JobResumeAiVideoViewHolder(mContext, view);
                view.setTag(viewHolder);
            }
            JobResumeAiVideoViewHolder itemViewHolder = (JobResumeAiVideoViewHolder) view.getTag();
            itemViewHolder.onBind(list.get(i), i);
            // A listener is pushed only when set; if it is null, the holder's current listener
            // stays in place.
            if(null != onRightOrWrongClickListener){
                itemViewHolder.setOnRightOrWrongClickListener(onRightOrWrongClickListener);
            }
        } else if(viewType == TYPE_RESUME_CLOSE) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.resume_ai_video_close_item, null);
                JobResumeAiVideoCloseViewHolder viewHolder = new JobResumeAiVideoCloseViewHolder(mContext, view);
                view.setTag(viewHolder);
            }
            JobResumeAiVideoCloseViewHolder itemViewHolder = (JobResumeAiVideoCloseViewHolder) view.getTag();
            itemViewHolder.onBind(list.get(i), i);
            if(null != onCloseResumeLongClickListener){
                itemViewHolder.setOnCloseResumeClickListener(onCloseResumeLongClickListener);
            }
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
