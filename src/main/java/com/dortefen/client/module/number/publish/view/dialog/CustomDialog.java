/*
 * Dialog whose show() does nothing when DialogUtils.checkDialogCanShow rejects the context or the
 * dialog is already showing, plus a Builder that collects an icon, title, message and up to three
 * buttons. create() looks up each part by id in the layout view, hides any part that has no
 * content, and wires each button to dismiss the dialog and then call its listener with the
 * matching DialogInterface button constant. The window width is set from the dp_325 dimension.
 * Every id lookup is null-checked, so a layout given through setLayout may leave out any part.
 */
package com.dortefen.client.module.number.publish.view.dialog;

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

import androidx.annotation.NonNull;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.wmda.autobury.WmdaAgent;

public class CustomDialog extends Dialog {
    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void show() {
        boolean flag = DialogUtils.checkDialogCanShow(getContext());
        if (!flag) {
            return;
        }
        // Stops a second call from showing the same dialog again while it is visible.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    public static class Builder {
        private Activity mContext;
        /**
         * Inflated in create() only when no layout view was given through setLayout(View).
         */
        private int layoutId = R.layout.cm_number_custom_dialog;
        private View layout;
        /**
         * 0 means no icon: create() hides im_alert_icon and, if the title is also empty, the whole
         * title row.
         */
        private int mIcon;
        private CharSequence mTitle;
        private CharSequence mMessage;
        /**
         * Has default text, so the positive button shows unless a setter passes null text;
         * negative and neutral start null and stay hidden until set.
         */
        private CharSequence mPositiveText = "确定";
        private CharSequence mNegativeText;
        private CharSequence mNeutralText;
        /**
         * -1 means keep the layout's color; since -1 as ARGB is opaque white (0xFFFFFFFF), passing
         * white also leaves the color unchanged.
         */
        private int mNegativeTextColor = -1;

        /**
         * Read from these fields when a button is tapped, so changing them on the Builder after
         * create() also changes what an existing dialog calls.
         */
        private DialogInterface.OnClickListener mPositiveClickListener;
        private DialogInterface.OnClickListener mNegativeClickListener;
        private DialogInterface.OnClickListener mNeutralClickListener;
        /**
         * At 0 or less, create() uses custom_alert_style and stores it here.
         */
        private int alertTheme = 0;
        /**
         * A gravity of 0 leaves the layout's own gravity for the message or title.
         */
        private int mMessageGravity;
        private int mTitleGravity;

        public Builder(Activity context) {
            this.mContext = context;
        }

        public CustomDialog.Builder setIcon(int icon) {
            this.mIcon = icon;
            return this;
        }

        public CustomDialog.Builder setTitle(int titleId) {
            // The resource is resolved now through the Activity, and the text, not the id, is
            // stored.
            this.mTitle = mContext.getText(titleId);
            return this;
        }

        public CustomDialog.Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public CustomDialog.Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public CustomDialog.Builder setTitleGravity(int gravity) {
            this.mTitleGravity = gravity;
            return this;
        }

        public CustomDialog.Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        public CustomDialog.Builder setMessageGravity(int gravity) {
            this.mMessageGravity = gravity;
            return this;
        }

        public CustomDialog.Builder setMessage(int messageId) {
            mMessage = mContext.getText(messageId);
            return this;
        }

        public CustomDialog.Builder setLayout(View layout) {
            this.layout = layout;
            return this;
        }

        public CustomDialog.Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public CustomDialog.Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            mPositiveText = mContext.getText(resId);
            mPositiveClickListener = listener;
            return this;
        }

        public CustomDialog.Builder setPositiveButton(String textId, DialogInterface.OnClickListener listener) {
            mPositiveText = textId;
            mPositiveClickListener = listener;
            return this;
        }

        public CustomDialog.Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            mNegativeText = mContext.getText(resId);
            mNegativeClickListener = listener;
            return this;
        }

        public CustomDialog.Builder setNegativeButton(String textId, DialogInterface.OnClickListener listener) {
            mNegativeText = textId;
            mNegativeClickListener = listener;
            return this;
        }

        public CustomDialog.Builder setNegativeButtonColor(int color) {
            mNegativeTextColor = color;
            return this;
        }

        public CustomDialog.Builder setNeutralButton(int resId, DialogInterface.OnClickListener listener) {
            mNeutralText = mContext.getText(resId);
            mNeutralClickListener = listener;
            return this;
        }

        public CustomDialog.Builder setNeutralButton(String textId, DialogInterface.OnClickListener listener) {
            this.mNeutralText = textId;
            mNeutralClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog but reuses a layout view given through setLayout(View);
         * without one, layoutId is inflated anew on each call.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (alertTheme <= 0) {
                alertTheme = R.style.custom_alert_style;
            }
            // Each create() makes a new dialog, and the button handlers capture this instance for
            // dismiss and listener calls.
            CustomDialog dialog = new CustomDialog(mContext, alertTheme);
            View layout = this.layout;
            if (layout == null) {
                // With a null parent, the root's layout_ attributes are not turned into layout
                // params.
                layout = inflater.inflate(layoutId, null);
            }
            ImageView imageView = (ImageView) layout.findViewById(R.id.im_alert_icon);
            if (imageView != null) {
                if (mIcon == 0) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(mIcon);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            TextView titleTextView = (TextView) layout.findViewById(R.id.im_alert_title);
            if (titleTextView != null) {
                // A title of only spaces counts as empty here and hides the text view; this code
                // only ever hides the text view, never makes it visible.
                if (mTitle != null && mTitle.toString().trim().length() != 0) {
                    titleTextView.setText(mTitle);
                    if (mTitleGravity != 0) {
                        titleTextView.setGravity(mTitleGravity);
                    }
                } else {
                    titleTextView.setVisibility(View.GONE);
                }
            }
            View titleLayout = layout.findViewById(R.id.im_alert_title_layout);
            if (titleLayout != null) {
                // Uses isEmpty, not trim, so a title of "  " with no icon hides the title text
                // view yet keeps this row visible.
                if (mIcon == 0 && TextUtils.isEmpty(mTitle)) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }
            }
            View neutral = layout.findViewById(R.id.im_alert_neutral);
            if (neutral != null) {
                // Neutral hides on empty text as well as on null, while positive and negative hide
                // only on null, so "" gives them an empty but visible button.
                if (!TextUtils.isEmpty(mNeutralText)) {
                    // A button view that is not a TextView keeps its own content but still gets
                    // the click handler.
                    if (neutral instanceof TextView) {
                        ((TextView) neutral).setText(mNeutralText);
                    }
                    neutral.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            // Dismiss runs before the optional listener, so the listener sees an
                            // already dismissed dialog.
                            dialog.dismiss();
                            if (mNeutralClickListener != null) {
                                mNeutralClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                            }
                        }
                    });
                } else {
                    // The neutral divider line is hidden along with the button.
                    neutral.setVisibility(View.GONE);
                    View line = layout.findViewById(R.id.im_alert_neutral_line);
                    if (line != null) {
                        line.setVisibility(View.GONE);
                    }
                }
            }
            View positive = layout.findViewById(R.id.im_alert_positive);
            if (positive != null) {
                if (mPositiveText != null) {
                    // Unlike neutral, positive and negative are set VISIBLE when shown, undoing a
                    // GONE left on a reused layout.
                    positive.setVisibility(View.VISIBLE);
                    if (positive instanceof TextView) {
                        ((TextView) positive).setText(mPositiveText);
                    }
                    positive.setOnClickListener(new View.OnClickListener() {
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
                    positive.setVisibility(View.GONE);
                    View line = layout.findViewById(R.id.im_alert_positive_line);
                    if (line != null) {
                        line.setVisibility(View.GONE);
                    }
                }
            }
            View negative = layout.findViewById(R.id.im_alert_negative);
            if (negative != null) {
                if (mNegativeText != null) {
                    negative.setVisibility(View.VISIBLE);
                    if (negative instanceof TextView) {
                        TextView textView = (TextView) negative;
                        textView.setText(mNegativeText);
                        if (mNegativeTextColor != -1) {
                            textView.setTextColor(mNegativeTextColor);
                        }
                    }
                    negative.setOnClickListener(new View.OnClickListener() {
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
                    negative.setVisibility(View.GONE);
                    View line = layout.findViewById(R.id.im_alert_neutral_line);
                    if (line != null) {
                        line.setVisibility(View.GONE);
                    }
                }
            }
            TextView messageTextView = (TextView) layout.findViewById(R.id.im_alert_message);
            if (messageTextView != null) {
                // Only null hides the message; an empty string keeps an empty, visible message
                // view.
                if (mMessage != null) {
                    messageTextView.setText(mMessage);
                    if (mMessageGravity != 0) {
                        ((TextView) layout.findViewById(R.id.im_alert_message)).setGravity(mMessageGravity);
                    }
                } else {
                    messageTextView.setVisibility(View.GONE);
                }
            }
            // Content is set before the window attributes are read; only the width is changed, and
            // the height stays as the theme and window give it.
            dialog.setContentView(layout);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // getDimension gives pixels as a float for the current density, and the cast drops the
            // fraction, so 893.75 px becomes 893.
            params.width = (int) mContext.getResources().getDimension(R.dimen.dp_325);
            dialog.getWindow().setAttributes(params);
            return dialog;
        }
    }
}
