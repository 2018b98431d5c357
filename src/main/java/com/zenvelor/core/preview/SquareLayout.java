/*
 * Sizes itself from the screen rather than its parent. onMeasure ignores the incoming specs, takes
 * the display width and height times scale, and passes exact specs derived from ratio, widthBased
 * and orientation to RelativeLayout's measuring. The setters only store values, which take effect
 * at the next measure pass.
 */
package com.zenvelor.core.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Description:
 * 自定义布局，可以根据制定的比例，将布局控制到正方形
 */
public class SquareLayout extends RelativeLayout {

    private float ratio = 1.0f;
    private boolean widthBased = true;
    private int orientation = ORIENTATION_PORTRAIT;
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT_AND_SCALE = 3;
    private float scale = 1.0f;

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    /**
     * 设置外部的比例
     *
     * @param ratio
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        // The one-argument form always switches back to width-based sizing.
        widthBased = true;

    }

    public void setScale(float scale){
        this.scale = scale;
    }
    /**
     * 设置外部的比例
     *
     * @param ratio
     */
    public void setRatio(float ratio, boolean widthBased) {
        this.ratio = ratio;
        this.widthBased = widthBased;
    }

    /**
     * 设置外部屏幕的方向，控制外部布局
     *
     * @param orientation 布局方向
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getContext().getResources().getDisplayMetrics().widthPixels;
        int h = getContext().getResources().getDisplayMetrics().heightPixels;
        // The scaled size is truncated; for example, 1080 × 0.5 gives 540, and 1081 × 0.5 also
        // gives 540.
        w = (int) (w * scale);
        h = (int) (h * scale);
        // If orientation matches none of the three constants, both specs stay 0, which MeasureSpec
        // reads as UNSPECIFIED with size 0.
        int childWidthMeasureSpec = 0;
        int childHeightMeasureSpec = 0;

        if (orientation == ORIENTATION_PORTRAIT) {
            if (widthBased) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                // Portrait width-based sizing multiplies: with w = 1080 and ratio 1.5 the area is
                // 1080 × 1620. The height-based branch gives 1080 / 1.5 = 720 wide by 1080 high.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((w) * ratio), MeasureSpec
                        .EXACTLY);
            } else {
                // (int) (w / 0f) is Integer.MAX_VALUE, so ratio must be non-zero wherever it
                // divides.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((w) / ratio), MeasureSpec
                        .EXACTLY);
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            }
        } else if (orientation == ORIENTATION_LANDSCAPE) {
            if (widthBased) {
                // Landscape works from h. Width-based sizing gives h / ratio wide by h high, for
                // example 1920 / 1.5 = 1280 × 1920, and the other branch swaps that to 1920 ×
                // 1280.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((h) / ratio), MeasureSpec
                        .EXACTLY);
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            } else {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((h) / ratio), MeasureSpec
                        .EXACTLY);
            }
        } else if (orientation == ORIENTATION_PORTRAIT_AND_SCALE){
            if (widthBased) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                // Unlike plain portrait, the width-based branch here divides, so ratio 1.5 with w
                // = 1080 gives 1080 × 720.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((w) / ratio), MeasureSpec
                        .EXACTLY);
            } else {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((w) / ratio), MeasureSpec
                        .EXACTLY);
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}
