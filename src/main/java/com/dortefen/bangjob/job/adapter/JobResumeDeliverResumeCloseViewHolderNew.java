/*
 * Binds one job-resume list row for a job seeker whose resume is closed, filling avatar, date,
 * name, summary, applied job and target category from a JobResumeListItemVo. The constructor
 * caches the row's views once, and onBind refills them on each bind through private helpers. It
 * passes the item's font key so the name and summary text go through the global font manager. Long
 * presses are forwarded to a listener the adapter sets beforehand, while plain taps only show a
 * toast saying the job seeker has closed their resume and is no longer looking for work.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

public class JobResumeDeliverResumeCloseViewHolderNew extends BaseViewHolder<JobResumeListItemVo> {
    SimpleDraweeView userIcon;
    IMTextView       resumeTime;
    IMTextView       userName;
    IMTextView       resumeTarget;
    IMTextView       userJob;
    IMTextView       mJobTips;
    IMTextView       mUserInfoTv;
    IMTextView       mTvFeedback;

    private int                                             callFrom;
    private Context                                         context;
    private static final String USER_TAG                    = "・";
    /**
     * Null until the adapter calls the setter; while it is null, long presses do nothing here.
     */
    private              JobResumeDeliverListAdapterNew.OnCloseResumeLongClickListener onCloseResumeLongClickListener = null;

    public void setOnCloseResumeLongClickListener(JobResumeDeliverListAdapterNew.OnCloseResumeLongClickListener onCloseResumeLongClickListener) {
        this.onCloseResumeLongClickListener = onCloseResumeLongClickListener;
    }
    public JobResumeDeliverResumeCloseViewHolderNew(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.callFrom = callFrom;
        // Views are looked up once here so that binding a recycled row needs no further lookups.
        userIcon = itemView.findViewById(R.id.user_icon);
        resumeTime = itemView.findViewById(R.id.resume_time);
        userName = itemView.findViewById(R.id.user_name);
        userJob = itemView.findViewById(R.id.user_job);
        mJobTips = itemView.findViewById(R.id.user_job_lable);
        mTvFeedback = itemView.findViewById(R.id.resume_feedback);
        mUserInfoTv = itemView.findViewById(R.id.resume_deliver_info_tv);
        resumeTarget = itemView.findViewById(R.id.user_job_target);
    }

    @Override
    public void onBind(JobResumeListItemVo data, int pos) {
        super.onBind(data, pos);
        // sortDate is shown in the conversation-style date format.
        resumeTime.setText(DateUtil.formatConversationDate(data.sortDate));
        setSexAndHeadIcon(userIcon, data.sex, data.icon);
        setName(userName, data.name, data.fontKey);
        // The summary goes through the font manager with the same font key as the name, so both
        // render consistently.
        Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.fontKey, mUserInfoTv, getUserInfo(data));
        setJob(userJob, data.applyJob, data.requestResumeType);
        setJobTipsView(mJobTips, data.requestResumeType);
        // The target category is set as plain text, unlike the name and summary, which use the
        // custom font.
        resumeTarget.setText(data.targetCateName);
        // Both listeners are replaced on every bind, so they capture this item and position rather
        // than those of the row's earlier binding.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onCloseResumeLongClickListener != null){
                    onCloseResumeLongClickListener.onLongClick(v, data, pos);
                }
                // Returning false leaves the long press unconsumed by this handler.
                return false;
            }
        });
        itemView.setOnClickListener(v -> IMCustomToast.show(context,"求职者已关闭简历，不再找工作"));
    }

    /**
     * Joins the non-empty age, experience and education with the middle-dot separator, then drops
     * the trailing separator. For example, age "25", experience "3年" and empty education give
     * "25岁・3年・", which becomes "25岁・3年". Any exception is logged and yields an empty string.
     */
    private String getUserInfo(JobResumeListItemVo item) {
        try {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(item.ageStr)) {
                builder.append(item.ageStr).append("岁").append(USER_TAG);
            }
            if (!TextUtils.isEmpty(item.experience)) {
                builder.append(item.experience).append(USER_TAG);
            }
            if (!TextUtils.isEmpty(item.educational)) {
                builder.append(item.educational).append(USER_TAG);
            }
            String result = builder.toString();
            // Every appended part ends with the separator, so a non-empty result always contains
            // one to cut.
            if(!TextUtils.isEmpty(result)){
                result = result.substring(0, result.lastIndexOf(USER_TAG));
            }
            return result;
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return "";
    }

    private void setSexAndHeadIcon(SimpleDraweeView userIcon, String sex, String icon) {
        if ("男".equals(sex)) {
            if (StringUtils.isNotEmpty(icon)) {
                userIcon.setImageURI(Uri.parse(icon));
            } else {
                userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.icon_user_male));
            }
        } else if ("女".equals(sex)){
            if (StringUtils.isNotEmpty(icon)) {
                userIcon.setImageURI(Uri.parse(icon));
            } else {
                userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.icon_user_female));
            }
        } else {
            if (StringUtils.isNotEmpty(icon)) {
                userIcon.setImageURI(Uri.parse(icon));
            } else {
                userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.icon_user_male));
            }
        }
    }

    private void setJobTipsView(View view, int requestResumeType){
        // Request types 0 and 1 hide the tips label; any other value shows it.
        if(1 == requestResumeType || requestResumeType == 0){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void setName(IMTextView tv, String name, String fontKey) {
        if (TextUtils.isEmpty(name)) {
            // A missing or empty name shows the generic label for job seeker.
            name = "求职者";
        }
        Docker.getGlobalVisitor().getFontManager().setCustomFontText(fontKey,tv, name);
    }

    private void setJob(IMTextView tv, String job, int type) {
        // Type 1 shows the download label whatever the job string holds; for other types, an empty
        // job shows the unknown label.
        if(1 == type){
            tv.setText("下载");
        }else if (TextUtils.isEmpty(job)) {
            tv.setText("未知");
        } else {
            tv.setText(job);
        }
    }

}
