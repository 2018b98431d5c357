/*
 * Caches the views of one interest card row; SuitableGen.create fills it, and its bind and state
 * methods update it. The interface getters expose the time, avatar and background views.
 */
package com.dortefen.bangjob.common.im.msg.suitable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class SuitableViewHolder implements ItemViewGeneator.ViewHolder {

    public ViewGroup background;
    public TextView timeText;
    public SimpleDraweeView headPortrait;

    //卡片主要显示文字
    public TextView tvMsgContent;
    //卡片次要显示文字
    public TextView tvIllustrate;
    //左右布局
    public LinearLayout btnLayout;
    //左侧按钮
    public TextView btnLeftEvent;
    //右侧按钮
    public TextView btnRightEvent;
    //显示不合适
    public TextView tvMsgHint;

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
     * The card has no send-failure view or extra status view, so both getters return null.
     */
    @Override
    public View getIsSendFailView() {
        return null;
    }

    @Override
    public TextView getOtherShowedStatus() {
        return null;
    }
}
