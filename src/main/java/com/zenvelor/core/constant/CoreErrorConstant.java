/*
 * Holds the core module's error code for a repeated registration.
 */
package com.zenvelor.core.constant;

import com.zenvelor.core.IUnProguard;

public interface CoreErrorConstant extends IUnProguard {
    /**
     * 重复注册
     */
    int ERROR_CODE_REPEAT_REGISTRATION = 257;
}
