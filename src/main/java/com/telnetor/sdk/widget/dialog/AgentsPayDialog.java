/*
 * Builds a dialog that shows an agent's contact details (name, contact person, landline, mobile)
 * with a message and a cancel button. The Builder inflates the layout once and writes each value
 * straight into its view as the setters are called. Cancelability and the cancel listener are only
 * stored, then applied when create makes the dialog with that content view.
 */
package com.telnetor.sdk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnetor.sdk.R;

public class AgentsPayDialog extends BaseDialog {

    public AgentsPayDialog(Context context) {
        super(context);
    }

    public AgentsPayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AgentsPayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Text setters change the inflated views at once, but setCancelable and setOnCancelListener
     * only take effect if called before create.
     */
    public static class Builder {

        private Context mContext;

        private View mContentView;
        private TextView mMessage;
        private TextView mAgentsName;
        private TextView mContacts;
        private TextView mLandlines;
        private TextView mCellPhone;
        private Button mCancel;
        /**
         * Defaults to true in the constructor, so the dialog can be cancelled unless told
         * otherwise.
         */
        private boolean mCancelable;

        private DialogInterface.OnCancelListener mOnCancelListener;

        public Builder(Context context) {
            mContext = context;
            mCancelable = true;

            // Inflated with no parent, so the view is unattached until create sets it as the
            // dialog content.
            mContentView = LayoutInflater.from(context).inflate(R.layout.pay58sdk_agents_pay_dialog, null);

            mMessage = (TextView) mContentView.findViewById(R.id.tv_message);
            mAgentsName = (TextView) mContentView.findViewById(R.id.tv_agents_name);
            mContacts = (TextView) mContentView.findViewById(R.id.tv_contacts);
            mLandlines = (TextView) mContentView.findViewById(R.id.tv_landlines);
            mCellPhone = (TextView) mContentView.findViewById(R.id.tv_cell_phone);
            mCancel = (Button) mContentView.findViewById(R.id.btn_cancel);
        }

        /**
         * Copies the stored cancel settings onto a new dialog that uses the shared content view.
         */
        public AgentsPayDialog create() {
            AgentsPayDialog dialog = new AgentsPayDialog(mContext, R.style.BaseDialog);
            dialog.setContentView(mContentView);
            dialog.setCancelable(mCancelable);
            dialog.setOnCancelListener(mOnCancelListener);

            return dialog;
        }

        public Builder setAgentsName(String name) {
            // An empty string is turned into null, so the view shows no text in both cases.
            mAgentsName.setText(TextUtils.isEmpty(name) ? null : name);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCellPhone(String cellPhone) {
            mCellPhone.setText(TextUtils.isEmpty(cellPhone) ? null : cellPhone);
            return this;
        }

        public Builder setContacts(String contacts) {
            mContacts.setText(TextUtils.isEmpty(contacts) ? null : contacts);
            return this;
        }

        public Builder setLandlines(String landlines) {
            mLandlines.setText(TextUtils.isEmpty(landlines) ? null : landlines);
            return this;
        }

        public Builder setMessage(String message) {
            // Unlike the contact setters, the text is passed through as given.
            mMessage.setText(message);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener clickListener) {
            // Only the cancel button gets this listener, and no other view in this builder is
            // given one.
            mCancel.setOnClickListener(clickListener);
            return this;
        }

    }
}
