/*
 * Saves company base info by sending the caller's key/value pairs plus the current uid to the
 * encrypted save interface, and returns the raw Wrapper02 reply on the main thread.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompanyCreateBaseInfoTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

  public CompanyCreateBaseInfoTask(Map<String, String> params) {
    super(JobRetrofitEncrptyInterfaceConfig.COMPANY_SAVE_INFO);
    // The uid is added before the caller's entries, so a caller entry with the key "uid" is added
    // after it; params must not be null.
    addParams("uid", mUid);
    for (Map.Entry<String, String> param : params.entrySet()) {
      addParams(param.getKey(), param.getValue());
    }
  }

  @Override
  public Observable<Wrapper02> exeForObservable() {
    return encrptyExeForObservable()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map(new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper02) {
          return wrapper02;
        }
      })
      ;
  }

  @Override
  protected int getRetrofitBaseUrl() {
    return 1;
  }

}
