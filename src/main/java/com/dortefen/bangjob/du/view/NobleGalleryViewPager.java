/*
 * ViewPager variant that plays delayed page transitions. After a 500 ms wait,
 * startLevelDownAnimation fades a coloured overlay over the current page and moves to a given
 * page, while startLevelUpAnimation only moves to that page. Both post their work with
 * postDelayed, so it runs on the UI thread after the call returns. The current item is read at
 * that later moment, not at call time.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dortefen.bangjob.du.view.pageradapter.PagerAdapterRefreshInterface;
import com.dortefen.bangjob.du.view.pageradapter.PagerAdapterRefreshItemInterface;

public class NobleGalleryViewPager extends GalleryViewPager implements PagerAdapterRefreshInterface, PagerAdapterRefreshItemInterface {

    public NobleGalleryViewPager(Context context) {
        super(context);
    }

    public NobleGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * alphaColor is set as a packed ARGB background colour on the overlay, and duration is the
     * fade length in milliseconds.
     */
    public void startLevelDownAnimation(final int previousPosition, int alphaColor, final long duration) {
        final int color = alphaColor;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                final int position = getCurrentItem();
                Log.d("janedoe1111", "position: " + position);
                // The page is looked up by a tag equal to the boxed current index. If no such view
                // exists, or it is not a ViewGroup, neither the overlay nor the page change
                // happens.
                View view = findViewWithTag(position);
                if (view instanceof ViewGroup) {
                    Log.d("janedoe1111", "11111111111");
                    final ViewGroup parentView = (ViewGroup) view;
                    final View animateView = new View(getContext());
                    animateView.setBackgroundColor(color);
                    parentView.addView(animateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.6f);
                    alphaAnimation.setDuration(duration);
                    animateView.startAnimation(alphaAnimation);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The removal is posted rather than done inside the animation
                            // callback, so the hierarchy is not changed during that callback.
                            parentView.post(new Runnable() {
                                @Override
                                public void run() {
                                    parentView.removeView(animateView);
                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // The page change starts right after the fade begins, not after it ends, and
                    // any exception it throws is ignored.
                    try {
                        setCurrentItem(previousPosition);
                    } catch (Exception e) {
                    }
                }
            }
        }, 500);
    }

    public void startLevelUpAnimation(final int previousPosition) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setCurrentItem(previousPosition);
                } catch (Exception e) {
                }
            }
        }, 500);
    }
}
