/*
 * Holds the views of a download tip row for the ItemViewGeneator.ViewHolder interface. The row has
 * no avatar, send-failure or status view, so those getters return null.
 */
package com.dortefen.bangjob.common.im.msg.downloadtip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

public class TipDownloadViewHolder implements ItemViewGeneator.ViewHolder {

    /**
     * promptText shows the HTML tip and takes the tap that opens the resume.
     */
    public TextView promptText;
    public ViewGroup background;
    public TextView timeText;

    @Override
    public TextView getTimeTextView() {
        return timeText;
    }

    @Override
    public ViewGroup getBackground() {
        return background;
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
    public TextView getOtherShowedStatus() {
        return null;
    }
}
