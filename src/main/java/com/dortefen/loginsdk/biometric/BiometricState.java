package com.dortefen.loginsdk.biometric;

/**
 * 生物认证状态
 *
 */
public interface BiometricState {
    // 无状态
    int STATE_NONE = 0;
    // 当前可以进行生物认证
    int STATE_INIT = 1;
    // 当前生物认证进行中
    int STATE_ACTIVE = 2;
    // 当前生物认证被关闭
    int STATE_DONE = 3;
}
