/*
 * Holds the views of a tip-message row; only the prompt text and the background come from the
 * layout.
 */
package com.dortefen.bangjob.common.im.msg.zptip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class ZPTipItemViewHolder implements ItemViewGeneator.ViewHolder {
    public TextView promptText;
    public ViewGroup background;
    public TextView timeText;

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
        // Tip rows have no avatar, send-failure view or status text, so these getters return null.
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

}
