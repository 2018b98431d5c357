package com.dortefen.wchat.logic;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.WChatClient;

/**
 * A view model of one client, kept under a key (e.g. the talk id) in VMProvider by its subclass.
 * Between init and destroy it hears the client's logins: onLogin, onLogout, and onSwitchAccount
 * when a different user logs in.
 */
public abstract class BaseVM {
    /**
     * One handler for all view models, bound to the main looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected WChatClient mWChatClient;
    private final String key;
    private String loginUserId;
    private int loginUserSource;

    private final ClientManager.LoginStatusListener loginStatusListener = new ClientManager.LoginStatusListener() {
        @Override
        public void onLoginStatusChanged(String userId, int userSource, boolean isLogin) {
            // Logout does not clear loginUserId, so a later login by another user is reported as a
            // switch, not as a login.
            if (!isLogin) {
                onLogout();
            } else if (loginUserId != null && (!TextUtils.equals(loginUserId, userId) || loginUserSource != userSource)) {
                // A different user id or source while one was known counts as a switch. With no
                // known user, the else branch treats it as a plain login.
                loginUserId = userId;
                loginUserSource = userSource;
                onSwitchAccount();
            } else {
                loginUserId = userId;
                loginUserSource = userSource;
                onLogin();
            }
        }
    };

    protected BaseVM(WChatClient client, String key) {
        this.mWChatClient = client;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public WChatClient getWChatClient() {
        return mWChatClient;
    }

    /**
     * Called by the subclass once it has registered its own listeners.
     */
    public void init() {
        if (mWChatClient != null) {
            // Records the current user before listening, so the first event can tell a switch from
            // a login of the same user.
            if (mWChatClient.isLoggedIn()) {
                loginUserId = mWChatClient.getUserId();
                loginUserSource = mWChatClient.getSource();
            }
            mWChatClient.getClientManager().addLoginStatusListener(loginStatusListener);
        }
    }

    /**
     * Does not take the model out of VMProvider; whoever put it there must remove it.
     */
    public void destroy() {
        if (mWChatClient != null) {
            mWChatClient.getClientManager().removeLoginStatusListener(loginStatusListener);
        }
    }

    protected void runOnUiThread(Runnable runnable) {
        // On the main thread it runs at once, before this method returns; on other threads it is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    protected void onLogin() {
    }

    protected void onLogout() {
    }

    protected void onSwitchAccount() {
    }
}
