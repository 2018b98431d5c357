/*
 * Builds and fills the chat row for an invitation card. create inflates a right or left layout
 * depending on whether the message was sent by this user, and caches its views in a
 * SuperJobInviteViewHolder. bindView sets the content and then picks one of three looks from the
 * status: two buttons, an accepted hint or a cancelled hint. Tapping a button asks the chat page
 * to run that button's actionParam. On a true result the status is written to both the UI message
 * and the original message, the original is saved through IMMessageMgr, and the hint replaces the
 * buttons.
 */
package com.dortefen.bangjob.common.im.msg.superJobInvite;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.msg.superJobInvite.SJInviteUIMessage.CardStatus;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * 超级名片
 */
public class SuperJobInviteViewGen implements ItemViewGeneator<SJInviteUIMessage, SuperJobInviteViewHolder> {

    private final String SUPER_JOB_INVITE_CARD = "super_job_invite_card";
    /**
     * Hint text shown in place of the buttons once cardExpirationTime has passed.
     */
    private static final String SJ_CARD_OUT_TIME = "消息卡片已过期";
    /**
     * Set on every bindView. Click listeners read this field when they fire, not when they are
     * attached, so they use the page from the most recent bind.
     */
    private ChatPage mChatPage;

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, ViewGroup parent, SJInviteUIMessage sjInviteUIMessage) {
        View convertView;
        // Self-sent cards use the right layout; others, and a null message, use the left one.
        if (sjInviteUIMessage != null && sjInviteUIMessage.isSelfSendMsg()) {
            convertView = inflater.inflate(R.layout.item_chat_super_job_invite_card_right, null);
        } else {
            convertView = inflater.inflate(R.layout.item_chat_supuer_job_invite_card, null);
        }
        SuperJobInviteViewHolder viewHolder = new SuperJobInviteViewHolder();
        viewHolder.background = (ViewGroup) convertView.findViewById(R.id.rl_background);
        viewHolder.timeText = (TextView) convertView.findViewById(R.id.common_chat_message_list_time_text);
        viewHolder.headPortrait = (SimpleDraweeView) convertView.findViewById(R.id.head_portrait);
        viewHolder.tvMsgContent = (TextView) convertView.findViewById(R.id.tvMsgContent);
        viewHolder.btnLayout = (LinearLayout) convertView.findViewById(R.id.btnLayout);
        viewHolder.btnLeftEvent = (TextView) convertView.findViewById(R.id.btnLeftEvent);
        viewHolder.btnRightEvent = (TextView) convertView.findViewById(R.id.btnRightEvent);
        viewHolder.tvMsgHint = (TextView) convertView.findViewById(R.id.tvMsgHint);
        // The holder is stored as the view's tag so it can be retrieved from the view later.
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public void bindView(ChatPage chatPage, SuperJobInviteViewHolder superJobInviteViewHolder, final SJInviteUIMessage sjInviteUIMessage) {

        // Any null argument skips binding and leaves the row as it was.
        if (chatPage == null || sjInviteUIMessage == null || superJobInviteViewHolder == null) {
            return;
        }
        mChatPage = chatPage;

        // The show event is traced on every bind, but only when the other user's id is known.
        if(sjInviteUIMessage.getOriMsg() != null && sjInviteUIMessage.getOriMsg().getTalkOtherUserInfo() != null && !TextUtils.isEmpty(sjInviteUIMessage.getOriMsg().getTalkOtherUserInfo().mUserId)) {
            ZCMTrace.trace(mChatPage.getPageInfo(), "ZCM_b_sjob_seeker_chatcard_show", sjInviteUIMessage.getOriMsg().getTalkOtherUserInfo().mUserId);
        }

        superJobInviteViewHolder.tvMsgContent.setText(Html.fromHtml(sjInviteUIMessage.content));
        // A null or empty status counts as no_click. An unknown value matches no branch and leaves
        // the button and hint views as they were.
        String mCurrentStatus = sjInviteUIMessage == null || TextUtils.isEmpty(sjInviteUIMessage.mCurrentStatus) ? CardStatus.NO_CLICK_STATUE : sjInviteUIMessage.mCurrentStatus;
        //普通卡片状态
        if (CardStatus.NO_CLICK_STATUE.equals(mCurrentStatus)) {
            setNormalCardStatue(superJobInviteViewHolder, sjInviteUIMessage);
        }
        //按钮2点击状态,接收卡片
        else if (CardStatus.ACCEPT_STATUE.equals(mCurrentStatus)) {
            setAcceptStatue(superJobInviteViewHolder, sjInviteUIMessage);
        }
        //按钮1点击状态，取消卡片事件
        else if (CardStatus.CANCEL_STATUE.equals(mCurrentStatus)) {
            setCancelStatue(superJobInviteViewHolder, sjInviteUIMessage);
        }
    }


    /**
     * 设置接受状态效果
     *
     * @param superJobInviteViewHolder
     * @param sjInviteUIMessage
     */
    private void setAcceptStatue(SuperJobInviteViewHolder superJobInviteViewHolder, SJInviteUIMessage sjInviteUIMessage) {
        // Needs at least two buttons. The hint comes from the second button's clickHint, because
        // the right-hand button is the one that leads to accept; otherwise nothing changes.
        if (sjInviteUIMessage.buttons != null && sjInviteUIMessage.buttons.size() >= 2 && sjInviteUIMessage.buttons.get(1) != null) {
            superJobInviteViewHolder.btnLayout.setVisibility(View.GONE);
            superJobInviteViewHolder.tvMsgHint.setVisibility(View.VISIBLE);
            superJobInviteViewHolder.tvMsgHint.setTextColor(ContextCompat.getColor(mChatPage.context(), R.color.color_ff5d43));
            superJobInviteViewHolder.tvMsgHint.setText(sjInviteUIMessage.buttons.get(1).clickHint);
        }
    }

    /**
     * 设置普通卡片状态
     *
     * @param superJobInviteViewHolder
     * @param message
     */
    private void setNormalCardStatue(SuperJobInviteViewHolder superJobInviteViewHolder, SJInviteUIMessage message) {
        // Fewer than two buttons, or a null in either of the first two slots, leaves the views
        // untouched.
        if (message.buttons == null || message.buttons.size() < 2 || message.buttons.get(0) == null || message.buttons.get(1) == null) {
            return;
        }
        // Both sides are epoch milliseconds; for example, an expiry of 1000 against a current time
        // of 2000 shows the expired hint. A missing cardExpirationTime parses as 0, so such a card
        // shows as expired.
        if (message.cardExpirationTime < System.currentTimeMillis()) {
            superJobInviteViewHolder.btnLayout.setVisibility(View.GONE);
            superJobInviteViewHolder.tvMsgHint.setVisibility(View.VISIBLE);
            superJobInviteViewHolder.tvMsgHint.setTextColor(ContextCompat.getColor(mChatPage.context(), R.color.color_ff8a8782));
            superJobInviteViewHolder.tvMsgHint.setText(SJ_CARD_OUT_TIME);
            return;
        }

        // Both views are set explicitly because this holder may already show a hint from an
        // earlier bind or click.
        superJobInviteViewHolder.btnLayout.setVisibility(View.VISIBLE);
        superJobInviteViewHolder.tvMsgHint.setVisibility(View.GONE);
        superJobInviteViewHolder.btnLeftEvent.setBackgroundResource(R.drawable.bg_gradient_fff4f4_fff9f9_6_radius);
        superJobInviteViewHolder.btnLeftEvent.setTextColor(ContextCompat.getColor(mChatPage.context(), R.color.color_ff5d43));
        superJobInviteViewHolder.btnLeftEvent.setText(message.buttons.get(0).btnText);

        superJobInviteViewHolder.btnRightEvent.setBackgroundResource(R.drawable.bg_gradient_ffff704f_fff9433c_6_radius);
        superJobInviteViewHolder.btnRightEvent.setTextColor(ContextCompat.getColor(mChatPage.context(), R.color.color_ffffffff));
        superJobInviteViewHolder.btnRightEvent.setText(message.buttons.get(1).btnText);

        // The left button is index 0 and leads to cancel; the trace passes 0 as the button index.
        superJobInviteViewHolder.btnLeftEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if(message.getOriMsg() != null && message.getOriMsg().getTalkOtherUserInfo() != null && !TextUtils.isEmpty(message.getOriMsg().getTalkOtherUserInfo().mUserId)) {
                    ZCMTrace.trace(mChatPage.getPageInfo(), "ZCM_b_sjob_seeker_chatcard_click", String.valueOf(0), message.getOriMsg().getTalkOtherUserInfo().mUserId);
                }
                final String actionParam = message.buttons.get(0).actionParam;
                // With no actionParam, the card is cancelled locally at once and no request is
                // made to the chat page.
                if (TextUtils.isEmpty(actionParam)) {
                    // Both copies of the status are set before updateLocalMessage saves the
                    // original message, so the saved message carries the new status.
                    message.mCurrentStatus = CardStatus.CANCEL_STATUE;
                    ((ImSJInviteMessage) message.getOriMsg().getMsgContent()).mCurrentStatus = CardStatus.CANCEL_STATUE;
                    IMMessageMgr.updateLocalMessage(message.getOriMsg());
                    setCancelStatue(superJobInviteViewHolder, message);
                    return;
                }

                // The callback acts only on true. False leaves the buttons showing, so the user
                // can tap again.
                NoNeedOrInterestCB noNeedOrInterestCB = new NoNeedOrInterestCB() {
                    @Override
                    public void NoNeedOrInterestResult(Boolean isResuest) {
                        if (isResuest) {
                            message.mCurrentStatus = CardStatus.CANCEL_STATUE;
                            ((ImSJInviteMessage) message.getOriMsg().getMsgContent()).mCurrentStatus = CardStatus.CANCEL_STATUE;
                            IMMessageMgr.updateLocalMessage(message.getOriMsg());
                            setCancelStatue(superJobInviteViewHolder, message);
                        }
                    }
                };

                // The result arrives only through the callback; this call itself does not change
                // the card.
                mChatPage.requestActionParam(actionParam, noNeedOrInterestCB);
            }
        });

        // The right button is index 1 and leads to accept. Unlike the left button, it always goes
        // through requestActionParam, even when actionParam is empty.
        superJobInviteViewHolder.btnRightEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if(message.getOriMsg() != null && message.getOriMsg().getTalkOtherUserInfo() != null && !TextUtils.isEmpty(message.getOriMsg().getTalkOtherUserInfo().mUserId)) {
                    ZCMTrace.trace(mChatPage.getPageInfo(), "ZCM_b_sjob_seeker_chatcard_click", String.valueOf(1), message.getOriMsg().getTalkOtherUserInfo().mUserId);
                }
                final String actionParam = message.buttons.get(1).actionParam;
                NoNeedOrInterestCB noNeedOrInterestCB = new NoNeedOrInterestCB() {
                    @Override
                    public void NoNeedOrInterestResult(Boolean isResuest) {
                        if (isResuest) {
                            message.mCurrentStatus = CardStatus.ACCEPT_STATUE;
                            ((ImSJInviteMessage) message.getOriMsg().getMsgContent()).mCurrentStatus = CardStatus.ACCEPT_STATUE;
                            IMMessageMgr.updateLocalMessage(message.getOriMsg());
                            setAcceptStatue(superJobInviteViewHolder, message);
                        }
                    }
                };
                mChatPage.requestActionParam(actionParam, noNeedOrInterestCB);
            }
        });
    }

    /**
     * 改变卡片状态
     *
     * @param superJobInviteViewHolder
     * @param sjInviteUIMessage
     */
    private void setCancelStatue(SuperJobInviteViewHolder superJobInviteViewHolder, SJInviteUIMessage sjInviteUIMessage) {
        // The hint comes from the first button's clickHint and needs two buttons, like the other
        // states; otherwise nothing changes.
        if (sjInviteUIMessage.buttons != null && sjInviteUIMessage.buttons.size() >= 2 && sjInviteUIMessage.buttons.get(0) != null) {
            superJobInviteViewHolder.btnLayout.setVisibility(View.GONE);
            superJobInviteViewHolder.tvMsgHint.setVisibility(View.VISIBLE);
            superJobInviteViewHolder.tvMsgHint.setTextColor(ContextCompat.getColor(mChatPage.context(), R.color.color_ff8a8782));
            superJobInviteViewHolder.tvMsgHint.setText(sjInviteUIMessage.buttons.get(0).clickHint);
        }
    }

    @Override
    public int getViewType(SJInviteUIMessage info) {
        // The same value is returned for every message, whichever layout create chose.
        return 46;
    }

    /**
     * 回调请求结果
     */
    public interface NoNeedOrInterestCB {
        /**
         * Called with true to move the card to its new status; false changes nothing.
         */
        void NoNeedOrInterestResult(Boolean isResuest);
    }
}
