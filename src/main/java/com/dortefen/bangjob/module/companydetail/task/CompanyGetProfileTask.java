/*
 * Fetches the company profile text for the current uid and parses it into a CompIntroRespVo. The
 * result is delivered on the main thread. An empty result or a parse failure is not turned into an
 * empty object; it ends in an ErrorResult built from the reply's code and message.
 */
package com.dortefen.bangjob.module.companydetail.task;

import android.text.TextUtils;

import com.dortefen.bangjob.module.companydetail.vo.CompIntroRespVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompanyGetProfileTask extends AbstractEncrptyRetrofitTask<CompIntroRespVo> {

  public CompanyGetProfileTask() {
    super(JobRetrofitEncrptyInterfaceConfig.COMPANY_PAGE_PROFILE);
    addParams("uid", mUid);
  }

  @Override
  public Observable<CompIntroRespVo> exeForObservable() {
    return encrptyExeForObservable()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map(new Func1<Wrapper02, CompIntroRespVo>() {
        @Override
        public CompIntroRespVo call(Wrapper02 wrapper02) {
          CompIntroRespVo tResp = null;
          if (wrapper02.resultcode == 0) {
            String result = wrapper02.result.toString();
            if (!TextUtils.isEmpty(result)) {
              try {
                tResp = JsonUtils.getDataFromJson(result, CompIntroRespVo.class);
                return tResp;
              } catch (Exception e) {
                // The exception is printed and then falls through to the throw below, so a parse
                // failure reaches the subscriber as an ErrorResult with code 0.
                e.printStackTrace();
              }
            }
          }
          // This is reached on a nonzero code, an empty result or a failed parse.
          throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
        }
      })
      ;
  }

  @Override
  protected int getRetrofitBaseUrl() {
    return 1;
  }

}
