/*
 * Holds one flag on the login flow's state, returned with a login result.
 */
package com.dortefen.loginsdk.model;

public class LoginStatusExtra {
    /**
     * 是否展示生物识别登录的引导界面
     * true，跳转至生物识别登录的引导界面
     * false,不跳转生物识别登录的引导界面
     */
    public boolean isLoginGuideBiometric = false;
}
