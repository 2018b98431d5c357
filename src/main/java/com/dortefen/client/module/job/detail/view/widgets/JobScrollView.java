/*
 * A ScrollView that can cap its height using a maxHeight attribute read from XML. When that value
 * is positive, every measure pass is limited to at most that many pixels.
 */
package com.dortefen.client.module.job.detail.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dortefen.client.module.job.detail.R;

public class JobScrollView extends ScrollView {
    /**
     * Stays 0 (no cap) when the one-argument constructor is used, because only the constructors
     * that take attrs read the attribute.
     */
    private int mMaxHeight;

    public JobScrollView(Context context) {
        super(context);
    }

    public JobScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public JobScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JobScrollView);
        // Gives the size in pixels, or keeps the current 0 when the attribute is absent;
        // match_parent or wrap_content give negative values, which the check in onMeasure ignores.
        mMaxHeight = a.getLayoutDimension(R.styleable.JobScrollView_maxHeight, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) { // 从xml中获取的并且大于零需要强制处理
            // Replaces the parent's spec entirely. For example, with maxHeight 300px the view
            // measures at most 300 whether the parent offers 800 or only 200.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
