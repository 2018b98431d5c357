/*
 * Builds a title-less prompt dialog with an optional icon, a message and up to two buttons.
 * Neither button is shown unless one of its setters is called before create. Text, icon and
 * listener setters change the inflated views at once. create reads the button flags and hides any
 * button that was never set, together with the separator line between them.
 */
package com.telnetor.sdk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnetor.sdk.R;
import com.telnetor.sdk.base.message.DpUtils;

/**
 * 内部的通用弹框，无标题，提示信息为图标和文字的组合，双按钮（也可以是其中一个）。
 */
public class CommonDialog extends BaseDialog {
    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Call the button setters before create, because create is where the visibility of unset
     * buttons is decided.
     */
    public static class Builder {

        private Context mContext;

        private View mContentView;
        private ImageView mIcon;
        private TextView mMessage;
        private Button mCancel;
        private Button mEnter;
        private DialogInterface.OnCancelListener mOnCancelListener;

        /**
         * The separator line between the two buttons. It is hidden whenever either button is
         * hidden.
         */
        private View mView;
        /**
         * Both flags start false, so a builder with no button setters ends up with no buttons.
         */
        private boolean mShowCancel;
        private boolean mShowEnter;

        public Builder(Context context) {
            mContext = context;
            mContentView = LayoutInflater.from(context).inflate(R.layout.pay58sdk_common_dialog, null);

            mIcon = (ImageView) mContentView.findViewById(R.id.iv_common_icon);
            mMessage = (TextView) mContentView.findViewById(R.id.tv_common_message);
            mCancel = (Button) mContentView.findViewById(R.id.btn_common_cancel);
            mEnter = (Button) mContentView.findViewById(R.id.btn_common_enter);
            mView = mContentView.findViewById(R.id.btn_common_line);
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(mContext, R.style.BaseDialog);

            dialog.setOnCancelListener(mOnCancelListener);
            // Outside touches do not dismiss the dialog, but setCancelable(true) below still lets
            // the back key cancel it, which fires mOnCancelListener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(mContentView);
            dialog.setCancelable(true);
            // Example: with only setEnterButton called, mShowCancel stays false, so the cancel
            // button and the line are hidden and the enter button stands alone.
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
            // Setting either text overload marks the cancel button as shown.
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
            // Setting either text overload marks the enter button as shown.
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
            // Besides showing the icon, this sets the message's top margin to 8 and bottom margin
            // to 18, both passed through DpUtils.dpToPx. The cast requires the message's parent to
            // be a LinearLayout.
            mIcon.setVisibility(View.VISIBLE);

            //指定message距离图标的外边距
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMessage.getLayoutParams();
            params.setMargins(0, DpUtils.dpToPx(mContext.getApplicationContext(), 8.0F), 0, DpUtils.dpToPx(mContext.getApplicationContext(), 18.0F));
            mMessage.setLayoutParams(params);//更新message的显示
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

        /**
         * 设置按钮监听
         */
        public Builder setOnClickListener(View.OnClickListener clickListener) {
            // One listener serves both buttons, so it must check the clicked view's id to tell
            // them apart. Neither button dismisses the dialog by itself here.
            mCancel.setOnClickListener(clickListener);
            mEnter.setOnClickListener(clickListener);
            return this;
        }

    }
}
