/*
 * Builds and fills chat-list rows for InvitationMsg items. getViewType maps each message to a row
 * kind: 18 for interview-style invitations, 30 for job invitations the user sent and 29 for ones
 * received. create inflates the matching layout once and caches its views in an
 * InvitationItemViewHolder stored as the view's tag. bindView later parses the message's JSON into
 * a JobInvitationVO and writes it into that holder. Tapping a bound card reparses the JSON and
 * opens the job detail page.
 */
package com.dortefen.bangjob.common.im.msg.invitation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.job.model.vo.JobInvitationVO;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class InvitationItemViewGen implements ItemViewGeneator<InvitationMsg, InvitationItemViewHolder> {

    private Context mContext;

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater layoutInflater, InvitationMsg message) {
        View view = null;
        InvitationItemViewHolder hodler = new InvitationItemViewHolder();
        this.mContext = context;
        int viewType = getViewType(message);

        switch(viewType){
            case 18 :
                // Interview rows only look up time, address and position-name fields, so the
                // job-card fields of the holder stay null.
                view = layoutInflater.inflate(R.layout.common_chat_right_inputoptbar_send_invitation, null);
                hodler.inputoptbarJobTimeText = (TextView) view.findViewById(R.id.common_chat_send_inputoptbar_invitation_job_time_text);
                hodler.inputoptbarJobAddressText = (TextView) view.findViewById(R.id.common_chat_send_inputoptbar_invitation_job_address_text);
                hodler.inputoptbarJobNameText = (TextView) view.findViewById(R.id.common_chat_send_inputoptbar_invitation_job_name_text);
                break;
            case 29 :
            case 30 :
                // Both job-card kinds share the same view ids; only the inflated layout differs
                // between self-sent (30) and received (29).
                if(viewType == 30){
                    view = layoutInflater.inflate(R.layout.common_chat_right_send_invitation_message, null);
                }else {
                    view = layoutInflater.inflate(R.layout.common_chat_left_send_invitation_message, null);
                }
                hodler.jobTitleText = (TextView) view.findViewById(R.id.common_chat_send_invitation_job_title_text);
                hodler.jobNameText = (TextView) view.findViewById(R.id.common_chat_send_invitation_job_name_text);
                hodler.jobSalaryText = (TextView) view.findViewById(R.id.common_chat_send_invitation_job_salary_text);
                hodler.jobCompanyText = (TextView) view.findViewById(R.id.common_chat_send_invitation_job_company_text);
                hodler.jobAddressText = (TextView) view.findViewById(R.id.common_chat_send_invitation_job_address_text);
                hodler.jobWelfareText = (TextView) view.findViewById(R.id.common_chat_send_invitation_job_welfare_text);
                break;
            default:
                return null;
        }
        // These views are looked up in every layout, so each of the three layouts needs these ids;
        // a missing id leaves its field null.
        hodler.contentlayout = (IMLinearLayout)view.findViewById(R.id.common_chat_send_invitation_layout);
        hodler.timeText = (TextView) view.findViewById(R.id.common_chat_send_invitation_time_text);
        hodler.headPortrait = (SimpleDraweeView)view.findViewById(R.id.head_portrait);
        hodler.isSendFailView = view.findViewById(R.id.common_chat_send_fail);

        view.setTag(hodler);
        return view;
    }

    @Override
    public void bindView(final ChatPage chatPage, InvitationItemViewHolder holder, final InvitationMsg message) {
        JobInvitationVO invitationVO = JsonUtils.getDataFromJson(message.getJsonText(), JobInvitationVO.class);
        int viewType = getViewType(message);
        if (invitationVO == null)
            return;

        holder.contentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs the card-click event for the chat page before navigating.
                IMTrace.trace(chatPage.getPageInfo(), "zcm_chat_positioncard_click");
                invitationCardClick(chatPage,message);
            }
        });

        holder.contentlayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // The view type is recomputed from the message rather than read from the holder, so the
        // holder must come from create for the same type. The setters below return early when
        // their fields are null.
        switch(viewType){
            case 29 :
            case 30 :
                setInvitationData(holder,invitationVO);
                break;
            case 18 :
                setInputOptBarInvitationData(holder,invitationVO);
                break;
        }
    }

    @Override
    public int getViewType(InvitationMsg item) {
        // Self-sent versus received matters only for SEND_INVITATION; any other type yields -1,
        // which create treats as unsupported.
        switch (item.getType()){
            case InvitationMsg.Type.SEND_INVITATION:
                if(item.isSelfSendMsg()){
                    return 30;
                }else {
                    return 29;
                }
            case InvitationMsg.Type.SEND_INPUTOPTBAR_INVITATION:
                return 18;
        }
        return -1;
    }

    /**
     * Fills the job-card fields and hides each optional line with GONE when its value is empty, so
     * the card collapses instead of showing a blank row. The title never hides and falls back to a
     * fixed default title text. The null guard makes this a no-op on a holder built for view type
     * 18.
     */
    public void setInvitationData(InvitationItemViewHolder holder, JobInvitationVO invitationVO){
        if(holder.jobNameText == null || holder.jobSalaryText == null || holder.jobCompanyText == null || holder.jobWelfareText == null)
            return;

        if(!TextUtils.isEmpty(invitationVO.cardTitle)){
            holder.jobTitleText.setText(invitationVO.cardTitle);
        } else {
            holder.jobTitleText.setText("职位邀请");
        }

        if(!TextUtils.isEmpty(invitationVO.jobName)){
            holder.jobNameText.setVisibility(View.VISIBLE);
            holder.jobNameText.setText(invitationVO.jobName);
        } else {
            holder.jobNameText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(invitationVO.jobSalary)){
            holder.jobSalaryText.setVisibility(View.VISIBLE);
            holder.jobSalaryText.setText(invitationVO.jobSalary);
        } else {
            holder.jobSalaryText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(invitationVO.jobCompany)){
            holder.jobCompanyText.setVisibility(View.VISIBLE);
            holder.jobCompanyText.setText(invitationVO.jobCompany);
        } else {
            holder.jobCompanyText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(invitationVO.address)){
            holder.jobAddressText.setVisibility(View.VISIBLE);
            holder.jobAddressText.setText(invitationVO.address);
        } else {
            holder.jobAddressText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(invitationVO.jobWelfare)){
            holder.jobWelfareText.setVisibility(View.VISIBLE);
            holder.jobWelfareText.setText(invitationVO.jobWelfare);
        } else {
            holder.jobWelfareText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the interview row's time, address and position-name lines from time, address and
     * cateName, hiding each empty one. It returns early on a holder built for a job-card layout.
     */
    public void setInputOptBarInvitationData(InvitationItemViewHolder holder, JobInvitationVO invitationVO) {
        if(holder.inputoptbarJobTimeText == null || holder.inputoptbarJobAddressText == null
                || holder.inputoptbarJobNameText == null)
            return;
        if(!TextUtils.isEmpty(invitationVO.time)){
            holder.inputoptbarJobTimeText.setVisibility(View.VISIBLE);
            holder.inputoptbarJobTimeText.setText(invitationVO.time);
        } else {
            holder.inputoptbarJobTimeText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(invitationVO.address)){
            holder.inputoptbarJobAddressText.setVisibility(View.VISIBLE);
            holder.inputoptbarJobAddressText.setText(invitationVO.address);
        } else {
            holder.inputoptbarJobAddressText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(invitationVO.cateName)){
            holder.inputoptbarJobNameText.setVisibility(View.VISIBLE);
            holder.inputoptbarJobNameText.setText(invitationVO.cateName);
        } else {
            holder.inputoptbarJobNameText.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the message JSON again, separately from bindView, and does nothing when it is
     * missing, unparsable or has no jobUrl. The jobUrl check applies even on the branch that
     * navigates by jobId only.
     */
    public void invitationCardClick(ChatPage chatPage, InvitationMsg invitationMsg) {
        if (invitationMsg == null) {
            return;
        }
        JobInvitationVO jobInfo = null;
        if (!StringUtils.isNullOrEmpty(invitationMsg.getJsonText())) {
            jobInfo = JsonUtils.getDataFromJson(invitationMsg.getJsonText(), JobInvitationVO.class);
        }
        if(jobInfo==null || StringUtils.isNullOrEmpty(jobInfo.jobUrl)){
            return;
        }
        // Appends a timestamp parameter with the matching separator so each open requests a
        // distinct URL. For example, "a/b" becomes "a/b?temp=<millis>" and "a/b?id=5" becomes
        // "a/b?id=5&temp=<millis>". The message's JSON text is left unchanged.
        if (jobInfo.jobUrl.indexOf("?") >= 0) {
            jobInfo.jobUrl = jobInfo.jobUrl + "&temp=" + System.currentTimeMillis();
        } else {
            jobInfo.jobUrl = jobInfo.jobUrl + "?temp=" + System.currentTimeMillis();
        }

        // One user kind opens the URL in the shared web view titled with the job-detail string.
        // The other routes by path to the job detail screen with jobId and ignores the URL.
        if(User.getInstance().isGanji()) {
            CommonWebViewActivity.startActivity(chatPage.context(), chatPage.context().getString(R.string.job_job_detail_title), jobInfo.jobUrl);
        } else {
            ARouter.getInstance().build("/jobdetail/job_detail_activity")
                    .withString("jobId", jobInfo.jobId).navigation();
        }
    }
}
