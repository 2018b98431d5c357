/*
 * Data verification request returning DataVerifyVo: setFunction names the check and setParam
 * supplies its inputs as a map turned into JSON. Both values are sent only when a function is set.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.check.DataVerifyVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;
import com.dortefen.hrg.utils.json.JsonUtils;

import java.util.Map;

/**
 * 校验嵌入数据
 *
 */
public class ZpPublishDataVerifyTask extends ZpPublishBaseTask<DataVerifyVo> {
    private Map<String, Object> mParam;
    private String mFunction = "";
    /**
     * Holds JSON text, not a map, and stays empty until setParam is called.
     */
    private String mParamMap = "";
    public ZpPublishDataVerifyTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }

    public ZpPublishDataVerifyTask setFunction(String function) {
        mFunction = function;
        return this;
    }
    public ZpPublishDataVerifyTask setParam(Map<String, String> params) {
        // Serialized at call time, so edits made to the map afterwards are not reflected in the
        // request.
        mParamMap = JsonUtils.toJson(params);
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // paramStr is sent only with function, so a setParam value without a function is dropped;
        // a function without setParam sends an empty paramStr.
        if (!TextUtils.isEmpty(mFunction)) {
            addParam("function", mFunction);
            addParam("paramStr", mParamMap);
        }
    }

}
