/*
 * A TextView that can paint its text with a left-to-right color gradient. Colors come from XML
 * attributes or from setGradientTextColor, which marks the gradient as changed. onDraw builds and
 * caches the LinearGradient and sets it as the paint's shader before the text is drawn.
 * clearGradientTextColor removes the gradient.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dortefen.bangjob.R;

public class HorizontalGradientTextView extends AppCompatTextView {

    private LinearGradient linearGradient;

    // 起始颜色和终止颜色
    private int startColor;
    private int endColor;

    // 是否需要重新生成数据
    private boolean gradientChanged = false;

    /**
     * Sentinel that means "no color". setGradientTextColor ignores a pair containing it, and
     * onDraw skips the gradient when either field holds it.
     */
    public static final int defaultGradientColor = Integer.MIN_VALUE;

    public HorizontalGradientTextView(Context context) {
        super(context);
    }

    public HorizontalGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public HorizontalGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HorizontalGradientTextView);
        // Styleable index 1 is read as the start color and index 0 as the end color. A missing
        // attribute yields the sentinel, so the pair is then ignored.
        int startColor = attributes.getColor(1, defaultGradientColor);
        int endColor = attributes.getColor(0, defaultGradientColor);
        setGradientTextColor(startColor, endColor);

        attributes.recycle();
    }

    /**
     * Set the colors of the gradual change; ignored if either is Integer.MIN_VALUE
     *
     * @param startColor the gradient start color
     * @param endColor   the gradient end color
     */
    public void setGradientTextColor(int startColor, int endColor) {
        if (startColor != defaultGradientColor
                && endColor != defaultGradientColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.gradientChanged = true;

            invalidate();
        }
    }

    public void clearGradientTextColor() {
        startColor = defaultGradientColor;
        endColor = defaultGradientColor;

        // Dropping the cached gradient and the paint's shader makes the text draw in its plain
        // color on the next draw.
        linearGradient = null;

        Paint paint = getPaint();
        if (paint != null) {
            paint.setShader(null);

            invalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // 渐变颜色
        if (startColor != defaultGradientColor
                && endColor != defaultGradientColor) {
            if (linearGradient == null
                    || gradientChanged) {
                // Spans x from 0 to the current view width, and CLAMP keeps the end colors past
                // the edges. The gradient is cached and rebuilt only when it is missing or after
                // new colors were set.
                linearGradient = new LinearGradient(0, 0, getWidth(), 0,
                        startColor, endColor, Shader.TileMode.CLAMP);

                gradientChanged = false;
            }

            Paint paint = getPaint();
            if (paint != null) {
                // Must be set before super.onDraw, which draws the text with this paint.
                paint.setShader(linearGradient);
            }
        }

        super.onDraw(canvas);
    }

}
