package com.dortefen.xxzl.sauron.challenge;

/**
 * Describe: 请求回调
 */
public interface SauronChallengeCallback {

    /**
     * @param loginChallengeCallback 登录校验回调
     */
    void loginChallenge(LoginChallengeCallback loginChallengeCallback);

    /**
     * @param loginChallengeCallback 登录校验回调
     */
    void getLoginTicket(LoginChallengeCallback loginChallengeCallback);

    /**
     * 挑战成功
     */
    void succeed(String code,String message);

    /**
     * 挑战失败
     */
    void failure(String code,String message);


}
