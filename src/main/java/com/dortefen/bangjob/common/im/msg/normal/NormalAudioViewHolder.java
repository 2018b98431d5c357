/*
 * Holds the views of a voice row filled by NormalAudioItemViewGen.create. It exposes the time
 * text, head portrait, background, send-failure view and seen status through the shared ViewHolder
 * interface, so common chat code can handle them the same way as for other message types. The root
 * view is passed to BaseViewHolder.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

/**
 * 语音消息view
 */

public class NormalAudioViewHolder extends BaseViewHolder<NormalAudioMessage> implements ItemViewGeneator.ViewHolder {
    public TextView timeText;
    /**
     * This group is the tap target that starts or stops playback.
     */
    public ViewGroup audioContentGroup;
    /**
     * Its drawable is cast to AnimationDrawable in bindView, so the layout must provide one.
     */
    public ImageView audioImageView;
    public TextView audioTimeText;

    public ViewGroup background;
    public SimpleDraweeView headPortrait;
    public View isSendFailView;
    public TextView otherShowedStatus;

    public NormalAudioViewHolder(View rootView) {
        super(rootView);
    }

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
