/*
 * Requests a list of company names for the current user from the endpoint named by
 * RECOMMAND_COM_LIST_BY_PHONE. processParams adds the uid. getMapFunc turns the reply into a
 * List<String> by reading the companyList array of the result object.
 */
package com.dortefen.client.module.job.publish.task;

import com.google.gson.reflect.TypeToken;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Func1;

public class ComRecommendByPhoneTask extends BaseEncryptTask<List<String>> {

    public ComRecommendByPhoneTask() {
        super(JobRetrofitEncrptyInterfaceConfig.RECOMMAND_COM_LIST_BY_PHONE);
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    public Func1<Wrapper02, List<String>> getMapFunc() {
        return new Func1<Wrapper02, List<String>>() {
            @Override
            public List<String> call(Wrapper02 wrapper02) {
                // A nonzero resultcode is thrown as an ErrorResult carrying the server's code and
                // message, so subscribers get it on the error path instead of a list.
                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }
                JSONObject resultJo = (JSONObject) wrapper02.result;
                // The array is serialized back to text so that JsonUtils can parse it into a
                // List<String>, using the generic type captured by the TypeToken below.
                JSONArray jsonArray = resultJo.optJSONArray("companyList");
                return JsonUtils.getDataFromJson(jsonArray.toString(), new TypeToken<List<String>>() {
                }.getType());
            }
        };
    }
}
