/*
 * Receives login headers and a business id for a login check.
 */
package com.dortefen.xxzl.sauron.challenge;

import java.util.Map;

public interface LoginChallengeCallback {
    void loginInfo(Map<String, String> map, int bizId);
}
