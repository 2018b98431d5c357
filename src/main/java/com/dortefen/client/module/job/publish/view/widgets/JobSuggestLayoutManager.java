/*
 * A LinearLayoutManager for suggestion lists whose onMeasure sizes the RecyclerView from its item
 * views instead of the parent's constraints. Width comes from the width spec's size and height
 * from summed child heights, capped at seven times the first child's height so longer lists scroll
 * inside a fixed box.
 */
package com.dortefen.client.module.job.publish.view.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.core.logger.core.Logger;

public class JobSuggestLayoutManager extends LinearLayoutManager {

    //构造方法的实现  直接调用系统的即可
    public JobSuggestLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public JobSuggestLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items default to wrap_content in both directions, so onMeasure sees each child's content
        // height.
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //重点在这里，因为是高度是wrap_content，所以宽度和高度是根据itemview算出来的。通过控制onMeasure里面的方法实现滚动效果
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        //获得itemview的数量，对宽度和高度进行累加
        int widthPixelSum = 0;
        int heightPixelSum = 0;
        int itemCount = state.getItemCount();
        // A negative count is treated as zero, which falls through to the default measuring.
        int sumItemCount = itemCount > 0 ? itemCount : 0 ;

        if(sumItemCount > 0) {
            int childHeight = 0;
            for(int i = 0; i < sumItemCount; i ++) {
                View child = recycler.getViewForPosition(0);
                if (child != null) {
                    measureChild(child, widthSpec, heightSpec);
                    // Width is taken from the spec size, not the child, so every pass yields the
                    // same value and the running maximum equals it.
                    int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                    int measuredHeight = child.getMeasuredHeight();
                    if(i == 0) {
                        childHeight = measuredHeight;
                    }
                    //记录最大宽度
                    widthPixelSum = widthPixelSum > measuredWidth ? widthPixelSum : measuredWidth;
                    //累计各个itemview的高度，构成整个RecyclerView的高度
                    heightPixelSum += measuredHeight;
                }
                Logger.td("JobSuggestLayoutManager", heightPixelSum);
                //设置容器的宽度和高度，最多按7个条目的高度显示
                if(i >= 7){
                    setMeasuredDimension(widthPixelSum, childHeight * 7);
                } else {
                    setMeasuredDimension(widthPixelSum, heightPixelSum);
                }
            }
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // Logs the height spec and then measures normally.
        Logger.td("JobSuggestLayoutManager", hSpec);
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }
}
