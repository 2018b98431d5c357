/*
 * Builds and fills chat-list rows for image messages. getViewType picks the code: 5 for a message
 * the user sent, 4 for one received. create inflates the matching right or left layout and stores
 * a NormalImageViewHolder as the view's tag, so create must run before bindView for a given row.
 * bindView sizes the image box, loads the picture and makes a tap open a full-screen viewer. A box
 * size in pixels is cached in an instance field on first use and shared by every later bind.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.chat.ImChatPageActivity;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.view.ChatActivity;
import com.dortefen.bangjob.common.view.component.IMLocalImageView;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;

public class NormalImageItemViewGen implements ItemViewGeneator<NormalImageMessage, NormalImageViewHolder>{
	private static final String TAG = "NormalImageItemViewGen";
	/**
	 * Pixel size of 150dp, computed lazily by resizeImageView from the first context it receives
	 * and reused afterwards; 0 means not computed yet.
	 */
	private int imageviewSuitablesize = 0;

	@Override
	public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, NormalImageMessage message) {
		View view = null;
		int type = getViewType(message);
		// getViewType only ever returns 4 or 5, so this branch is always taken; 4 selects the left
		// layout and 5 the right one.
		if(type == 4 || type == 5) {//picture
			if(type == 4) {
				view = inflater.inflate(R.layout.common_chat_left_picture_message, null);
			} else {
				view = inflater.inflate(R.layout.common_chat_right_picture_message, null);
			}
			NormalImageViewHolder holder = new NormalImageViewHolder(view);
			holder.timeText = (TextView) view.findViewById(R.id.common_chat_message_list_time_text);
			holder.pictureContentGroup = (ViewGroup)view.findViewById(R.id.common_chat_item_content);
			holder.pictureImageView = (SimpleDraweeView) view.findViewById(R.id.common_chat_message_list_image_view);
			holder.background = (ViewGroup) view.findViewById(R.id.message_item_background);

			holder.headPortrait = (SimpleDraweeView) view
					.findViewById(R.id.head_portrait);
			holder.isSendFailView = view.findViewById(R.id.common_chat_send_fail);
			holder.otherShowedStatus = (TextView) view.findViewById(R.id.other_showed_status);

			// The holder rides on the view's tag so the list can hand it back to bindView when the
			// row is reused.
			view.setTag(holder);
		}
		return view;
	}

	@Override
	public void bindView(ChatPage chatPage, NormalImageViewHolder holder, NormalImageMessage message) {
		final int type = getViewType(message);
		if(type == 4 || type == 5) {//picture
			// Sizes of -1 come from NormalMsgConverter when the SDK gave no positive size; that
			// case falls through to a fixed 150 by 114.58dp box.
			int width = message.getImageWidth();
			int height = message.getImageHeight();
			//设置图片的大小
			if(width > 0 && height > 0) {
				resizeImageView(chatPage.context(), holder.pictureImageView, width, height);
			} else {
				ViewGroup.LayoutParams lp = holder.pictureImageView.getLayoutParams();
				lp.width = DensityUtil.dip2px(chatPage.context(), 150);
				lp.height = DensityUtil.dip2px(chatPage.context(), 114.58f);
				holder.pictureImageView.setLayoutParams(lp);
			}
			String url = message.getImageUrl();
			if(!message.getImageUrl().startsWith("http")){
				url = "file://" + url;
			}
			IMLog.logD(TAG,"imgMsg-->"+message.toString());
			holder.pictureImageView.setImageURI(Uri.parse(url));
			holder.pictureContentGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ArrayList<String> pics = new ArrayList(Arrays.asList(message.getImageUrl()));
					IMLocalImageView showImageFragment = new IMLocalImageView();
					showImageFragment.setData(pics);
					// The viewer is shown only from these two page types, and the cast relies on
					// them being BaseActivity subclasses; on any other ChatPage a tap does
					// nothing.
					if (chatPage instanceof ChatActivity || chatPage instanceof ImChatPageActivity){
						showImageFragment.show(((BaseActivity) chatPage).getSupportFragmentManager());
					}
				}
			});
			// Returning false leaves the long press unconsumed.
			holder.pictureContentGroup.setOnLongClickListener(view -> {
				return false;
			});
		}
	}

	@Override
	public int getViewType(NormalImageMessage message) {
		if(message.isSelfSendMsg()) {
			return 5;
		}
		return 4;
	}

	/**
	 * Scales the view so that the image fits into a square of the suitable size.
	 */
	private void resizeImageView(Context context, View view, int width, int height) {
		// Callers pass only positive sizes, so neither division below can be by zero.
		if(imageviewSuitablesize == 0){
			imageviewSuitablesize = DensityUtil.dip2px(context, 150);
		}
		// The smaller scale wins, so the longer side lands exactly on the box size and the other
		// side shrinks in proportion. For example, with a 300px box and a 600x300 image,
		// widthScale is 0.5 and heightScale is 1.0, so the image becomes 300x150.
		float widthScale = (1.0f * imageviewSuitablesize) / width;
		float heightScale = (1.0f * imageviewSuitablesize) / height;
		int newWidth = 0;
		int newHeight = 0;
		//缩放，宁愿有空隙，也要不变形
		if(Float.compare(heightScale, widthScale) > 0) {
			newWidth = (int) (width * widthScale);
			newHeight = (int) (height * widthScale);
		} else {
			// Reached when the height limits the size. For example, with a 300px box and a 200x400
			// image, heightScale is 0.75, giving 150x300. Small images are scaled up too.
			newWidth = (int) (width * heightScale);
			newHeight = (int) (height * heightScale);
		}

		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = newWidth;
		lp.height = newHeight;
		view.setLayoutParams(lp);
	}
}
