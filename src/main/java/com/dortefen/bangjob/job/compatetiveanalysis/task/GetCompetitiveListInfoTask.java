/*
 * Fetches one page of the user's competitive job list and parses it into
 * AnalysisCompetitiveJobsVo. After parsing, the response-level bsGraySrouce is copied into each
 * item's guide action, so a row's action carries that value without needing the page object.
 * Failures inside the mapping are caught, and whatever rst holds at that point is returned.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.task;

import android.text.TextUtils;

import com.dortefen.bangjob.job.compatetiveanalysis.vo.AnalysisCompetitiveJobsVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveListItemActionVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveListItemVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import java.util.List;

import rx.functions.Func1;

/**
 * 获取职位列表信息
 */
public class GetCompetitiveListInfoTask extends BaseEncryptTask<AnalysisCompetitiveJobsVo> {

    /**
     * page is sent as given; pagesize is fixed at 30 items.
     */
    public GetCompetitiveListInfoTask(int page) {
        super("aihr.competivejobsv2");
        addParams("uid", mUid);
        addParams("page", page);
        addParams("pagesize", 30);
    }

    @Override
    public Func1<Wrapper02, AnalysisCompetitiveJobsVo> getMapFunc() {
        return new MapFunc2<Wrapper02, AnalysisCompetitiveJobsVo>() {
            @Override
            public AnalysisCompetitiveJobsVo transform(Object object) {
                AnalysisCompetitiveJobsVo rst = new AnalysisCompetitiveJobsVo();
                try{
                    String infoJson = object.toString();
                    if(!TextUtils.isEmpty(infoJson)){
                        rst = JsonUtils.getDataFromJson(infoJson, AnalysisCompetitiveJobsVo.class);
                    }
                    // Propagation runs only when parsing produced an object with a non-empty
                    // bsGraySrouce; a null parse result is returned as null.
                    if(null != rst && !TextUtils.isEmpty(rst.getBsGraySrouce())){
                        List<CompetitiveListItemVo> itemVoList = rst.getList();
                        if(null != itemVoList && itemVoList.size() > 0){
                            // A null element in the list throws a NullPointerException that the
                            // catch below absorbs, so items before it are updated and items after
                            // it are not.
                            for(CompetitiveListItemVo itemVo : itemVoList){
                                CompetitiveListItemActionVo actionVo = itemVo.getGuideacition();
                                // Item-level values win: only actions whose own bsGraySrouce is
                                // empty take the page value, and items with no action are skipped.
                                if(null != actionVo && TextUtils.isEmpty(actionVo.getBsGraySrouce())){
                                    actionVo.setBsGraySrouce(rst.getBsGraySrouce());
                                }
                            }
                        }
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
