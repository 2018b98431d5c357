/*
 * Shows an informational dialog whose message comes from a string resource with one range
 * recoloured. Its only button dismisses the dialog and then forwards the click to the listener
 * given at construction, and onCreate logs a show trace.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class SecretConnectDialog extends RxDialog implements View.OnClickListener{
    Context mContext;

    IMTextView mKnowBtn;
    IMTextView mSecretMsg;
    public View.OnClickListener mListener;

    public SecretConnectDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.dialogStyle);
        this.mContext = context;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_secret_connect);
        ZCMTrace.trace(pageInfo(),"bjob_secret_connect_dialog_show");
        mKnowBtn = (IMTextView) findViewById(R.id.i_know_button);
        mSecretMsg = (IMTextView) findViewById(R.id.secret_view2_msg2);
        SpannableStringBuilder style=new SpannableStringBuilder(mContext.getResources().getString(R.string.secret_phone_connect_title));
        // Colours the characters from index 7 up to but not including 16, so the resource string
        // must be at least 16 characters long or setSpan throws.
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.job_invite_reason_text_great)),7,16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSecretMsg.setText(style);
        mKnowBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.i_know_button:
                // Dismissal comes first, so the listener runs with the dialog already closed; a
                // null listener just closes it.
                dismiss();
                if(mListener != null){
                    mListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }
}
