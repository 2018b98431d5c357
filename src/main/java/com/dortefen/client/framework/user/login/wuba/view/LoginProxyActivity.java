/*
 * Has no screen of its own: on creation it hands the logout to UserComponent and finishes at once,
 * so it lives only as long as onCreate runs.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.os.Bundle;

import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;

/**
 * @description:通知框架退出登录后销毁自身
 */
public class LoginProxyActivity extends RxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Docker.getComponent(UserComponent.class).onLogoutFromFramework();
        finish();
    }
}
