package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dortefen.bangjob.R;

/**
 * A title tab of the message page's top bar: its text, bold when selected, and an unread mark.
 */
public class MsgTitleItemView extends MsgTabItemView {

    private TextView mValue;

    public MsgTitleItemView(Context context) {
        this(context, null);
    }

    public MsgTitleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_msg_title_item_view, this);
        // initView must come after inflate, since it looks up the views the layout has just added.
        initView();
    }

    @Override
    public void initView() {
        mTips = findViewById(R.id.iv_tab_tip);
        mValue = findViewById(R.id.tv_tab_value);
        mRoot = this;
        // The unread mark starts hidden. Only update with a positive number shows it.
        mTips.setVisibility(GONE);
    }

    public void setTitle(CharSequence title) {
        mValue.setText(title);
    }

    @Override
    public void changeSelect(boolean selected) {
        setSelected(selected);
        mValue.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    protected void update(int number, int weight) {
        // Only whether number is above 0 matters here. weight is ignored and no count is shown.
        mTips.setVisibility(number > 0 ? VISIBLE : GONE);
    }
}
