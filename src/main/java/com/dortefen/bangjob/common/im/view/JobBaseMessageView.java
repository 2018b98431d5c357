package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One record line of the resume card: an icon, the title (company or school) with its time on the
 * right, and the description (position or major) below.
 */
public class JobBaseMessageView extends LinearLayout {

    private ImageView mIcon;
    private TextView mTitle;
    private TextView mTime;
    private TextView mDesc;

    public JobBaseMessageView(Context context) {
        this(context, null);
    }

    public JobBaseMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 4dp above and below each record line.
        int padding = dp(4);
        setPadding(0, padding, 0, padding);

        mIcon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(16), dp(16));
        iconParams.rightMargin = dp(8);
        addView(mIcon, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Width 0 with weight 1: the text column takes everything left after the 16dp icon and its
        // 8dp margin.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        LinearLayout firstLine = new LinearLayout(context);
        firstLine.setOrientation(HORIZONTAL);
        texts.addView(firstLine, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mTitle = text(context, 14, "#333333");
        // The title takes the rest of the first line, so the time keeps its full width and a long
        // title is cut with an ellipsis instead.
        firstLine.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTime = text(context, 12, "#999999");
        firstLine.addView(mTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mDesc = text(context, 12, "#666666");
        texts.addView(mDesc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(Context context, int sp, String color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        // One line each; longer text ends in an ellipsis.
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private int dp(int value) {
        // The cast truncates. For example, 4dp at density 2.75 is 11.0px and stays 11.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Boolean overload; GONE removes the line from the layout entirely.
     */
    public void setVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTime(String time) {
        mTime.setText(time);
    }

    public void setDesc(String desc) {
        mDesc.setText(desc);
        // A null or empty description hides the second line.
        mDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }
}
