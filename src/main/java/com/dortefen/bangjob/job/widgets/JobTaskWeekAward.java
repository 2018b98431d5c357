/*
 * Lays out one JobTaskWeekView per weekly task stage in a horizontal row, with the width split
 * equally among them. setStepNum stores the stages and the click listener and rebuilds the
 * children. setCurWeekPb then gives each child the previous stage's count as its lower bound,
 * together with the overall progress. Children are looked up by index, so setCurWeekPb expects
 * setStepNum to have built one child per list entry.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortefen.bangjob.job.model.vo.JobTaskWeekInfoVo;

import java.util.List;

/**
 * 分段线性进度条
 */
public class JobTaskWeekAward extends LinearLayout {

    private Context mContext;
    private List<JobTaskWeekInfoVo> list;
    private OnWeekTaskStageClickListener weekStageClickListener;

    public JobTaskWeekAward(Context context) {
        this(context, null);
    }

    public JobTaskWeekAward(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobTaskWeekAward(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }


    public void init() {
        if (list == null) {
            return;
        }
        // Old children are removed so that calling init again replaces the row rather than
        // appending to it.
        removeAllViews();
        for (int i = 0, size = list.size(); i < size; i++) {
            // Zero width with weight 1 gives every stage an equal share of the row.
            LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            JobTaskWeekView jobTaskWeekView = new JobTaskWeekView(mContext);
            jobTaskWeekView.setLayoutParams(layoutParams);
            jobTaskWeekView.setWeekTaskBean(list.get(i));
            jobTaskWeekView.setWeekStageClickListener(weekStageClickListener);
            addView(jobTaskWeekView);
        }
    }

    /**
     * 设置本周 金币任务
     *
     * @param list
     * @param weekTaskStageClickListener 点击金币任务listener
     */
    public void setStepNum(List<JobTaskWeekInfoVo> list, OnWeekTaskStageClickListener weekTaskStageClickListener) {
        // A null list is ignored, and the stages shown before stay in place.
        if (list == null) {
            return;
        }
        this.list = list;
        this.weekStageClickListener = weekTaskStageClickListener;
        init();
    }

    /**
     * 设置本周当前任务进度
     *
     * @param pbPointProgress
     */
    public void setCurWeekPb(int pbPointProgress) {
        if (this.list == null) {
            return;
        }
        for (int i = 0, length = this.list.size(); i < length; i++) {
            JobTaskWeekView jobTaskWeekView = (JobTaskWeekView) getChildAt(i);
            if (i == 0) {
                // The first stage's lower bound is 0; later stages use the previous stage's count.
                // E.g. counts 5, 10, 20 with progress 7 give bounds 0, 5, 10, so the first two
                // bars are set to 7 and the third is not set.
                jobTaskWeekView.setCurWeekTaskPb(0, pbPointProgress);
            } else {
                //设置进度条和 图标变红
                jobTaskWeekView.setCurWeekTaskPb(this.list.get(i - 1).count, pbPointProgress);
            }

        }

    }

    public interface OnWeekTaskStageClickListener {
        void onWeekStageClick(JobTaskWeekInfoVo data);
    }
}
