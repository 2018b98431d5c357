/*
 * Converts a JSON object string into a JobRequestInviteResultVo through its static parse method.
 */
package com.dortefen.bangjob.du.converter;

import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.job.dynamicupdate.converter.Converter;

import org.json.JSONObject;

/**
 * 请求获取候选人信息结果
 */
public class JobRequestInviteResultVoConverter implements Converter{
    @Override
    public Object convert(String s) {
        // This empty result is what the caller gets when any exception occurs, because the catch
        // discards the exception silently.
        JobRequestInviteResultVo value = new JobRequestInviteResultVo();

        try {
            value = JobRequestInviteResultVo.parse(new JSONObject(s));

        } catch (Exception e) {

        }
        return value;

    }

    @Override
    public Class getType(String s) {
        return JobRequestInviteResultVo.class;
    }
}
