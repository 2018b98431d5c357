/*
 * Counts a number up from 0 to a target with an ObjectAnimator, reformatting its text on each
 * frame. showNumberWithAnimation stores the format and starts the animator, which drives the
 * "number" property through setNumber. Because setNumber formats with the stored pattern, it
 * depends on showNumberWithAnimation having run first. Text uses a bold font loaded from the app's
 * assets.
 */
package com.dortefen.bangbang.uicomponents;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.StringDef;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IMCountNumberView extends AppCompatTextView {

    /**
     * PERCENT rounds the float setNumber passes to a whole number and appends a literal percent
     * sign, so 42.6 becomes "43 %".
     */
    public static final String PERCENT = "%1$01.0f %%";
    /**
     * Two decimals, e.g. 3.14159 shows as "3.14"; INTREGEX rounds to a whole number, e.g. 7.6
     * shows as "8".
     */
    public static final String FLOATREGEX = "%1$01.2f";
    public static final String INTREGEX = "%1$01.0f";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {PERCENT, FLOATREGEX, INTREGEX})
    public @interface NumberType {
    }

    private float number;

    private String regex;

    private int duration;

    public IMCountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Animation length in milliseconds; only this two-argument constructor exists.
        duration = 1500;
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/DIN-Bold.otf");
        if (tf != null) {
            this.setTypeface(tf);
        }
    }

    /**
     * 数字从0-number的变化形式
     *
     * @param number 最终的数字
     * @param regex 数字格式形式
     */
    public void showNumberWithAnimation(float number, @NumberType String regex) {
        // A null or empty format falls back to INTREGEX.
        if (TextUtils.isEmpty(regex)) {
            this.regex = INTREGEX;
        } else {
            this.regex = regex;
        }
        // The property name "number" is resolved to getNumber/setNumber by reflection, so those
        // methods must keep their names; each call restarts the count from 0.
        ObjectAnimator numberAnim = ObjectAnimator.ofFloat(this, "number", 0, number);
        numberAnim.setDuration(duration);
        numberAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        numberAnim.start();
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
        setText(String.format(regex, number));
    }

}
