/*
 * Holds the views of one exchange card row, filled by IMExchangeWXGen.create and read by its bind
 * and click code. Only getHeadPortrait returns a view; the time, background, send-failure and
 * status accessors return null, so the card offers none of them through this interface.
 */
package com.dortefen.bangjob.common.im.msg.exchangewx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class IMExchangeWXViewHolder implements ItemViewGeneator.ViewHolder {
    /**
     * Taken from the row view's context in create.
     */
    public LayoutInflater mInflater;

    /**
     * 消息时间显示文本
     */
    public IMTextView timeText;
    /**
     * 头像
     */
    public SimpleDraweeView headPortrait;

    public IMTextView titleTv;

    public IMTextView descTv;

    public IMTextView firstTv;

    public IMTextView secondTv;

    @Override
    public TextView getTimeTextView() {
        return null;
    }

    @Override
    public SimpleDraweeView getHeadPortrait() {
        return headPortrait;
    }

    @Override
    public ViewGroup getBackground() {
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
