/*
 * Builds chat rows for text, image, voice and sticker messages from a single holder type. This is
 * the older, deprecated generator. getViewType turns the message's NormalMessage.Type and its
 * sender into a layout code, and create inflates the matching left or right layout. Only the
 * holder fields for that kind of message are looked up; the rest stay null. bindView sets no
 * content, so rows built here keep whatever their layouts define. The pixel box size is cached
 * lazily per instance.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.zlog.page.PageInfo;

@Deprecated
public class NormalItemViewGen implements ItemViewGeneator<NormalMessage, NormalViewHolder>{
	private static final String TAG = "NormalItemViewGen";
	/**
	 * This holds 150dp in pixels, filled on the first resizeImageView call; 0 means not computed.
	 */
	private int imageviewSuitablesize = 0;

	@Override
	public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, NormalMessage message) {
		View view = null;
		int type = getViewType(message);
		// One holder class serves every kind, so the text fields are null on a voice row, and so
		// on.
		NormalViewHolder holder = new NormalViewHolder();
		// Codes come in pairs: even codes are received messages on the left layout, odd codes are
		// sent messages on the right layout; 0 and 1 are text.
		if(type == 0 || type == 1) {//text
			if(type == 0) {
				view = inflater.inflate(R.layout.common_chat_left_text_message, null);
			} else {
				view = inflater.inflate(R.layout.common_chat_right_text_message, null);
			}
			holder.background = (ViewGroup) view.findViewById(R.id.message_item_background);
			holder.timeText = (TextView) view.findViewById(R.id.common_chat_message_list_time_text);
			holder.textMessageText = (TextView) view.findViewById(R.id.common_chat_message_list_message_text);
			holder.headPortrait = (SimpleDraweeView) view
					.findViewById(R.id.head_portrait);
			holder.isSendFailView = view.findViewById(R.id.common_chat_send_fail);
			holder.otherShowedStatus = (TextView) view.findViewById(R.id.other_showed_status);

			view.setTag(holder);
		} else if(type == 4 || type == 5) {//picture
			if(type == 4) {
				view = inflater.inflate(R.layout.common_chat_left_picture_message, null);
			} else {
				view = inflater.inflate(R.layout.common_chat_right_picture_message, null);
			}
			holder.timeText = (TextView) view.findViewById(R.id.common_chat_message_list_time_text);
			holder.pictureContentGroup = (ViewGroup)view.findViewById(R.id.common_chat_item_content);
			holder.pictureImageView = (SimpleDraweeView) view.findViewById(R.id.common_chat_message_list_image_view);
			holder.background = (ViewGroup) view.findViewById(R.id.message_item_background);

			holder.headPortrait = (SimpleDraweeView) view
					.findViewById(R.id.head_portrait);
			holder.isSendFailView = view.findViewById(R.id.common_chat_send_fail);
			holder.otherShowedStatus = (TextView) view.findViewById(R.id.other_showed_status);

			view.setTag(holder);
		} else if(type == 2 || type == 3) {//voice
			if(type == 2) {
				view = inflater.inflate(R.layout.common_chat_left_audio_message, null);
			} else {
				view = inflater.inflate(R.layout.common_chat_right_audio_message, null);
			}
			holder.timeText = (TextView) view.findViewById(R.id.common_chat_message_list_time_text);
			holder.audioContentGroup = (ViewGroup)view.findViewById(R.id.common_chat_item_content);
			holder.audioImageView = (ImageView) view.findViewById(R.id.common_chat_message_list_audio_image_view);
			holder.audioTimeText = (TextView) view.findViewById(R.id.common_chat_message_list_audio_time_text);
			holder.background = (ViewGroup) view.findViewById(R.id.message_item_background);
			holder.headPortrait = (SimpleDraweeView) view
					.findViewById(R.id.head_portrait);
			holder.isSendFailView = view.findViewById(R.id.common_chat_send_fail);
			holder.otherShowedStatus = (TextView) view.findViewById(R.id.other_showed_status);

			view.setTag(holder);
		} else if(type == 14 || type == 15) {//face
			if(type == 14) {
				view = inflater.inflate(R.layout.common_chat_left_face_message, null);
			} else {
				view = inflater.inflate(R.layout.common_chat_right_face_message, null);
			}
			holder.background = (ViewGroup) view.findViewById(R.id.message_item_background);
			holder.timeText = (TextView) view.findViewById(R.id.common_chat_message_list_time_text);
			holder.faceContent = (SimpleDraweeView) view.findViewById(R.id.common_chat_message_list_message_face);
			holder.headPortrait = (SimpleDraweeView) view
					.findViewById(R.id.head_portrait);
			holder.isSendFailView = view.findViewById(R.id.common_chat_send_fail);
			holder.otherShowedStatus = (TextView) view.findViewById(R.id.other_showed_status);
			view.setTag(holder);
		} else {
			// Code -1, an unknown message type, produces no view at all.
			return null;
		}
		return view;
	}

	@Override
	public void bindView(ChatPage chatPage, NormalViewHolder holder, NormalMessage message) {
	}

	@Override
	public int getViewType(NormalMessage message) {
		// The codes differ from the Type constants themselves. For example, a received VOICE
		// message (Type 3) returns 2 and gets the left audio layout, and a sent FACE message (Type
		// 1) returns 15.
		int type = message.getType();
		switch (type) {
			case NormalMessage.Type.TEXT:
				if(message.isSelfSendMsg()) {
					return 1;
				}
				return 0;
			case NormalMessage.Type.IMAGE:
				if(message.isSelfSendMsg()) {
					return 5;
				}
				return 4;
			case NormalMessage.Type.VOICE:
				if(message.isSelfSendMsg()) {
					return 3;
				}
				return 2;
			case NormalMessage.Type.FACE:
				if(message.isSelfSendMsg()) {
					return 15;
				}
				return 14;
			default:
				// Any Type value outside the four constants maps to -1, which create turns into a
				// null view.
				return -1;
		}
	}

	/**
	 * Scales the view so that the image fits into a square of the suitable size.
	 */
	private void resizeImageView(Context context, View view, int width, int height) {
		// This is the same fit-in-a-square scaling as in NormalImageItemViewGen.
		if(imageviewSuitablesize == 0){
			imageviewSuitablesize = DensityUtil.dip2px(context, 150);
		}
		// For example, with a 300px box and a 900x600 image, widthScale is about 0.333 and
		// heightScale is 0.5; the smaller width scale gives 300x200.
		float widthScale = (1.0f * imageviewSuitablesize) / width;
		float heightScale = (1.0f * imageviewSuitablesize) / height;
		int newWidth = 0;
		int newHeight = 0;
		//缩放，宁愿有空隙，也要不变形
		if(Float.compare(heightScale, widthScale) > 0) {
			newWidth = (int) (width * widthScale);
			newHeight = (int) (height * widthScale);
		} else {
			newWidth = (int) (width * heightScale);
			newHeight = (int) (height * heightScale);
		}

		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = newWidth;
		lp.height = newHeight;
		view.setLayoutParams(lp);
	}

	private String getVideoResultPath(NormalMessage message){
		return "";
	}
}
