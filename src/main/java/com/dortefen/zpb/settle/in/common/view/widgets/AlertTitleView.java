package com.dortefen.zpb.settle.in.common.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.zpb.settle.in.R;

/**
 * The title row of a bottom picker: cancel on the left, the title in the middle, save on the
 * right.
 */
public class AlertTitleView extends RelativeLayout {

    private final TextView mTitleTv;
    private final TextView mCancelTv;
    private final TextView mSaveTv;

    public AlertTitleView(Context context) {
        this(context, null);
    }

    public AlertTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself, so the three text views are its children.
        // The layout must hold these ids, or the setters below fail on a null view.
        inflate(context, R.layout.zpb_settle_in_alert_title_view, this);
        mTitleTv = findViewById(R.id.zpb_settle_in_alert_title);
        mCancelTv = findViewById(R.id.zpb_settle_in_alert_cancel);
        mSaveTv = findViewById(R.id.zpb_settle_in_alert_save);
    }

    public void setSuperTitleTv(String title) {
        mTitleTv.setText(title);
    }

    public void setTitleCancelClickListener(View.OnClickListener listener) {
        mCancelTv.setOnClickListener(listener);
    }

    public void setTitleSaveClickListener(View.OnClickListener listener) {
        mSaveTv.setOnClickListener(listener);
    }
}
