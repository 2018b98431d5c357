/*
 * Holds the child views of one resume card row, so ResumeItemViewGen can fill them on each bind
 * without looking them up again. The generator sets every public field in create.
 */
package com.dortefen.bangjob.common.im.msg.resume;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.view.JobBaseMessageView;

public class ResumeItemViewHolder implements ItemViewGeneator.ViewHolder {

    public View contentlayout;
    public SimpleDraweeView iconSDV;
    public TextView nameTV;
    public TextView mUserInfoTv;
    public ImageView mPhoneIv;
    public JobBaseMessageView mResumeRecord1;
    public JobBaseMessageView mResumeRecord2;
    public JobBaseMessageView mResumeRecord3;
    public IMAutoBreakViewGroupSingleLine mUserTipsLayout;
    public ImageView iconComeFrom;

    /**
     * Each of these interface accessors returns null, so the card exposes none of these views
     * through the interface.
     */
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
    public TextView getTimeTextView() {
        return null;
    }

    @Override
    public TextView getOtherShowedStatus() {
        return null;
    }
}
