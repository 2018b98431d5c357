package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Tag cell: shows its value in the first TextView of the layout that getViewResID names (a
 * subclass's look), or in a plain text view when it names none.
 */
public class TagCellView extends FrameLayout {
    private TextView mValueView;

    public TagCellView(Context context) {
        this(context, null);
    }

    public TagCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getViewResID runs in this constructor before a subclass's fields are set, so an override
        // must not depend on its own instance fields.
        if (getViewResID() != 0) {
            inflate(context, getViewResID(), this);
            mValueView = findTextView(this);
        }
        // Also covers a layout that holds no TextView.
        if (mValueView == null) {
            mValueView = new TextView(context);
            addView(mValueView);
        }
    }

    public int getViewResID() {
        return 0;
    }

    public void setValue(String value) {
        mValueView.setText(value);
    }

    /**
     * Depth-first, children in order. The first TextView found wins, the root included; subclasses
     * such as Button count too.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
