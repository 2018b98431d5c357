/*
 * Sizes this layout and its children from the screen's display metrics and a stored ratio, not
 * from the space the parent offers. In portrait the screen width is the base side, and in
 * landscape the screen height is; mWidthFixed picks which side gets the base value and which is
 * derived through mRatio. The setters only store values and do not request a layout, so they take
 * effect on the next measure pass.
 */
package com.dortefen.client.module.video.recorder.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public class WBVideoappBoradPreview extends RelativeLayout {

    /**
     * Side ratio used in onMeasure; the default of 1.0 gives a square box.
     */
    private float mRatio = 1.0f;
    private boolean mWidthFixed = true;
    private int mScreenType = ORIENTATION_PORTRAIT;

    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;

    protected final String TAG = "WBRecorderActivity";

    public WBVideoappBoradPreview(Context context) {
        super(context);

    }

    public WBVideoappBoradPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WBVideoappBoradPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Switches back to width-fixed mode, undoing an earlier call to the two-argument form.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
        mWidthFixed = true;
    }

    public void setRatio(float ratio, boolean widthFixed) {
        mRatio = ratio;
        mWidthFixed = widthFixed;
    }

    /**
     * Any value other than ORIENTATION_PORTRAIT takes the landscape branch in onMeasure.
     */
    public void setOrientation(int orientation) {
        mScreenType = orientation;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int surfaceWidthMeasureSpec;
        int surfaceHeightMeasureSpec;
        if (mScreenType == ORIENTATION_PORTRAIT) {
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            if (mWidthFixed) {
                surfaceWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                // Height is width times ratio: a 1080 px wide screen with ratio 1.5 gives a 1080 x
                // 1620 box.
                surfaceHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width * mRatio), View.MeasureSpec.EXACTLY);
            } else {
                // Height takes the screen width and width is derived: 1080 / 1.5 gives a 720 x
                // 1080 box.
                surfaceWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / mRatio), View.MeasureSpec.EXACTLY);
                surfaceHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            }
            Log.i(TAG, "onMeasure: widthSpec:" + surfaceWidthMeasureSpec + "---heightSpec:" + surfaceHeightMeasureSpec);
        } else {
            int height = getContext().getResources().getDisplayMetrics().heightPixels;
            if (mWidthFixed) {
                surfaceWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (height / mRatio), View.MeasureSpec.EXACTLY);
                surfaceHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            } else {
                surfaceWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                surfaceHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (height / mRatio), View.MeasureSpec.EXACTLY);
            }
        }
        // Children get the same exact specs, and super then sizes this layout to them.
        measureChildren(surfaceWidthMeasureSpec, surfaceHeightMeasureSpec);
        super.onMeasure(surfaceWidthMeasureSpec, surfaceHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
