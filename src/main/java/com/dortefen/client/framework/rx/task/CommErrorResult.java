package com.dortefen.client.framework.rx.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;

/**
 * 封装通用错误初始化
 */

public class CommErrorResult extends ErrorResult {

    /**
     * One shared instance. Its code is 800002 while its message comes from entry 800003.
     */
    public static CommErrorResult INSTANCE = new CommErrorResult();
    final int code = 800002;
    final String msg;

    private CommErrorResult() {
        this.msg = ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA);
        setCode(code);
        setMsg(msg);
    }

}
