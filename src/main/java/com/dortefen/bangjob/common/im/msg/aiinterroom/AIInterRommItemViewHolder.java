package com.dortefen.bangjob.common.im.msg.aiinterroom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views of an AI interview room card row; the card has no time, avatar or send state.
 */
public class AIInterRommItemViewHolder implements ItemViewGeneator.ViewHolder {
    /**
     * The card's generator fills these fields when it inflates the row.
     */
    public View layoutContent;
    public SimpleDraweeView imgCover;
    public IMButton btnChangeText;
    public TextView tvName;
    public TextView tvInfo;
    public ImageView imgPlay;

    @Override
    public TextView getTimeTextView() {
        // All shared parts return null, so the chat list skips time, background, avatar and send
        // state for this card.
        return null;
    }

    @Override
    public ViewGroup getBackground() {
        return null;
    }

    @Override
    public SimpleDraweeView getHeadPortrait() {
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
