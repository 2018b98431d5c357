/*
 * Callback that hands a single String result back to its caller.
 */
package com.telnetor.sdk.api;

public interface Pay58ChallengeCallResult {
    public void Pay58ChallengeCallResult(String result);
}
