/*
 * Builds a loading dialog with an optional text line. The Builder inflates the layout and create
 * wraps it in a dialog that the user cannot cancel, so the code that shows it must also dismiss
 * it.
 */
package com.telnetor.sdk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnetor.sdk.R;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context mContext;

        private View mContentView;
        private TextView mMessage;

        public Builder(Context context) {
            mContext = context;

            mContentView = LayoutInflater.from(context).inflate(R.layout.pay58sdk_loading_dialog, null);
            mMessage = (TextView) mContentView.findViewById(R.id.loading_message);
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(mContext, R.style.BaseDialog);
            dialog.setContentView(mContentView);
            // Back-key cancel is off, so only a call to dismiss closes the dialog.
            dialog.setCancelable(false);
            return dialog;
        }

        public Builder setMessage(String message) {
            mMessage.setText(message);
            // Null or empty text hides the line. Any other text shows it. If this is never called,
            // the line keeps the visibility set in the layout.
            mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            return this;
        }

    }
}
