package com.dortefen.bangjob.common.im.msg.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.job.activity.CommMapPreviewActivity;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The place row: 6 for an incoming place, 7 for a sent one; a tap shows the place on the map.
 */
public class LocationItemViewGen implements ItemViewGeneator<LocationMessage, LocationItemViewHolder> {

    /**
     * The side of the layout follows isSelfSendMsg, and getViewType below follows it too, so a
     * reused row always has the layout of the right side.
     */
    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, LocationMessage message) {
        View view = inflater.inflate(message.isSelfSendMsg() ? R.layout.common_chat_right_location_message
                : R.layout.common_chat_left_location_message, null);
        LocationItemViewHolder holder = new LocationItemViewHolder();
        holder.background = (ViewGroup) view.findViewById(R.id.message_item_background);
        holder.timeText = (TextView) view.findViewById(R.id.common_chat_message_list_time_text);
        holder.headPortrait = (SimpleDraweeView) view.findViewById(R.id.head_portrait);
        holder.isSendFailView = view.findViewById(R.id.common_chat_send_fail);
        holder.otherShowedStatus = (TextView) view.findViewById(R.id.other_showed_status);
        holder.contentGroup = view.findViewById(R.id.common_chat_item_content);
        holder.addressText = (TextView) view.findViewById(R.id.common_chat_msg_item_map_address_tv);
        view.setTag(holder);
        return view;
    }

    /**
     * The click listener is set again on each bind, so a reused row opens the place of the message
     * it now shows.
     */
    @Override
    public void bindView(final ChatPage chatPage, LocationItemViewHolder holder, final LocationMessage message) {
        holder.addressText.setText(message.getAddress());
        holder.contentGroup.setOnClickListener(v -> CommMapPreviewActivity.startMapPreview(chatPage.context(),
                message.getLatitude(), message.getLongitude(), message.getAddress()));
    }

    /**
     * These two values must stay tied to the layout chosen in create; swapping them would hand a
     * right-side view to a left-side message.
     */
    @Override
    public int getViewType(LocationMessage message) {
        return message.isSelfSendMsg() ? 7 : 6;
    }
}
