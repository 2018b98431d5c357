/*
 * Pairs a client with its login credentials for a batch login; ClientInternal.loginBatch fills
 * clientPtr from the client before the native call.
 */
package com.dortefen.wchat.api.bean;

import com.dortefen.wchat.api.internal.ClientInternal;

public class LoginPair {
    public ClientInternal clientInternal;
    public LoginUserInfo loginUserInfo;
    public long clientPtr;

    public LoginPair(ClientInternal clientInternal, LoginUserInfo loginUserInfo) {
        this.clientInternal = clientInternal;
        this.loginUserInfo = loginUserInfo;
    }
}
