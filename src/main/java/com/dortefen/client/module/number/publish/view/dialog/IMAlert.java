/*
 * Builds and shows a custom alert dialog from an inflated layout. The layout can hold an icon, a
 * title, a message, an editable text field, a checkbox, an extra content view and up to two action
 * buttons. It can also hold an alternative pair of publish buttons with a close button. A caller
 * fills a Builder through chained setters, which only store values. create() then inflates the
 * layout and applies the stored values in one pass, so setters called after create() do not change
 * that dialog. initializeAlert is a ready-made path: it configures a Builder with fixed white
 * styles, creates the dialog, adds back-key handling and shows it.
 */
package com.dortefen.client.module.number.publish.view.dialog;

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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.client.module.number.publish.view.dialog.alert.IMAlertClickListener;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * Plain Dialog subclass whose constructors pass straight to Dialog; Builder.create() uses the
 * theme constructor, and show() is the only overridden behaviour.
 */
public class IMAlert extends Dialog {
    public IMAlert(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public IMAlert(Context context, int themeResId) {
        super(context, themeResId);
    }

    public IMAlert(Context context) {
        super(context);
    }

    /**
     * 如果在操作除dialog依赖的cancelView，
     * 需要为OnClickListener定义新的类，否则clone对象会影响原对象
     *
     * @param context          activity上下文
     * @param title            标题文字
     * @param msg              消息文字
     * @param positiveBtnText  右侧按钮文字
     * @param negativeBtnText  左侧按钮文字
     * @param cancelView       dialog依赖的View
     * @param clickListener    按钮点击事件
     */
    public static void initializeAlert(Context context, CharSequence title, String msg, String positiveBtnText, String negativeBtnText, View cancelView, IMAlertClickListener clickListener) {
        Builder builder = new Builder(context);
        // The negative button gets a clone rather than the same object, so setPositive(false)
        // below changes only the copy while the original listener keeps serving the positive
        // button.
        final IMAlertClickListener negativeClickListener = (IMAlertClickListener) clickListener.clone();
        // Editable is forced off because an editable alert would replace cancelView with a new
        // EditText inside create(), and the caller's view would never be shown.
        builder.setEditable(false)
                .setTitle(title)
                .setTitleStyle(R.style.custom_alert_title_style)
                .setAlertTheme(R.style.custom_white_alert_style)
                .setButtonStyle(R.drawable.alert_white_button_background)
                .setMessage(msg)
                .setContentView(cancelView)
                .setPositiveButton(positiveBtnText, clickListener);
        // A null or empty negative text hides the negative button through the visibility override,
        // which in create() also hides im_alert_second_line.
        if (!TextUtils.isEmpty(negativeBtnText)) {
            negativeClickListener.setPositive(false);
            builder.setNegativeButton(negativeBtnText, negativeClickListener);
        } else
            builder.setIsShowNegativeButton(View.GONE);
        final IMAlert alert = builder.create();
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event dismisses; repeat events from a held key have a
                // non-zero repeat count and are ignored.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                // Returning false leaves the key event unconsumed, so the dialog's default back
                // handling still runs after this listener.
                return false;
            }
        });
        alert.show();
    }

    @Override
    public void show() {
        // When DialogUtils.checkDialogCanShow rejects the context, show() returns silently and the
        // dialog is never displayed.
        if (!DialogUtils.checkDialogCanShow(getContext()))
            return;
        super.show();
    }

    /**
     * Holds every option as a plain field until create() reads them all; each setter returns this
     * for chaining.
     */
    public static class Builder {
        private Context mContext;
        private int mIcon;
        private CharSequence mTitle;
        private String mMessage;
        private View mContentView;
        private View mLayout;
        private String mPositiveBtnText;
        private String mNegativeBtnText;
        private String mNeutralBtnText;

        private IOnCheckboxStateChangedListener mCheckboxListener;
        private String mCheckBoxText;

        private IOnClickListener mPositiveBtnClickListener;
        private IOnClickListener mNegativeBtnClickListener;
        private IOnClickListener mNeutralBtnClickListener;
        private int mTitleGravity;
        private int mEditTextMaxLength;
        private boolean mEditable;
        private int mMessageGravity;
        private String mEditTextHint;
        /**
         * Null and false both leave the checkbox row in its layout default state; only true makes
         * create() show it.
         */
        private Boolean mIsShowCheckbox;
        private String mKZPublishBtnText;
        private String mNormalPublishBtnText;
        private IOnClickListener mKZPublishBtnClickListener;
        private IOnClickListener mNormalPublishBtnClickListener;
        /**
         * Null and false both skip the publish-button layout in create(); only true shows it.
         */
        private Boolean mIsShowPublishLayout;
        /**
         * Null means the negative button keeps whatever visibility the button blocks in create()
         * gave it; any View visibility constant set here overrides that.
         */
        private Integer mNegativeButtonVisible;
        /**
         * Zero or a negative value makes create() fall back to R.style.custom_alert_style.
         */
        private int alertTheme = 0;
        /**
         * Zero means create() leaves the title text appearance from the layout untouched;
         * messageStyle follows the same rule for the message.
         */
        private int titleStyle;
        private int messageStyle;
        private int buttonStyle;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * The checkbox text and listener are applied only when isShowCheckbox is true; with false
         * they are stored but ignored.
         */
        public Builder setShowCheckbox(boolean isShowCheckbox, String checkBoxText,
                                       IOnCheckboxStateChangedListener checkboxListener) {
            this.mIsShowCheckbox = isShowCheckbox;
            this.mCheckBoxText = checkBoxText;
            this.mCheckboxListener = checkboxListener;
            return this;
        }

        /**
         * theme
         **/
        public Builder setButtonStyle(int buttonStyle) {
            this.buttonStyle = buttonStyle;
            return this;
        }

        public Builder setAlertTheme(int alertTheme) {
            this.alertTheme = alertTheme;
            return this;
        }

        public Builder setTitleStyle(int style) {
            this.titleStyle = style;
            return this;
        }

        public Builder setMessageStyle(int style) {
            this.messageStyle = style;
            return this;
        }

        /**
         * set title and icon in dialog
         **/
        public Builder setIcon(int mIcon) {
            this.mIcon = mIcon;
            return this;
        }

        /**
         * The resource text is read at once through getText, so any styled spans in the string
         * resource are kept in the CharSequence.
         */
        public Builder setTitle(int resId) {
            this.mTitle = mContext.getText(resId);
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

        /**
         * A gravity of 0 is treated as unset, and the title keeps the gravity from the layout.
         */
        public Builder setTitleGravity(int gravity) {
            this.mTitleGravity = gravity;
            return this;
        }

        /**
         * set message in dialog
         **/
        public Builder setMessage(String msg) {
            this.mMessage = msg;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.mMessageGravity = gravity;
            return this;
        }

        public Builder setMessage(int resId) {
            this.mMessage = mContext.getString(resId);
            return this;
        }

        public Builder setEditable(boolean editable) {
            this.mEditable = editable;
            return this;
        }

        /**
         * Values of 0 or less add no length filter, leaving input length unbounded by this
         * builder.
         */
        public Builder setEditTextMaxLength(int editTextMaxLength) {
            this.mEditTextMaxLength = editTextMaxLength;
            return this;
        }

        public Builder setEditeTextHint(String editTextHint) {
            this.mEditTextHint = editTextHint;
            return this;
        }

        public Builder setEditeTextHint(final int editTextHint) {
            this.mEditTextHint = mContext.getString(editTextHint);
            return this;
        }

        /**
         * set content view
         **/
        public Builder setContentView(View contentView) {
            this.mContentView = contentView;
            return this;
        }

        /**
         * set buttons in dialog
         **/
        public Builder setPositiveButton(int textId, IOnClickListener listener) {
            this.mPositiveBtnText = mContext.getString(textId);
            this.mPositiveBtnClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, IOnClickListener listener) {
            this.mPositiveBtnText = text;
            this.mPositiveBtnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, IOnClickListener listener) {
            this.mNegativeBtnText = mContext.getString(textId);
            this.mNegativeBtnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, IOnClickListener listener) {
            this.mNegativeBtnText = text;
            this.mNegativeBtnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, IOnClickListener listener) {
            this.mNeutralBtnText = mContext.getString(textId);
            this.mNeutralBtnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, IOnClickListener listener) {
            this.mNeutralBtnText = text;
            this.mNeutralBtnClickListener = listener;
            return this;
        }

        /**
         * 设置是否显示公开按钮布局
         * */
        public Builder setChoicePublicType(boolean isShowPublishLayout, String mKZPublishBtnText, String mNormalPublishBtnText,
                                           IOnClickListener mKZPublishBtnClickListener, IOnClickListener mNormalPublishBtnClickListener){
            // The texts and listeners only take effect when isShowPublishLayout is true. Text
            // appears only when both texts are non-null, and click handling is added only when
            // both listeners are non-null.
            this.mIsShowPublishLayout = isShowPublishLayout;
            this.mKZPublishBtnText = mKZPublishBtnText;
            this.mNormalPublishBtnText = mNormalPublishBtnText;
            this.mKZPublishBtnClickListener = mKZPublishBtnClickListener;
            this.mNormalPublishBtnClickListener = mNormalPublishBtnClickListener;
            return this;
        }

        public IMAlert create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This default is written back into the field, so a later create() on the same Builder
            // reuses the default theme.
            if (alertTheme <= 0)
                alertTheme = R.style.custom_alert_style;
            final IMAlert dialog = new IMAlert(mContext, alertTheme);
            // Inflated without a parent. The dialog later adopts it as its content. The same view
            // is handed to the positive and negative listeners and read by setTitleSize.
            mLayout = inflater.inflate(R.layout.cm_number_publish_alert_view, null);
            // set the icon
            if (mIcon == 0) {
                ((ImageView) mLayout.findViewById(R.id.im_alert_icon)).setVisibility(View.GONE);
            } else {
                ((ImageView) mLayout.findViewById(R.id.im_alert_icon)).setImageResource(mIcon);
            }
            // set title
            if (mTitle != null && mTitle.toString().trim().length() != 0) {
                // A title that is null or only whitespace, e.g. "  ", hides the title view
                // instead.
                TextView title = (TextView) mLayout.findViewById(R.id.im_alert_title);
                if (titleStyle > 0) {
                    title.setTextAppearance(mContext, titleStyle);
                }
                // Titles containing a closing font tag are parsed as HTML so coloured fragments
                // render; any other title is set as plain text.
                if (String.valueOf(mTitle).contains("</font>")) {
                    title.setText(Html.fromHtml(String.valueOf(mTitle)));
                } else {
                    title.setText(mTitle);
                }
                if (mTitleGravity != 0)
                    title.setGravity(mTitleGravity);
            } else {
                ((TextView) mLayout.findViewById(R.id.im_alert_title)).setVisibility(View.GONE);
            }

            // set the positive button
            if (mPositiveBtnText != null) {
                ((Button) mLayout.findViewById(R.id.im_alert_positive)).setVisibility(View.VISIBLE);
                // With positive text present, both the positive button and the single-line divider
                // are made visible.
                mLayout.findViewById(R.id.im_alert_single_line).setVisibility(View.VISIBLE);
                Button positiveBtn = ((Button) mLayout.findViewById(R.id.im_alert_positive));
                positiveBtn.setText(mPositiveBtnText);
                if (mPositiveBtnClickListener != null) {
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            // The dialog is dismissed before the listener runs. The listener
                            // receives the whole alert layout, so it can look up views inside it,
                            // such as the EditText added for editable alerts.
                            dialog.dismiss();
                            mPositiveBtnClickListener.onClick(mLayout, BUTTON_POSITIVE);
                        }
                    });
                } else {
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // Without positive text, the positive button and second divider are hidden and the
                // negative button is restyled with the cancel background and an orange-red text
                // colour.
                mLayout.findViewById(R.id.im_alert_positive).setVisibility(View.GONE);
                mLayout.findViewById(R.id.im_alert_second_line).setVisibility(View.GONE);
                mLayout.findViewById(R.id.im_alert_negative).setBackgroundResource(R.drawable.alert_cancel_button_background);
                ((Button) mLayout.findViewById(R.id.im_alert_negative)).setTextColor(Color.rgb(255, 112, 79));
            }
            // set the negative button
            if (mNegativeBtnText != null) {
                ((Button) mLayout.findViewById(R.id.im_alert_negative)).setVisibility(View.VISIBLE);
                // The negative branch mirrors the positive one: show the button and divider, set
                // the text, then dismiss before calling the listener.
                mLayout.findViewById(R.id.im_alert_single_line).setVisibility(View.VISIBLE);
                Button negativeBtn = ((Button) mLayout.findViewById(R.id.im_alert_negative));
                negativeBtn.setText(mNegativeBtnText);
                if (mNegativeBtnClickListener != null) {
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                            // BUTTON_NEGATIVE is the DialogInterface constant inherited through
                            // Dialog, letting one listener tell the two buttons apart.
                            mNegativeBtnClickListener.onClick(mLayout, BUTTON_NEGATIVE);
                        }
                    });
                } else {
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                ((Button) mLayout.findViewById(R.id.im_alert_negative)).setText("取 消");
                // With no negative text the button stays in place with the default label above and
                // the single-button background. The visibility override below can still hide it.
                mLayout.findViewById(R.id.im_alert_negative).setBackgroundResource(R.drawable.alert_single_button_bg);
            }
            // if single button need to be cancelled
            if (mNegativeButtonVisible != null) {
                // This runs after both button blocks, so a visibility set through
                // setIsShowNegativeButton wins over anything they set. GONE also removes the
                // second divider.
                mLayout.findViewById(R.id.im_alert_negative).setVisibility(mNegativeButtonVisible);
                if (mNegativeButtonVisible == View.GONE)
                    mLayout.findViewById(R.id.im_alert_second_line).setVisibility(View.GONE);
            }
            // set the message
            if (mMessage != null) {
                TextView message = (TextView) mLayout.findViewById(R.id.im_alert_message);
                // The text appearance is applied before setText so the style covers the new text.
                // A messageStyle of 0 keeps the layout's style.
                if (messageStyle > 0) {
                    message.setTextAppearance(mContext, messageStyle);
                }
                ((TextView) mLayout.findViewById(R.id.im_alert_message)).setText(mMessage);
                if (mMessageGravity != 0)
                    ((TextView) mLayout.findViewById(R.id.im_alert_message)).setGravity(mMessageGravity);
            } else {
                ((TextView) mLayout.findViewById(R.id.im_alert_message)).setVisibility(View.GONE);
            }

            //set the editText
            if (mEditable) {
                // An editable alert replaces any content view given to setContentView with this
                // freshly inflated EditText, which is then added to the content layout further
                // down.
                EditText editText = (EditText) inflater.inflate(R.layout.cm_number_publish_alert_edit_text, null);
                mContentView = editText;
                if (mEditTextHint != null)
                    editText.setHint(mEditTextHint);
                if (mEditTextMaxLength > 0) {
                    // For example, a max length of 20 caps typing or pasting at 20 characters.
                    // setFilters replaces any filters the inflated EditText already had.
                    InputFilter[] filters = {new InputFilter.LengthFilter(mEditTextMaxLength)};
                    editText.setFilters(filters);
                }
            }
            //set the checkbox layout
            if (mIsShowCheckbox != null && mIsShowCheckbox) {
                // The checkbox row is shown even when the checkbox view is missing; the null
                // checks below only guard the text and listener.
                mLayout.findViewById(R.id.im_alert_checkbox_ll).setVisibility(View.VISIBLE);
                CheckBox checkBox = (CheckBox) mLayout.findViewById(R.id.im_alert_checkbox);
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

            //设置发布布局
            if (mIsShowPublishLayout != null && mIsShowPublishLayout) {
                // The publish mode shows the choice layout and a close button alongside whatever
                // title, message and buttons were configured above.
                mLayout.findViewById(R.id.choice_layout).setVisibility(View.VISIBLE);
                mLayout.findViewById(R.id.cancel_x).setVisibility(View.VISIBLE);
                Button kzPublishBtn = mLayout.findViewById(R.id.KZPublish);
                Button normalPublishBtn = mLayout.findViewById(R.id.normalPublish);
                Button cancelButton = mLayout.findViewById(R.id.cancel_x);
                // Padding on the content area is cleared in this mode only; the other modes keep
                // the layout's padding.
                mLayout.findViewById(R.id.content).setPadding(0, 0, 0, 0);
                // The close button gets its dismiss handler only when both publish buttons exist
                // and both texts were given.
                if (kzPublishBtn != null && normalPublishBtn!=null && mKZPublishBtnText != null && mNormalPublishBtnText != null) {
                    kzPublishBtn.setText(mKZPublishBtnText);
                    normalPublishBtn.setText(mNormalPublishBtnText);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            dialog.dismiss();
                        }
                    });
                }
                if (kzPublishBtn != null && normalPublishBtn != null
                        && mKZPublishBtnClickListener != null && mNormalPublishBtnClickListener != null) {
                    // Unlike the positive and negative buttons, these call the listener before
                    // dismissing. They pass the clicked button rather than the layout, and both
                    // report BUTTON_POSITIVE, so a listener tells them apart by the view.
                    kzPublishBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            mKZPublishBtnClickListener.onClick(v, BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    });
                    normalPublishBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            mNormalPublishBtnClickListener.onClick(v, BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    });
                } else {
                    dialog.dismiss();
                }
            }

            // The message is stretched to full width and the content view is appended below it in
            // the content layout, both wrapping their height.
            if (mContentView != null) {
                ((TextView) mLayout.findViewById(R.id.im_alert_message)).setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ((LinearLayout) mLayout.findViewById(R.id.im_alert_content_layout)).addView(mContentView,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));

            }
            dialog.setContentView(mLayout);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The dimension resource is already converted to pixels; the cast to int drops any
            // fractional pixel.
            lp.width = (int) mContext.getResources().getDimension(R.dimen.dp_325);
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }

        public interface IOnCheckboxStateChangedListener {
            void onCheckboxStateChanged(CompoundButton buttonView, boolean isChecked);
        }

        /**
         * Takes a View visibility constant such as View.GONE. create() applies it after
         * configuring the buttons, so it overrides their default visibility.
         */
        public Builder setIsShowNegativeButton(int visible) {
            mNegativeButtonVisible = visible;
            return this;
        }

        /**
         * mLayout is assigned only in create(), so this must be called after create() and resizes
         * the title of the most recently created dialog. TextView.setTextSize with one argument
         * uses scaled-pixel units.
         */
        public void setTitleSize(int size){
            TextView title = (TextView) mLayout.findViewById(R.id.im_alert_title);
            if (title!=null){
                title.setTextSize(size);
            }
        }
    }

    /**
     * contentView is the whole alert layout for the positive and negative buttons but the clicked
     * button for the publish buttons. which is a DialogInterface button constant.
     */
    public interface IOnClickListener {
        void onClick(View contentView, int which);
    }
}
