/*
 * Receives a cached user's info, once on subscribe and on each change.
 */
package com.dortefen.wchat.logic.user;

import com.common.gmacs.parse.contact.UserInfo;

public interface IUserInfoSubscriber {
    void onUserInfoChanged(UserInfo userInfo);
}
