/*
 * Draws clickable title tabs for a ViewPager with a colored bar under the current tab, laid out
 * inside 75 dp of side padding. setTitles fills an inner horizontal LinearLayout with wrap-content
 * title views, and setViewPager routes page events to onScroll, which moves the bar, and to
 * highLightTextView. onMeasure computes the tab width and bar top that dispatchDraw uses, so the
 * bar is right only after measuring. The bar length starts at the display width divided by the
 * visible count and can be replaced through setLineWidth. Call setTitles before setViewPager so
 * the initial highlight finds its title view.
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

import java.util.List;

/**
 * @Description tabView
 */

public class InviteViewPagerIndicator extends IMLinearLayout {

    /**
     * paint 绘制指示线
     */
    private Paint mPaint;

    /**
     * 每个tab宽度
     */
    private int mWidth;

    /**
     * 此控件最外部高度
     */
    private int mTop;

    /**
     * Bar length in pixels; the constructor derives it from the display width, so it can be wider
     * than a tab slot, which shrinks by the side padding.
     */
    private int lineWidth;

    /**
     * 可见区域展示的tab
     */
    private int mMTabVisibleCount;

    /**
     * tab上的内容
     */
    private List<String> mTitles;

    /**
     * 线的位置和状态
     */
    private boolean mIsIndicatorLine;

    /**
     * 设置线的颜色
     */
    private int mLineColor;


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


    public InviteViewPagerIndicator(Context context) {
        this(context, null);
    }

    public InviteViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads text colors, visible count, bar visibility and bar color, with black text, three
        // tabs, a shown bar and a red bar as defaults.
        mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.InviteViewPagerIndicator);
        mNomalColor = mTypedArray.getColor(R.styleable.InviteViewPagerIndicator_normal_text_color, Color.parseColor("#000000"));
        mSelectColor = mTypedArray.getColor(R.styleable.InviteViewPagerIndicator_select_text_color, Color.parseColor("#000000"));
        mMTabVisibleCount = mTypedArray.getInteger(R.styleable.InviteViewPagerIndicator_visible_line_count, 3);
        mIsIndicatorLine = mTypedArray.getBoolean(R.styleable.InviteViewPagerIndicator_isLine, true);
        mLineColor = mTypedArray.getColor(R.styleable.InviteViewPagerIndicator_line_color, Color.parseColor("#ff0000"));
        mTypedArray.recycle();

        // 初始化画笔
        mPaint = new Paint();
        // 设置画笔颜色
        mPaint.setColor(mLineColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mContext = context;
        // The visible count is the divisor here and in onMeasure, so it must be above zero; for a
        // 1080 px display and three tabs the bar is 360 px long.
        lineWidth = UIDensityUtil.gettDisplayWidth(context) / mMTabVisibleCount;
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setHorizontalGravity(LinearLayout.HORIZONTAL);
        // The side padding is applied to this view, and onScroll adds it to mLeft because the bar
        // is drawn in this view's own coordinates.
        paddingLeftOrRight = UIDensityUtil.dip2px(mContext, 75);   //内容区域的左右边距
        // The bar top sits 7 dp above the original measured bottom, so the bar overlaps the lower
        // part of the content.
        lineMarginBottom = UIDensityUtil.dip2px(mContext, 7);  //线底部距离
        setPadding(paddingLeftOrRight, 0, paddingLeftOrRight, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        this.addView(mLinearLayout, lp);
    }

    /**
     * Takes effect on the next draw; width is in pixels.
     */
    public void setLineWidth(int width) {
        lineWidth = width;
    }

    /**
     * Sets the pager's only listener with setOnPageChangeListener, replacing any earlier one, then
     * highlights and selects the starting page.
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
        // Per-tab slot width inside the padding; a width of 1080 with 200 px padding per side and
        // three tabs gives 226.
        mWidth = (tabWidth - paddingLeftOrRight * 2) / mMTabVisibleCount;
        // Adds the 5 px bar height to the measured height before mTop is moved up by the bottom
        // margin.
        setMeasuredDimension(tabWidth, mTop + mLineHeight);
        mTop = mTop - lineMarginBottom;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // A bar wider than its slot overflows both sides: with mLeft 200, mWidth 226 and lineWidth
        // 360 it runs from 133 to 493.
        if (mIsIndicatorLine)
            // 画出马上要移动到的地方的矩形

            canvas.drawRect(new Rect(mLeft + (mWidth - lineWidth) / 2, mTop, mLeft + (mWidth + lineWidth) / 2, mTop + mLineHeight), mPaint);
    }

    /**
     * 设置标题
     *
     * @param datas
     */
    public void setTitles(List<String> datas) {
        mLinearLayout.removeAllViews();
        // Null or empty input clears the tabs but keeps the old titles and visible count.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        mTitles = datas;
        // The visible count only shrinks; it never grows back when a later list is longer.
        if (mTitles.size() <= mMTabVisibleCount) {
            mMTabVisibleCount = mTitles.size();
        }

        for (int i = 0; i < mTitles.size(); i++) {
            mLinearLayout.addView(buildTextViews(mTitles.get(i), i));
        }
    }

    private View buildTextViews(String title, final int position) {
        TextView textView = new TextView(getContext());
        // Wrap-content width with weight 1 makes the titles share the leftover row width equally
        // after their text widths.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        lp.weight = 1.0f;
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        textView.setTextColor(mNomalColor);
        textView.setLayoutParams(lp);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Only the index is reported; moving the pager is left to the listener.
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
     * @param positon
     * @param offset
     */
    public void onScroll(int positon, float offset) {
        // With mWidth 226, position 0, offset 0.5 and 200 px padding, mLeft becomes 313.
        mLeft = (int) (mWidth * (positon + offset)) + paddingLeftOrRight;
        // Scrolls the whole view once the last visible slot is passed; with three visible tabs,
        // position 3 and offset 0 it does not scroll, since offset must be above zero.
        if (positon >= (mMTabVisibleCount - 1) && offset > 0) {
            this.scrollTo(
                    (int) (mWidth * offset + (positon + 1 - mMTabVisibleCount)
                            * mWidth), 0);
        }
        invalidate();
    }

    /**
     * 高亮
     *
     * @param position
     */

    private void highLightTextView(int position) {
        // Every title returns to the normal color first; an index with no child yields null, so
        // nothing is highlighted.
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
