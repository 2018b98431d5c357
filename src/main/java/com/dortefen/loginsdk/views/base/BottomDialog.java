/*
 * Shows a bottom-anchored, full-width dialog built from a common layout with a title, a message or
 * custom view, and up to two buttons. The builder stores texts, listeners and flags, and create
 * inflates the layout, fills it and returns the dialog. Back presses first go to an optional
 * OnBackListener that can consume them, and are ignored entirely while backDisabled is set.
 */
package com.dortefen.loginsdk.views.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.external.OnBackListener;

public class BottomDialog extends Dialog {

    private OnBackListener backListener;

    /**
     * While true, onBackPressed does nothing, so the back key cannot close the dialog.
     */
    public boolean backDisabled;

    /**
     * Private, so within this file only the builder's create sets it.
     */
    private void setBackListener(OnBackListener backListener) {
        this.backListener = backListener;
    }


    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Anchors the window to the bottom at full width and turns off cancel-on-outside-touch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * A listener that returns true consumes the back press; otherwise the default back handling of
     * Dialog runs.
     */
    @Override
    public void onBackPressed() {
        // 如果未禁用返回，则进行相应操作(是直接拦截返回操作，还是在拦截之后再做其它操作)
        if (!backDisabled) {
            if (backListener != null && backListener.onBack()) {
                return;
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Each setter stores a value and returns the builder for chaining; nothing is inflated until
     * create is called.
     */
    public static class BottomDialogBuilder {

        private final Context context;

        private String positiveText;

        private String negativeText;

        private String title;

        private View contentView;

        private CharSequence message;

        private Button negativeButton;

        private OnClickListener positiveListener;

        private OnClickListener negativeListener;

        private final LayoutInflater mInflater;

        private boolean canceledOnTouchOutside;

        /**
         * Passed to the dialog by create(). Defaults to true, as for a plain Dialog.
         */
        private boolean cancelable = true;

        private OnBackListener mBackListener;

        public BottomDialogBuilder(Context context) {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
        }

        /**
         * Stored and passed to the dialog in create.
         */
        public BottomDialogBuilder setCanceledOnTouchOutside2(
                boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public BottomDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BottomDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public BottomDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BottomDialogBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public BottomDialogBuilder setNegativeButton(String text,
                OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public BottomDialogBuilder setPositiveButton(String text,
                OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public BottomDialogBuilder setBackListener2(OnBackListener listener) {
            this.mBackListener = listener;
            return this;
        }

        /**
         * Inflates the shared layout with the LoginSDK_RequestDialog style, applies the cancel
         * flags, and fills title, content and buttons on the layout. The back listener is set only
         * when one was given.
         */
        public BottomDialog create() {
            final BottomDialog dialog = new BottomDialog(context,
                    R.style.LoginSDK_RequestDialog);
            View layout = mInflater
                    .inflate(R.layout.loginsdk_common_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            bindTitle(layout);
            bindContent(layout);
            bindButtons(dialog, layout);
            if (this.mBackListener!=null) {
                dialog.setBackListener(mBackListener);
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * The title view is hidden when the title is null or empty.
         */
        private void bindTitle(View layout) {
            TextView title_tv = (TextView) layout.findViewById(R.id.title);
            title_tv.setText(title);
            if (TextUtils.isEmpty(title)) {
                title_tv.setVisibility(View.GONE);
            }
        }

        /**
         * A null text means no button, and when both texts are null the whole button container is
         * hidden. A button with text but no listener is shown without a click handler. Listeners
         * receive the dialog with BUTTON_POSITIVE or BUTTON_NEGATIVE; nothing here dismisses the
         * dialog on click.
         */
        private void bindButtons(final Dialog dialog, View layout) {
            if (positiveText == null && negativeText == null) {
                layout.findViewById(R.id.btnContainer).setVisibility(View.GONE);
                return;
            }
            if (positiveText != null) {
                Button positiveButton = (Button) (layout
                        .findViewById(R.id.positiveBtn));
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    positiveButton
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveListener
                                            .onClick(dialog,
                                                    DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // Kept in a builder field rather than a local.
            negativeButton = (Button) layout.findViewById(R.id.negativeBtn);
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }
        }

        /**
         * A message takes priority over a custom view; the custom view is used only when no
         * message is set. It replaces whatever the content container held.
         */
        private void bindContent(View layout) {
            LinearLayout contentContainer = (LinearLayout) layout
                    .findViewById(R.id.contentContainer);
            if (message != null) {
                TextView messageView = (TextView) layout
                        .findViewById(R.id.message);
                messageView.setText(message);
            } else if (contentView != null) {
                contentContainer.removeAllViews();
                contentContainer.addView(contentView);
            }

        }
    }
}
