/*
 * Fetches the company picture tags for the current uid and parses the reply's JSON text into a
 * list of CompanyPicTagVo. The list is delivered on the main thread, and parsing runs there too
 * because map follows observeOn. A nonzero result code ends the stream with an ErrorResult. An
 * empty result gives an empty list instead.
 */
package com.dortefen.bangjob.module.companydetail.task;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dortefen.bangjob.module.companydetail.vo.CompanyPicTagVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompanyGetPicTagTask extends AbstractEncrptyRetrofitTask<List<CompanyPicTagVo>> {

    public CompanyGetPicTagTask() {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_PAGE_PIC_TAG);
        addParams("uid", mUid);
    }

    @Override
    public Observable<List<CompanyPicTagVo>> exeForObservable() {
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, List<CompanyPicTagVo>>() {
                    @Override
                    public List<CompanyPicTagVo> call(Wrapper02 wrapper02) {
                        List<CompanyPicTagVo> tResp = null;
                        if (wrapper02.resultcode == 0) {
                            String result = wrapper02.result.toString();
                            if (!TextUtils.isEmpty(result)) {
                                // The anonymous TypeToken subclass keeps the generic type
                                // List<CompanyPicTagVo> at run time, so the elements are parsed as
                                // CompanyPicTagVo; a plain List class token would not carry the
                                // element type.
                                tResp = JsonUtils.getDataFromJson(result, new TypeToken<List<CompanyPicTagVo>>() {}.getType());
                                return tResp;
                            } else {
                                // Only empty text lands here. Text such as "[]" is not empty, so
                                // it goes through the parse branch above and still yields an empty
                                // list.
                                tResp = new ArrayList<>();
                            }
                        } else {
                            // A failure reply becomes an ErrorResult with the server's code and
                            // message.
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        return tResp;
                    }
                })
                ;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

}
