package com.dortefen.client.framework.rx.retrofit;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

/**
 * The error that a failed answer stands for.
 */
public class ErrorHelper {

    public static ErrorResult getErrorResult(Wrapper02 wrapper02) {
        // A missing answer maps to code -1 with an empty message.
        if (wrapper02 == null) {
            return new ErrorResult(-1, "");
        }
        return new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
    }
}
