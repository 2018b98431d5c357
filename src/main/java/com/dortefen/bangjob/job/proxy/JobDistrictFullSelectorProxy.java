/*
 * Loads the district list for a city and hands it to the caller through callback as a ProxyEntity.
 * initData1 and initData2 run the same request and differ only in the action string, so one
 * receiver can tell the two lists apart. On success the data is a list of JobDistrictVo in which
 * the "不限" entry is kept but renamed to "全" followed by the city name. A non-zero resultcode or a
 * network failure reports error code 800001 with a message string instead of a list.
 */
package com.dortefen.bangjob.job.proxy;

import android.os.Handler;
import android.text.TextUtils;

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

public class JobDistrictFullSelectorProxy extends RetrofitProxy {

    public JobDistrictFullSelectorProxy(Handler handler) {
        super(handler);
    }

    /**
     * city is sent in the request; cityname is used only to rename the "不限" entry.
     */
    public void initData1(final String city, final String cityname) {
        initClassData(city, cityname, "get_job_district_list_data1");
    }

    public void initData2(final String city, final String cityname) {
        initClassData(city, cityname, "get_job_district_list_data2");
    }

    private void initClassData(final String city, final String cityName, final String action) {
        final ProxyEntity entity = new ProxyEntity();
        entity.setAction(action);

        Call<ResponseBody> call = mZpbbApi.getResumeDistricts(city);
        call.enqueue(new OkHttpResponse("initClassData") {
            @Override
            public void onResponseSuccess(String result, JSONObject jsonObject) throws Exception {
                List<JobDistrictVo> list = new ArrayList<>();
                if (jsonObject.getInt("resultcode") == 0) {
                    JSONArray dataArray = jsonObject.getJSONArray("result");
                    // Every district is built flat with hasChildren forced to false. Missing
                    // numeric fields take the optInt and optDouble defaults, which are 0 and NaN.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonData = dataArray.getJSONObject(i);
                        JobDistrictVo vo = new JobDistrictVo();
                        vo.setDistrictId(jsonData.optInt("districtid"));
                        vo.setLevel(jsonData.optInt("level"));
                        vo.setLatitude(jsonData.optDouble("latitude"));
                        vo.setLongitude(jsonData.optDouble("longitude"));
                        vo.setHasChildren(false);
                        String districtName = jsonData.optString("districtname");
                        // The entry stays in the list under a new name. For example, cityName "X"
                        // turns "不限" into "全X". JobDistrictSelectorProxy drops this entry instead.
                        if (TextUtils.equals("不限", districtName)) {
                            districtName = "全" + cityName;
                        }
                        vo.setDistrictName(districtName);
                        list.add(vo);
                    }
                    entity.setErrorCode(0);
                    entity.setData(list);
                } else {
                    // On a server-side failure, data is the server's resultmsg string rather than
                    // a list, so receivers must check the error code before casting.
                    entity.setErrorCode(800001);
                    entity.setData(jsonObject.getString("resultmsg"));
                    Logger.te(JobDistrictFullSelectorProxy.this.getTag(), "getResumeList response result error!");
                }

                callback(entity);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                entity.setErrorCode(800001);
                Logger.te(JobDistrictFullSelectorProxy.this.getTag(), "getResumeList error!");
                // On a network failure, data is the generic server-data error message from
                // ResultCode, with the same error code as a server failure.
                entity.setData(ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
                callback(entity);
            }
        });
    }

}
