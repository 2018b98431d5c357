/*
 * Sends the chosen brand id with the set-brand command and turns the reply into a typed Result.
 */
package com.dortefen.bangjob.module.companydetail.task;

import android.text.TextUtils;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Result;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

import rx.functions.Func1;

/**
 * @Description: 设置主营品牌
 */
public class CompanySetBrandTask extends BaseEncryptTask<Wrapper02> {
    /**
     * Callers set this with setBrandId before the request is built, because processParams reads it
     * then. If it is never set, 0 is sent.
     */
    private long brandId; //品牌ID

    public CompanySetBrandTask() {
        super(JobRetrofitEncrptyInterfaceConfig.GET_SET_BRAND);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    protected void processParams() {
        addParams("brandId", brandId);
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    @Override
    public Func1<Wrapper02, Wrapper02> getMapFunc() {
        return wrapper -> {
            if (wrapper.resultcode == 0) {
                // The raw result is turned into text and parsed again as Result. The field is
                // replaced in place, so subscribers receive the typed value.
                String result = wrapper.result.toString();
                if (!TextUtils.isEmpty(result)) {
                    wrapper.result = JsonUtils.getDataFromJson(result, Result.class);
                    return wrapper;
                }
            }
            // Reached when resultcode is nonzero or the result text is empty. The server's code
            // and message travel back inside ErrorResult.
            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
        };
    }
}
