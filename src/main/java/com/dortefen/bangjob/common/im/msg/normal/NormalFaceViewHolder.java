/*
 * Holds the views of a face row filled by NormalFaceItemViewGen.create. It exposes time, avatar,
 * background, send-failure marker and seen status through ViewHolder so shared chat code can treat
 * it like other rows.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

/**
 * 表情消息view
 */

public class NormalFaceViewHolder extends BaseViewHolder<NormalFaceMessage> implements ItemViewGeneator.ViewHolder {
    public SimpleDraweeView faceContent;
    public ViewGroup background;
    public TextView timeText;

    public SimpleDraweeView headPortrait;
    public View isSendFailView;
    public TextView otherShowedStatus;

    public NormalFaceViewHolder(View view) {
        super(view);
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
