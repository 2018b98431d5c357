/*
 * Fetches the hot-position list for the current user and delivers it as a list of value objects on
 * the Android main thread. exeForObservable calls the API with the user's uid on the io scheduler
 * and maps the response wrapper through mHotResumeVoFunc1. The mapper rejects any nonzero result
 * code and passes the result array to parseGanjiHotResumeVo to be copied element by element.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.ganji.resume.vo.GanjiHotResumeVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取热招职位列表
 */
public class GanjiHotPosittionListTask extends RetrofitTask<List<GanjiHotResumeVo>> {

    @Override
    public Observable<List<GanjiHotResumeVo>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getHotPositionList(mUser.getUid())
                .subscribeOn(Schedulers.io())
                .map(mHotResumeVoFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, List<GanjiHotResumeVo>> mHotResumeVoFunc1 = new Func1<Wrapper02, List<GanjiHotResumeVo>>() {
        @Override
        public List<GanjiHotResumeVo> call(Wrapper02 wrapper02) {
            // A nonzero resultcode becomes an ErrorResult carrying the server code and message,
            // which reaches the subscriber's error path; only code 0 gets to parsing.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            return parseGanjiHotResumeVo((JSONArray) wrapper02.result);
        }
    };

    /**
     * Builds one value object per array element, copying only searchname and catename; optString
     * does not throw when a key is absent. An element that is not a JSON object is logged and
     * skipped, so the list can be shorter than the array.
     */
    private List<GanjiHotResumeVo> parseGanjiHotResumeVo(JSONArray jsonArray) {
        List<GanjiHotResumeVo> ganjiHotResumeVoList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                GanjiHotResumeVo ganjiHotResumeVo = new GanjiHotResumeVo();
                ganjiHotResumeVo.setSearchname(jsonObject.optString("searchname"));
                ganjiHotResumeVo.setCatename(jsonObject.optString("catename"));
                ganjiHotResumeVoList.add(ganjiHotResumeVo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ganjiHotResumeVoList;
    }
}
