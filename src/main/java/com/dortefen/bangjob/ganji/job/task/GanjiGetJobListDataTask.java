/*
 * Loads one page of the current user's job management list, filtered by job type and job state.
 * The constructor fixes all query values; exeForObservable sends them with the uid and a constant
 * "0" and parses on the IO thread. parse fills a GanjiJobManagerDataVo with the restaurant tip
 * flag and the list entries, each converted by GJResumeParseHelper, then delivers it on the main
 * thread.
 */
package com.dortefen.bangjob.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.gjresume.helper.GJResumeParseHelper;
import com.dortefen.client.framework.protoconfig.module.gjresume.vo.GanjiJobManagerListVo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.module.ganji.job.vo.GanjiJobManagerDataVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 解析出来的数据结构在GanjiJobManagerListVo
 */
public class GanjiGetJobListDataTask extends RetrofitTask<GanjiJobManagerDataVo> {
    /**
     * All four values are set only by the constructor, so each page or filter change needs a new
     * task instance.
     */
    private int jobtype,jobState,page,pageSize;
    public GanjiGetJobListDataTask(int jobtype,int jobState,int page,int pageSize) {
        this.jobtype=jobtype;
        this.jobState=jobState;
        this.page=page;
        this.pageSize=pageSize;
    }
    @Override
    public Observable<GanjiJobManagerDataVo> exeForObservable() {
        // The last argument is always the string "0".
        return api(GanjiZhaocaimaoApi.class)
                .getJobList(jobtype,jobState,page,pageSize,mUser.getUid(),"0")
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, GanjiJobManagerDataVo> parse = new Func1<Wrapper02, GanjiJobManagerDataVo>() {
        @Override
        public GanjiJobManagerDataVo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            JSONObject data = (JSONObject) wrapper02.result;
            GanjiJobManagerDataVo ganjiJobManagerDataVo = new GanjiJobManagerDataVo();
            // Defaults to false when the server omits the flag.
            boolean isShowRestaurantTip = data.optBoolean("isShowRestaurantTip",false);
            ganjiJobManagerDataVo.isShowRestaurantTip=isShowRestaurantTip;
            JSONArray items = data.optJSONArray("list");
            ArrayList<GanjiJobManagerListVo> list=new ArrayList<>();
            data.optInt("authstate");
            // A missing or empty "list" leaves list empty but non-null, so callers can iterate
            // without a null check.
            if (items!=null&&items.length()>0){
                for (int i=0;i<items.length();i++){
                    // Entries are converted one by one in server order, so list positions match
                    // the JSON array positions.
                    JSONObject item = items.optJSONObject(i);
                    GanjiJobManagerListVo ganjiJobManagerListVOFromJson = GJResumeParseHelper
                            .getInstance()
                            .parseModuleGJResumeJobManagerListVO(item);
                    list.add(ganjiJobManagerListVOFromJson);
                }
            }
            ganjiJobManagerDataVo.list=list;
            return ganjiJobManagerDataVo;
        }
    };

}
