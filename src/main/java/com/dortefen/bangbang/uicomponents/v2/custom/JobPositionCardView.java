package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Card showing the name of a job position.
 */
public class JobPositionCardView extends TextView {

    public JobPositionCardView(Context context) {
        this(context, null);
    }

    public JobPositionCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobPositionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Long names stay on one line.
        setSingleLine(true);
    }

    public void setPosition(String position) {
        // A null position shows no text.
        setText(position);
    }
}
