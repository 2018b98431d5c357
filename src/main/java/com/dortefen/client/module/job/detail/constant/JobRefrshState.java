/*
 * Integer outcome codes for a refresh: 0 for success, negative values -1 to -3 for failures, and
 * positive values 1 to 4 for other outcomes.
 */
package com.dortefen.client.module.job.detail.constant;

public interface JobRefrshState {
    /*刷新成功*/
    int REFRESH_STATE_REFRESH_SUCCESS = 0;
    /*刷新失败*/
    int REFRESH_STATE_REFRESH_FAIL_ = -1;
    /*参数错误*/
    int REFRESH_STATE_PARA_ERROR = -2;
    /*服务端异常*/
    int REFRESH_STATE_SERVER_ERROR = -3;
    /*跳到购买页面*/
    int REFRESH_STATE_GOTO_BUY_PAGE = 1;
    /*跳转到智能刷新*/
    int REFRESH_STATE_RECOMMEND_INTELLI_REFRESH = 2;
    /*跳转到认证*/
    int REFRESH_STATE_AUTHENTICATION = 3;
    int REFRESH_STATE_PUT_SHELF = 4;
}
