/*
 * Declares the calls that QQAuthClient forwards to an injected implementation.
 */
package com.dortefen.loginsdk.thirdapi.qqauth;

public interface IQQAuth {

    public void getAuthInfo(IQQAuthCallback iQQAuthCallback);

    String getAppId();

    boolean isQQInstalled();

}
