/*
 * Builds a bottom-sheet alert dialog through a fluent Builder that collects an icon, title,
 * message, up to three buttons and cancel flags. create() then either uses a supplied view or
 * inflates a layout, and fills the views it finds by fixed ids. Parts with no content are hidden,
 * and each button click dismisses the dialog before calling the listener held by the builder. The
 * overridden show() consults DialogUtils.checkDialogCanShow first, so the sheet is shown only when
 * that check passes.
 */
package com.dortefen.bangbang.uicomponents;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortefen.bangbang.uicomponents.utils.DialogUtils;

public class CustomBottomDialog extends BottomSheetDialog {
    public CustomBottomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomBottomDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // When the check on the dialog's context fails, show() returns quietly, so callers get no
        // error and the sheet simply does not appear.
        if (!DialogUtils.checkDialogCanShow(getContext())) {
            return;
        }
        super.show();
    }

    /**
     * Setters only store values and return this for chaining; nothing touches views until
     * create(), and every create() call builds a new dialog from the current values.
     */
    public static class Builder {

        private Activity mContext;

        private int mIcon;

        private CharSequence mTitle;

        private int mTitleGravity;

        private CharSequence mMessage;

        private int mMessageGravity;

        private OnClickListener mPositiveClickListener;

        private CharSequence mPositiveText;

        private OnClickListener mNegativeClickListener;

        private CharSequence mNegativeText;

        private OnClickListener mNeutralClickListener;

        private CharSequence mNeutralText;

        /**
         * A view given here takes precedence over layoutId; it must contain the same ids to be
         * filled, and any id it lacks is skipped.
         */
        private View layout;

        private int layoutId;

        /**
         * Stays 0 until create() replaces it with R.style.custom_alert_style, and the replaced
         * value is kept for later create() calls.
         */
        private int alertTheme = 0;

        /**
         * Both flags default to false and create() always applies them, so a built sheet neither
         * cancels on back press nor on an outside touch unless the setters are called.
         */
        private boolean canceledOnTouchOutside;

        private boolean cancelable;

        /**
         * Defaults are the bottom vertical layout and a fixed positive label, so a sheet built
         * without setPositiveButton still shows one button that only dismisses.
         */
        public Builder(Activity context) {
            mContext = context;
            layoutId = R.layout.dialog_bottom_vertical_view;
            mPositiveText = "确定";
        }

        public Builder setIcon(int iconId) {
            mIcon = iconId;
            return this;
        }

        /**
         * Resolves the string resource right away through the activity; getText keeps any styling
         * spans in the resource.
         */
        public Builder setTitle(int textId) {
            mTitle = mContext.getText(textId);
            return this;
        }

        public Builder setTitle(String text) {
            mTitle = text;
            return this;
        }

        public Builder setTitle(CharSequence text) {
            mTitle = text;
            return this;
        }

        /**
         * A gravity of 0 means create() leaves the layout's own gravity in place.
         */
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

        public Builder setMessage(int textId) {
            mMessage = mContext.getText(textId);
            return this;
        }

        public Builder setLayout(View v) {
            layout = v;
            return this;
        }

        /**
         * Only used when no view was set through setLayout(View).
         */
        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setPositiveButton(int textId,
                                         OnClickListener listener) {
            mPositiveText = mContext.getText(textId);
            mPositiveClickListener = listener;
            return this;
        }

        /**
         * Passing null text hides the positive button and its divider in create(); an empty string
         * still shows an empty button.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            mPositiveText = text;
            mPositiveClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId,
                                         OnClickListener listener) {
            mNegativeText = mContext.getText(textId);
            mNegativeClickListener = listener;
            return this;
        }

        /**
         * The negative button stays hidden unless one of these setters supplies non-null text.
         */
        public Builder setNegativeButton(String text, OnClickListener listener) {
            mNegativeText = text;
            mNegativeClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, OnClickListener listener) {
            mNeutralText = mContext.getText(textId);
            mNeutralClickListener = listener;
            return this;
        }

        /**
         * The neutral button is shown only for non-empty text, so both null and "" hide it along
         * with its divider line.
         */
        public Builder setNeutralButton(String text, OnClickListener listener) {
            mNeutralText = text;
            mNeutralClickListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public CustomBottomDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A non-positive theme id selects the library's alert style; the chosen id is stored
            // back, so later create() calls reuse it.
            if (alertTheme <= 0) {
                alertTheme = R.style.custom_alert_style;
            }
            final CustomBottomDialog dialog = new CustomBottomDialog(mContext, alertTheme);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            View layout = this.layout;
            if (layout == null) {
                // Inflated with no parent, so the XML root's layout attributes are not turned into
                // layout params.
                layout = inflater.inflate(layoutId, null);
            }
            ImageView iconView = layout
                    .findViewById(R.id.im_alert_icon);
            // Every lookup below is null-checked, so a layout may omit any of these ids and that
            // part is skipped; an icon id of 0 hides the icon.
            if (iconView != null) {
                if (mIcon == 0) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setImageResource(mIcon);
                    iconView.setVisibility(View.VISIBLE);
                }
            }

            TextView titleView = layout
                    .findViewById(R.id.im_alert_title);
            if (titleView != null) {
                // The title counts as absent when null or only whitespace, e.g. "  " trims to
                // length 0, so the title view is hidden.
                if (mTitle != null && mTitle.toString().trim().length() != 0) {
                    titleView.setText(mTitle);
                    if (mTitleGravity != 0) {
                        titleView.setGravity(mTitleGravity);
                    }
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }
            View title_layout = layout.findViewById(R.id.im_alert_title_layout);
            if (title_layout != null) {
                // This uses TextUtils.isEmpty without trimming, so a whitespace-only title with no
                // icon hides the title text above yet keeps the title row visible.
                if (mIcon == 0 && TextUtils.isEmpty(mTitle)) {
                    title_layout.setVisibility(View.GONE);
                } else {
                    title_layout.setVisibility(View.VISIBLE);
                }
            }
            View neutralView = layout.findViewById(R.id.im_alert_neutral);
            if (neutralView != null) {
                if (!TextUtils.isEmpty(mNeutralText)) {
                    if (neutralView instanceof TextView) {
                        ((TextView) neutralView).setText(mNeutralText);
                    }
                    // The handler reads the listener field from the builder at click time, so
                    // changing the builder's neutral listener after create() changes what this
                    // dialog calls.
                    neutralView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Dismissing comes before the callback, so the listener runs with the
                            // dialog already closing and receives it plus BUTTON_NEUTRAL as the
                            // which value.
                            dialog.dismiss();
                            if (mNeutralClickListener != null) {
                                mNeutralClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEUTRAL);
                            }
                        }
                    });
                } else {
                    neutralView.setVisibility(View.GONE);
                    View neutralSplitLine = layout
                            .findViewById(R.id.im_alert_neutral_line);
                    if (neutralSplitLine != null) {
                        neutralSplitLine.setVisibility(View.GONE);
                    }
                }
            }
            View positiveView = layout
                    .findViewById(R.id.im_alert_positive);
            if (positiveView != null) {
                // Only null hides this button; the default label keeps it visible unless
                // setPositiveButton was given null text.
                if (mPositiveText != null) {
                    positiveView.setVisibility(View.VISIBLE);
                    if (positiveView instanceof TextView) {
                        ((TextView) positiveView).setText(mPositiveText);
                    }
                    positiveView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (mPositiveClickListener != null) {
                                mPositiveClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        }
                    });
                } else {
                    positiveView.setVisibility(View.GONE);
                    View positiveSplitLine = layout
                            .findViewById(R.id.im_alert_positive_line);
                    if (positiveSplitLine != null) {
                        positiveSplitLine.setVisibility(View.GONE);
                    }
                }
            }
            View negativeView = layout
                    .findViewById(R.id.im_alert_negative);
            if (negativeView != null) {
                // Negative text starts null, so this branch shows the button only after
                // setNegativeButton; its callback gets BUTTON_NEGATIVE.
                if (mNegativeText != null) {
                    negativeView.setVisibility(View.VISIBLE);
                    if (negativeView instanceof TextView) {
                        ((TextView) negativeView).setText(mNegativeText);
                    }
                    negativeView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (mNegativeClickListener != null) {
                                mNegativeClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        }
                    });
                } else {
                    negativeView.setVisibility(View.GONE);
                    View neutralSplitLine = layout
                            .findViewById(R.id.im_alert_neutral_line);
                    if (neutralSplitLine != null) {
                        neutralSplitLine.setVisibility(View.GONE);
                    }
                }
            }
            TextView messageView = layout.findViewById(R.id.im_alert_message);
            if (messageView != null) {
                // An empty message still shows the message view with no text; only null hides it.
                if (mMessage != null) {
                    messageView.setText(mMessage);
                    if (mMessageGravity != 0) {
                        ((TextView) layout
                                .findViewById(R.id.im_alert_message)).setGravity(mMessageGravity);
                    }
                } else {
                    messageView.setVisibility(View.GONE);
                }
            }
            // The filled view becomes the sheet's content; the dialog is returned unshown, and the
            // caller's show() goes through the check above.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
