package com.dortefen.bangjob.common.im.interfaces;

/**
 * Told of the IM login: before it starts, when it succeeds and when the account logs out.
 */
public interface IMLoginStatusListener {
    /**
     * Pair this with onLoginSucceed. A login that never succeeds may end in onLogout with code 3
     * instead.
     */
    void onLoginBefore();

    void onLoginSucceed();

    /**
     * @param code 1 user logout, 2 kicked off, 3 retries used up
     */
    void onLogout(int code);
}
