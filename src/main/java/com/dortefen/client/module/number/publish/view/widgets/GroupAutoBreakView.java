/*
 * Lays out views from a ListAdapter in left-to-right rows that wrap. setAdapter clears the old
 * children and records the item count. The next onMeasure asks the adapter for every view, adds
 * them as children while there are fewer children than that count, and computes the height using
 * the wrapping rules. onLayout walks the children again, treating child i as adapter position i,
 * and places each one. A new row starts when a view does not fit the width or when its view type
 * differs from the previous item's, so each run of one type begins its own row.
 */
package com.dortefen.client.module.number.publish.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.dortefen.hrg.utils.log.Logger;

/**
 * 自动换行的ViewGroup
 */
public class GroupAutoBreakView extends ViewGroup {


    /**
     * Gaps between rows and between items in a row, in pixels, converted from the dp values of the
     * row_space and col_space XML attributes.
     */
    protected int rowSpace = 0;
    protected int colSpace = 0;
    private ListAdapter mAdapter;
    /**
     * Views added as children, keyed by the adapter item id cast to int.
     */
    private SparseArray<View> allViews = new SparseArray<>();
    /**
     * Item count captured by setAdapter; it caps how many measured views are added as children.
     */
    private int allChildCount = 0;

    public GroupAutoBreakView(Context context) {
        this(context, null);
    }

    public GroupAutoBreakView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GroupAutoBreakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化行间距与列间距配置
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        if (null != attrs) {
            // Attributes are read without a namespace, so the XML must use the plain row_space and
            // col_space names; absent values give 0.
            rowSpace = (int) dp2px(context, attrs.getAttributeFloatValue(null, "row_space", 0));
            colSpace = (int) dp2px(context, attrs.getAttributeFloatValue(null, "col_space", 0));
            Logger.d("IMGroupAutoBreakView", "[init]" + rowSpace + "----" + colSpace);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        Logger.d("IMGroupAutoBreakView", "[onMeasure]" + widthSize + "----" + heightSize);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        int height = 0;
        int width = 0;

        int itemTypePre = -1;
        int count = mAdapter.getCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Each measure pass asks for a new view at every position, always with a null
                // convertView.
                View v = mAdapter.getView(i, null, this);

                // Width is capped by the available width and height is unbounded.
                v.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED));
                height = v.getMeasuredHeight();

                if (i == 0) {
                    itemTypePre = mAdapter.getItemViewType(i);
                }

                width = v.getMeasuredWidth();
                //换行
                if (itemTypePre != mAdapter.getItemViewType(i)) {
                    Logger.d("IMGroupAutoBreakView", "[onMeasure] 换行");
                    // Wrapped rows restart at the left padding here, as they do in onLayout.
                    left = getPaddingLeft();
                    top = top + height + rowSpace;
                    itemTypePre = mAdapter.getItemViewType(i);
                } else {
                    // Fit check that includes the right padding. Example: width 300, padding 10 on
                    // each side, items 100 wide, colSpace 10. The first two items start at 10 and
                    // 120 and fit; the third, starting at 230, would reach 340 with padding, so it
                    // wraps to left 10.
                    if ((left + width + right) > widthSize) {
                        left = getPaddingLeft();
                        // The row advances by this item's own height, not by the tallest item in
                        // the row.
                        top = top + height + rowSpace;
                        Logger.d("IMGroupAutoBreakView", "[onMeasure] 换行 == 0" + "-----" + top);
                    } else {
                        Logger.d("IMGroupAutoBreakView", "[onMeasure] 不换行 == " + "" + left + "-----" + top + "----" + width + "----" + colSpace);

                    }
                }
                left += width + colSpace;

                // Only the first pass after setAdapter adds children. Later passes measure fresh
                // views just to size the group, while the added children keep their earlier
                // measurements.
                if (getChildCount() < allChildCount) {
                    allViews.put((int) mAdapter.getItemId(i), v);
                    addView(v);
                }
            }
        }

        // Final height is the last row's top plus one item height, one rowSpace and the bottom
        // padding; on this path the width always takes the full spec size.
        height = top + height + rowSpace + bottom;

        Logger.d("IMGroupAutoBreakView", "[onMeasure] setMeasuredDimension == " + "" + widthSize + "-----" + height);

        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }

        View child;
        int childCount = getChildCount();
        int parentWidth = r - l;

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();

        // View type of the previous child, compared against the adapter's int view types to detect
        // a type change.
        long mode = -1L;

        for (int i = 0; i < childCount; i++) {

            if (i == 0) {
                mode = mAdapter.getItemViewType(i);
            }

            child = getChildAt(i);
            int mWidth = child.getMeasuredWidth();
            int mHeight = child.getMeasuredHeight();

            // Same wrap rules as onMeasure, so placement matches the measured height.
            if (mode != mAdapter.getItemViewType(i)) {
                left = getPaddingLeft();
                top = top + (mHeight + rowSpace);
                mode = mAdapter.getItemViewType(i);
            } else if ((left + mWidth + right) > parentWidth) {

                left = getPaddingLeft();
                top = top + (mHeight + rowSpace);
            }

            child.layout(left, top, left + mWidth, top + mHeight);
            left += mWidth + colSpace;
        }
    }

    private float dp2px(Context context, float dp) {
        Resources r = context.getResources();
        // Scales by dpi relative to 160: at 480 dpi, 8 dp gives 8 × 3 = 24 px.
        float px = dp * (r.getDisplayMetrics().densityDpi / 160f);
        return px;
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        //释放掉所有View
        clearAllViews();
        if (null != mAdapter && mAdapter.getCount() > 0) {
            // When the new adapter is null or empty, the previous count is kept; onMeasure and
            // onLayout then return early anyway.
            allChildCount = mAdapter.getCount();
        }
        requestLayout();
    }


    public void clearAllViews() {
        if (null != allViews) {
            allViews.clear();
        }
        removeAllViews();
    }
}
