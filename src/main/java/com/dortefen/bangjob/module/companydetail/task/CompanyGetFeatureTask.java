/*
 * Fetches one kind of company tag list and parses it into a CompTagRespVo; the constructor
 * argument picks feature or welfare. Results arrive on the main thread. An empty result or a parse
 * failure ends in an ErrorResult that carries the reply's own code and message, not an empty
 * object.
 */
package com.dortefen.bangjob.module.companydetail.task;

import android.text.TextUtils;

import com.dortefen.bangjob.module.companydetail.vo.CompTagRespVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompanyGetFeatureTask extends AbstractEncrptyRetrofitTask<CompTagRespVo> {

  /**
   * These two values are meant for the constructor's tagType, which is sent as the "type"
   * parameter.
   */
  public static final int TYPE_FEATURE = 1;
  public static final int TYPE_WELFARE = 2;

  public CompanyGetFeatureTask(int tagType) {
    super(JobRetrofitEncrptyInterfaceConfig.COMPANY_PAGE_FEATURE);
    addParams("uid", mUid);
    // tagType is sent as given and is not checked against TYPE_FEATURE or TYPE_WELFARE.
    addParams("type", tagType);
  }

  @Override
  public Observable<CompTagRespVo> exeForObservable() {
    return encrptyExeForObservable()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map(new Func1<Wrapper02, CompTagRespVo>() {
        @Override
        public CompTagRespVo call(Wrapper02 wrapper02) {
          CompTagRespVo tResp = null;
          if (wrapper02.resultcode == 0) {
            String result = wrapper02.result.toString();
            if (!TextUtils.isEmpty(result)) {
              try {
                tResp = JsonUtils.getDataFromJson(result, CompTagRespVo.class);
                return tResp;
              } catch (Exception e) {
                // After a parse exception is printed, control falls through to the throw below, so
                // the subscriber gets an ErrorResult whose code is 0.
                e.printStackTrace();
              }
            }
          }
          // This is reached on a nonzero code, an empty result or a failed parse.
          throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
        }
      });
  }

  @Override
  protected int getRetrofitBaseUrl() {
    return 1;
  }

}
