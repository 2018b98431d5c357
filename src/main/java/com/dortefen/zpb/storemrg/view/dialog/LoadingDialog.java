package com.dortefen.zpb.storemrg.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.databinding.CmJobstoreBusyProgressDialogBinding;

/**
 * The busy dialog of the store screens: a spinner with a line of text.
 */
public class LoadingDialog extends BaseDialog {

    private LoadingDialog(Context context) {
        super(context, R.style.cm_jobstore_dialog_loading);
    }

    public static class Builder {
        private final Context context;
        /**
         * Back and a tap outside both close the dialog unless turned off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private String text;
        private boolean busyDialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * A busy dialog blocks its screen: it does not dim what is behind it.
         */
        public Builder setOnBusyDialog(boolean busyDialog) {
            this.busyDialog = busyDialog;
            return this;
        }

        public LoadingDialog create() {
            // Each call builds a new dialog; the caller shows it.
            LoadingDialog dialog = new LoadingDialog(context);
            CmJobstoreBusyProgressDialogBinding binding =
                    CmJobstoreBusyProgressDialogBinding.inflate(LayoutInflater.from(context));
            binding.imProgressTextView.setText(text);
            // With no text the line is hidden, leaving only the spinner.
            binding.imProgressTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // The dim is changed only when the dialog has a window; a dim of 0 leaves the screen
            // behind at full brightness.
            if (busyDialog && dialog.getWindow() != null) {
                dialog.getWindow().setDimAmount(0f);
            }
            return dialog;
        }
    }
}
