/*
 * Holds the views of one job card row so that bindView can fill them without looking them up
 * again. IMPostCardGen sets only the four text views and the inflater. The interface hooks return
 * either null or headPortrait, which IMPostCardGen never sets, so the row supplies no background,
 * failure view, status view or time view.
 */
package com.dortefen.bangjob.common.im.msg.positioncard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class IMPostCardViewHolder implements ItemViewGeneator.ViewHolder {

    public SimpleDraweeView headPortrait;
    public LayoutInflater mInflater;

    public IMTextView titleTv;
    public IMTextView salaryTv;
    public IMTextView infoTv;
    public IMTextView companyTv;

    /**
     * getTimeTextView returns null rather than this field.
     */
    public IMTextView timeText;

    @Override
    public SimpleDraweeView getHeadPortrait() {
        return this.headPortrait;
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

    @Override
    public TextView getTimeTextView() {
        return null;
    }
}
