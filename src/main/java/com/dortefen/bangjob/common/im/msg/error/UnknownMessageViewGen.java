/*
 * Builds and binds the chat row for UnknownUIMessage. create inflates the left-side text layout,
 * gathers its views into an UnknownItemViewHolder and stores that holder as the view's tag.
 * bindView then sets only the fixed placeholder text.
 */
package com.dortefen.bangjob.common.im.msg.error;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class UnknownMessageViewGen implements ItemViewGeneator<UnknownUIMessage, UnknownItemViewHolder> {

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, UnknownUIMessage UnknownUIMessage) {
        // The same left-side layout is used whether or not the user sent the message; with a null
        // parent, no parent layout params are applied.
        View view = inflater.inflate(R.layout.common_chat_left_text_message, null);
        UnknownItemViewHolder holder = new UnknownItemViewHolder();
        holder.background = (ViewGroup) view.findViewById(R.id.message_item_background);
        holder.timeText = (TextView) view.findViewById(R.id.common_chat_message_list_time_text);
        holder.textMessageText = (TextView) view.findViewById(R.id.common_chat_message_list_message_text);
        holder.headPortrait = (SimpleDraweeView) view.findViewById(R.id.head_portrait);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(ChatPage pg, UnknownItemViewHolder holder, UnknownUIMessage unknownUIMessage) {
        holder.textMessageText.setText(unknownUIMessage.getContent());
    }

    @Override
    public int getViewType(UnknownUIMessage UnknownUIMessage) {
        // Every unsupported message gets this one view type, distinct from the 37 and 38 used by
        // the exchange card.
        return 39;
    }

}
