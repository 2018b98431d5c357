package com.dortefen.bangjob.common.im.msg.location;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Filled by LocationItemViewGen.create. The getters give ChatAdapter the parts all rows share;
 * address and content group are for the place row only.
 */
public class LocationItemViewHolder implements ItemViewGeneator.ViewHolder {
    public TextView timeText;
    public SimpleDraweeView headPortrait;
    public ViewGroup background;
    public View isSendFailView;
    public TextView otherShowedStatus;
    public View contentGroup;
    public TextView addressText;

    @Override
    public TextView getTimeTextView() {
        return timeText;
    }

    @Override
    public ViewGroup getBackground() {
        return background;
    }

    @Override
    public SimpleDraweeView getHeadPortrait() {
        return headPortrait;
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
