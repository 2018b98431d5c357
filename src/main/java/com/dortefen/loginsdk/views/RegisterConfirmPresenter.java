package com.dortefen.loginsdk.views;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.dortefen.loginsdk.external.IRegisterConfirmPresenter;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.ProtocolBean;

/**
 * The app's own answer to "this phone number has no account yet" (login result 291): confirm
 * registers with the server's registration token and ends the login that asked, as
 * {@link ProxyRegisterDialog} does, and the login listeners hear its answer.
 */
public class RegisterConfirmPresenter implements IRegisterConfirmPresenter {

    private final String regToken;

    private RegisterConfirmPresenter(String regToken) {
        this.regToken = regToken;
    }

    /**
     * A new presenter on every call; it holds only the token.
     */
    public static IRegisterConfirmPresenter get(String regToken) {
        return new RegisterConfirmPresenter(regToken);
    }

    @Override
    public SpannableStringBuilder getProtocolContent(String protocolName) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // An empty or null name appends every named protocol, back to back with no separator.
        // Otherwise only an exact name match is appended. Beans without a name are skipped.
        for (ProtocolBean bean : LoginSettings.protocolBeans) {
            if (bean != null && !TextUtils.isEmpty(bean.protocolName)
                    && (TextUtils.isEmpty(protocolName) || protocolName.equals(bean.protocolName))) {
                int start = builder.length();
                builder.append(bean.protocolName);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps names appended later from taking this link.
                builder.setSpan(new ProtocolClickSpan(bean, "#333333", true), start, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    @Override
    public void cancel() {
        // The login that asked has already ended with its 291 answer: nothing is registered.
    }

    @Override
    public void confirm() {
        // The outcome reaches the login listeners through UserCenter.
        ProxyRegisterDialog.register(regToken);
    }
}
