/*
 * Loads a list of job classes, either the top level when id is null or empty or the children of
 * the given id, serving it from GanjiCache when it can. A non-empty cached list is emitted at once
 * through Observable.just without a request. Otherwise the list is fetched on the io scheduler,
 * parsed, stored in the cache and emitted, with no observeOn.
 */
package com.dortefen.client.module.ganji.job.task;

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
    private boolean isFirstLayer;

    public GanjiGetJobClassTask(String id,boolean isFirstLayer){
        this.id = id;
        this.isFirstLayer = isFirstLayer;
    }

    @Override
    public Observable<ArrayList<GanjiJobClassVo>> exeForObservable() {
        ArrayList<GanjiJobClassVo> ganjiJobClassVos = null;
        // The cache key is the fixed text "gj_job_class_key" for the top level and the id itself
        // otherwise; the store step after parsing uses the same rule, so reads and writes match.
        if(StringUtils.isNullOrEmpty(id)){
            ganjiJobClassVos = GanjiCache.getInstance().getJobClass("gj_job_class_key");
        }else{
            ganjiJobClassVos = GanjiCache.getInstance().getJobClass(id);
        }
        // An empty cached list counts as a miss and triggers a request.
        if(ganjiJobClassVos != null && ganjiJobClassVos.size() > 0){
            return Observable.just(ganjiJobClassVos);
        }
        return api(GanjiZhaocaimaoApi.class).getJobType(id)
            .subscribeOn(Schedulers.io())
            .map(new Func1<Wrapper02, ArrayList<GanjiJobClassVo>>() {
                @Override
                public ArrayList<GanjiJobClassVo> call(Wrapper02 wrapper) {
                    if( wrapper.resultcode != 0 ){
                        throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                    }
                    try {
                        // getString throws when a key is missing, so one bad entry discards the
                        // whole list, skips the cache write and surfaces as the shared
                        // CommErrorResult.
                        JSONArray array = (JSONArray)wrapper.result;
                        ArrayList<GanjiJobClassVo> list = new ArrayList<GanjiJobClassVo>();
                        GanjiJobClassVo vo = null;
                        for(int i=0;i<array.length();i++) {
                            vo = new GanjiJobClassVo();
                            vo.setId(array.getJSONObject(i).getString("id"));
                            vo.setJobTypeContent(array.getJSONObject(i).getString("jobtypecontent"));
                            vo.setParented(array.getJSONObject(i).getString("parenteid"));
                            // hasChild comes from the constructor flag, not from the reply.
                            // isFirstLayer is not part of the cache key, so a cached list keeps
                            // the flag from the call that filled it.
                            vo.setHasChild(isFirstLayer? true : false);
                            list.add(vo);
                        }
                        if(StringUtils.isNullOrEmpty(id)){
                            GanjiCache.getInstance().setJobClass("gj_job_class_key", list);
                        }else {
                            GanjiCache.getInstance().setJobClass(id,list);
                        }
                        return list;
                    } catch (Exception e){
                        throw CommErrorResult.INSTANCE;
                    }
                }
            });

    }

}
