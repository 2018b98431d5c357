package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;

import java.util.List;

/**
 * Rows of cells that show only two rows while collapsed; the toggle under them expands and
 * collapses the rest.
 */
public class IMExpandableCellView extends LinearLayout {

    /**
     * Row cap while collapsed; passing 0 to setMaxLine removes the cap when expanded.
     */
    private static final int COLLAPSED_LINES = 2;

    private final IMAutoBreakViewGroup mGroup;
    private final TextView mToggle;
    private boolean mCollapsed = true;

    public IMExpandableCellView(Context context) {
        this(context, null);
    }

    public IMExpandableCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMExpandableCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mGroup = new IMAutoBreakViewGroup(context);
        mGroup.setCol_space(8 * density);
        mGroup.setRow_space(8 * density);
        mToggle = new TextView(context);
        mToggle.setGravity(Gravity.CENTER);
        mToggle.setPadding(0, (int) (8 * density), 0, 0);
        mToggle.setTextColor(0xFF999999);
        mToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCollapsed(!mCollapsed);
            }
        });
        addView(mGroup);
        addView(mToggle);
        // Starts collapsed, so the toggle shows the expand text before any data arrives.
        initCollapsed();
    }

    public void addData(List<View> views) {
        for (View view : views) {
            mGroup.addView(view);
        }
        setRefreshLayout(true);
    }

    public void clearViewGroup() {
        // The toggle keeps its visibility until setRefreshLayout(true) measures again.
        mGroup.removeAllViews();
    }

    public void initCollapsed() {
        setCollapsed(true);
    }

    public boolean ismCollapsed() {
        return mCollapsed;
    }

    /**
     * Lays the cells out again, showing the toggle only when there are more rows than fit
     * collapsed.
     */
    public void setRefreshLayout(boolean refresh) {
        if (!refresh) {
            return;
        }
        // Posted so it runs after this view is laid out and getWidth() holds its width. Before
        // that the width is 0, hence the minimum of 1.
        post(new Runnable() {
            @Override
            public void run() {
                // Measures twice at the same width, uncapped and then capped at two rows; the
                // toggle shows only if the cap loses height. E.g. three rows of 40 px with 8 px
                // spacing measure 136 uncapped and 88 capped.
                mGroup.setMaxLine(0);
                mGroup.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int full = mGroup.getMeasuredHeight();
                mGroup.setMaxLine(COLLAPSED_LINES);
                mGroup.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                mToggle.setVisibility(full > mGroup.getMeasuredHeight() ? VISIBLE : GONE);
                // The measuring left the cap at two rows; this puts back the cap the current state
                // wants.
                setCollapsed(mCollapsed);
            }
        });
    }

    /**
     * Also runs on every toggle tap. setMaxLine requests the new layout itself.
     */
    private void setCollapsed(boolean collapsed) {
        mCollapsed = collapsed;
        mGroup.setMaxLine(collapsed ? COLLAPSED_LINES : 0);
        mToggle.setText(collapsed ? R.string.expand : R.string.collapse);
    }
}
