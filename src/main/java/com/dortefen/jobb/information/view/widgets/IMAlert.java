/*
 * Builds and shows custom white alert dialogs from an inflated layout. Builder collects texts,
 * styles, listeners and flags through chained setters. create() then inflates the layout and shows
 * or hides each part: icon, title, buttons, message, edit box, checkbox, publish choice and extra
 * content view. It also wires button clicks to dismiss the dialog and call the matching
 * IOnClickListener, then sizes the window. The static initializeAlert is a one-call path that
 * fills a Builder with fixed styles, creates the dialog, adds a back-key handler and shows it.
 * show() is overridden so every display first passes DialogUtils.checkDialogCanShow for the
 * context.
 */
package com.dortefen.jobb.information.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.jobb.information.R;
import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.wmda.autobury.WmdaAgent;

public class IMAlert extends Dialog {
    public IMAlert(Context context) {
        super(context);
    }

    public IMAlert(Context context, int theme) {
        super(context, theme);
    }

    public IMAlert(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Shows a dialog with a positive button and, when cancelButtonText is non-empty, a negative
     * one. The caller's listener must not be null, since it is cloned before anything else.
     */
    public static void initializeAlert(Context context, final CharSequence titleText, final String messageText, final String alertMessage,
                                       final String cancelButtonText, View contentView, final IMAlertClickListener mClickListener) {
        Builder builder = new Builder(context);
        // The negative button needs its own listener object: the clone is switched to non-positive
        // so its onClick ignores clicks, while mClickListener keeps its own flag. Passing the same
        // instance and flipping it would silence the positive button too.
        IMAlertClickListener cancelButtonListen = (IMAlertClickListener) mClickListener.clone();
        // setEditable(false) keeps the given contentView; with true, create() would replace it
        // with an inflated edit box.
        builder.setEditable(false)
        .setTitle(titleText).setTitleStyle(R.style.zpb_information_custom_alert_title_style)
        .setAlertTheme(R.style.zpb_information_custom_white_alert_style)
        .setButtonStyle(R.drawable.zpb_information_alert_white_button_background).setMessage(messageText)
        .setContentView(contentView).setPositiveButton(alertMessage, mClickListener);
        if (!TextUtils.isEmpty(cancelButtonText)) {
            cancelButtonListen.setPositive(false);
            builder.setNegativeButton(cancelButtonText, cancelButtonListen);
        } else {
            // With empty or null cancel text, create() hides the negative button and its divider
            // line; without this the layout's default negative button would still show.
            builder.setIsShowNegativeButton(View.GONE);
        }
        final IMAlert dialog = builder.create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first BACK event (repeat count 0) dismisses; repeats from a held key
                // are ignored. Returning false leaves the event to the dialog's normal handling as
                // well.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        dialog.show();
    }

    @Override
    public void show() {
        // When the check fails for this context, the dialog is not shown and the caller gets no
        // signal.
        if (!DialogUtils.checkDialogCanShow(getContext())) {
            return;
        }
        super.show();
    }

    /**
     * Receives a view and a DialogInterface button constant when a button wired by create() is
     * clicked.
     */
    public static interface IOnClickListener {
        public void onClick(View view, int which);
    }

    /**
     * Setters only store values and create() applies them all at once. Setter call order therefore
     * does not matter, except that a later call on the same field overwrites an earlier one.
     */
    public static class Builder {
        private Context mContext;
        /**
         * 0 or any negative value makes create() fall back to the default alert style.
         */
        private int alertTheme = 0; // 设置alertDialog 主题
        private int titleStyle; // 设置标题字体样式
        private int messageStyle; // 设置message字体样式
        private int buttonStyle; // button背景样式
        /**
         * Extra view placed below the message; create() replaces it when mEditable is true.
         */
        private View mContentView;
        /**
         * Inflated root of the dialog; null until create() runs, which setTitleSize depends on.
         */
        private View alertView;
        private int mIcon; // alert logo
        private CharSequence mTitle;// alert 标题
        private String mMessage; // alert 内容
        private String mPositiveBtnText, mNegativeBtnText, mNeutralBtnText, mKZPublishBtnText, mNormalPublishBtnText; // 按钮文本
        private IOnClickListener mPositiveBtnClickListener, mNegativeBtnClickListener, mNeutralBtnClickListener, mKZPublishBtnClickListener, mNormalPublishBtnClickListener; // 按钮监听事件
        private String mEditTextHint;

        private int mEditTextMaxLength;

        /**
         * Boxed flags: null, meaning never set, is treated the same as false in create().
         */
        private Boolean mIsShowPublishLayout;
        private Boolean mIsShowCheckbox;
        /**
         * For this and mTitleGravity, 0 keeps the layout's own gravity and any other value is
         * applied.
         */
        private int mMessageGravity;
        private int mTitleGravity;
        private String mCheckBoxText;
        private IOnCheckboxStateChangedListener mCheckboxListener;
        private boolean mEditable;
        /**
         * Null leaves the negative button as the earlier steps of create() set it. A value such as
         * View.GONE overrides that after the negative button is configured.
         */
        private Integer mNegativeButtonVisible;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * @param isShowCheckbox true展示，false不展示
         * @param checkBoxText 提示文本
         * @param mCheckboxListener   选中状态监听
         * @return
         */
        public Builder setShowCheckbox(boolean isShowCheckbox, String checkBoxText, IOnCheckboxStateChangedListener mCheckboxListener) {
            this.mIsShowCheckbox = isShowCheckbox;
            this.mCheckBoxText = checkBoxText;
            this.mCheckboxListener = mCheckboxListener;
            return this;
        }

        /**
         * 设置 button style
         *
         * @param buttonStyle
         * @return
         */
        public Builder setButtonStyle(int buttonStyle) {
            this.buttonStyle = buttonStyle;
            return this;
        }

        /**
         * 设置 Alert Style
         *
         * @return
         */
        public Builder setAlertTheme(int alertTheme) {
            this.alertTheme = alertTheme;
            return this;
        }

        /**
         * 设置 Title Style
         *
         * @return
         */
        public Builder setTitleStyle(int titleStyle) {
            this.titleStyle = titleStyle;
            return this;
        }

        /**
         * 设置 Message Style
         *
         * @return
         */
        public Builder setMessageStyle(int messageStyle) {
            this.messageStyle = messageStyle;
            return this;
        }

        public Builder setIcon(int resid) {
            mIcon = resid;
            return this;
        }

        /**
         * getText keeps a CharSequence, so styling from the string resource is preserved, unlike
         * setMessage(int), which uses getString.
         */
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
            this.mTitleGravity = gravity;
            return this;
        }

        /**
         * Set the message display the alert dialog.
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * @param gravity Set the message gravity of the alert dialog.
         * @return
         */
        public Builder setMessageGravity(int gravity) {
            this.mMessageGravity = gravity;
            return this;
        }

        /**
         * Set the message display the alert dialog.
         *
         * @param messageId
         * @return
         */
        public Builder setMessage(int messageId) {
            mMessage = mContext.getString(messageId);
            return this;
        }

        public Builder setEditable(boolean editable) {
            this.mEditable = editable;
            return this;
        }

        public Builder setEditTextMaxLength(int maxLength) {
            this.mEditTextMaxLength = maxLength;
            return this;
        }

        public Builder setEditeTextHint(String hint) {
            this.mEditTextHint = hint;
            return this;
        }

        public Builder setEditeTextHint(int resid) {
            this.mEditTextHint = mContext.getString(resid);
            return this;

        }

        public Builder setContentView(View v) {
            this.mContentView = v;
            return this;
        }

        /**
         * 设置 确定按钮
         *
         * @param positiveId
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveId, IOnClickListener listener) {
            this.mPositiveBtnText = mContext.getString(positiveId);
            this.mPositiveBtnClickListener = listener;
            return this;
        }

        /**
         * 设置 确定按钮
         *
         * @param positiveText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveText, IOnClickListener listener) {
            this.mPositiveBtnText = positiveText;
            this.mPositiveBtnClickListener = listener;
            return this;
        }

        /**
         * 设置 取消按钮
         *
         * @param negativeId
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeId, IOnClickListener listener) {
            this.mNegativeBtnText = mContext.getString(negativeId);
            this.mNegativeBtnClickListener = listener;
            return this;
        }

        /**
         * 设置 取消按钮
         *
         * @param negativeText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeText, IOnClickListener listener) {
            this.mNegativeBtnText = negativeText;
            this.mNegativeBtnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int neutralBtnId, IOnClickListener listener) {
            this.mNeutralBtnText = mContext.getString(neutralBtnId);
            this.mNeutralBtnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String neutralBtnText, IOnClickListener listener) {
            this.mNeutralBtnText = neutralBtnText;
            this.mNeutralBtnClickListener = listener;
            return this;
        }

        /**
         * Configures the two-button publish choice; create() wires those clicks only when both
         * listeners are non-null.
         */
        public Builder setChoicePublicType(boolean isShowPublishLayout, String KZPublishBtnText, String NormalPublishBtnText, IOnClickListener KZPublishListener,
                                           IOnClickListener NormalPublishListener) {
            this.mIsShowPublishLayout = isShowPublishLayout;
            this.mKZPublishBtnText = KZPublishBtnText;
            this.mNormalPublishBtnText = NormalPublishBtnText;
            this.mKZPublishBtnClickListener = KZPublishListener;
            this.mNormalPublishBtnClickListener = NormalPublishListener;
            return this;
        }

        /**
         * Steps run in a fixed order: icon and title, positive button, negative button, visibility
         * override, message, edit box, checkbox, publish layout, content view, then window width.
         * Later steps can undo earlier ones, e.g. the visibility override runs after the
         * negative-button block.
         */
        public IMAlert create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            if (alertTheme <= 0) {
                alertTheme = R.style.zpb_information_custom_alert_style;
            }
            // The dialog is created before any click handler because every handler captures it in
            // order to dismiss it.
            final IMAlert dialog = new IMAlert(mContext, alertTheme);
            // Inflated with no parent view; the tree is attached to the dialog only by
            // setContentView near the end.
            alertView = inflater.inflate(R.layout.zpb_information_alert_view, null);
            if (mIcon == 0) {
                ((ImageView) alertView.findViewById(R.id.im_alert_icon)).setVisibility(View.GONE);
            } else {
                ((ImageView) alertView.findViewById(R.id.im_alert_icon)).setImageResource(mIcon);
            }
            // set the dialog title
            if (mTitle != null && mTitle.toString().trim().length() != 0) {
                TextView tv = (TextView) alertView.findViewById(R.id.im_alert_title);
                if (titleStyle > 0) {
                    tv.setTextAppearance(mContext, titleStyle);
                }
                String titleStr = String.valueOf(mTitle);
                // Only text containing a closing font tag is parsed as HTML; any other markup
                // shows literally. A non-HTML CharSequence is set as-is, keeping its spans.
                if (titleStr.contains("</font>")) {
                    tv.setText(Html.fromHtml(String.valueOf(mTitle)));
                } else {
                    tv.setText(mTitle);
                }
                if (mTitleGravity != 0) {
                    tv.setGravity(mTitleGravity);
                }
            } else {
                ((TextView) alertView.findViewById(R.id.im_alert_title)).setVisibility(View.GONE);
            }

            // set the confirm button
            if (mPositiveBtnText != null) {
                ((Button) alertView.findViewById(R.id.im_alert_positive)).setVisibility(View.VISIBLE);
                // The divider line is shown whenever either button has text.
                alertView.findViewById(R.id.im_alert_single_line).setVisibility(View.VISIBLE); // 单行
                Button btn = ((Button) alertView.findViewById(R.id.im_alert_positive));
                btn.setText(mPositiveBtnText);
                if (mPositiveBtnClickListener != null) {
                    btn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            // The dialog is dismissed before the listener runs. alertView, not the
                            // button, is passed so the listener can look up other views inside the
                            // dialog, such as the edit box.
                            dialog.dismiss();
                            mPositiveBtnClickListener.onClick(alertView, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                } else {
                    btn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                        }
                    });
                }

            } else {
                ((Button) alertView.findViewById(R.id.im_alert_positive)).setVisibility(View.GONE);
                // Without a positive button, the divider is hidden and the negative button gets
                // the cancel background and text color so it stands alone.
                alertView.findViewById(R.id.im_alert_second_line).setVisibility(View.GONE);
                ((Button) alertView.findViewById(R.id.im_alert_negative)).setBackgroundResource(R.drawable.zpb_information_alert_cancel_button_background);
                // 取消按钮文本颜色：r:255,g:112,b:79
                ((Button) alertView.findViewById(R.id.im_alert_negative)).setTextColor(Color.rgb(255, 112, 79));
            }

            // set the negative button
            if (mNegativeBtnText != null) {
                ((Button) alertView.findViewById(R.id.im_alert_negative)).setVisibility(View.VISIBLE);
                alertView.findViewById(R.id.im_alert_single_line).setVisibility(View.VISIBLE); // 单行
                Button btn = ((Button) alertView.findViewById(R.id.im_alert_negative));
                btn.setText(mNegativeBtnText);
                // Same order as the positive button: dismiss first, then call the listener with
                // alertView and BUTTON_NEGATIVE.
                if (mNegativeBtnClickListener != null) {
                    btn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                            mNegativeBtnClickListener.onClick(alertView, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                } else {
                    btn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                ((Button) alertView.findViewById(R.id.im_alert_negative)).setText(new String("\u53d6 \u6d88"));
                ((Button) alertView.findViewById(R.id.im_alert_negative)).setBackgroundResource(R.drawable.zpb_information_alert_single_button_bg);

            }
            // Applied after both button blocks so it wins over them. GONE also hides the divider
            // line, while INVISIBLE keeps the line and the button's space.
            if (mNegativeButtonVisible != null) {
                ((Button) alertView.findViewById(R.id.im_alert_negative)).setVisibility(mNegativeButtonVisible);
                if (mNegativeButtonVisible == View.GONE)
                    alertView.findViewById(R.id.im_alert_second_line).setVisibility(View.GONE);
            }

            // set the content message
            if (mMessage != null) {
                TextView tv = ((TextView) alertView.findViewById(R.id.im_alert_message));
                if (messageStyle > 0) {
                    tv.setTextAppearance(mContext, messageStyle);
                }
                ((TextView) alertView.findViewById(R.id.im_alert_message)).setText(mMessage);
                if (mMessageGravity != 0) {
                    ((TextView) alertView.findViewById(R.id.im_alert_message)).setGravity(mMessageGravity);
                }
            } else {
                ((TextView) alertView.findViewById(R.id.im_alert_message)).setVisibility(View.GONE);
            }

            // Any view passed to setContentView is discarded here in favour of a fresh edit box;
            // the cast assumes that layout's root is an EditText.
            if (mEditable) {
                mContentView = inflater.inflate(R.layout.zpb_information_alert_edit_text, null);
                final EditText tv = (EditText) mContentView;
                if (mEditTextHint != null) {
                    tv.setHint(mEditTextHint);
                }
                if (mEditTextMaxLength > 0) {
                    // A max length of 0 or less leaves input unlimited; e.g. 20 cuts typed or
                    // pasted text at 20 characters.
                    tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mEditTextMaxLength)});
                }
            }

            if (mIsShowCheckbox != null && mIsShowCheckbox) {
                ((LinearLayout) alertView.findViewById(R.id.im_alert_checkbox_ll)).setVisibility(View.VISIBLE);
                final CheckBox checkBox = ((CheckBox) alertView.findViewById(R.id.im_alert_checkbox));
                // Text and listener are each applied only if set; the view lookups are
                // null-checked before use.
                if (checkBox != null && mCheckBoxText != null) {
                    checkBox.setText(mCheckBoxText);
                }
                if (checkBox != null && mCheckboxListener != null) {
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            mCheckboxListener.onCheckboxStateChanged(buttonView, isChecked);
                        }
                    });
                }
            }
            if (mIsShowPublishLayout != null && mIsShowPublishLayout) {
                ((LinearLayout) alertView.findViewById(R.id.choice_layout)).setVisibility(View.VISIBLE);
                alertView.findViewById(R.id.cancel_x).setVisibility(View.VISIBLE);
                Button CKPublishBtn = (Button) alertView.findViewById(R.id.KZPublish);
                Button normalPublishBtn = (Button) alertView.findViewById(R.id.normalPublish);
                Button cancelPublishBtn = (Button) alertView.findViewById(R.id.cancel_x);
                // The publish layout takes the content area without padding.
                alertView.findViewById(R.id.content).setPadding(0, 0, 0, 0);

                if (CKPublishBtn != null && normalPublishBtn != null) {
                    if (mKZPublishBtnText != null && mNormalPublishBtnText != null) {
                        CKPublishBtn.setText(mKZPublishBtnText);
                        normalPublishBtn.setText(mNormalPublishBtnText);

                        // The close button gets its dismiss handler only when both publish texts
                        // are set.
                        cancelPublishBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                WmdaAgent.onViewClick(v);
                                dialog.dismiss();
                            }
                        });

                    }
                }
                // Both publish buttons and both listeners must be present for any publish click to
                // be wired.
                if (CKPublishBtn != null && normalPublishBtn != null && mKZPublishBtnClickListener != null && mNormalPublishBtnClickListener != null) {


                    // 刊招发布
                    CKPublishBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            // Unlike the positive and negative buttons, these call the listener
                            // before dismissing and pass the clicked button rather than alertView.
                            // Both choices send BUTTON_POSITIVE, so a listener shared by both must
                            // tell them apart by the view.
                            mKZPublishBtnClickListener.onClick(v, DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    });

                    // 免费发布
                    normalPublishBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            mNormalPublishBtnClickListener.onClick(v, DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    });
                } else {
                    dialog.dismiss();
                }

            }
            // set the content View
            if (mContentView != null) {
                ((TextView) alertView.findViewById(R.id.im_alert_message)).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((LinearLayout) alertView.findViewById(R.id.im_alert_content_layout)).addView(mContentView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(alertView);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // getDimension returns pixels as a float, which the cast truncates; e.g. 840.6 becomes
            // 840.
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.zpb_information_alert_dialog_width);
            dialog.getWindow().setAttributes(layoutParams);
            return dialog;

        }

        /**
         * Takes a View visibility constant. It is stored boxed so that "never set" (null) differs
         * from VISIBLE (0).
         */
        public Builder setIsShowNegativeButton(int visibility) {
            this.mNegativeButtonVisible = visibility;
            return this;
        }

        /**
         * Works only after create(), since alertView is null before then. It resizes the
         * already-built title in scaled pixels, the default unit of TextView.setTextSize.
         */
        public void setTitleSize(int size) {
            TextView tv = (TextView) alertView.findViewById(R.id.im_alert_title);
            if (tv != null) {
                tv.setTextSize(size);
            }
        }

        public interface IOnCheckboxStateChangedListener {
            void onCheckboxStateChanged(CompoundButton buttonView, boolean isChecked);
        }
    }
}
