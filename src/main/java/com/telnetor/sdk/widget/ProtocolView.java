/*
 * A LinearLayout that inflates the protocol layout into itself and keeps its protocol_content text
 * view. Both constructors run initView, so creating it in code or from XML gives the same
 * children. It holds an OnEventClickListener set by the host; its own onClick only reports the
 * clicked view to WmdaAgent.
 */
package com.telnetor.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnetor.sdk.R;
import com.dortefen.wmda.autobury.WmdaAgent;

public class ProtocolView extends LinearLayout implements View.OnClickListener {

    private TextView mProtocol;

    public ProtocolView(Context context) {
        super(context);
        initView(context);
    }

    public ProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.pay58sdk_protocol_view, this);
        mProtocol = (TextView) findViewById(R.id.protocol_content);
    }

    private void setListener() {
        mProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        v.getId();
    }

    public interface OnEventClickListener {
        void onReturn();
    }

    private OnEventClickListener mListener;

    public void setOnEventClickListener(OnEventClickListener listener) {
        this.mListener = listener;
    }
}
