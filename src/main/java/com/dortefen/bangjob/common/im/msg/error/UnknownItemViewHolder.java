/*
 * Holds the views of one chat row that shows an unsupported message. UnknownMessageViewGen fills
 * the public fields when it inflates the row and reads textMessageText when binding. The
 * send-failure and extra-status accessors return null, so this row exposes neither through the
 * interface.
 */
package com.dortefen.bangjob.common.im.msg.error;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class UnknownItemViewHolder implements ItemViewGeneator.ViewHolder {

    /**
     * 背景容器
     */
    public ViewGroup background;
    /**
     * 消息时间显示文本
     */
    public TextView timeText;
    /**
     * 消息文本显示
     */
    public TextView textMessageText;
    /**
     * 头像
     */
    public SimpleDraweeView headPortrait;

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
        return null;
    }

    @Override
    public TextView getOtherShowedStatus() {
        return null;
    }
}
