/*
 * Parses a JSON object string into a JobComNameContactVo through its static parse method. Empty
 * input or a JSONException yields null, and the failure is only logged.
 */
package com.dortefen.bangjob.du.converter;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.job.dynamicupdate.converter.Converter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证中心 更换联系人
 */
public class JobComNameContactVoConverter implements Converter<JobComNameContactVo> {
    public static final String TAG = "JobComNameContactVoConverter";

    @Override
    public JobComNameContactVo convert(String s) {
        JobComNameContactVo value = null;
        try {
            if (StringUtils.isNotEmpty(s)) {
                // Only JSONException is caught here, so any runtime exception thrown by parse
                // reaches the caller.
                value = JobComNameContactVo.parse(new JSONObject(s));
            }
        } catch (JSONException e) {
            Logger.te(TAG, "JobComNameContactVoConverter convert wrong.");
        }
        return value;

    }

    @Override
    public Class getType(String s) {
        return JobComNameContactVo.class;
    }

}
