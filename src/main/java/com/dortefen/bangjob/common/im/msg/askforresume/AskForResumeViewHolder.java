/*
 * Holds the two views that AskForResumeViewGen.create looks up and bindView fills. It is reached
 * through the inflated view's tag.
 */
package com.dortefen.bangjob.common.im.msg.askforresume;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class AskForResumeViewHolder implements ItemViewGeneator.ViewHolder {

	public IMTextView commonUserAskForBtn;
	public SimpleDraweeView commonUserIcon;

	/**
	 * Each of the five interface getters returns null. This row therefore supplies no time label,
	 * send-failure view, avatar, status text or background through the holder interface.
	 */
	@Override
	public TextView getTimeTextView() {
		return null;
	}

	@Override
	public View getIsSendFailView() {
		return null;
	}

	@Override
	public SimpleDraweeView getHeadPortrait() {
		return null;
	}

	@Override
	public TextView getOtherShowedStatus() {
		return null;
	}

	@Override
	public ViewGroup getBackground() {
		return null;
	}
}
