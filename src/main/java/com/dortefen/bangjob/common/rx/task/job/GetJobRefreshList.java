/*
 * Loads the current user's free refresh effect data through ZpbbApi and maps it to a
 * FreeRefreshEffectVO with a show flag, two tip strings and a list of JobRefreshListVO. Two result
 * codes are checked: the outer respCode and the inner resultcode. Either one being nonzero fails
 * the stream with ErrorResult. The request is subscribed on the io scheduler and the result is
 * observed on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.FreeRefreshEffectVO;
import com.dortefen.bangjob.job.model.vo.JobRefreshListVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper01;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetJobRefreshList extends RetrofitTask<FreeRefreshEffectVO> {

    @Override
    public Observable<FreeRefreshEffectVO> exeForObservable() {
        return api(ZpbbApi.class).getFreeRefreshEffect(mUid).subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper01, FreeRefreshEffectVO>() {
                    @Override
                    public FreeRefreshEffectVO call(Wrapper01 wrapper01) {
                        // Created before the checks, but returned only once both codes are zero.
                        FreeRefreshEffectVO vo = new FreeRefreshEffectVO();
                        if (wrapper01.respCode != 0) {
                            throw new ErrorResult(wrapper01.respCode, wrapper01.respData.resultmsg);
                        }
                        Wrapper01.RespData respData = wrapper01.respData;
                        if (wrapper01.respData.resultcode != 0) {
                            throw new ErrorResult(wrapper01.respData.resultcode, wrapper01.respData.resultmsg);
                        }
                        ArrayList<JobRefreshListVO> list = new ArrayList<>();
                        JSONObject json = (JSONObject) respData.result;
                        vo.setNeedshow(json.optInt("needshow"));
                        vo.setRefreshnumtips(json.optString("refreshnumtips"));
                        vo.setRefreshcosttips(json.optString("refreshcosttips"));
                        JSONArray arr = json.optJSONArray("list");
                        // A missing or empty list returns early without calling setJobList, so the
                        // job list keeps the VO's default rather than becoming an empty list.
                        if (arr == null || arr.length() == 0){
                           return vo;
                        }
                        for (int j = 0; j < arr.length(); j++) {
                            try {
                                // Each element is read as a string and parsed again. An element
                                // that fails is printed and skipped, so one bad entry does not
                                // drop the rest: three entries with the second malformed give a
                                // list of two.
                                JSONObject ob = new JSONObject(arr.getString(j));
                                list.add(JobRefreshListVO.parse(ob));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        vo.setJobList(list);

                        return vo;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

}
