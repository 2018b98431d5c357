/*
 * Parses a JSON object string into a JobCompanyMailAuthVo by handing it to
 * JobAuthParseHelper.companyMailParse. Empty input or malformed JSON gives null, and the JSON
 * error is logged under TAG.
 */
package com.dortefen.bangjob.du.converter;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.jobauth.helper.JobAuthParseHelper;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;
import com.dortefen.job.dynamicupdate.converter.Converter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证中心 公对公邮箱bean
 */
public class JobCompanyMailAuthVoConverter implements Converter<JobCompanyMailAuthVo> {
    public static final String TAG = "JobComNameContactVoConverter";

    @Override
    public JobCompanyMailAuthVo convert(String s) {
        JobCompanyMailAuthVo value = null;
        try {
            if (StringUtils.isNotEmpty(s)) {
                // Only JSONException is handled, so a runtime exception from the helper reaches
                // the caller; unlike the guide-auth converter, a failure gives null rather than a
                // default object.
                value = JobAuthParseHelper.companyMailParse(new JSONObject(s));
            }
        } catch (JSONException e) {
            Logger.te(TAG, "JobComNameContactVoConverter convert wrong.");
        }
        return value;

    }

    @Override
    public Class getType(String s) {
        return JobCompanyMailAuthVo.class;
    }

}
