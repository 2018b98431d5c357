/*
 * Creates and binds chat rows for universal card messages. getViewType maps the message type and
 * sender to a view type, and create inflates the matching layout and fills an
 * UniversalCard2Holder. bindView then attaches a click listener and fills the views through
 * setInvitationData or setAIVideoData. Job invitation cards (message type 0) open their action URL
 * through invitationCardClick. AI video cards (type 1) use a left or right layout depending on who
 * sent them.
 */
package com.dortefen.bangjob.common.im.msg.universalcard2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class UniversalCard2ViewGen implements ItemViewGeneator<UnCard2Message, UniversalCard2Holder> {
    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, UnCard2Message message) {
        View convertView = null;
        // The view type decides the layout: 24 for invitations, 31 for a received AI video card,
        // 32 for a self-sent one and -1 otherwise.
        int type = getViewType(message);
        UniversalCard2Holder holder = new UniversalCard2Holder();

        switch (type) {
            case 24:
                convertView = inflater.inflate(R.layout.ganji_chat_left_send_invitation_message, null);
                // 左侧发送被邀请
                holder.jobNameText = convertView.findViewById(R.id.ganji_chat_send_invitation_job_name_text);
                holder.jobSalaryText = convertView.findViewById(R.id.ganji_chat_send_invitation_job_salary_text);
                holder.jobCompanyText = convertView.findViewById(R.id.ganji_chat_send_invitation_job_company_text);
                holder.jobAddressText = convertView.findViewById(R.id.ganji_chat_send_invitation_job_address_text);
                holder.jobWelfareText = convertView.findViewById(R.id.ganji_chat_send_invitation_job_welfare_text);
                holder.contentlayout = convertView.findViewById(R.id.ganji_chat_send_invitation_layout);
                holder.timeText = convertView.findViewById(R.id.ganji_chat_send_invitation_time_text);
                // The invitation layout has no send-failure view, so isSendFailView stays null for
                // type 24.
                holder.headPortrait = convertView.findViewById(R.id.head_portrait);
                break;

            case 31:
            case 32:
                if (type == 32) {
                    convertView = inflater.inflate(R.layout.common_chat_right_send_ai_video_message, null);
                } else {
                    convertView = inflater.inflate(R.layout.common_chat_left_send_ai_video_message, null);
                }
                // 发送ai视频
                holder.cardTitle = convertView.findViewById(R.id.common_chat_send_ai_video_title_text);
                holder.timeText = convertView.findViewById(R.id.common_chat_message_list_time_text);
                holder.headPortrait = convertView.findViewById(R.id.head_portrait);
                holder.isSendFailView = convertView.findViewById(R.id.common_chat_send_fail);
                holder.contentlayout = convertView.findViewById(R.id.common_chat_send_ai_video_layout);
                holder.userName = convertView.findViewById(R.id.common_chat_send_ai_video_name_text);
                holder.userDesc = convertView.findViewById(R.id.common_chat_send_ai_video_desc_text);
                holder.jobTitle = convertView.findViewById(R.id.common_chat_send_ai_video_job_text);
                break;

            default:
                // Unknown types return null before setTag, because convertView would still be null
                // at that point.
                return null;
        }
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(final ChatPage chatPage, UniversalCard2Holder holder, final UnCard2Message message) {
        // Rows without a card payload are left as they are.
        if (message == null || message.getVo() == null) {
            return;
        }
        UniversalCard2Vo vo = message.getVo();
        if (1 == message.getType()) {
            holder.contentlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatPage.context() == null)
                        return;
                }
            });
            setAIVideoData(holder, vo);
        } else if (0 == message.getType()) {
            // 左侧发送被邀请
            holder.contentlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invitationCardClick(chatPage, message);
                }
            });
            setInvitationData(holder, vo);
        }
    }

    public void setInvitationData(UniversalCard2Holder holder, UniversalCard2Vo vo) {
        // Leaves the row untouched if any of these four views is missing, as when the holder came
        // from an AI video layout.
        if (holder.jobNameText == null || holder.jobSalaryText == null || holder.jobCompanyText == null
                || holder.jobWelfareText == null) {
            return;
        }
        //职位名
        if (!TextUtils.isEmpty(vo.card_title)) {
            holder.jobNameText.setVisibility(View.VISIBLE);
            holder.jobNameText.setText(vo.card_title);
        } else {
            holder.jobNameText.setVisibility(View.GONE);
        }

        //薪资
        if (!TextUtils.isEmpty(vo.card_price)) {
            holder.jobSalaryText.setVisibility(View.VISIBLE);
            holder.jobSalaryText.setText(vo.card_price);
        } else {
            holder.jobSalaryText.setVisibility(View.GONE);
        }

        //公司名
        if (!TextUtils.isEmpty(vo.info.company)) {
            holder.jobCompanyText.setVisibility(View.VISIBLE);
            holder.jobCompanyText.setText(vo.info.company);
        } else {
            holder.jobCompanyText.setVisibility(View.GONE);
        }

        //工作地址
        if (!TextUtils.isEmpty(vo.info.dis)) {
            holder.jobAddressText.setVisibility(View.VISIBLE);
            holder.jobAddressText.setText(vo.info.dis);
        } else {
            holder.jobAddressText.setVisibility(View.GONE);
        }

        //福利
        if (vo.card_labels != null && vo.card_labels.length() > 0) {
            holder.jobWelfareText.setVisibility(View.VISIBLE);
            // Labels are joined with a bar separator; see UniversalCard2Vo.getWelfare.
            holder.jobWelfareText.setText(vo.getWelfare());
        } else {
            holder.jobWelfareText.setVisibility(View.GONE);
        }
    }

    /**
     * ai面试卡片赋值
     * @param holder
     * @param vo
     */
    public void setAIVideoData(UniversalCard2Holder holder,UniversalCard2Vo vo) {
        // In this card, card_title carries the user's name, card_price the job and card_labels the
        // description. The card's own heading comes from aiVideoInfo.
        if (holder==null || vo==null || vo.aiVideoInfo==null) {
            return;
        }
        //用户名字
        if (!TextUtils.isEmpty(vo.card_title)) {
            holder.userName.setVisibility(View.VISIBLE);
            holder.userName.setText(vo.card_title);
        }else {
            holder.userName.setVisibility(View.GONE);
        }
        //用户描述
        if (vo.card_labels!=null && vo.card_labels.length()>0) {
            holder.userDesc.setVisibility(View.VISIBLE);
            holder.userDesc.setText(vo.getAiVideoDesc());
        }else {
            holder.userDesc.setVisibility(View.GONE);
        }

        //职位
        if (!TextUtils.isEmpty(vo.card_price)) {
            holder.jobTitle.setVisibility(View.VISIBLE);
            holder.jobTitle.setText(vo.card_price);
        }else {
            holder.jobTitle.setVisibility(View.GONE);
        }

        //card_title
        String cardTitle = vo.aiVideoInfo.card_title;
        if (!TextUtils.isEmpty(vo.aiVideoInfo.card_title)) {
            holder.cardTitle.setVisibility(View.VISIBLE);
            holder.cardTitle.setText(cardTitle);
        }else {
            holder.cardTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the card's action URL in the common web view with the job detail title. It does
     * nothing when the URL is empty.
     */
    public void invitationCardClick(final ChatPage chatPage, UnCard2Message message) {
        if (message == null) {
            return;
        }
        if (message.getVo()==null) {
            return;
        }
        //卡片跳转
        UniversalCard2Vo vo = message.getVo();
        if (vo != null && !StringUtils.isNullOrEmpty(vo.card_action_url)) {
            // A temp parameter holding the current time is appended with "&" if the URL already
            // has a query and with "?" otherwise, so each open requests a distinct URL.
            if (vo.card_action_url.indexOf("?") >= 0) {
                vo.card_action_url = vo.card_action_url + "&temp=" + System.currentTimeMillis();
            } else {
                vo.card_action_url = vo.card_action_url + "?temp=" + System.currentTimeMillis();
            }
            // The stamped URL was stored back in vo, so a second click on the same card sees "?"
            // and adds another stamp, e.g. "a?temp=1" becomes "a?temp=1&temp=2".
            CommonWebViewActivity.startActivity(chatPage.context(), chatPage.context().getString(R.string.job_job_detail_title), vo.card_action_url);
        }
    }

    @Override
    public int getViewType(UnCard2Message message) {
        // -1 covers a null message, a missing card payload and any type other than 0 or 1; create
        // returns null for it.
        UniversalCard2Vo card2Vo = message == null ? null : message.getVo();
        if (message == null || card2Vo == null) {
            return -1;
        }
        switch (message.getType()) {
            // 被邀请
            case 0:
                return 24;
            case 1:
                // Self-sent AI video cards use the right-side layout (32), and received ones use
                // the left-side layout (31).
                if (message.isSelfSendMsg()) {
                    return 32;
                }
                return 31;
            default:
                return -1;
        }
    }
}
