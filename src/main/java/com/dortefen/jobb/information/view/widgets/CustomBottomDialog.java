/*
 * Adds a bottom sheet dialog whose show does nothing when DialogUtils reports the context cannot
 * show a dialog. Its Builder collects an icon, title, message, three button labels with listeners
 * and cancel flags. create inflates a default or custom layout and looks up a fixed set of view
 * ids. Each view that is found is filled, wired or hidden, and missing ids are skipped, so a
 * custom layout may omit any part. Every button click dismisses the dialog first and then calls
 * its listener with the matching DialogInterface button constant.
 */
package com.dortefen.jobb.information.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortefen.jobb.information.R;
import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.wmda.autobury.WmdaAgent;

public class CustomBottomDialog extends BottomSheetDialog {

    public CustomBottomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomBottomDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // Returns silently without showing when the check fails; callers get no signal.
        if (!DialogUtils.checkDialogCanShow(getContext())) {
            return;
        }
        super.show();
    }

    /**
     * Needs an Activity, because resource texts and the layout inflater both come from it.
     */
    public static class Builder {
        private Activity mContext;
        private View layout;
        private CharSequence mTitle;
        private int mTitleGravity;
        /*布局id Layout*/
        private int layoutId = R.layout.zpb_information_dialog_bottom_vertical_view;


        private CharSequence mMessage;
        private int mMessageGravity;

        /**
         * Defaults to a label, so the positive button shows unless a label of null is passed to
         * the String overload.
         */
        private CharSequence mPositiveText = "确定";
        /**
         * Null hides the negative and neutral buttons; a label set here makes them show.
         */
        private CharSequence mNegativeText;
        private CharSequence mNeutralText;

        /**
         * Zero means no icon: the icon view is hidden, and with an empty title the whole title row
         * is hidden too.
         */
        private int mIcon;

        /**
         * No builder method sets this, so create always replaces the zero with the library's
         * custom alert style.
         */
        private int alertTheme = 0;

        /**
         * Applied by create through setCanceledOnTouchOutside; cancelable goes to setCancelable.
         * Both default to false.
         */
        private boolean cancel;
        private boolean cancelable;


        public Builder(Activity context) {
            mContext = context;
        }

        public Builder setIcon(int resId) {
            this.mIcon = resId;
            return this;
        }

        public Builder setTitle(int resId) {
            // Resolves through getText, so styled resource text keeps its spans.
            return setTitle(mContext.getText(resId));
        }

        public Builder setTitle(String attr) {
            mTitle = attr;
            return this;
        }

        public Builder setTitle(CharSequence attr) {
            mTitle = attr;
            return this;
        }

        public Builder setTitleGravity(int attr) {
            mTitleGravity = attr;
            return this;
        }

        public Builder setMessage(String attr) {
            mMessage = attr;
            return this;
        }


        public Builder setMessageGravity(int attr) {
            mMessageGravity = attr;
            return this;
        }

        public Builder setMessage(int resId) {
            mMessage = mContext.getText(resId);
            return this;
        }

        /**
         * A view set here takes precedence over any layout id, and it must contain the expected
         * ids for its parts to be filled.
         */
        public Builder setLayout(View layout) {
            this.layout = layout;
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setPositiveButton(int resId, final DialogInterface.OnClickListener onClickListener) {
            mPositiveText = mContext.getText(resId);
            this.mPositiveClickListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(String attr, final DialogInterface.OnClickListener onClickListener) {
            mPositiveText = attr;
            this.mPositiveClickListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(int resId, final DialogInterface.OnClickListener onClickListener) {
            mNegativeText = mContext.getText(resId);
            this.mNegativeClickListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String attr, final DialogInterface.OnClickListener onClickListener) {
            mNegativeText = attr;
            this.mNegativeClickListener = onClickListener;
            return this;
        }

        public Builder setNeutralButton(int resId, final DialogInterface.OnClickListener onClickListener) {
            mNeutralText = mContext.getText(resId);
            this.mNeutralClickListener = onClickListener;
            return this;
        }

        public Builder setNeutralButton(String attr, final DialogInterface.OnClickListener onClickListener) {
            mNeutralText = attr;
            this.mNeutralClickListener = onClickListener;
            return this;
        }


        public Builder setCanceledOnTouchOutside(boolean bool) {
            cancel = bool;
            return this;
        }

        public Builder setCancelable(boolean bool) {
            cancelable = bool;
            return this;
        }

        /**
         * Each may be null; the button still dismisses the dialog.
         */
        private DialogInterface.OnClickListener mPositiveClickListener;
        private DialogInterface.OnClickListener mNegativeClickListener;
        private DialogInterface.OnClickListener mNeutralClickListener;

        public CustomBottomDialog create() {
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (alertTheme <= 0) {
                alertTheme = R.style.zpb_information_custom_alert_style;
            }
            final CustomBottomDialog dialog = new CustomBottomDialog(mContext, alertTheme);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancel);

            View layout = this.layout;
            if (layout == null) {
                // Inflated with no root, so the layout's root params are not resolved against a
                // parent.
                layout = inflater.inflate(layoutId, null);
            }

            ImageView im_alert_icon = layout.findViewById(R.id.im_alert_icon);
            if (im_alert_icon != null) {
                if (mIcon == 0) {
                    im_alert_icon.setVisibility(View.GONE);
                } else {
                    im_alert_icon.setImageResource(mIcon);
                    im_alert_icon.setVisibility(View.VISIBLE);
                }
            }

            TextView tvTitle = layout.findViewById(R.id.im_alert_title);
            if (tvTitle != null) {
                // The title text is hidden when blank after trimming. The title row check below
                // does not trim, so a title of "  " with no icon hides the text but keeps the row
                // visible.
                if (mTitle == null || mTitle.toString().trim().length() == 0) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(mTitle);
                    if (mTitleGravity != 0) {
                        tvTitle.setGravity(mTitleGravity);
                    }
                }
            }

            View titleLy = layout.findViewById(R.id.im_alert_title_layout);
            if (titleLy != null) {
                if (mIcon == 0 && TextUtils.isEmpty(mTitle)) {
                    titleLy.setVisibility(View.GONE);
                } else {
                    titleLy.setVisibility(View.VISIBLE);
                }
            }

            View neutralBtn = layout.findViewById(R.id.im_alert_neutral);
            if (neutralBtn != null) {
                // The neutral button uses an emptiness test, so "" hides it. It is not set VISIBLE
                // here, so it keeps the visibility from the layout.
                if (!TextUtils.isEmpty(mNeutralText)) {
                    if (neutralBtn instanceof TextView) {
                        ((TextView) neutralBtn).setText(mNeutralText);
                    }
                    neutralBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            // Dismisses before the callback, so the listener receives an already
                            // dismissed dialog.
                            dialog.dismiss();
                            if (mNeutralClickListener != null) {
                                mNeutralClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                            }
                        }
                    });
                } else {
                    neutralBtn.setVisibility(View.GONE);
                    View neutralBtnLine = layout.findViewById(R.id.im_alert_neutral_line);
                    if (neutralBtnLine != null) {
                        neutralBtnLine.setVisibility(View.GONE);
                    }
                }
            }

            View positiveBtn = layout.findViewById(R.id.im_alert_positive);
            if (positiveBtn != null) {
                // Only null hides the positive and negative buttons; an empty string still shows
                // the button with a blank label.
                if (mPositiveText != null) {
                    positiveBtn.setVisibility(View.VISIBLE);
                    if (positiveBtn instanceof TextView) {
                        ((TextView) positiveBtn).setText(mPositiveText);
                    }
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                            if (mPositiveClickListener != null) {
                                mPositiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        }
                    });
                } else {
                    positiveBtn.setVisibility(View.GONE);
                    View positiveBtnLine = layout.findViewById(R.id.im_alert_positive_line);
                    if (positiveBtnLine != null) {
                        positiveBtnLine.setVisibility(View.GONE);
                    }
                }
            }

            View negativeBtn = layout.findViewById(R.id.im_alert_negative);
            if (negativeBtn != null) {
                if (mNegativeText != null) {
                    negativeBtn.setVisibility(View.VISIBLE);
                    if (negativeBtn instanceof TextView) {
                        ((TextView) negativeBtn).setText(mNegativeText);
                    }
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                            if (mNegativeClickListener != null) {
                                mNegativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        }
                    });
                } else {
                    negativeBtn.setVisibility(View.GONE);
                    View negativeBtnLine = layout.findViewById(R.id.im_alert_neutral_line);
                    if (negativeBtnLine != null) {
                        negativeBtnLine.setVisibility(View.GONE);
                    }
                }
            }

            TextView tvMsg = layout.findViewById(R.id.im_alert_message);
            if (tvMsg != null) {
                // A null message hides the view, while an empty message leaves it visible with no
                // text.
                if (mMessage != null) {
                    tvMsg.setText(mMessage);
                    if (mMessageGravity != 0) {
                        ((TextView) layout.findViewById(R.id.im_alert_message)).setGravity(mMessageGravity);
                    }
                } else {
                    tvMsg.setVisibility(View.GONE);
                }
            }
            // Set only after all parts are filled; the dialog is returned unshown, so the caller
            // still has to call show.
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
