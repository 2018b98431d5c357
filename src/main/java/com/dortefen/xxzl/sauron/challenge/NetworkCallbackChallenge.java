package com.dortefen.xxzl.sauron.challenge;

/**
 * 挑战请求结果回调
 */
public interface NetworkCallbackChallenge {
    /**
     * 挑战成功
     */
    void succeed(byte[] responses);


    /**
     * 挑战失败
     */
    void failure(ResultChallenge result);
}
