/*
 * Shows a retry screen with a "try again" and a "back" text button, inflated into this
 * LinearLayout. Each constructor inflates the views first and then wires the clicks, because the
 * wiring uses the fields found during inflation. onClick tells the two buttons apart by view id
 * and passes each tap to the matching method of the listener.
 */
package com.telnetor.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnetor.sdk.R;

/**
 * Desc :刷新视图
 */
public class RefreshView extends LinearLayout implements View.OnClickListener {
    /**
     * 重新尝试
     */
    private TextView mRefresh;
    /**
     * 返回
     */
    private TextView mBack;
    /**
     * Null until setOnEventClickListener is called. While null, taps are ignored.
     */
    private OnEventClickListener mListener;

    public RefreshView(Context context) {
        super(context);
        initView(context);
        // Must come after initView, because mBack and mRefresh are still null before it.
        setListener();
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setListener();
    }

    private void setListener() {
        mBack.setOnClickListener(this);
        mRefresh.setOnClickListener(this);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pay58sdk_refresh_view, this);
        mBack = (TextView) findViewById(R.id.pay58sdk_refresh_return);
        mRefresh = (TextView) findViewById(R.id.pay58sdk_refresh_refresh);
    }

    /**
     * Both buttons share this handler, and the id decides which callback fires. Any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 返回
        if (id == R.id.pay58sdk_refresh_return) {
            if (mListener != null) {
                mListener.onReturn();
            }
        }
        // 重新尝试
        else if (id == R.id.pay58sdk_refresh_refresh) {
            if (mListener != null) {
                mListener.onRefresh();
            }
        }
    }

    /**
     * Replaces any earlier listener. Null disables both callbacks.
     */
    public void setOnEventClickListener(OnEventClickListener listener) {
        this.mListener = listener;
    }

    public interface OnEventClickListener {
        /**
         * 重新尝试按钮的监听
         */
        void onRefresh();

        /**
         * 返回按钮的监听
         */
        void onReturn();
    }
}
