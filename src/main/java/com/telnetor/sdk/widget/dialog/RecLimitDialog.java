/*
 * Builds a single-button dialog with a message, extending the platform Dialog directly. The
 * Builder sets the message at once and stores the cancel listener until create, which applies it
 * and allows cancelling.
 */
package com.telnetor.sdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnetor.sdk.R;

public class RecLimitDialog extends Dialog {
    public RecLimitDialog(Context context) {
        super(context);
    }

    public RecLimitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RecLimitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context mContext;

        private View mContentView;
        private TextView mMessage;

        private Button mEnter;
        private DialogInterface.OnCancelListener mOnCancelListener;

        public Builder(Context context) {
            mContext = context;

            mContentView = LayoutInflater.from(context).inflate(R.layout.pay58sdk_rec_limit_dialog, null);

            mMessage = (TextView) mContentView.findViewById(R.id.tv_message);
            mEnter = (Button) mContentView.findViewById(R.id.btn_enter);
        }

        /**
         * Cancelling is on, and outside touches are left at the dialog default, so a cancel from
         * either path reaches mOnCancelListener.
         */
        public RecLimitDialog create() {
            RecLimitDialog dialog = new RecLimitDialog(mContext, R.style.BaseDialog);

            dialog.setOnCancelListener(mOnCancelListener);
            dialog.setContentView(mContentView);
            dialog.setCancelable(true);
            return dialog;
        }

        public Builder setMessage(String message) {
            // Passed through as given. Null clears the layout's text.
            mMessage.setText(message);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener clickListener) {
            // The only button in this builder. The listener has to dismiss the dialog itself if it
            // should close.
            mEnter.setOnClickListener(clickListener);
            return this;
        }

    }
}
