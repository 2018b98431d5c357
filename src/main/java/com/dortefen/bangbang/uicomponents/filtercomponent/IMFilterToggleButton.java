package com.dortefen.bangbang.uicomponents.filtercomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Button of a filter bar that is checked while its panel is open. It shows the value chosen, or,
 * with no value, the option's name in place of it.
 */
public class IMFilterToggleButton extends CheckBox {

    private String mOptionName;

    public IMFilterToggleButton(Context context) {
        this(context, null);
    }

    public IMFilterToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removes the check box mark, so only text and background show the checked state.
        setButtonDrawable(null);
    }

    public void setOptionName(String optionName) {
        mOptionName = optionName;
        // As a hint, the name shows only while the text is empty, i.e. while no value is chosen.
        setHint(optionName);
    }

    public void setOptionVisibility(int visibility) {
        // Any value but VISIBLE clears the hint; the name is kept and returns with VISIBLE.
        setHint(visibility == VISIBLE ? mOptionName : null);
    }
}
