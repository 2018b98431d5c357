/*
 * Builds a dialog showing a received amount and a bonus amount, with their labels, a message, a
 * bottom tip and two buttons. It extends the platform Dialog directly. The Builder writes each
 * value into the inflated views as the setters are called. The message, label and tip setters skip
 * null or empty text, so the layout's own text stays. create applies the stored cancel listener
 * and the cancel rules to a new dialog.
 */
package com.telnetor.sdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnetor.sdk.R;

public class RecGiftDialog extends Dialog {
    public RecGiftDialog(Context context) {
        super(context);
    }

    public RecGiftDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RecGiftDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context mContext;

        private View mContentView;
        private TextView mMessage;
        //收到文案
        private TextView mCountMsg;
        //赠送文案
        private TextView mGiftCount;
        //底部提示
        private TextView mVipTip;
        //收到的钱数
        private TextView mRecMoney;
        //赠送的钱数
        private TextView mGiftMoney;

        private Button mCancel;
        private Button mEnter;
        private DialogInterface.OnCancelListener mOnCancelListener;

        public Builder(Context context) {
            mContext = context;

            mContentView = LayoutInflater.from(context).inflate(R.layout.pay58sdk_rec_gift_dialog, null);

            mMessage = (TextView) mContentView.findViewById(R.id.rec_gift_vip_msg);
            mCountMsg = (TextView) mContentView.findViewById(R.id.rec_gift_count_msg);
            mGiftCount = (TextView) mContentView.findViewById(R.id.rec_gift_gift_count_msg);
            mVipTip = (TextView) mContentView.findViewById(R.id.rec_gift_vip_tip);

            mRecMoney = (TextView) mContentView.findViewById(R.id.tv_rec_money);

            mGiftMoney = (TextView) mContentView.findViewById(R.id.tv_rec_gift);

            mCancel = (Button) mContentView.findViewById(R.id.btn_rec_gift_cancel);
            mEnter = (Button) mContentView.findViewById(R.id.btn_rec_gift_continue);
        }

        /**
         * Outside touches do not dismiss the dialog, but back-key cancel stays on and fires
         * mOnCancelListener. Both buttons stay visible whether or not their text was set.
         */
        public RecGiftDialog create() {
            RecGiftDialog dialog = new RecGiftDialog(mContext, R.style.BaseDialog);

            dialog.setOnCancelListener(mOnCancelListener);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(mContentView);
            dialog.setCancelable(true);
            return dialog;
        }

        public Builder setCancelButton(int resId) {
            mCancel.setText(resId);
            return this;
        }

        public Builder setCancelButton(String message) {
            mCancel.setText(message);
            return this;
        }

        public Builder setEnterButton(int resId) {
            mEnter.setText(resId);
            return this;
        }

        public Builder setEnterButton(String message) {
            mEnter.setText(message);
            return this;
        }

        public Builder setGiftMoney(String money) {
            // Passed through as given. Null or empty clears the layout's default amount.
            mGiftMoney.setText(money);
            return this;
        }

        public Builder setGiftMoneyTag(String msg) {
            // Null or empty text is ignored, so the label keeps the text from the layout.
            if (!TextUtils.isEmpty(msg))
                mGiftCount.setText(msg);
            return this;
        }

        public Builder setMessage(int resId) {
            // The resource overload sets the text with no emptiness check, unlike the String
            // overload.
            mMessage.setText(resId);
            return this;
        }

        public Builder setMessage(String message) {
            // Null or empty text leaves the layout's message in place.
            if (!TextUtils.isEmpty(message))
                mMessage.setText(message);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener clickListener) {
            // Both buttons share one listener, which must tell them apart by view id.
            mCancel.setOnClickListener(clickListener);
            mEnter.setOnClickListener(clickListener);
            return this;
        }

        public Builder setRecMoney(String money) {
            // Passed through as given, with no check for empty text.
            mRecMoney.setText(money);
            return this;
        }

        public Builder setRecMoneyTag(String msg) {
            // Empty text keeps the label from the layout.
            if (!TextUtils.isEmpty(msg))
                mCountMsg.setText(msg);
            return this;
        }

        public Builder setVipTips(String message) {
            // Empty text keeps the tip from the layout.
            if (!TextUtils.isEmpty(message))
                mVipTip.setText(message);
            return this;
        }
    }
}
