/*
 * Linear layout manager whose smooth scrolls use a per-pixel time set by a field that setSpeedSlow
 * can change at runtime.
 */
package com.dortefen.client.framework.view.fragment;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * rv smoothScrollToPosition()方法的滑动速度调整.由于系统提供的smoothScrollToPosition()方法在item数目过多的时候速度过快,
 * 是由于具体到每个item的时候,滑动距离变短,因此这个地方需要调整速度
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Time factor read whenever a smooth scroller computes its speed; a larger value means a
     * slower scroll.
     */
    private float MILLISECONDS_PER_INCH = 25;
    private Context context;


    public ScrollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
        // A new scroller is built for each call, so a changed MILLISECONDS_PER_INCH applies from
        // the next scroll on.
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return ScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    //This returns the milliseconds it takes to
                    //scroll one pixel.
                    @Override
                    protected float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel, divided by density: the default 25 on a
                        // density-2 screen gives 12.5 ms per pixel, so a 100 px scroll lasts about
                        // 1.25 s.
                        return MILLISECONDS_PER_INCH / displayMetrics.density;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * 设置速度 放慢, 数值越大滑动越慢
     * @param steps  速度控制级别
     */
    public void setSpeedSlow(float steps){
        // Replaces the default: on a density-3 screen steps 10 gives 3*0.3+10 = 10.9, i.e. about
        // 3.63 ms per pixel.
        MILLISECONDS_PER_INCH = context.getResources().getDisplayMetrics().density * 0.3f + steps;
    }
}
