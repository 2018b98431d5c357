package com.dortefen.loginsdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.views.base.AnimatedDialog;

/**
 * 图片验证码弹框：显示服务端给的验证码图片（点图片换一张，加载失败时点“重新加载”），输入框、错误提示、取消和确定。
 * What the user does goes to the AuthDialogListener.
 */
public class AuthenticationDialog extends AnimatedDialog {
    private final TextView titleView;
    private final ImageView codeImage;
    private final ImageView loadingView;
    private final TextView reloadView;
    private final EditText codeInput;
    private final TextView errorView;
    private AuthDialogListener listener;

    public AuthenticationDialog(Context context) {
        super(context, R.style.LoginSDK_RequestDialog);
        LinearLayout root = new LinearLayout(context);
        root.setId(R.id.dialog_layout);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // 16dp in px, truncated. The image area is 6×2 of this (96×32dp), and the loading icon
        // 1×1.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFF333333);
        root.addView(titleView);

        LinearLayout imageRow = new LinearLayout(context);
        imageRow.setGravity(Gravity.CENTER);
        codeImage = new ImageView(context);
        // Tapping the image asks the listener for a new one. Taps, like those on the buttons and
        // reload text, do nothing until a listener is set.
        codeImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRefresh(AuthenticationDialog.this);
            }
        });
        imageRow.addView(codeImage, new LinearLayout.LayoutParams(pad * 6, pad * 2));
        loadingView = new ImageView(context);
        // Loading is shown by animating the logo, which stays hidden until showLoading(true).
        loadingView.setImageResource(R.drawable.loginsdk_account_newlogin_logo);
        loadingView.setVisibility(View.GONE);
        imageRow.addView(loadingView, new LinearLayout.LayoutParams(pad, pad));
        reloadView = new TextView(context);
        reloadView.setText("加载失败，点击重新加载");
        reloadView.setTextColor(0xFFFF552E);
        reloadView.setVisibility(View.GONE);
        // Shown only after setLoadFailed(true), which also hides the image.
        reloadView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReload(AuthenticationDialog.this);
            }
        });
        imageRow.addView(reloadView);
        root.addView(imageRow);

        codeInput = new EditText(context);
        codeInput.setHint("请输入图片验证码");
        codeInput.setSingleLine(true);
        root.addView(codeInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        errorView = new TextView(context);
        errorView.setTextColor(0xFFE02020);
        errorView.setVisibility(View.GONE);
        root.addView(errorView);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(AuthenticationDialog.this);
            }
        });
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSubmit(AuthenticationDialog.this);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setAuthDialogListener(AuthDialogListener listener) {
        this.listener = listener;
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    /**
     * Trimmed, so spaces around the code are dropped. It is empty when nothing is typed.
     */
    public String getInputCode() {
        return codeInput.getText().toString().trim();
    }

    public void showErrorTip(boolean show, String tip) {
        // The tip text is set whether shown or not. resetViews passes an empty one to clear it.
        errorView.setText(tip);
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Back to the first state: no input, no error, no failure notice. */
    public void resetViews() {
        // The current image is kept. A new one has to be set separately.
        codeInput.setText("");
        showErrorTip(false, "");
        setLoadFailed(false);
    }

    /**
     * A null animation still shows the icon, just still. Stopping always clears the animation
     * before hiding.
     */
    public void showLoading(Animation animation, boolean loading) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            if (animation != null) {
                loadingView.startAnimation(animation);
            }
        } else {
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    public void setVerifyImage(Bitmap bitmap) {
        codeImage.setImageBitmap(bitmap);
    }

    /**
     * Exactly one of the failure notice and the image is visible.
     */
    public void setLoadFailed(boolean failed) {
        reloadView.setVisibility(failed ? View.VISIBLE : View.GONE);
        codeImage.setVisibility(failed ? View.GONE : View.VISIBLE);
    }

    public void hideSoftInputFromWindow() {
        // Uses the input's window token to hide the keyboard opened for the code.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        }
    }

    /**
     * Every callback gets the dialog itself as target, so one listener can serve several dialogs.
     */
    public interface AuthDialogListener {
        void onCancel(Object target);

        void onRefresh(Object target);

        void onSubmit(Object target);

        void onReload(Object target);
    }
}
