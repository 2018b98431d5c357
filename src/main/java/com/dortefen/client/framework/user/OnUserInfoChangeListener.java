package com.dortefen.client.framework.user;

import android.content.Context;

/**
 * What the app does when its user changes (the app's implementation is served through
 * ServiceProvider): start tasks, login, automatic login failing, logout, new recruiter info.
 */
public interface OnUserInfoChangeListener {

    void onInitTask(Context context);

    /**
     * newLogin: a login of this session, not one restored; notLogin: the user is a guest.
     */
    void onLoginSuccess(Context context, boolean newLogin, boolean notLogin);

    void onAutoLoginFail();

    void onLogoutFromFramework();

    /**
     * The two logout forms differ only in clearData; the one without it leaves the choice to the
     * implementation.
     */
    void onLogoutFromFramework(boolean clearData);

    void onZpInfoUpdate();
}
