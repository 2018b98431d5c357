/*
 * Holds the views of a video interview card. VideoInterviewGen.create fills it and
 * VideoInterviewGen.bindView reads it. Only getHeadPortrait returns a field; the other four
 * getters return null.
 */
package com.dortefen.bangjob.common.im.msg.videointerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class VideoInterItemViewHolder implements ItemViewGeneator.ViewHolder {
    /**
     * Comes from the card view's own context, and bindView uses it to inflate one chip per label.
     * When it is null, bindView adds no labels.
     */
    public LayoutInflater mInflater;
    public IMView videoAreaJobDefaultView;
    public SimpleDraweeView headPortrait;
    public IMTextView videoInterviewTitleText, videoInterviewSubTitleText, videoAreaTitleText;
    public IMTextView videoAreaSalaryText, videoAreaJobNameText;
    public IMAutoBreakViewGroupSingleLine videoAreaLabelGroup;
    public IMTextView vVideoAreaJobPlaceText, videoAreaJobCompanyText, videoAreaJobBottomText;
    public IMTextView timeText;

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

    @Override
    public TextView getTimeTextView() {
        return null;
    }
}
