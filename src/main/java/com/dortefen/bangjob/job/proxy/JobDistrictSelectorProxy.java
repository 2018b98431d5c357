/*
 * Loads a city's district list and reports it through callback as a ProxyEntity, dropping the "不限"
 * entry so only concrete districts remain. The int and String overloads all end in
 * initClassData(String, String). initData and initData2 each pick one fixed action string, while
 * initClassData lets the caller supply its own. Success sends error code 0 with a list of
 * JobDistrictVo; a non-zero resultcode or a network failure sends 800001 with a message string.
 */
package com.dortefen.bangjob.job.proxy;

import android.os.Handler;

import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.rx.retrofit.OkHttpResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class JobDistrictSelectorProxy extends RetrofitProxy {

    public JobDistrictSelectorProxy(Handler handler) {
        super(handler);
    }

    /**
     * Converts the int city with String.valueOf and makes the same request as the String overload.
     */
    public void initData(final int city) {
        initData(String.valueOf(city));
    }

    public void initClassData(final int city, final String action) {
        initClassData(String.valueOf(city), action);
    }

    public void initData(final String city) {
        initClassData(city, "get_job_district_list_data1");
    }

    public void initData2(final String city) {
        initClassData(city, "get_job_district_list_data2");
    }

    /**
     * action is echoed on the entity so the receiver can match the reply to its request; two calls
     * with the same action produce replies that cannot be told apart.
     */
    public void initClassData(final String city, final String action) {
        final ProxyEntity entity = new ProxyEntity();
        entity.setAction(action);

        Call<ResponseBody> call = mZpbbApi.getResumeDistricts(city);
        call.enqueue(new OkHttpResponse("initClassData") {
            @Override
            public void onResponseSuccess(String result, JSONObject jsonObject) throws Exception {
                if (jsonObject.getInt("resultcode") == 0) {
                    List<JobDistrictVo> list = new ArrayList<>();
                    JSONArray listArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject listObj = listArray.getJSONObject(i);
                        // getString throws JSONException when districtname is absent, unlike the
                        // optString used below. Calling equals on the literal keeps a null name
                        // from failing the comparison.
                        if (!"不限".equals(listObj.getString("districtname"))) {
                            JobDistrictVo vo = new JobDistrictVo();
                            vo.setDistrictId(listObj.optInt("districtid"));
                            vo.setLevel(listObj.optInt("level"));
                            vo.setDistrictName(listObj.optString("districtname"));
                            vo.setLatitude(listObj.optDouble("latitude"));
                            vo.setLongitude(listObj.optDouble("longitude"));
                            // Districts are built flat. Missing numeric fields fall back to the
                            // optInt and optDouble defaults, 0 and NaN.
                            vo.setHasChildren(false);
                            list.add(vo);
                        }
                    }
                    entity.setErrorCode(0);
                    entity.setData(list);
                } else {
                    entity.setErrorCode(800001);
                    // On a server-side failure, data is the resultmsg string rather than a list,
                    // so receivers must check the error code first.
                    entity.setData(jsonObject.getString("resultmsg"));
                    Logger.te(JobDistrictSelectorProxy.this.getTag(), "getResumeList response result error!");
                }

                callback(entity);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                entity.setErrorCode(800001);
                Logger.te(JobDistrictSelectorProxy.this.getTag(), "getResumeList error!");
                // On a network failure, data is the generic server-data error message from
                // ResultCode.
                entity.setData(ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
                callback(entity);
            }
        });
    }
}
