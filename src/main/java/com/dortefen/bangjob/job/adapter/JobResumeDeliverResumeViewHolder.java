/*
 * Binds one received-resume row in a list. The constructor looks up the child views once, and
 * onBind fills them from a JobResumeListItemVo and wires row clicks, long clicks and the call
 * button. The call button's trace event and the SecrectCallManager call both depend on the
 * callFrom value given at construction. Row taps and long presses are forwarded, with the bound
 * item and position, to listeners the owning adapter sets through the two setters; either may be
 * absent. Each visibility helper sets both VISIBLE and GONE, so a recycled row never keeps the
 * previous item's state.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.call.SecrectCallManager;
import com.dortefen.bangjob.job.utils.JobResumeFeedbackUtils;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

public class JobResumeDeliverResumeViewHolder extends BaseViewHolder<JobResumeListItemVo> {

    SimpleDraweeView userIcon;
    IMTextView resumeTime;
    IMTextView userName;

    IMTextView userJob;
    IMTextView mTvFeedback;
    IMImageView resumeUnread;
    IMImageView resumeCall;
    IMImageView resumeSource;
    IMImageView mGanjiIcon;

    private Context context;
    /**
     * Chooses which trace event the call button sends and is also passed to
     * SecrectCallManager.getInstance; it is fixed for the life of the holder.
     */
    private int callFrom;
    IMTextView mUserInfoTv;

    //用户信息分隔符
    private static final String USER_TAG = "・";

    /**
     * Receives row taps with the item and adapter position captured by the bind that installed the
     * click listener.
     */
    public interface OnResumeClickListener {
        void onClick(View view, JobResumeListItemVo data, int position);
    }

    /**
     * The returned value is handed back from the view's long-click callback, so returning true
     * consumes the press.
     */
    public interface OnResumeLongClickListener {
        boolean onLongClick(View view, JobResumeListItemVo data, int position);
    }

    private OnResumeClickListener onResumeClickListener;

    public void setOnResumeClickListener(OnResumeClickListener onResumeClickListener) {
        this.onResumeClickListener = onResumeClickListener;
    }

    private OnResumeLongClickListener onResumeLongClickListener;

    public void setOnResumeLongClickListener(OnResumeLongClickListener onResumeLongClickListener) {
        this.onResumeLongClickListener = onResumeLongClickListener;
    }

    /**
     * Child views are looked up only here and reused by every onBind. The context is kept for
     * feedback colors and the call manager.
     */
    public JobResumeDeliverResumeViewHolder(Context context, View itemView, int callFrom) {
        super(itemView);
        this.context = context;
        this.callFrom = callFrom;

        userIcon = itemView.findViewById(R.id.user_icon);
        resumeTime = itemView.findViewById(R.id.resume_time);
        userName = itemView.findViewById(R.id.user_name);

        userJob = itemView.findViewById(R.id.user_job);

        resumeUnread = itemView.findViewById(R.id.resume_unread);
        resumeCall = itemView.findViewById(R.id.resume_call);

        mTvFeedback = itemView.findViewById(R.id.resume_feedback);

        resumeSource = itemView.findViewById(R.id.resume_deliver_source_tip_iv);

        mUserInfoTv = itemView.findViewById(R.id.resume_deliver_info_tv);

        mGanjiIcon = itemView.findViewById(R.id.ganji_icon);

    }


    @Override
    public void onBind(JobResumeListItemVo data, int position) {
        super.onBind(data, position);

        resumeTime.setText(DateUtil.formatConversationDate(data.sortDate));
        setSexAndHeadIcon(userIcon, data.sex, data.icon);
        setName(userName, data.name, data.fontKey);
        // The info line is drawn through the font manager with the item's font key, the same way
        // setName draws the name.
        Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.fontKey, mUserInfoTv, getUserInfo(data));
        setJob(userJob, data.applyJob);
        setUnReadView(resumeUnread, !data.isRead);
        setCallListener(resumeCall, data);
        setFeedback(mTvFeedback, data.feedbacktype);
        setSourceView(resumeSource, data.type);
        setGanjiIcon(mGanjiIcon, data.ganjiShow);

        // New listeners are installed on every bind so the captured data and position always match
        // the current item. The listener field is read at click time, so a listener set after
        // binding still receives taps.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onResumeClickListener) {
                    onResumeClickListener.onClick(v, data, position);
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener this returns false, which leaves the long press unconsumed.
                return onResumeLongClickListener != null ? onResumeLongClickListener.onLongClick(v, data, position) : false;
            }
        });
    }

    private void setGanjiIcon(IMImageView view, int ganjiShow) {
        // The icon is shown only when ganjiShow is exactly 1; any other value, including 0, hides
        // it.
        if (ganjiShow == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void setFeedback(IMTextView tvFeedback, int feedbackType) {
        String feedbackTypeName = JobResumeFeedbackUtils.getFeedbackTypeName(feedbackType);
        // The label is shown only when feedbackType is positive and JobResumeFeedbackUtils has a
        // name for it; the background and text color come from the same type. Otherwise the view
        // is hidden, which also clears a label left by a previously bound item.
        if (feedbackType > 0 && !TextUtils.isEmpty(feedbackTypeName)) {
            tvFeedback.setText(feedbackTypeName);
            tvFeedback.setBackgroundResource(JobResumeFeedbackUtils.getFeedbackTypeTextbackgroud(feedbackType));
            tvFeedback.setTextColor(context.getResources().getColor(JobResumeFeedbackUtils.getFeedbackTypeTextColor(feedbackType)));
            tvFeedback.setVisibility(View.VISIBLE);
        } else {
            tvFeedback.setVisibility(View.GONE);
        }
    }

    private void setCallListener(IMImageView resumeCall, JobResumeListItemVo item) {
        resumeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace event is chosen for callFrom 2, 3 or 7; other values send no trace.
                // The trace is sent even when no call follows.
                if (2 == callFrom) {
                    ZCMTrace.trace(pageInfo(), "bjob_qzz_phone_click", item.resumeID, item.applypositionid, "manage-delivery-list", "delivery");
                } else if (3 == callFrom) {
                    ZCMTrace.trace(pageInfo(), "bjob_qzz_download_phone_click", item.resumeID, item.applypositionid, "manage-download-list", "download");
                } else if (7 == callFrom) {
                    ZCMTrace.trace(pageInfo(), "zcm_imresume_phone_click", item.resumeID, item.applypositionid, "delivery-list", "delivery");
                }
                // A call is placed only for a non-null, non-empty phone, and protectphone equal to
                // 1 is passed as true.
                if (item.phone != null && !"".equals(item.phone)) {
                    SecrectCallManager
                            .getInstance(context, callFrom).exeCall(item.phone, item.resumeID, item.protectphone == 1,item.source);
                }
            }
        });
    }

    private void setUnReadView(View unRead, boolean isUnRead) {
        if (isUnRead) {
            unRead.setVisibility(View.VISIBLE);
        } else {
            unRead.setVisibility(View.GONE);
        }
    }

    // 设置简历来源
    private void setSourceView(View source, int type) {
        // The source tip is shown only for type 9.
        if (type == 9) {
            source.setVisibility(View.VISIBLE);
        } else {
            source.setVisibility(View.GONE);
        }
    }

    private void setEdu(IMTextView resumeEdu, String educational) {
        if (TextUtils.isEmpty(educational)) {
            resumeEdu.setVisibility(View.GONE);
        } else {
            resumeEdu.setVisibility(View.VISIBLE);
            resumeEdu.setText(educational);
        }
    }

    private void setExp(IMTextView resumeExp, String experience) {
        if (TextUtils.isEmpty(experience)) {
            resumeExp.setVisibility(View.GONE);
        } else {
            resumeExp.setVisibility(View.VISIBLE);
            resumeExp.setText(experience);
        }
    }

    private void setAge(IMTextView resumeAge, int age) {
        if (age <= 0) {
            resumeAge.setVisibility(View.GONE);
        } else {
            resumeAge.setVisibility(View.VISIBLE);
            resumeAge.setText(age + "岁");
        }
    }

    /**
     * Joins sex, age, experience and education with USER_TAG, skipping empty parts and any sex
     * other than 男 or 女. For example, sex 女, ageStr 25, experience 3年 and empty education build
     * 女・25岁・3年・, and the trailing separator is then cut to give 女・25岁・3年. Any exception is logged
     * and yields an empty string.
     */
    private String getUserInfo(JobResumeListItemVo data) {
        try {
            String userInfo;
            StringBuilder userInfoStr = new StringBuilder();
            if (TextUtils.equals(data.sex, "女")) {
                userInfoStr.append("女");
                userInfoStr.append(USER_TAG);
            } else if (TextUtils.equals(data.sex, "男")) {
                userInfoStr.append("男");
                userInfoStr.append(USER_TAG);
            }
            if (!TextUtils.isEmpty(data.ageStr)) {
                userInfoStr.append(data.ageStr);
                userInfoStr.append("岁");
                userInfoStr.append(USER_TAG);
            }
            if (!TextUtils.isEmpty(data.experience)) {
                userInfoStr.append(data.experience);
                userInfoStr.append(USER_TAG);
            }
            if (!TextUtils.isEmpty(data.educational)) {
                userInfoStr.append(data.educational);
                userInfoStr.append(USER_TAG);
            }

            userInfo = userInfoStr.toString();
            // The guard skips the cut for an empty result, where lastIndexOf would return -1 and
            // substring would throw.
            if (!TextUtils.isEmpty(userInfo)) {
                userInfo = userInfo.substring(0, userInfo.lastIndexOf(USER_TAG));
            }
            return userInfo;
        } catch (Exception e) {
            Logger.e(e.toString());
            return "";
        }
    }

    private void setSexAndHeadIcon(SimpleDraweeView userIcon, String sex, String icon) {
        // A non-empty icon URL is used whatever the sex. Without one, a fixed placeholder URI is
        // shown; male and unrecognized sex share one placeholder, and female gets another.
        if ("男".equals(sex)) {
            if (StringUtils.isNotEmpty(icon)) {
                userIcon.setImageURI(Uri.parse(icon));
            } else {
                userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
            }
        } else if ("女".equals(sex)) {
            if (StringUtils.isNotEmpty(icon)) {
                userIcon.setImageURI(Uri.parse(icon));
            } else {
                userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131233497"));
            }
        } else {
            if (StringUtils.isNotEmpty(icon)) {
                userIcon.setImageURI(Uri.parse(icon));
            } else {
                userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
            }
        }
    }

    private void setName(IMTextView nameTextView, String name, String fontKey) {
        // A null or empty name falls back to 求职者 and is still drawn with the item's font key.
        if (TextUtils.isEmpty(name)) {
            name = "求职者";
        }
        Docker.getGlobalVisitor().getFontManager().setCustomFontText(fontKey, nameTextView, name);
    }

    private void setJob(IMTextView jobTextView, String appjobname) {
        // A null or empty job name is shown as 未知.
        if (TextUtils.isEmpty(appjobname)) {
            jobTextView.setText("未知");
        } else {
            jobTextView.setText(appjobname);
        }
    }

}
