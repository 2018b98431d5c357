package com.dortefen.bangjob.common.im.msg.invitationtip;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.msg.tip.TipItemViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * The invitation tip row, drawn as the chat's prompt line.
 */
public class InviTipItemViewGen implements ItemViewGeneator<InviTipMessage, TipItemViewHolder> {

    /**
     * Inflated without a parent; the holder goes into the view's tag so the chat list can bind a
     * reused row again without looking the views up.
     */
    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, InviTipMessage message) {
        View convertView = inflater.inflate(R.layout.common_chat_message_list_prompt, null);
        TipItemViewHolder holder = new TipItemViewHolder();
        holder.promptText = convertView.findViewById(R.id.common_chat_message_list_prompt_text);
        holder.background = convertView.findViewById(R.id.message_item_background);
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * An empty or null tip clears the line, so a reused row never keeps the previous tip.
     */
    @Override
    public void bindView(ChatPage chatPage, TipItemViewHolder holder, InviTipMessage message) {
        String tip = message.getTip();
        holder.promptText.setText(TextUtils.isEmpty(tip) ? "" : Html.fromHtml(tip));
    }

    /**
     * Every invitation tip has this one type, so all of them share the prompt layout; the number
     * must stay below ChatAdapter's view type count of 48.
     */
    @Override
    public int getViewType(InviTipMessage message) {
        return 36;
    }
}
