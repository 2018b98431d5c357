/*
 * Loads the company page data for the current uid and parses the reply's JSON text into a
 * CompanyBaseInfoResp with JsonUtils. The request is subscribed on the io scheduler and observed
 * on the main thread. Because map comes after observeOn, parsing also runs on the main thread. A
 * nonzero result code becomes an ErrorResult.
 */
package com.dortefen.bangjob.module.companydetail.task;

import android.text.TextUtils;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBaseInfoResp;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompanyGetBaseInfoTask extends AbstractEncrptyRetrofitTask<CompanyBaseInfoResp> {

  public CompanyGetBaseInfoTask() {
    super(JobRetrofitEncrptyInterfaceConfig.COMPANY_PAGE_MAIN);
    addParams("uid", mUid);
  }

  @Override
  public Observable<CompanyBaseInfoResp> exeForObservable() {
    return encrptyExeForObservable()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map(new Func1<Wrapper02, CompanyBaseInfoResp>() {
        @Override
        public CompanyBaseInfoResp call(Wrapper02 wrapper02) {
          CompanyBaseInfoResp tResp = null;
          if (wrapper02.resultcode == 0) {
            String result = wrapper02.result.toString();
            // The result is turned into text with toString and checked for emptiness; non-empty
            // text is parsed directly.
            if (!TextUtils.isEmpty(result)) {
              tResp = JsonUtils.getDataFromJson(result, CompanyBaseInfoResp.class);
              return tResp;
            } else {
              // An empty result gives an empty CompanyBaseInfoResp, so success never delivers null
              // from this branch.
              tResp = new CompanyBaseInfoResp();
            }
          } else {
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
