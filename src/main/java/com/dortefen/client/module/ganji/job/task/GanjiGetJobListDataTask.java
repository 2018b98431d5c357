/*
 * Loads one page of the user's job postings for the job management screen. The request sends job
 * type, state, page, page size, the user id and a fixed "0" on the io scheduler; parse builds a
 * GanjiJobManagerDataVo and results arrive on the main thread. Each element of the reply's "list"
 * array is converted by GJResumeParseHelper, so item fields are defined there.
 */
package com.dortefen.client.module.ganji.job.task;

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

public class GanjiGetJobListDataTask extends RetrofitTask<GanjiJobManagerDataVo> {
    private int jobtype;
    private int jobState;
    private int page;
    private int pageSize;

    public GanjiGetJobListDataTask (int jobtype,int jobState,int page,int pageSize){
        this.jobtype = jobtype;
        this.jobState = jobState;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public Observable<GanjiJobManagerDataVo> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).
                getJobList(jobtype,jobState,page,pageSize,mUser.getUid(),"0").
                subscribeOn(Schedulers.io()).
                map(parse).
                observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02,GanjiJobManagerDataVo> parse = new Func1<Wrapper02,GanjiJobManagerDataVo>() {
        @Override
        public GanjiJobManagerDataVo call(Wrapper02 wrapper) {
            // Non-zero codes become an ErrorResult with the server's code and message.
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }else{
                JSONObject jobJsonObj = (JSONObject) wrapper.result;
                GanjiJobManagerDataVo vo = new GanjiJobManagerDataVo();
                // The tip flag defaults to false when absent.
                vo.isShowRestaurantTip = jobJsonObj.optBoolean("isShowRestaurantTip",false);
                JSONArray array = jobJsonObj.optJSONArray("list");
                ArrayList<GanjiJobManagerListVo> list = new ArrayList<GanjiJobManagerListVo>();
                jobJsonObj.optInt("authstate");
                // A missing or empty "list" array leaves vo.list as an empty list, never null.
                if (array != null && array.length() > 0) {
                    // Items are added in reply order, one per array element.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject posObject = array.optJSONObject(i);
                        GanjiJobManagerListVo item = GJResumeParseHelper.getInstance().parseModuleGJResumeJobManagerListVO(posObject);
                        list.add(item);
                    }
                }
                vo.list = list;
                return vo;
            }
        }
    };


}
