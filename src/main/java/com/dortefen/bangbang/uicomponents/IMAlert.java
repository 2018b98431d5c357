/*
 * Builds and shows a themed alert dialog from one inflated layout. Builder collects an optional
 * icon, title, message, positive and negative button texts with listeners, an editable text field,
 * a checkbox and a two-choice publish row. create() then inflates alert_view, shows or hides each
 * part according to what was set, wires the buttons, and sizes the window from a dimension
 * resource. initializeAlert wraps the builder for the common confirm/cancel case and shows the
 * result at once. show() is overridden so that any dialog, however it was built, is shown only
 * when DialogUtils.checkDialogCanShow allows it for its context.
 */
package com.dortefen.bangbang.uicomponents;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.utils.DialogUtils;

/**
 * Instances are normally made through Builder.create(), which passes a theme to the two-argument
 * constructor.
 */
public class IMAlert extends Dialog {

    public IMAlert(Context context) {
        super(context);
    }

    public IMAlert(Context context, int theme) {
        super(context, theme);
    }

    public IMAlert(Context context,
                   boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Shows a non-editable alert in the white style with the given title, message and optional
     * content view. alertClick handles the positive button. A clone of it, switched to
     * non-positive, handles the negative button, so its onClick returns without calling alertClick
     * and a cancel tap only dismisses. A null or empty negativeBtnText hides the negative button
     * instead.
     */
    public static void initializeAlert(Context context, CharSequence title,
                                       String message, String postiveBtnText, String negativeBtnText,
                                       View contentView, IMAlertClickListener alertClick) {

        IMAlert.Builder builder = new IMAlert.Builder(context);
        // Cloned so that setPositive(false) below changes only the negative button's listener and
        // leaves alertClick positive; Object.clone copies shallowly, so both listeners share the
        // same data object.
        IMAlertClickListener cancelClickListener = (IMAlertClickListener) alertClick
                .clone();
        builder.setEditable(false)
                .setTitle(title)
                .setTitleStyle(R.style.custom_alert_title_style)
                .setAlertTheme(R.style.custom_white_alert_style)
                .setButtonStyle(R.drawable.alert_white_button_background)
                .setMessage(message).setContentView(contentView)
                .setPositiveButton(postiveBtnText, alertClick);

        if (!TextUtils.isEmpty(negativeBtnText)) {
            cancelClickListener.setPositive(false);
            builder.setNegativeButton(negativeBtnText, cancelClickListener);
        } else {
            // In create() this override also hides the im_alert_second_line divider, because it is
            // exactly View.GONE.
            builder.setIsShowNegativeButton(View.GONE);
        }

        final IMAlert dialog = builder.create();
        // Dismisses on the first back-key press (repeat count 0) and returns false, so the
        // dialog's default back handling still runs as well.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }

        });
        // Goes through the overridden show(), so the dialog may not appear if DialogUtils refuses
        // it.
        dialog.show();
    }

    @Override
    public void show() {
        // When DialogUtils says no, the call returns without showing, for dialogs from
        // initializeAlert and Builder alike.
        if (!DialogUtils.checkDialogCanShow(getContext())) {
            return;
        }
        super.show();
    }

    /**
     * Setters only store values; nothing is inflated until create(), which is why setTitleSize
     * needs create() to have run first.
     */
    public static class Builder {
        private Context mContext;
        /**
         * Drawable resource id; 0 hides the icon view.
         */
        private int mIcon;
        private String mMessage;
        private CharSequence mTitle;
        private String mEditTextHint;
        private int mEditTextMaxLength;
        /**
         * 0 keeps the layout's own gravity, and the same holds for mMessageGravity.
         */
        private int mTitleGravity;
        private int mMessageGravity;
        private View mContentView;
        private String mPositiveBtnText;
        private String mNegativeBtnText;
        private String mNeutralBtnText;
        private boolean mEditable;
        /**
         * Boxed so that an unset value (null) is treated like false in create().
         */
        private Boolean mIsShowCheckbox;
        private String mCheckBoxText;
        private IOnCheckboxStateChangedListener mCheckboxListener;
        private int buttonStyle;
        /**
         * Values <= 0 make create() fall back to R.style.custom_alert_style.
         */
        private int alertTheme = 0;
        /**
         * Root of the inflated alert_view; null until create() runs, then passed as the view to
         * the positive and negative listeners.
         */
        private View layout;
        /**
         * Style resource ids, applied with setTextAppearance only when > 0.
         */
        private int titleStyle, messageStyle;
        private IOnClickListener mPositiveBtnClickListener, mNegativeBtnClickListener, mNeutralBtnClickListener;

        private Boolean mIsShowPublishLayout;
        private String mKZPublishBtnText;
        private String mNormalPublishBtnText;
        private IOnClickListener mKZPublishBtnClickListener;
        private IOnClickListener mNormalPublishBtnClickListener;

        /**
         * Null leaves the negative button's visibility to the text branches in create(); a value
         * here overrides them.
         */
        private Integer mNegativeButtonVisible;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setShowCheckbox(boolean isShow, String buttonText, IOnCheckboxStateChangedListener listener) {
            this.mIsShowCheckbox = isShow;
            this.mCheckBoxText = buttonText;
            this.mCheckboxListener = listener;
            return this;
        }

        public Builder setButtonStyle(int style) {
            this.buttonStyle = style;
            return this;
        }

        public Builder setAlertTheme(int theme) {
            this.alertTheme = theme;
            return this;
        }

        public Builder setTitleStyle(int titleStyle) {
            this.titleStyle = titleStyle;
            return this;
        }

        public Builder setMessageStyle(int messageStyle) {
            this.messageStyle = messageStyle;
            return this;
        }

        public Builder setIcon(int icon) {
            this.mIcon = icon;
            return this;
        }

        public Builder setTitle(int titleId) {
            this.mTitle = mContext.getText(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            mTitleGravity = gravity;
            return this;
        }

        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            mMessageGravity = gravity;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.mMessage = mContext.getString(messageId);
            return this;
        }

        /**
         * When true, create() replaces any view passed to setContentView with an inflated
         * EditText.
         */
        public Builder setEditable(boolean editable) {
            mEditable = editable;
            return this;
        }

        /**
         * 0 or a negative value means no length filter is added.
         */
        public Builder setEditTextMaxLength(int length) {
            mEditTextMaxLength = length;
            return this;
        }

        public Builder setEditeTextHint(String hint) {
            mEditTextHint = hint;
            return this;
        }

        public Builder setEditeTextHint(int hintId) {
            mEditTextHint = mContext.getString(hintId);
            return this;
        }

        public Builder setContentView(View view) {
            this.mContentView = view;
            return this;
        }

        public Builder setPositiveButton(int textId, final IOnClickListener listener) {
            this.mPositiveBtnText = mContext.getString(textId);
            this.mPositiveBtnClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, final IOnClickListener listener) {
            this.mPositiveBtnText = text;
            this.mPositiveBtnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, final IOnClickListener listener) {
            this.mNegativeBtnText = mContext.getString(textId);
            this.mNegativeBtnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, final IOnClickListener listener) {
            this.mNegativeBtnText = text;
            this.mNegativeBtnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, final IOnClickListener listener) {
            this.mNeutralBtnText = mContext.getString(textId);
            this.mNeutralBtnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, final IOnClickListener listener) {
            this.mNeutralBtnText = text;
            this.mNeutralBtnClickListener = listener;
            return this;
        }

        /**
         * @param show                  显示选择的列表框
         * @param KZPublishBtnText      第一个选择按钮文字
         * @param NormalPublishText     第二个选择按钮文字
         * @param KZPublishBtnListener  第一个按钮点击
         * @param NormalBtnClickListner 第二个按钮点击
         */
        public Builder setChoicePublicType(boolean show, String KZPublishBtnText, String NormalPublishText, final IOnClickListener KZPublishBtnListener, final IOnClickListener NormalBtnClickListner) {
            // create() labels the choice buttons only when both texts are non-null, and wires
            // their clicks only when both listeners are non-null.
            this.mIsShowPublishLayout = show;
            this.mKZPublishBtnText = KZPublishBtnText;
            this.mNormalPublishBtnText = NormalPublishText;
            this.mKZPublishBtnClickListener = KZPublishBtnListener;
            this.mNormalPublishBtnClickListener = NormalBtnClickListner;
            return this;
        }

        /**
         * Steps run in a fixed order: theme, icon, title, positive then negative button,
         * negative-visibility override, message, edit field, checkbox, publish row, extra content,
         * window width. Later steps can overwrite what earlier ones set on the shared negative
         * button and divider views, so reordering them changes the result. Positive and negative
         * taps dismiss first and then call the listener with the whole layout as the view, which
         * lets a caller read an edit field from it.
         */
        public IMAlert create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Writes the field, so a later create() on the same builder keeps this default theme.
            if (alertTheme <= 0) {
                alertTheme = R.style.custom_alert_style;
            }
            final IMAlert dialog = new IMAlert(mContext, alertTheme);

            layout = inflater.inflate(R.layout.alert_view, null);
            if (mIcon == 0) {
                ((ImageView) layout.findViewById(R.id.im_alert_icon))
                        .setVisibility(View.GONE);
            } else {
                ((ImageView) layout.findViewById(R.id.im_alert_icon))
                        .setImageResource(mIcon);
            }

            // A title of only whitespace counts as empty and hides the title view, e.g. "  " trims
            // to length 0.
            if (mTitle == null || mTitle.toString().trim().length() == 0) {
                ((TextView) layout.findViewById(R.id.im_alert_title))
                        .setVisibility(View.GONE);
            } else {
                TextView titleView = (TextView) layout
                        .findViewById(R.id.im_alert_title);
                if (titleStyle > 0) {
                    titleView.setTextAppearance(mContext, titleStyle);
                }
                titleView.setText(mTitle);
                if (mTitleGravity != 0) {
                    titleView.setGravity(mTitleGravity);
                }
            }

            // Positive text shows the positive button and the single-line divider; without a
            // listener a tap only dismisses.
            if (mPositiveBtnText != null) {
                layout.findViewById(R.id.im_alert_positive).setVisibility(
                        View.VISIBLE);
                layout.findViewById(R.id.im_alert_single_line).setVisibility(
                        View.VISIBLE);
                Button button = (Button) layout
                        .findViewById(R.id.im_alert_positive);

                button.setText(mPositiveBtnText);
                if (mPositiveBtnClickListener != null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            mPositiveBtnClickListener.onClick(layout,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                } else {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // Without positive text the negative button is the only action: it gets the
                // cancel-style background and a fixed text color, and the second divider is
                // hidden.
                layout.findViewById(R.id.im_alert_positive).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.im_alert_second_line).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.im_alert_negative).setBackgroundResource(
                        R.drawable.alert_cancel_button_background);

                ((Button) layout.findViewById(R.id.im_alert_negative)).setTextColor(Color.rgb(255, 112, 79));
            }

            // Mirrors the positive branch but reports DialogInterface.BUTTON_NEGATIVE to the
            // listener.
            if (mNegativeBtnText != null) {
                layout.findViewById(R.id.im_alert_negative).setVisibility(
                        View.VISIBLE);
                layout.findViewById(R.id.im_alert_single_line).setVisibility(
                        View.VISIBLE);
                Button button = (Button) layout
                        .findViewById(R.id.im_alert_negative);
                button.setText(mNegativeBtnText);
                if (mNegativeBtnClickListener != null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            mNegativeBtnClickListener.onClick(layout,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                } else {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                ((Button) layout.findViewById(R.id.im_alert_negative)).setText("取 消");
                // With no negative text the button keeps the layout's visibility and gets the
                // fixed label set above and the single-button background. When neither text was
                // set, that background replaces the one from the positive-null branch.
                layout.findViewById(R.id.im_alert_negative).setBackgroundResource(R.drawable.alert_single_button_bg);
            }

            // Applied after both text branches so it wins over them. For example, initializeAlert
            // with empty negative text passes GONE, which hides the negative button and
            // im_alert_second_line.
            if (mNegativeButtonVisible != null) {
                layout.findViewById(R.id.im_alert_negative)
                        .setVisibility(mNegativeButtonVisible);
                if (mNegativeButtonVisible == View.GONE)
                    layout.findViewById(R.id.im_alert_second_line).setVisibility(View.GONE);
            }

            // A null message hides the message view, but an empty string still shows it, unlike
            // the title check.
            if (mMessage != null) {
                TextView mMessageView = (TextView) layout
                        .findViewById(R.id.im_alert_message);
                if (messageStyle > 0) {
                    mMessageView.setTextAppearance(mContext, messageStyle);
                }

                ((TextView) layout.findViewById(R.id.im_alert_message))
                        .setText(mMessage);

                if (mMessageGravity != 0) {
                    ((TextView) layout.findViewById(R.id.im_alert_message))
                            .setGravity(mMessageGravity);
                }
            } else {
                ((TextView) layout.findViewById(R.id.im_alert_message))
                        .setVisibility(View.GONE);
            }

            // Replaces mContentView, so a view from setContentView is dropped; the inflated root
            // is cast to EditText, so alert_edit_text must have one as its root.
            if (mEditable) {
                mContentView = inflater.inflate(R.layout.alert_edit_text, null);
                if (mEditTextHint != null) {
                    ((EditText) mContentView).setHint(mEditTextHint);
                }
                if (mEditTextMaxLength > 0) {
                    // setFilters replaces any filters the layout declared; e.g. with a max length
                    // of 20, input beyond 20 characters is cut off.
                    InputFilter filters[] = new InputFilter[1];
                    filters[0] = new InputFilter.LengthFilter(mEditTextMaxLength);
                    ((EditText) mContentView).setFilters(filters);
                }
            }

            // The checkbox text and listener are applied only when set; no initial checked state
            // is set here.
            if (mIsShowCheckbox != null && mIsShowCheckbox) {
                LinearLayout checkboxLl = ((LinearLayout) layout.findViewById(R.id.im_alert_checkbox_ll));
                checkboxLl.setVisibility(View.VISIBLE);
                CheckBox checkbox = (CheckBox) layout.findViewById(R.id.im_alert_checkbox);
                if (checkbox != null && mCheckBoxText != null) {
                    checkbox.setText(mCheckBoxText);
                }
                if (checkbox != null && mCheckboxListener != null) {
                    checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            mCheckboxListener.onCheckboxStateChanged(buttonView, isChecked);
                        }
                    });
                }
            }
            // Shows the choice row and the close button and removes the content view's padding.
            // Each choice button calls its listener with -1 before dismissing, the reverse of the
            // positive/negative order, so a listener tells the two apart by the view it receives.
            if (mIsShowPublishLayout != null && mIsShowPublishLayout) {
                LinearLayout choice_layout = ((LinearLayout) (layout.findViewById(R.id.choice_layout)));
                choice_layout.setVisibility(View.VISIBLE);
                layout.findViewById(R.id.cancel_x).setVisibility(View.VISIBLE);
                Button KZ = ((Button) layout.findViewById(R.id.KZPublish));
                Button Normal = ((Button) layout.findViewById(R.id.normalPublish));
                Button cancel_x = (Button) layout.findViewById(R.id.cancel_x);

                layout.findViewById(R.id.content).setPadding(0, 0, 0, 0);
                // The texts and the close button's dismiss are wired only when both buttons exist
                // and both texts were given.
                if (KZ != null && Normal != null && mKZPublishBtnText != null && mNormalPublishBtnText != null) {
                    KZ.setText(mKZPublishBtnText);
                    Normal.setText(mNormalPublishBtnText);

                    cancel_x.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
                if (KZ != null && Normal != null
                        && mKZPublishBtnClickListener != null && mNormalPublishBtnClickListener != null) {
                    KZ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mKZPublishBtnClickListener.onClick(view, -1);
                            dialog.dismiss();
                        }
                    });

                    Normal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mNormalPublishBtnClickListener.onClick(view, -1);
                            dialog.dismiss();
                        }
                    });
                } else {
                    dialog.dismiss();
                }
            }

            // The extra view, or the edit field from above, is appended full-width to
            // im_alert_content_layout, after the message view gets matching layout params.
            if (mContentView != null) {
                ((TextView) layout.findViewById(R.id.im_alert_message))
                        .setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                ((LinearLayout) layout.findViewById(R.id.im_alert_content_layout))
                        .addView(mContentView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            // Width is set on the window attributes after setContentView; only the width changes,
            // so the height stays as the theme gives it.
            dialog.setContentView(layout);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) mContext.getResources().getDimension(R.dimen.alert_dialog_width);
            dialog.getWindow().setAttributes(params);
            return dialog;
        }

        public interface IOnCheckboxStateChangedListener {
            void onCheckboxStateChanged(CompoundButton buttonView, boolean isChecked);
        }

        /**
         * Takes a View visibility constant such as View.GONE; see the override step in create().
         */
        public Builder setIsShowNegativeButton(int visible) {
            this.mNegativeButtonVisible = visible;
            return this;
        }

        /**
         * Works only after create(), since layout is null before then; TextView.setTextSize(float)
         * reads the size as scaled pixels.
         */
        public void setTitleSize(int size) {
            TextView titleTV = (TextView) this.layout.findViewById(R.id.im_alert_title);
            if (titleTV != null)
                titleTV.setTextSize(size);
        }

    }

    /**
     * The view is the alert root for positive and negative taps and the tapped button for the
     * publish choices; the int is a DialogInterface button constant or -1.
     */
    public interface IOnClickListener {
        void onClick(View v, int positon);
    }
}
