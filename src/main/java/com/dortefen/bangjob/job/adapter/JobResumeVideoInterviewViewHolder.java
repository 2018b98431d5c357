/*
 * Binds one video interview card. It shows the candidate's name, age, experience and degree
 * through the global font manager using the record's font key, plus avatar, sex icon, time, job
 * title and a duration line. The state value decides between a result badge (1 and 2) and a pair
 * of right/wrong buttons (0); the buttons report through OnRightOrWrongClickListener. Tapping the
 * card opens the record's detail URL in CommonWebViewActivity and logs a trace event.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.VideoInterviewItemVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;

public class JobResumeVideoInterviewViewHolder extends BaseViewHolder<VideoInterviewItemVo> {
    Context context;
    SimpleDraweeView imgIcon;
    IMImageView imgSex;
    IMTextView txtTime;
    IMTextView txtResumeIcon;
    IMTextView txtAge;
    IMTextView txtEdu;
    IMTextView txtExp;
    IMTextView txtName;
    IMTextView txtJob;
    IMTextView txtDuration;
    IMLinearLayout layoutBtn;
    IMTextView txtRight;
    IMTextView txtWrong;

    public void setOnRightOrWrongClickListener(OnRightOrWrongClickListener onRightOrWrongClickListener) {
        this.onRightOrWrongClickListener = onRightOrWrongClickListener;
    }

    OnRightOrWrongClickListener onRightOrWrongClickListener;

    public JobResumeVideoInterviewViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        imgIcon = view.findViewById(R.id.user_icon);
        imgSex = view.findViewById(R.id.user_sex);
        txtTime = view.findViewById(R.id.resume_time);
        txtResumeIcon = view.findViewById(R.id.resume_icon);
        txtAge = view.findViewById(R.id.user_age);
        txtEdu = view.findViewById(R.id.user_edu);
        txtExp = view.findViewById(R.id.user_exp);
        txtName = view.findViewById(R.id.user_name);
        txtJob = view.findViewById(R.id.user_job);
        txtDuration = view.findViewById(R.id.interview_duration);
        layoutBtn = view.findViewById(R.id.layout_right_btn);
        txtRight = view.findViewById(R.id.txt_right);
        txtWrong = view.findViewById(R.id.txt_wrong);
    }

    @Override
    public void onBind(VideoInterviewItemVo data, int position) {
        super.onBind(data, position);

        String name = data.getName();
        if (!StringUtils.isEmpty(name)) {
            // Text goes through the font manager with the record's font key instead of plain
            // setText. Empty values clear the field so a recycled card does not show the previous
            // candidate.
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.getFontKey(), txtName, name);
        } else {
            txtName.setText("");
        }
        String iconUrl = data.getIcon();
        // An empty URL leaves the image untouched, so a recycled card keeps the previous avatar.
        if (!StringUtils.isEmpty(iconUrl)) {
            Uri uri = Uri.parse(iconUrl);
            imgIcon.setImageURI(uri);
        }
        String age = data.getAge();
        if (!StringUtils.isEmpty(age)) {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.getFontKey(), txtAge, age);
        } else {
            txtAge.setText("");
        }
        // Only 0 and 1 pick a drawable; any other value, such as -1, hides the icon. The view is
        // made visible again in each branch because an earlier bind may have hidden it.
        int sex = data.getSex();
        if (sex == 0) {
            imgSex.setVisibility(View.VISIBLE);
            imgSex.setImageResource(R.drawable.job_invite_sex_manic);
        } else if (sex == 1) {
            imgSex.setVisibility(View.VISIBLE);
            imgSex.setImageResource(R.drawable.job_invite_sex_womanic);
        } else {
            // 只显示了男女性别图标，其他的一律隐藏
            imgSex.setVisibility(View.GONE);
        }
        String exp = data.getExperience();
        if (!StringUtils.isEmpty(exp)) {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.getFontKey(), txtExp, exp);
        } else {
            txtExp.setText("");
        }
        String edu = data.getDegree();
        if (!StringUtils.isEmpty(edu)) {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.getFontKey(), txtEdu, edu);
        } else {
            txtEdu.setText("");
        }
        String time = data.getTime();
        if (!StringUtils.isEmpty(time)) {
            txtTime.setText(time);
        } else {
            txtTime.setText("");
        }
        String jobTitle = data.getPosition();
        if (!StringUtils.isEmpty(jobTitle)) {
            txtJob.setText(jobTitle);
        } else {
            txtJob.setText("");
        }

        // Each branch sets both the badge and the button row, so a recycled card never shows both
        // or keeps the wrong one.
        int state = data.getState();

        if (state == 1) {
            txtResumeIcon.setVisibility(View.VISIBLE);
            layoutBtn.setVisibility(View.GONE);
            //合适
            txtResumeIcon.setBackgroundResource(R.drawable.bg_video_interview_right_icon);
            txtResumeIcon.setTextColor(Color.parseColor("#65BD4F"));
            txtResumeIcon.setText("合适");
            // Only the suitable badge gets a left icon.
            txtResumeIcon.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_job_video_interview_right),null,null,null);
        } else if (state == 2) {
            txtResumeIcon.setVisibility(View.VISIBLE);
            layoutBtn.setVisibility(View.GONE);
            //不合适
            txtResumeIcon.setBackgroundResource(R.drawable.bg_video_interview_wrong_icon);
            txtResumeIcon.setTextColor(Color.parseColor("#FF704F"));
            txtResumeIcon.setText("不合适");
            // Clears the icon a card may have kept from an earlier state-1 bind.
            txtResumeIcon.setCompoundDrawables(null,null,null,null);
        } else if (state == 0) {
            txtResumeIcon.setVisibility(View.GONE);
            layoutBtn.setVisibility(View.VISIBLE);
            //未处理
            txtRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onRightOrWrongClickListener != null){
                        onRightOrWrongClickListener.onRightOrWrong(data, OnRightOrWrongClickListener.TYPE_RIGHT, position);
                    }
                }
            });
            txtWrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onRightOrWrongClickListener != null){
                        onRightOrWrongClickListener.onRightOrWrong(data, OnRightOrWrongClickListener.TYPE_WRONG_,position);
                    }
                }
            });
        } else {
            txtResumeIcon.setVisibility(View.GONE);
            layoutBtn.setVisibility(View.GONE);
        }
        // The state description fills the duration line, and the line is hidden when the
        // description is empty.
        String duration = data.getStatedesc();
        if (!StringUtils.isEmpty(duration)) {
            txtDuration.setVisibility(View.VISIBLE);
            txtDuration.setText(duration);
        } else {
            txtDuration.setVisibility(View.GONE);
        }

        // The URL is read at click time from the record bound here, and the trace tag is logged
        // after the page is started.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = data.getDetailurl();
                CommonWebViewActivity.startActivity(context, url);
                ZCMTrace.trace(pageInfo(), "bjob_cv_zhimian_cvcard_click");
            }
        });
    }

    /**
     * The type codes 1 and 2 are the same numbers as the states that show the suitable and
     * unsuitable badges.
     */
    public interface OnRightOrWrongClickListener {

        int TYPE_RIGHT = 1;

        int TYPE_WRONG_ = 2;

        void onRightOrWrong(VideoInterviewItemVo itemVo, int type, int position);
    }
}
