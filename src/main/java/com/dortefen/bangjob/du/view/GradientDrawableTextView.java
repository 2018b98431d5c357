/*
 * Text view that paints its background as a top-to-bottom two-color gradient with rounded corners.
 * Colors come either from the XML attributes bgStartColor and bgEndColor, read by the attribute
 * constructors, or from later calls to setGradientBgTextColor. Integer.MIN_VALUE marks a color as
 * unset, and the gradient is applied only when both colors are set.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;

/**
 * Desc: 扩展 TextView 类，增加内部背景设置渐变色。
 */
public class GradientDrawableTextView extends AppCompatTextView {

    private static final String TAG = "GradientDrawableTextView ";

    /**
     * Sentinel for an unset color; any color whose int value equals this is treated as unset and
     * ignored.
     */
    public static final int defaultGradientColor = Integer.MIN_VALUE;
    private Context mContext;

    public GradientDrawableTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public GradientDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        this.mContext = context;
    }

    public GradientDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        this.mContext = context;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // 从属性集合中获取背景色
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientDrawableTextView);
        // A missing attribute falls back to the sentinel, so a view that declares only one of the
        // two colors keeps its normal background.
        int startColor = typedArray.getColor(R.styleable.GradientDrawableTextView_bgStartColor, defaultGradientColor);
        int endColor = typedArray.getColor(R.styleable.GradientDrawableTextView_bgEndColor, defaultGradientColor);
        Logger.td(TAG, "初始化设置startColor颜色值:" + startColor + "初始化设置endColor颜色值:" + endColor);
        setGradientBgTextColor(startColor, endColor);
    }


    /**
     * Builds a new GradientDrawable from the two colors and sets it as the background; if either
     * color equals the sentinel the call does nothing and the previous background stays in place.
     */
    public void setGradientBgTextColor(int startColor, int endColor) {
        if (startColor != defaultGradientColor && endColor != defaultGradientColor) {
            try {
                Logger.td(TAG, "设置startColor颜色值:" + startColor + ",设置endColor颜色值:" + endColor);
                int[] colors = {startColor, endColor};
                GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                if (mContext != null) {
                    // Corner radius of 17dp, converted to pixels for the current screen density.
                    mDrawable.setCornerRadius(ScreenUtils.dp2px(mContext, 17.0F));
                }
                this.setBackground(mDrawable);
            } catch (Exception exception) {
                Logger.td(TAG, "GradientDrawableTextView 设置背景渐变颜色出现错误");
            }
        }
    }
}
