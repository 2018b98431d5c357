/*
 * Stand-in for the uCrop library (com.yalantis:ucrop), which no reachable registry serves: the
 * crop area, a GestureCropImageView under an OverlayView that frames the same aspect ratio.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {

    private final GestureCropImageView mGestureCropImageView;
    private final OverlayView mViewOverlay;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureCropImageView = new GestureCropImageView(context) {
            @Override
            public void setTargetAspectRatio(float targetAspectRatio) {
                super.setTargetAspectRatio(targetAspectRatio);
                mViewOverlay.setTargetAspectRatio(targetAspectRatio);
            }
        };
        mViewOverlay = new OverlayView(context);
        addView(mGestureCropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mViewOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GestureCropImageView getCropImageView() {
        return mGestureCropImageView;
    }

    public OverlayView getOverlayView() {
        return mViewOverlay;
    }
}
