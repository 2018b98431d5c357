/*
 * Builds and shows an animated dialog. AnimatedDialog.Builder collects the title, message,
 * buttons, list or custom content and text sizes. Its create() then inflates one of two layouts,
 * fills the title, button and content panels, and returns the dialog. On show() the dialog plays
 * an enter animation on the dialog_layout view, and button clicks are ignored until that view's
 * animation has ended. Back presses pass through a block flag and an optional OnBackListener
 * before the default handling, and the end of the exit animation calls Dialog.dismiss().
 */
package com.dortefen.loginsdk.views.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.utils.DensityUtils;
import com.dortefen.loginsdk.utils.ProtocolDialogData;
import com.dortefen.loginsdk.views.DialogInterpolator;

public class AnimatedDialog extends Dialog implements Animation.AnimationListener {

    /**
     * Only the themed constructor loads these. The enter one uses DialogInterpolator, and both
     * report to this dialog as their listener.
     */
    Animation enterAnimation;
    Animation exitAnimation;

    /**
     * Builder.create() sets this. When true, onBackPressed does nothing at all, so neither the
     * listener nor the default back handling runs.
     */
    private boolean backBlocked;

    private OnBackListener mBackListener;

    public void setBackListener(OnBackListener backListener) {
        this.mBackListener = backListener;
    }

    public AnimatedDialog(Context context, int theme) {
        super(context, theme);
        // Resize the window rather than pan it when the soft keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loginsdk_dialog_enter);
        enterAnimation.setInterpolator(new DialogInterpolator());
        enterAnimation.setAnimationListener(this);
        this.exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loginsdk_dialog_out);
        exitAnimation.setAnimationListener(this);
        // Builder.create() overwrites this default of true with its own flag, which stays false
        // unless setCancelableOnTouchOutside(true) is called.
        this.setCanceledOnTouchOutside(true);
    }

    public AnimatedDialog(Context context) {
        super(context);
    }

    @Override
    public void onBackPressed() {
        if (!backBlocked) {
            if (mBackListener == null) {
                super.onBackPressed();
            } else {
                // The listener returns true when it has handled back itself. False falls through
                // to the default Dialog handling, the same as having no listener.
                boolean pressed = mBackListener.onBack();
                if (!pressed) {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Rewind the shared animation so a second show() replays it from the start.
        enterAnimation.reset();
        // If the window is already visible, the animation starts now. Otherwise it is attached to
        // the view and runs once the view is drawn.
        if (isShowing()) {
            findViewById(R.id.dialog_layout).startAnimation(enterAnimation);
        } else {
            findViewById(R.id.dialog_layout).setAnimation(enterAnimation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the exit animation leads to dismissal, and the end of the enter animation is
        // ignored. super.dismiss() goes straight to Dialog's own dismissal.
        if (animation == exitAnimation) {
            super.dismiss();
        }
    }

    /**
     * True when dialog_layout has no animation attached or its animation has ended. The Builder's
     * button click handlers apply the same test to drop clicks made during the enter animation.
     */
    public boolean isAnimationFinished() {
        Animation animation = findViewById(R.id.dialog_layout).getAnimation();
        if (animation == null) {
            return true;
        }
        return animation.hasEnded();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The fluent setters only store values, and no views are touched until create(). The
     * exceptions are updateNegativeText and setNegativeTextColor, which act on the button that
     * create() looked up, so they must be called after it.
     */
    public static class Builder {
        private final LayoutInflater mInflater;
        private int titleMode;
        private int gravity;
        private Context context;
        private ProtocolDialogData messageDecorator;
        private CharSequence messageText;
        private String positiveText;
        private String negativeText;
        private View contentView;
        private View listViewContent;
        private android.content.DialogInterface.OnClickListener positiveListener;
        private android.content.DialogInterface.OnClickListener negativeListener;
        private int iconId;
        private String title;
        private boolean titleFlag;
        private int positiveStyled;
        private Button negativeButton;
        private OnBackListener mBackListener;

        /**
         * A size of 0, the default, keeps the size from the layout. Any other value is applied in
         * sp.
         */
        private float titleTextSize;
        private float messageTextSize;
        private float positiveTextSize;
        private float negativeTextSize;
        private boolean cancelableOnTouchOutside;
        private boolean backBlocked;

        public Builder(Context context) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
        }

        public Builder setTextSizes(float title, float message) {
            this.titleTextSize = title;
            this.messageTextSize = message;
            return this;
        }

        public Builder setButtonTextSizes(float positive, float negative) {
            this.positiveTextSize = positive;
            this.negativeTextSize = negative;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean flag) {
            this.cancelableOnTouchOutside = flag;
            return this;
        }

        public Builder setBackBlocked(boolean flag) {
            this.backBlocked = flag;
            return this;
        }

        public Builder setMessageDecorator(ProtocolDialogData pdd) {
            this.messageDecorator = pdd;
            return this;
        }

        public Builder setMessage(CharSequence text) {
            this.messageText = text;
            return this;
        }

        public Builder setMessageResource(int messageResId) {
            this.messageText = context.getText(messageResId);
            return this;
        }

        /**
         * A gravity of 0 keeps the message view's own gravity. A non-zero value applies to both
         * plain and decorated messages.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Sets only the text, so titleMode keeps its previous value, which is 0 unless it was set.
         */
        public Builder setTitleResource(int resId) {
            this.title = context.getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            return setTitleWithFlag(title, true);
        }

        /**
         * Uses mode 3 and no icon, so the title is not centered. Only mode 1 changes the title
         * layout.
         */
        public Builder setTitleWithFlag(String title, boolean flag) {
            return setTitleDetails(title, 3, flag, 0);
        }

        // titleMode 1 centers the title
        public Builder setTitleDetails(String title, int mode, boolean flag, int iconId) {
            this.title = title;
            this.titleMode = mode;
            this.titleFlag = flag;
            this.iconId = iconId;
            return this;
        }

        public Builder setContentView(View v) {
            contentView = v;
            return this;
        }

        /**
         * The layout is inflated without a parent, so its root's layout_ attributes are not
         * applied. bindMessage later adds it to contentPanel with the panel's default params.
         */
        public Builder setContentLayout(int layoutId) {
            contentView = mInflater.inflate(layoutId, null);
            return this;
        }

        public Builder setPositiveButtonResource(int positiveButtonTextId,
                                                 android.content.DialogInterface.OnClickListener listener) {
            this.positiveText = context.getString(positiveButtonTextId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButtonStyled(String positiveButtonText, int styled,
                                               android.content.DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveStyled = styled;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButtonResource(int negativeButtonTextId,
                                                 android.content.DialogInterface.OnClickListener listener) {
            this.negativeText = context.getString(negativeButtonTextId);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }
        /**
         * Each call inflates a fresh list layout and replaces any earlier one. The item listener
         * is attached only when it is non-null.
         */
        public Builder setListAdapter(BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
            listViewContent = mInflater.inflate(R.layout.loginsdk_request_dialog_listview, null);
            ListView lv = (ListView) listViewContent.findViewById(R.id.listview);

            if (listener != null) {
                lv.setOnItemClickListener(listener);
            }

            lv.setAdapter(adapter);
            return this;
        }
        /**
         * Same as setListAdapter, then sets the list height from defaultItemHeight, which is in
         * pixels because it feeds params.height directly.
         */
        public Builder setListAdapterWithHeight(BaseAdapter adapter, int defaultItemHeight, AdapterView.OnItemClickListener listener) {
            listViewContent = mInflater.inflate(R.layout.loginsdk_request_dialog_listview, null);
            ListView lv = (ListView) listViewContent.findViewById(R.id.listview);

            if (listener != null) {
                lv.setOnItemClickListener(listener);
            }

            lv.setAdapter(adapter);

            adjustListHeight(lv, defaultItemHeight);
            return this;
        }

        //最大高度限制
        public void adjustListHeight(ListView lv, int defaultItemHeight) {
            if (lv == null) {
                return;
            }
            Adapter adapter = lv.getAdapter();
            if (adapter == null)
                return;
            // There is one fewer divider than items. Example: 4 items of 100 px with a 2 px
            // divider give 4*100 + 2*3 = 406 px.
            int totalHeight = defaultItemHeight * adapter.getCount() + lv.getDividerHeight() * (adapter.getCount() - 1);
            ViewGroup.LayoutParams params = lv.getLayoutParams();
            int maxHeight = DensityUtils.convertDimension(context, context.getResources().getDimension(R.dimen.wb_dialog_listview_max_height));
            // The height never exceeds the cap taken from the wb_dialog_listview_max_height
            // dimension, so a long list scrolls inside the dialog instead of growing it.
            params.height = Math.min(totalHeight, maxHeight);
            lv.setLayoutParams(params);
        }

        public Builder setBackListener3(OnBackListener backListener) {
            this.mBackListener = backListener;
            return this;
        }

        /**
         * Precondition: create() has already run, since negativeButton is assigned only in
         * bindButtons. The stored text is also updated for any later create().
         */
        public Builder updateNegativeText(String negButton) {
            this.negativeText = negButton;
            negativeButton.setText(negButton);
            return this;
        }

        public Builder setNegativeTextColor(int color) {
            negativeButton.setTextColor(color);
            return this;
        }

        /**
         * Create the custom dialog
         */
        public AnimatedDialog create() {
            AnimatedDialog dialog = new AnimatedDialog(context, R.style.LoginSDK_RequestDialog);
            dialog.backBlocked = backBlocked;
            // An empty or null title selects the layout without a title.
            int resId = TextUtils.isEmpty(title) ? R.layout.loginsdk_request_dialog_no_title : R.layout.loginsdk_request_dialog;
            View layout = mInflater.inflate(resId, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);

            // Each bind step looks up views in the inflated layout by id. bindButtons reports
            // whether any button is shown, and that result is passed to bindExtras.
            bindTitle(layout);
            boolean hasButtons = bindButtons(dialog, layout);
            bindMessage(layout);
            bindExtras(layout, hasButtons);

            // A null listener leaves the dialog's own field unset, so back falls through to the
            // default handling.
            if (mBackListener != null) {
                dialog.setBackListener(mBackListener);
            }

            dialog.setContentView(layout);

            return dialog;
        }

        private void bindTitle(View layout) {
            LinearLayout topPanel = (LinearLayout) layout.findViewById(R.id.topPanel);
            TextView tv = (TextView) topPanel.findViewById(R.id.title);
            // These are RelativeLayout params, so centering takes effect only if the title's
            // parent is a RelativeLayout. They also replace any margins or rules from the XML.
            if (titleMode == 1) { // 居中对齐
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                tv.setLayoutParams(params);
            }
            if (titleTextSize != 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            }
            tv.setText(title);
            // The text is set first, and an empty title then hides the whole top panel.
            if (TextUtils.isEmpty(title)) {
                topPanel.setVisibility(View.GONE);
            }
        }

        private boolean bindButtons(final Dialog dialog, final View layout) {
            // With no button text at all, the button panel is hidden and the method reports false.
            if (positiveText == null && negativeText == null) {
                View panel = layout.findViewById(R.id.buttonPanel);
                panel.setVisibility(View.GONE);
                return false;
            }

            // Exactly one button: both spacers are shown and the divider between the buttons is
            // hidden.
            if ((positiveText != null && negativeText == null) || (positiveText == null && negativeText != null)) {
                layout.findViewById(R.id.rightSpacer).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.leftSpacer).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.dialog_btn_divider).setVisibility(View.GONE);
            }

            if (positiveText != null) {
                Button button = (Button) layout.findViewById(R.id.positiveButton);
                button.setText(positiveText);
                // Any non-zero value selects the one bundled button style. The explicit text size
                // is applied afterwards, so it overrides the style's size.
                if (positiveStyled != 0) {
                    button.setTextAppearance(context, R.style.LoginSDK_DialogButtonTextStyle);
                }
                // Without a listener the button gets no click handler here, so tapping it neither
                // calls back nor dismisses the dialog.
                if (positiveListener != null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Animation animation = layout.findViewById(R.id.dialog_layout).getAnimation();
                            // Clicks made while a dialog_layout animation is running, such as the
                            // enter animation, are dropped.
                            if (animation != null && !animation.hasEnded()) {
                                return;
                            }
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
                if (positiveTextSize != 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, positiveTextSize);
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }

            // The button is looked up even when it will be hidden, so updateNegativeText and
            // setNegativeTextColor can reach it after create().
            negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Animation animation = layout.findViewById(R.id.dialog_layout).getAnimation();
                            if (animation != null && !animation.hasEnded()) {
                                return;
                            }
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
                if (negativeTextSize != 0) {
                    negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, negativeTextSize);
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            // True whenever at least one of the two buttons is shown.
            return true;
        }

        private void bindMessage(View layout) {
            LinearLayout contentPanel = (LinearLayout) layout.findViewById(R.id.contentPanel);
            // Only the first available content is used, in this order: plain text, decorator,
            // list, custom view. For example, with both setMessage and setListAdapter set, the
            // list is ignored.
            if (messageText != null) {
                TextView tv = (TextView) layout.findViewById(R.id.message);
                tv.setText(messageText);
                if (messageTextSize != 0) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
                }
                if (gravity != 0) {
                    tv.setGravity(gravity);
                }
            } else if (messageDecorator != null) {
                TextView tv = (TextView) layout.findViewById(R.id.message);
                if (messageTextSize != 0) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
                }
                if (gravity != 0) {
                    tv.setGravity(gravity);
                }
                // Size and gravity are set before the ProtocolDialogData is applied to the view.
                messageDecorator.applyToView(tv);
            } else if (listViewContent != null) {
                // List and custom content clear the panel first, which removes the message view
                // along with everything else in it.
                contentPanel.removeAllViews();
                contentPanel.addView(listViewContent, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            } else if (contentView != null) {
                contentPanel.removeAllViews();
                contentPanel.addView(contentView);
            }
        }

        private void bindExtras(View layout, boolean hasButtons) {

        }
    }

}
