package com.dortefen.client.framework.rx.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;

/**
 * 封装通用错误初始化
 */

public class CommErrorResult extends ErrorResult {

    /**
     * One shared instance. Its code is FAIL_OTHER_SERVER while its message is the one for
     * FAIL_OTHER_SERVER_DATA.
     */
    public static CommErrorResult INSTANCE = new CommErrorResult();
    final int code = ResultCode.FAIL_OTHER_SERVER;
    final String msg;

    private CommErrorResult() {
        this.msg = ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA);
        setCode(code);
        setMsg(msg);
    }

}
