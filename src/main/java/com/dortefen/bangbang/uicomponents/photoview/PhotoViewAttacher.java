package com.dortefen.bangbang.uicomponents.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Tells a tap on an ImageView, with where it landed, to an OnViewTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private final GestureDetector mGestureDetector;
    private OnViewTapListener mViewTapListener;

    public PhotoViewAttacher(final ImageView imageView) {
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Without true here the detector gets no later events of the touch and no tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(imageView, e.getX(), e.getY());
                    return true;
                }
                return false;
            }
        });
        // Replaces any touch listener the image view already had.
        imageView.setOnTouchListener(this);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
