package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that shows its first lines and, when it is longer, a toggle under it that expands it whole
 * and collapses it again.
 */
public class IMExpandableTextView extends LinearLayout {

    /**
     * Lines shown while collapsed. Text with more lines than this brings up the toggle.
     */
    private static final int COLLAPSED_LINES = 4;

    private final TextView mTextView;
    private final TextView mToggle;
    private boolean mCollapsed = true;
    private OnExpandStateChangeListener mListener;

    public IMExpandableTextView(Context context) {
        this(context, null);
    }

    public IMExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTextView = new TextView(context);
        mTextView.setTextColor(0xFF333333);
        mToggle = new TextView(context);
        mToggle.setGravity(Gravity.END);
        mToggle.setTextColor(0xFFFF704F);
        mToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the new state after the view is updated. isExpanded is true
                // right after expanding.
                mCollapsed = !mCollapsed;
                apply();
                if (mListener != null) {
                    mListener.onExpandStateChanged(mTextView, !mCollapsed);
                }
            }
        });
        addView(mTextView);
        addView(mToggle);
        // Sets max lines and the toggle's label before any text is given.
        apply();
    }

    public void setText(CharSequence text) {
        // New text always starts collapsed, whatever the previous state was.
        mCollapsed = true;
        mTextView.setText(text);
        apply();
        // The line count is known only after layout, so the toggle's visibility is decided in a
        // posted step.
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                // While expanded the toggle stays, so the text can be collapsed again.
                mToggle.setVisibility(mTextView.getLineCount() > COLLAPSED_LINES || !mCollapsed ? VISIBLE : GONE);
            }
        });
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    private void apply() {
        mTextView.setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        mToggle.setText(mCollapsed ? R.string.expand : R.string.collapse);
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
