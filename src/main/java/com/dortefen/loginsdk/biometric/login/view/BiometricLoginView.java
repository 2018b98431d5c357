/*
 * Wraps an Activity and, on request, inflates the biometric login layout, keeping references to
 * its close button, other-login text, icon, message text and try-again text so a caller can wire
 * them up. inflateView must run first: before it, or when the activity was null, every getter
 * returns null. clear only drops the activity reference and leaves the inflated views in place.
 */
package com.dortefen.loginsdk.biometric.login.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;

public class BiometricLoginView {
    /**
     * Set by the constructor and nulled by clear; inflateView inflates only while it is non-null.
     */
    private Activity mActivity;
    private LinearLayout rootView;
    private ImageView closeButton;
    private TextView otherLoginText;
    private ImageView biometricIcon;
    private TextView messageText;
    private TextView tryAgainText;

    public BiometricLoginView(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each call inflates a fresh tree and replaces all stored references. With a null activity it
     * returns the root left by an earlier call, or null if there was none.
     */
    public View inflateView() {
        if (mActivity != null) {
            // The null parent and attachToRoot false give a detached root that the caller must add
            // to a container. The cast requires the layout's root element to be a LinearLayout.
            rootView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout
                    .loginsdk_biometric_view, null, false);
            closeButton = rootView.findViewById(R.id.close_btn);
            otherLoginText = rootView.findViewById(R.id.other_login_tv);
            biometricIcon = rootView.findViewById(R.id.biometric_icon_iv);
            messageText = rootView.findViewById(R.id.message_tv);
            tryAgainText = rootView.findViewById(R.id.try_again_tv);
        }
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public TextView getOtherLoginText() {
        return otherLoginText;
    }

    public ImageView getBiometricIcon() {
        return biometricIcon;
    }

    public TextView getMessageText() {
        return messageText;
    }

    public TextView getTryAgainText() {
        return tryAgainText;
    }

    /**
     * After this call, inflateView stops inflating and returns the last root it built.
     */
    public void clear() {
        if (mActivity == null) {
            return;
        }
        mActivity = null;
    }
}
