/*
 * A ConstraintLayout header for a publish step that inflates its own layout and exposes the
 * right-hand title text and its click listener. The child views are looked up in onFinishInflate,
 * so setRightText and setRightClickListener do nothing while tvRightTitle was not found there, and
 * they also ignore empty text and null listeners.
 */
package com.dortefen.client.module.job.publish.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortefen.client.module.job.publish.R;

import java.util.List;

public class JobPublishStepTitle extends ConstraintLayout {
    private TextView tvRightTitle;
    private LinearLayout mIndexContent;
    private List<View> indexViews;

    public JobPublishStepTitle(Context context) {
        this(context, null);
    }

    public JobPublishStepTitle(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobPublishStepTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate attaches the step-title layout as children of this view, which is what lets the
        // lookups in onFinishInflate find them.
        inflate(context, R.layout.cm_jobpublish_layout_publish_step_title, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvRightTitle = findViewById(R.id.tv_right_title);
        mIndexContent = findViewById(R.id.ll_step_index);
    }

    private void addIndexView2Container() {
        if(mIndexContent == null) {
            return;
        }

        if(indexViews == null || indexViews.size() <= 0) {
            return;
        }

        for(View view : indexViews){
            Context context = mIndexContent.getContext();
            View spacing = new View(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px(5), dp2px(2));
            spacing.setLayoutParams(layoutParams);
            mIndexContent.addView(view);
            mIndexContent.addView(spacing);
        }

    }

    public void setIndexCount(int total, int currentIndex) {

    }

    public void setRightText(String text){
        if(tvRightTitle != null && !TextUtils.isEmpty(text)) {
            tvRightTitle.setText(text);
        }
    }

    public void setRightClickListener(OnClickListener clickListener) {
        if(tvRightTitle != null && clickListener != null) {
            tvRightTitle.setOnClickListener(clickListener);
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates; at density 3, dp2px(5) returns
     * 15 and dp2px(2) returns 6.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }
}
