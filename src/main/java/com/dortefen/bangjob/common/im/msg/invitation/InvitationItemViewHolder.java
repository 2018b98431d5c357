/*
 * Holds the views found by InvitationItemViewGen.create, so binding needs no repeated lookups.
 * Which group of fields is filled depends on the row's layout, and the others stay null.
 */
package com.dortefen.bangjob.common.im.msg.invitation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class InvitationItemViewHolder implements ItemViewGeneator.ViewHolder{

    public TextView jobTitleText;
    public TextView jobNameText;
    public TextView jobSalaryText;
    public TextView jobCompanyText;
    public TextView jobAddressText;
    public TextView jobWelfareText;

    public TextView inputoptbarJobTimeText;
    public TextView inputoptbarJobAddressText;
    public TextView inputoptbarJobNameText;

    public TextView timeText;
    public SimpleDraweeView headPortrait;

    public IMLinearLayout contentlayout;
    public View isSendFailView;

    /**
     * This row has no separate background view or extra status text, so both of these accessors
     * return null.
     */
    @Override
    public ViewGroup getBackground() {
        return null;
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
    public TextView getOtherShowedStatus() {
        return null;
    }

    @Override
    public View getIsSendFailView() {
        return isSendFailView;
    }

}
