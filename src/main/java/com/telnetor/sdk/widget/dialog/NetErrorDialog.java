/*
 * Builds a fixed network error dialog straight from a layout, with no setters. create sets the
 * inflated view as content and turns off cancelling.
 */
package com.telnetor.sdk.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telnetor.sdk.R;

/**
 * 断网弹框
 */
public class NetErrorDialog extends BaseDialog {
    public NetErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context mContext;

        private View mContentView;

        public Builder(Context context) {
            mContext = context;
            mContentView = LayoutInflater.from(context).inflate(R.layout.pay58sdk_net_error_dialog, null);
        }

        public NetErrorDialog create() {
            NetErrorDialog dialog = new NetErrorDialog(mContext, R.style.BaseDialog);

            dialog.setContentView(mContentView);
            // The user cannot cancel the dialog with the back key, so only a call to dismiss
            // closes it.
            dialog.setCancelable(false);

            return dialog;
        }
    }
}
