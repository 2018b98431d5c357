/*
 * Shrinks ViewPager2 pages as they move away from the centre: the centred page is full size, and
 * pages one full page away or more sit at MIN_SCALE.
 */
package com.dortefen.bangjob.job.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class CommodityTransFormer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.82f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // The scale falls linearly with distance but never below MIN_SCALE; e.g. position 0.1
            // gives 0.9, and position 0.5 gives max(0.82, 0.5) = 0.82.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
