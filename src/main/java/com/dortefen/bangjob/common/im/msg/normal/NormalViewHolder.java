/*
 * A catch-all holder for the deprecated NormalItemViewGen, carrying fields for text, voice, image
 * and sticker rows alike. Unlike the newer holders, it does not extend BaseViewHolder and takes no
 * root view. Only the fields for one message kind are set on each instance; the rest stay null.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

@Deprecated
public class NormalViewHolder implements ItemViewGeneator.ViewHolder{
    public TextView timeText;
    public TextView textMessageText;
    public SimpleDraweeView headPortrait;
    public ViewGroup background;
    /**
     * These three voice fields are set only for codes 2 and 3.
     */
    public ViewGroup audioContentGroup;
    public ImageView audioImageView;
    public TextView audioTimeText;
    /**
     * The picture fields are set only for codes 4 and 5; faceContent only for 14 and 15.
     */
    public ViewGroup pictureContentGroup;
    public SimpleDraweeView pictureImageView;
    public SimpleDraweeView faceContent;
    public View isSendFailView;
    public TextView otherShowedStatus;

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
