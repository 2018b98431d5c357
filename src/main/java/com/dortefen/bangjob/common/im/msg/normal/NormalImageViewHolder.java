/*
 * Holds the view references of one image chat row. NormalImageItemViewGen.create fills these
 * public fields from the inflated layout, and bindView reads the picture fields. The getters
 * expose the parts every message row shares through ItemViewGeneator.ViewHolder. A field stays
 * null if its id is missing from the layout.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

public class NormalImageViewHolder extends BaseViewHolder<NormalImageMessage> implements ItemViewGeneator.ViewHolder {

    public TextView timeText;
    public SimpleDraweeView headPortrait;
    public ViewGroup background;

    public View isSendFailView;
    public TextView otherShowedStatus;
    /**
     * This is the tap target that opens the image viewer; it is set in bindView.
     */
    public ViewGroup pictureContentGroup;
    /**
     * This image view is resized and loaded on every bind.
     */
    public SimpleDraweeView pictureImageView;


    /**
     * The root row view goes to BaseViewHolder; the fields are assigned afterwards by the
     * generator.
     */
    public NormalImageViewHolder(View itemView) {
        super(itemView);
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
