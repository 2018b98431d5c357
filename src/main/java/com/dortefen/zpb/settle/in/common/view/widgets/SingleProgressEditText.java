/*
 * Variant of ProgressEditText that reserves no clear-button height and sizes the ProgressBar only
 * on its first layout. After that, each layout pass moves only the bar's left margin, following
 * the placeholder's x position minus the horizontal scroll.
 */
package com.dortefen.zpb.settle.in.common.view.widgets;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 不预留清空按钮高度的ProgressEditText, ProgressBar大小只计算一次
 */
public class SingleProgressEditText extends ProgressEditText {

    /**
     * True until the first full size calculation; after that, width and height keep their first
     * values.
     */
    private boolean caclOnce = true;

    public SingleProgressEditText(Context context) {
        super(context);
        // Set after super() has run init, which cancels any reserved button height.
        mClearBtnHeight = 0;
    }

    public SingleProgressEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearBtnHeight = 0;
    }

    public SingleProgressEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearBtnHeight = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void setProgressBarLayout() {
        final int selection = mCurrentSelected;
        // Holds the horizontal scroll, unlike the parent, which uses the vertical one here.
        final int vPos = mScrollX;
        //位置尚未记录时不处理
        if (selection == -1) {
            return;
        }
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
        if (params == null) {
            return;
        }

        int left = (int) layout.getPrimaryHorizontal(selection);//获取字体左上角的X坐标
        if (caclOnce) {
            caclOnce = false;

            //for height
            int line = layout.getLineForOffset(selection);//0<= line <= n
            int lineAscent = layout.getLineAscent(line);//ascent  < = baseline  BETWEEN is the TEXT
            int lineDescent = layout.getLineDescent(line);//baseline   <=  descent

            //for width
            int selectionNext = selection + 1;//获取右下角坐标
            int right = (int) layout.getSecondaryHorizontal(selectionNext);//获取字体右下角的X坐标

            int lenY = lineDescent - lineAscent;//文字高度
            int lenX = right - left;

            // The bar is square, with its side set to the smaller of the line height and the
            // placeholder width.
            params.width = params.height = Math.min(lenY, lenX);
        }

        // Sets the margin to the current offset minus the horizontal scroll.
        params.leftMargin = left - vPos;
        mProgressBar.setLayoutParams(params);
        mProgressBar.requestLayout();
    }
}
