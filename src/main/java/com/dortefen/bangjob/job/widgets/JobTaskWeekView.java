/*
 * Shows one stage of the weekly task bar: a gold amount, a description and a progress bar whose
 * maximum is the stage's count. setWeekTaskBean fills these from the stage data and its state.
 * setCurWeekTaskPb fills the bar only once the overall progress passes the previous stage's count,
 * and switches the amount's background depending on whether this stage's count has been reached.
 * Taps on the amount or description reach the listener only when state is 1 and the tap is not a
 * rapid repeat.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMProgressBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobTaskWeekInfoVo;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * 阶段性线性进度条总的入口 显示奖励周任务功能
 */
public class JobTaskWeekView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private IMTextView imTvGold;
    private IMTextView imTvDec;
    private JobTaskWeekInfoVo jobTaskWeekInfoVo;
    private JobTaskWeekAward.OnWeekTaskStageClickListener weekStageClickListener;
    private IMProgressBar imProgressBar;

    public JobTaskWeekView(Context context) {
        this(context, null);
    }

    public JobTaskWeekView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobTaskWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    public void init() {
        // The layout is inflated into this view, so its widgets become direct children and
        // findViewById can reach them.
        LayoutInflater.from(mContext).inflate(R.layout.job_task_week_task, this);
        imProgressBar = findViewById(R.id.job_task_week_task_pb);
        imTvGold = findViewById(R.id.job_task_week_task_gold);
        imTvDec = findViewById(R.id.job_task_week_task_dec);
        imTvGold.setOnClickListener(this);
        imTvDec.setOnClickListener(this);

    }

    /**
     * 绑定数据  默认所有进度条按钮都是没有完成
     *
     * @param jobTaskWeekInfoVo
     */
    public void setWeekTaskBean(JobTaskWeekInfoVo jobTaskWeekInfoVo) {
        if (jobTaskWeekInfoVo == null) {
            return;
        }
        this.jobTaskWeekInfoVo = jobTaskWeekInfoVo;

        imTvGold.setText(jobTaskWeekInfoVo.amount+"");
        imTvDec.setText(String.format("完成%S个", jobTaskWeekInfoVo.count));

        // The maximum is this stage's count while the progress set later is the overall count, so
        // e.g. count 10 with progress 7 shows 70%, and any progress of 10 or more shows a full
        // bar.
        imProgressBar.setMax(jobTaskWeekInfoVo.count);

        // State 0 keeps the count text, state 1 shows the claim text in a highlight color, and
        // state 2 shows the received text with an icon; other states keep the count text set
        // above.
        switch (jobTaskWeekInfoVo.state) {
            case 0://未完成
                imTvDec.setText(String.format("完成%S个", jobTaskWeekInfoVo.count));
                break;
            case 1://立即领取
                imTvDec.setText("领取");
                imTvDec.setTextColor(Color.parseColor("#ff552b"));
                break;
            case 2://已领取
                imTvDec.setText("已领取");
                imTvDec.setCompoundDrawablesWithIntrinsicBounds(R.drawable.job_task_gold_ingot_week_receive, 0,
                        0, 0);
                break;
        }

    }


    /**
     * 设置本周当前任务进度
     *
     * @param lastTaskPb      上一阶段的任务订单进度    第一个TaskWeek为0
     * @param pbPointProgress 当前订单任务进度 n
     */
    public void setCurWeekTaskPb(int lastTaskPb, int pbPointProgress) {
        if (this.jobTaskWeekInfoVo == null) {
            return;
        }
        // Progress at or below the previous stage's count leaves the bar unchanged, so e.g.
        // lastTaskPb 5 with progress 5 does not set this stage's bar.
        if (pbPointProgress > lastTaskPb) {
            imProgressBar.setProgress(pbPointProgress);
        }

        // The background depends only on whether this stage's count has been reached, whatever
        // happened to the bar above.
        if (pbPointProgress >= this.jobTaskWeekInfoVo.count) {//进度达到该阶段的任务进度 设置红色背景
            imTvGold.setBackground(getResources().getDrawable(R.drawable.bg_ff2d14_radius_20_bg));
        } else {//进度小于该阶段的任务进度 则设置默认背景
            imTvGold.setBackground(getResources().getDrawable(R.drawable.bg_6d4b32_radius_20_bg));
        }

    }

    public void setWeekStageClickListener(JobTaskWeekAward.OnWeekTaskStageClickListener weekStageClickListener) {
        this.weekStageClickListener = weekStageClickListener;
    }


    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Only stages in state 1 forward the click, and isFastClick filters out rapid repeat taps.
        if (weekStageClickListener != null && jobTaskWeekInfoVo != null && jobTaskWeekInfoVo.state == 1) {
            if (!AndroidUtil.isFastClick())
                weekStageClickListener.onWeekStageClick(jobTaskWeekInfoVo);
        }
    }


}
