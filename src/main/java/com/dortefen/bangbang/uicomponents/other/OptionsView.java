package com.dortefen.bangbang.uicomponents.other;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;

/**
 * One option of a choice list: its name, and a check box that shows it chosen; a multiple-choice
 * option shows the box even when not chosen. With a line, the option has a divider under it.
 */
public class OptionsView extends LinearLayout {

    private final TextView mName;
    private final CheckBox mCheck;
    private final boolean mMultiple;

    public OptionsView(Context context, boolean isMultiple) {
        this(context, isMultiple, true);
    }

    public OptionsView(Context context, boolean isMultiple, boolean showLine) {
        super(context);
        mMultiple = isMultiple;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp in pixels, e.g. 30 px at density 2.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        if (showLine) {
            setBackgroundResource(R.drawable.options_view_line);
        }
        mName = new TextView(context);
        mName.setTextColor(0xFF333333);
        mCheck = new CheckBox(context);
        // The box only mirrors setIsChecked; taps go to the row, not the box.
        mCheck.setClickable(false);
        mCheck.setFocusable(false);
        // Zero width with weight 1 gives the name all the space left, pushing the box to the right
        // end.
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mCheck);
        // A single-choice box is INVISIBLE, not GONE, so it keeps its space and the names line up.
        setIsChecked(false);
    }

    public void setOptionId(String optionId) {
        // The id is held as the view's tag; read it back with getTag.
        setTag(optionId);
    }

    public void setOptionName(String optionName) {
        mName.setText(optionName);
    }

    public void setIsChecked(boolean checked) {
        mCheck.setChecked(checked);
        mCheck.setVisibility(checked || mMultiple ? VISIBLE : INVISIBLE);
        mName.setTextColor(checked ? 0xFFFF704F : 0xFF333333);
    }

    /**
     * @param dimenId a dimension resource giving the text size
     */
    public void setTextSizeStyle(int dimenId) {
        // The dimension is already in pixels, so it is set as such and not scaled again.
        mName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenId));
    }
}
