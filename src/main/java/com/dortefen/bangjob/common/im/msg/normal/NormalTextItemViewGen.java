/*
 * Builds and fills chat rows for text messages. getViewType returns TEXT (0) for received messages
 * and TEXT + 1 (1) for sent ones, and create inflates the left or right layout to match. create
 * also stores a NormalTextViewHolder on the view's tag for bindView. bindView hands the message's
 * rich text the page context and the chat partner's data before showing it, so links inside the
 * text can react to taps.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.RichText;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class NormalTextItemViewGen implements ItemViewGeneator<NormalTextMessage, NormalTextViewHolder>{


    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, NormalTextMessage message) {
        View view = null;
        int type = getViewType(message);

        // getViewType returns only 0 or 1, so the branch is always taken.
        if(type == NormalMessage.Type.TEXT || type == NormalMessage.Type.TEXT + 1) {
            if(type == NormalMessage.Type.TEXT) {
                view = inflater.inflate(R.layout.common_chat_left_text_message, null);
            } else {
                view = inflater.inflate(R.layout.common_chat_right_text_message, null);
            }
            NormalTextViewHolder holder = new NormalTextViewHolder(view);
            holder.background = (ViewGroup) view.findViewById(R.id.message_item_background);
            holder.timeText = (TextView) view.findViewById(R.id.common_chat_message_list_time_text);
            holder.textMessageText = (TextView) view.findViewById(R.id.common_chat_message_list_message_text);
            holder.headPortrait = (SimpleDraweeView) view
                    .findViewById(R.id.head_portrait);
            holder.isSendFailView = view.findViewById(R.id.common_chat_send_fail);
            holder.otherShowedStatus = (TextView) view.findViewById(R.id.other_showed_status);

            view.setTag(holder);
        }
        return view;
    }

    @Override
    public void bindView(ChatPage chatPage, NormalTextViewHolder holder, NormalTextMessage message) {
        int type = getViewType(message);
        if(type == NormalMessage.Type.TEXT || type == NormalMessage.Type.TEXT + 1) {
            RichText.MySpannableStringBuilder richText = message.getText();
            if (richText == null){
                // A message without rich text shows an empty bubble instead of the text left over
                // from the row's previous use.
                holder.textMessageText.setText("");
            }else {
                // These setters change the message's own rich-text object on every bind, giving
                // its spans the current page and friend details.
                richText.setContext(chatPage.context());
                richText.setFriendId(chatPage.getFriendInfo().getFriendMB());
                richText.setFriendSource(chatPage.getFriendInfo().getSource());
                // TextView needs LinkMovementMethod before clickable spans in the text respond to
                // taps.
                holder.textMessageText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.textMessageText.setText(richText);
                if (holder.otherShowedStatus != null){
                    // Some layouts may lack this view, hence the null check; it is visible only on
                    // sent (right-side) rows.
                    holder.otherShowedStatus.setVisibility(type == NormalMessage.Type.TEXT+ 1?View.VISIBLE:View.GONE);
                }
            }
        }
    }

    @Override
    public int getViewType(NormalTextMessage message) {
        if(message.isSelfSendMsg()){
            //表示自己发的消息
            return  NormalMessage.Type.TEXT + 1;
        }
        return NormalMessage.Type.TEXT;
    }
}
