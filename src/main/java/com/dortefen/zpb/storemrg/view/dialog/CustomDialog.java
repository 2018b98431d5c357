/*
 * Builds and shows a styled alert dialog. CustomDialog.show() adds two guards,
 * DialogUtils.checkDialogCanShow and isShowing, before the real show. The nested Builder stores an
 * icon, title, message, up to three button texts with their click listeners, and a layout.
 * create() takes either a supplied view or inflates a layout id, then finds fixed view ids inside
 * it. It fills the parts that have data and hides the rest along with their divider lines. Each
 * button click reports to WmdaAgent, dismisses the dialog, then calls the stored listener, and the
 * dialog window gets a fixed width.
 */
package com.dortefen.zpb.storemrg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.bangbang.uicomponents.utils.DialogUtils;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Returns without showing when DialogUtils.checkDialogCanShow rejects the context, and skips a
     * second super.show() while the dialog is already on screen.
     */
    @Override
    public void show() {
        if (!DialogUtils.checkDialogCanShow(getContext())) return;

        if (isShowing()) return;

        super.show();
    }

    /**
     * Settings are copied into views only when create() runs, except the click listeners, which
     * the button handlers read from these fields at click time.
     */
    public static class Builder {
        private int layoutId = R.layout.cm_jobstore_custom_dialog;
        private int mIcon;
        private CharSequence mTitle;
        private int mTitleGravity;
        /**
         * Because of this default, the positive button appears even when no setter is called;
         * passing a null String to setPositiveButton hides it.
         */
        private CharSequence mPositiveText = "确定";
        private CharSequence mMessage;
        private int mMessageGravity;
        private DialogInterface.OnClickListener mPositiveClickListener;
        private DialogInterface.OnClickListener mNegativeClickListener;
        private View layout;
        private Activity mContext;
        private CharSequence mNegativeText;
        /**
         * The value -1 means the layout's own color is kept. Since -1 is also the ARGB int for
         * opaque white, asking for white leaves the color unchanged.
         */
        private int mNegativeTextColor = -1;
        private CharSequence mNeutralText;
        private DialogInterface.OnClickListener mNeutralClickListener;
        /**
         * create() replaces any value of 0 or less with the default alert style, so it is
         * overwritten on the first create().
         */
        private int alertTheme = 0;

        /**
         * The Activity is used by the resource-id setters and by create(), so a null context fails
         * there rather than here.
         */
        public Builder(Activity context) {
            mContext = context;
        }

        public Builder setIcon(int icon) {
            mIcon = icon;
            return this;
        }

        public Builder setTitle(int titleId) {
            mTitle = mContext.getText(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            mTitleGravity = gravity;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            mMessageGravity = gravity;
            return this;
        }

        public Builder setMessage(int messageId) {
            mMessage = mContext.getText(messageId);
            return this;
        }

        public Builder setLayout(View layout) {
            this.layout = layout;
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mPositiveText = mContext.getText(textId);
            mPositiveClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mNegativeText = mContext.getText(textId);
            mNegativeClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeClickListener = listener;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            mNegativeTextColor = color;
            return this;
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            mNeutralText = mContext.getText(textId);
            mNeutralClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            mNeutralText = text;
            mNeutralClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new CustomDialog and wires it to the views of one layout; reusing a
         * supplied View across two create() calls moves it into the newer dialog.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (alertTheme <= 0) {
                alertTheme = R.style.cm_jobstore_custom_alert_style;
            }

            final CustomDialog dialog = new CustomDialog(mContext, alertTheme);
            View layout = this.layout;
            // A supplied view that is still attached to a parent is detached first, because a View
            // can have only one parent and setContentView would otherwise throw.
            if (layout == null) {
                layout = inflater.inflate(layoutId, null);
            } else if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }

            // 图标
            ImageView iconImageView = (ImageView) layout.findViewById(R.id.im_alert_icon);
            // Any view id that the layout lacks is skipped through these null checks, so custom
            // layouts may omit parts. An icon value of 0 hides the icon.
            if (iconImageView != null) {
                if (mIcon == 0) {
                    iconImageView.setVisibility(View.GONE);
                } else {
                    iconImageView.setImageResource(mIcon);
                    iconImageView.setVisibility(View.VISIBLE);
                }
            }

            // 标题
            TextView titleTextView = (TextView) layout.findViewById(R.id.im_alert_title);
            // A title made only of spaces fails the trim check, so the title view is hidden just
            // as for a null title. Gravity 0 keeps the layout's gravity.
            if (titleTextView != null && mTitle != null && mTitle.toString().trim().length() != 0) {
                titleTextView.setText(mTitle);
                if (mTitleGravity != 0) {
                    titleTextView.setGravity(mTitleGravity);
                }
            } else if (titleTextView != null) {
                titleTextView.setVisibility(View.GONE);
            }

            View titleLayoutView = layout.findViewById(R.id.im_alert_title_layout);
            // TextUtils.isEmpty does not trim, so a title such as " " with no icon keeps this
            // layout visible even though the title text view above is gone.
            if (titleLayoutView != null) {
                // 如果icon和title都没有则不显示title
                if (mIcon == 0 && TextUtils.isEmpty(mTitle)) {
                    titleLayoutView.setVisibility(View.GONE);
                } else {
                    titleLayoutView.setVisibility(View.VISIBLE);
                }
            }

            View neutralView = layout.findViewById(R.id.im_alert_neutral);
            // Unlike the positive and negative buttons, the neutral button needs non-empty text;
            // null or "" hides both the button and its divider.
            if (neutralView != null && !TextUtils.isEmpty(mNeutralText)) {
                if (neutralView instanceof TextView) {
                    ((TextView) neutralView).setText(mNeutralText);
                }
                neutralView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WmdaAgent.onViewClick(v);
                        // The dialog is dismissed before the listener runs. The listener is read
                        // from the Builder field when clicked, so setNeutralButton calls made
                        // after create() still take effect.
                        dialog.dismiss();
                        if (mNeutralClickListener != null) {
                            mNeutralClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    }
                });
            } else if (neutralView != null) {
                neutralView.setVisibility(View.GONE);

                View neutralLineView = layout.findViewById(R.id.im_alert_neutral_line);
                if (neutralLineView != null) {
                    neutralLineView.setVisibility(View.GONE);
                }
            }

            View positiveView = layout.findViewById(R.id.im_alert_positive);
            if (positiveView != null) {
                // Only null hides this button, so an empty string still shows a blank positive
                // button with its click handler.
                if (mPositiveText != null) {
                    positiveView.setVisibility(View.VISIBLE);
                    if (positiveView instanceof TextView) {
                        ((TextView) positiveView).setText(mPositiveText);
                    }
                    positiveView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                            if (mPositiveClickListener != null) {
                                mPositiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        }
                    });
                } else {
                    positiveView.setVisibility(View.GONE);
                    View positiveLineView = layout.findViewById(R.id.im_alert_positive_line);
                    if (positiveLineView != null) {
                        positiveLineView.setVisibility(View.GONE);
                    }
                }
            }

            View negativeView = layout.findViewById(R.id.im_alert_negative);
            if (negativeView != null) {
                if (mNegativeText != null) {
                    negativeView.setVisibility(View.VISIBLE);
                    if (negativeView instanceof TextView) {
                        ((TextView) negativeView).setText(mNegativeText);
                        // The color is applied only when the view is a TextView and a color other
                        // than the -1 sentinel was given.
                        if (mNegativeTextColor != -1) {
                            ((TextView) negativeView).setTextColor(mNegativeTextColor);
                        }
                    }
                    negativeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                            if (mNegativeClickListener != null) {
                                mNegativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        }
                    });
                } else {
                    negativeView.setVisibility(View.GONE);

                    View negativeLineView = layout.findViewById(R.id.im_alert_neutral_line);
                    if (negativeLineView != null) {
                        negativeLineView.setVisibility(View.GONE);
                    }
                }
            }

            // 信息
            TextView messageTextView = (TextView) layout.findViewById(R.id.im_alert_message);
            if (messageTextView != null) {
                // A null message hides the view, while an empty message keeps it visible with no
                // text.
                if (mMessage != null) {
                    messageTextView.setText(mMessage);
                    if (mMessageGravity != 0) {
                        ((TextView) layout.findViewById(R.id.im_alert_message)).setGravity(mMessageGravity);
                    }
                } else {
                    messageTextView.setVisibility(View.GONE);
                }
            }

            // The window width is set from a dimension resource after the content view is
            // attached. getDimension returns pixels as a float, and the cast truncates it, so
            // 650.9 becomes 650.
            dialog.setContentView(layout);
            // 设置固定宽度
            final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int)mContext.getResources().getDimension(R.dimen.dp_325);
            dialog.getWindow().setAttributes(params);
            return dialog;
        }
    }
}
