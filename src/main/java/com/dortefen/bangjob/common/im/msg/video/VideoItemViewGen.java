/*
 * Builds and fills the chat-list row for a video call record. create picks the right-hand layout
 * for messages the user sent and the left-hand one otherwise, gathers the row's child views into a
 * VideoViewHolder set as the view's tag, and bindView later writes the tip text and attaches a
 * click handler. getViewType gives each side its own type number.
 */
package com.dortefen.bangjob.common.im.msg.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class VideoItemViewGen implements ItemViewGeneator<VideoMessage, VideoViewHolder> {

	private Context mContext;

	@Override
	public View create(PageInfo curPageInfo, Context context,
			LayoutInflater inflater, VideoMessage msg) {
		this.mContext = context;
		VideoViewHolder holder = new VideoViewHolder();
		View view;
		// The sent/received split here must match the one in getViewType, so that each type number
		// maps to exactly one layout.
		if (msg.isSelfSendMsg()) {
			view = inflater.inflate(R.layout.common_chat_right_video_message,
					null);
		} else {
			view = inflater.inflate(R.layout.common_chat_left_video_message,
					null);
		}

		holder.background = (ViewGroup) view
				.findViewById(R.id.message_item_background);
		holder.timeText = (TextView) view
				.findViewById(R.id.common_chat_message_list_time_text);
		holder.textMessageText = (TextView) view
				.findViewById(R.id.common_chat_message_list_message_text);
		holder.headPortrait = (SimpleDraweeView) view
				.findViewById(R.id.head_portrait);
		holder.isSendFailView = view
				.findViewById(R.id.common_chat_send_fail);
		holder.clickArea = view.findViewById(R.id.common_chat_message_list_click_area);
		holder.otherShowedStatus = (TextView) view.findViewById(R.id.other_showed_status);
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(final ChatPage chatPage, VideoViewHolder holder,
			VideoMessage msg) {
		holder.textMessageText.setText(msg.getTip());
		// Friend info is read from chatPage at click time, not at bind time. It is handed to
		// IMChatHelper.openVideoOnChatPage, and a trace event is logged afterwards.
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FriendInfo friendInfo = chatPage.getFriendInfo();
				IMChatHelper.openVideoOnChatPage(chatPage, friendInfo);
				IMTrace.trace(chatPage.getPageInfo(), "bjob_chat_video_msg_click");
			}
		};
		// One listener serves both the text and the wider click area, so a tap on either behaves
		// the same.
		holder.textMessageText.setOnClickListener(clickListener);
		holder.clickArea.setOnClickListener(clickListener);
	}

	@Override
	public int getViewType(VideoMessage msg) {
		if (msg.isSelfSendMsg()) {
			return 20;
		}
		return 19;
	}

}
