/*
 * Loads the experience filter options and returns them as GanjiFilterVo items on the main thread.
 * A non-zero result code is raised as an ErrorResult. Otherwise each element of the JSON array is
 * filled by parseExperience.
 */
package com.dortefen.bangjob.ganji.common.task;

import com.dortefen.bangjob.ganji.common.vo.GanjiFilterVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 经验类型获取
 */
public class GanjiResumeExperienceTask extends RetrofitTask<List<GanjiFilterVo>> {
    @Override
    public Observable<List<GanjiFilterVo>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getExperienceList()
                .subscribeOn(Schedulers.io())
                .map(mExperienceFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, List<GanjiFilterVo>> mExperienceFunc1 = new Func1<Wrapper02, List<GanjiFilterVo>>() {
        @Override
        public List<GanjiFilterVo> call(Wrapper02 result) {
            if (result.resultcode != 0) {
                throw new ErrorResult(result.resultcode, result.resultmsg);
            }

            // The try wraps the whole loop, so a JSONException stops parsing at the bad element.
            // The items parsed before it are still returned as a partial list.
            List<GanjiFilterVo> mExperienceList = new ArrayList<GanjiFilterVo>();
            try {
                JSONArray mJsonArray = (JSONArray) result.result;
                for (int i = 0, len = mJsonArray.length(); i < len; i++) {
                    GanjiFilterVo experienceVo = new GanjiFilterVo();
                    experienceVo.parseExperience(mJsonArray.getJSONObject(i));
                    mExperienceList.add(experienceVo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mExperienceList;
        }
    };

}
