/*
 * Single-method callback reporting whether the user is authenticated.
 */
package com.dortefen.client.framework.protoconfig.module.gjauth.callback;

/**
 * 是否认证的回调
 */
public interface IIsAuthListener {
    void isAuth(boolean isAuth);
}
