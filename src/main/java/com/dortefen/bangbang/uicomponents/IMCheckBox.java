/*
 * Remembers the last drawable passed to setButtonDrawable. On SDK level 16 or lower it widens the
 * left compound padding by that drawable's intrinsic width, so the label is pushed past the
 * button. The SDK level is parsed from the string Build.VERSION.SDK.
 */
package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class IMCheckBox extends CheckBox {

    private Drawable drawable;

    public IMCheckBox(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    public IMCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMCheckBox(Context context) {
        super(context);
    }

    @Override
    public void setButtonDrawable(Drawable d) {
        drawable = d;
        super.setButtonDrawable(d);
    }

    @Override
    public int getCompoundPaddingLeft() {
        int padding = super.getCompoundPaddingLeft();

        // older platforms do not include the button drawable width in the left padding
        if (getAndroidSDKVersion() <= 16 && drawable != null) {
            padding += drawable.getIntrinsicWidth();
        }

        return padding;
    }

    private int getAndroidSDKVersion() {
        int version = 0;
        try {
            // An unparsable value leaves 0, which also counts as an old platform and adds the
            // extra padding.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            // keep 0 when the version cannot be parsed
        }
        return version;
    }

}
