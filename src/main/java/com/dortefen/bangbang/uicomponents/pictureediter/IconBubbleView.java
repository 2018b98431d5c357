package com.dortefen.bangbang.uicomponents.pictureediter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tag placed on an edited picture: an icon and a line of text in a bubble.
 */
public class IconBubbleView extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mText;

    public IconBubbleView(Context context) {
        this(context, null);
    }

    public IconBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Black at about 70 % opacity (alpha 0xB3 = 179 of 255).
        setBackgroundColor(0xB3000000);
        // 6 dp, used both round the bubble and as the gap between icon and text.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mIcon = new ImageView(context);
        mText = new TextView(context);
        mText.setTextColor(0xFFFFFFFF);
        mText.setPadding(padding, 0, 0, 0);
        addView(mIcon);
        addView(mText);
    }

    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public String getText() {
        return mText.getText().toString();
    }
}
