/*
 * Builds and binds the chat row for an interest card with two buttons. create inflates the layout
 * and caches its views in a SuitableViewHolder set as the view's tag. bindView fills the texts,
 * logs a show event and picks one of three looks from mCurrentStatus. In the unclicked look the
 * left button asks the chat page to run the card's dynamic action and marks the card unsuitable on
 * success, while the right button marks it agreed and may send a preset text. Both paths save the
 * new status to the view model and the stored original message.
 */
package com.dortefen.bangjob.common.im.msg.suitable;

import android.content.Context;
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
import com.dortefen.bangjob.operations.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class SuitableGen implements ItemViewGeneator<SuitableMsg, SuitableViewHolder> {

    /**
     * Chat page from the most recent bindView call, shared by every row this generator binds; the
     * state helpers and click handlers read it, so bindView must run first.
     */
    private ChatPage mChatPage;

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater layoutInflater, ViewGroup viewGroup, SuitableMsg message) {
        View view = layoutInflater.inflate(R.layout.item_chat_like_card, viewGroup, false);

        SuitableViewHolder holder = new SuitableViewHolder();
        holder.tvMsgContent = view.findViewById(R.id.tvMsgContent);
        holder.tvIllustrate = view.findViewById(R.id.tv_illustrate);
        holder.btnLayout = view.findViewById(R.id.btnLayout);
        holder.btnLeftEvent = view.findViewById(R.id.btnLeftEvent);
        holder.btnRightEvent = view.findViewById(R.id.btnRightEvent);
        holder.tvMsgHint = view.findViewById(R.id.tvMsgHint);
        holder.headPortrait = view.findViewById(R.id.head_portrait);
        holder.timeText = view.findViewById(R.id.common_chat_message_list_time_text);
        holder.background = view.findViewById(R.id.rl_background);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(ChatPage chatPage, SuitableViewHolder holder, SuitableMsg message) {
        if (message == null) {
            return;
        }

        holder.tvMsgContent.setText(message.title);

        holder.tvIllustrate.setText(message.subTitle);
        // Made visible on every bind; the status dispatch below runs afterwards, so
        // setDisagreeState can still hide it for unsuitable cards.
        holder.tvIllustrate.setVisibility(View.VISIBLE);

        mChatPage = chatPage;
        // Logged on every bind, not once per card.
        ZCMTrace.trace(chatPage.getPageInfo(), "zcm_conversation_interest_card_show");

        // A status other than the three constants matches no branch and leaves the buttons and
        // hint as they were.
        if (message.mCurrentStatus == SuitableMsg.CardStatus.UN_CLICK) {
            setNormalState(holder, message);
        } else if (message.mCurrentStatus == SuitableMsg.CardStatus.AGREE) {
            setAgreeState(holder, message);
        } else if (message.mCurrentStatus == SuitableMsg.CardStatus.DISAGREE) {
            setDisagreeState(holder);
        }

    }

    /**
     * Unsuitable look: buttons and subtitle hidden, only the fixed hint text shown. Reached from
     * bindView or from the left button's success callback.
     */
    private void setDisagreeState(SuitableViewHolder holder) {
        holder.btnLayout.setVisibility(View.GONE);
        holder.tvIllustrate.setVisibility(View.GONE);
        holder.tvMsgHint.setVisibility(View.VISIBLE);
        holder.tvMsgHint.setText(R.string.has_marked_inappropriate);
    }

    /**
     * Agreed look: both buttons stay visible but turn grey, and their listeners are cleared so
     * further taps do nothing. With fewer than two items, or a null one among the first two, only
     * the visibility changes.
     */
    private void setAgreeState(SuitableViewHolder holder, SuitableMsg message) {
        holder.btnLayout.setVisibility(View.VISIBLE);
        holder.tvMsgHint.setVisibility(View.GONE);

        if (message.items != null && message.items.size() >= 2 && message.items.get(0) != null
                && message.items.get(1) != null) {
            holder.btnLeftEvent.setText(message.items.get(0).btnText);
            holder.btnRightEvent.setText(message.items.get(1).btnText);

            holder.btnLeftEvent.setBackgroundResource(R.drawable.bg_gradient_99efefef_00f5f5f5_6_radius);
            holder.btnLeftEvent.setTextColor(ContextCompat.getColor(mChatPage.context(), R.color.color_ff8a8782));

            holder.btnRightEvent.setBackgroundResource(R.drawable.bg_gradient_ffd6d6d6_ffc3c3c3_6_radius);
            holder.btnRightEvent.setTextColor(ContextCompat.getColor(mChatPage.context(), R.color.color_ffffffff));

            holder.btnLeftEvent.setOnClickListener(null);
            holder.btnRightEvent.setOnClickListener(null);
        }
    }


    /**
     * Unclicked look: colored buttons labelled from items 0 and 1, each with its own listener. The
     * buttons are set up only when at least two non-null items exist; otherwise their texts,
     * colors and listeners stay unchanged.
     */
    private void setNormalState(SuitableViewHolder holder, SuitableMsg message) {
        holder.btnLayout.setVisibility(View.VISIBLE);
        holder.tvMsgHint.setVisibility(View.GONE);

        if (message.items != null && message.items.size() >= 2 && message.items.get(0) != null
                && message.items.get(1) != null) {
            holder.btnLeftEvent.setBackgroundResource(R.drawable.bg_gradient_fff4f4_fff9f9_6_radius);
            holder.btnLeftEvent.setTextColor(ContextCompat.getColor(mChatPage.context(), R.color.color_ff5d43));

            holder.btnRightEvent.setBackgroundResource(R.drawable.bg_gradient_ffff704f_fff9433c_6_radius);
            holder.btnRightEvent.setTextColor(ContextCompat.getColor(mChatPage.context(), R.color.color_ffffffff));

            holder.btnLeftEvent.setText(message.items.get(0).btnText);
            holder.btnRightEvent.setText(message.items.get(1).btnText);

            holder.btnLeftEvent.setOnClickListener(v -> {
                // The handler acts only while the original IM message still carries a
                // SuitableMessage, because that object's status is updated below.
                if (message.getOriMsg() != null && message.getOriMsg().getMsgContent() instanceof SuitableMessage) {
                    String dynamicAction = message.items.get(0).dynamicAction;
                    // With no action to request the tap does nothing, not even the click event.
                    if (TextUtils.isEmpty(dynamicAction)) {
                        return;
                    }
                    ZCMTrace.trace(mChatPage.getPageInfo(), "zcm_conversation_interest_card_unfit_click");

                    // The status changes only when the page reports success; on failure the card
                    // keeps its unclicked look and listeners, so it can be tapped again.
                    mChatPage.requestDynamicAction(dynamicAction, status -> {
                        if (status) {
                            // Both the view model and the original content are updated because the
                            // converter copied the status as an int; updateLocalMessage then saves
                            // the original message.
                            message.mCurrentStatus = SuitableMsg.CardStatus.DISAGREE;
                            ((SuitableMessage) message.getOriMsg().getMsgContent()).mCurrentStatus =  SuitableMsg.CardStatus.DISAGREE;
                            IMMessageMgr.updateLocalMessage(message.getOriMsg());
                            setDisagreeState(holder);
                        }
                    });
                }
            });
            holder.btnRightEvent.setOnClickListener(v -> {
                if (message.getOriMsg() != null && message.getOriMsg().getMsgContent() instanceof SuitableMessage) {
                    ZCMTrace.trace(mChatPage.getPageInfo(), "zcm_conversation_interest_card_chat_click");

                    // Unlike the left button, agreeing needs no request: the status is set and
                    // saved at once, and the card turns grey before any text is sent.
                    message.mCurrentStatus = SuitableMsg.CardStatus.AGREE;
                    ((SuitableMessage) message.getOriMsg().getMsgContent()).mCurrentStatus =  SuitableMsg.CardStatus.AGREE;
                    IMMessageMgr.updateLocalMessage(message.getOriMsg());

                    setAgreeState(holder, message);

                    String sendText = message.sendText;
                    // The preset text goes to the current friend only when it is non-empty; for
                    // example, an empty sendText marks the card agreed without sending anything.
                    if (!StringUtils.isNullOrEmpty(sendText)) {
                        FriendInfo friendInfo = mChatPage.getFriendInfo();
                        IMMessageMgr.sendIMTextMsg(sendText, friendInfo.getFriendMB(), friendInfo.getRefer(), friendInfo.getSource());
                    }
                }
            });
        }
    }

    @Override
    public int getViewType(SuitableMsg message) {
        // Every interest card reports this one fixed view type.
        return 42;
    }

    /**
     * Single-method callback whose boxed Boolean result may also be null.
     */
    public interface DisAgreeCallBack {
        void disAgreeResult(Boolean result);
    }
}
