/*
 * Loads the industry list from COMPANY_GET_INDUSTRY_NEW and converts the JSON array reply into a
 * list of CompanyTradeVo with JsonUtils. Conversion runs before observeOn, on the emitting thread,
 * and only the subscriber runs on the main thread. A nonzero result code ends the stream with an
 * ErrorResult.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.bangjob.module.companydetail.vo.CompanyTradeVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CompanyGetTradeTask extends AbstractEncrptyRetrofitTask<List<CompanyTradeVo>> {

    public CompanyGetTradeTask() {
        // Unlike the other company tasks here, no uid parameter is added to this request.
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_INDUSTRY_NEW);
    }

    @Override
    public Observable<List<CompanyTradeVo>> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, List<CompanyTradeVo>>() {
                    @Override
                    public List<CompanyTradeVo> call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            // On success the result must be a JSONArray; it is written back to
                            // JSON text with toString so JsonUtils can parse it.
                            JSONArray result = (JSONArray) wrapper02.result;
                            List<CompanyTradeVo> list = new ArrayList<>();
                            // The list returned is the one getListFromJson produces, which
                            // replaces the empty ArrayList created just above.
                            list = JsonUtils.getListFromJson(result.toString(),
                                    CompanyTradeVo.class);
                            return list;
                        } else {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

}
