/*
 * Builds and fills the chat list row for an AI recruiting assistant tip. create inflates the row
 * layout, gathers its prompt, background, icon, intro and link views into a new holder, and stores
 * that holder as the view's tag. bindView later fills the holder from an AiHrTipMessage and the
 * current ChatPage. The link text keeps the message's link key as its tag, and a tap hands that
 * key to the router as a chat route and records a trace event. getViewType returns the fixed type
 * 26.
 */
package com.dortefen.bangjob.common.im.msg.nopasstip;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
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
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class AiHrTipItemViewGen implements ItemViewGeneator<AiHrTipMessage, AiHrTipItemViewHolder> {
    public AiHrTipItemViewGen() {
    }

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater layoutInflater, AiHrTipMessage message) {
        // With a null parent, the layout params of the root in the layout file are not resolved
        // against any parent here.
        View view = layoutInflater.inflate(R.layout.common_chat_message_list_ai_hr_tip, null);
        AiHrTipItemViewHolder holder = new AiHrTipItemViewHolder();
        holder.promptText = view.findViewById(R.id.common_chat_message_list_tip_text);
        holder.background = view.findViewById(R.id.message_item_background);
        holder.icon = view.findViewById(R.id.common_icon);
        holder.introText = view.findViewById(R.id.ai_hr_intro_text);
        holder.introLinkText = view.findViewById(R.id.ai_hr_link_text);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(final ChatPage page, AiHrTipItemViewHolder holder, AiHrTipMessage message) {
        // The link movement method makes clickable spans inside the rich tip text react to taps.
        holder.promptText.setMovementMethod(LinkMovementMethod.getInstance());
        RichText.MySpannableStringBuilder spannableStringBuilder = message.getTip();
        // The builder is the message's own instance, so each bind sets the page context and the
        // friend's id and source on it before it is shown.
        spannableStringBuilder.setContext(page.context());
        spannableStringBuilder.setFriendId(page.getFriendInfo().getFriendMB());
        spannableStringBuilder.setFriendSource(page.getFriendInfo().getSource());

        holder.promptText.setText(spannableStringBuilder);
        // For a null or empty icon string the icon view is not touched and keeps whatever image it
        // already shows.
        if (!TextUtils.isEmpty(message.getIcon())) {
            holder.icon.setImageURI(Uri.parse(message.getIcon()));
        }
        holder.introText.setText(message.getContent());
        holder.introLinkText.setText(message.getLinktext());
        // The key travels in the view tag, so the click listener reads the value bound last, at
        // the moment of the click.
        holder.introLinkText.setTag(message.getLinkkey());
        holder.introLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Only a null tag skips routing and tracing; an empty key string is not null and
                // still goes to the router.
                if (v.getTag() != null) {
                    String url = v.getTag().toString();
                    RouterManager.getInstance().handRouter(v.getContext(), url, RouterType.CHAT);
                    ZCMTrace.trace(page.getPageInfo(), "job_im_aihr_desc_tip_click");
                }
            }
        });
    }

    @Override
    public int getViewType(AiHrTipMessage message) {
        // This constant sets the row type apart from the others, such as 21 for plain SDK tips.
        return 26;
    }
}
