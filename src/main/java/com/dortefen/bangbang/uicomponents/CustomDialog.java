/*
 * Builds a centred alert dialog through a fluent Builder holding an icon, title, message, up to
 * three buttons and an optional negative text color. create() uses a supplied view or inflates a
 * layout, fills the views found by fixed ids, hides empty parts, sets the content and fixes the
 * window width from a dimension resource. Button clicks dismiss the dialog before calling the
 * builder's listener. show() skips showing when DialogUtils.checkDialogCanShow fails or the dialog
 * is already visible.
 */
package com.dortefen.bangbang.uicomponents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.utils.DialogUtils;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);

    }

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // Returns with no error when the context check fails, so the dialog simply stays hidden.
        if (!DialogUtils.checkDialogCanShow(getContext())) {
            return;
        }
        // Guards against a second show() on a dialog that is already showing, making repeated
        // calls no-ops.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    /**
     * Only records settings; views are filled in create(), which may be called more than once and
     * each time returns a new dialog from the current values.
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

        /**
         * -1 is the sentinel for keeping the layout's color; since opaque white as an ARGB int is
         * also -1 (0xFFFFFFFF), white cannot be applied through this field.
         */
        private int mNegativeTextColor;

        private OnClickListener mNeutralClickListener;

        private CharSequence mNeutralText;

        /**
         * When set, this view replaces inflation of layoutId and is filled through the same ids.
         */
        private View layout;

        private int layoutId;

        /**
         * No other value is assigned before create(), which turns 0 into
         * R.style.custom_alert_style and keeps it.
         */
        private int alertTheme = 0;

        /**
         * Defaults to the vertical dialog layout with a positive label set, so a bare builder
         * yields one positive button that just dismisses, and leaves the negative color unset.
         */
        public Builder(Activity context) {
            mContext = context;
            layoutId = R.layout.dialog_vertical_view;
            mPositiveText = "确定";
            mNegativeTextColor = -1;
        }

        public Builder setIcon(int iconId) {
            mIcon = iconId;
            return this;
        }

        /**
         * Reads the string resource immediately from the activity as a CharSequence, keeping
         * styled text.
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
         * 0 leaves the title's layout gravity unchanged.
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
         * Ignored whenever a view has been passed to setLayout(View).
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
         * A null text hides the positive button and its divider; an empty string keeps an empty
         * button.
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

        public Builder setNegativeButton(String text, OnClickListener listener) {
            mNegativeText = text;
            mNegativeClickListener = listener;
            return this;
        }

        /**
         * Takes a resolved color int, not a resource id; it only takes effect when the negative
         * view is a TextView.
         */
        public Builder setNegativeButtonColor(int textColor) {
            mNegativeTextColor = textColor;
            return this;
        }

        public Builder setNeutralButton(int textId, OnClickListener listener) {
            mNeutralText = mContext.getText(textId);
            mNeutralClickListener = listener;
            return this;
        }

        /**
         * Neutral text must be non-empty: null or "" hides the button and its divider line.
         */
        public Builder setNeutralButton(String text, OnClickListener listener) {
            mNeutralText = text;
            mNeutralClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Any id of 0 or below selects the library's alert style as the dialog theme.
            if (alertTheme <= 0) {
                alertTheme = R.style.custom_alert_style;
            }
            final CustomDialog dialog = new CustomDialog(mContext, alertTheme);
            View layout = this.layout;
            if (layout == null) {
                // With a null parent, the XML root's layout attributes are not turned into layout
                // params.
                layout = inflater.inflate(layoutId, null);
            }
            ImageView iconView = layout
                    .findViewById(R.id.im_alert_icon);
            // Each part is looked up and null-checked, so custom layouts can leave out any id;
            // mIcon 0 means no icon.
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
                // A title that is null or blank after trim, such as " ", hides the title text.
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
                // The row is judged by TextUtils.isEmpty with no trim, so a title of " " with no
                // icon hides the text above but keeps this row visible.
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
                    // The handler reads mNeutralClickListener from the builder when clicked, so a
                    // listener set on the builder after create() is the one called.
                    neutralView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Dismiss runs first, then the listener gets the dialog and
                            // BUTTON_NEUTRAL.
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
                // Only a null label hides this button; the constructor's default label keeps it
                // visible.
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
                // Negative text is null until a setter supplies it, so the button appears only
                // after setNegativeButton.
                if (mNegativeText != null) {
                    negativeView.setVisibility(View.VISIBLE);
                    if (negativeView instanceof TextView) {
                        ((TextView) negativeView).setText(mNegativeText);
                        // Example: setNegativeButtonColor(0xFFFF0000) makes the label red, while
                        // the default -1 leaves the layout's color.
                        if (mNegativeTextColor != -1) {
                            ((TextView) negativeView).setTextColor(mNegativeTextColor);
                        }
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
                // Only null hides the message; an empty string leaves a visible empty view.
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
            dialog.setContentView(layout);
            // Width is set after setContentView on the window's current attributes; getDimension
            // returns pixels as a float, truncated by the cast, e.g. 280.6 becomes 280.
            WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();
            params.width = (int) mContext
                    .getResources()
                    .getDimension(R.dimen.alert_dialog_width);
            dialog.getWindow().setAttributes(params);
            // Returned unshown; calling show() goes through the two checks above.
            return dialog;
        }
    }

}
