/*
 * Renders one resume row in a delivered-resume list and wires up its actions. onBind fills every
 * view from a JobResumeListItemVo. It sets both the shown and hidden state each time, so a
 * recycled holder keeps nothing from its previous item. It then installs click handlers that
 * capture the current item and position and pass them to the listeners the adapter supplies
 * through the setters. The call button's flow depends on callFrom: for 2 and 7, an item with no
 * feedback yet first shows a confirmation dialog, then runs a task that records interest, and only
 * then dials through SecrectCallManager; other values dial directly.
 */
package com.dortefen.bangjob.job.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.call.SecrectCallManager;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.bangjob.job.model.FeedBackUseInterestVo;
import com.dortefen.bangjob.job.task.FeedBackUserInterestTask;
import com.dortefen.bangjob.job.utils.JobResumeFeedbackUtils;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class JobResumeDeliverResumeViewHolderNew extends BaseViewHolder<JobResumeListItemVo> {

    /**
     * Separator appended after each user-info part; getUserInfo cuts off the last one.
     */
    private static final String USER_TAG = "・";
    private Context context;
    SimpleDraweeView userIcon;
    IMImageView userSex;
    IMImageView resumeNewFlag;
    IMTextView resumeTime;
    IMTextView userName;
    IMTextView userJob;
    IMTextView mJobTips;
    IMTextView resumeCall;
    IMTextView resumeMsg;
    IMTextView resumeTarget;
    IMImageView resumeMark;
    IMTextView mTvFeedback;
    IMImageView resumeUnread;
    IMImageView resumeSource;
    //认证字段
    IMImageView resumeAuth;
    /**
     * The handlers read these fields when clicked, not when bound, so a listener set after onBind
     * is still used; each is null-checked first.
     */
    private JobResumeDeliverListAdapterNew.OnResumeClickListener onResumeClickListener;
    private JobResumeDeliverListAdapterNew.OnResumeLongClickListener onResumeLongClickListener;
    private JobResumeDeliverListAdapterNew.OnResumeMsgClickListener onResumeMsgClickListener;
    /**
     * Set by the constructor; it picks the trace events in setCallListener and the dialog, decides
     * whether the interest prompt can appear (only 2 or 7), and is passed to
     * SecrectCallManager.getInstance.
     */
    private int callFrom;
    IMTextView mUserInfoTv;
    SimpleDraweeView mResumeSourceIcon;
    IMAutoBreakViewGroupSingleLine mGroupProfessional;

    public void setOnResumeClickListener(JobResumeDeliverListAdapterNew.OnResumeClickListener onResumeClickListener) {
        this.onResumeClickListener = onResumeClickListener;
    }

    public void setOnResumeMsgClickListener(JobResumeDeliverListAdapterNew.OnResumeMsgClickListener onResumeMsgClickListener) {
        this.onResumeMsgClickListener = onResumeMsgClickListener;
    }

    public void setOnResumeLongClickListener(JobResumeDeliverListAdapterNew.OnResumeLongClickListener onResumeLongClickListener) {
        this.onResumeLongClickListener = onResumeLongClickListener;
    }

    /**
     * context is kept for inflating advantage labels, building the interest dialog and getting the
     * call manager; view must contain the ids looked up below, because most setters use these
     * views without a null check.
     */
    public JobResumeDeliverResumeViewHolderNew(Context context, View view, int from) {
        super(view);
        this.context = context;
        this.callFrom = from;
        userIcon = (SimpleDraweeView) view.findViewById(R.id.user_icon);
        userSex = (IMImageView) view.findViewById(R.id.user_sex);
        resumeNewFlag = (IMImageView) view.findViewById(R.id.resume_new_flag);
        resumeTime = (IMTextView) view.findViewById(R.id.resume_time);
        userName = (IMTextView) view.findViewById(R.id.user_name);
        userJob = (IMTextView) view.findViewById(R.id.user_job);
        mJobTips = (IMTextView) view.findViewById(R.id.user_job_lable);
        resumeCall = (IMTextView) view.findViewById(R.id.resume_call);
        resumeMsg = (IMTextView) view.findViewById(R.id.resume_msg);
        resumeTarget = (IMTextView) view.findViewById(R.id.user_job_target);
        resumeMark = (IMImageView) view.findViewById(R.id.resume_mark);
        mTvFeedback = (IMTextView) view.findViewById(R.id.resume_feedback);
        resumeSource = (IMImageView) view.findViewById(R.id.resume_deliver_source_tip_iv);
        resumeAuth = (IMImageView) view.findViewById(R.id.resume_auth);
        mUserInfoTv = view.findViewById(R.id.resume_deliver_info_tv);
        mResumeSourceIcon = view.findViewById(R.id.resume_source_icon);
        mGroupProfessional = view.findViewById(R.id.view_professional);
    }

    private String mFilterType;

    public void setmFilterType(String mFilterType) {
        this.mFilterType = mFilterType;
    }

    @Override
    public void onBind(final JobResumeListItemVo data, final int position) {
        super.onBind(data, position);
        // The sort date is turned into display text by DateUtil.formatConversationDate.
        resumeTime.setText(DateUtil.formatConversationDate(data.sortDate));
        setSexAndHeadIcon(userIcon, data.sex, data.icon);
        setName(userName, data.name, data.fontKey);
        String info = getUserInfo(data);
        // Age, experience and education joined by getUserInfo, drawn with the item's custom font
        // key just like the name.
        Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.fontKey, mUserInfoTv, info);
        setJob(userJob, data.applyJob, data.requestResumeType);
        setCallListener(resumeCall, data);
        // Only the badge's visibility and background follow feedbacktype; see setFeedback.
        setFeedback(mTvFeedback, data.feedbacktype);
        setSourceView(resumeSource, data.type);
        setResumeSourceIcon(mResumeSourceIcon, data);
        setJobTipsView(mJobTips, data.requestResumeType);
        resumeTarget.setText(data.targetCateName);
        // The call button is hidden when calltxt is empty, even though setCallListener has already
        // attached its handler.
        if (TextUtils.isEmpty(data.calltxt)) {
            resumeCall.setVisibility(View.GONE);
        } else {
            resumeCall.setText(data.calltxt);
            resumeCall.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.invitetxt)) {
            resumeMsg.setVisibility(View.GONE);
        } else {
            resumeMsg.setText(data.invitetxt);
            resumeMsg.setVisibility(View.VISIBLE);
        }

        if (data.unDeal) {
            resumeNewFlag.setVisibility(View.VISIBLE);
        } else {
            resumeNewFlag.setVisibility(View.GONE);
        }

        // Advantage labels are rebuilt on every bind; a null or empty list hides the whole group.
        if (data.advantageList != null && !data.advantageList.isEmpty()) {
            addLabels(mGroupProfessional, data.advantageList);
            mGroupProfessional.setVisibility(View.VISIBLE);
        } else {
            mGroupProfessional.setVisibility(View.GONE);
        }

        if (data.isUserAuthName == 1) {
            resumeAuth.setVisibility(View.VISIBLE);
        } else {
            resumeAuth.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind so they capture the current item and position, not
        // those of the row this holder showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if (onResumeClickListener != null) {
                    onResumeClickListener.onClick(v, data, position);
                }
            }
        });
        resumeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if (onResumeMsgClickListener != null) {
                    onResumeMsgClickListener.onMsgClick(v, data, position);
                }
            }
        });
        resumeMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if (onResumeMsgClickListener != null) {
                    onResumeMsgClickListener.onFlagClick(v, data, position);
                }
            }
        });
        // Returning false when no listener is set leaves the long press unconsumed.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onResumeLongClickListener != null) {
                    return onResumeLongClickListener.onLongClick(v, data, position);
                }
                return false;
            }
        });
    }

    /**
     * Clears old children first so labels don't pile up across binds; empty strings are skipped,
     * and each label is inflated with no parent and added as a separate view.
     */
    private void addLabels(ViewGroup viewGroup, List<String> labels) {
        viewGroup.removeAllViews();
        if(labels != null && labels.size() > 0){
            for(String label : labels){
                if(StringUtils.isNotEmpty(label)){
                    View view = LayoutInflater.from(context).inflate(R.layout.job_resume_item_label_view, null);
                    if(view != null) {
                        TextView itemTv = view.findViewById(R.id.label_text);
                        itemTv.setText(label);
                        viewGroup.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Shows the brand image only when brandPic is non-empty; a null view is ignored.
     */
    private void setResumeSourceIcon(SimpleDraweeView iv, JobResumeListItemVo data) {
        if(iv == null)return;
        if(StringUtils.isNotEmpty(data.brandPic)) {
            iv.setImageURI(Uri.parse(data.brandPic));
            iv.setVisibility(View.VISIBLE);
        }else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the badge only when typeid is positive, not 4, and JobResumeFeedbackUtils returns a
     * name for it; the background then comes from the same utility. For typeid 0 or 4 the badge is
     * hidden.
     */
    private void setFeedback(IMTextView feedback, int typeid){
        String feedBackName = JobResumeFeedbackUtils.getFeedbackTypeName(typeid);
        if(typeid > 0 && typeid != 4 && !TextUtils.isEmpty(feedBackName)){
            feedback.setBackgroundResource(JobResumeFeedbackUtils.getFeedbackTypeTextbackgroudNew(typeid));
            feedback.setVisibility(View.VISIBLE);
        }else {
            feedback.setVisibility(View.GONE);
        }
    }

    private void setCallListener(IMTextView resumeCall, final JobResumeListItemVo cur) {
        resumeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // A missing item counts as not new; isNewVal goes to two of the trace events as
                // "1" or "0".
                final boolean isNew = cur != null && cur.unDeal;
                final int isNewVal = isNew ? 1 : 0;
                // callFrom values 2, 3, 7 and 4 each log their own event; any other value logs
                // nothing but still dials below.
                if (2 == callFrom) {
                    ZCMTrace.trace(pageInfo(), "bjob_qzz_phone_click", cur.resumeID, cur.applypositionid, "manage-delivery-list", "delivery", String.valueOf(data.resumeBrand), String.valueOf(isNewVal));
                } else if (3 == callFrom) {
                    ZCMTrace.trace(pageInfo(), "bjob_qzz_download_phone_click", cur.resumeID, cur.applypositionid, "manage-download-list", "download");
                } else if (7 == callFrom) {
                    ZCMTrace.trace(pageInfo(), "zcm_imresume_phone_click", cur.resumeID, cur.applypositionid, "delivery-list", "delivery", String.valueOf(cur.resumeBrand), String.valueOf(isNewVal));
                } else if (4 == callFrom) {
                    ZCMTrace.trace(pageInfo(), "bjob_qzzgl_fenz_phone_click", cur.resumeID, cur.applypositionid, "manage-group-list", "group");
                }

                // For 2 and 7, the prompt appears only when the item has no feedback yet, a
                // positive business id and a resume id. Otherwise, and for every other callFrom,
                // the call goes straight out when a phone number exists; with no phone nothing
                // happens. A protectphone of exactly 1 requests a protected call.
                if (2 == callFrom || 7 == callFrom) {
                    //尚未反馈时先询问是否感兴趣，再拨打电话
                    if (cur.feedbacktype == 0 && cur.getBizIdOrId() > 0 && !TextUtils.isEmpty(cur.resumeID)) {
                        checkUserIsInterestDialog(cur);
                    } else if (!TextUtils.isEmpty(cur.phone)) {
                        SecrectCallManager
                                .getInstance(context, callFrom)
                                .exeCall(cur.phone, cur.resumeID, cur.protectphone == 1 ? true : false, cur.resumeBrand);
                    }
                } else {
                    if (!TextUtils.isEmpty(cur.phone)) {
                        SecrectCallManager
                                .getInstance(context, callFrom)
                                .exeCall(cur.phone, cur.resumeID, cur.protectphone == 1 ? true : false, cur.resumeBrand);
                    }
                }
            }
        });
    }

    /**
     * Builds a two-button alert. The negative button has no listener, so declining runs no code
     * here: no feedback is sent and no call is made.
     */
    private void checkUserIsInterestDialog(JobResumeListItemVo jobResumeListItemVo) {
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setEditable(false);
        builder.setTitle("对求职者感兴趣，需要马上获取电话号码联系对方吗？");
        builder.setNegativeButton("先算了", null);
        builder.setPositiveButton("感兴趣，立即致电", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                if (2 == callFrom) {
                    ZCMTrace.trace(pageInfo(), "zcm_gl_toudi_list_callpop_yes");
                }

                if (7 == callFrom) {
                    ZCMTrace.trace(pageInfo(), "zcm_intention_post_callpop_yes");
                }

                // Confirming records interest and then dials; see getFeedBackUserInterTask.
                getFeedBackUserInterTask(jobResumeListItemVo);
            }
        });
        Dialog dialog = builder.create();
        // The back key dismisses on its first press and ignores key repeats; returning false lets
        // the event go on to the dialog's default handling.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        if (!dialog.isShowing()){
            dialog.show();

            // Show events are logged only when show() is called here.
            if (2 == callFrom) {
                ZCMTrace.trace(pageInfo(), "zcm_gl_toudi_list_callpop_show");
            }

            if (7 == callFrom) {
                ZCMTrace.trace(pageInfo(), "zcm_intention_post_callpop_show");
            }
        }
    }

    /**
     * Sends an interest feedback for the item's business id and resume id. The item's feedbacktype
     * is updated from the reply, so if the server returns a nonzero type, a later tap on the call
     * button skips the prompt. The badge is not redrawn here; it shows the new value only at the
     * next onBind. The call is placed after the reply whether the task succeeds or fails, as long
     * as a phone number is present.
     */
    private void getFeedBackUserInterTask(final JobResumeListItemVo jobResumeListItemVo) {
        if (jobResumeListItemVo == null) return;
        FeedBackUserInterestTask feedBackUserInterestTask = new FeedBackUserInterestTask(FeedBackUserInterestTask.INTEREST_TYPE,
                jobResumeListItemVo.getBizIdOrId(), jobResumeListItemVo.resumeID);
        feedBackUserInterestTask.exeForObservable()
                .subscribe(new SimpleSubscriber<FeedBackUseInterestVo>() {
                    @Override
                    public void onNext(FeedBackUseInterestVo vo) {
                        if (vo != null) {
                            jobResumeListItemVo.feedbacktype = vo.feedbacktype;
                        }

                        if (!TextUtils.isEmpty(jobResumeListItemVo.phone)) {
                            SecrectCallManager
                                    .getInstance(context, callFrom)
                                    .exeCall(jobResumeListItemVo.phone, jobResumeListItemVo.resumeID, jobResumeListItemVo.protectphone == 1, jobResumeListItemVo.resumeBrand);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors still fall through to the call, so a failed feedback does not
                        // block contacting the candidate.
                        super.onError(t);

                        if (!TextUtils.isEmpty(jobResumeListItemVo.phone)) {
                            SecrectCallManager
                                    .getInstance(context, callFrom)
                                    .exeCall(jobResumeListItemVo.phone, jobResumeListItemVo.resumeID, jobResumeListItemVo.protectphone == 1, jobResumeListItemVo.resumeBrand);
                        }
                    }
                });
    }

    /**
     * The source tip is shown only for resume type 9.
     */
    private void setSourceView(View view, int resumeType) {
        if (9 == resumeType) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Job tips are hidden for requestResumeType 0 and 1 and shown for every other value.
     */
    private void setJobTipsView(View view, int requestResumeType) {
        if (1 == requestResumeType || 0 == requestResumeType) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the non-empty parts with USER_TAG and cuts off the trailing separator. Example: ageStr
     * "25", experience "3年" and an empty educational give "25岁・3年・", trimmed to "25岁・3年". With all
     * parts empty the result is "". Any exception is logged and yields "".
     */
    private String getUserInfo(JobResumeListItemVo data) {
        String userInfo = "";
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(data.ageStr)) {
                stringBuilder.append(data.ageStr).append("岁").append(USER_TAG);
            }
            if (!TextUtils.isEmpty(data.experience)) {
                stringBuilder.append(data.experience).append(USER_TAG);
            }
            if (!TextUtils.isEmpty(data.educational)) {
                stringBuilder.append(data.educational).append(USER_TAG);
            }

            userInfo = stringBuilder.toString();

            if (!TextUtils.isEmpty(userInfo)) {
                // userInfo is non-empty only after an append, and every append ends with USER_TAG,
                // so lastIndexOf cannot return -1 here.
                return userInfo.substring(0, userInfo.lastIndexOf(USER_TAG));
            }
        } catch (Exception e) {
            Logger.e(e.toString());
            return "";
        }
        return userInfo;
    }

    /**
     * Male and female values each get their own sex icon and default avatar. Any other value,
     * including null, hides the sex icon and falls back to the male default avatar. A non-empty
     * head URL always wins over the default.
     */
    private void setSexAndHeadIcon(SimpleDraweeView iv, String sex, String head) {
        if ("男".equals(sex)) {
            if (StringUtils.isNotEmpty(head)) {
                iv.setImageURI(Uri.parse(head));
            } else {
                iv.setImageURI(Uri.parse(
                        "res://com.dortefen.bangjob/" + R.drawable.icon_job_resume_avart_male));
            }

            userSex.setVisibility(View.VISIBLE);
            userSex.setImageResource(R.drawable.icon_job_resume_sex_male);

        } else if ("女".equals(sex)) {
            if (StringUtils.isNotEmpty(head)) {
                iv.setImageURI(Uri.parse(head));
            } else {
                iv.setImageURI(Uri.parse(
                        "res://com.dortefen.bangjob/" + R.drawable.icon_job_resume_avart_female));
            }
            userSex.setVisibility(View.VISIBLE);
            userSex.setImageResource(R.drawable.icon_job_resume_sex_female);
        } else {
            userSex.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(head)) {
                iv.setImageURI(Uri.parse(head));
            } else {
                iv.setImageURI(Uri.parse(
                        "res://com.dortefen.bangjob/" + R.drawable.icon_job_resume_avart_male));
            }
        }
    }

    /**
     * An empty name is replaced by a generic job-seeker label before it is drawn with the item's
     * font.
     */
    private void setName(IMTextView name, String getName, String fontKey) {
        String userName = getName;
        if (TextUtils.isEmpty(userName)) {
            userName = "求职者";
        }

        Docker.getGlobalVisitor().getFontManager().setCustomFontText(fontKey, name, userName);
    }

    /**
     * requestResumeType 1 shows a fixed download label instead of the job; otherwise the applied
     * job is shown, or an unknown label when it is empty.
     */
    private void setJob(IMTextView userJob, String applyJob, int requestResumeType) {
        if (1 == requestResumeType) {
            userJob.setText("下载");
        } else {
            if (TextUtils.isEmpty(applyJob)) {
                userJob.setText("未知");
            } else {
                userJob.setText(applyJob);
            }
        }
    }

}
