/*
 * Holds the view references of one text chat row. NormalTextItemViewGen.create fills the public
 * fields from the inflated layout, and bindView writes the message into textMessageText. The
 * getters expose the parts every row shares through ItemViewGeneator.ViewHolder.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

public class NormalTextViewHolder extends BaseViewHolder<NormalTextMessage> implements ItemViewGeneator.ViewHolder{
    public TextView timeText;
    /**
     * This receives the rich text and the link movement method on every bind.
     */
    public TextView textMessageText;
    public SimpleDraweeView headPortrait;
    public ViewGroup background;
    public View isSendFailView;
    /**
     * This may be null when the layout lacks it, which bindView checks before use.
     */
    public TextView otherShowedStatus;

    public NormalTextViewHolder(View itemView) {
        super(itemView);
    }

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
        return isSendFailView;
    }

    @Override
    public TextView getOtherShowedStatus() {
        return otherShowedStatus;
    }
}
