/*
 * Builds a title-less prompt dialog from its own layout, with an icon, a message and up to two
 * buttons. Flow and visibility rules match CommonDialog. Setting a button's text marks it shown,
 * and create hides any unset button together with the separator line. Its setIcon only changes the
 * image, with no change to visibility or margins.
 */
package com.telnetor.sdk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetor.sdk.R;

/**
 * Desc :内部的通用弹框，无标题，提示信息为图标和文字的组合，双按钮（也可以是其中一个）。
 */
public class SimpleDialog extends BaseDialog {
    public SimpleDialog(Context context) {
        super(context);
    }

    public SimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SimpleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context mContext;

        private View mContentView;
        private ImageView mIcon;
        private TextView mMessage;
        private Button mCancel;
        private Button mEnter;
        /**
         * The separator between the buttons. It is hidden if either button is hidden.
         */
        private View mView;

        private DialogInterface.OnCancelListener mOnCancelListener;

        /**
         * Both flags start false, so a builder with no button setters ends up with no buttons.
         */
        private boolean mShowCancel;
        private boolean mShowEnter;

        public Builder(Context context) {
            mContext = context;
            mContentView = LayoutInflater.from(context).inflate(R.layout.pay58sdk_request_fail_dialog, null);

            mIcon = (ImageView) mContentView.findViewById(R.id.iv_simple_icon);
            mMessage = (TextView) mContentView.findViewById(R.id.tv_simple_message);
            mCancel = (Button) mContentView.findViewById(R.id.btn_simple_cancel);
            mEnter = (Button) mContentView.findViewById(R.id.btn_simple_enter);
            mView = mContentView.findViewById(R.id.btn_simple_line);
        }

        public SimpleDialog create() {
            SimpleDialog dialog = new SimpleDialog(mContext, R.style.BaseDialog);

            dialog.setOnCancelListener(mOnCancelListener);
            // Outside touches are ignored, while setCancelable(true) lets the back key cancel and
            // fire mOnCancelListener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(mContentView);
            dialog.setCancelable(true);
            // Example: with only setCancelButton called, the enter button and the line are hidden
            // and the cancel button shows alone. Setters called after create do not bring hidden
            // buttons back.
            if (!mShowCancel) {
                mCancel.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
            }
            if (!mShowEnter) {
                mEnter.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
            }

            return dialog;
        }

        public Builder setCancelButton(int resId) {
            // Either text overload marks the cancel button as shown.
            mShowCancel = true;
            mCancel.setText(resId);
            return this;
        }

        public Builder setCancelButton(String message) {
            mShowCancel = true;

            mCancel.setText(message);
            return this;
        }

        public Builder setEnterButton(int resId) {
            // Either text overload marks the enter button as shown.
            mShowEnter = true;
            mEnter.setText(resId);
            return this;
        }

        public Builder setEnterButton(String message) {
            mShowEnter = true;
            mEnter.setText(message);
            return this;
        }

        public Builder setIcon(int resId) {
            // Only the image changes. The icon view's visibility and the message margins stay as
            // the layout sets them.
            mIcon.setImageResource(resId);
            return this;
        }

        public Builder setMessage(int resId) {
            mMessage.setText(resId);
            return this;
        }

        public Builder setMessage(String message) {
            mMessage.setText(message);
            return this;
        }

        /**
         * 设置Message的Gravity方式,比如居左{@link android.view.Gravity#LEFT}
         */
        public Builder setMessageGravity(int gravity) {
            // Takes Gravity constants, which can be combined with bitwise or.
            mMessage.setGravity(gravity);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener clickListener) {
            // One shared listener for both buttons, to be told apart by view id.
            mCancel.setOnClickListener(clickListener);
            mEnter.setOnClickListener(clickListener);
            return this;
        }

    }
}
