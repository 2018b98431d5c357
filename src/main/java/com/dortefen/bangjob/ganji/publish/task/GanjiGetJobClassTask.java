/*
 * Loads one level of the job class tree: the top level when the id is empty, or the children of
 * the given id. exeForObservable checks GanjiCache first and calls getJobType only when nothing
 * usable is cached. Each fetched list is stored back under the same key, so later calls for that
 * level are served from memory.
 */
package com.dortefen.bangjob.ganji.publish.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;
import com.dortefen.client.module.ganji.job.vo.GanjiJobClassVo;

import java.util.ArrayList;

import org.json.JSONArray;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetJobClassTask extends RetrofitTask<ArrayList<GanjiJobClassVo>> {
    private String id;
    /**
     * Copied into the hasChild flag of every item, so callers must state whether the requested
     * level has children below it.
     */
    private boolean isFirstLayer;

    public GanjiGetJobClassTask(String id,boolean isFirstLayer) {
        this.id = id;
        this.isFirstLayer = isFirstLayer;
    }


    @Override
    public Observable<ArrayList<GanjiJobClassVo>> exeForObservable() {

        ArrayList<GanjiJobClassVo> list = null;
        // Null and empty ids share the fixed key "gj_job_class_key". This choice must match the
        // one used when the cache is written below.
        if (StringUtils.isNullOrEmpty(id)) {
            list = GanjiCache.getInstance().getJobClass("gj_job_class_key");
        } else {
            list = GanjiCache.getInstance().getJobClass(id);
        }

        // An empty cached list counts as a miss. A hit is emitted at once, with no network call
        // and no scheduler.
        if (list != null && list.size() > 0) {
            return Observable.just(list);
        } else {
            GanjiZhaocaimaoApi zhaocaimaoApi = api(GanjiZhaocaimaoApi.class);
            // The id is sent exactly as given, even when it is null or empty.
            return zhaocaimaoApi.getJobType(id).subscribeOn(Schedulers.io()).map(new Func1<Wrapper02, ArrayList<GanjiJobClassVo>>() {
                @Override
                public ArrayList<GanjiJobClassVo> call(Wrapper02 result) {
                    if (result.resultcode != 0) {
                        throw new ErrorResult(result.resultcode, result.resultmsg);
                    }

                    try {
                        JSONArray jsonArray = (JSONArray) result.result;
                        ArrayList<GanjiJobClassVo>list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            GanjiJobClassVo vo = new GanjiJobClassVo();
                            // getString throws when a field is missing. One bad entry therefore
                            // fails the whole reply with CommErrorResult, and nothing is cached.
                            vo.setId(jsonArray.getJSONObject(i).getString("id"));
                            vo.setJobTypeContent(jsonArray.getJSONObject(i).getString("jobtypecontent"));
                            vo.setParented(jsonArray.getJSONObject(i).getString("parenteid"));
                            vo.setHasChild(isFirstLayer);
                            list.add(vo);
                        }

                        if (StringUtils.isNullOrEmpty(id)) {
                            GanjiCache.getInstance().setJobClass("gj_job_class_key",list);
                        } else {
                            GanjiCache.getInstance().setJobClass(id,list);
                        }
                        return list;
                    } catch (Exception e) {
                        throw CommErrorResult.INSTANCE;
                    }
                }
            });
        }


    }
}
