/*
 * A frame layout that meets the float-view contract without acting on it: the icon, text, status,
 * open and close calls all return at once, and setVisibility comes from the inherited layout, so
 * the manager can still show or hide it.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;

public class ActionFloatFrameLayout extends IMFrameLayout implements ActionFloatViewInterface{

    public ActionFloatFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ActionFloatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionFloatFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void setActionIcon(String url) {

    }

    @Override
    public void setActionText(String text) {

    }

    @Override
    public void updateStatus(int mode, float heightRatio, float widthRatio) {

    }

    @Override
    public void sendOpenDelayed(boolean animationOn, long delay) {

    }

    @Override
    public void sendClose(boolean animationOn) {

    }
}
