package com.dortefen.loginsdk.views.widget;

/** Listeners of a verify-code input that tell each change, and the code once every box is filled. */
public interface VerifyCodeListeners {

    interface VerifyCodeChangeListener {
        void onVerifyCodeChanged(CharSequence s, int start, int before, int count);

        /**
         * Gets the whole code once its length equals the box count.
         */
        void onInputComplete(CharSequence s);
    }
}
