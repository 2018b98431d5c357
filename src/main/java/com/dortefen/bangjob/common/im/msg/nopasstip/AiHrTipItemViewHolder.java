/*
 * Holds the views of an AI tip row so bindView can fill them without looking them up again. It
 * exposes the common chat item parts through the ViewHolder interface. This row has no head
 * portrait, send-failure view or status view, so those getters return null.
 */
package com.dortefen.bangjob.common.im.msg.nopasstip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class AiHrTipItemViewHolder implements ItemViewGeneator.ViewHolder {
    public TextView promptText;
    public SimpleDraweeView icon;
    public TextView introText;
    public TextView introLinkText;

    public ViewGroup background;
    /**
     * AiHrTipItemViewGen.create does not assign this field, so it is null after create.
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
