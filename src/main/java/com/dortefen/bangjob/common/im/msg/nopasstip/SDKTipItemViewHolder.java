/*
 * Holds the prompt and background views of a plain tip row. The head portrait, send-failure and
 * status getters return null because this row has none of those views.
 */
package com.dortefen.bangjob.common.im.msg.nopasstip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class  SDKTipItemViewHolder implements ItemViewGeneator.ViewHolder {
    public TextView promptText;

    public ViewGroup background;

    /**
     * SDKTipItemViewGen.create never assigns this field, so it stays null after create.
     */
    public TextView timeText;

    @Override
    public TextView getTimeTextView() {
        return timeText;
    }

    @Override
    public SimpleDraweeView getHeadPortrait() {
        return null;
    }

    @Override
    public ViewGroup getBackground() {
        return background;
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
