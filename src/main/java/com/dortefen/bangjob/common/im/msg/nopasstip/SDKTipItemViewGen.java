/*
 * Builds and fills the chat row for a plain SDK tip. create inflates the prompt layout and keeps
 * the prompt and background views in a holder set as the view's tag. bindView prepares the
 * message's rich tip with the page context and the friend's identity, then shows it in a text view
 * whose links can be tapped. The view type is fixed at 21.
 */
package com.dortefen.bangjob.common.im.msg.nopasstip;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.RichText;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class SDKTipItemViewGen implements ItemViewGeneator<SDKTipMessage,SDKTipItemViewHolder> {
    public SDKTipItemViewGen() {
    }

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater layoutInflater, SDKTipMessage message) {
        View view = layoutInflater.inflate(R.layout.common_chat_message_list_prompt,null);
        SDKTipItemViewHolder holder = new SDKTipItemViewHolder();
        holder.promptText = view.findViewById(R.id.common_chat_message_list_prompt_text);
        holder.background = view.findViewById(R.id.message_item_background);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(ChatPage page, SDKTipItemViewHolder holder, SDKTipMessage message) {
        // The movement method lets spans in the tip text receive taps.
        holder.promptText.setMovementMethod(LinkMovementMethod.getInstance());
        RichText.MySpannableStringBuilder spannableStringBuilder = message.getTip();
        // getTip is used without a null check, so the message must arrive with its tip set, as
        // SDKTipMessageConverter does.
        spannableStringBuilder.setContext(page.context());
        spannableStringBuilder.setFriendId(page.getFriendInfo().getFriendMB());
        spannableStringBuilder.setFriendSource(page.getFriendInfo().getSource());
        holder.promptText.setText(spannableStringBuilder);
    }

    @Override
    public int getViewType(SDKTipMessage sdkTipMessage) {
        return 21;
    }
}
