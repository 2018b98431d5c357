/*
 * Searches for company names that match the typed text and turns each entry of the reply array
 * into a GanjiCompanyNameIndexVo, delivered on the main thread. The search text is fixed when the
 * task is built.
 */
package com.dortefen.bangjob.ganji.company.task;

import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyNameIndexVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiCompanyNameSearchListTask extends RetrofitTask<ArrayList<GanjiCompanyNameIndexVo>> {
    private String inputcontent;

    /**
     * The content is sent exactly as given, with no trimming or empty check in this class.
     */
    public GanjiCompanyNameSearchListTask(String content) {
        super();
        inputcontent = content;
    }

    @Override
    public Observable<ArrayList<GanjiCompanyNameIndexVo>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .getSearchComList(mUser.getUid(), inputcontent)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, ArrayList<GanjiCompanyNameIndexVo>> parse = new Func1<Wrapper02, ArrayList<GanjiCompanyNameIndexVo>>() {
        @Override
        public ArrayList<GanjiCompanyNameIndexVo> call(Wrapper02 wrapper02) {
            // A non-zero code aborts with ErrorResult, so subscribers get onError instead of a
            // list.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }

            ArrayList<GanjiCompanyNameIndexVo> datas = new ArrayList<>();
            JSONArray jsonArray = (JSONArray)wrapper02.result;
            for (int i = 0; i < jsonArray.length(); i++) {
                GanjiCompanyNameIndexVo vo = new GanjiCompanyNameIndexVo();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Each field uses optString, so a missing key becomes an empty string. biz_type
                // maps to bizId and biz_type_name to bizName. The list keeps the reply's order and
                // is empty when the array is empty.
                vo.setName(jsonObject.optString("name"));
                vo.setId(jsonObject.optString("id"));
                vo.setBizId(jsonObject.optString("biz_type"));
                vo.setBizName(jsonObject.optString("biz_type_name"));
                vo.setDescription(jsonObject.optString("description"));
                datas.add(vo);
            }
            return datas;
        }
    };
}
