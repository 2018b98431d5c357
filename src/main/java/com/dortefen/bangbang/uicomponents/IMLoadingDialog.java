package com.dortefen.bangbang.uicomponents;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Dialog with a spinner and a line of text, shown while something loads.
 */
public class IMLoadingDialog extends Dialog {

    public IMLoadingDialog(Context context) {
        // The style and layout are fixed. The layout holds im_loading_text, which the Builder
        // fills in.
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.im_loading_busy);
    }

    /**
     * Makes an IMLoadingDialog: its text (empty hides it) and whether back cancels it.
     */
    public static class Builder {
        private final Context mContext;
        /**
         * Cancelable by default, so back closes the dialog unless this is turned off.
         */
        private boolean mCancelable = true;
        private String mText;
        private boolean mBusyDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        /**
         * A busy dialog blocks its screen without dimming what is behind it.
         */
        public Builder setOnBusyDialog(boolean busyDialog) {
            mBusyDialog = busyDialog;
            return this;
        }

        public IMLoadingDialog create() {
            // Each call makes a new dialog, not yet shown.
            IMLoadingDialog dialog = new IMLoadingDialog(mContext);
            dialog.setCancelable(mCancelable);
            // The window can be null. A dim of 0 leaves what is behind undimmed.
            if (mBusyDialog && dialog.getWindow() != null) {
                dialog.getWindow().setDimAmount(0f);
            }
            TextView text = dialog.findViewById(R.id.im_loading_text);
            // Null or empty text hides the line, so only the spinner remains.
            if (TextUtils.isEmpty(mText)) {
                text.setVisibility(TextView.GONE);
            } else {
                text.setText(mText);
            }
            return dialog;
        }
    }
}
