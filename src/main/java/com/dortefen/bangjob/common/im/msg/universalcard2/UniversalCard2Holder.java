/*
 * Holds the views for universal card rows. UniversalCard2ViewGen.create fills only the fields its
 * chosen layout has: job invitation fields for view type 24 and AI video fields for 31 and 32. The
 * remaining fields stay null.
 */
package com.dortefen.bangjob.common.im.msg.universalcard2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class UniversalCard2Holder implements ItemViewGeneator.ViewHolder {


    public TextView timeText;
    public SimpleDraweeView headPortrait;
    /**
     * Set only for the AI video layouts; the invitation layout leaves it null.
     */
    public View isSendFailView;


    /**
     * ai视频卡片标题
     */
    public TextView cardTitle;


    /**
     * 职位邀请卡片
     */
    public TextView jobNameText;
    public TextView jobSalaryText;
    public TextView jobCompanyText;
    public TextView jobWelfareText;
    public TextView jobAddressText;
    /**
     * Filled by both layouts; it is the card body that receives the click listener.
     */
    public IMLinearLayout contentlayout;


    /**
     * ai视频卡片的赋值
     */
    public TextView userName;//用户名字
    public TextView userDesc;//描述内容
    public TextView jobTitle;//职位


    @Override
    public TextView getTimeTextView() {
        return timeText;
    }

    @Override
    public ViewGroup getBackground() {
        // These cards expose no background view.
        return null;
    }

    @Override
    public SimpleDraweeView getHeadPortrait() {
        return headPortrait;
    }

    @Override
    public View getIsSendFailView() {
        return isSendFailView;
    }

    @Override
    public TextView getOtherShowedStatus() {
        return null;
    }
}
