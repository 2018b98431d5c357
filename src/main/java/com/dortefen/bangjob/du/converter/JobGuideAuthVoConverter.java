/*
 * Parses a JSON object string into a JobGuideAuthVo with JobAuthParseHelper.parse.
 */
package com.dortefen.bangjob.du.converter;

import com.dortefen.client.framework.protoconfig.module.jobauth.helper.JobAuthParseHelper;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.job.dynamicupdate.converter.Converter;

import org.json.JSONObject;

/**
 * 认证中心 个人认证bean
 */
public class JobGuideAuthVoConverter implements Converter{
    @Override
    public Object convert(String s) {
        // Starts from a default instance, so any exception while building or parsing the JSON is
        // swallowed and this default is returned instead.
        JobGuideAuthVo value = new JobGuideAuthVo();

        try {
            value = JobAuthParseHelper.parse(new JSONObject(s));

        } catch (Exception e) {

        }
        return value;

    }

    @Override
    public Class getType(String s) {
        return JobGuideAuthVo.class;
    }
}
