/*
 * Integer auth states 0 to 5; each constant's comment says what the server state means.
 */
package com.dortefen.client.framework.protoconfig.module.jobauth.vo;

/**
 * 认证状态
 *
 *
 */
public interface JobAuthStatus {
    /**
     * Zero, the same as the default of an unset int field.
     */
    int NOT_AUTH = 0;

    /***认证审核中 **/
    int INREVIEW = 1;

    /****已经认证完成 **/
    int PASSED = 2;

    /****有待认证的记录，可以继续认证 **/
    int RECERTIFICATION = 3;

    /****有待认证的记录，可以继续认证 这里其实也是有认证中的记录 **/
    int CONTINUE_AUTH = 4;

    /****本月已经认证3次，不能再认证了 **/
    int FORBID_AUTH = 5;
}
