/*
 * Lays out a dialog whose height is capped at a share of the screen height and split among a title
 * panel, one content panel and a button panel. onMeasure clamps the incoming height spec to
 * maxHeight. measureDialogLayout then measures the title at its natural height and gives the
 * buttons their minimum height. The content takes what is left, and any leftover goes first to the
 * buttons, up to their natural height, and then to the content. Any other visible child, or two
 * content panels, makes it fall back to ordinary LinearLayout measuring.
 */
package com.dortefen.certify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.dortefen.certify.R;

public class AlertDialogLayout extends LinearLayout {
    /**
     * 最大高度占屏幕高度的比例
     */
    private float maxHeightRatio = 0.6f;
    /**
     * Pixel cap computed once at construction from maxHeightRatio and the display height at that
     * moment; for a 2000 px display it is 1200.
     */
    private float maxHeight = 0f;


    public AlertDialogLayout(Context context) {
        super(context);
        initMaxHeight();
    }

    public AlertDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMaxHeight();
    }

    public AlertDialogLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMaxHeight();
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 视图最小尺寸
     */
    private int getChildMinHeight(View view) {
        // Walks down through single-child wrappers, so a panel holding one child that sets its own
        // minimum height reports that child's minimum. Anything else without a minimum counts as
        // 0.
        int minimumHeight = ViewCompat.getMinimumHeight(view);
        if (minimumHeight > 0) {
            return minimumHeight;
        } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1) {
            return getChildMinHeight(((ViewGroup) view).getChildAt(0));
        } else {
            return 0;
        }
    }

    /**
     * 初始化最大高度
     */
    private void initMaxHeight() {
        int screenHeight = getScreenHeight(getContext());
        this.maxHeight = maxHeightRatio * screenHeight;
    }


    /**
     * Measures the title, content and button panels; returns false when an
     * unexpected child is present so the default measuring is used instead.
     */
    private boolean measureDialogLayout(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        View titleView = null;
        View buttonPanelView = null;
        View contentPanelView = null;

        View child;
        for (int i = 0; i < childCount; ++i) {
            child = this.getChildAt(i);
            // GONE children take no space and are skipped. The content slot accepts contentPanel
            // or customPanel, but only one of them.
            if (child.getVisibility() != GONE) {
                int id = child.getId();
                if (id == R.id.topPanel) {
                    titleView = child;
                } else if (id == R.id.buttonPanel) {
                    buttonPanelView = child;
                } else {
                    if (id != R.id.contentPanel && id != R.id.customPanel) {
                        return false;
                    }

                    if (contentPanelView != null) {
                        return false;
                    }

                    contentPanelView = child;
                }
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An AT_MOST width becomes EXACTLY so every panel is measured at the full available width.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }

        int usedHeight = this.getPaddingTop() + this.getPaddingBottom();
        int childState;
        if (titleView != null) {
            // A height spec of 0 is UNSPECIFIED with size 0, which lets the title take its natural
            // height.
            titleView.measure(widthMeasureSpec, 0);
            usedHeight += titleView.getMeasuredHeight();
            childState = combineMeasuredStates(0, titleView.getMeasuredState());
        } else {
            childState = 0;
        }

        int buttonHeight;
        int buttonWantsHeight;
        if (buttonPanelView != null) {
            buttonPanelView.measure(widthMeasureSpec, 0);
            // The button panel reserves only its minimum height for now; buttonWantsHeight records
            // how much more its natural measurement asked for.
            buttonHeight = getChildMinHeight(buttonPanelView);
            buttonWantsHeight = buttonPanelView.getMeasuredHeight() - buttonHeight;
            usedHeight += buttonHeight;
            childState = combineMeasuredStates(childState, buttonPanelView.getMeasuredState());
        } else {
            buttonHeight = 0;
            buttonWantsHeight = 0;
        }

        int contentHeight;
        if (contentPanelView != null) {
            int contentHeightSpec = 0;
            // Mode 0 is UNSPECIFIED, in which case the content is measured unconstrained.
            // Otherwise it gets at most what is left after padding, title and minimum button
            // height, never below zero.
            if (heightMode != 0) {
                contentHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - usedHeight), heightMode);
            }

            contentPanelView.measure(widthMeasureSpec, contentHeightSpec);
            contentHeight = contentPanelView.getMeasuredHeight();
            usedHeight += contentHeight;
            childState = combineMeasuredStates(childState, contentPanelView.getMeasuredState());
        } else {
            contentHeight = 0;
        }

        // Worked example with no padding and a 1200 px cap: title 100, buttons natural 150 with
        // minimum 50, content 600. Used height is 750, leaving 450. The buttons get 100 more to
        // reach 150, and the remaining 350 is offered to the content below.
        int remainingHeight = heightSize - usedHeight;
        if (buttonPanelView != null) {
            int usedHeightWithoutButton = usedHeight - buttonHeight;
            int heightToGive = Math.min(remainingHeight, buttonWantsHeight);
            if (heightToGive > 0) {
                remainingHeight -= heightToGive;
                buttonHeight += heightToGive;
            }

            // Remeasured EXACTLY at its final height; usedHeight swaps the provisional minimum for
            // this measured height.
            buttonPanelView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY));
            usedHeight = usedHeightWithoutButton + buttonPanelView.getMeasuredHeight();
            childState = combineMeasuredStates(childState, buttonPanelView.getMeasuredState());
        }

        if (contentPanelView != null && remainingHeight > 0) {
            // The content is offered its first height plus the leftover, in the parent's mode.
            // usedHeight swaps the first content height for the new one, so wrap-content content
            // under AT_MOST can keep its own size.
            contentPanelView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight + remainingHeight, heightMode));
            usedHeight = usedHeight - contentHeight + contentPanelView.getMeasuredHeight();
            childState = combineMeasuredStates(childState, contentPanelView.getMeasuredState());
        }

        int maxWidth = 0;
        for (int i = 0; i < childCount; ++i) {
            child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            }
        }

        // Width is the widest visible child plus horizontal padding. The children's measured
        // states are merged only into the width, not the height.
        this.setMeasuredDimension(resolveSizeAndState(maxWidth + this.getPaddingLeft() + this.getPaddingRight(), widthMeasureSpec, childState), resolveSizeAndState(usedHeight, heightMeasureSpec, 0));
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // All three modes (EXACTLY, UNSPECIFIED as 0, and AT_MOST) get the same cap while keeping
        // their mode: an 1800 px request with a 1200 px maxHeight becomes 1200.
        if (heightMode == MeasureSpec.EXACTLY && !(heightSize <= maxHeight)) {
            heightSize = (int) this.maxHeight;
        }

        if (heightMode == 0 && !(heightSize <= this.maxHeight)) {
            heightSize = (int) this.maxHeight;
        }

        if (heightMode == MeasureSpec.AT_MOST && !(heightSize <= this.maxHeight)) {
            heightSize = (int) this.maxHeight;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        if (!measureDialogLayout(widthMeasureSpec, heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
