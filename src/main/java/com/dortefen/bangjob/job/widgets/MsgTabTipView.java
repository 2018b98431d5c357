package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;

/**
 * The tip bar above a message list: a centre text, an optional button at the right and a close
 * button that hides the bar. autoHide hides it after a few seconds.
 */
public class MsgTabTipView extends FrameLayout {

    /**
     * In ms, counted from the last autoHide call.
     */
    private static final long AUTO_HIDE_DELAY = 5000;

    private final TextView mCenterMsg;
    private final TextView mRightBtn;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public MsgTabTipView(Context context) {
        this(context, null);
    }

    public MsgTabTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgTabTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_msg_tab_tip_view, this);
        mCenterMsg = findViewById(R.id.tv_center_msg);
        mRightBtn = findViewById(R.id.tv_btn_right_side);
        // The layout's left button is always hidden. The right one stays hidden until setRightText
        // gives it text.
        findViewById(R.id.tv_btn_left_side).setVisibility(GONE);
        mRightBtn.setVisibility(GONE);
        findViewById(R.id.iv_close_btn).setOnClickListener(v -> setVisibility(GONE));
    }

    public void setCenterText(CharSequence text) {
        mCenterMsg.setText(text);
    }

    public void setRightText(CharSequence text) {
        mRightBtn.setText(text);
        mRightBtn.setVisibility(VISIBLE);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    public void autoHide() {
        // A pending hide is dropped first, so repeated calls restart the 5 s instead of hiding at
        // the earliest one.
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, AUTO_HIDE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A hide still pending when the view leaves the window is dropped and does not run later.
        removeCallbacks(mHideRunnable);
    }
}
