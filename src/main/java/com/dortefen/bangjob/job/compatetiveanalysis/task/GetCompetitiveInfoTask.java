/*
 * Requests the competitiveness score for the current user through the encrypted task base, sending
 * only the uid. The raw payload is turned into a CompetitiveAnalysisRespVo with JsonUtils. Parse
 * failures are absorbed, so subscribers receive a default object instead of an exception from this
 * mapping.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.task;

import android.text.TextUtils;

import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveAnalysisRespVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import rx.functions.Func1;

/**
 * 竞争力分析接口
 */
public class GetCompetitiveInfoTask extends BaseEncryptTask<CompetitiveAnalysisRespVo> {


    public GetCompetitiveInfoTask() {
        super("aihr.competiveinfo");
        addParams("uid", mUid);
    }

    @Override
    public Func1<Wrapper02, CompetitiveAnalysisRespVo> getMapFunc() {
        return new MapFunc2<Wrapper02, CompetitiveAnalysisRespVo>() {
            @Override
            public CompetitiveAnalysisRespVo transform(Object object) {
                // Starts from an empty response. An empty payload string, a null object (its
                // toString throws inside the try) or a parse exception all leave this default in
                // place.
                CompetitiveAnalysisRespVo rst = new CompetitiveAnalysisRespVo();
                try{
                    String infoJson = object.toString();
                    if(!TextUtils.isEmpty(infoJson)){
                        rst = JsonUtils.getDataFromJson(infoJson, CompetitiveAnalysisRespVo.class);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                return rst;
            }
        };
    }

    @Override
    protected void processParams() {

    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
