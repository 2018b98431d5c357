/*
 * Route paths for the authentication module, each built under the "/ganjiauth" prefix: a real-name
 * authentication screen and a publish-authentication success screen.
 */
package com.dortefen.client.framework.protoconfig.module.gjauth.router;

/**
 * 认证模块路由器地址
 */
public interface GanjiAuthRouterPath {
    String GANJI_AUTH = "/ganjiauth";

    //实名认证界面
    String AUTHEN_ACTIVITY = GANJI_AUTH + "/authenticationActivity";

    String JOB_PUBLISH_AUTH_SUCCESS_ACTIVITY = GANJI_AUTH + "/publish_authsuccess_activity";
}
