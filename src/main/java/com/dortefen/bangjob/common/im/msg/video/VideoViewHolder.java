/*
 * Holds the views of one video call row. VideoItemViewGen.create fills the fields, and the
 * ItemViewGeneator.ViewHolder getters return them as they are.
 */
package com.dortefen.bangjob.common.im.msg.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class VideoViewHolder implements ItemViewGeneator.ViewHolder {

	public ViewGroup background;
	public TextView timeText;
	public TextView textMessageText;
	public TextView otherShowedStatus;  //已读，未读
	public SimpleDraweeView headPortrait;
	public View isSendFailView;
	/**
	 * bindView gives it the same click listener as textMessageText; no getter exposes it.
	 */
	public View clickArea;

	@Override
	public TextView getTimeTextView() {
		return timeText;
	}

	@Override
	public SimpleDraweeView getHeadPortrait() {
		return headPortrait;
	}

	@Override
	public ViewGroup getBackground() {
		return background;
	}

	@Override
	public View getIsSendFailView() {
		return isSendFailView;
	}

	@Override
	public TextView getOtherShowedStatus() {
		return otherShowedStatus;
	}
}
