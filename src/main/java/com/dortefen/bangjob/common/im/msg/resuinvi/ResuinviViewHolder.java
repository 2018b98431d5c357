/*
 * Holds the views of an invite-resume row, with separate with-head and without-head sets of
 * fields, and exposes the shared time, portrait and background views through the
 * ItemViewGeneator.ViewHolder interface. The generator fills it in once when it creates the row
 * and reuses it on each bind.
 */
package com.dortefen.bangjob.common.im.msg.resuinvi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class ResuinviViewHolder implements ItemViewGeneator.ViewHolder {


    /**
     * create does not look up headPortrait or background, so these getters return null unless
     * something else sets the fields.
     */
    public SimpleDraweeView headPortrait;
    public ViewGroup background;
    public TextView timeText;

    public SimpleDraweeView headImg;
    public IMTextView hasHeadAge;
    public IMTextView hasHeadApplyJob;
    public View hasHeadContentLayout;
    public IMTextView hasHeadExp;
    public IMTextView hasHeadName;
    public IMTextView hasHeadSalary;

    public IMTextView noHeadAge;
    public IMTextView noHeadApplyJob;
    public View noHeadContentLayout;
    public IMTextView noHeadExp;
    public IMTextView noHeadName;
    public IMTextView noHeadSalary;

    @Override
    public TextView getTimeTextView() {
        return this.timeText;
    }

    @Override
    public SimpleDraweeView getHeadPortrait() {
        return this.headPortrait;
    }

    @Override
    public ViewGroup getBackground() {
        return this.background;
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
