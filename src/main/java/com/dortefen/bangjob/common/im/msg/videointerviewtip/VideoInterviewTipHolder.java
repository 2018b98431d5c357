/*
 * Holds the one text view of a video interview tip row; each other accessor required by the view
 * holder interface returns null, since this row supplies no background, send-failure marker,
 * status, time or avatar view.
 */
package com.dortefen.bangjob.common.im.msg.videointerviewtip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class VideoInterviewTipHolder implements ItemViewGeneator.ViewHolder {

	public TextView text;

	@Override
	public ViewGroup getBackground() {
		return null;
	}

	@Override
	public View getIsSendFailView() {
		return null;
	}

	@Override
	public TextView getOtherShowedStatus() {
		return null;
	}

	@Override
	public TextView getTimeTextView() {
		return null;
	}

	@Override
	public SimpleDraweeView getHeadPortrait() {
		return null;
	}

}
