/*
 * Builds and shows a themed alert dialog for an Activity. Builder setters only record text, icon,
 * gravity, colour, layout and click listeners, and create() applies them to a layout, hides each
 * part whose value is absent, then sets the window width. Each button click dismisses the dialog
 * before calling its listener with the matching DialogInterface button constant.
 * CustomDialog.show() does nothing when DialogUtils rejects the context or the dialog is already
 * visible.
 */
package com.dortefen.jobb.information.view.widgets;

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

import com.dortefen.jobb.information.R;
import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.wmda.autobury.WmdaAgent;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Both checks make show() a no-op rather than an error. Calling it twice in a row shows the
     * dialog once.
     */
    @Override
    public void show() {
        if (!DialogUtils.checkDialogCanShow(getContext())) {
            return;
        }
        if (isShowing()) {
            return;
        }
        super.show();
    }

    /**
     * Setters return this for chaining and only store values; no view is touched until create().
     * The resource-id overloads resolve their text through the Activity when the setter is called,
     * not when the dialog is built.
     */
    public static class Builder {
        /**
         * Used only when no view was given through setLayout(View), which takes precedence over
         * this id.
         */
        private int layoutId = R.layout.zpb_information_dialog_vertical_view;
        private View layout;
        private int mIcon;
        private CharSequence mTitle;
        private CharSequence mMessage;
        /**
         * Because this default is non-null, the positive button is shown even if setPositiveButton
         * is never called. Passing a null String to setPositiveButton hides it.
         */
        private CharSequence mPositiveText = "确定";
        private CharSequence mNegativeText;
        private CharSequence mNeutralText;
        private OnClickListener mPositiveClickListener;
        private OnClickListener mNegativeClickListener;
        private OnClickListener mNeutralClickListener;
        /**
         * Zero means keep the gravity defined in the layout; any non-zero value replaces it.
         */
        private int mTitleGravity;
        private int mMessageGravity;
        /**
         * -1 is the sentinel for keeping the layout's own text colour. As a colour int -1 equals
         * opaque white (0xFFFFFFFF), so that colour cannot be applied through this setter.
         */
        private int mNegativeTextColor = -1;
        /**
         * Kept as an Activity because the setters resolve strings through it and create() uses it
         * for the inflater, resources and the dialog's context.
         */
        private Activity mContext;
        private int alertTheme = 0;

        public Builder(Activity context) {
            mContext = context;
        }

        public Builder setIcon(int iconId) {
            mIcon = iconId;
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

        public Builder setLayout(View view) {
            layout = view;
            return this;
        }

        public Builder setLayout(int resId) {
            layoutId = resId;
            return this;
        }

        public Builder setPositiveButton(int textId, final OnClickListener listener) {
            mPositiveText = mContext.getText(textId);
            mPositiveClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            mPositiveText = text;
            mPositiveClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            mNegativeText = mContext.getText(textId);
            mNegativeClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            mNegativeText = text;
            mNegativeClickListener = listener;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            mNegativeTextColor = color;
            return this;
        }

        public Builder setNeutralButton(int textId, OnClickListener listener) {
            mNeutralText = mContext.getText(textId);
            mNeutralClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, OnClickListener listener) {
            mNeutralText = text;
            mNeutralClickListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog. A view passed to setLayout is reused by later calls on
         * the same builder; without one, layoutId is inflated anew on each call.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int theme;
            if (alertTheme > 0) {
                theme = alertTheme;
            } else {
                theme = R.style.zpb_information_custom_alert_style;
            }
            // Declared final so the click listeners below can capture it and dismiss this same
            // instance.
            final CustomDialog dialog = new CustomDialog(mContext, theme);
            View layout = this.layout;
            if (layout == null) {
                // Inflated with no parent, so every create() call on the same builder gets a fresh
                // view tree.
                layout = inflater.inflate(layoutId, null);
            }
            ImageView icon = (ImageView) layout.findViewById(R.id.im_alert_icon);
            if (icon != null) {
                // An icon id of 0 means no icon, and the image view is collapsed.
                if (mIcon == 0) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setImageResource(mIcon);
                    icon.setVisibility(View.VISIBLE);
                }
            }
            TextView title = (TextView) layout.findViewById(R.id.im_alert_title);
            if (title != null) {
                // A title made only of whitespace hides the title text. The title row below uses
                // TextUtils.isEmpty instead, so with mIcon 0 and a title of "  " the row stays
                // visible while its text is gone.
                if (mTitle == null || mTitle.toString().trim().length() == 0) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setText(mTitle);
                    if (mTitleGravity != 0) {
                        title.setGravity(mTitleGravity);
                    }
                }
            }
            View titleLayout = layout.findViewById(R.id.im_alert_title_layout);
            if (titleLayout != null) {
                if (mIcon == 0 && TextUtils.isEmpty(mTitle)) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }
            }
            View neutralButton = layout.findViewById(R.id.im_alert_neutral);
            if (neutralButton != null) {
                // Unlike the positive and negative buttons, the neutral button is hidden for an
                // empty string as well as for null.
                if (!TextUtils.isEmpty(mNeutralText)) {
                    if (neutralButton instanceof TextView) {
                        ((TextView) neutralButton).setText(mNeutralText);
                    }
                    neutralButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is reported to WmdaAgent first. The dialog is then
                            // dismissed before the listener runs, so the listener sees a dialog
                            // that is already closing and need not dismiss it.
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                            if (mNeutralClickListener != null) {
                                mNeutralClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                            }
                        }
                    });
                } else {
                    neutralButton.setVisibility(View.GONE);
                    View neutralLine = layout.findViewById(R.id.im_alert_neutral_line);
                    if (neutralLine != null) {
                        neutralLine.setVisibility(View.GONE);
                    }
                }
            }
            View positiveButton = layout.findViewById(R.id.im_alert_positive);
            if (positiveButton != null) {
                // Only null hides this button. An empty string still shows an empty, clickable
                // button.
                if (mPositiveText != null) {
                    positiveButton.setVisibility(View.VISIBLE);
                    if (positiveButton instanceof TextView) {
                        ((TextView) positiveButton).setText(mPositiveText);
                    }
                    positiveButton.setOnClickListener(new View.OnClickListener() {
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
                    positiveButton.setVisibility(View.GONE);
                    View positiveLine = layout.findViewById(R.id.im_alert_positive_line);
                    if (positiveLine != null) {
                        positiveLine.setVisibility(View.GONE);
                    }
                }
            }
            View negativeButton = layout.findViewById(R.id.im_alert_negative);
            if (negativeButton != null) {
                if (mNegativeText != null) {
                    negativeButton.setVisibility(View.VISIBLE);
                    if (negativeButton instanceof TextView) {
                        ((TextView) negativeButton).setText(mNegativeText);
                        // The colour is applied only when the button is a TextView and a colour
                        // other than the -1 sentinel was set.
                        if (mNegativeTextColor != -1) {
                            ((TextView) negativeButton).setTextColor(mNegativeTextColor);
                        }
                    }
                    negativeButton.setOnClickListener(new View.OnClickListener() {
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
                    negativeButton.setVisibility(View.GONE);
                    View neutralLine = layout.findViewById(R.id.im_alert_neutral_line);
                    if (neutralLine != null) {
                        neutralLine.setVisibility(View.GONE);
                    }
                }
            }
            TextView message = (TextView) layout.findViewById(R.id.im_alert_message);
            if (message != null) {
                // A null message collapses the message view. An empty one leaves it visible with
                // no text.
                if (mMessage != null) {
                    message.setText(mMessage);
                    if (mMessageGravity != 0) {
                        TextView tvMsg = (TextView) layout.findViewById(R.id.im_alert_message);
                        tvMsg.setGravity(mMessageGravity);
                    }
                } else {
                    message.setVisibility(View.GONE);
                }
            }

            // A view given through setLayout(View), or reused by a second create() call, may still
            // be attached to an earlier dialog. setContentView would fail on a view that already
            // has a parent, so it is detached first.
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            dialog.setContentView(layout);

            // Only the width is overridden, from a dimension resource converted to whole pixels;
            // the height and other window attributes keep the values from the theme.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            int dialogWidth = (int) mContext.getResources().getDimension(R.dimen.zpb_information_alert_dialog_width);
            params.width = dialogWidth;
            dialog.getWindow().setAttributes(params);

            return dialog;
        }
    }
}
