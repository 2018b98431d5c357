package com.ellaria.call.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks whether to leave the meeting.
 */
public class MeetingConfirmDialog {
    private final AlertDialog dialog;

    /**
     * Built only through the Builder.
     */
    private MeetingConfirmDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public interface onConfirmCallBack {
        void onSureExit();
    }

    public static class Builder {
        private String desc;
        private String confirmStr;
        private String cancelStr;

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setConfirmStr(String confirmStr) {
            this.confirmStr = confirmStr;
            return this;
        }

        public Builder setCancelStr(String cancelStr) {
            this.cancelStr = cancelStr;
            return this;
        }

        public MeetingConfirmDialog create(Context context, final onConfirmCallBack callBack) {
            // Each create builds a new AlertDialog; it is not shown until show(). The cancel
            // button only closes the dialog.
            return new MeetingConfirmDialog(new AlertDialog.Builder(context)
                    .setMessage(desc)
                    .setPositiveButton(confirmStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog closes before onSureExit runs; with a null callBack it
                            // only closes.
                            dialog.dismiss();
                            if (callBack != null) {
                                callBack.onSureExit();
                            }
                        }
                    })
                    .setNegativeButton(cancelStr, null)
                    .create());
        }
    }
}
