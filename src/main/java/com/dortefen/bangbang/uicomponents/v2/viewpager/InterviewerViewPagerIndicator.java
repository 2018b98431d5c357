/*
 * Draws a row of clickable title tabs for a ViewPager, with an optional filled bar under the
 * current tab. setTitles builds one TextView per title inside an inner horizontal LinearLayout.
 * setViewPager hooks page events so that onScroll slides the bar and highLightTextView recolors
 * the selected title. onMeasure stores the tab width and bar top that dispatchDraw reads, so the
 * bar is placed correctly only after a measure pass. Call setTitles before setViewPager, because
 * highlighting looks up title views by index.
 */
package com.dortefen.bangbang.uicomponents.v2.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description tabView
 */

public class InterviewerViewPagerIndicator extends IMLinearLayout {

    /**
     * paint 绘制指示线
     */
    private Paint mPaint;

    private int flag = 0;

    /**
     * 每个tab宽度
     */
    private int mWidth;

    /**
     * 此控件最外部高度
     */
    private int mTop;

    /**
     * Fixed width of each title view, set once in the constructor from the display width; with a
     * 1080 px display, zero side padding and three visible tabs it is 360.
     */
    private int viewWidth;

    /**
     * Length of the indicator bar in pixels, converted from 50 dp in the constructor; dispatchDraw
     * centers it under the current tab.
     */
    private int lineWidth;

    /**
     * 可见区域展示的tab
     */
    private int mMTabVisibleCount;

    /**
     * tab上的内容
     */
    private List<String> mTitles = new ArrayList<>(Arrays.asList("全部", "已收藏", "已约面试"));

    /**
     * 线的位置和状态
     */
    private boolean mIsIndicatorLine;

    /**
     * 线的颜色
     */
    private int mLineColor;

    /***
     * 设置tab的padding
     */
    private int mTitlesPadding = 0;
    /**
     * 指示器的高度
     */
    private int mLineHeight = 5;

    /**
     * 指示器左上角的x的坐标
     */
    private int mLeft = 0;
    /**
     * 内容TextView的parent
     */
    private LinearLayout mLinearLayout;

    /**
     * 线的底部边距
     */
    private int lineMarginBottom = 14;

    /*
     * *设置内容区域的左右边距*
     */
    private int paddingLeftOrRight;

    /**
     * 子view的个数
     */
    private int mChildCount;

    /**
     * 设置正常字体颜色
     */
    private int mNomalColor;

    /**
     * 设置选中字体颜色
     */
    private int mSelectColor;

    private TypedArray mTypedArray;

    private Context mContext;

    private ViewPager viewPager;

    private OnItemClickListener onItemClickListener;


    public InterviewerViewPagerIndicator(Context context) {
        this(context, null);
    }

    public InterviewerViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the attribute set shared with InviteViewPagerIndicator, defaulting to black text,
        // three visible tabs and a visible bar; the array is recycled as soon as the reads are
        // done.
        mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.InviteViewPagerIndicator);
        mNomalColor = mTypedArray.getColor(R.styleable.InviteViewPagerIndicator_normal_text_color, Color.parseColor("#000000"));
        mSelectColor = mTypedArray.getColor(R.styleable.InviteViewPagerIndicator_select_text_color, Color.parseColor("#000000"));
        mMTabVisibleCount = mTypedArray.getInteger(R.styleable.InviteViewPagerIndicator_visible_line_count, 3);
        mIsIndicatorLine = mTypedArray.getBoolean(R.styleable.InviteViewPagerIndicator_isLine, true);
        mTypedArray.recycle();

        // 初始化画笔
        mPaint = new Paint();
        // 设置画笔颜色
        mPaint.setColor(getResources().getColor(R.color.candidate_common_color));
        // The bar color comes from a color resource, not a layout attribute, so no attribute in
        // this class changes it.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mContext = context;

        lineWidth = UIDensityUtil.dip2px(context, 50);
        mTitlesPadding = UIDensityUtil.dip2px(mContext, 7);
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setHorizontalGravity(LinearLayout.HORIZONTAL);
        paddingLeftOrRight = 0;   //内容区域的左右边距
        lineMarginBottom = UIDensityUtil.dip2px(mContext, 0);  //线底部距离
        setPadding(paddingLeftOrRight, 0, paddingLeftOrRight, 0);
        // The visible count is the divisor here and in onMeasure, so it must be above zero; a
        // later shrink in setTitles does not recompute this width.
        viewWidth = (int) ((UIDensityUtil.gettDisplayWidth(mContext) - paddingLeftOrRight * 2.0) / mMTabVisibleCount);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        // The inner layout fills this control and holds every title view, so setTitles clears and
        // refills only that layout.
        this.addView(mLinearLayout, lp);
    }

    /**
     * Installs the pager's single listener through setOnPageChangeListener, replacing any earlier
     * one; selecting a page recolors titles and scrolling moves the bar.
     */
    public void setViewPager(ViewPager viewPager, int currentItem) {
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                highLightTextView(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                onScroll(position, positionOffset);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Highlighting happens before setCurrentItem and relies on title views that setTitles has
        // already built.
        highLightTextView(currentItem);
        viewPager.setCurrentItem(currentItem);

    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // 得到子view的个数
        mChildCount = getChildCount();
        int cCount = getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 得到控件的宽度
        int tabWidth = getMeasuredWidth();
        mTop = getMeasuredHeight();
        // Per-tab slot width used by the bar; for example, a measured width of 1080 with zero
        // padding and three tabs gives 360.
        mWidth = (tabWidth - paddingLeftOrRight * 2) / mMTabVisibleCount;
        // The height grows by the bar height, 5 px, so the bar has room below the content.
        setMeasuredDimension(tabWidth, mTop + mLineHeight);
        // With a bottom margin of zero the bar fills the added strip: a measured height of 100
        // becomes 105 and the bar spans 100 to 105.
        mTop = mTop - lineMarginBottom;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Centers a bar of lineWidth inside the current slot; with mLeft 0, mWidth 360 and
        // lineWidth 150, it runs from 105 to 255.
        if (mIsIndicatorLine) {
            // 画出马上要移动到的地方的矩形
            canvas.drawRect(new Rect(mLeft + (mWidth - lineWidth) / 2, mTop, mLeft + (mWidth + lineWidth) / 2, mTop + mLineHeight), mPaint);
        }

    }

    /**
     * 设置标题
     *
     * @param datas
     */
    public void setTitles(List<String> datas) {
        mLinearLayout.removeAllViews();
        // Null or empty input leaves no tabs but keeps the previous titles and visible count.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        mTitles = datas;
        // The visible count only shrinks: two titles turn a count of 3 into 2, and a later call
        // with four titles keeps 2.
        if (mTitles.size() <= mMTabVisibleCount) {
            mMTabVisibleCount = mTitles.size();
        }

        for (int i = 0; i < mTitles.size(); i++) {
            mLinearLayout.addView(buildTextViews(mTitles.get(i), i));
        }
    }

    private View buildTextViews(String title, final int position) {
        TextView textView = new TextView(getContext());
        // The fixed width plus weight 1 lets the row spread any extra or missing width evenly
        // across titles; -1 is MATCH_PARENT for the height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewWidth, -1);

        lp.weight = 1.0f;
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        textView.setTextColor(mNomalColor);
        textView.setLayoutParams(lp);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // A click only reports the index; the listener must change the pager page
                    // itself.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return textView;
    }

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * 监听页面滚动，方便切换tab
     *
     * @param position
     * @param offset
     */
    public void onScroll(int position, float offset) {
        // The bar follows the scroll fraction; with mWidth 360, position 1 and offset 0.5, mLeft
        // becomes 540 plus the side padding.
        mLeft = (int) (mWidth * (position + offset)) + paddingLeftOrRight;
        // Once the pager moves past the last visible slot, the whole view scrolls by the overflow;
        // with three visible tabs, position 2 and offset 0.5, it scrolls to 180.
        if (position >= (mMTabVisibleCount - 1) && offset > 0) {
            this.scrollTo(
                    (int) (mWidth * offset + (position + 1 - mMTabVisibleCount)
                            * mWidth), 0);
        }
        // Requests a redraw so dispatchDraw paints the bar at the new mLeft.
        invalidate();
    }

    /**
     * 高亮
     *
     * @param position
     */

    private void highLightTextView(int position) {
        // Resetting first leaves exactly one colored title; an out-of-range position gets a null
        // child, so nothing is highlighted.
        resetTextView();
        View view = mLinearLayout.getChildAt(position);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(mSelectColor);
        }


    }

    /**
     * 重置颜色
     */
    private void resetTextView() {
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            View view = mLinearLayout.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(mNomalColor);
            }
        }
    }
}
