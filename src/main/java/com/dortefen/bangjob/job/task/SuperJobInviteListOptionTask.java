/*
 * Fetches the filter conditions for the invite list and parses them onto a default
 * JobInviteFilterVo. A result code of 0 returns the parsed object, and any other code throws
 * ErrorResult with the server's code and message.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.JobInviteFilterVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperJobInviteListOptionTask extends AbsEncryptTask<JobInviteFilterVo> {

    public SuperJobInviteListOptionTask() {
        super("https://jllist.58.com", "/zcm/gj/conditionList");
    }

    @Override
    public JobInviteFilterVo deserializeByGenericType(Wrapper02 wrapper,String s) {
        if (wrapper.resultcode == 0) {
            JobInviteFilterVo vo = JobInviteFilterVo.defalutVo();
            try {
                vo.parse( (JSONObject) wrapper.result);
            } catch (JSONException e) {
            	 // Only the JSONException message is carried over, and the original exception is
            	 // not attached as the cause.
            	 throw new RuntimeException(e.getMessage());
            }
            return vo;
        } else {
        	throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg) ;
        }
    }
}
