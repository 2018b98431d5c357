/*
 * Base Func1 that checks a Wrapper02's resultcode and hands its result to the subclass's
 * transform.
 */
package com.dortefen.client.framework.rx.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import rx.functions.Func1;

/**
 * 对Wrapper02的result进行转换，resultcode非0时抛出ErrorResult
 */
public abstract class MapFunc2<T extends Wrapper02, R> implements Func1<T, R> {

    @Override
    public R call(T wrapper) {
        if (wrapper.resultcode != 0) {
            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
        }
        // A nonzero resultcode throws before transform runs. Any exception from transform is
        // rethrown as ErrorResult with PARSE_ERROR and the exception's message.
        try {
            return transform(wrapper.result);
        } catch (Exception e) {
            throw new ErrorResult(ResultCode.PARSE_ERROR, e.getMessage());
        }
    }

    public abstract R transform(Object result);

}
