package com.dortefen.vcode.view;

import android.widget.FrameLayout;

import com.dortefen.xxzl.vcode.CaptchaDialog;

import org.json.JSONObject;

/**
 * A puzzle view inside the captcha dialog: it shows the data of one puzzle and hands the user's
 * answer, or a refresh, back to the dialog.
 */
public abstract class CaptchaLayout extends FrameLayout {

    private final CaptchaDialog dialog;

    public CaptchaLayout(CaptchaDialog dialog) {
        // The context comes from the dialog, so a null dialog throws here.
        super(dialog.getContext());
        this.dialog = dialog;
    }

    /**
     * Asks the dialog for a new puzzle.
     */
    protected void notifyHost() {
        dialog.loadCaptcha();
    }

    /**
     * Sends the answer (a JSON text) to the dialog for checking.
     */
    protected void notifyHostMessage(String message) {
        // The dialog, not this view, checks the answer.
        dialog.verify(message);
    }

    public abstract void updateData(JSONObject params);

    public abstract void onResult(boolean success, String msg);

    public abstract void reset();

    public abstract int getLevel();
}
