/*
 * Shows a failure screen inflated from a layout into this LinearLayout, with one finish button. A
 * tap on that button is passed to the registered listener, if there is one.
 */
package com.telnetor.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telnetor.sdk.R;

public class FailView extends LinearLayout implements View.OnClickListener {

    private Button mBtnFinish;

    private OnEventClickListener mListener;

    public FailView(Context context) {
        super(context);
        initView(context);
    }

    public FailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this view as root puts the layout's views under it, so findViewById can look
     * up the button straight after.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pay58sdk_fail_view, this);
        mBtnFinish = (Button) findViewById(R.id.pay58sdk_fail_finish);
        mBtnFinish.setOnClickListener(this);
    }

    /**
     * Only the finish button is wired to this handler. With no listener set, a tap does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pay58sdk_fail_finish) {
            if (mListener != null) {
                mListener.onFinish();
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the callback.
     */
    public void setOnEventListener(OnEventClickListener listener) {
        mListener = listener;
    }

    public interface OnEventClickListener {
        void onFinish();
    }
}
