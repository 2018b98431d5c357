/*
 * Loads the resume age filter options as a list of GanjiFilterVo, delivered on the main thread.
 * The request takes no arguments. The mapper rejects nonzero result codes and lets each new filter
 * object read one array element through parseAge.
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
 * 获取简历年龄列表
 */
public class GanjiResumeAgeListTask extends RetrofitTask<List<GanjiFilterVo>> {


    @Override
    public Observable<List<GanjiFilterVo>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getResumeAgeList()
                .subscribeOn(Schedulers.io())
                .map(mExperienceFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, List<GanjiFilterVo>> mExperienceFunc1 = new Func1<Wrapper02, List<GanjiFilterVo>>() {
        @Override
        public List<GanjiFilterVo> call(Wrapper02 wrapper02) {

            // Nonzero codes become an ErrorResult; only code 0 produces a list.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }

            List<GanjiFilterVo> list = new ArrayList<GanjiFilterVo>();
            // One try covers the whole loop, so the first bad element ends parsing and the items
            // read so far are returned. For example, if the third of five elements fails, two
            // items come back.
            try {

                JSONArray jsonArray = (JSONArray) wrapper02.result;
                int num = jsonArray.length();
                for (int i = 0; i < num; i++) {
                    GanjiFilterVo vo = new GanjiFilterVo();
                    vo.parseAge(jsonArray.getJSONObject(i));
                    list.add(vo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return list;
        }
    };
}
