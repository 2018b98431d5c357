/*
 * Builds and fills the chat list row for an AI interview room card. create inflates the layout,
 * keeps the child views in a holder set as the view's tag, and logs a show event; bindView then
 * parses the message's JSON content into a ContentVo, fills cover, title and subtitle, and wires
 * the two click targets. Both click paths act only when the page context is a ChatActivity: they
 * remove the current friend's entry from the shared data source, log a click event and open the AI
 * video player, and they differ only in the boolean flag passed last.
 */
package com.dortefen.bangjob.common.im.msg.aiinterroom;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMChatDataSource;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.view.ChatActivity;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.view.helper.AIVideoPlayerHelper;

public class AIInterRoomItemViewGen implements ItemViewGeneator<AIInterRoomMessage, AIInterRommItemViewHolder> {

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater factory, AIInterRoomMessage msg) {
        // Inflated without a parent, so the row comes back unattached for the caller to place.
        View view = factory.inflate(R.layout.common_ai_inter_room_card_list_item_layout, null);
        AIInterRommItemViewHolder holder = new AIInterRommItemViewHolder();

        holder.layoutContent = view.findViewById(R.id.common_ai_inter_room_card_layout);
        holder.imgCover = (SimpleDraweeView) view.findViewById(R.id.common_ai_inter_room_card_img_cover);
        holder.btnChangeText = (IMButton) view.findViewById(R.id.common_ai_inter_room_card_change_btn);
        holder.tvName = (TextView) view.findViewById(R.id.common_ai_inter_room_card_txt_name);
        holder.tvInfo = (TextView) view.findViewById(R.id.common_ai_inter_room_card_txt_info);
        holder.imgPlay = (ImageView) view.findViewById(R.id.common_ai_inter_room_card_img_play);

        // Keeping the holder as the tag keeps the looked-up child views with the row, so bindView
        // can use them without searching the layout again.
        view.setTag(holder);

        // Logged when a row is built rather than in bindView, so binding an existing row again
        // does not log another show event.
        ZCMTrace.trace(pageInfo, "bjob_ai_inter_room_im_card_show");
        return view;
    }

    @Override
    public void bindView(final ChatPage chatPage, AIInterRommItemViewHolder holder, final AIInterRoomMessage data) {
        // For example, content {"title":"T","showPlayIcon":1} sets the name to T, leaves cover and
        // subtitle as they are, and shows the play icon.
        ContentVo contentVo = JsonUtils.getDataFromJson(data.getContent(), ContentVo.class);
        // An empty or missing field leaves the view's current image or text untouched rather than
        // clearing it.
        if (!StringUtils.isEmpty(contentVo.imageUrl)) {
            holder.imgCover.setImageURI(Uri.parse(contentVo.imageUrl));
        }
        if (!StringUtils.isEmpty(contentVo.title)) {
            holder.tvName.setText(contentVo.title);
        }
        if (!StringUtils.isEmpty(contentVo.subTitle)) {
            holder.tvInfo.setText(contentVo.subTitle);
        }

        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatPage.context() instanceof ChatActivity) {
                    // The entry for this friend is removed before the player opens.
                    IMChatDataSource.INSTANCE.removeAiInterList(chatPage.getFriendInfo().getFriendMB());

                    ZCMTrace.trace(chatPage.getPageInfo(), "bjob_ai_inter_room_im_card_click");
                    AIVideoPlayerHelper.startAIVideoPlayHelper(data.getDeliverid(), (ChatActivity) chatPage.context(), false);
                }
            }
        });
        // Returning false leaves the long press unconsumed, so it is not treated as handled here.
        holder.layoutContent.setOnLongClickListener(v -> false);

        holder.btnChangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatPage.context() instanceof ChatActivity) {
                    ZCMTrace.trace(chatPage.getPageInfo(), "bjob_ai_interview_card_click_to_word");

                    // Same steps as a tap on the card, except the click event name and the true
                    // flag passed to the player.
                    IMChatDataSource.INSTANCE.removeAiInterList(chatPage.getFriendInfo().getFriendMB());

                    AIVideoPlayerHelper.startAIVideoPlayHelper(data.getDeliverid(), (ChatActivity) chatPage.context(), true);
                }
            }
        });

        // Only the exact value 1 shows the icon; any other value, including the default 0 when the
        // key is absent, hides it.
        if (contentVo.showPlayIcon == 1) {
            holder.imgPlay.setVisibility(View.VISIBLE);
        }else {
            holder.imgPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewType(AIInterRoomMessage msg) {
        // Every message gets the same type, so all these cards share one row layout.
        return 33;
    }
}
