/*
 * Holds the views of one invitation card row. SuperJobInviteViewGen.create fills them, and the
 * chat list reads them through the ViewHolder getters.
 */
package com.dortefen.bangjob.common.im.msg.superJobInvite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

/**
 * 求职卡片
 */

public class SuperJobInviteViewHolder implements ItemViewGeneator.ViewHolder {

    public ViewGroup background;
    public TextView timeText;
    public SimpleDraweeView headPortrait;
    public TextView tvMsgContent;
    public LinearLayout btnLayout;
    public TextView btnLeftEvent;
    public TextView btnRightEvent;
    public TextView tvMsgHint;


    @Override
    public ViewGroup getBackground() {
        return background;
    }

    @Override
    public TextView getTimeTextView() {
        return timeText;
    }

    @Override
    public TextView getOtherShowedStatus() {
        // This layout has no status view for the other side, so this getter returns null.
        return null;
    }

    @Override
    public SimpleDraweeView getHeadPortrait() {
        return headPortrait;
    }

    @Override
    public View getIsSendFailView() {
        // There is no send-failure view either, so this getter also returns null.
        return null;
    }
}
