package com.dortefen.client.module.video.live.popup;

import android.content.Context;

/**
 * The help tip of the chosen-comments page: the same text popup as the live data tips.
 */
public class ChosenTipsPopupWindow extends LiveDataTipsPopupWindow {
    /**
     * Adds nothing to LiveDataTipsPopupWindow.
     */
    public ChosenTipsPopupWindow(Context context) {
        super(context);
    }
}
