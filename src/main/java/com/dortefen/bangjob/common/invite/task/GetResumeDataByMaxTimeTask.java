/*
 * Loads a list of resume items from the message-flow endpoint. The constructor stores cache and
 * sortid as strings. processParams adds them together with the user id and font settings.
 * exeForObservable runs the call on io and moves to the main thread. It then parses each entry of
 * the result's "list" array with JobResumeListItemHelper, throwing ErrorResult on a nonzero code.
 */
package com.dortefen.bangjob.common.invite.task;

import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetResumeDataByMaxTimeTask extends DemotionNewBaseEncryptTask<List<JobResumeListItemVo>> {

    /**
     * Both values are stored already converted, so String.valueOf in processParams leaves them
     * unchanged.
     */
    private String cache;
    private String sortid;

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }

    public GetResumeDataByMaxTimeTask(int cache, long sortid) {
        super("/mesflow/newzpbiz");
        this.cache = String.valueOf(cache);
        this.sortid = String.valueOf(sortid);
    }

    /**
     * Parameters are added here, from the values captured by the constructor, rather than in the
     * constructor.
     */
    @Override
    protected void processParams() {
        addParams("uid", String.valueOf(mUser.getUid()));
        addParams("cache", String.valueOf(cache));
        addParams("sortid", String.valueOf(sortid));
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    public Observable<List<JobResumeListItemVo>> exeForObservable() {
        // observeOn precedes map, so list parsing runs on the main thread.
        return encrptyExeForObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Wrapper02, List<JobResumeListItemVo>>() {
            @Override
            public List<JobResumeListItemVo> call(Wrapper02 mesResumeListWrapper) {
                if (mesResumeListWrapper.resultcode != 0) {
                    throw new ErrorResult(mesResumeListWrapper.resultcode, mesResumeListWrapper.resultmsg);
                }
                JSONObject resultjson = (JSONObject) mesResumeListWrapper.result;
                List<JobResumeListItemVo> resumeVoList = new ArrayList<>();
                // A result without "list", or with an empty array, yields an empty list rather
                // than null.
                if (resultjson.has("list")) {
                    JSONArray jsonObject = resultjson.optJSONArray("list");
                    if (jsonObject.length() > 0) {
                        // Items keep the server's order, one parsed entry per array element.
                        for (int i = 0; i < jsonObject.length(); i++) {
                            resumeVoList.add(JobResumeListItemHelper.parse(jsonObject.optJSONObject(i)));
                        }
                    }
                }
                return resumeVoList;
            }
        });
    }
}
