/*
 * Built-in rule for whether an IM message's attached invitation should be shown. The public
 * shouldShowTalk parses the ext string via ReferParser into a ReferBean. The private overload then
 * requires a recruitment message, identified by root category 574/577 or biz_line zhaopin,
 * together with an allowed biz_mode and a chat id different from b_chatid. Empty input, a parse
 * failure and unexpected exceptions all resolve to showing the message. A missing invitation,
 * msgType 9999 or no category information hides it.
 */
package com.dortefen.bangjob.filter;

import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;

import java.util.Objects;

import org.json.JSONException;

/**
 * Desc: im消息过滤器
 *
 */
public class ImMsgFilter {


    // biz_mode 为空或为 normal / bosscircle / chinahr 时展示
    private static boolean filterMCY(ReferBean.InvitationBean invitation) {
        // Example: biz_mode "chinahr" shows and "other" hides, while an absent CateExtra or an
        // empty biz_mode shows.
        boolean shouldShow = true;
        if (invitation.getCateExtra() != null && !TextUtils.isEmpty(invitation.getCateExtra().getBiz_mode())) {
            shouldShow = Objects.equals(invitation.getCateExtra().getBiz_mode(), ReferBean.InvitationBean.CateExtra.NORMAL)
                    || Objects.equals(invitation.getCateExtra().getBiz_mode(), ReferBean.InvitationBean.CateExtra.BOSSCIRCLE)
                    || Objects.equals(invitation.getCateExtra().getBiz_mode(), ReferBean.InvitationBean.CateExtra.CHINAHR);
        }
        return shouldShow;
    }

    /**
     * 比较当前会话id 与消息中的 b_chatid。
     *
     * @param currentChatId 当前会话id
     * @param invitation    当前商详数据
     * @return 当前会话id 为空、无扩展信息或与 b_chatid 不同时为 true
     */
    public static boolean isCurrentRecruitMsg(String currentChatId, ReferBean.InvitationBean invitation) {
        // Example: currentChatId "abc" with b_chatid "abc" gives false, while b_chatid "xyz" gives
        // true.
        boolean result = true;
        if (!TextUtils.isEmpty(currentChatId) && invitation.getCateExtra() != null) {
            result = !Objects.equals(currentChatId, invitation.getCateExtra().getB_chatid());
        }
        return result;

    }

    /**
     * 判断当前消息的业务线是否为招聘
     *
     * @param invitation 当前商详数据
     * @return 当前商详数据，是否属于招聘业务
     */
    public static boolean isRecruitMsgByBizLine(ReferBean.InvitationBean invitation) {
        if (invitation.getCateExtra() == null) {
            return false;
        }
        return Objects.equals(invitation.getCateExtra().getBiz_line(), ReferBean.InvitationBean.CateExtra.BIZ_LINE);
    }

    /**
     * 判断当前消息是否属于招聘消息，通过rootcateid.
     *
     * @param invitation 当前商详数据
     * @return 当前商详数据，是否属于招聘业务
     */
    public static boolean isRecruitMsgByRootCateId(ReferBean.InvitationBean invitation) {
        return Objects.equals(invitation.getRootcateid(), ReferBean.InvitationBean.RECRUIT_ID_ONE)
                || Objects.equals(invitation.getRootcateid(), ReferBean.InvitationBean.RECRUIT_ID_TWO);
    }

    /**
     * A null referBean means parsing failed or produced nothing, and the message is shown.
     */
    private static boolean shouldShowTalk(ReferBean referBean, String currentChatId, int msgType) {
        if (referBean == null) {
            return true;
        }
        try {
            ReferBean.InvitationBean invitation = referBean.getInvitation();
            if (invitation == null) {
                return false;
            }
            invitation = referBean.getInvitation();
            if (msgType == 9999) {
                // 消息类型为 9999 时不展示。
                return false;
            } else if (TextUtils.isEmpty(invitation.getRootcateid()) && (invitation.getCateExtra() == null || TextUtils.isEmpty(invitation.getCateExtra().getBiz_line()))) {
                // Neither a root category id nor a biz_line is present, so the message cannot be
                // classified and is hidden.
                return false;
            }
            // Example: rootcateid "574" with no CateExtra passes all three checks for any chat id,
            // because the last two default to true without extra data.
            boolean result = (isRecruitMsgByRootCateId(invitation) || isRecruitMsgByBizLine(invitation)) && filterMCY(invitation) && isCurrentRecruitMsg(currentChatId, invitation);
            if (!result) {
                LogProxy.d("ImMsgFilter filter result ", referBean.toString());

            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Any runtime error while evaluating defaults to showing the message.
            return true;
        }


    }

    public static boolean shouldShowTalk(String extStr, String chatId, int msgType) {
        if (TextUtils.isEmpty(extStr)) {
            return true;
        }
        ReferBean referBean = null;
        try {
            // Only the second element of the parser's pair is used; a JSONException leaves
            // referBean null, which the overload treats as show.
            referBean = ReferParser.parser(extStr).second;
        } catch (JSONException e) {
            LogProxy.e("shouldShowTalk parse error", e.toString());
        }
        return shouldShowTalk(referBean, chatId, msgType);
    }
}
