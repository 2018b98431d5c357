package com.dortefen.loginsdk.external;

/**
 * 登录中业务 监听器
 */
public interface ILoginBusiness {

    /**
     * 发起登录
     * @param isOneKeyLogin 是否是免密登录
     */
    void onLaunchLogin(boolean isOneKeyLogin);
}
