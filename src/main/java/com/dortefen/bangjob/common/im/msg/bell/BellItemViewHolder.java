/*
 * Holds the child views of a bell chat row: BellItemViewGen.create fills them once, and bindView
 * and the ItemViewGeneator.ViewHolder getters read them.
 */
package com.dortefen.bangjob.common.im.msg.bell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class BellItemViewHolder implements ItemViewGeneator.ViewHolder {

    public TextView timeText;

    public ViewGroup contentGroup;

    public TextView prompt;

    public SimpleDraweeView postPicture;

    public TextView titleText;

    public TextView infoText;

    public ViewGroup background;

    public SimpleDraweeView headPortrait;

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

    /**
     * Always null, since create looks up no send-failure view for this row.
     */
    @Override
    public View getIsSendFailView() {
        return null;
    }

    @Override
    public TextView getOtherShowedStatus() {
        return otherShowedStatus;
    }
}
