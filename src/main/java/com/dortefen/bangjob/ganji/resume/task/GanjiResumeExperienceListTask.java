/*
 * Loads the work-experience filter options as a list of GanjiFilterVo, delivered on the main
 * thread. It follows the same path as the age list, but each element is read through
 * parseExperience. The request takes no arguments and depends on no task state.
 */
package com.dortefen.bangjob.ganji.resume.task;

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
 * 获取工作经验
 */
public class GanjiResumeExperienceListTask extends RetrofitTask<List<GanjiFilterVo>> {


    @Override
    public Observable<List<GanjiFilterVo>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getResumeExperienceList()
                .subscribeOn(Schedulers.io())
                .map(mExperienceFunc1)
                .observeOn(AndroidSchedulers.mainThread());

    }

    private Func1<Wrapper02, List<GanjiFilterVo>> mExperienceFunc1 = new Func1<Wrapper02, List<GanjiFilterVo>>() {
        @Override
        public List<GanjiFilterVo> call(Wrapper02 wrapper02) {

            // Nonzero codes become an ErrorResult; only code 0 reaches the loop.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }

            List<GanjiFilterVo> list = new ArrayList<GanjiFilterVo>();
            // The try wraps the whole loop, so the first element that is not an object stops
            // parsing and the items read so far are returned. For example, if the second of four
            // elements fails, the list holds one item. A parse error is only logged, never sent to
            // the subscriber.
            try {

                JSONArray jsonArray = (JSONArray) wrapper02.result;
                int num = jsonArray.length();
                for (int i = 0; i < num; i++) {
                    GanjiFilterVo vo = new GanjiFilterVo();
                    vo.parseExperience(jsonArray.getJSONObject(i));
                    list.add(vo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return list;
        }
    };
}
