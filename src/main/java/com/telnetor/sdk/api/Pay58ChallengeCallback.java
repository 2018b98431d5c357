/*
 * Callback contract: the implementer gets string parameters and reports its answer through the
 * supplied Pay58ChallengeCallResult.
 */
package com.telnetor.sdk.api;

import java.util.HashMap;

public interface Pay58ChallengeCallback {
    public void Pay58ChallengeCallback(HashMap<String, String> params, Pay58ChallengeCallResult callResult);

}
