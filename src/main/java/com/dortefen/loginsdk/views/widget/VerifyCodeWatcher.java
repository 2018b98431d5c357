package com.dortefen.loginsdk.views.widget;

import android.text.Editable;
import android.text.TextWatcher;

/** Hands the changes of a verify-code input on to its listener: each change, and the code now. */
public class VerifyCodeWatcher implements TextWatcher {
    private final VerifyCodeChangeListener listener;

    public VerifyCodeWatcher(VerifyCodeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called after every change with the whole text, even when cleared. A null listener makes
        // the watcher do nothing.
        if (listener != null) {
            listener.onCodeChanged(s);
        }
    }

    public interface VerifyCodeChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void onCodeChanged(CharSequence code);
    }
}
