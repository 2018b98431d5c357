/*
 * Builds and binds the chat row for a recalled message. The recall notice is rewritten to say who
 * recalled it, and while re-editing is allowed a tappable "重新编辑" link is appended. Tapping the
 * link hands the recalled text back to the chat page, and a countdown timer on the holder later
 * swaps the row back to plain text. bindView stores the chat page first, then builds the text
 * through editModifyMsg and extractRevokeMessage, then starts the timer and sets the text.
 */
package com.dortefen.bangjob.common.im.msg.recall;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.gmacs.msg.data.IMModifyMsg;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.operations.utils.DateUtil;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.lang.ref.WeakReference;

public class RecallItemViewGen implements ItemViewGeneator<RecallEditMessage, RecallViewHolder> {

    private ChatPage mChatPage;

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater layoutInflater, RecallEditMessage msg) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied to a
        // parent here.
        View convertView = layoutInflater.inflate(R.layout.layout_im_recall_msg, null);
        RecallViewHolder holder = new RecallViewHolder();
        holder.timeText = (TextView) convertView.findViewById(R.id.common_chat_message_list_time_text);
        holder.textMessageText = (IMTextView) convertView.findViewById(R.id.tv_content);
        // LinkMovementMethod is what lets the ClickableSpan added later receive taps; without it
        // the link would show but do nothing.
        holder.textMessageText.setMovementMethod(LinkMovementMethod.getInstance());
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(ChatPage chatPage, RecallViewHolder holder, RecallEditMessage data) {
        // Must be stored before editModifyMsg runs, because extractRevokeMessage passes mChatPage
        // into the click span.
        mChatPage = chatPage;
        IMTrace.trace(chatPage.getPageInfo(), "zcm_chat_message_revoke_reedit_tip_show");
        editModifyMsg(data);
        // Time left in the re-edit window, measured from the original message's update time; for
        // example an update 60000 ms ago gives 240000 - 60000 = 180000 ms, while an update over
        // four minutes ago gives zero or less and no timer starts.
        long showTime = RecallEditMessage.REVOKE_EDIT_MSG_MAX_TIME - (DateUtil.getNowMills() - data.getOriMsg().mMsgUpdateTime);
        // Cancelling first stops a timer from an earlier bind from later writing another message's
        // plain text into this holder.
        if (holder.mRecallCountDownTimer != null) {
            holder.mRecallCountDownTimer.cancel();
        }
        if (showTime > 0) {
            // Interval equals the duration, so the timer exists only to fire onFinish once the
            // window closes.
            holder.mRecallCountDownTimer = new RecallViewHolder.RecallCountDownTimer(showTime, showTime);
            holder.mRecallCountDownTimer.setHolderWeakReference(holder, data);
            holder.mRecallCountDownTimer.start();
        }
        // Sets the text built by editModifyMsg; the timer only replaces it later.
        holder.textMessageText.setText(data.getSpannableString());
    }


    /**
     * Rewrites the recall notice, stores the plain result as the fallback text, and, while
     * showReEditStatus holds, appends a space and the clickable re-edit link. It returns without
     * changes when there is no modify record.
     */
    private void editModifyMsg(RecallEditMessage extraItem) {
        if (extraItem.getIMModifyMsg() == null) {
            return;
        }
        IMModifyMsg imModifyMessage = extraItem.getIMModifyMsg();
        String selfUserName = extraItem.getOriMsg().isSentBySelf ? "您" : "对方";
        String replacedMessageText = imModifyMessage.getPlainText();
        if (!TextUtils.isEmpty(replacedMessageText)) {
            //名称替换， 代表可以替换 名称（名称认定规则， 撤回的人名 出现在短串）
            if (imModifyMessage.canReplaceName()) {
                // replaceStart and replaceEnd must lie within the plain text or substring throws;
                // every occurrence of the cut-out name is then replaced, not only the first. For
                // example "X撤回一条消息" with range 0 to 1 and a self-sent original becomes "您撤回了一条消息".
                String originStr = replacedMessageText.substring(imModifyMessage.replaceStart, imModifyMessage.replaceEnd);
                replacedMessageText = replacedMessageText.replace(originStr, selfUserName);

                //ucm短串 可能存在“撤回一条”. 加工后改为“撤回了一条”
                if (replacedMessageText.contains("撤回一条")) {
                    replacedMessageText = replacedMessageText.replace("撤回一条", "撤回了一条");
                }
            }
        }
        imModifyMessage.spannableString = new SpannableStringBuilder(replacedMessageText);
        extraItem.setWithNoEditText(replacedMessageText);

        //需要显示重新编辑提示
        if (extraItem.showReEditStatus()) {
            imModifyMessage.spannableString.append(" ");
            // The span carries replacedMessageText from the modify record, and that text is what
            // the click hands back for re-editing.
            extractRevokeMessage(imModifyMessage.spannableString, "重新编辑", imModifyMessage.replacedMessageText);
        }
        extraItem.setSpannableString(imModifyMessage.spannableString);
    }

    /**
     * Appends content to textContent and covers exactly the appended characters with a ClickSpan.
     * It does nothing when data or textContent is null or empty. For example, text of length 9
     * plus the four-character link gets a span from 9 to 13, and EXCLUSIVE_EXCLUSIVE keeps later
     * appends outside the link.
     */
    private void extractRevokeMessage(SpannableStringBuilder textContent, String content,
                                      CharSequence data) {
        if (data == null || data.length() == 0) {
            return;
        }
        if (textContent == null || textContent.length() == 0) {
            return;
        }
        int start = textContent.length();
        if (!TextUtils.isEmpty(content)) {
            textContent.append(content);
        }
        int end = textContent.length();
        textContent.setSpan(new ClickSpan(data, mChatPage), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Holds the chat page weakly, so the span stored on the message does not keep the page alive;
     * a tap after the page is collected is ignored.
     */
    private static class ClickSpan extends ClickableSpan {
        WeakReference<ChatPage> listenerWeakReference;
        CharSequence oldData;

        ClickSpan(CharSequence data,
                  ChatPage listener) {
            listenerWeakReference = new WeakReference<>(listener);
            oldData = data;
        }

        @Override
        public void onClick(View view) {
            ChatPage listener = listenerWeakReference.get();
            if (listener != null) {
                listener.reEditMsg(oldData.toString());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in a fixed color with no underline.
            ds.setColor(Color.parseColor("#FF704F"));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public int getViewType(RecallEditMessage extraItem) {
        // The same fixed view type is returned for every recall message, whatever its content.
        return 41;
    }
}
