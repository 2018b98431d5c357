/*
 * Shows a prompt dialog from a fixed layout with one button, which dismisses it and then passes
 * the clicked view to the optional listener supplied in the constructor.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;

public class SecretPromptDialog extends RxDialog implements View.OnClickListener{
    View.OnClickListener mListener;
    IMTextView mKnowBT;

    public SecretPromptDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.dialogStyle);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_secret_prompt);
        mKnowBT = (IMTextView) findViewById(R.id.i_know_button);
        mKnowBT.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.i_know_button:
                // Closed before the callback runs; with a null listener only the dismissal
                // happens.
                dismiss();
                if (mListener != null) {
                    mListener.onClick(v);
                }
                break;
            default:
                break;
        }

    }
}
